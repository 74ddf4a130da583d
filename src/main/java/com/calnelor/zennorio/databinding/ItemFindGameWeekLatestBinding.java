/*
 * Binds the "new this week" section of the find page. It has no layout variables and only holds
 * the horizontal RecyclerView found by id. The dirty flag goes through the usual invalidate and
 * rebind cycle, but executeBindings only clears it, so this binding never sets the list content.
 */
package com.calnelor.zennorio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calnelor.zennorio.BR;
import com.calnelor.zennorio.R;

/**
 * Binding of the find page's "new this week" section: a horizontal list.
 * Views with an expression carry android:tag="binding_N"; the others are found by id.
 */
public class ItemFindGameWeekLatestBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The list is the only mapped view. Slot 0 is the root, so mapBindings is given two slots.
        sViewsWithIds.put(R.id.rv_game_list, 1);
    }
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvGameList;
    private boolean dirty;

    public ItemFindGameWeekLatestBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ItemFindGameWeekLatestBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rvGameList = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is written here. Clearing the flag makes hasPendingBindings return false.
        synchronized (this) {
            dirty = false;
        }
    }
}
