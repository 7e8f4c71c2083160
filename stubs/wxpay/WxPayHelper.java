package wxpay;

/*
 * Stand-in for the app's WeChat Pay wrapper around the WeChat OpenSDK (PayReq + sendReq), which
 * is not served. There is no WeChat client here, so a payment never happens: startWXPay answers
 * at once the way the SDK's pay callback reports a failed payment (errCode -1 on the
 * "get_wxpayinfo_ToDb" event that the app's pay-result handling listens to). Nothing is paid.
 */

import android.app.Activity;

import app.bus.EventBus2;

public class WxPayHelper {

    /** The pay callback's error code for a payment that did not go through. */
    public static final int ERR_PAY_FAILED = -1;

    private static WxPayHelper instance;

    public static synchronized WxPayHelper getIntance(Activity activity) {
        if (instance == null) {
            instance = new WxPayHelper();
        }
        return instance;
    }

    public void startWXPay(String appId, String partnerId, String prepayId, String nonceStr,
                           String timeStamp, String sign) {
        EventBus2.getDefault("get_wxpayinfo_ToDb").post(ERR_PAY_FAILED);
    }
}
