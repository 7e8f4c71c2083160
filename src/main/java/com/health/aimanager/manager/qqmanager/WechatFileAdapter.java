/*
 * Binds PhotoItem entries to list rows that show an icon or a colored extension badge, plus the
 * name, date, size and a checkbox. Items of type 111 get a fixed audio icon. Paths ending in
 * ".apk" get the package's app icon. Other files either get an asynchronous Glide load into the
 * icon, when isPicLoadFaile() is true and CleanConstants.isEnabledDefault is set, or get the badge
 * drawn by refreshExtensionLabel. A failed load clears that flag and switches the row to the
 * badge, so later binds skip the load. Checkbox taps write the new state into the item, re-bind
 * the row and report its position to the click listener.
 */
package com.health.aimanager.manager.qqmanager;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.health.aimanager.iletter.R;
import com.health.aimanager.manager.wxmanager.PhotoItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.Request;

import com.bumptech.glide.request.transition.Transition;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.SizeReadyCallback;

import app.clean2.CleanConstants;
import app.clean2.CleanFileUtils;
import app.clean2.AppContextHolder;

import app.notify.OnItemClickListener;
import app.pellania.DismissListener;

/**
 * Every row uses one layout, and convert decides per item whether the icon or the extension badge
 * is visible.
 */
public class WechatFileAdapter extends BaseQuickAdapter<PhotoItem, BaseViewHolder> {
    public Context context;
    public DismissListener itemActionListener;
    public List<PhotoItem> files;
    public int listType;
    /**
     * May be null; the checkbox handler tests it before calling.
     */
    public app.notify.OnItemClickListener clickListener;

    public WechatFileAdapter(Context context, List<PhotoItem> files, int listType, app.notify.OnItemClickListener clickListener, DismissListener itemActionListener) {
        super(R.layout.qqmanager_list_app_trash_wechat_6, files);
        this.context = context;
        this.files = files;
        this.listType = listType;
        this.clickListener = clickListener;
        this.itemActionListener = itemActionListener;

    }

