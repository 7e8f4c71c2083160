/*
 * Shows one letter template taken from the bundled, encrypted book database, and surrounds it with
 * tipping, VIP purchase, login and rating dialogs. initView reads the intent and preference keys
 * (keyName, bookCount and the "Scene" redirect keys), updates the view counters, binds every text
 * view and badge, and then calls loadBookContent. loadBookContent finds the matching BookEntity,
 * decrypts each paragraph into its own view and recomputes the character count. The donate and VIP
 * dialogs write the chosen price, pay type and content into shared one-element arrays, and their
 * pay buttons pass those values to choose or chooseVip. Those methods convert yuan to fen and post
 * a WeChat or Alipay order only when the user is logged in; otherwise they open the login dialog.
 * EventBus2 observers registered at the end of initView react to login results, payment status and
 * cloud config replies.
 */
package com.health.aimanager.igoodluck.view;

import android.annotation.SuppressLint;
import android.content.Context;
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
import android.widget.ToggleButton;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SpanUtils;
import com.health.aimanager.App;
import com.health.aimanager.iletter.R;
import com.health.aimanager.iletter.VipDataApi;
import com.health.aimanager.manager.mainmanager.activity.SecretSettingActivity;
import com.health.aimanager.manager.mainmanager.common.commonbase.BaseActivity;
import com.health.aimanager.manager.mainmanager.fragment.MainToolsFragment;
import com.health.aimanager.member.view.ActivityFeedback;
import com.health.aimanager.my.MyOneLineView;
import com.health.aimanager.my.UserAgreementActivity;
import com.health.aimanager.my.badgeview.BadgeTextView;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.kyle.radiogrouplib.NestedRadioGroup;
import com.kyle.radiogrouplib.NestedRadioLayout;

import java.util.List;

import app.anim.DensityUtils;

import app.book.db.BookEntity;

import app.health.api.FeedbackRequest;
import app.health.api.ItemSummary;
import app.health.api.OpenDataRequest;
import app.health.api.PayOrder;
import app.health.api.UserLoginApi;

import money.MoneyUtil;

import com.gyf.immersionbar.ImmersionBar;

import app.analytics.StatisticsAgent;

import app.clean2.AppContextHolder;
import app.clean2.AppDbHelper;
import app.clean2.CleanFileUtils;
import app.clean2.DayChecker;
import app.clean2.PreferenceStore;
import app.clean2.PreferenceStore2;
import app.clean2.EventTracker;

import app.clean2.JsonUtils;

import org.xutils.DbManager;
import org.xutils.x;

import app.bus.EventBus2;
import app.bus.EventObserver;

import com.kongzue.dialogx.dialogs.TipDialog;

import app.share.WxShareHelper;

import toast.ToastUtil;

/**
 * The screen that displays one finished letter. It is built by BaseActivity's hooks (getLayoutId,
 * initView, initImmersionBar), and it also implements the click and checked-change listener
 * interfaces, although onCheckedChanged only reads the id.
 */
