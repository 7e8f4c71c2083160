/*
 * Forwards posts straight to the EventBus2 channel named by the tag, and subscribe wraps each
 * consumer in a Subscription observer that it registers on the main thread. The static
 * subscriptions list is the only shared state. It is changed only inside runnables that go through
 * runOnMain, so a plain ArrayList needs no lock. clear() unregisters every subscription of every
 * tag at once.
 */
package bus;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

import app.bus.EventBus2;
import functions.AppIconLoader;

/**
 * Tag-keyed bus over the {@link EventBus2} channels: post from any thread; subscribers get the
 * values posted after they subscribe, on the main thread, until clear().
 */
public class MessageBus {

    private static final MessageBus instance = new MessageBus();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final List<Subscription> subscriptions = new ArrayList<>();

    public static MessageBus getInstance() {
        return instance;
    }

    public static void post(String tag, Object value) {
        EventBus2.getDefault(tag).post(value);
    }

    /**
     * From a background thread the registration is posted, so a value posted to the tag before the
     * main thread runs it is not seen. Subscribing the same consumer twice delivers each value
     * twice.
     */
    public static <T> void subscribe(final String tag, final AppIconLoader<T> consumer) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Subscription subscription = new Subscription(tag, consumer);
                subscriptions.add(subscription);
                EventBus2.getDefault(tag).observeForever(subscription);
            }
        });
    }

    public static void clear() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                for (Subscription subscription : subscriptions) {
                    EventBus2.getDefault(subscription.tag).removeObserver(subscription);
                }
                subscriptions.clear();
            }
        });
    }

    private static void runOnMain(Runnable runnable) {
        // On the main thread the work runs at once, so subscribe and clear have taken effect by
        // the time they return.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    private static class Subscription implements Observer<Object> {
        final String tag;
        final AppIconLoader<Object> consumer;

        @SuppressWarnings("unchecked")
        Subscription(String tag, AppIconLoader<?> consumer) {
            this.tag = tag;
            this.consumer = (AppIconLoader<Object>) consumer;
        }

        @Override
        public void onChanged(Object value) {
            // An exception thrown by a consumer is printed and swallowed, so it does not propagate
            // out of onChanged.
            try {
                consumer.accept(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
