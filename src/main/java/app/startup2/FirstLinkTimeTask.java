/*
 * Calls VipDataApi.getFirstLinkTime only when AgreementChecker.isAuthUserAgreement returns true;
 * otherwise run does nothing.
 */
package app.startup2;

import app.garbage.AgreementChecker;
import com.health.aimanager.iletter.VipDataApi;

import app.startup.Task;

/**
 * 获取首次链接时间
 */
public class FirstLinkTimeTask extends Task {
    @Override
    public void run() {
        // The check is repeated on every run, because no result is cached here.
        boolean isLegal = AgreementChecker.isAuthUserAgreement();
        new StringBuilder().append("getFirstLinkTime，它所在的线程是：").append(Thread.currentThread().getName())
                .append(",isLegal==").append(isLegal);
        if (isLegal) {
            VipDataApi.getFirstLinkTime();
        }
    }

}
