package com.health.aimanager.assist.picclean.piccache;

/**
 * A folder (path fragment) known to hold apps' cached pictures; a picture whose path contains it
 * counts as picture cache.
 */
public class PicCacheRecord {

    public String filePath;

    public PicCacheRecord(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }
}
