/* Stand-in for the share SDK (ShareSDK, not served): looks up the share targets the app names. */
package cn.sharesdk.framework;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

public class ShareSDK {
    /**
     * Only Wechat and QQ resolve here, unlike ShareSDK.
     */
    public static Platform getPlatform(String name) {
        if (Wechat.NAME.equals(name)) {
            return new Platform(name, "com.tencent.mm");
        }
        if (QQ.NAME.equals(name)) {
            return new Platform(name, "com.tencent.mobileqq");
        }
        return null;
    }
}
