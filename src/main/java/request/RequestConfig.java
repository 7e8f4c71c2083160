package request;

import androidx.annotation.NonNull;

import com.hjq.http.model.BodyType;
import com.hjq.http.model.CacheMode;

import okhttp3.OkHttpClient;

/**
 * Where and how a request is sent: its host, body type, cache settings and OkHttp client.
 * The shared defaults live in RequestDefaults and HttpClientProvider.
 */
public interface RequestConfig {

    @NonNull
    String getHost();

    @NonNull
    BodyType getBodyType();

    CacheMode getCacheMode();

    long getCacheTime();

    OkHttpClient getOkHttpClient();
}
