/*
 * Shows a summary page for camera and saved media: up to four picture thumbnails and eight video
 * thumbnails taken from the mine lists of the injected WxItemGroup objects, plus entries that open
 * a WxPicFragment for received files or collected emoji. Checking a thumbnail changes its group's
 * selected count and byte size, and updateBottomBar slides the clean bar in or out from those
 * sums. The delete and export dialogs both end in deleteFile, which moves checked items into
 * deleteList, and then startDelete, which deletes that batch on a background task and reports
 * progress back through MineHandler. Screen refreshes are queued as MSG_UPDATE_UI and
 * MSG_REFRESH_PICS messages, so nothing is redrawn until initView has created the handler, and the
 * data setters must run before the buttons are used.
 */
package app.pellania;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.health.aimanager.App;
import com.health.aimanager.iletter.R;
import com.health.aimanager.manager.mainmanager.fragment.BaseFragment;
import com.health.aimanager.manager.videomanager.ConfirmDialog;
import com.health.aimanager.manager.wxmanager.WxCleanActivity;
import com.health.aimanager.manager.wxmanager.WxGroupItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.clean2.AppContextHolder;
import app.clean2.CleanConstants;
import app.clean2.ImageLoader;
import app.clean2.PreferenceStore;
import app.clean2.TaskExecutor;
import app.notify.ItemDeleteListener;

/*
 * 微信清理管理
 * */
public class WxMineFragment extends BaseFragment implements View.OnClickListener, DismissListener {
    /**
     * Set to true inside getContentViewId; lazyLoad needs it together with isVisibleToUser before
     * it posts the first refresh.
     */
    private boolean isViewCreated;
    /**
     * Makes lazyLoad post its pair of refresh messages at most once for the life of this instance.
     */
    private boolean isInitSent = false;
    private WxCleanActivity hostActivity;
    private String subTitle = "";


    private RelativeLayout bottomButtonLayout;
    private Button quickCleanButton;
    private Button sendPicButton;
    private TextView bottomButtonText;
    private SaveToAlbumDialog exportDialog;

    private FrameLayout picFrame1;
    private FrameLayout picFrame2;
    private FrameLayout picFrame3;
    private FrameLayout picFrame4;
    private FrameLayout videoFrame1;
    private FrameLayout videoFrame2;
    private FrameLayout videoFrame3;
    private FrameLayout videoFrame4;
    private FrameLayout videoFrame5;
    private FrameLayout videoFrame6;
    private FrameLayout videoFrame7;
    private FrameLayout videoFrame8;


    /**
     * Filled in initView in layout order; index N of picFrames shows picItems entry N, and the
     * video lists pair up the same way.
     */
    private List<FrameLayout> picFrames = new ArrayList<>();
    private List<FrameLayout> videoFrames = new ArrayList<>();
    /**
     * Rebuilt on every refreshPic: at most four distinct picture items, then padded so its size is
     * exactly four; videoItems follows the same pattern with eight.
     */
    private List<WxManagerItemInfo> picItems = new ArrayList<>();
    private List<WxManagerItemInfo> videoItems = new ArrayList<>();
    /**
     * Handed unchanged to every WxPicFragment this page opens.
     */
    private ItemDeleteListener totalNumListener;

    /**
     * Both confirm dialogs are created on first use and reused afterwards, so only their changing
     * text is set again on later shows.
     */
    private DeleteConfirmDialog2 confirmDialog;
    private ConfirmDialog deleteConfirmDialog;
    private TextView savePicNumText;
    private TextView videoSaveNum;

    /**
     * These groups are shared with the host and with any WxPicFragment opened from here, so
     * selections and removals made on another page land in these same objects.
     */
    private WxItemGroup cameraPicData;
    private WxItemGroup receiveFileData;
    private WxItemGroup cameraMp4Data;
    private WxItemGroup collectData;
    private LinearLayout picLayout;
    private LinearLayout videoTopLayout;
    private LinearLayout videoBottomLayout;
    /**
     * Loaded lazily on the first show or hide of the bottom bar and reused after that.
     */
    private Animation showAnim;
    private Animation hideAnim;

    /**
     * Each of these is replaced by a new instance every time its entry is tapped.
     */
    private WxPicFragment picListFragment;
    private WxPicFragment receiveFragment;
    private WxPicFragment collectFragment;
    private WxPicFragment videoFragment;
    private PhotoDeleteDialog photoPreviewDialog;
    /**
     * Filled on the main thread by deleteFile and handed off as a batch to the background task in
     * startDelete.
     */
    private List<WxManagerItemInfo> deleteList = new ArrayList<>();
    /**
     * Created only for delete batches above 200 items; handleProgressMessage advances it and
     * closes it when it reaches its maximum.
     */
    private ProgressDialog2 progressDialog;
    /**
     * Message codes understood by handleProgressMessage; MSG_DELETE_PROGRESS carries in msg.obj
     * the loop index of the item just deleted.
     */
    private final int MSG_UPDATE_UI = 1;
    private final int MSG_REFRESH_PICS = 2;
    private final int MSG_DELETE_PROGRESS = 3;
    /**
     * Created in initView; refreshData skips posting while it is still null, whereas lazyLoad,
     * dismiss and refreshAllData need initView to have run first.
     */
    private MineHandler handler;

    @Override
    public void lazyLoad() {
        // Posts the first refresh only once the view exists and the page is visible; isInitSent
        // stops later visibility changes from posting again.
        if (isViewCreated && isVisibleToUser && !isInitSent) {
            isInitSent = true;
            handler.sendEmptyMessage(MSG_UPDATE_UI);
            handler.sendEmptyMessage(MSG_REFRESH_PICS);
        }
    }


    /**
     * Applies one check state to every item reached through the section headers and sets the
     * selection totals to match: the full totals when checking, zero when clearing. Only items
     * reached through WxGroupItem entries have their flags changed here.
     */
    private void setAllChecked(boolean isAllChecked, WxItemGroup fileItemGroup) {
        if (isAllChecked) {
            fileItemGroup.setSelectSize(fileItemGroup.getTotalSize());
            fileItemGroup.setSelectNum(fileItemGroup.getTotalNum());
        } else {
            fileItemGroup.setSelectSize(0);
            fileItemGroup.setSelectNum(0);
        }
        for (int i = 0; i < fileItemGroup.getList().size(); i++) {
            if (fileItemGroup.getList().get(i) instanceof WxGroupItem) {
                WxGroupItem sectionEntity = (WxGroupItem) fileItemGroup.getList().get(i);
                for (WxDayGroup itemEntity : sectionEntity.getSubItems()) {
                    for (WxManagerItemInfo fileItemInfo : itemEntity.getFourItem()) {
                        fileItemInfo.setChecked(isAllChecked);
                    }
                }
            }
        }
    }

