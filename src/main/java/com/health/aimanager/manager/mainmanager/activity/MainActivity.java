/*
 * Runs the app's main screen: a pager of tab fragments driven by a custom bottom tab bar, plus
 * wiring that forwards login and payment data to VipDataApi. initView binds the views; initData
 * then registers with EventBus, posts initViewPager onto the decor view, and subscribes to named
 * EventBus2 channels. A tab tap reaches call, which moves the pager; PageChangeListener then
 * updates currentFragment, and setBottomIndex restyles the status bar and tab icons by that
 * fragment's type. The static isRunning and currentActivity are shared with other code, and the
 * observers registered with observeForever stay alive until onDestroy removes them. Back presses
 * go through goback, which exits the whole app only on a second press within 2000 ms.
 */
package com.health.aimanager.manager.mainmanager.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.health.aimanager.App;
import com.health.aimanager.iletter.VipDataApi;
import com.health.aimanager.iletter.R;
import com.health.aimanager.manager.mainmanager.fragment.AlbumFragment;
import com.health.aimanager.manager.mainmanager.fragment.BaseFragment2;
import com.health.aimanager.manager.mainmanager.fragment.MainToolFragment;
import com.health.aimanager.manager.mainmanager.fragment.MainToolsFragment;
import com.health.aimanager.manager.mainmanager.fragment.MineTabFragment;
import com.health.aimanager.manager.mainmanager.fragment.MyToolsFragment;
import com.health.aimanager.manager.mainmanager.fragment.ToolsFragment;
import com.health.aimanager.manager.mainmanager.mainline.MainLineFragment;
import com.health.aimanager.manager.mainmanager.util.NoScrollViewPager;
import com.health.aimanager.manager.mainmanager.view.SelectableLinearLayout;
import com.health.aimanager.manager.target26.PermissionHelper;
import com.health.aimanager.manager.target26.PermissionHelper2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import payment.PayResult;

import app.backpress.BackHandledFragment;
import app.backpress.FragmentHost;

import app.analytics.StatisticsAgent;

import app.clean2.CleanConstants;
import app.clean2.PreferenceStore;
import app.clean2.NetworkUtils;
import app.clean2.PreferenceStore2;
import app.clean2.BackPressHelper;
import app.clean2.AppCacheQuery;
import app.clean2.EventTracker;
import app.clean2.DayChecker;
import app.clean2.AppContextHolder;

import event.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import app.bus.EventBus2;
import app.bus.EventObserver;

import com.kongzue.dialogx.dialogs.TipDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.ixbenix.MainPagerAdapter;
import app.health.api.UserLoginApi;
import appmanager.AppManager;
import app.garbage.AgreementChecker;
import app.util.DateUtils;
import app.clean2.TaskExecutor;
import com.gyf.immersionbar.ImmersionBar;

/**
 * Implements FragmentHost so back-handling fragments can register through setSelectedFragment, and
 * OnSelectListener so the bottom bar reports taps to call.
 */
public class MainActivity extends BaseFragmentActivityImmersionBar implements FragmentHost, SelectableLinearLayout.OnSelectListener {

    /**
     * The what code paymentHandler acts on; it expects a result map in msg.obj, and messages with
     * any other code are ignored.
     */
    public static final int MSG_PAY_RESULT = 1;
    /**
     * Only when this equals CleanConstants.toMsgKey do initTabSelection and onNewIntent select bar
     * index 2; otherwise start-up selects index 0.
     */
    public String selectedKey = "";
    public RelativeLayout albumTab;
    public RelativeLayout mainDot;
    public RelativeLayout myDot;
    public RelativeLayout albumDot;
    public ImageView myDotImage;

    /**
     * Bound to the same view id as albumTab, so both fields refer to one view.
     */
    public RelativeLayout albumTabAlias;
    public NoScrollViewPager viewPager;
    public SelectableLinearLayout bottomTabBar;
    /**
     * Built in initViewPager and nulled in finish; onNewIntent reads null here as a pager that
     * still has to be built.
     */
    public MainPagerAdapter pagerAdapter;
    public FragmentManager fragmentManager;
    /**
     * The fragment whose page is showing; setBottomIndex picks its styling by this object's
     * runtime type and returns early while it is null.
     */
    public Fragment currentFragment;
    /**
     * Time of the last press that showed the exit toast; it starts at 0, so the first back press
     * always shows the toast.
     */
    public long lastBackPressTime;
    /**
     * Decides whether ToolsFragment is added as a page and whether the tool icon, tool text and
     * album tab are shown; bindViews, initData and initViewPager read it once, so it must be set
     * before they run.
     */
    public boolean hasToolTab = false;
    public String comeFrom;
    public PermissionHelper permissionHelper;
    public PermissionHelper2 permissionHelper2;
    public ImageView mainIcon, serviceIcon, toolIcon, mineIcon, bottomBarDot2;
    public TextView mainText, serviceText, toolText, mineText, albumRedText, mainRedText, myRedText;

