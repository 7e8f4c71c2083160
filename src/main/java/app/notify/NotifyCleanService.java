package app.notify;

import android.service.notification.NotificationListenerService;

/**
 * Notification access of the notification clean: while the user has granted it, the running
 * service reads and removes the status bar's notifications.
 */
public class NotifyCleanService extends NotificationListenerService {

    public static NotifyCleanService instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public void onDestroy() {
        instance = null;
        super.onDestroy();
    }
}
