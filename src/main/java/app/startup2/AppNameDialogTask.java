/*
 * Runs on the main thread at startup and checks the app's label, passed through
 * PreferenceStore2.setHttpTempoolooloo, against the appname_temp1 and appname_temp2 resources. On
 * a mismatch it shows a dialog that cannot be cancelled. The message comes from
 * PreferenceStore2.getHttpTempoolooloo, and the only button ends the process. If building or
 * showing the dialog throws, the process ends at once.
 */
package app.startup2;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.health.aimanager.iletter.R;

import app.clean2.AppContextHolder;
import app.clean2.PreferenceStore2;
import app.startup.Task;

/**
 * 应用名不符时弹窗提示，点击确定后退出
 */
public class AppNameDialogTask extends Task {

    public static boolean isEmpty(String str) {
        return str == null || "".equals(str);
    }

    @Override
    public void run() {

        String appname_temp1 = AppContextHolder.getAppName(AppContextHolder.getContext());
        appname_temp1 = PreferenceStore2.setHttpTempoolooloo(appname_temp1);

        new StringBuilder().append("appname_temp1==").append(appname_temp1);
        // A null or empty transformed label skips the check entirely.
        if (appname_temp1 != null && !isEmpty(appname_temp1)) {
            String str2 = appname_temp1;
            if (str2.equals(AppContextHolder.getContext().getString(R.string.appname_temp1))
                    || str2.equals(AppContextHolder.getContext().getString(R.string.appname_temp2))) {
                // 名称相符，无需处理
            } else {
                try {
                    // The dialog uses the Context from AppContextHolder and an AppCompat light
                    // dialog theme taken from a library's R class.
                    AlertDialog.Builder builder = new AlertDialog.Builder(AppContextHolder.getContext(),
                            com.airbnb.lottie.R.style.Theme_AppCompat_Light_Dialog);
                    builder.setMessage(PreferenceStore2.getHttpTempoolooloo("Vwg9Wl/CsAa9n0nqoepvEPAZzYTjnIMDRD1yKvhuXx7OcAEs6OmHEot/ffu87u8v/fSoaU7WwpqfZ1dP8vw0TA=="))
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // This button is the only way out, because
                                    // setCancelable(false) blocks back-press and outside-touch
                                    // dismissal.
                                    System.exit(1);
                                }
                            }).setCancelable(false).create().show();
                } catch (Throwable e) {
                    // Any Throwable from the builder or from show still ends the process.
                    System.exit(1);
                    e.printStackTrace();
                }
            }
        }


    }

    @Override
    public boolean runOnMainThread() {
        return true;
    }

}
