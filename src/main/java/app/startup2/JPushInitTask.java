/*
 * A Task that sleeps 1.5 seconds in run and declares its dependency through dependentArr.
 */
package app.startup2;

import java.util.ArrayList;
import java.util.List;

import app.startup.Lockable;
import app.startup.Task;

public class JPushInitTask extends Task {
    @Override
    public List<Class<? extends Lockable>> dependentArr() {
        // Builds a new list on each call, holding one class, ShareInitTask.
        List<Class<? extends Lockable>> classList = new ArrayList<>();
        classList.add(ShareInitTask.class);
        return classList;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(1500);
            new StringBuilder().append("InitJPushTask运行完毕，它所在的线程是：").append(Thread.currentThread().getName());
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
