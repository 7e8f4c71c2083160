/*
 * Gathers static helpers used across the screens. They read the application context from App,
 * format sizes through FileSizeFormatter, and query the PackageManager for installed apps, icons
 * and versions. They also start share, install, launch and market intents, tint the status bar,
 * and measure internal and external storage with StatFs. The only state is two timestamps behind
 * the tap and event gates; the daily rating prompt relies on DayChecker's stored keys. The channel
 * flags compare the channel_id string resource with fixed names, and getUserApp is the one
 * instance method.
 */
package app.clean2;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.health.aimanager.App;
import com.health.aimanager.iletter.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import app.uninstall.UninstallAppInfo;

/**
 * The application context and the small app-wide helpers the screens share (sizes, installed apps,
 * status bar, share and rating, channel flags).
 */
public class AppContextHolder {

    /**
     * One timestamp serves every caller of isFastClick across the app. A tap on one button can
     * therefore make a tap on another button, less than 500 ms later, count as fast.
     */
    private static long lastClickTime;

    /**
     * Kept apart from lastClickTime, but shared by all isFastEvent calls, whatever millis each one
     * passes.
     */
    private static long lastEventTime;

    public static Context getContext() {
        return App.getAppContext();
    }

    /** True when called again within 500 ms of the last call that answered false. */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        // Only a false answer moves the timestamp, and starting from 0 the first call is false.
        // With calls at 1000, 1300, 1600 and 1900 ms the answers are false, true, false, true,
        // since 1600 - 1000 = 600 is not under 500.
        if (now - lastClickTime < 500) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /** True when called again within the given milliseconds of the last call that answered false. */
    public static synchronized boolean isFastEvent(int millis) {
        long now = System.currentTimeMillis();
        if (now - lastEventTime < millis) {
            return true;
        }
        lastEventTime = now;
        return false;
    }

    /** "1.5MB"; with spaced true "1.5 MB". */
    public static String formetFileSize(long size, boolean spaced) {
        String[] arr = FileSizeFormatter.formatFileSizeArray(size);
        return arr[0] + (spaced ? " " : "") + arr[1];
    }

    /** Like formetFileSize, but a size of 0 reads "0B" too (nothing found). */
    public static String formetFileSizeNotFond(long size) {
        return formetFileSize(size, false);
    }

    public static String formetSizeThreeNumber(long size) {
        return FileSizeFormatter.formatFileSizeHybird(size);
    }

    /** {number, unit}. */
    public static String[] formetSizeThreeNumberWithUnit(long size) {
        return FileSizeFormatter.formatFileSizeArray(size);
    }

