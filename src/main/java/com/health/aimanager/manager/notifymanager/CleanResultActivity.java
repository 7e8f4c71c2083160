/*
 * Shows the outcome of a cleaning run and routes the user onward from it. initViewAndData binds
 * the views before calling readIntent, because readIntent writes into titleText, resultText and
 * the three card layouts. readIntent uses the clean_content extra to choose the title, the visible
 * card and the result text. comeFrom decides in onPressBack whether back opens MainActivity or
 * finishes, and finish posts a GarbageInfo for a garbage clean started from main. Pause and resume
 * report the page name to StatisticsAgent.
 */
package com.health.aimanager.manager.notifymanager;

import android.content.Intent;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.health.aimanager.iletter.R;
import com.health.aimanager.manager.appmanager.AppManagerActivity;
import com.health.aimanager.manager.mainmanager.activity.BaseActivity;
import com.health.aimanager.manager.mainmanager.activity.MainActivity;

import de.greenrobot.event.EventBus;

import app.clean.GarbageInfo;

import app.analytics.StatisticsAgent;

import app.clean2.PreferenceStore;
import app.clean2.AppContextHolder;

public class CleanResultActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set only by readIntent, for content clean_content_pellaNia; onPressBack checks it before
     * leaving.
     */
    public boolean isPellaNia = false;
    /**
     * Holds the number of notifications for a notify clean and a size passed to formetFileSize
     * otherwise; it stays 0 when the extra is absent.
     */
    public long garbageSize;
    public TextView resultText;
    public TextView buttonText;
    public RelativeLayout notifyLayout;
    public RelativeLayout videoLayout;
    public RelativeLayout wxLayout;
    /**
     * comeFrom and content stay null without extras; every comparison puts the literal first, so
     * null simply matches nothing.
     */
    public String comeFrom;
    public String content;
    public TextView titleText;

    /**
     * 通过intent得到垃圾的大小和进入之前页面的来源
     */
    public final void readIntent() {
        // Without extras, this returns before touching title, card or result, so those keep what
        // the layout and initViewAndData set.
        if (getIntent() == null || getIntent().getExtras() == null) {
            return;
        }
        this.garbageSize = getIntent().getLongExtra("garbageSize", 0);
        this.comeFrom = getIntent().getExtras().getString("clean_comefrom");
        this.content = getIntent().getExtras().getString("clean_content");
        if ("clean_content_pellaNia".equals(this.content)) {
            this.isPellaNia = true;
        }
        if ("clean_content_memoryClean".equals(this.content)) {
            // Only a memory clean gets this title; every other content, including unknown ones,
            // gets the other one.
            this.titleText.setText(this.getResources().getString(R.string.videomanager_finish_done_speed_3));
        } else {
            this.titleText.setText(this.getResources().getString(R.string.videomanager_finish_done_infor_3));
        }
        // 内容
        if ("clean_content_memoryClean".equals(this.content)) {
            this.notifyLayout.setVisibility(View.VISIBLE);
            if (garbageSize > 0) {
                // The size is wrapped in a font tag, and Html.fromHtml turns it into coloured
                // text.
                String memory = "成功释放<font color='#ff3c00'>" + AppContextHolder.formetFileSize(garbageSize, false) + "</font>东东！";
                resultText.setText(Html.fromHtml(memory));
            } else {
                resultText.setText(this.getString(R.string.videomanager_finish_no_garb_3));
            }
        } else if ("clean_content_garbageClean".equals(this.content)) {
            this.notifyLayout.setVisibility(View.VISIBLE);
            if (garbageSize > 0) {
                String memory = "成功释放<font color='#ff3c00'>" + AppContextHolder.formetFileSize(garbageSize, false) + "</font>东东！";
                resultText.setText(Html.fromHtml(memory));
            } else {
                resultText.setText(this.getString(R.string.videomanager_not_found_garbage_3));
            }
        } else if ("clean_content_notifyClean".equals(this.content)) {
            // A notify clean shows the video card, and garbageSize is printed raw as a count.
            this.videoLayout.setVisibility(View.VISIBLE);
            if (garbageSize > 0) {
                String memory = "成功删除<font color='#ff3c00'>" + garbageSize + "</font>条通知！";
                resultText.setText(Html.fromHtml(memory));
            } else {
                resultText.setText("通知栏很干净！");
            }
        } else if ("clean_content_pellaNia".equals(this.content)) {
            this.wxLayout.setVisibility(View.VISIBLE);
            if (garbageSize > 0) {
                String memory = "成功删除<font color='#ff3c00'>" + AppContextHolder.formetFileSize(garbageSize, false) + "</font>东东！";
                resultText.setText(Html.fromHtml(memory));
            } else {
                resultText.setText(this.getString(R.string.videomanager_finish_no_garb_3));
            }
        } else {
            // Unknown content falls back to the notify card and the no-garbage text.
            this.notifyLayout.setVisibility(View.VISIBLE);
            resultText.setText(this.getString(R.string.videomanager_finish_no_garb_3));
        }
    }

    /**
     * Registers this activity as the click listener for the three cards, the memory card and the
     * bottom button. The memory card and button are held only as locals, so onClick tells them
     * apart by view id.
     */
    public final void initViews() {
        RelativeLayout memoryRelayoutLayout = (RelativeLayout) findViewById(R.id.videomanager_layoutid_memory_clean_main_content_3);

        videoLayout = (RelativeLayout) findViewById(R.id.mainmanger_layoutid_fragment_main_video_conetent_big_0);
        notifyLayout = (RelativeLayout) findViewById(R.id.mainmanger_layoutid_fragment_main_notity_clean2_0);
        wxLayout = (RelativeLayout) findViewById(R.id.mainmanger_layoutid_fragment_main_content_wx_0);
        Button bottomButton = (Button) findViewById(R.id.appmanager_quick_clean_1);

        resultText = (TextView) findViewById(R.id.videomanager_layoutid_memory_clean_3);
        titleText = (TextView) findViewById(R.id.filemanager_layoutid_document_textview_title_7);
        buttonText = (TextView) findViewById(R.id.appmanager_button_text_1);
        buttonText.setText(this.getString(R.string.videomanager_finish_button_3));

        memoryRelayoutLayout.setOnClickListener(this);
        notifyLayout.setOnClickListener(this);
        wxLayout.setOnClickListener(this);
        videoLayout.setOnClickListener(this);
        bottomButton.setOnClickListener(this);
    }

    @Override
    public void finish() {
        // Only for a garbage clean started from main, the size is posted on EventBus.
        // This runs on every finish path, including the ones in onClick.
        if ("clean_comefrom_main".equals(comeFrom) && "clean_content_garbageClean".equals(content) && "clean_comefrom_main".equals(comeFrom)) {
            GarbageInfo mEventMessage = new GarbageInfo();
            mEventMessage.setGarbageSize(garbageSize);
            EventBus.getDefault().post(mEventMessage);
        }
        super.finish();
    }

    @Override
    public int getContentViewId() {
        // Besides returning the layout, this sets the status bar colour and the enter transition.
        this.setStatusBarColor(R.color.mainmanager_theme_mainmanager_white_0_0);
        this.overridePendingTransition(R.anim.videomanager_slide_in_from_bottom_3, R.anim.videomanager_slide_out_to_top_3);
        return R.layout.videomanager_memory_clean_3;
    }

    @Override
    public void initViewAndData() {
        // This title is overwritten by readIntent whenever the intent has extras.
        TextView mTextView = (TextView) obtainView(R.id.filemanager_layoutid_document_textview_title_7);
        mTextView.setText(this.getString(R.string.videomanager_clean_key_title_3));
        RelativeLayout backLayout = (RelativeLayout) findViewById(R.id.filemanager_layout_allfie_back_1);
        backLayout.setOnClickListener(this);
        initViews();
        readIntent();
    }

    @Override
    public void onBackPressed() {
        // Both back paths, this one and onKeyDown, go through onPressBack.
        onPressBack();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.filemanager_layout_allfie_back_1:
                onPressBack();
                break;
            case R.id.mainmanger_layoutid_fragment_main_notity_clean2_0:
                // With notification access, the stored switch (default true) picks the clean
                // screen or the switch screen; without access, the permission guide opens. Every
                // branch finishes this screen.
                if (AppContextHolder.isNotifyPermissionEnabled()) {
                    boolean b = PreferenceStore.getInstance().getBoolean("mainmanager_notify_clean_0_switch", true);
                    if (b) {
                        this.startActivity(new Intent(this, NotifyCleanActivity.class));
                    } else {
                        Intent intent = new Intent(this, NotifyCleanSwitchActivity.class);
                        intent.putExtra("clean_comefrom", "clean_comefrom_main");
                        this.startActivity(intent);
                    }
                    this.finish();
                } else {
                    // 未开启通知使用权
                    this.startActivity(new Intent(this, NotifyPermissionGuideActivity.class));
                    this.finish();
                }
                break;
            case R.id.mainmanger_layoutid_fragment_main_video_conetent_big_0:
                // The video card only closes the screen.
                this.finish();
                break;
            case R.id.appmanager_quick_clean_1:
                onPressBack();
                break;
            case R.id.videomanager_layoutid_memory_clean_main_content_3:
                this.startActivity(new Intent(CleanResultActivity.this, AppManagerActivity.class));
                this.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here, so the default back handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onPressBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the class's simple name as the page key, matching onResume.
        StatisticsAgent.onPause(this, CleanResultActivity.class.getSimpleName());
    }

    public void onPressBack() {
        // When isPellaNia is set, a popup from showPopupWindow(this, 2) takes precedence, and if it
        // returns true nothing else happens.
        if (isPellaNia && AppContextHolder.showPopupWindow(this, 2)) {
            return;
        }

        // 从悬浮窗、通知栏、桌面弹窗进入时回到主页，否则直接关闭
        if ("clean_comefrom_float".equals(comeFrom) || "clean_comefrom_notify".equals(comeFrom)
                || "clean_comefrom_wx_desk_dialog".equals(comeFrom) || "clean_comefrom_uninstall_desk_dialog".equals(comeFrom)) {
            // On this branch MainActivity is started and finish is not called here.
            this.startActivity(new Intent(this, MainActivity.class));
        } else {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticsAgent.onResume(this, CleanResultActivity.class.getSimpleName());
    }
}
