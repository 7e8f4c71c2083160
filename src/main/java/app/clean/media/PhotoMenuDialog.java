/*
 * Shows a full-screen pager over a shared list of PhotoItem pictures, with a check box for the
 * picture on screen and a delete button. show(items, position) must run before any click, because
 * it sets the list, the adapter and the page listener. After that, refreshViews reads the pager's
 * current page, redraws the index, the check box and the checked count and size, and stores
 * currentIndex. The click handler, deleteListener and dismissListener all use that stored
 * currentIndex. The dialog removes no items itself: after the listener runs, it closes if the list
 * is empty and rebuilds the pages otherwise.
 */
package app.clean.media;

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
import com.health.aimanager.manager.wxmanager.PhotoItem;
import com.health.aimanager.manager.wxmanager.PhotoViewPager;
import com.health.aimanager.manager.wxmanager.photoview.PhotoView;

import java.util.List;

import app.clean2.AppContextHolder;
import app.clean2.ImageLoader;
import app.notify.ItemDeleteListener;
import app.pellania.DismissListener;
import pager.BasePagerAdapter;

/**
 * Full screen browser over the QQ list's pictures (MediaCleanFragment): page through them, check
 * or uncheck the one shown, delete the checked ones. Checking changes the PhotoItem itself; the
 * list's totals are recounted by dismissListener when the dialog closes, and deleting goes
 * through deleteListener (which removes every checked item and its file).
 */
public class PhotoMenuDialog extends Dialog implements View.OnClickListener {

    public Context context;
    public DismissListener dismissListener;
    public ItemDeleteListener deleteListener;
    public List<PhotoItem> items;
    public int currentIndex;
    public boolean showDeleteConfirm = false;
    public PhotoViewPager viewPager;
    public PagerAdapter pagerAdapter;
    public TextView indexText;
    public TextView selectedText;
    public TextView deleteCountText;
    public ImageView deleteIcon;
    public CheckBox selectCheckBox;
    public ConfirmDialog confirmDialog;

