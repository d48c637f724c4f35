/*
 * Wraps two platform calls that exist only from certain API levels. Callers guard them with a
 * version check, and the annotations record which level each call needs.
 */
package compat;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import androidx.annotation.RequiresApi;

public final class ReceiverCompat {

    // The receivers only hear the app's own broadcasts.
    @RequiresApi(33)
    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Removes the notification channel with the fixed id "isluyg01"; callers may run it only on
     * API 26 or later.
     */
    @RequiresApi(26)
    public static void deleteChannel(NotificationManager manager) {
        manager.deleteNotificationChannel("isluyg01");
    }
}
