/*
 * Base fragment that inflates its layout once, binds ButterKnife views to the fragment, and hands
 * out the same cached view tree on later onCreateView calls. Subclasses give the layout through
 * getLayoutId and load content in initData, which runs from onViewCreated each time the view is
 * returned. The unbinder is released only in onDestroy, not when the view is destroyed.
 */
package com.health.aimanager.manager.mainmanager.mainline;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment{

    public View rootView;

    public Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On a later call the cached view may still be attached to its old parent; adding a view
        // that already has a parent throws, so it is detached first.
        if (rootView==null)
        {
            View view = inflater.inflate(getLayoutId(),container,false);
            bindViews(view);
            rootView = view;
        }
        else {
            if (rootView.getParent() != null) {
                ViewGroup viewGroup = (ViewGroup) rootView.getParent();
                viewGroup.removeView(rootView);
            }
        }
        return rootView;
    }

    public abstract int getLayoutId();

    public void bindViews(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    public void showToast(String str) {
        Toast.makeText(getContext(), str, Toast.LENGTH_SHORT).show();
    }

    public void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is set only in bindViews, so a subclass that overrides bindViews without
        // calling super must assign it itself.
        unbinder.unbind();
    }
}
