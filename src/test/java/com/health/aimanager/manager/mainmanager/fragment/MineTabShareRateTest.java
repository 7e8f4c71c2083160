package com.health.aimanager.manager.mainmanager.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.health.aimanager.iletter.R;
import com.health.aimanager.manager.mainmanager.activity.MainActivity;
import com.health.aimanager.manager.mainmanager.activity.MainActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.clean2.AppContextHolder;
import util.StorageUtil;

/** Tab 2's share and rating rows (run in MainActivity up to its idle moment). */
@RunWith(RobolectricTestRunner.class)
public class MineTabShareRateTest {

    private MainActivity activity;
    private MineTabFragment mine;

    @Before
    public void openMineTab() {
        // Granted before launch, so the share path reaches its copy without a permission dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity = MainActivityTest.launch();
        activity.bottomTabBar.getChildAt(3).performClick();
        MainActivityTest.runQueued();
        mine = (MineTabFragment) activity.pagerAdapter.getItem(2);
    }

    @Test
    public void shareCopiesTheApkAndSendsIt() throws Exception {
        mine.getView().findViewById(R.id.two_item).performClick();
        MainActivityTest.runQueued();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The copy runs in the background, so the chooser is polled for up to about 5 s while the
        // main thread is drained.
        Intent chooser = null;
        for (int i = 0; i < 100 && chooser == null; i++) { // the copy runs in the background
            Thread.sleep(50);
            MainActivityTest.runQueued();
            chooser = shadowOf(activity).getNextStartedActivity();
        }
        // The chooser carries the actual send intent in EXTRA_INTENT; its action and APK MIME type
        // are checked.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/vnd.android.package-archive", send.getType());
        // The copied file's path is the storage dir, then the tools-info folder, then fixed
        // subfolders, ending in the APK name.
        assertTrue(new File(StorageUtil.getExternalStorageDir() + AppContextHolder.getToolsInfo()
                + "/应用管理/安装包/情书大全.apk").exists());
    }

    @Test
    public void ratingOpensTheMarket() {
        mine.getView().findViewById(R.id.there_item).performClick();
        MainActivityTest.runQueued();
        // tv_sure is the confirm button of the rating dialog, found through the window's decor
        // view.
        activity.getWindow().getDecorView().findViewById(R.id.tv_sure).performClick();

        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), market.getDataString());
    }
}
