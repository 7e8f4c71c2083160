package runtime;

import android.Manifest;

/** The permission groups that the permission dialogs ask for. */
public class BaseAdapter2 {

    public static class BaseViewHolder {
        public static final String[] STORAGE = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }
}
