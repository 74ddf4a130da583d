/*
 * Implements the cancellation page binding with two dirty bits: 0x1 for the click variable and 0x2
 * for a full invalidation. setClick stores the listener, sets 0x1, notifies BR.click and requests
 * a rebind. executeBindings then puts the listener on the confirm button.
 */
package com.calnelor.zennorio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calnelor.zennorio.BR;

/**
 * The click variable is bound to the confirm button.
 */
public class LogoutFragmentBindingImpl extends LogoutFragmentBinding {

    public long mDirtyFlags = -1L;

    public LogoutFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // No views are mapped by id; the confirm button is found through its binding_1 tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    private LogoutFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
        this.tvConfirmLogout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 on its own still reaches the listener step, because executeBindings tests
                // 0x3.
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
        if (BR.click == variableId) {
            setClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable android.view.View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener click = mClick;

        // Either bit applies the listener. Example: setClick(l) leaves the flags at 0x1, and 0x1 &
        // 0x3 is nonzero, so l is set. A null click clears the button's listener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvConfirmLogout.setOnClickListener(click);
        }
    }
}
