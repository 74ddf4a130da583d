/*
 * Drives a paged RecyclerView inside a SmartRefreshLayout for a fragment. createView inflates the
 * layout, attaches a LoadListener and a ListAdapter, and at once shows any disk-cached first page.
 * requestData builds the call through the subclass's createRequest. Refresh replies replace the
 * rows through showData and are cached, while load-more replies extend the rows through
 * appendData. Both derive hasMore from pageSize to switch load-more on or off, and both fall back
 * to an error, empty or custom view when there are no rows.
 */
package app.refresh;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calnelor.zennorio.http.model.BaseListModel;
import com.calnelor.zennorio.refresh.BaseViewHolder;
import com.calnelor.zennorio.refresh.RecycleViewAdapter;
import com.calnelor.zennorio.widget.NetworkErrorView;
import com.calnelor.cloudpc.R;
import com.calnelor.zennorio.BaseFragment;

import app.util.AppUtils;

import app.network.ApiCallback;
import app.network.ApiError;


import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

/**
 * 一个列表查看
 * 1. 支持下拉刷新，上拉加载，或其中之一
 * 2. 支持设置一个与内容无关的假页面，用于告知用户无需进一步操作，比如登录提示页等等
 * 3. 支持缓存
 * 4. 支持指定每页请求的数据量
 * <p>
 * BaseListModel listData可能出现null值，
 */
public abstract class PagedListController<IM extends Serializable, LM extends BaseListModel<IM>, VH extends BaseViewHolder<IM>> {

    /**
     * createView applies both flags to the refresh layout; enableLoadMore also decides whether
     * hasMore may toggle load-more later.
     */
    public boolean enableRefresh;
    public boolean enableLoadMore;
    public RecycleViewAdapter<IM> adapter;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public NetworkErrorView errorView;
    public FrameLayout customContainer;
    public LinearLayout loadLayout;
    /**
     * Limit passed to createRequest. It is also the page length that means more data exists, so a
     * shorter page ends loading more.
     */
    public int pageSize = 10;
    public BaseFragment fragment;
    /**
     * An empty page, a short page or removing the last row clears this. It reaches the layout only
     * when enableLoadMore is set.
     */
    public boolean hasMore = true;
    /**
     * loadCache sets this, and any request reply clears it. While it is set, showData leaves the
     * refresh animation running and reloadIfEmpty always reloads.
     */
    public boolean loading = false;

    public PagedListController(BaseFragment fragment, boolean enableRefresh, boolean enableLoadMore) {
        this.enableRefresh = enableRefresh;
        this.enableLoadMore = enableLoadMore;
        this.fragment = fragment;
    }

    public PagedListController(BaseFragment fragment, boolean enableRefresh, boolean enableLoadMore, int pageSize) {
        this.enableRefresh = enableRefresh;
        this.enableLoadMore = enableLoadMore;
        this.fragment = fragment;
        this.pageSize = pageSize;
    }

