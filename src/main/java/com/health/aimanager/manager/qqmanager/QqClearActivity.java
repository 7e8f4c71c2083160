package com.health.aimanager.manager.qqmanager;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.health.aimanager.assist.clear.CleanResultActivity;
import com.health.aimanager.assist.picclean.BaseClearActivity;
import com.health.aimanager.iletter.R;
import com.health.aimanager.manager.wxmanager.PhotoItem;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import app.backpress.BackHandledFragment;
import app.backpress.FragmentHost;

import app.clean2.AppContextHolder;
import app.clean2.AppCacheQuery;
import app.clean2.CleanConstants;
import app.clean2.CleanFileUtils;
import app.clean2.PreferenceStore;
import app.clean2.PreferenceStore2;
import app.clean2.TaskExecutor;

import app.clean.media.CacheTabFragment;
import app.clean.media.QqDeepCleanFragment;
import app.clean.media.ScanPathDb;

import compat.Android11Checker;
import compat.ScopedFile;

import app.pellania.FileEntry2;

import app.startup2.AppNameDialogTask;

import app.startup.IdleTaskQueue;

/**
 * The screen has two tiers. Five quick-clean categories (101, 102, 103, 104 and 112) have their
 * own rows, checkboxes and the one-key clean button. Seven deep categories (105 to 111) are only
 * counted here and are shown through QqDeepCleanFragment. FragmentHost is implemented so the
 * back-press helper can reach this activity, but its only method is left empty.
 */
