/*
 * Browses storage one folder at a time. initData puts a FileContentFragment for the storage root
 * in the content area, and openFolder replaces it with a new fragment for the chosen folder,
 * pushed on the back stack. Each fragment reports itself through setSelectedFragment, which makes
 * it current, shows its path and calls its click(-1). The bottom bar's sort and delete act on that
 * current fragment, and setCheckedNum keeps the delete button in step with the checked count.
 */
package com.health.aimanager.manager.filemanager;

import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.health.aimanager.iletter.R;
import com.health.aimanager.manager.mainmanager.activity.BaseFragmentActivity;

import app.backpress.BackHandledFragment;
import app.backpress.FragmentHost;
import app.norvetix.FileContentFragment;

/**
 * The folder browser: one FileContentFragment per opened folder, starting at the storage root.
 * Back returns to the parent folder; the bottom bar sorts and deletes the checked entries.
 */
public class FileManagerActivity extends BaseFragmentActivity implements FragmentHost, View.OnClickListener {

    /**
     * Display labels passed unchanged to sortWithConditon; the sort button steps through them in
     * this order.
     */
    public static final String[] SORT_MODES = {"按日期顺序", "按日期倒序", "按名称（A-Z）", "按名称（Z-A）"};

    public TextView pathText;
    public TextView sortText;
    public Button deleteButton;
    public FileContentFragment currentFragment;
    /**
     * Index into SORT_MODES, starting at the first label.
     */
    public int sortIndex = 0;

    @Override
    public void doSomeThingBeforeSetContentView() {
    }

    @Override
    public int getContentViewId() {
        return R.layout.filemanager_activity_file_manager_7;
    }

    @Override
    public void initView() {
        pathText = findViewById(R.id.filemanager_file_manager_path_7);
        sortText = findViewById(R.id.filemanager_file_manager_sort_7);
        deleteButton = findViewById(R.id.filemanager_file_manager_delete_7);
        findViewById(R.id.filemanager_layout_allfie_back_1).setOnClickListener(this);
        sortText.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        sortText.setText(SORT_MODES[sortIndex]);
        setCheckedNum(0);
    }

    @Override
    public void initData() {
        FileContentFragment fragment = new FileContentFragment();
        fragment.setCurrentPath(Environment.getExternalStorageDirectory().getAbsolutePath());
        // The root fragment is added without a back-stack entry, so there is no earlier folder to
        // pop back to from it.
        getSupportFragmentManager().beginTransaction().add(R.id.filemanager_file_manager_content_7, fragment).commit();
    }

    public void openFolder(String path) {
        FileContentFragment fragment = new FileContentFragment();
        fragment.setCurrentPath(path);
        getSupportFragmentManager().beginTransaction().replace(R.id.filemanager_file_manager_content_7, fragment)
                .addToBackStack(path).commit();
        // A newly opened folder starts with nothing checked.
        setCheckedNum(0);
    }

    public void setTvAbsolutpath(String path) {
        pathText.setText(path);
    }

    public void setCheckedNum(int num) {
        // Zero checked disables delete; the label is the delete text followed by the count in
        // parentheses.
        deleteButton.setEnabled(num > 0);
        deleteButton.setText(getString(R.string.appmanager_delete_1) + "(" + num + ")");
    }

    /** Called when a delete has finished: nothing is checked any more. */
    public void hideBothCopyOrPaste() {
        setCheckedNum(0);
    }

    @Override
    public void setSelectedFragment(BackHandledFragment fragment) {
        if (fragment instanceof FileContentFragment) {
            currentFragment = (FileContentFragment) fragment;
            setTvAbsolutpath(currentFragment.getCurrentPath());
            // The same click(-1) call the adapter's check box sends, made here whenever a fragment
            // becomes current.
            currentFragment.click(-1);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.filemanager_layout_allfie_back_1) {
            // The back arrow goes through onBackPressed, the same path as the system back key,
            // instead of finishing the page.
            onBackPressed();
        } else if (id == R.id.filemanager_file_manager_sort_7) {
            // Wraps after the last label: index 3 goes back to 0.
            sortIndex = (sortIndex + 1) % SORT_MODES.length;
            sortText.setText(SORT_MODES[sortIndex]);
            if (currentFragment != null) {
                currentFragment.sortWithConditon(SORT_MODES[sortIndex]);
            }
        } else if (id == R.id.filemanager_file_manager_delete_7) {
            // Sort and delete do nothing until a fragment has registered.
            if (currentFragment != null) {
                currentFragment.showDeleteDialog();
            }
        }
    }
}
