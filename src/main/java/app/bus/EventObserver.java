package app.bus;

import androidx.lifecycle.Observer;

/**
 * Observer for {@link EventBus2}. A sticky observer (EventObserver(true)) also receives the
 * value already on the bus when it starts observing; the default one only receives later posts.
 */
public abstract class EventObserver<T> implements Observer<T> {

    public final boolean sticky;

    public EventObserver() {
        this(false);
    }

    public EventObserver(boolean sticky) {
        this.sticky = sticky;
    }
}
