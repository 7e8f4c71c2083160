/*
 * Holds two separate view helpers. One opens a title-less spinner dialog that cannot be cancelled
 * and keeps it in a static field. The other gives a view a rounded solid background wrapped in a
 * ripple.
 */
package util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;

import app.anim.DensityUtils;

public class LoadingDialogUtil {

    // 最近一次打开的加载框，由调用方在任务结束后 dismiss
    public static Dialog dialog;

    public static void LoadingDialog(Context context) {
        // Each call overwrites the static reference, so a dialog that is still showing from an
        // earlier call can no longer be reached through this field.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        // Back presses and outside taps cannot close the dialog; only a dismiss call closes it.
        dialog.setCancelable(false);
        dialog.show();
    }

    // 给 view 设置圆角纯色背景和点击水波纹，圆角单位为 dp
    public static void setRipple(Activity activity, View view, int color, int strokeWidth,
                                 int topLeft, int topRight, int bottomRight, int bottomLeft) {
        float tl = DensityUtils.dip2px(activity, topLeft);
        float tr = DensityUtils.dip2px(activity, topRight);
        float br = DensityUtils.dip2px(activity, bottomRight);
        float bl = DensityUtils.dip2px(activity, bottomLeft);
        GradientDrawable content = new GradientDrawable();
        content.setColor(color);
        // The array holds an x,y radius pair for each corner, clockwise from top-left, which is
        // why each value appears twice.
        content.setCornerRadii(new float[]{tl, tl, tr, tr, br, br, bl, bl});
        if (strokeWidth > 0) {
            // The stroke uses the fill colour, so it only widens the shape. strokeWidth is used in
            // raw pixels, unlike the corner radii, which are converted from dp.
            content.setStroke(strokeWidth, color);
        }
        view.setBackground(new RippleDrawable(ColorStateList.valueOf(Color.parseColor("#33FFFFFF")), content, null));
    }
}
