package app.clean.piccache;

import com.health.aimanager.assist.picclean.piccache.CleanPicCacheInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * One list of the picture-cache scan (cache pictures, or extension-less pictures): scan workers
 * add found pictures to a buffer, which is merged into the shown list at intervals; keeps the
 * totals and the checked selection.
 */
public class PicFilterDataWrapper {

    public boolean checkedByDefault;
    public boolean debugMode;
    private final List<CleanPicCacheInfo> bufferList = new ArrayList<>();
    private final List<CleanPicCacheInfo> picList = new ArrayList<>();

    public PicFilterDataWrapper(boolean checkedByDefault, boolean debugMode) {
        this.checkedByDefault = checkedByDefault;
        this.debugMode = debugMode;
    }

    public synchronized void addNewBufferPicCacheData(CleanPicCacheInfo info) {
        bufferList.add(info);
    }

    public synchronized void addBufferDataToRealData() {
        picList.addAll(bufferList);
        bufferList.clear();
    }

    public List<CleanPicCacheInfo> getPicList() {
        return picList;
    }

    public synchronized long getTotalSize() {
        long size = 0;
        for (CleanPicCacheInfo info : picList) {
            size += info.getSize();
        }
        return size;
    }

    public synchronized int getSelectedNum() {
        int num = 0;
        for (CleanPicCacheInfo info : picList) {
            if (info.isChecked()) num++;
        }
        return num;
    }

    public synchronized long getSelectedSize() {
        long size = 0;
        for (CleanPicCacheInfo info : picList) {
            if (info.isChecked()) size += info.getSize();
        }
        return size;
    }

    public synchronized void checkAllDatas(boolean isCheck) {
        for (CleanPicCacheInfo info : picList) {
            info.setChecked(isCheck);
        }
    }

    public synchronized void clearData() {
        bufferList.clear();
        picList.clear();
    }

    /** Takes the checked pictures out of the list and hands them back (type: 1 no-extension, 2 cache). */
    public synchronized List<CleanPicCacheInfo> removeSelectedPicCacheList(int type) {
        List<CleanPicCacheInfo> selected = new ArrayList<>();
        for (int i = 0; i < picList.size(); i++) {
            if (picList.get(i).isChecked()) {
                selected.add(picList.remove(i));
                i--;
            }
        }
        return selected;
    }
}
