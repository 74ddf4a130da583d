/*
 * Task for a worker thread that hands the order info to the Alipay SDK's payV2 with its loading UI
 * on. It then posts the returned result map to the owner's handler as message 1.
 */
package app.pay;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class PayRunnable implements Runnable {

    public final String orderInfo;
    public final AliPayAction owner;

    public PayRunnable(AliPayAction owner, String orderInfo) {
        this.owner = owner;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(owner.activity);
        Map<String, String> result = alipay.payV2(orderInfo, true);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        owner.handler.sendMessage(msg);
    }

}
