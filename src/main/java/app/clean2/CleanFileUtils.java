/*
 * Static helpers for a cleaning app: they tally file counts and sizes into a GarbageItem, delete
 * files and folders, copy files, set up databases copied from assets, and back a few UI helpers
 * for icons, dates and market links. Deletion has two paths. One uses java.io.File and the other
 * uses ScopedFile, and deleteAllForAndroid11 picks between them with AndroidRChecker. Each
 * successful deletion of a non-empty regular file adds its size to two running totals in
 * PreferenceStore2. Scanning can run recursively on the caller's thread, or level by level on a
 * thread pool that updates one GarbageItem shared under its monitor. The xUtils database helpers
 * all use the folder named by the parent of getFilesDir plus "/databases". Book database setup
 * copies the asset on first use, reads its version rows into a key stored in PreferenceStore, and
 * on a null read deletes the file and retries once.
 */
package app.clean2;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.health.aimanager.App;
import com.health.aimanager.assist.clear.bean.GarbageItem;
import com.health.aimanager.iletter.R;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import app.norvetix.FileInfo;

import app.garbage.AgreementChecker;

import app.book.db.BookVerCodeEntry;

import compat.Android11Checker;
import compat.AndroidRChecker;
import compat.ScopedFile;

import config.AppConfig;

import org.xutils.x;
import org.xutils.DbManager;

import lunar.LunarCalendar;

import app.clean2.TaskExecutor;

import toast.ToastUtil;

import org.xutils.ex.DbException;

/**
 * Holds only static members and nested types, so no state lives in instances; shared state is kept
 * in PreferenceStore, PreferenceStore2 and the databases.
 */
public class CleanFileUtils {

    public static final int DEFAULT_MODE = 1;

    /**
     * 递归删除文件或文件夹
     */
    public static boolean deleteRecursive(File file) {
        // For a directory, the listing is taken once. Its children are deleted, then the directory
        // itself. A null listing throws inside the try and comes back as false. Otherwise true
        // means no exception was thrown, not that anything was deleted.
        try {
            // isDirectory is false for a path that does not exist, so a missing path takes the
            // file branch, where length() gives 0 and delete() gives false, and no totals change.
            if (file.isDirectory()) {
                //如果二级等有目录，继续
                File[] files = file.listFiles();
                // Each child goes back through this method and its boolean result is ignored, so
                // one failure does not stop its siblings. File.delete cannot remove a non-empty
                // directory, so the parent delete below fails if any child survived.
                for (int i = 0; i < files.length; ++i) {
                    deleteRecursive(files[i]);
                }
                //子文件删完后删除目录本身
                boolean whethersuccess=file.delete();
                new StringBuilder().append("删除文件目录：").append(file.getAbsolutePath().toString())
                        .append(",deleted==").append(whethersuccess);
            } else {

                // The size is read before the delete because length() of a removed path returns 0.
                // Only regular files add to the totals; directories never do.
                long size = file.length();
                boolean whethersuccess=file.delete();
                if(whethersuccess){
                    new StringBuilder().append("单个文件大小==").append(size).append("，【file成功】删除文件：")
                            .append(file.getAbsolutePath().toString()).append(",deleted==").append(whethersuccess);
                    // Zero-length files leave the stored totals alone. Example: deleting a
                    // 4096-byte file while one_clear_rubber_all holds 10000 stores 14096, and
                    // all_clear_rubber_all grows by the same 4096.
                    if(size>0){
                        //今日删除总大小加size
                        long one_clear_rubber_all= PreferenceStore2.getInstance().getLong("one_clear_rubber_all",0);
                        one_clear_rubber_all+=size;
                        PreferenceStore2.getInstance().setLong("one_clear_rubber_all", one_clear_rubber_all);

                        //累积删除总 累加
                        long all_clear_rubber_all= PreferenceStore2.getInstance().getLong("all_clear_rubber_all",0);
                        all_clear_rubber_all+=size;
                        PreferenceStore2.getInstance().setLong("all_clear_rubber_all", all_clear_rubber_all);
                        new StringBuilder().append("android 11 以下今日删除==").append(one_clear_rubber_all)
                                .append(",-->>累积删除总大小==").append(all_clear_rubber_all);
                    }
                }else{
                    new StringBuilder().append("【file失败】删除文件：").append(file.getAbsolutePath().toString())
                            .append(",deleted==").append(whethersuccess);
                }
            }
            // Recursion passes through this line on every call, so a gc request is made once per
            // visited entry, not once per tree.
            System.gc();
        } catch (Exception e) {
            new StringBuilder().append("android11以下 删除报错！！！: ").append(e.toString()).append(",file==")
                    .append(file);
            return false;
        }

        return true;
    }



    /**
     * 递归删除文件或文件夹（android 11 及以上）
     */
    public static boolean deleteRecursiveAndroid11(ScopedFile file) {
        // Mirrors deleteRecursive for ScopedFile with one difference in the directory branch. When
        // listFiles returns children, they are deleted and the directory itself stays. Only a null
        // listing leads to delete() on the directory.
        try {
            //如果是目录
            if (file.isDirectory()) {
                // Unlike File.listFiles, listing a ScopedFile needs a Context, taken from
                // AppContextHolder.
                ScopedFile[] files = file.listFiles(AppContextHolder.getContext());
                if(files!=null){
                    for (int i = 0; i < files.length; ++i) {
                        new StringBuilder().append("删除过程遍历文件>>>>>> ").append(files[i].toString());
                        deleteRecursiveAndroid11(files[i]);
                    }
                }else{
                        new StringBuilder().append("删除文件>>>>>> files==").append(files);
                        boolean whethersuccess=file.delete();
                        if(whethersuccess){
                            new StringBuilder().append("删除文件目录[成功]：").append(file.getAbsolutePath().toString())
                                    .append("------->>>").append(whethersuccess);
                        }else{
                            new StringBuilder().append("删除文件目录[失败！！！]：")
                                    .append(file.getAbsolutePath().toString()).append("------->>>")
                                    .append(whethersuccess);
                        }
                }
            } else {

                //如果是文件，去除
                Long size = file.length();
                // Same accounting as deleteRecursive: the size is captured before deletion, and
                // only a successful delete of a non-empty file raises both stored totals.
                boolean whethersuccess=file.delete();
                if(whethersuccess){
                    new StringBuilder().append("单个文件大小==").append(size).append("，[file成功]删除文件：")
                            .append(file.getAbsolutePath().toString()).append("------->>>").append(whethersuccess);

                    if(size>0){
                        //今日删除总大小加size
                        long one_clear_rubber_all= PreferenceStore2.getInstance().getLong("one_clear_rubber_all",0);
                        one_clear_rubber_all+=size;
                        PreferenceStore2.getInstance().setLong("one_clear_rubber_all", one_clear_rubber_all);

                        //累积删除总 累加
                        long all_clear_rubber_all= PreferenceStore2.getInstance().getLong("all_clear_rubber_all",0);
                        all_clear_rubber_all+=size;
                        PreferenceStore2.getInstance().setLong("all_clear_rubber_all", all_clear_rubber_all);
                        new StringBuilder().append("android 11 ,android 12 今日删除==").append(one_clear_rubber_all)
                                .append(",-->>累积删除==").append(all_clear_rubber_all);
                    }
                }else{
                    new StringBuilder().append("[file失败]删除文件：").append(file.getAbsolutePath().toString())
                            .append("------->>>").append(whethersuccess);
                }
            }
            System.gc();
        } catch (Exception e) {
            new StringBuilder().append("删除报错:----->>>> ").append(e.toString()).append(",------->>>>>file=")
                    .append(file);
            // Any exception from a ScopedFile call becomes false. true only means nothing threw;
            // it does not mean the path is gone.
            return false;
        }

        return true;
    }


    /**
     * 深度遍历某个文件夹
     */
    public static void innerListFiles(GarbageItem sub, File root, boolean addDir) {

        // Depth-first walk that adds into the caller's item without resetting it, so repeated
        // calls on one GarbageItem accumulate. A null listing (root is a file, missing or
        // unreadable) ends that branch silently.
        File[] files = root.listFiles();
        if (files == null) {
            return;
        }

        for (File f : files) {

            if (f.isDirectory()) {

                // With addDir, each directory counts as one entry and adds its own File.length(),
                // which the file system defines and which is not the size of its contents.
                // Example: a root holding folder d with files of 10 and 20 bytes gives count 3 and
                // size 30 plus length(d) with addDir, and count 2, size 30 without.
                if (addDir) {
                    sub.setFilesCount(sub.getFilesCount() + 1);
                    sub.setGarbageSize(sub.getGarbageSize() + f.length());
                }
                // Recursion depth follows the nesting depth of the tree.
                innerListFiles(sub, f, addDir);
            } else {
                sub.setFilesCount(sub.getFilesCount() + 1);
                sub.setGarbageSize(sub.getGarbageSize() + f.length());
            }
        }
    }

    /**
     * 深度遍历某个文件夹（android 11 及以上）
     */
    public static void innerListFiles11(GarbageItem sub, ScopedFile root, boolean addDir) {

        // Same walk as innerListFiles over ScopedFile, listing through the application context and
        // with the same addDir rule.
        ScopedFile[] files = root.listFiles(AppContextHolder.getContext());
        new StringBuilder().append("found==").append(files);
        if (files == null) {
            return;
        }

        for (ScopedFile f : files) {

            if (f.isDirectory()) {

                if (addDir) {
                    sub.setFilesCount(sub.getFilesCount() + 1);
                    sub.setGarbageSize(sub.getGarbageSize() + f.length());
                }
                innerListFiles11(sub, f, addDir);
            } else {
                sub.setFilesCount(sub.getFilesCount() + 1);
                sub.setGarbageSize(sub.getGarbageSize() + f.length());
            }
        }
    }

