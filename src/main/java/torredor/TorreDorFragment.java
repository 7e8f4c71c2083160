/*
 * Shows photo items scanned by the hosting activity in a four-column grid, where the user can
 * check them, filter them by age, delete the checked files or export them. The host, cast to
 * DiskScanHost, owns the visible and hidden photo lists and the checkedCount, checkedSize and
 * totalSize counters. loadData points photoItems and hiddenItems at those same host lists, so each
 * method here edits the host's lists and keeps its counters in step as items move between visible,
 * hidden and deleted. Age filtering runs in applyFilter, called directly for small lists or
 * through PhotoHandler for large ones, and updateState then redraws the header, select-all row and
 * delete button from the counters.
 */
package torredor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.health.aimanager.App;
import com.health.aimanager.iletter.R;
import com.health.aimanager.manager.filemanager.other.DiskScanHost;
import com.health.aimanager.manager.mainmanager.adapter.WxPhotoAdapter;
import com.health.aimanager.manager.mainmanager.fragment.BaseFragment;
import com.health.aimanager.manager.wxmanager.PhotoItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.clean2.AppContextHolder;
import app.clean2.CleanConstants;
import app.clean2.CleanFileUtils;
import app.clean2.PreferenceStore2;
import app.clean2.TaskExecutor;

import app.notify.ItemDeleteListener;
import app.notify.OnItemClickListener;

import app.clean.media.ExportDialog;
import app.clean.media.PhotoMenuDialog;

import app.uninstall.ConditionPopup;

import app.anim.DensityUtils;
import toast.ToastUtil;

import app.pellania.DeleteConfirmDialog2;
import app.pellania.DismissListener;

public class TorreDorFragment extends BaseFragment implements View.OnClickListener, DismissListener, OnItemClickListener, ItemDeleteListener {
    public View emptyView;
    public View footerView;
    /**
     * Starts at -1 until setFragmentTag is called; it is passed to the adapter in loadData and
     * picks the export dialog title, so it must be set before loadData and before the first
     * export.
     */
    public int fragment_tag = -1;
    public RelativeLayout filemanager_layout_document_9;
    public TextView filemanager_layoutid_document_textview_title_7;
    public RelativeLayout filemanager_layout_allfie_back_1;
    /**
     * Items currently shown in the grid; loadData replaces this empty list with the host's
     * photoList.
     */
    public List<PhotoItem> photoItems = new ArrayList<>();
    public RecyclerView filemanager_layoutid_disk_photo_recyclerview_7;
    public CheckBox filemanager_layout_uninstall_appmanager_checkbox_1;
    public LinearLayout filemanager_layout_uninstall_appmanager_1;
    public TextView filemanager_layoutid_disk_photo_checked_all_7;
    public Button filemanager_layoutid_disk_photo_photo_send2_7;
    public RelativeLayout filemanager_layoutid_disk_photo_album_send_7;
    public DiskScanHost photoStats;
    public DeleteConfirmDialog2 deleteDialog;
    public ExportDialog exportDialog;
    /**
     * Items left out by the current age filter; they still count toward totalSize in dismiss and
     * are merged back at the start of every applyFilter case.
     */
    public List<PhotoItem> hiddenItems = new ArrayList<>();
    /**
     * Staging list for checked items taken out of photoItems; startDelete and delete copy it and
     * clear it before the file work starts.
     */
    public List<PhotoItem> deletedItems = new ArrayList<>();
    public WxPhotoAdapter photoListAdapter;
    public PhotoHandler uiHandler;
    public ProgressDialog progressDialog;
    public RelativeLayout appmanager_head_title_layout_1;
    public Button appmanager_quick_clean_1;
    public TextView appmanager_button_text_1;
    public RelativeLayout appmanager_buttom_button_1;
    public TextView appmanager_select_condition_textview_1;
    public ConditionPopup filterPopup;
    public String selectedFilter;
    /**
     * The four filter labels are matched with equals in initFilterPopup, so they must stay
     * distinct; their padding is part of the match.
     */
    public String allFilterText = "   全部   ";
    public String weekFilterText = "  一周内  ";
    public String monthFilterText = " 一个月内 ";
    public String overMonthFilterText = "一个月以上";
    /**
     * Index order matters: the popup reports a position, and the label at that position selects
     * filter 0 to 3.
     */
    public ArrayList<String> filterOptions = new ArrayList<>();
    public ImageView appmanager_select_image_1;
    public LinearLayout appmanager_title_layout_1;
    public PhotoMenuDialog previewDialog;
    /**
     * Set when getContentViewId is called; lazyLoad reads it.
     */
    public boolean contentReady;
    public boolean dataLoaded = false;
    public String pictureLabel = "图片";
    public boolean pendingFlag = false;

