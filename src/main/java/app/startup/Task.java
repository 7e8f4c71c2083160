/*
 * Tracks a start-up task's parents with a CountDownLatch sized from dependentArr(). Each parent's
 * unlock() counts it down, and waitToUnlock() blocks until it reaches zero. By default a task runs
 * off the main thread, on one cached pool shared by every task.
 */
package app.startup;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A start-up task run by TaskDispatcher (in dependency order) or IdleTaskQueue (one per idle moment).
 */
public abstract class Task implements Lockable {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private CountDownLatch dependLatch;

    public abstract void run();

    public boolean runOnMainThread() {
        return false;
    }

    public boolean needWait() {
        return false;
    }

    public List<Class<? extends Lockable>> dependentArr() {
        return null;
    }

    public ExecutorService runOnExecutor() {
        return EXECUTOR;
    }

    /**
     * Built lazily under the lock so that unlock() and waitToUnlock() on different threads share
     * one latch. Null parents give a count of 0, so waiting returns at once and extra unlocks do
     * nothing.
     */
    private synchronized CountDownLatch dependLatch() {
        if (dependLatch == null) {
            List<Class<? extends Lockable>> parents = dependentArr();
            dependLatch = new CountDownLatch(parents == null ? 0 : parents.size());
        }
        return dependLatch;
    }

    /** Blocks until every parent in dependentArr() has called unlock(). */
    public void waitToUnlock() {
        try {
            dependLatch().await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void unlock() {
        dependLatch().countDown();
    }
}
