/*
 * Finds WeChat's files on a worker thread, sorts them into groups on the main thread, and keeps a
 * stack of pages opened over the home page. initView shows either the home page or only the
 * deep-clean page, then starts the scan. The scan's results come back through uiHandler to
 * onScanFinished, which fills the groups, adds up their totals and refreshes every open page.
 * pageAlive is shared with the worker thread: finish clears it, which stops a running scan and
 * drops its results. onekeyCleanDelete updates the four one-key groups at once and deletes their
 * files later on a worker thread.
 */
package com.health.aimanager.manager.wxmanager;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.health.aimanager.assist.picclean.BaseClearActivity;
import com.health.aimanager.iletter.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import app.backpress.BackHandledFragment;
import app.backpress.FragmentHost;
import app.clean2.AppContextHolder;
import app.clean2.CleanConstants;
import app.clean2.PreferenceStore;
import app.clean2.TaskExecutor;
import app.pellania.FileEntry2;
import app.pellania.FileOperations;
import app.pellania.PellaNiaFragment;
import app.pellania.PellaNiaHomeFragment;
import app.pellania.PellaNiaListFragment;
import app.pellania.WxItemGroup;
import app.pellania.WxManagerItemInfo;
import app.pellania.WxMineFragment;
import app.pellania.WxPicFragment;

/**
 * WeChat (com.tencent.mm) clean screen. It scans the WeChat folders into eleven groups and hosts
 * the home page (PellaNiaHomeFragment) and the pages opened over it (deep clean, cache tabs, file
 * lists). The QQ twin is QqClearActivity.
 * Group tags: 1 garbage, 2 emoji cache, 3 other cache, 4 friend-circle cache (the four one-key
 * groups), 5 chat pictures, 6 chat videos, 7 collected emoji, 8 voice, 9 saved pictures, 10
 * received files, 11 saved videos.
 */
public class WxCleanActivity extends BaseClearActivity implements FragmentHost {

    /**
     * Today as a local day count since 1970; WxManagerItemInfo.getDays() uses the same count, so
     * the age filters take the difference.
     */
    public static int currentDays = dayOf(System.currentTimeMillis());

    /**
     * Adds the zone offset at that instant, then divides by the milliseconds in a day. Example at
     * UTC+8: millis 176400000 plus 28800000 gives 205200000, and dividing by 86400000 gives 2.375,
     * which truncates to day 2.
     */
    public static int dayOf(long millis) {
        return (int) ((millis + TimeZone.getDefault().getOffset(millis)) / 86400000L);
    }

    /**
     * Adds up, in onScanFinished, the sizes of the files that go into groups 1 to 4.
     */
    public long totalSize;
    public long selectedSize;

    /**
     * The four one-key groups start checked or unchecked from stored preferences, which default to
     * checked; groups 5 to 11 always start unchecked.
     */
    public WxItemGroup garbageCategory = new WxItemGroup(1, PreferenceStore.getInstance().getBoolean("clean_wx_garbage_files_checked", true));
    public WxItemGroup faceCategory = new WxItemGroup(2, PreferenceStore.getInstance().getBoolean("clean_wx_face_cache_checked", true));
    public WxItemGroup otherCategory = new WxItemGroup(3, PreferenceStore.getInstance().getBoolean("clean_wx_headimage_cache_checked", true));
    public WxItemGroup friendCategory = new WxItemGroup(4, PreferenceStore.getInstance().getBoolean("clean_wx_friends_cache_checked", true));
    public WxItemGroup primaryCategory = new WxItemGroup(5, false);
    public WxItemGroup secondaryCategory = new WxItemGroup(6, false);
    public WxItemGroup fourthCategory = new WxItemGroup(7, false);
    public WxItemGroup tertiaryCategory = new WxItemGroup(8, false);
    public WxItemGroup fifthCategory = new WxItemGroup(9, false);
    public WxItemGroup sixthCategory = new WxItemGroup(10, false);
    public WxItemGroup seventhCategory = new WxItemGroup(11, false);

