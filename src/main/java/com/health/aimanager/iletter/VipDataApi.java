/*
 * Connects the app's login, membership and payment flow to a remote service, to local preferences
 * and to EventBus2 channels, all through static methods. Most network calls first check the user
 * agreement and DISABLED_FLAG_ALIAS2, then build a body from stored login data and send it via
 * DeleteConfirmDialog, often on a TaskExecutor thread. Results are passed on by writing
 * PreferenceStore or by posting events. Payment runs in order: an order call stores the order
 * summary, payment starts, and a ...StatementToDB call reads that summary back, records the
 * outcome and re-queries membership. Membership lookups key on getMyProductUnionId(), which is the
 * stored openid followed by the stored pname.
 */
package com.health.aimanager.iletter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.health.aimanager.iletter.httpdemo.http.util.StringUtils;
import com.kongzue.baseokhttp.util.JsonList;
import com.kongzue.baseokhttp.util.JsonMap;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.garbage.AgreementChecker;

import app.health.api.AliAppPay2Request;
import app.health.api.AliAppPay3Request;
import app.health.api.AliTradeQueryRequest2;
import app.health.api.ApiResponse;
import app.health.api.AppPayRequest;
import app.health.api.BeforePayStatementRequest;
import app.health.api.BigDataRequest;
import app.health.api.FeedbackRequest;
import app.health.api.FirstTimeRequest;
import app.health.api.ItemSummary;
import app.health.api.OpenDataRequest;
import app.health.api.PayDetail;
import app.health.api.PayNotifyApi;
import app.health.api.PayOrder;
import app.health.api.PayOrderApi;
import app.health.api.PayOrderInfo;
import app.health.api.PayRecord;
import app.health.api.PayStatementApi;
import app.health.api.PayStatementRequest;
import app.health.api.TradeNumbers;
import app.health.api.UserLoginApi;
import app.health.api.WeChatUserInfo;

import body.JsonBody;

import app.clean2.AppContextHolder;
import app.clean2.EventTracker;
import common.HttpCrypto;
import app.clean2.NetworkUtils;
import app.clean2.PreferenceStore;

import app.bus.EventBus2;

import app.clean2.JsonUtils;

import listener.DeleteDialog;

import model.HttpResult;

import network.DeleteConfirmDialog;

import sign.SignUtils;

import app.clean2.TaskExecutor;

import wxpay.WxPayHelper;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Holds no instance state: every member is static, and cachedFirstLinkTime is the only non-final
 * field. Callers on any thread therefore share one process-wide cache and one set of preference
 * keys and event names.
 */
public class VipDataApi {
    /**
     * Among the names used in the methods below, those ending in _KEY serve as PreferenceStore
     * keys. Those ending in _EVENT, plus GET_ALIPAY_INFO, serve as EventBus2.getDefault channel
     * names. A listener and a writer must use the same constant for data to meet.
     */
    public static final String ALIPAY_INFO_TO_DB_EVENT = "get_alipayinfo_ToDb";
    public static final String ALI_PAY_OUT_TRADE_NO_KEY = "geted_ali_pay_to_out_trade_no_local";
    public static final String ALLCOUNT_BOOK_MESSAGE_KEY = "get_allcount_book_message";
    public static final String BOOK_DETAIL_COUNT_CHANGE_EVENT = "get_bookdetail_count_change";
    public static final String BOOK_LOGIN_COUNT_KEY = "set_book_login_count_local";
    /**
     * Lower bound for the count that vipServiceConfig stores under
     * VIP_SERVICE_CONTENT_VALUE2_COUNT_KEY. A remote contentValue2 that is empty, or not greater
     * than 400, is stored as 400 instead.
     */
    public static final int DEFAULT_VIP_CONTENT_VALUE = 400;
    public static final String EMPTY_TEXT = "";
    public static final String EVENT_A = "EventA";
    public static final String EVERY_DAY_START_TIME_KEY = "set_everyDayStartTime_local";
    public static final String FIRST_LINK_TIME_KEY = "First_Link_Time";
    public static final String FIRST_LOGIN_KEY = "set_first_login_local";
    public static final String FIRST_TIME_FLAG_KEY = "set_firsttime_local";
    public static final String GET_ALIPAY_INFO = "get_alipayinfo";
    /**
     * Display texts for the three plans, in Chinese: original-price labels, gift notes ("12 months
     * gifted", "36 months gifted") and plan names for one month, one year and three years. The
     * sale prices are kept as plain decimal strings such as "5.99".
     */
    public static final String GIFT_12_MONTHS_TEXT = "赠送12个月";
    public static final String GIFT_36_MONTHS_TEXT = "送36个月";
    public static final String INFO_BOOK_LOOKED_COUNT_KEY = "set_info_book_looked_count_local";
    public static final String INFO_COUNT_KEY = "set_info_count_local";
    public static final String INFO_PW_COUNT_KEY = "set_info_pw_count_local";
    public static final String MY_BEFORE_PAY_STATEMENT_LIST_EVENT = "get_my_beforePayStatement_list";
    public static final String MY_FEEDBACK_LIST_EVENT = "get_my_feedback_list";
    public static final String MY_PAY_NOTIFY_LIST_EVENT = "get_my_PayNotify_list";
    public static final String MY_PAY_STATEMENT_LIST_EVENT = "get_my_PayStatement_list";
    public static final String OAID_GOT_EVENT = "geted_oaid";
    public static final String OAID_KEY = "get_oaid";
    public static final String ONE_MONTH_ORIGINAL_PRICE_TEXT = "原价:¥7.98";
    public static final String ONE_MONTH_PRICE = "5.99";
    public static final String ONE_MONTH_VIP_LABEL = "1个月会员";
    public static final String ONE_MONTH_VIP_LABEL_WITH_PAREN = "(1个月会员)";
    public static final String ONE_YEAR_GIFT_12_MONTHS_LABEL = "(1年会员-赠送12个月)";
    public static final String ONE_YEAR_ORIGINAL_PRICE_TEXT = "原价:¥19.98";
    public static final String ONE_YEAR_PRICE = "9.99";
    public static final String ONE_YEAR_VIP_LABEL = "1年会员";
    public static final String ONE_YEAR_VIP_LABEL_WITH_PAREN = "(1年会员)";
    public static final String OPENID_KEY = "get_openid_local";
    public static final String PAY_OUT_TRADE_NO_KEY = "geted_pay_to_out_trade_no_local";
    public static final String PAY_STATEMENT_VIP_STATUS_EVENT = "get_paystatement_vippaystatus";
    public static final String PAY_STATEMENT_VIP_STATUS_LOCAL_KEY = "get_paystatement_vippaystatus_LOCAL";
    public static final String PAYED_OK_EVENT = "get_payed_ok";
    public static final String PNAME_KEY = "get_pname_local";
    public static final String QQ_LOGIN_OUT_EVENT = "qq_login_out";
    public static final String QQ_LOGIN_UPDATE_INFO_EVENT = "qq_login_upate_info";
    public static final String QQ_NICKNAME_KEY = "geted_qq_nickname";
    public static final String QQ_OPENID_KEY = "geted_qq_openid";
    public static final String QQ_PROFILE_PHOTO_KEY = "geted_qq_getFigureurl_qq_2";
    public static final String QQ_USERINFO_LOGIN_LOCAL_KEY = "qq_userinfo_login_local";
    public static final String QQ_USER_INFO_LOCAL_KEY = "qq_user_info_local";
    public static final String SELECTED_KEY_NAME_KEY = "get_selected_keyName";
    public static final String SHOW_WX_LOGIN_KEY = "is_show_wx_login_local";
    public static final String TAB1_DB_11_EVENT = "get_tab1_db_11";
    public static final String TAB1_DB_2000_EVENT = "get_tab1_db_2000";
    public static final String TAB1_DB_5000_EVENT = "get_tab1_db_5000";
    public static final String TAB1_DB_EVENT = "get_tab1_db";
    public static final String TAB1_DB_IGOODLUCK_EVENT = "get_tab1_db_igoodluck";
    public static final String TAB2_DB_DATA_111_EVENT = "get_tab2_db_data111";
    public static final String TAB2_DB_DATA_222_EVENT = "get_tab2_db_data222";
    public static final String TAB2_DB_DATA_333_EVENT = "get_tab2_db_data333";
    public static final String TAB2_DB_DATA_EVENT = "get_tab2_db_data";
    public static final String THREE_YEAR_GIFT_36_MONTHS_LABEL = "(3年会员-送36个月)";
    public static final String THREE_YEAR_ORIGINAL_PRICE_TEXT = "原价:¥59.98";
    public static final String THREE_YEAR_PRICE = "19.99";
    public static final String THREE_YEAR_VIP_LABEL = "3年会员";
    public static final String THREE_YEAR_VIP_LABEL_WITH_PAREN = "(3年会员)";
    public static final String TWO_FREE_KEY = "set_two_free_local";
    public static final String UPDATE_DESTROY_LOGIN_EVENT = "update_destory_login";
    public static final String USER_LOGIN_BEAN_KEY = "geted_userlogin_bean_local";
    public static final String USER_LOGIN_BEAN_TO_DB_EVENT = "geted_userlogin_bean_ToDb";
    public static final String VIP_END_TIME_KEY = "get_vipendtime_local";
    public static final String VIP_FREE_COUNT_KEY = "set_vip_free_count";
    /**
     * The *_TYPE values are appCoding names. getVipSearchAppCodingOpen compares the server's
     * appCoding against them to choose which event channel receives the switch data.
     */
    public static final String VIP_MEMBER_DEFAULT_TYPE = "vip_menber_default";
    public static final String VIP_SERVICE_CONFIG_EVENT = "get_vip_service_config";
    public static final String VIP_SERVICE_CONFIG_KEY = "vip_service_config_local";
    public static final String VIP_SERVICE_CONTENT_VALUE2_COUNT_KEY = "set_vip_service_contentValue2_count";
    public static final String VIP_SERVICE_COUNT_KEY = "set_vip_service_count";
    public static final String VIP_SERVICE_LOOKED_BOOK_COUNT_KEY = "vip_service_looked_book_count_local";
    public static final String VIP_SERVICE_LOOKED_BOOK_EVENT = "get_vip_service_looked_book";
    public static final String VIP_SERVICE_LOOKED_BOOK_KEY = "vip_service_looked_book_local";
    public static final String VIP_SERVICE_MEMBER_DEFAULT_EVENT = "get_vip_service_menber_default";
    public static final String VIP_SERVICE_MEMBER_DEFAULT_KEY = "vip_service_menber_default_local";
    /**
     * "vip_show_level" and its five suffixed variants are all routed to VIP_SERVICE_CONFIG_EVENT,
     * so adding another suffix requires extending the comparison chain in
     * getVipSearchAppCodingOpen.
     */
    public static final String VIP_SHOW_LEVEL_BAIDU_TYPE = "vip_show_level_baidu";
    public static final String VIP_SHOW_LEVEL_HUAWEI_TYPE = "vip_show_level_huawei";
    public static final String VIP_SHOW_LEVEL_OPPO_TYPE = "vip_show_level_oppo";
    public static final String VIP_SHOW_LEVEL_TYPE = "vip_show_level";
    public static final String VIP_SHOW_LEVEL_VIVO_TYPE = "vip_show_level_vivo";
    public static final String VIP_SHOW_LEVEL_XIAOMI_TYPE = "vip_show_level_xiaomi";
    public static final String WARNING_LOOKED_BOOK_TYPE = "warning_looked_book";
    public static final String WX_LOGIN_OK_EVENT = "get_wxlogin_ok";
    public static final String WX_LOGIN_OUT_EVENT = "wx_login_out";
    public static final String WX_PAY_INFO_TO_DB_EVENT = "get_wxpayinfo_ToDb";
    public static final String WX_USERINFO_LOGIN_LOCAL_KEY = "wx_userinfo_login_local";
    public static final String WX_USER_INFO_EVENT = "wx_user_info";
    public static final String WX_USER_INFO_LOCAL_KEY = "wx_user_info_local";
    /**
     * Cache for getFirstLinkTime. A value is served from here only when it is non-empty and is
     * neither "0" nor "1", so those interim results never stop a later call from re-reading
     * preferences.
     */
    public static String cachedFirstLinkTime;
    /**
     * VIP_CLOSED_IGOODLUCK, DISABLED_FLAG, both of its aliases and hideVipEntries all trace back
     * to VIP_CLOSED_DEFAULT and are therefore true. VIP_OPEN_IGOODLUCK copies the false
     * VIP_OPEN_DEFAULT. Each alias reads the field above it during static initialization, so
     * moving one above its source would leave it null.
     */
    public static final Boolean VIP_OPEN_DEFAULT = Boolean.FALSE;
    public static final Boolean VIP_CLOSED_DEFAULT = Boolean.TRUE;
    public static final Boolean VIP_OPEN_IGOODLUCK = VIP_OPEN_DEFAULT;
    public static final Boolean VIP_CLOSED_IGOODLUCK = VIP_CLOSED_DEFAULT;
    public static final Boolean DISABLED_FLAG = VIP_CLOSED_IGOODLUCK;
    public static final Boolean DISABLED_FLAG_ALIAS1 = DISABLED_FLAG;
    // When true, server requests and VIP checks are skipped
    public static final Boolean DISABLED_FLAG_ALIAS2 = DISABLED_FLAG_ALIAS1;
    // When true, the VIP badge, VIP entries and pay buttons are hidden
    public static final Boolean hideVipEntries = DISABLED_FLAG;
    /**
     * Preference keys behind the four site getters below. Only SITE_ENTRY_KEY is read with a
     * non-null default.
     */
    public static final String SITE_ENTRY_KEY = "get_site_entry_local";
    public static final String SITE_URL_KEY = "get_site_url_local";
    public static final String SITE_NAME_RECEIVE_KEY = "get_site_name_receive_local";
    public static final String CONTENT_RECEIVE_KEY = "get_content_receive_local";

    // Cashier settings of the VIP dialog: entry "2" is the second cashier system
    public static String getSiteEntry() {
        // Returns "1" when nothing has been saved. The other three getters return null in that
        // case, so callers must null-check them but not this one.
        return PreferenceStore.getInstance().getString(SITE_ENTRY_KEY, "1");
    }

    public static String getSiteUrl() {
        return PreferenceStore.getInstance().getString(SITE_URL_KEY, null);
    }

    public static String getSiteNameReceive() {
        return PreferenceStore.getInstance().getString(SITE_NAME_RECEIVE_KEY, null);
    }

    public static String getContentReceive() {
        return PreferenceStore.getInstance().getString(CONTENT_RECEIVE_KEY, null);
    }

    //遍历数组匹配系统所对应的格式
    public static String findCharsetName(String name) {
        // Tries each charset in this fixed order and returns the first one whose
        // encode-then-decode round trip gives name back unchanged. GB2312 is tried first, so plain
        // ASCII such as "abc", and also the empty string, yield "GB2312" at once.
        String[] bytes = {"GB2312", "ISO-8859-1", "UTF-8", "GBK", "Big5", "UTF-16LE", "Shift_JIS", "EUC-JP"};
        int a = 0;
        while (true) {
            // Reaching the end of the array gives the empty string. A null name also ends here,
            // because its NullPointerException is caught on every pass.
            if (a >= bytes.length) {
                return "";
            }
            // Any Exception, such as a charset the device does not support, only moves on to the
            // next name. The Throwable branch rethrows Errors unchanged, so they still propagate.
            try {
                if (name.equals(new String(name.getBytes(bytes[a]), bytes[a]))) {
                    return bytes[a];
                }
            } catch (Exception e) {
            } catch (Throwable th) {
                throw th;
            }
            a++;
        }
    }

    /**
     * Returns true only when status is 1 and either vipServiceConfig() passes or config is
     * positive. For example, status 1 with config 0 returns whatever vipServiceConfig() gives,
     * while status 0 returns false without calling it. Because of the short circuit, the
     * preference writes and tracking event inside vipServiceConfig happen only when status is 1.
     */
    public static boolean vipConfig(int status, int config) {
        if (status == 1 && vipServiceConfig()) {
            return true;
        }
        return status == 1 && config > 0;
    }

