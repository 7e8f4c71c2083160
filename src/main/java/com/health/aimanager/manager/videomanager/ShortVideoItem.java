/*
 * Holds one cached file's path, its size in bytes and the source app name, plus a checked flag for
 * selection. getItemType returns 2, so a multi-type adapter shows it as a child row under
 * ShortVideoGroup headers (type 1).
 */
package com.health.aimanager.manager.videomanager;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One cached video file of a short-video app (a child row under its ShortVideoGroup).
 */
public class ShortVideoItem implements MultiItemEntity {

    public String url;
    public long size;
    /**
     * The app name from ShortVideoLoader's table; groupByApp also uses it as the key that groups
     * items.
     */
    public String fromSoure;
    public boolean checked;

    public ShortVideoItem(String url, long size, String fromSoure) {
        this.url = url;
        this.size = size;
        this.fromSoure = fromSoure;
    }

    public String getUrl() {
        return url;
    }

    public long getSize() {
        return size;
    }

    public String getFromSoure() {
        return fromSoure;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public int getItemType() {
        return 2;
    }
}
