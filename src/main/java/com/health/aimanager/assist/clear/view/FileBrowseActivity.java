/*
 * Lists the direct children of the folder named by the "filePath" extra, one row per child with
 * its name and formatted size, under the "title" extra, using a plain ArrayAdapter.
 */
package com.health.aimanager.assist.clear.view;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.health.aimanager.iletter.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.clean2.AppContextHolder;

/**
 * Shows what a garbage folder ("filePath") holds, under the garbage entry's name ("title").
 */
public class FileBrowseActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_browse);
        ((TextView) findViewById(R.id.file_browse_title)).setText(getIntent().getStringExtra("title"));
        List<String> rows = new ArrayList<>();
        // listFiles returns null when the path is not a readable folder, and the list is then
        // shown empty.
        File[] files = new File(getIntent().getStringExtra("filePath")).listFiles();
        if (files != null) {
            for (File file : files) {
                rows.add(file.getName() + "  " + AppContextHolder.formetFileSize(file.length(), false));
            }
        }
        ((ListView) findViewById(R.id.file_browse_list)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
