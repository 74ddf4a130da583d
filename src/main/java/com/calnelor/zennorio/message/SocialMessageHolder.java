package com.calnelor.zennorio.message;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.http.model.SocialMessageListModel;
import com.calnelor.zennorio.main.home.CommentDetailActivity;
import com.calnelor.zennorio.refresh.BaseViewHolder;

import app.util.AppUtils;

import java.util.Objects;

/**
 * 消息中心-赞列表-item
 */
public class SocialMessageHolder extends BaseViewHolder {

    public ImageView avatarView;
    public TextView nameText;
    public TextView labelText;
    public TextView timeText;
    public TextView contentText;

    public SocialMessageHolder(View itemView) {
        super(itemView);
        avatarView = itemView.findViewById(R.id.iv_avatar);
        nameText = itemView.findViewById(R.id.id_name);
        labelText = itemView.findViewById(R.id.id_label);
        timeText = itemView.findViewById(R.id.id_time);
        contentText = itemView.findViewById(R.id.id_content);
    }

    @Override
    public void bind(Object data) {
        SocialMessageListModel.SocialMessageItemBean itemBean = (SocialMessageListModel.SocialMessageItemBean)data;
        if (itemBean == null) {
            return;
        }

        // The placeholder shows while the avatar loads; CircleCrop makes it round.
        Glide.with(avatarView)
                .load(itemBean.avatar)
                .placeholder(R.mipmap.avatar_placeholder)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(avatarView);

        nameText.setText(itemBean.nickName);
        labelText.setText("赞了你的“点评”");
        contentText.setText(itemBean.content);
        timeText.setText(AppUtils.formatTime((long)itemBean.time * 1000));

        // openUrl must carry an integer remark_id; a null link, a missing parameter or a non-number
        // leaves this item without a click action.
        int parsedId;
        try {
            Uri uri = Uri.parse(itemBean.openUrl);
            parsedId = Integer.parseInt(Objects.requireNonNull(uri.getQueryParameter("remark_id")));
        } catch (RuntimeException e) {
            itemView.setOnClickListener(null);
            return;
        }
        // Parsed once per bind so the click only launches the detail page with the stored id.
        final int remarkId = parsedId;
        itemView.setOnClickListener((v)->{
            CommentDetailActivity.launch(itemView.getContext(), remarkId);
        });
    }
}