public class BookFinishActivity_igoodluck extends BaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    public ToggleButton recommendToggle;
    public View feedbackRow;
    public View touchRow;
    public View menuRowOne;
    public View menuRowTwo;
    public View serviceRow;
    public View thirdPartyRow;
    public View settingsRow;
    public View secretRow;
    public View collectRow;
    public MyOneLineView menuRowThree;
    public MyOneLineView menuRowFour;
    public MyOneLineView menuRowFive;
    public MyOneLineView menuRowSix;
    public MyOneLineView menuRowSeven;
    public MyOneLineView menuRowEight;
    public MyOneLineView menuRowNine;
    public TextView titleLabel;
    public TextView countLabel;
    public ImageView coverImage;
    public boolean recommendShown;
    public boolean newsRecOn;
    public ImageView closeImage;
    public TextView feedbackTip;

    /**
     * The dialog that owns the pay button pressed last. Both pay buttons set it before calling
     * choose or chooseVip, but only choose dismisses it once an order has been posted.
     */
    public CustomDialog currentDialog;
    /**
     * priceOptions, payTypes and payContents are one-element final arrays so the anonymous
     * listeners inside the dialogs can overwrite them. The donate dialog and the VIP dialog both
     * write to them, so whichever dialog bound or changed a selection last decides their values.
     */
    public final String[] priceOptions = {"0.01"};
    public final String[] payTypes = {"wx"};
    public final String[] payContents = {"打赏"};
    public boolean donateFlag = false;
    public BadgeTextView payBadge;  //打赏按钮
    public BadgeTextView vipPayBadge;  //开通会员按钮
    public BadgeTextView goodBadge;  //好评按钮
    public BadgeTextView donateBadge;  //打赏弹窗中的支付按钮

    public TextView titleView, personView, helloView, firstView, middle1View,
            middle2View, middle3View, middle4View, middle5View, middle6View, middle7View,
            middle8View, middle9View, middle10View, endView;
    public TextView firstNoteView, middle1NoteView,
            middle2NoteView, middle3NoteView, middle4NoteView, middle5NoteView, middle6NoteView, middle7NoteView,
            middle8NoteView, middle9NoteView, middle10NoteView, endNoteView;
    public TextView countView, titleInfoView, markView, dateView, info1View, info2View;

    /**
     * keyName and bookCount must both be non-null, or loadBookContent returns before touching any
     * view. bookCount is compared as a string with BookEntity.getAllCount, and initView also shows
     * it as the first 字数 value.
     */
    public String keyName;
    public String bookCount;
    public int bookLookedCount = 0;
    /**
     * Read from "vip_service_looked_book_count_local" and incremented in initView before
     * loadBookContent may reset the stored copy to 1. The in-memory value is what postInfoFeedback
     * sends.
     */
    public int serviceLookedCount; //服务器上传看申请书频次
    public BadgeTextView vipDialogBadge;//会员购买按钮

    public TextView vipInfoView;
    /**
     * All three are read from PreferenceStore2 with the default "no". When comeFrom equals
     * "Scene", keyName is replaced by keyNameCache, and the text of scene is substituted into each
     * decrypted paragraph.
     */
    public String keyNameCache, scene, comeFrom;
    /**
     * A per-day open counter stored under "set_vip_free_count". It is reset to 1 once a day and
     * incremented on every initView. The array form lets the field stay final.
     */
    public final int[] freeCount = {0};
    /**
     * onDestroy removes this observer from the "get_wxlogin_ok" channel, but only when the field
     * is non-null.
     */
    public EventObserver<Object> wxLoginObserver;

    @Override
    public void initImmersionBar() {
        // The parent setup runs first, and then the bar is re-initialised with
        // keyboardEnable(true) so the layout can adjust for the soft keyboard.
        super.initImmersionBar();

        ImmersionBar.with(this)
                .keyboardEnable(true)
                .init();

    }

    /**
     * Fills the letter views for keyName/bookCount. It refreshes the throttled cloud configs,
     * picks the database file, sets the header from substrings of keyName, and then scans the
     * BookEntity rows for the one whose encrypted name and count match. The header code runs
     * outside the try block, so the views bound in initView must exist before this is called.
     */
    public final void loadBookContent() {

        // DayChecker gates each request by the stored time for its key, so the default-member
        // config is fetched at most once per hour and the looked-book config at most once per day.
        if (DayChecker.isAfterAHour("vip_menber_default_service_config")) {
            VipDataApi.getVipSearchAppCodingOpen(this, true, "vip_menber_default");
        }
        if (DayChecker.isAfterADay("vip_looked_book_service_config")) {
            // Once a day the stored view counter for the looked-book limit is set back to 1, at
            // the same moment the matching config is requested.
            PreferenceStore.getInstance().putInt("vip_service_looked_book_count_local", 1);
            VipDataApi.getVipSearchAppCodingOpen(this, true, "warning_looked_book");
        }

        // The bundled database is copied into place before x.getDb opens it, so the selector below
        // reads the copied file.
        CleanFileUtils.copyBookDatabase_igoodluck(App.getInstance());
        // "key_db_version" defaults to 1. With version 1 the fixed file name below is used; any
        // other value builds the name from the version, so version 3 opens
        // "com.health.aimanager.ibook_3.db". Both names use DAO version 1.
        int db_version = PreferenceStore.getInstance().getInt("key_db_version", 1);
        DbManager.DaoConfig daoConfig;

        if (db_version != 1) {
            daoConfig = new DbManager.DaoConfig()
                    .setDbName("com.health.aimanager.ibook_" + db_version + ".db")
                    .setDbVersion(1);
        } else {
            daoConfig = new DbManager.DaoConfig()
                    .setDbName("com.health.aimanager.iletter22_1210.db")
                    .setDbVersion(1);
        }

        // The database config is prepared before these checks, but nothing is opened. A null
        // keyName, null bookCount, or a name that cannot be encrypted ends the method with the
        // views left as they are.
        if (keyName == null)
            return;

        if (bookCount == null)
            return;
        // Rows store keyName in encrypted form, so the lookup compares encrypted values instead of
        // decrypting every row's name.
        String keyName_En = AppDbHelper.encrypt2Db(keyName);
        if (keyName_En == null)
            return;

        //去掉（男生写给女生千字情书）
        String keyName_Show = keyName;
        // contains() tests the bare phrase, but replace() only removes it when it is wrapped in
        // ASCII parentheses. A name that uses other brackets keeps the phrase in keyName_Show.
        if (keyName_Show != null && keyName_Show.contains("男生写给女生千字情书")) {
            keyName_Show = keyName_Show.replace("(男生写给女生千字情书)", "");
        }

        //去掉（女生写给男生千字情书）
        if (keyName_Show != null && keyName_Show.contains("女生写给男生千字情书")) {
            keyName_Show = keyName_Show.replace("(女生写给男生千字情书)", "");
        }

        //演讲稿  和 申请书 读取不同模版
        if (keyName != null) {
            // Branches are tested in order, so a name containing both "申请书" and "竞选稿" takes the
            // first branch. Guide titles ("如何写好申请书", "怎样写好竞选稿") and the greeting-style groups show
            // their cleaned name with the closing lines hidden. The other groups show a fixed
            // title, mark and today's date from getMyDateForBook.
            if (keyName.contains("申请书")) {
                if (keyName.contains("如何写好申请书")) {
                    titleView.setText(keyName_Show);  //如何写好申请书，直接显示
                    info1View.setVisibility(View.GONE);
                    info2View.setVisibility(View.GONE);
                    markView.setVisibility(View.GONE);
                    markView.setVisibility(View.GONE);
                } else {
                    // Ordinary 申请书 titles keep info1View and info2View visible with fixed closing
                    // text. In the 竞选稿 and 演讲稿 branches those two lines are hidden.
                    titleView.setText("情书");
                    info1View.setText("此致");
                    info2View.setText("敬礼！");
                    markView.setText("情书大全");
                    dateView.setText(CleanFileUtils.getMyDateForBook());
                }
            } else if (keyName.contains("竞选稿")) {
                if (keyName.contains("怎样写好竞选稿")) {
                    titleView.setText(keyName_Show);
                    info1View.setVisibility(View.GONE);
                    info2View.setVisibility(View.GONE);
                    markView.setVisibility(View.GONE);
                    markView.setVisibility(View.GONE);
                } else {
                    titleView.setText("情书");
                    info1View.setVisibility(View.GONE);
                    info2View.setVisibility(View.GONE);
                    markView.setText("情书大全");
                    dateView.setText(CleanFileUtils.getMyDateForBook());
                }
            } else if (keyName.contains("演讲稿")) {
                titleView.setText("情书");
                info1View.setVisibility(View.GONE);
                info2View.setVisibility(View.GONE);
                markView.setText("情书大全");
                dateView.setText(CleanFileUtils.getMyDateForBook());
            } else if (keyName.contains("运动会加油稿") ||
                    keyName.contains("感谢稿") || keyName.contains("生日快乐") || keyName.contains("治愈短句")) {
                titleView.setText(keyName_Show);
                info1View.setVisibility(View.GONE);
                info2View.setVisibility(View.GONE);
                markView.setVisibility(View.GONE);
                markView.setVisibility(View.GONE);
            } else {
                // The fallback for names that match no group: the title is the cleaned name, the
                // mark is a fixed placeholder string, and the date is still shown.
                titleView.setText(keyName_Show);
                info1View.setVisibility(View.GONE);
                info2View.setVisibility(View.GONE);
                markView.setText("XXX");
                dateView.setText(CleanFileUtils.getMyDateForBook());
            }

        }

        try {
            // Everything from opening the database to filling the paragraphs sits inside one try.
            // Any exception is printed and leaves whatever views were already filled.
            DbManager db = x.getDb(daoConfig);
            long db_count;
            db_count = db.selector(BookEntity.class).count(); //获取数据库中数量
            List book_list;
            // When the row count equals the size of MainToolsFragment.dataSource, that in-memory
            // list is reused and findAll is skipped. The match assumes the list holds the same
            // rows. With any other count the whole table is read.
            if (db_count == MainToolsFragment.dataSource.size()) {
                book_list = MainToolsFragment.dataSource;
            } else {
                book_list = db.selector(BookEntity.class).findAll();
            }

            // The loop does not break on a match, so if several rows match, each one is rendered
            // in turn and the last one's text is what stays on screen.
            if (book_list != null) {
                for (int i = 0; i < book_list.size(); i++) {
                    BookEntity BookKeyValue = (BookEntity) book_list.get(i);
                    // A row matches only when both the encrypted name and the AllCount string are
                    // equal, so the same title with a different count selects a different
                    // template.
                    if (keyName_En.equals(BookKeyValue.getkeyName()) && bookCount.equals(BookKeyValue.getAllCount())) {

                        // Each stored paragraph is decrypted separately. A null or empty result
                        // hides that paragraph's view instead of showing blank text.
                        String getFirst_De = AppDbHelper.decrypt2Db(BookKeyValue.getFirst());//解密

                        String getkeyNametemp = keyName;
                        String getgetScenetemp = scene;

                        //去掉“申请书”字样
                        if (comeFrom != null && comeFrom.equals("Scene")) {
                            // In "Scene" mode "申请书" is stripped from both names before
                            // substituting. For example, keyName "入党申请书" and scene "入团申请书" become
                            // "入党" and "入团", so every "入党" inside a paragraph reads "入团".
                            getkeyNametemp = keyName.replace("申请书", "");
                            getgetScenetemp = scene.replace("申请书", "");
                        }

                        if (getFirst_De != null && !getFirst_De.isEmpty()) {
                            if (comeFrom != null && comeFrom.equals("Scene")) {
                                getFirst_De = getFirst_De.replace(getkeyNametemp, getgetScenetemp);
                            }
                            // The first paragraph is shown in personView, and firstView is always
                            // hidden. Neither firstView nor this paragraph adds to the character
                            // count.
                            firstView.setVisibility(View.GONE);
                            personView.setText(getFirst_De);
                        } else {
                            firstView.setVisibility(View.GONE);
                            personView.setVisibility(View.GONE);
                        }
                        // Running total of decrypted characters over middle2 through end and all
                        // twelve notes. It excludes the two leading ideographic spaces added for
                        // indentation and the text in personView and helloView.
                        int getzishus = 0;

                        // The middle1 paragraph goes into helloView with indentation, and
                        // middle1View is hidden in both branches. Like the first paragraph, it is
                        // not counted in getzishus.
                        String getMiddle1_De = AppDbHelper.decrypt2Db(BookKeyValue.getMiddle1());//解密
                        if (getMiddle1_De != null && !getMiddle1_De.isEmpty()) {
                            if (comeFrom != null && comeFrom.equals("Scene")) {
                                getMiddle1_De = getMiddle1_De.replace(getkeyNametemp, getgetScenetemp);
                            }

                            middle1View.setVisibility(View.GONE);
                            helloView.setText("　　" + getMiddle1_De);
                        } else {
                            middle1View.setVisibility(View.GONE);
                            helloView.setVisibility(View.GONE);
                        }

                        // From middle2 onward every paragraph follows the same steps: decrypt,
                        // apply the Scene substitution, show the view with the indented text, add
                        // the text length to getzishus, then rebuild the text through
                        // setTextWithImageSpan.
                        String getMiddle2_De = AppDbHelper.decrypt2Db(BookKeyValue.getMiddle2());//解密
                        if (getMiddle2_De != null && !getMiddle2_De.isEmpty()) {
                            if (comeFrom != null && comeFrom.equals("Scene")) {
                                getMiddle2_De = getMiddle2_De.replace(getkeyNametemp, getgetScenetemp);
                            }

                            middle2View.setVisibility(View.VISIBLE);
                            middle2View.setText("　　" + getMiddle2_De);
                            // The length is taken before indentation. A 120-character paragraph
                            // adds 120, not 122.
                            getzishus = getzishus + getMiddle2_De.length();

                            // setTextWithImageSpan replaces the plain text set just above with a
                            // spannable version. If it throws, the empty catch keeps the plain
                            // text already shown.
                            try {
                                setTextWithImageSpan(middle2View, "　　" + getMiddle2_De, "");
                            } catch (Exception e) {
                            }

                        } else {
                            middle2View.setVisibility(View.GONE);
                        }


                        String getMiddle3_De = AppDbHelper.decrypt2Db(BookKeyValue.getMiddle3());//解密
                        if (getMiddle3_De != null && !getMiddle3_De.isEmpty()) {
                            if (comeFrom != null && comeFrom.equals("Scene")) {
                                getMiddle3_De = getMiddle3_De.replace(getkeyNametemp, getgetScenetemp);
                            }
                            middle3View.setVisibility(View.VISIBLE);
                            middle3View.setText("　　" + getMiddle3_De);
                            getzishus = getzishus + getMiddle3_De.length();
                            try {
                                setTextWithImageSpan(middle3View, "　　" + getMiddle3_De, "");
                            } catch (Exception e) {
                            }
                        } else {
                            middle3View.setVisibility(View.GONE);
                        }

                        String getMiddle4_De = AppDbHelper.decrypt2Db(BookKeyValue.getMiddle4());//解密
                        if (getMiddle4_De != null && !getMiddle4_De.isEmpty()) {
                            if (comeFrom != null && comeFrom.equals("Scene")) {
                                getMiddle4_De = getMiddle4_De.replace(getkeyNametemp, getgetScenetemp);
                            }
                            middle4View.setVisibility(View.VISIBLE);
                            middle4View.setText("　　" + getMiddle4_De);
                            getzishus = getzishus + getMiddle4_De.length();

                            try {
                                setTextWithImageSpan(middle4View, "　　" + getMiddle4_De, "");
                            } catch (Exception e) {
                            }

                        } else {
                            middle4View.setVisibility(View.GONE);
                        }

                        String getMiddle5_De = AppDbHelper.decrypt2Db(BookKeyValue.getMiddle5());//解密
                        if (getMiddle5_De != null && !getMiddle5_De.isEmpty()) {
                            if (comeFrom != null && comeFrom.equals("Scene")) {
                                getMiddle5_De = getMiddle5_De.replace(getkeyNametemp, getgetScenetemp);
                            }

                            middle5View.setVisibility(View.VISIBLE);
                            middle5View.setText("　　" + getMiddle5_De);
                            getzishus = getzishus + getMiddle5_De.length();

                            try {
                                setTextWithImageSpan(middle5View, "　　" + getMiddle5_De, "");
                            } catch (Exception e) {
                            }

                        } else {
                            middle5View.setVisibility(View.GONE);
                        }

                        String getMiddle6_De = AppDbHelper.decrypt2Db(BookKeyValue.getMiddle6());//解密
                        if (getMiddle6_De != null && !getMiddle6_De.isEmpty()) {
                            if (comeFrom != null && comeFrom.equals("Scene")) {
                                getMiddle6_De = getMiddle6_De.replace(getkeyNametemp, getgetScenetemp);
                            }

                            middle6View.setVisibility(View.VISIBLE);
                            middle6View.setText("　　" + getMiddle6_De);
                            getzishus = getzishus + getMiddle6_De.length();

                            try {
                                setTextWithImageSpan(middle6View, "　　" + getMiddle6_De, "");
                            } catch (Exception e) {
                            }

                        } else {
                            middle6View.setVisibility(View.GONE);
                        }

                        String getMiddle7_De = AppDbHelper.decrypt2Db(BookKeyValue.getMiddle7());//解密
                        if (getMiddle7_De != null && !getMiddle7_De.isEmpty()) {
                            if (comeFrom != null && comeFrom.equals("Scene")) {
                                getMiddle7_De = getMiddle7_De.replace(getkeyNametemp, getgetScenetemp);
                            }

                            middle7View.setVisibility(View.VISIBLE);
                            middle7View.setText("　　" + getMiddle7_De);
                            getzishus = getzishus + getMiddle7_De.length();

                            try {
                                setTextWithImageSpan(middle7View, "　　" + getMiddle7_De, "");
                            } catch (Exception e) {
                            }

                        } else {
                            middle7View.setVisibility(View.GONE);
                        }


                        String getMiddle8_De = AppDbHelper.decrypt2Db(BookKeyValue.getMiddle8());//解密
                        if (getMiddle8_De != null && !getMiddle8_De.isEmpty()) {
                            if (comeFrom != null && comeFrom.equals("Scene")) {
                                getMiddle8_De = getMiddle8_De.replace(getkeyNametemp, getgetScenetemp);
                            }

                            middle8View.setVisibility(View.VISIBLE);
                            middle8View.setText("　　" + getMiddle8_De);
                            getzishus = getzishus + getMiddle8_De.length();

                            try {
                                setTextWithImageSpan(middle8View, "　　" + getMiddle8_De, "");
                            } catch (Exception e) {
                            }

                        } else {
                            middle8View.setVisibility(View.GONE);
                        }

                        String getMiddle9_De = AppDbHelper.decrypt2Db(BookKeyValue.getMiddle9());//解密
                        if (getMiddle9_De != null && !getMiddle9_De.isEmpty()) {
                            if (comeFrom != null && comeFrom.equals("Scene")) {
                                getMiddle9_De = getMiddle9_De.replace(getkeyNametemp, getgetScenetemp);
                            }

                            middle9View.setVisibility(View.VISIBLE);
                            middle9View.setText("　　" + getMiddle9_De);
                            getzishus = getzishus + getMiddle9_De.length();

                            try {
                                setTextWithImageSpan(middle9View, "　　" + getMiddle9_De, "");
                            } catch (Exception e) {
                            }

                        } else {
                            middle9View.setVisibility(View.GONE);
                        }

                        String getMiddle10_De = AppDbHelper.decrypt2Db(BookKeyValue.getMiddle10());//解密
                        if (getMiddle10_De != null && !getMiddle10_De.isEmpty()) {
                            if (comeFrom != null && comeFrom.equals("Scene")) {
                                getMiddle10_De = getMiddle10_De.replace(getkeyNametemp, getgetScenetemp);
                            }

                            middle10View.setVisibility(View.VISIBLE);
                            middle10View.setText("　　" + getMiddle10_De);
                            getzishus = getzishus + getMiddle10_De.length();

                            try {
                                setTextWithImageSpan(middle10View, "　　" + getMiddle10_De, "");
                            } catch (Exception e) {
                            }

                        } else {
                            middle10View.setVisibility(View.GONE);
                        }

                        String getEnd_De = AppDbHelper.decrypt2Db(BookKeyValue.getEnd());//解密
                        if (getEnd_De != null && !getEnd_De.isEmpty()) {
                            if (comeFrom != null && comeFrom.equals("Scene")) {
                                getEnd_De = getEnd_De.replace(getkeyNametemp, getgetScenetemp);
                            }

                            endView.setVisibility(View.VISIBLE);
                            endView.setText("　　" + getEnd_De);
                            getzishus = getzishus + getEnd_De.length();

                            try {
                                setTextWithImageSpan(endView, "　　" + getEnd_De, "");
                            } catch (Exception e) {
                            }

                        } else {
                            endView.setVisibility(View.GONE);
                        }

                        // The twelve note views (firstNote, middle1Note through middle10Note,
                        // endNote) use the same render-and-count steps as the body paragraphs, and
                        // their lengths are added to the same total.
                        String getFirstNote_De = AppDbHelper.decrypt2Db(BookKeyValue.getFirstNote());
                        if (getFirstNote_De != null && !getFirstNote_De.isEmpty()) {
                            if (comeFrom != null && comeFrom.equals("Scene")) {
                                getFirstNote_De = getFirstNote_De.replace(getkeyNametemp, getgetScenetemp);
                            }

                            firstNoteView.setVisibility(View.VISIBLE);
                            firstNoteView.setText("　　" + getFirstNote_De);
                            getzishus = getzishus + getFirstNote_De.length();

                            try {
                                setTextWithImageSpan(firstNoteView, "　　" + getFirstNote_De, "");
                            } catch (Exception e) {
                            }

                        } else {
                            firstNoteView.setVisibility(View.GONE);
                        }

                        String getMiddle1Note_De = AppDbHelper.decrypt2Db(BookKeyValue.getMiddle1Note());
                        if (getMiddle1Note_De != null && !getMiddle1Note_De.isEmpty()) {
                            if (comeFrom != null && comeFrom.equals("Scene")) {
                                getMiddle1Note_De = getMiddle1Note_De.replace(getkeyNametemp, getgetScenetemp);
                            }

                            middle1NoteView.setVisibility(View.VISIBLE);
                            middle1NoteView.setText("　　" + getMiddle1Note_De);
                            getzishus = getzishus + getMiddle1Note_De.length();

                            try {
                                setTextWithImageSpan(middle1NoteView, "　　" + getMiddle1Note_De, "");
                            } catch (Exception e) {
                            }

                        } else {
                            middle1NoteView.setVisibility(View.GONE);
                        }

                        String getMiddle2Note_De = AppDbHelper.decrypt2Db(BookKeyValue.getMiddle2Note());
                        if (getMiddle2Note_De != null && !getMiddle2Note_De.isEmpty()) {
                            if (comeFrom != null && comeFrom.equals("Scene")) {
                                getMiddle2Note_De = getMiddle2Note_De.replace(getkeyNametemp, getgetScenetemp);
                            }

                            middle2NoteView.setVisibility(View.VISIBLE);
                            middle2NoteView.setText("　　" + getMiddle2Note_De);
                            getzishus = getzishus + getMiddle2Note_De.length();

                            try {
                                setTextWithImageSpan(middle2NoteView, "　　" + getMiddle2Note_De, "");
                            } catch (Exception e) {
                            }

                        } else {
                            middle2NoteView.setVisibility(View.GONE);
                        }

                        String getMiddle3Note_De = AppDbHelper.decrypt2Db(BookKeyValue.getMiddle3Note());
                        if (getMiddle3Note_De != null && !getMiddle3Note_De.isEmpty()) {
                            if (comeFrom != null && comeFrom.equals("Scene")) {
                                getMiddle3Note_De = getMiddle3Note_De.replace(getkeyNametemp, getgetScenetemp);
                            }

                            middle3NoteView.setVisibility(View.VISIBLE);
                            middle3NoteView.setText("　　" + getMiddle3Note_De);
                            getzishus = getzishus + getMiddle3Note_De.length();

                            try {
                                setTextWithImageSpan(middle3NoteView, "　　" + getMiddle3Note_De, "");
                            } catch (Exception e) {
                            }

                        } else {
                            middle3NoteView.setVisibility(View.GONE);
                        }

                        String getMiddle4Note_De = AppDbHelper.decrypt2Db(BookKeyValue.getMiddle4Note());
                        if (getMiddle4Note_De != null && !getMiddle4Note_De.isEmpty()) {
                            if (comeFrom != null && comeFrom.equals("Scene")) {
                                getMiddle4Note_De = getMiddle4Note_De.replace(getkeyNametemp, getgetScenetemp);
                            }

                            middle4NoteView.setVisibility(View.VISIBLE);
                            middle4NoteView.setText("　　" + getMiddle4Note_De);
                            getzishus = getzishus + getMiddle4Note_De.length();

                            try {
                                setTextWithImageSpan(middle4NoteView, "　　" + getMiddle4Note_De, "");
                            } catch (Exception e) {
                            }

                        } else {
                            middle4NoteView.setVisibility(View.GONE);
                        }

                        String getMiddle5Note_De = AppDbHelper.decrypt2Db(BookKeyValue.getMiddle5Note());
                        if (getMiddle5Note_De != null && !getMiddle5Note_De.isEmpty()) {
                            if (comeFrom != null && comeFrom.equals("Scene")) {
                                getMiddle5Note_De = getMiddle5Note_De.replace(getkeyNametemp, getgetScenetemp);
                            }

                            middle5NoteView.setVisibility(View.VISIBLE);
                            middle5NoteView.setText("　　" + getMiddle5Note_De);
                            getzishus = getzishus + getMiddle5Note_De.length();

                            try {
                                setTextWithImageSpan(middle5NoteView, "　　" + getMiddle5Note_De, "");
                            } catch (Exception e) {
                            }

                        } else {
                            middle5NoteView.setVisibility(View.GONE);
                        }

                        String getMiddle6Note_De = AppDbHelper.decrypt2Db(BookKeyValue.getMiddle6Note());
                        if (getMiddle6Note_De != null && !getMiddle6Note_De.isEmpty()) {
                            if (comeFrom != null && comeFrom.equals("Scene")) {
                                getMiddle6Note_De = getMiddle6Note_De.replace(getkeyNametemp, getgetScenetemp);
                            }

                            middle6NoteView.setVisibility(View.VISIBLE);
                            middle6NoteView.setText("　　" + getMiddle6Note_De);
                            getzishus = getzishus + getMiddle6Note_De.length();

                            try {
                                setTextWithImageSpan(middle6NoteView, "　　" + getMiddle6Note_De, "");
                            } catch (Exception e) {
                            }

                        } else {
                            middle6NoteView.setVisibility(View.GONE);
                        }

                        String getMiddle7Note_De = AppDbHelper.decrypt2Db(BookKeyValue.getMiddle7Note());
                        if (getMiddle7Note_De != null && !getMiddle7Note_De.isEmpty()) {
                            if (comeFrom != null && comeFrom.equals("Scene")) {
                                getMiddle7Note_De = getMiddle7Note_De.replace(getkeyNametemp, getgetScenetemp);
                            }

                            middle7NoteView.setVisibility(View.VISIBLE);
                            middle7NoteView.setText("　　" + getMiddle7Note_De);
                            getzishus = getzishus + getMiddle7Note_De.length();

                            try {
                                setTextWithImageSpan(middle7NoteView, "　　" + getMiddle7Note_De, "");
                            } catch (Exception e) {
                            }

                        } else {
                            middle7NoteView.setVisibility(View.GONE);
                        }

                        String getMiddle8Note_De = AppDbHelper.decrypt2Db(BookKeyValue.getMiddle8Note());
                        if (getMiddle8Note_De != null && !getMiddle8Note_De.isEmpty()) {
                            if (comeFrom != null && comeFrom.equals("Scene")) {
                                getMiddle8Note_De = getMiddle8Note_De.replace(getkeyNametemp, getgetScenetemp);
                            }

                            middle8NoteView.setVisibility(View.VISIBLE);
                            middle8NoteView.setText("　　" + getMiddle8Note_De);
                            getzishus = getzishus + getMiddle8Note_De.length();

                            try {
                                setTextWithImageSpan(middle8NoteView, "　　" + getMiddle8Note_De, "");
                            } catch (Exception e) {
                            }

                        } else {
                            middle8NoteView.setVisibility(View.GONE);
                        }

                        String getMiddle9Note_De = AppDbHelper.decrypt2Db(BookKeyValue.getMiddle9Note());
                        if (getMiddle9Note_De != null && !getMiddle9Note_De.isEmpty()) {
                            if (comeFrom != null && comeFrom.equals("Scene")) {
                                getMiddle9Note_De = getMiddle9Note_De.replace(getkeyNametemp, getgetScenetemp);
                            }

                            middle9NoteView.setVisibility(View.VISIBLE);
                            middle9NoteView.setText("　　" + getMiddle9Note_De);
                            getzishus = getzishus + getMiddle9Note_De.length();

                            try {
                                setTextWithImageSpan(middle9NoteView, "　　" + getMiddle9Note_De, "");
                            } catch (Exception e) {
                            }

                        } else {
                            middle9NoteView.setVisibility(View.GONE);
                        }

                        String getMiddle10Note_De = AppDbHelper.decrypt2Db(BookKeyValue.getMiddle10Note());
                        if (getMiddle10Note_De != null && !getMiddle10Note_De.isEmpty()) {
                            if (comeFrom != null && comeFrom.equals("Scene")) {
                                getMiddle10Note_De = getMiddle10Note_De.replace(getkeyNametemp, getgetScenetemp);
                            }

                            middle10NoteView.setVisibility(View.VISIBLE);
                            middle10NoteView.setText("　　" + getMiddle10Note_De);
                            getzishus = getzishus + getMiddle10Note_De.length();

                            try {
                                setTextWithImageSpan(middle10NoteView, "　　" + getMiddle10Note_De, "");
                            } catch (Exception e) {
                            }

                        } else {
                            middle10NoteView.setVisibility(View.GONE);
                        }

                        String getEndNote_De = AppDbHelper.decrypt2Db(BookKeyValue.getEndNote());//解密
                        if (getEndNote_De != null && !getEndNote_De.isEmpty()) {
                            if (comeFrom != null && comeFrom.equals("Scene")) {
                                getEndNote_De = getEndNote_De.replace(getkeyNametemp, getgetScenetemp);
                            }

                            endNoteView.setVisibility(View.VISIBLE);
                            endNoteView.setText("　　" + getEndNote_De);
                            getzishus = getzishus + getEndNote_De.length();

                            try {
                                setTextWithImageSpan(endNoteView, "　　" + getEndNote_De, "");
                            } catch (Exception e) {
                            }

                        } else {
                            endNoteView.setVisibility(View.GONE);
                        }

                        // The computed total replaces the bookCount value shown by initView, but
                        // only when at least one counted paragraph was non-empty. Otherwise the
                        // earlier 字数 text stays.
                        if (countView != null && getzishus > 0) {
                            countView.setText("字数：" + getzishus);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void initListeners() {
    }

    /**
     * 设置指定字的特殊样式
     */
    public final void setTextWithImageSpan(TextView tv, String originStr, String targetText) {
        // Sets tv to originStr followed by targetText, with the targetText part drawn as a bitmap
        // image: small grey text rendered off screen. Null or empty originStr is treated as "", so
        // the span start is 0.
        if (TextUtils.isEmpty(originStr)) {
            originStr = "";
        }

        // The span covers exactly the characters of targetText at the end of allStr. With the ""
        // that every call here passes, allStr equals originStr and the span range is empty at the
        // end.
        String allStr = originStr + targetText;
        // A detached LinearLayout that is never attached to the window. It exists only so the
        // label can be measured, laid out and captured into a bitmap.
        LinearLayout ll = new LinearLayout(this);
        TextView textView = new TextView(this);
        textView.setText(targetText);
        // 9sp text in a fixed grey, with font padding removed and a fixed 12dp height, keeps the
        // captured image small and vertically centred.
        textView.setTextSize(9);
        textView.setTextColor(Color.parseColor("#969696"));
        textView.setIncludeFontPadding(false);
        textView.setHeight(DensityUtils.dip2px(12));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = DensityUtils.dip2px(0);
        params.bottomMargin = DensityUtils.dip2px(0);
        ll.addView(textView, params);
        ll.setDrawingCacheEnabled(true);
        // UNSPECIFIED specs let the TextView take its natural width. layout then uses the measured
        // size (the added dip2px(0) margins are zero), which sets the bitmap's dimensions.
        ll.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        ll.layout(0, 0, textView.getMeasuredWidth() + DensityUtils.dip2px(0), textView.getMeasuredHeight());
        // The drawing cache is copied into a new Bitmap before destroyDrawingCache, so the
        // ImageSpan keeps its own pixels after the cache is released.
        Bitmap obmp = Bitmap.createBitmap(ll.getDrawingCache());
        ll.destroyDrawingCache();
        ImageSpan imageSpan = new ImageSpan(this, obmp);
        // SPAN_EXCLUSIVE_INCLUSIVE extends the span over text inserted at its end but not at its
        // start.
        SpannableStringBuilder stringSpan = new SpannableStringBuilder(allStr);
        //设置为目标字的图像效果
        stringSpan.setSpan(imageSpan, originStr.length(), allStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tv.setText(stringSpan);
    }

    public final void postInfoFeedback() {
        // Sends at most one report per five minutes under the "put_info_warning" key. It carries
        // the product union id, the kind "频繁", and serviceLookedCount as text.
        boolean isAfter5Minute = DayChecker.isAfter5Minute("put_info_warning");
        if (isAfter5Minute) {
            FeedbackRequest.FeedbackInfo info = new FeedbackRequest.FeedbackInfo();
            info.setUserContent("" + VipDataApi.getMyProductUnionId());
            info.setUserKind("频繁");
            info.setUserInfo("" + serviceLookedCount);

            VipDataApi.postFeedBackToDb(this, true, info);
        }
    }

    /*
     * 打赏dialog
     */
    public final void showDonateDialog() {
        // Opens the tipping dialog. Its plan radios and pay-method radios write into the shared
        // arrays, but its pay button always calls choose with the fixed amount "0.50" and the
        // fixed content "情书大全(打赏)". Only the selected pay type reaches the order.
        EventTracker.onEvent("umeng_tab1_book_finish_5");

        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dailog_novippay_main) {
            @Override
            public void onBind(CustomDialog dialog, View v) {

                v.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();//关闭按钮
                    }
                });

                TextView tv_price_normal1 = v.findViewById(R.id.tv_price_normal1);
                TextView tv_price_normal2 = v.findViewById(R.id.tv_price_normal2);
                TextView tv_price_normal3 = v.findViewById(R.id.tv_price_normal3);
                // Kept in a field so choose can hide its badge after an order is posted.
                donateBadge = v.findViewById(R.id.tv_pay_5);

                TextView dialogInfo = (TextView) v.findViewById(R.id.tv_pay_info);
                dialogInfo.setText("我不是白嫖党，支付：");

                //设置预定义分组
                NestedRadioGroup groupTimePeriod = v.findViewById(R.id.nestedGroup);
                // OR-ing STRIKE_THRU_TEXT_FLAG into the existing flags adds the strike line
                // without clearing other paint flags.
                tv_price_normal1.setPaintFlags(tv_price_normal1.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 添加中划线
                tv_price_normal2.setPaintFlags(tv_price_normal2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 添加中划线
                tv_price_normal3.setPaintFlags(tv_price_normal3.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 添加中划线

                NestedRadioLayout rl_buy_period_1 = null;
                rl_buy_period_1 = v.findViewById(R.id.rl_year);
                // The year radio starts checked, so the checks below set priceOptions[0] to
                // "19.99" and its 3年 content. The two other checks are false and do not run.
                rl_buy_period_1.setChecked(true);

                NestedRadioLayout rl_buy_period_2 = null;
                rl_buy_period_2 = v.findViewById(R.id.rl_3month);
                rl_buy_period_2.setChecked(false);

                NestedRadioLayout rl_buy_period_3 = null;
                rl_buy_period_3 = v.findViewById(R.id.rl_1month);
                rl_buy_period_3.setChecked(false);

                if (rl_buy_period_1.isChecked()) {
                    priceOptions[0] = "19.99";
                    payContents[0] = "情书大全(3年会员)"; //此处写支付内容
                }

                if (rl_buy_period_2.isChecked()) {
                    priceOptions[0] = "9.99";
                    payContents[0] = "情书大全(1年会员)"; //此处写支付内容
                }

                if (rl_buy_period_3.isChecked()) {
                    priceOptions[0] = "5.99";
                    payContents[0] = "情书大全(1个月会员)"; //此处写支付内容
                }

                // Each plan id maps to a fixed price and content pair: rl_year is 19.99, rl_3month
                // is 9.99, rl_1month is 5.99. An unknown id leaves the previous values in place.
                groupTimePeriod.setOnCheckedChangeListener(new NestedRadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(NestedRadioGroup group, int checkedId) {
                        if (checkedId == R.id.rl_year) {
                            priceOptions[0] = "19.99";
                            payContents[0] = "情书大全(3年会员)"; //此处写支付内容
                        } else if (checkedId == R.id.rl_3month) {
                            priceOptions[0] = "9.99";
                            payContents[0] = "情书大全(1年会员)"; //此处写支付内容
                        } else if (checkedId == R.id.rl_1month) {
                            priceOptions[0] = "5.99";
                            payContents[0] = "情书大全(1个月会员)"; //此处写支付内容
                        }
                    }
                });

                //设置预定义分组
                NestedRadioGroup groupPay = v.findViewById(R.id.nestedGroup2);

                NestedRadioLayout rl_pay_wx = null;
                rl_pay_wx = v.findViewById(R.id.rl_wxpay);
                // WeChat pay starts selected, so payTypes[0] becomes "wx" unless the user switches
                // to the Alipay radio, which sets "zfb".
                rl_pay_wx.setChecked(true);

                NestedRadioLayout rl_pay_zfb = null;
                rl_pay_zfb = v.findViewById(R.id.rl_alipay);
                rl_pay_zfb.setChecked(false);
                if (rl_pay_wx.isChecked()) {
                    payTypes[0] = "wx"; //此处写支付性质
                }
                if (rl_pay_zfb.isChecked()) {
                    payTypes[0] = "zfb"; //此处写支付性质
                }

                groupPay.setOnCheckedChangeListener(new NestedRadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(NestedRadioGroup group, int checkedId) {
                        if (checkedId == R.id.rl_wxpay) {
                            payTypes[0] = "wx"; //此处写支付性质
                        } else if (checkedId == R.id.rl_alipay) {
                            payTypes[0] = "zfb"; //此处写支付性质
                        }
                    }
                });
                donateBadge.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // currentDialog is set before choose so that a successful order can close
                        // this dialog. If the user is not logged in, choose returns early and the
                        // dialog stays open behind the login dialog.
                        currentDialog = dialog;
                        String content = "情书大全(打赏)"; //此处写支付内容
                        choose("0.50", payTypes[0], content); //此处写支付性质，微信或支付宝
                    }
                });
            }
        }).setMaskColor(getResources().getColor(com.kongzue.dialogx.R.color.black30));

    }

    public final void showSelectionTip() {
        // Shown when a login button is pressed while the agreement checkbox is unchecked. The text
        // lists the same five documents that the login dialog links to.
        TipDialog.show("请先勾选同意\"《隐私政策》、《用户协议》、《第三方（SDK）信息共享清单》、《个人信息采集清单》和《儿童隐私保护声明》\"");
    }

    public final void showLookWarningDialog() {
        // Both buttons do the same three steps in order: dismiss the dialog, send the throttled
        // feedback report, and finish this activity, so the user leaves the letter either way.
        EventTracker.onEvent("umeng_warning_looked_book");
        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dailog_personal_warning) {

            @Override
            public void onBind(CustomDialog dialog, View v) {
                TextView tv6 = (TextView) v.findViewById(R.id.tv_content_vip1);
                tv6.setVisibility(View.VISIBLE);
                tv6.setText("警告：过于频繁查看申请书，会被拉进小黑屋哦");

                TextView tv7 = (TextView) v.findViewById(R.id.tv_warning);
                tv7.setText("查看申请书过于频繁，超过系统限制次数，请改日再查看");

                TextView tv6_sure = (TextView) v.findViewById(R.id.tv_sure);
                tv6_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        postInfoFeedback();
                        BookFinishActivity_igoodluck.this.finish();
                    }
                });

                v.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        postInfoFeedback();
                        BookFinishActivity_igoodluck.this.finish();
                    }
                });

            }
        }).setMaskColor(getResources().getColor(com.kongzue.dialogx.R.color.black30));
    }

    //商品购买 0.5元购买打赏
    public void choose(String total, String pay, String content) {
        // Posts a tip order. Any null argument returns with nothing done. The amount in fen is
        // computed only for "wx": yuan2Fen("0.50") gives 50. If that returns 0, a non-empty
        // changeY2F string is parsed as a fallback. Any other pay type or an empty total keeps 1.
        if (total == null || pay == null || content == null) {
            return;
        }
        int choosetotal = 1;
        if (!pay.contains("wx") || total.isEmpty()) {
            choosetotal = 1;
        } else {
            choosetotal = MoneyUtil.yuan2Fen(total); //传入10，则结果是1000

            if (choosetotal == 0) {
                if (MoneyUtil.changeY2F(total) != null && !MoneyUtil.changeY2F(total).isEmpty()) {
                    choosetotal = Integer.parseInt(MoneyUtil.changeY2F(total));
                }
            }
        }

        // Without a local login the order is not posted. A tip is shown, the login dialog opens,
        // and the method returns, so the user must press pay again after logging in.
        if (!VipDataApi.getUserLoginedStatusLocal()) {
            TipDialog.show("请先登录");
            wxLogIn();
            return;
        } else {
            EventTracker.onEvent("umeng_tab1_book_finish_5_OK");
            // The branches test "wx" before "zfb", so a pay string containing both takes the
            // WeChat path.
            int choosetotal_f = choosetotal;

            // WeChat orders carry the amount in fen as an int, with content as both description
            // and attach.
            if (pay.contains("wx")) {
                ItemSummary summary = new ItemSummary();
                summary.setDescription(content);
                summary.setTotal(choosetotal_f);
                summary.setAttach(content);
                VipDataApi.postWxPayData(this, true, summary);

            } else if (pay.contains("zfb")) {
                // Alipay orders carry the original yuan string unchanged ("0.50"), not the fen
                // value.
                PayOrder payOrder = new PayOrder();
                payOrder.setSubject(content);
                payOrder.setTotal(total);
                payOrder.setBody(content);
                VipDataApi.postAliPayData(this, true, payOrder);
            } else {
                // A pay string with neither "wx" nor "zfb" still goes down the WeChat path, with
                // choosetotal left at 1, so a one-fen order is posted.
                ItemSummary summary = new ItemSummary();
                summary.setDescription(content);
                summary.setTotal(choosetotal_f);
                summary.setAttach(content);
                VipDataApi.postWxPayData(this, true, summary);
            }

            // After any posted order, the pay badge's dot is hidden and the dialog that started
            // the payment is closed.
            if (donateBadge != null) {
                donateBadge.setBadgeShown(false);  //点击就去掉红点，避免重复扣费
            }
            if (currentDialog != null) {
                currentDialog.dismiss();  //关闭dialog
            }
        }
    }

    //商品购买 会员购买
    public void chooseVip(String total, String pay, String content) {
        // The click event is recorded before the null checks, so it is logged even when the call
        // returns right away. The yuan-to-fen conversion and the login gate work the same way as
        // in choose.
        EventTracker.onEvent("umeng_tab1_book_finish_vip_clicked");

        if (total == null || pay == null || content == null) {
            return;
        }
        int choosetotal = 1;
        if (!pay.contains("wx") || total.isEmpty()) {
            choosetotal = 1;
        } else {
            choosetotal = MoneyUtil.yuan2Fen(total); //传入10，则结果是1000
            if (choosetotal == 0) {
                if (MoneyUtil.changeY2F(total) != null && !MoneyUtil.changeY2F(total).isEmpty()) {
                    choosetotal = Integer.parseInt(MoneyUtil.changeY2F(total));
                }
            }
        }

        if (!VipDataApi.getUserLoginedStatusLocal()) {
            TipDialog.show("请先登录");
            wxLogIn();
            return;
        } else {
            //点击了立即开通会员
            EventTracker.onEventObject("umeng_vip_button_clicked", AppContextHolder.getContext().getString(R.string.versionName), "vip_bookfinish_logined_clicked");

            // Unlike choose, this path dismisses no dialog. Each branch only hides
            // vipDialogBadge's dot, so the VIP dialog stays open after an order is posted.
            int choosetotal_f = choosetotal;

            if (pay.contains("wx")) {
                ItemSummary summary = new ItemSummary();
                summary.setDescription(content);
                summary.setTotal(choosetotal_f);
                summary.setAttach(content);
                VipDataApi.postWxPayData(this, true, summary);
                if (vipDialogBadge != null) {
                    vipDialogBadge.setBadgeShown(false);  //点击就去掉红点，避免重复扣费
                }
            } else if (pay.contains("zfb")) {
                PayOrder payOrder = new PayOrder();
                payOrder.setSubject(content);
                // The Alipay total is the selected price string, such as "9.99"; only the WeChat
                // paths use the converted fen int (999).
                payOrder.setTotal(total);
                payOrder.setBody(content);
                VipDataApi.postAliPayData(this, true, payOrder);
                if (vipDialogBadge != null) {
                    vipDialogBadge.setBadgeShown(false);  //点击就去掉红点，避免重复扣费
                }
            } else {
                ItemSummary summary = new ItemSummary();
                summary.setDescription(content);
                summary.setTotal(choosetotal_f);
                summary.setAttach(content);
                VipDataApi.postWxPayData(this, true, summary);
                if (vipDialogBadge != null) {
                    vipDialogBadge.setBadgeShown(false);  //点击就去掉红点，避免重复扣费
                }
            }
        }
    }

    //选择微信登录
    public void startWxLogin() {
        // Checks for the "com.tencent.mm" package through AppContextHolder before handing off to
        // WxShareHelper. Without it, a toast explains that login is unavailable and nothing is
        // sent.
        Context check_context = AppContextHolder.getContext();
        boolean hasInstallWX = AppContextHolder.hasInstalled(check_context, "com.tencent.mm");

        if (hasInstallWX)
        {
            WxShareHelper.getInstance().send2wx(check_context);

        } else {
            ToastUtil.show("您没有安装微信,无法使用微信登录");
        }
    }

    /**
     * Shows the login dialog. Both the WeChat button and its image start login only when the
     * agreement checkbox is ticked, and they also skip fast repeat clicks. The QQ views are looked
     * up but get no listeners here.
     */
    public void wxLogIn() {
        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dailog_wxlogin_main) {

            @Override
            public void onBind(CustomDialog dialog, View v) {

                CheckBox cb_member_check = (CheckBox) v.findViewById(R.id.cb_member_check);
                TextView tv_member_login_agreement_content = (TextView) v.findViewById(R.id.tv_member_login_agreement_content);
                Button btnlogin = (Button) v.findViewById(R.id.button_wx);
                Button btnlogin_qq = (Button) v.findViewById(R.id.button_qq);
                ImageView btnlogin_wx_img = (ImageView) v.findViewById(R.id.button_wx_img);
                ImageView btnlogin_qq_img = (ImageView) v.findViewById(R.id.button_qq_img);
                ImageView btnexit = (ImageView) v.findViewById(R.id.btn_close);

                btnlogin.setText("微信授权登录");

                btnexit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                //启动登录操作
                btnlogin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // An unticked checkbox shows the agreement tip and leaves the dialog open.
                        // A ticked one starts login and then dismisses the dialog.
                        if (cb_member_check.isChecked()) {
                            if (AppContextHolder.isFastClick()) {
                                return;
                            } else {
                                startWxLogin();
                                dialog.dismiss();
                            }
                        } else {
                            showSelectionTip();
                        }
                    }
                });

                //启动登录操作
                btnlogin_wx_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (cb_member_check.isChecked()) {
                            if (AppContextHolder.isFastClick()) {
                                return;
                            } else {
                                startWxLogin();
                                dialog.dismiss();
                            }
                        } else {
                            showSelectionTip();
                        }
                    }
                });

                //登录协议说明
                tv_member_login_agreement_content.setMovementMethod(LinkMovementMethod.getInstance());
                // The LinkMovementMethod set on the line above is what lets taps reach the
                // ClickableSpans. Each document link opens UserAgreementActivity with a "code"
                // extra (2, 3, 4 or 5). The 用户协议 link sends no code.
                tv_member_login_agreement_content.setText(new SpanUtils().append("我已阅读并同意")
                        .append("《隐私政策》").setClickSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                Intent intent = new Intent(BookFinishActivity_igoodluck.this, UserAgreementActivity.class);
                                intent.putExtra("code", 2);
                                // FLAG_ACTIVITY_NEW_TASK is added on every link, matching the
                                // intents built in onClick.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);

                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                // Every link is drawn in mobile_them_color and underlined, instead
                                // of the default link style.
                                ds.setColor(App.getAppContext().getResources().getColor(R.color.mobile_them_color));
                                ds.setUnderlineText(true);  //设置带下划线
                            }
                        }).append("、").append("《用户协议》").setClickSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                Intent intent = new Intent(BookFinishActivity_igoodluck.this, UserAgreementActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                ds.setColor(App.getAppContext().getResources().getColor(R.color.mobile_them_color));
                                ds.setUnderlineText(true);  //设置带下划线
                            }
                        }).append("、").append("《第三方（SDK）信息共享清单》").setClickSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                Intent intent = new Intent(BookFinishActivity_igoodluck.this, UserAgreementActivity.class);
                                intent.putExtra("code", 3);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                ds.setColor(App.getAppContext().getResources().getColor(R.color.mobile_them_color));
                                ds.setUnderlineText(true);  //设置带下划线
                            }
                        }).append("、").append("《个人信息采集清单》").setClickSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                Intent intent = new Intent(BookFinishActivity_igoodluck.this, UserAgreementActivity.class);
                                intent.putExtra("code", 4);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                ds.setColor(App.getAppContext().getResources().getColor(R.color.mobile_them_color));
                                ds.setUnderlineText(true);  //设置带下划线
                            }
                        }).append("和").append("《儿童隐私保护声明》").setClickSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                Intent intent = new Intent(BookFinishActivity_igoodluck.this, UserAgreementActivity.class);
                                intent.putExtra("code", 5);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                ds.setColor(App.getAppContext().getResources().getColor(R.color.mobile_them_color));
                                ds.setUnderlineText(true);  //设置带下划线
                            }
                        }).append("。").create());
            }
        }).setMaskColor(getResources().getColor(com.kongzue.dialogx.R.color.black30));
    }

    @Override
    public int getLayoutId() {
        // The layout resource for this screen. The ids looked up in initView and onClick are
        // expected to exist in it.
        return R.layout.book_finish_activity_igoodluck;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // The daily reset happens before the read, so the first open of a day reads 1 and stores
        // 2. Each later open that day adds 1.
        if (DayChecker.isAfterADay("set_vip_free_count_local_time")) {
            PreferenceStore.getInstance().putInt("set_vip_free_count", 1);
        }
        freeCount[0] = PreferenceStore.getInstance().getInt("set_vip_free_count", 1);

        freeCount[0] = freeCount[0] + 1;
        PreferenceStore.getInstance().putInt("set_vip_free_count", freeCount[0]);

        // keyName comes from the intent's "keyName" extra. When the "comefrom" preference is
        // "Scene", it is replaced by the cached "KeyName" preference, and the back title shows
        // scene instead.
        keyName = getIntent().getStringExtra("keyName");

        keyNameCache = PreferenceStore2.getInstance().getString("KeyName", "no");
        scene = PreferenceStore2.getInstance().getString("Scene", "no");
        comeFrom = PreferenceStore2.getInstance().getString("comefrom", "no");

        // "Scene" 代表是需要进行重定向的
        if (comeFrom != null && comeFrom.equals("Scene")) {
            keyName = keyNameCache;
        }

        // An empty keyName gets the fixed title "模版申请书". Otherwise the title is scene in Scene
        // mode and keyName in all other cases.
        if (!keyName.isEmpty()) {
            if (comeFrom.equals("Scene")) {
                setBackTitle(scene);
            } else {
                setBackTitle(keyName);
            }

        } else {
            setBackTitle("模版申请书");
        }

        bookCount = getIntent().getStringExtra("bookCount");

        // The analytics label is the displayed name plus the count, for example "入党申请书(1500)". Any
        // exception in this block is swallowed so view counting cannot stop the screen from
        // loading.
        try {
            if (comeFrom.equals("Scene")) {
                EventTracker.onEventObject("umeng_tab1_booK_looked_content", AppContextHolder.getContext().getString(R.string.versionName), scene + "(" + bookCount + ")");
            } else {
                EventTracker.onEventObject("umeng_tab1_booK_looked_content", AppContextHolder.getContext().getString(R.string.versionName), keyName + "(" + bookCount + ")");
            }

            bookLookedCount = PreferenceStore.getInstance().getInt("set_info_book_looked_count_local", 1);

            // The count event carrying the device id fires only once the stored count is above 4,
            // that is from the fifth read onward, since the default is 1.
            if (bookLookedCount > 4) {
                EventTracker.onEventObject("umeng_tab1_booK_looked_count", AppContextHolder.getContext().getString(R.string.versionName), VipDataApi.getDId());
            }

            // The counter is saved already incremented, so the next open reads the new value.
            bookLookedCount = bookLookedCount + 1;
            PreferenceStore.getInstance().putInt("set_info_book_looked_count_local", bookLookedCount);
        } catch (Exception e) {

        }

        serviceLookedCount = PreferenceStore.getInstance().getInt("vip_service_looked_book_count_local", 1);

        // The incremented value is saved before loadBookContent runs. If the daily reset happens
        // there, the stored value becomes 1 while this field keeps the higher number.
        serviceLookedCount = serviceLookedCount + 1;
        PreferenceStore.getInstance().putInt("vip_service_looked_book_count_local", serviceLookedCount);

        // All views must be bound before loadBookContent is called near the end of this method,
        // because it writes to them directly.
        titleView = (TextView) findViewById(R.id.title_tv);
        personView = (TextView) findViewById(R.id.person_tv);
        helloView = (TextView) findViewById(R.id.hi_tv);

        firstView = (TextView) findViewById(R.id.first_tv);
        middle1View = (TextView) findViewById(R.id.middle1_tv);
        middle2View = (TextView) findViewById(R.id.middle2_tv);
        middle3View = (TextView) findViewById(R.id.middle3_tv);
        middle4View = (TextView) findViewById(R.id.middle4_tv);
        middle5View = (TextView) findViewById(R.id.middle5_tv);
        middle6View = (TextView) findViewById(R.id.middle6_tv);
        middle7View = (TextView) findViewById(R.id.middle7_tv);
        middle8View = (TextView) findViewById(R.id.middle8_tv);
        middle9View = (TextView) findViewById(R.id.middle9_tv);
        middle10View = (TextView) findViewById(R.id.middle10_tv);
        endView = (TextView) findViewById(R.id.end_tv);

        firstNoteView = (TextView) findViewById(R.id.firstNote_tv);
        middle1NoteView = (TextView) findViewById(R.id.middle1Note_tv);
        middle2NoteView = (TextView) findViewById(R.id.middle2Note_tv);
        middle3NoteView = (TextView) findViewById(R.id.middle3Note_tv);
        middle4NoteView = (TextView) findViewById(R.id.middle4Note_tv);
        middle5NoteView = (TextView) findViewById(R.id.middle5Note_tv);
        middle6NoteView = (TextView) findViewById(R.id.middle6Note_tv);
        middle7NoteView = (TextView) findViewById(R.id.middle7Note_tv);
        middle8NoteView = (TextView) findViewById(R.id.middle8Note_tv);
        middle9NoteView = (TextView) findViewById(R.id.middle9Note_tv);
        middle10NoteView = (TextView) findViewById(R.id.middle10Note_tv);
        endNoteView = (TextView) findViewById(R.id.endNote_tv);

        markView = (TextView) findViewById(R.id.mark_tv);
        dateView = (TextView) findViewById(R.id.date_tv);
        info1View = (TextView) findViewById(R.id.info1_tv);
        info2View = (TextView) findViewById(R.id.info2_tv);

        countView = (TextView) findViewById(R.id.title_count);
        // The count and its separator are forced visible here. A non-empty bookCount shows "." and
        // the initial 字数 value, which loadBookContent may later replace with the computed total.
        countView.setVisibility(View.VISIBLE);
        titleInfoView = (TextView) findViewById(R.id.title_info);
        titleInfoView.setVisibility(View.VISIBLE);

        if (!bookCount.isEmpty()) {
            titleInfoView.setText(".");
            countView.setText("字数：" + bookCount);
        }

        payBadge = (BadgeTextView) findViewById(R.id.tv_pay);
        payBadge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pressing the tip badge hides its dot before the dialog opens.
                payBadge.setBadgeShown(false);
                showDonateDialog();
            }
        });//打赏

        vipPayBadge = (BadgeTextView) findViewById(R.id.tv_pay_vip);
        vipPayBadge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vipPayBadge.setBadgeShown(false);
                // An existing member sees the tip but the VIP dialog still opens.
                if (VipDataApi.getVipStatusLocal()) {
                    TipDialog.show("你已经是会员了");
                }
                showVipDailog();
            }
        });//VIP购买

        goodBadge = (BadgeTextView) findViewById(R.id.tv_good);
        goodBadge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goodBadge.setBadgeShown(false);

                EventTracker.onEvent("umeng_tab1_book_finish_good_show");
                // The rating dialog has two exits: the main button records an event, hands off to
                // AppContextHolder.goodShow and closes; the underlined link opens
                // ActivityFeedback.
                CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dailog_good_main) {
                    @Override
                    public void onBind(CustomDialog dialog, View v) {

                        View imgClose = v.findViewById(R.id.btn_close);

                        TextView tv_info = (TextView) v.findViewById(R.id.tv_info);
                        TextView tv_sure = (TextView) v.findViewById(R.id.tv_sure);
                        TextView tv_error = (TextView) v.findViewById(R.id.tv_error);

                        tv_info.setText("\n" +
                                "任何软件都要经历孕育、诞生、成长、成熟阶段，目前正处于成长阶段，哪怕每天工作到凌晨一两点，也尽最大努力做好这个产品。不久将来，它将会是越来越好的软件。\n" +
                                "\n" +
                                "喜欢就给个好评吧，祝您开心快乐！\n" +
                                "\n" +
                                "(点击下方按钮即将会跳转到应用市场写评论)");

                        // The button wording depends on the build's channel_id string resource.
                        // The listed ids get store-specific labels, and every other value gets the
                        // default label.
                        String channelId = AppContextHolder.getContext().getString(R.string.channel_id);
                        if (channelId != null) {
                            if (channelId.equals("20230421")) {
                                tv_sure.setText("前往应用市场给好评");
                            } else if (channelId.equals("20230211")) {
                                tv_sure.setText("前往软件商店给好评");
                            } else if (channelId.equals("20230422") || channelId.equals("20230423")) {
                                tv_sure.setText("前往应用商店给好评");
                            } else {
                                tv_sure.setText("前往应用市场给好评");
                            }
                        }

                        // setFlags replaces all existing paint flags with UNDERLINE_TEXT_FLAG, so
                        // anti-aliasing is turned on again on the next line.
                        tv_error.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                        tv_error.getPaint().setAntiAlias(true);//抗锯齿

                        imgClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        //去应用市场给好评
                        tv_sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EventTracker.onEvent("umeng_tab1_book_finish_good_show_clicked");
                                AppContextHolder.goodShow(BookFinishActivity_igoodluck.this);
                                dialog.dismiss();
                            }
                        });

                        //意见反馈
                        tv_error.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(BookFinishActivity_igoodluck.this, ActivityFeedback.class);
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        });
                    }
                }).setMaskColor(getResources().getColor(com.kongzue.dialogx.R.color.black30));
            }
        });//好评

        TextView finish_tip2 = (TextView) findViewById(R.id.finish_tip2);
        TextView finish_tip3 = (TextView) findViewById(R.id.finish_tip3);

        // Members lose the VIP tip and button, while non-members see both. The rating badge is
        // visible in both cases.
        if (VipDataApi.getVipStatusLocal()) {
            finish_tip3.setVisibility(View.GONE);
            vipPayBadge.setVisibility(View.GONE);
            goodBadge.setVisibility(View.VISIBLE);
        } else {
            finish_tip3.setVisibility(View.VISIBLE);
            vipPayBadge.setVisibility(View.VISIBLE);
            goodBadge.setVisibility(View.VISIBLE);
        }

        // The hideVipEntries switch hides all four entries, including the tip badge, and overrides
        // the member check above.
        if (VipDataApi.hideVipEntries) {
            finish_tip3.setVisibility(View.GONE);
            vipPayBadge.setVisibility(View.GONE);
            goodBadge.setVisibility(View.GONE);
            payBadge.setVisibility(View.GONE);
        }

        // Runs after the hideVipEntries block, so the rating badge ends up visible whatever that
        // switch says.
        goodBadge.setVisibility(View.VISIBLE);

        //申请书，最底下 给出注释
        if (keyName != null && keyName.contains("申请书")) {
            // The footer note depends only on whether keyName contains "申请书", with keyName already
            // replaced in Scene mode.
            finish_tip2.setText("【申请书应由本人根据自身实际情况书写，以上模版仅供参考。】");
        } else {
            finish_tip2.setText("【以上内容仅供参考】");
        }

        // Called only after every view is bound and keyName and bookCount have been read, which is
        // the order loadBookContent needs.
        loadBookContent();

        // A login result counts as a WeChat login only when it is a UserLoginInfo whose getWxqq
        // contains "wx"; anything else is ignored.
        EventBus2.getDefault("get_wxlogin_ok").observe(this,
                new EventObserver<Object>() {
                    @Override
                    public void onChanged(Object obj) {
                        if (obj != null) {
                            if (obj instanceof UserLoginApi.UserLoginInfo) {
                                UserLoginApi.UserLoginInfo hmLoginInfo = (UserLoginApi.UserLoginInfo) obj;
                                String getWxqq = hmLoginInfo.getWxqq();
                                if (getWxqq != null && getWxqq.contains("wx")) {
                                    VipDataApi.showWxLoginOk();
                                }
                            }
                        }
                    }
                });

        EventTracker.onEvent("umeng_tab1_book_finish");

        //支付状态的返回
        EventBus2.getDefault("get_paystatement_vippaystatus").observe(this,
                new EventObserver<Object>() {
                    @Override
                    public void onChanged(Object obj) {
                        // Payment status text is written into the open VIP dialog's info view.
                        // vipInfoView stays null until showVipDailog binds it, so events that
                        // arrive earlier are dropped. Text without "还不是会员" gets the
                        // opened-membership prefix.
                        if (obj != null) {
                            if (vipInfoView != null) {
                                if (!obj.toString().contains("还不是会员")) {
                                    vipInfoView.setText("您已经开通VIP会员，" + obj.toString());
                                } else {
                                    vipInfoView.setText(obj.toString());
                                }
                            }
                        }
                    }
                });

        //获取云服务配置处理
        EventBus2.getDefault("get_vip_service_menber_default").observe(this,
                new EventObserver<Object>() {
                    @Override
                    public void onChanged(Object obj) {
                        // Config replies of type OpenDataInfo are stored whole under
                        // "vip_service_menber_default_local". Other reply types are ignored.
                        if (obj != null) {
                            if (obj instanceof OpenDataRequest.OpenDataInfo) {
                                String resultJson = JsonUtils.getSingletonGson().toJson(obj);

                                String getappCodingOnOff_looked = com.kongzue.baseokhttp.util.JsonBean.setBean(obj).getString("appCodingOnOff");

                                PreferenceStore.getInstance().putObject("vip_service_menber_default_local", obj);
                            }
                        }
                    }
                });

        //获取云服务配置处理
        EventBus2.getDefault("get_vip_service_looked_book").observe(this,
                new EventObserver<Object>() {
                    @Override
                    public void onChanged(Object obj) {
                        // Same handling as the observer above, but for the looked-book config: the
                        // reply is stored under "vip_service_looked_book_local".
                        if (obj != null) {
                            if (obj instanceof OpenDataRequest.OpenDataInfo) {
                                String resultJson = JsonUtils.getSingletonGson().toJson(obj);

                                String getappCodingOnOff_looked = com.kongzue.baseokhttp.util.JsonBean.setBean(obj).getString("appCodingOnOff");

                                PreferenceStore.getInstance().putObject("vip_service_looked_book_local", obj);
                            }
                        }
                    }
                });

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int id1 = v.getId();
        // Each handled id is guarded by isFastClick, which returns before acting on rapid repeat
        // taps. Paired ids share one case, so both rows open the same screen.
        switch (v.getId()) {
            case R.id.mainmanger_layoutid_mine_feedback_0: {
                if (AppContextHolder.isFastClick()) {
                    return;
                }
                // The feedback row only reveals feedbackTip; it does not navigate anywhere.
                feedbackTip.setVisibility(View.VISIBLE);

            }
            break;
            case R.id.collect_info:
            case R.id.two_item: {
                if (AppContextHolder.isFastClick()) {
                    return;
                }

                Intent intent = new Intent(this, UserAgreementActivity.class);
                // The collect rows open UserAgreementActivity with code 4, the same code the login
                // dialog uses for 《个人信息采集清单》.
                intent.putExtra("code", 4);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
            break;
            case R.id.mainmanger_layoutid_mine_setting2_secret:
            case R.id.there_item: {
                if (AppContextHolder.isFastClick()) {
                    return;
                }

                startActivity(new Intent(this, SecretSettingActivity.class));
            }
            break;
            case R.id.third_list:
            case R.id.one_item: {
                if (AppContextHolder.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(this, UserAgreementActivity.class);
                // The third-party rows use code 3, matching the 《第三方（SDK）信息共享清单》 link in the login
                // dialog.
                intent.putExtra("code", 3);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
            break;
            case R.id.setting_recommend_status:
                break;
            default:
                break;
        }
    }

    /**
     * The login observer is removed before super.onDestroy, and only when the field holds an
     * instance.
     */
    @Override
    public void onDestroy() {
        // 书完成页面onDestroy() 常驻事件要自己取消注册，避免内存泄露
        if (wxLoginObserver != null) {
            // 通过 removeObserver 移除订阅
            EventBus2.getDefault("get_wxlogin_ok").removeObserver(wxLoginObserver);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page statistics are reported after super.onPause, while onResume reports before
        // super.onResume, so the reporting wraps the parent's lifecycle work.
        StatisticsAgent.onPause(this, BookFinishActivity_igoodluck.class.getSimpleName());
    }

    @Override
    public void onResume() {
        StatisticsAgent.onResume(this, BookFinishActivity_igoodluck.class.getSimpleName());
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /*
     * 会员购买dialog
     */
    public void showVipDailog() {
        // Opens the membership dialog and records both show events. The default plan comes from
        // vipServiceMenberDefault, the summary line follows the selection, and the pay button
        // sends the shared price, pay type and content to chooseVip.
        EventTracker.onEvent("umeng_tab1_book_finish_vip_show");
        EventTracker.onEventObject("umeng_vip_showed", AppContextHolder.getContext().getString(R.string.versionName), "vip_bookfinish_showed");

        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dailog_vippay_main) {
            @Override
            public void onBind(CustomDialog dialog, View v) {

                TextView tv_month_pay3 = v.findViewById(R.id.tv_month_pay3);
                TextView tv_count_pay3 = v.findViewById(R.id.tv_count_pay3);
                TextView tv_price_normal3 = v.findViewById(R.id.tv_price_normal3);
                TextView tv_price_spare3 = v.findViewById(R.id.tv_price_spare3);
                // Plan cards are labelled in code: the rl_1month card is 5.99, the rl_3month card
                // is the 1年 plan at 9.99, and the rl_year card is the 3年 plan at 19.99.
                tv_month_pay3.setText("1个月会员");
                tv_count_pay3.setText("¥5.99");
                tv_price_normal3.setText("原价:¥7.98");
                tv_price_spare3.setText("");

                TextView tv_month_pay2 = v.findViewById(R.id.tv_3month_pay2);
                TextView tv_count_pay2 = v.findViewById(R.id.tv_count_pay2);
                TextView tv_price_normal2 = v.findViewById(R.id.tv_price_normal2);
                TextView tv_price_spare2 = v.findViewById(R.id.tv_price_spare2);
                tv_month_pay2.setText("1年会员");
                tv_count_pay2.setText("¥9.99");
                tv_price_normal2.setText("原价:¥19.98");
                tv_price_spare2.setText("赠送12个月");

                TextView tv_oneyear_pay1 = v.findViewById(R.id.tv_year_info);
                TextView tv_count_pay1 = v.findViewById(R.id.tv_year_count);
                TextView tv_price_normal1 = v.findViewById(R.id.tv_price_normal1);
                TextView tv_price_spare1 = v.findViewById(R.id.tv_year_price_spare1);
                tv_oneyear_pay1.setText("3年会员");
                tv_count_pay1.setText("¥19.99");
                tv_price_normal1.setText("原价:¥59.98");
                tv_price_spare1.setText("限时送36个月");

                LinearLayout ll_author_warning = v.findViewById(R.id.title_warning); //作者警告
                // Storing this view in a field lets the payment-status observer in initView update
                // it while the dialog is open. The warning block is shown only to non-members.
                vipInfoView = v.findViewById(R.id.title_info);
                if (VipDataApi.getVipStatusLocal()) {
                    ll_author_warning.setVisibility(View.GONE);
                } else {
                    ll_author_warning.setVisibility(View.VISIBLE);
                }
                vipInfoView.setVisibility(View.VISIBLE);
                vipInfoView.setText("开通VIP会员后解锁全部功能，您还不是VIP会员.");

                TextView vip_top_title = v.findViewById(R.id.tv_top_title);
                vip_top_title.setText("VIP会员特权");

                TextView vip_info = v.findViewById(R.id.my_info_vip);
                vip_info.setText("　　任何软件都需要盈利才能坚持下去。以前作者的软件一直采用免费加广告的模式，从中赚取一些广告费来维持。但是很多人不喜欢广告，作者也不喜欢。而软件还需盈利，作者希望做一些改变。\n" +
                        "　　我们公平的交易，若您试用后觉得软件不错，请付费开通VIP会员支持软件。");

                // A one-element array so the radio listener can update the period text that the
                // summary line shows.
                final String[] periodDescription = {"1个月会员"}; // 时间周期描述

                //自定义关闭按钮
                v.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();//关闭按钮
                    }
                });

                // Stored in a field so chooseVip can hide this button's dot after an order is
                // posted.
                vipDialogBadge = (BadgeTextView) v.findViewById(R.id.button_paygo);

                //设置预定义分组
                NestedRadioGroup groupTimePeriod = v.findViewById(R.id.nestedGroup);
                final TextView selectTip2 = (TextView) v.findViewById(R.id.select_tip2);
                // The strike line marks the three original prices as crossed out, without clearing
                // the views' other paint flags.
                tv_price_normal1.setPaintFlags(tv_price_normal1.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 添加中划线
                tv_price_normal2.setPaintFlags(tv_price_normal2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 添加中划线
                tv_price_normal3.setPaintFlags(tv_price_normal3.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 添加中划线

                NestedRadioLayout rl_buy_period_1 = null;
                rl_buy_period_1 = v.findViewById(R.id.rl_year);

                NestedRadioLayout rl_buy_period_2 = null;
                rl_buy_period_2 = v.findViewById(R.id.rl_3month);

                NestedRadioLayout rl_buy_period_3 = null;
                rl_buy_period_3 = v.findViewById(R.id.rl_1month);

                // The server default picks the pre-selected plan: 1 is the month plan, 2 is
                // rl_3month (the 1年 plan), and 3 is rl_year (the 3年 plan). Any other value,
                // including an unset config, falls back to the month plan.
                if (VipDataApi.vipServiceMenberDefault() == 1) {
                    rl_buy_period_1.setChecked(false);
                    rl_buy_period_2.setChecked(false);
                    rl_buy_period_3.setChecked(true);
                } else if (VipDataApi.vipServiceMenberDefault() == 2) {
                    rl_buy_period_1.setChecked(false);
                    rl_buy_period_2.setChecked(true);
                    rl_buy_period_3.setChecked(false);
                } else if (VipDataApi.vipServiceMenberDefault() == 3) {
                    rl_buy_period_1.setChecked(true);
                    rl_buy_period_2.setChecked(false);
                    rl_buy_period_3.setChecked(false);
                } else {
                    rl_buy_period_1.setChecked(false);
                    rl_buy_period_2.setChecked(false);
                    rl_buy_period_3.setChecked(true);
                }

                // Exactly one radio was checked just above, so only one of these blocks sets the
                // price, content and period. With default 2, for example, the price becomes "9.99"
                // and the period "1年会员-赠送12个月，共2年(24个月)".
                if (rl_buy_period_1.isChecked()) {
                    priceOptions[0] = "19.99";
                    payContents[0] = "情书大全(3年会员-送36个月)"; //此处写支付内容
                    periodDescription[0] = "3年会员-送36个月，共6年(72个月)";
                }
                if (rl_buy_period_2.isChecked()) {
                    priceOptions[0] = "9.99";
                    payContents[0] = "情书大全(1年会员-赠送12个月)"; //此处写支付内容
                    periodDescription[0] = "1年会员-赠送12个月，共2年(24个月)";
                }
                if (rl_buy_period_3.isChecked()) {
                    priceOptions[0] = "5.99";
                    payContents[0] = "情书大全(1个月会员)"; //此处写支付内容
                    periodDescription[0] = "1个月会员";
                }

                // The summary reads 您开通的是:<period>，支付:<price>元. The ClickableSpans only recolour
                // the period and the price; their onClick does nothing.
                selectTip2.setText(new SpanUtils()
                        .append("您开通的是:")  // 这一段通用文字不设置点击，也不改变颜色
                        .append(periodDescription[0])
                        .setClickSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                // 空实现（什么都不做）
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                ds.setColor(App.getAppContext().getResources().getColor(R.color.dialogxIOSBlue));
                            }
                        })
                        .append("，支付:")
                        .append(priceOptions[0])
                        .setClickSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                // 空实现（什么都不做）
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                ds.setColor(App.getAppContext().getResources().getColor(R.color.dialogxIOSBlue));
                            }
                        })
                        .append("元")
                        .create());

                // On each plan change the three shared values are updated and the summary is
                // rebuilt with the same spans, so the text always matches what chooseVip will
                // receive.
                groupTimePeriod.setOnCheckedChangeListener(new NestedRadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(NestedRadioGroup group, int checkedId) {
                        if (checkedId == R.id.rl_year) {
                            priceOptions[0] = "19.99";
                            payContents[0] = "情书大全(3年会员-送36个月)"; //此处写支付内容
                            periodDescription[0] = "3年会员-送36个月，共6年(72个月)";
                        } else if (checkedId == R.id.rl_3month) {
                            priceOptions[0] = "9.99";
                            payContents[0] = "情书大全(1年会员-赠送12个月)"; //此处写支付内容
                            periodDescription[0] = "1年会员-赠送12个月，共2年(24个月)";
                        } else if (checkedId == R.id.rl_1month) {
                            priceOptions[0] = "5.99";
                            payContents[0] = "情书大全(1个月会员)"; //此处写支付内容
                            periodDescription[0] = "1个月会员";
                        }

                        if (selectTip2 != null) {
                            selectTip2.setText(new SpanUtils()
                                    .append("您开通的是:")  // 这一段通用文字不设置点击，也不改变颜色
                                    .append(periodDescription[0])
                                    .setClickSpan(new ClickableSpan() {
                                        @Override
                                        public void onClick(@NonNull View widget) {
                                            // 空实现（什么都不做）
                                        }

                                        @Override
                                        public void updateDrawState(@NonNull TextPaint ds) {
                                            ds.setColor(App.getAppContext().getResources().getColor(R.color.dialogxIOSBlue));
                                        }
                                    })
                                    .append("，支付:")
                                    .append(priceOptions[0])
                                    .setClickSpan(new ClickableSpan() {
                                        @Override
                                        public void onClick(@NonNull View widget) {
                                            // 空实现（什么都不做）
                                        }

                                        @Override
                                        public void updateDrawState(@NonNull TextPaint ds) {
                                            ds.setColor(App.getAppContext().getResources().getColor(R.color.dialogxIOSBlue));
                                        }
                                    })
                                    .append("元")
                                    .create());
                        }
                    }
                });

                vipDialogBadge.setText("立即开通会员");

                //设置预定义分组
                NestedRadioGroup groupPay = v.findViewById(R.id.nestedGroup2);

                NestedRadioLayout rl_pay_wx = null;
                rl_pay_wx = v.findViewById(R.id.rl_wxpay);
                // WeChat pay is pre-selected, so payTypes[0] is "wx" unless the Alipay radio is
                // chosen. That also overwrites any pay type left over from the donate dialog.
                rl_pay_wx.setChecked(true);

                NestedRadioLayout rl_pay_zfb = null;
                rl_pay_zfb = v.findViewById(R.id.rl_alipay);
                rl_pay_zfb.setChecked(false);
                if (rl_pay_wx.isChecked()) {
                    payTypes[0] = "wx"; //此处写支付性质
                }
                if (rl_pay_zfb.isChecked()) {
                    payTypes[0] = "zfb"; //此处写支付性质
                }

                groupPay.setOnCheckedChangeListener(new NestedRadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(NestedRadioGroup group, int checkedId) {
                        if (checkedId == R.id.rl_wxpay) {
                            payTypes[0] = "wx"; //此处写支付性质
                        } else if (checkedId == R.id.rl_alipay) {
                            payTypes[0] = "zfb"; //此处写支付性质
                        }
                    }
                });

                vipDialogBadge.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Rapid repeat taps are dropped before currentDialog is set or chooseVip
                        // runs, which prevents duplicate orders from one burst of taps.
                        if (AppContextHolder.isFastClick()) {
                            return;
                        }
                        currentDialog = dialog;
                        chooseVip(priceOptions[0], payTypes[0], payContents[0]); //此处写支付性质，微信或支付宝
                    }
                });
            }
        }).setMaskColor(getResources().getColor(com.kongzue.dialogx.R.color.black30));

    }
}
