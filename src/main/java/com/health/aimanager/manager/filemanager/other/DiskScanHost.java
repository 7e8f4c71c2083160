/*
 * Hosts the album pages. onCreate scans MediaStore images on a background task, filling photos and
 * totalSize, then on the UI thread sets filterEnabled and adds the photo page. Pages are stacked
 * over android.R.id.content on the back stack, and closeFragment pops one page or finishes the
 * activity when only one is left. The public lists and counters are state that the pages read and
 * update.
 */
package com.health.aimanager.manager.filemanager.other;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.health.aimanager.manager.wxmanager.PhotoItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.backpress.BackHandledFragment;
import app.norvetix.TorreDorFragment;
import app.backpress.FragmentHost;
import app.clean2.TaskExecutor;

/**
 * The album screen that the photo rows open: scans the phone's pictures into photos (the photo
 * pages read them from here), keeps the selection totals that its pages and their adapters share,
 * and stacks the pages it is asked to show.
 */
public class DiskScanHost extends FragmentActivity implements FragmentHost {

    /**
     * Filled on the worker thread before the first page is added, so that page sees the whole
     * scan, in the query's newest-first DATE_MODIFIED order.
     */
    public List<PhotoItem> photos = new ArrayList<>();
    public List<PhotoItem> trashPhotos = new ArrayList<>();
    public long selectedCount;
    public long selectedSize;
    public long totalSize;
    public boolean filterEnabled;
    public BackHandledFragment selectedFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The photo page is rebuilt below from a fresh scan, so restored pages are not kept.
        super.onCreate(null);
        // The query and a file check for every row run off the UI thread; only the fragment
        // transaction is posted back.
        TaskExecutor.executeNormalTask(new Runnable() {
            @Override
            public void run() {
                scanPhotos();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        filterEnabled = true;
                        addFragment(new TorreDorFragment(), "photo");
                    }
                });
            }
        });
    }

    public final void scanPhotos() {
        String[] columns = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                columns, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC")) {
            // The query may return null, which ends the loop at once and leaves photos empty.
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows with no path, or whose file is missing or not a regular file, are skipped,
                // so totalSize counts only existing files.
                if (path == null) continue;
                File file = new File(path);
                if (!file.isFile()) continue;
                PhotoItem item = new PhotoItem();
                item.setFilePath(file.getAbsolutePath());
                item.setFileName(file.getName());
                item.setSize(file.length());
                item.setTime(file.lastModified());
                item.setDate(new Date(file.lastModified()));
                photos.add(item);
                totalSize += file.length();
            }
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(DiskScanHost.this, "无法读取图片", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public void addFragment(Fragment fragment, String tag) {
        // commitAllowingStateLoss lets the add go through even after the state was saved, as when
        // the scan ends while the activity is in the background.
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    public void closeFragment(Fragment fragment) {
        // A count of 1 means only the first page is left, so closing it ends the activity rather
        // than leaving an empty screen.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    @Override
    public void setSelectedFragment(BackHandledFragment fragment) {
        selectedFragment = fragment;
    }
}
