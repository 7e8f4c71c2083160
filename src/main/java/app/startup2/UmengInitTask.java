/*
 * Creates a new UmengSdk and calls UMinit with the Context from AppContextHolder. It does this
 * only when AgreementChecker.isAuthUserAgreement returns true, and makes a fresh UmengSdk on each
 * such run.
 */
package app.startup2;

import app.clean2.AppContextHolder;
import app.garbage.AgreementChecker;
import app.garbage.UmengSdk;
import app.startup.Task;

public class UmengInitTask extends Task {
    @Override
    public void run() {
        boolean isLegal = AgreementChecker.isAuthUserAgreement();
        new StringBuilder().append("InitUmengTask运行开始，它所在的线程是：").append(Thread.currentThread().getName())
                .append(",isLegal==").append(isLegal);
        if (isLegal) {
            UmengSdk pakUmengSdk = new UmengSdk();
            pakUmengSdk.UMinit(AppContextHolder.getContext());
        }

    }


}
