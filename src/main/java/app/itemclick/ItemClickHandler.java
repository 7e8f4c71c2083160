/*
 * Turns a tapped home-tab title into an analytics event and a launch of
 * BookDetailSettingActivity_igoodluck. Each tile and search wrapper passes the title and a fixed
 * tag to item_all_onclick. That method records a preference flag, copies the book database into
 * place and opens it through xUtils. It then walks the rows, or the in-memory
 * MainToolsFragment.dataSource when the row counts agree, until a decoded field matches. The tag
 * reaches only dispatchItemClick, which picks one report method, and every report method sends a
 * MobclickAgent event with AppContextHolder's context. When the list is empty or the lookup
 * throws, item_allOld_onclick tests the title against fixed text instead and reports by its own
 * title groups.
 */
package app.itemclick;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;

import com.health.aimanager.App;
import com.health.aimanager.igoodluck.view.BookDetailSettingActivity_igoodluck;
import com.health.aimanager.iletter.R;
import com.health.aimanager.manager.mainmanager.fragment.MainToolsFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.book.db.BookEntity;

import app.clean2.PreferenceStore;
import app.clean2.CleanFileUtils;
import app.clean2.AppDbHelper;
import app.clean2.AppContextHolder;

import org.xutils.DbManager;
import org.xutils.x;

/**
 * Static entry points for home-tab item clicks. Each click looks the tapped title up in the book
 * database and opens BookDetailSettingActivity_igoodluck for the first entry that matches. A
 * hardcoded title table in item_allOld_onclick is the fallback.
 */
public class ItemClickHandler {
    /**
     * Built once during class initialization, which happens the first time any static member of
     * this class is used, and shared by every reader of this public field.
     */
    public static MediaPlayer mediaPlayer =new MediaPlayer();
    /**
     * Wall-clock milliseconds of the last search-bar click. It is set before the lookup starts.
     */
    public static long lastSearchTime;

    /**
     * Each report method sends one event with a single parameter, whose key is specific to that
     * item. A null name sends nothing.
     */
    public static void reportItem5000(String name){
        // An empty string passes this test and is sent as an empty "name5000" value. Only null
        // stops the event.
        if (name!=null){
            // A new single-entry map is built on each call, so no parameter from an earlier click
            // carries over into this event.
            Map<String, Object> map = new HashMap<>();
            map.put("name5000", name);
            new StringBuilder().append("item_5000 onclick() name==").append(map.toString());
            // The context comes from AppContextHolder rather than from a parameter, which is why
            // these report methods need only the name. The event id and the parameter key share
            // the suffix, here 5000.
            MobclickAgent.onEventObject(AppContextHolder.getContext(),"umeng_tab1_item_5000_clicked",map);
        }
    }

    /**
     * Same shape as reportItem5000, with key "name111" and event "umeng_tab1_item_111_clicked".
     * dispatchItemClick calls it only for the tag "item_111".
     */
    public static void reportItem111(String name){
        if (name!=null){
            Map<String, Object> map = new HashMap<>();
            map.put("name111", name);
            new StringBuilder().append("item_111 onclick() name==").append(map.toString());
            MobclickAgent.onEventObject(AppContextHolder.getContext(),"umeng_tab1_item_111_clicked",map);
        }
    }

