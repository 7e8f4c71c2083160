/*
 * Converts dp and sp to pixels using the display metrics and reads the screen size and status bar
 * height. Conversions add 0.5 before the int cast so that positive values round.
 */
package app.anim;

import android.content.Context;

import com.health.aimanager.App;

public class DensityUtils {

    public static float density = 1.0F;

    public static int dip2px(float dipValue) {
        // This form uses the application context and stores the density in the shared static
        // field, which stays 1.0 until the first call.
        density = App.getAppContext().getResources().getDisplayMetrics().density;
        // For example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, cast to 28.
        return (int) (dipValue * density + 0.5f);
    }

    public static int dip2px(Context context, float dipValue) {
        return (int) (dipValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }

    public static int sp2px(float spValue) {
        float scaledDensity = App.getAppContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scaledDensity + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform dimension is not found, so the height falls
        // back to 0.
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
