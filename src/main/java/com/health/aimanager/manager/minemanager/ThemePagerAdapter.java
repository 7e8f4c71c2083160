/*
 * Supplies the theme pager's tabs. Position 0 is a new ColorFragment with the tab title "传统主题",
 * and the tab count is whatever the caller passes; BjszActivity passes 1.
 */
package com.health.aimanager.manager.minemanager;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class ThemePagerAdapter extends FragmentPagerAdapter {

    public int pageCount;// 页面个数
    public Context context;// Context对象

    public ThemePagerAdapter(Context context, // Context
                              FragmentManager fragmentManager, // 碎片管理器
                              int pageCount) { // 页面个数
        super(fragmentManager);
        this.context = context;
        this.pageCount = pageCount;
    }

    @Override
    public CharSequence getPageTitle(int position) { // 选项卡名字
        if (position == 0) {
            return "传统主题";
        }
        else return  null;
    }

    @Override
    public int getCount() { // 返回选项卡个数
        return pageCount;
    }

    @Override
    public Fragment getItem(int i) { // 返回相应 fragment
        if(i==0){
            return new ColorFragment(); // 通过 fragement 机制获取滑动页面
        }
        else return null;
    }
}
