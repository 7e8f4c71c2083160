/*
 * Backs a sectioned list of package-file entries: one row per OneLevelGarbageInfo, grouped under
 * one header per GarbageType, with check state kept in step across sub items, items and groups.
 * Section arrays come from setSectionIndicesOnece, which builds them at once from a type-ordered
 * list, or from setSectionIndicesOneByOne, which builds them item by item. getHeaderView,
 * findGroup and the SectionIndexer methods read those arrays, so a builder must run before headers
 * or fast scroll are used. Holders change check flags on click, then redraw and pass a fresh
 * CleanSizeInfo to the registered CleanSizeListener.
 */
package app.ixbenix;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.health.aimanager.iletter.R;
import com.health.aimanager.assist.clear.bean.OneLevelGarbageInfo;
import com.health.aimanager.manager.appmanager.GarbageType;
import com.health.aimanager.assist.clear.bean.GarbageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.uninstall.CleanSizeInfo;
import app.uninstall.GarbageGroup;
import app.uninstall.GarbageScanner;
import app.clean2.AppContextHolder;
import app.clean2.FormatUtils;
import app.clean2.ValueUtils;
import app.garbage.GarbageActionListener;

/**
 * Acts as list adapter, section indexer and clean callback at once; the inner holders are
 * non-static, so they read and change this object's list, sections and listener directly.
 */
public class IxbeNixAdapter extends BaseAdapter implements GarbageActionListener, SectionIndexer, GarbageScanner.ScanCallback {
    public final Context context;
    public LayoutInflater inflater;
    /**
     * The caller's list itself, not a copy: clean, cleanHasInstalled and removeLastItem remove
     * from it, so the caller sees those removals. Sections follow the order of items in it.
     */
    public List<OneLevelGarbageInfo> garbageList;
    /**
     * Keyed by item, holds the row view that getView last bound to that item; because rows are
     * recycled, one view can appear under several keys.
     */
    public Map<OneLevelGarbageInfo, View> viewMap = new HashMap<OneLevelGarbageInfo, View>();
    public CleanSizeListener childListListener;
    /**
     * One GarbageGroup per section, in the same order as sectionPositions; null until a section
     * builder runs, and while null findGroup returns null.
     */
    public GarbageGroup[] sections;
    /**
     * Start position of each section in garbageList; both builders make this the very same array
     * as sectionIndices.
     */
    public int[] sectionPositions;
    public int[] sectionIndices;
    public GarbageScanner scanner;

    /**
     * Maps a garbage catalog path to the item bound with it; filled during row binding for items
     * that have a package name, and read back by getCurrentHasInstalledInfo.
     */
    public HashMap<String, OneLevelGarbageInfo> hasInstalledMap = new HashMap<String, OneLevelGarbageInfo>();
    /**
     * Working lists for the section builders: setSectionIndicesOneByOne keeps them between calls,
     * while setSectionIndicesOnece appends to them and clears them at the end.
     */
    public ArrayList<GarbageGroup> tempGroups = new ArrayList<GarbageGroup>();
    public ArrayList<Integer> tempSectionIndices = new ArrayList<Integer>();
    /**
     * Package name and path of the last row whose install action went through; both are set before
     * installApk is called.
     */
    public String currentClickPkg;
    public String currentClickPath;

    public IxbeNixAdapter(Context c, List<OneLevelGarbageInfo> garbages) {
        context = c;
        inflater = LayoutInflater.from(context);
        garbageList = garbages;
        // The field has no initializer, so this is always true here and every adapter makes its
        // own scanner, with itself registered as the callback.
        if (scanner == null) {
            scanner = new GarbageScanner(c);
            scanner.setCallbacklistener(this);
        }
    }

    @Override
    public int getCount() {
        return garbageList == null ? 0 : garbageList.size();
    }

