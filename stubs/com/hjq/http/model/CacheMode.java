/*
 * Replaces EasyHttp's CacheMode (com.hjq.http, not served). Written from the callers in
 * src/main/java: whether a request reads its cached response.
 */
package com.hjq.http.model;

public enum CacheMode {
    DEFAULT,
    USE_CACHE_ONLY,
    USE_CACHE_AFTER_FAILURE
}
