/*
 * Binds each large-file entry into a list row, showing the file name, the item's content text, the
 * path, the formatted size and an icon for the file. The checkbox reflects the item's checked
 * flag. Clicks on the row view and on the checkbox are handed to the owner through the base
 * adapter's child-click mechanism, so selection logic lives outside this class.
 */
package com.health.aimanager.manager.mainmanager.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.health.aimanager.iletter.R;
import com.health.aimanager.manager.filemanager.BigFileItem;

import java.util.List;

import app.clean2.AppContextHolder;
import app.clean2.CleanFileUtils;

/**
 * 大文件文件列表
 */
public class BigFilesAdapter extends BaseQuickAdapter<BigFileItem, BaseViewHolder> {
    public List<BigFileItem> items;

    /**
     * Keeps a reference to the same list given to the base adapter, along with the caller's
     * context.
     */
    public BigFilesAdapter(Context context, List<BigFileItem> items) {
        super(R.layout.filemanager_bigfiles_manager_7, items);
        this.mContext = context;
        this.items = items;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void convert(final BaseViewHolder holder, final BigFileItem item) {
        holder.setChecked(R.id.appmanager_layout_checkbox_app_1, item.isChecked())
                .setText(R.id.filemanager_layout_bigfiles_name_app_7, "文件名:" + item.getFile().getName())
                .setText(R.id.filemanager_layout_bigfiles_desc_7, item.getContent())
                .setText(R.id.filemanager_layout_bigfiles_path, "路径:" + item.getFile().getAbsolutePath());

        if (item.getContent() != null && item.getContent().contains("DCIM")) {
            //保存于DCIM
            String promt = "DCIM..." + item.getFile().getName();
            holder.setTextColor(R.id.filemanager_layout_bigfiles_desc_7, R.color.warning_tip);
        } else {
            holder.setTextColor(R.id.filemanager_layout_bigfiles_desc_7, R.color.warning_tip);
        }

        // Registered child clicks are reported to whatever item-child-click listener the owner
        // sets on this adapter.
        holder.addOnClickListener(R.id.filemanager_layout_bigfiles_rip_view_7)
                .addOnClickListener(R.id.appmanager_layout_checkbox_app_1)
                .setText(R.id.filemanager_layout_bigfiles_size_7, AppContextHolder.formetFileSize(item.getFile().length(), false));

        // Tapping the surrounding checkbox area replays a click on the real checkbox, so both
        // routes reach the same child-click handler.
        holder.getView(R.id.appmanager_layout_checkbox2_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.getView(R.id.appmanager_layout_checkbox_app_1).performClick();
            }
        });

        // The icon is picked from the file itself, not from any stored type on the item.
        CleanFileUtils.showIconByFile((ImageView) holder.getView(R.id.videomanager_layoutid_list_icon_3), item.getFile());
    }
}
