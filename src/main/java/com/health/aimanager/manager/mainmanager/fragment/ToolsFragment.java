/*
 * Hosts a three-page tab screen whose cards switch a pager that cannot be swiped, plus a search
 * entry, a VIP purchase dialog, a dialog for sharing the installed package, a rating dialog and a
 * login dialog. initView looks up the views and wires the click handlers. It also subscribes to a
 * payment-status channel whose updates are written into views that only the VIP dialog creates.
 * loadData runs startup checks and builds the PermissionHelper2 that the share flow later
 * consults. The VIP dialog's radio listeners write the chosen price, pay type and order text into
 * the one-slot arrays prices, payTypes and payContents, which choose reads when the pay button is
 * tapped.
 */
package com.health.aimanager.manager.mainmanager.fragment;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.SpanUtils;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.health.aimanager.App;
import com.health.aimanager.iletter.R;
import com.health.aimanager.iletter.VipDataApi;
import com.health.aimanager.manager.mainmanager.adapter.ApkMultiAdapter;
import com.health.aimanager.manager.mainmanager.entity.ApkEntity;
import com.health.aimanager.manager.mytoolmanager.SearchActivity;
import com.health.aimanager.manager.mainmanager.util.NoScrollViewPager;
import com.health.aimanager.manager.target26.PermissionHelper2;
import com.health.aimanager.member.view.ActivityFeedback;
import com.health.aimanager.my.UserAgreementActivity;
import com.health.aimanager.my.badgeview.BadgeImageView;
import com.health.aimanager.my.badgeview.BadgeTextView;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.kyle.radiogrouplib.NestedRadioGroup;
import com.kyle.radiogrouplib.NestedRadioLayout;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.bus.EventBus2;
import app.bus.EventObserver;
import app.clean2.AppContextHolder;
import app.clean2.CleanConstants;
import app.clean2.CleanFileUtils;
import app.clean2.DayChecker;
import app.clean2.EventTracker;
import app.clean2.PreferenceStore;
import app.clean2.PreferenceStore2;
import app.clean2.TaskExecutor;
import app.home.Home2Fragment;
import app.startup.IdleTaskQueue;
import money.MoneyUtil;
import pager.HomePagerAdapter;
import app.health.api.ItemSummary;
import app.health.api.PayOrder;
import garbage.DbConfig;
import app.startup2.ApkNameCheckTask;
import task.BackgroundTask;
import com.kongzue.dialogx.dialogs.TipDialog;
import toast.ToastUtil;
import util.LoadingDialogUtil;
import util.StorageUtil;
import app.share.WxShareHelper;

/**
 * Most view fields stay null until initView or a dialog's onBind assigns them, which is why the
 * handlers that can run earlier null-check them before use.
 */
public class ToolsFragment extends BaseFragment2 implements View.OnClickListener {
    /**
     * Message code that handleLoadMessage treats as the signal to dismiss progressDialog; messages
     * with any other what value are ignored.
     */
    public static final int MSG_SHOW_PROGRESS = 1;
    public boolean canJudge;
    public MaterialCardView card1;
    public MaterialCardView card2;
    public MaterialCardView card3;
    public MaterialCardView searchCard;
    public NoScrollViewPager viewPager;
    public AppCompatImageView menuButton;
    public RelativeLayout rightsLayout;
    public RelativeLayout permissionLayout;
    public LinearLayout linearLock;
    public ArrayList<ApkEntity.ApkListBean> apkList = new ArrayList<>();
    public String themeColor = "";
    public ApkMultiAdapter apkAdapter;
    //是否获取了contentView
    public boolean contentViewRequested = false;
    public PopupWindow popupWindow;

    public LinearLayoutCompat topLayout;
    public TextView vipTitleView;
    public TextView vipInfoTextView;
    public ImageView vipIconOne;
    public ImageView vipIconTwo;
    public ImageView vipIconThree;
    public RelativeLayout titleMenuLayout;
    public RelativeLayout vipRowLayout;
    public RelativeLayout searchRowLayout;
    /**
     * Holds the VIP dialog's pay button once showVipDailog has bound it; choose hides its badge
     * after posting an order, and the null check there covers calls made before the dialog was
     * ever shown.
     */
    public BadgeTextView vipBadge;
    public View selectedLineOne;
    public View selectedLineTwo;
    public View selectedLineThree;
    public BadgeImageView settingBadgeImage;
    public BadgeTextView settingVipBadge;
    public TextView timeText;
    public TextView vipInfoView;
    /**
     * Set to the VIP dialog only when that dialog's pay button is tapped, so it stays null until
     * the first purchase attempt.
     */
    public CustomDialog vipDialog;
    public LinearLayout vipWarningLayout;
    public CoordinatorLayout rootLayout;
    /**
     * Receives String events from the default EventBus once getContentViewId has registered this
     * fragment; only the exact text "updateData" leads to refreshData, and every other string is
     * ignored.
     */
    public void onEventMainThread(String msg) {
        if (msg.equals("updateData")) {
            refreshData();
        }

    }

