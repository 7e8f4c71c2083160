/*
 * Static entry points for reporting analytics events, errors and page visibility, plus two event
 * id constants; every method body is empty, so each call returns at once with no effect.
 */
package app.analytics;

import android.content.Context;

import java.util.Map;

public class StatisticsAgent {

    /**
     * Event ids meant to be passed as eventId to onEvent or onEventCount.
     */
    public static final String EVENT_NEWUSER_NOTICE_CLEAN_CLICK = "clean_newuser_notice_clean_click";
    public static final String EVENT_VIDEO_CLEAN_CLICK = "clean_news_homepage_caldetor_click";

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEventCount(Context context, String eventId, Map<String, String> param) {
    }

    public static void reportError(Context context, Throwable e) {
    }

    public static void reportError(Context context, String error) {
    }

    public static void onPause(Context context, String pageName) {
    }

    public static void onResume(Context context, String pageName) {
    }

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }
}
