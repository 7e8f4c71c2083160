/*
 * Shows a grid of scanned photos, lets the user check them, narrow them by age, export them and
 * delete their files, with a DiskScanHost activity holding the data. loadData binds the host's
 * photos and trashPhotos lists directly, so every removal or filter here also changes the host's
 * lists. The host's selectedCount, selectedSize and totalSize counters are adjusted or recomputed
 * by the methods that change checked states or remove items. Age filtering moves items between
 * photoList and trashList, either at once or through a background task that posts to PhotoHandler.
 * Removed items collect in deletedList until startDelete or delete hand a copy to a background
 * task that deletes the files.
 */
package app.norvetix;

import android.app.Activity;
import android.app.ProgressDialog;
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
import com.health.aimanager.iletter.R;
import com.health.aimanager.manager.filemanager.other.DiskScanHost;
import com.health.aimanager.manager.mainmanager.adapter.WxPhotoAdapter;
import com.health.aimanager.manager.mainmanager.fragment.BaseFragment;
import com.health.aimanager.manager.wxmanager.PhotoItem;

import toast.ToastUtil;
import app.clean2.TaskExecutor;
import app.clean2.AppContextHolder;
import app.uninstall.ConditionPopup;
import app.clean.media.PhotoMenuDialog;
import app.clean.media.ExportDialog;
import app.notify.OnItemClickListener;
import app.notify.ItemDeleteListener;
import app.pellania.DismissListener;
import app.pellania.DeleteConfirmDialog2;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The fragment itself is passed as the item-click and delete listener to the adapter and the menu
 * dialog, so their callbacks come back into click, dismiss and delete here.
 */
public class TorreDorFragment extends BaseFragment implements View.OnClickListener, DismissListener, OnItemClickListener, ItemDeleteListener {

    /**
     * After loadData these point at the host's own lists, not copies. Items hidden by the age
     * filter move into trashList, and removed items wait in deletedList until they are handed to
     * a background task that deletes their files.
     */
    public List<PhotoItem> photoList = new ArrayList<>();
    public List<PhotoItem> trashList = new ArrayList<>();
    public List<PhotoItem> deletedList = new ArrayList<>();
    public boolean loaded = false;

    /**
     * Passed to the adapter and used by exportPhotos to pick the export title: 4, 10 and 11 select
     * their own strings, and any other value, including the default -1, uses imageLabel.
     */
    public int fragmentTag = -1;
    public RelativeLayout backButton;
    public TextView titleText;
    /**
     * These four labels are both the popup's display text and the values compared with equals to
     * choose a filter code, so their padding spaces are part of the match.
     */
    public String allLabel = "   全部   ";
    public String weekLabel = "  一周内  ";
    public String monthLabel = " 一个月内 ";
    public String overMonthLabel = "一个月以上";
    public boolean extraFlag = false;
    public String imageLabel = "图片";

    public CheckBox checkAllBox;
    public Button deleteButton;
    public TextView deleteText;
    public RelativeLayout bottomLayout;
    public LinearLayout checkAllRow;
    public RelativeLayout titleLayout;
    /**
     * Sets the popup's order; index 0 is the label shown and selected when the view is first
     * built.
     */
    public ArrayList<String> conditionOptions = new ArrayList<>();
    public RelativeLayout albumSendLayout;
    public TextView checkAllView;

    public ConditionPopup conditionPopup;
    public TextView conditionText;
    public ImageView conditionImage;
    public String selectedCondition;
    public RecyclerView recyclerView;
    public PhotoMenuDialog menuDialog;
    public Button sendButton;
    public DeleteConfirmDialog2 deleteDialog;
    public ExportDialog exportDialog;
    public DiskScanHost dataHost;
    public View emptyView;
    public ProgressDialog progressDialog;
    /**
     * Created in initView on the thread that builds the view, so messages posted to it from a
     * background task are handled on that thread.
     */
    public PhotoHandler handler;

    /**
     * Set once the layout id has been handed out, so lazyLoad only marks the fragment loaded
     * after its view exists.
     */
    public boolean viewReady;

