/*
 * Replaces EasyHttp's @HttpRename (com.hjq.http, not served). Written from the callers in
 * src/main/java: sends a request field under another parameter name.
 */
package com.hjq.http.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface HttpRename {
    String value();
}
