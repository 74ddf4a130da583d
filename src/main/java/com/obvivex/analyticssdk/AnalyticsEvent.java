/*
 * Turns game-side facts into analytics events: each static reporter copies fields from a small
 * info holder and its UserInfo into a fresh HashMap, then passes it with a fixed event number and
 * label to BaseSdk.onEvent, which drops it unless the SDK is initialized. Holders take their user
 * from UserInfo.sharedUserInfo() when they are constructed, so updateUserInfo has to run before a
 * holder is built for the new profile to appear in its event. The new-user, new-game and new-area
 * flags start from BaseInfo's static defaults, which BaseInfo.init sets from first-run markers in
 * SharedPreferences. lastLoginTime is shared between setLoginTimeRecord, logout and class loading.
 */
package com.obvivex.analyticssdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.obvivex.analyticssdk.collect.AppListCollector;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 事件类
 */
public class AnalyticsEvent {

    public static final String TAG = "AnalyticsSdk";
    /**
     * Starts at class load time, so a logout with no earlier setLoginTimeRecord measures from the
     * first use of this class; logout resets it after each report.
     */
    public static long lastLoginTime = System.currentTimeMillis();

    /**
     * 计算两个时间戳之间差多少秒
     *
     * @param lastTime 之前的时间戳
     * @return 秒
     */
    public static int elapsedSecondsSince(long lastTime) {
        // Returns whole seconds from lastTime to now, truncated toward zero; a lastTime in the
        // future gives 0 instead of a negative number. Example: 2500 ms elapsed gives 2.
        Date dateNow = new Date(System.currentTimeMillis());
        Date dateLast = new Date(lastTime);

        long timeSpan = dateNow.getTime() - dateLast.getTime();
        if (timeSpan < 0) return 0;

        return (int) (timeSpan / 1000L);
    }

    public static int booleanToInt(boolean b) {
        // Encodes the new-user, new-game and new-area flags as 1 or 0 in the payloads.
        return b ? 1 : 0;
    }

    /**
     * 虚拟币消耗 或者 虚拟币类型消耗
     *
     * @param ctx     上下文
     * @param amtPara 消耗
     */
    public static void consumeCurrencyWithType(Context ctx, CurrencyInfo amtPara) {
        // Reported as event 62 "silverConsume", the same number and label getCurrencyWithType
        // uses, so the two differ only in the sign of "consume".
        Map<String, Object> map = new HashMap<>();
        map.put("type", amtPara.type);
        // Forces the amount to zero or below: 30 becomes -30, while -30 and 0 are sent unchanged.
        map.put("consume", amtPara.num > 0 ? -amtPara.num : amtPara.num);
        map.put("itemId", amtPara.itemId);
        map.put("itemType", amtPara.itemType);
        map.put("itemName", amtPara.itemName);
        map.put("itemNum", amtPara.itemNum);
        // amtPara.user must be non-null here or a NullPointerException is thrown; a newly built
        // holder takes it from the shared UserInfo.
        map.put("userName", amtPara.user.userName);
        map.put("userType", amtPara.user.userType);
        map.put("userId", amtPara.user.userId);
        map.put("userLev", amtPara.user.userLev);
        map.put("vipLev", amtPara.user.vipLev);
        map.put("leaderRank", amtPara.user.leaderRank);
        map.put("stage", amtPara.user.stage);
        map.put("eliteStage", amtPara.user.eliteStage);
        map.put("areaName", amtPara.user.areaName);
        BaseSdk.onEvent(ctx, "62", "silverConsume", map);
    }

    /**
     * 道具消耗
     */
    public static void consumeItem(Context ctx, ItemInfo itemInfo) {
        // Event 61: the item given up goes in the item* keys and what it was exchanged for goes in
        // the get_* keys; no sign is applied to either count.
        Map<String, Object> map = new HashMap<>();
        map.put("type", itemInfo.type);
        map.put("itemId", itemInfo.itemId);
        map.put("itemType", itemInfo.itemType);
        map.put("itemName", itemInfo.itemName);
        map.put("itemNum", itemInfo.itemNum);
        map.put("get_itemId", itemInfo.getItemId);
        map.put("get_itemType", itemInfo.getItemType);
        map.put("get_itemName", itemInfo.getItemName);
        map.put("get_num", itemInfo.getItemNum);
        map.put("userName", itemInfo.user.userName);
        map.put("userType", itemInfo.user.userType);
        map.put("userId", itemInfo.user.userId);
        map.put("userLev", itemInfo.user.userLev);
        map.put("vipLev", itemInfo.user.vipLev);
        map.put("areaName", itemInfo.user.areaName);
        BaseSdk.onEvent(ctx, "61", "itemConsume", map);
    }

