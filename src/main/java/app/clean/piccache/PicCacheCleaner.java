/*
 * Finds picture files that the media store does not index and deletes or reports the ones the user
 * selects. startLoad queries media-store image paths on the pool, then walks external storage with
 * several workers. The workers fill two PicFilterDataWrapper buffers, one for extensionless files
 * whose header marks a picture and one for pictures under the caller's cache records, and flush
 * them to the page at intervals. startScanByService walks storage synchronously into plain file
 * lists instead and stores the totals in preferences. Deletion first copies the selected entries
 * into pendingInfos, then a pool task deletes or only reports them and records what remains; scan
 * state lives in fields shared by both scans and by cancel.
 */
package app.clean.piccache;

import androidx.core.content.ContextCompat;

import app.util.PicFileUtils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.health.aimanager.assist.picclean.piccache.PicCacheRecord;
import com.health.aimanager.assist.picclean.piccache.CleanPicCacheInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 加载数据管理
 */
public class PicCacheCleaner {

    /**
     * Number of scan workers that startScan starts; the last one to finish raises onFinish.
     * processFile also uses it as the list size past which flushes slow down.
     */
    private static final int maxThreads = 4;
    /**
     * Gap in milliseconds between flushes of buffered results to the page. processFile raises it
     * to 2000 once either list holds more than maxThreads entries, and nothing here sets it back
     * to 1000.
     */
    private int flushIntervalMs = 1000;
    /**
     * Counts the scan workers that have drained pendingFiles. It is reset at each scan start and
     * on cancel.
     */
    private AtomicInteger finishedWorkers = new AtomicInteger();
    /**
     * Time of the last flush. Its monitor also keeps flushes from running in more than one worker
     * at once.
     */
    private AtomicLong lastFlushTime = new AtomicLong();
    /**
     * Becomes true when a scan raises onFinish. cancel clears the results only while it is still
     * false.
     */
    private boolean finished;
    /**
     * 无后缀图片管理类
     */
    private PicFilterDataWrapper noExtensionData;
    /**
     * 缓存图片管理类
     */
    private PicFilterDataWrapper cachePicData;

    /**
     * 待清理列表
     */
    private List<CleanPicCacheInfo> pendingInfos = new ArrayList<CleanPicCacheInfo>();
    /**
     * Passed to both wrappers and checked by deleteFile, which leaves the file on disk when this
     * is set.
     */
    private boolean debugMode;
    /**
     * Any path containing this directory is kept from deletion by isSkippable.
     */
    private String dcimPath;
    /**
     * Media-store image paths used by startLoad's scan. processFile skips pictures listed here,
     * and isSkippable refuses to delete them.
     */
    private ArrayList<String> knownPaths;

    private long scanStartTime;

    private int totalFileCount;

    /**
     * Work queue for the scan workers, filled with the entries one level below the root of
     * external storage. The workers drain it through pollPendingFile.
     */
    private final List<File> pendingFiles = new ArrayList<File>();
    /**
     * Checked throughout the scan so workers stop at their next step. cancel sets it and startLoad
     * clears it.
     */
    private boolean cancelled = false;

    /**
     * Filled by startScanByService with pictures under cache records that the media store does not
     * list.
     */
    private List<File> picFiles = new ArrayList<File>();
    // 不带后缀的
    private List<File> noExtFiles = new ArrayList<File>();

    /**
     * Media-store paths gathered by scanLocalStorage for the startScanByService walk. startLoad
     * uses knownPaths instead.
     */
    private ArrayList<String> scannedPaths = new ArrayList<String>();

    /**
     * The caller's list of cache locations. Every walk over it here locks the list's own monitor,
     * so other code holding the list can lock it the same way.
     */
    private List<PicCacheRecord> cachedRecords = null;

    /**
     * Byte and file totals of startScanByService, stored in preferences when it ends.
     */
    private int totalSize = 0;
    private int totalCount = 0;

    /**
     * Set to null by cancel, and rebuilt by getThreadPool on the next call.
     */
    private ExecutorService threadPool;

