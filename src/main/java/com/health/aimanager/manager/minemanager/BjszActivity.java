/*
 * Theme settings screen: a ViewPager that hosts the color list, plus a tip line naming the chosen
 * theme. initView fills the tip from the title that ColorFragment saves. After that, the Event
 * handler reacts to the two messages ColorFragment posts when a row is tapped. A color message
 * recolors the status bar, the header layout and the toolbar, and a title message rewrites the
 * tip. onDestroy drops the EventBus subscription if one exists.
 */
package com.health.aimanager.manager.minemanager;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.health.aimanager.iletter.R;
import com.health.aimanager.manager.mainmanager.common.commonbase.BaseActivity;

import com.gyf.immersionbar.ImmersionBar;

import app.clean2.PreferenceStore2;

import event.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BjszActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_bjsz;
    }

    @Override
    public void initPresenter() {

    }


    @BindView(R.id.theme_tips)
    TextView theme_tips;
    @BindView(R.id.root)
    ViewGroup root;
    @Override
    public void initView() {
        setBackTitle("主题风格");

        TextView title_tip = findViewById(R.id.title_tip);
        title_tip.setText("支持268种");
        title_tip.setVisibility(View.VISIBLE);

        // Binding must run before theme_tips is read below. The title_tip lookup above does not
        // depend on it.
        ButterKnife.bind(this);

        // The default is empty, so before any theme has been picked the tip shows only its fixed
        // prefix.
        String title=PreferenceStore2.getInstance().getString("update_evenbus_main_theme_title_save", "");

        new StringBuilder().append("getThemeTitle==").append(title);

        if(theme_tips!=null){
            theme_tips.setText("您选择的主题风格是:"+title);

        }

        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        // A page count of 1 makes ThemePagerAdapter supply only its single ColorFragment tab.
        viewPager.setAdapter(new ThemePagerAdapter(getApplicationContext(),
                getSupportFragmentManager(), 1));
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setOffscreenPageLimit(1);
    }


    /**
     * Runs on the main thread, so views can be changed directly. Messages are told apart only by
     * their getWhere() string.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {

        if (messageEvent.getWhere().equals("update_evenbus_main_theme")) {

            new StringBuilder().append("页面即时变主题 messageEvent.getMessageString()==").append(messageEvent.getMessageString());

            // The message string is a color such as "#3F51B5". Color.parseColor in the lines below
            // throws IllegalArgumentException for text it cannot read, and nothing here catches
            // it.
            ImmersionBar.with(BjszActivity.this).
                    //采用颜色activity头部导航栏背景颜色
                            statusBarColor(messageEvent.getMessageString())
                    .keyboardEnable(true)
                    .init();

             LinearLayout top_root=(LinearLayout) findViewById(R.id.filemanager_layoutid_document_key_title_7);
            top_root.setBackgroundColor(Color.parseColor(messageEvent.getMessageString()));


            Toolbar toolbar=findViewById(R.id.toolbar);
            toolbar.setBackgroundColor(Color.parseColor(messageEvent.getMessageString()));




        }

        // Both checks are independent ifs, but a single message matches at most one of them.
        if (messageEvent.getWhere().equals("update_evenbus_main_theme_title")) {
            new StringBuilder().append("选中 messageEvent.getMessageString()==").append(messageEvent.getMessageString());

            //设置主题风格是:
            if(theme_tips!=null){
                theme_tips.setText("您选择的主题风格是:"+messageEvent.getMessageString());

            }




        }

    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .init();
    }





    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isRegistered check means that destroying an activity which never subscribed makes no
        // unregister call.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
