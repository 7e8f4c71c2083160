package com.health.aimanager.assist.clear;

/**
 * Totals of the garbage scan list, shared by GarbageScanAdapter's rows.
 */
public class GarbageStats {
    public static long selectedSize;
    public static long totalSize;
    /** While set, header clicks are ignored. */
    public static boolean clickLocked;
}
