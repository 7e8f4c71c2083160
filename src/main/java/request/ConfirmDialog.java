/*
 * Builds an HTTP call from the method, the endpoint and the body, runs it on OkHttp's threads and
 * posts the outcome back. Every path goes through deliver exactly once: success, a URL that cannot
 * be built, a transport error, a bad status or a parse error. So the listener is called on the
 * main thread at most once.
 */
package request;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import listener.DeleteDialog;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One request being built: api(...) names the endpoint, body(...) the JSON to send, and
 * request(listener) sends it with OkHttp. The reply is parsed with Gson into the listener's type
 * argument and handed to the listener on the main thread, unless the owner is destroyed by then.
 * Cache modes are not applied: every request goes to the network.
 */
public class ConfirmDialog {

    /**
     * The main-looper handler that deliver posts to, so listener calls never run on OkHttp's
     * callback thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final LifecycleOwner owner;
    private final String method;
    private RequestApi api;
    private RequestBody body;

    public ConfirmDialog(LifecycleOwner owner, String method) {
        this.owner = owner;
        this.method = method;
    }

    public ConfirmDialog api(RequestApi api) {
        this.api = api;
        return this;
    }

    public ConfirmDialog body(RequestBody body) {
        this.body = body;
        return this;
    }

    public <T> void request(final DeleteDialog<T> listener) {
        // Read from the listener's class at run time. The type argument is kept only when that
        // class names it, as an anonymous DeleteDialog<Foo> does.
        final Type type = resultType(listener.getClass());
        // Only an api that also implements RequestConfig supplies a host and a client; otherwise
        // the shared client is used and the URL is the api path alone.
        RequestConfig config = api instanceof RequestConfig ? (RequestConfig) api : null;
        OkHttpClient client = config != null && config.getOkHttpClient() != null
                ? config.getOkHttpClient() : HttpClientProvider.defaultOkHttpClient(config);
        Request request;
        try {
            String url = (config != null ? config.getHost() : "") + api.getApi();
            RequestBody sent = body;
            // OkHttp rejects a POST without a body, so an empty body is sent.
            if (sent == null && "POST".equals(method)) {
                sent = RequestBody.create(null, new byte[0]);
            }
            request = new Request.Builder().url(url).method(method, sent).build();
        } catch (Exception e) {
            deliver(listener, null, e);
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(listener, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String text = response.body() == null ? "" : response.body().string();
                    // A non-2xx reply becomes a failure whose message carries the status code and
                    // the body text.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + text);
                    }
                    T result = new Gson().fromJson(text, type);
                    // Gson returns null for empty text, so an empty reply is reported as a
                    // failure.
                    if (result == null) {
                        throw new IOException("empty reply");
                    }
                    deliver(listener, result, null);
                } catch (Exception e) {
                    deliver(listener, null, e);
                } finally {
                    // Releases the connection whichever branch ran.
                    response.close();
                }
            }
        });
    }

    private <T> void deliver(final DeleteDialog<T> listener, final T result, final Exception error) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                // Checked when the post runs, not when the request was sent, so a screen closed in
                // the meantime gets nothing; with a null owner the reply is always delivered.
                if (owner != null && owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                    return;
                }
                if (error != null) {
                    listener.onFail(error);
                } else {
                    listener.onSucceed(result);
                }
            }
        });
    }

    /** The T of the DeleteDialog<T> that the listener's class implements. */
    private static Type resultType(Class<?> cls) {
        // Walks up the superclasses and looks at the interfaces each one declares directly. A
        // listener that reaches DeleteDialog only through another interface falls back to
        // Object.class.
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            for (Type t : c.getGenericInterfaces()) {
                if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == DeleteDialog.class) {
                    return ((ParameterizedType) t).getActualTypeArguments()[0];
                }
            }
        }
        return Object.class;
    }
}