    /**
     * Checks or unchecks every visible item and adjusts the host counters only for items whose
     * state actually changes, so repeated calls do not double count. Example: two items of 100 and
     * 200 bytes, the first already checked; selectAll(true) adds 1 to checkedCount and 200 to
     * checkedSize and leaves the first item alone. Hidden items are not touched.
     */
    public final void selectAll(boolean checked) {
        for (int i = 0; i < this.photoItems.size(); i++) {
            if (checked != this.photoItems.get(i).isChecked()) {
                if (checked) {
                    this.photoStats.checkedCount++;
                    this.photoStats.checkedSize = this.photoStats.checkedSize + this.photoItems.get(i).getSize();
                } else {
                    this.photoStats.checkedCount--;
                    this.photoStats.checkedSize = this.photoStats.checkedSize - this.photoItems.get(i).getSize();
                }
                this.photoItems.get(i).setChecked(checked);
            }
        }
        // The label shows the checked size only while it is positive; otherwise the delete button
        // is disabled.
        if (this.photoStats.checkedSize > 0) {
            this.appmanager_button_text_1.setText("删除 " + AppContextHolder.formetFileSize(this.photoStats.checkedSize, false));
            this.appmanager_quick_clean_1.setEnabled(true);
        } else {
            this.appmanager_button_text_1.setText("删除");
            this.appmanager_quick_clean_1.setEnabled(false);
        }
        if (this.filemanager_layoutid_disk_photo_recyclerview_7 != null && this.filemanager_layoutid_disk_photo_recyclerview_7.getAdapter() != null) {
            this.filemanager_layoutid_disk_photo_recyclerview_7.getAdapter().notifyDataSetChanged();
        }
    }

    // 0: all, 1: within a week, 2: within a month, 3: older than a month
    public final void applyFilter(int fragment_tag) {
        // Every case first moves all hidden items back into photoItems, then unchecks every
        // checked item and adds up their count and size, so no checked item survives a filter
        // change. A filter value outside 0 to 3 matches no case, leaves both lists unchanged and
        // subtracts nothing.
        long currentTime = System.currentTimeMillis();
        long sump = 0;
        long sum = 0;
        switch (fragment_tag) {
            case 0:
                this.photoItems.addAll(this.hiddenItems);
                this.hiddenItems.clear();
                for (int m = 0; m < this.photoItems.size(); m++) {
                    if (this.photoItems.get(m).isChecked()) {
                        this.photoItems.get(m).setChecked(false);
                        sump++;
                        sum = sum + this.photoItems.get(m).getSize();
                    }
                }
                break;
            case 1:
                this.photoItems.addAll(this.hiddenItems);
                this.hiddenItems.clear();
                for (int x = 0; x < this.photoItems.size(); x++) {
                    if (this.photoItems.get(x).isChecked()) {
                        this.photoItems.get(x).setChecked(false);
                        sump++;
                        sum = sum + this.photoItems.get(x).getSize();
                    }
                    // 604800000 ms is seven days. An item 8 days old (691200000 ms) is hidden; one
                    // exactly 7 days old stays.
                    if (currentTime - this.photoItems.get(x).getTime() > 604800000) {
                        this.hiddenItems.add(this.photoItems.get(x));
                        // After a removal the next item moves into slot x, so x is stepped back to
                        // avoid skipping it; the same pattern is used in every removal loop below.
                        this.photoItems.remove(x);
                        x--;
                    }
                }
                break;
            case 2:
                this.photoItems.addAll(this.hiddenItems);
                this.hiddenItems.clear();
                for (int n = 0; n < this.photoItems.size(); n++) {
                    if (this.photoItems.get(n).isChecked()) {
                        this.photoItems.get(n).setChecked(false);
                        sump++;
                        sum = sum + this.photoItems.get(n).getSize();
                    }
                    long time2 = currentTime - this.photoItems.get(n).getTime();
                    // Keeps items older than seven days and at most thirty days (2592000000 ms).
                    // An item exactly 7 days old is hidden here but kept by filter 1; one 31 days
                    // old (2678400000 ms) is hidden.
                    if (time2 <= 604800000 || time2 > 2592000000L) {
                        this.hiddenItems.add(this.photoItems.get(n));
                        this.photoItems.remove(n);
                        n--;
                    }
                }
                break;
            case 3:
                this.photoItems.addAll(this.hiddenItems);
                this.hiddenItems.clear();
                for (int n2 = 0; n2 < this.photoItems.size(); n2++) {
                    if (this.photoItems.get(n2).isChecked()) {
                        this.photoItems.get(n2).setChecked(false);
                        sump++;
                        sum = sum + this.photoItems.get(n2).getSize();
                    }
                    // Keeps only items older than thirty days, so an item exactly 30 days old is
                    // hidden.
                    if (currentTime - this.photoItems.get(n2).getTime() <= 2592000000L) {
                        this.hiddenItems.add(this.photoItems.get(n2));
                        this.photoItems.remove(n2);
                        n2--;
                    }
                }
                break;
        }
        // The unchecked items are subtracted from the host counters, which matches the uncheck
        // step above.
        this.photoStats.checkedCount -= sump;
        this.photoStats.checkedSize -= sum;
    }

