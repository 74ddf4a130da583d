/*
 * Abstract base for one card in the "new this week" list. It holds the card views and the
 * WeekLatestGameBean variable, while a subclass implements setWeekLatestGame and the binding
 * logic. The constructor takes the layout's view names as parameters and stores them under the
 * field names below.
 */
package com.calnelor.zennorio.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.calnelor.zennorio.http.model.WeekLatestGameBean;

/**
 * Base binding of one "new this week" card: the circle picture (iv_circle_pic) is ivGameIcon and
 * the start-game button (tv_start_game) is tvGameDesc.
 */
public abstract class ItemFindWeekLatestItemsBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clCircleLatest;
    @NonNull
    public final ImageView ivGameIcon;
    @NonNull
    public final TextView tvGameName;
    @NonNull
    public final TextView tvGameDesc;
    @Nullable
    protected WeekLatestGameBean mWeekLatestGame;

    /**
     * ivCirclePic is stored as ivGameIcon and tvStartGame as tvGameDesc, so code using this
     * binding reaches those views only through the field names.
     */
    protected ItemFindWeekLatestItemsBinding(Object bindingComponent, View root, int localFieldCount,
            ConstraintLayout clCircleLatest, ImageView ivCirclePic, TextView tvGameName, TextView tvStartGame) {
        super(bindingComponent, root, localFieldCount);
        this.clCircleLatest = clCircleLatest;
        this.ivGameIcon = ivCirclePic;
        this.tvGameName = tvGameName;
        this.tvGameDesc = tvStartGame;
    }

    @Nullable
    public WeekLatestGameBean getWeekLatestGame() {
        return mWeekLatestGame;
    }

    /**
     * getWeekLatestGame only returns mWeekLatestGame, so it reflects a set value only if the
     * implementation stores into that field.
     */
    public abstract void setWeekLatestGame(@Nullable WeekLatestGameBean weekLatestGame);
}