    /** The same groups under the names the list pages use. */
    public WxItemGroup cacheList = faceCategory;
    public WxItemGroup otherList = otherCategory;
    public WxItemGroup friendList = friendCategory;
    public WxItemGroup pictureList = primaryCategory;
    public WxItemGroup videoList = secondaryCategory;
    public WxItemGroup collectList = fourthCategory;
    public WxItemGroup voiceList = tertiaryCategory;
    public WxItemGroup cameraPicList = fifthCategory;
    public WxItemGroup receiveFileList = sixthCategory;
    public WxItemGroup cameraMp4List = seventhCategory;

    public String comeFrom;
    public int startPage;
    /**
     * Raised in getLayoutId and cleared in finish. The scan loops return as soon as it is false,
     * and onScanFinished ignores results when it is false.
     */
    public boolean pageAlive;

    public FrameLayout fragmentContainer;
    public PellaNiaHomeFragment homeFragment;
    /** Pages opened over the home page, the top one last. */
    public List<Fragment> openFragments = new ArrayList<>();
    /**
     * Only recorded here; goBack works from openFragments instead.
     */
    public BackHandledFragment selectedFragment;
    public Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * Builds a new array each call, in tag order 1 to 11.
     */
    public WxItemGroup[] allGroups() {
        return new WxItemGroup[]{garbageCategory, faceCategory, otherCategory, friendCategory, primaryCategory,
                secondaryCategory, fourthCategory, tertiaryCategory, fifthCategory, sixthCategory, seventhCategory};
    }

