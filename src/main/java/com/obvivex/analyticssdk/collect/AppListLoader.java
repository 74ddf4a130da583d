/*
 * Runnable that lists the installed packages, keeps those without the system flag, and hands the
 * result back to its AppListCollector through the collector's static setters. The callback runs on
 * this worker thread, not on the thread that called load.
 */
package com.obvivex.analyticssdk.collect;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.obvivex.analyticssdk.BaseSdk;
import com.obvivex.analyticssdk.CompleteListener;

import java.util.ArrayList;
import java.util.List;

public class AppListLoader implements Runnable {
	public final CompleteListener callback;
	public final AppListCollector owner;

	public AppListLoader(AppListCollector owner, CompleteListener callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void run() {
		// When BaseSdk.isAppListGet() is false, the collector's list and string keep their
		// previous values, but the callback still fires.
		if (BaseSdk.isAppListGet()) {
			// A fresh list is filled and then replaces the old one, so repeated loads do not
			// accumulate entries.
			ArrayList<AppListCollector.AppInfo> appList = new ArrayList<AppListCollector.AppInfo>();
			PackageManager pm = AppListCollector.getContext(owner).getPackageManager();
			List<PackageInfo> pis = pm.getInstalledPackages(0);
			for (PackageInfo pi : pis) {
				AppListCollector.AppInfo appinfo = owner.new AppInfo();
				ApplicationInfo application = pi.applicationInfo;
				// Preinstalled system packages are skipped; an AppInfo is created for every
				// package, but only non-system ones are added.
				if ((application.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
					appinfo.appName = application.loadLabel(pm).toString();
					appinfo.packageName = pi.packageName;
					appinfo.firstInstallTime = pi.firstInstallTime;

					appList.add(appinfo);
				}
			}
			AppListCollector.setAppList(owner, appList);
			// This must come after setAppList, because createAppListString builds its text from
			// the collector's stored list.
			AppListCollector.setAppListString(owner, AppListCollector.createAppListString(owner));
		}

		// A null callback is allowed and simply skipped.
		if (callback != null) {
			callback.onComplete();
		}

	}
}
