/*
 * Wraps one private SharedPreferences file, "pic_cache", behind a lazily created app-wide
 * singleton. Writes go through apply, so they return before the value reaches disk, while reads in
 * the same process already see the new value.
 */
package app.clean.piccache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The picture-cache totals and times (PicCacheConstants keys) kept in the app's preferences.
 */
public class PreferenceHelper {

    private static PreferenceHelper instance;
    private final SharedPreferences preferences;

    private PreferenceHelper(Context context) {
        // The application context is used so the singleton does not keep alive the Activity that
        // first asked for it.
        preferences = context.getApplicationContext().getSharedPreferences("pic_cache", Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceHelper(context);
        }
        return instance;
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }
}
