/*
 * Runs an Alipay payment in three steps. pay asks the server for order info and a bill id, and a
 * PayRunnable thread passes the order info to the Alipay SDK. The SDK's result map comes back to
 * handler as message 1, and handler sends the result string to the server for verification with a
 * PayCallback. Errors from the first request are toasted, except code 1823, which opens a confirm
 * dialog whose confirm button launches the underagepolicy web page.
 */
package app.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.calnelor.zennorio.BaseWebViewActivity;
import com.calnelor.zennorio.http.model.AliPayModel;

import app.util.DialogFactory;
import app.network.ApiClient;
import app.network.ApiCallback;
import app.network.ApiError;

import app.util.MessageBuilder;

import java.util.Map;

public class AliPayAction extends PayAction {

    /**
     * Bill id from the latest order request that returned data; each such pay call replaces it.
     */
    public String billId;

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates this action; PayRunnable posts its result here from its worker thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 1:
                    String result = null;
                    String resultStatus = null;
                    // Keys are matched by exact name; if the map has no result key, result stays
                    // null and is still passed on to the verification call.
                    Map<String, String> payResult = (Map<String, String>) msg.obj;
                    if (payResult != null) {
                        for (String key : payResult.keySet()) {
                            if (TextUtils.equals(key, "resultStatus")) {
                                resultStatus = payResult.get(key);
                            } else if (TextUtils.equals(key, "result")) {
                                result = payResult.get(key);
                            } else if (TextUtils.equals(key, "memo")) {
                                String memo = payResult.get(key);
                            }
                        }
                    }
                    boolean success = TextUtils.equals(resultStatus, "9000");
                    // 支付结果交给服务端校验
                    ApiClient.ApiClientHolder.instance.getService().verifyAliSign(result).enqueue(new PayCallback(AliPayAction.this));
            }
        }
    };

    public AliPayAction(Activity activity) {
        super(activity);
    }

    @Override
    public void pay(int consumeType) {

        // consumeType is forwarded unchanged to the order request; only a reply carrying data
        // starts the SDK.
        ApiClient.ApiClientHolder.instance.getService().unifiedAliPay(1, consumeType).enqueue(new ApiCallback<AliPayModel>() {
            @Override
            public void onSuccess(AliPayModel model) {
                AliPayModel.AliPayBean payBean = model.data;
                if(payBean == null) return;
                String info = payBean.orderInfo;
                billId = payBean.billId;
                // Each payment gets a new thread, because PayRunnable waits for payV2 to return
                // its result map.
                new Thread(new PayRunnable(AliPayAction.this, info)).start();
            }

            @Override
            public void onError(ApiError apiError) {
                // Only code 1823 differs; 1822 and every other code toast the server message, and
                // the dialog's second listener does nothing of its own.
                if (apiError.code == 1822) {
                    Toast.makeText(activity, apiError.message, Toast.LENGTH_SHORT).show();
                } else if (apiError.code == 1823) {
                    DialogFactory.createConfirmDialog(activity, apiError.message, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String url = MessageBuilder.concat(new StringBuilder(), ApiClient.webBaseUrl, "underagepolicy");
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
