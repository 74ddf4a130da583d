/*
 * Handles the reply to an unfollow request from the first recommended-topic row. On success the
 * holder's attentionButton goes back to the join look (white text, the enter_topic label, the add
 * icon, a gradient background) and bean.hasAttention becomes 0. On failure the server message
 * appears in a toast and the button and bean keep their followed state.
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

public class UnfollowRecomFirstTopicCallback extends ApiCallback<BaseModel> {

    public final FindRecomTopicHolder.RecomFirstTopicHolder holder;
    public final FindTopicListModel.FindRecomTopicBean bean;

    public UnfollowRecomFirstTopicCallback(FindRecomTopicHolder.RecomFirstTopicHolder holder, FindTopicListModel.FindRecomTopicBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onSuccess(BaseModel model) {
        // These settings are the opposite of those in FollowRecomFirstTopicCallback, so the button
        // can switch back and forth between the two looks.
        MessageBuilder.applyTextColor(holder.itemView, R.color.c_ffffff, holder.attentionButton);
        holder.attentionButton.setText(com.calnelor.cloudpc.R.string.enter_topic);
        holder.attentionButton.setCompoundDrawablesWithIntrinsicBounds(com.calnelor.cloudpc.R.mipmap.add_circle_icon, 0, 0, 0);
        holder.attentionButton.setBackgroundResource(R.drawable.shape_gradient_4f74ff_6686ff_20);
        // Updating the bean keeps the next bind of this row consistent with what the server
        // accepted.
        bean.hasAttention = 0;
    }

    @Override
    public void onError(ApiError error) {
        // The toast uses the item view's context, so the callback needs no other context.
        Toast.makeText(holder.itemView.getContext(),error.message,Toast.LENGTH_SHORT ).show();
    }

}
