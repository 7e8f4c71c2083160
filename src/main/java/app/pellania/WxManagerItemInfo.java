/*
 * Holds the list state of one file: whether it is checked, the File and its ScopedFile form, a
 * type code, its size, its age as a day count and as text, and whether its picture may be loaded.
 * All fields are public, and the accessors only read or write them.
 */
package app.pellania;

import java.io.File;

import compat.ScopedFile;

public class WxManagerItemInfo {

    public boolean checked;// 用来标识文件是否被选中的
    public File file;
    public int fileType;
    /**
     * Starts true, so pictures load unless a caller turns this off.
     */
    public boolean canLoadPic = true;// 用来标识图片是不是可以加载图片

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public int Days;

    public ScopedFile getCompatFilefile() {
        return compatFilefile;
    }

    public void setCompatFilefile(ScopedFile compatFilefile) {
        this.compatFilefile = compatFilefile;
    }

    public ScopedFile compatFilefile;

    public boolean isCanLoadPic() {
        return canLoadPic;
    }

    public void setCanLoadPic(boolean canLoadPic) {
        this.canLoadPic = canLoadPic;
    }

    public String stringDay;

    public String getStringDay() {
        return stringDay;
    }

    public void setStringDay(String stringDay) {
        this.stringDay = stringDay;
    }

    public int getDays() {
        return Days;
    }

    public void setDays(int days) {
        Days = days;
    }

    /**
     * Stays 0 until setFileSize is called.
     */
    public long fileSize = 0;

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long size) {
        this.fileSize = size;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    /**
     * The file must be set first, because its absolute path is read here. The ScopedFile, the size
     * and the day text are not included.
     */
    @Override
    public String toString() {
        return "WxManagerItemInfo5{" +
                "isChecked=" + checked +
                ", file=" + file.getAbsolutePath() +
                ", fileType="+fileType+
                ", canLoadPic="+canLoadPic+
                ", Days="+Days+
                '}';
    }
}
