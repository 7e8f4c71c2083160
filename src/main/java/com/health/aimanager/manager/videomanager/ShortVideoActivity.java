/*
 * Hosts a ShortVideoFragment in a plain screen with a title bar. The title and back views close
 * the activity, and the favourites view opens PictureRecoveryActivity. initView reads the
 * "clean_comefrom" extra, hands it to the fragment, and replaces the container with that fragment.
 * The fragment's static shortVideoEntities list is cleared both when the activity builds its
 * fragment and when it is destroyed, so each instance starts with an empty list.
 */
package com.health.aimanager.manager.videomanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.health.aimanager.iletter.R;
import com.health.aimanager.manager.filemanager.picturerecovery.PictureRecoveryActivity;
import com.health.aimanager.manager.mainmanager.activity.BaseFragmentActivity;

import app.caldetor.shortvideo.ShortVideoFragment;

import app.backpress.BackHandledFragment;
import app.backpress.FragmentHost;

import app.clean2.AppContextHolder;


public class ShortVideoActivity extends BaseFragmentActivity implements FragmentHost, View.OnClickListener {
    public String comefrom = "";

    /**
     * super writes into a throwaway bundle, so the supplied outState receives none of the
     * activity's or fragments' saved state.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        Bundle bundle = new Bundle();
        super.onSaveInstanceState(bundle);
    }


    public final void bindViews() {
        TextView tv_title = (TextView) findViewById(R.id.filemanager_layoutid_document_textview_title_7);
        tv_title.setText(getString(R.string.mainmanager_short_video_title_0));
        RelativeLayout back_rl = (RelativeLayout) findViewById(R.id.filemanager_layout_allfie_back_1);

        back_rl.setOnClickListener(ShortVideoActivity.this);
        tv_title.setOnClickListener(ShortVideoActivity.this);


        findViewById(R.id.videomanager_layoutid_only_replay_3).setOnClickListener(this);

        favView = findViewById(R.id.videomanager_layoutid_only_fav_3);
        favView.setOnClickListener(this);
    }

    public View favView;

    @Override
    public void onResume() {
        super.onResume();


        if (firstResume) {

            firstResume = false;
        }

    }

    public boolean firstResume = true;

    @Override
    public void onPause() {
        super.onPause();

    }


    @Override
    public void onDestroy() {
        // The list is static and outlives this activity, so it is emptied before the instance goes
        // away.
        ShortVideoFragment.shortVideoEntities.clear();
        super.onDestroy();

    }

    @Override
    public void onClick(View v) {
        int v_id = v.getId();
        switch (v_id) {
            case R.id.filemanager_layoutid_document_textview_title_7:
            case R.id.filemanager_layout_allfie_back_1:
                finish();
                break;
            case R.id.videomanager_layoutid_only_fav_3:
                startActivity(new Intent(this, PictureRecoveryActivity.class));
                break;

        }
    }

    @Override
    public void doSomeThingBeforeSetContentView() {

    }

    @Override
    public int getContentViewId() {
        // Sets the status bar colour as a side effect before returning the layout.
        setStatusBarColor(R.color.mainmanager_transparanet_0);
        return R.layout.videomanager_only_short_video_3;
    }

    @Override
    public void initData() {


    }

    @Override
    public void initView() {

        if (getIntent() != null) {
                // getStringExtra returns null when the extra is absent, so comefrom can be null
                // here.
                comefrom = getIntent().getStringExtra("clean_comefrom");
        }
        AppContextHolder.setStatuBarState(this, false, R.color.mainmanager_transparanet_0);
        bindViews();
        ShortVideoFragment shortVideoFragment = new ShortVideoFragment();
        // Emptied before the fragment starts loading, so entries left from an earlier instance are
        // dropped.
        ShortVideoFragment.shortVideoEntities.clear();
        shortVideoFragment.setComefrom(comefrom);

        // commitAllowingStateLoss lets the replace go through even after state has been saved, at
        // the risk of the transaction being lost on restore.
        getSupportFragmentManager().beginTransaction().replace(com.google.android.material.R.id.container, shortVideoFragment)
                .commitAllowingStateLoss();
    }


    public void shortDataLoadComplete() {

    }

    @Override
    public void setSelectedFragment(BackHandledFragment selectedFragment) {

    }
}
