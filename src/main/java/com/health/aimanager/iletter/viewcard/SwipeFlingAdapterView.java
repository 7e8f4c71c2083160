/*
 * Shows up to four adapter items as stacked cards and lets the top one be dragged and flung off
 * either side. onLayout rebuilds the whole stack from the adapter on each pass, adding position 0
 * last so it draws on top and is kept as topView; touch handling moves that view and reports
 * progress through FlingListener.onScroll. A fling, by touch or by swipeLeft/swipeRight, animates
 * topView away with the flinging flag set, which blocks touches, new flings and relayout. When the
 * animation ends the listener removes the item and a fresh layout brings up the next card; data
 * changes reach the same relayout through the DataSetObserver.
 */
package com.health.aimanager.iletter.viewcard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.FrameLayout;

/**
 * A deck of cards from an Adapter: position 0 lies on top. The top card can be dragged and flung
 * left or right (when swiping is on), or sent off with swipeLeft / swipeRight; the listener then
 * removes it from the adapter and the next card comes up.
 */
public class SwipeFlingAdapterView extends AdapterView<Adapter> {

    /**
     * Callbacks of a fling: removeFirstObjectInAdapter runs first when a card's exit animation
     * ends, then the left or right exit callback receives the item that was read from position 0
     * before the animation started.
     */
    public interface FlingListener {
        void removeFirstObjectInAdapter();

        void onLeftCardExit(Object dataObject);

        void onRightCardExit(Object dataObject);

        /**
         * Called with the adapter's count on every data change, not only when it is low; the
         * receiver decides what counts as about to be empty.
         */
        void onAdapterAboutToEmpty(int itemsInAdapter);

        /**
         * Horizontal and vertical drag progress relative to half the view's width and height: a
         * 270 px drag on a 1080 px wide view gives 0.5. Both are 0 when a card springs back.
         */
        void onScroll(float scrollProgressPercent, float scrollYProgressPercent);
    }

    public interface OnItemClickListener {
        void onItemClicked(MotionEvent event, View view, Object dataObject);
    }

    /**
     * Cards laid out at once; items past this index wait in the adapter until earlier ones are
     * removed.
     */
    private static final int MAX_VISIBLE = 4;
    private static final int DEFAULT_DURATION = 300;