    /**
     * Callbacks of startLoad, all raised on pool threads rather than the caller's thread.
     */
    public interface LoadListener {
        /**
         * 每次进行加载图片时的回调
         */
        void onLoadSomeImgs();

        /**
         * 当假图片加载完毕时执行
         */
        void onFakeImgsLoadFinish();

        void onFinish();
    }

    /**
     * onStart runs on the caller's thread before the task is queued, and the other callbacks run
     * on a pool thread. onDeleteOne is raised only by the report-only path.
     */
    public interface DeleteListener {
        /**
         * 删除开始时的回调
         */
        void onStart();

        /**
         * 删除每一个图片结束后的回调
         *
         * @param picInfo 已删除的图片信息
         */
        void onDeleteOne(CleanPicCacheInfo picInfo);

        /**
         * 删除结束时的回调
         */
        void onDeleteFinish();
    }

    /**
     * Raised on the caller's thread at the end of startScanByService. It receives the cleaner's
     * own lists, which the next call clears.
     */
    public interface ScanListener {
        /*
         * Scan finish
         */
        void onFinish(List<File> noExtFileList, List<File> normalFileList);
    }

    /**
     * The pool is the one given through addThreadPool, or else a fixed pool of 50 built by
     * getThreadPool. dcimPath is lowercased so that isSkippable can compare it with a lowercased
     * path.
     */
    private static PicCacheCleaner instance;

    /**
     * The one cleaner that the picture-cache pages share (their PicCacheManager).
     */
    public static synchronized PicCacheCleaner getInstance() {
        // The first call builds the instance with default Builder settings: debug off and no
        // supplied pool.
        if (instance == null) {
            instance = new Builder().build();
        }
        return instance;
    }

