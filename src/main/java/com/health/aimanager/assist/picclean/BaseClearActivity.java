package com.health.aimanager.assist.picclean;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * Activity base of the clean screens: sets getLayoutId(), then runs initPresenter, initView and
 * initKeyboard.
 */
public abstract class BaseClearActivity extends FragmentActivity {

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView();

    public void initKeyboard() {
    }

    public boolean isCanShowSplash() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initPresenter();
        initView();
        initKeyboard();
    }
}