    /**
     * Inflates the list layout, binds its views, wires the gesture listener and adapter, then
     * shows any cached page. It starts no network request itself, and showData, appendData and
     * requestData all need it to have run first.
     */
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.refresh_recyclerview, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        refreshLayout = view.findViewById(R.id.srl_refresh);
        errorView = view.findViewById(R.id.empty_error);
        customContainer = view.findViewById(R.id.fl_custom);
        loadLayout = view.findViewById(R.id.load_layout);
        refreshLayout.setEnableRefresh(enableRefresh);
        refreshLayout.setEnableLoadMore(enableLoadMore);
        // With both gestures disabled no listener is set, so only reload or direct requestData
        // calls fetch data.
        if (enableRefresh || enableLoadMore) {
            refreshLayout.setOnRefreshLoadMoreListener(new LoadListener(this));
        }
        recyclerView.setLayoutManager(createLayoutManager());
        recyclerView.setAdapter(adapter = new ListAdapter(this));
        loadCache();
        return view;
    }

    /**
     * Replaces the rows for a cached or refreshed page. Null data means failure: with no rows the
     * custom view or error text appears, otherwise the old rows stay and a toast reports it. An
     * empty list clears the rows, ends paging and shows the empty state.
     */
    public void showData(List<IM> data, ApiError error) {
        // loadCache sets loading before it shows a cached page, so that display does not call
        // finishRefresh; network callbacks clear loading before they reach this point.
        if (!loading) {
            refreshLayout.finishRefresh();
        }
        if (data == null) {
            // 如果之前是有数据的，就不影响展示
            if (adapter.getItemCount() == 0) {
                recyclerView.setVisibility(View.GONE);
                if (getCustomView() != null) {
                    errorView.setVisibility(View.GONE);
                    customContainer.setVisibility(View.VISIBLE);
                    if (customContainer.getChildCount() > 0) {
                        customContainer.removeAllViews();
                    }
                    customContainer.addView(getCustomView());
                } else {
                    errorView.setVisibility(View.VISIBLE);
                    customContainer.setVisibility(View.GONE);
                    // Falls back to the network_error string when no ApiError is given. An error
                    // with an empty message leaves all three parts hidden, with no tap-to-reload.
                    String desc = fragment.getString(R.string.network_error);
                    if (error != null) {
                        desc = error.message;
                    }
                    errorView.showImage.setVisibility(View.GONE);
                    errorView.errorText.setVisibility(View.GONE);
                    errorView.noDataText.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(desc)) {
                        errorView.errorText.setVisibility(View.VISIBLE);
                        errorView.errorText.setText(desc);
                        errorView.errorText.setOnClickListener(v -> reload());
                    }
                }
            } else {
                // Rows already on screen are kept and the failure is only toasted; the toast is
                // skipped when the fragment has no context.
                if (fragment != null && fragment.getContext() != null) {
                    String desc = fragment.getString(R.string.network_error);
                    if (error != null) {
                        desc = error.message;
                    }
                    Toast.makeText(fragment.getContext(), desc, Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            // 有数据，但容器是空，也就是没有更多数据
            if (data.isEmpty()) {
                adapter.items = data;
                adapter.notifyDataSetChanged();
                // 显示空白页
                recyclerView.setVisibility(View.GONE);
                hasMore = false;
                if (getCustomView() != null) {
                    errorView.setVisibility(View.GONE);
                    customContainer.setVisibility(View.VISIBLE);
                    if (customContainer.getChildCount() > 0) {
                        customContainer.removeAllViews();
                    }
                    customContainer.addView(getCustomView());
                } else {
                    errorView.setVisibility(View.VISIBLE);
                    customContainer.setVisibility(View.GONE);
                    // The empty state is built from the subclass hooks; the defaults give empty
                    // text, style 0, color c_989898 and no retry listener.
                    errorView.showError(getEmptyStyle(), getEmptyText(), getEmptyColor(), getRetryListener());
                }
            } else {
                adapter.items = data;
                adapter.notifyDataSetChanged();
                customContainer.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // For example, with pageSize 10 a page of 10 keeps load-more on and a page of 7
                // turns it off.
                hasMore = data.size() >= pageSize;
            }
        }
        if (enableLoadMore) {
            refreshLayout.setEnableLoadMore(hasMore);
        }
    }

    /**
     * Hook that receives the whole body before its list is shown. It is called for a cached body
     * and for every successful network reply, refresh or load-more; the default does nothing.
     */
    public void onCacheLoaded(LM body) {

    }

    /**
     * Java-serializes the body into an in-memory buffer and copies it into value 0 of the entry
     * named by cacheKey. An IOException is printed and stops saving. A null editor, which
     * DiskLruCache returns while the entry is already being edited, skips saving.
     */
    public void saveCache(LM body) {
        okhttp3.internal.cache.DiskLruCache cache = AppUtils.openListCache();
        // 保存缓存
        String key = cacheKey();
        try {
            okhttp3.internal.cache.DiskLruCache.Editor edit = cache.edit(key);
            if (edit != null) {
                okio.Sink out = edit.newSink(0);
                okio.Buffer buffer = new okio.Buffer();
                ObjectOutputStream objectOutputStream = new ObjectOutputStream(buffer.outputStream());
                objectOutputStream.writeObject(body);
                out.write(buffer, buffer.size());
                out.flush();
                out.close();
                objectOutputStream.close();
                // Commit makes the value visible to later cache.get calls in loadCache.
                edit.commit();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the loading layout and refreshes from offset 0. The reply, or a null request, hides
     * the layout again.
     */
    public void reload() {
        setLoadingVisible(true);
        requestData(true);
    }

    public void reloadIfEmpty() {
        if (loading || adapter.getItemCount() == 0) {
            reload();
        }
    }

    /**
     * 加载缓存，决定显示加载中还是显示数据
     */
    public void loadCache() {
        okhttp3.internal.cache.DiskLruCache cache = AppUtils.openListCache();
        // Set before any lookup, so loading stays true until a network reply arrives, even when no
        // cache exists.
        loading = true;
        String key = cacheKey();
        LM body = null;
        if (cache != null && !TextUtils.isEmpty(key)) {
            try {
                okhttp3.internal.cache.DiskLruCache.Snapshot snapshot = cache.get(key);
                if (snapshot != null) {
                    // 第一个long才是大小
                    long size = snapshot.getLength(0);
                    okio.Source in = snapshot.getSource(0);
                    okio.Buffer buffer = new okio.Buffer();
                    // A read may return fewer bytes than asked, so the loop runs until the full
                    // getLength(0) is buffered or the source ends; 5000 bytes might arrive as
                    // 2048, 2048 and 904.
                    while (buffer.size() < size && in.read(buffer, size - buffer.size()) != -1) {
                    }
                    ObjectInputStream ois = new ObjectInputStream(buffer.inputStream());
                    Object obj = ois.readObject();
                    body = (LM) obj;
                }
            } catch (IOException | ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (body != null && body.getListData(true) != null) {
            // 显示缓存
            onCacheLoaded(body);
            showData(body.getListData(true), null);
        }
    }

    /**
     * Adds a load-more page to the rows. Null data keeps the rows and hasMore and only toasts the
     * error. An empty page ends paging, and a non-empty page is appended.
     */
    public void appendData(List<IM> data, ApiError error) {
        refreshLayout.finishLoadMore();
        if (data == null) {
            if (fragment != null && fragment.getContext() != null) {
                String desc = fragment.getString(R.string.network_error);
                if (error != null) {
                    desc = error.message;
                }
                Toast.makeText(fragment.getContext(), desc, Toast.LENGTH_SHORT).show();
            }
        } else {
            // 有数据，但容器是空，也就是没有更多数据
            if (data.isEmpty()) {
                hasMore = false;
            } else {
                if (adapter.items == null) {
                    adapter.items = data;
                } else {
                    // Extends in place the list object last handed to showData.
                    adapter.items.addAll(data);
                }
                adapter.notifyDataSetChanged();
                // For example, with pageSize 10 and 20 rows shown, a page of 4 makes 24 rows and
                // sets hasMore false.
                hasMore = data.size() >= pageSize;
            }
        }
        if (enableLoadMore) {
            refreshLayout.setEnableLoadMore(hasMore);
        }
    }

    /**
     * Refresh asks for offset 0. Load-more uses the current row count as the offset, so with 20
     * rows it calls createRequest(false, 20, pageSize).
     */
    public void requestData(boolean refresh) {
        retrofit2.Call<LM> request;
        if (refresh) {
            request = createRequest(true, 0, pageSize);
        } else {
            request = createRequest(false, adapter.getItemCount(), pageSize);
        }
        // When the subclass returns null, no request is sent and the loading layout is hidden, but
        // loading keeps its value.
        if (request == null) {
            setLoadingVisible(false);
            return;
        }
        request.enqueue(new ApiCallback<LM>() {
            @Override
            public void onSuccess(LM body) {
                setLoadingVisible(false);
                loading = false;
                onCacheLoaded(body);
                if (refresh) {
                    // When shouldSaveCache returns false, a refreshed body is neither shown nor
                    // cached.
                    if (shouldSaveCache(body)) {
                        showData(body.getListData(true), null);
                        saveCache(body);
                    }
                } else {
                    appendData(body.getListData(false), null);
                }
            }

            @Override
            public void onError(ApiError apiError) {
                setLoadingVisible(false);
                loading = false;
                if (refresh) {
                    showData(null, apiError);
                } else {
                    appendData(null, apiError);
                }
            }
        });
    }

    /**
     * The key depends only on the class name and the two flags. For example, OrderList with both
     * flags on hashes OrderListtruetrue, so instances of one subclass with the same flags share an
     * entry.
     */
    public String cacheKey() {
        return AppUtils.md5(getClass().getName() + enableLoadMore + enableRefresh);
    }

    /**
     * Removes the first element equal to entity. If that empties the list, the error view shows
     * the empty state and paging ends, without using the custom view.
     */
    public void removeItem(IM entity) {
        if (adapter.items != null && adapter.items.size() > 0) {
            adapter.items.remove(entity);
            adapter.notifyDataSetChanged();
        }
        if (adapter.items != null && adapter.items.isEmpty()) {
            errorView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            hasMore = false;
            errorView.showError(getEmptyStyle(), getEmptyText(), getEmptyColor(), getRetryListener());
        }
    }

    public abstract int getItemType(IM data);
    public abstract VH createViewHolder(ViewGroup parent, int viewType);

    public abstract RecyclerView.LayoutManager createLayoutManager();

    /**
     * first is true only for refresh, which uses offset 0; limit is always pageSize, and returning
     * null cancels the request.
     */
    public abstract retrofit2.Call<LM> createRequest(boolean first, int offset, int limit);

    /**
     * A non-null view replaces the error view whenever showData has no rows to display.
     */
    public abstract View getCustomView();

    /**
     * Empty-state hooks passed to errorView.showError when a refresh or a removal leaves no rows.
     */
    public String getEmptyText() {
        return "";
    }
    public int getEmptyColor() {
        return com.example.core.R.color.c_989898;
    }
    public int getEmptyStyle() {
        return 0;
    }
    public View.OnClickListener getRetryListener() {
        return null;
    }
    /**
     * Decides whether a refreshed body is both shown and cached, not only the cache write.
     */
    public boolean shouldSaveCache(LM data) {
        // 为了通用性，保存缓存，子类根据情况覆盖
        return true;
    }

    public final void setLoadingVisible(boolean isVisible) {
        if (isVisible) {
            loadLayout.setVisibility(View.VISIBLE);
        } else {
            loadLayout.setVisibility(View.GONE);
        }
    }

}
