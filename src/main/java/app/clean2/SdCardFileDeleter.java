package app.clean2;

import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;

import java.io.File;

/**
 * Deletes a file on a removable SD card through the storage-access tree the user granted
 * (its tree Uri), where plain File.delete is not allowed.
 */
public class SdCardFileDeleter {

    /** True when the file is gone afterwards. */
    public static boolean deleteFiles(File file, Uri treeUri, Context context) {
        if (file == null || treeUri == null) {
            return false;
        }
        try {
            // Tree document ids look like "1234-5678:"; the file's path below the volume follows.
            String treeId = DocumentsContract.getTreeDocumentId(treeUri);
            String volume = treeId.substring(0, treeId.indexOf(':'));
            String path = file.getAbsolutePath();
            int at = path.indexOf("/" + volume + "/");
            if (at < 0) {
                return file.delete();
            }
            String relative = path.substring(at + volume.length() + 2);
            Uri doc = DocumentsContract.buildDocumentUriUsingTree(treeUri, volume + ":" + relative);
            return DocumentsContract.deleteDocument(context.getContentResolver(), doc) || !file.exists();
        } catch (Exception e) {
            return !file.exists();
        }
    }
}
