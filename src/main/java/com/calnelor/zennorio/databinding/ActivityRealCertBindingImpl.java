/*
 * Binds the real-name certification screen: an input-lock flag decides whether the two text inputs
 * accept input and whether the tip text is shown, and the activity receives clicks on the id type
 * button and on the tip. Each setter stores its value, sets a dirty bit and asks for a rebind.
 * executeBindings takes and clears the bits under the lock, then updates only the views tied to
 * the values that changed, and finally runs the included header binding.
 */
package com.calnelor.zennorio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calnelor.zennorio.login.RealCertActivity;

public class ActivityRealCertBindingImpl extends ActivityRealCertBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 12 slots hold the root at 0, the bound inputs and texts at 1 to 4, the layout_header
        // include at 5, and the id-only views at 6 to 11.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"layout_header"},
            new int[] {5},
            new int[] {com.calnelor.zennorio.R.layout.layout_header});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.calnelor.zennorio.R.id.iv_real_cert, 6);
        sViewsWithIds.put(com.calnelor.zennorio.R.id.tv_cert_info, 7);
        sViewsWithIds.put(com.calnelor.zennorio.R.id.v_input_bg, 8);
        sViewsWithIds.put(com.calnelor.zennorio.R.id.tv_name_name, 9);
        sViewsWithIds.put(com.calnelor.zennorio.R.id.tv_id_name, 10);
        sViewsWithIds.put(com.calnelor.zennorio.R.id.v_placeholder, 11);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * One click listener is created lazily on the first bind with a non-null activity and reused
     * afterwards, with only its target replaced.
     */
    public RealCertClickListener listener;
    /**
     * Bit 0x1 means the header changed, 0x2 the input lock, 0x4 the activity, and 0x8 a full
     * rebind.
     */
    public long mDirtyFlags = -1L;

    public ActivityRealCertBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityRealCertBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 goes to nameInput and slot 1 to idInput, following the base constructor's
        // parameter order rather than the slot order.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (com.calnelor.zennorio.databinding.LayoutHeaderBinding) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[11]
            );
        // Tags are cleared on the views that have binding expressions, now that the mapped slots
        // hold them.
        this.nameInput.setTag(null);
        this.idInput.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.idTypeButton.setTag(null);
        this.tipText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 drops any pending bits and falls inside both the 0xa and 0xc
                // masks, so the next pass runs every block.
                mDirtyFlags = 0x8L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A pass is pending if this binding or its header still has dirty bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 11 takes the input lock and id 1 the activity; any other id returns false, and a
        // value of the wrong type fails its cast.
        if (11 == variableId) {
            setInputLocked((Boolean) variable);
        }
        else if (1 == variableId) {
            setActivity((RealCertActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInputLocked(@Nullable Boolean InputLocked) {
        // The field is set before bit 0x2, so the pass that sees the bit reads the new value.
        this.mInputLocked = InputLocked;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable RealCertActivity Activity) {
        // Sets bit 0x4, which executeBindings tests through the 0xc mask to re-point the click
        // listener.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only the header, local field 0, is observed; field id 0 sets bit 0x1 and returns
                // true, and any other id returns false.
                return onChangeHeader(fieldId);
        }
        return false;
    }
    public final boolean onChangeHeader(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and reset under the lock, so a setter that runs during this pass
            // sets bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean inputLocked = mInputLocked;
        RealCertClickListener activityAndroidViewViewOnClickListener = null;
        RealCertActivity activity = mActivity;
        boolean inputEnabled = false;
        int tipTextVisibility = 0;

        // Mask 0xa is the input-lock bit 0x2 or the full-rebind bit 0x8; safeUnbox reads a null
        // lock as false.
        if ((dirtyFlags & 0xaL) != 0) {
                    // read safeUnbox(inputLocked)
                    boolean inputLockedValue = androidx.databinding.ViewDataBinding.safeUnbox(inputLocked);
                if((dirtyFlags & 0xaL) != 0) {
                    if(inputLockedValue) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // read !safeUnbox(inputLocked)
                inputEnabled = !inputLockedValue;
                // read safeUnbox(inputLocked) ? android.view.View.GONE : android.view.View.VISIBLE
                tipTextVisibility = inputLockedValue ? android.view.View.GONE : android.view.View.VISIBLE;
        }

        // Mask 0xc is the activity bit 0x4 or the full-rebind bit 0x8; a null activity leaves the
        // local listener null.
        if ((dirtyFlags & 0xcL) != 0) {
                if (activity != null) {
                    // read activity::onClick
                    activityAndroidViewViewOnClickListener = ((listener == null) ? (listener = new RealCertClickListener()) : listener);
                    // The cached listener is re-pointed on every pass, because the activity may
                    // have been replaced.
                    activityAndroidViewViewOnClickListener.value = activity;
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.nameInput.setEnabled(inputEnabled);
            this.idInput.setEnabled(inputEnabled);
            this.tipText.setVisibility(tipTextVisibility);
        }
        // The id type button and the tip text share one listener, so the activity tells them apart
        // by the view it receives.
        if ((dirtyFlags & 0xcL) != 0) {
            this.idTypeButton.setOnClickListener(activityAndroidViewViewOnClickListener);
            this.tipText.setOnClickListener(activityAndroidViewViewOnClickListener);
        }
        // The header binds its own pending changes after this layout's views.
        executeBindingsOn(header);
    }

    /**
     * Forwards a click to value, which is always assigned right after the listener is created and
     * before it is attached to a view.
     */
    public static class RealCertClickListener implements android.view.View.OnClickListener{
        public RealCertActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.onClick(view);
        }
    }
}
