/*
 * Base RecyclerView adapter over a list of items. It hands holder creation and view-type lookup to
 * the owner of ListAdapter, and binding to each BaseViewHolder. Both delegating methods cast this
 * to ListAdapter, so every subclass must also be a ListAdapter, and every item must be
 * Serializable.
 */
package com.calnelor.zennorio.refresh;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.refresh.ListAdapter;

import java.io.Serializable;
import java.util.List;

/**
 * recycleview的适配器
 */
public abstract class RecycleViewAdapter<IM> extends RecyclerView.Adapter {
    /**
     * 数据列表
     */
    public List<IM> items;


    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //创建ViewHolder委托给ListAdapter的owner
        return ((ListAdapter) this).owner.createViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        //填充数据委托给ViewHolder的bind方法
        BaseViewHolder<IM> vh = (BaseViewHolder<IM>) holder;
        // The position is stored before bind, so bind can read it.
        vh.adapterPosition = position;
        vh.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView requests no rows until items is set.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        IM m = items.get(position);
        //委托给ListAdapter的owner获取ViewType
        ListAdapter adapter = (ListAdapter) this;
        // Throws ClassCastException when an item is not Serializable.
        Serializable item = (Serializable) m;
        return adapter.owner.getItemType(item);
    }
}
