/*
 * Permission bridge screen. The static request methods start it in a new task with a type number
 * and, for type 2, the permission names. onCreate turns the type into either a runtime permission
 * request or a settings intent. Whichever way control comes back (a permission result, an activity
 * result, or a failed start), answer broadcasts and closes the screen.
 */
package com.health.aimanager.permission.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import app.permission.BridgeReceiver;
import app.source.RequestSource;

/**
 * The screen that the permission bridge starts for one request: it asks the system for the
 * permissions (type 2) or opens the settings page of the type, and when it comes back it
 * broadcasts BridgeReceiver.ACTION so that the waiting BridgeThread runs the request's callback.
 */
public class BridgeActivity extends Activity {

    /**
     * Intent extra keys: the int type, and the String[] of permission names, which is null for
     * every type except 2.
     */
    public static final String KEY_TYPE = "KEY_TYPE";
    public static final String KEY_PERMISSIONS = "KEY_PERMISSIONS";

    public static void requestType1(RequestSource source) {
        start(source, 1, null);
    }

    public static void requestPermission(RequestSource source, String[] permissions) {
        start(source, 2, permissions);
    }

    public static void requestType3(RequestSource source) {
        start(source, 3, null);
    }

    public static void requestType4(RequestSource source) {
        start(source, 4, null);
    }

    public static void requestType5(RequestSource source) {
        start(source, 5, null);
    }

    public static void requestType6(RequestSource source) {
        start(source, 6, null);
    }

    public static void requestType7(RequestSource source) {
        start(source, 7, null);
    }

    public static void requestType8(RequestSource source) {
        start(source, 8, null);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the start work from any context, including one that is not an
     * Activity.
     */
    private static void start(RequestSource source, int type, String[] permissions) {
        Context context = source.getContext();
        Intent intent = new Intent(context, BridgeActivity.class);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_PERMISSIONS, permissions);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On re-creation, such as after a rotation, the request is already under way, so nothing
        // is started again; its result still arrives through the callbacks below.
        if (savedInstanceState != null) return;
        int type = getIntent().getIntExtra(KEY_TYPE, 0);
        if (type == 2) {
            // The type, 2, doubles as the request code, and the reply comes in
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, getIntent().getStringArrayExtra(KEY_PERMISSIONS), type);
            return;
        }
        // Most settings pages take the app as a package: URI. Types 6 and 7 send none, and type 6
        // relies on EXTRA_APP_PACKAGE instead.
        Uri pkg = Uri.fromParts("package", getPackageName(), null);
        String action;
        switch (type) {
            case 3:
                action = Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES;
                break;
            case 4:
            case 5:
                action = Settings.ACTION_MANAGE_OVERLAY_PERMISSION;
                break;
            case 6:
                action = Settings.ACTION_APP_NOTIFICATION_SETTINGS;
                pkg = null;
                break;
            case 7:
                action = Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS;
                pkg = null;
                break;
            case 8:
                action = Settings.ACTION_MANAGE_WRITE_SETTINGS;
                break;
            // Type 1, 0 from a missing extra, or any unknown number opens the app's details page.
            default:
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS;
                break;
        }
        Intent intent = new Intent(action, pkg);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        try {
            startActivityForResult(intent, type);
        } catch (Exception e) {
            answer();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        answer();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        answer();
    }

    /**
     * The broadcast goes out before finish, so each path ends with the reply sent and the screen
     * closed.
     */
    private void answer() {
        BridgeReceiver.send(this);
        finish();
    }
}
