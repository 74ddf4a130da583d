/* Stand-in for the share SDK (ShareSDK, not served): the QQ target's name. */
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
