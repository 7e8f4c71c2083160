package request;

import androidx.annotation.NonNull;

/**
 * A request's path below its host: the client sends to getHost() + getApi().
 */
public interface RequestApi {

    @NonNull
    String getApi();
}
