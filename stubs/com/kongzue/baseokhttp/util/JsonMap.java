/*
 * Replaces BaseOkHttp's JsonMap (com.kongzue.baseokhttp, not served). Written from the callers in
 * src/main/java: a JSON object as an ordered Map, read over org.json; nested objects become
 * JsonMap and arrays JsonList. Gson writes it back out as a JSON object (body.JsonBody).
 */
package com.kongzue.baseokhttp.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;

public class JsonMap extends LinkedHashMap<String, Object> {

    /** Text that is not a JSON object leaves the map empty. */
    public JsonMap(String json) {
        try {
            putAll(new JSONObject(json));
        } catch (JSONException | NullPointerException e) {
            // not a JSON object: empty map
        }
    }

    JsonMap(JSONObject object) {
        putAll(object);
    }

    private void putAll(JSONObject object) {
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            put(key, wrap(object.opt(key)));
        }
    }

    static Object wrap(Object value) {
        if (value instanceof JSONObject) {
            return new JsonMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            return new JsonList((JSONArray) value);
        }
        if (value == JSONObject.NULL) {
            return null;
        }
        return value;
    }

    /** The value as text; "" when the key is absent or null. */
    public String getString(String key) {
        Object value = get(key);
        return value == null ? "" : String.valueOf(value);
    }
}
