/*
 * Fakes one installed package with a running process and starts MemoryCleanActivity with the
 * extras its main clean tool sends. The test waits until the activity finishes itself, then checks
 * that the package was stopped as a background process. It then builds the result page from the
 * intent the activity started and checks its title text.
 */
package com.health.aimanager.assist.clear;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.health.aimanager.iletter.R;
import com.health.aimanager.manager.notifymanager.CleanResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class MemoryCleanActivityTest {

    @Test
    public void memoryCleanStopsTheRunningAppsAndShowsItsResult() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PackageInfo busy = new PackageInfo();
        busy.packageName = "com.busy.app";
        busy.applicationInfo = new ApplicationInfo();
        busy.applicationInfo.packageName = "com.busy.app";
        // The package is installed and also named by the one running process below, so the clean
        // has an app it can stop.
        shadowOf(app.getPackageManager()).installPackage(busy);
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(Collections.singletonList(
                new ActivityManager.RunningAppProcessInfo("com.busy.app", 4321, new String[]{"com.busy.app"})));

        // the extras MainToolFragment's clean tool sends
        Intent start = new Intent(app, MemoryCleanActivity.class)
                .putExtra("clean_comefrom", "clean_comefrom_main")
                .putExtra("clean_content", "clean_content_memoryClean")
                .putExtra("page", "click_main_0");
        // setup() runs the activity through resume. The wait then polls isFinishing, because the
        // activity is expected to close itself once it has started the result page.
        final MemoryCleanActivity activity = Robolectric.buildActivity(MemoryCleanActivity.class, start).setup().get();
        CleanActivityTest.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });

        // The shadow records the last package passed to killBackgroundProcesses, so this proves
        // the running app was stopped.
        assertEquals("com.busy.app", shadowOf(am).getBackgroundPackage());
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(CleanResultActivity.class.getName(), result.getComponent().getClassName());
        // The origin extra sent at start must be carried over to the result intent.
        assertEquals("clean_comefrom_main", result.getStringExtra("clean_comefrom"));
        // The result page is built from that same intent, so its extras decide which title the
        // view shows.
        CleanResultActivity page = Robolectric.buildActivity(CleanResultActivity.class, result).setup().get();
        assertEquals(app.getString(R.string.videomanager_finish_done_speed_3),
                ((TextView) page.findViewById(R.id.filemanager_layoutid_document_textview_title_7)).getText().toString());
    }
}
