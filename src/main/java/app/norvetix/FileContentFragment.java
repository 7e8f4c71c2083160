/*
 * Lists the entries of one folder in a RecyclerView, labels some of them with an app name or a
 * hint taken from a local database, and lets the user sort, check, copy and delete them. Folder
 * reads and deletions run as TaskExecutor background tasks. fileList, the list the adapter draws
 * from, is changed in runnables posted to the handler, and messageRefresh redraws it. initView
 * must run before initData because it creates the handler and the RecyclerView, and setCurrentPath
 * must come before initData, or getFileList sees an empty path and the list stays empty. Each sort
 * method records its label in sortMode, so loadData and refreshData reapply the same order after
 * reading the folder.
 */
package app.norvetix;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.health.aimanager.iletter.R;
import com.health.aimanager.manager.filemanager.FileItem;
import com.health.aimanager.manager.filemanager.FileListAdapter;
import com.health.aimanager.manager.filemanager.FileManagerActivity;
import com.health.aimanager.manager.mainmanager.fragment.BaseFragment;
import com.health.aimanager.manager.videomanager.ConfirmDialog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import app.clean2.AesCipher;
import app.clean2.AppDbHelper;
import app.clean2.CleanFileUtils;
import app.clean2.PreferenceStore2;
import app.clean2.TaskExecutor;
import app.notify.OnItemClickListener;
import app.pellania.ProgressDialog2;

import app.clean2.InstalledApp;
import org.xutils.DbManager;

public class FileContentFragment extends BaseFragment implements View.OnClickListener, OnItemClickListener {
    public RecyclerView recyclerView;
    public View emptyView;

    public FileListAdapter adapter;

    /**
     * Set by loadData and checked in initData so this instance never starts a second initial scan;
     * nothing in this class sets it back to false.
     */
    public boolean loading = false;

    /**
     * Absolute path of the folder being listed; an empty value makes getFileList return null.
     */
    public String currentPath = "";

    /**
     * Backing list handed to the adapter in initData; it is changed in place, so
     * notifyDataSetChanged shows the new contents without giving the adapter a new list.
     */
    public List<FileItem> fileList = new ArrayList<>();

    public FileManagerActivity activityCallback;

    /**
     * Items taken out of fileList by dealDeleteList and removed from disk by startDelete; its size
     * is the progress total that handleFragmentMessage compares against.
     */
    public List<FileItem> deleteList = new ArrayList<>();

    public ProgressDialog2 progressDialog;

    /**
     * Created in initView; the background tasks post their results and progress through it.
     */
    public WeakHandler handler;

    /**
     * Message codes read by handleFragmentMessage: messageProgress updates the delete progress,
     * and messageRefresh redraws the list.
     */
    public final int messageProgress = 1;
    public final int messageRefresh = 2;

    /**
     * Holds one of four labels that loadData, refreshData and sortWithConditon map to a sort; the
     * default 按日期顺序 maps to sortByDateNewestFirst. Each sort method writes its own label here, so
     * the last sort used is the one reapplied.
     */
    public String sortMode = "按日期顺序";//default sort

    /**
     * Number of items deleted so far; incremented on the delete thread and read by
     * handleFragmentMessage on the handler's thread.
     */
    public int deleteProgress = 0;

    /**
     * Built on the first showDeleteDialog call and reused afterwards, with only its content text
     * rewritten.
     */
    public ConfirmDialog deleteDialog;

    /**
     * Scratch list for moveFilesToEnd, emptied after each use.
     */
    public List<FileItem> tempFileList = new ArrayList<>();

    /**
     * Set to true when getContentViewId supplies the layout.
     */
    public boolean layoutRequested;

    @Override
    public void lazyLoad() {

    }

    /**
     * Holds the fragment only through a WeakReference, so a pending message does not keep a closed
     * fragment alive, and messages that arrive after it is collected are dropped. The no-argument
     * Handler constructor binds it to the looper of the thread that creates it, here the thread
     * running initView.
     */
    public static class WeakHandler extends Handler {
        public WeakReference<FileContentFragment> fragmentRef;

