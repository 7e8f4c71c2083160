/*
 * Runs a garbage scan-and-clean screen inside a BaseFragment. It reuses a result persisted in the
 * last three minutes, shows an empty result right after a recent mobile-data clean, or starts a
 * GarbageScanner on a background executor. The scanner reports through the GarbageClickListener
 * callbacks, which update static size counters and post messages to CleanHandler, so handleMessage
 * applies worker-thread results on the handler's thread. While isScanning holds, a background task
 * animates the shown size toward garbageSelectSize; scanOver then calls finishScan, which groups
 * TYPE_CACHE results under one header, persists it and triggers the finish animation. Deleting
 * runs on TaskExecutor, and the screen moves on to CleanResultActivity or the finish flow without
 * waiting for it.
 */
package com.health.aimanager.assist.clear.other;

import androidx.core.content.ContextCompat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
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

import com.google.gson.reflect.TypeToken;
import com.health.aimanager.App;
import com.health.aimanager.assist.clear.CleanResultActivity;
import com.health.aimanager.assist.clear.bean.GarbageHeaderItem;
import com.health.aimanager.assist.clear.bean.OneLevelGarbageInfo;
import com.health.aimanager.assist.clear.bean.GarbageItem;
import com.health.aimanager.assist.customview.WrapContentLinearLayoutManager;
import com.health.aimanager.assist.widget.ShimmerEffectLayout;
import com.health.aimanager.iletter.R;
import com.health.aimanager.manager.appmanager.GarbageType;
import com.health.aimanager.manager.mainmanager.activity.MainActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import app.clean2.TaskExecutor;

import listener.GarbageClickListener;

import config.ConfigStore;
import common.CollectionUtils;

import notification.NotifyUtils;

import presenter.BaseAdapter2;

import app.util.DateUtils;
import app.anim.DensityUtils;
import toast.ToastUtil;

import bus.MessageBus;

import app.clean2.AppContextHolder;
import app.clean2.CacheCleaner;
import app.clean2.CleanConstants;
import app.clean2.CleanFileUtils;
import app.clean2.DayChecker;
import app.clean2.FileSizeFormatter;
import cleaner.GarbageTypeStore;
import app.clean2.PreferenceStore;
import app.clean2.PreferenceStore2;
import app.clean2.SdCardFileDeleter;

import app.norvetix.FileInfo;
import app.startup.IdleTaskQueue;
import app.startup2.AppNameDialogTask;

import appmanager.AppManager;

import base.BaseFragment;

/**
 * 垃圾清理详情
 */
public class GarbageCleanDetailActivity extends BaseFragment implements GarbageClickListener, GarbageAdapter.GarbageSizeChangedListener {

    /**
     * Created in initData and set to null by releaseSourceData. Background tasks check it for null
     * before posting, so nulling it also ends their progress loops.
     */
    public CleanHandler handler;
    /**
     * Message codes that handleMessage switches on. MSG_REFRESH shares the value 8 with
     * MSG_REFRESH_SIZE, so it reaches the same case.
     */
    public static final int MSG_SCAN_PATH = 0;
    public static final int MSG_UPDATE_RESULT = 6;
    public static final int MSG_ENABLE_CLEAN_BUTTON = 7;
    public static final int MSG_REFRESH_SIZE = 8;
    public static final int MSG_REFRESH = 8;
    public static final int MSG_SYNC_SELECT_SIZE = 10;
    /**
     * Holds the ButterKnife binding made in initViews; releaseSourceData unbinds it.
     */
    public Unbinder unbinder;

    /**
     * Clean button container. initViews disables it, and it is enabled by the result button
     * refresh or by MSG_ENABLE_CLEAN_BUTTON five seconds after initData.
     */
    @BindView(R.id.layout_garbage_clean)
    View mLayoutGarbageClean;
    /**
     * Root layout that scanLayoutSet is cloned from in initData and later reapplied to, switching
     * between the scanning and result arrangements.
     */
    @BindView(R.id.clean_detail_constraint)
    ConstraintLayout mConstraintLayout;

    @BindView(R.id.clean_detail_top_layout)
    View mTopLayout;

    @BindView(R.id.tv_garbage_clean)
    TextView mTvGarbageClean;
    @BindView(R.id.tv_garbage_clean_size)
    TextView mTvGarbageCleanSize;
    /**
     * Hidden as soon as the first scanned path arrives; the path itself is shown in scan_time_text
     * instead.
     */
    @BindView(R.id.clean_detail_path)
    TextView mTvScanPath;
    @BindView(R.id.tv_scangarbage_number)
    TextView mTvScangarbageNumber;
    @BindView(R.id.tv_scangarbage_size)
    TextView mTvScangarbageSize;

    /**
     * List of garbage groups backed by garbageItems through garbageAdapter.
     */
    @BindView(R.id.rv_wx)
    RecyclerView mRvWx;
    /**
     * Progress ring that spins while scanning and is scaled up, faded out and hidden by
     * playScanFinishAnimation.
     */
    @BindView(R.id.clean_detail_progress)
    ImageView mIvCircleScanProgress;

    @BindView(R.id.iv_big_empty)
    ImageView mIvBigEmpty;
    @BindView(R.id.tv_empty_text)
    TextView mTvEmptyText;
    @BindView(R.id.shimmer_view_container)
    ShimmerEffectLayout mShimmerView;

    /**
     * Latch that makes releaseSourceData run its teardown once.
     */
    public boolean isReleased;
    public boolean isEmptyShown = false;
    public boolean isScanStarted;
    public boolean isScaleStarted;
    public View bigEmptyIndicator;

    @BindView(R.id.back_rl)
    RelativeLayout mBackRl;
    @BindView(R.id.back_tv_2)
    TextView mBackTv;
    public boolean isFromFinishEntrance;
    @BindView(R.id.tv_scangarbage_finish_size)
    TextView mTvScangarbageFinishSize;

    /**
     * Shows the path being scanned, then the elapsed scan time once MSG_UPDATE_RESULT runs.
     */
    @BindView(R.id.scan_time_text)
    TextView scan_time_text;

    public boolean isClearStarted;
    public boolean isFromNotification;

    public boolean isRotateStarted;

    public boolean isScaleRunning;
    /**
     * Start point for the finishDelay wait in MSG_REFRESH_SIZE; in the cached-result path it stays
     * 0, so the finish animation plays at once.
     */
    public long scanStartTime;
    /**
     * Set in onCleanClick before deletion starts. While true, clearGarbageCache, onDestroyView and
     * releaseSourceData leave garbageItems intact so the background deletion can still walk it.
     */
    public boolean isClearingCache = false;
    /**
     * Loaded from preferences in the cached-result path and written back in scanOver.
     */
    public long randomSize;
    public GarbageScanner scanner;
    public static final int MSG_UPDATE_SIZE = 1;
    public static final int MSG_SCAN_EVERY_DAY = 9;
    /**
     * Bytes currently selected for deletion. Static, written by scanner callbacks, finishScan and
     * collectSelectedItems on worker threads, and read on the handler thread.
     */
    public static long garbageSelectSize;

    /**
     * One-shot flag: scanOver acts only on its first call, and scanFile ignores paths after it is
     * set.
     */
    public boolean scanFinished;

    public ObjectAnimator rotateAnimator;

    public AnimatorSet finishAnimatorSet;

    public AnimatorSet scanAnimatorSet;

    public ArrayList<Animator> animatorList;

    /**
     * Static flag set by startScan's task and cleared by finishScan or releaseSourceData;
     * runProgressAnimation polls it and onCleanClick ignores taps while it is true.
     */
    public static boolean isScanning;

    public boolean isEmptyShownFlag;


    public boolean isScanDone=false;
    /**
     * Single ConstraintSet edited by updateScanUi and the finish animation and applied to
     * mConstraintLayout, so edits accumulate across calls.
     */
    public final ConstraintSet scanLayoutSet = new ConstraintSet();
    public ConstraintSet scanLayoutSetB = new ConstraintSet();



    /**
     * Minimum delay in ms between scanStartTime and the finish animation. Example: with 3000, a
     * refresh 1200 ms after start posts the animation 1800 ms later; initViews lowers it to 1500
     * after a recent mobile clean.
     */
    public long finishDelay = 3000;
    public long lastRefreshTime = 0;

