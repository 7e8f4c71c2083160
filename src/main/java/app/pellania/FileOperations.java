package app.pellania;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.health.aimanager.manager.wxmanager.WxGroupItem;

import java.util.List;

import com.blankj.utilcode.util.LogUtils;

import app.clean2.CleanFileUtils;

/**
 * File helpers of the WeChat lists: a list is a run of day headers (WxGroupItem, newest day
 * first), each followed by its rows of up to four files (WxDayGroup).
 */
public class FileOperations {

    /**
     * Puts the file into its day's section, making the section when the day is new, and into the
     * day's last row, starting a new row after the section's rows when that one holds four.
     */
    public static void insertFileToList(List<MultiItemEntity> list, WxManagerItemInfo info) {
        int position = 0;
        WxGroupItem group = null;
        for (; position < list.size(); position++) {
            if (list.get(position) instanceof WxGroupItem) {
                WxGroupItem item = (WxGroupItem) list.get(position);
                if (item.getDays() == info.getDays()) {
                    group = item;
                    break;
                }
                if (item.getDays() < info.getDays()) {
                    break;
                }
            }
        }
        if (group == null) {
            group = new WxGroupItem();
            group.setDays(info.getDays());
            group.setStringDay(info.getStringDay());
            list.add(position, group);
        }
        WxDayGroup row = null;
        if (group.getSubItems() != null && group.getSubItems().size() > 0) {
            row = group.getSubItems().get(group.getSubItems().size() - 1);
        }
        if (row == null || row.getFourItem().size() >= 4) {
            row = new WxDayGroup();
            row.setDays(info.getDays());
            group.addSubItem(row);
            int end = position + 1;
            while (end < list.size() && !(list.get(end) instanceof WxGroupItem)) {
                end++;
            }
            list.add(end, row);
        }
        row.getFourItem().add(info);
        group.setChecked(group.getTotalNum() == 0 ? info.isChecked() : group.isChecked() && info.isChecked());
        group.setTotalNum(group.getTotalNum() + 1);
    }

    /**
     * Deletes the file (through its ScopedFile when the scan made one). debug is
     * CleanConstants.isCleanFlagB, the test mode, which logs each deleted path.
     */
    public static void deleteFileWithTemp(WxManagerItemInfo info, boolean debug) {
        if (debug) {
            LogUtils.d("deleteFileWithTemp", info.getFile());
        }
        if (info.getCompatFilefile() != null) {
            CleanFileUtils.deleteFileAndFolderForAndroid11(info.getCompatFilefile());
        } else if (info.getFile() != null) {
            CleanFileUtils.deleteFileAndFolder(info.getFile());
        }
    }
}
