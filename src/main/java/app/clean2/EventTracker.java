/*
 * Sends analytics events through MobclickAgent, and only after
 * AgreementChecker.isAuthUserAgreement() returns true; every public method checks this first. The
 * string constants are the event IDs that callers pass in. The BySwitch methods also require the
 * static switchEnabled flag. The boolean overload also needs its condition to be true and a
 * network connection. Overloads without a Context parameter use AppContextHolder.getContext().
 */
package app.clean2;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import app.garbage.AgreementChecker;

public class EventTracker {

  /**
   * These values are sent to MobclickAgent unchanged as event IDs; the Java names are only handles
   * for them.
   */
  public static final String splashShow = "umeng_splash_show";
  public static final String mainShow = "umeng_main_show";
  public static final String tab1Clicked = "umeng_tab1_clicked";
  public static final String tab3Clicked = "umeng_tab3_clicked";
  public static final String tab2Clicked = "umeng_tab2_clicked";

  /**
   * Market-related IDs for tab 1: the shown, click and error cases.
   */
  public static final String tab1Market = "umeng_tab1_market";
  public static final String tab1MarketClick = "umeng_tab1_market_click";
  public static final String tab1MarketError = "umeng_tab1_market_error";

  public static final String tab1SearchClicked = "umeng_tab1_search_clicked";
  public static final String tab1Item1Clicked = "umeng_tab1_item_1_clicked";
  public static final String tab1Item2Clicked = "umeng_tab1_item_2_clicked";
  public static final String tab1Item111Clicked = "umeng_tab1_item_111_clicked";
  public static final String tab1Item2000Clicked = "umeng_tab1_item_2000_clicked";
  public static final String tab1Item222Clicked = "umeng_tab1_item_222_clicked";
  public static final String tab1Item4Clicked = "umeng_tab1_item_4_clicked";
  public static final String tab1Item6Clicked = "umeng_tab1_item_6_clicked";
  public static final String tab1Item333Clicked = "umeng_tab1_item_333_clicked";
  public static final String tab1Item5000Clicked = "umeng_tab1_item_5000_clicked";

  public static final String tab1VipShowClicked = "umeng_tab1_vip_show_clicked";
  public static final String tab1VipOpenClicked = "umeng_tab1_vip_open_clicked";

  public static final String tab1Item3Clicked = "umeng_tab1_item_3_clicked";
  public static final String tab1Item5Clicked = "umeng_tab1_item_5_clicked";

  public static final String tab1FirstLoginInsearch = "umeng_tab1_first_login_insearch";

  /**
   * Search-result IDs, split by whether the query is supported and by the letter variant.
   */
  public static final String tab1SearchContent = "umeng_tab1_search_content";
  public static final String tab1SearchContentForIletter = "umeng_tab1_search_content_for_iletter";
  public static final String tab1SearchContentNosupportForIletter = "umeng_tab1_search_content_nosupport_for_iletter";

  public static final String tab1SearchContentNosupport = "umeng_tab1_search_content_nosupport";
  public static final String tab1BookShow = "umeng_tab1_book_show";
  public static final String tab1BookWxlogin = "umeng_tab1_book_wxlogin";
  public static final String tab1BookWxloginOk = "umeng_tab1_book_wxlogin_OK";
  public static final String tab1BookFinish = "umeng_tab1_book_finish";
  public static final String tab1BookFinish5 = "umeng_tab1_book_finish_5";
  public static final String tab1BookFinish5Ok = "umeng_tab1_book_finish_5_OK";

  public static final String tab15000Clicked = "umeng_tab1_5000_clicked";

  public static final String tab1BookFinishGoodShow = "umeng_tab1_book_finish_good_show";
  public static final String tab1BookFinishGoodShowClicked = "umeng_tab1_book_finish_good_show_clicked";

  public static final String tab1ItemSearchClicked = "umeng_tab1_item_search_clicked";
  public static final String tab1ItemErrorClicked = "umeng_tab1_item_error_clicked";

  public static final String tab12000Clicked = "umeng_tab1_2000_clicked";
  public static final String tab1BookFinishVipClicked = "umeng_tab1_book_finish_vip_clicked";
  public static final String tab1BookFinishVipShow = "umeng_tab1_book_finish_vip_show";

  public static final String tab1CollectClicked = "umeng_tab1_collect_clicked";

  public static final String tab2TimeVip = "umeng_tab2_time_vip";
  /**
   * Both values contain a capital K and are sent exactly as written, so a lookup using the
   * all-lowercase form would not match.
   */
  public static final String tab1BookLookedCount = "umeng_tab1_booK_looked_count";
  public static final String tab1BookLookedContent = "umeng_tab1_booK_looked_content";


