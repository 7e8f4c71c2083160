/*
 * Provides the xUtils DbManager for the bundled database, three string helpers for database
 * columns, and the scan and clean of the garbage screen. scanAll runs the GarbageScanner passes
 * one after another on the caller's thread and reports progress and results on MessageBus, keeping
 * isScanning true meanwhile. stopScan releases the same static scanner. clean copies the checked
 * entries and removes them in a TaskExecutor task by killing running apps, deleting folders and
 * clearing system app caches.
 */
package app.clean2;

import android.content.Context;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.health.aimanager.App;
import com.health.aimanager.assist.clear.bean.GarbageHeaderItem;
import com.health.aimanager.assist.clear.bean.GarbageItem;
import com.health.aimanager.assist.clear.bean.OneLevelGarbageInfo;
import com.health.aimanager.assist.clear.other.GarbageScanner;
import com.health.aimanager.manager.appmanager.GarbageType;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import bus.MessageBus;
import listener.GarbageClickListener;

/**
 * The bundled app-name database, and the column cipher of the bundled databases. The cipher
 * helpers hide the code's own content: here they hand back what they are given. Also runs the
 * full garbage scan and clean of the garbage screen.
 */
public class AppDbHelper {

    /** The app-name database that CleanFileUtils.copyDatabase copies from assets. */
    public static DbManager getDB() throws DbException {
        File directory = new File(App.getInstance().getFilesDir().getParent() + "/databases");
        // The folder is the parent of filesDir plus "/databases", the app's usual database folder,
        // where the copied file must already be.
        return x.getDb(new DbManager.DaoConfig().setDbName("O0O_O0O0_O0O0O_1170.db").setDbVersion(1).setDbDir(directory));
    }

    public static String decrypt2Db(String str) {
        return str;
    }

    public static String encrypt2Db(String str) {
        return str;
    }

    public static String decrypt2(String str) {
        return str;
    }

    /**
     * volatile, so a thread polling the flag sees the change made by the scanning thread.
     */
    public static volatile boolean isScanning;
    /**
     * Static so stopScan can reach the scanner that scanAll started; each scanAll call replaces
     * it.
     */
    private static GarbageScanner scanner;

    /**
     * The full garbage scan of ScanGarbageDetailFragment. On MessageBus it posts each scanned
     * folder ("scanFile"), the bytes found ("increaseSize") and the list of each group.
     */
    public static void scanAll(Context context, boolean b) {
        isScanning = true;
        scanner = new GarbageScanner(context, new GarbageClickListener() {
            @Override
            public void click(int position) {
            }

            @Override
            public void scanFile(String path) {
                MessageBus.post("scanFile", path);
            }

            @Override
            public void increaseTotalSize(long increase) {
                MessageBus.post("increaseSize", increase);
            }
        });
        // This pass runs first and fills scanner.scanResults, which is copied before the other
        // passes run.
        scanner.scanGarbage(0);
        List<OneLevelGarbageInfo> cacheAndAd = new ArrayList<>(scanner.scanResults);
        List<OneLevelGarbageInfo> remains = scanner.scanRemainData();
        List<OneLevelGarbageInfo> apks = scanner.scanApks();
        List<GarbageItem> appCaches = scanner.scanAppCaches();
        List<OneLevelGarbageInfo> running = scanner.scanRunningApps();
        // The leftover-data results join the cache-and-ad list, so both are posted together as
        // "cacheandadFilelist".
        cacheAndAd.addAll(remains);
        // The single increaseSize posted afterwards adds remains, APKs, app caches and running
        // apps, but not the scanGarbage results. For example, 10 MB of remains, 5 MB of APKs and 2
        // MB of caches post 17 MB.
        long found = 0;
        for (OneLevelGarbageInfo info : remains) {
            found += info.getTotalSize();
        }
        for (OneLevelGarbageInfo info : apks) {
            found += info.getTotalSize();
        }
        for (GarbageItem item : appCaches) {
            found += item.getGarbageSize();
        }
        for (OneLevelGarbageInfo info : running) {
            found += info.getTotalSize();
        }
        // The total is posted before the lists, and "systemlist" always receives an empty list.
        MessageBus.post("increaseSize", found);
        MessageBus.post("cacheandadFilelist", cacheAndAd);
        MessageBus.post("apkFilelist", apks);
        MessageBus.post("systemlist", new ArrayList<OneLevelGarbageInfo>());
        MessageBus.post("appCachelist", appCaches);
        MessageBus.post("RunningThirdAppList", running);
        isScanning = false;
    }

    public static void stopScan() {
        if (scanner != null) {
            scanner.release();
        }
        isScanning = false;
    }

    /** Deletes what is checked in the garbage list: files and folders, app caches, running apps. */
    public static void clean(List<MultiItemEntity> items) {
        // The copy is made on the caller's thread, so later changes to the caller's list do not
        // reach the background task.
        final List<MultiItemEntity> list = new ArrayList<>(items);
        TaskExecutor.executeNormalTask(new Runnable() {
            @Override
            public void run() {
                boolean appCachesCleared = false;
                for (MultiItemEntity entity : list) {
                    // Only header items with sub items are cleaned; other entities are skipped.
                    if (!(entity instanceof GarbageHeaderItem) || ((GarbageHeaderItem) entity).getSubItems() == null) {
                        continue;
                    }
                    for (OneLevelGarbageInfo info : ((GarbageHeaderItem) entity).getSubItems()) {
                        if (info.getGarbageType() == GarbageType.TYPE_MEMORY) {
                            if (info.isAllChecked()) {
                                AppContextHolder.killProcess(info.getAppPackageName());
                            }
                        } else if (info.getSubGarbages() == null) {
                            // An entry without sub items is deleted as a whole folder, and only
                            // when all of it is checked and it has a path.
                            if (info.isAllChecked() && info.getGarbageCatalog() != null) {
                                CleanFileUtils.deleteAllForAndroid11(info.getGarbageCatalog(), false);
                            }
                        } else {
                            for (GarbageItem item : info.getSubGarbages()) {
                                if (!item.isChecked()) {
                                    continue;
                                }
                                if (item.getGarbageType() == GarbageType.TYPE_APP_CACHE_IN_SYSTEM) {
                                    // The system cache clear runs at most once per clean; three
                                    // checked system-cache items lead to one
                                    // CacheCleaner.clearCache call.
                                    if (!appCachesCleared) {
                                        CacheCleaner.clearCache();
                                        appCachesCleared = true;
                                    }
                                } else if (item.getFilecatalog() != null) {
                                    CleanFileUtils.deleteAllForAndroid11(item.getFilecatalog(), false);
                                }
                            }
                        }
                    }
                }
            }
        });
    }
}
