package app.clean2;

import android.webkit.MimeTypeMap;

/**
 * MIME type of a file extension, from the platform's table.
 */
public class MimeTypeHelper {

    /** Null when the extension is unknown. */
    public static String guessMimeTypeFromExtension(String extension) {
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }
}
