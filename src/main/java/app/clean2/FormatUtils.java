/*
 * Opens a storage folder in the system's document browser by turning its absolute path into an
 * external-storage document Uri. When no activity accepts the Uri, it shows a long toast with the
 * name and the full path instead.
 */
package app.clean2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

public class FormatUtils {

    /**
     * Opens the folder in the system file browser; where none can show it, tells the path instead.
     */
    public static void openFolder(Context context, String folderPath, String name) {
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        // For example, root "/storage/emulated/0" and "/storage/emulated/0/Download/x" give
        // "/Download/x", and the next step turns that into "Download/x". A path outside the root
        // is kept whole.
        String relative = folderPath.startsWith(root) ? folderPath.substring(root.length()) : folderPath;
        if (relative.startsWith("/")) {
            relative = relative.substring(1);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse("content://com.android.externalstorage.documents/document/primary%3A"
                + Uri.encode(relative)), "vnd.android.document/directory");
        // startActivity from a context that is not an Activity needs a new task, and callers may
        // pass any context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, name + "：" + folderPath, Toast.LENGTH_LONG).show();
        }
    }
}
