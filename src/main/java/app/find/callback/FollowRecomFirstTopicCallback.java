/*
 * Handles the reply to a follow request from the first recommended-topic row, which is styled
 * through attentionButton. On success the button takes the followed look (grey text, the have_add
 * label and icon, light background) and bean.hasAttention becomes 1. On failure the server message
 * is shown in a toast and the button and bean keep their old values.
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

public class FollowRecomFirstTopicCallback extends ApiCallback<BaseModel> {
    public final FindRecomTopicHolder.RecomFirstTopicHolder holder;
    public final FindTopicListModel.FindRecomTopicBean bean;

    public FollowRecomFirstTopicCallback(FindRecomTopicHolder.RecomFirstTopicHolder holder, FindTopicListModel.FindRecomTopicBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onSuccess(BaseModel model) {
        // Each setting here matches the unfollow callback for this holder with the opposite
        // values, so the two keep switching one button back and forth.
        MessageBuilder.applyTextColor(holder.itemView, R.color.c_666666, holder.attentionButton);
        holder.attentionButton.setText(com.calnelor.cloudpc.R.string.have_add);
        holder.attentionButton.setCompoundDrawablesWithIntrinsicBounds(com.calnelor.cloudpc.R.mipmap.have_add_circle, 0, 0, 0);
        holder.attentionButton.setBackgroundResource(com.calnelor.cloudpc.R.drawable.shape_eff2ff_12);
        // Setting the bean keeps the state correct when the recycled row is bound to this bean
        // again.
        bean.hasAttention = 1;
    }

    @Override
    public void onError(ApiError error) {
        // The toast uses the item view's context, so it needs only the holder and no activity
        // reference.
        Toast.makeText(holder.itemView.getContext(),error.message,Toast.LENGTH_SHORT ).show();
    }
}
