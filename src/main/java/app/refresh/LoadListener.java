/*
 * Maps SmartRefreshLayout gestures onto the owning controller. Pull-down refresh calls
 * requestData(true) and pull-up load-more calls requestData(false); PagedListController.createView
 * installs this listener.
 */
package app.refresh;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class LoadListener implements com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener {

    public final PagedListController owner;

    public LoadListener(PagedListController owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        owner.requestData(true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        owner.requestData(false);
    }

}
