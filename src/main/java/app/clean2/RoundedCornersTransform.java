/*
 * Glide bitmap transformation that redraws each image onto a same-sized ARGB_8888 bitmap, clipped
 * to a rounded rectangle whose corner radius is a pixel count scaled by screen density; equality,
 * hash code and disk cache key all derive from that radius, so instances with equal radius are
 * treated by Glide as the same transformation.
 */
package app.clean2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class RoundedCornersTransform extends BitmapTransformation {

    public float radius = 0f;

    public RoundedCornersTransform(Context context) {
        this(context, 4);
    }

    public RoundedCornersTransform(Context context, int pixel) {
        super();
        // Uses the system display density, e.g. density 2.0 with the default 4 gives a radius of
        // 8.0 pixels.
        radius = Resources.getSystem().getDisplayMetrics().density * pixel;
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundBitmap(pool, toTransform);
    }



    public final Bitmap roundBitmap(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // Reuses a pooled bitmap of the source's size when one is returned; the result keeps the
        // source size rather than outWidth and outHeight.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        //得到画布
        Canvas canvas = new Canvas(result);
        //将画布的四角圆化
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        //绘制圆角矩形，第二个参数是x半径，第三个参数是y半径
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof RoundedCornersTransform) {
            RoundedCornersTransform other = (RoundedCornersTransform) o;
            return radius == other.radius;
        }
        return false;
    }

    public static final String KEY_PREFIX = "com.star.wall.glide.GlideRoundTransform";

    @Override
    public int hashCode() {
        // Same string as the disk key, e.g. radius 8.0 gives the prefix plus "_8.0", keeping
        // hashCode consistent with equals.
        return (KEY_PREFIX + "_" + radius).hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update((KEY_PREFIX + "_" + radius).getBytes());
    }
}
