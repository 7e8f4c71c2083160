/*
 * Plain mutable record of one app in the uninstall list, filled through setters. GarbageAdapter
 * reads it to draw the row, and writes checked when the row's box is tapped or when selectAll
 * runs.
 */
package app.uninstall;

/**
 * One installed user app: label, package, APK size, cache size (downCount; -1 when unknown),
 * whether it runs (systemApp flag), and its check state.
 */
public class UninstallAppInfo {
    /**
     * No equals or hashCode is defined, so two objects for the same package are different keys in
     * maps and different entries in lists.
     */
    private String appName;
    private String packName;
    private long size;
    /**
     * Cache size; GarbageAdapter prints it only when it is above zero.
     */
    private long downCount;
    private String content;
    private boolean systemApp;
    private boolean checked;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getDownCount() {
        return downCount;
    }

    public void setDownCount(long downCount) {
        this.downCount = downCount;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSystemApp() {
        return systemApp;
    }

    public void setSystemApp(boolean systemApp) {
        this.systemApp = systemApp;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
