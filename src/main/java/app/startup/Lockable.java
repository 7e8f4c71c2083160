package app.startup;

/**
 * A start-up task that waits for its parent tasks; each finished parent calls unlock() once.
 */
public interface Lockable {

    void unlock();
}
