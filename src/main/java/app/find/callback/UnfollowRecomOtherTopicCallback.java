/*
 * Handles the reply to an unfollow request from any recommended-topic row after the first. On
 * success that holder's attentionButton goes back to the join look (white text, the enter_topic
 * label, the add icon, a gradient background) and bean.hasAttention is set to 0. On failure the
 * server message is shown in a toast and nothing else changes.
 */
package app.find.callback;

import android.widget.Toast;

import com.example.core.R;
import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.model.FindTopicListModel;
import com.calnelor.zennorio.main.find.FindRecomTopicHolder;

import app.network.ApiCallback;
import app.network.ApiError;
import app.util.MessageBuilder;

public class UnfollowRecomOtherTopicCallback extends ApiCallback<BaseModel> {
    public final FindRecomTopicHolder.RecomOtherTopicHolder holder;
    public final FindTopicListModel.FindRecomTopicBean bean;

    public UnfollowRecomOtherTopicCallback(FindRecomTopicHolder.RecomOtherTopicHolder holder, FindTopicListModel.FindRecomTopicBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onSuccess(BaseModel model) {
        // These are the same four view changes as in UnfollowRecomFirstTopicCallback, applied to
        // the holder type used for the other recommended rows.
        MessageBuilder.applyTextColor(holder.itemView, R.color.c_ffffff, holder.attentionButton);
        holder.attentionButton.setText(com.calnelor.cloudpc.R.string.enter_topic);
        holder.attentionButton.setCompoundDrawablesWithIntrinsicBounds(com.calnelor.cloudpc.R.mipmap.add_circle_icon, 0, 0, 0);
        holder.attentionButton.setBackgroundResource(R.drawable.shape_gradient_4f74ff_6686ff_20);
        // Storing 0 on the bean makes later binds of this row show it as not followed.
        bean.hasAttention = 0;
    }

    @Override
    public void onError(ApiError error) {
        // The button and bean keep their followed values here, so the user can try unfollowing
        // again.
        Toast.makeText(holder.itemView.getContext(),error.message,Toast.LENGTH_SHORT ).show();
    }

}
