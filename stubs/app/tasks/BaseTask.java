// Stand-in for the ad SDK's AsyncTask-like HTTP task (not served here).
package app.tasks;

import android.os.Handler;
import android.os.Looper;

/**
 * The ad SDK's AsyncTask-like HTTP task. Nothing is sent here: doInBackground only records what a task
 * would send, and onPostExecute follows on the main thread.
 */
public class BaseTask {

    public void onPreExecute() {
    }

    public Object doInBackground() {
        return null;
    }

    public void onProgressUpdate(Object progress) {
    }

    public void onCancelled() {
    }

    public void onPostExecute(Object response) {
    }

    public void execute() {
        onPreExecute();
        final Object response = doInBackground();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onPostExecute(response);
            }
        });
    }
}
