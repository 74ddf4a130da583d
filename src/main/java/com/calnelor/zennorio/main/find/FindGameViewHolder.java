/*
 * Binds one game row in the find lists: icon, name, summary and a formatted play count. The row
 * has two click targets. The enter button goes to EnterGameClickListener, and the rest of the row
 * goes to GameItemClickListener, both given this holder and the bean.
 */
package com.calnelor.zennorio.main.find;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.calnelor.zennorio.GameUtils;
import com.calnelor.zennorio.http.bean.GameBean;
import com.calnelor.zennorio.refresh.BaseViewHolder;
import app.util.DisplayUtils;
import com.calnelor.cloudpc.R;

public class FindGameViewHolder extends BaseViewHolder {

    public ImageView logo;
    public TextView nameView;
    public TextView summaryView;
    public TextView numberView;
    public TextView enterButton;

    public FindGameViewHolder(View view) {
        super(view);
        logo = view.findViewById(R.id.id_game_logo);
        nameView = view.findViewById(R.id.id_game_name);
        summaryView = view.findViewById(R.id.id_game_summary);
        numberView = view.findViewById(R.id.id_game_number);
        enterButton = view.findViewById(R.id.id_enter_game);
    }

    @Override
    public void bind(Object bean) {
        // The cast requires a GameBean or null; anything else throws ClassCastException.
        GameBean gameBean = (GameBean) bean;
        // A null bean leaves every view and both listeners as they were last bound.
        if(gameBean != null) {
            // Loads iconUrl, not the cover paths the main tab rows use, with 2dp rounded corners.
            Glide.with(logo)
                    .load(gameBean.iconUrl)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(DisplayUtils.dp2px(itemView.getContext(), 2))))
                    .into(logo);
            nameView.setText(gameBean.gameName);
            summaryView.setText(gameBean.gameDescription);
            // The raw playNumber is turned into display text by GameUtils.getHotValue.
            numberView.setText(GameUtils.INSTANCE.getHotValue(gameBean.playNumber));
            // The enter button and the whole row get separate listeners. A click on the button is
            // handled by the button's own listener rather than the row's.
            enterButton.setOnClickListener(new EnterGameClickListener(this, gameBean));
            itemView.setOnClickListener(new GameItemClickListener(this, gameBean));
        }
    }
}
