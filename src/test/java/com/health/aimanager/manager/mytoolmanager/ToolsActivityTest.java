/*
 * Opens ToolsActivity with a title extra and a comma-separated list of names. The grid must build
 * one button per name, and tapping the first button must open BookDetailSettingActivity_igoodluck.
 * Storage permissions are granted and MainToolsFragment.dataSource is set before the activity
 * starts.
 */
package com.health.aimanager.manager.mytoolmanager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.health.aimanager.igoodluck.view.BookDetailSettingActivity_igoodluck;
import com.health.aimanager.iletter.R;
import com.health.aimanager.manager.mainmanager.fragment.MainToolsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ToolsActivityTest {

    @Test
    public void theGridShowsOneButtonPerNameAndATapOpensThatEntry() {
        MainToolsFragment.dataSource = new ArrayList<>(); // what the home tab holds once it has loaded
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ToolsActivity.class)
                .putExtra("标题", "情书").putExtra("功能", "异地恋情书,朋友生日快乐祝福");
        ToolsActivity activity = Robolectric.buildActivity(ToolsActivity.class, intent).setup().get();
        // Idling runs queued main-thread work, so the rows are bound before a view holder is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.rv.getAdapter().getItemCount());
        activity.rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.button1).performClick();
        // A second idle lets any work posted by the click run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookDetailSettingActivity_igoodluck.class.getName(), opened.getComponent().getClassName());
    }
}