    /**
     * Both wrappers get the same arguments. Which one a file lands in is decided in processFile.
     */
    private PicCacheCleaner(final boolean debugMode, ExecutorService threadPool) {
        this.debugMode = debugMode;
        noExtensionData = new PicFilterDataWrapper(true, debugMode);
        cachePicData = new PicFilterDataWrapper(true, debugMode);
        this.threadPool = threadPool != null ? threadPool : getThreadPool();
        dcimPath = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM).getAbsolutePath().toLowerCase();
    }

    /**
     * 构建器
     */
    public static final class Builder {
        private boolean debug = false;

        private ExecutorService threadPool;

        public Builder() {
        }

        /**
         * 是否开启Debug，若开启，则无删除文件的具体操作
         */
        public Builder debugable(boolean debug) {
            this.debug = debug;
            return this;
        }


        /**
         * Leaving this null makes the constructor fall back to getThreadPool.
         */
        public Builder addThreadPool(ExecutorService threadPool) {
            this.threadPool = threadPool;
            return this;
        }

        public PicCacheCleaner build() {
            return new PicCacheCleaner(debug, threadPool);
        }
    }

    /**
     * @param globalContext      当前上下文
     * @param listener           对UI的响应
     * @param cachedRecordsParam 缓存文件Record
     */
    public void startLoad(Context globalContext,
                          final LoadListener listener, List<PicCacheRecord> cachedRecordsParam) {
        // matchesCachedRecord reads this list during the scan that follows.
        this.cachedRecords = cachedRecordsParam;
        // Only the application context is captured by the pool task.
        final Context appContext = globalContext.getApplicationContext();
        // Cleared before the task is queued, so a cancel from an earlier run does not stop this
        // one at once.
        cancelled = false;
        // Reset here, before the page reads it, so a new scan does not show as the last one's end.
        finished = false;
        // The media query and the walk both run off the caller's thread, and the walk queues its
        // workers on the same pool.
        getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                if (knownPaths != null) {
                    knownPaths.clear();
                }
                // The query result must be in place before startScan runs, because processFile
                // looks up every picture in it.
                knownPaths = queryMediaPaths(appContext);
                startScan(listener);
            }
        });
    }


    /**
     * Runs on the caller's thread and returns only after both walks and the listener call are
     * done.
     */
    public void startScanByService(final Context globalContext,
                                   final ScanListener listener, List<PicCacheRecord> cachedRecordsParam) {
        this.cachedRecords = cachedRecordsParam;
        // Each call reports only its own finds, because the result lists are cleared here. The
        // totals are reset inside scanLocalStorage.
        noExtFiles.clear();
        picFiles.clear();
        scannedPaths.clear();
        // The order matters: scanLocalStorage fills scannedPaths, which the cache walk uses to
        // leave out pictures the media store already lists.
        scanLocalStorage(globalContext);
        scanCachedRecords(globalContext);
        // Without permission the walks found nothing and the totals were not reset, so the stored
        // values stay as they were.
        if (ContextCompat.checkSelfPermission(globalContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            PreferenceHelper.getInstance(globalContext).putLong(
                    PicCacheConstants.PREF_PIC_CACHE_SIZE, totalSize);
            PreferenceHelper.getInstance(globalContext).putInt(PicCacheConstants.PREF_PIC_CACHE_COUNT,
                    totalCount);
        }

        if (listener != null) {
            listener.onFinish(noExtFiles, picFiles);
        }
    }

    /**
     * Returns the file paths of external images in the media store, newest first. The list is
     * empty without read permission or without a cursor, and stays partial if the query throws
     * midway.
     */
    private ArrayList<String> queryMediaPaths(Context context) {
        ArrayList<String> paths = new ArrayList<String>();

        final String[] columns = {MediaStore.Images.Media.DATA};
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            try {
                final Cursor cursor = context.getContentResolver().query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null,
                        null, "date_modified desc");
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            final int pathIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                            do {
                                paths.add(cursor.getString(pathIndex));
                            } while (cursor.moveToNext());
                        }
                    } finally {
                        // The cursor is closed in finally, even when reading a row throws.
                        cursor.close();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return paths;
    }

    /**
     * Processes loose files at the root of external storage on this thread and queues each entry
     * one level down. It then starts maxThreads workers that walk those queued entries in
     * parallel.
     */
    private void startScan(final LoadListener listener) {
        finished = false;
        lastFlushTime.set(System.currentTimeMillis());
        scanStartTime = System.currentTimeMillis();
        finishedWorkers.set(0);
        pendingFiles.clear();
        String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        // These early returns still call onFinish, so the listener gets a completion callback
        // when storage is missing or empty.
        if (TextUtils.isEmpty(sdPath)) {
            finished = true;
            listener.onFinish();
            return;
        }
        File[] files = new File(sdPath).listFiles();
        if (files == null || files.length <= 0) {
            finished = true;
            listener.onFinish();
            return;
        }
        // An exception on one root entry only skips that entry, because the try sits inside the
        // loop.
        for (int i = 0; i < files.length; i++) {
            try {
                File file = files[i];
                if (file.isDirectory()) {
                    File[] fileSubs = file.listFiles();
                    if (fileSubs != null && fileSubs.length > 0) {
                        for (File f : fileSubs) {
                            // Whitelisted children stay out of the queue. A null child is still
                            // queued and is dropped later by the worker's null check.
                            if (f == null || !PicFileUtils.whiteListFile(f.getAbsolutePath())) {
                                pendingFiles.add(f);
                            }
                        }
                    }
                } else {
                    if (!PicFileUtils.whiteListFile(file.getAbsolutePath())) {
                        processFile(file, listener);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        totalFileCount = pendingFiles.size();
        // Every worker runs this same task and pulls from the shared queue until it is empty.
        final Runnable scanner = new Runnable() {
            public void run() {
                if (cancelled) {
                    return;
                }
                // The size check is not locked, so another worker may empty the queue first. In
                // that case pollPendingFile returns null, which the null check absorbs.
                while (pendingFiles.size() > 0) {
                    File pendingFile = pollPendingFile();
                    if (pendingFile != null && pendingFile.exists()) {
                        scanPath(pendingFile, listener);
                    }
                }

                if (cancelled) {
                    return;
                }
                // Only the worker that brings the count to maxThreads finishes the scan. It
                // flushes whatever is still buffered and raises onFinish once; e.g. with four
                // workers, counts 1 to 3 return quietly and the fourth reports.
                if (finishedWorkers.incrementAndGet() == maxThreads) {
                    if (cancelled) {
                        return;
                    }
                    noExtensionData.addBufferDataToRealData();
                    cachePicData.addBufferDataToRealData();
                    long scanEndTime = System.currentTimeMillis();
                    int duration = (int) ((scanEndTime - scanStartTime) / 1000);
                    int foundCount = getAllPicNum();

                    if (cancelled) {
                        return;
                    }
                    finished = true;
                    listener.onFinish();
                }
            }
        };
        // A pool with fewer threads than maxThreads still finishes the scan, because queued
        // workers run once a thread is free.
        for (int passes = 0; passes < maxThreads; passes++) {
            getThreadPool().execute(scanner);
        }
    }

    /**
     * Takes the head of the queue under the instance lock, so no two workers get the same entry.
     * Returns null when the queue is empty.
     */
    private synchronized File pollPendingFile() {
        File retval = null;
        if (pendingFiles.size() > 0) {
            retval = pendingFiles.get(0);
            try {
                pendingFiles.remove(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return retval;
    }

    /**
     * Walks depth-first: files go to processFile, and directories are entered unless whitelisted.
     * Cancellation is checked before each entry.
     */
    private void scanPath(File path, LoadListener listener) {
        if (cancelled) {
            return;
        }
        if (path == null) {
            return;
        }
        // A queued entry can be a plain file as well as a directory.
        if (path.isFile()) {
            processFile(path, listener);
            return;
        }
        File[] files = path.listFiles();
        if (files == null || files.length <= 0) {
            return;
        }
        for (File file : files) {
            if (cancelled) {
                return;
            }
            if (file == null) {
                continue;
            }
            if (file.isDirectory()) {
                if (!PicFileUtils.whiteListFile(file.getAbsolutePath())) {
                    scanPath(file, listener);
                }
                continue;
            }
            processFile(file, listener);
        }
    }

    /**
     * Sorts one file into a buffer, then flushes the buffers to the page if the interval has
     * passed.
     */
    private void processFile(File file, LoadListener listener) {
        CleanPicCacheInfo picCacheInfo;
        // A file with a picture name counts only if the media store lacks it and its path falls
        // under a cache record.
        if (PicFileUtils.isPicFile(file.getAbsolutePath())) {
            // Skip images already indexed by the media store
            if (knownPaths.contains(file.getAbsolutePath())) {
                return;
            }
            boolean isPicCache = matchesCachedRecord(file);
            if (isPicCache) {
                picCacheInfo = createInfo(file);
                picCacheInfo.setChecked(true);
                if (cancelled) {
                    return;
                }
                cachePicData.addNewBufferPicCacheData(picCacheInfo);
            }
        } else if (PicFileUtils.isNoExtentFile(file.getName())
                && PicFileUtils.isPicFileByFileHeader(file.getAbsolutePath())) {
            // No known extension, so the file header decides whether it is a picture
            picCacheInfo = createInfo(file);
            picCacheInfo.setChecked(true);
            if (cancelled) {
                return;
            }
            noExtensionData.addNewBufferPicCacheData(picCacheInfo);
        }

        // The flush check runs after every file, found or not, so results reach the page at steady
        // intervals while the walk goes on.
        synchronized (lastFlushTime) {
            if (System.currentTimeMillis() - lastFlushTime.get() > flushIntervalMs) {
                if (cancelled) {
                    return;
                }
                noExtensionData.addBufferDataToRealData();
                cachePicData.addBufferDataToRealData();
                listener.onLoadSomeImgs();
                // E.g. once the cache list holds 5 entries, more than maxThreads' 4, flushes slow
                // to every 2 s for the rest of this instance's life.
                if (noExtensionData.getPicList().size() > maxThreads
                        || cachePicData.getPicList().size() > maxThreads) {
                    flushIntervalMs = 2000;
                }
                // The time is taken after the listener returns, so a slow onLoadSomeImgs does not
                // trigger a second flush right away.
                lastFlushTime.set(System.currentTimeMillis());
            }
        }
    }

    /**
     * Without read permission, the method returns before the totals are reset.
     * scannedPaths keeps the MediaStore paths for the cache walk that follows.
     */
    private void scanLocalStorage(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        totalSize = 0;
        totalCount = 0;
        try {
            String[] columns = {MediaStore.Images.Media.DATA};
            Cursor cursor = context.getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                    "date_modified desc");
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        int pathIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        do {
                            scannedPaths.add(cursor.getString(pathIndex));
                        } while (cursor.moveToNext());
                    }
                } finally {
                    cursor.close();
                }
            }

            // The whole of external storage is walked with isCache false, so only extensionless
            // pictures are gathered here.
            String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            if (!TextUtils.isEmpty(sdPath)) {
                File rootFile = new File(sdPath);
                if (rootFile.exists()) {
                    collectFiles(rootFile, false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks each record path that exists, with isCache true. A null record is skipped, but an
     * exception ends the walk for the remaining records.
     */
    private void scanCachedRecords(Context context) {
        if (cachedRecords == null || cachedRecords.size() <= 0) {
            return;
        }
        synchronized (cachedRecords) {
            try {
                for (PicCacheRecord record : cachedRecords) {
                    if (record == null) {
                        continue;
                    }
                    File currentFile = new File(record.getFilePath());
                    if (currentFile.exists()) {
                        collectFiles(currentFile, true);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Case-insensitive substring test, e.g. a record path /sdcard/App/Cache matches
     * /sdcard/app/cache/x/1.jpg. A path that contains the record text anywhere else also matches.
     */
    private boolean matchesCachedRecord(File file) {
        if (file == null) {
            return false;
        }
        if (cachedRecords != null && cachedRecords.size() > 0) {
            synchronized (cachedRecords) {
                try {
                    for (PicCacheRecord record : cachedRecords) {
                        if (cachedRecords != null
                                && file.getAbsolutePath().toLowerCase()
                                .contains(record.getFilePath().toLowerCase())) {
                            return true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Recursive walk that adds each match to picFiles (isCache true) or to noExtFiles (isCache
     * false), and adds it to the byte and file totals. Whitelisted directories are not entered.
     */
    private void collectFiles(File path, boolean isCache) {
        if (path == null) {
            return;
        }
        File[] files = path.listFiles();
        if (files == null || files.length <= 0) {
            return;
        }
        for (File file : files) {
            if (file == null) {
                continue;
            }
            if (file.isDirectory()) {
                if (!PicFileUtils.whiteListFile(file.getAbsolutePath())) {
                    collectFiles(file, isCache);
                }
            } else if (isCache) {
                // In the cache walk, a picture counts only when the media store lacks it and
                // isCollectPicFile accepts it.
                if (PicFileUtils.isPicFile(file.getAbsolutePath())) {
                    // Ignore files that already appear in gallery
                    if (scannedPaths.contains(file.getAbsolutePath())) {
                        return;
                    }
                    if (PicFileUtils.isCollectPicFile(file)) {
                        totalSize += (int) file.length();
                        totalCount += 1;
                        picFiles.add(file);
                    }
                }
            } else if (PicFileUtils.isNoExtentFile(file.getName())) {
                // No known extension, so the file header decides whether it is a picture
                if (!PicFileUtils.isPicFileByFileHeader(file.getAbsolutePath())) {
                    continue;
                }
                totalSize += (int) file.length();
                totalCount += 1;
                noExtFiles.add(file);
            }
        }
    }

    /**
     * Deletes each checked entry in pendingInfos that isSkippable allows. It then empties
     * pendingInfos and stores what the wrappers still hold as the new totals.
     */
    private void deleteCheckedAsync(final Context context, DeleteListener deleteListener) {
        final Context appContext = context.getApplicationContext();
        getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                if (pendingInfos.size() > 0) {
                    for (int i = 0; i < pendingInfos.size(); i++) {
                        CleanPicCacheInfo picInfo = pendingInfos.get(i);
                        if (picInfo != null && picInfo.isChecked()) {
                            if (!isSkippable(picInfo.getFilePath())) {
                                deleteFile(picInfo);
                            }
                        }
                    }
                }

                // Emptied here, so the next collectSelected starts from an empty list.
                pendingInfos.clear();

                PreferenceHelper.getInstance(appContext).putLong(
                        PicCacheConstants.PREF_PIC_CACHE_SIZE, getAllTotalSize());
                PreferenceHelper.getInstance(appContext).putInt(PicCacheConstants.PREF_PIC_CACHE_COUNT, getAllPicNum());
                // The clean time is recorded only when the wrappers hold no entries at all.
                if (getAllPicNum() == 0) {
                    PreferenceHelper.getInstance(appContext).putLong(
                            PicCacheConstants.PREF_CLEANED_PIC_CACHE_LAST_TIME,
                            System.currentTimeMillis());
                }

                deleteListener.onDeleteFinish();
            }
        });
    }

    /***
     * 不做实际删除操作，只告知结果
     */
    private void deleteCheckedFakeAsync(final Context context, DeleteListener deleteListener) {
        final Context appContext = context.getApplicationContext();
        getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                if (pendingInfos.size() > 0) {
                    for (int i = 0; i < pendingInfos.size(); i++) {
                        CleanPicCacheInfo picInfo = pendingInfos.get(i);
                        if (picInfo != null && picInfo.isChecked()) {
                            if (!isSkippable(picInfo.getFilePath())) {
                                // Reports each entry that would be deleted, while the file stays
                                // on disk.
                                deleteListener.onDeleteOne(picInfo);
                            }
                        }
                    }
                }

                PreferenceHelper.getInstance(appContext).putLong(PicCacheConstants.PREF_PIC_CACHE_SIZE, getAllTotalSize());
                PreferenceHelper.getInstance(appContext).putInt(PicCacheConstants.PREF_PIC_CACHE_COUNT, getAllPicNum());
                if (getAllPicNum() == 0) {
                    PreferenceHelper.getInstance(appContext).putLong(
                            PicCacheConstants.PREF_CLEANED_PIC_CACHE_LAST_TIME,
                            System.currentTimeMillis());
                }
                deleteListener.onDeleteFinish();
                // Cleared after onDeleteFinish, whereas the deleting path clears it before.
                pendingInfos.clear();
            }
        });
    }

    /**
     * Keeps a file when it is whitelisted, known to the media store or under DCIM. When knownPaths
     * is empty every path is kept, e.g. after an empty media query no file is deleted or reported.
     */
    private boolean isSkippable(String filePath) {
        if (PicFileUtils.whiteListFile(filePath)
                || knownPaths.size() == 0
                || knownPaths.contains(filePath)
                || filePath.toLowerCase().contains(dcimPath)) {
            return true;
        }
        return false;
    }

    /**
     * Copies path, size, name and last-modified time, as both a Date and millis, into a new info.
     * Setting the checked state is left to the caller.
     */
    private CleanPicCacheInfo createInfo(File file) {
        CleanPicCacheInfo toastInfo = new CleanPicCacheInfo();
        toastInfo.setFilePath(file.getAbsolutePath());
        toastInfo.setSize(file.length());
        toastInfo.setDate(new Date(file.lastModified()));
        toastInfo.setTime(file.lastModified());
        toastInfo.setFileName(file.getName());
        return toastInfo;
    }

    private void deleteFile(CleanPicCacheInfo file) {
        File fileDir = new File(file.getFilePath());
        if (fileDir.exists()) {
            if (!debugMode) {
                fileDir.delete();
            }
        }
    }

    /**
     * The flag is set first, so workers exit at their next check. The pool is then interrupted and
     * dropped, and partial results are cleared only if no scan has finished.
     */
    public void cancel() {
        synchronized (this) {
            cancelled = true;
            if (threadPool != null) {
                try {
                    threadPool.shutdownNow();
                    threadPool = null;
                } catch (Throwable t) {
                    t.printStackTrace();
                }

            }
            if (!finished) {
                clearAllData();
            }
            finishedWorkers.set(0);
        }
    }

    //=========================================对外的接口函数=======================================

    /**
     * 清空所有数据
     */
    public void clearAllData() {
        noExtensionData.clearData();
        cachePicData.clearData();
    }

    /**
     * 全选或取消全选所有的无后缀图片
     *
     * @param isCheck true表示全选中
     */
    public void checkNoExtensionDatas(boolean isCheck) {
        noExtensionData.checkAllDatas(isCheck);
    }

    /**
     * 全选或取消全选所有的缓存图片
     *
     * @param isCheck true表示全选中
     */
    public void checkCachePicDatas(boolean isCheck) {
        cachePicData.checkAllDatas(isCheck);
    }

    /**
     * 删除已选中的文件
     */
    public void deleteCheckedFile(Context context, DeleteListener listener) {
        // pendingInfos is filled on this thread before the pool task reads it.
        collectSelected();
        listener.onStart();
        deleteCheckedAsync(context, listener);
    }

    public void deleteCheckedFileFake(Context context, DeleteListener listener) {
        collectSelected();
        listener.onStart();
        deleteCheckedFakeAsync(context, listener);
    }

    /**
     * 获取所有的图片数量
     */
    public int getAllPicNum() {
        return noExtensionData.getPicList().size() + cachePicData.getPicList().size();
    }

    /**
     * 获取所有的图片总大小
     */
    public long getAllTotalSize() {
        return noExtensionData.getTotalSize() + cachePicData.getTotalSize();
    }

    /**
     * 获取所有已经选择的图片的数量
     */
    public int getAllPicSelectedNum() {
        return noExtensionData.getSelectedNum() + cachePicData.getSelectedNum();
    }

    /**
     * 获取所有选择的图片的大小
     */
    public long getAllPicSelectedSize() {
        return noExtensionData.getSelectedSize() + cachePicData.getSelectedSize();
    }

    /**
     * 获取已经选择的缓存图片数量
     */
    public int getCachePicDataSelectedNum() {
        return cachePicData.getSelectedNum();
    }

    /**
     * 获取已经选择的无后缀图片数量
     */
    public int getNoExtensionDataSeletedNum() {
        return noExtensionData.getSelectedNum();
    }

    public List<CleanPicCacheInfo> getCachePicData() {
        return cachePicData.getPicList();
    }

    public List<CleanPicCacheInfo> getNoExtensionData() {
        return noExtensionData.getPicList();
    }

    public PicFilterDataWrapper getCachePicDataWrapper() {
        return cachePicData;
    }

    public PicFilterDataWrapper getNoExtensionDataWrapper() {
        return noExtensionData;
    }


    /**
     * 将UI层选择的待删除的项目，保存
     */
    private void collectSelected() {
        // 把选中的收集起来
        pendingInfos.addAll(noExtensionData.removeSelectedPicCacheList(1));
        // Entries from both wrappers are appended to whatever pendingInfos still holds.
        pendingInfos.addAll(cachePicData.removeSelectedPicCacheList(2));
    }

    /**
     * Creates a pool lazily, including again after cancel has shut the old one down and set the
     * field to null.
     */
    public ExecutorService getThreadPool() {
        if (threadPool == null) {
            threadPool = Executors.newFixedThreadPool(50);
        }
        return threadPool;
    }

    /**
     * True only after a scan raised onFinish; startLoad sets it back to false.
     */
    public boolean isFinish() {
        return finished;
    }
}
