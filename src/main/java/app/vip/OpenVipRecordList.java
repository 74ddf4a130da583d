/*
 * Paged list controller for the VIP purchase history. It mirrors ChargerRecordList: every row uses
 * OpenVipRecordHolder with a single view type, and each page is fetched from getVipTradeLog. It
 * adds an explicit empty text and uses the no_record image as its empty style. The cache hooks
 * load and use nothing.
 */
package app.vip;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnelor.zennorio.http.model.BaseListModel;
import com.calnelor.zennorio.http.model.OpenVipRecordListModel;
import com.calnelor.zennorio.refresh.BaseViewHolder;
import com.calnelor.zennorio.vip.OpenVipRecordHolder;
import com.calnelor.cloudpc.R;
import com.calnelor.zennorio.BaseFragment;

import app.network.ApiClient;
import app.refresh.PagedListController;
import app.util.MessageBuilder;

import java.io.Serializable;


public class OpenVipRecordList extends PagedListController {

    public OpenVipRecordList(BaseFragment fragment) {
        super(fragment, false, true);
    }

    @Override
    public int getItemType(Serializable data) {
        OpenVipRecordListModel.OpenVipRecordBean mData = (OpenVipRecordListModel.OpenVipRecordBean) data;
        // Always returns 0, so every record shares the one row layout.
        return 0;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new OpenVipRecordHolder(MessageBuilder.inflate(parent,R.layout.item_open_vip_record, parent, false));
    }

    @Override
    public String getEmptyText() {
        // Shown when the history has no records.
        return "暂无开通记录";
    }

    @Override
    public int getEmptyStyle(){
        return R.mipmap.no_record;
    }

    @Override
    public void onCacheLoaded(BaseListModel listModel) {
        // The model is cast but not otherwise used.
        OpenVipRecordListModel openVipRecordListModel = (OpenVipRecordListModel) listModel;
    }

    @Override
    public View getCustomView() {
        return null;
    }

    @Override
    public retrofit2.Call<OpenVipRecordListModel> createRequest(boolean reset, int pageStart, int pageSize) {
        // Same offset-to-page conversion as the charge records: pageStart 20 with pageSize 20
        // gives page 2. A pageSize of 0 throws ArithmeticException.
        return ApiClient.ApiClientHolder.instance.getService().getVipTradeLog(pageStart/pageSize+1, pageSize);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Uses the fragment's activity as the context, so it must be called while the fragment is
        // attached.
        return new LinearLayoutManager(fragment.getActivity());
    }

    @Override
    public void loadCache() {

    }
}