    /**
     * Marks the fragment as loaded once its view exists and it is visible.
     */
    @Override
    public void lazyLoad() {

        // All three must hold: the layout has been requested, the page is visible, and it has not
        // been marked before.
        if (viewReady && isVisibleToUser && !loaded) {
            loaded = true;

        }
    }

    @Override
    public int getContentViewId() {
        viewReady = true;
        return R.layout.filemanager_disk_photo_list_7;
    }

    @Override
    public void initView() {
        // The handler is created before anything can call filterList, whose background runnable
        // posts only through it.
        handler = new PhotoHandler(this);
        titleText = obtainView(R.id.filemanager_layoutid_document_textview_title_7);
        titleText.setText(getString(R.string.mainmanage_cachepicture_0));
        backButton = obtainView(R.id.filemanager_layout_allfie_back_1);
        // The hosting activity must be a DiskScanHost, otherwise this cast throws
        // ClassCastException.
        dataHost = (DiskScanHost) getActivity();
        checkAllView = obtainView(R.id.filemanager_layoutid_disk_photo_checked_all_7);
        deleteButton = obtainView(R.id.appmanager_quick_clean_1);
        albumSendLayout = obtainView(R.id.filemanager_layoutid_disk_photo_album_send_7);
        titleLayout = obtainView(R.id.appmanager_head_title_layout_1);
        deleteButton.setOnClickListener(this);
        // Delete starts disabled; setAllSelected and refreshEmptyState enable it once something is
        // selected.
        deleteButton.setEnabled(false);
        recyclerView = obtainView(R.id.filemanager_layoutid_disk_photo_recyclerview_7);
        sendButton = obtainView(R.id.filemanager_layoutid_disk_photo_photo_send2_7);
        checkAllRow = obtainView(R.id.filemanager_layout_uninstall_appmanager_1);
        checkAllRow.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        deleteText = obtainView(R.id.appmanager_button_text_1);
        bottomLayout = obtainView(R.id.appmanager_buttom_button_1);
        checkAllBox = obtainView(R.id.filemanager_layout_uninstall_appmanager_checkbox_1);
        conditionText = obtainView(R.id.appmanager_select_condition_textview_1);
        conditionImage = obtainView(R.id.appmanager_select_image_1);
        conditionImage.setOnClickListener(this);
        backButton.setOnClickListener(this);
        conditionText.setOnClickListener(this);
        checkAllBox.setOnClickListener(this);
        albumSendLayout.setVisibility(View.GONE);
        conditionOptions.clear();
        conditionOptions.add(allLabel);
        conditionOptions.add(weekLabel);
        conditionOptions.add(monthLabel);
        conditionOptions.add(overMonthLabel);

        // The display text and selectedCondition start equal, so the popup opens with the first
        // option marked.
        conditionText.setText(conditionOptions.get(0));
        selectedCondition = conditionOptions.get(0);
    }

    @Override
    public void initData() {
        // loadData reads recyclerView, so initView must have run before this.
        loadData();


    }


