/*
 * Posts two notifications through the shadow of a running NotifyCleanService, opens
 * NotifyCleanActivity and checks its list. Pressing clean must leave the service with no active
 * notifications and start a result intent carrying a count of 2. That intent then opens
 * CleanResultActivity, whose text must report that two notifications were deleted.
 */
package com.health.aimanager.manager.notifymanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.health.aimanager.iletter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.notify.NotifyCleanService;

@RunWith(RobolectricTestRunner.class)
public class NotifyCleanActivityTest {

    @Test
    public void notificationCleanListsTheNotificationsAndRemovesThem() {
        NotifyCleanService service = Robolectric.setupService(NotifyCleanService.class);
        shadowOf(service).addActiveNotification("com.chat.app", 1, notification("张三", "在吗"));
        shadowOf(service).addActiveNotification("com.chat.app", 2, notification("李四", "开会了"));

        NotifyCleanActivity activity = Robolectric.buildActivity(NotifyCleanActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.notifymanager_list_2);
        // Two notifications give three adapter items, one more than the notifications themselves.
        assertEquals(3, list.getAdapter().getItemCount());

        activity.findViewById(R.id.notifymanager_clean_button_2).performClick();
        assertEquals(0, service.getActiveNotifications().length);
        Intent result = shadowOf(activity).getNextStartedActivity();
        // garbageSize equals the number of notifications removed, two, not a byte size.
        assertEquals(2L, result.getLongExtra("garbageSize", 0));
        CleanResultActivity page = Robolectric.buildActivity(CleanResultActivity.class, result).setup().get();
        assertTrue(((TextView) page.findViewById(R.id.videomanager_layoutid_memory_clean_3)).getText().toString().contains("成功删除2条通知"));
    }

    private static Notification notification(String title, String text) {
        // Each notification uses channel "chat" and the small icon a notification needs; only the
        // title and text vary per call.
        return new Notification.Builder(RuntimeEnvironment.getApplication(), "chat")
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(title)
                .setContentText(text)
                .build();
    }
}
