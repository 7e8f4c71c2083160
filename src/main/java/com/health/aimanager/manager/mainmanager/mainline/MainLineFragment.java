/*
 * Fragment that shows a vertical list of menu entries drawn with a timeline decoration and opens a
 * matching management screen when an entry's write button is tapped. initView builds the adapter,
 * the decoration and the permission helper from a single list of MainMenuItem. A click first
 * checks for rapid repeats and for storage permission. If the permission dialog is showing, the
 * tapped title is kept in pendingTitle, and the helper's onGranted or onDenied callback later
 * replays it through handleMenuSelection. Each menu title maps to exactly one open… method, and
 * the click handler and the replay path share that mapping.
 */
package com.health.aimanager.manager.mainmanager.mainline;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.health.aimanager.iletter.R;
import com.health.aimanager.manager.appmanager.AppManagerActivity;
import com.health.aimanager.manager.filemanager.SystemFileManagerActivity;
import com.health.aimanager.manager.filemanager.filerecent.RecentFilesActivity;
import com.health.aimanager.manager.filemanager.other.DiskScanHost;
import com.health.aimanager.manager.filemanager.other.LargeFileManagerActivity;
import com.health.aimanager.manager.mainmanager.fragment.BaseFragment2;
import com.health.aimanager.manager.target26.PermissionHelper2;
import com.health.aimanager.manager.videomanager.VideoManagerActivity;

import java.util.List;

import app.clean2.AppContextHolder;
import app.clean2.CleanConstants;
import app.clean2.PreferenceStore2;

import app.startup.IdleTaskQueue;
import app.startup2.ApkNameCheckTask;
import app.startup2.AppIntegrityCheckTask;

public class MainLineFragment extends BaseFragment2 {

    public View bgLayout;

    public RelativeLayout barView;

    public RecyclerView contentList;


    public BaseButterKnifeAdapter<MainMenuItem> adapter;

    /**
     * Created in initView; both the click handler and handleMenuSelection depend on it, so no
     * clicks may be handled before initView runs.
     */
    public PermissionHelper2 permissionHelper;
    // Menu title remembered while the storage permission is requested
    public String pendingTitle;

    @Override
    public int getContentViewId() {
        return R.layout.common_fragment;
    }

    @Override
    public void initView() {
        bgLayout = obtainView(R.id.lay_bg);
        barView = obtainView(R.id.weekplan_barview_0);
        contentList = obtainView(R.id.rv_content);



        bgLayout.setBackgroundColor(getResources().getColor(R.color.main_bg_new));
        barView.setBackgroundColor(getResources().getColor(R.color.main_bg_new));

        contentList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Every row uses the same layout and holder type, so viewType is ignored by both
        // overrides.
        adapter = new BaseButterKnifeAdapter<MainMenuItem>() {
            @Override
            public int getItemLayout(MainMenuItem data, int viewType) {
                return R.layout.two_side_left_recycle_item;
            }

            @Override
            public ButterKnifeViewHolder<MainMenuItem> onCreateViewHolder(View view, int viewType) {
                return new WeekPlanViewHolder(view);
            }
        };
        contentList.setAdapter(adapter);

        // The adapter and the timeline decoration get the same list instance, so the decoration's
        // per-row drawing lines up with the adapter positions.
        List<MainMenuItem> weekPlanItems = MainMenuItem.initTimeInfo();
        adapter.addAllData(weekPlanItems);
        TimelineDecoration timelineDecoration = createTimelineDecoration(weekPlanItems);
        contentList.addItemDecoration(timelineDecoration);

        permissionHelper = new PermissionHelper2(getActivity());
        // onGranted and onDenied are the only callbacks that resume a deferred click;
        // onAuthAgreement and goSetting do nothing.
        permissionHelper.setPermissionListener(new PermissionHelper2.PermissionListener() {
            @Override
            public void onAuthAgreement() {

            }

            @Override
            public void onGranted() {
                handleMenuSelection();
            }

            // A denial still opens the pending screen if the storage permission turns out to be
            // held after all.
            @Override
            public void onDenied() {
                if (permissionHelper.hasStoragePermission()) {
                    handleMenuSelection();
                }
            }

            @Override
            public void goSetting() {

            }
        });
    }

    /**
     * Builds the timeline with a fixed title colour of #8d9ca9 at size 14 and a #757575 line one
     * unit wide; the preference lookup's result is not used in the styling.
     */
    public final TimelineDecoration createTimelineDecoration(List<MainMenuItem> weekPlanItems) {
        PreferenceStore2.getInstance().getString("update_evenbus_main_theme_save", CleanConstants.accentColor);
        return new TimelineDecoration.Builder(getContext(), weekPlanItems)
                .setTitle(Color.parseColor("#8d9ca9"), 14)
                .setTitleStyle(4, 15)
                .setLine(64, 40, Color.parseColor("#757575"), 1)
                .setDot(4096)
                .build(TimelineItemView.class);
    }

