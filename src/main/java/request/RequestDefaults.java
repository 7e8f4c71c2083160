package request;

import com.hjq.http.model.BodyType;
import com.hjq.http.model.CacheMode;

/**
 * The shared defaults of RequestConfig. The request classes call them under two names
 * (defaultX and getX); both give the same value.
 */
public final class RequestDefaults {

    private RequestDefaults() {
    }

    public static BodyType defaultBodyType(RequestConfig config) {
        return BodyType.FORM;
    }

    public static CacheMode defaultCacheMode(RequestConfig config) {
        return CacheMode.DEFAULT;
    }

    /** Longest time a cached reply stays valid: no limit. */
    public static long defaultCacheTime(RequestConfig config) {
        return Long.MAX_VALUE;
    }

    public static BodyType getBodyType(RequestConfig config) {
        return defaultBodyType(config);
    }

    public static CacheMode getCacheMode(RequestConfig config) {
        return defaultCacheMode(config);
    }

    public static long getCacheTime(RequestConfig config) {
        return defaultCacheTime(config);
    }
}
