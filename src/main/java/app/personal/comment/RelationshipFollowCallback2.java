/*
 * Handles the reply to a follow request for one relationship row. Success and an error with code
 * 3202 both mark the holder as checked, call applyFollowState on the given view with false and set
 * the bean's isCanFollow. Any other error only shows its message in a toast.
 */
package app.personal.comment;

import android.widget.TextView;
import android.widget.Toast;

import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.model.RelationshipListModel;
import com.calnelor.zennorio.main.my.RelationshipHolder;

import app.network.ApiCallback;
import app.network.ApiError;

public class RelationshipFollowCallback2 extends ApiCallback<BaseModel> {
    public RelationshipFollowCallback2(final RelationshipHolder holder, TextView view,
                                       final RelationshipListModel.RelationshipBean bean) {
        this.holder = holder;
        this.view = view;
        this.bean = bean;
    }

    public final RelationshipHolder holder;

    public final TextView view;

    public final RelationshipListModel.RelationshipBean bean;

    @Override
    public void onError(ApiError error) {
        // Code 3202 runs the same three steps as onSuccess, so the row ends in the same state
        // either way.
        if (error.code == 3202) {
            holder.checked = true;
            holder.applyFollowState(view, false);
            bean.isCanFollow = true;
        } else {
            Toast.makeText(holder.itemView.getContext(), error.message, Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    public void onSuccess(BaseModel model) {
        holder.checked = true;
        holder.applyFollowState(view, false);
        bean.isCanFollow = true;
    }
}
