/*
 * Declares the binding shape of a profile screen that exposes its views as public final fields and
 * holds three bindable variables: a click listener, the user info and a mini-game entry. A
 * generated subclass builds it from the inflated layout and implements the three setters, which
 * store the values and update the views. The getters return whatever was last stored and null
 * before any set, so callers that read back a variable must check for null. The Group fields let
 * code show or hide a set of referenced views at once, which suits switching between guest, login,
 * VIP and game states.
 */
package com.calnelor.zennorio.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calnelor.zennorio.http.bean.UserInfoBean;
import com.calnelor.zennorio.http.model.MiniGameModel;
import com.calnelor.zennorio.widget.CountDownView;
import com.calnelor.zennorio.widget.MyDataShowView;

public abstract class FragmentMineBinding extends ViewDataBinding {
    @NonNull
    public final CountDownView countDownView;
    @NonNull
    public final ConstraintLayout layoutUserInfo;
    @NonNull
    public final ConstraintLayout layoutMenu;
    @NonNull
    public final Group groupVip;
    @NonNull
    public final ShapeableImageView avatarImage;
    @NonNull
    public final ImageView settingIcon;
    @NonNull
    public final ShapeableImageView vipAvatar;
    @NonNull
    public final ImageView messageIcon;
    @NonNull
    public final Group groupGame;
    @NonNull
    public final Group groupLogin;
    @NonNull
    public final MyDataShowView dataCoin;
    @NonNull
    public final MyDataShowView dataFollow;
    @NonNull
    public final MyDataShowView dataFans;
    @NonNull
    public final MyDataShowView dataPlayTime;
    @NonNull
    public final Group groupGuest;
    @NonNull
    public final RelativeLayout layoutOrder;
    @NonNull
    public final RelativeLayout layoutService;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TextView nicknameText;
    @NonNull
    public final TextView levelText;
    @NonNull
    public final TextView idText;
    @NonNull
    public final TextView followText;
    @NonNull
    public final TextView fansText;
    @NonNull
    public final TextView coinText;
    @NonNull
    public final TextView vipText;
    @NonNull
    public final TextView gameTimeText;
    @NonNull
    public final TextView loginText;
    @NonNull
    public final TextView signText;
    @NonNull
    public final TextView ruleText;
    @NonNull
    public final TextView giftText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final View divider1;
    @NonNull
    public final View divider2;
    @NonNull
    public final View divider3;
    @NonNull
    public final View divider4;
    @Bindable
    public View.OnClickListener mClickListener;
    @Bindable
    public UserInfoBean mUserInfo;
    @Bindable
    public MiniGameModel.MiniGameBean mMiniGame;

    /**
     * Each stored field is taken from the parameter of the same name. The parameter order follows
     * the layout's slot order, so a subclass must pass the views in exactly this order. A
     * reordered argument of the same type, such as two TextViews, would compile yet wire the wrong
     * view.
     */
    public FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount, CountDownView countDownView, ConstraintLayout layoutUserInfo, ConstraintLayout layoutMenu, Group groupVip, ShapeableImageView avatarImage, ImageView settingIcon, ShapeableImageView vipAvatar, ImageView messageIcon, ImageView imageView12, ImageView imageView13, Group groupGame, Group groupLogin, MyDataShowView dataCoin, MyDataShowView dataFollow, MyDataShowView dataFans, MyDataShowView dataPlayTime, Group groupGuest, RelativeLayout layoutOrder, RelativeLayout layoutService, SmartRefreshLayout refreshLayout, TextView nicknameText, TextView levelText, TextView idText, TextView textView28, TextView textView29, TextView textView30, TextView textView31, TextView followText, TextView textView33, TextView fansText, TextView coinText, TextView vipText, TextView gameTimeText, TextView loginText, TextView signText, TextView ruleText, TextView giftText, TextView textView101, TextView timeText, View separator1, View separator2, View separator3, View divider1, View divider2, View divider3, View divider4, View textView66, View textView67, View textView68) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countDownView = countDownView;
        this.layoutUserInfo = layoutUserInfo;
        this.layoutMenu = layoutMenu;
        this.groupVip = groupVip;
        this.avatarImage = avatarImage;
        this.settingIcon = settingIcon;
        this.vipAvatar = vipAvatar;
        this.messageIcon = messageIcon;
        this.groupGame = groupGame;
        this.groupLogin = groupLogin;
        this.dataCoin = dataCoin;
        this.dataFollow = dataFollow;
        this.dataFans = dataFans;
        this.dataPlayTime = dataPlayTime;
        this.groupGuest = groupGuest;
        this.layoutOrder = layoutOrder;
        this.layoutService = layoutService;
        this.refreshLayout = refreshLayout;
        this.nicknameText = nicknameText;
        this.levelText = levelText;
        this.idText = idText;
        this.followText = followText;
        this.fansText = fansText;
        this.coinText = coinText;
        this.vipText = vipText;
        this.gameTimeText = gameTimeText;
        this.loginText = loginText;
        this.signText = signText;
        this.ruleText = ruleText;
        this.giftText = giftText;
        this.timeText = timeText;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
    }

    /**
     * The subclass records the listener and attaches it to the clickable views on the next binding
     * pass.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    /**
     * Returns the stored field directly, so it reflects a value set through setClickListener or
     * setVariable.
     */
    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    /**
     * Null until setUserInfo is called, including right after inflation.
     */
    @Nullable
    public UserInfoBean getUserInfo() {
        return mUserInfo;
    }

    /**
     * Null until setMiniGame is called.
     */
    @Nullable
    public MiniGameModel.MiniGameBean getMiniGame() {
        return mMiniGame;
    }

    /**
     * A null user is accepted; how the views show it is left to the implementation.
     */
    public abstract void setUserInfo(@Nullable UserInfoBean userInfo);

    public abstract void setMiniGame(@Nullable MiniGameModel.MiniGameBean miniGame);
}
