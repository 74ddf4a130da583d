/*
 * Binds the mine screen's layout to three variables: a user info bean, a mini game bean and one
 * click listener. Each setter stores its value, sets its own bit in dirtyFlags under the object's
 * lock and asks for a rebind. executeBindings later takes and clears the bits in one step and
 * pushes only the affected values into the views. Bit 0x8, set by invalidateAll, is part of every
 * mask, so a full invalidation refreshes text, images, visibility and listeners together. The
 * views come from the layout through mapBindings, placed by the slot table built in the static
 * block.
 */
package com.calnelor.zennorio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.calnelor.zennorio.R;
import com.calnelor.zennorio.http.bean.UserInfoBean;
import com.calnelor.zennorio.http.model.MiniGameModel;

import app.binding.ImageLoadHelper;

public class FragmentMineBindingImpl extends FragmentMineBinding {

    /**
     * Layout ids of views that have an id but no binding expression, mapped to slots 23 to 48.
     * Slots 0 to 22 hold the root and the views the layout tags for binding, so the bindings array
     * needs 49 entries.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.logout_show_group, 23);
        sViewsWithIds.put(R.id.login_show_group, 24);
        sViewsWithIds.put(R.id.tv_certify, 25);
        sViewsWithIds.put(R.id.iv_vip_logo, 26);
        sViewsWithIds.put(R.id.v_bg_accelerate, 27);
        sViewsWithIds.put(R.id.tv_accelerate_card, 28);
        sViewsWithIds.put(R.id.cdv_timer, 29);
        sViewsWithIds.put(R.id.cl_vip_card, 30);
        sViewsWithIds.put(R.id.non_member_group, 31);
        sViewsWithIds.put(R.id.v_bg_non_vip_card, 32);
        sViewsWithIds.put(R.id.iv_vip_member1, 33);
        sViewsWithIds.put(R.id.v_vip_line, 34);
        sViewsWithIds.put(R.id.tv_vip_status, 35);
        sViewsWithIds.put(R.id.tv_members_enjoy, 36);
        sViewsWithIds.put(R.id.tv_vip_explain, 37);
        sViewsWithIds.put(R.id.group_vip, 38);
        sViewsWithIds.put(R.id.v_bg_vip_card, 39);
        sViewsWithIds.put(R.id.iv_vip_member2, 40);
        sViewsWithIds.put(R.id.tv_term, 41);
        sViewsWithIds.put(R.id.cl_tab, 42);
        sViewsWithIds.put(R.id.v_line1, 43);
        sViewsWithIds.put(R.id.tv_exchange_code, 44);
        sViewsWithIds.put(R.id.tv_invite_gifts, 45);
        sViewsWithIds.put(R.id.v_line2, 46);
        sViewsWithIds.put(R.id.tv_feedback, 47);
        sViewsWithIds.put(R.id.tv_help_center, 48);
    }

    /**
     * Pending-change bits: 0x1 user info, 0x2 mini game, 0x4 click listener, 0x8 full
     * invalidation, all read and written under synchronized(this). The -1 start value is replaced
     * by invalidateAll at the end of the constructor.
     */
    public long dirtyFlags = -1L;

