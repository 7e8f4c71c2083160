package com.health.aimanager.manager.videomanager;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.health.aimanager.iletter.R;
import com.health.aimanager.manager.mainmanager.activity.BaseFragmentActivity;
import com.health.aimanager.manager.mainmanager.adapter.VideoExpandAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.clean2.TaskExecutor;
import shortvideo.ShortVideoData;

/**
 * The short videos grouped by app in an expandable list (VideoExpandAdapter); a tap on a video
 * plays it. It shows the groups of the last short-video scan, or scans itself when there is none.
 */
public class VideoManagerActivity extends BaseFragmentActivity implements View.OnClickListener {

    public RecyclerView recyclerView;
    public TextView emptyText;
    public VideoExpandAdapter adapter;

    @Override
    public int getContentViewId() {
        return R.layout.videomanager_activity_video_manager_3;
    }

    @Override
    public void doSomeThingBeforeSetContentView() {
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.filemanager_layoutid_document_textview_title_7)).setText(R.string.videomanager_video_manager_3);
        findViewById(R.id.filemanager_layout_allfie_back_1).setOnClickListener(this);
        emptyText = findViewById(R.id.videomanager_layoutid_video_empty_3);
        recyclerView = findViewById(R.id.videomanager_layoutid_video_list_3);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initData() {
        if (!ShortVideoData.shortVideoEntities.isEmpty()) {
            showGroups(ShortVideoData.shortVideoEntities);
            return;
        }
        TaskExecutor.executeNormalTask(new Runnable() {
            @Override
            public void run() {
                final ArrayList<MultiItemEntity> groups = groupByApp(new ShortVideoLoader().getShortVideoList());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            showGroups(groups);
                        }
                    }
                });
            }
        });
    }

    /** One ShortVideoGroup per app, in the order the apps are first met, with its size summed. */
    public static ArrayList<MultiItemEntity> groupByApp(List<ShortVideoItem> items) {
        LinkedHashMap<String, ShortVideoGroup> groups = new LinkedHashMap<>();
        for (ShortVideoItem item : items) {
            ShortVideoGroup group = groups.get(item.getFromSoure());
            if (group == null) {
                group = new ShortVideoGroup();
                group.setSubTitle(item.getFromSoure());
                groups.put(item.getFromSoure(), group);
            }
            group.addSubItem(item);
            group.setSize(group.getSize() + item.getSize());
        }
        return new ArrayList<MultiItemEntity>(groups.values());
    }

    /**
     * The adapter works on the shared list itself: expanding puts a group's videos right after it
     * there, as the short-video page expects when it removes cleaned videos.
     */
    public final void showGroups(List<MultiItemEntity> groups) {
        if (groups != ShortVideoData.shortVideoEntities) {
            ownsList = true;
            ShortVideoData.shortVideoEntities.clear();
            ShortVideoData.shortVideoEntities.addAll(groups);
        }
        emptyText.setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
        adapter = new VideoExpandAdapter(this, ShortVideoData.shortVideoEntities);
        recyclerView.setAdapter(adapter);
    }

    /** True when this screen scanned and filled the shared list itself; it empties it when it closes. */
    public boolean ownsList;

    @Override
    public void onDestroy() {
        if (ownsList) {
            ShortVideoData.shortVideoEntities.clear();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.filemanager_layout_allfie_back_1) {
            finish();
        }
    }
}
