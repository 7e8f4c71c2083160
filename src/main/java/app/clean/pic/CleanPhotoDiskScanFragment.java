/*
 * Shows one set of cached pictures from the PicCacheCleaner singleton as a four-column grid, and
 * lets the user filter them by age, select them, delete them, or export them to the photo album.
 * The int argument chooses which data wrapper loadData reads. That wrapper holds the lists and the
 * selection state, and every UI path reads from it. Any change to the selection ends in
 * updateFilterVisibility and updateBottomButton, which redraw the header, the select-all row and
 * the animated delete bar. initView must run before loadData, because loadData uses the recycler
 * view and the handler. A delete first removes the selected entries in memory and saves the new
 * totals, then removes the files on a background task.
 */
package app.clean.pic;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.health.aimanager.App;
import com.health.aimanager.assist.picclean.PicCleanDoneActivity;
import com.health.aimanager.assist.picclean.PicCleanHostActivity;
import com.health.aimanager.assist.picclean.PicFilterAdapter;
import com.health.aimanager.assist.picclean.PicGridLayoutManager;
import com.health.aimanager.assist.picclean.piccache.CleanPicCacheInfo;
import com.health.aimanager.assist.picclean.piccache.ExportProgressDialog;
import com.health.aimanager.assist.picclean.piccache.PicPreviewDialog;
import com.health.aimanager.iletter.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.anim.BaseFragment;
import app.clean.piccache.CleanStateListener;
import app.clean.piccache.FragmentStateCallback;
import app.clean.piccache.PicCacheCleaner;
import app.clean.piccache.PicFilterDataWrapper;
import app.clean.piccache.PreferenceHelper;
import app.clean2.CleanFileUtils;
import app.uninstall.ConditionPopup;

import listener.GarbageClickListener;
import app.clean2.TaskExecutor;
import app.anim.DensityUtils;
import toast.ToastUtil;

/**
 * The fragment is its own click listener and its own state callback, so the preview dialog and the
 * filter popup call back into click, delete and dismiss.
 */
public class CleanPhotoDiskScanFragment extends app.anim.BaseFragment implements View.OnClickListener, CleanStateListener, GarbageClickListener, app.clean.piccache.FragmentStateCallback {

    /**
     * The animated bar that holds the delete button; updateBottomButton slides it in and out.
     */
    public RelativeLayout bottomButtonLayout;

    public android.widget.TextView conditionText;
    /**
     * Set when the base fragment asks for the layout; lazyLoad reads it.
     */
    public boolean contentViewReady;
    /**
     * Becomes true at most once, the first time lazyLoad sees the content ready and visible.
     */
    public boolean dataLoaded = false;
    public PicCacheCleaner cacheManager;
    // 导出类型保存
    public int exportSourceType = -1;
    /**
     * Shared list and selection state; set only by loadData, and every other method assumes it is
     * non-null.
     */
    public app.clean.piccache.PicFilterDataWrapper picDataWrapper;
    public android.widget.LinearLayout selectAllLayout;

    /**
     * Holds the fragment through a weak reference, so queued messages do not keep a destroyed
     * fragment alive.
     */
    public static class WeakHandler extends Handler {

        public WeakReference<CleanPhotoDiskScanFragment> weakOwner;

        public WeakHandler(CleanPhotoDiskScanFragment owner) {
            weakOwner = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after the fragment has been collected are dropped here.
            if (weakOwner != null && weakOwner.get() != null) {
                weakOwner.get().onDeleteMessage(msg);
            }
        }
    }



    /**
     * Maps a popup position to a wrapper filter: 0 all, 1 within a week, 2 within a month, 3 older
     * than a month. Any other value leaves the filtered list unchanged.
     */
    public final void applyFilter(final int position) {
        switch (position) {
            case 0:
                picDataWrapper.filterAll();
                break;
            case 1:
                picDataWrapper.filterOneWeekInner();
                break;
            case 2:
                picDataWrapper.filterOneMonthInner();
                break;
            case 3:
                picDataWrapper.filterOneMonthOutter();
                break;
        }
    }

