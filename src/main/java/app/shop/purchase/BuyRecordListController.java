/*
 * Drives the purchase-record list: it pages bills from getBillList with the stored user code and
 * user id, shows each bill as a BuyRecordHolder in one column, and supplies a custom empty view
 * with a fixed message. Besides the list, it controls whether the host BuyRecordFragment shows its
 * useExplainView, which follows whether the loaded data is empty.
 */
package app.shop.purchase;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnelor.zennorio.http.bean.BillDetailBean;
import com.calnelor.zennorio.http.model.BaseListModel;
import com.calnelor.zennorio.http.model.BillListModel;
import com.calnelor.zennorio.refresh.BaseViewHolder;
import com.calnelor.zennorio.shop.BuyRecordFragment;
import com.calnelor.zennorio.shop.BuyRecordHolder;
import com.calnelor.cloudpc.R;
import com.calnelor.zennorio.BaseFragment;

import app.network.ApiClient;
import app.refresh.PagedListController;
import app.util.AppUtils;

import java.io.Serializable;


/**
 * 购买记录Fragment的Controller
 */
public class BuyRecordListController extends PagedListController {

	/**
	 * The same fragment that is passed to the constructor, kept as a plain Fragment; getCustomView
	 * reads its context.
	 */
	public Fragment host;

	public BuyRecordListController(BaseFragment fragment) {
		super(fragment,false, true);
		host = fragment;
	}

	@Override
	public int getItemType(Serializable serializable) {
		BillDetailBean mData = (BillDetailBean) serializable;
		return 0;
	}

	@Override
	public void loadCache() {
		// 空实现
	}

	/**
	 * Hides the explanation view when the model's list is null or empty and shows it otherwise.
	 * The casts require fragment to be a BuyRecordFragment and the model to be a BillListModel, or
	 * a ClassCastException is thrown.
	 */
	public void updateEmptyVisibility(BaseListModel baseListModel) {
		BillListModel model = (BillListModel) baseListModel;
		if (model.getListData(true) == null || model.getListData(true).isEmpty()) {
			((BuyRecordFragment) fragment).useExplainView.setVisibility(View.GONE);
		} else {
			((BuyRecordFragment) fragment).useExplainView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onCacheLoaded(BaseListModel baseListModel) {
		BillListModel model = (BillListModel) baseListModel;
		updateEmptyVisibility(model);
	}

	@Override
	public RecyclerView.LayoutManager createLayoutManager() {
		RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(fragment.getContext());
		return layoutManager;
	}

	@Override
	public BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		View view = inflater.inflate(R.layout.item_buy_record, parent, false);
		return new BuyRecordHolder(view);
	}

	@Override
	public retrofit2.Call<BillListModel> createRequest(boolean start, int page, int pageSize) {
		// A missing user id is sent as 0. The page number comes from integer division, so with a
		// pageSize of 10 a page value of 30 requests page 4.
		long userId = AppUtils.getLongPref(fragment.getContext(), "user_id", 0L);
		String userCode = AppUtils.getStringPref(fragment.getContext(), "user_code", "");
		return ApiClient.ApiClientHolder.instance.getService()
				.getBillList(userCode, userId,
						(page / pageSize) + 1,
						pageSize);
	}

	@Override
	public View getCustomView() {
		// Inflated without a parent and filled with the same text that getEmptyText returns.
		View view = View.inflate(host.getContext(), R.layout.layout_custom_empty_error, null);
		TextView textView = view.findViewById(R.id.tv_remind);
		textView.setText("好吧！啥都没有");
		return view;
	}

	@Override
	public String getEmptyText() {
		return "好吧！啥都没有";
	}

	@Override
	public int getEmptyColor() {
		return R.color.c_D1D1D1;
	}

	@Override
	public int getEmptyStyle() {
		return R.mipmap.bill_empty_image;
	}
}
