/*
 * Builds a storage screen: a grid of category tiles (photo, video, music, file, wx, qq, an
 * optional app tile and pkg) above a footer with storage usage and navigation rows. Each tile's
 * size is filled by a background scan, and tapping a tile opens that category's screen. initView
 * creates the tiles, the handler and the adapter. A refresh message posted from lazyLoad or
 * onResume calls loadData, which resets every tile, updates the usage bar and starts one task per
 * category. Each task writes its total into its CleanItem and shared size fields, then posts its
 * own code to CleanHandler. Once every tile reports finished, the finish code marks the tiles to
 * highlight and allows the next refresh.
 */
package app.norvetix;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.health.aimanager.App;
import com.health.aimanager.iletter.R;
import com.health.aimanager.assist.clear.bean.OneLevelGarbageInfo;
import com.health.aimanager.manager.appmanager.AppManagerActivity;
import com.health.aimanager.manager.filemanager.DocumentFilesActivity;
import com.health.aimanager.manager.filemanager.FileManagerActivity;
import com.health.aimanager.manager.filemanager.MusicFilesActivity;
import com.health.aimanager.manager.filemanager.SystemFileManagerActivity;
import com.health.aimanager.manager.filemanager.UninstallRemainActivity;
import com.health.aimanager.manager.filemanager.filerecent.RecentFilesActivity;
import com.health.aimanager.manager.filemanager.filesearcher.FileSearchActivity;
import com.health.aimanager.manager.filemanager.other.DiskScanHost;
import com.health.aimanager.manager.mainmanager.adapter.NorveTixTopAdapter;
import com.health.aimanager.manager.mainmanager.fragment.BaseFragment;
import com.health.aimanager.manager.mainmanager.view.MemoryProgressView;
import com.health.aimanager.manager.qqmanager.QqClearActivity;
import com.health.aimanager.manager.videomanager.CleanVideoActivity;
import com.health.aimanager.manager.videomanager.MediaScanner;
import com.health.aimanager.assist.clear.bean.GarbageItem;
import com.health.aimanager.manager.wxmanager.WxCleanActivity;

import app.clean.CleanItem;
import app.analytics.StatisticsAgent;
import app.clean2.AppCacheQuery;
import app.clean2.AppContextHolder;
import app.clean2.PreferenceStore;
import app.clean2.TaskExecutor;
import app.garbage.AgreementChecker;
import app.uninstall.UninstallAppInfo;
import app.pellania.FileEntry2;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;
import java.util.regex.Pattern;

/**
 * Serves as the click listener for the search bar and the four footer rows; tile taps go through
 * the adapter's item listener set up in initView instead.
 */
public class NorveTixFragment extends BaseFragment implements View.OnClickListener {


    private boolean contentViewReady;

    private LinearLayout searchLayout;

    /**
     * One CleanItem per tile, kept as fields so each scan task can write its own tile without
     * searching garbageItems; appItem stays null when the app tile is turned off by preference.
     */
    private CleanItem photoItem, videoItem, musicItem, appItem, pkgItem, fileItem, wxItem, qqItem;
    private NorveTixTopAdapter garbageAdapter;
    /**
     * Tiles in display order. Adapter positions map one-to-one onto these indices because the only
     * extra row is the footer, appended after them.
     */
    private ArrayList<CleanItem> garbageItems;

    private RelativeLayout allFilesLayout, recentFilesLayout, uninstallRemainLayout, uninstallBigFilesLayout;
    private TextView usedMemoryText;
    private MemoryProgressView memoryProgressView;
    private TextView memoryPercentText;

    /**
     * Static, so the values outlive a single fragment instance. totalMemory starts at 1, and
     * loadData overwrites both before it starts any scan, so the thresholds in markNoticeItems use
     * the figures from the latest load.
     */
    private static long totalMemory = 1, availableMemory;

    /**
     * Posts a refresh instead of calling loadData directly, so the shouldLoad gate in
     * handleMessage3 decides whether a new round of scans may start.
     */
    @Override
    public void lazyLoad() {
        if (isVisibleToUser){
            handler.sendEmptyMessage(refreshMessage);
        }
    }

    /**
     * Also sets contentViewReady as a side effect when the base class asks for the layout id.
     */
    @Override
    public int getContentViewId() {
        contentViewReady = true;
        return R.layout.mainmanager_fragment_file_big_garbage_0;
    }

    @Override
    public void initData() {

    }

    /**
     * Created in initView. Every scan task reports completion through it, so it must exist before
     * the first refresh reaches loadData.
     */
    private CleanHandler handler;
    /**
     * Holds the fragment only through a WeakReference, so queued messages don't keep a discarded
     * fragment reachable; a message that arrives after the fragment is collected is dropped.
     */
    private static class CleanHandler extends Handler {
        WeakReference<NorveTixFragment> fragmentRef;

        CleanHandler(NorveTixFragment cleanFragment) {
            fragmentRef = new WeakReference<>(cleanFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            if (fragmentRef != null && fragmentRef.get() != null) {
                fragmentRef.get().handleMessage3(msg);
            }
        }
    }

    /**
     * Message codes for the handler: 1 to 8 each mean that one category's scan has finished, and
     * 99 means every scan has finished. refreshMessage (100, declared further down) asks for a new
     * load. The switch in handleMessage3 depends on all of these being distinct.
     */
    private final int videoMessage = 1;
    private final int photoMessage = 2;
    private final int musicMessage = 3;
    private final int appMessage = 4;
    private final int pkgMessage = 5;
    private final int fileMessage = 6;
    private final int wxMessage = 7;
    private final int qqMessage = 8;
    private final int finishMessage = 99;

