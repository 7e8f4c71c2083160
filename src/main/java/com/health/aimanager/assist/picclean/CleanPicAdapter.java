/*
 * Binds each CleanPicCacheInfo to a grid cell: Glide loads the picture file into iv_pic and cb_pic
 * shows its checked flag.
 */
package com.health.aimanager.assist.picclean;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.health.aimanager.assist.picclean.piccache.CleanPicCacheInfo;
import com.health.aimanager.iletter.R;

import java.io.File;
import java.util.List;

/** Grid cell of one cached picture with its check mark (PicCacheFragment's two previews). */
public class CleanPicAdapter extends BaseQuickAdapter<CleanPicCacheInfo, BaseViewHolder> {

    public CleanPicAdapter(List<CleanPicCacheInfo> data) {
        super(R.layout.dp_item_clean_pic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CleanPicCacheInfo item) {
        ImageView imageView = helper.getView(R.id.iv_pic);
        // Uses the image view's own context, so the load follows the lifecycle of the screen
        // hosting the cell.
        Glide.with(imageView.getContext()).load(new File(item.getFilePath())).into(imageView);
        // Set on every bind because cells are recycled, so a reused cell shows this item's state.
        helper.setChecked(R.id.cb_pic, item.isChecked());
    }
}
