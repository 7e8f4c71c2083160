package com.health.aimanager.manager.mainmanager.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.backpress.BackHandledFragment;

/**
 * Fragment base of the main tabs and the home pages: inflates getContentViewId() once and runs
 * initPermissionHelper, initView and initData; loadData runs on the first onResume (the pagers
 * resume only the page on screen).
 */
public abstract class BaseFragment2 extends BackHandledFragment {

    public View rootView;

    public boolean dataLoaded;

    public abstract int getContentViewId();

    public abstract void initView();

    public void initData() {
    }

    public void initPermissionHelper() {
    }

    public void loadData() {
    }

    public <T extends View> T obtainView(int id) {
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(getContentViewId(), container, false);
            initPermissionHelper();
            initView();
            initData();
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!dataLoaded) {
            dataLoaded = true;
            loadData();
        }
    }
}
