/*
 * Checks the last row of MainLineFragment's list. The fragment is added to a bare host activity
 * and the list is scrolled so that row gets bound. The test reads the row's label, clicks its
 * button and expects the started intent to target AppManagerActivity. It takes that intent without
 * idling the looper again, in line with the class comment.
 */
package com.health.aimanager.manager.mainmanager.mainline;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.health.aimanager.iletter.R;
import com.health.aimanager.manager.appmanager.AppManagerActivity;
import com.health.aimanager.manager.mainmanager.fragment.BaseFragmentsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.clean2.CleanConstants;

/** A row's button queues ApkNameCheckTask for the next idle moment, so the test ends before it. */
@RunWith(RobolectricTestRunner.class)
public class MainLineFragmentTest {

    @Test
    public void theSoftwareRowOpensTheAppManager() {
        CleanConstants.isAnimEnabled = false; // the flag that shows the last row
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BaseFragmentsTest.Host host = Robolectric.buildActivity(BaseFragmentsTest.Host.class).setup().get();
        MainLineFragment page = new MainLineFragment();
        // commitNow attaches the fragment and builds its views synchronously, so adapter and
        // contentList are ready on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        int last = page.adapter.getItemCount() - 1;
        // RecyclerView binds only rows near the viewport. Without this scroll,
        // findViewHolderForAdapterPosition would return null for the last position.
        page.contentList.scrollToPosition(last);
        shadowOf(Looper.getMainLooper()).idle(); // lays the rows out
        // The view holder is looked up only after the idle above has laid the scrolled rows out.
        View row = page.contentList.findViewHolderForAdapterPosition(last).itemView;
        assertEquals("软件管理", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        row.findViewById(R.id.btn_write).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(AppManagerActivity.class.getName(), open.getComponent().getClassName());
    }
}
