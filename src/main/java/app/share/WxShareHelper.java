package app.share;

import android.content.Context;

/**
 * WeChat sign-in and sharing. The WeChat OpenSDK calls are not in this app: regToWx and send2wx
 * do nothing, so a WeChat sign-in never completes (a plain stand-in).
 */
public class WxShareHelper {

    public static WxShareHelper instance;


    /**
     * Creates the single shared instance on first use. The second null check inside the lock stops
     * two threads both creating one.
     */
    public static WxShareHelper getInstance() {
        if (instance == null) {
            synchronized (WxShareHelper.class) {
                if (instance == null) {
                    instance = new WxShareHelper();
                }
            }
        }
        return instance;
    }


    public void regToWx(Context ctx) {

    }


    public void send2wx(Context ctx) {

    }

}