    /**
     * Looks up the views, wires click listeners, fills the filter options and creates uiHandler.
     * Color.parseColor throws IllegalArgumentException if the stored theme string is not a colour
     * it can parse.
     */
    @Override
    public void initView() {
        String theme = PreferenceStore2.getInstance().getString("update_evenbus_main_theme_save", CleanConstants.accentColor);
        this.filemanager_layout_document_9 = (RelativeLayout) this.obtainView(R.id.filemanager_photo_list);
        this.appmanager_title_layout_1 = (LinearLayout) this.obtainView(R.id.filemanager_layoutid_document_key_title_7);
        this.filemanager_layout_document_9.setBackgroundColor(Color.parseColor(theme));
        this.appmanager_title_layout_1.setBackgroundColor(Color.parseColor(theme));
        // The handler binds to the looper of the thread that runs initView, so messages from
        // background tasks are handled there.
        this.uiHandler = new PhotoHandler(this);
        this.filemanager_layoutid_document_textview_title_7 = (TextView) this.obtainView(R.id.filemanager_layoutid_document_textview_title_7);
        filemanager_layoutid_document_textview_title_7.setText("缓存图片详情");
        this.filemanager_layout_allfie_back_1 = (RelativeLayout) this.obtainView(R.id.filemanager_layout_allfie_back_1);
        // The hosting activity must be a DiskScanHost, or this cast throws ClassCastException.
        this.photoStats = (DiskScanHost) getActivity();
        this.filemanager_layoutid_disk_photo_checked_all_7 = (TextView) this.obtainView(R.id.filemanager_layoutid_disk_photo_checked_all_7);
        this.appmanager_quick_clean_1 = (Button) this.obtainView(R.id.appmanager_quick_clean_1);
        this.filemanager_layoutid_disk_photo_album_send_7 = (RelativeLayout) this.obtainView(R.id.filemanager_layoutid_disk_photo_album_send_7);
        this.appmanager_head_title_layout_1 = (RelativeLayout) this.obtainView(R.id.appmanager_head_title_layout_1);
        this.appmanager_quick_clean_1.setOnClickListener(this);
        this.appmanager_quick_clean_1.setEnabled(false);
        this.filemanager_layoutid_disk_photo_recyclerview_7 = (RecyclerView) this.obtainView(R.id.filemanager_layoutid_disk_photo_recyclerview_7);
        this.filemanager_layoutid_disk_photo_photo_send2_7 = (Button) this.obtainView(R.id.filemanager_layoutid_disk_photo_photo_send2_7);
        this.filemanager_layout_uninstall_appmanager_1 = (LinearLayout) this.obtainView(R.id.filemanager_layout_uninstall_appmanager_1);
        this.filemanager_layout_uninstall_appmanager_1.setOnClickListener(this);
        this.filemanager_layoutid_disk_photo_photo_send2_7.setOnClickListener(this);
        this.appmanager_button_text_1 = (TextView) this.obtainView(R.id.appmanager_button_text_1);
        this.appmanager_buttom_button_1 = (RelativeLayout) this.obtainView(R.id.appmanager_buttom_button_1);
        this.filemanager_layout_uninstall_appmanager_checkbox_1 = (CheckBox) this.obtainView(R.id.filemanager_layout_uninstall_appmanager_checkbox_1);
        this.appmanager_select_condition_textview_1 = (TextView) this.obtainView(R.id.appmanager_select_condition_textview_1);
        this.appmanager_select_image_1 = (ImageView) this.obtainView(R.id.appmanager_select_image_1);
        this.appmanager_select_image_1.setOnClickListener(this);
        this.filemanager_layout_allfie_back_1.setOnClickListener(this);
        this.appmanager_select_condition_textview_1.setOnClickListener(this);
        this.filemanager_layout_uninstall_appmanager_checkbox_1.setOnClickListener(this);
        this.filemanager_layoutid_disk_photo_album_send_7.setVisibility(View.VISIBLE);
        // Clearing first keeps the list at exactly four entries if initView runs again.
        this.filterOptions.clear();
        this.filterOptions.add(this.allFilterText);
        this.filterOptions.add(this.weekFilterText);
        this.filterOptions.add(this.monthFilterText);
        this.filterOptions.add(this.overMonthFilterText);
        this.appmanager_select_condition_textview_1.setText(this.filterOptions.get(0));
        // The "all" label starts as the selection; it is passed to the popup when initFilterPopup
        // first creates it.
        this.selectedFilter = this.filterOptions.get(0);
    }

    /**
     * Called after an item's checked state changes: first syncs the select-all checkbox, then
     * redraws buttons and visibility from the host counters.
     */
    @Override
    public void click(int i) {
        this.isAllChecked();
        this.updateState();
    }