    /**
     * Receives the callback from the PhotoDeleteDialog created in bindPicItem, which is given this
     * fragment as its listener. Both camera groups are rebuilt without files that no longer exist
     * on disk, the mine lists are pruned to match, and a full redraw is queued.
     */
    @Override
    public void dismiss(int num) {
        removeFile(cameraPicData);
        removeFile(cameraMp4Data);
        removeNoExitsFile();
        handler.sendEmptyMessage(MSG_UPDATE_UI);
        handler.sendEmptyMessage(MSG_REFRESH_PICS);
    }

    /**
     * Walks the display list one header at a time. For each WxGroupItem it removes items whose
     * file is gone and day groups left empty, and marks the header checked only if every surviving
     * item is checked. It then deletes the rows that follow the header up to the next one, and
     * either removes an emptied header or pulls all surviving items out and re-adds them one by
     * one through FileOperations.insertFileToList. Each removal steps the index back so the
     * element that slid into that slot is still visited.
     */
    private void removeFile(WxItemGroup fileItemGroup) {
        boolean isGroupAllChecked;
        for (int i = 0; i < fileItemGroup.getList().size(); i++) {
            if (fileItemGroup.getList().get(i) instanceof WxGroupItem) {
                WxGroupItem sectionEntity = (WxGroupItem) fileItemGroup.getList().get(i);
                sectionEntity.setTotalNum(0);
                isGroupAllChecked = true;
                for (int j = 0; j < sectionEntity.getSubItems().size(); j++) {
                    for (int k = 0; k < sectionEntity.getSubItems().get(j).getFourItem().size(); k++) {
                        // Example: with items [a, b, c] where b's file is missing, b is removed at
                        // k = 1, k drops back to 0, and the loop increment brings it to 1 again,
                        // now pointing at c.
                        if (!sectionEntity.getSubItems().get(j).getFourItem().get(k).getFile().exists()) {
                            sectionEntity.getSubItems().get(j).getFourItem().remove(k);
                            k--;
                        } else if (isGroupAllChecked && !sectionEntity.getSubItems().get(j).getFourItem().get(k).isChecked()) {
                            isGroupAllChecked = false;
                        }
                    }
                    if (sectionEntity.getSubItems().get(j).getFourItem().size() == 0) {
                        sectionEntity.getSubItems().remove(j);
                        j--;
                    }
                }
                sectionEntity.setChecked(isGroupAllChecked);
                // Removes every non-header entry directly after this header, stopping at the next
                // header or the end of the list, so the section's old rows do not remain beside
                // the re-added items.
                for (int m = i + 1; m < fileItemGroup.getList().size(); m++) {
                    if (fileItemGroup.getList().get(m) instanceof WxGroupItem) {
                        break;
                    } else {
                        fileItemGroup.getList().remove(m);
                        m--;
                    }
                }

                // An emptied header is removed as well; i is stepped back so the entry that moves
                // into its position is examined next.
                if (sectionEntity.getSubItems().size() == 0) {
                    fileItemGroup.getList().remove(i);
                    i--;
                } else {
                    // Drains the day groups into a flat list, leaving both the groups and the
                    // header's sub items empty before the items go back through insertFileToList.
                    List<WxManagerItemInfo> curAllFileItems = new ArrayList<>();
                    while (sectionEntity.getSubItems().size() > 0) {
                        while (sectionEntity.getSubItems().get(0).getFourItem().size() > 0) {
                            curAllFileItems.add(sectionEntity.getSubItems().get(0).getFourItem().get(0));
                            sectionEntity.getSubItems().get(0).getFourItem().remove(0);
                        }
                        sectionEntity.getSubItems().remove(0);
                    }
                    for (WxManagerItemInfo fileItemInfo : curAllFileItems) {
                        FileOperations.insertFileToList(fileItemGroup.getList(), fileItemInfo);
                    }
                    curAllFileItems.clear();
                }
            }
        }
    }

    /**
     * Shows the bottom clean bar while the two camera groups have any selected bytes and hides it
     * otherwise; the label shows the combined size formatted by AppContextHolder.formetFileSize.
     * Only cameraPicData is null-checked, so cameraMp4Data has to be set whenever it is.
     */
    private void updateBottomBar() {
        if (null != cameraPicData) {
            if (cameraPicData.getSelectSize() + cameraMp4Data.getSelectSize() > 0) {
                bottomButtonText.setText(String.format(getActivity().getString(R.string.speedmanager_music_content_5), AppContextHolder.formetFileSize(cameraPicData.getSelectSize() + cameraMp4Data.getSelectSize(), false)));
                // The slide-in starts only when the bar is not already visible, so repeated checks
                // do not restart the animation.
                if (bottomButtonLayout.getVisibility() != View.VISIBLE) {
                    if (showAnim == null) {
                        showAnim = AnimationUtils.loadAnimation(getActivity(),
                                R.anim.videomanager_bottom_btn_in_3);
                    }
                    bottomButtonLayout.startAnimation(showAnim);
                    showAnim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // The bar becomes VISIBLE only when the animation ends, and the
                            // recursive call then reads the selection again. If the selection was
                            // cleared while the bar was sliding in, this call hides it; otherwise
                            // it just refreshes the label.
                            bottomButtonLayout.setVisibility(View.VISIBLE);
                            updateBottomBar();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }
            } else {
                if (bottomButtonLayout.getVisibility() != View.GONE) {
                    if (hideAnim == null) {
                        hideAnim = AnimationUtils.loadAnimation(getActivity(),
                                R.anim.videomanager_bottom_btn_out_3);
                    }
                    bottomButtonLayout.startAnimation(hideAnim);
                    // Unlike the show path, the bar is set GONE at once while the exit animation
                    // plays, so a new selection right afterwards can start the slide-in again.
                    bottomButtonLayout.setVisibility(View.GONE);
                    hideAnim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }
            }
        }
    }

