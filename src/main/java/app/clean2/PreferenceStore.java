/*
 * Keeps typed values in one private SharedPreferences file. Each put uses apply, so readers in
 * this process see the new value at once while the disk write happens later. Objects and string
 * lists are turned into JSON strings by Gson and parsed back on read. The single instance is
 * rebuilt whenever AppContextHolder's context changes, so callers should fetch it through
 * getInstance each time rather than keep a reference.
 */
package app.clean2;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * The app's main SharedPreferences file; objects and string lists are kept as JSON.
 */
public class PreferenceStore {

    /**
     * Replaced by getInstance whenever the holder's context differs; it is read and set only under
     * that method's class lock.
     */
    private static PreferenceStore instance;

    private final Context context;

    private final SharedPreferences sp;

    private final Gson gson = new Gson();

    private PreferenceStore(Context context) {
        this.context = context;
        sp = context.getSharedPreferences("clean_preference_store", Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceStore getInstance() {
        // A new Application (as each Robolectric test has) gets its own store.
        if (instance == null || instance.context != AppContextHolder.getContext()) {
            instance = new PreferenceStore(AppContextHolder.getContext());
        }
        return instance;
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public long getLong(String key) {
        return getLong(key, 0L);
    }

    public long getLong(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    /**
     * A missing key gives "" here, while getObject and getListString give null for a missing key.
     */
    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putObject(String key, Object value) {
        // A null value goes to putString as null, which SharedPreferences treats as removing the
        // key, so later reads return null.
        sp.edit().putString(key, value == null ? null : gson.toJson(value)).apply();
    }

    /** Returns null when nothing is stored under the key. */
    public <T> T getObject(String key, Class<T> clazz) {
        String json = sp.getString(key, null);
        // Gson throws if the stored JSON does not fit clazz. getString throws ClassCastException
        // if the key holds a non-string value.
        return json == null ? null : gson.fromJson(json, clazz);
    }

    public void putListString(String key, ArrayList<String> list) {
        putObject(key, list);
    }

    /** Returns null when nothing is stored under the key. */
    public ArrayList<String> getListString(String key) {
        String json = sp.getString(key, null);
        // The TypeToken carries the element type, so the JSON comes back as an ArrayList<String>
        // and not as a list of untyped objects.
        return json == null ? null : gson.<ArrayList<String>>fromJson(json, new TypeToken<ArrayList<String>>() {
        }.getType());
    }
}
