/*
 * Extends the list adapter base so that each row holder gets its annotated views bound by
 * ButterKnife right after the base adapter inflates the row, tags it and wires its click
 * listeners. The unbinder is kept on the holder, so every holder this adapter creates must derive
 * from ButterKnifeViewHolder.
 */
package com.health.aimanager.manager.mainmanager.mainline;

import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.List;

/**
 * 融合了ButterKnife的Adapter基类
 *
 */

public abstract class  BaseButterKnifeAdapter<Data> extends BaseRecyclerAdapter<Data> {

    public BaseButterKnifeAdapter() {
        super();
    }

    public BaseButterKnifeAdapter(OnItemClickListener<Data> onItemClickListener) {
        super(onItemClickListener);
    }

    public BaseButterKnifeAdapter(List<Data> dataList, OnItemClickListener<Data> onItemClickListener) {
        super(dataList, onItemClickListener);
    }


    // 自定义ViewHolder实现ButterKnife注解

    public static abstract class  ButterKnifeViewHolder<Data> extends BaseRecyclerAdapter.BaseViewHolder<Data>{

        /**
         * Set in onHolderCreated, so it stays null for a holder created outside the adapter's
         * onCreateViewHolder path.
         */
        public Unbinder unbinder;

        public ButterKnifeViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    // 重写Holder创建成功后，进行注解处理
    @Override
    public void onHolderCreated(BaseViewHolder holder, View view) {
        super.onHolderCreated(holder, view);

        // A subclass whose onCreateViewHolder returns a holder not derived from
        // ButterKnifeViewHolder fails here with ClassCastException.
        ButterKnifeViewHolder holder1= (ButterKnifeViewHolder) holder;
        holder1.unbinder= ButterKnife.bind(holder,view);
    }
}
