/*
 * Row holder for RecycleViewAdapter, which sets adapterPosition just before calling bind with the
 * item at that position.
 */
package com.calnelor.zennorio.refresh;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项的ViewHolder
 *
 * @param <M> 数据类型
 */
public abstract class BaseViewHolder<M> extends RecyclerView.ViewHolder {
    /**
     * 在适配器中的位置
     */
    public int adapterPosition;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * 绑定view到model数据上
     *
     * @param model 数据
     */
    public abstract void bind(M model);
}