    /**
     * Fetches the pre-payment order list and posts it on MY_BEFORE_PAY_STATEMENT_LIST_EVENT as one
     * comma-joined line per record. Unlike the sibling list methods it does not test
     * DISABLED_FLAG_ALIAS2, so only the agreement check and get decide whether the request is
     * sent.
     */
    public static void getBeforePayStatementList(AppCompatActivity activity2, Boolean get) {
        if (!AgreementChecker.isAuthUserAgreement()) {
            return;
        }
        // With get false nothing is sent. With get true the request is handed to TaskExecutor, so
        // the method returns before any reply arrives.
        if (get.booleanValue()) {
            TaskExecutor.executeNormalTask(new Runnable() {

                public void run() {
                    // The empty setApiAddValue("") targets the endpoint's base path. The callback
                    // re-serialises the typed data with the shared Gson and re-reads it as a
                    // JsonList, so fields are picked by their JSON names rather than through typed
                    // getters. The other list methods follow the same pattern.
                    DeleteConfirmDialog.get(activity2).api(new BeforePayStatementRequest().setApiAddValue("")).request(new DeleteDialog<HttpResult<List<BeforePayStatementRequest.BeforePayStatementData>>>() {

                        public void onFail(Exception e) {
                            new StringBuilder().append("UserFeedBackApi onFail==").append(e);
                        }

                        public void onSucceed(HttpResult<List<BeforePayStatementRequest.BeforePayStatementData>> result) {
                            new StringBuilder().append("WxBeforePayStatementApi OK result.getCode()==").append(result.getCode());
                            if (result.getCode() == 0) {
                                new StringBuilder().append("WxBeforePayStatementApi OK result==").append(result.toString());
                                if (result.getData() != null) {
                                    String resultJson = JsonUtils.getSingletonGson().toJson(result.getData());
                                    new StringBuilder().append("WxBeforePayStatementApi OK resultJson==").append(resultJson);
                                    if (result.getData() instanceof List) {
                                        JsonList jsonList = new JsonList(resultJson);
                                        new StringBuilder().append("jsonList.size==").append(jsonList.size());
                                        // An empty list posts no event at all. Only a non-empty
                                        // result reaches the bus.
                                        if (jsonList.size() != 0) {
                                            List<String> feedBackList = new ArrayList<>();
                                            int i = 0;
                                            while (i < jsonList.size()) {
                                                new StringBuilder().append("WxBeforePayStatementApi jsonList sub==").append(jsonList.get(i).toString());
                                                JsonMap jsonmap = jsonList.getJsonMap(i);
                                                // Null entries are skipped, so the posted list can
                                                // be shorter than jsonList, but it keeps the
                                                // server's order.
                                                if (jsonmap != null) {
                                                    String openId = jsonmap.getString("openId");
                                                    String out_trade_no = jsonmap.getString("out_trade_no");
                                                    String orderDate = jsonmap.getString("orderDate");
                                                    String des = jsonmap.getString("description");
                                                    String total = jsonmap.getString("total");
                                                    String vipChannel = jsonmap.getString("vipChannel");
                                                    String channel = jsonmap.getString("channel");
                                                    String dId = jsonmap.getString("dId");
                                                    String wxqq = jsonmap.getString("wxqq");
                                                    // Each line joins openId, out_trade_no, orderDate,
                                                    // description, total, vipChannel, channel, dId and
                                                    // wxqq with the full-width comma "，". A missing
                                                    // field is appended as the text "null", because the
                                                    // string concatenation converts it that way.
                                                    feedBackList.add(openId + "，" + out_trade_no + "，" + orderDate + "，" + des + "，" + total + "，" + vipChannel + "，" + channel + "，" + dId + "，" + wxqq);
                                                    new StringBuilder().append("jsonmap==").append(jsonmap);
                                                    new StringBuilder().append("userContent==").append(jsonmap.getString("userContent"));
                                                }
                                                i++;
                                            }
                                            new StringBuilder().append("WxPayStatementApi feedBackList.size()==").append(feedBackList.size());
                                            EventBus2.getDefault(VipDataApi.MY_BEFORE_PAY_STATEMENT_LIST_EVENT).post(feedBackList);
                                        }
                                    }
                                }
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Same flow as getBeforePayStatementList but for feedback records, posting on
     * MY_FEEDBACK_LIST_EVENT. It also returns early on DISABLED_FLAG_ALIAS2.
     */
    public static void getFeedBackList(AppCompatActivity activity2, Boolean get) {
        if (!AgreementChecker.isAuthUserAgreement()) {
            return;
        }
        // DISABLED_FLAG_ALIAS2 is true through its initializer chain, so this method, and every
        // other method guarded the same way, returns here before touching the network or
        // preferences.
        if (DISABLED_FLAG_ALIAS2) {
            return;
        }
        if (get.booleanValue()) {
            TaskExecutor.executeNormalTask(new Runnable() {

                public void run() {
                    DeleteConfirmDialog.get(activity2).api(new FeedbackRequest().setApiAddValue("")).request(new DeleteDialog<HttpResult<List<FeedbackRequest.FeedbackInfo>>>() {

                        public void onFail(Exception e) {
                            new StringBuilder().append("UserFeedBackApi onFail==").append(e);
                        }

                        public void onSucceed(HttpResult<List<FeedbackRequest.FeedbackInfo>> result) {
                            new StringBuilder().append("UserFeedBackApi OK result.getCode()==").append(result.getCode());
                            if (result.getCode() == 0) {
                                new StringBuilder().append("UserFeedBackApi OK result==").append(result.toString());
                                if (result.getData() != null) {
                                    String resultJson = JsonUtils.getSingletonGson().toJson(result.getData());
                                    new StringBuilder().append("UserFeedBackApi OK resultJson==").append(resultJson);
                                    if (result.getData() instanceof List) {
                                        JsonList jsonList = new JsonList(resultJson);
                                        new StringBuilder().append("jsonList.size==").append(jsonList.size());
                                        if (jsonList.size() != 0) {
                                            List<String> feedBackList = new ArrayList<>();
                                            int i = 0;
                                            while (i < jsonList.size()) {
                                                new StringBuilder().append("UserFeedBackApi jsonList sub==").append(jsonList.get(i).toString());
                                                JsonMap jsonmap = jsonList.getJsonMap(i);
                                                if (jsonmap != null) {
                                                    String userContent = jsonmap.getString("userContent");
                                                    String everyDayStartTime = jsonmap.getString("everyDayStartTime");
                                                    String verName = jsonmap.getString("verName");
                                                    String dId = jsonmap.getString("dId");
                                                    String userInfo = jsonmap.getString("userInfo");
                                                    // Line layout: userContent, everyDayStartTime,
                                                    // verName, dId and userInfo, in that order,
                                                    // separated by "，".
                                                    feedBackList.add(userContent + "，" + everyDayStartTime + "，" + verName + "，" + dId + "，" + userInfo);
                                                    new StringBuilder().append("jsonmap==").append(jsonmap);
                                                    new StringBuilder().append("userContent==").append(jsonmap.getString("userContent"));
                                                }
                                                i++;
                                            }
                                            new StringBuilder().append("UserFeedBackApi feedBackList.size()==").append(feedBackList.size());
                                            EventBus2.getDefault(VipDataApi.MY_FEEDBACK_LIST_EVENT).post(feedBackList);
                                        }
                                    }
                                }
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Fetches pay-notify records and posts them on MY_PAY_NOTIFY_LIST_EVENT, one joined line per
     * non-null record.
     */
    public static void getPayPayNotifyList(AppCompatActivity activity2, Boolean get) {
        if (!AgreementChecker.isAuthUserAgreement()) {
            return;
        }
        if (DISABLED_FLAG_ALIAS2) {
            return;
        }
        if (get.booleanValue()) {
            TaskExecutor.executeNormalTask(new Runnable() {

                public void run() {
                    DeleteConfirmDialog.get(activity2).api(new PayNotifyApi().setApiAddValue("")).request(new DeleteDialog<HttpResult<List<PayNotifyApi.PayNotifyInfo>>>() {

                        public void onFail(Exception e) {
                            new StringBuilder().append("UserFeedBackApi onFail==").append(e);
                        }

                        public void onSucceed(HttpResult<List<PayNotifyApi.PayNotifyInfo>> result) {
                            new StringBuilder().append("UserPayNotifyApi OK result.getCode()==").append(result.getCode());
                            if (result.getCode() == 0) {
                                new StringBuilder().append("UserPayNotifyApi OK result==").append(result.toString());
                                if (result.getData() != null) {
                                    String resultJson = JsonUtils.getSingletonGson().toJson(result.getData());
                                    new StringBuilder().append("UserPayNotifyApi OK resultJson==").append(resultJson);
                                    if (result.getData() instanceof List) {
                                        JsonList jsonList = new JsonList(resultJson);
                                        new StringBuilder().append("jsonList.size==").append(jsonList.size());
                                        if (jsonList.size() != 0) {
                                            List<String> feedBackList = new ArrayList<>();
                                            int i = 0;
                                            while (i < jsonList.size()) {
                                                new StringBuilder().append("UserPayNotifyApi jsonList sub==").append(jsonList.get(i).toString());
                                                JsonMap jsonmap = jsonList.getJsonMap(i);
                                                if (jsonmap != null) {
                                                    String successTime = jsonmap.getString("successTime");
                                                    String total = jsonmap.getString("total");
                                                    String tradeType = jsonmap.getString("tradeType");
                                                    String attach = jsonmap.getString("attach");
                                                    String openId = jsonmap.getString("openId");
                                                    String transactionId = jsonmap.getString("transactionId");
                                                    // Line layout: successTime, total, tradeType,
                                                    // attach, openId and transactionId, separated by
                                                    // "，".
                                                    feedBackList.add(successTime + "，" + total + "，" + tradeType + "，" + attach + "，" + openId + "，" + transactionId);
                                                    new StringBuilder().append("jsonmap==").append(jsonmap);
                                                    new StringBuilder().append("userContent==").append(jsonmap.getString("userContent"));
                                                }
                                                i++;
                                            }
                                            new StringBuilder().append("WxPayStatementApi feedBackList.size()==").append(feedBackList.size());
                                            EventBus2.getDefault(VipDataApi.MY_PAY_NOTIFY_LIST_EVENT).post(feedBackList);
                                        }
                                    }
                                }
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Looks up pay-notify records for one order by appending "outTradeNo/" and the order number to
     * the endpoint path. On code 0 with a non-empty list it works out the latest vipEndDay among
     * the records.
     */
    public static void getVipPayStatusByPayNotify(AppCompatActivity activity2, Boolean get, String outTradeNo) {
        if (!AgreementChecker.isAuthUserAgreement()) {
            return;
        }
        if (DISABLED_FLAG_ALIAS2) {
            return;
        }
        if (get.booleanValue()) {
            TaskExecutor.executeNormalTask(new Runnable() {

                public void run() {
                    DeleteConfirmDialog.get(activity2).api(new PayNotifyApi().setApiAddValue("outTradeNo/" + outTradeNo)).request(new DeleteDialog<HttpResult<List<PayNotifyApi.PayNotifyInfo>>>() {

                        public void onFail(Exception e) {
                            new StringBuilder().append("无对话框 getVipPayStatusByPayNotify onFail==").append(e);
                        }

                        public void onSucceed(HttpResult<List<PayNotifyApi.PayNotifyInfo>> result) {
                            new StringBuilder().append("getVipPayStatusByPayNotify OK result.getCode()==").append(result.getCode());
                            if (result.getCode() == 0) {
                                new StringBuilder().append("getVipPayStatusByPayNotify OK result==").append(result.toString());
                                if (result.getData() != null) {
                                    String resultJson = JsonUtils.getSingletonGson().toJson(result.getData());
                                    new StringBuilder().append("getVipPayStatusByPayNotify OK resultJson==").append(resultJson);
                                    if (result.getData() instanceof List) {
                                        JsonList jsonList = new JsonList(resultJson);
                                        new StringBuilder().append("jsonList.size==").append(jsonList.size());
                                        if (jsonList.size() != 0) {
                                            List dateList = new ArrayList();
                                            for (int i = 0; i < jsonList.size(); i++) {
                                                new StringBuilder().append("getVipPayStatusByPayNotify 是会员 jsonList sub==").append(jsonList.get(i).toString());
                                                // Entries are read without a null check here. Every
                                                // vipEndDay must match yyyy-MM-dd, or the
                                                // ParseException is rethrown as a RuntimeException
                                                // and the callback ends.
                                                JsonMap jsonmap = jsonList.getJsonMap(i);
                                                new StringBuilder().append("jsonmap==").append(jsonmap);
                                                new StringBuilder().append("outTradeNo==").append(jsonmap.getString("outTradeNo"));
                                                new StringBuilder().append("vipPayStatus==").append(jsonmap.getString("vipPayStatus"));
                                                new StringBuilder().append("vipStartDay==").append(jsonmap.getString("vipStartDay"));
                                                new StringBuilder().append("vipEndDay==").append(jsonmap.getString("vipEndDay"));
                                                String vipEndDay = jsonmap.getString("vipEndDay");
                                                // SimpleDateFormat is lenient by default, so
                                                // out-of-range month or day numbers roll over into a
                                                // valid date. Only text that does not fit the
                                                // pattern at all fails to parse.
                                                DateFormat SDForm = new SimpleDateFormat("yyyy-MM-dd");
                                                Date vipEndDayTime = null;
                                                try {
                                                    vipEndDayTime = SDForm.parse(vipEndDay);
                                                } catch (ParseException e) {
                                                    throw new RuntimeException(e);
                                                }
                                                dateList.add(vipEndDayTime);
                                            }
                                            // Collections.max compares the Date values, so the
                                            // latest end date wins. The list cannot be empty here,
                                            // because jsonList has at least one entry and each
                                            // entry adds one date.
                                            new StringBuilder().append("会员最长时间：Collections.max(dateList)==").append(Collections.max(dateList));
                                            if (Collections.max(dateList) != null) {
                                                java.util.Date vipEndDayTs = (Date) Collections.max(dateList);
                                                Timestamp vipEndDayTime2 = new Timestamp(vipEndDayTs.getTime());
                                                new StringBuilder().append("会员最长时间：vipEndDayTime==").append((Object) vipEndDayTime2);
                                            }
                                        }
                                    }
                                }
                            } else if (result.getCode() != 40004) {
                                new StringBuilder().append("getVipPayStatusByPayNotify fail 其它原因不是会员 result.getCode()==").append(result.getCode());
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Second step of the membership chain. It queries pay-notify records under "myProductUnionId/"
     * plus the given id and posts a status text on PAY_STATEMENT_VIP_STATUS_EVENT. The text is
     * posted on failure, on any error code and on success, but not for an empty list or an end
     * date that cannot be parsed.
     */
    public static void getVipPayStatusByPayNotifyOpenid(AppCompatActivity activity2, Boolean get, String myProductUnionId) {
        if (!AgreementChecker.isAuthUserAgreement()) {
            return;
        }
        if (DISABLED_FLAG_ALIAS2) {
            return;
        }
        if (get.booleanValue()) {
            TaskExecutor.executeNormalTask(new Runnable() {

                public void run() {
                    DeleteConfirmDialog.get(activity2).api(new PayNotifyApi().setApiAddValue("myProductUnionId/" + myProductUnionId)).request(new DeleteDialog<HttpResult<List<PayNotifyApi.PayNotifyInfo>>>() {

                        public void onFail(Exception e) {
                            new StringBuilder().append("两个库查找会员都找不到 getVipPayStatusByPayNotifyOpenid onFail==").append(e);
                            // The two failure texts differ only by the "(无网络)" ("no network")
                            // suffix. NetworkUtils.hasNetWork() chooses between them at the moment
                            // of failure.
                            if (NetworkUtils.hasNetWork()) {
                                EventBus2.getDefault(VipDataApi.PAY_STATEMENT_VIP_STATUS_EVENT).post("您还不是会员");
                            } else {
                                EventBus2.getDefault(VipDataApi.PAY_STATEMENT_VIP_STATUS_EVENT).post("您还不是会员(无网络)");
                            }
                        }

                        public void onSucceed(HttpResult<List<PayNotifyApi.PayNotifyInfo>> result) {
                            new StringBuilder().append("getVipPayStatusByPayNotifyOpenid OK result.getCode()==").append(result.getCode());
                            // Starts as the not-member text "您还不是会员". That text is what gets
                            // posted for any non-zero code, including 40004, and for data that is
                            // missing or not a list.
                            String vipEndDayTimestr = "您还不是会员";
                            if (result.getCode() != 0) {
                                if (result.getCode() != 40004) {
                                    new StringBuilder().append("getVipPayStatusByPayNotifyOpenid fail 其它原因不是会员 result.getCode()==").append(result.getCode());
                                }
                            } else {
                                new StringBuilder().append("getVipPayStatusByPayNotifyOpenid OK result==").append(result.toString());
                                if (result.getData() != null) {
                                    String resultJson = JsonUtils.getSingletonGson().toJson(result.getData());
                                    new StringBuilder().append("getVipPayStatusByPayNotifyOpenid OK resultJson==").append(resultJson);
                                    if (result.getData() instanceof List) {
                                        JsonList jsonList = new JsonList(resultJson);
                                        new StringBuilder().append("jsonList.size==").append(jsonList.size());
                                        // An empty list returns before the final post, so this
                                        // case sends no status at all, unlike a failure or an
                                        // error code.
                                        if (jsonList.size() == 0) {
                                            return;
                                        }
                                        List dateList = new ArrayList();
                                        String attach = "";
                                        for (int i = 0; i < jsonList.size(); i++) {
                                            new StringBuilder().append("getVipPayStatusByPayNotifyOpenid 是会员 jsonList sub==").append(jsonList.get(i).toString());
                                            JsonMap jsonmap = jsonList.getJsonMap(i);
                                            // Null entries are skipped. attach is overwritten on
                                            // each entry, so the label chosen below comes from the
                                            // last non-null record, while the date is the latest
                                            // vipEndDay across all records.
                                            if (jsonmap != null) {
                                                new StringBuilder().append("jsonmap==").append(jsonmap);
                                                new StringBuilder().append("outTradeNo==").append(jsonmap.getString("outTradeNo"));
                                                new StringBuilder().append("attach==").append(jsonmap.getString("attach"));
                                                new StringBuilder().append("vipPayStatus==").append(jsonmap.getString("vipPayStatus"));
                                                new StringBuilder().append("vipStartDay==").append(jsonmap.getString("vipStartDay"));
                                                new StringBuilder().append("vipEndDay==").append(jsonmap.getString("vipEndDay"));
                                                String vipEndDay = jsonmap.getString("vipEndDay");
                                                attach = jsonmap.getString("attach");
                                                DateFormat SDForm = new SimpleDateFormat("yyyy-MM-dd");
                                                Date vipEndDayTime = null;
                                                try {
                                                    vipEndDayTime = SDForm.parse(vipEndDay);
                                                } catch (ParseException e) {
                                                    throw new RuntimeException(e);
                                                }
                                                dateList.add(vipEndDayTime);
                                            }
                                        }
                                        new StringBuilder().append("会员最长时间：Collections.max(dateList)==").append(Collections.max(dateList));
                                        if (Collections.max(dateList) != null) {
                                            java.util.Date vipEndDayTs = (Date) Collections.max(dateList);
                                            Timestamp vipEndDayTime2 = new Timestamp(vipEndDayTs.getTime());
                                            DateFormat SDForm2 = new SimpleDateFormat("yyyy-MM-dd");
                                            // The order of the checks matters: "永久会员" (permanent
                                            // member) and "终身会员" (lifetime member) are tested
                                            // before "年会员" (year member). The year case and the
                                            // fallback print the same text. For example, two
                                            // records whose end days are a month apart give
                                            // "VIP会员有效期：" followed by the later day in yyyy-MM-dd.
                                            if (attach != null && attach.contains("永久会员")) {
                                                vipEndDayTimestr = "永久会员";
                                            } else if (attach != null && attach.contains("终身会员")) {
                                                vipEndDayTimestr = "终身会员";
                                            } else if (attach != null && attach.contains("年会员")) {
                                                vipEndDayTimestr = "VIP会员有效期：" + SDForm2.format(vipEndDayTime2);
                                            } else {
                                                vipEndDayTimestr = "VIP会员有效期：" + SDForm2.format(vipEndDayTime2);
                                                new StringBuilder().append("会员最长时间：vipEndDayTimestr==").append(vipEndDayTimestr);
                                            }
                                        }
                                    }
                                }
                            }
                            new StringBuilder().append("第二个库openId找到会员成功 vipEndDayTimestr==").append(vipEndDayTimestr);
                            // This single post covers every successful reply that got past the
                            // empty-list return, whether it carries a membership label or the
                            // not-member default.
                            EventBus2.getDefault(VipDataApi.PAY_STATEMENT_VIP_STATUS_EVENT).post(vipEndDayTimestr);
                        }
                    });
                }
            });
        }
    }

    /**
     * Same as getVipPayStatusByPayNotify but against pay-statement records. It queries
     * "outTradeNo/" plus the order number and reduces the reply to the latest vipEndDay.
     */
    public static void getVipPayStatusByPayStatement(AppCompatActivity activity2, Boolean get, String outTradeNo) {
        if (!AgreementChecker.isAuthUserAgreement()) {
            return;
        }
        if (DISABLED_FLAG_ALIAS2) {
            return;
        }
        if (get.booleanValue()) {
            TaskExecutor.executeNormalTask(new Runnable() {

                public void run() {
                    DeleteConfirmDialog.get(activity2).api(new PayStatementApi().setApiAddValue("outTradeNo/" + outTradeNo)).request(new DeleteDialog<HttpResult<List<PayStatementApi.PayStatement>>>() {

                        public void onFail(Exception e) {
                            new StringBuilder().append("无对话框 getVipPayStatusByPayStatement onFail==").append(e);
                        }

                        public void onSucceed(HttpResult<List<PayStatementApi.PayStatement>> result) {
                            // Code 0 is the only success case. 40004 is ignored silently, and
                            // other codes take the else-branch.
                            if (result.getCode() == 0) {
                                new StringBuilder().append("getVipPayStatus OK result==").append(result.toString());
                                if (result.getData() != null) {
                                    String resultJson = JsonUtils.getSingletonGson().toJson(result.getData());
                                    new StringBuilder().append("getVipPayStatus OK resultJson==").append(resultJson);
                                    if (result.getData() instanceof List) {
                                        JsonList jsonList = new JsonList(resultJson);
                                        new StringBuilder().append("jsonList.size==").append(jsonList.size());
                                        if (jsonList.size() != 0) {
                                            List dateList = new ArrayList();
                                            for (int i = 0; i < jsonList.size(); i++) {
                                                new StringBuilder().append("getVipPayStatus 是会员 jsonList sub==").append(jsonList.get(i).toString());
                                                JsonMap jsonmap = jsonList.getJsonMap(i);
                                                new StringBuilder().append("jsonmap==").append(jsonmap);
                                                new StringBuilder().append("out_trade_no==").append(jsonmap.getString("out_trade_no"));
                                                new StringBuilder().append("vipPayStatus==").append(jsonmap.getString("vipPayStatus"));
                                                new StringBuilder().append("vipStartDay==").append(jsonmap.getString("vipStartDay"));
                                                new StringBuilder().append("vipEndDay==").append(jsonmap.getString("vipEndDay"));
                                                String vipEndDay = jsonmap.getString("vipEndDay");
                                                DateFormat SDForm = new SimpleDateFormat("yyyy-MM-dd");
                                                Date vipEndDayTime = null;
                                                try {
                                                    vipEndDayTime = SDForm.parse(vipEndDay);
                                                } catch (ParseException e) {
                                                    throw new RuntimeException(e);
                                                }
                                                dateList.add(vipEndDayTime);
                                            }
                                            new StringBuilder().append("会员最长时间：Collections.max(dateList)==").append(Collections.max(dateList));
                                            if (Collections.max(dateList) != null) {
                                                java.util.Date vipEndDayTs = (Date) Collections.max(dateList);
                                                Timestamp vipEndDayTime2 = new Timestamp(vipEndDayTs.getTime());
                                                new StringBuilder().append("会员最长时间：vipEndDayTime==").append((Object) vipEndDayTime2);
                                            }
                                        }
                                    }
                                }
                            } else if (result.getCode() != 40004) {
                                new StringBuilder().append("getVipPayStatus fail 其它原因不是会员 result.getCode()==").append(result.getCode());
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Fetches pay-statement records and posts them on MY_PAY_STATEMENT_LIST_EVENT, one joined line
     * per non-null record.
     */
    public static void getPayStatementList(AppCompatActivity activity2, Boolean get) {
        if (!AgreementChecker.isAuthUserAgreement()) {
            return;
        }
        if (DISABLED_FLAG_ALIAS2) {
            return;
        }
        if (get.booleanValue()) {
            TaskExecutor.executeNormalTask(new Runnable() {

                public void run() {
                    DeleteConfirmDialog.get(activity2).api(new PayStatementApi().setApiAddValue("")).request(new DeleteDialog<HttpResult<List<PayStatementApi.PayStatement>>>() {

                        public void onFail(Exception e) {
                            new StringBuilder().append("UserFeedBackApi onFail==").append(e);
                        }

                        public void onSucceed(HttpResult<List<PayStatementApi.PayStatement>> result) {
                            new StringBuilder().append("WxPayStatementApi OK result.getCode()==").append(result.getCode());
                            if (result.getCode() == 0) {
                                new StringBuilder().append("WxPayStatementApi OK result==").append(result.toString());
                                if (result.getData() != null) {
                                    String resultJson = JsonUtils.getSingletonGson().toJson(result.getData());
                                    new StringBuilder().append("WxPayStatementApi OK resultJson==").append(resultJson);
                                    if (result.getData() instanceof List) {
                                        JsonList jsonList = new JsonList(resultJson);
                                        new StringBuilder().append("jsonList.size==").append(jsonList.size());
                                        if (jsonList.size() != 0) {
                                            List<String> feedBackList = new ArrayList<>();
                                            int i = 0;
                                            while (i < jsonList.size()) {
                                                new StringBuilder().append("WxPayStatementApi jsonList sub==").append(jsonList.get(i).toString());
                                                JsonMap jsonmap = jsonList.getJsonMap(i);
                                                if (jsonmap != null) {
                                                    String payDate = jsonmap.getString("payDate");
                                                    String vipPayStatus = jsonmap.getString("vipPayStatus");
                                                    String vipChannel = jsonmap.getString("vipChannel");
                                                    String total = jsonmap.getString("total");
                                                    String des = jsonmap.getString("description");
                                                    String channelPos = jsonmap.getString("channel");
                                                    String verName = jsonmap.getString("verName");
                                                    String did = jsonmap.getString("dId");
                                                    String openId = jsonmap.getString("openId");
                                                    // Line layout: payDate, vipPayStatus, vipChannel,
                                                    // total, description, channel, verName, dId and
                                                    // openId, separated by "，".
                                                    feedBackList.add(payDate + "，" + vipPayStatus + "，" + vipChannel + "，" + total + "，" + des + "，" + channelPos + "，" + verName + "，" + did + "，" + openId);
                                                    new StringBuilder().append("jsonmap==").append(jsonmap);
                                                    new StringBuilder().append("userContent==").append(jsonmap.getString("userContent"));
                                                }
                                                i++;
                                            }
                                            new StringBuilder().append("WxPayStatementApi feedBackList.size()==").append(feedBackList.size());
                                            EventBus2.getDefault(VipDataApi.MY_PAY_STATEMENT_LIST_EVENT).post(feedBackList);
                                        }
                                    }
                                }
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * First step of the membership chain. The shown code runs it after a user login is posted and
     * after each recorded payment. It looks up pay statements under "myProductUnionId/" plus the
     * id and posts the resulting status text on PAY_STATEMENT_VIP_STATUS_EVENT. On failure it
     * hands over to getVipPayStatusByPayNotifyOpenid.
     */
    public static void getVipPayStatusByPayStatementMyProductUnionId(AppCompatActivity activity2, Boolean get, String myProductUnionId) {
        new StringBuilder().append("getVipPayStatusByPayStatementMyProductUnionId myProductUnionId==").append(myProductUnionId);
        if (!AgreementChecker.isAuthUserAgreement()) {
            return;
        }
        if (DISABLED_FLAG_ALIAS2) {
            return;
        }
        if (get.booleanValue()) {
            TaskExecutor.executeNormalTask(new Runnable() {

                public void run() {
                    DeleteConfirmDialog.get(activity2).api(new PayStatementRequest().setApiAddValue("myProductUnionId/" + myProductUnionId)).request(new DeleteDialog<HttpResult<List<PayStatementRequest.PayStatementData>>>() {

                        public void onFail(Exception e) {
                            // On failure the last character of the id is dropped and the
                            // pay-notify lookup is tried with the rest. getMyProductUnionId()
                            // appends the pname, so with the default pname "1" an id of "abc1" is
                            // retried as "abc". This removes the pname only when pname is one
                            // character long.
                            String openid;
                            if (myProductUnionId != null && !myProductUnionId.isEmpty()) {
                                openid = myProductUnionId.substring(0, myProductUnionId.length() - 1);
                            } else {
                                openid = "";
                            }
                            // An id of one character, or an empty or null one, leaves nothing to
                            // retry with. In that case the not-member text, with or without the
                            // no-network suffix, is posted directly.
                            if (openid == null || openid.isEmpty()) {
                                new StringBuilder().append("无对话框 getVipPayStatusByPayStatementMyProductUnionId onFail==").append(e);
                                if (NetworkUtils.hasNetWork()) {
                                    EventBus2.getDefault(VipDataApi.PAY_STATEMENT_VIP_STATUS_EVENT).post("您还不是会员");
                                } else {
                                    EventBus2.getDefault(VipDataApi.PAY_STATEMENT_VIP_STATUS_EVENT).post("您还不是会员(无网络)");
                                }
                            } else {
                                new StringBuilder().append("第一个库myProductUnionId失败后再找 opid==").append(openid);
                                // The fallback is called with get true, so it schedules its own
                                // TaskExecutor task and posts the final status itself. This
                                // callback posts nothing further.
                                VipDataApi.getVipPayStatusByPayNotifyOpenid(activity2, true, openid);
                            }
                        }

                        public void onSucceed(HttpResult<List<PayStatementRequest.PayStatementData>> result) {
                            // Posted unchanged for any non-zero code and for data that is missing
                            // or not a list. Only a non-empty list replaces it with a label.
                            String vipEndDayTimestr = "您还不是会员";
                            if (result.getCode() != 0) {
                                result.getCode();
                            } else {
                                new StringBuilder().append("getVipPayStatus OK result==").append(result.toString());
                                if (result.getData() != null) {
                                    String resultJson = JsonUtils.getSingletonGson().toJson(result.getData());
                                    new StringBuilder().append("getVipPayStatus OK resultJson==").append(resultJson);
                                    if (result.getData() instanceof List) {
                                        JsonList jsonList = new JsonList(resultJson);
                                        // An empty list returns with no post, so listeners hear
                                        // nothing for this case. The pay-notify fallback is not
                                        // tried either, because it runs only from onFail.
                                        if (jsonList.size() == 0) {
                                            return;
                                        }
                                        List dateList = new ArrayList();
                                        // description is overwritten by each non-null record, so
                                        // the label comes from the last such record, while the
                                        // date is the maximum over all of them.
                                        String description = "";
                                        for (int i = 0; i < jsonList.size(); i++) {
                                            new StringBuilder().append("getVipPayStatus 是会员 jsonList sub==").append(jsonList.get(i).toString());
                                            JsonMap jsonmap = jsonList.getJsonMap(i);
                                            if (jsonmap != null) {
                                                new StringBuilder().append("vipPayStatus==").append(jsonmap.getString("vipPayStatus"));
                                                new StringBuilder().append("vipEndDay==").append(jsonmap.getString("vipEndDay"));
                                                String vipEndDay = jsonmap.getString("vipEndDay");
                                                description = jsonmap.getString("description");
                                                DateFormat SDForm = new SimpleDateFormat("yyyy-MM-dd");
                                                Date vipEndDayTime = null;
                                                try {
                                                    vipEndDayTime = SDForm.parse(vipEndDay);
                                                } catch (ParseException e) {
                                                    throw new RuntimeException(e);
                                                }
                                                dateList.add(vipEndDayTime);
                                            }
                                        }
                                        new StringBuilder().append("会员最长时间：Collections.max(dateList)==").append(Collections.max(dateList));
                                        if (Collections.max(dateList) != null) {
                                            java.util.Date vipEndDayTs = (Date) Collections.max(dateList);
                                            Timestamp vipEndDayTime2 = new Timestamp(vipEndDayTs.getTime());
                                            DateFormat SDForm2 = new SimpleDateFormat("yyyy-MM-dd");
                                            // The same label priority as the pay-notify lookup:
                                            // permanent, then lifetime, then the dated text for
                                            // "年会员" and for everything else.
                                            if (description != null && description.contains("永久会员")) {
                                                vipEndDayTimestr = "永久会员";
                                            } else if (description != null && description.contains("终身会员")) {
                                                vipEndDayTimestr = "终身会员";
                                            } else if (description != null && description.contains("年会员")) {
                                                vipEndDayTimestr = "VIP会员有效期：" + SDForm2.format(vipEndDayTime2);
                                            } else {
                                                vipEndDayTimestr = "VIP会员有效期：" + SDForm2.format(vipEndDayTime2);
                                                new StringBuilder().append("会员最长时间：vipEndDayTimestr==").append(vipEndDayTimestr);
                                            }
                                        }
                                    }
                                }
                            }
                            new StringBuilder().append("第一个库myProductUnionId找到会员成功 vipEndDayTimestr==").append(vipEndDayTimestr);
                            EventBus2.getDefault(VipDataApi.PAY_STATEMENT_VIP_STATUS_EVENT).post(vipEndDayTimestr);
                        }
                    });
                }
            });
        }
    }

    /**
     * Sends a request through DeleteConfirmDialog.delete for pay-notify records under "openId/"
     * plus the given openid. Only the reply callback runs afterwards; no local state changes.
     */
    public static void deleteVipPayStatusByPayNotifyOpenid(AppCompatActivity activity2, Boolean delete, String openid) {
        if (!AgreementChecker.isAuthUserAgreement()) {
            return;
        }
        if (DISABLED_FLAG_ALIAS2) {
            return;
        }
        if (delete.booleanValue()) {
            final String str = openid;
            TaskExecutor.executeNormalTask(new Runnable() {

                public void run() {
                    DeleteConfirmDialog.delete(activity2).api(new PayNotifyApi().setApiAddValue("openId/" + str)).request(new DeleteDialog<HttpResult<List<PayNotifyApi.PayNotifyInfo>>>() {

                        public void onFail(Exception e) {
                            new StringBuilder().append("deleteVipPayStatusByPayNotifyOpenid onFail==").append(e);
                        }

                        public void onSucceed(HttpResult<List<PayNotifyApi.PayNotifyInfo>> result) {
                            new StringBuilder().append("deleteVipPayStatusByPayNotifyOpenid OK result==").append(result);
                        }
                    });
                }
            });
        }
    }

    /**
     * Creates a WeChat order through AppPayRequest from oAppPayData. On code 0 with data, it saves
     * an order summary under PAY_OUT_TRADE_NO_KEY and then starts payment with the returned appid,
     * partnerid, prepayid, noncestr, timestamp and sign.
     */
    public static void postWxPayData(AppCompatActivity activity2, Boolean post, ItemSummary oAppPayData) {
        if (!AgreementChecker.isAuthUserAgreement()) {
            return;
        }
        if (DISABLED_FLAG_ALIAS2) {
            return;
        }
        // The bean is turned into a JsonMap once, before the branch, so both branches send an
        // identical body.
        final JsonMap json = com.kongzue.baseokhttp.util.JsonBean.setBean(oAppPayData);
        new StringBuilder().append("postWxPayData json==").append(json);
        if (post.booleanValue()) {
            TaskExecutor.executeNormalTask(new Runnable() {

                public void run() {
                    DeleteConfirmDialog.post(activity2).api(new AppPayRequest().setApiAddValue("")).body(new JsonBody(json)).request(new DeleteDialog<HttpResult<AppPayRequest.AppPayData>>() {

                        public void onFail(Exception e) {
                            new StringBuilder().append("无对话框 postWxPayData onFail==").append(e);
                        }

                        public void onSucceed(HttpResult<AppPayRequest.AppPayData> result) {
                            if (result.getCode() == 0) {
                                new StringBuilder().append("postWxPayData OK result==").append(result.toString());
                                new StringBuilder().append("postWxPayData OK result.getData()==").append(result.getData());
                                if (result.getData() != null) {
                                    String resultJson = JsonUtils.getSingletonGson().toJson(result.getData());
                                    new StringBuilder().append("postWxPayData OK resultJson==").append(resultJson);
                                    JsonMap jsonmap = com.kongzue.baseokhttp.util.JsonBean.setBean(result.getData());
                                    String out_trade_no = jsonmap.getString("out_trade_no");
                                    String description = jsonmap.getString("description");
                                    String total = jsonmap.getString("total");
                                    String timeExpire = jsonmap.getString("timeExpire");
                                    String payed = jsonmap.getString("payed");
                                    new StringBuilder().append("out_trade_no==").append(out_trade_no).append(",description=").append(description).append(",total=").append(total).append(",timeExpire=").append(timeExpire).append(",payed=").append(payed);
                                    jsonmap.getString("package");
                                    String appidstr = jsonmap.getString("appid");
                                    String signstr = jsonmap.getString("sign");
                                    jsonmap.getString("signType");
                                    String partneridstr = jsonmap.getString("partnerid");
                                    String prepayidstr = jsonmap.getString("prepayid");
                                    String noncestrstr = jsonmap.getString("noncestr");
                                    String timestamp = jsonmap.getString("timestamp");
                                    String timestamp1 = jsonmap.getString("timestamp1");
                                    new StringBuilder().append("appid = ").append(appidstr).append(",partnerid=").append(partneridstr).append(",prepayid=").append(prepayidstr).append(",noncestr=").append(noncestrstr).append(",timestamp=").append(timestamp).append(",partnerid=").append(signstr).append(",timestamp1==").append(timestamp1);
                                    // Only out_trade_no, description, total, payed and timestamp
                                    // are kept. timestamp is the seconds string that
                                    // postWxPayStatementToDB later multiplies by 1000.
                                    PayOrderInfo wxAppPayToOutTradeno = new PayOrderInfo();
                                    wxAppPayToOutTradeno.setOut_trade_no(out_trade_no);
                                    wxAppPayToOutTradeno.setDescription(description);
                                    wxAppPayToOutTradeno.setTotal(total);
                                    wxAppPayToOutTradeno.setPayed(payed);
                                    wxAppPayToOutTradeno.setTimestamp(timestamp);
                                    // The summary is stored before payment starts, so
                                    // postWxPayStatementToDB, which reads this key when the
                                    // payment result comes back, finds the order just created
                                    // rather than an earlier one.
                                    PreferenceStore.getInstance().putObject(VipDataApi.PAY_OUT_TRADE_NO_KEY, wxAppPayToOutTradeno);
                                    new StringBuilder().append("postWxPayData OK wxAppPayToOutTradeno==").append(wxAppPayToOutTradeno.toString());
                                    WxPayHelper.getIntance(activity2).startWXPay(appidstr, partneridstr, prepayidstr, noncestrstr, timestamp, signstr);
                                }
                            }
                        }
                    });
                }
            });
        } else {
            // With post false the same request is sent straight from the calling thread instead of
            // through TaskExecutor. The callback logic is identical.
            DeleteConfirmDialog.post(activity2).api(new AppPayRequest().setApiAddValue("")).body(new JsonBody(json)).request(new DeleteDialog<HttpResult<AppPayRequest.AppPayData>>() {

                public void onFail(Exception e) {
                    new StringBuilder().append("无对话框 postWxPayData onFail==").append(e);
                }

                public void onSucceed(HttpResult<AppPayRequest.AppPayData> result) {
                    if (result.getCode() == 0) {
                        new StringBuilder().append("postWxPayData OK result==").append(result.toString());
                        new StringBuilder().append("postWxPayData OK result.getData()==").append(result.getData());
                        if (result.getData() != null) {
                            String resultJson = JsonUtils.getSingletonGson().toJson(result.getData());
                            new StringBuilder().append("postWxPayData OK resultJson==").append(resultJson);
                            JsonMap jsonmap = com.kongzue.baseokhttp.util.JsonBean.setBean(result.getData());
                            String out_trade_no = jsonmap.getString("out_trade_no");
                            String description = jsonmap.getString("description");
                            String total = jsonmap.getString("total");
                            String timeExpire = jsonmap.getString("timeExpire");
                            String payed = jsonmap.getString("payed");
                            new StringBuilder().append("out_trade_no==").append(out_trade_no).append(",description=").append(description).append(",total=").append(total).append(",timeExpire=").append(timeExpire).append(",payed=").append(payed);
                            jsonmap.getString("package");
                            String appidstr = jsonmap.getString("appid");
                            String signstr = jsonmap.getString("sign");
                            jsonmap.getString("signType");
                            String partneridstr = jsonmap.getString("partnerid");
                            String prepayidstr = jsonmap.getString("prepayid");
                            String noncestrstr = jsonmap.getString("noncestr");
                            String timestamp = jsonmap.getString("timestamp");
                            String timestamp1 = jsonmap.getString("timestamp1");
                            new StringBuilder().append("appid = ").append(appidstr).append(",partnerid=").append(partneridstr).append(",prepayid=").append(prepayidstr).append(",noncestr=").append(noncestrstr).append(",timestamp=").append(timestamp).append(",partnerid=").append(signstr).append(",timestamp1==").append(timestamp1);
                            PayOrderInfo wxAppPayToOutTradeno = new PayOrderInfo();
                            wxAppPayToOutTradeno.setOut_trade_no(out_trade_no);
                            wxAppPayToOutTradeno.setDescription(description);
                            wxAppPayToOutTradeno.setTotal(total);
                            wxAppPayToOutTradeno.setPayed(payed);
                            wxAppPayToOutTradeno.setTimestamp(timestamp);
                            PreferenceStore.getInstance().putObject(VipDataApi.PAY_OUT_TRADE_NO_KEY, wxAppPayToOutTradeno);
                            new StringBuilder().append("postWxPayData OK wxAppPayToOutTradeno==").append(wxAppPayToOutTradeno.toString());
                            WxPayHelper.getIntance(activity2).startWXPay(appidstr, partneridstr, prepayidstr, noncestrstr, timestamp, signstr);
                        }
                    }
                }
            });
        }
    }

    /**
     * Fills payDetail from the login bean stored under USER_LOGIN_BEAN_KEY and posts it to
     * PayOrderApi, then starts the WeChat payment exactly as postWxPayData does. Its getters are
     * called without a null check, so a stored login bean is a precondition. Only the agreement is
     * checked, not DISABLED_FLAG_ALIAS2.
     */
    public static void postWxPayData3(AppCompatActivity activity2, Boolean post, PayRecord payDetail) {
        if (!AgreementChecker.isAuthUserAgreement()) {
            return;
        }
        UserLoginApi.UserLoginInfo userLoginBean = PreferenceStore.getInstance().getObject(USER_LOGIN_BEAN_KEY, UserLoginApi.UserLoginInfo.class);
        payDetail.setAName(userLoginBean.getAName());
        payDetail.setPName(userLoginBean.getPName());
        payDetail.setVerName(userLoginBean.getVerName());
        payDetail.setVerCode(userLoginBean.getVerCode());
        payDetail.setChannel(userLoginBean.getChannel());
        payDetail.setDId(userLoginBean.getDId());
        payDetail.setFirstLinkTime(userLoginBean.getFirstLinkTime());
        // This literal key equals EVERY_DAY_START_TIME_KEY. The default "0" means the value was
        // never set, and then the field is left empty instead of falling back to the current time,
        // which is what strFormatTimetamp("0") would give.
        String everyDayStartTime = PreferenceStore.getInstance().getString("set_everyDayStartTime_local", "0");
        if (everyDayStartTime != null && !everyDayStartTime.equals("0")) {
            payDetail.setEveryDayStartTime("" + strFormatTimetamp(everyDayStartTime));
        }
        payDetail.setOpenId(userLoginBean.getOpenId());
        payDetail.setNickName(userLoginBean.getNickName());
        payDetail.setProfilePhoto(userLoginBean.getProfilePhoto());
        payDetail.setLoginTime(userLoginBean.getLoginTime());
        payDetail.setMyProductUnionId(getMyProductUnionId());
        // A new order always starts unpaid: userVip, payed and vipPayStatus are "0" and the
        // channel is "wx". postWxPayStatementToDB later records the real outcome.
        payDetail.setUserVip("0");
        payDetail.setWxqq(userLoginBean.getWxqq());
        payDetail.setPayed("0");
        payDetail.setVipPayStatus("0");
        payDetail.setVipChannel("wx");
        final JsonMap json = com.kongzue.baseokhttp.util.JsonBean.setBean(payDetail);
        new StringBuilder().append("postWxPayData json==").append(json);
        new StringBuilder().append("postWxPayData json==").append(json);
        if (post.booleanValue()) {
            TaskExecutor.executeNormalTask(new Runnable() {

                public void run() {
                    DeleteConfirmDialog.post(activity2).api(new PayOrderApi().setApiAddValue("")).body(new JsonBody(json)).request(new DeleteDialog<HttpResult<PayOrderApi.PayOrderInfo>>() {

                        public void onFail(Exception e) {
                            new StringBuilder().append("无对话框 postWxPayData onFail==").append(e);
                        }

                        public void onSucceed(HttpResult<PayOrderApi.PayOrderInfo> result) {
                            if (result.getCode() == 0) {
                                new StringBuilder().append("postWxPayData OK result==").append(result.toString());
                                new StringBuilder().append("postWxPayData OK result.getData()==").append(result.getData());
                                if (result.getData() != null) {
                                    String resultJson = JsonUtils.getSingletonGson().toJson(result.getData());
                                    new StringBuilder().append("postWxPayData OK resultJson==").append(resultJson);
                                    JsonMap jsonmap = com.kongzue.baseokhttp.util.JsonBean.setBean(result.getData());
                                    String out_trade_no = jsonmap.getString("out_trade_no");
                                    String description = jsonmap.getString("description");
                                    String total = jsonmap.getString("total");
                                    String timeExpire = jsonmap.getString("timeExpire");
                                    String payed = jsonmap.getString("payed");
                                    new StringBuilder().append("out_trade_no==").append(out_trade_no).append(",description=").append(description).append(",total=").append(total).append(",timeExpire=").append(timeExpire).append(",payed=").append(payed);
                                    jsonmap.getString("package");
                                    String appidstr = jsonmap.getString("appid");
                                    String signstr = jsonmap.getString("sign");
                                    jsonmap.getString("signType");
                                    String partneridstr = jsonmap.getString("partnerid");
                                    String prepayidstr = jsonmap.getString("prepayid");
                                    String noncestrstr = jsonmap.getString("noncestr");
                                    String timestamp = jsonmap.getString("timestamp");
                                    String timestamp1 = jsonmap.getString("timestamp1");
                                    new StringBuilder().append("appid = ").append(appidstr).append(",partnerid=").append(partneridstr).append(",prepayid=").append(prepayidstr).append(",noncestr=").append(noncestrstr).append(",timestamp=").append(timestamp).append(",partnerid=").append(signstr).append(",timestamp1==").append(timestamp1);
                                    PayOrderInfo wxAppPayToOutTradeno = new PayOrderInfo();
                                    wxAppPayToOutTradeno.setOut_trade_no(out_trade_no);
                                    wxAppPayToOutTradeno.setDescription(description);
                                    wxAppPayToOutTradeno.setTotal(total);
                                    wxAppPayToOutTradeno.setPayed(payed);
                                    wxAppPayToOutTradeno.setTimestamp(timestamp);
                                    PreferenceStore.getInstance().putObject(VipDataApi.PAY_OUT_TRADE_NO_KEY, wxAppPayToOutTradeno);
                                    new StringBuilder().append("postWxPayData OK wxAppPayToOutTradeno==").append(wxAppPayToOutTradeno.toString());
                                    new StringBuilder().append("postWxPayData OK wxAppPayToOutTradeno==").append(wxAppPayToOutTradeno.toString());
                                    WxPayHelper.getIntance(activity2).startWXPay(appidstr, partneridstr, prepayidstr, noncestrstr, timestamp, signstr);
                                }
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Records the outcome of a WeChat payment. errCode "0" counts as paid. Any other value is
     * stored verbatim in payed, with userVip and vipPayStatus set to "0". The order fields come
     * from the summary that postWxPayData or postWxPayData3 saved under PAY_OUT_TRADE_NO_KEY.
     */
    public static void postWxPayStatementToDB(AppCompatActivity activity2, Boolean post, String errCode) {
        if (!AgreementChecker.isAuthUserAgreement()) {
            return;
        }
        if (DISABLED_FLAG_ALIAS2) {
            return;
        }
        PayStatementApi.PayStatement payStatement = new PayStatementApi.PayStatement();
        UserLoginApi.UserLoginInfo userLoginBean = PreferenceStore.getInstance().getObject(USER_LOGIN_BEAN_KEY, UserLoginApi.UserLoginInfo.class);
        payStatement.setAName(userLoginBean.getAName());
        payStatement.setPName(userLoginBean.getPName());
        payStatement.setVerName(userLoginBean.getVerName());
        payStatement.setVerCode(userLoginBean.getVerCode());
        payStatement.setChannel(userLoginBean.getChannel());
        payStatement.setDId(userLoginBean.getDId());
        payStatement.setFirstLinkTime(userLoginBean.getFirstLinkTime());
        String everyDayStartTime = PreferenceStore.getInstance().getString("set_everyDayStartTime_local", "0");
        new StringBuilder().append("postWxPayStatementToDB everyDayStart==").append(everyDayStartTime);
        // Here "0" is not filtered out: strFormatTimetamp("0") fails the strict parse and returns
        // the current time, so an unset start time is sent as "now".
        if (everyDayStartTime != null) {
            payStatement.setEveryDayStartTime("" + strFormatTimetamp(everyDayStartTime));
        }
        payStatement.setOpenId(userLoginBean.getOpenId());
        payStatement.setNickName(userLoginBean.getNickName());
        payStatement.setProfilePhoto(userLoginBean.getProfilePhoto());
        payStatement.setLoginTime(userLoginBean.getLoginTime());
        payStatement.setMyProductUnionId(getMyProductUnionId());
        // For example, errCode "-2" gives userVip "0", payed "-2" and vipPayStatus "0", while "0"
        // gives "1" in all three fields. The channel is "wx" in both cases.
        if (errCode.equals("0")) {
            payStatement.setUserVip("1");
        } else {
            payStatement.setUserVip("0");
        }
        payStatement.setWxqq(userLoginBean.getWxqq());
        // Must have been stored by an earlier successful order call. Its getters are used without
        // a null check.
        PayOrderInfo wxAppPayToOutTradeno = PreferenceStore.getInstance().getObject(PAY_OUT_TRADE_NO_KEY, PayOrderInfo.class);
        new StringBuilder().append("postWxPayStatementToDB wxAppPayToOutTradeno==").append(wxAppPayToOutTradeno);
        payStatement.setOut_trade_no(wxAppPayToOutTradeno.getOut_trade_no());
        payStatement.setDescription(wxAppPayToOutTradeno.getDescription());
        payStatement.setTotal(wxAppPayToOutTradeno.getTotal());
        if (errCode.equals("0")) {
            payStatement.setPayed("1");
        } else {
            payStatement.setPayed(errCode);
        }
        new StringBuilder().append("postWxPayStatementToDB wxAppPayToOutTradeno.getTimestamp()==").append(wxAppPayToOutTradeno.getTimestamp());
        if (wxAppPayToOutTradeno.getTimestamp() != null) {
            // The stored timestamp is in Unix seconds, and multiplying by 1000L gives the
            // milliseconds Timestamp expects; for example, "1000" becomes 1,000,000 ms. A
            // non-numeric value throws NumberFormatException before the request is built.
            Timestamp orderDate = new Timestamp(Long.parseLong(wxAppPayToOutTradeno.getTimestamp()) * 1000L);
            new StringBuilder().append("postWxPayStatementToDB orderDate==").append(orderDate).append(",Long.parseLong(wxAppPayToOutTradeno.getTimestamp()==").append(Long.parseLong(wxAppPayToOutTradeno.getTimestamp()) * 1000L);
            payStatement.setOrderDate("" + orderDate);
        }
        if (errCode.equals("0")) {
            payStatement.setVipPayStatus("1");
            payStatement.setVipChannel("wx");
        } else {
            payStatement.setVipPayStatus("0");
            payStatement.setVipChannel("wx");
        }
        final JsonMap json = com.kongzue.baseokhttp.util.JsonBean.setBean(payStatement);
        new StringBuilder().append("postWxPayStatementToDB json==").append(json);
        if (post.booleanValue()) {
            TaskExecutor.executeNormalTask(new Runnable() {

                public void run() {
                    DeleteConfirmDialog.post(activity2).api(new PayStatementApi().setApiAddValue("")).body(new JsonBody(json)).request(new DeleteDialog<HttpResult<PayStatementApi.PayStatement>>() {

                        public void onFail(Exception e) {
                            new StringBuilder().append("无对话框 postWxPayStatementToDB onFail==").append(e);
                        }

                        public void onSucceed(HttpResult<PayStatementApi.PayStatement> result) {
                            new StringBuilder().append("postWxPayStatementToDB 数据库成功 OK result.getCode()==").append(result.getCode());
                            if (result.getCode() == 0) {
                                new StringBuilder().append("postWxPayStatementToDB OK result==").append(result.toString());
                                new StringBuilder().append("postWxPayStatementToDB OK result.getData()==").append(result.getData());
                                if (result.getData() != null) {
                                    String resultJson = JsonUtils.getSingletonGson().toJson(result.getData());
                                    new StringBuilder().append("postWxPayStatementToDB OK resultJson==").append(resultJson);
                                    JsonMap jsonmap = com.kongzue.baseokhttp.util.JsonBean.setBean(result.getData());
                                    String out_trade_no = jsonmap.getString("out_trade_no");
                                    String vipPayStatus = jsonmap.getString("vipPayStatus");
                                    String vipStartDay = jsonmap.getString("vipStartDay");
                                    String vipEndDay = jsonmap.getString("vipEndDay");
                                    String description = jsonmap.getString("description");
                                    new StringBuilder().append("jsonmap==").append(jsonmap);
                                    new StringBuilder().append("out_trade_no==").append(out_trade_no);
                                    new StringBuilder().append("vipPayStatus==").append(vipPayStatus);
                                    new StringBuilder().append("vipStartDay==").append(vipStartDay);
                                    new StringBuilder().append("vipEndDay==").append(vipEndDay);
                                    new StringBuilder().append("description==").append(description);
                                    if (vipPayStatus != null && vipPayStatus.equals("1")) {
                                        new StringBuilder().append("会员到期时间：vipEndDay==").append(vipEndDay);
                                    }
                                    // A payment whose description contains "打赏" (tip) skips the
                                    // status refresh. Any other payment, including one with a null
                                    // description, re-runs the membership chain, so
                                    // PAY_STATEMENT_VIP_STATUS_EVENT receives a fresh end date.
                                    if (description == null || !description.contains("打赏")) {
                                        VipDataApi.getVipPayStatusByPayStatementMyProductUnionId(activity2, true, VipDataApi.getMyProductUnionId());
                                    }
                                }
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Alipay counterpart of postWxPayData3. It fills payDetail from the stored login bean with
     * channel "zfb" and has no DISABLED_FLAG_ALIAS2 check. On success it stores the order summary
     * under ALI_PAY_OUT_TRADE_NO_KEY and posts the signed orderInfo string on GET_ALIPAY_INFO,
     * leaving the payment call to whoever listens there.
     */
    public static void postAliPayData3(AppCompatActivity activity2, Boolean post, PayDetail payDetail) {
        if (!AgreementChecker.isAuthUserAgreement()) {
            return;
        }
        UserLoginApi.UserLoginInfo userLoginBean = PreferenceStore.getInstance().getObject(USER_LOGIN_BEAN_KEY, UserLoginApi.UserLoginInfo.class);
        payDetail.setAName(userLoginBean.getAName());
        payDetail.setPName(userLoginBean.getPName());
        payDetail.setVerName(userLoginBean.getVerName());
        payDetail.setVerCode(userLoginBean.getVerCode());
        payDetail.setChannel(userLoginBean.getChannel());
        payDetail.setDId(userLoginBean.getDId());
        payDetail.setFirstLinkTime(userLoginBean.getFirstLinkTime());
        String everyDayStartTime = PreferenceStore.getInstance().getString("set_everyDayStartTime_local", "0");
        // As in postWxPayData3, the "0" default means the start time was never set, so the field
        // is left empty rather than given the current time.
        if (everyDayStartTime != null && !everyDayStartTime.equals("0")) {
            payDetail.setEveryDayStartTime("" + strFormatTimetamp(everyDayStartTime));
        }
        payDetail.setOpenId(userLoginBean.getOpenId());
        payDetail.setNickName(userLoginBean.getNickName());
        payDetail.setProfilePhoto(userLoginBean.getProfilePhoto());
        payDetail.setLoginTime(userLoginBean.getLoginTime());
        payDetail.setMyProductUnionId(getMyProductUnionId());
        payDetail.setUserVip("0");
        payDetail.setWxqq(userLoginBean.getWxqq());
        payDetail.setPayed("0");
        payDetail.setVipPayStatus("0");
        payDetail.setVipChannel("zfb");
        final JsonMap json = com.kongzue.baseokhttp.util.JsonBean.setBean(payDetail);
        new StringBuilder().append("postAliPayData json==").append(json);
        new StringBuilder().append("postAliPayData json==").append(json);
        if (post.booleanValue()) {
            TaskExecutor.executeNormalTask(new Runnable() {

                public void run() {
                    DeleteConfirmDialog.post(activity2).api(new AliAppPay3Request().setApiAddValue("")).body(new JsonBody(json)).request(new DeleteDialog<HttpResult<AliAppPay3Request.AppPay3OrderInfo>>() {

                        public void onFail(Exception e) {
                            new StringBuilder().append("无对话框 postAliPayData onFail==").append(e);
                        }

                        public void onSucceed(HttpResult<AliAppPay3Request.AppPay3OrderInfo> result) {
                            if (result.getCode() == 0) {
                                new StringBuilder().append("postAliPayData OK result==").append(result.toString());
                                if (result.getData() != null) {
                                    String resultJson = JsonUtils.getSingletonGson().toJson(result.getData());
                                    new StringBuilder().append("postAliPayData OK resultJson==").append(resultJson);
                                    JsonMap jsonmap = com.kongzue.baseokhttp.util.JsonBean.setBean(result.getData());
                                    String orderInfo = jsonmap.getString("orderInfo");
                                    String out_trade_no = jsonmap.getString("out_trade_no");
                                    String description = jsonmap.getString("description");
                                    String total = jsonmap.getString("total");
                                    String payed = jsonmap.getString("payed");
                                    String body = jsonmap.getString("body");
                                    String timestamp = jsonmap.getString("timestamp");
                                    PayOrderInfo aliwxPayToOutTradeno = new PayOrderInfo();
                                    aliwxPayToOutTradeno.setOrderInfo(orderInfo);
                                    aliwxPayToOutTradeno.setOut_trade_no(out_trade_no);
                                    aliwxPayToOutTradeno.setDescription(description);
                                    aliwxPayToOutTradeno.setTotal(total);
                                    aliwxPayToOutTradeno.setPayed(payed);
                                    aliwxPayToOutTradeno.setBody(body);
                                    // The timestamp is optional here. When it is absent, the
                                    // stored summary has none and postAliPayStatementToDB leaves
                                    // orderDate unset.
                                    if (timestamp != null) {
                                        aliwxPayToOutTradeno.setTimestamp(timestamp);
                                    }
                                    // Stored before the event is posted, so the summary is already
                                    // in place when a listener starts payment and when
                                    // postAliPayStatementToDB later reads it back.
                                    PreferenceStore.getInstance().putObject(VipDataApi.ALI_PAY_OUT_TRADE_NO_KEY, aliwxPayToOutTradeno);
                                    new StringBuilder().append("postAliPayData final String orderInfo=").append(orderInfo);
                                    new StringBuilder().append("postAliPayData final String orderInfo=").append(orderInfo);
                                    EventBus2.getDefault(VipDataApi.GET_ALIPAY_INFO).post(orderInfo);
                                }
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Same flow as postAliPayData3, but the body is a PayOrder built by the caller, the request
     * goes through AliAppPay2Request, and DISABLED_FLAG_ALIAS2 is checked.
     */
    public static void postAliPayData(AppCompatActivity activity2, Boolean post, PayOrder oAppPayData) {
        if (!AgreementChecker.isAuthUserAgreement()) {
            return;
        }
        if (DISABLED_FLAG_ALIAS2) {
            return;
        }
        final JsonMap json = com.kongzue.baseokhttp.util.JsonBean.setBean(oAppPayData);
        new StringBuilder().append("postAliPayData json==").append(json);
        if (post.booleanValue()) {
            TaskExecutor.executeNormalTask(new Runnable() {

                public void run() {
                    DeleteConfirmDialog.post(activity2).api(new AliAppPay2Request().setApiAddValue("")).body(new JsonBody(json)).request(new DeleteDialog<HttpResult<AliAppPay2Request.AppPay2OrderInfo>>() {

                        public void onFail(Exception e) {
                            new StringBuilder().append("无对话框 postAliPayData onFail==").append(e);
                        }

                        public void onSucceed(HttpResult<AliAppPay2Request.AppPay2OrderInfo> result) {
                            if (result.getCode() == 0) {
                                new StringBuilder().append("postAliPayData OK result==").append(result.toString());
                                if (result.getData() != null) {
                                    String resultJson = JsonUtils.getSingletonGson().toJson(result.getData());
                                    new StringBuilder().append("postAliPayData OK resultJson==").append(resultJson);
                                    JsonMap jsonmap = com.kongzue.baseokhttp.util.JsonBean.setBean(result.getData());
                                    String orderInfo = jsonmap.getString("orderInfo");
                                    String out_trade_no = jsonmap.getString("out_trade_no");
                                    String description = jsonmap.getString("description");
                                    String total = jsonmap.getString("total");
                                    String payed = jsonmap.getString("payed");
                                    String body = jsonmap.getString("body");
                                    String timestamp = jsonmap.getString("timestamp");
                                    PayOrderInfo aliwxPayToOutTradeno = new PayOrderInfo();
                                    aliwxPayToOutTradeno.setOrderInfo(orderInfo);
                                    aliwxPayToOutTradeno.setOut_trade_no(out_trade_no);
                                    aliwxPayToOutTradeno.setDescription(description);
                                    aliwxPayToOutTradeno.setTotal(total);
                                    aliwxPayToOutTradeno.setPayed(payed);
                                    aliwxPayToOutTradeno.setBody(body);
                                    if (timestamp != null) {
                                        aliwxPayToOutTradeno.setTimestamp(timestamp);
                                    }
                                    PreferenceStore.getInstance().putObject(VipDataApi.ALI_PAY_OUT_TRADE_NO_KEY, aliwxPayToOutTradeno);
                                    new StringBuilder().append("postAliPayData final String orderInfo=").append(orderInfo);
                                    EventBus2.getDefault(VipDataApi.GET_ALIPAY_INFO).post(orderInfo);
                                }
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Posts tradeNumbers to the Alipay trade-query endpoint and reads code, buyer_user_id,
     * out_trade_no, trade_no, total_amount and trade_status from the reply. Nothing is stored or
     * posted, whatever the status.
     */
    public static void postAliPayQuery(AppCompatActivity activity2, Boolean post, TradeNumbers tradeNumbers) {
        if (!AgreementChecker.isAuthUserAgreement()) {
            return;
        }
        if (DISABLED_FLAG_ALIAS2) {
            return;
        }
        final JsonMap json = com.kongzue.baseokhttp.util.JsonBean.setBean(tradeNumbers);
        new StringBuilder().append("postAliPayQuery json==").append(json);
        if (post.booleanValue()) {
            TaskExecutor.executeNormalTask(new Runnable() {

                public void run() {
                    DeleteConfirmDialog.post(activity2).api(new AliTradeQueryRequest2().setApiAddValue("")).body(new JsonBody(json)).request(new DeleteDialog<HttpResult<AliTradeQueryRequest2.TradeQueryInfo>>() {

                        public void onFail(Exception e) {
                            new StringBuilder().append("无对话框 postAliPayData onFail==").append(e);
                        }

                        public void onSucceed(HttpResult<AliTradeQueryRequest2.TradeQueryInfo> result) {
                            new StringBuilder().append("postAliPayQuery result==").append(result.toString());
                            if (result.getCode() == 0) {
                                new StringBuilder().append("postAliPayData OK result==").append(result.toString());
                                if (result.getData() != null) {
                                    new StringBuilder().append("postAliPayData OK result.getData()==").append(result.getData());
                                    String resultJson = JsonUtils.getSingletonGson().toJson(result.getData());
                                    new StringBuilder().append("postAliPayData OK resultJson==").append(resultJson);
                                    JsonMap jsonmap = com.kongzue.baseokhttp.util.JsonBean.setBean(result.getData());
                                    new StringBuilder().append("postAliPayData OK jsonmap==").append(jsonmap);
                                    String code = jsonmap.getString("code");
                                    String buyer_user_id = jsonmap.getString("buyer_user_id");
                                    String out_trade_no = jsonmap.getString("out_trade_no");
                                    String trade_no = jsonmap.getString("trade_no");
                                    String total_amount = jsonmap.getString("total_amount");
                                    String trade_status = jsonmap.getString("trade_status");
                                    new StringBuilder().append("postAliPayData OK code ==").append(code).append(",buyer_user_id==").append(buyer_user_id).append(",out_trade_no==").append(out_trade_no).append(",trade_no==").append(trade_no).append(",total_amount==").append(total_amount).append(",trade_no==").append(trade_status);
                                    // An empty status ends the callback. A status containing
                                    // "TRADE_SUCCESS" reaches the success branch, which holds only
                                    // a log message.
                                    if (trade_status.isEmpty()) {
                                        return;
                                    }
                                    if (trade_status.contains("TRADE_SUCCESS")) {
                                        new StringBuilder().append("postAliPayData 查询交易成功 trade_status==").append(trade_status);
                                    }
                                }
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Records the outcome of an Alipay payment. Only resultStatus "9000" marks the order as paid,
     * with userVip, payed and vipPayStatus all "1". Any other status is stored verbatim in payed,
     * and the other two fields become "0". The order fields come from ALI_PAY_OUT_TRADE_NO_KEY.
     */
    public static void postAliPayStatementToDB(AppCompatActivity activity2, Boolean post, String resultStatus) {
        if (!AgreementChecker.isAuthUserAgreement()) {
            return;
        }
        if (DISABLED_FLAG_ALIAS2) {
            return;
        }
        PayStatementApi.PayStatement payStatement = new PayStatementApi.PayStatement();
        UserLoginApi.UserLoginInfo userLoginBean = PreferenceStore.getInstance().getObject(USER_LOGIN_BEAN_KEY, UserLoginApi.UserLoginInfo.class);
        payStatement.setAName(userLoginBean.getAName());
        payStatement.setPName(userLoginBean.getPName());
        payStatement.setVerName(userLoginBean.getVerName());
        payStatement.setVerCode(userLoginBean.getVerCode());
        payStatement.setChannel(userLoginBean.getChannel());
        payStatement.setDId(userLoginBean.getDId());
        payStatement.setFirstLinkTime(userLoginBean.getFirstLinkTime());
        String everyDayStartTime = PreferenceStore.getInstance().getString("set_everyDayStartTime_local", "0");
        // As in the WeChat record, "0" is not filtered out, so an unset start time is sent as the
        // current time.
        if (everyDayStartTime != null) {
            payStatement.setEveryDayStartTime("" + strFormatTimetamp(everyDayStartTime));
        }
        payStatement.setOpenId(userLoginBean.getOpenId());
        payStatement.setNickName(userLoginBean.getNickName());
        payStatement.setProfilePhoto(userLoginBean.getProfilePhoto());
        payStatement.setLoginTime(userLoginBean.getLoginTime());
        payStatement.setMyProductUnionId(getMyProductUnionId());
        if (resultStatus.equals("9000")) {
            payStatement.setUserVip("1");
        } else {
            payStatement.setUserVip("0");
        }
        payStatement.setWxqq(userLoginBean.getWxqq());
        // Must have been stored by postAliPayData or postAliPayData3. Its getters are used without
        // a null check.
        PayOrderInfo aliPayToOutTradeno = PreferenceStore.getInstance().getObject(ALI_PAY_OUT_TRADE_NO_KEY, PayOrderInfo.class);
        payStatement.setOut_trade_no(aliPayToOutTradeno.getOut_trade_no());
        payStatement.setDescription(aliPayToOutTradeno.getDescription());
        payStatement.setTotal(aliPayToOutTradeno.getTotal());
        if (resultStatus.equals("9000")) {
            payStatement.setPayed("1");
        } else {
            payStatement.setPayed(resultStatus);
        }
        payStatement.setTotal(aliPayToOutTradeno.getTotal());
        payStatement.setBody(aliPayToOutTradeno.getBody());
        // Unlike the WeChat path, this timestamp goes through strFormatTimetamp, so it must look
        // like "yyyy-MM-dd HH:mm:ss". Any other form, such as a seconds count, is recorded as the
        // current time.
        if (aliPayToOutTradeno.getTimestamp() != null) {
            payStatement.setOrderDate("" + strFormatTimetamp(aliPayToOutTradeno.getTimestamp()));
        }
        if (resultStatus.equals("9000")) {
            payStatement.setVipPayStatus("1");
            payStatement.setVipChannel("zfb");
        } else {
            payStatement.setVipPayStatus("0");
            payStatement.setVipChannel("zfb");
        }
        final JsonMap json = com.kongzue.baseokhttp.util.JsonBean.setBean(payStatement);
        new StringBuilder().append("postAliPayStatementToDB json==").append(json);
        if (post.booleanValue()) {
            TaskExecutor.executeNormalTask(new Runnable() {

                public void run() {
                    DeleteConfirmDialog.post(activity2).api(new PayStatementApi().setApiAddValue("")).body(new JsonBody(json)).request(new DeleteDialog<HttpResult<PayStatementApi.PayStatement>>() {

                        public void onFail(Exception e) {
                            new StringBuilder().append("无对话框 postAliPayStatementToDB onFail==").append(e);
                        }

                        public void onSucceed(HttpResult<PayStatementApi.PayStatement> result) {
                            new StringBuilder().append("WxPayStatementApi OK result.getCode()==").append(result.getCode());
                            if (result.getCode() == 0) {
                                new StringBuilder().append("WxPayStatementApi OK result==").append(result.toString());
                                new StringBuilder().append("WxPayStatementApi OK result.getData()==").append(result.getData());
                                if (result.getData() != null) {
                                    String resultJson = JsonUtils.getSingletonGson().toJson(result.getData());
                                    new StringBuilder().append("WxPayStatementApi OK resultJson==").append(resultJson);
                                    JsonMap jsonmap = com.kongzue.baseokhttp.util.JsonBean.setBean(result.getData());
                                    String out_trade_no = jsonmap.getString("out_trade_no");
                                    String vipPayStatus = jsonmap.getString("vipPayStatus");
                                    String vipStartDay = jsonmap.getString("vipStartDay");
                                    String vipEndDay = jsonmap.getString("vipEndDay");
                                    new StringBuilder().append("jsonmap==").append(jsonmap);
                                    new StringBuilder().append("out_trade_no==").append(out_trade_no);
                                    new StringBuilder().append("vipPayStatus==").append(vipPayStatus);
                                    new StringBuilder().append("vipStartDay==").append(vipStartDay);
                                    new StringBuilder().append("vipEndDay==").append(vipEndDay);
                                    if (vipPayStatus != null && vipPayStatus.equals("1")) {
                                        new StringBuilder().append("会员到期时间：vipEndDay==").append(vipEndDay);
                                    }
                                    // Every successful save refreshes membership, with no
                                    // exception for tips as the WeChat path makes.
                                    VipDataApi.getVipPayStatusByPayStatementMyProductUnionId(activity2, true, VipDataApi.getMyProductUnionId());
                                }
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Adds vipMonths calendar months to startDate (field 2 is Calendar.MONTH) and returns both
     * Date objects under "startTime" and "endTime". The formatted strings feed only the System.out
     * line. Month-end days clamp, so the 31st plus one month lands on the last day of a shorter
     * month, and a negative count moves the date back. The method is static synchronized, so
     * callers serialise on the class lock.
     */
    public static synchronized HashMap<String, Object> getVipTime2(java.util.Date startDate, int vipMonths) {
        DateFormat SDForm = new SimpleDateFormat("yyyy-MM-dd");
        GregorianCalendar gc = new GregorianCalendar();
        gc.setTime(startDate);
        gc.add(2, vipMonths);
        java.util.Date endDate = gc.getTime();
        String start = SDForm.format(startDate);
        String end = SDForm.format(endDate);
        System.out.println("startDate: " + start + "   ,购买的会员月份为： " + vipMonths + "   ,endDate: " + end);
        HashMap<String, Object> timeMap = new HashMap<>();
        timeMap.put("startTime", startDate);
        timeMap.put("endTime", endDate);
        return timeMap;
    }

    /**
     * Returns true when the TWO_FREE_KEY flag is set. Otherwise it returns true when title
     * contains "迟到" ("late") or "写作业" ("doing homework"). A null title with the flag unset gives
     * false.
     */
    public static boolean isAllFree(String title) {
        if (PreferenceStore.getInstance().getBoolean(TWO_FREE_KEY, false)) {
            return true;
        }
        if (title == null || (!title.contains("迟到") && !title.contains("写作业"))) {
            return false;
        }
        return true;
    }

    /**
     * Returns true only when the agreement is accepted, DISABLED_FLAG_ALIAS2 is false, a QQ or
     * WeChat login flag is set and PAY_STATEMENT_VIP_STATUS_LOCAL_KEY is true. With
     * DISABLED_FLAG_ALIAS2 true, every call returns false.
     */
    public static Boolean getVipStatusLocal() {
        if (!AgreementChecker.isAuthUserAgreement()) {
            return false;
        }
        if (DISABLED_FLAG_ALIAS2) {
            return false;
        }
        if (!getUserLoginedStatusLocal().booleanValue()) {
            return false;
        }
        if (PreferenceStore.getInstance().getBoolean(PAY_STATEMENT_VIP_STATUS_LOCAL_KEY, false)) {
            return true;
        }
        return false;
    }

    /**
     * Logged in means either of the two login flags is true. The one-argument getBoolean is used,
     * so any default comes from PreferenceStore itself.
     */
    public static Boolean getUserLoginedStatusLocal() {
        if (!PreferenceStore.getInstance().getBoolean(QQ_USERINFO_LOGIN_LOCAL_KEY) && !PreferenceStore.getInstance().getBoolean(WX_USERINFO_LOGIN_LOCAL_KEY)) {
            return false;
        }
        return true;
    }

    /**
     * Posts a device description with open type "allClose" to "searchAllOpen/". aName and pName
     * are fixed at "1", and the channel and version come from string resources.
     */
    public static void getVipSearchAllOpen(final AppCompatActivity activity2, Boolean get) {
        if (!AgreementChecker.isAuthUserAgreement()) {
            return;
        }
        if (DISABLED_FLAG_ALIAS2) {
            return;
        }
        OpenDataRequest.OpenDataInfo openDataInfo = new OpenDataRequest.OpenDataInfo();
        openDataInfo.setAName("1");
        openDataInfo.setPName("1");
        openDataInfo.setChannel(AppContextHolder.getContext().getString(R.string.channel_id));
        // This literal key matches FIRST_LINK_TIME_KEY. The value is parsed as epoch milliseconds,
        // so the default "0" becomes the epoch instant and a stored "1" one millisecond after it.
        // A non-numeric value throws NumberFormatException.
        String firstlinkTime1 = PreferenceStore.getInstance().getString("First_Link_Time", "0");
        if (firstlinkTime1 != null) {
            openDataInfo.setFirstLinkTime("" + new Timestamp(Long.valueOf(firstlinkTime1).longValue()));
        }
        openDataInfo.setDId(getDId());
        openDataInfo.setVerName(AppContextHolder.getContext().getString(R.string.versionName));
        openDataInfo.setVerCode(AppContextHolder.getContext().getString(R.string.versionCode));
        openDataInfo.setOpenOnOffType("allClose");
        final JsonMap map = com.kongzue.baseokhttp.util.JsonBean.setBean(openDataInfo);
        if (get.booleanValue()) {
            TaskExecutor.executeNormalTask(new Runnable() {

                public void run() {
                    DeleteConfirmDialog.post(activity2).api(new OpenDataRequest().setApiAddValue("searchAllOpen/")).body(new JsonBody(map)).request(new DeleteDialog<HttpResult<OpenDataRequest.OpenDataInfo>>() {

                        public void onFail(Exception e) {
                        }

                        // The reply is only converted to JSON; this method stores and posts
                        // nothing.
                        public void onSucceed(HttpResult<OpenDataRequest.OpenDataInfo> result) {
                            if (result.getCode() == 0) {
                                new StringBuilder().append("getVipSearchAllOpen OK result==").append(result.toString());
                                if (result.getData() != null) {
                                    String resultJson = JsonUtils.getSingletonGson().toJson(result.getData());
                                    new StringBuilder().append("getVipSearchAllOpen OK resultJson==").append(resultJson);
                                }
                            } else {
                                result.getCode();
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Returns the first-link time string. It prefers the process cache, then the stored value, and
     * otherwise starts a background fetch of the server time. DISABLED_FLAG_ALIAS2 makes it return
     * "" before any of that.
     */
    public static String getFirstLinkTime() {
        if (DISABLED_FLAG_ALIAS2) {
            return "";
        }
        // Only a real value is served from the cache. The interim "1" and the unset "0" fall
        // through, so a value that the background fetch stored later can still be picked up.
        if (!TextUtils.isEmpty(cachedFirstLinkTime) && !"0".equals(cachedFirstLinkTime) && !"1".equals(cachedFirstLinkTime)) {
            return cachedFirstLinkTime;
        }
        // The agreement check comes after the cache check, so a time cached before consent was
        // withdrawn is still returned.
        if (!AgreementChecker.isAuthUserAgreement()) {
            return "";
        }
        // Stays "1" when a fetch is started: the reply arrives later on OkHttp's callback thread,
        // so this call returns "1", and the next call re-reads preferences, where the server value
        // may have landed by then.
        String firstLinkTime = "1";
        String firstLinkTime1 = PreferenceStore.getInstance().getString(FIRST_LINK_TIME_KEY, "0");
        new StringBuilder().append("firstLinkTime==").append(firstLinkTime1);
        if (TextUtils.isEmpty(firstLinkTime1) || "0".equals(firstLinkTime1)) {
            // The read timeout is two seconds. Headers carry appId, a timestamp in seconds, a
            // random 12-character nonce, and a sign from SignUtils.mymd5 over key + timestamp +
            // nonce + "1.0". setWxPayHttp uses the same scheme.
            OkHttpClient client = new OkHttpClient.Builder().readTimeout(2, TimeUnit.SECONDS).build();
            String url = getHost() + "health/userBigData/getServerTime/";
            new StringBuilder().append("firstLinkTime=url=").append(url);
            String md = StringUtils.random(12, StringUtils.RandomType.ALL);
            String ts = String.valueOf(System.currentTimeMillis() / 1000);
            String sign = SignUtils.mymd5("YOUR_APP_SIGN_KEY" + ts + md + "1.0");
            client.newCall(new Request.Builder().url(url).addHeader("appId", "YOUR_APP_ID").addHeader("timestamp", ts).addHeader("sign", sign).addHeader("nonce", md).build()).enqueue(new Callback() {

                @Override // okhttp3.Callback
                public void onFailure(Call call, IOException e) {
                    new StringBuilder().append("methodname = onFailure ,e = ").append(e.getMessage());
                }

                @Override // okhttp3.Callback
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        String result = response.body().string();
                        new StringBuilder().append("getFirstLinkTime ,result = ").append(result);
                        if (!TextUtils.isEmpty(result)) {
                            ApiResponse res = new Gson().fromJson(result, ApiResponse.class);
                            if (res != null) {
                                // A reply without data stores "1". Later calls then take the
                                // stored-value branch and return "1" instead of fetching again.
                                String firstLinkTime1 = "1";
                                if (res.getData() != null) {
                                    firstLinkTime1 = res.getData();
                                }
                                PreferenceStore.getInstance().putString(VipDataApi.FIRST_LINK_TIME_KEY, firstLinkTime1);
                                new StringBuilder().append("methodname = result ,firstLinkTimeStr = ").append(firstLinkTime1);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            firstLinkTime = firstLinkTime1;
        }
        cachedFirstLinkTime = firstLinkTime;
        return firstLinkTime;
    }

    /**
     * Posts a device description with open type "oneOpen" and the requested appCoding to
     * "searchOneOpen/". The whole result object is then forwarded to a channel chosen by the
     * appCoding the server sends back.
     */
    public static void getVipSearchAppCodingOpen(final AppCompatActivity activity2, Boolean get, String appCoding) {
        if (!AgreementChecker.isAuthUserAgreement()) {
            return;
        }
        if (DISABLED_FLAG_ALIAS2) {
            return;
        }
        OpenDataRequest.OpenDataInfo openDataInfo = new OpenDataRequest.OpenDataInfo();
        openDataInfo.setAName("1");
        openDataInfo.setPName("1");
        openDataInfo.setChannel(AppContextHolder.getContext().getString(R.string.channel_id));
        String firstlinkTime1 = PreferenceStore.getInstance().getString("First_Link_Time", "0");
        if (firstlinkTime1 != null) {
            openDataInfo.setFirstLinkTime("" + new Timestamp(Long.valueOf(firstlinkTime1).longValue()));
        }
        openDataInfo.setDId(getDId());
        openDataInfo.setVerName(AppContextHolder.getContext().getString(R.string.versionName));
        openDataInfo.setVerCode(AppContextHolder.getContext().getString(R.string.versionCode));
        openDataInfo.setOpenOnOffType("oneOpen");
        openDataInfo.setAppCoding(appCoding);
        final JsonMap map = com.kongzue.baseokhttp.util.JsonBean.setBean(openDataInfo);
        if (get.booleanValue()) {
            TaskExecutor.executeNormalTask(new Runnable() {

                public void run() {
                    DeleteConfirmDialog.post(activity2).api(new OpenDataRequest().setApiAddValue("searchOneOpen/")).body(new JsonBody(map)).request(new DeleteDialog<HttpResult<OpenDataRequest.OpenDataInfo>>() {

                        public void onFail(Exception e) {
                        }

                        public void onSucceed(HttpResult<OpenDataRequest.OpenDataInfo> result) {
                            if (result.getCode() == 0) {
                                new StringBuilder().append("getVipSearchAppCodingOpen OK result==").append(result.toString());
                                if (result.getData() != null) {
                                    String resultJson = JsonUtils.getSingletonGson().toJson(result.getData());
                                    new StringBuilder().append("getVipSearchAppCodingOpen OK resultJson==").append(resultJson);
                                    JsonMap jsonmap = com.kongzue.baseokhttp.util.JsonBean.setBean(result.getData());
                                    String appCoding = jsonmap.getString("appCoding");
                                    String appCodingOnOff = jsonmap.getString("appCodingOnOff");
                                    new StringBuilder().append("appCoding==").append(appCoding).append(",getappCodingOnOff==").append(appCodingOnOff);
                                    if (appCoding != null) {
                                        // Show-level codes go to VIP_SERVICE_CONFIG_EVENT, the
                                        // default-member code to VIP_SERVICE_MEMBER_DEFAULT_EVENT,
                                        // and the looked-book code to
                                        // VIP_SERVICE_LOOKED_BOOK_EVENT. Any other code, or a null
                                        // one, is dropped.
                                        if (appCoding.equals(VipDataApi.VIP_SHOW_LEVEL_TYPE) || appCoding.equals(VipDataApi.VIP_SHOW_LEVEL_HUAWEI_TYPE) || appCoding.equals(VipDataApi.VIP_SHOW_LEVEL_OPPO_TYPE) || appCoding.equals(VipDataApi.VIP_SHOW_LEVEL_VIVO_TYPE) || appCoding.equals(VipDataApi.VIP_SHOW_LEVEL_XIAOMI_TYPE) || appCoding.equals(VipDataApi.VIP_SHOW_LEVEL_BAIDU_TYPE)) {
                                            new StringBuilder().append("进来的 appCoding==").append(appCoding);
                                            EventBus2.getDefault(VipDataApi.VIP_SERVICE_CONFIG_EVENT).post(result.getData());
                                        } else if (appCoding.equals(VipDataApi.VIP_MEMBER_DEFAULT_TYPE)) {
                                            EventBus2.getDefault(VipDataApi.VIP_SERVICE_MEMBER_DEFAULT_EVENT).post(result.getData());
                                        } else if (appCoding.equals(VipDataApi.WARNING_LOOKED_BOOK_TYPE)) {
                                            EventBus2.getDefault(VipDataApi.VIP_SERVICE_LOOKED_BOOK_EVENT).post(result.getData());
                                        }
                                    }
                                }
                            } else {
                                result.getCode();
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Reads the switch object stored under VIP_SERVICE_CONFIG_KEY, normalises a count into
     * preferences, and decides whether the local open count has passed the server threshold. With
     * DISABLED_FLAG_ALIAS2 true, every call returns false.
     */
    public static boolean vipServiceConfig() {
        if (!AgreementChecker.isAuthUserAgreement()) {
            return false;
        }
        if (DISABLED_FLAG_ALIAS2) {
            return false;
        }
        OpenDataRequest.OpenDataInfo openDataInfo = PreferenceStore.getInstance().getObject(VIP_SERVICE_CONFIG_KEY, OpenDataRequest.OpenDataInfo.class);
        // Both appCodingOnOff and contentType must be exactly "1". Otherwise nothing is written
        // and the result is false.
        if (openDataInfo != null && openDataInfo.getAppCodingOnOff() != null && openDataInfo.getAppCodingOnOff().equals("1") && openDataInfo.getContentType() != null && openDataInfo.getContentType().equals("1")) {
            if (openDataInfo.getContentValue2() != null) {
                String contentValue2 = openDataInfo.getContentValue2();
                if (contentValue2 != null) {
                    if (!contentValue2.isEmpty()) {
                        // contentValue2 must be an integer string, or NumberFormatException
                        // propagates. For example, "250" stores 400 and "600" stores 600, while an
                        // empty string also stores 400.
                        int countInt = Integer.parseInt(contentValue2);
                        new StringBuilder().append("getContentValue2==").append(countInt);
                        if (countInt > DEFAULT_VIP_CONTENT_VALUE) {
                            PreferenceStore.getInstance().putInt(VIP_SERVICE_CONTENT_VALUE2_COUNT_KEY, countInt);
                        } else {
                            PreferenceStore.getInstance().putInt(VIP_SERVICE_CONTENT_VALUE2_COUNT_KEY, DEFAULT_VIP_CONTENT_VALUE);
                        }
                    } else {
                        PreferenceStore.getInstance().putInt(VIP_SERVICE_CONTENT_VALUE2_COUNT_KEY, DEFAULT_VIP_CONTENT_VALUE);
                    }
                }
            }
            if (openDataInfo.getContentValue1() != null) {
                String contentValue1 = openDataInfo.getContentValue1();
                if (contentValue1 != null && !contentValue1.isEmpty()) {
                    int num = Integer.parseInt(contentValue1);
                    // countLocal defaults to 1 when unset. For example, threshold "3" with
                    // countLocal 4 returns true, while countLocal 3 returns false because the
                    // comparison is strict.
                    int countLocal = PreferenceStore.getInstance().getInt(VIP_FREE_COUNT_KEY, 1);
                    if (countLocal > num) {
                        // On success the threshold is saved under VIP_SERVICE_COUNT_KEY and a
                        // tracking event is sent. When the count is not above the threshold,
                        // nothing further is written.
                        PreferenceStore.getInstance().putInt(VIP_SERVICE_COUNT_KEY, num);
                        EventTracker.onEvent("umeng_vip_show_level_getservice_OK_tovip");
                        new StringBuilder().append("打开次数够了 num==").append(num).append(",countLocal==").append(countLocal);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns contentValue1 from the switch stored under VIP_SERVICE_MEMBER_DEFAULT_KEY when both
     * switches are "1", and 1 otherwise. With DISABLED_FLAG_ALIAS2 true, every call returns 1.
     */
    public static int vipServiceMenberDefault() {
        if (!AgreementChecker.isAuthUserAgreement()) {
            return 1;
        }
        if (DISABLED_FLAG_ALIAS2) {
            return 1;
        }
        OpenDataRequest.OpenDataInfo openDataInfo = PreferenceStore.getInstance().getObject(VIP_SERVICE_MEMBER_DEFAULT_KEY, OpenDataRequest.OpenDataInfo.class);
        if (openDataInfo != null && openDataInfo.getAppCodingOnOff() != null && openDataInfo.getAppCodingOnOff().equals("1") && openDataInfo.getContentType() != null && openDataInfo.getContentType().equals("1") && openDataInfo.getContentValue1() != null) {
            String contentValue1 = openDataInfo.getContentValue1();
            if (contentValue1 != null) {
                // A non-numeric contentValue1 throws NumberFormatException. A valid one also fires
                // a tracking event on every call.
                int mValue = Integer.parseInt(contentValue1);
                EventTracker.onEvent("umeng_vip_menber_default");
                return mValue;
            }
        }
        return 1;
    }

    /**
     * Has no agreement or DISABLED_FLAG_ALIAS2 check. It returns contentValue1 from the switch
     * stored under VIP_SERVICE_LOOKED_BOOK_KEY when both switches are "1", for example "50" gives
     * 50, and 30 otherwise.
     */
    public static int vipServiceLookedBook() {
        String contentValue1;
        OpenDataRequest.OpenDataInfo openDataInfo = PreferenceStore.getInstance().getObject(VIP_SERVICE_LOOKED_BOOK_KEY, OpenDataRequest.OpenDataInfo.class);
        if (openDataInfo == null || openDataInfo.getAppCodingOnOff() == null || !openDataInfo.getAppCodingOnOff().equals("1") || openDataInfo.getContentType() == null || !openDataInfo.getContentType().equals("1") || openDataInfo.getContentValue1() == null || (contentValue1 = openDataInfo.getContentValue1()) == null) {
            return 30;
        }
        int countInt = Integer.parseInt(contentValue1);
        new StringBuilder().append("vipServiceLookedBook() num==").append(countInt);
        return countInt;
    }

    /**
     * Builds the device id from the stored OAID_KEY value with "1" appended, so a stored value "x"
     * gives "x1".
     */
    public static String getDId() {
        String oaidValue = PreferenceStore.getInstance().getString(OAID_KEY);
        if (oaidValue == null || oaidValue.isEmpty()) {
            // Without a stored value the id is "Local", then MMddHHmmss, then the current
            // milliseconds, then "1". It is not saved, so each call in that state returns a
            // different id.
            String key = "Local" + new SimpleDateFormat("MMddHHmmss", Locale.getDefault()).format(new Date()) + System.currentTimeMillis();
            new StringBuilder().append("key==").append(key);
            return key + "1";
        }
        return oaidValue + "1";
    }

    /**
     * Counts whole calendar days from smdate to bdate in the default time zone. Both dates are
     * first cut to midnight; fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND.
     */
    public static int getDaysBetween(java.util.Date smdate, java.util.Date bdate) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(smdate);
        cal.set(11, 0);
        cal.set(12, 0);
        cal.set(13, 0);
        cal.set(14, 0);
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(bdate);
        cal1.set(11, 0);
        cal1.set(12, 0);
        cal1.set(13, 0);
        cal1.set(14, 0);
        // 86,400,000 is the number of milliseconds in a day. For example, 23:00 on one day and
        // 01:00 on the next give 1, the same day gives 0, and a bdate earlier than smdate gives a
        // negative count.
        return (int) ((cal1.getTime().getTime() - cal.getTime().getTime()) / 86400000);
    }

    /**
     * Concatenates the stored openid (default "88888") and pname (default "1"). With nothing
     * stored the result is "888881"; after a login with openid "o9" and pname "1" it is "o91".
     */
    public static String getMyProductUnionId() {
        String opernid = PreferenceStore.getInstance().getString(OPENID_KEY, "88888");
        String pname = PreferenceStore.getInstance().getString(PNAME_KEY, "1");
        return opernid + pname;
    }

    /** The server host; a host named in the "vip.host" setting (system property) stands in for the hidden one. */
    public static String getHost() {
        return System.getProperty("vip.host", HttpCrypto.myDecryptHttp("Tctc35TIVsDWTteD0oIdvWm6M69XypnLbVnh2H6aS3U="));
    }

    /**
     * VIP_CLOSED_DEFAULT is true, so the ternary always takes its false arm and the method always
     * returns false.
     */
    public static boolean getVipOpen() {
        boolean open = VIP_OPEN_DEFAULT;
        return VIP_CLOSED_DEFAULT.booleanValue() ? false : open;
    }

    /**
     * Same as getVipOpen, but through the aliases VIP_CLOSED_IGOODLUCK and VIP_OPEN_IGOODLUCK, so
     * it also always returns false.
     */
    public static boolean getVipOpen_igoodluck() {
        boolean open = VIP_OPEN_IGOODLUCK;
        return VIP_CLOSED_IGOODLUCK.booleanValue() ? false : open;
    }

    /**
     * Posts the device description once to FirstTimeRequest and records the outcome in
     * FIRST_TIME_FLAG_KEY.
     */
    public static void postFirstTimeToDb(AppCompatActivity activity2, Boolean post) {
        if (!AgreementChecker.isAuthUserAgreement()) {
            return;
        }
        if (DISABLED_FLAG_ALIAS2) {
            return;
        }
        FirstTimeRequest.FirstTimeInfo info = new FirstTimeRequest.FirstTimeInfo();
        info.setAName("1");
        info.setPName("1");
        info.setChannel(AppContextHolder.getContext().getString(R.string.channel_id));
        String firstLinkTime = PreferenceStore.getInstance().getString("First_Link_Time", "0");
        if (firstLinkTime != null) {
            info.setFirstLinkTime("" + new Timestamp(Long.valueOf(firstLinkTime).longValue()));
        }
        info.setDId(getDId());
        info.setVerName(AppContextHolder.getContext().getString(R.string.versionName));
        info.setVerCode(AppContextHolder.getContext().getString(R.string.versionCode));
        final JsonMap map = com.kongzue.baseokhttp.util.JsonBean.setBean(info);
        new StringBuilder().append("postFirstTimeToDb post json==").append(map);
        if (post.booleanValue()) {
            TaskExecutor.executeNormalTask(new Runnable() {

                public void run() {
                    DeleteConfirmDialog.post(activity2).api(new FirstTimeRequest().setApiAddValue("")).body(new JsonBody(map)).request(new DeleteDialog<HttpResult<FirstTimeRequest.FirstTimeInfo>>() {

                        // The flag becomes true only on code 0. A non-zero code or a failure sets
                        // it to false, so callers can test it to decide whether to post again.
                        public void onSucceed(HttpResult<FirstTimeRequest.FirstTimeInfo> result) {
                            if (result.getCode() == 0) {
                                new StringBuilder().append("postFirstTimeToDb OK result==").append(result);
                                PreferenceStore.getInstance().putBoolean(VipDataApi.FIRST_TIME_FLAG_KEY, true);
                                return;
                            }
                            PreferenceStore.getInstance().putBoolean(VipDataApi.FIRST_TIME_FLAG_KEY, false);
                        }

                        public void onFail(Exception e) {
                            PreferenceStore.getInstance().putBoolean(VipDataApi.FIRST_TIME_FLAG_KEY, false);
                            new StringBuilder().append("无对话框 postFirstTimeToDb onFail==").append(e);
                        }
                    });
                }
            });
        }
    }

    /**
     * Posts feedback together with the device description. On code 0 it saves the server's
     * everyDayStartTime under EVERY_DAY_START_TIME_KEY, the same key that other methods read
     * through its literal string.
     */
    public static void postFeedBackToDb(AppCompatActivity activity2, Boolean post, FeedbackRequest.FeedbackInfo feedback) {
        if (!AgreementChecker.isAuthUserAgreement()) {
            return;
        }
        if (DISABLED_FLAG_ALIAS2) {
            return;
        }
        FeedbackRequest.FeedbackInfo feedBackInfo = new FeedbackRequest.FeedbackInfo();
        feedBackInfo.setAName("1");
        feedBackInfo.setPName("1");
        feedBackInfo.setChannel(AppContextHolder.getContext().getString(R.string.channel_id));
        String firstLinkTime = PreferenceStore.getInstance().getString("First_Link_Time", "0");
        // Both firstLinkTime and everyDayStartTime are taken from First_Link_Time, so the start
        // time sent here is the first-link instant, not the stored everyDayStartTime.
        if (firstLinkTime != null) {
            feedBackInfo.setFirstLinkTime("" + new Timestamp(Long.valueOf(firstLinkTime).longValue()));
            feedBackInfo.setEveryDayStartTime("" + new Timestamp(Long.valueOf(firstLinkTime).longValue()));
        }
        feedBackInfo.setDId(getDId());
        feedBackInfo.setVerName(AppContextHolder.getContext().getString(R.string.versionName));
        feedBackInfo.setVerCode(AppContextHolder.getContext().getString(R.string.versionCode));
        // A null feedback still posts the device fields, without any user content.
        if (feedback != null) {
            feedBackInfo.setUserContent(feedback.getUserContent());
            feedBackInfo.setUserKind(feedback.getUserKind());
            feedBackInfo.setUserInfo(feedback.getUserInfo());
        }
        final JsonMap map = com.kongzue.baseokhttp.util.JsonBean.setBean(feedBackInfo);
        new StringBuilder().append("postFeedBackToDb post json==").append(map);
        if (post.booleanValue()) {
            TaskExecutor.executeNormalTask(new Runnable() {

                public void run() {
                    DeleteConfirmDialog.post(activity2).api(new FeedbackRequest().setApiAddValue("")).body(new JsonBody(map)).request(new DeleteDialog<HttpResult<FeedbackRequest.FeedbackInfo>>() {

                        public void onFail(Exception e) {
                            new StringBuilder().append("无对话框 UserApi onFail==").append(e);
                        }

                        public void onSucceed(HttpResult<FeedbackRequest.FeedbackInfo> result) {
                            if (result.getCode() == 0) {
                                new StringBuilder().append("postBigData OK result==").append(result);
                                String resultJson = JsonUtils.getSingletonGson().toJson(result.getData());
                                new StringBuilder().append("postBigData OK resultJson==").append(resultJson);
                                String everyDayStartTime = com.kongzue.baseokhttp.util.JsonBean.setBean(result.getData()).getString("everyDayStartTime");
                                new StringBuilder().append("postBigData OK everyDayStartTime==").append(everyDayStartTime);
                                PreferenceStore.getInstance().putString(VipDataApi.EVERY_DAY_START_TIME_KEY, everyDayStartTime);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Posts the device description to BigDataRequest. Only the TaskExecutor variant saves the
     * returned everyDayStartTime; the direct variant only checks the code.
     */
    public static void postBigDataToDb(AppCompatActivity activity2, Boolean post) {
        if (!AgreementChecker.isAuthUserAgreement()) {
            return;
        }
        if (DISABLED_FLAG_ALIAS2) {
            return;
        }
        BigDataRequest.BigDataInfo bigDataInfo = new BigDataRequest.BigDataInfo();
        bigDataInfo.setAName("1");
        bigDataInfo.setPName("1");
        bigDataInfo.setChannel(AppContextHolder.getContext().getString(R.string.channel_id));
        String firstLinkTime = PreferenceStore.getInstance().getString("First_Link_Time", "0");
        if (firstLinkTime != null) {
            Timestamp firstLinkTimeTm = new Timestamp(Long.valueOf(firstLinkTime).longValue());
            bigDataInfo.setFirstLinkTime("" + firstLinkTimeTm);
            bigDataInfo.setEveryDayStartTime("" + firstLinkTimeTm);
        }
        bigDataInfo.setDId(getDId());
        bigDataInfo.setVerName(AppContextHolder.getContext().getString(R.string.versionName));
        bigDataInfo.setVerCode(AppContextHolder.getContext().getString(R.string.versionCode));
        final JsonMap map = com.kongzue.baseokhttp.util.JsonBean.setBean(bigDataInfo);
        new StringBuilder().append("postBigData post json==").append(map);
        if (post.booleanValue()) {
            TaskExecutor.executeNormalTask(new Runnable() {

                public void run() {
                    DeleteConfirmDialog.post(activity2).api(new BigDataRequest().setApiAddValue("")).body(new JsonBody(map)).request(new DeleteDialog<HttpResult<BigDataRequest.BigDataInfo>>() {

                        public void onFail(Exception e) {
                            new StringBuilder().append("无对话框 UserApi onFail==").append(e);
                        }

                        public void onSucceed(HttpResult<BigDataRequest.BigDataInfo> result) {
                            if (result.getCode() == 0) {
                                new StringBuilder().append("postBigData OK result==").append(result);
                                String resultJson = JsonUtils.getSingletonGson().toJson(result.getData());
                                new StringBuilder().append("postBigData OK resultJson==").append(resultJson);
                                String everyDayStartTime = com.kongzue.baseokhttp.util.JsonBean.setBean(result.getData()).getString("everyDayStartTime");
                                new StringBuilder().append("postBigData OK everyDayStartTime==").append(everyDayStartTime);
                                PreferenceStore.getInstance().putString(VipDataApi.EVERY_DAY_START_TIME_KEY, everyDayStartTime);
                            }
                        }
                    });
                }
            });
        } else {
            // With post false the request is sent straight from the calling thread, and the
            // reply's start time is not stored.
            DeleteConfirmDialog.post(activity2).api(new BigDataRequest().setApiAddValue("")).body(new JsonBody(map)).request(new DeleteDialog<HttpResult<BigDataRequest.BigDataInfo>>() {

                public void onFail(Exception e) {
                    new StringBuilder().append("postBigData 无对话框 UserApi onFail==").append(e);
                }

                public void onSucceed(HttpResult<BigDataRequest.BigDataInfo> result) {
                    if (result.getCode() == 0) {
                        new StringBuilder().append("postBigData OK result==").append(result);
                    }
                }
            });
        }
    }

    /**
     * Sends a delete for big-data records under "dId/" plus the id directly from the calling
     * thread, with no TaskExecutor hop.
     */
    public static void deleteBigData(AppCompatActivity activity2, Boolean delete, String dId) {
        if (!AgreementChecker.isAuthUserAgreement()) {
            return;
        }
        if (DISABLED_FLAG_ALIAS2) {
            return;
        }
        DeleteConfirmDialog.delete(activity2).api(new BigDataRequest().setApiAddValue("dId/" + dId)).request(new DeleteDialog<HttpResult<BigDataRequest.BigDataInfo>>() {

            public void onFail(Exception e) {
                new StringBuilder().append("错误 deleteBigData onFail==").append(e);
            }

            public void onSucceed(HttpResult<BigDataRequest.BigDataInfo> result) {
                new StringBuilder().append("方法二 delete 成功 deleteBigData result==").append(result);
            }
        });
    }

    /**
     * Sends a delete for login records under "myProductUnionId/" plus the id directly from the
     * calling thread.
     */
    public static void deleteUserLogin(AppCompatActivity activity2, Boolean delete, String myProductUnionId) {
        if (!AgreementChecker.isAuthUserAgreement()) {
            return;
        }
        if (DISABLED_FLAG_ALIAS2) {
            return;
        }
        final String str = myProductUnionId;
        DeleteConfirmDialog.delete(activity2).api(new UserLoginApi().setApiAddValue("myProductUnionId/" + str)).request(new DeleteDialog<HttpResult<UserLoginApi.UserLoginInfo>>() {

            public void onFail(Exception e) {
                new StringBuilder().append("错误 deleteUserLogin onFail==").append(e);
            }

            public void onSucceed(HttpResult<UserLoginApi.UserLoginInfo> result) {
                new StringBuilder().append("delete 成功 deleteUserLogin result==").append(result);
            }
        });
    }

    /**
     * Saves the login's openId and pName locally, stamps the login with the combined product id
     * and posts it to UserLoginApi. The TaskExecutor variant then re-runs the membership chain.
     */
    public static void postUserLoginToDB(final AppCompatActivity activity2, Boolean post, UserLoginApi.UserLoginInfo userlogin) {
        if (!AgreementChecker.isAuthUserAgreement()) {
            return;
        }
        if (userlogin == null) {
            return;
        }
        if (DISABLED_FLAG_ALIAS2) {
            return;
        }
        // openId and pName are stored first, so the getMyProductUnionId() call below, and the
        // status lookup that follows the post, build the id from this login. A null field keeps
        // the previously stored value instead.
        if (userlogin.getOpenId() != null) {
            PreferenceStore.getInstance().putString(OPENID_KEY, userlogin.getOpenId());
        }
        if (userlogin.getPName() != null) {
            PreferenceStore.getInstance().putString(PNAME_KEY, userlogin.getPName());
        }
        userlogin.setMyProductUnionId(getMyProductUnionId());
        new StringBuilder().append("postUserLoginToDB userinfo==").append(userlogin);
        final JsonMap map = com.kongzue.baseokhttp.util.JsonBean.setBean(userlogin);
        new StringBuilder().append("postUserLoginToDB json==").append(map);
        if (post.booleanValue()) {
            TaskExecutor.executeNormalTask(new Runnable() {

                public void run() {
                    DeleteConfirmDialog.post(activity2).api(new UserLoginApi().setApiAddValue("")).body(new JsonBody(map)).request(new DeleteDialog<HttpResult<UserLoginApi.UserLoginInfo>>() {

                        public void onFail(Exception e) {
                            new StringBuilder().append("无对话框 postUserLogin onFail==").append(e);
                        }

                        public void onSucceed(HttpResult<UserLoginApi.UserLoginInfo> result) {
                            if (result.getCode() == 0) {
                                new StringBuilder().append("postUserLogin 数据库成功OK result==").append(result.toString());
                                if (result.getData() != null) {
                                    new StringBuilder().append("postUserLogin OK result.getData()==").append(result.getData());
                                    String resultJson = JsonUtils.getSingletonGson().toJson(result.getData());
                                    new StringBuilder().append("postWxPayData OK resultJson==").append(resultJson);
                                }
                            }
                            // Runs for any reply that reaches onSucceed, whatever its code, but
                            // never on onFail.
                            VipDataApi.getVipPayStatusByPayStatementMyProductUnionId(activity2, true, VipDataApi.getMyProductUnionId());
                        }
                    });
                }
            });
        } else {
            // With post false the login is posted straight from the calling thread, and no status
            // lookup follows.
            DeleteConfirmDialog.post(activity2).api(new UserLoginApi().setApiAddValue("")).body(new JsonBody(map)).request(new DeleteDialog<HttpResult<UserLoginApi.UserLoginInfo>>() {

                public void onFail(Exception e) {
                    new StringBuilder().append("无对话框 postUserLogin onFail==").append(e);
                }

                public void onSucceed(HttpResult<UserLoginApi.UserLoginInfo> result) {
                    if (result.getCode() == 0) {
                        new StringBuilder().append("postUserLogin OK result==").append(result);
                    }
                }
            });
        }
    }

    /**
     * Builds a login bean from WeChat user data plus device fields and posts it on
     * USER_LOGIN_BEAN_TO_DB_EVENT for saving. It has no agreement check.
     */
    public static void setWxUserInfo(WeChatUserInfo wxUserInfo) {
        if (DISABLED_FLAG_ALIAS2) {
            return;
        }
        String wxqq;
        UserLoginApi.UserLoginInfo info = new UserLoginApi.UserLoginInfo();
        info.setAName("1");
        info.setPName("1");
        info.setChannel(AppContextHolder.getContext().getString(R.string.channel_id));
        String firstLinkTime = PreferenceStore.getInstance().getString("First_Link_Time", "0");
        if (firstLinkTime != null) {
            info.setFirstLinkTime("" + new Timestamp(Long.valueOf(firstLinkTime).longValue()));
        }
        info.setDId(getDId());
        info.setVerName(AppContextHolder.getContext().getString(R.string.versionName));
        info.setVerCode(AppContextHolder.getContext().getString(R.string.versionCode));
        String everyDayStartTime = PreferenceStore.getInstance().getString("set_everyDayStartTime_local", "0");
        if (everyDayStartTime != null) {
            info.setEveryDayStartTime("" + strFormatTimetamp(everyDayStartTime));
        }
        if (wxUserInfo != null) {
            info.setOpenId(wxUserInfo.getOpenid());
            // When province is exactly "pw", the nickname is sent as is and the photo as "error".
            // Otherwise both are encrypted with HttpCrypto.myEncryptHttp after the nickname is
            // re-encoded.
            if (wxUserInfo.getProvince() == null || !wxUserInfo.getProvince().equals("pw")) {
                // The nickname is encoded in the charset found by findCharsetName and the bytes
                // are decoded as UTF-8. For ASCII text, GB2312 and UTF-8 bytes agree, so the name
                // is unchanged. An empty charset name makes getBytes throw
                // UnsupportedEncodingException, which is rethrown as a RuntimeException.
                String encoding = findCharsetName(wxUserInfo.getNickname());
                String wxNickname = "";
                try {
                    wxNickname = new String(wxUserInfo.getNickname().getBytes(encoding), "utf-8");
                } catch (UnsupportedEncodingException e) {
                    throw new RuntimeException(e);
                }
                info.setNickName(HttpCrypto.myEncryptHttp(wxNickname));
                info.setProfilePhoto(HttpCrypto.myEncryptHttp(wxUserInfo.getHeadimgurl()));
            } else {
                info.setNickName(wxUserInfo.getNickname());
                info.setProfilePhoto("error");
            }
            java.util.Date loginTime = new java.util.Date();
            info.setLoginTime("" + new Timestamp(loginTime.getTime()));
            info.setUserVip("0");
            wxqq = "wx";
            info.setWxqq(wxqq);
        } else {
            info.setOpenId("error");
            info.setNickName("error");
            info.setProfilePhoto("error");
            java.util.Date loginTime2 = new java.util.Date();
            info.setLoginTime("" + new Timestamp(loginTime2.getTime()));
            info.setUserVip("0");
            wxqq = "wx";
            info.setWxqq(wxqq);
        }
        new StringBuilder().append("setWxUserInfo end userLoginInfo==").append(info);
        EventBus2.getDefault(USER_LOGIN_BEAN_TO_DB_EVENT).post(info);
    }

    /**
     * QQ counterpart of setWxUserInfo. It reads the openid, nickname and photo saved under the
     * QQ_* keys and posts the bean on USER_LOGIN_BEAN_TO_DB_EVENT with wxqq "qq".
     */
    public static void setQqUserInfo() {
        if (DISABLED_FLAG_ALIAS2) {
            return;
        }
        UserLoginApi.UserLoginInfo userLoginInfo = new UserLoginApi.UserLoginInfo();
        userLoginInfo.setAName("1");
        userLoginInfo.setPName("1");
        userLoginInfo.setChannel(AppContextHolder.getContext().getString(R.string.channel_id));
        String firstLinkTime = PreferenceStore.getInstance().getString("First_Link_Time", "0");
        new StringBuilder().append("setQqUserInfo() firstLinkTime==").append(firstLinkTime);
        if (firstLinkTime != null) {
            userLoginInfo.setFirstLinkTime("" + new Timestamp(Long.valueOf(firstLinkTime).longValue()));
        }
        userLoginInfo.setDId(getDId());
        userLoginInfo.setVerName(AppContextHolder.getContext().getString(R.string.versionName));
        userLoginInfo.setVerCode(AppContextHolder.getContext().getString(R.string.versionCode));
        String everyDayStartTime = PreferenceStore.getInstance().getString("set_everyDayStartTime_local", "0");
        if (everyDayStartTime != null) {
            new StringBuilder().append("setQqUserInfo() everyDayStart==").append(everyDayStartTime);
            userLoginInfo.setEveryDayStartTime("" + strFormatTimetamp(everyDayStartTime));
        }
        // These defaults are "0", not empty, so unset values are sent as "0" (encrypted for
        // nickname and photo). Only a stored empty string produces "error".
        String qqOpenId = PreferenceStore.getInstance().getString(QQ_OPENID_KEY, "0");
        String qqnickname = PreferenceStore.getInstance().getString(QQ_NICKNAME_KEY, "0");
        String qqProfilePhoto = PreferenceStore.getInstance().getString(QQ_PROFILE_PHOTO_KEY, "0");
        new StringBuilder().append("setQqUserInfo==openid==").append(qqOpenId).append(",nickname==").append(qqnickname).append(",profilePhoto==").append(qqProfilePhoto);
        if (!qqOpenId.isEmpty()) {
            userLoginInfo.setOpenId(qqOpenId);
        } else {
            userLoginInfo.setOpenId("error");
        }
        if (!qqnickname.isEmpty()) {
            userLoginInfo.setNickName(HttpCrypto.myEncryptHttp(qqnickname));
        } else {
            userLoginInfo.setNickName("error");
        }
        if (!qqProfilePhoto.isEmpty()) {
            userLoginInfo.setProfilePhoto(HttpCrypto.myEncryptHttp(qqProfilePhoto));
        } else {
            userLoginInfo.setProfilePhoto("error");
        }
        java.util.Date loginTime = new java.util.Date();
        userLoginInfo.setLoginTime("" + new Timestamp(loginTime.getTime()));
        userLoginInfo.setUserVip("0");
        userLoginInfo.setWxqq("qq");
        new StringBuilder().append("setQqUserInfo end userLoginInfo==").append(userLoginInfo);
        EventBus2.getDefault(USER_LOGIN_BEAN_TO_DB_EVENT).post(userLoginInfo);
    }

    /**
     * Sends a GET to the given url with the same signed headers as getFirstLinkTime. The response
     * body is read but nothing is done with it.
     */
    public static void setWxPayHttp(Activity activity, String url) {
        if (!AgreementChecker.isAuthUserAgreement()) {
            return;
        }
        if (DISABLED_FLAG_ALIAS2) {
            return;
        }
        OkHttpClient client = new OkHttpClient.Builder().readTimeout(2, TimeUnit.SECONDS).build();
        String md = StringUtils.random(12, StringUtils.RandomType.ALL);
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = SignUtils.mymd5("YOUR_APP_SIGN_KEY" + ts + md + "1.0");
        client.newCall(new Request.Builder().url(url).addHeader("appId", "YOUR_APP_ID").addHeader("timestamp", ts).addHeader("sign", sign).addHeader("nonce", md).build()).enqueue(new Callback() {

            @Override // okhttp3.Callback
            public void onFailure(Call call, IOException e) {
                new StringBuilder().append("methodname = onFailure ,e = ").append(e.getMessage());
            }

            @Override // okhttp3.Callback
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    new StringBuilder().append("setWxPayHttp response = ").append(response);
                    String result = response.body().string();
                    new StringBuilder().append("setWxPayHttp ,result = ").append(result);
                    if (!TextUtils.isEmpty(result)) {
                        new Gson();
                    }
                } catch (Exception e) {
                    new StringBuilder().append("setWxPayHttp Exception e = ").append(e);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Parses str strictly as "yyyy-MM-dd HH:mm:ss" in the default time zone. A null str, or one
     * that does not parse, such as "0", yields the current time instead of an exception.
     */
    public static Timestamp strFormatTimetamp(String str) {
        if (str == null) {
            java.util.Date loginTime = new java.util.Date();
            return new Timestamp(loginTime.getTime());
        }
        DateFormat SDForm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // With leniency off, out-of-range fields such as month 13 are rejected and fall back to
        // the current time rather than rolling over.
        SDForm.setLenient(false);
        java.util.Date loginTime2 = new java.util.Date();
        // The fallback is taken before parsing, so a failed parse returns the moment the method
        // started.
        Timestamp fz = new Timestamp(loginTime2.getTime());
        try {
            return new Timestamp(SDForm.parse(str).getTime());
        } catch (ParseException e) {
            e.printStackTrace();
            return fz;
        }
    }

    /**
     * Puts content on the system clipboard as plain text with a null label; "clipboard" is the
     * name of Context.CLIPBOARD_SERVICE.
     */
    public static void copy(String content) {
        ((ClipboardManager) AppContextHolder.getContext().getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText(null, content));
    }

    /**
     * Shows the "WeChat login successful" toast (duration 0 is Toast.LENGTH_SHORT) only the first
     * time. The flag is stored right after showing, so later calls stay silent until
     * SHOW_WX_LOGIN_KEY is cleared.
     */
    public static void showWxLoginOk() {
        if (!PreferenceStore.getInstance().getBoolean(SHOW_WX_LOGIN_KEY, false)) {
            Toast.makeText(AppContextHolder.getContext(), "微信登录成功", 0).show();
            PreferenceStore.getInstance().putBoolean(SHOW_WX_LOGIN_KEY, true);
        }
    }
}