    /**
     * 用线程池逐层遍历某个文件夹
     */
    public static void innerListFilesService(GarbageItem garbageItem, File root, boolean addDir) {

        // Breadth-first scan. Each round submits one task per pending directory, waits for all of
        // them, then gathers their subdirectories as the next round. The loop ends when a round
        // returns no subdirectories.
        long startTime = System.currentTimeMillis();
        // The thread count comes from AppConfig.CORE_POOL_SIZE. A new pool is created for each
        // call and shut down before returning, so the caller blocks until the whole tree is
        // scanned.
        int poolSize = AppConfig.CORE_POOL_SIZE;
        new StringBuilder().append("Cpu==").append(poolSize).append(",start==").append(startTime);
        // 创建包含 指定线程数的 线程池
        ExecutorService executorService = Executors.newFixedThreadPool(poolSize);
        // 定义一个保存目录的变量
        List<File> directories = new ArrayList<File>();
        // 先把外部传递的目录放入到 directories中
        directories.add(root);

        // 对directories中所有的目录进行循环扫描
        while (!directories.isEmpty()) {
            // 把需要扫面的所有目录都保存到Future列表中，以便获取扫描结果
            List<Future<ScanResult>> futures = new ArrayList<Future<ScanResult>>();
            // Every task writes into the same garbageItem. scanOneLevel locks on that item, so the
            // counts from parallel tasks add up without losing updates.
            for (final File directory : directories) {
                // 把需要扫描的任务提交到 线程池中
                futures.add(executorService.submit(new Callable<ScanResult>() {
                    @Override
                    public ScanResult call() throws Exception {
                        return scanFolder(directory, garbageItem, addDir);
                    }
                }));
            }

            // Clearing is safe because every directory of this round has already been submitted;
            // the list is refilled from the results just below.
            directories.clear();
            // 获取每一个任务的 扫描结果
            for (Future<ScanResult> future : futures) {
                try {
                    // 获取扫描结果对象
                    ScanResult result = future.get();
                    // When a task throws, its exception is printed and its subdirectories never
                    // reach the next round, so that branch is not scanned further.
                    if (result != null) {
                        // 把子目录放到 下一轮 扫描队列中
                        directories.addAll(result.files);
                    }
                } catch (InterruptedException | ExecutionException e) {
                    e.printStackTrace();
                }
            }
        }
        executorService.shutdown();
    }

    /**
     * 单层扫描结果：本层文件总大小与待扫描的子目录
     */
    public static class ScanResult {
        /**
         * Sum of the lengths of regular files lying directly in one folder; subfolders are not
         * included.
         */
        public final long totalSize;
        /**
         * Subdirectories found in that folder, wrapped read-only; innerListFilesService copies
         * them into its next round.
         */
        public final List<File> files;

        public ScanResult(long totalSize, List<File> files) {
            this.totalSize = totalSize;
            // unmodifiableList wraps the given list and does not copy it. scanOneLevel passes a
            // fresh LinkedList and keeps no other reference to it.
            this.files = Collections.unmodifiableList(files);
        }
    }

    /**
     * Delegates to scanOneLevel. No recursion happens here; the caller decides how deep to go.
     */
    public static ScanResult scanFolder(File folder, GarbageItem subGarbageInfo, boolean b) {

        //一层一层扫描，不进行递归
        return  scanOneLevel(folder, subGarbageInfo, b);

    }


    /**
     * 扫描文件夹的一层，子目录留待下一轮扫描
     */
    public static ScanResult scanOneLevel(File folder, GarbageItem subGarbageInfo, boolean b) {
        // Looks only at direct children. Example: a folder with files of 100 and 50 bytes and one
        // subfolder s returns totalSize 150 and files [s], and the item gains 2 entries, or 3 when
        // b is true.
        long totalSize = 0;
        List<File> files = new LinkedList<File>();
        if (folder.isDirectory()) {
            File[] listFiles = folder.listFiles();
            if (listFiles != null) {
                for (File file : listFiles) {
                    // Anything that is not a regular file is queued as a folder. A queued path
                    // that turns out not to be a directory yields an empty result next round.
                    if (file.isFile()) {
                        totalSize += file.length();
                        //记录文件数量（线程池的各个线程共用同一个条目）
                        synchronized (subGarbageInfo) {
                            subGarbageInfo.setFilesCount(subGarbageInfo.getFilesCount() + 1);
                            subGarbageInfo.setGarbageSize(subGarbageInfo.getGarbageSize() + file.length());
                        }
                    } else {

                        if (b) {
                            synchronized (subGarbageInfo) {
                                subGarbageInfo.setFilesCount(subGarbageInfo.getFilesCount() + 1);
                                subGarbageInfo.setGarbageSize(subGarbageInfo.getGarbageSize() + file.length());
                            }
                        }
                        //如果是文件夹，继续待扫描
                        files.add(file);
                    }
                    FileUtils.isFilesnull(file);
                }
            }
        }
        return  new ScanResult(totalSize, files);
    }


    /**
     * Moves each listed file into destination under its own name plus the .cmrec suffix. A null or
     * empty argument list does nothing.
     */
    public static void backupFilesToPath(String destination, String... files) {
        if (files == null || files.length == 0) {
            return;
        }

        //不存在备份文件夹，进行创建
        if (!new File(destination).exists()) {
            // The mkdirs result is not checked. If the folder cannot be made, each copyFile fails
            // and every source stays where it is.
            new File(destination).mkdirs();
        }
        //文件备份
        for (String path : files) {
            File file = new File(path);
            String dirPath = file.getName();
            // Only the file name is kept. Example: /a/x.log becomes destination/x.log.cmrec. Two
            // sources with the same name from different folders map to one target, and the later
            // copy overwrites the earlier.
            String destinationFilePath = destination + File.separator + dirPath + ".cmrec";
            // The source is deleted only when the copy succeeded.
            if (copyFile(file, new File(destinationFilePath))) {
                file.delete();
            }
        }
    }

    /**
     * 递归清除文件夹里面的文件
     */
    public static void cleanDirectory(File directory) throws IOException {
        // A missing path or a plain file returns quietly. Only an unlistable directory throws
        // IOException.
        if (!directory.exists()) {
            return;
        }

        if (!directory.isDirectory()) {
            return;
        }

        // Every child goes through forceDelete, which adds to the deletion totals and falls back
        // to SdCardFileDeleter for paths containing sdcard1.
        File[] files = directory.listFiles();
        if (files == null) { // null if security restricted
            throw new IOException("Failed to list contents of " + directory);
        }

        for (File file : files) {
            forceDelete(file);
        }

        // The directory itself is removed last. File.delete fails if any child survived, and that
        // result is not checked.
        directory.delete();
    }

    /**
     * 清除文件夹里面的内容，deleteSelf 为 true 时同时删除文件夹本身
     */
    public static void deleDirectory(File directory, boolean deleteSelf) throws IOException {
        // Same guards as cleanDirectory: a missing path or a plain file returns, and an unlistable
        // directory throws.
        if (!directory.exists()) {
            return;
        }

        if (!directory.isDirectory()) {
            return;
        }

        File[] files = directory.listFiles();
        if (files == null) {
            throw new IOException("Failed to list contents of " + directory);
        }

        // Subdirectories go through cleanDirectory, which also removes them. Plain files get a
        // single File.delete, with neither the SD-card fallback nor the size accounting.
        for (File file : files) {
            if (file.isDirectory()) {
                cleanDirectory(file);
            } else {
                file.delete();
            }
        }

        // With deleteSelf false, the emptied directory stays in place.
        if (deleteSelf) {
            directory.delete();
        }
    }


