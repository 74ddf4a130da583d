/*
 * Implements the find-screen binding, whose layout has no expressions to evaluate. The constructor
 * resolves four slots, the root LinearLayout and the three id-mapped views, and hands the three to
 * the base class. Rebinding only clears the dirty flags, so the screen's views are driven from
 * outside through the exposed fields.
 */
package com.calnelor.zennorio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.widget.WuYunTitleBar;

public class FragmentFind2BindingImpl extends FragmentFind2Binding {

    /**
     * Slot 0 is the root, and the ids map to slots 1–3 in the order wu_yun_bar, srl_refresh,
     * cv_list, matching the casts in the constructor.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.wu_yun_bar, 1);
        sViewsWithIds.put(R.id.srl_refresh, 2);
        sViewsWithIds.put(R.id.cv_list, 3);
    }
    @NonNull
    public final LinearLayout mboundView0;
    public long dirtyFlags = -1L;

    public FragmentFind2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private FragmentFind2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[3], (SmartRefreshLayout) bindings[2], (WuYunTitleBar) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only flag used here; any non-zero value makes hasPendingBindings true
                // until executeBindings runs.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 18 is accepted so setVariable returns true. A non-listener value still
        // throws ClassCastException on the cast.
        if (18 == variableId) {
            // The layout accepts a click listener but binds nothing to it.
            View.OnClickListener clickListener = (View.OnClickListener) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever needs a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so a pass only resets the flags.
            this.dirtyFlags = 0;
        }
    }
}
