/*
 * Holds share data: picture path, title, description, share URL and open URL, mapped by field name
 * since no SerializedName is used.
 */
package com.calnelor.zennorio.http.bean;

import com.calnelor.zennorio.bean.BaseBean;

public class ShareBean extends BaseBean {
    /**
     * 分享图标路径
     */
    public String sharePicPath;
    /**
     * 分享标题
     */
    public String shareTitle;
    /**
     * 分享描述
     */
    public String shareDes;
    /**
     * 分享url
     */
    public String shareUrl;
    /**
     * 启动url
     */
    public String openUrl;
}
