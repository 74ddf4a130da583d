/*
 * Gson model for a keyboard-and-mouse layout: data holds the settings object, an app status
 * integer and the file_id value, read into controllerID. The settings split into keyboard keys,
 * mouse keys and movement sticks, each extending KeyBoardBaseBean for the on-screen rectangle,
 * press type and the unkeyed showX and showY. Keyboard keys hold their commands and scan codes as
 * Lists, while mouse keys hold one command and one code.
 */
package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KeyBoardModel extends BaseModel {

    @SerializedName("data")
    public KeyBoardBean data;

    public static class KeyBoardBean extends BaseBean {
        @SerializedName("app_key_setting_info")
        public KeyBoardListBean keyBoardListBean;

        @SerializedName("status_app")
        public int gameStatus;

        /**
         * The server's file_id key is exposed under the name controllerID.
         */
        @SerializedName("file_id")
        public int controllerID;

    }

    public static class KeyBoardListBean extends BaseBean {

        @SerializedName("keyboard_setting_infos")
        public List<KeyBoardTextBean> textKeyList;

        @SerializedName("mouse_setting_infos")
        public List<KeyBoardMouseBean> mouseKeyList;

        @SerializedName("handle_setting_infos")
        public List<KeyBoardRockerBean> rockerKeyList; // 移动按键

    }

    public static class KeyBoardBaseBean extends BaseBean {

        @SerializedName("x_posi")
        public int x;

        @SerializedName("y_posi")
        public int y;

        @SerializedName("width")
        public int width;

        @SerializedName("height")
        public int height;

        /**
         * Press type lives in the base class here, unlike HandleModel, where each subclass
         * declares its own; compare with the 0, 1 and 2 click type constants below.
         */
        @SerializedName("type_press")
        public int typePress;

        public int showX;

        public int showY;

        /**
         * 未锁定时，普通点击事件类型
         */
        public static final int NORMAL_CLICK_TYPE = 0;

        /**
         * 需要锁定时，点击即锁定类型
         */
        public static final int LOCK_CLICK_TYPE = 1;

        /**
         * 需要自动解锁时，点击锁定时解锁类型
         */
        public static final int AUTO_CLICK_TYPE = 2;

    }

    public static class KeyBoardTextBean extends KeyBoardBaseBean {

        @SerializedName("command_arr")
        public List<String> command; // 文字

        /**
         * Each code is boxed as an Integer; Gson leaves the list null when code_arr is absent.
         */
        @SerializedName("code_arr")
        public List<Integer> scanCodeArray; // 扫描码数组

        @SerializedName("text")
        public String text; // 展示的文案

        public KeyBoardTextBean() {
        }



    }

    public static class KeyBoardRockerBean extends KeyBoardBaseBean {

        /**
         * Compare with ROCKER_4 (1) and ROCKER_8 (2); a JSON without type leaves 0, which matches
         * neither.
         */
        @SerializedName("type")
        public int rockerType; // 摇杆是4键(ROCKER_4)还是8键(ROCKER_8)

        public static final int ROCKER_4 = 1;

        public static final int ROCKER_8 = 2;

        /**
         * W_A_S_D_DIRECTION is 0, so a missing keyboard_type reads as the WASD layout.
         */
        @SerializedName("keyboard_type")
        public int directionType; // 方向键方向是WSADLRUD

        public static final int W_A_S_D_DIRECTION = 0;

        public static final int L_U_R_D_DIRECTION = 1;

    }

    public static class KeyBoardMouseBean extends KeyBoardBaseBean {

        @SerializedName("command")
        public String command; // 文字

        /**
         * Compare with the constants below, which name the values 10000 to 10004.
         */
        @SerializedName("code")
        public int scanCode;

        public static final int LEFT_MOUSE = 10000;

        public static final int RIGHT_MOUSE = 10001;

        public static final int UP_WHEEL = 10002;

        public static final int DOWN_WHEEL = 10003;

        public static final int MIDDLE_MOUSE = 10004;

    }

}