    /**
     * Always moves every entry of the temp list back into the display list through
     * FileOperations.insertFileToList and then empties the temp list. When the flag is true, it
     * first zeroes the selection totals and clears the check flags of headers and of items reached
     * through both WxGroupItem and WxDayGroup entries.
     */
    private void resetSelection(WxItemGroup fileItemGroup, boolean isRemoveDuplicated) {
        if (isRemoveDuplicated) {
            fileItemGroup.setSelectSize(0);
            fileItemGroup.setSelectNum(0);
            for (MultiItemEntity multiItemEntity : fileItemGroup.getList()) {
                if (multiItemEntity instanceof WxGroupItem) {
                    WxGroupItem sectionEntity = (WxGroupItem) multiItemEntity;
                    sectionEntity.setChecked(false);
                    for (WxDayGroup itemEntity : sectionEntity.getSubItems()) {
                        for (WxManagerItemInfo mineItemInfo : itemEntity.getFourItem()) {
                            mineItemInfo.setChecked(false);
                        }
                    }
                } else if (multiItemEntity instanceof WxDayGroup) {
                    WxDayGroup itemEntity = (WxDayGroup) multiItemEntity;
                    for (WxManagerItemInfo mineItemInfo : itemEntity.getFourItem()) {
                        mineItemInfo.setChecked(false);
                    }
                }
            }
        }
        // Runs for both flag values; refreshAllData passes false for the camera groups, so their
        // checks survive while their temp items are still restored.
        for (WxManagerItemInfo mineItemInfo : fileItemGroup.getTempList()) {
            FileOperations.insertFileToList(fileItemGroup.getList(), mineItemInfo);
        }
        fileItemGroup.getTempList().clear();
    }

    /**
     * Moves every checked entry of the mine list into deleteList, reading each file's length
     * first, then rebuilds the display list from what remains and lowers the totals and the stored
     * "clean_wx_total_size" by the same amounts. Example: checked files of 1 MB, 2 MB and 4 MB
     * give deleteSize 7 MB and deleteNum 3, so a group of 10 items and 20 MB becomes 7 items and
     * 13 MB. The files themselves are deleted only later by startDelete, which is why their
     * lengths can still be read here.
     */
    private void deleteFile(WxItemGroup fileItemGroup) {
        long deleteSize = 0;
        int deleteNum = 0;
        for (int i = 0; i < fileItemGroup.getMineList().size(); i++) {
            if (fileItemGroup.getMineList().get(i).isChecked()) {
                deleteList.add(fileItemGroup.getMineList().get(i));
                deleteSize += fileItemGroup.getMineList().get(i).getFile().length();
                deleteNum++;
                // Removing at i shifts the next entry into slot i, so i is stepped back before the
                // loop advances.
                fileItemGroup.getMineList().remove(i);
                i--;
            }
        }

        // The display list is cleared and refilled only from the mine list, so entries held in the
        // temp list are not re-added here.
        fileItemGroup.getList().clear();
        for (WxManagerItemInfo mineItemInfo : fileItemGroup.getMineList()) {
            FileOperations.insertFileToList(fileItemGroup.getList(), mineItemInfo);
        }

        fileItemGroup.setTotalSize(fileItemGroup.getTotalSize() - deleteSize);
        fileItemGroup.setTotalNum(fileItemGroup.getTotalNum() - deleteNum);
        fileItemGroup.setSelectSize(0);
        fileItemGroup.setSelectNum(0);
        // The stored figure is lowered by the freed bytes rather than recounted, using a read
        // followed by a write.
        PreferenceStore.getInstance().putLong("clean_wx_total_size", PreferenceStore.getInstance().getLong("clean_wx_total_size") - deleteSize);
    }


    /**
     * Also marks the view as being built: lazyLoad checks the flag set here.
     */
    @Override
    public int getContentViewId() {
        isViewCreated = true;
        return R.layout.wxmanager_mine_page_5;
    }

    /**
     * Queues both refresh messages; if the handler does not exist yet, nothing is posted.
     */
    @Override
    public void initData() {
        refreshData(true);
    }


    /**
     * Creates the handler first, since every later refresh goes through it, and keeps the host as
     * a WxCleanActivity, which the sub-page entries use to push fragments. The frames are
     * collected in the fixed order that bindPicItem and bindVideoItem index into.
     */
    @Override
    public void initView() {
        handler = new MineHandler(this);
        hostActivity = ((WxCleanActivity) getActivity());
        RelativeLayout pictureAndReceiveFile = (RelativeLayout) obtainView(R.id.wxmanager_layoutid_mine_receivefile_5);
        RelativeLayout emoji = (RelativeLayout) obtainView(R.id.mainmanger_layoutid_mine_collect_0_emoji);
        savePicNumText = (TextView) obtainView(R.id.wxmanager_layoutid_mine_save_num_5);
        videoSaveNum = (TextView) obtainView(R.id.wxmanager_layoutid_mine_save_video_num_5);
        picLayout = (LinearLayout) obtainView(R.id.wxmanager_layoutid_mine_layout_5);
        videoTopLayout = (LinearLayout) obtainView(R.id.wxmanager_layoutid_mine_video_top_5);
        videoBottomLayout = (LinearLayout) obtainView(R.id.wxmanager_layoutid_mine_video_bottom_5);
        picFrame1 = (FrameLayout) obtainView(R.id.fl_pic_1);
        picFrame2 = (FrameLayout) obtainView(R.id.fl_pic_2);
        picFrame3 = (FrameLayout) obtainView(R.id.fl_pic_3);
        picFrame4 = (FrameLayout) obtainView(R.id.fl_pic_4);
        picFrames.add(picFrame1);
        picFrames.add(picFrame2);
        picFrames.add(picFrame3);
        picFrames.add(picFrame4);


        videoFrame1 = (FrameLayout) obtainView(R.id.wxmanager_layoutid_mine_video_fl_51);
        videoFrame2 = (FrameLayout) obtainView(R.id.wxmanager_layoutid_mine_video_fl_52);
        videoFrame3 = (FrameLayout) obtainView(R.id.wxmanager_layoutid_mine_video_fl_53);
        videoFrame4 = (FrameLayout) obtainView(R.id.wxmanager_layoutid_mine_video_fl_54);
        videoFrame5 = (FrameLayout) obtainView(R.id.wxmanager_layoutid_mine_video_fl_55);
        videoFrame6 = (FrameLayout) obtainView(R.id.wxmanager_layoutid_mine_video_fl_56);
        videoFrame7 = (FrameLayout) obtainView(R.id.wxmanager_layoutid_mine_video_fl_57);
        videoFrame8 = (FrameLayout) obtainView(R.id.wxmanager_layoutid_mine_video_fl_58);

        videoFrames.add(videoFrame1);
        videoFrames.add(videoFrame2);
        videoFrames.add(videoFrame3);
        videoFrames.add(videoFrame4);
        videoFrames.add(videoFrame5);
        videoFrames.add(videoFrame6);
        videoFrames.add(videoFrame7);
        videoFrames.add(videoFrame8);


        pictureAndReceiveFile.setOnClickListener(this);
        emoji.setOnClickListener(this);

        quickCleanButton = (Button) obtainView(R.id.appmanager_quick_clean_1);
        obtainView(R.id.filemanager_layoutid_disk_photo_album_send_7).setVisibility(View.VISIBLE);
        quickCleanButton.setOnClickListener(this);
        bottomButtonText = (TextView) obtainView(R.id.appmanager_button_text_1);
        bottomButtonLayout = (RelativeLayout) obtainView(R.id.appmanager_buttom_button_1);
        sendPicButton = (Button) obtainView(R.id.filemanager_layoutid_disk_photo_photo_send2_7);
        sendPicButton.setOnClickListener(this);
        // Seeds the counters only for data groups already set; otherwise they keep their layout
        // text until MSG_UPDATE_UI runs.
        if (null != savePicNumText && null != videoSaveNum) {
            if (cameraPicData != null) {
                savePicNumText.setText(cameraPicData.getTotalNum() + "项");
            }
            if (cameraMp4Data != null) {
                videoSaveNum.setText(cameraMp4Data.getTotalNum() + "项");
            }
        }
    }

