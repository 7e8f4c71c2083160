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

    /** Pictures shown under the chosen age filter (all, within a week, within a month, older). */
    private final List<CleanPicCacheInfo> filterList = new ArrayList<>();
    /** Checked pictures taken out of the lists, waiting for deleteCheckedFilterDatasFake. */
    private final List<CleanPicCacheInfo> removedList = new ArrayList<>();

    public interface DeleteOneListener {
        void onDeleteOne(CleanPicCacheInfo picture);
    }

    /** The filtered list; reset = true starts it over with every picture. */
    public synchronized List<CleanPicCacheInfo> getPicFilterList(boolean reset) {
        if (reset) {
            filterAll();
        }
        return filterList;
    }

    public synchronized void filterAll() {
        filterByAge(0, Long.MAX_VALUE);
    }

    public synchronized void filterOneWeekInner() {
        filterByAge(0, 7L * 24 * 3600 * 1000);
    }

    public synchronized void filterOneMonthInner() {
        filterByAge(0, 30L * 24 * 3600 * 1000);
    }

    public synchronized void filterOneMonthOutter() {
        filterByAge(30L * 24 * 3600 * 1000, Long.MAX_VALUE);
    }

    private void filterByAge(long minAge, long maxAge) {
        long now = System.currentTimeMillis();
        filterList.clear();
        for (CleanPicCacheInfo info : picList) {
            long age = now - info.time;
            if (age >= minAge && age < maxAge) {
                filterList.add(info);
            }
        }
    }

    public synchronized boolean isAllFilterChecked() {
        for (CleanPicCacheInfo info : filterList) {
            if (!info.isChecked()) return false;
        }
        return !filterList.isEmpty();
    }

    public synchronized void checkOneFilterPicByPosition(int position) {
        CleanPicCacheInfo info = filterList.get(position);
        info.setChecked(!info.isChecked());
    }

    public synchronized void checkFilterAllDatas(boolean isCheck) {
        for (CleanPicCacheInfo info : filterList) {
            info.setChecked(isCheck);
        }
    }

    public synchronized List<CleanPicCacheInfo> getCheckedList() {
        List<CleanPicCacheInfo> checked = new ArrayList<>();
        for (CleanPicCacheInfo info : filterList) {
            if (info.isChecked()) checked.add(info);
        }
        return checked;
    }

    /** Takes the checked pictures of the filter out of both lists; deleteCheckedFilterDatasFake deletes them. */
    public synchronized void removeSelectedFilterList() {
        List<CleanPicCacheInfo> checked = getCheckedList();
        filterList.removeAll(checked);
        picList.removeAll(checked);
        removedList.addAll(checked);
    }

    public void deleteCheckedFilterDatasFake(DeleteOneListener listener) {
        List<CleanPicCacheInfo> toDelete;
        synchronized (this) {
            toDelete = new ArrayList<>(removedList);
            removedList.clear();
        }
        for (CleanPicCacheInfo info : toDelete) {
            listener.onDeleteOne(info);
        }
    }

    /** Drops from the filter the pictures no longer in the list (deleted from the preview). */
    public synchronized void reCountSelectNum() {
        filterList.retainAll(picList);
    }
}
