/*
 * Drives the tool tab of the main screen. initView binds the cards and routes their clicks to
 * onClick, which opens a tool screen or a letter list, or first asks for storage permission. When
 * the permission dialog appears instead, the card id is parked in pendingActionId, and the
 * PermissionHelper2 callbacks later replay it through performPendingAction. Several tool openers
 * record their use in PreferenceStore2 under click_main_N keys with a 60-second window. DialogX
 * and MaterialAlertDialogBuilder dialogs handle sharing the installed package, rating, login and
 * the VIP purchase; the purchase choice lives in one-element arrays and is handed to choose, which
 * posts the order through VipDataApi.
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
import android.view.MotionEvent;
import android.view.View;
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

import com.blankj.utilcode.util.SpanUtils;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.health.aimanager.App;
import com.health.aimanager.assist.clear.CleanActivity;
import com.health.aimanager.assist.clear.MemoryCleanActivity;
import com.health.aimanager.igoodluck.view.BookFinishActivity_igoodluck;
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
import com.health.aimanager.manager.mytoolmanager.ScreenActivity;
import com.health.aimanager.manager.mytoolmanager.SearchActivity;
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

import app.clean.GarbageInfo;

import app.clean2.ImageLoader;
import app.clean2.PreferenceStore;
import app.clean2.NetworkUtils;
import app.clean2.PreferenceStore2;
import app.clean2.EventTracker;
import app.clean2.CleanFileUtils;
import app.clean2.AppContextHolder;

import task.BackgroundTask;

import util.StorageUtil;
import util.LoadingDialogUtil;

import app.garbage.AgreementChecker;

import toast.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import com.kongzue.dialogx.dialogs.TipDialog;

import app.bus.EventBus2;
import app.bus.EventObserver;

import event.MessageEvent;

import app.util.DateUtils;

import app.clean2.TaskExecutor;

import app.startup.IdleTaskQueue;

import clicktask.ClickTask;
import clicktask.ClickTaskEnd;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements View.OnClickListener so every card bound in initView reports to onClick. It also
 * implements PullScrollView.ScrollListener so that scrolling fades out a visible top bar through
 * scroll.
 */
public class MainToolFragment extends BaseFragment2 implements View.OnClickListener, PullScrollView.ScrollListener {
    /**
     * These static fields are shared by every instance of the fragment and survive re-creation of
     * the fragment within the same process.
     */
    public static boolean sShowTip = true;
    public static boolean sFirstLaunch = true;
    public static long sClickCounter = 1L;
    public static long sLastClickTime;
    public RelativeLayout businessMarketLayout;
    public BadgeImageView badgePhotoView;
    public RelativeLayout cleanPageLayout;
    public RelativeLayout topFloatLayout;
    public ImageView businessMarketImage;
    public ImageView marketIconImage;
    public BadgeImageView badgeBookView;
    public BadgeImageView badgeAppView;
    public BadgeImageView badgeClockView;
    public BadgeImageView badgeFileView;
    public BadgeImageView badgeVipView;
    public BadgeImageView goodBadgeView;
    public RelativeLayout topBarLayout;
    public TextView mainTitleText;
    public TextView garbageLabelView;
    public RelativeLayout operateLayout;
    public TextView shareHintText;
    public TextView fileTextView;
    public TextView spaceInfoTextView;
    public TextView statusTextView;
    public TextView wxTextView;
    public TextView qqTextView;
    public TextView videoTextView;
    public TextView bigFileTextView;
    public RelativeLayout notificationCleanLayout;
    public TextView noteTextView;
    public TextView rateTextView;
    public TextView accelerateTextView;
    public RelativeLayout mainContentLayout;
    public ImageView scanIconView;
    public TextView dialogTextView;
    public TextView bigVideoTextView;
    public TextView garbageTextView;
    public ImageView cleanIconView;
    public ImageView shareIconView;
    public ImageView topFloatIconView;
    public ImageView videoIconView;
    public ImageView appIconView;
    public ImageView wxIconView;
    public TextView pictureTextView;
    public ImageView qqIconView;
    public TextView memberTipView;
    public TextView listHintView;
    public int counter;
    public ImageButton menuButton;
    public ImageView emptyIconView;
    public int listPosition;
    public TextView clockTipTextView;
    public ImageView videoContentImage;
    public MainHandler mainHandler;
    public RelativeLayout scanButtonLayout;
    public TextView spaceTextView;
    public TextView spaceTitleText2;
    public TextToSpeech textToSpeech;
    public Button speechButton;
    public MediaPlayer mediaPlayer;
    public Camera camera;
    public CameraManager cameraManager;
    public PermissionHelper2 target26Helper;
    public ListView listView;
    public int clickCount;
    public TextView titleInfoView;
    public LinearLayout businessLayout;
    public boolean isVisibleFlag;
    public TextView garbageSizeTextView;
    public TextView garbageTextView2;
    public CheckBox agreementCheckBox;
    public ImageView cleanHeaderImage;
    /**
     * Tapped view and the id of the card whose action waits for storage permission. 0 means
     * nothing is pending, and performPendingAction resets it to 0 after dispatching.
     */
    public View pendingView;
    public int pendingActionId;
    public ImageView headerImageView;
    public double ratio;
    public int mainClickCount;
    public PopupWindow popupWindow;
    public RelativeLayout topBarRelativeLayout;
    public PermissionHelper permissionHelper;
    public TextView spaceOutTextView;
    public TextView spaceOutTextView2;
    public ImageView lightImageView;
    public PullScrollView dropView;
    public Button clickLayoutA;
    public Button clickLayoutB;
    public Button clickLayoutC;
    public LinearLayout payLayout;
    public String payAmount;
    public MaterialCardView wxCard;
    public MaterialCardView bigVideoCard;
    public MaterialCardView rateCard;
    public TextView vipTitleView;
    public MaterialCardView qqCard;
    public MaterialCardView notifyCard;
    public MaterialCardView appCard;
    public TextView vipPriceView;
    public MaterialCardView filesCard;
    public MaterialCardView videoCard;
    public MaterialCardView bigFileCard;
    public MaterialCardView picturesCard;
    public CustomDialog payDialog;
    /**
     * Kept as a field so onDestroy can remove this observer, which initView registers with
     * observeForever and which no lifecycle removes on its own.
     */
    public EventObserver<Object> payObserver;
    public TextView vipInfoView;
    public AppCompatTextView feedbackTextView;
    public BadgeTextView mynotesBadge;
    /**
     * Created lazily by changeSize2String. Pattern "0.0" gives one decimal place; decimalFormat2's
     * "0.00" gives two.
     */
    public DecimalFormat decimalFormat1;
    public RelativeLayout vipLayout;
    public DecimalFormat decimalFormat2;
    public TextView notificationCountText;
    public long idleTime;
    public long elapsedMs;
    public LinearLayout payRowContainer;
    public ImageView vipCloseIcon;
    public RelativeLayout clockLayout;
    public ListView contentList;
    public TextView bigVideoCountText;
    public String comeFrom;
    public TextView remindText;
    public TextView actionButtonText;
    public BadgeTextView payBadgeView;
    public boolean isPaused = false;
    public boolean layoutRequested = false;
    /**
     * The only Message.what value that handleRefreshMessage acts on. MainHandler forwards every
     * message it receives to that method.
     */
    public final int MSG_REFRESH = 24;
    public final int reqCodeA = 32;
    public final int reqCodeB = 25;
    public final int reqCodeC = 35;
    public boolean flagA = false;
    public int pendingCount = 0;
    public boolean flagB = false;
    public long clickStartTime = 0L;
    public int itemIndex = 0;
    public boolean pendingFlag = false;
    public boolean waitingFlag = false;
    public boolean allowFlag = true;
    public final int requestCode = 42;
    public Handler handler = new Handler();
    public int cleanedCount = 0;
    public int remainingCount = 0;
    public long lastTime = 0L;
    public String[] menuItems = new String[]{"我的相册", "我的收藏", "我的银行卡", "设置", "意见反馈"};
    public String[] shareItems = new String[]{"发起群聊", "添加朋友", "视屏聊天", "扫一扫", "拍照分享"};
    /**
     * One-element final arrays serve as mutable slots that anonymous listeners can write to. The
     * VIP dialog's radio listeners overwrite index 0, and its pay button passes priceArray[0],
     * payTypeArray[0] and memberTagArray[0] to choose. These defaults hold until showVipDailog
     * runs.
     */
    public final String[] priceArray = {"0.01"};
    public final String[] payTypeArray = {"wx"};
    public final String[] memberTagArray = {"(月会员)"};
    /**
     * firstResumeFlag flips to false on the first onResume. pauseFlag is set by onPause and
     * cleared by setUserVisibleHint once the fragment is visible and resumed again.
     */
    public boolean firstResumeFlag = true;
    public boolean pauseFlag = false;
    /**
     * The fade animations are kept in fields so that hideViewAnimated can refuse to start a second
     * fade-out and showViewAnimated can cancel a running fade-in.
     */
    public AlphaAnimation hideAnimation = null;
    public AlphaAnimation showAnimation = null;

    public MainToolFragment() {
    }

    // Static accessors used by the handler and the dialog callbacks.
    public static void dispatchRefreshMessage(MainToolFragment mainToolFragment, Message message) {
        mainToolFragment.handleRefreshMessage(message);
    }

