/*
 * Home screen for a cache-cleaning flow: it shows the reclaimable total, lets the user tick four
 * cache categories (garbage, friend, face, other), and opens list fragments or runs a one-key
 * delete. Totals, selection and category objects live on the host WxCleanActivity. This fragment
 * reads and writes them, then redraws through showItemText and changeSize2String. Background
 * results come back through MainHandler, which holds the fragment weakly and calls
 * handleUiMessage. initView must run before initData, hideLoadingState or any click, because it
 * creates h and binds parentActivity and every view the other methods use.
 */
package app.pellania;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.health.aimanager.App;
import com.health.aimanager.assist.clear.CleanResultActivity;
import com.health.aimanager.iletter.R;
import com.health.aimanager.manager.mainmanager.fragment.BaseFragment;
import com.health.aimanager.manager.wxmanager.WxCleanActivity;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;

import app.clean2.AppCacheQuery;
import app.clean2.AppContextHolder;
import app.clean2.CleanConstants;
import app.clean2.PreferenceStore;
import app.clean2.PreferenceStore2;
import app.clean2.TaskExecutor;
import app.startup.IdleTaskQueue;
import app.startup2.AppNameDialogTask;

/**
 * Each checkbox or row click changes selection state on the parent activity, and the fragment then
 * rebuilds its labels from that state rather than keeping its own copy.
 */
