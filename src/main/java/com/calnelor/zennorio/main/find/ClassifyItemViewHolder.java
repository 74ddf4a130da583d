/*
 * Binds one topic row in a category list: logo, name, description, follow and comment counts, and
 * a follow button whose look and action depend on the topic's hasAttention flag. Tapping the
 * button sends a follow or unfollow request with callbacks that get this holder and the bean, or
 * opens login if the user is signed out; tapping the row opens the topic's home page.
 */
package com.calnelor.zennorio.main.find;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import app.network.ApiClient;
import com.zennorio.core.main.find.FollowTopicCallback;
import com.zennorio.core.main.find.UnfollowTopicCallback;
import app.util.DisplayUtils;
import app.imageloader.ImageLoader2;
import app.imageloader.ImageRequest;
import app.util.AppUtils;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.http.model.MyTopicListModel;
import com.calnelor.zennorio.login.LoginActivity;
import com.calnelor.zennorio.refresh.BaseViewHolder;
import com.calnelor.zennorio.topic.TopicHomeActivity;

public class ClassifyItemViewHolder extends BaseViewHolder {

    public ImageView logo;
    public TextView nameView;
    public TextView description;
    public TextView attentionCount;
    public TextView attentionView;

    /**
     * Looks up the five views once per holder so bind only sets their content.
     */
    public ClassifyItemViewHolder(View itemView) {
        super(itemView);
        logo = itemView.findViewById(R.id.id_game_logo);
        nameView = itemView.findViewById(R.id.id_game_name);
        description = itemView.findViewById(R.id.id_game_description);
        attentionCount = itemView.findViewById(R.id.id_attention_count);
        attentionView = itemView.findViewById(R.id.id_have_attention);
    }

    @Override
    public void bind(Object object) {
        // The cast assumes the adapter passes MyTopicListModel.MyTopicBean items; a null object
        // leaves the row untouched.
        MyTopicListModel.MyTopicBean topicBean = (MyTopicListModel.MyTopicBean) object;
        if (topicBean != null) {

            ImageRequest.Builder builder = new ImageRequest.Builder(topicBean.topicLogo,logo);
            builder.options = RequestOptions.bitmapTransform(new RoundedCorners
                    (DisplayUtils.dip2px(itemView.getContext(),7.0F)));
            ImageRequest request = builder.build();
            ImageLoader2.InstanceHolder.instance.load(logo.getContext(),request);

            nameView.setText(topicBean.topicName);
            description.setText(topicBean.topicDescription);
            // Fills attention_comment's format arguments with the follow count first and the
            // comment count second.
            attentionCount.setText(itemView.getContext().getResources().getString(R.string.attention_comment,topicBean.attentionCount,topicBean.commentCount));
            // 0 means not yet followed and shows the c_2BABE7 add style; any other value shows the
            // c_E6E6E6 joined style.
            if (topicBean.hasAttention == 0) {
                attentionView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_2BABE7));
                attentionView.setText(R.string.add);
                attentionView.setBackgroundResource(R.drawable.attention_topic_background);
            } else {
                attentionView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_E6E6E6));
                attentionView.setText(R.string.have_add);
                attentionView.setBackgroundResource(R.drawable.have_attention_topic_background);
            }
            // The lambda reads topicBean.hasAttention when tapped, not at bind time, so a change
            // made to the bean after binding decides which request is sent.
            attentionView.setOnClickListener(view -> {
                if (AppUtils.isLoggedIn(itemView.getContext())) {
                    if (topicBean.hasAttention == 0){
                        // Both requests are asynchronous via enqueue, and each callback is given
                        // this holder and the same bean.
                        ApiClient.ApiClientHolder.instance.getService().followCircle(topicBean.topicID).
                                enqueue(new FollowTopicCallback(this,topicBean));
                    }else{
                        ApiClient.ApiClientHolder.instance.getService().leaveCircle(topicBean.topicID).
                                enqueue(new UnfollowTopicCallback(this,topicBean));
                    }
                } else {
                    // Signed-out users are sent to login and no request is made.
                    LoginActivity.start(itemView.getContext());
                }
            });
            itemView.setOnClickListener(view -> TopicHomeActivity.start(itemView.getContext(),topicBean.topicID));
        }
    }
}
