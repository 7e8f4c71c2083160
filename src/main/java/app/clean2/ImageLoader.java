/*
 * Loads URLs and resource ids into ImageViews through Glide, with an optional placeholder and
 * error image, a circle crop or rounded corners. It also reads an app icon straight from an APK
 * file and splits formatted size text into its number and unit. Only the APK icon method needs the
 * shared instance; the rest are static. getValue and getUnit both cut the string at the index that
 * unitStart finds, so their two parts always join back into the input.
 */
package app.clean2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * Image loading through Glide, plus the size strings shown next to scan results.
 */
public class ImageLoader {

    /**
     * Created eagerly; the class has no fields, so the instance holds no state.
     */
    private static final ImageLoader instance = new ImageLoader();

    public static ImageLoader getInstance() {
        return instance;
    }

    // 显示安装包（apk）文件里的应用图标，读不出时显示系统默认图标
    public void displayImage(String apkPath, ImageView imageView) {
        PackageManager pm = imageView.getContext().getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(apkPath, 0);
        if (info == null || info.applicationInfo == null) {
            imageView.setImageDrawable(pm.getDefaultActivityIcon());
            return;
        }
        ApplicationInfo appInfo = info.applicationInfo;
        // loadIcon reads the icon from the package's source paths, so both are pointed at the
        // archive before the icon is loaded.
        appInfo.sourceDir = apkPath;
        appInfo.publicSourceDir = apkPath;
        imageView.setImageDrawable(appInfo.loadIcon(pm));
    }

    public static void displayImage(ImageView imageView, String url, int defaultResId, Context context) {
        Glide.with(context).load(url).placeholder(defaultResId).error(defaultResId).into(imageView);
    }

    public static void displayImageNoAnim(ImageView imageView, String url, int defaultResId, Context context) {
        // dontAnimate turns off Glide's fade-in; otherwise this does the same as displayImage.
        Glide.with(context).load(url).dontAnimate().placeholder(defaultResId).error(defaultResId).into(imageView);
    }

    public static void displayImageWithNoDefalutPicIdWithFail(ImageView imageView, String url, Context context) {
        // No placeholder or error drawable is given here, unlike the two methods above.
        Glide.with(context).load(url).dontAnimate().into(imageView);
    }

    public static void setLocalResource(Context context, ImageView imageView, int resId) {
        Glide.with(context).load(resId).into(imageView);
    }

    // 圆形头像
    public static void displayRound(Context context, ImageView imageView, String url, int defaultResId) {
        Glide.with(context).load(url).placeholder(defaultResId).error(defaultResId)
                .transform(new CircleCrop()).into(imageView);
    }

    // 圆角图片，radius 为像素
    public static void displayRound(Context context, ImageView imageView, int resId, int radius) {
        Glide.with(context).load(resId).transform(new RoundedCorners(radius)).into(imageView);
    }

    // 如 "12.5MB"
    public static String formatSize(long size) {
        return FileSizeFormatter.formatFileSizeHybird(size);
    }

    // "12.5MB" -> "12.5"
    public static String getValue(String sizeStr) {
        return sizeStr.substring(0, unitStart(sizeStr));
    }

    // "12.5MB" -> "MB"
    public static String getUnit(String sizeStr) {
        return sizeStr.substring(unitStart(sizeStr));
    }

    /**
     * Walks back from the end past letters only. For "12.5MB" it stops at index 4, which gives the
     * value "12.5" and the unit "MB". A string of letters only returns 0, so its value is empty. A
     * string that ends in a digit returns its length, so its unit is empty.
     */
    private static int unitStart(String sizeStr) {
        int i = sizeStr.length();
        while (i > 0 && Character.isLetter(sizeStr.charAt(i - 1))) {
            i--;
        }
        return i;
    }
}
