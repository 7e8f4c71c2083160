/*
 * Binds PhotoItem entries to grid cells: a thumbnail loaded from the file path, a checkbox, and an
 * overlay shown while the item is checked. Items of type 107 or 112 also get a background layer
 * and their formatted size. Tapping the cell forwards to the checkbox. The checkbox handler stores
 * the new state in the item, re-binds the cell so the overlay updates, and passes the position to
 * clickListener when one is set.
 */
package com.health.aimanager.manager.qqmanager;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.health.aimanager.iletter.R;
import com.health.aimanager.manager.wxmanager.PhotoItem;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.clean2.CleanConstants;
import app.clean2.ImageLoader;
import app.clean2.AppContextHolder;

import app.notify.OnItemClickListener;
import app.pellania.DismissListener;

public class WechatPhotoAdapter extends BaseQuickAdapter<PhotoItem, BaseViewHolder> {

    public Context context;
    public List<PhotoItem> photos;
    public DecimalFormat sizeFormat;
    public DismissListener itemActionListener;
    public int listType;
    public app.notify.OnItemClickListener clickListener;

    public WechatPhotoAdapter(Context context, List<PhotoItem> photos, int listType, app.notify.OnItemClickListener clickListener, DismissListener itemActionListener) {
        // Every cell uses this single layout.
        super(R.layout.qqmanager_pic_only_6_dead, photos);
        this.context = context;
        this.photos = photos;
        // A one-decimal pattern, so 1.25 formats as "1.2" and 3 as "3.0".
        sizeFormat = new DecimalFormat("0.0");
        this.listType = listType;
        this.clickListener = clickListener;
        this.itemActionListener = itemActionListener;
    }

    @Override
    public void convert(final BaseViewHolder helper, final PhotoItem item) {
        ImageLoader.displayImageNoAnim((ImageView) helper.getView(R.id.iv_photo_mouth), "file://" + item.getFilePath(), R.drawable.wxmanager_pic_isnot_show_5,
                context);

        // The checkbox and the checked overlay follow item.isChecked() on every bind, so recycled
        // cells never keep another item's state.
        helper.setChecked(R.id.filemanager_layoutid_head_photo_check_item_7, item.isChecked()).setGone(R.id.iv_photo_checked, item.isChecked());

        // For types 107 and 112, the label is visible only while the item is checked, and the size
        // text is set on every bind.
        if (item.getType() == 107 || item.getType() == 112) {
            helper.setVisible(R.id.v_item_video_bg, true).setVisible(R.id.videomanager_layoutid_list_text_3, item.isChecked()).setText(R.id.tv_wx_video_text,
                    AppContextHolder.formetFileSize(item.getSize(), false));
        } else {
            // Other types blank the size text so that a recycled cell does not show a previous
            // item's size.
            helper.setVisible(R.id.v_item_video_bg, false).setVisible(R.id.videomanager_layoutid_list_text_3, false).setText(R.id.tv_wx_video_text, "");
        }

        // The long-press toast shows the path and item.getTime() formatted to seconds, and returns
        // false so the press is not consumed.
        if (CleanConstants.isCleanFlagB) {
            helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    String dateTimeString = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(item.getTime()));
                    Toast.makeText(context, item.getFilePath() + "  创建时间  " + dateTimeString, Toast.LENGTH_SHORT).show();
                    return false;
                }
            });
        }
        helper.getView(R.id.filemanager_layoutid_head_photo_box_item_7).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                helper.getView(R.id.filemanager_layoutid_head_photo_check_item_7).performClick();
            }
        });
        helper.getView(R.id.filemanager_layoutid_head_photo_check_item_7).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The CheckBox has already toggled when this runs, so isChecked() is the new
                // state. The position is read at click time.
                boolean isChecked = ((CheckBox) helper.getView(R.id.filemanager_layoutid_head_photo_check_item_7)).isChecked();
                item.setChecked(isChecked);
                notifyItemChanged(helper.getLayoutPosition());
                if (clickListener != null) {
                    clickListener.click(helper.getLayoutPosition());
                }
            }
        });
    }
}
