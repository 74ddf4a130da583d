/*
 * Runs a share when a platform in the share grid is tapped. It looks up the platform's English
 * name at the clicked index and reaches the owning SharePopupWindow through the adapter's
 * ShareAdapterListener. It then fills a one-key share from the popup's ShareBean. Only "WeChat"
 * and "QQ" do anything. Each shows the share if the platform's client is valid, or otherwise a
 * toast, and then dismisses the popup.
 */
package app.zennorio.share;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.mob.MobSDK;
import com.calnelor.zennorio.share.SharePlatformAdapter;
import com.calnelor.zennorio.util.imageloader.PicSizeType;

import app.util.MessageBuilder;

public class PlatformItemClickListener implements View.OnClickListener {

    // the adapter holding the platforms
    public final SharePlatformAdapter adapter;

    // the platform index
    public final int platformIndex;

    // initialize
    public PlatformItemClickListener(SharePlatformAdapter adapter, int platformIndex) {
        this.adapter = adapter;
        this.platformIndex = platformIndex;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, the click is ignored. The cast below needs the listener to be a
        // ShareAdapterListener, which SharePopupWindow installs.
        if (adapter.listener != null) {
            // platformIndex must be a valid index into platformNamesEn, and that name picks the
            // branch below.
            String platform = adapter.platformNamesEn[platformIndex];
            ShareAdapterListener listener = (ShareAdapterListener) adapter.listener;
            switch (platform) {
                case "WeChat": {
                    // The share is shown only when the share SDK reports a valid WeChat client on
                    // the device.
                    if (ShareSDK.getPlatform(Wechat.NAME).isClientValid()) {
                        SharePopupWindow popup = listener.popup;
                        OnekeyShare share = new OnekeyShare();
                        share.setTitle(popup.shareBean.shareTitle);
                        share.setText(popup.shareBean.shareDes);
                        // The URL and image are set only when non-empty, so a bean without them
                        // still shares its title and text.
                        if (!TextUtils.isEmpty(popup.shareBean.shareUrl)) {
                            share.setUrl(popup.shareBean.shareUrl);
                        }
                        if (!TextUtils.isEmpty(popup.shareBean.sharePicPath)) {
                            // request the mini size of the picture
                            share.setImageUrl(popup.shareBean.sharePicPath.concat(MessageBuilder.create("")
                                    .append(PicSizeType.MINI.value()).toString()));
                        }
                        share.setDisappearShareToast(true);
                        share.setPlatform(Wechat.NAME);
                        // ShareDismissListener closes the popup on cancel, completion or error.
                        share.setCallback(new ShareDismissListener(popup));
                        // The share is shown with the Mob SDK's own context, not the popup's
                        // context.
                        share.show(MobSDK.getContext());
                    } else {
                        // The toast uses the popup's context and reports that WeChat failed to
                        // start.
                        Toast.makeText(listener.popup.context, "微信启动失败", Toast.LENGTH_LONG).show();
                    }
                    // The popup is dismissed straight after the share is shown or the toast
                    // appears, in both cases.
                    listener.popup.dismiss();
                    break;
                }
                case "QQ": {
                    if (ShareSDK.getPlatform(QQ.NAME).isClientValid()) {
                        SharePopupWindow popup = listener.popup;
                        OnekeyShare share = new OnekeyShare();
                        share.setTitle(popup.shareBean.shareTitle);
                        share.setText(popup.shareBean.shareDes);
                        // Unlike the WeChat branch, the QQ branch sets the URL as the title link
                        // and passes the raw picture path, without emptiness checks or a size
                        // suffix.
                        share.setTitleUrl(popup.shareBean.shareUrl);
                        share.setImageUrl(popup.shareBean.sharePicPath);
                        share.setDisappearShareToast(true);
                        share.setPlatform(QQ.NAME);
                        // ShareResultListener closes the popup on cancel, completion or error.
                        share.setCallback(new ShareResultListener(popup));
                        share.show(MobSDK.getContext());
                    } else {
                        Toast.makeText(listener.popup.context, "", Toast.LENGTH_LONG).show();
                    }
                    // As with WeChat, the popup closes whether or not the QQ client was valid.
                    listener.popup.dismiss();
                    break;
                }
                // Any other platform name leaves the popup open and does nothing.
                default: {
                    break;
                }
            }
        }
    }

}
