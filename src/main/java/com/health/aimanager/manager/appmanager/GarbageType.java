package com.health.aimanager.manager.appmanager;

/**
 * Kinds of garbage the scans find; getStringValue is the kind's name.
 */
public enum GarbageType {
    TYPE_CACHE,
    TYPE_AD,
    TYPE_REMAIN_DATA,
    TYPE_APK,
    TYPE_APK_INSTALLED,
    TYPE_APK_UNINSTALLED,
    TYPE_MEMORY,
    TYPE_OTHER,
    TYPE_APP_CACHE_IN_SYSTEM;

    public String getStringValue() {
        return name();
    }
}
