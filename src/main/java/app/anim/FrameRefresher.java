/*
 * Runs a caller's Runnable again and again on the main thread, about every 16 ms, until
 * stopRefresh. A wrapper Runnable posts itself again after each run.
 */
package app.anim;

import android.os.Handler;
import android.os.Looper;

public class FrameRefresher {

    public final long delayMillis = 16;

    //获取主线程的Handler
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 通过handler的postDelayed延时发送消息，实现一个定时器的功能
     *
     */
    public void startRefreshFrame(final Runnable runnable, long delay) {
        // Only the first run waits for delay; every later run waits delayMillis.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                runnable.run();
                handler.postDelayed(this,delayMillis);
            }
        },delay);
    }

    /**
     * 立即响应，无延时
     * @param runnable
     */
    public void startRefreshFrame(final Runnable runnable) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                runnable.run();
                handler.postDelayed(this,delayMillis);
            }
        });
    }

    /**
     *  停止定时器
     */
    public void stopRefresh() {
        // A null token removes every pending callback and message on this handler, so it also
        // cancels anything else posted through it.
        handler.removeCallbacksAndMessages(null);
    }


}
