/*
 * Replaces BaseQuickAdapter of BaseRecyclerViewAdapterHelper 2.x (not served), on androidx RecyclerView.
 * Written from the callers in src/main/java: rows come from mData (the caller's own list, shared),
 * convert() binds one row, an empty view stands in for an empty list (view type 1365), footer views
 * sit in one full-width row after the data (view type 819; the callers' span lookups use both
 * numbers), row and child clicks go to the listeners, and IExpandable rows expand and collapse
 * by inserting and removing their shown children in mData.
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.IExpandable;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int FOOTER_VIEW = 819;
    private static final int EMPTY_VIEW = 1365;

    protected Context mContext;
    protected List<T> mData;
    private final int mLayoutResId;
    private View mEmptyView;
    private final List<View> mFooterViews = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    OnItemChildClickListener mOnItemChildClickListener;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLayoutResId = layoutResId;
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    /** Shows the given list (kept, not copied) in place of the current one. */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        mFooterViews.add(footer);
        notifyDataSetChanged();
    }

    public void removeAllFooterView() {
        for (View footer : mFooterViews) {
            detach(footer);
        }
        mFooterViews.clear();
        notifyDataSetChanged();
    }

    private boolean showsEmptyView() {
        return mData.isEmpty() && mEmptyView != null;
    }

    @Override
    public int getItemCount() {
        if (showsEmptyView()) {
            return 1;
        }
        return mData.size() + (mFooterViews.isEmpty() ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (showsEmptyView()) {
            return EMPTY_VIEW;
        }
        if (position >= mData.size()) {
            return FOOTER_VIEW;
        }
        return getDefItemViewType(position);
    }

    /** View type of a data row; BaseMultiItemQuickAdapter asks the row. */
    int getDefItemViewType(int position) {
        return 0;
    }

    /** Layout of a data row of the given view type. */
    int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mContext == null) {
            mContext = parent.getContext();
        }
        View view;
        if (viewType == EMPTY_VIEW) {
            view = new FrameLayout(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (viewType == FOOTER_VIEW) {
            LinearLayout footers = new LinearLayout(parent.getContext());
            footers.setOrientation(LinearLayout.VERTICAL);
            footers.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            view = footers;
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        }
        BaseViewHolder holder = new BaseViewHolder(view);
        holder.adapter = this;
        return (K) holder;
    }

    @Override
    public void onBindViewHolder(final K holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == EMPTY_VIEW) {
            ViewGroup host = (ViewGroup) holder.itemView;
            if (mEmptyView.getParent() != host) {
                host.removeAllViews();
                detach(mEmptyView);
                host.addView(mEmptyView);
            }
            return;
        }
        if (viewType == FOOTER_VIEW) {
            ViewGroup host = (ViewGroup) holder.itemView;
            host.removeAllViews();
            for (View footer : mFooterViews) {
                detach(footer);
                host.addView(footer);
            }
            return;
        }
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION && mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, pos);
                    }
                }
            });
        }
        convert(holder, mData.get(position));
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** Removes the row; a child row also leaves its group's sub items, a shown group takes its shown children with it. */
    @SuppressWarnings("unchecked")
    public void remove(int position) {
        T item = mData.get(position);
        int parentPosition = getParentPosition(item);
        IExpandable<T> parent = parentPosition == -1 ? null : (IExpandable<T>) mData.get(parentPosition);
        mData.remove(position);
        if (item instanceof IExpandable && ((IExpandable<T>) item).isExpanded()) {
            removeShownChildren((IExpandable<T>) item);
        }
        if (parent != null && parent.getSubItems() != null) {
            parent.getSubItems().remove(item);
        }
        notifyDataSetChanged();
    }

    /** Index in mData of the group row whose sub items hold this row, or -1. */
    public int getParentPosition(T item) {
        int position = indexOfRow(item);
        for (int i = position - 1; i >= 0; i--) {
            T row = mData.get(i);
            if (row instanceof IExpandable && containsRow(((IExpandable<?>) row).getSubItems(), item)) {
                return i;
            }
        }
        return -1;
    }

    /** Shows the group's children (and those of its expanded children) below it. animate is taken as given; the list is redrawn whole. */
    public void expand(int position, boolean animate) {
        expandAt(position);
        notifyDataSetChanged();
    }

    /** Takes the group's shown children out of the list. animate is taken as given; the list is redrawn whole. */
    @SuppressWarnings("unchecked")
    public void collapse(int position, boolean animate) {
        T item = mData.get(position);
        if (item instanceof IExpandable && ((IExpandable<T>) item).isExpanded()) {
            removeShownChildren((IExpandable<T>) item);
            ((IExpandable<T>) item).setExpanded(false);
        }
        notifyDataSetChanged();
    }

    /** Expands every group, nested ones included. */
    public void expandAll() {
        for (int i = 0; i < mData.size(); i++) {
            expandAt(i);
        }
        notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    private void expandAt(int position) {
        T item = mData.get(position);
        if (!(item instanceof IExpandable) || ((IExpandable<T>) item).isExpanded()) {
            return;
        }
        IExpandable<T> group = (IExpandable<T>) item;
        List<T> rows = new ArrayList<>();
        collectShown(group, rows);
        group.setExpanded(true);
        mData.addAll(position + 1, rows);
    }

    @SuppressWarnings("unchecked")
    private void collectShown(IExpandable<T> group, List<T> rows) {
        if (group.getSubItems() == null) {
            return;
        }
        for (T child : group.getSubItems()) {
            rows.add(child);
            if (child instanceof IExpandable && ((IExpandable<T>) child).isExpanded()) {
                collectShown((IExpandable<T>) child, rows);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void removeShownChildren(IExpandable<T> group) {
        if (group.getSubItems() == null) {
            return;
        }
        for (T child : group.getSubItems()) {
            if (child instanceof IExpandable && ((IExpandable<T>) child).isExpanded()) {
                removeShownChildren((IExpandable<T>) child);
            }
            int index = indexOfRow(child);
            if (index != -1) {
                mData.remove(index);
            }
        }
    }

    private int indexOfRow(Object row) {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i) == row) {
                return i;
            }
        }
        return -1;
    }

    private static boolean containsRow(List<?> rows, Object row) {
        if (rows != null) {
            for (Object r : rows) {
                if (r == row) {
                    return true;
                }
            }
        }
        return false;
    }
}
