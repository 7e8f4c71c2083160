package com.health.aimanager.manager.videomanager;

import android.os.Environment;
import android.os.Message;

import java.io.File;
import java.util.Locale;

import app.clean2.TaskExecutor;
import ixbenix.PreviewCallback;

/**
 * The downloaded-videos page of CleanVideoActivity: the video files under the download folders,
 * listed, sorted, selected and deleted the same way as the local videos.
 */
public class DownloadVideoFragment extends VideoManagerFragment {

    /** Folders (relative to the external storage) where browsers and downloaders save videos. */
    public static final String[] DOWNLOAD_DIRS = {Environment.DIRECTORY_DOWNLOADS, "UCDownloads", "QQBrowser"};
    public static final String[] VIDEO_EXTENSIONS = {".mp4", ".3gp", ".mkv", ".avi", ".flv", ".mov", ".wmv", ".rmvb", ".ts", ".webm", ".m4v"};

    @Override
    public void initData() {
        musicAdapter = new PreviewCallback(getActivity(), musicInfos, true);
        musicAdapter.setChildListEventListener(this);
        listView.setAdapter(musicAdapter);

        TaskExecutor.executeNormalTask(new Runnable() {
            @Override
            public void run() {
                String root = Environment.getExternalStorageDirectory().getAbsolutePath();
                for (String dir : DOWNLOAD_DIRS) {
                    findVideos(new File(root, dir));
                }
                handler.sendEmptyMessage(msgScanDone);
            }
        });
    }

    public final void findVideos(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                findVideos(file);
            } else if (isVideo(file.getName())) {
                MediaScanner.MusicInfo info = new MediaScanner.MusicInfo(file.getAbsolutePath(), file.getName(), file.length());
                info.updateTime = file.lastModified() / 1000;
                Message msg = handler.obtainMessage(msgAddItem, info);
                handler.sendMessage(msg);
            }
        }
    }

    public static boolean isVideo(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        for (String extension : VIDEO_EXTENSIONS) {
            if (lower.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }

    /** The media-store scan of the local page posts here too; this page lists only its own scan. */
    @Override
    public void onEvent(MediaScanner.MusicInfo musicInfo) {
    }
}
