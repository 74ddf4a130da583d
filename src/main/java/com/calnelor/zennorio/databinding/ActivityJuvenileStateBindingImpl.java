/*
 * Binds the juvenile-mode screen. The mode integer decides the status text's string and color and
 * the toggle button's text, text color and background; the activity receives toggle-button clicks.
 * Setters add bits to mDirtyFlags (0x1 header, 0x2 mode, 0x4 activity, 0x8 everything) under a
 * lock and request a rebind. executeBindings takes and clears the bits, then refreshes the
 * mode-driven views when 0x2 or 0x8 is set and the listener when 0x4 or 0x8 is set. The included
 * header binding is invalidated, given the lifecycle owner and executed with this one.
 */
package com.calnelor.zennorio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calnelor.zennorio.R;

public class ActivityJuvenileStateBindingImpl extends ActivityJuvenileStateBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 7 slots: root at 0, the two bound texts at 1 and 2, the included header at 3, and views
        // found by id at 4 to 6.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"layout_header"},
            new int[] {3},
            new int[] {com.calnelor.zennorio.R.layout.layout_header});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.calnelor.zennorio.R.id.iv_img, 4);
        sViewsWithIds.put(com.calnelor.zennorio.R.id.tv_desc_1, 5);
        sViewsWithIds.put(com.calnelor.zennorio.R.id.tv_desc_2, 6);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Nullable
    public JuvenileStateClickListener mClickHandler;

    /**
     * The initial -1 is replaced by 0x8 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public ActivityJuvenileStateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityJuvenileStateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves field 0 for the header, which is observed through
        // onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (com.calnelor.zennorio.databinding.LayoutHeaderBinding) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusText.setTag(null);
        this.toggleButton.setTag(null);
        setRootTag(root);
        // Sets 0x8 so the first pass fills text, colors, background and listener even before any
        // setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // Ids 27 and 1 match those passed to notifyPropertyChanged by setJuvenileMode and
        // setActivity; any other id returns false.
        if (27 == variableId) {
            setJuvenileMode((java.lang.Integer) variable);
        }
        else if (1 == variableId) {
            setActivity((com.calnelor.zennorio.juvenile.JuvenileStateActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setJuvenileMode(@Nullable java.lang.Integer JuvenileMode) {
        this.mJuvenileMode = JuvenileMode;
        synchronized(this) {
            // Bit 0x2 is in mask 0xa but not in 0xc, so a mode change restyles the views without
            // touching the click listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable com.calnelor.zennorio.juvenile.JuvenileStateActivity Activity) {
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
        // Bit 0x1 is set only for a whole-object header change and falls outside both masks, so it
        // alters none of this screen's own views.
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
        // Snapshot and reset under the lock; bits from a setter racing with this pass stay for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer juvenileMode = this.mJuvenileMode;
        boolean juvenileModeToggle_onOpen_juvenile_open_juvenile_close_juvenile_off = false;
        java.lang.String statusTextResourcesGetStringJuvenileModeToggle_onOpen_juvenile_have_start_juvenile_no_start = null;
        int statusTextAndroidColorJuvenileModeToggle_onOpen_c_4f74ffC_666666 = 0;
        java.lang.String toggleButtonResourcesGetStringJuvenileModeToggle_onOpen_close_juvenile_mode_start_juvenile_mode = null;
        android.graphics.drawable.Drawable toggleButtonAndroidDrawableJuvenileModeToggle_onOpen_shape_close_juvenile_background_shape_gradient_4f74ff_6686ff_20 = null;
        int toggleButtonAndroidColorJuvenileModeToggle_onOpen_c_333333C_ffffff = 0;
        com.calnelor.zennorio.juvenile.JuvenileStateActivity activity = mActivity;
        JuvenileStateClickListener activityOnClickAndroidViewViewOnClickListener = null;

        // Runs when the mode or everything changed (mask 0xa = 0x2 | 0x8); all five resource
        // values are read inside this block from the single on/off flag.
        if ((dirtyFlags & 0xaL) != 0) {


            // A null mode leaves the flag false, so null is shown like any value other than 1.
            if (juvenileMode != null) {
                // read juvenileMode == 1
                juvenileModeToggle_onOpen_juvenile_open_juvenile_close_juvenile_off = ((juvenileMode) == (1));
            }
        // Example: mode 1 picks juvenile_have_start in c_4F74FF for the status and
        // close_juvenile_mode in c_333333 on shape_close_juvenile_background for the button; mode
        // 0, 2 or null picks juvenile_no_start in c_666666 and start_juvenile_mode in c_ffffff on
        // shape_gradient_4f74ff_6686ff_20.
        if((dirtyFlags & 0xaL) != 0) {
            if(juvenileModeToggle_onOpen_juvenile_open_juvenile_close_juvenile_off) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000L;
            }
        }


        // read juvenileMode == 1 ? @string/juvenile_have_start : @string/juvenile_no_start
        statusTextResourcesGetStringJuvenileModeToggle_onOpen_juvenile_have_start_juvenile_no_start = ((statusText.getResources().getString(((juvenileModeToggle_onOpen_juvenile_open_juvenile_close_juvenile_off) ? (R.string.juvenile_have_start) : (R.string.juvenile_no_start)))));
        // read juvenileMode == 1 ? @color/c_4F74FF : @color/c_666666
        statusTextAndroidColorJuvenileModeToggle_onOpen_c_4f74ffC_666666 = ((androidx.databinding.ViewDataBinding.getColorFromResource(statusText, ((juvenileModeToggle_onOpen_juvenile_open_juvenile_close_juvenile_off) ? (R.color.c_4F74FF) : (R.color.c_666666)))));
        // read juvenileMode == 1 ? @string/close_juvenile_mode : @string/start_juvenile_mode
        toggleButtonResourcesGetStringJuvenileModeToggle_onOpen_close_juvenile_mode_start_juvenile_mode = ((toggleButton.getResources().getString(((juvenileModeToggle_onOpen_juvenile_open_juvenile_close_juvenile_off) ? (R.string.close_juvenile_mode) : (R.string.start_juvenile_mode)))));
        // read juvenileMode == 1 ? @drawable/shape_close_juvenile_background : @drawable/shape_gradient_4f74ff_6686ff_20
        toggleButtonAndroidDrawableJuvenileModeToggle_onOpen_shape_close_juvenile_background_shape_gradient_4f74ff_6686ff_20 = ((androidx.databinding.ViewDataBinding.getDrawableFromResource(toggleButton, ((juvenileModeToggle_onOpen_juvenile_open_juvenile_close_juvenile_off) ? (R.drawable.shape_close_juvenile_background) : (R.drawable.shape_gradient_4f74ff_6686ff_20)))));
        // read juvenileMode == 1 ? @color/c_333333 : @color/c_ffffff
        toggleButtonAndroidColorJuvenileModeToggle_onOpen_c_333333C_ffffff = ((androidx.databinding.ViewDataBinding.getColorFromResource(toggleButton, ((juvenileModeToggle_onOpen_juvenile_open_juvenile_close_juvenile_off) ? (R.color.c_333333) : (R.color.c_ffffff)))));
            }
        // Mask 0xc covers activity or everything; a null activity leaves the listener null, and
        // the button then gets no click listener.
        if ((dirtyFlags & 0xcL) != 0) {



                if (activity != null) {
                    // read activity::onClick
                    activityOnClickAndroidViewViewOnClickListener = ((mClickHandler == null) ? (mClickHandler = new JuvenileStateClickListener()) : mClickHandler);
                    activityOnClickAndroidViewViewOnClickListener.value = activity;
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Guarded by the same 0xa mask as the computation above, so these setters only run
            // with freshly read resources.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, statusTextResourcesGetStringJuvenileModeToggle_onOpen_juvenile_have_start_juvenile_no_start);
            this.statusText.setTextColor(statusTextAndroidColorJuvenileModeToggle_onOpen_c_4f74ffC_666666);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.toggleButton, toggleButtonAndroidDrawableJuvenileModeToggle_onOpen_shape_close_juvenile_background_shape_gradient_4f74ff_6686ff_20);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.toggleButton, toggleButtonResourcesGetStringJuvenileModeToggle_onOpen_close_juvenile_mode_start_juvenile_mode);
            this.toggleButton.setTextColor(toggleButtonAndroidColorJuvenileModeToggle_onOpen_c_333333C_ffffff);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.toggleButton.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
        }
        // The header's bindings are executed after this screen's views are updated.
        executeBindingsOn(layoutHeader);
    }
    /**
     * Forwards toggle-button clicks to value.onClick; executeBindings fills value from a non-null
     * activity before attaching the listener.
     */
    public static class JuvenileStateClickListener implements android.view.View.OnClickListener{
        public com.calnelor.zennorio.juvenile.JuvenileStateActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
}
