/*
 * Resolves a persistent device identifier for the shared DeviceInfo that setDeviceInfo installs.
 * getDeviceId returns the id cached on that DeviceInfo, or else one saved under DEVICE_ID_KEY
 * through HostIpStore, or else a new one from generateDeviceId, which it then saves so later runs
 * reuse it. getDeviceId and generateDeviceId both dereference deviceInfo directly, so
 * setDeviceInfo must run first; clearDeviceInfo sets it back to null. The isInvalid checks treat
 * empty values and the listed placeholder values as absent.
 */
package com.obvivex.analyticssdk.collect;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.obvivex.analyticssdk.common.DebugConfig;
import com.obvivex.analyticssdk.util.HostIpStore;

import java.util.UUID;

/**
 * 获取设备唯一标识符:imei,android ID,mac地址等等
 */
public class DeviceId {
	public static final String LOG_TAG = "AnalyticsSdk";
	public static final String EMPTY_IMEI = "000000000000000";
	public static final String MAC_PLACEHOLDER = "02:00:00:00:00:00";
	public static final String ANDROID_ID_PLACEHOLDER = "9774d56d682e549c";
	public static final String EMPTY_UUID = "00000000-0000-0000-0000-000000000000";
	public static final String[] PLACEHOLDER_IDS = new String[] { "0", "00000000", EMPTY_IMEI, "00000000000000000000000000000000", MAC_PLACEHOLDER,
			ANDROID_ID_PLACEHOLDER, EMPTY_UUID };
	public static final String DEVICE_ID_KEY = "pref.deviceid.key.bf";

	public static DeviceInfo deviceInfo;

	public DeviceId() {
	}

	public static void clearDeviceInfo() {
		deviceInfo = null;

	}

	public static String getDeviceId(Context context) {
		// The cache lives on the DeviceInfo object, so installing a new DeviceInfo through
		// setDeviceInfo discards the cached id.
		if (deviceInfo.deviceId != null) {
			return deviceInfo.deviceId;
		}

		deviceInfo.deviceId = readDeviceId(context);

		// A stored value that is null or empty counts as missing, so a fresh id is generated and
		// overwrites it.
		if (deviceInfo.deviceId == null || deviceInfo.deviceId.length() <= 0) {
			deviceInfo.deviceId = generateDeviceId();
			saveDeviceId(context, deviceInfo.deviceId);
		}

		return deviceInfo.deviceId;
	}

	public static DeviceInfo getDeviceInfo() {
		return deviceInfo;
	}

	public static boolean isInvalidImei(String imei) {
		return TextUtils.isEmpty(imei) || EMPTY_IMEI.equals(imei);
	}

	public static boolean isInvalidMac(String mac) {
		return TextUtils.isEmpty(mac) || MAC_PLACEHOLDER.equals(mac);
	}

	public static boolean isInvalidAndroidId(String androidId) {
		return TextUtils.isEmpty(androidId) || ANDROID_ID_PLACEHOLDER.equals(androidId);
	}

	public static boolean isInvalidUuid(String uuid) {
		return TextUtils.isEmpty(uuid) || EMPTY_UUID.equals(uuid) || "0".equals(uuid);
	}

	/**
	 * Checks against every entry in PLACEHOLDER_IDS, so it is broader than the single-type checks:
	 * isInvalidImei("0") is false, but isInvalidId("0") is true.
	 */
	public static boolean isInvalidId(String id) {
		if (TextUtils.isEmpty(id))
			return true;
		for (int i = 0; i < PLACEHOLDER_IDS.length; ++i) {
			if (PLACEHOLDER_IDS[i].equals(id))
				return true;
		}
		return false;
	}

	public static String readDeviceId(Context context) {
		String id = HostIpStore.getString(context, DEVICE_ID_KEY);
		if (!TextUtils.isEmpty(id)) {
			if (DebugConfig.isEnabled()) {
				Log.d(LOG_TAG, "read device id from local success " + id);
			}
		} else {
			if (DebugConfig.isEnabled()) {
				Log.w(LOG_TAG, "read device id from local failure ");
			}
		}
		return id;
	}

	public static void saveDeviceId(Context context, String id) {
		HostIpStore.putString(context, DEVICE_ID_KEY, id);
		if (DebugConfig.isEnabled()) {
			Log.d(LOG_TAG, "save device id to local success " + id);
		}
	}

	/**
	 * Takes the first usable value in the order IMEI, Android ID, MAC address, serial number. If
	 * the IMEI is a placeholder and the Android ID is usable, the Android ID is returned
	 * unchanged; only when all four fail is a random UUID used, with the "U-" prefix.
	 */
	public static String generateDeviceId() {
		String imei = deviceInfo.imei;
		if (isInvalidId(imei)) {
			imei = deviceInfo.androidId;
			if (isInvalidId(imei)) {
				imei = deviceInfo.macAddress;
				if (isInvalidId(imei)) {
					imei = deviceInfo.serialNumber;
					if (isInvalidId(imei)) {
						imei = "U-" + UUID.randomUUID().toString();
						if (TextUtils.isEmpty(imei)) {
							imei = "T-" + System.currentTimeMillis();
						}
					}
				}
			}
		}
		return imei;
	}

	public static void setDeviceInfo(DeviceInfo deviceInfo) {
		DeviceId.deviceInfo = deviceInfo;
	}
}
