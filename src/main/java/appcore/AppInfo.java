/*
 * Immutable holder of one installed app's label, version, icon, APK size in bytes, package name
 * and APK path. All are fixed by the constructor and read back through getters.
 */
package appcore;

import android.graphics.drawable.Drawable;

/**
 * One installed app as AppActivity lists it: label, version, icon, APK size in bytes, package name
 * and APK path.
 */
public class AppInfo {
    private final String appName;
    private final String appVersion;
    /**
     * The Drawable is kept by reference, so each listed app holds its icon for as long as the list
     * keeps the AppInfo.
     */
    private final Drawable appIcon;
    private final long appSize;
    private final String appPackageName;
    private final String apkPath;

    public AppInfo(String appName, String appVersion, Drawable appIcon, long appSize, String appPackageName, String apkPath) {
        this.appName = appName;
        this.appVersion = appVersion;
        this.appIcon = appIcon;
        this.appSize = appSize;
        this.appPackageName = appPackageName;
        this.apkPath = apkPath;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }

    public long getAppSize() {
        return appSize;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public String getApkPath() {
        return apkPath;
    }
}
