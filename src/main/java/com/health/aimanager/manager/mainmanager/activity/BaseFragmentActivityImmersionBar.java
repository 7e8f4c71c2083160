/*
 * AppCompat base activity with a fixed setup sequence: subclass hook, window setup (no title,
 * portrait, optional transparent status bar), content view, and lookup of optional toolbar and
 * title views. ImmersionBar placement and theme colouring follow, then initView and initData.
 * Helpers set a title whose back button calls OnBack, or reshape the window so content draws under
 * the status bar. Lifecycle callbacks keep App.foreground and AppManager's activity list in step.
 */
package com.health.aimanager.manager.mainmanager.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import com.health.aimanager.App;
import com.health.aimanager.iletter.R;

import com.gyf.immersionbar.ImmersionBar;

import app.clean2.CleanConstants;
import app.clean2.PreferenceStore2;

import app.anim.DensityUtils;

import appmanager.AppManager;

/**
 * AppCompat variant that colours the status bar and title views with the saved theme colour
 * through ImmersionBar.
 */
public abstract class BaseFragmentActivityImmersionBar extends AppCompatActivity {
    public boolean commonStatusBar = true;
    public int statusBarColor = 0;
    public boolean statusBarDark = true;

  // 是否启用透明状态栏。
  public boolean stateBarEnabled = false;
  // 标题栏的背景色是否采用主题色。
  public boolean useThemeColor = true;
  public boolean immersionEnabled = true;
  /**
   * Set by applyThemeColor to the ImmersionBar it configured.
   */
  public ImmersionBar statusBarImmersion;
    public Toolbar toolbar;
    public View statusBarView;
    public RelativeLayout toolbarRelative;
    public LinearLayout titleLayout;


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (commonStatusBar) {
            ImmersionBar.with(this).init();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // do something before setContentView
        doSomeThingBeforeSetContentView();
        // initialize window and status bar.
        // 初始化状态栏, 可在子类的 doSomeThingBeforeSetContentView 方法中修改 stateBarEnabled
        // 属性, 来控制是否开启透明状态栏.
        initWindow();
        // Must follow initWindow, because its requestWindowFeature has to run before any content
        // is added.
        this.setContentView(getContentViewId());
        new StringBuilder().append("BaseFragmentActivity onCreate() commbarStyle==").append(commonStatusBar).append(",statusBarColor==").append(statusBarColor);
    // Each id is optional: a layout lacking one leaves the field null, and applyBarView and
    // applyThemeColor skip null views.
    toolbar = (Toolbar) findViewById(R.id.toolbar);
    statusBarView = (View) findViewById(R.id.status_bar_view);
    toolbarRelative = (RelativeLayout) findViewById(R.id.toolar_rel);
    titleLayout = (LinearLayout) findViewById(R.id.filemanager_layoutid_document_key_title_7);
    applyBarView();
  if (useThemeColor) {

      applyThemeColor();
  }
        initView();
        AppManager.getAppManager().addActivity(this);
        initData();
    }

    public abstract int getContentViewId();

    public abstract void initView();

    public abstract void initData();

    public abstract void doSomeThingBeforeSetContentView();

    @Override
    public void onPause() {
        // App.foreground goes false before super.onPause and true after super.onResume.
        App.foreground = false;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        App.foreground = true;
    }

