/*
 * Serialises a JsonMap with Gson once at construction, then gives OkHttp the resulting UTF-8 bytes
 * as the request body.
 */
package body;

import com.google.gson.Gson;
import com.kongzue.baseokhttp.util.JsonMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * A request body holding a JSON object, sent as application/json.
 */
public class JsonBody extends RequestBody {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final byte[] bytes;

    public JsonBody(JsonMap map) {
        // Encoding up front makes contentLength match exactly what writeTo sends, and writeTo can
        // run again with the same bytes.
        bytes = new Gson().toJson(map).getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public MediaType contentType() {
        return JSON;
    }

    @Override
    public long contentLength() {
        return bytes.length;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        sink.write(bytes);
    }

    @Override
    public String toString() {
        // Decodes the same bytes, so a logged body shows exactly what is sent.
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
