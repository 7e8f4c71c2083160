/*
 * Finds leftover app folders: roots gives the shared Android/data and Android/obb folders under
 * external storage, and walk looks one level into each, keeping every child directory whose name
 * is not an installed package, with a note "已卸载：" plus that name.
 */
package com.health.aimanager.manager.filemanager;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.clean2.AppContextHolder;

/**
 * 卸载残留: the Android/data and Android/obb folders of packages that are no longer installed.
 */
public class UninstallRemainActivity extends BaseFileListActivity {

    @Override
    public String getPageTitle() {
        return "卸载残留";
    }

    @Override
    public List<File> roots() {
        List<File> roots = new ArrayList<>();
        roots.add(new File(Environment.getExternalStorageDirectory(), "Android/data"));
        roots.add(new File(Environment.getExternalStorageDirectory(), "Android/obb"));
        return roots;
    }

    @Override
    public void walk(File dir, List<BigFileItem> found) {
        // listFiles returns null when a root is missing or unreadable, so that root adds nothing
        // instead of failing.
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        // There is no recursion, so one package folder becomes one row; a folder Android/data/x.y
        // whose package is gone gives the note "已卸载：x.y".
        for (File child : children) {
            String note = accept(child);
            if (note != null) {
                found.add(new BigFileItem(child, note));
            }
        }
    }

    @Override
    public String accept(File file) {
        return file.isDirectory() && !AppContextHolder.isAppInstalled(this, file.getName()) ? "已卸载：" + file.getName() : null;
    }
}
