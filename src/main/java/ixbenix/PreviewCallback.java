/*
 * Binds a list of scanned media entries to rows and keeps the selection as each entry's own
 * checked flag. A tap on a row or its check box changes that flag, and notifyChecks then tells the
 * listener whether none, some or all entries are checked. The count and size totals are recomputed
 * from the list on every call, so they follow the flags.
 */
package ixbenix;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.health.aimanager.iletter.R;
import com.health.aimanager.manager.videomanager.MediaScanner;

import java.util.List;

import app.clean2.AppContextHolder;
import app.clean2.ImageLoader;

/**
 * List rows of media files (name, size, a check box; a thumbnail for videos) whose check states
 * are reported through ChildListEventListener.
 */
public class PreviewCallback extends BaseAdapter {

    public Activity activity;
    /**
     * The entries are held, not copied; the totals, the check-all pass and the rows all read this
     * same list.
     */
    public List<MediaScanner.MusicInfo> list;
    public boolean isVideo;
    /**
     * May stay null, and notifyChecks then does nothing.
     */
    public ChildListEventListener listener;

    public PreviewCallback(Activity activity, List<MediaScanner.MusicInfo> list, boolean isVideo) {
        this.activity = activity;
        this.list = list;
        this.isVideo = isVideo;
    }

    public void setChildListEventListener(ChildListEventListener listener) {
        this.listener = listener;
    }

    public int getCheckedCount() {
        int count = 0;
        for (MediaScanner.MusicInfo info : list) {
            if (info.isChecked()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Adds getSize of each checked entry; unchecked entries add nothing, and an empty list gives
     * 0.
     */
    public long getCurrentTotalCleanSize() {
        long size = 0;
        for (MediaScanner.MusicInfo info : list) {
            if (info.isChecked()) {
                size += info.getSize();
            }
        }
        return size;
    }

    /**
     * Sets every flag and redraws the rows but does not call the listener; a caller that wants its
     * summary calls notifyChecks.
     */
    public void checkALl(boolean checked) {
        for (MediaScanner.MusicInfo info : list) {
            info.setChecked(checked);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; all its views are set again below, so nothing from
        // its last entry stays.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.videomanager_item_video_3, parent, false);
        }
        final MediaScanner.MusicInfo info = list.get(position);
        ImageView thumb = convertView.findViewById(R.id.videomanager_layoutid_item_video_thumb_3);
        if (isVideo) {
            ImageLoader.displayImage(thumb, "file://" + info.getUrl(), R.drawable.videomanager_default_3, activity);
        } else {
            thumb.setImageResource(R.drawable.videomanager_default_3);
        }
        ((TextView) convertView.findViewById(R.id.videomanager_layoutid_item_video_name_3)).setText(info.getName());
        ((TextView) convertView.findViewById(R.id.videomanager_layoutid_item_video_size_3)).setText(AppContextHolder.formetFileSize(info.getSize(), false));
        final CheckBox checkBox = convertView.findViewById(R.id.videomanager_layoutid_item_video_check_3);
        // Set from the entry before the listener is attached, so a recycled box shows this entry's
        // state.
        checkBox.setChecked(info.isChecked());
        // A fresh listener on each bind replaces the one from the row's previous entry, so a tap
        // writes to the entry now shown.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                info.setChecked(checkBox.isChecked());
                notifyChecks();
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // performClick toggles the box and then runs its click listener, so a row tap
                // updates the entry just as a box tap does.
                checkBox.performClick();
            }
        });
        return convertView;
    }

    public final void notifyChecks() {
        if (listener == null) {
            return;
        }
        int checked = getCheckedCount();
        // An empty list ends here too, because zero is tested before the list size. For example, 3
        // of 5 checked gives checkHalf and 5 of 5 gives checkAll.
        if (checked == 0) {
            listener.noCheckAll();
        } else if (checked == list.size()) {
            listener.checkAll();
        } else {
            listener.checkHalf();
        }
        // Runs after whichever state call was made, so the listener can refresh its totals each
        // time.
        listener.checkNotify();
    }

    public interface ChildListEventListener {
        void checkHalf();

        void checkAll();

        void noCheckAll();

        void checkNotify();

        /**
         * Nothing in this adapter calls it.
         */
        void removeLastItem();
    }
}
