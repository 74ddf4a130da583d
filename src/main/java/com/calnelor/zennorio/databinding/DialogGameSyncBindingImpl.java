/*
 * Binds the sync dialog's message text from the syncStatus variable. mDirtyFlags tracks what
 * changed: bit 0x1 for syncStatus and 0x2 for a full invalidate. setSyncStatus and invalidateAll
 * set bits and request a rebind, and executeBindings takes and clears the bits under the lock and
 * resets the text when either bit is set. Slot 0 is the root and slot 1 is the message view found
 * by tag; slots 2 and 3 are the id-mapped views.
 */
package com.calnelor.zennorio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calnelor.zennorio.BR;
import com.calnelor.zennorio.R;

/**
 * The message follows the sync status: 1 is syncing, any other status has finished.
 */
public class DialogGameSyncBindingImpl extends DialogGameSyncBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.icon, 2);
        sViewsWithIds.put(R.id.item_cloud, 3);
    }
    /**
     * Starts at all bits set, so the state counts as changed until the first executeBindings.
     */
    public long mDirtyFlags = -1L;

    public DialogGameSyncBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private DialogGameSyncBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        // Clearing the binding tags keeps them from being read later as view tags.
        this.message.setTag(null);
        setRootTag(root);
        // Forces the first binding, so the message shows even if syncStatus is never set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing any pending bits with the full-invalidate
                // bit.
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
        // Only syncStatus is accepted; any other id returns false and leaves the state unchanged.
        if (BR.syncStatus == variableId) {
            setSyncStatus((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSyncStatus(@Nullable java.lang.Integer SyncStatus) {
        this.mSyncStatus = SyncStatus;
        synchronized(this) {
            // ORs in bit 0x1, so a pending full invalidate is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.syncStatus);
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
            // The flags are copied and cleared inside the lock, so a change made while binding
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // safeUnbox turns a null status into 0; for example null gives 0 and so the finished text,
        // while 1 gives the syncing text.
        int syncStatus = safeUnbox(mSyncStatus);

        // Mask 0x3 covers both the syncStatus bit and the full-invalidate bit.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.message,
                    syncStatus == 1 ? message.getResources().getString(R.string.game_sync_ing)
                            : message.getResources().getString(R.string.game_sync_done));
        }
    }
}
