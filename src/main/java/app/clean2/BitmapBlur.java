/*
 * Blurs a bitmap with the RenderScript intrinsic blur after first scaling it to the requested
 * size; callers reach it through one lazily created shared instance.
 */
package app.clean2;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BitmapBlur {

  public static BitmapBlur sInstance;

  /**
   * Checks null both before and inside the class lock, so only the first caller constructs the
   * instance.
   */
  public static BitmapBlur instance() {
    if (sInstance == null) {
      synchronized (BitmapBlur.class) {
        if (sInstance == null) {
          sInstance = new BitmapBlur();
        }
      }
    }
    return sInstance;
  }

  @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
  public Bitmap blurBitmap(Context context, Bitmap sampled, float radius, int methodWidth,
                           int methodHeight) {

    // Scaling runs before the blur, so the radius is measured in pixels of the scaled bitmap;
    // filtering is off.
    Bitmap sampled2 = Bitmap.createScaledBitmap(sampled, methodWidth, methodHeight, false);

    // This copy only provides an output bitmap of matching size and config; copyTo overwrites its
    // pixels.
    Bitmap output = Bitmap.createBitmap(sampled2);

    RenderScript rs = RenderScript.create(context);
    ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
    Allocation input = Allocation.createFromBitmap(rs, sampled2);
    Allocation output2 = Allocation.createFromBitmap(rs, output);

    theIntrinsic.setRadius(radius);
    theIntrinsic.setInput(input);
    theIntrinsic.forEach(output2);
    output2.copyTo(output);

    // Every RenderScript object is destroyed on each call, so nothing is kept between blurs.
    input.destroy();
    output2.destroy();
    theIntrinsic.destroy();
    rs.destroy();

    return output;
  }
}
