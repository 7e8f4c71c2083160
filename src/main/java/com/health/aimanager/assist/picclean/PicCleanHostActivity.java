/*
 * Opened through start with a group type that also serves as the request code. initView reads the
 * type, fills the title and places a CleanPhotoDiskScanFragment for that type. updateSize reads
 * the shared PicCacheCleaner's wrapper for the type each time, so calling it again after deletions
 * shows the current count and size.
 */
package com.health.aimanager.assist.picclean;

import android.content.Intent;
import android.text.format.Formatter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.health.aimanager.iletter.R;

import app.clean.pic.CleanPhotoDiskScanFragment;
import app.clean.piccache.PicCacheCleaner;
import app.clean.piccache.PicFilterDataWrapper;

/** Hosts the full picture list of one PicCacheFragment group (1 = extension-less files, 2 = cache pictures). */
public class PicCleanHostActivity extends BaseClearActivity {

    public int type;
    public TextView titleText;

    public static void start(Fragment fragment, int type) {
        Intent intent = new Intent(fragment.getContext(), PicCleanHostActivity.class);
        intent.putExtra("type", type);
        // The type is also the request code, so the calling fragment can tell which group returned
        // in its result.
        fragment.startActivityForResult(intent, type);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dp_pic_clean_host;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        // Falls back to cache pictures when the extra is missing.
        type = getIntent().getIntExtra("type", CleanPhotoDiskScanFragment.SOURCE_TYPE_CACHE_PIC);
        titleText = findViewById(R.id.tv_pic_clean_title);
        // titleText must already be found here because updateSize writes to it.
        updateSize();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_pic_clean_host, CleanPhotoDiskScanFragment.getInstance(type)).commitNow();
    }

    /** The title shows how many pictures the group still holds and their size. */
    public void updateSize() {
        // Any type other than NO_EXTENSION reads the cache-picture wrapper.
        PicFilterDataWrapper data = type == CleanPhotoDiskScanFragment.SOURCE_TYPE_NO_EXTENSION
                ? PicCacheCleaner.getInstance().getNoExtensionDataWrapper()
                : PicCacheCleaner.getInstance().getCachePicDataWrapper();
        // Example: title2 with 12 pictures totalling 3.4 MB reads "<title> 12 · 3.4 MB".
        titleText.setText(getString(type == CleanPhotoDiskScanFragment.SOURCE_TYPE_NO_EXTENSION
                ? R.string.clean_pic_cache_title1 : R.string.clean_pic_cache_title2)
                + " " + data.getPicList().size() + " · " + Formatter.formatFileSize(this, data.getTotalSize()));
    }
}
