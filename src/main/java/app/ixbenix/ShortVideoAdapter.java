/*
 * Backs a list of short-video categories where each row shows a name, a count, a size and a
 * checkbox. Rows are built in getView, which reuses recycled views through a ViewHolder stored in
 * the view's tag. The adapter holds the item list plus a separate count that the add and remove
 * methods keep in step with it. When a row's checkbox is tapped, the item's checked flag is
 * flipped and the ChildListEventListener is told whether all, none or only some items are now
 * checked. The remove methods tell the listener when the list becomes empty.
 */
package app.ixbenix;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.health.aimanager.iletter.R;
import com.health.aimanager.manager.videomanager.VideoManagerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.clean2.AppContextHolder;
import app.clean2.ImageLoader;
import app.caldetor.shortvideo.VideoItem;

public class ShortVideoAdapter extends BaseAdapter {
	public List<VideoItem> items = new ArrayList<VideoItem>();
	/**
	 * getCount returns this field rather than items.size(), so any code that changes items
	 * directly must also reset count, or the list view works with a stale size.
	 */
	public int count;
	public LayoutInflater inflater;
	public HashMap<String, Bitmap> bitmapCache = new HashMap<String, Bitmap>();
	public Context context;

	public ShortVideoAdapter(Context context, List<VideoItem> shortVideoList) {
		inflater = LayoutInflater.from(context);
		this.items = shortVideoList;
		// A null list gives a count of 0.
		count = shortVideoList == null ? 0 : shortVideoList.size();
		this.context = context;
	}

	public void addList(List<VideoItem> data) {
		// The new ArrayList holds the same items as the caller's list but is a separate list, so
		// removals here leave the caller's list unchanged.
		items = new ArrayList<VideoItem>();
		if (data != null) {
			items.addAll(data);
		}
		count = data == null ? 0 : data.size();
		notifyDataSetChanged();
	}

	/**
	 * Sets every item's flag and redraws, but does not call the listener.
	 */
	public void checkALl(boolean isChecked) {
		for (VideoItem item : items) {
			item.setChecked(isChecked);
		}
		notifyDataSetChanged();
	}

	/**
	 * Returns the checked items themselves, not a number; callers take size() for the count.
	 */
	public List<VideoItem> getCheckedCount() {
		List<VideoItem> checkedCount = new ArrayList<VideoItem>();
		for (VideoItem item : items) {
			if (item.isChecked()) {
				checkedCount.add(item);
			}
		}
		return checkedCount;
	}

	@Override
	public int getCount() {
		return count;
	}

	/**
	 * Sums the total size of the checked items only. For example, checked items of 10 and 30 bytes
	 * plus an unchecked item of 50 bytes give 40.
	 */
	public long getCurrentTotalCleanSize() {
		long totalSize = 0;
		for (VideoItem item : items) {
			if (item.isChecked()) {
				totalSize = totalSize + item.getShortVideoTotalSize();
			}
		}
		return totalSize;
	}

	public List<VideoItem> getFilterShortVideoList() {
		return items;
	}

