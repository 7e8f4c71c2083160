package garbage;

import android.content.Context;

import com.health.aimanager.iletter.R;

import app.clean2.AppContextHolder;
import app.clean2.PreferenceStore2;

/**
 * The app's integrity check (callers also name it GarbageChecker and StoragePermissionChecker):
 * the transformed app label must match R.string.appname_temp1 or appname_temp2, and the transformed
 * apk name (pref "O0o0o0o0o", else the package name) must match R.string.apk_temp1, as in
 * app.startup2.AppIntegrityCheckTask. An empty transformed value skips its comparison.
 */
public class DbConfig {

    private final Context context;

    public DbConfig(Context context) {
        this.context = context;
    }

    /** True when the app passes the check. */
    public boolean check() {
        Context ctx = context != null ? context : AppContextHolder.getContext();
        String appName = PreferenceStore2.setHttpTempoolooloo(AppContextHolder.getAppName(ctx));
        if (!isEmpty(appName) && !appName.equals(ctx.getString(R.string.appname_temp1))
                && !appName.equals(ctx.getString(R.string.appname_temp2))) {
            return false;
        }
        String apkName = PreferenceStore2.getInstance().getString("O0o0o0o0o", "");
        apkName = PreferenceStore2.setHttpTempoolooloo(isEmpty(apkName) ? ctx.getPackageName() : apkName);
        return isEmpty(apkName) || apkName.equals(ctx.getString(R.string.apk_temp1));
    }

    private static boolean isEmpty(String str) {
        return str == null || "".equals(str);
    }
}
