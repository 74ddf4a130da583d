/*
 * Binds the large first recommended circle of the find page using one dirty flag. setData stores
 * the bean and invalidates; executeBindings then loads the cover through
 * ImageLoadHelper.loadCornerImage and writes the name and slogan. The join view, comment and
 * person views are mapped by id and only exposed as fields. A local field count of 0 means no
 * observables are tracked.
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
 * Binding of the find page's first recommended circle: cover, name and slogan are bound from data.
 * Views with an expression carry android:tag="binding_N"; the others are found by id.
 */
public class ItemFindGameRecommendLargeBinding extends ViewDataBinding {
    /**
     * Only slots 4 to 6 are looked up by id. Slots 1 to 3 come from binding_N tags, and slot 0 is
     * the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.join_circle_view, 4);
        sViewsWithIds.put(R.id.tv_circle_comment, 5);
        sViewsWithIds.put(R.id.tv_circle_person, 6);
    }
    @NonNull
    public final android.widget.ImageView ivCircleCover;
    @NonNull
    public final android.widget.TextView tvCircleName;
    @NonNull
    public final android.widget.TextView tvCircleSlogan;
    @NonNull
    public final com.calnelor.zennorio.widget.JoinCircleView joinCircleView;
    @NonNull
    public final android.widget.TextView tvCircleComment;
    @NonNull
    public final android.widget.TextView tvCirclePerson;
    @Nullable
    private com.calnelor.zennorio.http.model.CircleDetailBean data;
    private boolean dirty;

    public ItemFindGameRecommendLargeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    /**
     * The cast order must match the tags and sViewsWithIds, or construction fails with
     * ClassCastException.
     */
    private ItemFindGameRecommendLargeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.ivCircleCover = (android.widget.ImageView) bindings[1];
        this.tvCircleName = (android.widget.TextView) bindings[2];
        this.tvCircleSlogan = (android.widget.TextView) bindings[3];
        this.joinCircleView = (com.calnelor.zennorio.widget.JoinCircleView) bindings[4];
        this.tvCircleComment = (android.widget.TextView) bindings[5];
        this.tvCirclePerson = (android.widget.TextView) bindings[6];
        setRootTag(root);
        // The binding starts dirty, so the first pass runs even before data is set.
        invalidateAll();
    }

    @Nullable
    public com.calnelor.zennorio.http.model.CircleDetailBean getData() {
        return data;
    }

    public void setData(@Nullable com.calnelor.zennorio.http.model.CircleDetailBean data) {
        this.data = data;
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
        // The layout variable here is named data, not bean as in the smaller row binding.
        if (BR.data == variableId) {
            setData((com.calnelor.zennorio.http.model.CircleDetailBean) variable);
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
            // The flag is cleared first, so a setData during the pass schedules another pass.
            dirty = false;
        }
        // With null data the cover is not touched and keeps whatever it showed before, while the
        // texts below are cleared. The corner value is 10dp run through dp2px with the view's
        // context; the trailing 0 and false are passed as they stand.
        if (data != null) {
            app.binding.ImageLoadHelper.loadCornerImage(ivCircleCover, data.getCircleCover(), app.util.DisplayUtils.dp2px(ivCircleCover.getContext(), 10f), 0, false);
        }
        // Null data writes null, which leaves the text empty.
        tvCircleName.setText(data == null ? null : data.getCircleName());
        tvCircleSlogan.setText(data == null ? null : data.getSlogan());
    }
}
