/*
 * Binds the account-authorization screen's view tree. Views are mapped into a 17-slot array and
 * handed to the parent binding's fields. Each rebind sets the binding-name text and routes clicks
 * on five rows to the activity. Setters record changes as bits in mDirtyFlags under a lock and
 * request a rebind; executeBindings later takes and clears those bits and updates only the views
 * whose bits are set. The included header has its own binding, which is invalidated, given the
 * lifecycle owner and executed together with this one.
 */
package com.calnelor.zennorio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityAuthAccountBindingImpl extends ActivityAuthAccountBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, holds one included layout_header whose binding lands in slot 7 of the
        // 17-slot array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, 
            new String[] {"layout_header"},
            new int[] {7},
            new int[] {com.calnelor.zennorio.R.layout.layout_header});
        // Views located by resource id go into slots 8 to 16; slots 1 to 6 are the views reached
        // by tag, and the constructor casts each slot to its field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.calnelor.zennorio.R.id.tv_auth_info, 8);
        sViewsWithIds.put(com.calnelor.zennorio.R.id.tv_auth_name, 9);
        sViewsWithIds.put(com.calnelor.zennorio.R.id.tv_auth_status, 10);
        sViewsWithIds.put(com.calnelor.zennorio.R.id.tv_binding_name, 11);
        sViewsWithIds.put(com.calnelor.zennorio.R.id.tv_phone_binding_status, 12);
        sViewsWithIds.put(com.calnelor.zennorio.R.id.tv_wechat_binding, 13);
        sViewsWithIds.put(com.calnelor.zennorio.R.id.tv_wechat_binding_status, 14);
        sViewsWithIds.put(com.calnelor.zennorio.R.id.tv_qq_binding, 15);
        sViewsWithIds.put(com.calnelor.zennorio.R.id.tv_qq_binding_status, 16);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Nullable
    public AuthAccountClickListener mClickHandler;

    /**
     * Bits: 0x1 header changed, 0x2 bindingName, 0x4 activity, 0x8 everything; the constructor's
     * invalidateAll replaces the initial -1 with 0x8.
     */
    public long mDirtyFlags = -1L;

    public ActivityAuthAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityAuthAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: field 0 is the header, watched through onFieldChange.
        super(bindingComponent, root, 1
            , (com.calnelor.zennorio.databinding.LayoutHeaderBinding) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[4]
            );
        // The tags only served to locate these views during mapBindings; once the fields hold the
        // views, the tags are reset to null.
        this.authView.setTag(null);
        this.bindingNameText.setTag(null);
        this.lastItemView.setTag(null);
        this.phoneBindingView.setTag(null);
        this.qqBindingView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.wechatBindingView.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings sets text and listeners even if no
        // setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // Also invalidates the header so it is rebound along with this binding.
        layoutHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending here, even when this binding's own flags
        // are clear.
        if (layoutHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 19 and 1 are the same ids the setters pass to notifyPropertyChanged; any other id
        // returns false so the caller knows the variable was not applied.
        if (19 == variableId) {
            setBindingName((String) variable);
        }
        else if (1 == variableId) {
            setActivity((com.calnelor.zennorio.setting.AuthAccountActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBindingName(@Nullable String bindingName) {
        this.bindingName = bindingName;
        synchronized(this) {
            // Only bit 0x2 is added; against masks 0xa and 0xc in executeBindings, this refreshes
            // the name text but leaves the click listeners alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable com.calnelor.zennorio.setting.AuthAccountActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutHeader(fieldId);
        }
        return false;
    }
    public final boolean onChangeLayoutHeader(int fieldId) {
        // Only a whole-object change of the header marks bit 0x1 and returns true; other field ids
        // are ignored.
        if (fieldId == com.calnelor.zennorio.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the header binding follows the same lifecycle.
        layoutHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock: a setter running during this pass sets fresh bits
        // that trigger the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String bindingName = this.bindingName;
        com.calnelor.zennorio.setting.AuthAccountActivity activity = mActivity;
        AuthAccountClickListener activityOnClickAndroidViewViewOnClickListener = null;

        // 0xc is activity (0x4) plus everything (0x8); for example, after setActivity alone, 0x4 &
        // 0xc = 0x4, so the listener is rebuilt.
        if ((dirtyFlags & 0xcL) != 0) {



                // With a null activity the listener stays null, and the block below then passes
                // null to each row's setOnClickListener.
                if (activity != null) {
                    // read activity::onClick
                    activityOnClickAndroidViewViewOnClickListener = ((mClickHandler == null) ? (mClickHandler = new AuthAccountClickListener()) : mClickHandler);
                    activityOnClickAndroidViewViewOnClickListener.value = activity;
                }
        }
        // 0xa covers bindingName (0x2) and everything (0x8); a null name is passed straight to the
        // adapter.
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bindingNameText, bindingName);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // One listener instance serves all five rows, so each row's click reaches the same
            // activity onClick with the clicked view as argument.
            this.authView.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.lastItemView.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.phoneBindingView.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.qqBindingView.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.wechatBindingView.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
        }
        // Runs the header's own pending bindings after this binding's views are updated.
        executeBindingsOn(layoutHeader);
    }
    /**
     * Forwards clicks to the activity held in value; executeBindings sets value before the
     * listener is attached.
     */
    public static class AuthAccountClickListener implements android.view.View.OnClickListener{
        public com.calnelor.zennorio.setting.AuthAccountActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
}
