/*
 * Describes one JSON request to the pay-order endpoint on the host that VipDataApi reports, along
 * with the shape of the order data that goes with it. The caller sets the path suffix through
 * setApiAddValue and then passes the object to the HTTP layer, which reads host, path, body type,
 * client and cache settings through the interface methods. Client, cache mode and cache time come
 * from the shared default helpers, with this object passed in, so only host, path and body type
 * are fixed here. AppPayData holds the order data in public fields with matching accessors and
 * does no checking or conversion.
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
 * One object meets both interfaces: the same instance carries the path value and answers every
 * configuration query.
 */
public final class AppPayRequest implements RequestApi, RequestConfig {

    @HttpIgnore
    public String apiAddValue;
    /**
     * Returns this so the call can be chained while the request is built. It must run before
     * getApi is read, because an unset value is concatenated as the text "null", giving
     * "health/v3/appPay2/null".
     */
    public AppPayRequest setApiAddValue(String value) {
        apiAddValue = value;
        return this;
    }

    @NonNull
    @Override
    public String getHost() {
        // The host is asked for from VipDataApi on each call, so the request uses whatever host
        // that class reports when it is sent.
        return VipDataApi.getHost();
    }

    @NonNull
    @Override
    public String getApi() {
        // The path is the fixed prefix plus apiAddValue, with no separator or encoding added. A
        // value of "a1b2" gives "health/v3/appPay2/a1b2", and a value containing "/" adds further
        // path segments.
        return  "health/v3/appPay2/" + apiAddValue;
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        //设置上传的body方式为json
        return BodyType.JSON;
    }

    @Override
    public OkHttpClient getOkHttpClient() {
        // Passing this lets the shared provider choose a client for this particular request.
        return HttpClientProvider.defaultOkHttpClient(this);
    }

    @Override
    public CacheMode getCacheMode() {
        // The cache mode is also left to the shared defaults for this request.
        return RequestDefaults.defaultCacheMode(this);
    }

    @Override
    public long getCacheTime() {
        // The cache time likewise comes from the shared defaults, given this request.
        return RequestDefaults.defaultCacheTime(this);
    }


    /**
     * Every order value here is a string, so amounts, dates and flags are neither parsed nor
     * validated; callers convert them where needed.
     */
    public static final class AppPayData {

        public String appid;
        public String out_trade_no;
        public String description;
        public String payed;
        public String prepayid;
        public String total;
        public String aName;
        public String body;
        public String channel;
        public String dId;
        /**
         * The only numeric field; it stays 0 until it is set.
         */
        public int id;
        public String loginTime;
        public String nickName;
        public String noncestr;
        public String openId;
        public String orderDate;
        public String partnerid;
        public String payDate;
        public String pName;
        public String profilePhoto;
        /**
         * sign and signType are stored as given; nothing in this class computes the signature or
         * checks it against the other fields.
         */
        public String sign;
        public String signType;
        public String timeExpire;
        public String timestamp;
        public String transaction_id;
        public String userVip;
        public String vipPayCheap;
        public String verCode;
        public String verName;
        public String wxqq;
        public String firstLinkTime;
        public String everyDayStartTime;
        /**
         * The accessors from here to the end of the class each read or write one field and have no
         * side effects.
         */
        public String getAName() {
            return aName;
        }

        public String getAppid() {
            return appid;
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

        public String getNickName() {
            return nickName;
        }

        public String getNoncestr() {
            return noncestr;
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

        public String getPartnerid() {
            return partnerid;
        }

        public String getPayDate() {
            return payDate;
        }

        public String getPayed() {
            return payed;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getProfilePhoto() {
            return profilePhoto;
        }

        public String getSign() {
            return sign;
        }

        public String getSignType() {
            return signType;
        }

        public String getTimeExpire() {
            return timeExpire;
        }

        public String getTimestamp() {
            return timestamp;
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

        public String getVipPayCheap() {
            return vipPayCheap;
        }

        public String getWxqq() {
            return wxqq;
        }

        public void setAName(String str) {
            this.aName = str;
        }

        public void setAppid(String str) {
            this.appid = str;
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

        public void setNickName(String str) {
            this.nickName = str;
        }

        public void setNoncestr(String str) {
            this.noncestr = str;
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

        public void setPartnerid(String str) {
            this.partnerid = str;
        }

        public void setPayDate(String str) {
            this.payDate = str;
        }

        public void setPayed(String str) {
            this.payed = str;
        }

        public void setPrepayid(String str) {
            this.prepayid = str;
        }

        public void setProfilePhoto(String str) {
            this.profilePhoto = str;
        }

        public void setSign(String str) {
            this.sign = str;
        }

        public void setSignType(String str) {
            this.signType = str;
        }

        public void setTimeExpire(String str) {
            this.timeExpire = str;
        }

        public void setTimestamp(String str) {
            this.timestamp = str;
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

        public void setVipPayCheap(String str) {
            this.vipPayCheap = str;
        }

        public void setWxqq(String str) {
            this.wxqq = str;
        }
    }


}
