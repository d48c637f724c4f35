/*
 * Downloads a file on a plain thread and reports back through LocalBroadcastManager on ACTION. The
 * worker never touches views, and onReceive runs on the main thread. Progress intents carry a
 * "progress" percentage. One last intent carries "done", after which the receiver unregisters
 * itself, dismisses the dialog, and either calls the listener or shows a toast.
 */
package uyg.kuranikerimdinlefree.com.srv;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import helper.FavoritesManager;

import listener.TranslationListener;

import uyg.kuranikerimdinlefree.com.R;
import uyg.kuranikerimdinlefree.com.activty.FileDownn;

/**
 * Follows one download through local broadcasts: the dialog shows its progress, and at the end
 * the listener refreshes its list, or the failure is shown and the list stays as it was.
 */
public final class DefaultDownloadReceiver extends BroadcastReceiver {
    public static final String ACTION = "download_kkd";
    public TranslationListener listener;
    public Dialog progressDialog;

    /** Downloads one of the reciter's files into FileDownn's folder on a worker thread. */
    public static DefaultDownloadReceiver start(FileDownn activity, String fileName) {
        DefaultDownloadReceiver receiver = new DefaultDownloadReceiver();
        receiver.listener = activity;
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(activity.getString(R.string.indiriliyor));
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.show();
        receiver.progressDialog = dialog;
        final LocalBroadcastManager manager = LocalBroadcastManager.getInstance(activity);
        // Registered before the thread starts, so no progress or done intent is sent before a
        // receiver exists.
        manager.registerReceiver(receiver, new IntentFilter(ACTION));
        final String url = FavoritesManager.fileUrl(activity, fileName);
        final File target = new File(activity.translationsDir, fileName);
        new Thread() {
            @Override
            public void run() {
                // Written aside first, so a failed download leaves no file behind.
                File part = new File(target.getPath() + ".part");
                boolean done = false;
                try {
                    // If the folder cannot be created, opening the stream below throws IOException
                    // and the run ends with done false.
                    target.getParentFile().mkdirs();
                    URLConnection connection = new URL(url).openConnection();
                    // This is -1 when the server sends no length; then no progress intents are
                    // sent and the bar stays at 0.
                    int length = connection.getContentLength();
                    InputStream in = connection.getInputStream();
                    OutputStream out = new FileOutputStream(part);
                    try {
                        byte[] buffer = new byte[8192];
                        long read = 0;
                        // read counts the bytes before this chunk, so read + n is the total
                        // written. For example, with length 200,000 and a first chunk of 8,192,
                        // the progress is 8192 * 100 / 200000 = 4.
                        for (int n; (n = in.read(buffer)) > 0; read += n) {
                            out.write(buffer, 0, n);
                            if (length > 0) {
                                manager.sendBroadcast(new Intent(ACTION).putExtra("progress", (int) ((read + n) * 100 / length)));
                            }
                        }
                    } finally {
                        in.close();
                        out.close();
                    }
                    // target is written only by this rename, after both streams are closed; done
                    // is whether the rename worked.
                    done = part.renameTo(target);
                } catch (IOException e) {
                }
                // Also runs after a successful rename, when the .part path no longer exists; after
                // a failure, it removes the partial file.
                part.delete();
                // Sent after success and after an IOException alike, so the dialog is dismissed in
                // both cases.
                manager.sendBroadcast(new Intent(ACTION).putExtra("done", done));
            }
        }.start();
        return receiver;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Intents without "done" are progress updates, and the receiver stays registered for them.
        if (!intent.hasExtra("done")) {
            if (progressDialog != null) {
                ((ProgressDialog) progressDialog).setProgress(intent.getIntExtra("progress", 0));
            }
            return;
        }
        // Unregistered first, so the done intent is handled once and the manager drops its
        // reference.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        // With no listener, the result is not reported, but the dialog has already been dismissed.
        if (listener == null) {
            return;
        }
        if (intent.getBooleanExtra("done", false)) {
            listener.refreshTranslationList();
        } else {
            Toast.makeText(context, R.string.indirme_hata, Toast.LENGTH_LONG).show();
        }
    }
}
