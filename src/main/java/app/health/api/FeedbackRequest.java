/*
 * Builds a JSON request to health/userFeedBack/ plus a caller-chosen suffix on the VipDataApi
 * host, in the same shape as the other health requests in this package. The suffix must be set
 * through the chained setter before getApi is read. Cache mode and time come from RequestDefaults
 * and the OkHttp client from HttpClientProvider, each given this request. FeedbackInfo holds app
 * and device details together with the user's kind, content and info strings, all public with
 * plain accessors.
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

public final class FeedbackRequest implements RequestApi, RequestConfig {

    /**
     * Path suffix only; the library's ignore annotation marks it so it is not sent as a request
     * field.
     */
    @HttpIgnore
    public String apiAddValue;



    @NonNull
    @Override
    public String getApi() {
        // With suffix "add" the path is "health/userFeedBack/add"; an unset suffix concatenates as
        // the text null.
        return "health/userFeedBack/"+apiAddValue;
    }



    /**
     * Chained setter; because getApi reads the field on each call, the value present at send time
     * is the one used.
     */
    public FeedbackRequest setApiAddValue(String apiAddValue) {
        this.apiAddValue = apiAddValue;
        return this;
    }

    /**
     * Fixed to JSON rather than taken from RequestDefaults.getBodyType, which ImageUploadRequest
     * uses.
     */
    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }


    @NonNull
    @Override
    public String getHost() {
        return VipDataApi.getHost();
    }
    /**
     * Has the same fields as BigDataInfo plus userKind, userContent and userInfo; the accessors
     * for userContent and userInfo come last, after the version accessors, rather than in field
     * order.
     */
    public static final class FeedbackInfo {

        public int id;

        public String aName;

        public String channel;
        public String dId;

        public String everyDayStartTime;

        public String firstLinkTime;
        public String pName;
        public String userKind;
        public String userContent;
        public String userInfo;
        public String verCode;
        public String verName;


        public int getId() {
            return id;
        }

        public String getAName() {
            return aName;
        }

        public String getChannel() {
            return channel;
        }

        public String getDId() {
            return dId;
        }

        public String getEveryDayStartTime() {
            return everyDayStartTime;
        }

        public String getFirstLinkTime() {
            return firstLinkTime;
        }

        public String getPName() {
            return pName;
        }

        public String getUserKind() {
            return userKind;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setAName(String aName) {
            this.aName = aName;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setDId(String dId) {
            this.dId = dId;
        }

        public void setEveryDayStartTime(String everyDayStartTime) {
            this.everyDayStartTime = everyDayStartTime;
        }

        public void setFirstLinkTime(String firstLinkTime) {
            this.firstLinkTime = firstLinkTime;
        }

        public void setPName(String pName) {
            this.pName = pName;
        }

        /**
         * Stores the argument as given, with no trimming, null check or validation.
         */
        public void setUserKind(String userKind) {
            this.userKind = userKind;
        }
        public String getVerCode() {
            return verCode;
        }

        public String getVerName() {
            return verName;
        }

        public void setVerCode(String verCode) {
            this.verCode = verCode;
        }

        public void setVerName(String verName) {
            this.verName = verName;
        }

        public void setUserContent(String userContent) {
            this.userContent = userContent;
        }

        public void setUserInfo(String userInfo) {
            this.userInfo = userInfo;
        }

        public String getUserContent() {
            return userContent;
        }

        public String getUserInfo() {
            return userInfo;
        }

    }



    /**
     * Cache mode and cache time both defer to RequestDefaults, keyed on this request.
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
     * Client choice is left to HttpClientProvider, which receives this request.
     */
    @Override
    public OkHttpClient getOkHttpClient() {
        return HttpClientProvider.getOkHttpClient(this);
    }
}