    /**
     * Reached from dispatchItemClick for "item_1". Most school blocks in item_allOld_onclick also
     * call it directly, whichever tab was tapped.
     */
    public static void reportItem1(String name){
        if (name!=null){
            Map<String, Object> map = new HashMap<>();
            map.put("name1", name);
            new StringBuilder().append("item_1 onclick() name==").append(map.toString());
            MobclickAgent.onEventObject(AppContextHolder.getContext(),"umeng_tab1_item_1_clicked",map);
        }
    }
    /**
     * Sends "umeng_tab1_item_2000_clicked" under key "name2000". Only the "item_2000" tag leads
     * here, and the fallback table never calls it.
     */
    public static void reportItem2000(String name){
        if (name!=null){
            Map<String, Object> map = new HashMap<>();
            map.put("name2000", name);
            new StringBuilder().append("item_2000 onclick() name==").append(map.toString());
            MobclickAgent.onEventObject(AppContextHolder.getContext(),"umeng_tab1_item_2000_clicked",map);
        }
    }
    /**
     * Sends "umeng_tab1_item_222_clicked" under key "name222" for the "item_222" tag.
     */
    public static void reportItem222(String name){
        if (name!=null){
            Map<String, Object> map = new HashMap<>();
            map.put("name222", name);
            new StringBuilder().append("item_222 onclick() name==").append(map.toString());
            MobclickAgent.onEventObject(AppContextHolder.getContext(),"umeng_tab1_item_222_clicked",map);
        }
    }
    /**
     * Sends "umeng_tab1_item_333_clicked" under key "name333" for the "item_333" tag.
     */
    public static void reportItem333(String name){
        if (name!=null){
            Map<String, Object> map = new HashMap<>();
            map.put("name333", name);
            new StringBuilder().append("item_222 onclick() name==").append(map.toString());
            MobclickAgent.onEventObject(AppContextHolder.getContext(),"umeng_tab1_item_333_clicked",map);
        }
    }
    /**
     * Called for the "item_2" tag, and called directly by the exam blocks of item_allOld_onclick.
     */
    public static void reportItem2(String name){
        if (name!=null){
            Map<String, Object> map = new HashMap<>();
            map.put("name2", name);
            new StringBuilder().append("item_2 onclick() name==").append(map.toString());
            MobclickAgent.onEventObject(AppContextHolder.getContext(),"umeng_tab1_item_2_clicked",map);
        }
    }
    /**
     * Called for the "item_3" tag, and called directly by the relationship blocks of the fallback
     * table.
     */
    public static void reportItem3(String name){
        if (name!=null){
            Map<String, Object> map = new HashMap<>();
            map.put("name3", name);
            new StringBuilder().append("item_3 onclick() name==").append(map.toString());
            MobclickAgent.onEventObject(AppContextHolder.getContext(),"umeng_tab1_item_3_clicked",map);
        }
    }
    /**
     * Called for the "item_4" tag, and called directly by the military-training blocks of the
     * fallback table.
     */
    public static void reportItem4(String name){
        if (name!=null){
            Map<String, Object> map = new HashMap<>();
            map.put("name4", name);
            new StringBuilder().append("item_4 onclick() name==").append(map.toString());
            MobclickAgent.onEventObject(AppContextHolder.getContext(),"umeng_tab1_item_4_clicked",map);
        }
    }
    /**
     * Called for the "item_5" tag, and called directly by the work-list substring check at the end
     * of the fallback table.
     */
    public static void reportItem5(String name){
        if (name!=null){
            Map<String, Object> map = new HashMap<>();
            map.put("name5", name);
            new StringBuilder().append("item_5 onclick() name==").append(map.toString());
            MobclickAgent.onEventObject(AppContextHolder.getContext(),"umeng_tab1_item_5_clicked",map);
        }
    }
    /**
     * Called for the "item_6" tag, and called directly by the family-list substring check that
     * ends the fallback table.
     */
    public static void reportItem6(String name){
        if (name!=null){
            Map<String, Object> map = new HashMap<>();
            map.put("name6", name);
            new StringBuilder().append("item_6 onclick() name==").append(map.toString());
            MobclickAgent.onEventObject(AppContextHolder.getContext(),"umeng_tab1_item_6_clicked",map);
        }
    }
    /**
     * Maps the tab tag to its analytics event. itemName must be non-null because equals is called
     * on it. A null name sends nothing, since every report method checks for null.
     */
    public static void dispatchItemClick(String name, String itemName) {
        // Each test calls equals on itemName, so a tag must match exactly, including case.
        // "Item_1" would fall to the else branch.
        if (itemName.equals("item_search")){
            // Search clicks and unrecognised tags share this one event, so they cannot be told
            // apart in the analytics data.
            reportItemSearch(name);
        }else if (itemName.equals("item_1")){
            reportItem1(name);
        }else if (itemName.equals("item_2")){
            reportItem2(name);
        }else if (itemName.equals("item_3")){
            reportItem3(name);
        }else if (itemName.equals("item_4")){
            reportItem4(name);
        }else if (itemName.equals("item_5")){
            reportItem5(name);
        }else if (itemName.equals("item_6")){
            reportItem6(name);
        }else if (itemName.equals("item_111")){
            // The three- and four-digit tags have their own events here, but they have no group in
            // the fallback table.
            reportItem111(name);
        }else if (itemName.equals("item_222")){
            reportItem222(name);
        }else if (itemName.equals("item_333")){
            reportItem333(name);
        }else if (itemName.equals("item_2000")){
            reportItem2000(name);
        }else if (itemName.equals("item_5000")){
            // Each wrapper in this class passes a tag that has its own branch. A tag such as
            // "item_7" that reaches item_all_onclick from some other caller would land in the
            // else.
            reportItem5000(name);
        }else {
            // Unknown tags are counted as search clicks rather than dropped.
            reportItemSearch(name);
        }

    }

    /**
     * Sends "umeng_tab1_item_search_clicked" under key "namesearch". Both the search tag and any
     * unknown tag end up here.
     */
    public static void reportItemSearch(String name){
        if (name!=null){
            Map<String, Object> map = new HashMap<>();
            map.put("namesearch", name);
            new StringBuilder().append("ItemSearch onclick() name==").append(map.toString());
            MobclickAgent.onEventObject(AppContextHolder.getContext(),"umeng_tab1_item_search_clicked",map);
        }
    }

    public static void item_jz(Context mContext, String item_jz0) {
    }

    /**
     * Search clicks go through the same lookup as tiles; only the tag differs, so matches report
     * under the search event.
     */
    public static void item_search(Context mContext, String item_search0,final View view) {
        new StringBuilder().append("onclick item_search name==").append(item_search0);

        // The stamp is written before item_all_onclick runs, so a search that matches nothing, or
        // that throws inside the lookup, still updates it.
        lastSearchTime = System.currentTimeMillis();

        // If the database path fails and the hardcoded table matches instead, the event comes from
        // that table's group (item_1 to item_6). item_allOld_onclick uses the tag only in its
        // error event.
        item_all_onclick(mContext, item_search0, "item_search");


    }

    public static void item_7(Context mContext, String item_7) {

    }

    public static void item_8(Context mContext, String item_8) {

    }

    public static void item_yellow(Context mContext, String item_yellow) {
    }

    public static void item_vip(Context mContext, String item_vip) {

    }

    public static void item_9(Context mContext, String item_9) {
    }

    public static void item_10(Context mContext, String item_10) {

    }

    /**
     * The tile wrappers differ only in the tag passed on, which selects the analytics event used
     * when the lookup matches.
     */
    public static void item_5(final Context mContext, String item_all_name) {
        // With the tag "item_5", a database match reports through reportItem5, the same event the
        // work list in the fallback uses.
        item_all_onclick(mContext, item_all_name, "item_5");
    }

