/*
 * Describes a JSON request to the VIP host that asks for the state of an Alipay trade, with
 * apiAddValue as the last path segment. Client, cache mode and cache time are taken from the
 * shared request helpers.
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
 * Alipay trade query: posts the order's trade numbers and gets back the trade's state.
 */
public final class AliTradeQueryRequest2 implements RequestApi, RequestConfig {

    /**
     * Excluded from the sent body by HttpIgnore; it only becomes part of the path.
     */
    @HttpIgnore
    public String apiAddValue;

    public AliTradeQueryRequest2 setApiAddValue(String value) {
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
        // apiAddValue "xyz" gives "health/v3/aliTradeQuery2/xyz"; an unset value makes the last
        // segment "null".
        return "health/v3/aliTradeQuery2/" + apiAddValue;
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    @Override
    public OkHttpClient getOkHttpClient() {
        // Client choice is left to HttpClientProvider, given this request.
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
     * The queried trade; trade_status TRADE_SUCCESS means paid.
     */
    public static final class TradeQueryInfo {
        public String code;
        public String buyer_user_id;
        public String out_trade_no;
        public String trade_no;
        public String total_amount;
        /**
         * Compared against TRADE_SUCCESS to decide whether the order has been paid, as the class
         * comment states.
         */
        public String trade_status;
    }
}
