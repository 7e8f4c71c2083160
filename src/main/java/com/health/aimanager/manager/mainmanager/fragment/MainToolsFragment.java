/*
 * A fragment that hosts three tool pages in a pager that cannot be swiped, plus entry points for
 * search, VIP purchase, sharing, rating and WeChat login. initView wires the tab cards to the
 * pager and shows one underline per page. Pages two and three, and search, stay closed until
 * static readiness flags are set. The VIP dialog writes the chosen price, payment channel and
 * order text into shared one-element arrays, and its pay button passes them to choose, which posts
 * a WeChat or Alipay order through VipDataApi for logged-in users. EventBus registration in
 * getContentViewId is paired with unregistration in onDestroy, and MainHandler closes the progress
 * dialog through a weak reference.
 */
package com.health.aimanager.manager.mainmanager.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.health.aimanager.manager.mytoolmanager.SearchActivity_igoodluck;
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
import java.util.HashMap;
import java.util.List;

import app.clean2.TaskExecutor;

import app.book.db.BookEntity;

import app.health.api.ItemSummary;
import app.health.api.PayOrder;

import money.MoneyUtil;

import app.clean2.CleanConstants;
import app.clean2.PreferenceStore;
import app.clean2.PreferenceStore2;
import app.clean2.DayChecker;
import app.clean2.CleanFileUtils;
import app.clean2.EventTracker;
import app.clean2.AppContextHolder;

import task.BackgroundTask;

import app.home.Home2Fragment2;

import util.StorageUtil;
import util.LoadingDialogUtil;

import garbage.DbConfig;

import app.share.WxShareHelper;

import app.startup.IdleTaskQueue;

import app.startup2.ApkNameCheckTask;

import app.bus.EventBus2;
import app.bus.EventObserver;

import com.kongzue.dialogx.dialogs.TipDialog;

import toast.ToastUtil;

import main.ToolsPagerAdapter;

/**
 * Clicks are routed to the anonymous listeners set in initView and the dialogs, so the
 * View.OnClickListener implementation below does no work.
 */
public class MainToolsFragment extends BaseFragment2 implements View.OnClickListener {

    /**
     * Set to true as soon as the base class asks for the layout id, which is before initView runs.
     */
    public boolean hasStarted;
    /**
     * Static, so this list and the two below are shared by every instance and outlive any single
     * fragment.
     */
    public static ArrayList<HashMap<String, Object>> menuItems = new ArrayList<>();
    public static List<BookEntity> pendingEntries = new ArrayList<>();
    public static List<BookEntity> selectedEntries = new ArrayList<>();

    public LinearLayout footerview;
    public ImageView menu, share;
    public ImageView addIcon;
    public RelativeLayout topRelativeLayout;
    public ApkMultiAdapter myAdapter;
    public boolean isLoaded;
    public boolean isShown = false;
    /**
     * Read by the search card's click handler: when true it opens SearchActivity_igoodluck,
     * otherwise it shows the "please wait" toast. Being static, it keeps its value across fragment
     * instances.
     */
    public static boolean searchInitialized = false;
    public boolean hasRefreshMainPkgList = false;
    /**
     * Static and null until something assigns it, so any reader must handle null.
     */
    public static List<BookEntity> dataSource = null;
    public ArrayList<ApkEntity.ApkListBean> mainPkgList = new ArrayList<>();
    /**
     * Created in initView, so it is null before that point and must not be used earlier.
     */
    public MainHandler mHandler;
    public NoScrollViewPager viewPager;
    public View contentView;
    public View headerView;
    public View bottomView;
    public RelativeLayout tabContainer1, tabContainer2, tabContainer3;
    public AppCompatImageView iconImage;
    /**
     * Holds the selected price in yuan as a string. It starts at "0.01" and is overwritten with
     * "19.99", "9.99" or "5.99" each time the VIP dialog binds and each time its plan selection
     * changes.
     */
    public final String[] payTotal = {"0.01"};
    /**
     * Payment channel key read by choose: "wx" for WeChat or "zfb" for Alipay. The VIP dialog
     * resets it to "wx" each time it binds.
     */
    public final String[] payMethod = {"wx"};
    /**
     * Order description sent with the payment. It is replaced by the VIP dialog with the text of
     * the selected plan.
     */
    public final String[] payContentStr = {"(月会员)"};
    public long lastClickTime = 0;

    public MaterialCardView tabLayout1, tabLayout2, tabLayout3, tabSearch;
    public View firstTabLine, secondTabLine, thirdTabLine;
    public TextView firstTabText;

    @Override
    public int getContentViewId() {
        hasStarted = true;
        try {
            EventBus.getDefault().register(this);
        } catch (Exception E) {

        }
        return R.layout.activity_main_tools_igoodluck;
    }

    public void onEvent() {

    }

