/*
 * Adds three tasks to TaskDispatcher with the dependent one first. It checks that the main-thread
 * task comes first, that the child runs only after its slow parent, and that startLock returns
 * once both waiting tasks are done. A second test checks the order TaskSorter gives two of the
 * app's start tasks.
 */
package app.startup;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.startup2.JPushInitTask;
import app.startup2.ShareInitTask;
import tasksort.TaskSorter;

@RunWith(RobolectricTestRunner.class)
public class TaskDispatcherTest {

    /**
     * Appended from the dispatcher's threads as well as the test thread, hence the synchronized
     * list. It is static, so the test clears it first.
     */
    static final List<String> ran = Collections.synchronizedList(new ArrayList<String>());

    public static class Parent extends Task {
        @Override
        public void run() {
            try {
                // The delay gives the child time to overtake the parent, which makes the order
                // check meaningful.
                Thread.sleep(200);
            } catch (InterruptedException ignored) {
            }
            ran.add("parent");
        }

        @Override
        public boolean needWait() {
            return true;
        }
    }

    public static class Child extends Task {
        @Override
        public void run() {
            ran.add("child");
        }

        @Override
        public boolean needWait() {
            return true;
        }

        @Override
        public List<Class<? extends Lockable>> dependentArr() {
            return Collections.<Class<? extends Lockable>>singletonList(Parent.class);
        }
    }

    public static class OnMain extends Task {
        @Override
        public void run() {
            ran.add("main");
        }

        @Override
        public boolean runOnMainThread() {
            return true;
        }
    }

    @Test
    public void childRunsAfterItsParentAndStartLockWaitsForBoth() {
        ran.clear();
        TaskDispatcher dispatcher = new TaskDispatcher(RuntimeEnvironment.getApplication())
                .add(new Child()).add(new OnMain()).add(new Parent());
        dispatcher.start();
        // Blocks until the tasks whose needWait is true have finished, which is why the list is
        // complete by the assertion.
        dispatcher.startLock();
        assertEquals(Arrays.asList("main", "parent", "child"), ran);
    }

    @Test
    public void sorterPutsParentsFirst() {
        List<Task> tasks = new ArrayList<>(Arrays.<Task>asList(new JPushInitTask(), new ShareInitTask()));
        // The input lists JPushInitTask first, and the sorter is expected to move ShareInitTask
        // ahead of it.
        List<Class<? extends Task>> classes = Arrays.<Class<? extends Task>>asList(JPushInitTask.class, ShareInitTask.class);
        List<Task> sorted = TaskSorter.getSortResult(tasks, classes);
        assertEquals(ShareInitTask.class, sorted.get(0).getClass());
        assertEquals(JPushInitTask.class, sorted.get(1).getClass());
    }
}
