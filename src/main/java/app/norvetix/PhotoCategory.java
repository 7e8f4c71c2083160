package app.norvetix;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * One photo category row of the photo lists (similar pictures, old photos, screenshots ...):
 * its title and description, the key its page is opened with, its month groups and the counts
 * and sizes the rows show.
 */
public class PhotoCategory {

    public String title;
    public String realName;
    public String desc;
    public int totalNum;
    public long totalSize;
    public long selectSize;
    public List<MultiItemEntity> list = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public String getRealName() {
        return realName;
    }

    public String getDesc() {
        return desc;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public long getSelectSize() {
        return selectSize;
    }

    public List<MultiItemEntity> getList() {
        return list;
    }
}
