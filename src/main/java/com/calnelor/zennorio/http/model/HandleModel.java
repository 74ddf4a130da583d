/*
 * Gson model for a gamepad layout: data gives a game id and a settings object that splits controls
 * into three lists, for keys, sticks and direction pads. All three element types extend
 * HandleBaseBean, which carries the on-screen rectangle, a direction and a command string array,
 * plus showX and showY, which have no SerializedName key. The string constants are control labels;
 * KeyBean and DirectionBean add a press type, text and scan codes, while RockerBean adds nothing.
 */
package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HandleModel extends BaseModel {

    /**
     * Labels are compared as exact strings, and their casing differs, e.g. rocker_l is lower case
     * while Start is capitalised.
     */
    public static final String DIRECTION = "Direction"; // 方向键

    public static final String ROCKER_L = "rocker_l"; // 左摇杆

    public static final String ROCKER_R = "rocker_r"; // 右摇杆

    public static final String START = "Start"; // 开始键

    public static final String PAUSE = "Pause"; // 暂停键

    public static final String RB = "RB"; // 摇杆 抬肩键 右

    public static final String LB = "LB"; // 摇杆 抬肩键 左

    public static final String RT = "RT"; // 摇杆 扳机键 右

    public static final String LT = "LT"; // 摇杆 扳机键 左

    public static final String Y = "Y"; // 摇杆 按键 Y

    public static final String X = "X"; // 摇杆 按键 X

    public static final String B = "B"; // 摇杆 按键 B

    public static final String A = "A"; // 摇杆 按键 A

    public static final String RS = "RS"; // 右摇杆 R3

    public static final String LS = "LS"; // 左摇杆 L3

    @SerializedName("data")
    public HandleBean data;

    public static class HandleBean extends BaseBean {

        @SerializedName("gameid")
        public int gameId;

        @SerializedName("app_handpad_setting_info")
        public HandleListBean handleListBean;

        public HandleBean() {
        }
    }

    /**
     * Gson leaves each of these lists null when its key is absent, so check each one before
     * iterating.
     */
    public static class HandleListBean extends BaseBean {

        @SerializedName("key_setting_infos")
        public List<KeyBean> keyList;

        @SerializedName("handle_setting_infos")
        public List<RockerBean> rockerList;

        @SerializedName("direction_setting_infos")
        public List<DirectionBean> directionList;

        public HandleListBean() {
        }
    }

    public static class HandleBaseBean extends BaseBean {
        @SerializedName("direction")
        public int direction;

        /**
         * The command_arr key is read into an array here, whereas KeyBoardModel reads the same key
         * into a List.
         */
        @SerializedName("command_arr")
        public String[] propertyArray;

        @SerializedName("x_posi")
        public int x;

        @SerializedName("y_posi")
        public int y;

        @SerializedName("width")
        public int width;

        @SerializedName("height")
        public int height;

        /**
         * Without SerializedName, Gson still maps showX and showY by their field names, so they
         * stay 0 when the JSON lacks those keys.
         */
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

    public static class KeyBean extends HandleBaseBean {

        /**
         * Compare with HandleBaseBean's click type constants 0, 1 and 2; a missing type_press
         * parses as 0, the normal click type.
         */
        @SerializedName("type_press")
        public int typePress;

        /**
         * 扫描码数组
         */
        @SerializedName("code_arr")
        public int[] scanCodeArray;

        @SerializedName("text")
        public String text;

        /**
         * The empty-string initializer survives parsing because Gson builds KeyBean through its
         * no-arg constructor, so textSize is non-null when text_size is absent.
         */
        @SerializedName("text_size")
        public String textSize = "";

        public KeyBean() {

        }

    }

    public static class DirectionBean extends HandleBaseBean {

        @SerializedName("type_press")
        public int typePress;

        @SerializedName("text")
        public String text;

        /**
         * DirectionBean declares its own typePress, text and code_arr fields instead of sharing
         * KeyBean's.
         */
        @SerializedName("code_arr")
        public int[] scanCodeArray;

        public DirectionBean() {
        }

    }

    /**
     * Stick entries use only the base rectangle, direction and commands, so this subclass adds no
     * fields.
     */
    public static class RockerBean extends HandleBaseBean {

        public RockerBean() {
        }

    }

}
