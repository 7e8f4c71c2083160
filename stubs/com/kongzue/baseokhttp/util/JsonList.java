/*
 * Replaces BaseOkHttp's JsonList (com.kongzue.baseokhttp, not served). Written from the callers in
 * src/main/java: a JSON array as a List, read over org.json.
 */
package com.kongzue.baseokhttp.util;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

public class JsonList extends ArrayList<Object> {

    /** Text that is not a JSON array leaves the list empty. */
    public JsonList(String json) {
        try {
            addAll(new JSONArray(json));
        } catch (JSONException | NullPointerException e) {
            // not a JSON array: empty list
        }
    }

    JsonList(JSONArray array) {
        addAll(array);
    }

    private void addAll(JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            add(JsonMap.wrap(array.opt(i)));
        }
    }

    /** The element at index as a JsonMap, or null when it is not an object. */
    public JsonMap getJsonMap(int index) {
        Object value = get(index);
        return value instanceof JsonMap ? (JsonMap) value : null;
    }
}