    /**
     * Returns a new list holding each distinct element once, in order of first appearance,
     * comparing with equals through contains; e.g. [a, b, a, c] gives [a, b, c]. The input list is
     * left as it is, an empty list yields an empty list, and the contains scan makes the cost grow
     * with the square of the length.
     */
    public static ArrayList singleElement2(ArrayList list) {
        ArrayList newlist = new ArrayList<>();

        for (Object element : list) {
            if (!newlist.contains(element)) {
                newlist.add(element);
            }
        }

        return newlist;
    }
    public boolean isFragmentResumed = false;
    public boolean isDataLoaded = false;
    @Override
    public void loadData() {
        // When DbConfig.check fails the user only sees a short toast; loading continues with the
        // task queue, the date text and the permission helper regardless.
        DbConfig RPC =
                new DbConfig(getActivity());
        if (!RPC.check()) {
            Toast.makeText(getActivity(), PreferenceStore2.getHttpTempoolooloo("Vwg9Wl/CsAa9n0nqoepvEPAZzYTjnIMDRD1yKvhuXx7OcAEs6OmHEot/ffu87u8v/fSoaU7WwpqfZ1dP8vw0TA=="), Toast.LENGTH_SHORT).show();
        }
        new IdleTaskQueue().addTask(new ApkNameCheckTask()).start();
        // timeText is assigned only in initView, so the guard keeps this step from failing if data
        // loads before the views are looked up.
        if (null != timeText) {
            timeText.setText(CleanFileUtils.getMyDate());
        }
        // Recreated on each loadData call. sendInstallPackage reads this field to decide whether
        // storage permission must be requested first, and skips that check while it is still null.
        // All four listener callbacks are empty, so granting permission does not resume the share
        // by itself.
        permissionHelper = new PermissionHelper2(getActivity());
        // 设置权限回调
        permissionHelper.setPermissionListener(new PermissionHelper2.PermissionListener() {
            @Override
            public void onGranted() {
            }

            @Override
            public void onDenied() {
                // 权限被拒绝
            }

            @Override
            public void goSetting() {
            }

            @Override
            public void onAuthAgreement() {
            }
        });
    }

    public void onEvent() {

    }

    /**
     * Delivers messages to the fragment through a WeakReference so a pending message does not keep
     * a destroyed fragment reachable; once the fragment has been collected, messages are dropped
     * without effect.
     */
    public static class ToolsHandler extends Handler {
        public WeakReference<ToolsFragment> fragmentRef;

        public ToolsHandler(ToolsFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            if (fragmentRef != null && fragmentRef.get() != null) {
                fragmentRef.get().handleLoadMessage(msg);
            }
        }
    }

    /**
     * Created in initView; messages posted to it reach handleLoadMessage only while the fragment
     * is still referenced.
     */
    public ToolsHandler handler;
    public ProgressDialog progressDialog;

    /**
     * Dismisses progressDialog when a MSG_SHOW_PROGRESS message arrives and the dialog exists; any
     * other message, or a null dialog, is a no-op.
     */
    public final void handleLoadMessage(Message msg) {
        if (msg.what == MSG_SHOW_PROGRESS && null != progressDialog) {
            progressDialog.dismiss();
        }
    }

    public final void reloadApkList() {
    }
    public long lastClickTime = 0;

    public final void onPlaceholderOne() {}

    public View extraView1;
    public View extraView2;
    public View extraView3;
    public final void checkActivity() {
        try {
            getActivity();
        } catch (Exception e) {

        }
    }

    public PermissionHelper2 permissionHelper;

    public final void onPlaceholderTwo() {}