    public static void callShowPrivacyTip(MainToolFragment mainToolFragment) {
        mainToolFragment.showPrivacyTip();
    }

    public static String[] getPayTypeArray(MainToolFragment mainToolFragment) {
        return mainToolFragment.payTypeArray;
    }

    public static CustomDialog getPayDialog(MainToolFragment mainToolFragment) {
        return mainToolFragment.payDialog;
    }

    /**
     * The setter-style accessors return the value they store, so a call can sit inside an
     * expression.
     */
    public static CustomDialog setPayDialog(MainToolFragment mainToolFragment, CustomDialog customDialog2) {
        mainToolFragment.payDialog = customDialog2;
        return customDialog2;
    }

    public static TextView setVipInfoView(MainToolFragment mainToolFragment, TextView textView) {
        mainToolFragment.vipInfoView = textView;
        return textView;
    }

    public static TextView getVipInfoView(MainToolFragment mainToolFragment) {
        return mainToolFragment.vipInfoView;
    }

    public static PopupWindow getPopupWindow(MainToolFragment mainToolFragment) {
        return mainToolFragment.popupWindow;
    }

    public static BadgeTextView setPayBadge(MainToolFragment mainToolFragment, BadgeTextView badgeTextView2) {
        mainToolFragment.payBadgeView = badgeTextView2;
        return badgeTextView2;
    }

    /**
     * Entry point used by the onGranted and onDenied callbacks set up in initPermissionHelper.
     */
    public static void performMainClick(MainToolFragment mainToolFragment) {
        mainToolFragment.performPendingAction();
    }

    public static PopupWindow setPopupWindow(MainToolFragment mainToolFragment, PopupWindow popupWindow2) {
        mainToolFragment.popupWindow = popupWindow2;
        return popupWindow2;
    }

    public static PermissionHelper2 getTarget26Helper(MainToolFragment mainToolFragment) {
        return mainToolFragment.target26Helper;
    }

    public static BadgeTextView getPayBadge(MainToolFragment mainToolFragment) {
        return mainToolFragment.payBadgeView;
    }

    public static String[] getMemberTagArray(MainToolFragment mainToolFragment) {
        return mainToolFragment.memberTagArray;
    }

    public static String[] getPriceArray(MainToolFragment mainToolFragment) {
        return mainToolFragment.priceArray;
    }

    /**
     * The View parameter only matches the click-listener lambda shape. cancel stops any pattern
     * started by startVibration.
     */
    public static void cancelVibration(Vibrator vibrator, View view) {
        vibrator.cancel();
    }

    public static void startVibration(Vibrator vibrator, View view) {
        // The pattern in milliseconds alternates off and on: wait 100, vibrate 100, wait 100,
        // vibrate 1000. Repeat index 0 restarts from the first entry, so it loops until cancel is
        // called by button1 or by dismissing the dialog.
        vibrator.vibrate(new long[]{100, 100, 100, 1000}, 0);
    }

