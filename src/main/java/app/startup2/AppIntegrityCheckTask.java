/*
 * Runs two checks in turn on the main thread at startup. First, the app's label, passed through
 * PreferenceStore2.setHttpTempoolooloo, must equal either the appname_temp1 or the appname_temp2
 * resource. Second, the APK name, read from preference key O0o0o0o0o or else taken from the
 * package name and passed through the same method, must equal apk_temp1. A mismatch on either
 * check ends the process. A null or empty result skips that one check.
 */
package app.startup2;

import com.health.aimanager.App;
import com.health.aimanager.iletter.R;

import app.clean2.AppContextHolder;
import app.clean2.PreferenceStore2;
import app.garbage.AgreementChecker;
import app.startup.Task;

public class AppIntegrityCheckTask extends Task {
    @Override
    public void run() {

        String appname_temp1 = AppContextHolder.getAppName(AppContextHolder.getContext());
        appname_temp1 = PreferenceStore2.setHttpTempoolooloo(appname_temp1);

        //获取apk名字（Sp中没有key:O0o0o0o0o时使用包名）
        String apk_name = PreferenceStore2.getInstance().getString("O0o0o0o0o", "");
        // An empty or missing stored name falls back to the package name, for example when the key
        // was never written.
        apk_name = isEmpty(apk_name) ? App.getInstance().getPackageName() : apk_name;

        String apk_temp1 = PreferenceStore2.setHttpTempoolooloo(apk_name);


        new StringBuilder().append("appname_temp1==").append(appname_temp1).append(",apk_temp1==").append(apk_temp1);
        if (appname_temp1 != null && !isEmpty(appname_temp1)) {
            String str2 = appname_temp1;
            // A label matching either accepted resource lets control fall through to the APK name
            // check.
            if (str2.equals(AppContextHolder.getContext().getString(R.string.appname_temp1))
                    || str2.equals(AppContextHolder.getContext().getString(R.string.appname_temp2))) {
                new StringBuilder().append("str2==").append(str2).append(",ok");
            } else if (!str2.equals(AppContextHolder.getContext().getString(R.string.appname_temp1))
                    && !str2.equals(AppContextHolder.getContext().getString(R.string.appname_temp2))) {
                new StringBuilder().append("str2==").append(str2).append(",fail");
                System.exit(0);
                AgreementChecker.isAuthUserAgreement();
                System.exit(1);
                new StringBuilder().append("str2==").append(str2).append(",end");
            }
        }

        // Reached only when the label check passed or was skipped, since System.exit does not
        // return.
        if (apk_temp1 != null && !isEmpty(apk_temp1)) {
            if (!apk_temp1.equals(AppContextHolder.getContext().getString(R.string.apk_temp1))) {
                AgreementChecker.isAuthUserAgreement();
                System.exit(1);
            }
        }
    }
    @Override
    public boolean runOnMainThread() {
        return true;
    }

    /**
     * 判断数据是否为空
     */
    public static boolean isEmpty(String str) {
        // Treats null and "" alike, while a string of spaces counts as non-empty.
        return str == null || "".equals(str);
    }


}
