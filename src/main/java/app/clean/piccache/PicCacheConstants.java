/*
 * Preference keys and shared values for picture-cache cleaning. PicCacheCleaner writes the size,
 * count and last-cleaned-time keys after scans and deletes.
 */
package app.clean.piccache;

public interface PicCacheConstants {
    //图片缓存大小
    String PREF_PIC_CACHE_SIZE = "clean_pic_cache_size";
    //图片缓存数量
    String PREF_PIC_CACHE_COUNT = "clean_pic_cache_count";
    String PREF_CLEANED_PIC_CACHE_LAST_TIME = "clean_cleaned_pic_cache_last_time";
    // 上次图片扫描完成时间
    String PREF_PIC_SCAN_FINISH_TIME = "clean_pic_scan_finish_time";


    /**
     * One day in milliseconds, 86,400,000, which fits in an int.
     */
    int ONE_DAY_MS = 24 * 60 * 60 * 1000;

    String KEY_CONFIG = "key_config";

    String KEY_SP_NEW_USER_FAST_CLEAN = "key_sp_new_user_fast_clean";

    String KEY_DETAIL_TYPE = "key_detail_type";

    String ACTION_FINISH_PICCACHE_MAIN = "action_finish_piccache_main";
}
