/*
 * Handles calls from a mini-game web page over the JS bridge. The JSON payload names a method, and
 * the handler then opens a share popup, closes the game or opens the recharge screen. It writes
 * the fragment's shareBean and popup fields directly. It also needs the fragment's activity and
 * content layout to be set before a share call arrives.
 */
package app.minigame;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;

import com.calnelor.zennorio.charger.ChargerActivity;
import com.calnelor.zennorio.http.bean.ShareBean;
import com.calnelor.zennorio.http.model.JSMiniGameModel;
import com.calnelor.zennorio.minigame.MiniGameFragment;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import app.zennorio.share.SharePopupWindow;

public class MiniGameBridgeHandler implements com.github.lzyzsd.jsbridge.BridgeHandler {
    public final MiniGameFragment fragment;

    public MiniGameBridgeHandler(MiniGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handler(String data, CallBackFunction jsHandler) {
        Gson jsonSerializer;
        jsonSerializer = new Gson();
        // The parsed method must not be null, since a switch on a null string throws; any method
        // not listed here is ignored.
        JSMiniGameModel model = jsonSerializer.fromJson(data, JSMiniGameModel.class);
        switch (model.getMethod()) {
            case "openShareView":
                fragment.shareBean = new ShareBean();
                fragment.shareBean.shareDes = model.getParam().share_des;
                fragment.shareBean.shareTitle = model.getParam().share_title;
                fragment.shareBean.shareUrl = model.getParam().invite_url;
                if (!TextUtils.isEmpty(model.getParam().share_img)) {
                    fragment.shareBean.sharePicPath = model.getParam().share_img;
                }
                // The popup is built on the first share call and reused by later ones.
                if (fragment.miniGameHelper == null) {
                    fragment.miniGameHelper = new SharePopupWindow(fragment.activity, fragment.shareBean);
                }
                fragment.miniGameHelper.showAtLocation(fragment.contentLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case "closeGameView":
                MiniGameFragment.activityOf(fragment).finish();
                break;
            case "gotoRecharge":
                MiniGameFragment.hostActivityOf(fragment).startActivity(new Intent(fragment.activity, ChargerActivity.class));
                break;
        }
    }
}
