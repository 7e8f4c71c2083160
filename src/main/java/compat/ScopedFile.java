package compat;

import android.content.Context;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;

/**
 * A file reached either by path or, on Android 11+ under Android/data, through a granted folder
 * (a content:// URI, via DocumentFile).
 */
public class ScopedFile {

    private final File file;
    private final DocumentFile document;

    public ScopedFile(String pathOrUri, Context context) {
        if (pathOrUri != null && pathOrUri.startsWith("content://")) {
            Uri uri = Uri.parse(pathOrUri);
            document = pathOrUri.contains("/tree/") ? DocumentFile.fromTreeUri(context, uri)
                    : DocumentFile.fromSingleUri(context, uri);
            file = null;
        } else {
            file = new File(pathOrUri);
            document = null;
        }
    }

    /**
     * Used by listFiles to wrap each child, with one of the two arguments null.
     */
    private ScopedFile(File file, DocumentFile document) {
        this.file = file;
        this.document = document;
    }

    /**
     * The File is checked first. With neither backing set, the boolean queries return false and
     * the long ones return 0.
     */
    public boolean exists() {
        return file != null ? file.exists() : document != null && document.exists();
    }

    public boolean isDirectory() {
        return file != null ? file.isDirectory() : document != null && document.isDirectory();
    }

    public long length() {
        return file != null ? file.length() : document != null ? document.length() : 0;
    }

    public boolean delete() {
        return file != null ? file.delete() : document != null && document.delete();
    }

    public String getAbsolutePath() {
        return file != null ? file.getAbsolutePath() : document.getUri().toString();
    }

    /** The children, or null when this is not a folder that can be read or it is empty (the
     *  Android 11 delete in CleanFileUtils removes a folder once its listing is null). */
    public ScopedFile[] listFiles(Context context) {
        if (file != null) {
            File[] children = file.listFiles();
            if (children == null || children.length == 0) {
                return null;
            }
            ScopedFile[] out = new ScopedFile[children.length];
            for (int i = 0; i < children.length; i++) {
                out[i] = new ScopedFile(children[i], null);
            }
            return out;
        }
        if (document == null || !document.isDirectory()) {
            return null;
        }
        // For a tree document this lists through the document provider, and each child is wrapped
        // with only its DocumentFile.
        DocumentFile[] children = document.listFiles();
        if (children.length == 0) {
            return null;
        }
        ScopedFile[] out = new ScopedFile[children.length];
        for (int i = 0; i < children.length; i++) {
            out[i] = new ScopedFile(null, children[i]);
        }
        return out;
    }

    public String getName() {
        return file != null ? file.getName() : document.getName();
    }

    public long lastModified() {
        return file != null ? file.lastModified() : document != null ? document.lastModified() : 0;
    }

    @Override
    public String toString() {
        // Prints the path, or the URI string for a document, so log lines show where the entry
        // lives.
        return getAbsolutePath();
    }
}
