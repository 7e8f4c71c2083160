/*
 * A Task whose run only sleeps three seconds; JPushInitTask lists this class in its dependentArr.
 */
package app.startup2;

import app.startup.Task;

public class ShareInitTask extends Task {
    @Override
    public void run() {
        try {
            Thread.sleep(3000);
            new StringBuilder().append("InitShareTask运行完毕，它所在的线程是：").append(Thread.currentThread().getName());
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

}
