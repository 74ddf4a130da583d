/* Stand-in for the share SDK (ShareSDK, not served): the WeChat friends target's name. */
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
