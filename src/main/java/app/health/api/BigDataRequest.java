/*
 * Describes one JSON request to a path under health/userBigData/ on the host that VipDataApi
 * supplies, with the last path segment taken from apiAddValue. A caller sets the suffix through
 * the chained setter before the HTTP library reads getHost and getApi. Cache mode, cache time and
 * the OkHttp client come from the shared RequestDefaults and HttpClientProvider helpers, each of
 * which is handed this request. BigDataInfo is a separate holder of app and device details with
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

public final class BigDataRequest implements RequestApi, RequestConfig {

    /**
     * Only fills in the path suffix; the ignore annotation marks it to be kept out of the
     * request's own parameters.
     */
    @HttpIgnore
    public String apiAddValue;



    @NonNull
    @Override
    public String getApi() {
        // Plain concatenation: suffix "report" gives "health/userBigData/report", and a suffix
        // that was never set gives "health/userBigData/null".
        return "health/userBigData/"+apiAddValue;
    }



    /**
     * Returns this so the call can sit in a builder chain; set it before sending, since getApi
     * reads the field on every call.
     */
    public BigDataRequest setApiAddValue(String apiAddValue) {
        this.apiAddValue = apiAddValue;
        return this;
    }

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
     * Every field is public and each accessor only reads or writes one field, so direct field
     * access and the getters and setters are interchangeable; unset Strings stay null and id stays
     * 0.
     */
    public static final class BigDataInfo {

        public int id;

        public String aName;

        public String channel;
        public String dId;

        public String everyDayStartTime;

        public String firstLinkTime;
        public String pName;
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
    }



    /**
     * These three overrides pass this request to RequestDefaults or HttpClientProvider, so
     * per-request cache and client settings follow the package's common defaults.
     */
    @Override
    public CacheMode getCacheMode() {
        return RequestDefaults.getCacheMode(this);
    }

    @Override
    public long getCacheTime() {
        return RequestDefaults.getCacheTime(this);
    }

    @Override
    public OkHttpClient getOkHttpClient() {
        return HttpClientProvider.getOkHttpClient(this);
    }
}
