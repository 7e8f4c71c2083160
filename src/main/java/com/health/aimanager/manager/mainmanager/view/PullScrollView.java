/*
 * Extends a scroll view with an elastic edge drag and a pull-to-zoom image. dispatchTouchEvent
 * watches every event and, once a gesture is judged mainly vertical, also passes events to
 * commOnTouchEvent before normal scrolling. That method shifts the content view by a third of the
 * finger's motion at the top or bottom edge, and it enlarges the image while the view is at the
 * top and the finger drags down. On release, replyImage shrinks the image back and the content
 * returns to the bounds saved in originalRect. Scrolling also fades and scales an optional
 * dropView, posts small scroll offsets on EventBus and notifies a listener.
 */
package com.health.aimanager.manager.mainmanager.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

import event.MessageEvent;
import org.greenrobot.eventbus.EventBus;

public class PullScrollView extends ScrollView {
    /**
     * The first child of the single child, set by findViews after inflation; until it is set,
     * touches skip the custom handling.
     */
    public View contentView;
    public View dropView;
    public View headerView;
    public View bottomView;
    /**
     * First child of contentView; setZoom changes its layout size.
     */
    public View imageView;
    public int dropHeight;
    /**
     * Unzoomed image size, taken from the measured size on the first handled touch while either
     * value is 0; setZoom does nothing until both are positive.
     */
    public int imageBaseWidth;
    public int imageBaseHeight;
    /**
     * Finger Y at which the current pull began; it is only updated while not pulling and scrolled
     * to the top.
     */
    public float touchStartY = 0;
    public Boolean pulling = false;
    public View footerView;
    /**
     * Y of the previous move handled by commOnTouchEvent; it is stale at the start of a gesture,
     * so the first move ignores it.
     */
    public float lastTouchY;
    public ScrollListener scrollListener;
    /**
     * Content bounds before the drag moved the view; empty means there is nothing to restore.
     */
    public Rect originalRect = new Rect();
    public boolean moving = false;

    public float prevX = 0;
    public float prevY = 0;
    public float currentX =0;
    public float currentY =0;
    public float deltaX =0 ;
    public float deltaY =0;
    /**
     * Set by a mainly vertical move and cleared only by resetTouchState on release.
     */
    public boolean verticalScroll = false;

    /**
     * Divisor for the content shift, using integer division: a 7 px move shifts 2 px, and moves
     * under 3 px shift nothing.
     */
    public int moveFactor = 3;

    /**
     * Resets the tracked touch positions and the vertical-scroll flag.
     */
    public final void resetTouchState() {
        prevX = 0;
        prevY = 0;
        deltaX = 0;
        deltaY = 0;
        verticalScroll = false;
    }

    /**
     * The content view is the first child of the first child; the zoomed image is the content view's first child.
     */
    public final void findViews() {
        // Both this child and the content view are cast to ViewGroup.
        if (getChildAt(0) != null) {
            ViewGroup rootGroup = (ViewGroup) getChildAt(0);
            this.contentView = rootGroup.getChildAt(0);
            ViewGroup contentGroup = (ViewGroup) this.contentView;
            if(contentGroup.getChildAt(0)!=null){
                imageView=contentGroup.getChildAt(0);
            }
        }
    }
    public PullScrollView(Context context) {
        super(context,null);
    }

    public PullScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void animation(){
        // Runs a 200 ms translation with the current top and the saved top as start and end
        // offsets, while the layout below puts the view back at once. Emptying the rect makes
        // isNeedAnimation false until the next drag saves bounds again.
        Animation translateAnimation=new TranslateAnimation(0,0,contentView.getTop(),originalRect.top);
        translateAnimation.setDuration(200);
        contentView.startAnimation(translateAnimation);
        contentView.layout(originalRect.left, originalRect.top, originalRect.right,
                originalRect.bottom);
        originalRect.setEmpty();
    }

