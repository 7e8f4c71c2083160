/*
 * Sorts start-up tasks into a list where each task comes after its parents. On each pass it takes
 * the first task, in the original order, whose parents are already placed and appends it. When a
 * pass finds no placeable task, it throws.
 */
package tasksort;

import java.util.ArrayList;
import java.util.List;

import app.startup.Lockable;
import app.startup.Task;

/**
 * Orders start-up tasks so that each comes after the tasks named in its dependentArr(); tasks
 * without an order between them keep the order they were added in.
 */
public class TaskSorter {

    /**
     * Example: with [A, B] where A lists B as a parent, pass one skips A and takes B, and pass two
     * takes A, giving [B, A]. A circle such as A needing B while B needs A leaves every pending
     * task blocked, and the sort throws.
     */
    public static List<Task> getSortResult(List<Task> tasks, List<Class<? extends Task>> taskClasses) {
        List<Task> sorted = new ArrayList<>();
        List<Task> pending = new ArrayList<>(tasks);
        while (!pending.isEmpty()) {
            Task next = null;
            for (Task task : pending) {
                if (parentsDone(task, sorted, taskClasses)) {
                    next = task;
                    break;
                }
            }
            if (next == null) {
                throw new IllegalStateException("start-up tasks depend on each other in a circle");
            }
            pending.remove(next);
            sorted.add(next);
        }
        return sorted;
    }

    private static boolean parentsDone(Task task, List<Task> sorted, List<Class<? extends Task>> taskClasses) {
        List<Class<? extends Lockable>> parents = task.dependentArr();
        if (parents == null) {
            return true;
        }
        for (Class<? extends Lockable> parent : parents) {
            // Parents whose class is not in taskClasses are skipped, so depending on an
            // unregistered task never blocks a task.
            if (!taskClasses.contains(parent)) {
                continue;
            }
            boolean done = false;
            for (Task t : sorted) {
                // Matching is by exact class, so an instance of a subclass of the named parent
                // does not count as that parent.
                if (t.getClass() == parent) {
                    done = true;
                    break;
                }
            }
            if (!done) {
                return false;
            }
        }
        return true;
    }
}
