/*
 * Replaces EasyHttp's @HttpIgnore (com.hjq.http, not served). Written from the callers in
 * src/main/java: marks a request field that is not sent as a parameter.
 */
package com.hjq.http.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface HttpIgnore {
}
