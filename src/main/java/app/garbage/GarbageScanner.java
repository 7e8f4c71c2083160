/*
 * Walks a directory tree level by level on a thread pool and labels subfolders whose names match
 * junk patterns. It returns a map from absolute path to a category label. Each round submits one
 * task per directory of the current level. Each task calls getEveryDir, which puts matching child
 * folders into the shared synchronized map and returns the rest as the next level. The caller
 * waits on every future before starting the next round, so levels never overlap. The walk ends
 * when a level yields no subdirectories, and nothing runs unless AgreementChecker reports the user
 * agreement accepted.
 */
package app.garbage;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import config.AppConfig;

public class GarbageScanner {

    /**
     * Returns null when the agreement is not accepted. Otherwise it returns the label map, which
     * may be empty. The tag is passed through unchanged into each ScanResult.
     */
    public static Map<String,String> SpeedcheckAllGarbageFolder(final File dir, final String tag, final boolean phoneAbnormallySacn) {
        long timeStart = System.currentTimeMillis();
        boolean hasSan = AgreementChecker.isAuthUserAgreement();
        if(!hasSan){
            return null;
        }
        // filled from several worker threads at once
        final Map<String,String> resultMap = Collections.synchronizedMap(new HashMap<String,String>());
        // The pool is sized by AppConfig.threadCount, created per call and shut down before
        // returning.
        final ExecutorService executorService = Executors.newFixedThreadPool(AppConfig.threadCount);
        List<File> allDirs = new ArrayList<>();
        allDirs.add(dir);
        // Each pass of this loop handles one depth level of the tree.
        while (!allDirs.isEmpty()) {
            List<File> subDirs = new ArrayList<>();
            List<Future<ScanResult>> futures = new ArrayList<>();
            for (final File dir1 : allDirs) {
                Future<ScanResult> scanResult = executorService.submit(new Callable<ScanResult>() {
                    @Override
                    public ScanResult call() throws Exception {
                        if (TextUtils.isEmpty(dir1.getAbsolutePath())) {
                            return null;
                        }
                        // Only paths containing "file" and neither of the two package names are
                        // expanded; a null result stops the walk below that directory. Example: a
                        // root of /sdcard/Download has no "file" in its path, so the scan ends at
                        // once with an empty map.
                        if (!dir1.getAbsolutePath().contains("com.tencent.mm") && !dir1.getAbsolutePath().contains("com.tencent.mobileqq") && dir1.getAbsolutePath().contains("file")) {
                                return getEveryDir(dir1, tag,resultMap);
                        } else {
                            return null;
                        }
                    }
                });
                futures.add(scanResult);
            }
            // Safe to clear here because every directory of this level has already been submitted.
            allDirs.clear();
            for (Future<ScanResult> future : futures) {
                ScanResult scanResult = null;
                try {
                    // Blocks until that directory's task finishes. If a task fails, the error is
                    // printed and only that directory's children are skipped.
                    scanResult = future.get();
                    if (scanResult != null) {
                        subDirs.addAll(scanResult.files);
                    }
                } catch (InterruptedException | ExecutionException e) {
                    e.printStackTrace();
                }
            }
            allDirs.addAll(subDirs);
        }
        long timeEnd = System.currentTimeMillis();
        // Elapsed time in seconds, raised to at least 0.01. Example: 1234 ms gives 1.234.
        double cost = (timeEnd - timeStart) / 1000.00;
        cost = cost <= 0 ? 0.01 : cost;
        new StringBuilder().append("\u7785\u7785SpeedcheckAllGarbageFolder()-->>完成，共耗时 ").append(String.format("%.2f", cost)).append(" 秒");
        // All futures have been awaited by this point, so no queued work is dropped.
        executorService.shutdown();
        return resultMap;
    }


    /**
     * Inspects only the direct children of one directory and ignores plain files. Names are
     * lowercased and tested in order, and the first match wins. Example: "update_cache" hits the
     * "cache" test before "update" and is labelled suspicious cache. A matched folder is recorded
     * but not descended into. Unmatched folders become the next level.
     */
    public static ScanResult getEveryDir(File fileListDir, String labelName, Map<String,String> dirMap) {
        long size = 0;
        List<File> subDirs = new LinkedList<>();
        if (fileListDir.isDirectory()) {
            File[] files = fileListDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (!file.isFile()) {
                        if (file.isDirectory()) {
                            if ("awcn_strategy".equals(file.getName().toLowerCase())) {
                                dirMap.put(file.getAbsolutePath(),"可疑缓存");
                            } else if ("baidu".equals(file.getName().toLowerCase())) {
                                dirMap.put(file.getAbsolutePath(),"插件缓存");
                            } else if ("ad".equals(file.getName().toLowerCase())) {
                                dirMap.put(file.getAbsolutePath(),"广告文件");
                            } else if (file.getName().toLowerCase().contains("log")) {
                                dirMap.put(file.getAbsolutePath(),"日志文件");
                            } else if (file.getName().toLowerCase().contains("cache")) {
                                dirMap.put(file.getAbsolutePath(),"可疑缓存");
                            } else if (file.getName().toLowerCase().startsWith(".cloud")) {
                                dirMap.put(file.getAbsolutePath(),"可疑缓存");
                            } else if (file.getName().toLowerCase().contains("update")) {
                                dirMap.put(file.getAbsolutePath(),"更新缓存");
                            } else if ("apps".equals(file.getName().toLowerCase())) {
                                dirMap.put(file.getAbsolutePath(),"app缓存");
                            } else {
                                subDirs.add(file);
                            }
                        }
                    }
                }
            }
        }
        // Size is always 0 here. The map returned is the same shared instance that was passed in,
        // not a copy.
        return new ScanResult(size, subDirs, labelName, dirMap);
    }


    /**
     * Carries one directory's unmatched subfolders back to the scanning loop. The files list is
     * wrapped read-only, while labels refers to the shared map.
     */
    public static class ScanResult {
        public ScanResult(long size, List<File> files, String tag, Map<String,String> path) {
            this.size = size;
            this.files = Collections.unmodifiableList(files);
            this.tag = tag;
            this.labels = path;
        }

        public final Map<String,String> labels;
        public final String tag;
        public final long size;
        public final List<File> files;
    }

}
