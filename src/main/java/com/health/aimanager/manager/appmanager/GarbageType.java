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

    /** Header id of the kind in the grouped lists; installed APKs are 6. */
    public int getClassId() {
        return this == TYPE_APK_INSTALLED ? 6 : ordinal() + 10;
    }

    public String getStringValue() {
        return name();
    }
}
