package listener;

/**
 * Result listener of a request sent through network.DeleteConfirmDialog. Its type argument is
 * the type the reply is parsed into; both methods run on the main thread.
 */
public interface DeleteDialog<T> {

    void onSucceed(T result);

    void onFail(Exception e);
}
