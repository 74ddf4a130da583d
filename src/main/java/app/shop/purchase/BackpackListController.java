/*
 * Drives the backpack list: it shows a one-column list of cards, pages them from getPropList using
 * the user code saved in preferences, and shows an empty state whose action opens the shop. Every
 * row is view type 0 and gets a BackpackHolder that holds this controller, so a holder can call
 * useCard. UseCardCallback then removes the card from the list once the server accepts it. Nothing
 * is cached, because loadCache and onCacheLoaded do no work.
 */
package app.shop.purchase;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnelor.zennorio.FragmentContainerActivity;
import com.calnelor.zennorio.http.bean.BackpackCardBean;
import com.calnelor.zennorio.http.model.BackpackListModel;
import com.calnelor.zennorio.http.model.BaseListModel;
import com.calnelor.zennorio.refresh.BaseViewHolder;
import com.calnelor.zennorio.shop.BackpackHolder;
import com.calnelor.zennorio.shop.ShopFragment;
import com.calnelor.cloudpc.R;
import com.calnelor.zennorio.BaseFragment;

import app.network.ApiClient;
import app.refresh.PagedListController;
import app.util.AppUtils;

import java.io.Serializable;


/**
 * 用户背包Fragment的Controller
 */
public class BackpackListController extends PagedListController {

	public BackpackListController(BaseFragment fragment) {
		super(fragment, false, true, 20);
	}

	@Override
	public int getItemType(Serializable serializable) {
		BackpackCardBean mData = (BackpackCardBean) serializable;
		return 0;
	}

	@Override
	public void loadCache() {
		// 空实现
	}

	@Override
	public void onCacheLoaded(BaseListModel baseListModel) {
		BackpackListModel model = (BackpackListModel) baseListModel;
	}

	@Override
	public String getEmptyText() {
		return fragment.getString(R.string.click_goto_shop);
	}

	@Override
	public int getEmptyColor() {
		return com.example.core.R.color.c_4F74FF;
	}

	@Override
	public int getEmptyStyle() {
		return R.mipmap.backpack_empty_image;
	}

	@Override
	public View getCustomView() {
		return null;
	}


	@Override
	public RecyclerView.LayoutManager createLayoutManager() {
		RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(fragment.getContext());
		return layoutManager;
	}

	@Override
	public BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		View view = inflater.inflate(R.layout.item_backpack_list, parent, false);
		return new BackpackHolder(view, this);
	}

	@Override
	public View.OnClickListener getRetryListener() {
		// The empty or error view's action leads to the shop instead of retrying the load. It
		// opens ShopFragment inside FragmentContainerActivity with no arguments.
		return v -> FragmentContainerActivity.start(fragment.getActivity(), ShopFragment.class.getName(), null);
	}

	@Override
	public retrofit2.Call<BackpackListModel> createRequest(boolean start, int page, int pageSize) {
		String userCode = AppUtils.getStringPref(fragment.getContext(), "user_code", "");
		// Integer division turns page into a 1-based page number: with pageSize 20, values 0 to 19
		// give 1 and 40 gives 3. If no user code is stored, the preference default is sent as is.
		return ApiClient.ApiClientHolder.instance.getService().getPropList(
				userCode,
				(page / pageSize) + 1,
				pageSize,
				false);
	}

	/**
	 * 使用道具
	 */
	public void useCard(BackpackCardBean card, View view) {
		ApiClient.ApiClientHolder.instance.getService()
				.usePropCard(card.backpackID)
				.enqueue(new UseCardCallback(this, card));
	}

}
