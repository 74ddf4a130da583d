/*
 * Shows the circle name of a WeekLatestGameBean in tvGameName. The bean comes in through
 * setWeekLatestGame or setVariable, and the setter only stores it, sets a dirty bit and asks for a
 * rebind. executeBindings later takes and clears the bits under the object lock, and it rewrites
 * the text only when the bean bit or the full-refresh bit is set. The other mapped views are only
 * exposed through the parent's fields and get no values here.
 */
package com.calnelor.zennorio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calnelor.zennorio.R;

public class ItemFindWeekLatestItemsBindingImpl extends ItemFindWeekLatestItemsBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These view ids fill slots 2 to 4 of the bindings array. Slot 0 is the root, and slot 1
        // (tvGameName) has no entry in this table. That gives the size of 5 passed to mapBindings.
        sViewsWithIds.put(R.id.cl_circle_latest, 2);
        sViewsWithIds.put(R.id.iv_circle_pic, 3);
        sViewsWithIds.put(R.id.tv_start_game, 4);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemFindWeekLatestItemsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ItemFindWeekLatestItemsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvGameName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced rather than ORed. 0x2 is the full-refresh bit and lies
                // inside the 0x3 mask that executeBindings tests, so the first pass writes the
                // text even when no bean has been set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is accepted. Any other id leaves the bean untouched and returns
        // false.
        if (3 == variableId) {
            setWeekLatestGame((com.calnelor.zennorio.http.model.WeekLatestGameBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWeekLatestGame(@Nullable com.calnelor.zennorio.http.model.WeekLatestGameBean WeekLatestGame) {
        this.mWeekLatestGame = WeekLatestGame;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String weekLatestGameCircleNameGetValue = null;
        com.calnelor.zennorio.http.model.WeekLatestGameBean weekLatestGame = mWeekLatestGame;

        // Mask 0x3 joins the bean bit 0x1 and the refresh bit 0x2. With a null bean the text stays
        // null and tvGameName is cleared.
        if ((dirtyFlags & 0x3L) != 0) {

                if (weekLatestGame != null) {
                    // read weekLatestGame.circleName
                    weekLatestGameCircleNameGetValue = weekLatestGame.getCircleName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGameName, weekLatestGameCircleNameGetValue);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): weekLatestGame
        flag 1 (0x2L): null
    flag mapping end*/
}
