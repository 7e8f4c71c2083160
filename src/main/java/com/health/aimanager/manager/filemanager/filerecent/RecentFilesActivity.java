/*
 * Lists files modified within the last seven days: accept rejects non-files and older files and
 * returns the modification time, formatted to the minute, as the row note; order sorts rows by
 * modification time, newest first.
 */
package com.health.aimanager.manager.filemanager.filerecent;

import com.health.aimanager.manager.filemanager.BaseFileListActivity;
import com.health.aimanager.manager.filemanager.BigFileItem;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

/**
 * 最近文件: files changed in the last 7 days, newest first.
 */
public class RecentFilesActivity extends BaseFileListActivity {

    /**
     * 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms; the L suffix keeps the product in long arithmetic.
     */
    public static final long RECENT_MILLIS = 7L * 24 * 60 * 60 * 1000;

    @Override
    public String getPageTitle() {
        return "最近文件";
    }

    @Override
    public String accept(File file) {
        if (!file.isFile() || file.lastModified() < System.currentTimeMillis() - RECENT_MILLIS) {
            return null;
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(file.lastModified()));
    }

    @Override
    public Comparator<BigFileItem> order() {
        return new Comparator<BigFileItem>() {
            @Override
            public int compare(BigFileItem o1, BigFileItem o2) {
                // Comparing o2 before o1 puts later times first.
                return Long.compare(o2.getFile().lastModified(), o1.getFile().lastModified());
            }
        };
    }
}
