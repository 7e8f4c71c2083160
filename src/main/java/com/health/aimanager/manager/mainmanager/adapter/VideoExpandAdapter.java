/*
 * Renders a two-level expandable list of short videos, with header rows for groups
 * (ShortVideoGroup) and child rows for single videos (ShortVideoItem), using the base adapter's
 * item-type-to-layout mapping. Tapping a header expands or collapses it and stores an animation
 * status on the group; the next bind of that header reads the status to play the arrow rotation
 * once, then resets it. Checkbox taps on headers and children flip checked flags, keep the group's
 * selected byte total in step, call the optional CheckNotifyListener and rebind every row.
 * checkALl walks the shared ShortVideoData.shortVideoEntities list rather than the adapter's data,
 * and delete removes rows by offset from headerPosition.
 */
package com.health.aimanager.manager.mainmanager.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.health.aimanager.iletter.R;
import com.health.aimanager.manager.videomanager.ShortVideoGroup;
import com.health.aimanager.manager.videomanager.ShortVideoItem;

import java.util.List;

import shortvideo.ShortVideoData;

import clean2.IconUtil;
import app.clean2.ImageLoader;
import app.clean2.AppContextHolder;
import app.pellania.FileOpenHelper;

import app.notify.ItemDeleteListener;

/**
 * 分类列表
 */
public class VideoExpandAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements ItemDeleteListener {

    /**
     * Item type values that map each entity to its layout; headers are ShortVideoGroup and children
     * are ShortVideoItem.
     */
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_CHILD = 2;
    /**
     * Same list given to super; getParentPosition returns an index into it, which is used to fetch
     * a child's header.
     */
    public List<MultiItemEntity> dataList;
    /**
     * Base index for delete: pos counts rows after this header, so headerPosition 3 and pos 0
     * removes index 4.
     */
    public int headerPosition;

    public Context context;

    public CheckNotifyListener checkListener;

    /**
     * Overwritten on every header bind, so it holds the arrow of the header bound most recently;
     * the click handlers use each group's own state instead.
     */
    public ImageView arrowView;

    public Animation upAnimation;
    public Animation downAnimation;
    /**
     * Each entity's getItemType must return TYPE_HEADER or TYPE_CHILD to get one of these two
     * layouts.
     */
    public VideoExpandAdapter(Context context,List<MultiItemEntity> data) {
        super(data);
        this.context=context;
        dataList=data;
        addItemType(TYPE_HEADER, R.layout.videomanager_video_header_3);
        addItemType(TYPE_CHILD, R.layout.videomanager_clean_video_pic_3_dead);
    }