    /**
     * Shows a DialogX custom dialog over a 30% black mask. Its only behaviour is closing when the
     * close image is tapped.
     */
    public final void showFirstTipDialog() {
        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dailog_firsttip_main) {
            @Override
            public void onBind(final CustomDialog dialog, View v) {

                ImageView btn_close = (ImageView) v.findViewById(R.id.btn_close);
                btn_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        }).setMaskColor(getResources().getColor(com.kongzue.dialogx.R.color.black30));
    }

    @Override
    public void initView() {
        mHandler = new MainHandler(this);
        // Binding the activity rather than this fragment means only the activity's annotated
        // fields are filled here.
        ButterKnife.bind(getActivity());
        // Falls back to CleanConstants.accentColor when nothing is stored. onResume reads it again
        // so a theme saved elsewhere is picked up after returning.
        themeKey = PreferenceStore2.getInstance().getString("update_evenbus_main_theme_save", CleanConstants.accentColor);
        topLayout = (LinearLayoutCompat) obtainView(R.id.top_layout1);
        viewPager = (NoScrollViewPager) obtainView(R.id.viewPager_igoodluck);
        root = (CoordinatorLayout) obtainView(R.id.root);
        tabLayout1 = (MaterialCardView) obtainView(R.id.card1);
        tabLayout2 = (MaterialCardView) obtainView(R.id.card2);
        tabLayout3 = (MaterialCardView) obtainView(R.id.card3);
        tabSearch = (MaterialCardView) obtainView(R.id.search);
        tabSetting = (BadgeImageView) obtainView(R.id.setting);
        tabSettingVip = (BadgeTextView) obtainView(R.id.setting_vip);
        time = (TextView) obtainView(R.id.time_text);
        relativeLayout = (RelativeLayout) obtainView(R.id.title_menu_layout);
        firstTabLine = obtainView(R.id.selected_line_1);
        secondTabLine = obtainView(R.id.selected_line_2);
        thirdTabLine = obtainView(R.id.selected_line_3);
        // The setting icon is hidden here and its badge cleared, which leaves tabSettingVip as the
        // visible VIP entry unless hideVipEntries is set.
        tabSetting.setVisibility(View.GONE);
        tabSetting.setBadgeShown(false);
        // When VIP entries are hidden, the delayed badge task below still runs, but it only
        // changes a view that is already gone.
        if (VipDataApi.hideVipEntries) {
            tabSettingVip.setVisibility(View.GONE);
            tabSettingVip.setBadgeShown(false);
        } else {
            tabSettingVip.setVisibility(View.VISIBLE);
            tabSettingVip.setBadgeShown(false);
        }
        // The adapter is given the host activity's support fragment manager, so its pages belong
        // to the activity rather than to this fragment's child manager.
        ToolsPagerAdapter toolsPagerAdapter = new ToolsPagerAdapter(AppContextHolder.getContext(),getActivity().getSupportFragmentManager(),1,3);
        viewPager.setAdapter(toolsPagerAdapter);
        // An offscreen limit of 1 keeps the neighbouring page alive, so switching between adjacent
        // tabs does not rebuild it.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setScrollable(false);//不能滑动
        viewPager.setCurrentItem(0);//默认第一个界面
        // Only the first underline is made visible here, to match page 0. The other two keep
        // whatever visibility the layout gives them until a tab is tapped.
        firstTabLine.setVisibility(View.VISIBLE);
        // Each tab handler selects its page and shows only its own underline. A new tab must hide
        // the other lines the same way, or two underlines will show at once.
        tabLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(0);
                firstTabLine.setVisibility(View.VISIBLE);
                secondTabLine.setVisibility(View.GONE);
                thirdTabLine.setVisibility(View.GONE);
            }
        });
        tabLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pages 1 and 2 open only after Home2Fragment2.dataLoaded is true. Otherwise each
                // tap starts copyBookDatabase_igoodluck again and shows a wait toast, and the page
                // does not switch on its own once loading finishes, so the user has to tap again.
                if (Home2Fragment2.dataLoaded) {
                    viewPager.setCurrentItem(1);
                    firstTabLine.setVisibility(View.GONE);
                    secondTabLine.setVisibility(View.VISIBLE);
                    thirdTabLine.setVisibility(View.GONE);
                } else {
                    CleanFileUtils.copyBookDatabase_igoodluck(App.getInstance());
                    Toast.makeText(AppContextHolder.getContext(),"请稍等，正在初始化...",Toast.LENGTH_SHORT).show();
                }
            }
        });
        tabLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same gate as the second tab: until the book data is loaded, the tap only starts
                // the database copy and shows a toast.
                if (Home2Fragment2.dataLoaded) {
                    viewPager.setCurrentItem(2);
                    firstTabLine.setVisibility(View.GONE);
                    secondTabLine.setVisibility(View.GONE);
                    thirdTabLine.setVisibility(View.VISIBLE);
                } else {
                    CleanFileUtils.copyBookDatabase_igoodluck(App.getInstance());
                    Toast.makeText(AppContextHolder.getContext(),"请稍等，正在初始化...",Toast.LENGTH_SHORT).show();
                }
            }
        });
        tabSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search opens only after the static searchInitialized flag is set; until then the user
                // gets a wait toast. The preference is written before the tracking event, so the
                // first-search event fires at most once per stored preference.
                if(searchInitialized) {
                    // The flag defaults to false, so the very first search tap on a device takes
                    // this first-login branch. Both branches open the same search activity.
                    boolean hasShowed = PreferenceStore.getInstance().getBoolean("set_first_login_local", false);
                    if (!hasShowed) {
                        PreferenceStore.getInstance().putBoolean("set_first_login_local", true);
                        EventTracker.onEvent( "umeng_tab1_first_login_insearch");
                        Intent intent = new Intent(getActivity(), SearchActivity_igoodluck.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), SearchActivity_igoodluck.class);
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(AppContextHolder.getContext(),"请稍等，正在初始化...",Toast.LENGTH_SHORT).show();
                }
            }
        });
        tabSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check only matters if the view lookup failed, because this listener is
                // attached to tabSetting itself.
                if (tabSetting != null) tabSetting.setBadgeShown(false);//点击后不再显示
                // Members get a "already a member" tip, but the VIP dialog still opens right after
                // it. Adding a return here would change that.
                if (VipDataApi.getVipStatusLocal()) {
                    TipDialog.show("你已经是会员了");
                }
                EventTracker.onEvent( "umeng_tab1_vip_show_clicked");//点了会员
                showVipDailog();
            }
        });
        tabSettingVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tabSettingVip != null) tabSettingVip.setBadgeShown(false);//点击后不再显示
                // Same flow as the hidden setting icon: the badge is cleared, members see the tip,
                // and then the dialog opens for everyone.
                if (VipDataApi.getVipStatusLocal()) {
                    TipDialog.show("你已经是会员了");
                }
                EventTracker.onEvent( "umeng_tab1_vip_show_clicked");//点了会员
                showVipDailog();
            }
        });
        boolean isAfterDay;
        // The day check uses the "setting_vip_count" key. When it passes, a task scheduled 10 000
        // ms (1000*10) later shows a badge with count 0 on the VIP entry, but only for users who
        // are not members at that moment. Exceptions inside the task are printed, not thrown.
        isAfterDay = DayChecker.isAfterADay("setting_vip_count");
        if(isAfterDay) {
            // 延迟 10 秒后，非会员显示角标
            TaskExecutor.executeScheduledTask(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (!VipDataApi.getVipStatusLocal()) {
                            if (tabSettingVip != null) {
                                tabSettingVip.setBadgeCount(0);
                                tabSettingVip.setBadgeShown(true);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 1000*10);
        }
        // The observer is tied to this fragment's lifecycle. It updates the warning banner only
        // after showVipDailog has bound its views, because vipWarningLayout and vipInfoText stay
        // null until then. A value containing "还不是会员" is shown as it is; any other value is shown
        // after the "您已经开通VIP会员，" prefix.
        EventBus2.getDefault("get_paystatement_vippaystatus").observe(this, new EventObserver<Object>() {
            @Override
            public void onChanged(Object value) {
                if (value != null ) {
                    if(vipWarningLayout!=null) {
                        vipWarningLayout.setVisibility(View.VISIBLE);
                        if(vipInfoText!=null) {
                            if (!value.toString().contains("还不是会员")) {
                                vipInfoText.setText("您已经开通VIP会员，" + value.toString());
                            } else {
                                vipInfoText.setText(value.toString());
                            }
                        }
                    }
                }

            }
        });
    }

    /**
     * Static and empty; calling it has no effect.
     */
    public static void getSearchData() {
    }

    /**
     * Removes duplicates by equals while keeping the first-seen order; for example [a, b, a, c]
     * gives [a, b, c]. Each element is checked with contains, so the cost grows with the square of
     * the size. A null list throws NullPointerException, while null elements are kept once.
     */
    public static ArrayList singleElement2(ArrayList list) {
        ArrayList myList = new ArrayList();
        for (Object o : list) {
            if (!myList.contains(o)) {
                myList.add(o);
            }
        }
        return myList;
    }
    public LinearLayoutCompat topLayout;
    /**
     * Created in initData. showShareDialog checks storage permission through it and skips that
     * check while it is still null.
     */
    public PermissionHelper2 helper;

    @Override
    public void initData() {
        boolean canGo = new DbConfig(getActivity()).check();
        if(!canGo) {
            Toast.makeText(getActivity(), PreferenceStore2.getHttpTempoolooloo("Vwg9Wl/CsAa9n0nqoepvEPAZzYTjnIMDRD1yKvhuXx7OcAEs6OmHEot/ffu87u8v/fSoaU7WwpqfZ1dP8vw0TA=="),
                          Toast.LENGTH_SHORT).show();
        }
        // Queues the APK name check on an IdleTaskQueue and starts it at once, without waiting for
        // its result.
        IdleTaskQueue queue = new IdleTaskQueue();
        queue.addTask(new ApkNameCheckTask()).start();
        // The date label is optional in the layout, so a missing view is skipped instead of
        // failing.
        if(time!=null) {
            time.setText(CleanFileUtils.getMyDate());
        }
        // The helper is bound to the current activity, so it has to be created here, after the
        // fragment is attached.
        helper = new PermissionHelper2(getActivity());
        helper.setPermissionListener(new PermissionHelper2.PermissionListener() {
            @Override
            public void goSetting() {
            }

            @Override
            public void onGranted() {

            }

            @Override
            public void onDenied() {

            }

            @Override
            public void onAuthAgreement() {

            }
        });
    }

    /**
     * Empty, so the "updateData" event received in onEventMainThread currently changes nothing on
     * screen.
     */
    public final void refreshData() {
    }

    public final void onRefreshFinished() {

    }
    public RelativeLayout relativeLayout;
    /**
     * Opens the overflow menu as a focusable, wrap-content popup. It is placed with TOP|LEFT
     * gravity at (x-200, y+112) in the window of relativeLayout; for example, a tap at (900, 100)
     * places it at (700, 212). Each call replaces addPopupWindow with a new popup.
     */
    public void showAddPopupWindow(int x, int y) {
        View view = getLayoutInflater().inflate(R.layout.menu, null, true);
        addPopupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        addPopupWindow.showAtLocation(relativeLayout,
                Gravity.TOP | Gravity.LEFT, x-200,
                y+56+56);
        // Both menu items dismiss the popup and clear the field before opening their dialog, so
        // the later null checks see the popup as gone.
        LinearLayoutCompat share = (LinearLayoutCompat) view.findViewById(R.id.menu_share);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addPopupWindow!=null && addPopupWindow.isShowing()) {
                    addPopupWindow.dismiss();
                    addPopupWindow = null;
                }
                showShareDialog();
            }
        });
        LinearLayoutCompat likes = (LinearLayoutCompat) view.findViewById(R.id.menu_likes);
        likes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addPopupWindow!=null && addPopupWindow.isShowing()) {
                    addPopupWindow.dismiss();
                    addPopupWindow = null;
                }
                showRatingDialog();
            }
        });
        //点击弹窗内容时关闭弹窗
        view.setOnTouchListener(new View.OnTouchListener() {
            // Touches that no menu item consumes reach this listener on the content view and close
            // the popup. Returning false leaves the event unconsumed.
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(addPopupWindow!=null&& addPopupWindow.isShowing()) {
                    addPopupWindow.dismiss();
                    addPopupWindow = null;
                }
                return false;
            }
        });

    }
    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * Builds the rating dialog. The button label depends on the channel_id string resource: three
     * known channel values get their own store wording, and any other channel gets the same
     * wording as the first branch.
     */
    public final void showRatingDialog() {
        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dailog_good_main) {
            @Override
            public void onBind(final CustomDialog dialog, View v) {

                ImageView btn_close = (ImageView) v.findViewById(R.id.btn_close);
                TextView tv_info = (TextView) v.findViewById(R.id.tv_info);
                TextView tv_sure = (TextView) v.findViewById(R.id.tv_sure);
                TextView tv_error = (TextView) v.findViewById(R.id.tv_error);
                String myChannel = AppContextHolder.getContext().getString(R.string.channel_id);
                if(myChannel!=null) {
                    if (myChannel.equals("20230421")) {
                        tv_sure.setText("前往应用市场给好评");
                    } else if (myChannel.equals("20230211")){
                        tv_sure.setText("前往软件商店给好评");
                    } else if (myChannel.equals("20230422")){
                        tv_sure.setText("前往应用商店给好评");
                    } else if (myChannel.equals("20230423")){
                        tv_sure.setText("前往应用商店给好评");
                    } else {
                        tv_sure.setText("前往应用市场给好评");
                    }
                }
                String s1 ="\n"
                        + "任何软件都要经历孕育、诞生、成长、成熟阶段，目前正处于成长阶段，哪怕每天工作到凌晨一两点，也尽最大努力做好这个产品。不久将来，它将会是越来越好的软件。"+"\n\n"
                        + "喜欢就给个好评吧，祝您开心快乐！"+"\n\n"
                        + "(点击下方按钮即将跳转到应用市场写评论)";
                tv_info.setText(s1);
                // Setting the flags directly on the paint underlines the text of the "error" link
                // without a span.
                tv_error.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
                tv_error.getPaint().setAntiAlias(true);//抗锯齿
                btn_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // Records the market click, hands the activity to AppContextHolder.goodShow, then
                // closes the dialog.
                tv_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventTracker.onEvent( "umeng_tab1_market_click");
                        AppContextHolder.goodShow(getActivity());
                        dialog.dismiss();
                    }
                });
                // The underlined link leads to feedback instead of the market. The tracking event
                // is recorded before the activity starts.
                tv_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventTracker.onEvent( "umeng_tab1_market_error");
                        Intent intent=new Intent(getActivity(),ActivityFeedback.class);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });
            }
        }).setMaskColor(getResources().getColor(com.kongzue.dialogx.R.color.black30));
    }

    public final void checkActivity() {
        try {
            getActivity();
        } catch(Exception e) {
        }
    }

    /**
     * Unregisters the subscriber that getContentViewId registered, so EventBus stops delivering
     * events to this destroyed fragment.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Clears isShown so that the next onResume can mark the fragment shown again. Nothing in this
     * class sets isPaused back to false.
     */
    @Override
    public void onPause() {
        isShown = false;
        isPaused = true;
        super.onPause();
    }


    /**
     * Called by MainHandler. Only message code 1 closes the progress dialog; any other code is
     * ignored, and a null dialog is skipped.
     */
    public final void dismissLoadingDialog(Message msg) {
        switch (msg.what){
            case 1:
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
        }
    }

    public final void onTabChanged() {
    }

    public final void onSettingsSettled() {
    }
    /**
     * The progress dialog closed by MainHandler messages and by onStop.
     */
    public ProgressDialog dialog;
    /**
     * Lets onResume tell the first resume apart from later ones.
     */
    public boolean isFirstResume = true;

    @Override
    public void onResume() {
        super.onResume();

        if (isAdded() && !isShown && getUserVisibleHint()) {
            isShown= true;
        }
        if (!isFirstResume) {
            getUserVisibleHint();
        } else {
            isFirstResume = false;
        }

        themeKey = PreferenceStore2.getInstance().getString("update_evenbus_main_theme_save", CleanConstants.accentColor);
    }

    @Override
    public void onStop() {
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onStop();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
    public boolean isPaused = false;
    public String themeKey = "";

    /**
     * 通过弱引用持有页面，收到消息后关闭加载框
     */
    public static class MainHandler extends Handler {
        public WeakReference<MainToolsFragment> fragmentRef;

        @Override
        public void handleMessage(Message msg) {
            // Both checks are needed: the reference is null before the constructor finishes, and
            // get() returns null once the fragment has been collected.
            if (fragmentRef == null || fragmentRef.get() == null) {
                return;
            }
            MainToolsFragment fragment = fragmentRef.get();
            fragment.dismissLoadingDialog(msg);
        }

        public MainHandler(MainToolsFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * greenrobot EventBus delivers posted Strings to this method on the main thread. Only
     * "updateData" triggers refreshData, and any other string is ignored.
     */
    public void onEventMainThread(String event) {
        if(event.equals("updateData")) {
            refreshData();
        }
    }
    /**
     * vipInfoText, like vipWarningLayout below, is assigned only when the VIP dialog binds. The
     * pay-status observer depends on both being non-null.
     */
    public TextView title, vipInfoText;
    public BadgeImageView tabSetting;
    /**
     * payBt is the VIP dialog's pay button. choose hides its badge after posting an order.
     */
    public BadgeTextView tabSettingVip, payBt;
    public TextView time;
    public CoordinatorLayout root;
    /**
     * The current overflow popup. It is set to null whenever one of its handlers dismisses it.
     */
    public PopupWindow addPopupWindow;
    public LinearLayout vipWarningLayout;

    /**
     * Places a membership order. Any null argument returns silently. The amount passed to WeChat
     * is an int computed from totalStr, while Alipay receives totalStr unchanged, so the two
     * channels take the price in different forms.
     */
    public void choose(String totalStr, String menoeyType, String cctotentStr) {
        if (totalStr ==null||menoeyType==null||cctotentStr ==null) {
            return;
        }
        int choosetotal;
        // For "wx" with a non-empty total, MoneyUtil.yuan2Fen converts the yuan string. If that
        // gives 0, the non-empty result of MoneyUtil.changeY2F is parsed instead, and
        // Integer.parseInt throws NumberFormatException if that string is not a number.
        if (menoeyType.contains("wx") && !totalStr.isEmpty()) {
            choosetotal = MoneyUtil.yuan2Fen(totalStr);
            if (choosetotal==0&&MoneyUtil.changeY2F(totalStr)!=null&&!MoneyUtil.changeY2F(totalStr).isEmpty()) {
                choosetotal = Integer.parseInt(MoneyUtil.changeY2F(totalStr));
            }
        } else {
            // Any other channel, or an empty total, sets the amount to 1. For example, "zfb" with
            // "9.99" leaves the amount at 1, which the Alipay branch does not use.
            choosetotal = 1;
        }
        // Only users with a locally stored login can order. Logged-in users first get a tracking
        // event tagged with the app version name.
        if(VipDataApi.getUserLoginedStatusLocal()) {//登陆了就允许充值
            EventTracker.onEventObject( "umeng_vip_button_clicked", AppContextHolder.getContext().getString(R.string.versionName),"vip_tab1_logined_clicked");
            if(menoeyType.contains("wx")) {
                ItemSummary aim = new ItemSummary();
                aim.setDescription(cctotentStr);
                aim.setTotal(choosetotal);
                aim.setAttach(cctotentStr);
                // The host activity must be an AppCompatActivity, or this cast throws
                // ClassCastException. The same applies to the Alipay and fallback branches.
                VipDataApi.postWxPayData((AppCompatActivity) getActivity(),true,aim);
                if(payBt!=null) {//点击后不再显示
                    payBt.setBadgeShown(false);
                }
            } else if (menoeyType.contains("zfb")) {
                // The Alipay order uses the plan text as both subject and body, and the yuan
                // string as its total.
                PayOrder payOrder6 = new PayOrder();
                payOrder6.setSubject(cctotentStr);
                payOrder6.setTotal(totalStr);
                payOrder6.setBody(cctotentStr);
                VipDataApi.postAliPayData((AppCompatActivity) getActivity(),true,payOrder6);
                if(payBt!=null) {//点击后不再显示
                    payBt.setBadgeShown(false);
                }
            } else {
                // A channel that is neither "wx" nor "zfb" still goes through WeChat, with the
                // amount of 1 set above.
                ItemSummary aim = new ItemSummary();
                aim.setDescription(cctotentStr);
                aim.setTotal(choosetotal);
                aim.setAttach(cctotentStr);
                VipDataApi.postWxPayData((AppCompatActivity) getActivity(),true,aim);
                if(payBt!=null) {//点击后不再显示
                    payBt.setBadgeShown(false);
                }
            }
        } else {
            // Users who are not logged in see a tip, and logoIn is called on a new MineTabFragment
            // instance that is never attached.
            TipDialog.show( "请先登录");
            MineTabFragment MineTabFragment = new MineTabFragment();
            MineTabFragment.logoIn();

        }
    }
    /**
     * Set to the open VIP dialog each time its pay button is pressed.
     */
    public CustomDialog vipDialog;
    /**
     * Records a "shown" event, then builds the purchase dialog. The plan texts are fixed, the
     * default plan comes from VipDataApi.vipServiceMenberDefault, WeChat is selected as the
     * channel, and the shared arrays are updated as the selection changes.
     */
    public void showVipDailog() {
        EventTracker.onEventObject( "umeng_vip_showed", AppContextHolder.getContext().getString(R.string.versionName),"vip_tab1_showed");
        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dailog_vippay_main) {
            @Override
            public void onBind(final CustomDialog dialog, View v) {
                // The rl_year row shows the 3-year plan at 19.99. The rl_3month row below shows
                // the 1-year plan at 9.99, and rl_1month shows the 1-month plan at 5.99.
                TextView tvTotal3 = (TextView) v.findViewById(R.id.tv_year_info);//3年
                TextView couponTotal3 = (TextView) v.findViewById(R.id.tv_year_count);
                TextView tvOrigin3 = (TextView) v.findViewById(R.id.tv_price_normal1);//原价
                TextView couponInfo3 = (TextView) v.findViewById(R.id.tv_year_price_spare1);
                tvTotal3.setText("3年会员");
                couponTotal3.setText("¥19.99");
                tvOrigin3.setText("原价:¥59.98");
                couponInfo3.setText("限时送36个月");
                TextView tvTotal2 = (TextView) v.findViewById(R.id.tv_3month_pay2);//1年
                TextView couponTotal2 = (TextView) v.findViewById(R.id.tv_count_pay2);
                TextView tvOrigin2 = (TextView) v.findViewById(R.id.tv_price_normal2);
                TextView couponInfo2 = (TextView) v.findViewById(R.id.tv_price_spare2);
                tvTotal2.setText("1年会员");
                couponTotal2.setText("¥9.99");
                tvOrigin2.setText("原价:¥19.98");
                couponInfo2.setText("赠送12个月");
                TextView tvTotal = (TextView) v.findViewById(R.id.tv_month_pay3);//1个月
                TextView couponTotal = (TextView) v.findViewById(R.id.tv_count_pay3);
                TextView tvOrigin = (TextView) v.findViewById(R.id.tv_price_normal3);
                TextView couponInfo = (TextView) v.findViewById(R.id.tv_price_spare3);
                tvTotal.setText("1个月会员");
                couponTotal.setText("¥5.99");
                tvOrigin.setText("原价:¥7.98");
                couponInfo.setText("");
                // These two views are stored in fields so that the pay-status observer from
                // initView can rewrite the banner while this dialog is open.
                vipWarningLayout = (LinearLayout) v.findViewById(R.id.title_warning);
                vipInfoText = (TextView) v.findViewById(R.id.title_info);
                // The banner is hidden for members, but its text is still reset below to the "not
                // a member" message; the observer may replace that text later.
                if(VipDataApi.getVipStatusLocal()) {//如果是会员了，就不显示警告
                    vipWarningLayout.setVisibility(View.GONE);
                } else {
                    vipWarningLayout.setVisibility(View.VISIBLE);
                }
                vipInfoText.setVisibility(View.VISIBLE);
                vipInfoText.setText("开通VIP会员解锁更多模板和字数，您还不是VIP会员.");
                TextView topTitle = (TextView) v.findViewById(R.id.tv_top_title);
                topTitle.setText("VIP会员特权");
                String info = "　　"+"任何软件都需要盈利才能坚持下去。以前作者的软件一直采用免费加广告的模式，从中赚取一些广告费来维持。但是很多人不喜欢广告，作者也不喜欢。而软件还需盈利，作者希望做一些改变。" + "\n　　"
                        +"我们公平的交易，若您试用后觉得软件不错，请付费开通VIP会员支持软件。";
                TextView myInfo = (TextView) v.findViewById(R.id.my_info_vip);
                myInfo.setText(info);
                // A local one-element array, because the radio listener below can only capture
                // effectively final locals but still needs to change the plan label.
                String[] payContentList = {"1个月会员"};
                ImageView btn_close = (ImageView) v.findViewById(R.id.btn_close);
                payBt = (BadgeTextView) v.findViewById(R.id.button_paygo);
                NestedRadioGroup groupMoneys = (NestedRadioGroup) v.findViewById(R.id.nestedGroup);
                TextView payTipStr2 = (TextView) v.findViewById(R.id.select_tip2);
                // Adds the strike-through flag to whatever paint flags are already set, so the old
                // prices are crossed out without losing other styling.
                tvOrigin3.setPaintFlags(tvOrigin3.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//添加中划线
                tvOrigin2.setPaintFlags(tvOrigin2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//添加中划线
                tvOrigin.setPaintFlags(tvOrigin.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//添加中划线
                NestedRadioLayout rlyear =(NestedRadioLayout) v.findViewById(R.id.rl_year);
                NestedRadioLayout rl3month =(NestedRadioLayout) v.findViewById(R.id.rl_3month);
                NestedRadioLayout rl1month =(NestedRadioLayout) v.findViewById(R.id.rl_1month);
                // A default of 1 selects the 1-month plan, 2 selects the rl_3month row (the 1-year
                // plan) and 3 selects the 3-year plan. Any other value also falls back to 1 month.
                if (VipDataApi.vipServiceMenberDefault() == 1) {
                    rlyear.setChecked(false);
                    rl3month.setChecked(false);
                    rl1month.setChecked(true);
                } else if (VipDataApi.vipServiceMenberDefault() == 2) {
                    rlyear.setChecked(false);
                    rl3month.setChecked(true);
                    rl1month.setChecked(false);
                } else if (VipDataApi.vipServiceMenberDefault() == 3) {
                    rlyear.setChecked(true);
                    rl3month.setChecked(false);
                    rl1month.setChecked(false);
                } else {
                    rlyear.setChecked(false);
                    rl3month.setChecked(false);
                    rl1month.setChecked(true);
                }
                // Exactly one plan row is checked by now, so these checks always overwrite the
                // shared price and text. The arrays therefore never carry a previous dialog's
                // choice into a new one.
                if (rlyear.isChecked()) {
                    payTotal[0] = "19.99";
                    payContentStr[0] = "情书大全(3年会员-送36个月)";
                    payContentList[0] = "3年会员-送36个月，共6年(72个月)";
                }
                if (rl3month.isChecked()) {
                    payTotal[0] = "9.99";
                    payContentStr[0] = "情书大全(1年会员-赠送12个月)";
                    payContentList[0] = "1年会员-赠送12个月，共2年(24个月)";
                }
                if (rl1month.isChecked()) {
                    payTotal[0] = "5.99";
                    payContentStr[0] = "情书大全(1个月会员)";
                    payContentList[0] = "1个月会员";
                }
                // Builds a label such as "您开通的是:1个月会员，支付:5.99元". The plan and the price are
                // coloured with the dialog's blue through updateDrawState. Their click spans have
                // empty onClick bodies and are used only for that colour.
                payTipStr2.setText(new SpanUtils()
                        .append("您开通的是:")
                        .append(payContentList[0])
                        .setClickSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {

                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                ds.setColor(App.getAppContext().getResources().getColor(R.color.dialogxIOSBlue));
                            }
                        })
                        .append("，支付:")
                        .append(payTotal[0])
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
                // Repeats the id-to-plan mapping from the initial selection above, so the two
                // copies must be changed together. An id outside the three rows leaves the values
                // unchanged but still redraws the label.
                groupMoneys.setOnCheckedChangeListener(new NestedRadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(NestedRadioGroup radioGroup, int i) {
                        if (i == R.id.rl_year) {
                            payTotal[0] = "19.99";
                            payContentStr[0] = "情书大全(3年会员-送36个月)";
                            payContentList[0] = "3年会员-送36个月，共6年(72个月)";
                        } else if (i == R.id.rl_3month) {
                            payTotal[0] = "9.99";
                            payContentStr[0] = "情书大全(1年会员-赠送12个月)";
                            payContentList[0] = "1年会员-赠送12个月，共2年(24个月)";
                        } else if (i == R.id.rl_1month) {
                            payTotal[0] = "5.99";
                            payContentStr[0] = "情书大全(1个月会员)";
                            payContentList[0] = "1个月会员";
                        }
                        // Redraws the label from the updated arrays, so it always shows the plan
                        // and price that the pay button will send.
                        if (payTipStr2!=null) {
                            payTipStr2.setText(new SpanUtils()
                                    .append("您开通的是:")
                                    .append(payContentList[0])
                                    .setClickSpan(new ClickableSpan() {
                                        @Override
                                        public void onClick(@NonNull View widget) {

                                        }

                                        @Override
                                        public void updateDrawState(@NonNull TextPaint ds) {
                                            ds.setColor(App.getAppContext().getResources().getColor(R.color.dialogxIOSBlue));
                                        }
                                    })
                                    .append("，支付:")
                                    .append(payTotal[0])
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
                payBt.setText("立即开通会员");
                // Selecting WeChat here makes "wx" the default channel every time the dialog
                // opens, whatever was chosen last time.
                NestedRadioGroup groupPay = (NestedRadioGroup) v.findViewById(R.id.nestedGroup2);
                NestedRadioLayout rbWxPay = (NestedRadioLayout) v.findViewById(R.id.rl_wxpay);
                rbWxPay.setChecked(true);
                NestedRadioLayout rbAliPay = (NestedRadioLayout) v.findViewById(R.id.rl_alipay);
                rbAliPay.setChecked(false);
                if (rbWxPay.isChecked()) {
                    payMethod[0] = "wx";
                }
                if (rbAliPay.isChecked()) {
                    payMethod[0] = "zfb";
                }
                // Keeps payMethod in step with the channel rows. An unknown id keeps the previous
                // channel.
                groupPay.setOnCheckedChangeListener(new NestedRadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(NestedRadioGroup radioGroup, int i) {
                        if (i == R.id.rl_wxpay) {
                            payMethod[0] = "wx";
                        } else if (i == R.id.rl_alipay) {
                            payMethod[0] = "zfb";
                        }
                    }
                });
                btn_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // AppContextHolder.isFastClick filters repeated taps. The dialog stays open after
                // the order is posted, and the tracking event is recorded after choose returns.
                payBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(AppContextHolder.isFastClick()) {
                            return;
                        }
                        vipDialog = dialog;
                        // Reads the three shared arrays at the moment of the tap, so the order
                        // reflects the latest plan and channel selection.
                        choose(payTotal[0], payMethod[0], payContentStr[0]);
                        EventTracker.onEvent( "umeng_tab1_vip_open_clicked");
                    }
                });
            }
        }).setMaskColor(getResources().getColor(com.kongzue.dialogx.R.color.black30));
    }

    /**
     * Sends the request only when the WeChat package com.tencent.mm is installed. Otherwise it
     * shows a toast saying WeChat login is unavailable.
     */
    public void startWxLogin() {
        if (AppContextHolder.hasInstalled(AppContextHolder.getContext(), "com.tencent.mm")) {
            WxShareHelper.getInstance().send2wx(AppContextHolder.getContext());
        } else  {
            ToastUtil.show("您没有安装微信,无法使用微信登录");
        }
    }
    /**
     * Builds the WeChat login dialog. Both the WeChat button and its image start login only after
     * the agreement box is ticked; otherwise the privacy notice tip appears.
     */
    public void wxLogIn() {
        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dailog_wxlogin_main) {
            @Override
            public void onBind(final CustomDialog dialog, View v) {
                // Read at click time, so ticking the box after the dialog opens is enough to let
                // login proceed.
                CheckBox cbProtocol2 = (CheckBox) v.findViewById(R.id.cb_member_check);
                TextView tvLogo = (TextView) v.findViewById(R.id.tv_member_login_agreement_content);
                Button buttonWx = (Button) v.findViewById(R.id.button_wx);
                Button buttonQq = (Button) v.findViewById(R.id.button_qq);
                ImageView imgWx = (ImageView) v.findViewById(R.id.button_wx_img);
                ImageView imgQq = (ImageView) v.findViewById(R.id.button_qq_img);
                ImageView btn_close = (ImageView) v.findViewById(R.id.btn_close);
                buttonWx.setText("微信授权登录");
                btn_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                buttonWx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The fast-click check runs only in the ticked branch, so an unticked tap
                        // always shows the notice again.
                        if (cbProtocol2.isChecked()) {
                            if(AppContextHolder.isFastClick()) {
                                return;
                            }
                            startWxLogin();
                            dialog.dismiss();
                        } else {
                            showPrivacyNotice();
                        }
                    }
                });
                // The image repeats the button's logic exactly, so both must be changed together.
                imgWx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (cbProtocol2.isChecked()) {
                            if(AppContextHolder.isFastClick()) {
                                return;
                            }
                            startWxLogin();
                            dialog.dismiss();
                        } else {
                            showPrivacyNotice();
                        }
                    }
                });
                // LinkMovementMethod is needed for the clickable spans below to receive taps.
                tvLogo.setMovementMethod(LinkMovementMethod.getInstance());
                // Each document link opens UserAgreementActivity with a "code" extra of 2, 3, 4 or
                // 5. The user-agreement link sets no code, so the receiver's default applies.
                // FLAG_ACTIVITY_NEW_TASK is added to every link.
                tvLogo.setText(new SpanUtils()
                        .append("我已阅读并同意")
                        .append("《隐私政策》")
                        .setClickSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                Intent intent = new Intent(getActivity(), UserAgreementActivity.class);
                                intent.putExtra("code", 2);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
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
                                Intent intent = new Intent(getActivity(), UserAgreementActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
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
                                Intent intent = new Intent(getActivity(), UserAgreementActivity.class);
                                intent.putExtra("code", 3);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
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
                                Intent intent = new Intent(getActivity(), UserAgreementActivity.class);
                                intent.putExtra("code", 4);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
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
                                Intent intent = new Intent(getActivity(), UserAgreementActivity.class);
                                intent.putExtra("code", 5);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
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
     * Builds a share dialog whose send button copies the installed APK to external storage in the
     * background and then shares it.
     */
    public final void showShareDialog() {
        // The buttons get null listeners here and real ones in onShow, because getButton returns
        // the buttons only after the dialog has been shown.
        AlertDialog.Builder dialogBuilder = new MaterialAlertDialogBuilder(getActivity())
                .setPositiveButton(R.string.发送安装包, null)
                .setNegativeButton(R.string.取消, null);
        AlertDialog dialog = dialogBuilder.create();
        dialog.setTitle(getString(R.string.text_share));
        View view = getLayoutInflater().inflate(R.layout.dialog_share,null);
        dialog.setView(view);
        TextView tv_version = (TextView) view.findViewById(R.id.tv_share);
        String s1 = "\n"+
                "若您觉得不错的话，请记住万能检讨书软件，且将本软件分享给朋友" + "\n\n"
                + "发送安装包：将本软件的安装包直接发送给朋友" ;

        tv_version.setText(s1);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Closes the dialog first. If the helper exists and storage permission is
                        // missing, it requests the permission, shows a toast and stops; the user
                        // has to tap send again. A null helper skips the check.
                        dialog.dismiss();
                        if (helper!=null){
                            if (!helper.hasStoragePermission()) {
                                helper.showHomePagePermissionDialog();//申请存储
                                Toast.makeText(getActivity(), "需要给于存储权限", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        LoadingDialogUtil.LoadingDialog(getActivity());
                        // getPackageResourcePath returns the path of the installed APK file, which
                        // is both the source of the copy and the file that gets shared.
                        String apkTarget = AppContextHolder.getContext().getPackageResourcePath();
                        new BackgroundTask(getActivity()) {
                            @Override
                            public void doInBackground() {
                                // getBytes reads the whole APK into memory before saveFile writes
                                // it as "情书大全.apk" under the tools folder's "/应用管理/安装包/" directory
                                // on external storage.
                                CleanFileUtils.saveFile(CleanFileUtils.getBytes(apkTarget), StorageUtil.getExternalStorageDir().concat(AppContextHolder.getToolsInfo()+"/应用管理/安装包/"), "情书大全.apk");
                            }

                            @Override
                            public void onPostExecute() {
                                // Closes the static loading dialog opened above, then shares the
                                // installed APK path rather than the saved copy.
                                LoadingDialogUtil.dialog.dismiss();
                                AppContextHolder.CommonShare(apkTarget, MainToolsFragment.this.getActivity());
                            }
                        }.execute();

                    }
                });
                negativeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        dialog.dismiss();
                    }
                });
            }
        });
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Integer division drops the remainder before multiplying; for example, 1080 px gives 108
        // * 9 = 972, and 1085 px also gives 972.
        params.width = getResources().getDisplayMetrics().widthPixels / 10 * 9;//宽度设为屏幕的0.9
        dialog.getWindow().setAttributes(params);
    }

    /**
     * Shown when a login button is tapped before the agreement box is ticked. It lists the same
     * five documents that the checkbox text links to.
     */
    public final void showPrivacyNotice() {
        final String tip = "请先勾选同意\"《隐私政策》、《用户协议》、《第三方（SDK）信息共享清单》、《个人信息采集清单》和《儿童隐私保护声明》\"";
        TipDialog.show(tip);
    }
}