    /**
     * Created in initView. Used for posted adapter refreshes and for the large-list filter path.
     */
    public WeakHandler handler;

    public TextView bottomButtonText;

    /**
     * Its order must match applyFilter's positions, because the popup passes its row index
     * straight through.
     */
    public ArrayList<String> filterNames = new ArrayList<>();
    public ExportProgressDialog exportDialog;
    public Animation showAnimation;
    public Animation hideAnimation;
    public RecyclerView recyclerView;
    public Button sendToPhotoButton;
    public int sourceType;
    /**
     * Only created on filterList's large-list path; closed by message 2.
     */
    public ProgressDialog progressDialog;
    /**
     * Replaced on every item click, and refreshed whenever the list changes so the preview stays
     * in step.
     */
    public com.health.aimanager.assist.picclean.piccache.PicPreviewDialog previewDialog;
    /**
     * Compared by equals against the four labels, so it must hold one of them exactly, padding
     * spaces included.
     */
    public String selectedFilter;
    public app.uninstall.ConditionPopup filterPopup;
    public ImageView selectImage;
    public PicFilterAdapter picAdapter;

    public android.widget.Button btnFastClean;

    public TextView allCheckedText;
    public CheckBox selectAllCheck;

    /**
     * The leading and trailing spaces are part of each label, and the popup matches on the full
     * string.
     */
    public String filterAllLabel = "   全部   ";
    public String filterWeekLabel = "  一周内  ";
    public String filterMonthLabel = " 一个月内 ";
    public String filterOverMonthLabel = "一个月以上";

    public String picLabel = "图片";

    public RelativeLayout headTitleLayout;

    public View emptyView;
    /**
     * A 60dp blank view that is added to the adapter while the delete bar is visible and removed
     * when the bar hides.
     */
    public View footerView;