    /**
     * Moves every checked item from photoList to deletedList and takes its size off the host's
     * totalSize; no files are touched here. After a remove the i-- makes the loop re-read the same
     * index: with checked items at 2 and 3, removing 2 shifts the old 3 down to 2, and i-- then
     * i++ visits it.
     */
    public final void removeChecked() {
        for (int i = 0; i < photoList.size(); i++) {
            if (photoList.get(i).isChecked()) {
                dataHost.totalSize -= photoList.get(i).getSize();
                deletedList.add(photoList.get(i));
                photoList.remove(i);
                i--;
            }
        }
        // Zeroed instead of decremented because every checked item has just left photoList.
        dataHost.selectedCount = 0;
        dataHost.selectedSize = 0;


        if (recyclerView != null) {

            if (recyclerView.getAdapter() != null) {
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        }

        // The menu dialog was shown on this same photoList, so it must redraw after items are
        // removed.
        if (menuDialog != null) {
            menuDialog.refreshAdapter();
        }
    }

    /**
     * Only items whose state actually changes move the counters, so repeated calls do not double
     * count. Example: sizes 10 (checked), 20 and 30 with true adds 2 to selectedCount and 50 to
     * selectedSize, leaving 3 and 60 if the counters held 1 and 10.
     */
    public final void setAllSelected(boolean ischecked) {
        for (int i = 0; i < photoList.size(); i++) {

            if (ischecked == photoList.get(i).isChecked()) {
                continue;
            } else if (ischecked) {
                dataHost.selectedCount++;
                dataHost.selectedSize += photoList.get(i).getSize();
            } else {
                dataHost.selectedCount--;
                dataHost.selectedSize -= photoList.get(i).getSize();
            }
            photoList.get(i).setChecked(ischecked);
        }
        if (dataHost.selectedSize > 0) {
            deleteText.setText("删除 " + AppContextHolder
                    .formetFileSize(dataHost.selectedSize, false));
            deleteButton.setEnabled(true);
        } else {
            deleteText.setText("删除");
            deleteButton.setEnabled(false);
        }

        if (recyclerView != null) {
            if (recyclerView.getAdapter() != null) {
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    }

    /**
     * Returns without binding anything while the fragment is detached.
     */
    public final void loadData() {
        if (getActivity() == null) {
            return;
        }
        photoList = dataHost.photos;
        trashList = dataHost.trashPhotos;
        // Inflated with the recycler's parent only to get layout params; false leaves it
        // unattached so the adapter can place it.
        emptyView = getActivity().getLayoutInflater()
                .inflate(R.layout.appmanager_view_empty_1, (ViewGroup) recyclerView.getParent(), false);
        WxPhotoAdapter adapter = new WxPhotoAdapter(getActivity(), photoList, fragmentTag, this, this);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        // The grid has four columns; while the list is empty each position, which is then the
        // empty view, spans all four so it fills the row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {


            @Override
            public int getSpanSize(int position) {
                if (photoList != null && photoList.size() != 0) {
                    return 1;
                } else {
                    return 4;
                }
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        adapter.setEmptyView(emptyView);

        // Checks the select-all box only when every item from the host is already checked.
        isAllChecked();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A new menu dialog is built on each tap and shown on the shared photoList from
                // the tapped position, with this fragment receiving its callbacks.
                if (menuDialog != null) {
                    menuDialog = null;
                }
                menuDialog = new PhotoMenuDialog(getContext(), TorreDorFragment.this, TorreDorFragment.this);
                menuDialog.setShowDeleteDialog(false);
                menuDialog.show(photoList, position);
            }
        });
        refreshEmptyState();
    }

    @Override
    public boolean onBackPressed() {
        // Returning false leaves back handling to the host.
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.filemanager_layout_allfie_back_1: {
                dataHost.closeFragment(this);
                break;
            }
            // The send button only opens the export confirmation when something is selected;
            // otherwise a toast with imageLabel appended asks for a selection.
            case R.id.filemanager_layoutid_disk_photo_photo_send2_7:
                if (dataHost.selectedCount > 0) {
                    showDeleteConfirm();
                } else {
                    Toast.makeText(getActivity(), getActivity().getString(R.string.wxmanager_needsendtophoto_5) + imageLabel, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.appmanager_select_condition_textview_1:
            case R.id.appmanager_select_image_1:
                // The host's filterEnabled flag gates the popup; until it is set only a wait toast
                // is shown.
                if (dataHost.filterEnabled) {
                    showConditionPopup();
                    // Toggles the popup: when hidden the arrow turns up and the popup drops below
                    // conditionText, when shown the arrow turns down and it is dismissed.
                    if (!conditionPopup.isShowing()) {
                        backgroundAlpha(getActivity(), 1);
                        conditionImage.setImageDrawable(getResources().getDrawable(R.drawable.appmanager_pellania_up_1));
                        conditionPopup.showAsDropDown(conditionText);
                    } else {
                        conditionImage.setImageDrawable(getResources().getDrawable(R.drawable.appmanager_pellania_down_1));
                        conditionPopup.dismiss();

                    }
                } else {
                    ToastUtil.show(getActivity().getString(R.string.appmanager_getting_data_please_wait_1), 1000);
                }
                break;

            // removeChecked must fill deletedList before startDelete runs. The task deletes
            // whatever deletedList holds when startDelete is called.
            case R.id.appmanager_quick_clean_1:
                // click(0) refreshes the select-all box and bottom bar from the lists as they
                // stand after removeChecked.
                if (dataHost.selectedCount > 0) {
                    removeChecked();
                    click(0);

                    startDelete();
                }
                break;

            case R.id.filemanager_layout_uninstall_appmanager_1:
                // performClick toggles the box and dispatches its click, which reaches the
                // checkbox case below.
                checkAllBox.performClick();
                break;

            case R.id.filemanager_layout_uninstall_appmanager_checkbox_1:
                // The box has already toggled when this runs, so its new state decides select-all
                // or select-none.
                setAllSelected(checkAllBox.isChecked());
                break;

            default:
                break;
        }
    }

    /**
     * Builds the dialog once with its title, checkbox text and button text; later calls only
     * refresh the message so the count reflects the current selectedCount.
     */
    public final void showDeleteConfirm() {
        if (deleteDialog == null) {
            deleteDialog = new DeleteConfirmDialog2(getActivity(), new DeleteConfirmDialog2.ConfirmCallback() {
                @Override
                public void cancel() {
                }

                @Override
                public void sure(boolean save) {
                    // Checked items are collected when the user confirms, not when the dialog
                    // opens; the dialog's checkbox value is passed on as noShowAgain.
                    exportPhotos(collectChecked(), save);
                }

            });
            deleteDialog.setDialogTitle(getString(R.string.wxmanager_comfiresend_5));
            deleteDialog.setDialogContent("您勾选了" + dataHost.selectedCount + "个" + imageLabel + ",导出后将保存至系统相册");
            deleteDialog.setCheckBoxText(getString(R.string.wxmanager_sendedafter_5) + imageLabel);
            deleteDialog.setBtnSureText(getActivity().getString(R.string.wxmanager_sendout_5));
            deleteDialog.setCanceledOnTouchOutside(false);
        } else {
            deleteDialog.setDialogContent("您勾选了" + dataHost.selectedCount + "个" + imageLabel + ",导出后将保存至系统相册");
        }
        deleteDialog.show();

    }

    /**
     * Returns a new list in photoList order holding the same item objects, so changes to their
     * checked state show in both.
     */
    public final List<PhotoItem> collectChecked() {
        List<PhotoItem> list = new ArrayList<PhotoItem>();
        for (int i = 0; i < photoList.size(); i++) {
            if (photoList.get(i).isChecked()) {
                list.add(photoList.get(i));
            }
        }
        return list;
    }

    public final void showConditionPopup() {
        // The popup and its listener are created once and reused for later opens.
        if (conditionPopup == null) {
            conditionPopup = new ConditionPopup(getActivity(), conditionOptions, selectedCondition, conditionText);
            conditionPopup.setOnPopupWindowClickListener(new ConditionPopup.ConditionClickListener() {

                @Override
                public void onItemClickListener(int position) {
                    Toast.makeText(getActivity(), conditionOptions.get(position), Toast.LENGTH_SHORT)
                            .show();
                    conditionImage.setImageDrawable(getResources().getDrawable(R.drawable.appmanager_pellania_down_1));
                    selectedCondition = conditionOptions.get(position);
                    conditionText.setText(selectedCondition);
                    conditionPopup.changeSeleteItem(selectedCondition);
                    // The chosen label is matched against the four label fields to pick filter
                    // code 0 to 3; a label matching none leaves the lists unchanged.
                    if (selectedCondition.equals(allLabel)) {
                        filterList(0);
                    } else if (selectedCondition.equals(weekLabel)) {
                        filterList(1);
                    } else if (selectedCondition.equals(monthLabel)) {
                        filterList(2);
                    } else if (selectedCondition.equals(overMonthLabel)) {
                        filterList(3);
                    }
                }

                @Override
                public void onPopupWindowDismissListener() {
                    // Whenever the popup closes the arrow points down again and window alpha is
                    // set to 1.
                    conditionImage.setImageDrawable(getResources().getDrawable(R.drawable.appmanager_pellania_down_1));
                    backgroundAlpha(getActivity(), 1);
                }
            });
        }
    }

    /**
     * Filters the displayed photos by age; large lists are filtered behind a progress dialog.
     *
     * @param which
     *            0: Full; 1: Within one week; 2: Within one month; 3: Over one
     *            month
     */
    public void filterList(final int which) {
        // Both lists are counted because every filter first merges them back together. Example:
        // 15000 shown plus 6000 hidden gives 21000, above the limit, so the dialog path runs.
        long totalCount = 0;
        if (photoList != null) {
            totalCount += photoList.size();
        }
        if (trashList != null) {
            totalCount += trashList.size();
        }

        // Above 20000 items across both lists, the filter runs from the handler behind a modal,
        // non-cancelable progress dialog.
        if (totalCount > 20000) {
            progressDialog = ProgressDialog.show(getActivity(), null, "正在处理中...", true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            // The runnable only posts message 2 with the filter code in arg1; onDeleteFinished
            // does the filtering on the handler's thread.
            TaskExecutor.executeNormalTask("-FileManagerDiskScanPhotoFragment0New07MainManager-filterList-479--", new Runnable() {
                @Override
                public void run() {
                    if (handler != null) {
                        handler.obtainMessage(2, which, 0).sendToTarget();
                    }
                }
            });
        } else {
            // Small lists are filtered at once; the counters are zeroed afterwards because
            // filterByRange unchecks every item.
            filterByRange(which);
            checkAllBox.setChecked(false);
            refreshEmptyState();

            if (recyclerView != null) {
                if (recyclerView.getAdapter() != null) {
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
            }
            dataHost.selectedCount = 0;
            dataHost.selectedSize = 0;
        }
    }

    /**
     * Each case first returns trashList to photoList so every filter starts from the full set,
     * unchecks checked items while tallying their count and size, then moves items outside the age
     * range into trashList. Example: an item 10 days old is hidden by filter 1, kept by filter 2
     * and hidden by filter 3.
     */
    public final void filterByRange(int which) {
        long num = 0;
        long totalsize = 0;
        // One timestamp is read up front so every item's age is measured against the same instant.
        long currentTime = System.currentTimeMillis();
        switch (which) {
            case 0:
                photoList.addAll(trashList);
                trashList.clear();
                for (int i = 0; i < photoList.size(); i++) {
                    if (photoList.get(i).isChecked()) {
                        photoList.get(i).setChecked(false);
                        num++;
                        totalsize += photoList.get(i).getSize();
                    }
                }

                break;

            case 1:// Within one week
                photoList.addAll(trashList);
                trashList.clear();
                for (int i = 0; i < photoList.size(); i++) {
                    if (photoList.get(i).isChecked()) {
                        photoList.get(i).setChecked(false);
                        num++;
                        totalsize += photoList.get(i).getSize();
                    }
                    // The checked test comes before the age test, so items moved to trashList are
                    // unchecked and counted too.
                    long old = currentTime - photoList.get(i).getTime();
                    if (old > 604800000L) {
                        trashList.add(photoList.get(i));
                        photoList.remove(i);
                        i--;
                    }
                }
                break;
            case 2:// In one month
                photoList.addAll(trashList);
                trashList.clear();
                for (int i = 0; i < photoList.size(); i++) {
                    if (photoList.get(i).isChecked()) {
                        photoList.get(i).setChecked(false);
                        num++;
                        totalsize += photoList.get(i).getSize();
                    }
                    long old = currentTime - photoList.get(i).getTime();
                    // At exactly 604800000 ms an item stays in filter 1 but is hidden in filter 2;
                    // at exactly 2592000000 ms it stays in filter 2 but is hidden in filter 3.
                    if (old <= 604800000L || old > 2592000000L) {
                        trashList.add(photoList.get(i));
                        photoList.remove(i);
                        i--;
                    }
                }
                break;
            case 3:// More than a month
                photoList.addAll(trashList);
                trashList.clear();
                for (int i = 0; i < photoList.size(); i++) {
                    if (photoList.get(i).isChecked()) {
                        photoList.get(i).setChecked(false);
                        num++;
                        totalsize += photoList.get(i).getSize();
                    }
                    if (currentTime - photoList.get(i).getTime() <= 2592000000L) {
                        trashList.add(photoList.get(i));
                        photoList.remove(i);
                        i--;
                    }
                }
                break;

        }
        // Takes the tallies of items just unchecked off the host's selection counters.
        dataHost.selectedCount -= num;
        dataHost.selectedSize -= totalsize;
    }

    /**
     * Items are only notified while photoList is non-empty, but the empty state is refreshed
     * whenever the recycler exists.
     */
    public void refreshAdapter() {
        if (recyclerView != null) {
            if (recyclerView.getAdapter() != null) {

                if (photoList != null && photoList.size() > 0) {
                    if (menuDialog != null) {
                        menuDialog.refreshAdapter();
                    }
                    recyclerView.getAdapter().notifyItemChanged(photoList.size());
                }
            }
            refreshEmptyState();
        }
    }

    /**
     * Static with a weak reference, so a queued message does not keep the fragment alive; once the
     * fragment is collected the message is dropped.
     */
    public static class PhotoHandler extends Handler {
        public WeakReference<TorreDorFragment> ownerRef;

        public PhotoHandler(TorreDorFragment fragment) {
            ownerRef = new WeakReference<TorreDorFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            if (ownerRef != null && ownerRef.get() != null) {
                ownerRef.get().onDeleteFinished(msg);
            }
        }
    }

    /**
     * Only message 2, a queued large filter, is handled. The filter in arg1 is applied, the
     * progress dialog is closed and the views are refreshed from the filtered lists.
     */
    public final void onDeleteFinished(Message msg) {
        // A message arriving after the fragment is detached is dropped.
        if (getActivity() == null) {
            return;
        }
        if (msg.what == 2) {
            filterByRange(msg.arg1);
            dataHost.selectedCount = 0;
            dataHost.selectedSize = 0;
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            checkAllBox.setChecked(false);
            refreshEmptyState();

            if (recyclerView != null) {
                if (recyclerView.getAdapter() != null) {
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
            }
            if (menuDialog != null) {
                menuDialog.refreshAdapter();
            }
        }
    }

    /**
     * Update the empty page state and bottom layout state according to the
     * current image list content.
     */
    public final void refreshEmptyState() {
        // Three states: items shown keeps the title and bottom bar; nothing shown and nothing
        // hidden hides all; nothing shown but items hidden by the filter keeps only the title, so
        // the filter can still be changed.
        if (getActivity() == null) {
            return;
        }
        if (photoList != null && photoList.size() > 0) {
            // The select-all row only appears once the host's filterEnabled flag is set.
            if (dataHost.filterEnabled && checkAllView != null) {
                checkAllView.setVisibility(View.VISIBLE);
                checkAllRow.setVisibility(View.VISIBLE);
            }
            bottomLayout.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.VISIBLE);
        } else if (trashList == null || trashList.size() <= 0) {
            checkAllView.setVisibility(View.GONE);
            checkAllRow.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            titleLayout.setVisibility(View.GONE);
        } else {
            titleLayout.setVisibility(View.VISIBLE);
            if (checkAllView != null) {
                checkAllView.setVisibility(View.GONE);
                checkAllRow.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
            }
        }
        // The delete label and button state follow the host's selectedCount, with the size
        // formatted into the string resource.
        if (dataHost.selectedCount > 0) {
            deleteButton.setEnabled(true);
            deleteText.setText(
                    String.format(getActivity().getString(R.string.speedmanager_music_content_5), AppContextHolder
                            .formetFileSize(dataHost.selectedSize, false)));
        } else {
            deleteButton.setEnabled(false);
            deleteText.setText(getActivity().getString(R.string.videomanager_music_video_3));
        }
    }

    /**
     * Sets the alpha of the given activity's whole window; 1 is fully opaque.
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

    public void setFragmentTag(int tag) {
        this.fragmentTag = tag;

    }

    /**
     * An empty or null list gives false; otherwise the loop stops at the first unchecked item, so
     * true means every item is checked.
     */
    public void isAllChecked() {
        boolean checked = false;
        if (photoList == null || photoList.size() == 0) {
            checked = false;
        } else {
            checked = true;
            for (int i = 0; i < photoList.size(); i++) {

                if (!photoList.get(i).isChecked()) {
                    checked = false;
                    break;
                }
            }
        }
        checkAllBox.setChecked(checked);
    }

    @Override
    public void click(int which) {
        isAllChecked();
        refreshEmptyState();

    }

    @Override
    public void dismiss(int i) {
        long selectedCount = 0;
        long selectedSize = 0;
        long totalSize = 0;
        if (photoList != null) {
            for (int j = 0; j < photoList.size(); j++) {
                if (photoList.get(j).isChecked()) {
                    selectedCount += 1;
                    selectedSize += photoList.get(j).getSize();

                }
                totalSize += photoList.get(j).getSize();
            }
        }
        dataHost.selectedCount = selectedCount;
        dataHost.selectedSize = selectedSize;
        dataHost.totalSize = totalSize;
        click(0);

        if (recyclerView != null) {

            if (recyclerView.getAdapter() != null) {
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    }

    /**
     * The export dialog is built once with its buttons hidden; a finished export with true removes
     * checked items and deletes their files, while false clears the selection.
     */
    public final void exportPhotos(List<PhotoItem> list, boolean noShowAgain) {
        if (exportDialog == null) {
            exportDialog = new ExportDialog(getActivity(), new ExportDialog.ExportDialogListener() {

                @Override
                public void cancel() {
                    exportDialog.dismiss();
                }

                @Override
                public void dialogDoFinish(boolean b) {
                    if (b) {
                        removeChecked();
                        click(0);
                        startDelete();
                    } else {
                        setAllSelected(false);
                    }
                }

            });
            switch (fragmentTag) {
                case 4: {
                    exportDialog.setDialogTitle(getString(R.string.wxmanager_smallvideo_5));
                    break;
                }
                case 10: {
                    exportDialog.setDialogTitle(getString(R.string.wxmanager_chatpicture_5));
                    break;
                }
                case 11: {
                    exportDialog.setDialogTitle(getString(R.string.wxmanager_savepicture_5));
                    break;
                }
                default: {
                    exportDialog.setDialogTitle(imageLabel);
                    break;
                }
            }
            exportDialog.setDialogContent("正在导出" + imageLabel + ",请稍等...");
            exportDialog.setBtnShow(false);
            exportDialog.setCanceledOnTouchOutside(false);
        } else {
            exportDialog.setDialogContent("正在导出" + imageLabel + ",请稍等...");
        }
        exportDialog.show(list, noShowAgain);

    }

    @Override
    public void delete(int position) {
        if (photoList == null) {
            return;
        }
        long deletedCount = 0;
        long deletedSize = 0;

        for (int i = 0; i < photoList.size(); i++) {
            if (photoList.get(i).isChecked()) {
                deletedList.add(photoList.get(i));
                deletedSize += photoList.get(i).getSize();
                deletedCount++;
                photoList.remove(i);
                i--;
            }
        }

        recyclerView.getAdapter().notifyDataSetChanged();
        refreshEmptyState();
        dataHost.selectedCount -= deletedCount;
        dataHost.selectedSize -= deletedSize;
        dataHost.totalSize -= deletedSize;

        // Files are deleted off the UI thread from a copy. The list is cleared here, so the next
        // delete starts empty.
        final List<PhotoItem> toDelete = new ArrayList<>(deletedList);
        deletedList.clear();
        TaskExecutor.executeNormalTask("-FileManagerDiskScanPhotoFragment0New07MainManager-delete-753--", new Runnable() {
            @Override
            public void run() {
                if (toDelete.size() > 0) {
                    for (PhotoItem photoItem : toDelete) {
                        deleteFile(photoItem);
                    }
                }
            }
        });
    }

    /**
     * Builds a File from the item's path and deletes it only if it exists; this runs on the
     * background task, not the UI thread.
     */
    public void deleteFile(PhotoItem photoItem) {
        File file = new File(photoItem.getFilePath());
        if (file.exists()) {
            file.delete();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Empties deletedList and deletes the files of everything it held on a background task.
     */
    public final void startDelete() {
        // Iterating a copy keeps the background task apart from deletedList, which later removals
        // on the UI thread fill again.
        final List<PhotoItem> toDelete = new ArrayList<>(deletedList);
        deletedList.clear();
        TaskExecutor.executeNormalTask("-FileManagerDiskScanPhotoFragment0New07MainManager-startDelete-355--", new Runnable() {
            @Override
            public void run() {
                if (toDelete.size() > 0) {
                    for (PhotoItem photoItem : toDelete) {
                        deleteFile(photoItem);
                    }
                }
            }
        });
    }

}
