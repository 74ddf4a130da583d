/*
 * Starts a WeChat payment. The constructor creates an IWXAPI and registers APP_ID with it. pay
 * requests prepay fields for consumeType from the server, copies them into a PayReq and sends it
 * to the WeChat app. Server errors are shown the same way as in AliPayAction: a toast, or for code
 * 1823 a confirm dialog that can open the underagepolicy page.
 */
package app.pay;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.calnelor.zennorio.BaseWebViewActivity;
import com.calnelor.zennorio.http.model.WeiXinPayModel;

import app.util.DialogFactory;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.network.ApiError;

import app.util.MessageBuilder;

public class WeChatPayAction extends PayAction {

    public IWXAPI api;
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    public String billId;

    public WeChatPayAction(Activity activity) {
        super(activity);
        // The app id is given through registerApp rather than createWXAPI, and it is in place
        // before any sendReq in pay.
        api = WXAPIFactory.createWXAPI(activity, null);
        api.registerApp(APP_ID);
    }

    @Override
    public void pay(int consumeType) {
        ApiClient.ApiClientHolder.instance.getService().unifiedWxPay(1, consumeType).enqueue(new ApiCallback<WeiXinPayModel>() {
            @Override
            public void onSuccess(WeiXinPayModel model) {
                WeiXinPayModel.WeiXinPayBean payBean = model.data;
                // A reply without data ends here, with no billId stored and no request sent.
                if (payBean == null) return;
                billId = payBean.billId;
                PayReq request = new PayReq();
                // appId comes from APP_ID, matching the registered id. The other fields are copied
                // unchanged from the server reply together with its sign.
                request.appId = APP_ID;
                request.partnerId = payBean.partnerId;
                request.prepayId = payBean.prepayId;
                request.packageValue = payBean.packageValue;
                request.nonceStr = payBean.nonceStr;
                request.timeStamp = payBean.timeStamp;
                request.sign = payBean.sign;
                api.sendReq(request);
            }

            @Override
            public void onError(ApiError apiError) {
                // Only 1823 differs; every other code toasts the message.
                if (apiError.code == 1822) {
                    Toast.makeText(activity, apiError.message, Toast.LENGTH_SHORT).show();
                } else if (apiError.code == 1823) {
                    DialogFactory.createConfirmDialog(activity, apiError.message, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String url = MessageBuilder.concat(new StringBuilder(),ApiClient.webBaseUrl, "underagepolicy");
                            BaseWebViewActivity.launch(activity, "说明", url, null);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).show();
                } else {
                    Toast.makeText(activity, apiError.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
