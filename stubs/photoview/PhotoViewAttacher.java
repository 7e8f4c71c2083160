/*
 * Replaces PhotoViewAttacher of the PhotoView library (com.github.chrisbanes:PhotoView, JitPack
 * only, not served). Written from its caller (PhotoDeleteDialog: getMinimumScale, setScale): the
 * zoom of one image view, kept between a minimum and a maximum scale.
 */
package photoview;

import android.widget.ImageView;

public class PhotoViewAttacher {
    private final ImageView imageView;
    private float minimumScale = 1.0f;
    private float maximumScale = 3.0f;
    private float scale = 1.0f;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
    }

    public float getMinimumScale() {
        return minimumScale;
    }

    public float getScale() {
        return scale;
    }

    /** Zooms to scale around (focalX, focalY) in view pixels; animate is taken as given. */
    public void setScale(float scale, float focalX, float focalY, boolean animate) {
        this.scale = Math.max(minimumScale, Math.min(maximumScale, scale));
        imageView.setPivotX(focalX);
        imageView.setPivotY(focalY);
        imageView.setScaleX(this.scale);
        imageView.setScaleY(this.scale);
    }
}
