/*
 * Handles a successful coin-paid VIP purchase. It writes values from the response into the
 * GlobalConfig singleton and asks the owning activity to refresh its VIP status. It then opens
 * OpenVipSuccessActivity with the new expire time as the extra "expire_time". An error only shows
 * a toast on the layout's activity.
 */
package app.vip;

import android.content.Intent;
import android.widget.Toast;

import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.model.OpenVipByCoinsModel;
import com.calnelor.zennorio.vip.OpenVipPriceLayout;
import com.calnelor.zennorio.vip.OpenVipSuccessActivity;

import app.activity.GlobalConfig;
import app.network.ApiCallback;
import app.network.ApiError;

public class OpenVipByCoinsListener extends ApiCallback {

    private final OpenVipPriceLayout layout;

    public OpenVipByCoinsListener(OpenVipPriceLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onSuccess(BaseModel model) {
        OpenVipByCoinsModel openVipByCoinModel = (OpenVipByCoinsModel) model;
        // The value 1 is assigned as is; the GlobalConfig fields are written before
        // refreshVipStatus runs.
        GlobalConfig.getInstance().audioMode=1;
        // The new expireTime is stored in maxBitrate. data and vipInfo must be non-null, or a
        // NullPointerException stops the handler before the success screen opens.
        GlobalConfig.getInstance().maxBitrate=openVipByCoinModel.data.vipInfo.expireTime;
        layout.activity.refreshVipStatus();
        Intent mIntent = new Intent(layout.activity, OpenVipSuccessActivity.class);
        // The same expireTime is passed on, so the success screen gets it without another request.
        mIntent.putExtra("expire_time", openVipByCoinModel.data.vipInfo.expireTime);
        layout.activity.startActivity(mIntent);
    }

    @Override
    public void onError(ApiError error) {
        Toast.makeText(layout.activity, error.message, Toast.LENGTH_SHORT).show();
    }
}
