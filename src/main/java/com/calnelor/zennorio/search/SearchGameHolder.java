/*
 * Binds one game row of the search results. The constructor finds the logo, name, summary and
 * play-number views. bind fills them from a GameBean and makes the row open that game's detail
 * screen.
 */
package com.calnelor.zennorio.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.app.core.GameUtils;
import app.util.DisplayUtils;

import com.calnelor.zennorio.game.GameDetailActivity;
import com.calnelor.zennorio.http.bean.GameBean;
import com.calnelor.zennorio.refresh.BaseViewHolder;
import com.calnelor.cloudpc.R;

public class SearchGameHolder extends BaseViewHolder {

    public ImageView logoView;
    public TextView nameView;
    public TextView summaryView;
    public TextView numberView;

    public SearchGameHolder(View p) {
        super(p);
        logoView = p.findViewById(R.id.id_game_logo);
        nameView = p.findViewById(R.id.id_game_name);
        summaryView = p.findViewById(R.id.id_game_summary);
        numberView = p.findViewById(R.id.id_game_number);
        TextView enterView = p.findViewById(R.id.id_enter_game);

    }

    @Override
    public void bind(Object o) {
        GameBean gameBean = (GameBean) o;
        // A null item returns early, leaving the earlier contents and click listener on a reused
        // row.
        if (gameBean == null) {
            return;
        }
        Glide.with(logoView).load(gameBean.iconUrl).apply(RequestOptions.bitmapTransform(new RoundedCorners(DisplayUtils.dp2px(itemView.getContext()
                , 2.0F)))).into(logoView);
        nameView.setText(gameBean.gameName);
        summaryView.setText(gameBean.gameDescription);
        // The play count is formatted by GameUtils before display rather than shown as a raw
        // number.
        numberView.setText(GameUtils.INSTANCE.getHotValue(gameBean.playNumber));
        // Tapping the row opens the detail screen with this game's ID and 0; each non-null bind
        // replaces the listener, so the lambda holds the bean of the latest bind.
        itemView.setOnClickListener(v -> GameDetailActivity.start(itemView.getContext(), gameBean.gameID, 0));
    }
}
