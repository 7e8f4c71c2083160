/*
 * Lists files from storage for a subclass that decides which entries belong and what note each row
 * shows. loadFiles walks roots() on a background task, sorts the found entries with order() and
 * swaps them into items on the UI thread. items is the list BigFilesAdapter shows, and every
 * change to it here runs on the UI thread. Row and check box clicks set the check state and
 * updateSummary recounts the total and the delete button. The delete button opens a reused
 * ConfirmDialog whose sure removes checked rows at once and deletes their files in the background.
 */
package com.health.aimanager.manager.filemanager;

import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.health.aimanager.iletter.R;
import com.health.aimanager.manager.mainmanager.activity.BaseFragmentActivity;
import com.health.aimanager.manager.mainmanager.adapter.BigFilesAdapter;
import com.health.aimanager.manager.videomanager.ConfirmDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.clean2.AppContextHolder;
import app.clean2.CleanFileUtils;
import app.clean2.TaskExecutor;

/**
 * The file lists of the file tools: walks storage in the background, keeps the entries the page
 * accepts (an accepted folder is listed, not entered), shows them with BigFilesAdapter and
 * deletes the checked ones after a confirmation.
 */
public abstract class BaseFileListActivity extends BaseFragmentActivity implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Backing list shared with the adapter; each change here is followed by a notify call and
     * updateSummary.
     */
    public final List<BigFileItem> items = new ArrayList<>();
    public BigFilesAdapter adapter;
    public TextView summaryText;
    public Button deleteButton;
    public ConfirmDialog deleteDialog;
    /**
     * Set while a scan runs and cleared when its results are shown.
     */
    public boolean loading;

    public abstract String getPageTitle();

    /** The row note of an entry that belongs in this list, or null to leave it out. */
    public abstract String accept(File file);

    /** Largest first; pages may order otherwise. */
    public Comparator<BigFileItem> order() {
        return new Comparator<BigFileItem>() {
            @Override
            public int compare(BigFileItem o1, BigFileItem o2) {
                // Arguments are reversed for descending size: a 5 MB and a 2 MB file compare as
                // Long.compare(2 MB, 5 MB) < 0, so the 5 MB file comes first.
                return Long.compare(o2.getFile().length(), o1.getFile().length());
            }
        };
    }

    public List<File> roots() {
        List<File> roots = new ArrayList<>();
        // By default only the external storage root is walked; subclasses can add or replace
        // roots.
        roots.add(Environment.getExternalStorageDirectory());
        return roots;
    }

    @Override
    public void doSomeThingBeforeSetContentView() {
    }

    @Override
    public int getContentViewId() {
        return R.layout.filemanager_file_list_7;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.filemanager_file_list_title_7)).setText(getPageTitle());
        findViewById(R.id.filemanager_layout_allfie_back_1).setOnClickListener(this);
        summaryText = findViewById(R.id.filemanager_file_list_summary_7);
        deleteButton = findViewById(R.id.filemanager_file_list_delete_7);
        deleteButton.setOnClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.filemanager_file_list_recycler_7);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BigFilesAdapter(this, items);
        adapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        loadFiles();
    }

    public void loadFiles() {
        loading = true;
        summaryText.setText("正在扫描...");
        TaskExecutor.executeNormalTask(new Runnable() {
            @Override
            public void run() {
                // Results gather in a local list so the adapter never sees a half-filled items
                // list while the walk runs.
                final List<BigFileItem> found = new ArrayList<>();
                for (File root : roots()) {
                    walk(root, found);
                }
                Collections.sort(found, order());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The list is replaced wholesale on the UI thread, so a second scan
                        // overwrites rather than appends, and earlier check marks are lost.
                        items.clear();
                        items.addAll(found);
                        loading = false;
                        adapter.notifyDataSetChanged();
                        updateSummary();
                    }
                });
            }
        });
    }

    public void walk(File dir, List<BigFileItem> found) {
        File[] children = dir.listFiles();
        // listFiles gives null for a plain file or an unreadable folder, which ends that branch.
        if (children == null) {
            return;
        }
        for (File child : children) {
            String note = accept(child);
            if (note != null) {
                found.add(new BigFileItem(child, note));
            } else if (child.isDirectory() && !child.getName().startsWith(".")) {
                walk(child, found);
            }
        }
    }

    public void updateSummary() {
        int checked = 0;
        long size = 0;
        for (BigFileItem item : items) {
            // The summary size counts every listed entry, checked or not.
            size += item.getFile().length();
            if (item.isChecked()) {
                checked++;
            }
        }
        summaryText.setText("共" + items.size() + "项，" + AppContextHolder.formetFileSize(size, false));
        // Delete is enabled only while at least one row is checked.
        deleteButton.setEnabled(checked > 0);
        deleteButton.setText(getString(R.string.appmanager_delete_1) + "(" + checked + ")");
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        BigFileItem item = items.get(position);
        if (view instanceof CheckBox) {
            // A check box has already toggled itself, so its new state is copied; any other child
            // view flips the state and redraws the row so its box shows the change.
            item.setChecked(((CheckBox) view).isChecked());
        } else {
            item.setChecked(!item.isChecked());
            adapter.notifyItemChanged(position);
        }
        updateSummary();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.filemanager_layout_allfie_back_1) {
            finish();
        } else if (v.getId() == R.id.filemanager_file_list_delete_7) {
            // The dialog is built once and reused; its content text is set again before each show.
            if (deleteDialog == null) {
                deleteDialog = new ConfirmDialog(this, new ConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void sure() {
                        deleteDialog.dismiss();
                        deleteChecked();
                    }

                    @Override
                    public void cancel() {
                        deleteDialog.dismiss();
                    }
                });
                deleteDialog.setDialogTitle(getString(R.string.videomanager_areok_3));
                deleteDialog.setBtnSureText(getString(R.string.appmanager_delete_1));
            }
            deleteDialog.setDialogContent("删除后将无法找回，谨慎删除");
            deleteDialog.show();
        }
    }

    public void deleteChecked() {
        final List<File> files = new ArrayList<>();
        // Walking from the end keeps unvisited indices stable: with [A checked, B, C checked], i=2
        // removes C, i=1 keeps B, i=0 removes A.
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).isChecked()) {
                files.add(items.get(i).getFile());
                items.remove(i);
            }
        }
        // Rows vanish and the summary updates before the files are deleted; a delete that fails in
        // the background is not reflected in the list.
        adapter.notifyDataSetChanged();
        updateSummary();
        TaskExecutor.executeNormalTask(new Runnable() {
            @Override
            public void run() {
                for (File file : files) {
                    CleanFileUtils.deleteFileAndFolder(file);
                }
            }
        });
    }
}
