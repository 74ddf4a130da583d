/*
 * Implements the personal home page binding. The avatar URL, certified flag, vip flag and fragment
 * each have one bit in mDirtyFlags. executeBindings turns them into the avatar image, the
 * certification text, the vip icon drawable and the click listeners of the back, edit and share
 * buttons. The included title layout is observed as field 0, so a change inside it sets bit 0x1,
 * and its pending bindings run at the end of each pass here. invalidateAll sets 0x20, which every
 * mask contains, and also invalidates the title binding.
 */
package com.calnelor.zennorio.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.calnelor.zennorio.R;
import com.calnelor.zennorio.main.my.PersonalHomePageFragment;

import app.binding.ImageLoadHelper;

public class FragmentPersonalHomepageBindingImpl extends FragmentPersonalHomepageBinding {

    /**
     * One include: the root (slot 0) contains layout_title_operate, whose binding is placed in
     * slot 7 of a 13-slot array.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_operate"},
            new int[] {7},
            new int[] {com.calnelor.zennorio.R.layout.layout_title_operate});
        // Views with ids but no expressions go to slots 8 to 12; slots 1 to 6 hold the views the
        // layout tags for binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_bg_homepage, 8);
        sViewsWithIds.put(R.id.tv_user_id, 9);
        sViewsWithIds.put(R.id.tv_name, 10);
        sViewsWithIds.put(R.id.tabs, 11);
        sViewsWithIds.put(R.id.viewpager, 12);
    }

    // Cached click listener forwarding to the fragment
    public OnClickListenerImpl mOldAndroidViewViewOnClickListenerHomePageFragment;

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Click target; executeBindings sets it to the current fragment before handing this
         * listener to the buttons. onClick forwards the clicked view, so the fragment tells the
         * three buttons apart from that argument.
         */
        public com.calnelor.zennorio.main.my.PersonalHomePageFragment value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }

    /**
     * Bits: 0x1 title binding changed, 0x2 certified, 0x4 fragment, 0x8 vip, 0x10 avatar URL, 0x20
     * full invalidation.
     */
    public long mDirtyFlags = -1L;

    public FragmentPersonalHomepageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots cover indexes 0 to 12, including the included binding at 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentPersonalHomepageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves field 0 for the included title binding, the id that
        // onFieldChange checks.
        super(bindingComponent, root, 1
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.calnelor.zennorio.databinding.LayoutTitleOperateBinding) bindings[7]
            , (com.google.android.material.tabs.TabLayout) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[8]
            , (androidx.viewpager.widget.ViewPager) bindings[12]
            );
        this.avatarImage.setTag(null);
        this.backButton.setTag(null);
        this.vipIcon.setTag(null);
        this.contentLayout.setTag(null);
        this.certifyText.setTag(null);
        this.editButton.setTag(null);
        this.shareButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        titleBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 11, 7, 13 and 2 select the certified, fragment, vip and avatar URL setters; any
        // other id returns false.
        boolean variableSet = true;
        if (11 == variableId) {
            setCertified((java.lang.Boolean) variable);
        }
        else if (7 == variableId) {
            setHomePageFragment((com.calnelor.zennorio.main.my.PersonalHomePageFragment) variable);
        }
        else if (13 == variableId) {
            setVip((java.lang.Boolean) variable);
        }
        else if (2 == variableId) {
            setAvatarUrl((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCertified(@Nullable java.lang.Boolean Certified) {
        this.mCertified = Certified;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setHomePageFragment(@Nullable com.calnelor.zennorio.main.my.PersonalHomePageFragment HomePageFragment) {
        this.mHomePageFragment = HomePageFragment;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setVip(@Nullable java.lang.Boolean Vip) {
        this.mVip = Vip;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setAvatarUrl(@Nullable java.lang.String AvatarUrl) {
        this.mAvatarUrl = AvatarUrl;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                com.calnelor.zennorio.databinding.LayoutTitleOperateBinding changedBinding = (com.calnelor.zennorio.databinding.LayoutTitleOperateBinding) object;
                return onChangeTitle(fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole child binding changed, so bit 0x1 is set and true requests a
     * rebind; other ids are ignored.
     */
    public final boolean onChangeTitle(int fieldId) {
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
        // Takes and clears the bits under the lock, then recomputes only the values whose bits are
        // set before writing them to the views.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean certified = mCertified;
        com.calnelor.zennorio.main.my.PersonalHomePageFragment homePageFragment = mHomePageFragment;
        java.lang.String certifyTextAndroidStringBackgroundCertJavaLangObjectNullCertifyTextResourcesGetStringR = null;
        java.lang.Boolean vip = mVip;
        Drawable vipIconAndroidDrawableVipVipTrueAndroidMipmapIconVipLightAndroidMipmapIconVipDark = null;
        java.lang.String avatarUrl = mAvatarUrl;
        boolean certifiedValue = false;
        com.calnelor.zennorio.databinding.FragmentPersonalHomepageBindingImpl.OnClickListenerImpl androidViewViewOnClickListenerHomePageFragment = null;
        boolean vipJavaLangBooleanTrue = false;

        // Certified block (0x2 or 0x20). safeUnbox turns a null Boolean into false, so
        // setCertified(null) gives bits 0x2, certifiedValue false and the no_cert text.
        if ((dirtyFlags & 0x22L) != 0) {
            certifiedValue = ViewDataBinding.safeUnbox(certified);
            if((dirtyFlags & 0x22L) != 0) {
                if(certifiedValue) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // read certified ? @string/already_cert : @string/no_cert
            certifyTextAndroidStringBackgroundCertJavaLangObjectNullCertifyTextResourcesGetStringR = ((certifiedValue) ? (certifyText.getResources().getString(R.string.already_cert)) : (certifyText.getResources().getString(R.string.no_cert)));
        }
        // Vip block (0x8 or 0x20). A null or false vip loads icon_vip_dark and true loads
        // icon_vip_light, using the root view's context.
        if ((dirtyFlags & 0x28L) != 0) {

                vipJavaLangBooleanTrue = ViewDataBinding.safeUnbox(vip);
            if((dirtyFlags & 0x28L) != 0) {
                if(vipJavaLangBooleanTrue) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                // read vip ? @mipmap/icon_vip_light : @mipmap/icon_vip_dark
                vipIconAndroidDrawableVipVipTrueAndroidMipmapIconVipLightAndroidMipmapIconVipDark = ContextCompat.getDrawable(getRoot().getContext(), ((vipJavaLangBooleanTrue) ? R.mipmap.icon_vip_light : R.mipmap.icon_vip_dark));
        }

        // Fragment block (0x4 or 0x20). One cached listener object is reused and only its target
        // is swapped. With a null fragment the local stays null, so the buttons get a null
        // listener.
        if ((dirtyFlags & 0x24L) != 0) {
                if (homePageFragment != null) {
                    // read homePageFragment::onClick
                    if (mOldAndroidViewViewOnClickListenerHomePageFragment == null) {
                        mOldAndroidViewViewOnClickListenerHomePageFragment = new com.calnelor.zennorio.databinding.FragmentPersonalHomepageBindingImpl.OnClickListenerImpl();
                    }
                    mOldAndroidViewViewOnClickListenerHomePageFragment.value = homePageFragment;
                    androidViewViewOnClickListenerHomePageFragment = mOldAndroidViewViewOnClickListenerHomePageFragment;
                }
        }
        // The avatar is reloaded only on bit 0x10 or 0x20, so changing another variable does not
        // reload the image.
        if ((dirtyFlags & 0x30L) != 0) {

            ImageLoadHelper.loadCircleImage(this.avatarImage, avatarUrl, 0, true);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            this.backButton.setOnClickListener(androidViewViewOnClickListenerHomePageFragment);
            this.editButton.setOnClickListener(androidViewViewOnClickListenerHomePageFragment);
            this.shareButton.setOnClickListener(androidViewViewOnClickListenerHomePageFragment);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.vipIcon, vipIconAndroidDrawableVipVipTrueAndroidMipmapIconVipLightAndroidMipmapIconVipDark);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            TextViewBindingAdapter.setText(this.certifyText, certifyTextAndroidStringBackgroundCertJavaLangObjectNullCertifyTextResourcesGetStringR);
        }
        // Runs any pending work of the included title binding at the end of each pass.
        executeBindingsOn(titleBinding);
    }
}
