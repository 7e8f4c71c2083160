/*
 * Drives the app's runtime-permission and user-agreement prompts from one Activity context.
 * Rationale dialogs lead into requestPermission, whose callbacks report to a single
 * PermissionListener and persist the permissions that were permanently denied. Denial state lives
 * in the deniedPermissions field and the stored "key_denied_permission" list:
 * isAnyPermissionAlwaysDenied reloads the field from storage, and recordAlwaysDeniedPermissions
 * writes it back. When a permanent denial sends the user to the settings screen,
 * pendingSettingReturn is set so the next ON_PAUSE posts PermissionGuideActivity through the
 * Handler. Show counters kept per period cap the storage, phone and Android 11 prompts, and the
 * agreement dialogs end in checkAgreementAndAuthorize, which records consent.
 */
package com.health.aimanager.manager.target26;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.health.aimanager.App;
import com.health.aimanager.iletter.R;
import com.health.aimanager.my.UserAgreementActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import config.ConfigStore;

import app.clean2.PreferenceStore;
import app.clean2.PreferenceStore2;
import app.clean2.AppContextHolder;

import compat.Android11Checker;

import app.garbage.AgreementChecker;
import garbage.DbConfig;

import permission.PermissionAction;
import permission.PermissionRequester;

import runtime.BaseAdapter2;

import app.util.DateUtils;
import rom.RomUtils;

/**
 * Most paths need context to be an Activity, because several methods cast it to one (finish(),
 * PermissionHelper). Lifecycle callbacks such as onPause arrive only when it is an
 * AppCompatActivity. With any other context, pendingSettingReturn is set but never acted on.
 */
public class PermissionHelper2 implements LifecycleObserver {

    /**
     * Request code passed to the permission library's settings screen each time a permanently
     * denied permission sends the user there, both from requestPermission's denied branch and from
     * the home-page dialog.
     */
    public final static int REQUEST_CODE_SETTING = 1;
    /**
     * Request code passed to requestAllFilePermission when the all-files-access dialog's open
     * button is pressed.
     */
    public final static int REQUEST_CODE_ALL_FILES = 65;
    public final Context context;
    /**
     * The single rationale dialog shared by showPermissionRationaleDialog,
     * showStoragePermissionRationaleDialog and showInfoPermissionRationaleDialog. While it is
     * showing, each of them returns without building a second one. dismissDialog clears it back to
     * null so the next call can create a new dialog.
     */
    public Dialog dialog;
    /**
     * Used only to post the delayed guide launch. clearHandlerCallBack drops pending posts and
     * nulls it, and showNotifyPermissionNotify recreates it on demand, so a null value here is a
     * normal state.
     */
    public Handler handler;
    public PermissionListener permissionListener;
    /**
     * Set whenever the user is sent to the settings screen. onPause consumes it exactly once,
     * launching the guide screen and resetting it to false.
     */
    public boolean pendingSettingReturn;
    /**
     * In-memory copy of the stored "key_denied_permission" list. It stays null until
     * isAnyPermissionAlwaysDenied loads it or recordAlwaysDeniedPermissions creates it. Every call
     * to isAnyPermissionAlwaysDenied replaces it with the stored version, so edits not yet
     * persisted are lost at that point.
     */
    public ArrayList<String> deniedPermissions;
    /**
     * Replaced by each Android 11 dialog method on every call. The click listeners read this field
     * when clicked, so a button in an older dialog acts on whichever helper was created most
     * recently.
     */
    public PermissionHelper android11Permission;
    /**
     * Receivers that unRegisterBroadCast unregisters from context; null or empty makes that method
     * do nothing.
     */
    public List<BroadcastReceiver> broadcastReceivers;

