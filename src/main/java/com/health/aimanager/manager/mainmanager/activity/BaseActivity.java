package com.health.aimanager.manager.mainmanager.activity;

import android.view.View;

/**
 * BaseFragmentActivity whose subclass sets its views and data up in one step, initViewAndData.
 */
public abstract class BaseActivity extends BaseFragmentActivity {

    public abstract void initViewAndData();

    public <T extends View> T obtainView(int id) {
        return findViewById(id);
    }

    @Override
    public void doSomeThingBeforeSetContentView() {
    }

    @Override
    public void initView() {
        initViewAndData();
    }

    @Override
    public void initData() {
    }
}
