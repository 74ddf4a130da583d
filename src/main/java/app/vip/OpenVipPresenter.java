/*
 * Presenter that loads VIP price packages and sends the result to a VipView through the Dispatcher
 * it extends. A successful response with a price list dispatches an OpenVipPriceCallback, and a
 * failure dispatches an action that calls showError.
 */
package app.vip;

import androidx.annotation.NonNull;

import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.model.OpenVipPriceModel;

import app.mvp.Dispatcher;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.network.ApiError;

public class OpenVipPresenter extends Dispatcher<VipView> {

    public void loadPrices(int type) { // 获取开通会员价格套餐
        // The request always asks for page 1 with 20 items; type does not change the request and
        // is only forwarded to the view.
        ApiClient.ApiClientHolder.instance.getService().getVipList(1, 20).enqueue(new ApiCallback() {
            @Override
            public void onSuccess(BaseModel baseModel) {
                OpenVipPriceModel model = (OpenVipPriceModel) baseModel;
                // When data or the price list is null, nothing is dispatched and the view is not
                // told.
                if (model.data != null && model.data.priceBeanList != null) {
                    dispatch(new OpenVipPriceCallback(type, model));
                }
            }

            @Override
            public void onError(ApiError error) {
                // The error is captured by the anonymous action and reaches the view only when the
                // dispatcher runs it.
                dispatch(new Action() {
                    @Override
                    public void run(@NonNull Object view) {
                        ((VipView) view).showError(error);
                    }
                });
            }
        });
    }
}
