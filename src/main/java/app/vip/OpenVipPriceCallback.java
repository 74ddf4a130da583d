/*
 * Dispatcher action that passes the price list and the type, unchanged from loadPrices, to
 * VipView.showPrices. The model's data must be non-null, as OpenVipPresenter checks.
 */
package app.vip;

import androidx.annotation.NonNull;

import com.calnelor.zennorio.http.model.OpenVipPriceModel;

import app.mvp.Dispatcher;

public class OpenVipPriceCallback implements Dispatcher.Action {

    private final int type;
    private final OpenVipPriceModel model;

    public OpenVipPriceCallback(int type, OpenVipPriceModel model) {
        this.type = type;
        this.model = model;
    }

    @Override
    public void run(@NonNull Object object) {
        ((VipView) object).showPrices(model.data.priceBeanList, type);
    }
}
