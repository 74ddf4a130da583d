/*
 * Binds the feedback screen. After mapping 9 view slots and handing them to the parent binding, it
 * routes clicks on the add-image and submit texts to the activity's onClick whenever the activity
 * changes. Changes are recorded as bits in mDirtyFlags (0x1 header, 0x2 activity, 0x4 everything)
 * under a lock and applied by executeBindings, which clears them. The included header binding is
 * invalidated, given the lifecycle owner and executed alongside this one.
 */
package com.calnelor.zennorio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityFeedbackBindingImpl extends ActivityFeedbackBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The root (slot 0) includes layout_header at slot 3; the array has 9 slots in all.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"layout_header"},
            new int[] {3},
            new int[] {com.calnelor.zennorio.R.layout.layout_header});
        // Slots 4 to 8 are views found by id; slots 1 and 2 are the two clickable texts.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.calnelor.zennorio.R.id.id_star, 4);
        sViewsWithIds.put(com.calnelor.zennorio.R.id.id_feedback_layout, 5);
        sViewsWithIds.put(com.calnelor.zennorio.R.id.id_edit_feedback, 6);
        sViewsWithIds.put(com.calnelor.zennorio.R.id.id_input_number, 7);
        sViewsWithIds.put(com.calnelor.zennorio.R.id.id_layout_image, 8);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @Nullable
    public FeedbackClickListener mClickHandler;

    public long mDirtyFlags = -1L;

    public ActivityFeedbackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves field 0 for the header binding.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (com.calnelor.zennorio.databinding.LayoutHeaderBinding) bindings[3]
            , (android.widget.EditText) bindings[6]
            , (com.calnelor.zennorio.widget.AutoWrapLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.addImageText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.submitText.setTag(null);
        setRootTag(root);
        // Starts at 0x4 so the first pass wires both click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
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
        if (layoutHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is accepted; a non-null value of another type under id 1 fails the cast with
        // ClassCastException.
        if (1 == variableId) {
            setActivity((com.calnelor.zennorio.feedback.FeedBackActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.calnelor.zennorio.feedback.FeedBackActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x2 lies in mask 0x6, so the next pass retargets the listener.
            mDirtyFlags |= 0x2L;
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
        // Only a whole-object header change sets 0x1; since 0x1 is outside mask 0x6, it changes no
        // listener here.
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
        layoutHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taken and cleared under the lock so bits set by a concurrent setter wait for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.calnelor.zennorio.feedback.FeedBackActivity activity = mActivity;
        FeedbackClickListener activityOnClickAndroidViewViewOnClickListener = null;

        // Example: invalidateAll gives 0x4, and 0x4 & 0x6 = 0x4, so with a non-null activity the
        // cached listener is pointed at it; with a null activity the listener stays null.
        if ((dirtyFlags & 0x6L) != 0) {



                if (activity != null) {
                    // read activity::onClick
                    activityOnClickAndroidViewViewOnClickListener = ((mClickHandler == null) ? (mClickHandler = new FeedbackClickListener()) : mClickHandler);
                    activityOnClickAndroidViewViewOnClickListener.value = activity;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Both texts share one listener; when it is null, neither text keeps a click listener.
            this.addImageText.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.submitText.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
        }
        // Header bindings run last.
        executeBindingsOn(layoutHeader);
    }
    /**
     * Calls value.onClick with the clicked view; value is set before the listener is attached.
     */
    public static class FeedbackClickListener implements android.view.View.OnClickListener{
        public com.calnelor.zennorio.feedback.FeedBackActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
}
