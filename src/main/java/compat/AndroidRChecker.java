package compat;

import android.net.Uri;
import android.os.Build;
import android.os.Environment;

/** Android 11 (R) checks, and the readable path of a granted folder (SAF tree) URI. */
public class AndroidRChecker {

    public static boolean isOverAndroidR() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /**
     * "content://…/tree/primary%3AAndroid%2Fdata" gives "/storage/emulated/0/Android/data"; a
     * plain path is given back as it is.
     */
    public static String treeToPath(String treeUri) {
        if (treeUri == null || !treeUri.startsWith("content://")) {
            return treeUri;
        }
        String docId = Uri.decode(Uri.parse(treeUri).getLastPathSegment());
        int colon = docId.indexOf(':');
        String relative = colon >= 0 ? docId.substring(colon + 1) : docId;
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + relative;
    }
}
