/*
 * Shows one category of scanned media files, chosen by fragmentTag, as a four-column grid or a
 * plain list, and lets the user check items, filter them by age, export them and delete them. The
 * item lists and the per-category selected count, selected size and total size all live in the
 * host activity held in manager. Each check, uncheck, filter or delete adjusts those counters by a
 * delta, except dismiss, which recounts them from scratch. Age filtering moves items between
 * itemList (shown) and tempList (hidden), and runs on a pool thread when there are many items.
 * Deletion moves checked items into deletedList, and a pool task then drains that list, deletes
 * the files and reports progress back through WeakHandler. The setters must run before initView
 * and initData, because those methods read the values once.
 */
package app.clean.media;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.health.aimanager.App;
import com.health.aimanager.iletter.R;
import com.health.aimanager.manager.mainmanager.fragment.BaseFragment;
import com.health.aimanager.manager.qqmanager.QqClearActivity;
import com.health.aimanager.manager.qqmanager.WechatFileAdapter;
import com.health.aimanager.manager.qqmanager.WechatPhotoAdapter;
import com.health.aimanager.manager.videomanager.ConfirmDialog;
import com.health.aimanager.manager.wxmanager.PhotoItem;

import app.clean2.AppContextHolder;
import app.clean2.CleanConstants;
import app.pellania.FileOpenHelper;
import app.clean2.PreferenceStore;
import app.clean2.TaskExecutor;

import app.notify.ItemDeleteListener;
import app.notify.OnItemClickListener;

import app.uninstall.ConditionPopup;

import app.pellania.DeleteConfirmDialog2;
import app.pellania.DismissListener;
import app.pellania.ProgressDialog2;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * qq扫描
 *
 */
public class MediaCleanFragment extends BaseFragment implements View.OnClickListener,DismissListener, OnItemClickListener,ItemDeleteListener {

    //是否请求过数据
    public boolean pendingLoad = false;
    //筛选时取消选中的文件数量
    public long deletedCount = 0;
    //筛选时取消选中的文件大小
    public long deletedSize = 0;
    //筛选完成
    public final int msgFinish = 2;
    //删除进度
    public final int msgProgress = 3;
    //qq信息管理类
    public QqClearActivity manager;
    //qq条目管理集合
    public List<PhotoItem> itemList;
    //筛选时被过滤掉的条目集合
    public List<PhotoItem> tempList;
    //recyclerVIew添加数据
    public RecyclerView recyclerView;
    //顶部的条件查找选项
    public TextView conditionText;
    //底部全选文本
    public TextView sizeText;
    //列表为空时显示的视图
    public View emptyView;

    //条目预览对话框
    public PhotoMenuDialog menuViewer;
    //清理按钮
    public Button cleanButton;
    //删除进度框
    public ProgressDialog2 deleteProgressDialog;
    //确定删除吗对话框
    public ConfirmDialog confirmDialog;
    //导出对话框
    public ExportDialog exportDialog;
    //导出确认对话框
    public DeleteConfirmDialog2 sendDialog;
    //全选的位置屏显文本
    public LinearLayout selectAllLayout;
    //全选的checkbox
    public CheckBox selectAllCheckBox;
    //图片显示或者列表显示，默认为图片显示
    public int adapterType = 0;
    //当前的标签类
    public int fragmentTag = -1;
    //筛选条件的箭头图标
    public ImageView conditionArrow;
    //弹出框内承载数据的集合
    public ArrayList<String> conditionOptions = new ArrayList<>();
    //底部清理栏
    public RelativeLayout bottomBar;
    //关注提示文本
    public TextView attentionTextView;
    //待删除的数据集合
    public List<PhotoItem> deletedList = new ArrayList<>();
    //弹出框容器
    public ConditionPopup conditionPopup;
    //筛选选项：全部
    public String allLabel = "   全部   ";
    //筛选选项：一周内
    public String weekLabel = "  一周内  ";
    //筛选选项：一个月内
    public String monthLabel = " 一个月内 ";
    //筛选选项：一个月以上
    public String monthOverLabel = "一个月以上";
    //当前的筛选条件
    public String currentCondition;
    //导出按钮所在区域
    public RelativeLayout sendLayout;
    //顶部标题的区域
    public RelativeLayout titleLayout;
    //筛选大量数据时的等待框
    public ProgressDialog progressDialog;
    //分发事件的handler类
    public WeakHandler handler;
    //全选提示文本
    public TextView checkAllView;
    //底部的备份按钮
    public Button sendButton;
    //关联的提示文本信息
    public String attentionText;
    //多媒体类型，为图片还是视频或者其他，默认为图片
    public String typeString = "图片";
    //清理前是否弹出确认框
    public boolean showDeleteDialogFlag = false;
    //是否展示底部的按钮
    public boolean showCopyButton = false;
    //视图构建完成
    public boolean contentViewReady;

    //持有碎片弱引用的消息处理器
    public static class WeakHandler extends Handler {
        /**
         * Holds the fragment weakly, so a message still queued by a pool thread does not keep a
         * destroyed fragment reachable.
         */
        public WeakReference<MediaCleanFragment> fragmentRef ;
        public WeakHandler(MediaCleanFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the fragment has been collected, or the reference was never set, the message is
            // dropped.
            if (fragmentRef == null || fragmentRef.get()== null){
                return;
            }
            // Runs on the looper of the thread that created this handler, which is the thread that
            // called initView, so handleMessage4 can update views from there.
            fragmentRef.get().handleMessage4(msg);
        }
    }

    @Override
    public int getContentViewId() {
        // This is set once and read by lazyLoad, so pending loads are marked only after the
        // layout has been requested.
        if (!contentViewReady) {
            contentViewReady = true;
        }
        //将布局id传递给Java类
        return R.layout.qqmanager_list_wxpic_list_6;
    }

    @Override
    public void initData() {
        //判断功能类型
        if (fragmentTag == -1) {
            // With no tag set, fragmentTag is still -1 and nothing is loaded; the toast appears
            // only when the CleanConstants flag is on and the fragment is attached.
            if (getActivity() == null || !CleanConstants.isCleanFlagB) {
                return;
            }
            Toast.makeText(getActivity(), "没有设置数据类型", Toast.LENGTH_SHORT).show();
            return;
        }
        // loadData needs manager and recyclerView, so initView must already have run by the time
        // this is reached.
        loadData();
    }



    /**
     * 界面初始化
     */