	/**
	 * Same sum as above, but over the list the caller passes in.
	 */
	public long getHadCleanSize(List<VideoItem> list) {
		long totalSize = 0;
		for (VideoItem item : list) {
			if (item.isChecked()) {
				totalSize = totalSize + item.getShortVideoTotalSize();
			}
		}
		return totalSize;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so an item's id shifts once earlier rows are removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, android.view.ViewGroup parent) {
		ViewHolder viewHolder;

		// The holder is built and bound only when a view is first inflated; recycled views get it
		// back from the tag.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.videomanager_list_short_video_3, null);

			viewHolder = new ViewHolder();

			viewHolder.viewInject(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.update(items.get(position), position);
		return convertView;
	}

	public void removeItem(int position) {
		items.remove(position);
		count = items.size();
		notifyDataSetChanged();
		// The listener hears only about the list becoming empty, not about single removals.
		if (count == 0) {
			if (listener != null) {
				listener.removeLastItem();
			}
		}
	}

	/**
	 * Removes the first equal element; if none matches, count is still recomputed and the list
	 * redrawn.
	 */
	public void removeItem(Object obj) {
		items.remove(obj);
		count = items.size();
		notifyDataSetChanged();
		if (count == 0) {
			if (listener != null) {
				listener.removeLastItem();
			}
		}
	}

	public void removeItemList(List<VideoItem> list) {
		items.removeAll(list);
		count = items.size();
		notifyDataSetChanged();
		if (count == 0) {
			if (listener != null) {
				listener.removeLastItem();
			}
		}
	}

	public ChildListEventListener listener;

	public void setChildListEventListener(ChildListEventListener l) {
		listener = l;
	}

	public interface ChildListEventListener {
		abstract public void checkAll();

		abstract public void noCheckAll();

		abstract public void checkHalf(String name, boolean isChecked);

		abstract public void checkNotify();

		abstract public void removeLastItem();
	}

	/**
	 * Keeps the bound item in a field so the click handler acts on the row's current item.
	 */
	public class ViewHolder extends BaseViewHolder<VideoItem> implements View.OnClickListener {
		public ImageView iconView;
		public TextView nameText;
		public TextView countText;
		public TextView sizeText;
		public CheckBox checkBox;
		public LinearLayout checkBoxLayout;
		public RelativeLayout containerLayout;
		public RelativeLayout iconLayout;
		public VideoItem item;

		@Override
		public void onClick(View view) {
			int id = view.getId();
			// A tap on the layout around the checkbox is forwarded to the checkbox, so both taps
			// reach the branch below.
			if (id == R.id.appmanager_layout_checkbox2_1) {
				checkBox.performClick();
			} else if (id == R.id.appmanager_layout_checkbox_app_1) {
				// checkNotify is sent first on every toggle, then the checked total is compared
				// with count. With count 3, three checked items give checkAll, zero give
				// noCheckAll, and one or two give checkHalf with this item's name and new state.
				item.setChecked(!item.isChecked());
				int currentCheckedCount = getCheckedCount().size();
				if (listener != null) {
					listener.checkNotify();
				}
				if (currentCheckedCount == count) {
					if (listener != null) {
						listener.checkAll();
					}
				} else if (currentCheckedCount == 0) {
					if (listener != null) {
						listener.noCheckAll();
					}
				} else {
					if (listener != null) {
						listener.checkHalf(item.getShortVideoTypeName(), item.isChecked());
					}
				}
			} else if (id == R.id.filemanager_layoutid_music_videl_list_trash_7) {
				// a click on the row is forwarded to the icon area, which opens the video manager
				iconLayout.performClick();
			} else if (id == R.id.videomanager_layoutid_list_dowload_appicon_3) {
				Intent intent = new Intent(context, VideoManagerActivity.class);
				context.startActivity(intent);
			}
		}

		@Override
		public void update(VideoItem newData, int position) {
			super.update(newData, position);
			item = newData;
			nameText.setText(item.getShortVideoTypeName());
			// When the item is checked, both branches show the number, so the count appears for
			// any checked item and is blank otherwise.
			if (item.getShortVideoNum() > 0 && item.isChecked()) {
				countText.setText(item.getShortVideoNum() + "个");
			} else {
				if (item.isChecked()) {
					countText.setText(item.getShortVideoNum() + "个");
				}
				else{
					countText.setText("");
				}
			}
			// For a checked item the selected size is shown if it is positive; otherwise the total
			// size is shown. For example, a checked item with a selected size of 0 and a total of
			// 5 MB shows the total. Unchecked rows show no size.
			if (item.getShortVideoSelectSize() > 0&&item.isChecked()) {
				String totalSizeStr = AppContextHolder
						.formetFileSize(
								item.getShortVideoSelectSize(),
								false);
				sizeText.setText(totalSizeStr);
			}
			else{
				if (item.isChecked()) {
					String totalSizeStr = AppContextHolder
							.formetFileSize(
									item.getShortVideoTotalSize(),
									false);				
					sizeText.setText(totalSizeStr);
				}
				else{
					sizeText.setText("");
				}
			}
			checkBox.setChecked(item.isChecked());
			ImageLoader.displayImage(iconView, "file://" + item.getImgUrl(),
					R.drawable.videomanager_default_3, context);

		}

		@Override
		public void viewInject(View convertView) {
			super.viewInject(convertView);
			containerLayout = obtainView(R.id.filemanager_layoutid_music_videl_list_trash_7);
			iconView = obtainView(R.id.videomanager_layoutid_list_icon_3);
			nameText = obtainView(R.id.filemanager_layout_bigfiles_name_app_7);
			countText = obtainView(R.id.videomanager_layoutid_list_short_video_num_3);
			sizeText = obtainView(R.id.videomanager_layoutid_list_short_video_size_3);
			checkBox = obtainView(R.id.appmanager_layout_checkbox_app_1);
			checkBoxLayout = obtainView(R.id.appmanager_layout_checkbox2_1);
			checkBoxLayout.setOnClickListener(ViewHolder.this);
			checkBox.setOnClickListener(ViewHolder.this);
			containerLayout.setOnClickListener(ViewHolder.this);
			iconLayout = obtainView(R.id.videomanager_layoutid_list_dowload_appicon_3);
			iconLayout.setOnClickListener(ViewHolder.this);
		}
	}
}
