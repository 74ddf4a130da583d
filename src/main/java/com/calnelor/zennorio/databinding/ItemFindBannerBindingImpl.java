/*
 * Maps four views into fields through the id table and binds nothing else. Slot 0 is the root and
 * slots 1 to 4 follow the table. A single dirty flag makes the usual rebind cycle report and clear
 * a pending state.
 */
package com.calnelor.zennorio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.calnelor.widget.BannerIndicator;
import com.calnelor.zennorio.R;
import com.youth.banner.Banner;

/**
 * Binds no expressions; it maps the banner, its title, the indicator and the shadow by id.
 */
public class ItemFindBannerBindingImpl extends ItemFindBannerBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.banner_game, 1);
        sViewsWithIds.put(R.id.tv_banner_title, 2);
        sViewsWithIds.put(R.id.indicator, 3);
        sViewsWithIds.put(R.id.v_shadow, 4);
    }
    private boolean dirty;

    public ItemFindBannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ItemFindBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Banner) bindings[1], (TextView) bindings[2],
                (BannerIndicator) bindings[3], (View) bindings[4]);
        setRootTag(root);
        // Marks the binding dirty once, so hasPendingBindings is true until the first pass runs.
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
        // No variables exist, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flag; the banner and its title are filled by whoever holds the
            // binding.
            dirty = false;
        }
    }
}