    @Override
    public void initView() {
        //实例化弱引用
        handler = new WeakHandler(this);
        //获取activity界面
        manager = (QqClearActivity) getActivity();
        //关注提醒文本
        attentionTextView = (TextView) obtainView(R.id.qqmanager_layoutid_list_wxpic_attention_9);
        //清理按钮
        cleanButton = (Button) obtainView(R.id.appmanager_quick_clean_1);
        //导出按钮所在区域
        sendLayout = (RelativeLayout) obtainView(R.id.filemanager_layoutid_disk_photo_album_send_7);
        //标题布局文件主要控制列表是否显示
        titleLayout = (RelativeLayout) obtainView(R.id.appmanager_head_title_layout_1);
        //文件全选的提示条
        checkAllView = (TextView) obtainView(R.id.filemanager_layoutid_disk_photo_checked_all_7);
        //清理按钮的点击事件
        cleanButton.setOnClickListener(this);
        //默认为不可点击的按钮
        cleanButton.setEnabled(false);
        //列表控件
        recyclerView = obtainView(R.id.filemanager_layoutid_disk_photo_recyclerview_7);
        //静音模式，防止闪烁
        recyclerView.setItemAnimator(null);
        //备份按钮
        sendButton = obtainView(R.id.filemanager_layoutid_disk_photo_photo_send2_7);
        //选中按钮所在的父布局文件，主要是为了拓展响应点击事件的时间
        selectAllLayout = obtainView(R.id.filemanager_layout_uninstall_appmanager_1);
        // Clicks anywhere on this row are forwarded in onClick to
        // selectAllCheckBox.performClick(), which makes the whole row act as the checkbox.
        selectAllLayout.setOnClickListener(this);
        //备份按钮
        sendButton.setOnClickListener(this);
        //选中文件大小的文本
        sizeText = obtainView(R.id.appmanager_button_text_1);
        //显示当前选中文件的大小
        sizeText.setText(String.format(getActivity().getString(R.string.speedmanager_music_content_5), AppContextHolder.formetFileSize(manager.getChirdFragmentSelectSize(fragmentTag), false)));
        //底部的清理条
        bottomBar = obtainView(R.id.appmanager_buttom_button_1);
        //选中条
        selectAllCheckBox = obtainView(R.id.filemanager_layout_uninstall_appmanager_checkbox_1);
        //条件筛选文本
        conditionText = obtainView(R.id.appmanager_select_condition_textview_1);
        //筛选条件的箭头图标
        conditionArrow = obtainView(R.id.appmanager_select_image_1);
        //点击事件
        conditionArrow.setOnClickListener(this);
        //条件文本的点击事件
        conditionText.setOnClickListener(this);
        //check的点击效果
        selectAllCheckBox.setOnClickListener(this);
        //传递关注提醒文本
        attentionTextView.setText(attentionText);
        //清空并添加弹框中的文本
        conditionOptions.clear();
        //添加条件选项
        conditionOptions.add(allLabel);
        //添加条件选项
        conditionOptions.add(weekLabel);
        //添加条件选项
        conditionOptions.add(monthLabel);
        //添加条件选项
        conditionOptions.add(monthOverLabel);
        //当前的选中条件
        conditionText.setText(conditionOptions.get(0));
        //当前的筛选条件
        currentCondition = conditionOptions.get(0);
        //不显示导出按钮时直接返回
        if (!showCopyButton) {
            // When showCopyButton is false the export area keeps its layout default visibility, so
            // showCopyButton(true) must be called before this method runs.
            return;
        }
        //可见
        sendLayout.setVisibility(View.VISIBLE);

    }

    /***
     * 判断集合是否全部选中
     */
    public void isAllChecked() {
        //为true表示集合为空或存在未选中的条目
        boolean flag = true;
        //过滤集合目录
        if (itemList != null && itemList.size() != 0) {
            // flag stays true for a null or empty list, so the box is unchecked then. Otherwise
            // one unchecked item is enough to set flag true. Example: three items with the second
            // unchecked leads to flag true and an unchecked box.
            flag = false;
            //遍历集合
            for (int i = 0; i < itemList.size(); i++) {
                //当其中一个没有选中的时候，设置
                if (!itemList.get(i).isChecked()) {
                    flag = true;
                    break;
                }
            }
        }
        // flag means "not all checked", so the box shows its inverse.
        selectAllCheckBox.setChecked(!flag);
    }



