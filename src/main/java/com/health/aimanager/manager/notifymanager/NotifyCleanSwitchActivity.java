/*
 * Shows a switch bound to the mainNotifyCleanSwitch preference, which defaults to on when never
 * set, and saves each change at once. Turning the switch on also opens NotifyCleanActivity and
 * closes this page; turning it off only saves the preference.
 */
package com.health.aimanager.manager.notifymanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.health.aimanager.iletter.R;

import app.clean2.CleanConstants;
import app.clean2.PreferenceStore;

/**
 * The notification clean switch: turning it on opens the notification clean.
 */
public class NotifyCleanSwitchActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notifymanager_switch_2);
        Switch cleanSwitch = (Switch) findViewById(R.id.notifymanager_switch_2);
        // setChecked runs before the listener is attached, so the initial state neither writes the
        // preference nor opens the clean page.
        cleanSwitch.setChecked(PreferenceStore.getInstance().getBoolean(CleanConstants.mainNotifyCleanSwitch, true));
        cleanSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferenceStore.getInstance().putBoolean(CleanConstants.mainNotifyCleanSwitch, isChecked);
                if (isChecked) {
                    startActivity(new Intent(NotifyCleanSwitchActivity.this, NotifyCleanActivity.class));
                    finish();
                }
            }
        });
    }
}
