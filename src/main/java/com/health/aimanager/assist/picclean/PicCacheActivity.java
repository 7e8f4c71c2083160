package com.health.aimanager.assist.picclean;

import android.os.Environment;

import com.health.aimanager.assist.picclean.piccache.PicCacheRecord;
import com.health.aimanager.iletter.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.clean.piccache.PicCacheCleaner;

/**
 * Picture-cache clean screen: starts a new scan of the shared cleaner and hosts PicCacheFragment,
 * which the scan's progress and end refresh on the main thread.
 */
public class PicCacheActivity extends BaseClearActivity {

    public PicCacheFragment fragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_clean;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        fragment = new PicCacheFragment();
        // The last scan's lists are cleared, so reopening lists neither a file twice nor one
        // already deleted.
        PicCacheCleaner.getInstance().clearAllData();
        PicCacheCleaner.getInstance().startLoad(this, new PicCacheCleaner.LoadListener() {
            @Override
            public void onLoadSomeImgs() {
                refresh(false);
            }

            @Override
            public void onFakeImgsLoadFinish() {
            }

            @Override
            public void onFinish() {
                refresh(true);
            }
        }, cacheRecords());
        getSupportFragmentManager().beginTransaction().replace(R.id.clean_fragment_container, fragment).commitNow();
    }

    /** The cleaner calls back on pool threads; the page is refreshed on the main thread. */
    public final void refresh(final boolean finished) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (fragment.isAdded()) {
                    fragment.adapterNotify();
                    if (finished) {
                        fragment.loadDataComplete();
                    }
                }
            }
        });
    }

    /**
     * The external cache folder of each app under Android/data, the folder that AppCacheQuery
     * counts as an app's cache.
     */
    public static List<PicCacheRecord> cacheRecords() {
        List<PicCacheRecord> records = new ArrayList<>();
        File[] dataDirs = new File(Environment.getExternalStorageDirectory(), "Android/data").listFiles();
        if (dataDirs != null) {
            for (File dataDir : dataDirs) {
                records.add(new PicCacheRecord(new File(dataDir, "cache").getAbsolutePath()));
            }
        }
        return records;
    }
}
