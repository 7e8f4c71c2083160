/*
 * Drives a three-level cleanup list and keeps its selected sizes in step with what the user ticks
 * and deletes. convert binds each row by type and attaches click handlers that expand or collapse
 * rows, toggle checkboxes, or open a ClearDialog. Each toggle moves
 * ScanGarbageDetailFragment.totalSelectedSize and the parents' selectSize values by the same
 * amount, then notifies clickListener and garbageSizeListener. When the dialog confirms, clean
 * removes the row and its emptied parents and subtracts sizes, and cleanOne deletes the files or
 * stops the process. When no header has children left, cleanOne calls
 * mobileCleanListener.jumpToFinish.
 */
package com.health.aimanager.assist.clear.adapter;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.health.aimanager.App;
import com.health.aimanager.assist.clear.ScanGarbageDetailFragment;
import com.health.aimanager.assist.clear.bean.OneLevelGarbageInfo;
import com.health.aimanager.assist.clear.bean.GarbageHeaderItem;
import com.health.aimanager.assist.clear.bean.GarbageItem;
import com.health.aimanager.assist.clear.view.FileBrowseActivity;
import com.health.aimanager.iletter.R;
import com.health.aimanager.manager.appmanager.GarbageType;
import com.health.aimanager.manager.target26.PermissionHelper2;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;

import app.dialog.ClearDialog;
import app.clean2.TaskExecutor;

import listener.GarbageClickListener;

import app.clean2.PreferenceStore;
import app.clean2.SdCardFileDeleter;
import app.clean2.CleanFileUtils;
import app.clean2.FileSizeFormatter;
import app.clean2.AppContextHolder;

/**
 * This is a three-level list: header rows (large), app rows (middle) and single garbage rows
 * (small). A selected size is kept in three places: ScanGarbageDetailFragment.totalSelectedSize,
 * the header's selectSize and the app's selectSize. Every toggle and every clean must adjust all
 * three by the same amount. The adapter also serves as the ClearDialog callback, so the dialog
 * calls clean and skimFolder on it.
 */
public class GarbageScanAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements ClearDialog.ClearCallback {

    /**
     * Keys passed to addItemType; an entity whose item type is not one of these three reaches the
     * default branch of convert and is left unbound.
     */
    public static final int ITEM_TYPE_LARGE = 0;
    public static final int ITEM_TYPE_MIDDLE = 1;
    public static final int ITEM_TYPE_SMALL = 2;

    /**
     * The same list handed to the base adapter. convert and clean index it with positions from
     * getParentPosition, so those positions and this list must describe the same rows.
     */
    public List<MultiItemEntity> data;
    public Context context;

    public GarbageClickListener clickListener;
    public ClearDialog dialog;
    public PermissionHelper2 permissionChecker;
    /**
     * Adapter position of the row whose dialog was last opened. clean removes the row at this
     * position, so it must be set before the dialog is shown.
     */
    public int currentPosition = 0;
    public MobileCleanListener mobileCleanListener;
    public GarbageSizeListener garbageSizeListener;

    /**
     * Picks the checkbox background in convert. updateLevel sets 1 or 3; the initial 0 falls to
     * the default case, which uses the same drawable as 1.
     */
    public int checkboxStyle;
    /**
     * Holds the progress drawable of the most recently bound header that showed one, so a later
     * bind without progress can stop it.
     */
    public android.graphics.drawable.AnimationDrawable loadingAnimation;
    public long pendingSize = 0L;

    /**
     * The three addItemType calls map each row type to its layout, and convert's switch relies on
     * that mapping.
     */
    public GarbageScanAdapter(Context context, List<MultiItemEntity> data) {
        super(data);
        this.context = context;
        this.data = data;

        addItemType(ITEM_TYPE_LARGE, R.layout.dp_item_scangarbage_large);
        addItemType(ITEM_TYPE_MIDDLE, R.layout.dp_item_scangarbage_middle);
        addItemType(ITEM_TYPE_SMALL, R.layout.dp_item_scangarbage_small);
    }