    /**
     * Accent for the selected tab's icon, text and status bar; setBottomIndex reloads it from
     * preferences on each tab change, falling back to CleanConstants.accentColor.
     */
    public String themeColor = "#8ea0aa";
    /**
     * Static reference to the live instance, set in initData and cleared in onDestroy.
     */
    public static Activity currentActivity;
    public long pendingTime;
    public EventObserver<Object> wxPayObserver;
    public EventObserver<Object> alipayInfoObserver;
    public EventObserver<Object> userLoginObserver;
    public EventObserver<Object> alipayObserver;
    /**
     * Set by the delayed task in the geted_oaid observer after its upload; the 2500 ms fallback
     * task in initData skips its uploads once this is true.
     */
    public boolean flagChecked = false;
    /**
     * Raised in getContentViewId and lowered in finish, onDestroy and saveExitData.
     */
    public static boolean isRunning;
    public static boolean isAppVisible;
    public static boolean needRefresh;

    @Override
    public void doSomeThingBeforeSetContentView() {

    }

    public native String stringFromJNI();

    @Override
    public void applyThemeColor() {
        // Runs the base styling first, then overrides the status bar with the main background
        // colour and dark status bar icons.
        super.applyThemeColor();
        ImmersionBar.with(this).statusBarColor(R.color.main_bg_new).statusBarDarkFont(true, 1.0f).keyboardEnable(true).init();
    }

    public void onPlaceholder() {
    }

    /**
     * Receives MessageEvents on the main thread from the moment initData registers; events posted
     * before then are not seen. Only two where keys matter: click_main_0 updates the main badge
     * count and re-evaluates the mine dot, and click_main_7 hides the mine dot.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        if (messageEvent.getWhere().equals("click_main_0")) {
            // A count of zero hides the badge; any other count, negative ones included, is shown
            // as text.
            if (messageEvent.getMessageInt() == 0) {
                mainDot.setVisibility(View.GONE);
            } else {
                mainDot.setVisibility(View.VISIBLE);
                mainRedText.setText("" + messageEvent.getMessageInt());
            }

            // The mine dot needs both a stored one_clear_rubber_all value above 1,048,576,000
            // (1024 × 1024 × 1000) and DayChecker reporting that a day has passed for its key;
            // onResume resets the stored value to 0 once a day, so the next event hides the dot.
            if (PreferenceStore2.getInstance().getLong("one_clear_rubber_all",
                    0) > 1024 * 1024 * 1000) {
                if (DayChecker.isAfterADay("showred_my_first_by_everyday")) {
                    myDot.setVisibility(View.VISIBLE);

                } else
                    myDot.setVisibility(View.GONE);
            } else {
                myDot.setVisibility(View.GONE);
            }

        }

        if (messageEvent.getWhere().equals("click_main_7")) {
            myDot.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the pages in a fixed order: 0 MainToolsFragment, 1 MainToolFragment, then
     * ToolsFragment only when hasToolTab, then MineTabFragment, so MineTabFragment sits at index 2
     * without the tool tab and at 3 with it. call passes the bar's index straight to
     * setCurrentItem, so the bar's indices map onto this order.
     */
    public final void initViewPager() {
        Long t3 = System.currentTimeMillis();

        // Until this runs, viewPager is null; call and onNewIntent both check for that case.
        viewPager = (NoScrollViewPager) findViewById(R.id.ai_appmanager_page_1);
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        List<BaseFragment2> fragments = new ArrayList<>();
        fragments.add(new MainToolsFragment());
        fragments.add(new MainToolFragment());
        if (hasToolTab) {
            fragments.add(new ToolsFragment());
        }
        fragments.add(new MineTabFragment());
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page's fragment reaches the
        // resumed state; the other attached fragments stop at started.
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setNoScroll(true);
        viewPager.setScrollAnim(false);
        viewPager.setOnPageChangeListener(new PageChangeListener());
        // Keeps one page on each side of the current one attached, so at most three fragments have
        // views at a time.
        viewPager.setOffscreenPageLimit(1);
        // Must come after setAdapter, because initTabSelection reads fragments from pagerAdapter.
        initTabSelection();
        Long t4 = System.currentTimeMillis();
        Long time3 = t4 - t3;
    }

