/*
 * Shows the BaseFragment that createFragment returns in its container and lets that fragment
 * handle back presses first. Subclasses such as CleanMainActivity swap the page by overriding
 * createFragment.
 */
package com.health.aimanager.assist.clear;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.health.aimanager.iletter.R;

import base.BaseFragment;

/**
 * Garbage clean screen of the tool tab: hosts the full garbage scan.
 */
public class CleanActivity extends FragmentActivity {

    public BaseFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean);
        fragment = createFragment();
        // commitNow attaches the fragment before onCreate returns, so fragment is in place before
        // any back press.
        getSupportFragmentManager().beginTransaction().replace(R.id.clean_fragment_container, fragment).commitNow();
    }

    public BaseFragment createFragment() {
        return new ScanGarbageDetailFragment();
    }

    @Override
    public void onBackPressed() {
        // The default back action (finishing) runs only when the fragment returns false.
        if (!fragment.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
