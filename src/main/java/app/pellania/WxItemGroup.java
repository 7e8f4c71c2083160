/*
 * Holds one category of items: counts and byte sizes for totals and selection, an int tag, a
 * checked flag, a finished flag and three lists. The counters are plain fields that nothing here
 * derives from the lists, so callers must keep them in step. Getters return the live lists, not
 * copies.
 */
package app.pellania;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WxItemGroup {

    public int totalNum;

    public long totalSize;

    public int selectNum;

    public long selectSize;

    public boolean checked;

    public List<MultiItemEntity> list;

    public int tag;

    public boolean finished;

    public List<WxManagerItemInfo> tempList;

    public List<WxManagerItemInfo> mineList;

    public WxItemGroup(int tag, boolean selected) {
        // Each list is wrapped so single add, remove and get calls are synchronized. Iterating
        // still needs a synchronized block on the list itself.
        list = Collections.synchronizedList(new ArrayList<>());
        tempList = Collections.synchronizedList(new ArrayList<>());
        mineList = Collections.synchronizedList(new ArrayList<>());
        this.tag = tag;
        this.checked = selected;
    }

    public List<MultiItemEntity> getList() {
        return list;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Replaces the reference outright, so a list passed here keeps only whatever synchronization
     * it already had.
     */
    public void setList(List<MultiItemEntity> list) {
        this.list = list;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public List<WxManagerItemInfo> getTempList() {
        return tempList;
    }

    public void setTempList(List<WxManagerItemInfo> tempList) {
        this.tempList = tempList;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public List<WxManagerItemInfo> getMineList() {
        return mineList;
    }

    public void setMineList(List<WxManagerItemInfo> mineList) {
        this.mineList = mineList;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getSelectNum() {
        return selectNum;
    }

    public void setSelectNum(int selectNum) {
        this.selectNum = selectNum;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getSelectSize() {
        return selectSize;
    }

    public void setSelectSize(long selectSize) {
        this.selectSize = selectSize;
    }
}
