/*
 * Applies a follow reply to one row of the relationship list. A success, or error code 3201, sets
 * the followed state through RelationshipHolder.setFollowState and clears isCanFollow. The next
 * tap on that row then takes the unfollow branch in RelationshipFollowClickListener. Other errors
 * show their message and leave the row as it was.
 */
package app.personal.comment;

import android.widget.TextView;
import android.widget.Toast;

import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.model.RelationshipListModel;
import com.calnelor.zennorio.main.my.RelationshipHolder;

import app.network.ApiCallback;
import app.network.ApiError;

public class RelationshipFollowCallback extends ApiCallback<BaseModel> {
    public final RelationshipHolder holder;
    public final RelationshipListModel.RelationshipBean relation;
    public final TextView nameView;

    public RelationshipFollowCallback(RelationshipHolder holder, TextView nameView, RelationshipListModel.RelationshipBean relation) {
        this.holder = holder;
        this.nameView = nameView;
        this.relation = relation;
    }

    @Override
    public void onSuccess(BaseModel data) {
        RelationshipHolder.setFollowState(holder, nameView, true);
        relation.isCanFollow = false;
    }

    @Override
    public void onError(ApiError error) {
        if (error.code == 3201) {
            RelationshipHolder.setFollowState(holder, nameView, true);
            relation.isCanFollow = false;
        } else {
            Toast.makeText(holder.itemView.getContext(), error.message, Toast.LENGTH_SHORT).show();
        }
    }
}
