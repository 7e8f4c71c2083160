/*
 * Keeps one shared channel per string key and hands each posted value to each observer at most
 * once. Every channel counts its setValue calls in version. Each observer is wrapped in a Wrapper
 * that remembers the last count it forwarded, and it forwards a value only when the count has
 * moved past that. A non-sticky wrapper starts at the current count, so it skips the value already
 * held, while a sticky wrapper starts at 0 and receives it. Nothing removes a channel from the map
 * once it exists.
 */
package app.bus;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * A bus of LiveData channels, one per key. post may be called from any thread; every value is
 * delivered on the main thread, in posting order.
 */
public class EventBus2 {

    private static final Map<String, Channel<Object>> channels = new HashMap<>();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Synchronized so that two threads asking for the same new key at once get one shared channel
     * rather than each creating its own.
     */
    public static synchronized Channel<Object> getDefault(String key) {
        Channel<Object> channel = channels.get(key);
        if (channel == null) {
            channel = new Channel<>();
            channels.put(key, channel);
        }
        return channel;
    }

    public static class Channel<T> extends MutableLiveData<T> {

        // Counts the values set, so that an observer can skip the one it found on the bus
        private int version;
        private final Map<Observer<? super T>, Wrapper> wrappers = new HashMap<>();

        public void post(final T value) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                setValue(value);
            } else {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        setValue(value);
                    }
                });
            }
        }

        @Override
        public void setValue(T value) {
            // The count rises before super.setValue, because LiveData calls the wrappers inside
            // that call and they compare against the new count. For example, at version 3 a post
            // makes it 4, so a wrapper at 3 forwards the value and stores 4.
            version++;
            super.setValue(value);
        }

        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
            super.observe(owner, wrap(observer, isSticky(observer)));
        }

        public void observeSticky(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
            super.observe(owner, wrap(observer, true));
        }

        @Override
        public void observeForever(@NonNull Observer<? super T> observer) {
            super.observeForever(wrap(observer, isSticky(observer)));
        }

        @Override
        public void removeObserver(@NonNull Observer<? super T> observer) {
            Wrapper wrapper = wrappers.remove(observer);
            if (wrapper != null) {
                super.removeObserver(wrapper);
                return;
            }
            if (observer instanceof Channel.Wrapper) {
                wrappers.remove(((Wrapper) observer).observer);
            }
            super.removeObserver(observer);
        }

        private boolean isSticky(Observer<? super T> observer) {
            return observer instanceof EventObserver && ((EventObserver<?>) observer).sticky;
        }

        // An observer already on this channel keeps its wrapper, as LiveData keeps the observer
        private Wrapper wrap(Observer<? super T> observer, boolean sticky) {
            Wrapper wrapper = wrappers.get(observer);
            if (wrapper == null) {
                // Example: after two posts version is 2. A plain observer added now starts at 2
                // and ignores the value LiveData replays on attach, while a sticky observer starts
                // at 0 and receives it.
                wrapper = new Wrapper(observer, sticky ? 0 : version);
                wrappers.put(observer, wrapper);
            }
            return wrapper;
        }

        private class Wrapper implements Observer<T> {
            final Observer<? super T> observer;
            int seenVersion;

            Wrapper(Observer<? super T> observer, int seenVersion) {
                this.observer = observer;
                this.seenVersion = seenVersion;
            }

            @Override
            public void onChanged(T value) {
                if (version > seenVersion) {
                    seenVersion = version;
                    observer.onChanged(value);
                }
            }
        }
    }
}