  public static final String tab2Time = "umeng_tab2_time";
  public static final String tab2Led = "umeng_tab2_led";

  public static final String tab3Login = "umeng_tab3_login";
  public static final String tab3Vip = "umeng_tab3_vip";


  public static final String tab3Theme = "umeng_tab3_theme";
  public static final String tab3Share = "umeng_tab3_share";
  public static final String tab3Good = "umeng_tab3_good";
  public static final String tab3ExitLogin = "umeng_tab3_exit_login";
  public static final String tab3DestoryLogin = "umeng_tab3_destory_login";


  public static final String vipShowed = "umeng_vip_showed";
  public static final String vipButtonClicked = "umeng_vip_button_clicked";
  public static final String vipCountAndButtonclicked = "umeng_vip_count_and_buttonclicked";
  public static final String vipShowLevel = "umeng_vip_show_level";


  public static final String vipCountAndButtonclickedWithvip = "umeng_vip_count_and_buttonclicked_withvip";
  public static final String vipShowLevelGetserviceOk = "umeng_vip_show_level_getservice_ok";
  public static final String vipShowLevelGetserviceOkTovip = "umeng_vip_show_level_getservice_OK_tovip";
  public static final String vipShowLevelGetkey = "umeng_vip_show_level_getkey";


  public static final String tab2FeedbackClicked = "umeng_tab2_feedback_clicked";
  public static final String vipMenberDefault = "umeng_vip_menber_default";
  public static final String yuan2fenError = "umeng_yuan2fen_error";
  public static final String initSearchError = "umeng_init_search_error";

  public static final String warningLookedBook = "umeng_warning_looked_book";

  /**
   * Controls only the BySwitch methods; it starts false, so those events are dropped until
   * something sets it to true.
   */
  public static boolean switchEnabled = false;

  /**
   * The base overload; the String-only overloads route through it and so check the agreement
   * twice, with no change in outcome.
   */
  public static void onEvent(Context context, String eventId) {
    if(AgreementChecker.isAuthUserAgreement())MobclickAgent.onEvent(context, eventId);
  }

  /**
   * Checks the agreement first, then the switch, then hands off to onEvent(Context, String).
   */
  public static void onEventBySwitch(String eventId) {
    if (!AgreementChecker.isAuthUserAgreement()) {
      return;
    }

    if (!switchEnabled) return;
    onEvent(AppContextHolder.getContext(), eventId);
  }

  public static void onEvent(String eventId) {
    if(AgreementChecker.isAuthUserAgreement())onEvent(AppContextHolder.getContext(), eventId);
  }

  /**
   * Sends the value as a one-entry attribute map keyed by the event ID itself; for example,
   * onEvent("x", 3) sends event x with attributes {x: "3"}.
   */
  public static void onEvent(String eventId, int eventVal) {
    if(AgreementChecker.isAuthUserAgreement()) {
      HashMap<String, String> map = new HashMap<>();
      map.put(eventId, String.valueOf(eventVal));
      MobclickAgent.onEvent(AppContextHolder.getContext(), eventId, map);
    }
  }

  /**
   * The same one-entry map as onEvent(String, int), but the event is also dropped while
   * switchEnabled is false.
   */
  public static void onEventBySwitch(String eventId, int eventVal) {
    if(AgreementChecker.isAuthUserAgreement() && switchEnabled) {
      HashMap<String, String> map = new HashMap<String, String>();
      map.put(eventId, String.valueOf(eventVal));
      MobclickAgent.onEvent(AppContextHolder.getContext(), eventId, map);
    }
  }

  /**
   * The caller's map is passed directly as the event attributes.
   */
  public static void onEvent(String eventId, HashMap<String, String> keyValues) {
    if(AgreementChecker.isAuthUserAgreement())MobclickAgent.onEvent(AppContextHolder.getContext(), eventId, keyValues);
  }

  /**
   * Drops the event when condition is false or when NetworkUtils.hasNetWork() reports no network;
   * otherwise it behaves like onEvent(String).
   */
  public static void onEvent(String eventId, boolean condition) {
    if (!AgreementChecker.isAuthUserAgreement()) {
      return;
    }

    if (!condition) {
      return;
    }

    if (NetworkUtils.hasNetWork()) {
      onEvent(eventId);
    }
  }

  /**
   * Builds a one-entry raw map; joining with "" turns a null key or value into the text "null"
   * rather than passing null.
   */
  public static void onEventObject(String eventId, String key, String value) {
    if(AgreementChecker.isAuthUserAgreement()) {
      Map music = new HashMap();
      music.put("" + key, "" + value);
      MobclickAgent.onEventObject(AppContextHolder.getContext(), eventId, music);
    }

  }
}
