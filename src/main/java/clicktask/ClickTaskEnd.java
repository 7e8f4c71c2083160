package clicktask;

import app.startup.Task;

/**
 * Queued on an IdleTaskQueue when a click has been fully handled. Does no work of its own.
 */
public class ClickTaskEnd extends Task {
    @Override
    public void run() {
    }

    @Override
    public boolean runOnMainThread() {
        return true;
    }
}
