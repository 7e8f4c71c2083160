/*
 * Opens WxCleanActivity straight onto its deep-clean page and checks the tabs PellaNiaFragment
 * holds. makeWechatFiles writes, under one account folder, three 5000-byte pictures (one dated 40
 * days back), a video with a .jpg beside it and a voice file, and outside it two files under
 * WeiXin and one under Download. Tests reach pages through activity.openFragments and
 * deep.fragments, then exercise the age filter, delete and save-to-album behind their confirm
 * dialogs, the fourth page's counts, the received-files page and opening a file by type.
 */
package com.health.aimanager.manager.wxmanager;

import static com.health.aimanager.manager.wxmanager.WxCleanActivityTest.ACCOUNT;
import static com.health.aimanager.manager.wxmanager.WxCleanActivityTest.scanned;
import static com.health.aimanager.manager.wxmanager.WxCleanActivityTest.tap;
import static com.health.aimanager.manager.wxmanager.WxCleanActivityTest.waitFor;
import static com.health.aimanager.manager.wxmanager.WxCleanActivityTest.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.health.aimanager.iletter.R;
import com.health.aimanager.manager.videomanager.ConfirmDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;

import app.garbage.AgreementChecker;
import app.pellania.DeleteConfirmDialog2;
import app.pellania.PellaNiaFragment;
import app.pellania.WxDayGroup;
import app.pellania.WxMineFragment;
import app.pellania.WxPicFragment;

@RunWith(RobolectricTestRunner.class)
public class WxDeepCleanTest {

    File mm, today1, today2, old, video, voice, saved, savedMp4, received;

    @Before
    public void makeWechatFiles() throws IOException {
        AgreementChecker.authUserAgreement();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        mm = new File(Environment.getExternalStorageDirectory(), "Tencent/MicroMsg");
        today1 = write(new File(mm, ACCOUNT + "/image2/aa/p1.jpg"), 5000);
        today2 = write(new File(mm, ACCOUNT + "/image2/bb/p2.jpg"), 5000);
        old = write(new File(mm, ACCOUNT + "/image2/cc/p3.jpg"), 5000);
        // 40 days × 86400000 ms per day = 3456000000, which exceeds the int range, so the long
        // literal keeps the product from overflowing.
        old.setLastModified(System.currentTimeMillis() - 40L * 86400000L);
        video = write(new File(mm, ACCOUNT + "/video/v1.mp4"), 6000);
        // The picture tab's count of 3 shows this .jpg beside the video is not counted with the
        // image2 pictures.
        write(new File(mm, ACCOUNT + "/video/v1.jpg"), 600);
        voice = write(new File(mm, ACCOUNT + "/voice2/x/msg.amr"), 700);
        saved = write(new File(mm, "WeiXin/w1.jpg"), 800);
        savedMp4 = write(new File(mm, "WeiXin/w2.mp4"), 900);
        received = write(new File(mm, "Download/doc.txt"), 1100);
    }

    static Intent deepIntent() {
        return new Intent().putExtra("clean_comefrom", "norveTixFragment").putExtra("setPage", 0);
    }

    @Test
    public void deepTabsListPicturesVideoVoiceByDayWithTheAgeFilter() throws Exception {
        WxCleanActivity activity = scanned(deepIntent());
        PellaNiaFragment deep = (PellaNiaFragment) activity.openFragments.get(0);
        // Expected counts: 3 image2 pictures, 1 video, 1 voice file, and 3 on the fourth tab,
        // equal to the files under WeiXin and Download.
        assertEquals("3", deep.tabOneCount.getText().toString());
        assertEquals("1", deep.tabTwoCount.getText().toString());
        assertEquals("1", deep.tabThreeCount.getText().toString());
        assertEquals("3", deep.tabFourCount.getText().toString());
        assertEquals(4, activity.pictureList.getList().size());
        // The list starts with a WxGroupItem; the entry after it is a day group holding the two
        // pictures written today.
        assertTrue(activity.pictureList.getList().get(0) instanceof WxGroupItem);
        assertEquals(2, ((WxDayGroup) activity.pictureList.getList().get(1)).getFourItem().size());

        View page = deep.fragments.get(0).getView();
        page.findViewById(R.id.appmanager_select_condition_textview_1).performClick();
        // The age options appear in a popup window whose content is a ListView; picking position 1
        // narrows the list so old, the 40-day-old picture, is the first file left.
        ListView options = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        options.performItemClick(null, 1, 1);
        assertEquals(2, activity.pictureList.getList().size());
        assertEquals(old, activity.pictureList.getTempList().get(0).getFile());
    }

    @Test
    public void selectedPicturesAreDeletedAfterTheConfirm() throws Exception {
        WxCleanActivity activity = scanned(deepIntent());
        View page = ((PellaNiaFragment) activity.openFragments.get(0)).fragments.get(0).getView();
        // This checkbox selects every picture on the page; the clean button then only opens a
        // ConfirmDialog, and the file is still present until sure is pressed.
        page.findViewById(R.id.filemanager_layout_uninstall_appmanager_checkbox_1).performClick();
        page.findViewById(R.id.appmanager_quick_clean_1).performClick();
        ConfirmDialog confirm = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertTrue(today1.exists());
        confirm.sureButton.performClick();
        // Deletion runs off the test thread, so the test polls; the video on another tab must
        // stay.
        waitFor(() -> !today1.exists() && !today2.exists() && !old.exists());
        assertEquals(0, activity.pictureList.getTotalNum());
        assertTrue(video.exists());
    }

