/*
 * Declares the binding for a find screen that exposes a list, a pull-to-refresh container and a
 * title bar, with no bindable variables.
 */
package com.calnelor.zennorio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calnelor.zennorio.widget.WuYunTitleBar;

public abstract class FragmentFind2Binding extends ViewDataBinding {
    @NonNull
    public final RecyclerView cvList;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final WuYunTitleBar titleBar;

    /**
     * The layout-id names are remapped here: srlRefresh becomes refreshLayout, and wuYunBar becomes
     * titleBar.
     */
    public FragmentFind2Binding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView cvList, SmartRefreshLayout srlRefresh, WuYunTitleBar wuYunBar) {
        // The views arrive already resolved from the layout, so the constructor only stores them;
        // the subclass passes a local field count of 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.cvList = cvList;
        this.refreshLayout = srlRefresh;
        this.titleBar = wuYunBar;
    }
}
