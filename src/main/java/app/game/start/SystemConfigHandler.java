/*
 * Applies the system configuration reply to the shared GlobalConfig and reports the outcome
 * through an optional ResultCallback. On success it copies the reply's switches and settings,
 * saves gameSwitch under game_switch, and sets the event tracker's server from gwCfgBean.client.
 * On failure it restores touchEnabled from that saved preference, so the last successful value is
 * used.
 */
package app.game.start;

import android.text.TextUtils;

import com.calnelor.zennorio.application.ZennoRioApplication;
import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.model.SystemConfigModel;

import app.activity.GlobalConfig;
import app.analytics.EventTracker;
import app.network.ApiCallback;
import app.network.ApiError;
import app.util.AppUtils;

import java.net.URI;

public final class SystemConfigHandler extends ApiCallback<BaseModel> {
    public final ResultCallback callback;

    public SystemConfigHandler(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseModel baseModel) {
        SystemConfigModel configModel = (SystemConfigModel) baseModel;
        // With no data, nothing in GlobalConfig changes, and the callback, when set, gets false.
        if (configModel.data == null) {
            if (callback != null) {
                callback.onResult(false, "data is null");
            }
            return;
        }
        GlobalConfig.getInstance().keyboardEnabled = configModel.data.dataCollectSwitch;
        GlobalConfig.getInstance().clipboardEnabled = configModel.data.realtimeDataCollectSwitch;
        GlobalConfig.getInstance().touchEnabled = configModel.data.gameSwitch;

        GlobalConfig.getInstance().debugMode = configModel.data.userPolicyFlag;
        // A null chargeBean leaves enabled as it was; otherwise any non-zero allChargerEnable
        // turns it on.
        if (configModel.data.chargeBean != null) {
            GlobalConfig.getInstance().enabled = configModel.data.chargeBean.allChargerEnable != 0;
        }
        GlobalConfig.getInstance().resolutionLevel = configModel.data.youthDialogSwitch;
        // An empty or null protocol keeps the previous value.
        if (!TextUtils.isEmpty(configModel.data.videoProtocol)) {
            GlobalConfig.getInstance().protocol = configModel.data.videoProtocol;
        }
        GlobalConfig.getInstance().setGameVideoConfigs(configModel.data.videoCfgBean);
        // The preference write, the success result and the tracker server setup below all run only
        // when commentConfig is present.
        if (configModel.data.commentConfig != null) {
            GlobalConfig.getInstance().gamepadEnabled = configModel.data.commentConfig.commentSwitch;
            AppUtils.putIntPref(ZennoRioApplication.instance, "game_switch", configModel.data.gameSwitch);
            if (callback != null) {
                callback.onResult(true, "success");
            }

            SystemConfigModel.GwCfgBean gwCfgBean = configModel.data.gwCfgBean;
            if (gwCfgBean != null) {
                String url = gwCfgBean.client;
                if (TextUtils.isEmpty(url)) {
                    EventTracker.Holder.INSTANCE.setServer("", -1);
                    return;
                }
                try {
                    URI uri = new URI(url);
                    String host = "";
                    int port = -1;
                    if (!TextUtils.isEmpty(uri.getHost()) && uri.getPort() >= 0) {
                        host = uri.getHost();
                        port = uri.getPort();
                    }
                    EventTracker.Holder.INSTANCE.setServer(host, port);
                    AppUtils.logTagged("MaintainHelper", "checkSystemSwitch: uri.getHost()=" + uri.getHost()
                            + ",  uri.getPort()=" + uri.getPort());
                } catch (Exception e) {
                    // A malformed client string throws URISyntaxException on parsing, so setServer
                    // is not called for it.
                    e.printStackTrace();
                }
            } else {
                EventTracker.Holder.INSTANCE.setServer("", -1);
            }
        }
    }

    @Override
    public void onError(ApiError error) {
        // Reads back the game_switch value saved by the last successful reply, with 0 passed as
        // the default.
        GlobalConfig.getInstance().touchEnabled = AppUtils.getIntPref(ZennoRioApplication.instance, "game_switch", 0);
        if (callback != null) {
            callback.onResult(false, error.message);
        }
    }
}