    public FragmentMineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Finds the layout's views once with mapBindings, sized 49 to cover the highest slot 48,
        // then passes the array to the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 49, null, sViewsWithIds));
    }
    private FragmentMineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts each slot to the view type of the matching parent constructor parameter, so the
        // argument order must match that constructor; a swapped slot binds a field to the wrong
        // view or throws ClassCastException. Local field count 0 means no variable here is
        // observed.
        super(bindingComponent, root, 0
            , (com.calnelor.zennorio.widget.CountDownView) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.constraintlayout.widget.Group) bindings[38]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[22]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[40]
            , (androidx.constraintlayout.widget.Group) bindings[24]
            , (androidx.constraintlayout.widget.Group) bindings[23]
            , (com.calnelor.zennorio.widget.MyDataShowView) bindings[15]
            , (com.calnelor.zennorio.widget.MyDataShowView) bindings[12]
            , (com.calnelor.zennorio.widget.MyDataShowView) bindings[13]
            , (com.calnelor.zennorio.widget.MyDataShowView) bindings[14]
            , (androidx.constraintlayout.widget.Group) bindings[31]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[21]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[35]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[32]
            , (android.view.View) bindings[39]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[43]
            , (android.view.View) bindings[46]
            , (android.view.View) bindings[34]
            );
        // Clears the binding tags that mapBindings used to locate the tagged views in slots 0 to
        // 22.
        this.avatarImage.setTag(null);
        this.dataCoin.setTag(null);
        this.dataFans.setTag(null);
        this.dataFollow.setTag(null);
        this.dataPlayTime.setTag(null);
        this.divider1.setTag(null);
        this.divider2.setTag(null);
        this.divider3.setTag(null);
        this.divider4.setTag(null);
        this.followText.setTag(null);
        this.gameTimeText.setTag(null);
        this.giftText.setTag(null);
        this.layoutOrder.setTag(null);
        this.layoutService.setTag(null);
        this.levelText.setTag(null);
        this.loginText.setTag(null);
        this.coinText.setTag(null);
        this.refreshLayout.setTag(null);
        this.settingIcon.setTag(null);
        this.signText.setTag(null);
        this.vipAvatar.setTag(null);
        this.vipText.setTag(null);
        this.fansText.setTag(null);
        // Stores this binding as the root view's tag so it can be looked up from the root, then
        // marks everything dirty for the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x8 alone selects every block in executeBindings.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a setter or invalidateAll has run since the last executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable ids 25, 17 and 18 route to the user info, mini game and click listener setters;
        // any other id returns false and changes nothing. A value of the wrong type throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (25 == variableId) {
            setUserInfo((com.calnelor.zennorio.http.bean.UserInfoBean) variable);
        }
        else if (17 == variableId) {
            setMiniGame((com.calnelor.zennorio.http.model.MiniGameModel.MiniGameBean) variable);
        }
        else if (18 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserInfo(@Nullable UserInfoBean userInfo) {
        this.mUserInfo = userInfo;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setMiniGame(@Nullable MiniGameModel.MiniGameBean miniGame) {
        this.mMiniGame = miniGame;
        synchronized(this) {
            // Bit 0x2 marks the mini game dirty and drives the mini game view's visibility and image.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable field is registered (local field count 0), so no
        // field change can mark this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        // The bits are copied and cleared inside the lock, so a setter that runs during this pass
        // sets its bit for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String userInfoUserCode = null;
        java.lang.String userInfoAvatarURL = null;
        java.lang.String userInfoNickName = null;
        java.lang.String userInfoNickNameGiftTextResourcesGetStringRStringMineUserIdUserInfoUserCode = null;
        com.calnelor.zennorio.http.model.MiniGameModel.MiniGameBean miniGame = mMiniGame;
        android.view.View.OnClickListener clickListener = mClickListener;
        int miniGameViewVISIBLEViewGONE = 0;
        UserInfoBean userInfo = mUserInfo;
        boolean miniGameViewVISIBLEViewGONEMiniGameBean = false;
        java.lang.String miniGameAdvImage = null;

        // User info block (0x1 or 0x8). With a null bean the code, avatar URL and nick name all
        // stay null, and the null code is still passed as the format argument of mine_user_id.
        if ((dirtyFlags & 0x9L) != 0) {



                if (userInfo != null) {
                    // read userInfo.userCode
                    userInfoUserCode = userInfo.userCode;
                    // read userInfo.avatarURL
                    userInfoAvatarURL = userInfo.avatarURL;
                    // read userInfo.nickName
                    userInfoNickName = userInfo.nickName;
                }
                // read @string/mine_user_id
                userInfoNickNameGiftTextResourcesGetStringRStringMineUserIdUserInfoUserCode = giftText.getResources().getString(R.string.mine_user_id, userInfoUserCode);
        }
        // Mini game block (0x2 or 0x8). For example, setMiniGame(null) leaves the bits at 0x2; 0x2
        // & 0xa is non-zero, the bean test stays false, so the visibility becomes View.GONE and
        // the image URL stays null.
        if ((dirtyFlags & 0xaL) != 0) {


                if (miniGame != null) {
                    // read miniGame != null
                    miniGameViewVISIBLEViewGONEMiniGameBean = true;
                }
            if((dirtyFlags & 0xaL) != 0) {
                if(miniGameViewVISIBLEViewGONEMiniGameBean) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                if (miniGame != null) {
                    // read miniGame.advImage
                    miniGameAdvImage = miniGame.advImage;
                }
                // read miniGame != null ? View.VISIBLE : View.GONE
                miniGameViewVISIBLEViewGONE = ((miniGameViewVISIBLEViewGONEMiniGameBean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // One listener is set on all twenty views, so its onClick receives the clicked View and
        // has to tell the views apart from it. A null listener is set as null on each of them.
        if ((dirtyFlags & 0xcL) != 0) {

            this.avatarImage.setOnClickListener(clickListener);
            this.dataCoin.setOnClickListener(clickListener);
            this.dataFans.setOnClickListener(clickListener);
            this.dataFollow.setOnClickListener(clickListener);
            this.dataPlayTime.setOnClickListener(clickListener);
            this.divider1.setOnClickListener(clickListener);
            this.divider2.setOnClickListener(clickListener);
            this.divider3.setOnClickListener(clickListener);
            this.divider4.setOnClickListener(clickListener);
            this.followText.setOnClickListener(clickListener);
            this.gameTimeText.setOnClickListener(clickListener);
            this.layoutOrder.setOnClickListener(clickListener);
            this.layoutService.setOnClickListener(clickListener);
            this.levelText.setOnClickListener(clickListener);
            this.loginText.setOnClickListener(clickListener);
            this.settingIcon.setOnClickListener(clickListener);
            this.signText.setOnClickListener(clickListener);
            this.vipAvatar.setOnClickListener(clickListener);
            this.vipText.setOnClickListener(clickListener);
            this.fansText.setOnClickListener(clickListener);
        }
        // Avatar, nick name and formatted user code are written only when bit 0x1 or 0x8 is set.
        // The nick name goes into coinText and the formatted code into giftText.
        if ((dirtyFlags & 0x9L) != 0) {

            ImageLoadHelper.loadCircleImage(this.avatarImage, userInfoAvatarURL, 0, true);
            TextViewBindingAdapter.setText(this.coinText, userInfoNickName);
            TextViewBindingAdapter.setText(this.giftText, userInfoNickNameGiftTextResourcesGetStringRStringMineUserIdUserInfoUserCode);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Both the visibility and the image load target vipAvatar, so that view is hidden when
            // no mini game is set, and its image comes from the mini game's advImage.
            this.vipAvatar.setVisibility(miniGameViewVISIBLEViewGONE);
            // The mini game's image goes to its own view (iv_mini_game); a null URL, with no mini
            // game, starts no load.
            ImageLoadHelper.loadImage(this.vipAvatar, miniGameAdvImage, 0);
        }
    }
}
