/*
 * Tests EventBus2's channels, which are kept apart by key, using a lifecycle owner that is always
 * resumed. A plain observer misses earlier posts and posts on other keys. A sticky subscription
 * first gets the held value. A removed observer stops receiving. Posts from a worker thread all
 * arrive on the main thread in order.
 */
package app.bus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventBus2Test {

    /**
     * Setting RESUMED in the constructor makes the owner active at once, so lifecycle-bound
     * observers receive values without a real activity.
     */
    private static class Owner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        Owner() {
            registry.setCurrentState(Lifecycle.State.RESUMED);
        }

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    /**
     * Wraps a list in an observer that records each value. The flag goes unchanged to
     * EventObserver's constructor; in the second test, a true flag lets an observeForever observer
     * receive the held value.
     */
    private static EventObserver<Object> recorder(final List<Object> got, boolean sticky) {
        return new EventObserver<Object>(sticky) {
            @Override
            public void onChanged(Object o) {
                got.add(o);
            }
        };
    }

    @Test
    public void observeGetsOnlyLaterPostsOnItsOwnKey() {
        List<Object> got = new ArrayList<>();
        // "before" is posted while nothing observes, so the non-sticky observer added next must
        // not receive it.
        EventBus2.getDefault("k_a").post("before");
        EventBus2.getDefault("k_a").observe(new Owner(), recorder(got, false));
        EventBus2.getDefault("k_b").post("other key");
        EventBus2.getDefault("k_a").post("after");
        assertEquals(List.of("after"), got);
    }

    @Test
    public void stickyObserversGetTheHeldValueAndRemoveStopsDelivery() {
        List<Object> stickyGot = new ArrayList<>();
        List<Object> foreverGot = new ArrayList<>();
        EventBus2.getDefault("k_sticky").post("held");
        // observeSticky delivers "held" on subscribe, even though this observer's own flag is
        // false.
        EventBus2.getDefault("k_sticky").observeSticky(new Owner(), recorder(stickyGot, false));
        EventObserver<Object> forever = recorder(foreverGot, true);
        EventBus2.getDefault("k_sticky").observeForever(forever);
        // forever received "held" on subscribe and is removed before "next" is posted, so it ends
        // with that single value.
        EventBus2.getDefault("k_sticky").removeObserver(forever);
        EventBus2.getDefault("k_sticky").post("next");
        assertEquals(List.of("held", "next"), stickyGot);
        assertEquals(List.of("held"), foreverGot);
    }

    @Test
    public void workerPostsAreAllDeliveredInOrderOnMainThread() throws Exception {
        final List<Object> got = new ArrayList<>();
        final List<Boolean> onMain = new ArrayList<>();
        EventBus2.getDefault("k_worker").observeForever(new EventObserver<Object>() {
            @Override
            public void onChanged(Object o) {
                got.add(o);
                onMain.add(Looper.myLooper() == Looper.getMainLooper());
            }
        });
        Thread worker = new Thread(() -> {
            for (int i = 0; i < 3; i++) {
                EventBus2.getDefault("k_worker").post(i);
            }
        });
        worker.start();
        // join ensures all three posts are made before the main looper is drained. idle then runs
        // the deliveries.
        worker.join();
        shadowOf(Looper.getMainLooper()).idle();
        // All three values must arrive in post order, not only the last one.
        assertEquals(List.of(0, 1, 2), got);
        assertEquals(List.of(true, true, true), onMain);
    }
}
