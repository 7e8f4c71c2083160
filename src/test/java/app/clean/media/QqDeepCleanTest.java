/*
 * Tests the QQ deep-clean screen. Setup writes fake QQ files of known sizes under external
 * storage, ages one received file by 40 days, and runs the scan through
 * QqClearActivityTest.scanned. Each test opens one of the five tabs of QqDeepCleanFragment and
 * checks list order, the extension badge, deletion after a confirm, export to the album, or
 * opening through a content URI. Tabs 1 and 2 hold a PhotoVideoFragment with nested
 * MediaCleanFragment pages; the other tabs are plain MediaCleanFragment lists.
 */
package app.clean.media;

import static com.health.aimanager.manager.qqmanager.QqClearActivityTest.scanned;
import static com.health.aimanager.manager.qqmanager.QqClearActivityTest.waitFor;
import static com.health.aimanager.manager.qqmanager.QqClearActivityTest.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.health.aimanager.iletter.R;
import com.health.aimanager.manager.qqmanager.QqClearActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

import app.garbage.AgreementChecker;

@RunWith(RobolectricTestRunner.class)
public class QqDeepCleanTest {

    /**
     * Files written by scanQqFiles, one or more for each category the deep-clean tabs list.
     */
    File root, video, chatPic, savedPic, voice, newFile, oldFile, favourite, emotion;
    QqClearActivity activity;
    QqDeepCleanFragment deep;

    @Before
    public void scanQqFiles() throws Exception {
        // The user agreement is marked accepted before anything is scanned.
        AgreementChecker.authUserAgreement();
        root = Environment.getExternalStorageDirectory();
        File qq = new File(root, "Tencent/MobileQQ");
        // The second argument is the size in bytes. The sizes differ, so a copy can be matched to
        // its source by length, as the export test does with 1500.
        video = write(new File(qq, "shortvideo/ab/v1.mp4"), 6000);
        chatPic = write(new File(qq, "diskcache/p1"), 1500);
        savedPic = write(new File(root, "Tencent/QQ_Images/s1.jpg"), 2500);
        voice = write(new File(qq, "12345678/ptt/a.amr"), 700);
        favourite = write(new File(root, "Tencent/QQ_Favorite/f1.jpg"), 800);
        emotion = write(new File(qq, ".emotionsm/e1"), 300);
        newFile = write(new File(root, "Tencent/QQfile_recv/new.txt"), 1100);
        oldFile = write(new File(root, "Tencent/QQfile_recv/old.txt"), 900);
        // 40 × 86,400,000 ms is 40 days, which makes oldFile older than newFile so that it sorts
        // second.
        oldFile.setLastModified(System.currentTimeMillis() - 40L * 86400000L);
        activity = scanned(new Intent().putExtra("clean_comefrom", "norveTixFragment"));
        deep = activity.deepCleanFragment;
    }

    @Test
    public void deepTabsListPicturesVideosVoiceAndFilesNewestFirst() throws Exception {
        // Tab 0 is the video list, and only v1.mp4 is in it.
        assertEquals(1, page(0).itemList.size());
        PhotoVideoFragment pictures = (PhotoVideoFragment) deep.fragments.get(1);
        assertEquals(chatPic.getAbsolutePath(), ((MediaCleanFragment) pictures.fragments.get(0)).itemList.get(0).getFilePath());
        assertEquals(savedPic.getAbsolutePath(), ((MediaCleanFragment) pictures.fragments.get(1)).itemList.get(0).getFilePath());
        // Voice notes under the ptt folder land in tab 3.
        assertEquals(voice.getAbsolutePath(), open(3).itemList.get(0).getFilePath());
        MediaCleanFragment files = open(4);
        // Received files are listed newest first: newFile, then the 40-day-old oldFile. The
        // adapter shows both.
        assertEquals(newFile.getAbsolutePath(), files.itemList.get(0).getFilePath());
        assertEquals(oldFile.getAbsolutePath(), files.itemList.get(1).getFilePath());
        assertEquals(2, files.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void aReceivedFileThatIsNoPictureShowsItsExtensionBadge() throws Exception {
        MediaCleanFragment files = open(4);
        // The badge appears only after posted work runs, so each poll drains the main looper
        // before checking.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return row(files.recyclerView, 0).findViewById(R.id.filemanager_layout_bigfiles_ext_file_7).getVisibility() == View.VISIBLE;
        });
        View badge = row(files.recyclerView, 0).findViewById(R.id.filemanager_layout_bigfiles_ext_file_7);
        // Row 0 is new.txt, so the badge reads its extension, txt.
        assertEquals("txt", ((android.widget.TextView) badge).getText().toString());
    }

