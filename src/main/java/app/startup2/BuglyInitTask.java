package app.startup2;

import app.startup.Task;

/**
 * A Task that sleeps one second in run and returns true from runOnMainThread. An interrupt cuts
 * the sleep short and is only logged.
 */
public class BuglyInitTask extends Task {
    @Override
    public void run() {
        try {
            Thread.sleep(1000);
            new StringBuilder().append("InitBuglyTask运行完毕，它所在的线程是：").append(Thread.currentThread().getName());
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean runOnMainThread() {
        return true;
    }
}
