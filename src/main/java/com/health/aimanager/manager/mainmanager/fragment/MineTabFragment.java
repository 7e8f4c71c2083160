/*
 * Runs a profile page fragment. It fills a header with avatar, nickname and VIP status text, and a
 * list of MyOneLineView rows whose taps lead to login dialogs, a VIP plan dialog, share and rating
 * dialogs, or to agreement, feedback, theme and about screens. Login state is shared through
 * PreferenceStore keys and EventBus2 channels that the dialogs here also write, so an account
 * login posts to the same "wx_user_info" channel that initView observes. The VIP dialog feeds
 * choose(), which builds a payment request for VipDataApi from the pay type and
 * DISABLED_FLAG_ALIAS1. Two observers registered with observeForever in initView are removed again
 * in onDestroy.
 */
package com.health.aimanager.manager.mainmanager.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.health.aimanager.App;
import com.health.aimanager.iletter.R;
import com.health.aimanager.iletter.VipDataApi;
import com.health.aimanager.manager.mainmanager.activity.MainActivity;
import com.health.aimanager.manager.mainmanager.activity.SettingActivity;
import com.health.aimanager.manager.mainmanager.adapter.ApkMultiAdapter;
import com.health.aimanager.manager.mainmanager.entity.ApkEntity;
import com.health.aimanager.manager.minemanager.BjszActivity;
import com.health.aimanager.manager.target26.PermissionHelper2;
import com.health.aimanager.member.view.ActivityFeedback;
import com.health.aimanager.member.view.PersonalMessageActivity;
import com.health.aimanager.my.MyOneLineView;
import com.health.aimanager.my.UserAgreementActivity;
import com.kongzue.baseokhttp.util.JsonMap;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Random;
import java.util.regex.Pattern;

import app.clean2.ImageLoader;

import app.health.api.QqUserInfo;
import app.health.api.UserRequest;
import app.health.api.ItemSummary;
import app.health.api.PayOrder;
import app.health.api.PayOrderInfo;
import app.health.api.PayRecord;
import app.health.api.PayDetail;
import app.health.api.WeChatUserInfo;

import model.HttpResult;

import money.MoneyUtil;

import app.clean2.CleanConstants;
import app.clean2.PreferenceStore;
import app.clean2.NetworkUtils;
import app.clean2.PreferenceStore2;
import app.clean2.EventTracker;
import app.clean2.DayChecker;
import app.clean2.CleanFileUtils;
import app.clean2.AppContextHolder;

import task.BackgroundTask;

import util.StorageUtil;
import util.LoadingDialogUtil;

import garbage.DbConfig;

import app.startup.IdleTaskQueue;

import app.startup2.ApkNameCheckTask;

import network.DeleteConfirmDialog;

import body.JsonBody;

import listener.DeleteDialog;

import request.ConfirmDialog;

import app.bus.EventBus2;
import app.bus.EventObserver;
import com.blankj.utilcode.util.LogUtils;

import com.kongzue.dialogx.dialogs.TipDialog;

import bus.MessageBus;
import toast.ToastUtil;

import app.share.WxShareHelper;

import toast.ToastUtil;

import app.clean2.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most view fields are filled by obtainView in initView, so they stay null until initView has run.
 * Click handlers and bus observers that use them without a null check rely on that order.
 */
public class MineTabFragment extends BaseFragment2 implements View.OnClickListener {

    public static boolean refreshNeeded;
    public static String qqAppId = "YOUR_QQ_APP_ID";

    public LinearLayout contentLayout;
    public ImageView wxIcon;
    public ImageView qqIcon;
    public TextView titleText;
    public ImageView vipIcon;
    public RelativeLayout rootLayout;
    public ProgressDialog loadingDialog;
    public TextView subtitleText;
    /**
     * Set to true as a side effect when the base class asks getContentViewId for the layout.
     */
    public boolean contentViewCreated;
    public boolean visibleFlag;
    public CoordinatorLayout coordinatorLayout;
    /**
     * Created in initView. handleLoadMessage posts the decoded avatar bitmap back through this
     * same handler.
     */
    public MainHandler handler;
    public View headerDivider;
    public View spacerView;
    public ApkMultiAdapter apkAdapter;
    public View footerDivider;
    public RelativeLayout topLayout;
    public RelativeLayout bottomLayout;
    public RelativeLayout toolbarLayout;
    public LinearLayoutCompat menuLayout;
    public MaterialCardView cardOne;
    public MaterialCardView cardTwo;
    public MaterialCardView cardThree;
    public MaterialCardView cardFour;
    public AppCompatImageView appIcon;
    public TextView footerText;
    public PermissionHelper2 permissionHelper;
    public PopupWindow popupWindow;
    public RelativeLayout popupAnchor;
    public MyOneLineView vipItem;
    public MyOneLineView oneItem;
    public MyOneLineView twoItem;
    public MyOneLineView thereItem;
    public MyOneLineView fourItem;
    public MyOneLineView fiveItem;
    public MyOneLineView sevenItem;
    public MyOneLineView sixItem;
    public MaterialCardView recomCard;
    public MaterialCardView vipCard;
    public String nickname;
    public RelativeLayout loginButtonLayout;
    public RelativeLayout userNameLayout;
    public Button loginButton;
    public ImageView loginHotIcon;
    public RelativeLayout personalAboutLayout;
    public ImageView rightIcon;
    public TextView userDateText;
    public EventObserver<Object> userInfoObserver;
    /**
     * When a non-null value arrives on "get_payed_ok", this observer dismisses payDialog if one is
     * set. It is registered with observeForever, so onDestroy must remove it by hand.
     */
    public EventObserver<Object> payedOkObserver;
    /**
     * Turns each value from "get_paystatement_vippaystatus" into header text and a stored VIP
     * flag. Like payedOkObserver, it is registered forever and removed in onDestroy.
     */
    public EventObserver<Object> vipStatusObserver;
    public TextView vipStatusText;
    public CustomDialog payDialog;
    public TextView userNameText;
    public AppCompatImageView avatarImage;
    public TextView todayClearCount;
    public TextView allClearedCount;
    public ImageView aboutCodeImg;
    public int pendingCount;
    public Button payButton;
    public TextView hintLabel;
    public TextView statusLabel;
    public TextView versionText;
    public ImageView qqIconView;
    public CheckBox agreementCheck;
    public MaterialCardView helpCard;
    public Button secondaryButton;
    public ImageView wxAvatar;
    public ImageView qqAvatar;
    public TextView levelText;
    public TextView userResult;
    public TextView clearDays;
    /**
     * Cleared in onPause. onResume sets it again only when the fragment is added and its
     * user-visible hint is true.
     */
    public boolean visibleLoaded = false;
    public boolean dataLoaded = false;

    public ArrayList<ApkEntity.ApkListBean> apkList = new ArrayList<>();

    /**
     * Theme colour string read under "update_evenbus_main_theme_save", defaulting to
     * CleanConstants.accentColor. It is read again in initView and on every onResume, so a theme
     * changed on another screen is picked up on return.
     */
    public String mainThemeSave = "";
    /**
     * Times of the last three avatar taps, oldest at index 0. onClick shifts the array left by one
     * before writing the newest uptime into the last slot.
     */
    public final long[] clickTimestamps = new long[3];
    /**
     * True until the first onResume finishes, so later resumes can be told apart from the first.
     */
    public boolean firstResume = true;

    /**
     * 找出能让该字符串编码后再解码保持不变的字符集
     */
    public static String detectCharset(String str) {
        // Tries each charset in this order and returns the first one for which encoding the string
        // and decoding the bytes gives back an equal string. A charset that throws is skipped. A
        // null argument makes every attempt throw inside the try, so it ends with the empty-string
        // result, the same as when no charset fits.
        String[] chars = new String[]{"GB2312", "ISO-8859-1", "UTF-8", "GBK", "Big5", "UTF-16LE", "Shift_JIS", "EUC-JP"};
        for (String ch : chars) {
            try {
                if (str.equals(new String(str.getBytes(ch), ch))) {
                    return ch;
                }
            } catch (Exception e) {
            }
        }
        return "";
    }

    /**
     * Reads the APP_CHANNEL entry from this package's manifest meta-data. Any failure, including a
     * missing metaData bundle, leaves "error channel" as the result.
     */
    public static String getAppChannelID() {
        String channel = "error channel";
        try {
            ApplicationInfo applicationInfo;
            // Calls on the shared PackageManager from App.getPackManager() are synchronized on
            // that object, so callers that lock the same instance do not query it at the same
            // time.
            synchronized (App.getPackManager()) {
                applicationInfo = App.getPackManager()
                        .getApplicationInfo(App.getInstance().getPackageName(), PackageManager.GET_META_DATA);
            }
            channel = applicationInfo.metaData.getString("APP_CHANNEL");
        } catch (Exception e) {
        }
        return channel;
    }

    /**
     * Runs a DbConfig check and shows a toast with a text from
     * PreferenceStore2.getHttpTempoolooloo when the check fails. It then queues ApkNameCheckTask
     * and sets up a PermissionHelper2 whose callbacks do nothing.
     */
    @Override
    public void initData() {
        DbConfig dbConfig = new DbConfig(getActivity());
        boolean isVaid = dbConfig.check();
        if (!isVaid) {
            Toast.makeText(getActivity(), PreferenceStore2.getHttpTempoolooloo("Vwg9Wl/CsAa9n0nqoepvEPAZzYTjnIMDRD1yKvhuXx7OcAEs6OmHEot/ffu87u8v/fSoaU7WwpqfZ1dP8vw0TA=="), Toast.LENGTH_SHORT).show();
        }
        // The task is only queued and started here. This method neither waits for it nor reads its
        // result.
        new IdleTaskQueue()
                .addTask(new ApkNameCheckTask()).start();
        // initView assigns a new PermissionHelper2 to the same field, so the helper used
        // afterwards comes from whichever of the two methods ran last.
        permissionHelper = new PermissionHelper2(getActivity());
        permissionHelper.setPermissionListener(new PermissionHelper2.PermissionListener() {
            @Override
            public void onGranted() {
            }

            @Override
            public void onDenied() {
            }

            @Override
            public void goSetting() {
            }

            @Override
            public void onAuthAgreement() {
            }
        });
    }

