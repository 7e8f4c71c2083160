/*
 * Searches files by name: the search bar is shown, and a button press stores the trimmed,
 * lower-cased input as keyword and calls loadFiles; accept then keeps files whose lower-cased name
 * contains keyword, noting their parent folder.
 */
package com.health.aimanager.manager.filemanager.filesearcher;

import android.view.View;
import android.widget.EditText;

import com.health.aimanager.iletter.R;
import com.health.aimanager.manager.filemanager.BaseFileListActivity;

import java.io.File;

/**
 * 文件搜索: the files whose name contains the typed words (case ignored).
 */
public class FileSearchActivity extends BaseFileListActivity {

    public EditText input;
    public String keyword = "";

    @Override
    public String getPageTitle() {
        return "文件搜索";
    }

    @Override
    public void initView() {
        super.initView();
        findViewById(R.id.filemanager_file_search_bar_7).setVisibility(View.VISIBLE);
        input = findViewById(R.id.filemanager_file_search_input_7);
        findViewById(R.id.filemanager_file_search_button_7).setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Nothing is scanned when the page opens; only the summary is refreshed until a keyword is
        // entered.
        updateSummary();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.filemanager_file_search_button_7) {
            keyword = input.getText().toString().trim().toLowerCase();
            // Blank input starts no load; with an empty keyword, contains would match every file.
            if (keyword.length() > 0) {
                loadFiles();
            }
        } else {
            super.onClick(v);
        }
    }

    @Override
    public String accept(File file) {
        return file.isFile() && file.getName().toLowerCase().contains(keyword) ? file.getParent() : null;
    }
}
