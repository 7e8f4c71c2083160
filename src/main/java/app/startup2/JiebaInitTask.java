/*
 * Initializes JiebaSegmenter with the Context from AppContextHolder, but only when
 * AgreementChecker.isAuthUserAgreement returns true; otherwise the segmenter is left
 * uninitialized.
 */
package app.startup2;

import com.health.aimanager.JiebaSegmenter;

import app.clean2.AppContextHolder;
import app.garbage.AgreementChecker;
import app.startup.Task;

public class JiebaInitTask extends Task {
    @Override
    public void run() {
        boolean isLegal = AgreementChecker.isAuthUserAgreement();

        new StringBuilder().append("InitJieBaTask运行开始，它所在的线程是：").append(Thread.currentThread().getName())
                .append(",isLegal==").append(isLegal);

        if (isLegal) {
            JiebaSegmenter.init(AppContextHolder.getContext());
        }
    }
}
