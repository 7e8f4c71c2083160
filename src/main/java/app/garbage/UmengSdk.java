package app.garbage;

import android.content.Context;

import com.health.aimanager.iletter.R;
import com.umeng.commonsdk.UMConfigure;

/**
 * Starts Umeng analytics (after UmengPreInitTask's pre-init and the user agreement).
 */
public class UmengSdk {

    public void UMinit(Context context) {
        UMConfigure.init(context, context.getString(R.string.umeng_appkey), context.getString(R.string.channel_id),
                UMConfigure.DEVICE_TYPE_PHONE, "");
    }
}
