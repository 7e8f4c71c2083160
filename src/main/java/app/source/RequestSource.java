package app.source;

import android.content.Context;

/** Where a permission request comes from: the context that starts the bridge screen. */
public class RequestSource {

    public final Context context;

    public RequestSource(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
