/*
 * Plain holder for a level-1 row that sits below a GarbageHeaderItem and above its GarbageItem
 * rows. Setters fill it. MemoryCleanActivity reads getAppPackageName and getTotalSize from each
 * running-app entry to kill that app and add up the freed amount. Besides the list-row fields it
 * carries APK version data and the adapter row index.
 */
package com.health.aimanager.assist.clear.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.health.aimanager.manager.appmanager.GarbageType;

import java.util.List;

/**
 * Middle row of the garbage lists: one app, APK or folder group with its garbage files.
 */
public class OneLevelGarbageInfo extends AbstractExpandableItem<GarbageItem> implements MultiItemEntity {
    private long totalSize;
    private long selectSize;
    private GarbageType garbageType;
    /**
     * allChecked and selectSize are only stored; nothing here keeps them in step with the check
     * states of the sub-garbage items.
     */
    private boolean allChecked;
    private String appGarbageName;
    private String descp;
    private String appPackageName;
    private String garbageCatalog;
    /**
     * subGarbages is a separate list from the children that the expandable base holds, so filling
     * one does not fill the other.
     */
    private List<GarbageItem> subGarbages;

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getSelectSize() {
        return selectSize;
    }

    public void setSelectSize(long selectSize) {
        this.selectSize = selectSize;
    }

    public GarbageType getGarbageType() {
        return garbageType;
    }

    public void setGarbageType(GarbageType garbageType) {
        this.garbageType = garbageType;
    }

    public boolean isAllChecked() {
        return allChecked;
    }

    public void setAllChecked(boolean allChecked) {
        this.allChecked = allChecked;
    }

    public String getAppGarbageName() {
        return appGarbageName;
    }

    public void setAppGarbageName(String appGarbageName) {
        this.appGarbageName = appGarbageName;
    }

    public void setDescp(String descp) {
        this.descp = descp;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public String getGarbageCatalog() {
        return garbageCatalog;
    }

    public void setGarbageCatalog(String garbageCatalog) {
        this.garbageCatalog = garbageCatalog;
    }

    public List<GarbageItem> getSubGarbages() {
        return subGarbages;
    }

    public void setSubGarbages(List<GarbageItem> subGarbages) {
        this.subGarbages = subGarbages;
    }

    @Override
    public int getItemType() {
        // 1 marks the middle row type, between the header's 0 and the leaf's 2.
        return 1;
    }

    @Override
    public int getLevel() {
        // Level 1 tells the expandable adapter that this row sits one step below the top level.
        return 1;
    }

    /** APK entries (AppCacheQuery.QueryAPkFile, IxbeNixAdapter): the package's version. */
    private String verionName;
    private int verionCode;
    /** Row index in IxbeNixAdapter's list, set when the row is bound. */
    private int position;

    public int getPosition() {
        return position;
    }

    /**
     * The stored index is only as current as the last bind; after the list changes, it can point
     * at another row until this one is bound again.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public String getVerionName() {
        return verionName;
    }

    public void setVerionName(String verionName) {
        this.verionName = verionName;
    }

    public int getVerionCode() {
        return verionCode;
    }

    public void setVerionCode(int verionCode) {
        this.verionCode = verionCode;
    }
}
