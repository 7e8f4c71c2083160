package app.garbage;

import com.health.aimanager.assist.clear.bean.GarbageItem;

/**
 * Actions of a garbage list row: delete the entry, or open the folder of a sub item.
 */
public interface GarbageActionListener {
    void clean(Object obj);

    void skimFolder(GarbageItem item);
}