public class PellaNiaHomeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Message code whose obj is a Long byte count from the cache query; MSG_HIDE_LOADING carries
     * no payload.
     */
    private final int MSG_SIZE_READY = 5;
    private final int MSG_HIDE_LOADING = 1;
    /**
     * Created in initView on the calling thread's looper; null before that, so posting or sending
     * earlier throws.
     */
    MainHandler h;
    /**
     * Owner of totalSize, selectedSize and the category objects; this fragment mutates those
     * fields directly.
     */
    private WxCleanActivity parentActivity;

    private RelativeLayout easyCacheLayout;
    private CheckBox easyCacheCheckBox;
    private ImageView easyCacheIcon;
    private TextView easyCacheSizeText;
    private RelativeLayout deepCleanLayout;
    private TextView bottomText;
    private CheckBox friendCacheCheckBox, faceCacheCheckBox, otherCacheCheckBox, garbageCheckBox;
    private RelativeLayout friendCacheLayout, faceCacheLayout, otherCacheLayout, garbageLayout;
    private AnimationDrawable scanAnimation;
    private TextView friendCacheSizeText, faceCacheSizeText, otherCacheSizeText, garbageSizeText;
    private Button quickCleanButton;
    private TextView actionButtonText;
    private TextView topSizeText;
    private TextView sizeValueText;
    private TextView unitText;
    /**
     * Target value that the countdown in resetCleanState settles on: the total minus the part
     * being deleted.
     */
    private long unselectedSize;
    /**
     * Bytes subtracted from totalSize per animation tick in resetCleanState.
     */
    private long animStep;
    /**
     * Replaced with the clear-button label in showItemText once something is selected.
     */
    private String statusText = "\u672a\u53d1\u73b0";
    /**
     * Created lazily on first use in changeSize2String, one-decimal for KB/MB and two-decimal for
     * GB.
     */
    private DecimalFormat sizeFormat, gbSizeFormat;

    /**
     * Intentionally empty; all setup happens in initView and initData.
     */
    @Override
    public void lazyLoad() {

    }

    /**
     * May be called from any thread; the work is routed through h so the view changes run on the
     * handler's looper.
     */
    public void hideLoadingState() {
        h.sendEmptyMessage(MSG_HIDE_LOADING);
    }

    /**
     * Runs on h's looper, so it can touch views even when the message was sent from a worker
     * thread.
     */
    private void handleUiMessage(Message msg) {
        switch (msg.what) {
            case MSG_HIDE_LOADING:
                // The scan animation is stopped and its icon hidden, then the rows are redrawn
                // from the finished category data.
                if (scanAnimation != null) {
                    scanAnimation.stop();
                }
                easyCacheIcon.setVisibility(View.GONE);
                // Re-enables the garbage row; showItemText, called next, may disable it again if
                // the garbage category turns out empty.
                garbageLayout.setEnabled(true);
                showItemText();
                break;
            case MSG_SIZE_READY:
                if (msg.obj != null) {
                    // The sender puts a Long in obj; any other payload type would throw
                    // ClassCastException here.
                    Long size = (Long) msg.obj;
                    // Only a positive size replaces the bottom text; null, zero or negative leaves
                    // the previous text in place.
                    if (size > 0) {
                        bottomText.setText("\u5fae\u4fe1\u5360\u7528"
                                + AppContextHolder.formetFileSize(size, false) + "\u624b\u673a\u5b58\u50a8");
                    }
                }
                // Started once per size result, whether or not the size was usable; control then
                // falls into default, which does nothing.
                new IdleTaskQueue().addTask(new AppNameDialogTask()).start();
            default:
                break;
        }
    }

    /**
     * Called from the task submitted in initData; it looks up one package's cache size and hands
     * the boxed result to h instead of touching views directly.
     */
    private void queryWechatCacheSize() {
        AppCacheQuery query = new AppCacheQuery(App.getInstance());
        Long size = query.getOneAppCache("com.tencent.mm", -1);
        Message msg = h.obtainMessage();
        msg.obj = size;
        msg.what = MSG_SIZE_READY;
        h.sendMessage(msg);
    }

    /**
     * Static with a weak reference so queued messages do not keep a detached fragment alive; once
     * the fragment is collected, messages are dropped.
     */
    private static class MainHandler extends Handler {
        WeakReference<PellaNiaHomeFragment> fragmentRef;

        MainHandler(PellaNiaHomeFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // A cleared reference means the fragment is gone, so the message is ignored rather
            // than touching dead views.
            PellaNiaHomeFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.handleUiMessage(msg);
            }
        }
    }

    /**
     * Animates totalSize down to totalSize minus selectedSize in fixed steps, redrawing each tick.
     * For example, 600 MiB selected (629145600 bytes) exceeds the 500 MiB threshold, so the step
     * is 629145600 / 300 = 2097152 bytes, about 300 ticks. 100 MiB selected gives 104857600 / 150
     * = 699050 bytes, about 150 ticks.
     */
    private void resetCleanState() {
        animStep = 0;
        unselectedSize = 0;
        unselectedSize = parentActivity.totalSize - parentActivity.selectedSize;
        // Shifting by 20 converts bytes to whole MiB for the threshold test; larger selections use
        // more, smaller steps.
        if ((parentActivity.selectedSize >> 20) > 500) {
            animStep = parentActivity.selectedSize / 300;
        } else {
            animStep = parentActivity.selectedSize / 150;
        }
        // Each tick reschedules itself with a 1 ms delay, so the pace is set by the message loop
        // rather than by the delay.
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Stops stepping once another full step would reach or pass the target, then snaps
                // to the exact target so the integer-division remainder leaves no residue.
                if (parentActivity.totalSize > unselectedSize + animStep) {
                    parentActivity.totalSize -= animStep;
                    changeSize2String();
                    h.postDelayed(this, 1);
                } else {
                    parentActivity.totalSize = unselectedSize;
                    changeSize2String();
                    // If nothing remains, the total is clamped to zero and the clean button is
                    // disabled and given the scanning color.
                    if (parentActivity.totalSize <= 0) {
                        parentActivity.totalSize = 0;
                        topSizeText.setText("\u53ef\u5220\u9664");
                        quickCleanButton.setEnabled(false);
                        quickCleanButton.setBackgroundColor(getResources().getColor(R.color.delete_key_scanning));
                    }
                }
            }
        }, 0);
    }


    /**
     * setChecked does not fire the OnClickListener, so the category selection on the parent is not
     * changed here. Only the checkboxes and the cached totals are reset. showItemText then
     * recomputes both sizes from the categories if all four are finished.
     */
    private void clearSelections() {
        easyCacheCheckBox.setChecked(false);
        garbageCheckBox.setChecked(false);
        friendCacheCheckBox.setChecked(false);
        faceCacheCheckBox.setChecked(false);
        otherCacheCheckBox.setChecked(false);
        parentActivity.totalSize -= parentActivity.selectedSize;
        // Clamped so a selectedSize larger than the remaining total never displays a negative
        // size.
        if (parentActivity.totalSize < 0) {
            parentActivity.totalSize = 0;
        }
        parentActivity.selectedSize = 0;
        showItemText();
    }

    /**
     * Chooses a unit by range and writes number and unit to separate views. Under 1000 bytes it
     * shows raw bytes, so 1000 to 1023 appear as "1.0" KB. 5000000 bytes goes to MB as (5000000 >>
     * 10) = 4882, and 4882 / 1024.0 gives "4.8". 3000000000 goes to GB as 2861 / 1024.0, giving
     * "2.79".
     */
    public void changeSize2String() {
        if (sizeFormat == null) {
            sizeFormat = new DecimalFormat("0.0");
        }
        // Zero or negative totals are shown as 0 with the MB unit rather than as bytes.
        if (parentActivity.totalSize <= 0) {
            unitText.setText("MB");
            sizeValueText.setText(String.valueOf(0));
        } else if (parentActivity.totalSize < 1000) {
            unitText.setText("B");
            sizeValueText.setText(String.valueOf(parentActivity.totalSize));
        } else if (parentActivity.totalSize < (1024 << 10)) {
            unitText.setText("KB");
            sizeValueText.setText(sizeFormat.format(parentActivity.totalSize / 1024.0f));
        } else if (parentActivity.totalSize < (1024 << 20)) {
            unitText.setText("MB");
            // The shift truncates the sub-KB part before dividing, which only affects digits below
            // the displayed decimal.
            sizeValueText.setText(sizeFormat.format((parentActivity.totalSize >> 10) / 1024.0f));
        } else {
            if (gbSizeFormat == null) {
                gbSizeFormat = new DecimalFormat("0.00");
            }
            unitText.setText("GB");
            sizeValueText.setText(gbSizeFormat.format((parentActivity.totalSize >> 20) / 1024.0f));
        }
    }

    @Override
    public int getContentViewId() {

        return R.layout.wxmanager_home_5;

    }

    /**
     * The post defers the work until the decor view's queue runs it. The query is then handed to
     * TaskExecutor under a label string, and its result comes back through h, so the query may run
     * on any thread.
     */
    @Override
    public void initData() {
        getActivity().getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                TaskExecutor.executeNormalTask("-WxManagerHomeFragment05MainManager-run-184--",
                        new Runnable() {

                            @Override
                            public void run() {
                                queryWechatCacheSize();
                            }
                        });
            }
        });
    }

    /**
     * Without an activity it returns before creating h or binding any view, leaving every field
     * the other methods use unset.
     */
    @Override
    public void initView() {
        if (getActivity() == null) {
            return;
        }
        // Theme color string from preferences, defaulting to the accent constant; Color.parseColor
        // throws IllegalArgumentException if the stored string is not a valid color.
        String update_evenbus_main_theme_save = PreferenceStore2.getInstance().
                getString("update_evenbus_main_theme_save", CleanConstants.accentColor);

        LinearLayout mainmanger_layoutid = (LinearLayout) obtainView(R.id.mainmanger_layoutid_wx);
        mainmanger_layoutid.setBackgroundColor(Color.parseColor(update_evenbus_main_theme_save));

        LinearLayout filemanager_layoutid_document_key_title = (LinearLayout) obtainView(R.id.filemanager_layoutid_document_key_title_7);
        filemanager_layoutid_document_key_title.setBackgroundColor(Color.parseColor(update_evenbus_main_theme_save));

        RelativeLayout wxmanager_layoutid_home_top_3 = (RelativeLayout) obtainView(R.id.wxmanager_layoutid_home_top_3);
        wxmanager_layoutid_home_top_3.setBackgroundColor(Color.parseColor(update_evenbus_main_theme_save));


        // Must be created before initData's task can send MSG_SIZE_READY.
        h = new MainHandler(this);
        // The host must be a WxCleanActivity, or this cast throws ClassCastException.
        parentActivity = (WxCleanActivity) getActivity();
        RelativeLayout topLayout = (RelativeLayout) obtainView(R.id.filemanager_layout_allfie_back_1);
        topLayout.setOnClickListener(this);
        topSizeText = (TextView) obtainView(R.id.wxmanager_layoutid_home_top_num_textview2_3);
        sizeValueText = (TextView) obtainView(R.id.wxmanager_layoutid_home_top_num_textview_3);
        unitText = (TextView) obtainView(R.id.wxmanager_layoutid_home_top_wx_mb_3);
        deepCleanLayout = (RelativeLayout) obtainView(R.id.wxmanager_layoutid_home_deepclean_3);
        bottomText = (TextView) obtainView(R.id.wxmanager_layoutid_home_top_buttom_textview_3);
        deepCleanLayout.setOnClickListener(this);

        easyCacheSizeText = (TextView) obtainView(R.id.tv_clean_wx_easy_cache_size);
        easyCacheIcon = (ImageView) obtainView(R.id.wxmanager_layoutid_home_wx_easy_cache_3);
        // The icon's drawable must be an animation drawable; it is started here and stopped when
        // MSG_HIDE_LOADING arrives.
        scanAnimation = (AnimationDrawable) easyCacheIcon.getDrawable();
        scanAnimation.start();

        easyCacheCheckBox = (CheckBox) obtainView(R.id.wxmanager_layoutid_home_wx_easy_checkbox_3);
        easyCacheCheckBox.setOnClickListener(this);

        garbageLayout = (RelativeLayout) obtainView(R.id.wxmanager_layoutid_home_wx_garbage_file_3);
        garbageCheckBox = (CheckBox) obtainView(R.id.wxmanager_layoutid_home_wx_garbage_file_cb_3);
        garbageSizeText = (TextView) obtainView(R.id.tv_clean_wx_garbage_file_cache_size);
        garbageCheckBox.setOnClickListener(this);


        friendCacheLayout = (RelativeLayout) obtainView(R.id.wxmanager_layoutid_home_wx_friendcache_5);
        friendCacheCheckBox = (CheckBox) obtainView(R.id.wxmanager_layoutid_home_wx_friendcache_checkbox_5);
        friendCacheSizeText = (TextView) obtainView(R.id.wxmanager_layoutid_home_wx_friendcache_cachesize_5);
        friendCacheLayout.setOnClickListener(this);
        friendCacheCheckBox.setOnClickListener(this);
        // Size-text clicks are forwarded to the checkbox in onClick via performClick, so both
        // paths share one selection handler.
        friendCacheSizeText.setOnClickListener(this);

        faceCacheLayout = (RelativeLayout) obtainView(R.id.wxmanager_layoutid_home_wx_face_cache_3);
        faceCacheCheckBox = (CheckBox) obtainView(R.id.wxmanager_layoutid_home_wx_checkboxx_3);
        faceCacheSizeText = (TextView) obtainView(R.id.wxmanager_layoutid_home_wx_cachesize_3);
        faceCacheLayout.setOnClickListener(this);
        faceCacheCheckBox.setOnClickListener(this);
        faceCacheSizeText.setOnClickListener(this);

        otherCacheLayout = (RelativeLayout) obtainView(R.id.wxmanager_layoutid_home_wx_othercache_3);
        otherCacheCheckBox = (CheckBox) obtainView(R.id.cb_clean_wx_others_cache_cb);
        otherCacheSizeText = (TextView) obtainView(R.id.tv_clean_wx_others_cache_cache_size);
        otherCacheLayout.setOnClickListener(this);
        otherCacheCheckBox.setOnClickListener(this);
        otherCacheSizeText.setOnClickListener(this);

        quickCleanButton = (Button) obtainView(R.id.appmanager_quick_clean_1);
        actionButtonText = (TextView) obtainView(R.id.appmanager_button_text_1);
        // Shows a scanning label and keeps the button disabled until showItemText finds a
        // selection and enables it.
        actionButtonText.setText("\u7785\u7785\u4e2d...");
        quickCleanButton.setEnabled(false);
        quickCleanButton.setOnClickListener(this);
        quickCleanButton.setBackgroundColor(getResources().getColor(R.color.delete_key_scanning));

        // Clears the red-point flag the first time this screen is built; the read avoids a write
        // when it is already false.
        if (PreferenceStore.getInstance().getBoolean("wxmanager_layoutid_home_deepclean_3_show_red_point", true)) {
            PreferenceStore.getInstance().putBoolean("wxmanager_layoutid_home_deepclean_3_show_red_point", false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.filemanager_layout_allfie_back_1:
                // goBack returning false means the activity had nothing to pop, so the whole
                // activity is closed instead.
                if (!parentActivity.goBack()) {
                    parentActivity.finish();
                }
                break;
            case R.id.wxmanager_layoutid_home_deepclean_3:
                // Debounces repeated taps so only one detail fragment is pushed.
                if (AppContextHolder.isFastClick()) {
                    return;
                }
                obtainView(R.id.wxmanager_layoutid_home_deepredpoint_3).setVisibility(View.GONE);
                PreferenceStore.getInstance().putBoolean("wxmanager_layoutid_home_deepclean_3_show_red_point", false);
                PellaNiaFragment fragment = new PellaNiaFragment();
                // Open on the first category that has content
                int startPage = 0;
                // Opens the first page whose category has items. For example, counts of 0, 0 and 5
                // give page 2. Page 3 covers the sum of four categories, and when every count is
                // zero the page stays 0.
                if (parentActivity.primaryCategory.getTotalNum() > 0) {
                    startPage = 0;
                } else if (parentActivity.secondaryCategory.getTotalNum() > 0) {
                    startPage = 1;
                } else if (parentActivity.tertiaryCategory.getTotalNum() > 0) {
                    startPage = 2;
                } else if ((parentActivity.fourthCategory.getTotalNum()
                        + parentActivity.fifthCategory.getTotalNum()
                        + parentActivity.sixthCategory.getTotalNum()
                        + parentActivity.seventhCategory.getTotalNum()) > 0) {
                    startPage = 3;
                }
                fragment.setStartPage(startPage);
                parentActivity.addFragment(fragment);
                break;
            case R.id.wxmanager_layoutid_home_wx_easy_checkbox_3:
                /** Toggles all four categories at once */
                boolean isChecked = easyCacheCheckBox.isChecked();

                parentActivity.clickItemCheckBox(isChecked, parentActivity.garbageCategory);
                parentActivity.clickItemCheckBox(isChecked, parentActivity.friendCategory);
                parentActivity.clickItemCheckBox(isChecked, parentActivity.faceCategory);
                parentActivity.clickItemCheckBox(isChecked, parentActivity.otherCategory);
                showItemText();
                break;
            case R.id.wxmanager_layoutid_home_wx_garbage_file_cb_3:
                // Each per-category checkbox pushes its new state to the parent and persists it
                // under that category's own preference key, then redraws.
                parentActivity.clickItemCheckBox(garbageCheckBox.isChecked(), parentActivity.garbageCategory);
                PreferenceStore.getInstance().putBoolean("clean_wx_garbage_files_checked", garbageCheckBox.isChecked());
                showItemText();
                break;

            case R.id.wxmanager_layoutid_home_wx_friendcache_checkbox_5:
                parentActivity.clickItemCheckBox(friendCacheCheckBox.isChecked(), parentActivity.friendCategory);
                PreferenceStore.getInstance().putBoolean("clean_wx_friends_cache_checked", friendCacheCheckBox.isChecked());
                showItemText();
                break;
            case R.id.wxmanager_layoutid_home_wx_checkboxx_3:
                parentActivity.clickItemCheckBox(faceCacheCheckBox.isChecked(), parentActivity.faceCategory);
                PreferenceStore.getInstance().putBoolean("clean_wx_face_cache_checked", faceCacheCheckBox.isChecked());
                showItemText();
                break;
            case R.id.cb_clean_wx_others_cache_cb:
                parentActivity.clickItemCheckBox(otherCacheCheckBox.isChecked(), parentActivity.otherCategory);
                PreferenceStore.getInstance().putBoolean("clean_wx_headimage_cache_checked", otherCacheCheckBox.isChecked());
                showItemText();
                break;

            case R.id.wxmanager_layoutid_home_wx_othercache_3:
                if (AppContextHolder.isFastClick()) {
                    return;
                }
                // Detail lists cannot be opened while the animation flag is set or during a fast
                // repeat tap.
                if (CleanConstants.isAnimEnabled) {
                    return;
                }
                PellaNiaListFragment pfragment = new PellaNiaListFragment();
                // Page index for PellaNiaListFragment: this row opens 1, the face row 0 and the
                // friend row 2.
                pfragment.setShowpage(1);
                parentActivity.addFragment(pfragment);
                break;

            case R.id.tv_clean_wx_others_cache_cache_size:
                // Simulates a tap on the checkbox, which toggles it and re-enters onClick through
                // the checkbox case.
                otherCacheCheckBox.performClick();
                break;

            case R.id.wxmanager_layoutid_home_wx_face_cache_3:
                if (AppContextHolder.isFastClick()) {
                    return;
                }
                if (CleanConstants.isAnimEnabled) {
                    return;
                }
                PellaNiaListFragment fragment1 = new PellaNiaListFragment();
                fragment1.setShowpage(0);
                parentActivity.addFragment(fragment1);
                break;

            case R.id.wxmanager_layoutid_home_wx_cachesize_3:
                faceCacheCheckBox.performClick();
                break;
            case R.id.appmanager_quick_clean_1:
                if (AppContextHolder.isFastClick()) {
                    return;
                }
                // The send time is recorded before the selection is checked, so it is stored even
                // when nothing gets deleted.
                PreferenceStore.getInstance().putLong("clean_last_send_too_much_wx_garbage", System.currentTimeMillis());
                // Recomputed from the four categories instead of trusting the cached value, which
                // clearSelections or showItemText may have changed.
                parentActivity.selectedSize = parentActivity.garbageCategory.getSelectSize()
                        + parentActivity.friendCategory.getSelectSize()
                        + parentActivity.faceCategory.getSelectSize()
                        + parentActivity.otherCategory.getSelectSize();
                if (parentActivity.selectedSize > 0) {
                    // Decrements the persisted running total by the amount about to be deleted.
                    PreferenceStore.getInstance().putLong("clean_wx_total_size",
                            PreferenceStore.getInstance().getLong("clean_wx_total_size") - parentActivity.selectedSize);
                    parentActivity.onekeyCleanDelete();
                    parentActivity.totalSize -= parentActivity.selectedSize;

                    long primarySize = parentActivity.primaryCategory.getTotalSize();
                    long secondarySize = parentActivity.secondaryCategory.getTotalSize();
                    long tertiarySize = parentActivity.tertiaryCategory.getTotalSize();
                    long quaternarySize = parentActivity.faceCategory.getTotalSize();
                    long fifthSize = parentActivity.fifthCategory.getTotalSize();
                    long seventhSize = parentActivity.seventhCategory.getTotalSize();
                    long sixthSize = parentActivity.sixthCategory.getTotalSize();
                    // The result screen receives the deleted byte count, and this activity
                    // finishes so returning does not show stale sizes.
                    Intent intent = new Intent(getActivity(), CleanResultActivity.class);
                    intent.putExtra("size", parentActivity.selectedSize);
                    intent.putExtra("page", "click_main_1");
                    intent.putExtra("isWarning", false);
                    getActivity().startActivity(intent);
                    getActivity().finish();
                } else {
                    // With nothing selected no deletion happens; only a short toast asks the user
                    // to pick items.
                    Toast.makeText(App.getInstance(), getString(R.string.appmanager_choose_needs_clean_1)
                            + "\u9879\u76ee", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.wxmanager_layoutid_home_wx_friendcache_5:
                if (AppContextHolder.isFastClick()) {
                    return;
                }
                if (CleanConstants.isAnimEnabled) {
                    return;
                }
                PellaNiaListFragment pfragment1 = new PellaNiaListFragment();
                pfragment1.setShowpage(2);
                parentActivity.addFragment(pfragment1);
                break;

            case R.id.wxmanager_layoutid_home_wx_friendcache_cachesize_5:
                friendCacheCheckBox.performClick();
                break;

            default:
                break;
        }
    }


    /**
     * Requires the fragment to be added, because getString and getResources need an attached
     * context. The big number is drawn first from the current totalSize, so on this call it does
     * not yet reflect the recompute below. Rows update only after all four categories report
     * finished.
     */
    public void showItemText() {
        if (isAdded()) {
            changeSize2String();
            if (parentActivity.garbageCategory.isFinished()
                    && parentActivity.friendCategory.isFinished()
                    && parentActivity.otherCategory.isFinished()
                    && parentActivity.faceCategory.isFinished()) {
                // Total and selected sizes are rebuilt from the four categories, overwriting
                // whatever earlier steps left on the parent.
                parentActivity.totalSize = parentActivity.garbageCategory.getTotalSize()
                        + parentActivity.friendCategory.getTotalSize()
                        + parentActivity.otherCategory.getTotalSize()
                        + parentActivity.faceCategory.getTotalSize();
                parentActivity.selectedSize = parentActivity.garbageCategory.getSelectSize()
                        + parentActivity.friendCategory.getSelectSize()
                        + parentActivity.otherCategory.getSelectSize()
                        + parentActivity.faceCategory.getSelectSize();

                if (parentActivity.totalSize > 0) {

                    // Some data exists, so the master checkbox is shown; its checked state mirrors
                    // whether anything is selected.
                    easyCacheCheckBox.setVisibility(View.VISIBLE);

                    if (parentActivity.selectedSize > 0) {
                        easyCacheSizeText.setText("\u5df2\u9009" + AppContextHolder.formetFileSize(parentActivity.selectedSize, false));//"已选"
                        easyCacheSizeText.setTextColor(0xff666666);
                        statusText = getString(R.string.notifymanager_one_key_clear_2) + " " + AppContextHolder.formetFileSize(parentActivity.selectedSize, false);
                        quickCleanButton.setEnabled(true);
                        actionButtonText.setText(statusText);
                        easyCacheCheckBox.setChecked(true);
                        // The theme color is re-read so an enabled button matches the current
                        // theme rather than the scanning color.
                        String update_evenbus_main_theme_save = PreferenceStore2.getInstance().
                                getString("update_evenbus_main_theme_save", CleanConstants.accentColor);
                        if (quickCleanButton != null)
                            quickCleanButton.setBackgroundColor(Color.parseColor(update_evenbus_main_theme_save));


                    } else {

                        // With data but no selection, the row shows the full total in a light
                        // color and the button stays disabled.
                        easyCacheSizeText.setText(AppContextHolder.formetFileSize(parentActivity.totalSize, false));
                        easyCacheSizeText.setTextColor(0xffcccccc);
                        quickCleanButton.setEnabled(false);
                        actionButtonText.setText("\u672b\u53d1\u73b0");
                        quickCleanButton.setBackgroundColor(getResources().getColor(R.color.delete_key_scanning));
                        easyCacheCheckBox.setChecked(false);
                    }
                } else {
                    // No data in any category: the button is disabled and the master row shows a
                    // not-found string.
                    topSizeText.setText("\u53ef\u5220\u9664");

                    quickCleanButton.setEnabled(false);
                    actionButtonText.setText(getString(R.string.videomanager_music_video_3));
                    quickCleanButton.setBackgroundColor(getResources().getColor(R.color.delete_key_scanning));
                    easyCacheCheckBox.setChecked(false);
                    easyCacheSizeText.setText(getString(R.string.wxmanager_not_found_5));
                    easyCacheSizeText.setTextColor(0xffcccccc);
                }

                // Each row follows the same three cases. A selection gives a checked box with a
                // dark selected label. Data without a selection gives an unchecked box showing the
                // category total. No data disables and hides the box. INVISIBLE keeps the layout
                // space, and only the garbage row is re-enabled elsewhere, by MSG_HIDE_LOADING.
                if (parentActivity.garbageCategory.getSelectSize() > 0) {
                    garbageCheckBox.setVisibility(View.VISIBLE);
                    garbageCheckBox.setChecked(true);
                    garbageSizeText.setTextColor(0xff666666);
                    garbageSizeText.setText("\u5df2\u9009" + AppContextHolder.formetFileSize(parentActivity.garbageCategory.getSelectSize(), false));//"已选"
                } else {
                    garbageCheckBox.setChecked(false);
                    garbageSizeText.setTextColor(0xffcccccc);
                    if (parentActivity.garbageCategory.getTotalSize() > 0) {
                        garbageCheckBox.setVisibility(View.VISIBLE);
                        garbageSizeText.setText(AppContextHolder.formetFileSize(parentActivity.garbageCategory.getTotalSize(), false));
                    } else {
                        garbageCheckBox.setEnabled(false);
                        garbageLayout.setEnabled(false);
                        garbageSizeText.setEnabled(false);
                        garbageCheckBox.setVisibility(View.INVISIBLE);
                        garbageSizeText.setText("\u672a\u53d1\u73b0");
                    }
                }

                if (parentActivity.otherCategory.getSelectSize() > 0) {
                    otherCacheCheckBox.setVisibility(View.VISIBLE);
                    otherCacheCheckBox.setChecked(true);
                    otherCacheSizeText.setTextColor(0xff666666);
                    otherCacheSizeText.setText("\u5df2\u9009" + AppContextHolder.formetFileSize(parentActivity.otherCategory.getSelectSize(), false));//"已选"
                } else {
                    otherCacheCheckBox.setChecked(false);
                    otherCacheSizeText.setTextColor(0xffcccccc);
                    if (parentActivity.otherCategory.getTotalSize() > 0) {
                        otherCacheCheckBox.setVisibility(View.VISIBLE);
                        otherCacheSizeText.setText(AppContextHolder.formetFileSize(parentActivity.otherCategory.getTotalSize(), false));
                    } else {
                        otherCacheCheckBox.setEnabled(false);
                        otherCacheLayout.setEnabled(false);
                        otherCacheSizeText.setEnabled(false);
                        otherCacheCheckBox.setVisibility(View.INVISIBLE);
                        otherCacheSizeText.setText("\u672a\u53d1\u73b0");
                    }
                }

                if (parentActivity.friendCategory.getSelectSize() > 0) {
                    friendCacheCheckBox.setVisibility(View.VISIBLE);
                    friendCacheCheckBox.setChecked(true);
                    friendCacheSizeText.setTextColor(0xff666666);
                    friendCacheSizeText.setText("\u5df2\u9009" + AppContextHolder.formetFileSize(parentActivity.friendCategory.getSelectSize(), false));//"已选"
                } else {
                    friendCacheCheckBox.setChecked(false);
                    friendCacheSizeText.setTextColor(0xffcccccc);
                    if (parentActivity.friendCategory.getTotalSize() > 0) {
                        friendCacheCheckBox.setVisibility(View.VISIBLE);
                        friendCacheSizeText.setText(AppContextHolder.formetFileSize(parentActivity.friendCategory.getTotalSize(), false));
                    } else {
                        friendCacheCheckBox.setEnabled(false);
                        friendCacheLayout.setEnabled(false);
                        friendCacheSizeText.setEnabled(false);
                        friendCacheCheckBox.setVisibility(View.INVISIBLE);
                        friendCacheSizeText.setText("\u672a\u53d1\u73b0");
                    }
                }

                if (parentActivity.faceCategory.getSelectSize() > 0) {
                    faceCacheCheckBox.setVisibility(View.VISIBLE);
                    faceCacheCheckBox.setChecked(true);
                    faceCacheSizeText.setTextColor(0xff666666);
                    faceCacheSizeText.setText("\u5df2\u9009" + AppContextHolder.formetFileSize(parentActivity.faceCategory.getSelectSize(), false));//"已选"
                } else {
                    faceCacheCheckBox.setChecked(false);
                    faceCacheSizeText.setTextColor(0xffcccccc);
                    if (parentActivity.faceCategory.getTotalSize() > 0) {
                        faceCacheCheckBox.setVisibility(View.VISIBLE);
                        faceCacheSizeText.setText(AppContextHolder.formetFileSize(parentActivity.faceCategory.getTotalSize(), false));
                    } else {
                        faceCacheCheckBox.setEnabled(false);
                        faceCacheLayout.setEnabled(false);
                        faceCacheSizeText.setEnabled(false);
                        faceCacheCheckBox.setVisibility(View.INVISIBLE);
                        faceCacheSizeText.setText("\u672a\u53d1\u73b0");
                    }
                }
            }
        }
    }

    /**
     * Always returns false, leaving back handling to the caller.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }


}
