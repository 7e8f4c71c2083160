package com.health.aimanager.manager.mainmanager.common.commonbase;

import android.os.Bundle;

import com.health.aimanager.manager.mainmanager.activity.BaseFragmentActivityImmersionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import event.MessageEvent;

/**
 * Themed activity base of the settings, member and letter pages: getLayoutId gives the layout,
 * initPresenter runs before it is set, then initView and initImmersionBar. The activity receives
 * MessageEvents through Event while it lives.
 */
public abstract class BaseActivity extends BaseFragmentActivityImmersionBar {

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public void initImmersionBar() {
    }

    @Override
    public int getContentViewId() {
        return getLayoutId();
    }

    @Override
    public void doSomeThingBeforeSetContentView() {
        initPresenter();
    }

    @Override
    public void initData() {
        initImmersionBar();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
