/*
 * Calls UMConfigure.preInit with the app key and channel id read from the umeng_appkey and
 * channel_id string resources. Unlike UmengInitTask, it runs without checking AgreementChecker
 * first.
 */
package app.startup2;

import com.health.aimanager.iletter.R;
import com.umeng.commonsdk.UMConfigure;

import app.clean2.AppContextHolder;
import app.startup.Task;

public class UmengPreInitTask extends Task {
    @Override
    public void run() {
        new StringBuilder().append("InitPreUmengTask运行开始，它所在的线程是：").append(Thread.currentThread().getName());

        UMConfigure.preInit(//友盟预初始化
                AppContextHolder.getContext(), AppContextHolder.getContext().getString(R.string.umeng_appkey)
                , AppContextHolder.getContext().getString(R.string.channel_id));
    }
}
