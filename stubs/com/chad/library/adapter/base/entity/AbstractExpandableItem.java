/*
 * Replaces AbstractExpandableItem of BaseRecyclerViewAdapterHelper 2.x (not served).
 * Written from the callers in src/main/java: a group row holding its child rows and whether they are shown.
 */
package com.chad.library.adapter.base.entity;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractExpandableItem<T> implements IExpandable<T> {
    protected boolean mExpanded = false;
    protected List<T> mSubItems;

    @Override
    public boolean isExpanded() {
        return mExpanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
    }

    /** Null until the first child is added. */
    @Override
    public List<T> getSubItems() {
        return mSubItems;
    }

    public boolean hasSubItem() {
        return mSubItems != null && mSubItems.size() > 0;
    }

    public void addSubItem(T subItem) {
        if (mSubItems == null) {
            mSubItems = new ArrayList<>();
        }
        mSubItems.add(subItem);
    }

    public void addSubItem(int position, T subItem) {
        if (mSubItems == null) {
            mSubItems = new ArrayList<>();
        }
        mSubItems.add(position, subItem);
    }

    public void removeSubItem(T subItem) {
        if (mSubItems != null) {
            mSubItems.remove(subItem);
        }
    }

    public void removeSubItem(int position) {
        if (mSubItems != null && position >= 0 && position < mSubItems.size()) {
            mSubItems.remove(position);
        }
    }

    /** Depth of the row in its tree (0 = top). Subclasses below the top override it; the adapter does not read it. */
    public int getLevel() {
        return 0;
    }
}