    /**
     * Chooses the starting tab: index 0 by default, or index 2 when selectedKey matches
     * CleanConstants.toMsgKey. Without the tool tab, index 2 is MineTabFragment.
     */
    public final void initTabSelection() {
        currentFragment = pagerAdapter.getItem(0);
        if (CleanConstants.toMsgKey.equals(selectedKey)) {
            if (CleanConstants.toMsgKey.equals(selectedKey)) {
                bottomTabBar.setSelected(2);
                currentFragment = pagerAdapter.getItem(2);
            } else {
                bottomTabBar.setSelected(1);
                currentFragment = pagerAdapter.getItem(1);
            }
        } else {
            bottomTabBar.setSelected(0);
        }
        // Styling errors are swallowed here, including the ClassCastException thrown when a tab
        // icon's drawable is not a StateListDrawable, so start-up goes on with only partial
        // styling.
        try {
            setBottomIndex();
        } catch (Exception ignore) {

        }
    }

    /**
     * Runs on a confirmed exit: clears the shared cache, stores the exit_app flag, drops the
     * running and foreground flags, then finishes every activity that AppManager tracks.
     */
    public void saveExitData() {
        AppCacheQuery.cache = null;
        PreferenceStore.getInstance().putBoolean("exit_app", true);
        isRunning = false;
        App.foreground = false;
        AppManager.getAppManager().finishAllActivity();
    }

    /**
     * BackPressHelper gets the first chance at the press; when it returns true, the press is
     * consumed and neither the toast nor the exit runs.
     */
    public void goback() {
        //noinspection ConstantConditions,StatementWithEmptyBody
        if (BackPressHelper.handleBackPress(this)) {
        } else if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            // 两次返回间隔超过2秒时只提示，否则退出
            Toast.makeText(this,
                    getResources().getString(R.string.mainmanager_exit_toast_0), Toast.LENGTH_SHORT)
                    .show();
            // Restarts the 2000 ms window. For example, presses at 0 ms and 1500 ms exit, while
            // presses at 0 ms and 2500 ms show the toast twice.
            lastBackPressTime = System.currentTimeMillis();
        } else {
            // A second press inside the window closes all tracked activities, not just this one.
            saveExitData();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returning true consumes the back key, so the framework's own back handling is skipped
        // and an exit only happens through goback.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goback();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getContentViewId() {
        // isRunning is raised as soon as the base class asks for the layout id.
        isRunning = true;
        return R.layout.mainmanager_fragment_viewpager_main_0;
    }

    @Override
    public void initView() {
        bindViews();
        EventTracker.onEvent("umeng_main_show");
    }

