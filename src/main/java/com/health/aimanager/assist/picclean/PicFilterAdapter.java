/*
 * Binds each picture to a grid cell with its check box. The check box is registered as a child
 * click, so the adapter's item-child-click listener receives its taps and must update the checked
 * flag itself.
 */
package com.health.aimanager.assist.picclean;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.health.aimanager.assist.picclean.piccache.CleanPicCacheInfo;
import com.health.aimanager.iletter.R;

import java.io.File;
import java.util.List;

/** Grid cell of one picture under the chosen filter, with its check box (child click cb_item_check). */
public class PicFilterAdapter extends BaseQuickAdapter<CleanPicCacheInfo, BaseViewHolder> {

    public Activity activity;

    public PicFilterAdapter(Activity activity, List<CleanPicCacheInfo> data) {
        super(R.layout.dp_item_pic_filter, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, CleanPicCacheInfo item) {
        ImageView imageView = helper.getView(R.id.iv_pic);
        // Glide is bound to the activity, so loads follow that activity's lifecycle.
        Glide.with(activity).load(new File(item.getFilePath())).into(imageView);
        helper.setChecked(R.id.cb_item_check, item.isChecked());
        // The adapter never changes isChecked; the change shows only once the listener updates the
        // item and the cell is rebound.
        helper.addOnClickListener(R.id.cb_item_check);
    }
}