    /**
     * The buttons are created with null listeners and get their real handlers from the show
     * listener via bindDialogButtons. The AlertDialog buttons can only be fetched once the dialog
     * is showing, and replacing their listeners there keeps a tap from closing the dialog before
     * sendInstallPackage runs.
     */
    public final void showShareDialog() {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getActivity()).setPositiveButton(R.string.发送安装包, (DialogInterface.OnClickListener) null).setNegativeButton(R.string.取消, (DialogInterface.OnClickListener) null);
        final AlertDialog dialog = builder.create();
        dialog.setTitle(getString(R.string.text_share));
        View shareView = this.getLayoutInflater().inflate(R.layout.dialog_share, null);
        dialog.setView(shareView);
        CharSequence text = "\n若您觉得不错的话，请记住万能检讨书软件，且将本软件分享给朋友"
                + "\n\n"
                + "发送安装包：将本软件的安装包直接发送给朋友";
        ((TextView) shareView.findViewById(R.id.tv_share)).setText(text);
        dialog.setOnShowListener((new DialogInterface.OnShowListener() {
            public final void onShow(DialogInterface dialogInterface) {
                ToolsFragment.this.bindDialogButtons(dialog, dialogInterface);
            }
        }));
        dialog.show();
        // 对话框宽度设为屏幕宽度的九成
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        // Integer division runs before the multiplication, so the width is rounded down to a
        // multiple of 9: 1080 px gives 108 × 9 = 972, and 1085 px also gives 972.
        attributes.width = this.getResources().getDisplayMetrics().widthPixels / 10 * 9;
        dialog.getWindow().setAttributes(attributes);
    }

    /**
     * Negative-button handler for the share dialog; the view argument is unused and the dialog is
     * simply closed.
     */
    public static void dismissDialog(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Shows a DialogX custom dialog built from the first-tip layout, whose close button dismisses
     * it, over the library's black30 mask color.
     */
    public final void showFirstTipDialog() {
        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dailog_firsttip_main) {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                ImageView iv_close = v.findViewById(R.id.btn_close);
                iv_close.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        }).setMaskColor(getResources().getColor(com.kongzue.dialogx.R.color.black30));
    }

    /**
     * Used by the login dialog when its agreement checkbox is unchecked; the message names the
     * same five documents that wxLogIn links.
     */
    public final void showAgreementToast() {
        TipDialog.show("请先勾选同意\"《隐私政策》、《用户协议》、《第三方（SDK）信息共享清单》、《个人信息采集清单》和《儿童隐私保护声明》\"");
    }

    /**
     * Closes the share dialog first. If a permission helper exists and storage access is missing,
     * it asks for access, shows a toast and stops, so the user must tap send again after granting.
     * Otherwise it opens a loading dialog and copies the installed package in the background.
     */
    private void sendInstallPackage(AlertDialog dialog, View view) {
        dialog.dismiss();
        if (permissionHelper != null) {
            new StringBuilder().append("positiveButton mTarget28Helper.hasStoragePermission()==").append(permissionHelper.hasStoragePermission());
            if (!permissionHelper.hasStoragePermission()) {
                permissionHelper.showHomePagePermissionDialog();
                Toast.makeText(getActivity(), "需要给于存储权限", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        LoadingDialogUtil.LoadingDialog(getActivity());
        // getPackageResourcePath is the path of this app's installed package file; it is both the
        // source of the copy and, afterwards, the file passed to CommonShare.
        String apkSourcePath = AppContextHolder.getContext().getPackageResourcePath();
        new StringBuilder().append("apk path==").append(apkSourcePath);
        new BackgroundTask(getActivity()) {
            public void doInBackground() {
                // The whole package is read into one byte array before writing, so memory use
                // grows with package size. The target directory is the external storage root plus
                // AppContextHolder.getToolsInfo() and a fixed sub-path, and the file name is
                // fixed.
                byte[] apkBytes = CleanFileUtils.getBytes(apkSourcePath);
                CleanFileUtils.saveFile(apkBytes,
                        StorageUtil.getExternalStorageDir().concat(AppContextHolder.getToolsInfo() + "/应用管理/安装包/"),
                        "情书大全.apk");
            }

            // Runs after doInBackground finishes. It dismisses the loading dialog that
            // LoadingDialogUtil.LoadingDialog opened and shares apkSourcePath, which is the
            // installed path rather than the copy just written.
            public void onPostExecute() {
                LoadingDialogUtil.dialog.dismiss();
                AppContextHolder.CommonShare(apkSourcePath, ToolsFragment.this.getActivity());
            }
        }.execute();
    }

    /**
     * getButton(-1) and getButton(-2) are AlertDialog's BUTTON_POSITIVE and BUTTON_NEGATIVE, which
     * are only available after show(); that is why this runs from the show listener. Replacing the
     * click listeners also replaces the dialog's own close-on-click, so each handler closes the
     * dialog itself.
     */
    private void bindDialogButtons(AlertDialog dialog, DialogInterface dialogInterface) {
        View positiveButton = dialog.getButton(-1);
        View negativeButton = dialog.getButton(-2);
        positiveButton.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            public final void onClick(View view) {
                ToolsFragment.this.sendInstallPackage(dialog, view);
            }
        }));
        negativeButton.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            public final void onClick(View view) {
                ToolsFragment.dismissDialog(dialog, view);
            }
        }));
    }
    /**
     * Besides supplying the layout id, this sets contentViewRequested and registers with the
     * default EventBus. Any exception from registering, such as a repeat registration if this is
     * called again, is swallowed. onDestroy holds the matching unregister.
     */
    @Override
    public int getContentViewId(){
        contentViewRequested = true;
        try{
            EventBus.getDefault().register(this);
        }catch (Exception e){

        }
        return R.layout.activity_main_tools;
    }

    public static void getSearchData(){}

    public boolean isFirstResume = true;
    public boolean isPaused = false;


    public final void refreshData() {

    }

    @Override
    public void initView(){
        // The order matters below: every view lookup must come before the visibility calls and
        // listener wiring, which dereference those fields without null checks.
        handler = new ToolsFragment.ToolsHandler(this);

        ButterKnife.bind(getActivity());

        // The saved theme color falls back to CleanConstants.accentColor. Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse, so a bad saved value would break
        // both this method and onResume.
        themeColor = PreferenceStore2.getInstance().getString("update_evenbus_main_theme_save", CleanConstants.accentColor);
        topLayout = obtainView(R.id.top_layout1);
        new StringBuilder().append("topLayout==").append(topLayout);
        LoadingDialogUtil.setRipple(getActivity(), topLayout, Color.parseColor(themeColor),0,0,0,40, 40);
        viewPager = obtainView(R.id.viewPager);
        rootLayout = obtainView(R.id.root);

        card1 = obtainView(R.id.card1);
        card2 = obtainView(R.id.card2);
        card3 = obtainView(R.id.card3);
        searchCard = obtainView(R.id.search);
        menuButton = obtainView(R.id.menu);
        settingBadgeImage = obtainView(R.id.setting);
        settingVipBadge = obtainView(R.id.setting_vip);

        timeText = obtainView(R.id.time_text);
        titleMenuLayout = obtainView(R.id.title_menu_layout);

        selectedLineOne = obtainView(R.id.selected_line_1);
        selectedLineTwo = obtainView(R.id.selected_line_2);
        selectedLineThree = obtainView(R.id.selected_line_3);

        settingBadgeImage.setVisibility(View.GONE);
        settingBadgeImage.setBadgeShown(false);

        // With VIP_CLOSED_DEFAULT set, the VIP badge view is hidden entirely. Otherwise the view
        // is shown, but its badge stays off until the delayed check below may turn it on.
        if (VipDataApi.VIP_CLOSED_DEFAULT) {
            settingVipBadge.setVisibility(View.GONE);
            settingVipBadge.setBadgeShown(false);
        } else {
            settingVipBadge.setVisibility(View.VISIBLE);
            settingVipBadge.setBadgeShown(false);
        }

        // The pager cannot be swiped and starts on page 0, so pages change only through the three
        // card listeners, which also move the selection line. An offscreen limit of 1 keeps one
        // neighbouring page alive on each side.
        viewPager.setAdapter(new HomePagerAdapter(AppContextHolder.getContext(), getActivity().getSupportFragmentManager(), 1, 2));
        viewPager.setOffscreenPageLimit(1);
        viewPager.setScrollable(false);
        viewPager.setCurrentItem(0);
        selectedLineOne.setVisibility(View.VISIBLE);

        card1.setOnClickListener(this::onTabOneClick);
        card2.setOnClickListener(this::onTabTwoClick);
        card3.setOnClickListener(this::onTabThreeClick);
        searchCard.setOnClickListener(this::onSearchClick);
        menuButton.setOnClickListener(ToolsFragment::onMenuClick);
        settingBadgeImage.setOnClickListener(this::onVipClick);
        settingVipBadge.setOnClickListener(this::onVipBadgeClick);

        // Only when DayChecker.isAfterADay reports true for "setting_vip_count" is a task
        // scheduled, with a delay argument of 10000. It shows the VIP badge with count 0 if the
        // locally stored status says the user is not a member. The null check and the catch keep a
        // missing view or a failing status lookup from ending the task with an exception.
        if (DayChecker.isAfterADay("setting_vip_count")) {
            TaskExecutor.executeScheduledTask(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (!VipDataApi.getVipStatusLocal()) {//非VIP会员
                            if (settingVipBadge != null) {
                                settingVipBadge.setBadgeCount(0);
                                settingVipBadge.setBadgeShown(true);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }, 10000);
        }

        // Observes the payment-status channel with this fragment as owner. vipWarningLayout and
        // vipInfoView are assigned only in showVipDailog's onBind, so values arriving before the
        // VIP dialog has been shown are ignored. A value containing "还不是会员" is shown as it is; any
        // other value gets a prefix, so "X" becomes "您已经开通VIP会员，X".
        EventBus2.getDefault("get_paystatement_vippaystatus").observe(this, new EventObserver<Object>() {
            @Override
            public void onChanged(Object value) {
                if (value != null) {
                    new StringBuilder().append("第一个页 GET_PAYSTATEMENT_VIPPAYSTATUS onChanged--->>>").append(value.toString());
                    if (vipWarningLayout != null) {
                        vipWarningLayout.setVisibility(View.VISIBLE);
                        if (vipInfoView != null) {
                            if (!value.toString().contains("还不是会员")) {
                                if (vipInfoView != null)
                                    vipInfoView.setText("您已经开通VIP会员，" + value.toString());
                            } else {
                                if (vipInfoView != null)
                                    vipInfoView.setText(value.toString());
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Home2Fragment.searchReady gates search: until it is true, a tap only logs an error event and
     * shows a wait toast. On the first tap after that, the "set_first_login_local" preference is
     * written before the first-login event is sent, so that event fires once per stored
     * preference; both branches then open SearchActivity.
     */
    private void onSearchClick(View view) {
        new StringBuilder().append("isInitSearch_search==").append(Home2Fragment.searchReady);
        if (Home2Fragment.searchReady) {
            if (!PreferenceStore.getInstance().getBoolean("set_first_login_local", false)) {
                PreferenceStore.getInstance().putBoolean("set_first_login_local", true);
                EventTracker.onEvent("umeng_tab1_first_login_insearch");
                startActivity(new Intent(getActivity(), SearchActivity.class));
            } else {
                startActivity(new Intent(getActivity(), SearchActivity.class));
            }
            EventTracker.onEvent("umeng_tab1_search_clicked");
        } else {
            new StringBuilder().append("isInitSearch==").append(Home2Fragment.searchReady);
            EventTracker.onEventObject("umeng_init_search_error",AppContextHolder.getContext().getString(R.string.versionName),"点击isInitSearch_search合并在一起初始化等待中" + Home2Fragment.searchReady);
            Toast.makeText(AppContextHolder.getContext(),
                    "请稍等，正在初始化...", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * These one-element arrays act as slots that the VIP dialog's anonymous listeners can
     * overwrite while the array references stay final, and they keep the last selection from one
     * dialog opening to the next. The initial values here apply only until showVipDailog
     * overwrites them from its default selection.
     */
    public final String[] prices = {
            "0.01"
    };
    public final String[] payTypes = {
            "wx"
    };
    public final String[] payContents = {
            "(月会员)"
    };

    /**
     * Hides the badge and shows a tip for existing members, but the purchase dialog opens in both
     * cases.
     */
    private void onVipBadgeClick(View view) {
        if (settingVipBadge != null) {
            settingVipBadge.setBadgeShown(false);
        }
        if (VipDataApi.getVipStatusLocal()) {
            TipDialog.show("你已经是会员了");
        }
        EventTracker.onEvent("umeng_tab1_vip_show_clicked");
        showVipDailog();
    }

    /**
     * Each tab handler selects its pager page (0, 1 or 2) and shows only the matching selection
     * line, so exactly one line is visible. Tabs two and three also log a tracking event; tab one
     * does not.
     */
    private void onTabThreeClick(View view) {
        EventTracker.onEvent("umeng_tab1_5000_clicked");
        viewPager.setCurrentItem(2);
        selectedLineOne.setVisibility(View.GONE);
        selectedLineTwo.setVisibility(View.GONE);
        selectedLineThree.setVisibility(View.VISIBLE);
    }

    private void onTabTwoClick(View view) {
        EventTracker.onEvent("umeng_tab1_2000_clicked");
        viewPager.setCurrentItem(1);
        selectedLineOne.setVisibility(View.GONE);
        selectedLineTwo.setVisibility(View.VISIBLE);
        selectedLineThree.setVisibility(View.GONE);
    }

    private void onTabOneClick(View view) {
        viewPager.setCurrentItem(0);
        selectedLineOne.setVisibility(View.VISIBLE);
        selectedLineTwo.setVisibility(View.GONE);
        selectedLineThree.setVisibility(View.GONE);
    }

    public static void onMenuClick(View view) {

    }

    /**
     * Same flow as onVipBadgeClick, but for settingBadgeImage, which initView hides.
     */
    private void onVipClick(View view) {
        if (settingBadgeImage != null) {
            settingBadgeImage.setBadgeShown(false);
        }
        if (VipDataApi.getVipStatusLocal()) {
            TipDialog.show("你已经是会员了");
        }
        EventTracker.onEvent("umeng_tab1_vip_show_clicked");
        showVipDailog();
    }

    /**
     * The menu handlers close the popup and clear the field first, so the touch listener and later
     * calls never act on a dismissed window, and then open their dialog.
     */
    private void onShareClick(View view) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        showShareDialog();
    }

    private void onLikesClick(View view) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        showGoodDialog();
    }

    /**
     * The confirm button's text depends on the channel_id string resource: three specific values
     * map to store-specific wording, and every other value gets the default. Confirm logs an event
     * and calls goodShow, the underlined error link opens ActivityFeedback, and each of them then
     * closes the dialog.
     */
    public final void showGoodDialog() {
        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dailog_good_main) {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                ImageView iv_close = v.findViewById(R.id.btn_close);
                TextView tv_info = v.findViewById(R.id.tv_info);
                TextView tv_sure = v.findViewById(R.id.tv_sure);
                TextView tv_error = v.findViewById(R.id.tv_error);
                String channel_id = AppContextHolder.getContext().getString(R.string.channel_id);
                if (null != channel_id) {
                    if (channel_id.equals("20230421")) {
                        tv_sure.setText("前往应用市场给好评");
                    } else if (channel_id.equals("20230211")) {
                        tv_sure.setText("前往软件商店给好评");
                    } else if (channel_id.equals("20230422") || channel_id.equals("20230423") ) {
                        tv_sure.setText("前往应用商店给好评");
                    } else {
                        tv_sure.setText("前往应用市场给好评");
                    }
                }
                String message = "\n" + "任何软件都要经历孕育、诞生、成长、成熟阶段，目前正处于成长阶段，哪怕每天工作到凌晨一两点，也尽最大努力做好这个产品。不久将来，它将会是越来越好的软件。" + "\n"
                        + "\n"
                        + "喜欢就给个好评吧，祝您开心快乐！" + "\n"
                        + "\n"
                        + "(点击下方按钮即将跳转到应用市场写评论)";
                tv_info.setText(message);
                // setFlags(8) sets Paint.UNDERLINE_TEXT_FLAG but replaces every other flag,
                // including anti-aliasing, which is why anti-aliasing is turned back on in the
                // next line.
                tv_error.getPaint().setFlags(8);
                tv_error.getPaint().setAntiAlias(true);
                iv_close.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                tv_sure.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        EventTracker.onEvent("umeng_tab1_market_click");
                        AppContextHolder.goodShow(ToolsFragment.this.getActivity());
                        dialog.dismiss();
                    }
                });
                tv_error.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        EventTracker.onEvent("umeng_tab1_market_error");
                        ToolsFragment.this.startActivity(new Intent(ToolsFragment.this.getActivity(),
                                ActivityFeedback.class));
                        dialog.dismiss();
                    }
                });
            }
        }).setMaskColor(getResources().getColor(com.kongzue.dialogx.R.color.black30));
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDestroy() {
        // Matches the register call in getContentViewId.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // isFragmentResumed is cleared on every pause. onResume sets it again only when the
        // fragment is added and its user-visible hint is true.
        isFragmentResumed = false;
        isPaused = true;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isAdded() && !isFragmentResumed && getUserVisibleHint()) {
            isFragmentResumed = true;
        }
        if (!isFirstResume) {
            getUserVisibleHint();
        }
        if (isFirstResume) {
            isFirstResume = false;
        }
        // The theme color is read again on each resume, so a color saved elsewhere while this
        // screen was hidden is applied to the top ripple; the null check covers a resume that
        // comes before initView.
        themeColor = PreferenceStore2.getInstance().getString("update_evenbus_main_theme_save", CleanConstants.accentColor);
        if (topLayout != null) {
            LoadingDialogUtil.setRipple(getActivity(), topLayout, Color.parseColor(themeColor), 0, 0, 0, 40, 40);
        }
    }

    @Override
    public void onStop() {
        // Closes any progress dialog when the fragment stops, so it is not left attached to a
        // window that is going away.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onStop();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }


    /**
     * Inflates the overflow menu into a focusable popup whose size is WRAP_CONTENT (-2) in both
     * directions, and hooks the share and likes items to their handlers.
     */
    public void showAddPopupWindow(int x, int y) {
        View contentView = this.getLayoutInflater().inflate(R.layout.menu, null, true);
        popupWindow = new PopupWindow(contentView, -2, -2, true);
        // Gravity 51 is Gravity.TOP | Gravity.LEFT (48 | 3), so the offsets are measured from the
        // window's top-left corner: x = 500, y = 100 places the popup at (300, 212).
        popupWindow.showAtLocation(titleMenuLayout, 51, x - 200, y + 56 + 56);
        LinearLayoutCompat likeImageView = contentView.findViewById(R.id.menu_likes);
        LinearLayoutCompat shareImageView = contentView.findViewById(R.id.menu_share);
        shareImageView.setOnClickListener(this::onShareClick);

        likeImageView.setOnClickListener(this::onLikesClick);
        // Touches that no menu item consumes reach this listener, which closes the popup;
        // returning false leaves the event unconsumed.
        contentView.setOnTouchListener((View.OnTouchListener) (new View.OnTouchListener() {
            public final boolean onTouch(View v, MotionEvent event) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                return false;
            }
        }));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
    }

    /**
     * Checks that the package named in the call is installed before handing off to
     * WxShareHelper.send2wx; if it is missing, the user only gets a toast.
     */
    public void startWxLogin() {
        if (AppContextHolder.hasInstalled(AppContextHolder.getContext(), "com.tencent.mm")) {
            WxShareHelper.getInstance().send2wx(AppContextHolder.getContext());
        } else {
            ToastUtil.show("您没有安装微信,无法使用微信登录");
        }
    }

    /**
     * Posts a payment order from the values the VIP dialog stored, and does nothing if any
     * argument is null. For a pay type containing "wx" with a non-empty price, the total is
     * MoneyUtil.yuan2Fen(pay), falling back to the parsed changeY2F string when that gives 0. Any
     * other pay type sets the total to 1.
     */
    public void choose(String pay, String payType, String content) {
        if (pay != null && payType != null && content != null) {
            int chooseTemp;
            if (payType.contains("wx") && !pay.isEmpty()) {
                chooseTemp = MoneyUtil.yuan2Fen(pay);
                new StringBuilder().append("choose pay wx choosetotal==").append(chooseTemp);
                if (chooseTemp == 0 && MoneyUtil.changeY2F(pay) != null && !MoneyUtil.changeY2F(pay).isEmpty()) {
                    chooseTemp = Integer.parseInt(MoneyUtil.changeY2F(pay));
                    new StringBuilder().append("choose pay wx choosetotal changeY2F==").append(chooseTemp);
                }
            } else {
                chooseTemp = 1;
            }

            // Only logged-in users get an order. A pay type containing "wx" posts an ItemSummary
            // with the integer total, and one containing "zfb" posts a PayOrder with the original
            // price string. Any other type, e.g. "card", is posted like "wx" with the total of 1
            // set above. After posting, the dialog's pay button loses its badge.
            if (VipDataApi.getUserLoginedStatusLocal()) {
                EventTracker.onEventObject("umeng_vip_button_clicked", AppContextHolder.getContext().getString(R.string.versionName), "vip_tab1_logined_clicked");
                if (payType.contains("wx")) {
                    ItemSummary itemSummary = new ItemSummary();
                    itemSummary.setDescription(content);
                    itemSummary.setTotal(chooseTemp);
                    itemSummary.setAttach(content);
                    VipDataApi.postWxPayData((AppCompatActivity) this.getActivity(), true, itemSummary);
                    if (vipBadge != null) {
                        vipBadge.setBadgeShown(false);
                    }
                } else if (payType.contains("zfb")) {
                    PayOrder orderSummary = new PayOrder();
                    orderSummary.setSubject(content);
                    orderSummary.setTotal(pay);
                    orderSummary.setBody(content);
                    VipDataApi.postAliPayData((AppCompatActivity) this.getActivity(), true, orderSummary);
                    if (vipBadge != null) {
                        vipBadge.setBadgeShown(false);
                    }
                } else {
                    ItemSummary itemSummary = new ItemSummary();
                    itemSummary.setDescription(content);
                    itemSummary.setTotal(chooseTemp);
                    itemSummary.setAttach(content);
                    VipDataApi.postWxPayData((AppCompatActivity) this.getActivity(), true, itemSummary);
                    if (vipBadge != null) {
                        vipBadge.setBadgeShown(false);
                    }
                }
            } else {
                TipDialog.show("请先登录");
                new MineTabFragment().logoIn();
            }
        }
    }

    /**
     * Both the text button and the image button require the agreement checkbox. They drop taps
     * that AppContextHolder.isFastClick reports as repeats, then start login and close the dialog;
     * a tap with the box unchecked only shows the agreement tip.
     */
    public void wxLogIn() {
        CustomDialog
                .show(new OnBindView<CustomDialog>(R.layout.dailog_wxlogin_main) {
                    @Override
                    public void onBind(CustomDialog dialog, View v) {
                        CheckBox cb_member_check = v.findViewById(R.id.cb_member_check);
                        TextView tv_member_login_agreement_content = v.findViewById(R.id.tv_member_login_agreement_content);
                        Button button_wx = v.findViewById(R.id.button_wx);
                        Button button_qq = v.findViewById(R.id.button_qq);
                        ImageView button_wxImg = v.findViewById(R.id.button_wx_img);
                        ImageView button_qqImg = v.findViewById(R.id.button_qq_img);
                        ImageView iv_close = v.findViewById(R.id.btn_close);
                        button_wx.setText("微信授权登录");
                        iv_close.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        button_wx.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (cb_member_check.isChecked()) {
                                    if (AppContextHolder.isFastClick()) {
                                        return;
                                    }
                                    startWxLogin();
                                    dialog.dismiss();
                                } else {
                                    showAgreementToast();
                                }
                            }
                        });

                        button_wxImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (cb_member_check.isChecked()) {
                                    if (AppContextHolder.isFastClick()) {
                                        return;
                                    }
                                    startWxLogin();
                                    dialog.dismiss();
                                } else {
                                    showAgreementToast();
                                }
                            }
                        });
                        // LinkMovementMethod lets the ClickableSpans below receive taps. Each span
                        // opens UserAgreementActivity with FLAG_ACTIVITY_NEW_TASK. The privacy,
                        // SDK, collection and children's links pass "code" 2, 3, 4 and 5, while
                        // the user-agreement link passes none. updateDrawState colors and
                        // underlines each link.
                        tv_member_login_agreement_content.setMovementMethod(LinkMovementMethod.getInstance());
                        tv_member_login_agreement_content.setText((CharSequence) (new SpanUtils()).append("我已阅读并同意")
                                .append("《隐私政策》").
                                setClickSpan(new ClickableSpan() {
                                    public void onClick(@NonNull View widget) {
                                        Intent intent = new Intent(ToolsFragment.this.getActivity(), UserAgreementActivity.class);
                                        intent.putExtra("code", 2);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        ToolsFragment.this.startActivity(intent);
                                    }

                                    public void updateDrawState(@NonNull TextPaint ds) {
                                        ds.setColor(App.getAppContext().getResources().getColor(R.color.mobile_them_color));
                                        ds.setUnderlineText(true);
                                    }
                                }).append("、").
                                append("《用户协议》").setClickSpan(new ClickableSpan() {
                                    public void onClick(@NonNull View widget) {
                                        Intent intent = new Intent(ToolsFragment.this.getActivity(), UserAgreementActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        ToolsFragment.this.startActivity(intent);
                                    }

                                    public void updateDrawState(@NonNull TextPaint ds) {
                                        ds.setColor(App.getAppContext().getResources().getColor(R.color.mobile_them_color));
                                        ds.setUnderlineText(true);
                                    }
                                }).

                                append("、").
                                append("《第三方（SDK）信息共享清单》").setClickSpan(new ClickableSpan() {
                                    public void onClick(@NonNull View widget) {
                                        Intent intent = new Intent(ToolsFragment.this.getActivity(), UserAgreementActivity.class);
                                        intent.putExtra("code", 3);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        ToolsFragment.this.startActivity(intent);
                                    }

                                    public void updateDrawState(@NonNull TextPaint ds) {
                                        ds.setColor(App.getAppContext().getResources().getColor(R.color.mobile_them_color));
                                        ds.setUnderlineText(true);
                                    }
                                }).
                                append("、").
                                append("《个人信息采集清单》").setClickSpan(new ClickableSpan() {
                                    public void onClick(@NonNull View widget) {
                                        Intent intent = new Intent(ToolsFragment.this.getActivity(), UserAgreementActivity.class);
                                        intent.putExtra("code", 4);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        ToolsFragment.this.startActivity(intent);
                                    }

                                    public void updateDrawState(@NonNull TextPaint ds) {
                                        ds.setColor(App.getAppContext().getResources().getColor(R.color.mobile_them_color));
                                        ds.setUnderlineText(true);
                                    }
                                }).append("和").
                                append("《儿童隐私保护声明》").setClickSpan(new ClickableSpan() {
                                    public void onClick(@NonNull View widget) {
                                        Intent intent = new Intent(ToolsFragment.this.getActivity(), UserAgreementActivity.class);
                                        intent.putExtra("code", 5);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        ToolsFragment.this.startActivity(intent);
                                    }

                                    public void updateDrawState(@NonNull TextPaint ds) {
                                        ds.setColor(App.getAppContext().getResources().getColor(R.color.mobile_them_color));
                                        ds.setUnderlineText(true);
                                    }
                                }).
                                append("。").create());
                    }
                }).setMaskColor(getResources().getColor(com.kongzue.dialogx.R.color.black30));
    }

    /**
     * Logs a show event and then binds the purchase dialog: fixed plan labels, struck-through
     * original prices, a warning row shown to non-members, a preselected plan and listeners that
     * keep prices, payContents and payTypes in step with the user's choices.
     */
    public void showVipDailog() {
        EventTracker.onEventObject("umeng_vip_showed", AppContextHolder.getContext().getString(R.string.versionName), "vip_tab1_showed");
        CustomDialog
                .show(new OnBindView<CustomDialog>(R.layout.dailog_vippay_main) {
                    @Override
                    public void onBind(CustomDialog dialog, View v) {
                        TextView tv_month_pay3 = v.findViewById(R.id.tv_month_pay3);
                        TextView tv_count_pay3 = v.findViewById(R.id.tv_count_pay3);
                        TextView tv_price_normal3 = v.findViewById(R.id.tv_price_normal3);
                        TextView tv_price_spare3 = v.findViewById(R.id.tv_price_spare3);

                        tv_month_pay3.setText("1个月会员");
                        tv_count_pay3.setText("¥5.99");
                        tv_price_normal3.setText("原价:¥7.98");
                        tv_price_spare3.setText("");

                        TextView tv_3month_pay2 = v.findViewById(R.id.tv_3month_pay2);
                        TextView tv_count_pay2 = v.findViewById(R.id.tv_count_pay2);
                        TextView tv_price_normal2 = v.findViewById(R.id.tv_price_normal2);
                        TextView tv_price_spare2 = v.findViewById(R.id.tv_price_spare2);
                        tv_3month_pay2.setText("1年会员");
                        tv_count_pay2.setText("¥9.99");
                        tv_price_normal2.setText("原价:¥19.98");
                        tv_price_spare2.setText("赠送12个月");

                        TextView tv_year_info = v.findViewById(R.id.tv_year_info);
                        TextView tv_year_count = v.findViewById(R.id.tv_year_count);
                        TextView tv_price_normal1 = v.findViewById(R.id.tv_price_normal1);
                        TextView tv_year_price_spare1 = v.findViewById(R.id.tv_year_price_spare1);
                        tv_year_info.setText("3年会员");
                        tv_year_count.setText("¥19.99");
                        tv_price_normal1.setText("原价:¥59.98");
                        tv_year_price_spare1.setText("限时送36个月");

                        // Stored in fields so the payment-status observer set up in initView can
                        // update them; they still point at this dialog's views after it closes,
                        // until the next opening replaces them.
                        vipWarningLayout = v.findViewById(R.id.title_warning);
                        vipInfoView = v.findViewById(R.id.title_info);
                        if (VipDataApi.getVipStatusLocal()) {
                            vipWarningLayout.setVisibility(View.GONE);
                        } else {
                            vipWarningLayout.setVisibility(View.VISIBLE);
                        }
                        vipInfoView.setVisibility(View.VISIBLE);
                        vipInfoView.setText("开通VIP会员解锁更多模板和字数，您还不是VIP会员.");

                        TextView tv_top_title = v.findViewById(R.id.tv_top_title);
                        tv_top_title.setText("VIP会员特权");
                        TextView my_info_vip = v.findViewById(R.id.my_info_vip);
                        my_info_vip.setText("\u3000\u3000"
                                + "任何软件都需要盈利才能坚持下去。以前作者的软件一直采用免费加广告的模式，从中赚取一些广告费来维持。但是很多人不喜欢广告，作者也不喜欢。而软件还需盈利，作者希望做一些改变。\n"
                                + "\u3000\u3000"
                                + "我们公平的交易，若您试用后觉得软件不错，请付费开通VIP会员支持软件。");
                        // payContentStr holds the text for the summary line, while payContents[0]
                        // holds the order description sent to choose; both are changed together.
                        String[] payContentStr = new String[]{"1个月会员"};

                        ImageView iv_close = v.findViewById(R.id.btn_close);
                        iv_close.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        vipBadge = v.findViewById(R.id.button_paygo);
                        NestedRadioGroup groupPay = v.findViewById(R.id.nestedGroup);
                        TextView select_tip2 = v.findViewById(R.id.select_tip2);
                        // OR-ing STRIKE_THRU_TEXT_FLAG into the current flags strikes through the
                        // original prices without clearing the other paint flags, which setFlags
                        // would do.
                        tv_price_normal1.setPaintFlags(tv_price_normal1.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        tv_price_normal2.setPaintFlags(tv_price_normal2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        tv_price_normal3.setPaintFlags(tv_price_normal3.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                        NestedRadioLayout y1 = v.findViewById(R.id.rl_year);

                        NestedRadioLayout m3 = v.findViewById(R.id.rl_3month);
                        NestedRadioLayout m1 = v.findViewById(R.id.rl_1month);
                        // vipServiceMenberDefault picks the preselected plan: 1 selects rl_1month,
                        // 2 selects rl_3month, 3 selects rl_year, and any other value falls back
                        // to rl_1month. The checks below read the result back through isChecked.
                        if (VipDataApi.vipServiceMenberDefault() == 1) {
                            y1.setChecked(false);
                            m3.setChecked(false);
                            m1.setChecked(true);
                        } else if (VipDataApi.vipServiceMenberDefault() == 2) {
                            y1.setChecked(false);
                            m3.setChecked(true);
                            m1.setChecked(false);
                        } else if (VipDataApi.vipServiceMenberDefault() == 3) {
                            y1.setChecked(true);
                            m3.setChecked(false);
                            m1.setChecked(false);
                        } else {
                            y1.setChecked(false);
                            m3.setChecked(false);
                            m1.setChecked(true);
                        }

                        // The slot values follow the checked layout: rl_year gives 19.99,
                        // rl_3month 9.99 and rl_1month 5.99. The checks run in that order, so if
                        // more than one layout were checked, the last match would win.
                        if (y1.isChecked()) {
                            prices[0] = "19.99";
                            payContents[0] = "情书大全(3年会员-送36个月)";
                            payContentStr[0] = "3年会员-送36个月，共6年(72个月)";
                        }

                        if (m3.isChecked()) {
                            prices[0] = "9.99";
                            payContents[0] = "情书大全(1年会员-赠送12个月)";
                            payContentStr[0] = "1年会员-赠送12个月，共2年(24个月)";
                        }

                        if (m1.isChecked()) {
                            prices[0] = "5.99";
                            payContents[0] = "情书大全(1个月会员)";
                            payContentStr[0] = "1个月会员";
                        }
                        new StringBuilder().append("init total==").append(prices[0]).append("，payContentStr[0]==").append(payContents[0]);
                        // The summary reads "您开通的是:" + plan text + "，支付:" + price + "元"; for
                        // rl_1month that is "您开通的是:1个月会员，支付:5.99元". The ClickableSpans do nothing
                        // on click and only color the plan and the price.
                        select_tip2.setText(new SpanUtils()
                                .append("您开通的是:")
                                .append(payContentStr[0])
                                .setClickSpan(new ClickableSpan() {
                                    public void onClick(@NonNull View widget) {
                                    }

                                    public void updateDrawState(@NonNull TextPaint ds) {
                                        ds.setColor(App.getAppContext().getResources().getColor(R.color.dialogxIOSBlue));
                                    }
                                })
                                .append("，支付:")
                                .append(prices[0])
                                .setClickSpan(new ClickableSpan() {
                                    public void onClick(@NonNull View widget) {

                                    }

                                    public void updateDrawState(@NonNull TextPaint ds) {
                                        ds.setColor(App.getAppContext().getResources().getColor(R.color.dialogxIOSBlue));
                                    }
                                })
                                .append("元").create());

                        // Applies the same plan mapping when the selection changes and rebuilds
                        // the same summary line; an unknown checkId leaves the previous values in
                        // place.
                        groupPay.setOnCheckedChangeListener(new NestedRadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(NestedRadioGroup group, int checkId) {
                                new StringBuilder().append("onCheckedChanged==").append(checkId).append("");
                                if (checkId == R.id.rl_year) {
                                    prices[0] = "19.99";
                                    payContents[0] = "情书大全(3年会员-送36个月)";
                                    payContentStr[0] = "3年会员-送36个月，共6年(72个月)";
                                } else if (checkId == R.id.rl_3month) {
                                    prices[0] = "9.99";
                                    payContents[0] = "情书大全(1年会员-赠送12个月)";
                                    payContentStr[0] = "1年会员-赠送12个月，共2年(24个月)";
                                } else if (checkId == R.id.rl_1month) {
                                    prices[0] = "5.99";
                                    payContents[0] = "情书大全(1个月会员)";
                                    payContentStr[0] = "1个月会员";
                                }
                                new StringBuilder().append("onCheckedChanged total==").append(prices[0]).append("，payContentStr[0]==").append(payContents[0]);
                                if (select_tip2 != null) {
                                    select_tip2.setText(new SpanUtils()
                                            .append("您开通的是:")
                                            .append(payContentStr[0])
                                            .setClickSpan(new ClickableSpan() {
                                                public void onClick(@NonNull View widget) {
                                                }

                                                public void updateDrawState(@NonNull TextPaint ds) {
                                                    ds.setColor(App.getAppContext().getResources().getColor(R.color.dialogxIOSBlue));
                                                }
                                            })
                                            .append("，支付:")
                                            .append(prices[0])
                                            .setClickSpan(new ClickableSpan() {
                                                public void onClick(@NonNull View widget) {

                                                }

                                                public void updateDrawState(@NonNull TextPaint ds) {
                                                    ds.setColor(App.getAppContext().getResources().getColor(R.color.dialogxIOSBlue));
                                                }
                                            })
                                            .append("元").create());
                                }
                            }

                        });
                        vipBadge.setText("立即开通会员");

                        NestedRadioGroup groupPay2 = v.findViewById(R.id.nestedGroup2);
                        NestedRadioLayout wxPay = v.findViewById(R.id.rl_wxpay);
                        // The pay method starts as rl_wxpay, so payTypes[0] is "wx" unless the
                        // second group's listener later switches it to "zfb".
                        wxPay.setChecked(true);
                        NestedRadioLayout alPay = v.findViewById(R.id.rl_alipay);
                        alPay.setChecked(false);
                        if (wxPay.isChecked()) {
                            payTypes[0] = "wx";
                        }
                        if (alPay.isChecked()) {
                            payTypes[0] = "zfb";
                        }
                        new StringBuilder().append("init pay==").append(payTypes[0]);

                        groupPay2.setOnCheckedChangeListener(new NestedRadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(NestedRadioGroup group, int checkId) {
                                new StringBuilder().append("onCheckedChanged==").append(checkId).append("");
                                if (checkId == R.id.rl_wxpay) {
                                    payTypes[0] = "wx";
                                } else if (checkId == R.id.rl_alipay) {
                                    payTypes[0] = "zfb";
                                }
                                new StringBuilder().append("onCheckedChanged groupPay pay==").append(payTypes[0]);
                            }

                        });

                        // The pay button ignores taps reported as fast repeats, stores this dialog
                        // in vipDialog and passes the current slot values to choose, so whatever
                        // either radio group held at the moment of the tap is what gets ordered.
                        vipBadge.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                if (AppContextHolder.isFastClick()) {
                                    return;
                                }
                                vipDialog = dialog;

                                choose(prices[0], payTypes[0], payContents[0]);
                                EventTracker.onEvent("umeng_tab1_vip_open_clicked");
                            }
                        });

                    }
                }).setMaskColor(getResources().getColor(com.kongzue.dialogx.R.color.black30));
    }

}
