/*
 * Turns times into local day numbers and gates periodic work on values saved under caller-chosen
 * PreferenceStore keys. Each check also updates the saved value when it passes.
 */
package app.util;

import java.util.TimeZone;

import app.clean2.PreferenceStore;

public class DateUtils {

    public static final long ONE_DAY = 24L * 60 * 60 * 1000;

    // 当天是第几天（按本地时区从 1970-01-01 算起）
    public static int getTimeByDay() {
        return changeTimeToDay(System.currentTimeMillis());
    }

    public static int changeTimeToDay(long timeMillis) {
        // Adds the zone offset before dividing, so days break at local midnight. At UTC+8, a time
        // 20 hours into a UTC day becomes 28 hours and counts as the next day.
        return (int) ((timeMillis + TimeZone.getDefault().getOffset(timeMillis)) / ONE_DAY);
    }

    // 距上次记下的时间已满一天时返回 true，并记下当前时间
    public static boolean isTimeToGetData(String key) {
        return isTimeToGetData(key, 1);
    }

    // 距上次记下的时间已满 days 天时返回 true，并记下当前时间
    public static boolean isTimeToGetData(String key, int days) {
        long now = System.currentTimeMillis();
        long last = PreferenceStore.getInstance().getLong(key, 0);
        // abs makes a clock turned back count as well. A missing key reads 0, so the first call
        // returns true.
        if (Math.abs(now - last) >= days * ONE_DAY) {
            PreferenceStore.getInstance().putLong(key, now);
            return true;
        }
        return false;
    }

    // 跨过零点（换了一天）时返回 true，并记下今天
    public static boolean isTimeToGetData_2(String key) {
        int today = getTimeByDay();
        // The default of -1 never matches a day number, so the first call for a key returns true.
        if (PreferenceStore.getInstance().getInt(key, -1) != today) {
            PreferenceStore.getInstance().putInt(key, today);
            return true;
        }
        return false;
    }
}
