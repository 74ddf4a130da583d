/*
 * Binds one circle entry of the search results to its row. The constructor looks up the child
 * views once, and bind fills them from a CircleBean, starts a rounded-corner cover image load and
 * sets the click handlers. Tapping the whole row opens TopicHomeActivity for the circle's id,
 * while the look button gets a CircleClickListener built from this holder and the bean.
 */
package com.calnelor.zennorio.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zennorio.search.result.CircleClickListener;
import app.util.DisplayUtils;
import app.imageloader.ImageLoader2;
import app.imageloader.ImageRequest;

import com.calnelor.zennorio.BusinessHelper;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.http.bean.CircleBean;
import com.calnelor.zennorio.refresh.BaseViewHolder;
import com.calnelor.zennorio.topic.TopicHomeActivity;
import com.calnelor.zennorio.util.imageloader.PicSizeType;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * 搜索结果的item类型
 */
public class SearchHolder extends BaseViewHolder {
    public ImageView circleImage;
    public TextView circleNameText;
    public TextView summaryText;
    public TextView playNumText;
    public TextView commentNumText;
    public ImageView lookCircleButton;

    public SearchHolder(View itemView) {
        super(itemView);
        circleImage = itemView.findViewById(R.id.iv_circle_pic);
        circleNameText = itemView.findViewById(R.id.tv_circle_name);
        summaryText = itemView.findViewById(R.id.tv_circle_summary);
        playNumText = itemView.findViewById(R.id.tv_play_num);
        commentNumText = itemView.findViewById(R.id.tv_comment_num);
        lookCircleButton = itemView.findViewById(R.id.iv_look_circle);
    }

    @Override
    public void bind(Object object) {
        // The cast throws ClassCastException for any item that is not a CircleBean. A null item
        // returns without touching the views, so they keep whatever an earlier bind wrote.
        CircleBean bean = (CircleBean) object;
        if (bean != null) {
            ImageRequest.Builder builder = new ImageRequest.Builder(bean.coverPath, circleImage);
            // The request is built with the SMALL size type and then handed to the shared
            // ImageLoader2 instance, using the image view's own context.
            builder.sizeType = PicSizeType.SMALL;
            // RoundedCorners receives 3 dp in pixels, e.g. about 9 px on a screen with density 3.0.
            builder.options = RequestOptions.bitmapTransform(new RoundedCorners(
                    DisplayUtils.dp2px(itemView.getContext(), 3)));
            ImageRequest request = builder.build();
            ImageLoader2.InstanceHolder.instance.load(circleImage.getContext(), request);

            circleNameText.setText(bean.circleName);
            summaryText.setText(bean.circleDescription);
            playNumText.setText(BusinessHelper.INSTANCE.getFixValue(bean.followCount));
            // Both counts pass through getFixValue, and the comment count then gets the character
            // 评 appended.
            commentNumText.setText(BusinessHelper.INSTANCE.getFixValue(bean.commentCount) + "评");
            // Listeners are replaced on every bind, so a recycled row always acts on the bean it
            // currently shows.
            lookCircleButton.setOnClickListener(new CircleClickListener(this, bean));
            itemView.setOnClickListener(v -> TopicHomeActivity.startTopicHome(itemView.getContext(), bean.circleId));
        }
    }
}
