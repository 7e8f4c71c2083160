/*
 * Keeps one lazily built OkHttp client with 10-second connect, read and write timeouts.
 */
package request;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The one OkHttp client that requests share unless they bring their own.
 */
public final class HttpClientProvider {

    private static OkHttpClient client;

    private HttpClientProvider() {
    }

    /**
     * Synchronized so that concurrent first calls build only one client; config is not read, so
     * every caller gets the same instance.
     */
    public static synchronized OkHttpClient defaultOkHttpClient(RequestConfig config) {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    /**
     * Another name for defaultOkHttpClient.
     */
    public static OkHttpClient getOkHttpClient(RequestConfig config) {
        return defaultOkHttpClient(config);
    }
}
