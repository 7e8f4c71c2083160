/*
 * Plain data holder: each getter returns its public field and each setter overwrites it without
 * checks, so the fields and the accessors can be used interchangeably.
 */
package app.caldetor.shortvideo;

/**
 * One short-video app in the short-video clean list: its name, number of videos, total and
 * selected sizes, a preview picture and whether it is selected.
 */
public class VideoItem {
    public String shortVideoTypeName;
    /**
     * Both sizes are long values. shortVideoSelectSize is set by callers; this class never
     * recomputes it from checked or from shortVideoTotalSize.
     */
    public long shortVideoTotalSize;
    public long shortVideoSelectSize;
    public int shortVideoNum;
    /**
     * checked starts false for a new item.
     */
    public boolean checked;
    public String imgUrl;

    public String getShortVideoTypeName() {
        return shortVideoTypeName;
    }

    public void setShortVideoTypeName(String shortVideoTypeName) {
        this.shortVideoTypeName = shortVideoTypeName;
    }

    public long getShortVideoTotalSize() {
        return shortVideoTotalSize;
    }

    public void setShortVideoTotalSize(long shortVideoTotalSize) {
        this.shortVideoTotalSize = shortVideoTotalSize;
    }

    public long getShortVideoSelectSize() {
        return shortVideoSelectSize;
    }

    public void setShortVideoSelectSize(long shortVideoSelectSize) {
        this.shortVideoSelectSize = shortVideoSelectSize;
    }

    public int getShortVideoNum() {
        return shortVideoNum;
    }

    public void setShortVideoNum(int shortVideoNum) {
        this.shortVideoNum = shortVideoNum;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
