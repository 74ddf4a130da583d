/*
 * Runs the shop screen: a header with the user's coin balance and unused backpack count, plus a
 * goods list from ShopListController. The fragment registers with EventBus in onCreate and
 * unregisters in onDestroy. Login state, balance, backpack count and reload-marker events update
 * the header or reload the list. If arguments carry a goods id, a detail popup is loaded 500 ms
 * after the view is created, guarded by loadingGoods. The balance is fetched through ApiClient,
 * and "--" is shown when logged out or when the request fails.
 */
package com.calnelor.zennorio.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.calnelor.zennorio.FragmentContainerActivity;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.charger.ChargerActivity;
import com.calnelor.zennorio.http.bean.GoodsDetailBean;
import com.calnelor.zennorio.http.bean.UserCoinBean;
import com.calnelor.zennorio.http.model.UserCoinModel;
import com.calnelor.zennorio.login.LoginActivity;
import com.calnelor.zennorio.BaseFragment;

import app.activity.GlobalConfig;
import app.model.CountHolder;
import app.model.IndexHolder;
import app.model.BlankMarker;
import app.model.VisibilityState;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.network.ApiError;
import app.cloud.game.shop.GoodsDetailCallback;
import app.shop.purchase.GoodsDetailDialog;
import app.shop.purchase.ShopDismissListener;
import app.shop.purchase.ShopItemListener;
import app.shop.purchase.ShopListController;
import app.util.AppUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopFragment extends BaseFragment implements View.OnClickListener {
	public ShopListController goodsListPresenter;
	public ConstraintLayout layout;
	public TextView coinValueView;
	public TextView bagValueView;
	public TextView middleTitleView;
	public TextView rightTitleView;

	/**
	 * Stays -1 until a balance request succeeds.
	 */
	public int currentCoin = -1;
	public GoodsDetailDialog goodsPopup;
	/**
	 * -1 means no goods to open, and loadGoodsDetail treats any id of zero or below as nothing to
	 * load.
	 */
	public int goodsId = -1;
	/**
	 * Set true before a delayed detail load starts so that a second load is skipped;
	 * loadGoodsDetail resets it when the id is invalid.
	 */
	public boolean loadingGoods = false;

	public static FragmentActivity getHostActivity(ShopFragment fragment) {
		return fragment.activity;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
	}

	/**
	 * The title-right, coin and bag targets all require login; when logged out, each opens
	 * LoginActivity and returns without navigating.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_left:
				activity.finish();
				break;
			case R.id.tv_right:
				if (!AppUtils.isLoggedIn(getActivity())) {
					LoginActivity.start(getActivity());
					return;
				}
				FragmentContainerActivity.start(getActivity(), BuyRecordFragment.class.getName(),null);
				break;
			case R.id.v_coin_click:
				if (!AppUtils.isLoggedIn(getActivity())) {
					LoginActivity.start(getActivity());
					return;
				}
				Intent intent = new Intent(getActivity(), ChargerActivity.class);
				startActivity(intent);
				break;
			case R.id.v_bag_click:
				if (!AppUtils.isLoggedIn(getActivity())) {
					LoginActivity.start(getActivity());
					return;
				}
				FragmentContainerActivity.start(getActivity(), BackpackFragment.class.getName(),null);
				break;
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration lasts from here to onDestroy. The subscribers write to coinValueView and
		// bagValueView, which are assigned only in onCreateView.
		EventBus.getDefault().register(this);
		goodsListPresenter = new ShopListController(this);
	}
	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater
										 inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_shop, container, false);
		view.findViewById(R.id.tv_left).setOnClickListener(this);
		middleTitleView = (TextView)view.findViewById(R.id.tv_middle);
		middleTitleView.setText(getString(R.string.my_shop2));
		rightTitleView = (TextView)view.findViewById(R.id.tv_right);
		rightTitleView.setText(getString(R.string.buy_records));
		rightTitleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_arrow_right_white, 0);
		rightTitleView.setOnClickListener(this);
		layout = view.findViewById(R.id.layout);

		coinValueView = (TextView) view.findViewById(R.id.tv_coin_value);
		bagValueView = view.findViewById(R.id.tv_bag_value);
		// Starts as the region code followed by the not-used text, and an IndexHolder event later
		// replaces it with the actual count.
		bagValueView.setText(GlobalConfig.getInstance().regionCode + getString(R.string.not_used));
		View coinV = view.findViewById(R.id.v_coin_click);
		View bagV = view.findViewById(R.id.v_bag_click);
		coinV.setOnClickListener(this);
		bagV.setOnClickListener(this);
		boolean isLogin = AppUtils.isLoggedIn(getActivity());
		// A logged-out user sees "--" and no balance request is made.
		if (isLogin)
			refreshCoin();
		else
			coinValueView.setText("--");
		FrameLayout listLayout = (FrameLayout)view.findViewById(R.id.fl_goods_list);
		listLayout.addView(goodsListPresenter.createView(inflater,listLayout));
		// The item listener is set before reload, so the loaded items already have a click target.
		goodsListPresenter.listener = new ShopItemListener(this);
		goodsListPresenter.reload();
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Any BlankMarker event reloads the goods list, and its contents are ignored.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void refreshShop(BlankMarker gone) {
		goodsListPresenter.reload();
	}

	/**
	 * Builds a new dialog on each call and keeps only the latest in goodsPopup. It is shown at the
	 * bottom centre, anchored to layout, which must already be set by onCreateView.
	 */
	public static void showGoodsPopup(ShopFragment fragment,int goodsId,GoodsDetailBean bean,boolean isFirstBuy) {
		fragment.goodsPopup = new GoodsDetailDialog(fragment,goodsId,bean,isFirstBuy);
		fragment.goodsPopup.showAtLocation(fragment.layout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		fragment.goodsPopup.setOnDismissListener(new ShopDismissListener(fragment));
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onLoginSuccess(VisibilityState event) {//登陆成功后刷新用户余额
		// Visible means logged in, so the balance is fetched and the goods list reloaded, since
		// first-buy pricing depends on login. Otherwise only the balance placeholder is shown.
		if (event.visible) {
			refreshCoin();
			goodsListPresenter.reload();
		}else {
			coinValueView.setText("--");
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(CountHolder changeBean) {//接收到其他界面余额修改的刷新UI显示
		// A null event is ignored; otherwise the balance is shown directly, with no network
		// request.
		if(changeBean != null){
			coinValueView.setText(String.valueOf(changeBean.count));
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(IndexHolder index) {//背包更新刷新UI显示
		// The count from the event is put in front of the not-used text.
		bagValueView.setText(index.index + getString(R.string.not_used));
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Bundle bundle = getArguments();
        // Only arguments trigger the auto-open. A missing "goods_id" key gives -1, which
        // loadGoodsDetail then rejects.
        if (bundle != null) {
            goodsId = bundle.getInt("goods_id",-1);
            // The Handler is bound to the calling thread's looper, here the main thread, so the
            // runnable runs on the UI thread 500 ms later.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The flag check skips the load when one is already in progress.
                    if (!loadingGoods) {
                        loadingGoods = true;
                        loadGoodsDetail(ShopFragment.this,goodsId,true);
                    }
                }
            }, 500);
        }
	}

	public static void loadGoodsDetail(ShopFragment fragment, int mGoodsId, boolean isFirstBuy) {
		// Example: -1 from a missing argument clears loadingGoods and returns without making a
		// request.
		if (mGoodsId <= 0) {
			fragment.loadingGoods = false;
			return;
		}
		// The request runs asynchronously, and GoodsDetailCallback receives the fragment, the id
		// and the first-buy flag to handle the result.
		ApiClient.ApiClientHolder.instance.getService().getGoodsDetail(mGoodsId).enqueue(new GoodsDetailCallback(fragment,mGoodsId, isFirstBuy));
	}

	public final void refreshCoin() {
		// Without a stored user code, the request is sent with an empty string.
		String userCode = AppUtils.getStringPref(activity, "user_code", "");

		ApiClient.ApiClientHolder.instance.getService().getUserCoins(userCode).enqueue(new ApiCallback() {
			@Override
			public void onSuccess(BaseModel model) {
				// The cast relies on getUserCoins responses arriving as UserCoinModel.
				UserCoinBean data = ((UserCoinModel) model).mData;
				// Null data leaves the displayed value and currentCoin unchanged.
				if (data != null) {
					currentCoin = data.currentCoin;
					coinValueView.setText(String.valueOf(currentCoin));
				}
			}

			@Override
			public void onError(ApiError error) {
				coinValueView.setText("--");
			}
		});
	}
}