    @Test
    public void emojiTabListsFavouritesAndEmotions() throws Exception {
        // Tab 2 lists favourites on its first page and emoticons on its second.
        PhotoVideoFragment emoji = (PhotoVideoFragment) open(2, MediaCleanGroupFragment.class);
        assertEquals(favourite.getAbsolutePath(), ((MediaCleanFragment) emoji.fragments.get(0)).itemList.get(0).getFilePath());
        assertEquals(emotion.getAbsolutePath(), ((MediaCleanFragment) emoji.fragments.get(1)).itemList.get(0).getFilePath());
    }

    @Test
    public void selectedFilesAreDeletedAfterTheConfirm() throws Exception {
        MediaCleanFragment files = open(4);
        // Row 1 is oldFile, so only that file is checked for deletion.
        row(files.recyclerView, 1).findViewById(R.id.appmanager_layout_checkbox_app_1).performClick();
        files.getView().findViewById(R.id.appmanager_quick_clean_1).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.filemanager_layout_dialog_all_sure_7).performClick();
        // Deletion happens only after the dialog's confirm and is awaited by polling, not assumed
        // at once.
        waitFor(() -> !oldFile.exists());
        assertTrue(newFile.exists());
        // The deleted row is also dropped from itemList.
        assertEquals(1, files.itemList.size());
    }

    @Test
    public void selectedPicturesAreExportedToTheAlbum() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PhotoVideoFragment pictures = (PhotoVideoFragment) open(1, PhotoVideoFragment.class);
        MediaCleanFragment chat = (MediaCleanFragment) pictures.fragments.get(0);
        row(chat.recyclerView, 0).findViewById(R.id.filemanager_layoutid_head_photo_check_item_7).performClick();
        chat.getView().findViewById(R.id.filemanager_layoutid_disk_photo_photo_send2_7).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.filemanager_layout_dialog_all_sure_7).performClick();
        // The export writes p1 as p1.jpg into the album folder under DCIM as a copy, and the
        // source stays in place.
        File exported = new File(root, "DCIM/情书大全相册/p1.jpg");
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return exported.exists();
        });
        assertEquals(1500L, exported.length());
        assertTrue(chatPic.exists());
    }

    @Test
    public void tappedVideoOpensInAPlayerThroughTheFileProvider() throws Exception {
        // Tapping a video row starts a viewer with a content URI, not a file path.
        row(page(0).recyclerView, 0).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals("content", play.getData().getScheme());
        assertEquals("video/*", play.getType());
    }

    @Test
    public void exportAfterOneWithAVanishedPictureReportsSuccess() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PhotoVideoFragment pictures = (PhotoVideoFragment) open(1, PhotoVideoFragment.class);
        MediaCleanFragment chat = (MediaCleanFragment) pictures.fragments.get(0);
        // The picture is deleted after it was listed, so the first export must report failure.
        // Writing it back lets the second export succeed.
        assertTrue(chatPic.delete());
        // The toast text is compared exactly, including the trailing space.
        export(chat, "文件已保存失败 ");
        write(chatPic, 1500);
        export(chat, "文件已保存至 /DCIM/情书大全相册 ");
    }

    /**
     * Checks row 0, taps export, confirms, and then polls until the latest toast matches. The
     * final idle runs main-looper work due within 500 ms so that it cannot leak into the next
     * export.
     */
    static void export(MediaCleanFragment list, String toast) throws Exception {
        row(list.recyclerView, 0).findViewById(R.id.filemanager_layoutid_head_photo_check_item_7).performClick();
        list.getView().findViewById(R.id.filemanager_layoutid_disk_photo_photo_send2_7).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.filemanager_layout_dialog_all_sure_7).performClick();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return toast.equals(ShadowToast.getTextOfLatestToast());
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void aReceivedFileOpensThroughTheAppsFileProvider() throws Exception {
        MediaCleanFragment files = open(4);
        row(files.recyclerView, 0).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals("text/plain", view.getType());
        assertEquals("content", view.getData().getScheme());
    }

    MediaCleanFragment page(int index) {
        return (MediaCleanFragment) deep.fragments.get(index);
    }

    MediaCleanFragment open(int index) {
        return (MediaCleanFragment) open(index, MediaCleanFragment.class);
    }

    Object open(int index, Class<?> type) {
        // Tab button ids by index, 0 to 4. Any other index throws ArrayIndexOutOfBoundsException.
        int[] tabs = {R.id.filemanager_layoutid_document_tab1_7, R.id.filemanager_layoutid_document_tab2_7,
                R.id.filemanager_layoutid_document_tab3_7, R.id.filemanager_layoutid_document_tab4_7,
                R.id.filemanager_layoutid_document_tab5_7};
        deep.getView().findViewById(tabs[index]).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // cast throws ClassCastException when the fragment at that tab is not of the requested
        // type.
        return type.cast(deep.fragments.get(index));
    }

    static View row(RecyclerView list, int position) {
        // RecyclerView binds no rows until it is measured and laid out, so this forces a 1080×1920
        // pass. A position outside that area has no holder, and the call then fails with a
        // NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
