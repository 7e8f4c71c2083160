package clean2;

import android.content.Context;

import com.health.aimanager.iletter.R;

/**
 * Icon of a short-video app, by the app name the scan gives its group.
 */
public class IconUtil {
    public static int getCurrentDrawable(String appName, Context context) {
        if ("抖音".equals(appName)) {
            return R.drawable.videomanager_icon_douyin_3;
        }
        if ("快手".equals(appName)) {
            return R.drawable.videomanager_icon_kuaishou_3;
        }
        return R.drawable.videomanager_default_3;
    }
}
