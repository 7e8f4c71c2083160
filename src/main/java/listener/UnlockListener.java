package listener;

/**
 * Told by SwipeUnlockLayout once its slide-out after a swipe past 30% of the width has ended.
 */
public interface UnlockListener {
    void onUnlock();
}
