/*
 * A mutable bean shared by reference between the picture grids and PicPreviewDialog, so a checked
 * change made in one shows in the others after they refresh. getFilePath implements
 * ExportProgressDialog.FilePathProvider. The fields are public and can be read without the
 * getters.
 */
package com.health.aimanager.assist.picclean.piccache;

import java.util.Date;

/**
 * One cached or extension-less picture found by the picture-cache scan: path, name, size,
 * modification date and time, and whether it is checked for cleaning.
 */
public class CleanPicCacheInfo implements ExportProgressDialog.FilePathProvider {

    public String filePath;
    public String fileName;
    public long size;
    /**
     * Date and time are set separately, and nothing here keeps them consistent.
     */
    public Date date;
    public long time;
    /**
     * Defaults to false, so a new entry is unchecked until set.
     */
    public boolean checked;

    @Override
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

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
