/*
 * Coordinates the SDK's lifecycle. init builds AppInfo and DeviceInfo, starts the device-id fetch
 * with a 2 s fallback timer, and hands both to package callbacks that end in initSdk; initSdk
 * starts the collector's periodic task and uploads cached exception data. Activity onResume and
 * onPause maintain a SessionRecord and a chain of SessionEvent page visits that go to
 * CollectManager, and trackEvent ties custom events to the current session. sendRemoteSession
 * uploads stored sessions one pack at a time. The remoteTaskStarted flag blocks overlap until a
 * callback resets it through setRemoteTaskStarted. appInfo is static and shared with getInstance;
 * the other state is per instance and reached by callbacks through the static accessors.
 */
package com.obvivex.analyticssdk.common;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.obvivex.analyticssdk.AnalyticsEvent;
import com.obvivex.analyticssdk.BaseSdk;
import com.obvivex.analyticssdk.CompleteListener;
import com.obvivex.analyticssdk.Information;
import com.obvivex.analyticssdk.ObtainDeviceidCallback;
import com.obvivex.analyticssdk.collect.AppListCollector;
import com.obvivex.analyticssdk.collect.CollectManager;
import com.obvivex.analyticssdk.collect.DeviceId;
import com.obvivex.analyticssdk.collect.DeviceInfo;
import com.obvivex.analyticssdk.collect.EventRecord;
import com.obvivex.analyticssdk.collect.SdkPacket;
import com.obvivex.analyticssdk.collect.SessionEvent;
import com.obvivex.analyticssdk.collect.SessionRecord;
import com.obvivex.analyticssdk.network.BaseAction;
import com.obvivex.analyticssdk.network.HttpClient;
import com.obvivex.analyticssdk.network.RequestFactory;
import com.obvivex.analyticssdk.util.HostIpStore;
import com.obvivex.analyticssdk.util.NetworkUtil;
import com.obvivex.analyticssdk.util.SignUtil;

import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

/**
 * Sdk与网络组件、采集组件交互对象
 */
public class SdkCore {
	public static final String TAG = "AnalyticsSdk";

	public static final int VERSION_MAJOR = 2, VERSION_MINOR = 5;
	public static final int VERSION_PATCH = 7;

	/**
	 * Replaced by every init call; getInstance builds one only when none exists and a context is
	 * given, otherwise it can return null.
	 */
	public static AppInfo appInfo;
	/**
	 * Set by obtainDeviceId and notified again by initSdk once the device id has been read.
	 */
	public ObtainDeviceidCallback mIObtainDeviceidCallback;

	public DeviceInfo deviceInfo;
	public SessionRecord sessionInfo;
	public SessionEvent pageVisit;

	public com.obvivex.analyticssdk.Information information;

	/**
	 * Epoch millis of the last onPause that matched the current page, or of a session split;
	 * onResume measures it against the session start.
	 */
	public long lastPauseTime;
	/**
	 * True while a session upload is in flight; sendRemoteSession refuses to start another until
	 * setRemoteTaskStarted clears it.
	 */
	public boolean remoteTaskStarted;
	public boolean loggedIn;
	/**
	 * Becomes true only at the end of initSdk; init checks it to skip repeated setup.
	 */
	public boolean initialized;
	public boolean sessionStored;

	/**
	 * Signalled once initSdk has started the periodic task and sent cached data.
	 */
	public interface InitCallback {
		void onComplete();
	}

	public static AppInfo getInstance(Context context) {
		if(appInfo == null&&context != null) {
			appInfo = new AppInfo(context);
		}
		return appInfo;
	}