    @Override
    public void convert(final BaseViewHolder helper, final MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case ITEM_TYPE_LARGE:
                final GarbageHeaderItem info = (GarbageHeaderItem) item;
                if (info == null) {
                    return;
                }

                // TextUtils.isEmpty also catches null. Replacing it with an empty string keeps the
                // string switch below and the equals call in the checkbox handler from throwing on
                // a null title.
                if (TextUtils.isEmpty(info.getTitle())) {
                    info.setTitle("");
                }
                helper.setText(R.id.tv_header_name, info.getTitle())
                        .setVisible(R.id.pb_clean_scangarbage, info.isLoading())
                        .setChecked(R.id.cb_app_header_check, info.isChecked())
                        .setImageResource(R.id.iv_rubbish_detail_item_left_icon,
                        info.isExpanded() ? R.drawable.rubbish_clear_item_cache_qz : R.drawable.rubbish_clear_item_cache);

                // For the titles listed here, the plain title set above is replaced by longer
                // display text. Any other title keeps the plain text, and the stored title is
                // never changed.
                switch (info.getTitle()) {
                    case "安装包":
                        helper.setText(R.id.tv_header_name, "无用" + info.getTitle());
                        break;
                    case "缓存东东":
                        helper.setText(R.id.tv_header_name, "系统盘" + info.getTitle());
                        break;
                    case "卸载残留":
                        helper.setText(R.id.tv_header_name, "APP" + info.getTitle() + "东东");
                        break;
                    case "广告东东":
                        helper.setText(R.id.tv_header_name, "广告插件东东");
                        break;
                    case "内存东东":
                        helper.setText(R.id.tv_header_name, info.getTitle());
                        break;
                    case "其他东东":
                        helper.setText(R.id.tv_header_name, "其他无用东东");
                        break;
                }

                // The header checkbox and the app checkbox pick their backgrounds with the same
                // switch, so both levels always share one style.
                switch (checkboxStyle) {
                    case 1:
                        helper.setBackgroundRes(R.id.cb_app_header_check, R.drawable.dp_mobile_clean_checkbox);
                        break;
                    case 2:
                        helper.setBackgroundRes(R.id.cb_app_header_check, R.drawable.mobile_clean_checkbox_warning);
                        break;
                    case 3:
                        helper.setBackgroundRes(R.id.cb_app_header_check, R.drawable.mobile_clean_checkbox_danger);
                        break;
                    default:
                        helper.setBackgroundRes(R.id.cb_app_header_check, R.drawable.dp_mobile_clean_checkbox);
                }

                // With nothing to clean, the checkbox area is made INVISIBLE rather than GONE, so
                // it keeps its space and the size text stays aligned with other rows.
                if (info.getSize() <= 0) {
                    helper.getView(R.id.rlt_checkbxoarea).setVisibility(View.INVISIBLE);
                    helper.setVisible(R.id.tv_trash_header_size, !info.isLoading())
                            .setTextColor(R.id.tv_trash_header_size, 0xffcccccc)
                            .setText(R.id.tv_trash_header_size, "0 M");
                } else {

                    helper.setVisible(R.id.tv_trash_header_size, !info.isLoading())
                            .setVisible(R.id.rlt_checkbxoarea, !info.isLoading());
                    // A positive selected size forces the checkbox on, even if the header's own
                    // checked flag is false. So a partly selected header is shown as checked.
                    if (info.getSelectSize() > 0) {

                        String[] unitInfoSiz = FileSizeFormatter.formatFileSizeArray(info.getSelectSize());
                        // The formatter used depends on whether the number part from
                        // formatFileSizeArray contains a decimal point; both results are prefixed
                        // the same way.
                        if (unitInfoSiz[0].contains(".")) {
                            helper.setText(R.id.tv_trash_header_size, "已选" + AppContextHolder.formetFileSize(info.getSelectSize(), false))
                                    .setChecked(R.id.cb_app_header_check, true)
                                    .setTextColor(R.id.tv_trash_header_size, 0xff333333);
                        } else {
                            helper.setText(R.id.tv_trash_header_size, "已选" + FileSizeFormatter.formatSize(info.getSelectSize()))
                                    .setChecked(R.id.cb_app_header_check, true)
                                    .setTextColor(R.id.tv_trash_header_size, 0xff333333);
                        }
                    } else {
                        helper.setText(R.id.tv_trash_header_size, AppContextHolder.formetFileSize(info.getSize(), false))
                                .setChecked(R.id.cb_app_header_check, false)
                                .setTextColor(R.id.tv_trash_header_size, 0xffcccccc);

                    }
                }

                // Checks the progress view's visibility as set just above from isLoading. The cast
                // assumes that view's drawable is an AnimationDrawable.
                if (helper.getView(R.id.pb_clean_scangarbage).getVisibility() == View.VISIBLE) {
                    loadingAnimation = (android.graphics.drawable.AnimationDrawable) ((ImageView) helper.getView(R.id.pb_clean_scangarbage)).getDrawable();
                    loadingAnimation.start();
                } else {
                    if (loadingAnimation != null) {
                        loadingAnimation.stop();
                    }
                }

                // 扫描过程中，点击无效
                helper.itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        if (ScanGarbageDetailFragment.clickLocked) {
                            return;
                        }
                        // getAdapterPosition returns -1 when the row is no longer bound. Such a
                        // click is ignored.
                        int adapterPosition = helper.getAdapterPosition();
                        if (adapterPosition < 0) {
                            return;
                        }

                        // Exceptions thrown by expand or collapse are printed and swallowed, so a
                        // bad position leaves the row as it was instead of crashing.
                        try {
                            if (info.isExpanded()) {
                                collapse(adapterPosition, false);
                            } else {
                                expand(adapterPosition, false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                // 扫描过程中，点击无效
                helper.getView(R.id.rlt_checkbxoarea).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ScanGarbageDetailFragment.clickLocked) {
                            return;
                        }
                        // The larger touch area forwards to the checkbox, so both run the one
                        // handler below. The lock is checked again inside that handler.
                        helper.getView(R.id.cb_app_header_check).performClick();
                    }
                });
                helper.getView(R.id.cb_app_header_check).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        if (ScanGarbageDetailFragment.clickLocked) {
                            return;
                        }
                        // The header's new checked state decides the direction for every app below
                        // it. Only apps whose allChecked differs from it are changed, so already
                        // matching apps are not counted twice.
                        info.setChecked(!info.isChecked());

