package app.uninstall;

/**
 * What is ticked in a garbage list: how many entries, their total size, and whether all are.
 */
public class CleanSizeInfo {
    private boolean allCheck;
    private int seleteNum;
    private long seleteSize;

    public boolean isAllCheck() {
        return allCheck;
    }

    public void setAllCheck(boolean allCheck) {
        this.allCheck = allCheck;
    }

    public int getSeleteNum() {
        return seleteNum;
    }

    public void setSeleteNum(int seleteNum) {
        this.seleteNum = seleteNum;
    }

    public long getSeleteSize() {
        return seleteSize;
    }

    public void setSeleteSize(long seleteSize) {
        this.seleteSize = seleteSize;
    }
}
