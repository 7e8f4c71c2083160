/*
 * Displays the files of a WxItemGroup as a RecyclerView of WxGroupItem headers, each followed by
 * WxDayGroup rows whose files are addressed as slots 0 to 3. The user can check files, preview
 * them, filter them by age, export them to the album and delete them. The WxItemGroup is shared
 * state: this fragment edits its list, its temp list and its selected and total counters in place,
 * and the adapter draws that same list. UI work is funnelled through a WeakHandler: message 1
 * redraws, 2 finishes a background filter, 3 advances delete progress and 4 syncs after an outside
 * refresh. The setters must run before initView and loadData. initView creates the handler and
 * finds the views, and loadData builds the adapter. Deleting first removes the checked files from
 * the model and then deletes them on disk on a TaskExecutor thread.
 */
package app.pellania;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.health.aimanager.App;
import com.health.aimanager.iletter.R;
import com.health.aimanager.manager.mainmanager.fragment.BaseFragment;
import com.health.aimanager.manager.videomanager.ConfirmDialog;
import com.health.aimanager.manager.wxmanager.WxCleanActivity;
import com.health.aimanager.manager.wxmanager.WxGroupItem;
import com.health.aimanager.manager.wxmanager.WxPicAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.clean2.AppContextHolder;
import app.clean2.CleanConstants;
import app.clean2.TaskExecutor;
import app.notify.ItemDeleteListener;
import app.uninstall.ConditionPopup;

/**
 * 微信图片Fragment
 */

public class WxPicFragment extends BaseFragment implements View.OnClickListener, DismissListener {
    /**
     * Delete button. Its click goes through onClick, either to the confirmation dialog or straight
     * to deleteSelected, depending on showDeleteDialogFlag.
     */
    private Button quickCleanButton;
    private RelativeLayout bottomBarLayout;
    private Button sendButton;
    /**
     * Created in initView, so it is null before the views exist; this is why most posts check it
     * first.
     */
    private Handler handler;
    /**
     * The hosting activity, cast in initView. It is used only to close this fragment from the back
     * row.
     */
    WxCleanActivity host;
    private TextView dateHeaderText;
    /**
     * Shared model supplied through setFragmentList. getList holds the displayed WxGroupItem and
     * WxDayGroup entries, and getTempList holds the files hidden by the current filter. Its select
     * and total counters drive the bottom bar and the select-all box. Most methods use it without
     * a null check, so it must be set before the fragment is shown.
     */
    private WxItemGroup fragmentList;
    private RelativeLayout albumSendLayout;//相册备份按钮
    private RecyclerView recyclerView;
    /**
     * Created in loadData over fragmentList.getList(), and null until data is loaded.
     */
    public WxPicAdapter adapter;
    private View emptyView;
    /**
     * Single-file preview. It is rebuilt on every openItem call and is given this fragment.
     */
    private PhotoDeleteDialog imagePreviewDialog;
    /**
     * Built lazily by showDeleteDialog; later calls only refresh its text.
     */
    private ConfirmDialog deleteDialog;
    /**
     * Export progress dialog, built once by showExportDialog. Its title is chosen from the tag
     * only at that first build.
     */
    private SaveToAlbumDialog exportProgressDialog;
    /**
     * Export confirmation, built once by showSendToPhotoDialog. Its checkbox value becomes the
     * needDelete flag for the export.
     */
    private DeleteConfirmDialog2 exportDialog;
    /**
     * Created in startDelete only for batches of more than 200 files, and advanced by message 3.
     */
    private ProgressDialog2 deleteProgressDialog;
    /**
     * Told delete(-1) after each deleteSelected pass and after each dismiss pass.
     */
    private ItemDeleteListener totalNumListener;
    /**
     * Modal spinner shown while a list of more than 500 files is filtered in the background;
     * message 2 closes it.
     */
    private ProgressDialog progressDialog;

    private CheckBox selectAllCheckBox;
    private TextView selectedSizeText;
    /**
     * Noun spliced into dialog texts and toasts. Change it through setTypeString before the export
     * dialog is first built, because that dialog's checkbox text is fixed when it is created.
     */
    private String typeString = "图片";
    /**
     * Slide animations for the bottom bar, loaded on first use and then reused.
     */
    private Animation showAnim;
    private Animation hideAnim;
    private RelativeLayout titleLayout;//头部的图片取消选中Title

    private TextView selectAllText;
    private TextView conditionTextView;
    private ImageView selectImage;
    /**
     * Filter labels in popup order. initView fills the list, and index 0 is the default.
     */
    private ArrayList<String> filterOptions = new ArrayList<>();
    /**
     * These labels also serve as the case labels in realFilterList, so they must stay compile-time
     * constants. The popup passes the chosen label back unchanged.
     */
    private static final String filterAll = "全部";
    private static final String filterWithin7Days = "最近7天";
    private static final String filterWithin30Days = "最近30天";
    private static final String filterWithin3Months = "最近3个月";
    private static final String filterBefore3Months = "3个月以前";
    /**
     * Label of the active filter, handed to the popup so that it can mark the current choice.
     */
    private String filterText;
    private ConditionPopup filterPopup;
    /**
     * Passed to the WxPicAdapter constructor, so it must be set before loadData.
     */
    private String subTitle = "";
    /**
     * Read once in initView; an empty value hides the header row.
     */
    private String headTitle = "";

    // 消息类型
    private final int msgRefreshList = 1;
    /**
     * Names for the message codes that handleMessage5 and its senders write as literals: 1
     * redraws, 2 means the filter is done, 3 reports delete progress and 4 updates the totals.
     */
    private final int msgUpdateTotal = 4;
    private final int msgFilterDone = 2;
    private final int msgDeleteProgress = 3;

    // 布局已就绪
    private boolean contentReady;
    //控制复制的显示方式
    private boolean showCopyButton = false;
    //进入单图预览  是否需要出现Dialog
    private boolean showDeleteDialogFlag = false;

    // 第一个可见项的位置
    int firstVisiblePosition;
    // 显示日期头部所需的最少列表项数
    int headerShowThreshold = 6;
    // 待删除的文件
    List<WxManagerItemInfo> deletedItems = new ArrayList<>();
    // 列表滚动距离
    private int scrollOffset = 0;

    /**
     * Setting contentReady here is a side effect that lazyLoad depends on. lazyLoad cannot load
     * anything until this has been called.
     */
    @Override
    public int getContentViewId() {
        contentReady = true;
        return R.layout.wxmanager_list_wxpic_list_5;
    }

    /**
     * Writes the inherited visibility flag that lazyLoad reads; it does not start a load by
     * itself.
     */
    public void setVisible(boolean visible) {
        this.isVisibleToUser = visible;
    }


    /**
     * Set whenever loadData runs, so lazyLoad and message 4 skip a second load. refreshAdapter
     * ignores all calls until it is true.
     */
    boolean dataLoaded = false;

    /**
     * Loads only when the layout is ready, the page is visible and nothing has been loaded yet. If
     * any condition is missing, the load is left to initData or message 4.
     */
    @Override
    public void lazyLoad() {
        if (contentReady && isVisibleToUser && !dataLoaded) {
            dataLoaded = true;
            loadData();
        }
    }

    /**
     * Loads straight away when the scan has finished, whether or not the page is visible. Tags 8
     * and 10 lower the date-header threshold from 6 to 2 list entries, so short lists also get the
     * header.
     */
    @Override
    public void initData() {
        if (fragmentList != null) {
            if (fragmentList.isFinished()) {
                dataLoaded = true;
                loadData();
            }
            if (fragmentList.getTag() == 8||fragmentList.getTag() == 10){
                headerShowThreshold=2;
            }
        }
    }


    /**
     * Holds the fragment weakly, so queued messages, including those posted from worker threads,
     * do not keep a destroyed fragment alive. Messages for a fragment that has been collected are
     * dropped.
     */
    private static class WeakHandler extends Handler {
        private WeakReference<WxPicFragment> fragmentRef;

        public WeakHandler(WxPicFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // Checked before each dispatch, because the fragment may have been collected since the
            // message was queued.
            if (fragmentRef != null && fragmentRef.get() != null) {
                fragmentRef.get().handleMessage5(msg);
            }
        }
    }


