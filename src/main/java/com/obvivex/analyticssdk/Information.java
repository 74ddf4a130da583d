package com.obvivex.analyticssdk;

import java.util.HashMap;
import java.util.Map;

/**
 * 设备信息
 */
public class Information {
    /**
     * Public and mutable. getDataMap() returns this same map, so changes made through it also
     * change this object.
     */
    public Map<String, String> data = new HashMap<>();

    public Information() {
    }

    /**
     * App应用版本号
     *
     * @return App应用版本号
     */
    public String getAppVersionCode() {
        return data.get("appVersionCode");
    }

    /**
     * App应用版本名
     *
     * @return App应用版本名
     */
    public String getAppVersionName() {
        return data.get("appVersionName");
    }

    /**
     * 获取设备数据
     *
     * @param key key
     * @return value
     */
    public String getData(String key) {
        return data.get(key);
    }

    /**
     * 获取完整的数据映射表
     *
     * @return 数据映射表
     */
    public Map<String, String> getDataMap() {
        return data;
    }

    /**
     * 获取设备运营商
     *
     * @return 设备运营商
     */
    public String getDeviceCarrier() {
        return data.get("deviceCarrier");
    }

    /**
     * 设备ID
     *
     * @return 设备ID
     */
    public String getDeviceId() {
        return data.get("deviceId");
    }

    /**
     * 获取设备移动信息
     *
     * @return 设备移动信息
     */
    public String getDeviceMobile() {
        return data.get("deviceMobile");
    }

    /**
     * 获取设备当前网络类型
     *
     * @return 设备当前网络类型
     */
    public String getDeviceNetwork() {
        return data.get("deviceNetwork");
    }

    /**
     * 获取设备所在系统平台
     *
     * @return 设备所在系统平台
     */
    public String getDeviceOS() {
        return data.get("deviceOS");
    }

    /**
     * 获取设备系统版本号
     *
     * @return 设备系统版本号
     */
    public String getDeviceOsVer() {
        return data.get("deviceOsVer");
    }

    /**
     * 获取设备像素
     *
     * @return 设备像素
     */
    public String getDevicePixel() {
        return data.get("devicePixel");
    }

    /**
     * 获取设备类型
     *
     * @return 设备类型
     */
    public String getDeviceType() {
        return data.get("deviceType");
    }

    /**
     * 设备版本号
     *
     * @return 设备版本号
     */
    public String getDeviceVersionCode() {
        return data.get("deviceVersionCode");
    }


    /**
     * 设置设备信息
     *
     * @param key   key
     * @param value value
     * @return value
     */
    public String putData(String key, String value) {
        return data.put(key, value);
    }

}