    /**
     * 加载集合数据
     */
    public final void loadData() {
        // manager is null until initView has cast the host activity. recyclerView is also
        // dereferenced below, so initView must run before this method.
        if (manager == null) {
            return;
        }
        //从QqClearActivity获取当前分类的条目集合
        itemList = manager.getChirdFragmentList(fragmentTag);
        //添加用来处理临时的集合数据
        tempList = manager.getChirdFragmentListTemp(fragmentTag);
        //自定义的为空的视图容器
        emptyView = getActivity().getLayoutInflater().inflate(R.layout.appmanager_view_empty_1, (ViewGroup) recyclerView.getParent(), false);
        //自定义的适配器
        if (adapterType == 1) {
            //实例化当前适配器类
            BaseQuickAdapter<PhotoItem, com.chad.library.adapter.base.BaseViewHolder> adapter = new WechatFileAdapter(getActivity(), itemList, fragmentTag, this, this);
            //列表布局管理器
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            //设置适配器
            recyclerView.setAdapter(adapter);
            //设置条目的显示方式
            recyclerView.setLayoutManager(layoutManager);
            //设置空视图
            adapter.setEmptyView(emptyView);
            //条目事件
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // This guard ignores clicks that arrive after the fragment has detached,
                    // because the branches below need a Context.
                    if (getActivity() == null) {
                        return;
                    }
                    // Tag 111 only shows a notice. Every other tag in list mode passes the item's
                    // path to FileOpenHelper.viewFile.
                    if (fragmentTag == 111) {
                        Toast.makeText(getContext(), "QQ加密限制，暂不支持播放", Toast.LENGTH_SHORT).show();
                    } else {
                        //使用文件打开数据的方式打开文件
                        FileOpenHelper.viewFile(getContext(), itemList.get(position).getFilePath());
                    }
                }
            });
        } else {
            //实例化网格适配器
            BaseQuickAdapter<PhotoItem, com.chad.library.adapter.base.BaseViewHolder> adapter = new WechatPhotoAdapter(getActivity(), itemList, fragmentTag, this, this);
            //设置布局管理器
            GridLayoutManager gridManager = new GridLayoutManager(getActivity(), 4);
            // The grid has 4 columns. With an empty list the lookup returns 4, so the adapter's
            // single empty view fills the whole row; each real item takes one cell.
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (itemList == null || itemList.size() == 0) {
                        return 4;
                    }
                    return 1;
                }
            });
            //设置适配器
            recyclerView.setAdapter(adapter);
            //设置条目的显示方式
            recyclerView.setLayoutManager(gridManager);
            //设置空视图
            adapter.setEmptyView(emptyView);
            //条目事件
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (getActivity() == null) {
                        return;
                    }
                    if (fragmentTag == 107 || fragmentTag == 112) {
                        //播放视频
                        try {
                            FileOpenHelper.openFile("video/*", getActivity(), itemList.get(position).getFilePath());
                        } catch (Exception e) {
                            Toast.makeText(getActivity(), "无法播放该视频", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        //扫描完成后才能预览
                        if (manager.getScanState(fragmentTag)) {
                            //文件菜单的
                            if (menuViewer != null) {
                                // A new PhotoMenuDialog is built on every click, with this
                                // fragment passed for both callback arguments, so it always
                                // carries the current showDeleteDialogFlag.
                                menuViewer = null;
                            }
                            //实例化菜单项
                            menuViewer = new PhotoMenuDialog(getActivity(), MediaCleanFragment.this, MediaCleanFragment.this);
                            menuViewer.setShowDeleteDialog(showDeleteDialogFlag);
                            //显示当前的文件内容选项
                            menuViewer.show(itemList, position);
                        } else {
                            // The preview opens only after manager reports that the scan for this
                            // tag has finished; until then only a wait message appears.
                            Toast.makeText(getActivity(), getActivity().getString(R.string.appmanager_getting_data_please_wait_1), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }
        //判断当前的选中数量是否全部选中
        isAllChecked();
        //刷新界面，设置已经选中的文件数目
        refreshState();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * 点击事件中不能添加功能代码，只能做转发，进入各自的点击事件
     *
     * @param v
     */

    @Override
    public void onClick(View v) {
        // Every case below reads strings from the activity or calls manager, so clicks after
        // detach are ignored.
        if (getActivity() == null) {
            return;
        }
        switch (v.getId()) {
            //条件的显示位置
            case R.id.appmanager_select_condition_textview_1:
            // The condition text and its arrow share one handler, so both toggle the same popup.
            case R.id.appmanager_select_image_1:
                //扫描完成后才能筛选
                if (manager.getScanState(fragmentTag)) {
                    //创建筛选弹框
                    showConditionPopup();
                    // showConditionPopup builds the popup only once, so this check switches
                    // between opening it under the text with the arrow up and closing it with the
                    // arrow down.
                    if (!conditionPopup.isShowing()) {
                        // The alpha is 1f, which keeps the window fully opaque; the dismiss
                        // listener restores the same value.
                        backgroundAlpha(getActivity(), 1f);
                        conditionArrow.setImageDrawable(getResources().getDrawable(R.drawable.appmanager_pellania_up_1));
                        //弹框显示在条件区域
                        conditionPopup.showAsDropDown(conditionText);
                    } else {
                        conditionArrow.setImageDrawable(getResources().getDrawable(R.drawable.appmanager_pellania_down_1));
                        //关闭弹框
                        conditionPopup.dismiss();
                    }
                } else {
                    Toast.makeText(getActivity(), getActivity().getString(R.string.appmanager_getting_data_please_wait_1), Toast.LENGTH_SHORT).show();
                }
                break;
            // Export needs at least one selected item according to manager's count; otherwise a
            // toast naming typeString appears.
            case R.id.filemanager_layoutid_disk_photo_photo_send2_7:
                //导出选中的文件
                if (manager.getChirdFragmentSelectNum(fragmentTag) > 0) {
                    //选择需要复制的文件
                    showSendDialog();
                } else {
                    Toast.makeText(getActivity(), getActivity().getString(R.string.wxmanager_needsendtophoto_5) + typeString, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.filemanager_layout_uninstall_appmanager_1:
                // performClick toggles the CheckBox before its listener fires, so the checkbox
                // case below receives the new state.
                selectAllCheckBox.performClick();
                break;
            case R.id.filemanager_layout_uninstall_appmanager_checkbox_1:
                // isChecked() is already the toggled value here, so the box selects or clears
                // every shown item.
                selectAll(selectAllCheckBox.isChecked());
                break;
            // The order matters: moveCheckedToDeleted fills deletedList and lowers the counters,
            // click(-1) refreshes the checkbox and views, and startDelete drains deletedList on a
            // pool thread.
            case R.id.appmanager_quick_clean_1:
                //点击清理按钮
                if (manager.getChirdFragmentSelectNum(fragmentTag) > 0) {
                    //需要确认时先弹出确认框
                    if (showDeleteDialogFlag) {
                        // The confirm dialog's sure() runs the same three steps as the else
                        // branch.
                        showDeleteDialog();
                    } else {
                        moveCheckedToDeleted();
                        //刷新选中状态
                        click(-1);
                        //开始删除，不需要再弹框确定
                        startDelete();

                    }
                } else {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), getActivity().getString(R.string.appmanager_choose_needs_clean_1) + typeString, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 显示删除的该对话框
     */
    public final void showDeleteDialog() {
        // The dialog is built once and reused. Later calls only rewrite the content, so the count
        // shown always matches the current selection.
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(getActivity(), new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void cancel() {
                    //取消，dialog关闭，但界面不销毁
                    confirmDialog.dismiss();
                }

                // Runs the same sequence as the clean button's direct path, then closes the
                // dialog.
                @Override
                public void sure() {
                    //将选中的条目移入待删除集合
                    moveCheckedToDeleted();
                    //刷新选中状态
                    click(-1);
                    //开始删除，不需要再弹框确定
                    startDelete();

                    //关闭弹框
                    confirmDialog.dismiss();
                }
            });
            //标题
            confirmDialog.setDialogTitle(getString(R.string.videomanager_areok_3));
            //文本提示
            confirmDialog.setDialogContent("您勾选了" + manager.getChirdFragmentSelectNum(fragmentTag) + "个" + typeString + ",删除后将无法找回，谨慎删除");
            //按钮字体
            confirmDialog.setBtnSureText(getActivity().getString(R.string.appmanager_delete_1));
            //点击外部可关闭
            confirmDialog.setCanceledOnTouchOutside(true);
        } else {
            //文本提示
            confirmDialog.setDialogContent("您勾选了" + manager.getChirdFragmentSelectNum(fragmentTag) + "个" + typeString + ",删除后将无法找回，谨慎删除");
        }
        confirmDialog.show();
    }

    /**
     * 删除待删除集合中的文件
     */

    public final void startDelete() {
        // A progress dialog appears only for more than 200 pending items; for example, 250 items
        // give a maximum of 250. It cannot be cancelled and is closed from handleMessage4 at the
        // last step.
        if (getActivity() != null) {
            //文件个数比较多,需要显示请求框，删除是一个耗时操作
            if (deletedList != null && deletedList.size() > 200) {
                deleteProgressDialog = new ProgressDialog2(getActivity(), null) {};
                deleteProgressDialog.setDialogCurrentPb(0);
                deleteProgressDialog.setCancelable(false);
                // 点击Dialog外部不消失
                deleteProgressDialog.setCanceledOnTouchOutside(false);
                // 设置提示框的标题
                deleteProgressDialog.setDialogTitle("正在删除文件");
                // 设置提示框的消息
                deleteProgressDialog.setDialogContent("正在删除,请稍后");
                // The maximum is the list size before the pool task drains it, so it equals the
                // number of progress messages, one per non-null item.
                deleteProgressDialog.setDialogTotalPb(deletedList.size());
                deleteProgressDialog.setDontShowBtn();
                deleteProgressDialog.show();
            }
        }

        //检查是否安装了QQ
        if (fragmentTag == 107 || fragmentTag == 111 || fragmentTag == 108 || fragmentTag == 105 || fragmentTag == 106 || fragmentTag == 109 || fragmentTag == 110) {
            AppContextHolder.isAppInstalled(App.getInstance(), "com.tencent.mobileqq");
        }
        //获取线程池，删除文件，不影响主线程刷ui
        TaskExecutor.executeNormalTask("-QqManagerContentFragment06MainManager-startDelete-486--", new Runnable() {

            @Override
            public void run() {
                // This runs on a pool thread. The pending items are taken out of deletedList under
                // its lock, so each batch is consumed once; every non-null item taken is deleted.
                List<PhotoItem> pending = new ArrayList<>();
                // Synchronizing on deletedList matches the add sites in delete and
                // moveCheckedToDeleted. Copying and then clearing means items added later wait for
                // the next drain.
                synchronized (deletedList) {
                    pending.addAll(deletedList);
                    deletedList.clear();
                }
                if (pending.size() > 0) {
                    for (int i = 0; i < pending.size(); i++) {
                        if (pending.get(i) != null) {
                            deleteFile(pending.get(i));
                            //通知主线程更新进度
                            Message message = handler.obtainMessage();
                            //设置消息
                            message.what = msgProgress;
                            // The message carries the zero-based loop index; handleMessage4 adds
                            // one to it. Example: with 250 items the last obj is 249, which gives
                            // 250 and closes the dialog.
                            message.obj = i;
                            // Sending from the pool thread queues the update on the handler's
                            // looper, so the dialog is never touched off that thread.
                            handler.sendMessage(message);
                            //休息两毫秒，以免占用cpu的所有时间
                            SystemClock.sleep(2);
                        }
                    }
                }

            }
        });

    }

    /**
     * 删除条目对应的文件
     *
     * @param photoItem 需要删除的对象
     */

    public void deleteFile(PhotoItem photoItem) {
        File deleteFile = new File(photoItem.getFilePath());
        //文件存在时删除
        if (deleteFile.exists()) {
            // Paths that no longer exist are skipped by the exists() check, so deleting the same
            // item twice is harmless.
            deleteFile.delete();
        }
    }

    /**
     * 显示导出确认框
     */
    public final void showSendDialog() {
        //实例化备份的弹出框
        if (sendDialog == null) {
            // Built once. sure() passes a fresh list of the currently checked items and the
            // dialog's checkbox state, unchanged, to showExportDialog.
            sendDialog = new DeleteConfirmDialog2(getActivity(), new DeleteConfirmDialog2.ConfirmCallback() {

                @Override
                public void cancel() {
                }

                @Override
                public void sure(boolean isCheck) {
                    //导出选中的文件
                    showExportDialog(getCheckedItemsList(), isCheck);
                }
            });
            //设置标题
            sendDialog.setDialogTitle(getString(R.string.wxmanager_comfiresend_5));
            //设置备份多少个文件
            sendDialog.setDialogContent("您勾选了" + manager.getChirdFragmentSelectNum(fragmentTag) + "个" + typeString + ",导出后将保存至系统相册");
            //备份后删除文件
            sendDialog.setCheckBoxText(getString(R.string.wxmanager_sendedafter_5) + typeString);
            //确定按钮的展示
            sendDialog.setBtnSureText(getActivity().getString(R.string.wxmanager_sendout_5));
            //点击外部不关闭
            sendDialog.setCanceledOnTouchOutside(false);
        } else {
            //文本提示
            sendDialog.setDialogContent("您勾选了" + manager.getChirdFragmentSelectNum(fragmentTag) + "个" + typeString + ",导出后将保存至系统相册");
        }
        // Shown on every call; on reuse only the content text is refreshed first.
        sendDialog.show();
    }

    /*
     * 创建筛选条件弹框
     */
    public final void showConditionPopup() {
        // The popup is created once with the option labels, the current condition and the anchor
        // text. Later calls do nothing, so the listener below stays in place.
        if (conditionPopup == null) {
            //实例化弹出框
            conditionPopup = new ConditionPopup(getActivity(), conditionOptions, currentCondition, conditionText);
            conditionPopup.setOnPopupWindowClickListener(new ConditionPopup.ConditionClickListener() {
                @Override
                public void onItemClickListener(int position) {
                    Toast.makeText(getActivity(), conditionOptions.get(position), Toast.LENGTH_SHORT).show();
                    conditionArrow.setImageDrawable(getResources().getDrawable(R.drawable.appmanager_pellania_down_1));
                    //当前的数据
                    currentCondition = conditionOptions.get(position);
                    // The chosen label becomes currentCondition, and the popup highlights the same
                    // string.
                    conditionText.setText(currentCondition);
                    //选中条目，改变背景
                    conditionPopup.changeSeleteItem(currentCondition);
                    // Labels map to filter codes by string equality: all 0, week 1, month 2, over
                    // a month 3. The labels include padding spaces, so only the same field strings
                    // that filled conditionOptions match.
                    if (currentCondition.equals(allLabel)) {
                        //清空文件，之后重新加入筛选好的数据
                        filterList(0);
                    } else {
                        if (currentCondition.equals(weekLabel)) {
                            filterList(1);
                        } else {
                            if (currentCondition.equals(monthLabel)) {
                                filterList(2);
                            } else {
                                if (currentCondition.equals(monthOverLabel)) {
                                    filterList(3);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onPopupWindowDismissListener() {
                    // Dismissing the popup by any route resets the arrow to down and the window to
                    // full opacity.
                    conditionArrow.setImageDrawable(getResources().getDrawable(R.drawable.appmanager_pellania_down_1));
                    backgroundAlpha(getActivity(), 1f);
                }
            });

        }
    }

    /**
     * @param fragmentTag 筛选条件：0全部，1一周内，2一个月内，3一个月以上
     * @return void
     * @Title: filterList
     * @Description: 根据选项加载数据
     */
    public void filterList(final int fragmentTag) {
        //过滤属于大数据，提供交互体验度
        long totalSize = 0;
        //过滤集合目录
        if (itemList != null) {
            // The parameter fragmentTag shadows the field and holds the filter code (0 to 3); the
            // manager calls below use this.fragmentTag for the category.
            totalSize = itemList.size() + totalSize;
        }
        //暂存集合目录
        if (tempList != null) {
            // totalSize counts items, not bytes: shown plus hidden. Example: 15000 shown and 6000
            // hidden give 21000, which is over 20000, so the background path is taken.
            totalSize = tempList.size() + totalSize;
        }

        //过滤数据如果大于两万就显示等待框
        if (totalSize > 20000) {
            // An indeterminate dialog that cannot be cancelled blocks input until handleMessage4
            // dismisses it on msgFinish.
            progressDialog = ProgressDialog.show(getActivity(), null, "正在处理中...", true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);

            //在线程池中筛选，不阻塞主线程
            final List<PhotoItem> shownItems = new ArrayList<>(itemList);
            // The pool thread filters copies of the two lists, so the lists the adapter reads are
            // not changed off the main looper; the item objects themselves are shared.
            final List<PhotoItem> hiddenItems = new ArrayList<>(tempList);
            TaskExecutor.executeNormalTask("-QqManagerContentFragment06MainManager-filterList-621--", new Runnable() {

                @Override
                public void run() {
                    //过滤数据，根据筛选条件，存储数据到备份集合
                    filterByTime(fragmentTag, shownItems, hiddenItems);
                    // handler is null only before initView; in that case the filtered copies are
                    // discarded.
                    if (handler != null) {
                        //在主线程写回筛选结果
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Posted before msgFinish on the same handler, so the lists are
                                // already replaced when msgFinish runs notifyDataSetChanged.
                                itemList.clear();
                                itemList.addAll(shownItems);
                                tempList.clear();
                                tempList.addAll(hiddenItems);
                            }
                        });
                        // deletedCount and deletedSize, set by filterByTime on the pool thread,
                        // are subtracted from manager's counters when this message is handled.
                        handler.sendEmptyMessage(msgFinish);
                    }
                }
            });
        } else {
            //数据量小，直接在主线程筛选
            filterByTime(fragmentTag);
            //减去取消选中的文件数目
            manager.setChirdFragmentSelectNum(this.fragmentTag, manager.getChirdFragmentSelectNum(this.fragmentTag) - deletedCount);
            //减去取消选中的文件大小
            manager.setChirdFragmentSelectSize(this.fragmentTag, manager.getChirdFragmentSelectSize(this.fragmentTag) - deletedSize);
            // Same bookkeeping as msgFinish. filterByTime unchecked every item, so the select-all
            // box is cleared and manager's counts drop by what was unchecked.
            selectAllCheckBox.setChecked(false);
            //刷新界面
            refreshState();
            if (recyclerView != null && recyclerView.getAdapter() != null) {
                //设置更新适配器
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    }

    public void backgroundAlpha(Activity context, float bgAlpha) {
        // Sets the window's alpha; 1.0 is opaque and 0.0 is transparent. Both callers in this
        // class pass 1f.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        context.getWindow().setAttributes(lp);
    }


    /**
     * 根据筛选条件展示数据
     *
     * @param fragmentTag 设置的筛选条件
     */

    public final void filterByTime(int fragmentTag) {
        // Filters the fields in place on the calling thread; filterList uses this overload only
        // below the 20000-item threshold.
        filterByTime(fragmentTag, itemList, tempList);
    }

    /**
     * Each case first merges hidden items back into the shown list and empties the hidden list, so
     * each filter starts from the full set. It then unchecks every checked item, counting them in
     * deletedCount and deletedSize, and moves out the items outside the window.
     */
    private void filterByTime(int fragmentTag, List<PhotoItem> itemList, List<PhotoItem> tempList) {
        //重置取消选中的文件数目
        deletedCount = 0;
        //重置取消选中的文件大小
        deletedSize = 0;
        //当前时间
        long time = System.currentTimeMillis();
        // Age is now minus getTime(), in milliseconds, matching currentTimeMillis.
        switch (fragmentTag) {
            // "All" removes nothing; it only clears the checks and counts them.
            case 0:
                //全部数据，显示调节列表中所有的数据
                itemList.addAll(tempList);
                //temp集合支持，清空，由临时的文件集合填充
                tempList.clear();
                //遍历当前的集合
                for (int i = 0; i < itemList.size(); i++) {
                    if (itemList.get(i).isChecked()) {
                        //取消选中
                        itemList.get(i).setChecked(false);
                        //统计取消选中的文件数目
                        deletedCount++;
                        //选中条目的文件大小
                        deletedSize = itemList.get(i).getSize() + deletedSize;

                    }
                }

                break;
            case 1:
                //显示7日内的数据
                itemList.addAll(tempList);
                //temp集合支持，清空，由临时的文件集合填充
                tempList.clear();
                //遍历当前的集合
                for (int i = 0; i < itemList.size(); i++) {
                    if (itemList.get(i).isChecked()) {
                        //取消选中
                        itemList.get(i).setChecked(false);
                        //统计取消选中的文件数目
                        deletedCount++;
                        //选中条目的文件大小
                        deletedSize = itemList.get(i).getSize() + deletedSize;

                    }
                    // 7 * 24 * 60 * 60 * 1000 = 604,800,000, which fits in an int. Example: an
                    // item 3 days old (259,200,000 ms) stays, and one 10 days old moves to
                    // tempList.
                    if (time - itemList.get(i).getTime() > 7 * 24 * 60 * 60 * 1000) {
                        tempList.add(itemList.get(i));
                        itemList.remove(i);
                        // Stepping back after remove makes the loop visit the element that slid
                        // into index i.
                        i--;

                    }
                }

                break;
            case 2:
                //显示7日以上30日以内的数据
                itemList.addAll(tempList);
                //temp集合支持，清空，由临时的文件集合填充
                tempList.clear();

                //遍历当前的集合
                for (int i = 0; i < itemList.size(); i++) {
                    if (itemList.get(i).isChecked()) {
                        //取消选中
                        itemList.get(i).setChecked(false);
                        //统计取消选中的文件数目
                        deletedCount++;
                        //选中条目的文件大小
                        deletedSize = itemList.get(i).getSize() + deletedSize;

                    }
                    // 30L * 24 * 60 * 60 * 1000 = 2,592,000,000, which is above the int maximum
                    // 2,147,483,647, hence the long literal. The case keeps ages over 7 days and
                    // up to 30 days: a 10-day item stays, while 3-day and 40-day items move out.
                    if (time - itemList.get(i).getTime() > 30l * 24 * 60 * 60 * 1000 || time - itemList.get(i).getTime() <= 7 * 24 * 60 * 60 * 1000) {
                        tempList.add(itemList.get(i));
                        itemList.remove(i);
                        i--;

                    }
                }

                break;
            case 3:
                //显示30日以上的数据，先拷贝所有的数据，在过滤
                itemList.addAll(tempList);
                //temp集合支持，清空，由临时的文件集合填充
                tempList.clear();
                //遍历当前的集合
                for (int i = 0; i < itemList.size(); i++) {
                    if (itemList.get(i).isChecked()) {
                        //取消选中
                        itemList.get(i).setChecked(false);
                        //统计取消选中的文件数目
                        deletedCount++;
                        //选中条目的文件大小
                        deletedSize = itemList.get(i).getSize() + deletedSize;

                    }
                    // Keeps only items older than 30 days. Example: a 40-day item stays, and a
                    // 10-day item moves to tempList.
                    if (time - itemList.get(i).getTime() <= 30L * 24 * 60 * 60 * 1000) {
                        tempList.add(itemList.get(i));
                        itemList.remove(i);
                        i--;

                    }
                }
                break;
            // Unknown codes still reset both counters to zero but leave the lists untouched.
            default:
                break;
        }

    }


    /**
     * 刷新界面
     */
    public final void refreshState() {
        //判断当前的界面是否已经关闭
        if (getActivity() == null || manager == null) {
            // There are three layouts. With shown items, all controls are visible. With items that
            // exist only in tempList, the title and attention text stay so the filter can be
            // changed, but select-all and the bottom bar hide. With both lists empty, everything
            // hides.
            return;
        }
        if (itemList != null && itemList.size() > 0) {
            //扫描完成后显示全选
            if (manager.getScanState(fragmentTag)) {
                // Select-all appears only after the scan for this tag has finished, even when
                // items are present.
                if (checkAllView != null) {
                    //全选按钮可见
                    checkAllView.setVisibility(View.VISIBLE);
                    selectAllLayout.setVisibility(View.VISIBLE);
                }
            }
            //底部按钮可见
            bottomBar.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(attentionText)) {
                //关注提醒显示
                attentionTextView.setVisibility(View.VISIBLE);
            }
            //标题栏可见
            titleLayout.setVisibility(View.VISIBLE);
        } else {
            // The list is empty only because of the filter: hidden items exist in tempList.
            if (tempList != null && tempList.size() > 0) {
                if (!TextUtils.isEmpty(attentionText)) {
                    //关注提醒显示
                    attentionTextView.setVisibility(View.VISIBLE);
                }
                //标题栏可见
                titleLayout.setVisibility(View.VISIBLE);
                if (checkAllView != null) {
                    //全选按钮不可见
                    checkAllView.setVisibility(View.GONE);
                    selectAllLayout.setVisibility(View.GONE);
                    //底部按钮不可见
                    bottomBar.setVisibility(View.GONE);
                }
            } else {
                //全选按钮不可见
                checkAllView.setVisibility(View.GONE);
                // Both lists are empty, so this branch dereferences checkAllView without the null
                // check the other branches use.
                selectAllLayout.setVisibility(View.GONE);
                //底部按钮不可见
                bottomBar.setVisibility(View.GONE);
                //关注提醒隐藏
                attentionTextView.setVisibility(View.GONE);
                //标题栏隐藏
                titleLayout.setVisibility(View.GONE);

            }
        }
        //选中文件的大小
        if (manager.getChirdFragmentSelectSize(fragmentTag) > 0) {
            // The clean button follows manager's selected size, not the count, so a selection
            // whose sizes sum to zero leaves it disabled.
            cleanButton.setEnabled(true);
            sizeText.setText(String.format(getActivity().getString(R.string.speedmanager_music_content_5), AppContextHolder.formetFileSize(manager.getChirdFragmentSelectSize(fragmentTag), false)));
        } else {
            cleanButton.setEnabled(false);
            //恢复到原始的状态
            sizeText.setText(getActivity().getString(R.string.videomanager_music_video_3));
        }
    }

    @Override
    public void click(int position) {
        //界面已关闭时不处理
        if (getActivity() == null || manager == null) {
            return;
        }

        // For a valid position the item's current checked state is taken as its new state: checked
        // adds one and its size, unchecked subtracts them. Example: counters at 2 and 1000 with a
        // 500-byte item checked become 3 and 1500.
        if (position >= 0 && itemList != null && itemList.size() > position) {
            if (itemList.get(position).isChecked()) {
                manager.setChirdFragmentSelectNum(this.fragmentTag, manager.getChirdFragmentSelectNum(this.fragmentTag) + 1);
                //当前的指定文件夹
                manager.setChirdFragmentSelectSize(this.fragmentTag, manager.getChirdFragmentSelectSize(this.fragmentTag) + itemList.get(position).getSize());
            } else {
                manager.setChirdFragmentSelectNum(this.fragmentTag, manager.getChirdFragmentSelectNum(this.fragmentTag) - 1);
                //当前的指定文件夹
                manager.setChirdFragmentSelectSize(this.fragmentTag, manager.getChirdFragmentSelectSize(this.fragmentTag) - itemList.get(position).getSize());
            }

        }
        //在处理完数据之后，刷新界面
        isAllChecked();
        // click(-1) skips the counting above and only refreshes the select-all box and the views,
        // which is how other methods ask for a refresh.
        refreshState();
    }

    /**
     * 删除选中的条目及其文件
     *
     * @param position
     */
    @Override
    public void delete(int position) {
        if (itemList != null) {
            // Moves every checked item, not only the one at position, and updates counters the
            // same way moveCheckedToDeleted does, but it also starts its own file-deleting task,
            // with no progress dialog.
            long deleteSize = 0;
            int deleteItem = 0;
            //将选中的条目移入待删除集合
            for (int i = 0; i < itemList.size(); i++) {
                if (itemList.get(i).isChecked()) {
                    // Adds happen under the same lock the deleting tasks use when draining, so a
                    // concurrent drain never sees a half-updated list.
                    synchronized (deletedList) {
                        deletedList.add(itemList.get(i));
                    }
                    deleteSize += itemList.get(i).getSize();
                    deleteItem++;
                    itemList.remove(i);
                    // Stepping back after remove makes the loop visit the element that slid into
                    // index i.
                    i--;
                }
            }
            recyclerView.getAdapter().notifyDataSetChanged();
            //选中文件减少
            manager.setChirdFragmentSelectNum(fragmentTag, manager.getChirdFragmentSelectNum(fragmentTag) - deleteItem);
            //选中的文件大小
            manager.setChirdFragmentSelectSize(fragmentTag, manager.getChirdFragmentSelectSize(fragmentTag) - deleteSize);
            // The category total is lowered here, and the running total in PreferenceStore is
            // lowered by the same amount.
            manager.setChirdFragmentTotalSize(fragmentTag, manager.getChirdFragmentTotalSize(fragmentTag) - deleteSize);
            //总文件大小减去
            PreferenceStore.getInstance().putLong("clean_qq_total_size", PreferenceStore.getInstance().getLong("clean_qq_total_size") - deleteSize);
            //获取线程池，删除文件，不影响主线程刷ui
            TaskExecutor.executeNormalTask("-QqManagerContentFragment06MainManager-delete-951--", new Runnable() {

                @Override
                public void run() {
                    // Drains under the lock and deletes outside it, so adders wait only for the
                    // copy, not for file I/O.
                    List<PhotoItem> pending = new ArrayList<>();
                    synchronized (deletedList) {
                        pending.addAll(deletedList);
                        deletedList.clear();
                    }
                    for (int i = 0; i < pending.size(); i++) {
                        deleteFile(pending.get(i));
                    }
                }
            });
        }
    }

    /**
     * @param list
     * @param isShowDialog
     * @Title: showExportDialog
     * @Description: 导出文件时的弹出框
     */

    public final void showExportDialog(List<PhotoItem> list, boolean isShowDialog) {

        // Built once. The title depends on the tag (11, 10 and 4 use string resources, every other
        // tag shows typeString), and the dialog's own buttons are hidden.
        if (exportDialog == null) {
            exportDialog = new ExportDialog(getActivity(), new ExportDialog.ExportDialogListener() {
                @Override
                public void cancel() {
                    exportDialog.dismiss();
                }

                // On true, the still-checked items go through the same delete sequence as the
                // clean button. On false, the whole selection is cleared.
                @Override
                public void dialogDoFinish(boolean isok) {
                    //dialog界面回调
                    if (isok) {
                        //将选中的条目移入待删除集合
                        moveCheckedToDeleted();
                        //刷新选中状态
                        click(-1);
                        //开始删除，不需要再弹框确定
                        startDelete();
                    } else {
                        selectAll(false);
                        selectAllCheckBox.setChecked(false);
                    }
                }
            });
            // 设置提示框的标题
            switch (fragmentTag) {
                case 11:
                    //保存图片
                    exportDialog.setDialogTitle(getString(R.string.wxmanager_savepicture_5));
                    break;
                case 10:
                    //接受的图片
                    exportDialog.setDialogTitle(getString(R.string.wxmanager_chatpicture_5));
                    break;
                case 4:
                    exportDialog.setDialogTitle(getString(R.string.wxmanager_smallvideo_5));
                    break;
                default:
                    exportDialog.setDialogTitle(typeString);
                    break;
            }
            // 设置提示框的消息
            exportDialog.setDialogContent("正在导出" + typeString + ",请稍等...");
            exportDialog.setBtnShow(false);
            exportDialog.setCanceledOnTouchOutside(false);
        } else {
            // On reuse only the content is reset before show receives the new list and flag.
            exportDialog.setDialogContent("正在导出" + typeString + ",请稍等...");
        }
        //显示导出框并开始导出
        exportDialog.show(list, isShowDialog);

    }

    /**
     * @return void
     * @Title: handleMessage4
     * @Description: 处理多线程刷新界面的函数
     * @param msg
     */

    public final void handleMessage4(Message msg) {
        // Messages that arrive after detach are dropped, because the cases below use the
        // activity's views.
        if (getActivity() == null) {
            return;
        }
        switch (msg.what) {
            // Finishes a background filter: closes the wait dialog and applies the uncheck counts
            // that filterByTime stored on the pool thread.
            case msgFinish:
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                //当前选中文件个数
                manager.setChirdFragmentSelectNum(this.fragmentTag, manager.getChirdFragmentSelectNum(this.fragmentTag) - deletedCount);
                //当前的指定文件夹
                manager.setChirdFragmentSelectSize(this.fragmentTag, manager.getChirdFragmentSelectSize(this.fragmentTag) - deletedSize);
                //新的状态
                selectAllCheckBox.setChecked(false);
                //刷新界面
                refreshState();
                if (recyclerView != null && recyclerView.getAdapter() != null) {
                    //设置更新适配器
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
                break;
            case msgProgress:
                // obj is the boxed loop index from startDelete's task.
                int value = (Integer) msg.obj;
                // With 200 items or fewer no dialog was created, so progress messages are ignored.
                if (deleteProgressDialog != null) {
                    // Turns the zero-based index into a count of items done.
                    value = value + 1;
                    //设置进度条
                    deleteProgressDialog.setDialogCurrentPb(value);
                    //当前值刚好等于最大值则
                    if (value >= deleteProgressDialog.getDialogMaxProgress()) {
                        deleteProgressDialog.dismiss();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 将选中的条目移入待删除集合
     */
    public final void moveCheckedToDeleted() {
        //删除共计的文件个数
        int deleteItem = 0;
        // Counts and sizes are added up in the same pass that removes items, so the counters drop
        // by exactly what was moved. Example: checked items of 100 and 300 bytes lower the count
        // by 2 and both sizes by 400. No file is touched until startDelete runs.
        long deleteSize = 0;
        //遍历集合，把选中的条目移入待删除集合
        for (int i = 0; i < itemList.size(); i++) {
            if (itemList.get(i).isChecked()) {
                //选中条目
                deleteItem++;
                //选中文件的大小
                deleteSize += itemList.get(i).getSize();
                // Adds under deletedList's lock, matching the drain in the pool tasks.
                synchronized (deletedList) {
                    deletedList.add(itemList.get(i));
                }
                itemList.remove(i);
                // Stepping back after remove makes the loop visit the element that slid into index
                // i.
                i--;

            }
        }

        //选中文件减少
        manager.setChirdFragmentSelectNum(fragmentTag, manager.getChirdFragmentSelectNum(fragmentTag) - deleteItem);
        //选中的文件大小
        manager.setChirdFragmentSelectSize(fragmentTag, manager.getChirdFragmentSelectSize(fragmentTag) - deleteSize);
        // The stored running total in PreferenceStore is lowered by the same size just below.
        manager.setChirdFragmentTotalSize(fragmentTag, manager.getChirdFragmentTotalSize(fragmentTag) - deleteSize);

        //总文件大小减去
        PreferenceStore.getInstance().putLong("clean_qq_total_size", PreferenceStore.getInstance().getLong("clean_qq_total_size") - deleteSize);

        // Guarded because this method can run before loadData has set an adapter.
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            //设置更新适配器
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * 获取选中的条目
     *
     * @return List
     */

    public final List<PhotoItem> getCheckedItemsList() {
        // Returns a new list holding the same item objects, in display order; it is empty when
        // nothing is checked. itemList must already be loaded.
        List<PhotoItem> list = new ArrayList<>();
        for (int i = 0; i < itemList.size(); i++) {
            if (itemList.get(i).isChecked()) {
                list.add(itemList.get(i));
            }
        }
        return list;
    }

    /**
     * 添加，或者删除选中的条目
     *
     * @param isAllcheck
     */

    public final void selectAll(boolean isAllcheck) {
        long deleteItem = 0;
        long deleteSize = 0;
        // Only items whose state differs from the target are counted and flipped, so selecting all
        // twice does not count anything twice. Example: items of 10, 20 and 30 bytes with only the
        // first checked; selectAll(true) adds 2 items and 50 bytes.
        for (int i = 0; i < itemList.size(); i++) {
            //当前的全选策略,
            if (isAllcheck != itemList.get(i).isChecked()) {
                //判断，全选或者反选
                if (isAllcheck) {
                    deleteItem += 1;
                    //选中条目的文件大小、
                    deleteSize += itemList.get(i).getSize();
                } else {
                    deleteItem -= 1;
                    //选中条目的文件大小
                    deleteSize -= itemList.get(i).getSize();
                }
                itemList.get(i).setChecked(isAllcheck);
            }
        }

        //选中条目 增加或者减少
        manager.setChirdFragmentSelectNum(fragmentTag, manager.getChirdFragmentSelectNum(fragmentTag) + deleteItem);
        //当前的选中文件的大小
        manager.setChirdFragmentSelectSize(fragmentTag, manager.getChirdFragmentSelectSize(fragmentTag) + deleteSize);
        //更新数据
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            //设置更新适配器
            recyclerView.getAdapter().notifyDataSetChanged();
        }
        //选中文件的大小大于0
        if (manager.getChirdFragmentSelectSize(fragmentTag) > 0) {
            // The button and size text are set directly here instead of through refreshState, so
            // visibility of the other controls is left unchanged.
            cleanButton.setEnabled(true);
            //清理文件的大小
            sizeText.setText(String.format(getActivity().getString(R.string.speedmanager_music_content_5), AppContextHolder.formetFileSize(manager.getChirdFragmentSelectSize(fragmentTag), false)));
        } else {
            cleanButton.setEnabled(false);
            //清空选择按钮
            sizeText.setText(getActivity().getString(R.string.videomanager_music_video_3));
        }
        //设置
        selectAllCheckBox.setChecked(isAllcheck);
    }

    /**
     * @param perPosition
     * @Title: dismiss
     * @Description: 重新统计选中的数目和大小并刷新界面
     * @return: void
     */
    @Override
    public void dismiss(int perPosition) {
        // Serves as the DismissListener callback and recounts from itemList instead of applying
        // deltas, so manager ends up matching the shown items whatever changed them.
        long totalSelectNum = 0;//表示选中的文件个数
        long totalSelectSize = 0;// 表示选中文件的大小
        long totalSize = 0;//全部文件的大小
        if (itemList != null) {
            //获取总共选中的数目
            for (int i = 0; i < itemList.size(); i++) {
                if (itemList.get(i).isChecked()) {
                    totalSelectNum++;
                    totalSelectSize += itemList.get(i).getSize();
                }
                // The total sums only the shown items; items hidden in tempList are not included.
                totalSize += itemList.get(i).getSize();
            }

        }
        //选中条目数
        manager.setChirdFragmentSelectNum(fragmentTag, totalSelectNum);
        //大小
        manager.setChirdFragmentSelectSize(fragmentTag, totalSelectSize);
        //大小
        manager.setChirdFragmentTotalSize(fragmentTag, totalSize);
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            //设置更新适配器
            recyclerView.getAdapter().notifyDataSetChanged();
        }
        // Refreshes the select-all box and the views after the recount.
        click(-1);

    }

    /**
     * 刷新列表
     *
     * @param nextFragmentTag 进入的类型
     * @param isClearCache    是否需要做清缓存的刷新
     */

    public void refreshAdapter(int nextFragmentTag, boolean isClearCache) {
        // Only the fragment whose tag matches nextFragmentTag refreshes; the others return without
        // doing anything.
        if (getActivity() != null && manager != null) {
            //当前的类型就做adapter 的刷新，不然和其他的无关
            if (fragmentTag != nextFragmentTag) {
                //不做刷新
                return;
            }
            if (recyclerView == null) {
                return;
            }
            if (menuViewer != null) {
                // An open preview dialog is refreshed too, so it shows the same data as the list.
                menuViewer.refreshAdapter();
            }
            if (recyclerView.getAdapter() != null && itemList != null && itemList.size() > 0) {
                // isClearCache triggers a full rebind; otherwise only the last position is
                // rebound, for example position 9 for 10 items.
                if (isClearCache) {
                    //清理所有的缓存就通知去更新recycleView的缓存
                    recyclerView.getAdapter().notifyDataSetChanged();
                } else {
                    //只刷新最后的位置
                    recyclerView.getAdapter().notifyItemChanged(itemList.size() - 1);
                }
            }
            //刷新界面状态
            refreshState();
        }
    }

    public void setAttentionText(String attentionText) {
        // Copied into attentionTextView in initView and checked in refreshState, so it must be set
        // before initView.
        this.attentionText = attentionText;
    }

    public void setShowDeleteDialog(boolean showDeleteDialog) {
        // Read by the clean button in onClick and copied into each new PhotoMenuDialog.
        this.showDeleteDialogFlag = showDeleteDialog;
    }

    public void showCopyButton(boolean showCopyButton) {
        // Read once in initView to show the export area; later changes have no effect on it.
        this.showCopyButton = showCopyButton;
    }

    public void setFragmentTag(int fragmentTag) {
        // Must be set before initData, which skips loading while the tag is -1; it also keys every
        // manager lookup.
        this.fragmentTag = fragmentTag;
    }


    public void setAdapterType(int adapterType) {
        // Read in loadData: 1 gives a list with WechatFileAdapter, and any other value gives the
        // 4-column grid with WechatPhotoAdapter.
        this.adapterType = adapterType;
    }

    public void setTypeString(String typeString) {
        // Appended to toasts and dialog texts when they are built, so a change shows up in later
        // messages.
        this.typeString = typeString;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 视图已构建且可见时，标记为已请求过数据
     */
    @Override
    public void lazyLoad() {
        // Marks the data as requested only once, and only when getContentViewId has already run
        // and the base class reports the fragment visible.
        if (contentViewReady && isVisibleToUser && !pendingLoad) {
            //请求数据加载
            pendingLoad = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