	/**
	 * Started by the OAID callback or by the 2 s timer, whichever comes first (see init); the
	 * loggedIn flag they share lets it run once.
	 */
	private void initSdk(final Context ctx, final InitCallback callback) {
		// The device id is read here, after DeviceInfo.fetch has been started, and is passed to
		// any callback registered through obtainDeviceId.
		deviceInfo.deviceId =  DeviceId.getDeviceId(ctx);
		if (DebugConfig.isEnabled()) {
			Log.e(TAG, "deviceId = " + deviceInfo.deviceId);
		}
		if (mIObtainDeviceidCallback != null) {
			mIObtainDeviceidCallback.onReceived(deviceInfo.deviceId);
		}
		//先获取应用列表,如果获取到了再处理后面程序
		if(BaseSdk.isUserPrivacyGet() && BaseSdk.isAppListGet()){
			final long lastAppScan = System.currentTimeMillis();
			AppListCollector.getInstance(ctx).load(new CompleteListener() {
				@Override
				public void onComplete() {
					if (DebugConfig.isEnabled()) {
						Log.i(TAG, "app list loaded in " + (System.currentTimeMillis() - lastAppScan) + " ms");
					}
					CollectManager.start2(new Runnable() {
						@Override
						public void run() {
							// Each periodic tick uploads sessions while loggedIn is on: start turns it on (the
							// flag that lets initSdk run once), synchronizationSend(false) off.
							if (loggedIn) {
								sendRemoteSession(ctx);
							}
						}
					});
					sendCachedData(ctx);
					initialized = true;
					// callback must be non-null here and in the other branch.
					callback.onComplete();
				}
			});

		}else {
			CollectManager.start2(new Runnable() {
				@Override
				public void run() {
					if (loggedIn) {
						sendRemoteSession(ctx);
					}
				}
			});
			sendCachedData(ctx);
			//标记用户已初始化
			if (DebugConfig.isEnabled()) {
				Log.i(TAG, "--------------------------sdk entry init success");
			}
			initialized = true;
			callback.onComplete();
		}

	}

	public static void reportAppKey(Context context, String key) {
		long currentTimestamp = System.currentTimeMillis();
		// expire is Unix seconds two hours ahead: at 5,000,000 ms it is 5,000 + 7,200 = 12,200.
		// The key, a fixed middle part and expire are joined with dashes and signed.
		long expire = currentTimestamp/1000 + 2 * 3600;
		String sign = key + "-" + "YOUR_SIGN_SECRET"+ "-"+expire;

		BaseAction act = (BaseAction) RequestFactory.create(context, 4);
		act.setParams(key, String.valueOf(expire), SignUtil.sign(sign));
		act.send();
	}
	/**
	 * 执行上传上一次的sdk离线情况下的数据
	 */
	private void sendCachedData(Context ctx) {
		final SdkPacket exceptionPack = CollectManager.buildExceptionPack(appInfo, deviceInfo);

		if (exceptionPack == null) {
			Log.w(TAG, "exception in db is empty");
			return;
		}

		// Device info is added as item type 1, as in the session and first-launch packs; the
		// callback gets both the action and the pack to act on the result.
		exceptionPack.addItem(1, deviceInfo.getMarshallable());
		BaseAction exceptionAct = (BaseAction) RequestFactory.create(ctx, 1);
		exceptionAct.setParams(exceptionPack);
		exceptionAct.addObserver(new ExceptionReportCallback(this, exceptionAct, exceptionPack));
		exceptionAct.send();
	}

	private SessionRecord createSessionInfo(Context ctx) {
		SessionRecord info = new SessionRecord();
		info.startTime = System.currentTimeMillis();
		info.sessionId = UUID.randomUUID().toString();
		// state is 1 when the network is up at creation and -1 otherwise; lastTime starts at 0 and
		// onResume sets it to the previous session's length on a split.
		info.state = NetworkUtil.isNetworkAvailable(ctx) ? 1 : -1;
		info.eventCount = 0;
		info.lastTime = 0;
		return info;
	}

	private void reportDeviceInfo(Context ctx) {
		BaseAction act = (BaseAction) RequestFactory.create(ctx, 0);
		act.setParams(appInfo.getAppId(),
				appInfo.getGroupId(),
				appInfo.getChannelId(),
				deviceInfo.deviceId,
				"null",
				"",
				appInfo.getOsType(),
				Build.MODEL,
				appInfo.getVersionName());

		act.send();
	}