    /**
     * Static; loaded from preferences in initViews and recorded by runProgressAnimation. Cached
     * results are reused only if this is within 180000 ms, three minutes, of now.
     */
    public static long lastScanFinishTime;

    public View mRlTop2;

    /**
     * Bounds of the measured scan time; scanStartTimeB is set when the scan starts and scanEndTime
     * in scanOver.
     */
    public long scanStartTimeB=0;
    public long scanEndTime=0;
    public long elapsedTime=0;
    /**
     * Set by updateWarningState when the total exceeds 250000000 bytes and passed to
     * CleanResultActivity.
     */
    public boolean isWarning;
    /**
     * Static total of found bytes, shown in the header. MSG_SYNC_SELECT_SIZE overwrites it with
     * garbageSelectSize, so after that the header follows the selection.
     */
    public static long scanTotalSize;
    public long scanFinishSize;
    public GarbageHeaderItem defaultGarbageRoot;
    public GarbageHeaderItem memoryGarbageRoot;
    public GarbageHeaderItem apkGarbageRoot;
    public GarbageHeaderItem appDataGarbageRoot;
    public GarbageHeaderItem cacheGarbageRoot;

    public boolean isFromShortcutEntrance;
    /**
     * Chosen by AppContextHolder.isXiaoer(); used as the group header name and as the prefix of
     * the back label.
     */
    public String shortcutTitle = AppContextHolder.isXiaoer() ? "顽固东东" : "碎片东东";

    /**
     * Read from the intent in onViewCreated and forwarded unchanged to the finish flow and to
     * CleanResultActivity.
     */
    public ArrayList<String> finishTransformKeys;