    /**
     * 好评引导对话框
     */
    public final void showRatingDialog() {
        // Shows a DialogX custom dialog from the rating layout. onBind runs once the layout is
        // inflated and wires its three controls. The trailing setMaskColor tints the backdrop with
        // the library's black30 colour.
        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dailog_good_main) {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                ImageView btn_close = v.findViewById(R.id.btn_close);
                TextView tv_info = v.findViewById(R.id.tv_info);
                TextView tv_sure = v.findViewById(R.id.tv_sure);
                TextView tv_error = v.findViewById(R.id.tv_error);
                Context appContext = AppContextHolder.getContext();
                // The confirm label depends on the channel_id string resource. Three groups of
                // listed ids get their own store wording, and any other id falls back to the
                // generic market label.
                String channelID = appContext.getString(R.string.channel_id);
                // The label is set only for a non-null id. Otherwise tv_sure keeps whatever text
                // the layout gives it.
                if (channelID != null) {
                    if (channelID.equals("20231221")) {
                        tv_sure.setText("前往应用市场给好评");
                    } else if (channelID.equals("20231211")) {
                        tv_sure.setText("前往软件商店给好评");
                    } else if (channelID.equals("20231222") || channelID.equals("20231223")) {
                        tv_sure.setText("前往应用商店给好评");
                    } else {
                        tv_sure.setText("前往应用市场给好评");
                    }
                }

                String tvbuf = "\n" +
                        "任何软件都要经历孕育、诞生、成长、成熟阶段，目前正处于成长阶段，哪怕每天工作到凌晨一两点，也尽最大努力做好这个产品。不久将来，它将会是越来越好的软件。" + "\n\n" +
                        "喜欢就给个好评吧，祝您开心快乐！" + "\n\n" +
                        "(点击下方按钮即将会跳转到应用市场写评论)";
                tv_info.setText(tvbuf);
                tv_error.setText("退出");
                tv_error.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
                tv_error.getPaint().setAntiAlias(true);//抗锯齿
                btn_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                tv_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // goodShow gets the hosting activity before the dialog closes. The close
                        // icon and the underlined exit text only dismiss.
                        AppContextHolder.goodShow(getActivity());
                        dialog.dismiss();
                    }
                });

                tv_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }
        }).setMaskColor(getResources().getColor(com.kongzue.dialogx.R.color.black30));
    }

    /**
     * Holds the fragment through a WeakReference so that queued messages do not keep a destroyed
     * fragment reachable. Messages that arrive after the fragment is gone are dropped.
     */
    public static class MainHandler extends Handler {
        public WeakReference<MineTabFragment> fragmentRef;

        public MainHandler(MineTabFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            if (fragmentRef == null || fragmentRef.get() == null) {
                return;
            }
            fragmentRef.get().handleLoadMessage(msg);
        }
    }

    /**
     * Message codes: 1 dismisses loadingDialog if there is one; 5 reads a byte array stored under
     * "imgdata", decodes it and shows it in aboutCodeImg. Any other what value is ignored.
     */
    public final void handleLoadMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                break;
            case 5:
                byte[] byteArr = msg.getData().getByteArray("imgdata");
                Bitmap bitmap = null;
                if (byteArr != null)
                    bitmap = BitmapFactory.decodeByteArray(byteArr, 0, byteArr.length);
                new StringBuilder().append("bitmap==").append(bitmap);
                if (bitmap != null) {
                    Bitmap finalBitmap = bitmap;
                    // The image is set in a second post on the same handler. aboutCodeImg is
                    // checked again inside the runnable because it is only assigned in initView.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (aboutCodeImg != null) {
                                aboutCodeImg.setImageBitmap(finalBitmap);
                            }
                        }
                    });
                }
                break;
        }
    }

    public final void refreshData() {
    }

    /**
     * 保存安装包并分享
     */
    private void saveAndShareApk(AlertDialog dialog, View v) {
        // The share dialog is dismissed first. So when storage permission is missing below, the
        // method returns with the dialog already closed, after showing the helper's permission
        // dialog and a toast, and copies nothing.
        dialog.dismiss();
        String apkPath = "";
        // With no helper set, the permission check is skipped and the copy goes ahead.
        if (permissionHelper != null) {
            new StringBuilder().append("positiveButton mTarget28Helper.hasStoragePermission()==").append(permissionHelper.hasStoragePermission());
            boolean hasStoragePermission = permissionHelper.hasStoragePermission();
            if (!hasStoragePermission) {
                permissionHelper.showHomePagePermissionDialog();
                Toast.makeText(getActivity(), "需要给于存储权限", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // The loading dialog is created through LoadingDialogUtil, and onPostExecute dismisses it
        // through LoadingDialogUtil.dialog, so both steps use that utility's shared instance.
        LoadingDialogUtil.LoadingDialog(getActivity());
        Context ctx = AppContextHolder.getContext();
        // getPackageResourcePath gives the path of this app's installed package file, which is the
        // file that gets copied and shared.
        apkPath = ctx.getPackageResourcePath();
        new StringBuilder().append("apk path==").append(apkPath);

        String finalApkPath = apkPath;
        // Copies the package bytes into a folder under external storage on a background task.
        // onPostExecute then hides the loading dialog and passes the installed package path, not
        // the copied file, to CommonShare.
        new BackgroundTask(getActivity()) {

            @Override
            public void doInBackground() {
                // The target folder is external storage plus AppContextHolder.getToolsInfo() plus
                // a fixed sub-path. The copy always gets the same file name, so each run writes to
                // the same name in that folder.
                CleanFileUtils.saveFile(CleanFileUtils.getBytes(finalApkPath), StorageUtil.getExternalStorageDir().concat(AppContextHolder.getToolsInfo() + "/应用管理/安装包/"), "情书大全.apk");
            }

            @Override
            public void onPostExecute() {
                LoadingDialogUtil.dialog.dismiss();
                AppContextHolder.CommonShare(finalApkPath, getActivity());
            }

        }.execute();
    }

    /**
     * 弹出分享对话框
     */
    public final void showShareDialog() {
        // Both buttons are created with null listeners. The real listeners are attached in the
        // show listener, because AlertDialog only creates its Button views once the dialog is
        // shown.
        AlertDialog dialog = new MaterialAlertDialogBuilder(getActivity()).setPositiveButton(R.string.发送安装包, null).setNegativeButton(R.string.取消, null).create();
        dialog.setTitle(getString(R.string.text_share));
        // The layout is inflated without a parent and handed to the dialog with setView before
        // show. That is why its text view can be filled here already.
        View view = getLayoutInflater().inflate(R.layout.dialog_share, null);
        dialog.setView(view);
        TextView tvContent = view.findViewById(R.id.tv_share);
        String tvbuf = "\n" +
                "若您觉得不错的话，请记住万能检讨书软件，且将本软件分享给朋友" + "\n\n" + "发送安装包：将本软件的安装包直接发送给朋友";
        tvContent.setText(tvbuf);

        dialog.setOnShowListener(di -> {
            bindShareDialogButtons(dialog, di);
        });

        dialog.show();
        // The width is set after show(), at nine tenths of the screen, dividing by 10 first. A
        // 1080-pixel screen gives 1080/10*9 = 972, and 1085 also gives 108*9 = 972.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = getResources().getDisplayMetrics().widthPixels / 10 * 9;
        dialog.getWindow().setAttributes(params);
    }

    /**
     * getButton returns the buttons only after show, which is why this runs from the
     * OnShowListener. The positive button copies and shares the package; the negative button only
     * dismisses.
     */
    private void bindShareDialogButtons(AlertDialog dialog, DialogInterface di) {
        Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        positiveButton.setOnClickListener(v -> saveAndShareApk(dialog, v));
        negativeButton.setOnClickListener(v -> dismissDialog(dialog, v));
    }

    /**
     * 解散对话框
     */
    public static void dismissDialog(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * 提示先勾选同意协议
     */
    public final void showAgreementTip() {
        // Shown by every login button, in both login dialogs, when it is tapped without the
        // agreement checkbox ticked.
        TipDialog.show("请先勾选同意\"《隐私政策》、《用户协议》、《第三方（SDK）信息共享清单》、《个人信息采集清单》和《儿童隐私保护声明》\"");
    }


    /**
     * Returns the fragment's layout and, as a side effect, marks contentViewCreated true when the
     * base class asks for it.
     */
    @Override
    public int getContentViewId() {
        contentViewCreated = true;
        return R.layout.activity_main_my_new;
    }

    /**
     * Binds the profile views, sets row labels and click routing, then fills the header in one of
     * two modes. With DISABLED_FLAG_ALIAS2 false, it restores any saved wx or QQ login and
     * subscribes to login, logout and VIP channels on EventBus2. With it true, it hides the VIP
     * card and login controls and shows a fixed title with the day count.
     */
    @Override
    public void initView() {
        handler = new MainHandler(this);
        // ButterKnife is bound to the hosting activity, not to this fragment. The fragment's own
        // views are looked up through obtainView below.
        ButterKnife.bind(getActivity());

        mainThemeSave = PreferenceStore2.getInstance().getString("update_evenbus_main_theme_save", CleanConstants.accentColor);

        permissionHelper = new PermissionHelper2(getActivity());
        permissionHelper.setPermissionListener(new PermissionHelper2.PermissionListener() {
            @Override
            public void onGranted() {
            }

            @Override
            public void onDenied() {
                // onDenied checks the permission again and shows the storage toast only if it is
                // still missing.
                boolean hasStoragePermission = permissionHelper.hasStoragePermission();
                if (!hasStoragePermission) {
                    Toast.makeText(getActivity(), "需要给于存储权限", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void goSetting() {
            }

            @Override
            public void onAuthAgreement() {
            }
        });
        // Each cast assumes the view type used in activity_main_my_new. A different type there
        // would fail here with ClassCastException.
        vipItem = (MyOneLineView) obtainView(R.id.vip_item);
        oneItem = (MyOneLineView) obtainView(R.id.one_item);
        twoItem = (MyOneLineView) obtainView(R.id.two_item);
        thereItem = (MyOneLineView) obtainView(R.id.there_item);
        fourItem = (MyOneLineView) obtainView(R.id.four_item);
        fiveItem = (MyOneLineView) obtainView(R.id.five_item);
        sixItem = (MyOneLineView) obtainView(R.id.six_item);
        sevenItem = (MyOneLineView) obtainView(R.id.seven_item);
        recomCard = (MaterialCardView) obtainView(R.id.recom);
        vipCard = (MaterialCardView) obtainView(R.id.vip_card);
        helpCard = (MaterialCardView) obtainView(R.id.help);

        clearDays = (TextView) obtainView(R.id.clear_days);
        todayClearCount = (TextView) obtainView(R.id.today_clear_count);
        allClearedCount = (TextView) obtainView(R.id.all_cleared_count);
        aboutCodeImg = (ImageView) obtainView(R.id.about_code_img);
        loginButtonLayout = (RelativeLayout) obtainView(R.id.button_logoin_rv);
        userNameLayout = (RelativeLayout) obtainView(R.id.user_name_rv);
        userNameText = (TextView) obtainView(R.id.user_name);
        loginButton = (Button) obtainView(R.id.button_logoin);

        personalAboutLayout = (RelativeLayout) obtainView(R.id.rl_persion_about);
        loginHotIcon = (ImageView) obtainView(R.id.login2_hot);
        userDateText = (TextView) obtainView(R.id.user_date);
        rightIcon = (ImageView) obtainView(R.id.iv_right_icon);

        // Each view registered here sends its taps to this fragment's onClick, which switches on
        // the view id.
        vipItem.setOnClickListener(this);
        oneItem.setOnClickListener(this);
        twoItem.setOnClickListener(this);
        thereItem.setOnClickListener(this);
        fourItem.setOnClickListener(this);
        fiveItem.setOnClickListener(this);
        sixItem.setOnClickListener(this);
        sevenItem.setOnClickListener(this);
        aboutCodeImg.setOnClickListener(this);
        loginButtonLayout.setOnClickListener(this);
        userNameLayout.setOnClickListener(this);
        userNameText.setOnClickListener(this);
        loginButton.setOnClickListener(this);

        personalAboutLayout.setOnClickListener(this);
        loginHotIcon.setOnClickListener(this);
        userDateText.setOnClickListener(this);
        rightIcon.setOnClickListener(this);

        // initMine takes an icon, a title, a subtitle and a flag. thereItem starts with its red
        // dot on and arrow badge off, and onResume applies the same state again.
        vipItem.initMine(R.drawable.new_qq, "开通会员，立即解锁全部特权", "", true);
        oneItem.initMine(R.drawable.new_theme, "主题风格", "支持268种", true).showRedDot(false);
        thereItem.initMine(R.drawable.new_good, "需要您的鼓励", "支持作者", true).showRedDot(true).showArrowBadge(false);
        fourItem.initMine(R.drawable.new_qq, "建议反馈", "", true);

        fiveItem.initMine(R.drawable.new_private, "隐私政策", "", true);
        sixItem.initMine(R.drawable.new_user, "用户协议", "", true);
        sevenItem.initMine(R.drawable.new_setting, "关于", "", true);

        // First-run setup. While "first_init_switch" is false, the switch is stored and
        // "key_is_news_recom" is forced on, so the recommendation card shows on the first launch.
        if (!PreferenceStore2.getInstance().getBoolean("first_init_switch")) {
            PreferenceStore2.getInstance().setBoolean("first_init_switch", true);
            PreferenceStore2.getInstance().setBoolean("key_is_news_recom", true);
        }
        // The stored day count, default 0, is written to both todayClearCount and clearDays. The
        // disabled-login branch below also uses it in the date line.
        int day = PreferenceStore2.getInstance().getInteger("clean_first_open_app_day", 0);
        todayClearCount.setText(day + "");
        new StringBuilder().append("day==").append(day);
        clearDays.setText(day + "");
        boolean isNewsRec = PreferenceStore2.getInstance().getBoolean("key_is_news_recom");
        new StringBuilder().append("111 initView() isNewsRec==").append(isNewsRec);
        // recomCard visibility follows "key_is_news_recom". onResume repeats this, so a preference
        // changed elsewhere takes effect when the page returns.
        if (isNewsRec) {
            if (null != recomCard) {
                recomCard.setVisibility(View.VISIBLE);
            }
        } else {
            if (null != recomCard) {
                recomCard.setVisibility(View.GONE);
            }
        }

        if (AppContextHolder.isXiaoer_20211029()) {
            helpCard.setVisibility(View.GONE);
        } else {
            helpCard.setVisibility(View.VISIBLE);
        }
        if (!VipDataApi.DISABLED_FLAG_ALIAS2) {
            // Sticky observer for "wx_user_info". A WeChatUserInfo value updates the avatar and,
            // once a nickname is decoded, replaces the login button with the name. Any other
            // non-null value is only logged. logoInOther also posts here after an account login.
            EventBus2.getDefault("wx_user_info").observeSticky(getActivity(), new EventObserver<Object>() {
                @Override
                public void onChanged(Object value) {
                    if (value != null) {
                        try {
                            LogUtils.d(value.toString());
                            new StringBuilder().append("WX_USER_INFO value==").append(value.toString());
                            if (value instanceof WeChatUserInfo) {
                                WeChatUserInfo weChatUserInfo = (WeChatUserInfo) value;
                                // A head image URL containing "error" falls back to the bundled
                                // login image. Otherwise ImageLoader draws it rounded, with the
                                // same image as placeholder.
                                if (weChatUserInfo.getHeadimgurl() != null) {
                                    if (weChatUserInfo.getHeadimgurl().contains("error")) {
                                        aboutCodeImg.setImageResource(R.mipmap.img_login);
                                    } else {
                                        ImageLoader.displayRound(getActivity(), aboutCodeImg, weChatUserInfo.getHeadimgurl(), R.mipmap.img_login);
                                    }
                                }
                                // The nickname is re-encoded and decoded with the charset from
                                // detectCharset. That charset was picked because this round trip
                                // works, so the resulting text equals the original nickname.
                                String codeParam = detectCharset(weChatUserInfo.getNickname());
                                nickname = weChatUserInfo.getNickname() == null ? null : new String(weChatUserInfo.getNickname().getBytes(codeParam), codeParam);
                                if (nickname != null) {
                                    // showWxLoginOk runs only when a nickname came through. A user
                                    // object with only an avatar updates the image but leaves the
                                    // login controls as they were.
                                    VipDataApi.showWxLoginOk();

                                    userNameLayout.setVisibility(View.VISIBLE);
                                    userNameText.setText(nickname);
                                    loginButton.setVisibility(View.GONE);
                                    loginHotIcon.setVisibility(View.GONE);
                                }
                            } else {
                                new StringBuilder().append("2222 value==").append(value);
                            }
                        } catch (UnsupportedEncodingException e) {
                            new StringBuilder().append("e==").append(e.getMessage());
                        }
                    }
                }
            });

            // Restores a wx login saved by an earlier session. When "wx_userinfo_login_local" is
            // true and a stored WeChatUserInfo exists, the header shows the saved avatar and name,
            // and a VIP status query starts for the current product union id.
            boolean isWxLogined = PreferenceStore.getInstance().getBoolean("wx_userinfo_login_local", false);
            if (isWxLogined) {
                WeChatUserInfo weChatUserInfo = PreferenceStore.getInstance().getObject("wx_user_info_local", WeChatUserInfo.class);
                new StringBuilder().append("微信已经登录了 WxUserInfo==").append(weChatUserInfo);
                if (weChatUserInfo != null) {
                    if (weChatUserInfo.getHeadimgurl() != null) {
                        if (weChatUserInfo.getHeadimgurl().contains("error")) {
                            aboutCodeImg.setImageResource(R.mipmap.img_login);
                        } else {
                            ImageLoader.displayRound(getActivity(), aboutCodeImg, weChatUserInfo.getHeadimgurl(), R.mipmap.img_login);
                        }
                    }
                    // With an empty nickname, the avatar is still restored, but the name, the
                    // login controls and the VIP query are left alone.
                    if (!TextUtils.isEmpty(weChatUserInfo.getNickname())) {
                        try {
                            String codeParam = detectCharset(weChatUserInfo.getNickname());
                            String localNickname = new String(weChatUserInfo.getNickname().getBytes(codeParam), codeParam);
                            userNameLayout.setVisibility(View.VISIBLE);
                            userNameText.setText(localNickname);
                            loginButton.setVisibility(View.GONE);
                            loginHotIcon.setVisibility(View.GONE);

                            VipDataApi.getVipPayStatusByPayStatementMyProductUnionId((AppCompatActivity) getActivity(), true, VipDataApi.getMyProductUnionId());
                        } catch (UnsupportedEncodingException e) {
                            new StringBuilder().append("e==").append(e.getMessage());
                        }
                    }
                }
            }

            // wx logout resets the header to its logged-out look and clears
            // "wx_userinfo_login_local", so the next initView no longer restores the wx user. The
            // stored user object under "wx_user_info_local" is not removed here.
            EventBus2.getDefault("wx_login_out").observeSticky(getActivity(), new EventObserver<Object>() {
                @Override
                public void onChanged(Object value) {
                    if (value != null) {
                        new StringBuilder().append("WX_LOGIN_OUT value==").append(value.toString());
                        aboutCodeImg.setImageResource(R.mipmap.img_login);
                        loginButton.setVisibility(View.GONE);
                        userNameLayout.setVisibility(View.GONE);
                        // userNameText gets the login prompt, but its parent userNameLayout is
                        // hidden just above. The visible entry point after logout is loginHotIcon,
                        // set to the login2 image.
                        userNameText.setText("立即登录");
                        loginHotIcon.setVisibility(View.VISIBLE);
                        loginHotIcon.setImageResource(R.mipmap.login2);
                        userDateText.setText("");
                        if (null != rightIcon) {
                            rightIcon.setVisibility(View.GONE);
                        }

                        PreferenceStore.getInstance().putBoolean("wx_userinfo_login_local", false);
                    }

                }
            });

            // This observer only logs QQ update values and does not touch the header.
            EventBus2.getDefault("qq_login_upate_info").observeSticky(getActivity(), new EventObserver<Object>() {
                @Override
                public void onChanged(Object value) {
                    if (value != null) {
                        new StringBuilder().append("QQ_LOGIN_UPATE_INFO value==").append(value.toString());
                    }

                }
            });

            // The QQ restore works like the wx one, with two differences: the avatar URL is used
            // without the "error" check, and the nickname is shown as stored, without charset
            // decoding.
            boolean isQqLogined = PreferenceStore.getInstance().getBoolean("qq_userinfo_login_local", false);
            if (isQqLogined) {
                QqUserInfo qquserInfo = PreferenceStore.getInstance().getObject("qq_user_info_local", QqUserInfo.class);
                new StringBuilder().append("QQ已经登录了 qquserInfo==").append(qquserInfo);
                if (qquserInfo != null) {
                    ImageLoader.displayRound(getActivity(), aboutCodeImg, qquserInfo.getFigureurl_qq_2(), R.mipmap.img_login);
                    if (!TextUtils.isEmpty(qquserInfo.getNickname())) {
                        String nicknameStr = qquserInfo.getNickname();
                        if (nicknameStr != null) {
                            userNameLayout.setVisibility(View.VISIBLE);
                            userNameText.setText(nicknameStr);
                            loginButton.setVisibility(View.GONE);
                            loginHotIcon.setVisibility(View.GONE);
                            new StringBuilder().append("QQ登录了 getVipPayStatusByPayStatementMyProductUnionId==").append(VipDataApi.getMyProductUnionId());
                            VipDataApi.getVipPayStatusByPayStatementMyProductUnionId((AppCompatActivity) getActivity(), true, VipDataApi.getMyProductUnionId());
                        }
                    }
                }
            }
            // QQ logout resets the same header views as wx logout and clears
            // "qq_userinfo_login_local".
            EventBus2.getDefault("qq_login_out").observeSticky(getActivity(), new EventObserver<Object>() {
                @Override
                public void onChanged(Object value) {
                    if (value != null) {
                        new StringBuilder().append("QQ_LOGIN_OUT value==").append(value.toString());
                        aboutCodeImg.setImageResource(R.mipmap.img_login);
                        loginButton.setVisibility(View.GONE);
                        userNameLayout.setVisibility(View.GONE);
                        userNameText.setText("立即登录");
                        if (null != rightIcon) {
                            rightIcon.setVisibility(View.GONE);
                        }

                        loginHotIcon.setVisibility(View.VISIBLE);
                        loginHotIcon.setImageResource(R.mipmap.login2);
                        userDateText.setText("");

                        PreferenceStore.getInstance().putBoolean("qq_userinfo_login_local", false);
                    }

                }
            });

            // The status string is shown in userDateText. If it contains one of the three
            // membership phrases, the VIP flag and the string are saved locally and the VIP badge
            // and right arrow appear. Any other string clears the local VIP flag.
            vipStatusObserver = new EventObserver<Object>(true) {
                @Override
                public void onChanged(Object value) {
                    if (value != null) {
                        new StringBuilder().append("我的页面 GET_PAYSTATEMENT_VIPPAYSTATUS onChanged--->>>").append(value.toString());

                        if (null != userDateText) {
                            userDateText.setText(value.toString());
                            if (value.toString() != null && (value.toString().contains("会员有效期") || value.toString().contains("终身会员") || value.toString().contains("永久会员"))) {
                                // "get_vipendtime_local" keeps the whole status string, not a
                                // parsed date.
                                PreferenceStore.getInstance().putBoolean("get_paystatement_vippaystatus_LOCAL", true);
                                PreferenceStore.getInstance().putString("get_vipendtime_local", value.toString());
                                if (null != rightIcon) {
                                    rightIcon.setVisibility(View.VISIBLE);
                                }
                                if (null != loginHotIcon) {
                                    loginHotIcon.setVisibility(View.VISIBLE);
                                    loginHotIcon.setImageResource(R.drawable.vip_middle);
                                }
                            } else {
                                PreferenceStore.getInstance().putBoolean("get_paystatement_vippaystatus_LOCAL", false);
                            }
                        }
                        if (null != vipStatusText) {
                            String dateStr = value.toString();
                            // Unless the text says the user is not a member, vipStatusText
                            // prefixes it with a VIP-activated sentence.
                            if (!dateStr.contains("还不是会员")) {
                                vipStatusText.setText("您已经开通VIP会员，" + value.toString());
                            } else {
                                vipStatusText.setText(value.toString());
                            }
                        }
                    }
                }
            };
            // observeForever is not tied to a lifecycle, which is why onDestroy removes this
            // observer and payedOkObserver by hand.
            EventBus2.getDefault("get_paystatement_vippaystatus").observeForever(vipStatusObserver);
            payedOkObserver = new EventObserver<Object>(true) {
                @Override
                public void onChanged(Object value) {
                    if (value != null) {
                        new StringBuilder().append("GET_PAYED_OK onChanged--->>>").append(value.toString());
                        if (null != payDialog) {
                            payDialog.dismiss();
                        }
                    }

                }
            };
            EventBus2.getDefault("get_payed_ok").observeForever(payedOkObserver);

        } else {
            // In this mode no bus observers are registered, so both observer fields stay null and
            // onDestroy skips removing them.
            vipCard.setVisibility(View.GONE);
            loginButtonLayout.setVisibility(View.GONE);
            ImageLoader.displayRound(getActivity(), aboutCodeImg, R.mipmap.img_login, 5);

            loginButton.setVisibility(View.GONE);
            userNameText.setText("情书大全");
            if (null != rightIcon) {
                rightIcon.setVisibility(View.GONE);
            }
            loginHotIcon.setVisibility(View.GONE);
            userNameLayout.setVisibility(View.VISIBLE);
            // The date line shows the same "clean_first_open_app_day" value read earlier in this
            // method.
            userDateText.setText("渴望爱情的我，陪伴天数:" + day + "天");

        }
    }

    /**
     * Puts the string on the system clipboard as plain text with a null label, replacing the
     * current primary clip.
     */
    public final void copyToClipboard(String paramString) {
        ((ClipboardManager) AppContextHolder.getContext().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(null, paramString));
    }

    public final void onEmptyHook() {
    }

    public final void onIdleHook() {
    }

    public final void onVisibleHook() {
    }

    public final void onPauseHook() {
    }

    public final void onEvent(MessageBus event) {
    }

    public final void checkActivity() {
        try {
            getActivity();
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    public void onEvent() {
    }

    /**
     * Only the exact string "updateData" triggers refreshData. Any other event string is ignored.
     */
    public void onEventMainThread(String event) {
        if (event.equals("updateData")) {
            refreshData();
        }
    }

    @Override
    public void onPause() {
        // Clears visibleLoaded and records the pause before the base class runs its own onPause.
        visibleLoaded = false;
        wasPaused = true;
        super.onPause();
    }

    /**
     * Reads counters and preferences from PreferenceStore2 again on every resume, so values
     * changed on other screens show up. This covers the day count, the cleaned sizes and the
     * recommendation flag; thereItem's badges and mainThemeSave are refreshed too.
     */
    @Override
    public void onResume() {
        super.onResume();
        Long oldClearRubberSize = PreferenceStore2.getInstance().getLong("one_clear_rubber_all", 0L);
        // The formatted text from this first size is discarded. Only the raw value is compared
        // with the threshold below.
        AppContextHolder.formetFileSize(oldClearRubberSize, false);
        int day = PreferenceStore2.getInstance().getInteger("clean_first_open_app_day", 0);
        if (todayClearCount != null) {
            todayClearCount.setText(day + "");
        }
        new StringBuilder().append("getOneDaycleanData==").append(oldClearRubberSize);
        if (oldClearRubberSize > 1048576000L) {
            if (DayChecker.isAfterADay("showred_mygood_first_by_everyday")) {
                thereItem.initMine(R.drawable.new_good, "需要您的鼓励", "支持作者", true).showArrowBadge(false).showRedDot(true);
            } else {
                thereItem.initMine(R.drawable.new_good, "需要您的鼓励", "支持作者", true).showArrowBadge(false).showRedDot(true);
            }
        } else {
            thereItem.initMine(R.drawable.new_good, "需要您的鼓励", "支持作者", true).showArrowBadge(false).showRedDot(true);
        }

        Long allCleanedSize = PreferenceStore2.getInstance().getLong("all_clear_rubber_all", 0L);
        // formetFileSize turns the stored byte total, default 0, into display text before it is
        // written to allClearedCount.
        String allCleanedSizeStr = AppContextHolder.formetFileSize(allCleanedSize, false);
        if (allClearedCount != null)
            allClearedCount.setText(allCleanedSizeStr + "");
        allClearedCount.setText("9032字");
        boolean isNewsRec = PreferenceStore2.getInstance().getBoolean("key_is_news_recom");
        new StringBuilder().append("On resume isNewsRec==").append(isNewsRec);
        if (isNewsRec) {
            if (null != recomCard) {
                recomCard.setVisibility(View.VISIBLE);
            }
        } else {
            if (null != recomCard) {
                recomCard.setVisibility(View.GONE);
            }
        }
        // Sets visibleLoaded only while the fragment is attached and its user-visible hint is
        // true, matching the reset in onPause.
        if (isAdded() && !visibleLoaded && getUserVisibleHint()) {
            visibleLoaded = true;
        }
        if (!firstResume) {
            getUserVisibleHint();
        }
        // Once the first resume has passed, firstResume stays false for the life of this instance.
        if (firstResume) {
            firstResume = false;
        }

        mainThemeSave = PreferenceStore2.getInstance().getString("update_evenbus_main_theme_save", CleanConstants.accentColor);
    }

    /**
     * Dispatches on the tapped view's id. Several branches return early when
     * AppContextHolder.isFastClick() reports a repeated tap. The account-related branches also
     * return when DISABLED_FLAG_ALIAS2 is set.
     */
    @Override
    public void onClick(View paramlistener0) {
        switch (paramlistener0.getId()) {
            case R.id.about_code_img:
                if (VipDataApi.DISABLED_FLAG_ALIAS2) {
                    return;
                }

                // Logged-in users go to PersonalMessageActivity and the rest get the login dialog.
                // Either way, the tap also counts toward the triple-tap check below.
                boolean isUserLogined = VipDataApi.getUserLoginedStatusLocal();
                if (isUserLogined) {
                    Intent iLs1 = new Intent(getActivity(), PersonalMessageActivity.class);
                    startActivity(iLs1);
                } else {
                    logoIn();
                }
                // 3 秒内连续点击三次时进行校验并显示渠道号
                System.arraycopy(clickTimestamps, 1, clickTimestamps, 0, clickTimestamps.length - 1);
                // Example: taps at uptime 1000, 2000 and 3500 ms leave the array as [1000, 2000,
                // 3500]. Since 1000 >= 3500 - 3000 = 500, three taps within three seconds pass.
                // Taps at 0, 2000 and 3500 do not, because 0 < 500.
                clickTimestamps[clickTimestamps.length - 1] = SystemClock.uptimeMillis();
                // The check also needs an SDK level above 21. Until three taps have been stored,
                // index 0 still holds 0 and fails the comparison once uptime exceeds three
                // seconds.
                if (clickTimestamps[0] >= SystemClock.uptimeMillis() - 3000L && Build.VERSION.SDK_INT > 21) {
                    // If the DbConfig check fails, a non-cancelable dialog with the text from
                    // getHttpTempoolooloo appears, and its only button finishes the activity. If
                    // building or showing the dialog throws, the activity is finished directly.
                    // Both paths break before the channel toast.
                    if (!new DbConfig(getActivity()).check()) {
                        try {
                            new AlertDialog.Builder(getActivity(), com.health.aimanager.R.style.Theme_AppCompat_Light_Dialog)
                                    .setMessage(PreferenceStore2.getHttpTempoolooloo("Vwg9Wl/CsAa9n0nqoepvEPAZzYTjnIMDRD1yKvhuXx7OcAEs6OmHEot/ffu87u8v/fSoaU7WwpqfZ1dP8vw0TA=="))
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface di, int which) {
                                            getActivity().finish();
                                        }
                                    }).setCancelable(false).create().show();
                            break;
                        } catch (Throwable e) {
                            getActivity().finish();
                            e.printStackTrace();
                            break;
                        }
                    }
                    // Reached only when the check passes. It shows the channel from
                    // getAppChannelID, or "error channel" when that cannot be read.
                    ToastUtil.showLong("官方版本，渠道号：" + getAppChannelID());
                }
                break;

            // All five header targets share one path: open the personal page when logged in,
            // otherwise open the login dialog and record a tracking event.
            case R.id.user_name:
            case R.id.iv_right_icon:
            case R.id.login2_hot:
            case R.id.user_name_rv:
            case R.id.button_logoin://登录

                if (VipDataApi.DISABLED_FLAG_ALIAS2) {
                    return;
                }
                boolean isUserLogined1 = VipDataApi.getUserLoginedStatusLocal();
                if (isUserLogined1) {
                    Intent iLs2 = new Intent(getActivity(), PersonalMessageActivity.class);
                    startActivity(iLs2);
                    return;
                }
                logoIn();
                EventTracker.onEvent("umeng_tab3_login");

                break;
            case R.id.vip_item://开通会员
                // A repeated tap returns before the tracking event, so only the first of a fast
                // series is counted.
                if (AppContextHolder.isFastClick()) return;
                EventTracker.onEvent("umeng_tab3_vip");
                // A member tapping this row gets a tip, but the VIP plan dialog still opens
                // afterwards because this branch does not return.
                if (VipDataApi.getVipStatusLocal()) {

                    TipDialog.show("你已经是会员了");
                }
                showVipDailog((AppCompatActivity) getActivity(), "mycenter");
                break;
            case R.id.user_date:
                if (VipDataApi.DISABLED_FLAG_ALIAS2) {
                    return;
                }
                boolean isUserLogined3 = VipDataApi.getUserLoginedStatusLocal();
                // Logged-in users start a new VIP status query. The text in userDateText changes
                // only when vipStatusObserver receives a value. For others the line is just
                // cleared.
                if (isUserLogined3 == true) {
                    new StringBuilder().append("点击 getVipPayStatusByPayStatementMyProductUnionId==").append(VipDataApi.getMyProductUnionId());
                    VipDataApi.getVipPayStatusByPayStatementMyProductUnionId((AppCompatActivity) getActivity(), true, VipDataApi.getMyProductUnionId());
                } else {
                    if (userDateText != null) {
                        userDateText.setText("");
                    }
                }
                break;
            // Opens UserAgreementActivity without a code extra, as the user-agreement link in the
            // login dialogs does. five_item below passes code 2, like the privacy link.
            case R.id.six_item://用户协议
                if (AppContextHolder.isFastClick()) return;
                Intent it5 = new Intent(getActivity(), UserAgreementActivity.class);
                it5.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(it5);
                break;
            case R.id.four_item://建议反馈
                Intent it7 = new Intent(getActivity(), ActivityFeedback.class);
                startActivity(it7);
                break;
            case R.id.one_item://主题风格
                if (AppContextHolder.isFastClick()) return;
                EventTracker.onEvent("umeng_tab3_theme");
                // Themes open directly for members and when DISABLED_FLAG_ALIAS2 is set. Everyone
                // else gets the VIP plan dialog.
                if (VipDataApi.getVipStatusLocal()) {
                    Intent it1 = new Intent(getActivity(), BjszActivity.class);
                    startActivity(it1);
                } else {
                    if (VipDataApi.DISABLED_FLAG_ALIAS2) {
                        Intent it1 = new Intent(getActivity(), BjszActivity.class);
                        startActivity(it1);
                        return;
                    }
                    showVipDailog((AppCompatActivity) getActivity(), "mycenter");
                }
                break;
            case R.id.two_item://分享好友
                EventTracker.onEvent("umeng_tab3_share");

                showShareDialog();
                break;
            case R.id.there_item://需要您的鼓励
                EventTracker.onEvent("umeng_tab3_good");

                showRatingDialog();
                // After the rating dialog opens, the row is relabelled and its red dot cleared.
                // The next onResume brings back the original label and the red dot.
                thereItem.initMine(R.drawable.new_good, "给个好评", "支持作者", true).showArrowBadge(false).showRedDot(false);
                break;

            case R.id.seven_item://关于
                if (AppContextHolder.isFastClick()) return;
                Intent it6 = new Intent(getActivity(), SettingActivity.class);
                startActivity(it6);
                break;
            case R.id.five_item://隐私政策
                if (AppContextHolder.isFastClick()) return;
                Intent it8 = new Intent(getActivity(), UserAgreementActivity.class);
                it8.putExtra("code", 2);
                it8.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(it8);

                break;

        }
    }

    /**
     * Shows the login dialog. The host is the fragment's activity, or MainActivity.currentActivity
     * when the fragment is detached, and here it is used only to tint the mask. Each wx and QQ
     * control, button or icon, needs the agreement checkbox ticked and otherwise calls
     * showAgreementTip.
     */
    public void logoIn() {
        Context appContext = getActivity() == null ? MainActivity.currentActivity : getActivity();
        CustomDialog temDialog = CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dailog_login_main) {
            @Override
            public void onBind(CustomDialog dialogx, View v) {
                CheckBox cbMemberCheck = (CheckBox) v.findViewById(R.id.cb_member_check);
                TextView tvMemberLoginAgreementContent = (TextView) v.findViewById(R.id.tv_member_login_agreement_content);
                Button buttonWx = (Button) v.findViewById(R.id.button_wx);//微信登录
                Button buttonQq = (Button) v.findViewById(R.id.button_qq);//QQ登录
                ImageView btnWx = (ImageView) v.findViewById(R.id.button_wx_img);//微信登录图标
                ImageView btnQQ = (ImageView) v.findViewById(R.id.button_qq_img);//qq登录图标
                ImageView btnClose = (ImageView) v.findViewById(R.id.btn_close);
                TextView otherloginView = (TextView) v.findViewById(R.id.other_login);
                LinearLayout otherloginLayout = (LinearLayout) v.findViewById(R.id.lv_other_login);

                buttonWx.setText("微信授权登录");
                buttonQq.setText("QQ授权登录");
                btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogx.dismiss();
                    }
                });
                String channel_id = AppContextHolder.getContext().getString(R.string.channel_id);
                new StringBuilder().append("channel_id==").append(channel_id);
                // The account-login link is shown only for one channel id value. For every other
                // channel its layout is gone.
                if (channel_id.equals("20230421")) {
                    otherloginLayout.setVisibility(View.VISIBLE);
                } else {
                    otherloginLayout.setVisibility(View.GONE);
                }

                otherloginView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //启动其他登录
                        dialogx.dismiss();
                        // Closes this dialog first, then opens the account-login dialog in its
                        // place.
                        logoInOther();
                    }
                });
                buttonWx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (cbMemberCheck.isChecked()) {
                            // A fast repeated tap returns before dismiss, so the dialog stays open
                            // and no second login request starts.
                            if (AppContextHolder.isFastClick()) return;
                            startWxLogin();
                            dialogx.dismiss();
                        } else {
                            showAgreementTip();
                        }

                    }
                });

                btnWx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (cbMemberCheck.isChecked()) {
                            if (AppContextHolder.isFastClick()) return;
                            startWxLogin();
                            dialogx.dismiss();
                        } else {
                            showAgreementTip();
                        }

                    }
                });

                buttonQq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (cbMemberCheck.isChecked()) {
                            if (AppContextHolder.isFastClick()) return;
                            // For QQ the dialog is dismissed before login starts, while for wx
                            // above startWxLogin runs first and the dialog closes afterwards.
                            dialogx.dismiss();
                            startQqLogin();
                        } else {
                            showAgreementTip();
                        }

                    }
                });

                btnQQ.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (cbMemberCheck.isChecked()) {
                            if (AppContextHolder.isFastClick()) return;
                            dialogx.dismiss();
                            startQqLogin();
                        } else {
                            showAgreementTip();
                        }

                    }
                });

                // LinkMovementMethod lets the ClickableSpans below receive taps. Each span opens
                // UserAgreementActivity: no extra for the user agreement, code 2 for privacy, 3
                // for the SDK sharing list, 4 for the personal data list and 5 for the children's
                // privacy notice.
                tvMemberLoginAgreementContent.setMovementMethod(LinkMovementMethod.getInstance());
                tvMemberLoginAgreementContent.setText(new SpanUtils().append("我已阅读并同意").append("《隐私政策》").setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // Falls back to MainActivity.currentActivity when the fragment is no
                        // longer attached by the time the link is tapped.
                        Activity activity = (getActivity() == null) ? MainActivity.currentActivity : getActivity();
                        Intent intent = new Intent(activity, UserAgreementActivity.class);
                        intent.putExtra("code", 2);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint p) {
                        // Each link is drawn underlined in mobile_them_color, replacing the
                        // default link colour.
                        p.setColor(App.getAppContext().getResources().getColor(R.color.mobile_them_color));
                        p.setUnderlineText(true);
                    }
                }).append("、").append("《用户协议》").setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        Activity activity = (getActivity() == null) ? MainActivity.currentActivity : getActivity();
                        Intent intent = new Intent(activity, UserAgreementActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint p) {
                        p.setColor(App.getAppContext().getResources().getColor(R.color.mobile_them_color));
                        p.setUnderlineText(true);
                    }
                }).append("、").append("《第三方（SDK）信息共享清单》").setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        Activity activity = (getActivity() == null) ? MainActivity.currentActivity : getActivity();
                        Intent intent = new Intent(activity, UserAgreementActivity.class);
                        intent.putExtra("code", 3);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint p) {
                        p.setColor(App.getAppContext().getResources().getColor(R.color.mobile_them_color));
                        p.setUnderlineText(true);
                    }
                }).append("、").append("《个人信息采集清单》").setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        Activity activity = (getActivity() == null) ? MainActivity.currentActivity : getActivity();
                        Intent intent = new Intent(activity, UserAgreementActivity.class);
                        intent.putExtra("code", 4);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint p) {
                        p.setColor(App.getAppContext().getResources().getColor(R.color.mobile_them_color));
                        p.setUnderlineText(true);
                    }
                }).append("和").append("《儿童隐私保护声明》").setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        Activity activity = (getActivity() == null) ? MainActivity.currentActivity : getActivity();
                        Intent intent = new Intent(activity, UserAgreementActivity.class);
                        intent.putExtra("code", 5);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint p) {
                        p.setColor(App.getAppContext().getResources().getColor(R.color.mobile_them_color));
                        p.setUnderlineText(true);
                    }
                }).append("。").create());
            }
        });
        // The mask colour comes from appContext, which is the fragment's activity or the
        // MainActivity fallback chosen at the top.
        temDialog.setMaskColor(appContext.getResources().getColor(com.kongzue.dialogx.R.color.black30));
    }

    /**
     * Account-login dialog with username and password fields, plus the same wx and QQ buttons and
     * agreement links as logoIn. The main-login text switches back to logoIn.
     */
    public void logoInOther() {
        Activity hostActivity = (getActivity() == null) ? MainActivity.currentActivity : getActivity();
        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dailog_loginother_main) {
            @Override
            public void onBind(CustomDialog dialogx, View v) {
                CheckBox cbMemberCheck = (CheckBox) v.findViewById(R.id.cb_member_check);
                TextView tvMemberLoginAgreementContent = (TextView) v.findViewById(R.id.tv_member_login_agreement_content);
                Button buttonWx = (Button) v.findViewById(R.id.button_wx);//微信登录
                Button buttonQq = (Button) v.findViewById(R.id.button_qq);//QQ登录
                ImageView btnWx = (ImageView) v.findViewById(R.id.button_wx_img);//微信登录图标
                ImageView btnQQ = (ImageView) v.findViewById(R.id.button_qq_img);//qq登录图标
                ImageView btnClose = (ImageView) v.findViewById(R.id.btn_close);
                TextInputEditText editUsername = (TextInputEditText) v.findViewById(R.id.textInputEditText_user);

                TextInputEditText editPassword = (TextInputEditText) v.findViewById(R.id.textInputEditText_pw);
                TextInputLayout usernameLayout = (TextInputLayout) v.findViewById(R.id.textInputLayout_user);
                TextInputLayout passwordLayout = (TextInputLayout) v.findViewById(R.id.textInputLayout_pw);

                MaterialButton btnLogin = (MaterialButton) v.findViewById(R.id.button_login);//登录

                TextView mainLoginView = (TextView) v.findViewById(R.id.main_login);//返回登录

                buttonWx.setText("微信授权登录");
                buttonQq.setText("QQ授权登录");
                btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogx.dismiss();
                    }
                });

                // A one-element array, so the listener and the request callbacks can update the
                // attempt count even though captured locals must be effectively final.
                int[] count = {0};
                View.OnClickListener listen = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (cbMemberCheck.isChecked()) {
                            // Checks run in this order: both fields non-empty, network available,
                            // then the daily attempt limit. Each failed check shows a TipDialog
                            // and returns without sending anything.
                            if (TextUtils.isEmpty(editUsername.getText().toString()) || TextUtils.isEmpty(editPassword.getText().toString())) {
                                TipDialog.show("不能为空，请输入指定的账户");
                                return;
                            }

                            if (NetworkUtils.hasNetWork()) ;
                            else {
                                TipDialog.show("没有网络，请检查网络设置");
                                return;
                            }

                            // Daily limit: when DayChecker reports a new day for this key, the
                            // stored count is reset to 1. A request is sent only while the count
                            // is below 4, and each onFail adds one. Trace: 1, fail, 2, fail, 3,
                            // fail, 4, after which taps show the limit tip until the next reset.
                            boolean isAfterADay = DayChecker.isAfterADay("set_info_pw_count_local_time");
                            if (isAfterADay) {
                                PreferenceStore.getInstance().putInt("set_info_pw_count_local", 1);
                            }
                            count[0] = PreferenceStore.getInstance().getInt("set_info_pw_count_local", 1);
                            new StringBuilder().append("count[0] ==").append(count[0]);
                            if (count[0] < 4) ;
                            else {
                                TipDialog.show("次数超过限制");
                                return;
                            }

                            String userName = editUsername.getText().toString();
                            String password = editPassword.getText().toString();
                            UserRequest.UserInfo userBean = new UserRequest.UserInfo();
                            // The body is a UserRequest.UserInfo with a fixed user code and the
                            // typed credentials, turned into a JsonMap and posted to the
                            // "insertvip" API.
                            userBean.setUserCode("10001");
                            userBean.setUserName(userName);
                            userBean.setPassword(password);

                            JsonMap requestMap = com.kongzue.baseokhttp.util.JsonBean.setBean(userBean);
                            ((ConfirmDialog) DeleteConfirmDialog.post((AppCompatActivity) hostActivity).api(
                                    new UserRequest().setApiAddValue("insertvip")).body(
                                    new JsonBody(requestMap))).request(new DeleteDialog<HttpResult<UserRequest.UserInfo>>() {

                                @Override
                                public void onFail(Exception e) {
                                    new StringBuilder().append("无对话框 UserApi onFail==").append(e);
                                    TipDialog.show("登录失败！没有授权");
                                    // Only onFail counts toward the limit. A login rejected inside
                                    // onSucceed leaves the count unchanged.
                                    count[0]++;
                                    PreferenceStore.getInstance().putInt("set_info_pw_count_local", count[0]);
                                }

                                @Override
                                public void onSucceed(HttpResult<UserRequest.UserInfo> result) {
                                    // A result is accepted only when the code is 0, the data is
                                    // non-null, its toString contains no "failure", and testVip
                                    // equals "1". A non-zero code shows nothing at all.
                                    if (result.getCode() == 0) {
                                        new StringBuilder().append("UserApi OK result==").append(result);
                                        String resultJson = JsonUtils.getSingletonGson().toJson(result.getData());
                                        new StringBuilder().append("UserApi OK resultJson==").append(resultJson);
                                        if (resultJson != null && result.getData() != null && !result.getData().toString().contains("failure")) {
                                            JsonMap messageObj = com.kongzue.baseokhttp.util.JsonBean.setBean(result.getData());

                                            String userCode = messageObj.getString("userCode");
                                            String resultUserName = messageObj.getString("userName");
                                            String department = messageObj.getString("department");
                                            String testVip = messageObj.getString("testVip");
                                            String position = messageObj.getString("position");

                                            new StringBuilder().append("UserApi OK testVip==").append(testVip);
                                            if (testVip != null && testVip.equals("1")) {
                                                TipDialog.show("登录成功！");
                                                // On success the account is stored as a
                                                // WeChatUserInfo, with the name as nickname, the
                                                // user code as openid and the position as province.
                                                // It is then posted on "wx_user_info", so the
                                                // initView observer shows it like a wx login.
                                                WeChatUserInfo wxUserInfo = new WeChatUserInfo();
                                                wxUserInfo.setNickname(resultUserName);
                                                wxUserInfo.setOpenid(userCode);
                                                wxUserInfo.setProvince(position);
                                                PreferenceStore.getInstance().putObject("wx_user_info_local", wxUserInfo);
                                                PreferenceStore.getInstance().putBoolean("wx_userinfo_login_local", true);
                                                EventBus2.getDefault("wx_user_info").post(wxUserInfo);
                                                VipDataApi.setWxUserInfo(wxUserInfo);

                                                // A PayOrderInfo is stored with a random trade
                                                // number, the department as description, and total
                                                // and payed both "1". Then "get_wxpayinfo_ToDb" is
                                                // posted with 0. nextInt can be negative, which
                                                // gives a number such as "no-42".
                                                PayOrderInfo payInfo = new PayOrderInfo();
                                                payInfo.setOut_trade_no("no" + new Random().nextInt());
                                                payInfo.setDescription(department);
                                                payInfo.setTotal("1");
                                                payInfo.setPayed("1");
                                                PreferenceStore.getInstance().putObject("geted_pay_to_out_trade_no_local", payInfo);
                                                EventBus2.getDefault("get_wxpayinfo_ToDb").post(0);
                                                dialogx.dismiss();
                                            } else {
                                                TipDialog.show("登录失败！没有授权");
                                            }
                                        } else {
                                            TipDialog.show("登录失败！没有授权");
                                        }
                                    }
                                }
                            });

                        } else {
                            showAgreementTip();
                        }

                    }
                };

                // Only the login button uses this listener. The wx and QQ controls below skip the
                // field, network and limit checks and need only the checkbox.
                btnLogin.setOnClickListener(listen);

                mainLoginView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogx.dismiss();
                        logoIn();
                    }
                });

                buttonWx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (cbMemberCheck.isChecked()) {
                            startWxLogin();
                            dialogx.dismiss();
                        } else {
                            showAgreementTip();
                        }

                    }
                });

                btnWx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (cbMemberCheck.isChecked()) {
                            startWxLogin();
                            dialogx.dismiss();
                        } else {
                            showAgreementTip();
                        }

                    }
                });

                buttonQq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (cbMemberCheck.isChecked()) {
                            dialogx.dismiss();
                            startQqLogin();
                        } else {
                            showAgreementTip();
                        }

                    }
                });

                btnQQ.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (cbMemberCheck.isChecked()) {
                            dialogx.dismiss();
                            startQqLogin();
                        } else {
                            showAgreementTip();
                        }

                    }
                });

                tvMemberLoginAgreementContent.setMovementMethod(LinkMovementMethod.getInstance());
                tvMemberLoginAgreementContent.setText(new SpanUtils().append("我已阅读并同意").append("《隐私政策》").setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        Activity activity = (getActivity() == null) ? MainActivity.currentActivity : getActivity();
                        Intent intent = new Intent(activity, UserAgreementActivity.class);
                        intent.putExtra("code", 2);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint p) {
                        p.setColor(App.getAppContext().getResources().getColor(R.color.mobile_them_color));
                        p.setUnderlineText(true);
                    }
                }).append("、").append("《用户协议》").setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        Activity activity = (getActivity() == null) ? MainActivity.currentActivity : getActivity();
                        Intent intent = new Intent(activity, UserAgreementActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint p) {
                        p.setColor(App.getAppContext().getResources().getColor(R.color.mobile_them_color));
                        p.setUnderlineText(true);
                    }
                }).append("、").append("《第三方（SDK）信息共享清单》").setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        Activity activity = (getActivity() == null) ? MainActivity.currentActivity : getActivity();
                        Intent intent = new Intent(activity, UserAgreementActivity.class);
                        intent.putExtra("code", 3);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint p) {
                        p.setColor(App.getAppContext().getResources().getColor(R.color.mobile_them_color));
                        p.setUnderlineText(true);
                    }
                }).append("、").append("《个人信息采集清单》").setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        Activity activity = (getActivity() == null) ? MainActivity.currentActivity : getActivity();
                        Intent intent = new Intent(activity, UserAgreementActivity.class);
                        intent.putExtra("code", 4);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint p) {
                        p.setColor(App.getAppContext().getResources().getColor(R.color.mobile_them_color));
                        p.setUnderlineText(true);
                    }
                }).append("和").append("《儿童隐私保护声明》").setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        Activity activity = (getActivity() == null) ? MainActivity.currentActivity : getActivity();
                        Intent intent = new Intent(activity, UserAgreementActivity.class);
                        intent.putExtra("code", 5);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint p) {
                        p.setColor(App.getAppContext().getResources().getColor(R.color.mobile_them_color));
                        p.setUnderlineText(true);
                    }
                }).append("。").create());
            }
        }).setMaskColor(hostActivity.getResources().getColor(com.kongzue.dialogx.R.color.black30));
    }

    public void startQqLogin() {
    }

    /**
     * Needs the wx client package to be installed; otherwise a toast explains and nothing is sent.
     * WxShareHelper.send2wx then starts the request using the application context.
     */
    public void startWxLogin() {
        if (AppContextHolder.hasInstalled(AppContextHolder.getContext(), "com.tencent.mm")) ;
        else {
            ToastUtil.show("您没有安装微信,无法使用微信登录");
            return;
        }
        WxShareHelper.getInstance().send2wx(AppContextHolder.getContext());
    }


    /**
     * The preference file and keys that saveTargetUin and saveMiniAppId write to.
     */
    public static final String OPEN_SDK_PREF = "openSdk.pref";
    public static final String TARGET_UIN = "target.uin";
    public static final String TARGET_MINI_APP_ID = "target.miniappid";

    /**
     * what 0 carries a JSONObject: "nickname" fills the header, and when "figureurl" is present,
     * "figureurl_qq_2" becomes the rounded avatar. what 1 shows the bundled login image. The
     * no-argument Handler constructor binds to the looper of the thread that creates the fragment.
     */
    public Handler avatarHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    JSONObject response = (JSONObject) msg.obj;
                    if (response.has("nickname")) {
                        try {
                            loginButton.setVisibility(View.GONE);
                            loginHotIcon.setVisibility(View.GONE);
                            userNameLayout.setVisibility(View.VISIBLE);
                            userNameText.setText(response.getString("nickname"));
                            new StringBuilder().append("jmsQQ更新 getVipPayStatusByPayStatementMyProductUnionId==").append(VipDataApi.getMyProductUnionId());

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // If "figureurl_qq_2" is missing, getString throws and the empty catch leaves
                    // the avatar unchanged.
                    if (response.has("figureurl")) {
                        try {
                            ImageLoader.displayRound(getActivity(), aboutCodeImg, response.getString("figureurl_qq_2"), R.mipmap.img_login);
                            aboutCodeImg.setVisibility(View.VISIBLE);
                        } catch (JSONException e) {
                        }

                    }
                }
                break;
                case 1: {
                    Bitmap response = (Bitmap) msg.obj;

                    ImageLoader.displayRound(getActivity(), aboutCodeImg, R.mipmap.img_login, 5);
                    aboutCodeImg.setVisibility(View.VISIBLE);
                }
                break;
            }
        }
    };

    /**
     * Stores the uin with commit(), which writes synchronously on the calling thread. A null uin
     * is ignored. getActivity must be non-null when this runs.
     */
    public final void saveTargetUin(String uin) {
        if (uin != null) {
            SharedPreferences sp = getActivity().getSharedPreferences(OPEN_SDK_PREF, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(TARGET_UIN, uin);
            editor.commit();
        }
    }

    /**
     * Same pattern as saveTargetUin, keyed by TARGET_MINI_APP_ID.
     */
    public final void saveMiniAppId(String miniAppId) {
        if (miniAppId != null) {
            SharedPreferences sp = getActivity().getSharedPreferences(OPEN_SDK_PREF, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(TARGET_MINI_APP_ID, miniAppId);
            editor.commit();
        }
    }

    public void logoutqq() {
    }

    /**
     * Builds and submits a payment for a chosen plan. ystr is the price in yuan, ispay the pay
     * type, and cls the plan label used as both description and attach. Nothing happens if any of
     * these three is null. Logged-in users pay through VipDataApi; others get a login tip and the
     * login dialog.
     */
    public void choose(String ystr, String ispay, String cls, AppCompatActivity context, String frompayCenter) {

        // The total stays 1 unless ispay contains "wx" and ystr is non-empty.
        int choosetotal = 1;
        if (ystr != null) {
            if (ispay != null) {
                //ystr 元单位
                if (cls != null) {

                    if (ispay.contains("wx")) {
                        if (ystr.equals("")) {
                        } else {
                            // The integer total comes from MoneyUtil.yuan2Fen. If that gives 0 and
                            // changeY2F returns a non-empty string, that string is parsed with
                            // Integer.parseInt instead.
                            choosetotal = MoneyUtil.yuan2Fen(ystr);
                            new StringBuilder().append("choose pay wx choosetotal yuan2Fen==").append(choosetotal);
                            if (choosetotal == 0 && MoneyUtil.changeY2F(ystr) != null && !MoneyUtil.changeY2F(ystr).isEmpty()) {
                                choosetotal = Integer.parseInt(MoneyUtil.changeY2F(ystr));
                                new StringBuilder().append("choose pay wx choosetotal changeY2F==").append(choosetotal);
                            }
                        }

                    }

                    if (VipDataApi.getUserLoginedStatusLocal()) {//用户是否已登录
                        EventTracker.onEventObject("umeng_vip_button_clicked", AppContextHolder.getContext().getString(R.string.versionName), "vip_tab3_logined_clicked");
                        // "wx" and unrecognised pay types share the integer-total path, while
                        // "zfb" passes the yuan string unchanged. A pay type containing both
                        // markers takes the "wx" branch because it is tested first.
                        if (ispay.contains("wx")) {//微信

                            // With DISABLED_FLAG_ALIAS1 set, each pay type uses the alternate
                            // request class and the matching ...3 post method, then returns before
                            // the default request is built.
                            if (VipDataApi.DISABLED_FLAG_ALIAS1) {

                                PayRecord payRecord = new PayRecord();
                                payRecord.setDescription(cls);
                                payRecord.setTotal(choosetotal);
                                payRecord.setAttach(cls);

                                VipDataApi.postWxPayData3(context, true, payRecord);
                                return;
                            }

                            ItemSummary dsky = new ItemSummary();
                            dsky.setDescription(cls);
                            dsky.setTotal(choosetotal);
                            dsky.setAttach(cls);

                            VipDataApi.postWxPayData(context, true, dsky);
                        } else if (ispay.contains("zfb")) {
                            if (VipDataApi.DISABLED_FLAG_ALIAS1) {//支付宝

                                PayDetail payDetail = new PayDetail();
                                payDetail.setSubject(cls);
                                payDetail.setTotal(ystr);
                                payDetail.setBody(cls);

                                VipDataApi.postAliPayData3(context, true, payDetail);
                                return;
                            }

                            PayOrder order = new PayOrder();
                            order.setSubject(cls);
                            order.setTotal(ystr);
                            order.setBody(cls);

                            VipDataApi.postAliPayData(context, true, order);
                        } else {
                            if (VipDataApi.DISABLED_FLAG_ALIAS1) {//默认为微信

                                PayRecord payRecord = new PayRecord();
                                payRecord.setDescription(cls);
                                payRecord.setTotal(choosetotal);
                                payRecord.setAttach(cls);

                                VipDataApi.postWxPayData3(context, true, payRecord);
                                return;
                            }

                            ItemSummary dsky = new ItemSummary();
                            dsky.setDescription(cls);
                            dsky.setTotal(choosetotal);
                            dsky.setAttach(cls);

                            VipDataApi.postWxPayData(context, true, dsky);
                        }
                    } else {
                        TipDialog.show("请先登录");

                        if (frompayCenter != null && frompayCenter.equals("mycenter")) {
                            logoIn();
                        } else {
                            logoIn();
                        }
                    }
                }
            }
        }
    }


    /**
     * Records a shown event with the version name, then opens the plan dialog bound by
     * VipPlanDialogBinder, tinting the mask black30.
     */
    public void showVipDailog(AppCompatActivity context, String fromWhere) {
        EventTracker.onEventObject("umeng_vip_showed", AppContextHolder.getContext().getString(R.string.versionName), "vip_tab3_showed");
        CustomDialog.show(new VipPlanDialogBinder(this, R.layout.dailog_vippay_main, context, fromWhere))
                .setMaskColor(getResources().getColor(com.kongzue.dialogx.R.color.black30));
    }

    /**
     * A static binder that keeps an explicit fragment reference. It reads the price, pay-type and
     * label arrays through it and calls choose on it.
     */
    private static class VipPlanDialogBinder extends OnBindView<CustomDialog> {
        private final MineTabFragment fragment;
        private final AppCompatActivity context;
        private final String fromWhere;

        public VipPlanDialogBinder(MineTabFragment fragment, int layoutResId, AppCompatActivity context, String fromWhere) {
            super(layoutResId);
            this.fragment = fragment;
            this.context = context;
            this.fromWhere = fromWhere;
        }

        @Override
        public void onBind(CustomDialog dialog, View v) {
            Button btnX1 = (Button) v.findViewById(R.id.button_x1);
            Button btnX2 = (Button) v.findViewById(R.id.button_x2);
            ImageView btnClose = (ImageView) v.findViewById(R.id.btn_close);
            RadioButton radioButtonDskyWxCheck = (RadioButton) v.findViewById(R.id.radioButton_dsky_wx_check);
            RadioButton radioButtonDskyZfbCheck = (RadioButton) v.findViewById(R.id.radioButton_dsky_zfb_check);
            MaterialCardView materialCardView1 = (MaterialCardView) v.findViewById(R.id.materialCardView1);
            MaterialCardView materialCardView2 = (MaterialCardView) v.findViewById(R.id.materialCardView2);


            // When isXiaoer_20211029() is true, the second radio is relabelled. Otherwise "zfb" is
            // recorded through setZfbRcei.
            if (AppContextHolder.isXiaoer_20211029()) {
                radioButtonDskyZfbCheck.setText("其他支付");
            } else {
                AppContextHolder.setZfbRcei("zfb");
            }

            String siteEntry = VipDataApi.getSiteEntry();
            String site = VipDataApi.getSiteUrl();

            // The price text source depends on getSiteEntry: "2" uses getSiteNameReceive and
            // getContentReceive, and any other value parses getSiteUrl below.
            if (siteEntry.equals("2")) {//收银系统不同，显示不同的值
                String siteNameReceive = VipDataApi.getSiteNameReceive();
                String contentReceive = VipDataApi.getContentReceive();

                TextView tvMonth = ((TextView) v.findViewById(R.id.tv_month));
                TextView tvOriginalPrice = ((TextView) v.findViewById(R.id.tv_original_price));
                TextView tvPayPrice = ((TextView) v.findViewById(R.id.tv_pay_price));
                TextView tvActPrice = ((TextView) v.findViewById(R.id.tv_act_price));


                TextView tvMonth2 = ((TextView) v.findViewById(R.id.tv_month2));
                TextView tvOriginalPrice2 = ((TextView) v.findViewById(R.id.tv_original_price2));
                TextView tvPayPrice2 = ((TextView) v.findViewById(R.id.tv_pay_price2));
                TextView tvActPrice2 = ((TextView) v.findViewById(R.id.tv_act_price2));

                if (site == null || contentReceive == null || (site != null && contentReceive != null)) {
                    // This branch shows the free-version notice in both price rows and draws the
                    // month labels at 15sp with the fake-bold flag.
                    String text = "当前版本已免费可以不开通";
                    tvActPrice.setText(text);
                    tvPayPrice.setText("当前版本");
                    tvActPrice2.setText(text);
                    tvPayPrice2.setText("当前版本");
                    if (tvMonth.getPaint() != null) {
                        tvMonth.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);//抗锯齿
                        tvMonth.getPaint().setFlags(Paint.FAKE_BOLD_TEXT_FLAG);
                        tvMonth.setTextSize(15);
                    }

                    if (tvMonth2.getPaint() != null) {
                        tvMonth2.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);//抗锯齿
                        tvMonth2.getPaint().setFlags(Paint.FAKE_BOLD_TEXT_FLAG);
                        tvMonth2.setTextSize(15);
                    }

                } else {

                    String resultPrice = siteNameReceive;
                    if (resultPrice == null || resultPrice.isEmpty()) {
                        resultPrice = fragment.priceOptions[0];
                    }

                    if (resultPrice != null) {
                        tvOriginalPrice2.setVisibility(View.GONE);
                        tvMonth2.setVisibility(View.GONE);

                        tvActPrice2.setVisibility(View.VISIBLE);
                        tvPayPrice2.setVisibility(View.VISIBLE);

                        tvActPrice2.setText("原价：" + resultPrice + "元");
                        tvPayPrice2.setText("VIP价：" + fragment.priceOptions[0] + "元");
                    }
                    String resultPrice1 = siteNameReceive;
                    if (resultPrice1 == null || resultPrice1.isEmpty()) {
                        resultPrice = fragment.priceOptions[0];
                    }

                    if (resultPrice1 != null) {
                        tvOriginalPrice.setVisibility(View.GONE);
                        tvMonth.setVisibility(View.GONE);

                        tvActPrice.setVisibility(View.VISIBLE);
                        tvPayPrice.setVisibility(View.VISIBLE);

                        tvActPrice.setText("原价：" + resultPrice1 + "元");
                        tvPayPrice.setText("VIP价：" + fragment.priceOptions[0] + "元");
                    }

                }
            } else {

                TextView tvMonth = ((TextView) v.findViewById(R.id.tv_month));
                TextView tvOriginalPrice = ((TextView) v.findViewById(R.id.tv_original_price));
                TextView tvPayPrice = ((TextView) v.findViewById(R.id.tv_pay_price));
                TextView tvActPrice = ((TextView) v.findViewById(R.id.tv_act_price));


                TextView tvMonth2 = ((TextView) v.findViewById(R.id.tv_month2));
                TextView tvOriginalPrice2 = ((TextView) v.findViewById(R.id.tv_original_price2));
                TextView tvPayPrice2 = ((TextView) v.findViewById(R.id.tv_pay_price2));
                TextView tvActPrice2 = ((TextView) v.findViewById(R.id.tv_act_price2));

                // A null site, or one containing "$$$", shows the free-version notice. Any other
                // value is read as prices separated by "|".
                if (site == null || (site != null && site.contains("$$$"))) {
                    String text = "当前版本已免费可以不开通";
                    tvActPrice.setText(text);
                    tvPayPrice.setText("当前版本");
                    tvActPrice2.setText(text);
                    tvPayPrice2.setText("当前版本");
                    if (tvMonth.getPaint() != null) {
                        tvMonth.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);//抗锯齿
                        tvMonth.getPaint().setFlags(Paint.FAKE_BOLD_TEXT_FLAG);
                        tvMonth.setTextSize(15);
                    }

                    if (tvMonth2.getPaint() != null) {
                        tvMonth2.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);//抗锯齿
                        tvMonth2.getPaint().setFlags(Paint.FAKE_BOLD_TEXT_FLAG);
                        tvMonth2.setTextSize(15);
                    }
                } else {

                    // Pattern.quote is needed because split takes a regex, and a bare "|" would
                    // match the empty string between every character. For "9.9" sites has one
                    // entry; for "9.9|19.9" it has two.
                    String[] sites = site.split(Pattern.quote("|"));

                    String resultPrice2 = sites[0];

                    if (resultPrice2 == null || resultPrice2.isEmpty()) {
                        // An empty first part falls back to priceOptions[0]. The VIP price label
                        // always shows priceOptions[0].
                        resultPrice2 = fragment.priceOptions[0];//默认用 priceOptions[0]
                    }

                    if (resultPrice2 != null) {
                        tvOriginalPrice2.setVisibility(View.GONE);
                        tvMonth2.setVisibility(View.GONE);

                        tvActPrice2.setVisibility(View.VISIBLE);
                        tvPayPrice2.setVisibility(View.VISIBLE);

                        tvActPrice2.setText("原价：" + resultPrice2 + "元");
                        tvPayPrice2.setText("VIP价：" + fragment.priceOptions[0] + "元");
                    }

                    String resultPrice3 = sites[0];
                    if (resultPrice3 == null || resultPrice3.isEmpty()) {
                        resultPrice3 = fragment.priceOptions[0];
                    }

                    // With one part the first row uses it directly. With two parts the branch
                    // below runs. With more than two, neither runs and the first row keeps its
                    // layout values.
                    if (resultPrice3 != null && sites.length == 1) {
                        tvOriginalPrice.setVisibility(View.GONE);
                        tvMonth.setVisibility(View.GONE);

                        tvActPrice.setVisibility(View.VISIBLE);
                        tvPayPrice.setVisibility(View.VISIBLE);

                        tvActPrice.setText("原价：" + resultPrice3 + "元");
                        tvPayPrice.setText("VIP价：" + fragment.priceOptions[0] + "元");
                    } else if (sites.length == 2) {
                        String resultPrice1 = sites[1];
                        if (resultPrice1 == null || resultPrice1.isEmpty()) {
                            resultPrice1 = fragment.priceOptions[0];
                        }

                        if (resultPrice1 != null) {
                            tvOriginalPrice.setVisibility(View.GONE);
                            tvMonth.setVisibility(View.GONE);

                            tvActPrice.setVisibility(View.VISIBLE);
                            tvPayPrice.setVisibility(View.VISIBLE);

                            tvActPrice.setText("原价：" + resultPrice3 + "元");
                            tvPayPrice.setText("VIP价：" + fragment.priceOptions[0] + "元");
                        }
                    }
                }
            }

            // The first group of views shows card 1 and hides card 2; the second group does the
            // opposite. Both radio buttons are cleared on every such tap.
            View.OnClickListener checkDoMyBest = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    radioButtonDskyWxCheck.setChecked(false);
                    radioButtonDskyZfbCheck.setChecked(false);
                    materialCardView1.setVisibility(View.VISIBLE);
                    materialCardView2.setVisibility(View.GONE);
                }
            };


            View.OnClickListener checkDoYourBest = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    radioButtonDskyWxCheck.setChecked(false);
                    radioButtonDskyZfbCheck.setChecked(false);
                    materialCardView1.setVisibility(View.GONE);
                    materialCardView2.setVisibility(View.VISIBLE);
                }
            };

            // button_x1 and button_x2 get a card toggle here, but btnX1 and btnX2 set their own
            // listeners below. A View keeps only one click listener, so on those two buttons the
            // later payment listeners replace the toggles.
            v.findViewById(R.id.button_x1).setOnClickListener(checkDoMyBest);
            v.findViewById(R.id.radioButton_dsky_wx).setOnClickListener(checkDoMyBest);
            v.findViewById(R.id.materialCardView1).setOnClickListener(checkDoMyBest);
            v.findViewById(R.id.radioButton_dsky_wx_check).setOnClickListener(checkDoMyBest);

            v.findViewById(R.id.button_x2).setOnClickListener(checkDoYourBest);
            v.findViewById(R.id.radioButton_dsky_zfb).setOnClickListener(checkDoYourBest);
            v.findViewById(R.id.materialCardView2).setOnClickListener(checkDoYourBest);
            v.findViewById(R.id.radioButton_dsky_zfb_check).setOnClickListener(checkDoYourBest);

            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // Starts a payment with priceOptions[0], payTypes[0] and vipLabels[0], then closes the
            // dialog. A null context skips the payment but still dismisses.
            btnX1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != context) {
                        fragment.choose(fragment.priceOptions[0], fragment.payTypes[0], fragment.vipLabels[0], context, fromWhere);
                    }
                    dialog.dismiss();
                }
            });

            // Same as button_x1, but with the fixed pay type "zfb".
            btnX2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != context) {
                        fragment.choose(fragment.priceOptions[0], "zfb", fragment.vipLabels[0], context, fromWhere);
                    }
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * One-entry plan tables read at index 0 by the VIP dialog. priceOptions[0] is both the VIP
     * price shown and the yuan amount passed to choose.
     */
    public final String[] priceOptions = {"0.01",};
    public final String[] payTypes = {"wx",};
    public final String[] vipLabels = {"(月会员)",};
    public long lastTime = 0L;
    public boolean wasPaused = false;

    /**
     * Removes both observeForever observers before the base class runs onDestroy. Each is null
     * when DISABLED_FLAG_ALIAS2 skipped its registration.
     */
    @Override
    public void onDestroy() {
        new StringBuilder().append("我的页面 onDestroy() getActivity()==").append(getActivity());
        if (vipStatusObserver != null) {
            new StringBuilder().append("我的页面onDestroy() 常驻事件要自己取消注册，避免内存泄露==").append(vipStatusObserver);
            EventBus2.getDefault("get_paystatement_vippaystatus").removeObserver(vipStatusObserver);
        }
        if (payedOkObserver != null) {
            new StringBuilder().append("我的页面onDestroy() 常驻事件要自己取消注册，避免内存泄露==").append(payedOkObserver);
            EventBus2.getDefault("get_payed_ok").removeObserver(payedOkObserver);
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        // Dismisses any loadingDialog on stop, so it does not stay on screen after the fragment
        // stops.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onStop();
    }

    /**
     * Shows the share and like menu relative to popupAnchor, which must already be set, at x =
     * xOff - 200 and y = yOff + 112. For example, (500, 100) places it at (300, 212). The popup is
     * focusable.
     */
    public void showAddPopupWindow(int xOff, int yOff) {
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.menu, null, true);
        int padding = 56;
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        int x = xOff - 200;
        int y = yOff + padding + 56;

        popupWindow.showAtLocation(popupAnchor, Gravity.TOP | Gravity.LEFT, x, y);

        LinearLayoutCompat lblShare = (LinearLayoutCompat) view.findViewById(R.id.menu_share);
        LinearLayoutCompat lblLikes = (LinearLayoutCompat) view.findViewById(R.id.menu_likes);

        lblShare.setOnClickListener(view1 -> onShareMenuClick(view1));
        lblLikes.setOnClickListener(view1 -> onLikeMenuClick(view1));

        // Any touch on the menu content dismisses the popup and clears the field. Returning false
        // leaves the touch unconsumed, so the item click listeners still get it and check the
        // field for null.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                return false;
            }
        });
    }

    /**
     * Closes and forgets the popup if it is showing, then opens the share dialog.
     */
    private void onShareMenuClick(View view) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        showShareDialog();
    }

    /**
     * Closes and forgets the popup if it is showing, then opens the rating dialog.
     */
    private void onLikeMenuClick(View view) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        showRatingDialog();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
