package clicktask;

import app.startup.Task;

/**
 * Queued on an IdleTaskQueue when a click starts being handled. Does no work of its own.
 */
public class ClickTask extends Task {
    @Override
    public void run() {
    }

    @Override
    public boolean runOnMainThread() {
        return true;
    }
}
