/*
 * Binds one followed-topic row. It loads the topic logo with rounded corners, fills the name, the
 * description and two counters, and draws the attention button in its followed style. A tap on the
 * button sends a follow or a leave request for the topic ID, chosen by the bean's hasAttention at
 * the moment of the tap, and passes this holder and the bean to the request's callback. A tap on
 * the row opens the topic's home screen. Both listeners share the same bean, so any change made to
 * it after bind decides what a later tap does.
 */
package com.calnelor.zennorio.main.find;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnelor.zennorio.BusinessHelper;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.http.model.MyTopicListModel;
import com.calnelor.zennorio.refresh.BaseViewHolder;
import com.calnelor.zennorio.topic.TopicHomeActivity;

import app.find.callback.FollowMyTopicCallback;
import app.find.callback.UnfollowMyTopicCallback;
import app.network.ApiClient;
import app.util.DisplayUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class MyTopicViewHolder extends BaseViewHolder {

    public final ImageView circlePic;
    public final TextView nameText;
    public final TextView descriptionText;
    public final TextView attachCountText;
    public final TextView commentCountText;
    public final TextView attentionText;

    public MyTopicViewHolder(View view) {
        super(view);
        circlePic = view.findViewById(R.id.iv_circle_pic);
        nameText = view.findViewById(R.id.tv_circle_name);
        descriptionText = view.findViewById(R.id.id_game_description);
        attachCountText = view.findViewById(R.id.id_attach_count);
        commentCountText = view.findViewById(R.id.id_comment_count);
        attentionText = view.findViewById(R.id.id_have_attention);
    }

    @Override
    public void bind(Object data) {
        // The cast assumes this holder only receives MyTopicListModel.MyTopicBean data, and any
        // other type throws ClassCastException. Null skips the whole block, so the views keep
        // whatever an earlier bind put there.
        final MyTopicListModel.MyTopicBean myTopicBean = (MyTopicListModel.MyTopicBean) data;
        if (myTopicBean != null) {
            // The corner radius is 7 dp converted to pixels for the current screen density, so the
            // rounding looks the same on every screen.
            Glide.with(circlePic)
                    .load(myTopicBean.topicLogo)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(DisplayUtils.dp2px(itemView.getContext(), 7.0f)))) // 设置圆角
                    .into(circlePic);
            nameText.setText(myTopicBean.topicName);
            descriptionText.setText(myTopicBean.topicDescription);
            attachCountText.setText(BusinessHelper.INSTANCE.getFixValue(myTopicBean.attentionCount));
            commentCountText.setText(BusinessHelper.INSTANCE.getFixValue(myTopicBean.commentCount) + "评");
            // Every bind marks the bean as followed and draws the button in its followed state.
            // The first tap after a bind therefore takes the leaveCircle branch.
            myTopicBean.hasAttention = 1;
            attentionText.setTextColor(itemView.getResources().getColor(R.color.c_666666));
            attentionText.setText(R.string.have_add);
            attentionText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.have_add_circle, 0, 0, 0);
            attentionText.setBackgroundResource(R.drawable.shape_eff2ff_12);
            // 关注点击事件监听
            attentionText.setOnClickListener(v -> {
                // The branch reads hasAttention when the tap happens, not when the row is bound. A
                // value of 0 sends followCircle and any other value sends leaveCircle. Each
                // request is queued asynchronously, and its callback receives this holder and the
                // same bean.
                if (myTopicBean.hasAttention == 0) {//没有关注
                    ApiClient.ApiClientHolder.instance.getService().followCircle(myTopicBean.topicID)
                            .enqueue(new FollowMyTopicCallback(MyTopicViewHolder.this, myTopicBean));
                } else {//已经关注
                    ApiClient.ApiClientHolder.instance.getService().leaveCircle(myTopicBean.topicID)
                            .enqueue(new UnfollowMyTopicCallback(MyTopicViewHolder.this, myTopicBean));
                }
            });
            // The button has its own listener, so this row listener covers taps on the rest of the
            // row and opens the topic's home page by its ID.
            itemView.setOnClickListener(view -> TopicHomeActivity.startTopicHome(itemView.getContext(), myTopicBean.topicID));
        }
    }
}
