package taskcore;

import app.startup.Task;
import app.startup.TaskDispatcher;

/**
 * Runs one start-up task. With a dispatcher it first waits for the task's parents, then unlocks its
 * children and reports the finish; alone (IdleTaskQueue) it just runs the task.
 */
public class TaskRunnable implements Runnable {

    private final Task task;

    private final TaskDispatcher dispatcher;

    public TaskRunnable(Task task) {
        this(task, null);
    }

    public TaskRunnable(Task task, TaskDispatcher dispatcher) {
        this.task = task;
        this.dispatcher = dispatcher;
    }

    @Override
    public void run() {
        if (dispatcher == null) {
            task.run();
            return;
        }
        task.waitToUnlock();
        task.run();
        dispatcher.unLockForChildren(task);
        dispatcher.finish(task);
    }
}
