/*
 * Binds one circle label's name from a CircleLabelBean. setCircleLabel stores the bean and
 * requests a rebind, and executeBindings copies the name into tvLabelName. The icon is only stored
 * as a field and is never bound here. A single synchronized dirty flag tracks whether a pass is
 * pending.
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
 * Binding of one circle label: the name is bound from circleLabel.
 * Views with an expression carry android:tag="binding_N"; the others are found by id.
 */
public class ItemFindGameCircleLabelBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the icon is found by id; the name view at slot 1 is found by its tag.
        sViewsWithIds.put(R.id.iv_label, 2);
    }
    @NonNull
    public final android.widget.TextView tvLabelName;
    @NonNull
    public final android.widget.ImageView ivLabel;
    @Nullable
    private com.calnelor.zennorio.http.model.CircleLabelBean circleLabel;
    private boolean dirty;

    public ItemFindGameCircleLabelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root, the name at 1 and the icon at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ItemFindGameCircleLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvLabelName = (android.widget.TextView) bindings[1];
        this.ivLabel = (android.widget.ImageView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Nullable
    public com.calnelor.zennorio.http.model.CircleLabelBean getCircleLabel() {
        return circleLabel;
    }

    public void setCircleLabel(@Nullable com.calnelor.zennorio.http.model.CircleLabelBean circleLabel) {
        this.circleLabel = circleLabel;
        // Replacing the bean, including with null, always schedules a rebind.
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
        // Only circleLabel is accepted; the cast fails if the value is not a CircleLabelBean.
        if (BR.circleLabel == variableId) {
            setCircleLabel((com.calnelor.zennorio.http.model.CircleLabelBean) variable);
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
            dirty = false;
        }
        // A null label sets null text, which clears the name; the name is read again on every
        // pass.
        tvLabelName.setText(circleLabel == null ? null : circleLabel.getName());
    }
}
