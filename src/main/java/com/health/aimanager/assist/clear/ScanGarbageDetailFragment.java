/*
 * Drives a junk-scan screen that either runs a fresh scan, replays results cached within the last
 * three minutes, or goes straight to an empty result right after a recent clean. During a fresh
 * scan, bus subscribers collect five result lists and a running byte total. When the fifth list
 * arrives, finishScanIfReady persists and caches them, and updateGroups sorts every entry into six
 * header rows shown by the adapter. updateGroups runs on a scan-task thread and reports back
 * through the handler, which refreshes the warning level and the published total, and plays the
 * finish animation for the finish message. The clean button hands the header list to
 * AppDbHelper.clean and opens a result or finish screen.
 */
package com.health.aimanager.assist.clear;

import androidx.core.content.ContextCompat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.CacheMemoryUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.health.aimanager.App;
import com.health.aimanager.assist.clear.adapter.GarbageScanAdapter;
import com.health.aimanager.assist.clear.bean.GarbageHeaderItem;
import com.health.aimanager.assist.clear.bean.GarbageItem;
import com.health.aimanager.assist.clear.bean.OneLevelGarbageInfo;
import com.health.aimanager.assist.customview.WrapContentLinearLayoutManager;
import com.health.aimanager.assist.widget.ShimmerEffectLayout;
import com.health.aimanager.iletter.R;
import com.health.aimanager.manager.appmanager.GarbageType;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.clean2.TaskExecutor;

import listener.GarbageClickListener;

import common.CollectionUtils;
import app.clean2.ImageLoader;

import presenter.BaseAdapter2;

import app.util.DateUtils;
import app.anim.DensityUtils;
import toast.ToastUtil;

import base.BaseFragment;

import app.clean2.AppContextHolder;
import app.clean2.AppDbHelper;
import app.clean2.CleanConstants;
import app.clean2.PreferenceStore;

import functions.AppIconLoader;

import db.CleanPathDb;

import bus.MessageBus;

import notification.NotifyUtils;

/**
 * Registers itself with the adapter as its GarbageClickListener, so every selection change comes
 * back through click() and refreshes the totals via the handler.
 */
public class ScanGarbageDetailFragment extends BaseFragment implements GarbageClickListener {

    /**
     * Message codes for the handler. Codes 2 to 6 share one case that refreshes the warning state,
     * the adapter level and the published total, so their distinct values only matter to senders;
     * code 1 has no case and is ignored by handleMessage.
     */
    public static final int MSG_SCAN_UPDATE_START = 1;
    public static final int MSG_SCAN_UPDATE_SIZE = 2;
    public static final int MSG_SCAN_UPDATE_ITEMS = 3;
    public static final int MSG_SCAN_UPDATE_LISTS = 4;
    public static final int MSG_ENABLE_CLEAN_BUTTON = 7;
    public static final int MSG_SCAN_FINISH_CHECK = 6;
    public static final int MSG_SCAN_UPDATE_PROGRESS = 5;
    /**
     * MSG_PRELOAD_AD and MSG_PRELOAD_AD_FINISH both equal 8, so sending either one reaches the
     * finish-animation case.
     */
    public static final int MSG_PRELOAD_AD = 8;
    public static final int MSG_PRELOAD_AD_FINISH = 8;

    public static final int NO_MESSAGE = 0;

    /**
     * In-memory cache named "clean" holding at most 256 entries. finishScanIfReady stores the five
     * result lists here, and initViews reads them back to skip a rescan within three minutes.
     */
    private CacheMemoryUtils cacheManager;
    Unbinder unbinder;


    /**
     * Set by updateWarningState from scannedSize and passed to CleanResultActivity as the
     * "isWarning" extra.
     */
    private boolean isWarning;

    private GarbageScanAdapter garbageAdapter;
    private BaseAdapter2 presenter;

    /**
     * Six header rows created in initData, listed in the order cache, ad, remain data, apk,
     * memory, other. updateGroups fills in their children, sizes and check state.
     */
    private GarbageHeaderItem adGroup;
    private GarbageHeaderItem cacheGroup;
    private GarbageHeaderItem getRemainDataGroup;
    private GarbageHeaderItem getOtherGroup;
    private GarbageHeaderItem apkGroup;
    private GarbageHeaderItem memoryGroup;

    /**
     * Result lists come either from scan bus events or from cacheManager. Any of them may be null
     * when neither source supplied it, and updateGroups treats null as empty.
     */
    private List<OneLevelGarbageInfo> cacheAndAdFileList;
    private List<OneLevelGarbageInfo> apkFileList;
    private List<OneLevelGarbageInfo> getSystemFileList;

    private List<OneLevelGarbageInfo> getRunningAppList;

    private List<GarbageItem> appCacheList;

    /**
     * Read from the host intent in onViewCreated and forwarded to every finish or result screen.
     * It is null when the intent carries no such extra.
     */
    private ArrayList<String> finishTransformationList;

    private View emptyViewGroup;
    private View bigEmptyView;

    /**
     * One flag per bus result list. finishScanIfReady runs from whichever handler sets the last of
     * the five flags, and onDestroyView resets all of them.
     */
    private boolean apkLoaded;
    private boolean systemLoaded;
    private boolean cacheAndAdLoaded;
    private boolean appCacheLoaded;
    private boolean runningAppLoaded;


    private ObjectAnimator rotateAnimator;


    /**
     * True when the host was started with the "cleanFromNotification" extra. It adds
     * "isFromNotifyClean" to the finish-screen bundle.
     */
    private boolean fromNotifyClean;


    private AnimatorSet cleanAnimatorSet;
    private AnimatorSet scanAnimatorSet;
    private ArrayList<Animator> animators;
    /**
     * Start of the visible spinner phase. MSG_PRELOAD_AD_FINISH measures the elapsed time from
     * here so the spinner stays up for at least handlerDelay. In a fresh scan it is set only after
     * AppDbHelper.scanAll returns.
     */
    private long scanStartTime;
    /**
     * Set the moment all five lists have arrived. Every bus handler returns early afterwards, so
     * late events cannot alter the lists that were cached and grouped.
     */
    private boolean scanFinished;
    /**
     * Extra bytes between 1 and 9 MiB, added to the displayed total and to the system group. It is
     * persisted so a cached replay restores the same figure.
     */
    private long randomSize;

