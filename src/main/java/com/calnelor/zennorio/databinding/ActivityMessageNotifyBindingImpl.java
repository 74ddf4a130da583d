/*
 * Binds the screen for choosing a wait time: it holds one waiting-time value and one activity, and
 * turns them into the look of three option views and their click handling. Each setter records a
 * dirty bit in mDirtyFlags and asks for a rebind, and executeBindings later reads and clears those
 * bits and updates only the views whose inputs changed. The included header binding is kept in
 * step by every invalidate, pending check, lifecycle change and bind pass. All reads and writes of
 * mDirtyFlags happen under the binding's own lock, so setters may run while a bind is being
 * scheduled.
 */
package com.calnelor.zennorio.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.calnelor.zennorio.R;
import com.calnelor.zennorio.setting.WaitTimeSelectActivity;

public class ActivityMessageNotifyBindingImpl extends ActivityMessageNotifyBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 17 slots match the size given to mapBindings; slot 0 is the root, which hosts the
        // layout_header include at slot 10.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, 
            new String[] {"layout_header"},
            new int[] {10},
            new int[] {com.calnelor.zennorio.R.layout.layout_header});
        // Views that carry an id but no binding expression are placed by id into slots 11 to 16 of
        // the mapped array, so mapBindings can find them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.calnelor.zennorio.R.id.id_background, 11);
        sViewsWithIds.put(com.calnelor.zennorio.R.id.id_select_background, 12);
        sViewsWithIds.put(com.calnelor.zennorio.R.id.id_wait_time_set_text, 13);
        sViewsWithIds.put(com.calnelor.zennorio.R.id.id_divider, 14);
        sViewsWithIds.put(com.calnelor.zennorio.R.id.id_select_bottom, 15);
        sViewsWithIds.put(com.calnelor.zennorio.R.id.id_wait_time_tip, 16);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * One click listener is created lazily on the first bind that has a non-null activity, then
     * reused, and only its target activity is swapped.
     */
    public WaitTimeClickListener listener;
    /**
     * Bit 0x1 means the header changed, 0x2 the activity, 0x4 the wait time, and 0x8 a full
     * rebind; it starts all-set and the constructor narrows it through invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public ActivityMessageNotifyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and returns a 17-element array indexed by slot,
        // which the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityMessageNotifyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 is the header, observed as local field 0; each cast slot is
        // passed in the order the base constructor expects, for example slot 11 as the background
        // view and slot 10 as the header binding.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.calnelor.zennorio.databinding.LayoutHeaderBinding) bindings[10]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            );
        // Each bound view's tag is cleared once it has been located through the mapped slots.
        this.firstOption.setTag(null);
        this.firstIcon.setTag(null);
        this.firstText.setTag(null);
        this.secondOption.setTag(null);
        this.secondIcon.setTag(null);
        this.secondText.setTag(null);
        this.thirdOption.setTag(null);
        this.thirdIcon.setTag(null);
        this.thirdText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Marks everything dirty so the first bind pass sets every option view and listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 replaces any pending bits; 0x8 lies inside both the 0xa and 0xc
                // masks, so the next executeBindings runs every block.
                mDirtyFlags = 0x8L;
        }
        // The header binding tracks its own dirty state, so it has to be invalidated separately.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A pass is pending if either this binding or the included header still has dirty
            // bits.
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
        // Id 1 takes the activity and id 26 the wait time; any other id returns false, and a value
        // of the wrong type fails its cast.
        if (1 == variableId) {
            setWaitTimeActivity((WaitTimeSelectActivity) variable);
        }
        else if (26 == variableId) {
            setWaitTime((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWaitTimeActivity(@Nullable WaitTimeSelectActivity WaitTimeActivity) {
        // The field is written before the dirty bit is set, so the pass that sees bit 0x2 also
        // reads the new activity.
        this.mWaitTimeActivity = WaitTimeActivity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setWaitTime(@Nullable Integer WaitTime) {
        // Sets bit 0x4, which executeBindings tests through the 0xc mask to restyle all three
        // options.
        this.mWaitTime = WaitTime;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The header gets the same lifecycle owner so its own observed data follows the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The header is the only observed local field; changes reported for any other field are
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader(fieldId);
        }
        return false;
    }
    public final boolean onChangeHeader(int fieldId) {
        // Only field id 0 marks bit 0x1 and returns true; any other id returns false.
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
        // The flags are copied and cleared under the lock, so a setter that runs during this pass
        // sets bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WaitTimeSelectActivity waitTimeActivity = mWaitTimeActivity;
        Integer waitTime = mWaitTime;
        WaitTimeClickListener waitTimeActivityAndroidViewViewOnClickListener = null;
        int thirdTextColor = 0;
        Drawable thirdOptionBackground = null;
        int thirdIconVisibility = 0;
        Drawable secondOptionBackground = null;
        int secondTextColor = 0;
        int secondIconVisibility = 0;
        Drawable firstOptionBackground = null;
        int firstIconVisibility = 0;
        int firstTextColor = 0;

        // Mask 0xa is the activity bit 0x2 or the full-rebind bit 0x8.
        if ((dirtyFlags & 0xaL) != 0) {
                // With a null activity the local listener stays null, and the three options are
                // later given a null click listener.
                if (waitTimeActivity != null) {
                    // read waitTimeActivity::onClick
                    waitTimeActivityAndroidViewViewOnClickListener = ((listener == null) ? (listener = new WaitTimeClickListener()) : listener);
                    // The cached listener is re-pointed on every pass, because the activity may
                    // have been replaced since it was created.
                    waitTimeActivityAndroidViewViewOnClickListener.value = waitTimeActivity;
                }
        }
        // Mask 0xc is the wait-time bit 0x4 or the full-rebind bit 0x8; safeUnbox turns a null
        // wait time into 0, which matches no option.
        if ((dirtyFlags & 0xcL) != 0) {
                // read safeUnbox(waitTime)
                int waitTimeValue = androidx.databinding.ViewDataBinding.safeUnbox(waitTime);
                // 900, 300 and 600 select the first, second and third option
                boolean waitTimeIs600 = waitTimeValue == 600;
                boolean waitTimeIs300 = waitTimeValue == 300;
                boolean waitTimeIs900 = waitTimeValue == 900;
                if((dirtyFlags & 0xcL) != 0) {
                    if(waitTimeIs600) {
                            dirtyFlags |= 0x200L | 0x80000L | 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100L | 0x40000L | 0x100000L;
                    }
                }
                if((dirtyFlags & 0xcL) != 0) {
                    if(waitTimeIs300) {
                            dirtyFlags |= 0x2000L | 0x8000L | 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L | 0x4000L | 0x10000L;
                    }
                }
                if((dirtyFlags & 0xcL) != 0) {
                    if(waitTimeIs900) {
                            dirtyFlags |= 0x20L | 0x80L | 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x10L | 0x40L | 0x400L;
                    }
                }
                // read waitTime == 600 ? @color/c_ffffff : @color/c_333333
                thirdTextColor = waitTimeIs600 ? getColorFromResource(thirdText, R.color.c_ffffff) : getColorFromResource(thirdText, R.color.c_333333);
                // read waitTime == 600 ? @drawable/shape_4f74ff_17 : @drawable/shape_f7f7f7_17
                thirdOptionBackground = waitTimeIs600 ? getDrawableFromResource(thirdOption, R.drawable.shape_4f74ff_17) : getDrawableFromResource(thirdOption, R.drawable.shape_f7f7f7_17);
                // read waitTime == 600 ? View.VISIBLE : View.GONE
                thirdIconVisibility = waitTimeIs600 ? View.VISIBLE : View.GONE;
                // read waitTime == 300 ? @drawable/shape_4f74ff_17 : @drawable/shape_f7f7f7_17
                secondOptionBackground = waitTimeIs300 ? getDrawableFromResource(secondOption, R.drawable.shape_4f74ff_17) : getDrawableFromResource(secondOption, R.drawable.shape_f7f7f7_17);
                // read waitTime == 300 ? @color/c_ffffff : @color/c_333333
                secondTextColor = waitTimeIs300 ? getColorFromResource(secondText, R.color.c_ffffff) : getColorFromResource(secondText, R.color.c_333333);
                // read waitTime == 300 ? View.VISIBLE : View.GONE
                secondIconVisibility = waitTimeIs300 ? View.VISIBLE : View.GONE;
                // read waitTime == 900 ? @drawable/shape_4f74ff_17 : @drawable/shape_f7f7f7_17
                firstOptionBackground = waitTimeIs900 ? getDrawableFromResource(firstOption, R.drawable.shape_4f74ff_17) : getDrawableFromResource(firstOption, R.drawable.shape_f7f7f7_17);
                // read waitTime == 900 ? View.VISIBLE : View.GONE
                firstIconVisibility = waitTimeIs900 ? View.VISIBLE : View.GONE;
                // read waitTime == 900 ? @color/c_ffffff : @color/c_333333
                firstTextColor = waitTimeIs900 ? getColorFromResource(firstText, R.color.c_ffffff) : getColorFromResource(firstText, R.color.c_333333);
        }
        // With a wait time of 300, the second option gets shape_4f74ff_17, a visible icon and
        // c_ffffff text, while the first and third get shape_f7f7f7_17, a gone icon and c_333333
        // text; a value such as 0 leaves all three unselected.
        if ((dirtyFlags & 0xcL) != 0) {
            ViewBindingAdapter.setBackground(this.firstOption, firstOptionBackground);
            this.firstIcon.setVisibility(firstIconVisibility);
            this.firstText.setTextColor(firstTextColor);
            ViewBindingAdapter.setBackground(this.secondOption, secondOptionBackground);
            this.secondIcon.setVisibility(secondIconVisibility);
            this.secondText.setTextColor(secondTextColor);
            ViewBindingAdapter.setBackground(this.thirdOption, thirdOptionBackground);
            this.thirdIcon.setVisibility(thirdIconVisibility);
            this.thirdText.setTextColor(thirdTextColor);
        }
        // All three options share one listener, so the activity's onClick tells them apart by the
        // view it receives.
        if ((dirtyFlags & 0xaL) != 0) {
            this.firstOption.setOnClickListener(waitTimeActivityAndroidViewViewOnClickListener);
            this.secondOption.setOnClickListener(waitTimeActivityAndroidViewViewOnClickListener);
            this.thirdOption.setOnClickListener(waitTimeActivityAndroidViewViewOnClickListener);
        }
        // The header runs its own pending bindings after this layout's views are set.
        executeBindingsOn(header);
    }

    /**
     * Forwards a click to the activity in value, which executeBindings always assigns right after
     * creating the listener and before attaching it to any view.
     */
    public static class WaitTimeClickListener implements android.view.View.OnClickListener{
        public WaitTimeSelectActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.onClick(view);
        }
    }
}
