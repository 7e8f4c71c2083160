/*
 * Mutable record of one cleanable category for display: a tag, name, size totals, red-dot flag,
 * int ids for a notice text and a resource, and a scan-finished flag; fields are public and also
 * reached through getters and setters that read and write the same fields.
 */
package app.clean;

public class CleanItem {

    //项名称
    public String name;
    //项总数
    public long totalSize;
    //项红点
    public boolean redPoint;
    public String tag;
    //清理垃圾提示文字
    public int notice;
    //资源文件
    public int resourceId;

    /**
     * Not set by the constructor, so every item starts as not finished until setScanFinish(true)
     * is called.
     */
    public boolean scanFinish = false;

    public long lastSize;

    /**
     * Fixed state codes: idle 0, running 1, finished 2.
     */
    public final static int STATE_IDLE = 0;

    public final static int STATE_RUNNING = 1;

    public final static int STATE_FINISHED = 2;


    public CleanItem(String tag, String name, long totalSize, boolean isRed, int notice, int resourceId,long lastSize) {
        super();
        this.tag = tag;
        this.name = name;
        this.totalSize = totalSize;
        this.redPoint = isRed;
        this.notice = notice;
        this.resourceId = resourceId;
        this.lastSize = lastSize;
    }

    public long getLastSize() {
        return lastSize;
    }

    public void setLastSize(long lastSize) {
        this.lastSize = lastSize;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    /**
     * isRed_point/setRed_point and getResoureId/setResoureId access redPoint and resourceId.
     */
    public boolean isRed_point() {
        return redPoint;
    }

    public void setRed_point(boolean red_point) {
        this.redPoint = red_point;
    }

    public int getNotice() {
        return notice;
    }

    public void setNotice(int notice) {
        this.notice = notice;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getResoureId() {
        return resourceId;
    }

    public void setResoureId(int resoureId) {
        this.resourceId = resoureId;
    }

    public boolean isScanFinish() {
        return scanFinish;
    }

    public void setScanFinish(boolean scanFinish) {
        this.scanFinish = scanFinish;
    }
}