    /**
     * Gate for the back key in isKeyBack. It becomes true after the finish transition ends, or at
     * once when cached results are replayed.
     */
    private boolean scanCompleteFlag;

    /**
     * Static, so every instance of this fragment shares it. updateGroups rebuilds it from zero,
     * and initData and onDestroyView reset it. It is posted as "clean_total" and decides whether
     * startClean proceeds.
     */
    public static long totalSelectedSize;
    public static long totalSize;
    /** While set, header clicks are ignored. */
    public static boolean clickLocked;
    /**
     * Top-level adapter data: the six headers, also handed to AppDbHelper.clean. The memory header
     * is removed through the handler when no running-app size was found.
     */
    private ArrayList<MultiItemEntity> garbageItems = new ArrayList<>();
    private String scanPath = "";
    /**
     * Cloned from the inflated layout in initData. applyFinishedLayout and the empty-result branch
     * edit it, then applyTo the root constraint layout.
     */
    private ConstraintSet constraintSetScanning = new ConstraintSet();
    private ConstraintSet constraintSetEmptyState = new ConstraintSet();
    /**
     * Running byte total. "increaseSize" events grow it, updateGroups raises it to at least
     * totalSelectedSize, and a replay restores it from preferences. A value of zero selects the
     * empty-result path at the end of the scan.
     */
    private long scannedSize;

    /**
     * Minimum spinner time in milliseconds before the finish animation: 3000 for a fresh scan,
     * lowered to 1500 on the recently-cleaned path.
     */
    private long handlerDelay = 3000;
    private boolean systemLoadedFlag;
    /**
     * Read from the "finish_clear_activity_new_switch" preference and passed to every presenter
     * call that preloads or opens the finish screen.
     */
    private int finishFromType;
    private boolean emptyViewShown;


    @BindView(R.id.tv_scangarbage_finish_size)
    TextView mTvScangarbageFinishSize;
    @BindView(R.id.tv_scangarbage_size)
    TextView mTvScangarbageSize;
    @BindView(R.id.tv_scangarbage_number)
    TextView mTvScangarbageNumber;

    @BindView(R.id.tv_garbage_clean_size)
    TextView mTvGarbageCleanSize;


