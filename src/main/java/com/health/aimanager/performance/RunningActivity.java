/*
 * Shows the running layout. During onCreate it queues three start-up tasks in a fixed order and
 * then starts the queue.
 */
package com.health.aimanager.performance;

import android.app.Activity;
import android.os.Bundle;

import com.health.aimanager.iletter.R;

import app.startup.IdleTaskQueue;

import app.startup2.ApkNameCheckTask;
import app.startup2.BaiduMapInitTask;
import app.startup2.BuglyInitTask;

public class RunningActivity extends Activity{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_running);// 设置布局为activity_main_running
        // The queue is not stored in a field, so once start() is called nothing in this activity
        // can reach it again.
        new IdleTaskQueue()// 初始化IdleTaskQueue
                .addTask(new BaiduMapInitTask())// 加入百度地图初始化任务
                .addTask(new BuglyInitTask())// 加入Bugly初始化任务
                .addTask(new ApkNameCheckTask())// 加入检查Apk名称任务
                .start();// 启动
    }

    @Override
    public void onStart() {
        super.onStart();

    }
}
