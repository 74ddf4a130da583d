/*
 * Paged list of the topics the user follows. Pages of 20 are fetched with getFollowCircleList,
 * each item is drawn with a MyTopicViewHolder, and all items share one view type.
 */
package app.find.callback;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnelor.zennorio.http.model.MyTopicListModel;
import com.calnelor.zennorio.main.find.MyTopicViewHolder;
import com.calnelor.zennorio.refresh.BaseViewHolder;
import com.calnelor.cloudpc.R;
import com.calnelor.zennorio.BaseFragment;

import app.network.ApiClient;
import app.refresh.PagedListController;
import app.util.MessageBuilder;

import java.io.Serializable;


public class MyTopicListAdapter extends PagedListController {

    public MyTopicListAdapter(BaseFragment fragment) {
        // The last argument is the page size, which becomes the limit passed to createRequest.
        super(fragment, false, true, 20);
    }

    @Override
    public int getItemType(Serializable data) {
        MyTopicListModel.MyTopicBean myTopicBean = (MyTopicListModel.MyTopicBean) data;
        // The cast only checks that every item is a MyTopicBean. All of them map to view type 0.
        return 0;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this.fragment.getContext());
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View  view = MessageBuilder.inflate(parent, R.layout.item_fragment_my_topic, parent, false);
        return new MyTopicViewHolder(view);
    }

    @Override
    public retrofit2.Call<MyTopicListModel> createRequest(boolean refresh, int offset, int limit) {
        // Changes the base class's item offset into a 1-based page number. With offset 40 and
        // limit 20, pageIndex is 40/20+1 = 3, and offset 0 gives page 1. An offset that is not a
        // multiple of limit rounds down to the page holding it.
        int pageIndex = offset / limit + 1;
        return ApiClient.ApiClientHolder.instance.getService().getFollowCircleList(true, pageIndex, limit);
    }

    @Override
    public View getCustomView() {
        return null;
    }
}
