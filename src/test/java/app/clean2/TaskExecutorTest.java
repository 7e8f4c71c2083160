/*
 * Checks both executor entry points. A scheduled task runs on the main looper only once its delay
 * has passed. Scan tasks run off the main thread in the order they were submitted.
 */
package app.clean2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TaskExecutorTest {

    @Test
    public void scheduledTaskRunsOnMainThreadAfterItsDelay() {
        final List<Boolean> ranOnMain = new ArrayList<>();
        TaskExecutor.executeScheduledTask(() -> ranOnMain.add(Looper.myLooper() == Looper.getMainLooper()), 1000);
        // Robolectric's paused main looper runs posted work only when the test advances its clock.
        // An advance of 999 ms stops one millisecond short of the 1000 ms delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertTrue(ranOnMain.isEmpty());
        // The final millisecond makes the task due. It then runs exactly once and records that it
        // was on the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(List.of(true), ranOnMain);
    }

    @Test
    public void scanTasksRunOffMainThreadInSubmissionOrder() throws Exception {
        // Synchronized lists are needed because the tasks add entries from a worker thread while
        // the test thread reads them.
        final List<Integer> order = Collections.synchronizedList(new ArrayList<>());
        final List<Boolean> onMain = Collections.synchronizedList(new ArrayList<>());
        final CountDownLatch done = new CountDownLatch(5);
        for (int i = 0; i < 5; i++) {
            final int n = i;
            TaskExecutor.executeScanTask(() -> {
                onMain.add(Looper.myLooper() == Looper.getMainLooper());
                order.add(n);
                done.countDown();
            });
        }
        // Waits up to five seconds for all five tasks, so a stuck executor fails the test instead
        // of hanging it.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // An exact 0 to 4 sequence shows that the tasks ran in the order they were submitted.
        assertEquals(List.of(0, 1, 2, 3, 4), order);
        assertFalse(onMain.contains(true));
    }
}
