/*
 * Drives a filter screen where the user picks a scene name and a character-count bucket for a
 * letter template, then opens the matching template activity or a paid-membership dialog. initData
 * builds the groups through initTypeGroups. That method reads the entry context from
 * PreferenceStore2 ("KeyType", "KeyName", "Scene", "comefrom"), looks rows up in an xUtils
 * database through getBookKeyName and getBookAllCount, and feeds a ScreenListAdapter; each type
 * click rebuilds the count group in place. The fields selectedKeyName, selectedAllCount,
 * vipPosition and vipFinalX carry the current choice between the adapter callbacks, the event-bus
 * observers, updatePayState and onClick. onClick resolves the final key name and hands it to
 * openFinishBook, which compares the count with a stored threshold to choose between launching the
 * template screen and showing showVipDailog; the dialog's pay button goes through chooseVip, and a
 * user who is not logged in is sent to the wxLogIn agreement dialog.
 */
package app.book.db;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.SpanUtils;
import com.health.aimanager.App;
import com.health.aimanager.ibook.popupwindowlibrary.view.CustomHeightListView;
import com.health.aimanager.igoodluck.view.BookFinishActivity_igoodluck;
import com.health.aimanager.iletter.R;
import com.health.aimanager.iletter.VipDataApi;
import com.health.aimanager.iletter.viewcard.BookFinishViewCardActivity;
import com.health.aimanager.manager.filemanager.FileDialog;
import com.health.aimanager.manager.mainmanager.activity.MainActivity;
import com.health.aimanager.manager.mainmanager.fragment.BaseFragment;
import com.health.aimanager.manager.mainmanager.fragment.MainToolsFragment;
import com.health.aimanager.my.UserAgreementActivity;
import com.health.aimanager.my.badgeview.BadgeTextView;
import com.kongzue.baseokhttp.util.JsonBean;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.kyle.radiogrouplib.NestedRadioGroup;
import com.kyle.radiogrouplib.NestedRadioLayout;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.TimerTask;

import app.clean2.AppContextHolder;
import app.clean2.AppDbHelper;
import app.clean2.CleanConstants;
import app.clean2.CleanFileUtils;
import app.clean2.DayChecker;
import app.clean2.EventTracker;
import app.clean2.PreferenceStore;
import app.clean2.PreferenceStore2;
import app.clean2.TaskExecutor;
import org.xutils.x;
import org.xutils.DbManager;
import app.book.db.BookEntity;
import app.norvetix.FileInfo;
import app.emptyfile.scan.FileListAdapter;
import app.clean2.JsonUtils;
import app.ui.screen.ScreenListAdapter;
import app.bus.EventBus2;
import app.bus.EventObserver;
import money.MoneyUtil;
import app.health.api.ItemSummary;
import app.health.api.OpenDataRequest;
import app.health.api.PayOrder;
import app.health.api.UserLoginApi;
import app.ui.model.ClickEvent;
import app.ui.model.ScreenType;
import app.ui.model.ScreenType.ScreenItem;
import app.itemclick.ItemClickHandler;
import com.kongzue.dialogx.dialogs.TipDialog;
import toast.ToastUtil;
import app.share.WxShareHelper;

import org.xutils.ex.DbException;

/**
 * Implements View.OnClickListener for the detail button and FileListAdapter.AdapterCallback for
 * the head-checkbox and uninstall callbacks. Almost all state sits in public fields, and the
 * static helpers below let the anonymous listeners read and write those fields through an explicit
 * fragment reference.
 */
public class BookDetailFragment extends BaseFragment implements View.OnClickListener, FileListAdapter.AdapterCallback {
    /**
     * Message codes declared for this screen; handleMsg itself switches on the literals 2, 99 and
     * 100, and 99 equals MSG_SELECTION_CHANGED.
     */
    public static final int MSG_TYPE_33 = 33;
    public static final int MSG_TYPE_9 = 9;
    public static final int MSG_SELECTION_CHANGED = 99;

    /**
     * Built in setupAdapter over typeGroups; the type-click listener changes typeGroups and then
     * calls notifyDataSetChanged on this adapter to redraw the list.
     */
    public ScreenListAdapter adapter;
    public CustomHeightListView listView;
    public RelativeLayout noInfoLayout;
    public RelativeLayout headTitleLayout;
    public TextView memoryText;
    public RelativeLayout bottomButtonLayout;
    public LinearLayout appListLayout;
    public CheckBox selectAllCheckBox;
    public FileListAdapter changeListener;
    /**
     * Flipped to true once by lazyLoad, the first time the content view is ready while the
     * fragment is visible; nothing in this class resets it.
     */
    public boolean headChecked;
    /**
     * Set by getContentViewId; lazyLoad does nothing while this is false.
     */
    public boolean contentViewReady;
    /**
     * Created in initView around a weak reference to this fragment, so a queued message does not
     * by itself keep the fragment reachable.
     */
    public BookDetailHandler handler;
    /**
     * Entry context from the "comefrom" preference. The values "KeyType", "KeyName" and "Scene"
     * each pick a different default selection in initTypeGroups, and any other value falls back to
     * the first scene. onTypeClick rewrites the preference but not this field.
     */
    public String comeFrom;
    /**
     * Filter groups shown by the adapter: initTypeGroups adds a "场景:" group and then a "字数:"
     * group, and the type-click handler replaces the count group. It is null until initTypeGroups
     * runs, and reset requires it to be non-null.
     */
    public List<ScreenType> typeGroups;
    public BadgeTextView detailButton;
    public TextView selectTip;
    /**
     * Series name from the "KeyType" preference; its encrypted form is the lookup key passed to
     * getBookKeyName.
     */
    public String keyType;
    public EventObserver<Object> wxLoginObserver;
    /**
     * Key name the screen was opened with, from the "KeyName" preference, in decrypted form.
     */
    public String keyName;
    /**
     * Scene label from the "Scene" preference; when comeFrom is "Scene" it is listed in place of
     * keyName in the scene group.
     */
    public String scene;
    /**
     * Pay button of the membership dialog, bound in showVipDailog; chooseVip hides its badge after
     * posting an order.
     */
    public BadgeTextView payGoButton;
    /**
     * Receives the open membership dialog from the pay button click just before chooseVip runs.
     */
    public CustomDialog vipDialog;
    /**
     * Info line inside the membership dialog. Once it is bound, the
     * "get_paystatement_vippaystatus" observer writes the payment status into it.
     */
    public TextView vipInfoText;
    public FileDialog fileHelper;
    /**
     * Number of selected filter items across all groups, recomputed from zero by each
     * countSelected call.
     */
    public int selectedCount = 0;
    public List<FileInfo> fileList = new ArrayList<>();
    public final int maxCount = 100;
    /**
     * Scene currently chosen. It is written by initTypeGroups, the type-click listener,
     * updatePayState and onClick, and passed to openFinishBook, which sends it as the "keyName"
     * extra.
     */
    public String selectedKeyName = "";
    /**
     * Count bucket currently chosen, held as the string shown in the "字数:" group. Empty means no
     * count; updatePayState and openFinishBook then read it as 200.
     */
    public String selectedAllCount = "";
    /**
     * Copied from "set_book_login_count_local" in onClick; it rises by at most one per allowed day
     * and stops increasing at 4.
     */
    public int loginCount = 0;
    /**
     * Position and finalX from the last ClickEvent on "get_bookdetail_count_change"; both go to
     * VipDataApi.vipConfig to decide whether the current choice is VIP-only.
     */
    public int vipPosition = 0;
    public int vipFinalX = 0;
    /**
     * One-element arrays so the dialog's anonymous listeners can change them in place. payTotal
     * holds a yuan string, payType "wx" or "zfb", and payContent the order description; the pay
     * button passes all three to chooseVip.
     */
    public final String[] payTotal = {"0.01"};
    public final String[] payType = {"wx"};
    public final String[] payContent = {"打赏"};
    public Long lastTime = 0L;
    /**
     * Files scanned by handleMsg on message 99 to decide the head checkbox; queryFiles returns
     * this same list.
     */
    public List<FileInfo> apkInfoList = new ArrayList<>();
    public List<FileInfo> tempList = new ArrayList<>();
    public int lastCount = 0;
    public int bookCount = 0;
    public List<FileInfo> selectedList = new ArrayList<>();
    /**
     * Copy of selectedCount saved at the end of countSelected.
     */
    public int lastSelectedCount = 0;

    /**
     * Static accessors and setters used by the anonymous listeners to reach fields through an
     * explicit fragment reference; each setter returns the value it stored.
     */
    public static BadgeTextView getPayGoButton(BookDetailFragment bookDetailFragment) {
        return bookDetailFragment.payGoButton;
    }

    /**
     * Called by BookDetailHandler once its weak reference still resolves to a fragment.
     */
    public static void dispatchMessage(BookDetailFragment bookDetailFragment, Message message) {
        bookDetailFragment.handleMsg(message);
    }

    /**
     * Used by loadData's background task to rebuild the filter groups.
     */
    public static void initTypeGroupsStatic(BookDetailFragment bookDetailFragment) {
        bookDetailFragment.initTypeGroups();
    }

    public static String getScene2(BookDetailFragment bookDetailFragment) {
        return bookDetailFragment.scene;
    }

    public static String getComeFrom(BookDetailFragment bookDetailFragment) {
        return bookDetailFragment.comeFrom;
    }

    public static ScreenListAdapter getAdapter(BookDetailFragment bookDetailFragment) {
        return bookDetailFragment.adapter;
    }

    public static void showAgreementTipStatic(BookDetailFragment bookDetailFragment) {
        bookDetailFragment.showAgreementTip();
    }

    public static BadgeTextView setPayGoButton(BookDetailFragment bookDetailFragment, BadgeTextView badgeTextView) {
        bookDetailFragment.payGoButton = badgeTextView;
        return badgeTextView;
    }

    public static CustomDialog setVipDialog(BookDetailFragment bookDetailFragment, CustomDialog customDialog) {
        bookDetailFragment.vipDialog = customDialog;
        return customDialog;
    }

    public static TextView getVipInfoText(BookDetailFragment bookDetailFragment) {
        return bookDetailFragment.vipInfoText;
    }

    public static String getSelectedAllCount(BookDetailFragment bookDetailFragment) {
        return bookDetailFragment.selectedAllCount;
    }

    public static TextView setVipInfoText(BookDetailFragment bookDetailFragment, TextView textView) {
        bookDetailFragment.vipInfoText = textView;
        return textView;
    }

    public static String setSelectedAllCount(BookDetailFragment bookDetailFragment, String str) {
        bookDetailFragment.selectedAllCount = str;
        return str;
    }

    public static int getVipPosition(BookDetailFragment bookDetailFragment) {
        return bookDetailFragment.vipPosition;
    }

    public static int getVipFinalX(BookDetailFragment bookDetailFragment) {
        return bookDetailFragment.vipFinalX;
    }

    public static int setVipPosition(BookDetailFragment bookDetailFragment, int i) {
        bookDetailFragment.vipPosition = i;
        return i;
    }

    public static int setVipFinalX(BookDetailFragment bookDetailFragment, int i) {
        bookDetailFragment.vipFinalX = i;
        return i;
    }

    public static String getKeyName(BookDetailFragment bookDetailFragment) {
        return bookDetailFragment.keyName;
    }

    /**
     * Re-renders the selection tip and the VIP marker on the detail button.
     */
    public static void refreshPayState(BookDetailFragment bookDetailFragment) {
        bookDetailFragment.updatePayState();
    }

    public static String getSelectedKeyName(BookDetailFragment bookDetailFragment) {
        return bookDetailFragment.selectedKeyName;
    }

    public static String setSelectedKeyName(BookDetailFragment bookDetailFragment, String str) {
        bookDetailFragment.selectedKeyName = str;
        return str;
    }

