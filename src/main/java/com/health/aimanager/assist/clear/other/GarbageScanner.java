/*
 * Scans external storage for several kinds of garbage and returns each kind as OneLevelGarbageInfo
 * groups or GarbageItem rows. scanGarbage gathers labelled folders from the storage root and from
 * each Android/data/<package>/files, then groups them by label into scanResults. It reports count,
 * path and size progress to the listener and ends with scanOver. The other scans return their
 * lists directly: leftover app folders, APK files, running user processes and system-reported app
 * caches. The static scanStopped flag, which release sets and scanGarbage resets, is checked by
 * every scan except scanRunningApps.
 */
package com.health.aimanager.assist.clear.other;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Debug;
import android.os.Environment;

import com.health.aimanager.assist.clear.bean.GarbageItem;
import com.health.aimanager.assist.clear.bean.OneLevelGarbageInfo;
import com.health.aimanager.manager.appmanager.GarbageType;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.clean2.AppCacheQuery;
import app.clean2.CleanFileUtils;
import listener.GarbageClickListener;

/**
 * Finds garbage under external storage: the junk folders that app.garbage.GarbageScanner labels
 * (logs, caches, ads, updates), data of uninstalled apps, APK files, app caches and running apps. Progress is
 * reported to the listener while the junk folders are scanned.
 */
public class GarbageScanner {

    /**
     * Static, so calling release on any scanner stops the scans of every instance. Volatile, so a
     * scan running on another thread sees the change.
     */
    public static volatile boolean scanStopped;

    /**
     * Copy-on-write, so readers can iterate while scanGarbage clears and refills it without a
     * ConcurrentModificationException.
     */
    public final List<OneLevelGarbageInfo> scanResults = new CopyOnWriteArrayList<>();

    private final Context context;
    /**
     * Volatile because release may null it mid-scan. Each callback first copies it into a local
     * and null-checks that copy, so a release between the check and the call cannot throw.
     */
    private volatile GarbageClickListener listener;

