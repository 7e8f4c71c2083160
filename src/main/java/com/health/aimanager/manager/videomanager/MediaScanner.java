/*
 * getMusicOrVideoList picks one of four media-store tables from two flags, queries five columns
 * and turns each row at or above minSize into a MusicInfo in the returned list. In POST_EVENTS
 * mode the same objects are also posted on the default EventBus as they are read. After the cursor
 * closes, one empty end marker is posted, even when the query returned null. Any other mode,
 * including the default 0, only returns the list.
 */
package com.health.aimanager.manager.videomanager;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Reads the music or video files the media store knows (external or internal volume), each with
 * its path, name, size, duration and modification time; files smaller than minSize bytes are left
 * out. Made with mode POST_EVENTS it also posts each file (album ALBUM_FIRST) and then an end
 * marker (album ALBUM_SECOND) on the EventBus.
 */
public class MediaScanner {

    public static final int POST_EVENTS = 1;

    /**
     * 0 when the no-argument constructor is used; only POST_EVENTS changes behaviour.
     */
    public int mode;

    public MediaScanner() {
    }

    public MediaScanner(int mode) {
        this.mode = mode;
    }

    public static class MusicInfo {
        public static final String ALBUM_FIRST = "album_first";
        public static final String ALBUM_SECOND = "album_second";

        private final String path;
        private final String name;
        private final long size;
        /**
         * Package-private so the scanner and other scans in this package can fill it after
         * construction; in milliseconds, as the media store keeps it.
         */
        long duration;
        long updateTime;
        /**
         * Every item starts as ALBUM_FIRST; only the end marker is switched to ALBUM_SECOND, so
         * subscribers can test this field to find the end of a scan.
         */
        private String album = ALBUM_FIRST;
        /**
         * Selection state for the list pages; false when created.
         */
        private boolean checked;

        public MusicInfo(String path, String name, long size) {
            this.path = path;
            this.name = name;
            this.size = size;
        }

        public String getPath() {
            return path;
        }

        /**
         * Returns the same value as getPath.
         */
        public String getUrl() {
            return path;
        }

        public String getName() {
            return name;
        }

        public long getSize() {
            return size;
        }

        public long getDuration() {
            return duration;
        }

        /** Seconds since 1970, as the media store keeps it. */
        public long getUpdateTime() {
            return updateTime;
        }

        public String getAlbum() {
            return album;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }

    public List<MusicInfo> getMusicOrVideoList(boolean external, boolean music, int minSize, ContentResolver resolver) {
        Uri uri = music
                ? (external ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI : MediaStore.Audio.Media.INTERNAL_CONTENT_URI)
                : (external ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.INTERNAL_CONTENT_URI);
        List<MusicInfo> list = new ArrayList<>();
        // The column order fixes the indexes read below: 0 path, 1 name, 2 size, 3 duration, 4
        // date modified.
        Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.SIZE, MediaStore.Video.VideoColumns.DURATION, MediaStore.MediaColumns.DATE_MODIFIED}, null, null, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    long size = cursor.getLong(2);
                    // minSize is inclusive. With minSize 1024, a 1024-byte file is kept and a
                    // 1023-byte file is dropped; with minSize 0, every row with a non-negative
                    // size is kept.
                    if (size >= minSize) {
                        MusicInfo info = new MusicInfo(cursor.getString(0), cursor.getString(1), size);
                        info.duration = cursor.getLong(3);
                        info.updateTime = cursor.getLong(4);
                        list.add(info);
                        if (mode == POST_EVENTS) {
                            EventBus.getDefault().post(info);
                        }
                    }
                }
            } finally {
                // The cursor is closed in finally, so it is released even if reading a row throws.
                cursor.close();
            }
        }
        if (mode == POST_EVENTS) {
            // The marker has an empty path, an empty name and size 0; subscribers tell it apart by
            // its album.
            MusicInfo end = new MusicInfo("", "", 0);
            end.album = MusicInfo.ALBUM_SECOND;
            EventBus.getDefault().post(end);
        }
        return list;
    }
}
