/*
 * Renders photo-cleanup suggestions as rows with a title, a description or count line, a size
 * label and up to four thumbnails, and opens a PhotoListFragment on tap. The thumbnails come from
 * the photos of the category's PhotoGroup entries, in list order. The Context must implement
 * DiskScanHost, which receives the fragment on click. No selection state is cleared before
 * opening.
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

public class PhotoSuggestAdapter extends BaseQuickAdapter<PhotoCategory, BaseViewHolder> {
    public Context context;
    public DecimalFormat sizeFormat;
    public List<PhotoCategory> photos;
    public DiskScanHost host;
    public String tag;

    public PhotoSuggestAdapter(Context context, ArrayList<PhotoCategory> photos, String tag) {
        super(R.layout.filemanager_photo_suggest7_7, photos);
        this.context = context;
        this.photos = photos;
        sizeFormat = new DecimalFormat("0.0");
        this.tag = tag;
        // Throws ClassCastException at construction if the context is not a DiskScanHost.
        host = (DiskScanHost) context;
    }

    @Override
    public void convert(BaseViewHolder holder, final PhotoCategory item) {
        // A positive selection shows "已选 " plus the selected size in orange (0xFFFF6600), and
        // otherwise the total size shows in dark gray (0xFF333333). Both branches set the color,
        // so a recycled row never keeps the other state's color.
        if (item.getSelectSize() > 0) {
            holder.setText(R.id.filemanager_layoutid_head_photo_size_file_list_7, "已选 " + AppContextHolder.formetFileSizeNotFond(item.getSelectSize()))
                    .setTextColor(R.id.filemanager_layoutid_head_photo_size_file_list_7, 0XFFFF6600);
        } else {
            holder.setText(R.id.filemanager_layoutid_head_photo_size_file_list_7, AppContextHolder.formetFileSizeNotFond(item.getTotalSize()))
                    .setTextColor(R.id.filemanager_layoutid_head_photo_size_file_list_7, 0XFF333333);
        }


        // Matches on the exact title text. Every title, named or not, sets the default icon.
        switch (item.getTitle()) {
            case "相似图片":
                holder.setImageResource(R.id.filemanager_layoutid_head_photo_pic_file_list_7, R.drawable.default_icon)
                        .setText(R.id.filemanager_layoutid_head_photo_title_file_list_7, item.getTitle())
                        .setText(R.id.filemanager_layoutid_head_photo_number_file_list_7, item.getDesc());
                break;
            case "旧时光":
                holder.setImageResource(R.id.filemanager_layoutid_head_photo_pic_file_list_7, R.drawable.default_icon)
                        .setText(R.id.filemanager_layoutid_head_photo_title_file_list_7, item.getTitle())
                        .setText(R.id.filemanager_layoutid_head_photo_number_file_list_7, item.getDesc()
                        );
                break;
            case "手机截图":
                // The screenshot row ignores getDesc(). It shows the count text when the count is
                // positive and a fixed prompt when it is zero.
                holder.setImageResource(R.id.filemanager_layoutid_head_photo_pic_file_list_7, R.drawable.default_icon)
                        .setText(R.id.filemanager_layoutid_head_photo_title_file_list_7, item.getTitle())
                        .setText(R.id.filemanager_layoutid_head_photo_number_file_list_7, item.getTotalNum() > 0 ? "无用截图定时删除，共" + item.getTotalNum() + "张" : "删除无用截图，节省大大");
                break;
            default:
                holder.setImageResource(R.id.filemanager_layoutid_head_photo_pic_file_list_7, R.drawable.default_icon)
                        .setText(R.id.filemanager_layoutid_head_photo_title_file_list_7, item.getTitle())
                        .setText(R.id.filemanager_layoutid_head_photo_number_file_list_7, item.getDesc());
                break;
        }

        // Collects photos across groups in order. The inner loop stops once five are held, and
        // later groups add nothing because the size check fails at once. Only indices 0 to 3 are
        // displayed.
        List<PhotoItem> photoItems = new ArrayList<>();
        if (item.getList() != null && item.getList().size() > 0) {
            for (int i = 0; i < item.getList().size(); i++) {
                if (item.getList().get(i) instanceof PhotoGroup) {
                    if (((PhotoGroup) item.getList().get(i)).getSubItems() != null && ((PhotoGroup) item.getList().get(i)).getSubItems().size() > 0) {
                        for (int j = 0; j < ((PhotoGroup) item.getList().get(i)).getSubItems().size(); j++) {
                            if (photoItems.size() <= 4) {
                                photoItems.add((PhotoItem) ((PhotoGroup) item.getList().get(i)).getSubItems().get(j));
                            } else {
                                break;
                            }
                        }
                    }
                }
            }

        }
        // Each slot reads one index of photoItems. When there are fewer photos, get() throws
        // IndexOutOfBoundsException and the catch hides that slot. With two photos, slots 1 and 2
        // show and slots 3 and 4 are hidden.
        try {
            ImageLoader.displayImageNoAnim((ImageView) holder.getView(R.id.iv_clean_photo_suggest_1), "file://" + photoItems.get(0).getFilePath(), R.drawable.wxmanager_pic_isnot_show_5, context);
            holder.setGone(R.id.iv_clean_photo_suggest_1, true);
        } catch (Exception e) {
            holder.setGone(R.id.iv_clean_photo_suggest_1, false);
        }
        try {
            ImageLoader.displayImageNoAnim((ImageView) holder.getView(R.id.filemanager_layoutid_photo_suggest7_suggest2_7), "file://" + photoItems.get(1).getFilePath(), R.drawable.wxmanager_pic_isnot_show_5, context);
            holder.setGone(R.id.filemanager_layoutid_photo_suggest7_suggest2_7, true);
        } catch (Exception e) {
            holder.setGone(R.id.filemanager_layoutid_photo_suggest7_suggest2_7, false);
        }
        try {
            ImageLoader.displayImageNoAnim((ImageView) holder.getView(R.id.filemanager_layoutid_photo_suggest7_suggest3_7), "file://" + photoItems.get(2).getFilePath(), R.drawable.wxmanager_pic_isnot_show_5, context);
            holder.setGone(R.id.filemanager_layoutid_photo_suggest7_suggest3_7, true);
        } catch (Exception e) {
            holder.setGone(R.id.filemanager_layoutid_photo_suggest7_suggest3_7, false);
        }
        try {
            ImageLoader.displayImageNoAnim((ImageView) holder.getView(R.id.filemanager_layoutid_photo_suggest7_suggest4_7), "file://" + photoItems.get(3).getFilePath(), R.drawable.wxmanager_pic_isnot_show_5, context);
            holder.setGone(R.id.filemanager_layoutid_photo_suggest7_suggest4_7, true);
        } catch (Exception e) {
            holder.setGone(R.id.filemanager_layoutid_photo_suggest7_suggest4_7, false);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Debug message that is built but never used
                new StringBuilder().append("item.getRealName()==").append(item.getRealName())
                        .append(",item.getTitle()==").append(item.getTitle());
                // The fragment is keyed by the category's real name and titled with its display
                // title. The photos' selection flags are left as they are.
                PhotoListFragment fileListFragment = new PhotoListFragment();

                fileListFragment.setInfoTag(item.getRealName());
                host.addFragment(fileListFragment, item.getTitle());
            }
        });
    }
}
