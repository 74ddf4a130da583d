/*
 * Finishes using a backpack card. On success it removes that card from the
 * BackpackListController's list and shows a success toast; on failure it shows the server message.
 * The field named fragment holds the controller, whose own fragment supplies the activity.
 */
package app.shop.purchase;

import android.widget.Toast;

import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.bean.BackpackCardBean;
import com.calnelor.cloudpc.R;

import app.network.ApiCallback;
import app.network.ApiError;

/**
 * 使用道具回调
 */
public class UseCardCallback extends ApiCallback {

	public final BackpackListController fragment;

	public final BackpackCardBean card;

	public UseCardCallback(BackpackListController fragment, BackpackCardBean card) {
		this.fragment = fragment;
		this.card = card;
	}

	@Override
	public void onSuccess(BaseModel t) {
		fragment.removeItem(card);
		Toast.makeText(fragment.fragment.getActivity(), R.string.use_success, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onError(ApiError e) {
		Toast.makeText(fragment.fragment.getActivity(), e.message, Toast.LENGTH_SHORT).show();
	}
}
