/*
 * Builds a flat list of app headers and notification rows from NotifyCleanService.instance and
 * shows it through NotifyManagerAdapter. The clean button cancels each listed notification through
 * the same service, then opens CleanResultActivity with the count. The list is filled once in
 * onCreate before the adapter is made, and nothing here refreshes it later. Every click ends with
 * finish().
 */
package com.health.aimanager.manager.notifymanager;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.health.aimanager.iletter.R;
import com.health.aimanager.manager.mainmanager.adapter.NotifyManagerAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.notify.NotificationItem;
import app.notify.NotifyCleanService;

/**
 * Notification clean: lists the status bar's clearable notifications by app and removes them all.
 */
public class NotifyCleanActivity extends Activity implements View.OnClickListener {

    /**
     * Shared with the adapter: each NotifyGroup header is followed by its NotificationItem rows.
     */
    public final List<MultiItemEntity> items = new ArrayList<>();
    public NotifyManagerAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notifymanager_clean_2);
        // Loading before the adapter is built means the adapter starts with the full list and
        // needs no change notice.
        loadNotifications();
        adapter = new NotifyManagerAdapter(this, items, null);
        RecyclerView list = (RecyclerView) findViewById(R.id.notifymanager_list_2);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        findViewById(R.id.notifymanager_clean_button_2).setOnClickListener(this);
        findViewById(R.id.filemanager_layout_allfie_back_1).setOnClickListener(this);
    }

    /**
     * When the listener service is not connected (instance is null), the list stays empty and the
     * page shows no rows.
     */
    public final void loadNotifications() {
        items.clear();
        if (NotifyCleanService.instance == null) {
            return;
        }
        PackageManager pm = getPackageManager();
        // The LinkedHashMap is keyed by package name, so all notifications of one app share one
        // header; groups keep the order in which their first notification appears.
        Map<String, NotifyGroup> groups = new LinkedHashMap<>();
        for (StatusBarNotification sbn : NotifyCleanService.instance.getActiveNotifications()) {
            // Notifications that are not clearable are skipped, so they are neither listed nor
            // counted.
            if (!sbn.isClearable()) {
                continue;
            }
            NotifyGroup group = groups.get(sbn.getPackageName());
            if (group == null) {
                // If the app label cannot be read, the package name stays as the title, because
                // NameNotFoundException is swallowed.
                String title = sbn.getPackageName();
                try {
                    title = pm.getApplicationLabel(pm.getApplicationInfo(sbn.getPackageName(), 0)).toString();
                } catch (PackageManager.NameNotFoundException e) {
                }
                group = new NotifyGroup(title);
                group.setExpanded(true);
                groups.put(sbn.getPackageName(), group);
            }
            Bundle extras = sbn.getNotification().extras;
            NotificationItem item = new NotificationItem();
            item.setKey(sbn.getKey());
            item.setPackageName(sbn.getPackageName());
            // Title and text are optional extras; a missing one stays null instead of throwing on
            // toString.
            item.setTitle(extras.getCharSequence(Notification.EXTRA_TITLE) == null ? null : extras.getCharSequence(Notification.EXTRA_TITLE).toString());
            item.setText(extras.getCharSequence(Notification.EXTRA_TEXT) == null ? null : extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            item.setTime(sbn.getPostTime());
            item.setPendingIntent(sbn.getNotification().contentIntent);
            group.addSubItem(item);
        }
        // Each header is followed at once by its children, which matches a group shown expanded
        // (setExpanded(true) above).
        for (NotifyGroup group : groups.values()) {
            items.add(group);
            items.addAll(group.getSubItems());
        }
    }

    @Override
    public void onClick(View v) {
        // Only NotificationItem rows are counted, so headers add nothing to the total. If the
        // service has disconnected since loading, nothing is cancelled and the count is 0.
        if (v.getId() == R.id.notifymanager_clean_button_2) {
            int count = 0;
            for (MultiItemEntity item : items) {
                if (item instanceof NotificationItem && NotifyCleanService.instance != null) {
                    NotifyCleanService.instance.cancelNotification(((NotificationItem) item).getKey());
                    count++;
                }
            }
            Intent intent = new Intent(this, CleanResultActivity.class);
            intent.putExtra("clean_content", "clean_content_notifyClean");
            // Sent as a long under the garbageSize key but holding a count of notifications, not
            // bytes; three cancelled rows give 3L.
            intent.putExtra("garbageSize", (long) count);
            startActivity(intent);
        }
        // Runs after every click, so the back view just closes the page, and after cleaning this
        // page closes behind the result page.
        finish();
    }
}