    /**
     * Always consumes the back press and asks the host to close this page.
     */
    @Override
    public boolean onBackPressed() {
        closeSelf();
        return true;
    }

    @Override
    public void onClick(View view) {
        // Drops any click that AppContextHolder.isFastClick reports as too quick, for every case
        // below.
        if (AppContextHolder.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.appmanager_quick_clean_1:
                // Deleting needs both camera groups to have finished loading and at least one
                // selected item in either. If loading is done but nothing is selected, the same
                // please-wait toast is shown.
                if (cameraPicData.isFinished() && cameraMp4Data.isFinished()
                        && (cameraPicData.getSelectNum() > 0 || cameraMp4Data.getSelectNum() > 0)) {
                    showDeleteDialog();
                } else {
                    Toast.makeText(App.getInstance(), App.getInstance().getString(R.string.appmanager_getting_data_please_wait_1), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.filemanager_layout_allfie_back_1:
                closeSelf();
                break;
            case R.id.filemanager_layoutid_disk_photo_photo_send2_7:
                // Export separates the two cases: still loading gives the please-wait toast, while
                // nothing selected gives the pick-something toast.
                if (cameraPicData.isFinished() && cameraMp4Data.isFinished()) {
                    if (cameraPicData.getSelectNum() + cameraMp4Data.getSelectNum() > 0) {
                        showSendToPhotoDialog();
                    } else {
                        Toast.makeText(App.getInstance(),
                                App.getInstance().getString(R.string.wxmanager_needsendtophoto_5) + "视频或图片", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(App.getInstance(), App.getInstance().getString(R.string.appmanager_getting_data_please_wait_1), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.mainmanger_layoutid_mine_collect_0_emoji:
                // A new WxPicFragment is made on each tap and bound to the shared collectData
                // group, so changes made on that page apply to the data this page reads.
                collectFragment = new WxPicFragment();
                collectFragment.setFragmentList(collectData);
                collectFragment.setSubTitle("收藏的表情");
                collectFragment.setHeadTitle("收藏的表情");
                collectFragment.setTypeString("表情");
                collectFragment.setShowDeleteDialog(true);
                collectFragment.setTotalNumChangedListener(totalNumListener);
                collectFragment.setShowCopyButton(true);
                collectFragment.setVisible(true);
                hostActivity.addFragmentNoAmin(collectFragment);
                break;
            case R.id.wxmanager_layoutid_mine_receivefile_5:
                // Same as the emoji entry, but over receiveFileData and with the file type label.
                receiveFragment = new WxPicFragment();
                receiveFragment.setFragmentList(receiveFileData);
                receiveFragment.setSubTitle("接收的文件");
                receiveFragment.setHeadTitle("接收的文件");
                receiveFragment.setTypeString("文件");
                receiveFragment.setShowDeleteDialog(true);
                receiveFragment.setTotalNumChangedListener(totalNumListener);
                receiveFragment.setVisible(true);
                receiveFragment.setShowCopyButton(true);
                hostActivity.addFragmentNoAmin(receiveFragment);
                break;
            default:
                break;
        }

    }


    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }


    /**
     * Requires the host activity to be a WxCleanActivity; the cast fails otherwise.
     */
    private void closeSelf() {
        ((WxCleanActivity) getActivity()).closeFragment(this);
    }


    /**
     * Builds the selection phrase used in dialog text from the two camera groups' selected counts.
     * Example: 3 pictures and 2 videos give "3个图片和2个视频"; only 2 videos give "2个视频"; nothing
     * selected gives an empty string.
     */
    private String getSelection() {
        String s = "";
        if (cameraPicData.getSelectNum() > 0) {
            s = cameraPicData.getSelectNum() + "个图片";
        }
        if (cameraMp4Data.getSelectNum() > 0) {
            if (!TextUtils.isEmpty(s)) {
                s += "和";
            }
            s += cameraMp4Data.getSelectNum() + "个视频";
        }
        return s;
    }

    /**
     * The dialog is built on first use. Later shows refresh the content line and checkbox text,
     * so the title keeps what was set the first time.
     */
    private void showSendToPhotoDialog() {
        if (null == confirmDialog) {
            confirmDialog = new DeleteConfirmDialog2(getActivity(), new DeleteConfirmDialog2.ConfirmCallback() {
                @Override
                public void cancel() {
                }

                // Collects checked videos first, then checked pictures, and passes the checkbox
                // state on as the delete-after-export flag.
                @Override
                public void sure(boolean checked) {
                    List<WxManagerItemInfo> checkedItemList = new ArrayList<>();
                    checkedItemList.addAll(getCheckedItems(cameraMp4Data));
                    checkedItemList.addAll(getCheckedItems(cameraPicData));
                    showExportProgress(checkedItemList, checked);
                }
            });
            String dialogTitle = getString(R.string.wxmanager_comfiresend_5);
            confirmDialog.setDialogTitle(dialogTitle);
            String dialogContent = "您勾选了" + getSelection() + "," + "导出后将保存至系统相册";
            confirmDialog.setDialogContent(dialogContent);
            String checkText = getString(R.string.wxmanager_sendedafter_5) + getSelection();
            confirmDialog.setCheckBoxText(checkText);
            confirmDialog.setBtnSureText(getActivity().getString(R.string.wxmanager_sendout_5));
            confirmDialog.setCanceledOnTouchOutside(false);
        } else {
            String dialogContent = "您勾选了" + getSelection() + "," + "导出后将保存至系统相册";
            confirmDialog.setDialogContent(dialogContent);
            confirmDialog.setCheckBoxText(getString(R.string.wxmanager_sendedafter_5) + getSelection());
        }
        confirmDialog.show();
    }

    /**
     * Gathers checked items by walking the display list's section headers and their day groups;
     * entries outside a WxGroupItem are not visited, and the mine list is not consulted.
     */
    private List<WxManagerItemInfo> getCheckedItems(WxItemGroup fileItemGroup) {
        List<WxManagerItemInfo> checkedItemList = new ArrayList<>();
        for (int i = 0; i < fileItemGroup.getList().size(); i++) {
            if (fileItemGroup.getList().get(i) instanceof WxGroupItem) {
                WxGroupItem sectionEntity = (WxGroupItem) fileItemGroup.getList().get(i);
                for (WxDayGroup itemEntity : sectionEntity.getSubItems()) {
                    for (WxManagerItemInfo fileItemInfo : itemEntity.getFourItem()) {
                        if (fileItemInfo.isChecked()) {
                            checkedItemList.add(fileItemInfo);
                        }
                    }
                }
            }
        }
        return checkedItemList;
    }

    /**
     * Received files and emoji lose all selection, while the camera groups keep theirs. All four
     * groups get their temp items restored, the camera mine lists are pruned to match their
     * display lists, and both refresh messages are queued.
     */
    public void refreshAllData() {
        resetSelection(receiveFileData, true);
        resetSelection(collectData, true);
        resetSelection(cameraPicData, false);
        resetSelection(cameraMp4Data, false);
        removeNoExitsFile();
        handler.sendEmptyMessage(MSG_UPDATE_UI);
        handler.sendEmptyMessage(MSG_REFRESH_PICS);
    }

    /**
     * Keeps a camera mine-list entry only if an equal item, by equals, still sits under some
     * section header in the display list; this is how removals made in the display list reach the
     * thumbnails, which refreshPic draws from the mine list. The cost is every mine entry times
     * every displayed item.
     */
    private void removeNoExitsFile() {
        for (int i = 0; i < cameraPicData.getMineList().size(); i++) {
            boolean isExists = false;
            for (MultiItemEntity multiItemEntity : cameraPicData.getList()) {
                if (multiItemEntity instanceof WxGroupItem) {
                    WxGroupItem sectionEntity = (WxGroupItem) multiItemEntity;
                    for (WxDayGroup itemEntity : sectionEntity.getSubItems()) {
                        for (WxManagerItemInfo fileItemInfo : itemEntity.getFourItem()) {
                            if (fileItemInfo.equals(cameraPicData.getMineList().get(i))) {
                                // Once a match is found, the breaks unwind three loops in turn:
                                // the item loop, the day-group loop and the header loop.
                                isExists = true;
                                break;
                            }
                        }
                        if (isExists) {
                            break;
                        }
                    }
                }
                if (isExists) {
                    break;
                }
            }
            // Stepping i back keeps the entry that moved into slot i from being skipped.
            if (!isExists) {
                cameraPicData.getMineList().remove(i);
                i--;
            }
        }
        for (int i = 0; i < cameraMp4Data.getMineList().size(); i++) {
            boolean isExists = false;
            for (MultiItemEntity multiItemEntity : cameraMp4Data.getList()) {
                if (multiItemEntity instanceof WxGroupItem) {
                    WxGroupItem sectionEntity = (WxGroupItem) multiItemEntity;
                    for (WxDayGroup itemEntity : sectionEntity.getSubItems()) {
                        for (WxManagerItemInfo fileItemInfo : itemEntity.getFourItem()) {
                            if (fileItemInfo.equals(cameraMp4Data.getMineList().get(i))) {
                                isExists = true;
                                break;
                            }
                        }
                        if (isExists) {
                            break;
                        }
                    }
                }
                if (isExists) {
                    break;
                }
            }
            if (!isExists) {
                cameraMp4Data.getMineList().remove(i);
                i--;
            }
        }
    }

    /**
     * Does nothing until initView has created the handler; the counters are always queued, and the
     * thumbnails only when refreshPics is true.
     */
    public void refreshData(boolean refreshPics) {
        if (null != handler) {
            handler.sendEmptyMessage(MSG_UPDATE_UI);
            if (refreshPics) {
                handler.sendEmptyMessage(MSG_REFRESH_PICS);
            }
        }
    }


    /**
     * Picks the first four mine-list items with distinct files, pads the list to four and binds
     * each frame, hiding the whole row when the group has no items. Videos are handled the same
     * way with eight slots over two rows of four.
     */
    public void refreshPic() {
        if (null != cameraPicData && null != cameraPicData.getMineList()) {
            picItems.clear();
            for (int i = 0; i < cameraPicData.getMineList().size(); i++) {
                // The loop keeps scanning after four items are found but adds nothing more;
                // duplicates are detected by File equality, so a path listed twice takes only one
                // slot.
                if (picItems.size() < 4) {
                    boolean isExists = false;
                    for (int j = 0; j < picItems.size(); j++) {
                        if (picItems.get(j).getFile().equals(cameraPicData.getMineList().get(i).getFile())) {
                            isExists = true;
                            break;
                        }
                    }
                    if (!isExists) {
                        picItems.add(cameraPicData.getMineList().get(i));
                    }
                }
            }

            if (picItems.size() > 0) {
                // Padding keeps picItems exactly four long, so bindPicItem can reach every frame,
                // including ones with nothing real to show.
                while (picItems.size() < 4) {
                    picItems.add(new WxManagerItemInfo());
                }
                picLayout.setVisibility(View.VISIBLE);
                for (int i = 0; i < picItems.size(); i++) {
                    bindPicItem(i);
                }
            } else {
                picLayout.setVisibility(View.GONE);
            }
        }

        if (null != cameraMp4Data && null != cameraMp4Data.getMineList()) {
            videoItems.clear();
            for (int i = 0; i < cameraMp4Data.getMineList().size(); i++) {
                if (videoItems.size() < 8) {
                    boolean isExists = false;
                    for (int j = 0; j < videoItems.size(); j++) {
                        if (videoItems.get(j).getFile().equals(cameraMp4Data.getMineList().get(i).getFile())) {
                            isExists = true;
                            break;
                        }
                    }
                    if (!isExists) {
                        videoItems.add(cameraMp4Data.getMineList().get(i));
                    }
                }
            }
            // Four thumbnails fill the top row. Example: 3 videos show only the top row, while 6
            // videos show both rows; either way the list is padded to eight.
            int showTwoLineVideo = 4;
            if (videoItems.size() > 0) {
                if (videoItems.size() <= showTwoLineVideo) {
                    videoTopLayout.setVisibility(View.VISIBLE);
                    videoBottomLayout.setVisibility(View.GONE);
                } else {
                    videoTopLayout.setVisibility(View.VISIBLE);
                    videoBottomLayout.setVisibility(View.VISIBLE);
                }

                while (videoItems.size() < showTwoLineVideo * 2) {
                    videoItems.add(new WxManagerItemInfo());
                }
                for (int i = 0; i < videoItems.size(); i++) {
                    bindVideoItem(i);
                }
            } else {
                videoTopLayout.setVisibility(View.GONE);
                videoBottomLayout.setVisibility(View.GONE);
            }
        }

    }


    /**
     * Binds one picture frame. Normally the first three frames act as selectable thumbnails and
     * the fourth becomes a "+N" tile that opens the full list. When the group holds four or fewer
     * items, showTopPic becomes 5, so all four frames stay thumbnails. Example: 10 pictures give
     * showTopPic 3 and a fourth tile reading "+7".
     */
    private void bindPicItem(final int index) {
        if (index > picFrames.size() - 1) {
            return;
        }
        int showTopPic = 3;
        if (cameraPicData.getTotalNum() <= showTopPic + 1) {
            showTopPic++;
            showTopPic++;
        }
        // The item layout is inflated only once per frame and reused on later binds, while the
        // listeners are replaced on each bind.
        if (picFrames.get(index).getChildCount() == 0) {
            View itemView = View.inflate(getActivity(), R.layout.wxmanager_mine_pic_5_dead, null);
            picFrames.get(index).addView(itemView);
        }
        // A slot whose item is null or has no file hides its frame.
        if (picItems.get(index) == null || picItems.get(index).getFile() == null) {
            picFrames.get(index).setVisibility(View.GONE);
        } else {
            picFrames.get(index).setVisibility(View.VISIBLE);
            ImageView photoHeads = (ImageView) picFrames.get(index).findViewById(R.id.iv_photo_mouth);
            CheckBox checkBox = (CheckBox) picFrames.get(index).findViewById(R.id.filemanager_layoutid_head_photo_check_item_7);
            checkBox.setChecked(picItems.get(index).isChecked());
            TextView showMore = (TextView) picFrames.get(index).findViewById(R.id.tv_wx_mine_num);
            View checkBack = picFrames.get(index).findViewById(R.id.v_photo_checked);
            checkBack.setVisibility(picItems.get(index).isChecked() ? View.VISIBLE : View.GONE);
            String path = "file://" + picItems.get(index).getFile().getAbsolutePath();
            ImageLoader.displayImageNoAnim(photoHeads, path, R.drawable.wxmanager_pic_isnot_show_5, getActivity());
            if (index < showTopPic) {
                showMore.setVisibility(View.GONE);
                checkBox.setVisibility(View.VISIBLE);

                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // picItems is rebuilt on every refresh, so the index captured at bind time
                        // is checked against the current size before use.
                        if (index >= picItems.size()) {
                            return;
                        }
                        WxManagerItemInfo fileItemInfo = picItems.get(index);
                        CheckBox checkBox = (CheckBox) v;
                        fileItemInfo.setChecked(checkBox.isChecked());
                        if (checkBox.isChecked()) {
                            // The group's selected count and size move by one item and that file's
                            // current length, keeping them in step with what updateBottomBar and
                            // the dialogs read.
                            cameraPicData.setSelectNum(cameraPicData.getSelectNum() + 1);
                            cameraPicData.setSelectSize(cameraPicData.getSelectSize() + picItems.get(index).getFile().length());
                            picFrames.get(index).findViewById(R.id.v_photo_checked).setVisibility(View.VISIBLE);
                        } else {
                            cameraPicData.setSelectNum(cameraPicData.getSelectNum() - 1);
                            cameraPicData.setSelectSize(cameraPicData.getSelectSize() - picItems.get(index).getFile().length());
                            picFrames.get(index).findViewById(R.id.v_photo_checked).setVisibility(View.GONE);
                        }
                        updateBottomBar();
                    }
                });
                photoHeads.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (cameraPicData.isFinished()) {
                            if (AppContextHolder.isFastClick()) {
                                return;
                            }
                            // A new preview dialog is made for each tap, opened on the group's
                            // mine list at this index, and given this fragment so its dismissal
                            // can reach dismiss.
                            photoPreviewDialog = new PhotoDeleteDialog(getActivity(), WxMineFragment.this);
                            photoPreviewDialog.setShowDeleteDialog(true);
                            photoPreviewDialog.show(cameraPicData, cameraPicData.getMineList(), index);
                        } else {
                            Toast.makeText(getActivity(), getActivity().getString(R.string.appmanager_getting_data_please_wait_1), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } else {
                checkBox.setVisibility(View.GONE);
                showMore.setVisibility(View.VISIBLE);
                // The count is the group's total minus the thumbnails shown, not the number of
                // items held in picItems.
                showMore.setText("+" + (cameraPicData.getTotalNum() - showTopPic));
                showMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AppContextHolder.isFastClick()) {
                            return;
                        }
                        picListFragment = new WxPicFragment();
                        picListFragment.setFragmentList(cameraPicData);
                        picListFragment.setSubTitle("拍摄及保存的图片");
                        picListFragment.setHeadTitle("拍摄及保存的图片");
                        picListFragment.setShowDeleteDialog(true);
                        picListFragment.setTotalNumChangedListener(totalNumListener);
                        picListFragment.setShowCopyButton(true);
                        picListFragment.setVisible(true);
                        hostActivity.addFragmentNoAmin(picListFragment);
                    }
                });
            }
        }
    }