    @Override
    public int getLayoutId() {
        // The scan loops only run while pageAlive is true, so it is raised here, as the layout is
        // requested.
        pageAlive = true;
        return R.layout.wxmanager_activity_wxclean_5;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        fragmentContainer = findViewById(R.id.container);
        // Without the extras, comeFrom stays null and startPage stays 0, which leads to the
        // home-page path below.
        if (getIntent() != null) {
            comeFrom = getIntent().getStringExtra("clean_comefrom");
            startPage = getIntent().getIntExtra("setPage", 0);
        }
        // In deep-only mode the deep page goes into openFragments, so closing it ends the screen.
        // The home page is put in its own container and never joins openFragments, so goBack never
        // closes it.
        if (isDeepOnly()) {
            PellaNiaFragment deepFragment = new PellaNiaFragment();
            deepFragment.setStartPage(startPage);
            addFragmentNoAmin(deepFragment);
        } else {
            homeFragment = new PellaNiaHomeFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.wxmanager_layoutid_home_container_5, homeFragment).commit();
        }
        // Posting moves the start of the scan to a later pass of the main loop, after initView has
        // returned.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                scanWechatFiles();
            }
        });
    }

    /** Opened from the file pages straight into deep clean: closing that page ends the screen. */
    public boolean isDeepOnly() {
        // The literal strings are compared against comeFrom, so a null comeFrom simply gives
        // false.
        return "finishActivity".equals(comeFrom) || "norveTixFragment".equals(comeFrom);
    }

    /** The folders scanned, relative to external storage; ssssss stands for each 32-letter account folder. */
    public static List<FileEntry2> scanPaths() {
        // Tag 11 has no folder of its own; walk gives it to the .mp4 files found under the tag-9
        // folder.
        List<FileEntry2> list = new ArrayList<>();
        list.add(new FileEntry2(1, "/Tencent/MicroMsg/xlog"));
        list.add(new FileEntry2(1, "/Tencent/MicroMsg/crash"));
        list.add(new FileEntry2(2, "/Tencent/MicroMsg/ssssss/emoji"));
        list.add(new FileEntry2(3, "/Tencent/MicroMsg/ssssss/avatar"));
        list.add(new FileEntry2(4, "/Tencent/MicroMsg/ssssss/sns"));
        list.add(new FileEntry2(5, "/Tencent/MicroMsg/ssssss/image2"));
        list.add(new FileEntry2(6, "/Tencent/MicroMsg/ssssss/video"));
        list.add(new FileEntry2(6, "/Android/data/com.tencent.mm/files/VideoCache"));
        list.add(new FileEntry2(7, "/Tencent/MicroMsg/ssssss/favorite"));
        list.add(new FileEntry2(8, "/Tencent/MicroMsg/ssssss/voice2"));
        list.add(new FileEntry2(9, "/Tencent/MicroMsg/WeiXin"));
        list.add(new FileEntry2(10, "/Tencent/MicroMsg/Download"));
        return list;
    }

    /**
     * Walks the WeChat folders on a worker thread, then fills the groups on the main thread and
     * tells the pages.
     */
    public void scanWechatFiles() {
        // Refreshed here so that file ages are measured against the day of this scan, not the day
        // the class was loaded.
        currentDays = dayOf(System.currentTimeMillis());
        TaskExecutor.executeNormalTask("-WxCleanActivity-scanWechatFiles--", new Runnable() {
            @Override
            public void run() {
                final List<WxManagerItemInfo> found = new ArrayList<>();
                String root = Environment.getExternalStorageDirectory().getAbsolutePath();
                List<FileEntry2> paths = scanPaths();
                List<String> accounts = new ArrayList<>();
                // listFiles returns null when the folder is missing or unreadable; then no
                // accounts are found and the per-account paths scan nothing.
                File[] files = new File(root + "/Tencent/MicroMsg").listFiles();
                if (files != null) {
                    for (File file : files) {
                        if (file.isDirectory() && file.getName().length() == 32) {
                            accounts.add(file.getName());
                        }
                    }
                }
                // Returning here also skips the post below, so an abandoned scan never reaches
                // onScanFinished.
                for (FileEntry2 entry : paths) {
                    if (!pageAlive) {
                        return;
                    }
                    if (entry.getFilePath().contains("ssssss")) {
                        for (String account : accounts) {
                            // Each account's copy of the folder is walked on its own; with two
                            // accounts, for example, the emoji folder is walked twice, and both
                            // walks add files under tag 2.
                            walk(new File(root + entry.getFilePath().replace("ssssss", account)), entry.getType(), found);
                        }
                    } else {
                        walk(new File(root + entry.getFilePath()), entry.getType(), found);
                    }
                }
                // found is built only on the worker thread and then handed to the main thread, so
                // the groups are changed only on the main thread.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onScanFinished(found);
                    }
                });
            }
        });
    }

    /**
     * Walks depth-first and returns when listFiles gives null. Every file it keeps is added to the
     * shared found list under the folder's tag.
     */
    public void walk(File folder, int type, List<WxManagerItemInfo> found) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        // The day text has the form year, month, day with Chinese unit characters; a new formatter
        // is made for each folder visited, including nested ones.
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
        for (File file : files) {
            if (!pageAlive) {
                return;
            }
            if (file.isDirectory()) {
                walk(file, type, found);
                continue;
            }
            // Skips .nomedia marker files and files shorter than 5 bytes.
            if (".nomedia".equals(file.getName()) || file.length() < 5L) {
                continue;
            }
            int fileType = type;
            // Files in the video folders whose names contain ".jpg" anywhere are not kept.
            if (type == 6 && file.getName().contains(".jpg")) {
                continue;
            }
            // The name is lower-cased first, so a saved file named "CLIP.MP4" also moves from tag
            // 9 to tag 11 and appears under saved videos.
            if (type == 9 && file.getName().toLowerCase(Locale.ROOT).endsWith(".mp4")) {
                fileType = 11;
            }
            WxManagerItemInfo info = new WxManagerItemInfo();
            info.setFile(file);
            info.setFileType(fileType);
            info.setFileSize(file.length());
            // Uses the same day count as currentDays, so currentDays minus days gives the file's
            // age in days.
            info.setDays(dayOf(file.lastModified()));
            info.setStringDay(dayFormat.format(new Date(file.lastModified())));
            found.add(info);
        }
    }

    /** Puts each found file into its group, marks every group finished and refreshes the pages. */
    public void onScanFinished(List<WxManagerItemInfo> found) {
        // Results that arrive after finish are dropped.
        if (!pageAlive) {
            return;
        }
        for (WxManagerItemInfo info : found) {
            // The result is never null here, because walk only ever produces tags 1 to 11.
            WxItemGroup group = getChirdFragmentList(info.getFileType());
            // Files that land in a checked group start checked. For example, a checked group that
            // gets files of 100 and 50 bytes ends with selectNum 2 and selectSize 150.
            if (group.isChecked()) {
                info.setChecked(true);
                group.setSelectNum(group.getSelectNum() + 1);
                group.setSelectSize(group.getSelectSize() + info.getFileSize());
            }
            // mineList holds the flat list of files, while the list filled by insertFileToList
            // holds the rows a page displays.
            group.getMineList().add(info);
            FileOperations.insertFileToList(group.getList(), info);
            group.setTotalNum(group.getTotalNum() + 1);
            group.setTotalSize(group.getTotalSize() + info.getFileSize());
            // Only the four one-key groups count toward totalSize.
            if (group.getTag() <= 4) {
                totalSize += info.getFileSize();
            }
        }
        // Every group is marked finished, including groups that received no files.
        for (WxItemGroup group : allGroups()) {
            group.setFinished(true);
        }
        PreferenceStore.getInstance().putLong("clean_wx_total_size", garbageCategory.getTotalSize() + faceCategory.getTotalSize()
                + otherCategory.getTotalSize() + friendCategory.getTotalSize());
        // The loading state is hidden only once the home page's view exists.
        if (homeFragment != null && homeFragment.rootView != null) {
            homeFragment.hideLoadingState();
        }
        for (Fragment fragment : openFragments) {
            refreshPage(fragment);
        }
    }

    /** Tells an open page that the groups changed; each list page reacts to its own tag. */
    public void refreshPage(Fragment fragment) {
        // A WxMineFragment is refreshed once. Other pages get one call for each tag from 1 to 11,
        // and a page that is none of the three types gets no call at all.
        if (fragment instanceof WxMineFragment) {
            ((WxMineFragment) fragment).refreshData(true);
            return;
        }
        for (int tag = 1; tag <= 11; tag++) {
            if (fragment instanceof PellaNiaFragment) {
                ((PellaNiaFragment) fragment).refreshChildFragment(tag, true);
            } else if (fragment instanceof PellaNiaListFragment) {
                ((PellaNiaListFragment) fragment).refreshChildFragment(tag, true);
            } else if (fragment instanceof WxPicFragment) {
                ((WxPicFragment) fragment).refreshAdapter(tag, true);
            }
        }
    }

    /** The group a page shows, by tag (see the class comment); null for other numbers. */
    public WxItemGroup getChirdFragmentList(int type) {
        switch (type) {
            case 1:
                return garbageCategory;
            case 2:
                return faceCategory;
            case 3:
                return otherCategory;
            case 4:
                return friendCategory;
            case 5:
                return primaryCategory;
            case 6:
                return secondaryCategory;
            case 7:
                return fourthCategory;
            case 8:
                return tertiaryCategory;
            case 9:
                return fifthCategory;
            case 10:
                return sixthCategory;
            case 11:
                return seventhCategory;
        }
        return null;
    }

    /** Checks or unchecks every file of a group and sets its selected totals to match. */
    public void clickItemCheckBox(boolean checked, WxItemGroup group) {
        // The files that were set aside are put back first, so the headers of their days are in
        // the list and get checked along with the rest.
        group.setChecked(checked);
        replayOneList(group);
        for (WxManagerItemInfo info : group.getMineList()) {
            info.setChecked(checked);
        }
        for (Object row : group.getList()) {
            if (row instanceof WxGroupItem) {
                ((WxGroupItem) row).setChecked(checked);
            }
        }
        // The selection totals are set straight to the group totals or to zero, not counted again.
        group.setSelectNum(checked ? group.getTotalNum() : 0);
        group.setSelectSize(checked ? group.getTotalSize() : 0);
    }

    /** Puts the files a page's age filter had set aside back into the group's list. */
    public void replayOneList(WxItemGroup group) {
        // Clearing the set-aside list afterwards means a second replay adds nothing twice.
        for (WxManagerItemInfo info : group.getTempList()) {
            FileOperations.insertFileToList(group.getList(), info);
        }
        group.getTempList().clear();
    }

    /**
     * Takes the checked files of the four one-key groups out of their lists and deletes them on a
     * worker thread.
     */
    public void onekeyCleanDelete() {
        final List<WxManagerItemInfo> deleteList = new ArrayList<>();
        for (WxItemGroup group : new WxItemGroup[]{garbageCategory, faceCategory, otherCategory, friendCategory}) {
            // Replaying first empties the set-aside list, so files that were filtered out do not
            // come back after the list is rebuilt below.
            replayOneList(group);
            long size = 0;
            int num = 0;
            // After remove, the next file shifts into index i; i-- makes the loop look at that
            // index again. For example, when the file at index 2 is removed, the old index 3
            // becomes 2 and is checked next.
            for (int i = 0; i < group.getMineList().size(); i++) {
                WxManagerItemInfo info = group.getMineList().get(i);
                if (info.isChecked()) {
                    deleteList.add(info);
                    size += info.getFileSize();
                    num++;
                    group.getMineList().remove(i);
                    i--;
                }
            }
            // The display list is rebuilt from the files that are left, dropping the headers and
            // rows of the removed files.
            group.getList().clear();
            for (WxManagerItemInfo info : group.getMineList()) {
                FileOperations.insertFileToList(group.getList(), info);
            }
            group.setTotalSize(group.getTotalSize() - size);
            group.setTotalNum(group.getTotalNum() - num);
            // Every checked file has been removed, so a selection of zero is exact.
            group.setSelectSize(0);
            group.setSelectNum(0);
        }
        // The lists are already updated before this point; the files themselves are deleted later,
        // on the worker thread.
        TaskExecutor.executeNormalTask("-WxCleanActivity-onekeyCleanDelete--", new Runnable() {
            @Override
            public void run() {
                for (WxManagerItemInfo info : deleteList) {
                    FileOperations.deleteFileWithTemp(info, CleanConstants.isCleanFlagB);
                }
            }
        });
    }

    public void addFragment(Fragment fragment) {
        addFragmentNoAmin(fragment);
        // Adds the page, then slides the whole container in from the right.
        fragmentContainer.startAnimation(AnimationUtils.loadAnimation(this, R.anim.mainmanager_slide_in_from_right_1_0));
    }

    public void addFragmentNoAmin(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        // A page that is already added is shown again; a new page is added to the container.
        if (fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().show(fragment).commit();
        } else {
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
        // Removing before adding moves a page that is already open to the top without listing it
        // twice.
        openFragments.remove(fragment);
        openFragments.add(fragment);
        AppContextHolder.setStatuBarState(this, true, R.color.mainmanager_white_0);
    }

    /** Removes the page; in deep-only mode closing the last page ends the screen. */
    public void closeFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        // The page leaves the stack first. In deep-only mode, losing the last page ends the
        // screen, and no remove transaction is made.
        openFragments.remove(fragment);
        if (openFragments.isEmpty() && isDeepOnly()) {
            finish();
            return;
        }
        if (fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        }
        // When no pages are left, the home page is told so.
        if (openFragments.isEmpty() && homeFragment != null) {
            homeFragment.showItemText();
        }
    }

    /** Closes the top page; false when only the home page is left. */
    public boolean goBack() {
        if (openFragments.isEmpty()) {
            return false;
        }
        Fragment top = openFragments.get(openFragments.size() - 1);
        // The top page gets the first chance to handle back. If its onBackPressed returns true it
        // stays open; otherwise it is closed.
        if (!(top instanceof BackHandledFragment) || !((BackHandledFragment) top).onBackPressed()) {
            closeFragment(top);
        }
        return true;
    }

    @Override
    public void setSelectedFragment(BackHandledFragment selectedFragment) {
        this.selectedFragment = selectedFragment;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed; the screen only finishes when no page was left to
        // close.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!goBack()) {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        // pageAlive is cleared before finishing, so a scan that is still running stops and its
        // results are dropped.
        pageAlive = false;
        super.finish();
    }
}
