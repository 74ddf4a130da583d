/*
 * Implements the header binding, which has no variables. The constructor finds the back, title and
 * record views by their ids and clears the root's tag. A single dirty bit is raised by
 * invalidateAll and cleared by executeBindings, which writes nothing.
 */
package com.calnelor.zennorio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calnelor.zennorio.R;

/**
 * The header declares no variables: the binding only maps its views.
 */
public class LayoutHeaderBindingImpl extends LayoutHeaderBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The layout ids id_back, id_page_text and id_save go to slots 1 to 3, and so to back,
        // title and record.
        sViewsWithIds.put(R.id.id_back, 1);
        sViewsWithIds.put(R.id.id_page_text, 2);
        sViewsWithIds.put(R.id.id_save, 3);
    }
    public long mDirtyFlags = -1L;

    public LayoutHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private LayoutHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit stands for the whole binding, because there are no per-variable bits to
                // track.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings clears the bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
