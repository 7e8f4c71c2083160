/*
 * Shows a list of photo items in a full screen pager, lets the user tick photos one by one, and
 * deletes the ticked ones. A caller runs show, which stores the list and the shared WxItemGroup,
 * binds the views in initViews, then initData counts the items that are already ticked and
 * installs the pager adapter. Each tick changes the item's checked flag, this dialog's own count
 * and size, and the group's select figures together. Deleting removes ticked items from the
 * caller's own list and lowers the group totals, then either refreshes the pages or closes once
 * nothing is left.
 */
package app.pellania;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.health.aimanager.App;
import com.health.aimanager.iletter.R;
import com.health.aimanager.manager.videomanager.ConfirmDialog;
import com.health.aimanager.manager.wxmanager.PhotoViewPager;
import com.health.aimanager.manager.wxmanager.photoview.PhotoView;

import java.util.List;

import app.clean2.AppContextHolder;
import app.clean2.ImageLoader;

import pager.BasePagerAdapter;

import com.gyf.immersionbar.ImmersionBar;

import photoview.PhotoViewAttacher;

/**
 * Full screen photo browser that lets the user select and delete photos.
 */
public class PhotoDeleteDialog extends Dialog implements View.OnClickListener {
	public RelativeLayout backLayout;
	public LinearLayout deleteLayout;
	public TextView indexText;
	public ImageView deleteIcon;
	public TextView selectedText, deleteCountText;
	public PhotoViewPager viewPager;
	public Context context;
	public RelativeLayout photoArea;
	public CheckBox selectCheckBox;
	/**
	 * This is the caller's list object itself, so removals in deleteSelectedFiles are visible to
	 * the caller.
	 */
	public List<WxManagerItemInfo> items;

	public PhotoPagerAdapter pagerAdapter;
	/**
	 * Reset in show, then recounted in initData from items already checked, so the bar can open
	 * with a non-zero total.
	 */
	public long selectedSize = 0;
	public int selectedCount = 0;
	/**
	 * Owned by the caller; its select and total figures are changed in place here.
	 */
	public WxItemGroup selectionStats;
	public DismissListener listener;

	public int initialIndex = 0;
	/**
	 * Follows the pager through updateCurrentIndex; toggleSelect uses it to find the item the
	 * check box belongs to.
	 */
	public int currentIndex;
	public boolean showDeleteConfirm = false;

	public ConfirmDialog confirmDialog;

	/**
	 * The view fields stay null until show calls initViews, so the other methods need show to have
	 * run first.
	 */
	public PhotoDeleteDialog(Context context, DismissListener listener) {
		super(context, R.style.BigImageView_style);
		setContentView(R.layout.wxmanager_photo_dialog_5);
		setCanceledOnTouchOutside(false);
		this.context = context;
		this.listener = listener;
	}

