/*
 * Describes one HTTP request whose path is "health/userPayNotify/" plus a caller-supplied segment,
 * and a plain data holder, PayNotifyInfo, with public fields and matching accessors. The request
 * object sets only the path suffix itself; host, client and cache settings come from VipDataApi,
 * HttpClientProvider and RequestDefaults, and the body is declared as JSON. Callers create an
 * instance and call setApiAddValue before getApi is read, since the path is built from pathSuffix
 * at that moment.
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
 * 支付结果通知
 */
public final class PayNotifyApi implements RequestApi, RequestConfig {

    /**
     * Builds the path fresh on each call by string concatenation, so it reflects the latest
     * setApiAddValue: after setApiAddValue("42") it returns "health/userPayNotify/42". If
     * pathSuffix is still null, Java concatenation yields "health/userPayNotify/null".
     */
    @NonNull
    @Override
    public String getApi() {
        return "health/userPayNotify/" + pathSuffix;
    }

    /**
     * Delegates on every call instead of caching the value, so any change in what
     * VipDataApi.getHost returns applies to later calls.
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
     * Overwrites any earlier suffix, so only the last value set is used; it returns this so the
     * call can be chained right after construction.
     */
    public PayNotifyApi setApiAddValue(String value) {
        pathSuffix = value;
        return this;
    }

    /**
     * Declares a JSON body, so request fields go into a JSON body rather than form parameters.
     */
    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    /**
     * Passes this instance to HttpClientProvider, so the choice of OkHttpClient is made there, in
     * the same place as for the other request classes that delegate the same way.
     */
    @Override
    public OkHttpClient getOkHttpClient() {
        return HttpClientProvider.getOkHttpClient(this);
    }

    /**
     * Cache mode and cache time both come from RequestDefaults with this instance as argument,
     * keeping the two settings under one shared rule.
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
     * Fields are public and also have getters and setters, so callers may use either and both see
     * the same value; id has no accessor and is reached only through the field. An int id that is
     * never assigned stays 0, while unassigned String fields stay null.
     */
    public static final class PayNotifyInfo {
        public String appid;

        public String mchid;

        public int id;
        public String openId;
        public String outTradeNo;
        public String transactionId;
        public String tradeType;
        public String tradeState;
        public String vipPayStatus;
        public String successTime;
        public String vipStartDay;
        /**
         * Amount kept as a String, so any arithmetic or comparison needs explicit parsing first.
         */
        public String total;
        public String vipEndDay;
        public String attach;

        public String getAppid() {
            return appid;
        }

        public String getAttach() {
            return attach;
        }

        public String getMchid() {
            return mchid;
        }

        public String getOpenId() {
            return openId;
        }

        public String getOutTradeNo() {
            return outTradeNo;
        }

        public String getSuccessTime() {
            return successTime;
        }

        public String getTotal() {
            return total;
        }

        public String getTradeState() {
            return tradeState;
        }

        public String getTradeType() {
            return tradeType;
        }

        public String getTransactionId() {
            return transactionId;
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

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public void setAttach(String attach) {
            this.attach = attach;
        }

        public void setMchid(String mchid) {
            this.mchid = mchid;
        }

        public void setOpenId(String openId) {
            this.openId = openId;
        }

        public void setOutTradeNo(String outTradeNo) {
            this.outTradeNo = outTradeNo;
        }

        public void setSuccessTime(String successTime) {
            this.successTime = successTime;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public void setTradeState(String tradeState) {
            this.tradeState = tradeState;
        }

        public void setTradeType(String tradeType) {
            this.tradeType = tradeType;
        }

        public void setTransactionId(String transactionId) {
            this.transactionId = transactionId;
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
    }


}