        @Override
        public void handleMessage(Message msg) {
            if (fragmentRef != null && fragmentRef.get() != null) {
                fragmentRef.get().handleFragmentMessage(msg);
            }
        }

        public WeakHandler(FileContentFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }
    }

    /**
     * For messageProgress, once deleteProgress reaches the size of deleteList (3 of 3, for
     * example), the progress dialog is dismissed 500 ms later and the activity's copy and paste
     * controls are hidden. For messageRefresh, the empty view is attached and the redraw is posted
     * as a separate runnable, so it runs after the current message finishes.
     */
    public final void handleFragmentMessage(Message msg) {
        switch (msg.what) {
            case messageProgress:
                if (progressDialog != null) {
                    progressDialog.setDialogCurrentPb(deleteProgress);
                    if (deleteProgress >= deleteList.size()) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                if (activityCallback != null) {
                                    activityCallback.hideBothCopyOrPaste();
                                }
                            }
                        }, 500);
                    }
                }
                break;
            case messageRefresh:
                if (adapter != null) {
                    adapter.setEmptyView(emptyView);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
                break;
        }
    }

    @Override
    public int getContentViewId() {
        layoutRequested = true;
        return R.layout.filemanager_file_manager_list_7;
    }

    @Override
    public void initView() {
        // Must exist before loadData or refreshData run, because their background tasks post back
        // through it.
        handler = new WeakHandler(FileContentFragment.this);

        recyclerView = obtainView(R.id.filemanager_layoutid_disk_photo_recyclerview_7);
        // With no item animator, notifyDataSetChanged redraws rows without change animations.
        recyclerView.setItemAnimator(null);
    }

    @Override
    public void initData() {
        // The cast throws ClassCastException if the fragment is hosted by any other activity type.
        activityCallback = (FileManagerActivity) getActivity();
        activityCallback.setTvAbsolutpath(currentPath);

        // Inflated against the RecyclerView's parent without being attached; the adapter receives
        // it through setEmptyView when messageRefresh arrives.
        emptyView = getActivity().getLayoutInflater().inflate(R.layout.appmanager_view_empty_1, (ViewGroup) recyclerView.getParent(), false);

        adapter = new FileListAdapter(getActivity(), fileList, this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Skips the scan if loadData has already been started by this instance.
        if (!loading) {
            loadData();
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 设置当前显示的文件路径
     *
     * @param path
     */
    public void setCurrentPath(String path) {
        currentPath = path;
    }

    public String getCurrentPath() {
        return currentPath;
    }

    /**
     * Reads currentPath on a background task, appends the result to fileList on the handler's
     * thread, sorts by sortMode and sends messageRefresh. A null result from getFileList (empty or
     * missing path, a plain file, or an unreadable folder) leaves fileList as it was but still
     * redraws, which shows the empty view when nothing is listed.
     */
    public void loadData() {
        loading = true;

        TaskExecutor.executeNormalTask("-FileManagerFileContentFragment07MainManager-loadData-156--", new Runnable() {
            @Override
            public void run() {
                // The folder is read here; fileList, which the adapter draws from, is changed only
                // on the main thread.
                final List<FileItem> files = getFileList();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (fileList == null) {
                            fileList = new ArrayList<>();
                        }
                        if (files != null && files.size() > 0) {
                            fileList.addAll(files);
                        }

                        // A sortMode value that matches no case leaves the order in which
                        // listFiles returned the entries.
                        switch (sortMode) {
                            case "按日期倒序":
                                sortByDateOldestFirst();
                                break;
                            case "按日期顺序":
                                sortByDateNewestFirst();
                                break;
                            case "按名称（A-Z）":
                                sortByNameAscending();
                                break;
                            case "按名称（Z-A）":
                                sortByNameDescending();
                                break;
                        }

                        if (handler != null) {
                            handler.sendEmptyMessage(messageRefresh);
                        }
                    }
                });
            }
        });
    }

    /**
     * Re-reads the folder and merges the result into fileList instead of rebuilding it, so
     * existing FileItem objects keep their check state. Example: fileList holds a and b, b has
     * been deleted, and the folder now holds a and c. b is removed because its file no longer
     * exists, a is matched by name and kept, and c is appended, giving a, c before re-sorting.
     */
    public void refreshData() {
        TaskExecutor.executeNormalTask("-FileManagerFileContentFragment07MainManager-refreshData-189--", new Runnable() {
            @Override
            public void run() {
                //对比内存集合，删除已经不存在的数据，同时把新数据追加到集合后面
                List<FileItem> found = getFileList();
                // A null scan becomes an empty list, so the merge below only drops entries whose
                // files have vanished.
                final List<FileItem> files = found != null ? found : new ArrayList<FileItem>();
                // fileList, which the adapter draws from, is changed only on the main thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (FileItem fileItem : files) {

                        }

                        if (fileList == null) {
                            fileList = new ArrayList<>();
                        }

                        if (fileList.size() == 0) {
                            //本来就没有数据
                            fileList.addAll(files);
                        } else {
                            //已经删除的，就从里面直接删除数据
                            for (int i = 0; i < fileList.size(); i++) {
                                if (!fileList.get(i).getFile().exists()) {
                                    fileList.remove(i);
                                    i--;
                                }
                            }

                            //新增的数据，判断原来的里面是否有同名的，如果没有，就添加进去
                            if (files.size() > 0) {
                                // Matching is by file name only: a scanned item whose name is
                                // already listed is dropped, and the old item stays.
                                for (int i = 0; i < files.size(); i++) {
                                    boolean has = false;
                                    for (int j = 0; j < fileList.size(); j++) {
                                        if (files.get(i).getFile().getName().equals(fileList.get(j).getFile().getName())) {
                                            has = true;
                                            break;
                                        }
                                    }

                                    if (!has) {
                                        //没有存在的就加进去
                                        fileList.add(files.get(i));
                                        // The item just added is also removed from files, and i
                                        // steps back so it stays on the element that shifted into
                                        // its slot.
                                        files.remove(i);
                                        i--;
                                    }
                                }
                            }

                        }

                        //根据之前的规则进行重新排序
                        switch (sortMode) {
                            case "按日期倒序":
                                sortByDateOldestFirst();
                                break;
                            case "按日期顺序":
                                sortByDateNewestFirst();
                                break;
                            case "按名称（A-Z）":
                                sortByNameAscending();
                                break;
                            case "按名称（Z-A）":
                                sortByNameDescending();
                                break;
                        }

                        if (handler != null) {
                            handler.sendEmptyMessage(messageRefresh);
                        }
                    }
                });
            }
        });
    }


    /**
     * Result of one scanDirectory call: the byte total of the plain files directly inside, plus
     * the children that are not plain files, which the next round scans. The child list is wrapped
     * read-only.
     */
    public class DirScanResult {
        public final long totalSize;
        public final List<File> subDirs;

        public DirScanResult(long totalSize, List<File> subDirs) {
            this.totalSize = totalSize;
            this.subDirs = Collections.unmodifiableList(subDirs);
        }
    }

    /**
     * Scans a single level. Every child for which isFile is false, directories included, goes into
     * subDirs. A non-directory argument, or a null result from listFiles, gives a total of 0 and
     * no subdirectories.
     */
    public final DirScanResult scanDirectory(File dir) {
        long totalSize = 0;
        List<File> subDirs = new LinkedList<>();

        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isFile()) {//如果是文件直接叠加
                        totalSize += file.length();
                    } else {//是文件夹，就加进去集合，下次处理
                        subDirs.add(file);
                    }
                }
            }
        }
        return new DirScanResult(totalSize, subDirs);
    }

    /**
     * 获取文件夹及其下一层子文件夹内的文件大小总和
     *
     * @param dir
     * @return
     */
    public long getTotalSizeOfFilesInDir(final File dir) {
        // Runs at most two rounds on a new pool of 100 threads, with one task per folder. Round
        // one scans dir itself and round two scans each subdirectory found in round one, so files
        // deeper down are not counted. Example: dir holds a 10-byte file and folder s, and s holds
        // a 5-byte file and folder t containing a 7-byte file; the result is 10 + 5 = 15.
        ExecutorService executor = Executors.newFixedThreadPool(100);
        List<File> dirs = new ArrayList<>();
        dirs.add(dir);
        long totalSize = 0;
        for (int i = 0; !dirs.isEmpty() && i < 2; i++) {
            List<Future<DirScanResult>> futures = new ArrayList<>();
            for (final File file : dirs) {//第一轮是当前选中的文件夹，第二轮是当前文件夹内的文件夹
                futures.add(executor.submit(new Callable<DirScanResult>() {
                    @Override
                    public DirScanResult call() throws Exception {
                        return scanDirectory(file);
                    }
                }));
            }
            // dirs is cleared only after every task has been submitted, then refilled from the
            // futures in submission order for the next round.
            dirs.clear();
            for (Future<DirScanResult> future : futures) {
                try {
                    DirScanResult result = future.get();
                    totalSize += result.totalSize;
                    dirs.addAll(result.subDirs);
                } catch (InterruptedException | ExecutionException e) {
                    e.printStackTrace();
                }
            }
        }
        // Every future has already been waited on, so shutdown only lets the idle threads end.
        executor.shutdown();
        return totalSize;
    }


    /**
     * Builds a new FileItem for each existing child of currentPath and sets its label from the
     * path depth. Returns null, not an empty list, when currentPath is empty, missing or a plain
     * file, or when listFiles returns null. An empty folder gives an empty list.
     */
    public List<FileItem> getFileList() {
        List<FileItem> fileItems = new ArrayList<>();
        if (TextUtils.isEmpty(currentPath)) {
            return null;
        }
        File file = new File(currentPath);
        if (!file.exists() || file.isFile()) {//不存在或者是文件就返回空
            return null;
        }

        File[] childrens = file.listFiles();
        if (childrens != null) {
            for (File file1 : childrens) {
                if (file1 == null || !file1.exists()) {
                    continue;
                }

                FileItem fileItem = new FileItem();
                fileItem.setFile(file1);

                //路径中'/'的个数，即目录深度
                int count;
                if (file1.getAbsolutePath() != null) {
                    // Depth is the number of '/' characters, found from the length lost when they
                    // are removed; for /a/b/c/d it is 4.
                    count = file1.getAbsolutePath().length() - file1.getAbsolutePath().replaceAll("/", "").length();
                } else {
                    count = 0;
                }

                String backName = null;
                // At depth 4 the name is looked up with getFileBackupName. If the full path holds
                // two or more dots, as /a/b/c/com.x.y does, the CleanFileUtils.selectOneAppedDb
                // result replaces that lookup, even when it is null.
                if (count == 4) {
                    backName = getFileBackupName(file1.getName());
                    if (getCount(file1.getAbsolutePath(), ".") >= 2) {
                        backName = CleanFileUtils.selectOneAppedDb(file1.getName());
                    }
                    if (backName != null) {
                        fileItem.setShowInfo(true);
                        if (file1.isHidden()) {
                            fileItem.setInfo("隐藏文件：" + backName);
                        } else {
                            fileItem.setInfo(backName);
                        }
                    } else {
                        if (file1.isHidden()) {
                            fileItem.setShowInfo(true);
                            fileItem.setInfo("隐藏文件");
                        } else {
                            fileItem.setShowInfo(false);
                        }
                    }
                } else {
                    fileItem.setShowInfo(false);
                }

                // At depth 5, only children under the storage root's android folder get a label:
                // names containing data or pictures get a do-not-delete hint, and other names have
                // their label turned off.
                if (count == 5) {
                    if (file1.getAbsolutePath().toLowerCase().contains(Environment.getExternalStorageDirectory().getAbsolutePath() + "/android/")) {
                        //android目录下的内容
                        if (file1.getName().toLowerCase().contains("data")) {
                            //Data文件，提示不能删除
                            backName = "软件数据，不要删除";
                        } else if (file1.getName().toLowerCase().contains("pictures")) {
                            //图片文件，提示不能删除
                            backName = "图片相关，不要删除";
                        }
                        if (backName != null) {
                            fileItem.setShowInfo(true);
                            fileItem.setInfo(backName);
                        } else {
                            fileItem.setShowInfo(false);
                        }
                    }
                }

                // At depth 6 under android/data, the folder name is looked up through
                // CleanFileUtils.selectOneAppedDb and shown when a result is found.
                if (count == 6) {
                    if (file1.getAbsolutePath().toLowerCase().contains(Environment.getExternalStorageDirectory().getAbsolutePath() + "/android/data/")) {
                        //以下内容android/data
                        backName = CleanFileUtils.selectOneAppedDb(file1.getName());
                        if (backName != null) {
                            fileItem.setShowInfo(true);
                            fileItem.setInfo(backName);
                        } else {
                            fileItem.setShowInfo(false);
                        }
                    }
                }

                // Applied last, so a hidden entry always shows 隐藏文件 and replaces any label set
                // above, including the combined hidden-plus-name text from depth 4.
                if (file1.isHidden()) {
                    fileItem.setShowInfo(true);
                    fileItem.setInfo("隐藏文件");
                }

                fileItems.add(fileItem);
            }
        } else {
            // listFiles returned null, which happens for an I/O error on the folder.
            return null;
        }
        return fileItems;
    }

    /**
     * 根据文件生成带有说明信息的条目
     *
     * @param file
     * @return
     */
    public final FileItem createFileItem(File file) {
        // Builds one labelled item the same way as a depth-4 entry in getFileList, but looks up
        // dotted paths with getFileBackupNamePkg. Any path containing android/data, at any depth,
        // is then relabelled from that lookup or has its label turned off. A null or missing file
        // gives a FileItem with no file set.
        FileItem fileItem = new FileItem();
        if (file != null && file.exists()) {
            fileItem.setFile(file);
            int count;
            if (file.getAbsolutePath() != null) {
                count = file.getAbsolutePath().length() - file.getAbsolutePath().replaceAll("/", "").length();
            } else {
                count = 0;
            }
            if (count == 4) {
                String backName = getFileBackupName(file.getName());
                if (getCount(file.getAbsolutePath(), ".") >= 2) {
                    backName = getFileBackupNamePkg(file.getName());
                }
                if (backName != null) {
                    fileItem.setShowInfo(true);
                    if (file.isHidden()) {
                        fileItem.setInfo("隐藏文件：" + backName);
                    } else {
                        fileItem.setInfo(backName);
                    }
                } else if (file.isHidden()) {
                    fileItem.setShowInfo(true);
                    fileItem.setInfo("隐藏文件");
                } else {
                    fileItem.setShowInfo(false);
                }
            } else {
                fileItem.setShowInfo(false);
            }
            if (file.getAbsolutePath().toLowerCase().contains("android/data")) {
                String pkgName = getFileBackupNamePkg(file.getName());
                if (pkgName != null) {
                    fileItem.setShowInfo(true);
                    fileItem.setInfo(pkgName);
                } else {
                    fileItem.setShowInfo(false);
                }
            }
        }
        return fileItem;
    }

    /**
     * 根据文件名字
     *
     * @param packageNo
     * @return
     */
    public String getFileBackupName(String packageNo) {
        // Finds the InstalledApp row whose OO00O column equals the name after AesCipher.encrypt
        // with the key from PreferenceStore2.getHttpooloolooo(), and returns that row's app name
        // through AppDbHelper.decrypt2. When no row matches, a name containing tencent in any
        // letter case gives 腾讯文件. Returns null when findAll gives null, when nothing matches, or
        // when any step throws.
        try {
            DbManager dbManager = AppDbHelper.getDB();
            List<InstalledApp> records = dbManager.findAll(InstalledApp.class);
            String value = null;
            String str = packageNo;
            if (records != null) {
                String name = AesCipher.encrypt(PreferenceStore2.getHttpooloolooo(), str);
                InstalledApp result = dbManager.selector(InstalledApp.class).where("OO00O", "=", name).findFirst();
                if (result != null) {
                    value = AppDbHelper.decrypt2(result.getAppName());
                } else {
                    if (packageNo.toLowerCase().contains("tencent")) {
                        value = "腾讯文件";
                    }
                }
            }
            return value;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same lookup as getFileBackupName, but matches OO00O against the plain name and returns the
     * stored app name without decrypting it.
     */
    public String getFileBackupNamePkg(String packageNo) {
        try {
            DbManager dbManager = AppDbHelper.getDB();
            List<InstalledApp> records = dbManager.findAll(InstalledApp.class);
            String value = null;
            String str = packageNo;
            if (records != null) {
                String value2 = str;
                InstalledApp result = dbManager.selector(InstalledApp.class).where("OO00O", "=", value2).findFirst();
                if (result != null) {
                    value = result.getAppName();
                }
            }
            return value;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 显示删除文件提示框
     */
    public void showDeleteDialog() {
        // Counts checked items as files or folders; an entry that is neither, such as a file
        // deleted since the scan, adds to neither count. With nothing counted, only a toast is
        // shown.
        int fileNum = 0;
        int pathNum = 0;
        if (fileList != null) {
            for (int i = 0; i < fileList.size(); i++) {
                if (fileList.get(i).isChecked()) {
                    if (fileList.get(i).getFile().isFile()) {
                        fileNum++;
                    } else if (fileList.get(i).getFile().isDirectory()) {
                        pathNum++;
                    }
                }
            }
        }

        if (fileNum == 0 && pathNum == 0) {
            Toast.makeText(getActivity(), "您还没有选中项目！", Toast.LENGTH_SHORT).show();
        } else {

            if (deleteDialog == null) {
                deleteDialog = new ConfirmDialog(getActivity(), new ConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void sure() {
                        // dealDeleteList must run first: it fills deleteList, which startDelete
                        // reads both for the dialog total and for the delete loop.
                        dealDeleteList();

                        startDelete();
                        deleteDialog.dismiss();
                    }

                    @Override
                    public void cancel() {
                        deleteDialog.dismiss();
                    }
                });
                //这个只会在第一次执行
                deleteDialog.setDialogTitle(getString(R.string.videomanager_areok_3));

                String delFolderText = "";
                if (pathNum > 0) {
                    delFolderText = pathNum + "个文件夹";
                }

                String delFileText = "";
                if (fileNum > 0) {
                    delFileText = fileNum + "个文件";
                }

                // With 2 folders and 3 files the text starts 您勾选了2个文件夹3个文件 and then gives the
                // warning; a part whose count is zero is left out.
                deleteDialog.setDialogContent("您勾选了" + delFolderText + delFileText + ",删除后将无法找回，谨慎删除");

                deleteDialog.setBtnSureText(getActivity().getString(R.string.appmanager_delete_1));

                deleteDialog.setCanceledOnTouchOutside(true);
            } else {
                //只更新文字信息
                String delFolderText = "";
                if (pathNum > 0) {
                    delFolderText = pathNum + "个文件夹";
                }

                String delFileText = "";
                if (fileNum > 0) {
                    delFileText = fileNum + "个文件";
                }
                deleteDialog.setDialogContent("您勾选了" + delFolderText + delFileText + ",删除后将无法找回，谨慎删除");
            }
            deleteDialog.show();
        }
    }

    /**
     * 根据当前的选中的文件/或者文件夹设置删除List数据
     */
    public void dealDeleteList() {
        // Moves every checked item from fileList to deleteList in order, then redraws at once, so
        // the items vanish from the list before the disk deletion ends. deleteList is cleared
        // first, so only the current selection is deleted.
        deleteList.clear();
        if (fileList != null) {
            for (int i = 0; i < fileList.size(); i++) {
                if (fileList.get(i).isChecked()) {
                    //添加选中内容，删除掉选中内容
                    deleteList.add(fileList.get(i));
                    fileList.remove(i);
                    i--;
                }
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 开始删除
     */
    public void startDelete() {
        // Shows a non-cancelable progress dialog sized to deleteList, then deletes the items one
        // by one on a background task and sends messageProgress after each; handleFragmentMessage
        // closes the dialog when the count reaches the total. With an empty deleteList no dialog
        // is shown and the loop sends no message.
        deleteProgress = 0;
        if (getActivity() != null) {
            //显示删除对话框
            if (deleteList != null && deleteList.size() > 0) {
                if (progressDialog == null) {
                    // Built once and reused for later deletions; the anonymous subclass body is
                    // empty.
                    progressDialog = new ProgressDialog2(getActivity(), null) {
                    };
                }
                progressDialog.setDialogCurrentPb(0);
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setDialogTitle("文件管理");
                progressDialog.setDialogContent("正在删除中，请稍等...");
                progressDialog.setDialogTotalPb(deleteList.size());
                progressDialog.setDontShowBtn();
                progressDialog.show();
            }
        }

        if (deleteList != null) {
            TaskExecutor.executeNormalTask("-FileManagerFileContentFragment07MainManager-startDelete-423--", new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < deleteList.size(); i++) {
                        CleanFileUtils.deleteFileAndFolder(deleteList.get(i).getFile());

                        deleteProgress++;
                        handler.sendEmptyMessage(messageProgress);
                        // Pauses 2 ms after each item before deleting the next one.
                        SystemClock.sleep(2);
                    }
                }
            });
        }
    }

    /**
     * Applies one of the four labels and redraws. Any other string leaves both the order and
     * sortMode unchanged, and a null argument throws NullPointerException.
     */
    public void sortWithConditon(String conditon) {
        if (conditon.equals("按名称（A-Z）")) {
            sortByNameAscending();
        } else if (conditon.equals("按名称（Z-A）")) {
            sortByNameDescending();
        } else if (conditon.equals("按日期顺序")) {
            sortByDateNewestFirst();
        } else if (conditon.equals("按日期倒序")) {
            sortByDateOldestFirst();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 移动文件到最后面
     */
    public final void moveFilesToEnd() {
        // Runs after every sort as a stable partition: plain files are taken out in their sorted
        // order and appended, so directories come first and each group keeps the sort. Example:
        // sorted [f1, d1, f2, d2] becomes [d1, d2, f1, f2].
        if (tempFileList == null) {
            tempFileList = new ArrayList<>();
        }
        if (fileList != null) {
            for (int i = 0; i < fileList.size(); i++) {
                if (fileList.get(i).getFile().isFile()) {//是文件就暂存起来
                    tempFileList.add(fileList.get(i));
                    fileList.remove(i);
                    i--;
                }
            }
            fileList.addAll(tempFileList);
            tempFileList.clear();
        }
    }

    /**
     * 按名称（Z-A）排序
     */
    public final void sortByNameDescending() {
        sortMode = "按名称（Z-A）";
        // Sets the java.util.Arrays property that requests the legacy merge sort before sorting;
        // sortByNameAscending does not set it.
        System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
        Collections.sort(fileList, new Comparator<FileItem>() {
            @Override
            public int compare(FileItem o1, FileItem o2) {
                // The arguments are swapped to get Z-A order. A Collator for Locale.CHINA is
                // created for each comparison and orders the names by its collation rules.
                return Collator.getInstance(Locale.CHINA).compare(o2.getFile().getName(), o1.getFile().getName());
            }
        });
        moveFilesToEnd();
    }

    /**
     * 按名称（A-Z）排序
     */
    public final void sortByNameAscending() {
        sortMode = "按名称（A-Z）";
        Collections.sort(fileList, new Comparator<FileItem>() {
            @Override
            public int compare(FileItem o1, FileItem o2) {
                // Same Chinese-locale collation as the Z-A sort, with the arguments in natural
                // order.
                return Collator.getInstance(Locale.CHINA).compare(o1.getFile().getName(), o2.getFile().getName());
            }
        });
        moveFilesToEnd();
    }

    /**
     * 按日期顺序排列
     */
    public final void sortByDateNewestFirst() {
        sortMode = "按日期顺序";
        System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
        Collections.sort(fileList, new Comparator<FileItem>() {
                    @Override
                    public int compare(FileItem o1, FileItem o2) {
                        int ret = 0;
                        // A newer timestamp returns -1 and sorts first. Equal times keep their
                        // relative order because Collections.sort is stable.
                        if (o1.getFile().lastModified() > o2.getFile().lastModified()) {
                            ret = -1;
                        } else if (o1.getFile().lastModified() == o2.getFile().lastModified()) {
                            ret = 0;
                        } else {
                            ret = 1;
                        }
                        return ret;
                    }
                }
        );
        moveFilesToEnd();
    }

    /**
     * 按日期倒序排列
     */
    public final void sortByDateOldestFirst() {
        sortMode = "按日期倒序";
        System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
        Collections.sort(fileList, new Comparator<FileItem>() {
            @Override
            public int compare(FileItem o1, FileItem o2) {
                int ret = 0;
                // The signs are the reverse of sortByDateNewestFirst, so older timestamps sort
                // first.
                if (o1.getFile().lastModified() > o2.getFile().lastModified()) {
                    ret = 1;
                } else if (o1.getFile().lastModified() == o2.getFile().lastModified()) {
                    ret = 0;
                } else {
                    ret = -1;
                }
                return ret;
            }
        });
        moveFilesToEnd();
    }

    /**
     * 查询一个字符串中，另一个字符串的出现次数
     *
     * @param string
     * @param key
     * @return
     */
    public int getCount(String string, String key) {
        // Counts non-overlapping matches by restarting the search at the end of each match:
        // "a.b.c" with "." gives 2, and "aaa" with "aa" gives 1. A null or blank argument gives 0.
        int count = 0;
        // 参数合法性判断
        if (string == null || key == null || "".equals(string.trim()) || "".equals(key.trim())) {
            return 0;
        }

        int index = string.indexOf(key);
        while (index != -1) {
            count++;
            index = string.indexOf(key, index + key.length());
        }
        return count;
    }

    /**
     * 点击后，选中的内容改变
     *
     * @param position
     */
    @Override
    public void click(int position) {
        // Only position -1 is handled: it recounts the checked items and passes the number to the
        // activity. Any other position does nothing here.
        if (position == -1) {//数据改变时候改变当前选中数量
            if (fileList != null) {
                int num = 0;
                for (int i = 0; i < fileList.size(); i++) {
                    if (fileList.get(i).isChecked()) {
                        num++;
                    }
                }
                if (activityCallback != null) {
                    activityCallback.setCheckedNum(num);
                }
            }
        }
    }

    /**
     * Unchecks every item and hides its checkbox, then redraws the list.
     */
    public void clearCheckState() {
        if (fileList != null) {
            for (int i = 0; i < fileList.size(); i++) {
                fileList.get(i).setChecked(false);
                fileList.get(i).setShowCheckBox(false);
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns a new list holding the checked FileItem objects themselves, in display order, so a
     * change made to an item through it also shows in fileList.
     */
    public List<FileItem> getCopyList() {
        List<FileItem> list = new ArrayList<>();
        if (fileList != null) {
            for (int i = 0; i < fileList.size(); i++) {
                if (fileList.get(i).isChecked()) {//点击了之后的数据
                    list.add(fileList.get(i));
                }
            }
        }
        return list;
    }
}
