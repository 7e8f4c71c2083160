/*
 * Lets the user pick a scene and a word count for a letter template, then opens BookFinishActivity
 * with that choice, or first shows a paid-membership dialog, a payment request or a login dialog.
 * initView binds views and registers on EventBus. initData may fetch VIP config, builds the two
 * picker groups from the book database and the static lists in Home2Fragment, and subscribes to
 * EventBus2 channels. The picker callbacks, the events, refreshCountText, onClick and
 * openFinishBook all share selectedKeyValue, selectedBookCount, position and finalX. initView must
 * run before initData, because building the picker sets an adapter on listView.
 */
package app.bookdetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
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
import com.health.aimanager.ibook.view.BookFinishActivity;
import com.health.aimanager.iletter.R;
import com.health.aimanager.iletter.VipDataApi;
import com.health.aimanager.manager.filemanager.FileDialog;
import com.health.aimanager.manager.mainmanager.activity.MainActivity;
import com.health.aimanager.manager.mainmanager.fragment.BaseFragment;
import com.health.aimanager.my.UserAgreementActivity;
import com.health.aimanager.my.badgeview.BadgeTextView;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.kyle.radiogrouplib.NestedRadioGroup;
import com.kyle.radiogrouplib.NestedRadioLayout;

import app.emptyfile.scan.FileListAdapter;
import app.ui.model.ClickEvent;
import app.ui.model.ScreenType;
import app.book.db.BookEntity;
import app.ui.screen.ScreenListAdapter;
import app.home.Home2Fragment;
import app.health.api.ItemSummary;
import app.health.api.OpenDataRequest;
import app.health.api.PayOrder;
import app.health.api.UserLoginApi;
import money.MoneyUtil;
import toast.ToastUtil;
import app.norvetix.FileInfo;
import app.clean2.AppContextHolder;
import app.clean2.AppDbHelper;
import app.clean2.CleanConstants;
import app.clean2.CleanFileUtils;
import app.clean2.DayChecker;
import app.clean2.EventTracker;
import app.clean2.PreferenceStore;
import app.clean2.PreferenceStore2;
import app.clean2.TaskExecutor;
import app.share.WxShareHelper;
import app.bus.EventBus2;
import app.bus.EventObserver;
import com.kongzue.dialogx.dialogs.TipDialog;
import org.xutils.x;
import org.xutils.DbManager;
import app.clean2.JsonUtils;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimerTask;

import org.xutils.ex.DbException;

/**
 * The click listener only acts on the tv_book_detail button. The adapter callback only mirrors the
 * header select-all checkbox. Picker state lives in typeList, a list of ScreenType groups. The
 * first group is labelled with 场景 (scene) and the last with 字数 (word count), and each has
 * selectable ScreenItem children.
 */
public class BookDetailFragment extends BaseFragment implements View.OnClickListener, FileListAdapter.AdapterCallback {

    public static final int CODE_9 = 9;

    /**
     * Message.what code that processMessage handles by recounting selections and syncing the
     * select-all checkbox with fileInfoList.
     */
    public static final int CODE_99 = 99;

    public static final int CODE_33 = 33;

    LinearLayout appLayout;

    private CustomHeightListView listView;

    RelativeLayout bottomButtonLayout;

    RelativeLayout noInfoLayout;

    RelativeLayout headTitleLayout;


    TextView getKeyName;

    /**
     * Main action button (tv_book_detail). Its label stays the same, but refreshCountText adds or
     * removes a VIP icon on its right side.
     */
    BadgeTextView getVipButtonInstance;
    FileListAdapter fileListAdapter;

    /**
     * Set once by lazyLoad after the view exists and the fragment is visible; it never resets.
     */
    private boolean loaded;

    private boolean viewCreated;

    /**
     * Created in initView. Messages sent to it reach processMessage only while the fragment is
     * still reachable.
     */
    DetailHandler handler;
    private CheckBox selectAllCheckBox;

    private ScreenListAdapter typeAdapter;

    private List<ScreenType> typeList;

    private TextView selectTipText;

    /**
     * keyType, keyName, scene and comeFrom are reloaded from PreferenceStore2 at the start of
     * every initTypeList. comeFrom ("KeyType", "KeyName", "Scene" or anything else) decides which
     * scene item starts selected and whose word counts are loaded.
     */
    private String keyType;

    private String keyName ;

    private String scene;

    private String comeFrom ;

    private int selectedCount = 0;

    private final int maxCount= 100;

    /**
     * Scene name shown in the tip and sent as the "keyName" extra. It is empty until initTypeList
     * picks a scene, and onTypeClick, refreshCountText and onClick each rewrite it.
     */
    private String selectedKeyValue = "";

    /**
     * Word count as a string. It is set to the smallest count when the count group is rebuilt, to
     * the event payload on count-change events, and to the selected item on click.
     * refreshCountText and openFinishBook parse it as an int.
     */
    private String selectedBookCount = "";

    /**
     * Mirror of the persisted set_book_login_count_local value, read and bumped in onClick when
     * the user is not logged in.
     */
    private int loginCount = 0;

    /**
     * position and finalX come from the last get_bookdetail_count_change event and are passed
     * unchanged to VipDataApi.vipConfig.
     */
    private int position = 0;
    private int finalX = 0;

    /**
     * These are one-element arrays so the anonymous listeners in showVipDailog can change them
     * even though the fields are final. payTotal holds a yuan string, payType holds "wx" or "zfb",
     * and payContent becomes the order description sent by chooseVip.
     */
    private final String[]  payTotal = new String[]{"0.01"}; //默认初始值
    private final String[]  payType = new String[]{"wx"};  //默认初始值
    private final String[]  payContent = new String[]{"打赏"};

    private Long  lastClickTime = 0L;

    /**
     * onDestroyView detaches this from the get_wxlogin_ok channel only when it is non-null.
     */
    public EventObserver<Object> wxLoginObserver;


    /**
     * Pay button of the most recently bound VIP dialog; chooseVip hides its badge after posting an
     * order.
     */
    BadgeTextView payBadge ;

    private CustomDialog vipDialog;
   /**
    * title_info view of the latest VIP dialog. It is null until showVipDailog binds one, so the
    * pay-status observer skips updates before then.
    */
   private TextView vipInfoText ;



    /**
     * Read by the CODE_99 branch and returned by queryFiles as the live list, not a copy.
     */
    private List<FileInfo> fileInfoList = new ArrayList<>();
    private List<FileInfo> tempFileList = new ArrayList<>();
    private int pendingCount = 0;
    private int checkedCount = 0;
    FileDialog fileDialog;
    private List<FileInfo> fileInfoCache = new ArrayList<>();
    private int lastSelectedCount = 0;

    private List<FileInfo> queryFileList = new ArrayList<>();


    /**
     * 更新处理，根据各个属性做更新页面UI操作
     *
     * @param msg
     */
    private void processMessage(Message msg) {

        // Every branch touches views or starts loading, so messages that arrive after detaching
        // are dropped.
        if (getActivity() == null) {
            return;
        }
        switch (msg.what) {

            // Reloads the picker on a background task through loadData.
            case 100:

                if (getActivity() != null) {
                    loadData();
                }

                break;
            // Shows the bottom bar, the list and the no-info layout together.
            case 2:

                bottomButtonLayout.setVisibility(View.VISIBLE);
                listView.setVisibility(View.VISIBLE);
                noInfoLayout.setVisibility(View.VISIBLE);

                break;

            case CODE_99:
                updateSelectedCount();

                // Starts true. Null entries and entries with an empty title are skipped, so an
                // empty list, or one with only untitled entries, checks the box. Example: entries
                // A (checked) and B (unchecked), both titled, give false at B and the loop stops.
                boolean isAllSelected = true;
                if (fileInfoList != null) {
                    for (int i = 0; i < fileInfoList.size(); i++) {
                        if (fileInfoList.get(i) != null && !TextUtils.isEmpty(fileInfoList.get(i).getFileTitle())) {
                            if (!fileInfoList.get(i).isChecked()) {
                                isAllSelected = false;
                                break;
                            }
                        }


                    }
                }
                selectAllCheckBox.setChecked(isAllSelected);

                break;
        }

    }

    @Override
    public void unInstall(String fileName, boolean isUnInstall) {

    }

    @Override
    public void changeHeadSelect(boolean isHeadSelected) {
        // The adapter already knows the header state, so the box is set directly without
        // recounting.
        selectAllCheckBox.setChecked(isHeadSelected);
    }

