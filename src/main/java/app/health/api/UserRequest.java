/*
 * Sends a JSON request to health/user/ plus a suffix on the VipDataApi host and, besides the path
 * suffix, carries a userCode set through its own chained setter. Both setters return this, so a
 * caller can chain setApiAddValue and setUserCode on a new instance before sending. Cache mode and
 * time come from RequestDefaults and the OkHttp client from HttpClientProvider. UserInfo holds a
 * user's profile strings, including a password, with plain accessors.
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

public final class UserRequest implements RequestApi, RequestConfig {

    /**
     * Only this field carries the ignore annotation; userCode below does not, so the HTTP
     * library's field handling treats the two differently.
     */
    @HttpIgnore
    public String apiAddValue;

    /**
     * Public and not ignored, unlike apiAddValue; it stays null until setUserCode or a direct
     * assignment fills it.
     */
    public String userCode;

    @NonNull
    @Override
    public String getApi() {
        // Suffix "login" makes "health/user/login"; when the suffix is unset, the path ends in
        // null.
        return "health/user/"+apiAddValue;
    }



    public UserRequest setApiAddValue(String apiAddValue) {
        this.apiAddValue = apiAddValue;
        return this;
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    /**
     * Returns this; its order relative to setApiAddValue does not matter, since each setter writes
     * only its own field.
     */
    public UserRequest setUserCode(String userCode) {
        this.userCode = userCode;
        return this;
    }

    @NonNull
    @Override
    public String getHost() {
        return VipDataApi.getHost();
    }
    /**
     * Its userCode is a separate field from the outer request's userCode, and nothing here copies
     * one to the other.
     */
    public static final class UserInfo {

        public int id;
        public String department;

        public String gender;

        public String em;

        public String position;

        public String testVip;

        public String userCode;
        public String userName;
        /**
         * Stored and returned as the same plain String, with no hashing or masking in this class.
         */
        public String password;

        /**
         * Accessors here are not in field order; each one only reads or writes its field.
         */
        public void setPassword(String password) {
            this.password = password;
        }

        public String getPassword() {
            return password;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setEm(String em) {
            this.em = em;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setTestVip(String testVip) {
            this.testVip = testVip;
        }

        public int getId() {
            return id;
        }

        public String getDepartment() {
            return department;
        }

        public String getGender() {
            return gender;
        }

        public String getEm() {
            return em;
        }

        public String getPosition() {
            return position;
        }

        public String getTestVip() {
            return testVip;
        }

        public void setUserCode(String userCode) {
            this.userCode = userCode;
        }

        public String getUserCode() {
            return userCode;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserName() {
            return userName;
        }
    }



    /**
     * Cache mode and cache time are delegated to RequestDefaults, and the client to
     * HttpClientProvider, each given this request.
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