    private Adapter adapter;
    private FlingListener flingListener;
    private OnItemClickListener itemClickListener;
    /**
     * When false, drags neither move nor fling the card, but taps still reach the item click
     * listener and swipeLeft/swipeRight still work.
     */
    private boolean isNeedSwipe = true;
    private View topView;
    /**
     * True while a fling animation runs; touches, further flings and onLayout are ignored until
     * the animation's end callback clears it.
     */
    private boolean flinging;
    private float downX, downY;
    /**
     * Pixel distance a finger must move before a gesture counts as a drag; also the limit under
     * which an up event counts as a tap.
     */
    private final int touchSlop;

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Relayout rebuilds the stack so the cards match the new data.
            requestLayout();
            if (flingListener != null && adapter != null) {
                flingListener.onAdapterAboutToEmpty(adapter.getCount());
            }
        }

        @Override
        public void onInvalidated() {
            requestLayout();
        }
    };

    public SwipeFlingAdapterView(Context context) {
        this(context, null);
    }

    public SwipeFlingAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setIsNeedSwipe(boolean isNeedSwipe) {
        this.isNeedSwipe = isNeedSwipe;
    }

    public void setFlingListener(FlingListener flingListener) {
        this.flingListener = flingListener;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The observer moves from the old adapter to the new one, so only the current adapter can
        // trigger relayouts.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return topView;
    }

    @Override
    public void setSelection(int position) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            measureCard(getChildAt(i));
        }
    }

    private void measureCard(View child) {
        // Each card gets the content width exactly and at most the content height, so it fills
        // across and wraps its own height.
        int w = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int h = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(h, MeasureSpec.AT_MOST));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Skipping layout mid-fling keeps the animated view attached; removing it here would cut
        // the animation short. The end callback requests the layout that replaces it.
        if (flinging) {
            return;
        }
        // Every view is dropped and fetched again from the adapter with no convert view, so no
        // card state survives a layout.
        removeAllViewsInLayout();
        topView = null;
        if (adapter == null) {
            return;
        }
        // With 10 items, positions 3 down to 0 are added; with 0 items nothing is added and
        // topView stays null, which turns off touch and swipes.
        int count = Math.min(adapter.getCount(), MAX_VISIBLE);
        // Lowest card first, so that position 0 is added last and lies on top.
        for (int position = count - 1; position >= 0; position--) {
            View child = adapter.getView(position, null, this);
            LayoutParams lp = child.getLayoutParams();
            if (lp == null) {
                // Views without params fill the width and wrap their height.
                lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            }
            addViewInLayout(child, -1, lp, true);
            measureCard(child);
            int l = getPaddingLeft();
            int t = getPaddingTop();
            // Every card sits at the same top-left padding corner, so the cards lie exactly on top
            // of one another.
            child.layout(l, t, l + child.getMeasuredWidth(), t + child.getMeasuredHeight());
            if (position == 0) {
                topView = child;
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (topView == null || flinging) {
            return false;
        }
        // The down point is recorded here because a child may consume the down, and this view's
        // onTouchEvent would then never see it; returning false leaves taps to the children.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            return false;
        }
        // Takes the gesture from the children only once a horizontal move passes the touch slop
        // and swiping is on.
        return isNeedSwipe && ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getX() - downX) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (topView == null || flinging) {
            return false;
        }
        // Offsets are measured from the last down point, taken either in onInterceptTouchEvent or
        // in the case just below.
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (isNeedSwipe) {
                    topView.setTranslationX(dx);
                    topView.setTranslationY(dy);
                    // Tilt grows with the drag: 540 px on a 1080 px wide view gives 7.5 degrees.
                    // Math.max keeps a zero width from dividing by zero.
                    topView.setRotation(15f * dx / Math.max(1, getWidth()));
                    if (flingListener != null) {
                        flingListener.onScroll(dx / Math.max(1, getWidth() / 2f), dy / Math.max(1, getHeight() / 2f));
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                // Movement below the slop in both directions is a tap and reports the item at
                // position 0.
                if (Math.abs(dx) < touchSlop && Math.abs(dy) < touchSlop) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClicked(ev, topView, adapter.getItem(0));
                    }
                } else if (isNeedSwipe && Math.abs(dx) > getWidth() / 4f) {
                    flingTop(dx > 0, DEFAULT_DURATION);
                } else {
                    resetTop();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                resetTop();
                return true;
            default:
                return false;
        }
    }

    private void resetTop() {
        // setListener(null) drops any listener left on the view's animator, so the spring-back
        // does not run fling end logic.
        topView.animate().translationX(0).translationY(0).rotation(0).setDuration(DEFAULT_DURATION).setListener(null);
        if (flingListener != null) {
            flingListener.onScroll(0, 0);
        }
    }

    public void swipeLeft() {
        swipeLeft(DEFAULT_DURATION);
    }

    public void swipeLeft(int duration) {
        if (topView != null && !flinging) {
            flingTop(false, duration);
        }
    }

    public void swipeRight() {
        swipeRight(DEFAULT_DURATION);
    }

    public void swipeRight(int duration) {
        if (topView != null && !flinging) {
            flingTop(true, duration);
        }
    }

    /**
     * Animates the top card off one side, then tells the listener, which removes it from the
     * adapter.
     */
    private void flingTop(final boolean right, int duration) {
        flinging = true;
        // The item is read before the animation because the listener removes it from the adapter
        // only at the end.
        final Object dataObject = adapter.getItem(0);
        // Moves the card by the view width plus its own width, for example 1080 + 1080 = 2160 px,
        // so it ends wholly outside the view on that side.
        float exitX = (right ? 1 : -1) * (getWidth() + topView.getWidth());
        topView.animate().translationX(exitX).rotation(right ? 20f : -20f).setDuration(duration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Cleared before the callbacks so the relayout requested below, and any
                        // swipe the listener starts, are not ignored.
                        flinging = false;
                        if (flingListener != null) {
                            flingListener.removeFirstObjectInAdapter();
                            if (right) {
                                flingListener.onRightCardExit(dataObject);
                            } else {
                                flingListener.onLeftCardExit(dataObject);
                            }
                        }
                        // Rebuilds the stack from the adapter, which no longer holds the removed
                        // item.
                        requestLayout();
                    }
                });
    }
}