    public static void item_kjfs(final Context mContext, String item_kjfs) {

    }

    public static void item_1(final Context mContext, String item_all_name,final View view) {
        new StringBuilder().append("onclick item_1 name==").append(item_all_name);
        // With the tag "item_1", a database match reports through reportItem1.
        item_all_onclick(mContext, item_all_name, "item_1");
    }

    public static void item_2(Context mContext, String item_all_name) {
        new StringBuilder().append("onclick item_2 name==").append(item_all_name);

        // With the tag "item_2", a database match reports through reportItem2, the event of the
        // exam group in the fallback.
        item_all_onclick(mContext, item_all_name, "item_2");
    }

    public static void item_3(Context mContext, String item_all_name) {
        new StringBuilder().append("onclick item_3 name==").append(item_all_name);

        // With the tag "item_3", a database match reports through reportItem3.
        item_all_onclick(mContext, item_all_name, "item_3");
    }

    public static void item_4(Context mContext, String item_all_name) {
        new StringBuilder().append("onclick item_4 name==").append(item_all_name);

        // With the tag "item_4", a database match reports through reportItem4.
        item_all_onclick(mContext, item_all_name, "item_4");
    }

    public static void item_6(final Context mContext, String item_all_name) {
        // With the tag "item_6", a database match reports through reportItem6, the event of the
        // family list in the fallback.
        item_all_onclick(mContext, item_all_name, "item_6");
    }

    public static void item_111(Context mContext, String item_all_name,final View view) {
        new StringBuilder().append("onclick item_111 name==").append(item_all_name);
        // A database match reports through reportItem111. A fallback match from this tile reports
        // in one of the item_1 to item_6 groups instead, because the table never uses
        // reportItem111.
        item_all_onclick(mContext, item_all_name, "item_111");
    }

    public static void item_222(Context mContext, String item_all_name,final View view) {
        new StringBuilder().append("onclick item_222 name==").append(item_all_name);

        // A database match reports through reportItem222. A fallback match uses the table's own
        // group.
        item_all_onclick(mContext, item_all_name, "item_222");
    }

    public static void item_333(Context mContext, String item_all_name,final View view) {
        new StringBuilder().append("onclick item_333 name==").append(item_all_name);
        // A database match reports through reportItem333. A fallback match uses the table's own
        // group.
        item_all_onclick(mContext, item_all_name, "item_333");
    }
    public static void item_2000(Context mContext, String item_all_name,final View view) {
        new StringBuilder().append("onclick item_2000 name==").append(item_all_name);

        // A database match reports through reportItem2000. A fallback match uses the table's own
        // group.
        item_all_onclick(mContext, item_all_name, "item_2000");
    }
    public static void item_5000(Context mContext, String item_all_name,final View view) {
        new StringBuilder().append("onclick item_5000 name==").append(item_all_name);

        // A database match reports through reportItem5000. A fallback match uses the table's own
        // group.
        item_all_onclick(mContext, item_all_name, "item_5000");
    }

