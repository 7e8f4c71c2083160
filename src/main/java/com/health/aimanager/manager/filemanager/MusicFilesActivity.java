/*
 * Lists audio files by extension: accept keeps a regular file whose lower-cased name ends with one
 * of TYPES and returns its parent folder as the row note, or null to reject it.
 */
package com.health.aimanager.manager.filemanager;

import java.io.File;

/**
 * 音乐: audio files (mp3, wav, flac, aac, m4a, ogg, amr), largest first.
 */
public class MusicFilesActivity extends BaseFileListActivity {

    public static final String[] TYPES = {".mp3", ".wav", ".flac", ".aac", ".m4a", ".ogg", ".amr"};

    /**
     * Only the name is lower-cased, so every TYPES entry must be lower case; "SONG.MP3" matches
     * ".mp3", but an entry written ".MP3" would match nothing.
     */
    public static boolean endsWithAny(String name, String[] types) {
        String lower = name.toLowerCase();
        for (String type : types) {
            if (lower.endsWith(type)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String getPageTitle() {
        return "音乐";
    }

    @Override
    public String accept(File file) {
        return file.isFile() && endsWithAny(file.getName(), TYPES) ? file.getParent() : null;
    }
}
