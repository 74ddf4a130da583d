/*
 * Drives the shop's goods list in a two-column vertical staggered grid, giving each row a
 * ShopViewHolder bound to listener. Guests and users without a stored user code page through
 * getShopGoodsList. Logged-in users get getUserMerchandise for their code.
 */
package app.shop.purchase;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.calnelor.zennorio.http.bean.GoodsDetailBean;
import com.calnelor.zennorio.http.model.ShopGoodsListModel;
import com.calnelor.zennorio.refresh.BaseViewHolder;
import com.calnelor.zennorio.shop.ShopViewHolder;
import com.calnelor.cloudpc.R;
import com.calnelor.zennorio.BaseFragment;

import app.network.ApiClient;
import app.refresh.PagedListController;
import app.util.AppUtils;

import java.io.Serializable;


/**
 * 商店Fragment的Controller
 * 用来加载商品列表
 */
public class ShopListController extends PagedListController {


	/**
	 * Passed into every holder when it is created, so it must be set before the list builds rows.
	 * Holders created while it is null keep null.
	 */
	public ShopViewHolder.ItemClickListener listener;

	public ShopListController(BaseFragment fragment) {
		super(fragment, true, true);
		host = fragment;
	}

	/**
	 * The same fragment as the constructor's argument. Requests read its context and activity with
	 * the require methods, so it must still be attached when a page loads.
	 */
	public Fragment host;

	@Override
	public int getItemType(Serializable serializable) {
		GoodsDetailBean mData = (GoodsDetailBean) serializable;
		return 0;
	}

	@Override
	public RecyclerView.LayoutManager createLayoutManager() {
		RecyclerView.LayoutManager layoutManager = new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
		return layoutManager;
	}

	@Override
	public BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		View view = inflater.inflate(R.layout.item_goods, parent, false);
		return new ShopViewHolder(view, listener);
	}

	@Override
	public retrofit2.Call<ShopGoodsListModel> createRequest(boolean start, int page, int pageSize) {
		String userCode = AppUtils.getStringPref(host.requireContext(), "user_code", "");
		// Page numbers come from integer division: with pageSize 10, a page value of 20 asks for
		// page 3.
		if (!AppUtils.isLoggedIn(host.requireActivity()) || TextUtils.isEmpty(userCode)) {
			return ApiClient.ApiClientHolder.instance.getService().getShopGoodsList(
					(page / pageSize) + 1,
					pageSize,
					1);
		}
		return ApiClient.ApiClientHolder.instance.getService().getUserMerchandise(
				userCode,
				(page / pageSize) + 1,
				pageSize,
				1);
	}

	@Override
	public View getCustomView() {
		return null;
	}
}
