/*
 * Keeps one process-wide stack of open activities behind a lazily created singleton: callers add
 * and remove activities, and can finish them by exact class or all at once. Every method locks the
 * manager, so calls from several threads happen one at a time.
 */
package appmanager;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

/**
 * The stack of the app's open activities.
 */
public class AppManager {

    private static AppManager instance;

    private final Stack<Activity> activityStack = new Stack<>();

    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        // Adding the same activity twice keeps a single entry, so one removeActivity call clears
        // it.
        if (!activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /** Finishes every open activity of the class. */
    public synchronized void finishActivity(Class<?> cls) {
        Iterator<Activity> it = activityStack.iterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            if (activity.getClass().equals(cls)) {
                // Removing through the iterator avoids a ConcurrentModificationException; the
                // match is on the exact class, so an open subclass of cls stays open.
                it.remove();
                activity.finish();
            }
        }
    }

    public synchronized void finishAllActivity() {
        for (Activity activity : activityStack) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        // The stack is cleared once after the loop, because removing entries inside a for-each
        // would throw.
        activityStack.clear();
    }
}
