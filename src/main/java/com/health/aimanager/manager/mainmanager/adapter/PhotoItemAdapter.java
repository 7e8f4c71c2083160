/*
 * Lists photo categories as rows with a title, a count, a size and a cover thumbnail, and opens a
 * PhotoListFragment when a row is tapped. The hosting Context must implement DiskScanHost, because
 * the constructor casts it and the click handler passes the new fragment to it. Before opening,
 * the handler clears the checked flag and selected size on each photo group and the checked flag
 * on each of its photos. This way the shared model starts out unselected.
 */
package com.health.aimanager.manager.mainmanager.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.health.aimanager.iletter.R;
import com.health.aimanager.manager.filemanager.PhotoGroup;
import com.health.aimanager.manager.filemanager.other.DiskScanHost;
import com.health.aimanager.manager.wxmanager.PhotoItem;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import app.norvetix.PhotoListFragment;
import app.norvetix.PhotoCategory;

import app.clean2.ImageLoader;
import app.clean2.AppContextHolder;

public class PhotoItemAdapter extends BaseQuickAdapter<PhotoCategory, BaseViewHolder> {
    public Context context;
    public DecimalFormat sizeFormat;
    public List<PhotoCategory> photos;
    public DiskScanHost host;

    public PhotoItemAdapter(Context context, ArrayList<PhotoCategory> photos) {
        super(R.layout.filemanager_photo_item_7, photos);
        this.context = context;
        this.photos = photos;
        sizeFormat = new DecimalFormat("0.0");
        // Throws ClassCastException at construction if the context is not a DiskScanHost.
        host = (DiskScanHost) context;
    }

    @Override
    public void convert(BaseViewHolder holder, final PhotoCategory item) {
        holder.setText(R.id.filemanager_layoutid_head_photo_title_file_list_7, item.getTitle())
                .setText(R.id.filemanager_layoutid_head_photo_number_file_list_7, "谨慎删除，共" + item.getTotalNum() + "张");

        // A positive selected size replaces the total size in the label, so a rebound row shows
        // the current selection.
        if (item.getSelectSize() > 0) {
            holder.setText(R.id.filemanager_layoutid_head_photo_size_file_list_7, AppContextHolder.formetFileSize(item.getSelectSize(), false));
        } else {
            holder.setText(R.id.filemanager_layoutid_head_photo_size_file_list_7, AppContextHolder.formetFileSize(item.getTotalSize(), false));
        }

        // Only the first sub-item of the first entry is used as the cover. If that entry is not a
        // PhotoGroup or is empty, nothing is loaded and the view shows the placeholder image.
        holder.setImageResource(R.id.filemanager_layoutid_head_photo_pic_file_list_7, R.drawable.wxmanager_pic_isnot_show_5);
        if (item.getList() != null && item.getList().size() > 0 && item.getList().get(0) instanceof PhotoGroup) {
            if (((PhotoGroup) item.getList().get(0)).getSubItems() != null && ((PhotoGroup) item.getList().get(0)).getSubItems().size() > 0) {
                ImageLoader.displayImageNoAnim((ImageView) holder.getView(R.id.filemanager_layoutid_head_photo_pic_file_list_7),
                        "file://" + ((PhotoItem) ((PhotoGroup) item.getList().get(0)).getSubItems().get(0)).getFilePath(),
                        R.drawable.wxmanager_pic_isnot_show_5, context);
            }

        }
        // The listener is set again on every bind and captures the current item, so a recycled row
        // opens the category it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhotoListFragment fileListFragment = new PhotoListFragment();
                // Entries that are not PhotoGroup are skipped, and a null or empty list goes
                // straight to opening the fragment.
                if (item.getList() != null && item.getList().size() > 0) {
                    for (int i = 0; i < item.getList().size(); i++) {
                        if (item.getList().get(i) instanceof PhotoGroup) {
                            ((PhotoGroup) item.getList().get(i)).setChecked(false);
                            ((PhotoGroup) item.getList().get(i)).setSelectSize(0);
                            if (((PhotoGroup) item.getList().get(i)).getSubItems() != null && ((PhotoGroup) item.getList().get(i)).getSubItems().size() > 0) {
                                for (int j = 0; j < ((PhotoGroup) item.getList().get(i)).getSubItems().size(); j++) {
                                    ((PhotoItem) ((PhotoGroup) item.getList().get(i)).getSubItems().get(j)).setChecked(false);
                                }
                            }
                        }


                    }
                }
                // The fragment is keyed by the category's real name, while the host receives the
                // display title.
                fileListFragment.setInfoTag(item.getRealName());
                host.addFragment(fileListFragment, item.getTitle());
            }
        });
    }

}
