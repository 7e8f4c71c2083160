/*
 * Replaces MultiItemEntity of BaseRecyclerViewAdapterHelper 2.x (not served).
 * Written from the callers in src/main/java: a row model tells the adapter its view type.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
