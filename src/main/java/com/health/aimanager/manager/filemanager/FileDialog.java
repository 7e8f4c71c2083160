package com.health.aimanager.manager.filemanager;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.health.aimanager.iletter.R;
import com.health.aimanager.manager.videomanager.ConfirmDialog;

import app.clean2.PreferenceStore;

/**
 * The delete confirmation of the file pages. After setFrom(key) it also shows a "不再提示" box; a
 * sure with the box ticked stores key under key, which the caller reads to skip the dialog.
 */
public class FileDialog extends ConfirmDialog {

    public String from;
    public CheckBox checkBox;

    public FileDialog(Context context, FileDialogListener listener) {
        super(context, listener);
        checkBox = findViewById(R.id.filemanager_layout_dialog_all_photo_7);
    }

    public interface FileDialogListener extends ConfirmDialogListener {
    }

    public void setFrom(String from) {
        this.from = from;
        findViewById(R.id.videomanager_layoutid_dealog_lastshow_3).setVisibility(from == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v == sureButton && from != null && checkBox.isChecked()) {
            PreferenceStore.getInstance().putString(from, from);
        }
        super.onClick(v);
    }
}
