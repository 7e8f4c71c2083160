/*
 * Binds a two-level notification list in which group header rows and the notification rows of each
 * group share one flat data list, and removes rows when a notification is opened or swiped away.
 * convert fills header rows with the group title, and item rows with title, text, icon and a
 * relative time from dealTime. The click handler and onItemDismiss update a group's sub-items and
 * the flat list together, and drop a group row that is left with no children. After a removal that
 * succeeds, the list is refreshed and the listener gets delete(0).
 */
package com.health.aimanager.manager.mainmanager.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.health.aimanager.iletter.R;
import com.health.aimanager.manager.notifymanager.NotifyGroup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.util.DateUtils;
import app.clean2.CleanFileUtils;
import app.clean2.AppContextHolder;

import app.notify.NotificationItem;
import app.notify.ItemDeleteListener;
import app.notify.ItemMoveDismissListener;

public class NotifyManagerAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements ItemMoveDismissListener {

    /**
     * Used only to look up an installed app's icon by package name when a notification has no
     * bitmap to show.
     */
    public Context context;
    /**
     * View types for group header rows and notification rows; each maps to its own layout in the
     * constructor and picks the branch taken in convert.
     */
    public static final int TYPE_HEAD = 0;
    public static final int TYPE_ITEM = 1;
    /**
     * Receives delete(0) after a notification row or group is removed; when null, no callback is
     * made.
     */
    public ItemDeleteListener listener;

    /**
     * Registers one layout per view type; items must report TYPE_HEAD or TYPE_ITEM as their item
     * type to be bound by convert.
     */
    public NotifyManagerAdapter(Context context, List<MultiItemEntity> data, ItemDeleteListener listener ) {
        super(data);
        this.context = context;
        addItemType(TYPE_HEAD, R.layout.notifymanager_head_2);
        addItemType(TYPE_ITEM, R.layout.notifymanager_item_2);
        this.listener = listener ;
    }


