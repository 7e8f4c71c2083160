package app.badge;

import android.content.Context;

import app.anim.DensityUtils;

/**
 * Badge sizes in dp: a two-digit count gets a rounded rectangle, one digit a circle, and no count
 * a small dot.
 */
public class BadgeDimens {

    public static int dip2px(Context context, float dpValue) {
        return DensityUtils.dip2px(context, dpValue);
    }

    public static int getRectWidthDp(Context context) {
        return 22;
    }

    public static int getCircleDp(Context context) {
        return 16;
    }

    public static int getNoneDp(Context context) {
        return 8;
    }
}