    public GarbageScanner(Context context, GarbageClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Fills scanResults with one checked entry per label ("日志文件", "广告文件" ...), holding the
     * labelled folders, then calls scanOver.
     */
    public void scanGarbage(int type) {
        // Resetting here lets a new scan run after release, and clearing drops the groups of the
        // previous scan.
        scanStopped = false;
        scanResults.clear();
        File root = Environment.getExternalStorageDirectory();
        // Maps folder path to label. A path found from two roots is kept once, and its later label
        // replaces the earlier one, while insertion order is preserved.
        Map<String, String> labels = new LinkedHashMap<>();
        List<File> roots = new ArrayList<>();
        roots.add(root);
        // listFiles returns null when the folder is missing or unreadable, and then only the
        // storage root is searched.
        File[] dataDirs = new File(root, "Android/data").listFiles();
        if (dataDirs != null) {
            for (File dataDir : dataDirs) {
                roots.add(new File(dataDir, "files"));
            }
        }
        for (File dir : roots) {
            if (dir.isDirectory()) {
                Map<String, String> found = app.garbage.GarbageScanner.SpeedcheckAllGarbageFolder(dir, "other", false);
                if (found != null) {
                    labels.putAll(found);
                }
            }
        }
        GarbageClickListener current = listener;
        if (current != null) {
            // The total equals the number of labelled folders. Each iteration that is not stopped
            // calls currentNumber exactly once, so progress reaches the total unless the scan is
            // stopped.
            current.totalScanNum(labels.size());
        }
        Map<String, OneLevelGarbageInfo> groups = new LinkedHashMap<>();
        for (Map.Entry<String, String> entry : labels.entrySet()) {
            if (scanStopped) {
                break;
            }
            File folder = new File(entry.getKey());
            // Folders inside the data of an uninstalled app are left to scanRemainData so they are
            // not counted twice, but they still advance progress.
            if (isRemainData(folder, root)) {
                current = listener;
                if (current != null) {
                    current.currentNumber();
                }
                continue;
            }
            current = listener;
            if (current != null) {
                current.scanFile(folder.getAbsolutePath());
                current.currentNumber();
            }
            GarbageItem item = CleanFileUtils.listFiles1(folder, false);
            // Empty folders add no entry. Their progress step has already been reported above.
            if (item.getGarbageSize() <= 0) {
                continue;
            }
            item.setFilecatalog(folder.getAbsolutePath());
            item.setGarbageName(folder.getName());
            item.setChecked(true);
            // The first folder with a given label creates its group; later folders with that label
            // join it. Only the "广告文件" label gets TYPE_AD, every other label gets TYPE_CACHE.
            // Example: two log folders of 10 and 20 bytes form one group with a total size of 30.
            OneLevelGarbageInfo group = groups.get(entry.getValue());
            if (group == null) {
                group = new OneLevelGarbageInfo();
                group.setAppGarbageName(entry.getValue());
                group.setGarbageType("广告文件".equals(entry.getValue()) ? GarbageType.TYPE_AD : GarbageType.TYPE_CACHE);
                group.setAllChecked(true);
                group.setSubGarbages(new ArrayList<GarbageItem>());
                groups.put(entry.getValue(), group);
            }
            item.setGarbageType(group.getGarbageType());
            group.getSubGarbages().add(item);
            group.setTotalSize(group.getTotalSize() + item.getGarbageSize());
            current = listener;
            if (current != null) {
                // Both totals grow because every item is created checked.
                current.increaseTotalSize(item.getGarbageSize());
                current.increaseSelectSize(item.getGarbageSize());
            }
        }
        // Results appear only after the loop, so readers see an empty list during a scan, and
        // after a stop they see the groups built so far.
        scanResults.addAll(groups.values());
        current = listener;
        if (current != null) {
            // After release the listener is null, so a stopped scan never reaches scanOver.
            current.scanOver();
        }
    }

    /** Folders under Android/data whose app is no longer installed. */
    public List<OneLevelGarbageInfo> scanRemainData() {
        List<OneLevelGarbageInfo> result = new ArrayList<>();
        File[] dataDirs = new File(Environment.getExternalStorageDirectory(), "Android/data").listFiles();
        if (dataDirs == null) {
            return result;
        }
        for (File dataDir : dataDirs) {
            if (scanStopped) {
                break;
            }
            // Each directory name is treated as a package name. Plain files and installed packages
            // are skipped.
            if (!dataDir.isDirectory() || isInstalled(dataDir.getName())) {
                continue;
            }
            // Each leftover folder becomes its own group, holding one item of the same size.
            GarbageItem item = CleanFileUtils.listFiles1(dataDir, false);
            if (item.getGarbageSize() <= 0) {
                continue;
            }
            item.setFilecatalog(dataDir.getAbsolutePath());
            item.setGarbageName(dataDir.getName());
            item.setGarbageType(GarbageType.TYPE_REMAIN_DATA);
            item.setChecked(true);
            OneLevelGarbageInfo info = new OneLevelGarbageInfo();
            info.setAppGarbageName(dataDir.getName());
            info.setGarbageType(GarbageType.TYPE_REMAIN_DATA);
            info.setGarbageCatalog(dataDir.getAbsolutePath());
            info.setTotalSize(item.getGarbageSize());
            info.setAllChecked(true);
            List<GarbageItem> items = new ArrayList<>();
            items.add(item);
            info.setSubGarbages(items);
            result.add(info);
        }
        return result;
    }

    /** APK files anywhere under external storage. */
    public List<OneLevelGarbageInfo> scanApks() {
        List<OneLevelGarbageInfo> result = new ArrayList<>();
        findApks(Environment.getExternalStorageDirectory(), result);
        return result;
    }

    /**
     * Recursive, depth-first search. Once scanStopped is set, every further call returns at once,
     * but files already listed in the current folder are still checked.
     */
    private void findApks(File dir, List<OneLevelGarbageInfo> result) {
        File[] files = dir.listFiles();
        if (files == null || scanStopped) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                findApks(file, result);
            } else if (file.getName().toLowerCase().endsWith(".apk")) {
                OneLevelGarbageInfo info = new OneLevelGarbageInfo();
                info.setAppGarbageName(file.getName());
                info.setGarbageType(GarbageType.TYPE_APK);
                info.setGarbageCatalog(file.getAbsolutePath());
                info.setTotalSize(file.length());
                info.setAllChecked(true);
                result.add(info);
            }
        }
    }

    /** Running processes of other user apps, sized by their memory use. */
    public List<OneLevelGarbageInfo> scanRunningApps() {
        List<OneLevelGarbageInfo> result = new ArrayList<>();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return result;
        }
        PackageManager pm = context.getPackageManager();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Uses the process's first package, or its process name when it has no package list.
            // This app's own process is skipped.
            String packageName = process.pkgList != null && process.pkgList.length > 0 ? process.pkgList[0] : process.processName;
            if (context.getPackageName().equals(packageName)) {
                continue;
            }
            try {
                // Throws NameNotFoundException when the name is not an installed package, for
                // example a bare process name. Such processes are skipped silently.
                ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);
                if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                    continue;
                }
                Debug.MemoryInfo[] memoryInfos = am.getProcessMemoryInfo(new int[]{process.pid});
                OneLevelGarbageInfo info = new OneLevelGarbageInfo();
                info.setAppPackageName(packageName);
                info.setAppGarbageName(pm.getApplicationLabel(appInfo).toString());
                info.setGarbageType(GarbageType.TYPE_MEMORY);
                // getTotalPss is in kilobytes, and the long multiply gives bytes without int
                // overflow. Example: 51200 kB becomes 52,428,800 bytes.
                info.setTotalSize(memoryInfos != null && memoryInfos.length > 0 ? memoryInfos[0].getTotalPss() * 1024L : 0);
                info.setAllChecked(true);
                result.add(info);
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        return result;
    }

    /** Cache sizes of the installed user apps, as the system reports them. */
    public List<GarbageItem> scanAppCaches() {
        List<GarbageItem> result = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        AppCacheQuery query = new AppCacheQuery(context);
        for (PackageInfo packageInfo : pm.getInstalledPackages(0)) {
            ApplicationInfo appInfo = packageInfo.applicationInfo;
            // After a stop the loop still runs to the end but queries nothing more.
            if (scanStopped || appInfo == null || (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue;
            }
            // Only sizes above zero become rows, so packages reporting zero or a negative value
            // are left out.
            long size = query.getOneAppCache(packageInfo.packageName, -1);
            if (size > 0) {
                GarbageItem item = new GarbageItem();
                item.setPackageName(packageInfo.packageName);
                item.setGarbageName(pm.getApplicationLabel(appInfo).toString());
                item.setGarbageType(GarbageType.TYPE_APP_CACHE_IN_SYSTEM);
                item.setGarbageSize(size);
                item.setChecked(true);
                result.add(item);
            }
        }
        return result;
    }

    /** Inside Android/data/<package> of an app no longer installed: counted by scanRemainData. */
    private boolean isRemainData(File folder, File root) {
        // The trailing slash keeps Android/data itself and siblings such as Android/dataX from
        // matching. Example: root /storage/emulated/0 and folder .../Android/data/com.a/files/log
        // give package com.a.
        String dataPath = new File(root, "Android/data").getAbsolutePath() + "/";
        if (!folder.getAbsolutePath().startsWith(dataPath)) {
            return false;
        }
        String packageName = folder.getAbsolutePath().substring(dataPath.length()).split("/")[0];
        return !isInstalled(packageName);
    }

    /**
     * Returns true when the package manager knows the name. NameNotFoundException means not
     * installed.
     */
    private boolean isInstalled(String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return info != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Stops every scan and drops the listener, so no further callbacks reach it. The next
     * scanGarbage call clears the flag again.
     */
    public void release() {
        scanStopped = true;
        listener = null;
    }
}
