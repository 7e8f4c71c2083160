/*
 * Lists the empty folders found on external storage and deletes the ones the user checks. initData
 * sends message 100, whose handler starts a background task that runs
 * EmptyFileFragment.scanEmptyFolders and then queryFiles, which replays the shared
 * EmptyFileFragment.emptyFileInfos into fileList and the adapter through handler posts and
 * EventBus events. Check state lives on the FileInfo entries in fileList and is tallied by
 * refreshCheckedCount, which drives the delete button and emptyCount. Deletion runs on a
 * TaskExecutor thread. When the "noremind" preference is set it runs at once and is followed by
 * MSG_DELETE_DONE, which rebuilds the list. Otherwise it runs after a FileDialog confirmation that
 * opens CleanResultActivity and finishes the activity.
 */
package app.emptyfile.scan;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.health.aimanager.assist.clear.CleanResultActivity;
import com.health.aimanager.iletter.R;
import com.health.aimanager.manager.filemanager.FileDialog;
import com.health.aimanager.manager.mainmanager.fragment.BaseFragment;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TimerTask;

import app.norvetix.FileInfo;
import app.clean2.AppContextHolder;
import app.clean2.CleanFileUtils;
import app.clean2.PreferenceStore;
import app.clean2.TaskExecutor;

import event.MessageEvent;

import compat.AndroidRChecker;
import compat.ScopedFile;

import app.clean2.TaskExecutor;

/**
 * Implements the adapter callbacks unInstall and changeHeadSelect, so row check changes flow back
 * into fileList and into the header checkbox.
 */
public class EmptyFolderFragment extends BaseFragment implements View.OnClickListener, FileListAdapter.AdapterCallback {
    public static final int MSG_DELETE_DONE = 9;
    public static final int MSG_SHOW_LIST = 99;
    public static final int CODE_EMPTY_FOLDER = 33;

    public EmptyFolderFragment() {
    }

    /**
     * Holds the fragment only weakly, so queued messages do not keep it alive; once the fragment
     * is collected its messages are dropped, and otherwise processMessage handles them. It is
     * created in initView with the no-argument constructor, so it runs on that thread's looper.
     */
    public static class EmptyFolderHandler extends Handler {

        public WeakReference<EmptyFolderFragment> fragmentRef;

        public EmptyFolderHandler(EmptyFolderFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            if (fragmentRef == null || fragmentRef.get() == null) {
                return;
            }
            forwardMessage(fragmentRef.get(), msg);
        }
    }

    public EmptyFolderHandler handler;
    public ListView listView;
    public RelativeLayout bottomLayout;
    public Button cleanButton;
    public TextView buttonText, memoryText;
    public LinearLayout selectAllLayout;
    public CheckBox selectAllCheckBox;
    public FileListAdapter adapter;
    public RelativeLayout emptyLayout;
    public RelativeLayout headTitleLayout;
    /**
     * Number of checked non-null entries in fileList as of the last refreshCheckedCount; it is
     * copied into emptyCount.
     */
    public int checkedCount = 0;
    public boolean dataLoaded;
    public boolean viewReady;
    /**
     * Copy of fileList taken on each delete click; both background deletion loops iterate this
     * copy and act only on checked entries.
     */
    public List<FileInfo> selectedFiles = new ArrayList<>();
    public FileDialog dialog;

    @Override
    public int getContentViewId() {
        // Marks the view as about to exist; lazyLoad requires this flag.
        viewReady = true;
        return R.layout.filemanager_alldoc_7;

    }

    @Override
    public void lazyLoad() {
        // Only flips dataLoaded once; nothing is loaded here, because initData starts the scan.
        if (viewReady && isVisibleToUser && !dataLoaded) {
            dataLoaded = true;
        }
    }

