/*
 * Binds the find page's circle section. The title, the recent row, the spacer and the label
 * RecyclerView are stored as fields; the only bound value is the click listener on tvMore.
 * setClickListener or setVariable stores the listener, marks the binding dirty and asks for a
 * rebind, and executeBindings then clears the flag and attaches the listener.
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
 * Binding of the find page's circle label section: "more" (tv_more) calls clickListener.
 * Views with an expression carry android:tag="binding_N"; the others are found by id.
 */
public class ItemFindGameCircleBinding extends ViewDataBinding {
    /**
     * tv_more is absent from this table because it is found by its tag, and it fills slot 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cl_recent, 2);
        sViewsWithIds.put(R.id.spacer_circle, 3);
        sViewsWithIds.put(R.id.cv_game_label, 4);
    }
    @NonNull
    public final android.widget.TextView tvMore;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clRecent;
    @NonNull
    public final android.view.View spacerCircle;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView cvGameLabel;
    @Nullable
    private android.view.View.OnClickListener clickListener;
    private boolean dirty;

    public ItemFindGameCircleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root, tvMore and the three ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ItemFindGameCircleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvMore = (android.widget.TextView) bindings[1];
        this.clRecent = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.spacerCircle = (android.view.View) bindings[3];
        this.cvGameLabel = (androidx.recyclerview.widget.RecyclerView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        // Any listener change rebinds the whole binding, since there is only one dirty flag.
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
        // Only clickListener is accepted; other ids return false.
        if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is cleared before the listener is applied, so a set call made during
            // binding marks the binding dirty again.
            dirty = false;
        }
        // A null listener clears any listener already on tvMore.
        tvMore.setOnClickListener(clickListener);
    }
}