    /**
     * Dispatches handler codes on the handler's looper. Each per-scan code re-checks the whole
     * tile list instead of counting messages, so the order in which scans finish doesn't matter.
     * Scans set their finished flag before posting, so several queued codes can each find every
     * tile done and post finishMessage more than once; each run of the marking steps then
     * recomputes the same marks.
     */
    private void handleMessage3(Message msg) {
        switch (msg.what) {
            case videoMessage:
            case photoMessage:
            case musicMessage:
            case appMessage:
            case pkgMessage:
            case fileMessage:
            case wxMessage:
            case qqMessage:
                boolean isAllFinished = true;
                for (CleanItem item : garbageItems) {
                    if (!item.isScanFinish()) {
                        isAllFinished = false;
                        break;
                    }
                }
                if (isAllFinished) {
                    handler.sendEmptyMessage(finishMessage);
                }
                break;
            // shouldLoad is set back to true only here, so a refresh that arrives while scans are
            // still running is ignored and doesn't start a second set of tasks over the same size
            // fields. markNoticeItems runs before markBiggestItem, so when both pick the same
            // tile, notice value 2 ends up on it.
            case finishMessage:
                shouldLoad = true;
                markNoticeItems();
                markBiggestItem();
                garbageAdapter.notifyDataSetChanged();
                break;
            // Needs an attached activity. shouldLoad is cleared before loadData, so later refresh
            // codes do nothing until finishMessage sets it again. The first refresh after initView
            // always loads because shouldLoad starts as true.
            case refreshMessage:
                if (getActivity() != null) {
                    if (shouldLoad) {
                        shouldLoad = false;
                        loadData();
                    }
                }
                break;
             default:
                 break;
        }
        // Redraws after every code, including ignored refreshes, so each tile's total appears as
        // soon as its own scan finishes.
        if (garbageAdapter != null) {
            garbageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Picks at most one tag for notice value 1: the largest non-app tile if it is above one
     * twentieth of totalMemory, otherwise the app tile if it reaches one third. Example with
     * totalMemory of 64 GiB: the first cutoff is 3.2 GiB, so a 5 GiB video tile is marked. If the
     * largest tile were 2 GiB and the app tile 25 GiB, the app tile (21.3 GiB or more) is marked
     * instead. Only earlier value-1 marks are cleared here; value 2 is left to markBiggestItem.
     */
    private void markNoticeItems() {
        if (garbageItems != null) {
            String noticeTag = "";
            long maxSize = 0;
            String clickTag = "";
            for (CleanItem item : garbageItems) {
                if (item.getNotice() == 1) {
                    item.setNotice(0);
                }
                // The app tile takes no part in the largest-tile contest and can only be chosen
                // through its own one-third rule below.
                if ("app".equals(item.getTag())) {
                    continue;
                }
                // The comparison is strict, so on a tie the first tile in list order wins. With
                // every size at 0, clickTag stays empty and no tile is marked.
                if (item.getTotalSize() > maxSize) {
                    maxSize = item.getTotalSize();
                    clickTag = item.getTag();
                }
            }
            // A largest size exactly equal to one twentieth of totalMemory counts as too small,
            // and the app rule is tried instead.
            if (maxSize <= totalMemory / 20) {
                if (appItem != null && appItem.getTotalSize() >= totalMemory / 3) {
                    noticeTag = "app";
                }
            } else {
                noticeTag = clickTag;
            }
            // Marks by tag, so every tile with the chosen tag receives value 1.
            if (!TextUtils.isEmpty(noticeTag)) {
                for (CleanItem item : garbageItems) {
                    if (noticeTag.equals(item.getTag())) {
                        item.setNotice(1);
                    }
                }
            }
        }
    }

    /**
     * Marks with notice value 2 the tile whose size grew most over its stored baseline
     * (getLastSize), but only if that growth is at least 50 MiB; shifting right by 20 turns bytes
     * into whole MiB. Example: a baseline of 100 MiB and a new total of 180 MiB give 80 MiB of
     * growth, which passes, while growth of 40 MiB would not. Tiles that shrank or stayed the same
     * give a difference of 0 or less and cannot win.
     */
    private void markBiggestItem() {
        if (garbageItems != null) {
            String biggestTag = "";
            long biggestDil = 0;
            for (CleanItem item : garbageItems) {
                if (item.getNotice() == 2) {
                    item.setNotice(0);
                }
                if ((item.getTotalSize() - item.getLastSize()) > biggestDil) {
                    biggestDil = (item.getTotalSize() - item.getLastSize());
                    biggestTag = item.getTag();
                }
            }
            if (biggestDil >> 20 >= 50 && !TextUtils.isEmpty(biggestTag)) {
                for (CleanItem item : garbageItems) {
                    if (biggestTag.equals(item.getTag())) {
                        item.setNotice(2);
                    }
                }
            }
        }
    }

    private boolean scanRunning;

    private boolean loadingPending;

    /**
     * Gate for starting a load: true until a refresh uses it, and set again only once every scan
     * has reported finished.
     */
    private boolean shouldLoad = true;

    /**
     * Must run before any refresh, because it creates the handler and the tiles that the scan
     * tasks and handleMessage3 use.
     */
    @Override
    public void initView() {
        // Created before anything can post to it. A Handler built with no arguments binds to the
        // looper of the thread that calls this method.
        handler = new CleanHandler(this);

        searchLayout = (LinearLayout) obtainView(R.id.mainmanger_layoutid_fragment_big_search_0);
        RecyclerView view = (RecyclerView) obtainView(R.id.mainmanger_layoutid_fragment_big_gigarbage_0);
        // With no item animator, the repeated notifyDataSetChanged calls made while scans finish
        // redraw the tiles without change animations.
        view.setItemAnimator(null);
        searchLayout.setOnClickListener(this);
        // The footer holds the storage usage bar and the navigation rows. It is inflated without a
        // parent because the adapter attaches it as its footer further down.
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.mainmanager_norvetix_bottom_0, null);

        allFilesLayout = (RelativeLayout) footerView.findViewById(R.id.rl_mainmanager_all_file_0);
        usedMemoryText = (TextView) footerView.findViewById(R.id.tv_use_memrsize);

        recentFilesLayout = (RelativeLayout) footerView.findViewById(R.id.rl_mainmanager_recent_file_0s);

        memoryProgressView = (MemoryProgressView) footerView.findViewById(R.id.mainmanger_layoutid_biggargage_rp_0);
        memoryPercentText = (TextView) footerView.findViewById(R.id.mainmanger_layoutid_biggargage_rp_text_0);

        uninstallRemainLayout = (RelativeLayout) footerView.findViewById(R.id.mainmanger_layoutid_biggargage_uninstall_remain_0);
        uninstallBigFilesLayout = (RelativeLayout) footerView.findViewById(R.id.mainmanger_layoutid_biggargage_uninstall_big_files_0);

        allFilesLayout.setOnClickListener(this);
        recentFilesLayout.setOnClickListener(this);
        uninstallRemainLayout.setOnClickListener(this);
        uninstallBigFilesLayout.setOnClickListener(this);

        if (garbageItems == null) {
            garbageItems = new ArrayList<>();
        }
        // Each tile takes its stored baseline from a per-tag preference key, or -1 when none has
        // been saved. Every scan treats -1 as "no baseline yet" and replaces it with the first
        // total it measures.
        photoItem = new CleanItem("photo", "相册", 0, false, 0, R.drawable.mainmanager_photo_0,
                PreferenceStore.getInstance().getLong("clean_norvetix_photo_last_shot_size", -1));
        // The photo tile shows its red point until the photo tile is tapped; the tap stores "gone"
        // under hoticon, which hides the point on later runs as well.
        if(PreferenceStore.getInstance().getString("hoticon", "").equals("gone")){
            photoItem.setRed_point(false);
        }else {
            photoItem.setRed_point(true);
        }
        garbageItems.add(photoItem);
        videoItem = new CleanItem("video", "视频", 0, false, 0, R.drawable.mainmanager_filemanager_video_0, PreferenceStore.getInstance().getLong("clean_norvetix_video_last_shot_size", -1));
        garbageItems.add(videoItem);
        musicItem = new CleanItem("music", "音乐", 0, false, 0, R.drawable.mainmanager_music_clean_0, PreferenceStore.getInstance().getLong("clean_norvetix_music_last_shot_size", -1));
        garbageItems.add(musicItem);
        fileItem = new CleanItem("file", "文档", 0, false, 0, R.drawable.mainmanager_cleanfile_0, PreferenceStore.getInstance().getLong("clean_norvetix_file_last_shot_size", -1));
        garbageItems.add(fileItem);
        wxItem = new CleanItem("wx", "微信", 0, false, 0, R.drawable.mainmanager_big_garbage_wx_0, PreferenceStore.getInstance().getLong("clean_norvetix_wx_last_shot_size", -1));
        garbageItems.add(wxItem);
        qqItem = new CleanItem("qq", "QQ", 0, false, 0, R.drawable.mainmanager_big_garbage_qq_0, PreferenceStore.getInstance().getLong("clean_norvetix_qq_last_shot_size", -1));
        garbageItems.add(qqItem);
        // The app tile exists only when this preference is true, which is the default.
        // scanUninstalledApps reads the same key to decide whether to scan, so the two reads must
        // agree for appItem to be non-null whenever it is scanned.
        if (PreferenceStore.getInstance().getBoolean("clean_main_appmanager_mainmanager_app_uninstall_0_1", true)) {
            appItem = new CleanItem("app", "应用", 0, false, 0, R.drawable.mainmanager_app_uninstall_0, PreferenceStore.getInstance().getLong("clean_norvetix_app_last_shot_size", -1));
            garbageItems.add(appItem);
        }
        pkgItem = new CleanItem("pkg", "安装包", 0, false, 0, R.drawable.mainmanager_file_app_manager_0, PreferenceStore.getInstance().getLong("clean_norvetix_pkg_last_shot_size", -1));
        garbageItems.add(pkgItem);

        // With the app tile the grid holds eight tiles, two full rows of four; without it, seven.
        garbageAdapter = new NorveTixTopAdapter(getActivity(), garbageItems);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        view.setAdapter(garbageAdapter);
        // The footer is added after the data rows, so adapter positions 0 to garbageItems.size() -
        // 1 stay equal to the tile indices the click listener uses.
        garbageAdapter.addFooterView(footerView);
        view.setLayoutManager(layoutManager);
        // The uninstall-remains row is made visible only when this preference is true; otherwise
        // it keeps the visibility given by the footer layout.
        if (PreferenceStore.getInstance().getBoolean("clean_uninstall_garbage_key", false)) {
            uninstallRemainLayout.setVisibility(View.VISIBLE);
        }
        // Each tile takes one of the four grid columns, while the footer row spans all four.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 819 是页脚的 item 类型, 占满整行
                if (garbageAdapter.getItemViewType(position) == 819) {
                    return 4;
                }
                return 1;
            }
        });
        garbageAdapter.notifyDataSetChanged();
        // Every branch opens the matching screen, then copies the tile's current total into its
        // baseline and saves it under the tile's key, so markBiggestItem measures later growth
        // from the moment of this tap. The photo, video, app and pkg branches also store the tap
        // time under isHomeTime and clear isPressHomeKey.
        garbageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null list or null tile ignores the tap. The position comes straight from the
                // adapter and indexes garbageItems directly.
                if (garbageItems == null || garbageItems.get(position) == null) {
                    return;
                }
                switch (garbageItems.get(position).getTag()) {
                    case "photo":
                        Log.e("jms","photo 1");
                        // Storing "gone" keeps the red point hidden on later initView runs, while
                        // setRed_point(false) below updates the tile on screen now.
                        PreferenceStore.getInstance().putString("hoticon", "gone");
                        startActivity(new Intent(getActivity(), DiskScanHost.class));
                        PreferenceStore.getInstance().putLong("isHomeTime", System.currentTimeMillis());
                        PreferenceStore.getInstance().putBoolean("isPressHomeKey", false);
                        garbageItems.get(position).setRed_point(false);
                        garbageItems.get(position).setLastSize(garbageItems.get(position).getTotalSize());
                        PreferenceStore.getInstance().putLong("clean_norvetix_photo_last_shot_size", garbageItems.get(position).getTotalSize());
                        Log.e("jms","photo 2");
                        break;
                    case "video":
                        startActivity(new Intent(getActivity(), CleanVideoActivity.class));
                        garbageItems.get(position).setLastSize(garbageItems.get(position).getTotalSize());
                        PreferenceStore.getInstance().putLong("isHomeTime", System.currentTimeMillis());
                        PreferenceStore.getInstance().putBoolean("isPressHomeKey", false);
                        PreferenceStore.getInstance().putLong("clean_norvetix_video_last_shot_size", garbageItems.get(position).getTotalSize());
                        break;
                    case "music":
                        startActivity(new Intent(getActivity(), MusicFilesActivity.class));
                        garbageItems.get(position).setLastSize(garbageItems.get(position).getTotalSize());
                        PreferenceStore.getInstance().putLong("clean_norvetix_music_last_shot_size", garbageItems.get(position).getTotalSize());
                        break;
                    case "app":
                        Intent intent = new Intent(getActivity(), AppManagerActivity.class);
                        // The app and pkg tiles open the same AppManagerActivity and differ only
                        // in clean_action: 0 for the app tile, 1 for the pkg tile.
                        intent.putExtra("clean_action", 0);
                        startActivity(intent);
                        garbageItems.get(position).setLastSize(garbageItems.get(position).getTotalSize());
                        PreferenceStore.getInstance().putLong("isHomeTime", System.currentTimeMillis());
                        PreferenceStore.getInstance().putBoolean("isPressHomeKey", false);
                        PreferenceStore.getInstance().putLong("clean_norvetix_app_last_shot_size", garbageItems.get(position).getTotalSize());
                        break;
                    case "pkg":
                        intent = new Intent(getActivity(), AppManagerActivity.class);
                        intent.putExtra("clean_action", 1);
                        startActivity(intent);
                        garbageItems.get(position).setLastSize(garbageItems.get(position).getTotalSize());
                        PreferenceStore.getInstance().putLong("isHomeTime", System.currentTimeMillis());
                        PreferenceStore.getInstance().putBoolean("isPressHomeKey", false);
                        PreferenceStore.getInstance().putLong("clean_norvetix_pkg_last_shot_size", garbageItems.get(position).getTotalSize());
                        break;
                    case "wx":
                        // Opens on the first wx category with a non-zero size, checked in the
                        // order image, video, voice, then WeiXin plus download; if all are zero
                        // the page stays 0. Example: image 0, video 0 and voice 12 MB give page 2.
                        int setPage = 0;
                        Intent intent2 = new Intent(getActivity(), WxCleanActivity.class);
                        if (wxImageSize > 0) {
                            setPage = 0;
                        } else if (wxVideoSize > 0) {
                            setPage = 1;
                        } else if (wxVoiceSize > 0) {
                            setPage = 2;
                        } else if (wxWeiXinSize + wxDownloadSize > 0) {
                            setPage = 3;
                        }

                        intent2.putExtra("setPage", setPage);
                        // Five comma-separated sizes in the order video, image plus WeiXin, voice,
                        // emoji, download. They are whatever the latest wx scan left in the
                        // fields; a scan resets them to 0 when it starts, so a tap during a
                        // running scan passes partial sums.
                        intent2.putExtra("sizeString", wxVideoSize + "," + (wxImageSize + wxWeiXinSize) + "," + wxVoiceSize + "," + wxEmojiSize + "," + wxDownloadSize);
                        intent2.putExtra("deepTitle", "微信文件");
                        intent2.putExtra("clean_comefrom", "norveTixFragment");

                        startActivity(intent2);
                        garbageItems.get(position).setLastSize(garbageItems.get(position).getTotalSize());
                        PreferenceStore.getInstance().putLong("clean_norvetix_wx_last_shot_size", garbageItems.get(position).getTotalSize());
                        break;
                    case "qq":
                        // Chooses a page and sub-page from the first non-zero qq size, checked in
                        // the order short video, disk cache, images, favorite, emotion, ptt, file
                        // receive. Example: short video and disk cache both 0 and images 5 MB give
                        // page 1, sub-page 1. If all are zero, both stay 0.
                        int setQQPage = 0;
                        int setQQSmallPage = 0;
                        Intent qqintent = new Intent(getActivity(), QqClearActivity.class);
                        if (qqShortVideoSize > 0) {
                            setQQPage = 0;
                            setQQSmallPage = 0;
                        } else if (qqDiskCacheSize > 0) {
                            setQQPage = 1;
                            setQQSmallPage = 0;
                        } else if (qqImagesSize > 0) {
                            setQQPage = 1;
                            setQQSmallPage = 1;
                        } else if (qqFavoriteSize > 0) {
                            setQQPage = 2;
                            setQQSmallPage = 0;
                        } else if (qqEmotionSize > 0) {
                            setQQPage = 2;
                            setQQSmallPage = 1;
                        } else if (qqPttSize > 0) {
                            setQQPage = 3;
                            setQQSmallPage = 0;
                        } else if (qqFileRecvSize > 0) {
                            setQQPage = 4;
                            setQQSmallPage = 0;
                        }
                        qqintent.putExtra("setPage", setQQPage);
                        qqintent.putExtra("setSmallPage", setQQSmallPage);
                        // Sizes that share a page are summed, which gives five values: short
                        // video, disk cache plus images, favorite plus emotion, ptt, file receive.
                        qqintent.putExtra("sizeString", qqShortVideoSize + "," + (qqDiskCacheSize + qqImagesSize) + "," + (qqFavoriteSize + qqEmotionSize) + "," + qqPttSize + "," + qqFileRecvSize);
                        qqintent.putExtra("deepTitle", "QQ文件");
                        qqintent.putExtra("clean_comefrom", "norveTixFragment");

                        startActivity(qqintent);

                        garbageItems.get(position).setLastSize(garbageItems.get(position).getTotalSize());
                        PreferenceStore.getInstance().putLong("clean_norvetix_qq_last_shot_size", garbageItems.get(position).getTotalSize());
                        break;
                    case "file":
                        Intent fileIntent = new Intent(getActivity(), DocumentFilesActivity.class);
                        startActivity(fileIntent);
                        garbageItems.get(position).setLastSize(garbageItems.get(position).getTotalSize());
                        PreferenceStore.getInstance().putLong("clean_norvetix_file_last_shot_size", garbageItems.get(position).getTotalSize());
                        break;
                    default:
                        break;
                }
                // Clears any highlight on the tapped tile, whether it was notice value 1 or 2.
                garbageItems.get(position).setNotice(0);
                garbageAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Runs one refresh round. It clears every tile's finished flag and notice so the all-finished
     * check in handleMessage3 waits for this round, then updates the usage footer and launches the
     * category scans, each of which ends by posting its own code. Reached from the refreshMessage
     * case after shouldLoad has been cleared.
     */
    public final void loadData() {
        loadingPending = false;
        if (garbageItems != null) {
            for (CleanItem item : garbageItems) {
                item.setScanFinish(false);
                item.setNotice(0);
            }
            if (garbageAdapter != null) {
                garbageAdapter.notifyDataSetChanged();
            }
        }

        // Measures external storage when AppContextHolder reports it available, otherwise internal
        // storage. totalMemory also sets the thresholds used later by markNoticeItems.
        if (AppContextHolder.externalMemoryAvailable()) {
            totalMemory = AppContextHolder.getTotalExternalMemorySize();
            availableMemory = AppContextHolder.getAvailableExternalMemorySize();
        } else {
            totalMemory = AppContextHolder.getTotalInternalMemorySize();
            availableMemory = AppContextHolder.getAvailableInternalMemorySize();
        }
        long useMemory = totalMemory - availableMemory;
        usedMemoryText.setText("已用" + AppContextHolder.formetFileSize(useMemory, false) + ", 剩余" + AppContextHolder.formetFileSize(availableMemory, false));

        // Multiplies by 100 before dividing so the integer percentage isn't truncated to 0.
        // Example: a total of 128 GB with 32 GB available gives 96 * 100 / 128 = 75, which is
        // above 60 and so picks the second colour set below.
        final int percent = (int) (useMemory * 100L / totalMemory);
        memoryProgressView.setProgerss(percent);
        if (percent <= 60) {
            memoryPercentText.setTextColor(0xFF32BD7B);
            memoryProgressView.setBgColor(0xFFC1EBD7);
            memoryProgressView.setPerColor(0xFF32BD7B);
        } else {
            memoryPercentText.setTextColor(0xFFFF9900);
            memoryProgressView.setBgColor(0xFFFFE0B2);
            memoryProgressView.setPerColor(0xFFFF9900);
        }
        memoryPercentText.setText(percent + "%");

        // The order of these calls doesn't fix the order in which scans finish.
        // scanUninstalledApps posts its code at once, without a task, when the app tile is turned
        // off.
        scanPhotos();
        scanVideos();
        scanMusic();
        scanDocuments();
        scanWechatFiles();

        getQqDeepSize();//扫描qq并算大小

        scanUninstalledApps();


        scanUnusedPackages();


    }

