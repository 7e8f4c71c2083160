/*
 * A fullscreen dialog showing one picture from a list it holds by reference from the caller. show
 * stores the list and position, and refreshAdapter draws the current picture, its index and its
 * check state. Tapping the picture advances with wrap-around, the check box copies its state to
 * the item, and delete leaves only the current picture checked before calling
 * cleanListener.delete. Dismissing reports the last position to stateCallback.
 */
package com.health.aimanager.assist.picclean.piccache;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.health.aimanager.iletter.R;

import java.io.File;
import java.util.List;

import app.clean.piccache.CleanStateListener;
import app.clean.piccache.FragmentStateCallback;

/**
 * Full-size view of one picture of a list: tap the picture for the next one, check it for
 * cleaning, or delete it; closing reports the last position.
 */
public class PicPreviewDialog extends Dialog implements View.OnClickListener {

    public CleanStateListener cleanListener;
    public FragmentStateCallback stateCallback;
    public List<CleanPicCacheInfo> pictures;
    public int position;
    public int comeFrom;
    public boolean showDeleteDialog;
    public ImageView picImage;
    public TextView indexText;
    public CheckBox checkBox;

    public PicPreviewDialog(Context context, CleanStateListener cleanListener, FragmentStateCallback stateCallback) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.cleanListener = cleanListener;
        this.stateCallback = stateCallback;
        setContentView(R.layout.dp_pic_preview);
        picImage = findViewById(R.id.iv_preview);
        indexText = findViewById(R.id.tv_preview_index);
        checkBox = findViewById(R.id.cb_preview);
        picImage.setOnClickListener(this);
        checkBox.setOnClickListener(this);
        findViewById(R.id.tv_preview_delete).setOnClickListener(this);
        // The lambda reads position when the dialog closes, so the caller receives the last shown
        // index.
        setOnDismissListener(dialog -> this.stateCallback.dismiss(position));
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }

    public void setShowDeleteDialog(boolean showDeleteDialog) {
        this.showDeleteDialog = showDeleteDialog;
    }

    /**
     * Must be called before any click, since onClick indexes the stored list.
     */
    public void show(List<CleanPicCacheInfo> pictures, int position) {
        this.pictures = pictures;
        this.position = position;
        refreshAdapter();
        show();
    }

    public void refreshAdapter() {
        // A null or emptied list closes the dialog, for example after the last picture is deleted.
        if (pictures == null || pictures.isEmpty()) {
            if (isShowing()) dismiss();
            return;
        }
        // Clamps after a deletion shortens the list. Example: position 4 with 4 pictures left
        // becomes 3.
        if (position >= pictures.size()) {
            position = pictures.size() - 1;
        }
        CleanPicCacheInfo picture = pictures.get(position);
        Glide.with(getContext()).load(new File(picture.getFilePath())).into(picImage);
        indexText.setText((position + 1) + "/" + pictures.size());
        checkBox.setChecked(picture.isChecked());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_preview) {
            // Wraps from the last picture to the first. Example: 5 pictures at index 4 go to 0.
            position = (position + 1) % pictures.size();
            refreshAdapter();
        } else if (id == R.id.cb_preview) {
            // The CheckBox has already toggled on click, so its new state is copied to the item.
            pictures.get(position).setChecked(checkBox.isChecked());
        } else if (id == R.id.tv_preview_delete) {
            // Clears every check so the shown picture is the only checked one when delete runs.
            // Checks made earlier in the list are lost.
            for (CleanPicCacheInfo picture : pictures) {
                picture.setChecked(false);
            }
            pictures.get(position).setChecked(true);
            cleanListener.delete(position);
            // Redraws from the list as the listener left it, and clamps or closes if the list
            // shrank.
            refreshAdapter();
        }
    }
}
