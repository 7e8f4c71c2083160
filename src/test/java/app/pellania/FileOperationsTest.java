/*
 * Feeds files one at a time into FileOperations.insertFileToList and checks the rows it builds: a
 * group header for each days value, followed by rows that hold at most four files.
 */
package app.pellania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.health.aimanager.manager.wxmanager.WxGroupItem;

import org.junit.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileOperationsTest {

    static WxManagerItemInfo file(int days, boolean checked) {
        WxManagerItemInfo info = new WxManagerItemInfo();
        info.setFile(new File("f" + days));
        info.setDays(days);
        info.setStringDay("day " + days);
        info.setChecked(checked);
        return info;
    }

    @Test
    public void filesGoIntoTheirDayNewestFirstInRowsOfFour() {
        List<MultiItemEntity> list = new ArrayList<>();
        FileOperations.insertFileToList(list, file(10, true));
        for (int i = 0; i < 5; i++) {
            FileOperations.insertFileToList(list, file(20, true));
        }
        // Seven files: one with days 10 and six with days 20, the last of them unchecked. The list
        // becomes [group 20, row of 4, row of 2, group 10, row of 1]. The larger days value leads,
        // its header counts 6 and is unchecked because one of its files is, while group 10 stays
        // checked.
        FileOperations.insertFileToList(list, file(20, false));
        assertEquals(5, list.size());
        WxGroupItem newest = (WxGroupItem) list.get(0);
        assertEquals(20, newest.getDays());
        assertEquals(6, newest.getTotalNum());
        assertFalse(newest.isChecked());
        assertEquals(4, ((WxDayGroup) list.get(1)).getFourItem().size());
        assertEquals(2, ((WxDayGroup) list.get(2)).getFourItem().size());
        assertTrue(((WxGroupItem) list.get(3)).isChecked());
        assertEquals(1, ((WxDayGroup) list.get(4)).getFourItem().size());
    }
}
