/*
 * Displays one letter template chosen by key name and character count. initView reads the routing
 * values from the intent and two preference stores, binds every paragraph view, then calls
 * loadBookContent. That method opens the template database, finds the matching row and writes each
 * decoded section with a running character-count badge drawn by setTextWithCountBadge. The screen
 * also counts how often templates are opened, and past the limit VipDataApi.vipServiceLookedBook()
 * returns it shows a warning that posts feedback and closes the activity. Two payment dialogs
 * share the payTotal, payChannel and payContent arrays through their radio listeners and pass the
 * choice to choose or chooseVip, which post a wx or zfb order for a logged-in user and otherwise
 * open the login dialog.
 */
package com.health.aimanager.ibook.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SpanUtils;
import com.health.aimanager.App;
import com.health.aimanager.iletter.R;
import com.health.aimanager.iletter.VipDataApi;
import com.health.aimanager.manager.mainmanager.activity.SecretSettingActivity;
import com.health.aimanager.manager.mainmanager.common.commonbase.BaseActivity;
import com.health.aimanager.member.view.ActivityFeedback;
import com.health.aimanager.my.UserAgreementActivity;
import com.health.aimanager.my.badgeview.BadgeTextView;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.kyle.radiogrouplib.NestedRadioGroup;
import com.kyle.radiogrouplib.NestedRadioLayout;

import java.util.List;

import app.anim.DensityUtils;

import app.book.db.BookEntity;

import app.health.api.PayOrder;
import app.health.api.FeedbackRequest;
import app.health.api.OpenDataRequest;
import app.health.api.ItemSummary;
import app.health.api.UserLoginApi;

import money.MoneyUtil;

import com.gyf.immersionbar.ImmersionBar;

import app.analytics.StatisticsAgent;

import app.clean2.PreferenceStore;
import app.clean2.PreferenceStore2;
import app.clean2.EventTracker;
import app.clean2.DayChecker;
import app.clean2.CleanFileUtils;
import app.clean2.AppDbHelper;
import app.clean2.AppContextHolder;

import app.home.Home2Fragment;

import app.share.WxShareHelper;

import app.clean2.JsonUtils;

import org.xutils.DbManager;
import org.xutils.x;

import app.bus.EventBus2;
import app.bus.EventObserver;

import app.clean2.TaskExecutor;

import toast.ToastUtil;

import com.kongzue.dialogx.dialogs.TipDialog;

/**
 * All screen state lives in public fields: view references bound in initView, routing values read
 * from the intent and preferences, counters kept in PreferenceStore, and the pay selection arrays
 * written by both pay dialogs and read when a pay button is pressed.
 */
