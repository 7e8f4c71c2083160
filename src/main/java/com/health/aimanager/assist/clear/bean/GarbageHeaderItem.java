/*
 * Plain holder for one top-level group row. The expandable base keeps its child
 * OneLevelGarbageInfo rows, and the list tells the three row kinds apart by getItemType.
 */
package com.health.aimanager.assist.clear.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Top row of the garbage lists: one group (cache, ad, APK ...) with its size, selected size and
 * the entries found for it.
 */
public class GarbageHeaderItem extends AbstractExpandableItem<OneLevelGarbageInfo> implements MultiItemEntity {
    private String title;
    private boolean loading;
    private boolean checked;
    /**
     * Callers set both sizes; nothing here keeps selectSize within size or in step with the
     * children's check states.
     */
    private long size;
    private long selectSize;

    public GarbageHeaderItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        // checked is only stored; setting it does not check or uncheck the child rows.
        this.checked = checked;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getSelectSize() {
        return selectSize;
    }

    public void setSelectSize(long selectSize) {
        this.selectSize = selectSize;
    }

    @Override
    public int getItemType() {
        // 0 marks the header row, OneLevelGarbageInfo returns 1 and GarbageItem returns 2, so a
        // multi-type adapter can pick a layout for each kind.
        return 0;
    }
}