    /**
     * Resolves a tapped title to a book entry and opens its detail screen. itemName is the tab tag
     * (for example "item_1"); it only decides which analytics event fires on a match, not which
     * entry is chosen. Entries are checked in list order, and the first entry whose KeyType,
     * KeyName or Scene matches wins.
     */
    public static void item_all_onclick(Context mContext, String item_all_name0,String itemName) {


        // The flag is written on every call, before any lookup, so a value left by the previous
        // click never carries over. A null title or one without either substring stores false.
        if (item_all_name0 !=null&&
                (item_all_name0.contains("迟到") || item_all_name0.contains("写作业"))) {
            // Worked example: "上课迟到检讨书" contains "迟到", so true is stored. "抄作业" contains neither
            // "迟到" nor "写作业", so false is stored. A title such as "没写作业检讨书" contains "写作业" and
            // stores true. The test is on substrings, so the text may sit anywhere in the title.
            PreferenceStore.getInstance().putBoolean("set_two_free_local",true);
        } else {
            // Also reached for a null title, because the null test comes first in the condition
            // and short-circuits both contains calls.
            PreferenceStore.getInstance().putBoolean("set_two_free_local",false);
        }
        //每次使用新的数据库
        CleanFileUtils.copyBookDatabase_igoodluck(App.getInstance());
        // The database name and version must stay the same as the file that
        // copyBookDatabase_igoodluck places, or the selector below reads a different or empty
        // database.
        DbManager.DaoConfig config = new DbManager.DaoConfig()

                .setDbName("com.health.aimanager.iletter22_1210.db")
                .setDbVersion(1);

        // Everything from opening the database to starting the activity runs inside this try. An
        // exception from x.getDb, the selector, decrypt2Db or startActivity therefore sends the
        // click to item_allOld_onclick.
        try {
            // x.getDb returns a DbManager for this DaoConfig. The same name and version are used
            // on every click.
            DbManager db = x.getDb(config);
            // count() is a query of its own, so each click reads the table at least once, even
            // when the in-memory list is used afterwards.
            long dbCount = db.selector(BookEntity.class).count();
            new StringBuilder().append("11119,getDbcount==").append(dbCount).append(",listFirstDb.size()==")
                    .append(MainToolsFragment.dataSource.size());

            final List<BookEntity> list;
            // Only the row counts are compared, not the contents. When they are equal, the
            // in-memory MainToolsFragment.dataSource list is scanned instead of querying again, and it
            // is read in place without a copy.
            if (dbCount == MainToolsFragment.dataSource.size()) {
                 // Example: with 120 rows in the database and 120 entries in dataSource, this
                 // branch is taken and no second query runs. With 118 entries, findAll loads all
                 // 120 rows instead. The long count is compared with the widened int size, and a
                 // null dataSource throws inside the try and leads to the fallback.
                 list = MainToolsFragment.dataSource;
            } else {
                 // No ordering is requested, so row order is whatever the query returns. That
                 // order decides which row wins when several rows match the same title.
                 list = db.selector(BookEntity.class).findAll();
            }
            new StringBuilder().append("item_all list.size() ==").append(list.size());
            // An empty result skips the database path entirely and uses the hardcoded table
            // instead.
            if (list.size() > 0) {
                // Rows are visited by index. Within a row, the fields are tried as KeyType, then
                // KeyName, then Scene, so a Scene match in row 0 beats an exact KeyType match in
                // row 1.
                for (int i = 0; i < list.size(); i++) {
                    BookEntity ie = list.get(i);
                    // All three fields of each visited row are decoded before any test, so every
                    // row costs three decrypt2Db calls, even when KeyType already matches.
                    String mKeyType = ie.getkeyType();
                    // Stored fields are kept encoded, so all three are decoded before any
                    // comparison. The tapped title is compared against the decoded text.
                    mKeyType = AppDbHelper.decrypt2Db(mKeyType);
                    String mKeyName = ie.getkeyName();
                    mKeyName = AppDbHelper.decrypt2Db(mKeyName);
                    String mScene = ie.getScene();
                    mScene = AppDbHelper.decrypt2Db(mScene);
                    // A row with a null KeyType skips straight to the KeyName and Scene checks. A
                    // non-null KeyType that neither equals the title nor contains a comma also
                    // falls through to those checks for the same row.
                    if (mKeyType != null) {
                        // A whole-string match is tried first, so a KeyType such as "a,b" that
                        // equals the title exactly is passed on unsplit with comefrom "KeyType".
                        if (item_all_name0.equals(mKeyType) && !mKeyType.isEmpty()) {
                            // An empty KeyType never gets here, because the title would also have
                            // to be empty and the isEmpty test rejects it. The event is reported
                            // before startActivity, so it is sent even if the launch then throws
                            // and the fallback runs.
                            dispatchItemClick(item_all_name0,itemName);
                            // The comefrom extra tells the detail screen which field matched:
                            // "KeyType", "KeyName" or "Scene". With a comma match, only the
                            // matching piece is sent as KeyType.
                            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
                            // The whole stored KeyType is sent, which in this branch equals the
                            // title.
                            mIntent.putExtra("KeyType", mKeyType);
                            // KeyName and Scene are sent decoded, and either may be null.
                            // Intent.putExtra accepts a null String value.
                            mIntent.putExtra("KeyName", mKeyName);
                            mIntent.putExtra("Scene", mScene);
                            mIntent.putExtra("comefrom", "KeyType");
                            mContext.startActivity(mIntent);
                            // Returning here stops the row loop, so later rows with the same
                            // KeyType are never examined.
                            return;

                        } else if (mKeyType.contains(",")) {
                            // The pieces are not trimmed: "A, B" gives "A" and " B", so the title
                            // "B" does not match. An empty inner piece survives, as in "A,,B",
                            // which gives "A", "", "B".
                            String[] KeyTypeArray = mKeyType.split(",");
                            // Stays false when no piece matches. The same row then goes on to the
                            // KeyName and Scene checks.
                            Boolean isConstain = false;
                            for (String mKeyTypeOne : KeyTypeArray) {
                                // The test is exact for each piece. With KeyType "exam,cheat", the
                                // title "exam" matches the first piece, while "examcheat" matches
                                // neither.
                                if (item_all_name0.equals(mKeyTypeOne)) {
                                    isConstain = true;
                                    dispatchItemClick(item_all_name0,itemName);
                                    Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
                                    // Only the matched piece is sent as KeyType, so a stored "A,B"
                                    // with the title "B" sends "B".
                                    mIntent.putExtra("KeyType", mKeyTypeOne);
                                    mIntent.putExtra("KeyName", mKeyName);
                                    mIntent.putExtra("Scene", mScene);
                                    mIntent.putExtra("comefrom", "KeyType");
                                    mContext.startActivity(mIntent);
                                    // Stops at the first matching piece, so a repeated piece, as
                                    // in "A,A", still starts only one activity.
                                    break;
                                }
                            }
                            // This break leaves the outer row loop. No code follows the loop, so
                            // it ends the method just as the return statements do, and at most one
                            // screen is opened.
                            if (isConstain) {
                                break;
                            }
                        }
                    }

                    // KeyName must match the whole title. An empty KeyName is never compared.
                    if (mKeyName != null && !mKeyName.isEmpty()) {
                        // Exact, case-sensitive match against the whole decoded KeyName. No comma
                        // splitting is done here, so a KeyName of "A,B" matches only the title
                        // "A,B".
                        if (item_all_name0.equals(mKeyName)) {
                            dispatchItemClick(item_all_name0,itemName);
                            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
                            // KeyType is sent as stored, which may be null or an unsplit comma
                            // list such as "A,B".
                            mIntent.putExtra("KeyType", mKeyType);
                            mIntent.putExtra("KeyName", mKeyName);
                            mIntent.putExtra("Scene", mScene);
                            mIntent.putExtra("comefrom", "KeyName");
                            mContext.startActivity(mIntent);
                            // Ends the method at the first KeyName match, just as the KeyType
                            // return does.
                            return;
                        }
                    }
                    // Scene is always split on commas, even when no comma is present, so "S"
                    // yields the single piece "S". String.split drops trailing empty pieces, so
                    // "S1,S2," gives two pieces. The matching piece is sent as Scene, while
                    // KeyType and KeyName are sent as stored.
                    if (mScene != null && !mScene.isEmpty()) {
                        // Example: Scene "P,Q" with the title "Q" gives the pieces "P" and "Q".
                        // The second one matches, so "Q" is sent as Scene.
                        String[] SceneArray = mScene.split(",");
                        // Stays false when no piece matches. The loop then moves on to the next
                        // row.
                        Boolean isConstain = false;
                        for (String mSceneOne : SceneArray) {
                            if (item_all_name0.equals(mSceneOne)) {
                                isConstain = true;
                                // As in the other branches, the event fires before the launch.
                                dispatchItemClick(item_all_name0,itemName);
                                Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
                                mIntent.putExtra("KeyType", mKeyType);
                                mIntent.putExtra("KeyName", mKeyName);
                                // Only the matched piece is sent here. The KeyType and KeyName
                                // branches send the full stored Scene instead.
                                mIntent.putExtra("Scene", mSceneOne);
                                mIntent.putExtra("comefrom", "Scene");
                                mContext.startActivity(mIntent);
                                // Leaves only the piece loop. The flag check below is what leaves
                                // the row loop.
                                break;
                            }
                        }
                        if (isConstain) {
                            // Like the break after the KeyType pieces, this leaves the row loop,
                            // so a Scene hit ends the search just as a return would.
                            break;
                        }
                    }

                }
            }  else {
                // Reached only when the list has no rows. If rows exist but none matches, the loop
                // ends without any event or launch, and this fallback is not used.
                item_allOld_onclick(mContext, item_all_name0,itemName);
            }
        } catch (Exception e) {
            new StringBuilder().append("e ==").append(e);
            // The fallback runs inside the catch block, so an exception it throws leaves this
            // method. The stack trace of e is printed only after the fallback returns normally.
            item_allOld_onclick(mContext, item_all_name0,itemName);
            e.printStackTrace();
        }

    }