    /**
     * 关卡信息
     */
    public static void gameLevel(Context ctx, LevelInfo levelInfo) {
        Map<String, Object> map = new HashMap<>();
        // isSuccess is sent as the caller's int, level goes out under "stage" and playerFight
        // under "efficiency".
        map.put("isSuccess", levelInfo.isSuccess);
        map.put("stage", levelInfo.level);
        map.put("efficiency", levelInfo.playerFight);
        map.put("userName", levelInfo.user.userName);
        map.put("userType", levelInfo.user.userType);
        map.put("userId", levelInfo.user.userId);
        map.put("areaName", levelInfo.user.areaName);
        map.put("userLev", levelInfo.user.userLev);
        map.put("vipLev", levelInfo.user.vipLev);
        BaseSdk.onEvent(ctx, "22", "stage", map);
    }

    /**
     * 进入游戏主页面时调用
     */
    public static void gameStart(Context ctx, UserInfo user) {
        // Takes a UserInfo directly instead of a holder, so any profile can be passed; sent as
        // event 15.
        Map<String, Object> map = new HashMap<>();
        map.put("userName", user.userName);
        map.put("userType", user.userType);
        map.put("userId", user.userId);
        map.put("userLev", user.userLev);
        map.put("vipLev", user.vipLev);
        map.put("areaName", user.areaName);
        BaseSdk.onEvent(ctx, "15", "gameBegin", map);
    }

    /**
     * 任务状态
     */
    public static void gameTask(Context ctx, TaskInfo taskInfo) {
        Map<String, Object> map = new HashMap<>();
        // taskType carries the task status string exactly as given; sent as event 17.
        map.put("taskName", taskInfo.taskName);
        map.put("taskType", taskInfo.taskType);
        map.put("userName", taskInfo.user.userName);
        map.put("userType", taskInfo.user.userType);
        map.put("userId", taskInfo.user.userId);
        map.put("areaName", taskInfo.user.areaName);
        map.put("userLev", taskInfo.user.userLev);
        map.put("vipLev", taskInfo.user.vipLev);
        BaseSdk.onEvent(ctx, "17", "gameTask", map);
    }

