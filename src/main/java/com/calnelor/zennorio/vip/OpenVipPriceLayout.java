/*
 * Builds and drives a VIP price panel for OpenVipActivity. It holds a horizontal list of price
 * cards, an agreement text with a tappable link, an agree checkbox, and a buy button whose label
 * depends on type: 0 for open, 1 for renew. createView must run first, because it creates
 * priceAdapter, agreeCheckBox and openVipButton, which the caller and onClick rely on. A buy tap
 * checks login and agreement, reads the selected card from PriceAdapter, and shows a confirm
 * dialog. Confirming either prompts for a recharge when coins fall short or posts a coin purchase.
 */
package com.calnelor.zennorio.vip;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnelor.zennorio.BaseWebViewActivity;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.charger.ChargerActivity;
import com.calnelor.zennorio.http.model.OpenVipPriceModel;

import app.activity.GlobalConfig;
import app.network.ApiClient;
import app.game.start.LoginChecker;
import app.util.DialogFactory;
import app.util.DisplayUtils;
import app.vip.DismissClickListener;
import app.vip.OpenVipByCoinsListener;
import app.util.AppUtils;

import com.google.gson.JsonObject;

import java.util.List;

public class OpenVipPriceLayout implements View.OnClickListener {

    public final OpenVipActivity activity;

    /**
     * 0 labels the button for a first purchase and 1 for renewal. Any other value keeps the label
     * from the layout.
     */
    public final int type;

    public PriceAdapter priceAdapter;

    /**
     * Optional. It is called at the end of every buy tap that passes the login and agreement
     * checks, even when no price was selected.
     */
    public PurchaseListener purchaseListener;

    /** 用户协议勾选框 */
    public CheckBox agreeCheckBox;

    /** 开通会员按钮 */
    public TextView openVipButton;