    /**
     * photoSize is reset here because sumPhotoSizes only adds to it. After the total is set, the
     * baseline is lowered to it when none exists (-1) or when the total has shrunk; baselines rise
     * only when the user taps the tile. Every scan below uses the same baseline rule.
     */
    private void scanPhotos() {
        TaskExecutor.executeNormalTask(new Runnable() {
            @Override
            public void run() {
                photoSize = 0;
                sumPhotoSizes();
                // The finished flag is set before the message is posted, so the check in
                // handleMessage3 that this message triggers already counts the tile as done.
                photoItem.setScanFinish(true);
                photoItem.setTotalSize(photoSize);
                if (photoItem.getLastSize() == -1 || photoItem.getTotalSize() < photoItem.getLastSize()) {
                    photoItem.setLastSize(photoItem.getTotalSize());
                    PreferenceStore.getInstance().putLong("clean_norvetix_photo_last_shot_size", photoItem.getTotalSize());
                }
                handler.sendEmptyMessage(photoMessage);
            }
        });
    }

    /**
     * Sums the sizes of the entries MediaScanner returns into videoTotalSize. Any failure,
     * including getActivity() returning null once the fragment is detached, is caught and leaves
     * the sum reached so far, 0 if nothing was added. The tile is still marked finished and its
     * code posted, so this scan doesn't hold up the all-finished check.
     */
    private void scanVideos() {
        TaskExecutor.executeNormalTask(new Runnable() {
            @Override
            public void run() {
                videoTotalSize = 0;
                try {
                    ContentResolver contentResolver = getActivity().getContentResolver();
                    MediaScanner scanner = new MediaScanner();
                    // Same MediaScanner call as in scanMusic except for the second argument, which
                    // is false here and true there.
                    List<MediaScanner.MusicInfo> musicInfos = scanner.getMusicOrVideoList(true, false, 0, contentResolver);
                    videoTotalSize = 0;
                    for (int i = 0; i < musicInfos.size(); i++) {
                        if (musicInfos.get(i) != null) {
                            videoTotalSize += musicInfos.get(i).getSize();
                        }
                    }

                    musicInfos.clear();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                videoItem.setScanFinish(true);
                videoItem.setTotalSize(videoTotalSize);
                if (videoItem.getLastSize() == -1 || videoItem.getTotalSize() < videoItem.getLastSize()) {
                    videoItem.setLastSize(videoItem.getTotalSize());
                    PreferenceStore.getInstance().putLong("clean_norvetix_video_last_shot_size", videoItem.getTotalSize());
                }
                handler.sendEmptyMessage(videoMessage);
            }
        });
    }

    /**
     * Running total for scanDocuments. addDocSizes and getSomePathPPT both add into it, so it has
     * to be reset at the start of each scan.
     */
    private long docSize;

    /**
     * Adds each row's _size value, parsed from its string form, and closes the cursor in all
     * cases. A null or non-numeric size makes Long.parseLong throw; rows already added stay in
     * docSize, and the exception is caught around the query in scanDocuments.
     */
    private void addDocSizes(Cursor query) {
        if (query != null) {
            try {
                if (query.moveToFirst()) {
                    int size = query.getColumnIndex("_size");
                    do {
                        docSize += Long.parseLong(query.getString(size));
                    } while (query.moveToNext());
                }
            } finally {
                query.close();
            }
        }
    }

    /**
     * Counts document space from two sources: MediaStore rows whose MIME type matches one of seven
     * extensions, and .ppt and .pptx files found by walking two fixed download folders. TimerTask
     * is used here only as a Runnable for the executor.
     */
    private void scanDocuments() {
        TaskExecutor.executeNormalTask(new TimerTask() {
            @Override
            public void run() {
                try {
                    docSize = 0;
                    // Returning here still marks the item finished and posts the message, so the
                    // finish check can pass for this scan.
                    if (getActivity() == null || getActivity().getContentResolver() == null) {
                        fileItem.setScanFinish(true);
                        handler.sendEmptyMessage(fileMessage);
                        return;
                    }
                    ContentResolver contentResolver = getActivity().getContentResolver();
                    String[] columnNames = {MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA,
                            MediaStore.Files.FileColumns.MIME_TYPE, MediaStore.Files.FileColumns.TITLE,
                            MediaStore.Files.FileColumns.SIZE, MediaStore.Files.FileColumns.DATE_MODIFIED};
                    // Each placeholder in the selection takes one of these seven types by
                    // position, so adding a type needs both a new array entry and a new OR clause.
                    String[] docTypes = {MimeTypeMap.getSingleton().getMimeTypeFromExtension("pdf".toLowerCase()),
                            MimeTypeMap.getSingleton().getMimeTypeFromExtension("text".toLowerCase()),
                            MimeTypeMap.getSingleton().getMimeTypeFromExtension("txt".toLowerCase()),
                            MimeTypeMap.getSingleton().getMimeTypeFromExtension("doc".toLowerCase()),
                            MimeTypeMap.getSingleton().getMimeTypeFromExtension("docx".toLowerCase()),
                            MimeTypeMap.getSingleton().getMimeTypeFromExtension("xls".toLowerCase()),
                            MimeTypeMap.getSingleton().getMimeTypeFromExtension("xlsx".toLowerCase())};
                    String selection = MediaStore.Files.FileColumns.MIME_TYPE + " = ? OR " + MediaStore.Files.FileColumns.MIME_TYPE + " = ? OR " +
                            MediaStore.Files.FileColumns.MIME_TYPE + " = ? OR " + MediaStore.Files.FileColumns.MIME_TYPE + " = ? OR " +
                            MediaStore.Files.FileColumns.MIME_TYPE + " = ? OR " + MediaStore.Files.FileColumns.MIME_TYPE + " = ? OR " +
                            MediaStore.Files.FileColumns.MIME_TYPE + " = ?";
                    Uri uri = MediaStore.Files.getContentUri("external");
                    // A failing query is ignored so the folder walk and the finish step still run;
                    // docSize then holds only what was added before the failure.
                    try {
                        Cursor query = contentResolver.query(uri, columnNames, selection, docTypes, null);
                        addDocSizes(query);
                    } catch (Exception e) {
                    }
                    // Both folders are walked recursively by getSomePathPPT; a folder that doesn't
                    // exist adds nothing.
                    String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Tencent/MicroMsg/Download";

                    String path2 = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Tencent/QQfile_recv";

                    getSomePathPPT(path);
                    getSomePathPPT(path2);


                    fileItem.setScanFinish(true);
                    fileItem.setTotalSize(docSize);
                    if (fileItem.getLastSize() == -1 || fileItem.getTotalSize() < fileItem.getLastSize()) {
                        fileItem.setLastSize(fileItem.getTotalSize());
                        PreferenceStore.getInstance().putLong("clean_norvetix_file_last_shot_size", fileItem.getTotalSize());
                    }
                    handler.sendEmptyMessage(fileMessage);
                } catch (Exception e1) {
                }
            }
        });
    }

    /**
     * Recursively adds the lengths of files whose path ends in .ppt or .pptx, compared in lower
     * case, so REPORT.PPTX counts too. A missing folder, a folder that listFiles can't read (null)
     * or an empty folder returns without adding anything.
     */
    public void getSomePathPPT(String path) {
        File file = new File(path);
        File[] files = null;
        if (file.exists()) {
            files = file.listFiles();
        }
        if (null == files || files.length <= 0) {
            return;
        }

        for (int i = 0; i < files.length; i++) {
            if (files[i] == null) {
                continue;
            }
            if (files[i].isDirectory()) {
                getSomePathPPT(files[i].getAbsolutePath());
            } else {
                if (files[i].getAbsolutePath().toLowerCase().endsWith(".ppt") || files[i].getAbsolutePath().toLowerCase().endsWith(".pptx")) {
                    docSize += files[i].length();
                }

            }
        }

    }


    /**
     * musicSize holds the music tile's total. musicTotalSize is filled by scanUnusedPackages for
     * the pkg tile, and musicCount by scanUninstalledApps for the app tile.
     */
    private long musicSize, musicTotalSize = 0, musicCount = 0;

    /**
     * Follows the same pattern as scanVideos, summing MediaScanner entry sizes into musicSize. A
     * failure, including a detached fragment, leaves the sum reached so far and still marks the
     * tile finished.
     */
    private void scanMusic() {
        TaskExecutor.executeNormalTask(new Runnable() {
            @Override
            public void run() {
                musicSize = 0;
                try {
                    ContentResolver contentResolver = getActivity().getContentResolver();
                    MediaScanner scanner = new MediaScanner();
                    List<MediaScanner.MusicInfo> musicInfos = scanner.getMusicOrVideoList(true, true, 0, contentResolver);
                    musicSize = 0;
                    for (int i = 0; i < musicInfos.size(); i++) {
                        if (musicInfos.get(i) != null) {
                            musicSize += musicInfos.get(i).getSize();
                        }
                    }
                    musicInfos.clear();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                musicItem.setScanFinish(true);
                musicItem.setTotalSize(musicSize);
                if (musicItem.getLastSize() == -1 || musicItem.getTotalSize() < musicItem.getLastSize()) {
                    musicItem.setLastSize(musicItem.getTotalSize());
                    PreferenceStore.getInstance().putLong("clean_norvetix_music_last_shot_size", musicItem.getTotalSize());
                }
                handler.sendEmptyMessage(musicMessage);
            }
        });
    }

    /**
     * Accumulator for sumPhotoSizes; scanPhotos resets it before each run.
     */
    private long photoSize;

    /**
     * Adds the MediaStore size of each image row whose file path still exists on disk, so rows for
     * deleted files don't count. A failing row is skipped without stopping the loop, and a failure
     * of the query itself leaves photoSize unchanged. Rows are ordered newest first by date
     * modified, which doesn't change the sum.
     */
    private void sumPhotoSizes() {
        try {
            String[] projection = new String[]{MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.SIZE};
            Cursor cursor = getActivity().getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null,
                    null, MediaStore.Images.Media.DATE_MODIFIED + " desc");

            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        int pathColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        int sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE);
                        do {
                            try {
                                String path = cursor.getString(pathColumn);
                                if (path != null && new File(path).exists()) {
                                    photoSize += cursor.getLong(sizeColumn);
                                }
                            } catch (Exception e) {
                            }
                        } while (cursor.moveToNext());
                    }
                } finally {
                    cursor.close();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Folder names found under the wx root, reused across scans and cleared each time. Each one
     * replaces the ssssss placeholder in template paths.
     */
    private List<String> wxFolderNames;

    /**
     * Sums wx storage into six category fields by walking a list of folders, each tagged with a
     * type code that accumulateFolderSize maps to a field: 6 video, 5 image, 9 WeiXin, 8 voice, 2
     * emoji, 10 download. Nothing is walked unless the root folder exists; in that case all six
     * totals stay 0, and the tile still finishes.
     */
    private void scanWechatFiles() {
        TaskExecutor.executeNormalTask(new Runnable() {
            @Override
            public void run() {
                wxVideoSize = 0;
                wxImageSize = 0;
                wxWeiXinSize = 0;
                wxVoiceSize = 0;
                wxEmojiSize = 0;
                wxDownloadSize = 0;
                File file = new File(Environment.getExternalStorageDirectory() + "/Tencent/MicroMsg");
                if (file.exists()) {
                    List<FileEntry2> checkedList = new ArrayList<>();

                    checkedList.add(new FileEntry2(6, "/Android/data/com.tencent.mm/files/VideoCache"));
                    checkedList.add(new FileEntry2(6, "/Tencent/MicroMsg/ssssss/video"));
                    checkedList.add(new FileEntry2(5, "/Tencent/MicroMsg/ssssss/image2"));
                    checkedList.add(new FileEntry2(9, "/Tencent/MicroMsg/WeiXin"));
                    checkedList.add(new FileEntry2(8, "/Tencent/MicroMsg/ssssss/voice2"));
                    checkedList.add(new FileEntry2(2, "/Tencent/MicroMsg/ssssss/emoji"));
                    checkedList.add(new FileEntry2(10, "/Tencent/MicroMsg/Download"));
                    checkedList.add(new FileEntry2(10, "/Tencent/MicroMsg/game"));
                    checkedList.add(new FileEntry2(10, "/Tencent/MicroMsg/music"));


                    if (wxFolderNames == null) {
                        wxFolderNames = new ArrayList<>();
                    } else {
                        wxFolderNames.clear();
                    }
                    File[] wxFiles = file.listFiles();
                    if (wxFiles != null) {
                        for (int i = 0; i < wxFiles.length; i++) {
                            // Only entries whose names are exactly 32 characters long are taken as
                            // folder names for placeholder expansion.
                            if (wxFiles[i].getName().length() == 32) {
                                wxFolderNames.add(wxFiles[i].getName());
                            }
                        }
                    }
                    // Expands templates in place. An entry containing ssssss gets one copy per
                    // folder name, appended at the end of the list, and is then removed; i-- makes
                    // the loop re-read the entry that moved into slot i. Example: with folders A
                    // and B, a path ending in ssssss/video becomes A/video and B/video at the end.
                    // The copies no longer contain the placeholder unless a folder name does, so
                    // the loop passes over them. With no folder names, the template is simply
                    // dropped.
                    for (int i = 0; i < checkedList.size(); i++) {
                        if (!checkedList.get(i).getFilePath().contains("ssssss")) {
                            continue;
                        }
                        if (wxFolderNames != null && wxFolderNames.size() > 0) {
                            for (String folderContent : wxFolderNames) {
                                String path = checkedList.get(i).getFilePath().replace("ssssss", folderContent);
                                checkedList.add(new FileEntry2(checkedList.get(i).getType(), path));
                            }
                        }
                        checkedList.remove(i);
                        i--;
                    }
                    // Paths in the list are relative to the external storage root.
                    for (int i = 0; i < checkedList.size(); i++) {
                        File currFile = new File(Environment.getExternalStorageDirectory() + checkedList.get(i).getFilePath());
                        accumulateFolderSize(currFile, 7, checkedList.get(i));
                    }
                }
                wxItem.setScanFinish(true);
                // The tile total is the sum of all six categories, the same six that the click
                // handler passes on in sizeString.
                wxItem.setTotalSize(wxVideoSize + wxImageSize + wxWeiXinSize + wxVoiceSize + wxEmojiSize + wxDownloadSize);
                if (wxItem.getLastSize() == -1 || wxItem.getTotalSize() < wxItem.getLastSize()) {
                    wxItem.setLastSize(wxItem.getTotalSize());
                    PreferenceStore.getInstance().putLong("clean_norvetix_wx_last_shot_size", wxItem.getTotalSize());
                }
                handler.sendEmptyMessage(wxMessage);
            }
        });
    }


    /**
     * Returns the bytes used by user apps plus their cache garbage, or 0 when
     * AgreementChecker.isAuthUserAgreement() is false. Each app is matched to the first cache
     * entry with the same package name, whose garbage size is stored through setDownCount; every
     * app then adds getSize() plus getDownCount(). Example: a 100 MB app with a 20 MB cache entry
     * adds 120 MB. A caught failure returns whatever was summed by then.
     */
    public long getUserApp() {
        long i = 0;
        boolean isfirstUse = AgreementChecker.isAuthUserAgreement();
        if (isfirstUse) {
            try {
                AppContextHolder as = new AppContextHolder();
                List<UninstallAppInfo> userApp = as.getUserApp(getActivity());
                List<GarbageItem> list = new AppCacheQuery(App.getInstance()).getAppCache(-1);
                if ((userApp != null) && (list != null) && (list.size() > 0)) {
                    for (int y = 0; y < userApp.size(); y++) {
                        // The match is a nested scan over both lists, so the cost grows with the
                        // number of apps times the number of cache entries; the break keeps only
                        // the first match.
                        for (int b = 0; b < list.size(); b++) {
                            if (userApp.get(y).getPackName().equals(list.get(b).getPackageName())) {
                                userApp.get(y).setDownCount(list.get(b).getGarbageSize());
                                break;
                            }
                        }
                    }
                }
                if (userApp != null) {
                    for (int h = 0; h < userApp.size(); h++) {
                        i += userApp.get(h).getSize();
                        i += userApp.get(h).getDownCount();
                    }
                }
                userApp.clear();
            } catch (Exception e) {
            }
        }

        return i;
    }

    /**
     * Per-category byte totals. The wx and qq scan tasks write them through accumulateFolderSize,
     * and the tile click handler reads them to choose a start page and build sizeString.
     */
    private long videoTotalSize = 0, wxVideoSize = 0, wxImageSize = 0, wxWeiXinSize = 0, wxVoiceSize = 0, wxEmojiSize = 0, wxDownloadSize = 0;
    private long qqShortVideoSize = 0, qqDiskCacheSize = 0, qqImagesSize = 0, qqFavoriteSize = 0, qqEmotionSize = 0, qqPttSize = 0, qqFileRecvSize = 0;

    /**
     * Uses the same template-and-walk scheme as scanWechatFiles with qq type codes: 107 short
     * video, 105 disk cache, 106 images, 109 favorite, 110 emotion, 111 ptt, 108 file receive. The
     * walk runs if either root folder exists, but folder names for the ssssss placeholder come
     * only from the first root. When only the second root exists, both template entries are
     * dropped.
     */
    public void getQqDeepSize() {
        TaskExecutor.executeNormalTask("-FileManagerBigPictureFragmentMainManager-getQqDeepSize-935--", new Runnable() {
            @Override
            public void run() {
                qqShortVideoSize = 0;
                qqDiskCacheSize = 0;
                qqImagesSize = 0;
                qqFavoriteSize = 0;
                qqEmotionSize = 0;
                qqPttSize = 0;
                qqFileRecvSize = 0;

                File file = new File(Environment.getExternalStorageDirectory() + "/Tencent/MobileQQ");
                File file2 = new File(Environment.getExternalStorageDirectory() + "/Android/data/com.tencent.mobileqq/Tencent/MobileQQ");
                if (file.exists() || file2.exists()) {
                    List<FileEntry2> checkedList = new ArrayList<FileEntry2>();
                    checkedList.add(new FileEntry2(107, "/Tencent/MobileQQ/shortvideo"));
                    checkedList.add(new FileEntry2(107, "/Tencent/MobileQQ/shortvideo/Android/data/com.tencent.mobileqq/Tencent/MobileQQ/shortvideo"));
                    checkedList.add(new FileEntry2(107, "/Android/data/com.tencent.mobileqq/cache/superplayer/ssssss"));
                    checkedList.add(new FileEntry2(105, "/Tencent/MobileQQ/diskcache"));
                    checkedList.add(new FileEntry2(106, "/Tencent/QQ_Images"));
                    checkedList.add(new FileEntry2(109, "/Tencent/QQ_Favorite"));
                    checkedList.add(new FileEntry2(110, "/Tencent/MobileQQ/.emotionsm"));
                    checkedList.add(new FileEntry2(111, "/Tencent/MobileQQ/ssssss/ptt"));
                    checkedList.add(new FileEntry2(108, "/Tencent/QQfile_recv"));
                    checkedList.add(new FileEntry2(108, "/Android/data/com.tencent.mobileqq/Tencent/QQfile_recv"));


                    List<String> folderNames = new ArrayList<String>();
                    // A name qualifies only if it is 5 to 16 characters long and made entirely of
                    // digits; matches() requires the whole name to fit [0-9]*. Example: 12345
                    // passes, 1234 is too short, and 12a45 fails the pattern.
                    Pattern pattern = Pattern.compile("[0-9]*");
                    File[] qqFiles = file.listFiles();
                    if (qqFiles != null) {
                        for (int i = 0; i < qqFiles.length; i++) {
                            if (TextUtils.isEmpty(qqFiles[i].getName()) || qqFiles[i].getName().length() < 5 || qqFiles[i].getName().length() > 16) {
                                continue;
                            }
                            if (pattern.matcher(qqFiles[i].getName()).matches()) {
                                folderNames.add(qqFiles[i].getName());
                            }
                        }
                    }
                    // Same in-place expansion as the wx scan: each template becomes one appended
                    // copy per folder name and is then removed, and i-- re-reads the slot the
                    // removal shifted.
                    for (int i = 0; i < checkedList.size(); i++) {
                        if (!checkedList.get(i).getFilePath().contains("ssssss")) {
                            continue;
                        }
                        if (folderNames.size() > 0) {
                            for (String folderContent : folderNames) {
                                String path = checkedList.get(i).getFilePath().replace("ssssss", folderContent);
                                checkedList.add(new FileEntry2(checkedList.get(i).getType(), path));
                            }
                        }
                        checkedList.remove(i);
                        i--;
                    }
                    for (int i = 0; i < checkedList.size(); i++) {
                        File currfile = new File(Environment.getExternalStorageDirectory() + checkedList.get(i).getFilePath());
                        accumulateFolderSize(currfile, 8, checkedList.get(i));
                    }
                }

                qqItem.setScanFinish(true);
                // The tile total is the sum of all seven qq categories.
                qqItem.setTotalSize(qqShortVideoSize + qqDiskCacheSize + qqImagesSize + qqFavoriteSize + qqEmotionSize + qqPttSize + qqFileRecvSize);
                if (qqItem.getLastSize() == -1 || qqItem.getTotalSize() < qqItem.getLastSize()) {
                    qqItem.setLastSize(qqItem.getTotalSize());
                    PreferenceStore.getInstance().putLong("clean_norvetix_qq_last_shot_size", qqItem.getTotalSize());
                }
                handler.sendEmptyMessage(qqMessage);
            }
        });
    }

    // cleanType 为 7 时按微信目录类型统计, 否则按 QQ 目录类型统计
    private void accumulateFolderSize(File folder, int cleanType, FileEntry2 entry) {
        // Walks a folder tree depth-first and adds each qualifying file's length to the size field
        // chosen by cleanType and the entry's type code. The same entry is passed into subfolders,
        // so files anywhere below a listed folder count under that folder's type. The walk stops
        // once getActivity() is null, which is checked before the folder and before each child, so
        // detaching the fragment ends a scan early with partial sums. The shortvideo thumbs
        // subtree is skipped entirely.
        if (getActivity() == null) {
            return;
        }
        if (folder == null) {
            return;
        }
        if (folder.getAbsolutePath().contains("/MobileQQ/shortvideo/thumbs")) {
            return;
        }
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }

        for (File file : files) {
            if (getActivity() == null) {
                return;
            }
            if (file == null) {
                continue;
            }
            if (file.isDirectory()) {
                accumulateFolderSize(file, cleanType, entry);
            } else {
                // .nomedia markers and files under 5 bytes are ignored in both the wx and qq
                // branches.
                if (".nomedia".equals(file.getName()) || file.length() < 5L) {
                    continue;
                }
                if (cleanType == 7) {
                    int type = entry.getType();
                    switch (type) {
                        case 9:
                            wxWeiXinSize += file.length();
                            break;
                        case 10:
                            wxDownloadSize += file.length();
                            break;
                        case 8:
                            wxVoiceSize += file.length();
                            break;
                        // In video folders, any file with .jpg anywhere in its name is left out,
                        // so a name like a.jpg.tmp is also excluded; the qq short video case below
                        // uses the same rule.
                        case 6:
                            if (!file.getName().contains(".jpg")) {
                                wxVideoSize += file.length();
                            }
                            break;
                        case 5:
                            wxImageSize += file.length();
                            break;
                        case 2:
                            // 只统计带 _cover 或有对应 _cover 文件的表情
                            if (file.getAbsolutePath().endsWith("_cover")) {
                                wxEmojiSize += file.length();
                            } else {
                                // An emoji file X counts when X_cover exists next to it, and
                                // X_cover itself counts through the endsWith check, so both files
                                // of such a pair are added. A file with no cover is skipped.
                                File emojiC = new File(file.getAbsolutePath() + "_cover");
                                if (!emojiC.exists()) {
                                    continue;
                                } else {
                                    wxEmojiSize += file.length();
                                }
                            }
                            break;
                        default:
                            break;
                    }
                } else {
                    switch (entry.getType()) {
                        case 107:
                            if (!file.getName().contains(".jpg")) {
                                qqShortVideoSize += file.length();
                            }
                            break;
                        case 105:
                            qqDiskCacheSize += file.length();
                            break;
                        case 106:
                            qqImagesSize += file.length();
                            break;
                        case 109:
                            qqFavoriteSize += file.length();
                            break;
                        case 110:
                            qqEmotionSize += file.length();
                            break;
                        case 111:
                            qqPttSize += file.length();
                            break;
                        case 108:
                            qqFileRecvSize += file.length();
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * Sums the totals of the entries that AppCacheQuery.QueryAPkFile(3) returns into
     * musicTotalSize and uses that as the pkg tile size. A failure leaves the sum reached so far,
     * and the tile is still finished and its code posted.
     */
    private void scanUnusedPackages() {
        TaskExecutor.executeNormalTask("-FileManagerBigPictureFragmentMainManager-getUnusedPkgListSize-758--", new Runnable() {
            @Override
            public void run() {
                try {
                    AppCacheQuery appCacheQuery = new AppCacheQuery(App.getInstance());
                    List<OneLevelGarbageInfo> appCaches = appCacheQuery.QueryAPkFile(3);
                    musicTotalSize = 0;
                    if (appCaches != null) {
                        for (OneLevelGarbageInfo fileInfo : appCaches) {
                            if (fileInfo != null) {
                                musicTotalSize += fileInfo.getTotalSize();
                            }
                        }
                        appCaches.clear();
                    }
                } catch (Exception e) {
                }
                pkgItem.setScanFinish(true);
                pkgItem.setTotalSize(musicTotalSize);
                if (pkgItem.getLastSize() == -1 || pkgItem.getTotalSize() < pkgItem.getLastSize()) {
                    pkgItem.setLastSize(pkgItem.getTotalSize());
                    PreferenceStore.getInstance().putLong("clean_norvetix_pkg_last_shot_size", pkgItem.getTotalSize());
                }
                handler.sendEmptyMessage(pkgMessage);
            }
        });
    }

    /**
     * Reads the same preference that decided in initView whether appItem exists. When it is false
     * no task runs: appItem, if present, is marked finished and appMessage is posted at once, so
     * the all-finished check can still complete.
     */
    private void scanUninstalledApps() {
        if (PreferenceStore.getInstance().getBoolean("clean_main_appmanager_mainmanager_app_uninstall_0_1", true)) {
            TaskExecutor.executeNormalTask("-FileManagerBigPictureFragmentMainManager-getUninstallAppListSize-794--", new Runnable() {
                @Override
                public void run() {
                    musicCount = getUserApp();
                    appItem.setScanFinish(true);
                    appItem.setTotalSize(musicCount);
                    if (appItem.getLastSize() == -1 || appItem.getTotalSize() < appItem.getLastSize()) {
                        appItem.setLastSize(appItem.getTotalSize());
                        PreferenceStore.getInstance().putLong("clean_norvetix_app_last_shot_size", appItem.getTotalSize());
                    }

                    handler.sendEmptyMessage(appMessage);
                }
            });

        } else {
            if (appItem != null) {
                appItem.setScanFinish(true);
            }
            handler.sendEmptyMessage(appMessage);
        }
    }

    /**
     * Ignores clicks while the fragment is detached or when AppContextHolder.isFastClick() returns
     * true. Otherwise it opens the screen for the clicked view's id: search, all files, recent
     * files, uninstall remains, or the big files row.
     */
    @Override
    public void onClick(View v) {
        if (getActivity() == null) {
            return;
        }
        if (AppContextHolder.isFastClick()) {
            return;
        }
        Intent intent;
        switch (v.getId()) {
            case R.id.mainmanger_layoutid_fragment_big_search_0:
                startActivity(new Intent(getActivity(), FileSearchActivity.class));
                break;
            case R.id.rl_mainmanager_all_file_0:
                startActivity(new Intent(getActivity(), SystemFileManagerActivity.class));
                break;
            case R.id.rl_mainmanager_recent_file_0s:
                startActivity(new Intent(getActivity(), RecentFilesActivity.class));
                break;
            case R.id.mainmanger_layoutid_biggargage_uninstall_remain_0:
                intent = new Intent(getActivity(), UninstallRemainActivity.class);
                intent.putExtra("clean_comefrom", "FileManagerBigPictureFragmentMainManager");
                startActivity(intent);
                break;
            case R.id.mainmanger_layoutid_biggargage_uninstall_big_files_0:
                startActivity(new Intent(getActivity(), FileManagerActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Handled in handleMessage3 as a load request. It must stay distinct from the scan codes 1 to
     * 8 and from 99.
     */
    private final int refreshMessage = 100;

    /**
     * Posts a refresh on every resume while the fragment is visible. Whether a scan actually
     * starts depends on shouldLoad, so coming back from a category screen during a scan doesn't
     * restart it.
     */
    @Override
    public void onResume() {
        if (isVisibleToUser){
            handler.sendEmptyMessage(refreshMessage);
        }
        StatisticsAgent.onResume(getActivity(), NorveTixFragment.class.getSimpleName());
        super.onResume();
    }

    /**
     * Pairs with the StatisticsAgent.onResume call in onResume, using the same screen name.
     */
    @Override
    public void onPause() {
        super.onPause();
        StatisticsAgent.onPause(getActivity(), NorveTixFragment.class.getSimpleName());
    }
}
