/*
 * Forwards SmartRefreshLayout refresh to owner.requestData(true) and load-more to
 * owner.requestData(false), the same mapping as LoadListener.
 */
package app.refresh;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class RefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener {

    public final PagedListController owner;

    public RefreshListener(PagedListController owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh asks the owner for offset 0; load-more at 719 continues from the current row
        // count.
        owner.requestData(true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        owner.requestData(false);
    }
}
