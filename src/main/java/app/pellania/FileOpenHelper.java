/*
 * Opens and shares local files through system intents. getMimeType derives a type from the file
 * extension. viewFile either launches a view intent with that type or, when the type is unknown,
 * shows a chooser whose four options force a type and go through openFileWithType to openFile.
 * buildSendFile builds a send intent for one or several files. From Android N on, URIs come from
 * the FileProvider authority, and before that they are plain file URIs; the static chooserDialog
 * lets openFile and the close button dismiss whichever chooser is showing.
 */
package app.pellania;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.health.aimanager.iletter.R;

import java.io.File;
import java.util.ArrayList;

import app.clean2.AppContextHolder;
import app.clean2.MimeTypeHelper;

public class FileOpenHelper {

    /**
     * Holds the last type picked in the chooser. viewFile's own lookup uses a local variable of
     * the same name and never reads this field.
     */
    public static String mimeType = "*/*";
    /**
     * Only the most recently built chooser is kept; building another one replaces this reference.
     */
    public static Dialog chooserDialog;
    public Dialog dialog;

    public FileOpenHelper() {

    }
    
    public static String getMimeType(String name){
        int lastIndexOf = name.lastIndexOf('.');
        if (lastIndexOf == -1) {
            return "*/*";
        }
        String substring = name.substring(lastIndexOf + 1, name.length()).toLowerCase();
        String guessMimeTypeFromExtension = MimeTypeHelper.guessMimeTypeFromExtension(substring);
        if (substring.equals("mtz")) {
            guessMimeTypeFromExtension = "application/miui-mtz";
        }
        return guessMimeTypeFromExtension != null ? guessMimeTypeFromExtension : "*/*";
    }

    /**
     * 根据type来打开不同类型的文件
     *
     * @param type
     * @param context
     * @param apkFileName
     */
    public static void openFileWithType(String type, final Context context, String apkFileName) {

        openFile(type, context, apkFileName);
    }

    public static Intent buildSendFile(ArrayList<FileEntry> files) {
        String mt = "*/*";
        int numFiles = 0;
        ArrayList<Uri> imageUris = new ArrayList<Uri>();
        for (FileEntry file : files) {
            if (!file.directory) {
                File f = new File(file.path);
                mt = getMimeType(file.name);
                numFiles += 1;
                // From Android N, a file URI handed to another app is rejected, so a content URI
                // from the FileProvider is used instead.
                imageUris.add(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                        ? FileProvider.getUriForFile(AppContextHolder.getContext(), "com.health.aimanager.iletter.fileprovider", f)
                        : Uri.fromFile(f));
            }
        }
        if (imageUris.size() == 0) return null;
        boolean multi = numFiles > 1;
        final String action = multi
                ? Intent.ACTION_SEND_MULTIPLE
                : Intent.ACTION_SEND;
        Intent sendIntent = new Intent(action);
        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (multi) {
            sendIntent.setType("*/*");
            sendIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
        } else {
            sendIntent.setType(mt);
            sendIntent.putExtra(Intent.EXTRA_STREAM, imageUris.get(0));
        }
        return sendIntent;
    }

    public static void viewFile(Context context1, String filePath) {
        Context context = context1;
        String ff = filePath;
        String mimeType = getMimeType(ff);
        // An empty or wildcard type cannot pick a viewer, so the user is asked to choose a kind of
        // file.
        if (TextUtils.isEmpty(mimeType) || TextUtils.equals(mimeType, "*/*")) {

            chooserDialog = new Dialog(context);
            chooserDialog.setContentView(R.layout.wxmanager_select_openfile_5);
            chooserDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            TextView text = chooserDialog.findViewById(R.id.wxmanager_layoutid_select_text_5);
            TextView music = chooserDialog.findViewById(R.id.wxmanager_layoutid_select_music_5);
            TextView video = chooserDialog.findViewById(R.id.wxmanager_layoutid_select_video_5);
            TextView photo = chooserDialog.findViewById(R.id.wxmanager_layoutid_select_pic_5);
            ImageView close = chooserDialog.findViewById(R.id.wxmanager_layoutid_select_cancle_img_5);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Reads the static field, so this closes whichever chooser is current.
                    if (getChooserDialog() != null) {
                        getChooserDialog().dismiss();
                    }
                }
            });

            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Each option records its type in the static field and then opens the file
                    // with that type; openFile dismisses the chooser afterwards.
                    FileOpenHelper.mimeType = "text/plain";
                    openFileWithType("text/plain", context, ff);
                }
            });

            music.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    FileOpenHelper.mimeType = "audio/*";
                    openFileWithType("audio/*", context, ff);
                }
            });

            video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    FileOpenHelper.mimeType = "video/*";
                    openFileWithType("video/*", context, ff);
                }
            });

            photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    FileOpenHelper.mimeType = "image/*";
                    openFileWithType("image/*", context, ff);
                }
            });

            chooserDialog.show();
        } else {
            Intent intent = new Intent();
            // NEW_TASK lets a non-activity context start the viewer.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri data = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? FileProvider.getUriForFile(AppContextHolder.getContext(), "com.health.aimanager.iletter.fileprovider", new File(filePath))
                    : Uri.fromFile(new File(filePath));
            intent.setDataAndType(data, mimeType);
            // Any failure to start the activity, not only a missing viewer, ends in the toast.
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(context, "没有打开相关应用的软件...", Toast.LENGTH_SHORT).show();
            }

        }
    }

    public static Dialog getChooserDialog() {

        return chooserDialog;
    }

    public static void openFile(String type, Context context, String apkFileName) {

        final File file = new File(apkFileName);
        // When the file does not exist, this returns before anything else, so no intent is sent
        // and the chooser stays open.
        if (!file.exists()) return;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri = FileProvider.getUriForFile(AppContextHolder.getContext(), "com.health.aimanager.iletter.fileprovider", file);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, type);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri = Uri.fromFile(file);
            intent.setDataAndType(uri, type);
        }
        try {
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            Toast.makeText(context, "找不到相关应用的软件打开...", Toast.LENGTH_SHORT).show();
        }
        // Runs whether or not a viewer was found, so a tapped chooser option always closes the
        // chooser once the file exists.
        if (chooserDialog != null) {
            chooserDialog.dismiss();
        }

    }

}
