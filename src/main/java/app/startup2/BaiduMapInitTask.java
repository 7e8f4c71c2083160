/*
 * A Task whose run only sleeps two seconds on the thread running it, and whose needWait override
 * returns true.
 */
package app.startup2;

import app.startup.Task;

public class BaiduMapInitTask extends Task {
    @Override
    public void run() {
        try {
            Thread.sleep(2000);
            new StringBuilder().append("InitBaiduMapTask运行完毕，它所在的线程是：").append(Thread.currentThread().getName());
        } catch (InterruptedException e) {
            e.printStackTrace();
        }


    }

    @Override
    public boolean needWait() {
        return true;
    }
}