    @Override
    public void initViews(View rootView) {
        // The same label is set again in handleMessage, so skipping it here when the view is not
        // yet bound is recovered later.
        if (mBackTv != null) {
            mBackTv.setText(shortcutTitle + "瞅瞅");
        }
        isScanStarted = false;
        isClearStarted = false;
        isScaleStarted = false;
        isRotateStarted = false;
        isResultReady = false;
        // Assigns every @BindView field; all view access that follows depends on it.
        unbinder = ButterKnife.bind(this, mRootView);
        if (mLayoutGarbageClean != null) {
            // Taps that AppContextHolder.isFastClick() reports as repeats are dropped before
            // reaching onCleanClick.
            mLayoutGarbageClean.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (AppContextHolder.isFastClick()) {
                        return;
                    }
                    onCleanClick();
                }
            });
            // The button stays inert with the scanning color until a result or the delayed enable
            // message arrives.
            mLayoutGarbageClean.setEnabled(false);
            mLayoutGarbageClean.setClickable(false);
            if (mLayoutGarbageClean != null) {
                mLayoutGarbageClean.setBackgroundColor(getResources().getColor(R.color.delete_key_scanning));
            }
        }

        // Must run before the branch below because it creates the handler, the adapter,
        // getOtherGroup, and the cloned scanLayoutSet that all three paths use.
        initData();
        String otherString = "garbage_clean_large_list_other";
        // Header list persisted by finishScan or collectSelectedItems; it can be null or empty,
        // which sends control to a fresh scan.
        List<GarbageHeaderItem> resultsOther = (List<GarbageHeaderItem>) ConfigStore.getGenericObj(otherString, new TypeToken<List<GarbageHeaderItem>>() {
        }.getType());

        lastScanFinishTime = PreferenceStore.getInstance().getLong("key_clean_scan_finish_time_other", 0);
        long lastMobileDataTime = PreferenceStore.getInstance().getLong("mobile_finish_garbage_clean_data_time_other", 0);
        // A mobile-data clean finished within three minutes, so no scan runs. finishScan(false)
        // finds garbageInfosA emptied, gives the group no sub items and removes it, then its
        // messages play the finish animation after the shortened 1500 ms delay.
        if (Math.abs(System.currentTimeMillis() - lastMobileDataTime) < 180000) {
            startRotateAnimation();
            scanStartTime = System.currentTimeMillis();
            finishDelay = 1500;
            TaskExecutor.executeScanTask(new Runnable() {
                @Override
                public void run() {
                    clearGarbageLists();
                    finishScan(false);
                }
            });
        } else if (Math.abs(System.currentTimeMillis() - lastScanFinishTime) < 180000 && CollectionUtils.isNotEmpty(resultsOther)) {
            // The stored headers replace the placeholder group that initData added.
            garbageItems.clear();
            garbageItems.addAll(resultsOther);
            garbageSelectSize = 0;
            scanTotalSize = 0;
            // Recomputes both totals from the stored headers. Example: headers with select/size of
            // 10 MB/10 MB and 0/5 MB give garbageSelectSize 10 MB and scanTotalSize 15 MB.
            for (int i = 0; i < resultsOther.size(); i++) {
                garbageSelectSize += resultsOther.get(i).getSelectSize();
                scanTotalSize += resultsOther.get(i).getSize();
            }

            randomSize = PreferenceStore.getInstance().getLong("key_clean_scan_random_size_other", 0);
            if (!TextUtils.isEmpty(FileSizeFormatter.formatFileSizeHybird(scanTotalSize))) {
                // Sets the text sizes that the finish animation ends at, so the result looks final
                // before any animation.
                mTvScangarbageNumber.setTextSize(TypedValue.COMPLEX_UNIT_DIP,80);
                mTvScangarbageSize.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12);
                mTvScangarbageNumber.setText(FileSizeFormatter.formatFileSizeArray(scanTotalSize)[0]);
                mTvScangarbageSize.setText(FileSizeFormatter.formatFileSizeArray(scanTotalSize)[1]);
            }

            // Edits the constraint set and applies it immediately, switching to the result layout
            // without a transition.
            updateScanUi();
            scanLayoutSet.applyTo(mConstraintLayout);
            // Lets the back key through isKeyBack, since no scan is pending.
            isResultReady = true;
            // Shows the size, finalises the result view and runs the finish animation; with
            // scanStartTime still 0 the refresh case plays the animation immediately.
            Message message = handler.obtainMessage();
            message.what = MSG_UPDATE_SIZE;
            message.obj = FileSizeFormatter.formatFileSizeHybird(garbageSelectSize);
            handler.sendMessage(message);
            handler.sendEmptyMessage(MSG_UPDATE_RESULT);
            handler.sendEmptyMessage(MSG_REFRESH_SIZE);
        } else {
            // No usable recent result: keep a reference to the empty indicator and start a real
            // scan.
            bigEmptyIndicator = rootView.findViewById(R.id.ind_big_empty);
            isEmptyShown = true;
            startScan();
        }

        if (mTopLayout != null) {

            String theme = PreferenceStore2.getInstance().getString("update_evenbus_main_theme_save", CleanConstants.accentColor);
            new StringBuilder().append("BaseFragmentActivityImmersionBar getTheme==").append(theme);
            // Color.parseColor throws IllegalArgumentException on a malformed stored theme string,
            // and nothing here catches it.
            mTopLayout.setBackgroundColor(Color.parseColor(theme));
        }

    }


    /**
     * Cancels the spinner and drops the reference; releaseSourceData calls it, whereas
     * cancelRotateAnimation keeps the animator.
     */
    public final void cancelRotateAnimator() {
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
    }

    /**
     * Handles a tap on the clean button: ignores it while scanning, goes to the finish flow when
     * deletion is marked done, warns when nothing is selected, and otherwise starts deletion and
     * leaves the screen.
     */
    public final void onCleanClick() {


        if (isScanning) {
            return;
        }

        // The completion label leads straight to the finish flow instead of another deletion.
        if (mTvGarbageClean != null && !TextUtils.isEmpty(mTvGarbageClean.getText())
                && "删除完成".equals(mTvGarbageClean.getText())) {
            jumpToFinish();
            return;
        }


        // A hidden size label means the selection is zero, because updateGarbageCleanButton and
        // garbageSizeChanged hide it for zero.
        if (mTvGarbageCleanSize != null && mTvGarbageCleanSize.getVisibility() != View.VISIBLE) {
            ToastUtil.showLong(App.getAppContext().getResources().getString(R.string.rubbish_not_founded));
            return;
        }

        try {
            // The flag must be set before oneKeyCleanAll queues its work so teardown does not
            // empty garbageItems under it; exceptions raised inside the queued task are not caught
            // here.
            isClearingCache = true;
            garbageGroups.clear();
            oneKeyCleanAll();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Navigation is decided right away: a header reading 0 goes to the finish flow, anything
        // else opens the result screen with the current selected size.
        if (mTvScangarbageNumber!=null&&"0".equalsIgnoreCase(mTvScangarbageNumber.getText().toString())){
            jumpToFinish();
        }else {
            // 删除完成跳转结果页
            openCleanResult(garbageSelectSize);
        }

        // Runs after navigation has started; it cancels the clean notification and broadcasts
        // success.
        cancelCleanNotify();
    }


    /**
     * False when detached or finishing; handleMessage, the finish animation and its listeners use
     * it to stop touching views after the host closes.
     */
    public final boolean isActivityAlive() {
        return getActivity() != null && !getActivity().isFinishing();
    }

    /**
     * Empties all four collection lists; each is null-checked although they are initialised at
     * declaration.
     */
    public final void clearGarbageLists() {
        if (garbageInfosA != null) {
            garbageInfosA.clear();
        }
        if (garbageInfosB != null) {
            garbageInfosB.clear();
        }
        if (garbageInfosC != null) {
            garbageInfosC.clear();
        }
        if (garbageInfosD != null) {
            garbageInfosD.clear();
        }
    }

    /**
     * Cancels and drops the finish AnimatorSet so its end listener does not run after release.
     */
    public final void cancelScaleAnimator() {
        if (finishAnimatorSet != null) {
            finishAnimatorSet.cancel();
            finishAnimatorSet = null;
        }
    }


    /**
     * Created in initPresenter; jumpToFinish and the empty-result branch of the finish animation
     * do nothing while it is null.
     */
    public BaseAdapter2 finishHelper;

    public boolean isFromNotify;
    public boolean isFromUmengNotify;

    /**
     * Preloads content, stamps CleanConstants.cachedTimeZero, and starts the finish screen with a
     * bundle carrying the source code, the notification flag and the forwarded transformation
     * keys.
     */
    public final void jumpToFinish() {
        if (finishHelper != null) {
            finishHelper.preloadNewsAndAdByConfig(10002, 1);
            CleanConstants.cachedTimeZero = System.currentTimeMillis();
            Bundle bundle = new Bundle();
            bundle.putInt("from", 10002);
            if (isFromNotification) {
                bundle.putBoolean("isFromNotifyClean", true);
            }
            bundle.putStringArrayList("key_finish_transformation", finishTransformKeys);
            finishHelper.startFinishActivityByConfig(bundle,1);
        }
    }

    /**
     * Runs on the looper of the thread that created CleanHandler in initData; every message is
     * dropped once the host activity is gone.
     */
    public final void handleMessage(Message msg) {
        if (!isActivityAlive()) {
            return;
        }
        switch (msg.what) {
            // Scanned-path update: shows the path in scan_time_text and refreshes the back label.
            case MSG_SCAN_PATH:
                String path = msg.obj.toString();
                //扫描路径
                new StringBuilder().append("msg.obj.toString()==").append(path);

                mTvScanPath.setVisibility(View.GONE);
                if (mBackTv != null) {
                    mBackTv.setText(shortcutTitle + "瞅瞅");
                }
                scan_time_text.setVisibility(View.VISIBLE);
                scan_time_text.setText("瞅瞅路径:"+ msg.obj.toString());
                break;
            // The header shows scanTotalSize split into number and unit by formatFileSizeArray, so
            // each progress tick refreshes it to the current total.
            case MSG_UPDATE_SIZE:
                String formatSize = msg.obj.toString();
                mTvScangarbageNumber.setText(FileSizeFormatter.formatFileSizeArray(scanTotalSize)[0]);
                mTvScangarbageSize.setText(FileSizeFormatter.formatFileSizeArray(scanTotalSize)[1]);

                break;
            // Waits until finishDelay has passed since scanStartTime, then plays the finish
            // animation; the header and list are refreshed immediately either way.
            case MSG_REFRESH_SIZE:
                long delayTime = System.currentTimeMillis()-scanStartTime;

                if (delayTime < finishDelay) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            new StringBuilder().append("1111 mScanTotalSize==").append(scanTotalSize);
                            playScanFinishAnimation();
                        }
                    }, finishDelay - delayTime);
                } else {
                    new StringBuilder().append("2222 mScanTotalSize==").append(scanTotalSize);
                    playScanFinishAnimation();
                }
                // A zero total leaves the header text as it was.
                if (scanTotalSize > 0) {
                    if (mTvScangarbageNumber != null) {
                        new StringBuilder().append("3333 mScanTotalSize==").append(scanTotalSize);
                        mTvScangarbageNumber.setText(FileSizeFormatter.formatFileSizeArray(scanTotalSize)[0]);
                    }
                    if (mTvScangarbageSize != null) {
                        new StringBuilder().append("44444 mScanTotalSize==").append(scanTotalSize);
                        mTvScangarbageSize.setText(FileSizeFormatter.formatFileSizeArray(scanTotalSize)[1]);
                    }
                }

                if (garbageAdapter != null) {
                    garbageAdapter.notifyDataSetChanged();
                }
                break;
            // Final result view: elapsed time, warning state, list level, persisted flags, the
            // selection broadcast and the header text.
            case MSG_UPDATE_RESULT:
                if (mBackTv != null) {
                    mBackTv.setText(shortcutTitle + "瞅瞅");
                }
                elapsedTime = scanEndTime - scanStartTimeB;
                // Shows 80 percent of the measured time, floored at 0.01. Example: 2500 ms between
                // start and end gives 2.5 × 0.8 = 2.00 seconds; a missing end time gives a
                // negative value and so 0.01.
                double elapsedTimeInSeconds = elapsedTime / 1000.0 * 0.8;
                double elapsedTimeDouble = elapsedTimeInSeconds <= 0.0 ? 0.01 : elapsedTimeInSeconds;

                updateWarningState(scanTotalSize);

                if (mRvWx != null) {
                    // While the list is scrolling and not in a layout pass, the scroll is stopped
                    // and the level updated at once; otherwise the update is posted to run after
                    // the current pass.
                    if (!mRvWx.isComputingLayout() && mRvWx.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                        mRvWx.stopScroll();
                        try {
                            garbageAdapter.updateLevel(scanTotalSize);
                        } catch (Exception e) {
                        }
                    } else {
                        // A Handler made with no looper argument uses this thread's looper, so the
                        // update runs on a later turn of the same loop.
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                mRvWx.stopScroll();
                                try {
                                    garbageAdapter.updateLevel(scanTotalSize);
                                } catch (Exception e) {
                                }
                            }
                        });
                    }
                }

                // Runs the DateUtils check on a worker thread, off the handler thread.
                TaskExecutor.executeNormalTask(new Runnable() {
                    @Override
                    public void run() {
                        DateUtils.isTimeToGetData(CleanConstants.mobileUpdateDbTimeLong, 3);
                    }
                });

                // On the first visit only, a list with exactly one item is expanded, then the flag
                // is stored so later visits skip this.
                if (!PreferenceStore2.getInstance().getBoolean("first_init_rubber_page_2")) {
                    if (garbageItems.size() == 1) {
                        garbageAdapter.expandAll();
                    }
                    PreferenceStore2.getInstance().setBoolean("first_init_rubber_page_2", true);
                }

                // Broadcasts the selected size, not the total, under the clean_total_other key.
                MessageBus.post("clean_total_other", garbageSelectSize);
                new StringBuilder().append("post->clean_total,scanGarbageNewTotalSelectSize==").append(garbageSelectSize);
                if (mTvScanPath != null) {
                    mTvScanPath.setVisibility(View.GONE);
                    mTvScanPath.setTextColor(Color.parseColor("#999999"));
                    mTvScanPath.setText("瞅瞅完成，放心删除");
                }


                // The header switches to the selected size at this point.
                mTvScangarbageNumber.setText(FileSizeFormatter.formatFileSizeArray(garbageSelectSize)[0]);
                mTvScangarbageSize.setText(FileSizeFormatter.formatFileSizeArray(garbageSelectSize)[1]);

                if (scan_time_text != null) {
                    scan_time_text.setVisibility(View.VISIBLE);
                    scan_time_text.setText("瞅瞅完成，共耗时 " + (String.format("%.2f", elapsedTimeDouble)) + " 秒");
                }

                // Queues AppNameDialogTask on an IdleTaskQueue, which runs it later when the queue
                // decides to.
                IdleTaskQueue queue = new IdleTaskQueue();
                queue.addTask(new AppNameDialogTask()).start();


                break;

            // Sent five seconds after initData so the button becomes usable even if no result has
            // arrived.
            case MSG_ENABLE_CLEAN_BUTTON:
                if (mLayoutGarbageClean != null) {
                    mLayoutGarbageClean.setEnabled(true);
                    mLayoutGarbageClean.setClickable(true);
                }
                break;

            // Posted 60 s after a scan on a new day; if the scan is still running it is forced to
            // end and the result marked ready.
            case MSG_SCAN_EVERY_DAY:
                new StringBuilder().append("first_scan_every_day , isScaning==").append(isScanning);
                if (isScanning) {
                    scanOver();
                    isResultReady = true;
                }
                break;
            // Sent by finishScan and collectSelectedItems after the selection changes.
            case MSG_SYNC_SELECT_SIZE:
                if (garbageAdapter != null) {
                    garbageAdapter.notifyDataSetChanged();
                }

                new StringBuilder().append("scanGarbageNewTotalSelectSize==").append(garbageSelectSize).append(",mScanTotalSize==").append(scanTotalSize);

                // From here the total equals the selection, so the header and button show the same
                // size.
                scanTotalSize = garbageSelectSize;
                mTvScangarbageNumber.setText(FileSizeFormatter.formatFileSizeArray(scanTotalSize)[0]);
                mTvScangarbageSize.setText(FileSizeFormatter.formatFileSizeArray(scanTotalSize)[1]);
                refreshCleanButton(garbageSelectSize);


                break;
            default:
                break;
        }
    }

    /**
     * Moves scanLayoutSet from the scanning layout to the result layout: hides the ring, shows the
     * suggestion and places the number, unit and suggestion against each other. It only edits the
     * set; callers apply it, usually inside a transition.
     */
    public final void updateScanUi() {
        scanLayoutSet.setVisibility(R.id.clean_detail_progress, View.GONE);
        //展示垃圾文件和垃圾文件大小
        scanLayoutSet.setVisibility(R.id.clean_detail_suggest, View.VISIBLE);

        scanLayoutSet.connect(R.id.tv_scangarbage_number, ConstraintSet.TOP, R.id.back_rl, ConstraintSet.BOTTOM);
        scanLayoutSet.connect(R.id.tv_scangarbage_number, ConstraintSet.TOP, R.id.clean_detail_top_layout, ConstraintSet.TOP);
        scanLayoutSet.connect(R.id.tv_scangarbage_number, ConstraintSet.BOTTOM, R.id.clean_detail_top_layout, ConstraintSet.BOTTOM);

        scanLayoutSet.connect(R.id.clean_detail_suggest, ConstraintSet.BASELINE, R.id.tv_scangarbage_number, ConstraintSet.BASELINE);

        scanLayoutSet.connect(R.id.tv_scangarbage_size, ConstraintSet.BOTTOM, R.id.clean_detail_suggest, ConstraintSet.TOP);
        scanLayoutSet.connect(R.id.tv_scangarbage_size, ConstraintSet.BOTTOM, R.id.tv_scangarbage_number, ConstraintSet.BOTTOM);



        // Margins are converted from dp to pixels for the current activity.
        scanLayoutSet.setMargin(R.id.tv_scangarbage_size, ConstraintSet.TOP, DensityUtils.dp2px(getActivity(), 20));
        scanLayoutSet.setMargin(R.id.tv_scangarbage_number, ConstraintSet.TOP, DensityUtils.dp2px(getActivity(), 10));

        // Fixes the top area to the result height from resources.
        scanLayoutSet.constrainHeight(R.id.clean_detail_top_layout, getResources().getDimensionPixelSize(R.dimen.detail_container_size));


    }
    /**
     * Runs on the scan thread. When DayChecker reports a day has passed for its key, it posts
     * MSG_SCAN_EVERY_DAY after 60000 ms as a cap on the scan time.
     */
    public final void scheduleEveryDayScan() {
        boolean code = DayChecker.isAfterADay("garbage_scan_first_time_every_day");

        if (code) {
            long needTime = 1000 * 60;
            new StringBuilder().append("needTime==").append(needTime);
            handler.sendEmptyMessageDelayed(MSG_SCAN_EVERY_DAY, needTime);
        }
    }

    /**
     * Adapter data list: the header groups and their expanded children. oneKeyCleanAll locks it
     * while walking it.
     */
    public final ArrayList<com.chad.library.adapter.base.entity.MultiItemEntity> garbageItems = new ArrayList<>();
    /**
     * Headers written to ConfigStore for reuse within three minutes; rebuilt by finishScan and
     * collectSelectedItems.
     */
    public final ArrayList<GarbageHeaderItem> cleanedGarbageItems = new ArrayList<>();

    /**
     * Weak reference to the fragment so queued or delayed messages do not keep it alive after the
     * screen closes.
     */
    public static class CleanHandler extends Handler {

        public final WeakReference<GarbageCleanDetailActivity> activityRef;

        public CleanHandler(GarbageCleanDetailActivity pActivity) {
            activityRef = new WeakReference<>(pActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The fragment has been collected, so the message is dropped.
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            activityRef.get().handleMessage(msg);
        }
    }

    public String scanPath = "";

    /**
     * Copy-on-write lists, so iterating them while another thread adds does not throw; finishScan
     * reads only garbageInfosA.
     */
    public List<OneLevelGarbageInfo> garbageInfosA = new CopyOnWriteArrayList<>();
    public List<OneLevelGarbageInfo> garbageInfosB = new CopyOnWriteArrayList<>();
    public List<OneLevelGarbageInfo> garbageInfosC = new CopyOnWriteArrayList<>();
    public List<OneLevelGarbageInfo> garbageInfosD = new CopyOnWriteArrayList<>();


    public GarbageAdapter garbageAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_garbage_detail;
    }

    /**
     * Builds the single result group from the collected OneLevelGarbageInfo entries. With true, the
     * scanner's results are loaded first. With false, only what is already in garbageInfosA is
     * used, and initViews empties that list beforehand in its recent-clean path. With true and no
     * scanner, the method returns before isScanning is cleared and before any refresh message is
     * sent.
     */
    public final void finishScan(boolean targetClear) {
        // The selection is recomputed from scratch on each call.
        garbageSelectSize = 0;
        cleanedGarbageItems.clear();
        if (targetClear) {
            if (scanner == null) {
                return;
            }
            // An empty scanner result keeps whatever garbageInfosA already holds.
            if (CollectionUtils.isNotEmpty(scanner.scanResults)) {
                garbageInfosA.clear();
                garbageInfosA.addAll(scanner.scanResults);
            }
        }
        long tempSelect = 0;
        try {
            long otherSize = 0;
            if (CollectionUtils.isNotEmpty(garbageInfosA)) {
                // Sorts a copy, largest first, so the group lists the biggest entries at the top.
                List<OneLevelGarbageInfo> garbageInfos = Collections.synchronizedList(new ArrayList<OneLevelGarbageInfo>());
                garbageInfos.addAll(garbageInfosA);
                synchronized (garbageInfos) {
                    sortGarbageBySize(garbageInfos);
                    for (OneLevelGarbageInfo one : garbageInfos) {
                        if (one != null) {
                            // Each entry's sub garbages become its expandable children in the
                            // adapter.
                            if (one.getSubGarbages() != null && one.getSubGarbages().size() > 0) {
                                for (GarbageItem garbageItem : one.getSubGarbages()) {
                                    one.addSubItem(garbageItem);

                                }
                            }
                            GarbageType garbageType = one.getGarbageType();

                            // Only TYPE_CACHE entries are attached to the group; entries of every
                            // other type are left out of the result.
                            switch (garbageType) {
                                case TYPE_CACHE:
                                    getOtherGroup.addSubItem(one);
                                    otherSize += one.getTotalSize();
                                    // An entry counts toward the selection only when all its
                                    // children are checked. Example: 8 MB all checked and 2 MB
                                    // partly checked give a group size of 10 MB and a selection of
                                    // 8 MB.
                                    if (one.isAllChecked()) {
                                        one.setSelectSize(one.getTotalSize());
                                        tempSelect += one.getTotalSize();
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }

                    }
                }
                // Both lists are emptied, so a later call with false adds nothing new.
                garbageInfos.clear();
                garbageInfosA.clear();
                getOtherGroup.setSize(otherSize);
                getOtherGroup.setSelectSize(tempSelect);
                getOtherGroup.setChecked(true);
                getOtherGroup.setLoading(false);
            }
        } catch (Throwable e) {
        }

        // An empty group is removed from the adapter list; a non-empty one is queued for
        // persistence.
        if (getOtherGroup.getSubItems() == null || getOtherGroup.getSubItems().size() == 0) {
            garbageItems.remove(getOtherGroup);
        } else {
            cleanedGarbageItems.add(getOtherGroup);
        }
        garbageSelectSize = tempSelect;
        // Clearing the flag ends the polling loop in runProgressAnimation, which then sends the
        // final progress and MSG_UPDATE_RESULT.
        isScanning = false;
        if (CollectionUtils.isNotEmpty(cleanedGarbageItems)) {
            String otherString = "garbage_clean_large_list_other";
            ConfigStore.put(otherString, cleanedGarbageItems);
        }
        // After releaseSourceData the handler is null and no refresh is sent.
        if (handler == null) {
            return;
        }
        // Refresh comes first so the finish animation is scheduled; the sync then sets
        // scanTotalSize to the selection and refreshes the button.
        handler.sendEmptyMessage(MSG_REFRESH_SIZE);

        if (handler != null) {
            handler.sendEmptyMessage(MSG_SYNC_SELECT_SIZE);
        }
    }

    /**
     * Cancels the clean notification through NotifyUtils with a fixed id and broadcasts
     * garbage_clean_success to subscribers.
     */
    public final void cancelCleanNotify() {
        //清理完成后 cancel notify
        NotifyUtils.cancelNotify(getActivity(), 2018051201);

        MessageBus.post("garbage_clean_success", "");
    }

    /**
     * Background task that steps the shown size toward garbageSelectSize while scanning, then
     * sends the final progress, triggers MSG_UPDATE_RESULT and stores the finish time.
     */
    public final void runProgressAnimation() {
        TaskExecutor.executeNormalTask(new Runnable() {
            @Override
            public void run() {
                // The 500 ms pause gives startScan's task time to set isScanning before it is
                // tested.
                SystemClock.sleep(500);
                if (isScanning) {
                    while (isScanning) {
                        if (handler == null) {
                            return;
                        }
                        // Snapshot of the target, so the steps below head toward a fixed value
                        // while the scanner keeps adding.
                        long currentSelectSize = garbageSelectSize;
                        long lastSize = currentSelectSize - scanFinishSize;
                        // Splits the gap into 30 steps. Example: target 3000000 and shown 0 give a
                        // step of 100000, reaching 3000000 after 30 ticks of 60 ms.
                        long increaseSize = (garbageSelectSize - scanFinishSize) > 0 ? lastSize / 30 : 0;
                        int index = 0;
                        // Steps of 10 bytes or less are skipped; a gap of 310 gives step 10, so
                        // the loop jumps straight to the snapshot below.
                        while (isScanning && 30 > index && increaseSize > 10) {
                            if (handler == null) {
                                return;
                            }

                            if (GarbageScanner.scanStopped) {
                                break;
                            }
                            index = index + 1;
                            scanFinishSize += increaseSize;
                            // Progress is counted files over the total reported by totalScanNum; a
                            // zero total is replaced by 100 to avoid dividing by zero. Example: 40
                            // of 200 gives 20.
                            if (totalScanNumber == 0) {
                                sendProgressMessage(100 * scanCounter.get() / 100, scanFinishSize);

                            } else {
                                sendProgressMessage(100 * scanCounter.get() / totalScanNumber, scanFinishSize);
                            }
                            SystemClock.sleep(60);
                        }

                        if (handler == null) {
                            return;
                        }
                        // Snaps to the snapshot, covering the remainder lost to integer division.
                        scanFinishSize = currentSelectSize;
                        if (totalScanNumber == 0) {
                            sendProgressMessage(100 * scanCounter.get() / 100, scanFinishSize);
                        } else {
                            sendProgressMessage(100 * scanCounter.get() / totalScanNumber, scanFinishSize);

                        }

                        SystemClock.sleep(50);
                    }

                } else {
                    // Scan already over when checked: up to 25 ticks of 100 ms, with progress 4 ×
                    // index reaching 100 on the last tick.
                    int index = 0;
                    long lastSize = garbageSelectSize - scanFinishSize;
                    long changeSize = garbageSelectSize - scanFinishSize > 0 ? lastSize / 25 : 0;
                    while (25 > index && changeSize > 10) {
                        if (handler == null) {
                            return;
                        }
                        if (GarbageScanner.scanStopped) {
                            break;
                        }
                        index = index + 1;
                        scanFinishSize += changeSize;
                        sendProgressMessage(4 * index, scanFinishSize);
                        SystemClock.sleep(100);
                    }
                }

                // Runs only while the host is alive; the final message carries the exact selected
                // size.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    sendProgressMessage(100, garbageSelectSize);
                    if (handler != null) {
                        handler.sendEmptyMessage(MSG_UPDATE_RESULT);
                    }
                    lastScanFinishTime = System.currentTimeMillis();
                    String otherString = "key_clean_scan_finish_time_other";
                    PreferenceStore.getInstance().putLong(otherString, lastScanFinishTime);
                }
            }
        });
    }

    /**
     * The single result header, created in initData with shortcutTitle as its name and filled by
     * finishScan.
     */
    public GarbageHeaderItem getOtherGroup;

    /**
     * Orders entries by total size, largest first; null entries compare as equal, and any
     * exception from the sort is printed and the list left as it is.
     */
    public final void sortGarbageBySize(List<OneLevelGarbageInfo> garbageInfos) {
        try {
            Collections.sort(garbageInfos, new Comparator<OneLevelGarbageInfo>() {
                @Override
                public int compare(OneLevelGarbageInfo lhs, OneLevelGarbageInfo rhs) {

                    if (lhs != null && rhs != null) {
                        if (lhs.getTotalSize() > rhs.getTotalSize()) {
                            return -1;
                        }
                        if (lhs.getTotalSize() < rhs.getTotalSize()) {
                            return 1;
                        }
                    }
                    return 0;
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts intent_tag on messageBus, opens CleanResultActivity with the size, warning flag and
     * transformation keys, then finishes the host activity.
     */
    public final void openCleanResult(long size) {
        messageBus.post("intent_tag", "clean");
        Intent intent = new Intent(getActivity(), CleanResultActivity.class);
        intent.putExtra("size", size);
        intent.putExtra("page", "click_main_5");
        intent.putExtra("isWarning", isWarning);
        intent.putStringArrayListExtra("key_finish_transformation", finishTransformKeys);
        getActivity().startActivity(intent);
        getActivity().finish();


    }

    /**
     * Plays the end-of-scan animation, then transitions the layout to the result or, for a zero
     * total, hands over to the finish flow.
     */
    public final void playScanFinishAnimation() {
        if (!isActivityAlive()) {
            return;
        }
        finishAnimatorSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(mIvCircleScanProgress, "scaleX", 1f, 2f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(mIvCircleScanProgress, "scaleY", 1f, 2f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(mIvCircleScanProgress, "alpha", 1f, 0f);
        // The textSize property is animated in sp; the number grows from 35 to 80 and the unit
        // shrinks from 13 to 12.
        ObjectAnimator tvNumberSize = ObjectAnimator.ofFloat(mTvScangarbageNumber, "textSize", 35f, 80f);
        ObjectAnimator tvUnitSize = ObjectAnimator.ofFloat(mTvScangarbageSize, "textSize", 13f, 12f);
        // Start and end colors are the same resource, so the color stays constant across the
        // animation.
        ValueAnimator tvNumberColor = ObjectAnimator.ofInt(mTvScangarbageSize, "textColor", ContextCompat.getColor(getActivity(), R.color.mainmanager_white_0), ContextCompat.getColor(getActivity(), R.color.mainmanager_white_0));

        tvNumberColor.setEvaluator(new ArgbEvaluator());
        // The ring scales and fades together; the text animations are added only for a non-zero
        // total and start after the fade.
        finishAnimatorSet.play(scaleX).with(scaleY).with(alpha);
        if (scanTotalSize > 0) {
            finishAnimatorSet.play(tvNumberSize).after(alpha);
            finishAnimatorSet.play(tvNumberSize).with(tvUnitSize).with(tvNumberColor);
        }
        // The duration applies to each child, so with text animations the whole set takes about
        // 600 ms.
        finishAnimatorSet.setDuration(300);
        finishAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!isActivityAlive()) {
                    return;
                }
                cancelRotateAnimation();
                mIvCircleScanProgress.setVisibility(View.INVISIBLE);
                TransitionSet set = new AutoTransition();
                set.setDuration(300);
                set.addListener(new TransitionListenerAdapter() {
                    @Override
                    public void onTransitionEnd(@NonNull Transition transition) {
                        super.onTransitionEnd(transition);
                        if (!isActivityAlive()) {
                            return;
                        }
                        // Nothing found: open the finish flow directly and close this activity, if
                        // finishHelper exists.
                        if (scanTotalSize == 0) {
                                if (finishHelper != null) {
                                    Bundle bundle = new Bundle();
                                    CleanConstants.cachedTimeZero = System.currentTimeMillis();
                                    bundle.putInt("from", 10002);
                                    if (isFromNotification) {
                                        bundle.putBoolean("isFromNotifyClean", true);
                                    }
                                    bundle.putStringArrayList("key_finish_transformation", finishTransformKeys);
                                    bundle.putBoolean("key_from_short_cut", isFromShortcutEntrance);
                                    finishHelper.startFinishActivity(bundle);
                                    getActivity().finish();

                                }

                        } else {

                            refreshCleanButton(garbageSelectSize);

                        }
                        // The back key is accepted from here on.
                        isResultReady = true;
                    }
                });
                TransitionManager.beginDelayedTransition(mConstraintLayout, set);

                // With garbage, show the result layout; otherwise hide the ring, attach the list
                // under the top area and use the shorter clean height.
                if (scanTotalSize > 0) {
                    updateScanUi();
                } else {
                    scanLayoutSet.setVisibility(R.id.clean_detail_progress, View.GONE);
                    scanLayoutSet.connect(R.id.rv_wx, ConstraintSet.TOP, R.id.clean_detail_top_layout, ConstraintSet.BOTTOM);
                    scanLayoutSet.constrainHeight(R.id.clean_detail_top_layout, getResources().getDimensionPixelSize(R.dimen.detail_container_size_clean));
                }
                scanLayoutSet.applyTo(mConstraintLayout);
            }
        });
        finishAnimatorSet.start();
    }

    /**
     * Posts MSG_UPDATE_SIZE with the formatted size in obj and the progress in arg1; it does
     * nothing once the handler is null.
     */
    public final void sendProgressMessage(int progress, long size) {
        if (handler == null) {
            return;
        }
        Message message = handler.obtainMessage();
        message.what = MSG_UPDATE_SIZE;
        message.obj = FileSizeFormatter.formatFileSizeHybird(size);
        message.arg1 = progress;
        try {
            handler.sendMessage(message);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the scan once, then spins the ring and runs the scanner on the scan executor.
     */
    public final void startScan() {
        if (!isScanning) {
            startRotateAnimation();

            TaskExecutor.executeScanTask(new Runnable() {
                @Override
                public void run() {
                    runProgressAnimation();
                    // The flag is set after the progress task is queued; that task's 500 ms pause
                    // covers the gap.
                    isScanning = true;
                    scanner = new GarbageScanner(AppContextHolder.getContext(), GarbageCleanDetailActivity.this);
                    // Results arrive through the listener callbacks and scanner.scanResults, read
                    // by finishScan.
                    scanner.scanGarbage(0);
                    CleanConstants.cachedTimeTwelve = System.currentTimeMillis();
                    scanStartTime = System.currentTimeMillis();
                    scanStartTimeB = System.currentTimeMillis();

                    // Arms the 60 s cap for the first scan of the day.
                    scheduleEveryDayScan();
                }
            });
        }
    }


    /**
     * One full turn per second, repeating without end until cancelled. Each call builds a new
     * animator and replaces the stored reference.
     */
    public final void startRotateAnimation() {
        rotateAnimator = ObjectAnimator.ofFloat(mIvCircleScanProgress, "rotation", 0, 359);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setDuration(1000);
        if (!rotateAnimator.isRunning()) {
            rotateAnimator.start();
        }
    }

    /**
     * Cancels the spinner but keeps the reference, unlike cancelRotateAnimator.
     */
    public final void cancelRotateAnimation() {
        if (rotateAnimator != null && rotateAnimator.isRunning()) {
            rotateAnimator.cancel();
        }
    }

    /**
     * On a worker thread, rebuilds both totals from the adapter's header items, persists the
     * headers and the total, broadcasts the total and sends MSG_SYNC_SELECT_SIZE. An empty adapter
     * leaves everything unchanged.
     */
    public final void collectSelectedItems() {
        TaskExecutor.executeNormalTask(new Runnable() {
            @Override
            public void run() {
                if (garbageAdapter == null || !CollectionUtils.isNotEmpty(garbageAdapter.getData())) {
                    return;
                }
                garbageSelectSize = 0;
                scanTotalSize = 0;
                List<com.chad.library.adapter.base.entity.MultiItemEntity> items = garbageAdapter.getData();
                cleanedGarbageItems.clear();
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i) instanceof GarbageHeaderItem) {
                        GarbageHeaderItem root = (GarbageHeaderItem) items.get(i);
                        cleanedGarbageItems.add(root);
                        garbageSelectSize += root.getSelectSize();
                        scanTotalSize += root.getSize();
                    }
                }
                if (CollectionUtils.isNotEmpty(cleanedGarbageItems)) {
                    String otherString = "garbage_clean_large_list_other";
                    ConfigStore.put(otherString, cleanedGarbageItems);
                }
                String otherString1 = "key_clean_scan_finish_size_other";
                PreferenceStore.getInstance().putLong(otherString1, scanTotalSize);
                MessageBus.post("clean_total_other", scanTotalSize);
                if (handler != null) {
                    handler.sendEmptyMessage(MSG_SYNC_SELECT_SIZE);
                }
            }
        });
    }


    /**
     * Zero or negative size shows the plain label and hides the size; a positive size shows the
     * formatted size. The button is enabled and themed in both cases.
     */
    public final void updateGarbageCleanButton(long cleanSize) {
        if (cleanSize <= 0) {
            mTvGarbageClean.setText("立即删除");
            mTvGarbageCleanSize.setVisibility(View.GONE);
        } else {
            mTvGarbageClean.setText("立即删除 ");
            mTvGarbageCleanSize.setVisibility(View.VISIBLE);
            mTvGarbageCleanSize.setText(FileSizeFormatter.formatFileSizeHybird(cleanSize));
        }
        if (mLayoutGarbageClean != null) {
            mLayoutGarbageClean.setEnabled(true);
            mLayoutGarbageClean.setClickable(true);
            if (mLayoutGarbageClean!=null) {

                String theme = PreferenceStore2.getInstance().getString("update_evenbus_main_theme_save", CleanConstants.accentColor);
                new StringBuilder().append("BaseFragmentActivityImmersionBar getTheme==").append(theme);
                 mLayoutGarbageClean.setBackgroundColor(Color.parseColor(theme));
            }
        }
    }

    /**
     * Sets isWarning above 250000000 bytes; the top area gets the theme color regardless of the
     * result.
     */
    public final void updateWarningState(long cleanSize) {

        if (cleanSize <= 250000000L) {
            isWarning = false;
        } else {
            isWarning = true;

        }

        if (mTopLayout != null) {
            String theme = PreferenceStore2.getInstance().getString("update_evenbus_main_theme_save", CleanConstants.accentColor);
            new StringBuilder().append("BaseFragmentActivityImmersionBar getTheme==").append(theme);
             mTopLayout.setBackgroundColor(Color.parseColor(theme));
        }
    }

    public final void refreshCleanButton(long cleanSize) {
        updateGarbageCleanButton(cleanSize);
    }

    /**
     * Keeps garbageItems while a deletion runs, but always empties the group's sub items.
     */
    public void clearGarbageCache() {
        if (!isClearingCache) {
            if (garbageItems != null) {
                garbageItems.clear();
            }
        }
        if (getOtherGroup != null && getOtherGroup.getSubItems() != null) {
            getOtherGroup.getSubItems().clear();
        }


    }

    /**
     * Creates the helper that jumpToFinish and the finish animation use to open the finish flow.
     */
    @Override
    public void initPresenter() {
        finishHelper = new BaseAdapter2(getActivity());
    }

    /**
     * The click binding uses a raw resource id; the switch handles the back row and the clean
     * button, with the same fast-click guard as the listener in initViews.
     */
    @OnClick(2131296474)
    public void onViewClicked(View v) {

        switch (v.getId()) {
            case R.id.back_rl:
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            default:
                if (v.getId()== R.id.layout_garbage_clean) {
                    if (AppContextHolder.isFastClick()) {
                        return;
                    }
                    onCleanClick();
                }
                break;

        }

    }


    /**
     * For the back key it returns isResultReady, which stays false until a result has been shown;
     * the menu key returns true and other keys false.
     */
    public boolean isKeyBack(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return isResultReady;
        }
        return keyCode == KeyEvent.KEYCODE_MENU;
    }

    /**
     * Total reported by the scanner; the default of 100 is used as the divisor until totalScanNum
     * arrives.
     */
    public int totalScanNumber = 100;
    /**
     * Atomic because the scanner increments it on its own thread while the progress task reads it.
     */
    public AtomicInteger scanCounter = new AtomicInteger();
    /**
     * Cleared when cleaning starts.
     */
    public List<FileInfo> garbageGroups = new ArrayList<>();

    /**
     * Scanner callback for each path; empty paths, paths after the scan ends and calls that
     * AppContextHolder.isFastEvent(30) reports as too frequent are dropped before posting
     * MSG_SCAN_PATH.
     */
    @Override
    public void scanFile(String path) {
        new StringBuilder().append("path==").append(path);
        if (scanFinished) {
            return;
        }

        if (TextUtils.isEmpty(path)) {
            return;
        }

        if (AppContextHolder.isFastEvent(30)) {
            return;
        }

        if (handler != null && !TextUtils.isEmpty(path)) {
            Message message = handler.obtainMessage();
            message.obj = path;
            message.what = MSG_SCAN_PATH;
            handler.sendMessage(message);
        }
    }

    @Override
    public void scanOver() {
        // The check and set run under the lock so concurrent calls, from the scanner and from the
        // daily cap, finish the scan only once.
        synchronized (this) {
            if (scanFinished) {
                return;
            }
            scanFinished = true;
        }

        // Stores the finish size and randomSize, records the end time and builds the result off
        // the calling thread.
        TaskExecutor.executeScanTask(new Runnable() {
            @Override
            public void run() {
                scanFinished = true;
                new StringBuilder().append("scanOver mScanTotalSize==").append(scanTotalSize);
                scanEndTime = System.currentTimeMillis();
                String otherString = "key_clean_scan_finish_size_other";
                PreferenceStore.getInstance().putLong(otherString, scanTotalSize);
                otherString = "key_clean_scan_random_size_other";
                PreferenceStore.getInstance().putLong(otherString, randomSize);
                finishScan(true);
            }
        });
    }

    @Override
    public void totalScanNum(int totalNumber) {
        totalScanNumber = totalNumber;
    }

    @Override
    public void reduceSize(long size) {

    }

    /**
     * Adapter callback after the user changes the selection: updates the size label, then
     * recomputes and persists totals in the background.
     */
    @Override
    public void garbageSizeChanged(long garbageSize) {
        if (mTvGarbageCleanSize != null) {
            if (garbageSize == 0) {
                mTvGarbageCleanSize.setVisibility(View.GONE);
            } else {
                mTvGarbageCleanSize.setVisibility(View.VISIBLE);
                mTvGarbageCleanSize.setText(FileSizeFormatter.formatFileSizeHybird(garbageSize));
            }
        }
        try {
            collectSelectedItems();
        } catch (Throwable e) {
        }
    }

    /**
     * A tap on a list item while the total is zero clears all pending messages and goes to the
     * finish flow.
     */
    @Override
    public void click(int pos) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        if (scanTotalSize == 0) {
            handler.removeCallbacksAndMessages(null);
            jumpToFinish();
        }
    }


    @Override
    public void increaseSelectSize(long increase) {
        garbageSelectSize += increase;
    }

    @Override
    public void increaseTotalSize(long increase) {
        scanTotalSize += increase;
    }

    @Override
    public void currentNumber() {
        scanCounter.getAndIncrement();
    }

    /**
     * Reads the entry flags from the intent, creates the handler, the placeholder loading header
     * and the adapter with its listeners, then clones the layout. Called from initViews, which
     * relies on all of these.
     */
    public final void initData() {
        isFromFinishEntrance = getActivity().getIntent().getBooleanExtra("key_from_finish_func_entrance", false);
        isFromNotify = getActivity().getIntent().getBooleanExtra("accfromnotify", false);
        isFromUmengNotify = getActivity().getIntent().getBooleanExtra("accFromUmengNotify", false);
        handler = new CleanHandler(this);

        isFromShortCut = getActivity().getIntent().getBooleanExtra("from_widget_come_click", false);
        isFromShortcutEntrance = getActivity().getIntent().getBooleanExtra("key_from_short_cut", false);
        getOtherGroup = new GarbageHeaderItem(shortcutTitle);
        getOtherGroup.setLoading(true);
        garbageItems.add(getOtherGroup);

        garbageAdapter = new GarbageAdapter(getContext(), garbageItems);
        garbageAdapter.setClickListener(this);
        garbageAdapter.setOnGarbageSizeChangedListener(this);
        garbageAdapter.setOnMobileCleanListener(new GarbageAdapter.MobileCleanListener() {
            @Override
            public void jumpToFinish() {
                GarbageCleanDetailActivity.this.jumpToFinish();
            }
        });
        // 创建布局管理
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        // 设置布局管理器
        mRvWx.setAdapter(garbageAdapter);
        mRvWx.setLayoutManager(linearLayoutManager);

        // Enables the clean button after five seconds in case no result has enabled it by then.
        handler.sendEmptyMessageDelayed(MSG_ENABLE_CLEAN_BUTTON, 5000);

        // Snapshot of the current layout; later edits to scanLayoutSet start from it.
        scanLayoutSet.clone(mConstraintLayout);
        // Closes any open result screen from an earlier clean.
        AppManager.getAppManager().finishActivity(CleanResultActivity.class);

    }

    public boolean isFromShortCut;



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The notification flag is read before the base class builds the view, so it is set before
        // the rest of setup reads it.
        if (getActivity().getIntent().getBooleanExtra("cleanFromNotification", false)) {
            isFromNotification = true;
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Keeps the list while a deletion is running; otherwise it is emptied with the view.
        if (garbageItems != null && !isClearingCache) {
            garbageItems.clear();
            isClearingCache = false;

        }
    }

    /**
     * Set when a result or the finish flow is ready; isKeyBack reports it for the back key.
     */
    public boolean isResultReady;

    @Override
    public boolean onBackPressed() {


        // From a shortcut, back opens MainActivity with a fade and closes this screen; the base
        // handling still runs afterwards.
        if (isFromShortcutEntrance) {
            startActivity(new Intent(getActivity(), MainActivity.class));
            getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            getActivity().finish();
        }

        return super.onBackPressed();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getActivity() != null) {
            // Keys forwarded to the finish and result screens; null when the intent has none.
            finishTransformKeys = getActivity().getIntent().getStringArrayListExtra("key_finish_transformation");
        }
    }


    /**
     * On a worker thread, deletes what is checked in each header, clears the stored type data and
     * then the group's items. Any exception stops the rest and is only printed.
     */
    public void oneKeyCleanAll() {
        TaskExecutor.executeNormalTask(new Runnable() {
            @Override
            public void run() {
                try {
                    if (garbageItems != null && garbageItems.size() > 0) {
                        //同类型的任务，只能由一个线程来处理
                        synchronized (garbageItems) {
                            // The lock keeps other code that locks garbageItems from running
                            // during the walk.
                            for (com.chad.library.adapter.base.entity.MultiItemEntity item : garbageItems) {
                                if (item instanceof GarbageHeaderItem) {
                                    GarbageHeaderItem oneGarbageRoot = (GarbageHeaderItem) item;
                                    if (oneGarbageRoot.getSubItems() != null && oneGarbageRoot.getSubItems().size() > 0) {
                                        for (OneLevelGarbageInfo onelevelGarbageInfo : oneGarbageRoot.getSubItems()) {
                                            switch (onelevelGarbageInfo.getGarbageType()) {
                                                case TYPE_CACHE:
                                                case TYPE_REMAIN_DATA:
                                                case TYPE_AD:
                                                    new StringBuilder().append("onelevelGarbageInfo.getSubGarbages().size())==").append(onelevelGarbageInfo.getSubGarbages().size());
                                                    // Reset for each entry, so the system cache clear
                                                    // runs at most once per entry.
                                                    boolean clearAllCache = false;
                                                    for (int i = 0; i < onelevelGarbageInfo.getSubGarbages().size(); i++) {
                                                        GarbageItem twolevelGarbage = onelevelGarbageInfo.getSubGarbages().get(i);
                                                        if (twolevelGarbage.isChecked()) {
                                                            // System app cache is cleared in one call through
                                                            // CacheCleaner rather than file by file.
                                                            if (GarbageType.TYPE_APP_CACHE_IN_SYSTEM == twolevelGarbage.getGarbageType()) {
                                                                if (!clearAllCache) {
                                                                    CacheCleaner.clearCache();
                                                                    clearAllCache = true;
                                                                }
                                                            } else {
                                                                try {
                                                                    // Deletes the item's folder; a failure for one item
                                                                    // is ignored and the loop continues.
                                                                    CleanFileUtils.deleteAllForAndroid11(twolevelGarbage.getFilecatalog(), true);
                                                                } catch (Exception e) {
                                                                }

                                                            }
                                                        }
                                                    }
                                                    break;
                                                case TYPE_MEMORY:
                                                    // Memory entries kill the package's process only
                                                    // when all their children are checked.
                                                    if (onelevelGarbageInfo.isAllChecked()) {
                                                        //关闭程序
                                                        AppContextHolder.killProcess(onelevelGarbageInfo.getAppPackageName());
                                                    }
                                                    break;
                                                case TYPE_APK_UNINSTALLED:
                                                case TYPE_APK_INSTALLED:
                                                case TYPE_APK:
                                                    // APK entries delete their catalog only when fully
                                                    // checked.
                                                    if (onelevelGarbageInfo.isAllChecked()) {
                                                        CleanFileUtils.deleteAllForAndroid11(onelevelGarbageInfo.getGarbageCatalog(), true);

                                                    }
                                                    break;
                                                case TYPE_OTHER:
                                                    if (onelevelGarbageInfo.isAllChecked()) {
                                                        // Queries MediaStore for paths containing cache or
                                                        // .thumbnails, or with the data column equal to 0,
                                                        // and deletes each row and its file.
                                                        Uri filesUri = MediaStore.Files.getContentUri("external");
                                                        ContentResolver resolver = App.getInstance().getContentResolver();
                                                        Cursor mCursor = resolver.query(filesUri, new String[]{MediaStore.Files.FileColumns.DATA,
                                                                        MediaStore.Files.FileColumns.SIZE},
                                                                MediaStore.Files.FileColumns.DATA + " like '%cache%' or " + MediaStore.Files.FileColumns.DATA + " like '%.thumbnails%' or " + MediaStore.Files.FileColumns.DATA + " == 0 ",
                                                                null,
                                                                null);
                                                        if (mCursor != null) {
                                                            try {
                                                            if (mCursor.moveToFirst()) {
                                                                do {
                                                                    String path = mCursor.getString(0);
                                                                    File tempFile = new File(path);
                                                                    // The MediaStore row is removed before the file,
                                                                    // then directories are deleted recursively and files
                                                                    // directly.
                                                                    resolver.delete(filesUri, MediaStore.Files.FileColumns.DATA + "=?", new String[]{path});
                                                                    if (tempFile.isDirectory()) {
                                                                        try {
                                                                            CleanFileUtils.deleteFileAndFolder(tempFile);
                                                                        } catch (Exception e) {
                                                                            e.printStackTrace();
                                                                        }

                                                                    } else {
                                                                        tempFile.delete();
                                                                        // If a file on sdcard1 survives the plain delete and
                                                                        // a document URI is stored, the deletion is retried
                                                                        // through SdCardFileDeleter.
                                                                        if (tempFile.exists() && tempFile.getPath().contains("sdcard1")) {
                                                                            String sdUri = PreferenceStore.getInstance().getString("clean_sd_uri");
                                                                            if (!TextUtils.isEmpty(sdUri)) {
                                                                                //删除失败，尝试使用文档的方式
                                                                                SdCardFileDeleter.deleteFiles(tempFile, Uri.parse(sdUri), AppContextHolder.getContext());
                                                                            }
                                                                        }
                                                                    }
                                                                } while (mCursor.moveToNext());
                                                            }
                                                            } finally {
                                                                // The cursor is closed even if a deletion throws.
                                                                mCursor.close();
                                                            }
                                                        }
                                                    }

                                                    break;
                                                default:
                                                    break;
                                            }
                                        }
                                    }

                                }

                            }

                        }

                    }

                    // Clears the stored type data for each of the six type keys after deletion.
                    GarbageTypeStore.getInstance().cleanOneTypeInfo("type_apk");
                    GarbageTypeStore.getInstance().cleanOneTypeInfo("type_memory");
                    GarbageTypeStore.getInstance().cleanOneTypeInfo("type_db");
                    GarbageTypeStore.getInstance().cleanOneTypeInfo("type_system");
                    GarbageTypeStore.getInstance().cleanOneTypeInfo("type_androidData");
                    GarbageTypeStore.getInstance().cleanOneTypeInfo("type_appCache");


                    // Runs while isClearingCache is still true, so only the group's items are
                    // cleared and garbageItems stays.
                    clearGarbageCache();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Tears down scan state, stops and drops the handler, cancels animations, clears both message
     * buses, releases the scanner and unbinds views; later calls return at once.
     */
    public void releaseSourceData() {
        if (isReleased) {
            return;
        }
        isReleased = true;
        clearGarbageLists();


        scanStartTime = 0;
        isEmptyShown = false;
        isScanStarted = false;
        isClearStarted = false;
        isScaleStarted = false;
        isRotateStarted = false;


        isScaleRunning = false;
        if (handler != null) {
            // Messages are removed first so none run against state being reset below.
            handler.removeCallbacksAndMessages(null);
        }
        cancelRotateAnimator();
        cancelScaleAnimator();

        if (mShimmerView != null) {
            mShimmerView.stopShimmerAnimation();
        }

        // Same rule as onDestroyView: the list survives while a deletion is using it.
        if (!isClearingCache) {
            if (garbageItems != null) {
                garbageItems.clear();
            }
        }

        try {
            messageBus.clear();
        } catch (Exception e) {
        }
        MessageBus.clear();
        scanTotalSize = 0;
        if (scanner != null) {
            scanner.release();
        }
        // Clearing the flag and the handler ends any running progress loop on its next check.
        isScanning = false;
        garbageSelectSize = 0;

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        if (bigEmptyIndicator != null) {
            bigEmptyIndicator = null;
        }

        if (unbinder != null) {
            unbinder.unbind();
        }
    }


}
