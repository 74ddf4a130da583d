/*
 * Drives the paged follow or fans list for the signed-in user, chosen by relationType at
 * construction. The type selects both the request and the empty-state text, and every row is a
 * RelationshipHolder built with that same type. Pages are requested by number, derived from the
 * controller's offset and page size.
 */
package app.personal.comment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnelor.zennorio.http.model.BaseListModel;
import com.calnelor.zennorio.http.model.RelationshipListModel;
import com.calnelor.zennorio.main.my.RelationshipHolder;
import com.calnelor.zennorio.refresh.BaseViewHolder;
import com.calnelor.cloudpc.R;
import com.calnelor.zennorio.BaseFragment;

import app.network.ApiClient;
import app.refresh.PagedListController;

import java.io.Serializable;


public class RelationshipListAdapter extends PagedListController<RelationshipListModel.RelationshipBean, RelationshipListModel, BaseViewHolder<RelationshipListModel.RelationshipBean>> {

    public int relationType; // 0-关注 1-粉丝
    /**
     * Overwritten by each createViewHolder call, so it refers only to the most recently created
     * row holder, not to any particular visible row.
     */
    public RelationshipHolder holder;
    public Fragment hostFragment;


    public RelationshipListAdapter(BaseFragment fragment, int action) {
        super(fragment, true, true, 20);
        relationType = action;
        hostFragment = fragment;
    }

    @Override
    public View getCustomView() {
        final View v = View.inflate(hostFragment.getContext(), R.layout.layout_custom_empty_error, null);
        // Type 0 shows the no-follow text, and every other value, not only 1, shows the no-fans
        // text.
        if (relationType == 0) {
            ((TextView)v.findViewById(R.id.tv_remind)).setText(R.string.no_follow);
        } else {
            ((TextView)v.findViewById(R.id.tv_remind)).setText(R.string.no_fans);
        }
        return v;
    }

    @Override
    public int getItemType(RelationshipListModel.RelationshipBean data) {
        return 0;
    }

    @Override
    public void loadCache() {

    }

    public void onLoadEmpty(BaseListModel listData) {
        final RelationshipListModel model = (RelationshipListModel)listData;

    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(fragment.getContext());
    }

    @Override
    public BaseViewHolder<RelationshipListModel.RelationshipBean> createViewHolder(ViewGroup parent, int viewType) {
        final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_relationship, parent, false);
        // The holder receives relationType so each row can behave according to the list it belongs
        // to.
        holder = new RelationshipHolder(v, relationType);
        return holder;
    }

    @Override
    public retrofit2.Call<RelationshipListModel> createRequest(boolean refresh, int offset, int pageSize) {
        if (relationType == 0) {
            // Page numbers start at 1. With pageSize 20, offset 0 gives page 1 and offset 40 gives
            // page 3; fans use the same arithmetic.
            return ApiClient.ApiClientHolder.instance.getService().getFollowList(true, offset / pageSize+1, pageSize);
        } else if (relationType==1) {
            return ApiClient.ApiClientHolder.instance.getService().getFansList(true, offset / pageSize+1, pageSize);
        }
        // Any type other than 0 or 1 yields no request object.
        return null;
    }
}
