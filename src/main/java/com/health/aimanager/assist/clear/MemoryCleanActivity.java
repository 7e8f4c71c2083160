/*
 * Runs the scan-and-kill loop through TaskExecutor, then returns to the UI thread to open the
 * notifymanager CleanResultActivity and close itself. The reported amount is the sum of the sizes
 * the scanner recorded for each app, not a measurement taken after the kills.
 */
package com.health.aimanager.assist.clear;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.health.aimanager.assist.clear.bean.OneLevelGarbageInfo;
import com.health.aimanager.assist.clear.other.GarbageScanner;
import com.health.aimanager.iletter.R;
import com.health.aimanager.manager.notifymanager.CleanResultActivity;

import app.clean2.AppContextHolder;
import app.clean2.TaskExecutor;

/**
 * Memory clean: stops the running user apps, then shows the result page with the memory they
 * held, keeping the extras it was started with.
 */
public class MemoryCleanActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_running);
        TaskExecutor.executeNormalTask(new Runnable() {
            @Override
            public void run() {
                long freed = 0;
                // Each running app is killed by package name and its recorded size is added; an
                // empty scan leaves freed at 0.
                for (OneLevelGarbageInfo app : new GarbageScanner(MemoryCleanActivity.this, null).scanRunningApps()) {
                    AppContextHolder.killProcess(app.getAppPackageName());
                    freed += app.getTotalSize();
                }
                // Copied into a final local because the inner Runnable can only capture final
                // values, and freed is reassigned in the loop.
                final long freedSize = freed;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(MemoryCleanActivity.this, CleanResultActivity.class);
                        // The starting intent's extras are copied first, so the two puts below
                        // override any keys of the same name.
                        intent.putExtras(getIntent());
                        intent.putExtra("clean_content", "clean_content_memoryClean");
                        intent.putExtra("garbageSize", freedSize);
                        startActivity(intent);
                        finish();
                    }
                });
            }
        });
    }
}