    /**
     * Returns the rows whose stored keyName equals str, which callers pass already encrypted with
     * AppDbHelper.encrypt2Db. These are followed by entries from MainToolsFragment.selectedEntries
     * whose decrypted rhetoric names the same key. Any exception is printed and the rows gathered
     * so far are returned, so a failure gives a short or empty list rather than null.
     */
    public static List<BookEntity> getBookAllCount(String str) {
        // Runs on every call, before the database configuration is built and opened.
        CleanFileUtils.copyBookDatabase_igoodluck(App.getInstance());
        // key_db_version picks the database file. The default 1 selects the fixed name; any other
        // value n selects "com.health.aimanager.ibook_n.db", so 3 gives
        // "com.health.aimanager.ibook_3.db". Both use schema version 1.
        int i = PreferenceStore.getInstance().getInt("key_db_version", 1);
        DbManager.DaoConfig setDbVersion = i != 1 ? new DbManager.DaoConfig().setDbName("com.health.aimanager.ibook_" + i + ".db").setDbVersion(1) : new DbManager.DaoConfig().setDbName("com.health.aimanager.iletter22_1210.db").setDbVersion(1);
        StringBuilder sb = new StringBuilder();
        sb.append("getBookKeyName,daoConfig==");
        sb.append(setDbVersion);
        ArrayList arrayList = new ArrayList();
        try {
            DbManager db = x.getDb(setDbVersion);
            long count = db.selector(BookEntity.class).count();
            StringBuilder sb2 = new StringBuilder();
            sb2.append("11115,getDbcount==");
            sb2.append(count);
            sb2.append(",listFirstDb.size()==");
            sb2.append(MainToolsFragment.dataSource.size());
            // When the table row count equals the size of MainToolsFragment.dataSource, the cached
            // list is used instead of a second full query. For example, 1200 rows against 1200
            // cached entries reads nothing more. Equal sizes are taken to mean the cache holds the
            // same rows as the table.
            List findAll = count != ((long) MainToolsFragment.dataSource.size()) ? db.selector(BookEntity.class).findAll() : MainToolsFragment.dataSource;
            if (findAll != null) {
                for (int i2 = 0; i2 < findAll.size(); i2++) {
                    BookEntity bookEntity = (BookEntity) findAll.get(i2);
                    // str is compared with the raw stored keyName, so it must be in the same
                    // encrypted form; a null str throws on the first row and ends in the catch.
                    if (str.equals(bookEntity.getkeyName())) {
                        String keyName = bookEntity.getkeyName();
                        StringBuilder sb3 = new StringBuilder();
                        sb3.append("BookKeyValue.getkeyType()==");
                        sb3.append(bookEntity.getkeyType());
                        sb3.append(",BookKeyValue.getkeyName()==");
                        sb3.append(keyName);
                        sb3.append(",BookKeyValue.getAllCount()==");
                        sb3.append(bookEntity.getAllCount());
                        arrayList.add(bookEntity);
                    }
                }
                StringBuilder sb4 = new StringBuilder();
                sb4.append("keyListBookDetail.size()==");
                sb4.append(MainToolsFragment.selectedEntries.size());
                List<BookEntity> list = MainToolsFragment.selectedEntries;
                // Extra matches from the shared selectedEntries list. This pass runs only when the
                // database list was non-null, and its results follow the database rows.
                if (list != null && list.size() > 0) {
                    for (int i3 = 0; i3 < MainToolsFragment.selectedEntries.size(); i3++) {
                        BookEntity bookEntity2 = MainToolsFragment.selectedEntries.get(i3);
                        StringBuilder sb5 = new StringBuilder();
                        sb5.append("keyListBookDetail.get(i)==");
                        sb5.append(bookEntity2);
                        String decrypt2Db = AppDbHelper.decrypt2Db(bookEntity2.getRhetoric());
                        StringBuilder sb6 = new StringBuilder();
                        sb6.append("deRhetoric==");
                        sb6.append(decrypt2Db);
                        sb6.append(",keyname==");
                        sb6.append(str);
                        // Rhetoric holds either one key or several joined by commas. With no comma
                        // it must equal the decrypted str exactly; with a comma a substring test
                        // is used. For example, rhetoric "A,B" matches key "B", while a
                        // single-valued "A" matches only "A". Entries whose rhetoric decrypts to
                        // null are skipped.
                        if (decrypt2Db == null || !decrypt2Db.contains(",")) {
                            if (decrypt2Db != null && decrypt2Db.equals(AppDbHelper.decrypt2Db(str))) {
                                StringBuilder sb7 = new StringBuilder();
                                sb7.append("Rhetoric只有一个指向 deRhetoric==");
                                sb7.append(decrypt2Db);
                                sb7.append(",keyname==");
                                sb7.append(AppDbHelper.decrypt2Db(str));
                                arrayList.add(bookEntity2);
                            }
                        } else if (decrypt2Db.contains(AppDbHelper.decrypt2Db(str))) {
                            StringBuilder sb8 = new StringBuilder();
                            sb8.append("Rhetoric同时兼容多个指向OK deRhetoric==");
                            sb8.append(decrypt2Db);
                            sb8.append(",keyname==");
                            sb8.append(AppDbHelper.decrypt2Db(str));
                            arrayList.add(bookEntity2);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Collects every row whose stored keyType equals str, given in the same encrypted form. It
     * then appends pending entries from MainToolsFragment.pendingEntries whose decrypted keyType
     * lists several series separated by commas and contains the decrypted str. Database errors are
     * printed and skipped, but the pending-entry pass still runs because it sits outside the try.
     */
    public static List<BookEntity> getBookKeyName(String str) {
        List<BookEntity> list;
        long currentTimeMillis = System.currentTimeMillis();
        CleanFileUtils.copyBookDatabase_igoodluck(App.getInstance());
        int i = PreferenceStore.getInstance().getInt("key_db_version", 1);
        DbManager.DaoConfig setDbVersion = i != 1 ? new DbManager.DaoConfig().setDbName("com.health.aimanager.ibook_" + i + ".db").setDbVersion(1) : new DbManager.DaoConfig().setDbName("com.health.aimanager.iletter22_1210.db").setDbVersion(1);
        long currentTimeMillis2 = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder();
        sb.append("getBookKeyName,daoConfig==");
        sb.append(setDbVersion);
        sb.append(",初始化耗时time3212==");
        sb.append(currentTimeMillis2 - currentTimeMillis);
        ArrayList arrayList = new ArrayList();
        try {
            long currentTimeMillis3 = System.currentTimeMillis();
            DbManager db = x.getDb(setDbVersion);
            long currentTimeMillis4 = System.currentTimeMillis();
            StringBuilder sb2 = new StringBuilder();
            sb2.append(",初始化db耗时 t time32125==");
            sb2.append(currentTimeMillis4 - currentTimeMillis3);
            long count = db.selector(BookEntity.class).count();
            StringBuilder sb3 = new StringBuilder();
            sb3.append("11114,getDbcount==");
            sb3.append(count);
            sb3.append(",listFirstDb.size()==");
            sb3.append(MainToolsFragment.dataSource.size());
            // Same cache rule as getBookAllCount: equal counts reuse MainToolsFragment.dataSource
            // instead of a findAll query.
            if (count != ((long) MainToolsFragment.dataSource.size())) {
                list = db.selector(BookEntity.class).findAll();
            } else {
                list = MainToolsFragment.dataSource;
            }
            long currentTimeMillis5 = System.currentTimeMillis();
            StringBuilder sb4 = new StringBuilder();
            sb4.append(",初始化db耗时 t time321256==");
            sb4.append(currentTimeMillis5 - currentTimeMillis4);
            if (list != null) {
                StringBuilder sb5 = new StringBuilder();
                sb5.append("getBookKeyName,list.size()==");
                sb5.append(list.size());
                for (int i2 = 0; i2 < list.size(); i2++) {
                    BookEntity bookEntity = list.get(i2);
                    // Matches on keyType, not keyName, so the result holds every row of the
                    // series, one per key name row.
                    if (str.equals(bookEntity.getkeyType())) {
                        String keyName = bookEntity.getkeyName();
                        StringBuilder sb6 = new StringBuilder();
                        sb6.append("1111 BookKeyValue.getkeyType()==");
                        sb6.append(AppDbHelper.decrypt2Db(bookEntity.getkeyType()));
                        sb6.append(",BookKeyValue.getkeyName()==");
                        sb6.append(AppDbHelper.decrypt2Db(keyName));
                        sb6.append(",BookKeyValue.getAllCount()==");
                        sb6.append(bookEntity.getAllCount());
                        arrayList.add(bookEntity);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long currentTimeMillis6 = System.currentTimeMillis();
        StringBuilder sb7 = new StringBuilder();
        sb7.append("keyListBookDetail.size()==");
        sb7.append(MainToolsFragment.pendingEntries.size());
        sb7.append(",for耗时time32123==");
        long j2 = currentTimeMillis6 - currentTimeMillis2;
        sb7.append(j2);
        long currentTimeMillis7 = System.currentTimeMillis();
        List<BookEntity> list2 = MainToolsFragment.pendingEntries;
        // Single-valued pending entries are not taken here, only comma lists whose text contains
        // the decrypted series. For example, keyType "S1,S2" is added for series "S2".
        if (list2 != null && list2.size() > 0) {
            for (int i3 = 0; i3 < MainToolsFragment.pendingEntries.size(); i3++) {
                BookEntity bookEntity2 = MainToolsFragment.pendingEntries.get(i3);
                String decrypt2Db = AppDbHelper.decrypt2Db(bookEntity2.getkeyType());
                if (decrypt2Db != null && decrypt2Db.contains(",")) {
                    if (decrypt2Db.contains(AppDbHelper.decrypt2Db(str))) {
                        arrayList.add(bookEntity2);
                    }
                }
            }
        }
        long currentTimeMillis8 = System.currentTimeMillis();
        StringBuilder sb8 = new StringBuilder();
        sb8.append("keytype同时兼容多个系列 getBookKeyName(), time3333==");
        sb8.append(currentTimeMillis8 - currentTimeMillis7);
        StringBuilder sb9 = new StringBuilder();
        sb9.append("keytype同时兼容多个系列 getBookKeyName(), 总耗时time3==");
        sb9.append(currentTimeMillis8 - currentTimeMillis);
        return arrayList;
    }

    /**
     * Records in headChecked, once, that the view was ready while visible; isVisibleToUser comes
     * from BaseFragment.
     */
    @Override
    public void lazyLoad() {
        if (this.contentViewReady && this.isVisibleToUser && !this.headChecked) {
            this.headChecked = true;
        }
    }

    public final void noop() {
    }

    // Maps a character count to the bucket shown in the word-count filter.
    public final String formatCount(int i) {
        // Thresholds are checked from the top, and the first one the value exceeds is returned.
        // Everything from 1001 to 2000 lands on "1000", and values of 500 or less come back as the
        // number itself. For example, 21000 gives "20000", 1450 gives "1000", 750 gives "700" and
        // 430 gives "430".
        return i > 20000 ? "20000" : i > 15000 ? "15000" : i > 10000 ? "10000" : i > 8000 ? "8000" : i > 5000 ? "5000" : i > 3000 ? "3000" : i > 2000 ? "2000" : (i > 1800 || i > 1600 || i > 1400 || i > 1200 || i > 1000) ? "1000" : i > 800 ? "800" : i > 700 ? "700" : i > 500 ? "500" : "" + i;
    }

    /**
     * The hour uses the 12-hour "hh" field, so a time of 14:05:09 prints its clock part as
     * 02:05:09.
     */
    public final String formatTime(long j) {
        return new SimpleDateFormat("yyyy-MM-dd-hh:mm:ss").format(new Date(j));
    }

    // Builds one entry per non-empty middle part, each joining first, the middle parts up to it and end.
    public final List<BookEntity> getBookDetailList(String str) {
        CleanFileUtils.copyBookDatabase_igoodluck(App.getInstance());
        int i = PreferenceStore.getInstance().getInt("key_db_version", 1);
        DbManager.DaoConfig setDbVersion = i != 1 ? new DbManager.DaoConfig().setDbName("com.health.aimanager.ibook_" + i + ".db").setDbVersion(1) : new DbManager.DaoConfig().setDbName("com.health.aimanager.iletter22_1210.db").setDbVersion(1);
        StringBuilder sb = new StringBuilder();
        sb.append("getBookDetailCount,daoConfig==");
        sb.append(setDbVersion);
        ArrayList arrayList = new ArrayList();
        try {
            DbManager db = x.getDb(setDbVersion);
            long count = db.selector(BookEntity.class).count();
            StringBuilder sb2 = new StringBuilder();
            sb2.append("11116,getDbcount==");
            sb2.append(count);
            sb2.append(",listFirstDb.size()==");
            sb2.append(MainToolsFragment.dataSource.size());
            List findAll = count != ((long) MainToolsFragment.dataSource.size()) ? db.selector(BookEntity.class).findAll() : MainToolsFragment.dataSource;
            if (findAll != null) {
                for (int i2 = 0; i2 < findAll.size(); i2++) {
                    BookEntity bookEntity = (BookEntity) findAll.get(i2);
                    // Each row whose keyName equals str produces its own set of entries, so
                    // duplicate rows give duplicate entries. A null part throws on length() below;
                    // the catch at the end prints it and returns the entries built so far.
                    if (str.equals(bookEntity.getkeyName())) {
                        String first = bookEntity.getFirst();
                        String end = bookEntity.getEnd();
                        String middle1 = bookEntity.getMiddle1();
                        String middle2 = bookEntity.getMiddle2();
                        String middle3 = bookEntity.getMiddle3();
                        String middle4 = bookEntity.getMiddle4();
                        String middle5 = bookEntity.getMiddle5();
                        String middle6 = bookEntity.getMiddle6();
                        String middle7 = bookEntity.getMiddle7();
                        String middle8 = bookEntity.getMiddle8();
                        String middle9 = bookEntity.getMiddle9();
                        String middle10 = bookEntity.getMiddle10();
                        String firstNote = bookEntity.getFirstNote();
                        String endNote = bookEntity.getEndNote();
                        String middle1Note = bookEntity.getMiddle1Note();
                        String middle2Note = bookEntity.getMiddle2Note();
                        String middle3Note = bookEntity.getMiddle3Note();
                        String middle4Note = bookEntity.getMiddle4Note();
                        String middle5Note = bookEntity.getMiddle5Note();
                        String middle6Note = bookEntity.getMiddle6Note();
                        String middle7Note = bookEntity.getMiddle7Note();
                        String middle8Note = bookEntity.getMiddle8Note();
                        String middle9Note = bookEntity.getMiddle9Note();
                        String middle10Note = bookEntity.getMiddle10Note();
                        String allCount = bookEntity.getAllCount();
                        String allBook = bookEntity.getAllBook();
                        StringBuilder sb3 = new StringBuilder();
                        sb3.append("find Book BookKeyValue.getkeyType()==");
                        sb3.append(bookEntity.getkeyType());
                        sb3.append(",BookKeyValue.getkeyName()==");
                        sb3.append(bookEntity.getkeyName());
                        sb3.append(",BookKeyValue.getFirst()==");
                        sb3.append(first);
                        sb3.append(",getFirst.length==");
                        sb3.append(first.length());
                        int parseInt = Integer.parseInt(String.valueOf(first.length())) + Integer.parseInt(String.valueOf(end.length())) + Integer.parseInt(String.valueOf(middle1.length())) + Integer.parseInt(String.valueOf(middle1.length())) + Integer.parseInt(String.valueOf(middle2.length())) + Integer.parseInt(String.valueOf(middle3.length()));
                        String formatCount = formatCount(parseInt);
                        StringBuilder sb4 = new StringBuilder();
                        sb4.append("getAllCount==");
                        sb4.append(parseInt);
                        sb4.append(",getRealAllcount==");
                        sb4.append(formatCount);
                        sb4.append(",getDbAllCount==");
                        sb4.append(allCount);
                        sb4.append(",getDbAllBook==");
                        sb4.append(allBook);
                        int length = first.length();
                        int length2 = end.length();
                        int length3 = middle1.length();
                        int length4 = middle2.length();
                        int length5 = middle3.length();
                        int length6 = middle4.length();
                        int length7 = middle5.length();
                        int length8 = middle6.length();
                        int length9 = middle7.length();
                        int length10 = middle8.length();
                        int length11 = middle9.length();
                        int length12 = middle10.length();
                        firstNote.length();
                        endNote.length();
                        middle1Note.length();
                        middle2Note.length();
                        middle3Note.length();
                        middle4Note.length();
                        middle5Note.length();
                        middle6Note.length();
                        middle7Note.length();
                        middle8Note.length();
                        middle9Note.length();
                        middle10Note.length();
                        // Entry n, with id n, covers first, middle1 through middle n, and end, and
                        // it is added only when middle n is non-empty. For example, lengths of
                        // first 300, end 200, middle1 400, middle2 0 and middle3 500 give id 1 at
                        // 900, shown as "800". There is no id 2, and id 3 sums to 1400, shown as
                        // "1000"; the empty middle2 still adds 0 inside later sums.
                        if (length3 > 0) {
                            BookEntity bookEntity2 = new BookEntity();
                            // The id marks which middle part the entry ends at, from 1 to 10, not
                            // a database row id.
                            bookEntity2.setId(1L);
                            int i3 = length + length3 + length2;
                            String formatCount2 = formatCount(i3);
                            bookEntity2.setAllCount(formatCount2);
                            bookEntity2.setAllBook(first + middle1 + end);
                            arrayList.add(bookEntity2);
                            StringBuilder sb5 = new StringBuilder();
                            sb5.append("OK getAllCount==");
                            sb5.append(i3);
                            sb5.append(",===");
                            sb5.append(formatCount2);
                        }
                        if (length4 > 0) {
                            BookEntity bookEntity3 = new BookEntity();
                            bookEntity3.setId(2L);
                            int i4 = length + length3 + length4 + length2;
                            String formatCount3 = formatCount(i4);
                            bookEntity3.setAllCount(formatCount3);
                            bookEntity3.setAllBook(first + middle1 + middle2 + end);
                            arrayList.add(bookEntity3);
                            StringBuilder sb6 = new StringBuilder();
                            sb6.append("OK getAllCount==");
                            sb6.append(i4);
                            sb6.append(",===");
                            sb6.append(formatCount3);
                        }
                        if (length5 > 0) {
                            BookEntity bookEntity4 = new BookEntity();
                            bookEntity4.setId(3L);
                            int i5 = length + length3 + length4 + length5 + length2;
                            String formatCount4 = formatCount(i5);
                            bookEntity4.setAllCount(formatCount4);
                            bookEntity4.setAllBook(first + middle1 + middle2 + middle3 + end);
                            arrayList.add(bookEntity4);
                            StringBuilder sb7 = new StringBuilder();
                            sb7.append("OK getAllCount==");
                            sb7.append(i5);
                            sb7.append(",===");
                            sb7.append(formatCount4);
                        }
                        if (length6 > 0) {
                            BookEntity bookEntity5 = new BookEntity();
                            bookEntity5.setId(4L);
                            int i6 = length + length3 + length4 + length5 + length6 + length2;
                            String formatCount5 = formatCount(i6);
                            bookEntity5.setAllCount(formatCount5);
                            bookEntity5.setAllBook(first + middle1 + middle2 + middle3 + middle4 + end);
                            arrayList.add(bookEntity5);
                            StringBuilder sb8 = new StringBuilder();
                            sb8.append("OK getAllCount==");
                            sb8.append(i6);
                            sb8.append(",===");
                            sb8.append(formatCount5);
                        }
                        if (length7 > 0) {
                            BookEntity bookEntity6 = new BookEntity();
                            bookEntity6.setId(5L);
                            int i7 = length + length3 + length4 + length5 + length6 + length7 + length2;
                            String formatCount6 = formatCount(i7);
                            bookEntity6.setAllCount(formatCount6);
                            bookEntity6.setAllBook(first + middle1 + middle2 + middle3 + middle4 + middle5 + end);
                            arrayList.add(bookEntity6);
                            StringBuilder sb9 = new StringBuilder();
                            sb9.append("OK getAllCount==");
                            sb9.append(i7);
                            sb9.append(",===");
                            sb9.append(formatCount6);
                        }
                        if (length8 > 0) {
                            BookEntity bookEntity7 = new BookEntity();
                            bookEntity7.setId(6L);
                            int i8 = length + length3 + length4 + length5 + length6 + length7 + length8 + length2;
                            String formatCount7 = formatCount(i8);
                            bookEntity7.setAllCount(formatCount7);
                            bookEntity7.setAllBook(first + middle1 + middle2 + middle3 + middle4 + middle5 + middle6 + end);
                            arrayList.add(bookEntity7);
                            StringBuilder sb10 = new StringBuilder();
                            sb10.append("OK getAllCount==");
                            sb10.append(i8);
                            sb10.append(",===");
                            sb10.append(formatCount7);
                        }
                        if (length9 > 0) {
                            BookEntity bookEntity8 = new BookEntity();
                            bookEntity8.setId(7L);
                            int i9 = length + length3 + length4 + length5 + length6 + length7 + length8 + length9 + length2;
                            String formatCount8 = formatCount(i9);
                            bookEntity8.setAllCount(formatCount8);
                            bookEntity8.setAllBook(first + middle1 + middle2 + middle3 + middle4 + middle5 + middle6 + middle7 + end);
                            arrayList.add(bookEntity8);
                            StringBuilder sb11 = new StringBuilder();
                            sb11.append("OK getAllCount==");
                            sb11.append(i9);
                            sb11.append(",===");
                            sb11.append(formatCount8);
                        }
                        if (length10 > 0) {
                            BookEntity bookEntity9 = new BookEntity();
                            bookEntity9.setId(8L);
                            int i11 = length + length3 + length4 + length5 + length6 + length7 + length8 + length9 + length10 + length2;
                            String formatCount9 = formatCount(i11);
                            bookEntity9.setAllCount(formatCount9);
                            bookEntity9.setAllBook(first + middle1 + middle2 + middle3 + middle4 + middle5 + middle6 + middle7 + middle8 + end);
                            arrayList.add(bookEntity9);
                            StringBuilder sb12 = new StringBuilder();
                            sb12.append("OK getAllCount==");
                            sb12.append(i11);
                            sb12.append(",===");
                            sb12.append(formatCount9);
                        }
                        if (length11 > 0) {
                            BookEntity bookEntity10 = new BookEntity();
                            bookEntity10.setId(9L);
                            int i12 = length + length3 + length4 + length5 + length6 + length7 + length8 + length9 + length10 + length11 + length2;
                            String formatCount10 = formatCount(i12);
                            bookEntity10.setAllCount(formatCount10);
                            bookEntity10.setAllBook(first + middle1 + middle2 + middle3 + middle4 + middle5 + middle6 + middle7 + middle8 + middle9 + end);
                            arrayList.add(bookEntity10);
                            StringBuilder sb13 = new StringBuilder();
                            sb13.append("OK getAllCount==");
                            sb13.append(i12);
                            sb13.append(",===");
                            sb13.append(formatCount10);
                        }
                        // Final step: with all ten middles present, the text is first, middle1 to
                        // middle10 in order, then end.
                        if (length12 > 0) {
                            BookEntity bookEntity11 = new BookEntity();
                            bookEntity11.setId(10L);
                            int i13 = length + length3 + length4 + length5 + length6 + length7 + length8 + length9 + length10 + length11 + length12 + length2;
                            String formatCount11 = formatCount(i13);
                            bookEntity11.setAllCount(formatCount11);
                            bookEntity11.setAllBook(first + middle1 + middle2 + middle3 + middle4 + middle5 + middle6 + middle7 + middle8 + middle9 + middle10 + end);
                            arrayList.add(bookEntity11);
                            StringBuilder sb14 = new StringBuilder();
                            sb14.append("OK getAllCount==");
                            sb14.append(i13);
                            sb14.append(",===");
                            sb14.append(formatCount11);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Returns the allCount of the last row whose keyName equals str, or "500" when none matches.
     * Unlike the other lookups, a DbException is rethrown unchecked instead of being printed and
     * swallowed.
     */
    public final String getAllCountForKey(String str) {
        CleanFileUtils.copyBookDatabase_igoodluck(App.getInstance());
        int i = PreferenceStore.getInstance().getInt("key_db_version", 1);
        DbManager.DaoConfig setDbVersion = i != 1 ? new DbManager.DaoConfig().setDbName("com.health.aimanager.ibook_" + i + ".db").setDbVersion(1) : new DbManager.DaoConfig().setDbName("com.health.aimanager.iletter22_1210.db").setDbVersion(1);
        StringBuilder sb = new StringBuilder();
        sb.append("getBookKeyName,daoConfig==");
        sb.append(setDbVersion);
        // Returned unchanged when no row matches or the row list is null.
        String str2 = "500";
        try {
            DbManager db = x.getDb(setDbVersion);
            long count = db.selector(BookEntity.class).count();
            StringBuilder sb2 = new StringBuilder();
            sb2.append("11117,getDbcount==");
            sb2.append(count);
            sb2.append(",listFirstDb.size()==");
            sb2.append(MainToolsFragment.dataSource.size());
            List findAll = count != ((long) MainToolsFragment.dataSource.size()) ? db.selector(BookEntity.class).findAll() : MainToolsFragment.dataSource;
            if (findAll != null) {
                for (int i2 = 0; i2 < findAll.size(); i2++) {
                    BookEntity bookEntity = (BookEntity) findAll.get(i2);
                    if (str.equals(bookEntity.getkeyName())) {
                        StringBuilder sb3 = new StringBuilder();
                        sb3.append("BookKeyValue.getAllCount()==");
                        sb3.append(bookEntity.getAllCount());
                        str2 = bookEntity.getAllCount();
                    }
                }
            }
        } catch (DbException e) {
            throw new RuntimeException(e);
        }
        StringBuilder sb4 = new StringBuilder();
        sb4.append("getCount==");
        sb4.append(str2);
        return str2;
    }

    /**
     * initTypeGroups must run first so the adapter is created over the built groups; the listeners
     * registered afterward act on this fragment's fields.
     */
    public final void setupAdapter() {
        initTypeGroups();
        ScreenListAdapter keyTypeAdapter = new ScreenListAdapter(getActivity(), this.typeGroups);
        this.adapter = keyTypeAdapter;
        this.listView.setAdapter(keyTypeAdapter);
        this.adapter.setArrowListener(new ScreenListAdapter.ArrowClickListener() {
            @Override
            public void onArrowClick(String str) {
                StringBuilder sb = new StringBuilder();
                sb.append("content==");
                sb.append(str);
            }
        });
        // On a type click, the scene selection moves to the clicked value and the "字数:" group is
        // rebuilt for it.
        this.adapter.setTypeListener(new ScreenListAdapter.TypeClickListener() {
            @Override
            public void onTypeClick(String str) {
                StringBuilder sb = new StringBuilder();
                sb.append("onTypeClick()---->>>>>前content==");
                sb.append(str);
                sb.append(",getKeyName==");
                sb.append(BookDetailFragment.getKeyName(BookDetailFragment.this));
                sb.append(",nkeyName==");
                sb.append(BookDetailFragment.getSelectedKeyName(BookDetailFragment.this));
                // When the screen was opened from a scene, clicking the scene entry itself selects
                // the original keyName and keeps "comefrom" as "Scene". Any other value is taken
                // as the key name, and "comefrom" becomes "KeyName". Other entry contexts use the
                // clicked value directly.
                if (BookDetailFragment.getComeFrom(BookDetailFragment.this).equals("Scene")) {
                    if (str.equals(BookDetailFragment.getScene2(BookDetailFragment.this))) {
                        BookDetailFragment.setSelectedKeyName(BookDetailFragment.this, BookDetailFragment.getKeyName(BookDetailFragment.this));
                        PreferenceStore2.getInstance().setString("comefrom", "Scene");
                    } else {
                        BookDetailFragment.setSelectedKeyName(BookDetailFragment.this, str);
                        PreferenceStore2.getInstance().setString("comefrom", "KeyName");
                    }
                } else {
                    BookDetailFragment.setSelectedKeyName(BookDetailFragment.this, str);
                    PreferenceStore2.getInstance().setString("comefrom", "KeyName");
                }
                StringBuilder sb2 = new StringBuilder();
                sb2.append("onTypeClick()---->>>>>后content==");
                sb2.append(str);
                sb2.append(",getKeyName==");
                sb2.append(BookDetailFragment.getKeyName(BookDetailFragment.this));
                sb2.append(",nkeyName==");
                sb2.append(BookDetailFragment.getSelectedKeyName(BookDetailFragment.this));
                if (BookDetailFragment.this.typeGroups != null) {
                    for (ScreenType t : BookDetailFragment.this.typeGroups) {
                        t.getChildren();
                        // The count group is found by its "字数" label, removed and re-created at
                        // the end of the list, so the scene group stays first.
                        if (t.getTypeName().contains("字数")) {
                            BookDetailFragment.this.typeGroups.remove(t);
                            // getBookAllCount compares against the stored encrypted key, hence
                            // encrypt2Db on the plain selected name.
                            List allCount = BookDetailFragment.getBookAllCount(AppDbHelper.encrypt2Db(BookDetailFragment.getSelectedKeyName(BookDetailFragment.this)));
                            ArrayList arrayList = new ArrayList();
                            ArrayList arrayList2 = new ArrayList();
                            arrayList.clear();
                            if (allCount != null) {
                                for (int i1 = 0; i1 < allCount.size(); i1++) {
                                    StringBuilder sb3 = new StringBuilder();
                                    sb3.append("切换场景 getAllCount()==");
                                    sb3.append(((BookEntity) allCount.get(i1)).getAllCount());
                                    arrayList.add(((BookEntity) allCount.get(i1)).getAllCount());
                                    // Empty counts stay in the display list but are left out of
                                    // the numeric list; a non-numeric count throws
                                    // NumberFormatException from this listener.
                                    if (!((BookEntity) allCount.get(i1)).getAllCount().isEmpty()) {
                                        arrayList2.add(Integer.valueOf(Integer.parseInt(((BookEntity) allCount.get(i1)).getAllCount())));
                                    }
                                }
                            }
                            for (int i1 = 0; i1 < arrayList.size(); i1++) {
                                StringBuilder sb4 = new StringBuilder();
                                sb4.append("排序前 rootAllCountList.get(i).getAllCount()==");
                                sb4.append(((String) arrayList.get(i1)).toString());
                            }
                            // When any numeric count exists, the display list is rebuilt from the
                            // sorted numbers alone, which drops empty entries. For example, "800",
                            // "", "500", "1000" become "500", "800", "1000". When there are none,
                            // the unsorted strings are kept.
                            if (arrayList2.size() > 0) {
                                Collections.sort(arrayList2);
                                arrayList.clear();
                                for (int i1 = 0; i1 < arrayList2.size(); i1++) {
                                    List list = arrayList;
                                    list.add("" + ((Integer) arrayList2.get(i1)).toString());
                                    StringBuilder sb5 = new StringBuilder();
                                    sb5.append("排序后 rootAllCountList.get(i).getAllCount()==");
                                    sb5.append(((Integer) arrayList2.get(i1)).toString());
                                }
                            }
                            ScreenType screenType = new ScreenType();
                            screenType.setTypeName("字数:");
                            List<ScreenItem> arrayList3 = new ArrayList<>();
                            int i = 0;
                            for (String str2 : (ArrayList<String>) arrayList) {
                                ScreenItem screenItem = new ScreenItem();
                                screenItem.setValue(str2);
                                // The first value, the smallest after sorting, is preselected and
                                // becomes selectedAllCount.
                                if (i == 0) {
                                    screenItem.setSelected(true);
                                    BookDetailFragment.setSelectedAllCount(BookDetailFragment.this, str2);
                                    StringBuilder sb6 = new StringBuilder();
                                    sb6.append("切换场景 默认值nAllCount==");
                                    sb6.append(BookDetailFragment.getSelectedAllCount(BookDetailFragment.this));
                                }
                                arrayList3.add(screenItem);
                                i++;
                            }
                            screenType.setChildren(arrayList3);
                            BookDetailFragment.this.typeGroups.add(screenType);
                            // Persists the new selection under "get_selected_keyName", redraws the
                            // list, and refreshes the tip and VIP marker.
                            PreferenceStore2.getInstance().setString("get_selected_keyName", BookDetailFragment.getSelectedKeyName(BookDetailFragment.this));
                            BookDetailFragment.getAdapter(BookDetailFragment.this).notifyDataSetChanged();
                            BookDetailFragment.refreshPayState(BookDetailFragment.this);
                        }
                    }
                }
            }
        });
    }

    /**
     * Shown when a login control is pressed while the agreement checkbox is unchecked.
     */
    public final void showAgreementTip() {
        TipDialog.show("请先勾选同意\"《隐私政策》、《用户协议》、《第三方（SDK）信息共享清单》、《个人信息采集清单》和《儿童隐私保护声明》\"");
    }

    /**
     * Rebuilds typeGroups from scratch. It reads the four entry preferences, lists the key names
     * of the series, chooses the preselected scene from comeFrom, then loads and sorts the count
     * buckets for that scene and ends with updatePayState. A blank keyType leaves typeGroups empty
     * and skips the rest. It runs through setupAdapter and also on a background task through
     * loadData.
     */
    public final void initTypeGroups() {
        this.typeGroups = new ArrayList();
        // Defaults are keyType "迟到场景系列" and "no" for keyName, scene and comeFrom. With a "no"
        // comeFrom, the first-item branches below apply.
        this.keyType = PreferenceStore2.getInstance().getString("KeyType", "迟到场景系列");
        this.keyName = PreferenceStore2.getInstance().getString("KeyName", "no");
        this.scene = PreferenceStore2.getInstance().getString("Scene", "no");
        this.comeFrom = PreferenceStore2.getInstance().getString("comefrom", "no");
        StringBuilder sb2 = new StringBuilder();
        sb2.append("进入页面 KeyTypeComeFrom==");
        sb2.append(this.keyType);
        sb2.append(",getKeyName==");
        sb2.append(this.keyName);
        sb2.append(",getScene==");
        sb2.append(this.scene);
        long currentTimeMillis = System.currentTimeMillis();
        if (this.keyType != null && !this.keyType.isEmpty()) {
            // Looks the series up by its encrypted name; the key names come back encrypted and are
            // decrypted for display below.
            List bookKeyName = getBookKeyName(AppDbHelper.encrypt2Db(this.keyType));
            long currentTimeMillis2 = System.currentTimeMillis();
            StringBuilder sb3 = new StringBuilder();
            sb3.append("得到getkey用的时间，需要优化 time12==");
            sb3.append(currentTimeMillis2 - currentTimeMillis);
            ArrayList arrayList = new ArrayList();
            arrayList.clear();
            StringBuilder sb4 = new StringBuilder();
            sb4.append("getKey.size()==");
            sb4.append(bookKeyName.size());
            sb4.append(",getcomefrom==");
            sb4.append(this.comeFrom);
            for (int i = 0; i < bookKeyName.size(); i++) {
                arrayList.add(AppDbHelper.decrypt2Db(((BookEntity) bookKeyName.get(i)).getkeyName()));
            }
            long currentTimeMillis3 = System.currentTimeMillis();
            StringBuilder sb5 = new StringBuilder();
            sb5.append("time2111==");
            sb5.append(currentTimeMillis3 - currentTimeMillis2);
            ArrayList arrayList2 = new ArrayList();
            HashSet hashSet = new HashSet();
            // Removes repeated names while keeping first-seen order; for example, A, B, A, C
            // becomes A, B, C.
            for (String str3 : (ArrayList<String>) arrayList) {
                if (hashSet.add(str3)) {
                    arrayList2.add(str3);
                }
            }
            // Scene and key name joined by a comma when the page was opened from a scene.
            String str4 = "";
            // In scene mode, the keyName entry is dropped and the scene label is appended at the
            // end. For example, A, B, C with keyName B and scene S gives A, C, S.
            if (this.comeFrom.equals("Scene")) {
                if (this.scene != null && !this.scene.isEmpty()) {
                    for (int i2 = 0; i2 < arrayList2.size(); i2++) {
                        if (((String) arrayList2.get(i2)).toString().equals(this.keyName)) {
                            StringBuilder sb6 = new StringBuilder();
                            sb6.append("有Scene场景 删除本身getkeyName()==");
                            sb6.append(this.keyName);
                            arrayList2.remove(i2);
                        }
                    }
                    arrayList2.add(this.scene);
                    StringBuilder sb7 = new StringBuilder();
                    sb7.append("有Scene场景 增加 getScene()==");
                    sb7.append(this.scene);
                    StringBuilder sb8 = new StringBuilder();
                    sb8.append(this.scene);
                    sb8.append(",");
                    sb8.append(this.keyName);
                    str4 = sb8.toString();
                }
            }
            ScreenType screenType2 = new ScreenType();
            screenType2.setTypeName("场景:");
            List<ScreenItem> arrayList3 = new ArrayList<>();
            int i3 = 0;
            // Preselection depends on comeFrom. "KeyType" takes the first name, "KeyName" the name
            // equal to keyName, and "Scene" the scene label while selectedKeyName is set to
            // keyName; anything else takes the first name. If no name matches, no scene item is
            // selected and selectedKeyName keeps its previous value.
            for (String str5 : (ArrayList<String>) arrayList2) {
                ScreenItem screenItem = new ScreenItem();
                screenItem.setValue(str5);
                if (this.comeFrom.equals("KeyType")) {
                    if (i3 == 0) {
                        screenItem.setSelected(true);
                        StringBuilder sb11 = new StringBuilder();
                        sb11.append("初始化默认值 第一个==");
                        sb11.append(str5);
                        this.selectedKeyName = str5;
                    }
                } else if (this.comeFrom.equals("KeyName")) {
                    if (str5.equals(this.keyName)) {
                        screenItem.setSelected(true);
                        StringBuilder sb12 = new StringBuilder();
                        sb12.append("初始化默认值 getKeyName==");
                        sb12.append(str5);
                        this.selectedKeyName = str5;
                    }
                } else if (this.comeFrom.equals("Scene")) {
                    if (str5.equals(this.scene)) {
                        screenItem.setSelected(true);
                        StringBuilder sb13 = new StringBuilder();
                        sb13.append("初始化默认值 getScene==");
                        sb13.append(str5);
                        sb13.append(",getKeyName==");
                        sb13.append(this.keyName);
                        this.selectedKeyName = this.keyName;
                    }
                } else if (i3 == 0) {
                    screenItem.setSelected(true);
                    StringBuilder sb14 = new StringBuilder();
                    sb14.append("初始化默认值 第一个==");
                    sb14.append(str5);
                    this.selectedKeyName = str5;
                }
                arrayList3.add(screenItem);
                i3++;
            }
            screenType2.setChildren(arrayList3);
            this.typeGroups.add(screenType2);
            long currentTimeMillis4 = System.currentTimeMillis();
            StringBuilder sb15 = new StringBuilder();
            sb15.append("场景显示所需总时间==");
            sb15.append(currentTimeMillis4 - currentTimeMillis2);
            long currentTimeMillis5 = System.currentTimeMillis();
            StringBuilder sb16 = new StringBuilder();
            sb16.append("getKey.size==");
            sb16.append(bookKeyName.size());
            sb16.append(",newKeyNameList.size==");
            sb16.append(arrayList2.size());
            List list3 = null;
            // Chooses which key's counts to load. In "KeyType" and fallback modes, index 0 of the
            // database list is used directly; deduplication keeps the first row's name at index 0,
            // so it matches the first scene item. The other modes load keyName, and in scene mode
            // only when a listed name is one of the parts of str4. If nothing matches, list3 stays
            // null and the count group is empty.
            for (int i4 = 0; i4 < arrayList2.size(); i4++) {
                String obj2 = ((String) arrayList2.get(i4)).toString();
                if (this.comeFrom.equals("KeyType")) {
                    if (i4 == 0) {
                        // Passes the stored, still-encrypted keyName, which is the form
                        // getBookAllCount compares.
                        list3 = getBookAllCount(((BookEntity) bookKeyName.get(i4)).getkeyName());
                    }
                } else if (this.comeFrom.equals("KeyName")) {
                    if (obj2 != null && obj2.equals(this.keyName)) {
                        list3 = getBookAllCount(AppDbHelper.encrypt2Db(this.keyName));
                    }
                } else if (this.comeFrom.equals("Scene")) {
                    StringBuilder sb20 = new StringBuilder();
                    sb20.append("203,getdeckeyName==");
                    sb20.append(obj2);
                    sb20.append(",getKeyName==");
                    sb20.append(this.keyName);
                    // str4 is "scene,keyName", so the appended scene label matches its first part
                    // and the counts loaded are those of keyName.
                    if (str4 != null && !str4.isEmpty() && str4.contains(obj2)) {
                        String[] split = str4.split(",");
                        if (split != null) {
                            for (String str6 : split) {
                                StringBuilder sb21 = new StringBuilder();
                                sb21.append("203,str==");
                                sb21.append(str6);
                                sb21.append(",getdeckeyName==");
                                sb21.append(obj2);
                                if (obj2 != null && obj2.equals(str6)) {
                                    list3 = getBookAllCount(AppDbHelper.encrypt2Db(this.keyName));
                                }
                            }
                        }
                    }
                } else if (i4 == 0) {
                    list3 = getBookAllCount(((BookEntity) bookKeyName.get(i4)).getkeyName());
                }
            }
            long currentTimeMillis6 = System.currentTimeMillis();
            StringBuilder sb24 = new StringBuilder();
            sb24.append("字数:getBookAllCount时间==");
            sb24.append(currentTimeMillis6 - currentTimeMillis5);
            ArrayList arrayList4 = new ArrayList();
            ArrayList arrayList5 = new ArrayList();
            arrayList4.clear();
            if (list3 != null) {
                for (int i5 = 0; i5 < list3.size(); i5++) {
                    StringBuilder sb25 = new StringBuilder();
                    sb25.append("getcount.get(i).getAllCount()==");
                    sb25.append(((BookEntity) list3.get(i5)).getAllCount());
                    arrayList4.add(((BookEntity) list3.get(i5)).getAllCount());
                    if (!((BookEntity) list3.get(i5)).getAllCount().isEmpty()) {
                        arrayList5.add(Integer.valueOf(Integer.parseInt(((BookEntity) list3.get(i5)).getAllCount())));
                    }
                }
            }
            for (int i6 = 0; i6 < arrayList4.size(); i6++) {
                StringBuilder sb26 = new StringBuilder();
                sb26.append("排序前 rootAllCountList.get(i).getAllCount()==");
                sb26.append(((String) arrayList4.get(i6)).toString());
            }
            // Same sort as the type-click handler: numeric ascending, with empty values dropped
            // once any number exists.
            if (arrayList5.size() > 0) {
                Collections.sort(arrayList5);
                arrayList4.clear();
                for (int i8 = 0; i8 < arrayList5.size(); i8++) {
                    List list6 = arrayList4;
                    list6.add("" + ((Integer) arrayList5.get(i8)).toString());
                    StringBuilder sb27 = new StringBuilder();
                    sb27.append("排序后 rootAllCountList.get(i).getAllCount()==");
                    sb27.append(((Integer) arrayList5.get(i8)).toString());
                }
            }
            // Stored before the count group is built, so readers of "get_selected_keyName" see the
            // preselected scene.
            PreferenceStore2.getInstance().setString("get_selected_keyName", this.selectedKeyName);
            ScreenType screenType3 = new ScreenType();
            screenType3.setTypeName("字数:");
            List<ScreenItem> arrayList6 = new ArrayList<>();
            int i9 = 0;
            for (String str7 : (ArrayList<String>) arrayList4) {
                ScreenItem screenItem2 = new ScreenItem();
                screenItem2.setValue(str7);
                // The first count, the smallest after sorting, is preselected into
                // selectedAllCount.
                if (i9 == 0) {
                    screenItem2.setSelected(true);
                    StringBuilder sb28 = new StringBuilder();
                    sb28.append("初始化默认值==");
                    sb28.append(str7);
                    this.selectedAllCount = str7;
                }
                arrayList6.add(screenItem2);
                i9++;
            }
            screenType3.setChildren(arrayList6);
            this.typeGroups.add(screenType3);
            long currentTimeMillis7 = System.currentTimeMillis();
            StringBuilder sb29 = new StringBuilder();
            sb29.append("字数:所需的总时间==");
            sb29.append(currentTimeMillis7 - currentTimeMillis5);
            // Refreshes the tip and VIP marker from the groups just built.
            updatePayState();
            long currentTimeMillis8 = System.currentTimeMillis();
            StringBuilder sb30 = new StringBuilder();
            sb30.append("全部用的总时间==");
            sb30.append(currentTimeMillis8 - currentTimeMillis);
            StringBuilder sb31 = new StringBuilder();
            long j2 = currentTimeMillis8 - ItemClickHandler.lastSearchTime;
            sb31.append("testFirstTime to全部用的总时间==");
            sb31.append(j2);
        }
    }

    /**
     * True when the key name contains "千字", and false for null. openFinishBook uses it to pick
     * BookFinishActivity_igoodluck over BookFinishViewCardActivity.
     */
    public final boolean isThousandWords(String str) {
        if (str == null || !str.contains("千字")) {
            return false;
        }
        return true;
    }

    /**
     * Writes the selection tip and sets the VIP marker on the detail button. The tip part runs
     * only once selectTip is bound. The VIP part needs detailButton bound and does nothing unless
     * VIP is open. The button text is the same in every branch, so only the drawable changes.
     */
    public final void updatePayState() {
        if (this.selectTip != null) {
            List<ScreenType> list = this.typeGroups;
            if (list != null) {
                for (ScreenType screenType : list) {
                    for (ScreenItem screenItem : screenType.getChildren()) {
                        // The last selected item in any group whose name contains "场景" wins and
                        // becomes selectedKeyName.
                        if (screenType.getTypeName().contains("场景") && screenItem.isSelected()) {
                            this.selectedKeyName = screenItem.getValue();
                        }
                    }
                }
            }
            // Both values are wrapped in coloured click spans whose onClick is empty, so the spans
            // only highlight the scene and count.
            this.selectTip.setText(new SpanUtils().append("您选择场景是:").append(this.selectedKeyName).setClickSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint textPaint) {
                    textPaint.setColor(App.getAppContext().getResources().getColor(R.color.dialogxIOSBlue));
                }

                @Override
                public void onClick(@NonNull View view) {
                }
            }).append("，字数:").append(this.selectedAllCount).setClickSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint textPaint) {
                    textPaint.setColor(App.getAppContext().getResources().getColor(R.color.dialogxIOSBlue));
                }

                @Override
                public void onClick(@NonNull View view) {
                }
            }).append(" 字").create());
        }
        if (VipDataApi.getVipOpen_igoodluck()) {
            // With the service config active, the marker depends on the count. A threshold from
            // "set_vip_service_contentValue2_count" (default 400) is compared with
            // selectedAllCount, which is read as 200 when empty. For example, "500" shows the
            // marker, while "300" or "" does not; a non-numeric count throws.
            if (VipDataApi.vipServiceConfig()) {
                int i = PreferenceStore.getInstance().getInt("set_vip_service_contentValue2_count", 400);
                String str = this.selectedAllCount;
                int parseInt = (str == null || str.isEmpty()) ? 200 : Integer.parseInt(this.selectedAllCount);
                StringBuilder sb = new StringBuilder();
                sb.append("getSelectCount==");
                sb.append(parseInt);
                sb.append(",getServiceContentvalue2==");
                sb.append(i);
                if (parseInt > i) {
                    this.detailButton.setText("立即查看模版");
                    Drawable drawable = App.getAppContext().getResources().getDrawable(R.drawable.vip_right);
                    drawable.setBounds(-30, -68, 40, -25);
                    this.detailButton.setCompoundDrawables(null, null, drawable, null);
                } else {
                    this.detailButton.setCompoundDrawables(null, null, null, null);
                    this.detailButton.setText("立即查看模版");
                }
            } else if (VipDataApi.vipConfig(this.vipPosition, this.vipFinalX)) {
                // Otherwise VipDataApi.vipConfig decides, using the position and finalX of the
                // last count click.
                this.detailButton.setText("立即查看模版");
                Drawable drawable2 = App.getAppContext().getResources().getDrawable(R.drawable.vip_right);
                drawable2.setBounds(-30, -68, 40, -25);
                this.detailButton.setCompoundDrawables(null, null, drawable2, null);
            } else {
                this.detailButton.setCompoundDrawables(null, null, null, null);
                this.detailButton.setText("立即查看模版");
            }
            // Keys reported as all free end without the marker, overriding both branches above.
            if (VipDataApi.isAllFree(this.selectedKeyName)) {
                this.detailButton.setCompoundDrawables(null, null, null, null);
                this.detailButton.setText("立即查看模版");
            }
        }
    }

    public final void onFilesLoaded(List<FileInfo> list) {
    }

    public boolean fileIsExists(String str) {
        return true;
    }

    /**
     * Returns the layout inflated for this fragment.
     */
    @Override
    public int getContentViewId() {
        // Marks the content view as ready, which lazyLoad requires.
        this.contentViewReady = true;
        return R.layout.book_detail_setting_layout;
    }

    /**
     * Runs an hourly-gated config request, builds the adapter, and registers four event-bus
     * observers that update the login message, the payment status text, the count choice and the
     * stored service config.
     */
    @Override
    public void initData() {
        // Gated by DayChecker.isAfterAHour on its own key before the VIP config request is sent.
        if (DayChecker.isAfterAHour("test_vip_service_config_minute")) {
            VipDataApi.getVipSearchAppCodingOpen((AppCompatActivity) getActivity(), Boolean.valueOf(true), "vip_show_level");
        }
        setupAdapter();
        // A login result whose getWxqq contains "wx" shows the login-ok message and records an
        // event; other objects are ignored.
        EventBus2.getDefault("get_wxlogin_ok").observe(this, new EventObserver<Object>() {
            @Override
            public void onChanged(Object obj) {
                if (obj != null) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("BookDetail GET_WXLOGIN_OK onChanged--->>>");
                    sb.append(obj.toString());
                    if ((obj instanceof UserLoginApi.UserLoginInfo) && ((UserLoginApi.UserLoginInfo) obj).getWxqq() != null && ((UserLoginApi.UserLoginInfo) obj).getWxqq().contains("wx")) {
                        VipDataApi.showWxLoginOk();
                        EventTracker.onEvent("umeng_tab1_book_wxlogin_OK");
                    }
                }
            }
        });
        EventBus2.getDefault("get_paystatement_vippaystatus").observe(this, new EventObserver<Object>() {
            @Override
            public void onChanged(Object obj) {
                if (obj != null) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("配置页 GET_PAYSTATEMENT_VIPPAYSTATUS onChanged--->>>");
                    sb.append(obj.toString());
                    if (BookDetailFragment.getVipInfoText(BookDetailFragment.this) != null) {
                        // Status text containing "还不是会员" is shown as it is; any other text is
                        // prefixed with the VIP-activated message. Nothing is shown before
                        // showVipDailog has bound vipInfoText.
                        if (!obj.toString().contains("还不是会员")) {
                            BookDetailFragment.getVipInfoText(BookDetailFragment.this).setText("您已经开通VIP会员，" + obj.toString());
                        } else {
                            BookDetailFragment.getVipInfoText(BookDetailFragment.this).setText(obj.toString());
                        }
                    }
                }
            }
        });
        EventBus2.getDefault("get_bookdetail_count_change").observe(this, new EventObserver<Object>() {
            @Override
            public void onChanged(Object obj) {
                if (obj != null) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("BookDetail GET_BOOKDETAIL_COUNT_CHANGE onChanged--->>>");
                    sb.append(obj.toString());
                    // The payload is cast to ClickEvent without a type check, so any other object
                    // throws here. Its content, position and finalX replace the current count
                    // choice and VIP inputs before the tip is refreshed.
                    ClickEvent click = (ClickEvent) obj;
                    BookDetailFragment.setSelectedAllCount(BookDetailFragment.this, click.getContent().toString());
                    BookDetailFragment.setVipPosition(BookDetailFragment.this, click.getPosition());
                    BookDetailFragment.setVipFinalX(BookDetailFragment.this, click.getFinalX());
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("BookDetail GET_BOOKDETAIL_COUNT_CHANGE onChanged--->>> position==");
                    sb2.append(BookDetailFragment.getVipPosition(BookDetailFragment.this));
                    sb2.append(",finalX==");
                    sb2.append(BookDetailFragment.getVipFinalX(BookDetailFragment.this));
                    sb2.append(",nAllCount==");
                    sb2.append(BookDetailFragment.getSelectedAllCount(BookDetailFragment.this));
                    BookDetailFragment.refreshPayState(BookDetailFragment.this);
                }
            }
        });
        EventBus2.getDefault("get_vip_service_config").observe(this, new EventObserver<Object>() {
            @Override
            public void onChanged(Object obj) {
                if (obj != null) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("service配置 GET_VIP_SERVICE_CONFIG onChanged--->>>");
                    sb.append(obj.toString());
                    // Only OpenDataRequest.OpenDataInfo payloads are persisted, under
                    // "vip_service_config_local", and counted with an event.
                    if (obj instanceof OpenDataRequest.OpenDataInfo) {
                        String json = JsonUtils.getSingletonGson().toJson(obj);
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append("GET_VIP_SERVICE_CONFIG onChanged- getVipSearchAllOpen resultJson==");
                        sb2.append(json);
                        String str = JsonBean.setBean(obj).getString("appCodingOnOff");
                        StringBuilder sb3 = new StringBuilder();
                        sb3.append("GET_VIP_SERVICE_CONFIG onChanged- getVipSearchAllOpen getappCodingOnOff==");
                        sb3.append(str);
                        PreferenceStore.getInstance().putObject("vip_service_config_local", obj);
                        EventTracker.onEvent("umeng_vip_show_level_getservice_ok");
                    }
                }
            }
        });
    }

    /**
     * Binds the views, registers with the greenrobot EventBus, creates the handler and runs
     * countSelected, which needs detailButton already bound.
     */
    @Override
    public void initView() {
        // Paired with the unregister in onDestroy; while registered, onEventMainThread receives
        // FileInfo events.
        EventBus.getDefault().register(this);
        this.listView = (CustomHeightListView) obtainView(R.id.listview);
        this.bottomButtonLayout = (RelativeLayout) obtainView(R.id.appmanager_buttom_button_1);
        this.bottomButtonLayout.setVisibility(View.VISIBLE);
        this.detailButton = (BadgeTextView) obtainView(R.id.tv_book_detail);
        this.detailButton.setOnClickListener(this);
        this.selectTip = (TextView) obtainView(R.id.select_tip);
        this.memoryText = (TextView) obtainView(R.id.filemanager_layout_uninstall_textview_memory_1);
        this.appListLayout = (LinearLayout) obtainView(R.id.filemanager_layout_uninstall_appmanager_1);
        this.selectAllCheckBox = (CheckBox) obtainView(R.id.filemanager_layout_uninstall_appmanager_checkbox_1);
        this.appListLayout.setOnClickListener(this);
        this.selectAllCheckBox.setOnClickListener(this);
        this.noInfoLayout = (RelativeLayout) obtainView(R.id.appmanager_uninstall_noinfo_1);
        this.headTitleLayout = (RelativeLayout) obtainView(R.id.appmanager_head_title_layout_1);
        this.handler = new BookDetailHandler(this);
        // typeGroups may still be null here, in which case countSelected counts zero.
        countSelected();
        EventTracker.onEvent("umeng_tab1_book_show");
    }

    /**
     * Schedules initTypeGroups on TaskExecutor; handleMsg calls this for message 100.
     */
    public final void loadData() {
        TaskExecutor.executeNormalTask("-FileManagerTXTFragment07MainManager-loadData-167--", new TimerTask() {
            @Override
            public void run() {
                BookDetailFragment.initTypeGroupsStatic(BookDetailFragment.this);
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Acts only for the detail button. It reads the selected scene and count from typeGroups, may
     * swap the scene for a specific key from MainToolsFragment.selectedEntries, records analytics,
     * and then calls openFinishBook in every login branch.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_book_detail) {
            if (this.typeGroups != null) {
                int digCount = 0;
                // The last selected item of each group wins; the count group is matched on "字数:"
                // including the colon.
                for (ScreenType screenType : this.typeGroups) {
                    List children = screenType.getChildren();
                    if (screenType.getTypeName().contains("场景")) {
                        for (int i = 0; i < children.size(); i++) {
                            ScreenItem screenItem = (ScreenItem) children.get(i);
                            if (screenItem.isSelected()) {
                                StringBuilder sb = new StringBuilder();
                                sb.append("选中场景 传值==");
                                sb.append(screenItem.getValue());
                                sb.append(",getDigCount==");
                                sb.append(digCount);
                                this.selectedKeyName = screenItem.getValue();
                            }
                        }
                    }
                    if (screenType.getTypeName().contains("字数:")) {
                        for (int i2 = 0; i2 < children.size(); i2++) {
                            ScreenItem screenItem2 = (ScreenItem) children.get(i2);
                            if (screenItem2.isSelected()) {
                                this.selectedAllCount = screenItem2.getValue();
                                StringBuilder sb2 = new StringBuilder();
                                sb2.append("选中字数 传值 nAllCount==");
                                sb2.append(screenItem2.getValue());
                                if (this.selectedAllCount != null && !this.selectedAllCount.isEmpty()) {
                                    // An empty count (rows without one) keeps digCount 0; a
                                    // non-numeric value makes parseInt throw.
                                    digCount = Integer.parseInt(this.selectedAllCount);
                                    StringBuilder sb3 = new StringBuilder();
                                    sb3.append("选中字数 传值 getDigCount==");
                                    sb3.append(digCount);
                                }
                            }
                        }
                    }
                }
                // Only counts of 2000 or more remap the scene. An entry in selectedEntries whose
                // rhetoric names the scene and whose allCount equals the chosen count supplies the
                // key name. For example, scene "X" with count "2000" and an entry with rhetoric
                // "X,Y" and allCount "2000" replaces selectedKeyName with that entry's decrypted
                // keyName. Later entries are then compared against the new name.
                if (digCount != 0 && digCount > 1999 && MainToolsFragment.selectedEntries != null && MainToolsFragment.selectedEntries.size() > 0) {
                    for (int i3 = 0; i3 < MainToolsFragment.selectedEntries.size(); i3++) {
                        BookEntity bookEntity = MainToolsFragment.selectedEntries.get(i3);
                        StringBuilder sb4 = new StringBuilder();
                        sb4.append("keyListBookDetail.get(i)==");
                        sb4.append(bookEntity);
                        String decrypt2Db = AppDbHelper.decrypt2Db(bookEntity.getRhetoric());
                        String allCount = bookEntity.getAllCount();
                        StringBuilder sb5 = new StringBuilder();
                        sb5.append("deRhetoric==");
                        sb5.append(decrypt2Db);
                        sb5.append(",keyname==");
                        sb5.append(this.selectedKeyName);
                        sb5.append(",getDbCount==");
                        sb5.append(allCount);
                        if (!(decrypt2Db == null || allCount == null || this.selectedAllCount == null)) {
                            if (decrypt2Db.contains(",")) {
                                if (decrypt2Db.contains(this.selectedKeyName) && allCount.equals(this.selectedAllCount)) {
                                    this.selectedKeyName = AppDbHelper.decrypt2Db(bookEntity.getkeyName());
                                    StringBuilder sb6 = new StringBuilder();
                                    sb6.append("keyListBookDetail.get(i) getkeyName==");
                                    sb6.append(this.selectedKeyName);
                                }
                            } else if (decrypt2Db.equals(this.selectedKeyName) && allCount.equals(this.selectedAllCount)) {
                                this.selectedKeyName = AppDbHelper.decrypt2Db(bookEntity.getkeyName());
                                StringBuilder sb7 = new StringBuilder();
                                sb7.append("keyListBookDetail.get(i) getkeyName==");
                                sb7.append(this.selectedKeyName);
                            }
                        }
                    }
                }
            }
            StringBuilder sb8 = new StringBuilder();
            sb8.append("nkeyName==");
            sb8.append(this.selectedKeyName);
            String str = "";
            // The VIP flag is added to the analytics payload only when vipConfig marks the choice;
            // the plain click event is sent either way.
            if (VipDataApi.vipConfig(this.vipPosition, this.vipFinalX)) {
                str = "VIP";
                Context context = AppContextHolder.getContext();
                EventTracker.onEventObject("umeng_vip_count_and_buttonclicked_withvip", context.getString(R.string.versionName), this.selectedKeyName + "," + this.scene + "," + this.selectedAllCount + "," + str);
            }
            Context context3 = AppContextHolder.getContext();
            EventTracker.onEventObject("umeng_vip_count_and_buttonclicked", context3.getString(R.string.versionName), this.selectedKeyName + "," + this.scene + "," + this.selectedAllCount + "," + str);
            // Every branch ends in openFinishBook. For a user who is not logged in, the counter in
            // "set_book_login_count_local" (default 1) rises by one when DayChecker.isAfterADay
            // allows it and the value is below 4. For example, a stored 3 becomes 4 and then stays
            // there.
            if (VipDataApi.getUserLoginedStatusLocal()) {
                openFinishBook(this.selectedKeyName, this.selectedAllCount, this.scene, this.comeFrom);
            } else {
                this.loginCount = PreferenceStore.getInstance().getInt("set_book_login_count_local", 1);
                StringBuilder sb9 = new StringBuilder();
                sb9.append("book login count==");
                sb9.append(this.loginCount);
                if (this.loginCount < 4) {
                    if (DayChecker.isAfterADay("bookdetail_logoIn_count")) {
                        this.loginCount++;
                        PreferenceStore.getInstance().putInt("set_book_login_count_local", this.loginCount);
                        openFinishBook(this.selectedKeyName, this.selectedAllCount, this.scene, this.comeFrom);
                    } else {
                        openFinishBook(this.selectedKeyName, this.selectedAllCount, this.scene, this.comeFrom);
                    }
                } else {
                    openFinishBook(this.selectedKeyName, this.selectedAllCount, this.scene, this.comeFrom);
                }
            }
        }
    }

    /**
     * Unregisters from EventBus after super.onDestroy, matching the registration in initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * When a login observer is held, it is removed from the "get_wxlogin_ok" channel before the
     * view is torn down.
     */
    @Override
    public void onDestroyView() {
        if (this.wxLoginObserver != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("书配置中间页面 onDestroy() 常驻事件要自己取消注册，避免内存泄露==");
            sb.append(this.wxLoginObserver);
            EventBus2.getDefault("get_wxlogin_ok").removeObserver(this.wxLoginObserver);
        }
        super.onDestroyView();
    }

    /**
     * Named by the greenrobot EventBus convention, so FileInfo posts are delivered on the main
     * thread while the fragment is registered.
     */
    public void onEventMainThread(FileInfo fileInfo) {
        "empty".equals(fileInfo.getFileFlag());
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Launches the template screen with the extras "keyName", "bookCount", "Scene" and "comefrom",
     * or shows the membership dialog instead. A local VIP or an all-free key opens at once and
     * clears "set_two_free_local". Otherwise, when VIP is open and either vipConfig or
     * vipServiceConfig applies, the count is checked against the stored threshold. With VIP closed
     * or neither config, the screen opens with no check. getActivity() must be non-null.
     */
    public void openFinishBook(String str, String str2, String str3, String str4) {
        String str5 = str;
        String str6 = str2;
        String str7 = str3;
        if (VipDataApi.getVipStatusLocal() || VipDataApi.isAllFree(str)) {
            PreferenceStore.getInstance().putBoolean("set_two_free_local", false);
            Intent intent = null;
            // Key names containing "千字" go to BookFinishActivity_igoodluck and all others to
            // BookFinishViewCardActivity; every launch branch below repeats this choice.
            if (isThousandWords(str)) {
                intent = new Intent(getActivity(), BookFinishActivity_igoodluck.class);
            } else {
                intent = new Intent(getActivity(), BookFinishViewCardActivity.class);
            }
            Intent intent2 = intent;
            intent2.putExtra("keyName", str5);
            intent2.putExtra("bookCount", str6);
            intent2.putExtra("Scene", str7);
            intent2.putExtra("comefrom", str4);
            getActivity().startActivity(intent2);
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("openFinishBook() position==");
        sb.append(this.vipPosition);
        sb.append(",finalX==");
        sb.append(this.vipFinalX);
        // vipConfig is tried before vipServiceConfig, so the position and finalX of the last count
        // click take priority.
        if (VipDataApi.getVipOpen_igoodluck() && VipDataApi.vipConfig(this.vipPosition, this.vipFinalX)) {
            if (VipDataApi.getVipStatusLocal()) {
                Intent intent3 = null;
                if (isThousandWords(str)) {
                    intent3 = new Intent(getActivity(), BookFinishActivity_igoodluck.class);
                } else {
                    intent3 = new Intent(getActivity(), BookFinishViewCardActivity.class);
                }
                Intent intent4 = intent3;
                intent4.putExtra("keyName", str5);
                intent4.putExtra("bookCount", str6);
                intent4.putExtra("Scene", str7);
                intent4.putExtra("comefrom", str4);
                getActivity().startActivity(intent4);
                return;
            }
            int i = PreferenceStore.getInstance().getInt("set_vip_service_contentValue2_count", 400);
            // An empty or null count is read as 200. With the default threshold of 400, "500"
            // shows the dialog, while "" or "300" opens the screen. A non-numeric count throws
            // NumberFormatException.
            int parseInt = (str2 == null || str2.isEmpty()) ? 200 : Integer.parseInt(str2);
            StringBuilder sb2 = new StringBuilder();
            sb2.append("getSelectCount==");
            sb2.append(parseInt);
            sb2.append(",getServiceContentvalue2==");
            sb2.append(i);
            if (parseInt > i) {
                EventTracker.onEvent("umeng_vip_show_level");
                Context context = AppContextHolder.getContext();
                EventTracker.onEventObject("umeng_vip_show_level_getkey", context.getString(R.string.versionName), str5 + str6);
                showVipDailog();
                return;
            }
            Intent intent5 = null;
            if (isThousandWords(str)) {
                intent5 = new Intent(getActivity(), BookFinishActivity_igoodluck.class);
            } else {
                intent5 = new Intent(getActivity(), BookFinishViewCardActivity.class);
            }
            Intent intent6 = intent5;
            intent6.putExtra("keyName", str5);
            intent6.putExtra("bookCount", str6);
            intent6.putExtra("Scene", str7);
            intent6.putExtra("comefrom", str4);
            getActivity().startActivity(intent6);
        } else if (VipDataApi.getVipOpen_igoodluck() && VipDataApi.vipServiceConfig()) {
            // Same threshold rule, reached when vipConfig declines but the service config is
            // active.
            if (VipDataApi.getVipStatusLocal()) {
                Intent intent7 = null;
                if (isThousandWords(str)) {
                    intent7 = new Intent(getActivity(), BookFinishActivity_igoodluck.class);
                } else {
                    intent7 = new Intent(getActivity(), BookFinishViewCardActivity.class);
                }
                Intent intent8 = intent7;
                intent8.putExtra("keyName", str5);
                intent8.putExtra("bookCount", str6);
                intent8.putExtra("Scene", str7);
                intent8.putExtra("comefrom", str4);
                getActivity().startActivity(intent8);
                return;
            }
            int i2 = PreferenceStore.getInstance().getInt("set_vip_service_contentValue2_count", 400);
            int parseInt2 = (str2 == null || str2.isEmpty()) ? 200 : Integer.parseInt(str2);
            StringBuilder sb3 = new StringBuilder();
            sb3.append("getSelectCount==");
            sb3.append(parseInt2);
            sb3.append(",getServiceContentvalue2==");
            sb3.append(i2);
            if (parseInt2 > i2) {
                EventTracker.onEvent("umeng_vip_show_level");
                Context context3 = AppContextHolder.getContext();
                EventTracker.onEventObject("umeng_vip_show_level_getkey", context3.getString(R.string.versionName), str5 + str6);
                showVipDailog();
                return;
            }
            Intent intent9 = null;
            if (isThousandWords(str)) {
                intent9 = new Intent(getActivity(), BookFinishActivity_igoodluck.class);
            } else {
                intent9 = new Intent(getActivity(), BookFinishViewCardActivity.class);
            }
            Intent intent10 = intent9;
            intent10.putExtra("keyName", str5);
            intent10.putExtra("bookCount", str6);
            intent10.putExtra("Scene", str7);
            intent10.putExtra("comefrom", str4);
            getActivity().startActivity(intent10);
        } else {
            // VIP is closed or no config applies, so the screen opens with no count check.
            Intent intent11 = null;
            if (isThousandWords(str)) {
                intent11 = new Intent(getActivity(), BookFinishActivity_igoodluck.class);
            } else {
                intent11 = new Intent(getActivity(), BookFinishViewCardActivity.class);
            }
            Intent intent12 = intent11;
            intent12.putExtra("keyName", str5);
            intent12.putExtra("bookCount", str6);
            intent12.putExtra("Scene", str7);
            intent12.putExtra("comefrom", str4);
            getActivity().startActivity(intent12);
        }
    }

    /**
     * Returns apkInfoList itself, so callers share the same list object.
     */
    public List<FileInfo> queryFiles() {
        return this.apkInfoList;
    }

    /**
     * Clears every selected flag in all groups but leaves selectedKeyName and selectedAllCount as
     * they are; typeGroups must be non-null.
     */
    public void reset() {
        for (int i = 0; i < this.typeGroups.size(); i++) {
            List children = ((ScreenType) this.typeGroups.get(i)).getChildren();
            for (int i2 = 0; i2 < children.size(); i2++) {
                if (((ScreenItem) children.get(i2)).isSelected()) {
                    ((ScreenItem) children.get(i2)).setSelected(false);
                }
            }
        }
    }

    /**
     * Shows the membership dialog. It fills in three plans, picks the default plan from
     * VipDataApi.vipServiceMenberDefault, keeps payTotal, payContent and payType in step with the
     * two radio groups, and sends the choice to chooseVip from the pay button. It also binds
     * vipInfoText and payGoButton, which other methods use while the dialog is open.
     */
    public void showVipDailog() {
        EventTracker.onEvent("umeng_tab1_book_finish_vip_show");
        Context context = AppContextHolder.getContext();
        EventTracker.onEventObject("umeng_vip_showed", context.getString(R.string.versionName), "vip_bookdetail_showed");
        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dailog_vippay_main) {
            @Override
            public void onBind(final CustomDialog customDialog, View view) {
                final View view2 = view;
                TextView textView = (TextView) view.findViewById(R.id.tv_month_pay3);
                final TextView textView2 = textView;
                TextView textView3 = (TextView) view2.findViewById(R.id.tv_count_pay3);
                final TextView textView4 = textView3;
                TextView textView5 = (TextView) view2.findViewById(R.id.tv_price_normal3);
                final TextView textView6 = textView5;
                TextView textView7 = (TextView) view2.findViewById(R.id.tv_price_spare3);
                final TextView textView8 = textView7;
                // rl_1month carries the one-month plan at 5.99, rl_3month the one-year plan at
                // 9.99, and rl_year the three-year plan at 19.99; the radio listener below uses
                // the same mapping.
                textView2.setText("1个月会员");
                textView4.setText("¥5.99");
                textView6.setText("原价:¥7.98");
                textView8.setText("");
                TextView textView9 = (TextView) view2.findViewById(R.id.tv_3month_pay2);
                final TextView textView10 = textView9;
                TextView textView11 = (TextView) view2.findViewById(R.id.tv_count_pay2);
                final TextView textView12 = textView11;
                TextView textView13 = (TextView) view2.findViewById(R.id.tv_price_normal2);
                final TextView textView14 = textView13;
                TextView textView15 = (TextView) view2.findViewById(R.id.tv_price_spare2);
                final TextView textView16 = textView15;
                textView10.setText("1年会员");
                textView12.setText("¥9.99");
                textView14.setText("原价:¥19.98");
                textView16.setText("赠送12个月");
                TextView textView17 = (TextView) view2.findViewById(R.id.tv_year_info);
                final TextView textView18 = textView17;
                TextView textView19 = (TextView) view2.findViewById(R.id.tv_year_count);
                final TextView textView20 = textView19;
                TextView textView21 = (TextView) view2.findViewById(R.id.tv_price_normal1);
                final TextView textView22 = textView21;
                TextView textView23 = (TextView) view2.findViewById(R.id.tv_year_price_spare1);
                final TextView textView24 = textView23;
                textView18.setText("3年会员");
                textView20.setText("¥19.99");
                textView22.setText("原价:¥59.98");
                textView24.setText("限时送36个月");
                LinearLayout linearLayout = (LinearLayout) view2.findViewById(R.id.title_warning);
                BookDetailFragment.setVipInfoText(BookDetailFragment.this, (TextView) view2.findViewById(R.id.title_info));
                linearLayout.setVisibility(View.VISIBLE);
                BookDetailFragment.getVipInfoText(BookDetailFragment.this).setVisibility(0);
                int i = PreferenceStore.getInstance().getInt("set_vip_service_count", 1);
                if (i == 1) {
                    BookDetailFragment.getVipInfoText(BookDetailFragment.this).setText("此模板为付费模板，您还不是VIP会员.");
                } else if (VipDataApi.getVipOpen_igoodluck() && VipDataApi.vipServiceConfig()) {
                    BookDetailFragment.getVipInfoText(BookDetailFragment.this).setText("此模板为付费模板，您还不是VIP会员.");
                } else {
                    BookDetailFragment.getVipInfoText(BookDetailFragment.this).setText("此模板为付费模板，您还不是VIP会员.");
                }
                ((TextView) view2.findViewById(R.id.tv_top_title)).setText("VIP会员特权");
                TextView textView25 = (TextView) view2.findViewById(R.id.my_info_vip);
                StringBuilder sb = new StringBuilder();
                sb.append("　　");
                sb.append("任何软件都需要盈利才能坚持下去。以前作者的软件一直采用免费加广告的模式，从中赚取一些广告费来维持。但是很多人不喜欢广告，作者也不喜欢。而软件还需盈利，作者希望做一些改变。\n");
                sb.append("　　");
                sb.append("我们公平的交易，若您试用后觉得软件不错，请付费开通VIP会员支持软件。");
                textView25.setText(sb.toString());
                // Description of the currently selected membership plan.
                final String[] strArr2 = {"1个月会员"};
                ImageView imageView = (ImageView) view2.findViewById(R.id.btn_close);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        customDialog.dismiss();
                    }
                });
                BookDetailFragment.setPayGoButton(BookDetailFragment.this, (BadgeTextView) view2.findViewById(R.id.button_paygo));
                NestedRadioGroup nestedRadioGroup = (NestedRadioGroup) view2.findViewById(R.id.nestedGroup);
                final TextView textView26 = (TextView) view2.findViewById(R.id.select_tip2);
                textView22.setPaintFlags(textView22.getPaintFlags() | 16);
                textView14.setPaintFlags(textView14.getPaintFlags() | 16);
                textView6.setPaintFlags(textView6.getPaintFlags() | 16);
                NestedRadioLayout nestedRadioLayout = (NestedRadioLayout) view2.findViewById(R.id.rl_year);
                NestedRadioLayout nestedRadioLayout2 = (NestedRadioLayout) view2.findViewById(R.id.rl_3month);
                NestedRadioLayout nestedRadioLayout3 = (NestedRadioLayout) view2.findViewById(R.id.rl_1month);
                // Default plan: 1 or any unlisted value picks one month, 2 picks the one-year card
                // (rl_3month), and 3 picks the three-year card (rl_year).
                if (VipDataApi.vipServiceMenberDefault() == 1) {
                    nestedRadioLayout.setChecked(false);
                    nestedRadioLayout2.setChecked(false);
                    nestedRadioLayout3.setChecked(true);
                } else if (VipDataApi.vipServiceMenberDefault() == 2) {
                    nestedRadioLayout.setChecked(false);
                    nestedRadioLayout2.setChecked(true);
                    nestedRadioLayout3.setChecked(false);
                } else if (VipDataApi.vipServiceMenberDefault() == 3) {
                    nestedRadioLayout.setChecked(true);
                    nestedRadioLayout2.setChecked(false);
                    nestedRadioLayout3.setChecked(false);
                } else {
                    nestedRadioLayout.setChecked(false);
                    nestedRadioLayout2.setChecked(false);
                    nestedRadioLayout3.setChecked(true);
                }
                // Exactly one card is checked above, so one of these blocks sets the starting
                // total, content and summary; the default 1 gives "5.99" and "1个月会员".
                if (nestedRadioLayout.isChecked()) {
                    BookDetailFragment.this.payTotal[0] = "19.99";
                    BookDetailFragment.this.payContent[0] = "情书大全(3年会员-送36个月)";
                    strArr2[0] = "3年会员-送36个月，共6年(72个月)";
                }
                if (nestedRadioLayout2.isChecked()) {
                    BookDetailFragment.this.payTotal[0] = "9.99";
                    BookDetailFragment.this.payContent[0] = "情书大全(1年会员-赠送12个月)";
                    strArr2[0] = "1年会员-赠送12个月，共2年(24个月)";
                }
                if (nestedRadioLayout3.isChecked()) {
                    BookDetailFragment.this.payTotal[0] = "5.99";
                    BookDetailFragment.this.payContent[0] = "情书大全(1个月会员)";
                    strArr2[0] = "1个月会员";
                }
                StringBuilder sb2 = new StringBuilder();
                sb2.append("init total==");
                sb2.append(BookDetailFragment.this.payTotal[0]);
                sb2.append("，payContentStr[0]==");
                sb2.append(BookDetailFragment.this.payContent[0]);
                // Summary line under the plans; the radio listener rebuilds it with the same spans
                // on each change.
                textView26.setText(new SpanUtils().append("您开通的是:").append(strArr2[0]).setClickSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(@NonNull TextPaint textPaint) {
                        textPaint.setColor(App.getAppContext().getResources().getColor(R.color.dialogxIOSBlue));
                    }

                    @Override
                    public void onClick(@NonNull View view) {
                    }
                }).append("，支付:").append(BookDetailFragment.this.payTotal[0]).setClickSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(@NonNull TextPaint textPaint) {
                        textPaint.setColor(App.getAppContext().getResources().getColor(R.color.dialogxIOSBlue));
                    }

                    @Override
                    public void onClick(@NonNull View view) {
                    }
                }).append("元").create());
                // Checked ids map to plans: rl_year gives 19.99, rl_3month 9.99 and rl_1month
                // 5.99. An id outside these three leaves the previous plan and still redraws the
                // summary.
                nestedRadioGroup.setOnCheckedChangeListener(new NestedRadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(NestedRadioGroup group2, int i) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("onCheckedChanged==");
                        sb.append(i);
                        sb.append("");
                        if (i == R.id.rl_year) {
                            BookDetailFragment.this.payTotal[0] = "19.99";
                            BookDetailFragment.this.payContent[0] = "情书大全(3年会员-送36个月)";
                            strArr2[0] = "3年会员-送36个月，共6年(72个月)";
                        } else if (i == R.id.rl_3month) {
                            BookDetailFragment.this.payTotal[0] = "9.99";
                            BookDetailFragment.this.payContent[0] = "情书大全(1年会员-赠送12个月)";
                            strArr2[0] = "1年会员-赠送12个月，共2年(24个月)";
                        } else if (i == R.id.rl_1month) {
                            BookDetailFragment.this.payTotal[0] = "5.99";
                            BookDetailFragment.this.payContent[0] = "情书大全(1个月会员)";
                            strArr2[0] = "1个月会员";
                        }
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append("onCheckedChanged total==");
                        sb2.append(BookDetailFragment.this.payTotal[0]);
                        sb2.append("，payContentStr[0]==");
                        sb2.append(BookDetailFragment.this.payContent[0]);
                        if (textView26 != null) {
                            textView26.setText(new SpanUtils().append("您开通的是:").append(strArr2[0]).setClickSpan(new ClickableSpan() {
                                @Override
                                public void updateDrawState(@NonNull TextPaint textPaint) {
                                    textPaint.setColor(App.getAppContext().getResources().getColor(R.color.dialogxIOSBlue));
                                }

                                @Override
                                public void onClick(@NonNull View view) {
                                }
                            }).append("，支付:").append(BookDetailFragment.this.payTotal[0]).setClickSpan(new ClickableSpan() {
                                @Override
                                public void updateDrawState(@NonNull TextPaint textPaint) {
                                    textPaint.setColor(App.getAppContext().getResources().getColor(R.color.dialogxIOSBlue));
                                }

                                @Override
                                public void onClick(@NonNull View view) {
                                }
                            }).append("元").create());
                        }
                    }
                });
                BookDetailFragment.getPayGoButton(BookDetailFragment.this).setText("立即开通会员");
                NestedRadioGroup nestedRadioGroup2 = (NestedRadioGroup) view2.findViewById(R.id.nestedGroup2);
                NestedRadioLayout nestedRadioLayout4 = (NestedRadioLayout) view2.findViewById(R.id.rl_wxpay);
                // Payment starts as "wx"; the second radio group switches payType between "wx" and
                // "zfb".
                nestedRadioLayout4.setChecked(true);
                NestedRadioLayout nestedRadioLayout5 = (NestedRadioLayout) view2.findViewById(R.id.rl_alipay);
                nestedRadioLayout5.setChecked(false);
                if (nestedRadioLayout4.isChecked()) {
                    BookDetailFragment.this.payType[0] = "wx";
                }
                if (nestedRadioLayout5.isChecked()) {
                    BookDetailFragment.this.payType[0] = "zfb";
                }
                StringBuilder sb3 = new StringBuilder();
                sb3.append("init pay==");
                sb3.append(BookDetailFragment.this.payType[0]);
                nestedRadioGroup2.setOnCheckedChangeListener(new NestedRadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(NestedRadioGroup group, int i) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("onCheckedChanged==");
                        sb.append(i);
                        sb.append("");
                        if (i == R.id.rl_wxpay) {
                            BookDetailFragment.this.payType[0] = "wx";
                        } else if (i == R.id.rl_alipay) {
                            BookDetailFragment.this.payType[0] = "zfb";
                        }
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append("onCheckedChanged groupPay pay==");
                        sb2.append(BookDetailFragment.this.payType[0]);
                    }
                });
                // A click inside the fast-click window does nothing. Otherwise the dialog is
                // stored in vipDialog, and the current plan and payment type go to chooseVip.
                BookDetailFragment.getPayGoButton(BookDetailFragment.this).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!AppContextHolder.isFastClick()) {
                            BookDetailFragment.setVipDialog(BookDetailFragment.this, customDialog);
                            BookDetailFragment.this.chooseVip(BookDetailFragment.this.payTotal[0], BookDetailFragment.this.payType[0], BookDetailFragment.this.payContent[0]);
                        }
                    }
                });
            }
        }).setMaskColor(getResources().getColor(com.kongzue.dialogx.R.color.black30));
    }

    /**
     * Returns a new list without repeats, keeping the first occurrence of each element in order
     * and comparing with equals; for example, [a, b, a] gives [a, b]. The input list is left
     * unchanged.
     */
    public ArrayList singleElement2(ArrayList arrayList) {
        ArrayList arrayList2 = new ArrayList();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (!arrayList2.contains(next)) {
                arrayList2.add(next);
            }
        }
        return arrayList2;
    }

    /**
     * Starts login through WxShareHelper only when the package checked here is installed;
     * otherwise a toast says login cannot be used.
     */
    public void startWxLogin() {
        if (AppContextHolder.hasInstalled(AppContextHolder.getContext(), "com.tencent.mm")) {
            WxShareHelper.getInstance().send2wx(AppContextHolder.getContext());
        } else {
            ToastUtil.show("您没有安装微信,无法使用微信登录");
        }
    }

    @Override
    public void unInstall(String str, boolean z) {
    }

    // Forwards messages to the fragment only while it is still referenced.
    public static class BookDetailHandler extends Handler {
        /**
         * Weak, so the handler on its own does not keep the fragment alive.
         */
        public WeakReference<BookDetailFragment> fragmentRef;

        public BookDetailHandler(BookDetailFragment bookDetailFragment) {
            this.fragmentRef = new WeakReference<>(bookDetailFragment);
        }

        @Override
        public void handleMessage(Message message) {
            if (this.fragmentRef != null && this.fragmentRef.get() != null) {
                BookDetailFragment.dispatchMessage(this.fragmentRef.get(), message);
            }
        }
    }

    /**
     * Does nothing once the fragment is detached. Message 2 shows the bottom bar, the list and
     * noInfoLayout together; 99 recounts the selection and sets the head checkbox; 100 reloads the
     * groups in the background. Any other code is ignored.
     */
    public final void handleMsg(Message message) {
        if (getActivity() != null) {
            int i = message.what;
            boolean z = false;
            if (i != 2) {
                if (i != 99) {
                    if (i == 100 && getActivity() != null) {
                        loadData();
                    }
                } else {
                    countSelected();
                    // The head checkbox is checked unless some titled file is still unchecked.
                    z = true;
                    if (this.apkInfoList != null) {
                        for (int i2 = 0; i2 < this.apkInfoList.size(); i2++) {
                            // Files without a title do not count. For example, a titled checked
                            // file plus an untitled unchecked one keeps the head checked, while
                            // one titled unchecked file clears it. An empty or null list leaves it
                            // checked.
                            if (this.apkInfoList.get(i2) != null && !TextUtils.isEmpty(this.apkInfoList.get(i2).getFileTitle()) && !this.apkInfoList.get(i2).isChecked()) {
                                StringBuilder sb = new StringBuilder();
                                sb.append("apkInfoList.get(i).getFileTitle()==");
                                sb.append(this.apkInfoList.get(i2).getFileTitle());
                                z = false;
                                break;
                            }
                        }
                    }
                    this.selectAllCheckBox.setChecked(z);
                }
            } else {
                this.bottomButtonLayout.setVisibility(View.VISIBLE);
                this.listView.setVisibility(View.VISIBLE);
                this.noInfoLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Counts the selected items across all groups into selectedCount and copies the result into
     * lastSelectedCount. detailButton must already be bound; its text is the same whether or not
     * anything is selected.
     */
    public final void countSelected() {
        this.selectedCount = 0;
        ArrayList arrayList = new ArrayList();
        if (this.typeGroups != null) {
            for (ScreenType screenType : this.typeGroups) {
                List children = screenType.getChildren();
                for (int i = 0; i < children.size(); i++) {
                    ScreenItem screenItem = (ScreenItem) children.get(i);
                    if (screenItem.isSelected()) {
                        this.selectedCount++;
                        arrayList.add(screenItem.getValue());
                    }
                }
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append("mNumber==");
        sb.append(this.selectedCount);
        if (this.selectedCount == 0) {
            this.detailButton.setText("立即查看模版");
            String string = PreferenceStore2.getInstance().getString("update_evenbus_main_theme_save", CleanConstants.accentColor);
            StringBuilder sb2 = new StringBuilder();
            sb2.append("getTheme==");
            sb2.append(string);
        } else {
            this.detailButton.setText("立即查看模版");
        }
        this.lastSelectedCount = this.selectedCount;
    }

    /**
     * Adapter callback that sets the head checkbox directly, without recounting.
     */
    @Override
    public void changeHeadSelect(boolean z) {
        this.selectAllCheckBox.setChecked(z);
    }

    /**
     * Turns the chosen plan into a payment request. Apart from the click event, nothing happens
     * when any argument is null. A logged-in user gets a wx order with the amount in fen, or for
     * "zfb" an order with the yuan string unchanged; any other type falls back to the wx order. A
     * user who is not logged in sees a tip and the login dialog.
     */
    public void chooseVip(String str, String str2, String str3) {
        int i;
        EventTracker.onEvent("umeng_tab1_book_finish_vip_clicked");
        if (str != null && str2 != null && str3 != null) {
            // The fen amount is computed only for wx with a non-empty total; every other case uses
            // 1, which only the wx-style requests read.
            if (!str2.contains("wx") || str.isEmpty()) {
                i = 1;
            } else {
                i = MoneyUtil.yuan2Fen(str);
                StringBuilder sb = new StringBuilder();
                sb.append("choose pay wx choosetotal==");
                sb.append(i);
                // If yuan2Fen yields 0, the string from MoneyUtil.changeY2F is parsed instead when
                // it is non-empty.
                if (i == 0 && MoneyUtil.changeY2F(str) != null && !MoneyUtil.changeY2F(str).isEmpty()) {
                    i = Integer.parseInt(MoneyUtil.changeY2F(str));
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("choose pay wx choosetotal changeY2F==");
                    sb2.append(i);
                }
            }
            if (VipDataApi.getUserLoginedStatusLocal()) {
                Context context = AppContextHolder.getContext();
                EventTracker.onEventObject("umeng_vip_button_clicked", context.getString(R.string.versionName), "vip_bookdetail_logined_clicked");
                if (str2.contains("wx")) {
                    // ItemSummary carries the fen amount as total and the plan text as both
                    // description and attach.
                    ItemSummary itemSummary = new ItemSummary();
                    itemSummary.setDescription(str3);
                    itemSummary.setTotal(i);
                    itemSummary.setAttach(str3);
                    VipDataApi.postWxPayData((AppCompatActivity) getActivity(), Boolean.valueOf(true), itemSummary);
                    // The badge is hidden after each posted request, whatever the payment type.
                    if (this.payGoButton != null) {
                        this.payGoButton.setBadgeShown(false);
                    }
                } else if (str2.contains("zfb")) {
                    // PayOrder keeps the yuan string unconverted, for example "9.99", with the
                    // plan text as subject and body.
                    PayOrder payOrder = new PayOrder();
                    payOrder.setSubject(str3);
                    payOrder.setTotal(str);
                    payOrder.setBody(str3);
                    VipDataApi.postAliPayData((AppCompatActivity) getActivity(), Boolean.valueOf(true), payOrder);
                    if (this.payGoButton != null) {
                        this.payGoButton.setBadgeShown(false);
                    }
                } else {
                    ItemSummary itemSummary2 = new ItemSummary();
                    itemSummary2.setDescription(str3);
                    itemSummary2.setTotal(i);
                    itemSummary2.setAttach(str3);
                    VipDataApi.postWxPayData((AppCompatActivity) getActivity(), Boolean.valueOf(true), itemSummary2);
                    if (this.payGoButton != null) {
                        this.payGoButton.setBadgeShown(false);
                    }
                }
            } else {
                TipDialog.show("请先登录");
                wxLogIn();
            }
        }
    }

    /**
     * Shows the login dialog, falling back to MainActivity.currentActivity for resources when the
     * fragment is detached. The wx button and its icon both require the agreement checkbox. When
     * it is checked, a fast-click check, startWxLogin, an event and dismissal follow; otherwise
     * the agreement tip appears.
     */
    public void wxLogIn() {
        Context context = getActivity() == null ? MainActivity.currentActivity : getActivity();
        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dailog_wxlogin_main) {
            @Override
            public void onBind(final CustomDialog customDialog, View view) {
                final View view2 = view;
                CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb_member_check);
                final CheckBox checkBox2 = checkBox;
                TextView textView = (TextView) view2.findViewById(R.id.tv_member_login_agreement_content);
                final TextView textView3 = textView;
                Button button = (Button) view2.findViewById(R.id.button_wx);
                final Button button3 = button;
                Button button2 = (Button) view2.findViewById(R.id.button_qq);
                ImageView imageView = (ImageView) view2.findViewById(R.id.button_wx_img);
                final ImageView imageView2 = imageView;
                ImageView imageView3 = (ImageView) view2.findViewById(R.id.button_qq_img);
                ImageView imageView5 = (ImageView) view2.findViewById(R.id.btn_close);
                final ImageView imageView6 = imageView5;
                button3.setText("微信授权登录");
                imageView6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        customDialog.dismiss();
                    }
                });
                button3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The checkbox is read at click time, and the fast-click guard applies
                        // only after the agreement check passes.
                        if (checkBox2.isChecked()) {
                            if (AppContextHolder.isFastClick()) {
                                return;
                            }
                            BookDetailFragment.this.startWxLogin();
                            EventTracker.onEvent("umeng_tab1_book_wxlogin");
                            customDialog.dismiss();
                        } else {
                            BookDetailFragment.showAgreementTipStatic(BookDetailFragment.this);
                        }
                    }
                });
                imageView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (checkBox2.isChecked()) {
                            if (AppContextHolder.isFastClick()) {
                                return;
                            }
                            BookDetailFragment.this.startWxLogin();
                            EventTracker.onEvent("umeng_tab1_book_wxlogin");
                            customDialog.dismiss();
                        } else {
                            BookDetailFragment.showAgreementTipStatic(BookDetailFragment.this);
                        }
                    }
                });
                // LinkMovementMethod is required for the click spans in the agreement text to
                // receive taps.
                textView3.setMovementMethod(LinkMovementMethod.getInstance());
                // Each policy span opens UserAgreementActivity: privacy passes code 2, the SDK
                // list 3, the data list 4 and the children's notice 5, while the user agreement
                // passes no code.
                textView3.setText(new SpanUtils().append("我已阅读并同意").append("《隐私政策》").setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        // The span can fire after detachment, so the activity falls back to
                        // MainActivity.currentActivity.
                        Activity activity = BookDetailFragment.this.getActivity() == null ? MainActivity.currentActivity : BookDetailFragment.this.getActivity();
                        Intent intent = new Intent(activity, UserAgreementActivity.class);
                        intent.putExtra("code", 2);
                        intent.addFlags(268435456);
                        activity.startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint textPaint) {
                        textPaint.setColor(App.getAppContext().getResources().getColor(R.color.mobile_them_color));
                        textPaint.setUnderlineText(true);
                    }
                }).append("、").append("《用户协议》").setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        Activity activity = BookDetailFragment.this.getActivity() == null ? MainActivity.currentActivity : BookDetailFragment.this.getActivity();
                        Intent intent = new Intent(activity, UserAgreementActivity.class);
                        intent.addFlags(268435456);
                        activity.startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint textPaint) {
                        textPaint.setColor(App.getAppContext().getResources().getColor(R.color.mobile_them_color));
                        textPaint.setUnderlineText(true);
                    }
                }).append("、").append("《第三方（SDK）信息共享清单》").setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        Activity activity = BookDetailFragment.this.getActivity() == null ? MainActivity.currentActivity : BookDetailFragment.this.getActivity();
                        Intent intent = new Intent(activity, UserAgreementActivity.class);
                        intent.putExtra("code", 3);
                        intent.addFlags(268435456);
                        activity.startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint textPaint) {
                        textPaint.setColor(App.getAppContext().getResources().getColor(R.color.mobile_them_color));
                        textPaint.setUnderlineText(true);
                    }
                }).append("、").append("《个人信息采集清单》").setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        Activity activity = BookDetailFragment.this.getActivity() == null ? MainActivity.currentActivity : BookDetailFragment.this.getActivity();
                        Intent intent = new Intent(activity, UserAgreementActivity.class);
                        intent.putExtra("code", 4);
                        intent.addFlags(268435456);
                        activity.startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint textPaint) {
                        textPaint.setColor(App.getAppContext().getResources().getColor(R.color.mobile_them_color));
                        textPaint.setUnderlineText(true);
                    }
                }).append("和").append("《儿童隐私保护声明》").setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        Activity activity = BookDetailFragment.this.getActivity() == null ? MainActivity.currentActivity : BookDetailFragment.this.getActivity();
                        Intent intent = new Intent(activity, UserAgreementActivity.class);
                        intent.putExtra("code", 5);
                        intent.addFlags(268435456);
                        activity.startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint textPaint) {
                        textPaint.setColor(App.getAppContext().getResources().getColor(R.color.mobile_them_color));
                        textPaint.setUnderlineText(true);
                    }
                }).append("。").create());
            }
        }).setMaskColor(context.getResources().getColor(com.kongzue.dialogx.R.color.black30));
    }
}
