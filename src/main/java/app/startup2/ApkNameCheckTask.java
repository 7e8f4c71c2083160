/*
 * Runs on the main thread at startup. It passes the APK name through
 * PreferenceStore2.setHttpTempoolooloo and compares the result with the apk_temp1 string resource,
 * ending the process when they differ.
 */
package app.startup2;

import com.health.aimanager.App;
import com.health.aimanager.iletter.R;

import app.clean2.AppContextHolder;
import app.clean2.PreferenceStore2;
import app.garbage.AgreementChecker;
import app.startup.Task;

public class ApkNameCheckTask extends Task {

    public static boolean isEmpty(String str) {
        return str == null || "".equals(str);
    }

    @Override
    public void run() {
        //获取apk名字（Sp中没有key:O0o0o0o0o时使用包名）
        String apk_name = PreferenceStore2.getInstance().getString("O0o0o0o0o", "");
        // A stored value under key O0o0o0o0o is used first, and a missing or empty one falls back
        // to the package name.
        apk_name = isEmpty(apk_name) ? App.getInstance().getPackageName() : apk_name;

        String apk_temp1 = PreferenceStore2.setHttpTempoolooloo(apk_name);
        new StringBuilder().append("apk_temp1==").append(apk_temp1);


        // A null or empty result skips the check instead of exiting.
        if (apk_temp1 != null && !isEmpty(apk_temp1)) {
            if (!apk_temp1.equals(AppContextHolder.getContext().getString(R.string.apk_temp1))) {
                // isAuthUserAgreement is called and its result dropped before exit(1).
                AgreementChecker.isAuthUserAgreement();
                System.exit(1);
            }
        }
    }

    @Override
    public boolean runOnMainThread() {
        return true;
    }

}