    @Override
    public void convert(final BaseViewHolder helper, final MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_HEADER:
                final ShortVideoGroup groupItem = (ShortVideoGroup) item;
                arrowView = helper.getView(R.id.videomanager_layoutid_video_expand_3);
                        helper.setText(R.id.filerecent_layoutid_file_header_name_head_8, groupItem.getSubTitle())
                                .setText(R.id.videomanager_layoutid_video_size_3,AppContextHolder.formetFileSize(groupItem.getSize(), false))
                                .setImageResource(R.id.videomanager_layoutid_video_icon_3, IconUtil.getCurrentDrawable(groupItem.getSubTitle(),context))
                                .setChecked(R.id.filerecent_layoutid_file_header_app_check_8, groupItem.isChecked())
                                .setTextColor(R.id.videomanager_layoutid_video_size_3, Color.parseColor(groupItem.isTextColor() ? "#32bd7b" : "#999999"));
                // Status 0 means no pending animation, so the arrow is set statically: rotation 0
                // when expanded, 180 when collapsed. Status 1 is set on collapse and plays the up
                // animation; status 2 is set on expand and plays the down animation.
                if (groupItem.getAnimStatus() == 0) {
                    if (groupItem.isExpanded()) {
                        arrowView.setRotation(0);
                    } else {
                        arrowView.setRotation(180);
                    }
                }else if (groupItem.getAnimStatus() == 1) {
                    // Stops any rotation still running on this reused view before the new one
                    // starts.
                    arrowView.clearAnimation();
                    arrowView.startAnimation(groupItem.getUpAnimation());
                    // Reset so a later rebind of the same header sets the static rotation instead
                    // of replaying the animation.
                    groupItem.setAnimStatus(0);
                } else if (groupItem.getAnimStatus() == 2) {
                    arrowView.clearAnimation();
                    arrowView.startAnimation(groupItem.getDownAnimation());
                    groupItem.setAnimStatus(0);
                }
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //没有有效位置时忽略点击
                        if (helper.getAdapterPosition() == -1){
                            return;
                        }
                        if (groupItem.isExpanded()) {
                            // Expands or collapses without the library's animation; the status set
                            // next is picked up when the header is rebound. The rotation animation
                            // is loaded once per group and then reused.
                            collapse(helper.getAdapterPosition(), false);
                          groupItem.setAnimStatus(1);
                          if (groupItem.getUpAnimation() == null){
                              groupItem.setUpAnimation(AnimationUtils.loadAnimation(context, R.anim.videomanager_rotate_up_3));
                          }
                        } else {
                            expand(helper.getAdapterPosition(), false);
                            groupItem.setAnimStatus(2);
                            if (groupItem.getDownAnimation() == null){
                                groupItem.setDownAnimation(AnimationUtils.loadAnimation(context,R.anim.videomanager_rotate_down_3));
                            }
                        }
                    }
                });

                // The wider row area forwards to the checkbox's performClick, so both routes reach
                // applyGroupCheck.
                helper.getView(R.id.appmanager_layout_checkbox2_1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        helper.getView(R.id.filerecent_layoutid_file_header_app_check_8).performClick();
                    }
                });
                helper.getView(R.id.filerecent_layoutid_file_header_app_check_8).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        applyGroupCheck(groupItem);
                    }
                });
                break;
            case TYPE_CHILD:
                final ShortVideoItem shortItem = (ShortVideoItem) item;
                Log.e("jmsvideo", "info1.getUrl()==" + shortItem.getUrl());
                ImageLoader.displayImage((ImageView) helper.getView(R.id.iv_photo_mouth), "file://" + shortItem.getUrl(),R.drawable.videomanager_default_3, context);
                helper.setChecked(R.id.filemanager_layoutid_head_photo_check_item_7, shortItem.isChecked())
                        .setVisible(R.id.v_item_video_bg, true)
                        .setVisible(R.id.videomanager_layoutid_list_text_3, true)
                        .setText(R.id.tv_wx_video_text, AppContextHolder.formetFileSize(shortItem.getSize(), false));
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // FileOpenHelper opens the video through the file provider and shows a toast
                        // when no app handles video; any other failure is ignored.
                        try {
                            FileOpenHelper.openFile("video/*", context, shortItem.getUrl());
                        }catch (Exception e){

                        }
                    }
                });
                // Forwards taps on the surrounding box to the checkbox, so both routes reach
                // applyChildCheck.
                helper.getView(R.id.filemanager_layoutid_head_photo_box_item_7).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        helper.getView(R.id.filemanager_layoutid_head_photo_check_item_7).performClick();
                    }
                });

                helper.getView(R.id.filemanager_layoutid_head_photo_check_item_7).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Index of the child's header in dataList; the cast assumes it is a
                        // ShortVideoGroup.
                        int parentPos = getParentPosition(item);
                        ShortVideoGroup header = (ShortVideoGroup) dataList.get(parentPos);
                        applyChildCheck(shortItem, header);
                    }
                });
                break;
            default:
                break;
        }
    }


    /**
     * Flips the group, then forces each child to the group's new state. The selected size is all
     * or nothing: a group of size 500 gets 500 when checked and 0 when unchecked, whatever was
     * chosen before.
     */
    public final void applyGroupCheck(ShortVideoGroup groupItem) {
        groupItem.setChecked(!groupItem.isChecked());
        if (groupItem.getSubItems() != null) {
            //单独处理 子状态
            for (ShortVideoItem item : groupItem.getSubItems()) {
                if (item.isChecked() != groupItem.isChecked()) {
                    item.setChecked(groupItem.isChecked());
                }
            }
        }
        if (groupItem.isChecked()){
            groupItem.setSelectSize(groupItem.getSize());
        }else{
            groupItem.setSelectSize(0);
        }
        if (null!=checkListener)checkListener.checkNotify();
        // Rebinds every row so the children's checkboxes show the new state.
        notifyDataSetChanged();
    }

    /**
     * Flips one child, then sets the header's checked flag to the AND of all its children. The
     * selected size changes by this child only: with selectSize 200 and a child of size 50,
     * checking gives 250 and unchecking gives 150. If the header has no sub-items, only the child
     * flips and no size changes.
     */
    public final void applyChildCheck(ShortVideoItem item, ShortVideoGroup header) {
        item.setChecked(!item.isChecked());
        if (header.getSubItems() != null) {
            //单独处理 全选状态
            boolean isAllChecked = true;
            for (ShortVideoItem info : header.getSubItems()) {
                if (!info.isChecked()) {
                    isAllChecked = false;
                    break;
                }
            }
            // The loop always reaches the child just toggled, so an unchecked child always leaves
            // the header unchecked.
            header.setChecked(isAllChecked);

            if (item.isChecked()){
                header.setSelectSize(header.getSelectSize()+item.getSize());
            }else{
                header.setSelectSize(header.getSelectSize()-item.getSize());
            }
            header.setSelectSize(header.getSelectSize());
        }
        if (null!=checkListener)checkListener.checkNotify();
        notifyDataSetChanged();
    }

    /**
     * Works on the shared ShortVideoData.shortVideoEntities list, skipping entries that are not
     * groups; each group gets the flag, an all-or-nothing selected size, and the same flag on
     * every child. Unlike the single-row handlers, it does not call checkListener.
     */
    public void checkALl(boolean checked) {
        for (int i = 0; i < ShortVideoData.shortVideoEntities.size(); i++) {
            if (ShortVideoData.shortVideoEntities.get(i) instanceof ShortVideoGroup) {
                ShortVideoGroup header = (ShortVideoGroup) ShortVideoData.shortVideoEntities.get(i);
                header.setChecked(checked);
                if (header.isChecked()){
                    header.setSelectSize(header.getSize());
                }else{
                    header.setSelectSize(0);
                }
                if (header.getSubItems() != null) {
                    for (int j = 0; j < header.getSubItems().size(); j++) {
                        // Assumes every sub-item of a group is a ShortVideoItem.
                        ShortVideoItem item = (ShortVideoItem) header.getSubItems().get(j);
                        item.setChecked(header.isChecked());
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void delete(int pos) {
        // Removes from the list the adapter shows but does not notify the adapter, so the caller
        // must trigger the redraw.
        getData().remove(headerPosition + 1 + pos);
    }

    /**
     * Only one listener is kept; a second call replaces the first.
     */
    public void setChildListEventListener(CheckNotifyListener listener){
        this.checkListener=listener;
    }
    /**
     * Called after each header or child checkbox change so the owner can recompute totals from the
     * updated flags and sizes.
     */
    public interface CheckNotifyListener{
         public void checkNotify();
    }
}