    /**
     * Needs bindViews to have run already, because albumTab is used at once. Pager construction
     * and the day counter are posted to run later on the main thread, and the uploads wait for
     * network, the geted_oaid channel or a delayed fallback.
     */
    @Override
    public void initData() {
        currentActivity = this;
        EventBus.getDefault().register(this);
        if (!hasToolTab) {
            albumTab.setVisibility(View.GONE);
        } else {
            albumTab.setVisibility(View.VISIBLE);
        }

        // Posting defers pager construction to a later main-thread pass; until it runs, viewPager
        // and pagerAdapter stay null.
        this.getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                initViewPager();
                PreferenceStore.getInstance().getBoolean("clean_first_time_mine", true);
            }
        });

        // Request code 11 belongs to this helper; onActivityResult hands every result to it.
        permissionHelper = new PermissionHelper(this, 11);
        this.getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                // 记录距首次打开应用的天数
                int nmDays =
                        DateUtils.getTimeByDay()
                                - DateUtils.changeTimeToDay(PreferenceStore.getInstance().getLong(
                                "clean_first_open_app",
                                System.currentTimeMillis()));
                // The stored value counts days since the first open, plus one. When no timestamp
                // is stored, the default is now, giving 0 days and storing 1; a difference of 3
                // stores 4; a negative difference, from a stored time later than today, stores 0.
                if (nmDays < 0) {
                    PreferenceStore2.getInstance()
                            .setInteger("clean_first_open_app_day", 0);
                } else {
                    PreferenceStore2.getInstance().setInteger(
                            "clean_first_open_app_day", nmDays + 1);
                }

                // A stored value of 0 or 1 counts as unset, so the first run records the current
                // time. Because this runs after the day count, that first run's count uses the
                // default of now and stores 1.
                if (PreferenceStore.getInstance().getLong("clean_first_open_app",
                        0) <= 1) {
                    PreferenceStore.getInstance().putLong("clean_first_open_app",
                            System.currentTimeMillis());
                }
            }
        });

        // Unlike the observeForever registrations below, this one takes the activity as its owner
        // and is not removed in onDestroy.
        EventBus2.getDefault("geted_oaid").observeSticky(this, new EventObserver<Object>() {
            @Override
            public void onChanged(Object o) {
                // A null payload or no network drops this delivery; the fallback task below can
                // still upload later.
                if (!NetworkUtils.hasNetWork() || o == null) {
                    return;
                }
                // The first-time record is posted only while set_firsttime_local is false and
                // VipDataApi.DISABLED_FLAG_ALIAS2 is off.
                if (!PreferenceStore.getInstance().getBoolean(
                        "set_firsttime_local", false) && !VipDataApi.DISABLED_FLAG_ALIAS2) {
                    VipDataApi.postFirstTimeToDb(MainActivity.this, true);
                }

                // The bulk upload runs 1000 ms later and then sets flagChecked. For example, a
                // value that arrives right away sets the flag by about 1000 ms, so the fallback
                // task at 2500 ms skips its uploads.
                TaskExecutor.executeScheduledTask(new Runnable() {
                    @Override
                    public void run() {
                        if (!VipDataApi.DISABLED_FLAG_ALIAS2) {
                            VipDataApi.postBigDataToDb(MainActivity.this, true);
                        }
                        flagChecked = true;
                    }
                }, 1000);

            }
        });


        // Fallback for when the channel gives nothing usable. It needs network at registration
        // time and a passed DayChecker period, then repeats both uploads after 2500 ms unless
        // flagChecked is already true.
        if (NetworkUtils.hasNetWork() && DayChecker.isAfterADay("post_bigdata")) {
            TaskExecutor.executeScheduledTask(new Runnable() {
                @Override
                public void run() {
                    if (!flagChecked) {
                        if (!PreferenceStore.getInstance().getBoolean(
                                "set_firsttime_local", false) && !VipDataApi.DISABLED_FLAG_ALIAS2) {
                            VipDataApi.postFirstTimeToDb(MainActivity.this, true);
                        }
                        if (!VipDataApi.DISABLED_FLAG_ALIAS2) {
                            VipDataApi.postBigDataToDb(MainActivity.this, true);
                        }
                    }
                }
            }, 2500);

        }

        //注册观察者
        EventBus2.getDefault("geted_userlogin_bean_ToDb").observeForever(userLoginObserver = new EventObserver<Object>(true) {
            @Override
            public void onChanged(final Object o) {
                // The payload must be a UserLoginApi.UserLoginInfo, or the cast throws
                // ClassCastException. It is uploaded, cached under geted_userlogin_bean_local,
                // then posted again on a second channel for other listeners.
                if (!NetworkUtils.hasNetWork() || o == null) {
                    return;
                }
                VipDataApi.postUserLoginToDB(MainActivity.this, true, (UserLoginApi.UserLoginInfo) o);
                PreferenceStore.getInstance().putObject("geted_userlogin_bean_local", (UserLoginApi.UserLoginInfo) o);
                EventBus2.getDefault("get_wxlogin_ok").post((UserLoginApi.UserLoginInfo) o);
            }
        });

        //注册观察者
        EventBus2.getDefault("get_wxpayinfo_ToDb").observeForever(wxPayObserver = new EventObserver<Object>(true) {
            @Override
            public void onChanged(final Object o) {
                if (!NetworkUtils.hasNetWork() || o == null) {
                    return;
                }
                // Uploads the payload's toString as the payment statement; the observer keeps
                // receiving until onDestroy removes it.
                VipDataApi.postWxPayStatementToDB(MainActivity.this, true, o.toString());
            }
        });


        EventBus2.getDefault("get_alipayinfo").observeForever(alipayInfoObserver = new EventObserver<Object>(true) {
            @Override
            public void onChanged(final Object o) {
                if (!NetworkUtils.hasNetWork() || o == null) {
                    return;
                }
                final String orderInfo = o.toString();
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }
        });

        //注册观察者
        EventBus2.getDefault("get_alipayinfo_ToDb").observeForever(alipayObserver = new EventObserver<Object>(true) {
            @Override
            public void onChanged(final Object o) {
                if (!NetworkUtils.hasNetWork() || o == null) {
                    return;
                }
                // Receives the status string that paymentHandler posts for every result and
                // uploads it.
                VipDataApi.postAliPayStatementToDB(MainActivity.this, true, o.toString());
            }
        });


    }

    /**
     * Built with no Looper argument while the activity object is created on the main thread, so
     * handleMessage runs there. A MSG_PAY_RESULT message must carry a Map<String, String> in obj,
     * which PayResult reads the result and status from.
     */
    @SuppressLint("HandlerLeak")
    public Handler paymentHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PAY_RESULT:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // resultStatus 为9000代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        TipDialog.show("支付成功");
                        // Success is also broadcast on get_payed_ok. The next line forwards the
                        // status for every result, so non-success statuses get uploaded too.
                        EventBus2.getDefault("get_payed_ok").post("OK");
                    }
                    EventBus2.getDefault("get_alipayinfo_ToDb").post(resultStatus);
                    break;
            }
        }
    };

    /**
     * Looks up every tab view and marks main as the initially selected icon. It must run before
     * setBottomIndex, initData and Event use these fields.
     */
    @SuppressLint("WrongViewCast")
    public final void bindViews() {
        bottomTabBar = findViewById(R.id.bottom_tab_bar);
        albumTab = findViewById(R.id.mainmanger_layoutid_main_bottom_album_0);
        albumTabAlias = findViewById(R.id.mainmanger_layoutid_main_bottom_album_0);
        mainIcon = findViewById(R.id.mainmanger_layoutid_main_bottom_0);
        serviceIcon = findViewById(R.id.mainmanger_layoutid_main_bottom_bar_iv2_0);
        toolIcon = findViewById(R.id.mainmanger_layoutid_main_bottom_album_img_0);
        mineIcon = findViewById(R.id.mainmanger_layoutid_main_bottom_my_image_0);
        mainIcon.setSelected(true);
        serviceIcon.setSelected(false);
        toolIcon.setSelected(false);
        mineIcon.setSelected(false);
        mainText = findViewById(R.id.mainmanger_layoutid_main_bottom_bar_0);
        serviceText = findViewById(R.id.mainmanger_layoutid_main_bottom_bar_textview_0);
        toolText = findViewById(R.id.mainmanger_layoutid_main_bottom_album_bar_0);
        mineText = findViewById(R.id.mainmanger_layoutid_main_bottom_my_textview_0);
        ImageView bottomBarDot1 = findViewById(R.id.mainmanger_layoutid_main_bottom_bar_dot_0);
        bottomBarDot2 = findViewById(R.id.mainmanger_layoutid_main_bottom_bar_dot2_0);
        albumRedText = findViewById(R.id.mainmanger_layoutid_main_bottom_album_red_text_0);
        mainRedText = findViewById(R.id.mainmanger_layoutid_main_bottom_main_red_text);
        myRedText = findViewById(R.id.mainmanger_layoutid_main_bottom_my_red_text);
        albumDot = findViewById(R.id.mainmanger_layoutid_main_bottom_album_dot_0);
        mainDot = findViewById(R.id.mainmanger_layoutid_main_bottom_main_dot);
        myDot = findViewById(R.id.mainmanger_layoutid_main_bottom_my_dot);
        myDotImage = findViewById(R.id.mainmanger_layoutid_main_bottom_my_dot_0);

        bottomTabBar.setCallBack(this);/*监听callback()回调，在这里是处理底部导航栏布局的*/

        // Only the tool icon and tool text are toggled here; initData sets albumTab's visibility.
        if (hasToolTab) {
            toolIcon.setVisibility(View.VISIBLE);
            toolText.setVisibility(View.VISIBLE);
        } else {
            toolIcon.setVisibility(View.GONE);
            toolText.setVisibility(View.GONE);
        }
    }

    /**
     * Takes one of two paths, depending on the icon's drawable. When there is a drawable, it must
     * be a StateListDrawable; the main icon is tinted with themeColor, and only when the current
     * state drawable is Animatable does it start the animation and reset the other three tabs to
     * black. When there is none, bitmaps are loaded for main and service (and tool when
     * hasToolTab), and the labels get a fixed colour.
     */
    public final void applyMainTabState() {
        Drawable drawable = (StateListDrawable) mainIcon.getDrawable();
        if (drawable != null) {
            mainIcon.setSelected(true);
            mainIcon.setColorFilter(Color.parseColor(themeColor), PorterDuff.Mode.SRC_ATOP);
            Drawable current = drawable.getCurrent();
            if (current instanceof Animatable) {
                ((Animatable) current).start();
                serviceIcon.setSelected(false);
                toolIcon.setSelected(false);
                mineIcon.setSelected(false);
                mainText.setTextColor(Color.parseColor(themeColor));
                serviceText.setTextColor(Color.parseColor("#000000"));
                toolText.setTextColor(Color.parseColor("#000000"));
                mineText.setTextColor(Color.parseColor("#000000"));
                serviceIcon.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_ATOP);
                toolIcon.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_ATOP);
                mineIcon.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_ATOP);
            }
        } else {
            mainIcon.setImageBitmap(AppContextHolder.readBitMap(this, R.drawable.home_selected));
            mainText.setTextColor(-10066330);
            serviceIcon.setImageBitmap(AppContextHolder.readBitMap(this, R.drawable.service_normal));
            serviceText.setTextColor(-10066330);
            if (hasToolTab) {
                toolIcon.setImageBitmap(AppContextHolder.readBitMap(this, R.drawable.tool_normal));
                toolText.setTextColor(-10066330);
            }
            mineIcon.setSelected(false);
            mineText.setTextColor(-10066330);
        }
    }

    /**
     * Same two-path scheme as applyMainTabState, with service as the selected tab. In the bitmap
     * path, only the main, service and tool images are replaced, and the mine icon keeps its
     * image.
     */
    public final void applyServiceTabState() {
        Drawable drawable = (StateListDrawable) serviceIcon.getDrawable();
        if (drawable != null) {
            serviceIcon.setSelected(true);
            serviceIcon.setColorFilter(Color.parseColor(themeColor), PorterDuff.Mode.SRC_ATOP);
            Drawable current = drawable.getCurrent();
            if (current instanceof Animatable) {
                ((Animatable) current).start();
                mainIcon.setSelected(false);
                toolIcon.setSelected(false);
                mineIcon.setSelected(false);
                mainText.setTextColor(Color.parseColor("#000000"));
                serviceText.setTextColor(Color.parseColor(themeColor));
                toolText.setTextColor(Color.parseColor("#000000"));
                mineText.setTextColor(Color.parseColor("#000000"));
                mainIcon.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_ATOP);
                toolIcon.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_ATOP);
                mineIcon.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_ATOP);
            }
        } else {
            mainIcon.setImageBitmap(AppContextHolder.readBitMap(this, R.drawable.home_normal));
            mainText.setTextColor(-10066330);
            serviceIcon.setImageBitmap(AppContextHolder.readBitMap(this, R.drawable.service_selected));
            serviceText.setTextColor(-10066330);
            if (hasToolTab) {
                toolIcon.setImageBitmap(AppContextHolder.readBitMap(this, R.drawable.tool_normal));
                toolText.setTextColor(-10066330);
            }
            mineText.setTextColor(-10066330);
        }
    }

    /**
     * Same scheme for the tool tab. In the bitmap path, the tool image and label change only when
     * hasToolTab, and the tool label gets a different fixed colour from the others.
     */
    public final void applyToolTabState() {
        Drawable drawable = (StateListDrawable) toolIcon.getDrawable();
        if (drawable != null) {
            toolIcon.setSelected(true);
            toolIcon.setColorFilter(Color.parseColor(themeColor), PorterDuff.Mode.SRC_ATOP);
            Drawable current = drawable.getCurrent();
            if (current instanceof Animatable) {
                ((Animatable) current).start();
                mainIcon.setSelected(false);
                serviceIcon.setSelected(false);
                mineIcon.setSelected(false);
                mainText.setTextColor(Color.parseColor("#000000"));
                serviceText.setTextColor(Color.parseColor("#000000"));
                toolText.setTextColor(Color.parseColor(themeColor));
                mineText.setTextColor(Color.parseColor("#000000"));
                mainIcon.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_ATOP);
                serviceIcon.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_ATOP);
                mineIcon.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_ATOP);
            }
        } else {
            mainIcon.setImageBitmap(AppContextHolder.readBitMap(this, R.drawable.home_normal));
            mainText.setTextColor(-10066330);
            serviceIcon.setImageBitmap(AppContextHolder.readBitMap(this, R.drawable.service_normal));
            serviceText.setTextColor(-10066330);
            if (hasToolTab) {
                toolIcon.setImageBitmap(AppContextHolder.readBitMap(this, R.drawable.tool_selected));
                toolText.setTextColor(-13451909);
            }
            mineText.setTextColor(-10066330);
        }
    }

    /**
     * Same scheme for the mine tab. In the bitmap path, it loads the selected mine image along
     * with unselected images for main, service and, when hasToolTab, tool.
     */
    public final void applyMineTabState() {
        Drawable drawable = (StateListDrawable) mineIcon.getDrawable();
        if (drawable != null) {
            mineIcon.setSelected(true);
            mineIcon.setColorFilter(Color.parseColor(themeColor), PorterDuff.Mode.SRC_ATOP);
            Drawable current = drawable.getCurrent();
            if (current instanceof Animatable) {
                ((Animatable) current).start();
                mainIcon.setSelected(false);
                serviceIcon.setSelected(false);
                toolIcon.setSelected(false);
                mainText.setTextColor(Color.parseColor("#000000"));
                serviceText.setTextColor(Color.parseColor("#000000"));
                toolText.setTextColor(Color.parseColor("#000000"));
                mineText.setTextColor(Color.parseColor(themeColor));
                mainIcon.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_ATOP);
                serviceIcon.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_ATOP);
                toolIcon.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_ATOP);
            }
        } else {
            mainIcon.setImageBitmap(AppContextHolder.readBitMap(this, R.drawable.home_normal));
            mainText.setTextColor(-10066330);
            serviceIcon.setImageBitmap(AppContextHolder.readBitMap(this, R.drawable.service_normal));
            serviceText.setTextColor(-10066330);
            if (hasToolTab) {
                toolIcon.setImageBitmap(AppContextHolder.readBitMap(this, R.drawable.tool_normal));
                toolText.setTextColor(-10066330);
            }
            mineIcon.setImageBitmap(AppContextHolder.readBitMap(this, R.drawable.mine_selected));
            mineText.setTextColor(-10066330);
        }
    }

    @Override
    public void call(int clickTab, final int rtab) {

        // clickTab is ignored and rtab is used directly as the page index, with no animation;
        // PageChangeListener then updates currentFragment and the styling. Taps that come before
        // initViewPager has run are dropped here.
        if (viewPager != null) {
            viewPager.setCurrentItem(rtab, false);
        }
    }

    /*
     * 根据当前选中的Fragment设置状态栏和底部导航栏的选中样式
     */
    public void setBottomIndex() {

        // Covers calls made before initTabSelection or onPageSelected has set a fragment.
        if (currentFragment == null) {
            return;
        }

        //取保存的底部背景颜色
        themeColor = PreferenceStore2.getInstance().getString(
                "update_evenbus_main_theme_save", CleanConstants.accentColor);

        // Styling follows the fragment's type, not its index, so it stays with a fragment wherever
        // that fragment sits in the list. Main and service fit system windows; tool and mine do
        // not. Only tool uses light status bar icons.
        if (currentFragment instanceof MainToolsFragment
                || currentFragment instanceof MainLineFragment) {
            ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(themeColor)
                    .statusBarDarkFont(true, 1.0f).keyboardEnable(true).init();

            applyMainTabState();

            EventTracker.onEvent("umeng_tab1_clicked");
        } else if (currentFragment instanceof MyToolsFragment
                || currentFragment instanceof MainToolFragment) {
            if (hasToolTab) {
                ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(themeColor)
                        .statusBarDarkFont(true, 1.0f).keyboardEnable(true).init();
            } else {
                ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(themeColor)
                        .statusBarDarkFont(true, 1.0f).keyboardEnable(true).init();
            }
            applyServiceTabState();

            EventTracker.onEvent("umeng_tab2_clicked");
        } else if (currentFragment instanceof ToolsFragment) {
            // When hasToolTab is false, this tab gets no styling at all, and this branch never
            // sends a tracking event.
            if (hasToolTab) {
                ImmersionBar.with(this).fitsSystemWindows(false).statusBarColor(themeColor)
                        .statusBarDarkFont(false, 1.0f).keyboardEnable(true).init();


                applyToolTabState();
            }
        } else if (currentFragment instanceof MineTabFragment) {

            ImmersionBar.with(this).fitsSystemWindows(false).statusBarColor(themeColor)
                    .statusBarDarkFont(true, 1.0f).keyboardEnable(true).init();

            applyMineTabState();

            EventTracker.onEvent("umeng_tab3_clicked");
        }
    }

    @Override
    public void finish() {
        // Drops the pager references; onNewIntent builds the pager again if it later finds them
        // null.
        isRunning = false;
        pagerAdapter = null;
        viewPager = null;
        fragmentManager = null;
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the helper, whatever its request code. The authorisation call and
        // the toast follow only when isPermissions returns true.
        permissionHelper.savePermissions(requestCode, resultCode, data);
        if (permissionHelper.isPermissions()) {
            AgreementChecker.authUserAndroid11();
            Toast.makeText(this, "授权成功！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        isRunning = false;
        // Stores the destroy time under isHomeTime and clears the isPressHomeKey flag.
        PreferenceStore.getInstance().putLong("isHomeTime", System.currentTimeMillis());
        PreferenceStore.getInstance().putBoolean("isPressHomeKey", false);

        // Checked first, because the register call in initData may not have run.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // 常驻事件要自己取消注册，避免内存泄露
        if (userLoginObserver != null) {
            EventBus2.getDefault("geted_userlogin_bean_ToDb").removeObserver(userLoginObserver);
        }

        if (wxPayObserver != null) {
            EventBus2.getDefault("get_wxpayinfo_ToDb").removeObserver(wxPayObserver);
        }
        if (alipayInfoObserver != null) {
            EventBus2.getDefault("get_alipayinfo").removeObserver(alipayInfoObserver);
        }
        if (alipayObserver != null) {
            EventBus2.getDefault("get_alipayinfo_ToDb").removeObserver(alipayObserver);
        }

        if (currentActivity != null) {
            currentActivity = null;
        }
        super.onDestroy();
    }

    public void cleanAutoCheckUpDate() {
    }

    @Override
    public void onResume() {
        super.onResume();

        StatisticsAgent.onResume(this, MainActivity.class.getSimpleName());

        // Once a day, the stored cleanup total is reset to 0, which keeps the mine dot in Event
        // hidden until the value passes the threshold again.
        if (DayChecker.isAfterADay("first_by_oneday_clear_0")) {
            PreferenceStore2.getInstance().setLong(
                    "one_clear_rubber_all", 0);
        }
    }


    @Override
    public void onPause() {
        super.onPause();

        StatisticsAgent.onPause(this, MainActivity.class.getSimpleName());
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Copies clean_comefrom into comeFrom when extras exist; an exception while reading is
        // printed instead of crashing the activity.
        try {
            if (intent.getExtras() != null) {
                comeFrom = intent.getExtras().getString(
                        "clean_comefrom");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Null references mean that either the posted setup has not run yet or finish has cleared
        // them, so the pager is built fresh. Otherwise, only the bar selection moves to index 2
        // when selectedKey matches, and currentFragment is left alone.
        if (fragmentManager == null || pagerAdapter == null) {
            initViewPager();
        } else {

            if (CleanConstants.toMsgKey.equals(selectedKey)) {
                if (CleanConstants.toMsgKey.equals(selectedKey)) {
                    bottomTabBar.setSelected(2);
                } else {
                    bottomTabBar.setSelected(1);
                }
            }
        }

        super.onNewIntent(intent);
    }

    /**
     * Registered in initViewPager; after start-up, it is the only code shown that updates
     * currentFragment when the page changes.
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int pos) {

            // After finish, pagerAdapter is null, so the previous fragment is kept and styled
            // again.
            if (pagerAdapter != null) {
                currentFragment = pagerAdapter.getItem(pos);
            }
            try {
                setBottomIndex();
            } catch (Exception ignore) {

            }

            // After styling, the page's type decides which first-visit marker to clear:
            // MainLineFragment and MineTabFragment hide their dots and store clean_first_time_mine
            // as false, ToolsFragment hides the album dot, and AlbumFragment changes nothing.
            if (currentFragment instanceof AlbumFragment) {

            } else if (currentFragment instanceof MainLineFragment) {
                bottomBarDot2.setVisibility(View.GONE);
                PreferenceStore.getInstance()
                        .putBoolean(
                                "clean_first_time_mine",
                                false);
            } else if (currentFragment instanceof ToolsFragment) {
                albumDot.setVisibility(View.GONE);
            } else if (currentFragment instanceof MineTabFragment) {
                myDotImage.setVisibility(View.GONE);
                PreferenceStore.getInstance()
                        .putBoolean(
                                "clean_first_time_mine",
                                false);
            }

        }
    }

    /**
     * @param fragment 当前选中的可处理返回键的Fragment
     */
    @Override
    public void setSelectedFragment(BackHandledFragment fragment) {
        // Called by back-handling fragments through FragmentHost; only the latest fragment is
        // kept, and passing null clears it.
        backHandledFragment = fragment;
    }

    /**
     * Set only through setSelectedFragment; goback does not read it and passes the activity to
     * BackPressHelper instead.
     */
    public BackHandledFragment backHandledFragment;

}