    @Override
    public Object getItem(int position) {
        return garbageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Counts items whose type matches the group's type from groupPosition to the end of the list.
     * The header passes 0, so every item of that type is counted wherever it sits. Example: types
     * A, A, B, A give 3 for group A.
     */
    public final int countChildren(int groupPosition, GarbageGroup our) {
        int i = 0;
        GarbageType type = our.getGarbageType();
        for (int j = groupPosition; j < getCount(); j++) {
            if (garbageList.get(j).getGarbageType() == type)
                i++;
        }
        return i;

    }

    /**
     * Applies the header's check state to every item of the group's type from groupPosition on,
     * and to each such item's sub items. Items already in the wanted state are skipped, so their
     * sub items keep whatever state they had. One notifyDataSetChanged at the end redraws all
     * rows.
     */
    public final void setChildrenChecked(int groupPosition, boolean checked, GarbageGroup our) {
        GarbageType type = our.getGarbageType();
        for (int j = groupPosition; j < getCount(); j++) {
            OneLevelGarbageInfo garbage = garbageList.get(j);
            if (garbage.getGarbageType() == type) {
                if (garbage.isAllChecked() == checked)
                    continue;
                garbage.setAllChecked(checked);
                List<GarbageItem> subInfos = garbage.getSubGarbages();
                if (subInfos != null) {
                    for (GarbageItem subGarbage : subInfos)
                        subGarbage.setChecked(checked);
                }
            }
        }
        notifyDataSetChanged();

    }

    @Override
    public View getView(int position, View convertView, ViewGroup holder) {
        ItemHolder vh;
        // Holder reuse: a new row is inflated and wired once, and a recycled row brings its holder
        // back through the view tag.
        if (convertView == null) {
            vh = new ItemHolder();
            convertView = inflater.inflate(R.layout.appmanager_item_big_unused_1, holder, false);
            vh.viewInject(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ItemHolder) convertView.getTag();
        }
        // Binding runs on every call because a recycled row still shows the previous item's data.
        vh.update(garbageList.get(position), position);
        viewMap.put(garbageList.get(position), convertView);
        return convertView;
    }

    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        GroupHeaderHolder vh;
        if (convertView == null) {
            vh = new GroupHeaderHolder();
            convertView = inflater.inflate(R.layout.appmanager_item_big_unused_head_1, parent, false);
            vh.viewInject(convertView);
            convertView.setTag(vh);
        } else {
            vh = (GroupHeaderHolder) convertView.getTag();
            // A recycled header may still be running an animation from its former position, so
            // that animation is stopped before the header is rebound.
            convertView.clearAnimation();
        }
        // The group is looked up by the row's type, so it is null until sections are built; the
        // header holder checks for that.
        vh.update(findGroup(garbageList.get(position).getGarbageType()), position);
        return convertView;
    }

    /**
     * Linear search of sections by type that returns the first match, or null when nothing matches
     * or sections is null.
     */
    public GarbageGroup findGroup(GarbageType type) {
        if (sections != null) {
            for (int i = 0; i < sections.length; i++) {
                if (sections[i].getGarbageType() == type)
                    return sections[i];
            }
        }
        return null;
    }

    /**
     * Rows of the same type share a header because the id is the type's class id.
     */
    public long getHeaderId(int position) {
        return garbageList.get(position).getGarbageType().getClassId();
    }

    /**
     * Out-of-range sections are clamped, not rejected. Example: with starts {0, 3, 7}, section 5
     * becomes 2 and returns 7, and section -1 becomes 0 and returns 0; with no sections the result
     * is 0. sectionPositions must already be built.
     */
    @Override
    public int getPositionForSection(int section) {
        int secCount = sectionPositions.length;
        if (secCount == 0)
            return 0;
        if (section >= secCount)
            section = secCount - 1;
        else if (section < 0)
            section = 0;
        return sectionPositions[section];
    }

