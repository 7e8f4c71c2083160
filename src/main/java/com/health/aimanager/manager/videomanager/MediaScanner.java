package com.health.aimanager.manager.videomanager;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the music or video files the media store knows (external or internal volume), each with
 * its path, name and size; files smaller than minSize bytes are left out.
 */
public class MediaScanner {

    public static class MusicInfo {
        private final String path;
        private final String name;
        private final long size;

        public MusicInfo(String path, String name, long size) {
            this.path = path;
            this.name = name;
            this.size = size;
        }

        public String getPath() {
            return path;
        }

        public String getName() {
            return name;
        }

        public long getSize() {
            return size;
        }
    }

    public List<MusicInfo> getMusicOrVideoList(boolean external, boolean music, int minSize, ContentResolver resolver) {
        Uri uri = music
                ? (external ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI : MediaStore.Audio.Media.INTERNAL_CONTENT_URI)
                : (external ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.INTERNAL_CONTENT_URI);
        List<MusicInfo> list = new ArrayList<>();
        Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.SIZE}, null, null, null);
        if (cursor == null) {
            return list;
        }
        try {
            while (cursor.moveToNext()) {
                long size = cursor.getLong(2);
                if (size >= minSize) {
                    list.add(new MusicInfo(cursor.getString(0), cursor.getString(1), size));
                }
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
