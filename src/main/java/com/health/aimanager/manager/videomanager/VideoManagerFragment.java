/*
 * Shows a list of scanned media items and lets the user sort them, select them and delete the
 * selected files. initView creates the VideoHandler, registers with EventBus and binds the views;
 * initData then attaches the adapter to the shared musicInfos list and starts a background scan.
 * Each item arrives through onEvent and is passed via VideoHandler to dispatchMessage, which
 * appends it; an end-of-scan event builds the sort popup and applies the first sort. Deletion goes
 * through a confirm dialog to deleteSelectedFiles, while removable-storage deletes use a
 * document-tree URI saved in PreferenceStore under "clean_sd_uri", obtained through
 * onActivityResult. After each change, updateCleanState recomputes visibility, the counter, the
 * select-all box and the clean button.
 */
package com.health.aimanager.manager.videomanager;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.health.aimanager.iletter.R;

import com.health.aimanager.manager.mainmanager.fragment.BaseFragment;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.uninstall.ConditionPopup;

import app.uninstall.LoadingDialog;

import ixbenix.PreviewCallback;

import app.clean2.PreferenceStore;
import app.clean2.SdCardFileDeleter;
import app.clean2.TaskExecutor;
import clean2.ViewUtil;
import app.clean2.CleanFileUtils;
import app.clean2.AppContextHolder;



public class VideoManagerFragment extends BaseFragment implements View.OnClickListener, PreviewCallback.ChildListEventListener, ConfirmDialog.ConfirmDialogListener {
    /**
     * Created in initView and bound to that thread's Looper, so it moves scan events onto that
     * thread before the list is touched.
     */
    public VideoHandler handler;
    public ConfirmDialog deleteDialog;
    /**
     * Set in getContentViewId; lazyLoad reads it together with isVisibleToUser.
     */
    public boolean contentViewReady;
    public boolean dataLoaded = false;
    public ListView listView;
    public PreviewCallback musicAdapter;
    public RelativeLayout musicAllLayout;
    public TextView selectedCountText;
    public RelativeLayout emptyLayout;
    public TextView conditionText;//排序条件
    public ImageView conditionArrow;//排序icon
    public ConditionPopup sortPopup;//排序
    public RelativeLayout bottomBar;
    public Button cleanButton;//清理按钮
    public TextView cleanButtonText;
    /**
     * This same list instance is handed to the adapter in initData, so every add, remove or sort
     * here must be followed by notifyDataSetChanged for the list view to match.
     */
    public List<MediaScanner.MusicInfo> musicInfos = new ArrayList();
    public String selectedCondition;//当前选择的排序
    /**
     * Sort codes for changeSortList; sortMode keeps the one last picked in the popup.
     */
    public int sortDurationDesc = 5;//时长由长到短
    public int sortDurationAsc = 6;//时长由短到长
    public int sortUpdateDesc = 7;//最近修改  远到近
    public int sortUpdateAsc = 8;//最近修改  近到远 默认
    public int sortMode = sortUpdateDesc;//排序 mode

    public CheckBox selectAllCheckBox;//全选
    public RelativeLayout cleanAllLayout;//全选点击区域

    /**
     * Labels shown by the sort popup; setupSortOptions fills it once, and item clicks index into
     * it by position.
     */
    public ArrayList<String> sortOptions = new ArrayList<String>();//排序名字集合

    /**
     * Message codes for VideoHandler: msgAddItem carries one MusicInfo in msg.obj, and msgScanDone
     * carries nothing.
     */
    public final int msgAddItem = 10;
    public final int msgScanDone = 11;

    public LoadingDialog progressDialog;
    public ConfirmDialog confirmDialog;

    //视图就绪且可见时标记为已加载
    @Override
    public void lazyLoad() {
        if (contentViewReady && isVisibleToUser && !dataLoaded) {
            dataLoaded = true;
        }
    }

    /**
     * Builds the option list and popup only on the first end-of-scan message, because sortPopup
     * stays non-null afterwards. Every call re-sorts newest first and passes true to
     * updateCleanState so the select-all box follows the item checks.
     */
    public final void setupSortOptions() {
        if (sortPopup == null) {
            sortOptions.clear();
            sortOptions.add("时间由近到远");
            conditionText.setText(sortOptions.get(sortOptions.size() - 1));
            selectedCondition = sortOptions.get(sortOptions.size() - 1);
            showSortPopup(sortOptions);
        }

        changeSortList(sortUpdateAsc);
        updateCleanState(true);
    }