    public OpenVipPriceLayout(OpenVipActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    /**
     * Inflates without attaching to parent, so the caller must add the returned view itself.
     */
    public View createView(ViewGroup parent) {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_vip_price_list, parent, false);

        RecyclerView priceList = view.findViewById(R.id.id_price_list);
        priceList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        priceAdapter = new PriceAdapter(activity);
        priceList.setAdapter(priceAdapter);

        TextView vipDescTextView = view.findViewById(R.id.id_vip_description);
        SpannableString vipDesc = new SpannableString(activity.getString(R.string.vip_description));
        vipDesc.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // 打开用户协议页面
                Activity activity = OpenVipPriceLayout.this.activity;
                BaseWebViewActivity.launch(activity, activity.getString(R.string.user_deal_title), ApiClient.webBaseUrl + "userpolicy", null);
            }
        }, 9, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        vipDesc.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.c_5479FF)), 9, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        vipDescTextView.setText(vipDesc);
        // Without LinkMovementMethod, the ClickableSpan would never receive taps.
        vipDescTextView.setMovementMethod(LinkMovementMethod.getInstance());

        openVipButton = view.findViewById(R.id.id_open_vip);
        if (type == 0) {
            openVipButton.setText(R.string.immediately_start_vip);
        } else if (type == 1) {
            openVipButton.setText(R.string.start_renew);
        }
        openVipButton.setOnClickListener(this);
        agreeCheckBox = view.findViewById(R.id.cb_agree);
        // The button stays clickable while unchecked; only its background changes. onClick
        // therefore enforces the agreement check itself.
        agreeCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (type == 0) {
                openVipButton.setText(R.string.immediately_start_vip);
            } else if (type == 1) {
                openVipButton.setText(R.string.start_renew);
            }
            openVipButton.setBackgroundResource(isChecked ? R.drawable.shape_gradient_eab87b_f8d9ad_20 : R.drawable.shape_cdd4ea_20);
        });
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.id_open_vip) {
            // A true result from the login check ends the tap here, before any dialog is shown.
            if (new LoginChecker().intercept(activity, null)) {
                return;
            }

            if (!agreeCheckBox.isChecked()) {
                AppUtils.showToastRes(R.string.please_read_and_agree_user_policy);
                return;
            }

            OpenVipPriceModel.OpenVipPriceBean priceBean;
            // A selection outside the loaded prices means nothing is bought.
            if (priceAdapter.selectedPosition < 0 || priceAdapter.selectedPosition >= priceAdapter.getItemCount()) {
                priceBean = null;
            } else {
                priceBean = priceAdapter.prices.get(priceAdapter.selectedPosition);
            }
            if (priceBean != null) {
                View confirmView = LayoutInflater.from(activity).inflate(R.layout.dialog_open_vip, null);
                AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
                alertDialog.setView(confirmView);
                // Not cancelable, so only the close button or the confirm button dismisses it.
                alertDialog.setCancelable(false);
                alertDialog.show();
                confirmView.findViewById(R.id.id_close).setOnClickListener(new DismissClickListener(alertDialog));

                ((TextView)confirmView.findViewById(R.id.id_vip_title)).setText(priceBean.priceName);

                OpenVipPriceModel.OpenVipPriceBean finalPriceBean = priceBean;

                TextView vipCoins = confirmView.findViewById(R.id.id_vip_coins);
                int dialogCoins;
                // A currentPrice of 0 or less means no discount, so the original price is charged.
                // For example, original 300 with current 0 charges 300, while original 300 with
                // current 200 charges 200.
                if (priceBean.currentPrice <= 0) {
                    vipCoins.setText(String.valueOf(priceBean.originalPrice));
                    dialogCoins = priceBean.originalPrice;
                } else {
                    vipCoins.setText(String.valueOf(priceBean.currentPrice));
                    dialogCoins = priceBean.currentPrice;
                }
                // The copy is effectively final, so the confirm lambda can capture it.
                int finalDialogCoins = dialogCoins;

                confirmView.findViewById(R.id.id_confirm_buy).setOnClickListener(view -> {
                    alertDialog.dismiss();
                    // When GlobalConfig.retryCount is below the charge, no request is sent, and
                    // the recharge prompt appears only if enabled is true. For example, 150
                    // against a charge of 200 prompts, while 200 against 200 buys.
                    if (GlobalConfig.getInstance().retryCount < finalDialogCoins) {
                        if (GlobalConfig.getInstance().enabled) {
                            DialogFactory.createConfirmDialog(activity,
                                    "桃币不足",
                                    "去充值",
                                    "取消",
                                    "非常抱歉，当前可用桃币不足",
                                    view1 -> activity.startActivity(new Intent(activity, ChargerActivity.class)),
                                    null).show();
                        }
                    } else {
                        JsonObject params = new JsonObject();
                        params.addProperty("id", finalPriceBean.priceID);
                        params.addProperty("consume_coins", finalDialogCoins);
                        // Sends the price id and the exact coin amount shown in the dialog. The
                        // listener receives this click handler.
                        ApiClient.ApiClientHolder.instance.getService().buyVipByCoins(params).enqueue(new OpenVipByCoinsListener(this));
                    }

                });
                // Sized after show(), because the dialog sets its own window size when it is
                // shown.
                Window window = alertDialog.getWindow();
                if (window != null) {
                    WindowManager.LayoutParams layoutParams = window.getAttributes();
                    layoutParams.width = DisplayUtils.dpToPx(activity, 267);
                    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(layoutParams);
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                }
            }

            if (purchaseListener != null) {
                purchaseListener.onPurchased();
            }
        }
    }

    /**
     * Tracks the chosen card by position and by its highlighted holder. A selectedPosition of 0
     * preselects the first card, and -1 means none is selected.
     */
    public static class PriceAdapter extends RecyclerView.Adapter {

        public List<OpenVipPriceModel.OpenVipPriceBean> prices;

        public final Context context;

        public int selectedPosition = 0;

        /**
         * The holder last bound or tapped as selected, so that a tap can un-highlight it without a
         * rebind.
         */
        public PriceHolder selectedHolder;

        public PriceAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return prices == null ? 0 : prices.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View priceView = LayoutInflater.from(context).inflate(R.layout.item_vip_price, parent, false);
            return new PriceHolder(priceView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            PriceHolder holder = (PriceHolder) viewHolder;
            // Only reached when getItemCount is above 0, so prices is non-null here.
            OpenVipPriceModel.OpenVipPriceBean price = prices.get(position);
            if (price == null) {
                return;
            }

            holder.priceTitle.setText(price.priceName);

            // currentPrice 大于 0 时显示划线原价
            if (price.currentPrice <= 0) {
                holder.priceCount.setText(price.originalPrice + "桃币");
                holder.originalPrice.setVisibility(View.GONE);
            } else {
                holder.priceCount.setText(price.currentPrice + "桃币");
                holder.originalPrice.setVisibility(View.VISIBLE);
                holder.originalPrice.setText(price.originalPrice + "桃币");
                holder.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }

            if (price.welfare != null) {
                holder.priceDesc.setText(new StringBuilder("包含").append(price.welfare.merchandise).toString());
            } else {
                holder.priceDesc.setText("");
            }

            holder.discountDesc.setText(price.currentDesc);

            // Binding also re-points selectedHolder, which keeps it valid after holders are
            // recycled.
            if (selectedPosition == position) {
                holder.itemView.setBackgroundResource(R.drawable.shape_gradient_fed092_fee8ba);
                selectedHolder = holder;
            } else {
                holder.itemView.setBackgroundResource(R.drawable.shape_stroke_fdf8ee_3);
            }

            // The listener captures the position at bind time. A tap only swaps the two
            // backgrounds and updates selectedPosition, with no notify call.
            holder.itemView.setOnClickListener(v -> {
                if (selectedHolder != null) {
                    selectedHolder.itemView.setBackgroundResource(R.drawable.shape_stroke_fdf8ee_3);
                }

                holder.itemView.setBackgroundResource(R.drawable.shape_gradient_fed092_fee8ba);
                selectedHolder = holder;
                selectedPosition = position;
            });
        }

    }

    public static class PriceHolder extends RecyclerView.ViewHolder {

        public TextView priceTitle;

        public TextView priceCount;

        public TextView originalPrice;

        public TextView priceDesc;

        public TextView discountDesc;

        public PriceHolder(@NonNull View itemView) {
            super(itemView);

            priceTitle = itemView.findViewById(R.id.id_price_title);
            priceCount = itemView.findViewById(R.id.id_price_count);
            originalPrice = itemView.findViewById(R.id.id_original_price);
            priceDesc = itemView.findViewById(R.id.id_price_desc);
            discountDesc = itemView.findViewById(R.id.id_discount_desc);
        }

    }

    public interface PurchaseListener {
        void onPurchased();
    }

}
