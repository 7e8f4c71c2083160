package com.health.aimanager.manager.wxmanager;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import app.pellania.WxDayGroup;

/**
 * One day's header row in a WeChat file list. Its sub items are that day's rows of up to four
 * files (WxDayGroup), which follow it in the flat list; checked means every file of the day is.
 */
public class WxGroupItem extends AbstractExpandableItem<WxDayGroup> implements MultiItemEntity {

    public int days;
    public String stringDay;
    public boolean checked;
    public int totalNum;

    public WxGroupItem() {
        mExpanded = true;
    }

    @Override
    public int getItemType() {
        return WxPicAdapter.TYPE_DAY_HEADER;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public String getStringDay() {
        return stringDay;
    }

    public void setStringDay(String stringDay) {
        this.stringDay = stringDay;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }
}
