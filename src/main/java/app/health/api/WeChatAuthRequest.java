/*
 * Builds a request to WeChat's sns/auth endpoint on api.weixin.qq.com, sending the openid and
 * access_token values that the caller sets through two chaining setters. Unlike the app's own
 * requests, the host and path are both fixed, and the body type, client and cache settings all
 * come from the shared defaults. WeChatAuthUserInfo holds the same ten user-profile fields as
 * WeChatUserInfo, with plain accessors.
 */
package app.health.api;

import androidx.annotation.NonNull;

import com.hjq.http.annotation.HttpRename;
import com.hjq.http.model.BodyType;
import com.hjq.http.model.CacheMode;

import java.util.List;

import request.RequestApi;
import request.HttpClientProvider;
import request.RequestConfig;
import request.RequestDefaults;

import okhttp3.OkHttpClient;

public final class WeChatAuthRequest implements RequestConfig, RequestApi {

    @HttpRename("openid")
    public String openId;
    /**
     * Sent under "access_token". Both values should be set before sending, because nothing here
     * checks for null.
     */
    @HttpRename("access_token")
    public String accessToken;



    /**
     * Returns this, so both setters can be chained in either order.
     */
    public WeChatAuthRequest setAccessToken(String value) {
        accessToken = value;
        return this;
    }

    public WeChatAuthRequest setOpenId(String value) {
        openId = value;
        return this;
    }

    @NonNull
    @Override
    public String getHost() {
        // A fixed external host, independent of VipDataApi, so changing the app's server does not
        // affect this request.
        return "https://api.weixin.qq.com/";
    }

    @NonNull
    @Override
    public String getApi() {
        return "sns/auth";
    }

    @Override
    public BodyType getBodyType() {
        // Unlike the pay requests, the body type is not forced to JSON but taken from the shared
        // default.
        return RequestDefaults.defaultBodyType(this);
    }

    @Override
    public OkHttpClient getOkHttpClient() {
        return HttpClientProvider.defaultOkHttpClient(this);
    }

    @Override
    public CacheMode getCacheMode() {
        return RequestDefaults.defaultCacheMode(this);
    }

    @Override
    public long getCacheTime() {
        return RequestDefaults.defaultCacheTime(this);
    }

    public static final class WeChatAuthUserInfo {
        public String city;
        public String country;
        public String headimgurl;
        public String language;
        public String nickname;
        public String openid;
        /**
         * The list reference is stored and returned as given; no copy is made here.
         */
        public List<String> privilege;
        public String province;
        /**
         * sex is an int and reads 0 until it is set.
         */
        public int sex;
        public String unionid;

        public String getCity() {
            return city;
        }

        public String getCountry() {
            return country;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getLanguage() {
            return language;
        }

        public String getNickname() {
            return nickname;
        }

        public String getOpenid() {
            return openid;
        }

        public List<String> getPrivilege() {
            return privilege;
        }

        public String getProvince() {
            return province;
        }

        public int getSex() {
            return sex;
        }

        public String getUnionid() {
            return unionid;
        }
        public void setCity(String str) {
            this.city = str;
        }

        public void setCountry(String str) {
            this.country = str;
        }

        public void setHeadimgurl(String str) {
            this.headimgurl = str;
        }

        public void setLanguage(String str) {
            this.language = str;
        }

        public void setNickname(String str) {
            this.nickname = str;
        }

        public void setOpenid(String str) {
            this.openid = str;
        }

        public void setPrivilege(List<String> list) {
            this.privilege = list;
        }

        public void setProvince(String str) {
            this.province = str;
        }

        public void setSex(int i) {
            this.sex = i;
        }

        public void setUnionid(String str) {
            this.unionid = str;
        }

    }

}
