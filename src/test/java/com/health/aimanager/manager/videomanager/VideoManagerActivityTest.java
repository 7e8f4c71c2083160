/*
 * Checks VideoManagerActivity's expandable list of short videos grouped by app, fed either by its
 * own scan of the files makeShortVideos writes or by groups already held in the static
 * ShortVideoData.shortVideoEntities. Also holds the write and layout helpers the other video tests
 * call.
 */
package com.health.aimanager.manager.videomanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.health.aimanager.iletter.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.garbage.AgreementChecker;
import shortvideo.ShortVideoData;

@RunWith(RobolectricTestRunner.class)
public class VideoManagerActivityTest {

    @Before
    public void makeShortVideos() throws IOException {
        AgreementChecker.authUserAgreement();
        // The list is static and outlives a test, so it is emptied here; the second test shows a
        // non-empty list is shown as it stands.
        ShortVideoData.shortVideoEntities.clear();
        File sd = Environment.getExternalStorageDirectory();
        write(new File(sd, "Android/data/com.ss.android.ugc.aweme/cache/video/a.mp4"), 3000);
        write(new File(sd, "Android/data/com.ss.android.ugc.aweme/cache/video/b.mp4"), 1000);
        write(new File(sd, "Android/data/com.smile.gifmaker/cache/.video_cache/k.mp4"), 2000);
    }

    @Test
    public void expandAnAppsVideosAndPlayOne() throws Exception {
        VideoManagerActivity activity = Robolectric.buildActivity(VideoManagerActivity.class).setup().get();
        // Up to 500 tries of a 10 ms sleep plus a main-looper drain, until the scan sets the
        // adapter.
        for (int i = 0; i < 500 && activity.adapter == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        RecyclerView list = activity.findViewById(R.id.videomanager_layoutid_video_list_3);
        assertEquals(2, activity.adapter.getItemCount());
        ShortVideoGroup douyin = (ShortVideoGroup) activity.adapter.getData().get(0);
        assertEquals("抖音", douyin.getSubTitle());
        assertEquals(4000L, douyin.getSize());

        // A RecyclerView has no children until it is measured and laid out, so this runs before
        // each getChildAt.
        layout(list);
        list.getChildAt(0).performClick();
        // Expanding the first group inserts its two videos right after it: 2 groups + 2 = 4 rows,
        // the first video at position 1.
        assertEquals(4, activity.adapter.getItemCount());
        layout(list);
        View firstVideo = list.getChildAt(1);
        assertTrue(((TextView) firstVideo.findViewById(R.id.tv_wx_video_text)).getText().length() > 0);
        firstVideo.performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/*", play.getType());
        ShortVideoItem shown = (ShortVideoItem) activity.adapter.getData().get(1);
        // The play intent must carry the FileProvider content URI for the shown file under this
        // authority.
        assertEquals(FileProvider.getUriForFile(activity, "com.health.aimanager.iletter.fileprovider", new File(shown.getUrl())), play.getData());
    }

    @Test
    public void showsTheLastShortVideoScanAndExpandsInPlace() {
        ShortVideoGroup scanned = new ShortVideoGroup();
        scanned.setSubTitle("微视");
        scanned.addSubItem(new ShortVideoItem("/sdcard/w1", 10, "微视"));
        ShortVideoData.shortVideoEntities.add(scanned);
        VideoManagerActivity activity = Robolectric.buildActivity(VideoManagerActivity.class).setup().get();
        // With a group already present the adapter exists right after setup, so no waiting is
        // needed.
        assertEquals(1, activity.adapter.getItemCount());
        activity.adapter.expand(0, false);
        // Expanding in place inserts the child into that same static list, growing it from 1 to 2.
        assertEquals(2, ShortVideoData.shortVideoEntities.size());
    }

    static void layout(RecyclerView list) {
        // Exact 1080 by 1920 specs give the list a fixed size whatever the window is.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    static File write(File file, int size) throws IOException {
        // Missing parent folders are created first; the file holds size zero bytes, so its length
        // equals size.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[size]);
        out.close();
        return file;
    }
}
