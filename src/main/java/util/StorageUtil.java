/*
 * Returns the absolute path of the shared external storage root, as reported by Environment.
 */
package util;

import android.os.Environment;

public class StorageUtil {

    public static String getExternalStorageDir() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
