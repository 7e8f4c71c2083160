package app.norvetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.health.aimanager.iletter.R;
import com.health.aimanager.manager.appmanager.AppManagerActivity;
import com.health.aimanager.manager.filemanager.MusicFilesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

import app.garbage.AgreementChecker;

@RunWith(RobolectricTestRunner.class)
public class NorveTixActivityTest {

    private static String cell(RecyclerView grid, int position, int id) {
        return ((TextView) grid.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void showsEachCategorySizeAndOpensItsScreen() throws Exception {
        AgreementChecker.authUserAgreement();
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 400, 400);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 400, 400);
        NorveTixActivity activity = Robolectric.buildActivity(NorveTixActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.mainmanger_layoutid_fragment_big_gigarbage_0);
        boolean done = false;
        for (int i = 0; i < 200 && !done; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            done = true;
            for (int p = 0; p < 8; p++) {
                done = done && !"--".equals(cell(grid, p, R.id.tv_big_photo_number));
            }
        }
        assertTrue(done);
        assertEquals("音乐", cell(grid, 2, R.id.mainmanger_layoutid_biggargage_top_album_0));
        assertTrue(((TextView) activity.findViewById(R.id.tv_use_memrsize)).getText().toString().startsWith("已用"));

        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(MusicFilesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        grid.findViewHolderForAdapterPosition(7).itemView.performClick();
        Intent apps = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppManagerActivity.class.getName(), apps.getComponent().getClassName());
        assertEquals(1, apps.getIntExtra("clean_action", 0));
    }
}
