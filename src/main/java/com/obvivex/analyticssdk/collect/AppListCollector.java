/*
 * Holds the list of installed apps that a background load collects, together with a flattened text
 * form of that list. load starts an AppListLoader, which reads packages through the stored
 * Context, stores the entries with setAppList, and then stores the text that createAppListString
 * builds. Callers read the results through getAppListField or getAppListString once the listener
 * fires. Both fields are plain public state written from the loader thread and stay null until the
 * first load finishes.
 */
package com.obvivex.analyticssdk.collect;

import android.content.Context;
import android.util.Log;

import com.obvivex.analyticssdk.CompleteListener;
import com.obvivex.analyticssdk.common.DebugConfig;

import java.util.List;

public class AppListCollector {
	public final static String LOG_TAG = "AnalyticsSdk";
	public Context context;
	public List<AppInfo> appList;
	public String appListString;
	public static AppListCollector instance = null;

	/**
	 * Creates the shared collector lazily on the first call, and only the Context given on that
	 * call is kept; Contexts passed on later calls are ignored.
	 */
	public static AppListCollector getInstance(Context context) {
		if (instance == null) {
			instance = new AppListCollector(context);
		}
		return instance;
	}

	public AppListCollector(Context context) {
		this.context = context;
	}

	public class AppInfo {
		public String appName;
		public String packageName;
		public long firstInstallTime;
	}

	public List<AppInfo> getAppListField() {
		return appList;
	}

	/**
	 * Returns at once; the collection work and the listener call both happen on the new thread.
	 */
	public void load(CompleteListener listener) {
		new Thread(new AppListLoader(this, listener)).start();
	}

	/**
	 * Writes a header row and then each app as "name,package,time", with "||" between rows, so two
	 * apps give "appName,packageName,firstInstallTime||A,a.pkg,100||B,b.pkg,200". A null or empty
	 * list gives an empty string, never null.
	 */
	private String buildAppListString() {
		StringBuffer sb = new StringBuffer();
		String sss = null;
		if (appList != null && !appList.isEmpty()) {
			sb.append("appName,packageName,firstInstallTime||");
			for (int i = 0; i < appList.size(); i++) {
				AppInfo appinfo = appList.get(i);
				sb.append(appinfo.appName);
				sb.append(",");
				sb.append(appinfo.packageName);
				sb.append(",");
				sb.append(appinfo.firstInstallTime);
				// The separator goes only between entries, so the string never ends with "||".
				if (i < appList.size() - 1) {
					sb.append("||");
				}
			}
			sss = sb.toString();
			if(DebugConfig.isEnabled())
			Log.d(LOG_TAG,sss );
		}
		return sss == null ? "" : sss;
	}

	public String getAppListString() {
		return appListString;
	}

	// Static accessors used by AppListLoader.
	public static Context getContext(AppListCollector collector) {
		return collector.context;
	}

	public static String setAppListString(AppListCollector collector, String appListString) {
		collector.appListString = appListString;
		return appListString;
	}

	public static List setAppList(AppListCollector collector, List appList) {
		collector.appList = appList;
		return appList;
	}

	public static List getAppList(AppListCollector collector) {
		return collector.appList;
	}

	public static String createAppListString(AppListCollector collector) {
		return collector.buildAppListString();
	}

}