    /**
     * Takes every checked visible item out of photoItems into deletedItems, lowers the host
     * counters by their count and size, redraws, and then deletes the files in a background task.
     */
    @Override
    public void delete(int m) {
        if (this.photoItems != null) {
            long size = 0;
            int cout = 0;
            for (int i = 0; i < this.photoItems.size(); i++) {
                if (this.photoItems.get(i).isChecked()) {
                    this.deletedItems.add(this.photoItems.get(i));
                    size += this.photoItems.get(i).getSize();
                    cout++;
                    this.photoItems.remove(i);
                    i--;
                }
            }
            this.filemanager_layoutid_disk_photo_recyclerview_7.getAdapter().notifyDataSetChanged();
            this.photoStats.checkedCount -= cout;
            this.photoStats.checkedSize -= size;
            this.updateState();
            // totalSize is lowered after updateState; updateState reads only checkedCount and
            // checkedSize, so this order does not change what it shows.
            this.photoStats.totalSize -= size;
            // The copy is handed to the task so that later changes to deletedItems on this thread
            // cannot reach the running deletion.
            final List<PhotoItem> queued = new ArrayList<>(this.deletedItems);
            this.deletedItems.clear();
            TaskExecutor.executeNormalTask("-PictureRecyclerPhotoDiskScanFragment09MainManager-delete-753--", new Runnable() {
                @Override
                public void run() {
                    // deletedItems is filled on the main thread and handed over here as a copy,
                    // taken and cleared on the main thread before this task starts.
                    if (queued.size() > 0) {
                        for (PhotoItem photoItem : queued) {
                            TorreDorFragment.this.deleteFile(photoItem);
                        }
                    }
                }
            });
        }
    }

    /**
     * Passes the item's file path to CleanFileUtils.deleteAllForAndroid11; called only from
     * background tasks.
     */
    public void deleteFile(PhotoItem photoItem) {
        CleanFileUtils.deleteAllForAndroid11(photoItem.getFilePath(), Boolean.TRUE);
    }

