/*
 * Replaces IExpandable of BaseRecyclerViewAdapterHelper 2.x (not served).
 * Written from the callers in src/main/java: what BaseQuickAdapter needs to expand and collapse a row.
 */
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();
}
