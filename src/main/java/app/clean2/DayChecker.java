package app.clean2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Once-per-period gates: each answers true the first time it is asked for a key in a new period
 * and records that time under the key, so later asks in the same period answer false.
 */
public class DayChecker {

    /** True once per calendar day for the key. */
    public static synchronized boolean isAfterADay(String key) {
        String today = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
        if (today.equals(PreferenceStore.getInstance().getString("day_checker_" + key, ""))) {
            return false;
        }
        PreferenceStore.getInstance().putString("day_checker_" + key, today);
        return true;
    }

    /** True when at least an hour has passed since the key last answered true. */
    public static boolean isAfterAHour(String key) {
        return isAfter(key, 60 * 60 * 1000L);
    }

    /** True when at least five minutes have passed since the key last answered true. */
    public static boolean isAfter5Minute(String key) {
        return isAfter(key, 5 * 60 * 1000L);
    }

    private static synchronized boolean isAfter(String key, long period) {
        long now = System.currentTimeMillis();
        long last = PreferenceStore.getInstance().getLong("time_checker_" + key, 0L);
        if (last != 0L && now - last < period) {
            return false;
        }
        PreferenceStore.getInstance().putLong("time_checker_" + key, now);
        return true;
    }
}