public class QqClearActivity extends BaseClearActivity
        implements View.OnClickListener, FragmentHost {

    /**
     * Type codes shared by FileEntry2 entries from ScanPathDb and by PhotoItem.getType(). The scan
     * filters and every switch in this class use these exact values, and some places write them as
     * bare literals (101, 102, 103, 104, 112), so renumbering a constant means editing those
     * literals too.
     */
    public static final int QQ_GARBAGE_FILE = 101;
    public static final int QQ_TEN_TEMP_CACHE = 102;
    public static final int QQ_HEAD_IMAGES_CACHE = 103;
    public static final int QQ_SPACE_CACHE = 104;
    public static final int QQ_CHAT_IMAGE_CACHE = 105;
    public static final int QQ_STORAGE_IMAGE = 106;
    public static final int QQ_STORAGE_VIDEO = 107;
    public static final int QQ_LOG = 108;
    public static final int QQ_VOICE = 109;
    public static final int QQ_EMOTION = 110;
    public static final int MOBILE_DOCUMENT_CACHE = 111;
    public static final int QQ_SHORT_VIDEO = 112;

    /**
     * Message codes: 1 means all deep categories are scanned, 2 means all quick categories are
     * scanned, 3 refreshes the big size text, 4 opens the empty-result page, 5 carries the system
     * cache size, 10 carries one found file and 11 marks one type group as finished.
     * dispatchMessage and the senders compare and send the bare numbers, so these fields are not
     * read for routing.
     */
    public final int MSG_DEEP_SCAN_DONE = 1;
    public final int MSG_SCAN_FINISHED = 2;
    public final int MSG_UPDATE_SIZE = 3;
    public final int MSG_NO_GARBAGE = 4;
    public final int MSG_SYSTEM_CACHE = 5;
    public final int MSG_FILE_FOUND = 10;
    public final int MSG_TYPE_SCAN_DONE = 11;

    /**
     * Created either by a deep-clean click or by initData in deep-only mode. Each file result and
     * each group completion is forwarded to it while it is added.
     */
    public QqDeepCleanFragment deepCleanFragment;
    /**
     * The fragment last shown by addFragment or addFragmentNoAmin. closeFragment's animation
     * listener removes whatever this holds when the animation ends, not the argument it was given.
     */
    public Fragment currentFragment;
    /**
     * A new CacheTabFragment is built on each row tap, with page 0 for head images, 1 for the
     * space cache and 2 for short video. This field keeps only the latest one for result
     * forwarding.
     */
    public CacheTabFragment childImageFragment;

    public int startPage;

    /**
     * The values "finishActivity" and "norveTixFragment" switch the screen to deep-only mode. The
     * main view is hidden, the four quick categories are treated as already scanned, and back or
     * close finishes the activity.
     */
    public String comeFrom;
    public RelativeLayout mainViewLayout;
    public FrameLayout fragmentContainer;
    public RelativeLayout deepCleanLayout;
    public Button quickCleanButton;

    public TextView okCleanLabel;
    public TextView buttonText;

    public LinearLayout okCleanLayout;
    public CheckBox okCleanCheckBox;
    public String okCleanText = "未发现";
    public TextView bigSizeText;
    public ImageView cacheImageView;
    /**
     * Taken from cacheImageView in initView and started there as the scanning spinner.
     * onScanFinished stops it and hides the image once the quick categories are done.
     */
    public AnimationDrawable cacheAnimation;
    public int startSmallPage;
    public RelativeLayout garbageLayout;
    public CheckBox garbageFileCheckBox;
    public LinearLayout garbageFileLayout;
    public TextView garbageSizeText;
    public CheckBox tempCacheCheckBox;
    public TextView tempCacheSizeText;
    public RelativeLayout tempCacheLayout;
    public RelativeLayout headCacheLayout;
    public CheckBox headCacheCheckBox;
    public TextView headCacheSizeText;
    public RelativeLayout shortVideoLayout;
    public CheckBox shortVideoCheckBox;
    public TextView shortVideoSizeText;
    public RelativeLayout spaceCacheLayout;
    public CheckBox spaceCacheCheckBox;
    public TextView spaceCacheSizeText;
    public TextView titleText;
    public TextView bigNumText;
    public TextView bigSizeTitleText;
    public String titleString = "";
    /**
     * Set true in getLayoutId and false in finish. Background walkers and the scan loops check it
     * between steps, so after finish they stop posting new files and launching new groups.
     */
    public boolean pageAlive = false;
    public String sizeString;

    /**
     * Holds the names of the folder's children that are 5 to 16 digits long. Each name is
     * substituted for the "ssssss" placeholder in database paths, so every account folder gets its
     * own copy of the template paths.
     */
    public List<String> scanPathList;

    /**
     * Every background task posts results here instead of touching fields directly. Because of
     * that, the lists and totals below are only mutated on the main thread. It must exist before
     * initData starts the scans.
     */
    public ClearHandler uiHandler;
    /**
     * Passed to Color.parseColor for the header views and the enabled clean button, so it has to
     * be a colour string that method accepts. The default is CleanConstants.accentColor when
     * nothing is stored.
     */
    public String themeColor = "";

    /**
     * Both formats are created lazily by changeSize2String. sizeFormat ("0.0") serves KB and MB,
     * and smallSizeFormat ("0.00") serves GB.
     */
    public DecimalFormat sizeFormat;
    public DecimalFormat smallSizeFormat;

    /**
     * Filled on the main thread by onekeyCleanDelete with the checked items of the quick lists.
     * The background task it then submits deletes each path and empties the list.
     */
    public List<PhotoItem> selectedTempList = new ArrayList<>();

    /**
     * The initial checkbox state per quick category. The scan reads it from PreferenceStore with a
     * default of true, and the checkbox handlers write it back. While it is true, each arriving
     * file of that type is marked checked and counted as selected.
     */
    public boolean garbageFileChecked;
    public boolean tempCacheChecked;
    public boolean shortVideoChecked;
    public boolean headCacheChecked;
    public boolean spaceCacheChecked;

    /**
     * scanFinished is set by saveTotalSize when message 1 arrives (deep categories done).
     * systemCacheLoaded is set by onScanFinished when message 2 arrives (quick categories done).
     * Whichever of the two handlers runs second writes the combined total to PreferenceStore.
     */
    public boolean scanFinished;
    public boolean systemCacheLoaded;

    /**
     * Both cover the five quick categories only. totalSize grows file by file in handleScanResult
     * during the scan. Once all four quick flags are true, refreshSelectionUi replaces both values
     * with the sums of the per-category fields.
     */
    public long selectedTotalSize = 0L;
    public long totalSize = 0L;

    /**
     * The garbage category keeps a byte total and a selected byte total but no selected count.
     * getChird* returns 0 for type 101.
     */
    public long garbageFileSize = 0L;
    public long garbageFileSelectedSize = 0L;
    public String garbageSelectedText = "未发现";

    /**
     * The other quick categories each keep a total in bytes, selected bytes, a selected item count
     * and the label text last written by their checkbox handler.
     */
    public long tempCacheTotalSize = 0L;
    public long tempCacheSelectedSize;
    public long tempCacheSelectedNum;
    public String tempCacheSelectedText = "未发现";

    public long shortVideoTotalSize = 0L;
    public long shortVideoSelectedSize;
    public long shortVideoSelectedNum;
    public String shortVideoSelectedText = "未发现";

    public long headCacheTotalSize = 0L;
    public long headCacheSelectedSize;
    public long headCacheSelectedNum;
    public String headCacheSelectedText = "未发现";

    public long spaceCacheTotalSize = 0L;
    public long spaceCacheSelectedSize;
    public long spaceCacheSelectedNum;
    public String spaceCacheSelectedText = "未发现";

    /**
     * The deep categories get their totals from the scan, while their selected size and count are
     * only set by child fragments through setChirdFragmentSelectSize and
     * setChirdFragmentSelectNum.
     */
    public long chatImageTotalSize;
    public long chatImageSelectedSize;
    public long chatImageSelectedNum;

    public long pictureTotalSize;
    public long pictureSelectedSize;
    public long pictureSelectedNum;

    public long qqVideoTotalSize = 0L;
    public long qqVideoSelectedSize;
    public long qqVideoSelectedNum;

    public long voiceTotalSize = 0L;
    public long voiceSelectedSize;
    /**
     * For type QQ_VOICE, getChirdFragmentSelectNum and setChirdFragmentSelectNum read and write
     * this field, so it acts as the voice selection count.
     */
    public long deepSelectedNum;

    public long emotionTotalSize = 0L;
    public long emotionSelectedSize;
    public long emotionSelectedNum;

    public long documentTotalSize = 0L;
    public long documentSelectedSize;
    public long documentSelectedNum;

    public long logTotalSize = 0L;
    public long logSelectedSize;
    public long logSelectedNum;

    /**
     * Each type has a main list that the scan appends to and a matching ...TempList that fragments
     * reach through getChirdFragmentListTemp. Items in a temp list are merged back by
     * moveTempToLists, by the checkbox handlers and by onekeyCleanDelete. Type 104 lives in
     * chatImageList, type 105 in chatImageFileList and type 112 in sdkVideoList. garbageFileList
     * has no temp list.
     */
    public List<PhotoItem> garbageFileList = new ArrayList<>();
    public List<PhotoItem> tempCacheList = new ArrayList<>();
    public List<PhotoItem> tempCacheTempList = new ArrayList<>();
    public List<PhotoItem> sdkVideoList = new ArrayList<>();
    public List<PhotoItem> sdkVideoTempList = new ArrayList<>();
    public List<PhotoItem> headCacheList = new ArrayList<>();
    public List<PhotoItem> headCacheTempList = new ArrayList<>();
    public List<PhotoItem> chatImageList = new ArrayList<>();
    public List<PhotoItem> chatImageTempList = new ArrayList<>();
    public List<PhotoItem> qqVideoList = new ArrayList<>();
    public List<PhotoItem> qqVideoTempList = new ArrayList<>();
    public List<PhotoItem> chatImageFileList = new ArrayList<>();
    public List<PhotoItem> chatImageFileTempList = new ArrayList<>();
    public List<PhotoItem> pictureList = new ArrayList<>();
    public List<PhotoItem> pictureTempList = new ArrayList<>();
    public List<PhotoItem> voiceList = new ArrayList<>();
    public List<PhotoItem> voiceTempList = new ArrayList<>();
    public List<PhotoItem> emotionList = new ArrayList<>();
    public List<PhotoItem> emotionTempList = new ArrayList<>();
    public List<PhotoItem> documentList = new ArrayList<>();
    public List<PhotoItem> documentTempList = new ArrayList<>();
    public List<PhotoItem> logList = new ArrayList<>();
    public List<PhotoItem> logTempList = new ArrayList<>();

    /**
     * handleTypeScanDone sets these as each type group finishes. The first four gate
     * refreshSelectionUi and message 2, and the other seven gate message 1. Type 112 has no flag,
     * and getScanState reports true for it.
     */
    public boolean garbageFileScanned = false;
    public boolean tempCacheScanned = false;
    public boolean headCacheScanned = false;
    public boolean spaceCacheScanned = false;
    public boolean qqVideoScanned = false;
    public boolean chatImageScanned = false;
    public boolean pictureScanned = false;
    public boolean voiceScanned = false;
    public boolean emotionScanned = false;
    public boolean documentScanned = false;
    public boolean logScanned = false;

    // Checked items get this pseudo-time so they sort to the top
    public long sortOrderCounter = Long.MAX_VALUE;


    /**
     * Static, holding only a WeakReference, so queued messages (such as the delayed message 4) do
     * not keep a closed activity reachable. Once the activity has been collected, its messages are
     * dropped.
     */
    public static class ClearHandler extends Handler {

        public WeakReference<QqClearActivity> activityRef;

        public ClearHandler(QqClearActivity easyManagerActivity) {
            this.activityRef = new WeakReference<>(easyManagerActivity);
        }

        @Override
        public void handleMessage(Message message) {
            // get() returns null after the activity has been garbage-collected, and then the
            // message is ignored.
            QqClearActivity activity = activityRef.get();
            if (activity != null) {
                QqClearActivity.dispatchMessageStatic(activity, message);
            }
        }
    }

    /**
     * A static bridge from the handler to the instance method, taking the activity that the weak
     * reference resolved.
     */
    public static void dispatchMessageStatic(QqClearActivity qqClearActivity ,Message message) {
        qqClearActivity.dispatchMessage(message);
    }

    @Override
    public void initKeyboard() {
        // The base setup runs first, and then ImmersionBar is initialised with
        // keyboardEnable(true) for this activity.
        super.initKeyboard();
        com.gyf.immersionbar.ImmersionBar.with(this).keyboardEnable(true).init();
    }

    /**
     * Sorts newest first by getTime(). A checked item is given the value of sortOrderCounter,
     * so checked items end up ahead of unchecked ones.
     */
    public final void sortByTime(List<PhotoItem> list) {
        // Any exception thrown while sorting is swallowed and the method just returns, so callers
        // cannot tell whether the list was reordered.
        try {
            Collections.sort(list, new Comparator<PhotoItem>() {
                @Override
                public int compare(PhotoItem o1, PhotoItem o2) {

                    long l1 = o1.getTime();
                    long l2 = o2.getTime();

                    // Checked items share the same pseudo-time, so they compare as equal.
                    if (o2.isChecked()) {
                        l2 = sortOrderCounter;
                    }
                    if (o1.isChecked()) {
                        l1 = sortOrderCounter;
                    }

                    // The comparator returns 1 when o1 is older, which puts newer items first. For
                    // example, unchecked items with times 100 and 200 sort as [200, 100]. A
                    // checked item with time 50 counts as Long.MAX_VALUE, so it sorts ahead of
                    // both.
                    if (l1 < l2) {
                        return 1;
                    }
                    if (l1 == l2) {
                        return 0;
                    }
                    return -1;
                }
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * Unchecks the master checkbox and the five row checkboxes, and removes the selected part from
     * each total. For example, totalSize 500 with selectedTotalSize 200 becomes 300, and a
     * negative result is clamped to 0. The selected sizes are then zeroed. When all four quick
     * flags are true, refreshSelectionUi recomputes totalSize from the reduced category totals.
     * Selected counts and item checked states are left unchanged.
     */
    public final void resetSelection() {
        okCleanCheckBox.setChecked(false);
        garbageFileCheckBox.setChecked(false);
        spaceCacheCheckBox.setChecked(false);
        tempCacheCheckBox.setChecked(false);
        headCacheCheckBox.setChecked(false);
        shortVideoCheckBox.setChecked(false);

        totalSize -= selectedTotalSize;
        if (totalSize < 0) {
            totalSize = 0;
        }
        garbageFileSize -= garbageFileSelectedSize;
        spaceCacheTotalSize -= spaceCacheSelectedSize;
        tempCacheTotalSize -= tempCacheSelectedSize;
        headCacheTotalSize -= headCacheSelectedSize;
        shortVideoTotalSize -= shortVideoSelectedSize;

        selectedTotalSize = 0;
        garbageFileSelectedSize = 0;
        spaceCacheSelectedSize = 0;
        tempCacheSelectedSize = 0;
        headCacheSelectedSize = 0;
        shortVideoSelectedSize = 0;

        refreshSelectionUi();
    }

    /**
     * Runs on the main thread through ClearHandler. Codes 1, 2, 5 and 11 also queue an
     * AppNameDialogTask on a fresh IdleTaskQueue after their main handling, while codes 3, 4 and
     * 10 do not.
     */
    public final void dispatchMessage(Message msgMain) {
        if (msgMain.what == 1) {
            saveTotalSize();
            new IdleTaskQueue().addTask(new AppNameDialogTask()).start();
        } else if (msgMain.what == 2) {
            onScanFinished();
            new IdleTaskQueue().addTask(new AppNameDialogTask()).start();
        } else if (msgMain.what == 3) {
            updateBigSizeText();
        } else if (msgMain.what == 4) {
            openCleanResult();
        } else if (msgMain.what == 5) {
            showSystemCacheSize(msgMain.obj);
            new IdleTaskQueue().addTask(new AppNameDialogTask()).start();
        } else if (msgMain.what == 10) {
            handleScanResult(msgMain);
        } else if (msgMain.what == 11) {
            handleTypeScanDone(msgMain);
            new IdleTaskQueue().addTask(new AppNameDialogTask()).start();
        }


    }

    /**
     * The java.io.File version of the scan, used below Android 11 and run on a background task. If
     * neither folder exists, the folder listing returns null, or no entries remain after
     * expansion, it sends message 2 so the screen leaves its scanning state. Otherwise it only
     * starts the per-type walks and returns, and completion is then reported through message 11
     * for each group.
     */
    public final void scanCacheFiles() {
        TaskExecutor.executeNormalTask("-QqManagerClearActivity6-createScanPath-1419--", new Runnable() {
            @Override
            public void run() {
                // The checked defaults are read before any walk starts, because handleScanResult
                // uses them to pre-check each incoming file.
                garbageFileChecked = PreferenceStore.getInstance().getBoolean("clean_qq_garbage_files_checked", true);

                tempCacheChecked = PreferenceStore.getInstance().getBoolean("qqmanager_tempcache_6_checked", true);
                shortVideoChecked = PreferenceStore.getInstance().getBoolean("clean_qq_short_video_checked", true);
                headCacheChecked = PreferenceStore.getInstance().getBoolean("clean_qq_head_cache_checked", true);
                spaceCacheChecked = PreferenceStore.getInstance().getBoolean("qqmanager_space_cache_6_checked", true);
                File qqdir = new File(Environment.getExternalStorageDirectory() + "/Tencent/MobileQQ");
                File qqAndroid11Dir = new File(Environment.getExternalStorageDirectory() + "/Android/data/com.tencent.mobileqq/Tencent/MobileQQ");
                // Either folder existing is enough to continue, but account folder names are only
                // read from qqdir's listing below.
                if (qqdir.exists() || qqAndroid11Dir.exists()) {
                    // The list is reused across scans and cleared, so names from a previous scan
                    // do not expand templates twice.
                    if (null == scanPathList) {
                        scanPathList = new ArrayList();
                    } else {
                        scanPathList.clear();
                    }
                    List<FileEntry2> qqlist = ScanPathDb.scanFilePathDb();
                    // In deep-only mode, the four quick flags are set up front and every entry of
                    // types 101 to 104 and 112 is dropped. Only the deep categories are walked,
                    // and message 2 is not produced by the type groups.
                    if ("finishActivity".equals(comeFrom) || "norveTixFragment".equals(comeFrom)) {
                        garbageFileScanned = true;
                        spaceCacheScanned = true;
                        headCacheScanned = true;
                        tempCacheScanned = true;

                        // After remove(j), the next element shifts into index j, so j-- makes the
                        // loop revisit that slot instead of skipping it.
                        for (int j = 0; j < qqlist.size(); j++) {

                            if (qqlist.get(j).getType() == 101 || qqlist.get(j).getType() == 102 || qqlist.get(j).getType() == 103 || qqlist.get(j).getType() == 104 || qqlist.get(j).getType() == 112) {
                                qqlist.remove(j);
                                j--;
                            }
                        }
                    }
                    // An empty name also matches "[0-9]*", which is why the emptiness and 5-to-16
                    // length checks come first. For example, "123456" is accepted, while "1234"
                    // (too short) and "12a45" (not all digits) are rejected.
                    Pattern pattern = Pattern.compile("[0-9]*");
                    File[] files = qqdir.listFiles();
                    if (files != null) {
                        for (int i = 0; i < files.length; i++) {
                            if (!TextUtils.isEmpty(files[i].getName()) && files[i].getName().length() >= 5 && files[i].getName().length() <= 16 && pattern.matcher(files[i].getName()).matches()) {
                                scanPathList.add(files[i].getName());
                            }
                        }

                        // Template expansion. An entry whose path contains "ssssss" is replaced by
                        // one entry per account folder, appended at the end with the same type.
                        // For example, "/x/ssssss/y" with folders 12345 and 67890 becomes
                        // "/x/12345/y" and "/x/67890/y". The original is removed with i-- so the
                        // shifted element is not skipped. The copies no longer contain the
                        // placeholder, so the loop ends. With no account folders, templates stay
                        // unchanged.
                        for (int i = 0; i < qqlist.size(); i++) {
                            if (qqlist.get(i).getFilePath().contains("ssssss")) {
                                if (scanPathList != null && scanPathList.size() > 0) {
                                    for (String qqnum : scanPathList) {
                                        String qqcache = qqlist.get(i).getFilePath().replace("ssssss", qqnum);
                                        qqlist.add(new FileEntry2(qqlist.get(i).getType(), qqcache));
                                    }
                                    qqlist.remove(i);
                                    i--;
                                }
                            }
                        }
                        // Groups entries by type. It takes the head, then pulls every later entry
                        // of the same type, and hands each group to its own walk. For example,
                        // types [105, 106, 105] give groups [105, 105] and [106]. So each type
                        // present produces one group and later one message 11.
                        if (qqlist.size() > 0) {
                            while (qqlist.size() > 0) {
                                List clearList = new ArrayList();
                                clearList.add((FileEntry2) qqlist.get(0));
                                qqlist.remove(0);
                                if (qqlist.size() > 0) {
                                    for (int i = 0; i < qqlist.size(); i++) {
                                        if (qqlist.get(i).getType() == ((FileEntry2) clearList.get(0)).getType()) {
                                            clearList.add((FileEntry2) qqlist.get(i));
                                            qqlist.remove(i);
                                            i--;
                                        }
                                    }
                                }
                                if (clearList.size() > 0) {
                                    // Stops launching further groups once finish has cleared
                                    // pageAlive. No message 2 is sent in that case.
                                    if (pageAlive == false) {
                                        return;
                                    }
                                    startScanAllOneType(clearList);
                                }
                            }
                            // Returns without message 2, because handleTypeScanDone sends it after
                            // the four quick types report in.
                            return;
                        }
                    }
                }
                // Reached only when nothing was walked, so the UI still gets its end-of-scan
                // message and can show the empty state.
                QqClearActivity.this.uiHandler.sendEmptyMessage(2);
            }
        });
    }

    /**
     * Android 11+ version of scanCacheFiles. It is the same logic, except that existence checks
     * and listing go through ScopedFile with the application context.
     */
    public final void scanCacheFilesByPath() {
        TaskExecutor.executeNormalTask("-QqManagerClearActivity6-createScanPath-1419--", new Runnable() {
            @Override
            public void run() {
                garbageFileChecked = PreferenceStore.getInstance().getBoolean("clean_qq_garbage_files_checked", true);

                tempCacheChecked = PreferenceStore.getInstance().getBoolean("qqmanager_tempcache_6_checked", true);
                shortVideoChecked = PreferenceStore.getInstance().getBoolean("clean_qq_short_video_checked", true);
                headCacheChecked = PreferenceStore.getInstance().getBoolean("clean_qq_head_cache_checked", true);
                spaceCacheChecked = PreferenceStore.getInstance().getBoolean("qqmanager_space_cache_6_checked", true);
                // ScopedFile needs the application context here and again for listFiles. The rest
                // of the flow mirrors scanCacheFiles step by step, so a change to one of the two
                // methods normally has to be repeated in the other.
                ScopedFile qqdir = new ScopedFile(Environment.getExternalStorageDirectory() + "/Tencent/MobileQQ", AppContextHolder.getContext());
                ScopedFile qqAndroid11Dir = new ScopedFile(Environment.getExternalStorageDirectory() + "/Android/data/com.tencent.mobileqq/Tencent/MobileQQ", AppContextHolder.getContext());

                if (qqdir.exists() || qqAndroid11Dir.exists()) {
                    if (null == scanPathList) {
                        scanPathList = new ArrayList();
                    } else {
                        scanPathList.clear();
                    }
                    List<FileEntry2> qqlist = ScanPathDb.scanFilePathDb();
                    if ("finishActivity".equals(comeFrom) || "norveTixFragment".equals(comeFrom)) {
                        garbageFileScanned = true;
                        spaceCacheScanned = true;
                        headCacheScanned = true;
                        tempCacheScanned = true;

                        for (int j = 0; j < qqlist.size(); j++) {

                            if (qqlist.get(j).getType() == 101 || qqlist.get(j).getType() == 102 || qqlist.get(j).getType() == 103 || qqlist.get(j).getType() == 104 || qqlist.get(j).getType() == 112) {
                                qqlist.remove(j);
                                j--;
                            }
                        }
                    }
                    Pattern pattern = Pattern.compile("[0-9]*");
                    // As in the File version, only the first folder is listed for account names,
                    // and a null listing sends message 2.
                    ScopedFile[] files = qqdir.listFiles(AppContextHolder.getContext());
                    if (files != null) {
                        for (int i = 0; i < files.length; i++) {
                            if (!TextUtils.isEmpty(files[i].getName()) && files[i].getName().length() >= 5 && files[i].getName().length() <= 16 && pattern.matcher(files[i].getName()).matches()) {
                                scanPathList.add(files[i].getName());
                            }
                        }

                        for (int i = 0; i < qqlist.size(); i++) {
                            if (qqlist.get(i).getFilePath().contains("ssssss")) {
                                if (scanPathList != null && scanPathList.size() > 0) {
                                    for (String qqnum : scanPathList) {
                                        String qqcache = qqlist.get(i).getFilePath().replace("ssssss", qqnum);
                                        qqlist.add(new FileEntry2(qqlist.get(i).getType(), qqcache));
                                    }
                                    qqlist.remove(i);
                                    i--;
                                }
                            }
                        }
                        if (qqlist.size() > 0) {
                            while (qqlist.size() > 0) {
                                List clearList = new ArrayList();
                                clearList.add((FileEntry2) qqlist.get(0));
                                qqlist.remove(0);
                                if (qqlist.size() > 0) {
                                    for (int i = 0; i < qqlist.size(); i++) {
                                        if (qqlist.get(i).getType() == ((FileEntry2) clearList.get(0)).getType()) {
                                            clearList.add((FileEntry2) qqlist.get(i));
                                            qqlist.remove(i);
                                            i--;
                                        }
                                    }
                                }
                                if (clearList.size() > 0) {
                                    if (pageAlive == false) {
                                        return;
                                    }
                                    startScanAllOneType(clearList);
                                }
                            }
                            return;
                        }
                    }
                }
                // The empty-scan fallback, identical to the one in scanCacheFiles.
                QqClearActivity.this.uiHandler.sendEmptyMessage(2);
            }
        });
    }

    /**
     * Handles message 10, one file per call. Quick types add to totalSize, request a big-number
     * refresh (message 3), and are pre-checked and counted as selected when their ...Checked flag
     * is set. Deep types only add to their total and list. Results arriving after finish are
     * ignored.
     */
    public final void handleScanResult(Message msg) {
        if (null == msg) {
            return;
        }
        if (pageAlive == false) {
            return;
        }

        // The walkers always put a PhotoItem in obj for message 10.
        PhotoItem fileItem = (PhotoItem) msg.obj;

        if (null == fileItem) {
            return;
        }

        switch (fileItem.getType()) {
            case QQ_GARBAGE_FILE:
                // Garbage files update the selected bytes but no count, which matches the missing
                // selected count for type 101.
                totalSize += fileItem.getSize();
                uiHandler.sendEmptyMessage(3);
                if (garbageFileChecked) {
                    fileItem.setChecked(true);
                    garbageFileSelectedSize += fileItem.getSize();
                }
                garbageFileSize += fileItem.getSize();
                garbageFileList.add(fileItem);
                break;
            case QQ_TEN_TEMP_CACHE:
                totalSize += fileItem.getSize();
                uiHandler.sendEmptyMessage(3);
                if (tempCacheChecked) {
                    fileItem.setChecked(true);
                    tempCacheSelectedNum += 1;
                    tempCacheSelectedSize += fileItem.getSize();
                }
                tempCacheTotalSize += fileItem.getSize();
                tempCacheList.add(fileItem);
                break;
            case QQ_HEAD_IMAGES_CACHE:
                fileItem.setType(QQ_HEAD_IMAGES_CACHE);
                totalSize += fileItem.getSize();
                uiHandler.sendEmptyMessage(3);
                if (headCacheChecked) {
                    fileItem.setChecked(true);
                    headCacheSelectedNum += 1;
                    headCacheSelectedSize += fileItem.getSize();
                }
                headCacheTotalSize += fileItem.getSize();
                headCacheList.add(fileItem);
                break;
            // Space-cache items are stored in chatImageList. getChirdFragmentList(104), the space
            // checkbox and onekeyCleanDelete all read that list under this meaning.
            case QQ_SPACE_CACHE:
                totalSize += fileItem.getSize();
                uiHandler.sendEmptyMessage(3);
                if (spaceCacheChecked) {
                    fileItem.setChecked(true);
                    spaceCacheSelectedNum += 1;
                    spaceCacheSelectedSize += fileItem.getSize();
                }
                spaceCacheTotalSize += fileItem.getSize();
                chatImageList.add(fileItem);
                break;
            case QQ_CHAT_IMAGE_CACHE:
                fileItem.setType(QQ_CHAT_IMAGE_CACHE);
                chatImageTotalSize += fileItem.getSize();
                chatImageFileList.add(fileItem);
                break;
            case QQ_STORAGE_IMAGE:
                pictureTotalSize += fileItem.getSize();
                pictureList.add(fileItem);
                break;
            case QQ_STORAGE_VIDEO:
                qqVideoTotalSize += fileItem.getSize();
                qqVideoList.add(fileItem);
                break;
            case QQ_LOG:
                logTotalSize += fileItem.getSize();
                logList.add(fileItem);
                break;
            case QQ_VOICE:
                voiceTotalSize += fileItem.getSize();
                voiceList.add(fileItem);
                break;
            case QQ_EMOTION:
                emotionTotalSize += fileItem.getSize();
                emotionList.add(fileItem);
                break;
            case MOBILE_DOCUMENT_CACHE:
                documentTotalSize += fileItem.getSize();
                documentList.add(fileItem);
                break;
            // Type 112 items are created by the walkers, which reclassify .mp4 paths found while
            // walking type 104. They count toward totalSize like the other quick types.
            case QQ_SHORT_VIDEO:
                totalSize += fileItem.getSize();
                uiHandler.sendEmptyMessage(3);
                if (shortVideoChecked) {
                    fileItem.setChecked(true);
                    shortVideoSelectedNum += 1;
                    shortVideoSelectedSize += fileItem.getSize();
                }
                shortVideoTotalSize += fileItem.getSize();
                sdkVideoList.add(fileItem);
                break;
        }
        // Both fragments get the item's type with false here. handleTypeScanDone sends true for
        // the same type once its whole group is finished.
        if (null != childImageFragment && childImageFragment.isAdded()) {
            childImageFragment.refreshChildFragment(fileItem.getType(),false);
        }
        if (null != deepCleanFragment && deepCleanFragment.isAdded()) {
            deepCleanFragment.refreshChildFragment(fileItem.getType(),false);
        }

    }

    /**
     * Handles message 4, which onScanFinished schedules 500 ms after finding nothing in the quick
     * categories. The pageAlive check covers the case where the screen was closed during that
     * delay. It opens the notifymanager result activity, not the one imported for quick clean, and
     * finishes this screen.
     */
    public final void openCleanResult() {
        if (!pageAlive) {
            return;
        }
        Intent intent = new Intent(AppContextHolder.getContext(), com.health.aimanager.manager.notifymanager.CleanResultActivity.class);
        intent.putExtra("clean_comefrom", "QqClearActivity");
        intent.putExtra("clean_content", "clean_content_qqClean");
        intent.putExtra("page", "click_main_3");
        intent.putExtra("clicked", "click_main_3");
        intent.putExtra("garbageSize", 0);
        startActivity(intent);
        finish();
    }

    /**
     * Handles message 11. obj is the boxed type code that startScanAllOneType took from its
     * group's first entry. Each case marks its flag, sorts the lists for that type, and sends
     * message 2 after the last of the four quick types or message 1 after the last of the seven
     * deep types. A type with no case here, such as 112, only reaches the fragment refresh at the
     * end.
     */
    public final void handleTypeScanDone(Message message) {
        if (message == null) {
            return;
        }
        int type = (int) message.obj;
        switch (type) {
            case QQ_GARBAGE_FILE:
                garbageFileScanned = true;
                // Example: if types 101, 104 and 103 have already reported and 102 arrives now,
                // all four flags are true and message 2 is sent.
                if (garbageFileScanned && spaceCacheScanned && headCacheScanned && tempCacheScanned) {
                    uiHandler.sendEmptyMessage(2);
                }
                break;
            case QQ_TEN_TEMP_CACHE:
                tempCacheScanned = true;
                if (garbageFileScanned && spaceCacheScanned && headCacheScanned && tempCacheScanned) {
                    uiHandler.sendEmptyMessage(2);
                }
                break;
            case QQ_HEAD_IMAGES_CACHE:
                headCacheScanned = true;
                sortByTime(headCacheList);
                if (garbageFileScanned && spaceCacheScanned && headCacheScanned && tempCacheScanned) {
                    uiHandler.sendEmptyMessage(2);
                }
                break;
            case QQ_SPACE_CACHE:
                spaceCacheScanned = true;
                // sdkVideoList is sorted here because short-video items only come from the type
                // 104 walk.
                sortByTime(chatImageList);
                sortByTime(sdkVideoList);
                if (garbageFileScanned && spaceCacheScanned && headCacheScanned && tempCacheScanned) {
                    uiHandler.sendEmptyMessage(2);
                }
                break;
            case QQ_CHAT_IMAGE_CACHE:
                chatImageScanned = true;
                sortByTime(chatImageFileList);
                if (qqVideoScanned && voiceScanned && emotionScanned && documentScanned && pictureScanned && chatImageScanned && logScanned) {
                    uiHandler.sendEmptyMessage(1);
                }
                break;
            case QQ_STORAGE_IMAGE:
                pictureScanned = true;
                sortByTime(pictureList);
                if (qqVideoScanned && voiceScanned && emotionScanned && documentScanned && pictureScanned && chatImageScanned && logScanned) {
                    uiHandler.sendEmptyMessage(1);
                }
                break;
            case QQ_STORAGE_VIDEO:
                qqVideoScanned = true;
                sortByTime(qqVideoList);
                if (qqVideoScanned && voiceScanned && emotionScanned && documentScanned && pictureScanned && chatImageScanned && logScanned) {
                    uiHandler.sendEmptyMessage(1);
                }
                break;
            case QQ_LOG:
                logScanned = true;
                sortByTime(logList);
                if (qqVideoScanned && voiceScanned && emotionScanned && documentScanned && pictureScanned && chatImageScanned && logScanned) {
                    uiHandler.sendEmptyMessage(1);
                }
                break;
            case QQ_VOICE:
                voiceScanned = true;
                sortByTime(voiceList);
                if (qqVideoScanned && voiceScanned && emotionScanned && documentScanned && pictureScanned && chatImageScanned && logScanned) {
                    uiHandler.sendEmptyMessage(1);
                }
                break;
            case QQ_EMOTION:
                emotionScanned = true;
                sortByTime(emotionList);
                if (qqVideoScanned && voiceScanned && emotionScanned && documentScanned && pictureScanned && chatImageScanned && logScanned) {
                    uiHandler.sendEmptyMessage(1);
                }
                break;
            case MOBILE_DOCUMENT_CACHE:
                documentScanned = true;
                sortByTime(documentList);
                if (qqVideoScanned && voiceScanned && emotionScanned && documentScanned && pictureScanned && chatImageScanned && logScanned) {
                    uiHandler.sendEmptyMessage(1);
                }
                break;
        }

        if (null != childImageFragment && childImageFragment.isAdded()) {
            childImageFragment.refreshChildFragment(type, true);
        }
        if (null != deepCleanFragment && deepCleanFragment.isAdded()) {
            deepCleanFragment.refreshChildFragment(type, true);
        }
    }

    /**
     * Handles message 1. It stores the quick total plus every deep total, but only after
     * onScanFinished has already run and totalSize is positive. For example, 300 + 100 video + 50
     * pictures + 20 chat images + 10 voice + 5 log gives 485. Otherwise onScanFinished writes the
     * value when message 2 arrives.
     */
    public final void saveTotalSize() {
        scanFinished = true;
        if (systemCacheLoaded == true && totalSize > 0) {
            PreferenceStore.getInstance().putLong("clean_qq_total_size", (totalSize + qqVideoTotalSize + (pictureTotalSize + chatImageTotalSize) + documentTotalSize + voiceTotalSize + emotionTotalSize + logTotalSize));
        }
    }

    public final void updateBigSizeText() {
        // Handles message 3, which is sent once per quick-type file during the scan, so the big
        // number grows live.
        changeSize2String(bigSizeTitleText, bigNumText, totalSize);
    }

    /**
     * Handles message 2. It stops the spinner, re-enables the garbage row and lets
     * refreshSelectionUi recompute every total from the category fields. It writes the combined
     * total (or 0) if the deep scan already finished. When the quick total is zero outside
     * deep-only mode, it schedules message 4, which opens the result page after 500 ms.
     */
    public final void onScanFinished() {
        if (cacheAnimation != null) {
            cacheAnimation.stop();
        }
        cacheImageView.setVisibility(View.GONE);
        garbageLayout.setEnabled(true);

        refreshSelectionUi();

        systemCacheLoaded = true;
        if (scanFinished) {
            if (totalSize > 0) {
                PreferenceStore.getInstance().putLong("clean_qq_total_size", (totalSize + qqVideoTotalSize + (pictureTotalSize + chatImageTotalSize) + documentTotalSize + voiceTotalSize + emotionTotalSize + logTotalSize));
            } else {
                PreferenceStore.getInstance().putLong("clean_qq_total_size", 0);
            }
        }
        if (totalSize <= 0 && !"finishActivity".equals(comeFrom) && !"norveTixFragment".equals(comeFrom)) {
            uiHandler.sendEmptyMessageDelayed(4, 500);
        }
    }

    /**
     * Queries the system-reported cache size of the app's package on a background task, in
     * parallel with the file scan. The Long result, possibly null, travels to showSystemCacheSize
     * in message 5.
     */
    public final void loadSystemQqCache() {
        TaskExecutor.executeNormalTask("-QqManagerClearActivity6-getQqCacheInSystem-962--", new Runnable() {
            @Override
            public void run() {
                Long cacheSize = new AppCacheQuery(getApplicationContext()).getOneAppCache("com.tencent.mobileqq", -1);
                Message systemMessage = uiHandler.obtainMessage();
                systemMessage.obj = cacheSize;
                systemMessage.what = 5;
                uiHandler.sendMessage(systemMessage);
            }
        });
    }

    /**
     * Does nothing until all four quick types are scanned. After that it rebuilds totalSize and
     * selectedTotalSize from the five quick categories, replacing the running totals. It then sets
     * the header and button to one of three states (nothing found, found but none selected, some
     * selected) and each row to one of three states (selected, unselected with a total, or empty
     * and disabled).
     */
    public final void refreshSelectionUi() {
        if (garbageFileScanned && spaceCacheScanned && headCacheScanned && tempCacheScanned) {
            // Example: garbage 0, space 300, temp 0, head 200 and short video 0 give totalSize
            // 500. If only head is checked, selectedTotalSize is 200 and the button is enabled
            // with the formatted 200 bytes.
            totalSize = garbageFileSize + spaceCacheTotalSize + tempCacheTotalSize + headCacheTotalSize + shortVideoTotalSize;
            selectedTotalSize = garbageFileSelectedSize + spaceCacheSelectedSize + tempCacheSelectedSize + headCacheSelectedSize + shortVideoSelectedSize;

            if (totalSize > 0) {
                okCleanLayout.setVisibility(View.VISIBLE);
                if (selectedTotalSize > 0) {
                    bigSizeText.setText("已选" + AppContextHolder.formetFileSize(selectedTotalSize, false));
                    // 0xff666666 marks a selected amount, and 0xffcccccc marks an unselected or
                    // empty one. The same pair is used by the checkbox handlers in onClick.
                    bigSizeText.setTextColor(0xff666666);
                    okCleanText = getString(R.string.notifymanager_one_key_clear_2) + " " +
                            AppContextHolder.formetFileSize(selectedTotalSize, false);
                    quickCleanButton.setEnabled(true);
                    quickCleanButton.setBackgroundColor(Color.parseColor(themeColor));
                    okCleanLabel.setText(okCleanText);
                    okCleanCheckBox.setChecked(true);
                } else {
                    bigSizeText.setText(AppContextHolder.formetFileSize(totalSize, false));
                    bigSizeText.setTextColor(0xffcccccc);
                    quickCleanButton.setEnabled(false);
                    quickCleanButton.setBackgroundColor(getResources().getColor(R.color.delete_key_scanning));
                    okCleanLabel.setText("末发现");
                    okCleanCheckBox.setChecked(false);
                }
            } else {
                titleText.setText("可删除");
                quickCleanButton.setEnabled(false);
                quickCleanButton.setBackgroundColor(getResources().getColor(R.color.delete_key_scanning));
                okCleanLabel.setText(getString(R.string.videomanager_music_video_3));
                okCleanCheckBox.setChecked(false);
                bigSizeText.setText(getString(R.string.wxmanager_not_found_5));
                bigSizeText.setTextColor(0xffcccccc);
            }
            // The garbage row hides garbageFileLayout when empty, whereas the other rows hide only
            // their checkbox. The empty branch also disables the row, its checkbox and its text.
            if (garbageFileSelectedSize > 0) {
                garbageFileLayout.setVisibility(View.VISIBLE);
                garbageFileCheckBox.setChecked(true);
                garbageSizeText.setTextColor(0xff666666);
                garbageSizeText.setText("已选" + AppContextHolder.formetFileSize(garbageFileSelectedSize, false));
            } else {
                garbageFileCheckBox.setChecked(false);
                garbageSizeText.setTextColor(0xffcccccc);
                if (garbageFileSize > 0) {
                    garbageFileLayout.setVisibility(View.VISIBLE);
                    garbageSizeText.setText(AppContextHolder.formetFileSize(garbageFileSize, false));
                } else {
                    garbageFileCheckBox.setEnabled(false);
                    garbageLayout.setEnabled(false);
                    garbageSizeText.setEnabled(false);
                    garbageFileLayout.setVisibility(View.INVISIBLE);
                    garbageSizeText.setText("未发现");
                }
            }
            if (tempCacheSelectedSize > 0) {
                tempCacheCheckBox.setVisibility(View.VISIBLE);
                tempCacheCheckBox.setChecked(true);
                tempCacheSizeText.setTextColor(0xff666666);
                tempCacheSizeText.setText("已选" + AppContextHolder.formetFileSize(tempCacheSelectedSize, false));
            } else {
                tempCacheCheckBox.setChecked(false);
                tempCacheSizeText.setTextColor(0xffcccccc);
                if (tempCacheTotalSize > 0) {
                    tempCacheCheckBox.setVisibility(View.VISIBLE);
                    tempCacheSizeText.setText(AppContextHolder.formetFileSize(tempCacheTotalSize, false));
                } else {
                    tempCacheCheckBox.setEnabled(false);
                    tempCacheLayout.setEnabled(false);
                    tempCacheSizeText.setEnabled(false);
                    tempCacheCheckBox.setVisibility(View.INVISIBLE);
                    tempCacheSizeText.setText("未发现");
                }
            }
            if (headCacheSelectedSize > 0) {
                headCacheCheckBox.setVisibility(View.VISIBLE);
                headCacheCheckBox.setChecked(true);
                headCacheSizeText.setTextColor(0xff666666);
                headCacheSizeText.setText("已选" + AppContextHolder.formetFileSize(headCacheSelectedSize, false));
            } else {
                headCacheCheckBox.setChecked(false);
                headCacheSizeText.setTextColor(0xffcccccc);
                if (headCacheTotalSize > 0) {
                    headCacheCheckBox.setVisibility(View.VISIBLE);
                    headCacheSizeText.setText(AppContextHolder.formetFileSize(headCacheTotalSize, false));
                } else {
                    headCacheCheckBox.setEnabled(false);
                    headCacheLayout.setEnabled(false);
                    headCacheSizeText.setEnabled(false);
                    headCacheCheckBox.setVisibility(View.INVISIBLE);
                    headCacheSizeText.setText("未发现");
                }
            }
            if (spaceCacheSelectedSize > 0) {
                spaceCacheCheckBox.setVisibility(View.VISIBLE);
                spaceCacheCheckBox.setChecked(true);
                spaceCacheSizeText.setTextColor(0xff666666);
                spaceCacheSizeText.setText("已选" + AppContextHolder.formetFileSize(spaceCacheSelectedSize, false));
            } else {
                spaceCacheCheckBox.setChecked(false);
                spaceCacheSizeText.setTextColor(0xffcccccc);
                if (spaceCacheTotalSize > 0) {
                    spaceCacheCheckBox.setVisibility(View.VISIBLE);
                    spaceCacheSizeText.setText(AppContextHolder.formetFileSize(spaceCacheTotalSize, false));
                } else {
                    spaceCacheCheckBox.setEnabled(false);
                    spaceCacheLayout.setEnabled(false);
                    spaceCacheSizeText.setEnabled(false);
                    spaceCacheCheckBox.setVisibility(View.INVISIBLE);
                    spaceCacheSizeText.setText("未发现");
                }
            }
            if (shortVideoSelectedSize > 0) {
                shortVideoCheckBox.setVisibility(View.VISIBLE);
                shortVideoCheckBox.setChecked(true);
                shortVideoSizeText.setTextColor(0xff666666);
                shortVideoSizeText.setText("已选" + AppContextHolder.formetFileSize(shortVideoSelectedSize, false));
            } else {
                shortVideoCheckBox.setChecked(false);
                shortVideoSizeText.setTextColor(0xffcccccc);
                if (shortVideoTotalSize > 0) {
                    shortVideoCheckBox.setVisibility(View.VISIBLE);
                    shortVideoSizeText.setText(AppContextHolder.formetFileSize(shortVideoTotalSize, false));
                } else {
                    shortVideoCheckBox.setEnabled(false);
                    shortVideoLayout.setEnabled(false);
                    shortVideoSizeText.setEnabled(false);
                    shortVideoCheckBox.setVisibility(View.INVISIBLE);
                    shortVideoSizeText.setText("未发现");
                }
            }
        }
    }

    /**
     * Walks one type group on its own background task. Each existing path is walked with what=10,
     * so each qualifying file reaches handleScanResult. Then one message 11 carries the group's
     * type. The list must be non-empty, because its first entry supplies that type; the grouping
     * in the scan methods guarantees this.
     */
    public final void startScanAllOneType(final List<FileEntry2> list) {
        TaskExecutor.executeNormalTask("-QqManagerClearActivity6-startScanAllOneType-1515--", new Runnable() {

            @Override
            public void run() {
                for (int i = 0; i < list.size(); i++) {
                    // Android 11+ goes through ScopedFile, and older versions through
                    // java.io.File. Paths from the database are relative to external storage.
                    if (Android11Checker.aboveAndroid11()) {
                        ScopedFile filefile = new ScopedFile(Environment.getExternalStorageDirectory() + list.get(i).getFilePath(), AppContextHolder.getContext());
                        if (filefile.exists()) {
                            scanDirectory(filefile, list.get(i).getType(), 10);
                        }
                    } else {
                        File filefile = new File(Environment.getExternalStorageDirectory() + list.get(i).getFilePath());
                        if (filefile.exists()) {
                            scanFileDirectory(filefile, list.get(i).getType(), 10);
                        }
                    }
                }
                // Message 11 is sent even if a walk returned early because pageAlive turned false.
                Message msgMain = uiHandler.obtainMessage();
                msgMain.what = 11;
                msgMain.obj = list.get(0).getType();
                uiHandler.sendMessage(msgMain);
            }
        });
    }

    /**
     * A recursive walk for Android 11 and later. Empty child folders are deleted before recursing,
     * so the recursive call then sees a null or empty listing and returns. Files named ".nomedia"
     * and files shorter than 5 bytes are skipped. Every other file becomes a PhotoItem with the
     * last-modified time as its sort key and is posted with the given what code.
     */
    public final void scanDirectory(ScopedFile file, int type, int what) {
        if (pageAlive == false) {
            return;
        }
        if (file == null) {
            return;
        }

        // Folders whose path contains /MobileQQ/shortvideo/thumbs are skipped unless the walk is
        // for QQ_TEN_TEMP_CACHE (102).
        if (file.getAbsolutePath().contains("/MobileQQ/shortvideo/thumbs") && type != QQ_TEN_TEMP_CACHE) {
        } else {
            ScopedFile[] listFile = file.listFiles(AppContextHolder.getContext());

            if (listFile == null) {
                return;
            }

            for (ScopedFile child : listFile) {
                if (pageAlive == false) {
                    return;
                }
                if (child == null) {

                } else if (child.isDirectory()) {
                    try {
                        // A directory counts as empty when its listing is null or has length 0.
                        // Exceptions from the listing or the delete are ignored, and the walk
                        // continues into the child either way.
                        if (child.listFiles(AppContextHolder.getContext()) == null || child.listFiles(AppContextHolder.getContext()).length == 0) {
                            child.delete();
                        }
                    } catch (Exception ignored) {
                    }
                    scanDirectory(child, type, what);
                } else if (!".nomedia".equals(child.getName()) && child.length() >= 5) {
                    PhotoItem item = new PhotoItem();
                    item.setFilePath(child.getAbsolutePath());
                    item.setSize(child.length());
                    item.setDate(new Date(child.lastModified()));
                    item.setTime(child.lastModified());
                    item.setFileName(child.getName());
                    item.setType(type);
                    // Only for type 104 under the SDK download cache path: any path containing
                    // "mp4" becomes type 112, a path ending in "filedesc" becomes type 101, and
                    // anything else stays 104. For example, ".../tencent_sdk_download/a.mp4" is
                    // reported as short video. The check looks at the whole path, so a folder name
                    // containing "mp4" also matches.
                    if (type == QQ_SPACE_CACHE && child.getAbsolutePath().contains("/Android/data/com.tencent.mobileqq/cache/tencent_sdk_download")) {
                        if (child.getAbsolutePath().contains("mp4")) {
                            item.setType(QQ_SHORT_VIDEO);
                        } else if (child.getAbsolutePath().endsWith("filedesc")) {
                            item.setType(QQ_GARBAGE_FILE);
                        }
                    }

                    // One message per file. The handler serialises these with the results of other
                    // groups' walks.
                    Message scanFileMessage = uiHandler.obtainMessage();
                    scanFileMessage.what = what;
                    scanFileMessage.obj = item;
                    uiHandler.sendMessage(scanFileMessage);
                }
            }
        }
    }

    /**
     * The java.io.File twin of scanDirectory, used below Android 11. It has the same thumbs-folder
     * skip, empty-folder deletion, size and .nomedia filters and type 104 reclassification, so the
     * two methods have to be kept in step.
     */
    public final void scanFileDirectory(File file, int type, int what) {
        if (pageAlive == false) {
            return;
        }
        if (file == null) {
            return;
        }

        if (file.getAbsolutePath().contains("/MobileQQ/shortvideo/thumbs") && type != QQ_TEN_TEMP_CACHE) {
        } else {
            File[] listFile = file.listFiles();

            if (listFile == null) {
                return;
            }

            for (File child : listFile) {
                if (pageAlive == false) {
                    return;
                }
                if (child == null) {

                } else if (child.isDirectory()) {
                    try {
                        if (child.listFiles() == null || child.listFiles().length == 0) {
                            child.delete();
                        }
                    } catch (Exception ignored) {
                    }
                    scanFileDirectory(child, type, what);
                } else if (!".nomedia".equals(child.getName()) && child.length() >= 5) {
                    PhotoItem item = new PhotoItem();
                    item.setFilePath(child.getAbsolutePath());
                    item.setSize(child.length());
                    item.setDate(new Date(child.lastModified()));
                    item.setTime(child.lastModified());
                    item.setFileName(child.getName());
                    item.setType(type);
                    if (type == QQ_SPACE_CACHE && child.getAbsolutePath().contains("/Android/data/com.tencent.mobileqq/cache/tencent_sdk_download")) {
                        if (child.getAbsolutePath().contains("mp4")) {
                            item.setType(QQ_SHORT_VIDEO);
                        } else if (child.getAbsolutePath().endsWith("filedesc")) {
                            item.setType(QQ_GARBAGE_FILE);
                        }
                    }

                    Message scanFileMessage = uiHandler.obtainMessage();
                    scanFileMessage.what = what;
                    scanFileMessage.obj = item;
                    uiHandler.sendMessage(scanFileMessage);
                }
            }
        }
    }

    /**
     * Called by closeFragment before the container hides, so items that fragments moved into the
     * temp lists rejoin the main lists. All lists are appended first and only then cleared.
     * Garbage files have no temp list and are not involved.
     */
    public final void moveTempToLists() {
        chatImageList.addAll(chatImageTempList);
        chatImageFileList.addAll(chatImageFileTempList);
        pictureList.addAll(pictureTempList);
        qqVideoList.addAll(qqVideoTempList);
        logList.addAll(logTempList);
        emotionList.addAll(emotionTempList);
        voiceList.addAll(voiceTempList);
        tempCacheList.addAll(tempCacheTempList);
        documentList.addAll(documentTempList);
        headCacheList.addAll(headCacheTempList);
        sdkVideoList.addAll(sdkVideoTempList);

        chatImageTempList.clear();
        chatImageFileTempList.clear();
        headCacheTempList.clear();
        pictureTempList.clear();
        logTempList.clear();
        qqVideoTempList.clear();
        emotionTempList.clear();
        tempCacheTempList.clear();
        voiceTempList.clear();
        documentTempList.clear();
        sdkVideoTempList.clear();
    }

    /**
     * Handles message 5. The Long from loadSystemQqCache is shown only when positive, so a null or
     * zero result leaves the label as it was.
     */
    public final void showSystemCacheSize(Object obj) {
        if (obj != null) {
            Long cacheSize = ((Long) obj);
            if (cacheSize > 0) {
                buttonText.setText("QQ占用" + AppContextHolder.formetFileSize(cacheSize, false) + "手机存储");
            }
        }
    }

    /**
     * Shows the fragment if it is already added, otherwise adds it to the container.
     * FragmentTransaction.commit is asynchronous, so the fragment appears on a later frame. It
     * records it as currentFragment, slides the container in and switches the status bar to white.
     */
    public void addFragment(Fragment fragment, String name) {
        if (null == fragment) {
            return;
        }
        if (fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().show(fragment).commit();
        } else {
            getSupportFragmentManager().beginTransaction().add(com.google.android.material.R.id.container, fragment).commit();
        }
        currentFragment = fragment;
        fragmentContainer.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.mainmanager_slide_in_from_right_1_0);
        fragmentContainer.setAnimation(anim);
        AppContextHolder.setStatuBarState(this, true, R.color.mainmanager_white_0);
    }

    /**
     * The same as addFragment but without the slide-in animation. initData uses it in deep-only
     * mode, where the fragment is the first thing shown. The container is made visible before the
     * commit.
     */
    public void addFragmentNoAmin(Fragment fragment, String name) {
        if (null == fragment) {
            return;
        }
        fragmentContainer.setVisibility(View.VISIBLE);
        if (fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().show(fragment).commit();
        } else {
            getSupportFragmentManager().beginTransaction().add(com.google.android.material.R.id.container, fragment).commit();
        }
        currentFragment = fragment;
        AppContextHolder.setStatuBarState(this, true, R.color.mainmanager_white_0);
    }

    /**
     * B is used below 1000 bytes, not 1024, and the other units divide by 1024. Examples: 999
     * gives "999" B; 1536 gives "1.5" KB; 5,242,880 shifts right by 10 to 5120, then 5120/1024
     * gives "5.0" MB; 3,221,225,472 shifts right by 20 to 3072, giving "3.00" GB. Zero or negative
     * shows "0" with "MB". unit may be null, but size may not.
     */
    public void changeSize2String(TextView size, TextView unit, long sizebyte) {
        if (null == sizeFormat) {
            sizeFormat = new DecimalFormat("0.0");
        }

        if (sizebyte <= 0) {
            if (unit != null) {
                unit.setText("MB");
            }
            size.setText(String.valueOf(0));
        } else if (sizebyte < 1000L) {
            if (unit != null) {
                unit.setText("B");
            }
            size.setText(String.valueOf(sizebyte));
        } else if (sizebyte < 1048576L) {
            if (unit != null) {
                unit.setText("KB");
            }
            size.setText(sizeFormat.format((float) sizebyte / 1024.0F));
        } else if (sizebyte < 1073741824L) {
            if (unit != null) {
                unit.setText("MB");
            }
            size.setText(sizeFormat.format((float) (sizebyte >> 10) / 1024.0F));
        } else {
            if (null == smallSizeFormat) {
                smallSizeFormat = new DecimalFormat("0.00");
            }

            if (unit != null) {
                unit.setText("GB");
            }
            size.setText(smallSizeFormat.format((float) (sizebyte >> 20) / 1024.0F));
        }
    }

    /**
     * In deep-only mode closing any fragment finishes the activity, because there is no main view
     * to return to. Otherwise a null fragment does nothing. A real one triggers the temp-list
     * merge, hides the container and restores the transparent status bar. It then removes
     * currentFragment when the slide-out animation ends, if it is still added.
     */
    public void closeFragment(Fragment fragment) {
        if ("finishActivity".equals(comeFrom) || "norveTixFragment".equals(comeFrom)) {
            finish();
        } else {
            if (null == fragment) {
                return;
            }

            moveTempToLists();

            fragmentContainer.setVisibility(View.GONE);
            AppContextHolder.setStatuBarState(this, true, R.color.mainmanager_transparanet_0);
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.mainmanager_slide_out_to_right_3_0);
            fragmentContainer.setAnimation(anim);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    if (getCurrentFragment(QqClearActivity.this).isAdded()) {
                        getSupportFragmentManager().beginTransaction().remove(getCurrentFragment(QqClearActivity.this)).commit();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationStart(Animation animation) {

                }
            });
        }
    }

    /**
     * Static accessor so the anonymous animation listener can read the activity's current fragment
     * at the moment the animation ends.
     */
    public static Fragment getCurrentFragment(QqClearActivity qqClearActivity) {
        return qqClearActivity.currentFragment;
    }

    @Override
    public void finish() {
        // Cleared first so background walkers and the delayed message 4 stop acting while the
        // screen closes. A zero quick total also resets the stored size to 0.
        pageAlive = false;
        if (totalSize == 0) {
            PreferenceStore.getInstance().putLong("clean_qq_total_size", 0);
        }
        super.finish();
    }

    /**
     * Maps a type code to the main list a child fragment should display. Type 101 and unknown
     * codes return null, so callers must handle null.
     */
    public List<PhotoItem> getChirdFragmentList(int type) {
        switch (type) {
            case QQ_HEAD_IMAGES_CACHE:
                return headCacheList;
            case QQ_SPACE_CACHE:
                return chatImageList;
            case QQ_TEN_TEMP_CACHE:
                return tempCacheList;
            case QQ_EMOTION:
                return emotionList;
            case QQ_LOG:
                return logList;
            case QQ_STORAGE_VIDEO:
                return qqVideoList;
            case QQ_CHAT_IMAGE_CACHE:
                return chatImageFileList;
            case QQ_STORAGE_IMAGE:
                return pictureList;
            case QQ_VOICE:
                return voiceList;
            case MOBILE_DOCUMENT_CACHE:
                return documentList;
            case QQ_SHORT_VIDEO:
                return sdkVideoList;
        }
        return null;
    }

    /**
     * The temp-list twin of getChirdFragmentList, with the same null result for 101 and unknown
     * codes.
     */
    public List<PhotoItem> getChirdFragmentListTemp(int type) {
        switch (type) {
            case QQ_HEAD_IMAGES_CACHE:
                return headCacheTempList;
            case QQ_SPACE_CACHE:
                return chatImageTempList;
            case QQ_TEN_TEMP_CACHE:
                return tempCacheTempList;
            case QQ_EMOTION:
                return emotionTempList;
            case QQ_LOG:
                return logTempList;
            case QQ_STORAGE_VIDEO:
                return qqVideoTempList;
            case QQ_CHAT_IMAGE_CACHE:
                return chatImageFileTempList;
            case QQ_STORAGE_IMAGE:
                return pictureTempList;
            case QQ_VOICE:
                return voiceTempList;
            case MOBILE_DOCUMENT_CACHE:
                return documentTempList;
            case QQ_SHORT_VIDEO:
                return sdkVideoTempList;
        }
        return null;
    }

    /**
     * Selected count per type. QQ_VOICE maps to deepSelectedNum, and 101 or unknown codes return
     * 0.
     */
    public long getChirdFragmentSelectNum(int type) {
        switch (type) {
            case QQ_HEAD_IMAGES_CACHE:
                return headCacheSelectedNum;
            case QQ_SPACE_CACHE:
                return spaceCacheSelectedNum;
            case QQ_TEN_TEMP_CACHE:
                return tempCacheSelectedNum;
            case QQ_EMOTION:
                return emotionSelectedNum;
            case QQ_LOG:
                return logSelectedNum;
            case QQ_STORAGE_VIDEO:
                return qqVideoSelectedNum;
            case QQ_CHAT_IMAGE_CACHE:
                return chatImageSelectedNum;
            case QQ_STORAGE_IMAGE:
                return pictureSelectedNum;
            case QQ_VOICE:
                return deepSelectedNum;
            case MOBILE_DOCUMENT_CACHE:
                return documentSelectedNum;
            case QQ_SHORT_VIDEO:
                return shortVideoSelectedNum;
        }
        return 0;
    }

    /**
     * Selected bytes per type. Type 101 and unknown codes return 0 even though
     * garbageFileSelectedSize exists.
     */
    public long getChirdFragmentSelectSize(int type) {
        switch (type) {
            case QQ_HEAD_IMAGES_CACHE:
                return headCacheSelectedSize;
            case QQ_SPACE_CACHE:
                return spaceCacheSelectedSize;
            case QQ_TEN_TEMP_CACHE:
                return tempCacheSelectedSize;
            case QQ_EMOTION:
                return emotionSelectedSize;
            case QQ_LOG:
                return logSelectedSize;
            case QQ_STORAGE_VIDEO:
                return qqVideoSelectedSize;
            case QQ_CHAT_IMAGE_CACHE:
                return chatImageSelectedSize;
            case QQ_STORAGE_IMAGE:
                return pictureSelectedSize;
            case QQ_VOICE:
                return voiceSelectedSize;
            case MOBILE_DOCUMENT_CACHE:
                return documentSelectedSize;
            case QQ_SHORT_VIDEO:
                return shortVideoSelectedSize;
        }
        return 0;
    }

    /**
     * Total bytes per type, read by fragments. Type 101 and unknown codes return 0.
     */
    public long getChirdFragmentTotalSize(int type) {
        switch (type) {
            case QQ_HEAD_IMAGES_CACHE:
                return headCacheTotalSize;
            case QQ_SPACE_CACHE:
                return spaceCacheTotalSize;
            case QQ_TEN_TEMP_CACHE:
                return tempCacheTotalSize;
            case QQ_EMOTION:
                return emotionTotalSize;
            case QQ_LOG:
                return logTotalSize;
            case QQ_STORAGE_VIDEO:
                return qqVideoTotalSize;
            case QQ_CHAT_IMAGE_CACHE:
                return chatImageTotalSize;
            case QQ_STORAGE_IMAGE:
                return pictureTotalSize;
            case QQ_VOICE:
                return voiceTotalSize;
            case MOBILE_DOCUMENT_CACHE:
                return documentTotalSize;
            case QQ_SHORT_VIDEO:
                return shortVideoTotalSize;
        }
        return 0;
    }

    @Override
    public int getLayoutId() {
        // pageAlive becomes true here. The scans and walkers return early while it is false, so
        // this has to run before initData starts them.
        pageAlive = true;
        return R.layout.qqmanager_qqclear_6;
    }

    /**
     * Types 101, 112 and unknown codes return true, so the setChird* callbacks always refresh the
     * screen for them.
     */
    public boolean getScanState(int type) {
        switch (type) {
            case QQ_HEAD_IMAGES_CACHE:
                return headCacheScanned;
            case QQ_SPACE_CACHE:
                return spaceCacheScanned;
            case QQ_TEN_TEMP_CACHE:
                return tempCacheScanned;
            case QQ_EMOTION:
                return emotionScanned;
            case QQ_LOG:
                return logScanned;
            case QQ_STORAGE_VIDEO:
                return qqVideoScanned;
            case QQ_CHAT_IMAGE_CACHE:
                return chatImageScanned;
            case QQ_STORAGE_IMAGE:
                return pictureScanned;
            case QQ_VOICE:
                return voiceScanned;
            case MOBILE_DOCUMENT_CACHE:
                return documentScanned;
        }
        return true;
    }

    /**
     * Reads the launch extras and, in deep-only mode, builds the deep fragment straight away with
     * the start pages and five sizes. The scan is posted to the decor view so it starts from the
     * main thread's queue after this setup returns. The file scan then runs alongside the system
     * cache query.
     */
    public void initData() {
        if (getIntent() != null) {
            comeFrom = getIntent().getStringExtra("clean_comefrom");
            startPage = getIntent().getIntExtra("setPage", 0);

            startSmallPage = getIntent().getIntExtra("setSmallPage", 0);

            sizeString = getIntent().getStringExtra("sizeString");
            titleString = getIntent().getStringExtra("deepTitle");
        }

        if ("finishActivity".equals(comeFrom) || "norveTixFragment".equals(comeFrom)) {
            mainViewLayout.setVisibility(View.GONE);
            deepCleanFragment = new QqDeepCleanFragment();
            deepCleanFragment.setStartPage(startPage, startSmallPage);
            try {
                // sizeString is expected as five comma-separated longs in the order video, images,
                // audio, documents, log, matching the setCurrentSize call in onClick. For example,
                // "100,200,30,0,5". A null string, a missing part or a bad number throws and is
                // ignored, and the fragment keeps its own default sizes.
                String[] sizeSpllit = sizeString.split(",");
                deepCleanFragment.setCurrentSize(Long.parseLong(sizeSpllit[0]), Long.parseLong(sizeSpllit[1]),
                        Long.parseLong(sizeSpllit[2]), Long.parseLong(sizeSpllit[3]), Long.parseLong(sizeSpllit[4]));
            } catch (Exception ignored) {
            }
            deepCleanFragment.setTitle(titleString);
            addFragmentNoAmin(deepCleanFragment, "deep");
        } else {
            mainViewLayout.setVisibility(View.VISIBLE);
        }
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                if (Android11Checker.aboveAndroid11()) {
                    scanCacheFilesByPath();
                }else{
                    scanCacheFiles();
                }
                loadSystemQqCache();
            }
        });
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // The handler is created first because initData, called at the end, starts tasks that post
        // to it.
        uiHandler = new ClearHandler(this);
        themeColor = PreferenceStore2.getInstance().getString("update_evenbus_main_theme_save", CleanConstants.accentColor);

        RelativeLayout titleTextLayout = findViewById(R.id.mainmanger_layoutid_qq);
        LinearLayout titleBottomLayout = findViewById(R.id.filemanager_layoutid_document_key_title_7);
        RelativeLayout headView = findViewById(R.id.qqmanager_layoutid_qqclear_qq_top_9);
        LinearLayout statusView = findViewById(R.id.empty_view);
        titleTextLayout.setBackgroundColor(Color.parseColor(themeColor));
        titleBottomLayout.setBackgroundColor(Color.parseColor(themeColor));
        headView.setBackgroundColor(Color.parseColor(themeColor));
        statusView.setBackgroundColor(Color.parseColor(themeColor));


        findViewById(R.id.filemanager_layout_allfie_back_1).setOnClickListener(this);

        mainViewLayout = findViewById(R.id.qqmanager_layoutid_qqclear_main_view_9);

        titleText = findViewById(R.id.qqmanager_layoutid_qqclear_qq_text_9);
        fragmentContainer = findViewById(com.google.android.material.R.id.container);

        bigSizeTitleText = findViewById(R.id.qqmanager_layoutid_qqclear_qq_big_num_9);
        bigNumText = findViewById(R.id.qqmanager_layoutid_qqclear_qq_mb_9);

        deepCleanLayout = findViewById(R.id.qqmanager_layoutid_qqclear_deepclean_9);
        buttonText = findViewById(R.id.qqmanager_layoutid_qqclear_qq_buttom_text_9);
        deepCleanLayout.setOnClickListener(this);

        bigSizeText = findViewById(R.id.qqmanager_layoutid_qqclear_qq_okclean_cachesize_9);
        cacheImageView = findViewById(R.id.qqmanager_layoutid_qqclear_qq_okclean_cache_9);
        // The cast requires the image's drawable in the layout to be an AnimationDrawable. It
        // starts spinning until onScanFinished stops it.
        cacheAnimation = (AnimationDrawable) cacheImageView.getDrawable();
        cacheAnimation.start();
        okCleanLayout = findViewById(R.id.qqmanager_layoutid_qqclear_qq_okclean_cb_9);
        okCleanCheckBox = findViewById(R.id.qqmanager_layoutid_qqclear_qq_okclean_ccheckbox_9);
        okCleanLayout.setOnClickListener(this);
        okCleanCheckBox.setOnClickListener(this);

        garbageLayout = findViewById(R.id.qqmanager_layoutid_qqclear_qq_garbage_9);
        garbageFileLayout = findViewById(R.id.qqmanager_layoutid_qqclear_qq_garbage_file_ll_9);
        garbageFileCheckBox = findViewById(R.id.qqmanager_layoutid_qqclear_qq_garbage_file_checkbox_9);
        garbageSizeText = findViewById(R.id.tv_clean_qq_garbage_file_cache_size);
        garbageFileLayout.setOnClickListener(this);
        garbageFileCheckBox.setOnClickListener(this);

        tempCacheLayout = findViewById(R.id.qqmanager_layoutid_qqclear_qq_tempcache_9);
        tempCacheCheckBox = findViewById(R.id.cb_qqmanager_tempcache_6_cb);
        tempCacheSizeText = findViewById(R.id.tv_qqmanager_tempcache_6_cache_size);
        tempCacheCheckBox.setOnClickListener(this);
        tempCacheSizeText.setOnClickListener(this);

        shortVideoLayout = findViewById(R.id.qqmanager_layoutid_qqclear_qq_shortvideo_cache_9);
        shortVideoCheckBox = findViewById(R.id.qqmanager_layoutid_qqclear_qq_shortvideo_cache_checkbox_9);
        shortVideoSizeText = findViewById(R.id.tv_clean_qq_shortvideo_cache_cache_size);
        shortVideoLayout.setOnClickListener(this);
        shortVideoCheckBox.setOnClickListener(this);
        shortVideoSizeText.setOnClickListener(this);

        headCacheLayout = findViewById(R.id.qqmanager_layoutid_qqclear_qq_headimages_cache_9);
        headCacheCheckBox = findViewById(R.id.qqmanager_layoutid_qqclear_qq_headimages_cache_checkbox_9);
        headCacheSizeText = findViewById(R.id.tv_clean_qq_headimages_cache_cache_size);
        headCacheLayout.setOnClickListener(this);
        headCacheCheckBox.setOnClickListener(this);
        headCacheSizeText.setOnClickListener(this);

        spaceCacheLayout = findViewById(R.id.rl_qqmanager_space_cache_6);
        spaceCacheCheckBox = findViewById(R.id.cb_qqmanager_space_cache_6_cb);
        spaceCacheSizeText = findViewById(R.id.tv_qqmanager_space_cache_6_cache_size);
        spaceCacheLayout.setOnClickListener(this);
        spaceCacheCheckBox.setOnClickListener(this);
        spaceCacheSizeText.setOnClickListener(this);

        quickCleanButton = findViewById(R.id.appmanager_quick_clean_1);
        okCleanLabel = findViewById(R.id.appmanager_button_text_1);

        // Until the quick scan finishes, the button is disabled with the scanning colour.
        // refreshSelectionUi is what enables it.
        okCleanLabel.setText("瞅瞅中...");
        quickCleanButton.setEnabled(false);
        quickCleanButton.setOnClickListener(this);
        quickCleanButton.setBackgroundColor(getResources().getColor(R.color.delete_key_scanning));

        initData();
    }

    @Override
    public boolean isCanShowSplash() {
        return false;
    }

    /**
     * Tapping a size text or row forwards to its checkbox's performClick. The checkbox toggles and
     * then comes back here through its own case, so both taps share one handler.
     */
    @Override
    public void onClick(View view) {
        boolean isclick = false;
        switch (view.getId()) {
            case R.id.filemanager_layout_allfie_back_1:
                finish();
                break;
            case R.id.tv_clean_qq_headimages_cache_cache_size:
                headCacheCheckBox.performClick();
                break;
            case R.id.tv_clean_qq_shortvideo_cache_cache_size:
                shortVideoCheckBox.performClick();
                break;
            case R.id.qqmanager_layoutid_qqclear_qq_okclean_cb_9:
                okCleanCheckBox.performClick();
                break;
            case R.id.tv_qqmanager_space_cache_6_cache_size:
                spaceCacheCheckBox.performClick();
                break;
            case R.id.tv_qqmanager_tempcache_6_cache_size:
                tempCacheCheckBox.performClick();
                break;
            // isChecked() already reflects the state after the tap. The handler merges the temp
            // list back, marks every space item, sets selected bytes to the whole total or 0 and
            // the count to the list size, redraws, and stores the choice as the default for the
            // next scan.
            case R.id.cb_qqmanager_space_cache_6_cb:
                isclick = spaceCacheCheckBox.isChecked();
                spaceCacheChecked = isclick;
                if (null != chatImageList) {
                    chatImageList.addAll(chatImageTempList);
                    chatImageTempList.clear();
                    for (int i = 0; i < chatImageList.size(); i++) {
                        chatImageList.get(i).setChecked(isclick);
                    }
                }
                if (isclick) {
                    spaceCacheSelectedSize = spaceCacheTotalSize;
                    spaceCacheSelectedNum = null != chatImageList ? chatImageList.size() : 0;
                    spaceCacheSelectedText = "已选" + AppContextHolder.formetFileSize(spaceCacheSelectedSize, false);
                    spaceCacheSizeText.setTextColor(0xff666666);
                } else {
                    spaceCacheSelectedSize = 0;
                    spaceCacheSelectedNum = 0;
                    spaceCacheSelectedText = AppContextHolder.formetFileSize(spaceCacheTotalSize, false);
                    spaceCacheSizeText.setTextColor(0xffcccccc);
                }
                spaceCacheSizeText.setText(spaceCacheSelectedText);
                refreshSelectionUi();
                PreferenceStore.getInstance().putBoolean("qqmanager_space_cache_6_checked", isclick);
                break;
            // The same steps as the space checkbox, applied to the temp-cache list, its totals and
            // its preference key.
            case R.id.cb_qqmanager_tempcache_6_cb:
                isclick = tempCacheCheckBox.isChecked();
                tempCacheChecked = isclick;
                if (null != tempCacheList) {
                    tempCacheList.addAll(tempCacheTempList);
                    tempCacheTempList.clear();
                    for (int i = 0; i < tempCacheList.size(); i++) {
                        tempCacheList.get(i).setChecked(isclick);
                    }
                }
                if (isclick) {
                    tempCacheSelectedSize = tempCacheTotalSize;
                    tempCacheSelectedNum = null != tempCacheList ? tempCacheList.size() : 0;

                    tempCacheSelectedText = "已选" + AppContextHolder.formetFileSize(tempCacheSelectedSize, false);
                    tempCacheSizeText.setTextColor(0xff666666);
                } else {
                    tempCacheSelectedSize = 0;
                    tempCacheSelectedNum = 0;

                    tempCacheSelectedText = AppContextHolder.formetFileSize(tempCacheTotalSize, false);
                    tempCacheSizeText.setTextColor(0xffcccccc);
                }
                tempCacheSizeText.setText(tempCacheSelectedText);
                refreshSelectionUi();
                PreferenceStore.getInstance().putBoolean("qqmanager_tempcache_6_checked", isclick);
                break;
            // The master checkbox applies one state to all five quick lists and their selected
            // sizes and counts. Unlike the row handlers, it leaves the ...Checked flags and stored
            // preferences as they were. refreshSelectionUi then re-derives each row checkbox from
            // the new sizes.
            case R.id.qqmanager_layoutid_qqclear_qq_okclean_ccheckbox_9:
                isclick = okCleanCheckBox.isChecked();
                if (null != garbageFileList && garbageFileList.size() > 0) {
                    for (int i = 0; i < garbageFileList.size(); i++) {
                        garbageFileList.get(i).setChecked(isclick);
                    }
                }
                if (null != headCacheList) {
                    headCacheList.addAll(headCacheTempList);
                    headCacheTempList.clear();
                    for (int i = 0; i < headCacheList.size(); i++) {
                        headCacheList.get(i).setChecked(isclick);
                    }
                }
                if (null != chatImageList) {
                    chatImageList.addAll(chatImageTempList);
                    chatImageTempList.clear();
                    for (int i = 0; i < chatImageList.size(); i++) {
                        chatImageList.get(i).setChecked(isclick);
                    }
                }
                if (null != tempCacheList) {
                    tempCacheList.addAll(tempCacheTempList);
                    tempCacheTempList.clear();
                    for (int i = 0; i < tempCacheList.size(); i++) {
                        tempCacheList.get(i).setChecked(isclick);
                    }
                }
                if (null != sdkVideoList) {
                    sdkVideoList.addAll(sdkVideoTempList);
                    sdkVideoTempList.clear();
                    for (int i = 0; i < sdkVideoList.size(); i++) {
                        sdkVideoList.get(i).setChecked(isclick);
                    }
                }
                if (isclick) {
                    garbageFileSelectedSize = garbageFileSize;

                    tempCacheSelectedSize = tempCacheTotalSize;
                    tempCacheSelectedNum = tempCacheList.size();
                    headCacheSelectedSize = headCacheTotalSize;
                    headCacheSelectedNum = headCacheList.size();
                    spaceCacheSelectedSize = spaceCacheTotalSize;
                    spaceCacheSelectedNum = chatImageList.size();
                    shortVideoSelectedSize = shortVideoTotalSize;
                    shortVideoSelectedNum = sdkVideoList.size();
                } else {
                    garbageFileSelectedSize = 0;

                    tempCacheSelectedSize = 0;
                    tempCacheSelectedNum = 0;
                    headCacheSelectedSize = 0;
                    headCacheSelectedNum = 0;

                    spaceCacheSelectedSize = 0;
                    spaceCacheSelectedNum = 0;
                    shortVideoSelectedSize = 0;
                    shortVideoSelectedNum = 0;
                }
                refreshSelectionUi();
                break;
            case R.id.qqmanager_layoutid_qqclear_qq_garbage_file_ll_9:
                garbageFileCheckBox.performClick();
                break;
            // The fast-click guard stops a double tap from cleaning twice. The stored total is
            // reduced by the selection, so for example 800 stored with 300 selected becomes 500.
            // Checked items are then deleted and the result page gets the freed byte count. With
            // nothing selected, only a toast appears.
            case R.id.appmanager_quick_clean_1:
                if (AppContextHolder.isFastClick()) return;
                PreferenceStore.getInstance().putLong("clean_last_send_too_much_qq_garbage", System.currentTimeMillis());

                selectedTotalSize = garbageFileSelectedSize +
                        spaceCacheSelectedSize + tempCacheSelectedSize + headCacheSelectedSize + shortVideoSelectedSize;

                if (selectedTotalSize > 0) {
                    PreferenceStore.getInstance().putLong("clean_qq_total_size",
                            PreferenceStore.getInstance().getLong("clean_qq_total_size") - selectedTotalSize);
                    onekeyCleanDelete();
                    totalSize = totalSize - selectedTotalSize;

                    Intent intentCleanResult = new Intent(this, CleanResultActivity.class);
                    intentCleanResult.putExtra("size", selectedTotalSize);
                    intentCleanResult.putExtra("page", "click_main_3");
                    intentCleanResult.putExtra("isWarning", false);
                    startActivity(intentCleanResult);
                    finish();
                } else {
                    Toast.makeText(this, getString(R.string.appmanager_choose_needs_clean_1) + "项目", Toast.LENGTH_SHORT).show();
                }
                break;
            // Opens the deep fragment on the first non-empty deep category, in this order: video
            // (0,0), chat images (1,0), pictures (1,1), voice (2,0), emotion (2,1), documents
            // (3,0), log (4,0), otherwise (0,0). For example, with no videos or chat images but 3
            // pictures, it opens page 1, small page 1.
            case R.id.qqmanager_layoutid_qqclear_deepclean_9:
                if (AppContextHolder.isFastClick()) return;
                deepCleanFragment = new QqDeepCleanFragment();
                int page;
                int smallPage;
                if (null != qqVideoList && qqVideoList.size() > 0) {
                    page = 0;
                    smallPage = 0;
                } else if (null != chatImageFileList && chatImageFileList.size() > 0) {
                    page = 1;
                    smallPage = 0;
                } else if (null != pictureList && pictureList.size() > 0) {
                    page = 1;
                    smallPage = 1;
                } else if (null != voiceList && voiceList.size() > 0) {
                    page = 2;
                    smallPage = 0;
                } else if (null != emotionList && emotionList.size() > 0) {
                    page = 2;
                    smallPage = 1;
                } else if (null != documentList && documentList.size() > 0) {
                    page = 3;
                    smallPage = 0;
                } else if (null != logList && logList.size() > 0) {
                    page = 4;
                    smallPage = 0;
                } else {
                    page = 0;
                    smallPage = 0;
                }
                deepCleanFragment.setStartPage(page, smallPage);
                // The five sizes are grouped as video, pictures plus chat images, voice plus
                // emotion, documents and log. This is the same order initData parses from
                // sizeString.
                deepCleanFragment.setCurrentSize(qqVideoTotalSize, pictureTotalSize + chatImageTotalSize,
                        voiceTotalSize + emotionTotalSize, documentTotalSize, logTotalSize);
                addFragment(deepCleanFragment, "deep");
                break;
            // Garbage has no temp list or count. The state is applied to every garbage item,
            // stored as the next scan's default, and shown as either the selected or the total
            // size.
            case R.id.qqmanager_layoutid_qqclear_qq_garbage_file_checkbox_9:
                isclick = garbageFileCheckBox.isChecked();
                if (isclick) {
                    garbageFileSelectedSize = garbageFileSize;
                } else {
                    garbageFileSelectedSize = 0;
                }
                PreferenceStore.getInstance().putBoolean("clean_qq_garbage_files_checked", isclick);
                garbageFileChecked = isclick;
                if (null != garbageFileList && garbageFileList.size() > 0) {
                    for (int i = 0; i < garbageFileList.size(); i++) {
                        garbageFileList.get(i).setChecked(isclick);
                    }
                }
                if (isclick) {
                    garbageFileSelectedSize = garbageFileSize;
                    garbageSelectedText = "已选" + AppContextHolder.formetFileSize(garbageFileSelectedSize, false);
                    garbageSizeText.setTextColor(0xff666666);
                } else {
                    garbageFileSelectedSize = 0;
                    garbageSelectedText = AppContextHolder.formetFileSize(garbageFileSize, false);
                    garbageSizeText.setTextColor(0xffcccccc);
                }
                garbageSizeText.setText(garbageSelectedText);
                refreshSelectionUi();
                break;
            // The same steps as the space checkbox, applied to the head-image list, its totals and
            // its preference key.
            case R.id.qqmanager_layoutid_qqclear_qq_headimages_cache_checkbox_9:
                isclick = headCacheCheckBox.isChecked();
                headCacheChecked = isclick;
                if (null != headCacheList) {
                    headCacheList.addAll(headCacheTempList);
                    headCacheTempList.clear();
                    for (int i = 0; i < headCacheList.size(); i++) {
                        headCacheList.get(i).setChecked(isclick);
                    }
                }
                if (isclick) {
                    headCacheSelectedSize = headCacheTotalSize;
                    headCacheSelectedNum = null != headCacheList ? headCacheList.size() : 0;
                    headCacheSelectedText = "已选" + AppContextHolder.formetFileSize(headCacheSelectedSize, false);
                    headCacheSizeText.setTextColor(0xff666666);
                } else {
                    headCacheSelectedSize = 0;
                    headCacheSelectedNum = 0;
                    headCacheSelectedText = AppContextHolder.formetFileSize(headCacheTotalSize, false);
                    headCacheSizeText.setTextColor(0xffcccccc);
                }
                headCacheSizeText.setText(headCacheSelectedText);
                refreshSelectionUi();
                PreferenceStore.getInstance().putBoolean("clean_qq_head_cache_checked", isclick);
                break;
            // Row taps open a fresh CacheTabFragment on the matching page. They are ignored during
            // a fast double tap or while CleanConstants.isAnimEnabled is set.
            case R.id.qqmanager_layoutid_qqclear_qq_headimages_cache_9:
                if (AppContextHolder.isFastClick()) return;
                if (CleanConstants.isAnimEnabled) {
                    return;
                }
                childImageFragment = new CacheTabFragment();
                childImageFragment.setShowpage(0);
                addFragment(childImageFragment, "head");
                break;
            case R.id.rl_qqmanager_space_cache_6:
                if (AppContextHolder.isFastClick()) return;
                if (CleanConstants.isAnimEnabled) {
                    return;
                }
                childImageFragment = new CacheTabFragment();
                childImageFragment.setShowpage(1);
                addFragment(childImageFragment, "friend");
                break;
            // The same steps as the space checkbox, applied to sdkVideoList (type 112), its totals
            // and its preference key.
            case R.id.qqmanager_layoutid_qqclear_qq_shortvideo_cache_checkbox_9:
                isclick = shortVideoCheckBox.isChecked();
                shortVideoChecked = isclick;
                if (null != sdkVideoList) {
                    sdkVideoList.addAll(sdkVideoTempList);
                    sdkVideoTempList.clear();
                    for (int i = 0; i < sdkVideoList.size(); i++) {
                        sdkVideoList.get(i).setChecked(isclick);
                    }
                }
                if (isclick) {
                    shortVideoSelectedSize = shortVideoTotalSize;
                    shortVideoSelectedNum = null != sdkVideoList ? sdkVideoList.size() : 0;
                    shortVideoSelectedText = "已选" + AppContextHolder.formetFileSize(shortVideoSelectedSize, false);
                    shortVideoSizeText.setTextColor(0xff666666);
                } else {
                    shortVideoSelectedSize = 0;
                    shortVideoSelectedNum = 0;
                    shortVideoSelectedText = AppContextHolder.formetFileSize(shortVideoTotalSize, false);
                    shortVideoSizeText.setTextColor(0xffcccccc);
                }
                shortVideoSizeText.setText(shortVideoSelectedText);
                refreshSelectionUi();
                PreferenceStore.getInstance().putBoolean("clean_qq_short_video_checked", isclick);
                break;
            case R.id.qqmanager_layoutid_qqclear_qq_shortvideo_cache_9:
                if (AppContextHolder.isFastClick()) return;
                if (CleanConstants.isAnimEnabled) {
                    return;
                }
                childImageFragment = new CacheTabFragment();
                childImageFragment.setShowpage(2);
                addFragment(childImageFragment, "shortVideo");
                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In deep-only mode, back goes to the default handling. Otherwise, when a fragment is
        // showing, back closes it and is consumed. Selections are redrawn only after both scan
        // phases have reported, since fragments may have changed them.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ("finishActivity".equals(comeFrom) || "norveTixFragment".equals(comeFrom)) {
                return super.onKeyDown(keyCode, event);
            }
            if (fragmentContainer.getVisibility() == View.VISIBLE) {
                closeFragment(currentFragment);

                if (systemCacheLoaded && scanFinished) {
                    refreshSelectionUi();
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the big number on each resume with the current totalSize. The null check covers
        // a resume before initView has found the views.
        if (bigSizeTitleText != null && bigNumText != null) {
            changeSize2String(bigSizeTitleText, bigNumText, totalSize);
        }
    }

    /**
     * A callback from child fragments when the number of selected items of a type changes. The
     * screen is redrawn only when that type's scan is finished, or always for types that
     * getScanState reports as true.
     */
    public void setChirdFragmentSelectNum(int type, long num) {
        switch (type) {
            case QQ_HEAD_IMAGES_CACHE:
                headCacheSelectedNum = num;
                break;
            case QQ_SPACE_CACHE:
                spaceCacheSelectedNum = num;
                break;
            case QQ_TEN_TEMP_CACHE:
                tempCacheSelectedNum = num;
                break;
            case QQ_EMOTION:
                emotionSelectedNum = num;
                break;
            case QQ_LOG:
                logSelectedNum = num;
                break;
            case QQ_STORAGE_VIDEO:
                qqVideoSelectedNum = num;
                break;
            case QQ_CHAT_IMAGE_CACHE:
                chatImageSelectedNum = num;
                break;
            case QQ_STORAGE_IMAGE:
                pictureSelectedNum = num;
                break;
            case QQ_VOICE:
                deepSelectedNum = num;
                break;
            case MOBILE_DOCUMENT_CACHE:
                documentSelectedNum = num;
                break;
            case QQ_SHORT_VIDEO:
                shortVideoSelectedNum = num;
                break;
        }
        if (getScanState(type)) {
            refreshSelectionUi();
            new StringBuilder().append("setChirdFragmentSelectNum easyTotalLong==").append(totalSize);
            changeSize2String(bigSizeTitleText, bigNumText, totalSize);
        }

    }

    /**
     * A callback from child fragments with the new selected bytes of a type. For quick types,
     * refreshSelectionUi then folds it into selectedTotalSize and the row text.
     */
    public void setChirdFragmentSelectSize(int type, long size) {
        switch (type) {
            case QQ_HEAD_IMAGES_CACHE:
                headCacheSelectedSize = size;
                break;
            case QQ_SPACE_CACHE:
                spaceCacheSelectedSize = size;
                break;
            case QQ_TEN_TEMP_CACHE:
                tempCacheSelectedSize = size;
                break;
            case QQ_EMOTION:
                emotionSelectedSize = size;
                break;
            case QQ_LOG:
                logSelectedSize = size;
                break;
            case QQ_STORAGE_VIDEO:
                qqVideoSelectedSize = size;
                break;
            case QQ_CHAT_IMAGE_CACHE:
                chatImageSelectedSize = size;
                break;
            case QQ_STORAGE_IMAGE:
                pictureSelectedSize = size;
                break;
            case QQ_VOICE:
                voiceSelectedSize = size;
                break;
            case MOBILE_DOCUMENT_CACHE:
                documentSelectedSize = size;
                break;
            case QQ_SHORT_VIDEO:
                shortVideoSelectedSize = size;
                break;
        }
        if (getScanState(type)) {
            refreshSelectionUi();
            new StringBuilder().append("setChirdFragmentSelectSize easyTotalLong==").append(totalSize);
            changeSize2String(bigSizeTitleText, bigNumText, totalSize);
        }

    }


    /**
     * Lets a fragment overwrite a type's total, for example after it removes items. For quick
     * types the next refreshSelectionUi rebuilds totalSize from this value.
     */
    public void setChirdFragmentTotalSize(int type, long size) {
        switch (type) {
            case QQ_HEAD_IMAGES_CACHE:
                headCacheTotalSize = size;
                break;
            case QQ_SPACE_CACHE:
                spaceCacheTotalSize = size;
                break;
            case QQ_TEN_TEMP_CACHE:
                tempCacheTotalSize = size;
                break;
            case QQ_EMOTION:
                emotionTotalSize = size;
                break;
            case QQ_LOG:
                logTotalSize = size;
                break;
            case QQ_STORAGE_VIDEO:
                qqVideoTotalSize = size;
                break;
            case QQ_CHAT_IMAGE_CACHE:
                chatImageTotalSize = size;
                break;
            case QQ_STORAGE_IMAGE:
                pictureTotalSize = size;
                break;
            case QQ_VOICE:
                voiceTotalSize = size;
                break;
            case MOBILE_DOCUMENT_CACHE:
                documentTotalSize = size;
                break;
            case QQ_SHORT_VIDEO:
                shortVideoTotalSize = size;
                break;
        }
        if (getScanState(type)) {
            refreshSelectionUi();
            new StringBuilder().append("setChirdFragmentTotalSize easyTotalLong==").append(totalSize);
            changeSize2String(bigSizeTitleText, bigNumText, totalSize);
        }

    }

    /**
     * Required by FragmentHost. The selected fragment is not tracked; back handling uses
     * fragmentContainer visibility and currentFragment instead.
     */
    @Override
    public void setSelectedFragment(BackHandledFragment selectedFragment) {

    }


    /**
     * On the main thread, each quick list first takes in its temp list, so items a fragment moved
     * aside are included. Every checked item then moves to selectedTempList, using remove(i) with
     * i-- so shifted items are not skipped. For example, [a checked, b, c checked] leaves [b] and
     * queues a and c. Deletion runs after that, on a background task.
     */
    public final void onekeyCleanDelete() {
        if (null != garbageFileList && garbageFileList.size() > 0) {
            for (int i = 0; i < garbageFileList.size(); i++) {
                if (garbageFileList.get(i).isChecked()) {
                    selectedTempList.add(garbageFileList.get(i));
                    garbageFileList.remove(i);
                    i--;
                }
            }
        }
        if (null != chatImageList) {
            chatImageList.addAll(chatImageTempList);
            for (int i = 0; i < chatImageList.size(); i++) {
                if (chatImageList.get(i).isChecked()) {
                    selectedTempList.add(chatImageList.get(i));
                    chatImageList.remove(i);
                    i--;
                }
            }
        }
        if (null != tempCacheList) {
            tempCacheList.addAll(tempCacheTempList);
            for (int i = 0; i < tempCacheList.size(); i++) {
                if (tempCacheList.get(i).isChecked()) {
                    selectedTempList.add(tempCacheList.get(i));
                    tempCacheList.remove(i);
                    i--;
                }
            }
        }
        if (null != headCacheList) {
            headCacheList.addAll(headCacheTempList);
            for (int i = 0; i < headCacheList.size(); i++) {
                if (headCacheList.get(i).isChecked()) {
                    selectedTempList.add(headCacheList.get(i));
                    headCacheList.remove(i);
                    i--;
                }
            }
        }
        if (null != sdkVideoList) {
            sdkVideoList.addAll(sdkVideoTempList);
            for (int i = 0; i < sdkVideoList.size(); i++) {
                if (sdkVideoList.get(i).isChecked()) {
                    selectedTempList.add(sdkVideoList.get(i));
                    sdkVideoList.remove(i);
                    i--;
                }
            }
        }

        TaskExecutor.executeNormalTask("-QqManagerClearActivity6-onekeyCleanDelete-738--", new Runnable() {
            @Override
            public void run() {
                if (selectedTempList.size() > 0) {
                    for (int i = 0; i < selectedTempList.size(); i++) {
                        // Each queued path is passed to CleanFileUtils.deleteAllForAndroid11 with
                        // Boolean.TRUE, and the list is emptied afterwards.
                        CleanFileUtils.deleteAllForAndroid11(selectedTempList.get(i).getFilePath(), Boolean.TRUE);
                    }
                }
                selectedTempList.clear();
            }
        });
    }
}