    /**
     * 处理Handler消息
     */
    private void handleMessage5(Message msg) {
        // Messages can arrive after the fragment is detached, for example from the delete or
        // filter tasks, so nothing runs without an activity.
        if (getActivity() == null) return;

        switch (msg.what) {
            // 刷新列表
            case 1:
                // Redraws only while the list is idle. A refresh that arrives mid-scroll is
                // dropped rather than retried, which is why onClick calls stopScroll before
                // acting.
                if (adapter != null && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    try {
                        // Exceptions thrown by the redraw are swallowed, so a failed redraw does
                        // not crash the handler.
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                    }
                }
                break;

            // Sent by the background branch of filterList after realFilterList has rebuilt the
            // list. It moves the adapter from the interim copy back onto the live list, then
            // redraws and resets the selection UI.
            case 2:
                if (adapter != null) {
                    adapter.setNewData(fragmentList.getList());
                }
                if (handler != null) {
                    handler.sendEmptyMessage(1);  // 刷新列表
                }
                if (progressDialog != null) {
                    progressDialog.dismiss();  // 关闭进度条
                }

                // realFilterList cleared every check, so the select-all box is cleared to match.
                selectAllCheckBox.setChecked(false);
                updateEmptyState();  // 更新空状态
                updateBottomBar();  // 更新底部栏
                updateDateHeader();  // 更新顶部日期头部
                break;

            // 更新删除进度
            case 3:
                // obj is the zero-based index of the file just deleted, so progress + 1 is the
                // number of files done. For a 250-file batch the last message carries 249, which
                // sets the bar to 250 and closes the dialog.
                int progress = (Integer) msg.obj;
                if (deleteProgressDialog != null) {
                    deleteProgressDialog.setDialogCurrentPb(progress + 1);
                    if (progress + 1 >= deleteProgressDialog.getDialogMaxProgress()) {
                        deleteProgressDialog.dismiss();  // 删除完成后关闭进度对话框
                    }
                }
                break;

            // 更新总数显示
            case 4:
                // obj is the flag passed to refreshAdapter. The title row is shown for any
                // non-zero total, but the rest of the work runs only when the flag is true.
                boolean type = (Boolean) msg.obj;
                if (fragmentList.getTotalNum() > 0) {
                    titleLayout.setVisibility(View.VISIBLE);
                    if (type) {
                        // If this page was never loaded, the first content triggers the deferred
                        // load here.
                        if (!dataLoaded) {
                            dataLoaded = true;
                            loadData();  // 延迟加载数据
                        }
                        // Checked only when the selected count equals the total. For example, 12
                        // of 12 checks the box and 11 of 12 clears it.
                        selectAllCheckBox.setChecked(fragmentList.getTotalNum() == fragmentList.getSelectNum());  // 更新全选框状态
                        updateBottomBar();  // 更新底部栏
                        updateEmptyState();  // 更新空状态
                    }
                }
                break;
        }
    }



