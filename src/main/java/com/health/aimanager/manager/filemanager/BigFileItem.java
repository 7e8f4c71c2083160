package com.health.aimanager.manager.filemanager;

import java.io.File;

/**
 * A row of the file lists (large, recent, documents, music, leftovers, search): the file, a note
 * shown under its name, and its check state.
 */
public class BigFileItem {
    private final File file;
    private final String content;
    private boolean checked;

    public BigFileItem(File file, String content) {
        this.file = file;
        this.content = content;
    }

    public File getFile() {
        return file;
    }

    public String getContent() {
        return content;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
