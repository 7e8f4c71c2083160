/*
 * Plain holder for one leaf garbage row, filled through its setters. It carries a catalog path
 * string, display names, the owning package, a size, a file count, the check state and the garbage
 * type, and it has no children of its own.
 */
package com.health.aimanager.assist.clear.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.health.aimanager.manager.appmanager.GarbageType;

/**
 * Bottom row of the garbage lists: one garbage file or folder.
 */
public class GarbageItem implements MultiItemEntity {
    private String filecatalog;
    private String garbageName;
    private String appGarbageName;
    private String packageName;
    private long garbageSize;
    /**
     * filesCount is kept apart from garbageSize, so a folder row can report both how many files it
     * holds and their size.
     */
    private int filesCount;
    /**
     * checked is only stored; the parent row's selectSize and allChecked are not updated from
     * here, so code that toggles it must update them too.
     */
    private boolean checked;
    private GarbageType garbageType;

    public String getFilecatalog() {
        return filecatalog;
    }

    public void setFilecatalog(String filecatalog) {
        this.filecatalog = filecatalog;
    }

    public String getGarbageName() {
        return garbageName;
    }

    public void setGarbageName(String garbageName) {
        this.garbageName = garbageName;
    }

    public String getAppGarbageName() {
        return appGarbageName;
    }

    public void setAppGarbageName(String appGarbageName) {
        this.appGarbageName = appGarbageName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public long getGarbageSize() {
        return garbageSize;
    }

    public void setGarbageSize(long garbageSize) {
        this.garbageSize = garbageSize;
    }

    public int getFilesCount() {
        return filesCount;
    }

    public void setFilesCount(int filesCount) {
        this.filesCount = filesCount;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public GarbageType getGarbageType() {
        return garbageType;
    }

    public void setGarbageType(GarbageType garbageType) {
        this.garbageType = garbageType;
    }

    @Override
    public int getItemType() {
        // 2 marks the leaf row type, below the header's 0 and the middle row's 1.
        return 2;
    }
}
