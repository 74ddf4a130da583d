/*
 * Paged list controller for the user's charge records. It builds the request for each page,
 * renders every row with ChargerRecordHolder in a vertical LinearLayoutManager, and uses
 * bill_empty_image as its empty style. The cache hooks load and use nothing.
 */
package app.charger;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnelor.zennorio.charger.ChargerRecordHolder;
import com.calnelor.zennorio.http.model.BaseListModel;
import com.calnelor.zennorio.http.model.ChargerRecordListModel;
import com.calnelor.zennorio.refresh.BaseViewHolder;
import com.calnelor.cloudpc.R;
import com.calnelor.zennorio.BaseFragment;

import app.network.ApiClient;
import app.refresh.PagedListController;
import app.util.MessageBuilder;

import java.io.Serializable;


public class ChargerRecordList extends PagedListController {

        public ChargerRecordList(BaseFragment fragment) {
            super(fragment,false,true);
        }

        @Override
        public int getItemType(Serializable data) {
            ChargerRecordListModel.ChargerRecordBean mData=(ChargerRecordListModel.ChargerRecordBean) data;
            // Every record gets view type 0, so createViewHolder always receives 0 and one row
            // layout serves all items.
            int type=0;
            return type;
        }

        @Override
        public BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
            // Rows are inflated from item_charger_record with attachToRoot false, so the
            // RecyclerView attaches each row itself.
            return new ChargerRecordHolder(MessageBuilder.inflate(parent,R.layout.item_charger_record, parent, false));
        }

        @Override
        public int getEmptyStyle(){
            return R.mipmap.bill_empty_image;
        }

        @Override
        public void onCacheLoaded(BaseListModel listModel) {
            // The model is cast but not otherwise used.
            ChargerRecordListModel chargerRecordModel = (ChargerRecordListModel) listModel;
        }

        @Override
        public View getCustomView() {
            return null;
        }

        @Override
        public retrofit2.Call<ChargerRecordListModel> createRequest(boolean reset, int pageStart, int pageSize) {
            // Converts the item offset to a 1-based page number with integer division: pageStart 0
            // with pageSize 20 requests page 1, and pageStart 40 requests page 3. A pageSize of 0
            // throws ArithmeticException.
            return ApiClient.ApiClientHolder.instance.getService().getChargeRecords(pageStart/pageSize+1, pageSize);
        }

        @Override
        public RecyclerView.LayoutManager createLayoutManager() {
            // Built from the fragment's context, so it must be called while the fragment is
            // attached.
            LinearLayoutManager layoutManager=new LinearLayoutManager(fragment.getContext());
            return layoutManager;
        }

        @Override
        public void loadCache() {

        }
}
