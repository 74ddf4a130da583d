/*
 * Binds one variable, a click listener, to the two title text views of a fragment layout through
 * the data binding runtime. The constructor maps the layout's views into an array: the root at 0,
 * tvLeft and tvRight at 1 and 2, and the id views listed in sViewsWithIds at 3 to 7. It then marks
 * everything dirty. setListener stores the listener and sets flag bit 0x1, and executeBindings
 * later reads and clears the flags and applies the listener. mDirtyFlags is shared between setter
 * callers and the rebind pass, so every access to it is synchronized on this.
 */
package com.example.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calnelor.zennorio.BR;
import com.calnelor.zennorio.R;

/**
 * The listener variable is bound to the clicks of the left and right title buttons.
 */
public class BaseBindingFragmentBindingImpl extends BaseBindingFragmentBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have ids but no binding expressions get fixed slots here; mapBindings places
        // each at its index, and the constructor casts those same indices.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_title, 3);
        sViewsWithIds.put(R.id.fl_custom_title, 4);
        sViewsWithIds.put(R.id.tv_header_title, 5);
        sViewsWithIds.put(R.id.group_title, 6);
        sViewsWithIds.put(R.id.container, 7);
    }
    /**
     * Bit 0x1 means the listener changed and 0x2 means a full rebind is pending. The starting
     * value -1 sets every bit until the constructor's invalidateAll narrows it to 0x2.
     */
    public long mDirtyFlags = -1L;

    public BaseBindingFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array: the root at 0, two text views at 1 and 2, and five
        // id views at 3 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private BaseBindingFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.view.ViewGroup) bindings[7]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.constraintlayout.widget.Group) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        ((View) bindings[0]).setTag(null);
        // The mapping tags that mapBindings has already read are cleared from the bound views.
        this.tvLeft.setTag(null);
        this.tvRight.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing; 0x2 alone is enough because executeBindings tests the
                // mask 0x3, which includes it.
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
        // Unknown variable ids return false so the caller can tell that this layout has no such
        // variable.
        boolean variableSet = true;
        if (BR.listener == variableId) {
            setListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable android.view.View.OnClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // The bit is set under the lock before requestRebind, so the pass that follows sees
            // it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes no fields, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under one lock means a setListener during the pass sets a fresh
            // bit and causes another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener listener = mListener;

        // Fires on either bit: 0x1 after setListener, 0x2 after invalidateAll. For example, flags
        // 0x2 gives 0x2 & 0x3 = 2, so even a null listener is applied at the first bind.
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvLeft.setOnClickListener(listener);
            this.tvRight.setOnClickListener(listener);
        }
    }
}
