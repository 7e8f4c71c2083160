package app.pellania;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 实现 MultiItemEntity 接口的 javabean。用于处理多类型的 item 信息。
 * 实现 getItemType() 返回此 javabean 建议显示的布局。
 */
public class WxDayGroup implements MultiItemEntity {

    // 存储条目列表
    public List<WxManagerItemInfo> fourItems;

    /**
     * Defaults to 11 until setItemType runs. getItemType reports it to the multi-type adapter to
     * pick the layout.
     */
    public int itemType = 11;

    // 存储天数信息
    public int days;

    /**
     * 构造方法，初始化条目列表
     */
    public WxDayGroup() {
        // 初始化条目列表为同步集合
        fourItems = Collections.synchronizedList(new ArrayList<>());
    }

    // 获取条目列表
    public List<WxManagerItemInfo> getFourItem() {
        // Returns the live synchronized list. Callers iterating it must synchronize on the list
        // itself.
        return fourItems;
    }

    // 获取条目展示样式
    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * 设置条目展示样式
     *
     * @param itemType 条目展示样式
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    // 获取天数信息
    public int getDays() {
        return days;
    }

    /**
     * 设置天数信息
     *
     * @param days 天数信息
     */
    public void setDays(int days) {
        this.days = days;
    }

    // toString 方法，以字符串形式输出天数信息
    @Override
    public String toString() {
        // Only days is printed, not the items.
        return "WxManagerItemInfo5{" +
                ", Days=" + days + '}';
    }
}
