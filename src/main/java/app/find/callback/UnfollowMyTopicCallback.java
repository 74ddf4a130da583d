/*
 * Handles the reply to an unfollow request made from a my-topic row. On success it puts
 * attentionText back in the join look: white text, the enter_topic label, the add icon and a
 * gradient background. It also sets bean.hasAttention to 0. On failure it shows the server message
 * in a toast and leaves the row and bean as they were.
 */
package app.find.callback;

import android.widget.Toast;

import com.example.core.R;
import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.model.MyTopicListModel;
import com.calnelor.zennorio.main.find.MyTopicViewHolder;

import app.network.ApiCallback;
import app.network.ApiError;
import app.util.MessageBuilder;

public class UnfollowMyTopicCallback extends ApiCallback<BaseModel> {

    public final MyTopicViewHolder holder;
    public final MyTopicListModel.MyTopicBean bean;

    public UnfollowMyTopicCallback(MyTopicViewHolder holder, MyTopicListModel.MyTopicBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onSuccess(BaseModel model) {
        // These four changes undo the followed look set by FollowMyTopicCallback on the same
        // attentionText.
        MessageBuilder.applyTextColor(holder.itemView, R.color.c_ffffff, holder.attentionText);
        holder.attentionText.setText(com.calnelor.cloudpc.R.string.enter_topic);
        holder.attentionText.setCompoundDrawablesWithIntrinsicBounds(com.calnelor.cloudpc.R.mipmap.add_circle_icon, 0, 0, 0);
        holder.attentionText.setBackgroundResource(R.drawable.shape_gradient_4f74ff_6686ff_20);
        // Resetting the bean keeps the row showing the join state when it is bound again after
        // recycling.
        bean.hasAttention = 0;
    }

    @Override
    public void onError(ApiError error) {
        // No state changes on failure, so the row still shows the topic as followed.
        Toast.makeText(holder.itemView.getContext(),error.message,Toast.LENGTH_SHORT ).show();
    }

}
