/*
 * Binds one recommended circle row of the find page using a single dirty flag. setBean stores the
 * bean and calls invalidateAll, which marks the binding dirty and requests a rebind.
 * executeBindings then clears the flag and writes the circle name and summary. The image, join
 * view, comment and person views are only exposed as fields.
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
 * Binding of a find page recommended circle row: name and summary are bound from bean.
 * Views with an expression carry android:tag="binding_N"; the others are found by id.
 */
public class ItemFindGameRecommendItemsBinding extends ViewDataBinding {
    /**
     * These are the slots for views found by id. Slots 1 and 2 come from the binding_1 and
     * binding_2 tags, and slot 0 is the root, so mapBindings needs seven slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_circle, 3);
        sViewsWithIds.put(R.id.join_circle_view, 4);
        sViewsWithIds.put(R.id.tv_circle_comment, 5);
        sViewsWithIds.put(R.id.tv_circle_person, 6);
    }
    @NonNull
    public final android.widget.TextView tvCircleName;
    @NonNull
    public final android.widget.TextView tvCircleSummary;
    @NonNull
    public final android.widget.ImageView ivCircle;
    @NonNull
    public final com.calnelor.zennorio.widget.JoinCircleView joinCircleView;
    @NonNull
    public final android.widget.TextView tvCircleComment;
    @NonNull
    public final android.widget.TextView tvCirclePerson;
    @Nullable
    private com.calnelor.zennorio.http.model.CircleDetailBean bean;
    private boolean dirty;

    public ItemFindGameRecommendItemsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    /**
     * The indices must agree with sViewsWithIds and the tags, or a cast throws ClassCastException.
     * A local field count of 0 means nothing observable is tracked, so onFieldChange always
     * returns false.
     */
    private ItemFindGameRecommendItemsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvCircleName = (android.widget.TextView) bindings[1];
        this.tvCircleSummary = (android.widget.TextView) bindings[2];
        this.ivCircle = (android.widget.ImageView) bindings[3];
        this.joinCircleView = (com.calnelor.zennorio.widget.JoinCircleView) bindings[4];
        this.tvCircleComment = (android.widget.TextView) bindings[5];
        this.tvCirclePerson = (android.widget.TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Nullable
    public com.calnelor.zennorio.http.model.CircleDetailBean getBean() {
        return bean;
    }

    public void setBean(@Nullable com.calnelor.zennorio.http.model.CircleDetailBean bean) {
        this.bean = bean;
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is set before requestRebind so that a rebind already scheduled still finds
            // work to do.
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
        // Any other id returns false. A value of another type throws ClassCastException at the
        // cast.
        if (BR.bean == variableId) {
            setBean((com.calnelor.zennorio.http.model.CircleDetailBean) variable);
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
            // The flag is cleared before writing, so a setBean that arrives during the write marks
            // the binding dirty again instead of being lost.
            dirty = false;
        }
        // A null bean writes null, which shows as empty text. Both texts are rewritten on every
        // pass, whatever changed.
        tvCircleName.setText(bean == null ? null : bean.getCircleName());
        tvCircleSummary.setText(bean == null ? null : bean.getSummary());
    }
}