    /**
     * Dismisses the popup and sets the field to null before opening the share dialog, so later
     * popup checks see null instead of a closed window.
     */
    private void onMenuShareClick(View view) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        showShareDialog();
    }

    private void onMenuLikesClick(View view) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        showRateDialog();
    }

    /**
     * Handles the share dialog's positive button. Without storage permission it shows the
     * permission dialog and a toast, then stops. With permission, a loading dialog covers a
     * background copy of the installed package file.
     */
    private void onSharePositiveClick(AlertDialog dialog, View view) {
        dialog.dismiss();
        // target26Helper becomes null in onDestroy; in that case the permission check is skipped.
        if (target26Helper != null) {
            if (!target26Helper.hasStoragePermission()) {
                target26Helper.showHomePagePermissionDialog();
                Toast.makeText(getActivity(), "需要给于存储权限", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        LoadingDialogUtil.LoadingDialog(getActivity());
        // Path of this app's own installed package file. It is read once on the calling thread so
        // the background copy and the share step use the same value.
        final String apkPath = AppContextHolder.getContext().getPackageResourcePath();

        new BackgroundTask(getActivity()) {
            @Override
            public void doInBackground() {
                // Reads the whole package file into memory and writes it under the external
                // storage directory, in an install-package folder below the tools path, with a
                // fixed apk file name.
                CleanFileUtils.saveFile(CleanFileUtils.getBytes(apkPath),
                        StorageUtil.getExternalStorageDir().concat(AppContextHolder.getToolsInfo() + "/应用管理/安装包/"),
                        "情书大全.apk");
            }

            @Override
            public void onPostExecute() {
                // The loading dialog is dismissed before sharing. The share uses apkPath, the
                // installed file, not the copy written in doInBackground.
                LoadingDialogUtil.dialog.dismiss();
                AppContextHolder.CommonShare(apkPath, MainToolFragment.this.getActivity());
            }
        }.execute();
    }

    public static void dismissDialog(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Listeners are attached in the show callback because AlertDialog creates its buttons only
     * when shown. Replacing a button's own click listener bypasses the dialog's automatic dismiss,
     * so each path calls dismiss itself.
     */
    private void onShareDialogShow(AlertDialog dialog, DialogInterface dialogInterface) {
        View positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        View negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        positiveButton.setOnClickListener(view -> onSharePositiveClick(dialog, view));
        negativeButton.setOnClickListener(view -> dismissDialog(dialog, view));
    }

    /**
     * Divides through BigDecimal values built from Double.toString, which keeps the decimal digits
     * as printed rather than the binary value. Rounding mode 4 is HALF_UP: div(2, 3, 2) gives 0.67
     * and div(10, 3, 2) gives 3.33. A negative scale throws IllegalArgumentException, and v2 of
     * zero makes BigDecimal.divide throw ArithmeticException.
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
     * Returns the primary external storage path only when it is mounted and writable. Otherwise
     * the result is an empty string, which callers must test for before building paths from it.
     */
    public static String getSdPath() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && Environment.getExternalStorageDirectory().canWrite()
                ? Environment.getExternalStorageDirectory().getPath() : "";
    }

    public static void cancelVibrationOnDismiss(Vibrator vibrator, DialogInterface dialogInterface) {
        vibrator.cancel();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
    }

    /**
     * Builds the storage-permission helper and connects its callbacks to the pending-action
     * mechanism. A grant replays the parked card action; a denial replays it only if storage
     * permission turns out to be held anyway.
     */
    @Override
    public void initPermissionHelper() {
        target26Helper = new PermissionHelper2(getActivity());
        target26Helper.setPermissionListener(new PermissionHelper2.PermissionListener() {
            @Override
            public void goSetting() {

            }

            @Override
            public void onAuthAgreement() {

            }

            @Override
            public void onDenied() {
                if (MainToolFragment.getTarget26Helper(MainToolFragment.this).hasStoragePermission()) {
                    MainToolFragment.performMainClick(MainToolFragment.this);
                }
            }

            @Override
            public void onGranted() {
                MainToolFragment.performMainClick(MainToolFragment.this);
            }
        });
        // The permission state is queried only after the user agreement has been accepted. The
        // boolean result is not kept here.
        if (AgreementChecker.isAuthUserAgreement()) {
            target26Helper.hasStoragePermission();
        }
    }

    public final void handleRefreshMessage(Message message) {
        // Only MSG_REFRESH (24) is handled. The preference key includes App.versionName, so
        // the flag is kept separately for each app version.
        if (message.what == MSG_REFRESH) {
            PreferenceStore.getInstance().putBoolean("clean_first_in_main_dont_show_text_color" + App.versionName, false);
            logCleanStats();
        }
    }

    public final void openSearchPage() {
        startActivity(new Intent(getActivity(), SearchActivity.class));
    }

    public final void openAppManager() {
        startActivity(new Intent(getActivity(), AppManagerActivity.class));
    }

    /**
     * Shared pattern of the tool openers. The again_time stamp is renewed only when at least
     * 60,000 ms have passed since it was stored, so a click 30 s after the last renewal keeps the
     * old stamp. After the screen opens, click_main_5 is reset to 0, click_main_5_count goes up by
     * one, and click_main_5_time records the current time.
     */
    public final void onDrawToolClick() {
        long elapsed = System.currentTimeMillis() - PreferenceStore2.getInstance().getLong("click_main_5_again_time", 0L);
        if (elapsed < 60000L) {
            if (PreferenceStore2.getInstance().getInteger("click_main_5", 0) != 0) {
                PreferenceStore2.getInstance().getInteger("click_main_5", 0);
            }
        } else {
            PreferenceStore2.getInstance().setLong("click_main_5_again_time", System.currentTimeMillis());
        }
        getActivity().startActivity(new Intent(getActivity(), DrawActivity.class));
        PreferenceStore2.getInstance().setInteger("click_main_5", 0);
        PreferenceStore2.getInstance().setInteger("click_main_5_count", PreferenceStore2.getInstance().getInteger("click_main_5_count", 0) + 1);
        PreferenceStore2.getInstance().setLong("click_main_5_time", System.currentTimeMillis());
    }

    /**
     * Uses the same 60-second stamp and counters as the other tools, under the click_main_6 keys.
     * Instead of opening a screen, it shows a vibration dialog.
     */
    public final void onVibrationToolClick() {
        long elapsed = System.currentTimeMillis() - PreferenceStore2.getInstance().getLong("click_main_6_again_time", 0L);
        if (elapsed < 60000L) {
            if (PreferenceStore2.getInstance().getInteger("click_main_6", 0) != 0) {
                PreferenceStore2.getInstance().getInteger("click_main_6", 0);
            }
        } else {
            PreferenceStore2.getInstance().setLong("click_main_6_again_time", System.currentTimeMillis());
        }
        // The vibrator is captured by the two button lambdas and the dismiss lambda, so closing
        // the dialog also stops a repeating pattern.
        Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        final AlertDialog dialog = new MaterialAlertDialogBuilder(getActivity()).create();
        View view = View.inflate(getActivity(), R.layout.dialog_vibration, null);
        dialog.setView(view);
        MaterialButton button = view.findViewById(R.id.button1);
        MaterialButton button2 = view.findViewById(R.id.button2);
        button.setOnClickListener(view12 -> cancelVibration(vibrator, view12));
        button2.setOnClickListener(view1 -> startVibration(vibrator, view1));

        dialog.setOnDismissListener(dialogInterface -> cancelVibrationOnDismiss(vibrator, dialogInterface));
        // The width is set after show, when the dialog has a window. It is 9/10 of the screen
        // width computed with integer division: 1080 px gives 108 * 9 = 972 px, and 1085 px gives
        // the same result.
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = getActivity().getResources().getDisplayMetrics().widthPixels / 10 * 9;
        dialog.getWindow().setAttributes(params);
        PreferenceStore2.getInstance().setInteger("click_main_6", 0);
        PreferenceStore2.getInstance().setInteger("click_main_6_count", PreferenceStore2.getInstance().getInteger("click_main_6_count", 0) + 1);
        PreferenceStore2.getInstance().setLong("click_main_6_time", System.currentTimeMillis());
    }

    /**
     * Same stamp and counter bookkeeping under the click_main_1 keys, around opening
     * ClockActivity.
     */
    public final void onClockToolClick() {
        long elapsed = System.currentTimeMillis() - PreferenceStore2.getInstance().getLong("click_main_1_again_time", 0L);
        if (elapsed < 60000L) {
            if (PreferenceStore2.getInstance().getInteger("click_main_1", 0) != 0) {
                PreferenceStore2.getInstance().getInteger("click_main_1", 0);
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
     * Same stamp and counter bookkeeping under the click_main_4 keys, around opening
     * ScreenActivity.
     */
    public final void onScreenToolClick() {
        long elapsed = System.currentTimeMillis() - PreferenceStore2.getInstance().getLong("click_main_4_again_time", 0L);
        if (elapsed < 60000L) {
            if (PreferenceStore2.getInstance().getInteger("click_main_4", 0) != 0) {
                PreferenceStore2.getInstance().getInteger("click_main_4", 0);
            }
        } else {
            PreferenceStore2.getInstance().setLong("click_main_4_again_time", System.currentTimeMillis());
        }

        getActivity().startActivity(new Intent(getActivity(), ScreenActivity.class));
        PreferenceStore2.getInstance().setInteger("click_main_4", 0);
        PreferenceStore2.getInstance().setInteger("click_main_4_count", PreferenceStore2.getInstance().getInteger("click_main_4_count", 0) + 1);
        PreferenceStore2.getInstance().setLong("click_main_4_time", System.currentTimeMillis());
    }

    public final void openPictureWaterPage() {
        getActivity().startActivity(new Intent(getActivity(), PictureWaterActivity.class));
    }

    public final void openAllFilePage() {
        getActivity().startActivity(new Intent(getActivity(), FileManagerActivity.class));
    }

    public final void openPictureNinePage() {
        getActivity().startActivity(new Intent(getActivity(), PictureNineActivity.class));
    }

    /**
     * Same stamp and counter bookkeeping under the click_main_3 keys, around opening
     * CompassActivity.
     */
    public final void onCompassToolClick() {
        long elapsed = System.currentTimeMillis() - PreferenceStore2.getInstance().getLong("click_main_3_again_time", 0L);
        if (elapsed < 60000L) {
            if (PreferenceStore2.getInstance().getInteger("click_main_3", 0) != 0) {
                PreferenceStore2.getInstance().getInteger("click_main_3", 0);
            }
        } else {
            PreferenceStore2.getInstance().setLong("click_main_3_again_time", System.currentTimeMillis());
        }
        getActivity().startActivity(new Intent(getActivity(), CompassActivity.class));
        PreferenceStore2.getInstance().setInteger("click_main_3", 0);
        PreferenceStore2.getInstance().setInteger("click_main_3_count", PreferenceStore2.getInstance().getInteger("click_main_3_count", 0) + 1);
        PreferenceStore2.getInstance().setLong("click_main_3_time", System.currentTimeMillis());
    }

    public final void openRecentFilesPage() {
        startActivity(new Intent(getActivity(), RecentFilesActivity.class));
    }

    /**
     * Replays the card action that onClick parked in pendingActionId; it is called from the
     * permission helper's callbacks. Each listed id maps to one opener, and 0 or any other id does
     * nothing. The id is cleared afterwards so a second callback cannot repeat the action. The
     * helper is then used three more times, so target26Helper must still be non-null here.
     */
    @SuppressLint("NonConstantResourceId")
    public final void performPendingAction() {
        switch (pendingActionId) {
            case R.id.ai_item_main_content_app:
                onScreenToolClick();
                break;
            case R.id.appmanager_mainmanager_scan_garbage_0_1_btn:
                onCleanToolClick();
                break;
            case R.id.mainmanger_layoutid_all_file:
                openAllFilePage();
                break;
            case R.id.mainmanger_layoutid_fragment_main_content_rate_0:
                onVibrationToolClick();
                break;
            case R.id.mainmanger_layoutid_fragment_main_content_wx_0:
                onClockToolClick();
                break;
            case R.id.mainmanger_layoutid_fragment_main_notity_clean2_0:
                onDrawToolClick();
                break;
            case R.id.mainmanger_layoutid_fragment_main_qq_contet_0:
                onCompassToolClick();
                break;
            case R.id.mainmanger_layoutid_fragment_main_video_conetent_big_0:
                onLedToolClick();
                break;
            case R.id.tools6_bigfile:
                openSearchPage();
                break;
            case R.id.tools7_files:
                openPictureWaterPage();
                break;
            case R.id.tools8_pictures:
                openPictureNinePage();
                break;
            case R.id.tools9_vedio:
                openColorPictureActivity();
                break;
            default:
                break;
        }
        pendingActionId = 0;
        //动作指令执行完了就需要把监听器给去掉
        target26Helper.refreshStoragePermissionState();
        target26Helper.clearHandlerCallBack();
        //检查完授权信息就需要进行统计
        target26Helper.statisticAuthorizationUser();
    }

    /**
     * Picks the cleaning screen from the 60-second window and the click_main_0 flag. Outside the
     * window it renews the stamp and opens CleanActivity. Inside the window, flag 0 opens
     * CleanActivity, and flag 1 opens MemoryCleanActivity with extras naming the main page as
     * origin and a garbage size of 0; any other flag opens nothing. In every case the flag is
     * reset to 0 and click_main_0_time is stored. Unlike the other tools, no count key is kept.
     */
    public final void onCleanToolClick() {
        Intent i0;
        boolean recentlyClicked = System.currentTimeMillis() - PreferenceStore2.getInstance().getLong("click_main_0_again_time", 0L) < 60000L;
        if (!recentlyClicked) {
            PreferenceStore2.getInstance().setLong("click_main_0_again_time", System.currentTimeMillis());
            getActivity().startActivity(new Intent(getActivity(), CleanActivity.class));
        } else if (((PreferenceStore2.getInstance().getInteger("click_main_0", 0) == 0))) {
            getActivity().startActivity(new Intent(getActivity(), CleanActivity.class));
        } else if ((PreferenceStore2.getInstance().getInteger("click_main_0", 0) == 1)) {
            i0 = new Intent(getActivity(), MemoryCleanActivity.class);
            i0.putExtra("clean_comefrom", "clean_comefrom_main");
            i0.putExtra("clean_content", "clean_content_memoryClean");
            i0.putExtra("page", "click_main_0");
            i0.putExtra("clicked", "click_main_0");
            i0.putExtra("garbageSize", 0);
            startActivity(i0);
        }

        PreferenceStore2.getInstance().setInteger("click_main_0", 0);
        PreferenceStore2.getInstance().setLong("click_main_0_time", System.currentTimeMillis());
    }

    /**
     * Same stamp and counter bookkeeping under the click_main_2 keys, around opening LedActivity.
     */
    public final void onLedToolClick() {
        long elapsed = System.currentTimeMillis() - PreferenceStore2.getInstance().getLong("click_main_2_again_time", 0L);
        if (elapsed < 60000L) {
            if (PreferenceStore2.getInstance().getInteger("click_main_2", 0) != 0) {
                PreferenceStore2.getInstance().getInteger("click_main_2", 0);
            }
        } else {
            PreferenceStore2.getInstance().setLong("click_main_2_again_time", System.currentTimeMillis());
        }

        getActivity().startActivity(new Intent(getActivity(), LedActivity.class));
        PreferenceStore2.getInstance().setInteger("click_main_2", 0);
        PreferenceStore2.getInstance().setInteger("click_main_2_count", PreferenceStore2.getInstance().getInteger("click_main_2_count", 0) + 1);
        PreferenceStore2.getInstance().setLong("click_main_2_time", System.currentTimeMillis());
    }

    public final void openColorPictureActivity() {
        getActivity().startActivity(new Intent(getActivity(), ColorPictureActivity.class));
    }

    public final void resetPendingState() {

    }

    public final void checkNetwork() {
        NetworkUtils.hasNetWork();
    }

    public final void onFlagChanged(Boolean aBoolean) {

    }

    /**
     * Called from handleRefreshMessage. A message handled after the fragment has detached finds
     * getActivity null and returns here.
     */
    public final void logCleanStats() {
        if (getActivity() == null) {
            return;
        }
        PreferenceStore.getInstance().getLong("clean_wx_total_size", 0L);
        PreferenceStore.getInstance().getLong("clean_video_total_size", 0L);
    }

    public final void ensureActivity() {
        getActivity();
    }

    /**
     * Fades a visible view out over 600 ms and sets it GONE when the animation ends; fillAfter
     * holds alpha at 0 until then. A null or non-visible view is ignored. hideAnimation is not
     * cleared anywhere in this class, so once a fade-out has been created, later calls return at
     * the second check.
     */
    public final void hideViewAnimated(final View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) return;
        if (hideAnimation != null) return;
        hideAnimation = new AlphaAnimation(1.0f, 0.0f);
        hideAnimation.setDuration(600);
        hideAnimation.setFillAfter(true);
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }
        });
        view.startAnimation(hideAnimation);
    }

    /**
     * Sets the view VISIBLE before starting the 600 ms fade-in so the animation is drawn. Any
     * earlier fade-in is cancelled first so two do not run on top of each other.
     */
    public final void showViewAnimated(View view) {
        if (view == null) {
            return;
        }
        if (showAnimation != null) {
            showAnimation.cancel();
        }
        view.setVisibility(View.VISIBLE);
        showAnimation = new AlphaAnimation(0.0f, 1.0f);
        showAnimation.setDuration(600);
        showAnimation.setFillAfter(true);
        view.startAnimation(showAnimation);
    }

    /**
     * Shows the rating dialog through DialogX. The confirm text depends on the channel_id string
     * resource, and an unmatched channel gets the same text as the first case. Confirm calls
     * AppContextHolder.goodShow, the secondary button opens ActivityFeedback, and each of the
     * three buttons dismisses the dialog.
     */
    public final void showRateDialog() {

        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dailog_good_main) {
            @Override
            public void onBind(final CustomDialog dialog, View v) {

                View vAA = (ImageView) v.findViewById(R.id.btn_close);
                TextView tv_info = (TextView) v.findViewById(R.id.tv_info);
                TextView sure = (TextView) v.findViewById(R.id.tv_sure);
                TextView error = (TextView) v.findViewById(R.id.tv_error);

                String channelId = AppContextHolder.getContext().getString(R.string.channel_id);

                if (channelId != null) {
                    if (channelId.equals("20230421")) {
                        sure.setText("前往应用市场给好评");
                    } else if (channelId.equals("20230211")) {
                        sure.setText("前往软件商店给好评");
                    } else if (channelId.equals("20230422") || channelId.equals("20230423")) {
                        sure.setText("前往应用商店给好评");
                    } else {
                        sure.setText("前往应用市场给好评");
                    }
                }

                tv_info.setText("\n任何软件都要经历孕育、诞生、成长、成熟阶段，目前正处于成长阶段，哪怕每天工作到凌晨一两点，也尽最大努力做好这个产品。不久将来，它将会是越来越好的软件。\n\n喜欢就给个好评吧，祝您开心快乐！\n\n(点击下方按钮即将跳转到应用市场写评论)");

                vAA.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppContextHolder.goodShow(MainToolFragment.this.getActivity());
                        dialog.dismiss();
                    }
                });

                error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MainToolFragment.this.startActivity(new Intent(MainToolFragment.this.getActivity(), ActivityFeedback.class));
                        dialog.dismiss();
                    }
                });

            }
        }).setMaskColor(getResources().getColor(com.kongzue.dialogx.R.color.black30));
    }

    /**
     * Shows either the default clean hint or today's cleaned total. The first call ever stores
     * today's day value from DateUtils.getTimeByDay and shows the default. Later calls show the
     * total only when the stored day equals today and clean_today_total_clean_garbage is above 0.
     * This method writes the stored day only when it is 0, so on a later day the default text
     * stays until something else updates that key.
     */
    public final void updateGarbageButton() {

        garbageTextView.setVisibility(View.VISIBLE);
        actionButtonText.setBackgroundResource(R.drawable.mainmanager_btn_yellow_0);
        if (PreferenceStore.getInstance().getInt("clean_last_click_clean_garbage", 0) == 0) {
            PreferenceStore.getInstance().putInt("clean_last_click_clean_garbage", DateUtils.getTimeByDay());
            garbageTextView.setText(getResources().getString(R.string.mainmanager_garbage_phone_clean1_0));
        } else {
            if (DateUtils.getTimeByDay() == PreferenceStore.getInstance().getInt("clean_last_click_clean_garbage", 0)) {
                long todayCleanTotal = PreferenceStore.getInstance().getLong("clean_today_total_clean_garbage", 0);
                if (todayCleanTotal > 0) {
                    garbageTextView.setText("今日累计删除" + AppContextHolder.formetSizeThreeNumber(todayCleanTotal));
                } else {
                    garbageTextView.setText(getResources().getString(R.string.mainmanager_garbage_phone_clean1_0));
                }

            } else {
                garbageTextView.setText(getResources().getString(R.string.mainmanager_garbage_phone_clean1_0));
            }
        }

    }

    /**
     * Both buttons are created with null listeners. They receive their real listeners in
     * onShareDialogShow once the dialog has been shown.
     */
    public final void showShareDialog() {
        final AlertDialog dialog = new MaterialAlertDialogBuilder(getActivity())
                .setPositiveButton(R.string.发送安装包, null).setNegativeButton(R.string.取消, null).create();

        dialog.setTitle(getString(R.string.text_share));
        View view = getLayoutInflater().inflate(R.layout.dialog_share, null);

        dialog.setView(view);

        TextView tv_share = (TextView) view.findViewById(R.id.tv_share);
        tv_share.setText(
                "\n如果你喜欢本软件，可以将本软件分享给朋友\n" +
                        "也可以分享到群里，以防万一。 ~_~\n" +
                        "发送安装包：将本软件的安装包直接发送给朋友");
        dialog.setOnShowListener(dialogInterface -> onShareDialogShow(dialog, dialogInterface));

        dialog.show();

        // Uses the same 9/10 width rule as the vibration dialog, applied after show when the
        // window exists.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = getResources().getDisplayMetrics().widthPixels / 10 * 9;
        dialog.getWindow().setAttributes(params);
    }

    public final void refreshStatus() {
    }

    /**
     * Shown by the login dialog when a login button is tapped while the agreement box is
     * unchecked.
     */
    public final void showPrivacyTip() {
        TipDialog.show("请先勾选同意\"《隐私政策》、《用户协议》、《第三方（SDK）信息共享清单》、《个人信息采集清单》和《儿童隐私保护声明》\"");
    }

    /**
     * Splits a byte count into a number and a unit shown in two TextViews. Unit steps use 1000 as
     * the threshold but 1024 as the divisor, so 1000 bytes shows as 1.0 KB. Examples: 512 gives
     * 512 B; 2048 gives 2.0 KB; 204800 gives 200 KB by shifting right 10; 1,500,000 gives 1464 /
     * 1024, shown as 1.4 MB. Zero or a negative size shows 0 MB.
     */
    public void changeSize2String(TextView textView1, TextView textView2, long sSize) {
        if (decimalFormat1 == null) {
            decimalFormat1 = new DecimalFormat("0.0");
        }
        if (decimalFormat2 == null) {
            decimalFormat2 = new DecimalFormat("0.00");
        }
        if (sSize <= 0) {
            textView2.setText("MB");
            textView1.setText(String.valueOf(0));
        } else if (sSize < 1000) {
            textView2.setText("B");
            textView1.setText(String.valueOf(sSize));
        } else if (sSize < 1024 * 1000) {
            textView2.setText("KB");
            if (sSize >= 100 * 1024) {
                textView1.setText(String.valueOf(sSize >> 10));
            } else {
                textView1.setText(decimalFormat1.format((float) sSize / 1024));
            }
        } else if (sSize < 1024 * 1024 * 1000) {
            textView2.setText("MB");
            if (sSize >= 100 * 1024 * 1024) {
                textView1.setText(String.valueOf(sSize >> 20));
            } else {
                textView1.setText(decimalFormat1.format((float) (sSize >> 10) / 1024));
            }
        } else {
            // At 10 GiB and above one decimal place is shown, below that two. For example, 2 GiB
            // is 2048 MiB, and 2048 / 1024 is shown as 2.00.
            textView2.setText("GB");
            if (sSize >= 10L * 1024 * 1024 * 1024) {
                textView1.setText(decimalFormat1.format((float) (sSize >> 20) / 1024));
            } else {
                textView1.setText(decimalFormat2.format((float) (sSize >> 20) / 1024));
            }
        }
    }

    /**
     * Builds and posts a payment order from the VIP dialog's current choice. Any null argument
     * returns before anything happens. paytotal starts at 1 and is recomputed only when the type
     * contains wx and the amount is non-empty: first with MoneyUtil.yuan2Fen, and if that gives 0,
     * by parsing MoneyUtil.changeY2F. A user who is not logged in gets a tip and the login flow
     * instead of an order.
     */
    public void choose(String payAmount, String payType, String payContent) {
        if (payAmount == null || payType == null || payContent == null) {
            return;
        }

        int paytotal = 1;
        if (payType.contains("wx") && !payAmount.isEmpty()) {
            paytotal = MoneyUtil.yuan2Fen(payAmount);
            if (paytotal == 0 && MoneyUtil.changeY2F(payAmount) != null && !MoneyUtil.changeY2F(payAmount).isEmpty()) {
                paytotal = Integer.parseInt(MoneyUtil.changeY2F(payAmount));
            }
        }

        if (!VipDataApi.getUserLoginedStatusLocal()) {
            TipDialog.show("请先登录");
            new MineTabFragment().logoIn();
            return;
        }

        EventTracker.onEventObject("umeng_vip_button_clicked", AppContextHolder.getContext().getString(R.string.versionName), "vip_tab2_logined_clicked");

        // The zfb branch puts the amount string unchanged into a PayOrder, while the other
        // branches send the integer paytotal in an ItemSummary. Each branch hides the pay badge
        // after posting.
        if (payType.contains("wx")) {
            ItemSummary payOrder = new ItemSummary();

            payOrder.setDescription(payContent);
            payOrder.setTotal(paytotal);
            payOrder.setAttach(payContent);
            VipDataApi.postWxPayData((AppCompatActivity) getActivity(), Boolean.TRUE, payOrder);

            if (payBadgeView != null) {
                payBadgeView.setBadgeShown(false);
            }

        } else if (payType.contains("zfb")) {
            PayOrder payOrder1 = new PayOrder();
            payOrder1.setSubject(payContent);
            payOrder1.setTotal(payAmount);
            payOrder1.setBody(payContent);
            VipDataApi.postAliPayData((AppCompatActivity) getActivity(), Boolean.TRUE, payOrder1);
            if (payBadgeView != null) {
                payBadgeView.setBadgeShown(false);
            }
        } else {
            ItemSummary payOrder = new ItemSummary();

            payOrder.setDescription(payContent);
            payOrder.setTotal(paytotal);
            payOrder.setAttach(payContent);
            VipDataApi.postWxPayData((AppCompatActivity) getActivity(), Boolean.TRUE, payOrder);
            if (payBadgeView != null) {
                payBadgeView.setBadgeShown(false);
            }
        }
    }

    /**
     * Marks layoutRequested as a side effect each time the layout id is requested.
     */
    @Override
    public int getContentViewId() {
        layoutRequested = true;
        return R.layout.mainmanager_mynewtool_srcollview_mynotes;
    }

    /**
     * Binds the views, makes this fragment the click listener for the scan button and the cards,
     * and subscribes to two EventBus2 channels. The page, the top bar and the scroll view all get
     * the same background colour. The top bar, both title texts, the empty icon and the feedback
     * text start hidden.
     */
    @Override
    public void initView() {
        mainHandler = new MainHandler(this);

        videoContentImage = (ImageView) obtainView(R.id.mainmanger_layoutid_fragment_main_video_contet_img2_0);

        cleanPageLayout = (RelativeLayout) obtainView(R.id.rl_clean_mainpage_all);

        topBarRelativeLayout = (RelativeLayout) obtainView(R.id.mainmanger_layoutid_fragment_main_top_barview_0);
        dropView = (PullScrollView) obtainView(R.id.mainmanger_layoutid_fragment_main_main_0);

        cleanPageLayout.setBackgroundColor(getResources().getColor(R.color.main_bg_new));
        topBarRelativeLayout.setBackgroundColor(getResources().getColor(R.color.main_bg_new));
        dropView.setBackgroundColor(getResources().getColor(R.color.main_bg_new));

        RelativeLayout topBar = (RelativeLayout) obtainView(R.id.mainmanger_layoutid_fragment_main_main_top_0);
        scanButtonLayout = (RelativeLayout) obtainView(R.id.appmanager_mainmanager_scan_garbage_0_1_btn);

        businessMarketLayout = (RelativeLayout) obtainView(R.id.mainmanger_layoutid_topbar_business_market_0);
        businessMarketImage = (ImageView) obtainView(R.id.mainmanger_layoutid_topbar_business_market_image_0);

        RelativeLayout goodLayout = (RelativeLayout) obtainView(R.id.layout_good);

        accelerateTextView = (TextView) obtainView(R.id.mainmanger_layoutid_fragment_main_content_rate_accelerate_0);
        businessLayout = (LinearLayout) obtainView(R.id.mainmanger_layoutid_topbar_business_0);

        spaceTextView = (TextView) obtainView(R.id.mainmanger_layoutid_title_space);
        spaceTitleText2 = (TextView) obtainView(R.id.mainmanger_layoutid_title_space_2);
        spaceTitleText2.setVisibility(View.GONE);
        spaceTextView.setText("你好未来");
        spaceTextView.setVisibility(View.GONE);

        topBarRelativeLayout.setVisibility(View.GONE);

        actionButtonText = (TextView) obtainView(R.id.mainmanger_layoutid_fragment_main_m_button_text_0);
        actionButtonText.setBackgroundResource(R.drawable.mainmanager_btn_red_0);

        scanButtonLayout.setOnClickListener(this);
        dropView.setDropRlView(topBar);

        wxCard = (MaterialCardView) obtainView(R.id.mainmanger_layoutid_fragment_main_content_wx_0);
        wxCard.setOnClickListener(this);
        bigVideoCard = (MaterialCardView) obtainView(R.id.mainmanger_layoutid_fragment_main_video_conetent_big_0);
        bigVideoCard.setOnClickListener(this);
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
        videoCard = (MaterialCardView) obtainView(R.id.tools9_vedio);
        videoCard.setOnClickListener(this);

        bigFileCard = (MaterialCardView) obtainView(R.id.tools6_bigfile);
        bigFileCard.setOnClickListener(this);
        picturesCard = (MaterialCardView) obtainView(R.id.tools8_pictures);
        picturesCard.setOnClickListener(this);

        emptyIconView = (ImageView) obtainView(R.id.filemanager_layoutid_document_business_7);
        emptyIconView.setVisibility(View.GONE);

        feedbackTextView = (AppCompatTextView) obtainView(R.id.feedback_info2);

        feedbackTextView.setText("您找不到想写的检讨书模版？\n\u3000\u3000\u3000点击这里反馈");
        feedbackTextView.setVisibility(View.GONE);

        mynotesBadge = (BadgeTextView) obtainView(R.id.tv_mynotes);
        mynotesBadge.setOnClickListener(this);

        // observeForever keeps this observer active regardless of lifecycle, so onDestroy removes
        // payObserver by hand. Any non-null payment result closes the pay dialog that the pay
        // button in showVipDailog stored.
        EventBus2.getDefault("get_payed_ok").observeForever(payObserver = new EventObserver<Object>(true) {
            @Override
            public void onChanged(@Nullable Object obj) {
                if (obj != null) {
                    if (getPayDialog(MainToolFragment.this) != null) {
                        getPayDialog(MainToolFragment.this).dismiss();
                    }
                }
            }
        });

        // Bound to this fragment's lifecycle, so it needs no manual removal. It writes into the
        // vipInfoView captured by showVipDailog; before that dialog has been shown the view is
        // null and the event is ignored. Text containing the not-yet-member phrase is shown as it
        // is; any other text gets a VIP-active prefix.
        EventBus2.getDefault("get_paystatement_vippaystatus").observe(this, new EventObserver<Object>() {
            @Override
            public void onChanged(@Nullable Object obj) {
                if (obj != null) {
                    if (getVipInfoView(MainToolFragment.this) != null) {
                        if (obj.toString().contains("还不是会员")) {
                            getVipInfoView(MainToolFragment.this).setText((obj.toString()));
                        } else {
                            getVipInfoView(MainToolFragment.this).setText(("您已经开通VIP会员，" + obj.toString()));
                        }
                    }
                }
            }
        });

        // The search data is loaded off the main thread through TaskExecutor.
        TaskExecutor.executeNormalTask(new Runnable() {
            @Override
            public void run() {
                ToolsFragment.getSearchData();
            }
        });
    }

    /**
     * Sets the garbage hint and the action button text from click_main_0. The value is read with
     * -1 as the default, so a key never written is told apart from a stored 0: -1 shows the start
     * text, 0 shows the regular-clean text, and 1 posts a MessageEvent with cleanedCount and picks
     * its text from remainingCount. Afterwards remainingCount becomes 6 minus itself, clamped at
     * 0, so 0 becomes 6.
     */
    public final void updateCleanButtonText() {
        if (getActivity() == null) {
            return;
        }

        int clean_main_0 = PreferenceStore2.getInstance().getInteger("click_main_0", -1);
        PreferenceStore2.getInstance().getInteger("click_main_1", -1);
        PreferenceStore2.getInstance().getInteger("click_main_2", -1);
        PreferenceStore2.getInstance().getInteger("click_main_3", -1);
        PreferenceStore2.getInstance().getInteger("click_main_4", -1);
        PreferenceStore2.getInstance().getInteger("click_main_5", -1);
        PreferenceStore2.getInstance().getInteger("click_main_6", -1);

        cleanedCount = 0;
        remainingCount = 0;

        if (clean_main_0 == 1) {
            EventBus.getDefault().post(new MessageEvent("click_main_0", Integer.valueOf(cleanedCount)));

            if (remainingCount == 0) {
                garbageTextView.setText("本次已全部完成，你好棒！");
            } else {
                garbageTextView.setText("完成以下 " + (remainingCount) + " 项瞅瞅，效果最佳");
            }
            actionButtonText.setText("立即删除");

        } else if (clean_main_0 == 0) {
            garbageTextView.setText("定期删除，心情棒棒");
            actionButtonText.setText("立即删除");
        } else if (clean_main_0 == -1) {
            garbageTextView.setText("快去看看有多少东东");
            actionButtonText.setText("开始瞅瞅");
        }

        remainingCount = 6 - remainingCount;
        if (remainingCount < 0) {
            remainingCount = 0;
        }
    }

    /**
     * Reuses the rating dialog layout with a member title and text. Confirm opens showVipDailog
     * and then dismisses this dialog; the close icon and the cancel text only dismiss it.
     */
    public final void showMemberInfoDialog() {
        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dailog_good_main) {
            @Override
            public void onBind(final CustomDialog dialog, View v) {

                View vAA = (ImageView) v.findViewById(R.id.btn_close);
                TextView tv_info = (TextView) v.findViewById(R.id.tv_info);
                TextView sure = (TextView) v.findViewById(R.id.tv_sure);
                TextView error = (TextView) v.findViewById(R.id.tv_error);
                TextView title = (TextView) v.findViewById(R.id.btn_title);

                title.setText("会员功能提示");
                tv_info.setText(
                        "\u3000\u3000" +
                                "若您试用后觉得软件不错，对此软件打赏支持作者。\n" +
                                "\u3000\u3000" +
                                "任何软件都需要盈利才能坚持下去。以前作者的软件一直采用免费加广告的模式，从中赚取一些广告费来维持。但是很多人不喜欢广告，作者也不喜欢。\n" +
                                "\u3000\u3000" +
                                "而软件还需盈利，作者希望做一些改变。我们公平的交易，若您试用后觉得软件不错，付费支持软件。"
                );

                sure.setText("前往开通会员");

                error.setText("取消");
                error.setTextSize(13);

                vAA.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showVipDailog();
                        dialog.dismiss();
                    }
                });

                error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

            }
        }).setMaskColor(getResources().getColor(com.kongzue.dialogx.R.color.black30));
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
     * Central handler for every view registered in initView. Each click first fades out a visible
     * top bar, stops the market image animation and queues a ClickTask; a ClickTaskEnd is queued
     * after the switch. Most cases drop repeated taps through AppContextHolder.isFastClick.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        if (topBarLayout != null && topBarLayout.getVisibility() == View.VISIBLE) {
            hideViewAnimated(topBarLayout);
        }
        businessMarketImage.clearAnimation();
        new IdleTaskQueue().addTask(new ClickTask()).start();
        switch (v.getId()) {
            case R.id.ai_item_main_content_app:
                if (AppContextHolder.isFastClick()) {
                    return;
                }
                // Letter-list cards need the book database copied first. When the copy reports
                // false, a wait toast appears and nothing opens, so the user has to tap again
                // later. The extras pass the list name and its count as strings.
                if (CleanFileUtils.copyBookDatabase_igoodluck(App.getInstance())) {
                    Intent intent = new Intent(getActivity(), BookFinishActivity_igoodluck.class);
                    intent.putExtra("keyName", "异地恋情书");
                    intent.putExtra("bookCount", "688");
                    intent.putExtra("Scene", "");
                    intent.putExtra("comefrom", "");
                    getActivity().startActivity(intent);
                } else {
                    Toast.makeText(AppContextHolder.getContext(), "请稍等，正在初始化...", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.appmanager_mainmanager_scan_garbage_0_1_btn:
                if (AppContextHolder.isFastClick()) {
                    return;
                }
                // When the permission dialog is shown instead, the card id is parked and the click
                // ends there; performPendingAction replays it after the grant callback. In this
                // switch only this card, all files, rate and tools9 defer this way.
                if (!target26Helper.showHomePagePermissionDialog()) {
                    pendingActionId = R.id.appmanager_mainmanager_scan_garbage_0_1_btn;
                    return;
                }
                onCleanToolClick();
                break;
            case R.id.layout_good:
                if (AppContextHolder.isFastClick()) {
                    return;
                }
                ImageLoader.setLocalResource(getActivity(), goodBadgeView, R.drawable.dp_clean_nike);
                goodBadgeView.setBadgeShown(false);
                break;
            case R.id.mainmanger_layoutid_all_file:
                if (AppContextHolder.isFastClick()) {
                    return;
                }
                if (!target26Helper.showHomePagePermissionDialog()) {
                    pendingActionId = R.id.mainmanger_layoutid_all_file;
                    return;
                }
                openAllFilePage();
                break;
            // Forwards to the scan button so both views pass through the same fast-click and
            // permission gate.
            case R.id.mainmanger_layoutid_fragment_garbage_imge_0:
                scanButtonLayout.performClick();
                break;
            case R.id.mainmanger_layoutid_fragment_main_content_rate_0:
                if (AppContextHolder.isFastClick()) {
                    return;
                }
                if (!target26Helper.showHomePagePermissionDialog()) {
                    pendingActionId = R.id.mainmanger_layoutid_fragment_main_content_rate_0;
                    return;
                }
                onVibrationToolClick();
                break;
            case R.id.mainmanger_layoutid_fragment_main_content_wx_0:
                if (AppContextHolder.isFastClick()) {
                    return;
                }
                getActivity().startActivity(new Intent(getActivity(), LedActivity.class));
                break;
            case R.id.mainmanger_layoutid_fragment_main_notity_clean2_0:
                if (AppContextHolder.isFastClick()) {
                    return;
                }
                if (CleanFileUtils.copyBookDatabase_igoodluck(App.getInstance())) {
                    Intent intent = new Intent(getActivity(), BookFinishActivity_igoodluck.class);
                    intent.putExtra("keyName", "恋爱仪式感");
                    intent.putExtra("bookCount", "742");
                    intent.putExtra("Scene", "");
                    intent.putExtra("comefrom", "");
                    getActivity().startActivity(intent);
                } else {
                    Toast.makeText(AppContextHolder.getContext(), "请稍等，正在初始化...", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.mainmanger_layoutid_fragment_main_qq_contet_0:
                if (AppContextHolder.isFastClick()) {
                    return;
                }
                if (CleanFileUtils.copyBookDatabase_igoodluck(App.getInstance())) {
                    Intent intent = new Intent(getActivity(), BookFinishActivity_igoodluck.class);
                    intent.putExtra("keyName", "大学校园暗恋");
                    intent.putExtra("bookCount", "870");
                    intent.putExtra("Scene", "");
                    intent.putExtra("comefrom", "");
                    getActivity().startActivity(intent);
                } else {
                    Toast.makeText(AppContextHolder.getContext(), "请稍等，正在初始化...", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.mainmanger_layoutid_fragment_main_video_conetent_big_0:
                if (AppContextHolder.isFastClick()) {
                    return;
                }
                getActivity().startActivity(new Intent(getActivity(), ClockActivity.class));
                break;
            // Hides the top float banner and icon if they exist. It stores today's day value under
            // clean_main_top_float_day and the click time under isHomeTime, and sets
            // isPressHomeKey to false.
            case R.id.mainmanger_layoutid_topbar_business_market_0:
                PreferenceStore.getInstance().putInt("clean_main_top_float_day", DateUtils.getTimeByDay());
                if (topFloatLayout != null) {
                    topFloatLayout.setVisibility(View.GONE);
                    topFloatIconView.setVisibility(View.GONE);
                }
                PreferenceStore.getInstance().putLong("isHomeTime", System.currentTimeMillis());
                PreferenceStore.getInstance().putBoolean("isPressHomeKey", false);
                break;
            // Forwards to the market layout case above by performing a click on it.
            case R.id.mainmanger_layoutid_topmarket_pop_0:
                businessMarketLayout.performClick();
                break;
            // The tools6, tools7 and tools8 cards open letter lists without the fast-click guard,
            // while tools9 goes through the permission gate.
            case R.id.tools6_bigfile:
                if (CleanFileUtils.copyBookDatabase_igoodluck(App.getInstance())) {
                    Intent intent = new Intent(getActivity(), BookFinishActivity_igoodluck.class);
                    intent.putExtra("keyName", "保持新鲜感");
                    intent.putExtra("bookCount", "730");
                    intent.putExtra("Scene", "");
                    intent.putExtra("comefrom", "");
                    getActivity().startActivity(intent);
                } else {
                    Toast.makeText(AppContextHolder.getContext(), "请稍等，正在初始化...", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tools7_files:
                if (CleanFileUtils.copyBookDatabase_igoodluck(App.getInstance())) {
                    Intent intent = new Intent(getActivity(), BookFinishActivity_igoodluck.class);
                    intent.putExtra("keyName", "挽回信");
                    intent.putExtra("bookCount", "700");
                    intent.putExtra("Scene", "");
                    intent.putExtra("comefrom", "");
                    getActivity().startActivity(intent);
                } else {
                    Toast.makeText(AppContextHolder.getContext(), "请稍等，正在初始化...", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tools8_pictures:
                if (CleanFileUtils.copyBookDatabase_igoodluck(App.getInstance())) {
                    Intent intent = new Intent(getActivity(), BookFinishActivity_igoodluck.class);
                    intent.putExtra("keyName", "治愈情书");
                    intent.putExtra("bookCount", "693");
                    intent.putExtra("Scene", "");
                    intent.putExtra("comefrom", "");
                    getActivity().startActivity(intent);
                } else {
                    Toast.makeText(AppContextHolder.getContext(), "请稍等，正在初始化...", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tools9_vedio:
                if (!target26Helper.showHomePagePermissionDialog()) {
                    pendingActionId = R.id.tools9_vedio;
                    return;
                }
                openColorPictureActivity();
                break;
            default:
                break;
        }
        new IdleTaskQueue().addTask(new ClickTaskEnd()).start();
    }

    /**
     * Teardown order: unregister EventBus if registered, clear the helper's handler callbacks and
     * drop the helper, then remove the forever observer, all before the base class runs its own
     * onDestroy.
     */
    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        PermissionHelper2 helper = this.target26Helper;
        if (helper != null) {
            helper.clearHandlerCallBack();
            this.target26Helper = null;
        }
        if (payObserver != null) {
            // 常驻事件要自己取消注册，避免内存泄露
            EventBus2.getDefault("get_payed_ok").removeObserver(payObserver);
        }
        super.onDestroy();
    }

    public void onEventMainThread(GarbageInfo garbage) {
    }

    @Override
    public void onPause() {
        pauseFlag = true;
        super.onPause();
    }

    /**
     * firstResumeFlag flips only on the first resume. Every resume then calls ensureActivity,
     * refreshStatus and updateSpace.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (firstResumeFlag) {
            firstResumeFlag = false;
        }
        ensureActivity();
        refreshStatus();
        updateSpace();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Stores the scan click time, adds one to the stored scan click counter, and clears the static
     * MainActivity.needRefresh.
     */
    public final void recordScanClick() {
        PreferenceStore.getInstance().putLong("clean_click_sacn_btn", System.currentTimeMillis());
        PreferenceStore.getInstance().putInt("clean_click_sacn_btn_number", PreferenceStore.getInstance().getInt("clean_click_sacn_btn_number", 0) + 1);
        MainActivity.needRefresh = false;
    }

    /**
     * Any scroll, whatever the value of n, fades out the top bar if it is visible.
     */
    @Override
    public void scroll(int n) {
        if (topBarLayout != null && topBarLayout.getVisibility() == View.VISIBLE) {
            hideViewAnimated(topBarLayout);
        }
    }

    public void setComeFrom(String comeFrom2) {
        comeFrom = comeFrom2;
    }

    /**
     * Clears pauseFlag when the fragment becomes visible while resumed after an onPause.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint() && isResumed() && pauseFlag) {
            pauseFlag = false;
        } else if (getUserVisibleHint()) {
            isResumed();
        }
    }

    /**
     * Shows the menu popup near a touch point. -2 is WRAP_CONTENT for both sizes, and x is shifted
     * 200 px left, so a tap at (500, 300) places the popup at (300, 300) from the window's
     * top-left. The popup is focusable, and a touch on its content or a tap on either menu item
     * dismisses it.
     */
    public void showAddPopupWindow(int i, int i2) {

        View menuView = getLayoutInflater().inflate(R.layout.menu, null, true);
        popupWindow = new PopupWindow(menuView, -2, -2, true);//true为获取焦点
        popupWindow.showAtLocation(cleanPageLayout, Gravity.LEFT | Gravity.TOP, i - 200, i2);
        LinearLayoutCompat addNote = menuView.findViewById(R.id.menu_share);
        LinearLayoutCompat addFold = menuView.findViewById(R.id.menu_likes);
        addNote.setOnClickListener(view -> onMenuShareClick(view));
        addFold.setOnClickListener(view -> onMenuLikesClick(view));
        menuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (getPopupWindow(MainToolFragment.this) != null && getPopupWindow(MainToolFragment.this).isShowing()) {
                    getPopupWindow(MainToolFragment.this).dismiss();
                    setPopupWindow(MainToolFragment.this, null);
                }
                return false;
            }
        });
    }

    /**
     * Shows the VIP purchase dialog and binds three plans and two payment types to the one-element
     * arrays that the pay button reads. The preselected plan comes from
     * VipDataApi.vipServiceMenberDefault: 1 or any unknown value checks the one-month option, 2
     * checks rl_3month, and 3 checks rl_year. The initial tip uses short plan names, while the
     * radio listener writes longer ones that include total durations.
     */
    public void showVipDailog() {
        EventTracker.onEventObject("umeng_vip_showed", AppContextHolder.getContext().getString(R.string.versionName), "vip_tab2_showed");

        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dailog_vippay_main) {
            @Override
            public void onBind(final CustomDialog dialog, View v) {
                final TextView payButton1 = (TextView) v.findViewById(R.id.tv_month_pay3);
                final TextView payAmountText1 = (TextView) v.findViewById(R.id.tv_count_pay3);
                final TextView payButton11 = (TextView) v.findViewById(R.id.tv_price_normal3);
                final TextView payExtraText1 = (TextView) v.findViewById(R.id.tv_price_spare3);
                payButton1.setText("1个月会员");
                payAmountText1.setText("¥5.99");
                payButton11.setText("原价:¥7.98");
                payExtraText1.setText("");

                final TextView payButton2 = (TextView) v.findViewById(R.id.tv_3month_pay2);
                final TextView payAmountText2 = (TextView) v.findViewById(R.id.tv_count_pay2);
                final TextView payButton22 = (TextView) v.findViewById(R.id.tv_price_normal2);
                final TextView payButton33 = (TextView) v.findViewById(R.id.tv_price_spare2);
                payButton2.setText("1年会员");
                payAmountText2.setText("¥9.99");
                payButton22.setText("原价:¥19.98");
                payButton33.setText("赠送12个月");

                final TextView payButton3 = (TextView) v.findViewById(R.id.tv_year_info);
                final TextView payAmountText3 = (TextView) v.findViewById(R.id.tv_year_count);
                final TextView payButton33AA = (TextView) v.findViewById(R.id.tv_price_normal1);
                final TextView payButton33AAA = (TextView) v.findViewById(R.id.tv_year_price_spare1);
                payButton3.setText("3年会员");
                payAmountText3.setText("¥19.99");
                payButton33AA.setText("原价:¥59.98");
                payButton33AAA.setText("限时送36个月");

                final LinearLayout layout = (LinearLayout) v.findViewById(R.id.title_warning);
                // The title view is stored on the fragment so the vippaystatus observer in
                // initView can update it while this dialog is open.
                setVipInfoView(MainToolFragment.this, (TextView) v.findViewById(R.id.title_info));
                layout.setVisibility(View.VISIBLE);
                getVipInfoView(MainToolFragment.this).setVisibility(View.VISIBLE);
                getVipInfoView(MainToolFragment.this).setText("此模板为付费模板，您还不是VIP会员.");

                TextView vipTitleTextView = (TextView) v.findViewById(R.id.tv_top_title);
                vipTitleTextView.setText("VIP会员特权");
                TextView vipInfoTextView = (TextView) v.findViewById(R.id.my_info_vip);

                vipInfoTextView.setText("\u3000\u3000" +
                        "任何软件都需要盈利才能坚持下去。以前作者的软件一直采用免费加广告的模式，从中赚取一些广告费来维持。但是很多人不喜欢广告，作者也不喜欢。而软件还需盈利，作者希望做一些改变。\n" +
                        "\u3000\u3000" +
                        "我们公平的交易，若您试用后觉得软件不错，请付费开通VIP会员支持软件。");

                // 当前选中的会员类型说明
                final String[] memberType = {"1个月会员"};

                ((ImageView) v.findViewById(R.id.btn_close)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                setPayBadge(MainToolFragment.this, (BadgeTextView) v.findViewById(R.id.button_paygo));

                NestedRadioGroup nestedGroup = (NestedRadioGroup) v.findViewById(R.id.nestedGroup);
                final TextView selectTipView = (TextView) v.findViewById(R.id.select_tip2);

                // Original prices are drawn struck through by adding STRIKE_THRU_TEXT_FLAG to each
                // view's existing paint flags.
                payButton33AA.setPaintFlags(payButton33AA.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                payButton22.setPaintFlags(payButton22.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                payButton11.setPaintFlags(payButton11.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                NestedRadioLayout layout33 = (NestedRadioLayout) v.findViewById(R.id.rl_year);
                NestedRadioLayout layout22 = (NestedRadioLayout) v.findViewById(R.id.rl_3month);
                NestedRadioLayout layout11 = (NestedRadioLayout) v.findViewById(R.id.rl_1month);

                if (VipDataApi.vipServiceMenberDefault() == 1) {
                    layout33.setChecked(false);
                    layout22.setChecked(false);
                    layout11.setChecked(true);
                } else if (VipDataApi.vipServiceMenberDefault() == 2) {
                    layout33.setChecked(false);
                    layout22.setChecked(true);
                    layout11.setChecked(false);
                } else if (VipDataApi.vipServiceMenberDefault() == 3) {
                    layout33.setChecked(true);
                    layout22.setChecked(false);
                    layout11.setChecked(false);
                } else {
                    layout33.setChecked(false);
                    layout22.setChecked(false);
                    layout11.setChecked(true);
                }

                // Exactly one layout is checked above, so only one of these blocks writes the
                // arrays. rl_3month carries the 1-year plan and rl_year carries the 3-year plan.
                if (layout33.isChecked()) {
                    priceArray[0] = "19.99";
                    memberTagArray[0] = "情书大全(3年会员-送36个月)";
                    memberType[0] = "3年会员";
                }
                if (layout22.isChecked()) {
                    priceArray[0] = "9.99";
                    memberTagArray[0] = "情书大全(1年会员-赠送12个月)";
                    memberType[0] = "1年会员";
                }
                if (layout11.isChecked()) {
                    priceArray[0] = "5.99";
                    memberTagArray[0] = "情书大全(1个月会员)";
                    memberType[0] = "1个月会员";
                }

                // The clickable spans only colour the plan name and the price; their onClick does
                // nothing.
                selectTipView.setText(new SpanUtils()
                        .append("您开通的是:").append(memberType[0])
                        .setClickSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                ds.setColor(App.getAppContext().getResources().getColor(R.color.dialogxIOSBlue));
                            }
                        })
                        .append("，支付:").append(priceArray[0])
                        .setClickSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                ds.setColor(App.getAppContext().getResources().getColor(R.color.dialogxIOSBlue));
                            }
                        })
                        .append("元").create());

                // Each radio change rewrites all three slots and rebuilds the tip, so the pay
                // button sends the last choice made.
                nestedGroup.setOnCheckedChangeListener(new NestedRadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(NestedRadioGroup group, int checkedId) {
                        if (checkedId == R.id.rl_year) {
                            priceArray[0] = "19.99";
                            memberTagArray[0] = "情书大全(3年会员-送36个月)";
                            memberType[0] = "3年会员-送36个月，共6年(72个月)";
                        } else if (checkedId == R.id.rl_3month) {
                            priceArray[0] = "9.99";
                            memberTagArray[0] = "情书大全(1年会员-赠送12个月)";
                            memberType[0] = "1年会员-赠送12个月，共2年(24个月)";
                        } else if (checkedId == R.id.rl_1month) {
                            priceArray[0] = "5.99";
                            memberTagArray[0] = "情书大全(1个月会员)";
                            memberType[0] = "1个月会员";
                        }

                        if (selectTipView != null) {
                            selectTipView.setText(new SpanUtils()
                                    .append("您开通的是:").append(memberType[0])
                                    .setClickSpan(new ClickableSpan() {
                                        @Override
                                        public void onClick(@NonNull View widget) {
                                        }

                                        @Override
                                        public void updateDrawState(@NonNull TextPaint ds) {
                                            ds.setColor(App.getAppContext().getResources().getColor(R.color.dialogxIOSBlue));
                                        }
                                    })
                                    .append("，支付:").append(priceArray[0])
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

                getPayBadge(MainToolFragment.this).setText("立即开通会员");

                // The payment type starts as wx because rl_wxpay is checked and rl_alipay is not.
                // The second radio group then switches payTypeArray[0] between wx and zfb.
                NestedRadioGroup nestedGroup2 = (NestedRadioGroup) v.findViewById(R.id.nestedGroup2);
                NestedRadioLayout layout333 = (NestedRadioLayout) v.findViewById(R.id.rl_wxpay);
                layout333.setChecked(true);
                NestedRadioLayout layout444 = (NestedRadioLayout) v.findViewById(R.id.rl_alipay);
                layout444.setChecked(false);
                if (layout333.isChecked()) {
                    payTypeArray[0] = "wx";
                }
                if (layout444.isChecked()) {
                    payTypeArray[0] = "zfb";
                }

                nestedGroup2.setOnCheckedChangeListener(new NestedRadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(NestedRadioGroup group, int checkedId) {
                        if (checkedId == R.id.rl_wxpay) {
                            payTypeArray[0] = "wx";
                        } else if (checkedId == R.id.rl_alipay) {
                            payTypeArray[0] = "zfb";
                        }
                    }
                });

                // Stores this dialog so a later get_payed_ok event can close it, then places an
                // order with the current slots. Fast repeated taps are ignored.
                getPayBadge(MainToolFragment.this).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AppContextHolder.isFastClick()) {
                            return;
                        }
                        setPayDialog(MainToolFragment.this, dialog);
                        choose(priceArray[0], payTypeArray[0], memberTagArray[0]);
                        EventTracker.onEvent("umeng_tab2_time_vip");
                    }
                });
            }
        }).setMaskColor(getResources().getColor(com.kongzue.dialogx.R.color.black30));
    }

    /**
     * Checks through AppContextHolder.hasInstalled whether the package com.tencent.mm is on the
     * device, and shows a toast if it is not.
     */
    public void startWxLogin() {
        if (!AppContextHolder.hasInstalled(AppContextHolder.getContext(), "com.tencent.mm")) {
            ToastUtil.show("您没有安装微信,无法使用微信登录");
        }
    }

    public void updateMainData() {

    }

    public void updateSpace() {

    }

    public void updateSpaceData() {

    }

    /**
     * Login dialog: both login controls act only when the agreement box is checked; otherwise they
     * show the privacy tip. The agreement text is a span string whose links open
     * UserAgreementActivity, and FLAG_ACTIVITY_NEW_TASK is added to each of those intents.
     */
    public void wxLogIn() {
        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dailog_wxlogin_main) {
            @Override
            public void onBind(final CustomDialog dialog, View v) {
                final CheckBox pck = (CheckBox) v.findViewById(R.id.cb_member_check);
                TextView agree = (TextView) v.findViewById(R.id.tv_member_login_agreement_content);
                Button btn_wx = (Button) v.findViewById(R.id.button_wx);
                Button btn_qq = (Button) v.findViewById(R.id.button_qq);
                ImageView btn_wx_aa = (ImageView) v.findViewById(R.id.button_wx_img);
                ImageView btn_qq_aa = (ImageView) v.findViewById(R.id.button_qq_img);
                ImageView btn_close = (ImageView) v.findViewById(R.id.btn_close);
                btn_wx.setText("微信授权登录");

                btn_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                btn_wx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (pck.isChecked()) {
                            if (AppContextHolder.isFastClick()) {
                                return;
                            }
                            startWxLogin();
                            dialog.dismiss();
                        } else {
                            callShowPrivacyTip(MainToolFragment.this);
                        }
                    }
                });

                btn_wx_aa.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (pck.isChecked()) {
                            if (AppContextHolder.isFastClick()) {
                                return;
                            }
                            startWxLogin();
                            dialog.dismiss();
                        } else {
                            callShowPrivacyTip(MainToolFragment.this);
                        }
                    }
                });

                // LinkMovementMethod makes the ClickableSpan links in this TextView respond to
                // taps.
                agree.setMovementMethod(LinkMovementMethod.getInstance());
                agree.setText(new SpanUtils()
                        .append("我已阅读并同意")
                        .append("《隐私政策》")
                        .setClickSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                Intent a = new Intent(getActivity(), UserAgreementActivity.class);
                                // Codes 2 to 5 choose the document shown by UserAgreementActivity; the
                                // user agreement link passes no code.
                                a.putExtra("code", 2);
                                a.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(a);
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                ds.setColor(App.getAppContext().getResources().getColor(R.color.mobile_them_color));
                                ds.setUnderlineText(true);
                            }
                        })
                        .append("、")
                        .append("《用户协议》")
                        .setClickSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                Intent a = new Intent(getActivity(), UserAgreementActivity.class);
                                a.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(a);
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                ds.setColor(App.getAppContext().getResources().getColor(R.color.mobile_them_color));
                                ds.setUnderlineText(true);
                            }
                        })
                        .append("、")
                        .append("《第三方（SDK）信息共享清单》")
                        .setClickSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                Intent a = new Intent(getActivity(), UserAgreementActivity.class);
                                a.putExtra("code", 3);
                                a.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(a);
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                ds.setColor(App.getAppContext().getResources().getColor(R.color.mobile_them_color));
                                ds.setUnderlineText(true);
                            }
                        })
                        .append("、")
                        .append("《个人信息采集清单》")
                        .setClickSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                Intent a = new Intent(getActivity(), UserAgreementActivity.class);
                                a.putExtra("code", 4);
                                a.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(a);
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                ds.setColor(App.getAppContext().getResources().getColor(R.color.mobile_them_color));
                                ds.setUnderlineText(true);
                            }
                        })
                        .append("和")
                        .append("《儿童隐私保护声明》")
                        .setClickSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                Intent a = new Intent(getActivity(), UserAgreementActivity.class);
                                a.putExtra("code", 5);
                                a.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(a);
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                ds.setColor(App.getAppContext().getResources().getColor(R.color.mobile_them_color));
                                ds.setUnderlineText(true);
                            }
                        })
                        .append("。")
                        .create());
            }
        }).setMaskColor(getResources().getColor(com.kongzue.dialogx.R.color.black30));
    }

    /**
     * Handler bound to the looper of the thread that constructs it. It holds the fragment only
     * through a WeakReference, so queued messages do not keep a finished fragment in memory; once
     * the fragment has been collected, messages are dropped.
     */
    public static class MainHandler extends Handler {
        public WeakReference<MainToolFragment> reference;

        public MainHandler(MainToolFragment fragment) {
            reference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            if (reference == null || reference.get() == null) return;
            MainToolFragment.dispatchRefreshMessage(reference.get(), msg);
        }
    }
}
