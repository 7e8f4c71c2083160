package com.health.aimanager;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.kongzue.dialogx.DialogX;

import org.xutils.x;

import app.startup.TaskDispatcher;
import app.startup2.FirstLinkTimeTask;
import app.startup2.JPushInitTask;
import app.startup2.JiebaInitTask;
import app.startup2.RxeasyHttpInitTask;
import app.startup2.ShareInitTask;
import app.startup2.UmengInitTask;
import app.startup2.UmengPreInitTask;
import app.startup2.WaitOnlyTask;

/**
 * The Application (manifest android:name). Callers also name it Apoo00on, MainApplication,
 * AppApplication, AppHost and AiManagerApplication.
 */
public class App extends Application {

    private static App instance;

    /** True while one of the app's activities is resumed. */
    public static boolean foreground;

    public static String versionName = "";

    public static App getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static PackageManager getPm() {
        return instance.getPackageManager();
    }

    public static PackageManager getPackManager() {
        return getPm();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        x.Ext.init(this);
        DialogX.init(this);
        TaskDispatcher dispatcher = new TaskDispatcher(this)
                .add(new UmengPreInitTask())
                .add(new UmengInitTask())
                .add(new JiebaInitTask())
                .add(new RxeasyHttpInitTask())
                .add(new FirstLinkTimeTask())
                .add(new ShareInitTask())
                .add(new JPushInitTask())
                .add(new WaitOnlyTask());
        dispatcher.start();
        dispatcher.startLock();
    }

    /**
     * RxEasyHttp is not in this build; the app's requests build their own OkHttp clients
     * (VipDataApi), so there is nothing to set up here.
     */
    public void initRxeasyHttp() {
    }
}
