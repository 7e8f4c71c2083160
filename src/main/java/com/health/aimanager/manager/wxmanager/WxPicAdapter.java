/*
 * Turns a mixed list of day headers and rows of up to four files into views. The constructor
 * picks, once, either the file-line layout or the thumbnail layout for rows, based on subTitle.
 * The fixed id arrays are indexed by cell position 0 to 3. convert only binds state and registers
 * child clicks, and the page acts on those clicks.
 */
package com.health.aimanager.manager.wxmanager;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.health.aimanager.iletter.R;

import java.util.List;

import app.clean2.AppContextHolder;
import app.clean2.CleanFileUtils;
import app.clean2.ImageLoader;
import app.pellania.WxDayGroup;
import app.pellania.WxManagerItemInfo;

/**
 * Rows of a WeChat file list: a day header (WxGroupItem) with its check box, then rows of up to
 * four files (WxDayGroup). Pictures and videos show as a row of four thumbnails; voice and
 * received files as four lines of name and size. The page handles the clicks on the check boxes
 * and cells.
 */
public class WxPicAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * WxGroupItem.getItemType returns this value, so header rows use the header layout.
     */
    public static final int TYPE_DAY_HEADER = 10;
    public static final int TYPE_FOUR_ITEMS = 11;

    /**
     * Entry i of each of these arrays names a view in cell i, so every array must stay four long
     * and in the same cell order.
     */
    private static final int[] CELLS = {R.id.wxmanager_layoutid_item_list_all_1_5, R.id.wxmanager_layoutid_item_list_all_52,
            R.id.wxmanager_layoutid_item_list_all_53, R.id.wxmanager_layoutid_item_list_all_54};
    private static final int[] PIC_CHECKS = {R.id.filemanager_layoutid_head_photo_check_item_7_1, R.id.filemanager_layoutid_head_photo_check_item_7_2,
            R.id.filemanager_layoutid_head_photo_check_item_7_3, R.id.filemanager_layoutid_head_photo_check_item_7_4};
    private static final int[] FILE_CHECKS = {R.id.appmanager_layout_checkbox_app_1_1, R.id.appmanager_layout_checkbox_app_1_2,
            R.id.appmanager_layout_checkbox_app_1_3, R.id.appmanager_layout_checkbox_app_1_4};
    private static final int[] IMAGES = {R.id.wxmanager_layoutid_item_image_1_5, R.id.wxmanager_layoutid_item_image_2_5,
            R.id.wxmanager_layoutid_item_image_3_5, R.id.wxmanager_layoutid_item_image_4_5};
    private static final int[] NAMES = {R.id.wxmanager_layoutid_item_name_1_5, R.id.wxmanager_layoutid_item_name_2_5,
            R.id.wxmanager_layoutid_item_name_3_5, R.id.wxmanager_layoutid_item_name_4_5};
    private static final int[] SIZES = {R.id.wxmanager_layoutid_item_size_1_5, R.id.wxmanager_layoutid_item_size_2_5,
            R.id.wxmanager_layoutid_item_size_3_5, R.id.wxmanager_layoutid_item_size_4_5};

    public Context context;
    public String subTitle;
    public boolean fileRows;

    public WxPicAdapter(Context context, List<MultiItemEntity> data, String subTitle) {
        super(data);
        this.context = context;
        this.subTitle = subTitle;
        // fileRows is true only for the chat-voice and received-files subtitles. It is fixed for
        // the adapter's life, because the row layout is registered once below.
        fileRows = "聊天语音".equals(subTitle) || "接收的文件".equals(subTitle);
        addItemType(TYPE_DAY_HEADER, R.layout.wxmanager_item_wxpic_head_5);
        addItemType(TYPE_FOUR_ITEMS, fileRows ? R.layout.wxmanager_item_wxfile_four_5 : R.layout.wxmanager_item_wxpic_four_5);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        if (item instanceof WxGroupItem) {
            WxGroupItem group = (WxGroupItem) item;
            // The header's check box is only registered as a child click; the page must flip the
            // state itself.
            helper.setText(R.id.wxmanager_layoutid_item_head_day_5, group.getStringDay())
                    .setChecked(R.id.appmanager_layout_check_header_app_1, group.isChecked())
                    .addOnClickListener(R.id.appmanager_layout_check_header_app_1);
            return;
        }
        List<WxManagerItemInfo> items = ((WxDayGroup) item).getFourItem();
        for (int i = 0; i < 4; i++) {
            // Cells past the end of the row are hidden, and shown cells are made visible again,
            // because holders are reused. For example, a row of three files hides cell 3.
            boolean shown = i < items.size();
            helper.setVisible(CELLS[i], shown);
            if (!shown) {
                continue;
            }
            WxManagerItemInfo info = items.get(i);
            // The two row layouts use different check box ids, so the id is chosen by layout.
            int check = fileRows ? FILE_CHECKS[i] : PIC_CHECKS[i];
            helper.setChecked(check, info.isChecked())
                    .addOnClickListener(check)
                    .addOnClickListener(CELLS[i]);
            ImageView image = helper.getView(IMAGES[i]);
            if (fileRows) {
                CleanFileUtils.showIconByFile(image, info.getFile());
                helper.setText(NAMES[i], info.getFile().getName())
                        .setText(SIZES[i], AppContextHolder.formetFileSize(info.getFileSize(), false));
            } else {
                // A placeholder image is shown until the thumbnail loads. The size text is filled
                // only for tag-6 files and set to empty for others, so a reused cell does not keep
                // old text.
                ImageLoader.displayImageNoAnim(image, "file://" + info.getFile().getAbsolutePath(), R.drawable.wxmanager_pic_isnot_show_5, context);
                helper.setText(SIZES[i], info.getFileType() == 6 ? AppContextHolder.formetFileSize(info.getFileSize(), false) : "");
            }
        }
    }
}