    public static Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // RGB_565 stores two bytes per pixel and no alpha, half the memory of ARGB_8888, so any
        // transparency in the resource is lost.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        InputStream is = context.getResources().openRawResource(resId);
        try {
            return BitmapFactory.decodeStream(is, null, opt);
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static boolean hasInstalled(Context context, String packageName) {
        return isAppInstalled(context, packageName);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Only NameNotFoundException becomes false; other errors from the PackageManager
            // propagate.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The installed version code of the package, or -1 when it is not installed. */
    public static int getInstalledAPkVersion(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return String.valueOf(info.loadLabel(context.getPackageManager()));
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The app's own folder under external storage, as "/" + app name. */
    public static String getToolsInfo() {
        // The name comes from the label the PackageManager loads, so the path changes whenever
        // that label does.
        return "/" + getAppName(getContext());
    }

    public static String getAndroidDeviceProduct() {
        return Build.PRODUCT;
    }

    private static String channel() {
        // The flags below call equals on their constant, so a differing or missing channel makes
        // them false rather than throwing.
        return getContext().getString(R.string.channel_id);
    }

    /** The xiaoer channel builds (grey theme, fewer prompts). */
    public static boolean isXiaoer() {
        // Also true for the "20211029" channel, because isXiaoer_20211029 is checked after the
        // plain name.
        return "xiaoer".equals(channel()) || isXiaoer_20211029();
    }

    /** The xiaoer build of channel 20211029, which offers no Alipay entry. */
    public static boolean isXiaoer_20211029() {
        return "20211029".equals(channel());
    }

    /** The free channel build, which shows no version row. */
    public static boolean isFree() {
        return "free".equals(channel());
    }

    /** Records the payment channel chosen for receiving ("zfb" = Alipay). */
    public static void setZfbRcei(String channel) {
        // Stored in PreferenceStore under "pay_receive_channel", overwriting any earlier choice.
        PreferenceStore.getInstance().putString("pay_receive_channel", channel);
    }

    public static void setStatuBarState(Activity activity, boolean dark, int colorRes) {
        setStatuBarState(activity.getWindow(), activity, dark, colorRes);
    }

    public static void setStatuBarState(Activity activity, Dialog dialog, String type, boolean dark, int colorRes) {
        if (dialog.getWindow() != null) {
            setStatuBarState(dialog.getWindow(), activity, dark, colorRes);
        }
    }

    private static void setStatuBarState(Window window, Context context, boolean dark, int colorRes) {
        // The status bar colour can be set only from Lollipop on, so older versions change
        // nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        window.setStatusBarColor(ContextCompat.getColor(context, colorRes));
        // Dark status bar icons need Marshmallow. dark true sets SYSTEM_UI_FLAG_LIGHT_STATUS_BAR,
        // which draws dark icons on a light bar, and false clears it; the other visibility bits
        // are read first and kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(flags);
        }
    }

    /** Opens the app's page in the app market. */
    public static void goodShow(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If no app handles market links, startActivity throws and the error is only printed.
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Once a day, asks the user to rate the app. True when the prompt was shown (the caller then
     * stays on its screen).
     */
    public static boolean showPopupWindow(final Activity activity, int type) {
        // The day is recorded as soon as this answers true, before the dialog shows, so a declined
        // or dismissed prompt still waits until the next day. Each type has its own key; type 2,
        // for example, uses "show_popup_window_2".
        if (!DayChecker.isAfterADay("show_popup_window_" + type)) {
            return false;
        }
        new AlertDialog.Builder(activity)
                .setMessage("喜欢这个应用吗？去应用市场给个好评吧")
                .setPositiveButton("去评分", (d, w) -> goodShow(activity))
                .setNegativeButton("下次再说", null)
                .show();
        return true;
    }

    /** Shares the file (an APK) through the system share sheet. */
    public static void CommonShare(String path, Activity activity) {
        File file = new File(path);
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file)
                : Uri.fromFile(file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("application/vnd.android.package-archive");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // The read grant lets the receiving app open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, "分享"));
    }

    public static void installApk(Context context, String path) {
        File file = new File(path);
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file)
                : Uri.fromFile(file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is needed because the context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    /** Starts the installed app. */
    public static void startApk(String packageName) {
        Intent intent = getContext().getPackageManager().getLaunchIntentForPackage(packageName);
        // A package that is not installed or has no launcher activity gives no launch intent, and
        // then nothing starts.
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        }
    }

    public static void killProcess(String packageName) {
        ActivityManager am = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            // This ends only processes the system regards as in the background, and it needs the
            // KILL_BACKGROUND_PROCESSES permission.
            am.killBackgroundProcesses(packageName);
        }
    }

    /** True when the app has notification access (its listener service may read notifications). */
    public static boolean isNotifyPermissionEnabled() {
        // Reads the set of packages whose notification listener the user has enabled and looks for
        // this app's own package.
        return NotificationManagerCompat.getEnabledListenerPackages(getContext()).contains(getContext().getPackageName());
    }

    /** Shows the icon of the APK file at path, else of the installed package, else defaultRes. */
    public static void showDrawableIcon(String path, String packageName, ImageView icon, int defaultRes) {
        PackageManager pm = getContext().getPackageManager();
        PackageInfo info = path == null ? null : pm.getPackageArchiveInfo(path, 0);
        try {
            if (info != null) {
                // The icon of an uninstalled archive can be loaded only once its source paths
                // point at the file, so both paths are set first.
                info.applicationInfo.sourceDir = path;
                info.applicationInfo.publicSourceDir = path;
                icon.setImageDrawable(info.applicationInfo.loadIcon(pm));
            } else {
                // If path is null or the archive cannot be read, the installed app's icon is used.
                // Any exception, such as NameNotFoundException, falls back to defaultRes.
                icon.setImageDrawable(pm.getApplicationIcon(packageName));
            }
        } catch (Exception e) {
            icon.setImageResource(defaultRes);
        }
    }

    /** The user-installed apps (not system apps, not this app), with label and APK size. */
    public List<UninstallAppInfo> getUserApp(Context context) {
        PackageManager pm = context.getPackageManager();
        List<UninstallAppInfo> list = new ArrayList<>();
        for (ApplicationInfo app : pm.getInstalledApplications(0)) {
            if ((app.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || app.packageName.equals(context.getPackageName())) {
                continue;
            }
            UninstallAppInfo info = new UninstallAppInfo();
            info.setAppName(String.valueOf(app.loadLabel(pm)));
            info.setPackName(app.packageName);
            // The size is the length of the base APK only; an app with no publicSourceDir reports
            // 0.
            info.setSize(app.publicSourceDir == null ? 0 : new File(app.publicSourceDir).length());
            list.add(info);
        }
        return list;
    }

    public static boolean haveSDCard() {
        // Only MEDIA_MOUNTED counts, so storage mounted read-only reads as absent.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean externalMemoryAvailable() {
        return haveSDCard();
    }

    public static long getTotalInternalMemorySize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        // Total bytes are block count times block size; the Long getters avoid int overflow on
        // large volumes.
        return stat.getBlockCountLong() * stat.getBlockSizeLong();
    }

    public static long getAvailableInternalMemorySize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        // Available blocks leave out those the system reserves, so this can be less than the free
        // space.
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
    }

    public static long getTotalExternalMemorySize() {
        // Returns 0 when external storage is not mounted, before StatFs is asked about the path.
        if (!externalMemoryAvailable()) {
            return 0;
        }
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return stat.getBlockCountLong() * stat.getBlockSizeLong();
    }

    public static long getAvailableExternalMemorySize() {
        if (!externalMemoryAvailable()) {
            return 0;
        }
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
    }
}
