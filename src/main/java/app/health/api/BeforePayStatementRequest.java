/*
 * Describes one JSON request to the user's before-pay statement endpoint on the host from
 * VipDataApi, along with the record shape that goes with it. A caller chains setApiAddValue to
 * choose the final path segment, then hands the object to the HTTP layer, which queries the
 * overridden methods for host, path, body type, client and cache settings. The client, cache mode
 * and cache time are all delegated to the shared defaults. BeforePayStatementData extends the
 * order fields with VIP status, VIP start and end days, VIP channel and a product union id, all
 * kept as plain strings.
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
 * This single instance serves as both the API description and its own configuration source.
 */
public final class BeforePayStatementRequest implements RequestApi, RequestConfig {

    @HttpIgnore
    public String apiAddValue;
    /**
     * Chaining setter. Call it before sending: an unset value becomes the literal "null" in the
     * path.
     */
    public BeforePayStatementRequest setApiAddValue(String value) {
        apiAddValue = value;
        return this;
    }

    @NonNull
    @Override
    public String getHost() {
        // Read from VipDataApi each time rather than cached here, so a host change there applies
        // to later requests.
        return VipDataApi.getHost();
    }

    @NonNull
    @Override
    public String getApi() {
        // Plain concatenation with no encoding: "u42" yields "health/userBeforePayStatement/u42".
        return  "health/userBeforePayStatement/" + apiAddValue;
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        //设置上传的body方式为json
        return BodyType.JSON;
    }

    @Override
    public OkHttpClient getOkHttpClient() {
        // The client is chosen by the shared provider, which receives this request.
        return HttpClientProvider.defaultOkHttpClient(this);
    }

    @Override
    public CacheMode getCacheMode() {
        // The cache behaviour is left entirely to the shared default for this request.
        return RequestDefaults.defaultCacheMode(this);
    }

    @Override
    public long getCacheTime() {
        // The cache lifetime is also the shared default.
        return RequestDefaults.defaultCacheTime(this);
    }


    /**
     * Holds one statement record. Compared with the pay-order data it has no signing or prepay
     * fields and adds the VIP period and status fields.
     */
    public static final class BeforePayStatementData {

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
         * The only int field; it defaults to 0 until set, so 0 cannot be distinguished from an
         * unset id here.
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
         * vipPayStatus, vipStartDay and vipEndDay are plain text; no date parsing or status
         * checking happens in this class.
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
         * From here on, each accessor just returns or assigns its matching field.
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
