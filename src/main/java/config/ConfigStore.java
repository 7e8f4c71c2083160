package config;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import app.clean2.PreferenceStore;

/**
 * Typed values in the app's main preferences: booleans, ints, longs and strings as themselves,
 * anything else as JSON.
 */
public class ConfigStore {

    private static final Gson GSON = new Gson();

    public static void put(String key, Object value) {
        PreferenceStore store = PreferenceStore.getInstance();
        if (value instanceof Boolean) {
            store.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            store.putLong(key, (Long) value);
        } else if (value instanceof Integer) {
            store.putInt(key, (Integer) value);
        } else if (value instanceof String) {
            store.putString(key, (String) value);
        } else {
            store.putObject(key, value);
        }
    }

    public static long getLong(String key, long defValue) {
        return PreferenceStore.getInstance().getLong(key, defValue);
    }

    /** The JSON value under the key read as the given type, or null when nothing is stored. */
    public static Object getGenericObj(String key, Type type) {
        String json = PreferenceStore.getInstance().getString(key, null);
        return json == null ? null : GSON.fromJson(json, type);
    }
}
