/*
 * Describes a JSON request to the VIP host whose path ends with apiAddValue, used to create an
 * Alipay order. Client, cache mode and cache time come from the shared request helpers, in the
 * same way as the other request classes here.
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
 * Alipay order (the v2 flow): posts a PayOrder and gets back the signed orderInfo for the Alipay client.
 */
public final class AliAppPay2Request implements RequestApi, RequestConfig {

    /**
     * HttpIgnore keeps this field out of the request body; it only feeds the path built in getApi.
     */
    @HttpIgnore
    public String apiAddValue;

    /**
     * Returns this so the value can be set in the same expression that builds the request.
     */
    public AliAppPay2Request setApiAddValue(String value) {
        apiAddValue = value;
        return this;
    }

    @NonNull
    @Override
    public String getHost() {
        return VipDataApi.getHost();
    }

    @NonNull
    @Override
    public String getApi() {
        // apiAddValue "abc" gives "health/v3/aliAppPay2/abc". If it was never set, Java string
        // concatenation gives a path ending in "null".
        return "health/v3/aliAppPay2/" + apiAddValue;
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    /**
     * Each of these three methods passes this request to a shared helper instead of fixing its own
     * settings.
     */
    @Override
    public OkHttpClient getOkHttpClient() {
        return HttpClientProvider.getOkHttpClient(this);
    }

    @Override
    public CacheMode getCacheMode() {
        return RequestDefaults.getCacheMode(this);
    }

    @Override
    public long getCacheTime() {
        return RequestDefaults.getCacheTime(this);
    }

    /**
     * The order the server made: orderInfo is handed to the Alipay client.
     */
    public static final class AppPay2OrderInfo {
        /**
         * The only field this class's own doc gives a use for; the rest describe the order as the
         * server returned it.
         */
        public String orderInfo;
        public String out_trade_no;
        public String description;
        public String total;
        public String payed;
        public String body;
        public String timestamp;
    }
}