    @Override
    public void loadData() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public class WeekPlanViewHolder extends BaseButterKnifeAdapter.ButterKnifeViewHolder<MainMenuItem> {

        @BindView(R.id.tv_name)
        TextView mNameTv;

        @BindView(R.id.tv_detail)
        TextView mDetailTv;

        @BindView(R.id.btn_go)
        TextView mGoBtn;

        @BindView(R.id.btn_write)
        TextView mWriteBtn;

        public WeekPlanViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * A new click listener is set on every bind, so a recycled row always captures the item it
         * is currently showing.
         */
        @Override
        public void onBind(final MainMenuItem item) {
            mNameTv.setText(item.getName());
            mDetailTv.setText(item.getDetail());
            setButtonColor(item.getColor());
            mWriteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != item) {
                        new StringBuilder()
                                .append("timeItem==")
                                .append(item.getTitle())
                                .append(",")
                                .append(item.getName())
                                .append(",")
                                .append(item.getDetail());

                        String title = item.getName();
                        // The name check is queued on every click with an item, before any
                        // fast-click or permission check can return early.
                        IdleTaskQueue apkNamecheckIdleTaskQueue = new IdleTaskQueue();
                        apkNamecheckIdleTaskQueue.addTask(new ApkNameCheckTask()).start();

                        if (null != title) {
                            // Every case follows the same order: reject a repeated fast click,
                            // then defer if the permission dialog is shown, otherwise open the
                            // screen at once. A title that matches no case opens nothing.
                            switch (title) {
                                case "相册图片管理":
                                    // These early returns also skip the integrity check queued
                                    // after the switch.
                                    if (AppContextHolder.isFastClick()) return;

                                    // A false result means the user must answer the prompt first;
                                    // the title is saved so a permission callback can open the
                                    // screen instead of needing a second tap.
                                    if (!permissionHelper.showHomePagePermissionDialog()) {
                                        pendingTitle = title;
                                        return;
                                    }
                                    openPhotoAlbum();
                                    break;
                                case "最近文件管理":
                                    if (AppContextHolder.isFastClick()) return;

                                    if (!permissionHelper.showHomePagePermissionDialog()) {
                                        pendingTitle = title;
                                        return;
                                    }
                                    openRecentFiles();
                                    break;
                                case "软件管理":
                                    if (AppContextHolder.isFastClick()) return;

                                    if (!permissionHelper.showHomePagePermissionDialog()) {
                                        pendingTitle = title;
                                        return;
                                    }
                                    openSoftwareManager();
                                    break;
                                case "系统文件管理":
                                    if (AppContextHolder.isFastClick()) return;

                                    if (!permissionHelper.showHomePagePermissionDialog()) {
                                        pendingTitle = title;
                                        return;
                                    }
                                    openSystemFileManager();
                                    break;
                                case "视频音频管理":
                                    if (AppContextHolder.isFastClick()) return;

                                    if (!permissionHelper.showHomePagePermissionDialog()) {
                                        pendingTitle = title;
                                        return;
                                    }
                                    openVideoManager();
                                    break;
                                case "超大文件管理":
                                    if (AppContextHolder.isFastClick()) return;

                                    if (!permissionHelper.showHomePagePermissionDialog()) {
                                        pendingTitle = title;
                                        return;
                                    }
                                    openLargeFileManager();
                                    break;
                                default:
                                    break;
                            }
                        }

                        // This is reached only when the switch did not return early: either a
                        // screen was opened or the title matched no case.
                        IdleTaskQueue appIntegrityIdleTaskQueue = new IdleTaskQueue();
                        appIntegrityIdleTaskQueue.addTask(new AppIntegrityCheckTask()).start();
                    }
                }
            });
        }

        /**
         * The go and write buttons always share the item's colour.
         */
        public final void setButtonColor(int color) {
            mGoBtn.setBackgroundColor(color);
            mWriteBtn.setBackgroundColor(color);
        }
    }

    /**
     * Replays the deferred tap. It does nothing for a null title or one with no case, then clears
     * the title and has the helper refresh its permission state, drop pending handler callbacks
     * and record the authorization.
     */
    @SuppressLint("NonConstantResourceId")
    public final void handleMenuSelection() {
        if (null != pendingTitle) {
            switch (pendingTitle) {
                case "相册图片管理":
                    openPhotoAlbum();
                    break;
                case "最近文件管理":
                    openRecentFiles();
                    break;
                case "软件管理":
                    openSoftwareManager();
                    break;
                case "系统文件管理":
                    openSystemFileManager();
                    break;
                case "视频音频管理":
                    openVideoManager();
                    break;
                case "超大文件管理":
                    openLargeFileManager();
                    break;
                default:
                    break;
            }
        }
        // The title is overwritten so a later callback with no new tap cannot open the same screen
        // again.
        pendingTitle = "";
        permissionHelper.refreshStoragePermissionState();
        permissionHelper.clearHandlerCallBack();
        permissionHelper.statisticAuthorizationUser();
    }

    public final void openSoftwareManager() {
        Intent intent = new Intent(getActivity(), AppManagerActivity.class);
        startActivity(intent);
    }

    public final void openVideoManager() {
        Intent intent = new Intent(getActivity(), VideoManagerActivity.class);
        startActivity(intent);
    }

    public final void openSystemFileManager() {
        Intent intent = new Intent(getActivity(), SystemFileManagerActivity.class);
        startActivity(intent);
    }

    /**
     * Unlike the other screens, the album screen is reached through DiskScanHost, and the
     * clean_comefrom extra "secondpicture" tells that host which view to show.
     */
    public final void openPhotoAlbum() {
        Intent intent = new Intent(getActivity(), DiskScanHost.class);
        intent.putExtra("clean_comefrom", "secondpicture");
        startActivity(intent);
    }

    public final void openRecentFiles() {
        Intent intent = new Intent(getActivity(), RecentFilesActivity.class);
        startActivity(intent);
    }

    public final void openLargeFileManager() {
        Intent largeFileManagerIntent = new Intent(getActivity(), LargeFileManagerActivity.class);
        startActivity(largeFileManagerIntent);
    }

}
