/*
 * Drives a tools tab: initView binds the tool cards and a scan button to onClick, which opens
 * drawing, clock, compass, LED, ruler, screen, watermark, nine-grid and color-picture screens, a
 * vibration dialog, or file and cleaning screens. Several cards are gated by PermissionHelper2:
 * when the check refuses, the card id goes into pendingClickId, and the helper's listener later
 * replays it through runPendingClick. In onClick the clock and LED cards open only for VIP users;
 * everyone else gets a purchase dialog. That dialog keeps its selections in one-element arrays and
 * hands them to choose, which posts a pay order. Per-tool click flags, counters and timestamps
 * persist through PreferenceStore2, and EventBus2 observers close the purchase dialog after
 * payment and update its status line.
 */
package com.health.aimanager.manager.mainmanager.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.hardware.Camera;
import android.hardware.camera2.CameraManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.SpanUtils;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.health.aimanager.App;
import com.health.aimanager.assist.clear.CleanMainActivity;
import com.health.aimanager.manager.notifymanager.CleanResultActivity;
import com.health.aimanager.iletter.R;
import com.health.aimanager.iletter.VipDataApi;
import com.health.aimanager.manager.appmanager.AppManagerActivity;
import com.health.aimanager.manager.filemanager.FileManagerActivity;
import com.health.aimanager.manager.filemanager.filerecent.RecentFilesActivity;
import com.health.aimanager.manager.mainmanager.activity.MainActivity;
import com.health.aimanager.manager.mainmanager.view.PullScrollView;
import com.health.aimanager.manager.mytoolmanager.ClockActivity;
import com.health.aimanager.manager.mytoolmanager.ColorPictureActivity;
import com.health.aimanager.manager.mytoolmanager.CompassActivity;
import com.health.aimanager.manager.mytoolmanager.DrawActivity;
import com.health.aimanager.manager.mytoolmanager.LedActivity;
import com.health.aimanager.manager.mytoolmanager.PictureNineActivity;
import com.health.aimanager.manager.mytoolmanager.PictureWaterActivity;
import com.health.aimanager.manager.mytoolmanager.RulerActivity;
import com.health.aimanager.manager.mytoolmanager.ScreenActivity;
import com.health.aimanager.manager.target26.PermissionHelper;
import com.health.aimanager.manager.target26.PermissionHelper2;
import com.health.aimanager.member.view.ActivityFeedback;
import com.health.aimanager.my.UserAgreementActivity;
import com.health.aimanager.my.badgeview.BadgeImageView;
import com.health.aimanager.my.badgeview.BadgeTextView;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.kyle.radiogrouplib.NestedRadioGroup;
import com.kyle.radiogrouplib.NestedRadioLayout;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.DecimalFormat;

import app.health.api.ItemSummary;
import app.health.api.PayOrder;

import money.MoneyUtil;

import app.util.DateUtils;

import app.clean.GarbageInfo;

import app.clean2.ImageLoader;
import app.clean2.NetworkUtils;
import app.clean2.PreferenceStore;
import app.clean2.PreferenceStore2;
import app.clean2.EventTracker;
import app.clean2.CleanFileUtils;
import app.clean2.AppContextHolder;

import task.BackgroundTask;

import util.StorageUtil;
import util.LoadingDialogUtil;

import app.garbage.AgreementChecker;

import app.share.WxShareHelper;

import app.startup.IdleTaskQueue;

import clicktask.ClickTaskEnd;
import clicktask.ClickTask;

import event.MessageEvent;

import toast.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import com.kongzue.dialogx.dialogs.TipDialog;

import app.bus.EventObserver;
import app.bus.EventBus2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Every card wired up in initView uses this object as its click listener, and the PullScrollView
 * uses it as its scroll listener. Most state sits in public fields that the dialogs, observers and
 * handler callbacks read and write after the methods that set them have returned.
 */
public class MyToolsFragment extends BaseFragment2 implements View.OnClickListener, PullScrollView.ScrollListener {
    public static boolean enabled = true;
    public static boolean visible = true;
    public static long elapsedTime = 1L;
    public static long lastShowTime;