    /**
     * 加载数据并初始化视图
     * 该方法是视图和数据初始化的主要方法
     */
    private void loadData() {
        // Called from lazyLoad, initData and message 4. It needs initView to have run, because it
        // uses recyclerView, titleLayout and selectAllCheckBox.
        if (getActivity() == null) return;

        // 如果 fragmentList 不为空并且总数量大于 0，展示布局并更新选择状态
        if (fragmentList != null && fragmentList.getTotalNum() > 0) {
            // The counters may already be non-zero before the adapter exists, so the title row,
            // the select-all box and the bottom bar are synced first.
            titleLayout.setVisibility(View.VISIBLE);
            selectAllCheckBox.setChecked(fragmentList.getTotalNum() == fragmentList.getSelectNum());
            updateBottomBar();  // 更新底部栏
        }

        // 初始化空视图
        emptyView = getActivity().getLayoutInflater().inflate(R.layout.appmanager_view_empty_1, (ViewGroup) recyclerView.getParent(), false);

        // 初始化适配器
        adapter = new WxPicAdapter(getActivity(), fragmentList.getList(), subTitle);

        // 创建布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        // 设置 RecyclerView 的适配器和布局管理器
        recyclerView.setAdapter(adapter);
        // This must be a LinearLayoutManager, because updateDateHeader casts to that type to find
        // the first visible entry.
        recyclerView.setLayoutManager(layoutManager);
        // The adapter shows the inflated empty view when the list has no entries.
        adapter.setEmptyView(emptyView);


        // Row checkboxes, header checkboxes and thumbnails all report through one child-click
        // callback; onChildViewClicked routes each click by view id.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                onChildViewClicked(view, position);  // 调用子视图点击事件处理方法
            }
        });

        // 更新空状态
        updateEmptyState();

        // 添加滚动监听器
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Accumulates vertical scroll in pixels since the last reset; filterList sets it
                // back to 0.
                scrollOffset += dy;  // 记录滚动的距离
                // The date header needs more than 50 px of scroll. At 30 px down it stays hidden;
                // at 80 px updateDateHeader decides whether to show it.
                if (scrollOffset > 50) {
                    updateDateHeader();  // 更新日期头部
                } else {
                    dateHeaderText.setVisibility(View.GONE);  // 隐藏日期头部
                }
            }
        });
    }



    /**
     * 更新日期头部视图
     */
    private void updateDateHeader() {
        // 判断条件：RecyclerView 不为空，滚动距离大于50，列表项总数大于阈值
        if (recyclerView != null && scrollOffset > 50 && fragmentList.getList().size() > headerShowThreshold) {
            // Reached only after more than 50 px of scroll, and only when the list has more
            // entries than headerShowThreshold, for example 7 entries against the default of 6.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();  // 获取布局管理器
            firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();  // 获取第一个可见项的位置

            // 检查索引是否有效
            if (firstVisiblePosition >= 0 && firstVisiblePosition < fragmentList.getList().size()) {
                // 如果是 WxGroupItem，更新日期文本和可见性
                if (fragmentList.getList().get(firstVisiblePosition) instanceof WxGroupItem) {
                    // When a header is at the top, its own day label is shown.
                    dateHeaderText.setText(((WxGroupItem) fragmentList.getList().get(firstVisiblePosition)).getStringDay());
                    dateHeaderText.setVisibility(!TextUtils.isEmpty(dateHeaderText.getText()) ? View.VISIBLE : View.GONE);
                }
                // 如果是 WxDayGroup，更新日期文本和可见性
                else if (fragmentList.getList().get(firstVisiblePosition) instanceof WxDayGroup) {
                    try {
                        // When a row is at the top, the day of its first file is shown. An empty
                        // row throws here, and the catch keeps the previous text.
                        WxDayGroup dayGroup = (WxDayGroup) fragmentList.getList().get(firstVisiblePosition);
                        dateHeaderText.setText(dayGroup.getFourItem().get(0).getStringDay());
                    } catch (Exception e) {
                        // 捕获任何异常，防止崩溃
                    }
                    // Empty text hides the bar rather than showing a blank strip.
                    dateHeaderText.setVisibility(!TextUtils.isEmpty(dateHeaderText.getText()) ? View.VISIBLE : View.GONE);
                }
            }
        } else {
            // 如果不满足显示条件，隐藏日期头部视图
            dateHeaderText.setVisibility(View.GONE);
        }
    }




    /**
     * 处理子视图点击事件
     */
    private void onChildViewClicked(View view, int position) {
        // A click arriving after detach is ignored.
        if (getActivity() == null) return;

        // Checkbox ids map to a slot in the row: the suffix _1 means slot 0, _2 slot 1, _3 slot 2
        // and _4 slot 3, for both the appmanager and the filemanager layouts. The thumbnail ids
        // ending 1_5, 52, 53 and 54 open slots 0 to 3.
        switch (view.getId()) {
            case R.id.appmanager_layout_checkbox_app_1_1:
                toggleItemCheck(position, 0);  // 切换子项的选中状态
                break;
            case R.id.appmanager_layout_checkbox_app_1_4:
            case R.id.filemanager_layoutid_head_photo_check_item_7_4:
                toggleItemCheck(position, 3);  // 切换子项的选中状态
                break;
            case R.id.appmanager_layout_checkbox_app_1_2:
            case R.id.filemanager_layoutid_head_photo_check_item_7_2:
                toggleItemCheck(position, 1);  // 切换子项的选中状态
                break;
            case R.id.appmanager_layout_checkbox_app_1_3:
            case R.id.filemanager_layoutid_head_photo_check_item_7_3:
                toggleItemCheck(position, 2);  // 切换子项的选中状态
                break;
            // The header checkbox flips the header's flag and copies it to every file beneath it,
            // so checking a header checks all of its days.
            case R.id.appmanager_layout_check_header_app_1:
                if (fragmentList.getList().get(position) instanceof WxGroupItem) {
                    // 更新子项选择状态
                    WxGroupItem fourPicItem = (WxGroupItem) fragmentList.getList().get(position);
                    fourPicItem.setChecked(!fourPicItem.isChecked());
                    if (fourPicItem.getSubItems() != null) {
                        for (WxDayGroup subItem : fourPicItem.getSubItems()) {
                            for (WxManagerItemInfo manageInfo : subItem.getFourItem()) {
                                // Only files whose state differs from the header are written.
                                if (manageInfo.isChecked() != fourPicItem.isChecked()) {
                                    manageInfo.setChecked(fourPicItem.isChecked());
                                }
                            }
                        }
                    }

                    // 更新UI并触发消息处理
                    if (handler != null) {
                        handler.sendEmptyMessage(1);
                    }
                    // The counters are recomputed from scratch rather than adjusted, so they stay
                    // correct however many files changed.
                    updateSelectionSummary();  // 更新选中总结
                }
                break;
            case R.id.filemanager_layoutid_head_photo_check_item_7_1:
                toggleItemCheck(position, 0);  // 切换子项的选中状态
                break;
            case R.id.wxmanager_layoutid_item_list_all_1_5:
                // 打开第一个项目
                openItem(position, 0);
                break;
            case R.id.wxmanager_layoutid_item_list_all_52:
                // 打开第二个项目
                openItem(position, 1);
                break;
            case R.id.wxmanager_layoutid_item_list_all_53:
                // 打开第三个项目
                openItem(position, 2);
                break;
            case R.id.wxmanager_layoutid_item_list_all_54:
                // 打开第四个项目
                openItem(position, 3);
                break;
            default:
                // 处理未知视图 ID 的点击事件
                break;
        }
        // Runs after every child click, including thumbnail opens, so the select-all box reflects
        // the latest state.
        updateSelectAllState();  // 更新全选状态
    }

    /**
     * 切换指定项的选中状态
     *
     * @param position 当前列表项的位置
     * @param index 该项在当前列表项中的具体索引
     */
    private void toggleItemCheck(int position, int index) {
        // 如果当前位置的数据项是 WxDayGroup 实例
        if (fragmentList.getList().get(position) instanceof WxDayGroup) {
            // Only rows carry files. A click on any other entry skips the toggle but still redraws
            // and recounts.
            WxDayGroup dayGroup = (WxDayGroup) fragmentList.getList().get(position);
            WxManagerItemInfo itemInfo = dayGroup.getFourItem().get(index);  // 获取指定索引的项信息

            // 如果标志开启，显示文件的绝对路径
            if (CleanConstants.isCleanFlagB) {
                // When CleanConstants.isCleanFlagB is on, the clicked file's path is shown in a
                // toast.
                Toast.makeText(App.getInstance(), itemInfo.getFile().getAbsolutePath(), Toast.LENGTH_LONG).show();
            }

            // 获取父位置
            int parentPosition = adapter != null ? adapter.getParentPosition(dayGroup) : -1;
            // Without a parent header the click is ignored entirely, before the file's state
            // changes.
            if (parentPosition == -1) {
                return;  // 如果没有找到父位置，直接返回
            }

            // The toggle happens before the scan, so the header's all-checked test sees the new
            // value.
            itemInfo.setChecked(!itemInfo.isChecked());  // 切换选中状态

            // 获取父项并更新其选中状态
            WxGroupItem parentItem = (WxGroupItem) fragmentList.getList().get(parentPosition);
            if (parentItem.getSubItems() != null) {
                // break leaves only the inner loop. Once the flag is false it cannot become true
                // again, so the outer loop finishing does not change the result.
                boolean allChecked = true;
                for (WxDayGroup subItem : parentItem.getSubItems()) {
                    for (WxManagerItemInfo info : subItem.getFourItem()) {
                        if (!info.isChecked()) {
                            allChecked = false;
                            break;
                        }
                    }
                }
                // The header is checked only when every file under it is checked. Unchecking one
                // of 9 files clears it, and checking that file again sets it.
                parentItem.setChecked(allChecked);  // 更新父项的选中状态
            }
        }

        // 发送消息以更新UI
        if (handler != null) {
            handler.sendEmptyMessage(1);
        }
        // Redraw and recount run even when the entry was not a row.
        updateSelectionSummary();  // 更新选中总结
    }



    /**
     * 更新选择框的状态，根据列表中的选中情况来判断是否所有项目都被选中。
     */
    private void updateSelectAllState() {
        // 如果列表不为空
        if (fragmentList.getList().size() > 0) {
            // Recomputes the select-all box from the stored flags rather than the counters. A
            // header counts through its own flag, and a row counts through each of its files.
            selectAllCheckBox.setVisibility(View.VISIBLE);  // 显示选择框

            boolean allChecked = true;

            // 遍历列表中的所有项，检查它们是否都被选中
            for (int i = 0; i < fragmentList.getList().size(); i++) {
                if (fragmentList.getList().get(i) instanceof WxGroupItem) {
                    WxGroupItem wxGroupItem = (WxGroupItem) fragmentList.getList().get(i);
                    if (!wxGroupItem.isChecked()) {
                        allChecked = false;
                        // One unchecked header is enough, so the scan stops at once.
                        break;
                    }
                } else {
                    // Every non-header entry is treated as a WxDayGroup; any other type would fail
                    // this cast.
                    WxDayGroup wxDayGroup = (WxDayGroup) fragmentList.getList().get(i);
                    for (WxManagerItemInfo itemInfo : wxDayGroup.getFourItem()) {
                        if (!itemInfo.isChecked()) {
                            allChecked = false;
                            // This break ends only the row's loop. The outer scan continues, but
                            // the false result stands.
                            break;
                        }
                    }
                }
            }

            // 根据检查结果设置选择框的状态
            selectAllCheckBox.setChecked(allChecked);
        } else {
            // 如果列表为空，隐藏选择框
            selectAllCheckBox.setVisibility(View.INVISIBLE);
            // An empty list makes the box INVISIBLE, so it keeps its space; updateEmptyState uses
            // GONE instead.
            selectAllCheckBox.setChecked(false);
        }
    }

    /**
     * Does nothing until the scan has finished. With entries, it shows the select-all controls.
     * With none, it hides them, and keeps the title row only if the active filter has hidden files
     * in the temp list, so that the filter can still be changed.
     */
    private void updateEmptyState() {
        if (getActivity() == null) return;
        if (fragmentList.isFinished()) {
            if (fragmentList.getList().size() > 0) {
                selectAllText.setVisibility(View.VISIBLE);
                selectAllCheckBox.setVisibility(View.VISIBLE);
                // A selection of zero forces the box off; a non-zero selection leaves it as it is.
                if (fragmentList.getSelectNum() == 0) {
                    selectAllCheckBox.setChecked(false);
                }
            } else {
                // 关闭选择按钮
                selectAllCheckBox.setChecked(false);
                selectAllText.setVisibility(View.GONE);
                selectAllCheckBox.setVisibility(View.GONE);
                if (fragmentList.getTempList().size() > 0) {
                    titleLayout.setVisibility(View.VISIBLE);
                } else {
                    titleLayout.setVisibility(View.GONE);
                    selectAllCheckBox.setChecked(false);
                }
            }
        }
    }

    private void showSendToPhotoDialog() {
        // The dialog and its callbacks are made once; on later calls only the count text is
        // rebuilt.
        if (exportDialog == null) {
            exportDialog = new DeleteConfirmDialog2(getActivity(), new DeleteConfirmDialog2.ConfirmCallback() {
                @Override
                public void cancel() {
                }

                @Override
                public void sure(boolean vibratechecked) {
                    // The checked files are collected when the user confirms.
                    List<WxManagerItemInfo> selectedList = getCheckedList();
                    // vibratechecked is the dialog's checkbox state and becomes needDelete for the
                    // export.
                    showExportDialog(selectedList, vibratechecked);
                }
            });
            exportDialog.setDialogTitle(getString(R.string.wxmanager_comfiresend_5));
            // The count comes from the model's selected-number counter, not from getCheckedList.
            exportDialog.setDialogContent("您勾选了" + fragmentList.getSelectNum() + "个" + typeString + ",导出后将保存至系统相册");
            // 勾选框
            exportDialog.setCheckBoxText(getString(R.string.wxmanager_sendedafter_5) + typeString);
            exportDialog.setBtnSureText(App.getInstance().getString(R.string.wxmanager_sendout_5));
            exportDialog.setCanceledOnTouchOutside(false);
        } else {
            exportDialog.setDialogContent("您勾选了" + fragmentList.getSelectNum() + "个" + typeString + ",导出后将保存至系统相册");
        }
        exportDialog.show();
    }

    /**
     * Opens the file in slot innerPosition of the row at dayPosition. Type 10 goes to
     * FileOpenHelper, type 8 is refused with a toast, videos go to an external player, and
     * anything else opens the in-app preview across all of the parent header's files.
     */
    private void openItem(int dayPosition, int innerPosition) {
        // 检查给定位置的数据项是否为 WxDayGroup 实例
        if (fragmentList.getList().get(dayPosition) instanceof WxDayGroup) {
            // 获取该数据项
            WxDayGroup dayGroup = (WxDayGroup) fragmentList.getList().get(dayPosition);

            // 如果内部位置超出范围，直接返回
            if (innerPosition >= dayGroup.getFourItem().size()) return;

            // 获取要打开的内部数据项
            WxManagerItemInfo item = dayGroup.getFourItem().get(innerPosition);

            // 根据文件类型做不同处理
            if (item.getFileType() == 10) {
                // 文件类型为10时，直接打开文件
                FileOpenHelper.viewFile(getActivity(), item.getFile().getAbsolutePath());
            } else if (item.getFileType() == 8) {
                // 如果是微信加密文件类型，则显示提示
                Toast.makeText(App.getInstance(), "微信加密限制，暂不支持播放", Toast.LENGTH_SHORT).show();
            } else if (item.getFileType() == 6
                    || item.getFile().getAbsolutePath().endsWith(".mp4")
                    || item.getFileType() == 4
                    && item.getFile().getAbsolutePath().contains("sight_")) {
                // 如果是视频文件类型，则尝试打开视频播放器
                try {
                    // Reached for file type 6, for any path ending in .mp4, and for type 4 with
                    // sight_ in the path. Because && binds tighter than ||, the sight_ test
                    // applies only to type 4.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                            ? FileProvider.getUriForFile(getActivity(), "com.health.aimanager.iletter.fileprovider", item.getFile())
                            : Uri.fromFile(item.getFile());
                    // The receiving player needs this read grant to open the content URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(uri, "video/*");
                    // If no app can play video, startActivity throws, and the catch swallows the
                    // exception.
                    getActivity().startActivity(intent);
                } catch (Exception e) {
                    // 捕获可能的异常（如没有应用可以处理视频Intent）
                }
            } else {
                // 如果数据已经加载完成
                if (fragmentList.isFinished()) {
                    // 初始化图片文件列表和位置
                    List<WxManagerItemInfo> imageFiles = new ArrayList<>();
                    // Index of the tapped file within imageFiles, passed to the preview as its
                    // starting page.
                    int targetPosition = 0;
                    // Stays 0 if the adapter is null, which points at the first list entry.
                    int parentPositionTemp = 0;

                    // 获取父位置
                    if (adapter != null) {
                        parentPositionTemp = adapter.getParentPosition(dayGroup);
                    }

                    // 如果父位置非法，则不执行任何操作
                    if (parentPositionTemp == -1) return;

                    // 获取父组
                    WxGroupItem parentGroup = (WxGroupItem) fragmentList.getList().get(parentPositionTemp);

                    // 如果父组包含子项，则遍历所有子项并收集图片文件信息
                    if (parentGroup.getSubItems() != null) {
                        // Flattens every file under the parent header, day by day, so the preview
                        // can page beyond the tapped row.
                        for (int i = 0; i < parentGroup.getSubItems().size(); i++) {
                            for (int j = 0; j < parentGroup.getSubItems().get(i).getFourItem().size(); j++) {
                                imageFiles.add(parentGroup.getSubItems().get(i).getFourItem().get(j));
                                // 如果找到目标文件，更新目标位置
                                if (item.getFile().equals(parentGroup.getSubItems().get(i).getFourItem().get(j).getFile())) {
                                    // Counts four files per row. Slot 1 of the third row (i = 2, j
                                    // = 1) gives 2 * 4 + 1 = 9, which is that file's imageFiles
                                    // index when both earlier rows hold four files.
                                    targetPosition = i * 4 + j;
                                }
                            }
                        }

                        // 显示图片预览对话框
                        if (imagePreviewDialog != null) {
                            imagePreviewDialog = null;
                        }
                        // A new preview is built for each open, with the flag that decides whether
                        // it shows its own delete confirmation.
                        imagePreviewDialog = new PhotoDeleteDialog(getActivity(), this);
                        imagePreviewDialog.setShowDeleteDialog(showDeleteDialogFlag);
                        imagePreviewDialog.show(fragmentList, imageFiles, targetPosition);
                    }
                } else {
                    // 如果数据未加载完成，则显示提示信息
                    Toast.makeText(App.getInstance(), App.getInstance().getString(R.string.appmanager_getting_data_please_wait_1), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


    /**
     * 获取已选中的图片信息列表
     */
    private List<WxManagerItemInfo> getCheckedList() {
        // Collects the checked files by walking each header's days rather than the listed rows.
        // Every header must have a non-null sub-item list.
        List<WxManagerItemInfo> result = new ArrayList<>();
        for (int i = 0; i < fragmentList.getList().size(); i++) {
            if (fragmentList.getList().get(i) instanceof WxGroupItem) {
                WxGroupItem item = (WxGroupItem) fragmentList.getList().get(i);
                for (WxDayGroup dayGroup : item.getSubItems()) {
                    for (WxManagerItemInfo info : dayGroup.getFourItem()) {
                        if (info.isChecked()) {
                            result.add(info);
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * 处理回退按钮的点击事件
     *
     * @return 返回一个布尔值，表示是否已经处理了回退按钮的点击事件
     *         在这里总是返回 false，表示未处理
     */
    @Override
    public boolean onBackPressed() {
        return false; // 未处理返回按钮
    }


    @Override
    public void onClick(View v) {
        // A click arriving after detach is ignored.
        if (getActivity() == null) return;

        if (recyclerView != null) {
            // Stopping any fling first lets the redraws posted below pass the idle check in
            // message 1.
            recyclerView.stopScroll();
        }
        switch (v.getId()) {
            case R.id.filemanager_layout_allfie_back_1:
                // The back row asks the host activity to close this fragment.
                host.closeFragment(this);
                break;
            case R.id.appmanager_quick_clean_1: {
                fragmentList.getTag();
                // Deleting is blocked until the scan has finished.
                if (fragmentList.isFinished()) {
                    // With the flag set, the user confirms first; otherwise deletion starts
                    // immediately with no prompt.
                    if (showDeleteDialogFlag) {
                        showDeleteDialog();
                        break;
                    }
                    deleteSelected(fragmentList);
                } else {
                    Toast.makeText(App.getInstance(), App.getInstance().getString(R.string.appmanager_getting_data_please_wait_1), Toast.LENGTH_SHORT).show();
                }
            }
            break;
            case R.id.filemanager_layoutid_disk_photo_photo_send2_7:
                // 导出图片
                if (fragmentList.isFinished()) {
                    // Export needs at least one selected file; otherwise a toast names the type
                    // using typeString.
                    if (fragmentList.getSelectNum() > 0) {
                        showSendToPhotoDialog();
                    } else {
                        Toast.makeText(App.getInstance(), App.getInstance().getString(R.string.wxmanager_needsendtophoto_5) + typeString, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(App.getInstance(), App.getInstance().getString(R.string.appmanager_getting_data_please_wait_1), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.filemanager_layout_uninstall_appmanager_checkbox_1:
                // A CheckBox toggles before its click listener runs, so isChecked is already the
                // new state, and that state is applied to every file.
                boolean isChecked = selectAllCheckBox.isChecked();
                setAllChecked(isChecked);
                break;
            case R.id.appmanager_select_condition_textview_1:
            case R.id.appmanager_select_image_1:
                if (fragmentList.isFinished()) {
                    // Builds the popup on first use; later calls keep the same instance.
                    showFilterPopup();
                    if (!filterPopup.isShowing()) {
                        // 设置背景透明度
                        backgroundAlpha(getActivity(), 1f);
                        selectImage.setImageDrawable(getResources().getDrawable(R.drawable.appmanager_pellania_up_1));
                        filterPopup.showAsDropDown(conditionTextView);
                    } else {
                        // A second tap while the popup is open closes it and flips the arrow back.
                        selectImage.setImageDrawable(getResources().getDrawable(R.drawable.appmanager_pellania_down_1));
                        filterPopup.dismiss();
                    }
                } else {
                    Toast.makeText(App.getInstance(), App.getInstance().getString(R.string.appmanager_getting_data_please_wait_1), Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sets the alpha of the activity's whole window; 1f is fully opaque.
     */
    public void backgroundAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 刷新指定类型的列表显示
     *
     * @param type 类型
     */
    public void refreshAdapter(int type, boolean vibratechecked) {
        // Ignored until data is loaded. After that, only the fragment whose tag equals type
        // reacts, posting a redraw (message 1) and a total sync (message 4) that carries
        // vibratechecked.
        if (!dataLoaded) {
            // 还没有去加载数据
            return;
        }
        if (fragmentList.getTag() == type && handler != null) {
            handler.sendEmptyMessage(1);
            Message message = handler.obtainMessage();
            message.what = 4;
            message.obj = vibratechecked;
            handler.sendMessage(message);
        }
    }

    @Override
    public void initView() {
        // Must run before anything posts to the handler, and before loadData, which uses the views
        // found here.
        handler = new WeakHandler(this);
        LinearLayout headlayout = (LinearLayout) obtainView(R.id.filemanager_layoutid_document_key_title_7);
        TextView textview = (TextView) obtainView(R.id.filemanager_layoutid_document_textview_title_7);
        // headTitle must be set before this runs; later changes are not picked up.
        if (!TextUtils.isEmpty(headTitle)) {
            headlayout.setVisibility(View.VISIBLE);
            textview.setText(headTitle);
        } else {
            headlayout.setVisibility(View.GONE);
        }
        RelativeLayout backRl = (RelativeLayout) obtainView(R.id.filemanager_layout_allfie_back_1);
        backRl.setOnClickListener(this);

        // The host must be a WxCleanActivity, or this cast throws.
        host = (WxCleanActivity) getActivity();
        quickCleanButton = (Button) obtainView(R.id.appmanager_quick_clean_1);
        albumSendLayout = (RelativeLayout) obtainView(R.id.filemanager_layoutid_disk_photo_album_send_7);
        titleLayout = (RelativeLayout) obtainView(R.id.appmanager_head_title_layout_1);
        selectAllText = (TextView) obtainView(R.id.filemanager_layoutid_disk_photo_checked_all_7);
        quickCleanButton.setOnClickListener(this);
        recyclerView = (RecyclerView) obtainView(R.id.filemanager_layoutid_disk_photo_recyclerview_7);
        // With no item animator, the full redraws from notifyDataSetChanged do not animate.
        recyclerView.setItemAnimator(null);
        sendButton = (Button) obtainView(R.id.filemanager_layoutid_disk_photo_photo_send2_7);
        sendButton.setOnClickListener(this);
        selectedSizeText = (TextView) obtainView(R.id.appmanager_button_text_1);
        bottomBarLayout = (RelativeLayout) obtainView(R.id.appmanager_buttom_button_1);
        selectAllCheckBox = (CheckBox) obtainView(R.id.filemanager_layout_uninstall_appmanager_checkbox_1);
        conditionTextView = (TextView) obtainView(R.id.appmanager_select_condition_textview_1);
        selectImage = (ImageView) obtainView(R.id.appmanager_select_image_1);
        dateHeaderText = (TextView) obtainView(R.id.tv_days_out);
        selectImage.setOnClickListener(this);
        conditionTextView.setOnClickListener(this);
        selectAllCheckBox.setOnClickListener(this);

        // 各项选择
        filterOptions.clear();
        // Order matters: the popup reports an index into this list, and index 0 is the default
        // label.
        filterOptions.add(filterAll);
        filterOptions.add(filterWithin7Days);
        filterOptions.add(filterWithin30Days);
        filterOptions.add(filterWithin3Months);
        filterOptions.add(filterBefore3Months);
        // 设置第一个item为默认选项
        conditionTextView.setText(filterOptions.get(0));
        // The default is filterAll, so the first list needs no filtering.
        filterText = filterOptions.get(0);
        // 控制相册导出按钮的显示
        if (showCopyButton) {
            // Only shows the export row; when the flag is false, the layout's own visibility is
            // kept.
            albumSendLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 设置列表是否选中
     *
     * @param isChecked 是否选中
     */
    private void setAllChecked(boolean isChecked) {
        // Adjusts the counters by the change instead of recounting. Checking all when 3 files of 1
        // MB each were unchecked adds 3 and 3 MB; unchecking all when 5 files were checked
        // subtracts 5 and their sizes.
        long chanegSize = 0;
        int chanegNum = 0;
        for (int i = 0; i < fragmentList.getList().size(); i++) {
            if (fragmentList.getList().get(i) instanceof WxGroupItem) {
                WxGroupItem item = (WxGroupItem) fragmentList.getList().get(i);
                for (WxDayGroup dayGroup : item.getSubItems()) {
                    for (WxManagerItemInfo inf : dayGroup.getFourItem()) {
                        // Only files whose state actually changes are counted, so files that
                        // already match leave the totals alone.
                        if (inf.isChecked() != isChecked) {
                            if (isChecked) {
                                chanegNum++;
                                chanegSize += inf.getFileSize();
                            } else {
                                chanegNum--;
                                chanegSize = chanegSize - inf.getFileSize();
                            }
                        }
                        inf.setChecked(isChecked);  // 设置选中状态
                    }
                }

                // Headers get the same flag, so updateSelectAllState agrees with the files.
                item.setChecked(isChecked);
            } else {
                // Rows found in the list are set too, but their files add nothing to the counters
                // here.
                WxDayGroup dayGroup = (WxDayGroup) fragmentList.getList().get(i);
                for (WxManagerItemInfo inf : dayGroup.getFourItem()) {
                    inf.setChecked(isChecked);
                }
            }
        }
        // The deltas are added to the stored counters, so those counters must already be correct.
        fragmentList.setSelectSize(fragmentList.getSelectSize() + chanegSize);
        fragmentList.setSelectNum(fragmentList.getSelectNum() + chanegNum);
        updateBottomBar();
        if (handler != null) {
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * Must be called before the fragment is shown. The object is kept and edited in place.
     */
    public void setFragmentList(WxItemGroup list) {
        this.fragmentList = list;
    }

    /**
     * 更新选中的总结信息，包括总数量和总大小
     */
    private void updateSelectionSummary() {
        // Rebuilds all four counters from the headers' files. With headers holding 4 and 6 files,
        // of which 2 are checked at 1 KB each, totalNum becomes 10 and selectSize becomes 2 KB.
        if (getActivity() == null) return;
        if (fragmentList == null || fragmentList.getList() == null) {
            return;
        }
        int selectNum = 0;
        long totalSize = 0;
        long selectSize = 0;
        int totalNum = 0;


        for (int i = 0; i < fragmentList.getList().size(); i++) {
            if (fragmentList.getList().get(i) instanceof WxGroupItem) {
                WxGroupItem wxGroupItem = (WxGroupItem) fragmentList.getList().get(i);
                // Each header's sub-item list must be non-null here.
                for (int j = 0; j < wxGroupItem.getSubItems().size(); j++) {
                    for (int z = 0; z < wxGroupItem.getSubItems().get(j).getFourItem().size(); z++) {
                        totalNum++;
                        totalSize += wxGroupItem.getSubItems().get(j).getFourItem().get(z).getFileSize();
                        if (wxGroupItem.getSubItems().get(j).getFourItem().get(z).isChecked()) {
                            selectNum++;
                            selectSize += wxGroupItem.getSubItems().get(j).getFourItem().get(z).getFileSize();

                        }
                    }
                }

            }
        }
        // Overwrites the model counters with the fresh counts.
        fragmentList.setSelectSize(selectSize);
        fragmentList.setSelectNum(selectNum);
        fragmentList.setTotalSize(totalSize);
        fragmentList.setTotalNum(totalNum);
        updateBottomBar();
    }




    /**
     * 更新底部栏的显示状态和动画效果，根据已选择的文件总大小决定是否显示底部栏。
     */
    private void updateBottomBar() {
        // The bar is driven by the selected size, not the count, so a selection made up only of
        // zero-byte files leaves it hidden.
        long selectedSize = fragmentList.getSelectSize();

        // 如果已选择的文件总大小大于0，则显示底部栏；否则隐藏底部栏
        if (selectedSize > 0) {
            // 更新底部栏文本，显示已选择的文件总大小
            selectedSizeText.setText(String.format(
                    App.getInstance().getString(R.string.speedmanager_music_content_5),
                    AppContextHolder.formetFileSize(selectedSize, false)));

            // 如果底部栏当前是隐藏的，则显示出来
            if (bottomBarLayout.getVisibility() != View.VISIBLE) {
                // Loaded once and reused every time the bar is shown.
                if (showAnim == null) {
                    showAnim = AnimationUtils.loadAnimation(App.getInstance(),
                            R.anim.videomanager_bottom_btn_in_3);
                }
                // The slide starts while the bar is still hidden; the bar is made visible when the
                // slide ends.
                bottomBarLayout.startAnimation(showAnim);

                // 在动画结束后更新底部栏的显示状态
                showAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {}

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        bottomBarLayout.setVisibility(View.VISIBLE);
                        // Re-run after the slide so the text reflects any selection change made
                        // during it, and the bar hides again if the selection became empty.
                        updateBottomBar();  // 再次刷新底部栏
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {}
                });
            }

        } else {
            // 当没有选中的文件或总大小为0时，隐藏底部栏
            bottomBarLayout.clearAnimation();
            // Hides the bar at once and plays the slide-out; the listener does nothing.
            if (bottomBarLayout.getVisibility() != View.GONE) {
                if (hideAnim == null) {
                    hideAnim = AnimationUtils.loadAnimation(App.getInstance(), R.anim.videomanager_bottom_btn_out_3);
                }
                bottomBarLayout.startAnimation(hideAnim);
                bottomBarLayout.setVisibility(View.GONE);

                hideAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {}

                    @Override
                    public void onAnimationEnd(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {}
                });
            }
        }
    }

    /**
     * 从列表中移除所有选中的项目。
     * @param list 要操作的文件列表，包含选中项的列表。
     */
    private void deleteSelected(WxItemGroup list) {
        // Removes every checked file from the model and queues it in deletedItems. It then
        // refreshes the UI and hands the queue to startDelete, which deletes the files on disk.
        for (int i = 0; i < list.getList().size(); i++) {
            if (list.getList().get(i) instanceof WxGroupItem) {
                WxGroupItem photoGroup = (WxGroupItem) list.getList().get(i);
                // Groups with nothing checked are left untouched.
                boolean plusSub = false;

                // 检查是否有任何选中的子项
                PLUS_LOOP:
                for (WxDayGroup subItem : photoGroup.getSubItems()) {
                    for (WxManagerItemInfo manageInfo : subItem.getFourItem()) {
                        if (manageInfo.isChecked()) {
                            plusSub = true;
                            break PLUS_LOOP;
                        }
                    }
                }

                if (plusSub) {
                    // Moves this header's checked files into deletedItems and rebuilds the rows
                    // for the files that remain.
                    removeCheckedInGroup(list, i);

                    // 如果子项为空，则移除整个项目
                    if (photoGroup.getSubItems() == null || photoGroup.getSubItems().size() == 0) {
                        // A header left with no days is removed, and i steps back so the entry
                        // that slides into i is not skipped.
                        list.getList().remove(i);
                        i--;
                    }
                }
            }
        }

        // Everything that was checked has just been removed, so the selection counters restart at
        // zero.
        list.setSelectSize(0);
        list.setSelectNum(0);
        if (handler != null) {
            handler.sendEmptyMessage(1);
        }

        updateEmptyState();
        updateBottomBar();
        if (totalNumListener != null) {
            // The listener is told only after the model has changed; this code passes -1 on every
            // call.
            totalNumListener.delete(-1);
        }
        // File deletion starts only after the model and the UI no longer show the files.
        startDelete();
        updateDateHeader();
    }



    /**
     * 移除某个组中所有选中的子项
     * @param container 包含所有项目的容器
     * @param position 要检查的组的位置
     */
    private void removeCheckedInGroup(WxItemGroup container, int position) {
        // Totals drop for each removed file. Removing 2 files of 3 MB each from a total of 20
        // files and 50 MB leaves 18 files and 44 MB.
        if (container.getList().get(position) instanceof WxGroupItem) {
            WxGroupItem wxGroupItem = (WxGroupItem) container.getList().get(position);

            // 重置总数量并取消选中状态
            wxGroupItem.setTotalNum(0);
            // The header flag is cleared, because none of the files that remain are checked.
            wxGroupItem.setChecked(false);

            // 遍历所有子组
            for (int j = 0; j < wxGroupItem.getSubItems().size(); j++) {
                // 遍历每个子组中的所有项目
                for (int k = 0; k < wxGroupItem.getSubItems().get(j).getFourItem().size(); k++) {
                    WxManagerItemInfo item = wxGroupItem.getSubItems().get(j).getFourItem().get(k);

                    // 如果项目被选中
                    if (item.isChecked()) {
                        // 更新总大小和总数量
                        container.setTotalSize(container.getTotalSize() - item.getFileSize());
                        container.setTotalNum(container.getTotalNum() - 1);

                        // 将选中的项目加入到已删除列表中
                        deletedItems.add(item);
                        // Removing at k shifts the next file into slot k, so k-- makes the loop
                        // test that slot again. In [A checked, B checked, C], A is removed, B
                        // moves to index 0 and is tested next.
                        wxGroupItem.getSubItems().get(j).getFourItem().remove(k);
                        k--;  // 移除后需要回退索引，以便继续正确遍历
                    }
                }

                // 如果某个子组中没有剩余项目，则移除该子组
                if (wxGroupItem.getSubItems().get(j).getFourItem().size() == 0) {
                    // A day left empty is dropped, and j steps back for the same reason.
                    wxGroupItem.getSubItems().remove(j);
                    j--;  // 移除后需要回退索引
                }
            }

            // 移除该组后面的行，直到下一个组
            for (int j = position + 1; j < container.getList().size(); j++) {
                // Rows after a header belong to it up to the next header, so they are all removed
                // here before the remaining files go back in.
                if (container.getList().get(j) instanceof WxGroupItem) {
                    break;  // 如果遇到新组，停止清除
                }
                container.getList().remove(j);
                j--;  // 移除后回退索引以继续检查下一项
            }

            // 如果子项列表为空，直接返回
            if (wxGroupItem.getSubItems().size() == 0) {
                // A header with no days left stays in the list; the caller removes it.
                return;
            }

            // 将所有剩余的项目移动到独立的列表中，并重新加入到容器中
            List<WxManagerItemInfo> itemsToReinsert = new ArrayList<>();
            // Drains the remaining files in order, leaving the header's sub-item list empty.
            while (wxGroupItem.getSubItems().size() > 0) {
                while (wxGroupItem.getSubItems().get(0).getFourItem().size() > 0) {
                    itemsToReinsert.add(wxGroupItem.getSubItems().get(0).getFourItem().get(0));
                    wxGroupItem.getSubItems().get(0).getFourItem().remove(0);
                }
                wxGroupItem.getSubItems().remove(0);
            }

            // 将项目重新插入到容器中
            for (WxManagerItemInfo item : itemsToReinsert) {
                // Each remaining file goes back through FileOperations.insertFileToList, the same
                // insertion realFilterList uses, so its new place is decided by that method.
                FileOperations.insertFileToList(container.getList(), item);
            }
            itemsToReinsert.clear();
        }
    }


    // 移除列表中已不存在的文件并刷新显示
    @Override
    public void dismiss(int id) {
        // Removes from the list every file that no longer exists on disk, then redraws and
        // recounts the UI state.
        for (int j = 0; j < fragmentList.getList().size(); j++) {
            if (fragmentList.getList().get(j) instanceof WxGroupItem) {
                WxGroupItem item = (WxGroupItem) fragmentList.getList().get(j);
                boolean plusVibrate = true;
                PHOTO_LOOP:
                for (WxDayGroup dayGroup : item.getSubItems()) {
                    for (WxManagerItemInfo manageInfo : dayGroup.getFourItem()) {
                        // A single missing file is enough to send the whole header through
                        // cleanGroupAt.
                        if (!manageInfo.getFile().exists()) {
                            //当前文件已经不存在
                            plusVibrate = false;
                            break PHOTO_LOOP;
                        }
                    }
                }
                if (!plusVibrate) {
                    cleanGroupAt(fragmentList, j);
                    // As in deleteSelected, an emptied header is removed and j steps back.
                    if (item.getSubItems() == null || item.getSubItems().size() == 0) {
                        fragmentList.getList().remove(j);
                        j--;
                    }
                }
            }
        }

        if (handler != null) {
            handler.sendEmptyMessage(1);
        }
        // Only the select-all box, the bar and the date header are refreshed; the selection
        // counters are left as they are.
        updateSelectAllState();
        updateBottomBar();
        updateDateHeader();
        if (totalNumListener != null) {
            totalNumListener.delete(-1);
        }
    }


    /**
     * 清理指定组中已被删除或不存在的文件，并更新列表中的相应信息。
     * @param container 包含所有项目的容器
     * @param position 要清理的组的位置
     */
    private void cleanGroupAt(WxItemGroup container, int position) {
        // Works like removeCheckedInGroup, but the test is a missing file rather than a check, and
        // the dropped files are not queued for deletion.
        if (container.getList().get(position) instanceof WxGroupItem) {
            WxGroupItem wxGroupItem = (WxGroupItem) container.getList().get(position);

            // 重置总数量并取消选中状态
            wxGroupItem.setTotalNum(0);
            wxGroupItem.setChecked(false);

            // 遍历所有子组
            for (int j = 0; j < wxGroupItem.getSubItems().size(); j++) {
                for (int k = 0; k < wxGroupItem.getSubItems().get(j).getFourItem().size(); k++) {
                    // 检查文件是否存在
                    if (!wxGroupItem.getSubItems().get(j).getFourItem().get(k).getFile().exists()) {
                        // 从总大小和总数量中减去该文件的大小和数量
                        container.setTotalSize(container.getTotalSize() - wxGroupItem.getSubItems().get(j).getFourItem().get(k).getFileSize());
                        container.setTotalNum(container.getTotalNum() - 1);
                        wxGroupItem.getSubItems().get(j).getFourItem().remove(k);
                        // k steps back, because removing a file at k shifts the next one into k.
                        k--;  // 移除后需要回退索引
                    }
                }

                // 如果某个子组中没有剩余项目，则移除该组
                if (wxGroupItem.getSubItems().get(j).getFourItem().size() == 0) {
                    wxGroupItem.getSubItems().remove(j);
                    j--;  // 移除后需要回退索引
                }
            }

            // 移除该组后面的行，直到下一个组
            for (int j = position + 1; j < container.getList().size(); j++) {
                if (container.getList().get(j) instanceof WxGroupItem) {
                    break;  // 如果遇到新组，停止清除
                }
                // Rows belonging to this header are cleared down to the next header.
                container.getList().remove(j);
                j--;
            }

            // 如果没有剩余子项，直接返回
            if (wxGroupItem.getSubItems().size() == 0) {
                return;
            }

            // 将所有剩余项重新插入到容器中
            List<WxManagerItemInfo> itemList = new ArrayList<>();
            while (wxGroupItem.getSubItems().size() > 0) {
                while (wxGroupItem.getSubItems().get(0).getFourItem().size() > 0) {
                    itemList.add(wxGroupItem.getSubItems().get(0).getFourItem().get(0));
                    wxGroupItem.getSubItems().get(0).getFourItem().remove(0);
                }
                wxGroupItem.getSubItems().remove(0);
            }

            // 重新插入到容器的相应位置
            for (WxManagerItemInfo managerItemInfo : itemList) {
                FileOperations.insertFileToList(container.getList(), managerItemInfo);
            }
            itemList.clear();
        }
    }


    /**
     * Lists of more than 500 files are filtered on a TaskExecutor thread behind a modal spinner,
     * and message 2 finishes the work. Smaller lists are filtered and refreshed inline.
     */
    public void filterList(String choiceString) {
        long totalNum = fragmentList.getTotalNum();
        // Reset so the date header stays hidden until the user scrolls 50 px again.
        scrollOffset = 0;
        if (totalNum > 500) {
            progressDialog = ProgressDialog.show(getActivity(), null, "正在处理中...", true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            if (adapter != null) {
                // The adapter shows a copy while the group list is rebuilt off the main thread.
                adapter.setNewData(new ArrayList<>(fragmentList.getList()));
            }
            TaskExecutor.executeNormalTask("-WxManagerContentFragment05MainManager-filterList-942--", new Runnable() {
                @Override
                public void run() {
                    // realFilterList changes the shared list on the worker thread while the
                    // adapter shows the copy set above.
                    realFilterList(choiceString);
                    if (handler != null) {
                        // Message 2 brings completion back to the main thread for the UI work.
                        handler.sendEmptyMessage(2);
                    }
                }
            });
        } else {
            realFilterList(choiceString);
            if (handler != null) {
                handler.sendEmptyMessage(1);
            }
            // Matches the checks that realFilterList has just cleared.
            selectAllCheckBox.setChecked(false);
            updateEmptyState();
            updateBottomBar();
            updateDateHeader();
        }

    }

    /**
     * 根据选择的过滤条件重新组织列表，将符合条件的项目移动到主要列表中。
     * @param choiceString 用户选择的过滤条件字符串。
     */
    private void realFilterList(String choiceString) {
        // 重置已选大小和数量
        fragmentList.setSelectSize(0);
        // Every check is cleared below, so the counters restart at zero.
        fragmentList.setSelectNum(0);

        // 转移所有项目到临时列表，并取消它们的选中状态
        for (int i = 0; i < fragmentList.getList().size(); i++) {
            // Every file still shown is added to the temp list, which already holds the files
            // hidden by the previous filter, so afterwards the temp list holds all files.
            if (fragmentList.getList().get(i) instanceof WxGroupItem) {
                WxGroupItem photoGroup = (WxGroupItem) fragmentList.getList().get(i);
                for (int j = 0; j < photoGroup.getSubItems().size(); j++) {
                    WxDayGroup dayGroup = photoGroup.getSubItems().get(j);
                    for (int k = 0; k < dayGroup.getFourItem().size(); k++) {
                        dayGroup.getFourItem().get(k).setChecked(false);
                        fragmentList.getTempList().add(dayGroup.getFourItem().get(k));
                    }
                }
            }
        }

        // The list is rebuilt from nothing, and only the entries created by insertFileToList
        // remain.
        fragmentList.getList().clear();
        switch (choiceString) {
            case filterAll:
                // filterAll reinserts every file and then empties the temp list.
                for (WxManagerItemInfo info : fragmentList.getTempList()) {
                    FileOperations.insertFileToList(fragmentList.getList(), info);
                }
                fragmentList.getTempList().clear();
                break;
            case filterWithin7Days:
                for (int i = 0; i < fragmentList.getTempList().size(); i++) {
                    // A file's age is currentDays minus its day count. With currentDays at 200, a
                    // file at day 195 is 5 days old and falls into the 7-day bucket.
                    if (WxCleanActivity.currentDays - fragmentList.getTempList().get(i).getDays() <= 7) {
                        fragmentList.getTempList().get(i).setChecked(false);
                        FileOperations.insertFileToList(fragmentList.getList(), fragmentList.getTempList().get(i));
                        // Moved files leave the temp list, and i steps back so the next file is
                        // not skipped.
                        fragmentList.getTempList().remove(i);
                        i--;
                    }
                }
                break;
            case filterWithin30Days:
                for (int i = 0; i < fragmentList.getTempList().size(); i++) {
                    // The buckets do not overlap. A 20-day-old file lands here and not in the
                    // 7-day bucket, which stops at 7.
                    if (WxCleanActivity.currentDays - fragmentList.getTempList().get(i).getDays() > 7 && WxCleanActivity.currentDays - fragmentList.getTempList().get(i).getDays() <= 30) {
                        fragmentList.getTempList().get(i).setChecked(false);
                        FileOperations.insertFileToList(fragmentList.getList(), fragmentList.getTempList().get(i));
                        fragmentList.getTempList().remove(i);
                        i--;
                    }
                }
                break;
            case filterWithin3Months:
                for (int i = 0; i < fragmentList.getTempList().size(); i++) {
                    // Covers ages above 30 and up to 90 days; a 45-day-old file lands here.
                    if (WxCleanActivity.currentDays - fragmentList.getTempList().get(i).getDays() > 30 && WxCleanActivity.currentDays - fragmentList.getTempList().get(i).getDays() <= 90) {
                        fragmentList.getTempList().get(i).setChecked(false);
                        FileOperations.insertFileToList(fragmentList.getList(), fragmentList.getTempList().get(i));
                        fragmentList.getTempList().remove(i);
                        i--;
                    }
                }
                break;
            case filterBefore3Months:
                for (int i = 0; i < fragmentList.getTempList().size(); i++) {
                    // Covers anything older than 90 days. In every bucket, files that do not match
                    // stay in the temp list.
                    if (WxCleanActivity.currentDays - fragmentList.getTempList().get(i).getDays() > 90) {
                        fragmentList.getTempList().get(i).setChecked(false);
                        FileOperations.insertFileToList(fragmentList.getList(), fragmentList.getTempList().get(i));
                        fragmentList.getTempList().remove(i);
                        i--;
                    }
                }
                break;
        }
    }




// 弹出筛选界面
    private void showFilterPopup() {
        // Built once, and only while attached to an activity; otherwise filterPopup stays null.
        if (filterPopup == null && isAdded()) {
            filterPopup = new ConditionPopup(getActivity(), filterOptions, filterText, conditionTextView);
            filterPopup.setOnPopupWindowClickListener(new ConditionPopup.ConditionClickListener() {
                @Override
                public void onItemClickListener(int selectIndex) {
                    try {
                        Toast.makeText(App.getInstance(), filterOptions.get(selectIndex), Toast.LENGTH_SHORT).show();
                        selectImage.setImageDrawable(getResources().getDrawable(R.drawable.appmanager_pellania_down_1));
                        // The chosen label becomes the active filter. It updates the condition
                        // text and the popup's marked item, then filters the list.
                        filterText = filterOptions.get(selectIndex);
                        conditionTextView.setText(filterText);
                        filterPopup.changeSeleteItem(filterText);
                        // 根据选择刷新列表
                        filterList(filterText);
                    } catch (Exception e) {
                    }

                }

                @Override
                public void onPopupWindowDismissListener() {
                    try {
                        //点击背景色的透明度要变更过来
                        selectImage.setImageDrawable(getResources().getDrawable(R.drawable.appmanager_pellania_down_1));
                        // Restores the window alpha whenever the popup closes.
                        backgroundAlpha(getActivity(), 1f);
                    } catch (Exception e) {
                    }
                }
            });

        }
    }



    /**
     * 显示对话框以导出文件到相册。
     * @param fileList 要导出的文件列表。
     * @param needDelete 是否需要在导出后删除已选择的文件。
     */
    private void showExportDialog(List<WxManagerItemInfo> fileList, boolean needDelete) {
        // Shows export progress for fileList. When it finishes, the callback either deletes the
        // selection or clears it.
        if (exportProgressDialog == null) {
            exportProgressDialog = new SaveToAlbumDialog(getActivity(), new SaveToAlbumDialog.SaveCallback() {
                @Override
                public void dialogDoFinish(boolean send) {
                    // A true result removes the selected files through deleteSelected; otherwise
                    // every check is cleared.
                    if (send) {
                        deleteSelected(fragmentList);
                    } else {
                        setAllChecked(false);
                        selectAllCheckBox.setChecked(false);
                    }
                }

                @Override
                public void cancel() {
                    exportProgressDialog.dismiss();
                }
            });

            // 根据文件类型设置导出对话框的标题
            int tag = fragmentList.getTag();
            // The title is chosen by tag, on the first build only. Tags 5, 6, 9 and 11 have their
            // own titles; any other tag uses typeString.
            switch (tag) {
                case 5:
                    exportProgressDialog.setDialogTitle(getString(R.string.wxmanager_chatpicture_5));
                    break;
                case 6:
                    exportProgressDialog.setDialogTitle(getString(R.string.wxmanager_smallvideo_5));
                    break;
                case 11:
                    exportProgressDialog.setDialogTitle("拍摄及保存的视频");
                    break;
                case 9:
                    exportProgressDialog.setDialogTitle(getString(R.string.wxmanager_savepicture_5));
                    break;
                default:
                    exportProgressDialog.setDialogTitle(typeString);
                    break;
            }

            exportProgressDialog.setDialogContent("正在导出" + typeString + ",请稍等...");
            exportProgressDialog.setBtnShow(false);
            exportProgressDialog.setCanceledOnTouchOutside(false);
        } else {
            exportProgressDialog.setDialogContent("正在导出" + typeString + ",请稍等...");
        }

        // needDelete is passed to the dialog together with the files.
        exportProgressDialog.show(fileList, needDelete);
    }




    /**
     * 显示删除确认对话框，并处理用户的确认或取消操作。
     */
    private void showDeleteDialog() {
        // Built once. On later calls only the count text is refreshed, because the title and
        // buttons do not change.
        if (deleteDialog == null) {
            // 初始化删除确认对话框
            deleteDialog = new ConfirmDialog(getActivity(), new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void cancel() {
                    deleteDialog.dismiss();  // 用户取消删除操作，关闭对话框
                }

                @Override
                public void sure() {
                    // Deletion runs before the dialog closes.
                    deleteSelected(fragmentList);  // 用户确认删除，删除选中的项目
                    deleteDialog.dismiss();  // 删除后关闭对话框
                }
            });

            deleteDialog.setDialogTitle(getString(R.string.videomanager_areok_3));  // 设置对话框标题
            deleteDialog.setDialogContent("您勾选了" + fragmentList.getSelectNum() + "个" + typeString + ",删除后将无法找回，谨慎删除");  // 设置对话框内容
            deleteDialog.setBtnSureText(App.getInstance().getString(R.string.appmanager_delete_1));  // 设置确认按钮文本
            // Tapping outside dismisses this dialog, whereas the export dialogs do not allow that.
            deleteDialog.setCanceledOnTouchOutside(true);  // 允许点击对话框外部关闭
        } else {
            // 更新对话框内容
            deleteDialog.setDialogContent("您勾选了" + fragmentList.getSelectNum() + "个" + typeString + ",删除后将无法找回，谨慎删除");
        }
        deleteDialog.show();  // 显示对话框
    }

    /**
     * 开始删除操作，显示删除进度对话框，并处理删除的项目。
     */
    private void startDelete() {
        // Progress is shown only for batches of more than 200 files: 250 files get a dialog with a
        // total of 250, while 150 run with none. This must read deletedItems before it is copied
        // and cleared below.
        if (getActivity() != null && deletedItems != null && deletedItems.size() > 200) {
            // 如果要删除的项目数超过 200 个，显示删除进度对话框
            deleteProgressDialog = new ProgressDialog2(getActivity(), null) {
            };
            deleteProgressDialog.setDialogCurrentPb(0);
            deleteProgressDialog.setCancelable(false);
            deleteProgressDialog.setDialogTitle("正在删除文件");
            deleteProgressDialog.setDialogContent("正在删除,请稍后");
            deleteProgressDialog.setDialogTotalPb(deletedItems.size());
            deleteProgressDialog.setDontShowBtn();     //不显示按钮
            deleteProgressDialog.show();
        }

        int tag = fragmentList.getTag();
        if (tag == 6
                || tag == 5
                || tag == 9
                || tag == 8
                || tag == 7
                || tag == 10) {
            AppContextHolder.isAppInstalled(App.getInstance(), "com.tencent.mm");
        }

        // Files are deleted one at a time, and a progress message is posted for each. The 2 ms
        // pause spaces the messages to the main thread. The batch is taken from deletedItems on
        // the main thread before the task starts.
        final List<WxManagerItemInfo> batch = new ArrayList<>(deletedItems);
        // Clearing after the copy lets the next deleteSelected queue a fresh set while this task
        // works through its own list.
        deletedItems.clear();
        TaskExecutor.executeNormalTask("-WxManagerContentFragment05MainManager-startDelete-769--", new Runnable() {
            @Override
            public void run() {
                if (batch.size() > 0) {
                    fragmentList.getTag();
                    for (int i = 0; i < batch.size(); i++) {
                        if (batch.get(i) != null) {
                            // CleanConstants.isCleanFlagB is passed to
                            // FileOperations.deleteFileWithTemp with each file.
                            FileOperations.deleteFileWithTemp(batch.get(i), CleanConstants.isCleanFlagB);
                            Message msg = handler.obtainMessage();
                            msg.what = 3;
                            // The index is zero-based; message 3 adds one to get the number of
                            // files done.
                            msg.obj = i;
                            handler.sendMessage(msg);
                            SystemClock.sleep(2L);
                        }
                    }
                    batch.clear();
                }
            }
        });
    }





    public void setTypeString(String typeString) {
        this.typeString = typeString;
    }

    public void setTotalNumChangedListener(ItemDeleteListener totalNumChangedListener) {
        this.totalNumListener = totalNumChangedListener;
    }

    /**
     * Read only when loadData creates the adapter.
     */
    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    /**
     * Read only in initView.
     */
    public void setShowCopyButton(boolean showCopyButton) {
        this.showCopyButton = showCopyButton;
    }

    /**
     * Read on each delete click and each preview open, so it takes effect whenever it is changed.
     */
    public void setShowDeleteDialog(boolean showDeleteDialog) {
        this.showDeleteDialogFlag = showDeleteDialog;
    }

    public void setHeadTitle(String headTitle) {
        this.headTitle = headTitle;
    }
}
