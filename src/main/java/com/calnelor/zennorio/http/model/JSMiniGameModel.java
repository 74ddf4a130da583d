/*
 * Message exchanged with a mini-game web page as a method name plus a param object. With no
 * SerializedName annotations, the field names themselves are the JSON keys. The constants are the
 * method names handled; ParamBean carries a result code, message text and share fields.
 */
package com.calnelor.zennorio.http.model;

public class JSMiniGameModel {

    public static final String CLOSE_MINI_GAME = "closeGameView"; // 关闭小游戏

    public static final String GOTO_RECHARGE = "gotoRecharge"; // 前往充值

    public static final String SHARE_MINI_GAME = "openShareView"; // 分享小游戏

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

    public static class ParamBean {
        public int result;
        public String msg;
        /**
         * The snake-case field names are the JSON keys, so renaming them changes the format read
         * and written.
         */
        public String share_img;
        public String share_title;
        public String invite_url;
        public String share_des;

        public ParamBean() {

        }

    }

}
