/*
 * Shows the VIP center screen: a three-column grid of nine privileges, the user's current VIP
 * state, and a price panel for opening or renewing. onCreate registers with EventBus, builds the
 * header and grid, calls refreshVipStatus, and enqueues a privilege-config request whose listener
 * is given the presenter. When the user has not opened VIP, refreshVipStatus asks the presenter
 * for type-0 prices. In the opened state, a tap on the status text asks for type-1 prices.
 * showPrices places type 0 inline and type 1 in a renewal dialog. A TotalHolder event on the main
 * thread re-runs refreshVipStatus.
 */
package com.calnelor.zennorio.vip;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.calnelor.zennorio.FragmentContainerActivity;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.databinding.ActivityOpenVipBinding;
import com.calnelor.zennorio.http.model.OpenVipPriceModel;
import com.calnelor.zennorio.http.model.PrivilegeConfigModel;
import com.calnelor.zennorio.mvp.BaseMvpActivity;

import app.activity.GlobalConfig;
import app.model.TotalHolder;
import app.mvp.FeedbackView;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import app.network.ApiClient;
import app.network.ApiError;
import app.util.DialogFactory;
import app.util.DisplayUtils;
import app.vip.OpenVipPresenter;
import app.vip.PrivilegeConfigListener;
import app.vip.VipView;
import app.util.AppUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OpenVipActivity extends BaseMvpActivity implements VipView, View.OnClickListener {

    public ActivityOpenVipBinding binding;

    /**
     * Holds the fixed nine privilege items. showPrivileges fills in their descriptions in place.
     */
    public PrivilegeAdapter privilegeAdapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, OpenVipActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so the bus holds this activity only while it is
        // alive.
        EventBus.getDefault().register(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_open_vip);

        binding.header.back.setOnClickListener(this);
        binding.header.title.setText(R.string.vip_center);

        binding.header.record.setText(R.string.open_record);
        binding.header.record.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.icon_goto_white,0);
        binding.header.record.setCompoundDrawablePadding(DisplayUtils.dpToPx(this, 6));
        binding.header.record.setOnClickListener(this);

        binding.privilegeList.setLayoutManager(new GridLayoutManager(this, 3));
        // Stops the grid from taking nested scroll gestures itself, so it moves with its scrolling
        // parent.
        binding.privilegeList.setNestedScrollingEnabled(false);
        privilegeAdapter = new PrivilegeAdapter(this);
        binding.privilegeList.setAdapter(privilegeAdapter);

        // Must run after the binding is set, because it writes to binding views.
        refreshVipStatus();

        OpenVipPresenter openVipPresenter = (OpenVipPresenter) presenter;
        // The privilege config is fetched straight through the API client rather than the
        // presenter, and the listener receives the presenter.
        ApiClient.ApiClientHolder.instance.getService().getPrivilegeConfig().enqueue(new PrivilegeConfigListener(openVipPresenter));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Matches config entries to grid items where the config name equals the item title. A title
     * with no matching entry gets a null desc. If two entries share a name, the later one wins
     * because put overwrites.
     */
    @Override
    public void showPrivileges(List<PrivilegeConfigModel.PrivilegeConfigBean> configList) {
        Map<String, String> configMap = new HashMap<>();
        for (int i = 0; i < configList.size(); i++) {
            PrivilegeConfigModel.PrivilegeConfigBean config = configList.get(i);
            configMap.put(config.name, config.content);
        }
        for (int i = 0; i < privilegeAdapter.items.size(); i++) {
            PrivilegeAdapter.PrivilegeItem item = privilegeAdapter.items.get(i);
            item.desc = configMap.get(item.title);
        }
        // Needed because the items were changed in place and the adapter has no other way to learn
        // of it.
        privilegeAdapter.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new OpenVipPresenter();
    }

    @NonNull
    public FeedbackView getFeedbackView() {
        return this;
    }

    @Override
    public void showError(ApiError error) {

    }

    /**
     * Each call builds a fresh OpenVipPriceLayout. createView must come before prices are
     * assigned, because createView creates the priceAdapter. A type other than 0 or 1 does
     * nothing.
     */
    @Override
    public void showPrices(List<OpenVipPriceModel.OpenVipPriceBean> priceList, int type) {
        if (type == 0) {
            OpenVipPriceLayout openVipPriceLayout = new OpenVipPriceLayout(this, 0);
            View openVipView = openVipPriceLayout.createView(binding.priceParent);
            OpenVipPriceLayout.PriceAdapter priceAdapter = openVipPriceLayout.priceAdapter;
            priceAdapter.prices = priceList;
            // 价格列表为空时不选中任何一项
            if (priceList == null || priceList.size() <= 0) {
                priceAdapter.selectedPosition = -1;
            }
            priceAdapter.notifyDataSetChanged();
            // Clearing first means a repeated type-0 load replaces the old panel instead of
            // stacking a second one.
            binding.priceParent.removeAllViews();
            binding.priceParent.addView(openVipView);
            binding.priceParent.setVisibility(View.VISIBLE);
        } else if (type == 1) {
            ViewGroup dialogView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.dialog_renew_vip, null);
            AlertDialog alertDialog = DialogFactory.createDialog(dialogView);
            OpenVipPriceLayout renewVipPriceLayout = new OpenVipPriceLayout(this, 1);
            View renewView = renewVipPriceLayout.createView(dialogView);
            // Dismisses the renewal dialog once a buy tap passes the login and agreement checks in
            // OpenVipPriceLayout.onClick.
            renewVipPriceLayout.purchaseListener = () -> alertDialog.dismiss();
            OpenVipPriceLayout.PriceAdapter priceAdapter = renewVipPriceLayout.priceAdapter;
            priceAdapter.prices = priceList;
            if (priceList == null || priceList.size() <= 0) {
                priceAdapter.selectedPosition = -1;
            }
            priceAdapter.notifyDataSetChanged();
            dialogView.addView(renewView);
            alertDialog.show();
        }
    }

    /**
     * Back closes the screen. id_open_status loads renewal prices into a dialog. id_save opens the
     * purchase-record list in a fragment container.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_back:
                finish();
                break;
            case R.id.id_open_status:
                ((OpenVipPresenter) presenter).loadPrices(1);
                break;
            case R.id.id_save:
                FragmentContainerActivity.start(this, OpenVipRecordFragment.class.getName(), null);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TotalHolder event) {
        refreshVipStatus();
    }

    /**
     * Treats an audioMode value of 1 as opened: it shows the expiry with a renew link and hides
     * the inline price panel. Any other value shows the not-opened text and requests type-0
     * prices, which arrive later through showPrices.
     */
    public void refreshVipStatus() {
        int vipStatus = GlobalConfig.getInstance().audioMode;
        if (vipStatus == 1) {
            binding.openTipLayout.setVisibility(View.GONE);
            // maxBitrate holds seconds. Multiplying by 1000L converts to milliseconds in long
            // arithmetic, so a value such as 2000000000 does not overflow int.
            String vipExpireTimeString = AppUtils.formatDate(GlobalConfig.getInstance().maxBitrate * 1000L, "yyyy-MM-dd");
            String openStatus = vipExpireTimeString + getString(R.string.expired) + " " + getString(R.string.start_renew);
            binding.openStatus.setText(openStatus);
            binding.openStatus.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.icon_goto_white,0);
            binding.openStatus.setCompoundDrawablePadding(DisplayUtils.dpToPx(this, 6));
            // This activity handles the tap in onClick, which asks for type-1 prices.
            binding.openStatus.setOnClickListener(this);
            // Renewal goes through the dialog, so the inline panel is emptied and hidden.
            binding.priceParent.removeAllViews();
            binding.priceParent.setVisibility(View.GONE);
        } else {
            binding.openTipLayout.setVisibility(View.VISIBLE);
            binding.openStatus.setText(R.string.no_open_vip);
            ((OpenVipPresenter) presenter).loadPrices(0);
        }
    }

}
