/*
 * Binds app-link entries to a list with two row layouts, chosen by each entry's item type. Type 1
 * is a grid cell with a large image and a text badge. Type 2 is an account-style row with an icon,
 * a name, tips and two hint views, and the list size decides which hint it shows.
 */
package com.health.aimanager.manager.mainmanager.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.health.aimanager.iletter.R;
import com.health.aimanager.manager.mainmanager.entity.ApkEntity;

import java.util.ArrayList;
import java.util.List;

import app.clean2.ImageLoader;

public class ApkMultiAdapter extends BaseMultiItemQuickAdapter<ApkEntity.ApkListBean, BaseViewHolder> {
    public Context context;
    /**
     * Holds the same list object that the constructor hands to the base adapter.
     */
    public List<ApkEntity.ApkListBean> items;

    public ApkMultiAdapter(Context context, ArrayList<ApkEntity.ApkListBean> data) {
        super(data);
        // Item types 1 and 2 must match what getItemType() returns on each entry, because no
        // layout is registered here for any other type.
        addItemType(1, R.layout.mainmanager_urllist_grid_0);
        addItemType(2, R.layout.mainmanager_myaccount_0);
        this.context = context;
        this.items = data;
    }

    @Override
    public void convert(BaseViewHolder holder, ApkEntity.ApkListBean item) {
        switch (item.getItemType()) {
            case 2:
                // With more than four entries, the row where position minus one equals 4 (position
                // 5) shows the first hint and hides the second, and every other type-2 row does
                // the reverse. With four or fewer entries, only the row at position 1 is changed,
                // and both of its hints are hidden.
                if (items.size() > 4) {
                    if (holder.getPosition() - 1 == 4) {
                        holder.setGone(R.id.filemanager_layoutid_photo_suggest7_hint_7, true);
                        holder.setGone(R.id.mainmanger_layoutid_mine_myaccount_hint_0, false);
                    } else {
                        holder.setGone(R.id.filemanager_layoutid_photo_suggest7_hint_7, false);
                        holder.setGone(R.id.mainmanger_layoutid_mine_myaccount_hint_0, true);
                    }
                } else {
                    if (holder.getPosition() - 1 == 0) {
                        holder.setGone(R.id.filemanager_layoutid_photo_suggest7_hint_7, false);
                        holder.setGone(R.id.mainmanger_layoutid_mine_myaccount_hint_0, false);
                    }
                }

                // This site URL marks the market entry, which gets a bundled drawable instead of a
                // loaded icon.
                if ("openMarketAvtivity".equals(item.getSiteUrl())) {
                    holder.setImageResource(R.id.mainmanger_layoutid_mine_myaccount_img_0, R.drawable.mainmanager_mine_app_market_0);
                } else {

                    ImageLoader.displayImage((ImageView) holder.getView(R.id.mainmanger_layoutid_mine_myaccount_img_0),
                            item.getImgUrl(), R.drawable.mainmanager_pic_0, context);

                }


                // The red-dot view is shown only when getIsRedDot() is exactly 1.
                holder.setText(R.id.mainmanger_layoutid_mine_myaccount_textview_0, item.getSiteName())
                        .setText(R.id.mainmanger_layoutid_mine_myaccount_content_0, item.getTips())
                        .setGone(R.id.mainmanger_layoutid_mine_myaccount_right_0, item.getIsRedDot() == 1);
                break;
            case 1:
                // Non-empty tips become the badge text, and empty or null tips hide the badge.
                if (!TextUtils.isEmpty(item.getTips())) {
                    holder.setGone(R.id.tv_red_point, true).setText(R.id.tv_red_point, item.getTips());
                } else {
                    holder.setGone(R.id.tv_red_point, false);
                }

                holder.setText(R.id.mainmanger_layoutid_urllist_content_0, item.getSiteName())
                        .setGone(R.id.mainmanger_layoutid_mine_myaccount_right_0, item.getIsRedDot() == 1);
                ImageLoader.displayImage((ImageView) holder.getView(R.id.mainmanger_layoutid_urllist_grid_0),
                        item.getBigImgUrl(), R.drawable.mainmanager_pic_0, context);
            default:
                break;
        }

    }
}