    /**
     * Because initView registers the fragment on EventBus, FileInfo events posted there are
     * delivered to this method on the main thread, by its name.
     */
    public void onEventMainThread(FileInfo fileInfo) {
        "empty".equals(fileInfo.getFileFlag());
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public void lazyLoad() {
        // Both flags must be set: viewCreated comes from getContentViewId and isVisibleToUser from the
        // base class.
        if (viewCreated && isVisibleToUser) {
            if (!loaded) {
                loaded = true;
            }
        }
    }

    /**
     * 设置选中数目
     */
    private void updateSelectedCount() {
        // Counts selected items across every group, scene and word count alike, so one pick per
        // group gives 2. Each selected value is collected into keyList. If typeList is not built
        // yet, the count is 0.
        selectedCount = 0;
        List<String> keyList = new ArrayList<>();
        if (typeList != null) {
            for (ScreenType type : typeList) {
                List<ScreenType.ScreenItem> items = type.getChildren();
                for (int i = 0; i < items.size(); i++) {
                    ScreenType.ScreenItem item = items.get(i);
                    if (item.isSelected()) {
                        selectedCount++;
                        keyList.add(item.getValue());
                    }
                }

            }
        }
        // Both branches set the same label, so the count only affects lastSelectedCount.
        if (selectedCount == 0) {
            getVipButtonInstance.setText("立即查看模版");
            String theme  =PreferenceStore2.getInstance().getString("update_evenbus_main_theme_save", CleanConstants.accentColor);

        } else {
            getVipButtonInstance.setText("立即查看模版");
        }
        lastSelectedCount = selectedCount;
    }

    @Override
    public int getContentViewId() {
        // Layout lookup marks the view as created. lazyLoad relies on this.
        viewCreated = true;
        return R.layout.book_detail_setting_layout;
    }

    @Override
    public void initData() {

        // The VIP config is requested only when DayChecker.isAfterAHour reports true for this key.
        // The host activity must be an AppCompatActivity, because it is cast for the request.
        if (DayChecker.isAfterAHour("test_vip_service_config_minute")) {
            String channelId = AppContextHolder.getContext().getString(R.string.channel_id);
            if (channelId != null) {
                // The channel_id string resource selects a channel-specific level key. Unmatched
                // ids fall through to the generic vip_show_level key, and a null id skips the
                // request.
                if (channelId.equals("20230421")) {
                    VipDataApi.getVipSearchAppCodingOpen((AppCompatActivity) getActivity(), true, "vip_show_level_huawei");
                } else if (channelId.equals("20230211")) {
                    VipDataApi.getVipSearchAppCodingOpen((AppCompatActivity) getActivity(), true, "vip_show_level_oppo");
                } else if (channelId.equals("20230422")) {
                    VipDataApi.getVipSearchAppCodingOpen((AppCompatActivity) getActivity(), true, "vip_show_level_vivo");
                } else if (channelId.equals("20230423")) {
                    VipDataApi.getVipSearchAppCodingOpen((AppCompatActivity) getActivity(), true, "vip_show_level_xiaomi");
                } else if (channelId.equals("20230425")) {
                    VipDataApi.getVipSearchAppCodingOpen((AppCompatActivity) getActivity(), true, "vip_show_level_baidu");
                } else {
                    VipDataApi.getVipSearchAppCodingOpen((AppCompatActivity) getActivity(), true, "vip_show_level");


                }
            }
        }

        // Builds the picker on the calling thread. It reads the database and needs listView from
        // initView.
        initKeyTypeAdapter();

        // Only a UserLoginInfo whose wxqq field contains "wx" counts as a successful login here;
        // any other payload is ignored. The observer is tied to this fragment as lifecycle owner.
        EventBus2.getDefault("get_wxlogin_ok").observe(this, new EventObserver<Object>() {
            @Override
            public void onChanged(Object loginCodeResponse) {
                if (loginCodeResponse != null) {
                    if (loginCodeResponse instanceof UserLoginApi.UserLoginInfo) {
                        UserLoginApi.UserLoginInfo loginInfo = (UserLoginApi.UserLoginInfo) loginCodeResponse;
                        if (loginInfo.getWxqq() != null && loginInfo.getWxqq().contains("wx")) {
                            VipDataApi.showWxLoginOk();
                            EventTracker.onEvent("umeng_tab1_book_wxlogin_OK");
                        }
                    }
                }
            }
        });

        EventBus2.getDefault("get_paystatement_vippaystatus").observe(this, new EventObserver<Object>() {
            @Override
            public void onChanged(Object messageResponse) {
                if (messageResponse != null) {
                    if (vipInfoText != null) {
                        // When the status text lacks the "not yet a member" phrase, it is shown
                        // after a prefix saying VIP is already active. Otherwise it is shown as
                        // is.
                        if (!messageResponse.toString().contains("还不是会员")) {
                            vipInfoText.setText("您已经开通VIP会员，" + messageResponse.toString());
                        } else {
                            vipInfoText.setText(messageResponse.toString());
                        }
                    }

                }
            }
        });


        EventBus2.getDefault("get_bookdetail_count_change").observe(this, new EventObserver<Object>() {
            @Override
            public void onChanged(Object messageResponse) {
                if (messageResponse != null) {
                    // The payload is cast straight to ClickEvent, so any other non-null type
                    // throws ClassCastException. The tip and VIP icon are then redrawn from the
                    // new count, position and finalX.
                    ClickEvent event = (ClickEvent) messageResponse;
                    selectedBookCount = event.getContent().toString();
                    position = event.getPosition();
                    finalX = event.getFinalX();
                    refreshCountText();
                }
            }
        });


        /**
         * 接收服务器vip配置信息，只用做vip配置
         */
        EventBus2.getDefault("get_vip_service_config").observe(this, new EventObserver<Object>() {
            @Override
            public void onChanged(Object messageResponse) {
                if (messageResponse != null) {
                    if (messageResponse instanceof OpenDataRequest.OpenDataInfo) {
                        // Only OpenDataInfo payloads are handled. The object itself is stored
                        // under vip_service_config_local, and a success event is logged.
                        String resultJson = JsonUtils.getSingletonGson().toJson(messageResponse);

                        String resultAppOnOff = com.kongzue.baseokhttp.util.JsonBean.setBean(messageResponse).getString("appCodingOnOff");

                        PreferenceStore.getInstance().putObject("vip_service_config_local", messageResponse);

                        EventTracker.onEvent("umeng_vip_show_level_getservice_ok");


                    }
                }
            }
        });

    }


    /**
     * 根据类型查找Key
     *
     * @param keyType
     * @return
     */
    public static List<BookEntity> getBookKeyName(String keyType) {
        DbManager.DaoConfig daoConfig = null;
        // Copies the bundled book database before every query, then opens a database file chosen
        // by the stored key_db_version.
        CleanFileUtils.copyBookDatabase(App.getInstance());


        int lastvalue = PreferenceStore.getInstance().getInt("key_db_version",1);

        // The default version 1 opens the fixed iletter_1210 file. Any other version N opens
        // ibook_N; for example, version 3 gives com.health.aimanager.ibook_3.db.
        if (lastvalue != 1) {
            daoConfig = new DbManager.DaoConfig()
                    .setDbName("com.health.aimanager.ibook_" + lastvalue + ".db")
                    .setDbVersion(1);

        } else {
            daoConfig = new DbManager.DaoConfig()
                    .setDbName("com.health.aimanager.iletter_1210.db")
                    .setDbVersion(1);
        }
        List<BookEntity> keyListBookDetail = new ArrayList<>();
        try {
            DbManager dbManager = x.getDb(daoConfig);

            long getDbcount = dbManager.selector(BookEntity.class).count();

            List<BookEntity> list = null;
            // If the table's row count equals the size of Home2Fragment.listFirstDb, that
            // in-memory list is scanned instead of calling findAll. The count query still hits the
            // database. A null listFirstDb throws here, and the catch below swallows it.
            if(getDbcount== Home2Fragment.listFirstDb.size()){
                list =   Home2Fragment.listFirstDb;
           }else{
                list =    dbManager.selector(BookEntity.class).findAll();
           }
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    BookEntity BookKeyValue = (BookEntity) list.get(i);
                    // Plain equals against the stored value. Callers pass the encrypt2Db form, so
                    // the encrypted forms are compared.
                    if (keyType.equals(BookKeyValue.getkeyType())) {
                        keyListBookDetail.add(BookKeyValue);
                    }
                }
            }
        } catch (Exception e) {
            // On failure the result keeps whatever was collected, and the listThirdDb pass below
            // still runs.
            e.printStackTrace();
        }
        //处理直接利用keytype兼容多个系列的扫描
        if (Home2Fragment.listThirdDb != null) {
            if (Home2Fragment.listThirdDb.size() > 0) {
                for (int i = 0; i < Home2Fragment.listThirdDb.size(); i++) {
                    BookEntity bookEntity = Home2Fragment.listThirdDb.get(i);
                    String dekeyType = AppDbHelper.decrypt2Db(bookEntity.getkeyType());
                    // Third-list rows match when their decrypted keyType is comma-separated and
                    // contains the decrypted argument as a substring. Example: a stored value of
                    // "A,B" with argument "B" matches, and so does "A,BC". Rows found here can
                    // repeat names found above, and initTypeList removes the duplicates.
                    if (dekeyType != null && dekeyType.contains(",") && dekeyType.contains(AppDbHelper.decrypt2Db(keyType))) {
                        keyListBookDetail.add(bookEntity);
                    }
                }
            }
        }
        return keyListBookDetail;
    }

    /**
     * 查询所有字数
     *
     * @param keyType
     * @return
     */
    public static List<BookEntity> getBookAllCount(String keyType) {
        DbManager.DaoConfig daoConfig = null;
        CleanFileUtils.copyBookDatabase(App.getInstance());
          int lastvalue = PreferenceStore.getInstance().getInt("key_db_version",1);

        if (lastvalue != 1) {
            daoConfig = new DbManager.DaoConfig()
                    .setDbName("com.health.aimanager.ibook_" + lastvalue + ".db")
                    .setDbVersion(1);

        } else {
            daoConfig = new DbManager.DaoConfig()
                    .setDbName("com.health.aimanager.iletter_1210.db")
                    .setDbVersion(1);
        }
        List<BookEntity> keyListBookDetail = new ArrayList<>();
        try {
            DbManager dbManager = x.getDb(daoConfig);

            long getDbcount = dbManager.selector(BookEntity.class).count();

            List<BookEntity> list = null;
            if(getDbcount== Home2Fragment.listFirstDb.size()){
                 list =   Home2Fragment.listFirstDb;
            }else{
                list =    dbManager.selector(BookEntity.class).findAll();
            }
            if (list != null) {

                for (int i = 0; i < list.size(); i++) {
                    BookEntity BookKeyValue = (BookEntity) list.get(i);
                    if (keyType.equals(BookKeyValue.getkeyName())) {
                        keyListBookDetail.add(BookKeyValue);

                    }
                }
                //处理Rhetoric兼容多个指向的情况
                if (Home2Fragment.listSecondDb != null) {
                    if (Home2Fragment.listSecondDb.size() > 0) {
                        for (int i = 0; i < Home2Fragment.listSecondDb.size(); i++) {
                            BookEntity bookEntity = Home2Fragment.listSecondDb.get(i);
                            String deRhetoric = AppDbHelper.decrypt2Db(bookEntity.getRhetoric());
                            // A comma-separated rhetoric matches by substring, and a single value
                            // must match exactly. Example: with "A,B" and key "B", the row is
                            // added. With "AB" and key "B", the row is not added.
                            if (deRhetoric != null && deRhetoric.contains(",")) {
                                if (deRhetoric.contains(AppDbHelper.decrypt2Db(keyType))) {
                                    keyListBookDetail.add(bookEntity);
                                }
                            } else if (deRhetoric != null && deRhetoric.equals(AppDbHelper.decrypt2Db(keyType))) {
                                keyListBookDetail.add(bookEntity);
                            }

                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return keyListBookDetail;
    }

    /**
     * 查询书库字数
     */
    private String queryBookCount(String name) {
        DbManager.DaoConfig daoConfig = null;
        CleanFileUtils.copyBookDatabase(App.getInstance());
        int lastvalue = PreferenceStore.getInstance().getInt("key_db_version",1);

        if (lastvalue != 1) {
            daoConfig = new DbManager.DaoConfig()
                    .setDbName("com.health.aimanager.ibook_" + lastvalue + ".db")
                    .setDbVersion(1);
        } else {
            daoConfig = new DbManager.DaoConfig()
                    .setDbName("com.health.aimanager.iletter_1210.db")
                    .setDbVersion(1);
        }
        DbManager dbManager = null;
        String getCount = "500";
        try {
            dbManager = x.getDb(daoConfig);

            long getDbcount = dbManager.selector(BookEntity.class).count();

            List<BookEntity> list = null;
            if(getDbcount== Home2Fragment.listFirstDb.size()){
                list =   Home2Fragment.listFirstDb;
            }else{
                list =    dbManager.selector(BookEntity.class).findAll();
            }
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    BookEntity BookKeyValue = (BookEntity) list.get(i);
                    if (name.equals(BookKeyValue.getkeyName())) {
                        getCount = BookKeyValue.getAllCount();
                    }
                }
            }
        } catch (DbException e) {
            throw new RuntimeException(e);
        }
        return getCount;
    }

    /**
     * 查询场景的书库内容，按中间段依次拼接出不同字数的书
     */
    private List<BookEntity> getBookDetailCount(String name) {
        DbManager.DaoConfig daoConfig = null;
        CleanFileUtils.copyBookDatabase(App.getInstance());
        int lastvalue = PreferenceStore.getInstance().getInt("key_db_version",1);

        if (lastvalue != 1) {
            daoConfig = new DbManager.DaoConfig()
                    .setDbName("com.health.aimanager.ibook_" + lastvalue + ".db")
                    .setDbVersion(1);
        } else {
            daoConfig = new DbManager.DaoConfig()
                    .setDbName("com.health.aimanager.iletter_1210.db")
                    .setDbVersion(1);
        }
        List<BookEntity> bookDetailList = new ArrayList<>();
        try {
            DbManager dbManager = x.getDb(daoConfig);

            long getDbcount = dbManager.selector(BookEntity.class).count();

            List<BookEntity> list = null;
            if(getDbcount== Home2Fragment.listFirstDb.size()){
                list =   Home2Fragment.listFirstDb;
            }else{
                list =    dbManager.selector(BookEntity.class).findAll();
            }
            if (list == null) {
                return bookDetailList;
            }
            for (int i = 0; i < list.size(); i++) {
                BookEntity bookEntity = (BookEntity) list.get(i);
                if (!name.equals(bookEntity.getkeyName())) {
                    continue;
                }
                String first = bookEntity.getFirst();
                String end = bookEntity.getEnd();
                String[] middles = new String[]{
                        bookEntity.getMiddle1(), bookEntity.getMiddle2(), bookEntity.getMiddle3(),
                        bookEntity.getMiddle4(), bookEntity.getMiddle5(), bookEntity.getMiddle6(),
                        bookEntity.getMiddle7(), bookEntity.getMiddle8(), bookEntity.getMiddle9(),
                        bookEntity.getMiddle10()};
                String[] notes = new String[]{
                        bookEntity.getFirstNote(), bookEntity.getEndNote(),
                        bookEntity.getMiddle1Note(), bookEntity.getMiddle2Note(), bookEntity.getMiddle3Note(),
                        bookEntity.getMiddle4Note(), bookEntity.getMiddle5Note(), bookEntity.getMiddle6Note(),
                        bookEntity.getMiddle7Note(), bookEntity.getMiddle8Note(), bookEntity.getMiddle9Note(),
                        bookEntity.getMiddle10Note()};
                // A null first, end or middle throws NullPointerException here. The catch keeps
                // the entries built so far and abandons the rest of the rows.
                int firstLength = first.length();
                int endLength = end.length();
                int[] middleLengths = new int[middles.length];
                for (int j = 0; j < middles.length; j++) {
                    middleLengths[j] = middles[j].length();
                }
                //任一注释为空时在此抛出异常，结束查询
                for (String note : notes) {
                    note.length();
                }
                // Running totals are kept so that each entry includes every earlier middle.
                // Example: first 100, middle1 300, middle2 empty, middle3 600 and end 50 give id 1
                // with 450, bucketed as "450". They also give id 3 with 1050, bucketed as "1000".
                // Id 2 is skipped because its segment is empty.
                int middleLength = 0;
                StringBuilder middleBook = new StringBuilder();
                for (int j = 0; j < middles.length; j++) {
                    middleLength += middleLengths[j];
                    middleBook.append(middles[j]);
                    if (middleLengths[j] > 0) {
                        BookEntity book = new BookEntity();
                        book.setId((long) (j + 1));
                        book.setAllCount(getRealAllCount(firstLength + middleLength + endLength));
                        book.setAllBook(first + middleBook + end);
                        bookDetailList.add(book);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bookDetailList;
    }

    /**
     * 把字数归档到固定档位
     */
    private String getRealAllCount(int count) {
        if (count > 20000) {
            return "20000";
        } else if (count > 15000) {
            return "15000";
        } else if (count > 10000) {
            return "10000";
        } else if (count > 8000) {
            return "8000";
        } else if (count > 5000) {
            return "5000";
        } else if (count > 3000) {
            return "3000";
        } else if (count > 2000) {
            return "2000";
        } else if (count > 1000) {
            return "1000";
        } else if (count > 800) {
            return "800";
        } else if (count > 700) {
            return "700";
        } else if (count > 500) {
            return "500";
        }
        return "" + count;
    }

    private String formatTime(long time) {
        // hh is the 12-hour field and the pattern has no AM/PM marker. The default locale and time
        // zone apply.
        return new SimpleDateFormat("yyyy-MM-dd-hh:mm:ss").format(new Date(time));
    }

    /**
     * 初始化Adapter
     */
    private void initKeyTypeAdapter() {
        // The type list must exist before the adapter is created, because the adapter is handed
        // typeList.
        initTypeList();
        //初始化Adapter 配置列表数据
        typeAdapter = new ScreenListAdapter(getActivity(), typeList);
        listView.setAdapter(typeAdapter);
        typeAdapter.setArrowListener(new ScreenListAdapter.ArrowClickListener() {
            @Override
            public void onArrowClick(String str) {
            }
        });
        typeAdapter.setTypeListener(new ScreenListAdapter.TypeClickListener() {
            // In Scene mode, clicking the scene entry selects the stored keyName and saves
            // comefrom "Scene". Any other click selects the clicked value and saves "KeyName".
            // Those saved values steer the next initTypeList.
            @Override
            public void onTypeClick(String str) {
                if(comeFrom.equals("Scene")){
                    if(str.equals(scene)){
                        selectedKeyValue = keyName;
                        PreferenceStore2.getInstance().setString("comefrom", "Scene");
                    }else {
                        selectedKeyValue = str;
                        PreferenceStore2.getInstance().setString("comefrom", "KeyName");
                    }
                }else {
                    selectedKeyValue = str;
                    PreferenceStore2.getInstance().setString("comefrom", "KeyName");

                }
                //更改了系列更新后面大全字数
                if (typeList != null) {
                    for (ScreenType type : typeList) {
                        List<ScreenType.ScreenItem> items = type.getChildren();
                        String typeStr = type.getTypeName();
                        // Replaces the word-count group with one rebuilt for the new scene and
                        // appends it at the end of typeList.
                        if(typeStr.contains("字数")){
                            typeList.remove(type);
                            List<BookEntity> rootAllCountList = getBookAllCount(AppDbHelper.encrypt2Db(selectedKeyValue));
                            List<String> rootAllcount = new ArrayList<>();
                            List<Integer> intLists = new ArrayList<>();
                            rootAllcount.clear();
                            if (rootAllCountList != null) {
                                for (int i = 0; i < rootAllCountList.size(); i++) {
                                    rootAllcount.add(rootAllCountList.get(i).getAllCount());
                                    // Empty counts are skipped when parsing, and a non-numeric
                                    // count throws NumberFormatException. If nothing parses, the
                                    // raw strings, including empty ones, stay in their original
                                    // order.
                                    if (!rootAllCountList.get(i).getAllCount().isEmpty()) {
                                        intLists.add(Integer.parseInt(rootAllCountList.get(i).getAllCount()));
                                    }
                                }
                            }
                            if (intLists.size() > 0) {
                                // The ascending sort keeps duplicates. Example: "800", "300",
                                // "800" becomes 300, 800, 800, and the first item, 300, is then
                                // preselected as selectedBookCount.
                                Collections.sort(intLists); // 升序排列
                                rootAllcount.clear();
                                for (int lit = 0; lit < intLists.size(); lit++) {
                                    rootAllcount.add("" + intLists.get(lit).toString());
                                }
                            }

                            ScreenType typeLast = new ScreenType();
                            typeLast.setTypeName("字数:");
                            List<ScreenType.ScreenItem> itemsLast = new ArrayList<>();
                            int mLastNumber = 0;
                            // 添加选项到子布局中，默认选中第一个，即最小
                            for (String rootAllCountStr : rootAllcount) {
                                ScreenType.ScreenItem itemLast = new ScreenType.ScreenItem();
                                itemLast.setValue(rootAllCountStr);
                                if (mLastNumber == 0) {
                                    itemLast.setSelected(true);
                                    selectedBookCount = rootAllCountStr;
                                }

                                itemsLast.add(itemLast);
                                mLastNumber++;
                            }
                            typeLast.setChildren(itemsLast);
                            typeList.add(typeLast);
                            //配置界面更新
                            PreferenceStore2.getInstance().setString("get_selected_keyName", selectedKeyValue);
                            typeAdapter.notifyDataSetChanged();
                            refreshCountText();
                        }
                    }

                }
            }
        });
    }


    private void updateFileList(List<FileInfo> FileInfoList) {

    }

    /**
     * 初始化选中列表
     */
    private void initTypeList() {

        // A fresh list is built each call, and when keyType is null or empty it stays empty.
        typeList = new ArrayList<>();

        // The defaults apply when nothing is saved. The keyType default is a built-in series name,
        // and the other three default to "no", which no comeFrom branch matches.
        keyType = PreferenceStore2.getInstance().getString("KeyType", "迟到场景系列");
        keyName = PreferenceStore2.getInstance().getString("KeyName", "no");
        scene = PreferenceStore2.getInstance().getString("Scene", "no");
        comeFrom = PreferenceStore2.getInstance().getString("comefrom", "no");

        if (keyType != null && !keyType.isEmpty()) {

            //系列
            List<BookEntity> getkey = getBookKeyName(AppDbHelper.encrypt2Db(keyType));
            List<String> keyNameList = new ArrayList<>();
            keyNameList.clear();
            for (int i = 0; i < getkey.size(); i++) {
                keyNameList.add(AppDbHelper.decrypt2Db(getkey.get(i).getkeyName()));
            }
            //去重
            Set<String> keySet = new HashSet<>();
            List<String> newKeyNameList = new ArrayList<>();
            for (String key : keyNameList) {
                if (keySet.add(key)) {
                    newKeyNameList.add(key);
                }
            }
            String deckeyName = null;
            //处理新场景添加：去掉本身，增加场景
            if (comeFrom.equals("Scene") && scene != null && !scene.isEmpty()) {
                for (int i= 0; i < newKeyNameList.size();i++) {
                    String str = newKeyNameList.get(i).toString();
                    if(str.equals(keyName)){
                        //去掉本身
                        newKeyNameList.remove(i);
                    }
                }
                newKeyNameList.add(scene);
                deckeyName  =   scene +","+keyName;
            }
            //*********************************************场景选择*********************************************\\
            ScreenType type = new ScreenType();
            type.setTypeName("场景:");//场景
            List<ScreenType.ScreenItem> items = new ArrayList<>();
            int mNumber = 0;

            for (String topKey : newKeyNameList) {
                ScreenType.ScreenItem item = new ScreenType.ScreenItem();
                item.setValue(topKey);
                // KeyType and unknown modes select the first name. KeyName mode selects the item
                // equal to keyName. Scene mode selects the scene item but records keyName as the
                // value.
                if(comeFrom.equals("KeyType")){
                    if (mNumber == 0) {
                        item.setSelected(true);

                        selectedKeyValue = topKey;

                    }
                }else if(comeFrom.equals("KeyName")){
                    if (topKey.equals(keyName)) {
                        item.setSelected(true);

                        selectedKeyValue = topKey;

                    }
                }else if(comeFrom.equals("Scene")){
                    if (topKey.equals(scene)) {
                        item.setSelected(true);
                        selectedKeyValue = keyName;

                    }
                }else {
                    if (mNumber == 0) {
                        item.setSelected(true);

                        selectedKeyValue = topKey;

                    }
                }


                items.add(item);
                mNumber++;
            }

            type.setChildren(items);
            typeList.add(type);

            //**********************************************字数*********************************************\\
            List<BookEntity> rootAllCountList = null;

            for (int i = 0; i < newKeyNameList.size(); i++) {
                String str = newKeyNameList.get(i).toString();

                // Chooses whose counts fill the word-count group. KeyType and unknown modes pass
                // the first database row's still-encrypted keyName. KeyName and Scene modes
                // encrypt the stored keyName. If no branch matches, the group stays empty.
                if (comeFrom.equals("KeyType")) {
                    if (i == 0) {
                        rootAllCountList = getBookAllCount(getkey.get(i).getkeyName());
                    }
                }else if(comeFrom.equals("KeyName")){
                    if (str != null && str.equals(keyName)) {
                        rootAllCountList = getBookAllCount(AppDbHelper.encrypt2Db(keyName));
                    }
                }else if(comeFrom.equals("Scene")){
                    //防止空指针异常
                    if (deckeyName != null && !deckeyName.isEmpty() &&  deckeyName.contains(str)) {
                        String[] keySp = deckeyName.split(",");
                        if(keySp != null){
                            for (String s : keySp) {
                                if (str != null && str.equals(s)) {
                                    //这里默认选择这个系列，所以直接用sp里面的原值
                                    rootAllCountList = getBookAllCount(AppDbHelper.encrypt2Db(keyName));
                                }
                            }
                        }
                    }
                }else{
                    if (i == 0) {
                        rootAllCountList = getBookAllCount(getkey.get(i).getkeyName());
                    }
                }
            }

            //根据取得的大全对字数筛选
            List<String> rootAllcount = new ArrayList<>();
            List<Integer> intList = new ArrayList<>();
            rootAllcount.clear();

            if (rootAllCountList != null) {
                for (int i = 0; i < rootAllCountList.size(); i++) {
                    rootAllcount.add(rootAllCountList.get(i).getAllCount());
                    if (!rootAllCountList.get(i).getAllCount().isEmpty()) {
                        intList.add(Integer.parseInt(rootAllCountList.get(i).getAllCount()));
                    }
                }
            }
            if (intList.size() > 0) {
                // The same ascending sort as in onTypeClick, so the smallest count is preselected
                // below.
                Collections.sort(intList); // 升序排列
                rootAllcount.clear();
                for (int it = 0; it < intList.size(); it++) {

                    rootAllcount.add( "" + intList.get(it).toString());
                }
            }

            // Persists the scene chosen above under get_selected_keyName.
            PreferenceStore2.getInstance().setString("get_selected_keyName", selectedKeyValue);
            ScreenType typeLast = new ScreenType();
            typeLast.setTypeName("字数:");
            List<ScreenType.ScreenItem> itemsLast = new ArrayList<>();
            int mLastNumber = 0;
            // 添加选项到子布局中，默认选中第一个，即最小
            for (String rootAllCountStr : rootAllcount) {
                ScreenType.ScreenItem itemLast = new ScreenType.ScreenItem();
                itemLast.setValue(rootAllCountStr);
                if (mLastNumber == 0) {
                    itemLast.setSelected(true);
                    selectedBookCount = rootAllCountStr;
                }
                itemsLast.add(itemLast);
                mLastNumber++;
            }
            typeLast.setChildren(itemsLast);
            typeList.add(typeLast);

            // When selectTipText exists, this rescans the scene group. In Scene mode that replaces
            // the keyName recorded above with the shown scene value.
            refreshCountText();
        }
    }

    /**
     * 更新状态
     */
    private void refreshCountText() {
        // The tip and the selection rescan need the view. Without it, only the VIP icon logic
        // below runs.
        if (selectTipText != null) {
            if (typeList != null) {
                for (ScreenType type : typeList) {
                    List<ScreenType.ScreenItem> items = type.getChildren();
                    String typeStr = type.getTypeName();
                     if(typeStr.contains("场景")){
                         for (int j = 0; j < items.size(); j++) {
                             ScreenType.ScreenItem item = items.get(j);
                             // The last selected scene item wins if more than one is selected.
                             if (item.isSelected()) {
                                 selectedKeyValue = item.getValue();
                             }
                         }
                     }
                }
            }

            // The click spans do nothing on click; they only colour the scene and count blue.
            selectTipText.setText(new SpanUtils()
                    .append("您选择场景是:")
                    .append(selectedKeyValue)
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {

                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            ds.setColor(App.getAppContext().getResources().getColor(R.color.dialogxIOSBlue));
                        }
                    })

                    .append("，字数:")
                    .append(selectedBookCount)
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {

                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            ds.setColor(App.getAppContext().getResources().getColor(R.color.dialogxIOSBlue));
                        }
                    })
                    .append(" 字")
                    .create());
        }

        // The VIP icon is only managed when VIP is switched on. Otherwise the button keeps its
        // current drawables.
        if(VipDataApi.getVipOpen()){
            if (VipDataApi.vipServiceConfig()) {
                int getServiceContentvalue2 = PreferenceStore.getInstance().getInt("set_vip_service_contentValue2_count", 400);
                int  getSelectCount = 200;
                // An empty count falls back to 200, and the threshold defaults to 400. Example:
                // "500" exceeds 400 and shows the icon, while "300" clears it. A non-numeric count
                // throws NumberFormatException.
                if(selectedBookCount != null  && !selectedBookCount.isEmpty()){
                    getSelectCount = Integer.parseInt(selectedBookCount);
                }
                //选择字数大于配置值时才需要开通会员
                if(getSelectCount > getServiceContentvalue2){
                    getVipButtonInstance.setText("立即查看模版");
                    Drawable drawable = App.getAppContext().getResources().getDrawable(R.drawable.vip_right);
                    // The bounds give a 70×43 box shifted above the text baseline, because a
                    // drawable without bounds would not draw.
                    drawable.setBounds(-30, -68, 40, -25);
                    getVipButtonInstance.setCompoundDrawables(null, null, drawable, null);
                }else{
                    getVipButtonInstance.setCompoundDrawables(null, null, null, null);
                    getVipButtonInstance.setText("立即查看模版");

                }
            }else {
                if(VipDataApi.vipConfig(position,finalX)){
                    getVipButtonInstance.setText("立即查看模版");
                    Drawable drawable = App.getAppContext().getResources().getDrawable(R.drawable.vip_right);
                    drawable.setBounds(-30, -68, 40, -25);
                    getVipButtonInstance.setCompoundDrawables(null, null, drawable, null);
                }else{
                    getVipButtonInstance.setCompoundDrawables(null, null, null, null);
                    getVipButtonInstance.setText("立即查看模版");
                }
            }
            // A fully free scene always clears the icon, overriding both branches above.
            if(VipDataApi.isAllFree(selectedKeyValue)){
                getVipButtonInstance.setCompoundDrawables(null, null, null, null);
                getVipButtonInstance.setText("立即查看模版");
            }
        }

    }

    /**
     * list去重
     */
    public  ArrayList singleElement2(ArrayList a) {
        //声明新的空容器newList
        ArrayList newList = new ArrayList<>();
        //将list中未出现过的元素添加到newList中
        for (Object one : a) {
            if (!newList.contains(one)) {
                newList.add(one);
            }
        }
        return newList;
    }


    /**
     * 加载数据
     */
    private void loadData() {

        // Runs initTypeList through TaskExecutor rather than on the caller's thread;
        // processMessage triggers it with code 100.
        TaskExecutor.executeNormalTask("-FileManagerTXTFragment07MainManager-loadData-167--", new TimerTask() {
            @Override
            public void run() {
                initTypeList();

            }
        });
    }

    @Override
    public void initView() {

        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // 初始化其他控件

        listView =   obtainView(R.id.listview);
        bottomButtonLayout = obtainView(R.id.appmanager_buttom_button_1);

        bottomButtonLayout.setVisibility(View.VISIBLE);

        getVipButtonInstance =  obtainView(R.id.tv_book_detail);
        getVipButtonInstance.setOnClickListener(this);
        selectTipText = obtainView(R.id.select_tip);

        getKeyName = obtainView(R.id.filemanager_layout_uninstall_textview_memory_1);
        appLayout = obtainView(R.id.filemanager_layout_uninstall_appmanager_1);
        selectAllCheckBox = obtainView(R.id.filemanager_layout_uninstall_appmanager_checkbox_1);
        appLayout.setOnClickListener(this);
        selectAllCheckBox.setOnClickListener(this);
        noInfoLayout = obtainView(R.id.appmanager_uninstall_noinfo_1);
        headTitleLayout = obtainView(R.id.appmanager_head_title_layout_1);
        // The handler is created with the no-argument Handler constructor, so it binds to the
        // Looper of the thread running initView.
        handler = new DetailHandler(this);
        updateSelectedCount();
        EventTracker.onEvent("umeng_tab1_book_show");

    }


    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onClick(View v) {
          // Only the action button is handled. Clicks on appLayout and selectAllCheckBox reach
          // this method and do nothing.
          if(v.getId() == R.id.tv_book_detail){
              if (typeList != null) {
                  int getDigCount = 0;
                  for (ScreenType type : typeList) {
                      List<ScreenType.ScreenItem> items = type.getChildren();
                      String typeStr = type.getTypeName();
                      if(typeStr.contains("场景")){
                          for (int j = 0; j < items.size(); j++) {
                              ScreenType.ScreenItem item = items.get(j);
                              if (item.isSelected()) {
                                  selectedKeyValue = item.getValue();
                              }
                          }
                      }
                      if(typeStr.contains("字数:")){
                          for (int j = 0; j < items.size(); j++) {
                              ScreenType.ScreenItem item = items.get(j);
                              if (item.isSelected()) {
                                  selectedBookCount = item.getValue();

                                  if(selectedBookCount != null && !selectedBookCount.isEmpty()){
                                        getDigCount = Integer.parseInt(selectedBookCount);
                                  }
                              }
                          }
                      }
                  }

                  // A count of 2000 or more remaps the scene through listSecondDb. A row whose
                  // decrypted rhetoric points at the scene and whose allCount equals the count
                  // supplies its decrypted keyName instead, and later matches override earlier
                  // ones. Example: scene S, count "3000" and a row with rhetoric "S,T", allCount
                  // "3000" and keyName X give X.
                  if( getDigCount != 0 &&  getDigCount > 1999){
                      //此种情况适用于不是前两种选择状态，比如在书配置中选的四位数字，首次点击查询模板，
                      //如果点击其他模板快捷键进入该模板，就直接转成四位数模板
                      if (Home2Fragment.listSecondDb != null) {
                          if (Home2Fragment.listSecondDb.size() > 0) {
                              for (int i = 0; i < Home2Fragment.listSecondDb.size(); i++) {
                                BookEntity bookEntity = Home2Fragment.listSecondDb.get(i);
                                String deRhetoric = AppDbHelper.decrypt2Db(bookEntity.getRhetoric());
                                String allCount = bookEntity.getAllCount();
                                if (deRhetoric != null && allCount != null && selectedBookCount != null) {
                                    if (deRhetoric.contains(",")) {
                                        if (deRhetoric.contains(selectedKeyValue) && allCount.equals(selectedBookCount)) {
                                            selectedKeyValue = AppDbHelper.decrypt2Db(bookEntity.getkeyName());

                                        }
                                    } else {
                                        if (deRhetoric.equals(selectedKeyValue) && allCount.equals(selectedBookCount)) {
                                            selectedKeyValue = AppDbHelper.decrypt2Db(bookEntity.getkeyName());
                                        }
                                    }
                                }
                            }
                        }
                    }
                  }
              }
            //增加vip
            String resultVip = "";

            // The VIP-tagged event is logged only when vipConfig holds. The general event is
            // always logged with key, scene, count and the VIP mark.
            if(VipDataApi.vipConfig(position,finalX)){
                resultVip = "VIP";
                EventTracker.onEventObject("umeng_vip_count_and_buttonclicked_withvip", AppContextHolder.getContext().getString(R.string.versionName),selectedKeyValue + "," +scene+"," +selectedBookCount+","+resultVip);
            }
            EventTracker.onEventObject("umeng_vip_count_and_buttonclicked", AppContextHolder.getContext().getString(R.string.versionName),selectedKeyValue + "," +scene+"," +selectedBookCount+","+resultVip);
            if (VipDataApi.getUserLoginedStatusLocal()) {
                openFinishBook(selectedKeyValue, selectedBookCount,scene,comeFrom
                        );
            }else{
                // Every branch below opens the book. The counter, default 1, only increases while
                // it is below 4 and a day has passed per DayChecker, for example 1 becomes a saved
                // 2.
                loginCount =  PreferenceStore.getInstance().getInt("set_book_login_count_local", 1);
                if(loginCount < 4){
                    boolean isOk = DayChecker.isAfterADay("bookdetail_logoIn_count");
                    if (isOk) {
                        loginCount++;
                        PreferenceStore.getInstance().putInt("set_book_login_count_local",  loginCount);
                        openFinishBook(selectedKeyValue, selectedBookCount,scene,comeFrom
                                );
                    }else{
                        openFinishBook(selectedKeyValue, selectedBookCount,scene,comeFrom
                                );
                    }
                }else{
                    openFinishBook(selectedKeyValue, selectedBookCount,scene,comeFrom
                            );
                }

            }

        }
    }

    public void openFinishBook(String key, String count,String mScene,String comeFrom) {

        // A local VIP or a fully free scene opens directly after clearing set_two_free_local.
        // Everyone else goes through the VIP switch and config checks below.
        if(!VipDataApi.getVipStatusLocal()  && !VipDataApi.isAllFree(key) ){
            if (VipDataApi.getVipOpen()) {
               // When vipConfig holds, local VIP status is read again, then the count is compared
               // with the threshold (defaults 200 and 400). Example: a count of "800" against 400
               // shows the VIP dialog, while "300" opens the book.
               if(VipDataApi.vipConfig(position,finalX)){
                   if(VipDataApi.getVipStatusLocal()){
                       Intent intent = new Intent(getActivity(), BookFinishActivity.class);
                       intent.putExtra("keyName", key);
                       intent.putExtra("bookCount", count);

                       intent.putExtra("Scene", mScene);

                       intent.putExtra("comefrom", comeFrom);
                       getActivity().startActivity(intent);
                   }else {

                       int  getServiceContentvalue2 = PreferenceStore.getInstance().getInt("set_vip_service_contentValue2_count", 400);
                       int  getSelectCount = 200;
                       if(count != null  && !count.isEmpty()){
                           getSelectCount = Integer.parseInt(count);

                       }
                       //选择字数大于配置值时才需要开通会员
                       if(getSelectCount > getServiceContentvalue2){
                           EventTracker.onEvent("umeng_vip_show_level");
                           EventTracker.onEventObject("umeng_vip_show_level_getkey", AppContextHolder.getContext().getString(R.string.versionName),key+count);

                           showVipDailog();
                       }else{
                           Intent intent = new Intent(getActivity(), BookFinishActivity.class);
                           intent.putExtra("keyName", key);
                           intent.putExtra("bookCount", count);
                           intent.putExtra("Scene", mScene);
                           intent.putExtra("comefrom", comeFrom);
                           getActivity().startActivity(intent);
                       }
                   }

                }else if(VipDataApi.vipServiceConfig()){
                   if(VipDataApi.getVipStatusLocal()){
                       Intent intent = new Intent(getActivity(), BookFinishActivity.class);
                       intent.putExtra("keyName", key);
                       intent.putExtra("bookCount", count);

                       intent.putExtra("Scene", mScene);

                       intent.putExtra("comefrom", comeFrom);
                       getActivity().startActivity(intent);
                   }else {

                       int  getServiceContentvalue2 = PreferenceStore.getInstance().getInt("set_vip_service_contentValue2_count", 400);
                       int  getSelectCount = 200;
                       if(count != null  && !count.isEmpty()){
                           getSelectCount = Integer.parseInt(count);

                       }
                       //选择字数大于配置值时才需要开通会员
                       if(getSelectCount > getServiceContentvalue2){
                           EventTracker.onEvent("umeng_vip_show_level");
                           EventTracker.onEventObject("umeng_vip_show_level_getkey", AppContextHolder.getContext().getString(R.string.versionName),key+count);

                           showVipDailog();
                       }else{
                           Intent intent = new Intent(getActivity(), BookFinishActivity.class);
                           intent.putExtra("keyName", key);
                           intent.putExtra("bookCount", count);
                           intent.putExtra("Scene", mScene);
                           intent.putExtra("comefrom", comeFrom);
                           getActivity().startActivity(intent);
                       }
                   }
               }else {
                   // VIP is on, but neither config check applies, so the book opens.
                   Intent intent = new Intent(getActivity(), BookFinishActivity.class);
                   intent.putExtra("keyName", key);
                   intent.putExtra("bookCount", count);
                   intent.putExtra("Scene", mScene);
                   intent.putExtra("comefrom", comeFrom);
                           getActivity().startActivity(intent);
               }
            } else {
                Intent intent = new Intent(getActivity(), BookFinishActivity.class);
                intent.putExtra("keyName", key);
                intent.putExtra("bookCount", count);

                intent.putExtra("Scene", mScene);

                intent.putExtra("comefrom", comeFrom);
                getActivity().startActivity(intent);
            }
        }else{

            PreferenceStore.getInstance().putBoolean("set_two_free_local", false);

            Intent intent = new Intent(getActivity(), BookFinishActivity.class);
            intent.putExtra("keyName", key);
            intent.putExtra("bookCount", count);
            intent.putExtra("Scene", mScene);

            intent.putExtra("comefrom", comeFrom);
            getActivity().startActivity(intent);
        }
    }

    private void refreshView() {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        if (wxLoginObserver !=null){
            EventBus2.getDefault("get_wxlogin_ok").removeObserver( wxLoginObserver);
        }
        super.onDestroyView();
    }

    /**
     * Static and holding the fragment weakly, so queued messages do not keep a destroyed fragment
     * alive. Messages that arrive after it is collected are dropped.
     */
    private static class DetailHandler extends Handler {

        private WeakReference<BookDetailFragment> fragmentRef;

        public DetailHandler(BookDetailFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            if (fragmentRef != null && fragmentRef.get() != null) {
                fragmentRef.get().processMessage(msg);
            }
        }
    }


    public void wxLogIn() {
        Context mContext = null;
        if (getActivity() == null) {
            // When the fragment is detached, the dialog uses MainActivity.currentActivity for its
            // mask colour.
            mContext = MainActivity.currentActivity;
        } else {
            mContext = getActivity();
        }

        // Both the WeChat button and its image require the agreement checkbox. They ignore fast
        // repeat clicks, then start login, log an event and dismiss. Without the tick they show
        // the agreement tip.
        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dailog_wxlogin_main) {
            @Override
            public void onBind(CustomDialog bindDialog, View v) {

                CheckBox cb_member_check = v.findViewById(R.id.cb_member_check);//协议是否同意的选择按钮
                TextView tv_member_login_agreement_content = v.findViewById(R.id.tv_member_login_agreement_content);//协议文字展示
                //微信登录
                Button button_wx = v.findViewById(R.id.button_wx);
                Button   button_qq = v.findViewById( R.id.button_qq);
                ImageView button_wx_img = v.findViewById(R.id.button_wx_img);
                ImageView button_qq_img = v.findViewById(R.id.button_qq_img);

                ImageView btnClose = v.findViewById(R.id.btn_close);
                button_wx.setText("微信授权登录");
                //关闭
                btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        bindDialog.dismiss();
                    }
                });


                button_wx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cb_member_check.isChecked()) {
                            if (AppContextHolder.isFastClick()) {
                                return;
                            }
                            startWxLogin();
                            EventTracker.onEvent("umeng_tab1_book_wxlogin");
                            bindDialog.dismiss();
                        }else{

                            showAgreementTip();
                        }
                    }
                });

                button_wx_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cb_member_check.isChecked()) {
                            if (AppContextHolder.isFastClick()) {
                                return;
                            }
                            startWxLogin();
                            EventTracker.onEvent("umeng_tab1_book_wxlogin");
                            bindDialog.dismiss();
                        }else{

                            showAgreementTip();
                        }
                    }
                });

                // Each linked document opens UserAgreementActivity with its own code extra, and
                // the user-agreement link passes none. Links are underlined in the theme colour.
                TextView textView =  tv_member_login_agreement_content;
                SpannableStringBuilder builder = new SpanUtils()
                        .append("我已阅读并同意")
                        .append("《隐私政策》").setClickSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                // Falls back to MainActivity.currentActivity when the fragment is
                                // detached.
                                Activity activity = null;
                                if (getActivity() == null) {
                                    activity = MainActivity.currentActivity;
                                } else {
                                    activity = getActivity();
                                }

                                Intent intent = new Intent(activity, UserAgreementActivity.class);
                                intent.putExtra("code", 2);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                activity.startActivity(intent);
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                ds.setColor(App.getAppContext().getResources()
                                        .getColor(R.color.mobile_them_color));
                                ds.setUnderlineText(true);
                            }
                        })
                        .append("、")
                        .append("《用户协议》")
                        .setClickSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {

                                Activity activity = null;
                                if (getActivity() == null) {
                                    activity = MainActivity.currentActivity;
                                } else {
                                    activity = getActivity();
                                }
                                Intent intent = new Intent(activity, UserAgreementActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                activity.startActivity(intent);
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                ds.setColor(App.getAppContext().getResources()
                                        .getColor(R.color.mobile_them_color));
                                ds.setUnderlineText(true);
                            }
                        })
                        .append("、")
                        .append("《第三方（SDK）信息共享清单》")
                        .setClickSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                Activity activity = null;
                                if (getActivity() == null) {
                                    activity = MainActivity.currentActivity;
                                } else {
                                    activity = getActivity();
                                }

                                Intent intent = new Intent(activity, UserAgreementActivity.class);
                                intent.putExtra("code", 3);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                activity.startActivity(intent);
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                ds.setColor(App.getAppContext().getResources()
                                        .getColor(R.color.mobile_them_color));
                                ds.setUnderlineText(true);
                            }
                        })
                        .append("、")
                        .append("《个人信息采集清单》")
                        .setClickSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                Activity activity = null;
                                if (getActivity() == null) {
                                    activity = MainActivity.currentActivity;
                                } else {
                                    activity = getActivity();
                                }
                                Intent intent = new Intent(activity, UserAgreementActivity.class);
                                intent.putExtra("code", 4);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                activity.startActivity(intent);
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                ds.setColor(App.getAppContext().getResources()
                                        .getColor(R.color.mobile_them_color));
                                ds.setUnderlineText(true);
                            }
                        })
                        .append("和")
                        .append("《儿童隐私保护声明》")
                        .setClickSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                Activity activity = null;
                                if (getActivity() == null) {
                                    activity = MainActivity.currentActivity;
                                } else {
                                    activity = getActivity();
                                }
                                Intent intent = new Intent(activity, UserAgreementActivity.class);
                                intent.putExtra("code", 5);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                activity.startActivity(intent);
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                ds.setColor(App.getAppContext().getResources()
                                        .getColor(R.color.mobile_them_color));
                                ds.setUnderlineText(true);
                            }
                        })
                        .append("。")
                        .create();
                // LinkMovementMethod is required for the ClickableSpan taps to be dispatched.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                textView.setText(builder);
            }
        })
                .setMaskColor(mContext.getResources().getColor(com.kongzue.dialogx.R.color.black30))
        ;


    }

    /**
     * 授权微信
     */
    public void startWxLogin() {
        // Login is requested only when the WeChat app package is installed; otherwise a toast
        // explains why.
        if (AppContextHolder.hasInstalled(AppContextHolder.getContext(), "com.tencent.mm")) {
            WxShareHelper.getInstance().send2wx(AppContextHolder.getContext());
        } else {
            ToastUtil.show("您没有安装微信,无法使用微信登录");
        }
    }

    private void showAgreementTip() {
        // Shown when a login button is tapped before the agreements are ticked.
        TipDialog.show("请先勾选同意\"《隐私政策》、《用户协议》、《第三方（SDK）信息共享清单》、《个人信息采集清单》和《儿童隐私保护声明》\"");
    }



    /**
     * 支付
     *
     * @param payCode
     */
    public void chooseVip(String total, String payCode, String attach) {

        // The event is logged before the null check, so it fires even when the call then returns.
        EventTracker.onEvent("umeng_tab1_book_finish_vip_clicked");
        int selectTotal = 0;
        if (total == null || payCode == null || attach == null  ) return;



        // Only a "wx" code with a non-empty total is converted by MoneyUtil, and a zero result
        // retries through changeY2F. Every other case sets selectTotal to 1. The Alipay order uses
        // the raw total string, so selectTotal only reaches WeChat orders, including the fallback
        // for unknown codes.
        if (payCode.contains("wx") && (!total.isEmpty())) {
            selectTotal = MoneyUtil.yuan2Fen(total);

            if(selectTotal == 0 && MoneyUtil.changeY2F(total) != null && !MoneyUtil.changeY2F(total).isEmpty()){
                selectTotal = Integer.parseInt(MoneyUtil.changeY2F(total));
            }
        }else {
            selectTotal = 1;
        }


        // A logged-out user gets a tip and the login dialog, and no order is posted.
        if (VipDataApi.getUserLoginedStatusLocal()) {
           EventTracker.onEventObject("umeng_vip_button_clicked", AppContextHolder.getContext().getString(R.string.versionName),"vip_bookdetail_logined_clicked");
            if (payCode.contains("wx")) {
                ItemSummary model = new ItemSummary();
                model.setDescription(attach);
                model.setTotal(selectTotal);
                model.setAttach(attach);
                VipDataApi.postWxPayData((AppCompatActivity) getActivity(), true, model);
                if (payBadge != null) {
                    payBadge.setBadgeShown(false);
                }
            } else if (payCode.contains("zfb")) {
                PayOrder model = new PayOrder();
                model.setSubject(attach);
                model.setTotal(total);
                model.setBody(attach);
                VipDataApi.postAliPayData((AppCompatActivity) getActivity(), true, model);
                if (payBadge != null) {
                    payBadge.setBadgeShown(false);
                }
            } else {
                ItemSummary model = new ItemSummary();
                model.setDescription(attach);
                model.setTotal(selectTotal);
                model.setAttach(attach);
                VipDataApi.postWxPayData((AppCompatActivity) getActivity(), true, model);
                if (payBadge != null) {
                    payBadge.setBadgeShown(false);
                }
            }
        } else {
            TipDialog.show("请先登录");
          wxLogIn();
        }


    }

    public void showVipDailog() {

        // Logs two display events before binding the dialog.
        EventTracker.onEvent("umeng_tab1_book_finish_vip_show");
        EventTracker.onEventObject("umeng_vip_showed", AppContextHolder.getContext().getString(R.string.versionName),"vip_bookdetail_showed");
        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dailog_vippay_main) {
            @Override
            public void onBind(CustomDialog bindDialog, View v) {

                TextView tv_month = v.findViewById(R.id.tv_month_pay3);
                TextView tv_price3 = v.findViewById(R.id.tv_count_pay3);
                TextView tv_originalPrice3 = v.findViewById(R.id.tv_price_normal3);
                TextView tv_spare_price3 = v.findViewById(R.id.tv_price_spare3);
                tv_month.setText("1个月会员");
                tv_price3.setText("¥5.99");
                tv_originalPrice3.setText("原价:¥7.98" );
                tv_spare_price3.setText("" );



                TextView tv_month2 = v.findViewById(R.id.tv_3month_pay2);
                TextView tv_price2 = v.findViewById(R.id.tv_count_pay2);
                TextView tv_originalPrice2 = v.findViewById(R.id.tv_price_normal2);
                TextView tv_spare_price2 = v.findViewById(R.id.tv_price_spare2);
                tv_month2.setText("1年会员");
                tv_price2.setText("¥9.99");
                tv_originalPrice2.setText("原价:¥19.98" );
                tv_spare_price2.setText("赠送12个月" );


                TextView tv_month1 = v.findViewById(R.id.tv_year_info);
                TextView tv_price1 = v.findViewById(R.id.tv_year_count);
                TextView tv_originalPrice1 = v.findViewById(R.id.tv_price_normal1);
                TextView tv_spare_price1 = v.findViewById(R.id.tv_year_price_spare1);
                tv_month1.setText("3年会员");
                tv_price1.setText("¥19.99");
                tv_originalPrice1.setText("原价:¥59.98");
                tv_spare_price1.setText("限时送36个月");




                LinearLayout title_warning =  v.findViewById(R.id.title_warning);
                 vipInfoText = v.findViewById(R.id.title_info);
                title_warning.setVisibility(View.VISIBLE);
                vipInfoText.setVisibility(View.VISIBLE);
                // Every branch shows the same not-a-member text. set_vip_service_count defaults to
                // 1.
                if(PreferenceStore.getInstance().getInt("set_vip_service_count", 1) == 1){
                    vipInfoText.setText("此模板为付费模板，您还不是VIP会员.");
                }else{
                    //服务端配置额外限制
                    if (VipDataApi.getVipOpen()) {
                        if (VipDataApi.vipServiceConfig()) {
                            vipInfoText.setText("此模板为付费模板，您还不是VIP会员.");
                        }else{
                            vipInfoText.setText("此模板为付费模板，您还不是VIP会员.");
                        }
                    }else{
                        vipInfoText.setText("此模板为付费模板，您还不是VIP会员.");
                    }


                }


                TextView tv_top_title =  v.findViewById(R.id.tv_top_title);
                tv_top_title.setText("VIP会员特权");


                TextView   my_info_vip = (TextView) v.findViewById(R.id.my_info_vip);

                my_info_vip.setText("　　"  +"任何软件都需要盈利才能坚持下去。以前作者的软件一直采用免费加广告的模式，从中赚取一些广告费来维持。但是很多人不喜欢广告，作者也不喜欢。而软件还需盈利，作者希望做一些改变。\n"
                        +"　　我们公平的交易，若您试用后觉得软件不错，请付费开通VIP会员支持软件。");

                ImageView btnClose = v.findViewById(R.id.btn_close);
                // A one-element array, so the plan listener can change the title shown in the tip.
                String[] title = new String[1];
                title[0] = "1个月会员";
                //关闭
                btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        bindDialog.dismiss();
                    }
                });
                //支付方式 微信或者支付宝
                payBadge =v.findViewById(R.id.button_paygo);
                NestedRadioGroup nestedGroup = (NestedRadioGroup) v.findViewById(R.id.nestedGroup);
                TextView select_tip = (TextView) v.findViewById(R.id.select_tip2);
                tv_originalPrice1.setPaintFlags(tv_originalPrice1.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//原价加上删除线
                tv_originalPrice2.setPaintFlags(tv_originalPrice2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//原价加上删除线
                tv_originalPrice3.setPaintFlags(tv_originalPrice3.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//原价加上删除线
             NestedRadioLayout youngestRb = (NestedRadioLayout) v.findViewById(R.id.rl_year);
             NestedRadioLayout middleRb = (NestedRadioLayout) v.findViewById(R.id.rl_3month);
             NestedRadioLayout oldestRb = (NestedRadioLayout) v.findViewById(R.id.rl_1month);
                // vipServiceMenberDefault picks the preselected plan. Here rl_year holds the
                // 3-year plan and rl_3month holds the 1-year plan. 1 or any unknown value selects
                // the 1-month plan, 2 selects rl_3month and 3 selects rl_year.
                if (VipDataApi.vipServiceMenberDefault() == 1) {
                    youngestRb.setChecked(false);
                    middleRb.setChecked(false);
                    oldestRb.setChecked(true);
                } else if (VipDataApi.vipServiceMenberDefault() == 2) {
                    youngestRb.setChecked(false);
                    middleRb.setChecked(true);
                    oldestRb.setChecked(false);
                } else if (VipDataApi.vipServiceMenberDefault() == 3) {
                    youngestRb.setChecked(true);
                    middleRb.setChecked(false);
                    oldestRb.setChecked(false);
                }else{
                    youngestRb.setChecked(false);
                    middleRb.setChecked(false);
                    oldestRb.setChecked(true);
                }
                // Sets payTotal, payContent and title from whichever plan is checked, so the tip
                // and the order match the preselection before any change.
                if (youngestRb.isChecked()) {
                    payTotal[0] = "19.99";
                    payContent[0] = "情书大全(3年会员-送36个月)";
                    title[0] = "3年会员-送36个月，共6年(72个月)" ;
                }
                if (middleRb.isChecked()) {

                    payTotal[0] = "9.99";
                    payContent[0] = "情书大全(1年会员-赠送12个月)";
                    title[0] = "1年会员-赠送12个月，共2年(24个月)" ;
                }
                if (oldestRb.isChecked()) {

                    payTotal[0] = "5.99";
                    payContent[0] = "情书大全(1个月会员)";
                    title[0] = "1个月会员" ;
                }


                select_tip.setText(new SpanUtils()
                        .append("您开通的是:")
                        .append(title[0])
                        .setClickSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {

                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                ds.setColor(App.getAppContext().getResources().getColor(R.color.dialogxIOSBlue));
                            }
                        })

                        .append("，支付:")
                        .append(payTotal[0])
                        .setClickSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {

                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                ds.setColor(App.getAppContext().getResources().getColor(R.color.dialogxIOSBlue));
                            }
                        })
                        .append("元")
                        .create());
                //选择会员月份
                nestedGroup.setOnCheckedChangeListener(new NestedRadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(NestedRadioGroup group, int checkedId) {
                        // The handler matches by layout id. An id matching none of the three keeps
                        // the previous plan and redraws the same tip.
                        if (checkedId == R.id.rl_year) {
                            payTotal[0] = "19.99";
                            payContent[0] = "情书大全(3年会员-送36个月)";
                            title[0] = "3年会员-送36个月，共6年(72个月)" ;

                        }
                        if (checkedId == R.id.rl_3month) {
                            payTotal[0] = "9.99";
                            payContent[0] = "情书大全(1年会员-赠送12个月)";
                            title[0] = "1年会员-赠送12个月，共2年(24个月)" ;
                        }
                        if (checkedId == R.id.rl_1month) {
                            payTotal[0] = "5.99";
                            payContent[0] = "情书大全(1个月会员)";
                            title[0] = "1个月会员" ;
                        }
                        if (select_tip != null) {
                            select_tip.setText(new SpanUtils()
                                    .append("您开通的是:")
                                    .append(title[0])
                                    .setClickSpan(new ClickableSpan() {
                                        @Override
                                        public void onClick(@NonNull View widget) {

                                        }

                                        @Override
                                        public void updateDrawState(@NonNull TextPaint ds) {
                                            ds.setColor(App.getAppContext().getResources().getColor(R.color.dialogxIOSBlue));
                                        }
                                    })

                                    .append("，支付:")
                                    .append(payTotal[0])
                                    .setClickSpan(new ClickableSpan() {
                                        @Override
                                        public void onClick(@NonNull View widget) {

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

                payBadge.setText("立即开通会员");
                NestedRadioGroup groupPay = (NestedRadioGroup) v.findViewById(R.id.nestedGroup2);
                NestedRadioLayout wxpay = (NestedRadioLayout) v.findViewById(R.id.rl_wxpay);
                // WeChat pay starts checked, so payType begins as "wx" for each dialog.
                wxpay.setChecked(true);
                NestedRadioLayout alipay = (NestedRadioLayout) v.findViewById(R.id.rl_alipay);
                alipay.setChecked(false);
               //初始化支付方式微信支付
                if (wxpay.isChecked()) {
                    payType[0] = "wx";
                }
                if (alipay.isChecked()) {
                    payType[0] = "zfb";
                }

                groupPay.setOnCheckedChangeListener(new NestedRadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(NestedRadioGroup group, int checkedId) {
                        //微信支付
                        if (checkedId == R.id.rl_wxpay) {
                            payType[0] = "wx";
                        }
                        //支付宝支付
                        if (checkedId == R.id.rl_alipay) {
                            payType[0] = "zfb";
                        }
                    }
                });

                payBadge.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //防快速点击
                        if (AppContextHolder.isFastClick()) {
                            return;
                        }
                        // The bound dialog is kept in vipDialog, then an order is placed with the
                        // current plan and pay type.
                        vipDialog = bindDialog;
                        chooseVip(payTotal[0],payType[0],payContent[0]);
                    }
                });

            }
        })

                .setMaskColor(getResources().getColor(com.kongzue.dialogx.R.color.black30))
        ;


    }

    public boolean fileIsExists(String strFile) {
        // Returns true whatever path is given.
        return true;
    }

    public List<FileInfo> queryFiles() {
        // Returns the field itself, so callers see and change the same list.
        return fileInfoList;
    }

    /**
     * Clears every selection in every group. It does not touch selectedKeyValue or
     * selectedBookCount or notify the adapter, and it requires typeList to be non-null.
     */
    public void reset() {
        for (int j = 0; j < typeList.size(); j++) {
            List<ScreenType.ScreenItem> items = typeList.get(j).getChildren();
            for (int i = 0; i < items.size(); i++) {
                ScreenType.ScreenItem item = items.get(i);
                if (item.isSelected()) {
                    item.setSelected(false);
                }
            }
        }
    }
}
