/*
 * Same method and param shape as JSMiniGameModel, for the app's other web pages: login, invite
 * data, bag, computer, message display and slider data. With no SerializedName annotations, field
 * names are the JSON keys.
 */
package com.calnelor.zennorio.http.model;

public class JSModel {

    public static final String START_LOGIN = "startLogin"; // 注册登录

    public static final String GET_INVITE_DATA = "getInviteData"; // 获取邀请好友数据

    public static final String GO_TO_BAG = "gotoBag"; // 前往背包

    public static final String OPEN_COMPUTER = "openComputer"; // 打开电脑

    public static final String SHOW_MESSAGE = "showMessage"; // 展示消息

    public static final String GET_SLIDE_DATA = "getSlideData"; // 获取滑块数据

    public String method;

    public ParamBean param;

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public ParamBean getParam() {
        return param;
    }

    public void setParam(ParamBean param) {
        this.param = param;
    }

    /**
     * ParamBean gathers the fields of every method; only the fields a given method sends are
     * filled, and the rest keep 0 or null.
     */
    public static class ParamBean {
        public int code;
        public int gameid; // 游戏id
        public DataBean data; // 滑块数据
        public String message; // 消息提示语
        public String share_title;
        public String invite_url;
        public String share_img;
        public String share_des;
        public ParamBean() {

        }
    }

    /**
     * Slider check result carried under param.data: a session id, a token and the slider
     * signature.
     */
    public static class DataBean {
        public String sessionId; // 验证层session
        public String token; // 验证层token
        public String sig; // 滑块验证码

        public DataBean() {

        }
    }
}