    /**
     * Returns the section just before the first start that is greater than the position. Example
     * with starts {0, 3, 7}: position 0 gives 0, position 5 stops at 7 and gives 1, and position 8
     * matches nothing and gives the last section, 2. A negative position, or an empty array, gives
     * -1.
     */
    @Override
    public int getSectionForPosition(int position) {
        for (int i = 0; i < sectionPositions.length; i++) {
            if (position < sectionPositions[i])
                return i - 1;
        }
        return sectionPositions.length - 1;
    }

    @Override
    public Object[] getSections() {
        return sections;
    }

    /**
     * Removes one item, deletes the file at its catalog path and redraws. The listener is told the
     * new selection in every case, even when obj is not an item. The row goes away whatever
     * File.delete returns.
     */
    @Override
    public void clean(Object obj) {
        if (obj instanceof OneLevelGarbageInfo) {
            OneLevelGarbageInfo garbageInfo = (OneLevelGarbageInfo) obj;
            GarbageGroup group = findGroup(garbageInfo.getGarbageType());
            if (group != null) {
                // Keeps the header's size in step with the removal; skipped when sections are not
                // built or lack this type.
                group.setTotalSize(group.getTotalSize() - garbageInfo.getTotalSize());
            }
            int posi = garbageInfo.getPosition();
            garbageList.remove(garbageInfo);
            new File(garbageInfo.getGarbageCatalog()).delete();
            notifyDataSetChanged();
        }
        if (childListListener != null) {
            childListListener.changeNeedCleanGarbageSize(getCurrentTotalCleanSize());
        }
    }