    /**
     * Runs on the handler's thread; messages that arrive after the activity is gone or finishing
     * are dropped, so nothing touches detached views.
     */
    public final void dispatchMessage(Message msg) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        switch (msg.what) {
            case msgAddItem:
                musicInfos.add((MediaScanner.MusicInfo) msg.obj);
                musicAdapter.notifyDataSetChanged();
                break;

            case msgScanDone:
                setupSortOptions();
                break;
        }
    }

    /**
     * With isCheckBoxClick true, the select-all box is set to match the items: for example, 3 of 5
     * checked shows "3/5" and the box is cleared, while 5 of 5 ticks it. Callers that handle a
     * click on the box itself pass false, so the state the user just chose is not overwritten.
     */
    public final void updateCleanState(boolean isCheckBoxClick) {
        if (null != musicAdapter) {

            // An empty list hides the list, the bottom bar and the select-all row, and shows the
            // empty layout instead.
            if (musicInfos.size() > 0) {
                listView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                bottomBar.setVisibility(View.VISIBLE);
            } else {
                listView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                musicAllLayout.setVisibility(View.GONE);
                bottomBar.setVisibility(View.GONE);
            }

            //计算选中的条目个数
            int checkedCount = musicAdapter.getCheckedCount();
            selectedCountText.setText(checkedCount + "/" + musicAdapter.getCount());

            long currentTotalCleanSize = musicAdapter.getCurrentTotalCleanSize();
            // A selected size of zero disables cleaning no matter how many items are checked;
            // otherwise the button label adds the formatted total.
            if (currentTotalCleanSize == 0) {
                if (isCheckBoxClick) {
                    selectAllCheckBox.setChecked(false);
                }
                cleanButton.setEnabled(false);
                cleanButtonText.setText(getResources().getString(R.string.videomanager_music_video_3));
            } else {
                if (isCheckBoxClick) {//随着用户数据点击状态改变 全选Checkbox的状态  点击checkbox不设置状态
                    if (checkedCount == musicInfos.size()) {
                        selectAllCheckBox.setChecked(true);
                    } else {
                        selectAllCheckBox.setChecked(false);
                    }
                }
                cleanButton.setEnabled(true);
                cleanButtonText.setText(getResources().getString(R.string.appmanager_dialog_clean_1) + " " + AppContextHolder.formetFileSize(currentTotalCleanSize, false));
            }
        }

    }

    /**
     * The scan runs on a TaskExecutor worker and returns nothing here; its items reach this
     * fragment only through onEvent. If the fragment is already detached when the task starts, the
     * scan is skipped.
     */
    public final void loadMusicList() {
        TaskExecutor.executeNormalTask("-VideoManagerNativeVideoFragment03MainManager-getVideoData-163--", new Runnable() {
            @Override
            public void run() {
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                //刷新媒体库
                sendSdcardScanFileBroadcast(activity);

                ContentResolver contentResolver = activity.getContentResolver();
                MediaScanner musicVideoSearching = new MediaScanner(1);
                musicVideoSearching.getMusicOrVideoList(true, false, 1, contentResolver);
            }
        });
    }

    /**
     * Creates the popup anchored on conditionText with the current selection marked. An item click
     * maps its label to a sort code by comparing it with string resources and the literal default
     * label, then re-sorts.
     */
    public final void showSortPopup(List<String> sortList) {
        sortPopup = new ConditionPopup(getActivity(), sortList, selectedCondition, conditionText);
        sortPopup.setOnPopupWindowClickListener(new ConditionPopup.ConditionClickListener() {
            @Override
            public void onItemClickListener(int position) {
                Toast.makeText(getActivity(), sortOptions.get(position), Toast.LENGTH_SHORT).show();

                conditionArrow.setImageDrawable(getResources().getDrawable(R.drawable.appmanager_pellania_down_1));
                selectedCondition = sortOptions.get(position);
                conditionText.setText(selectedCondition);
                sortPopup.changeSeleteItem(selectedCondition);
                if (selectedCondition.equals(getResources().getString(R.string.videomanager_long_to_short_3))) {
                    sortMode = sortDurationDesc;
                    changeSortList(sortMode);
                } else if (selectedCondition.equals(getResources().getString(R.string.videomanager_short_to_long_3))) {
                    sortMode = sortDurationAsc;
                    changeSortList(sortMode);
                } else if (selectedCondition.equals(getResources().getString(R.string.videomanager_far_to_near_3))) {
                    sortMode = sortUpdateDesc;
                    changeSortList(sortMode);
                } else if (selectedCondition.equals("时间由近到远")) {
                    sortMode = sortUpdateAsc;
                    changeSortList(sortMode);
                }
            }

            @Override
            public void onPopupWindowDismissListener() {
                conditionArrow.setImageDrawable(getResources().getDrawable(R.drawable.appmanager_pellania_down_1));
                // Restores full window opacity when the popup closes.
                backgroundAlpha(getActivity(), 1f);
            }
        });
    }

    /**
     * Deletes every checked item whose file still exists and removes it from the list, adding its
     * size to the freed total. Checked items whose file is missing stay in the list, and an
     * exception on one item skips only that item.
     */
    public final void deleteSelectedFiles() {
        if (musicInfos == null || musicInfos.size() <= 0) {
            return;
        }

        long removedLength = 0;
        int removeItemCount = 0;
        for (int i = 0; i < musicInfos.size(); i++) {
            if (musicInfos.get(i).isChecked()) {
                try {
                    File file = new File(musicInfos.get(i).getUrl());
                    if (file.exists()) {
                        //删除文件
                        CleanFileUtils.deleteAllForAndroid11(musicInfos.get(i).getUrl(), false);
                        removeItemCount++;
                        removedLength = removedLength + musicInfos.get(i).getSize();
                        musicInfos.remove(i);
                        // Removing index i shifts the next item down into i, so i is stepped back
                        // to avoid skipping it. For example, with A and B both checked, removing A
                        // at 0 moves B to 0, and i goes to -1 and then to 0, so B is checked next.
                        i--;
                    }
                } catch (Exception e) {
                }
            }
        }
        musicAdapter.notifyDataSetChanged();

        // The result toast appears only once a storage tree URI has been saved by
        // onActivityResult.
        if (!TextUtils.isEmpty(PreferenceStore.getInstance().getString("clean_sd_uri"))) {
            Toast.makeText(getActivity(), "释放内存" + AppContextHolder.formetFileSize(removedLength, false) + "，成功删除" + removeItemCount + "个文件", Toast.LENGTH_SHORT).show();
        }
        updateCleanState(false);
    }

    @Override
    public void initView() {

        handler = new VideoHandler(VideoManagerFragment.this);
        // Must stay paired with the unregister in onDestroy; without this call onEvent never
        // receives scan results.
        EventBus.getDefault().register(this);
        listView = obtainView(R.id.videomanager_layoutid_fragment_videolistview_3);
        musicAllLayout = obtainView(R.id.filemanager_layoutid_music_all_7);
        emptyLayout = obtainView(R.id.appmanager_big_empty_1);
        bottomBar = obtainView(R.id.appmanager_buttom_button_1);
        selectedCountText = obtainView(R.id.filemanager_layoutid_music_all_select_7);
        conditionText = obtainView(R.id.appmanager_select_condition_textview_1);
        cleanButton = obtainView(R.id.appmanager_quick_clean_1);
        // Stays disabled until updateCleanState or a check callback finds a selection.
        cleanButton.setEnabled(false);//默认初始化按钮不可点击
        conditionArrow = obtainView(R.id.appmanager_select_image_1);
        cleanButtonText = obtainView(R.id.appmanager_button_text_1);
        cleanButtonText.setText(getResources().getString(R.string.videomanager_music_video_3));
        cleanAllLayout = obtainView(R.id.appmanager_local_all_clean_1);
        selectAllCheckBox = obtainView(R.id.filemanager_layoutid_music_all_checkbox_7);

        bindClickListeners();
    }

    @Override
    public void initData() {
        // Must run after initView, because it needs listView, and it starts the scan only once the
        // adapter exists to receive items.
        musicAdapter = new PreviewCallback(getActivity(), musicInfos, true);
        musicAdapter.setChildListEventListener(VideoManagerFragment.this);
        listView.setAdapter(musicAdapter);

        loadMusicList();
    }

    public final void bindClickListeners() {
        ViewUtil.setOnClickListener(this, cleanButton, conditionText, selectAllCheckBox, cleanAllLayout, conditionArrow);
    }

    @Override
    public int getContentViewId() {
        // Side effect: marks the content view as ready for lazyLoad.
        contentViewReady = true;
        return R.layout.videomanager_fragment_native_video_3;
    }

    @Override
    public void checkHalf() {//非全选
        cleanButton.setEnabled(true);
        selectAllCheckBox.setChecked(false);
    }

    @Override
    public void checkAll() {//全选
        cleanButton.setEnabled(true);
        selectAllCheckBox.setChecked(true);
    }

    @Override
    public void noCheckAll() {//全不选
        cleanButton.setEnabled(false);
        selectAllCheckBox.setChecked(false);
    }

    @Override
    public void checkNotify() {//点击数据checkbox监听
        // Passes false so the adapter's own checkbox callbacks decide the select-all state.
        updateCleanState(false);
    }

    @Override
    public void removeLastItem() {
    }

    @Override
    public void cancel() {
    }

    //确认后删除选中的文件
    @Override
    public void sure() {
        deleteSelectedFiles();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus 2 dispatches by method name and parameter type, and this method runs on the posting
     * thread, so the work is handed to the handler. The ALBUM_FIRST marker means one scanned item
     * and ALBUM_SECOND means the scan is finished; any other album value is ignored.
     */
    public void onEvent(MediaScanner.MusicInfo musicInfo) {
        if (musicInfo != null && MediaScanner.MusicInfo.ALBUM_FIRST.equals(musicInfo.getAlbum())) {
            Message msg = handler.obtainMessage();
            msg.obj = musicInfo;
            msg.what = msgAddItem;
            handler.sendMessage(msg);
        }

        if (musicInfo != null && MediaScanner.MusicInfo.ALBUM_SECOND.equals(musicInfo.getAlbum())) {
            Message msg = handler.obtainMessage();
            msg.what = msgScanDone;
            handler.sendMessage(msg);
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.filemanager_layoutid_music_all_checkbox_7:
                // The checkbox has already toggled itself on click, so its new state drives the
                // button and the adapter.
                if (selectAllCheckBox.isChecked()) {
                    cleanButton.setEnabled(true);
                } else {
                    cleanButton.setEnabled(false);
                }

                musicAdapter.checkALl(selectAllCheckBox.isChecked());
                updateCleanState(false);
                break;
            case R.id.appmanager_select_condition_textview_1:
            case R.id.appmanager_select_image_1:
                // The popup exists only after the first end-of-scan message, so taps before that
                // do nothing.
                if (sortPopup == null) {
                    break;
                }
                if (!sortPopup.isShowing()) {
                    //半透明效果的处理
                    backgroundAlpha(getActivity(), 1f);
                    conditionArrow.setImageDrawable(getResources().getDrawable(R.drawable.appmanager_pellania_up_1));
                    sortPopup.showAsDropDown(conditionText);
                } else {
                    conditionArrow.setImageDrawable(getResources().getDrawable(R.drawable.appmanager_pellania_down_1));
                    sortPopup.dismiss();
                }
                break;
            case R.id.appmanager_quick_clean_1:
                // Needs at least one checked item; otherwise a hint is shown and no dialog opens.
                if (musicAdapter.getCheckedCount() == 0) {
                    Toast.makeText(getActivity(), getString(R.string.appmanager_choose_needs_clean_1) + getString(R.string.videomanager_big_text_video_3), Toast.LENGTH_SHORT).show();
                    return;
                }
                showDeleteDialog();
                break;


            case R.id.appmanager_local_all_clean_1:
                // The surrounding layout does not toggle the checkbox by itself, so the state is
                // flipped here by hand and then handled the same way as a direct checkbox click.
                selectAllCheckBox.setChecked(!selectAllCheckBox.isChecked());
                if (selectAllCheckBox.isChecked()) {
                    cleanButton.setEnabled(true);
                } else {
                    cleanButton.setEnabled(false);
                }

                musicAdapter.checkALl(selectAllCheckBox.isChecked());
                updateCleanState(false);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * 设置popwindow的透明度
     *
     * @param mActivity
     * @param bgAlpha
     */
    public void backgroundAlpha(Activity mActivity, float bgAlpha) {
        // Only the window alpha is changed; 1f means fully opaque.
        WindowManager.LayoutParams lpa = mActivity.getWindow().getAttributes();
        DisplayMetrics metrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        lpa.alpha = bgAlpha;
        mActivity.getWindow().setAttributes(lpa);
    }

    //排序
    public final void changeSortList(final int sortType) {
        try {
            // Each comparator branch returns 1 when arg0 should come after arg1. For durations of
            // 30 and 90, sortDurationDesc gives compare(30, 90) = 1, so 90 comes first.
            // sortUpdateDesc puts the oldest update time first, and sortUpdateAsc puts the newest
            // first. Any exception from the sort is swallowed, leaving the list as it was.
            Collections.sort(musicInfos, new Comparator<MediaScanner.MusicInfo>() {
                @Override
                public int compare(MediaScanner.MusicInfo arg0, MediaScanner.MusicInfo arg1) {
                    if (sortType == sortDurationDesc) {
                        if (arg0.getDuration() < arg1.getDuration()) {
                            return 1;
                        } else if (arg0.getDuration() == arg1.getDuration()) {
                            return 0;
                        } else {
                            return -1;
                        }
                    }

                    if (sortType == sortDurationAsc) {
                        if (arg0.getDuration() > arg1.getDuration()) {
                            return 1;
                        } else if (arg0.getDuration() == arg1.getDuration()) {
                            return 0;
                        } else {
                            return -1;
                        }
                    }

                    if (sortType == sortUpdateDesc) {
                        if (arg0.getUpdateTime() > arg1.getUpdateTime()) {
                            return 1;
                        } else if (arg0.getUpdateTime() == arg1.getUpdateTime()) {
                            return 0;
                        } else {
                            return -1;
                        }
                    }

                    if (sortType == sortUpdateAsc) {
                        if (arg0.getUpdateTime() < arg1.getUpdateTime()) {
                            return 1;
                        } else if (arg0.getUpdateTime() == arg1.getUpdateTime()) {
                            return 0;
                        } else {
                            return -1;
                        }
                    }
                    return -1;
                }
            });
            if (musicAdapter != null) {
                musicAdapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
        }
    }

    /**
     * Handles the document-tree picker started by the confirm dialog in deleteOnSdCardOrOnPhone.
     * It saves the chosen tree URI, deletes every checked item whose file exists through that
     * tree, and shows a failure toast for each delete that fails. The deleted items are not
     * removed from musicInfos here. A missing result, or any exception, only shows the failure
     * toast.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // Closes the loading dialog that the confirm dialog's sure opened before the
                // picker was launched.
                if (progressDialog != null) {
                    progressDialog.close();
                }
                PreferenceStore.getInstance().putString("clean_sd_uri", data.getData().toString());
                if (musicAdapter.getCheckedCount() > 0) {
                    for (int i = 0; i < musicInfos.size(); i++) {
                        File file = new File(musicInfos.get(i).getUrl());
                        if (musicInfos.get(i).isChecked() && file.exists()) {
                            if (!SdCardFileDeleter.deleteFiles(new File(musicInfos.get(i).getUrl()), data.getData(), getActivity())) {
                                Toast.makeText(getActivity(), getActivity().getString(R.string.appmanager_delete_false_1), Toast.LENGTH_SHORT).show();
                            } else {
                                updateCleanState(false);
                            }
                        }
                    }
                }

                // Persist access permissions.
                final int takeFlags = data.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                // Taking a persistable grant with only the read and write flags from the result
                // keeps access to the tree after restarts, which the saved "clean_sd_uri" depends
                // on.
                getActivity().getContentResolver().takePersistableUriPermission(data.getData(), takeFlags);
            } else {
                Toast.makeText(getActivity(), getActivity().getString(R.string.appmanager_delete_false_1), Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            Toast.makeText(getActivity(), getActivity().getString(R.string.appmanager_delete_false_1), Toast.LENGTH_SHORT).show();
        }
    }

    //判断手机内存还是sdcard上
    public void deleteOnSdCardOrOnPhone(MediaScanner.MusicInfo musicInfo) {
        if (musicInfo == null) {
            return;
        }

        if (musicInfo.getUrl().contains("sdcard1")) {
            String sdcard_uri = PreferenceStore.getInstance().getString("clean_sd_uri");
            // With no saved tree URI, the user is asked to pick one; the actual delete then
            // happens in onActivityResult, not here.
            if (!TextUtils.isEmpty(sdcard_uri)) {
                Uri sdcard_tree_uri = Uri.parse(sdcard_uri);
                if (SdCardFileDeleter.deleteFiles(new File(musicInfo.getUrl()), sdcard_tree_uri, getActivity())) {
                    updateCleanState(false);
                } else {
                    Toast.makeText(getActivity(), getActivity().getString(R.string.appmanager_delete_false_1), Toast.LENGTH_SHORT).show();
                }
            } else {
                // The dialog is built once and reused, so its title, content and listener are set
                // only on the first call.
                if (confirmDialog == null) {
                    confirmDialog = new ConfirmDialog(getActivity(), new ConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public void cancel() {//不删除
                            Toast.makeText(getActivity(), getActivity().getString(R.string.appmanager_delete_false_1), Toast.LENGTH_SHORT).show();
                        }

                        //授权删除
                        @Override
                        public void sure() {
                            progressDialog = new LoadingDialog();
                            progressDialog.show();//开始删除时显示
                            try {
                                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                                intent.putExtra("android.content.extra.SHOW_ADVANCED", true);
                                // Request code 1 is started here, but onActivityResult does not
                                // check it.
                                startActivityForResult(intent, 1);
                            } catch (Exception e) {

                            }
                            confirmDialog.dismiss();
                        }
                    });
                    //弹出内容的设置
                    confirmDialog.setDialogTitle(getActivity().getString(R.string.appmanager_delete_false_1));
                    confirmDialog.setDialogContent(getActivity().getString(R.string.appmanager_sd_delete_content_1));
                    confirmDialog.setBtnSureText(getActivity().getString(R.string.appmanager_go_open_1));
                    confirmDialog.setCanceledOnTouchOutside(true);
                }
                if (confirmDialog != null && !confirmDialog.isShowing()) {
                    confirmDialog.show();
                }
            }

        } else {
            //删除手机文件
            File file = new File(musicInfo.getUrl());
            file.delete();
            // Asks the media scanner to rescan the deleted path so the media index drops the
            // entry.
            getActivity().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + musicInfo.getUrl())));
            updateCleanState(false);
        }
    }

    //通过弱引用把消息转交给fragment处理
    public static class VideoHandler extends Handler {
        public WeakReference<VideoManagerFragment> fragmentRef;

        public VideoHandler(VideoManagerFragment fragment) {
            fragmentRef = new WeakReference<VideoManagerFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            VideoManagerFragment fragment = fragmentRef == null ? null : fragmentRef.get();
            if (fragment != null) {
                fragment.dispatchMessage(msg);
            }
        }
    }

    /**
     * The dialog is created and configured only on the first call; later calls reset only its
     * content text before showing it.
     */
    public final void showDeleteDialog() {
        if (deleteDialog == null) {
            deleteDialog = new ConfirmDialog(getActivity(), new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void cancel() {
                    deleteDialog.dismiss();
                }

                @Override
                public void sure() {
                    // The dialog is dismissed before deleting, so the deletion's toast and list
                    // refresh appear over the list.
                    deleteDialog.dismiss();
                    deleteSelectedFiles();
                }
            });
            deleteDialog.setDialogTitle(getString(R.string.videomanager_areok_3));
            deleteDialog.setDialogContent(getString(R.string.videomanager_file_delete_confirm_3));
            deleteDialog.setBtnSureText(getActivity().getString(R.string.appmanager_delete_1));
            deleteDialog.setCanceledOnTouchOutside(true);
        } else {
            deleteDialog.setDialogContent(getString(R.string.videomanager_file_delete_confirm_3));
        }
        deleteDialog.show();
    }

    //通知媒体库扫描外部存储
    public void sendSdcardScanFileBroadcast(Context context) {
        // Requests a media rescan of the external storage root so that the scan started in
        // loadMusicList can see recent file changes.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.parse("file://" + Environment.getExternalStorageDirectory().getAbsolutePath());
        intent.setData(uri);
        context.sendBroadcast(intent);
    }

}
