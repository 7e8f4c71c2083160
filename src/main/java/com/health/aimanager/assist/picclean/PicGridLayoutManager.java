/*
 * A GridLayoutManager with the given span count and the default vertical orientation, adding no
 * behaviour of its own.
 */
package com.health.aimanager.assist.picclean;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/** Grid of the picture list. */
public class PicGridLayoutManager extends GridLayoutManager {

    public PicGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