    /**
     * Like clean, but it acts only when the item is still in the list, and it also drops the
     * item's hasInstalledMap entry. It leaves group totals unchanged and does not notify the
     * CleanSizeListener.
     */
    public void cleanHasInstalled(Object obj) {
        if (obj instanceof OneLevelGarbageInfo) {
            OneLevelGarbageInfo garbageInfo = (OneLevelGarbageInfo) obj;
            if (garbageList.contains(garbageInfo)) {
                int posi = garbageInfo.getPosition();
                garbageList.remove(garbageInfo);
                hasInstalledMap.remove(garbageInfo.getGarbageCatalog());
                new File(garbageInfo.getGarbageCatalog()).delete();
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public void skimFolder(GarbageItem subGarbageInfo) {
        FormatUtils.openFolder(context, subGarbageInfo.getFilecatalog(), subGarbageInfo.getGarbageName());
    }

    /**
     * Binds one item row and handles its clicks; as the ChildExpander callback it also hears when
     * the row's sub items become all, none or partly checked.
     */
    public class ItemHolder extends BaseViewHolder<OneLevelGarbageInfo> implements View.OnClickListener, ChildExpander.ExpandCallback {
        public TextView titleText, contentText;
        public ImageView icon;
        public TextView installButton;
        public CheckBox checkBox;
        public RelativeLayout layout;
        /**
         * Each holder owns one expander, so the expander follows the recycled row rather than a
         * particular item.
         */
        public ChildExpander childExpander = new ChildExpander(context, null);
        public View checkLayout;
        public TextView numberText;
        public TextView tipText;

        /**
         * Looks up the row's views once per inflated row, then routes the row, the check area, the
         * checkbox and the install button to this holder's onClick.
         */
        @Override
        public void viewInject(View view) {
            super.viewInject(view);
            tipText = (TextView) obtainView(R.id.appmanager_layout_unused_package_tip_1);
            icon = (ImageView) obtainView(R.id.appmanager_layout_unused_picture_1);
            titleText = (TextView) obtainView(R.id.appmanager_layout_unused_package_title_1);
            contentText = (TextView) obtainView(R.id.appmanager_layout_unused_package_content_1);
            numberText = (TextView) obtainView(R.id.appmanager_layout_uninstall_number_1);
            installButton = (TextView) obtainView(R.id.appmanager_layout_clean_install_textview_1);
            checkBox = (CheckBox) obtainView(R.id.appmanager_layout_checkbox_app_1);
            checkLayout = obtainView(R.id.appmanager_layout_checkbox_1);
            layout = (RelativeLayout) obtainView(R.id.appmanager_layout_unused_1);
            layout.setOnClickListener(this);
            checkLayout.setOnClickListener(this);
            installButton.setOnClickListener(this);
            childExpander.setChildListEventListener(this);
            checkBox.setOnClickListener(this);
        }

        @TargetApi(21)
        @Override
        public void update(OneLevelGarbageInfo info, int position) {
            super.update(info, position);
            // The bound position is stored on the item.
            item.setPosition(position);
            // The item is stored under its catalog path unless that exact item is already there,
            // and only when ValueUtils does not report its package name as empty. Example: a new
            // path with a package name is added; rebinding the same item changes nothing; another
            // item with the same path replaces the old entry.
            if (!(hasInstalledMap.size() == 0 || (hasInstalledMap.size() > 0 && !item.equals(hasInstalledMap.get(item.getGarbageCatalog()))))) {
            } else if (!ValueUtils.isEmpty(item.getAppPackageName())) {
                hasInstalledMap.put(item.getGarbageCatalog(), item);
            }
            titleText.setText(item.getAppGarbageName());
            // Tip visibility is set on every branch, so a recycled row never keeps a tip left over
            // from the item it showed before.
            if (garbageList.get(position).getGarbageType().getClassId() == 6) {
                // Show the tip when the package file is newer than the installed version
                if (AppContextHolder.getInstalledAPkVersion(context, item.getAppPackageName()) < item.getVerionCode()) {
                    tipText.setVisibility(View.VISIBLE);
                } else {
                    tipText.setVisibility(View.GONE);
                }
            } else {
                tipText.setVisibility(View.GONE);
            }
            // Without a version name, the row shows the fixed unknown-version string instead.
            if (item.getVerionName() != null) {
                contentText.setText(context.getString(R.string.appmanager_version_name_1) + item.getVerionName());
            } else {
                contentText.setText(context.getString(R.string.appmanager_unknow_nversion_1));
            }
            numberText.setText("大小:" + AppContextHolder.formetFileSize(item.getTotalSize(), false));
            AppContextHolder.showDrawableIcon(item.getGarbageCatalog(), item.getAppPackageName(), icon, R.drawable.appmanager_big_unusedpackage_1);
            // The checkbox reflects only the item's own all-checked flag, so a partly checked item
            // shows as unchecked.
            checkBox.setChecked(item.isAllChecked());
            // Expansion is stored on the item, and the expander is re-synced on every bind because
            // the row may have shown another item before.
            if (item.isExpanded())
                childExpander.addList(item.getSubGarbages());
            else
                childExpander.hideList();
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // The checkbox has already toggled when onClick runs, so isChecked() is the new state.
            // That state goes to the expander, the sub items and the item. Checking may complete
            // the group. Unchecking clears the group flag directly when findGroup finds this
            // type.
            if (id == R.id.appmanager_layout_checkbox_app_1) {
                childExpander.checkALl(checkBox.isChecked());
                if (!ValueUtils.isEmpty(item.getSubGarbages())) {
                    for (GarbageItem info : item.getSubGarbages()) info.setChecked(checkBox.isChecked());
                }
                item.setAllChecked(checkBox.isChecked());
                if (checkBox.isChecked()) {
                    refreshGroupAllChecked(item.getGarbageType(), true);
                } else {
                    if (findGroup(item.getGarbageType()) != null) findGroup(item.getGarbageType()).setAllChecked(false);
                    notifyDataSetChanged();
                }
                if (childListListener != null)
                    childListListener.changeNeedCleanGarbageSize(getCurrentTotalCleanSize());

            } else if (id == R.id.appmanager_layout_checkbox_1) {
                // Tapping the check area becomes a real checkbox click, so it toggles the box and
                // then runs the checkbox branch above.
                checkBox.performClick();
            } else if (id == R.id.appmanager_layout_clean_install_textview_1) {
                // For class id 6 the install action does nothing while the tip is hidden, while
                // other types always go on to install. The package and path are recorded first, so
                // getCurrentClickPkg and getCurrentClickPath return them afterwards.
                if (item.getGarbageType().getClassId() == 6 && tipText.getVisibility() == View.GONE) {
                } else {
                    setCurrentClickPkg(item.getAppPackageName());
                    setCurrentClickPath(item.getGarbageCatalog());
                    AppContextHolder.installApk(context, item.getGarbageCatalog());
                }
            } else {
                // A plain row tap toggles the sub list when there are sub items. Otherwise it
                // forwards to the install button, whose own rules then apply, but only when the
                // version text is empty or lacks the marker text tested below.
                if (!ValueUtils.isEmpty(item.getSubGarbages())) {
                    if (item.isExpanded()) {
                        item.setExpanded(false);
                        childExpander.hideList();
                    } else {
                        item.setExpanded(true);
                        childExpander.addList(item.getSubGarbages());
                    }
                } else {
                    if (ValueUtils.isEmpty(contentText.getText().toString()) || !contentText.getText().toString().contains("未知")) {
                        installButton.performClick();
                    }
                }
            }
        }

        @Override
        public void checkAll() {
            checkBox.setChecked(true);
            item.setAllChecked(true);
            refreshGroupAllChecked(item.getGarbageType(), true);
            if (childListListener != null)
                childListListener.changeNeedCleanGarbageSize(getCurrentTotalCleanSize());
        }

        @Override
        public void noCheckAll() {
            checkBox.setChecked(false);
            item.setAllChecked(false);
            if (findGroup(item.getGarbageType()) != null) findGroup(item.getGarbageType()).setAllChecked(false);
            notifyDataSetChanged();
            if (childListListener != null)
                childListListener.changeNeedCleanGarbageSize(getCurrentTotalCleanSize());
        }

        @Override
        public void checkHalf() {
            if (findGroup(item.getGarbageType()) != null) findGroup(item.getGarbageType()).setAllChecked(false);
            checkBox.setChecked(false);
            item.setAllChecked(false);
            notifyDataSetChanged();
            if (childListListener != null)
                childListListener.changeNeedCleanGarbageSize(getCurrentTotalCleanSize());
        }

        @Override
        public void removeLastItem() {
            garbageList.remove(item);
            notifyDataSetChanged();
        }
    }

    /**
     * Binds one section header and turns clicks on it into a check state for the whole group.
     */
    public class GroupHeaderHolder extends BaseViewHolder<GarbageGroup> implements View.OnClickListener {

        public TextView headerName, selectText;
        public CheckBox headerCheckBox;
        public View checkLayout;

        @Override
        public void viewInject(View view) {
            super.viewInject(view);
            headerName = (TextView) obtainView(R.id.appmanager_layout_name_header_1);
            selectText = (TextView) obtainView(R.id.appmanager_layout_textview_select_1);
            headerCheckBox = (CheckBox) obtainView(R.id.appmanager_layout_check_header_app_1);
            checkLayout = obtainView(R.id.appmanager_layout_checkbox_header_1);
            headerCheckBox.setOnClickListener(this);
            checkLayout.setOnClickListener(this);
            selectText.setOnClickListener(this);
        }

        @Override
        public void update(GarbageGroup info, int position) {
            super.update(info, position);
            if (item != null && item.getGarbageType() != null) {
                // The count comes from countChildren starting at 0, so it covers every item of
                // this type in the list, shown in parentheses after the type's toString.
                headerName.setText(item.getGarbageType().toString() + "(" + countChildren(0, item) + ")");
                headerName.setSelected(item.isExpanded());
                headerCheckBox.setChecked(item.isAllChecked());

            }
        }

        public void expand(boolean isexpanded) {
            headerName.setSelected(isexpanded);
        }

        @Override
        public void onClick(View v) {
            // The check area and the select text both forward to a checkbox click, so every path
            // ends in the checkbox branch. There the already-toggled state goes to the group, to
            // each item of its type and to their sub items.
            int id = v.getId();
            if (id == R.id.appmanager_layout_checkbox_header_1) {
                headerCheckBox.performClick();
            } else if (id == R.id.appmanager_layout_textview_select_1) {
                headerCheckBox.performClick();
            } else if (id == R.id.appmanager_layout_check_header_app_1) {
                item.setAllChecked(headerCheckBox.isChecked());
                setChildrenChecked(0, headerCheckBox.isChecked(), item);
                if (childListListener != null)
                    childListListener.changeNeedCleanGarbageSize(getCurrentTotalCleanSize());
            }
        }

        /**
         * Sets the header box and the group flag only; items keep their state and nothing is
         * redrawn.
         */
        public void setChecked(boolean check) {
            headerCheckBox.setChecked(check);
            item.setAllChecked(check);
        }
    }

    // Marks the group of the given type as all checked once every item of that type matches
    public final void refreshGroupAllChecked(GarbageType type, boolean alltype) {
        // alltype is the state each item must have; the first item of the type that differs turns
        // it false and ends the loop. Only a true result marks the group and redraws, so a call
        // with false never changes anything. Example: three items of a type with one unchecked
        // leave the group flag untouched.
        for (OneLevelGarbageInfo info : garbageList) {
            if (info.getGarbageType() == type && info.isAllChecked() != alltype) {
                alltype = false;
                break;
            }
        }
        if (alltype) {
            if (findGroup(type) != null) {
                findGroup(type).setAllChecked(true);
            }
            notifyDataSetChanged();
        }
    }

    public void setChildListEventListener(CleanSizeListener l) {
        this.childListListener = l;
    }

    /**
     * Sums sizes and counts items whose own all-checked flag is set; checked sub items of a partly
     * checked item add nothing. Example: sizes 10, 20, 30 with the first two checked give size 30,
     * count 2 and allCheck false. An empty list counts as all checked, since 0 selected equals 0
     * items.
     */
    public CleanSizeInfo getCurrentTotalCleanSize() {
        CleanSizeInfo info = new CleanSizeInfo();
        long total = 0, selNum = 0;
        for (OneLevelGarbageInfo garbageInfo : garbageList) {
            if (garbageInfo.isAllChecked()) {
                total += garbageInfo.getTotalSize();
                selNum++;
            }
        }
        if (garbageList.size() == selNum) {
            info.setAllCheck(true);
        } else {
            info.setAllCheck(false);
        }
        info.setSeleteNum((int) selNum);
        info.setSeleteSize(total);
        return info;
    }

    /**
     * Sets every item's own flag only; sub items and group flags keep their values. Then the rows
     * redraw and the listener hears the new totals.
     */
    public void checkALl(boolean isAllCheck) {
        for (OneLevelGarbageInfo info : garbageList) {
            info.setAllChecked(isAllCheck);
        }
        notifyDataSetChanged();

        if (childListListener != null) {
            childListListener.changeNeedCleanGarbageSize(getCurrentTotalCleanSize());
        }
    }

    /**
     * Receives the selection totals after each check change or clean.
     */
    public interface CleanSizeListener {
        void changeNeedCleanGarbageSize(CleanSizeInfo sizeInfo);
    }

    // Builds all sections at once from a list already ordered by garbage type
    public void setSectionIndicesOnece() {
        // The list must hold at least one item, since item 0 seeds the first section. The
        // temporary lists must be empty on entry, because groups are appended to them. A new
        // section opens at each change of type, so one type split across the list gives two
        // sections.
        GarbageType preType = garbageList.get(0).getGarbageType();
        tempSectionIndices.add(0);
        GarbageGroup group = new GarbageGroup();
        group.setAllChecked(garbageList.get(0).isAllChecked());
        group.setGarbageType(garbageList.get(0).getGarbageType());
        long sum = garbageList.get(0).getTotalSize();
        group.setTotalSize(sum);
        tempGroups.add(group);
        for (int j = 1; j < getCount(); j++) {
            // Example with sizes A 5, A 7, B 3: at j 1, group A reaches 12. At j 2 the type
            // changes and B opens at index 2 with 3, giving sections A 12 and B 3 with starts {0,
            // 2}.
            group.setTotalSize(sum);
            sum = sum + garbageList.get(j).getTotalSize();
            GarbageType currentType = garbageList.get(j).getGarbageType();
            if (currentType != preType) {
                group = new GarbageGroup();
                // A new group starts all checked and loses that flag below as soon as one of its
                // items is not fully checked; the first group instead takes item 0's state.
                group.setAllChecked(true);
                group.setGarbageType(currentType);
                tempGroups.add(group);
                sum = garbageList.get(j).getTotalSize();
                tempSectionIndices.add(j);
                preType = currentType;
            }
            if (!garbageList.get(j).isAllChecked()) {
                group.setAllChecked(false);
            }
            group.setTotalSize(sum);
        }
        sectionIndices = new int[tempSectionIndices.size()];
        sections = new GarbageGroup[sectionIndices.length];
        for (int j = 0; j < tempSectionIndices.size(); j++) {
            sectionIndices[j] = tempSectionIndices.get(j);
            sections[j] = tempGroups.get(j);
        }
        tempGroups.clear();
        tempSectionIndices.clear();
        // Both names refer to one array, so the SectionIndexer methods and sectionIndices always
        // agree.
        sectionPositions = sectionIndices;
    }

    // Adds one newly appended item to its type's section, opening a new section for a new type
    public void setSectionIndicesOneByOne(OneLevelGarbageInfo item) {
        // Must be called right after the item is appended to garbageList, since a new section
        // starts at the list's last index; the very first call always starts a section at 0. A
        // known type only has its size added, and that group's check flag is not revisited.
        // Example: appending A 5, A 7, then B 3 gives A 12 at start 0 and B 3 at start 2.
        long sum = item.getTotalSize();
        if (tempGroups.size() == 0) {
            GarbageGroup group = new GarbageGroup();
            group.setAllChecked(item.isAllChecked());
            group.setGarbageType(item.getGarbageType());
            group.setTotalSize(sum);
            tempGroups.add(group);
            tempSectionIndices.add(0);
        } else {
            boolean find = false;
            for (int k = 0; k < tempGroups.size(); k++) {
                if (tempGroups.get(k).getGarbageType().equals(item.getGarbageType())) {
                    tempGroups.get(k).setTotalSize(tempGroups.get(k).getTotalSize() + item.getTotalSize());
                    find = true;
                }
            }
            if (!find) {
                GarbageGroup group = new GarbageGroup();
                group.setAllChecked(item.isAllChecked());
                group.setGarbageType(item.getGarbageType());
                group.setTotalSize(sum);
                tempGroups.add(group);
                tempSectionIndices.add(garbageList.size() - 1);
            }
        }
        // The arrays are rebuilt from the temporary lists on every call; those lists persist, so
        // later calls can extend them.
        sectionIndices = new int[tempSectionIndices.size()];
        sections = new GarbageGroup[sectionIndices.length];
        for (int j = 0; j < tempSectionIndices.size(); j++) {
            sections[j] = tempGroups.get(j);
            sectionIndices[j] = tempSectionIndices.get(j);
        }
        sectionPositions = sectionIndices;
    }

    public String getCurrentClickPkg() {
        return currentClickPkg;
    }

    public void setCurrentClickPkg(String currentClickPkg) {
        this.currentClickPkg = currentClickPkg;
    }

    public void setCurrentClickPath(String currentClickPath) {
        this.currentClickPath = currentClickPath;
    }

    public String getCurrentClickPath() {
        return currentClickPath;
    }

    /**
     * Returns the item registered under a catalog path during row binding; null when none was
     * registered or cleanHasInstalled removed it.
     */
    public OneLevelGarbageInfo getCurrentHasInstalledInfo(String path) {
        return hasInstalledMap.get(path);
    }
}
