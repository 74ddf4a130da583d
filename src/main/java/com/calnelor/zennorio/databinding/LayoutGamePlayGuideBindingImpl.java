/*
 * Binds the gameplay guide overlay to a GamePlayGuideView. setGuide stores the guide, marks it
 * dirty and requests a rebind, and executeBindings attaches one shared click listener to the next,
 * close, confirm and skip buttons. The listener steps the overlay forward by hiding one container
 * and showing the next. Skip removes the whole overlay from the guide's parent and writes a
 * preference. The listener compares clicks against the binding it reads from the guide, so the
 * guide's binding must be this instance for any branch to match.
 */
package com.calnelor.zennorio.databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calnelor.zennorio.R;

import app.util.AppUtils;
import app.controller.GamePlayGuideView;

public class LayoutGamePlayGuideBindingImpl extends LayoutGamePlayGuideBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 5 to 8 (the setting, keyboard, visible and switch containers) are found by id. The
        // four buttons in slots 1 to 4 are not in this table, and with the root at 0 that makes 9
        // slots.
        sViewsWithIds.put(R.id.rl_setting, 5);
        sViewsWithIds.put(R.id.id_keyboard_layout, 6);
        sViewsWithIds.put(R.id.fl_visible, 7);
        sViewsWithIds.put(R.id.fl_switch, 8);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    public GuideClickListenerImpl mGuideClickAndroidViewViewOnClickListener;

    public LayoutGamePlayGuideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private LayoutGamePlayGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[6]
            );
        this.closeButton.setTag(null);
        this.nextButton.setTag(null);
        this.skipButton.setTag(null);
        this.confirmButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit inside the 0x3 mask. The first pass therefore sets
                // the button listeners even while the guide is null, and in that case leaves them
                // null.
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
        // Only id 15 is accepted. Its value must be a GamePlayGuideView, or the cast throws.
        if (15 == variableId) {
            setGuide((GamePlayGuideView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGuide(@Nullable GamePlayGuideView Guide) {
        this.mGuide = Guide;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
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
        GamePlayGuideView guide = mGuide;
        android.view.View.OnClickListener guideClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null guide the local listener stays null, and all four buttons lose their
                // click listener in the step below.
                if (guide != null) {
                    // read guide::onClick
                    if (mGuideClickAndroidViewViewOnClickListener == null) {
                        mGuideClickAndroidViewViewOnClickListener = new GuideClickListenerImpl();
                    }
                    // The cached listener is repointed rather than recreated, so the same object
                    // stays on the buttons across rebinds.
                    mGuideClickAndroidViewViewOnClickListener.value = guide;
                    guideClickAndroidViewViewOnClickListener = mGuideClickAndroidViewViewOnClickListener;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            this.closeButton.setOnClickListener(guideClickAndroidViewViewOnClickListener);
            this.nextButton.setOnClickListener(guideClickAndroidViewViewOnClickListener);
            this.skipButton.setOnClickListener(guideClickAndroidViewViewOnClickListener);
            this.confirmButton.setOnClickListener(guideClickAndroidViewViewOnClickListener);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): guide
        flag 1 (0x2L): null
    flag mapping end*/

    public static class GuideClickListenerImpl implements View.OnClickListener {
        /**
         * The guide from which onClick reads its binding, parent and context. It is assigned
         * before the listener is attached.
         */
        public GamePlayGuideView value;

        /**
         * Matches the clicked view by identity against the buttons of the guide's binding. For
         * example, tapping next hides keyboardLayout and shows switchLayout. Close then hides
         * switchLayout and shows visibleLayout, and confirm hides visibleLayout and shows
         * settingLayout. A view matching none of the four buttons does nothing.
         */
        @Override
        public void onClick(View view) {
            GamePlayGuideView value = this.value;
            LayoutGamePlayGuideBinding binding = value.binding;
            if (view == binding.nextButton) {
                binding.keyboardLayout.setVisibility(View.GONE);
                value.binding.switchLayout.setVisibility(View.VISIBLE);
            } else if (view == binding.closeButton) {
                binding.switchLayout.setVisibility(View.GONE);
                value.binding.visibleLayout.setVisibility(View.VISIBLE);
            } else if (view == binding.confirmButton) {
                binding.visibleLayout.setVisibility(View.GONE);
                value.binding.settingLayout.setVisibility(View.VISIBLE);
            } else if (view == binding.skipButton) {
                // removes the guide from its container and stores the "game_play_guide" flag as false
                ViewGroup container = value.parent;
                // When the guide has no parent container, only the preference is written and the
                // overlay stays where it is.
                if (container != null) {
                    container.removeView(binding.getRoot());
                }
                AppUtils.putBooleanPref(value.context, "game_play_guide", false);
            }
        }
    }
}
