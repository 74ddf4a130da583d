/*
 * Handles the reply to a follow request from any recommended-topic row after the first, through
 * that holder's attentionButton. On success the button changes to the followed look (grey text,
 * the have_add label and icon, light background) and bean.hasAttention is set to 1. On failure the
 * server message appears in a toast and nothing else changes.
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

public class FollowRecomOtherTopicCallback extends ApiCallback<BaseModel> {

    public final FindRecomTopicHolder.RecomOtherTopicHolder holder;
    public final FindTopicListModel.FindRecomTopicBean bean;

    public FollowRecomOtherTopicCallback(FindRecomTopicHolder.RecomOtherTopicHolder holder, FindTopicListModel.FindRecomTopicBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onSuccess(BaseModel model) {
        // These are the same four view changes as in FollowRecomFirstTopicCallback, applied to a
        // different holder type.
        MessageBuilder.applyTextColor(holder.itemView, R.color.c_666666, holder.attentionButton);
        holder.attentionButton.setText(com.calnelor.cloudpc.R.string.have_add);
        holder.attentionButton.setCompoundDrawablesWithIntrinsicBounds(com.calnelor.cloudpc.R.mipmap.have_add_circle, 0, 0, 0);
        holder.attentionButton.setBackgroundResource(com.calnelor.cloudpc.R.drawable.shape_eff2ff_12);
        // Recording the follow on the bean means a later bind of this row shows it as followed
        // without asking the server again.
        bean.hasAttention = 1;
    }

    @Override
    public void onError(ApiError error) {
        // The row and the bean stay untouched here, so the button still offers to follow.
        Toast.makeText(holder.itemView.getContext(),error.message,Toast.LENGTH_SHORT ).show();
    }
}
