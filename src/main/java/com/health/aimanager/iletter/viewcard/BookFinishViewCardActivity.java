/*
 * Shows the pages of one book as a stack of swipeable cards, loaded from an encrypted local
 * database on a background thread. initView works out which key to show and sizes the cards, wires
 * the swipe view to CardAdapter, and then starts loadBooks. The background task decrypts the
 * matching rows into BookPage objects. onPostExecute stores them as the page list and card count,
 * then hands them to the adapter. Each time the adapter renders position 0, the header word count
 * and the right button's "page/total" label are refreshed from that list. Swiping removes the top
 * card, and an extra load starts when exactly three cards remain.
 */
package com.health.aimanager.iletter.viewcard;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.health.aimanager.App;
import com.health.aimanager.iletter.R;
import com.health.aimanager.iletter.VipDataApi;
import com.health.aimanager.manager.mainmanager.common.commonbase.BaseActivity;
import com.health.aimanager.manager.mainmanager.fragment.MainToolsFragment;
import com.health.aimanager.my.badgeview.BadgeTextView;
import com.kongzue.dialogx.dialogs.CustomDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Random;

import app.anim.DensityUtils;

import app.book.db.BookEntity;

import com.gyf.immersionbar.ImmersionBar;

import app.clean2.PreferenceStore;
import app.clean2.PreferenceStore2;
import app.clean2.DayChecker;
import app.clean2.CleanFileUtils;
import app.clean2.AppDbHelper;
import app.clean2.AppContextHolder;

import org.xutils.DbManager;
import org.xutils.x;

import app.bus.EventObserver;

/**
 * Acts as its own fling, item-click, button-click and checked-change listener. Only the fling
 * callbacks and button clicks do work here; the other callbacks are empty.
 */
