/*
 * Binds a flat grid of photo and video items, loading each thumbnail from a file path or a
 * document URI and overlaying the size on video items. Selection totals are kept on the hosting
 * DiskScanHost, so the context passed in must be one. Each checkbox toggle adjusts that host's
 * selectedCount and selectedSize, stores the state on the item, refreshes the list and calls
 * selectListener.click(0).
 */
package com.health.aimanager.manager.mainmanager.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.health.aimanager.iletter.R;
import com.health.aimanager.manager.filemanager.other.DiskScanHost;
import com.health.aimanager.manager.wxmanager.PhotoItem;

import java.text.DecimalFormat;
import java.util.List;

import app.clean2.AppContextHolder;
import app.clean2.CleanConstants;
import app.clean2.CleanFileUtils;

import app.notify.OnItemClickListener;

import app.pellania.DismissListener;

public class WxPhotoAdapter extends BaseQuickAdapter<PhotoItem, BaseViewHolder> {

    public Context context;
    public List<PhotoItem> wxItems;
    public DecimalFormat decimalFormat;
    public int mode;
    public DiskScanHost callback;
    public app.notify.OnItemClickListener selectListener;
    public DismissListener actionListener;

    public WxPhotoAdapter(Context context, List<PhotoItem> items, int mode, app.notify.OnItemClickListener selectListener, DismissListener actionListener) {
        super(R.layout.qqmanager_pic_only_6_dead, items);
        this.context = context;
        // The cast throws ClassCastException at construction when the context is not a
        // DiskScanHost.
        callback = (DiskScanHost) context;
        this.wxItems = items;
        decimalFormat = new DecimalFormat("0.0");//格式化小数，不足的补0
        this.mode = mode;
        this.selectListener = selectListener;
        this.actionListener = actionListener;
    }

    @Override
    public void convert(final BaseViewHolder holder, final PhotoItem wxItem) {
        final PhotoItem item = wxItem;
        new StringBuilder().append("item.getFilePath()==").append(item.getFilePath());
        String url = item.getFilePath();
        ImageView imageView = (ImageView) holder.getView(R.id.iv_photo_mouth);
        // Both the path and the document URI are passed, and the helper chooses which one to load
        // from.
        CleanFileUtils.setImageViewForUriForAndroid11(imageView,url,item.getDocumentUri(),context);

        holder.setChecked(R.id.filemanager_layoutid_head_photo_check_item_7, item.isChecked())
                .setVisible(R.id.iv_photo_checked, item.isChecked());

        // type 6 items are videos: show the video overlay with the file size
        if (item.getType() == 6) {
            holder.setVisible(R.id.v_item_video_bg, true)
                    .setVisible(R.id.videomanager_layoutid_list_text_3, true)
                    .setText(R.id.tv_wx_video_text, AppContextHolder.formetFileSize(item.getSize(), false));
        } else {
            holder.setVisible(R.id.v_item_video_bg, false)
                    .setVisible(R.id.videomanager_layoutid_list_text_3, false);
        }
        // With this flag on, a long press shows the file path; returning false leaves the long
        // press unconsumed.
        if (CleanConstants.isCleanFlagB) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    Toast.makeText(context,item.getFilePath(),Toast.LENGTH_SHORT).show();
                    return false;
                }
            });
        }

        // Tapping the box area replays a click on the checkbox, so both routes run the same
        // bookkeeping.
        holder.getView(R.id.filemanager_layoutid_head_photo_box_item_7).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.getView(R.id.filemanager_layoutid_head_photo_check_item_7).performClick();
            }
        });
        holder.getView(R.id.filemanager_layoutid_head_photo_check_item_7).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The CheckBox has already toggled by the time this listener runs, so isCheck is
                // the new state. For example, checking an item of size 2048 adds 1 to
                // selectedCount and 2048 to selectedSize, and unchecking it takes both back out.
                // The totals stay correct only while the checkbox matches the item, which convert
                // ensures by setting it from item.isChecked() on every bind.
                boolean isCheck = ((CheckBox) holder.getView(R.id.filemanager_layoutid_head_photo_check_item_7)).isChecked();
                if (isCheck) {
                    callback.selectedCount++;
                    callback.selectedSize += item.getSize();
                } else {
                    callback.selectedCount--;
                    callback.selectedSize -= item.getSize();
                }

                item.setChecked(isCheck);
                notifyDataSetChanged();
                if (selectListener != null) {
                    selectListener.click(0);
                }
            }
        });


    }
}
