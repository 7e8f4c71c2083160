/*
 * Glide bitmap transformation that hands each loaded image, with a fixed 20.0F value and the
 * requested output size, to BitmapBlur.instance().blurBitmap and returns that result.
 */
package app.clean2;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class BlurTransform extends BitmapTransformation {
    /**
     * Held for the blurBitmap call made on every transform.
     */
    public Context context;


    public BlurTransform(Context context) {
        this.context = context;
    }


    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return BitmapBlur.instance().blurBitmap(context, toTransform, 20.0F, outWidth, outHeight);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}