	public final void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.filerecent_layoutid_back_8);
		deleteLayout = (LinearLayout) findViewById(R.id.filerecent_layoutid_back_delete_8);
		indexText = (TextView) findViewById(R.id.filerecent_layoutid_back_text_8);
		deleteIcon = (ImageView) findViewById(R.id.filerecent_layoutid_back_delete_image_8);
		deleteCountText = (TextView) findViewById(R.id.tv_photo_dialog_delete);
		selectedText = (TextView) findViewById(R.id.wxmanager_layoutid_photo_text_5);
		viewPager = (PhotoViewPager) findViewById(R.id.filerecent_layoutid_back_viewpager_8);
		selectCheckBox = (CheckBox) findViewById(R.id.wxmanager_layoutid_photo_dialog_photo_5);
		photoArea = (RelativeLayout) findViewById(R.id.wxmanager_layoutid_photo_area_5);

		backLayout.setOnClickListener(this);
		deleteLayout.setOnClickListener(this);
		photoArea.setOnClickListener(this);
		selectCheckBox.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.wxmanager_layoutid_photo_dialog_photo_5) // 选中删除框
		{
			toggleSelect();
		} else if (id == R.id.wxmanager_layoutid_photo_area_5) // 选中删除框
		{
			// performClick flips the check box and then fires onClick with the box's id, so a tap
			// on the photo area reaches toggleSelect.
			selectCheckBox.performClick();
		} else if (id == R.id.filerecent_layoutid_back_delete_8) // 确认删除按钮区域
		{
			// 一个也没选中时
			if (selectedCount == 0) {
				Toast.makeText(App.getInstance(), App.getInstance().getString(R.string.appmanager_choose_needs_clean_1) +
						App.getInstance().getString(R.string.picture), Toast.LENGTH_SHORT).show();
			} else if (showDeleteConfirm) {
				confirmDelete();
			} else {
				deleteSelectedFiles();
			}
		} else if (id == R.id.filerecent_layoutid_back_8) // 返回按钮
		{
			dismiss();
		}
	}

	public final void confirmDelete() {
		// Built once and reused; later calls only refresh the text with the current count, for
		// example 3 selected photos.
		if (confirmDialog == null) {
			confirmDialog = new ConfirmDialog(context, new ConfirmDialog.ConfirmDialogListener() {
				@Override
				public void sure() {
					deleteSelectedFiles();
					confirmDialog.dismiss();
				}

				@Override
				public void cancel() {
					confirmDialog.dismiss();
				}
			});
			confirmDialog.setDialogTitle(App.getInstance().getString(R.string.speedmanager_delete_picture_5));
			confirmDialog.setDialogContent(String.format(App.getInstance().getString(R.string.speedmanager_delete_picture_5_content), selectedCount + ""));
			confirmDialog.setBtnSureText(App.getInstance().getString(R.string.appmanager_delete_1));
			confirmDialog.setCanceledOnTouchOutside(true);
		} else {
			confirmDialog.setDialogContent(String.format(App.getInstance().getString(R.string.speedmanager_delete_picture_5_content), selectedCount + ""));
		}

		confirmDialog.show();
	}

	// Applies the check box state to the current photo and the totals
	public final void toggleSelect() {
		// Read after the click has already flipped the box. For example, ticking a 2048 byte photo
		// with 1000 bytes selected gives 3048, and both counts rise by one.
		if (selectCheckBox.isChecked()) {
			selectedSize += items.get(currentIndex).getFileSize();
			selectionStats.setSelectSize(selectionStats.getSelectSize() + items.get(currentIndex).getFileSize());
			selectionStats.setSelectNum(selectionStats.getSelectNum() + 1);

			items.get(currentIndex).setChecked(true);
			selectedCount++;
		} else {
			selectionStats.setSelectSize(selectionStats.getSelectSize() - items.get(currentIndex).getFileSize());
			selectionStats.setSelectNum(selectionStats.getSelectNum() - 1);
			selectedSize -= items.get(currentIndex).getFileSize();
			items.get(currentIndex).setChecked(false);
			selectedCount--;
		}
		refreshBottomBar();
	}

	public final void refreshBottomBar() {
		// The delete area looks active only while at least one photo is ticked.
		if (selectedCount > 0) {
			deleteIcon.setImageResource(R.drawable.wxmanager_delete_select_5);
			deleteCountText.setTextColor(Color.parseColor("#333333"));
		} else {
			deleteIcon.setImageResource(R.drawable.wxmanager_delete_unselect_5);
			deleteCountText.setTextColor(Color.parseColor("#999999"));
		}
		selectedText.setText(App.getInstance().getString(R.string.speedmanager_had_choosed_5) + "(" + AppContextHolder.formetFileSize(selectedSize, false) + ")");
		deleteCountText.setText("(" + selectedCount + ")");
	}

	public final void updateCurrentIndex() {
		if (items != null && items.size() > 0) {
			// setChecked does not fire the click listener, so showing a page's state never changes
			// the totals.
			currentIndex = viewPager.getCurrentItem();
			selectCheckBox.setChecked(items.get(currentIndex).isChecked());
			indexText.setText((currentIndex + 1) + "/" + items.size());
		}
	}

	public final void deleteSelectedFiles() {
		if (items != null) {
			// Both are zeroed because every ticked item is removed by the loop below.
			selectedCount = 0;
			selectedSize = 0;
			for (int i = 0; i < items.size(); i++) {
				if (items.get(i).isChecked()) {
					selectionStats.setTotalNum(selectionStats.getTotalNum() - 1);
					// The group totals are lowered by the file's length on disk before the file is
					// deleted, while that length can still be read.
					selectionStats.setTotalSize(selectionStats.getTotalSize() - items.get(i).getFile().length());
					selectionStats.setSelectNum(selectionStats.getSelectNum() - 1);
					selectionStats.setSelectSize(selectionStats.getSelectSize() - items.get(i).getFile().length());

					FileOperations.deleteFileWithTemp(items.get(i), false);
					items.remove(i);
					// Stepping back re-checks the item that shifted into slot i. With [A ticked, B
					// ticked, C], removing A moves B to 0 and i returns to 0 for B.
					i--;
				}
			}
			// Because the adapter returns POSITION_NONE, every page is rebuilt against the shorter
			// list.
			pagerAdapter.notifyDataSetChanged();

			// 有数据没删完,不关闭
			if (items.size() <= 0) {
				// Closes only when no photos are left; otherwise the bar and the page index are
				// refreshed.
				dismiss();
			} else {
				refreshBottomBar();
				updateCurrentIndex();
			}
		}
	}

	@Override
	public void dismiss() {
		// Casts the context, so the dialog must be created with an Activity.
		ImmersionBar.destroy((Activity) context, this);
		if (listener != null) {
			// The listener gets 0 on every close, whether from the back button or after the last
			// photo was deleted.
			listener.dismiss(0);
		}
		initialIndex = 0;
		super.dismiss();
	}

	public void initData() {
		if (items != null && items.size() > 0) {
			for (int i = 0; i < items.size(); i++) {
				if (items.get(i).isChecked()) {
					selectedCount++;
					selectedSize += items.get(i).getFileSize();
				}
			}
		}
		refreshBottomBar();
		pagerAdapter = new PhotoPagerAdapter();
		viewPager.setAdapter(pagerAdapter);
		// The adapter must be attached before this call so the pager can move to the starting
		// page.
		viewPager.setCurrentItem(initialIndex);
		pagerAdapter.notifyDataSetChanged();

		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i1) {
				// Runs many times during a swipe, keeping currentIndex, the check box and the
				// index text in step with the visible page.
				updateCurrentIndex();
			}

			@Override
			public void onPageSelected(int position) {
				// Reset the zoom of every page
				int count = viewPager.getChildCount();
				for (int i = 0; i < count; i++) {
					View childAt = viewPager.getChildAt(i);
					if (childAt instanceof PhotoView) {
						PhotoViewAttacher attacher = ((PhotoView) childAt).getAttacher();
						// Returns each page to its minimum scale so a page swiped back into view
						// is not left zoomed.
						attacher.setScale(attacher.getMinimumScale(), 0, 0, true);
					}
				}
			}

			@Override
			public void onPageScrollStateChanged(int i) {

			}
		});
	}

	public void setShowDeleteDialog(boolean showDeleteConfirm) {
		this.showDeleteConfirm = showDeleteConfirm;
	}

	/**
	 * The list and group must be set before initViews and initData, which read them.
	 */
	public void show(WxItemGroup group, List<WxManagerItemInfo> items, int initialIndex) {
		this.items = items;
		this.initialIndex = initialIndex;
		selectedCount = 0;
		selectedSize = 0L;
		selectionStats = group;
		initViews();
		initData();
		AppContextHolder.setStatuBarState((Activity) context, this, "big", true, R.color.mainmanager_white_0);
		this.show();
	}

	public class PhotoPagerAdapter extends BasePagerAdapter {

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getCount() {
			// A null list gives no pages rather than failing.
			return items == null ? 0 : items.size();
		}

		@Override
		public int getItemPosition(Object object) {
			// Reporting every page as gone forces a rebuild after deletions shift positions.
			return PagerAdapter.POSITION_NONE;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Keeps currentIndex, the check box and the index text in step whenever a page is
			// built.
			updateCurrentIndex();
			PhotoView imageView = new PhotoView(App.getInstance());
			imageView.setPadding(15, 0, 15, 0);
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
			imageView.setLayoutParams(params);

			// The item's absolute path is loaded as a file URI.
			ImageLoader.displayImageWithNoDefalutPicIdWithFail(imageView, "file://" + items.get(position).getFile().getAbsolutePath(), App.getInstance());

			container.addView(imageView);
			return imageView;

		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}

}