    /**
     * 虚拟币获得 或者 虚拟币类型获得
     */
    public static void getCurrencyWithType(Context ctx, CurrencyInfo amtPara) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", amtPara.type);
        // Forces the amount to zero or above: -30 becomes 30, while 30 and 0 are sent unchanged.
        map.put("consume", amtPara.num < 0 ? -amtPara.num : amtPara.num);
        map.put("itemId", amtPara.itemId);
        map.put("itemType", amtPara.itemType);
        map.put("itemName", amtPara.itemName);
        map.put("itemNum", amtPara.itemNum);
        map.put("userName", amtPara.user.userName);
        map.put("userType", amtPara.user.userType);
        map.put("userId", amtPara.user.userId);
        map.put("userLev", amtPara.user.userLev);
        map.put("vipLev", amtPara.user.vipLev);
        map.put("leaderRank", amtPara.user.leaderRank);
        map.put("stage", amtPara.user.stage);
        map.put("eliteStage", amtPara.user.eliteStage);
        map.put("areaName", amtPara.user.areaName);
        BaseSdk.onEvent(ctx, "62", "silverConsume", map);
    }

    /**
     * 道具获得
     */
    public static void getItem(Context ctx, ItemInfo itemInfo) {
        // Event 21 "output" sends only the item* keys; the get_* fields of ItemInfo are not read
        // here.
        Map<String, Object> map = new HashMap<>();
        map.put("type", itemInfo.type);
        map.put("itemId", itemInfo.itemId);
        map.put("itemType", itemInfo.itemType);
        map.put("itemName", itemInfo.itemName);
        map.put("itemNum", itemInfo.itemNum);
        map.put("userName", itemInfo.user.userName);
        map.put("userType", itemInfo.user.userType);
        map.put("userId", itemInfo.user.userId);
        map.put("userLev", itemInfo.user.userLev);
        map.put("vipLev", itemInfo.user.vipLev);
        map.put("areaName", itemInfo.user.areaName);
        BaseSdk.onEvent(ctx, "21", "output", map);
    }

    /**
     * 玩家登出
     */
    public static void logout(Context ctx, LoginInfo loginInfo) {
        // Sessions shorter than one whole second are dropped without resetting lastLoginTime, so
        // the next logout still measures from the same start. Example: a login record at t and a
        // logout at t+0.8 s returns here; a later logout at t+5 s reports 5.
        int duration = elapsedSecondsSince(lastLoginTime);
        if (duration < 1) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("duration", elapsedSecondsSince(lastLoginTime));
        map.put("userName", loginInfo.user.userName);
        map.put("userType", loginInfo.user.userType);
        map.put("userId", loginInfo.user.userId);
        map.put("userLev", loginInfo.user.userLev);
        map.put("vipLev", loginInfo.user.vipLev);
        map.put("areaName", loginInfo.user.areaName);
        BaseSdk.onEvent(ctx, "55", "onlinetime", map);
        // Resetting after sending makes each report cover only the time since the previous report
        // or login record.
        lastLoginTime = System.currentTimeMillis();
    }

    public static void setLoginTimeRecord() {
        // Call at login so the duration of the next logout starts here.
        lastLoginTime = System.currentTimeMillis();
    }

    /**
     * 按钮点击
     */
    public static void onBtnPress(Context ctx, ButtonInfo buttonInfo) {
        // Event 1307 "click" uses snake-case keys for the button fields, unlike the camel-case
        // user keys.
        Map<String, Object> map = new HashMap<>();
        map.put("button_name", buttonInfo.btnName);
        map.put("button_location", buttonInfo.btnLocation);
        map.put("userName", buttonInfo.user.userName);
        map.put("userType", buttonInfo.user.userType);
        map.put("userId", buttonInfo.user.userId);
        map.put("areaName", buttonInfo.user.areaName);
        map.put("userLev", buttonInfo.user.userLev);
        map.put("vipLev", buttonInfo.user.vipLev);
        BaseSdk.onEvent(ctx, "1307", "click", map);
    }

    /**
     * 统计启动(上传已安装的应用信息)
     */
    public static void onLaunch(Context ctx, LaunchInfo launchInfo) {
        Map<String, Object> map = new HashMap<>();
        map.put("isUserNew", booleanToInt(launchInfo.isUserNew));
        map.put("isGameNew", booleanToInt(launchInfo.isGameNew));
        map.put("isAreaNew", booleanToInt(launchInfo.isAreaNew));
        // The installed-app list is attached only when both BaseSdk flags are true:
        // initWithoutPrivacy clears the privacy flag, and setAppListGet sets the app-list flag.
        if (BaseSdk.isUserPrivacyGet() && BaseSdk.isAppListGet()) {
            map.put("installApps", AppListCollector.getInstance(ctx).getAppListString());
        }
        BaseSdk.onEvent(ctx, "53", "launch", map);
    }

    /**
     * 玩家登录
     */
    public static void onLogin(Context ctx, LoginInfo loginInfo) {
        Map<String, Object> map = new HashMap<>();
        // type follows LOGIN_TYPE_* (0, 1, -1); failReason goes out under "reason" and is null
        // unless the caller set it; sent as event 4.
        map.put("type", loginInfo.type);
        map.put("userName", loginInfo.user.userName);
        map.put("userType", loginInfo.user.userType);
        map.put("userId", loginInfo.user.userId);
        map.put("userLev", loginInfo.user.userLev);
        map.put("vipLev", loginInfo.user.vipLev);
        map.put("leaderRank", loginInfo.user.leaderRank);
        map.put("stage", loginInfo.user.stage);
        map.put("eliteStage", loginInfo.user.eliteStage);
        map.put("areaName", loginInfo.user.areaName);
        map.put("isUserNew", booleanToInt(loginInfo.isUserNew));
        map.put("isGameNew", booleanToInt(loginInfo.isGameNew));
        map.put("isAreaNew", booleanToInt(loginInfo.isAreaNew));
        map.put("reason", loginInfo.failReason);
        BaseSdk.onEvent(ctx, "4", "login", map);
    }

    /**
     * 玩家充值
     */
    public static void onPurchase(Context ctx, PurchaseInfo amtPara) {
        Map<String, Object> map = new HashMap<>();
        // Fields are renamed on the way out: payPrice becomes "sellPrice" and currencyNum becomes
        // "cardValue"; sent as event 14.
        map.put("sellPrice", amtPara.payPrice);
        map.put("cardValue", amtPara.currencyNum);
        map.put("currencyType", amtPara.currencyType);
        map.put("orderId", amtPara.orderId);
        map.put("cardPrice", amtPara.cardPrice);
        map.put("cardType", amtPara.cardType);
        map.put("cardId", amtPara.cardId);
        map.put("cardRebate", amtPara.cardRebate);
        map.put("rechargeType", amtPara.rechargeType);
        map.put("userName", amtPara.user.userName);
        map.put("userType", amtPara.user.userType);
        map.put("userId", amtPara.user.userId);
        map.put("userLev", amtPara.user.userLev);
        map.put("vipLev", amtPara.user.vipLev);
        map.put("leaderRank", amtPara.user.leaderRank);
        map.put("stage", amtPara.user.stage);
        map.put("eliteStage", amtPara.user.eliteStage);
        map.put("areaName", amtPara.user.areaName);
        map.put("isUserNew", booleanToInt(amtPara.isUserNew));
        map.put("isGameNew", booleanToInt(amtPara.isGameNew));
        map.put("isAreaNew", booleanToInt(amtPara.isAreaNew));
        BaseSdk.onEvent(ctx, "14", "rmbRecharge", map);
    }

    /**
     * 玩家注册
     */
    public static void onRegister(Context ctx, RegisterInfo registerInfo) {
        Map<String, Object> map = new HashMap<>();
        // Only the three identity keys are sent for event 6, with no level or area.
        map.put("userName", registerInfo.user.userName);
        map.put("userType", registerInfo.user.userType);
        map.put("userId", registerInfo.user.userId);
        BaseSdk.onEvent(ctx, "6", "register", map);
    }

    /**
     * 角色信息
     */
    public static void onRole(Context ctx, UserInfo user) {
        Map<String, Object> map = new HashMap<>();
        map.put("userName", user.userName);
        map.put("userType", user.userType);
        map.put("userId", user.userId);
        map.put("areaName", user.areaName);
        // userRoleId is sent under the key "playerName"; sent as event 63.
        map.put("playerName", user.userRoleId);
        BaseSdk.onEvent(ctx, "63", "role", map);
    }

    /**
     * 自定义事件
     */
    public static void setCustomEvent(Context ctx, String serviceNo, String msgNo,
                                      CustomInfo customInfo, String value) {
        // The caller picks the event number and label. User keys go in first, then custom entries,
        // so a custom key such as "userId" overwrites the user value, and a non-null value
        // argument overwrites any custom "value" entry.
        Map<String, Object> map = new HashMap<>();
        if (customInfo.user != null) {
            map.put("userName", customInfo.user.userName);
            map.put("userType", customInfo.user.userType);
            map.put("userId", customInfo.user.userId);
            map.put("userLev", customInfo.user.userLev);
        }
        if (customInfo.custom != null) {
            map.putAll(customInfo.custom);
        }

        if (value != null) {
            map.put("value", value);
        }
        BaseSdk.onEvent(ctx, serviceNo, msgNo, map);
    }

    public static void updateUserInfo(UserInfo userInfoPara) {
        // Replaces null strings with empty ones so later payloads carry "" instead of null, then
        // installs the object as the shared profile. userId, userRoleId, leaderRank, stage and
        // eliteStage are left as they are, and holders built earlier keep a reference to the
        // previous shared object.
        if (userInfoPara.userName == null) userInfoPara.userName = "";
        if (userInfoPara.userType == null) userInfoPara.userType = "";
        if (userInfoPara.areaName == null) userInfoPara.areaName = "";
        if (userInfoPara.vipLev == null) userInfoPara.vipLev = "";
        UserInfo.userInfo = userInfoPara;
    }

    /**
     * SDK 事件基本信息
     */
    public static class BaseInfo {
        /**
         * Defaults that each holder copies into its new-flags when it is built; false until init
         * runs.
         */
        public static boolean defUserNew;
        public static boolean defGameNew;
        public static boolean defAreaNew;

        public static boolean inaccuracyNew(Context ctx, String prefix) {
            // Returns true on the first call for a prefix and stores notNew<prefix>=true, so later
            // calls, including calls after an app restart, return false once that write has
            // landed. Any exception is printed and yields false.
            try {
                SharedPreferences sharedPreferences = ctx.getSharedPreferences(
                        "inaccuracy_cfg", Context.MODE_PRIVATE);
                if (sharedPreferences.getBoolean("notNew" + prefix, false)) return false;
                // commit() writes synchronously, so the marker is stored before true is returned.
                sharedPreferences.edit().putBoolean("notNew" + prefix, true).commit();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        public static void init(Context ctx) {
            // For the flags to reflect a first launch, this must run before holders are
            // constructed; BaseSdk.initSdk calls it. The three prefixes are tracked independently.
            defUserNew = inaccuracyNew(ctx, "User");
            defGameNew = inaccuracyNew(ctx, "Game");
            defAreaNew = inaccuracyNew(ctx, "Area");
        }

        /**
         * 渠道号
         */
        public String channelName;

        /**
         * 用户是否为新标识符
         */
        public boolean isUserNew = defUserNew;
        /**
         * 游戏是否为新标识符
         */
        public boolean isGameNew = defGameNew;
        /**
         * 区服是否为全新标识符
         */
        public boolean isAreaNew = defAreaNew;
    }

    /**
     * 玩家登录事件详细信息
     */
    public static class LoginInfo {
        /**
         * These match the 0, 1 and -1 values documented on the type field.
         */
        public static final int LOGIN_TYPE_FAILURE = -1;//失败
        public static final int LOGIN_TYPE_SUCCESS = 0;//成功
        public static final int LOGIN_TYPE_START = 1;//进入

        //普通登录
        public static final String USER_TYPE_NORMAL = "normal";
        //短信令牌登录
        public static final String USER_TYPE_SMS_TOKEN = "smsToken";

        /**
         * Taken from the shared profile when this object is built; a later updateUserInfo does not
         * change it for this object.
         */
        public UserInfo user = UserInfo.sharedUserInfo();


        /**
         * 0成功  1进入  -1失败
         */
        public int type;
        /**
         * Copied from BaseInfo's static defaults when this object is built; assign to override for
         * one event.
         */
        public boolean isUserNew = BaseInfo.defUserNew;
        public boolean isGameNew = BaseInfo.defGameNew;
        public boolean isAreaNew = BaseInfo.defAreaNew;
        /**
         * 登录失败原因
         */
        public String failReason;
    }

    /**
     * 玩家充值事件详细信息
     */
    public static class PurchaseInfo {
        public String orderId;
        public UserInfo user = UserInfo.sharedUserInfo();
        /**
         * 货币类型
         */
        public String currencyType;
        /**
         * 游戏币数量
         */
        public double currencyNum;
        /**
         * 支付金额
         */
        public double payPrice;

        /**
         * 充值卡面值
         */
        public double cardPrice;
        /**
         * 充值卡类型
         */
        public String cardType;
        public String cardId;

        /**
         * 充值卡折扣
         */
        public double cardRebate;
        /**
         * 充值类型
         */
        public String rechargeType;

        public boolean isUserNew = BaseInfo.defUserNew;
        public boolean isGameNew = BaseInfo.defGameNew;
        public boolean isAreaNew = BaseInfo.defAreaNew;
    }

    /**
     * 玩家注册事件详细信息
     */
    public static class RegisterInfo {
        public static final int REG_TYPE_FAILURE = -1;//失败
        public static final int REG_TYPE_SUCCESS = 0;//成功
        public static final int REG_TYPE_START = 1;//进入

        //普通登录
        public static final String USER_TYPE_NORMAL = "normal";
        //快速注册
        public static final String USER_TYPE_QUICK_REG = "quickReg";
        //短信令牌登录
        public static final String USER_TYPE_SMS_TOKEN = "smsToken";

        public UserInfo user = UserInfo.sharedUserInfo();
    }

    /**
     * 道具信息
     */
    public static class ItemInfo {
        public UserInfo user = UserInfo.sharedUserInfo();
        /**
         * 交易类型
         */
        public String type;
        /**
         * 道具ID
         */
        public int itemId;
        /**
         * 道具类型
         */
        public String itemType;
        /**
         * 道具名称
         */
        public String itemName;
        /**
         * 道具数量
         */
        public int itemNum;
        /**
         * 装备获得的道具ID
         */
        public int getItemId;
        /**
         * 装备获得的道具类型
         */
        public String getItemType;
        /**
         * 装备获得的道具名称
         */
        public String getItemName;
        /**
         * 装备获得的道具数量
         */
        public int getItemNum;
    }

    /**
     * 关卡信息
     */
    public static class LevelInfo {
        public UserInfo user = UserInfo.sharedUserInfo();
        /**
         * 闯关(进入)是否成功
         */
        public int isSuccess;
        /**
         * 关卡名字/代号
         */
        public String level;
        /**
         * 此时玩家的整体战斗效能
         */
        public int playerFight;
    }

    /**
     * 货币信息
     */
    public static class CurrencyInfo {
        /**
         * num may be given with either sign; consumeCurrencyWithType and getCurrencyWithType each
         * force their own sign.
         */
        public UserInfo user = UserInfo.sharedUserInfo();
        /**
         * 交易类型
         */
        public String type;
        /**
         * 货币数量
         */
        public double num;
        /**
         * 道具ID
         */
        public int itemId;
        /**
         * 道具类型
         */
        public String itemType;
        /**
         * 道具名称
         */
        public String itemName;
        /**
         * 道具数量
         */
        public int itemNum;
    }

    /**
     * 任务信息
     */
    public static class TaskInfo {
        public UserInfo user = UserInfo.sharedUserInfo();
        /**
         * 任务名称
         */
        public String taskName;
        /**
         * 任务状态
         */
        public String taskType;
    }

    /**
     * 按钮点击信息
     */
    public static class ButtonInfo {
        public UserInfo user = UserInfo.sharedUserInfo();
        /**
         * 按钮名称
         */
        public String btnName;
        /**
         * 按钮位置信息
         */
        public String btnLocation;
    }

    /**
     * SDK 启动事件详细信息
     */
    public static class LaunchInfo {
        /**
         * Same construction-time copy of BaseInfo's defaults as the other holders.
         */
        public boolean isUserNew = BaseInfo.defUserNew;
        public boolean isGameNew = BaseInfo.defGameNew;
        public boolean isAreaNew = BaseInfo.defAreaNew;
    }

    public static class CustomInfo {
        public UserInfo user = UserInfo.sharedUserInfo();
        /**
         * Starts empty instead of null, so setCustomEvent adds nothing unless the caller puts
         * entries; setting it to null is also tolerated there.
         */
        public Map<String, Object> custom = new HashMap<>();
    }

    /**
     * 用户事件详细信息
     */
    public static class UserInfo {
        /**
         * Handed out by sharedUserInfo and replaced by updateUserInfo; null until one of them
         * runs.
         */
        public static UserInfo userInfo;

        /**
         * 用户Id
         */
        @Deprecated
        public String userId;
        /**
         * 用户角色ID
         */
        public String userRoleId;
        /**
         * 用户昵称
         */
        public String userName;
        /**
         * 用户(账号)类型
         */
        public String userType;

        /**
         * 用户等级
         */
        public int userLev;

        /**
         * 用户Vip等级
         */
        public String vipLev;

        /**
         * 战盟等级
         */
        public String leaderRank;
        /**
         * 小关等级
         */
        public String stage;
        /**
         * 精英副本小关等级
         */
        public String eliteStage;
        /**
         * 区服
         */
        public String areaName;

        public static UserInfo sharedUserInfo() {
            // Creates an empty profile on first use and returns the same object afterwards, so
            // holders built before updateUserInfo share that object and can change it.
            if (userInfo == null) userInfo = new UserInfo();
            return userInfo;
        }
    }
}
