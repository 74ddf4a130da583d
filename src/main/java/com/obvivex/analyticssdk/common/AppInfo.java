/*
 * Holds the app-level data attached to uploaded packets. This covers package and version data read
 * from PackageManager, ids read from manifest meta-data, the SDK version numbers, and session
 * fields that callers set later. The constructor runs loadPackageInfo and then fillDefaults, so
 * strings left null by a failed lookup become empty before anything is serialized. As a
 * Marshallable it reports its size with getPayloadSize and writes itself with write. Those two
 * list the same twelve fields in the same order and must be kept in step.
 */
package com.obvivex.analyticssdk.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.obvivex.analyticssdk.SdkSettings;
import com.obvivex.analyticssdk.collect.DataWriter;
import com.obvivex.analyticssdk.collect.Marshallable;

import java.io.IOException;

public class AppInfo implements Marshallable {
	public static final String APP_ID_KEY = "OBVIVEX_APP_ID";
	public static final String CHANNEL_ID_KEY = "OBVIVEX_CHANNEL_ID";
	public static final String GROUP_ID_KEY = "OBVIVEX_GROUP_ID";
	public static final String TAG = "AnalyticsSdk";

	public String packageName;
	public String versionName;
	public String versionCode;
	public String platformVersion = "1";

	public String extraInfo;
	public int sdkVersion;
	public int subVersion;
	public int endVersion;
	public String appId;
	public String channelId;
	public String osType;
	@Deprecated
	public String groupId;

	// 以下不可从AndroidManifest获取
	public long firstInstallTime;
	public long sessionCount;
	public boolean enabled;
	public long timeOffset;
	/**
	 * Epoch millis set by markSessionStart; it stays 0 until that call and is written as it
	 * stands.
	 */
	public long sessionStartTime;


	public AppInfo(Context context) {
		loadPackageInfo(context);
		fillDefaults();
	}

	/**
	 * Returns the value as text whatever its stored type, so an integer entry of 42 comes back as
	 * "42". A missing key, or a null bundle when the manifest has no meta-data, gives null.
	 */
	private String readMetaData(Bundle metas, String key) {
		if (metas != null && metas.containsKey(key)) {
			return String.valueOf(metas.get(key));
		} else {
			return null;
		}
	}
	public void markSessionStart(){
		sessionStartTime =System.currentTimeMillis();
	}

	public void loadPackageInfo(Context context) {
		try {
			// Install time is read first and reports -1 on its own failure, apart from the name
			// lookup below.
			firstInstallTime = getFirstInstallTime(context);
			PackageManager manager;
			packageName = context.getPackageName();
			manager = context.getPackageManager();
			PackageInfo info = manager.getPackageInfo(packageName, 0);
			if(SdkSettings.getInstance().getAppSecret() != null&&!SdkSettings.getInstance().getAppSecret().equals("")){
				versionName = SdkSettings.getInstance().getAppSecret();
				versionCode =SdkSettings.getInstance().getAppSecret();
			}else{
				versionName = info.versionName;
				versionCode = String.valueOf(info.versionCode);
			}

			// Without GET_META_DATA the metaData bundle is not filled in.
			ApplicationInfo appInfo = manager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle metas = appInfo.metaData;
			// Absent keys leave these null; fillDefaults later turns channelId into "" and groupId
			// into "0", while appId stays null.
			appId = readMetaData(metas, AppInfo.APP_ID_KEY);
			channelId = readMetaData(metas, AppInfo.CHANNEL_ID_KEY);
			groupId = readMetaData(metas, AppInfo.GROUP_ID_KEY);
			osType = "1";

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	public void logInfo() {
		if (DebugConfig.isEnabled()) {
			Log.i(TAG, "libVer is " + sdkVersion);
			Log.i(TAG, "libSubVer is " + subVersion);
			// The third version part is logged only when non-negative, the same rule getDataName
			// applies.
			if(endVersion >= 0) Log.i(TAG, "libEndVer is " + endVersion);

			Log.i(TAG, "appid is " + appId);
			Log.i(TAG, "channelId is " + channelId);
			Log.i(TAG, "groupId is " + groupId);
			Log.i(TAG, "osType is " + osType);
		}
	}

	/**
	 * 获取程序首次安装时间
	 */
	public long getFirstInstallTime(Context context) {
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			return pi.firstInstallTime;
		} catch (Exception e) {

		}
		// -1 marks a failed lookup and is serialized unchanged as firstInstallTime.
		return -1;
	}

	/**
	 * Only nulls are replaced, so values from loadPackageInfo or the setters are kept; appId has
	 * no default.
	 */
	public void fillDefaults() {
		if (packageName == null) packageName = "";
		if (versionName == null) versionName = "";
		if (versionCode == null) versionCode = "";
		if (channelId == null) channelId = "";
		if (groupId == null) groupId = "0";
		if (osType == null) osType = "1";
	}

	/**
	 * Converts through the text form, so 7 or "7" gives 7, while null (text "null") or "2.5"
	 * prints a stack trace and gives 0.
	 */
	private int parseInt(Object o) {
		try {
			return Integer.parseInt(String.valueOf(o));
		} catch(Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	public String getDataName() {
		// With versions 2, 5 and 7 this gives "Android_ObviVexAnalyticsData_V2.5.7"; with
		// endVersion -1 it gives "..._V2.5".
		String s = "Android_ObviVexAnalyticsData_V" + sdkVersion + "." + subVersion;
		if(endVersion >= 0) s += "." + endVersion;
		return s;
	}

	public void setSdkVersion(Object o) {
		sdkVersion = parseInt(o);
	}

	public int getSdkVersion() {
		return sdkVersion;
	}

	public void setSubVersion(Object o) {
		subVersion = parseInt(o);
	}

	public int getSubVersion() {
		return subVersion;
	}

	public void setEndVersion(Object o) {
		endVersion = parseInt(o);
	}

	public int getEndVersion() {
		return endVersion;
	}

	/*
	 * 以下是数据包方法
	 */

	@Override
	public int getPayloadSize() {
		int n = 0;
		// The field-count prefix 12 is sized the same way write emits it, so adding a field means
		// changing both counts and both lists.
		n += DataWriter.computeSize(12);
		n += DataWriter.computeSize(packageName);
		n += DataWriter.computeSize(versionName);
		n += DataWriter.computeSize(versionCode);
		n += DataWriter.computeSize(sessionStartTime);
		// The data name is rebuilt from the version numbers on each call, so its size follows
		// setSdkVersion, setSubVersion and setEndVersion.
		n += DataWriter.computeSize(getDataName());
		n += DataWriter.computeSize(channelId);
		n += DataWriter.computeBooleanSize(enabled);
		n += DataWriter.computeSize(firstInstallTime);
		n += DataWriter.computeSize(sessionCount);
		n += DataWriter.computeSize(timeOffset);
		n += DataWriter.computeSize(groupId);
		n += DataWriter.computeSize(osType);
		return n;
	}

	@Override
	public void write(DataWriter out) throws IOException {
		// This order is the wire order; the twelve values follow the count.
		out.writeFieldCount(12);
		out.write(packageName);
		out.write(versionName);
		out.write(versionCode);
		out.write(sessionStartTime);
		out.write(getDataName());
		out.write(channelId);
		out.write(enabled);
		out.write(firstInstallTime);
		out.write(sessionCount);
		out.write(timeOffset);
		out.write(groupId);
		out.write(osType);
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getOsType() { return osType; }

	public void setOsType(String osType) {
		this.osType = osType;
	}

	public String getAppId() {
		return appId;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}


	public String getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}
}