    public PhotoMenuDialog(Context context, DismissListener dismissListener, ItemDeleteListener deleteListener) {
        // Views are looked up once here, so the layout must contain every id used. The back
        // button, the delete area, the check box and the area around the box all send their clicks
        // to onClick.
        super(context, R.style.BigImageView_style);
        setContentView(R.layout.wxmanager_photo_dialog_5);
        this.context = context;
        this.dismissListener = dismissListener;
        this.deleteListener = deleteListener;
        indexText = findViewById(R.id.filerecent_layoutid_back_text_8);
        selectedText = findViewById(R.id.wxmanager_layoutid_photo_text_5);
        deleteCountText = findViewById(R.id.tv_photo_dialog_delete);
        deleteIcon = findViewById(R.id.filerecent_layoutid_back_delete_image_8);
        selectCheckBox = findViewById(R.id.wxmanager_layoutid_photo_dialog_photo_5);
        viewPager = findViewById(R.id.filerecent_layoutid_back_viewpager_8);
        findViewById(R.id.filerecent_layoutid_back_8).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.filerecent_layoutid_back_delete_8)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.wxmanager_layoutid_photo_area_5)).setOnClickListener(this);
        selectCheckBox.setOnClickListener(this);
    }

    public void setShowDeleteDialog(boolean showDeleteConfirm) {
        this.showDeleteConfirm = showDeleteConfirm;
    }

    /**
     * setCurrentItem runs before refreshViews so that the first redraw reads the requested page.
     * ViewPager clamps a position outside the list to the nearest valid page.
     */
    public void show(List<PhotoItem> items, int position) {
        this.items = items;
        pagerAdapter = new PhotoPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(position);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                refreshViews();
            }
        });
        refreshViews();
        show();
    }

    /** The list changed outside (a clean or a filter): rebuild the pages and the counts. */
    public void refreshAdapter() {
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
            refreshViews();
        }
    }

    public final void refreshViews() {
        // With an empty list, the earlier texts stay on screen and currentIndex keeps its value;
        // deleteChecked closes the dialog in that case instead.
        if (items == null || items.isEmpty()) {
            return;
        }
        // The index is clamped because after a delete the pager may still report a page past the
        // end of the shorter list. With 5 items on page 4 and two removed, it becomes min(4, 2) =
        // 2.
        currentIndex = Math.min(viewPager.getCurrentItem(), items.size() - 1);
        indexText.setText((currentIndex + 1) + "/" + items.size());
        selectCheckBox.setChecked(items.get(currentIndex).isChecked());
        // Count and size cover the whole list, not only the page shown. For example, two checked
        // items of sizes 300 and 700 show (2) and the formatted size of 1000.
        int count = 0;
        long size = 0;
        for (PhotoItem item : items) {
            if (item.isChecked()) {
                count++;
                size += item.getSize();
            }
        }
        deleteIcon.setImageResource(count > 0 ? R.drawable.wxmanager_delete_select_5 : R.drawable.wxmanager_delete_unselect_5);
        deleteCountText.setTextColor(Color.parseColor(count > 0 ? "#333333" : "#999999"));
        deleteCountText.setText("(" + count + ")");
        selectedText.setText(App.getInstance().getString(R.string.speedmanager_had_choosed_5) + "(" + AppContextHolder.formetFileSize(size, false) + ")");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.wxmanager_layoutid_photo_dialog_photo_5) {
            // The box has already toggled itself when this click arrives, so its new state is
            // copied to the item on screen.
            items.get(currentIndex).setChecked(selectCheckBox.isChecked());
            refreshViews();
        } else if (id == R.id.wxmanager_layoutid_photo_area_5) {
            // A click on the area around the box goes through performClick, so the box toggles and
            // the branch above runs as if the box itself were tapped.
            selectCheckBox.performClick();
        } else if (id == R.id.filerecent_layoutid_back_delete_8) {
            // With nothing checked, only a toast appears. Otherwise showDeleteConfirm decides
            // between asking first and deleting at once.
            if (checkedCount() == 0) {
                Toast.makeText(App.getInstance(), App.getInstance().getString(R.string.appmanager_choose_needs_clean_1) +
                        App.getInstance().getString(R.string.picture), Toast.LENGTH_SHORT).show();
            } else if (showDeleteConfirm) {
                confirmDelete();
            } else {
                deleteChecked();
            }
        } else if (id == R.id.filerecent_layoutid_back_8) {
            dismiss();
        }
    }

    public final int checkedCount() {
        int count = 0;
        for (PhotoItem item : items) {
            if (item.isChecked()) {
                count++;
            }
        }
        return count;
    }

    public final void confirmDelete() {
        // The confirm dialog is built once and reused; each time, only its message is refreshed
        // with the checked count at that moment.
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(context, new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void sure() {
                    confirmDialog.dismiss();
                    deleteChecked();
                }

                @Override
                public void cancel() {
                    confirmDialog.dismiss();
                }
            });
            confirmDialog.setDialogTitle(App.getInstance().getString(R.string.speedmanager_delete_picture_5));
            confirmDialog.setBtnSureText(App.getInstance().getString(R.string.appmanager_delete_1));
        }
        confirmDialog.setDialogContent(String.format(App.getInstance().getString(R.string.speedmanager_delete_picture_5_content), checkedCount() + ""));
        confirmDialog.show();
    }

    public final void deleteChecked() {
        if (deleteListener != null) {
            // Only currentIndex is passed, and the listener decides which items go. The empty
            // check that follows works only if the listener removes entries from the same list
            // object this dialog holds.
            deleteListener.delete(currentIndex);
        }
        if (items.isEmpty()) {
            dismiss();
        } else {
            refreshAdapter();
        }
    }

    @Override
    public void dismiss() {
        // Runs before super.dismiss both for the back button and when deleting empties the list,
        // so the caller learns the last page shown.
        if (dismissListener != null) {
            dismissListener.dismiss(currentIndex);
        }
        super.dismiss();
    }

    public class PhotoPagerAdapter extends BasePagerAdapter {

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page, so a page
            // whose item was removed does not keep showing the old picture.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView imageView = new PhotoView(App.getInstance());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
            ImageLoader.displayImageWithNoDefalutPicIdWithFail(imageView, "file://" + items.get(position).getFilePath(), App.getInstance());
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
