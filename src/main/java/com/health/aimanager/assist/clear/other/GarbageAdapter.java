/*
 * Binds a three-level expandable list of cleanup scan results and deletes the entries the user
 * picks. convert() binds each row by its view type and sets listeners that expand or collapse
 * rows, flip check states, and push byte deltas through the header, group and item levels and into
 * the static GarbageCleanDetailActivity.garbageSelectSize. A selection change is followed by
 * clickListener.click(0), notifyDataSetChanged and a garbageSizeChanged report. Tapping a
 * childless group or an item opens a shared ClearDialog that calls back into clean(). clean()
 * fixes the sizes and removes rows, then cleanOne deletes files or stops processes and reports
 * completion once no header has groups left. updateLevel sets checkboxLevel, which picks the
 * checkbox background on the next bind.
 */
package com.health.aimanager.assist.clear.other;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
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
 * 清理垃圾
 */
public class GarbageAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements ClearDialog.ClearCallback {

    /**
     * The three view types nest as header, then OneLevelGarbageInfo group, then GarbageItem row.
     * convert() casts each item to its type's class, so an item must carry the view type of the
     * class it really is.
     */
    public final static int ITEM_TYPE_HEADER = 0;
    public final static int ITEM_TYPE_APP_LARGE = 1;
    public final static int ITEM_TYPE_APP = 2;

    /**
     * Called with click(0) after every checkbox change and after each clean, before or after the
     * redraw as each handler orders it.
     */
    public GarbageClickListener clickListener;
    public long pendingSize = 0;
    public Context context;
    /**
     * The same list handed to the base adapter. The checkbox handlers index it with positions from
     * getParentPosition, so it must stay the adapter's live data.
     */
    public List<MultiItemEntity> dataList;
    /**
     * Set when a dialog is opened from a row. clean() removes exactly this position, so it must
     * still point at that row when the dialog calls back.
     */
    public int clickedPosition = 0;
    /**
     * Created on first use and then reused for every row, with this adapter as its callback
     * target.
     */
    public ClearDialog scanResultDialog;
    /**
     * Created on first use; gates the dialog for group rows only.
     */
    public PermissionHelper2 storagePermissionHelper;

    /**
     * Each view type gets its own layout. convert() looks up view ids per type, so a layout must
     * contain the ids its branch uses.
     */
    public GarbageAdapter(Context context, List<MultiItemEntity> list) {
        super(list);
        this.context = context;
        this.dataList = list;
        addItemType(ITEM_TYPE_HEADER, R.layout.dp_item_scangarbage_large);
        addItemType(ITEM_TYPE_APP_LARGE, R.layout.dp_item_scangarbage_middle);
        addItemType(ITEM_TYPE_APP, R.layout.dp_item_scangarbage_small);
    }

    /**
     * Static, so it works from the App singleton rather than the adapter's context. Any failure in
     * either step, including the reflective lookup, is swallowed and the caller gets no signal.
     */
    public static void killProcess(String packageName) {
        try {
            ActivityManager mActivityManager = (ActivityManager) App.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
            mActivityManager.killBackgroundProcesses(packageName);
            // forceStopPackage is a hidden API, so it is reached by reflection
            Class<?> activityManagerClass = Class.forName("android.app.ActivityManager");
            Method forceStopPackage = activityManagerClass.getMethod("forceStopPackage", String.class);
            forceStopPackage.invoke(mActivityManager, packageName);
        } catch (Exception e) {

        }
    }

    /**
     * Notified through notifyMobileCleanFinished when cleanOne finds nothing left to clean.
     */
    public interface MobileCleanListener {
        void jumpToFinish();
    }

    public MobileCleanListener mobileCleanListener;

    public void setOnMobileCleanListener(MobileCleanListener listener) {
        this.mobileCleanListener = listener;
    }

    /**
     * Does nothing when no listener is set.
     */
    public final void notifyMobileCleanFinished() {
        if (mobileCleanListener != null) {
            mobileCleanListener.jumpToFinish();
        }
    }

