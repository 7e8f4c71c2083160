/*
 * Builds the APK list off the main thread. AppCacheQuery searches storage down to SEARCH_DEPTH,
 * and the results are sorted by garbage type and handed to the main thread through listView.post.
 * IxbeNixAdapter reports each selection change to changeNeedCleanGarbageSize, which enables the
 * delete button, sets its label and updates the select-all box. The delete button passes every
 * fully ticked entry to the adapter's clean.
 */
package app.ixbenix;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.health.aimanager.assist.clear.bean.OneLevelGarbageInfo;
import com.health.aimanager.iletter.R;
import com.health.aimanager.manager.mainmanager.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.clean2.AppCacheQuery;
import app.clean2.AppContextHolder;
import app.clean2.TaskExecutor;
import app.uninstall.CleanSizeInfo;

/**
 * 安装包 page of AppManagerActivity: the APK files on storage (installed packages first) in
 * IxbeNixAdapter, where a row installs its APK; the ticked ones are deleted from the bottom button.
 */
public class ApkFragment extends BaseFragment implements View.OnClickListener, IxbeNixAdapter.CleanSizeListener {

    /**
     * Passed as the depth argument of QueryAPkFile.
     */
    public static final int SEARCH_DEPTH = 5;

    /**
     * Changed only on the main thread; the background task hands its results over through
     * listView.post.
     */
    public final List<OneLevelGarbageInfo> apkList = new ArrayList<>();
    public IxbeNixAdapter adapter;
    public ListView listView;
    public Button deleteButton;
    public TextView buttonText;
    public CheckBox selectAllBox;
    public View noInfoLayout;
    /**
     * Starts true and is cleared once the scan's results have been posted.
     */
    public boolean loading = true;

    @Override
    public int getContentViewId() {
        return R.layout.appmanager_fragment_uninstall_main_1;
    }

    @Override
    public void initView() {
        listView = obtainView(R.id.list);
        deleteButton = obtainView(R.id.appmanager_quick_clean_1);
        buttonText = obtainView(R.id.appmanager_button_text_1);
        selectAllBox = obtainView(R.id.filemanager_layout_uninstall_appmanager_checkbox_1);
        noInfoLayout = obtainView(R.id.appmanager_uninstall_noinfo_1);
        obtainView(R.id.appmanager_select_condition_textview_1).setVisibility(View.INVISIBLE);
        obtainView(R.id.appmanager_select_image_1).setVisibility(View.INVISIBLE);
        deleteButton.setOnClickListener(this);
        selectAllBox.setOnClickListener(this);
        // Draws the state with nothing selected from a new CleanSizeInfo before any data arrives.
        changeNeedCleanGarbageSize(new CleanSizeInfo());
    }

    @Override
    public void initData() {
        adapter = new IxbeNixAdapter(getActivity(), apkList);
        adapter.setChildListEventListener(this);
        listView.setAdapter(adapter);
        // Created here on the main thread while the fragment is attached, then used by the
        // background task.
        final AppCacheQuery query = new AppCacheQuery(getActivity());
        TaskExecutor.executeNormalTask(new Runnable() {
            @Override
            public void run() {
                final List<OneLevelGarbageInfo> found = query.QueryAPkFile(SEARCH_DEPTH);
                // Orders entries by the natural String order of getGarbageType, so entries of the
                // same type sit together.
                Collections.sort(found, new Comparator<OneLevelGarbageInfo>() {
                    @Override
                    public int compare(OneLevelGarbageInfo o1, OneLevelGarbageInfo o2) {
                        return o1.getGarbageType().compareTo(o2.getGarbageType());
                    }
                });
                // Posting moves the list change and the view updates onto the main thread, since
                // views may only be touched there.
                listView.post(new Runnable() {
                    @Override
                    public void run() {
                        apkList.addAll(found);
                        if (apkList.isEmpty()) {
                            noInfoLayout.setVisibility(View.VISIBLE);
                        } else {
                            // Called only when there is at least one entry, after the entries are
                            // in apkList.
                            adapter.setSectionIndicesOnece();
                        }
                        loading = false;
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    @Override
    public void lazyLoad() {
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void changeNeedCleanGarbageSize(CleanSizeInfo sizeInfo) {
        deleteButton.setEnabled(sizeInfo.getSeleteNum() > 0);
        // With 3 ticked, the label reads the delete string, then " 3 个安装包 " and the formatted
        // selected size. With 0 ticked, it shows the prompt and the button is disabled.
        buttonText.setText(sizeInfo.getSeleteNum() == 0 ? "请勾选要删除的安装包"
                : getString(R.string.delete) + " " + sizeInfo.getSeleteNum() + " 个安装包 " + AppContextHolder.formetFileSize(sizeInfo.getSeleteSize(), false));
        // An empty list keeps the select-all box unticked even when isAllCheck is true.
        selectAllBox.setChecked(sizeInfo.isAllCheck() && !apkList.isEmpty());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.filemanager_layout_uninstall_appmanager_checkbox_1) {
            adapter.checkALl(selectAllBox.isChecked());
        } else if (v.getId() == R.id.appmanager_quick_clean_1) {
            // Walks from the end so that, if clean removes an entry from apkList, the indices of
            // entries not yet visited stay the same. setPosition records each entry's index just
            // before it is cleaned.
            for (int i = apkList.size() - 1; i >= 0; i--) {
                if (apkList.get(i).isAllChecked()) {
                    apkList.get(i).setPosition(i);
                    adapter.clean(apkList.get(i));
                }
            }
            // Checked after the loop because the cleaning may have emptied the list.
            if (apkList.isEmpty()) {
                noInfoLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
