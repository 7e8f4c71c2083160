/*
 * Holds one notification's text, time, icons and PendingIntent as plain fields set one by one, for
 * display in a multi-type list.
 */
package app.notify;

import android.app.PendingIntent;
import android.graphics.Bitmap;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One notification in the notification clean list, taken from the status bar.
 */
public class NotificationItem implements MultiItemEntity {
    /**
     * Each field starts as null or zero until its setter fills it, and the getters hand back
     * exactly what was set.
     */
    private String key;
    private String packageName;
    private String title;
    private String text;
    private String subText;
    private long time;
    /**
     * The icons are held as Bitmaps, so each item keeps its images in memory for as long as the
     * list holds the item.
     */
    private Bitmap smallIcon;
    private Bitmap largeIcon;
    private PendingIntent pendingIntent;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getSubText() {
        return subText;
    }

    public void setSubText(String subText) {
        this.subText = subText;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public Bitmap getSmallIcon() {
        return smallIcon;
    }

    public void setSmallIcon(Bitmap smallIcon) {
        this.smallIcon = smallIcon;
    }

    public Bitmap getLargeIcon() {
        return largeIcon;
    }

    public void setLargeIcon(Bitmap largeIcon) {
        this.largeIcon = largeIcon;
    }

    public PendingIntent getPendingIntent() {
        return pendingIntent;
    }

    public void setPendingIntent(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    /**
     * Every item reports the same type, 1, so a multi-item adapter draws all of them with the one
     * layout it registers under that type.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
