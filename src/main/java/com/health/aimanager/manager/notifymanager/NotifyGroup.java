package com.health.aimanager.manager.notifymanager;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import app.notify.NotificationItem;

/**
 * Head row of the notification clean list: one app and its notifications.
 */
public class NotifyGroup extends AbstractExpandableItem<NotificationItem> implements MultiItemEntity {
    private final String title;

    public NotifyGroup(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
