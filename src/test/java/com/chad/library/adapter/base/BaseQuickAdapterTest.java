/*
 * Exercises expand and collapse of nested groups, parent lookup, removal, row and child clicks,
 * and the row types added for empty and footer views. It uses small local item classes plus the
 * garbage-list adapters, each on a RecyclerView laid out off screen.
 */
package com.chad.library.adapter.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.health.aimanager.assist.clear.ScanGarbageDetailFragment;
import com.health.aimanager.assist.clear.adapter.GarbageScanAdapter;
import com.health.aimanager.assist.clear.bean.GarbageHeaderItem;
import com.health.aimanager.assist.clear.bean.GarbageItem;
import com.health.aimanager.assist.clear.bean.OneLevelGarbageInfo;
import com.health.aimanager.assist.clear.other.GarbageAdapter;
import com.health.aimanager.iletter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The adapter replacement, through the garbage list's adapter and as the app's multi-type adapters use it. */
@RunWith(RobolectricTestRunner.class)
public class BaseQuickAdapterTest {

    /**
     * Plain row with item type 0 and no children.
     */
    static class Leaf implements MultiItemEntity {
        final String name;

        Leaf(String name) {
            this.name = name;
        }

        @Override
        public int getItemType() {
            return 0;
        }
    }

    /**
     * Expandable item with type 1, whose sub items the adapter inserts into or removes from its
     * flat data on expand and collapse.
     */
    static class Group extends AbstractExpandableItem<MultiItemEntity> implements MultiItemEntity {
        @Override
        public int getItemType() {
            return 1;
        }
    }

    /**
     * Both types share one platform layout, and convert registers text2 for child clicks so the
     * click test can reach the child-click listener.
     */
    static class Adapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
        Adapter(List<MultiItemEntity> data) {
            super(data);
            addItemType(0, android.R.layout.simple_list_item_2);
            addItemType(1, android.R.layout.simple_list_item_2);
        }

        @Override
        public void convert(BaseViewHolder helper, MultiItemEntity item) {
            helper.addOnClickListener(android.R.id.text2);
        }
    }

    /**
     * Measures and lays out the list at 480 by 800 pixels so that view holders exist for
     * findViewHolderForAdapterPosition.
     */
    static RecyclerView laidOut(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    @Test
    public void garbageHeaderRowClickExpandsAndCollapsesItsGroup() {
        GarbageHeaderItem header = new GarbageHeaderItem("缓存东东");
        OneLevelGarbageInfo app = new OneLevelGarbageInfo();
        GarbageItem file = new GarbageItem();
        app.addSubItem(file);
        // The app entry is already expanded while the header is not, so expanding the header must
        // also insert the entry's file.
        app.setExpanded(true);
        header.addSubItem(app);
        List<MultiItemEntity> data = new ArrayList<>(Arrays.asList(header));
        // Static state, reset so an earlier test cannot leave it set.
        ScanGarbageDetailFragment.clickLocked = false;
        RecyclerView list = laidOut(new GarbageScanAdapter(RuntimeEnvironment.getApplication(), data));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // One tap inserts both levels, turning [header] into [header, app, file]; the second tap
        // removes both again.
        assertEquals(Arrays.asList(header, app, file), data);
        // The next frame lays the list out again before another tap can arrive.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(Arrays.asList(header), data);
    }

    @Test
    public void aRecycledAppCacheRowGivesAFolderItemItsCheckboxBack() {
        GarbageItem appCache = new GarbageItem();
        appCache.setPackageName("com.demo.app");
        GarbageItem folder = new GarbageItem();
        List<MultiItemEntity> data = new ArrayList<>(Arrays.asList(appCache, folder));
        GarbageAdapter adapter = new GarbageAdapter(RuntimeEnvironment.getApplication(), data);
        BaseViewHolder row = (BaseViewHolder) laidOut(adapter).findViewHolderForAdapterPosition(0);

        // Rebinds the holder that showed the app-cache row, which has a package name, to the
        // folder row, as recycling would. The folder row must get its checkbox area back as
        // visible.
        adapter.onBindViewHolder(row, 1);
        assertEquals(View.VISIBLE, row.getView(R.id.rlt_checkbxoarea).getVisibility());
    }

    @Test
    public void nestedExpandParentLookupAndRemoveFollowTheGroups() {
        Group header = new Group();
        Group app = new Group();
        Leaf x = new Leaf("x"), y = new Leaf("y"), z = new Leaf("z");
        app.addSubItem(x);
        app.addSubItem(y);
        header.addSubItem(app);
        header.addSubItem(z);
        List<MultiItemEntity> data = new ArrayList<>(Arrays.asList(header));
        Adapter adapter = new Adapter(data);

        // expand(0) inserts the header's children [app, z]. App is collapsed, so expand(1) then
        // inserts x and y right after it.
        adapter.expand(0, false);
        adapter.expand(1, false);
        assertEquals(Arrays.asList(header, app, x, y, z), data);
        // Parent positions come from the flat list: y's group, app, sits at 1, and app's group,
        // header, sits at 0.
        assertEquals(1, adapter.getParentPosition(y));
        assertEquals(0, adapter.getParentPosition(app));

        // removing a row also takes it out of its group
        adapter.remove(2);
        assertEquals(Arrays.asList(header, app, y, z), data);
        assertEquals(Arrays.asList(y), app.getSubItems());

        Group closed = new Group();
        closed.addSubItem(new Group());
        ((Group) closed.getSubItems().get(0)).addSubItem(x);
        List<MultiItemEntity> all = new ArrayList<>(Arrays.asList(closed));
        // expandAll also opens the nested closed group, giving [closed, inner group, x]; the
        // identity check shows x itself was inserted.
        new Adapter(all).expandAll();
        assertEquals(3, all.size());
        assertTrue(all.get(2) == x);
    }

    @Test
    public void rowAndChildClicksReportTheRowPosition() {
        List<MultiItemEntity> data = new ArrayList<>(Arrays.asList(new Leaf("a"), new Leaf("b"), new Leaf("c")));
        Adapter adapter = new Adapter(data);
        final List<String> got = new ArrayList<>();
        adapter.setOnItemClickListener((a, view, position) -> got.add("item " + position));
        adapter.setOnItemChildClickListener((a, view, position) ->
                got.add("child " + (view.getId() == android.R.id.text2) + " " + position));
        BaseViewHolder holder = (BaseViewHolder) laidOut(adapter).findViewHolderForAdapterPosition(2);
        holder.itemView.performClick();
        // Both listeners get the row's adapter position, 2, whether the row itself or its child
        // was tapped.
        holder.getView(android.R.id.text2).performClick();
        assertEquals(Arrays.asList("item 2", "child true 2"), got);
    }

    @Test
    public void footerAndEmptyRowsUseTheTypesTheSpanLookupsCheck() {
        List<MultiItemEntity> data = new ArrayList<>();
        Adapter adapter = new Adapter(data);
        adapter.setEmptyView(new View(RuntimeEnvironment.getApplication()));
        adapter.addFooterView(new View(RuntimeEnvironment.getApplication()));
        // With no data and an empty view set, only one row is counted even though a footer was
        // added, and that row's type is 1365.
        assertEquals(1, adapter.getItemCount());
        assertEquals(1365, adapter.getItemViewType(0));

        data.add(new Leaf("a"));
        // Once one data row exists the count is 2: the leaf keeps its own type 0, and the footer
        // row after it is typed 819.
        assertEquals(2, adapter.getItemCount());
        assertEquals(0, adapter.getItemViewType(0));
        assertEquals(819, adapter.getItemViewType(1));
    }
}
