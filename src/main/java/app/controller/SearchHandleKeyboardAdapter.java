/*
 * Paged search list of handle and keyboard controllers that tracks a single selected row. The base
 * PagedListController calls createRequest for each page and createViewHolder for each row. Tapping
 * a row moves the highlight from the previous holder and passes the row's bean to the search
 * fragment's configController. The keyword field must be set before a request is made, because it
 * is sent as the search term.
 */
package app.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.calnelor.zennorio.application.ZennoRioApplication;
import com.calnelor.zennorio.gameplay.SearchHandleKeyboardFragment;
import com.calnelor.zennorio.http.bean.HandleKeyboardControllerBean;
import com.calnelor.zennorio.http.model.SearchHandleKeyboardListModel;
import com.calnelor.zennorio.refresh.BaseViewHolder;
import com.calnelor.zennorio.refresh.WuYunCenterFooter;
import com.calnelor.cloudpc.R;
import com.calnelor.zennorio.BaseFragment;

import app.util.AppUtils;

import app.context.AppContextHolder;
import app.network.ApiClient;
import app.refresh.PagedListController;

import java.io.Serializable;

import retrofit2.Call;

public class SearchHandleKeyboardAdapter extends PagedListController {

    public Fragment hostFragment;

    public String keyword;

    /**
     * Kept so the previous row's highlight can be cleared on the next tap; it is null until the
     * first tap.
     */
    public ControllerViewHolder2 selectedHolder = null;

    /**
     * -1 means nothing has been selected yet.
     */
    public int selectedPosition = -1;

    public SearchHandleKeyboardAdapter(BaseFragment fragment) {
        super(fragment, false, true);
        this.hostFragment = fragment;
    }

    @Override
    public int getItemType(Serializable serializable) {
        return 0;
    }

    @Override
    public View getCustomView() {
        // Shown instead of the list when the search returns no items.
        return View.inflate(hostFragment.getContext(), R.layout.layout_search_handle_keyboard_empty, null);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // This sets a static, library-wide default, so every SmartRefreshLayout created after this
        // call gets this footer, not only this list.
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public @NonNull
            RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                return new WuYunCenterFooter(AppContextHolder.getAppContext());
            }
        });
        return new LinearLayoutManager(AppContextHolder.getAppContext());
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(AppContextHolder.getAppContext()).inflate(R.layout.item_pc_controller_list, parent, false);
        ControllerViewHolder2 holder = new ControllerViewHolder2(view, this);
        // The old holder gets the normal colour before the new one is highlighted. The bean is
        // then read from the adapter items at the holder's current position and passed to the
        // fragment's controller.
        view.setOnClickListener(view1 -> {
            if (selectedHolder != null) {
                selectedHolder.setItemBackgroundColor(R.color.c_E5303030);
            }
            selectedHolder = holder;
            holder.setItemBackgroundColor(R.color.c_E5101010);
            this.selectedPosition = holder.adapterPosition;
            // The cast assumes the host is a SearchHandleKeyboardFragment and throws
            // ClassCastException for any other fragment.
            SearchHandleKeyboardFragment searchFragment = (SearchHandleKeyboardFragment) this.fragment;
            HandleKeyboardControllerBean bean = (HandleKeyboardControllerBean) this.adapter.items.get(this.selectedPosition);
            searchFragment.configController.onControllerSelected(bean);
        });
        return holder;
    }

    @Override
    public Call<SearchHandleKeyboardListModel> createRequest(boolean div, int start, int position) {
        // The user code falls back to the given default when the preference is unset. The page is
        // start / position + 1: for example start 20 and page size 10 give page 3. A page size of
        // 0 would throw ArithmeticException.
        String userCode = AppUtils.getStringPref(ZennoRioApplication.instance, "user_code", "");
        // Page numbers are 1-based
        return ApiClient.ApiClientHolder.instance.getService().searchHandleKeyboard(userCode, (start / position + 1), position, keyword);
    }
}
