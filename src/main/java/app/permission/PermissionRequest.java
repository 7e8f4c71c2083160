package app.permission;

import app.source.RequestSource;

/**
 * 请求的参数对象
 */
public final class PermissionRequest {
    /**
     * The type selects which BridgeActivity call BridgeThread makes; only TYPE_2 also passes
     * permissions.
     */
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;
    public static final int TYPE_7 = 7;
    public static final int TYPE_8 = 8;
    /**
     * The source is fixed at construction; callback and type must be set before queuing, because
     * BridgeThread reads both and calls the callback.
     */
    public final RequestSource source;
    public RequestCallback callback;
    public String[] permissions;
    public int type;

    /**
     * Create request object.
     *
     * @param source source real object.
     */
    public PermissionRequest(RequestSource source) {
        this.source = source;
    }

    public RequestCallback getCallback() {
        return callback;
    }

    public void setCallback(RequestCallback callback) {
        this.callback = callback;
    }

    public String[] getPermissions() {
        return permissions;
    }

    /**
     * Set permissions.
     *
     * @param permissions permissions array.
     */
    public void setPermissions(String[] permissions) {
        this.permissions = permissions;
    }

    /**
     * Get source object.
     *
     * @return {@link RequestSource}.
     */
    public RequestSource getSource() {
        return source;
    }

    /**
     * Request type.
     *
     * @return type.
     */
    public int getType() {
        return type;
    }

    /**
     * Set request type.
     *
     * @param type type.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Request callback.
     */
    public interface RequestCallback {
        /**
         * Callback.
         */
        void onCallback();
    }

}