    /**
     * Binds one video frame the same way as bindPicItem, but with eight slots: normally seven
     * thumbnails and a "+N" tile in the eighth, or all eight as thumbnails when the group holds
     * eight or fewer videos. Example: 20 videos give videoPicTopTwoLine 7 and a last tile reading
     * "+13".
     */
    private void bindVideoItem(final int index) {
        if (index > videoFrames.size() - 1) {
            return;
        }
        int videoPicTopTwoLine = 7;
        if (cameraMp4Data.getTotalNum() <= videoPicTopTwoLine + 1) {
            videoPicTopTwoLine++;
            videoPicTopTwoLine++;
        }
        if (videoFrames.get(index).getChildCount() == 0) {
            View itemView = View.inflate(getActivity(), R.layout.wxmanager_mine_pic_5_dead, null);
            videoFrames.get(index).addView(itemView);
        }
        if (videoItems.get(index) == null || videoItems.get(index).getFile() == null) {
            videoFrames.get(index).setVisibility(View.GONE);
        } else {
            videoFrames.get(index).setVisibility(View.VISIBLE);
            ImageView photoHeads = (ImageView) videoFrames.get(index).findViewById(R.id.iv_photo_mouth);
            CheckBox checkBox = (CheckBox) videoFrames.get(index).findViewById(R.id.filemanager_layoutid_head_photo_check_item_7);
            checkBox.setChecked(videoItems.get(index).isChecked());
            TextView showMore = (TextView) videoFrames.get(index).findViewById(R.id.tv_wx_mine_num);
            TextView videoTime = (TextView) videoFrames.get(index).findViewById(R.id.tv_wx_video_text);
            RelativeLayout videoTimeBack = (RelativeLayout) videoFrames.get(index).findViewById(R.id.videomanager_layoutid_list_text_3);
            View videoBack = videoFrames.get(index).findViewById(R.id.v_item_video_bg);
            videoTime.setVisibility(View.VISIBLE);
            // The label shows the file size formatted by AppContextHolder.formetFileSize, not a
            // duration.
            videoTime.setText(AppContextHolder.formetFileSize(videoItems.get(index).getFile().length(), false));
            View checkBack = videoFrames.get(index).findViewById(R.id.v_photo_checked);
            checkBack.setVisibility(videoItems.get(index).isChecked() ? View.VISIBLE : View.GONE);
            String path = "file://" + videoItems.get(index).getFile().getAbsolutePath();
            ImageLoader.displayImageNoAnim(photoHeads, path, R.drawable.wxmanager_pic_isnot_show_5, getActivity());
            if (index < videoPicTopTwoLine) {
                videoTimeBack.setVisibility(View.VISIBLE);
                videoBack.setVisibility(View.VISIBLE);
                showMore.setVisibility(View.GONE);
                checkBox.setVisibility(View.VISIBLE);
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (index >= videoItems.size()) {
                            return;
                        }
                        WxManagerItemInfo fileItemInfo = videoItems.get(index);
                        CompoundButton checkBox = (CheckBox) v;
                        fileItemInfo.setChecked(checkBox.isChecked());
                        if (checkBox.isChecked()) {
                            cameraMp4Data.setSelectNum(cameraMp4Data.getSelectNum() + 1);
                            cameraMp4Data.setSelectSize(cameraMp4Data.getSelectSize() + videoItems.get(index).getFile().length());
                            videoFrames.get(index).findViewById(R.id.v_photo_checked).setVisibility(View.VISIBLE);
                        } else {
                            cameraMp4Data.setSelectNum(cameraMp4Data.getSelectNum() - 1);
                            cameraMp4Data.setSelectSize(cameraMp4Data.getSelectSize() - videoItems.get(index).getFile().length());
                            videoFrames.get(index).findViewById(R.id.v_photo_checked).setVisibility(View.GONE);
                        }
                        updateBottomBar();
                    }
                });
                photoHeads.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getActivity() == null) {
                            return;
                        }
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                                    ? FileProvider.getUriForFile(getActivity(), "com.health.aimanager.iletter.fileprovider", videoItems.get(index).getFile())
                                    : Uri.fromFile(videoItems.get(index).getFile());
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.setDataAndType(uri, "video/*");
                            getActivity().startActivity(intent);
                        } catch (Exception e) {
                        }
                    }
                });
            } else {
                checkBox.setVisibility(View.GONE);
                showMore.setVisibility(View.VISIBLE);
                showMore.setText("+" + (cameraMp4Data.getTotalNum() - videoPicTopTwoLine));
                showMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AppContextHolder.isFastClick()) {
                            return;
                        }
                        videoFragment = new WxPicFragment();
                        videoFragment.setFragmentList(cameraMp4Data);
                        videoFragment.setSubTitle("拍摄及保存的视频");
                        videoFragment.setHeadTitle("拍摄及保存的视频");
                        videoFragment.setTypeString("视频");
                        videoFragment.setShowDeleteDialog(true);
                        videoFragment.setShowCopyButton(true);
                        videoFragment.setVisible(true);
                        videoFragment.setTotalNumChangedListener(totalNumListener);
                        hostActivity.addFragmentNoAmin(videoFragment);
                    }
                });
            }
        }
    }


    /**
     * These four setters hand over groups owned elsewhere. They must be called before the buttons
     * and thumbnail taps are used, since those paths read the groups directly.
     */
    public void setCameraAndSavePicData(WxItemGroup cameraPicData) {
        this.cameraPicData = cameraPicData;
    }

    public void setCameraAndSaveMp4Data(WxItemGroup cameraMp4Data) {
        this.cameraMp4Data = cameraMp4Data;
    }

    public void setCollectData(WxItemGroup collectData) {
        this.collectData = collectData;
    }

    public void setReceiveFileData(WxItemGroup receiveFileData) {
        this.receiveFileData = receiveFileData;
    }


    /**
     * The listener is only stored here and is passed to each sub-page when it opens.
     */
    public void setTotalNumChangedListener(ItemDeleteListener totalNumListener) {
        this.totalNumListener = totalNumListener;
    }


    /**
     * The dialog is built once, so its title, button text and outside-touch rule keep their first
     * values, while the content line is refreshed on each show.
     */
    private void showDeleteDialog() {
        if (null == deleteConfirmDialog) {
            deleteConfirmDialog = new ConfirmDialog(getActivity(), new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void cancel() {
                    deleteConfirmDialog.dismiss();
                }

                @Override
                public void sure() {
                    // Order matters: deleteFile moves the checked items into deleteList and
                    // shrinks the groups, the refresh and bar update redraw without them, and only
                    // then does startDelete take the batch and remove the files.
                    deleteFile(cameraPicData);
                    deleteFile(cameraMp4Data);
                    refreshData(true);
                    updateBottomBar();
                    startDelete();
                    deleteConfirmDialog.dismiss();
                }
            });
            deleteConfirmDialog.setDialogTitle(getString(R.string.videomanager_areok_3));
            String dialogContent = "您勾选了" + getSelection() + "," + "删除后将无法找回，谨慎删除";
            deleteConfirmDialog.setDialogContent(dialogContent);
            deleteConfirmDialog.setBtnSureText(getActivity().getString(R.string.appmanager_delete_1));
            deleteConfirmDialog.setCanceledOnTouchOutside(true);
        } else {
            String dialogContent = "您勾选了" + getSelection() + "," + "删除后将无法找回，谨慎删除";
            deleteConfirmDialog.setDialogContent(dialogContent);
        }
        deleteConfirmDialog.show();
    }


    /**
     * Shows a non-cancellable progress dialog only for batches of more than 200 items, then hands
     * the whole batch to a background task. Swapping in a fresh deleteList before the task starts
     * means a later deleteFile call fills a new list instead of the one the task is iterating.
     */
    private void startDelete() {
        if (getActivity() != null && deleteList != null && deleteList.size() > 200) {
            progressDialog = new ProgressDialog2(getActivity(), null) {
            };
            progressDialog.setDialogCurrentPb(0);
            progressDialog.setCancelable(false);
            progressDialog.setDialogTitle("正在删除文件");
            progressDialog.setDialogContent("正在删除,请稍后");
            progressDialog.setDialogTotalPb(deleteList.size());
            progressDialog.setDontShowBtn();
            progressDialog.show();
        }
        final List<WxManagerItemInfo> batch = deleteList;
        deleteList = new ArrayList<>();
        TaskExecutor.executeNormalTask("-WxManagerMineFragment05MainManager-startDelete-745--", new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread. Progress reaches the UI only through handler messages
                // that carry the loop index. The batch is cleared here once every entry has been
                // handled.
                if (batch != null && batch.size() > 0) {
                    for (int i = 0; i < batch.size(); i++) {
                        if (batch.get(i) != null) {
                            FileOperations.deleteFileWithTemp(batch.get(i), CleanConstants.isCleanFlagB);
                            Message msg = handler.obtainMessage();
                            msg.what = MSG_DELETE_PROGRESS;
                            msg.obj = i;
                            handler.sendMessage(msg);
                            // A 2 ms pause after each file spaces out the progress messages posted
                            // to the handler.
                            SystemClock.sleep(2);
                        }
                    }
                    batch.clear();
                }
            }
        });
    }


    /**
     * Holds the fragment only weakly, so queued refresh and progress messages do not keep a closed
     * page in memory; messages that arrive after it is collected are dropped.
     */
    private static class MineHandler extends Handler {

        private WeakReference<WxMineFragment> ownerRef;

        MineHandler(WxMineFragment owner) {
            ownerRef = new WeakReference<WxMineFragment>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            if (null != ownerRef && null != ownerRef.get()) {
                ownerRef.get().handleProgressMessage(msg);
            }
        }
    }

    /**
     * Ignores every message while the fragment has no activity.
     */
    private void handleProgressMessage(Message msg) {
        if (getActivity() == null) {
            return;
        }
        switch (msg.what) {
            case MSG_UPDATE_UI:
                if (null != savePicNumText && null != videoSaveNum && cameraPicData != null && cameraMp4Data != null) {
                    savePicNumText.setText(cameraPicData.getTotalNum() + "项");
                    videoSaveNum.setText(cameraMp4Data.getTotalNum() + "项");
                    // The big hint is shown when there are saved pictures and the small hint when
                    // there are none; the video section only toggles its small hint.
                    if (cameraPicData.getTotalNum() > 0) {
                        obtainView(R.id.v_camera_and_save_big_hint).setVisibility(View.VISIBLE);
                        obtainView(R.id.wxmanager_layoutid_mine_smallhint_5).setVisibility(View.GONE);
                    } else {
                        obtainView(R.id.v_camera_and_save_big_hint).setVisibility(View.GONE);
                        obtainView(R.id.wxmanager_layoutid_mine_smallhint_5).setVisibility(View.VISIBLE);
                    }
                    if (cameraMp4Data.getTotalNum() > 0) {
                        obtainView(R.id.wxmanager_layoutid_mine_save_video_smallhint_5).setVisibility(View.GONE);
                    } else {
                        obtainView(R.id.wxmanager_layoutid_mine_save_video_smallhint_5).setVisibility(View.VISIBLE);
                    }
                    // Updates the "+N" label on the fourth picture frame directly. Example: 10
                    // pictures give "+7". If that frame has not been inflated yet, findViewById
                    // returns null and the resulting exception is swallowed.
                    try {
                        TextView showMore = (TextView) picFrames.get(3).findViewById(R.id.tv_wx_mine_num);
                        showMore.setText("+" + (cameraPicData.getTotalNum() - 3));
                    } catch (Exception e) {
                    }
                    // Does the same for the eighth video frame; for example, 20 videos give "+13".
                    try {
                        TextView showMore = (TextView) videoFrames.get(7).findViewById(R.id.tv_wx_mine_num);
                        showMore.setText("+" + (cameraMp4Data.getTotalNum() - 7));
                    } catch (Exception e) {
                    }
                }
                break;
            case MSG_REFRESH_PICS:
                refreshPic();
                updateBottomBar();
                break;
            case MSG_DELETE_PROGRESS:
                // i is the zero-based index of the item just deleted, so i + 1 items are done.
                // Example: a batch of 250 sets the maximum to 250, and the message for i = 249
                // reaches it and closes the dialog.
                int i = (int) msg.obj;
                if (null != progressDialog) {
                    progressDialog.setDialogCurrentPb(i + 1);
                    if (i + 1 >= progressDialog.getDialogMaxProgress()) {
                        progressDialog.dismiss();
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * The export dialog is built once; later calls refresh its title and text with the current
     * selection phrase, then show it with the items and the delete flag.
     */
    private void showExportProgress(List<WxManagerItemInfo> fileItemInfos, boolean isDelete) {
        if (null == exportDialog) {
            exportDialog = new SaveToAlbumDialog(getActivity(), new SaveToAlbumDialog.SaveCallback() {
                @Override
                public void cancel() {
                    exportDialog.dismiss();
                }

                @Override
                public void dialogDoFinish(boolean isDelete) {
                    // With the flag set, a finished export runs the same delete sequence as the
                    // delete button. Otherwise every camera item is unchecked, and the bar hides
                    // because both selected sizes become zero.
                    if (isDelete) {
                        deleteFile(cameraPicData);
                        deleteFile(cameraMp4Data);
                        refreshData(true);
                        updateBottomBar();
                        startDelete();
                    } else {
                        setAllChecked(false, cameraPicData);
                        setAllChecked(false, cameraMp4Data);
                        updateBottomBar();
                    }
                }
            });
            exportDialog.setDialogTitle(getSelection());
            String dialogContent = "正在导出" + getSelection() + ",请稍等...";
            exportDialog.setDialogContent(dialogContent);
            exportDialog.setBtnShow(false);
            exportDialog.setCanceledOnTouchOutside(false);
        } else {
            exportDialog.setDialogTitle(getSelection());
            String dialogContent = "正在导出" + getSelection() + ",请稍等...";
            exportDialog.setDialogContent(dialogContent);
        }
        exportDialog.show(fileItemInfos, isDelete);
    }


}
