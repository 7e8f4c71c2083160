package com.health.aimanager.manager.wxmanager;

import android.net.Uri;

import java.util.Date;

/**
 * One scanned file of the QQ and picture clean lists: path, name, size, modification date and
 * time, the scan type it came from and whether it is checked.
 */
public class PhotoItem implements com.chad.library.adapter.base.entity.MultiItemEntity {

    public String filePath;
    public String fileName;
    public long size;
    public Date date;
    public long time;
    public int type;
    public boolean checked;
    public Uri documentUri;
    /** Whether the row may still try to load a thumbnail; cleared once a load has failed. */
    public boolean picLoadFaile = true;
    /** The best shot of a group of similar photos. */
    public boolean optimal;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /** The SAF uri of the file on Android 11+, null for a plain path. */
    public Uri getDocumentUri() {
        return documentUri;
    }

    public boolean isPicLoadFaile() {
        return picLoadFaile;
    }

    public void setPicLoadFaile(boolean picLoadFaile) {
        this.picLoadFaile = picLoadFaile;
    }

    public boolean isOptimal() {
        return optimal;
    }

    /** A photo row under its month header in PhotoGroupAdapter (headers are type 1). */
    @Override
    public int getItemType() {
        return 0;
    }
}
