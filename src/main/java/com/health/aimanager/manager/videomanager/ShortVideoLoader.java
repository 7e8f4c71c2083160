package com.health.aimanager.manager.videomanager;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds the video files that short-video apps keep in their cache folders on the external
 * storage; each file is tagged with the app's name.
 */
public class ShortVideoLoader {

    /** App name, then the folders (relative to the external storage) where it caches videos. */
    public static final String[][] SHORT_VIDEO_PATHS = {
            {"抖音", "/Android/data/com.ss.android.ugc.aweme/cache/video", "/Android/data/com.ss.android.ugc.aweme/cache/cache"},
            {"快手", "/Android/data/com.smile.gifmaker/cache/.video_cache", "/Android/data/com.smile.gifmaker/cache/ksvideo"},
            {"火山小视频", "/Android/data/com.ss.android.ugc.live/cache/video"},
            {"西瓜视频", "/Android/data/com.ss.android.article.video/cache/video"},
            {"微视", "/Android/data/com.tencent.weishi/cache/video_cache"},
    };

    public List<ShortVideoItem> getShortVideoList() {
        List<ShortVideoItem> list = new ArrayList<>();
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        for (String[] app : SHORT_VIDEO_PATHS) {
            for (int i = 1; i < app.length; i++) {
                addFiles(new File(root + app[i]), app[0], list);
            }
        }
        return list;
    }

    public final void addFiles(File dir, String appName, List<ShortVideoItem> list) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                addFiles(file, appName, list);
            } else if (file.length() > 0) {
                list.add(new ShortVideoItem(file.getAbsolutePath(), file.length(), appName));
            }
        }
    }
}
