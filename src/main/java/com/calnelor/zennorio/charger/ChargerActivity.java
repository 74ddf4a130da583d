/*
 * Lets the user pick a recharge gear and a pay way, then starts the payment. onCreate sends the
 * gear-list and description requests, and their listeners are handed the ChargerPresenter. The
 * ChargerView callbacks showChargerPage, showChargerDesc and showEmpty then fill the screen.
 * selectedGear, selectedGearView and payType hold the current choice and are set only through
 * selectGear and selectPayType. A pay click sends the real-name request with a listener that holds
 * this activity, and paying goes on in onCertChecked. The outcome arrives as a SelectionState
 * event in onPayResult, which can only be received between the EventBus register in onCreate and
 * the unregister in onDestroy.
 */
package com.calnelor.zennorio.charger;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.calnelor.zennorio.FragmentContainerActivity;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.http.model.ChargerPageModel;
import com.calnelor.zennorio.mvp.BaseMvpActivity;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import app.charger.ChargerCertListener;
import app.charger.ChargerDescListener;
import app.charger.ChargerPageListener;
import app.charger.ChargerPresenter;
import app.charger.ChargerView;
import app.model.SelectionState;
import app.network.ApiClient;
import app.pay.AliPayAction;
import app.pay.PayAction;
import app.pay.WeChatPayAction;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Recharge screen: coin gears and pay ways from charge/list, the description from charge_desc. Paying
 * first checks the real-name state (ChargerCertListener), then orders through Alipay or WeChat.
 */
public class ChargerActivity extends BaseMvpActivity implements ChargerView, View.OnClickListener {

    /** Pay ways. */
    public static final int PAY_ALI = 0;
    /**
     * Stored in payType and compared in selectPayType and onCertChecked; in onCertChecked any
     * value other than PAY_WECHAT pays with Alipay.
     */
    public static final int PAY_WECHAT = 1;

    public Context context;

    public LinearLayout gearLayout;
    public TextView descView;
    public TextView emptyView;
    public TextView aliPayView;
    public TextView weChatView;

