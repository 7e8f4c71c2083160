package com.health.aimanager.manager.filemanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opens the system's file manager (any app that picks a file); without one, the app's own folder
 * browser.
 */
public class SystemFileManagerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE);
        if (intent.resolveActivity(getPackageManager()) == null) {
            intent = new Intent(this, FileManagerActivity.class);
        }
        startActivity(intent);
        finish();
    }
}
