/*
 * A ListView that limits its own height: every measure pass swaps the incoming height spec for an
 * AT_MOST bound taken from the hosting Activity's display. If the context is not an Activity (or
 * is null), the exception is printed and the original spec is passed on unchanged.
 */
package com.health.aimanager.igoodluck.popupwindowlibrary.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.ListView;

public class CustomHeightListView_igoodluck extends ListView {

	public Context context;

	public CustomHeightListView_igoodluck(Context context) {
		this(context, null);
	}

	public final void setContext(Context context2) {
		this.context = context2;
	}

	public CustomHeightListView_igoodluck(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CustomHeightListView_igoodluck(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setContext(context);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		try {

			Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
			DisplayMetrics dm = new DisplayMetrics();
			display.getMetrics(dm);
			// Example: a 2000-pixel-tall display gives 2000 * 0.8 - 200 = 1400 pixels as the upper
			// bound; the child rows can use less.
			double mheight = dm.heightPixels;
			double multiple = 0.8;
			// At most 80% of the screen height, minus 200px
			heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (mheight * multiple
					- 200.0), MeasureSpec.AT_MOST);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

}