    public void commOnTouchEvent(MotionEvent ev){
        // Measured only at the first handled event, because later the image may already be
        // enlarged.
        if (imageBaseWidth <= 0 || imageBaseHeight<=0) {
            imageBaseWidth = imageView.getMeasuredWidth();
            imageBaseHeight = imageView.getMeasuredHeight();

        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                // The image shrinks back on every handled release, whether or not a pull happened.
                replyImage();
                if (isNeedAnimation()) {
                    animation();
                }
                moving = false;

                resetTouchState();
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up.
                final float deltaY = lastTouchY - ev.getY();
                lastTouchY = ev.getY();
                int changeY= (int) deltaY;
                // The first move of a gesture would compare against the previous gesture's Y, so
                // its shift is dropped.
                if (!moving) {
                    changeY = 0;
                }
                if (isNeedMove()) {
                    // Bounds are saved once per drag, so the restore goes back to the position
                    // before the drag.
                    if (originalRect.isEmpty() ) {
                        originalRect.set(contentView.getLeft(), contentView.getTop(), contentView.getRight(),
                                contentView.getBottom());
                    }
                    // The shift is opposite to changeY: dragging down 30 px moves the content down
                    // 10 px.
                    contentView.layout(contentView.getLeft(), contentView.getTop() - changeY / moveFactor,
                            contentView.getRight(), contentView.getBottom() - changeY / moveFactor );
                }
                moving = true;

                if (!pulling) {
                    // Only start pulling when scrolled to the top
                    if (getScrollY() == 0) {
                        // The distance below is then 0, so pulling starts on this same move and
                        // touchStartY stays fixed for the rest of the gesture.
                        touchStartY = ev.getY();
                    }
                    else {
                        break;
                    }
                }

                // The zoom follows 60% of the downward travel: 100 px down gives distance 60 and
                // setZoom(61), which widens the image by about 30 px. A drag above the start point
                // breaks out and leaves the zoom as it is.
                int distance = (int) ((ev.getY() - touchStartY) * 0.6);
                if (distance < 0) {
                    break;
                }
                pulling = true;
                setZoom(distance+1);


                break;
            default:
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        currentX = ev.getX();
        currentY = ev.getY();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // prevX and prevY hold the previous event of any action, so the ACTION_DOWN
                // position is the base for the first move.
                deltaX = currentX - prevX;
                deltaY = currentY - prevY;
                // Once set, the flag stays on until ACTION_UP or ACTION_CANCEL. Small or mostly
                // horizontal moves (12 px or less vertically) never switch it on.
                if(Math.abs(deltaX)<Math.abs(deltaY) && Math.abs(deltaY)>12) verticalScroll = true;

                break;
            default:
                break;
        }
        prevX = currentX;
        prevY = currentY;

        // This custom handling runs in addition to the normal ScrollView dispatch below, not
        // instead of it.
        if (verticalScroll && contentView != null){
            commOnTouchEvent(ev);
        }

        return super.dispatchTouchEvent(ev);
    }



    @Override
    public void onFinishInflate() {
        findViews();
        super.onFinishInflate();
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {

        super.onScrollChanged(l, t, oldl, oldt);
        if(dropView != null){
            if(imageBaseHeight > 0){
                // Alpha and both scales follow (base − 1.5t)/base: with a 200 px image and t = 40
                // this is 0.7, and once t ≥ base/1.5 the value is 0 or negative.
                dropView.setAlpha((float) (imageBaseHeight - t*1.5) / imageBaseHeight);
                dropView.setScaleX((float) (imageBaseHeight - t*1.5) / imageBaseHeight);
                dropView.setScaleY((float) (imageBaseHeight - t*1.5) / imageBaseHeight);
            }
        }
        // Only offsets below 500 px are posted, with t as the payload; past that point,
        // subscribers get no further updates.
        if (t < 500) {
            EventBus.getDefault().post(new MessageEvent("update_evenbus_message_tile",t));
        }
        if (scrollListener != null) {
            // Always passes 1, not the scroll offset.
            scrollListener.scroll(1);
        }

    }
    /**
     * Animates the image back from its zoomed size.
     */
    public void replyImage() {
        // The image's current extra width over its base width. The duration is 1.7 ms per pixel,
        // so 50 px of extra width runs for 85 ms.
        final float distance = imageView.getMeasuredWidth() - imageBaseWidth;
        ValueAnimator anim = ValueAnimator.ofFloat(0.0F, 1.0F).setDuration(
                (long) (distance * 1.7));
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator cvAnimation) {
                float progress = (float) cvAnimation.getAnimatedValue();
                // setZoom adds half its argument, so passing twice the remaining distance starts
                // at the current width and ends at the base size.
                setZoom((distance - distance * progress) * 2);
            }
        });
        anim.start();
    }
    public void setButtomView(View view){
        this.bottomView= view;
    }

    public void setDropRlView(View view){
        this.dropView= view;
        // getHeight() returns 0 if the view has not been laid out yet.
        this.dropHeight = view.getHeight();
    }
    /**
     * Whether the content view was moved and needs to animate back.
     */
    public boolean isNeedAnimation() {
        return !originalRect.isEmpty();
    }

    /**
     * Whether the content view may be moved: scrolled to the top or to the bottom.
     */
    public boolean isNeedMove() {
        // The maximum scroll offset; being equal to it means the view is scrolled to the very
        // bottom.
        int offset = contentView.getMeasuredHeight() - getHeight();
        int scrollY = getScrollY();
        return scrollY == 0 || scrollY == offset;
    }
    /**
     * Enlarges the image by half of {@code f}, keeping its aspect ratio.
     */
    public void setZoom(float f) {
        if(imageBaseHeight >0 && imageBaseWidth > 0){
            float halfZoom = f/2;
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.width = (int) (imageBaseWidth + halfZoom);
            // Height scales by the same factor as width: a 400×200 image with f = 100 becomes
            // 450×225.
            layoutParams.height = (int)( imageBaseHeight*((imageBaseWidth + halfZoom)/imageBaseWidth));
            imageView.setLayoutParams(layoutParams);
        }

    }

    /**
     * Called on every scroll change.
     */
    public interface ScrollListener {
        void scroll(int l);
    }

    public void setScrollViewListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }
}
