package app.uninstall;

import android.content.Context;

/**
 * Scanner of the unused-package list: tells its callback when an installed package's APK entry
 * has been cleaned.
 */
public class GarbageScanner {

    public interface ScanCallback {
        void cleanHasInstalled(Object obj);
    }

    private final Context context;
    private ScanCallback callback;

    public GarbageScanner(Context context) {
        this.context = context;
    }

    public void setCallbacklistener(ScanCallback callback) {
        this.callback = callback;
    }
}
