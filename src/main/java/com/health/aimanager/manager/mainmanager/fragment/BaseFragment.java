package com.health.aimanager.manager.mainmanager.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.os.Bundle;

import app.backpress.BackHandledFragment;

/**
 * Fragment base of the cleaning pages: inflates getContentViewId() once, then runs initView,
 * initData and lazyLoad. lazyLoad runs again each time the page becomes visible to the user; the
 * subclass decides from its own flags whether to load.
 */
public abstract class BaseFragment extends BackHandledFragment {

    public boolean isVisibleToUser = true;

    public View rootView;

    public abstract int getContentViewId();

    public abstract void initView();

    public abstract void initData();

    public abstract void lazyLoad();

    public <T extends View> T obtainView(int id) {
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(getContentViewId(), container, false);
            initView();
            initData();
            lazyLoad();
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser && rootView != null) {
            lazyLoad();
        }
    }
}
