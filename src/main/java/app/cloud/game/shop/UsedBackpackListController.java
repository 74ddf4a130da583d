/*
 * Paged list controller for the backpack's used cards. Each page is requested from getPropList
 * with the stored user code, and every row is a UsedBackpackHolder in a vertical linear list.
 */
package app.cloud.game.shop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnelor.zennorio.BaseFragment;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.http.model.BackpackListModel;
import com.calnelor.zennorio.refresh.BaseViewHolder;
import com.calnelor.zennorio.shop.UsedBackpackHolder;

import app.network.ApiClient;
import app.refresh.PagedListController;
import app.util.AppUtils;

import java.io.Serializable;

/**
 * Used and expired cards of the backpack (prop_list with passed=true).
 */
public class UsedBackpackListController extends PagedListController {

	public UsedBackpackListController(BaseFragment fragment) {
		super(fragment, false, true, 20);
	}

	@Override
	public int getItemType(Serializable data) {
		// Every row has type 0, so one kind of holder serves the whole list.
		return 0;
	}

	@Override
	public BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_used_backpack_list, parent, false);
		return new UsedBackpackHolder(view);
	}

	@Override
	public RecyclerView.LayoutManager createLayoutManager() {
		return new LinearLayoutManager(fragment.getContext());
	}

	@Override
	public retrofit2.Call<BackpackListModel> createRequest(boolean first, int offset, int limit) {
		// An empty user code is sent when none is stored.
		String userCode = AppUtils.getStringPref(fragment.getContext(), "user_code", "");
		// The offset becomes a 1-based page: with limit 20, offset 0 asks for page 1 and offset 40
		// for page 3. An offset that is not a multiple of limit rounds down.
		return ApiClient.ApiClientHolder.instance.getService().getPropList(userCode, offset / limit + 1, limit, true);
	}

	@Override
	public void loadCache() {
	}

	@Override
	public View getCustomView() {
		return null;
	}

	@Override
	public int getEmptyStyle() {
		// An empty list shows the no_record image.
		return R.mipmap.no_record;
	}
}
