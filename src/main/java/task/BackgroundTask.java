/*
 * Runs the subclass's doInBackground through TaskExecutor.executeNormalTask, then posts
 * onPostExecute to the held activity's UI thread. Because the post is made only after
 * doInBackground returns, the UI step always sees the finished work.
 */
package task;

import android.app.Activity;

import app.clean2.TaskExecutor;

/**
 * doInBackground runs on a worker thread, then onPostExecute on the activity's main thread.
 */
public abstract class BackgroundTask {

    private final Activity activity;

    public BackgroundTask(Activity activity) {
        this.activity = activity;
    }

    public abstract void doInBackground();

    public void onPostExecute() {
    }

    public void execute() {
        TaskExecutor.executeNormalTask(new Runnable() {
            @Override
            public void run() {
                doInBackground();
                // If doInBackground throws, this post is never made, so onPostExecute is skipped.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onPostExecute();
                    }
                });
            }
        });
    }
}
