/*
 * Base activity that fixes the setup order: subclass hook, content view, status bar styling,
 * initView, registration with AppManager, then initData. Three fields, changed through the setters
 * during the hook, choose the status bar style. Pause and resume keep the shared App.foreground
 * flag current.
 */
package com.health.aimanager.manager.mainmanager.activity;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.health.aimanager.App;
import com.health.aimanager.iletter.R;

import app.clean2.AppContextHolder;

import appmanager.AppManager;

public abstract class BaseFragmentActivity extends FragmentActivity {
    public boolean commonStatusBar = true;
    public int statusBarColor = 0;
    public boolean statusBarDark = true;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-initialises ImmersionBar after a configuration change, but only when the common
        // status bar is in use.
        if (commonStatusBar) {
            ImmersionBar.with(this).init();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the status bar fields are read, so a subclass can call the setters here.
        doSomeThingBeforeSetContentView();
        this.setContentView(getContentViewId());
        new StringBuilder().append("BaseFragmentActivity onCreate() commbarStyle==").append(commonStatusBar).append(",statusBarColor==").append(statusBarColor);
        if (commonStatusBar) {
            // A colour of 0 means none was chosen, so the common style falls back to the white
            // colour resource. With commonStatusBar off, the value is passed unchanged, 0
            // included.
            if(statusBarColor!=0) {
                AppContextHolder.setStatuBarState(this, this.statusBarDark,statusBarColor);
            } else {
                AppContextHolder.setStatuBarState(this, this.statusBarDark, R.color.mainmanager_white_0);
            }
        } else {
            AppContextHolder.setStatuBarState(this, this.statusBarDark,statusBarColor);
        }

        initView();
        // Removed again in onDestroy, so AppManager holds the activity for its whole life.
        AppManager.getAppManager().addActivity(this);

        initData();
    }

    public abstract int getContentViewId();

    public abstract void initView();

    public abstract void initData();

    public abstract void doSomeThingBeforeSetContentView();

    @Override
    public void onPause() {
        // App.foreground is one static flag shared by every activity; it goes false before
        // super.onPause and true after super.onResume.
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
        // Makes the status bar translucent and covers it with a black view as tall as the system
        // status_bar_height. The first content child then fits system windows so it starts below
        // that view. Any exception is swallowed, leaving earlier steps in place.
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

    public void setCommonStatueBar(boolean isCommonStatus) {
        this.commonStatusBar = isCommonStatus;
    }
    public void setStatusBarColor(int statusBarColor) {
        this.statusBarColor = statusBarColor;
    }
    public void setStatusBarDark(boolean isStatusBarDark) {
        this.statusBarDark = isStatusBarDark;
    }
}
