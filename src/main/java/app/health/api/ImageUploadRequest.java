/*
 * Wraps one image File for an upload request to the fixed path upload/ on a hard-coded host. Body
 * type, cache settings and the OkHttp client are all taken from the shared helpers. The file comes
 * from the constructor and can be replaced through the chained setter.
 */
package app.health.api;

import androidx.annotation.NonNull;

import com.hjq.http.model.BodyType;
import com.hjq.http.model.CacheMode;

import java.io.File;

import request.RequestApi;
import request.HttpClientProvider;
import request.RequestConfig;
import request.RequestDefaults;

import okhttp3.OkHttpClient;

public final class ImageUploadRequest implements RequestConfig, RequestApi {

    public File image;

    public ImageUploadRequest(File image) {
        this.image = image;
    }

    @NonNull
    @Override
    public String getHost() {
        // Fixed literal host, not VipDataApi as the health requests use.
        return "https://graph.baidu.com/";
    }


    @NonNull
    @Override
    public String getApi() {
        return "upload/";
    }

    /**
     * Delegated, unlike the health requests, which fix their body type to JSON.
     */
    @Override
    public BodyType getBodyType() {
        return RequestDefaults.getBodyType(this);
    }

    @Override
    public CacheMode getCacheMode() {
        return RequestDefaults.getCacheMode(this);
    }

    @Override
    public long getCacheTime() {
        return RequestDefaults.getCacheTime(this);
    }

    public ImageUploadRequest setImage(File image) {
        this.image = image;
        return this;
    }

    @Override
    public OkHttpClient getOkHttpClient() {
        return HttpClientProvider.getOkHttpClient(this);
    }
}
