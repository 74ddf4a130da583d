/*
 * Entry screen that the WeChat SDK opens with a result: the intent is handed to IWXAPI, which
 * calls back onResp. A pay response is posted on the default EventBus as a SelectionState that is
 * true only for ERR_OK, so a cancel or error posts false, and the screen then closes.
 */
package com.calnelor.zennorio.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import app.model.SelectionState;

/**
 * Receives WeChat's answer to a pay request and posts it as the same SelectionState the Alipay
 * check posts: paid only when WeChat reports success.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    public IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, null);
        // Opened with no WeChat answer in its intent: nothing to report.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest result rather than the one that first opened
        // the screen.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of other types are dropped without an event, but the screen finishes either
        // way, so it never stays open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(new SelectionState(resp.errCode == BaseResp.ErrCode.ERR_OK));
        }
        finish();
    }
}