    @Test
    public void selectedPicturesAreSavedToTheAlbum() throws Exception {
        WxCleanActivity activity = scanned(deepIntent());
        View page = ((PellaNiaFragment) activity.openFragments.get(0)).fragments.get(0).getView();
        page.findViewById(R.id.filemanager_layout_uninstall_appmanager_checkbox_1).performClick();
        // Confirming the DeleteConfirmDialog2 copies the selected pictures into the album folder
        // and leaves the originals in place.
        page.findViewById(R.id.filemanager_layoutid_disk_photo_photo_send2_7).performClick();
        ((DeleteConfirmDialog2) ShadowDialog.getLatestDialog()).sureButton.performClick();
        final File album = new File(Environment.getExternalStorageDirectory(), "DCIM/情书大全相册");
        // Polls with a main-looper drain each try while the copies are made; the copies keep their
        // source file names.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return new File(album, "p1.jpg").exists() && new File(album, "p3.jpg").exists();
        });
        assertTrue(today1.exists());
    }

    @Test
    public void minePageShowsSavedPhotosAndReceivedFiles() throws Exception {
        WxCleanActivity activity = scanned(deepIntent());
        PellaNiaFragment deep = (PellaNiaFragment) activity.openFragments.get(0);
        // Jumps to page 3 without animation, then drains the looper so that page's view exists
        // before it is read.
        deep.viewPager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        WxMineFragment mine = (WxMineFragment) deep.fragments.get(3);
        // Each count is 1, matching the single .jpg and the single .mp4 under WeiXin.
        assertEquals("1项", WxCleanActivityTest.text(mine.getView(), R.id.wxmanager_layoutid_mine_save_num_5));
        assertEquals("1项", WxCleanActivityTest.text(mine.getView(), R.id.wxmanager_layoutid_mine_save_video_num_5));
        // tap waits out the double-tap guard; the received-files page then opens as the second
        // entry of openFragments.
        tap(mine.getView().findViewById(R.id.wxmanager_layoutid_mine_receivefile_5));
        shadowOf(Looper.getMainLooper()).idle();
        WxPicFragment files = (WxPicFragment) activity.openFragments.get(1);
        assertEquals(1, activity.receiveFileList.getTotalNum());
        assertTrue(files.getView().findViewById(R.id.filemanager_layoutid_disk_photo_recyclerview_7).isShown());
    }

    @Test
    public void theExportDialogNamesTheSelectionEachTimeItOpens() throws Exception {
        WxCleanActivity activity = scanned(deepIntent());
        PellaNiaFragment deep = (PellaNiaFragment) activity.openFragments.get(0);
        deep.viewPager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        View mine = deep.fragments.get(3).getView();
        // Checks one picture tile, opens the export dialog and cancels it, then checks one video
        // tile and opens it again.
        mine.findViewById(R.id.fl_pic_1).findViewById(R.id.filemanager_layoutid_head_photo_check_item_7).performClick();
        tap(mine.findViewById(R.id.filemanager_layoutid_disk_photo_photo_send2_7));
        DeleteConfirmDialog2 confirm = (DeleteConfirmDialog2) ShadowDialog.getLatestDialog();
        confirm.cancelButton.performClick();
        mine.findViewById(R.id.wxmanager_layoutid_mine_video_fl_51).findViewById(R.id.filemanager_layoutid_head_photo_check_item_7).performClick();
        tap(mine.findViewById(R.id.filemanager_layoutid_disk_photo_photo_send2_7));
        // The same dialog instance is shown again, and its text must end with the counts for the
        // current selection, one picture and one video, not the text from its first opening.
        assertTrue(confirm.isShowing());
        assertTrue(confirm.checkBoxText.getText().toString().endsWith("1个图片和1个视频"));
    }

    @Test
    public void aReceivedFileOpensByItsType() throws Exception {
        WxCleanActivity activity = scanned(deepIntent());
        PellaNiaFragment deep = (PellaNiaFragment) activity.openFragments.get(0);
        deep.viewPager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        tap(deep.fragments.get(3).getView().findViewById(R.id.wxmanager_layoutid_mine_receivefile_5));
        shadowOf(Looper.getMainLooper()).idle();
        androidx.recyclerview.widget.RecyclerView list = activity.openFragments.get(1).getView().findViewById(R.id.filemanager_layoutid_disk_photo_recyclerview_7);
        // measure(0, 0) passes unspecified specs for both sides; the layout at 1080 by 1920 then
        // creates the view holders looked up below.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Clicking the row at position 1 opens the received file; the viewer intent's MIME type
        // must be text/plain for doc.txt.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.wxmanager_layoutid_item_list_all_1_5).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("text/plain", open.getType());
    }
}
