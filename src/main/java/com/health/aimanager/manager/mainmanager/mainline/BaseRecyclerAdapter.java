/*
 * Generic RecyclerView adapter where each position's view type is the layout resource id from
 * getItemLayout, so onCreateViewHolder can inflate that id directly. Every row view carries its
 * holder under a tag key, and the adapter itself is the click and long-click listener, reading the
 * holder back from the tag to find the current item. Holders store the bound item before calling
 * the subclass onBind. The mutators change items and then fire the matching notify call, so edits
 * should go through them rather than the exposed list.
 */
package com.health.aimanager.manager.mainmanager.mainline;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.health.aimanager.iletter.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * 列表的Adapter基类
 */
public abstract class BaseRecyclerAdapter<Data> extends RecyclerView.Adapter<BaseRecyclerAdapter.BaseViewHolder<Data>>
        implements View.OnClickListener, View.OnLongClickListener, FileListAdapter<Data> {

    /**
     * The shorter constructors create a new ArrayList; the two-argument one keeps the caller's
     * list as is, so it must be non-null and mutable for the add methods.
     */
    public List<Data> items;
    public OnItemClickListener<Data> listener;

    public BaseRecyclerAdapter() {
        this(null);
    }

    public BaseRecyclerAdapter(OnItemClickListener<Data> listener) {
        this(new ArrayList<Data>(), listener);
    }

    public BaseRecyclerAdapter(List<Data> items, OnItemClickListener<Data> listener) {
        this.items = items;
        this.listener = listener;
    }

    /**
     * Because viewType is the layout id, one holder class can serve several layouts; the subclass
     * overload receives that id to tell them apart. The tag set here is what onClick and
     * onLongClick read back.
     */
    @NonNull
    @Override
    public BaseViewHolder<Data> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 得到LayoutInflater用于将xml初始化为View
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // 把我们的XML初始化为View
        View root = inflater.inflate(viewType, parent, false);
        // 通过子类，必须实现的方法，得到一个ViewHolder
        BaseViewHolder<Data> holder = onCreateViewHolder(root, viewType);
        // 设置View的Tag为ViewHolder，进行双向绑定
        root.setTag(R.id.recycler_view_holder, holder);
        // 设置点击和长按的事件
        root.setOnClickListener(this);
        root.setOnLongClickListener(this);
        // 把ViewHolder进行绑定
        onHolderCreated(holder, root);
        return holder;
    }

    /**
     * Runs after the tag and both listeners are set and before the holder is returned; empty by
     * default.
     */
    public void onHolderCreated(BaseViewHolder holder, View view) {

    }

    public abstract BaseViewHolder<Data> onCreateViewHolder(View root, int viewType);

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<Data> holder, int position) {
        // Going through bind keeps holder.data equal to the last item shown in this row.
        holder.bind(items.get(position));
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Returning a layout id as the view type means two positions share recycled holders only
        // when they use the same layout.
        return getItemLayout(items.get(position), position);
    }


    /**
     * 获取当前顺序的布局，给holder
     *
     * @return 布局Id
     */
    @LayoutRes
    public abstract int getItemLayout(Data data, int position);


    @Override
    public void onClick(View v) {
        BaseViewHolder<Data> baseViewHolder = (BaseViewHolder<Data>) v.getTag(R.id.recycler_view_holder);

        if (baseViewHolder != null) {
            if (listener == null) {
                return;
            }
            // Position is read at click time rather than bind time, so inserts or removals since
            // binding still map to the current entry. A row being removed has no position.
            int position = baseViewHolder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }

            this.listener.onItemClick(baseViewHolder, items.get(position));
        }

    }


    @Override
    public boolean onLongClick(View v) {
        BaseViewHolder<Data> baseViewHolder = (BaseViewHolder<Data>) v.getTag(R.id.recycler_view_holder);

        // Returns true only when the listener was called, which consumes the long press so the
        // ordinary click does not also fire.
        if (baseViewHolder != null && listener != null) {
            int adapterPosition = baseViewHolder.getAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return false;
            }
            this.listener.onItemLongClick(baseViewHolder, items.get(adapterPosition));
            return true;
        }
        return false;

    }


    /**
     * Appends after the current last item; with 3 items and 2 new ones, notifyItemRangeInserted(3,
     * 2) covers positions 3 and 4.
     */
    public void addAllData(Data... data) {

        int oldCount = items.size();

        this.items.addAll(Arrays.asList(data));

        notifyItemRangeInserted(oldCount, data.length);

    }

    @Override
    public void addAllData(Collection<Data> datas) {
        int oldCount = items.size();
        this.items.addAll(datas);
        notifyItemRangeInserted(oldCount, datas.size());
    }

    /**
     * The notified index is the old size, the position of the item just appended.
     */
    public void add(Data data) {
        this.items.add(data);
        notifyItemInserted(items.size() - 1);
    }

    /**
     * Clears every item and redraws the whole list instead of notifying a removed range.
     */
    public void remove() {
        this.items.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces the whole content and redraws all rows with notifyDataSetChanged instead of ranged
     * notifications.
     */
    public void replace(Collection<Data> datas) {
        // 先清空
        this.items.clear();
        // 再添加
        this.items.addAll(datas);
        //通知刷新
        notifyDataSetChanged();

    }

    @Override
    public void setAdapterListener(OnItemClickListener<Data> listener) {
        this.listener = listener;
    }

    /**
     * Returns the live backing list; changing it directly skips the notify calls.
     */
    public List<Data> getItems() {
        return items;
    }

    /**
     * Base holder that remembers its last bound item in data.
     */
    public abstract static class BaseViewHolder<Data> extends RecyclerView.ViewHolder {
        public Data data;

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        // 保存数据并交给子类的绑定实现

        public void bind(Data data) {
            this.data = data;

            onBind(data);
        }

        // holder自己的绑定实现，需要重写
        public abstract void onBind(Data data);


    }


    /**
     * Both callbacks get the holder and the item looked up from the holder's position at click
     * time.
     */
    public interface OnItemClickListener<Data> {
        void onItemClick(BaseViewHolder<Data> baseViewHolder, Data data);
        void onItemLongClick(BaseViewHolder<Data> baseViewHolder, Data data);
    }

    // 对监听器进行一个简单的实现
    public static abstract class SimpleItemListener<Data> implements BaseRecyclerAdapter.OnItemClickListener<Data> {
        /**
         * Empty defaults, so a subclass overrides only the callback it needs.
         */
        @Override
        public void onItemClick(BaseViewHolder<Data> baseViewHolder, Data data) {

        }

        @Override
        public void onItemLongClick(BaseViewHolder<Data> baseViewHolder, Data data) {

        }
    }


}
