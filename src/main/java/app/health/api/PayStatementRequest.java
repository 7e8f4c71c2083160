/*
 * Describes one JSON request to the user's pay statement endpoint on the host from VipDataApi,
 * along with the record shape that goes with it. The caller sets the trailing path segment with
 * setApiAddValue before sending; the HTTP layer then reads the overridden methods for its
 * settings. Unlike the similar requests, the cache mode is fixed here to USE_CACHE_AFTER_FAILURE,
 * while the client and cache time still come from the shared defaults. PayStatementData carries
 * the same fields as the before-pay statement record, all as plain strings except id.
 */
package app.health.api;

import androidx.annotation.NonNull;

import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.model.BodyType;
import com.hjq.http.model.CacheMode;

import com.health.aimanager.iletter.VipDataApi;

import request.RequestApi;
import request.HttpClientProvider;
import request.RequestConfig;
import request.RequestDefaults;

import okhttp3.OkHttpClient;

/**
 * The same instance both names the endpoint and answers configuration queries.
 */
public final class PayStatementRequest implements RequestApi, RequestConfig {

    @HttpIgnore
    public String apiAddValue;
    /**
     * Returns this for chaining. If it is skipped, getApi produces "health/userPayStatement/null".
     */
    public PayStatementRequest setApiAddValue(String value) {
        apiAddValue = value;
        return this;
    }

    @NonNull
    @Override
    public String getHost() {
        // The host is looked up from VipDataApi on every call.
        return VipDataApi.getHost();
    }

    @NonNull
    @Override
    public String getApi() {
        // The value is appended as is, with no escaping: "u42" gives
        // "health/userPayStatement/u42".
        return  "health/userPayStatement/" + apiAddValue;
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        //设置上传的body方式为json
        return BodyType.JSON;
    }

    @Override
    public OkHttpClient getOkHttpClient() {
        // Client selection is delegated to the shared provider with this request as context.
        return HttpClientProvider.defaultOkHttpClient(this);
    }

    @NonNull
    @Override
    public CacheMode getCacheMode() {
        // With this mode the network is tried first and a cached response is used only when the
        // request fails, so a caller may receive an older statement while offline.
        return CacheMode.USE_CACHE_AFTER_FAILURE;
    }

    @Override
    public long getCacheTime() {
        // How long that fallback cache stays valid is left to the shared default.
        return RequestDefaults.defaultCacheTime(this);
    }


    /**
     * Holds one statement record with order, user and VIP period fields; nothing here validates or
     * parses the values.
     */
    public static final class PayStatementData {

        public String out_trade_no;
        public String transaction_id;
        public String description;
        public String payed;
        public String total;
        public String aName;
        public String body;
        public String channel;
        public String dId;
        /**
         * The only int field; it is 0 until set.
         */
        public int id;
        public String loginTime;
        public String myProductUnionId;
        public String nickName;
        public String openId;
        public String orderDate;
        public String payDate;
        public String pName;
        public String profilePhoto;
        public String userVip;
        /**
         * The VIP status and day fields are text, with no interpretation or date handling in this
         * class.
         */
        public String vipPayStatus;
        public String vipPayCheap;
        public String vipStartDay;
        public String vipEndDay;
        public String vipChannel;
        public String verCode;
        public String verName;
        public String wxqq;
        public String firstLinkTime;
        public String everyDayStartTime;

        /**
         * The accessors below each read or write exactly one field.
         */
        public String getAName() {
            return aName;
        }

        public String getBody() {
            return body;
        }

        public String getChannel() {
            return channel;
        }

        public String getDId() {
            return dId;
        }

        public String getDescription() {
            return description;
        }

        public String getEveryDayStartTime() {
            return everyDayStartTime;
        }

        public String getFirstLinkTime() {
            return firstLinkTime;
        }

        public int getId() {
            return id;
        }

        public String getLoginTime() {
            return loginTime;
        }

        public String getMyProductUnionId() {
            return myProductUnionId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getOpenId() {
            return openId;
        }

        public String getOrderDate() {
            return orderDate;
        }

        public String getOut_trade_no() {
            return out_trade_no;
        }

        public String getPName() {
            return pName;
        }

        public String getPayDate() {
            return payDate;
        }

        public String getPayed() {
            return payed;
        }

        public String getProfilePhoto() {
            return profilePhoto;
        }

        public String getTotal() {
            return total;
        }

        public String getTransaction_id() {
            return transaction_id;
        }

        public String getUserVip() {
            return userVip;
        }

        public String getVerCode() {
            return verCode;
        }

        public String getVerName() {
            return verName;
        }

        public String getVipChannel() {
            return vipChannel;
        }

        public String getVipEndDay() {
            return vipEndDay;
        }

        public String getVipPayCheap() {
            return vipPayCheap;
        }

        public String getVipPayStatus() {
            return vipPayStatus;
        }

        public String getVipStartDay() {
            return vipStartDay;
        }

        public String getWxqq() {
            return wxqq;
        }

        public void setAName(String str) {
            this.aName = str;
        }

        public void setBody(String str) {
            this.body = str;
        }

        public void setChannel(String str) {
            this.channel = str;
        }

        public void setDId(String str) {
            this.dId = str;
        }

        public void setDescription(String str) {
            this.description = str;
        }

        public void setEveryDayStartTime(String str) {
            this.everyDayStartTime = str;
        }

        public void setFirstLinkTime(String str) {
            this.firstLinkTime = str;
        }

        public void setId(int i) {
            this.id = i;
        }

        public void setLoginTime(String str) {
            this.loginTime = str;
        }

        public void setMyProductUnionId(String str) {
            this.myProductUnionId = str;
        }

        public void setNickName(String str) {
            this.nickName = str;
        }

        public void setOpenId(String str) {
            this.openId = str;
        }

        public void setOrderDate(String str) {
            this.orderDate = str;
        }

        public void setOut_trade_no(String str) {
            this.out_trade_no = str;
        }

        public void setPName(String str) {
            this.pName = str;
        }

        public void setPayDate(String str) {
            this.payDate = str;
        }

        public void setPayed(String str) {
            this.payed = str;
        }

        public void setProfilePhoto(String str) {
            this.profilePhoto = str;
        }

        public void setTotal(String str) {
            this.total = str;
        }

        public void setTransaction_id(String str) {
            this.transaction_id = str;
        }

        public void setUserVip(String str) {
            this.userVip = str;
        }

        public void setVerCode(String str) {
            this.verCode = str;
        }

        public void setVerName(String str) {
            this.verName = str;
        }

        public void setVipChannel(String str) {
            this.vipChannel = str;
        }

        public void setVipEndDay(String str) {
            this.vipEndDay = str;
        }

        public void setVipPayCheap(String str) {
            this.vipPayCheap = str;
        }

        public void setVipPayStatus(String str) {
            this.vipPayStatus = str;
        }

        public void setVipStartDay(String str) {
            this.vipStartDay = str;
        }

        public void setWxqq(String str) {
            this.wxqq = str;
        }


    }


}
