/*
 * Describes one HTTP request whose path is "health/v3/appPay3/" plus a caller-supplied segment,
 * and a large data holder, PayOrderInfo, with public fields and paired accessors. The request
 * class follows the same pattern as the other request classes in this package. Its host comes from
 * VipDataApi, its OkHttpClient from HttpClientProvider, and its cache mode and time from
 * RequestDefaults, each given this instance; the body type is fixed to JSON. The only state is
 * pathSuffix, so setApiAddValue has to run before the path is read. PayOrderInfo does no
 * validation or conversion: every value but id is stored as an unparsed String.
 */
package app.health.api;

import androidx.annotation.NonNull;

import com.health.aimanager.iletter.VipDataApi;
import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.model.BodyType;
import com.hjq.http.model.CacheMode;

import request.RequestApi;
import request.HttpClientProvider;
import request.RequestConfig;
import request.RequestDefaults;

import okhttp3.OkHttpClient;

/**
 * 下单
 */
public final class PayOrderApi implements RequestApi, RequestConfig {

    /**
     * Concatenates on each call, so the path follows the current suffix: setApiAddValue("7") makes
     * this return "health/v3/appPay3/7", and calling setApiAddValue("8") later changes it to
     * "health/v3/appPay3/8". A null suffix becomes the literal text "null" at the end of the path.
     */
    @NonNull
    @Override
    public String getApi() {
        return "health/v3/appPay3/" + pathSuffix;
    }

    /**
     * Reads the host from VipDataApi on every call, so nothing here is fixed at construction time.
     */
    @NonNull
    @Override
    public String getHost() {
        return VipDataApi.getHost();
    }

    // Appended to the request path, not sent as a parameter
    @HttpIgnore
    public String pathSuffix;

    /**
     * Stores the segment used by getApi and returns this for chaining, for example new
     * PayOrderApi().setApiAddValue(x). A second call replaces the first value; nothing is appended
     * twice.
     */
    public PayOrderApi setApiAddValue(String value) {
        pathSuffix = value;
        return this;
    }

    /**
     * Fixes the body type to JSON regardless of field contents.
     */
    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    /**
     * Gives HttpClientProvider this instance, so the decision about which client to use lives
     * outside this class.
     */
    @Override
    public OkHttpClient getOkHttpClient() {
        return HttpClientProvider.getOkHttpClient(this);
    }

    /**
     * Cache mode and the cache time below are both taken from RequestDefaults with this instance,
     * so changing caching for this request means changing it there.
     */
    @Override
    public CacheMode getCacheMode() {
        return RequestDefaults.getCacheMode(this);
    }

    @Override
    public long getCacheTime() {
        return RequestDefaults.getCacheTime(this);
    }

    /**
     * Every field is public and also has a getter and setter, so callers may write through either
     * path and will read the same value back. Only id is an int, defaulting to 0 when never
     * assigned; every other field is a String defaulting to null. Numeric or flag-like values such
     * as total, payed or timestamp must be parsed before use.
     */
    public static final class PayOrderInfo {

        /**
         * The only primitive field, so unlike the rest it can never be null and reads as 0 until
         * it is set.
         */
        public int id;
        public String channel;
        public String PName;
        public String AName;
        public String DId;
        public String verName;
        public String description;
        public String noncestr;
        public String sign;
        public String prepayid;
        public String openId;
        public String profilePhoto;
        public String signType;
        /**
         * Field names are kept exactly as written, including underscores and leading capitals, and
         * each accessor copies them (getOut_trade_no, getPName, getDId). Renaming a field
         * therefore also means renaming its getter and setter.
         */
        public String out_trade_no;
        public String timestamp;
        /**
         * Held as text, not a number, so sums or comparisons need parsing and a malformed value
         * only fails at that point.
         */
        public String total;
        public String body;
        public String partnerid;
        public String loginTime;
        public String verCode;
        public String firstLinkTime;
        public String wxqq;
        public String appid;
        public String nickName;
        public String payDate;
        public String orderDate;
        public String transaction_id;
        /**
         * Status values are Strings rather than booleans, so checks must use string equality and
         * must also handle null.
         */
        public String payed;
        public String userVip;
        public String vipPayCheap;
        public String everyDayStartTime;
        public String timeExpire;

        public String getAName() {
            return AName;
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
            return DId;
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
            return PName;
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

        public void setAName(String AName) {
            this.AName = AName;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setDId(String DId) {
            this.DId = DId;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setEveryDayStartTime(String everyDayStartTime) {
            this.everyDayStartTime = everyDayStartTime;
        }

        public void setFirstLinkTime(String firstLinkTime) {
            this.firstLinkTime = firstLinkTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLoginTime(String loginTime) {
            this.loginTime = loginTime;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public void setOpenId(String openId) {
            this.openId = openId;
        }

        public void setOrderDate(String orderDate) {
            this.orderDate = orderDate;
        }

        public void setOut_trade_no(String out_trade_no) {
            this.out_trade_no = out_trade_no;
        }

        public void setPName(String PName) {
            this.PName = PName;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public void setPayDate(String payDate) {
            this.payDate = payDate;
        }

        public void setPayed(String payed) {
            this.payed = payed;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public void setProfilePhoto(String profilePhoto) {
            this.profilePhoto = profilePhoto;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public void setSignType(String signType) {
            this.signType = signType;
        }

        public void setTimeExpire(String timeExpire) {
            this.timeExpire = timeExpire;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public void setTransaction_id(String transaction_id) {
            this.transaction_id = transaction_id;
        }

        public void setUserVip(String userVip) {
            this.userVip = userVip;
        }

        public void setVerCode(String verCode) {
            this.verCode = verCode;
        }

        public void setVerName(String verName) {
            this.verName = verName;
        }

        public void setVipPayCheap(String vipPayCheap) {
            this.vipPayCheap = vipPayCheap;
        }

        public void setWxqq(String wxqq) {
            this.wxqq = wxqq;
        }
    }


}
