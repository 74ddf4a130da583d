/*
 * Handles the reply to a follow request made from a my-topic row. On success it switches the row's
 * attentionText to the followed look: grey text, the have_add label and icon, and a light
 * background. It also sets bean.hasAttention to 1. On failure it shows the server message in a
 * toast and changes neither the row nor the bean.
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

public class FollowMyTopicCallback extends ApiCallback<BaseModel> {

    public final MyTopicViewHolder holder;
    public final MyTopicListModel.MyTopicBean bean;

    public FollowMyTopicCallback(MyTopicViewHolder holder, MyTopicListModel.MyTopicBean bean) {

        this.holder = holder;
        this.bean = bean;

    }

    @Override
    public void onSuccess(BaseModel model) {
        MessageBuilder.applyTextColor(holder.itemView, R.color.c_666666, holder.attentionText);
        holder.attentionText.setText(com.calnelor.cloudpc.R.string.have_add);
        holder.attentionText.setCompoundDrawablesWithIntrinsicBounds(com.calnelor.cloudpc.R.mipmap.have_add_circle, 0, 0, 0);
        holder.attentionText.setBackgroundResource(com.calnelor.cloudpc.R.drawable.shape_eff2ff_12);
        // The bean is updated as well as the view, so when the row is bound again it shows the
        // same followed state.
        bean.hasAttention = 1;
    }

    @Override
    public void onError(ApiError error) {
        // error.message goes straight into the toast, so the user sees whatever text the server
        // returned.
        Toast.makeText(holder.itemView.getContext(),error.message,Toast.LENGTH_SHORT ).show();
    }

}
