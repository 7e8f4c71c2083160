package functions;

/**
 * Receives one value from a {@link bus.MessageBus} subscription.
 */
public interface AppIconLoader<T> {
    void accept(T t) throws Exception;
}