	//日期变化后才上报自启动
	//存储上次启动的日期到状态文件
	private void reportDailyActive(Context ctx){
		try {
			// Whole days since the epoch in UTC: 172,800,000 ms / 86,400,000 gives day 2.
			long now = System.currentTimeMillis()/(1000*60*60*24);
			String ret  = HostIpStore.get(ctx, "activeAppsTime");
			long last = 0;
			if(! TextUtils.isEmpty(ret)) {
				last = Long.parseLong(ret);
			}
			// Any change of day, forward or back, triggers the report; a missing key reads as day
			// 0.
			if(last != now) {
				//上报自启动日志
				SdkPacket.init(ctx);
				Log.i(TAG, "the interval more than one day for launch");
			}

			// Stored on every call, but a stored value that fails to parse throws first, so both
			// the report and this store are skipped.
			HostIpStore.put(ctx, "activeAppsTime", String.valueOf(now));
		}catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	private void reportFirstLaunch(final Context ctx){
		String isReport = HostIpStore.get(ctx, "firstLaunch");
		// Any stored value, even the empty string written below, counts as already reported.
		if(isReport != null){
			Log.i(TAG, "device detail has been reported");
			return;
		}
		final BaseAction act = (BaseAction) RequestFactory.create(ctx, 1);
		SdkPacket pack = new SdkPacket(appInfo, deviceInfo);
		pack.addItem(1, deviceInfo.getMarshallable());
		act.setParams(pack);
		act.addObserver(new Observer(){
			@Override
			public void update(Observable o, Object arg) {

				int notifyState = (int)arg;
				// The marker is saved only when the notify state and the server result code are
				// both 0, so a failed report is tried again on the next call.
				if(notifyState == 0){


					if(act.getResultCode() == 0){
						HostIpStore.put(ctx, "firstLaunch", "");
					}
				}
			}});
		act.send();
	}

	/*
	 * 公共方法
	 */

	/**
	 * 获取设备信息
	 */
	public DeviceInfo getDeviceInfo() {
		return deviceInfo;
	}

	public void onResume(Activity act) {

		// 获取登录（激活）时间
		AnalyticsEvent.setLoginTimeRecord();

		// The session is created lazily by whichever comes first, onResume or trackEvent.
		if (sessionInfo == null) {
			sessionInfo = createSessionInfo(act);
			CollectManager.submitInfo(sessionInfo);
		}

		final long now = System.currentTimeMillis();
		// Clamping makes a pause from before this session count as zero time into it.
		if (lastPauseTime < sessionInfo.startTime) lastPauseTime = sessionInfo.startTime;
		long netPauseTime = lastPauseTime - sessionInfo.startTime;
		if (netPauseTime < 500) netPauseTime = -1000;
		// 上次暂停距会话开始超过30秒时，结束当前会话并创建新会话
		if (lastPauseTime - sessionInfo.startTime > 30000) {
			// endTime is in seconds from the session start: a last pause 45,000 ms after start
			// gives 45. The new session's lastTime is now minus the old start, in millis.
			sessionInfo.endTime = netPauseTime / 1000;
			CollectManager.saveInfo(sessionInfo);

			long sessionTime = now - sessionInfo.startTime;
			sessionInfo = createSessionInfo(act);
			sessionInfo.lastTime = sessionTime;
			CollectManager.submitInfo(sessionInfo);
			// Resetting this keeps the next resume from splitting the new session at once.
			lastPauseTime = now;
		}

		String laName = "";
		if (pageVisit != null) laName = pageVisit.name;
		pageVisit = new SessionEvent();
		// onPause matches on this class name, so a visit is saved only when the same activity
		// pauses.
		pageVisit.name = act.getLocalClassName();
		pageVisit.sessionId = sessionInfo.sessionId;
		pageVisit.startTime = now;
		pageVisit.duration = 0;
		// refer chains page visits; it is empty for the first page.
		pageVisit.refer = laName;
		// elapsedRealtime is kept beside the wall-clock startTime because it is not changed by
		// clock adjustments.
		pageVisit.realtime = SystemClock.elapsedRealtime();
		CollectManager.submitInfo(pageVisit);
	}

	public void onPause(Activity act) {

		AnalyticsEvent.logout(act,new AnalyticsEvent.LoginInfo());
		if (pageVisit != null && act.getLocalClassName().equals(pageVisit.name)) {
			long now = System.currentTimeMillis();
			// Duration is milliseconds narrowed to int; the visit is saved and lastPauseTime
			// updated only for the activity last resumed.
			pageVisit.duration = (int) (now - pageVisit.startTime);
			CollectManager.saveInfo(pageVisit);
			lastPauseTime = now;
		} else {
			Log.e(TAG, "did you forget to call onResume or onPause? "+ act.getLocalClassName());
		}
	}

	public void init(Context context, String appid, String channelId, String groupId, final InitCallback callback) {
		// Returns early only after a completed initSdk, since that is where initialized becomes
		// true.
		if (initialized) return;
		// The application context is kept so the timer and callbacks built below do not hold an
		// activity.
		final Context ctx = context.getApplicationContext();

		reportDailyActive(ctx);
		// 本地未保存该地址时发起签名请求
		String url = HostIpStore.get(context, HttpClient.host);
		if (url == null || "".equals(url)) {
			reportAppKey(context, HttpClient.host);
		}

		// Values set on an earlier instance, for example through setVersion, do not carry over, so
		// such calls belong after init.
		appInfo = new AppInfo(ctx);
		appInfo.setSdkVersion(VERSION_MAJOR);
		appInfo.setSubVersion(VERSION_MINOR);
		appInfo.setEndVersion(VERSION_PATCH);

		// Arguments override the manifest meta-data only when non-empty; null or "" keeps the
		// manifest value.
		if (appid != null && !"".equals(appid))
			appInfo.setAppId(appid);
		if (channelId != null && !"".equals(channelId))
			appInfo.setChannelId(channelId);
		if (groupId != null && !"".equals(groupId))
			appInfo.setGroupId(groupId);
		appInfo.logInfo();
		deviceInfo = new DeviceInfo(ctx);
		// Registering deviceInfo here is what lets obtainDeviceId answer at once after init.
		DeviceId.setDeviceInfo(deviceInfo);
		CollectManager.init(ctx);
		CrashHandler.getInstance(ctx).setListener(appInfo);
		deviceInfo.fetch(ctx, new OaidInitCallback(this, ctx, callback));

		Timer timer = new Timer();
		// The fetch callback and this task share the same InitCallback; the Timer runs the task
		// after 2000 ms on its own background thread.
		timer.schedule(new DelayedInitTask(this, ctx, callback), 2000);
	}

	/**
	 * 记录自定义事件并存入数据库
	 */

	public void trackEvent(Context context, String event, String flag, Map<String, Object> params) {
		if (sessionInfo == null) {
			sessionInfo = createSessionInfo(context);
			CollectManager.submitInfo(sessionInfo);
		}
		EventRecord record = new EventRecord();
		record.eventName = event;
		record.eventType = flag;
		record.params = params;
		record.timestamp = System.currentTimeMillis();
		// Events carry the current session id, so after a split in onResume new events belong to
		// the new session.
		record.sessionId = sessionInfo.sessionId;
		CollectManager.submitInfo(record);
	}

	/**
	 * 向服务器同步本次会话与有关数据
	 */

	public void sendRemoteSession(Context context) {
		// Only one session pack is in flight at a time; periodic ticks return here until the flag
		// is cleared.
		if (remoteTaskStarted) return;

		final SdkPacket sessionPack = CollectManager.buildSessionPack(appInfo, deviceInfo);

		if (sessionPack == null) {
			Log.w(TAG, "session in db is empty, cancel remote task");
			// With nothing stored the periodic task is cancelled; setLoggedIn schedules it again.
			CollectManager.cancelTask();
			return;
		}

		// 会话数据先上传一个，等待回执
		sessionPack.addItem(1, deviceInfo.getMarshallable());
		remoteTaskStarted = true;
		// The items are captured before sending so that SessionReportCallback acts on exactly what was
		// uploaded.
		final List<SdkPacket.PackItem> temp = sessionPack.getItems();
		final BaseAction act = (BaseAction) RequestFactory.create(context, 1);
		act.setParams(sessionPack);
		act.addObserver(new SessionReportCallback(this, act, temp));
		act.send();
	}


	/**
	 * 登录后重新启动定期上传任务
	 */

	public void setLoggedIn(Boolean loggedIn) {
		// loggedIn must not be null, since unboxing it throws.
		this.loggedIn = loggedIn;
		if (loggedIn) {
			// Any running periodic task is cancelled before a new one is scheduled.
			CollectManager.cancelTask();
			CollectManager.scheduleRemote();
		}
	}

	public void setVersion(Context context, String versionName) {
		// getInstance returns the shared AppInfo, creating it if needed; the same string becomes
		// both the name and the code.
		SdkCore.getInstance(context).setVersionName(versionName);
		SdkCore.getInstance(context).setVersionCode(versionName);

	}

	/**
	 * sdk的核心数据及方法初始化后,才能获取deviceId
	 */

	public void obtainDeviceId(Context ctx , ObtainDeviceidCallback callback) {
		// The callback is kept so initSdk also notifies it; when called after init has registered
		// device info it can be notified twice.
		mIObtainDeviceidCallback = callback;
		if(DeviceId.getDeviceInfo() != null){
			if (mIObtainDeviceidCallback != null) {
				mIObtainDeviceidCallback.onReceived(DeviceId.getDeviceId(ctx));
			}
		}
	}

	public com.obvivex.analyticssdk.Information getInformation(Context ctx) {

		try {
			// Built once and cached, so later calls do not reread device or network state; any
			// exception, such as appInfo still null before init, gives null.
			if (information == null) {
				information = new com.obvivex.analyticssdk.Information();
				information.putData("deviceId", DeviceId.getDeviceId(ctx));
				information.putData("deviceType", appInfo.getOsType());
				information.putData("deviceVersionCode", deviceInfo.versionCode);
				information.putData("deviceOS", "android");
				information.putData("deviceMobile", deviceInfo.mobile);
				information.putData("deviceOsVer", deviceInfo.osVersion);
				information.putData("devicePixel", deviceInfo.pixel);

				String network;
				// networkType 0 is reported as "wifi"; any other type uses networkName.
				if (deviceInfo.networkType == 0) {
					network = "wifi";
				} else {
					network = deviceInfo.networkName;
				}
				information.putData("deviceNetwork", network);
				information.putData("deviceCarrier", deviceInfo.carrier);
				information.putData("appVersionName", appInfo.getVersionName());
				information.putData("appVersionCode", appInfo.getVersionCode());
			}
			return information;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/*
	 * Accessors used by the callbacks in this package.
	 */

	public static boolean isLoggedIn(SdkCore sdk) {
		return sdk.loggedIn;
	}

	public static boolean setLoggedIn(SdkCore sdk, boolean loggedIn) {
		// Returns the assigned value, so a caller can set and test the flag in one expression.
		return sdk.loggedIn = loggedIn;
	}

	public static void runInit(SdkCore sdk, Context ctx, InitCallback callback) {
		sdk.initSdk(ctx, callback);
	}

	public static void uploadPendingData(SdkCore sdk, Context ctx) {
		sdk.sendCachedData(ctx);
	}

	public static boolean setInitialized(SdkCore sdk, boolean initialized) {
		return sdk.initialized = initialized;
	}

	public static boolean setRemoteTaskStarted(SdkCore sdk, boolean started) {
		return sdk.remoteTaskStarted = started;
	}

	public static SessionRecord getSessionInfo(SdkCore sdk) {
		return sdk.sessionInfo;
	}

	/**
	 * While periodic upload is on, a successful upload schedules the next one at once, so what is
	 * left in the database goes out without waiting a whole interval.
	 */
	public static boolean isRescheduleRequired(SdkCore sdk) {
		return sdk.loggedIn;
	}

}
