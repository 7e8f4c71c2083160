package com.health.aimanager.manager.filemanager;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.health.aimanager.manager.wxmanager.PhotoItem;

/**
 * One month of photos in the photo-group lists (also named PhotoGroupItem): the header row
 * (item type 1) above its photos, with the year as Date.getYear() (offset by 1900), the zero-based
 * month, the header's checked state and the size of its selected photos.
 */
public class PhotoGroup extends AbstractExpandableItem<PhotoItem> implements MultiItemEntity {

    public int year;
    public int month;
    public boolean checked;
    public long selectSize;

    public PhotoGroup(int year, int month) {
        this.year = year;
        this.month = month;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setSelectSize(long selectSize) {
        this.selectSize = selectSize;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
