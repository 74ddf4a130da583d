/*
 * Shows a short toast on the owning settings layout's context when a purchase request finishes: a
 * success message when the call succeeds and a failure message when it reports an error.
 */
package app.controller;

import android.widget.Toast;

import app.network.ApiCallback;
import app.network.ApiError;

import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.model.GoodsBuySuccessModel;

public class BuySuccessCallback extends ApiCallback {
    public final GamePlaySettingLayout owner;
    
    public BuySuccessCallback(GamePlaySettingLayout owner) {
        this.owner = owner;
    }
    
    @Override
    public void onSuccess(BaseModel data) {
        GoodsBuySuccessModel buySuccessModel = (GoodsBuySuccessModel)data;
        Toast.makeText(owner.context, "购买成功，时长已累加", Toast.LENGTH_SHORT).show();
    }
    
    @Override
    public void onError(ApiError error) {
        Toast.makeText(owner.context, "购买失败", Toast.LENGTH_SHORT).show();
    }
}