    @Override
    public void initView() {
        // Needed for onEventMainThread to receive FileInfo posts; both onDestroyView and onDestroy
        // unregister.
        EventBus.getDefault().register(this);
        listView = obtainView(R.id.list);
        bottomLayout = obtainView(R.id.appmanager_buttom_button_1);
        // The bottom bar and the header stay hidden until onEventMainThread receives the first
        // empty entry, or until MSG_DELETE_DONE finds entries left.
        bottomLayout.setVisibility(View.GONE);
        cleanButton = obtainView(R.id.appmanager_quick_clean_1);
        cleanButton.setEnabled(false);
        cleanButton.setOnClickListener(this);
        buttonText = obtainView(R.id.appmanager_button_text_1);
        memoryText = obtainView(R.id.filemanager_layout_uninstall_textview_memory_1);

        selectAllLayout = obtainView(R.id.filemanager_layout_uninstall_appmanager_1);
        selectAllCheckBox = obtainView(R.id.filemanager_layout_uninstall_appmanager_checkbox_1);
        selectAllLayout.setOnClickListener(this);
        selectAllCheckBox.setOnClickListener(this);
        buttonText.setText(R.string.delete);
        emptyLayout = obtainView(R.id.appmanager_uninstall_noinfo_1);
        headTitleLayout = obtainView(R.id.appmanager_head_title_layout_1);
        headTitleLayout.setVisibility(View.GONE);
        // Created before initData, which sends message 100 through it. With fileList still empty,
        // the refresh below yields 0, so the button starts disabled and shows the prompt text.
        handler = new EmptyFolderHandler(this);
        //初始化要清理的数量
        refreshCheckedCount();
    }

    /**
     * Main list backing check state and counts; queryFiles posts fill it on the handler thread,
     * and MSG_DELETE_DONE rebuilds it.
     */
    public List<FileInfo> fileList = new ArrayList<>();
    public final int limit = 100;
    /**
     * Sum of the sizes of entries that still exist, set only in MSG_DELETE_DONE; until then it
     * stays 0, so the size shown by onEventMainThread reads as zero bytes.
     */
    public Long totalSize = 0L;

    @Override
    public void initData() {
        initAdapter();
        // Message 100 makes processMessage call loadData, which starts the background scan.
        handler.sendEmptyMessage(100);
    }

    /**
     * Copy of fileList that MSG_DELETE_DONE iterates, so fileList can be cleared and refilled
     * during the loop.
     */
    public List<FileInfo> deletedSnapshot = new ArrayList<>();
    public int selectedCountPending = 0;
    public int selectedDocCount = 0;
    /**
     * Collects each entry handed to a delete call; it is cleared on every delete click.
     */
    public List<FileInfo> deletedFiles = new ArrayList<>();
    /**
     * Mirror of checkedCount, passed as the size extra to CleanResultActivity.
     */
    public int emptyCount = 0;

