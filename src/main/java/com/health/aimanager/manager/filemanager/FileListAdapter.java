/*
 * Binds FileItem rows of the folder browser: name, an optional note and a check box. A check box
 * click copies the box's state into the item and calls the host listener with -1. A row click
 * opens the entry in FileManagerActivity when it is a folder and the context is that activity.
 */
package com.health.aimanager.manager.filemanager;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.health.aimanager.iletter.R;

import java.util.List;


/**
 * Rows of the folder browser. Tapping a folder opens it in the host FileManagerActivity; the
 * check box marks an entry and reports click(-1) so the host can recount.
 */
public class FileListAdapter extends BaseQuickAdapter<FileItem, BaseViewHolder> {

    public final Context context;
    public final app.notify.OnItemClickListener listener;

    public FileListAdapter(Context context, List<FileItem> list, app.notify.OnItemClickListener listener) {
        super(R.layout.filemanager_item_file_7, list);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, final FileItem item) {
        // The note shows only when showInfo is set; otherwise the field is emptied so a reused row
        // shows no stale text.
        holder.setText(R.id.filemanager_item_file_name_7, item.getFile().getName())
                .setText(R.id.filemanager_item_file_info_7, item.showInfo ? item.info : "")
                .setChecked(R.id.filemanager_item_file_checkbox_7, item.isChecked());
        final CheckBox checkBox = holder.getView(R.id.filemanager_item_file_checkbox_7);
        // Listeners are bound again on each convert because holders are reused across items; each
        // one captures the item of this bind.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setChecked(checkBox.isChecked());
                listener.click(-1);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks on files, or with any other host context, do nothing.
                if (item.getFile().isDirectory() && context instanceof FileManagerActivity) {
                    ((FileManagerActivity) context).openFolder(item.getFile().getAbsolutePath());
                }
            }
        });
    }
}
