/*
 * Builds permission requests fluently: with(context).permission(...) returns a Request whose
 * actions are set before start() queues it. When the bridge reports back, dispatch checks each
 * permission again and calls at most one of the two actions. The static checks read the current
 * grant state directly and work without any request.
 */
package permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.permission.PermissionRequest;
import app.permission.RequestQueue;
import app.source.RequestSource;

/**
 * Asks for runtime permissions through the permission bridge (app.permission): the request is
 * queued, the bridge screen asks the system, and when it answers the granted or denied action
 * runs with the permissions of each kind. setting() opens the app's system settings page.
 */
public class PermissionRequester {

    public final Context context;

    public PermissionRequester(Context context) {
        this.context = context;
    }

    public static PermissionRequester with(Context context) {
        return new PermissionRequester(context);
    }

    /**
     * Returns the same object so that the calls read as a chain.
     */
    public PermissionRequester runtime() {
        return this;
    }

    public Request permission(String... permissions) {
        return new Request(context, permissions);
    }

    public Setting setting() {
        return new Setting(context);
    }

    /**
     * Stops at the first missing permission; an empty list counts as all granted.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Denied, and the system will no longer ask (the user chose "don't ask again"). */
    public static boolean hasAlwaysDeniedPermission(Context context, String permission) {
        // The rationale query needs an Activity, so any other context gives false, and so does a
        // permission that is already granted.
        if (!(context instanceof Activity) || hasPermissions(context, permission)) {
            return false;
        }
        return !ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission);
    }

    public static class Request {
        public final Context context;
        public final String[] permissions;
        public PermissionAction<List<String>> granted;
        public PermissionAction<List<String>> denied;

        public Request(Context context, String[] permissions) {
            this.context = context;
            this.permissions = permissions;
        }

        public Request onGranted(PermissionAction<List<String>> granted) {
            this.granted = granted;
            return this;
        }

        public Request onDenied(PermissionAction<List<String>> denied) {
            this.denied = denied;
            return this;
        }

        /**
         * Set the actions before calling this, because the callback reads these fields when the
         * bridge answers.
         */
        public void start() {
            PermissionRequest request = new PermissionRequest(new RequestSource(context));
            request.setType(PermissionRequest.TYPE_2);
            request.setPermissions(permissions);
            request.setCallback(new PermissionRequest.RequestCallback() {
                @Override
                public void onCallback() {
                    dispatch();
                }
            });
            RequestQueue.get().add(request);
        }

        /**
         * The grant state is read again here instead of being taken from the system's answer. For
         * example, asking for read and write storage with only read granted passes a list holding
         * just the write permission to denied. With both granted, granted gets the whole requested
         * array.
         */
        public void dispatch() {
            List<String> deniedList = new ArrayList<>();
            for (String permission : permissions) {
                if (!hasPermissions(context, permission)) {
                    deniedList.add(permission);
                }
            }
            if (deniedList.isEmpty()) {
                if (granted != null) granted.onAction(Arrays.asList(permissions));
            } else {
                if (denied != null) denied.onAction(deniedList);
            }
        }
    }

    public static class Setting {
        public final Context context;

        public Setting(Context context) {
            this.context = context;
        }

        public void start(int requestCode) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
            // From an Activity, the settings page can return to onActivityResult with requestCode.
            // Starting from any other context needs FLAG_ACTIVITY_NEW_TASK, and the code is not
            // used there.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }
}