                        if (info.getSubItems() != null && info.getSubItems().size() > 0) {

                            for (OneLevelGarbageInfo data1 : info.getSubItems()) {
                                if (data1.isAllChecked() != info.isChecked()) {
                                    data1.setAllChecked(info.isChecked());
                                    if (info.isChecked()) {

                                        // Only the unselected remainder is added. Example: an app
                                        // with total 300 and 100 already selected adds 200 to the
                                        // fragment total and to the header, and its selectSize
                                        // becomes 300.
                                        ScanGarbageDetailFragment.totalSelectedSize += data1.getTotalSize() - data1.getSelectSize();
                                        info.setSelectSize(info.getSelectSize() + data1.getTotalSize() - data1.getSelectSize());
                                        data1.setSelectSize(data1.getTotalSize());
                                        if (data1.getSubGarbages() != null && data1.getSubGarbages().size() > 0) {
                                            for (GarbageItem temp : data1.getSubGarbages()) {
                                                temp.setChecked(true);
                                            }
                                        }
                                    } else {
                                        // Unchecking clears selectSize on both the header and the
                                        // app and unticks every single item below the app.
                                        ScanGarbageDetailFragment.totalSelectedSize -= data1.getTotalSize();
                                        info.setSelectSize(0);
                                        data1.setSelectSize(0);
                                        if (data1.getSubGarbages() != null && data1.getSubGarbages().size() > 0) {
                                            for (GarbageItem temp : data1.getSubGarbages()) {
                                                temp.setChecked(false);
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // A header with no sub items can only be toggled as a whole. Only the
                            // title matching this literal moves its full size into or out of the
                            // selection; other childless headers change only their checked flag.
                            String title = info.getTitle();
                            if (title.equals("其他东东")) {
                                if (info.isChecked()) {
                                    info.setSelectSize(info.getSize());
                                    ScanGarbageDetailFragment.totalSelectedSize += info.getSize();
                                } else {
                                    info.setSelectSize(0);
                                    ScanGarbageDetailFragment.totalSelectedSize -= info.getSize();
                                }
                            }
                        }
                        // Listeners are told after the sizes change, so they read the updated
                        // ScanGarbageDetailFragment.totalSelectedSize.
                        if (clickListener != null) {
                            clickListener.click(0);
                        }
                        // A failure while refreshing is logged and swallowed, so
                        // garbageSizeListener is still called afterwards.
                        try {
                            notifyDataSetChanged();
                        } catch (Throwable throwable) {
                            Log.e("jms", "notifyDataSetChanged()==" + throwable.getMessage());
                        }

                        if (garbageSizeListener != null) {
                            Log.e("jms", "onClick ,garbageSizeChanged1=" + ScanGarbageDetailFragment.totalSelectedSize);
                            garbageSizeListener.garbageSizeChanged(ScanGarbageDetailFragment.totalSelectedSize);
                        }
                    }
                });
                break;
            case ITEM_TYPE_MIDDLE:
                final OneLevelGarbageInfo appItem = (OneLevelGarbageInfo) item;


                // allChecked is recomputed from the sizes on every bind, so it reflects changes
                // made by single-item toggles. Example: total 500 and select 500 gives true;
                // select 499 gives false.
                if (appItem.getTotalSize() == appItem.getSelectSize()) {
                    appItem.setAllChecked(true);
                } else {
                    appItem.setAllChecked(false);
                }

                helper.setText(R.id.tv_appname, appItem.getAppGarbageName())
                        .setText(R.id.tv_trash_size, AppContextHolder.formetFileSize(appItem.getTotalSize(), false))
                        .setTextColor(R.id.tv_trash_size, appItem.isAllChecked() ? 0xff333333 : 0xffcccccc)
                        .setChecked(R.id.cb_app_check, appItem.isAllChecked());

                // 展示图标，取不到时用占位图
                if (appItem.getGarbageType() == GarbageType.TYPE_APK) {
                    // For package files the icon comes from the file at the catalog path; if none
                    // can be read, a placeholder is shown.
                    Drawable alternativeDrawable = CleanFileUtils.getApkIconFromPath(context, appItem.getGarbageCatalog());
                    if (alternativeDrawable != null) {
                        helper.setImageDrawable(R.id.iv_trash_appicon, alternativeDrawable);
                    } else {
                        helper.setImageResource(R.id.iv_trash_appicon, R.drawable.mobile_delete_select);
                    }
                } else if (appItem.getGarbageType() == GarbageType.TYPE_AD) {
                    helper.setImageResource(R.id.iv_trash_appicon, R.drawable.mobile_clean_garbage_type_ad);
                } else {
                    // Other types look up the icon of the installed package by name and fall back
                    // to the same placeholder.
                    Drawable appIcon = CleanFileUtils.getAppIconFromPackageName(context, appItem.getAppPackageName());

                    if (appIcon != null) {
                        helper.setImageDrawable(R.id.iv_trash_appicon, appIcon);
                    } else {
                        helper.setImageResource(R.id.iv_trash_appicon, R.drawable.mobile_delete_select);
                    }
                }

                switch (checkboxStyle) {
                    case 1:
                        helper.setBackgroundRes(R.id.cb_app_check, R.drawable.dp_mobile_clean_checkbox);
                        break;
                    case 2:
                        helper.setBackgroundRes(R.id.cb_app_check, R.drawable.mobile_clean_checkbox_warning);
                        break;
                    case 3:
                        helper.setBackgroundRes(R.id.cb_app_check, R.drawable.mobile_clean_checkbox_danger);
                        break;
                    default:
                        helper.setBackgroundRes(R.id.cb_app_check, R.drawable.dp_mobile_clean_checkbox);
                }

                helper.itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        int adapterPosition = helper.getAdapterPosition();
                        if (adapterPosition == -1) {
                            return;
                        }

                        // A row with single items expands or collapses. Otherwise the row itself
                        // is the cleanup target and opens the dialog.
                        if (appItem.getSubItems() != null && appItem.getSubGarbages().size() > 0) {
                            if (appItem.isExpanded()) {
                                collapse(adapterPosition, false);
                            } else {
                                expand(adapterPosition, false);
                            }
                        } else {
                            // Recorded before the dialog opens because clean later removes the row
                            // at this position.
                            currentPosition = adapterPosition;
                            // The dialog is created once and reused. The adapter registers itself
                            // as the callback, so confirming in the dialog calls clean and
                            // skimFolder here.
                            if (dialog == null) {
                                dialog = new ClearDialog(context);

                                dialog.setCallbacklistener(GarbageScanAdapter.this);
                            }
                            if (permissionChecker == null) {
                                permissionChecker = new PermissionHelper2(context);
                            }
                            // Without storage permission nothing is shown, and the click has no
                            // visible effect apart from updating currentPosition.
                            if (permissionChecker.hasStoragePermission()) {
                                dialog.show(appItem);
                            }

                        }
                    }
                });

                helper.getView(R.id.rlt_checkbxoarea).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        helper.getView(R.id.cb_app_check).performClick();
                    }
                });

                helper.getView(R.id.cb_app_check).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Toggling an app moves its whole total size. The direction comes from the
                        // new allChecked value, not from how much was selected before.
                        appItem.setAllChecked(!appItem.isAllChecked());
                        try {
                            // The header is found through the parent position of this row. Any
                            // exception here is swallowed, and the listeners below still run.
                            GarbageHeaderItem headerItem = (GarbageHeaderItem) data.get(getParentPosition(item));
                            if (appItem.isAllChecked()) {
                                // Example: checking an app of 200 under a header with selectSize
                                // 600 raises the header to 800 and adds 200 to the fragment total.
                                ScanGarbageDetailFragment.totalSelectedSize = ScanGarbageDetailFragment.totalSelectedSize + appItem.getTotalSize();
                                headerItem.setSelectSize(headerItem.getSelectSize() + appItem.getTotalSize());
                                appItem.setSelectSize(appItem.getTotalSize());
                            } else {
                                appItem.setSelectSize(0);
                                headerItem.setSelectSize(headerItem.getSelectSize() - appItem.getTotalSize());
                                ScanGarbageDetailFragment.totalSelectedSize = ScanGarbageDetailFragment.totalSelectedSize - appItem.getTotalSize();
                            }
                            if (appItem.getSubGarbages() != null && appItem.getSubGarbages().size() > 0) {
                                for (GarbageItem temp : appItem.getSubGarbages()) {
                                    temp.setChecked(appItem.isAllChecked());
                                }
                            }
                            // The header is ticked only when its selected size equals its full
                            // size. Example: size 800 and select 800 ticks it; 600 leaves it
                            // unticked.
                            if (headerItem.getSize() == headerItem.getSelectSize()) {
                                headerItem.setChecked(true);
                            } else {
                                headerItem.setChecked(false);
                            }
                        } catch (Exception e) {
                        }
                        if (clickListener != null) {
                            clickListener.click(0);
                        }
                        try {
                            notifyDataSetChanged();
                        } catch (Throwable throwable) {
                            Log.e("jms", "notifyDataSetChanged()==" + throwable.getMessage());
                        }
                        if (garbageSizeListener != null) {
                            Log.e("jms", "onClick ,garbageSizeChanged2=" + ScanGarbageDetailFragment.totalSelectedSize);
                            garbageSizeListener.garbageSizeChanged(ScanGarbageDetailFragment.totalSelectedSize);
                        }
                    }
                });
                break;
            case ITEM_TYPE_SMALL:
                // Single items bind their name, size and checked state. The text colour follows
                // the checked state, as for app rows.
                final GarbageItem secondlevelGarbageInfo = (GarbageItem) item;
                helper.setText(R.id.tv_garbname, secondlevelGarbageInfo.getGarbageName())
                        .setText(R.id.tv_garb_size, AppContextHolder.formetFileSize(secondlevelGarbageInfo.getGarbageSize(), false))
                        .setTextColor(R.id.tv_garb_size, secondlevelGarbageInfo.isChecked() ? 0xff333333 : 0xffcccccc)
                        .setChecked(R.id.cb_app_check, secondlevelGarbageInfo.isChecked());

                helper.getView(R.id.rlt_checkbxoarea).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        helper.getView(R.id.cb_app_check).performClick();
                    }
                });
                // An item with a package name gets no reachable checkbox: the area is hidden, so
                // it can still be opened through the dialog but not ticked from the list.
                if (!TextUtils.isEmpty(secondlevelGarbageInfo.getPackageName())) {
                    helper.getView(R.id.rlt_checkbxoarea).setVisibility(View.INVISIBLE);
                    helper.setImageDrawable(R.id.iv_garbageicon, context.getResources().getDrawable(R.drawable.mobile_delete_select));
                } else {
                    helper.getView(R.id.rlt_checkbxoarea).setVisibility(View.VISIBLE);
                    helper.setImageResource(R.id.iv_garbageicon, R.drawable.rubbish_clear_item_cache);
                }
                // 点击整个item弹出dialog
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Uses the layout position, unlike the app row, and does no -1 check or
                        // permission check before showing the dialog.
                        currentPosition = helper.getLayoutPosition();
                        if (dialog == null) {
                            dialog = new ClearDialog(context);

                            dialog.setCallbacklistener(GarbageScanAdapter.this);
                        }
                        dialog.show(secondlevelGarbageInfo);
                    }
                });

                helper.getView(R.id.cb_app_check).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // The item is flipped first, and the new state decides whether its size is
                        // added to or subtracted from all three totals.
                        secondlevelGarbageInfo.setChecked(!secondlevelGarbageInfo.isChecked());
                        // Walks up two levels: item to app through getParentPosition, then app to
                        // header, both read from data.
                        int parentPosition = getParentPosition(item);
                        try {
                            OneLevelGarbageInfo summaryGarbageInfo = (OneLevelGarbageInfo) data.get(parentPosition);
                            //获取上一层
                            int parentPosition1 = getParentPosition(summaryGarbageInfo);
                            GarbageHeaderItem headerItem = (GarbageHeaderItem) data.get(parentPosition1);

                            if (secondlevelGarbageInfo.isChecked()) {
                                // Example: ticking an item of 40 adds 40 to the fragment total, to
                                // the app's selectSize and to the header's selectSize.
                                ScanGarbageDetailFragment.totalSelectedSize += secondlevelGarbageInfo.getGarbageSize();
                                summaryGarbageInfo.setSelectSize(summaryGarbageInfo.getSelectSize() + secondlevelGarbageInfo.getGarbageSize());
                                headerItem.setSelectSize(headerItem.getSelectSize() + secondlevelGarbageInfo.getGarbageSize());

                            } else {
                                ScanGarbageDetailFragment.totalSelectedSize -= secondlevelGarbageInfo.getGarbageSize();
                                summaryGarbageInfo.setSelectSize(summaryGarbageInfo.getSelectSize() - secondlevelGarbageInfo.getGarbageSize());
                                headerItem.setSelectSize(headerItem.getSelectSize() - secondlevelGarbageInfo.getGarbageSize());
                            }

                        } catch (Exception e) {
                        }

                        if (clickListener != null) {
                            clickListener.click(0);
                        }
                        try {
                            notifyDataSetChanged();
                        } catch (Throwable throwable) {
                            Log.e("jms", "notifyDataSetChanged()==" + throwable.getMessage());
                        }

                        if (garbageSizeListener != null) {
                            Log.e("jms", "onClick ,garbageSizeChanged3=" + ScanGarbageDetailFragment.totalSelectedSize);
                            garbageSizeListener.garbageSizeChanged(ScanGarbageDetailFragment.totalSelectedSize);
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Calls jumpToFinish only when a listener has been set; with none set, nothing happens.
     */
    public final void finishCleaning() {
        if (mobileCleanListener != null) {
            mobileCleanListener.jumpToFinish();
        }
    }

    @Override
    public void clean(Object info) {
        try {
            if (info instanceof OneLevelGarbageInfo) {
                OneLevelGarbageInfo appItem = (OneLevelGarbageInfo) info;
                int position = currentPosition;
                // A result of -1 means no parent header was found. The list and sizes are then
                // left unchanged, but cleanOne below still deletes the target.
                int parent = getParentPosition(appItem);

                if (parent != -1) {
                    GarbageHeaderItem firstlevelItem = (GarbageHeaderItem) getData().get(parent);

                    // Only a fully selected app takes its size out of the selection total; the
                    // overall totalSize always loses it.
                    if (appItem.isAllChecked()) {
                        ScanGarbageDetailFragment.totalSelectedSize = ScanGarbageDetailFragment.totalSelectedSize
                                - appItem.getTotalSize();
                    }
                    ScanGarbageDetailFragment.totalSize = ScanGarbageDetailFragment.totalSize
                            - appItem.getTotalSize();
                    //数字更新
                    if (firstlevelItem.isChecked()) {
                        // A checked header is treated as fully selected, so its selection becomes
                        // its size minus this app. Example: size 1000 and app 200 gives 800.
                        firstlevelItem.setSelectSize(firstlevelItem.getSize() - appItem.getTotalSize());
                    } else if (appItem.isAllChecked()) {
                        firstlevelItem.setSelectSize(firstlevelItem.getSelectSize() - appItem.getTotalSize());
                    }

                    // The header's size drops by the app's total whatever its selection state,
                    // keeping size and selectSize on the same basis for the checked test in
                    // convert.
                    firstlevelItem.setSize(firstlevelItem.getSize() - appItem.getTotalSize());

                    // The child is removed before the parent. The parent comes earlier in the
                    // list, so its index stays valid. The check after it expects remove to also
                    // drop the row from the parent's sub items.
                    remove(position);
                    if (firstlevelItem.getSubItems() == null || firstlevelItem.getSubItems().size() == 0) {
                        remove(parent);
                    }

                }
            } else if (info instanceof GarbageItem) {
                GarbageItem item = (GarbageItem) info;
                int position = currentPosition;
                int summaryParent = getParentPosition(item);
                // Both parent lookups run before any removal, so their indices refer to the list
                // as it was before this cleanup.
                OneLevelGarbageInfo summaryGarbageInfo = (OneLevelGarbageInfo) getData().get(summaryParent);

                int levelParent = getParentPosition(summaryGarbageInfo);
                GarbageHeaderItem levelInfo = (GarbageHeaderItem) getData().get(levelParent);

                // An unchecked item was never counted in the selection, so only totalSize and the
                // parents' sizes drop for it.
                if (item.isChecked()) {

                    ScanGarbageDetailFragment.totalSelectedSize = ScanGarbageDetailFragment.totalSelectedSize
                            - item.getGarbageSize();
                }
                ScanGarbageDetailFragment.totalSize = ScanGarbageDetailFragment.totalSize
                        - item.getGarbageSize();
                //数字更新
                if (item.isChecked()) {
                    levelInfo.setSelectSize(levelInfo.getSelectSize() - item.getGarbageSize());
                }

                levelInfo.setSize(levelInfo.getSize() - item.getGarbageSize());

                if (item.isChecked()) {
                    summaryGarbageInfo.setSelectSize(summaryGarbageInfo.getSelectSize() - item.getGarbageSize());
                }
                summaryGarbageInfo.setTotalSize(summaryGarbageInfo.getTotalSize() - item.getGarbageSize());

                // Rows are removed deepest first (item, then app, then header). Each parent comes
                // before its child, so the stored parent indices still point at the right rows.
                remove(position);
                if (summaryGarbageInfo.getSubItems() == null || summaryGarbageInfo.getSubItems().size() == 0) {
                    remove(summaryParent);
                }

                if (levelInfo.getSubItems() == null || levelInfo.getSubItems().size() == 0) {
                    remove(levelParent);
                }
            }

        } catch (Exception e) {
        }

        // Runs even when the list update above threw, because that exception is swallowed, so
        // deletion does not depend on the list bookkeeping succeeding.
        cleanOne(info);

        // Refreshes every row so headers and apps redraw their new sizes and checkbox states
        // before the listeners read the totals.
        notifyDataSetChanged();

        if (clickListener != null) {
            clickListener.click(0);
        }

        if (garbageSizeListener != null) {
            Log.e("jms", "onclean ,garbageSizeChanged3=" + ScanGarbageDetailFragment.totalSelectedSize);
            garbageSizeListener.garbageSizeChanged(ScanGarbageDetailFragment.totalSelectedSize);
        }
    }

    public void cleanOne(Object info) {
        // Chooses a deletion method by garbage type: stop the process for memory, delete the
        // catalog path for package files, otherwise run the media-store sweep.
        if (info instanceof OneLevelGarbageInfo) {
            OneLevelGarbageInfo garbageInfo = (OneLevelGarbageInfo) info;
            if (garbageInfo.getGarbageType() == GarbageType.TYPE_MEMORY) {//内存东东
                // For memory entries the package's processes are stopped, and System.gc only asks
                // the runtime for a collection.
                killProcess(garbageInfo.getAppPackageName());
                System.gc();
            } else if (garbageInfo.getGarbageType() == GarbageType.TYPE_APK
                    || garbageInfo.getGarbageType() == GarbageType.TYPE_APK_INSTALLED//安装包--已安装
                    || garbageInfo.getGarbageType() == GarbageType.TYPE_APK_UNINSTALLED//安装包--未安装
                    ) {
                // Package-file types delete everything at the catalog path.
                CleanFileUtils.deleteAllForAndroid11(garbageInfo.getGarbageCatalog(), true);
            } else {
                // All remaining app-level types go to the same media-store sweep.
                cleanSystemOtherGarbage(garbageInfo);
            }
        } else if (info instanceof GarbageItem) {
            GarbageItem secondlevelGarbageInfo = (GarbageItem) info;
            try {
                CleanFileUtils.deleteAllForAndroid11(secondlevelGarbageInfo.getFilecatalog(), true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Cleaning ends only when no header has any sub items left. A header without children does
        // not keep the list alive.
        if (data == null || data.size() == 0) {
            finishCleaning();
        } else {
            // 仍有分类含子项时不结束
            for (MultiItemEntity item : data) {
                if (item instanceof GarbageHeaderItem) {
                    GarbageHeaderItem headerItem = (GarbageHeaderItem) item;

                    if (headerItem.getSubItems() != null && headerItem.getSubItems().size() > 0) {
                        return;
                    }
                }
            }
            finishCleaning();
        }
    }

    /**
     * Submits one media-store sweep to TaskExecutor. The query does not use garbageInfo, so every
     * type routed here runs the same sweep. Any exception from submitting the task is swallowed.
     */
    public void cleanSystemOtherGarbage(OneLevelGarbageInfo garbageInfo) {
        try {
            TaskExecutor.executeNormalTask(new Runnable() {
                @Override
                public void run() {
                    Uri contentUri = MediaStore.Files.getContentUri("external");
                    ContentResolver contentResolver = App.getInstance().getContentResolver();
                    String[] projection = {MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.SIZE};
                    // Matches external file rows whose path contains either listed fragment, or
                    // whose path compares equal to zero.
                    String selection = MediaStore.Files.FileColumns.DATA + " like '%cache%'" +
                            " or " + MediaStore.Files.FileColumns.DATA + " like '%.thumbnails%' " +
                            "or " + MediaStore.Files.FileColumns.DATA + " == 0 ";
                    Cursor cursor = contentResolver.query(contentUri, projection, selection, null, null);
                    try {
                    String whereClause = null;
                    String whereArg = null;
                    // moveToFirst returning false (no matching rows) skips the loop, and the
                    // cursor is still closed in the finally block.
                    if ((cursor != null) && (cursor.moveToFirst())) {
                        do {
                            String name = cursor.getString(0);
                            File filt = new File(name);
                            whereClause = MediaStore.Files.FileColumns.DATA + "=?";
                            whereArg = name;
                            // The media-store row is deleted before the file itself, matching by
                            // exact path through a bound argument.
                            contentResolver.delete(contentUri, whereClause, new String[]{whereArg});
                            // Directories have their contents cleaned through
                            // CleanFileUtils.cleanDirectory; an IOException is printed and the
                            // loop continues with the next row.
                            if (filt.isDirectory()) {
                                try {
                                    CleanFileUtils.cleanDirectory(filt);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // When a plain delete leaves the file in place and its path
                                // contains the literal card name, deletion is retried through a
                                // stored tree URI.
                                filt.delete();
                                if (filt.exists()) {
                                    if (filt.getPath().contains("sdcard1")) {
                                        // Without a stored URI under this key, the file is simply
                                        // left in place.
                                        String clean_sd_uri = PreferenceStore.getInstance().getString("clean_sd_uri");
                                        if (!TextUtils.isEmpty(clean_sd_uri)) {

                                            SdCardFileDeleter.deleteFiles(filt, Uri.parse(clean_sd_uri), App.getInstance());
                                        }
                                    }
                                }
                            }
                        } while (cursor.moveToNext());
                    }
                    } finally {
                    // Closing in finally releases the cursor even if a delete or file operation
                    // inside the loop throws.
                    if (cursor != null) {
                        cursor.close();
                    }
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    public void setClickListener(GarbageClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The listener receives the fragment's selected total after every toggle and every clean.
     */
    public void setOnGarbageSizeChangedListener(GarbageSizeListener garbageSizeListener) {
        this.garbageSizeListener = garbageSizeListener;
    }

    public void setOnMobileCleanListener(MobileCleanListener mobileCleanListener) {
        this.mobileCleanListener = mobileCleanListener;
    }

    /**
     * Implemented by the screen that should follow once the list has no headers with children
     * left.
     */
    public interface MobileCleanListener {
        void jumpToFinish();
    }

    @Override
    public void skimFolder(GarbageItem item) {
        // From API level 30 on, a catalog path containing the external storage documents authority
        // is not opened at all.
        if (Build.VERSION.SDK_INT >= 30 && item.getFilecatalog().contains("com.android.externalstorage.documents")) {
            return;
        }
        Intent intent = new Intent(context, FileBrowseActivity.class);
        intent.putExtra("filePath", item.getFilecatalog());
        intent.putExtra("title", item.getGarbageName());
        context.startActivity(intent);
    }

    /**
     * Stops a package in two steps: killBackgroundProcesses, then forceStopPackage found by
     * reflection. Any exception, including a missing method or denied permission, is swallowed
     * without logging.
     */
    public static void killProcess(String pkgName) {
        try {
            ActivityManager activityManager = (ActivityManager) App.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
            activityManager.killBackgroundProcesses(pkgName);
            // forceStopPackage is looked up by name at runtime; if the lookup fails, the first
            // call has already run.
            Method method = Class.forName("android.app.ActivityManager").getMethod("forceStopPackage", String.class);
            method.invoke(activityManager, pkgName);
        } catch (Exception e) {
        }
    }

    /**
     * Chooses the checkbox style from a total size with a fixed threshold. Example: 250000000
     * gives style 1 and 300000000 gives style 3. All rows are then redrawn.
     */
    public void updateLevel(long fileSize) {
        if (fileSize <= 250000000L) {
            checkboxStyle = 1;
        } else {
            checkboxStyle = 3;
        }
        notifyDataSetChanged();
    }

    /**
     * Receives the fragment's selected total after each change made through this adapter.
     */
    public interface GarbageSizeListener {
        void garbageSizeChanged(long size);
    }

}
