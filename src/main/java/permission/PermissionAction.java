package permission;

/** Called with the permissions that a request granted or denied. */
public interface PermissionAction<T> {
    void onAction(T data);
}
