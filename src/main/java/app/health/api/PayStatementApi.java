/*
 * Describes a request that fetches one user pay statement by its id, along with the statement
 * record it returns. The id is set with setApiAddValue and placed in the path by getApi rather
 * than sent as a parameter, so it must be set before getApi is called. The host comes from
 * VipDataApi and the body type is fixed to JSON. Cache mode, cache time and client come from the
 * shared default helpers, given this request. The nested PayStatement is a flat holder of payment,
 * VIP, user and device fields, all text except a numeric id.
 */
package app.health.api;

import androidx.annotation.NonNull;

import com.health.aimanager.iletter.VipDataApi;
import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.model.BodyType;
import com.hjq.http.model.CacheMode;

import request.HttpClientProvider;
import request.RequestApi;
import request.RequestConfig;
import request.RequestDefaults;

import okhttp3.OkHttpClient;

public final  class PayStatementApi implements RequestApi, RequestConfig {

    /**
     * Result holder that matches PayDetail without subject and with an added int id; total stays a
     * String here. Fields are public, and the accessors only copy values.
     */
    public  static final class PayStatement{


        public String body;

        public String channel;
        public String description;

        public String vipStartDay;
        public String vipEndDay;
        public String vipPayStatus;
        public String userVip;

        public String loginTime;
        public String everyDayStartTime;
        public String firstLinkTime;
        public String openId;
        public String wxqq;
        public String nickName;

        public String profilePhoto;

        public String payed;

        public String vipChannel;
        public String vipPayCheap;
        public String pName;
        public String verCode;
        public String verName;
        public String aName;
        public String dId;
        public String transactionId;
        public String outTradeNo;
        public String myProductUnionId;
        public String orderDate;
        public String payDate;

        public String total;
        /**
         * Primitive int, so a statement without an id reads as 0, not null.
         */
        public int id;

        public PayStatement() {
        }

        public void setBody(String body) {
            this.body = body;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setEveryDayStartTime(String everyDayStartTime) {
            this.everyDayStartTime = everyDayStartTime;
        }

        public void setFirstLinkTime(String firstLinkTime) {
            this.firstLinkTime = firstLinkTime;
        }

        public void setLoginTime(String loginTime) {
            this.loginTime = loginTime;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setProfilePhoto(String profilePhoto) {
            this.profilePhoto = profilePhoto;
        }

        public void setVipEndDay(String vipEndDay) {
            this.vipEndDay = vipEndDay;
        }

        public void setDId(String dId) {
            this.dId = dId;
        }

        public void setAName(String aName) {
            this.aName = aName;
        }

        public void setMyProductUnionId(String myProductUnionId) {
            this.myProductUnionId = myProductUnionId;
        }

        /**
         * Snake_case name mapped onto outTradeNo; getOut_trade_no reads it back under the same
         * name.
         */
        public void setOut_trade_no(String out_trade_no) {
            this.outTradeNo = out_trade_no;
        }

        public void setOrderDate(String orderDate) {
            this.orderDate = orderDate;
        }

        public void setPayDate(String payDate) {
            this.payDate = payDate;
        }

        public void setPayed(String payed) {
            this.payed = payed;
        }

        public void setPName(String PName) {
            this.pName = PName;
        }

        public void setVerCode(String verCode) {
            this.verCode = verCode;
        }

        public void setOpenId(String openId) {
            this.openId = openId;
        }

        /**
         * Same snake_case mapping for transactionId, read back by getTransaction_id.
         */
        public void setTransaction_id(String transaction_id) {
            this.transactionId = transaction_id;
        }

        /**
         * The amount stays text here and is neither parsed nor checked.
         */
        public void setTotal(String total) {
            this.total = total;
        }

        public void setVerName(String verName) {
            this.verName = verName;
        }

        public void setWxqq(String wxqq) {
            this.wxqq = wxqq;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setVipChannel(String vipChannel) {
            this.vipChannel = vipChannel;
        }

        public void setVipPayCheap(String vipPayCheap) {
            this.vipPayCheap = vipPayCheap;
        }

        public void setVipPayStatus(String vipPayStatus) {
            this.vipPayStatus = vipPayStatus;
        }

        public void setVipStartDay(String vipStartDay) {
            this.vipStartDay = vipStartDay;
        }

        public void setUserVip(String userVip) {
            this.userVip = userVip;
        }

        public String getBody() {
            return body;
        }

        public String getChannel() {
            return channel;
        }

        public String getDescription() {
            return description;
        }

        public  String getEveryDayStartTime() {
            return everyDayStartTime;
        }

        public String getFirstLinkTime() {
            return firstLinkTime;
        }

        /**
         * Returns 0 when no id was assigned.
         */
        public int getId() {
            return id;
        }

        public String getLoginTime() {
            return loginTime;
        }

        public String getNickName() {
            return nickName;
        }

        public  String getOpenId() {
            return openId;
        }


        public String getOrderDate() {
            return orderDate;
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

        public  String getTransaction_id() {
            return transactionId;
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

        public  String getVipPayStatus() {
            return vipPayStatus;
        }

        public String getUserVip() {
            return userVip;
        }

        public  String getVerCode() {
            return verCode;
        }

        public String getOut_trade_no() {
            return outTradeNo;
        }

        public String getAName() {
            return aName;
        }

        public String getDId() {
            return dId;
        }

        public String getMyProductUnionId() {
            return myProductUnionId;
        }

        public String getVerName() {
            return verName;
        }

        public String getVipStartDay() {
            return vipStartDay;
        }

        public String getPName() {
            return pName;
        }

        public String getWxqq() {
            return wxqq;
        }
    }


    /**
     * Ignored when request parameters are gathered, so the id reaches the server only through the
     * path built in getApi.
     */
    @HttpIgnore
    public String statementId;


    /**
     * Appends the raw id to a fixed prefix, so setApiAddValue("42") gives
     * health/userPayStatement/42. String concatenation turns an unset id into the text null, and
     * nothing here escapes slashes or other characters in the id.
     */
    @NonNull
    @Override
    public String getApi() {
        return "health/userPayStatement/" + statementId;
    }

    /**
     * Shares its base address with VipDataApi, so changing that host moves this request too.
     */
    @NonNull
    @Override
    public String getHost() {
        return VipDataApi.getHost();
    }
    /**
     * Stores the id for getApi and returns this for chaining; calling it again replaces the id
     * used by the next path that is built.
     */
    public PayStatementApi setApiAddValue(String statementId) {
        this.statementId = statementId;
        return this;
    }
    /**
     * Cache mode and cache time come from the shared defaults, given this request, unlike the body
     * type below.
     */
    @Override
    public CacheMode getCacheMode() {
        return RequestDefaults.defaultCacheMode(this);
    }

    @Override
    public long getCacheTime() {
        return RequestDefaults.defaultCacheTime(this);
    }

    /**
     * Fixed to JSON here instead of using the shared default body type.
     */
    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    /**
     * Client chosen by the shared provider for this request.
     */
    @Override
    public OkHttpClient getOkHttpClient() {
        return HttpClientProvider.defaultOkHttpClient(this);
    }
}
