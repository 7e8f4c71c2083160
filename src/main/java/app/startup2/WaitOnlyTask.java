/*
 * A Task with an empty run, whose needWait override returns true.
 */
package app.startup2;

import app.startup.Task;

public class WaitOnlyTask extends Task {
    @Override
    public void run() {
    }

    /**
     * 只用于wait等待
     */
    @Override
    public boolean needWait() {
        return true;
    }
}