    /**
     * Receives the shared static selected total, not a per-row value.
     */
    public interface GarbageSizeChangedListener {
        void garbageSizeChanged(long checkedSize);
    }

    public GarbageSizeChangedListener garbageSizeListener;

    public void setOnGarbageSizeChangedListener(GarbageSizeChangedListener listener) {
        this.garbageSizeListener = listener;
    }

    @Override
    public void convert(final BaseViewHolder helper, final MultiItemEntity item) {
        // Branches on the holder's view type. Each branch casts the item to the class that type
        // expects, then binds views and installs fresh listeners, because holders are recycled
        // across rows.
        switch (helper.getItemViewType()) {
            case ITEM_TYPE_HEADER:
                final GarbageHeaderItem info = (GarbageHeaderItem) item;
                // A null item cast to the header class stays null, and the row is left unbound.
                if (info == null) {
                    return;
                } else {
                    // A null title is replaced too, because the switch on the title below would
                    // throw a NullPointerException on null.
                    if (TextUtils.isEmpty(info.getTitle())) {
                        info.setTitle("");
                    }
                    helper.setText(R.id.tv_header_name, info.getTitle())
                            .setVisible(R.id.pb_clean_scangarbage, info.isLoading())
                            .setChecked(R.id.cb_app_header_check, info.isChecked())
                            .setImageResource(R.id.iv_rubbish_detail_item_left_icon, info.isExpanded() ? R.drawable.rubbish_clear_item_cache_qz : R.drawable.rubbish_clear_item_cache);
                    // Exact-match titles get a different display label. Any other title keeps the
                    // text set just above.
                    switch (info.getTitle()) {
                        case "内存东东":
                            helper.setText(R.id.tv_header_name, info.getTitle());
                            break;
                        case "广告东东":
                            helper.setText(R.id.tv_header_name, "广告插件东东");
                            break;
                        case "安装包":
                            helper.setText(R.id.tv_header_name, "无用" + info.getTitle());
                            break;
                        case "卸载残留":
                            helper.setText(R.id.tv_header_name, "APP" + info.getTitle() + "东东");
                            break;
                        case "缓存东东":
                            helper.setText(R.id.tv_header_name, "系统盘" + info.getTitle());
                            break;
                        case "其他东东":
                            helper.setText(R.id.tv_header_name, "其他无用东东");
                            break;
                    }
                    // Level 1 and the default share one drawable, so the initial level 0 looks
                    // like level 1. Levels 2 and 3 switch to the warning and danger backgrounds.
                    switch (checkboxLevel) {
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
                    // A header with no size hides its checkbox area with INVISIBLE, so the row
                    // keeps its layout, and shows a fixed gray size text.
                    if (info.getSize() <= 0) {
                        helper.getView(R.id.rlt_checkbxoarea).setVisibility(View.INVISIBLE);
                        helper.setVisible(R.id.tv_trash_header_size, !info.isLoading())
                                .setTextColor(R.id.tv_trash_header_size, Color.LTGRAY)
                                .setText(R.id.tv_trash_header_size, "0 M");
                    } else {
                        // While the header is loading, both the size text and the checkbox area
                        // stay hidden.
                        helper.setVisible(R.id.tv_trash_header_size, !info.isLoading())
                                .setVisible(R.id.rlt_checkbxoarea, !info.isLoading());


                        // Any selected bytes force the checkbox on and dark text, which overrides
                        // the isChecked() value bound earlier. With nothing selected the box is
                        // forced off and the full size shows in gray.
                        if (info.getSelectSize() > 0) {
                            // The formatter used depends on whether the formatted number from
                            // FileSizeFormatter gives a decimal point.
                            if (FileSizeFormatter.formatFileSizeArray(info.getSelectSize())[0].contains(".")) {
                                helper.setText(R.id.tv_trash_header_size, "已选" + AppContextHolder.formetFileSize(info.getSelectSize(), false))
                                        .setChecked(R.id.cb_app_header_check, true).setTextColor(R.id.tv_trash_header_size, 0xFF333333);
                            } else {
                                helper.setText(R.id.tv_trash_header_size, "已选" + FileSizeFormatter.formatSize(info.getSelectSize()))
                                        .setChecked(R.id.cb_app_header_check, true).setTextColor(R.id.tv_trash_header_size, 0xFF333333);
                            }
                        } else {
                            helper.setText(R.id.tv_trash_header_size, AppContextHolder.formetFileSize(info.getSize(), false))
                                    .setChecked(R.id.cb_app_header_check, false).setTextColor(R.id.tv_trash_header_size, Color.LTGRAY);
                        }
                    }


                    // Reads the visibility set earlier in this bind. The field keeps the last
                    // drawable started from any header row, so the stop branch stops that
                    // drawable, not necessarily this row's.
                    if (helper.getView(R.id.pb_clean_scangarbage).getVisibility() == View.VISIBLE) {
                        ImageView img = (ImageView) helper.getView(R.id.pb_clean_scangarbage);
                        loadingAnimation = (AnimationDrawable) img.getDrawable();
                        loadingAnimation.start();
                    } else {
                        if (loadingAnimation != null) {
                            loadingAnimation.stop();
                        }

                    }

                    // Header clicks are ignored while a scan runs, or when the holder is not
                    // bound (position -1).
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (GarbageCleanDetailActivity.isScanning) {
                                return;
                            }
                            int position = helper.getAdapterPosition();
                            if (position < 0) {
                                return;
                            }

                            try {
                                // Expansion is keyed on the adapter position just read. An
                                // exception from expand or collapse is printed and the click has
                                // no effect.
                                if (info.isExpanded()) {
                                    collapse(position, false);
                                } else {
                                    expand(position, false);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    // Forwards to the checkbox with performClick, so tapping the area and tapping
                    // the box run one handler.
                    helper.getView(R.id.rlt_checkbxoarea).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (GarbageCleanDetailActivity.isScanning) {
                                return;
                            }
                            helper.getView(R.id.cb_app_header_check).performClick();
                        }
                    });

                    helper.getView(R.id.cb_app_header_check).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (GarbageCleanDetailActivity.isScanning) {
                                return;
                            }
                            // The header flag flips first. Each group then follows it, and groups
                            // already in the new state are skipped, so their bytes are not counted
                            // a second time.
                            info.setChecked(!info.isChecked());
                            if (info.getSubItems() != null && info.getSubItems().size() > 0) {
                                for (OneLevelGarbageInfo g : info.getSubItems()) {
                                    if (g.isAllChecked() == info.isChecked()) {
                                        continue;
                                    } else {
                                        g.setAllChecked(info.isChecked());
                                    }
                                    // Checking adds only each group's unselected remainder.
                                    // Example: a 10 MB group with 4 MB selected adds 6 MB to the
                                    // global and header totals, and its own selection becomes 10
                                    // MB.
                                    if (info.isChecked()) {
                                        GarbageCleanDetailActivity.garbageSelectSize += g.getTotalSize() - g.getSelectSize();
                                        info.setSelectSize(info.getSelectSize() + g.getTotalSize() - g.getSelectSize());
                                        g.setSelectSize(g.getTotalSize());
                                        if (g.getSubGarbages() != null && g.getSubGarbages().size() > 0) {
                                            for (GarbageItem gg : g.getSubGarbages()) {
                                                gg.setChecked(true);
                                            }
                                        }
                                    } else {
                                        // Only groups flagged all-checked get this far when
                                        // unchecking, so their whole total leaves the global sum.
                                        // The header's selected size is set straight to zero.
                                        GarbageCleanDetailActivity.garbageSelectSize -= g.getTotalSize();
                                        info.setSelectSize(0);
                                        g.setSelectSize(0);
                                        if (g.getSubGarbages() != null && g.getSubGarbages().size() > 0) {
                                            for (GarbageItem gg : g.getSubGarbages()) {
                                                gg.setChecked(false);
                                            }
                                        }
                                    }
                                }
                            } else {
                                // A header with no groups changes its selected size only for this
                                // one title. For any other childless header, only the checked flag
                                // flips.
                                if (info.getTitle().equals("其他东东")) {
                                    if (info.isChecked()) {
                                        info.setSelectSize(info.getSize());
                                        GarbageCleanDetailActivity.garbageSelectSize += info.getSize();
                                    } else {
                                        info.setSelectSize(0);
                                        GarbageCleanDetailActivity.garbageSelectSize -= info.getSize();
                                    }
                                }
                            }


                            // The order is listener, redraw, then the size report. The report
                            // reads the static total after every adjustment above.
                            if (clickListener != null) {
                                clickListener.click(0);
                            }
                            try {
                                // A failure while redrawing is logged, not thrown, so the size
                                // listener still runs.
                                notifyDataSetChanged();
                            } catch (Throwable ex) {
                                Log.e("jms", "notifyDataSetChanged()==" + ex.getMessage());
                            }
                            if (garbageSizeListener != null) {
                                Log.e("jms", "onClick ,garbageSizeChanged1=" + GarbageCleanDetailActivity.garbageSelectSize);
                                garbageSizeListener.garbageSizeChanged(GarbageCleanDetailActivity.garbageSelectSize);
                            }
                        }
                    });
                }


                break;
            case ITEM_TYPE_APP_LARGE:
                // Group row. The all-checked flag is recomputed from sizes on every bind, so it
                // matches selected bytes rather than the last click.
                final OneLevelGarbageInfo appInfo = (OneLevelGarbageInfo) item;
                // Example: total 5 MB with 5 MB selected binds as checked. Total 5 MB with 2 MB
                // selected binds as unchecked.
                if (appInfo.getTotalSize() == appInfo.getSelectSize()) {
                    appInfo.setAllChecked(true);
                } else {
                    appInfo.setAllChecked(false);
                }
                helper.setText(R.id.tv_appname, appInfo.getAppGarbageName()).
                        setText(R.id.tv_trash_size, AppContextHolder.formetFileSize(appInfo.getTotalSize(), false)).setTextColor(R.id.tv_trash_size, appInfo.isAllChecked() ? 0xFF333333 : Color.LTGRAY)
                        .setChecked(R.id.cb_app_check, appInfo.isAllChecked());


                // APK groups take their icon from the file at the catalog path, ad groups use a
                // fixed drawable, and the rest look up the package icon. A null lookup falls back
                // to a default drawable.
                if (appInfo.getGarbageType() == GarbageType.TYPE_APK) {
                    Drawable icon = CleanFileUtils.getApkIconFromPath(context, appInfo.getGarbageCatalog());
                    if (icon != null) {
                        helper.setImageDrawable(R.id.iv_trash_appicon, icon);
                    } else {
                        helper.setImageResource(R.id.iv_trash_appicon, R.drawable.mobile_delete_select);
                    }
                } else if (appInfo.getGarbageType() == GarbageType.TYPE_AD) {
                    helper.setImageResource(R.id.iv_trash_appicon, R.drawable.mobile_clean_garbage_type_ad);
                } else {
                    Drawable appicon = CleanFileUtils.getAppIconFromPackageName(context, appInfo.getAppPackageName());
                    if (appicon != null) {
                        helper.setImageDrawable(R.id.iv_trash_appicon, appicon);
                    } else {
                        helper.setImageResource(R.id.iv_trash_appicon, R.drawable.mobile_delete_select);
                    }
                }
                switch (checkboxLevel) {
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
                    public void onClick(View v) {
                        // -1 means the holder is no longer bound to a row, so the click is
                        // dropped.
                        int position = helper.getAdapterPosition();
                        if (position == -1) {
                            return;
                        }
                        // A group with sub-rows only expands or collapses. Otherwise the dialog
                        // opens for the group itself.
                        if (appInfo.getSubItems() != null && appInfo.getSubGarbages().size() > 0) {
                            if (appInfo.isExpanded()) {
                                collapse(position, false);
                            } else {
                                expand(position, false);
                            }
                        } else {
                            clickedPosition = position;
                            if (scanResultDialog == null) {
                                scanResultDialog = new ClearDialog(context);
                                scanResultDialog.setCallbacklistener(GarbageAdapter.this);
                            }


                            if (storagePermissionHelper == null) {
                                storagePermissionHelper = new PermissionHelper2(context);
                            }
                            // Without storage permission the click does nothing, and permission is
                            // not requested here.
                            if (storagePermissionHelper.hasStoragePermission()) {
                                scanResultDialog.show(appInfo);
                            }
                        }
                    }
                });
                helper.getView(R.id.rlt_checkbxoarea).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        helper.getView(R.id.cb_app_check).performClick();
                    }
                });
                helper.getView(R.id.cb_app_check).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The group flag flips, and the group's whole total moves in or out of the
                        // selection. Example: checking a 5 MB group adds 5 MB to the global and
                        // header sums and sets its selection to 5 MB.
                        appInfo.setAllChecked(!appInfo.isAllChecked());
                        try {
                            // The header is found by position in dataList. A failed lookup or cast
                            // lands in the empty catch and skips every size change, though the
                            // flag stays flipped.
                            int parentPosition = getParentPosition(item);
                            GarbageHeaderItem g = (GarbageHeaderItem) dataList.get(parentPosition);
                            if (appInfo.isAllChecked()) {
                                GarbageCleanDetailActivity.garbageSelectSize += appInfo.getTotalSize();
                                g.setSelectSize(g.getSelectSize() + appInfo.getTotalSize());
                                appInfo.setSelectSize(appInfo.getTotalSize());
                            } else {
                                appInfo.setSelectSize(0);
                                g.setSelectSize(g.getSelectSize() - appInfo.getTotalSize());
                                GarbageCleanDetailActivity.garbageSelectSize -= appInfo.getTotalSize();
                            }


                            // Child items take the group's new state, so their checkboxes match on
                            // the next bind.
                            if (appInfo.getSubGarbages() != null && appInfo.getSubGarbages().size() > 0) {
                                for (GarbageItem gg : appInfo.getSubGarbages()) {
                                    gg.setChecked(appInfo.isAllChecked());
                                }
                            }

                            // The header counts as checked only when its selected size equals its
                            // full size exactly.
                            if (g.getSize() == g.getSelectSize()) {
                                g.setChecked(true);
                            } else {
                                g.setChecked(false);
                            }
                        } catch (Exception e) {

                        }

                        if (clickListener != null) {
                            clickListener.click(0);
                        }
                        try {
                            notifyDataSetChanged();
                        } catch (Throwable ex) {
                            Log.e("jms", "notifyDataSetChanged()==" + ex.getMessage());
                        }
                        if (garbageSizeListener != null) {
                            Log.e("jms", "onClick ,garbageSizeChanged2=" + GarbageCleanDetailActivity.garbageSelectSize);
                            garbageSizeListener.garbageSizeChanged(GarbageCleanDetailActivity.garbageSelectSize);

                        }
                    }
                });
                break;
            case ITEM_TYPE_APP:
                // Item row. Its checkbox state comes straight from the item, with no recomputation
                // from sizes.
                final GarbageItem garbageItem = (GarbageItem) item;

                helper.setText(R.id.tv_garbname,
                        garbageItem.getGarbageName())
                        .setText(R.id.tv_garb_size, AppContextHolder.formetFileSize(garbageItem.getGarbageSize(), false))
                        .setTextColor(R.id.tv_garb_size, garbageItem.isChecked() ?  0xFF333333 : Color.LTGRAY)
                        .setChecked(R.id.cb_app_check, garbageItem.isChecked());


                helper.getView(R.id.rlt_checkbxoarea).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        helper.getView(R.id.cb_app_check).performClick();
                    }
                });
                // Rows that carry a package name get no checkbox and a fixed icon; a recycled row
                // gets both back for an item without one.
                if (!TextUtils.isEmpty(garbageItem.getPackageName())) {
                    helper.getView(R.id.rlt_checkbxoarea).setVisibility(View.INVISIBLE);
                    helper.setImageDrawable(R.id.iv_garbageicon,context.getResources().getDrawable(R.drawable.mobile_delete_select));

                } else {
                    helper.getView(R.id.rlt_checkbxoarea).setVisibility(View.VISIBLE);
                    helper.setImageResource(R.id.iv_garbageicon, R.drawable.rubbish_clear_item_cache);
                }
                // The layout position is stored for clean(). Unlike group rows, no storage
                // permission check comes before the dialog.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickedPosition = helper.getLayoutPosition();
                        if (scanResultDialog == null) {
                            scanResultDialog = new ClearDialog(context);
                            scanResultDialog.setCallbacklistener(GarbageAdapter.this);
                        }
                        scanResultDialog.show(garbageItem);

                    }
                });
                helper.getView(R.id.cb_app_check).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The item's size moves at three levels: the global sum, its group and its
                        // header. Example: checking a 2 MB item in a group with 3 MB selected,
                        // under a header with 7 MB selected, gives 5 MB and 9 MB.
                        garbageItem.setChecked(!garbageItem.isChecked());
                        int parentPosition = getParentPosition(item);
                        try {
                            // Two parent lookups walk up from item to group to header. A failure
                            // in either skips all three size updates.
                            OneLevelGarbageInfo g = (OneLevelGarbageInfo) dataList.get(parentPosition);
                            int grandParentPosition = getParentPosition(g);
                            GarbageHeaderItem gg = (GarbageHeaderItem) dataList.get(grandParentPosition);
                            if (garbageItem.isChecked()) {
                                GarbageCleanDetailActivity.garbageSelectSize += garbageItem.getGarbageSize();
                                g.setSelectSize(g.getSelectSize() + garbageItem.getGarbageSize());
                                gg.setSelectSize(gg.getSelectSize() + garbageItem.getGarbageSize());
                            } else {
                                GarbageCleanDetailActivity.garbageSelectSize -= garbageItem.getGarbageSize();
                                g.setSelectSize(g.getSelectSize() - garbageItem.getGarbageSize());
                                gg.setSelectSize(gg.getSelectSize() - garbageItem.getGarbageSize());
                            }
                        } catch (Exception e) {

                        }

                        if (clickListener != null) {
                            clickListener.click(0);
                        }
                        try {
                            notifyDataSetChanged();
                        } catch (Throwable ex) {
                            Log.e("jms", "notifyDataSetChanged()==" + ex.getMessage());
                        }
                        if (garbageSizeListener != null) {
                            Log.e("jms", "onClick ,garbageSizeChanged3=" + GarbageCleanDetailActivity.garbageSelectSize);
                            garbageSizeListener.garbageSizeChanged(GarbageCleanDetailActivity
                                    .garbageSelectSize);
                        }
                    }
                });
                break;
        }
    }

    public void setClickListener(GarbageClickListener listener) {
        this.clickListener = listener;

    }

    /**
     * Shared by every header row. Holds whichever loading drawable was started last.
     */
    public AnimationDrawable loadingAnimation;

    /**
     * Performs the actual cleanup for a group or an item, then checks whether anything is left to
     * clean.
     */
    public void cleanOne(Object object) {
        if (object instanceof OneLevelGarbageInfo) {
            OneLevelGarbageInfo garbageInfo = (OneLevelGarbageInfo) object;
            // Memory entries are handled by stopping the package's processes and requesting a
            // garbage collection; no files are deleted.
            if (garbageInfo.getGarbageType() == GarbageType.TYPE_MEMORY) {
                killProcess(garbageInfo.getAppPackageName());
                System.gc();
            } else if (garbageInfo.getGarbageType() == GarbageType.TYPE_APK || garbageInfo.getGarbageType() == GarbageType.TYPE_APK_INSTALLED || garbageInfo.getGarbageType() == GarbageType.TYPE_APK_UNINSTALLED) {
                // 这里可能是文件夹 所以需要递归删除
                CleanFileUtils.deleteAllForAndroid11(garbageInfo.getGarbageCatalog(), Boolean.TRUE);
            } else {
                // 如果是系统缓存 去删除多媒体
                cleanSystemOtherGarbage(garbageInfo);
            }
        } else if (object instanceof GarbageItem) {
            // An item deletes its own path. Failures are printed and the completion check still
            // runs.
            GarbageItem g = (GarbageItem) object;
            try {
                CleanFileUtils.deleteAllForAndroid11(g.getFilecatalog(), Boolean.TRUE);
            } catch (Exception s) {
                s.printStackTrace();
            }
        }
        // Cleaning counts as finished when the list is empty or when no header still has groups.
        // Headers without groups do not hold it open.
        if (dataList == null || dataList.size() == 0) {
            notifyMobileCleanFinished();
        } else {
            boolean allClear = true;
            for (MultiItemEntity o : dataList) {
                if (o instanceof GarbageHeaderItem) {
                    GarbageHeaderItem g = (GarbageHeaderItem) o;
                    if (g.getSubItems() != null && g.getSubItems().size() > 0) {
                        allClear = false;
                        break;
                    }
                }
            }
            if (allClear) {
                notifyMobileCleanFinished();
            }
        }
    }

    /**
     * Runs the MediaStore work on a TaskExecutor task, so this method returns before any file is
     * removed, and errors in submitting the task are swallowed.
     */
    public void cleanSystemOtherGarbage(final OneLevelGarbageInfo garbageInfo) {
        try {
            TaskExecutor.executeNormalTask(new Runnable() {
                @Override
                public void run() {
                    Uri uri = MediaStore.Files.getContentUri("external");
                    ContentResolver cr = App.getInstance().getContentResolver();
                    // Selects every external file whose path matches the cache or thumbnail
                    // patterns, reading its path and size columns.
                    Cursor cursor = cr.query(uri, new String[]{
                                    MediaStore.MediaColumns.DATA,//文件的地址位置
                                    MediaStore.Files.FileColumns.SIZE//文件大小
                            },
                            "_data like '%cache%' or _data like '%.thumbnails%' or _data == 0 ",
                            null,
                            null);
                    // A null cursor means the query could not run, and the task ends with nothing
                    // deleted.
                    if (cursor == null) {
                        return;
                    }
                    try {
                    if (cursor.moveToFirst()) {
                        do {
                            String location = cursor.getString(0);
                            File f = new File(location);
                            // The MediaStore row is deleted before the file itself, by exact path
                            // match.
                            cr.delete(uri, MediaStore.Files.FileColumns.DATA + "=?", new String[]{location});
                            // Directories are emptied through cleanDirectory. Plain files are
                            // deleted directly.
                            if (f.isDirectory()) {
                                try {
                                    CleanFileUtils.cleanDirectory(f);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                f.delete();
                                // When a plain delete leaves the file in place on a path
                                // containing that card name, it retries through a stored
                                // document-tree URI. It skips the retry when no URI is saved.
                                if (f.exists() && f.getPath().contains("sdcard1")) {
                                    String t = PreferenceStore.getInstance().getString("clean_sd_uri");
                                    if (!TextUtils.isEmpty(t)) {
                                        SdCardFileDeleter.deleteFiles(f, Uri.parse(t), App.getInstance());
                                    }
                                }
                            }

                        } while (cursor.moveToNext());
                    }
                    } finally {
                        // Closes the cursor even if a delete throws partway through the loop.
                        cursor.close();
                    }
                }
            });
        } catch (Exception e) {
        }
    }


    @Override
    public void clean(Object object) {

        try {
            if (object instanceof OneLevelGarbageInfo) {
                OneLevelGarbageInfo g = (OneLevelGarbageInfo) object;
                // The row removed is the one recorded when the dialog opened, not a fresh search
                // for the object.
                int newPosition = clickedPosition;
                int parentPosition = getParentPosition(g);
                // With no parent found, nothing in the list or the totals changes, but cleanOne
                // below still deletes.
                if (parentPosition != -1) {
                    GarbageHeaderItem gg = (GarbageHeaderItem) getData().get(parentPosition);
                    if (g.isAllChecked()) {
                        GarbageCleanDetailActivity.garbageSelectSize -= g.getTotalSize();
                    }
                    // The scan total drops by the full group size whether or not the group was
                    // selected.
                    GarbageCleanDetailActivity.scanTotalSize -= g.getTotalSize();
                    if (g.isAllChecked()) {
                        // Example: a header with 7 MB selected losing a selected 4 MB group keeps
                        // a selected size of 3 MB.
                        gg.setSelectSize(gg.getSelectSize() - g.getTotalSize());
                    }
                    gg.setSize(gg.getSize() - g.getTotalSize());
                    // The header's groups are checked after this removal, so the header row is
                    // removed too once it has no groups left.
                    remove(newPosition);
                    if (gg.getSubItems() == null || gg.getSubItems().size() == 0) {
                        remove(parentPosition);
                    }
                }
            } else if (object instanceof GarbageItem) {
                GarbageItem g = (GarbageItem) object;
                int newPosition = clickedPosition;
                // Both parent positions are looked up before any removal, because the lookups need
                // the item and its group still in the data.
                int parentPosition = getParentPosition(g);
                OneLevelGarbageInfo g2 = (OneLevelGarbageInfo) getData().get(parentPosition);
                int parentPosition1 = getParentPosition(g2);
                GarbageHeaderItem g3 = (GarbageHeaderItem) getData().get(parentPosition1);
                // Only a checked item takes its bytes out of the selection sums. The total sizes
                // shrink either way.
                if (g.isChecked()) {
                    GarbageCleanDetailActivity.garbageSelectSize -= g.getGarbageSize();
                    g3.setSelectSize(g3.getSelectSize() - g.getGarbageSize());
                    g2.setSelectSize(g2.getSelectSize() - g.getGarbageSize());
                }
                GarbageCleanDetailActivity.scanTotalSize -= g.getGarbageSize();
                g3.setSize(g3.getSize() - g.getGarbageSize());

                g2.setTotalSize(g2.getTotalSize() - g.getGarbageSize());

                // Removal runs item, then group, then header. Each parent sits above its children,
                // so every later position is lower and stays valid after the removals before it.
                remove(newPosition);
                if (g2.getSubItems() == null || g2.getSubItems().size() == 0) {
                    remove(parentPosition);
                }
                if (g3.getSubItems() == null || g3.getSubItems().size() == 0) {
                    remove(parentPosition1);
                }
            }
        } catch (Exception e1) {

        }


        // Runs even if the list update failed, so the files are deleted regardless.
        cleanOne(object);
        notifyDataSetChanged();
        if (clickListener != null) {
            clickListener.click(0);
        }
        if (garbageSizeListener != null) {
            Log.e("jms", "other onclean ,garbageSizeChanged3=" + GarbageCleanDetailActivity.garbageSelectSize);
            garbageSizeListener.garbageSizeChanged(GarbageCleanDetailActivity.garbageSelectSize);
        }
    }

    @Override
    public void skimFolder(GarbageItem item) {
        if (Build.VERSION.SDK_INT >= 30) {
            // On API 30 and above, a value containing the platform's external storage document
            // authority is a document reference rather than a plain path, and no browser is opened
            // for it.
            if (!item.getFilecatalog().contains("com.android.externalstorage.documents")) {
                Intent intent = new Intent(context, FileBrowseActivity.class);
                intent.putExtra("filePath", item.getFilecatalog());
                intent.putExtra("title", item.getGarbageName());
                context.startActivity(intent);
            }
        } else {
            Intent intent = new Intent(context, FileBrowseActivity.class);
            intent.putExtra("filePath", item.getFilecatalog());
            intent.putExtra("title", item.getGarbageName());
            context.startActivity(intent);
        }
    }

    /**
     * Starts at 0, which convert() handles through its default branch.
     */
    public int checkboxLevel = 0;

    /**
     * Example: 300000000 sets level 3, while 250000000 or less sets level 1, so this method never
     * picks level 2. The redraw rebinds every row with the new background.
     */
    public void updateLevel(long sumSize) {

        if (sumSize <= 250000000L) {
            checkboxLevel = 1;
        } else {
            checkboxLevel = 3;
        }
        notifyDataSetChanged();
    }

}