public class BookFinishActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Fixed letter header lines. loadBookContent writes constant text into them before its null
     * checks, so they are filled even when no template row is found.
     */
    public TextView titleText;
    public TextView personText;
    public TextView hiText;

    /**
     * Opening paragraph of the template. It is made VISIBLE only when the decoded first section is
     * non-empty and set to GONE otherwise, so no blank gap is left.
     */
    public TextView firstText;

    /**
     * Ten body paragraph views, filled in the order middle1 to middle10 after firstText. Each adds
     * its length to the running total that its own badge shows.
     */
    public TextView middle1Text;
    public TextView middle2Text;
    public TextView middle3Text;
    public TextView middle4Text;
    public TextView middle5Text;
    public TextView middle6Text;
    public TextView middle7Text;
    public TextView middle8Text;
    public TextView middle9Text;
    public TextView middle10Text;
    /**
     * Closing paragraph. It is filled after middle10, so its badge shows the character count of
     * all main sections together.
     */
    public TextView endText;

    /**
     * Note views are filled after endText. Their badges therefore continue the same running total:
     * a note's badge counts every main section plus the notes before it.
     */
    public TextView firstNoteText;
    public TextView middle1NoteText;
    public TextView middle2NoteText;
    public TextView middle3NoteText;
    public TextView middle4NoteText;
    public TextView middle5NoteText;
    public TextView middle6NoteText;
    public TextView middle7NoteText;
    public TextView middle8NoteText;
    public TextView middle9NoteText;
    public TextView middle10NoteText;
    public TextView endNoteText;

    /**
     * Sign-off and date views. loadBookContent sets them to constant text and
     * CleanFileUtils.getMyDateForBook() on every call.
     */
    public TextView markText;
    public TextView dateText;
    public TextView info1Text;
    public TextView info2Text;
    /**
     * Shows the character count. initView first sets it from the bookCount extra, and
     * loadBookContent replaces that with its computed total when the total is above zero.
     */
    public TextView titleCountText;
    public TextView titleInfoText;
    /**
     * Not bound in initView. showVipDailog binds it to the VIP dialog's title view, and the
     * pay-status observer writes into it only while it is non-null, so a status that arrives
     * before the dialog has opened is not shown.
     */
    public TextView vipTitleInfoText;
    public TextView feedbackHint;

    /**
     * Template key. It comes from the intent extra "keyName", or from the stored "KeyName"
     * preference for scene entries. It is compared in encoded form against each BookEntity key
     * name.
     */
    public String keyName;
    /**
     * Read from the "Scene" preference with default "no". Used as the back title and as
     * replacement text when comeFrom equals "Scene".
     */
    public String sceneName;
    /**
     * Read from the "comefrom" preference. The value "Scene" switches on key redirection in
     * initView and name substitution in loadBookContent.
     */
    public String comeFrom;
    /**
     * Intent extra "bookCount". It must equal a row's getAllCount() string exactly for that row to
     * be used, and it is shown as the first count before loadBookContent computes its own.
     */
    public String bookCount;
    public String prefKeyName;
    /**
     * Action buttons bound in initView. Each click handler clears its badge before opening its
     * dialog; payGoButton is bound later, inside the VIP dialog.
     */
    public BadgeTextView payButton;
    public BadgeTextView payGoButton;
    public BadgeTextView payVipButton;
    public BadgeTextView goodButton;

    public boolean newsRecommendOn;
    public boolean initialFlag =false;

    /**
     * Set to the open pay dialog just before a pay call. choose dismisses it after posting an
     * order; chooseVip leaves it open.
     */
    public CustomDialog currentDialog;
    /**
     * Rebound from the small-payment dialog each time that dialog opens. choose clears its badge
     * when it is non-null.
     */
    public BadgeTextView pay5Button;
    /**
     * Removed from the get_wxlogin_ok bus channel in onDestroy when it is non-null.
     */
    public EventObserver<Object> wxLoginObserver;
    /**
     * Mirror of the persisted "set_info_book_looked_count_local" counter. It is read and
     * incremented once per initView.
     */
    public int lookedBookCount = 0;
    /**
     * Mirror of "vip_service_looked_book_count_local". It is compared with the view limit in
     * initView, and postFrequentFeedback sends it as the feedback info.
     */
    public int vipLookedCount;

    /**
     * One-element final arrays hold the current pay choice. Radio listeners in both pay dialogs
     * overwrite element 0, and the pay buttons read it at click time, so the last dialog shown
     * decides what is paid.
     */
    public final String[] payTotal = {"0.01"};
    public final String[] payChannel = {"wx"};
    public final String[] payContent = {"打赏"};
    /**
     * Holds the daily-reset counter that initView reads, increments and stores back.
     */
    public final int[] vipFreeCount = {0};

    @Override
    public void initImmersionBar() {
        // The base setup runs first; the immersion bar is then re-initialised with keyboardEnable
        // so the content adjusts when the soft keyboard opens.
        super.initImmersionBar();
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .init();
    }

    @Override
    public int getLayoutId() {
        // Supplies every view id that initView looks up. An id removed from this layout makes the
        // matching findViewById return null.
        return R.layout.book_finish_activity;
    }

    @Override
    public void initPresenter() {

    }

    // Looks up the chosen template in the book database and fills in every paragraph with a running character count.
    public final void loadBookContent(){
        // Two remote configs are refreshed only when their DayChecker checks return true. The
        // looked-book branch also resets the local view counter to 1. initView has already read
        // and incremented that counter before calling this method, so the reset only affects the
        // next open.
        if (DayChecker.isAfterAHour("vip_menber_default_service_config")){
            VipDataApi.getVipSearchAppCodingOpen(this,true,"vip_menber_default");
        }
        if(DayChecker.isAfterADay("vip_looked_book_service_config")){
            PreferenceStore.getInstance().putInt("vip_service_looked_book_count_local",1);
            VipDataApi.getVipSearchAppCodingOpen(this,true,"warning_looked_book");
        }

        // Runs before the database below is opened, so the file that DbManager opens by name is in
        // place first.
        CleanFileUtils.copyBookDatabase(App.getInstance());

        DbManager.DaoConfig daoConfig = null;
        // The file name follows the stored key_db_version. The default 1 opens
        // com.health.aimanager.iletter_1210.db; any other value v opens
        // com.health.aimanager.ibook_v.db, so version 3 gives com.health.aimanager.ibook_3.db.
        // Both configs declare schema version 1.
        int dbVersion = PreferenceStore.getInstance().getInt("key_db_version", 1);
        if (dbVersion != 1) {
            daoConfig = new DbManager.DaoConfig().setDbName("com.health.aimanager.ibook_" + dbVersion + ".db")
                    .setDbVersion(1);
        } else {
            daoConfig = new DbManager.DaoConfig().setDbName("com.health.aimanager.iletter_1210.db")
                    .setDbVersion(1);
        }

        new StringBuilder().append( "getBookKeyName,daoConfig==" + daoConfig);

        // Constant header and sign-off text is written before the early returns below, so these
        // views are filled even when the lookup does nothing.
        titleText.setText("检讨书");
        personText.setText("尊敬的某某：");
        hiText.setText("\u3000\u3000" + "您好！");
        info1Text.setText("此致");
        info2Text.setText("敬礼！");
        markText.setText("检讨人:情书大全");
        String date = CleanFileUtils.getMyDateForBook();
        dateText.setText(date);


        // Without a key or a count no row can match. The paragraph views then keep the state the
        // layout gave them, while the header set above stays.
        if (keyName == null) return;
        if (bookCount == null) return;

        // Stored key names are in the form produced by AppDbHelper.encrypt2Db. The lookup key is
        // encoded once here and compared as is; section texts go the other way, through
        // decrypt2Db.
        String keyName_plain = AppDbHelper.encrypt2Db(keyName);

        if (keyName_plain == null) return;

        try {
            DbManager db = x.getDb(daoConfig);
            // The list cached in Home2Fragment.listFirstDb is reused when its size equals the
            // table's row count, which avoids a second full read. A mismatch, for example 120 rows
            // against an empty cache, forces findAll.
            long getDbcount = db.selector(BookEntity.class).count();

            new StringBuilder().append("11118,getDbcount==" + getDbcount+",listFirstDb.size()=="+Home2Fragment.listFirstDb.size());

            List bookList = null;
            if(getDbcount==Home2Fragment.listFirstDb.size()){
                bookList = Home2Fragment.listFirstDb;
            }else {
                bookList = db.selector(BookEntity.class).findAll();
            }

            // Scans every row. A row is used only when both the encoded key name and the count
            // string match. If several rows match, each one rewrites the same views and the last
            // match wins, because allCount starts again at 0 for each match.
            if (bookList != null) {
                for (int i = 0; i < bookList.size(); i++) {
                    BookEntity BookKeyValue = (BookEntity) bookList.get(i);



                    if ((keyName_plain.equals(BookKeyValue.getkeyName()))
                            && bookCount.equals(BookKeyValue.getAllCount())) {

                        new StringBuilder().append("BookKeyValue.getkeyType()==" + BookKeyValue.getkeyType()
                                +",BookKeyValue.getkeyName()=="+keyName);

                        String getFirst_De = AppDbHelper.decrypt2Db(BookKeyValue.getFirst());

                        new StringBuilder().append("getFirst_De==" + getFirst_De);

                        // For scene templates the key name in the text is swapped for the scene name
                        String getkeyNametemp = keyName;
                        // Every occurrence of "检讨书" is removed from both names before
                        // substitution. For example, key "迟到检讨书" and scene "上课迟到检讨书" become "迟到"
                        // and "上课迟到", so each "迟到" in a section turns into "上课迟到".
                        String getgetScenetemp =sceneName;
                        if (comeFrom!=null&& comeFrom.equals("Scene")){
                            getkeyNametemp = keyName.replace( "检讨书","");
                            getgetScenetemp = sceneName.replace( "检讨书","");
                        }

                        // Running total of characters. It is counted on each section after
                        // substitution and without the two ideographic spaces of the indent. For
                        // example, a 40-character first section and a 60-character middle1 give
                        // the badges [40字] and [100字].
                        int allCount = 0;
                        if (getFirst_De != null&&!getFirst_De.isEmpty()) {
                            if (comeFrom!=null&& comeFrom.equals("Scene")){
                                getFirst_De =  getFirst_De.replace(getkeyNametemp,getgetScenetemp);
                                new StringBuilder().append("替换后 getkeyNametemp==" + getkeyNametemp +
                                ",getgetScenetemp=="+getgetScenetemp+",getFirst_De=="+getFirst_De);
                            }
                            firstText.setVisibility(View.VISIBLE);
                            // This plain setText is the fallback. If setTextWithCountBadge throws,
                            // the empty catch leaves the section shown without its badge.
                            firstText.setText("\u3000\u3000"+getFirst_De);
                            allCount+=getFirst_De.length();
                            try{setTextWithCountBadge(firstText,"\u3000\u3000"+getFirst_De,"["+allCount+"字]");}catch (Exception e){}
                        } else {
                            // A null or empty section is hidden with GONE and adds nothing to
                            // allCount.
                            firstText.setVisibility(View.GONE);
                        }
                        // Each body section repeats the steps of the first section in fixed order.
                        // The order matters because each badge shows the total up to and including
                        // that section.
                        String getMiddle1_De = AppDbHelper.decrypt2Db(BookKeyValue.getMiddle1());
                        new StringBuilder().append("getMiddle1_De==" + getMiddle1_De);
                        if (getMiddle1_De != null&&!getMiddle1_De.isEmpty()) {
                            if (comeFrom!=null&& comeFrom.equals("Scene")){
                                getMiddle1_De =  getMiddle1_De.replace(getkeyNametemp,getgetScenetemp);
                            }
                            middle1Text.setVisibility(View.VISIBLE);
                            middle1Text.setText("\u3000\u3000"+getMiddle1_De);
                            allCount+=getMiddle1_De.length();
                            try{setTextWithCountBadge(middle1Text,"\u3000\u3000"+getMiddle1_De,"["+allCount+"字]");}catch (Exception e){}
                        } else {
                            middle1Text.setVisibility(View.GONE);
                        }

                        // Same steps as middle1; its badge shows the total of the first section,
                        // middle1 and this section.
                        String getMiddle2_De = AppDbHelper.decrypt2Db(BookKeyValue.getMiddle2());
                        new StringBuilder().append("getMiddle2_De==" + getMiddle2_De);
                        if (getMiddle2_De != null&&!getMiddle2_De.isEmpty()) {
                            if (comeFrom!=null&& comeFrom.equals("Scene")){
                                getMiddle2_De =  getMiddle2_De.replace(getkeyNametemp,getgetScenetemp);
                            }
                            middle2Text.setVisibility(View.VISIBLE);
                            middle2Text.setText("\u3000\u3000"+getMiddle2_De);
                            allCount+=getMiddle2_De.length();
                            try{setTextWithCountBadge(middle2Text,"\u3000\u3000"+getMiddle2_De,"["+allCount+"字]");}catch (Exception e){}
                        } else {
                            middle2Text.setVisibility(View.GONE);
                        }

                        String getMiddle3_De = AppDbHelper.decrypt2Db(BookKeyValue.getMiddle3());
                        new StringBuilder().append("getMiddle3_De==" + getMiddle3_De);
                        if (getMiddle3_De != null&&!getMiddle3_De.isEmpty()) {
                            if (comeFrom!=null&& comeFrom.equals("Scene")){
                                getMiddle3_De =  getMiddle3_De.replace(getkeyNametemp,getgetScenetemp);
                            }
                            middle3Text.setVisibility(View.VISIBLE);
                            middle3Text.setText("\u3000\u3000"+getMiddle3_De);
                            allCount+=getMiddle3_De.length();
                            try{setTextWithCountBadge(middle3Text,"\u3000\u3000"+getMiddle3_De,"["+allCount+"字]");}catch (Exception e){}
                        } else {
                            middle3Text.setVisibility(View.GONE);
                        }

                        // Same steps for middle4; substitution still runs only for scene entries.
                        String getMiddle4_De = AppDbHelper.decrypt2Db(BookKeyValue.getMiddle4());
                        new StringBuilder().append("getMiddle4_De==" + getMiddle4_De);
                        if (getMiddle4_De != null&&!getMiddle4_De.isEmpty()) {
                            if (comeFrom!=null&& comeFrom.equals("Scene")){
                                getMiddle4_De =  getMiddle4_De.replace(getkeyNametemp,getgetScenetemp);
                            }
                            middle4Text.setVisibility(View.VISIBLE);
                            middle4Text.setText("\u3000\u3000"+getMiddle4_De);
                            allCount+=getMiddle4_De.length();
                            try{setTextWithCountBadge(middle4Text,"\u3000\u3000"+getMiddle4_De,"["+allCount+"字]");}catch (Exception e){}
                        } else {
                            middle4Text.setVisibility(View.GONE);
                        }

                        String getMiddle5_De = AppDbHelper.decrypt2Db(BookKeyValue.getMiddle5());
                        new StringBuilder().append("getMiddle5_De==" + getMiddle5_De);
                        if (getMiddle5_De != null&&!getMiddle5_De.isEmpty()) {
                            if (comeFrom!=null&& comeFrom.equals("Scene")){
                                getMiddle5_De =  getMiddle5_De.replace(getkeyNametemp,getgetScenetemp);
                            }
                            middle5Text.setVisibility(View.VISIBLE);
                            middle5Text.setText("\u3000\u3000"+getMiddle5_De);
                            allCount+=getMiddle5_De.length();
                            try{setTextWithCountBadge(middle5Text,"\u3000\u3000"+getMiddle5_De,"["+allCount+"字]");}catch (Exception e){}
                        } else {
                            middle5Text.setVisibility(View.GONE);
                        }
                        // Same steps for middle6; a gap left by an empty earlier section does not
                        // change the total, since hidden sections add 0.
                        String getMiddle6_De = AppDbHelper.decrypt2Db(BookKeyValue.getMiddle6());
                        new StringBuilder().append("getMiddle6_De==" + getMiddle6_De);
                        if (getMiddle6_De != null&&!getMiddle6_De.isEmpty()) {
                            if (comeFrom!=null&& comeFrom.equals("Scene")){
                                getMiddle6_De =  getMiddle6_De.replace(getkeyNametemp,getgetScenetemp);
                            }
                            middle6Text.setVisibility(View.VISIBLE);
                            middle6Text.setText("\u3000\u3000"+getMiddle6_De);
                            allCount+=getMiddle6_De.length();
                            try{setTextWithCountBadge(middle6Text,"\u3000\u3000"+getMiddle6_De,"["+allCount+"字]");}catch (Exception e){}
                        } else {
                            middle6Text.setVisibility(View.GONE);
                        }

                        String getMiddle7_De = AppDbHelper.decrypt2Db(BookKeyValue.getMiddle7());
                        new StringBuilder().append("getMiddle7_De==" + getMiddle7_De);
                        if (getMiddle7_De != null&&!getMiddle7_De.isEmpty()) {
                            if (comeFrom!=null&& comeFrom.equals("Scene")){
                                getMiddle7_De =  getMiddle7_De.replace(getkeyNametemp,getgetScenetemp);
                            }
                            middle7Text.setVisibility(View.VISIBLE);
                            middle7Text.setText("\u3000\u3000"+getMiddle7_De);
                            allCount+=getMiddle7_De.length();
                            try{setTextWithCountBadge(middle7Text,"\u3000\u3000"+getMiddle7_De,"["+allCount+"字]");}catch (Exception e){}
                        } else {
                            middle7Text.setVisibility(View.GONE);
                        }

                        new StringBuilder().append( "解密前 getMiddle8==" + BookKeyValue.getMiddle8());
                        // Same steps for middle8.
                        String getMiddle8_De = AppDbHelper.decrypt2Db(BookKeyValue.getMiddle8());
                        new StringBuilder().append("getMiddle8_De==" + getMiddle8_De);
                        if (getMiddle8_De != null&&!getMiddle8_De.isEmpty()) {
                            if (comeFrom!=null&& comeFrom.equals("Scene")){
                                getMiddle8_De =  getMiddle8_De.replace(getkeyNametemp,getgetScenetemp);
                            }
                            middle8Text.setVisibility(View.VISIBLE);
                            middle8Text.setText("\u3000\u3000"+getMiddle8_De);
                            allCount+=getMiddle8_De.length();
                            try{setTextWithCountBadge(middle8Text,"\u3000\u3000"+getMiddle8_De,"["+allCount+"字]");}catch (Exception e){}
                        } else {
                            middle8Text.setVisibility(View.GONE);
                        }

                        String getMiddle9_De = AppDbHelper.decrypt2Db(BookKeyValue.getMiddle9());
                        new StringBuilder().append("getMiddle9_De==" + getMiddle9_De);
                        if (getMiddle9_De != null&&!getMiddle9_De.isEmpty()) {
                            if (comeFrom!=null&& comeFrom.equals("Scene")){
                                getMiddle9_De =  getMiddle9_De.replace(getkeyNametemp,getgetScenetemp);
                            }
                            middle9Text.setVisibility(View.VISIBLE);
                            middle9Text.setText("\u3000\u3000"+getMiddle9_De);
                            allCount+=getMiddle9_De.length();
                            try{setTextWithCountBadge(middle9Text,"\u3000\u3000"+getMiddle9_De,"["+allCount+"字]");}catch (Exception e){}
                        } else {
                            middle9Text.setVisibility(View.GONE);
                        }

                        // Last body section; after it allCount holds the full length of the first
                        // section and all ten body sections.
                        String getMiddle10_De = AppDbHelper.decrypt2Db(BookKeyValue.getMiddle10());
                        new StringBuilder().append("getMiddle10_De==" + getMiddle10_De);
                        if (getMiddle10_De != null&&!getMiddle10_De.isEmpty()) {
                            if (comeFrom!=null&& comeFrom.equals("Scene")){
                                getMiddle10_De =  getMiddle10_De.replace(getkeyNametemp,getgetScenetemp);
                            }
                            middle10Text.setVisibility(View.VISIBLE);
                            middle10Text.setText("\u3000\u3000"+getMiddle10_De);
                            allCount+=getMiddle10_De.length();
                            try{setTextWithCountBadge(middle10Text,"\u3000\u3000"+getMiddle10_De,"["+allCount+"字]");}catch (Exception e){}
                        } else {
                            middle10Text.setVisibility(View.GONE);
                        }

                        // The closing section follows middle10, so its badge shows the total of
                        // all main text shown.
                        String getEnd_De = AppDbHelper.decrypt2Db(BookKeyValue.getEnd());
                        if (getEnd_De != null&&!getEnd_De.isEmpty()) {
                            if (comeFrom!=null&& comeFrom.equals("Scene")){
                                getEnd_De =  getEnd_De.replace(getkeyNametemp,getgetScenetemp);
                            }
                            endText.setVisibility(View.VISIBLE);
                            endText.setText("\u3000\u3000"+getEnd_De);
                            allCount+=getEnd_De.length();
                            try{setTextWithCountBadge(endText,"\u3000\u3000"+getEnd_De,"["+allCount+"字]");}catch (Exception e){}
                        } else {
                            endText.setVisibility(View.GONE);
                        }

                        // Notes use the same decode, substitute, show and count steps as the main
                        // sections, and their lengths keep adding to the same allCount.
                        String getFirstNote_De = AppDbHelper.decrypt2Db(BookKeyValue.getFirstNote());
                        if (getFirstNote_De != null&&!getFirstNote_De.isEmpty()) {
                            if (comeFrom!=null&& comeFrom.equals("Scene")){
                                getFirstNote_De =  getFirstNote_De.replace(getkeyNametemp,getgetScenetemp);
                            }
                            firstNoteText.setVisibility(View.VISIBLE);
                            firstNoteText.setText("\u3000\u3000"+getFirstNote_De);
                            allCount+=getFirstNote_De.length();
                            try{setTextWithCountBadge(firstNoteText,"\u3000\u3000"+getFirstNote_De,"["+allCount+"字]");}catch (Exception e){}
                        } else {
                            firstNoteText.setVisibility(View.GONE);
                        }
                        // The middle1 note's badge includes the opening note and all main
                        // sections.
                        String getMiddle1Note_De = AppDbHelper.decrypt2Db(BookKeyValue.getMiddle1Note());
                        if (getMiddle1Note_De != null&&!getMiddle1Note_De.isEmpty()) {
                            if (comeFrom!=null&& comeFrom.equals("Scene")){
                                getMiddle1Note_De =  getMiddle1Note_De.replace(getkeyNametemp,getgetScenetemp);
                            }
                            middle1NoteText.setVisibility(View.VISIBLE);
                            middle1NoteText.setText("\u3000\u3000"+getMiddle1Note_De);
                            allCount+=getMiddle1Note_De.length();
                            try{setTextWithCountBadge(middle1NoteText,"\u3000\u3000"+getMiddle1Note_De,"["+allCount+"字]");}catch (Exception e){}
                        } else {
                            middle1NoteText.setVisibility(View.GONE);
                        }
                        String getMiddle2Note_De = AppDbHelper.decrypt2Db(BookKeyValue.getMiddle2Note());
                        if (getMiddle2Note_De != null&&!getMiddle2Note_De.isEmpty()) {
                            if (comeFrom!=null&& comeFrom.equals("Scene")){
                                getMiddle2Note_De =  getMiddle2Note_De.replace(getkeyNametemp,getgetScenetemp);
                            }
                            middle2NoteText.setVisibility(View.VISIBLE);
                            middle2NoteText.setText("\u3000\u3000"+getMiddle2Note_De);
                            allCount+=getMiddle2Note_De.length();
                            try{setTextWithCountBadge(middle2NoteText,"\u3000\u3000"+getMiddle2Note_De,"["+allCount+"字]");}catch (Exception e){}
                        } else {
                            middle2NoteText.setVisibility(View.GONE);
                        }
                        String getMiddle3Note_De = AppDbHelper.decrypt2Db(BookKeyValue.getMiddle3Note());
                        if (getMiddle3Note_De != null&&!getMiddle3Note_De.isEmpty()) {
                            if (comeFrom!=null&& comeFrom.equals("Scene")){
                                getMiddle3Note_De =  getMiddle3Note_De.replace(getkeyNametemp,getgetScenetemp);
                            }
                            middle3NoteText.setVisibility(View.VISIBLE);
                            middle3NoteText.setText("\u3000\u3000"+getMiddle3Note_De);
                            allCount+=getMiddle3Note_De.length();
                            try{setTextWithCountBadge(middle3NoteText,"\u3000\u3000"+getMiddle3Note_De,"["+allCount+"字]");}catch (Exception e){}
                        } else {
                            middle3NoteText.setVisibility(View.GONE);
                        }
                        String getMiddle4Note_De = AppDbHelper.decrypt2Db(BookKeyValue.getMiddle4Note());
                        if (getMiddle4Note_De != null&&!getMiddle4Note_De.isEmpty()) {
                            if (comeFrom!=null&& comeFrom.equals("Scene")){
                                getMiddle4Note_De =  getMiddle4Note_De.replace(getkeyNametemp,getgetScenetemp);
                            }
                            middle4NoteText.setVisibility(View.VISIBLE);
                            middle4NoteText.setText("\u3000\u3000"+getMiddle4Note_De);
                            allCount+=getMiddle4Note_De.length();
                            try{setTextWithCountBadge(middle4NoteText,"\u3000\u3000"+getMiddle4Note_De,"["+allCount+"字]");}catch (Exception e){}
                        } else {
                            middle4NoteText.setVisibility(View.GONE);
                        }
                        String getMiddle5Note_De = AppDbHelper.decrypt2Db(BookKeyValue.getMiddle5Note());
                        if (getMiddle5Note_De != null&&!getMiddle5Note_De.isEmpty()) {
                            if (comeFrom!=null&& comeFrom.equals("Scene")){
                                getMiddle5Note_De =  getMiddle5Note_De.replace(getkeyNametemp,getgetScenetemp);
                            }
                            middle5NoteText.setVisibility(View.VISIBLE);
                            middle5NoteText.setText("\u3000\u3000"+getMiddle5Note_De);
                            allCount+=getMiddle5Note_De.length();
                            try{setTextWithCountBadge(middle5NoteText,"\u3000\u3000"+getMiddle5Note_De,"["+allCount+"字]");}catch (Exception e){}
                        } else {
                            middle5NoteText.setVisibility(View.GONE);
                        }
                        // Same steps for the middle6 note.
                        String getMiddle6Note_De = AppDbHelper.decrypt2Db(BookKeyValue.getMiddle6Note());
                        if (getMiddle6Note_De != null&&!getMiddle6Note_De.isEmpty()) {
                            if (comeFrom!=null&& comeFrom.equals("Scene")){
                                getMiddle6Note_De =  getMiddle6Note_De.replace(getkeyNametemp,getgetScenetemp);
                            }
                            middle6NoteText.setVisibility(View.VISIBLE);
                            middle6NoteText.setText("\u3000\u3000"+getMiddle6Note_De);
                            allCount+=getMiddle6Note_De.length();
                            try{setTextWithCountBadge(middle6NoteText,"\u3000\u3000"+getMiddle6Note_De,"["+allCount+"字]");}catch (Exception e){}
                        } else {
                            middle6NoteText.setVisibility(View.GONE);
                        }
                        String getMiddle7Note_De = AppDbHelper.decrypt2Db(BookKeyValue.getMiddle7Note());
                        if (getMiddle7Note_De != null&&!getMiddle7Note_De.isEmpty()) {
                            if (comeFrom!=null&& comeFrom.equals("Scene")){
                                getMiddle7Note_De =  getMiddle7Note_De.replace(getkeyNametemp,getgetScenetemp);
                            }
                            middle7NoteText.setVisibility(View.VISIBLE);
                            middle7NoteText.setText("\u3000\u3000"+getMiddle7Note_De);
                            allCount+=getMiddle7Note_De.length();
                            try{setTextWithCountBadge(middle7NoteText,"\u3000\u3000"+getMiddle7Note_De,"["+allCount+"字]");}catch (Exception e){}
                        } else {
                            middle7NoteText.setVisibility(View.GONE);
                        }
                        String getMiddle8Note_De = AppDbHelper.decrypt2Db(BookKeyValue.getMiddle8Note());
                        if (getMiddle8Note_De != null&&!getMiddle8Note_De.isEmpty()) {
                            if (comeFrom!=null&& comeFrom.equals("Scene")){
                                getMiddle8Note_De =  getMiddle8Note_De.replace(getkeyNametemp,getgetScenetemp);
                            }
                            middle8NoteText.setVisibility(View.VISIBLE);
                            middle8NoteText.setText("\u3000\u3000"+getMiddle8Note_De);
                            allCount+=getMiddle8Note_De.length();
                            try{setTextWithCountBadge(middle8NoteText,"\u3000\u3000"+getMiddle8Note_De,"["+allCount+"字]");}catch (Exception e){}
                        } else {
                            middle8NoteText.setVisibility(View.GONE);
                        }
                        String getMiddle9Note_De = AppDbHelper.decrypt2Db(BookKeyValue.getMiddle9Note());
                        if (getMiddle9Note_De != null&&!getMiddle9Note_De.isEmpty()) {
                            if (comeFrom!=null&& comeFrom.equals("Scene")){
                                getMiddle9Note_De =  getMiddle9Note_De.replace(getkeyNametemp,getgetScenetemp);
                            }
                            middle9NoteText.setVisibility(View.VISIBLE);
                            middle9NoteText.setText("\u3000\u3000"+getMiddle9Note_De);
                            allCount+=getMiddle9Note_De.length();
                            try{setTextWithCountBadge(middle9NoteText,"\u3000\u3000"+getMiddle9Note_De,"["+allCount+"字]");}catch (Exception e){}
                        } else {
                            middle9NoteText.setVisibility(View.GONE);
                        }
                        String getMiddle10Note_De = AppDbHelper.decrypt2Db(BookKeyValue.getMiddle10Note());
                        if (getMiddle10Note_De != null&&!getMiddle10Note_De.isEmpty()) {
                            if (comeFrom!=null&& comeFrom.equals("Scene")){
                                getMiddle10Note_De =  getMiddle10Note_De.replace(getkeyNametemp,getgetScenetemp);
                            }
                            middle10NoteText.setVisibility(View.VISIBLE);
                            middle10NoteText.setText("\u3000\u3000"+getMiddle10Note_De);
                            allCount+=getMiddle10Note_De.length();
                            try{setTextWithCountBadge(middle10NoteText,"\u3000\u3000"+getMiddle10Note_De,"["+allCount+"字]");}catch (Exception e){}
                        } else {
                            middle10NoteText.setVisibility(View.GONE);
                        }
                        // The last note; its badge equals the final allCount, which the title
                        // count then shows.
                        String getEndNote_De = AppDbHelper.decrypt2Db(BookKeyValue.getEndNote());
                        new StringBuilder().append("getEndNote_De==" + getEndNote_De);
                        if (getEndNote_De != null&&!getEndNote_De.isEmpty()) {
                            if (comeFrom!=null&& comeFrom.equals("Scene")){
                                getEndNote_De =  getEndNote_De.replace(getkeyNametemp,getgetScenetemp);
                            }
                            endNoteText.setVisibility(View.VISIBLE);
                            endNoteText.setText("\u3000\u3000"+getEndNote_De);
                            allCount+=getEndNote_De.length();
                            try{setTextWithCountBadge(endNoteText,"\u3000\u3000"+getEndNote_De,"["+allCount+"字]");}catch (Exception e){}
                        } else {
                            endNoteText.setVisibility(View.GONE);
                        }

                        new StringBuilder().append("allCount==" + allCount);
                        // Replaces the count taken from the intent with the computed total. A
                        // total of 0, where every section is empty, keeps the figure from the
                        // intent.
                        if(titleCountText!=null&&allCount>0){
                            titleCountText.setText("字数："+allCount);
                        }
                    }
                }


            }

        } catch (Exception e) {
            // Any database or decoding failure is only printed. Views already filled before the
            // failure stay as they are.
            e.printStackTrace();
        }

    }
    @Override
    public void initView() {
        // Steps run in a fixed order: counters and routing fields first, then the view binding,
        // and loadBookContent only after every TextView it writes has been found. Daily reset then
        // increment: after a reset the stored 1 is read and 2 is written back, and a second open
        // the same day reads 2 and writes 3.
        if(DayChecker.isAfterADay("set_vip_free_count_local_time")) {
            PreferenceStore.getInstance().putInt("set_vip_free_count",1);
        }
        vipFreeCount[0] = PreferenceStore.getInstance().getInt("set_vip_free_count",1);
        new StringBuilder().append( "count[0] ==" + vipFreeCount[0]);
        vipFreeCount[0]++;
        PreferenceStore.getInstance().putInt("set_vip_free_count",vipFreeCount[0]);

        // For scene entries the intent key is replaced by the stored "KeyName". The base
        // template's key is then looked up, and the scene name is substituted into its text later.
        keyName = getIntent().getStringExtra("keyName");
        prefKeyName = PreferenceStore2.getInstance().getString("KeyName", "no");

        sceneName = PreferenceStore2.getInstance().getString("Scene", "no");
        comeFrom = PreferenceStore2.getInstance().getString("comefrom", "no");

        new StringBuilder().append( "BookFinishActivity 重定向前"+" getkeyName==" + keyName +",getScene=="+
                sceneName +",getcomefrom=="+comeFrom);

        if (comeFrom!=null&& comeFrom.equals("Scene")){
            keyName = prefKeyName;
        }

        new StringBuilder().append( "BookFinishActivity 重定向后" +" getkeyName==" + keyName +",getScene=="+
                sceneName +",getcomefrom=="+comeFrom);

        // Back title: the scene name for scene entries, otherwise the key. An empty key falls back
        // to the generic template title.
        if(!keyName.isEmpty()){
            if (comeFrom.equals("Scene")){
                setBackTitle(sceneName);
            }else {
                setBackTitle(keyName);
            }
        }else{
            setBackTitle("模版检讨书");
        }

        bookCount = getIntent().getStringExtra("bookCount");

        // Analytics and the looked counter share one try block with an empty catch. A failure in a
        // tracking call skips the counter update for this open.
        try {
            if (comeFrom.equals("Scene")){
                EventTracker.onEventObject("umeng_tab1_booK_looked_content", AppContextHolder.getContext().getString(R.string.versionName),
                        sceneName+"("+bookCount+")");
            }else {
                EventTracker.onEventObject("umeng_tab1_booK_looked_content", AppContextHolder.getContext().getString(R.string.versionName),
                        keyName+"("+bookCount+")");
            }
            // The counter starts at 1 when nothing is stored. The extra count event fires from a
            // stored value of 5 upward; for example, a stored 5 fires it and 6 is written back.
            lookedBookCount = PreferenceStore.getInstance().getInt("set_info_book_looked_count_local", 1);
            if (lookedBookCount>4){
                EventTracker.onEventObject("umeng_tab1_booK_looked_count", AppContextHolder.getContext().getString(R.string.versionName),
                        VipDataApi.getDId());
            }
            lookedBookCount++;
            PreferenceStore.getInstance().putInt("set_info_book_looked_count_local",lookedBookCount);
        }catch (Exception e){}

        // Compared with the limit from VipDataApi.vipServiceLookedBook(). Above it, the warning
        // dialog is scheduled with a 1000 ms delay, and both of its buttons close the screen. With
        // a limit of 10, a stored 11 shows the warning.
        vipLookedCount = PreferenceStore.getInstance().getInt("vip_service_looked_book_count_local", 1);
        if (vipLookedCount>VipDataApi.vipServiceLookedBook()){
            TaskExecutor.executeScheduledTask(new Runnable() {
                @Override
                public void run() {
                    showLookedBookWarning();
                }
            },1000);

        }
        new StringBuilder().append( "看过的次数 service_count_local==" + vipLookedCount);
        // Incremented even when the warning fires, so each open keeps raising the count until
        // loadBookContent's daily check resets it to 1.
        vipLookedCount++;
        PreferenceStore.getInstance().putInt("vip_service_looked_book_count_local",vipLookedCount);

        // Binds every view that loadBookContent writes. The call to loadBookContent further down
        // depends on these lookups having already run.
        titleText = findViewById(R.id.title_tv);
        personText = findViewById(R.id.person_tv);
        hiText = findViewById(R.id.hi_tv);
        firstText = findViewById(R.id.first_tv);

        middle1Text = findViewById(R.id.middle1_tv);
        middle2Text = findViewById(R.id.middle2_tv);
        middle3Text = findViewById(R.id.middle3_tv);
        middle4Text = findViewById(R.id.middle4_tv);
        middle5Text = findViewById(R.id.middle5_tv);
        middle6Text = findViewById(R.id.middle6_tv);
        middle7Text = findViewById(R.id.middle7_tv);
        middle8Text = findViewById(R.id.middle8_tv);
        middle9Text = findViewById(R.id.middle9_tv);
        middle10Text = findViewById(R.id.middle10_tv);
        endText = findViewById(R.id.end_tv);

        firstNoteText = findViewById(R.id.firstNote_tv);
        middle1NoteText = findViewById(R.id.middle1Note_tv);
        middle2NoteText = findViewById(R.id.middle2Note_tv);
        middle3NoteText = findViewById(R.id.middle3Note_tv);
        middle4NoteText = findViewById(R.id.middle4Note_tv);
        middle5NoteText = findViewById(R.id.middle5Note_tv);
        middle6NoteText = findViewById(R.id.middle6Note_tv);
        middle7NoteText = findViewById(R.id.middle7Note_tv);
        middle8NoteText = findViewById(R.id.middle8Note_tv);
        middle9NoteText = findViewById(R.id.middle9Note_tv);
        middle10NoteText = findViewById(R.id.middle10Note_tv);
        endNoteText = findViewById(R.id.endNote_tv);

        markText = findViewById(R.id.mark_tv);
        dateText = findViewById(R.id.date_tv);
        info1Text = findViewById(R.id.info1_tv);
        info2Text = findViewById(R.id.info2_tv);
        titleCountText  = findViewById(R.id.title_count);
        // Both title labels are forced visible. With a non-empty bookCount the count label first
        // shows that figure, and loadBookContent may replace it with its computed total.
        titleCountText.setVisibility(View.VISIBLE);

        titleInfoText  = findViewById(R.id.title_info);
        titleInfoText.setVisibility(View.VISIBLE);
        if (!bookCount.isEmpty()){
            titleInfoText.setText(".");
            titleCountText.setText("字数："+bookCount);
        }

        payButton = findViewById(R.id.tv_pay);
        // Clears the badge on click, then opens the small-payment dialog.
        payButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                payButton.setBadgeShown(false);
                showNoVipPayDialog();
            }
        });
        payVipButton = findViewById(R.id.tv_pay_vip);
        // For a member a notice is shown first, but the VIP dialog still opens afterwards, because
        // there is no return after the notice.
        payVipButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                payVipButton.setBadgeShown(false);

                if (VipDataApi.getVipStatusLocal()){
                    TipDialog.show("你已经是会员了");
                }
                showVipDailog();
            }
        });
        goodButton = findViewById(R.id.tv_good);
        // Opens the rating dialog and records that it was shown before binding its views.
        goodButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                goodButton.setBadgeShown(false);
                EventTracker.onEvent("umeng_tab1_book_finish_good_show");
                CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dailog_good_main) {

                    @Override
                    public void onBind(CustomDialog dialog, View v) {
                        ImageView btnClose = v.findViewById(R.id.btn_close);
                        TextView infoText = v.findViewById(R.id.tv_info);
                        TextView sureText = v.findViewById(R.id.tv_sure);
                        TextView errorText = v.findViewById(R.id.tv_error);

                        // The dialog text is set on each bind, because CustomDialog inflates the
                        // layout anew for each show.
                        infoText.setText("\n" +"任何软件都要经历孕育、诞生、成长、成熟阶段，目前正处于"+"成长阶段"+"，哪怕每天工作到凌晨一两点，也尽最大努力做好这个产品。不久将来，它将会是越来越好的软件。" +
                                "\n"+ "\n" +"喜欢就给个好评吧，祝您开心快乐！"+ "\n"+ "\n" +"(点击下方按钮即将会跳转到应用市场写评论)");
                        // The confirm label is chosen by channel id. An unknown id gets the
                        // default wording; a null id leaves the layout's own text.
                        String channelValue = AppContextHolder.getContext().getString(R.string.channel_id);
                        if (channelValue!=null){
                            if (channelValue.equals("20230421")){
                                sureText.setText("前往应用市场给好评");
                            }else if (channelValue.equals("20230211")){
                                sureText.setText("前往软件商店给好评");
                            }else if (channelValue.equals("20230422")||channelValue.equals("20230423")){
                                sureText.setText("前往应用商店给好评");
                            }else{
                                sureText.setText("前往应用市场给好评");
                            }
                        }

                        // setFlags replaces all paint flags with the underline flag only, so
                        // anti-aliasing is set again on the next line.
                        errorText.getPaint().setFlags (Paint.UNDERLINE_TEXT_FLAG);

                        errorText.getPaint().setAntiAlias(true);

                        btnClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        sureText.setOnClickListener(new View.OnClickListener(){
                            @Override
                            public void onClick(View v){
                                EventTracker.onEvent("umeng_tab1_book_finish_good_show_clicked");
                                // Passes this activity to AppContextHolder.goodShow, then closes
                                // the dialog.
                                AppContextHolder.goodShow(BookFinishActivity.this);
                                dialog.dismiss();
                            }
                        });
                        errorText.setOnClickListener(new View.OnClickListener(){
                            @Override
                            public void onClick(View v){

                                // The error link opens the feedback screen and closes the dialog.
                                BookFinishActivity.this.startActivity(new Intent(BookFinishActivity.this, ActivityFeedback.class));
                                dialog.dismiss();
                            }
                        });
                    }
                })
                        .setMaskColor(BookFinishActivity.this.getResources().getColor(com.kongzue.dialogx.R.color.black30));
            }
        });

        TextView tv_finish_tip3 = findViewById(R.id.finish_tip3);

        // Members lose the tip and the VIP button; non-members see both. The later blocks then
        // narrow this further.
        if (VipDataApi.getVipStatusLocal()) {
            tv_finish_tip3.setVisibility(View.GONE);
            payVipButton.setVisibility(View.GONE);
            goodButton.setVisibility(View.VISIBLE);
        }else {
            tv_finish_tip3.setVisibility(View.VISIBLE);
            payVipButton.setVisibility(View.VISIBLE);
            goodButton.setVisibility(View.VISIBLE);
        }

        TextView tv_finish_tip2 = findViewById(R.id.finish_tip2);
        // When VipDataApi.hideVipEntries is set, the tip and all three action buttons are hidden.
        if (VipDataApi.hideVipEntries) {
            tv_finish_tip3.setVisibility(View.GONE);
            payVipButton.setVisibility(View.GONE);
            goodButton.setVisibility(View.GONE);
            payButton.setVisibility(View.GONE);
        }

        // The tips and the pay, VIP and rating buttons end up hidden in every case
        tv_finish_tip2.setVisibility(View.GONE);
        tv_finish_tip3.setVisibility(View.GONE);
        payVipButton.setVisibility(View.GONE);
        goodButton.setVisibility(View.GONE);
        payButton.setVisibility(View.GONE);

        // Called only after all views are bound and keyName, bookCount, comeFrom and sceneName are
        // set, since it reads each of them.
        loadBookContent();

        // Only a UserLoginInfo whose getWxqq() contains "wx" calls VipDataApi.showWxLoginOk. Other
        // payload types, and logins without "wx", are ignored.
        EventBus2.getDefault("get_wxlogin_ok").observe(BookFinishActivity.this, new EventObserver<Object>() {
            @Override
            public void onChanged(Object wxLoginToken) {
                if (wxLoginToken!=null) {
                    new StringBuilder().append( "BookFinishActivity GET_WXLOGIN_OK onChanged--->>>" + wxLoginToken.toString());
                    if (wxLoginToken instanceof UserLoginApi.UserLoginInfo){
                        UserLoginApi.UserLoginInfo getBean = (UserLoginApi.UserLoginInfo) wxLoginToken;
                        if (getBean.getWxqq()!=null&&getBean.getWxqq().contains("wx")){
                            VipDataApi.showWxLoginOk();
                        }
                    }
                }
            }
        });

        EventTracker.onEvent("umeng_tab1_book_finish");


        // Writes the payment status into the VIP dialog title. Text that does not contain "还不是会员"
        // gets the prefix "您已经开通VIP会员，", so a payload X is shown as that prefix followed by X;
        // text containing it is shown unchanged.
        EventBus2.getDefault("get_paystatement_vippaystatus").observe(BookFinishActivity.this, new EventObserver<Object>() {
            @Override
            public void onChanged(Object vipPayToken) {
                if (vipPayToken!=null) {
                    new StringBuilder().append( "完成页 GET_PAYSTATEMENT_VIPPAYSTATUS onChanged--->>>" + vipPayToken.toString());
                    if (vipTitleInfoText!=null){
                        if (!vipPayToken.toString().contains("还不是会员")){
                            vipTitleInfoText.setText("您已经开通VIP会员，"+vipPayToken.toString());
                        }else {
                            vipTitleInfoText.setText(vipPayToken.toString());
                        }
                    }
                }
            }
        });


        // Stores any OpenDataInfo that arrives on this channel in PreferenceStore under
        // vip_service_menber_default_local. Other payload types are ignored.
        EventBus2.getDefault("get_vip_service_menber_default").observe(BookFinishActivity.this, new EventObserver<Object>() {
            @Override
            public void onChanged(Object vipServiceToken) {
                if (vipServiceToken!=null) {
                    new StringBuilder().append( "service配置 GET_VIP_SERVICE_MENBER_DEFAULT onChanged--->>>" + vipServiceToken.toString());
                    if (vipServiceToken instanceof OpenDataRequest.OpenDataInfo){
                        String resultJson = JsonUtils.getSingletonGson().toJson(vipServiceToken);
                        new StringBuilder().append( "GET_VIP_SERVICE_MENBER_DEFAULT onChanged- getVipSearchAllOpen resultJson==" + resultJson);
                        String getappCodingOnOff = com.kongzue.baseokhttp.util.JsonBean.setBean(vipServiceToken).getString("appCodingOnOff");
                        new StringBuilder().append("GET_VIP_SERVICE_MENBER_DEFAULT onChanged- getVipSearchAllOpen getappCodingOnOff==" + getappCodingOnOff);
                        PreferenceStore.getInstance().putObject("vip_service_menber_default_local",vipServiceToken);
                    }
                }
            }
        });

        // Same handling for the looked-book config, stored under vip_service_looked_book_local.
        EventBus2.getDefault("get_vip_service_looked_book").observe(BookFinishActivity.this, new EventObserver<Object>() {
            @Override
            public void onChanged(Object vipServiceToken) {
                if (vipServiceToken!=null) {
                    new StringBuilder().append( "service配置 GET_VIP_SERVICE_LOOKED_BOOK onChanged--->>>" + vipServiceToken.toString());
                    if (vipServiceToken instanceof OpenDataRequest.OpenDataInfo){
                        String resultJson = JsonUtils.getSingletonGson().toJson(vipServiceToken);
                        new StringBuilder().append( "GET_VIP_SERVICE_LOOKED_BOOK onChanged- getVipSearchAllOpen resultJson==" + resultJson);
                        String getappCodingOnOff = com.kongzue.baseokhttp.util.JsonBean.setBean(vipServiceToken).getString("appCodingOnOff");
                        new StringBuilder().append("GET_VIP_SERVICE_LOOKED_BOOK onChanged- getVipSearchAllOpen getappCodingOnOff==" + getappCodingOnOff);
                        PreferenceStore.getInstance().putObject("vip_service_looked_book_local",vipServiceToken);
                    }
                }
            }
        });


    }
    public final void postFrequentFeedback(){
        // Throttled by DayChecker.isAfter5Minute("put_info_warning"), so repeated warnings inside
        // that window post nothing. The info field carries vipLookedCount, which initView has
        // already incremented: a stored 11 that triggered the warning is sent as 12.
        if (DayChecker.isAfter5Minute("put_info_warning")) {
            FeedbackRequest.FeedbackInfo addFeedbackPara = new FeedbackRequest.FeedbackInfo();
            addFeedbackPara.setUserContent("" + VipDataApi.getMyProductUnionId());
            addFeedbackPara.setUserKind("频繁");
            addFeedbackPara.setUserInfo("" + vipLookedCount);
            VipDataApi.postFeedBackToDb(this, true, addFeedbackPara);
        }
    }

    // Draws the count label into a bitmap and appends it as an image span after the text
    public final void setTextWithCountBadge(TextView tv,String str,String count){
        // A null or empty body becomes "" so the concatenation below cannot produce "null". The
        // count string is then drawn into a bitmap by an offscreen layout holding a 9sp grey label
        // with fixed 12dp height.
        if (TextUtils.isEmpty(str)) {
            str = "";
        }
        String showText = str + count;
        LinearLayout ll = new LinearLayout(this);
        TextView tv_bubble_load = new TextView(this);
        tv_bubble_load.setText(count);
        tv_bubble_load.setTextSize(9);
        tv_bubble_load.setTextColor(Color.parseColor("#969696"));
        tv_bubble_load.setIncludeFontPadding(false);
        tv_bubble_load.setHeight(DensityUtils.dip2px(12f));
        tv_bubble_load.setGravity(Gravity.CENTER_VERTICAL);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = DensityUtils.dip2px(0);
        params.bottomMargin = DensityUtils.dip2px(0);
        ll.addView(tv_bubble_load, params);

        // The offscreen layout must be measured with UNSPECIFIED specs and laid out to its
        // measured size before getDrawingCache has content. The resulting width is the label's
        // natural width and the height is its measured height.
        ll.setDrawingCacheEnabled(true);
        ll.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        ll.layout(0, 0, tv_bubble_load.getMeasuredWidth() + DensityUtils.dip2px(0), tv_bubble_load.getMeasuredHeight());
        // The layout's drawing cache is cleared once the bitmap is created, and the ImageSpan
        // holds onto the bitmap.
        Bitmap textBitmap = Bitmap.createBitmap(ll.getDrawingCache());
        ll.destroyDrawingCache();
        ImageSpan textSpan = new ImageSpan(BookFinishActivity.this, textBitmap);
        SpannableStringBuilder sb = new SpannableStringBuilder(showText);
        // The span covers exactly the appended count characters. For an indented 40-character body
        // (length 42) and "[40字]" (length 5), the range is 42 to 47, so the text keeps the count
        // characters but draws the image in their place.
        sb.setSpan(textSpan, str.length(), showText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        tv.setText(sb);
    }


    public final void showNoVipPayDialog(){
        // Records the dialog show, then binds a fresh dialog view each time it opens.
        EventTracker.onEvent("umeng_tab1_book_finish_5");
        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dailog_novippay_main) {

            @Override
            public void onBind(CustomDialog dialog, View v) {

                ImageView btnClose = v.findViewById(R.id.btn_close);
                btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                TextView mTextPriceNormal1 = v.findViewById(R.id.tv_price_normal1);
                TextView mTextPriceNormal2 = v.findViewById(R.id.tv_price_normal2);
                TextView mTextPriceNormal3 = v.findViewById(R.id.tv_price_normal3);
                pay5Button = v.findViewById(R.id.tv_pay_5);
                TextView pay_info = v.findViewById(R.id.tv_pay_info);
                pay_info.setText("我不是白嫖党，支付：");
                NestedRadioGroup nestedGroup =  v.findViewById(R.id.nestedGroup);

                // Original prices are struck through by OR-ing the flag into the existing paint
                // flags, which keeps the flags the layout already set.
                mTextPriceNormal1.setPaintFlags(mTextPriceNormal1.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                mTextPriceNormal2.setPaintFlags(mTextPriceNormal2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                mTextPriceNormal3.setPaintFlags(mTextPriceNormal3.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                // The year option is checked by default, so the checks below start the selection
                // at 19.99.
                NestedRadioLayout rl_year = v.findViewById(R.id.rl_year);
                rl_year.setChecked(true);
                NestedRadioLayout rl_3month = v.findViewById(R.id.rl_3month);
                rl_3month.setChecked(false);
                NestedRadioLayout rl_1month = v.findViewById(R.id.rl_1month);
                rl_1month.setChecked(false);

                // These checks read the defaults just set. If several options were checked, the
                // last matching branch would win because each one overwrites the same array
                // elements.
                if (rl_year.isChecked()){
                    payTotal[0] = "19.99";
                    payContent[0] = "情书大全(3年会员)";
                }
                if (rl_3month.isChecked()){
                    payTotal[0] = "9.99";
                    payContent[0] = "情书大全(1年会员)";
                }
                if (rl_1month.isChecked()){
                    payTotal[0] = "5.99";
                    payContent[0] = "情书大全(1个月会员)";
                }

                new StringBuilder().append("no use init total==" + payTotal[0] +"，payContentStr[0]=="+payContent[0]);

                // Keeps payTotal and payContent in step with the selected option. An id outside
                // the three options leaves the previous choice.
                nestedGroup.setOnCheckedChangeListener(new NestedRadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(NestedRadioGroup group, int checkedId) {
                        new StringBuilder().append("onCheckedChanged==" + checkedId + "");
                        if (checkedId == R.id.rl_year){
                            payTotal[0] = "19.99";
                            payContent[0] = "情书大全(3年会员)";
                        }else if (checkedId == R.id.rl_3month){
                            payTotal[0] = "9.99";
                            payContent[0] = "情书大全(1年会员)";
                        }else if (checkedId == R.id.rl_1month){
                            payTotal[0] = "5.99";
                            payContent[0] = "情书大全(1个月会员)";
                        }
                        new StringBuilder().append("onCheckedChanged total==" + payTotal[0] +"，payContentStr[0]=="+payContent[0]);
                    }
                });

                NestedRadioGroup nestedGroup2 =  v.findViewById(R.id.nestedGroup2);

                // wx is the default channel. The listener below switches the shared payChannel
                // between "wx" and "zfb".
                NestedRadioLayout rl_wx_pay = v.findViewById(R.id.rl_wxpay);
                rl_wx_pay.setChecked(true);
                NestedRadioLayout rl_alipay = v.findViewById(R.id.rl_alipay);
                rl_alipay.setChecked(false);
                if (rl_wx_pay.isChecked()){
                    payChannel[0]  = "wx";
                }
                if (rl_alipay.isChecked()){
                    payChannel[0]  = "zfb";
                }

                new StringBuilder().append("init pay==" + payChannel[0]);

                nestedGroup2.setOnCheckedChangeListener(new NestedRadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(NestedRadioGroup group, int checkedId) {
                        new StringBuilder().append("onCheckedChanged==" + checkedId + "");
                        if (checkedId == R.id.rl_wxpay){
                            payChannel[0] = "wx";
                        }else if (checkedId == R.id.rl_alipay){
                            payChannel[0] = "zfb";
                        }
                        new StringBuilder().append("onCheckedChanged groupPay pay==" + payChannel[0]);
                    }
                });

                // Passes the fixed amount "0.50" and a fixed description; only the channel comes
                // from the radio state. currentDialog is set first so choose can dismiss this
                // dialog.
                pay5Button.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        currentDialog = dialog;
                        choose("0.50",payChannel[0],"情书大全(打赏)");
                    }
                });

            }
        }).setMaskColor(getResources().getColor(com.kongzue.dialogx.R.color.black30));
    }
    public final void showLookedBookWarning(){
        // Records the warning, then shows a dialog in which both buttons end the screen.
        EventTracker.onEvent("umeng_warning_looked_book");
        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dailog_personal_warning) {

            @Override
            public void onBind(CustomDialog dialog, View v) {

                TextView contentVip1Text = v.findViewById(R.id.tv_content_vip1);
                contentVip1Text.setVisibility(View.VISIBLE);
                String contentVip1Temp = "警告：过于频繁查看检讨书，会被拉进小黑屋哦";
                contentVip1Text.setText(contentVip1Temp);
                TextView vipInfo = v.findViewById(R.id.tv_warning);
                vipInfo.setText("查看检讨书过于频繁，超过系统限制次数，请改日再查看");

                TextView tv_sure = v.findViewById(R.id.tv_sure);
                tv_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                        // Feedback is posted before finish while the activity is still usable as
                        // the context passed to VipDataApi.
                        postFrequentFeedback();
                        BookFinishActivity.this.finish();
                    }
                });

                TextView tv_cancel = v.findViewById(R.id.tv_cancel);
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                        // The cancel button takes the same path as confirm: dismiss, post
                        // feedback, close.
                        postFrequentFeedback();
                        BookFinishActivity.this.finish();
                    }
                });

            }
        }).setMaskColor(getResources().getColor(com.kongzue.dialogx.R.color.black30));
    }
    public final void showPrivacyToast(){
        // Shown when a login button is pressed while the agreement box is unchecked.
        TipDialog.show("请先勾选同意\"《隐私政策》、《用户协议》、《第三方（SDK）信息共享清单》、《个人信息采集清单》和《儿童隐私保护声明》\"");
    }

    public void choose(String priceStr,String codeStr,String contentStr) {

        // choosetotal stays 1 unless the channel contains "wx" and the price is non-empty. A wx
        // call with an empty price therefore sends 1. The zfb branch sends the price string
        // instead of choosetotal.
        int choosetotal = 1;
        // A null argument skips everything, including the login prompt.
        if (priceStr!=null&& codeStr!=null&&contentStr!=null) {
            if (codeStr.contains("wx") && !priceStr.isEmpty()) {
                choosetotal = MoneyUtil.yuan2Fen(priceStr);
                new StringBuilder().append( "choose pay wx choosetotal==" + choosetotal);
                // Fallback when MoneyUtil.yuan2Fen returns 0: the string from MoneyUtil.changeY2F
                // is parsed, provided it is non-null and non-empty.
                if (choosetotal == 0 && MoneyUtil.changeY2F(priceStr) != null && !MoneyUtil.changeY2F(priceStr).isEmpty()) {
                    choosetotal = Integer.parseInt(MoneyUtil.changeY2F(priceStr));
                    new StringBuilder().append( "choose pay wx choosetotal changeY2F==" + choosetotal);
                }
            }

            // Orders are posted only when VipDataApi reports a stored login. After posting, the
            // badge is cleared and the dialog in currentDialog is dismissed.
            if (VipDataApi.getUserLoginedStatusLocal()) {
                EventTracker.onEvent("umeng_tab1_book_finish_5_OK");
                if (codeStr.contains("wx")){
                    ItemSummary addWxPara = new ItemSummary();
                    addWxPara.setDescription(contentStr);
                    addWxPara.setTotal(choosetotal);
                    addWxPara.setAttach(contentStr);
                    VipDataApi.postWxPayData(this,true,addWxPara);
                    if (pay5Button!=null){
                        pay5Button.setBadgeShown(false);
                    }
                    if (currentDialog!=null){
                        currentDialog.dismiss();
                    }
                }else if(codeStr.contains("zfb")){

                    PayOrder addAliPara = new PayOrder();
                    addAliPara.setSubject(contentStr);
                    addAliPara.setTotal(priceStr);
                    addAliPara.setBody(contentStr);
                    VipDataApi.postAliPayData(this,true,addAliPara);
                    if (pay5Button!=null){
                        pay5Button.setBadgeShown(false);
                    }
                    if (currentDialog!=null){
                        currentDialog.dismiss();
                    }
                }else{
                    ItemSummary addWxPara = new ItemSummary();
                    addWxPara.setDescription(contentStr);
                    addWxPara.setTotal(choosetotal);
                    addWxPara.setAttach(contentStr);
                    VipDataApi.postWxPayData(this,true,addWxPara);
                    if (pay5Button!=null){
                        pay5Button.setBadgeShown(false);
                    }
                    if (currentDialog!=null){
                        currentDialog.dismiss();
                    }
                }

            } else {
                // Without a login the user is told to log in first and the login dialog opens. The
                // pay dialog stays open.
                TipDialog.show("请先登录");
                wxLogIn();
            }
        }
    }

    public void chooseVip(String priceStr,String codeStr,String contentStr) {

        // Uses the same channel routing and amount conversion as choose. It logs different events,
        // clears payGoButton's badge instead of pay5Button's, and leaves the VIP dialog open.
        EventTracker.onEvent("umeng_tab1_book_finish_vip_clicked");

        int choosetotal = 1;
        if (priceStr!=null&& codeStr!=null&&contentStr!=null) {
            if (codeStr.contains("wx") && !priceStr.isEmpty()) {
                choosetotal = MoneyUtil.yuan2Fen(priceStr);
                new StringBuilder().append( "choose pay wx choosetotal==" + choosetotal);
                if (choosetotal == 0 && MoneyUtil.changeY2F(priceStr) != null && !MoneyUtil.changeY2F(priceStr).isEmpty()) {
                    choosetotal = Integer.parseInt(MoneyUtil.changeY2F(priceStr));
                    new StringBuilder().append( "choose pay wx choosetotal changeY2F==" + choosetotal);
                }
            }

            if (VipDataApi.getUserLoginedStatusLocal()) {
                EventTracker.onEventObject("umeng_vip_button_clicked", AppContextHolder.getContext().getString(R.string.versionName),
                        "vip_bookfinish_logined_clicked");
                if (codeStr.contains("wx")){
                    ItemSummary addWxPara = new ItemSummary();
                    addWxPara.setDescription(contentStr);
                    addWxPara.setTotal(choosetotal);
                    addWxPara.setAttach(contentStr);
                    VipDataApi.postWxPayData(this,true,addWxPara);
                    if (payGoButton!=null){
                        payGoButton.setBadgeShown(false);
                    }
                }else if(codeStr.contains("zfb")){

                    PayOrder addAliPara = new PayOrder();
                    addAliPara.setSubject(contentStr);
                    addAliPara.setTotal(priceStr);
                    addAliPara.setBody(contentStr);
                    VipDataApi.postAliPayData(this,true,addAliPara);
                    if (payGoButton!=null){
                        payGoButton.setBadgeShown(false);
                    }
                }else{
                    ItemSummary addWxPara = new ItemSummary();
                    addWxPara.setDescription(contentStr);
                    addWxPara.setTotal(choosetotal);
                    addWxPara.setAttach(contentStr);
                    VipDataApi.postWxPayData(this,true,addWxPara);
                    if (payGoButton!=null){
                        payGoButton.setBadgeShown(false);
                    }
                }

            } else {
                TipDialog.show("请先登录");
                wxLogIn();
            }
        }
    }
    @Override
    public void onDestroy() {
        // The observer is removed before super.onDestroy, while the bus channel still holds it.
        if (wxLoginObserver != null){
            new StringBuilder().append( "书完成页面onDestroy() 常驻事件要自己取消注册，避免内存泄露==" + wxLoginObserver);
            EventBus2.getDefault("get_wxlogin_ok").removeObserver(wxLoginObserver);
        }
        super.onDestroy();
    }
    public void startWxLogin() {

        // Checks whether the package com.tencent.mm is installed. If it is, WxShareHelper sends
        // the login request; otherwise a toast says login is not possible.
        if (AppContextHolder.hasInstalled( AppContextHolder.getContext(), "com.tencent.mm")){
            WxShareHelper.getInstance().send2wx(AppContextHolder.getContext());
            }else {
            ToastUtil.show("您没有安装微信,无法使用微信登录");
        }
    }

    public void wxLogIn() {
        // Login dialog. The wx button and its image share the same gate: the agreement box must be
        // checked, and fast repeat clicks are dropped.
        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dailog_wxlogin_main) {

            @Override
            public void onBind(CustomDialog dialog, View v) {
                CheckBox checkBox = v.findViewById(R.id.cb_member_check);
                TextView mTextAgreement = v.findViewById(R.id.tv_member_login_agreement_content);
                Button mButtonLogin = (Button) v.findViewById(R.id.button_wx);
                Button mButtonLoginqq = (Button) v.findViewById(R.id.button_qq);
                ImageView mButtonLoginImg = (ImageView) v.findViewById(R.id.button_wx_img);
                ImageView mButtonLoginqqImg = (ImageView) v.findViewById(R.id.button_qq_img);
                ImageView mButtonClose = (ImageView) v.findViewById(R.id.btn_close);
                mButtonLogin.setText("微信授权登录");
                mButtonClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                mButtonLogin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An unchecked agreement only shows the privacy notice and keeps the
                        // dialog open.
                        if (!checkBox.isChecked()) {
                            showPrivacyToast();
                        } else {
                            // AppContextHolder.isFastClick drops a second tap that comes too soon,
                            // so one login request is sent per tap burst.
                            if (AppContextHolder.isFastClick()) {
                                return;
                            }
                            startWxLogin();
                            dialog.dismiss();
                        }
                    }
                });
                mButtonLoginImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!checkBox.isChecked()) {
                            showPrivacyToast();
                        } else {
                            if (AppContextHolder.isFastClick()) {
                                return;
                            }
                            startWxLogin();
                            dialog.dismiss();
                        }
                    }
                });
                // LinkMovementMethod is needed for the ClickableSpans below to receive taps.
                mTextAgreement.setMovementMethod(LinkMovementMethod.getInstance());
                mTextAgreement.setText(new SpanUtils()
                        .append("我已阅读并同意")
                        .append("《隐私政策》").setClickSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                Intent intent = new Intent(BookFinishActivity.this, UserAgreementActivity.class);
                                // Each document link opens UserAgreementActivity with its own code
                                // extra: 2, none, 3, 4 and 5 in the order shown.
                                intent.putExtra("code", 2);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint paint) {
                                paint.setColor(App.getAppContext().getResources().getColor(R.color.mobile_them_color));
                                paint.setUnderlineText(true);
                            }
                        })
                        .append("、")
                        .append("《用户协议》").setClickSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                Intent intent = new Intent(BookFinishActivity.this, UserAgreementActivity.class);
                                // This link sends no code extra, so UserAgreementActivity gets
                                // whatever default it uses.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint paint) {
                                paint.setColor(App.getAppContext().getResources().getColor(R.color.mobile_them_color));
                                paint.setUnderlineText(true);
                            }
                        })
                        .append("、")
                        .append("《第三方（SDK）信息共享清单》").setClickSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                Intent intent = new Intent(BookFinishActivity.this, UserAgreementActivity.class);

                                intent.putExtra("code", 3);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint paint) {
                                paint.setColor(App.getAppContext().getResources().getColor(R.color.mobile_them_color));
                                paint.setUnderlineText(true);
                            }
                        })
                        .append("、")
                        .append("《个人信息采集清单》").setClickSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                Intent intent = new Intent(BookFinishActivity.this, UserAgreementActivity.class);

                                intent.putExtra("code", 4);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint paint) {
                                paint.setColor(App.getAppContext().getResources().getColor(R.color.mobile_them_color));
                                paint.setUnderlineText(true);
                            }
                        })
                        .append("和")
                        .append("《儿童隐私保护声明》").setClickSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                Intent intent = new Intent(BookFinishActivity.this, UserAgreementActivity.class);

                                intent.putExtra("code", 5);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint paint) {
                                paint.setColor(App.getAppContext().getResources().getColor(R.color.mobile_them_color));
                                paint.setUnderlineText(true);
                            }
                        })
                        .append("。")
                        .create());
            }
        })
                .setMaskColor(getResources().getColor(com.kongzue.dialogx.R.color.black30));
    }

    public void showVipDailog(){

        // Records two show events, then builds the VIP dialog with three plan options and a
        // channel choice.
        EventTracker.onEvent("umeng_tab1_book_finish_vip_show");

        EventTracker.onEventObject("umeng_vip_showed", AppContextHolder.getContext().getString(R.string.versionName),
                "vip_bookfinish_showed");

        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dailog_vippay_main) {

            @Override
            public void onBind(CustomDialog dialog, View v) {

                TextView mTextMonthPay3 = v.findViewById(R.id.tv_month_pay3);
                TextView mTextCountPay3 =  v.findViewById(R.id.tv_count_pay3);
                TextView mTextPriceNormal3 = v.findViewById(R.id.tv_price_normal3);
                TextView mTextPriceSpare3 = v.findViewById(R.id.tv_price_spare3);

                // Plan labels and prices are fixed text here. They must match the payTotal values
                // set for each option below, or the tip and the charge would differ.
                mTextMonthPay3.setText("1个月会员");
                mTextCountPay3.setText("¥5.99");
                mTextPriceNormal3.setText("原价:¥7.98");
                mTextPriceSpare3.setText("");


                TextView mTextMonthPay2 = v.findViewById(R.id.tv_3month_pay2);
                TextView mTextCountPay2 = v.findViewById(R.id.tv_count_pay2);
                TextView mTextPriceNormal2 = v.findViewById(R.id.tv_price_normal2);
                TextView mTextPriceSpare2 = v.findViewById(R.id.tv_price_spare2);


                mTextMonthPay2.setText("1年会员");
                mTextCountPay2.setText("¥9.99");
                mTextPriceNormal2.setText("原价:¥19.98");
                mTextPriceSpare2.setText("赠送12个月");

                TextView mTextYearInfo = v.findViewById(R.id.tv_year_info);
                TextView mTextYearCount = v.findViewById(R.id.tv_year_count);
                TextView mTextPriceNormal1 = v.findViewById(R.id.tv_price_normal1);
                TextView mTextPriceSpare1 = v.findViewById(R.id.tv_year_price_spare1);
                mTextYearInfo.setText("3年会员");
                mTextYearCount.setText("¥19.99");
                mTextPriceNormal1.setText("原价:¥59.98");
                mTextPriceSpare1.setText("限时送36个月");

                LinearLayout titleWarning = v.findViewById(R.id.title_warning);

                // Binds the shared title field to this dialog's view, so later pay-status events
                // update this dialog.
                vipTitleInfoText  = v.findViewById(R.id.title_info);
                if (VipDataApi.getVipStatusLocal()){
                    titleWarning.setVisibility(View.GONE);
                }else {
                    titleWarning.setVisibility(View.VISIBLE);
                }
                vipTitleInfoText.setVisibility(View.VISIBLE);

                vipTitleInfoText.setText("开通VIP会员后解锁全部功能，您还不是VIP会员.");

                TextView mTextInfo = v.findViewById(R.id.tv_top_title);
                mTextInfo.setText("VIP会员特权");

                TextView mTextVipInfo = v.findViewById(R.id.my_info_vip);
                mTextVipInfo.setText("\u3000\u3000" + "任何软件都需要盈利才能坚持下去。" +
                        "以前作者的软件一直采用免费加广告的模式，从中赚取一些广告费来维持。" +
                        "但是很多人不喜欢广告，作者也不喜欢。" +
                        "而软件还需盈利，作者希望做一些改变。" + "\n" + "\u3000\u3000"
                        + "我们公平的交易，若您试用后觉得软件不错，请付费开通VIP会员支持软件。");
                // A local one-element array, because the anonymous listener below can only capture
                // effectively final locals; it holds the plan description shown in the tip.
                String[] payContentStr = {"1个月会员"};

                ImageView btnClose = v.findViewById(R.id.btn_close);
                btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                payGoButton = v.findViewById(R.id.button_paygo);

                NestedRadioGroup nestedGroup =  v.findViewById(R.id.nestedGroup);

                TextView mTextInfoTip2 = v.findViewById(R.id.select_tip2);

                mTextPriceNormal1.setPaintFlags( mTextPriceNormal1.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG );
                mTextPriceNormal2.setPaintFlags( mTextPriceNormal2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG );
                mTextPriceNormal3.setPaintFlags( mTextPriceNormal3.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG );

                NestedRadioLayout rl_year = v.findViewById(R.id.rl_year);
                NestedRadioLayout rl_3month = v.findViewById(R.id.rl_3month);
                NestedRadioLayout rl_1month = v.findViewById(R.id.rl_1month);

                // The default plan comes from VipDataApi.vipServiceMenberDefault(): 1 selects one
                // month, 2 the middle option, 3 the year option, and any other value falls back to
                // one month.
                if (VipDataApi.vipServiceMenberDefault()==1){
                    rl_year.setChecked(false);
                    rl_3month.setChecked(false);
                    rl_1month.setChecked(true);
                } else if (VipDataApi.vipServiceMenberDefault()==2) {
                    rl_year.setChecked(false);
                    rl_3month.setChecked(true);
                    rl_1month.setChecked(false);
                } else if (VipDataApi.vipServiceMenberDefault()==3) {
                    rl_year.setChecked(true);
                    rl_3month.setChecked(false);
                    rl_1month.setChecked(false);
                } else {
                    rl_year.setChecked(false);
                    rl_3month.setChecked(false);
                    rl_1month.setChecked(true);
                }

                // The pay state is set from the default just checked. For default 3 the values are
                // 19.99 and the 36-month bonus description.
                if (rl_year.isChecked()){
                    payTotal[0] = "19.99";
                    payContent[0] = "情书大全(3年会员-送36个月)";
                    payContentStr[0] = "3年会员-送36个月，共6年(72个月)";
                }
                if (rl_3month.isChecked()){
                    payTotal[0] = "9.99";
                    payContent[0] = "情书大全(1年会员-赠送12个月)";
                    payContentStr[0] = "1年会员-赠送12个月，共2年(24个月)";
                }
                if (rl_1month.isChecked()){
                    payTotal[0] = "5.99";
                    payContent[0] = "情书大全(1个月会员)";
                    payContentStr[0] = "1个月会员";
                }

                new StringBuilder().append("init total==" + payTotal[0] +"，payContentStr[0]=="+payContent[0]);

                // The tip shows the plan description and the price in blue spans. Their click
                // handlers are empty, so they serve only for colouring.
                mTextInfoTip2.setText(new SpanUtils()
                        .append("您开通的是:")
                        .append(payContentStr[0])
                        .setClickSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {

                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint paint) {
                                paint.setColor(App.getAppContext().getResources().getColor(R.color.dialogxIOSBlue));
                            }
                        })
                        .append("，支付:")
                        .append(payTotal[0])
                        .setClickSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint paint) {
                                paint.setColor(App.getAppContext().getResources().getColor(R.color.dialogxIOSBlue));
                            }
                        })
                        .append("元")
                        .create());

                // On each change the listener updates all three values and rebuilds the tip.
                // Selecting the middle option shows its 24-month description and "9.99".
                nestedGroup.setOnCheckedChangeListener(new NestedRadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(NestedRadioGroup group, int checkedId) {
                        new StringBuilder().append("onCheckedChanged==" + checkedId + "");
                        if (checkedId == R.id.rl_year){
                            payTotal[0] = "19.99";
                            payContent[0] = "情书大全(3年会员-送36个月)";
                            payContentStr[0] = "3年会员-送36个月，共6年(72个月)";
                        }else if (checkedId == R.id.rl_3month){
                            payTotal[0] = "9.99";
                            payContent[0] = "情书大全(1年会员-赠送12个月)";
                            payContentStr[0] = "1年会员-赠送12个月，共2年(24个月)";
                        }else if (checkedId == R.id.rl_1month){
                            payTotal[0] = "5.99";
                            payContent[0] = "情书大全(1个月会员)";
                            payContentStr[0] = "1个月会员";
                        }
                        new StringBuilder().append("onCheckedChanged total==" + payTotal[0] +"，payContentStr[0]=="+payContent[0]);
                        if (mTextInfoTip2!=null){
                            mTextInfoTip2.setText(new SpanUtils()
                                    .append("您开通的是:")
                                    .append(payContentStr[0])
                                    .setClickSpan(new ClickableSpan() {
                                        @Override
                                        public void onClick(@NonNull View widget) {

                                        }

                                        @Override
                                        public void updateDrawState(@NonNull TextPaint paint) {
                                            paint.setColor(App.getAppContext().getResources().getColor(R.color.dialogxIOSBlue));
                                        }
                                    })
                                    .append("，支付:")
                                    .append(payTotal[0])
                                    .setClickSpan(new ClickableSpan() {
                                        @Override
                                        public void onClick(@NonNull View widget) {
                                        }

                                        @Override
                                        public void updateDrawState(@NonNull TextPaint paint) {
                                            paint.setColor(App.getAppContext().getResources().getColor(R.color.dialogxIOSBlue));
                                        }
                                    })
                                    .append("元")
                                    .create());
                        }
                    }
                });


                payGoButton.setText("立即开通会员");

                NestedRadioGroup nestedGroup2 =  v.findViewById(R.id.nestedGroup2);

                // wx is the default channel here as in the small-payment dialog. Both dialogs
                // write the same payChannel element.
                NestedRadioLayout rl_wx_pay = v.findViewById(R.id.rl_wxpay);
                rl_wx_pay.setChecked(true);
                NestedRadioLayout rl_alipay = v.findViewById(R.id.rl_alipay);
                rl_alipay.setChecked(false);
                if (rl_wx_pay.isChecked()){
                    payChannel[0]  = "wx";
                }
                if (rl_alipay.isChecked()){
                    payChannel[0]  = "zfb";
                }

                new StringBuilder().append("init pay==" + payChannel[0]);

                nestedGroup2.setOnCheckedChangeListener(new NestedRadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(NestedRadioGroup group, int checkedId) {
                        new StringBuilder().append("onCheckedChanged==" + checkedId + "");
                        if (checkedId == R.id.rl_wxpay){
                            payChannel[0] = "wx";
                        }else if (checkedId == R.id.rl_alipay){
                            payChannel[0] = "zfb";
                        }
                        new StringBuilder().append("onCheckedChanged groupPay pay==" + payChannel[0]);
                    }
                });
                // Fast repeat taps are dropped. The current shared values are passed at click
                // time, so the last radio change before the tap decides the order.
                payGoButton.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        if (AppContextHolder.isFastClick()) {
                            return;
                        }
                        currentDialog = dialog;
                        chooseVip(payTotal[0],payChannel[0],payContent[0]);
                    }
                });

            }
        }).setMaskColor(getResources().getColor(com.kongzue.dialogx.R.color.black30));
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        switch (compoundButton.getId()) {
            default:
                break;
        }
    }
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int vId = v.getId();
        new StringBuilder().append("onClick id==" + vId);
        switch (v.getId()) {
            case R.id.mainmanger_layoutid_mine_feedback_0:
                if (AppContextHolder.isFastClick()) {
                    return;
                }
                // Only reveals the feedback hint; nothing is sent.
                feedbackHint.setVisibility(View.VISIBLE);
                break;
            case R.id.setting_recommend_status:
                // Only records the current newsRecommendOn value.
                new StringBuilder().append("isNewsRecOn==" + newsRecommendOn);
                break;
            case R.id.mainmanger_layoutid_mine_setting2_secret:
            // Both ids open the secret settings screen.
            case R.id.there_item:
                if (AppContextHolder.isFastClick()) {
                    return;
                }
                startActivity(new Intent(this, SecretSettingActivity.class));
                break;
            case R.id.collect_info:
            // Both ids open the agreement screen with code 4.
            case R.id.two_item:
                if (AppContextHolder.isFastClick()) {
                    return;
                }
                Intent intent3 = new Intent(this, UserAgreementActivity.class);
                intent3.putExtra("code", 4);
                intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent3);
                break;
            case R.id.one_item:
            // Both ids open the agreement screen with code 3.
            case R.id.third_list:
                if (AppContextHolder.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(this, UserAgreementActivity.class);
                intent.putExtra("code", 3);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    @Override
    public void onResume() {

        // The page is reported to StatisticsAgent by class name before super.onResume; onPause
        // reports after super.onPause.
        StatisticsAgent.onResume(this, BookFinishActivity.class.getSimpleName());
        super.onResume();
    }

    @Override
    public void onStop() {
        // Only delegates to the base class.
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        StatisticsAgent.onPause(this, BookFinishActivity.class.getSimpleName());

    }

}
