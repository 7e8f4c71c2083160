/*
 * Describes one HTTP request whose path is "health/userLogin/" plus a caller-supplied segment, and
 * a data holder, UserLoginInfo, with public fields and paired accessors. The request class only
 * stores that segment itself. Host, OkHttpClient, cache mode and cache time are delegated to
 * VipDataApi, HttpClientProvider and RequestDefaults, and the body type is JSON. setApiAddValue
 * must be called before the path is read, since getApi builds it from the stored segment.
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

public final class UserLoginApi implements RequestApi, RequestConfig {

    /**
     * Builds the path on each call from the stored suffix: after setApiAddValue("5") it returns
     * "health/userLogin/5". Without a prior call the suffix is null and the path ends in the text
     * "null".
     */
    @NonNull
    @Override
    public String getApi() {
        return "health/userLogin/" + pathSuffix;
    }

    /**
     * Delegates to VipDataApi on every call, so this request always uses whatever host that method
     * currently reports.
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
     * Replaces any earlier suffix and returns this, so construction and configuration fit in one
     * chained expression.
     */
    public UserLoginApi setApiAddValue(String value) {
        pathSuffix = value;
        return this;
    }

    /**
     * The body is declared as JSON, the same as the other request classes in this package.
     */
    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    /**
     * Hands this instance to HttpClientProvider, which decides which OkHttpClient is used.
     */
    @Override
    public OkHttpClient getOkHttpClient() {
        return HttpClientProvider.getOkHttpClient(this);
    }

    /**
     * Cache mode and the cache time below are both resolved by RequestDefaults from this instance,
     * keeping caching rules outside this class.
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
     * Each field is public and also has a getter and setter, so callers may use either; both read
     * and write the same storage. id is the only int and defaults to 0, and every other field is a
     * String defaulting to null. No values are parsed or checked here.
     */
    public static final class UserLoginInfo {

        public String PName;
        public String AName;
        public String loginTime;
        public String firstLinkTime;
        public String nickName;
        public String profilePhoto;
        public String vipPayStatus;
        public String vipEndDay;
        public String userVip;
        public String openId;
        public String everyDayStartTime;
        public String channel;
        public String DId;
        public String vipStartDay;
        /**
         * Present only in this holder type; neither PayNotifyInfo nor PayOrderInfo has this field.
         */
        public String myProductUnionId;
        public String verName;
        public int id;
        public String verCode;

        public String wxqq;

        public String getAName() {
            return AName;
        }

        public String getChannel() {
            return channel;
        }

        public String getDId() {
            return DId;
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

        public String getPName() {
            return PName;
        }

        public String getProfilePhoto() {
            return profilePhoto;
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

        public String getVipEndDay() {
            return vipEndDay;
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

        public void setAName(String AName) {
            this.AName = AName;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setDId(String DId) {
            this.DId = DId;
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

        public void setMyProductUnionId(String myProductUnionId) {
            this.myProductUnionId = myProductUnionId;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setOpenId(String openId) {
            this.openId = openId;
        }

        public void setPName(String PName) {
            this.PName = PName;
        }

        public void setProfilePhoto(String profilePhoto) {
            this.profilePhoto = profilePhoto;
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

        public void setVipEndDay(String vipEndDay) {
            this.vipEndDay = vipEndDay;
        }

        public void setVipPayStatus(String vipPayStatus) {
            this.vipPayStatus = vipPayStatus;
        }

        public void setVipStartDay(String vipStartDay) {
            this.vipStartDay = vipStartDay;
        }

        public void setWxqq(String wxqq) {
            this.wxqq = wxqq;
        }
    }


}