    /**
     * Reads the whole file into memory. Returns null when opening or reading throws IOException,
     * for example for a missing path.
     */
    public static byte[] getBytes(String filePath) {
        byte[] buffer = null;
        try {
            File file = new File(filePath);
            FileInputStream fis = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream(1000);
            // Reads in 1000-byte chunks. The ByteArrayOutputStream grows as needed, so its initial
            // capacity of 1000 only affects reallocation, not the result size.
            byte[] b = new byte[1000];
            int n;
            while ((n = fis.read(b)) != -1) {
                bos.write(b, 0, n);
            }
            fis.close();
            bos.close();
            // toByteArray still works after close, because closing a ByteArrayOutputStream has no
            // effect.
            buffer = bos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return buffer;
    }

    /**
     * Writes bfile to filePath/fileName, creating the folder and replacing any existing file.
     * Errors are printed and not thrown, so the caller cannot tell success from failure.
     */
    public static void saveFile(byte[] bfile, String filePath, String fileName) {
        BufferedOutputStream bos = null;
        FileOutputStream fos = null;
        File file = null;
        try {
            File dir = new File(filePath);
            if (!dir.exists()) {//判断文件目录是否存在
                dir.mkdirs();
            }
            file = new File(filePath, fileName);
            if (file.exists()) {
                file.delete();
            }
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            bos.write(bfile);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing bos flushes the buffered bytes and closes fos beneath it. The later
            // fos.close() is then a harmless second close.
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * Wraps innerListFiles around a new GarbageItem, so each call starts from a fresh item rather
     * than adding to a shared one.
     */
    public static GarbageItem listFiles(File root, boolean b) {


        GarbageItem sub = new GarbageItem();
        innerListFiles(sub, root, b);
        return sub;
    }

    /**
     * Same behavior as listFiles.
     */
    public static GarbageItem listFiles1(File root, boolean b) {
        GarbageItem item = new GarbageItem();
        innerListFiles(item, root, b);
        return item;
    }

    /**
     * ScopedFile counterpart of listFiles, walking through innerListFiles11.
     */
    public static GarbageItem listFiles11(ScopedFile root, boolean b) {
        GarbageItem item = new GarbageItem();
        innerListFiles11(item, root, b);
        return item;
    }

    /**
     * Uses the thread-pool level scan and returns only after every level has been scanned.
     */
    public static GarbageItem listFilesService(File root, boolean b) {
        GarbageItem item = new GarbageItem();
        innerListFilesService(item, root, b);
        return item;
    }

    /**
     * 统计文件数量（递归子目录）
     */
    public static int getFilesCount(File file) {
        // Counts regular files under file; directories count only through their contents. A null,
        // missing, unlistable or empty path gives 0. Example: a folder with a.txt and sub/ holding
        // b and c returns 3.
        int count = 0;
        if (file != null) {
            if (file.isFile()) {
                count = 1;
            } else {
                File[] files = file.listFiles();
                if (files != null && files.length > 0) {
                    int total = 0;
                    for (File child : files) {
                        if (child.isDirectory()) {
                            total += getFilesCount(child);
                        } else {
                            total++;
                        }
                    }
                    count = total;
                }
            }
        }
        return count;
    }

    /**
     * 读取 assets 中的文本文件
     */
    public static String getJson(Context context, String fileName) {
        // readLine strips line endings and lines are joined with no separator, so the text loses
        // its line breaks. On IOException the part read so far is returned, or an empty string if
        // nothing was read.
        StringBuilder builder = new StringBuilder();
        try {
            AssetManager assets = context.getAssets();
            BufferedReader reader = new BufferedReader(new InputStreamReader(assets.open(fileName)));
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    public static Map<String, String> readAppedDb() {


        // Builds a map from stored package names to app names, each passed through
        // PreferenceStore2.getHttpTempoolooloo.
        Map<String, String> smartname = new HashMap<>();
        //记录开始时间
        long start = System.currentTimeMillis();
        // This folder path is shared by every xUtils database helper here that sets setDbDir.
        File directory = new File(App.getInstance().getFilesDir().getParent() + "/databases");
        new StringBuilder().append("directory.exists()==").append(directory.exists())
                .append(",App.getInstance().getFilesDir().getParent()==")
                .append(App.getInstance().getFilesDir().getParent());
        try {
            // Opens the same database that creatAppedDb fills. Name, version and folder must match
            // that method for both to reach the same table.
            DbManager db = x.getDb(new DbManager.DaoConfig().setDbName("0o0oo0.db").setDbVersion(1).setDbDir(directory));
            List<InstalledApp> applist = db.findAll(InstalledApp.class);
            // An empty or missing table returns null. A DbException returns the possibly empty
            // map, so callers must handle both null and an empty map.
            if (applist != null && applist.size() > 0) {
                new StringBuilder().append("applist.size()==").append(applist.size());
                for (InstalledApp app : applist) {
                    smartname.put(PreferenceStore2.getHttpTempoolooloo(app.getPackageName()),
                            PreferenceStore2.getHttpTempoolooloo(app.getAppName()));
                }
            } else {
                return null;
            }
        } catch (DbException e) {
            Log.e("cleanerapk", "creatAllDb read DbException==" + e.toString());
        }
        // The time in seconds is floored at 0.01, so a run under one millisecond never reports 0.
        double costTime = (System.currentTimeMillis()-start)/1000.0;
        if (costTime <= 0) {
            costTime = 0.01;
        }
        new StringBuilder().append("瞅瞅 readAppedDb()-->>完成，共耗时 ").append(String.format("%.2f", costTime))
                .append(" 秒");


        return smartname;
    }

    /**
     * Looks up one app name: it queries column OO00O with
     * PreferenceStore2.setHttpTempoolooloo(pkgname_in) and passes the stored name through
     * getHttpTempoolooloo.
     */
    public static String selectOneAppedDb(String pkgname_in) {
        System.currentTimeMillis();
        //查询不到列表时返回传入的包名
        String appNameResut = pkgname_in;
        File directory = new File(App.getInstance().getFilesDir().getParent() + "/databases");
        try {
            DbManager db = x.getDb(new DbManager.DaoConfig().setDbName("0o0oo0.db").setDbVersion(1).setDbDir(directory));

            List<InstalledApp> all = db.selector(InstalledApp.class)
                    .where("OO00O", "=", PreferenceStore2.setHttpTempoolooloo(pkgname_in))
                    .findAll();



            if (all != null) {
                appNameResut = "";
                if(all.size()>0){
                    // The loop breaks after one pass, so only the first matching row is used.
                    for (InstalledApp app: all){
                        appNameResut = PreferenceStore2.getHttpTempoolooloo(app.getAppName());
                        break;
                    }


                }

            }
            new StringBuilder().append("appname==").append(appNameResut);
        } catch (DbException e) {
            new StringBuilder().append("creatAllDb read DbException==").append(e.toString());
            appNameResut = "";
        }
        System.currentTimeMillis();

        return appNameResut;
    }

    /**
     * 返回已安装的第一个应用市场的包名，没有则返回空字符串
     */
    public static String getMarketAppedDb() {

        //记录开始时间
        long start = System.currentTimeMillis();
        File directory = new File(App.getInstance().getFilesDir().getParent() + "/databases");

        // Candidate market package names. HashSet has no defined order, so when several are
        // installed, which one is returned does not follow the insertion order here.
        Set<String> markets = new HashSet<>();
        markets.add("com.huawei.appmarket");
        markets.add("com.xiaomi.market");
        markets.add("com.heytap.market");
        markets.add("com.bbk.appstore");
        markets.add("com.tencent.android.qqdownloader");
        String marketName = "";
        // For each candidate the database is queried. A null or empty result, or a DbException,
        // moves on to the next one, and the first hit ends the loop. No hit returns an empty
        // string.
        for (String market : markets) {
            try {
                // getDb is called inside the loop, once for each candidate checked.
                DbManager db = x.getDb(new DbManager.DaoConfig().setDbName("0o0oo0.db").setDbVersion(1).setDbDir(directory));
                List<InstalledApp> all = db.selector(InstalledApp.class)
                        .where("OO00O", "=", PreferenceStore2.setHttpTempoolooloo(market))
                        .findAll();
                if (all == null) {
                    continue;
                }
                new StringBuilder().append("all.size()==").append(all.size());
                if (all.size() <= 0) {
                    continue;
                }
            } catch (DbException e) {
                Log.e("cleaner", "creatAllDb read DbException==" + e.toString());
                continue;
            }
            new StringBuilder().append("appname==").append(market);
            marketName = market;
            break;
        }
        double costTime = (System.currentTimeMillis() - start) / 1000.0;
        if (costTime <= 0) {
            costTime = 0.01;
        }
        new StringBuilder().append("瞅瞅 selectOneAppedDb()-->>完成，共耗时 ").append(String.format("%.2f", costTime))
                .append(" 秒");

        return marketName;
    }

    /**
     * Returns null for every input.
     */
    public static String getValuebykey(String jsonstrs_pkgname) {
        return null;
    }


    /**
     * The body is empty, so calling this has no effect.
     */
    public static void creatFirstAppedDb(Boolean doSomeThing, List<PackageInfo> packages) {
    }

    /**
     * 保存app软件包名进数据库
     */
    public static void creatAppedDb(List<PackageInfo> packages) {
        //记录开始时间
        long start = System.currentTimeMillis();
        File directory = new File(App.getInstance().getFilesDir().getParent() + "/databases");
        // mkdir creates only the last level, so the parent of getFilesDir must already exist,
        // which it does for an app's own data folder.
        if (!directory.exists()) {
            directory.mkdir();
        }

        try {
            DbManager db = x.getDb(new DbManager.DaoConfig().setDbName("0o0oo0.db").setDbVersion(1).setDbDir(directory));
            // Every InstalledApp row is deleted before the save, so the table ends up holding only
            // the list just read.
            db.delete(InstalledApp.class);
            List<InstalledApp> garbageList = new ArrayList<>();
            // The list read from readApped replaces the empty ArrayList created on the line above.
            garbageList = readApped(AppContextHolder.getContext(), packages);
            new StringBuilder().append("garbageList.size()==").append(garbageList.size());
            db.save(garbageList);
        } catch (DbException e) {
            new StringBuilder().append("creatAllDb save DbException==").append(e.toString());
        }
        double costTime = (System.currentTimeMillis()-start)/1000.0;
        if (costTime <= 0) {
            costTime = 0.01;
        }
        new StringBuilder().append("瞅瞅 creatAppedDb()-->>完成，共耗时 ").append(String.format("%.2f", costTime))
                .append(" 秒");

    }

    /**
     * 删除某个文件或文件夹
     */
    public static void forceDelete(File file) {
        // First tries deleteRecursive. If the path still exists and contains sdcard1, the delete
        // is retried through SdCardFileDeleter with the tree Uri saved under clean_sd_uri in
        // PreferenceStore.
        if (file.exists()) {
            deleteRecursive(file);
        }


        if (file.exists() && file.getPath().contains("sdcard1")) {
            String fileUri = PreferenceStore.getInstance().getString("clean_sd_uri");
            // Without a saved Uri, the file is left as it is.
            if (!TextUtils.isEmpty(fileUri)) {
                SdCardFileDeleter.deleteFiles(file, Uri.parse(fileUri), App.getInstance());
            }
        }
    }

    public static void forceDeleteForAndroid11(ScopedFile file) {
        // Deletes through deleteRecursiveAndroid11 when the ScopedFile exists. This variant has no
        // SD-card fallback.
        if (file.exists()) {
            deleteRecursiveAndroid11(file);
        }

        file.getAbsolutePath().contains("sdcard1");
    }

    /**
     * Returns null for any input.
     */
    public static List<InstalledApp> readApped(final Context context, List<PackageInfo> packages) {
        return null;
    }


    public static long getTotalMemory() {
        // Parses the first line of /proc/meminfo split on whitespace; field 1 holds kilobytes.
        // Example: "MemTotal: 3825088 kB" gives 3825088 × 1024 = 3916890112 bytes.
        String str1 = "/proc/meminfo";// 系统内存信息文件
        String str2;
        String[] arrayOfString;
        long initial_memory;
        try {
            FileReader localFileReader = new FileReader(str1);
            BufferedReader localBufferedReader = new BufferedReader(localFileReader, 8192);
            str2 = localBufferedReader.readLine();// 读取meminfo第一行，系统总内存大小
            arrayOfString = str2.split("\\s+");
            // The kB value must fit an int. A parse failure, a missing field or a read error all
            // return 0. The multiplication below is done in long.
            initial_memory = Integer.valueOf(arrayOfString[1]).intValue();// 获得系统总内存，单位是KB
            localBufferedReader.close();

        } catch (Exception e) {
            return 0L;
        }
        return initial_memory * 1024L;// KB乘以1024转换为Byte
    }

    public static long getRAM(Context context) {
        // Returns 0 until AgreementChecker reports the user agreement accepted, and in that case
        // ActivityManager is never queried.
        if (!AgreementChecker.isAuthUserAgreement()) {
            return 0l;
        }

        long RAM = 0;

        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager != null) {
                ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
                activityManager.getMemoryInfo(outInfo);
                // totalMem is in bytes. A missing service or any Throwable leaves RAM at 0.
                RAM = outInfo.totalMem;

            }
        } catch (Throwable e) {
            // 获取失败时返回0
        }

        return RAM;
    }


    /**
     * Reports true without doing any work.
     */
    public static boolean copyDatabase(Context context) {
        return true;
    }

    /**
     * Copies the asset database into the databases folder only when the file is absent. An
     * existing file is never replaced, even if it differs from the asset.
     */
    public static boolean copyDatabase(Context context, long packetLength) {

        try {
            File directory = new File(App.getInstance().getFilesDir().getParent() + "/databases");
            if (!directory.exists()) {
                directory.mkdir();
            }
            File databaseFile = new File(directory + "/O0O_O0O0_O0O0O_1170.db");
            if (!databaseFile.exists()) {
                copyInputStreamToFile(App.getInstance().getAssets().open("O0O_O0O0_O0O0O_1170.db"), databaseFile);

            }

        } catch (IOException e) {
            return false;
        }

        return true;
    }

    // 免费阅读的数据库版本号
    private static final int BOOK_DB_VERSION = 1;

    public static boolean copyBookDatabase(Context context) {

        Long time3 = System.currentTimeMillis();

        Long time3_diff = -1L;

        File desFile = null;
        try {
            // Steps: make sure the folder exists, copy the asset on first run, open the copy with
            // xUtils and read its BookVerCodeEntry rows. An IOException during the copy returns
            // false before the database is opened.
            File directory = new File(context.getFilesDir().getParent() + "/databases");
            if (!directory.exists()) {
                directory.mkdir();
            }

            desFile = new File(directory + "/com.health.aimanager.iletter_1210.db");
            if (!desFile.exists()) {
                //首次使用时从assets拷贝数据库
                Long copyStart = System.currentTimeMillis();
                copyInputStreamToFile(context.getApplicationContext().getAssets().open("com.health.aimanager.iletter_1210.db"), desFile);
                time3_diff = System.currentTimeMillis() - copyStart;
                new StringBuilder().append("copyBookDatabase 首次拷Db成功！！！！！！！！！！用时------time3_diff==")
                        .append(time3_diff);
            }

            new StringBuilder().append("file==").append(desFile.getAbsolutePath()).append(",file.length()==")
                    .append(desFile.length());

        } catch (IOException e) {
            new StringBuilder().append("copyBookDatabase() file e==").append(e);
            return false;
        }
        // This config has no setDbDir, so the library's default database location is used. The
        // copy above writes to the parent of getFilesDir plus "/databases", and both must refer to
        // the same file.
        DbManager.DaoConfig daoConfig = new DbManager.DaoConfig().setDbName("com.health.aimanager.iletter_1210.db").setDbVersion(BOOK_DB_VERSION);
        new StringBuilder().append("初始化VerCode,daoConfig==").append(daoConfig);
        try {
            DbManager db = x.getDb(daoConfig);

            List<BookVerCodeEntry> vers = db.selector(BookVerCodeEntry.class).findAll();
            new StringBuilder().append("BookVerCodeTable list ==").append(vers);
            String verCode = "";
            // A null list is treated as a failed first copy. An analytics event is sent through
            // MobclickAgent, the handle is closed, and the file is deleted and copied again.
            if (vers == null) {
                Map<String,Object> umengMap = new HashMap<>();
                umengMap.put("maininiterror", "主页面初始化失败(第一次拷Db初始化list==null失败)");
                MobclickAgent.onEventObject(AppContextHolder.getContext(), "umeng_tab1_item_error_clicked", umengMap);
                //初始化失败，删除数据库文件后重新拷贝
                db.close();
                // deleteDirectoryDb returns false when the file is missing or cannot be removed,
                // and this method then gives up with false.
                if (deleteDirectoryDb(desFile)) {
                    // isCopyDbOKAgain copies and reads again. When it returns true, control falls
                    // through to return true here; false ends with false.
                    boolean isContinue = isCopyDbOKAgain(context);
                    if (isContinue) {

                        Map<String,Object> umengMap1 = new HashMap<>();
                        umengMap1.put("maininiterror", "主页面初始化失败(再次拷Db判断list成功)");
                        MobclickAgent.onEventObject(AppContextHolder.getContext(), "umeng_tab1_item_error_clicked", umengMap1);
                    }else{
                        Map<String,Object> umengMap1 = new HashMap<>();
                        umengMap1.put("maininiterror", "主页面初始化失败(再次拷Db判断list失败)");
                        MobclickAgent.onEventObject(AppContextHolder.getContext(), "umeng_tab1_item_error_clicked", umengMap1);
                        return false;
                    }

                } else {
                    return false;
                }

            } else {
                // The loop keeps the verCode of the last row. An empty list leaves verCode at its
                // initial value.
                for (int i = 0; i < vers.size(); i++) {
                    verCode = vers.get(i).getVerCode();
                    new StringBuilder().append("初始化VerCode,getVerCode==").append(verCode);
                }
                String auto_key = PreferenceStore2.getTempkey(verCode);
                // Both book database setups write this same temp_key_auto entry, so whichever
                // setup runs last decides the stored key.
                PreferenceStore.getInstance().putString("temp_key_auto", auto_key);
                new StringBuilder().append("copyBookDatabase OK auto key==------").append(auto_key);
                db.close();
            }
        } catch (Exception e) {
            new StringBuilder().append("初始化VerCode e ==").append(e);
            e.printStackTrace();
            return false;
        }
        Long time22_diff = System.currentTimeMillis() - time3;
        new StringBuilder().append("copyBookDatabase 时间 ==").append(time22_diff);
        return true;
    }

    // 第二个免费阅读数据库的版本号
    private static final int BOOK_DB_VERSION_SECOND = 1;

    /**
     * Same flow as copyBookDatabase, for the iletter22 database file and asset, with
     * isCopyDbOKAgain_igoodluck as the retry.
     */
    public static boolean copyBookDatabase_igoodluck(Context context) {

        Long time3 = System.currentTimeMillis();
        Long time3_diff = -1L;

        File desFile = null;
        try {
            File directory = new File(context.getFilesDir().getParent() + "/databases");
            if (!directory.exists()) {
                directory.mkdir();
            }

            desFile = new File(directory + "/com.health.aimanager.iletter22_1210.db");
            if (!desFile.exists()) {
                //首次使用时从assets拷贝数据库
                Long copyStart = System.currentTimeMillis();
                copyInputStreamToFile(context.getApplicationContext().getAssets().open("com.health.aimanager.iletter22_1210.db"), desFile);
                time3_diff = System.currentTimeMillis() - copyStart;
                new StringBuilder()
                        .append("copyBookDatabase_igoodluck 首次拷Db成功！！！！！！！！！！用时------time3_diff==")
                        .append(time3_diff);
            }

            new StringBuilder().append("file==").append(desFile.getAbsolutePath()).append(",file.length()==")
                    .append(desFile.length());

        } catch (IOException e) {
            new StringBuilder().append("copyBookDatabase_igoodluck() file e==").append(e);
            return false;
        }
        // No setDbDir here either, so the default location must hold the file copied above.
        DbManager.DaoConfig daoConfig = new DbManager.DaoConfig().setDbName("com.health.aimanager.iletter22_1210.db").setDbVersion(BOOK_DB_VERSION_SECOND);
        new StringBuilder().append("初始化VerCode,daoConfig==").append(daoConfig);
        try {
            DbManager db = x.getDb(daoConfig);

            List<BookVerCodeEntry> vers = db.selector(BookVerCodeEntry.class).findAll();
            new StringBuilder().append("BookVerCodeTable list ==").append(vers);
            String verCode = "";
            if (vers == null) {
                Map<String,Object> umengMap = new HashMap<>();
                umengMap.put("maininiterror", "主页面初始化失败(第一次拷Db初始化list==null失败)");
                MobclickAgent.onEventObject(AppContextHolder.getContext(), "umeng_tab1_item_error_clicked", umengMap);
                //初始化失败，删除数据库文件后重新拷贝
                db.close();
                // On a null list the file is deleted and copied again, the same way as in
                // copyBookDatabase.
                if (deleteDirectoryDb(desFile)) {
                    boolean isContinue = isCopyDbOKAgain_igoodluck(context);
                    if (isContinue) {

                        Map<String,Object> umengMap1 = new HashMap<>();
                        umengMap1.put("maininiterror", "主页面初始化失败(再次拷Db判断list成功)");
                        MobclickAgent.onEventObject(AppContextHolder.getContext(), "umeng_tab1_item_error_clicked", umengMap1);
                    }else{
                        Map<String,Object> umengMap1 = new HashMap<>();
                        umengMap1.put("maininiterror", "主页面初始化失败(再次拷Db判断list失败)");
                        MobclickAgent.onEventObject(AppContextHolder.getContext(), "umeng_tab1_item_error_clicked", umengMap1);
                        return false;
                    }

                } else {
                    return false;
                }

            } else {
                for (int i = 0; i < vers.size(); i++) {
                    verCode = vers.get(i).getVerCode();
                    new StringBuilder().append("初始化VerCode,getVerCode==").append(verCode);
                }
                String auto_key = PreferenceStore2.getTempkey(verCode);
                PreferenceStore.getInstance().putString("temp_key_auto", auto_key);
                new StringBuilder().append("copyBookDatabase_igoodluck OK auto key==------").append(auto_key);
                db.close();
            }
        } catch (Exception e) {
            new StringBuilder().append("copyBookDatabase_igoodluck 初始化VerCode e ==").append(e);
            e.printStackTrace();
            return false;
        }
        Long time22_diff = System.currentTimeMillis() - time3;
        new StringBuilder().append("copyBookDatabase_igoodluck 时间 ==").append(time22_diff);
        return true;
    }


    /**
     * Second attempt after copyBookDatabase deleted the file. It copies again if the file is
     * absent, then returns true only when the rows read back are non-null, storing temp_key_auto
     * the same way.
     */
    public static boolean isCopyDbOKAgain(Context context) {
        System.currentTimeMillis();
        Long time3_diff = -1L;

        File desFile = null;
        try {
            File directory = new File(context.getFilesDir().getParent() + "/databases");
            if (!directory.exists()) {
                directory.mkdir();
            }

            desFile = new File(directory + "/com.health.aimanager.iletter_1210.db");
            // If the earlier delete left the file in place, nothing is copied and the same file is
            // read again.
            if (!desFile.exists()) {
                //重新从assets拷贝数据库
                Long time3 = System.currentTimeMillis();
                copyInputStreamToFileAgain(context.getApplicationContext().getAssets().open("com.health.aimanager.iletter_1210.db"), desFile);
                time3_diff = System.currentTimeMillis() - time3;
                new StringBuilder().append("isCopyDbOKAgain copyBookDatabase OK  用时------time3_diff==")
                        .append(time3_diff);
            }

            new StringBuilder().append("isCopyDbOKAgain file==").append(desFile.getAbsolutePath())
                    .append(",file.length()==").append(desFile.length()).append(",file.exists()==")
                    .append(desFile.exists());

        } catch (IOException e) {
            new StringBuilder().append("isCopyDbOKAgain 初始化失败 copyBookDatabase() file e==").append(e);
            return false;
        }
        DbManager.DaoConfig daoConfig = new DbManager.DaoConfig().setDbName("com.health.aimanager.iletter_1210.db").setDbVersion(BOOK_DB_VERSION);
        new StringBuilder().append("isCopyDbOKAgain 初始化VerCode,daoConfig==").append(daoConfig);
        try {
            DbManager db = x.getDb(daoConfig);
            new StringBuilder().append("isCopyDbOKAgain db ==").append(db);
            List<BookVerCodeEntry> vers = db.selector(BookVerCodeEntry.class).findAll();
            new StringBuilder().append("isCopyDbOKAgain BookVerCodeTable list ==").append(vers);
            String verCode = "";
            // A non-null list counts as success even when it is empty; the key is then built from
            // the initial verCode.
            if (vers != null) {
                for (int i = 0; i < vers.size(); i++) {
                    verCode = vers.get(i).getVerCode();
                }
                String auto_key = PreferenceStore2.getTempkey(verCode);
                PreferenceStore.getInstance().putString("temp_key_auto", auto_key);
                new StringBuilder()
                        .append("isCopyDbOKAgain 判断list初始化成功 copyBookDatabase OK auto key==------")
                        .append(auto_key);
                db.close();
                return true;
            } else {
                db.close();
                return false;
            }
        } catch (Exception e) {
            new StringBuilder().append("初始化失败 VerCode e ==").append(e);
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Retry counterpart for the iletter22 database, using BOOK_DB_VERSION_SECOND and the same
     * success rule as isCopyDbOKAgain.
     */
    public static boolean isCopyDbOKAgain_igoodluck(Context context) {
        System.currentTimeMillis();
        Long time3_diff = -1L;

        File desFile = null;
        try {
            File directory = new File(context.getFilesDir().getParent() + "/databases");
            if (!directory.exists()) {
                directory.mkdir();
            }

            desFile = new File(directory + "/com.health.aimanager.iletter22_1210.db");
            if (!desFile.exists()) {
                //重新从assets拷贝数据库
                Long time3 = System.currentTimeMillis();
                copyInputStreamToFileAgain(context.getApplicationContext().getAssets().open("com.health.aimanager.iletter22_1210.db"), desFile);
                time3_diff = System.currentTimeMillis() - time3;
                new StringBuilder().append("isCopyDbOKAgain_igoodluck copyBookDatabase OK  用时------time3_diff==")
                        .append(time3_diff);
            }

            new StringBuilder().append("isCopyDbOKAgain_igoodluck file==").append(desFile.getAbsolutePath())
                    .append(",file.length()==").append(desFile.length()).append(",file.exists()==")
                    .append(desFile.exists());

        } catch (IOException e) {
            new StringBuilder().append("isCopyDbOKAgain_igoodluck 初始化失败 copyBookDatabase() file e==").append(e);
            return false;
        }
        DbManager.DaoConfig daoConfig = new DbManager.DaoConfig().setDbName("com.health.aimanager.iletter22_1210.db").setDbVersion(BOOK_DB_VERSION_SECOND);
        new StringBuilder().append("isCopyDbOKAgain_igoodluck 初始化VerCode,daoConfig==").append(daoConfig);
        try {
            DbManager db = x.getDb(daoConfig);
            new StringBuilder().append("isCopyDbOKAgain_igoodluck db ==").append(db);
            List<BookVerCodeEntry> vers = db.selector(BookVerCodeEntry.class).findAll();
            new StringBuilder().append("isCopyDbOKAgain_igoodluck BookVerCodeTable list ==").append(vers);
            String verCode = "";
            // Same rule as isCopyDbOKAgain: a non-null list counts as success, and temp_key_auto
            // is overwritten.
            if (vers != null) {
                for (int i = 0; i < vers.size(); i++) {
                    verCode = vers.get(i).getVerCode();
                }
                String auto_key = PreferenceStore2.getTempkey(verCode);
                PreferenceStore.getInstance().putString("temp_key_auto", auto_key);
                new StringBuilder()
                        .append("isCopyDbOKAgain_igoodluck 判断list初始化成功 copyBookDatabase OK auto key==------")
                        .append(auto_key);
                db.close();
                return true;
            } else {
                db.close();
                return false;
            }
        } catch (Exception e) {
            new StringBuilder().append("初始化失败 VerCode e ==").append(e);
            e.printStackTrace();
            return false;
        }
    }

    /**
     * @param sourceFile 文件来源
     * @param destFile   目标文件
     * @return 是否复制成功
     */
    public static boolean copyFile(File sourceFile, File destFile) {
        // Copies bytes in 1024-byte chunks; destFile is created or truncated. Any exception, such
        // as a missing source or an unwritable target, returns false.
        try {
            InputStream is = new FileInputStream(sourceFile);
            OutputStream os = new FileOutputStream(destFile);
            byte[] buf = new byte[1024];
            int len;
            // read returns -1 at the end of the stream, which stops the loop.
            while ((len = is.read(buf)) > 0) {
                os.write(buf, 0, len);
            }
            is.close();
            os.close();
        } catch (Exception e) {
            return false;
        }

        return true;

    }

    /**
     * Both streams are closed after a successful copy, so callers pass a fresh stream such as one
     * from AssetManager.open. An IOException propagates to the caller.
     */
    public static void copyInputStreamToFile(InputStream in, File file) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        byte[] buffer = new byte[4096];
        int n = 0;
        while ((n = in.read(buffer, 0, 4096)) > 0) {
            out.write(buffer, 0, n);
        }
        out.close();
        in.close();
    }


    /**
     * Same copy as copyInputStreamToFile, with the elapsed time measured around it.
     */
    public static void copyInputStreamToFileAgain(InputStream in, File file) throws IOException {
        Long time3 = System.currentTimeMillis();
        Long time3_diff = -1L;


        FileOutputStream out = new FileOutputStream(file);
        byte[] buffer = new byte[4096];
        int n = 0;
        while ((n = in.read(buffer, 0, 4096)) > 0) {
            out.write(buffer, 0, n);
        }
        out.close();
        in.close();

        time3_diff = System.currentTimeMillis() - time3;
        new StringBuilder().append("copyInputStreamToFileAgain copy 时间==").append(time3_diff);

    }

    /**
     * Makes a single File.delete call, which removes a file or an empty directory. Returns true
     * only when the path existed and the delete succeeded.
     */
    public static boolean deleteDirectoryDb(File directory) {
        new StringBuilder().append("deleteDirectoryDb 删除Db path==").append(directory);
        // 如果存在
        if (directory.exists()) {
            if(directory.delete()){
                return true;
            }else{
                return false;
            }


        } else {
            new StringBuilder().append("deleteDirectoryDb 删除Db 22 path.exists()==").append(directory.exists());
        }
        return false;
    }

    /**
     * Callable that deletes items in [startIndex, endIndex) on its own thread, calling
     * deleteAllForAndroid11 with aSyncFlag false, and returns every item in the range, deleted or
     * not.
     */
    public static class DeleteTask implements Callable<List<FileInfo>> {
        /**
         * The list is shared by all tasks over it. Each task reads only its own index range and
         * none of them changes the list.
         */
        public List<FileInfo> items;
        public int startIndex;
        public int endIndex;
        public boolean selectedOnly;

        public DeleteTask(List<FileInfo> monthModelList, int startIndex, int endIndex, boolean selectedOnly) {
            this.items = monthModelList;
            this.startIndex = startIndex;
            this.endIndex = endIndex;
            this.selectedOnly = selectedOnly;
        }


        @Override
        public List<FileInfo> call() throws Exception {
            List<FileInfo> list = new ArrayList<>();
            // endIndex is exclusive. get(i) throws if the range runs past items.size(), and the
            // future then carries that exception.
            for (int i = startIndex; i < endIndex; i++) {
                FileInfo obj = items.get(i);
                String path = obj.getFilePath();
                new StringBuilder().append("删除处理逻辑 当前线程：").append(Thread.currentThread().getName())
                        .append(",path【").append(i).append("】==").append(path);
                // With selectedOnly, unchecked items are skipped but still added to the returned
                // list.
                if (selectedOnly) {
                    if (obj.isChecked()) {
                        new StringBuilder().append("删除处理逻辑,obj.isChecked()==").append(obj.isChecked());
                        deleteAllForAndroid11(path,false);
                    }
                } else {
                    new StringBuilder().append("删除处理逻辑,isselect==").append(selectedOnly);
                    deleteAllForAndroid11(path,false);
                }
                list.add(obj);
            }
            return list;
        }
    }

    /**
     * 数据多于20条时分多线程删除，否则逐条异步删除
     */
    public static void dealListWithMutiThread(List<FileInfo> list, boolean selectedOnly) {
        long start = System.currentTimeMillis();
        if (list == null) {
            return;
        }
        // Lists of 21 items or more use a pool. Up to 20 items are handled one by one, each
        // deletion posted to TaskExecutor, so that branch returns before its deletions finish.
        if (list.size() > 20) {
            int size = list.size();
            new StringBuilder().append("list.size()==").append(list.size())
                    .append(",DispatcherExecutor.CORE_POOL_SIZE==").append(AppConfig.CORE_POOL_SIZE);
            //每条线程处理的数据条数
            int perThread = list.size();
            if (perThread > 20) {
                perThread /= 20;
            }
            // threadNum is one more than the number of full chunks. When size divides evenly, the
            // extra slot is skipped. Example: 40 items give perThread 2 and threadNum 21; tasks 0
            // to 19 cover [0,40) and slot 20 breaks. For 21 to 39 items perThread is 1, so the
            // pool has size+1 threads.
            int threadNum = size / perThread + 1;
            boolean isExactDiv = true;
            if (size % perThread != 0) {
                isExactDiv = false;
            }
            new StringBuilder().append("线程数threadNum==").append(threadNum).append(",每").append(perThread)
                    .append("条数据开启一条线程,special==").append(isExactDiv);
            ExecutorService exec = Executors.newFixedThreadPool(threadNum);
            List<Future<List<FileInfo>>> futures = new ArrayList<>(threadNum);
            for (int j = 0; j < threadNum; j++) {
                if (j == threadNum - 1) {
                    if (isExactDiv) {
                        break;
                    }
                    futures.add(exec.submit(new DeleteTask(list, perThread * j, size, selectedOnly)));
                } else {
                    futures.add(exec.submit(new DeleteTask(list, perThread * j, (j + 1) * perThread, selectedOnly)));
                }
            }
            try {
                List<FileInfo> result = new ArrayList<>();
                for (Future<List<FileInfo>> future : futures) {
                    while (!future.isDone()) {
                    }
                    // Results are gathered in submission order. An exception from one future jumps
                    // to the catch, and the remaining futures are not read.
                    result.addAll(future.get());
                }
                new StringBuilder().append("result.size()==").append(result.size());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // shutdown runs in finally, so the pool is released even when a task threw.
                exec.shutdown();
            }
        } else {
            // Each call passes Boolean.TRUE, so every deletion in this branch runs on TaskExecutor
            // and not on the caller's thread.
            for (FileInfo obj : list) {
                String path = obj.getFilePath();
                new StringBuilder().append("单个删除处理逻辑 当前线程：").append(Thread.currentThread().getName())
                        .append(",path【").append(obj).append("】==").append(path);
                if (selectedOnly) {
                    if (obj.isChecked()) {
                        new StringBuilder().append("单个删除处理逻辑,obj.isChecked()==").append(obj.isChecked());
                        deleteAllForAndroid11(path, Boolean.TRUE);
                    }
                    continue;
                }
                new StringBuilder().append("单个删除处理逻辑,isselect==").append(selectedOnly);
                deleteAllForAndroid11(path, Boolean.TRUE);
            }
        }
        new StringBuilder().append("线程任务执行结束,").append(System.currentTimeMillis() - start).append("毫秒");
    }


    /**
     * Splits the strings "1" to "3000" into 500-item chunks and runs one Callable per chunk that
     * returns 1. No files are touched.
     */
    public static void deletMoreHander() {
        //记录开始时间
        long start = System.currentTimeMillis();
        //线程池，3000数据，每条线程500条数据
        List<String> list = new ArrayList<>();
        for (int i = 1; i <= 3000; i++) {
            list.add(i + "");
        }
        final List<String> testlist = list;
        final int size = list.size();
        // 3000/500+1 gives 7 slots. 3000%500 is 0, so the seventh slot breaks and six tasks run on
        // a pool of seven threads.
        int threadNum = size / 500 + 1;
        int special = size % 500;
        boolean isExactDiv = special == 0;
        //创建一个线程池
        ExecutorService exec = Executors.newFixedThreadPool(threadNum);
        //定义一个任务集合
        List<Callable<Integer>> tasks = new ArrayList<Callable<Integer>>();
        Callable<Integer> task = null;
        List<String> cutList = null;
        //确定每条线程的数据
        for (int j = 0; j < threadNum; j++) {
            if (j == threadNum - 1) {
                if (isExactDiv) {
                    break;
                }
                //subList(fromIndex, toIndex) 返回的list是[fromIndex, toIndex）
                cutList = testlist.subList(j * 500, size);
            } else {
                cutList = testlist.subList(j * 500, (j + 1) * 500);
            }

            final List<String> stringList = cutList;
            task = new Callable<Integer>() {
                @Override
                public Integer call() throws Exception {
                    new StringBuilder().append(Thread.currentThread().getName()).append("线程：").append(stringList);
                    return 1;
                }
            };
            //这里提交的任务容器列表和返回的Future列表存在顺序对应的关系
            tasks.add(task);
        }
        List<Future<Integer>> results = null;
        try {
            // invokeAll waits for every task and returns the futures in the same order as tasks.
            results = exec.invokeAll(tasks);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        //results即为结果列表
        for (
                Future<Integer> future : results)
        {
            try {
                new StringBuilder().append("future.get()==").append(future.get());
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        //回收exec
        exec.shutdown();
        new StringBuilder().append("线程任务执行结束,").append(System.currentTimeMillis() - start).append("毫秒");
    }

    /**
     * Picks ScopedFile deletion when AndroidRChecker.isOverAndroidR() is true, and java.io.File
     * otherwise. aSyncFlag true posts the work to TaskExecutor and returns at once; false runs it
     * on the caller's thread. The Boolean is unboxed, so null throws NullPointerException.
     */
    public static void deleteAllForAndroid11(final String path, Boolean aSyncFlag) {
        if (aSyncFlag) {
            TaskExecutor.executeNormalTask(new Runnable() {
                @Override
                public void run() {
                    new StringBuilder().append("单个删除，当前线程：").append(Thread.currentThread().getName())
                            .append("path==").append(path);
                    if (AndroidRChecker.isOverAndroidR()) {
                        // The version check runs inside the task, at the time it executes.
                        deleteFileAndFolderForAndroid11(new ScopedFile(path, AppContextHolder.getContext()));
                    } else {
                        deleteFileAndFolder(new File(path));
                    }
                }
            });
        } else {
            if (AndroidRChecker.isOverAndroidR()) {
                deleteFileAndFolderForAndroid11(new ScopedFile(path, AppContextHolder.getContext()));
            } else {
                File file = new File(path);
                new StringBuilder().append("file==").append(file.getAbsolutePath());
                deleteFileAndFolder(file);
            }
        }
    }

    /**
     * android11以下进行递归删除
     * 删除文件或文件夹，
     */
    public static void deleteFileAndFolder(File file) {

        // Children go first and the folder last. A null file or a missing path does nothing.
        if (file != null && file.exists()) { //判断文件是否存在


            //判断是否是文件夹
            if (file.isDirectory()) {

                //遍历删除所有子文件夹与文件
                File[] files = file.listFiles();
                //null 特殊情况
                if (files != null && files.length > 0) {
                    // Subfolders recurse through this method. Files go through forceDelete, which
                    // updates the deletion totals and can use the SD-card fallback.
                    for (File f : files) {
                        if (f != null) {
                            if (f.isDirectory()) {
                                //递归
                                deleteFileAndFolder(f);
                            } else {
                                forceDelete(f);
                            }
                        }

                    }
                }
            }

            //删除自身文件夹
            new StringBuilder().append("删除自身文件夹[android11以下}:").append(file.getAbsolutePath());

            // The folder gets forceDelete last. deleteRecursive then removes whatever is left
            // inside along with the folder itself.
            forceDelete(file);
        }
    }

    /**
     * android11及以上进行递归删除
     * 删除文件或文件夹，
     */
    public static void deleteFileAndFolderForAndroid11(ScopedFile file) {

        if (file != null && file.exists()) { //判断文件是否存在


            //判断是否是文件夹
            if (file.isDirectory()) {

                //遍历删除所有子文件夹与文件
                ScopedFile[] files = file.listFiles(AppContextHolder.getContext());
                //null 特殊情况
                if (files != null && files.length > 0) {
                    // Subfolders recurse through this method; files go through
                    // forceDeleteForAndroid11.
                    for (ScopedFile f : files) {
                        if (f != null) {
                            if (f.isDirectory()) {
                                //递归
                                deleteFileAndFolderForAndroid11(f);
                            } else {
                                forceDeleteForAndroid11(f);
                            }
                        }

                    }
                }
            }

            //删除自身文件夹
            new StringBuilder().append("删除自身>>>>>> ").append(file.getAbsolutePath());

                // The folder ends up in deleteRecursiveAndroid11, which calls delete() on a
                // directory only when its listing comes back null.
                forceDeleteForAndroid11(file);

        }
    }


    /* 从apk中获取版本信息 */
    public static int getApkVersionFromPath(Context context, String apkPath) {
        // Reads the archive's PackageInfo. A missing or unparsable file returns 0; otherwise the
        // int versionCode field is returned.
        PackageInfo pInfo = App.getPm().getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
        if (pInfo != null) {
            return pInfo.versionCode;
        }
        return 0;
    }
    /* 从apk中获取图标 */
    public static Drawable getApkIconFromPath(Context context, String apkPath) {
        // An archive's ApplicationInfo has no source path of its own, so sourceDir and
        // publicSourceDir are set to apkPath before loadIcon to let resources be read from that
        // file. A file that cannot be parsed returns null.
        PackageInfo pInfo = App.getPm().getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
        if ( pInfo != null ) {
            ApplicationInfo appInfo = pInfo.applicationInfo;
            appInfo.sourceDir  = apkPath;
            appInfo.publicSourceDir = apkPath;
            try {
                return appInfo.loadIcon(App.getPm());
            } catch (Error e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static Drawable getAppIcon(final Context context, String packageNameOrPath){
        // Empty or null input gives null. A path ending in .apk is read as an archive; anything
        // else is looked up as an installed package name.
        if(!TextUtils.isEmpty(packageNameOrPath)){
            if(packageNameOrPath.endsWith(".apk")){
                return getApkIconFromPath(context,packageNameOrPath);
            }else{
                return getAppIconFromPackageName(context,packageNameOrPath);
            }

        }
        return null;
    }

    public static Drawable getAppIconFromPackageName(final Context context, String packageName){
        // NameNotFoundException or any other exception returns null.
        try {
            PackageManager pm = App.getPm();
            ApplicationInfo applicationInfo = pm.getApplicationInfo(packageName,0);
            return applicationInfo.loadIcon(pm);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    public static void setImageViewForUriForAndroid11(ImageView imageView,String file,Uri uri,Context context){

        if(file!=null){
            if (Android11Checker.aboveAndroid11()) {
                if(file.contains("tree/primary")){
                    if(uri!=null){
                        Bitmap bm = null;
                        try {
                            bm = getBitmapFromUri(uri, context);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        new StringBuilder().append("bm==").append(bm);
                        if (bm!=null){
                            imageView.setImageBitmap(bm);
                        }else{
                            ImageLoader.displayImageNoAnim(imageView,"file://" + file,R.drawable.wxmanager_pic_isnot_show_5,context);
                        }
                    }else{
                        ImageLoader.displayImageNoAnim(imageView,"file://" + file,R.drawable.wxmanager_pic_isnot_show_5,context);
                    }
                }else{
                    ImageLoader.displayImageNoAnim(imageView,"file://" + file,R.drawable.wxmanager_pic_isnot_show_5,context);
                }
            }else{
                ImageLoader.displayImageNoAnim(imageView,"file://" + file,R.drawable.wxmanager_pic_isnot_show_5,context);
            }
        }

    }
    /**
     * Opens the uri read-only and closes the descriptor after decoding. decodeFileDescriptor
     * returns null for data it cannot decode.
     */
    public static Bitmap getBitmapFromUri(Uri uri, Context mContext) throws IOException {
        ParcelFileDescriptor parcelFileDescriptor =
                mContext.getContentResolver().openFileDescriptor(uri, "r");
        FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
        Bitmap image = BitmapFactory.decodeFileDescriptor(fileDescriptor);
        parcelFileDescriptor.close();
        return image;
    }


    /**
     * 复制文件到目标目录并通知媒体库扫描
     *
     * @param isLong 为 true 时不给无后缀的文件名补 .jpg
     */
    public static boolean copyFile2FileVideoAndPic(Context context,String sourcePath, String destFileDir, String destFileName,boolean isLong) {
        // An empty source or folder, or a missing source, returns false with no copy and no
        // broadcast.
        if(TextUtils.isEmpty(sourcePath)||TextUtils.isEmpty(destFileDir)){
            return false;
        }
        File sourceFile = new File(sourcePath);
        if(!sourceFile.exists()){
            return false;
        }
        // The name falls back first to the source's own name, then to the current time in
        // milliseconds.
        if(TextUtils.isEmpty(destFileName)){
            destFileName=sourceFile.getName();
        }
        if(TextUtils.isEmpty(destFileName)){
            destFileName=System.currentTimeMillis()+"";
        }

        File destFileDir2 = new File(destFileDir);
        if(!destFileDir2.exists()){
            destFileDir2.mkdirs();
        }

        // Without isLong, a name with no dot gets .jpg: IMG_1 becomes IMG_1.jpg, while photo.png
        // and a.b.c stay unchanged.
        if(!isLong) {
            if (!destFileName.contains(".")) {
                destFileName = destFileName + ".jpg";
            }
        }

        File destFile = new File(destFileDir2 + "/" + destFileName);
        // On a clash a random number from 0 to 9998 is prefixed once; a.jpg may become 4821a.jpg.
        // If that name also exists, copyFile overwrites it.
        if (destFile.exists()) {
            destFile = new File(destFileDir2 + "/" + new Random().nextInt(9999) + destFileName);

        }
        boolean is = copyFile(sourceFile,destFile);
        // The media scan broadcast is sent even when the copy failed; the return value carries
        // copyFile's result.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(destFile)));
        return is;

    }


    /**
     * 复制文件或文件夹到目标目录，重名时加"-副本"
     */
    public static boolean copyFileAndFolder(File file, String destFile, DeleteListener deleteListener) {
        // A null or missing source skips copying, but allFinined(1) is still called and true is
        // returned.
        if(file!=null&&file.exists()){

            String fileName = file.getName();
            File newFinalFile;
            newFinalFile  = new File(destFile + "/" +fileName);



            if(file.isDirectory()){
                // Refuses to copy a folder into itself. Copying /a/b into /a/b/c gives /a/b/c/b,
                // which lies under /a/b/, so dealCausedFalse(1) is sent. A sibling such as /a/b2 is
                // not inside. Copying into its own parent yields the same path, which is allowed and
                // then renamed below.
                if(newFinalFile.getAbsolutePath().startsWith(file.getAbsolutePath() + File.separator)&&!newFinalFile.getAbsolutePath().equals(file.getAbsolutePath())){
                    //目标目录位于源文件夹内部
                    if(deleteListener!=null){
                        deleteListener.dealCausedFalse(1);
                    }
                    return false;
                }
            }

            // Renames until the name is free, choosing the branch by what already sits at the
            // target, not by the source type. A folder goes name, name-副本, name-副本-副本. A file gets
            // the suffix before the last dot: photo.jpg, then photo-副本.jpg, then photo-副本-副本.jpg.
            while(newFinalFile.exists()){
                if(newFinalFile.isDirectory()){
                    //是文件夹,目标生成文件夹与copy文件夹重名
                    fileName+="-副本";

                }else{
                    //文件
                    fileName = newFinalFile.getName();
                    int index = fileName.lastIndexOf(".");
                    //没有点时直接在末尾加副本，否则加在后缀前面
                    if(index==-1||index==newFinalFile.getName().length()){
                        fileName+= "-副本";
                    }else{
                        String head = fileName.substring(0,index);
                        String end = fileName.substring(index);

                        fileName=head+"-副本"+end;
                    }
                }
                newFinalFile = new File(destFile + "/" +fileName);
            }

            // The copy itself runs synchronously, so allFinined below is called only after every
            // file has been attempted.
            copyFileAndFolderTemp(file,newFinalFile,deleteListener);
        }

        if(deleteListener!=null){
            deleteListener.allFinined(1);
        }
        return true;
    }


    /**
     * 递归复制文件或文件夹，每复制完一个文件回调一次
     */
    public static void copyFileAndFolderTemp(File file, File newFinalFile, DeleteListener deleteListener) {
        // Recursive copy that mirrors the tree. dealOneFinined(1) fires once per file attempted,
        // whether copyFile succeeded or not, and never for folders.
        if(file.isDirectory()){
            //如果为文件夹
            //文件夹不存在
            if(!newFinalFile.exists()){
                // The mkdirs result is not checked. If the folder cannot be made, the copies
                // inside it fail and return false.
                newFinalFile.mkdirs();
            }
            //遍历文件夹数据复制
            File[] files = file.listFiles();
            if(files!=null){
                for(File f:files){
                    if(f!=null){
                        // The target child path is the new folder's absolute path plus the child's
                        // own name.
                        File copyFile = new File(newFinalFile.getAbsolutePath()+"/"+f.getName());
                        if(f.isDirectory()){
                            //文件夹
                            copyFileAndFolderTemp(f,copyFile,deleteListener);
                        }else{
                            //文件
                            copyFile(f,copyFile);

                            if(deleteListener!=null){
                                deleteListener.dealOneFinined(1);
                            }
                        }
                    }

                }
            }
        }else{
            //文件
            copyFile(file,newFinalFile);

            if(deleteListener!=null){
                deleteListener.dealOneFinined(1);
            }
        }
    }

    /**
     * Returns false for an empty source or folder, or a missing source; otherwise it returns
     * copyFile's result, after the media scan broadcast.
     */
    public static boolean copyFile2FileVideoAndPic(String sourcePath, String destFileDir, String destFileName) {
        if(TextUtils.isEmpty(sourcePath)||TextUtils.isEmpty(destFileDir)){
            return false;
        }
        File sourceFile = new File(sourcePath);
        if(!sourceFile.exists()){
            return false;
        }
        if(TextUtils.isEmpty(destFileName)){
            destFileName=sourceFile.getName();
        }
        if(TextUtils.isEmpty(destFileName)){
            destFileName=System.currentTimeMillis()+"";
        }

        File destFileDir2 = new File(destFileDir);
        if(!destFileDir2.exists()){
            destFileDir2.mkdirs();
        }

        // This overload always adds ".jpg" to names without a dot, and broadcasts through
        // App.getInstance().
        if(!destFileName.contains(".")){
            destFileName = destFileName + ".jpg";
        }

        File destFile = new File(destFileDir2 + "/" + destFileName);
        if (destFile.exists()) {
            destFile = new File(destFileDir2 + "/" + new Random().nextInt(9999) + destFileName);

        }
        boolean is = copyFile(sourceFile,destFile);
        App.getInstance().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(destFile)));
        return is;
    }

    /**
     * Same checks and clash handling as the other overloads; the return value is copyFile's
     * result.
     */
    public static boolean copyFile2FileVideoAndPic(String sourcePath, String destFileDir, String destFileName, boolean isLong) {
        if(TextUtils.isEmpty(sourcePath)||TextUtils.isEmpty(destFileDir)){
            return false;
        }
        File sourceFile = new File(sourcePath);
        if(!sourceFile.exists()){
            return false;
        }
        if(TextUtils.isEmpty(destFileName)){
            destFileName=sourceFile.getName();
        }
        if(TextUtils.isEmpty(destFileName)){
            destFileName=System.currentTimeMillis()+"";
        }

        File destFileDir2 = new File(destFileDir);
        if(!destFileDir2.exists()){
            destFileDir2.mkdirs();
        }

        // This overload skips ".jpg" when isLong is true, and broadcasts through
        // App.getInstance().
        if(!destFileName.contains(".") && !isLong){
            destFileName = destFileName + ".jpg";
        }

        File destFile = new File(destFileDir2 + "/" + destFileName);
        if (destFile.exists()) {
            destFile = new File(destFileDir2 + "/" + new Random().nextInt(9999) + destFileName);

        }
        boolean is = copyFile(sourceFile,destFile);
        App.getInstance().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(destFile)));
        return is;
    }

    /**
     * Copy progress callbacks used by copyFileAndFolder and copyFileAndFolderTemp; every call in
     * this class passes 1.
     */
    public interface DeleteListener{
        /**
         * Called once at the end of copyFileAndFolder, including when the source was null or
         * missing.
         */
        void allFinined(int allNum);
        /**
         * Called after each file copy attempt, success or not.
         */
        void dealOneFinined(int oneNum);
        /**
         * Called when the target path lies inside the source folder; allFinined is not called in
         * that case.
         */
        void dealCausedFalse(int causednum);
    }

    /**
     * 打开应用市场的详情页，oppo 新包名失败时改用旧包名
     */
    public static void launchAppDetail(Context context, String appPackage, String marketPackage) {
        try {
            if (TextUtils.isEmpty(appPackage)) {
                return;
            }
            Uri uri = Uri.parse("market://details?id=" + appPackage);
            new StringBuilder().append("uri==").append(uri);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPackage)) {
                intent.setPackage(marketPackage);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            AgreementChecker.isAuthUserAgreement();
        } catch (Exception e) {
            new StringBuilder().append("e==").append(e);
            // On failure with one specific market package, the call retries once with the
            // alternative package named in the code. Any other non-empty market gets a toast, and
            // an empty market only prints the stack trace.
            if (!TextUtils.isEmpty(marketPackage)) {
                if (marketPackage.equals("com.heytap.market")) {
                    launchAppDetail(context, appPackage, "com.oppo.market");
                    return;
                }
                ToastUtil.show("请到应用市场给个好评吧");
            }
            e.printStackTrace();
        }
    }

    public static String getMyDate() {
        Date now = new Date();
        DateFormat.getDateInstance().format(now);
        Date today = new Date();
        // Date.getDay returns 0 for Sunday through 6 for Saturday, so case 7 never matches and 0
        // keeps the default 日.
        int week = today.getDay();
        int dayOfMonth = today.getDate();
        // getMonth is zero-based. The value only feeds the fallback text, which SimpleDateFormat
        // replaces below.
        int month = today.getMonth();
        int year = today.getYear() + 1900;
        new StringBuilder().append("week==").append(week);
        char weekChar = '日';
        switch (week) {
            case 0:
            case 7:
                break;
            case 1:
                weekChar = '一';
                break;
            case 2:
                weekChar = '二';
                break;
            case 3:
                weekChar = '三';
                break;
            case 4:
                weekChar = '四';
                break;
            case 5:
                weekChar = '五';
                break;
            case 6:
                weekChar = '六';
                break;
            default:
                weekChar = ' ';
                break;
        }
        String dateText = year + "年" + month + "月" + dayOfMonth + "日";
        // The formatted text is parsed back with LunarCalendar.DATE_FORMAT, so the two patterns
        // must agree. A ParseException leaves calendar at the current moment.
        DateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        try {
            dateText = format.format(new Date());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(LunarCalendar.DATE_FORMAT.parse(dateText));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        LunarCalendar lunar = new LunarCalendar(calendar);
        new StringBuilder().append("今天是:").append(LunarCalendar.DATE_FORMAT.format(calendar.getTime()))
                .append("\u3000农历").append(lunar);
        // Years up to 2022 return a fixed slogan instead of the date.
        return year > 2022
                ? "今天时间：" + LunarCalendar.DATE_FORMAT.format(calendar.getTime()) + "，星期" + weekChar
                : "越努力越幸运，加油！";
    }

    public static String getMyDateForBook() {
        Date now = new Date();
        DateFormat.getDateInstance().format(now);
        Date today = new Date();
        int week = today.getDay();
        int dayOfMonth = today.getDate();
        int month = today.getMonth();
        int year = today.getYear() + 1900;
        new StringBuilder().append("week==").append(week);
        String dateText = year + "年" + month + "月" + dayOfMonth + "日";
        DateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        try {
            dateText = format.format(new Date());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(LunarCalendar.DATE_FORMAT.parse(dateText));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        LunarCalendar lunar = new LunarCalendar(calendar);
        new StringBuilder().append("今天是:").append(LunarCalendar.DATE_FORMAT.format(calendar.getTime()))
                .append("\u3000农历").append(lunar);
        // From 2023 on, returns today's date in LunarCalendar.DATE_FORMAT; earlier years get a
        // fixed placeholder string.
        return year > 2022 ? "" + LunarCalendar.DATE_FORMAT.format(calendar.getTime()) : "2023年xx月xx日";
    }

    public static void showIconByFileName(ImageView imageView, String filePath) {
        // An empty or null path does nothing.
        if(TextUtils.isEmpty(filePath)) return;
        showIconByFile(imageView,new File(filePath));
    }

    public static void showIconByFile(ImageView imageView, File file) {
        if (imageView == null || file == null) return;

        // Anything that is not a regular file, including a missing path, shows the folder icon.
        if (file.isFile()) {
            //apk与图片格式特殊处理，其他按类型显示通用图标
            if (file.getAbsolutePath().endsWith(".apk") || file.getAbsolutePath().endsWith(".apk.1")) {
                ImageLoader.getInstance().displayImage(file.getAbsolutePath(), imageView);
            } else if (file.getAbsolutePath().toLowerCase().endsWith(".mp3")
                    || file.getAbsolutePath().toLowerCase().endsWith(".ape")
                    || file.getAbsolutePath().toLowerCase().endsWith(".flac")
                    || file.getAbsolutePath().toLowerCase().endsWith(".wav")
                    || file.getAbsolutePath().toLowerCase().endsWith(".wma")
                    || file.getAbsolutePath().toLowerCase().endsWith(".amr")
                    || file.getAbsolutePath().toLowerCase().endsWith(".rm")
                    || file.getAbsolutePath().toLowerCase().endsWith(".mwv")
                    || file.getAbsolutePath().toLowerCase().endsWith(".amv")) {
                imageView.setImageResource(R.drawable.mainmanager_music_0);
            } else if (file.getAbsolutePath().toLowerCase().endsWith(".doc")
                    || file.getAbsolutePath().toLowerCase().endsWith(".docx")) {
                imageView.setImageResource(R.drawable.mainmanager_doc_0);
            } else if (file.getAbsolutePath().toLowerCase().endsWith(".pdf")) {
                imageView.setImageResource(R.drawable.mainmanager_pdf_0);
            } else if (file.getAbsolutePath().toLowerCase().endsWith(".ppt")
                    || file.getAbsolutePath().toLowerCase().endsWith(".pptx")) {
                imageView.setImageResource(R.drawable.mainmanager_ppt_0);
            } else if (file.getAbsolutePath().toLowerCase().endsWith(".xls")
                    || file.getAbsolutePath().toLowerCase().endsWith(".xlsx")) {
                imageView.setImageResource(R.drawable.mainmanager_xls_0);
            } else if (file.getAbsolutePath().toLowerCase().endsWith(".txt")
                    || file.getAbsolutePath().toLowerCase().endsWith(".text")) {
                imageView.setImageResource(R.drawable.mainmanager_txt_0);
            } else if (file.getAbsolutePath().toLowerCase().endsWith(".zip")
                    || file.getAbsolutePath().toLowerCase().endsWith(".rar")
                    || file.getAbsolutePath().toLowerCase().endsWith(".7z")
                    || file.getAbsolutePath().toLowerCase().endsWith(".iso")) {
                imageView.setImageResource(R.drawable.mainmanager_zip_0);
            } else if (file.getAbsolutePath().toLowerCase().endsWith(".png")
                    || file.getAbsolutePath().toLowerCase().endsWith(".jpg")
                    || file.getAbsolutePath().toLowerCase().endsWith(".jpeg")
                    || file.getAbsolutePath().toLowerCase().endsWith(".gif")
                    || file.getAbsolutePath().toLowerCase().endsWith(".svg")
                    || file.getAbsolutePath().toLowerCase().endsWith(".psd")
                    || file.getAbsolutePath().toLowerCase().endsWith(".raw")
                    || file.getAbsolutePath().toLowerCase().endsWith(".webp")
                    || file.getAbsolutePath().toLowerCase().endsWith(".bmp")
                    || file.getAbsolutePath().toLowerCase().endsWith(".tiff")
                    || file.getAbsolutePath().toLowerCase().endsWith(".tga")
                    || file.getAbsolutePath().toLowerCase().endsWith(".wmf")) {

                // Glide keeps its request on the view's tag, so any tag left by other code is
                // cleared first.
                imageView.setTag(null);

                String path =  "file://"+file.getAbsolutePath();
                Glide.with(App.getInstance()).load(path).dontAnimate()
                        .placeholder(R.drawable.mainmanager_pic_0)
                        .error(R.drawable.mainmanager_pic_0)
                        .into(imageView);

            } else {
                // Unknown types also go through Glide; if they cannot be decoded, the big_folder
                // error drawable is shown.
                imageView.setTag(null);

                String path =  "file://"+file.getAbsolutePath();
                Glide.with(App.getInstance()).load(path).dontAnimate().placeholder(R.drawable.big_folder)
                        .error(R.drawable.big_folder)
                        .into(imageView);

            }
        } else {
            imageView.setTag(null);
            imageView.setImageResource(R.drawable.big_folder);

        }
    }

}