    /**
     * Rows are recycled, so on every branch this sets the icon and badge visibility, the texts,
     * the size color, the checkbox state and the click listeners again, and leaves nothing from
     * the previous item.
     */
    @Override
    public void convert(final BaseViewHolder helper, final PhotoItem item) {
        // Type 111 takes the audio icon whatever the file name is, so the extension logic below
        // never runs for it.
        if (item.getType() == 111) {
            helper.setGone(R.id.videomanager_layoutid_list_icon_3, true);
            helper.setGone(R.id.filemanager_layout_bigfiles_ext_file_7, false);
            helper.setImageResource(R.id.videomanager_layoutid_list_icon_3, R.drawable.wxmanager_wechat_audio_icon_5);
        } else {
            helper.setGone(R.id.videomanager_layoutid_list_icon_3, true);
            helper.setGone(R.id.filemanager_layout_bigfiles_ext_file_7, false);
            // The suffix test is case-sensitive: "a.apk" takes this branch, but "a.APK" falls
            // through to the image or badge path.
            if (item.getFilePath().endsWith(".apk")) {
                ImageView imgAppIcon = helper.getView(R.id.videomanager_layoutid_list_icon_3);
                Drawable d = CleanFileUtils.getAppIcon(context, item.getFilePath());
                imgAppIcon.setImageDrawable(d);
            } else {
                // A true flag means an image load should still be tried. The icon is cleared first
                // so that a recycled row does not show the previous item's picture while the load
                // runs.
                if (item.isPicLoadFaile()) {
                    helper.setImageDrawable(R.id.videomanager_layoutid_list_icon_3, null);
                    // When this flag is off, the icon stays empty and no badge is drawn for the
                    // item.
                    if (CleanConstants.isEnabledDefault) {
                        try {
                            // Only onResourceReady, getSize and onLoadFailed act; every other
                            // callback of this target does nothing.
                            Glide.with(context).load(item.getFilePath()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(new Target<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    // The row may have been rebound to another item by now.
                                    if (getData().indexOf(item) == helper.getLayoutPosition()) helper.setImageDrawable(R.id.videomanager_layoutid_list_icon_3, resource);

                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                }

                                // Glide takes the decode size from the icon's layout params rather
                                // than its measured size, so the size is available before the row
                                // has been laid out.
                                @Override
                                public void getSize(@NonNull SizeReadyCallback cb) {
                                    View icon = helper.getView(R.id.videomanager_layoutid_list_icon_3);
                                    cb.onSizeReady(icon.getLayoutParams().width, icon.getLayoutParams().height);

                                }

                                @Override
                                public void removeCallback(@NonNull SizeReadyCallback cb) {

                                }

                                @Override
                                public void setRequest(@Nullable Request request) {

                                }

                                @Nullable
                                @Override
                                public Request getRequest() {
                                    return null;
                                }

                                @Override
                                public void onDestroy() {

                                }

                                // Clearing the flag sends every later bind of this item straight
                                // to refreshExtensionLabel. The badge is drawn here only if the
                                // row still holds this item.
                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    item.setPicLoadFaile(false);
                                    if (getData().indexOf(item) == helper.getLayoutPosition()) refreshExtensionLabel(helper, item);
                                }

                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onStop() {

                                }

                                @Override
                                public void onLoadStarted(@Nullable Drawable placeholder) {

                                }
                            });
                        } catch (Exception e) {
                        }
                    }
                } else {
                    // Reached when the flag is already false, either from the start or after a
                    // failed load.
                    refreshExtensionLabel(helper, item);
                }

            }
        }

        // The size text uses the theme color when the item is checked and the grey color
        // otherwise. This is why a checkbox tap calls notifyItemChanged.
        helper.setText(R.id.filemanager_layout_bigfiles_name_app_7, item.getFileName())
                .setText(R.id.filemanager_layout_bigfiles_desc_7, new SimpleDateFormat("yyyy-MM-dd HH:mm").format(item.getDate()))
                .setTextColor(R.id.filemanager_layoutid_music_video_size_7, item.isChecked() ? context.getResources().getColor(R.color.mainmanager_theme_color_0) : context.getResources().getColor(R.color.clean_mainmanager_color_666666_0))
                .setText(R.id.filemanager_layoutid_music_video_size_7, AppContextHolder.formetFileSize(item.getSize(), false))
                .setChecked(R.id.appmanager_layout_checkbox_app_1, item.isChecked());
        // Tapping the wider hit area forwards to the checkbox, so both routes run the same
        // handler.
        helper.getView(R.id.appmanager_layout_checkbox2_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                helper.getView(R.id.appmanager_layout_checkbox_app_1).performClick();
            }
        });
        helper.getView(R.id.appmanager_layout_checkbox_app_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When onClick runs, the CheckBox has already toggled itself, so isChecked()
                // returns the new state that is stored into the item.
                boolean isChecked = ((CheckBox) helper.getView(R.id.appmanager_layout_checkbox_app_1)).isChecked();
                item.setChecked(isChecked);
                // The position is read at click time rather than at bind time, so it stays correct
                // after other rows are inserted or removed.
                notifyItemChanged(helper.getLayoutPosition());
                if (clickListener != null) {
                    clickListener.click(helper.getLayoutPosition());
                }
            }
        });

        // The long-press toast shows the file path and item.getTime() formatted to seconds.
        // Returning false leaves the event unconsumed.
        if (CleanConstants.isCleanFlagB) {
            helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    String dateTimeString = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(item.getTime()));
                    Toast.makeText(context, item.getFilePath() + "  创建时间  " + dateTimeString, Toast.LENGTH_SHORT).show();
                    return false;
                }
            });
        }
    }

    /**
     * Hides the icon, shows the badge, sets its text to the extension and tints its background.
     * The badge background must be a GradientDrawable, or the cast throws ClassCastException.
     */
    public final void refreshExtensionLabel(BaseViewHolder helper, PhotoItem item) {
        helper.setGone(R.id.videomanager_layoutid_list_icon_3, false);
        helper.setGone(R.id.filemanager_layout_bigfiles_ext_file_7, true);

        GradientDrawable gd = (GradientDrawable) helper.getView(R.id.filemanager_layout_bigfiles_ext_file_7).getBackground();

        // A name with no dot, such as "README", gets "?" with the default color.
        if (!item.getFileName().contains(".") || (!(item.getFileName().length() > item.getFileName().lastIndexOf(".")))) {
            helper.setText(R.id.filemanager_layout_bigfiles_ext_file_7, "?");
            gd.setColor(context.getResources().getColor(R.color.wxmanager_textdefault_5));
        } else {
            // The extension is the text after the last dot: "a.b.pdf" gives "pdf". A name ending
            // in a dot, such as "a.", gives "" and is handled by the else branch at the bottom.
            String extFileName = item.getFileName().substring(item.getFileName().lastIndexOf(".") + 1, item.getFileName().length());
            if (!TextUtils.isEmpty(extFileName)) {
                helper.setText(R.id.filemanager_layout_bigfiles_ext_file_7, extFileName);
                // The tests use contains, not equals, so "rmvb" and "mp4a" also land in this media
                // group. For the same reason, "docx" and "xlsx" later match "doc" and "xls".
                if (extFileName.contains("mp3") || extFileName.contains("ape") || extFileName.contains("flac") || extFileName.contains("wav")
                        || extFileName.contains("wma") || extFileName.contains("amr") || extFileName.contains("rm")
                        || extFileName.contains("rmvb") || extFileName.contains("mwv") || extFileName.contains("avi") || extFileName.contains("3gp")
                        || extFileName.contains("flv") || extFileName.contains("mp4") || extFileName.contains("mov") || extFileName.contains("amv")) {
                    gd.setColor(context.getResources().getColor(R.color.wxmanager_music_5));
                } else if (extFileName.contains("doc")) {
                    gd.setColor(context.getResources().getColor(R.color.wxmanager_textdoc_5));
                } else if (extFileName.contains("pdf")) {
                    gd.setColor(context.getResources().getColor(R.color.wxmanager_textpdf_5));
                } else if (extFileName.contains("ppt")) {
                    gd.setColor(context.getResources().getColor(R.color.wxmanager_textppt_5));
                } else if (extFileName.contains("xls")) {
                    gd.setColor(context.getResources().getColor(R.color.wxmanager_textxls_5));
                } else if (extFileName.contains("txt")) {
                    gd.setColor(context.getResources().getColor(R.color.wxmanager_texttxt_5));
                } else {
                    // An extension that matches no group shows "?" in place of its own text.
                    helper.setText(R.id.filemanager_layout_bigfiles_ext_file_7, "?");
                    gd.setColor(context.getResources().getColor(R.color.wxmanager_textdefault_5));
                }
            } else {
                helper.setText(R.id.filemanager_layout_bigfiles_ext_file_7, "?");
                gd.setColor(context.getResources().getColor(R.color.wxmanager_textdefault_5));
            }

        }

    }
}