    @Override
    public void onDestroy() {
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    /**
     * 初始化沉浸式状态栏
     */
    public void initStatusBar() {
        try {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //获取status_bar_height资源的ID
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            //根据资源ID获取响应的尺寸值
            int dimensionPixelSize = getResources().getDimensionPixelSize(resourceId);
            View view = new View(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dimensionPixelSize);
            view.setLayoutParams(layoutParams);
            view.setBackgroundColor(Color.BLACK);
            ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
            decorView.addView(view);
            ViewGroup contentView = (ViewGroup) ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
            contentView.setFitsSystemWindows(true);
            contentView.setClipToPadding(true);
        } catch (Exception e) {

        }
    }

    /**
     * 设置标题。
     */
    public void setBackTitle(int title) {
      // Acts only when the layout has the title view, and the layout must then also contain the
      // back view.
      TextView titleView = (TextView) findViewById(R.id.filemanager_layoutid_document_textview_title_7);
      if (titleView != null) {
        titleView.setText(title);
        findViewById(R.id.filemanager_layout_allfie_back_1).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            OnBack();
          }
        });
      }
    }

    public void setCommonStatueBar(boolean isCommonStatus) {
        this.commonStatusBar = isCommonStatus;
    }

    public void setStatusBarColor(int statusBarColor) {
        this.statusBarColor = statusBarColor;
    }

    public void setStatusBarDark(boolean isStatusBarDark) {
        this.statusBarDark = isStatusBarDark;
    }

  /**
   * Back action for both setBackTitle overloads; a subclass can override it to change what the
   * back button does.
   */
  public void OnBack() {
    onBackPressed();
  }

  /**
   * Stops the first content child from fitting system windows and removes it if its height equals
   * the status bar height. It then takes that height off the next child's top margin when the
   * margin is at least as large. With a 72 px status bar, a 100 px margin becomes 28 px, while a
   * 50 px margin stays as it is.
   */
  public final void setImmersiveLayout() {
    Window window = getWindow();
    ViewGroup contentView = (ViewGroup) findViewById(Window.ID_ANDROID_CONTENT);
    View mContentView = contentView.getChildAt(0);
    if (mContentView != null) {
      ViewCompat.setFitsSystemWindows(mContentView, false);
    }
    int statusBarHeight = DensityUtils.getStatusBarHeight(this);
    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    // drop a leading view as tall as the status bar
    if (mContentView != null) {
      if (mContentView.getLayoutParams() != null && mContentView.getLayoutParams().height == statusBarHeight) {
        contentView.removeView(mContentView);
        mContentView = contentView.getChildAt(0);
      }
    }
    if (mContentView != null) {
      // The content root is a FrameLayout, so its children carry FrameLayout.LayoutParams.
      FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mContentView.getLayoutParams();
      if (lp != null && lp.topMargin >= statusBarHeight) {
        lp.topMargin -= statusBarHeight;
        mContentView.setLayoutParams(lp);
      }
    }
  }

  /**
   * Reads the saved colour string, defaulting to CleanConstants.accentColor, and paints the status
   * bar and each title view that exists. Color.parseColor throws IllegalArgumentException for a
   * string it cannot parse, so the stored value must be a colour such as "#3F51B5".
   */
  public void applyThemeColor() {
    String color = PreferenceStore2.getInstance().getString("update_evenbus_main_theme_save", CleanConstants.accentColor);
    new StringBuilder().append("BaseFragmentActivityImmersionBar getTheme==").append(color);
    statusBarImmersion = ImmersionBar.with(this)
        .statusBarColor(color);
    statusBarImmersion.init();
    if (toolbar != null) {
      toolbar.setBackgroundColor(Color.parseColor(color));
    }
    if (toolbarRelative != null) {
      toolbarRelative.setBackgroundColor(Color.parseColor(color));
    }
    if (titleLayout != null) {
      titleLayout.setBackgroundColor(Color.parseColor(color));
    }
  }

  public final void doNothing() {

  }

  /**
   * Clearing the translucent flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS are both needed for
   * setStatusBarColor to take effect. The layout flags let content extend under the transparent
   * bar.
   */
  public final void setTransparentStatusBar() {
    Window window = getWindow();
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    window.setStatusBarColor(Color.TRANSPARENT);
    ViewGroup contentView = (ViewGroup) findViewById(Window.ID_ANDROID_CONTENT);
    View mChildView = contentView.getChildAt(0);
    // Without this, the first child would pad itself below the status bar again.
    if (mChildView != null) {
      ViewCompat.setFitsSystemWindows(mChildView, false);
    }
  }

  /**
   * Runs from onCreate before setContentView and also adds the activity to AppManager, as onCreate
   * itself does later. Locks portrait, drops the title feature, then applies the transparent
   * status bar if enabled.
   */
  public final void initWindow() {
    doNothing();
    AppManager.getAppManager().addActivity(this);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    // 设置屏幕竖向显示
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    applyStateBars();

  }

  public void applyStateBars() {
    new StringBuilder().append("stateBarsEnable==").append(stateBarEnabled);
    // stateBarEnabled starts false, so by default the window keeps its normal status bar.
    if (!stateBarEnabled) {
      return;
    }
    new StringBuilder().append("stateBarsEnable222==").append(stateBarEnabled);
    // use a transparent status bar
    setTransparentStatusBar();
  }

  /**
   * A status_bar_view takes precedence; the toolbar is handed to ImmersionBar as the title bar
   * only when that view is absent. With neither view, nothing happens.
   */
  public final void applyBarView() {
    if (statusBarView != null) {
      // 使用 R.id.status_bar_view 设置 stateBar。
      ImmersionBar.setStatusBarView(this, statusBarView);
    } else if (toolbar != null) {
      ImmersionBar.setTitleBar(this, toolbar);
    }
  }

  /**
   * Same as the int overload, but takes the title as text.
   */
  public void setBackTitle(String title) {
    TextView titleView = (TextView) findViewById(R.id.filemanager_layoutid_document_textview_title_7);
    if (titleView != null) {
      titleView.setText(title);
      findViewById(R.id.filemanager_layout_allfie_back_1).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          OnBack();
        }
      });
    }
  }

}
