package app.clean2;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The second SharedPreferences file (counters, times, theme). Its static helpers are the code's
 * way of hiding its own strings: here they hand back what they are given (the salt and key getters
 * give ""), they decode nothing.
 */
public class PreferenceStore2 {

    private static PreferenceStore2 instance;

    private final Context context;

    private final SharedPreferences sp;

    private PreferenceStore2(Context context) {
        this.context = context;
        sp = context.getSharedPreferences("clean_preference_store2", Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceStore2 getInstance() {
        // A new Application (as each Robolectric test has) gets its own store.
        if (instance == null || instance.context != AppContextHolder.getContext()) {
            instance = new PreferenceStore2(AppContextHolder.getContext());
        }
        return instance;
    }

    public void setInteger(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public int getInteger(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void setLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    public void setString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void setBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public static String getHttpTempoolooloo(String str) {
        return str;
    }

    public static String setHttpTempoolooloo(String str) {
        return str;
    }

    public static String getHttpoolooloo() {
        return "";
    }

    public static String getHttpooloolooo() {
        return "";
    }

    public static String getTempkey(String verCode) {
        return verCode;
    }
}
