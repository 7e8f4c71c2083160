package com.health.aimanager.assist.picclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.health.aimanager.assist.picclean.piccache.PicCacheRecord;
import com.health.aimanager.iletter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.clean.piccache.PicCacheCleaner;
import app.clean.piccache.PicCacheCleanerTest;
import app.norvetix.TorreDorFragmentTest;

@RunWith(RobolectricTestRunner.class)
public class PicCacheFragmentTest {

    @Test
    public void listsCachedPicturesAndCleansTheCheckedOnes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 0};
        File camera = PicCacheCleanerTest.write("DCIM/Camera/c.jpg", jpeg);
        File cached = PicCacheCleanerTest.write("tencent/cache/a.jpg", jpeg);
        File noExt = PicCacheCleanerTest.write("apps/thumbs/blob", jpeg);
        TorreDorFragmentTest.photos = new File[]{camera};
        Robolectric.buildContentProvider(TorreDorFragmentTest.Media.class).create("media");
        final CountDownLatch scanned = new CountDownLatch(1);
        PicCacheCleaner.getInstance().startLoad(app, new PicCacheCleaner.LoadListener() {
            @Override public void onLoadSomeImgs() { }
            @Override public void onFakeImgsLoadFinish() { }
            @Override public void onFinish() { scanned.countDown(); }
        }, Collections.singletonList(new PicCacheRecord("tencent/cache")));
        assertTrue(scanned.await(10, TimeUnit.SECONDS));

        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        PicCacheFragment fragment = new PicCacheFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.loadDataComplete();
        assertEquals(cached.getAbsolutePath(), fragment.adapter2.getData().get(0).getFilePath());
        assertEquals(noExt.getAbsolutePath(), fragment.adapter1.getData().get(0).getFilePath());

        fragment.getView().findViewById(R.id.fl_checkbox1).performClick();
        fragment.getView().findViewById(R.id.btn_fastclean).performClick();
        Intent done = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(PicCleanDoneActivity.class.getName(), done.getComponent().getClassName());
        assertEquals(1, done.getIntExtra("pic_clean_num", 0));
        for (int i = 0; i < 100 && cached.exists(); i++) {
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
        assertFalse(cached.exists());
        assertTrue(noExt.exists() && camera.exists());
    }
}