    public PermissionHelper2(Context context) {
        this.context = context;
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).getLifecycle().addObserver(this);
        }
        // The no-argument Handler binds to the constructing thread's Looper, so the helper must be
        // built on a thread that has one, normally the main thread.
        handler = new Handler();
    }

    /**
     * Opens a fixed vendor permission-manager component. It has no try/catch, so an
     * ActivityNotFoundException on devices without that component propagates to
     * openSystemPermissionManager, which then falls back to openAppSettings.
     */
    public static void openHuaweiPermissionManager(Context context) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("packageName", "com.health.aimanager");
        intent.setComponent(new ComponentName("com.huawei.systemmanager",
                "com.huawei.permissionmanager.ui.MainActivity"));
        context.startActivity(intent);
    }

    /**
     * Last stop in the fallback chain. It catches its own failure, so openSystemPermissionManager
     * never throws even when no settings screen can be started.
     */
    public static void openAppSettings(Context context) {
        Intent intent = new Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like the other vendor openers, it passes a hard-coded package name as the extra and leaves
     * failures to the caller's catch.
     */
    public static void openOppoPermissionManager(Context context) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("packageName", "com.health.aimanager");
        intent.setComponent(new ComponentName("com.color.safecenter",
                "com.color.safecenter.permission.PermissionManagerActivity"));
        context.startActivity(intent);
    }

    /**
     * Uses the extra key "packagename" with context.getPackageName() instead of a literal, and
     * sets no NEW_TASK flag, unlike the other vendor openers.
     */
    public static void openVivoPermissionManager(Context context) {
        Intent intent = new Intent();
        intent.setClassName("com.vivo.permissionmanager",
                "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity");
        intent.setAction("secure.intent.action.softPermissionDetail");
        intent.putExtra("packagename", context.getPackageName());
        context.startActivity(intent);
    }

    /**
     * Targets a named editor activity through both an action and an explicit component. The
     * component decides which activity is started; the action is just carried in the intent.
     */
    public static void openMiuiPermissionManager(Context context) {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(new ComponentName("com.miui.securitycenter",
                "com.miui.permcenter.permissions.AppPermissionsEditorActivity"));
        intent.putExtra("extra_pkgname", "com.health.aimanager");
        context.startActivity(intent);
    }

    /**
     * 按手机厂商打开对应的权限管理界面，失败时打开应用管理设置
     */
    public static void openSystemPermissionManager(Context context) {
        // ROM checks run in a fixed order and the first match wins, returning right after its
        // opener. A device matching none goes straight to the generic application settings screen.
        try {
            if (RomUtils.isEmui()) {
                openHuaweiPermissionManager(context);
                return;
            }
            if (RomUtils.isMiui()) {
                openMiuiPermissionManager(context);
                return;
            }
            if (RomUtils.isVivo()) {
                openVivoPermissionManager(context);
                return;
            }
            if (RomUtils.isOppo()) {
                openOppoPermissionManager(context);
                return;
            }
            openAppSettings(context);
        } catch (Exception e) {
            e.printStackTrace();
            // Reached when a vendor opener throws, for example because its component is absent.
            // The generic settings screen is then opened instead, so the user still lands
            // somewhere.
            openAppSettings(context);
        }
    }

    /**
     * Shows the storage rationale only if some storage permission is already recorded as
     * permanently denied. Otherwise it forgets any earlier denial of storage and shows nothing.
     */
    public void checkStoragePermission() {
        List<String> permissionGroups = new ArrayList<>();
        List<String> permissions = new ArrayList<>();
        String[] storage = BaseAdapter2.BaseViewHolder.STORAGE;
        // Besides returning the answer, this call reloads deniedPermissions from storage, so the
        // removal below acts on the freshly loaded list.
        boolean shouldGuide = isAnyPermissionAlwaysDenied(Arrays.asList(storage));
        if (shouldGuide) {
            permissionGroups.add("存储大大");
            permissions.addAll(Arrays.asList(storage));
        } else {
            //没有永久拒绝权限，如果以前拒绝过权限则从列表删掉
            if (deniedPermissions != null) {
                // Removal happens in memory only. It persists only if
                // recordAlwaysDeniedPermissions or refreshStoragePermissionState writes the list
                // before the next isAnyPermissionAlwaysDenied reload discards it.
                deniedPermissions.removeAll(Arrays.asList(storage));
            }
        }
        if (permissions.size() > 0) {
            showPermissionRationaleDialog(permissionGroups, permissions, 1);
        }
    }


    //下载应用所需的存储权限
    public void checkStoragePermissionForAppDownload() {
        // Unlike checkStoragePermission, this asks for storage with no denial check. If the shared
        // rationale dialog is already showing, showPermissionRationaleDialog returns and nothing
        // new appears.
        List<String> permissionGroups = new ArrayList<>();
        List<String> permissions = new ArrayList<>();
        permissionGroups.add("存储大大");
        permissions.addAll(Arrays.asList(BaseAdapter2.BaseViewHolder.STORAGE));
        showPermissionRationaleDialog(permissionGroups, permissions, 1);
    }

    /**
     * Cancels any pending guide launch and closes the shared dialog. The handler is nulled, so
     * this whole block runs only once until showNotifyPermissionNotify creates a new Handler.
     */
    public void clearHandlerCallBack() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
            dismissDialog();
        }
    }

    /**
     * Constant true; no system check is made.
     */
    public boolean hasLocationPermission() {
        return true;
    }

    /**
     * Constant false, so isGuidePhonePermission always goes on to consult its show counter.
     */
    public boolean hasReadPhoneStatePermission() {
        return false;
    }

    /**
     * Granted means every entry of the STORAGE array is granted, as judged by
     * PermissionRequester.hasPermissions.
     */
    public boolean hasStoragePermission() {
        return PermissionRequester.hasPermissions(context, BaseAdapter2.BaseViewHolder.STORAGE);
    }

    /**
     * Returns true at most once per period, consuming the showing as it answers. Example: outside
     * a new period with a stored count of 0, it writes 1 and returns true; the next call reads 1
     * and returns false. Once AgreementChecker reports Android 11 authorization, it returns false
     * without touching the counter.
     */
    public boolean isFirstShowAndroid11Permission() {
        boolean result = true;
        if (AgreementChecker.isAuthUserAndroid11()) {
            result = false;
        } else {
            int show_count = 0;
            // A new period, as judged by DateUtils for this key, resets the count to 0 without
            // reading storage. The stored value is then overwritten with 1 below.
            if (DateUtils.isTimeToGetData_2("key_phone_permission_next_day")) {
                show_count = 0;
            } else {
                show_count = PreferenceStore.getInstance().getInt("key_android11_permission_show_count", 0);
            }
            // The limit is one showing; the increment is stored before the caller shows anything.
            if (show_count < 1) {
                PreferenceStore.getInstance().putInt("key_android11_permission_show_count", show_count + 1);
            } else {
                result = false;
            }
        }
        return result;
    }

    /**
     * Same one-per-period counter as the Android 11 check, but under its own count key and gated
     * by hasReadPhoneStatePermission. Calling it uses up the period's showing, even when the
     * caller ignores the result.
     */
    public boolean isGuidePhonePermission() {
        boolean result = false;
        if (!hasReadPhoneStatePermission()) {
            int show_count = 0;
            if (DateUtils.isTimeToGetData_2("key_phone_permission_next_day")) {
                show_count = 0;
            } else {
                show_count = PreferenceStore.getInstance().getInt("key_phone_permission_show_count", 0);
            }
            if (show_count < 1) {
                result = true;
                PreferenceStore.getInstance().putInt("key_phone_permission_show_count", show_count + 1);
            }
        }
        return result;
    }

    /**
     * Allows two showings per period and shows the storage rationale dialog itself. Example:
     * counts 0 and 1 each show it and store 1 and 2; at 2 it returns false. It returns false at
     * once when storage is already granted.
     */
    public boolean isGuideStoragePermission() {
        boolean result = false;
        if (!hasStoragePermission()) {
            int show_count = 0;
            if (DateUtils.isTimeToGetData("key_storage_permission_next_day")) {
                show_count = 0;
            } else {
                show_count = PreferenceStore2.getInstance().getInteger("key_storage_permission_show_count", 0);
            }
            // The count is stored even if the dialog did not appear because the shared dialog was
            // already showing.
            if (show_count < 2) {
                showStoragePermissionRationaleDialog();
                result = true;
                show_count++;
                PreferenceStore2.getInstance().setInteger("key_storage_permission_show_count", show_count);
            }
        }
        return result;
    }

    /**
     * Fires as the activity is paused. When a settings trip is pending, it schedules the guide
     * screen once and clears the flag, so later pauses do nothing until the flag is set again.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if (pendingSettingReturn) {
            showNotifyPermissionNotify();
            pendingSettingReturn = false;
        }
        LogUtils.iTag("target", "Lifecycle.Event.ON_PAUSE");
    }


    /**
     * Persists deniedPermissions unchanged, and only when the phone-state check reports granted
     * and the list has been loaded.
     */
    public void refreshPhonePermissionState() {
        if (hasReadPhoneStatePermission() && deniedPermissions != null) {
            PreferenceStore.getInstance().putListString("key_denied_permission", deniedPermissions);
        }
    }

    /**
     * After storage has been granted, drops the storage entries from the denied list and persists
     * it, so later isAnyPermissionAlwaysDenied checks on storage return false.
     */
    public void refreshStoragePermissionState() {
        if (hasStoragePermission() && deniedPermissions != null) {
            deniedPermissions.removeAll(Arrays.asList(BaseAdapter2.BaseViewHolder.STORAGE));
            PreferenceStore.getInstance().putListString("key_denied_permission", deniedPermissions);
        }
    }

    /**
     * Starts a runtime request through PermissionRequester. `requested` is passed through only to
     * onPermissionsIgnored, while `permissions` is what is actually asked for. Results arrive
     * asynchronously in exactly one of the two callbacks below.
     */
    public void requestPermission(final List<String> requested, String... permissions) {

        PermissionRequester.with(context)
                .runtime()
                .permission(permissions)
                .onGranted(new PermissionAction<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        // Both callbacks store the app package name under this key before doing
                        // anything else, whether the request was granted or denied.
                        PreferenceStore2.getInstance().setString("O0o0o0o0o", App.getInstance().getPackageName());
                        // Sets the flag when every storage permission is in the granted list.
                        if (data.containsAll(Arrays.asList(BaseAdapter2.BaseViewHolder.STORAGE))) {
                            // Set only when the granted list covers the whole STORAGE array. A
                            // partial storage grant leaves this config flag untouched.
                            ConfigStore.put("mobile_storage_permiss_request", true);
                        }
                        hasStoragePermission();
                        if (hasReadPhoneStatePermission()) {
                            notifySettingsSettled();
                        }
                        if (permissionListener != null) {
                            permissionListener.onGranted();
                        }
                        // Runs after the listener has been told, so anything done there happens
                        // after the caller's onGranted.
                        onPermissionsIgnored(requested);
                    }
                })
                .onDenied(new PermissionAction<List<String>>() {
                    @Override
                    public void onAction(@NonNull List<String> data) {
                        PreferenceStore2.getInstance().setString("O0o0o0o0o", App.getInstance().getPackageName());
                        if (hasReadPhoneStatePermission()) {
                            notifySettingsSettled();
                        }
                        // A permanent denial sends the user to settings only if it was already
                        // stored. Example: the first "don't ask again" denial of A finds an empty
                        // stored list, so onDenied is called, and recordAlwaysDeniedPermissions
                        // below then stores A. The next denied request finds A stored and still
                        // permanently denied, so it takes this settings branch.
                        boolean hasAlwaysDeniedPermission = isAnyPermissionAlwaysDenied(data);

                        if (hasAlwaysDeniedPermission) {
                            // Opens the system settings screen for this app through the permission
                            // library with REQUEST_CODE_SETTING.
                            PermissionRequester
                                    .with(context)
                                    .runtime()
                                    .setting()
                                    .start(REQUEST_CODE_SETTING);
                            // The "key_go_setting" flag is written only when a listener is set, so
                            // without a listener the settings trip leaves no stored trace.
                            if (permissionListener != null) {
                                permissionListener.goSetting();
                                PreferenceStore.getInstance().putBoolean("key_go_setting", true);
                            }
                            // Makes the next onPause post the guide screen over the settings
                            // screen.
                            pendingSettingReturn = true;
                        } else {
                            if (permissionListener != null) {
                                permissionListener.onDenied();
                            }
                        }
                        // Runs after the branch decision, so a permission newly marked permanently
                        // denied affects only later requests.
                        recordAlwaysDeniedPermissions(data);
                        onPermissionsIgnored(requested);
                    }
                })
                .start();
    }

    /**
     * 用户前面选择了不在弹窗，那么就永远不要在此申请这个权限的申请
     */
    public final void recordAlwaysDeniedPermissions(List<String> data) {
        // The list may still be null when this is called directly; the denied callback has already
        // loaded it through isAnyPermissionAlwaysDenied.
        if (deniedPermissions == null) {
            deniedPermissions = new ArrayList<>();
        }
        //所以保存已经被勾选不在显示的权限,以后不在申请
        for (String permission : data) {
            // Only permissions the library reports as permanently denied are recorded; ordinary
            // denials are not. Duplicates are skipped, so each permission appears at most once.
            if (PermissionRequester.hasAlwaysDeniedPermission(context, permission)) {
                if (!deniedPermissions.contains(permission)) {
                    deniedPermissions.add(permission);
                }
            }
        }
        // The whole list is written back every time, even when nothing was added.
        PreferenceStore.getInstance().putListString("key_denied_permission", deniedPermissions);
    }


    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setPermissionListener(PermissionListener listener) {
        this.permissionListener = listener;
    }

    /**
     * Answers the same question as isGuideStoragePermission but shows nothing. It stores the
     * current count back unchanged, so calling it does not use up a showing.
     */
    public boolean shouldGuideStoragePermission() {
        boolean result = false;
        if (!hasStoragePermission()) {
            int show_count = 0;
            if (DateUtils.isTimeToGetData("key_storage_permission_next_day")) {
                show_count = 0;
            } else {
                show_count = PreferenceStore2.getInstance().getInteger("key_storage_permission_show_count", 0);
            }
            if (show_count < 2) {
                result = true;
                PreferenceStore2.getInstance().setInteger("key_storage_permission_show_count", show_count);
            }
        }
        return result;
    }

    /**
     * Returns true when nothing needs asking: below Android 11, or when the PermissionHelper
     * already reports access. Otherwise it shows the Android/data dialog and returns false,
     * including when setup throws. Unlike the home-page variant, it has no per-period limit.
     */
    public boolean showAndroid11PermissionDialog() {
        if (!Android11Checker.aboveAndroid11()) return true;
        // The cast runs outside the try, so a non-Activity context throws a ClassCastException to
        // the caller.
        android11Permission = new PermissionHelper((Activity) context, 11);
        try {
            if (android11Permission.isPermissions()) return true;
            Dialog mDialog = new Dialog(context, R.style.MyDialog);
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.setContentView(R.layout.dp_first_install_android11_permission);
            setupAndroidDataDialog(mDialog, false);
            mDialog.findViewById(R.id.dialog_open).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    // Dismisses first, then hands off to PermissionHelper's own request flow; this
                    // class gets no callback about the outcome.
                    android11Permission.requestPermission();

                }
            });
            mDialog.findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();

                }
            });
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Returns true when storage is already granted. Otherwise it shows the first-install dialog
     * and returns false, leaving the outcome to the listener callbacks. Failures while building
     * the dialog are printed and also yield false.
     */
    public boolean showFirstInstallPermissionDialog() {

        try {
            List<String> permissions = new ArrayList<>();
            // Evaluated even though only the layout setup reads it. Unless the isXiaoer check is
            // true, it also consumes this period's phone-prompt showing as a side effect.
            boolean isNeedPhone = AppContextHolder.isXiaoer() ? false : isGuidePhonePermission();

            if (!hasStoragePermission()) {
                permissions.addAll(Arrays.asList(BaseAdapter2.BaseViewHolder.STORAGE));
            }
            // The list holds only storage permissions, so it is empty exactly when storage is
            // already granted.
            if (permissions.size() == 0) return true;
            final Dialog mDialog = new Dialog(context, R.style.MyDialog);
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);
            final List<String> finalPermissions = permissions;
            if (permissions.size() == 0) { //若都已授权，直接通知授权成功
                if (permissionListener != null) {
                    permissionListener.onGranted();
                }

            } else {
                //如果有部分权限未授，显示对话框
                mDialog.setContentView(R.layout.dp_first_install_target28_permission);
                String channel_id = AppContextHolder.getContext().getString(R.string.channel_id);
                TextView desc = mDialog.findViewById(R.id.tv_desc);
                desc.setText(R.string.first_install_desc2);
                // Hides the device-info row and sets the title; the storage row stays visible
                // because storage is not granted on this path.
                setupDeviceInfoDialog(mDialog, isNeedPhone);
            }
            mDialog.findViewById(R.id.dialog_open).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    // Open asks for the missing permissions without checking for permanent denial
                    // first, unlike showHomePagePermissionDialog.
                    if (finalPermissions.size() > 0) { //未授权权限请求
                        requestPermission(finalPermissions, finalPermissions.toArray(new String[0]));
                        onPermissionsSkipped(finalPermissions);
                    } else { //已授权请求
                        if (permissionListener != null) {
                            permissionListener.onGranted();
                        }
                    }
                }
            });
            mDialog.findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
                @Override

                public void onClick(View v) {
                    mDialog.dismiss();
                    // Close reports onDenied when permissions are missing, so the caller hears a
                    // result on both buttons.
                    if (finalPermissions.size() > 0) { //未授权权限请求
                        if (permissionListener != null) {
                            permissionListener.onDenied();
                        }

                    } else { //已授权请求
                        if (permissionListener != null) {
                            permissionListener.onGranted();
                        }
                    }

                }
            });
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * android11首页弹窗文件权限
     */
    public boolean showHomePageAndroid11AllFilePermissionDialog() {
        // Has no Android version check. It returns true only when all-files access is already
        // granted, and false when the dialog is shown or setup fails.
        boolean result = false;
        android11Permission = new PermissionHelper((Activity) context, 11);
        try {
            if (android11Permission.isAllFilePermission()) {
                result = true;
            } else {
                final Dialog mDialog = new Dialog(context, R.style.MyDialog);
                mDialog.setCancelable(false);
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.setContentView(R.layout.dp_first_install_android11_permission);
                setupAllFilesDialog(mDialog, false);
                mDialog.findViewById(R.id.dialog_open).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                        // Passes REQUEST_CODE_ALL_FILES so the resulting screen can be told apart
                        // from the REQUEST_CODE_SETTING trip.
                        android11Permission.requestAllFilePermission(
                                REQUEST_CODE_ALL_FILES);

                    }
                });
                mDialog.findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();


                    }
                });
                Window window = mDialog.getWindow();
                if (window != null) {
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                mDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * android11申请/Android/data目录权限
     */
    public boolean showHomePageAndroid11DataPermissionDialog() {
        // Three ways lead to true: below Android 11, access already granted, or this period's
        // single showing already used. False means the dialog is up, or setup threw after the
        // counter was consumed.
        boolean result = false;
        if (!Android11Checker.aboveAndroid11()) return true;
        android11Permission = new PermissionHelper((Activity) context, 11);
        try {
            if (android11Permission.isPermissions()) {
                result = true;
            } else {
                // Consults and increments the one-per-period counter only when access is missing,
                // so an already granted state never uses up the showing.
                if (!isFirstShowAndroid11Permission())
                    return true;
                final Dialog mDialog = new Dialog(context, R.style.MyDialog);
                mDialog.setCancelable(false);
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.setContentView(R.layout.dp_first_install_android11_permission);
                setupAndroidDataDialog(mDialog, false);
                mDialog.findViewById(R.id.dialog_open).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                        android11Permission.requestPermission();

                    }
                });
                mDialog.findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();


                    }
                });
                Window window = mDialog.getWindow();
                if (window != null) {
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                mDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 弹出主页需要的权限
     */
    public boolean showHomePagePermissionDialog() {

        // Same dialog and return contract as showFirstInstallPermissionDialog: true only when
        // storage is already granted. The open button here checks for permanent denial first.
        try {
            List<String> permissions = new ArrayList<>();
            String channel_id = AppContextHolder.getContext().getString(R.string.channel_id);
            AppContextHolder.isXiaoer();
            if (!hasStoragePermission()) {
                permissions.addAll(Arrays.asList(BaseAdapter2.BaseViewHolder.STORAGE));
            }
            // Storage is the only permission gathered here, so an empty list means everything
            // needed is granted.
            if (permissions.size() == 0) return true;
            final Dialog mDialog = new Dialog(context, R.style.MyDialog);
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);
            final List<String> finalPermissions = permissions;
            if (permissions.size() == 0) { //若都已授权，直接通知授权成功
                if (permissionListener != null) {
                    permissionListener.onGranted();
                }

            } else {
                //如果有部分权限未授，显示对话框
                mDialog.setContentView(R.layout.dp_first_install_target28_permission);
                TextView desc = mDialog.findViewById(R.id.tv_desc);
                desc.setText(R.string.first_install_desc2);
                setupDeviceInfoDialog(mDialog, false);
            }
            mDialog.findViewById(R.id.dialog_open).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    if (finalPermissions.size() > 0) { //未授权权限请求
                        // Permanent denial can't be overcome by another runtime request, so this
                        // goes straight to the settings screen and arms pendingSettingReturn, as
                        // requestPermission's denied branch does.
                        if (isAnyPermissionAlwaysDenied(finalPermissions)) {//永久拒绝后，跳转设置页引导用户授权

                            PreferenceStore2.getInstance().setString("O0o0o0o0o", App.getInstance().getPackageName());
                            PermissionRequester
                                    .with(context)
                                    .runtime()
                                    .setting()
                                    .start(REQUEST_CODE_SETTING);
                            if (permissionListener != null) {
                                permissionListener.goSetting();
                                PreferenceStore.getInstance().putBoolean("key_go_setting", true);
                            }
                            pendingSettingReturn = true;
                        } else {//第一次申请或点击拒绝后第二次弹框引导，都申请一次权限
                            requestPermission(finalPermissions, finalPermissions.toArray(new String[0]));
                        }
                        // Runs on both branches, after either the settings trip or the runtime
                        // request has been started.
                        onPermissionsSkipped(finalPermissions);
                    } else { //已授权请求
                        if (permissionListener != null) {
                            permissionListener.onGranted();
                        }
                    }
                }
            });
            mDialog.findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    if (finalPermissions.size() > 0) { //未授权权限请求
                        if (permissionListener != null) {
                            permissionListener.onDenied();
                        }

                    } else { //已授权请求
                        if (permissionListener != null) {
                            permissionListener.onGranted();
                        }
                    }

                }
            });
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Posts the guide launch 300 ms later on the handler, recreating the Handler if
     * clearHandlerCallBack nulled it. clearHandlerCallBack cancels the post if it runs within that
     * delay.
     */
    public void showNotifyPermissionNotify() {

        if (handler == null)
            handler = new Handler();
        try {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(context, PermissionGuideActivity.class);
                    // NEW_TASK together with CLEAR_TASK makes the guide screen start a fresh task,
                    // clearing any existing activities in it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    // deniedPermissions is read when the Runnable runs, not when it is posted, and
                    // may still be null.
                    intent.putExtra("key_denied_permission", deniedPermissions);
                    PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
                    try {
                        pendingIntent.send();
                    } catch (PendingIntent.CanceledException e) {
                        e.printStackTrace();
                    }
                }
            }, 300);
        } catch (Throwable throwable) {
        }
    }

    /**
     * Both buttons only dismiss, and back or an outside tap also closes it. No listener is told
     * and no permission is requested.
     */
    public void showPermissionDialog() {
        final Dialog mDialog = new Dialog(context, R.style.MyDialog);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setContentView(R.layout.dialog_permission);
        mDialog.findViewById(R.id.dialog_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        mDialog.show();
    }

    /**
     * Shows the agreement text with only a confirm button, which just dismisses. No consent is
     * recorded and checkAgreementAndAuthorize is not called.
     */
    public void showPermissionDialogForSetting() {
        try {
            final Dialog mDialog = new Dialog(context, R.style.MyDialog);
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.setContentView(R.layout.dp_user_agreement2_used);
            TextView title = mDialog.findViewById(R.id.dialog_user_title);
            TextView content = mDialog.findViewById(R.id.dialog_user_content);
            content.setMovementMethod(LinkMovementMethod.getInstance());
            content.setHighlightColor(Color.TRANSPARENT);
            // The app name comes from resources, so the title follows the installed build's
            // string.
            title.setText("欢迎使用" + context.getString(R.string.mainmanager_app_name_0));
            content.setText(
                    new SpanUtils()
                            .append("尊敬的用户，\n" + "我们将通过本")
                            .append("《隐私政策》")
                            .setClickSpan(
                                    new ClickableSpan() {
                                        @Override
                                        public void onClick(@NonNull View widget) {
                                            Intent intent = new Intent(context, UserAgreementActivity.class);
                                            intent.putExtra("code", 2);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent);
                                        }

                                        @Override
                                        public void updateDrawState(@NonNull TextPaint ds) {
                                            ds.setColor(context.getResources().getColor(R.color.mobile_them_color));       //设置文字颜色
                                            ds.setUnderlineText(true);      //设置下划线
                                        }
                                    }
                            )
                            .append("、")
                            .append("《用户服务协议》")
                            .setClickSpan(
                                    new ClickableSpan() {
                                        @Override
                                        public void onClick(@NonNull View widget) {
                                            Intent intent = new Intent(context, UserAgreementActivity.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent);
                                        }

                                        @Override
                                        public void updateDrawState(@NonNull TextPaint ds) {
                                            ds.setColor(context.getResources().getColor(R.color.mobile_them_color));       //设置文字颜色
                                            ds.setUnderlineText(true);    //设置下划线
                                        }
                                    }
                            )
                            .append("帮助您了解我们收集、使用、存储和共享个人信息的情况，开始使用代表您已阅读并同意。" + "\n\n" +
                                    "存储权限：为您提供存储文档服务;\n" +
                                    "设备信息权限：为您识别设备进行手机安全保障。\n\n" +
                                    "您也可以在相关界面管理您的授权。" + "\n")
                            .create()
            );

            //同意
            mDialog.findViewById(R.id.dialog_confirm).setOnClickListener(new View.OnClickListener() {
                // The cancel button is hidden below, so confirm is the only way out of this
                // non-cancelable dialog.
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });

            //不同意
            mDialog.findViewById(R.id.dialog_cancel).setVisibility(View.GONE);
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            mDialog.show();
            Log.e("showUserAgreementDialog", "showUserAgreementDialog-- mDialog.show();-");
        } catch (Exception e) {
            Log.e("showUserAgreementDialog", "showUserAgreementDialog---" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 用户协议弹窗
     */
    public void showUserAgreementDialog() {
        // Non-cancelable consent dialog. Agreeing runs checkAgreementAndAuthorize, and disagreeing
        // finishes the Activity that context must be.
        try {
            final Dialog mDialog = new Dialog(context, R.style.MyDialog);
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.setContentView(R.layout.dp_user_agreement2);
            TextView title = mDialog.findViewById(R.id.dialog_user_title);
            TextView content = mDialog.findViewById(R.id.dialog_user_content);
            content.setMovementMethod(LinkMovementMethod.getInstance());
            content.setHighlightColor(Color.TRANSPARENT);
            title.setText("欢迎使用" + context.getString(R.string.mainmanager_app_name_0));
            // Each linked title opens UserAgreementActivity with a "code" extra picking the
            // document (2, 3, 4 or 5), or with no extra for the user-agreement link.
            content.setText(
                    new SpanUtils()
                            .append("尊敬的用户，\n" + "使用情书大全前需要仔细阅读我们的")
                            .append("《隐私政策》")
                            .setClickSpan(
                                    new ClickableSpan() {
                                        @Override
                                        public void onClick(@NonNull View widget) {
                                            Intent intent = new Intent(context, UserAgreementActivity.class);
                                            intent.putExtra("code", 2);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent);
                                        }

                                        @Override
                                        public void updateDrawState(@NonNull TextPaint ds) {
                                            ds.setColor(context.getResources().getColor(R.color.mobile_them_color));       //设置文字颜色
                                            ds.setUnderlineText(true);      //设置下划线
                                        }
                                    }
                            )
                            .append("、")
                            .append("《用户协议》")
                            .setClickSpan(
                                    new ClickableSpan() {
                                        @Override
                                        public void onClick(@NonNull View widget) {
                                            Intent intent = new Intent(context, UserAgreementActivity.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent);
                                        }

                                        @Override
                                        public void updateDrawState(@NonNull TextPaint ds) {
                                            ds.setColor(context.getResources().getColor(R.color.mobile_them_color));       //设置文字颜色
                                            ds.setUnderlineText(true);    //设置下划线
                                        }
                                    }
                            )
                            .append("、")
                            .append("《第三方(SDK)信息共享清单》")
                            .setClickSpan(
                                    new ClickableSpan() {
                                        @Override
                                        public void onClick(@NonNull View widget) {
                                            Intent intent = new Intent(context, UserAgreementActivity.class);
                                            intent.putExtra("code", 3);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent);
                                        }

                                        @Override
                                        public void updateDrawState(@NonNull TextPaint ds) {
                                            ds.setColor(context.getResources().getColor(R.color.mobile_them_color));       //设置文字颜色
                                            ds.setUnderlineText(true);      //设置下划线
                                        }
                                    }
                            )
                            .append("、")
                            .append("《个人信息采集清单》")
                            .setClickSpan(
                                    new ClickableSpan() {
                                        @Override
                                        public void onClick(@NonNull View widget) {
                                            Intent intent = new Intent(context, UserAgreementActivity.class);
                                            intent.putExtra("code", 4);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent);
                                        }

                                        @Override
                                        public void updateDrawState(@NonNull TextPaint ds) {
                                            ds.setColor(context.getResources().getColor(R.color.mobile_them_color));       //设置文字颜色
                                            ds.setUnderlineText(true);      //设置下划线
                                        }
                                    }
                            )
                            .append("和")
                            .append("《儿童隐私保护声明》")
                            .setClickSpan(
                                    new ClickableSpan() {
                                        @Override
                                        public void onClick(@NonNull View widget) {
                                            Intent intent = new Intent(context, UserAgreementActivity.class);
                                            intent.putExtra("code", 5);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent);
                                        }

                                        @Override
                                        public void updateDrawState(@NonNull TextPaint ds) {
                                            ds.setColor(context.getResources().getColor(R.color.mobile_them_color));       //设置文字颜色
                                            ds.setUnderlineText(true);      //设置下划线
                                        }
                                    }
                            )
                            .append("全部条款。本应用会按照隐私政策的规定使用和披露您的个人信息，我们将尽全力保障您的合法权益，通过隐私政策向您说明以下内容：" + "\n" +
                                    "一、我们收集的信息\n" +
                                    "二、我们如何使用收集的信息\n" +
                                    "三、信息分享、转移和披露\n" +
                                    "四、信息存储和交换\n" +
                                    "五、您的权利\n" +
                                    "六、信息安全\n" +
                                    "七、权限说明\n" +
                                    "八、未成年人的个人信息保护\n" +
                                    "九、隐私政策的生效和更新\n" +
                                    "十、如何联系我们\n")
                            .create()
            );

            //同意
            mDialog.findViewById(R.id.dialog_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The check runs before the dismiss. If it fails, it shows its own alert that
                    // finishes the Activity.
                    checkAgreementAndAuthorize();
                    mDialog.dismiss();
                }
            });

            //不同意
            mDialog.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing before finish prevents the dialog from outliving its window.
                    mDialog.dismiss();
                    ((Activity) context).finish();
                }
            });
            Window window = mDialog.getWindow();
            if (window != null) {
                // Unlike the other agreement dialogs, this one wraps its height instead of filling
                // the screen.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            mDialog.show();
            Log.e("showUserAgreementDialog", "showUserAgreementDialog-- mDialog.show();-");
        } catch (Exception e) {
            Log.e("showUserAgreementDialog", "showUserAgreementDialog---" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * On API levels above LOLLIPOP, consent is recorded only after DbConfig.check() passes. A
     * failed check shows an alert whose OK button finishes the Activity, and it returns without
     * calling AgreementChecker or the listener. Below that level the check is skipped and consent
     * is recorded directly.
     */
    public final void checkAgreementAndAuthorize() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            boolean result = new DbConfig(context).check();
            if (!result) {
                // If building the alert throws, the Activity is finished at once, so a failed
                // check never leaves the user in the app.
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context, com.health.aimanager.R.style.Theme_AppCompat_Light_Dialog);
                    // The message text is resolved at runtime by
                    // PreferenceStore2.getHttpTempoolooloo from the literal argument.
                    builder.setMessage(PreferenceStore2.getHttpTempoolooloo("Vwg9Wl/CsAa9n0nqoepvEPAZzYTjnIMDRD1yKvhuXx7OcAEs6OmHEot/ffu87u8v/fSoaU7WwpqfZ1dP8vw0TA=="))
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    ((Activity) context).finish();
                                }
                            })
                            .setCancelable(false)
                            .create()
                            .show();
                } catch (Throwable e) {
                    ((Activity) context).finish();
                    e.printStackTrace();
                }
                // Stops here so a failed check never reaches authUserAgreement or onAuthAgreement.
                return;
            }
        }
        // Consent is stored before the listener is told, so an onAuthAgreement handler already
        // sees the user as authorized.
        AgreementChecker.authUserAgreement();
        if (permissionListener != null) {
            permissionListener.onAuthAgreement();
        }
    }

    public void statisticAuthorizationUser() {
    }

    /**
     * One receiver failing to unregister ends the loop at the catch, leaving any later receivers
     * in the list registered.
     */
    public void unRegisterBroadCast() {
        try {
            if (broadcastReceivers != null && broadcastReceivers.size() > 0) {
                for (BroadcastReceiver broadcastReceiver : broadcastReceivers) {
                    context.unregisterReceiver(broadcastReceiver);
                }
            }
        } catch (Throwable throwable) {
            LogUtils.eTag("target", throwable.getMessage());
        }
    }

    /**
     * 隐私政策更新弹窗
     */
    public void showUserUpdateDialog() {
        // Shown for a changed privacy policy. Agreeing re-runs the consent check and marks the
        // current agreement number as accepted, while disagreeing ends the whole process.
        try {
            final Dialog mDialog = new Dialog(context, R.style.MyDialog);
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);
            Log.e("jms", "dialog_user_agreement");
            mDialog.setContentView(R.layout.dp_user_agreement2);
            TextView title = mDialog.findViewById(R.id.dialog_user_title);
            TextView content = mDialog.findViewById(R.id.dialog_user_content);
            content.setMovementMethod(LinkMovementMethod.getInstance());
            content.setHighlightColor(Color.TRANSPARENT);
            title.setText("隐私政策更新提示");

            content.setText(
                    new SpanUtils()
                            .append("尊敬的用户，\n由于我们隐私政策有更新，请仔细阅读并了解")
                            .append("《隐私政策》")
                            .setClickSpan(
                                    new ClickableSpan() {
                                        @Override
                                        public void onClick(@NonNull View widget) {
                                            Intent intent = new Intent(context, UserAgreementActivity.class);
                                            intent.putExtra("code", 2);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent);
                                        }

                                        @Override
                                        public void updateDrawState(@NonNull TextPaint ds) {
                                            ds.setColor(context.getResources().getColor(R.color.mobile_them_color));       //设置文字颜色
                                            ds.setUnderlineText(true);      //设置下划线
                                        }
                                    }


                            )
                            .append("、")
                            .append("《用户服务协议》")
                            .setClickSpan(
                                    new ClickableSpan() {
                                        @Override
                                        public void onClick(@NonNull View widget) {
                                            Intent intent = new Intent(context, UserAgreementActivity.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent);
                                        }

                                        @Override
                                        public void updateDrawState(@NonNull TextPaint ds) {
                                            ds.setColor(context.getResources().getColor(R.color.mobile_them_color));       //设置文字颜色
                                            ds.setUnderlineText(true);    //设置下划线
                                        }
                                    }
                            )

                            .append("和")
                            .append("《第三方sdk信息公示》")
                            .setClickSpan(
                                    new ClickableSpan() {
                                        @Override
                                        public void onClick(@NonNull View widget) {
                                            Intent intent = new Intent(context, UserAgreementActivity.class);
                                            intent.putExtra("code", 3);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent);
                                        }

                                        @Override
                                        public void updateDrawState(@NonNull TextPaint ds) {
                                            ds.setColor(context.getResources().getColor(R.color.mobile_them_color));       //设置文字颜色
                                            ds.setUnderlineText(true);      //设置下划线
                                        }
                                    }
                            )
                            .append("全部条款，如您同意并接受全部条款。" + "\n" +
                                    "隐私政策全文详见链接内具体条款。" + "\n" +
                                    "如您对本次变更内容有任何问题、意见或建议，可以通过隐私政策中的公示的联系方式向我们反馈。" + "\n" +
                                    "如您同意并接受全部条款，请点击同意并开始使用我们的产品和服务。"
                            )
                            .create()
            );

            //同意
            mDialog.findViewById(R.id.dialog_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkAgreementAndAuthorize();
                    // Copies the service agreement number into the accepted slot, with 0 when none
                    // is stored. The copy runs whether or not the check above passed, because
                    // checkAgreementAndAuthorize returns nothing.
                    ConfigStore.put("mobile_current_agreement_number", ConfigStore.getLong("mobile_service_agreement_number", 0l));
                    mDialog.dismiss();

                }
            });

            //不同意
            mDialog.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    // System.exit(0) terminates the process outright instead of finishing a single
                    // Activity.
                    System.exit(0);

                }
            });

            Window window = mDialog.getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            mDialog.show();
            Log.e("showUserAgreementDialog", "showUserAgreementDialog-- mDialog.show();-");
        } catch (Exception e) {
            Log.e("showUserAgreementDialog", "showUserAgreementDialog---" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 使用前确认同意协议的弹窗
     */
    public void showUserConfirmDialog() {
        // Same consent flow as showUserAgreementDialog with a shorter text. Confirm runs
        // checkAgreementAndAuthorize, and cancel finishes the Activity that context must be.
        try {
            final Dialog mDialog = new Dialog(context, R.style.MyDialog);
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.setContentView(R.layout.dp_user_confirm);
            TextView content = mDialog.findViewById(R.id.dialog_confirm_content);
            content.setMovementMethod(LinkMovementMethod.getInstance());
            content.setHighlightColor(Color.TRANSPARENT);
            String appName = context.getString(R.string.mainmanager_app_name_0);
            content.setText(
                    new SpanUtils()
                            .append("使用" + appName + "前需要先同意我们的")
                            .append("《隐私政策》")
                            .setClickSpan(
                                    new ClickableSpan() {
                                        @Override
                                        public void onClick(@NonNull View widget) {
                                            Intent intent = new Intent(context, UserAgreementActivity.class);
                                            intent.putExtra("code", 2);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent);
                                        }

                                        @Override
                                        public void updateDrawState(@NonNull TextPaint ds) {
                                            ds.setColor(context.getResources().getColor(R.color.mobile_them_color));       //设置文字颜色
                                            ds.setUnderlineText(true);      //设置下划线
                                        }
                                    }


                            )
                            .append("、")
                            .append("《用户协议》")
                            .setClickSpan(
                                    new ClickableSpan() {
                                        @Override
                                        public void onClick(@NonNull View widget) {
                                            Intent intent = new Intent(context, UserAgreementActivity.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent);
                                        }

                                        @Override
                                        public void updateDrawState(@NonNull TextPaint ds) {
                                            ds.setColor(context.getResources().getColor(R.color.mobile_them_color));       //设置文字颜色
                                            ds.setUnderlineText(true);    //设置下划线
                                        }
                                    }
                            )
                            .append("、")
                            .append("第三方（SDK）信息共享清单")
                            .setClickSpan(
                                    new ClickableSpan() {
                                        @Override
                                        public void onClick(@NonNull View widget) {
                                            Intent intent = new Intent(context, UserAgreementActivity.class);
                                            intent.putExtra("code", 3);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent);
                                        }

                                        @Override
                                        public void updateDrawState(@NonNull TextPaint ds) {
                                            ds.setColor(context.getResources().getColor(R.color.mobile_them_color));       //设置文字颜色
                                            ds.setUnderlineText(true);      //设置下划线
                                        }
                                    }
                            )
                            .append("、")
                            .append("《个人信息采集清单》")
                            .setClickSpan(
                                    new ClickableSpan() {
                                        @Override
                                        public void onClick(@NonNull View widget) {
                                            Intent intent = new Intent(context, UserAgreementActivity.class);
                                            intent.putExtra("code", 4);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent);
                                        }

                                        @Override
                                        public void updateDrawState(@NonNull TextPaint ds) {
                                            ds.setColor(context.getResources().getColor(R.color.mobile_them_color));       //设置文字颜色
                                            ds.setUnderlineText(true);      //设置下划线
                                        }
                                    }
                            )
                            .append("和")
                            .append("《儿童隐私保护声明》")
                            .setClickSpan(
                                    new ClickableSpan() {
                                        @Override
                                        public void onClick(@NonNull View widget) {
                                            Intent intent = new Intent(context, UserAgreementActivity.class);
                                            intent.putExtra("code", 5);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent);
                                        }

                                        @Override
                                        public void updateDrawState(@NonNull TextPaint ds) {
                                            ds.setColor(context.getResources().getColor(R.color.mobile_them_color));       //设置文字颜色
                                            ds.setUnderlineText(true);      //设置下划线
                                        }
                                    }
                            )
                            .append("全部条款。点击“同意”视为您已同意上述协议的全部内容。")
                            .create()
            );

            //同意
            mDialog.findViewById(R.id.dialog_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The check runs first; on failure its alert is what finishes the Activity,
                    // not this dialog.
                    checkAgreementAndAuthorize();
                    mDialog.dismiss();
                }
            });

            //不同意
            mDialog.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    ((Activity) context).finish();

                }
            });

            Window window = mDialog.getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only adjusts visibility and the title; the text views and isNeedPhone are read but not used.
     * The device-info row is hidden unconditionally, and the storage row only when storage is
     * already granted.
     */
    public final void setupDeviceInfoDialog(final Dialog mDialog, boolean isNeedPhone) {

        TextView permissionDevice = mDialog.findViewById(R.id.tv_permission_device);
        TextView storage_title_desc = mDialog.findViewById(R.id.tv_device);
        TextView permissionStorage = mDialog.findViewById(R.id.tv_permission_storage);
        TextView storage_desc = mDialog.findViewById(R.id.tv_storage);
        TextView title = mDialog.findViewById(R.id.tv_title);
        title.setText("欢迎使用" + context.getString(R.string.mainmanager_app_name_0));

        final ConstraintLayout device_info_layout = mDialog.findViewById(R.id.layout_mobile_info);
        final ConstraintLayout storage_layout = mDialog.findViewById(R.id.layout_mobile_storage);


        String channelId = AppContextHolder.getContext().getString(R.string.channel_id);
        // Hidden on every path, so the phone flag passed in has no visible effect on this layout.
        device_info_layout.setVisibility(View.GONE);
        if (hasStoragePermission()) {
            storage_layout.setVisibility(View.GONE);
        }
    }

    /**
     * 安卓11 Android/data目录权限弹窗
     */
    public final void setupAndroidDataDialog(final Dialog mDialog, final boolean isNeedPhone) {
        // Reuses the shared Android 11 layout, overwriting the title and description with the
        // Android/data instructions.
        TextView permissionStorage = mDialog.findViewById(R.id.tv_permission_storage);
        TextView storage_desc = mDialog.findViewById(R.id.tv_storage);
        TextView title = mDialog.findViewById(R.id.tv_title);
        TextView desc = mDialog.findViewById(R.id.tv_desc);
        title.setText("温馨提示");
        desc.setText("由于安卓11+系统权限原因，请开启瞅瞅Android/data目录权限，开启后会瞅瞅到更多东东，操作步骤如下：\n【1】点击下面'去授权'按钮\n【2】进入新界面后点击底部蓝色【使用此文件夹】按钮");
        final ConstraintLayout storage_layout = mDialog.findViewById(R.id.layout_mobile_storage);
        // Hiding the storage row leaves only the title, description and buttons visible.
        storage_layout.setVisibility(View.GONE);
    }

    /**
     * 安卓11所有文件访问权限弹窗
     */
    public final void setupAllFilesDialog(final Dialog mDialog, final boolean isNeedPhone) {
        // Same layout reuse as setupAndroidDataDialog, with all-files-access wording instead.
        TextView permissionStorage = mDialog.findViewById(R.id.tv_permission_storage);
        TextView storage_desc = mDialog.findViewById(R.id.tv_storage);
        TextView title = mDialog.findViewById(R.id.tv_title);
        TextView desc = mDialog.findViewById(R.id.tv_desc);
        title.setText("温馨提示");
        desc.setText("由于安卓11+系统的限制，为了更好的文件操作性能，您需要手动为情书大全授予【所有文件访问】的权限，点击立即开启进入设置界面，选择【情书大全】开启授权");
        final ConstraintLayout storage_layout = mDialog.findViewById(R.id.layout_mobile_storage);
        // The storage row is hidden for the same reason as in the Android/data variant.
        storage_layout.setVisibility(View.GONE);
    }

    /**
     * Builds the shared rationale dialog for the "有用信息" group. It returns early if one is already
     * showing, and any exception during setup is swallowed, leaving nothing on screen.
     */
    public final void showInfoPermissionRationaleDialog() {
        List<String> permissionGroups = new ArrayList<>();
        final List<String> permissions = new ArrayList<>();
        permissionGroups.add("有用信息");

        try {
            // Guards against stacking. A second call while the first dialog is visible leaves the
            // existing dialog and its listeners in place.
            if (dialog != null && dialog.isShowing()) {
                return;
            }
            dialog = new Dialog(context, R.style.MyDialog);
            dialog.setContentView(R.layout.dp_target28_permission);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }


            final TextView text = dialog.findViewById(R.id.dialog_content);

            // Highlights the group name inside the sentence; the color is parsed from a fixed hex
            // literal.
            int foregroundColor = Color.parseColor("#33A4FB");
            text.setText(new SpanUtils()
                    .append(context.getString(R.string.mainmanager_app_name_0) + "需要获取\"").append(permissionGroups.get(0))
                    .setForegroundColor(foregroundColor)
                    .append(
                            "\"权限,能够更好保护手机安全，提升手机性能。"
                    )
                    .create());
            dialog.findViewById(R.id.dialog_open).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissDialog();
                    requestPermission(permissions, permissions.toArray(new String[0]));
                    onPermissionsSkipped(permissions);
                }
            });

            dialog.findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissDialog();
                    if (permissionListener != null) {
                        permissionListener.onDenied();
                    }
                }
            });
            dialog.show();
        } catch (Exception e) {

        }
    }

    /**
     * Storage-specific variant of the shared rationale dialog, used by isGuideStoragePermission.
     */
    public final void showStoragePermissionRationaleDialog() {
        List<String> permissionGroups = new ArrayList<>();
        permissionGroups.add("存储");
        // Copies into an ArrayList because Arrays.asList returns a fixed-size view backed by the
        // STORAGE array.
        final List<String> permissions = new ArrayList<>(Arrays.asList(BaseAdapter2.BaseViewHolder.STORAGE));

        try {
            if (dialog != null && dialog.isShowing()) {
                return;
            }
            dialog = new Dialog(context, R.style.MyDialog);
            dialog.setContentView(R.layout.dp_target28_permission);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }


            final TextView text = dialog.findViewById(R.id.dialog_content);

            int foregroundColor = Color.parseColor("#33A4FB");
            text.setText(new SpanUtils()
                    .append(context.getString(R.string.mainmanager_app_name_0) + "需要获取\"").append(permissionGroups.get(0))
                    .setForegroundColor(foregroundColor)
                    .append(
                            "\"权限,以保证能瞅瞅到手机里的东东，可以正常使用删除功能。"
                    )
                    .create());
            dialog.findViewById(R.id.dialog_open).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissDialog();
                    requestPermission(permissions, permissions.toArray(new String[0]));
                    onPermissionsSkipped(permissions);
                }
            });

            dialog.findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissDialog();
                    if (permissionListener != null) {
                        permissionListener.onDenied();
                    }
                }
            });
            dialog.show();
        } catch (Exception e) {

        }
    }

    /**
     * The group count selects the sentence: one recognized label, or two or three labels joined
     * with highlighted names. showType is not read. With an unrecognized single label or four or
     * more groups, no text is set and the layout's own text stays.
     */
    public final void showPermissionRationaleDialog(List<String> permissionGroups, final List<String> permissions, int showType) {
        try {
            if (dialog != null && dialog.isShowing()) {
                return;
            }
            dialog = new Dialog(context, R.style.MyDialog);
            dialog.setContentView(R.layout.dp_target28_permission);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            final TextView text = dialog.findViewById(R.id.dialog_content);

            int foregroundColor = Color.parseColor("#33A4FB");
            // Example: groups ["存储大大"] hit case 1 and the second label check, producing the
            // storage sentence with the label highlighted.
            switch (permissionGroups.size()) {
                case 1:
                    if ("设备信息".equals(permissionGroups.get(0))) {
                        text.setText(
                                new SpanUtils()
                                        .append("为了确保您能安全使用\"" + context.getString(R.string.mainmanager_app_name_0) + "\",需要您允许\"")
                                        .append(permissionGroups.get(0))
                                        .setForegroundColor(foregroundColor)
                                        .append("\"权限（实际为校验设备信息）。")
                                        .create()
                        );
                    } else if ("存储大大".equals(permissionGroups.get(0))) {
                        text.setText(
                                new SpanUtils()
                                        .append("为了确保您能安全使用\"" + context.getString(R.string.mainmanager_app_name_0) + "\",需要您允许\"")
                                        .append(permissionGroups.get(0))
                                        .setForegroundColor(foregroundColor)
                                        .append("\"权限（确保能瞅瞅到手机里的东东文件）。")
                                        .create()
                        );
                    }
                    break;
                case 2:
                    text.setText(new SpanUtils()
                            .append(context.getString(R.string.mainmanager_app_name_0) + "需要获取")
                            .append(permissionGroups.get(0)).setForegroundColor(foregroundColor)
                            .append("和").append(permissionGroups.get(1)).setForegroundColor(foregroundColor)
                            .append("权限，以保证能瞅瞅到手机里的东东，可以正常使用删除功能。")
                            .create());
                    break;
                case 3:
                    text.setText(new SpanUtils()
                            .append(context.getString(R.string.mainmanager_app_name_0) + "需要获取")
                            .append(permissionGroups.get(0)).setForegroundColor(foregroundColor)
                            .append("、")
                            .append(permissionGroups.get(1)).setForegroundColor(foregroundColor)
                            .append("和").append(permissionGroups.get(2)).setForegroundColor(foregroundColor)
                            .append("权限，以保证能瞅瞅到手机里的东东，可以正常使用删除功能。")
                            .create());
                default:
            }
            // Open requests exactly the permissions passed in. Close reports onDenied, so each
            // button gives the listener a result or a new request.
            dialog.findViewById(R.id.dialog_open).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissDialog();
                    requestPermission(permissions, permissions.toArray(new String[0]));
                    onPermissionsSkipped(permissions);
                }
            });

            dialog.findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissDialog();
                    if (permissionListener != null) {
                        permissionListener.onDenied();
                    }
                }
            });
            dialog.show();
        } catch (Exception e) {

        }

    }

    /**
     * True only when some permission is both in the stored denied list and still reported as
     * permanently denied by the library. Example: checking [A, B] with stored [B] and B still
     * permanently denied returns true; if B has since been granted, it returns false. An empty
     * input returns false.
     */
    public final boolean isAnyPermissionAlwaysDenied(List<String> permissions) {
        // Overwrites the in-memory list on every call, so anything added or removed without
        // persisting is dropped here.
        deniedPermissions = PreferenceStore.getInstance().getListString("key_denied_permission");

        for (String permission : permissions) {
            if ((deniedPermissions != null)
                    && deniedPermissions.contains(permission)
                    && PermissionRequester.hasAlwaysDeniedPermission(context, permission)) {
                return Boolean.TRUE;
            }
        }
        return Boolean.FALSE;
    }

    public final void notifySettingsSettled() {
    }


    /**
     * Has no body. Every open-button path calls it right after starting a request or the settings
     * trip.
     */
    public final void onPermissionsSkipped(List<String> permissionGroups) {

    }


    /**
     * Has no body. Both request callbacks call it last, after the listener has been notified.
     */
    public final void onPermissionsIgnored(List<String> permissionGroups) {

    }

    /**
     * Safe to call when no dialog exists. Nulling the field is what lets the next rationale call
     * pass its isShowing guard and build a new dialog.
     */
    public final void dismissDialog() {
        try {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
        } catch (Exception E) {
            E.printStackTrace();
        }
    }

    /**
     * The static helpers below expose fields and final methods to code that holds a
     * PermissionHelper2 instance.
     */
    public static Context getContext(PermissionHelper2 permissionHelper2) {
        return permissionHelper2.context;
    }

    public static void acceptAgreement(PermissionHelper2 permissionHelper2) {
        permissionHelper2.checkAgreementAndAuthorize();
    }

    public static PermissionListener getPermissionListener(
            PermissionHelper2 permissionHelper2) {
        return permissionHelper2.permissionListener;
    }

    public static void dismissPermissionDialog(PermissionHelper2 permissionHelper2) {
        permissionHelper2.dismissDialog();
    }

    public static boolean checkAlwaysDenied(PermissionHelper2 permissionHelper2,
                                            List<String> deniedPermissions) {
        return permissionHelper2.isAnyPermissionAlwaysDenied(deniedPermissions);
    }

    public static void saveDeniedPermissions(PermissionHelper2 permissionHelper2,
                                             List<String> deniedPermissions) {
        permissionHelper2.recordAlwaysDeniedPermissions(deniedPermissions);
    }


    public static void ignorePermissions(PermissionHelper2 permissionHelper2,
                                         List<String> permissionGroups) {
        permissionHelper2.onPermissionsIgnored(permissionGroups);
    }

    public static boolean setPendingSettingReturn(PermissionHelper2 permissionHelper2,
                                                  boolean pendingSettingReturn) {
        // Returns the value just assigned, so callers get back what they passed in.
        return permissionHelper2.pendingSettingReturn = pendingSettingReturn;
    }

    public static void skipPermissions(PermissionHelper2 permissionHelper2,
                                       List<String> permissionGroups) {
        permissionHelper2.onPermissionsSkipped(permissionGroups);
    }

    /**
     * Returns the live field, not a copy, and it may be null before any load or record has run.
     */
    public static ArrayList getDeniedPermissions(PermissionHelper2 permissionHelper2) {
        return permissionHelper2.deniedPermissions;
    }

    public static void notifySettingsSettled(PermissionHelper2 permissionHelper2) {
        permissionHelper2.notifySettingsSettled();
    }

    /**
     * Callback set through setPermissionListener. Each dialog and request path calls at most one
     * method per user action.
     */
    public interface PermissionListener {
        /**
         * Called when the user is sent to the settings screen for a permanently denied permission,
         * just before "key_go_setting" is stored.
         */
        void goSetting();

        /**
         * Called only after consent has been stored by checkAgreementAndAuthorize.
         */
        void onAuthAgreement();

        /**
         * Called for an ordinary runtime denial or when a rationale or first-install dialog is
         * closed. It is not called when denial leads to the settings screen.
         */
        void onDenied();

        /**
         * Called after a runtime grant callback and from dialogs whose permission list turned out
         * empty.
         */
        void onGranted();
    }


}
