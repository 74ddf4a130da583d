/*
 * Drives the paged list of circle search results. It builds each page request from the current
 * keyword, creates a single row type backed by SearchHolder, and reports the result total to the
 * SearchFragment. The keyword field must be set before a request is made. The fragment given to
 * the constructor must be a SearchFragment, because onCacheLoaded casts to it. Load-more and the
 * RefreshListener are switched on only after a result carrying a circle list arrives.
 */
package app.zennorio.search.result;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calnelor.zennorio.http.bean.CircleBean;
import com.calnelor.zennorio.http.model.BaseListModel;
import com.calnelor.zennorio.http.model.CircleListModel;
import com.calnelor.zennorio.refresh.BaseViewHolder;
import com.calnelor.zennorio.search.SearchFragment;
import com.calnelor.zennorio.search.SearchHolder;
import com.calnelor.cloudpc.R;
import com.calnelor.zennorio.BaseFragment;

import app.network.ApiClient;
import app.refresh.PagedListController;
import app.refresh.RefreshListener;
import app.util.MessageBuilder;

import java.io.Serializable;

public class SearchResultAdapter extends PagedListController {

    /**
     * Kept as a plain Fragment so getCustomView can reach a context for inflating the empty view.
     */
    public Fragment hostFragment;
    public String keyword;

    public SearchResultAdapter(BaseFragment fragment) {
        super(fragment, false, false, 20);
        this.hostFragment = fragment;
    }

    @Override
    public int getItemType(Serializable item) {
        // The item is cast to CircleBean, so the list must hold only circle beans. Every item gets
        // view type 0, so all rows share one layout.
        CircleBean bean = (CircleBean) item;
        return 0;
    }

    @Override
    public void loadCache() {
    }

    @Override
    public void onCacheLoaded(BaseListModel model) {
        CircleListModel circleModel = (CircleListModel) model;
        SearchFragment searchFragment = (SearchFragment) fragment;
        // When a result has no data or no circle list, the count shows 0 and load-more is left
        // untouched.
        if (circleModel.mData == null || circleModel.mData.circleList == null) {
            searchFragment.showCount(0);
            return;
        }

        // The same RefreshListener handles both pull-to-refresh and load-more from here on.
        enableLoadMore = true;
        RefreshListener listener = new RefreshListener(this);
        SmartRefreshLayout refreshLayout = this.refreshLayout;
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(listener);

        // The total reported by the server is shown, not the number of rows loaded so far.
        searchFragment.showCount(circleModel.mData.total);
    }

    public void onMoreLoaded(BaseListModel model) {
        CircleListModel circleModel = (CircleListModel) model;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(fragment.getContext());
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, because there is only one row type. Each row inflates
        // item_search_game into a SearchHolder.
        View view = MessageBuilder.inflate(parent, R.layout.item_search_game, parent, false);
        return new SearchHolder(view);
    }

    @Override
    public retrofit2.Call<CircleListModel> createRequest(boolean refresh, int offset, int pageSize) {
        // pages are numbered from 1
        return ApiClient.ApiClientHolder.instance.getService().searchCircles(keyword, offset / pageSize + 1, pageSize);
    }

    @Override
    public View getCustomView() {
        // The layout is inflated without a parent and its reminder text is replaced with the
        // no-search-content message, so the controller shows it when nothing is found.
        View emptyView = View.inflate(hostFragment.getContext(), R.layout.layout_custom_empty_error, null);
        TextView tvRemind = emptyView.findViewById(R.id.tv_remind);
        tvRemind.setText(R.string.no_search_content);
        return emptyView;
    }

}
