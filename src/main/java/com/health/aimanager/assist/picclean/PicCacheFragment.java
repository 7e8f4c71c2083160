/*
 * Shows the results of a picture-cache scan held in the PicCacheCleaner singleton as two
 * four-column grids, one for the no-extension list and one for the cache-picture list, each with a
 * group checkbox and a selected-count label. initView wires the views, starts the wave and bubble
 * animations and builds the adapters over the singleton's lists. adapterNotify runs on resume,
 * after a result comes back and after a group toggle, and re-reads the singleton to refresh the
 * texts, checkboxes, bottom button, adapters and grid visibility. loadDataComplete moves the
 * screen from its scanning look to its finished look. Most taps are ignored until the cleaner
 * reports isFinish.
 */
package com.health.aimanager.assist.picclean;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.health.aimanager.assist.picclean.piccache.CleanPicCacheInfo;
import com.health.aimanager.iletter.R;

import java.io.File;

import app.anim.BaseFragment;

import cachescan.WaveAnimation;

import app.clean.piccache.PicCacheCleaner;

import app.clean2.CleanFileUtils;
import app.clean2.AppContextHolder;

import app.anim.DensityUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.health.aimanager.assist.widget.ShimmerEffectLayout;

/**
 * The fragment owns no scan data; every count, size and selection it shows is read back from
 * PicCacheCleaner.getInstance() each time a refresh method runs.
 */
public class PicCacheFragment extends BaseFragment implements View.OnClickListener {
    public TextView sizeText;
    public TextView sizeUnitText;
    public TextView tipText;
    public View headerView;
    public View statusBarView;
    public BubbleClearView bubbleView;
    public CleanWaveView waveView;
    public WaveAnimation waveAnimation;
    public ValueAnimator heightAnimator;
    public ValueAnimator textSizeAnimator;
    public Button fastCleanButton;
    public TextView cleanButtonText;
    public ShimmerEffectLayout shimmerView;
    /**
     * Fields ending in 1 belong to the no-extension group and fields ending in 2 to the
     * cache-picture group; both groups are wired the same way.
     */
    public RecyclerView recyclerView1;
    public GridLayoutManager layoutManager1;
    public CleanPicAdapter adapter1;
    public FrameLayout checkboxLayout1;
    public TextView checkedSizeText1;
    public CheckBox allCheckBox1;
    public ImageView pbImage1;
    /**
     * Holds the group's progress animation only while the scan is running; it stays null when the
     * scan had already finished at initView.
     */
    public AnimationDrawable animDrawable1;
    public View centerChecked1View;
    public RecyclerView recyclerView2;
    public GridLayoutManager layoutManager2;
    public CleanPicAdapter adapter2;
    public FrameLayout checkboxLayout2;
    public TextView checkedSizeText2;
    public CheckBox allCheckBox2;
    public ImageView pbImage2;//显示进度图标
    public AnimationDrawable animDrawable2;
    public View centerChecked2View;

    public Activity activity;
    public String comeFrom = "";
    public TextView emptyClearText;
    public Handler handler = new Handler();

    /**
     * Set to true by updateSizeTexts once the item count passes 1000, and never cleared in this
     * class.
     */
    public boolean picOverThousand;

    /**
     * Static accessors used from the anonymous Runnable and listener classes below to read and
     * write this fragment's header, status-bar view and height animator.
     */
    public static View getHeaderView(PicCacheFragment fragment) {
        return fragment.headerView;
    }

    public static View getStatusBarView(PicCacheFragment fragment) {
        return fragment.statusBarView;
    }

    public static ValueAnimator setHeightAnimator(PicCacheFragment fragment, ValueAnimator animator) {
        fragment.heightAnimator = animator;
        return animator;
    }

    public static ValueAnimator getHeightAnimator(PicCacheFragment fragment) {
        return fragment.heightAnimator;
    }

    /**
     * Ignores every message; this fragment does its updates through direct calls instead.
     */
    @Override
    public void handleInfoMessage(Message msg) {
    }

    @Override
    public int getContentViewId() {
        return R.layout.dp_picture_cache2;
    }

