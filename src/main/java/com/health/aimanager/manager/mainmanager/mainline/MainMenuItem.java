/*
 * Menu entry model holding a name, title, detail text, color and drawable id, some of which are
 * also served through the VideoSizeEvent getters. initTimeInfo builds the fixed list of entries:
 * it reads the saved theme color string from preferences, parses it once for each entry, and pairs
 * the parallel arrays index by index.
 */
package com.health.aimanager.manager.mainmanager.mainline;

import android.graphics.Color;

import com.health.aimanager.iletter.R;

import java.util.ArrayList;
import java.util.List;

import app.clean2.CleanConstants;
import app.clean2.PreferenceStore2;

public class MainMenuItem implements VideoSizeEvent {
    //名称
    public String name;
    //标题
    public String title;
    //内容
    public String detail;
    public int color;
    public int res;

    public MainMenuItem(String name, String title, String detail, int color, int res) {
        this.name = name;
        this.title = title;
        this.detail = detail;
        this.color = color;
        this.res = res;
    }

    public static List<MainMenuItem> initTimeInfo() {
        // Falls back to CleanConstants.accentColor when nothing is stored; Color.parseColor throws
        // IllegalArgumentException if the string is not a color it can parse.
        String theme = PreferenceStore2.getInstance().getString("update_evenbus_main_theme_save", CleanConstants.accentColor);
        new StringBuilder().append("TimeItem getTheme==").append(theme);
        List<MainMenuItem> time = new ArrayList<>();
        String[] names = {"最近文件管理", "超大文件管理", "系统文件管理", "视频音频管理", "相册图片管理", "软件管理"};
        String[] titles = {"", "", "", "", "",""};
        String[] details = {"快速查看最近30天文件", "查看大文件", "管理系统文件", "管理视频和音频", "管理相关的图片","管理软件"};
        int[] colors = {Color.parseColor(theme)
                , Color.parseColor(theme),
                Color.parseColor(theme),Color.parseColor(theme),
                Color.parseColor(theme),Color.parseColor(theme)
            };
        int[] res = {R.drawable.ic_10, R.drawable.ic_3, R.drawable.ic_2, R.drawable.ic_7, R.drawable.ic_8, R.drawable.ic_2};
        // All the arrays are read with the same index, so each must have at least as many elements
        // as names; with the flag on, only five of the six entries are returned.
        for (int i = 0; i < names.length; i++) {
            // the last entry is only shown when the flag is off
            if (CleanConstants.isAnimEnabled && i == names.length - 1) {
                continue;
            }
            time.add(new MainMenuItem(names[i], titles[i], details[i], colors[i], res[i]));
        }
        return time;
    }

    /**
     * Every entry built by initTimeInfo starts out with the parsed theme color.
     */
    @Override
    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the same drawable id as getRes.
     */
    @Override
    public int getResource() {
        return res;
    }
}
