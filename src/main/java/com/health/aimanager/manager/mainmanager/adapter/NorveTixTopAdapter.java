/*
 * Shows cleanup categories in a single row layout with an icon, a name, a size, a hot marker and
 * an optional notice tag. formetSizeWithOutDecimal renders the size once the item's scan has
 * finished.
 */
package com.health.aimanager.manager.mainmanager.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.health.aimanager.iletter.R;

import java.text.DecimalFormat;
import java.util.List;

import app.clean.CleanItem;

public class NorveTixTopAdapter extends BaseQuickAdapter<CleanItem, BaseViewHolder> {
    public Context context;
    public List<CleanItem> items;

    public NorveTixTopAdapter(Context context, List<CleanItem> items) {
        super(R.layout.mainmanager_norvetix_top_0, items);
        this.context = context;
        this.items = items;
    }


    @Override
    public void convert(BaseViewHolder holder, CleanItem item) {
        // Until isScanFinish() is true the size reads "--", so a row can be bound before its total
        // is known.
        holder.setText(R.id.tv_big_photo_number, item.isScanFinish() ? formetSizeWithOutDecimal(item.getTotalSize()) : "--")
                .setText(R.id.mainmanger_layoutid_biggargage_top_album_0, item.getName())
                .setGone(R.id.mainmanger_layoutid_biggargage_top_hot_0, item.isRed_point())
                .setImageResource(R.id.mainmanger_layoutid_biggargage_top_pic_0, item.getResoureId());
        // Notice codes 1 and 2 each show the tag with their own text and background. Any other
        // value hides the tag, so a recycled row drops an earlier one.
        switch (item.getNotice()) {
            case 1:
                holder.setText(R.id.mainmanger_layoutid_biggargage_top_notice_0, "占用多");
                holder.setBackgroundRes(R.id.mainmanger_layoutid_biggargage_top_notice_0, R.drawable.mainmanager_norvetix_yellow_0);
                holder.setGone(R.id.mainmanger_layoutid_biggargage_top_notice_0, true);
                break;
            case 2:
                holder.setText(R.id.mainmanger_layoutid_biggargage_top_notice_0, "增长快");
                holder.setBackgroundRes(R.id.mainmanger_layoutid_biggargage_top_notice_0, R.drawable.mainmanager_norvetix_red_0);
                holder.setGone(R.id.mainmanger_layoutid_biggargage_top_notice_0, true);
                break;
            default:
                holder.setGone(R.id.mainmanger_layoutid_biggargage_top_notice_0, false);
                break;
        }
    }

    /**
     * Rounds to a whole number below a gigabyte and keeps two decimals above. For example, 1000
     * gives (1000+500)>>10 = 1KB, 1024000 gives (1024000+512000)>>20 = 1MB, and 2147483648 gives
     * 2048/1024F = "2.00GB". A size of zero or less returns "0" with no unit.
     */
    public String formetSizeWithOutDecimal(long fileS) {
        DecimalFormat df = new DecimalFormat("0.00");
        String fileSizeString = "";
        if (fileS <= 0) {
            fileSizeString = "0";
            return fileSizeString;
        }
        // The bands end at bounds based on 1000 while the shifts divide by 1024, so the top of a
        // band rounds to 1000 units: 1023999 becomes 1000KB.
        if (fileS < 1000) {
            fileSizeString = fileS + "B";
        } else if (fileS < 1024000) {
            fileS = (fileS + 500) >> 10;
            fileSizeString = fileS + "KB";
        } else if (fileS < 1048576000) {
            fileS = (fileS + 1024000 / 2) >> 20;
            fileSizeString = fileS + "MB";
        } else {
            fileSizeString = df.format((fileS >> 20) / 1024F) + "GB";
        }
        return fileSizeString;
    }
}
