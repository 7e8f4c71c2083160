/*
 * Sends a JSON request to health/userOpenData/ plus a suffix on the VipDataApi host. Cache mode,
 * cache time and the OkHttp client are delegated to RequestDefaults and HttpClientProvider, each
 * given this request. OpenDataInfo is the widest holder in the package: apart from the int id,
 * every field is a String, including the time and version fields, so any parsing or comparison is
 * left to the code that reads them. Its fields are public and each accessor only reads or writes
 * one of them. The suffix must be set through the chained setter before getApi runs.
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

public final class OpenDataRequest implements RequestApi, RequestConfig {

    /**
     * Ignored as a request field; used only to finish the path.
     */
    @HttpIgnore
    public String apiAddValue;



    @NonNull
    @Override
    public String getApi() {
        // Example: suffix "open" gives "health/userOpenData/open"; a null suffix becomes the four
        // letters null at the end of the path.
        return "health/userOpenData/"+apiAddValue;
    }



    /**
     * Chained setter; getApi reads the field when it is called, so set this first.
     */
    public OpenDataRequest setApiAddValue(String apiAddValue) {
        this.apiAddValue = apiAddValue;
        return this;
    }

    /**
     * JSON body like the other health requests, not the RequestDefaults body type.
     */
    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }


    /**
     * The host is looked up on every call, so whatever VipDataApi.getHost returns at send time is
     * used.
     */
    @NonNull
    @Override
    public String getHost() {
        return VipDataApi.getHost();
    }
    /**
     * No field is validated or defaulted here; unset Strings stay null and id stays 0 until a
     * setter or a direct assignment changes them.
     */
    public static final class OpenDataInfo {

        public int id;

        public String allIsOpen;

        public String aName;

        public String appCoding;

        /**
         * appCoding, appCodingJudge and appCodingOnOff are three separate strings, and nothing in
         * this class ties them together.
         */
        public String appCodingJudge;
        public String appCodingOnOff;

        /**
         * The start and end values are kept as raw strings; nothing here checks that they parse or
         * that start comes before end.
         */
        public String appEndTimeValue;

        public String appStartTimeValue;
        public String appTimeJudge;
        /**
         * channel, dId, verCode and verName each come with a Judge and a Value companion, and all
         * of them are set independently.
         */
        public String channel;
        public String channelJudge;
        public String channelValue;
        /**
         * The close fields are plain strings; no link to the open fields, or among themselves, is
         * enforced here.
         */
        public String closeChannel;
        public String closeType;
        public String closeVerAndChan;
        public String closeVersion;
        public String contentType;
        /**
         * Three numbered content slots, each independent; contentType is not used here to pick
         * among them.
         */
        public String contentValue1;
        public String contentValue2;
        public String contentValue3;
        public String dId;
        public String dIdJudge;
        public String dIdValue;
        public String firstLinkTime;
        public String oneJudge;
        public String openOnOffType;
        public String pName;
        public String verCode;
        public String verCodeJudge;
        public String verCodeValue;
        public String verName;
        public String verNameJudge;
        public String verNameValue;

        /**
         * Declared after the other fields, and its accessors come last in the class, after the
         * version setters.
         */
        public String everyPostTime;

        /**
         * The getters below follow field order and return the stored value unchanged, null
         * included.
         */
        public int getId() {
            return id;
        }

        public String getAllIsOpen() {
            return allIsOpen;
        }

        public String getAName() {
            return aName;
        }

        public String getAppCoding() {
            return appCoding;
        }

        public String getAppCodingJudge() {
            return appCodingJudge;
        }

        public String getAppCodingOnOff() {
            return appCodingOnOff;
        }

        public String getAppEndTimeValue() {
            return appEndTimeValue;
        }

        public String getAppStartTimeValue() {
            return appStartTimeValue;
        }

        public String getAppTimeJudge() {
            return appTimeJudge;
        }

        public String getChannel() {
            return channel;
        }

        public String getChannelJudge() {
            return channelJudge;
        }

        public String getChannelValue() {
            return channelValue;
        }

        public String getCloseChannel() {
            return closeChannel;
        }

        public String getCloseType() {
            return closeType;
        }

        public String getCloseVerAndChan() {
            return closeVerAndChan;
        }

        public String getCloseVersion() {
            return closeVersion;
        }

        public String getContentType() {
            return contentType;
        }

        public String getContentValue1() {
            return contentValue1;
        }

        public String getContentValue2() {
            return contentValue2;
        }

        public String getContentValue3() {
            return contentValue3;
        }

        public String getDId() {
            return dId;
        }

        public String getDIdJudge() {
            return dIdJudge;
        }

        public String getDIdValue() {
            return dIdValue;
        }

        public String getFirstLinkTime() {
            return firstLinkTime;
        }

        public String getOneJudge() {
            return oneJudge;
        }

        public String getOpenOnOffType() {
            return openOnOffType;
        }

        public String getPName() {
            return pName;
        }

        public String getVerCode() {
            return verCode;
        }

        public String getVerCodeJudge() {
            return verCodeJudge;
        }

        public String getVerCodeValue() {
            return verCodeValue;
        }

        public String getVerName() {
            return verName;
        }

        public String getVerNameJudge() {
            return verNameJudge;
        }

        public String getVerNameValue() {
            return verNameValue;
        }

        /**
         * The setters store the argument as given, with no trimming, null check or copying.
         */
        public void setId(int id) {
            this.id = id;
        }

        public void setAllIsOpen(String allIsOpen) {
            this.allIsOpen = allIsOpen;
        }

        public void setAName(String aName) {
            this.aName = aName;
        }

        public void setAppCoding(String appCoding) {
            this.appCoding = appCoding;
        }

        public void setAppCodingJudge(String appCodingJudge) {
            this.appCodingJudge = appCodingJudge;
        }

        public void setAppCodingOnOff(String appCodingOnOff) {
            this.appCodingOnOff = appCodingOnOff;
        }

        public void setAppEndTimeValue(String appEndTimeValue) {
            this.appEndTimeValue = appEndTimeValue;
        }

        public void setAppStartTimeValue(String appStartTimeValue) {
            this.appStartTimeValue = appStartTimeValue;
        }

        public void setAppTimeJudge(String appTimeJudge) {
            this.appTimeJudge = appTimeJudge;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setChannelJudge(String channelJudge) {
            this.channelJudge = channelJudge;
        }

        public void setChannelValue(String channelValue) {
            this.channelValue = channelValue;
        }

        public void setCloseChannel(String closeChannel) {
            this.closeChannel = closeChannel;
        }

        public void setCloseType(String closeType) {
            this.closeType = closeType;
        }

        public void setCloseVerAndChan(String closeVerAndChan) {
            this.closeVerAndChan = closeVerAndChan;
        }

        public void setCloseVersion(String closeVersion) {
            this.closeVersion = closeVersion;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public void setContentValue1(String contentValue1) {
            this.contentValue1 = contentValue1;
        }

        public void setContentValue2(String contentValue2) {
            this.contentValue2 = contentValue2;
        }

        public void setContentValue3(String contentValue3) {
            this.contentValue3 = contentValue3;
        }

        public void setDId(String dId) {
            this.dId = dId;
        }

        public void setDIdJudge(String dIdJudge) {
            this.dIdJudge = dIdJudge;
        }

        public void setDIdValue(String dIdValue) {
            this.dIdValue = dIdValue;
        }

        public void setFirstLinkTime(String firstLinkTime) {
            this.firstLinkTime = firstLinkTime;
        }

        public void setOneJudge(String oneJudge) {
            this.oneJudge = oneJudge;
        }

        public void setOpenOnOffType(String openOnOffType) {
            this.openOnOffType = openOnOffType;
        }

        public void setPName(String pName) {
            this.pName = pName;
        }

        public void setVerCode(String verCode) {
            this.verCode = verCode;
        }

        public void setVerCodeJudge(String verCodeJudge) {
            this.verCodeJudge = verCodeJudge;
        }

        public void setVerCodeValue(String verCodeValue) {
            this.verCodeValue = verCodeValue;
        }

        public void setVerName(String verName) {
            this.verName = verName;
        }

        public void setVerNameJudge(String verNameJudge) {
            this.verNameJudge = verNameJudge;
        }

        public void setVerNameValue(String verNameValue) {
            this.verNameValue = verNameValue;
        }

        /**
         * Paired with the setter below, outside the grouped getter and setter blocks above.
         */
        public String getEveryPostTime() {
            return everyPostTime;
        }

        public void setEveryPostTime(String everyPostTime) {
            this.everyPostTime = everyPostTime;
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
     * The OkHttp client comes from HttpClientProvider for this request.
     */
    @Override
    public OkHttpClient getOkHttpClient() {
        return HttpClientProvider.getOkHttpClient(this);
    }
}
