/*
 * Toggles the follow relation for one relationship row on tap. The bean's isCanFollow flag picks
 * the request: true sends followUser with RelationshipFollowCallback, which clears the flag on
 * success, and false sends unfollowUser with RelationshipFollowCallback2. Both callbacks get the
 * holder's followView to update.
 */
package app.personal.comment;

import android.view.View;
import android.widget.TextView;

import com.calnelor.zennorio.http.model.RelationshipListModel;
import com.calnelor.zennorio.main.my.RelationshipHolder;

import app.network.ApiClient;

public class RelationshipFollowClickListener implements View.OnClickListener {
    public final RelationshipHolder holder;
    public final RelationshipListModel.RelationshipBean relation;

    public RelationshipFollowClickListener(RelationshipHolder holder, RelationshipListModel.RelationshipBean relation) {
        this.holder = holder;
        this.relation = relation;
    }

    @Override
    public void onClick(View view) {
        // The flag is read at tap time, so a second tap before the reply arrives sends the same
        // request again.
        if (relation.isCanFollow) {
            TextView followView = holder.followView;
            ApiClient.ApiClientHolder.instance.getService().followUser(relation.userCode)
                    .enqueue(new RelationshipFollowCallback(holder, followView, relation));
        } else {
            TextView followView = holder.followView;
            ApiClient.ApiClientHolder.instance.getService().unfollowUser(relation.userCode)
                    .enqueue(new RelationshipFollowCallback2(holder, followView, relation));
        }
    }
}
