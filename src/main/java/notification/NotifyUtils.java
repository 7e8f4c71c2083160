package notification;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Notification helpers of the clean screens.
 */
public class NotifyUtils {

    /** Removes the app's own notification with this id (e.g. the "garbage found" one). */
    public static void cancelNotify(Context context, int id) {
        if (context == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(id);
        }
    }
}
