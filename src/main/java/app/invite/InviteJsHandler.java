/*
 * Bridge handler for the invite page. It parses each JS message into a JSModel and switches on its
 * method name. getInviteData copies the share fields into the fragment's ShareBean and shows a
 * share popup at the bottom centre of the content layout. gotoBag posts RedRemindEvent(BAG, false)
 * on the default EventBus and opens BackpackFragment in a container activity. Other names do
 * nothing, and the callback function is not invoked.
 */
package app.invite;

import android.view.Gravity;

import com.calnelor.zennorio.FragmentContainerActivity;
import com.calnelor.zennorio.event.RedRemindEvent;
import com.calnelor.zennorio.http.bean.ShareBean;
import com.calnelor.zennorio.http.model.JSModel;
import com.calnelor.zennorio.invite.InviteFragment;
import com.calnelor.zennorio.shop.BackpackFragment;

import app.zennorio.share.SharePopupWindow;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

public class InviteJsHandler implements BridgeHandler {
    public final InviteFragment fragment;

    public InviteJsHandler(InviteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handler(String data, CallBackFunction handler) {
        Gson gson = new Gson();
        JSModel jsModel = gson.fromJson(data, JSModel.class);
        // A null method name would make this string switch throw NullPointerException.
        switch (jsModel.getMethod()) {
            case "getInviteData":
                fragment.shareBean = new ShareBean();
                fragment.shareBean.shareDes = jsModel.getParam().share_des;
                fragment.shareBean.sharePicPath = jsModel.getParam().share_img;
                fragment.shareBean.shareTitle = jsModel.getParam().share_title;
                fragment.shareBean.shareUrl = jsModel.getParam().invite_url;
                // The popup is created on the first call only and then reused; it keeps the
                // ShareBean it was built with.
                if (fragment.eventHandler == null) {
                    fragment.eventHandler = new SharePopupWindow(fragment.activity, fragment.shareBean);
                }
                fragment.eventHandler.showAtLocation(fragment.contentLayout, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
                break;
            case "gotoBag": {
                EventBus bus = EventBus.getDefault();
                bus.post(new RedRemindEvent(RedRemindEvent.RedLocationType.BAG, false));
                FragmentContainerActivity.start(fragment.getActivity(), BackpackFragment.class.getName(), null);
                break;
            }

        }
    }
}