    @BindView(R.id.back_tv_2)
    TextView mBackTv;
    @BindView(R.id.clean_detail_path)
    TextView mTvScanPath;
    @BindView(R.id.rv_wx)
    RecyclerView mRvWx;
    @BindView(R.id.back_rl)
    RelativeLayout mBackRl;
    @BindView(R.id.layout_garbage_clean)
    View mLayoutGarbageClean;
    @BindView(R.id.tv_garbage_clean)
    TextView mTvGarbageClean;
    @BindView(R.id.clean_detail_constraint)
    ConstraintLayout mConstraintLayout;
    @BindView(R.id.clean_detail_top_layout)
    View mTopLayout;
    @BindView(R.id.shimmer_view_container)
    ShimmerEffectLayout mShimmerView;
    @BindView(R.id.iv_big_empty)
    ImageView mIvBigEmpty;
    @BindView(R.id.tv_empty_text)
    TextView mTvEmptyText;
    @BindView(R.id.clean_detail_progress)
    ImageView mIvCircleScanProgress;

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (!isActivityAlive()) {
                return;
            }
            switch (msg.what) {
                case MSG_SCAN_FINISH_CHECK:
                case MSG_SCAN_UPDATE_PROGRESS:
                case MSG_SCAN_UPDATE_LISTS:
                case MSG_SCAN_UPDATE_ITEMS:
                // Recomputes the warning flag and the adapter level from scannedSize. When
                // DateUtils.isTimeToGetData allows it for the stored timestamp, it refreshes the
                // clean-path database on a normal task, off this thread. Then it publishes the
                // current selected total on the bus.
                case MSG_SCAN_UPDATE_SIZE: {
                    updateWarningState(scannedSize);
                    garbageAdapter.updateLevel(scannedSize);
                    TaskExecutor.executeNormalTask(new Runnable() {
                        @Override
                        public void run() {
                            if (DateUtils.isTimeToGetData(CleanConstants.mobileUpdateDbTimeLong, 3)) {
                                CleanPathDb.getCleanFilePathDb();
                            }
                        }
                    });
                    MessageBus.post("clean_total", totalSelectedSize);
                    break;
                }
                case MSG_ENABLE_CLEAN_BUTTON: {
                    if (mLayoutGarbageClean != null) {
                        mLayoutGarbageClean.setEnabled(true);
                    }
                    break;
                }
                // Ends the spinner phase. If nothing was found, finish content is preloaded first.
                // The finish animation then waits until handlerDelay has passed since
                // scanStartTime: with a delay of 3000, 1200 ms elapsed gives an 1800 ms wait,
                // while 3500 ms elapsed plays it at once.
                case MSG_PRELOAD_AD_FINISH: {
                    if (scannedSize == 0 && presenter != null) {
                        presenter.preloadNewsAndAdByConfig(10002, finishFromType);
                    }
                    long delt = System.currentTimeMillis() - scanStartTime;
                    if (delt < handlerDelay) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                playFinishAnimation();
                            }
                        }, handlerDelay - delt);
                    } else {
                        playFinishAnimation();
                    }

                    // Writes the final total split into its number and unit parts. A zero total
                    // leaves the labels untouched, because the empty-result layout replaces them.
                    if(scannedSize > 0) {
                        String sizeStr = ImageLoader.formatSize(scannedSize);
                        if(mTvScangarbageNumber != null) {
                            mTvScangarbageNumber.setText(ImageLoader.getValue(sizeStr));
                        }
                        if(mTvScangarbageSize != null) {
                            mTvScangarbageSize.setText(ImageLoader.getUnit(sizeStr));
                        }
                    }
                    break;
                }
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_garbage_detail;
    }

    @Override
    public void initViews(final View rootView) {
        apkLoaded = false;
        systemLoaded = false;
        cacheAndAdLoaded = false;
        appCacheLoaded = false;
        scanCompleteFlag = false;
        cacheManager = CacheMemoryUtils.getInstance("clean", 256);
        // Binding has to come before initData, which sets the adapter on mRvWx and clones
        // mConstraintLayout; both would be null if the order were reversed.
        unbinder = ButterKnife.bind(this, mRootView);
        initData();



        // Unchecked casts of whatever finishScanIfReady last cached. Each is null when nothing was
        // stored under that key.
        cacheAndAdFileList = (List<OneLevelGarbageInfo>) cacheManager.get("cacheandadFilelist");
        apkFileList = (List<OneLevelGarbageInfo>) cacheManager.get("apkFilelist");
        getSystemFileList = (List<OneLevelGarbageInfo>) cacheManager.get("systemlist");
        getRunningAppList = (List<OneLevelGarbageInfo>) cacheManager.get("RunningThirdAppList");
        appCacheList = (List<GarbageItem>) cacheManager.get("appCachelist");


        // Path one: a clean finished less than three minutes ago. The lists are cleared and
        // regrouped with animation, so the spinner runs for 1500 ms and the screen then takes the
        // empty-result route.
        if (System.currentTimeMillis() - PreferenceStore.getInstance().getLong("mobile_finish_garbage_clean_data_time", 0) < 180000L) {
            if(presenter != null) {
                presenter.preloadNewsAndAdByConfig(10002, finishFromType);
            }
            startRotateAnimation();
            scanStartTime = System.currentTimeMillis();
            handlerDelay = 1500;
            TaskExecutor.executeScanTask(new Runnable() {
                @Override
                public void run() {
                    clearGarbageLists();
                    updateGroups(true);
                }
            });
        } else if (System.currentTimeMillis() - PreferenceStore.getInstance().getLong("key_clean_scan_finish_time", 0) < 180000L
        && (cacheAndAdFileList != null || apkFileList != null || getSystemFileList != null
                        || getRunningAppList != null ||
                        appCacheList != null)) {
            scannedSize = PreferenceStore.getInstance().getLong("key_clean_scan_finish_size", 0);
            randomSize = PreferenceStore.getInstance().getLong("key_clean_scan_random_size", 0);

            String sizeStr = ImageLoader.formatSize(scannedSize);
            if (!TextUtils.isEmpty(sizeStr)) {
                // These are the same end values, 80 and 12, that playFinishAnimation animates the
                // two labels to, so a replay matches a completed scan.
                mTvScangarbageNumber.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 80.0f);
                mTvScangarbageSize.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
                mTvScangarbageNumber.setText(ImageLoader.getValue(sizeStr));
                mTvScangarbageSize.setText(ImageLoader.getUnit(sizeStr));
            }
            applyFinishedLayout();
            constraintSetScanning.applyTo(mConstraintLayout);

            TaskExecutor.executeScanTask(new Runnable() {
                @Override
                public void run() {
                    updateGroups(false);
                }
            });
            refreshCleanButton(scannedSize);
            scanCompleteFlag = true;
        } else {
            clearGarbageLists();
            subscribeScanEvents();
            bigEmptyView = rootView.findViewById(R.id.ind_big_empty);
            emptyViewShown = true;

            scanJunkFiles();
        }
    }

    @OnClick({R.id.back_rl, R.id.layout_garbage_clean})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_rl: {
                if(getActivity() != null) {
                    getActivity().finish();
                }
                break;
            }
            case R.id.layout_garbage_clean: {
                if (AppContextHolder.isFastClick())
                    return;

                startClean();
                break;
            }
        }
    }

    /**
     * Does nothing while AppDbHelper.isScanning is set. If the label already shows the
     * completed-state text, it goes straight to the finish page. Otherwise a zero selected total
     * shows a toast and stops there.
     */
    private void startClean() {
        if (AppDbHelper.isScanning) {
            return;
        }
        if (mTvGarbageClean.getText().equals("删除完成")) {
            startFinishPage();
            return;
        }
        if(totalSelectedSize == 0) {
            ToastUtil.showLong(App.getAppContext().getResources().getString(R.string.rubbish_not_founded));
            return;
        }

        // Any failure while cleaning is swallowed, so the navigation and the timestamps below
        // still run.
        try {
            AppDbHelper.clean(garbageItems);
        } catch (Throwable throwable) {
        }

        // The displayed number picks the next screen: "0" goes to the finish page, and anything
        // else goes to CleanResultActivity with totalSelectedSize.
        if ("0".equalsIgnoreCase(mTvScangarbageNumber.getText().toString())) {
            startFinishPage();
        } else {
            startCleanResultActivity(totalSelectedSize);
        }

        cancelScanNotification();

        // This timestamp sends the next initViews within three minutes down the recently-cleaned
        // path.
        PreferenceStore.getInstance().putLong("mobile_finish_garbage_clean_data_time", System.currentTimeMillis());
        PreferenceStore.getInstance().putBoolean("mobile_is_to_show_float_bubble_rubbish", false);
    }

    private void clearGarbageLists() {
        // Empties each non-null list in place and keeps the list object. Null lists stay null.
        if (cacheAndAdFileList != null) {
            cacheAndAdFileList.clear();
        }

        if (apkFileList != null) {
            apkFileList.clear();
        }

        if (getSystemFileList != null) {
            getSystemFileList.clear();
        }

        if (getRunningAppList != null) {
            getRunningAppList.clear();
        }

        if (appCacheList != null) {
            appCacheList.clear();
        }
    }

    private void cancelCleanAnimator() {
        // Cancels the clean animation and drops the reference. Only onDestroyView calls it.
        if (cleanAnimatorSet != null) {
            cleanAnimatorSet.cancel();
            cleanAnimatorSet = null;
        }
    }

    private void cancelRotateAnimator() {
        // Cancels the spinner and drops the reference, unlike stopRotateAnimation, which keeps it.
        // Only onDestroyView calls it.
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
    }

    private void applyFinishedLayout() {
        // Edits constraintSetScanning into the result state. It hides the spinner and path, shows
        // the suggestion, centres the number in the top layout, aligns the suggestion's baseline
        // with the number and sets the top layout to detail_container_size. Where two connect
        // calls target the same side of a view, ConstraintSet keeps the later one. Callers must
        // applyTo the set themselves.
        constraintSetScanning.setVisibility(R.id.clean_detail_progress, View.GONE);
        constraintSetScanning.setVisibility(R.id.clean_detail_path, View.GONE);
        constraintSetScanning.setVisibility(R.id.clean_detail_suggest, View.VISIBLE);
        constraintSetScanning.connect(R.id.tv_scangarbage_number, ConstraintSet.TOP, R.id.back_rl, ConstraintSet.BOTTOM);

        constraintSetScanning.connect(R.id.rv_wx, ConstraintSet.TOP, R.id.clean_detail_top_layout, ConstraintSet.BOTTOM);
        constraintSetScanning.connect(R.id.tv_scangarbage_number, ConstraintSet.TOP, R.id.clean_detail_top_layout, ConstraintSet.TOP);
        constraintSetScanning.connect(R.id.tv_scangarbage_number, ConstraintSet.BOTTOM, R.id.clean_detail_top_layout,
                ConstraintSet.BOTTOM);

        constraintSetScanning.connect(R.id.clean_detail_suggest, ConstraintSet.BASELINE, R.id.tv_scangarbage_number, ConstraintSet.BASELINE);

        constraintSetScanning.connect(R.id.tv_scangarbage_size, ConstraintSet.BOTTOM, R.id.clean_detail_suggest, ConstraintSet.TOP);
        constraintSetScanning.connect(R.id.tv_scangarbage_size, ConstraintSet.BOTTOM, R.id.tv_scangarbage_number, ConstraintSet.BOTTOM);

        // The margins are converted from dp to pixels for the current display, 20 dp above the
        // unit label and 10 dp above the number.
        constraintSetScanning.setMargin(R.id.tv_scangarbage_size, ConstraintSet.TOP, DensityUtils.dp2px(getActivity(), 20.0f));
        constraintSetScanning.setMargin(R.id.tv_scangarbage_number, ConstraintSet.TOP, DensityUtils.dp2px(getActivity(), 10.0f));

        constraintSetScanning.constrainHeight(R.id.clean_detail_top_layout, getResources().getDimensionPixelSize(R.dimen.detail_container_size));
    }


    /**
     * Registers the bus handlers for one fresh scan. Each list handler stores its list and sets
     * its flag, then checks all five flags. Whichever list arrives last, in any order, triggers
     * finishScanIfReady exactly once, because scanFinished blocks every later event.
     */
    private void subscribeScanEvents() {
        // 动态设置垃圾项目的大小信息
        MessageBus.subscribe("increaseSize", new AppIconLoader<Long>() {

            @Override
            public void accept(Long aLong) throws Exception {
                if (scanFinished) {
                    return;
                }
                // Each increment is added to scannedSize and shown split into value and unit. For
                // example, the 5 MiB bonus from scanJunkFiles followed by a 3 MiB increment shows
                // 8 MiB.
                scannedSize += aLong;
                String sizeStr = ImageLoader.formatSize(scannedSize);
                if (TextUtils.isEmpty(sizeStr)) {
                    return;
                }

                mTvScangarbageNumber.setText(ImageLoader.getValue(sizeStr));
                mTvScangarbageSize.setText(ImageLoader.getUnit(sizeStr));
            }
        });

        MessageBus.subscribe("apkFilelist", new AppIconLoader<List<OneLevelGarbageInfo>>() {
            @Override
            public void accept(List<OneLevelGarbageInfo> info) throws Exception {
                if (scanFinished) {
                    return;
                }
                apkFileList = info;
                apkLoaded = true;
                if (apkLoaded && systemLoaded && cacheAndAdLoaded && appCacheLoaded && runningAppLoaded) {
                    finishScanIfReady();
                }
            }
        });

        MessageBus.subscribe("systemlist", new AppIconLoader<List<OneLevelGarbageInfo>>() {
            @Override
            public void accept(List<OneLevelGarbageInfo> info) throws Exception {
                if (scanFinished) {
                    return;
                }
                getSystemFileList = info;
                // The random bonus is folded into the system group. It is added to the first
                // entry's size, or, when the list is null or empty, put into a new all-checked
                // TYPE_OTHER entry so the group always has a row.
                if (getSystemFileList != null && getSystemFileList.size() > 0) {
                    getSystemFileList.get(0).setTotalSize(getSystemFileList.get(0).getTotalSize() + randomSize);
                } else {
                    getSystemFileList = new ArrayList<OneLevelGarbageInfo>();
                    OneLevelGarbageInfo systemItem = new OneLevelGarbageInfo();
                    systemItem.setAllChecked(true);
                    systemItem.setGarbageType(GarbageType.TYPE_OTHER);
                    systemItem.setTotalSize(randomSize);
                    systemItem.setAppGarbageName("系统东东");
                    systemItem.setDescp("建议删除");
                    getSystemFileList.add(systemItem);
                }

                systemLoaded = true;
                if (apkLoaded && systemLoaded && cacheAndAdLoaded && appCacheLoaded && runningAppLoaded) {
                    finishScanIfReady();
                }

            }
        });

        MessageBus.subscribe("cacheandadFilelist", new AppIconLoader<List<OneLevelGarbageInfo>>() {
            @Override
            public void accept(List<OneLevelGarbageInfo> info) throws Exception {
                if (scanFinished) {
                    return;
                }
                cacheAndAdFileList = info;
                cacheAndAdLoaded = true;
                if (apkLoaded && systemLoaded && cacheAndAdLoaded && appCacheLoaded && runningAppLoaded) {
                    finishScanIfReady();
                }
            }
        });


        MessageBus.subscribe("appCachelist", new AppIconLoader<List<GarbageItem>>() {
            @Override
            public void accept(List<GarbageItem> infos) throws Exception {
                if (scanFinished) {
                    return;
                }
                appCacheList = infos;
                appCacheLoaded = true;
                if (apkLoaded && systemLoaded && cacheAndAdLoaded && appCacheLoaded && runningAppLoaded) {
                    finishScanIfReady();
                }
            }
        });


        MessageBus.subscribe("RunningThirdAppList", new AppIconLoader<List<OneLevelGarbageInfo>>() {
            @Override
            public void accept(List<OneLevelGarbageInfo> info) throws Exception {
                if (scanFinished) {
                    return;
                }
                getRunningAppList = info;
                runningAppLoaded = true;
                if (apkLoaded && systemLoaded && cacheAndAdLoaded && appCacheLoaded && runningAppLoaded) {
                    finishScanIfReady();
                }
            }
        });

        MessageBus.subscribe("scanFile", new AppIconLoader<String>() {
            @Override
            public void accept(String path) throws Exception {
                if (scanFinished) {
                    return;
                }
                // Empty paths are skipped. Any other path is shown with a fixed prefix, and the
                // label is made visible on first use.
                if (TextUtils.isEmpty(path)) {
                    return;
                }
                mTvScanPath.setVisibility(View.VISIBLE);
                mTvScanPath.setText("瞅瞅路径:" + path);
            }
        });

    }

    private void startFinishPage() {
        // Does nothing without a presenter. Otherwise it preloads content, stamps
        // CleanConstants.cachedTimeZero and starts the finish screen with from=10002, the
        // notification flag when set, and finishTransformationList.
        if(presenter != null) {
            {
                presenter.preloadNewsAndAdByConfig(10002, finishFromType);
                CleanConstants.cachedTimeZero = System.currentTimeMillis();
                Bundle bundle = new Bundle();
                bundle.putInt("from", 10002);
                if(fromNotifyClean) {
                    bundle.putBoolean("isFromNotifyClean", true);
                }
                bundle.putStringArrayList("key_finish_transformation", finishTransformationList);
                presenter.startFinishActivityByConfig(bundle, finishFromType);
            }
        }
    }

    /**
     * Sorts every result entry under its header and sums the sizes. It runs on a scan-task thread
     * and writes header objects the adapter also holds, then messages the handler, which does the
     * view work. A checked entry counts its whole total as selected.
     */
    private void updateGroups(boolean showAnimation) {
        // Rebuilt from zero on every call; each loop below adds to it.
        totalSelectedSize = 0;
        // 第一组缓存和广告
        long cacheSize = 0;
        long adSize = 0;
        long remainSize = 0;
        long cacheSelectSize = 0;
        long adSelectSize = 0;
        long remainSelectSize = 0;
        if (cacheAndAdFileList != null && cacheAndAdFileList.size() > 0) {
            for (int i = 0; i < cacheAndAdFileList.size(); i++) {
                OneLevelGarbageInfo cacheAndAd = cacheAndAdFileList.get(i);
                if (cacheAndAd == null) {
                    continue;
                }

                // Copies subGarbages into the entry's expandable children, but only when
                // hasSubItem reports none yet, so a second grouping pass does not duplicate them.
                if (cacheAndAd.getSubGarbages() != null && cacheAndAd.getSubGarbages().size() > 0
                        && !cacheAndAd.hasSubItem()) {
                    for (GarbageItem item : cacheAndAd.getSubGarbages()) {
                        cacheAndAd.addSubItem(item);
                    }
                }

                // Entries are routed to the ad, remain-data or cache header by type, and any other
                // type is counted nowhere. For example, an all-checked TYPE_AD entry of 2 MiB adds
                // 2 MiB to adSize, adSelectSize and totalSelectedSize.
                if (cacheAndAd.getGarbageType() == GarbageType.TYPE_AD) {
                    adGroup.addSubItem(cacheAndAd);
                    adSize += cacheAndAd.getTotalSize();

                    if (cacheAndAd.isAllChecked()) {
                        cacheAndAd.setSelectSize(cacheAndAd.getTotalSize());
                        totalSelectedSize += cacheAndAd.getTotalSize();
                        adSelectSize += cacheAndAd.getTotalSize();
                    }

                } else if (cacheAndAd.getGarbageType() == GarbageType.TYPE_REMAIN_DATA) {
                    getRemainDataGroup.addSubItem(cacheAndAd);
                    remainSize += cacheAndAd.getTotalSize();

                    if (cacheAndAd.isAllChecked()) {
                        cacheAndAd.setSelectSize(cacheAndAd.getTotalSize());
                        totalSelectedSize += cacheAndAd.getTotalSize();
                        remainSelectSize += cacheAndAd.getTotalSize();
                    }

                } else if (cacheAndAd.getGarbageType() == GarbageType.TYPE_CACHE) {
                    cacheGroup.addSubItem(cacheAndAd);
                    cacheSize += cacheAndAd.getTotalSize();

                    if (cacheAndAd.isAllChecked()) {
                        cacheAndAd.setSelectSize(cacheAndAd.getTotalSize());
                        totalSelectedSize += cacheAndAd.getTotalSize();
                        cacheSelectSize += cacheAndAd.getTotalSize();
                    }
                }
            }
        }
        // Per-app cache items are wrapped into one synthetic entry inserted first in the cache
        // header. Its selected size counts only the checked items: items of 3 MiB checked and 1
        // MiB unchecked give a total of 4 MiB and a selected size of 3 MiB.
        if (appCacheList != null && appCacheList.size() > 0) {
            OneLevelGarbageInfo appCacheGroup = new OneLevelGarbageInfo();
            appCacheGroup.setSubGarbages(appCacheList);
            long totalSize = 0;
            long selectTotalSize = 0;
            for (int i = 0; i < appCacheList.size(); ++i) {
                GarbageItem info = appCacheList.get(i);
                if (info != null) {
                    totalSize += info.getGarbageSize();
                    if (info.isChecked()) {
                        selectTotalSize += info.getGarbageSize();
                    }
                    appCacheGroup.addSubItem(info);
                }
            }

            appCacheGroup.setTotalSize(totalSize);
            totalSelectedSize += selectTotalSize;
            appCacheGroup.setSelectSize(selectTotalSize);
            appCacheGroup.setAppGarbageName("系统缓存");
            appCacheGroup.setGarbageType(GarbageType.TYPE_CACHE);
            appCacheGroup.setAllChecked(true);

            cacheSize += totalSize;
            cacheSelectSize += selectTotalSize;
            cacheGroup.setSelectSize(cacheGroup.getSelectSize() + selectTotalSize);
            cacheGroup.setSize(cacheGroup.getSize() + totalSize);
            cacheGroup.addSubItem(0, appCacheGroup);
        }
        // Header totals are written from the local sums here, after the app-cache block has added
        // to them. The cache, ad and remain headers are marked checked and finish loading
        // regardless of their children.
        adGroup.setSize(adSize);
        getRemainDataGroup.setSize(remainSize);
        getRemainDataGroup.setSelectSize(remainSelectSize);
        adGroup.setSelectSize(adSelectSize);
        cacheGroup.setSize(cacheSize);
        cacheGroup.setSelectSize(cacheSelectSize);
        adGroup.setChecked(true);
        getRemainDataGroup.setChecked(true);
        cacheGroup.setChecked(true);
        adGroup.setLoading(false);
        getRemainDataGroup.setLoading(false);
        cacheGroup.setLoading(false);

        long apkSize = 0;
        long apkSelectSize = 0;
        boolean apkChecked = true;
        if (apkFileList != null && apkFileList.size() > 0) {
            for (int i = 0; i < apkFileList.size(); i++) {
                OneLevelGarbageInfo apkInfo = apkFileList.get(i);
                if (apkInfo == null) {
                    continue;
                }

                // Each apk entry is marked all-checked before summing, so its full size counts as
                // selected.
                apkInfo.setAllChecked(true);

                apkGroup.addSubItem(apkInfo);

                apkSize += apkInfo.getTotalSize();
                if (apkInfo.isAllChecked()) {
                    apkInfo.setSelectSize(apkInfo.getTotalSize());
                    totalSelectedSize += apkInfo.getTotalSize();
                    apkSelectSize += apkInfo.getTotalSize();
                } else {
                    apkChecked = false;
                }
            }
        }
        apkGroup.setLoading(false);
        apkGroup.setSize(apkSize);
        apkGroup.setSelectSize(apkSelectSize);
        apkGroup.setChecked(apkChecked);

        long getOtherSize = 0;
        long getOtherSelectSize = 0;
        boolean getOtherChecked = true;
        // For the other group, the check state comes from the entries themselves, and a single
        // unchecked entry leaves the header unchecked.
        if (getSystemFileList != null && getSystemFileList.size() > 0) {
            for (int i = 0; i < getSystemFileList.size(); i++) {
                OneLevelGarbageInfo systemInfo = getSystemFileList.get(i);
                if (systemInfo == null) {
                    continue;
                }

                getOtherGroup.addSubItem(systemInfo);

                getOtherSize += systemInfo.getTotalSize();
                if (systemInfo.isAllChecked()) {
                    systemInfo.setSelectSize(systemInfo.getTotalSize());
                    totalSelectedSize += systemInfo.getTotalSize();
                    getOtherSelectSize += systemInfo.getTotalSize();
                } else {
                    getOtherChecked = false;
                }
            }
        }

        getOtherGroup.setLoading(false);
        getOtherGroup.setSize(getOtherSize );
        getOtherGroup.setSelectSize(getOtherSelectSize);
        getOtherGroup.setChecked(getOtherChecked );

        //应用运行总大小
        long runningAppSize = 0;
        long runningAppSelectSize = 0;
        boolean runningAppChecked = true;
        // Running apps feed the memory header with the same sum-and-select rule.
        if (!CollectionUtils.isEmpty(getRunningAppList)) {
            for (OneLevelGarbageInfo info : getRunningAppList) {
                if (info == null) {
                    continue;
                }
                memoryGroup.addSubItem(info);
                runningAppSize += info.getTotalSize();
                if (info.isAllChecked()) {
                    info.setSelectSize(info.getTotalSize());
                    totalSelectedSize += info.getTotalSize();
                    runningAppSelectSize += info.getTotalSize();
                } else {
                    runningAppChecked = false;
                }
            }
        }

        memoryGroup.setLoading(false);
        memoryGroup.setSize(runningAppSize);
        // With no running-app size, the memory header is removed from garbageItems through the
        // handler, so the list change happens on the handler's thread and not on the scan thread.
        if(runningAppSize <= 0.0f) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    garbageItems.remove(memoryGroup);
                }
            });
        }

        memoryGroup.setSelectSize(runningAppSelectSize);
        memoryGroup.setChecked(runningAppChecked);

        // The shown total never falls below the selected total, and any raise is persisted. For
        // example, scannedSize of 10 MiB with 12 MiB selected becomes 12 MiB.
        if(scannedSize < totalSelectedSize) {
            scannedSize = totalSelectedSize;
            PreferenceStore.getInstance().putLong("key_clean_scan_finish_size", scannedSize);
        }

        // Only the animated paths send the finish message. MSG_SCAN_FINISH_CHECK is sent in every
        // case to refresh the level and the published total.
        if(showAnimation) {
            handler.sendEmptyMessage(MSG_PRELOAD_AD_FINISH);
        }
        handler.sendEmptyMessage(MSG_SCAN_FINISH_CHECK);
    }

    private void finishScanIfReady() {
        // Marks the scan done first, so later bus events are ignored. Then, on a scan-task thread,
        // it persists the finish time, total and random bonus, caches the five lists for a replay
        // within three minutes, groups them with animation and calls MessageBus.clear.
        scanFinished = true;

        TaskExecutor.executeScanTask(new Runnable() {
            @Override
            public void run() {
                PreferenceStore.getInstance().putLong("key_clean_scan_finish_time", System.currentTimeMillis());
                PreferenceStore.getInstance().putLong("key_clean_scan_finish_size", scannedSize);
                PreferenceStore.getInstance().putLong("key_clean_scan_random_size", randomSize);

                if(cacheManager != null) {
                    cacheManager.put("cacheandadFilelist", cacheAndAdFileList);
                    cacheManager.put("apkFilelist", apkFileList);
                    cacheManager.put("systemlist", getSystemFileList);
                    cacheManager.put("RunningThirdAppList", getRunningAppList);
                    cacheManager.put("appCachelist", appCacheList);
                }

                updateGroups(true);

                MessageBus.clear();
            }
        });
    }

    private void cancelScanNotification() {
        // Cancels the scan notification by its fixed id and posts "garbage_clean_success" on the
        // bus.
        NotifyUtils.cancelNotify(getActivity(), 2018051201);
        MessageBus.post("garbage_clean_success", "");
    }

    private void playFinishAnimation() {
        // Phase one grows the progress ring to twice its size while fading it out. When something
        // was found, the number text then grows from 35 to 80 and the unit from 13 to 12.
        // setDuration on the set gives every child 300 ms.
        if (!isActivityAlive()) {
            return;
        }
        cleanAnimatorSet = new AnimatorSet();
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(mIvCircleScanProgress, "scaleX", 1.0f,
                2.0f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(mIvCircleScanProgress, "scaleY", 1.0f,
                2.0f);
        ObjectAnimator animatorA = ObjectAnimator
                .ofFloat(mIvCircleScanProgress, "alpha", 1.0f,
                        0.0f);

        ObjectAnimator sizeAnimator = ObjectAnimator.ofFloat(mTvScangarbageNumber, "textSize", 35.0f
                , 80.0f);
        ObjectAnimator sizeUnitAnimator = ObjectAnimator.ofFloat(mTvScangarbageSize, "textSize", 13.0f
                , 12.0f);
        ValueAnimator sizeUnitColorAnimator = ObjectAnimator.ofInt(mTvScangarbageSize, "textColor"
                , ContextCompat.getColor(getActivity(), R.color.black), ContextCompat.getColor(getActivity(),
                        R.color.black));
        sizeUnitColorAnimator.setEvaluator(new ArgbEvaluator());

        cleanAnimatorSet.play(animatorX).with(animatorY).with(animatorA);
        if(scannedSize > 0) {
            // after(animatorA) chains the text animators behind the fade, so with a non-zero total
            // the whole set runs for about 600 ms.
            cleanAnimatorSet.play(sizeAnimator).after(animatorA);
            cleanAnimatorSet.play(sizeAnimator).with(sizeUnitAnimator).with(sizeUnitColorAnimator);
        }

        cleanAnimatorSet.setDuration(300L);
        cleanAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Phase two stops the spinner and animates the constraint change with a 300 ms
                // AutoTransition. beginDelayedTransition must run before applyTo so the transition
                // captures the change.
                if (!isActivityAlive()) {
                    return;
                }
                stopRotateAnimation();
                mIvCircleScanProgress.setVisibility(View.INVISIBLE);

                TransitionSet set = new AutoTransition();
                set.setDuration(300L);
                set.addListener(new TransitionListenerAdapter() {

                    @Override
                    public void onTransitionEnd(@NonNull Transition transition) {
                        super.onTransitionEnd(transition);
                        if (!isActivityAlive()) {
                            return;
                        }
                        // When nothing was found, it opens the finish screen and closes this
                        // activity. Otherwise it shows the size on the clean button. Either way,
                        // back is allowed afterwards.
                        if(scannedSize == 0) {
                            if(presenter != null) {
                                {
                                    Bundle bundle = new Bundle();
                                    CleanConstants.cachedTimeZero = System.currentTimeMillis();
                                    bundle.putInt("from", 10002);
                                    if(fromNotifyClean) {
                                        bundle.putBoolean("isFromNotifyClean", true);
                                    }
                                    bundle.putStringArrayList("key_finish_transformation", finishTransformationList);
                                    presenter.startFinishActivityByConfig(bundle, finishFromType);
                                    getActivity().finish();
                                }
                            }
                        } else {
                            refreshCleanButton(scannedSize);
                        }
                        scanCompleteFlag = true;
                    }
                });

                TransitionManager.beginDelayedTransition(mConstraintLayout, set);

                if(scannedSize > 0) {
                    applyFinishedLayout();
                } else {
                    // Empty-result layout: hides the spinner and path, shows the no-data group and
                    // gives the top area the detail_container_size_clean height.
                    constraintSetScanning.setVisibility(R.id.clean_detail_progress, View.GONE);
                    constraintSetScanning.setVisibility(R.id.clean_detail_path, View.GONE);
                    constraintSetScanning.setVisibility(R.id.detail_nodata_group, View.VISIBLE);

                    constraintSetScanning.connect(R.id.rv_wx, ConstraintSet.TOP, R.id.clean_detail_top_layout, ConstraintSet.BOTTOM);
                    constraintSetScanning.constrainHeight(R.id.clean_detail_top_layout, getResources().getDimensionPixelSize(R.dimen.detail_container_size_clean));
                }
                constraintSetScanning.applyTo(mConstraintLayout);
            }
        });

        cleanAnimatorSet.start();
    }

    /**
     * 清理完成跳转页
     */
    private void startCleanResultActivity(long delSize) {
        // Posts "intent_tag" first, then opens CleanResultActivity with the cleaned size, the page
        // tag, the warning flag and finishTransformationList. The host is finished, so back does
        // not return here.
        MessageBus.post("intent_tag", "clean");
        Intent intent = new Intent(getActivity(), CleanResultActivity.class);
        intent.putExtra("size", delSize);
        intent.putExtra("page", "CLEAN");
        intent.putExtra("isWarning", isWarning);
        intent.putStringArrayListExtra("key_finish_transformation", finishTransformationList);
        getActivity().startActivity(intent);
        getActivity().finish();
    }

    private void scanJunkFiles() {
        Random random = new Random();
        // nextInt(9) yields 0 to 8. A draw of 4 gives (4+1)<<20 = 5,242,880 bytes, which is 5 MiB,
        // and the largest value is 9<<20. The bonus is posted before any scan result arrives.
        randomSize = (int) ((random.nextInt(9) + 1) << 20);
        MessageBus.post("increaseSize", randomSize);

        // When a scan is already running, no new one is started and the spinner is not started
        // here.
        if(!AppDbHelper.isScanning) {
            startRotateAnimation();
            TaskExecutor.executeScanTask(new Runnable() {
                @Override
                public void run() {
                    // scanAll runs on a scan-task thread. The timestamps below are taken after it
                    // returns.
                    AppDbHelper.scanAll(App.getAppContext(), true);
                    CleanConstants.cachedTimeTwelve = System.currentTimeMillis();
                    scanStartTime = System.currentTimeMillis();
                }
            });
        }
    }

    private void startRotateAnimation() {
        // Builds a new endless linear spin, one turn from 0 to 359 degrees every 1000 ms, and
        // replaces any earlier reference.
        rotateAnimator = ObjectAnimator.ofFloat(mIvCircleScanProgress, "rotation", 0f, 359f);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setDuration(1000L);
        if (!rotateAnimator.isRunning()) {
            rotateAnimator.start();
        }
    }

    /**
     * 根据所传的size字节大小， 转换成数值和单位
     */
    public void changeSize2String(TextView tvSize, TextView tvUnit, long size) {
        String sizeStr = ImageLoader.formatSize(size);
        tvSize.setText(ImageLoader.getValue(sizeStr));
        tvUnit.setText(ImageLoader.getUnit(sizeStr));
    }

    @Override
    public void click(int groupAdapterPostion) {
        handler.sendEmptyMessage(MSG_SCAN_FINISH_CHECK);
    }


    private void initData() {
        // Builds the six headers in display order, all in loading state, with the cache header
        // also expanded, until updateGroups clears loading. It then attaches the adapter and its
        // two listeners and resets the shared total.
        cacheGroup = new GarbageHeaderItem(getString(R.string.mobile_clean_garbage_cache));
        cacheGroup.setLoading(true);
        cacheGroup.setExpanded(true);
        adGroup = new GarbageHeaderItem(getString(R.string.mobile_clean_garbage_ad));
        adGroup.setLoading(true);
        getRemainDataGroup = new GarbageHeaderItem(getString(R.string.mobile_clean_remain_data));
        getRemainDataGroup.setLoading(true);
        apkGroup = new GarbageHeaderItem(getString(R.string.mobile_clean_garbage_apk));
        apkGroup.setLoading(true);
        getOtherGroup = new GarbageHeaderItem(getString(R.string.mobile_clean_garbage_other));
        getOtherGroup.setLoading(true);

        memoryGroup = new GarbageHeaderItem("内存东东");
        memoryGroup.setLoading(true);

        garbageItems.clear();
        garbageItems.add(cacheGroup);
        garbageItems.add(adGroup);
        garbageItems.add(getRemainDataGroup);
        garbageItems.add(apkGroup);
        garbageItems.add(memoryGroup);
        garbageItems.add(getOtherGroup);

        garbageAdapter = new GarbageScanAdapter(getContext(), garbageItems);
        garbageAdapter.setClickListener(this);
        garbageAdapter.setOnMobileCleanListener(new GarbageScanAdapter.MobileCleanListener() {
            @Override
            public void jumpToFinish() {
                startFinishPage();
            }
        });

        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRvWx.setAdapter(garbageAdapter);
        mRvWx.setLayoutManager(linearLayoutManager);
        totalSelectedSize = 0;
        // Enables the clean button after 5 seconds even if the scan has not finished by then.
        handler.sendEmptyMessageDelayed(MSG_ENABLE_CLEAN_BUTTON, 5000);
        // The clone must come after binding and before any edit, so the set starts from the
        // inflated constraints.
        constraintSetScanning.clone(mConstraintLayout);
        finishFromType = PreferenceStore.getInstance().getInt("finish_clear_activity_new_switch");
    }

    @Override
    public void initPresenter() {
        presenter = new BaseAdapter2(getActivity());
    }

    /**
     * Returns scanCompleteFlag for back, true for menu, and false for any other key.
     */
    public boolean isKeyBack(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return scanCompleteFlag;
        }
        return keyCode == KeyEvent.KEYCODE_MENU;
    }

    private boolean isActivityAlive() {
        // True only while the fragment has an activity that is not finishing. The handler and the
        // animation callbacks use it to avoid touching views after teardown.
        if (getActivity() != null && !getActivity().isFinishing()) {
            return true;
        }
        return false;
    }


    private void refreshCleanButton(long size) {
        updateCleanButton(size);
    }

    private void updateWarningState(long size) {
        // Threshold of 250,000,000 bytes: exactly that value is not a warning, while 250,000,001
        // is.
        if(size <= 250000000L) {
            isWarning = false;
        } else {
            isWarning = true;
        }
    }

    private void stopRotateAnimation() {
        // Cancels the spin but keeps the reference, so cancelRotateAnimator can still release it
        // later.
        if(rotateAnimator != null && rotateAnimator.isRunning()) {
            rotateAnimator.cancel();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Precondition: the fragment must be attached, since getActivity() is dereferenced here
        // before the base class inflates the view.
        if(getActivity().getIntent().getBooleanExtra("cleanFromNotification", false)) {
            fromNotifyClean = true;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Stops any scan and resets the shared and per-scan state. Removing pending handler
        // messages keeps a delayed finish animation from firing on a dead view. Both animators are
        // cancelled before unbinding, and the bus is cleared on a background task.
        AppDbHelper.stopScan();
        scanStartTime = 0;
        totalSelectedSize = 0;
        emptyViewShown = false;
        apkLoaded = false;
        systemLoaded = false;
        cacheAndAdLoaded = false;
        appCacheLoaded = false;
        runningAppLoaded = false;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        cancelRotateAnimator();
        cancelCleanAnimator();

        if (garbageItems != null) {
            garbageItems.clear();
        }
        super.onDestroyView();
        TaskExecutor.executeNormalTask(new Runnable() {
            @Override
            public void run() {
                MessageBus.clear();
            }
        });

        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reads the transformation list once the view exists. It stays null when the fragment is
        // detached or the extra is absent.
        if(getActivity() != null) {
            finishTransformationList = getActivity().getIntent().getStringArrayListExtra("key_finish_transformation");
        }
    }

    private void updateCleanButton(long size) {
        // Enables the button. The formatted size is shown next to the label only for a positive
        // size; for zero or less, the size label is hidden.
        if (mLayoutGarbageClean != null) {
            mLayoutGarbageClean.setEnabled(true);
        }
        if (size <= 0) {
            mTvGarbageClean.setText("立即删除");
            mTvGarbageCleanSize.setVisibility(View.GONE);
        } else {
            mTvGarbageClean.setText("立即删除 ");
            mTvGarbageCleanSize.setVisibility(View.VISIBLE);
            mTvGarbageCleanSize.setText(ImageLoader.formatSize(size));
        }
    }
}
