/*
 * Shows videos in a grid grouped by year. Header rows (type 1) display a year label, and each
 * type-11 row holds a day and month label plus up to three video slots filled from its
 * getThreeItem list. Each slot is bound in its own try block, so a row with fewer than three
 * videos hides the missing slots instead of failing. Thumbnails load through displayImage, and the
 * showCheckBox flag, read on every bind, turns the selection checkboxes on or off for all slots.
 */
package com.health.aimanager.manager.mainmanager.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.health.aimanager.iletter.R;

import java.util.List;

import torredor.YearHeaderItem;
import torredor.VideoRowItem;

import app.clean2.CleanConstants;
import app.clean2.AppContextHolder;

import app.pellania.WxManagerItemInfo;

public class VideoCollectAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Read during convert, so a change shows only on rows bound afterwards; rows already on screen
     * need an adapter refresh.
     */
    public boolean showCheckBox = false;

    public Context context;

    /**
     * Holds the same list reference that the constructor passes to super.
     */
    public List<MultiItemEntity> items;

    public VideoCollectAdapter(Context context, List<MultiItemEntity> data) {
        super(data);
        // Item type 1 maps to the year header layout and 11 to the three-slot row layout; convert
        // casts by these numbers, so items reporting them must be YearHeaderItem and VideoRowItem.
        addItemType(1, R.layout.picturerecovery_video_collect_head_9_dead);
        addItemType(11, R.layout.picturerecovery_video_collect_9_dead);
        this.context = context;
        this.items = data;
    }

    @Override
    public void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 1:
                // The header cast is outside any try block, so a type-1 item of another class
                // throws here.
                helper.setText(R.id.tv_head_year, ((YearHeaderItem) item).getStringYear());
                break;
            case 11:
                final VideoRowItem threeChildItem = (VideoRowItem) item;
                try{
                    // Each label is shown only when its string is non-empty, since setGone takes a
                    // visible flag. A failure in this block is swallowed and leaves the labels as
                    // they were.
                    helper.setGone(R.id.wxmanager_layoutid_select_video_5_collect_big, !TextUtils.isEmpty(threeChildItem.getStringDay()))
                            .setGone(R.id.wxmanager_layoutid_select_video_5_collect_small, !TextUtils.isEmpty(threeChildItem.getStringMoth()))
                            .setText(R.id.wxmanager_layoutid_select_video_5_collect_big, threeChildItem.getStringDay())
                            .setText(R.id.wxmanager_layoutid_select_video_5_collect_small, threeChildItem.getStringMoth());
                }catch (Exception e){
                }

                // Slot one of three: get(0) throws when the row has no items, and the catch makes
                // the slot invisible. Indexes 1 and 2 drive the other two slots the same way, so a
                // row with two videos shows two slots and keeps the third slot's space empty.
                try {
                    WxManagerItemInfo wxFileItem = (WxManagerItemInfo) threeChildItem.getThreeItem().get(0);
                    // Visibility is set explicitly because a reused holder may carry a slot that
                    // an earlier row made invisible.
                    helper.setVisible(R.id.wxmanager_layoutid_item_list_all_52, true);
                    // The checkmark and the file-size text appear only for a checked item, while
                    // the checkbox follows showCheckBox. The slot container and the checkbox are
                    // child-click views, so the click listener tells slots apart by these ids.
                    helper.setGone(R.id.v_item_video_bg_2, true)
                            .setGone(R.id.videomanager_layoutid_list_text_3_2, true)
                            .setChecked(R.id.filemanager_layoutid_head_photo_check_item_7_2, wxFileItem.isChecked())
                            .setGone(R.id.filemanager_layoutid_head_photo_check_item_7_2, showCheckBox)
                            .setVisible(R.id.iv_photo_checked_2, wxFileItem.isChecked())
                            .addOnClickListener(R.id.wxmanager_layoutid_item_list_all_52)
                            .addOnLongClickListener(R.id.wxmanager_layoutid_item_list_all_52)
                            .addOnClickListener(R.id.filemanager_layoutid_head_photo_check_item_7_2)
                            .setText(R.id.tv_wx_video_text_2, AppContextHolder.formetFileSize(wxFileItem.getFileSize(), false))
                            .setGone(R.id.tv_wx_video_text_2, wxFileItem.isChecked());

                    displayImage((ImageView) helper.getView(R.id.iv_photo_mouth_2), "file://" + wxFileItem.getFile().getAbsolutePath(), context);
                } catch (Exception e) {
                   helper.setVisible(R.id.wxmanager_layoutid_item_list_all_52, false);
               }
                try {
                    WxManagerItemInfo wxFileItem = (WxManagerItemInfo) threeChildItem.getThreeItem().get(1);
                    helper.setVisible(R.id.wxmanager_layoutid_item_list_all_53, true);
                    helper.setGone(R.id.v_item_video_bg_3, true)
                            .setGone(R.id.videomanager_layoutid_list_text_3_3, true)
                            .setChecked(R.id.filemanager_layoutid_head_photo_check_item_7_3, wxFileItem.isChecked())
                            .setGone(R.id.filemanager_layoutid_head_photo_check_item_7_3, showCheckBox)
                            .setVisible(R.id.iv_photo_checked_3, wxFileItem.isChecked())
                            .addOnClickListener(R.id.wxmanager_layoutid_item_list_all_53)
                            .addOnLongClickListener(R.id.wxmanager_layoutid_item_list_all_53)
                            .addOnClickListener(R.id.filemanager_layoutid_head_photo_check_item_7_3)
                            .setText(R.id.tv_wx_video_text_3, AppContextHolder.formetFileSize(wxFileItem.getFileSize(), false))
                            .setGone(R.id.tv_wx_video_text_3, wxFileItem.isChecked());

                    displayImage((ImageView) helper.getView(R.id.iv_photo_mouth_3), "file://" + wxFileItem.getFile().getAbsolutePath(), context);
                } catch (Exception e) {
                   helper.setVisible(R.id.wxmanager_layoutid_item_list_all_53, false);
               }
                try {
                    WxManagerItemInfo wxFileItem = (WxManagerItemInfo) threeChildItem.getThreeItem().get(2);
                    helper.setVisible(R.id.wxmanager_layoutid_item_list_all_54, true);
                    helper.setGone(R.id.v_item_video_bg_4, true)
                            .setGone(R.id.videomanager_layoutid_list_text_3_4, true)
                            .setChecked(R.id.filemanager_layoutid_head_photo_check_item_7_4, wxFileItem.isChecked())
                            .setGone(R.id.filemanager_layoutid_head_photo_check_item_7_4, showCheckBox)
                            .setVisible(R.id.iv_photo_checked_4, wxFileItem.isChecked())
                            .addOnClickListener(R.id.wxmanager_layoutid_item_list_all_54)
                            .addOnLongClickListener(R.id.wxmanager_layoutid_item_list_all_54)
                            .addOnClickListener(R.id.filemanager_layoutid_head_photo_check_item_7_4)
                            .setText(R.id.tv_wx_video_text_4, AppContextHolder.formetFileSize(wxFileItem.getFileSize(), false))
                            .setGone(R.id.tv_wx_video_text_4, wxFileItem.isChecked());

                    displayImage((ImageView) helper.getView(R.id.iv_photo_mouth_4), "file://" + wxFileItem.getFile().getAbsolutePath(), context);
                } catch (Exception e) {
                   helper.setVisible(R.id.wxmanager_layoutid_item_list_all_54, false);
               }
                break;
        }
    }

    /**
     * Loads only when CleanConstants.isEnabledDefault is true; otherwise the image view is left
     * untouched. The same drawable serves as placeholder and error image, dontAnimate skips the
     * fade-in, and RESOURCE caching stores the decoded, resized result rather than the source
     * file. Any exception from Glide, such as one raised for a context that can no longer load, is
     * dropped.
     */
    public void displayImage(ImageView imageView, String url, Context context) {
        if(CleanConstants.isEnabledDefault){
            try {
                Glide.with(context).load(url).dontAnimate()
                        .placeholder(R.drawable.videomanager_default_3)
                        .error(R.drawable.videomanager_default_3)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                        .into(imageView);
            } catch (Exception e) {
            }
        }

    }

    public boolean getShowCheckBox() {
        return showCheckBox;
    }

    /**
     * Only stores the flag; no refresh is triggered.
     */
    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
    }
}
