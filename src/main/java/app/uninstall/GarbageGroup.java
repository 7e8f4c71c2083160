package app.uninstall;

import com.health.aimanager.manager.appmanager.GarbageType;

/**
 * A section of a grouped garbage list: its kind, total size, and whether all its entries are
 * ticked or shown.
 */
public class GarbageGroup {
    private GarbageType garbageType;
    private long totalSize;
    private boolean allChecked;
    private boolean expanded = true;

    public GarbageType getGarbageType() {
        return garbageType;
    }

    public void setGarbageType(GarbageType garbageType) {
        this.garbageType = garbageType;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public boolean isAllChecked() {
        return allChecked;
    }

    public void setAllChecked(boolean allChecked) {
        this.allChecked = allChecked;
    }

    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public String toString() {
        return garbageType == null ? "" : garbageType.toString();
    }
}