public class BookFinishViewCardActivity extends BaseActivity implements SwipeFlingAdapterView.FlingListener,
        SwipeFlingAdapterView.OnItemClickListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Card width in pixels, set in initView and applied to every card view when it is inflated.
     */
    public int cardWidth;
    /**
     * Card height in pixels, derived in initView from the screen height.
     */
    public int cardHeight;
    /**
     * Swipe container that hosts the card stack; it may stay null if the layout lacks the view,
     * and setup is skipped then.
     */
    public SwipeFlingAdapterView swipeView;
    /**
     * Adapter behind swipeView; loadBooks appends pages to it and the fling callbacks remove them.
     */
    public CardAdapter cardAdapter;
    /**
     * Key of the book to show, taken from the intent or from saved preferences. It is used as the
     * screen title and, once encrypted, to match database rows.
     */
    public String bookKeyName;
    /**
     * Raw "bookCount" intent extra, kept only to be returned by getBookCountText.
     */
    public String bookCount;
    /**
     * Saved key and scene title from PreferenceStore2; each defaults to "no" when nothing is
     * stored.
     */
    public String savedKeyName, scene;
    /**
     * Saved origin marker; the value "Scene" makes initView use savedKeyName and the scene title.
     */
    public String comeFrom;
    public int[] cardIconRes = {
            R.drawable.del_i1, R.drawable.del_i2, R.drawable.del_i3,
            R.drawable.del_i4, R.drawable.del_i5, R.drawable.del_i6};

    //名字
    public String[] sampleNames = {"张三", "李四", "王五", "小明", "小红", "小花"};
    //城市
    public String[] sampleCities = {"北京", "上海", "广州", "深圳"};
    //学历
    public String[] sampleEducations = {"大专", "本科", "硕士", "博士"};
    //工作年限
    public String[] sampleWorkYears = {"1年", "2年", "3年", "4年", "5年"};
    public Random random = new Random();
    public BadgeTextView badgeOne, badgeTwo, badgeThree, badgeFour, badgeFive;
    public final String[] allCodings = {"0.01"};
    public final String[] listAscription = {"wx"};
    public final String[] listTalent = {"打赏"};
    public EventObserver<Object> observer;
    public int pageIndex = 0;
    public final int[] flag = {0};
    public Button rightSwipeButton;
    public int unusedCounter;
    /**
     * Number of pages in the last non-empty load, used as the denominator of the right button
     * label; it stays 1 until a load returns pages.
     */
    public int cardCount = 1;
    public int currentPage = 1;
    /**
     * Holder of the card most recently rendered at position 0, set in getView through
     * setCurrentHolder.
     */
    public CardViewHolder cardHolder = null;
    /**
     * Full list from the last non-empty load, searched by findCurrentPage. It stays null until a
     * load returns pages, and adapter removals don't shrink it, so page numbers stay relative to
     * the whole loaded set.
     */
    public List<BookPage> pageList = null;
    /**
     * Header text view that shows the word count of the top card.
     */
    public TextView titleCountView;
    public TextView textView;

    public CustomDialog finishDialog;

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Enables ImmersionBar's soft-keyboard handling so the content is adjusted when the
        // keyboard opens.
        ImmersionBar.with(this).keyboardEnable(true).init();
    }

    /**
     * Sets textView to textOne followed by textTwo, where textTwo is drawn as a small grey image
     * instead of plain text. The suffix is rendered into an offscreen TextView, captured as a
     * bitmap and attached as an ImageSpan over the suffix characters.
     */
    public final void appendSuffixSpan(TextView textView, String textOne, String textTwo) {
        // An empty or null prefix becomes "" so the span offsets below start at 0 rather than at
        // the length of "null".
        if (TextUtils.isEmpty(textOne)) {
            textOne = "";
        }
        String textAll = textOne + textTwo;
        final TextView viewSuffix = new TextView(this);
        viewSuffix.setText(textTwo);
        // Suffix style is 9 size units in grey, with no font padding and a fixed 12dp height, so
        // the captured bitmap is compact and vertically centred.
        viewSuffix.setTextSize(9);
        viewSuffix.setTextColor(Color.parseColor("#969696"));
        viewSuffix.setIncludeFontPadding(false);
        viewSuffix.setHeight(DensityUtils.dip2px(12));
        viewSuffix.setGravity(Gravity.CENTER_VERTICAL);

        // A wrapper layout is needed so the suffix view can be measured and drawn without being
        // attached to the window.
        LinearLayout layout = new LinearLayout(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = DensityUtils.dip2px(0);
        lp.bottomMargin = DensityUtils.dip2px(0);
        layout.addView(viewSuffix, lp);

        layout.setDrawingCacheEnabled(true);
        // UNSPECIFIED specs let the suffix take its natural size, and layout must run before the
        // drawing cache has any pixels to capture.
        layout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layout.layout(0, 0, viewSuffix.getMeasuredWidth() +
                        DensityUtils.dip2px(0),
                viewSuffix.getMeasuredHeight());

        // The bitmap is created from the cache before the cache is destroyed on the next line,
        // because the span still needs the pixels after that.
        Bitmap bitmap = Bitmap.createBitmap(layout.getDrawingCache());
        layout.destroyDrawingCache();
        ImageSpan span = new ImageSpan(this, bitmap);
        SpannableStringBuilder ssb = new SpannableStringBuilder(textAll);
        // The span covers only the suffix characters. For example, with textOne "abc" and textTwo
        // "xy", textAll is "abcxy" and the span runs from offset 3 to offset 5.
        ssb.setSpan(span, textOne.length(), textAll.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(ssb);
    }

    /**
     * Puts txt on the system clipboard as a plain-text clip with no label, replacing the current
     * primary clip. It uses the context from AppContextHolder rather than this activity.
     */
    public final void copyToClipboard(String txt) {
        Context context = AppContextHolder.getContext();
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText(null, txt);
        cmb.setPrimaryClip(mClipData);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        // Layout that must contain title_count, swipe_view, swipeLeft and swipeRight, which
        // initView looks up.
        return R.layout.activity_main_swipecardview_finishbook;
    }


    /**
     * One card's data, filled only in loadBooks. It holds twelve text slots and twelve note slots,
     * each left null when its decrypted value was empty. It also keeps the plain key and the
     * summed wordCount. education is set to the copy label, while city and workYear are shown with
     * a placeholder hint when they are empty.
     */
    public static class BookPage {
        public String firstText;
        public String middle1Text;
        public String middle2Text;
        public String middle3Text;
        public String middle4Text;
        public String middle5Text;
        public String middle6Text;
        public String middle7Text;
        public String middle8Text;
        public String middle9Text;
        public String middle10Text;
        public String endText;
        public String firstNoteText;
        public String middle1NoteText;
        public String middle2NoteText;
        public String middle3NoteText;
        public String middle4NoteText;
        public String middle5NoteText;
        public String middle6NoteText;
        public String middle7NoteText;
        public String middle8NoteText;
        public String middle9NoteText;
        public String middle10NoteText;
        public String endNoteText;
        public String bookKeyName;

        /**
         * Sum of the lengths of every non-empty decrypted slot except firstText and middle1Text.
         * It stays 0 when nothing was counted, and findCurrentPage never matches a page whose
         * count is 0.
         */
        public int wordCount;
        public String city;
        public String education;
        public String workYear;
        public int unusedCount;
    }

    /**
     * View references for one inflated card, kept as the view tag. getView binds them by position
     * in the layout, not by field name. For example, middle3TextView holds first_tv, and
     * hiTextView holds endNote_tv.
     */
    public static class CardViewHolder {
        public TextView firstTextView;
        public TextView middle1TextView;
        public TextView middle2TextView;
        public TextView middle3TextView;
        public TextView middle4TextView;
        public TextView middle5TextView;
        public TextView middle6TextView;
        public TextView middle7TextView;
        public TextView middle8TextView;
        public TextView middle9TextView;
        public TextView middle10TextView;
        public TextView endTextView;
        public TextView firstNoteTextView;
        public TextView middle1NoteTextView;
        public TextView middle2NoteTextView;
        public TextView middle3NoteTextView;
        public TextView middle4NoteTextView;
        public TextView middle5NoteTextView;
        public TextView middle6NoteTextView;
        public TextView middle7NoteTextView;
        public TextView middle8NoteTextView;
        public TextView middle9NoteTextView;
        public TextView middle10NoteTextView;
        public TextView endNoteTextView;
        public TextView titleTextView;
        public TextView hiTextView;
        public TextView personTextView;

        public TextView markTextView;
        public TextView titleInfoTextView;
        public TextView dateTextView;
        public TextView info1TextView;
        public TextView info2TextView;
        public TextView nameView;
        public TextView cityView;
        public TextView educationView;
        public TextView workYearView;

        public CheckedTextView checkBox;

    }

    /**
     * Starts an asynchronous load of every database row whose key matches bookKeyName, and appends
     * the resulting pages to the adapter. cardAdapter must already exist, because onPostExecute
     * uses it.
     */
    public final void loadBooks() {
        // When DayChecker reports that the interval for this config key has passed, the default
        // VIP coding config is requested again through VipDataApi.
        if (DayChecker.isAfterAHour("vip_menber_default_service_config")) {//一小时
            VipDataApi.getVipSearchAppCodingOpen(this, true, "vip_menber_default");
        }
        // When the daily gate for the looked-book config passes, the local counter is reset to 1
        // and that config is requested again.
        if (DayChecker.isAfterADay("vip_looked_book_service_config")) {//一天
            PreferenceStore.getInstance().putInt("vip_service_looked_book_count_local", 1);
            VipDataApi.getVipSearchAppCodingOpen(this, true, "warning_looked_book");
        }
        new AsyncTask<Void, Void, List<BookPage>>() {
            @Override
            public List<BookPage> doInBackground(Void... voids2) {
                // Pages are collected in a new list on each run, so a repeat load returns a fresh
                // list.
                List<BookPage> books2 = new ArrayList<>();
                // The bundled book database is copied into place first, so the DaoConfig below has
                // a file to open.
                CleanFileUtils.copyBookDatabase_igoodluck(App.getInstance());
                // Stored database version, defaulting to 1. Any other value switches to a
                // versioned file name, for example version 3 opens
                // "com.health.aimanager.ibook_3.db".
                int curVersionObj = PreferenceStore.getInstance().getInt("key_db_version", 1);

                String dbName = "com.health.aimanager.iletter22_1210.db";
                String dbNameHead = "com.health.aimanager.ibook_";
                DbManager.DaoConfig daoConfig;
                if (curVersionObj != 1) {//版本发生了更新
                    daoConfig = new DbManager.DaoConfig()
                            .setDbName(dbNameHead + curVersionObj + ".db").setDbVersion(1);
                } else {
                    daoConfig = new DbManager.DaoConfig()
                            .setDbName(dbName).setDbVersion(1);
                }


                // With no key there is nothing to match, and null is returned to onPostExecute.
                if (getBookKeyName() == null) {
                    return null;
                }
                //获取传过来的keyName的加密值
                String keyName_En = AppDbHelper.encrypt2Db(getBookKeyName());
                BookEntity BookKeyValue = null;
                try {

                    DbManager db = x.getDb(daoConfig);
                    // The row count decides whether the list already loaded in MainToolsFragment
                    // can stand in for a full query.
                    long dbcount = db.selector(BookEntity.class).count();
                    //第一个db中加载所有Talent的的列表
                    List<BookEntity> listFirstDb;
                    //如果数据都是 一样的话，可以不用查询，搜索时的列表，赋值过来即可，否则需要查询，白白耗时
                    if ((dbcount == MainToolsFragment.dataSource.size())) {
                        listFirstDb = MainToolsFragment.dataSource;
                    } else {
                        listFirstDb = db.selector(BookEntity.class).findAll();
                    }

                    if (listFirstDb != null) {
                        // Every matching row becomes its own page, so several rows with the same
                        // key give several cards.
                        for (int i = 0; i < listFirstDb.size(); i++) {
                            BookKeyValue = listFirstDb.get(i);
                            if (keyName_En.equals(BookKeyValue.getkeyName())) {
                                BookPage talent = new BookPage();
                                talent.bookKeyName = getBookKeyName();
                                int allCount = 0;
                                String first_De, middle1_De, middle2_De, middle3_De, middle4_De, middle5_De, middle6_De, middle7_De, middle8_De, middle9_De, middle10_De, end_De;
                                String firstNote_De, middle1Note_De, middle2Note_De, middle3Note_De, middle4Note_De,
                                        middle5Note_De, middle6Note_De, middle7Note_De, middle8Note_De, middle9Note_De, middle10Note_De, endNote_De;
                                // The first and middle1 slots are stored but not added to
                                // allCount, unlike every slot after them.
                                first_De = AppDbHelper.decrypt2Db(BookKeyValue.getFirst());//text
                                if (first_De != null && !first_De.isEmpty()) {
                                    talent.firstText = first_De;
                                }

                                middle1_De = AppDbHelper.decrypt2Db(BookKeyValue.getMiddle1());//text
                                if (middle1_De != null && !middle1_De.isEmpty()) {
                                    talent.middle1Text = middle1_De;
                                }

                                // From middle2 onward, each non-empty decrypted value adds its
                                // character count. For example, slot lengths 40, 0 and 25 add 65.
                                middle2_De = AppDbHelper.decrypt2Db(BookKeyValue.getMiddle2());//text
                                if (middle2_De != null && !middle2_De.isEmpty()) {
                                    talent.middle2Text = middle2_De;
                                    allCount = allCount + middle2_De.length();
                                }
                                middle3_De = AppDbHelper.decrypt2Db(BookKeyValue.getMiddle3());//text
                                if (middle3_De != null && !middle3_De.isEmpty()) {
                                    talent.middle3Text = middle3_De;
                                    allCount = allCount + middle3_De.length();
                                }
                                middle4_De = AppDbHelper.decrypt2Db(BookKeyValue.getMiddle4());//text
                                if (middle4_De != null && !middle4_De.isEmpty()) {
                                    talent.middle4Text = middle4_De;
                                    allCount = allCount + middle4_De.length();
                                }
                                middle5_De = AppDbHelper.decrypt2Db(BookKeyValue.getMiddle5());//text
                                if (middle5_De != null && !middle5_De.isEmpty()) {
                                    talent.middle5Text = middle5_De;
                                    allCount = allCount + middle5_De.length();
                                }
                                middle6_De = AppDbHelper.decrypt2Db(BookKeyValue.getMiddle6());//text
                                if (middle6_De != null && !middle6_De.isEmpty()) {
                                    talent.middle6Text = middle6_De;
                                    allCount = allCount + middle6_De.length();
                                }
                                middle7_De = AppDbHelper.decrypt2Db(BookKeyValue.getMiddle7());//text
                                if (middle7_De != null && !middle7_De.isEmpty()) {
                                    talent.middle7Text = middle7_De;
                                    allCount = allCount + middle7_De.length();
                                }
                                middle8_De = AppDbHelper.decrypt2Db(BookKeyValue.getMiddle8());//text
                                if (middle8_De != null && !middle8_De.isEmpty()) {
                                    talent.middle8Text = middle8_De;
                                    allCount = allCount + middle8_De.length();
                                }
                                middle9_De = AppDbHelper.decrypt2Db(BookKeyValue.getMiddle9());//text
                                if (middle9_De != null && !middle9_De.isEmpty()) {
                                    talent.middle9Text = middle9_De;
                                    allCount = allCount + middle9_De.length();
                                }

                                middle10_De = AppDbHelper.decrypt2Db(BookKeyValue.getMiddle10());//text
                                if (middle10_De != null && !middle10_De.isEmpty()) {
                                    talent.middle10Text = middle10_De;
                                    allCount = allCount + middle10_De.length();
                                }
                                end_De = AppDbHelper.decrypt2Db(BookKeyValue.getEnd());//text
                                if (end_De != null && !end_De.isEmpty()) {
                                    talent.endText = end_De;
                                    allCount = allCount + end_De.length();
                                }
                                //第一次
                                firstNote_De = AppDbHelper.decrypt2Db(BookKeyValue.getFirstNote());//note
                                if (firstNote_De != null && !firstNote_De.isEmpty()) {
                                    talent.firstNoteText = firstNote_De;
                                    allCount = allCount + firstNote_De.length();
                                }

                                middle1Note_De = AppDbHelper.decrypt2Db(BookKeyValue.getMiddle1Note());//note
                                if (middle1Note_De != null && !middle1Note_De.isEmpty()) {
                                    talent.middle1NoteText = middle1Note_De;
                                    allCount = allCount + middle1Note_De.length();
                                }
                                middle2Note_De = AppDbHelper.decrypt2Db(BookKeyValue.getMiddle2Note());//note
                                if (middle2Note_De != null && !middle2Note_De.isEmpty()) {
                                    talent.middle2NoteText = middle2Note_De;
                                    allCount = allCount + middle2Note_De.length();
                                }
                                middle3Note_De = AppDbHelper.decrypt2Db(BookKeyValue.getMiddle3Note());//note
                                if (middle3Note_De != null && !middle3Note_De.isEmpty()) {
                                    talent.middle3NoteText = middle3Note_De;
                                    allCount = allCount + middle3Note_De.length();
                                }

                                middle4Note_De = AppDbHelper.decrypt2Db(BookKeyValue.getMiddle4Note());//note
                                if (middle4Note_De != null && !middle4Note_De.isEmpty()) {
                                    talent.middle4NoteText = middle4Note_De;
                                    allCount = allCount + middle4Note_De.length();
                                }
                                middle5Note_De = AppDbHelper.decrypt2Db(BookKeyValue.getMiddle5Note());//note
                                if (middle5Note_De != null && !middle5Note_De.isEmpty()) {
                                    talent.middle5NoteText = middle5Note_De;
                                    allCount = allCount + middle5Note_De.length();
                                }
                                middle6Note_De = AppDbHelper.decrypt2Db(BookKeyValue.getMiddle6Note());//note
                                if (middle6Note_De != null && !middle6Note_De.isEmpty()) {
                                    talent.middle6NoteText = middle6Note_De;
                                    allCount = allCount + middle6Note_De.length();
                                }

                                middle7Note_De = AppDbHelper.decrypt2Db(BookKeyValue.getMiddle7Note());//note
                                if (middle7Note_De != null && !middle7Note_De.isEmpty()) {
                                    talent.middle7NoteText = middle7Note_De;
                                    allCount = allCount + middle7Note_De.length();
                                }

                                middle8Note_De = AppDbHelper.decrypt2Db(BookKeyValue.getMiddle8Note());//note
                                if (middle8Note_De != null && !middle8Note_De.isEmpty()) {
                                    talent.middle8NoteText = middle8Note_De;
                                    allCount = allCount + middle8Note_De.length();
                                }

                                middle9Note_De = AppDbHelper.decrypt2Db(BookKeyValue.getMiddle9Note());//note
                                if (middle9Note_De != null && !middle9Note_De.isEmpty()) {
                                    talent.middle9NoteText = middle9Note_De;
                                    allCount = allCount + middle9Note_De.length();
                                }
                                middle10Note_De = AppDbHelper.decrypt2Db(BookKeyValue.getMiddle10Note());//note
                                if (middle10Note_De != null && !middle10Note_De.isEmpty()) {
                                    talent.middle10NoteText = middle10Note_De;
                                    allCount = allCount + middle10Note_De.length();
                                }

                                //最后一次
                                endNote_De = AppDbHelper.decrypt2Db(BookKeyValue.getEndNote());//note

                                if (endNote_De != null && !endNote_De.isEmpty()) {
                                    talent.endNoteText = endNote_De;
                                    allCount = allCount + endNote_De.length();
                                }

                                // The total is assigned only when positive, so an all-empty row
                                // keeps the default 0.
                                if (allCount > 0) {
                                    talent.wordCount = allCount;
                                }
                                // The education slot carries the label shown on the card's copy
                                // control; getView attaches the clipboard action to that view.
                                talent.education = "复制";

                                books2.add(talent);
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                return books2;
            }

            @Override
            public void onPostExecute(List<BookPage> books2) {
                super.onPostExecute(books2);
                // Only a non-empty result replaces cardCount and pageList; an empty result leaves
                // the previous page numbering in place.
                if (books2.size() > 0) {
                    setCardCount(books2.size());

                    setPageList(books2);
                }

                // The adapter copies the pages into its own list, so later removals there don't
                // change pageList.
                cardAdapter.addAll(books2);
            }
        }.execute();
    }

    @Override
    public void initView() {
        setBackTitle("情书返回键2");
        titleCountView = findViewById(R.id.title_count);
        titleCountView.setVisibility(View.VISIBLE);
        // The intent key is the default; a saved origin of "Scene" replaces it with the key stored
        // in preferences.
        bookKeyName = getIntent().getStringExtra("keyName");
        savedKeyName = PreferenceStore2.getInstance().getString("KeyName", "no");
        scene = PreferenceStore2.getInstance().getString("Scene", "no");
        comeFrom = PreferenceStore2.getInstance().getString("comefrom", "no");
        if (comeFrom != null && comeFrom.equals("Scene")) {
            bookKeyName = savedKeyName;
        }
        // Title priority: the scene name when opened from a scene, otherwise the key itself, and a
        // fixed template title when the key is empty.
        if (!bookKeyName.isEmpty()) {
            if (comeFrom.equals("Scene")) {
                setBackTitle(scene);
            } else {
                setBackTitle(bookKeyName);
            }
        } else {
            setBackTitle("模版检讨书");
        }

        bookCount = getIntent().getStringExtra("bookCount");
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Width leaves 36dp of margin. For example, a 1080px screen at density 3 gives 1080 - 108
        // = 972px.
        cardWidth = (int) (dm.widthPixels - (36 * dm.density));
        // Height leaves 338dp for the surrounding chrome. For example, 2340px at density 3 gives
        // 2340 - 1014 = 1326px.
        cardHeight = (int) (dm.heightPixels - (338 * dm.density));

        swipeView = (SwipeFlingAdapterView) findViewById(R.id.swipe_view);
        // Swiping is enabled, and this activity receives fling and item-click events before the
        // adapter is attached.
        if (swipeView != null) {
            swipeView.setIsNeedSwipe(true);
            swipeView.setFlingListener(this);
            swipeView.setOnItemClickListener(this);
            cardAdapter = new CardAdapter();
            swipeView.setAdapter(cardAdapter);
        }

        // The left and right buttons both route to onClick, which triggers a programmatic swipe.
        final View rewindView = findViewById(R.id.swipeLeft);
        if (rewindView != null) {
            rewindView.setOnClickListener(this);
        }

        rightSwipeButton = (Button) findViewById(R.id.swipeRight);
        if (rightSwipeButton != null) {
            rightSwipeButton.setOnClickListener(this);
        }

        loadBooks();
    }

    @Override
    public void removeFirstObjectInAdapter() {
        cardAdapter.remove(0);
    }

    @Override
    public void onLeftCardExit(Object dataObject) {
    }

    @Override
    public void onRightCardExit(Object dataObject) {
    }

    @Override
    public void onAdapterAboutToEmpty(int itemsInAdapter) {

        // Ask for more data here
        if (itemsInAdapter == 3) {
            loadBooks();
        }
    }


    @Override
    public void onScroll(float scrollProgressPercent, float scrollYProgressPercent) {

    }

    /**
     * Returns the 1-based position in pageList of the first page whose middle2Text and non-zero
     * wordCount both match, or -1 when none does. For example, a match at index 1 of three pages
     * gives 2, and the button shows "next\n2/3". pageList must have been set by a non-empty load
     * first.
     */
    public final int findCurrentPage(String middle2Text, int wordCount) {
        for (int i = 0; i < pageList.size(); i++) {
            // Pages without a middle2 slot are skipped, so a card whose middle2 is empty can never
            // be located.
            if (pageList.get(i).middle2Text == null) {
                continue;
            }
            if (pageList.get(i).middle2Text.toString().equals(middle2Text)
                    && pageList.get(i).wordCount != 0
                    && pageList.get(i).wordCount == wordCount) {
                return i + 1;
            }
        }
        return -1;
    }

    @Override
    public void onItemClicked(MotionEvent event, View view, Object dataObject) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.swipeLeft:
                swipeView.swipeLeft();
                break;
            case R.id.swipeRight:
                swipeView.swipeRight(250);
                break;
        }
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    /**
     * Backing list for the swipe view. Cards are appended by loadBooks and removed from the front
     * after each swipe.
     */
    public class CardAdapter extends BaseAdapter {
        public ArrayList<BookPage> books = new ArrayList<>();


        /**
         * The data-set change is signalled only when the list was empty before. Pages appended to
         * a non-empty list show up at the next notification, such as the one remove sends.
         */
        public void addAll(Collection<BookPage> collection) {
            if (isEmpty()) {
                books.addAll(collection);
                notifyDataSetChanged();
            } else {
                books.addAll(collection);
            }
        }


        /**
         * Empties the list and tells the swipe view to redraw.
         */
        public void clear() {
            books.clear();
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return books.size();
        }

        @Override
        public BookPage getItem(int position) {
            if (books == null || books.size() == 0) {
                return null;
            }
            return books.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @SuppressLint("SetTextI18n")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final CardViewHolder holder;
            final BookPage talent = getItem(position);
            // On inflation the text slots are bound from this page. A recycled view found through
            // getTag keeps the text it was given when it was inflated.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.card_new_item_finishbook, parent, false);
                holder = new CardViewHolder();
                convertView.setTag(holder);


                // Sets the width computed in initView, overriding the width from the item layout.
                convertView.getLayoutParams().width = cardWidth;
                // Holder fields are bound by position, not by name. title_tv, person_tv and hi_tv
                // are only looked up, and the page text starts at first_tv.
                holder.firstTextView = (TextView) convertView.findViewById(R.id.title_tv);
                holder.middle1TextView = (TextView) convertView.findViewById(R.id.person_tv);
                holder.middle2TextView = (TextView) convertView.findViewById(R.id.hi_tv);
                holder.middle3TextView = (TextView) convertView.findViewById(R.id.first_tv);
                // Each slot becomes visible only when its text is non-empty; otherwise it keeps
                // the visibility given in the item layout.
                if (talent.firstText != null && !talent.firstText.isEmpty()) {
                    holder.middle3TextView.setText(talent.firstText);
                    holder.middle3TextView.setVisibility(View.VISIBLE);
                }
                holder.middle4TextView = (TextView) convertView.findViewById(R.id.middle1_tv);
                if (talent.middle1Text != null && !talent.middle1Text.isEmpty()) {
                    holder.middle4TextView.setText(talent.middle1Text);
                    holder.middle4TextView.setVisibility(View.VISIBLE);
                }
                holder.middle5TextView = (TextView) convertView.findViewById(R.id.middle2_tv);
                if (talent.middle2Text != null && !talent.middle2Text.isEmpty()) {
                    holder.middle5TextView.setText(talent.middle2Text);
                    holder.middle5TextView.setVisibility(View.VISIBLE);
                }


                holder.middle6TextView = (TextView) convertView.findViewById(R.id.middle3_tv);
                if (talent.middle3Text != null && !talent.middle3Text.isEmpty()) {
                    holder.middle6TextView.setText(talent.middle3Text);
                    holder.middle6TextView.setVisibility(View.VISIBLE);
                }


                holder.middle7TextView = (TextView) convertView.findViewById(R.id.middle4_tv);
                if (talent.middle4Text != null && !talent.middle4Text.isEmpty()) {
                    holder.middle7TextView.setText(talent.middle4Text);
                    holder.middle7TextView.setVisibility(View.VISIBLE);
                }

                holder.middle8TextView = (TextView) convertView.findViewById(R.id.middle5_tv);
                if (talent.middle5Text != null && !talent.middle5Text.isEmpty()) {
                    holder.middle8TextView.setText(talent.middle5Text);
                    holder.middle8TextView.setVisibility(View.VISIBLE);
                }

                holder.middle9TextView = (TextView) convertView.findViewById(R.id.middle6_tv);
                if (talent.middle6Text != null && !talent.middle6Text.isEmpty()) {
                    holder.middle9TextView.setText(talent.middle6Text);
                    holder.middle9TextView.setVisibility(View.VISIBLE);
                }

                holder.middle10TextView = (TextView) convertView.findViewById(R.id.middle7_tv);
                if (talent.middle7Text != null && !talent.middle7Text.isEmpty()) {
                    holder.middle10TextView.setText(talent.middle7Text);
                    holder.middle10TextView.setVisibility(View.VISIBLE);
                }


                holder.endTextView = (TextView) convertView.findViewById(R.id.middle8_tv);

                if (talent.middle8Text != null && !talent.middle8Text.isEmpty()) {
                    holder.endTextView.setText(talent.middle8Text);
                    holder.endTextView.setVisibility(View.VISIBLE);
                }

                holder.firstNoteTextView = (TextView) convertView.findViewById(R.id.middle9_tv);
                if (talent.middle9Text != null && !talent.middle9Text.isEmpty()) {
                    holder.firstNoteTextView.setText(talent.middle9Text);
                    holder.firstNoteTextView.setVisibility(View.VISIBLE);
                }
                holder.middle1NoteTextView = (TextView) convertView.findViewById(R.id.middle10_tv);
                if (talent.middle10Text != null && !talent.middle10Text.isEmpty()) {
                    holder.middle1NoteTextView.setText(talent.middle10Text);
                    holder.middle1NoteTextView.setVisibility(View.VISIBLE);
                }
                holder.middle2NoteTextView = (TextView) convertView.findViewById(R.id.end_tv);
                if (talent.endText != null && !talent.endText.isEmpty()) {
                    holder.middle2NoteTextView.setText(talent.endText);
                    holder.middle2NoteTextView.setVisibility(View.VISIBLE);
                }

                holder.middle3NoteTextView = (TextView) convertView.findViewById(R.id.firstNote_tv);
                if (talent.firstNoteText != null && !talent.firstNoteText.isEmpty()) {
                    holder.middle3NoteTextView.setText(talent.firstNoteText);
                    holder.middle3NoteTextView.setVisibility(View.VISIBLE);
                }

                holder.middle4NoteTextView = (TextView) convertView.findViewById(R.id.middle1Note_tv);
                if (talent.middle1NoteText != null && !talent.middle1NoteText.isEmpty()) {
                    holder.middle4NoteTextView.setText(talent.middle1NoteText);
                    holder.middle4NoteTextView.setVisibility(View.VISIBLE);
                }

                holder.middle5NoteTextView = (TextView) convertView.findViewById(R.id.middle2Note_tv);
                if (talent.middle2NoteText != null && !talent.middle2NoteText.isEmpty()) {
                    holder.middle5NoteTextView.setText(talent.middle2NoteText);
                    holder.middle5NoteTextView.setVisibility(View.VISIBLE);
                }

                holder.middle6NoteTextView = (TextView) convertView.findViewById(R.id.middle3Note_tv);
                if (talent.middle3NoteText != null && !talent.middle3NoteText.isEmpty()) {
                    holder.middle6NoteTextView.setText(talent.middle3NoteText);
                    holder.middle6NoteTextView.setVisibility(View.VISIBLE);
                }

                holder.middle7NoteTextView = (TextView) convertView.findViewById(R.id.middle4Note_tv);
                if (talent.middle4NoteText != null && !talent.middle4NoteText.isEmpty()) {
                    holder.middle7NoteTextView.setText(talent.middle4NoteText);
                    holder.middle7NoteTextView.setVisibility(View.VISIBLE);
                }

                holder.middle8NoteTextView = (TextView) convertView.findViewById(R.id.middle5Note_tv);
                if (talent.middle5NoteText != null && !talent.middle5NoteText.isEmpty()) {
                    holder.middle8NoteTextView.setText(talent.middle5NoteText);
                    holder.middle8NoteTextView.setVisibility(View.VISIBLE);
                }
                holder.middle9NoteTextView = (TextView) convertView.findViewById(R.id.middle6Note_tv);
                if (talent.middle6NoteText != null && !talent.middle6NoteText.isEmpty()) {
                    holder.middle9NoteTextView.setText(talent.middle6NoteText);
                    holder.middle9NoteTextView.setVisibility(View.VISIBLE);
                }

                holder.middle10NoteTextView = (TextView) convertView.findViewById(R.id.middle7Note_tv);
                if (talent.middle7NoteText != null && !talent.middle7NoteText.isEmpty()) {
                    holder.middle10NoteTextView.setText(talent.middle7NoteText);
                    holder.middle10NoteTextView.setVisibility(View.VISIBLE);
                }

                holder.endNoteTextView = (TextView) convertView.findViewById(R.id.middle8Note_tv);
                if (talent.middle8NoteText != null && !talent.middle8NoteText.isEmpty()) {
                    holder.endNoteTextView.setText(talent.middle8NoteText);
                    holder.endNoteTextView.setVisibility(View.VISIBLE);
                }

                holder.personTextView = (TextView) convertView.findViewById(R.id.middle9Note_tv);
                if (talent.middle9NoteText != null && !talent.middle9NoteText.isEmpty()) {
                    holder.personTextView.setText(talent.middle9NoteText);
                    holder.personTextView.setVisibility(View.VISIBLE);
                }

                holder.titleTextView = (TextView) convertView.findViewById(R.id.middle10Note_tv);
                if (talent.middle10NoteText != null && !talent.middle10NoteText.isEmpty()) {
                    holder.titleTextView.setText(talent.middle10NoteText);
                    holder.titleTextView.setVisibility(View.VISIBLE);
                }

                holder.hiTextView = (TextView) convertView.findViewById(R.id.endNote_tv);
                if (talent.endNoteText != null && !talent.endNoteText.isEmpty()) {
                    holder.hiTextView.setText(talent.endNoteText);
                    holder.hiTextView.setVisibility(View.VISIBLE);
                }

                holder.markTextView = (TextView) convertView.findViewById(R.id.mark_tv);
                holder.dateTextView = (TextView) convertView.findViewById(R.id.date_tv);
                holder.info1TextView = (TextView) convertView.findViewById(R.id.info1_tv);
                holder.info2TextView = (TextView) convertView.findViewById(R.id.info2_tv);
                holder.titleInfoTextView = (TextView) convertView.findViewById(R.id.title_info);


                holder.nameView = (TextView) convertView.findViewById(R.id.name);
                holder.cityView = (TextView) convertView.findViewById(R.id.city);
                holder.educationView = (TextView) convertView.findViewById(R.id.education);
                holder.workYearView = (TextView) convertView.findViewById(R.id.work_year);

            } else {
                holder = (CardViewHolder) convertView.getTag();
            }
            // Shows the key in square brackets. String.format("%s") turns a null key into the text
            // "null".
            holder.nameView.setText("[" + String.format("%s", talent.bookKeyName) + "]");
            // The placeholder hint appears whenever the city text is null or empty.
            holder.cityView.setHint("暂无");
            holder.cityView.setText(talent.city);
            holder.cityView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.del_home01_icon_location, 0, 0);

            holder.educationView.setHint("暂无");
            holder.educationView.setText(talent.education);
            holder.educationView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.del_home01_icon_edu, 0, 0);
            // Tapping the education label copies the text shown in middle5TextView, which is the
            // page's middle2 slot, and confirms with a short toast.
            holder.educationView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (talent != null) {
                        String comment = holder.middle5TextView.getText().toString();
                        copyText(comment);
                        Toast.makeText(App.getAppContext(), "已复制", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            holder.workYearView.setHint("暂无");
            holder.workYearView.setText(talent.workYear);
            holder.workYearView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.del_home01_icon_work_year, 0, 0);
            // Only the top card updates the shared state: the current holder, the header word
            // count, and the right button's "page/total" label.
            if (position == 0) {
                setCurrentHolder(holder);
                int count = talent.wordCount;
                String comment = getCurrentHolder().middle5TextView.getText().toString();
                if (getTitleCountView() != null) {
                    getTitleCountView().setText("字数：" + count);
                }
                // The top card's middle2 text and word count locate it in pageList; the label is
                // left unchanged when nothing matches or the button is missing.
                int page = findCurrentPage(comment, count);
                if (page != -1 && rightSwipeButton != null) {
                    rightSwipeButton.setText("next\n" + page + "/" + getCardCount());
                }

            }
            return convertView;
        }

        @Override
        public boolean isEmpty() {
            return books.isEmpty();
        }

        public void remove(int position) {
            // Out-of-range positions are ignored, so a removal with an empty list does nothing.
            if (position > -1 && position < books.size()) {
                books.remove(position);
                notifyDataSetChanged();
            }
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return super.getDropDownView(position, convertView, parent);
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

    }

    private String getScene() {
        return scene;
    }

    private String getBookKeyName() {
        return bookKeyName;
    }

    /**
     * Returns the raw bookCount intent extra, which may be null when it was not supplied.
     */
    String getBookCountText() {
        return bookCount;
    }

    /**
     * Set by onPostExecute to the size of a non-empty load; the default is 1.
     */
    public void setCardCount(int mcardCount) {
        this.cardCount = mcardCount;
    }

    public int getCardCount() {
        return cardCount;
    }

    /**
     * Copies through copyToClipboard, so the activity's own context is not used.
     */
    public void copyText(String text) {
        copyToClipboard(text);
    }

    /**
     * Records the holder of the card last rendered at position 0.
     */
    public void setCurrentHolder(CardViewHolder holder) {
        this.cardHolder = holder;
    }

    public CardViewHolder getCurrentHolder() {
        return cardHolder;
    }

    /**
     * Keeps a reference to the loaded list itself, which findCurrentPage searches.
     */
    private void setPageList(List<BookPage> talents) {
        this.pageList = talents;
    }

    TextView getTitleCountView() {
        return this.titleCountView;
    }

    int getCardWidth() {
        return this.cardWidth;
    }

    /**
     * Same lookup as findCurrentPage, returning 1-based positions or -1.
     */
    int getCurrentPage(String textTitle, int wordCount) {
        return findCurrentPage(textTitle, wordCount);
    }

    public Button getRightSwipeButton() {
        return this.rightSwipeButton;
    }

    CardAdapter getCardAdapter() {
        return this.cardAdapter;
    }

} // end of Activity
