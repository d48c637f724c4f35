/*
 * Queues a no-op task behind all earlier serial AsyncTask work and waits for it, then idles the
 * main looper so their posted results get delivered.
 */
package uyg.kuranikerimdinlefree.com;

import android.os.AsyncTask;
import android.os.Looper;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/** Lets the list loads a test started finish within it, so no result lands in the next test. */
public final class BackgroundWork {
    public static void finish() throws Exception {
        FutureTask<Void> last = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(last);
        // Throws a TimeoutException after 30 seconds instead of hanging the suite.
        last.get(30, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
