/*
 * Shows photos grouped under month headers in one expandable list, where view type 1 is a
 * PhotoGroup header and type 0 is a PhotoItem child. Tapping a header expands or collapses it.
 * Checking a header pushes its state to every child, and checking a child sets the header to
 * checked only when all its siblings are checked. After either change the whole list is refreshed
 * and selectListener.click(0) tells the owner the selection changed. Tapping a photo opens a
 * PhotoMenuDialog over its group's photos, using the preview and action listeners passed in.
 */
package com.health.aimanager.manager.mainmanager.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.health.aimanager.iletter.R;
import com.health.aimanager.manager.filemanager.PhotoGroup;
import com.health.aimanager.manager.wxmanager.PhotoItem;

import java.text.DecimalFormat;
import java.util.List;

import app.clean2.ImageLoader;

import app.notify.ItemDeleteListener;

import app.clean.media.PhotoMenuDialog;

import app.notify.OnItemClickListener;

import app.pellania.DismissListener;

public class PhotoGroupAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Told about every check change with argument 0, so the owner can recount its selection.
     */
    public app.notify.OnItemClickListener selectListener;
    public DecimalFormat decimalFormat;
    public String title;
    public Context context;
    /**
     * Adapter position of the group whose photo was last opened in the menu dialog.
     */
    public int clickedPosition;
    public ItemDeleteListener previewListener;
    public DismissListener actionListener;


    public PhotoGroupAdapter(Context context, List<MultiItemEntity> items, String title, app.notify.OnItemClickListener selectListener, ItemDeleteListener previewListener, DismissListener actionListener) {
        super(items);
        this.context = context;
        // Points the base adapter's backing list at the caller's list, so changes the owner makes
        // to that list show up here.
        mData = items;
        // 0 = child item, 1 = group header
        addItemType(0, R.layout.qqmanager_pic_only_6_dead);
        addItemType(1, R.layout.filemanager_photo_list_head_7);
        decimalFormat = new DecimalFormat("0.0");//格式化小数，不足的补0
        this.title = title;
        this.selectListener = selectListener;
        this.previewListener = previewListener;
        this.actionListener = actionListener;

    }


    @Override
    public void convert(BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case 1://组
                PhotoGroup group = (PhotoGroup) item;
                // Integer addition runs before string joining here, so the stored year is shifted
                // by 1900 and the zero-based month by one; a stored month of 11 shows as 12月.
                holder.setText(R.id.appmanager_layout_name_header_1, group.getYear() + 1900 + "年" + (group.getMonth() + 1) + "月");
                holder.setChecked(R.id.appmanager_layout_check_header_app_1, group.isChecked());

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time and is -1 once the holder is no
                        // longer bound, so stale clicks are ignored.
                        int pos = holder.getAdapterPosition();
                        if (pos != -1) {
                            if (group.isExpanded()) {
                                collapse(pos, false);
                            } else {
                                expand(pos, false);
                            }
                        }
                    }
                });

                holder.getView(R.id.appmanager_layout_checkbox_header_1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        holder.getView(R.id.appmanager_layout_check_header_app_1).performClick();
                    }
                });

                holder.getView(R.id.appmanager_layout_check_header_app_1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //勾选或不勾选所有子项
                        PhotoGroup item = group;
                        // The header flips first and then becomes the value every child is forced
                        // to; children already in that state are left untouched.
                        item.setChecked(!item.isChecked());
                        if (group.getSubItems() != null) {
                            for (PhotoItem childItem : group.getSubItems()) {
                                if (childItem.isChecked() != group.isChecked()) {
                                    childItem.setChecked(group.isChecked());
                                }
                            }
                        }
                        // A full refresh is used because the header and any number of visible
                        // children may have changed.
                        notifyDataSetChanged();
                        if (selectListener != null) {
                            selectListener.click(0);
                        }
                    }
                });
                break;
            case 0:
                PhotoItem photoItem = (PhotoItem) item;
                ImageView imageView = (ImageView) holder.getView(R.id.iv_photo_mouth);
                String url = "file://" + photoItem.getFilePath();
                ImageLoader.displayImage(imageView, url, R.drawable.wxmanager_pic_isnot_show_5, context);

                holder.setChecked(R.id.filemanager_layoutid_head_photo_check_item_7, photoItem.isChecked())
                        .setVisible(R.id.iv_photo_checked, photoItem.isChecked());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // getParentPosition returns -1 when no header owns this item, and in that
                        // case no dialog opens.
                        if (mData != null && getParentPosition(item) != -1 && mData.get(getParentPosition(item)) != null) {
                            PhotoGroup groupItem = (PhotoGroup) mData.get(getParentPosition(item));
                            clickedPosition = getParentPosition(item);
                            // The start index assumes the children follow their header directly;
                            // for example, with the header at position 4 and this photo at 7, the
                            // dialog opens at index 7 - 4 - 1 = 2.
                            new PhotoMenuDialog(context, actionListener, previewListener)
                                    .show(groupItem.getSubItems(), holder.getAdapterPosition() - getParentPosition(item) - 1);
                        }
                    }
                });

                holder.getView(R.id.filemanager_layoutid_head_photo_box_item_7).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        holder.getView(R.id.filemanager_layoutid_head_photo_check_item_7).performClick();
                    }
                });
                holder.getView(R.id.filemanager_layoutid_head_photo_check_item_7).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PhotoItem groupItem = (PhotoItem) item;
                        int parentPos = getParentPosition(item);
                        if (mData != null && parentPos != -1) {
                            // The child flips first, then the header is recomputed from all of its
                            // children. For example, with three photos of which two are checked,
                            // checking the third marks the header checked, and unchecking any one
                            // clears it. If the group has an empty child list, isAllChecked stays
                            // true and the header is marked checked.
                            groupItem.setChecked(!groupItem.isChecked());
                            PhotoGroup photoGroupItem = (PhotoGroup) mData.get(parentPos);
                            if (photoGroupItem.getSubItems() != null) {
                                boolean isAllChecked = true;
                                for (PhotoItem childItem : photoGroupItem.getSubItems()) {
                                    if (!childItem.isChecked()) {
                                        isAllChecked = false;
                                        break;
                                    }
                                }
                                photoGroupItem.setChecked(isAllChecked);
                            }
                            if (selectListener != null) {
                                selectListener.click(0);
                            }
                            notifyDataSetChanged();
                        }
                    }
                });

                // The optimal badge is shown or hidden on every bind, because recycled views keep
                // whatever state they had before.
                if (photoItem.isOptimal()) {
                    holder.getView(R.id.img_optimal).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.img_optimal).setVisibility(View.GONE);
                }
                break;
        }
    }
}
