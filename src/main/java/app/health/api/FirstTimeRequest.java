/*
 * Targets health/userFirstTime/ plus a suffix on the VipDataApi host, sending a JSON body. It is
 * the only RequestConfig class in this package whose cache mode is not delegated: it is pinned to
 * USE_CACHE_ONLY, while cache time and the OkHttp client still come from RequestDefaults and
 * HttpClientProvider. FirstTimeInfo carries the same app and device fields as BigDataInfo, minus
 * everyDayStartTime.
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

public final class FirstTimeRequest implements RequestApi, RequestConfig {

    /**
     * Excluded from request fields by the ignore annotation; it only extends the path.
     */
    @HttpIgnore
    public String apiAddValue;



    @NonNull
    @Override
    public String getApi() {
        // Suffix "first" yields "health/userFirstTime/first"; if the setter was skipped, the path
        // ends in null.
        return "health/userFirstTime/"+apiAddValue;
    }



    /**
     * Returns this for chaining; call it before the request is sent.
     */
    public FirstTimeRequest setApiAddValue(String apiAddValue) {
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
     * Plain public fields with one-line accessors; no value is checked or defaulted here.
     */
    public static final class FirstTimeInfo {

        public int id;

        public String aName;

        public String channel;
        public String dId;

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
     * Hard-coded rather than delegated, so changes to RequestDefaults.getCacheMode do not reach
     * this request, although getCacheTime below still delegates.
     */
    @NonNull
    @Override
    public CacheMode getCacheMode() {
        return CacheMode.USE_CACHE_ONLY;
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
