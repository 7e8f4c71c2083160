/*
 * Replaces BaseOkHttp's JsonBean (com.kongzue.baseokhttp, not served). Written from the callers in
 * src/main/java: turns a response or request bean into a JsonMap of its JSON fields (via Gson, so
 * the keys are the names the bean is sent and received under).
 */
package com.kongzue.baseokhttp.util;

import com.google.gson.Gson;

public class JsonBean {

    public static JsonMap setBean(Object bean) {
        return new JsonMap(new Gson().toJson(bean));
    }
}
