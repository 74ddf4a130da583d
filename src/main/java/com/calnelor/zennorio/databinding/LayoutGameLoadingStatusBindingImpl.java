/*
 * Shows a loading percentage and message in percentView and messageView. Both values come in
 * through setPercent, setMessage or setVariable. Each setter records its own dirty bit and
 * requests a rebind. executeBindings snapshots and clears the bits, formats the percent through
 * the game_load_percent string resource, and writes only the texts whose bits are set. The
 * background, logo, wave images, description and progress bar are only mapped into fields and get
 * no values here.
 */
package com.calnelor.zennorio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calnelor.zennorio.R;

public class LayoutGameLoadingStatusBindingImpl extends LayoutGameLoadingStatusBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 9 are found by id. Slots 1 and 2 (messageView and percentView) are not in
        // this table, and slot 0 is the root, for 10 slots in all.
        sViewsWithIds.put(R.id.v_bg, 3);
        sViewsWithIds.put(R.id.iv_logo_bg_wave_bottom, 4);
        sViewsWithIds.put(R.id.iv_logo_bg_wave_top, 5);
        sViewsWithIds.put(R.id.iv_logo_bg, 6);
        sViewsWithIds.put(R.id.iv_logo, 7);
        sViewsWithIds.put(R.id.tv_loading_desc, 8);
        sViewsWithIds.put(R.id.v_progress_bar, 9);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutGameLoadingStatusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private LayoutGameLoadingStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.ProgressBar) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.messageView.setTag(null);
        this.percentView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit and lies inside both masks 0x5 and 0x6, so the first
                // pass writes both texts.
                mDirtyFlags = 0x4L;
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
        // Id 16 expects an Integer and id 8 a String, and a value of another type makes the cast
        // throw. An unknown id returns false.
        if (16 == variableId) {
            setPercent((java.lang.Integer) variable);
        }
        else if (8 == variableId) {
            setMessage((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPercent(@Nullable java.lang.Integer Percent) {
        this.mPercent = Percent;
        synchronized(this) {
            // Bit 0x1 matches only mask 0x5, so a new percent re-formats percentView and leaves
            // messageView alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setMessage(@Nullable java.lang.String Message) {
        this.mMessage = Message;
        synchronized(this) {
            // Bit 0x2 matches only mask 0x6, so a new message is written without rebuilding the
            // percent string.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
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
        java.lang.Integer percent = mPercent;
        java.lang.String message = mMessage;
        java.lang.String percentViewAndroidStringGameLoadPercentPercentViewGlobalAndroidStringGameLoadPercentPercent = null;

        if ((dirtyFlags & 0x5L) != 0) {

                // The Integer is passed to getString as the format argument, read through
                // percentView's resources. The resource's own pattern decides how the number
                // appears.
                percentViewAndroidStringGameLoadPercentPercentViewGlobalAndroidStringGameLoadPercentPercent = percentView.getResources().getString(R.string.game_load_percent, percent);
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // A null message clears messageView.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageView, message);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.percentView, percentViewAndroidStringGameLoadPercentPercentViewGlobalAndroidStringGameLoadPercentPercent);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): percent
        flag 1 (0x2L): message
        flag 2 (0x4L): null
    flag mapping end*/
}
