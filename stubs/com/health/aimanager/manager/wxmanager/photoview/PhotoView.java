/*
 * Replaces PhotoView of the PhotoView library (com.github.chrisbanes:PhotoView, JitPack only, not
 * served), which the app carries under its own package. Written from its caller
 * (PhotoDeleteDialog): an ImageView whose zoom a PhotoViewAttacher holds.
 */
package com.health.aimanager.manager.wxmanager.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import photoview.PhotoViewAttacher;

public class PhotoView extends AppCompatImageView {
    private final PhotoViewAttacher attacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        attacher = new PhotoViewAttacher(this);
    }

    public PhotoViewAttacher getAttacher() {
        return attacher;
    }
}
