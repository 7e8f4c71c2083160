/*
 * Seeds DCIM/.thumbnails with five extensionless files of 100 to 104 bytes, each modified one
 * second apart, plus an empty old.jpg. It then opens the picture recovery screen and checks the
 * grouped data: three entries, the second a group of four pictures. Finally it lays out the list,
 * ticks the second row's checkbox, presses recover, and expects a 100-byte t0.jpg in the recovery
 * folder.
 */
package com.health.aimanager.manager.filemanager.picturerecovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.health.aimanager.iletter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import torredor.WaveAnimation;

@RunWith(RobolectricTestRunner.class)
public class PictureRecoveryActivityTest {

    @Test
    public void cachedPicturesGroupedByDayAndTheSelectedOneRecovered() throws Exception {
        File thumbs = new File(Environment.getExternalStorageDirectory(), "DCIM/.thumbnails");
        thumbs.mkdirs();
        long now = System.currentTimeMillis();
        // Sizes of 100 + i tell the copies apart afterwards: t0 is 100 bytes and t4 is 104. The
        // times run from now back to now minus 4 s.
        for (int i = 0; i < 5; i++) {
            File file = new File(thumbs, "t" + i);
            FileOutputStream out = new FileOutputStream(file);
            out.write(new byte[100 + i]);
            out.close();
            file.setLastModified(now - i * 1000L);
        }
        new File(thumbs, "old.jpg").createNewFile();

        PictureRecoveryActivity activity = Robolectric.buildActivity(PictureRecoveryActivity.class).setup().get();
        assertEquals(3, activity.data.size());
        assertEquals(4, ((WaveAnimation) activity.data.get(1)).pictures.size());

        RecyclerView list = activity.findViewById(R.id.picturerecovery_layoutid_list_9);
        // Measuring and laying out the RecyclerView at 1080x1920 makes it create and bind its
        // rows, which getChildAt needs to find the second row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(1).findViewById(R.id.recycler_checkbox_dead1).performClick();
        activity.findViewById(R.id.picturerecovery_layoutid_recover_9).performClick();

        // The expected file is t0, the newest and 100-byte source, copied under the new name
        // t0.jpg.
        File recovered = new File(Environment.getExternalStorageDirectory(), "DCIM/恢复的图片/t0.jpg");
        assertTrue(recovered.exists());
        assertEquals(100, recovered.length());
    }
}