    public RelativeLayout businessMarketLayout;
    public BadgeImageView badgeImage;
    public RelativeLayout cleanPageLayout;
    public RelativeLayout marketFloatLayout;
    public ImageView businessMarketImage;
    public ImageView unusedIconImage;
    public BadgeImageView shareBadgeImage;
    public BadgeImageView settingsBadgeImage;
    public BadgeImageView cardBadgeImage;
    public BadgeImageView albumBadgeImage;
    public BadgeImageView vipBadgeImage;
    public BadgeImageView goodBadgeImage;
    public RelativeLayout floatingHintLayout;
    public TextView oldText;
    public TextView tipText;
    public RelativeLayout toolBarLayout;
    public TextView statusText;
    public TextView hintText;
    public TextView titleText;
    public TextView subtitleText;
    public TextView headerTitle;
    public TextView infoText;
    public TextView itemTextA;
    public TextView itemTextB;
    public RelativeLayout garbageLayout;
    public TextView itemTextC;
    public TextView itemTextD;
    public TextView accelerateText;
    public RelativeLayout garbageCardLayout;
    public ImageView flashImage;
    public TextView itemTextE;
    public TextView itemTextF;
    public TextView garbageStatusText;
    public ImageView torchImage;
    public ImageView lightImage;
    public ImageView marketCloseImage;
    public ImageView torchImage2;
    public ImageView iconImage;
    public ImageView rightIconImage;
    public TextView titleLabel;
    public ImageView torchImage5;
    public TextView footerText;
    public TextView rateText;
    public int tickCount;
    public ImageButton backButton;
    public ImageView documentBusinessImage;
    public int tickIndex;
    public TextView descriptionText;
    public ImageView videoContentImage;
    /**
     * Created in initView. It holds only a weak reference back to this fragment, so queued
     * messages cannot keep a destroyed fragment alive.
     */
    public FragmentHandler handler;
    public RelativeLayout scanGarbageButton;
    public TextView titleSpaceText;
    public TextView subtitleSpaceText;
    public TextToSpeech textToSpeech;
    public Button speechButton;
    public MediaPlayer mediaPlayer;
    public Camera camera;
    public CameraManager cameraManager;
    public PermissionHelper2 permissionHelper;
    public ListView toolListView;
    public int itemCount;
    public TextView titleTag;
    public LinearLayout topBusinessLayout;
    public boolean isRequestingPermission;
    public TextView subtitleLabel;
    public TextView spaceText;
    public CheckBox agreeCheckBox;
    public ImageView arrowImage;
    public View contentView;
    /**
     * Resource id of a card click held back by the storage permission check, with 0 meaning
     * nothing is pending. Only the permission-gated branches of onClick set it, and
     * runPendingClick resets it after dispatching.
     */
    public int pendingClickId;
    public ImageView leftImage;
    public double sizeValue;
    public int sizeIndex;
    public PopupWindow menuPopup;
    public RelativeLayout topBarView;
    public PermissionHelper settingsHelper;
    public TextView summaryText;
    public TextView itemTitleText;
    public ImageView centerImage;
    public PullScrollView mainDropView;
    public Button buyButton;
    public Button shareButton;
    public Button payButton;
    public LinearLayout contentLayout;
    public String currentTab;
    public MaterialCardView wxCard;
    public MaterialCardView videoCard;
    public MaterialCardView rateCard;
    public TextView itemSubtitleText;
    public MaterialCardView qqCard;
    public MaterialCardView notifyCard;
    public MaterialCardView appCard;
    public TextView garbageValueText;
    public MaterialCardView filesCard;
    public MaterialCardView videoToolCard;
    public MaterialCardView bigFileCard;
    public MaterialCardView picturesCard;
    /**
     * The purchase dialog captured when its pay button is pressed, so the payment-success observer
     * registered in initView can dismiss it.
     */
    public CustomDialog currentDialog;
    /**
     * Kept in a field so onDestroy can remove it. It is registered with observeForever and has no
     * lifecycle owner to detach it automatically.
     */
    public EventObserver<Object> payedObserver;
    public AppCompatTextView feedbackHintText;
    public LottieAnimationView freeAnimation;
    /**
     * Points at the status line of the most recently shown VIP dialog. The pay-status observer
     * rewrites it and skips the update while it is still null.
     */
    public TextView vipStatusText;
    /**
     * Created lazily by changeSize2String: "0.0" keeps one decimal place and the later "0.00"
     * keeps two. DecimalFormat rounds half-even by default.
     */
    public DecimalFormat oneDecimalFormat;
    public RelativeLayout headerLayout;
    public DecimalFormat twoDecimalFormat;
    public TextView promoText;
    public long lastScanTime;
    public long lastCleanTime;
    public LinearLayout bottomLayout;
    public ImageView bannerImage;
    public RelativeLayout unusedLayout;
    public ListView listView;
    public TextView footerLabel;
    public String comeFrom;
    public TextView infoLabel;
    public TextView actionText;
    /**
     * Pay button of the last VIP dialog shown. choose hides its badge once an order has been
     * posted.
     */
    public BadgeTextView payBadge;
    public boolean isSuspended = false;
    public boolean isLayoutInflated = false;
    /**
     * Message code handled through FragmentHandler; onClearFinished reacts to this value and
     * ignores every other.
     */
    public final int msgClearDone = 24;
    public final int msgNotify = 32;
    public final int msgRefresh = 25;
    public final int msgTimeout = 35;
    public boolean isRequestingPay = false;
    public int scanCount = 0;
    public boolean isCleaning = false;
    public long lastActionTime = 0L;
    public int clickCount = 0;
    public boolean isScanned = false;
    public boolean isScanning = false;
    public boolean isActive = true;
    public final int msgDelay = 42;
    public Handler mainHandler = new Handler();
    public int scanProgress = 0;
    public int cleanCount = 0;
    public long lastClickTime = 0L;
    public String[] mineMenuTitles = {"我的相册", "我的收藏", "我的银行卡", "设置", "意见反馈"};
    public String[] shareMenuTitles = {"发起群聊", "添加朋友", "视屏聊天", "扫一扫", "拍照分享"};
    /**
     * These three final arrays each hold one element so the anonymous listeners in showVipDailog
     * can replace the selected price, pay type and order name without reassigning a field. choose
     * reads all three when the pay button is pressed. The initial values apply only until the
     * dialog first fills them.
     */
    public final String[] priceValues = {"0.01"};
    public final String[] payTypes = {"wx"};
    public final String[] vipSuffixes = {"(月会员)"};
    /**
     * Cleared on the first onResume.
     */
    public boolean isFirstResume = true;
    /**
     * Set by onPause, and cleared by setUserVisibleHint when the tab is shown again while the
     * fragment is resumed.
     */
    public boolean isPaused = false;
    /**
     * Current fade animations. While hideAnimation is non-null, fadeOutView returns early;
     * fadeInView cancels the previous showAnimation before starting a new one.
     */
    public AlphaAnimation hideAnimation = null;
    public AlphaAnimation showAnimation = null;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent msg) {

    }

    /**
     * Static nested class, so it carries no implicit reference to the outer fragment. The
     * WeakReference lets the fragment be collected while messages are still queued.
     */
    public static class FragmentHandler extends Handler {
        public WeakReference<MyToolsFragment> fragmentRef;

        public FragmentHandler(MyToolsFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // get() is checked before use because the fragment may already have been collected; a
            // message arriving after that is dropped.
            if (fragmentRef != null && fragmentRef.get() != null) {
                fragmentRef.get().onClearFinished(msg);
            }
        }
    }


    /**
     * Builds the storage-permission helper whose listener replays a held-back card click.
     * onGranted always replays it. onDenied replays it only when the helper still reports storage
     * access, so a real refusal leaves pendingClickId set until a later grant.
     */
    @Override
    public void initPermissionHelper() {
        long time1 = System.currentTimeMillis();
        permissionHelper = new PermissionHelper2(getActivity());
        permissionHelper.setPermissionListener(new PermissionHelper2.PermissionListener() {
            @Override
            public void onAuthAgreement() {
            }

            @Override
            public void onGranted() {
                runPendingClick();
            }

            @Override
            public void onDenied() {
                if (permissionHelper.hasStoragePermission()) {
                    runPendingClick();
                }
            }

            @Override
            public void goSetting() {

            }
        });
        // The storage state is queried only after the user agreement has been accepted.
        if (AgreementChecker.isAuthUserAgreement()) {
            permissionHelper.hasStoragePermission();
        }
    }

    /**
     * Called by FragmentHandler on the thread that owns the handler. For msgClearDone it writes
     * false to a preference whose key ends with App.versionName, which makes the flag per app
     * version, and then reloads the clean statistics. Other message codes fall through.
     */
    public final void onClearFinished(Message msg) {
        if (msg.what == msgClearDone) {
            PreferenceStore.getInstance().putBoolean("clean_first_in_main_dont_show_text_color" + App.versionName, false);
            loadCleanStats();
        }
    }

    /**
     * Launches through the host activity, so getActivity() must be non-null and this may only run
     * while the fragment is attached. The ruler card calls it from onClick with no fast-click or
     * permission check.
     */
    public final void openRulerTool() {
        getActivity().startActivity(new Intent(getActivity(), RulerActivity.class));
    }

    public final void openAppManager() {
        Intent intent = new Intent(getActivity(), AppManagerActivity.class);
        startActivity(intent);
    }

    /**
     * Uses the same preference pattern as the clock, compass, screen, LED and vibration entries,
     * keyed by a digit in click_main_N (5 here). If 60000 ms or more have passed since
     * click_main_5_again_time, that stamp is reset to now; inside the window it is left alone.
     * Example: opens at 0 s, 30 s and 90 s reset it at 0 s and 90 s only, because the missing key
     * defaults to 0 and makes the first gap huge.
     */
    public final void openDrawTool() {
        if (System.currentTimeMillis() - PreferenceStore2.getInstance().getLong("click_main_5_again_time", 0) < 60000) {
            if (PreferenceStore2.getInstance().getInteger("click_main_5", 0) == 0) {

            } else if (PreferenceStore2.getInstance().getInteger("click_main_5", 0) == 1) {

            }
        } else {
            // Only this branch moves the stamp, so the one-minute window always counts from the
            // first open after a gap of a minute or more.
            PreferenceStore2.getInstance().setLong("click_main_5_again_time", System.currentTimeMillis());
        }
        // The launch happens whatever the window or flag says; only the bookkeeping below changes.
        getActivity().startActivity(new Intent(getActivity(), DrawActivity.class));
        PreferenceStore2.getInstance().setInteger("click_main_5", 0);
        // Read-modify-write of the open counter, starting from 0 when the key is missing. Two
        // rapid calls read and write in sequence on the main thread, so each one adds 1.
        PreferenceStore2.getInstance().setInteger("click_main_5_count", PreferenceStore2.getInstance().getInteger("click_main_5_count", 0) + 1);
        PreferenceStore2.getInstance().setLong("click_main_5_time", System.currentTimeMillis());
    }//画板

    /**
     * Shows a dialog whose two buttons start and stop a looping vibration, and records the same
     * click_main_6 counters as the other tools.
     */
    public final void showVibrationDialog() {
        if (System.currentTimeMillis() - PreferenceStore2.getInstance().getLong("click_main_6_again_time", 0) < 60000) {
            if (PreferenceStore2.getInstance().getInteger("click_main_6", 0) == 0) {

            } else if (PreferenceStore2.getInstance().getInteger("click_main_6", 0) == 1) {

            }
        } else {
            PreferenceStore2.getInstance().setLong("click_main_6_again_time", System.currentTimeMillis());
        }
        // The button lambdas and the dismiss listener all capture this one Vibrator, so stopping
        // from any of them cancels the pattern started by the other button.
        Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        AlertDialog dialog = new MaterialAlertDialogBuilder(getActivity()).create();
        View view = View.inflate(getActivity(), R.layout.dialog_vibration, null);
        dialog.setView(view);
        MaterialButton button1 = view.findViewById(R.id.button1);
        MaterialButton button2 = view.findViewById(R.id.button2);
        button1.setOnClickListener(v -> vibrator.cancel());//停止震动
        // The pattern alternates off and on durations and starts with off: wait 100 ms, vibrate
        // 100 ms, wait 100 ms, vibrate 1000 ms. Repeat index 0 loops back to the first entry until
        // cancel() is called.
        button2.setOnClickListener(v -> vibrator.vibrate(new long[]{100, 100, 100, 1000}, 0));//开启震动
        // Cancels on any dismissal, including back press or an outside tap, so the loop does not
        // outlive the dialog.
        dialog.setOnDismissListener(dialog1 -> {
            vibrator.cancel();//停止震动
        });
        dialog.show();
        // The window attributes are read and written after show(); only the width is changed.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        int width = getActivity().getResources().getDisplayMetrics().widthPixels;
        // Integer division makes the width 90 percent of the screen rounded down to a multiple of
        // 9. For example, 1080 px gives 108 * 9 = 972, and 1085 px also gives 972.
        params.width = width / 10 * 9;
        dialog.getWindow().setAttributes(params);
        PreferenceStore2.getInstance().setInteger("click_main_6", 0);
        PreferenceStore2.getInstance().setInteger("click_main_6_count", PreferenceStore2.getInstance().getInteger("click_main_6_count", 0) + 1);
        PreferenceStore2.getInstance().setLong("click_main_6_time", System.currentTimeMillis());
    }

    /**
     * Same counter pattern with key digit 1. onClick reaches it from the clock card only when
     * VipDataApi.getVipStatusLocal() is true.
     */
    public final void openClockTool() {
        if (System.currentTimeMillis() - PreferenceStore2.getInstance().getLong("click_main_1_again_time", 0) < 60000) {
            if (PreferenceStore2.getInstance().getInteger("click_main_1", 0) == 0) {

            } else if (PreferenceStore2.getInstance().getInteger("click_main_1", 0) == 1) {

            }
        } else {
            PreferenceStore2.getInstance().setLong("click_main_1_again_time", System.currentTimeMillis());
        }
        getActivity().startActivity(new Intent(getActivity(), ClockActivity.class));
        PreferenceStore2.getInstance().setInteger("click_main_1", 0);
        PreferenceStore2.getInstance().setInteger("click_main_1_count", PreferenceStore2.getInstance().getInteger("click_main_1_count", 0) + 1);
        PreferenceStore2.getInstance().setLong("click_main_1_time", System.currentTimeMillis());
    }

    /**
     * Same counter pattern with key digit 4. The app card reaches it after a fast-click check and
     * without any permission check.
     */
    public final void openScreenTool() {
        if (System.currentTimeMillis() - PreferenceStore2.getInstance().getLong("click_main_4_again_time", 0) < 60000) {
            if (PreferenceStore2.getInstance().getInteger("click_main_4", 0) == 0) {

            } else if (PreferenceStore2.getInstance().getInteger("click_main_4", 0) == 1) {

            }
        } else {
            PreferenceStore2.getInstance().setLong("click_main_4_again_time", System.currentTimeMillis());
        }
        getActivity().startActivity(new Intent(getActivity(), ScreenActivity.class));
        PreferenceStore2.getInstance().setInteger("click_main_4", 0);
        PreferenceStore2.getInstance().setInteger("click_main_4_count", PreferenceStore2.getInstance().getInteger("click_main_4_count", 0) + 1);
        PreferenceStore2.getInstance().setLong("click_main_4_time", System.currentTimeMillis());
    }

    /**
     * Opened from the tools7 card after the storage check in onClick, or from runPendingClick once
     * permission arrives.
     */
    public final void openWatermarkTool() {
        getActivity().startActivity(new Intent(getActivity(), PictureWaterActivity.class));
    }

    /**
     * Opened for the all-file id after the storage check, directly or through the replay in
     * runPendingClick.
     */
    public final void openFileManager() {
        Intent filterIntent = new Intent(getActivity(), FileManagerActivity.class);
        getActivity().startActivity(filterIntent);
    }

    /**
     * Opened from the tools8 card after the storage check, directly or by replay.
     */
    public final void openPictureNineTool() {
        getActivity().startActivity(new Intent(getActivity(), PictureNineActivity.class));
    }

    /**
     * Same counter pattern with key digit 3. The compass card reaches it after only a fast-click
     * check.
     */
    public final void openCompassTool() {
        if (System.currentTimeMillis() - PreferenceStore2.getInstance().getLong("click_main_3_again_time", 0) < 60000) {
            if (PreferenceStore2.getInstance().getInteger("click_main_3", 0) == 0) {

            } else if (PreferenceStore2.getInstance().getInteger("click_main_3", 0) == 1) {

            }
        } else {
            PreferenceStore2.getInstance().setLong("click_main_3_again_time", System.currentTimeMillis());
        }
        getActivity().startActivity(new Intent(getActivity(), CompassActivity.class));
        PreferenceStore2.getInstance().setInteger("click_main_3", 0);
        PreferenceStore2.getInstance().setInteger("click_main_3_count", PreferenceStore2.getInstance().getInteger("click_main_3_count", 0) + 1);
        PreferenceStore2.getInstance().setLong("click_main_3_time", System.currentTimeMillis());
    }

    public final void openRecentFiles() {
        Intent recentIntent = new Intent(getActivity(), RecentFilesActivity.class);
        startActivity(recentIntent);
    }

    /**
     * Opened from the tools9 card after the storage check, directly or by replay.
     */
    public final void openColorPictureTool() {
        getActivity().startActivity(new Intent(getActivity(), ColorPictureActivity.class));
    }

    /**
     * Closes the popup menu and clears the reference before opening the share dialog, so the next
     * showAddPopupWindow call starts from a null menuPopup.
     */
    private void onShareMenuClick(View v) {
        if (menuPopup != null && menuPopup.isShowing()) {
            menuPopup.dismiss();
            menuPopup = null;
        }
        showShareDialog();

    }

    /**
     * Same popup cleanup as onShareMenuClick, followed by the rating dialog.
     */
    private void onLikesMenuClick(View v) {
        if (menuPopup != null && menuPopup.isShowing()) {
            menuPopup.dismiss();
            menuPopup = null;
        }
        //提示五星好评
        showRatingDialog();
    }

    /**
     * Positive-button handler of the share dialog. Without storage permission it asks for it,
     * shows a toast and stops. With permission it copies the installed package file to an external
     * folder on a background task, then closes the loading dialog and shares.
     */
    private void onSharePackageClick(AlertDialog dialog, View view) {
        dialog.dismiss();
        if (permissionHelper != null) {
            System.out.println("positiveButton mTarget28Helper.hasStoragePermission()==" + permissionHelper.hasStoragePermission());
            if (!permissionHelper.hasStoragePermission()) {

                permissionHelper.showHomePagePermissionDialog();
                Toast.makeText(getActivity(), "需要给于存储权限", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // The loading dialog shown here is closed in onPostExecute through the static
        // LoadingDialogUtil.dialog, so both refer to whatever dialog that utility last created.
        LoadingDialogUtil.LoadingDialog(getActivity());
        // Path of the installed package file. It is the copy source below and also the path handed
        // to the share call afterwards.
        String apkPath = AppContextHolder.getContext().getPackageResourcePath();
        System.out.println("apk path==" + apkPath);
        //保存一份apk备份包到sd卡
        new BackgroundTask(getActivity()) {

            @Override
            public void doInBackground() {
                // getBytes reads the whole package file into memory before saveFile writes it
                // under the external storage directory, inside the tools folder's app-management
                // and install-package subfolders.
                CleanFileUtils.saveFile(CleanFileUtils.getBytes(apkPath), StorageUtil.getExternalStorageDir().concat(AppContextHolder.getToolsInfo() + "/" + "应用管理" + "/" + "安装包" + "/"), "情书大全.apk");
            }

            // Runs after the copy finishes. The share receives apkPath, the installed file, not
            // the copy just written.
            @Override
            public void onPostExecute() {
                LoadingDialogUtil.dialog.dismiss();
                AppContextHolder.CommonShare(apkPath, getActivity());
            }
        }.execute();
    }

    /**
     * 对话框显示后再绑定按钮点击事件
     */

    private void bindShareDialogButtons(AlertDialog dialog, DialogInterface dialogInterface) {
        // Replacing the buttons' own listeners keeps the dialog from dismissing itself
        // automatically. The positive handler dismisses and then runs the share flow; the negative
        // one only dismisses.
        View button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        View button2 = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        button.setOnClickListener(view -> {
            onSharePackageClick(dialog, view);
        });
        button2.setOnClickListener(view -> {
            dialog.dismiss();
        });
    }

    /**
     * Builds the share dialog with an explanatory text and two buttons whose real handlers are
     * attached once the dialog is showing.
     */
    public final void showShareDialog() {

        // The null listeners only make the two buttons exist; their behaviour comes from
        // bindShareDialogButtons.
        AlertDialog dialog = new MaterialAlertDialogBuilder(getActivity()).setPositiveButton(R.string.发送安装包, null).setNegativeButton(R.string.取消, null).create();
        dialog.setTitle(getString(R.string.text_share));
        View view = getLayoutInflater().inflate(R.layout.dialog_share, null);
        dialog.setView(view);
        TextView textView = view.findViewById(R.id.tv_share);
        String info = "\n如果你喜欢本软件，可以将本软件分享给朋友\n也可以分享到群里，以防万一。 ~_~\n发送安装包：将本软件的安装包直接发送给朋友";

        textView.setText(info);

        // Binding happens in the show listener because AlertDialog creates its buttons only when
        // shown, and getButton returns null before that.
        dialog.setOnShowListener(dialogInterface -> bindShareDialogButtons(dialog, dialogInterface));
        dialog.show();
        // Same 90 percent width as the vibration dialog, computed from the fragment's own
        // resources.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        int width = getResources().getDisplayMetrics().widthPixels;
        params.width = width / 10 * 9;
        dialog.getWindow().setAttributes(params);

    }

    // 弹出菜单
    public void showAddPopupWindow(int x, int y) {
        // Builds a focusable popup menu from R.layout.menu. Being focusable lets it take touches
        // and be closed with the back key.
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.menu, null, true);
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        menuPopup = new PopupWindow(view, width, height, true);

        // Placed 200 px left of the supplied x, with y unchanged, measured from the window's
        // top-left because of the TOP|LEFT gravity. For x = 900 and y = 120 it appears at (700,
        // 120).
        menuPopup.showAtLocation(cleanPageLayout, Gravity.TOP | Gravity.LEFT, x - 200, y);
        // 设置事件
        // 1 分享
        LinearLayoutCompat s1 = view.findViewById(R.id.menu_share);
        // Both menu items dismiss the popup before opening their dialog.
        s1.setOnClickListener(v -> {
            onShareMenuClick(v);
        });
        LinearLayoutCompat s2 = view.findViewById(R.id.menu_likes);
        s2.setOnClickListener(v -> {
            onLikesMenuClick(v);
        });

        // Any touch that reaches the menu root dismisses it. Returning false leaves the event
        // unconsumed.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (menuPopup != null && menuPopup.isShowing()) {
                    menuPopup.dismiss();
                    menuPopup = null;
                }
                return false;
            }
        });
    }

    /**
     * Shown when a login button is pressed while the agreement box is unchecked.
     */
    public final void showAgreementTip() {
        TipDialog.show("请先勾选同意" + "\"《隐私政策》、《用户协议》、《第三方（SDK）信息共享清单》、《个人信息采集清单》和《儿童隐私保护声明》\"");
    }

    public final void onSwitchChanged(Boolean isChecked) {

    }

    public final void checkNetwork() {
        boolean hasNetwork = NetworkUtils.hasNetWork();

    }

    public final void loadCleanStats() {
        // Guards calls that arrive through FragmentHandler after the fragment has detached.
        if (getActivity() == null) {
            return;
        }
        // 微信垃圾
        long pellaNia = PreferenceStore.getInstance().getLong("clean_wx_total_size", 0);
        long totalCaldeTor = PreferenceStore.getInstance().getLong("clean_video_total_size", 0);

    }

    /**
     * Divides using BigDecimal values built from Double.toString, so the decimal text of each
     * double is used instead of its exact binary value. Rounding mode 4 is
     * BigDecimal.ROUND_HALF_UP: div(10, 3, 2) gives 3.33 and div(2, 3, 2) gives 0.67. A negative
     * scale throws IllegalArgumentException, and v2 = 0 makes divide throw ArithmeticException.
     */
    public static double div(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        } else {
            BigDecimal b1 = new BigDecimal(Double.toString(v1));
            BigDecimal b2 = new BigDecimal(Double.toString(v2));
            return b1.divide(b2, scale, 4).doubleValue();
        }
    }

    /**
     * Returns the external storage path only when the state is mounted and the directory is
     * writable. Otherwise it returns the empty string, which callers must treat as no usable path.
     */
    public static String getSdPath() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && Environment.getExternalStorageDirectory().canWrite()
                ? Environment.getExternalStorageDirectory().getPath() : "";
    }

    /**
     * Explains the paid membership and leads to the purchase dialog. The confirm button opens
     * showVipDailog before dismissing this dialog; close and cancel only dismiss.
     */
    public final void showMemberInfoDialog() {
        // CustomDialog inflates dailog_good_main and calls onBind with the dialog and its root
        // view, so every lookup below searches that layout.
        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dailog_good_main) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onBind(CustomDialog dialog, View v) {
                ImageView btn_close = v.findViewById(R.id.btn_close);//关闭按钮
                TextView tv_info = v.findViewById(R.id.tv_info);//描述
                TextView tv_sure = v.findViewById(R.id.tv_sure);//确定按钮
                TextView tv_error = v.findViewById(R.id.tv_error);//取消按钮
                TextView btn_title = v.findViewById(R.id.btn_title);//标题
                btn_title.setText("会员功能提示");
                String s = "　　";
                s += "若您试用后觉得软件不错，对此软件打赏支持作者。";
                s = s + "\n";
                s += "　　";
                s += "任何软件都需要盈利才能坚持下去。以前作者的软件一直采用免费加广告的模式，从中赚取一些广告费来维持。但是很多人不喜欢广告，作者也不喜欢。";
                s += "\n";
                s += "　　";
                s += "而软件还需盈利，作者希望做一些改变。我们公平的交易，若您试用后觉得软件不错，付费支持软件。";
                tv_info.setText(s);
                tv_sure.setText("前往开通会员");
                tv_error.setText("取消");
                tv_error.setTextSize(13);
                btn_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                tv_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyToolsFragment.this.showVipDailog();
                        dialog.dismiss();
                    }
                });

                tv_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        }).setMaskColor(getResources().getColor(com.kongzue.dialogx.R.color.black30));
    }

    /**
     * Logs an analytics event, then shows the purchase dialog. onBind fills in three plans and
     * preselects one from VipDataApi.vipServiceMenberDefault(). It keeps the price, order name and
     * pay type in the one-element field arrays, and the pay button hands those to choose.
     */
    public void showVipDailog() {
        EventTracker.onEventObject("umeng_vip_showed", AppContextHolder.getContext().getString(R.string.versionName), "vip_tab2_showed");

        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dailog_vippay_main) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onBind(CustomDialog dialog, View v) {


                // Every price and label in these rows is literal display text; the amount actually
                // charged comes from priceValues, which is set further down.
                TextView title = v.findViewById(R.id.tv_month_pay3);//名称1
                TextView old = v.findViewById(R.id.tv_count_pay3);//价格，活动价
                TextView old1 = v.findViewById(R.id.tv_price_normal3);//原价
                TextView old2 = v.findViewById(R.id.tv_price_spare3);//送期

                title.setText("1个月会员");
                old.setText("¥5.99");
                old1.setText("原价:¥7.98");
                old2.setText("");

                TextView title2 = v.findViewById(R.id.tv_3month_pay2);//名称3
                TextView old2_1 = v.findViewById(R.id.tv_count_pay2);//价格，活动价
                TextView old2_2 = v.findViewById(R.id.tv_price_normal2);//原价
                TextView old2_3 = v.findViewById(R.id.tv_price_spare2);//送期
                title2.setText("1年会员");
                old2_1.setText("¥9.99");
                old2_2.setText("原价:¥19.98");
                old2_3.setText("赠送12个月");


                TextView title3 = v.findViewById(R.id.tv_year_info);//活动价,上方
                TextView old3_1 = v.findViewById(R.id.tv_year_count);//价格
                TextView old3_2 = v.findViewById(R.id.tv_price_normal1);//原价
                TextView old3_3 = v.findViewById(R.id.tv_year_price_spare1);//送期

                title3.setText("3年会员");

                old3_1.setText("¥19.99");
                old3_2.setText("原价:¥59.98");
                old3_3.setText("限时送36个月");

                LinearLayout tv_title_warning = v.findViewById(R.id.title_warning);

                // A field rather than a local so the pay-status observer registered in initView
                // can rewrite this line while the dialog is open.
                vipStatusText = v.findViewById(R.id.title_info);
                //设置vip支付状态详情
                tv_title_warning.setVisibility(View.VISIBLE);
                vipStatusText.setVisibility(View.VISIBLE);
                vipStatusText.setText("此模板为付费模板，您还不是VIP会员.");

                TextView tv_top_title = v.findViewById(R.id.tv_top_title);
                String infoStr = "VIP会员特权";
                tv_top_title.setText(infoStr);

                TextView my_info = v.findViewById(R.id.my_info_vip);
                String s = "　　";
                s += "任何软件都需要盈利才能坚持下去。以前作者的软件一直采用免费加广告的模式，从中赚取一些广告费来维持。但是很多人不喜欢广告，作者也不喜欢。而软件还需盈利，作者希望做一些改变。";
                s = s + "\n";
                s += "　　";
                s += "我们公平的交易，若您试用后觉得软件不错，请付费开通VIP会员支持软件。";
                my_info.setText(s);

                // Local one-element array so the checked-change listener can update the plan text
                // that it and the summary line capture.
                String[] payContentStr = new String[]{"1个月会员"};

                ImageView btn_close = v.findViewById(R.id.btn_close);
                btn_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // Also a field, so choose can hide this button's badge after posting an order.
                payBadge = v.findViewById(R.id.button_paygo);

                NestedRadioGroup groupPayMoney = v.findViewById(R.id.nestedGroup);//价格选择
                TextView tv_select_tip2 = v.findViewById(R.id.select_tip2);

                // Strike-through marks the three original prices.
                old3_2.setPaintFlags(old3_2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                old2_2.setPaintFlags(old2_2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                old1.setPaintFlags(old1.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                // The rows keep their layout ids but show other plans: rl_1month shows one month
                // at 5.99, rl_3month shows one year at 9.99, and rl_year shows three years at
                // 19.99. The default plan code maps 1 to rl_1month, 2 to rl_3month and 3 to
                // rl_year, and any other value also selects rl_1month, so exactly one row ends up
                // checked.
                NestedRadioLayout rl_year = v.findViewById(R.id.rl_year);
                NestedRadioLayout rl_3month = v.findViewById(R.id.rl_3month);
                NestedRadioLayout rl_1month = v.findViewById(R.id.rl_1month);
                //判断会员赠送时间 1为1个月会员，2为1年会员，3为3年会员
                if (VipDataApi.vipServiceMenberDefault() == 1) {
                    rl_year.setChecked(false);
                    rl_3month.setChecked(false);
                    rl_1month.setChecked(true);
                } else if (VipDataApi.vipServiceMenberDefault() == 2) {
                    rl_year.setChecked(false);
                    rl_3month.setChecked(true);
                    rl_1month.setChecked(false);
                } else if (VipDataApi.vipServiceMenberDefault() == 3) {
                    rl_year.setChecked(true);
                    rl_3month.setChecked(false);
                    rl_1month.setChecked(false);
                } else {
                    rl_year.setChecked(false);
                    rl_3month.setChecked(false);
                    rl_1month.setChecked(true);
                }


                // Copies the preselected row's plan into the arrays before any listener fires.
                // With default code 2, for example, the arrays hold 9.99 and the one-year order
                // name.
                if (rl_year.isChecked()) {
                    priceValues[0] = "19.99";
                    vipSuffixes[0] = "情书大全(3年会员-送36个月)";
                    payContentStr[0] = "3年会员-送36个月，共6年(72个月)";
                }
                if (rl_3month.isChecked()) {
                    priceValues[0] = "9.99";
                    vipSuffixes[0] = "情书大全(1年会员-赠送12个月)";
                    payContentStr[0] = "1年会员-赠送12个月，共2年(24个月)";
                }
                if (rl_1month.isChecked()) {
                    priceValues[0] = "5.99";
                    vipSuffixes[0] = "情书大全(1个月会员)";
                    payContentStr[0] = "1个月会员";
                }

                System.out.println("init total==" + priceValues[0] + "，payContentStr[0]==" + vipSuffixes[0]);
                // Summary line: the plan text and the price are each followed by a ClickableSpan
                // that only recolors them with dialogxIOSBlue.
                tv_select_tip2.setText(new SpanUtils()
                        .append("您开通的是:").append(payContentStr[0])
                        .setClickSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                ds.setColor(App.getAppContext().getResources().getColor(R.color.dialogxIOSBlue));
                            }
                        })
                        .append("，支付:").append(priceValues[0])
                        .setClickSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                ds.setColor(App.getAppContext().getResources().getColor(R.color.dialogxIOSBlue));
                            }
                        })
                        .append("元")
                        .create());


                // Keeps the arrays and the summary line in step with the plan group. An id outside
                // the three rows leaves the arrays unchanged but still rebuilds the text from
                // them.
                groupPayMoney.setOnCheckedChangeListener(new NestedRadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(NestedRadioGroup view2, int checkedId) {
                        System.out.println("onCheckedChanged==" + checkedId + "");
                        if (checkedId == R.id.rl_year) {
                            priceValues[0] = "19.99";
                            vipSuffixes[0] = "情书大全(3年会员-送36个月)";
                            payContentStr[0] = "3年会员-送36个月，共6年(72个月)";
                        } else if (checkedId == R.id.rl_3month) {
                            priceValues[0] = "9.99";
                            vipSuffixes[0] = "情书大全(1年会员-赠送12个月)";
                            payContentStr[0] = "1年会员-赠送12个月，共2年(24个月)";

                        } else if (checkedId == R.id.rl_1month) {

                            priceValues[0] = "5.99";
                            vipSuffixes[0] = "情书大全(1个月会员)";
                            payContentStr[0] = "1个月会员";
                        }
                        System.out.println("onCheckedChanged total==" + priceValues[0] + "，payContentStr[0]==" + vipSuffixes[0]);
                        if (tv_select_tip2 != null) {
                            tv_select_tip2.setText(new SpanUtils()
                                    .append("您开通的是:").append(payContentStr[0])
                                    .setClickSpan(new ClickableSpan() {
                                        @Override
                                        public void onClick(@NonNull View widget) {
                                        }

                                        @Override
                                        public void updateDrawState(@NonNull TextPaint ds) {
                                            ds.setColor(App.getAppContext().getResources().getColor(R.color.dialogxIOSBlue));
                                        }
                                    })
                                    .append("，支付:").append(priceValues[0])
                                    .setClickSpan(new ClickableSpan() {
                                        @Override
                                        public void onClick(@NonNull View widget) {
                                        }

                                        @Override
                                        public void updateDrawState(@NonNull TextPaint ds) {
                                            ds.setColor(App.getAppContext().getResources().getColor(R.color.dialogxIOSBlue));
                                        }
                                    })
                                    .append("元")
                                    .create());

                        }

                    }
                });

                payBadge.setText("立即开通会员");


                //选择支付方式，微信或支付宝
                NestedRadioGroup groupPay = v.findViewById(R.id.nestedGroup2);//支付方式选择
                NestedRadioLayout rl_wxpay = v.findViewById(R.id.rl_wxpay);
                // The "wx" row starts checked, so payTypes[0] starts as "wx". The group listener
                // below switches it to "zfb" when the other row is chosen.
                rl_wxpay.setChecked(true);
                NestedRadioLayout rl_alipay = v.findViewById(R.id.rl_alipay);
                rl_alipay.setChecked(false);
                if (rl_wxpay.isChecked()) {
                    payTypes[0] = "wx";
                }
                if (rl_alipay.isChecked()) {
                    payTypes[0] = "zfb";
                }
                System.out.println("init pay==" + payTypes[0]);
                groupPay.setOnCheckedChangeListener(new NestedRadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(NestedRadioGroup group, int checkedId) {
                        System.out.println("onCheckedChanged==" + checkedId + "");
                        if (checkedId == R.id.rl_wxpay) {
                            payTypes[0] = "wx";
                        } else if (checkedId == R.id.rl_alipay) {
                            payTypes[0] = "zfb";
                        }
                        System.out.println("onCheckedChanged groupPay pay==" + payTypes[0]);
                    }
                });
                // Stores this dialog in currentDialog before calling choose, so the
                // payment-success observer in initView can close it. isFastClick drops rapid
                // repeat taps.
                payBadge.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AppContextHolder.isFastClick()) {
                            return;
                        }

                        currentDialog = dialog;
                        // Passes the three current selections in the order price, pay type, order
                        // name.
                        choose(priceValues[0], payTypes[0], vipSuffixes[0]);

                        EventTracker.onEvent("umeng_tab2_time_vip");
                    }
                });

            }
        }).setMaskColor(getResources().getColor(com.kongzue.dialogx.R.color.black30));

    }

    /**
     * Picks a unit from byte thresholds that mix 1000-based bounds with 1024-based division.
     * Examples: 500 gives "500" B; 1000 gives 1000/1024 = 0.98, shown as "1.0" KB; 50000 gives
     * "48.8" KB; 200000 gives 200000 >> 10 = "195" KB; 5000000 gives 4882/1024, shown as "4.8" MB;
     * 2000000000 gives 1907/1024, shown as "1.86" GB.
     */
    public void changeSize2String(TextView sizeText, TextView unitText, long size) {
        if (oneDecimalFormat == null) {
            oneDecimalFormat = new DecimalFormat("0.0");
        }
        if (twoDecimalFormat == null) {
            twoDecimalFormat = new DecimalFormat("0.00");
        }
        // Zero and negative sizes both land here and show "0" MB.
        if (size <= 0L) {
            unitText.setText("MB");
            sizeText.setText(String.valueOf(0));
        } else if (size < 1000L) {
            unitText.setText("B");
            sizeText.setText(String.valueOf(size));
        } else if (size < 1024000L) {
            unitText.setText("KB");
            // From 100 KiB up, whole kilobytes are shown, truncated by the shift rather than
            // rounded.
            if (size >= 102400L) {
                sizeText.setText(String.valueOf(size >> 10));
            } else {
                sizeText.setText(oneDecimalFormat.format(size / 1024.0F));
            }
        } else if (size < 1048576000L) {
            unitText.setText("MB");
            if (size >= 104857600L) {
                sizeText.setText(String.valueOf(size >> 20));
            } else {
                sizeText.setText(oneDecimalFormat.format((size >> 10) / 1024.0F));
            }
        } else {
            unitText.setText("GB");
            // From 10 GiB up one decimal is kept, below that two. Both GB paths shift out the low
            // 20 bits first, so the megabyte count is truncated before formatting.
            if (size >= 10737418240L) {
                sizeText.setText(oneDecimalFormat.format((size >> 20) / 1024.0F));
            } else {
                sizeText.setText(twoDecimalFormat.format((size >> 20) / 1024.0F));
            }
        }
    }


    //以xx元方式购买：支付方式
    public void choose(String payMoney, String payType,
                       String payName
    ) {
        // A null argument ends the call without posting an order or showing anything.
        if (payMoney == null) {
            return;
        }
        if (payType == null) {
            return;
        }
        if (payName == null) {
            return;
        }
        // total is the amount in fen on the "wx" paths. It starts at 1 and is replaced by
        // MoneyUtil.yuan2Fen(payMoney). If that yields 0, the string from MoneyUtil.changeY2F is
        // parsed instead, and Integer.parseInt throws NumberFormatException if that string is not
        // an integer.
        int total = 1;
        if (payType.contains("wx")) {
            if (payMoney != null && !payMoney.isEmpty()) {
                total = MoneyUtil.yuan2Fen(payMoney);
                System.out.println("choose pay wx choosetotal==" + total);
                if (total == 0 && MoneyUtil.changeY2F(payMoney) != null && !MoneyUtil.changeY2F(payMoney).isEmpty()) {
                    total = Integer.parseInt(MoneyUtil.changeY2F(payMoney));
                    System.out.println("choose pay wx choosetotal changeY2F==" + total);
                }
            }
        }

        // Orders are posted only for a locally logged-in user. getActivity() is cast to
        // AppCompatActivity, so the host activity must be one.
        if (VipDataApi.getUserLoginedStatusLocal()) {

            EventTracker.onEventObject("umeng_vip_button_clicked",
                    AppContextHolder.getContext().getString(R.string.versionName), "vip_tab2_logined_clicked");

            // 按条目根据不同支付方式处理
            if (payType.contains("wx")) {
                // contains is used, so any pay type containing "wx" takes this branch. The final
                // else branch builds the same ItemSummary for types that contain neither "wx" nor
                // "zfb".
                ItemSummary itemSummary = new ItemSummary();
                itemSummary.setDescription(payName);
                itemSummary.setTotal(total);//单位是分
                itemSummary.setAttach(payName);
                VipDataApi.postWxPayData(((AppCompatActivity) getActivity()), true, itemSummary);
                // After each post the pay button's badge is hidden, provided a VIP dialog has set
                // payBadge.
                if (payBadge != null) {
                    payBadge.setBadgeShown(false);
                }
            } else if (payType.contains("zfb")) {
                // This branch passes the yuan string unchanged; the fen total computed above plays
                // no part.
                PayOrder payOrder = new PayOrder();
                payOrder.setSubject(payName);
                payOrder.setTotal(payMoney);//单位是元
                payOrder.setBody(payName);
                VipDataApi.postAliPayData(((AppCompatActivity) getActivity()), true, payOrder);
                if (payBadge != null) {
                    payBadge.setBadgeShown(false);
                }

            } else {
                ItemSummary itemSummary = new ItemSummary();
                itemSummary.setDescription(payName);
                itemSummary.setTotal(total);
                itemSummary.setAttach(payName);
                VipDataApi.postWxPayData(((AppCompatActivity) getActivity()), true, itemSummary);

                if (payBadge != null) {
                    payBadge.setBadgeShown(false);
                }
            }

        } else {
            // When no user is logged in, a tip is shown and logoIn is called on a newly
            // constructed MineTabFragment.
            TipDialog.show("请先登录");
            new MineTabFragment().logoIn();
        }


    }

    /**
     * Called by the base class to get the layout id; it also sets isLayoutInflated.
     */
    @Override
    public int getContentViewId() {
        isLayoutInflated = true;
        return R.layout.mainmanager_mynewtool_srcollview;
    }

    @Override
    public void initView() {
        // onClick uses businessMarketImage and permissionHelper without null checks, so this
        // method and initPermissionHelper must both have run before any card can be tapped.
        long startTime = System.currentTimeMillis();
        handler = new FragmentHandler(this);
        videoContentImage = (ImageView) obtainView(R.id.mainmanger_layoutid_fragment_main_video_contet_img2_0);
        cleanPageLayout = (RelativeLayout) obtainView(R.id.rl_clean_mainpage_all);
        topBarView = (RelativeLayout) obtainView(R.id.mainmanger_layoutid_fragment_main_top_barview_0);
        mainDropView = (PullScrollView) obtainView(R.id.mainmanger_layoutid_fragment_main_main_0);
        // The page, the top bar and the scroll view share the main_bg_new background color.
        cleanPageLayout.setBackgroundColor(getResources().getColor(R.color.main_bg_new));
        topBarView.setBackgroundColor(getResources().getColor(R.color.main_bg_new));
        mainDropView.setBackgroundColor(getResources().getColor(R.color.main_bg_new));
        RelativeLayout mainTopLayout = (RelativeLayout) obtainView(R.id.mainmanger_layoutid_fragment_main_main_top_0);
        scanGarbageButton = (RelativeLayout) obtainView(R.id.appmanager_mainmanager_scan_garbage_0_1_btn);
        businessMarketLayout = (RelativeLayout) obtainView(R.id.mainmanger_layoutid_topbar_business_market_0);
        businessMarketImage = (ImageView) obtainView(R.id.mainmanger_layoutid_topbar_business_market_image_0);
        RelativeLayout goodLayout = (RelativeLayout) obtainView(R.id.layout_good);
        accelerateText = (TextView) obtainView(R.id.mainmanger_layoutid_fragment_main_content_rate_accelerate_0);
        topBusinessLayout = (LinearLayout) obtainView(R.id.mainmanger_layoutid_topbar_business_0);
        titleSpaceText = (TextView) obtainView(R.id.mainmanger_layoutid_title_space);
        subtitleSpaceText = (TextView) obtainView(R.id.mainmanger_layoutid_title_space_2);
        subtitleSpaceText.setVisibility(View.GONE);
        titleSpaceText.setText("XX删除家家");
        actionText = (TextView) obtainView(R.id.mainmanger_layoutid_fragment_main_m_button_text_0);
        actionText.setBackgroundResource(R.drawable.mainmanager_btn_red_0);
        scanGarbageButton.setOnClickListener(this);
        // Hands mainTopLayout to the PullScrollView as its drop view.
        mainDropView.setDropRlView(mainTopLayout);
        wxCard = (MaterialCardView) obtainView(R.id.mainmanger_layoutid_fragment_main_content_wx_0);
        wxCard.setOnClickListener(this);
        videoCard = (MaterialCardView) obtainView(R.id.mainmanger_layoutid_fragment_main_video_conetent_big_0);
        videoCard.setOnClickListener(this);
        qqCard = (MaterialCardView) obtainView(R.id.mainmanger_layoutid_fragment_main_qq_contet_0);
        qqCard.setOnClickListener(this);
        notifyCard = (MaterialCardView) obtainView(R.id.mainmanger_layoutid_fragment_main_notity_clean2_0);
        notifyCard.setOnClickListener(this);
        appCard = (MaterialCardView) obtainView(R.id.ai_item_main_content_app);
        appCard.setOnClickListener(this);
        rateCard = (MaterialCardView) obtainView(R.id.mainmanger_layoutid_fragment_main_content_rate_0);
        rateCard.setOnClickListener(this);
        filesCard = (MaterialCardView) obtainView(R.id.tools7_files);
        filesCard.setOnClickListener(this);
        videoToolCard = (MaterialCardView) obtainView(R.id.tools9_vedio);
        videoToolCard.setOnClickListener(this);
        bigFileCard = (MaterialCardView) obtainView(R.id.tools6_bigfile);
        bigFileCard.setOnClickListener(this);
        picturesCard = (MaterialCardView) obtainView(R.id.tools8_pictures);
        picturesCard.setOnClickListener(this);
        documentBusinessImage = (ImageView) obtainView(R.id.filemanager_layoutid_document_business_7);
        // The document image and the feedback hint start hidden. freeAnimation stays visible and
        // opens feedback when tapped.
        documentBusinessImage.setVisibility(View.GONE);
        freeAnimation = (LottieAnimationView) obtainView(R.id.circleProgressBar_free);
        freeAnimation.setOnClickListener(this);
        feedbackHintText = (AppCompatTextView) obtainView(R.id.feedback_info2);
        feedbackHintText.setText("您找不到想写的检讨书模版？\n　　　点击这里反馈");
        feedbackHintText.setVisibility(View.GONE);
        System.out.println("tab1 initView() time4==" + (System.currentTimeMillis() - startTime));
        // 支付成功后关闭会员对话框
        EventBus2.getDefault("get_payed_ok").observeForever(payedObserver = new EventObserver<Object>(true) {
            @Override
            public void onChanged(Object o) {
                // Registered with observeForever, so it keeps firing after the view goes away
                // until onDestroy removes it. A non-null payload closes the purchase dialog held
                // in currentDialog.
                if (o != null) {
                    System.out.println("我的工具页面 GET_PAYED_OK onChanged--->>>" + o.toString());
                    if (currentDialog != null) {
                        currentDialog.dismiss();
                    }
                }
            }
        });
        // 会员支付状态更新
        EventBus2.getDefault("get_paystatement_vippaystatus").observe(this, new EventObserver<Object>() {
            @Override
            public void onChanged(Object o) {
                // This observer is registered with the fragment as owner. A payload lacking the
                // not-yet-a-member phrase is shown with a prefix saying VIP is active; otherwise
                // it is shown as is. Nothing changes until a VIP dialog has set vipStatusText.
                if (o != null) {
                    System.out.println("工具页 GET_PAYSTATEMENT_VIPPAYSTATUS onChanged--->>>" + o.toString());
                    if (vipStatusText != null) {
                        if (!o.toString().contains("还不是会员")) {
                            vipStatusText.setText("您已经开通VIP会员，" + o.toString());
                        } else {
                            vipStatusText.setText(o.toString());
                        }
                    }
                }
            }
        });
    }


    /**
     * Shows the login dialog. Both the text button and the image button start login only when the
     * agreement box is checked, and show showAgreementTip otherwise.
     */
    public void wxLogIn() {
        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dailog_wxlogin_main) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onBind(CustomDialog dialog, View v) {
                CheckBox cb_member_check = v.findViewById(R.id.cb_member_check);//同意
                TextView tv_member_login_agreement_content = v.findViewById(R.id.tv_member_login_agreement_content);//协议
                Button button_wx = v.findViewById(R.id.button_wx);//微信登录
                Button button_qq = v.findViewById(R.id.button_qq);//QQ登录
                ImageView button_wx_img = v.findViewById(R.id.button_wx_img);//微信登录
                ImageView button_qq_img = v.findViewById(R.id.button_qq_img);//QQ登录
                ImageView btn_close = v.findViewById(R.id.btn_close);//关闭点击事件


                button_wx.setText("微信授权登录");
                //关闭或者取消

                btn_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });


                button_wx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (cb_member_check.isChecked()) {
                            // The fast-click check runs only after the checkbox passes, so a tap
                            // with the box unchecked always shows the tip.
                            if (AppContextHolder.isFastClick()) {
                                return;
                            }
                            startWxLogin();

                            // The dialog is dismissed only after the login request has been
                            // started.
                            dialog.dismiss();
                        } else {
                            showAgreementTip();
                        }

                    }
                });

                button_wx_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cb_member_check.isChecked()) {
                            if (AppContextHolder.isFastClick()) {
                                return;
                            }
                            startWxLogin();
                            dialog.dismiss();
                        } else {
                            showAgreementTip();
                        }

                    }
                });


                // LinkMovementMethod is needed for the ClickableSpans built below to receive taps.
                tv_member_login_agreement_content.setMovementMethod(LinkMovementMethod.getInstance());
                String regUserAgreement = "《用户协议》";
                String regPrivacy = "《隐私政策》";

                String regCollectionListCN = "《个人信息采集清单》";
                String regThirdpartyShareListV0_0_3 = "《第三方（SDK）信息共享清单》";
                String regChildrensPrivacy = "《儿童隐私保护声明》";
                SpanUtils spanUtils = new SpanUtils();
                // Each link opens UserAgreementActivity with a code extra: 2 for privacy, 3 for
                // the SDK sharing list, 4 for the collection list and 5 for children's privacy.
                // The user-agreement link sends no code. Every intent gets FLAG_ACTIVITY_NEW_TASK.
                spanUtils.append("我已阅读并同意").append(regPrivacy).setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        Intent intent = new Intent(getActivity(), UserAgreementActivity.class);
                        //隐私政策
                        intent.putExtra("code", 2);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(App.getAppContext().getResources().getColor(R.color.mobile_them_color));

                        ds.setUnderlineText(true);
                    }
                }).append("、").append(regUserAgreement).setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {

                        Intent intent = new Intent(getActivity(), UserAgreementActivity.class);
                        //用户协议
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);

                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(App.getAppContext().getResources().getColor(R.color.mobile_them_color));
                        ds.setUnderlineText(true);
                    }
                }).append("、")
                        .append(regThirdpartyShareListV0_0_3).setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        Intent intent = new Intent(getActivity(), UserAgreementActivity.class);
                        //第三方sdk信息共享清单
                        intent.putExtra("code", 3);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(App.getAppContext().getResources().getColor(R.color.mobile_them_color));
                        ds.setUnderlineText(true);
                    }
                }).append("、").append(regCollectionListCN).setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        Intent intent = new Intent(getActivity(), UserAgreementActivity.class);
                        //个人信息采集清单
                        intent.putExtra("code", 4);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(App.getAppContext().getResources().getColor(R.color.mobile_them_color));
                        ds.setUnderlineText(true);
                    }
                }).append("和").append(regChildrensPrivacy).setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        Intent intent = new Intent(getActivity(), UserAgreementActivity.class);
                        //儿童隐私保护声明
                        intent.putExtra("code", 5);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(App.getAppContext().getResources().getColor(R.color.mobile_them_color));
                        ds.setUnderlineText(true);
                    }
                }).append("。");
                // The finished spannable replaces the text only after all five links have been
                // appended.
                tv_member_login_agreement_content.setText(spanUtils.create());


            }
        }).setMaskColor(getResources().getColor(com.kongzue.dialogx.R.color.black30));

    }

    /**
     * Sends the login request through WxShareHelper only when hasInstalled finds the checked
     * package; otherwise it shows a toast.
     */
    public void startWxLogin() {

        if (AppContextHolder.hasInstalled(AppContextHolder.getContext(), "com.tencent.mm")) {
            WxShareHelper.getInstance().send2wx(AppContextHolder.getContext());
        } else {
            ToastUtil.show("您没有安装微信,无法使用微信登录");
        }
    }

    public final void onEmptyRefresh() {

    }

    public final void onPlaceholder() {

    }

    public final void ensureActivity() {
        if (getActivity() == null) {

        }
    }

    /**
     * The day stamp in clean_last_click_clean_garbage chooses the label. 0 means it was never set,
     * so today's stamp is stored and the default string shown. On the same day, the stored daily
     * total is shown if it is above 0. On any other day the default is shown and the stamp is left
     * as it was. garbageStatusText and actionText must be non-null.
     */
    public final void refreshGarbageLabel() {
        garbageStatusText.setVisibility(View.VISIBLE);
        // 修改按钮背景
        actionText.setBackgroundResource(R.drawable.mainmanager_btn_yellow_0);

        if (PreferenceStore.getInstance().getInt("clean_last_click_clean_garbage", 0) == 0) {
            PreferenceStore.getInstance().putInt("clean_last_click_clean_garbage", DateUtils.getTimeByDay());
            garbageStatusText.setText(getResources().getString(R.string.mainmanager_garbage_phone_clean1_0));
        } else {
            if (DateUtils.getTimeByDay() == PreferenceStore.getInstance().getInt("clean_last_click_clean_garbage", 0)) {
                // Default 0 means a day with no recorded deletion falls back to the default
                // string.
                long todayFullCount = PreferenceStore.getInstance().getLong("clean_today_total_clean_garbage", 0);
                if (todayFullCount > 0) {
                    garbageStatusText.setText("今日累计删除" + AppContextHolder.formetSizeThreeNumber(todayFullCount));
                } else {
                    garbageStatusText.setText(getResources().getString(R.string.mainmanager_garbage_phone_clean1_0));
                }
            } else {//不是同一天，显示默认
                garbageStatusText.setText(getResources().getString(R.string.mainmanager_garbage_phone_clean1_0));
            }
        }
    }

    public void updateSpace() {
        //empty
    }

    public void updateSpaceData()//
    {

    }


    public void updateMainData() {
        //empty
    }


    /**
     * Fades a visible view to transparent over 600 ms, then sets it GONE. Null and non-visible
     * views are ignored. setFillAfter holds the zero alpha between the last frame and the
     * visibility change.
     */
    public final void fadeOutView(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        // While hideAnimation is set, later calls return here without starting another fade.
        if (hideAnimation != null) {
            return;
        }
        hideAnimation = new AlphaAnimation(1.0F, 0.0F);
        hideAnimation.setDuration(600L);
        hideAnimation.setFillAfter(true);
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            // On end the view leaves the layout entirely, so its retained alpha stops mattering.
            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }
        });
        view.startAnimation(hideAnimation);
    }


    /**
     * Reuses the member-info layout as a rating prompt: confirm calls AppContextHolder.goodShow,
     * cancel opens the feedback screen, and close only dismisses.
     */
    public final void showRatingDialog() {
        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dailog_good_main) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onBind(CustomDialog dialog, View v) {
                ImageView btn_close = v.findViewById(R.id.btn_close);//关闭按钮
                TextView tv_info = v.findViewById(R.id.tv_info);//描述
                TextView tv_sure = v.findViewById(R.id.tv_sure);//确定按钮
                TextView tv_error = v.findViewById(R.id.tv_error);//取消按钮
                // The confirm label depends on the channel_id string resource. An id matching none
                // of the listed values gets the same wording as the first case.
                String channel = AppContextHolder.getContext().getString(R.string.channel_id);
                if (channel != null) {
                    if (channel.equals("20230421")) {
                        tv_sure.setText("前往应用市场给好评");
                    } else if (channel.equals("20230211")) {
                        tv_sure.setText("前往软件商店给好评");
                    } else if (channel.equals("20230422") || channel.equals("20230423")) {
                        tv_sure.setText("前往应用商店给好评");
                    } else {
                        tv_sure.setText("前往应用市场给好评");
                    }
                }
                String s = "\n";
                s += "任何软件都要经历孕育、诞生、成长、成熟阶段，目前正处于成长阶段，哪怕每天工作到凌晨一两点，也尽最大努力做好这个产品。不久将来，它将会是越来越好的软件。";
                s += "\n\n";
                s += "喜欢就给个好评吧，祝您开心快乐！\n\n(点击下方按钮即将跳转到应用市场写评论)";
                tv_info.setText(s);
                btn_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                tv_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //好评，跳转到应用市场
                        AppContextHolder.goodShow(getActivity());
                        dialog.dismiss();
                    }
                });

                tv_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel does more than close: it opens ActivityFeedback first.
                        startActivity(new Intent(getActivity(), ActivityFeedback.class));
                        dialog.dismiss();
                    }
                });
            }
        }).setMaskColor(getResources().getColor(com.kongzue.dialogx.R.color.black30));
    }

    /**
     * Makes the view visible before animating, because a hidden view draws no animation. Any
     * earlier fade-in is cancelled so two cannot overlap. Alpha runs from 0 to 1 over 600 ms and
     * stays at 1.
     */
    public final void fadeInView(View view) {
        if (view == null) {
            return;
        }
        if (showAnimation != null) {
            showAnimation.cancel();
        }
        view.setVisibility(View.VISIBLE);
        showAnimation = new AlphaAnimation(0.0F, 1.0F);
        showAnimation.setDuration(600L);
        showAnimation.setFillAfter(true);
        view.startAnimation(showAnimation);
    }


    /**
     * Stores the scan tap time, increments the tap counter from a default of 0, and clears
     * MainActivity.needRefresh.
     */
    public final void recordScanClick() {
        PreferenceStore.getInstance().putLong("clean_click_sacn_btn", System.currentTimeMillis());
        PreferenceStore.getInstance().putInt("clean_click_sacn_btn_number", PreferenceStore.getInstance().getInt("clean_click_sacn_btn_number", 0) + 1);
        MainActivity.needRefresh = false;
    }


    // 获得存储权限后执行之前被拦截的点击
    @SuppressLint("NonConstantResourceId")
    public final void runPendingClick() {
        // Replays the card that was held back. Unlike onClick, no fast-click or VIP check runs
        // here. onClick only ever stores the gated ids (scan, all-file, rate, notify and the three
        // tool cards), so the other cases are reached only if pendingClickId is set elsewhere.
        switch (pendingClickId) {
            case R.id.appmanager_mainmanager_scan_garbage_0_1_btn:
                openGarbageClean();
                break;
            case R.id.mainmanger_layoutid_all_file:
                openFileManager();
                break;
            case R.id.tools7_files:
                openWatermarkTool();
                break;
            case R.id.tools9_vedio:
                openColorPictureTool();
                break;
            case R.id.tools8_pictures:
                openPictureNineTool();
                break;
            case R.id.tools6_bigfile:
                openRulerTool();
                break;
            case R.id.mainmanger_layoutid_fragment_main_content_rate_0:
                showVibrationDialog();
                break;
            case R.id.mainmanger_layoutid_fragment_main_qq_contet_0:
                openCompassTool();
                break;
            case R.id.ai_item_main_content_app:
                openScreenTool();
                break;
            case R.id.mainmanger_layoutid_fragment_main_notity_clean2_0:
                openDrawTool();
                break;
            case R.id.mainmanger_layoutid_fragment_main_video_conetent_big_0:
                openLedTool();
                break;
            case R.id.mainmanger_layoutid_fragment_main_content_wx_0:
                openClockTool();
                break;
            default:
                break;
        }
        // Cleared before the helper calls so a second grant cannot replay the same click; 0
        // matches no case.
        pendingClickId = 0;
        // permissionHelper must still be non-null here, which holds until onDestroy clears it.
        permissionHelper.refreshStoragePermissionState();
        permissionHelper.clearHandlerCallBack();
        permissionHelper.statisticAuthorizationUser();
    }

    /**
     * Within 60000 ms of click_main_0_again_time, flag 0 opens CleanMainActivity, flag 1 opens
     * CleanResultActivity, and any other value opens nothing. Past the window the stamp is renewed
     * and CleanMainActivity opens. No open counter is kept for this entry.
     */
    public final void openGarbageClean() {
        if (System.currentTimeMillis() - PreferenceStore2.getInstance().getLong("click_main_0_again_time", 0) < 60000) {
            if (PreferenceStore2.getInstance().getInteger("click_main_0", 0) == 0) {
                // Flag 0 inside the window opens the main clean screen.
                getActivity().startActivity(new Intent(getActivity(), CleanMainActivity.class));
            } else if (PreferenceStore2.getInstance().getInteger("click_main_0", 0) == 1) {
                // Flag 1 opens the result screen directly, with extras marking it as coming from
                // the main page and a garbage size of 0.
                Intent cleanIntent = new Intent(getActivity(), CleanResultActivity.class);

                cleanIntent.putExtra("clean_comefrom", "clean_comefrom_main");
                cleanIntent.putExtra("clean_content", "clean_content_memoryClean");

                cleanIntent.putExtra("page", "click_main_0");
                cleanIntent.putExtra("clicked", "click_main_0");
                cleanIntent.putExtra("garbageSize", 0);
                startActivity(cleanIntent);
            }
        } else {
            PreferenceStore2.getInstance().setLong("click_main_0_again_time", System.currentTimeMillis());
            getActivity().startActivity(new Intent(getActivity(), CleanMainActivity.class));
        }
        // Reset in every branch, so a second call inside the window opens CleanMainActivity unless
        // something else writes 1 in between.
        PreferenceStore2.getInstance().setInteger("click_main_0", 0);
        PreferenceStore2.getInstance().setLong("click_main_0_time", System.currentTimeMillis());
    }

    /**
     * Same counter pattern with key digit 2. onClick reaches it from the video card only for VIP
     * users.
     */
    public final void openLedTool() {
        if (System.currentTimeMillis() - PreferenceStore2.getInstance().getLong("click_main_2_again_time", 0) < 60000) {
            if (PreferenceStore2.getInstance().getInteger("click_main_2", 0) == 0) {

            } else if (PreferenceStore2.getInstance().getInteger("click_main_2", 0) == 1) {

            }
        } else {
            PreferenceStore2.getInstance().setLong("click_main_2_again_time", System.currentTimeMillis());
        }
        getActivity().startActivity(new Intent(getActivity(), LedActivity.class));
        PreferenceStore2.getInstance().setInteger("click_main_2", 0);
        PreferenceStore2.getInstance().setInteger("click_main_2_count", PreferenceStore2.getInstance().getInteger("click_main_2_count", 0) + 1);
        PreferenceStore2.getInstance().setLong("click_main_2_time", System.currentTimeMillis());
    }

    /**
     * Reads the seven click_main flags with a default of -1, but only the first one drives the UI:
     * 1 posts a MessageEvent on EventBus, 0 shows the periodic-clean label, and -1 means the key
     * was never written. garbageStatusText and actionText must be set before this runs.
     */
    public final void refreshClickStats() {

        if (getActivity() == null) {
            return;
        }
        int Num = PreferenceStore2.getInstance().getInteger("click_main_0", -1);
        int Num1 = PreferenceStore2.getInstance().getInteger("click_main_1", -1);
        int Num2 = PreferenceStore2.getInstance().getInteger("click_main_2", -1);
        int Num3 = PreferenceStore2.getInstance().getInteger("click_main_3", -1);
        int Num4 = PreferenceStore2.getInstance().getInteger("click_main_4", -1);
        int Num5 = PreferenceStore2.getInstance().getInteger("click_main_5", -1);
        int Num6 = PreferenceStore2.getInstance().getInteger("click_main_6", -1);
        // Both counters are reset here, so in the flag-1 branch cleanCount is 0 and the all-done
        // text is chosen.
        scanProgress = 0;
        cleanCount = 0;

        System.out.println("head==" + Num);
        if (Num == 1) {
            // Posts scanProgress, which the reset above has just made 0.
            EventBus.getDefault().post(new MessageEvent("click_main_0", scanProgress));
            if (cleanCount == 0) {
                garbageStatusText.setText("本次已全部完成，你好棒！");
            } else {
                garbageStatusText.setText("完成以下 " + cleanCount + " 项瞅瞅，效果最佳");
            }

            actionText.setText("立即删除");
        } else if (Num == 0) {
            garbageStatusText.setText("定期删除，心情棒棒");
            actionText.setText("立即删除");
        } else if (Num == -1) {
            //没有扫描完成
            garbageStatusText.setText("快去看看有多少东东");
            actionText.setText("开始瞅瞅");
        }

        // Turns the count into a remainder out of 6, clamped at 0: 0 becomes 6, and 8 would become
        // 0.
        cleanCount = 6 - cleanCount;
        if (cleanCount < 0) {
            cleanCount = 0;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Every tap first fades out the floating hint if it is visible, clears the market image
     * animation and queues a ClickTask. A ClickTaskEnd is queued after the switch, but a return
     * inside the switch leaves before that point.
     */
    @Override
    public void onClick(View view) {
        if (floatingHintLayout != null && floatingHintLayout.getVisibility() == View.VISIBLE) {
            fadeOutView(floatingHintLayout);
        }
        businessMarketImage.clearAnimation();
        new IdleTaskQueue().addTask(new ClickTask()).start();
        switch (view.getId()) {
            case R.id.ai_item_main_content_app:
                if (AppContextHolder.isFastClick()) {
                    return;
                }
                openScreenTool();
                break;
            case R.id.appmanager_mainmanager_scan_garbage_0_1_btn:
                if (AppContextHolder.isFastClick()) {
                    return;
                }
                // A false result means the permission dialog has taken over; the click is kept for
                // runPendingClick.
                if (!permissionHelper.showHomePagePermissionDialog()) {
                    pendingClickId = R.id.appmanager_mainmanager_scan_garbage_0_1_btn;
                    return;
                }
                openGarbageClean();
                break;
            case R.id.circleProgressBar_free:
                // The feedback tap has no fast-click guard.
                startActivity(new Intent(getActivity(), ActivityFeedback.class));
                EventTracker.onEvent("umeng_tab2_feedback_clicked");
                break;
            case R.id.layout_good:
                if (AppContextHolder.isFastClick()) {
                    return;
                }
                ImageLoader.setLocalResource(getActivity(), goodBadgeImage, R.drawable.dp_clean_nike);
                goodBadgeImage.setBadgeShown(false);
                break;
            case R.id.mainmanger_layoutid_all_file:
                if (AppContextHolder.isFastClick()) {
                    return;
                }
                if (!permissionHelper.showHomePagePermissionDialog()) {
                    pendingClickId = R.id.mainmanger_layoutid_all_file;
                    return;
                }
                openFileManager();
                break;
            case R.id.mainmanger_layoutid_fragment_garbage_imge_0:
                // Forwards to the scan button, which re-enters onClick and runs its own fast-click
                // and permission checks.
                scanGarbageButton.performClick();
                break;
            case R.id.mainmanger_layoutid_fragment_main_content_rate_0:
                if (AppContextHolder.isFastClick()) {
                    return;
                }
                if (!permissionHelper.showHomePagePermissionDialog()) {
                    pendingClickId = R.id.mainmanger_layoutid_fragment_main_content_rate_0;
                    return;
                }
                showVibrationDialog();
                break;
            case R.id.mainmanger_layoutid_fragment_main_content_wx_0:
                if (AppContextHolder.isFastClick()) {
                    return;
                }
                EventTracker.onEvent("umeng_tab2_time");
                // Clock card: VIP users open the tool and everyone else gets the purchase dialog.
                // The analytics event is sent in both cases.
                if (VipDataApi.getVipStatusLocal()) {
                    openClockTool();
                    break;
                }
                showVipDailog();
                break;
            case R.id.mainmanger_layoutid_fragment_main_notity_clean2_0:
                if (AppContextHolder.isFastClick()) {
                    return;
                }
                if (!permissionHelper.showHomePagePermissionDialog()) {
                    pendingClickId = R.id.mainmanger_layoutid_fragment_main_notity_clean2_0;
                    return;
                }
                openDrawTool();
                break;
            case R.id.mainmanger_layoutid_fragment_main_qq_contet_0:
                if (AppContextHolder.isFastClick()) {
                    return;
                }
                openCompassTool();
                break;
            case R.id.mainmanger_layoutid_fragment_main_video_conetent_big_0:
                if (AppContextHolder.isFastClick()) {
                    return;
                }
                EventTracker.onEvent("umeng_tab2_led");
                // The LED card applies the same VIP gate as the clock card.
                if (VipDataApi.getVipStatusLocal()) {
                    openLedTool();
                    break;
                }
                showVipDailog();
                break;
            case R.id.mainmanger_layoutid_topbar_business_market_0:
                // Stores today's day stamp and a home timestamp, and hides the floating market
                // views if they have been set up.
                PreferenceStore.getInstance().putInt("clean_main_top_float_day", DateUtils.getTimeByDay());
                if (marketFloatLayout != null) {
                    marketFloatLayout.setVisibility(View.GONE);
                    marketCloseImage.setVisibility(View.GONE);
                }
                PreferenceStore.getInstance().putLong("isHomeTime", System.currentTimeMillis());
                PreferenceStore.getInstance().putBoolean("isPressHomeKey", false);
                break;
            case R.id.mainmanger_layoutid_topmarket_pop_0:
                // Forwards to the market layout so both ids share the handling above.
                businessMarketLayout.performClick();
                break;
            case R.id.tools6_bigfile:
                openRulerTool();
                break;
            case R.id.tools7_files:
                // The three tool cards skip the fast-click check but keep the storage gate.
                if (!permissionHelper.showHomePagePermissionDialog()) {
                    pendingClickId = R.id.tools7_files;
                    return;
                }
                openWatermarkTool();
                break;
            case R.id.tools8_pictures:
                if (!permissionHelper.showHomePagePermissionDialog()) {
                    pendingClickId = R.id.tools8_pictures;
                    return;
                }
                openPictureNineTool();
                break;
            case R.id.tools9_vedio:
                if (!permissionHelper.showHomePagePermissionDialog()) {
                    pendingClickId = R.id.tools9_vedio;
                    return;
                }
                openColorPictureTool();
                break;
            default:
                break;
        }
        new IdleTaskQueue().addTask(new ClickTaskEnd()).start();
    }

    /**
     * Unregisters from EventBus only when registered, clears and drops the permission helper, and
     * removes the observeForever observer before calling super.
     */
    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // After this, runPendingClick would find no helper, so the listener must not fire once the
        // fragment is destroyed.
        if (permissionHelper != null) {
            permissionHelper.clearHandlerCallBack();
            permissionHelper = null;
        }
        // The observer registered with a lifecycle owner is not removed here; only this
        // observeForever one is.
        if (payedObserver != null) {
            System.out.println("我的工具onDestroy() 常驻事件要自己取消注册，避免内存泄露==" + payedObserver);
            EventBus2.getDefault("get_payed_ok").removeObserver(payedObserver);
        }
        super.onDestroy();
    }

    public void onEventMainThread(GarbageInfo info) {
        System.out.println("onEventMainThread info garbageSize ==" + info.getGarbageSize());
    }

    @Override
    public void onPause() {
        // Records the pause so setUserVisibleHint can tell when the tab is shown again.
        isPaused = true;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the first resume changes isFirstResume; the three calls below run on every resume.
        if (isFirstResume) {
            isFirstResume = false;
        }
        ensureActivity();
        onPlaceholder();
        updateSpace();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void scroll(int scrollY) {

        // Any scroll fades out the floating hint, the same way a tap does.
        if (floatingHintLayout != null && floatingHintLayout.getVisibility() == View.VISIBLE) {
            fadeOutView(floatingHintLayout);
        }

        System.out.println("n==" + scrollY);

    }

    public void setComeFrom(String comeFrom) {
        this.comeFrom = comeFrom;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Clears isPaused when the tab becomes visible while resumed after a pause. Any other
        // visibility change leaves the fields as they are.
        if (getUserVisibleHint() && isResumed() && isPaused) {
            isPaused = false;
        } else if (getUserVisibleHint()) {
            isResumed();
        }
    }

}
