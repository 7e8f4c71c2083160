/*
 * Confirmation dialog for deleting a junk entry. show(Object) stores the entry in data, fills the
 * title, icon, size text and folder link by the entry's type, then shows the dialog; the click
 * handler reads data afterwards. The clean button passes data to ClearCallback.clean, except for a
 * system app cache item, which opens that app's settings page. The folder link calls skimFolder
 * only for a GarbageItem. Each click that onClick handles ends by dismissing the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.health.aimanager.assist.clear.bean.OneLevelGarbageInfo;
import com.health.aimanager.assist.clear.bean.GarbageItem;
import com.health.aimanager.iletter.R;
import com.health.aimanager.manager.appmanager.GarbageType;

import app.clean2.CleanFileUtils;
import app.clean2.AppContextHolder;

import compat.Android11Checker;
import compat.AndroidRChecker;

public class ClearDialog extends Dialog implements View.OnClickListener {

    public TextView titleView;
    public TextView contentView;
    public Button cancelButton;
    public Button cleanButton;
    public TextView folderView;
    public ImageView iconView;
    public TextView topContentView;
    public Context context;
    /**
     * Can be null; clean and skimFolder are then skipped, and the dialog still dismisses.
     */
    public ClearCallback callback;
    /**
     * Set only by show(Object). It is null until then, in which case the clean button calls
     * callback.clean(null).
     */
    public Object data;

    public ClearDialog(Context context) {
        super(context, R.style.customClearDialogStyle);
        setContentView(R.layout.dp_prompt_dialog);
        // Touching outside does not dismiss, so the dialog closes only through a button.
        setCanceledOnTouchOutside(false);
        this.context = context;
        cleanButton = (Button) findViewById(R.id.btn_clean);
        iconView = (ImageView) findViewById(R.id.iv_dialog_title_pic);
        cancelButton = (Button) findViewById(R.id.btn_cancle);
        titleView = (TextView) findViewById(R.id.tv_dialog_title);
        topContentView = (TextView) findViewById(R.id.tv_dialog_top_content);
        contentView = (TextView) findViewById(R.id.tv_dialog_content);
        folderView = (TextView) findViewById(R.id.tv_dialog_folder);
        // setFlags replaces all paint flags with underline alone, which is why antialiasing is
        // switched back on right after.
        folderView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        folderView.getPaint().setAntiAlias(true);//抗锯齿
        cancelButton.setOnClickListener(this);
        cleanButton.setOnClickListener(this);
        folderView.setOnClickListener(this);

    }

    public ClearCallback getCallbacklistener() {
        return callback;
    }

    public void setCallbacklistener(ClearCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_clean) {
            // A GarbageItem of type TYPE_APP_CACHE_IN_SYSTEM is not passed to the callback.
            // Instead the system app-details screen for its package opens; show labels the button
            // for manual deletion in this case.
            if (data instanceof GarbageItem &&
                    !TextUtils.isEmpty(((GarbageItem) data).getGarbageType().getStringValue()) &&
                    GarbageType.TYPE_APP_CACHE_IN_SYSTEM == ((GarbageItem) data).getGarbageType()) {
                //系统缓存垃圾
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The APPLICATION_DETAILS_SETTINGS action expects the app as a "package:<name>"
                // URI.
                intent.setData(Uri.parse("package:" + ((GarbageItem) data).getPackageName()));
                context.startActivity(intent);
            } else {
                if (callback != null) {
                    new StringBuilder().append("22data==")
                            .append(data);
                    callback.clean(data);
                }
            }

        } else if (v.getId() == R.id.tv_dialog_folder) {
            new StringBuilder().append("33data==")
                    .append(data);
            // For OneLevelGarbageInfo or other data, the folder link only dismisses the dialog.
            if (data instanceof GarbageItem) {
                if (callback != null) {
                    callback.skimFolder((GarbageItem) data);
                }
            }

        }
        dismiss();
    }

    public void show(Object obj) {
        data = obj;
        // Group entry: title, icon, folder link and total size come from OneLevelGarbageInfo.
        if (data instanceof OneLevelGarbageInfo) {
            OneLevelGarbageInfo oneLevelGarbageInfo = (OneLevelGarbageInfo) data;
            titleView.setText(oneLevelGarbageInfo.getAppGarbageName());
            cleanButton.setText("删除");
            //两者获取，优先获取图标有差异。
            Drawable drawable = CleanFileUtils.getAppIconFromPackageName(context, oneLevelGarbageInfo.getAppPackageName());
            if (drawable == null) {
                if (!TextUtils.isEmpty(oneLevelGarbageInfo.getGarbageCatalog())) {
                    drawable = CleanFileUtils.getApkIconFromPath(context, oneLevelGarbageInfo.getGarbageCatalog());
                }
            }
            if (drawable != null) {
                iconView.setImageDrawable(drawable);
            } else {
                iconView.setImageResource(R.drawable.mobile_delete_select);
            }
            // The folder link is shown only for ad and cache types.
            if (oneLevelGarbageInfo.getGarbageType() == GarbageType.TYPE_AD
                    || oneLevelGarbageInfo.getGarbageType() == GarbageType.TYPE_CACHE) {
                folderView.setVisibility(View.VISIBLE);
            } else {
                folderView.setVisibility(View.GONE);
            }
            if (oneLevelGarbageInfo.getGarbageType() == GarbageType.TYPE_MEMORY
                    || oneLevelGarbageInfo.getGarbageType() == GarbageType.TYPE_OTHER) {
                topContentView.setVisibility(View.GONE);

            } else {
                topContentView.setVisibility(View.GONE);

            }

            topContentView.setText(Html.fromHtml("放心删除，不会影响正常使用"));

            // Total size is formatted by formetFileSize and put into the size string resource.
            contentView.setText(context.getString(R.string.mobile_clean_garbage_size, AppContextHolder.formetFileSize(oneLevelGarbageInfo.getTotalSize(), false)));

        } else if (data instanceof GarbageItem) {
            // Single entry: its name, its own size, and either the manual-delete setup or the
            // folder/path setup below.
            GarbageItem secondGarbageInfo = (GarbageItem) data;
            titleView.setText(secondGarbageInfo.getGarbageName());


            if (!TextUtils.isEmpty(secondGarbageInfo.getAppGarbageName())) {
                topContentView.setVisibility(View.GONE);
                if (!secondGarbageInfo.getAppGarbageName().contains("的")) {
                }
                topContentView.setText(Html.fromHtml("放心删除，不会影响正常使用"));

            } else {
                topContentView.setVisibility(View.GONE);
            }

            contentView.setText(context.getString(R.string.mobile_clean_garbage_size, AppContextHolder.formetFileSize(secondGarbageInfo.getGarbageSize(), false)));

            // A system app cache needs both a package name and the TYPE_APP_CACHE_IN_SYSTEM type.
            // Then the button reads manual delete, the app's own icon is used when found, and the
            // folder link is hidden.
            if (!TextUtils.isEmpty(secondGarbageInfo.getPackageName()) && GarbageType.TYPE_APP_CACHE_IN_SYSTEM == secondGarbageInfo.getGarbageType()) {
                cleanButton.setText("手动删除");
                Drawable drawable1 = CleanFileUtils.getAppIcon(context, secondGarbageInfo.getPackageName());
                if (drawable1 != null) {
                    iconView.setImageDrawable(drawable1);
                } else {
                    iconView.setImageResource(R.drawable.mobile_delete_select);
                }
                folderView.setVisibility(View.GONE);
            } else {
                cleanButton.setText("删除");
                iconView.setImageResource(R.drawable.mobile_delete_select);

                // The folder link appears only when the item has files, and its text carries
                // getFilesCount.
                if (secondGarbageInfo.getFilesCount() > 0) {
                    new StringBuilder().append("secondlevelGarbageInfo.getFilecatalog()==")
                            .append(secondGarbageInfo.getFilecatalog());
                    // On Android R and above, when Android11Checker.usesafByfile is true for the
                    // catalog, the folder link is hidden. The path is shown in the top text
                    // instead: it is converted by AndroidRChecker.treeToPath with every
                    // "/children" removed.
                    if (AndroidRChecker.isOverAndroidR()) {
                        //Android 11 处理
                        if (Android11Checker.usesafByfile(secondGarbageInfo.getFilecatalog())) {
                            folderView.setVisibility(View.GONE);
                            topContentView.setVisibility(View.VISIBLE);
                            topContentView.setText("放心删除，不会影响正常使用\n路径：" + AndroidRChecker.treeToPath(secondGarbageInfo.getFilecatalog())
                                    .replace("/children", ""));
                        } else {
                            folderView.setVisibility(View.VISIBLE);
                            folderView.setText(context.getString(R.string.mobile_clean_contain_folders, secondGarbageInfo.getFilesCount()));
                        }
                    } else {
                        folderView.setVisibility(View.VISIBLE);
                        folderView.setText(context.getString(R.string.mobile_clean_contain_folders, secondGarbageInfo.getFilesCount()));
                    }
                } else {
                    folderView.setVisibility(View.GONE);
                }
            }
        }
        // Data of any other type leaves the views as the previous show left them.
        show();
    }


    /**
     * Replaces the click listeners of the clean and cancel buttons after showing. Those clicks
     * then skip onClick, with no callback and no automatic dismiss; the folder link still goes
     * through onClick.
     */
    public void show(View.OnClickListener listener) {
        show();
        cleanButton.setOnClickListener(listener);
        cancelButton.setOnClickListener(listener);
    }

    public void setCancleButton(String promptString) {
        cancelButton.setText(promptString);
    }

    /**
     * Switches the folder link and the top text together.
     */
    public void setTvFolderVisiable(boolean visiable) {

        folderView.setVisibility(visiable ? View.VISIBLE : View.GONE);
        topContentView.setVisibility(visiable ? View.VISIBLE : View.GONE);

    }

    public void setTxt(String title, String message) {
        titleView.setText(title);
        contentView.setText(message);
    }


    /**
     * clean receives the stored data unchanged, of either entry type; skimFolder is reached only
     * with a GarbageItem.
     */
    public interface ClearCallback {
        void clean(Object object);

        void skimFolder(GarbageItem garbagefilesInfo);
    }

}
