/*
 * Keeps regular files of at least MIN_SIZE bytes and returns their parent folder as the row note.
 */
package com.health.aimanager.manager.filemanager.other;

import com.health.aimanager.manager.filemanager.BaseFileListActivity;

import java.io.File;

/**
 * 大文件: files of 10 MB and more, largest first.
 */
public class LargeFileManagerActivity extends BaseFileListActivity {

    /**
     * 10 × 1024 × 1024 = 10,485,760 bytes; a file of exactly this size is kept.
     */
    public static final long MIN_SIZE = 10L * 1024 * 1024;

    @Override
    public String getPageTitle() {
        return "大文件";
    }

    @Override
    public String accept(File file) {
        return file.isFile() && file.length() >= MIN_SIZE ? file.getParent() : null;
    }
}