    /**
     * Builds the whole screen once, using the scan state at that moment to choose between the
     * progress and finished looks for each group.
     */
    @Override
    public void initView() {
        // The status bar spacer is sized by ImmersionBar here, and its height is added to the
        // header once layout has run.
        statusBarView = obtainView(R.id.v_statusbar);
        ImmersionBar.setStatusBarView(getActivity(), statusBarView);
        obtainView(R.id.rl_back).setOnClickListener(this);

        waveView = (CleanWaveView) obtainView(R.id.v_wave);
        waveView.setWaveColor(
                Color.parseColor("#10aed581"),
                Color.parseColor("#10aed581"));
        waveView.setBorder(0, 0);
        waveView.setShapeType(CleanWaveView.ShapeType.SQUARE);
        waveAnimation = new WaveAnimation(waveView);
        waveAnimation.start();

        bubbleView = (BubbleClearView) obtainView(R.id.v_bubbleview);
        bubbleView.startCleanAnim();
        headerView = obtainView(R.id.rl_header);
        // The Runnable runs once after layout, so both heights are measured by then; for example,
        // a 600 px header and a 72 px status bar give a 672 px header.
        bubbleView.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = getHeaderView(PicCacheFragment.this).getLayoutParams();
                layoutParams.height = getHeaderView(PicCacheFragment.this).getHeight() + getStatusBarView(PicCacheFragment.this).getHeight();
                getHeaderView(PicCacheFragment.this).setLayoutParams(layoutParams);
            }
        });

        sizeText = (TextView) obtainView(R.id.tv_size);
        sizeUnitText = (TextView) obtainView(R.id.tv_size_unit);

        tipText = (TextView) obtainView(R.id.tv_tip);
        tipText.setText(getString(R.string.clean_pic_cache_tip));

        cleanButtonText = (TextView) obtainView(R.id.tv_btn_text);
        cleanButtonText.setText(R.string.onekeyclear);

        fastCleanButton = (Button) obtainView(R.id.btn_fastclean);
        fastCleanButton.setOnClickListener(this);
        // The button stays disabled here until updateSelectionViews finds at least one selected
        // picture and a finished scan.
        fastCleanButton.setEnabled(false);

        shimmerView = (ShimmerEffectLayout) obtainView(R.id.shimmer_view_container);


        checkedSizeText1 = (TextView) obtainView(R.id.tv_checked_size1);
        allCheckBox1 = (CheckBox) obtainView(R.id.cb_all1);
        checkboxLayout1 = (FrameLayout) obtainView(R.id.fl_checkbox1);
        checkboxLayout1.setOnClickListener(this);
        pbImage1 = (ImageView) obtainView(R.id.iv_pb1);

        recyclerView1 = (RecyclerView) obtainView(R.id.recycler_view1);
        // Four columns with vertical scrolling turned off, so the grid never scrolls by itself.
        layoutManager1 = new GridLayoutManager(getContext(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView1.setLayoutManager(layoutManager1);
        // The adapter is built over the list returned by getNoExtensionData, and adapterNotify
        // later refreshes it against that singleton state.
        adapter1 = new CleanPicAdapter(PicCacheCleaner.getInstance().getNoExtensionData());
        // When the scan is already done the checkbox shows at once; otherwise the progress image
        // runs until loadDataComplete swaps it back.
        if (PicCacheCleaner.getInstance().isFinish()) {
            allCheckBox1.setVisibility(View.VISIBLE);
            pbImage1.setVisibility(View.GONE);
        } else {
            allCheckBox1.setVisibility(View.GONE);
            pbImage1.setVisibility(View.VISIBLE);
            // The cast requires the progress image's drawable to be an AnimationDrawable, or
            // initView throws.
            animDrawable1 = (AnimationDrawable) pbImage1.getDrawable();
            animDrawable1.start();
        }
        adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps are dropped when they come too fast or while the scan is still running;
                // otherwise the detail screen opens for group 1. When a result comes back,
                // onActivityResult calls adapterNotify.
                if (AppContextHolder.isFastClick()) {
                    return;
                }
                if (!PicCacheCleaner.getInstance().isFinish()) {
                    return;
                }
                PicCleanHostActivity.start(PicCacheFragment.this, 1);

            }
        });
        recyclerView1.setAdapter(adapter1);
        ((androidx.recyclerview.widget.SimpleItemAnimator) recyclerView1.getItemAnimator()).setSupportsChangeAnimations(false);
        centerChecked1View = obtainView(R.id.ll_center_checked1);
        centerChecked1View.setOnClickListener(this);


        checkedSizeText2 = (TextView) obtainView(R.id.tv_checked_size2);
        allCheckBox2 = (CheckBox) obtainView(R.id.cb_all2);
        checkboxLayout2 = (FrameLayout) obtainView(R.id.fl_checkbox2);
        checkboxLayout2.setOnClickListener(this);
        pbImage2 = (ImageView) obtainView(R.id.iv_pb2);
        emptyClearText = (TextView) obtainView(R.id.qqmanager_layoutid_emptyclear_text_7);

        recyclerView2 = (RecyclerView) obtainView(R.id.recycler_view2);
        ((androidx.recyclerview.widget.SimpleItemAnimator) recyclerView2.getItemAnimator()).setSupportsChangeAnimations(false);
        layoutManager2 = new GridLayoutManager(getContext(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView2.setLayoutManager(layoutManager2);
        // Same setup as group 1, but backed by getCachePicData and opening the detail screen for
        // group 2.
        adapter2 = new CleanPicAdapter(PicCacheCleaner.getInstance().getCachePicData());
        if (PicCacheCleaner.getInstance().isFinish()) {
            allCheckBox2.setVisibility(View.VISIBLE);
            pbImage2.setVisibility(View.GONE);
        } else {
            allCheckBox2.setVisibility(View.GONE);
            pbImage2.setVisibility(View.VISIBLE);
            animDrawable2 = (AnimationDrawable) pbImage2.getDrawable();
            animDrawable2.start();
        }
        adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (AppContextHolder.isFastClick()) {
                    return;
                }
                if (!PicCacheCleaner.getInstance().isFinish()) {
                    return;
                }
                PicCleanHostActivity.start(PicCacheFragment.this, 2);

            }
        });
        recyclerView2.setAdapter(adapter2);

        centerChecked2View = obtainView(R.id.ll_center_checked2);
        centerChecked2View.setOnClickListener(this);
        // Texts are filled first, then checkboxes and the button, so the first frame already shows
        // the current scan state.
        updateSizeTexts();

        updateSelectionViews();
    }

    @Override
    public void initData() {

    }

    /**
     * Each group ends in one of three states: empty, none selected, or some selected. For example,
     * 12 items with 3 selected gives a checked box, a checked-count label of 3 and the darker
     * color. With 0 selected the box is unchecked and the label shows the total of 12. With no
     * items the box is hidden and its layout stops taking clicks.
     */
    public final void updateSelectionViews() {
        int noExtensionSize = PicCacheCleaner.getInstance().getNoExtensionData().size();
        //无后缀图片视图
        if (noExtensionSize > 0) {
            checkboxLayout1.setClickable(true);
            if (PicCacheCleaner.getInstance().getNoExtensionDataSeletedNum() > 0) {
                allCheckBox1.setChecked(true);
                checkedSizeText1.setText(getString(R.string.clean_pic_cache_checked_count, PicCacheCleaner.getInstance().getNoExtensionDataSeletedNum()));
                checkedSizeText1.setTextColor(getResources().getColor(R.color.color_666666));
            } else {
                allCheckBox1.setChecked(false);
                checkedSizeText1.setText(getString(R.string.clean_pic_cache_all_count, PicCacheCleaner.getInstance().getNoExtensionData().size()));
                checkedSizeText1.setTextColor(getResources().getColor(R.color.chat_tip_color));
            }

        } else {
            allCheckBox1.setChecked(false);
            checkboxLayout1.setClickable(false);
            checkedSizeText1.setText(getString(R.string.clean_pic_cache_not_found));
            checkedSizeText1.setTextColor(getResources().getColor(R.color.chat_tip_color));
            // INVISIBLE keeps the checkbox's space in the layout; this method never makes it
            // visible again, but loadDataComplete does.
            allCheckBox1.setVisibility(View.INVISIBLE);
        }
        //缓存图片视图
        int pictureSize = PicCacheCleaner.getInstance().getCachePicData().size();


        if (pictureSize > 0) {
            checkboxLayout2.setClickable(true);

            if (PicCacheCleaner.getInstance().getCachePicDataSelectedNum() > 0) {
                allCheckBox2.setChecked(true);
                checkedSizeText2.setText(getString(R.string.clean_pic_cache_checked_count, PicCacheCleaner.getInstance().getCachePicDataSelectedNum()));
                checkedSizeText2.setTextColor(getResources().getColor(R.color.color_666666));
            } else {
                allCheckBox2.setChecked(false);
                checkedSizeText2.setText(getString(R.string.clean_pic_cache_all_count, PicCacheCleaner.getInstance().getCachePicData().size()));
                checkedSizeText2.setTextColor(getResources().getColor(R.color.chat_tip_color));
            }

        } else {
            allCheckBox2.setChecked(false);
            checkboxLayout2.setClickable(false);
            checkedSizeText2.setText(getString(R.string.clean_pic_cache_not_found));
            checkedSizeText2.setTextColor(getResources().getColor(R.color.chat_tip_color));
            allCheckBox2.setVisibility(View.INVISIBLE);
        }

        //更新底部按钮
        if (PicCacheCleaner.getInstance().getAllPicSelectedNum() > 0) {
            if (PicCacheCleaner.getInstance().isFinish()) {
                fastCleanButton.setEnabled(true);
            } else {
                fastCleanButton.setEnabled(false);
            }
            cleanButtonText.setText(getString(R.string.clean_pic_cache_fast_count, PicCacheCleaner.getInstance().getAllPicSelectedNum()));
        } else {
            fastCleanButton.setEnabled(false);
            cleanButtonText.setText(R.string.clean_pic_cache_oneclean);
        }

        // The shimmer follows the button, running only while the button can be pressed.
        setShimmerRunning(fastCleanButton.isEnabled());
    }

    /**
     * Reads the selected total size before the activity check, starts the done screen with the
     * size, count and source extras, and finishes the host activity. It then hands the actual
     * deletion to the cleaner.
     */
    public final void startFastClean() {
        final long size = PicCacheCleaner.getInstance().getAllPicSelectedSize();
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), PicCleanDoneActivity.class);
        intent.putExtra("garbageSize", size);
        intent.putExtra("pic_clean_num", PicCacheCleaner.getInstance().getAllPicSelectedNum());
        // An empty or null comeFrom falls back to the pic-cache source value.
        intent.putExtra("clean_comefrom", TextUtils.isEmpty(comeFrom) ? "clean_comefrom_pic_cache" : comeFrom);
        intent.putExtra("clean_content", "clean_content_pic_cache");
        startActivity(intent);
        getActivity().finish();

        // The cleaner calls onDeleteOne for each item it reports, and this listener removes that
        // item's path from disk through CleanFileUtils.deleteFileAndFolder.
        PicCacheCleaner.getInstance().deleteCheckedFileFake(getContext(), new PicCacheCleaner.DeleteListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onDeleteOne(CleanPicCacheInfo info) {
                CleanFileUtils.deleteFileAndFolder(new File(info.getFilePath()));
            }

            @Override
            public void onDeleteFinish() {
                // The host activity was already finished above, so this second finish only runs if
                // the activity still exists and is not finishing.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().finish();
                }
            }
        });


    }

    public final void setShimmerRunning(boolean isRunning) {
        if (isRunning) {
            shimmerView.startShimmerAnimation();
        } else {
            shimmerView.stopShimmerAnimation();
        }
    }

    @Override
    public void lazyLoad() {

    }

    /**
     * List sizes captured at the last full refresh; adapterNotify compares them with 4 to decide
     * between a full refresh and a single-item refresh.
     */
    public int noExtensionCount = 0;
    public int cachePicCount = 0;

    /**
     * The large number shows the item count, not the byte size; the formatted total size appears
     * only in the finished tip text. For example, 1500 items shows "1500" and sets
     * picOverThousand.
     */
    public final void updateSizeTexts() {
        long cleanSize1 = PicCacheCleaner.getInstance().getAllTotalSize();
        String text = AppContextHolder.formetSizeThreeNumber(cleanSize1);
        int itemCount = PicCacheCleaner.getInstance().getAllPicNum();
        // The count is written before the context check, so it updates even when the fragment has
        // lost its context, while the string-resource texts do not.
        sizeText.setText(itemCount + "");
        if (getContext() == null) {
            return;
        }
        if (PicCacheCleaner.getInstance().isFinish()) {
            tipText.setText(getString(R.string.clean_pic_cache_tip2, text));
            sizeUnitText.setText(getString(R.string.clean_pic_cache_count2));
            emptyClearText.setText(R.string.emptymanager_bottom_text_7);
        } else {
            tipText.setText(getString(R.string.clean_pic_cache_tip));
            sizeUnitText.setText(getString(R.string.clean_pic_cache_count));
            emptyClearText.setText("分析中...");
        }
        if (itemCount > 1000 && !picOverThousand) {
            picOverThousand = true;
        }
    }

    /**
     * While the scan runs, a group whose last full-refresh count was above 4 only refreshes
     * position 3, and its stored count stays frozen. For example, counts 0 then 6 give a full
     * refresh that stores 6, and every later call during the scan calls notifyItemChanged(3)
     * alone. Once isFinish is true, each call refreshes fully and stores the new size.
     */
    public void adapterNotify() {
        updateSizeTexts();
        updateSelectionViews();

        //判断是否扫描完成
        boolean isFinish = PicCacheCleaner.getInstance().isFinish();
        //扫描未完成且已超过4条时只刷新第4项，否则整体刷新
        if (!isFinish && noExtensionCount > 4) {
            adapter1.notifyItemChanged(3);
        } else {
            noExtensionCount = PicCacheCleaner.getInstance().getNoExtensionData().size();
            adapter1.notifyDataSetChanged();
        }

        if (!isFinish && cachePicCount > 4) {
            adapter2.notifyItemChanged(3);
        } else {
            cachePicCount = PicCacheCleaner.getInstance().getCachePicData().size();
            adapter2.notifyDataSetChanged();
        }
        //隐藏、显示
        if (recyclerView1.getVisibility() == View.GONE) {
            if (PicCacheCleaner.getInstance().getNoExtensionData().size() > 0) {
                recyclerView1.setVisibility(View.VISIBLE);
            }
        } else {
            if (PicCacheCleaner.getInstance().getNoExtensionData().size() == 0) {
                recyclerView1.setVisibility(View.GONE);
            }
        }
        if (recyclerView2.getVisibility() == View.GONE) {
            if (PicCacheCleaner.getInstance().getCachePicData().size() > 0) {
                recyclerView2.setVisibility(View.VISIBLE);
            }
        } else {
            if (PicCacheCleaner.getInstance().getCachePicData().size() == 0) {
                recyclerView2.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 数据集加载完成通知
     */
    public void loadDataComplete() {
        // Stopping and nulling the drawables here means onDestroy skips them later.
        if (animDrawable1 != null) {
            animDrawable1.stop();
            animDrawable1 = null;
        }
        if (animDrawable2 != null) {
            animDrawable2.stop();
            animDrawable2 = null;
        }

        // Both checkboxes are shown again no matter how many items their group has.
        allCheckBox1.setVisibility(View.VISIBLE);
        pbImage1.setVisibility(View.GONE);
        allCheckBox2.setVisibility(View.VISIBLE);
        pbImage2.setVisibility(View.GONE);

        if (PicCacheCleaner.getInstance().getNoExtensionDataSeletedNum() > 0) {
            allCheckBox1.setChecked(true);
        } else {
            allCheckBox1.setChecked(false);
        }
        if (PicCacheCleaner.getInstance().getCachePicDataSelectedNum() > 0) {
            allCheckBox2.setChecked(true);
        } else {
            allCheckBox2.setChecked(false);
        }

        // The button's state here depends only on the selected count, since this method marks the
        // end of the scan.
        if (PicCacheCleaner.getInstance().getAllPicSelectedNum() > 0) {
            fastCleanButton.setEnabled(true);
        } else {
            fastCleanButton.setEnabled(false);
        }
        setShimmerRunning(fastCleanButton.isEnabled());

        // Switches the header to its finished background as the bubble animation stops.
        headerView.setBackgroundResource(R.drawable.dp_bg_ffba7f_to_ff994a);
        if (bubbleView != null) {
            bubbleView.stopAnim();
        }


        // Posted so the header is measured before the animator reads its height; it shrinks the
        // header from that height to that height minus DensityUtils.dip2px(40). With no duration
        // set, ValueAnimator uses its 300 ms default.
        headerView.post(new Runnable() {
            @Override
            public void run() {
                setHeightAnimator(PicCacheFragment.this, ValueAnimator.ofInt(getHeaderView(PicCacheFragment.this).getHeight(), getHeaderView(PicCacheFragment.this).getHeight() - DensityUtils.dip2px(40)));
                getHeightAnimator(PicCacheFragment.this).setRepeatCount(0);
                getHeightAnimator(PicCacheFragment.this).addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    //更新值回调的监听器
                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        //获取改变后的值
                        int currentValue = (Integer) animator.getAnimatedValue();
                        ViewGroup.LayoutParams layoutParams = getHeaderView(PicCacheFragment.this).getLayoutParams();
                        layoutParams.height = currentValue;
                        getHeaderView(PicCacheFragment.this).setLayoutParams(layoutParams);
                    }
                });
                getHeightAnimator(PicCacheFragment.this).start();
            }
        });

        // The text animates from sp2px(50) down to that value minus sp2px(10), already in pixels,
        // so it is applied with COMPLEX_UNIT_PX to avoid scaling it a second time.
        float originSp = DensityUtils.sp2px(50);
        textSizeAnimator = ValueAnimator.ofFloat(originSp, originSp - DensityUtils.sp2px(10));
        textSizeAnimator.setRepeatCount(0);
        textSizeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            //更新值回调的监听器
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                //获取改变后的值
                float currentValue = (float) animator.getAnimatedValue();
                sizeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, currentValue);
            }
        });
        textSizeAnimator.start();
    }

    /**
     * Every branch that changes selection or opens a detail screen returns early until the scan
     * has finished.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                getActivity().finish();
                break;
            case R.id.fl_checkbox1: {
                if (!PicCacheCleaner.getInstance().isFinish()) {
                    return;
                }

                // The new state is the opposite of the checkbox, so tapping a checkbox that is
                // checked because some items are selected clears the whole group rather than
                // selecting the rest.
                boolean checked = !allCheckBox1.isChecked();
                PicCacheCleaner.getInstance().checkNoExtensionDatas(checked);
                allCheckBox1.setChecked(checked);
                // adapterNotify then resets the checkbox and label from the cleaner's real
                // selected count.
                adapterNotify();
            }
            break;
            case R.id.fl_checkbox2: {
                if (!PicCacheCleaner.getInstance().isFinish()) {
                    return;
                }
                boolean checked = !allCheckBox2.isChecked();
                PicCacheCleaner.getInstance().checkCachePicDatas(checked);
                allCheckBox2.setChecked(checked);
                adapterNotify();
            }
            break;
            // The fast-click guard stops a double tap from starting the done screen and deletion
            // twice.
            case R.id.btn_fastclean:
                if (AppContextHolder.isFastClick()) {
                    return;
                }
                startFastClean();
                break;
            // Each recycler-view id shares a branch with its group's center view; in initView only
            // the center views register this listener.
            case R.id.recycler_view1:
            case R.id.ll_center_checked1: {
                if (AppContextHolder.isFastClick()) {
                    return;
                }
                if (!PicCacheCleaner.getInstance().isFinish()) {
                    return;
                }
                PicCleanHostActivity.start(this, 1);
            }
            break;
            case R.id.recycler_view2:
            case R.id.ll_center_checked2: {
                if (AppContextHolder.isFastClick()) {
                    return;
                }
                if (!PicCacheCleaner.getInstance().isFinish()) {
                    return;
                }
                PicCleanHostActivity.start(this, 2);

            }
            break;
        }
    }

    /**
     * Refreshes on any result, whatever the request or result code, so selection changes made on
     * the detail screen show up here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        adapterNotify();
    }

    /**
     * Releases every running animation; heightAnimator and textSizeAnimator stay null unless
     * loadDataComplete ran, hence the checks.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (animDrawable1 != null) {
            animDrawable1.stop();
            animDrawable1 = null;
        }
        if (animDrawable2 != null) {
            animDrawable2.stop();
            animDrawable2 = null;
        }
        if (heightAnimator != null) {
            heightAnimator.cancel();
        }
        if (textSizeAnimator != null) {
            textSizeAnimator.cancel();
        }
        if (bubbleView != null) {
            bubbleView.stopAnimForce();
        }
        if (waveAnimation != null) {
            waveAnimation.cancel();
        }
    }

    /**
     * The cast requires the host context to be an Activity; the field is cleared again in
     * onDetach.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    /**
     * Refreshing on each resume picks up scan progress or selection changes made while the
     * fragment was hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        adapterNotify();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    /**
     * Feeds the clean_comefrom extra in startFastClean; an empty value there falls back to the
     * default source.
     */
    public void setComeFrom(String comeFrom) {
        this.comeFrom = comeFrom;
    }

    /**
     * Removes every pending handler callback and then drops the handler, so no posted work runs
     * against views that are gone; the shimmer is stopped here because onDestroy does not touch
     * it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (shimmerView != null) {
            shimmerView.stopShimmerAnimation();
        }
    }

}
