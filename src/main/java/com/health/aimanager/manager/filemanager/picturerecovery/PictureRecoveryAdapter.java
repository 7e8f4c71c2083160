/*
 * Binds a two-level picture list in which date headers of type 1 expand into rows of type 12, each
 * row holding up to four pictures in numbered slots. For a row, convert fills one slot per
 * picture, hides the unused slots, and sets the row's margins from its position among its header's
 * children. Slot views are found by composed id names resolved through a cache. Taps on a picture
 * or on its checkbox go to the single OnPicClickListener.
 */
package com.health.aimanager.manager.filemanager.picturerecovery;

import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.health.aimanager.iletter.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import torredor.BaseAdapter2;
import torredor.WaveAnimation;

import app.anim.DensityUtils;

import app.clean2.ImageLoader;

public class PictureRecoveryAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public OnPicClickListener picClickListener;
    public PictureRecoveryAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(1, R.layout.picturerecovery_pic_recycler_head_9);
        addItemType(12, R.layout.picturerecovery_pic_recycler_row_9_dead);
    }

    public Resources resources;
    public String packageName;
    public int itemMargin = 0;
    public Map<String, Integer> idCache = new HashMap<>();
    /**
     * Each name, such as "recycler_pic_dead3", is looked up through Resources.getIdentifier only
     * once per adapter. A name with no matching id resolves to 0, and that 0 is cached too.
     */
    public final int getResourceId(String idName) {
        if (idCache.get(idName) != null) {
            return idCache.get(idName);
        }
        int result = resources.getIdentifier(idName, "id", packageName);
        idCache.put(idName,result);
        return result;
    }

    @Override
    public void convert(final BaseViewHolder helper, MultiItemEntity item) {
        // Filled lazily from mContext on the first bind and reused afterwards; itemMargin holds 12
        // dp converted to pixels.
        if (resources == null) {
            resources = mContext.getResources();
        }
        if (packageName == null) {
            packageName = mContext.getPackageName();
        }
        if (itemMargin == 0) {
            itemMargin = DensityUtils.dip2px(mContext, 12.0F);
        }
        if (item.getItemType() == 1) {
            if (item instanceof PictureDateHeader) {
                final PictureDateHeader item_head = (PictureDateHeader) item;
                // These header clicks go through the library's child-click listener, not
                // OnPicClickListener.
                helper.addOnClickListener(R.id.ll_head_root);
                helper.addOnClickListener(R.id.picturerecovery_layoutid_pic_head_checkbox_ok_9);
                helper.setChecked(R.id.picturerecovery_layoutid_pic_head_all_9, item_head.allChecked);
                helper.setText(R.id.filemanager_layoutid_file_search_date_7, item_head.date);
            }
        } else if (item.getItemType() == 12) {
            if (item instanceof WaveAnimation) {
                final WaveAnimation itemViewModel = (WaveAnimation) item;
                int n = 0;
                while (n < itemViewModel.pictures.size()) {
                    bindPictureSlot(helper, n + 1, true, itemViewModel.pictures.get(n));
                    Log.e("jms","itemViewModel.pictures.get(n)=="+itemViewModel.pictures.get(n));
                    bindDeadPicture(helper, itemViewModel.pictures.get(n), n + 1);
                    n++;
                }
                // hide the remaining of the four slots
                for (int i = 0; i < 4 - n; i++) {
                    // Numbering continues after the filled slots: with 2 pictures, slots 3 and 4
                    // are hidden and their listeners cleared; with 4 or more pictures, nothing is
                    // hidden.
                    bindPictureSlot(helper, i + 1 + n, false, null);
                }
                int headIndex = getParentPosition(item);
                PictureDateHeader header = (PictureDateHeader) (MultiItemEntity) mData.get(headIndex);
                int index = header.getSubItems().indexOf(item);
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) helper.getView(R.id.recycler_layout_id).getLayoutParams();
                // Only the first and last rows of a group get the outer margin, so the group reads
                // as one block. Every branch sets both margins because recycled views keep their
                // old values. With three rows, index 0 gets a top margin only, index 1 none, and
                // index 2 a bottom margin only; a single row gets both.
                if (index == 0 && index == header.getSubItems().size() - 1) {
                    params.bottomMargin = params.topMargin = itemMargin;
                } else if (index == 0) {
                    params.topMargin = itemMargin;
                    params.bottomMargin = 0;
                } else if (index == header.getSubItems().size() - 1) {
                    params.topMargin = 0;
                    params.bottomMargin = itemMargin;
                } else {
                    params.topMargin = 0;
                    params.bottomMargin = 0;
                }
            }
        }
    }

    /**
     * When shown, a tap reports the slot's picture with false. A hidden slot loses its listener so
     * a recycled view cannot report an earlier row's picture. If the layout has no such slot view,
     * nothing changes.
     */
    public final void bindPictureSlot(final BaseViewHolder helper, int index, boolean isShow, final BaseAdapter2 picture) {
        int resourceId = getResourceId("recycler_position" + index);
        View view = helper.getView(resourceId);
        if (view == null) {
            return;
        }
        helper.setVisible(resourceId, isShow);
        if (isShow) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (picClickListener != null) {
                        picClickListener.onPicClick(picture,false);
                    }
                }
            });
        } else {
            view.setOnClickListener(null);
        }
    }

    /**
     * The overlay is visible, and the checkbox checked, exactly when picture.checked is true. The
     * thumbnail is loaded from picture.path, with the default drawable passed in.
     */
    public final void bindDeadPicture(final BaseViewHolder helper, final BaseAdapter2 picture, int index) {
        int pic = getResourceId("recycler_pic_dead" + index);
        int time = getResourceId("recycler_time_dead" + index);
        int damask = getResourceId("recycler_dark_dead" + index);
        int checkbox = getResourceId("recycler_checkbox_dead" + index);
        int picture_r = getResourceId("recycler_picture_dead" + index);
        ImageLoader.displayImage((ImageView) helper.getView(pic), picture.path, R.drawable.videomanager_default_3, mContext);
        helper.setText(time, picture.time);
        helper.setVisible(damask, picture.checked);
        helper.setChecked(picture_r, picture.checked);

        // A tap here reports true, which is how the listener tells a checkbox tap from a tap on
        // the whole slot.
        helper.getView(checkbox).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (picClickListener != null) {
                    picClickListener.onPicClick(picture, true);
                }
            }
        });

    }

    public OnPicClickListener getOnPicClickListener() {
        return picClickListener;
    }

    public void setOnPicClickListener(OnPicClickListener picClickListener) {
        this.picClickListener = picClickListener;
    }

    /**
     * The flag is true for a checkbox tap and false for a slot tap.
     */
    public interface OnPicClickListener {
        void onPicClick(BaseAdapter2 adapter2, boolean isChecked);
    }

}
