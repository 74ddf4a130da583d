/*
 * Implements the storage page binding with one bit per variable in mDirtyFlags. setGameName and
 * setHasArchives store their value, set their bit, notify the property change and request a
 * rebind. executeBindings takes and clears the flags under the lock, then writes only what the set
 * bits name. The handler, editable and game id setters only store their fields, and
 * executeBindings reads none of them.
 */
package com.calnelor.zennorio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calnelor.zennorio.BR;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.gameplay.settings.GameStorageManageLayout;

/**
 * Shows the game's name, and the archive list or, when there are none, the empty text.
 */
public class LayoutGameSettingStorageManageBindingImpl extends LayoutGameSettingStorageManageBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the list is found by id, into slot 3. Slots 1 and 2 come from the tagged name and
        // empty texts.
        sViewsWithIds.put(R.id.recyclerView, 3);
    }
    public long mDirtyFlags = -1L;

    public LayoutGameSettingStorageManageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private LayoutGameSettingStorageManageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        ((View) bindings[0]).setTag(null);
        this.gameNameText.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1f sets all five variable bits, so the next pass rewrites both the name and
                // the visibilities. Bit 0x8 is gameName and bit 0x10 is hasArchives.
                mDirtyFlags = 0x1fL;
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
        // Unknown ids fall through to false. A value of the wrong type throws ClassCastException
        // at its cast.
        boolean variableSet = true;
        if (BR.handler == variableId) {
            setHandler((GameStorageManageLayout) variable);
        } else if (BR.editable == variableId) {
            setEditable((Boolean) variable);
        } else if (BR.gameId == variableId) {
            setGameId((Integer) variable);
        } else if (BR.gameName == variableId) {
            setGameName((String) variable);
        } else if (BR.hasArchives == variableId) {
            setHasArchives((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(@Nullable GameStorageManageLayout handler) {
        // The value is only stored, with no dirty bit or rebind; executeBindings never reads
        // mHandler.
        this.mHandler = handler;
    }

    @Override
    public void setEditable(@Nullable Boolean editable) {
        this.mEditable = editable;
    }

    @Override
    public void setGameId(@Nullable Integer gameId) {
        this.mGameId = gameId;
    }

    @Override
    public void setGameName(@Nullable String gameName) {
        this.mGameName = gameName;
        synchronized(this) {
            // Bit 0x8 marks the name text for the next pass.
            mDirtyFlags |= 0x8L;
        }
        // Lets callbacks registered for BR.gameName on this binding learn of the change before the
        // rebind.
        notifyPropertyChanged(BR.gameName);
        super.requestRebind();
    }

    @Override
    public void setHasArchives(@Nullable Boolean hasArchives) {
        this.mHasArchives = hasArchives;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.hasArchives);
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
            // Taking and zeroing the flags together means any setter that runs during the pass
            // sets bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x8L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gameNameText, mGameName);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // safeUnbox turns a null mHasArchives into false. Example: after construction the
            // flags are 0x1f and mHasArchives is null, so the list is GONE and the empty text is
            // VISIBLE. setHasArchives(true) then sets 0x10 and swaps the two.
            boolean hasArchives = safeUnbox(mHasArchives);
            this.recyclerView.setVisibility(hasArchives ? View.VISIBLE : View.GONE);
            this.emptyText.setVisibility(hasArchives ? View.GONE : View.VISIBLE);
        }
    }
}
