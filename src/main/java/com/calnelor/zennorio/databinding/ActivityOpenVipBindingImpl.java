/*
 * Wires the VIP opening screen's layout to its views, with no variables and no expressions of its
 * own. mapBindings fills six slots, and the only work left to each bind pass is clearing the dirty
 * flags and running the included header's bindings. Dirty bit 0x1 marks a header change and 0x2 a
 * full rebind, and every access to them is made under the binding's lock.
 */
package com.calnelor.zennorio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityOpenVipBindingImpl extends ActivityOpenVipBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The six slots hold the root at 0, the layout_header include at 1, and the four id-only
        // views at 2 to 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"layout_header"},
            new int[] {1},
            new int[] {com.calnelor.zennorio.R.layout.layout_header});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.calnelor.zennorio.R.id.id_open_status, 2);
        sViewsWithIds.put(com.calnelor.zennorio.R.id.id_open_tip_layout, 3);
        sViewsWithIds.put(com.calnelor.zennorio.R.id.id_price_parent, 4);
        sViewsWithIds.put(com.calnelor.zennorio.R.id.id_privilege_list, 5);
    }
    /**
     * Starts all-set, and the constructor then narrows it to 0x2 through invalidateAll.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ActivityOpenVipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityOpenVipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 is the header, which is observed as local field 0.
        super(bindingComponent, root, 1
            , (com.calnelor.zennorio.databinding.LayoutHeaderBinding) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared once mapBindings has found it, and setRootTag then links this
        // binding to the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full rebind; together with the header's own invalidation it
                // makes hasPendingBindings report true until the next pass.
                mDirtyFlags = 0x2L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A pass is pending if this binding or its header still has dirty bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables to store, the value is ignored and every id is reported as set.
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header shares this binding's lifecycle owner.
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only the header, local field 0, is observed; field id 0 sets bit 0x1 and returns
                // true, and any other id returns false.
                return onChangeHeader(fieldId);
        }
        return false;
    }
    public final boolean onChangeHeader(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing here depends on the dirty bits, so they are only cleared before the header
            // binds its own views.
            mDirtyFlags = 0;
        }
        executeBindingsOn(header);
    }
}