    /**
     * The int is stored under "key_param1" and read back in onCreateView. A fragment made any
     * other way has no arguments, and getArguments() returns null there.
     */
    public static CleanPhotoDiskScanFragment getInstance(int param1) {
        CleanPhotoDiskScanFragment fragment = new CleanPhotoDiskScanFragment();
        Bundle args = new Bundle();
        args.putInt("key_param1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reads the value into sourceType before the base class builds the view, so loadData sees
        // it.
        sourceType = getArguments().getInt("key_param1");
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    /**
     * Values 1 and 2 decide which wrapper loadData takes from the cleaner.
     */
    public static final int SOURCE_TYPE_NO_EXTENSION = 1;
    public static final int SOURCE_TYPE_CACHE_PIC = 2;
    public static final int SOURCE_TYPE_OTHER = 3;


    @Override
    public int getContentViewId() {
        // A side effect of supplying the layout: it marks the content view as ready for lazyLoad.
        contentViewReady = true;
        return R.layout.dp_disk_photo_list;
    }

    @Override
    public void initData() {
        // All list setup happens in loadData, which needs the views and handler that initView
        // creates.
        loadData();
    }

    /**
     * 处理后台过滤完成的消息
     * @param msg
     */
    public final void onDeleteMessage(Message msg) {

        // The message may be handled after the fragment has been detached, so without an activity
        // nothing is touched.
        if (getActivity() == null) {
            return;
        }

        switch (msg.what) {
            case 0:
                break;
            case 1:
                break;
            // Only what 2 does anything here; it is the completion signal sent by filterList's
            // large-list path. It repeats the inline branch's refresh and also closes the progress
            // dialog and updates an open preview.
            case 2:
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // Filtering changes what is visible, so the select-all box is cleared instead of
                // being recomputed.
                selectAllCheck.setChecked(false);
                updateFilterVisibility(false);
                if (recyclerView != null && recyclerView.getAdapter() != null) {
                    recyclerView.getAdapter().notifyDataSetChanged();
                }

                if (previewDialog != null) {
                    previewDialog.refreshAdapter();
                }
                break;
            case 3:
                break;
            default:
                break;
        }
    }


    @Override
    public void handleInfoMessage(Message msg) {

    }


    @Override
    public void lazyLoad() {
        // Each condition has to hold; when the view is ready and visible, only the flag flips,
        // once.
        if (contentViewReady) {
            if (userVisible) {
                if (!dataLoaded) {
                    dataLoaded = true;

                }
            }
        }
    }

    /**
     * 删除一部分图片后的刷新
     */
    public final void refreshAfterDelete() {
        // Removes the selected entries from the wrapper's in-memory lists. The files themselves
        // are deleted separately, by startDelete.
        picDataWrapper.removeSelectedFilterList();
        // Lets the host activity refresh its size display after entries are removed.
        updateParentFragment();
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }

        if (previewDialog != null) {
            previewDialog.refreshAdapter();
        }

        // Totals come from the cleaner singleton across all wrappers, not just this fragment's
        // list.
        PreferenceHelper.getInstance(getContext()).putLong("clean_pic_cache_size", PicCacheCleaner.getInstance().getAllTotalSize());
        PreferenceHelper.getInstance(getContext()).putInt("clean_pic_cache_count", PicCacheCleaner.getInstance().getAllPicNum());

        // The last-cleaned time is stored only when no cached picture is left anywhere.
        if (PicCacheCleaner.getInstance().getAllPicNum() == 0) {
            PreferenceHelper.getInstance(getContext()).putLong("clean_cleaned_pic_cache_last_time", System.currentTimeMillis());
        }
    }

    public final void loadData() {
        // Without an activity, the inflater and adapter cannot be built, so nothing is set up.
        if (getActivity() == null) {
            return;
        }

        // Types 1 and 2 each take their own wrapper from the cleaner singleton.
        if (sourceType == SOURCE_TYPE_NO_EXTENSION) {
            picDataWrapper = PicCacheCleaner.getInstance().getNoExtensionDataWrapper();
        } else if (sourceType == SOURCE_TYPE_CACHE_PIC) {
            picDataWrapper = PicCacheCleaner.getInstance().getCachePicDataWrapper();
        }

        // Uses the recycler view's parent, so the recycler view from initView must already exist.
        emptyView = getActivity().getLayoutInflater().inflate(R.layout.dp_view_empty, (ViewGroup) recyclerView.getParent(), false);

        picAdapter = new PicFilterAdapter(getActivity(), picDataWrapper.getPicFilterList(true));

        // Grid of four columns. Ordinary picture cells take span 1, so four fit in a row, while
        // the two full-width view types take all 4.
        GridLayoutManager layoutManager = new PicGridLayoutManager(getActivity(), 4);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 这两种视图类型占满整行
                if (picAdapter.getItemViewType(position) == 1365 || picAdapter.getItemViewType(position) == 819) {
                    return 4;
                }
                return 1;
            }
        });

        recyclerView.setAdapter(picAdapter);
        recyclerView.setLayoutManager(layoutManager);

        footerView = new View(getActivity());
        // 60dp converted to pixels for the footer's height. At a density of 2.0, for example, that
        // is 120px.
        int height = DensityUtils.dip2px(60.0F);
        footerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        picAdapter.setEmptyView(emptyView);
        // Syncs the select-all box with the wrapper before any interaction.
        isAllChecked();

        picAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 查看大图
                if (previewDialog != null) {
                    previewDialog = null;
                }
                previewDialog = new PicPreviewDialog(getContext(), CleanPhotoDiskScanFragment.this, CleanPhotoDiskScanFragment.this);
                // Only the come-from value differs between the two sources; both turn off the
                // delete confirmation.
                if (sourceType == SOURCE_TYPE_NO_EXTENSION) {
                    previewDialog.setComeFrom(1);
                    previewDialog.setShowDeleteDialog(false);
                } else {
                    previewDialog.setComeFrom(2);
                    previewDialog.setShowDeleteDialog(false);
                }
                // Opens the preview on the filtered list at the tapped position.
                previewDialog.show(picDataWrapper.getPicFilterList(false), position);
            }
        });

        picAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.cb_item_check) {
                    // Only the item's check box changes selection. The refresh and click(-1) are
                    // posted, so they run after this click handler returns, and click(-1) then
                    // resyncs select-all and the delete bar.
                    picDataWrapper.checkOneFilterPicByPosition(position);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            picAdapter.notifyDataSetChanged();
                            click(-1);
                        }
                    });

                }
            }
        });

        // Sets the header and bottom-bar state for the data just loaded.
        updateFilterVisibility(false);
    }

    @Override
    public void initView() {
        // The handler is created first, because loadData, filterList and updateBottomButton post
        // to it.
        handler = new WeakHandler(this);
        allCheckedText = (TextView) obtainView(R.id.tv_all_checked);
        // 清理按钮
        btnFastClean = (Button) obtainView(R.id.btn_fastclean);
        headTitleLayout = (RelativeLayout) obtainView(R.id.head_title_rlyt);
        btnFastClean.setOnClickListener(this);
        // Starts disabled; updateBottomButton enables it once at least one picture is selected.
        btnFastClean.setEnabled(false);

        recyclerView = (RecyclerView) obtainView(R.id.rv_wx);

        selectAllLayout = (android.widget.LinearLayout) obtainView(R.id.uninstall_select_all_llyt);
        selectAllLayout.setOnClickListener(this);
        bottomButtonText = (TextView) obtainView(R.id.tv_btn_text);
        bottomButtonLayout = (android.widget.RelativeLayout) obtainView(R.id.rl_buttom_button);


        selectAllCheck = (CheckBox) obtainView(R.id.uninstall_select_all_check);
        conditionText = (android.widget.TextView) obtainView(R.id.select_condition_tv);
        sendToPhotoButton = (Button) obtainView(R.id.btn_send2photo);
        sendToPhotoButton.setOnClickListener(this);
        selectImage = (android.widget.ImageView) obtainView(R.id.select_img);
        selectImage.setOnClickListener(this);
        conditionText.setOnClickListener(this);
        // The check box reports its own clicks, and tapping its row forwards to it through
        // performClick.
        selectAllCheck.setOnClickListener(this);

        // 设置默认值
        filterNames.clear();
        filterNames.add(filterAllLabel);
        filterNames.add(filterWeekLabel);
        filterNames.add(filterMonthLabel);
        filterNames.add(filterOverMonthLabel);
        // The filter always starts at "all", matching applyFilter position 0.
        conditionText.setText(filterNames.get(0));
        selectedFilter = filterNames.get(0);
    }
    /*
        所以选中状态判断
        isAllChecked
     */
    public void isAllChecked() {
        // Reflects whether every entry in the current filtered list is checked.
        selectAllCheck.setChecked(picDataWrapper.isAllFilterChecked());
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * 过滤列表
     *
     * @param position
     */
    public void filterList(final int position) {
        // The size check counts the full list and the filtered list together. For example, 15000
        // plus 6000 gives 21000, which takes the progress-dialog path, while 12000 plus 7000 gives
        // 19000 and is filtered inline.
        int totalSize = picDataWrapper.getPicList().size() + picDataWrapper.getPicFilterList(false).size();

        // Above 20000 entries (full list plus filtered list), filtering is posted to the handler
        // behind a non-cancelable progress dialog. Completion comes back as message 2 through the handler,
        // so all view updates still happen on the handler's thread. Smaller lists are filtered and
        // refreshed inline.
        if (totalSize > 20000) {
            progressDialog = ProgressDialog.show(getActivity(), null, "正在处理中...", true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            // Posting makes the filter run in a later message on the handler's looper instead of
            // inside this call, after the dialog has been shown.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    applyFilter(position);
                    // Re-checked because the handler is what delivers the completion message.
                    if (handler != null) {
                        handler.sendEmptyMessage(2);
                    }
                }
            });
        } else {
            applyFilter(position);
            selectAllCheck.setChecked(false);
            updateFilterVisibility(false);
            if (recyclerView != null && recyclerView.getAdapter() != null) {
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        }

        // A debug log tag; it does not affect the filter.
        LogUtils.iTag("xxx", "CleanPhotoDiskScanFragment-filterList-723--");
    }

    /**
     * 更新选择布局
     */
    public final void updateFilterVisibility(boolean isFromClick) {

        // This is also reached from posted work and dialog callbacks, which can run after the
        // fragment is detached.
        if (getActivity() == null) {
            return;
        }

        // There are three cases. If the full list has items, the header shows, and select-all
        // shows only if the filtered list is non-empty. If only the filtered list has items, the
        // header shows without select-all. If both lists are empty, all three are hidden.
        if (picDataWrapper.getPicList().size() > 0) {
            allCheckedText.setVisibility(View.VISIBLE);
            if (picDataWrapper.getPicFilterList(false).size() > 0) {
                selectAllLayout.setVisibility(View.VISIBLE);
                allCheckedText.setVisibility(View.VISIBLE);
            } else {
                selectAllLayout.setVisibility(View.GONE);
                allCheckedText.setVisibility(View.GONE);
            }
            headTitleLayout.setVisibility(View.VISIBLE);
        } else if (picDataWrapper.getPicFilterList(false).size() > 0) {
            headTitleLayout.setVisibility(View.VISIBLE);
            if (allCheckedText != null) {
                allCheckedText.setVisibility(View.GONE);
            }
            selectAllLayout.setVisibility(View.GONE);

        } else {
            allCheckedText.setVisibility(View.GONE);
            selectAllLayout.setVisibility(View.GONE);
            headTitleLayout.setVisibility(View.GONE);
        }

        // Every visibility update ends by recomputing the delete bar from the current selection
        // count.
        updateBottomButton();
    }

    public final void checkAllFilterItems(boolean isChecked) {
        // Applies to the filtered list only. The bottom bar updates at once, while the grid redraw
        // is posted.
        picDataWrapper.checkFilterAllDatas(isChecked);
        LogUtils.iTag("picclean", "checkFilterAllDatas---" + isChecked);
        updateBottomButton();

        if (recyclerView != null && recyclerView.getAdapter() != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
            });
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null) {
            // Drops pending posts and any queued message 2, so none of them touch views after the
            // view is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
    }

    public final void initFilterPopup() {
        // The popup is built once. It gets the label list and the label selected at that moment,
        // and after that changeSeleteItem keeps it in step.
        if (filterPopup == null) {
            filterPopup = new ConditionPopup(getActivity(), filterNames, selectedFilter, conditionText);
            filterPopup.setOnPopupWindowClickListener(new ConditionPopup.ConditionClickListener() {

                @Override
                public void onItemClickListener(int position) {
                    Toast.makeText(getActivity(), filterNames.get(position), Toast.LENGTH_SHORT).show();
                    selectImage.setImageDrawable(getResources().getDrawable(R.drawable.dp_down));
                    selectedFilter = filterNames.get(position);
                    conditionText.setText(selectedFilter);
                    filterPopup.changeSeleteItem(selectedFilter);
                    // The chosen label is matched back to a filter position. The labels must equal
                    // the ones in filterNames for any branch to run.
                    if (selectedFilter.equals(filterAllLabel)) {
                        filterList(0);
                    } else if (selectedFilter.equals(filterWeekLabel)) {
                        filterList(1);
                    } else if (selectedFilter.equals(filterMonthLabel)) {
                        filterList(2);
                    } else if (selectedFilter.equals(filterOverMonthLabel)) {
                        filterList(3);
                    }
                }

                @Override
                public void onPopupWindowDismissListener() {
                    selectImage.setImageDrawable(getResources().getDrawable(R.drawable.dp_down));
                    // Restores a fully opaque window when the popup closes.
                    backgroundAlpha(getActivity(), 1f);
                }
            });
        }
    }

    /**
     * Changes the whole activity window's alpha, from 0 to 1. Both callers here pass 1f.
     */
    public void backgroundAlpha(android.app.Activity activity, float bgAlpha) {
        android.view.WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_send2photo:
                // 发送到相册
                if (picDataWrapper.getSelectedNum() > 0) {
                    // Exports only when something is selected. The checked list comes from the
                    // wrapper, and isShare is passed through to the dialog.
                    showExportDialog(getCheckedList(), true);
                } else {
                    ToastUtil.showShort(getActivity().getString(R.string.choose_needs_send_to_photo) + picLabel);
                }
                break;
            case R.id.uninstall_select_all_check:
                // The box has already toggled by the time its listener runs, so isChecked() is the
                // new state to apply.
                checkAllFilterItems(selectAllCheck.isChecked());
                break;
            case R.id.select_condition_tv:
            case R.id.select_img:
                // Ensures the popup exists. The same tap then opens it if it is closed, or closes
                // it if it is open, and flips the arrow icon to match.
                initFilterPopup();
                if (!filterPopup.isShowing()) {
                    backgroundAlpha(getActivity(), 1f);//后台透明度0-1
                    selectImage.setImageDrawable(getResources().getDrawable(R.drawable.dp_up));
                    filterPopup.showAsDropDown(conditionText);
                } else {
                    selectImage.setImageDrawable(getResources().getDrawable(R.drawable.dp_down));
                    filterPopup.dismiss();
                }
                break;
            case R.id.btn_fastclean:
                // 快速删除   // 删除完毕如果列表空了 直接结束页面即可
                if (picDataWrapper.isAllFilterChecked()) {
                    deleteCheckedAndFinish();
                } else {
                    refreshAfterDelete();
                    click(-1);
                    startDelete();
                    ToastUtil.showShort("删除成功");
                }
                break;
            case R.id.uninstall_select_all_llyt:
                // 全选点击处理
                selectAllCheck.performClick();
                break;
        }
    }

    public final void startDelete() {
        // Runs off the calling thread. Each picture the wrapper reports through the callback has
        // its path deleted from disk.
        TaskExecutor.executeNormalTask(new Runnable() {
            @Override
            public void run() {
                picDataWrapper.deleteCheckedFilterDatasFake(new PicFilterDataWrapper.DeleteOneListener() {
                    @Override
                    public void onDeleteOne(CleanPicCacheInfo picture) {
                        deleteFile(picture);
                    }
                });
            }
        });
    }

    public void deleteFile(CleanPicCacheInfo picture) {
        // Deletes through CleanFileUtils using the entry's stored path.
        CleanFileUtils.deleteFileAndFolder(new File(picture.getFilePath()));
    }

    public final void deleteCheckedAndFinish() {
        // Size and count are read before any deletion starts, so the done screen shows the totals
        // that were selected.
        long size = PicCacheCleaner.getInstance().getAllPicSelectedSize();
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), PicCleanDoneActivity.class);
        intent.putExtra("garbageSize", size);
        intent.putExtra("pic_clean_num", PicCacheCleaner.getInstance().getAllPicSelectedNum());
        intent.putExtra("clean_content", "clean_content_pic_cache");
        startActivity(intent);
        // The activity is finished right after launching the done screen, and the cleaner deletion
        // is started after that.
        getActivity().finish();

        PicCacheCleaner.getInstance().deleteCheckedFileFake(getContext(), new PicCacheCleaner.DeleteListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onDeleteOne(CleanPicCacheInfo injunkinfo) {
                CleanFileUtils.deleteFileAndFolder(new File(injunkinfo.getFilePath()));

            }

            @Override
            public void onDeleteFinish() {
                // The finish is skipped if the activity is already finishing, which is normal
                // after the earlier finish().
                if (getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().finish();
                }
            }
        });
    }

    public final List<CleanPicCacheInfo> getCheckedList() {
        return picDataWrapper.getCheckedList();
    }


    /**
     * 弹出对话框显示导出进度信息
     *
     * @param isShare
     */
    public final void showExportDialog(List<CleanPicCacheInfo> selected, boolean isShare) {
        // The export dialog is built and configured once, then reused. Later calls only reset its
        // content text.
        if (exportDialog == null) {
            exportDialog = new ExportProgressDialog(getActivity(), new ExportProgressDialog.ExportCallback() {
                @Override
                public void dialogDoFinish(boolean hasFinished) {

                    // After an export in which every copy succeeded, the exported pictures are
                    // removed from the list and deleted from disk, the same way as a partial fast clean.
                    if (!exportDialog.copySuccess) {
                        return;
                    }
                    refreshAfterDelete();
                    click(-1);
                    startDelete();
                }

                @Override
                public void cancel() {
                    exportDialog.dismiss();
                }
            });

            // With the default value of -1, the plain picture label is the title; only 4, 10 and
            // 11 pick their own title strings.
            switch (exportSourceType) {
                case 4:
                    exportDialog.setDialogTitle(getString(R.string.clean_wx_small_video));
                    break;
                case 10:
                    exportDialog.setDialogTitle(getString(R.string.clean_chat_pic));
                    break;
                case 11:
                    exportDialog.setDialogTitle(getString(R.string.clean_save_pic));
                    break;
                default:
                    exportDialog.setDialogTitle(picLabel);
            }
            exportDialog.setDialogContent("正在导出" + picLabel + ",请稍等...");
            exportDialog.setBtnShow(false);
            exportDialog.setCanceledOnTouchOutside(false);
        } else {
            exportDialog.setDialogContent("正在导出" + picLabel + ",请稍等...");
        }
        // The save path is set before every show, including when the dialog is reused.
        exportDialog.setSavePath("/DCIM/万能检讨书相册/");
        exportDialog.show(selected, isShare);
    }


    @Override
    public void click(int position) {
        // The position is not used and callers here pass -1. The method only resyncs select-all
        // and the header and bottom bar from the wrapper.
        isAllChecked();
        updateFilterVisibility(true);
    }

    /**
     * 移除并删除选中的图片, 刷新列表
     *
     * @param position
     */
    @Override
    public void delete(int position) {
        // Same in-memory removal and saved totals as refreshAfterDelete, but the adapter is used
        // without a null check, so loadData must have run.
        picDataWrapper.removeSelectedFilterList();
        updateParentFragment();
        recyclerView.getAdapter().notifyDataSetChanged();
        updateFilterVisibility(false);

        PreferenceHelper.getInstance(getContext()).putLong("clean_pic_cache_size", PicCacheCleaner.getInstance().getAllTotalSize());
        PreferenceHelper.getInstance(getContext()).putInt("clean_pic_cache_count", PicCacheCleaner.getInstance().getAllPicNum());

        if (PicCacheCleaner.getInstance().getAllPicNum() == 0) {
            PreferenceHelper.getInstance(getContext()).putLong("clean_cleaned_pic_cache_last_time", System.currentTimeMillis());
        }

        // The disk deletion runs in the background after the list has been updated.
        TaskExecutor.executeNormalTask(new Runnable() {
            @Override
            public void run() {
                picDataWrapper.deleteCheckedFilterDatasFake(new PicFilterDataWrapper.DeleteOneListener() {
                    @Override
                    public void onDeleteOne(CleanPicCacheInfo picture) {
                        deleteFile(picture);
                    }
                });
            }
        });
    }

    /**
     * 关闭预览窗口
     *
     * @param position
     */
    @Override
    public void dismiss(int position) {
        // The preview may have changed selections, so the count is recomputed before the totals
        // and the UI are refreshed.
        picDataWrapper.reCountSelectNum();
        PreferenceHelper.getInstance(getContext()).putLong("clean_pic_cache_size", PicCacheCleaner.getInstance().getAllTotalSize());
        PreferenceHelper.getInstance(getContext()).putInt("clean_pic_cache_count", PicCacheCleaner.getInstance().getAllPicNum());

        if (PicCacheCleaner.getInstance().getAllPicNum() == 0) {
            PreferenceHelper.getInstance(getContext()).putLong("clean_cleaned_pic_cache_last_time", System.currentTimeMillis());
        }
        click(-1);
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }


    /**
     * 控制底部按钮
     */
    public final void updateBottomButton() {
        LogUtils.iTag("xxx", "CleanPhotoDiskScanFragment---updateBottomButton --427-- ");
        // With a selection, the label shows the count, for example "删除 3张" for three pictures. The
        // tag holds "showing" or "hiding" while an animation runs and null otherwise.
        if (picDataWrapper.getSelectedNum() > 0) {
            bottomButtonText.setText("删除 " + picDataWrapper.getSelectedNum() + "张");
            btnFastClean.setEnabled(true);
            if (hideAnimation != null) {
                hideAnimation.reset();
            }

            // Nothing is done when the bar is already visible and not hiding. If a hide is in
            // progress, the show animation starts over it.
            if (bottomButtonLayout.getVisibility() == View.VISIBLE && !"hiding".equals(bottomButtonLayout.getTag())) {


            } else {
                // The show animation and its listener are created once and reused.
                if (showAnimation == null) {
                    showAnimation = AnimationUtils.loadAnimation(App.getInstance(), R.anim.clean_bottom_btn_in);
                    showAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            bottomButtonLayout.setTag("showing");
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            bottomButtonLayout.setTag(null);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }
                // 添加footer
                bottomButtonLayout.setVisibility(View.VISIBLE);
                bottomButtonLayout.startAnimation(showAnimation);
                // A view can have only one parent, so the footer is detached from any old parent
                // before the posted addFooterView.
                ViewGroup footer = (ViewGroup) footerView.getParent();
                if (footer != null) {
                    footer.removeView(footerView);
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        picAdapter.addFooterView(footerView);
                    }
                });
            }
        } else {
            bottomButtonText.setText("删除");
            if (showAnimation != null) {
                showAnimation.reset();
            }

            LogUtils.iTag("xxx", "CleanPhotoDiskScanFragment---updateBottomButton --491-- mRl_buttom_button.getVisibility() = " + bottomButtonLayout.getVisibility());
            // Nothing is done when the bar is already gone and not mid-show. Otherwise the footer
            // is removed and the hide animation starts.
            if (bottomButtonLayout.getVisibility() == View.GONE && !"showing".equals(bottomButtonLayout.getTag())) {

            } else {
                if (hideAnimation == null) {
                    hideAnimation = AnimationUtils.loadAnimation(App.getInstance(), R.anim.clean_bottom_btn_out);
                    hideAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            bottomButtonLayout.setTag("hiding");
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            bottomButtonLayout.setTag(null);
                            // The bar stays visible while the hide animation plays and becomes
                            // GONE only when it ends.
                            bottomButtonLayout.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }
                // 移除footer
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        picAdapter.removeAllFooterView();
                    }
                });
                bottomButtonLayout.startAnimation(hideAnimation);
            }
        }
    }

    /**
     * 刷新列表和预览窗口
     */
    public void refreshAdapter() {
        // Nothing is refreshed before the recycler view exists.
        if (recyclerView != null) {
            if (previewDialog != null) {
                previewDialog.refreshAdapter();
            }

            if (recyclerView.getAdapter() != null) {
                recyclerView.getAdapter().notifyDataSetChanged();
            }
            updateFilterVisibility(false);
        }
    }


    /**
     * Only works when the fragment is hosted by PicCleanHostActivity; with any other host, the
     * cast throws.
     */
    public void updateParentFragment() {
        if (getActivity() != null) {
            ((PicCleanHostActivity)getActivity()).updateSize();
        }
    }


}
