/*
 * Frees cached files through hidden PackageManager methods found by reflection, either across the
 * device or for a single package. The device-wide clear asks for an amount derived from the data
 * partition's total size.
 */
package app.clean2;

import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import com.health.aimanager.App;

import java.io.File;
import java.lang.reflect.Method;

import android.content.pm.IPackageDataObserver;
import android.content.pm.IPackageStatsObserver;
import app.util.DateUtils;

public class CacheCleaner {

  // 数据分区的总字节数
  public static long getTotalDataSize() {
    // Total size is block count times block size of the data directory; 0 is returned only when
    // that directory is null.
    File path = Environment.getDataDirectory();
    String strPath;
    StatFs stat;
    long blockSize;
    long totalBlocks;

    if (path != null) {
      strPath = path.getPath();
      stat = new StatFs(strPath);
      blockSize = stat.getBlockSize();
      totalBlocks = stat.getBlockCount();
      return totalBlocks * blockSize;
    }
    return 0;

  }

  public static void clearCache() {
    // Today's day value is stored before the clear is attempted, so it is saved even if the
    // reflective call fails.
    PreferenceStore.getInstance()
        .putInt("clean_daily_scan_app_cache_in_system", DateUtils.getTimeByDay());
    try {
      Log.e("dev", "clearCache 111");
      PackageManager pm = App.getPm();
      // 清除所有缓存
      Method freeStorageAndNotify = pm.getClass()
          .getMethod("freeStorageAndNotify", long.class, IPackageDataObserver.class);
      // Requests nearly the whole partition, one byte less than its total size, so the system
      // frees as much cache as it can.
      freeStorageAndNotify.invoke(pm, getTotalDataSize() - 1,
          new IPackageDataObserver.Stub() {
            @Override
            public void onRemoveCompleted(String packageName, boolean succeeded) {
            }
          });
      Log.e("dev", "clearCache 222");
    } catch (Exception e) {
      Log.e("dev", "clearCache 333 e=="+e);
      e.printStackTrace();
    }
  }

  public static void clearCacheForPkgName(String packageName) {
    try {
      PackageManager pm = App.getPm();
      Method deleteCacheFiles = pm.getClass()
          .getMethod("deleteApplicationCacheFiles", String.class,
              IPackageDataObserver.class);
      // Same reflective pattern for a single package; errors are only printed.
      deleteCacheFiles.invoke(App.getPm(), packageName,
          new IPackageDataObserver.Stub() {
            @Override
            public void onRemoveCompleted(String packageName, boolean succeeded) {

            }
          });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