    @Override
    public void convert(final BaseViewHolder holder, final MultiItemEntity item) {
        switch (holder.getItemViewType()){
            case TYPE_HEAD:
                final NotifyGroup notifyBean = (NotifyGroup) item;

                // The hint view is hidden on the header at adapter position 0 and shown on every
                // later header, so only headers below the first show it.
                if(holder.getAdapterPosition() == 0){
                    holder.setGone(R.id.filemanager_layoutid_photo_suggest7_hint_7, false);
                }else {
                    holder.setVisible(R.id.filemanager_layoutid_photo_suggest7_hint_7, true);
                }

                // The more button is registered as a child click, so taps on it go to the
                // adapter's item-child click listener, not to this method.
                holder.setText(R.id.filemanager_layoutid_document_textview_title_7, notifyBean.getTitle()
                    ).addOnClickListener(R.id.notifymanger_layoutid_head_more_2);


                break;
            case TYPE_ITEM:
                // Title and description are cleared, and the description hidden, first because
                // holders are reused; an item with an empty title or text would otherwise show the
                // previous item's values.
                holder.setText(R.id.filemanager_layoutid_document_textview_title_7,"").setText(R.id.filemanager_layout_bigfiles_desc_7, "")
                        .setGone(R.id.filemanager_layout_bigfiles_desc_7, false);

                final NotificationItem notificationItem = (NotificationItem) item;

                if(TextUtils.isEmpty(notificationItem.getTitle())){
                }else {
                    // Titles containing a font tag are parsed as HTML so their styled spans
                    // render; other titles are set as plain text.
                    if(notificationItem.getTitle().contains("<font")){
                        holder.setText(R.id.filemanager_layoutid_document_textview_title_7, Html.fromHtml(notificationItem.getTitle()));
                    }else {
                        holder.setText(R.id.filemanager_layoutid_document_textview_title_7, notificationItem.getTitle());
                    }
                }


                // The description is shown only when both title and text are non-empty, so a
                // notification with text but no title shows neither.
                if(TextUtils.isEmpty(notificationItem.getTitle()) || TextUtils.isEmpty(notificationItem.getText())){

                }else {
                    holder.setVisible(R.id.filemanager_layout_bigfiles_desc_7, true);
                    if(notificationItem.getText().contains("<font")){
                        holder.setText(R.id.filemanager_layout_bigfiles_desc_7, Html.fromHtml(notificationItem.getText()));
                    }else {
                        holder.setText(R.id.filemanager_layout_bigfiles_desc_7, notificationItem.getText());
                    }
                }

                // On API 23 and above the notification's small icon is tried first, then its large
                // icon, then the installed app's icon; older versions always use the app icon.
                if(Build.VERSION.SDK_INT >= 23){//android6.0及以上
                    if(notificationItem.getSmallIcon() != null){
                        holder.setImageBitmap(R.id.notifymanger_layoutid_item_icon_2, notificationItem.getSmallIcon());
                    }else if(notificationItem.getLargeIcon() != null){
                        holder.setImageBitmap(R.id.notifymanger_layoutid_item_icon_2, notificationItem.getLargeIcon());
                    }else {
                        Drawable drawable = CleanFileUtils.getAppIcon(context, notificationItem.getPackageName());
                        if(drawable != null){
                            holder.setImageDrawable(R.id.notifymanger_layoutid_item_icon_2, drawable);

                        }
                    }
                }else {//android6.0以下的手机
                    Drawable drawable = CleanFileUtils.getAppIcon(context, notificationItem.getPackageName());
                    if(drawable != null){
                        holder.setImageDrawable(R.id.notifymanger_layoutid_item_icon_2, drawable);

                    }
                }

                // The second setText on the same view replaces the sub-text, so the view ends up
                // showing the result of dealTime.
                holder.setText(R.id.filemanager_layoutid_music_video_time_7, notificationItem.getSubText())
                        .setText(R.id.filemanager_layoutid_music_video_time_7, dealTime(notificationItem.getTime()));

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @SuppressLint("WrongConstant")
                    @Override
                    public void onClick(View view) {
                        // Sending the PendingIntent opens the notification's target; if that
                        // throws, for example because the intent was cancelled, the catch launches
                        // the app by package name instead. An exception in the removal steps also
                        // lands there, which skips the refresh and the listener.
                        try {
                            //执行pendingIntent
                            notificationItem.getPendingIntent().send();
                            // 删除数据
                            int pos = getParentPosition(item);
                            // pos is the group row's index; the child row sits after its group, so
                            // removing the child at its layout position leaves pos pointing at the
                            // same group for the emptiness check.
                            if (pos != -1) {
                                ((NotifyGroup) getData().get(pos)).removeSubItem(notificationItem);
                                getData().remove(holder.getLayoutPosition());
                                if (((NotifyGroup) getData().get(pos)).getSubItems() == null || ((NotifyGroup) getData().get(pos))
                                        .getSubItems().size() == 0) {
                                    getData().remove(pos);
                                }
                            }
                            notifyDataSetChanged();
                            if (listener != null) {
                                listener.delete(0);
                            }
                        } catch (Exception e) {
                            AppContextHolder.startApk(notificationItem.getPackageName());
                        }
                    }
                });
                break;
        }
    }

    /**
     * Formats a notification time relative to today by comparing day numbers from DateUtils. The
     * same day gives hours and minutes (HH:mm), one day back gives 昨天 (yesterday), and two days
     * back gives 前天 (the day before yesterday). Any other difference, including a negative one,
     * gives month and day (MM-dd); for example, a difference of 3 falls through to MM-dd.
     */
    public String dealTime(long notifyTime) {
        int current = DateUtils.getTimeByDay();
        int time = DateUtils.changeTimeToDay(notifyTime);

        if (current == time) {
            Date d = new Date(notifyTime);
            // A new SimpleDateFormat is built on each call and uses the device's default locale
            // and time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            String date = sdf.format(d);
            return date;
        } else {
            int dif = current - time;
            if (dif == 1) {
                return "昨天";
            } else if (dif == 2) {
                return "前天";
            } else {
                Date d = new Date(notifyTime);
                SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
                String date = sdf.format(d);
                return date;
            }
        }
    }

    @Override
    public void onItemDismiss(int position) {
        // Shallow copy of the rows, taken before any removal, so the catch block can put the list
        // back if an index or cast fails part-way.
        List<MultiItemEntity> backup = new ArrayList<>(getData());
        try {
            // A swiped group removes itself and its children; a swiped notification row removes
            // only itself and, if its group is then empty, the group row as well.
            if (getData().get(position) instanceof NotifyGroup) {
                NotifyGroup groupItem = (NotifyGroup) getData().get(position);
                if (groupItem != null && groupItem.getSubItems() != null) {
                    // removes the group row together with its expanded child rows
                    for (int i = 0; i < groupItem.getSubItems().size(); i++) {
                        // Each pass removes the entry now at position, which shifts the next entry
                        // down into that index.
                        getData().remove(position);
                    }
                    groupItem.getSubItems().clear();
                }
                getData().remove(position);
            } else if (getData().get(position) instanceof NotificationItem) {
                int pos = getParentPosition(getData().get(position));
                // -1 means no parent group was found; nothing is removed, but the list is still
                // refreshed and the listener still called.
                if (pos != -1) {
                    ((NotifyGroup) getData().get(pos)).removeSubItem((NotificationItem) getData().get(position));
                    getData().remove(position);
                    if (((NotifyGroup) getData().get(pos)).getSubItems() == null || ((NotifyGroup) getData().get(pos)).
                            getSubItems().size() == 0) {
                        getData().remove(pos);
                    }
                }
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            getData().clear();
            getData().addAll(backup);
            notifyDataSetChanged();
            return;
        }
        // Runs only when the rows above were removed without an exception.
        if (listener != null) {
            listener.delete(0);
        }
    }

    /**
     * Drag moves are ignored; the data order is never changed here.
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {

    }
}
