/*
 * Replaces EasyHttp's BodyType (com.hjq.http, not served). Written from the callers in
 * src/main/java: how a request's parameters are sent.
 */
package com.hjq.http.model;

public enum BodyType {
    FORM,
    JSON
}