    /**
     * Rebuilds all three host counters from scratch instead of adjusting them: checked count and
     * size from visible items, total size from visible plus hidden items. This corrects any drift
     * after a dialog changed checked states or lists.
     */
    @Override
    public void dismiss(int i) {
        long checkedCount = 0;
        long checkedSize = 0;
        long totalSize = 0;
        if (this.photoItems != null) {
            for (int i2 = 0; i2 < this.photoItems.size(); i2++) {
                if (this.photoItems.get(i2).isChecked()) {
                    checkedCount++;
                    checkedSize += this.photoItems.get(i2).getSize();
                }
                totalSize += this.photoItems.get(i2).getSize();
            }
        }
        if (this.hiddenItems != null) {
            for (int i3 = 0; i3 < this.hiddenItems.size(); i3++) {
                totalSize += this.hiddenItems.get(i3).getSize();
            }
        }
        this.photoStats.checkedCount = checkedCount;
        this.photoStats.checkedSize = checkedSize;
        this.photoStats.totalSize = totalSize;
        // click(0) then syncs the select-all checkbox and buttons with the new counters.
        this.click(0);
        if (this.filemanager_layoutid_disk_photo_recyclerview_7 != null && this.filemanager_layoutid_disk_photo_recyclerview_7.getAdapter() != null) {
            this.filemanager_layoutid_disk_photo_recyclerview_7.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Counts visible plus hidden items to choose between applying the filter directly or through
     * uiHandler.
     */
    public void filterList(final int filter) {
        long size = 0;
        if (this.photoItems != null) {
            size = 0 + ((long) this.photoItems.size());
        }
        if (this.hiddenItems != null) {
            size += (long) this.hiddenItems.size();
        }
        // Above 20000 items in total, the filter runs behind a progress dialog that cannot be
        // cancelled. Message 2 carries the filter to the main thread through uiHandler, where it is
        // applied and the UI refreshed, so the lists the adapter reads change only there.
        if (size > 20000) {
            // The third argument makes the dialog indeterminate; together with the two calls below
            // it cannot be dismissed by the user and is closed only in dispatchMessage.
            this.progressDialog = ProgressDialog.show(this.getActivity(), null, "正在处理中...", true);
            this.progressDialog.setCanceledOnTouchOutside(false);
            this.progressDialog.setCancelable(false);
            TaskExecutor.executeNormalTask("-PictureRecyclerPhotoDiskScanFragment09MainManager-filterList-479--", new Runnable() {
                @Override
                public void run() {
                    if (TorreDorFragment.this.uiHandler != null) {
                        // obtainMessage(2, filter, 0) puts the filter number in arg1, which
                        // dispatchMessage passes to applyFilter.
                        TorreDorFragment.this.uiHandler.obtainMessage(2, filter, 0).sendToTarget();
                    }
                }
            });
        } else {
            this.applyFilter(filter);
            this.filemanager_layout_uninstall_appmanager_checkbox_1.setChecked(false);
            this.updateState();
            if (this.filemanager_layoutid_disk_photo_recyclerview_7 != null && this.filemanager_layoutid_disk_photo_recyclerview_7.getAdapter() != null) {
                this.filemanager_layoutid_disk_photo_recyclerview_7.getAdapter().notifyDataSetChanged();
            }
        }
        // These resets run only on the small-list path, after applyFilter has finished. On the
        // large-list path, applyFilter lowers the counters itself when message 2 arrives.
        if (size <= 20000) {
            // On this path applyFilter has already unchecked every item, so zero matches the
            // lists.
            this.photoStats.checkedCount = 0;
            this.photoStats.checkedSize = 0;
        }
    }

    /**
     * Sets the select-all checkbox only when every visible item is checked; an empty or null list
     * leaves it unchecked. Hidden items are not considered.
     */
    public void isAllChecked() {
        boolean allChecked = true;
        if (this.photoItems != null && this.photoItems.size() != 0) {
            int i = 0;
            while (true) {
                if (i >= this.photoItems.size()) {
                    break;
                } else if (!this.photoItems.get(i).isChecked()) {
                    allChecked = false;
                    break;
                } else {
                    i++;
                }
            }
        } else {
            allChecked = false;
        }
        this.filemanager_layout_uninstall_appmanager_checkbox_1.setChecked(allChecked);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.appmanager_quick_clean_1:
                // The chain only runs with something checked: moveCheckedToDeleted must fill
                // deletedItems before startDelete copies it, and click(0) redraws in between.
                if (this.photoStats.checkedCount > 0) {
                    this.moveCheckedToDeleted();
                    this.click(0);
                    this.startDelete();
                    return;
                }
                return;
            case R.id.appmanager_select_condition_textview_1:
            case R.id.appmanager_select_image_1:
                // The filter popup opens only after the host reports the scan finished; until then
                // a toast is shown.
                if (this.photoStats.scanFinished) {
                    this.initFilterPopup();
                    // The same view toggles the popup: a second tap while it is showing closes it
                    // and flips the arrow back down.
                    if (this.filterPopup.isShowing()) {
                        this.appmanager_select_image_1.setImageDrawable(this.getResources().getDrawable(R.drawable.appmanager_pellania_down_1));
                        this.filterPopup.dismiss();
                        return;
                    }
                    this.backgroundAlpha(this.getActivity(), 1.0f);
                    this.appmanager_select_image_1.setImageDrawable(this.getResources().getDrawable(R.drawable.appmanager_pellania_up_1));
                    this.filterPopup.showAsDropDown(this.appmanager_select_condition_textview_1);
                    return;
                }
                ToastUtil.show(this.getActivity().getString(R.string.appmanager_getting_data_please_wait_1), 1000);
                return;
            case R.id.filemanager_layout_uninstall_appmanager_1:
                // performClick toggles the checkbox and fires its own click, which reaches the
                // checkbox case below.
                this.filemanager_layout_uninstall_appmanager_checkbox_1.performClick();
                return;
            case R.id.filemanager_layout_uninstall_appmanager_checkbox_1:
                // isChecked already holds the state after the toggle, so it is the value applied
                // to every item.
                this.selectAll(this.filemanager_layout_uninstall_appmanager_checkbox_1.isChecked());
                return;
            case R.id.filemanager_layoutid_disk_photo_photo_send2_7:
                // Exporting needs at least one checked item; otherwise a short toast (duration 0
                // is Toast.LENGTH_SHORT) asks the user to pick some.
                if (this.photoStats.checkedCount > 0) {
                    this.showSendDialog();
                    return;
                } else {
                    Toast.makeText(this.getActivity(), this.getActivity().getString(R.string.wxmanager_needsendtophoto_5) + this.pictureLabel, 0).show();
                    return;
                }
            case R.id.filemanager_layout_allfie_back_1:
                // Closing is handed to the host activity.
                this.photoStats.closeFragment(this);
                return;
            default:
                return;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Copies deletedItems, clears it on this thread and deletes the copied files in a background
     * task; callers must fill deletedItems first.
     */
    public final void startDelete() {
        final List<PhotoItem> queued = new ArrayList<>(this.deletedItems);
        this.deletedItems.clear();
        TaskExecutor.executeNormalTask("-PictureRecyclerPhotoDiskScanFragment09MainManager-startDelete-355--", new Runnable() {
            @Override
            public void run() {
                if (queued.size() > 0) {
                    for (PhotoItem photoItem : queued) {
                        TorreDorFragment.this.deleteFile(photoItem);
                    }
                }
            }
        });
    }

    /**
     * Handles messages from PhotoHandler; nothing runs once the fragment is no longer attached to
     * an activity.
     */
    public final void dispatchMessage(Message msg) {
        if (this.getActivity() != null) {
            switch (msg.what) {
                case 2:
                    // Applies the filter here so that the lists the adapter reads change only on
                    // the handler's thread, then closes the progress dialog and refreshes the grid
                    // and any open preview.
                    this.applyFilter(msg.arg1);
                    if (this.progressDialog != null) {
                        this.progressDialog.dismiss();
                    }
                    this.filemanager_layout_uninstall_appmanager_checkbox_1.setChecked(false);
                    this.updateState();
                    if (this.filemanager_layoutid_disk_photo_recyclerview_7 != null && this.filemanager_layoutid_disk_photo_recyclerview_7.getAdapter() != null) {
                        this.filemanager_layoutid_disk_photo_recyclerview_7.getAdapter().notifyDataSetChanged();
                    }
                    if (this.previewDialog != null) {
                        this.previewDialog.refreshAdapter();
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Moves checked visible items into deletedItems and lowers totalSize by each one's size. The
     * checked counters are reset to zero afterwards, which is correct because only visible items
     * were removed and applyFilter unchecks hidden ones.
     */
    public final void moveCheckedToDeleted() {
        for (int i = 0; i < this.photoItems.size(); i++) {
            if (this.photoItems.get(i).isChecked()) {
                this.photoStats.totalSize -= this.photoItems.get(i).getSize();
                this.deletedItems.add(this.photoItems.get(i));
                this.photoItems.remove(i);
                i--;
            }
        }
        this.photoStats.checkedCount = 0;
        this.photoStats.checkedSize = 0;
        // Both the grid and any open preview dialog read photoItems, so both are refreshed after
        // the removal.
        if (this.filemanager_layoutid_disk_photo_recyclerview_7 != null && this.filemanager_layoutid_disk_photo_recyclerview_7.getAdapter() != null) {
            this.filemanager_layoutid_disk_photo_recyclerview_7.getAdapter().notifyDataSetChanged();
        }
        if (this.previewDialog != null) {
            this.previewDialog.refreshAdapter();
        }
    }

    /**
     * Returns a new list of the checked visible items, leaving photoItems unchanged; hidden items
     * are never included.
     */
    public final List<PhotoItem> getCheckedItems() {
        ArrayList<PhotoItem> arrayList = new ArrayList<>();
        for (int i = 0; i < this.photoItems.size(); i++) {
            if (this.photoItems.get(i).isChecked()) {
                arrayList.add(this.photoItems.get(i));
            }
        }
        return arrayList;
    }

    /**
     * Marks the layout as requested so lazyLoad can see the content is ready.
     */
    @Override
    public int getContentViewId() {
        this.contentReady = true;
        return R.layout.filemanager_disk_photo_list_7;
    }

    /**
     * Connects the grid to the host's lists and builds the adapter, layout manager, empty view,
     * footer and item click handling; it needs initView to have set photoStats and the
     * RecyclerView.
     */
    public final void loadData() {
        if (this.getActivity() != null) {
            // These are the host's own list objects, so filtering and deletion here change the
            // host's lists directly.
            this.photoItems = this.photoStats.photoList;
            this.hiddenItems = this.photoStats.hiddenPhotoList;
            // Inflating against the RecyclerView's parent with attach false gives the empty view
            // matching layout params without adding it.
            this.emptyView = this.getActivity().getLayoutInflater().inflate(R.layout.appmanager_view_empty_1, (ViewGroup) this.filemanager_layoutid_disk_photo_recyclerview_7.getParent(), false);
            this.photoListAdapter = new WxPhotoAdapter(this.getActivity(), this.photoItems, this.fragment_tag, this, this);
            GridLayoutManager localGridLayoutManager = new GridLayoutManager(this.getActivity(), 4);
            // Rows whose view type is 1365 or 819 take all four columns; every photo takes one
            // column.
            localGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // header/footer/empty rows span the whole grid
                    if (TorreDorFragment.this.photoListAdapter.getItemViewType(position) == Integer.valueOf(1365).intValue() || TorreDorFragment.this.photoListAdapter.getItemViewType(position) == 819) {
                        return 4;
                    }
                    return 1;
                }
            });
            this.filemanager_layoutid_disk_photo_recyclerview_7.setAdapter(this.photoListAdapter);
            this.filemanager_layoutid_disk_photo_recyclerview_7.setLayoutManager(localGridLayoutManager);
            this.footerView = new View(this.getActivity());
            // 60 dp is converted to pixels; the width -1 is MATCH_PARENT, so the footer fills the
            // row.
            int footHeight = DensityUtils.dip2px(App.getInstance(), 60.0f);
            this.footerView.setLayoutParams(new LinearLayout.LayoutParams(-1, footHeight));
            this.photoListAdapter.setEmptyView(this.emptyView);
            this.photoListAdapter.addFooterView(this.footerView);
            // Syncs the select-all checkbox in case the host's list already holds checked items.
            this.isAllChecked();
            this.photoListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (TorreDorFragment.this.previewDialog != null) {
                        TorreDorFragment.this.previewDialog = null;
                    }
                    // A new preview dialog is built on every tap and replaces the previous
                    // reference; it gets this fragment as both callbacks and opens at the tapped
                    // position.
                    TorreDorFragment.this.previewDialog = new PhotoMenuDialog(TorreDorFragment.this.getContext(), TorreDorFragment.this, TorreDorFragment.this);
                    TorreDorFragment.this.previewDialog.setShowDeleteDialog(false);
                    TorreDorFragment.this.previewDialog.show(TorreDorFragment.this.photoItems, position);
                }
            });
            this.updateState();
        }
    }

    /**
     * Refreshes any open preview and the grid position equal to the list size when the grid has an
     * adapter and items, and redraws the state whenever the grid exists.
     */
    public void refreshAdapter() {
        if (this.filemanager_layoutid_disk_photo_recyclerview_7 != null) {
            if (this.filemanager_layoutid_disk_photo_recyclerview_7.getAdapter() != null && this.photoItems != null && this.photoItems.size() > 0) {
                if (this.previewDialog != null) {
                    this.previewDialog.refreshAdapter();
                }
                this.filemanager_layoutid_disk_photo_recyclerview_7.getAdapter().notifyItemChanged(this.photoItems.size());
            }
            this.updateState();
        }
    }

    /**
     * Chooses one of three layouts: nothing left at all hides the header, select-all row, bottom
     * button and footer; visible items show them; only hidden items keep the header for the filter
     * but hide the rest. The first and third branches call photoListAdapter, so loadData must have
     * run before.
     */
    public final void updateState() {
        if (this.getActivity() != null) {
            if ((this.photoItems == null || this.photoItems.size() <= 0) && (this.hiddenItems == null || this.hiddenItems.size() <= 0)) {
                this.filemanager_layoutid_disk_photo_checked_all_7.setVisibility(View.GONE);
                this.filemanager_layout_uninstall_appmanager_1.setVisibility(View.GONE);
                this.appmanager_buttom_button_1.setVisibility(View.GONE);
                this.appmanager_head_title_layout_1.setVisibility(View.GONE);
                this.photoListAdapter.removeAllFooterView();
            } else if (this.photoItems != null && this.photoItems.size() > 0) {
                // The select-all row appears only after the scan finishes, while the header and
                // bottom button show at once.
                if (this.photoStats.scanFinished && this.filemanager_layoutid_disk_photo_checked_all_7 != null) {
                    this.filemanager_layoutid_disk_photo_checked_all_7.setVisibility(View.VISIBLE);
                    this.filemanager_layout_uninstall_appmanager_1.setVisibility(View.VISIBLE);
                }
                this.appmanager_buttom_button_1.setVisibility(View.VISIBLE);
                this.appmanager_head_title_layout_1.setVisibility(View.VISIBLE);
            } else if (this.hiddenItems != null && this.hiddenItems.size() > 0) {
                this.appmanager_head_title_layout_1.setVisibility(View.VISIBLE);
                if (this.filemanager_layoutid_disk_photo_checked_all_7 != null) {
                    this.filemanager_layoutid_disk_photo_checked_all_7.setVisibility(View.GONE);
                    this.filemanager_layout_uninstall_appmanager_1.setVisibility(View.GONE);
                    this.appmanager_buttom_button_1.setVisibility(View.GONE);
                    this.photoListAdapter.removeAllFooterView();
                }
            }
            // The delete button is enabled only with checked items, and its label is built from a
            // string resource filled with the formatted checked size.
            if (this.photoStats.checkedCount > 0) {
                this.appmanager_quick_clean_1.setEnabled(true);
                this.appmanager_button_text_1.setText(String.format(this.getActivity().getString(R.string.speedmanager_music_content_5), AppContextHolder.formetFileSize(this.photoStats.checkedSize, false)));
                return;
            }
            this.appmanager_quick_clean_1.setEnabled(false);
            this.appmanager_button_text_1.setText(this.getActivity().getString(R.string.videomanager_music_video_3));
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * The confirm dialog is built once and reused; on later calls only the message with the
     * current checked count is refreshed.
     */
    public final void showSendDialog() {
        if (this.deleteDialog == null) {
            this.deleteDialog = new DeleteConfirmDialog2(this.getActivity(), new DeleteConfirmDialog2.ConfirmCallback() {
                @Override
                public void cancel() {
                }

                @Override
                public void sure(boolean isClear) {
                    // The checked list is read when the user confirms, not when the dialog opens,
                    // so the export gets the state at that moment.
                    TorreDorFragment.this.exportItems(TorreDorFragment.this.getCheckedItems(), isClear);
                }
            });
            this.deleteDialog.setDialogTitle(this.getString(R.string.wxmanager_comfiresend_5));
            this.deleteDialog.setDialogContent("您勾选了" + this.photoStats.checkedCount + "个" + this.pictureLabel + ",导出后将保存至系统相册");
            this.deleteDialog.setCheckBoxText(this.getString(R.string.wxmanager_sendedafter_5) + this.pictureLabel);
            this.deleteDialog.setBtnSureText(this.getActivity().getString(R.string.wxmanager_sendout_5));
            this.deleteDialog.setCanceledOnTouchOutside(false);
        } else {
            this.deleteDialog.setDialogContent("您勾选了" + this.photoStats.checkedCount + "个" + this.pictureLabel + ",导出后将保存至系统相册");
        }
        this.deleteDialog.show();
    }

    /**
     * Static so it holds no strong reference to the fragment; the weak reference lets a detached
     * fragment be collected while a message is still queued.
     */
    public static class PhotoHandler extends Handler {
        public WeakReference<TorreDorFragment> fragmentRef;

        @Override
        public void handleMessage(Message message) {
            // Messages arriving after the fragment was collected are dropped.
            if (this.fragmentRef != null && this.fragmentRef.get() != null) {
                this.fragmentRef.get().dispatchMessage(message);
            }
        }

        public PhotoHandler(TorreDorFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }
    }

    /**
     * Data loading runs from the base class's initData hook.
     */
    @Override
    public void initData() {
        this.loadData();
    }

    /**
     * Creates the filter popup on first use only; later calls keep the existing popup and its
     * listener.
     */
    public final void initFilterPopup() {
        if (this.filterPopup == null) {
            this.filterPopup = new ConditionPopup(this.getActivity(), this.filterOptions, this.selectedFilter, this.appmanager_select_condition_textview_1);
            this.filterPopup.setOnPopupWindowClickListener(new ConditionPopup.ConditionClickListener() {
                @Override
                public void onItemClickListener(int i) {
                    Toast.makeText(TorreDorFragment.this.getActivity(), TorreDorFragment.this.filterOptions.get(i), 0).show();
                    TorreDorFragment.this.appmanager_select_image_1.setImageDrawable(TorreDorFragment.this.getResources().getDrawable(R.drawable.appmanager_pellania_down_1));
                    TorreDorFragment.this.selectedFilter = (String) TorreDorFragment.this.filterOptions.get(i);
                    TorreDorFragment.this.appmanager_select_condition_textview_1.setText(TorreDorFragment.this.selectedFilter);
                    TorreDorFragment.this.filterPopup.changeSeleteItem(TorreDorFragment.this.selectedFilter);
                    // The chosen label is mapped back to a filter number by comparing with the
                    // four label fields; a label matching none of them runs no filter.
                    if (TorreDorFragment.this.selectedFilter.equals(TorreDorFragment.this.allFilterText)) {
                        TorreDorFragment.this.filterList(0);
                    } else if (TorreDorFragment.this.selectedFilter.equals(TorreDorFragment.this.weekFilterText)) {
                        TorreDorFragment.this.filterList(1);
                    } else if (TorreDorFragment.this.selectedFilter.equals(TorreDorFragment.this.monthFilterText)) {
                        TorreDorFragment.this.filterList(2);
                    } else if (TorreDorFragment.this.selectedFilter.equals(TorreDorFragment.this.overMonthFilterText)) {
                        TorreDorFragment.this.filterList(3);
                    }
                }

                @Override
                public void onPopupWindowDismissListener() {
                    // When the popup closes by any means, the arrow is reset and the window alpha
                    // is set back to 1.
                    TorreDorFragment.this.appmanager_select_image_1.setImageDrawable(TorreDorFragment.this.getResources().getDrawable(R.drawable.appmanager_pellania_down_1));
                    TorreDorFragment.this.backgroundAlpha(TorreDorFragment.this.getActivity(), 1.0f);
                }
            });
        }
    }

    /**
     * Only records that loading happened once the content is ready and visible; it starts no work
     * itself.
     */
    @Override
    public void lazyLoad() {
        if (this.contentReady && this.isVisibleToUser && !this.dataLoaded) {
            this.dataLoaded = true;
        }
    }

    /**
     * The export dialog is built once; its title comes from fragment_tag at that moment (4, 10 and
     * 11 pick their own titles, any other value uses pictureLabel), so a later tag change does not
     * retitle it.
     */
    public final void exportItems(List<PhotoItem> exportList, boolean isClear) {
        if (this.exportDialog == null) {
            this.exportDialog = new ExportDialog(this.getActivity(), new ExportDialog.ExportDialogListener() {
                @Override
                public void cancel() {
                    TorreDorFragment.this.exportDialog.dismiss();
                }

                @Override
                public void dialogDoFinish(boolean isClear) {
                    // The dialog reports whether the user asked to clear after export: if so the
                    // checked items go through the same path as the delete button, otherwise every
                    // visible item is unchecked.
                    if (isClear) {
                        TorreDorFragment.this.moveCheckedToDeleted();
                        TorreDorFragment.this.click(0);
                        TorreDorFragment.this.startDelete();
                        return;
                    }
                    TorreDorFragment.this.selectAll(false);
                }
            });
            switch (this.fragment_tag) {
                case 4:
                    this.exportDialog.setDialogTitle(this.getString(R.string.wxmanager_smallvideo_5));
                    break;
                case 10:
                    this.exportDialog.setDialogTitle(this.getString(R.string.wxmanager_chatpicture_5));
                    break;
                case 11:
                    this.exportDialog.setDialogTitle(this.getString(R.string.wxmanager_savepicture_5));
                    break;
                default:
                    this.exportDialog.setDialogTitle(this.pictureLabel);
                    break;
            }
            this.exportDialog.setDialogContent("正在导出" + this.pictureLabel + ",请稍等...");
            this.exportDialog.setBtnShow(false);
            this.exportDialog.setCanceledOnTouchOutside(false);
        } else {
            this.exportDialog.setDialogContent("正在导出" + this.pictureLabel + ",请稍等...");
        }
        this.exportDialog.show(exportList, isClear);
    }

    /**
     * Writes the alpha into the activity window's layout params and applies them with
     * setAttributes.
     */
    public void backgroundAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Must be called before loadData, which passes the tag to the adapter constructor.
     */
    public void setFragmentTag(int tag) {
        this.fragment_tag = tag;
    }
}
