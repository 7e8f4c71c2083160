package com.health.aimanager.manager.filemanager;

import java.io.File;

/**
 * One entry of the folder browser: the file, an optional note (app name, hidden, ...) and its
 * check state.
 */
public class FileItem {
    public File file;
    public String info;
    public boolean showInfo;
    public boolean checked;
    public boolean showCheckBox;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setShowInfo(boolean showInfo) {
        this.showInfo = showInfo;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
    }
}
