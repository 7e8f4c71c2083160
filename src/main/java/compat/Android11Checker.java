package compat;

import android.os.Build;

/** Android 11 storage rules: whether they apply, and whether a path needs the folder grant. */
public class Android11Checker {

    public static boolean aboveAndroid11() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /** On Android 11+, files under Android/data are reached through the granted folder (SAF). */
    public static boolean usesafByfile(String path) {
        return aboveAndroid11() && path != null && path.contains("/Android/data");
    }
}
