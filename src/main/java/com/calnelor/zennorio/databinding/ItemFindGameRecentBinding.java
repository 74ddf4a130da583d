/*
 * Binds the recently played circle row. The name is taken from a CircleSimpleBean, while the
 * icons, comment and person views are only stored as fields for the caller to fill. setBean stores
 * the bean and marks a single dirty flag before requesting a rebind, and executeBindings clears
 * the flag and sets the name. Slot 2, the name view, is found by tag; the other four views come
 * from the id table.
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
 * Binding of the find page's recently played circle row: the circle name is bound from bean.
 * Views with an expression carry android:tag="binding_N"; the others are found by id.
 */
public class ItemFindGameRecentBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // iv_recent_game takes slot 1 and tv_circle_name takes slot 2 through its tag, so the id
        // slots skip 2.
        sViewsWithIds.put(R.id.iv_recent_game, 1);
        sViewsWithIds.put(R.id.iv_into_game, 3);
        sViewsWithIds.put(R.id.tv_circle_comment, 4);
        sViewsWithIds.put(R.id.tv_circle_person, 5);
    }
    @NonNull
    public final android.widget.ImageView ivRecentGame;
    @NonNull
    public final android.widget.TextView tvCircleName;
    @NonNull
    public final android.widget.ImageView ivIntoGame;
    @NonNull
    public final android.widget.TextView tvCircleComment;
    @NonNull
    public final android.widget.TextView tvCirclePerson;
    @Nullable
    private com.calnelor.zennorio.http.model.CircleSimpleBean bean;
    private boolean dirty;

    public ItemFindGameRecentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root, the name and the four mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ItemFindGameRecentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.ivRecentGame = (android.widget.ImageView) bindings[1];
        this.tvCircleName = (android.widget.TextView) bindings[2];
        this.ivIntoGame = (android.widget.ImageView) bindings[3];
        this.tvCircleComment = (android.widget.TextView) bindings[4];
        this.tvCirclePerson = (android.widget.TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Nullable
    public com.calnelor.zennorio.http.model.CircleSimpleBean getBean() {
        return bean;
    }

    public void setBean(@Nullable com.calnelor.zennorio.http.model.CircleSimpleBean bean) {
        this.bean = bean;
        // Every bean change, including one to null, schedules a rebind.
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
        // Only bean is accepted; any other variable id returns false.
        if (BR.bean == variableId) {
            setBean((com.calnelor.zennorio.http.model.CircleSimpleBean) variable);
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
            // Cleared before the text is set, so a bean set during binding leaves the binding
            // dirty again.
            dirty = false;
        }
        // Only the name comes from the bean; a null bean clears it, and the other views keep what
        // the caller set.
        tvCircleName.setText(bean == null ? null : bean.getCircleName());
    }
}