    /**
     * The gear that will be paid for, and its row. They are null until a page with gears arrives,
     * and a pay click does nothing while selectedGear is null.
     */
    public ChargerPageModel.ChargerGearBean selectedGear;
    public View selectedGearView;
    /**
     * Starts as Alipay; showChargerPage overwrites it once the enabled pay ways are known.
     */
    public int payType = PAY_ALI;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Registration must come before any pay result can be posted, or onPayResult would miss
        // it.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_charger);
        findViewById(R.id.id_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.id_page_text)).setText(R.string.charger_title);
        TextView recordView = findViewById(R.id.id_save);
        recordView.setText(R.string.charger_records);
        recordView.setOnClickListener(this);
        gearLayout = findViewById(R.id.ll_charger_gears);
        descView = findViewById(R.id.tv_charger_desc);
        emptyView = findViewById(R.id.tv_charger_empty);
        aliPayView = findViewById(R.id.tv_pay_ali);
        weChatView = findViewById(R.id.tv_pay_wechat);
        aliPayView.setOnClickListener(this);
        weChatView.setOnClickListener(this);
        findViewById(R.id.tv_charger_pay).setOnClickListener(this);

        // The cast holds because createPresenter returns a ChargerPresenter.
        ChargerPresenter chargerPresenter = (ChargerPresenter) presenter;
        // Both requests run at once and may answer in either order; the gear list and the
        // description fill separate views.
        ApiClient.ApiClientHolder.instance.getService().getChargeList().enqueue(new ChargerPageListener(chargerPresenter));
        ApiClient.ApiClientHolder.instance.getService().getChargeDesc().enqueue(new ChargerDescListener(chargerPresenter));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new ChargerPresenter();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.id_back) {
            finish();
        } else if (id == R.id.id_save) {
            // Opens the history in the shared container by fragment class name, with no arguments.
            FragmentContainerActivity.start(this, ChargerRecordFragment.class.getName(), null);
        } else if (id == R.id.tv_pay_ali) {
            selectPayType(PAY_ALI);
        } else if (id == R.id.tv_pay_wechat) {
            selectPayType(PAY_WECHAT);
        } else if (id == R.id.tv_charger_pay) {
            // No gear means no page has loaded yet or the list was empty, so nothing is ordered.
            if (selectedGear == null) {
                return;
            }
            // The real-name check answers through onCertChecked when paying may go on.
            ApiClient.ApiClientHolder.instance.getService().getRealCertStatus().enqueue(new ChargerCertListener(this));
        }
    }

    /**
     * The real-name check passed: order the selected gear with the selected pay way.
     */
    public static void onCertChecked(ChargerActivity activity) {
        // Only PAY_WECHAT picks WeChat; the order carries only the gear's chargerID, not the
        // displayed price.
        PayAction action = activity.payType == PAY_WECHAT ? new WeChatPayAction(activity) : new AliPayAction(activity);
        action.pay(activity.selectedGear.chargerID);
    }

    /**
     * Keeps payType and the two views' selected state in step; for example PAY_WECHAT selects
     * weChatView and clears aliPayView.
     */
    public void selectPayType(int type) {
        payType = type;
        aliPayView.setSelected(type == PAY_ALI);
        weChatView.setSelected(type == PAY_WECHAT);
    }

    @Override
    public void showChargerPage(ChargerPageModel.ChargerPageBean pageListBean) {
        // Old rows and the old selection are dropped first, so a reloaded page cannot leave a
        // stale gear selected.
        gearLayout.removeAllViews();
        selectedGear = null;
        if (pageListBean.mGearList == null || pageListBean.mGearList.isEmpty()) {
            showEmpty();
            return;
        }
        emptyView.setVisibility(View.GONE);
        for (ChargerPageModel.ChargerGearBean gear : pageListBean.mGearList) {
            View gearView = LayoutInflater.from(this).inflate(R.layout.item_charger_gear, gearLayout, false);
            ((TextView) gearView.findViewById(R.id.tv_gear_coins)).setText(getString(R.string.charger_coins, gear.coinCount));
            // The shown price is discountMoney when it is above zero, else chargerMoney; for
            // example discount 0 and charger 30 shows 30, while discount 25 shows 25.
            int money = gear.discountMoney > 0 ? gear.discountMoney : gear.chargerMoney;
            ((TextView) gearView.findViewById(R.id.tv_gear_money)).setText(getString(R.string.charger_money, money));
            ((TextView) gearView.findViewById(R.id.tv_gear_gift)).setText(gear.giftCount > 0 ? gear.giftName : "");
            gearView.setOnClickListener(v -> selectGear(gear, v));
            gearLayout.addView(gearView);
            // selectedGear was cleared above, so the first gear in the list becomes the default
            // choice.
            if (selectedGear == null) {
                selectGear(gear, gearView);
            }
        }
        // A pay way is shown only when its flag equals 1.
        aliPayView.setVisibility(pageListBean.aliPayEnable == 1 ? View.VISIBLE : View.GONE);
        weChatView.setVisibility(pageListBean.weixinEnable == 1 ? View.VISIBLE : View.GONE);
        // Alipay is chosen if it is enabled, otherwise WeChat, even when the WeChat flag is not 1
        // either.
        selectPayType(pageListBean.aliPayEnable == 1 ? PAY_ALI : PAY_WECHAT);
    }

    /**
     * Clears the previous row's selected state first, so at most one row looks selected.
     */
    public void selectGear(ChargerPageModel.ChargerGearBean gear, View gearView) {
        if (selectedGearView != null) {
            selectedGearView.setSelected(false);
        }
        gearView.setSelected(true);
        selectedGearView = gearView;
        selectedGear = gear;
    }

    @Override
    public void showChargerDesc(String desc) {
        descView.setText(desc);
    }

    @Override
    public void showEmpty() {
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * The pay result, from the server's check of an Alipay result or from WeChat's entry activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResult(SelectionState state) {
        // selected true shows the success text; false shows the failure text.
        Toast.makeText(this, state.selected ? R.string.charger_success : R.string.charger_failed, Toast.LENGTH_SHORT).show();
    }
}
