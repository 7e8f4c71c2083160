/*
 * Calls initRxeasyHttp on the App singleton only when AgreementChecker.isAuthUserAgreement returns
 * true, so nothing is set up while that check fails.
 */
package app.startup2;

import com.health.aimanager.App;

import app.garbage.AgreementChecker;
import app.startup.Task;

public class RxeasyHttpInitTask extends Task {
    @Override
    public void run() {
        boolean isLegal = AgreementChecker.isAuthUserAgreement();
        new StringBuilder().append("InitRxeasyHttpTask运行开始，它所在的线程是：").append(Thread.currentThread().getName())
                .append(",isLegal==").append(isLegal);
        if (isLegal) {
            App.getInstance().initRxeasyHttp();
        }
    }

}
