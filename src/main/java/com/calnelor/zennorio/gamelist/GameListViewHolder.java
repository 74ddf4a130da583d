/*
 * Binds one game row: logo, name, description and play count, plus click handlers on the row and
 * on its enter button. The constructor looks up the child views once. bind fills them from a
 * GameBean each time the holder is reused for another position.
 */
package com.calnelor.zennorio.gamelist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.cloud.app.GameUtils;
import com.cloud.app.gamelist.EnterClickListener;
import com.cloud.app.gamelist.ItemClickListener;
import app.util.DisplayUtils;

import com.calnelor.zennorio.http.bean.GameBean;
import com.calnelor.zennorio.refresh.BaseViewHolder;
import com.calnelor.cloudpc.R;

public class GameListViewHolder extends BaseViewHolder {

    /**
     * Stored as given by whoever creates the holder; bind does not read it.
     */
    public int viewType;
    public ImageView logoView;
    public TextView nameText;
    public TextView summaryText;
    public TextView numberText;
    public TextView enterButton;

    public GameListViewHolder(View itemView, int viewType) {
        super(itemView);
        this.viewType = viewType;
        logoView = itemView.findViewById(R.id.id_game_logo);
        nameText = itemView.findViewById(R.id.id_game_name);
        summaryText = itemView.findViewById(R.id.id_game_summary);
        numberText = itemView.findViewById(R.id.id_game_number);
        enterButton = itemView.findViewById(R.id.id_enter_game);
    }

    @Override
    public void bind(Object data) {
        // Data that is not a GameBean throws ClassCastException here; a null item skips all
        // updates, so a recycled row keeps its earlier contents and listeners.
        GameBean item = (GameBean) data;
        if (item != null) {
            // The logo request is tied to the logo view through Glide.with and uses rounded
            // corners from DisplayUtils.dpToPx with 2.
            Glide.with(logoView).load(item.iconUrl)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(DisplayUtils
                            .dpToPx(itemView.getContext(), 2f)))).into(
                    logoView);
            nameText.setText(item.gameName);
            summaryText.setText(item.gameDescription);
            // The play count is shown through GameUtils.getHotValue rather than as the raw number.
            numberText.setText(GameUtils.INSTANCE.getHotValue(item.playNumber));
            // Fresh listeners are attached on every bind, so a click always refers to the item
            // shown now and not to one from an earlier position.
            enterButton.setOnClickListener(new EnterClickListener(this, item));
            itemView.setOnClickListener(new ItemClickListener(this, item));
        }
    }
}
