package com.health.aimanager.assist.clear;

import com.health.aimanager.assist.clear.other.GarbageCleanDetailActivity;

import base.BaseFragment;

/**
 * Garbage clean screen of the tools page: hosts the scan of the leftover ("碎片") garbage.
 */
public class CleanMainActivity extends CleanActivity {

    @Override
    public BaseFragment createFragment() {
        return new GarbageCleanDetailActivity();
    }
}