    /**
     * Runs on a TaskExecutor thread via loadData. On the handler's thread it appends to fileList,
     * which it never clears, so each call adds the shared entries again. Each non-null item is then
     * posted on EventBus there, so onEventMainThread adds it to the adapter.
     */
    public List<FileInfo> queryFiles() {
        if (EmptyFileFragment.emptyFileInfos != null) {
            for (final FileInfo item : EmptyFileFragment.emptyFileInfos) {
                if (item != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            fileList.add(item);
                            //加载相关数据
                            EventBus.getDefault().post(item);
                        }
                    });
                }
            }
            // The result message is queued after all item runnables on the same handler, so
            // MSG_SHOW_LIST runs only once fileList holds every posted item. Message 2 switches
            // the page to the empty layout.
            if (EmptyFileFragment.emptyFileInfos.size() == 0) {
                Message msg = Message.obtain();
                msg.what = 2;
                handler.sendMessage(msg);
            } else {
                Message msg = handler.obtainMessage();
                msg.what = MSG_SHOW_LIST;
                handler.sendMessage(msg);
            }
        } else {
            Message msg = Message.obtain();
            msg.what = 2;
            handler.sendMessage(msg);
        }
        return fileList;
    }

    public final void initAdapter() {
        // Starts with no data; onEventMainThread adds rows one by one, and MSG_DELETE_DONE
        // replaces them all.
        adapter = new FileListAdapter(getActivity(), null, this);
        listView.setAdapter(adapter);
    }

    /**
     * Only items flagged "empty" are shown; other FileInfo posts are ignored. The count reads
     * fileList, which queryFiles fills just before each post, so it counts the items delivered.
     */
    public void onEventMainThread(FileInfo eventInfo) {
        if ("empty".equals(eventInfo.getFileFlag())) {
            emptyLayout.setVisibility(View.GONE);
            headTitleLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);
            memoryText.setText("总共" + fileList.size() + "个空文件，占用" + Formatter.formatFileSize(getActivity(), totalSize) + "大大");
            adapter.add(eventInfo);
            adapter.notifyDataSetChanged();
        }
    }

    public final String formatDate(long date) {
        // The pattern hh is the 12-hour hour with no AM/PM field, so 13:05:09 and 01:05:09 on the
        // same day give the same text.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-hh:mm:ss");
        return format.format(new Date(date));
    }

    public final void loadData() {
        TaskExecutor.executeNormalTask("-FileManagerTXTFragment07MainManager-loadData-167--", new TimerTask() {
            @Override
            public void run() {
                // Scanning finishes before queryFiles reads the shared list, because both run in
                // order on this one task thread.
                EmptyFileFragment.scanEmptyFolders(Environment.getExternalStorageDirectory());
                queryFiles();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.appmanager_quick_clean_1:
                // Counters and lists are reset on each press, then selectedFiles receives a fresh
                // copy of fileList.
                selectedDocCount = 0;
                deletedFiles.clear();
                selectedFiles.clear();
                if (fileList != null && selectedFiles != null) {
                    selectedFiles.clear();
                    selectedFiles.addAll(fileList);
                }
                // An empty list only shows a toast; execution still continues to the preference
                // check below.
                if (selectedFiles != null && selectedFiles.size() == 0) {
                    Toast.makeText(getActivity(), "友好提示", Toast.LENGTH_SHORT).show();
                } else {
                    for (int i = 0; i < selectedFiles.size(); i++) {
                        if (selectedFiles.get(i).isChecked()) {
                            selectedDocCount++;
                        }
                    }
                }
                // A stored value of "noremind" deletes without a dialog; any other value,
                // including no stored value, shows the confirmation dialog.
                String EmptyRemind = PreferenceStore.getInstance().getString("noremind", "");
                new StringBuilder().append("在这个位置是需要修改的:").append(EmptyRemind);
                if (EmptyRemind.equals("noremind")) {
                    TaskExecutor.executeNormalTask("-FileManagerTXTFragment07MainManager-onClick-401--", new TimerTask() {
                        @Override
                        public void run() {
                            // Deletes each checked entry and records it in deletedFiles, then
                            // sends MSG_DELETE_DONE so the handler thread rebuilds the list from
                            // what still exists.
                            for (int j = 0; j < selectedFiles.size(); j++) {
                                if (selectedFiles.get(j).isChecked()) {
                                    String filePath = selectedFiles.get(j).getFilePath();
                                    new StringBuilder().append("这个地方是点击需要删除的地方").append(selectedFiles.get(j).getFilePath()).append("是否存在:").append(fileIsExists(filePath));
                                    deletedFiles.add(selectedFiles.get(j));
                                    CleanFileUtils.deleteAllForAndroid11(filePath, true);
                                }
                            }
                            Message msg = handler.obtainMessage();
                            msg.what = MSG_DELETE_DONE;
                            handler.sendMessage(msg);
                        }
                    });
                } else {
                    new StringBuilder().append("怎么老是跑这里来了:").append(EmptyRemind);
                    // The dialog is built once and reused, so the listener created here stays;
                    // later presses only refresh its title, text and button. A selectedDocCount of
                    // 0 leaves the count out of the text, while 3 inserts 3 with its unit.
                    if (dialog == null) {
                        dialog = new FileDialog(getActivity(),
                                new FileDialog.FileDialogListener() {

                                    @Override
                                    public void sure() {
                                        deleteSelectedFiles();
                                    }

                                    @Override
                                    public void cancel() {
                                        // Cancel only dismisses the dialog and resets the
                                        // counters; check state in fileList is kept.
                                        getDialog().dismiss();
                                        selectedCountPending = 0;
                                        selectedDocCount = 0;
                                    }
                                });
                        dialog.setDialogTitle(getString(R.string.videomanager_areok_3));
                        dialog.setDialogContent("您勾选了" + ( selectedDocCount == 0 ? "" : selectedDocCount + "个文档") + ",删除后将无法找回，谨慎删除");
                        dialog.setBtnSureText(getString(R.string.appmanager_delete_1));
                        dialog.setCanceledOnTouchOutside(false);
                    } else {
                        dialog.setDialogTitle(getString(R.string.videomanager_areok_3));
                        dialog.setDialogContent("您勾选了" + ( selectedDocCount == 0 ? "" : selectedDocCount + "个文档") + ",删除后将无法找回，谨慎删除");
                        dialog.setBtnSureText(getString(R.string.appmanager_delete_1));
                        dialog.setCanceledOnTouchOutside(false);
                    }
                    dialog.setFrom("noremind");
                    dialog.show();
                }
                break;
            case R.id.filemanager_layout_uninstall_appmanager_1:
                // performClick toggles the checkbox and runs its click listener, so both views end
                // up in the select-all branch below.
                selectAllCheckBox.performClick();
                break;
            case R.id.filemanager_layout_uninstall_appmanager_checkbox_1:
                // Applies the new checkbox state to the adapter and to every fileList entry with a
                // non-empty title. Untitled entries keep their state, but refreshCheckedCount
                // still counts them if they are checked.
                adapter.selectAll(selectAllCheckBox.isChecked());
                if (fileList != null) {
                    for (int i = 0; i < fileList.size(); i++) {
                        if (fileList.get(i) != null && !TextUtils.isEmpty(fileList.get(i).getFileTitle())) {
                            fileList.get(i).setChecked(selectAllCheckBox.isChecked());
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                refreshCheckedCount();
                break;
            default:
                break;
        }
    }

    /**
     * Starts CleanResultActivity with emptyCount as the size and finishes the host activity before
     * deleting, so no MSG_DELETE_DONE is sent and the list is not rebuilt. The deletion is queued
     * from inside a second TaskExecutor task and iterates selectedFiles, the copy taken at the
     * delete click.
     */
    public final void deleteSelectedFiles() {
        // Without an attached activity, nothing is started or deleted.
        if (getActivity() == null) {
            return;
        }
        Intent cleanResultIntent = new Intent(getActivity(), CleanResultActivity.class);
        cleanResultIntent.putExtra("size", emptyCount + "");
        cleanResultIntent.putExtra("page", "click_main_6");
        getActivity().startActivity(cleanResultIntent);
        getActivity().finish();
        TaskExecutor.executeNormalTask(new Runnable() {

            @Override
            public void run() {
                TaskExecutor.executeNormalTask("-FileManagerTXTFragment07MainManager-sure-435--", new TimerTask() {
                    @Override
                    public void run() {
                        // An exception on one entry is logged, and the remaining entries are
                        // still deleted.
                        for (int i = 0; i < selectedFiles.size(); i++) {
                            try {
                                if (selectedFiles.get(i).isChecked()) {
                                    String filePath = selectedFiles.get(i).getFilePath();
                                    deletedFiles.add(selectedFiles.get(i));
                                    CleanFileUtils.deleteAllForAndroid11(filePath, true);
                                }
                            } catch (Exception e) {
                                Log.e("EmptyFolderFragment", "delete failed", e);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Used by the dialog's cancel callback, which can only run after dialog has been assigned.
     */
    FileDialog getDialog() {
        return dialog;
    }

    /**
     * Recounts the checked non-null entries of fileList and sets the delete button. At 0 the
     * button is disabled and shows a prompt; otherwise it is enabled and shows the count. For
     * example, 2 checked gives the delete label, a space, 2 and the folder unit. The result is
     * also stored in emptyCount.
     */
    public final void refreshCheckedCount() {
        checkedCount = 0;
        if (fileList != null) {
            for (int i = 0; i < fileList.size(); i++) {
                if (fileList.get(i) != null && fileList.get(i).isChecked()) {
                    checkedCount++;
                    fileList.get(i).getFileSize();
                }
            }
        }
        new StringBuilder().append("emptyInfoList.size()==").append(EmptyFileFragment.emptyFileInfos.size());
        if (checkedCount == 0) {
            cleanButton.setEnabled(false);
            buttonText.setText("请勾选要删除的文件");
        } else {
            cleanButton.setEnabled(true);
            buttonText.setText(getString(R.string.delete) + " " + checkedCount + " 个空文件夹");
        }
        emptyCount = checkedCount;
    }

    @Override
    public boolean onBackPressed() {
        // Replaces the shared list's contents with the non-null entries of fileList, check states
        // included, so the shared list matches this page after any deletions.
        if (EmptyFileFragment.emptyFileInfos != null) {
            EmptyFileFragment.emptyFileInfos.clear();
        }
        if (fileList != null) {
            for (int i = 0; i < fileList.size(); i++) {
                if (fileList.get(i) != null) {
                    EmptyFileFragment.emptyFileInfos.add(fileList.get(i));
                }
            }
        }
        // Posts checkedCount under this event tag for subscribers outside this class.
        EventBus.getDefault().post(new MessageEvent("update_evenbus_empty_count_path_checked", checkedCount));
        return false;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Static bridge used by the handler, which holds the fragment only through a weak reference.
     */
    public static void forwardMessage(EmptyFolderFragment fragment, Message msg) {
        fragment.processMessage(msg);
    }

    public final void processMessage(Message msg) {
        // Messages that arrive after the fragment is detached are ignored.
        if (getActivity() == null) {
            return;
        }
        switch (msg.what) {
            case 2:
                headTitleLayout.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                break;
            case MSG_SHOW_LIST:
                // Starts true and drops to false at the first titled entry left unchecked. With no
                // titled entries, including an empty list, the header box ends up checked.
                boolean isSelectedAll = true;
                refreshCheckedCount();
                if (fileList != null) {
                    for (int i = 0; i < fileList.size(); i++) {
                        if (fileList.get(i) != null && !TextUtils.isEmpty(fileList.get(i).getFileTitle()) && !fileList.get(i).isChecked()) {
                            isSelectedAll = false;
                            new StringBuilder().append("apkInfoList.get(i).getFileTitle()==").append(fileList.get(i).getFileTitle());
                            break;
                        }
                    }
                }
                selectAllCheckBox.setChecked(isSelectedAll);
                break;
            case MSG_DELETE_DONE:
                // Rebuilds fileList from a snapshot and keeps only entries whose path still
                // exists. For example, 5 entries with 2 deleted leave 3, and totalSize becomes the
                // sum of those 3 sizes. Missing entries are also removed from the shared list.
                totalSize = 0L;
                deletedSnapshot.clear();
                deletedSnapshot.addAll(fileList);
                fileList.clear();
                for (int i = 0; i < deletedSnapshot.size(); i++) {
                    if (fileIsExists(deletedSnapshot.get(i).getFilePath())) {
                        fileList.add(deletedSnapshot.get(i));
                        totalSize = totalSize + deletedSnapshot.get(i).getFileSize();
                    } else {
                        new StringBuilder().append("不存在文件==").append(deletedSnapshot.get(i));
                        EmptyFileFragment.emptyFileInfos.remove(deletedSnapshot.get(i));
                    }
                }
                refreshCheckedCount();
                // The adapter is refilled from the rebuilt list rather than edited row by row.
                adapter.clear();
                adapter.addAll(fileList);
                if (fileList != null && fileList.size() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    headTitleLayout.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.GONE);
                    listView.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                    memoryText.setText("总共" + fileList.size() + "个空文件，占用" + Formatter.formatFileSize(getActivity(), totalSize) + "大大");
                } else {
                    headTitleLayout.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                    memoryText.setText("总共" + fileList.size() + "个空文件，占用" + Formatter.formatFileSize(getActivity(), totalSize) + "大大");
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Requests a media scan of the external storage root after the deletions, with no
                // MIME types and no callback.
                MediaScannerConnection.scanFile(getActivity(),
                        new String[]{Environment.getExternalStorageDirectory().getAbsolutePath()}, null, null);
                Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
                //刷新数据
                adapter.notifyDataSetChanged();
                selectedDocCount = 0;
                break;
            // Starts loading; this activity check repeats the one at the top of the method.
            case 100:
                if (getActivity() == null) {
                    return;
                }
                loadData();
                break;
            default:
        }
    }

    /**
     * Orders newest first: the comparator returns 1 when o1 is older, so dates 5 and 9 sort as 9,
     * 5. Any exception, such as a null date failing to unbox, is swallowed.
     */
    public final void sortByDate(List<FileInfo> fileList) {
        try {
            Collections.sort(fileList, new Comparator<FileInfo>() {
                @Override
                public int compare(FileInfo o1, FileInfo o2) {
                    Long date1 = o1.getDate();
                    Long date2 = o2.getDate();
                    if (date1 < date2) {
                        return 1;
                    } else if (date1.equals(date2)) {
                        return 0;
                    } else {
                        return -1;
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public void changeHeadSelect(boolean isChecked) {
        selectAllCheckBox.setChecked(isChecked);
    }

    /**
     * From Android R on, the path or URI is checked through ScopedFile; below that, it is checked
     * through java.io.File. Any exception in either branch returns false.
     */
    public boolean fileIsExists(String pathOrUri) {
        // This branch always returns, so the File check below runs only below Android R.
        if (AndroidRChecker.isOverAndroidR()) {
            try {
                if (new ScopedFile(pathOrUri, AppContextHolder.getContext()).exists()) {
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
                return false;
            }

        }
        boolean isEixst;
        try {
            File file = new File(pathOrUri);
            isEixst = file.exists();
        } catch (Exception e) {
            return false;
        }
        if (isEixst) {
            return true;
        }
        return false;
    }

    @Override
    public void unInstall(String pck, boolean flag) {
        if (fileList != null) {
            for (int i = 0; i < fileList.size(); i++) {
                if (fileList.get(i) != null && !TextUtils.isEmpty(fileList.get(i).getFilePath())) {
                    if (fileList.get(i).getFilePath().equals(pck)) {
                        fileList.get(i).setChecked(flag);
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
        refreshCheckedCount();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("数据", "这个位置有时候不会显示数据是为什么");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