    /**
     * Fallback used when the database gives no rows or throws. It first logs an error event
     * carrying "title_itemName", for example "抄作业_item_1". It then tests the title against fixed
     * titles grouped by event: reportItem1 for school, reportItem2 for exams, reportItem3 for
     * relationships, reportItem4 for military training, reportItem5 for work and reportItem6 for
     * family. Only the KeyType extra is set; there is no comefrom or Scene.
     */
    public static void item_allOld_onclick(Context mContext, String item_all_name0,String itemName) {
        // A null title skips the error event only; the checks below still call equals on it.
        if (item_all_name0!=null){
            // The raw Map type holds the joined String as an Object value. Its key differs from
            // the per-item keys of the report methods.
            Map map = new HashMap<>();
            // Example: the title "X" arriving with the tag "item_search" sends "X_item_search".
            map.put("onclicknameerror",item_all_name0+"_"+itemName);
            new StringBuilder().append("item_error onclick() name==").append(map.toString());
            // Sent on every fallback entry with a non-null title, before any table check. A title
            // that a later block matches and opens still produces this error event.
            MobclickAgent.onEventObject(AppContextHolder.getContext(),"umeng_tab1_item_error_clicked",map);
        }
        // The checks are separate ifs, not an else-if chain, so one title can satisfy more than
        // one block and start more than one activity.
        if (item_all_name0.equals(mContext.getString(R.string.迟到场景系列))
                || item_all_name0.equals("上课迟到检讨书")
                || item_all_name0.equals("开会迟到检讨书")
                || item_all_name0.equals("早读迟到检讨书")
                || item_all_name0.equals("学生会迟到检讨书")
                || item_all_name0.equals("军训迟到检讨书")
                || item_all_name0.equals("晚自习迟到检讨书")
                || item_all_name0.equals("团建迟到检讨书")
                || item_all_name0.equals("旅游迟到检讨书")) {
            // The report uses the title as tapped, for example "团建迟到检讨书", because the reassignment
            // comes after it.
            reportItem1(item_all_name0);
            // Every listed variant is replaced by the series title before launch, so the detail
            // screen receives the series rather than the specific variant. Later blocks then test
            // the series title, not the original input.
            item_all_name0 = mContext.getString(R.string.迟到场景系列);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            // After the reassignment above, this extra holds the series resource text, not the
            // tapped variant.
            mIntent.putExtra("KeyType", item_all_name0);
            // No return follows, so the remaining blocks still run. A second launch would happen
            // only if a later block's text equals the series text.
            mContext.startActivity(mIntent);
        }
        // Tests the current value, which is still the tapped title unless the late-arrival block
        // rewrote it. The dorm list and the late-arrival list share no literal.
        if (item_all_name0.equals(mContext.getString(R.string.宿舍违规系列))
                || item_all_name0.equals("违规用电饭锅检讨书")
                || item_all_name0.equals("违规用烧水棒检讨书")
                || item_all_name0.equals("违规用电检讨书")
                || item_all_name0.equals("宿舍卫生不合格检讨书")
                || item_all_name0.equals("宿舍违反纪律检讨书")
                || item_all_name0.equals("宿舍不关灯检讨书")
                || item_all_name0.equals("夜不归宿检讨书")
                || item_all_name0.equals("宿舍吃火锅检讨书")
                || item_all_name0.equals("宿舍内务不合格检讨书")
                || item_all_name0.equals("熄灯后说话检讨书")
                || item_all_name0.equals("违规用火检讨书")) {
            // The analytics event is sent with the original variant title, because the
            // reassignment happens after the report.
            reportItem1(item_all_name0);
            // Same collapse as in the late-arrival block: for example, "熄灯后说话检讨书" is reported as
            // tapped, then replaced by the dorm series text.
            item_all_name0 = mContext.getString(R.string.宿舍违规系列);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        // Each single-title block compares against getString, which is resolved from the current
        // configuration, so the text that matches follows the device's active resources.
        if (item_all_name0.equals(mContext.getString(R.string.学生上课睡觉检讨))) {
            // The report and the extra use the same value here, because this block does not
            // rewrite the title.
            reportItem1(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        if (item_all_name0.equals(mContext.getString(R.string.放学不关门窗检讨))) {
            reportItem1(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        if (item_all_name0.equals(mContext.getString(R.string.未写作业检讨))) {
            reportItem1(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        if (item_all_name0.equals(mContext.getString(R.string.带手机进校检讨))) {
            reportItem1(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        if (item_all_name0.equals(mContext.getString(R.string.伪造假条检讨))) {
            reportItem1(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        if (item_all_name0.equals(mContext.getString(R.string.点外卖检讨))) {
            reportItem1(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        if (item_all_name0.equals(mContext.getString(R.string.学生打架检讨))) {
            reportItem1(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        if (item_all_name0.equals(mContext.getString(R.string.上课玩手机检讨))) {
            reportItem1(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        if (item_all_name0.equals(mContext.getString(R.string.考试作弊检讨))) {
            reportItem1(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        if (item_all_name0.equals(mContext.getString(R.string.校园酗酒检讨))) {
            reportItem1(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        if (item_all_name0.equals(mContext.getString(R.string.学生旷课检讨))) {
            reportItem1(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        // Like the blocks around it, this test is independent of the others. A match here does not
        // stop the later blocks from running against the same title.
        if (item_all_name0.equals(mContext.getString(R.string.学生会缺勤检讨))) {
            reportItem1(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        if (item_all_name0.equals(mContext.getString(R.string.校园霸凌检讨))) {
            reportItem1(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        if (item_all_name0.equals(mContext.getString(R.string.殴打老师检讨))) {
            reportItem1(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        if (item_all_name0.equals(mContext.getString(R.string.欺负女同学检讨))) {
            reportItem1(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        if (item_all_name0.equals(mContext.getString(R.string.学生吸烟检讨))) {
            reportItem1(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        if (item_all_name0.equals(mContext.getString(R.string.学生翻墙外出检讨))) {
            reportItem1(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        if (item_all_name0.equals(mContext.getString(R.string.学生不归宿检讨))) {
            reportItem1(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        if (item_all_name0.equals(mContext.getString(R.string.早自习缺席检讨))) {
            reportItem1(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        if (item_all_name0.equals(mContext.getString(R.string.违规禁品进校检讨))) {
            reportItem1(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        // Reports under item_1 like the rest of this run of school titles. The tab that was tapped
        // does not change the event chosen in the table.
        if (item_all_name0.equals(mContext.getString(R.string.辱骂老师检讨))) {
            reportItem1(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        // "抄作业" is accepted as an alias and is passed through unchanged as KeyType.
        if (item_all_name0.equals(mContext.getString(R.string.抄袭作业检讨))
                || item_all_name0.equals("抄作业")) {
            reportItem1(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        if (item_all_name0.equals(mContext.getString(R.string.走廊玩闹检讨))) {
            reportItem1(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        if (item_all_name0.equals(mContext.getString(R.string.团课缺席检讨))) {
            reportItem1(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        if (item_all_name0.equals(mContext.getString(R.string.上课不认真检讨))) {
            reportItem1(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        if (item_all_name0.equals(mContext.getString(R.string.劳动缺席检讨))) {
            reportItem1(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        if (item_all_name0.equals(mContext.getString(R.string.学生盗窃检讨))) {
            reportItem1(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        if (item_all_name0.equals(mContext.getString(R.string.校园拉帮结派检讨))) {
            reportItem1(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        if (item_all_name0.equals(mContext.getString(R.string.上课吃零食检讨))) {
            reportItem1(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        if (item_all_name0.equals(mContext.getString(R.string.学习态度不端正检讨))) {
            reportItem1(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }

        if (item_all_name0.equals(mContext.getString(R.string.不文明语言检讨))) {
            reportItem1(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        if (item_all_name0.equals(mContext.getString(R.string.内务卫生检讨))) {
            reportItem1(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        // Runs after the late-arrival block. If that block matched, the title now holds the series
        // text and is tested here in that form.
        if (item_all_name0.equals(mContext.getString(R.string.上课迟到检讨))) {
            reportItem1(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        if (item_all_name0.equals(mContext.getString(R.string.违法校纪校规检讨))) {
            reportItem1(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        if (item_all_name0.equals(mContext.getString(R.string.查寝不合格检讨))) {
            reportItem1(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        if (item_all_name0.equals(mContext.getString(R.string.学生损外公物检讨))) {
            reportItem1(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        if (item_all_name0.equals(mContext.getString(R.string.学生擅自离校检讨))) {
            reportItem1(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        // Runs after the dorm block. If that block matched, the value tested here is the dorm
        // series text, not the tapped title.
        if (item_all_name0.equals(mContext.getString(R.string.夜不归宿检讨))) {
            reportItem1(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        if (item_all_name0.equals(mContext.getString(R.string.学生消费反思检讨))) {
            reportItem1(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        if (item_all_name0.equals(mContext.getString(R.string.扰乱课堂检讨))) {
            reportItem1(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        if (item_all_name0.equals(mContext.getString(R.string.早恋检讨))) {
            reportItem1(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        if (item_all_name0.equals(mContext.getString(R.string.学生部门犯错检讨))) {
            reportItem1(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        if (item_all_name0.equals(mContext.getString(R.string.反省自己检讨))) {
            reportItem1(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        if (item_all_name0.equals(mContext.getString(R.string.违反纪律检讨))) {
            reportItem1(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        if (item_all_name0.equals(mContext.getString(R.string.乱扔垃圾检讨))) {
            reportItem1(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        if (item_all_name0.equals(mContext.getString(R.string.传纸条检讨))
                || item_all_name0.equals("上课传纸条检讨书")
                || item_all_name0.equals("考试传纸条检讨书")) {
            // Both literal variants, including "考试传纸条检讨书", report through reportItem1 with their
            // tapped text, not through the exam event used further down.
            reportItem1(item_all_name0);
            // Both exam and class note-passing variants are sent as the single 传纸条检讨 title.
            item_all_name0 = mContext.getString(R.string.传纸条检讨);
            // The extra carries the resource title whichever of the three texts was tapped.
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }

        if (item_all_name0.equals(mContext.getString(R.string.考试不及格检讨))) {
            reportItem1(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        if (item_all_name0.equals(mContext.getString(R.string.上课看小说检讨))) {
            reportItem1(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        if (item_all_name0.equals(mContext.getString(R.string.给作业别人抄检讨))) {
            reportItem1(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        if (item_all_name0.equals(mContext.getString(R.string.给某人取花名))) {
            reportItem1(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        if (item_all_name0.equals(mContext.getString(R.string.叠纸飞机检讨))) {
            reportItem1(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        if (item_all_name0.equals(mContext.getString(R.string.上课磕瓜子检讨))) {
            reportItem1(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        if (item_all_name0.equals(mContext.getString(R.string.跑操说话检讨))) {
            reportItem1(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        if (item_all_name0.equals(mContext.getString(R.string.自习课玩狼人杀检讨))) {
            reportItem1(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        if (item_all_name0.equals(mContext.getString(R.string.上某某课做另外一课的作业))) {
            reportItem1(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        if (item_all_name0.equals(mContext.getString(R.string.没叠被子检讨))) {
            reportItem1(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        if (item_all_name0.equals(mContext.getString(R.string.忘了打卡检讨))) {
            reportItem1(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        if (item_all_name0.equals(mContext.getString(R.string.上课带个耳机检讨))) {
            reportItem1(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        if (item_all_name0.equals(mContext.getString(R.string.打扑克牌检讨))) {
            reportItem1(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        if (item_all_name0.equals(mContext.getString(R.string.抽烟检讨))) {
            reportItem1(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        if (item_all_name0.equals(mContext.getString(R.string.上课没交手机检讨))) {
            reportItem1(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        if (item_all_name0.equals(mContext.getString(R.string.体育课逃课))) {
            reportItem1(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        if (item_all_name0.equals(mContext.getString(R.string.上体育课穿裙子))) {
            reportItem1(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        if (item_all_name0.equals(mContext.getString(R.string.不上体育课检讨))) {
            reportItem1(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        if (item_all_name0.equals(mContext.getString(R.string.谈恋爱检讨))) {
            reportItem1(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        if (item_all_name0.equals(mContext.getString(R.string.摔倒没有扶))) {
            reportItem1(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }


        // From here to the subject blocks, matches are reported under item_2 whatever tab was
        // tapped.
        if (item_all_name0.equals(mContext.getString(R.string.期中考试检讨))) {
            // Reports under item_2 even when the click came from another tile or from search.
            reportItem2(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        if (item_all_name0.equals(mContext.getString(R.string.考试成绩下滑))) {
            reportItem2(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }

        // For each of these three subjects, the school-level variants are collapsed to the subject
        // title before launch, in the same way as the late-arrival series.
        if (item_all_name0.equals(mContext.getString(R.string.语文考试不理想检讨))
                || item_all_name0.equals("小学生语文考差检讨书")
                || item_all_name0.equals("初中生语文考差检讨书")
                || item_all_name0.equals("高中生语文考差检讨书")) {
            // The subject variants report under item_2 with their own text, for example
            // "高中生语文考差检讨书".
            reportItem2(item_all_name0);
            item_all_name0 = mContext.getString(R.string.语文考试不理想检讨);
            // KeyType now holds the Chinese-subject resource text, whichever school level was
            // tapped.
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        if (item_all_name0.equals(mContext.getString(R.string.数学考试不理想检讨))
                || item_all_name0.equals("小学生数学考差检讨书")
                || item_all_name0.equals("初中生数学考差检讨书")
                || item_all_name0.equals("高中生数学考差检讨书")) {
            // Example: "初中生数学考差检讨书" is reported as tapped and then replaced by the maths resource
            // text before the launch.
            reportItem2(item_all_name0);
            item_all_name0 = mContext.getString(R.string.数学考试不理想检讨);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        if (item_all_name0.equals(mContext.getString(R.string.英语考试不理想检讨))
                || item_all_name0.equals("小学生英语考差检讨书")
                || item_all_name0.equals("初中生英语考差检讨书")
                || item_all_name0.equals("高中生英语考差检讨书")) {
            // Reported with the tapped variant, for example "小学生英语考差检讨书", before the title is
            // replaced.
            reportItem2(item_all_name0);
            item_all_name0 = mContext.getString(R.string.英语考试不理想检讨);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }

        // The remaining subjects have no school-level literals and match only their resource text.
        if (item_all_name0.equals(mContext.getString(R.string.物理考试不理想检讨))) {
            reportItem2(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        if (item_all_name0.equals(mContext.getString(R.string.化学考试不理想检讨))) {
            reportItem2(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        if (item_all_name0.equals(mContext.getString(R.string.历史考试不理想检讨))) {
            reportItem2(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        if (item_all_name0.equals(mContext.getString(R.string.思想品德考试不理想检讨))) {
            reportItem2(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        if (item_all_name0.equals(mContext.getString(R.string.地理考试不理想检讨))) {
            reportItem2(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        if (item_all_name0.equals(mContext.getString(R.string.英语口语考试不理想检讨))) {
            reportItem2(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }

        // The relationship titles below report under item_3.
        if (item_all_name0.equals(mContext.getString(R.string.给女友道歉))) {
            // Relationship titles report through reportItem3, with the title sent unchanged as
            // KeyType.
            reportItem3(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        if (item_all_name0.equals(mContext.getString(R.string.给男友道歉))) {
            reportItem3(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        if (item_all_name0.equals(mContext.getString(R.string.说了分手检讨))) {
            reportItem3(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        if (item_all_name0.equals(mContext.getString(R.string.女生约会迟到检讨))) {
            reportItem3(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        if (item_all_name0.equals(mContext.getString(R.string.男生约会迟到检讨))) {
            reportItem3(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        if (item_all_name0.equals(mContext.getString(R.string.忘记重要日子检讨))) {
            reportItem3(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        if (item_all_name0.equals(mContext.getString(R.string.说慌检讨))) {
            reportItem3(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        if (item_all_name0.equals(mContext.getString(R.string.不做家务检讨))) {
            reportItem3(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }

        if (item_all_name0.equals(mContext.getString(R.string.不打电话检讨))) {
            reportItem3(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        if (item_all_name0.equals(mContext.getString(R.string.不主动检讨))) {
            reportItem3(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }

        // The military-training titles below report under item_4.
        if (item_all_name0.equals(mContext.getString(R.string.军训说话检讨))) {
            // Military-training titles report through reportItem4, with the title sent unchanged
            // as KeyType.
            reportItem4(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        if (item_all_name0.equals(mContext.getString(R.string.军训内务不合规检讨))) {
            reportItem4(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        if (item_all_name0.equals(mContext.getString(R.string.军训顶撞教官检讨))) {
            reportItem4(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        if (item_all_name0.equals(mContext.getString(R.string.军训迟到检讨))) {
            reportItem4(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        if (item_all_name0.equals(mContext.getString(R.string.军训懒散检讨))) {
            reportItem4(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }
        if (item_all_name0.equals(mContext.getString(R.string.军训逃训检讨))) {
            reportItem4(item_all_name0);
            Intent mIntent = new Intent(mContext, BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }


        // String.contains matches any substring of the joined list, not only whole titles. For
        // example, "客户投诉" or "检讨书" alone also matches and is sent unchanged as KeyType. Text that
        // spans a comma, such as "检讨书,工作", matches as well.
        if(("工作任务不达标检讨书,忘记写工作总结检讨书,没关车门检讨书,工作不仔细检讨书,工作做错事检讨书," +
                "工作失误检讨书,巡警不认真检讨书,火车司机因信号突变采取措施不当检讨书,请假未按时回单位检讨书," +
                "警务工作自我反省检讨书,工作中把公司东西丢失检讨书,交通违法检讨书,上班打游戏检讨书," +
                "逾期影响征信检讨书,客户投诉检讨书").
                contains(item_all_name0)) {
            // An empty title is contained in every string, so "" matches here and again in the
            // family list, which starts two activities.
            reportItem5(item_all_name0);
            Intent mIntent = new Intent(mContext,
                    BookDetailSettingActivity_igoodluck.class);
            mIntent.putExtra("KeyType", item_all_name0);
            // Matching continues into the family check after this launch, so a text found in both
            // lists starts a second activity.
            mContext.startActivity(mIntent);
        }

        // Same substring rule as the work list, reported under item_6.
        if(("欺骗家长检讨书,跟姐姐皮的检讨书,不听话检讨书,没参加线上家长会检讨书,与家长吵架检讨书," +
                "吼奶奶检讨书,偷拿妈妈的钱检讨书,骗妈妈的检讨书,出去玩没跟家长说检讨书,骂姐姐检讨书," +
                "和妈妈顶嘴检讨书,气到父母检讨书,骂人系列检讨书,不懂事检讨书,惹爸爸生气检讨书," +
                "骗家人检讨书").
        contains(item_all_name0)) {
            // A text found in both lists, such as the bare "检讨书", reports under item_5 above and
            // item_6 here, and starts a second activity.
            reportItem6(item_all_name0);
            Intent mIntent = new Intent(mContext,
                    BookDetailSettingActivity_igoodluck.class);
            // This is the last check. A title that matched nothing in the whole table leaves only
            // the error event sent at the top.
            mIntent.putExtra("KeyType", item_all_name0);
            mContext.startActivity(mIntent);
        }

    }
}
