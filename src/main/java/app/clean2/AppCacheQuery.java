/*
 * Gathers cleaning candidates from the system: per-app cache sizes, running app processes and APK
 * files lying on external storage, each returned as GarbageItem or OneLevelGarbageInfo entries
 * tagged with a GarbageType. getAppCache walks the installed user apps and asks getOneAppCache for
 * each one. getOneAppCache reads the storage stats service on Android O and later, and otherwise
 * sums the app's external cache folder with folderSize. Every size looked up is stored in the
 * static cache map, which all instances share. The APK search recurses through findApks, appending
 * to the one list passed down the calls.
 */
package app.clean2;

import android.app.ActivityManager;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;

import com.health.aimanager.assist.clear.bean.GarbageItem;
import com.health.aimanager.assist.clear.bean.OneLevelGarbageInfo;
import com.health.aimanager.manager.appmanager.GarbageType;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Looks up the cache size of installed apps.
 */
public class AppCacheQuery {

    /** Cache sizes found so far, by package; cleared when the app exits. */
    public static Map<String, Long> cache;

    private final Context context;

    public AppCacheQuery(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The cache size of the package in bytes: the system's storage stats where the app may read
     * them, else the size of its external cache folder. A maxAgeMillis of -1 always looks again.
     */
    public Long getOneAppCache(String packageName, long maxAgeMillis) {
        // Any maxAgeMillis other than -1 returns a stored size however long ago it was found,
        // because the value is only compared with -1 and never with a time. An entry stored as 0
        // is returned like any other.
        if (maxAgeMillis != -1 && cache != null && cache.containsKey(packageName)) {
            return cache.get(packageName);
        }
        long size = -1;
        // Storage stats exist only from Android O; below it, size stays -1 and the folder fallback
        // decides.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                StorageStatsManager ssm = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
                size = ssm.queryStatsForPackage(StorageManager.UUID_DEFAULT, packageName, Process.myUserHandle())
                        .getCacheBytes();
            } catch (Exception e) {
                // A failed query, for example when the app may not read other apps' stats, resets
                // size to -1 so the folder is measured instead.
                size = -1;
            }
        }
        if (size < 0) {
            // The fallback counts only files under Android/data/<package>/cache on external
            // storage; a missing folder gives 0.
            size = folderSize(new File(Environment.getExternalStorageDirectory(), "Android/data/" + packageName + "/cache"));
        }
        if (cache == null) {
            cache = new HashMap<>();
        }
        cache.put(packageName, size);
        return size;
    }

    /**
     * One entry per installed user app with a cache: package, label and cache size. A limit of -1
     * lists them all.
     */
    public List<GarbageItem> getAppCache(int limit) {
        List<GarbageItem> list = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        for (ApplicationInfo app : pm.getInstalledApplications(0)) {
            // The limit is checked before each app, so the list stops at exactly limit entries.
            // For example, limit 3 adds three items and breaks on the next app, and limit 0
            // returns an empty list.
            if (limit != -1 && list.size() >= limit) {
                break;
            }
            if ((app.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || app.packageName.equals(context.getPackageName())) {
                continue;
            }
            // Passing -1 forces a fresh lookup for every app, which also refreshes the shared
            // cache map.
            long size = getOneAppCache(app.packageName, -1);
            // Apps with no measurable cache, such as one with a missing cache folder (size 0), are
            // skipped.
            if (size <= 0) {
                continue;
            }
            GarbageItem item = new GarbageItem();
            item.setPackageName(app.packageName);
            item.setGarbageName(String.valueOf(app.loadLabel(pm)));
            item.setAppGarbageName(item.getGarbageName());
            item.setGarbageSize(size);
            item.setGarbageType(GarbageType.TYPE_CACHE);
            list.add(item);
        }
        return list;
    }

    /**
     * The running app processes (other than this app), one entry each with the process name as
     * package; withSystem false leaves out system apps. A limit of -1 lists them all.
     */
    public List<OneLevelGarbageInfo> getRunningGarbage(int limit, boolean withSystem) {
        List<OneLevelGarbageInfo> list = new ArrayList<>();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return list;
        }
        PackageManager pm = context.getPackageManager();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (limit != -1 && list.size() >= limit) {
                break;
            }
            // The lookup uses the first entry of pkgList when there is one, but the entry stores
            // processName. For a process "com.a:push" with pkgList ["com.a"], the label comes from
            // com.a while the stored package is "com.a:push".
            String pkg = process.pkgList != null && process.pkgList.length > 0 ? process.pkgList[0] : process.processName;
            if (pkg == null || pkg.equals(context.getPackageName())) {
                continue;
            }
            try {
                // A package the PackageManager cannot find throws NameNotFoundException, which is
                // swallowed, so that process gets no entry.
                ApplicationInfo app = pm.getApplicationInfo(pkg, 0);
                if (!withSystem && (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                    continue;
                }
                OneLevelGarbageInfo info = new OneLevelGarbageInfo();
                info.setAppPackageName(process.processName);
                info.setAppGarbageName(String.valueOf(app.loadLabel(pm)));
                info.setGarbageType(GarbageType.TYPE_MEMORY);
                list.add(info);
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        return list;
    }

    /**
     * The APK files on external storage (searched depth folders deep), one entry each: file path,
     * package, label, version and size; TYPE_APK_INSTALLED when that package is installed.
     */
    public List<OneLevelGarbageInfo> QueryAPkFile(int depth) {
        List<OneLevelGarbageInfo> list = new ArrayList<>();
        findApks(Environment.getExternalStorageDirectory(), depth, list);
        return list;
    }

    private void findApks(File dir, int depth, List<OneLevelGarbageInfo> list) {
        File[] children = dir.listFiles();
        // listFiles gives null for a folder that cannot be read, which quietly ends this branch.
        if (children == null) {
            return;
        }
        PackageManager pm = context.getPackageManager();
        for (File child : children) {
            if (child.isDirectory()) {
                // depth counts the folder levels below the start that are still entered.
                // QueryAPkFile(1) reads files in the root and in its direct subfolders, while
                // depth 0 reads only the root's files.
                if (depth > 0) {
                    findApks(child, depth - 1, list);
                }
            } else if (child.getName().toLowerCase().endsWith(".apk")) {
                OneLevelGarbageInfo info = new OneLevelGarbageInfo();
                info.setGarbageCatalog(child.getAbsolutePath());
                info.setAppGarbageName(child.getName());
                info.setTotalSize(child.length());
                // Each APK starts as uninstalled and is switched below only when its package name
                // is found installed; the installed copy's version is not compared.
                info.setGarbageType(GarbageType.TYPE_APK_UNINSTALLED);
                PackageInfo pkg = pm.getPackageArchiveInfo(child.getAbsolutePath(), 0);
                // An archive the PackageManager cannot parse gets no package name or version and
                // stays TYPE_APK_UNINSTALLED.
                if (pkg != null) {
                    info.setAppPackageName(pkg.packageName);
                    info.setVerionName(pkg.versionName);
                    info.setVerionCode(pkg.versionCode);
                    try {
                        pm.getPackageInfo(pkg.packageName, 0);
                        info.setGarbageType(GarbageType.TYPE_APK_INSTALLED);
                    } catch (PackageManager.NameNotFoundException e) {
                    }
                }
                list.add(info);
            }
        }
    }

    /**
     * Sums file lengths recursively: a file gives its length, a folder gives the total of its
     * children, and a missing path gives 0. A folder whose listing fails adds nothing for its
     * contents.
     */
    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += folderSize(child);
            }
        }
        return total;
    }
}
