package com.health.aimanager;

import android.content.Context;

/**
 * The Chinese word segmenter's start-up hook. Nothing in the app segments text yet; init only
 * records that the segmenter was started, with the application context.
 */
public class JiebaSegmenter {

    static volatile Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
