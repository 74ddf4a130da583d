/*
 * Loads one banner ad for a placement by fetching its configuration, then running two waterfalls
 * side by side: a primary list (csj/gm, gdt, tk entries with fixed prices) and a bid list (gdt, tk
 * entries with real-time prices). Each list is started in batches on a main-looper handler, where
 * message 2 starts the next batch and message 1 marks that list as failed. Both load callbacks
 * count answers, keep the highest price in ecpm with its platform and ad id, and call
 * innerListener.onLoad, which notifies the caller once both lists are done. Callers call loadAd,
 * wait for onLoad, then call showAd; destroy marks currentPlatform as "destroy" so late callbacks
 * are ignored.
 */
package cj.mobile;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;

import cj.mobile.b.CsjAdHolder;
import cj.mobile.b.CsjBannerAdListener;
import cj.mobile.b.GdtAdHolder;
import cj.mobile.b.GdtBannerListener;
import cj.mobile.b.TkAdHolder;
import cj.mobile.b.TopOnBannerListener;
import cj.mobile.i.CacheUtil;
import cj.mobile.listener.CJBannerListener;
import cj.mobile.t.AdConfig;
import cj.mobile.t.AdLoadCallback;
import cj.mobile.t.AdLogger;
import cj.mobile.t.AdReporter;
import cj.mobile.t.HttpCallback;
import cj.mobile.y.CjUtils;

import com.anythink.banner.api.ATBannerView;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qq.e.ads.banner2.UnifiedBannerView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CJBanner {

    public Activity activity;
    public int width, height;
    public CJBannerListener listener;
    public String requestId;
    public String advertId;
    public int mediaId;
    public JSONArray bidList, primaryList;
    /**
     * Replaced by the server's "con" value in handleAdResponse, where anything below 1 falls back
     * to 6.
     */
    public int batchSize = 6; // 每次并发数
    /**
     * For each list, Count is its length, Index is the next entry to start and FinishedCount
     * counts entries that answered or were skipped; a batch is over once FinishedCount catches up
     * with Index.
     */
    public int bidCount, primaryCount, bidFinishedCount, primaryFinishedCount, bidIndex, primaryIndex;
    public String adType = "";
    /**
     * loadNotified stops the caller's result from being sent twice per load; bidDone and
     * primaryDone mean a list has nothing pending; bidFailed and primaryFailed are set by message
     * 1 on each handler.
     */
    public boolean priceUpdated, biddingReported, loadNotified, bidFailed, primaryFailed, bidDone, primaryDone;
    public String errorCode, errorMessage;
    /**
     * ecpm stays -1 until some ad loads; previousPrice receives the old best each time a higher
     * price replaces it, and is sent as the win notice price.
     */
    public int previousPrice, ecpm = -1; // 当前出价  用以竞价上报
    public String currentAdId;  //当前出价广告位id
    public String currentPlatform; //当前出价平台

    /**
     * All platform listeners get this object rather than the caller's, so onLoad acts as the join
     * point of the two waterfalls.
     */
    public CJBannerListener innerListener = new CJBannerListener() {
        @Override
        public void onLoad() {//不要用外部传递进来的listener   处理几组结果
            // Acts only once both lists are done, and loadNotified makes later callbacks in the
            // same load do nothing here.
            if (bidDone && primaryDone && !loadNotified) {
                loadNotified = true;
                AdConfig.recordLoadResult(activity, advertId, currentPlatform, ecpm);
                AdLogger.log("nativeExpress-finish", currentPlatform + "-" + currentAdId + "-" + ecpm);
                // Win and loss notices go out before the caller hears of the result.
                biddingResult();
                // An ecpm still at -1 means every entry failed or was skipped, so the caller gets
                // CJ-10004 instead of onLoad.
                if (ecpm >= 0) {
                    if (null != listener) {
                        listener.onLoad();
                    }
                } else {
                    errorCode = "CJ-10004";
                    errorMessage = "广告填充失败，请稍后尝试~";
                    innerListener.onError(errorCode, errorMessage);
                }

            }
        }

        @Override
        public void onError(String code, String message) {

            // Each forwarder checks listener for null, so events that arrive before loadAd stores
            // a listener are dropped.
            if (null != listener) {
                listener.onError(code, message);
            }
        }

        @Override
        public void onShow() {

            if (null != listener) {
                listener.onShow();
            }
        }

        @Override
        public void onClick() {

            if (null != listener) {
                listener.onClick();
            }
        }

        @Override
        public void onClose() {

            if (null != listener) {
                listener.onClose();
            }
        }
    };

    /**
     * 后台返回的广告组
     */
    public Map<String, CsjAdHolder> csjAds = new HashMap<>();
    /**
     * Holders are keyed by trimmed ad id and reused when the same id is loaded again.
     */
    public Map<String, GdtAdHolder> gdtAds = new HashMap<>();
    public Map<String, TkAdHolder> tkAds = new HashMap<>();
    /**
     * Handles primary-list messages on the main looper, so batch steps run one at a time on the
     * main thread.
     */
    public Handler primaryHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // The error is reported only once both lists have failed and no ad has a price;
                // whichever handler sets the second flag sends it.
                case 1:
                    primaryFailed = true;
                    if (bidFailed && primaryFailed) {
                        if (ecpm < 0) {
                            if (bidFailed && primaryFailed && !loadNotified) {
                                biddingResult();
                                innerListener.onError(errorCode, errorMessage);
                            }
                        }
                    }
                    break;
                case 2: //加载下一批次
                    // r counts entries in this batch that were skipped without starting a load, so
                    // they do not use up batch slots.
                    int r = 0;
                    int start = primaryIndex;
                    for (int i = primaryIndex; i < primaryCount; i++) {
                        JSONObject o = primaryList.optJSONObject(i);
                        primaryIndex++;
                        String plat = o.optString("plat");
                        // The "sort" value is used as this entry's price.
                        int ecpm = o.optInt("sort");
                        String adId = o.optString("id");
                        // Keeps the part before the first hyphen, so "gdt-2" becomes "gdt"; a
                        // hyphen at position 0 is left alone.
                        if (plat.indexOf("-") > 0) {
                            plat = plat.substring(0, plat.indexOf("-"));
                        }
                        int ecpmTmp = ecpm;
                        // With a nonzero mediaId the price is scaled by CjUtils.scalePrice before
                        // it is compared with the best price so far.
                        if (mediaId != 0) {
                            ecpmTmp = (int) CjUtils.scalePrice(10000.0, mediaId, ecpm, 10000.0);
                        }
                        // Once an entry's price is below the current best, this entry and all
                        // after it are not loaded.
                        if (ecpmTmp < CJBanner.this.ecpm) {
                            CjUtils.logAd(adId, "-已出最高价格高于当前保价", CjUtils.concat("banner----", plat));
                            // primaryIndex was already incremented, so primaryIndex - 1 is this
                            // entry's index; cutting primaryCount to it lets the finished count
                            // reach the new end.
                            primaryCount = primaryIndex - 1;
                            // If the cut comes on the first entry of the batch, no load from this
                            // batch is pending, so no callback would finish the list and it is
                            // finished here; otherwise the pending callbacks finish it.
                            if (i == start) { //本次循环是最开始的循环
                                primaryDone = true;
                                innerListener.onLoad();
                            }
                            return;
                        }
                        String token = o.optString("token");
                        switch (plat) { //匹配渠道
                            case "csj":
                            case "gm":
                                if (TextUtils.isEmpty(adId) || !AdConfig.csjInitialized) {
                                    primaryFinishedCount++;
                                    r++;
                                    CjUtils.logPlatform("banner----", plat, "未初始化，跳过");
                                } else {
                                    adId = adId.trim();
                                    // A holder is created once per ad id, then reset and refilled
                                    // before every load.
                                    if (csjAds.get(adId) == null) {
                                        CjUtils.addCsjHolder(csjAds, adId);
                                    }
                                    CsjAdHolder ad = csjAds.get(adId);
                                    ad.mediaId = mediaId;
                                    ad.price = ecpm;
                                    Activity activity = CJBanner.this.activity;
                                    String appId = advertId;
                                    String reqId = requestId;
                                    int width = CJBanner.this.width, height = CJBanner.this.height;
                                    CJBannerListener listener = innerListener;
                                    AdLoadCallback callback = primaryCallback;
                                    ad.reset();
                                    ad.adId = adId;
                                    ad.callback = callback;
                                    ad.requestId = reqId;
                                    ad.adType = "banner";
                                    // Starts a 1500 ms timeout on the holder's own handler, keyed
                                    // by the ad id.
                                    Message m = CjUtils.timeoutMessage(false, ad.timeoutState, adId);
                                    m.obj = adId;
                                    ad.timeoutHandler.sendMessageDelayed(m, 1500);
                                    // width and height are taken as dp and converted to px for the
                                    // express view size.
                                    int widthPx = CacheUtil.dp2px(activity, width);
                                    int heightPx = CacheUtil.dp2px(activity, height);
                                    AdSlot adSlot = new AdSlot.Builder().setCodeId(adId).setSupportDeepLink(true).setAdCount(1).setExpressViewAcceptedSize(widthPx, heightPx).setAdLoadType(TTAdLoadType.PRELOAD).build();
                                    AdReporter.reportRequest("csj", adId, reqId);
                                    TTAdSdk.getAdManager().createAdNative(activity).loadBannerExpressAd(adSlot, new CsjBannerAdListener(ad, adId, reqId, callback, activity, appId, listener));
                                }
                                break;
                            case "gdt"://gdt广告
                                if (TextUtils.isEmpty(adId) || !AdConfig.gdtInitialized) {
                                    primaryFinishedCount++;
                                    r++;
                                    CjUtils.logPlatform("banner----", plat, "未初始化，跳过");
                                } else {
                                    adId = adId.trim();
                                    loadGdt(adId, ecpm, false, primaryCallback);
                                }

                                break;
                            case "tk": //topOn广告
                                if (TextUtils.isEmpty(adId) || !AdConfig.topOnInitialized) {
                                    primaryFinishedCount++;
                                    r++;
                                    CjUtils.logPlatform("banner----", plat, "未初始化，跳过");
                                } else {
                                    adId = adId.trim();
                                    loadTopOn(adId, ecpm, false, primaryCallback);
                                }
                                break;
                            default:
                                primaryFinishedCount++;
                                r++;
                                CjUtils.logPlatform("banner----", plat, "不在正规渠道内，请联系广告商且提供log日志");
                                break;
                        }
                        // The batch ends after batchSize real loads have started or the list runs
                        // out; with batchSize 6 and 2 skipped entries it ends after 8 entries.
                        if (primaryIndex - start >= batchSize + r || primaryIndex == primaryCount) { //本批次结束
                            // Every entry in the batch was skipped, so no callback will come;
                            // since batchSize is at least 1, this can only be true when the list
                            // has run out.
                            if (r == primaryIndex - start) {
                                primaryDone = true;
                                innerListener.onLoad();
                            }
                            return;
                        }
                    }
                    // Reached only when the loop does not run, that is with an empty list or a
                    // next-batch message after the last entry, so the list is marked failed.
                    primaryDone = true;
                    //本次请求完毕或流量主此次请求为0  不加载了
                    errorCode = "CJ-10004";
                    errorMessage = "广告填充失败，请稍后尝试~";
                    primaryHandler.sendEmptyMessage(1);
                    break;
            }
        }
    };
    /**
     * Same batch scheme as primaryHandler but for the bid list, with no price cutoff and only gdt
     * and tk entries.
     */
    public Handler bidHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    bidFailed = true;
                    if (bidFailed && primaryFailed) {
                        if (ecpm < 0) {
                            if (bidFailed && primaryFailed && !loadNotified) {
                                biddingResult();
                                innerListener.onError(errorCode, errorMessage);
                            }
                        }
                    }
                    break;
                case 2: //加载下一批次
                    int r = 0;
                    int start = bidIndex;
                    for (int i = bidIndex; i < bidCount; i++) {
                        JSONObject o = bidList.optJSONObject(i);
                        bidIndex++;
                        String plat = o.optString("plat");
                        // The "sort" value is passed on as this entry's price.
                        int ecpm = o.optInt("sort");
                        String adId = o.optString("id");
                        if (plat.indexOf("-") > 0) {
                            plat = plat.substring(0, plat.indexOf("-"));
                        }
                        String token = o.optString("token");
                        switch (plat) {
                            case "gdt"://gdt广告
                                if (TextUtils.isEmpty(adId) || !AdConfig.gdtInitialized) {
                                    bidFinishedCount++;
                                    r++;
                                    CjUtils.logPlatform("banner----", plat, "未初始化，跳过");
                                } else {
                                    adId = adId.trim();
                                    loadGdt(adId, ecpm, true, bidCallback);
                                }
                                break;
                            case "tk": //topOn广告
                                if (TextUtils.isEmpty(adId) || !AdConfig.topOnInitialized) {
                                    bidFinishedCount++;
                                    r++;
                                    CjUtils.logPlatform("banner----", plat, "未初始化，跳过");
                                } else {
                                    adId = adId.trim();
                                    loadTopOn(adId, ecpm, true, bidCallback);
                                }
                                break;
                            default:
                                bidFinishedCount++;
                                r++;
                                CjUtils.logPlatform("banner----", plat, "不在正规渠道内，请联系广告商且提供log日志");
                                break;
                        }
                        // Same batch end rule as the primary list: skipped entries add to the
                        // batch size through r.
                        if (bidIndex - start >= batchSize + r || bidIndex == bidCount) { //本批次结束
                            if (r == bidIndex - start) {
                                bidDone = true;
                                innerListener.onLoad();
                            }
                            return;
                        }
                    }
                    // An empty bid list never starts a load, so no callback would set bidDone.
                    if (bidCount == 0) { //此次请求bidcount=0未进行执行递归
                        bidDone = true;
                    }
                    // Unlike the primary path, a list with a price already in hand goes straight
                    // to the join in onLoad, and only a list with nothing loaded sends message 1.
                    if (ecpm > -1) {
                        innerListener.onLoad();
                    } else {
                        errorCode = "CJ-10004";
                        errorMessage = "广告填充失败，请稍后尝试~";
                        bidHandler.sendEmptyMessage(1);
                    }
                    break;
            }
        }
    };

    /**
     * 流量主穿插比价
     */
    public AdLoadCallback primaryCallback = new AdLoadCallback() {
        // Every answer counts one finished entry; when the count reaches primaryIndex, every load
        // started so far has answered and the next batch is queued.
        @Override
        public void onLoaded(String vender, String adId, int price) {

            // After destroy, callbacks from loads still in flight change no state.
            if (currentPlatform.equals("destroy")) { //已被销毁
                return;
            }
            primaryFinishedCount++;
            if (primaryFinishedCount >= primaryIndex) {
                primaryHandler.sendEmptyMessage(2); //执行下个批次
            }
            AdLogger.log("load-success", vender + "-" + adId + "-" + price);
            // A strictly higher price wins, so ties keep the earlier ad; loads of 300 then 500
            // leave ecpm at 500 and previousPrice at 300.
            if (price > ecpm) {
                previousPrice = ecpm;
                // Primary wins record priceUpdated as false and bid wins as true; the flag is
                // passed on to loss notices.
                priceUpdated = false;
                ecpm = price;
                currentPlatform = vender;
                currentAdId = adId;
            }
            // primaryCount may have been lowered by the price cutoff, so this can happen before
            // every listed entry has been tried.
            if (primaryFinishedCount >= primaryCount) {
                primaryDone = true;
            }
            // Called on every answer; onLoad itself waits until both lists are done.
            innerListener.onLoad();
        }

        @Override
        public void onError(String code, String msg) {

            if (currentPlatform.equals("destroy")) { //已被销毁
                return;
            }
            primaryFinishedCount++;
            if (primaryFinishedCount >= primaryIndex) {
                primaryHandler.sendEmptyMessage(2); //执行下个批次
            }
            if (primaryFinishedCount >= primaryCount) {
                primaryDone = true;
            }
            innerListener.onLoad();
        }
    };

    /**
     * 实时出价
     */
    public final AdLoadCallback bidCallback = new AdLoadCallback() {
        // Same counting and price rules as primaryCallback for the bid list; the next-batch
        // message is handled later on bidHandler, so the state changes below happen first.
        @Override
        public void onLoaded(String vender, String adId, int price) {

            if (currentPlatform.equals("destroy")) { //已被销毁
                return;
            }
            AdLogger.log("load-success", vender + "-" + adId + "-" + price);
            bidFinishedCount++;
            if (bidFinishedCount >= bidCount) {
                bidDone = true;
            }
            if (bidFinishedCount >= bidIndex) {
                bidHandler.sendEmptyMessage(2); //执行下个批次
            }
            if (price > ecpm) {
                previousPrice = ecpm;
                priceUpdated = true;
                ecpm = price;
                currentPlatform = vender;
                currentAdId = adId;
            }
            innerListener.onLoad();
        }

        @Override
        public void onError(String code, String errorMessage) {

            if (currentPlatform.equals("destroy")) { //已被销毁
                return;
            }
            bidFinishedCount++;
            if (bidFinishedCount >= bidIndex) {
                bidHandler.sendEmptyMessage(2); //执行下个批次
            }
            if (bidFinishedCount >= bidCount) {
                bidDone = true;
            }
            innerListener.onLoad();
        }
    };

    /**
     * 加载广点通
     */
    public final void loadGdt(String adId, int ecpm, boolean bidNRR, AdLoadCallback callback) {
        if (gdtAds.get(adId) == null) {
            GdtAdHolder holder = new GdtAdHolder();
            holder.isBidding = bidNRR;
            gdtAds.put(adId, holder);
        }
        GdtAdHolder ad = gdtAds.get(adId);
        ad.mediaId = mediaId;
        ad.price = ecpm;
        Activity activity = CJBanner.this.activity;
        String appId = advertId;
        String reqId = requestId;
        CJBannerListener listener = innerListener;
        AdReporter.reportRequest("gdt", adId, reqId);
        ad.callback = callback;
        ad.requestId = reqId;
        ad.adId = adId;
        ad.adTypeCode = 2;
        ad.adType = "banner";
        String load = ad.adType + "-load";
        if (ad.isBidding) {
            load = load + "-bidding";
        }
        CjUtils.logLoad("gdt-", adId, load);
        // Starts a 1500 ms timeout on the holder's handler before the view is built and the load
        // begins.
        Message m = CjUtils.timeoutMessage(false, ad.timeoutState, adId);
        m.obj = adId;
        ad.timeoutHandler.sendMessageDelayed(m, 1500);
        // The holder, its callback and innerListener go to GdtBannerListener, which reports the
        // result through the callback.
        ad.bannerView = new UnifiedBannerView(activity, adId, new GdtBannerListener(ad, adId, reqId, callback, activity, appId, listener));
        ad.bannerView.loadAD();
        ad.bannerView.setRefresh(0);
    }

    /**
     * 加載TopOn
     */
    public final void loadTopOn(String adId, int ecpm, boolean isBidding, AdLoadCallback callback) {
        if (tkAds.get(adId) == null) {
            TkAdHolder holder = new TkAdHolder();
            holder.isBidding = isBidding;
            tkAds.put(adId, holder);
        }
        TkAdHolder tk = tkAds.get(adId);
        tk.mediaId = mediaId;
        tk.price = ecpm;
        Activity activity = CJBanner.this.activity;
        String appId = advertId;
        String reqId = requestId;
        int width = CJBanner.this.width, height = CJBanner.this.height;
        CJBannerListener listener = innerListener;
        AdReporter.reportRequest("tk", adId, reqId);
        tk.callback = callback;
        tk.requestId = reqId;
        tk.adType = "banner";
        String c = tk.adType + "-load";
        if (tk.isBidding) {
            c = c + "-bidding";
        }
        tk.loadTrace = CjUtils.traceLoad("tk-", adId, c, false);
        Message m = new Message();
        m.obj = adId;
        tk.timeoutHandler.sendMessageDelayed(m, 1500);
        tk.bannerView = new ATBannerView(activity);
        tk.bannerView.setPlacementId(adId);
        // A height of 0 is derived from width at a 6.4 ratio, so width 640 gives height 100; both
        // are used as layout sizes without dp conversion.
        int heightTmp = height; //为0需自动计算
        if (heightTmp == 0) {
            heightTmp = (int) (width / 6.4f);
        }
        tk.bannerView.setLayoutParams(new ViewGroup.LayoutParams(width, heightTmp));
        // The result reaches the given callback through TopOnBannerListener, as with the other
        // platforms.
        tk.bannerView.setBannerAdListener(new TopOnBannerListener(tk, adId, reqId, callback, listener, activity, appId));
        tk.bannerView.loadAd();
    }

    /**
     * 銷毀廣告
     */
    public void destroy() {
        // Callbacks check for "destroy" and return early, which stops loads still in flight from
        // changing state.
        currentPlatform = "destroy";
        currentAdId = "";
        // Releases the csj express ads and gdt banner views, then empties those maps.
        Iterator csjAdIterator = csjAds.entrySet().iterator();
        while (csjAdIterator.hasNext()) {
            Map.Entry<String, CsjAdHolder> entry = (Map.Entry<String, CsjAdHolder>) csjAdIterator.next();
            CsjAdHolder v = entry.getValue();
            if (v.expressAd != null) {
                v.expressAd.destroy();
            }
        }
        csjAds.clear();
        Iterator gdtAdIterator = gdtAds.entrySet().iterator();
        while (gdtAdIterator.hasNext()) {
            Map.Entry<String, GdtAdHolder> entry = (Map.Entry<String, GdtAdHolder>) gdtAdIterator.next();
            GdtAdHolder v = entry.getValue();
            if (v.bannerView != null) {
                v.bannerView.destroy();
            }
        }
        gdtAds.clear();
    }

    /**
     * 展示广告
     */
    public void showAd(ViewGroup container) {
        // After destroy, showing does nothing and sends no error.
        if ("destroy".equals(currentPlatform)) { //已被销毁
            return;
        }
        // Sends win and loss notices if onLoad has not sent them already.
        biddingResult();
        if (currentPlatform != null && !currentPlatform.equals("")) {
            switch (currentPlatform) {
                case "tk": //topOn广告
                    TkAdHolder tk = tkAds.get(currentAdId);
                    if (tk.bannerView != null) {
                        container.addView(tk.bannerView);
                    }
                    break;
                case "csj": //穿山甲广告
                    CsjAdHolder ad = csjAds.get(currentAdId);
                    if (ad.bannerView != null) {
                        // Only the csj branch clears the container before adding its view.
                        container.removeAllViews();
                        container.addView(ad.bannerView);
                    }
                    break;
                case "gdt": //广点通广告
                    GdtAdHolder gdt = gdtAds.get(currentAdId);
                    if (gdt.bannerView != null) {
                        container.addView(gdt.bannerView);
                    }
                    break;
            }
            // Clearing the platform makes isValid false, so a second showAd without a new load
            // reports CJ-10007.
            currentPlatform = "";
        } else {
            listener.onError("CJ-10007", "请先确认load成功，再进行展示");
        }
    }

    /**
     * 开始广告请求
     */
    public void loadAd(Activity activity, String advertId, int width, int height, CJBannerListener listener) {
        // Fails at once when the SDK has not finished initializing, without touching any state.
        if (!AdConfig.sdkInitialized) {
            listener.onError("CJ-10005", "请检查初始化是否成功");
            return;
        }
        this.activity = activity;
        this.advertId = advertId;
        this.listener = listener;
        this.width = width;
        this.height = height;
        // Releases the previous load's views before the counters are reset.
        destroy();
        // destroy just set "destroy", which would make every callback return early, so it is
        // cleared here.
        currentPlatform = "";
        bidCount = 0;
        primaryCount = 0;
        bidFinishedCount = 0;
        primaryFinishedCount = 0;
        primaryIndex = 0;
        loadNotified = false;
        bidFailed = false;
        primaryFailed = false;
        biddingReported = false;
        bidDone = false;
        primaryDone = false;
        bidIndex = 0;
        ecpm = -1;
        currentAdId = "";
        AdLogger.logCall("开始调用Banner", advertId);
        HashMap<String, Object> map = new HashMap<>();
        map.put("app\u212aey", AdConfig.appKey);
        map.put("advertId", advertId);
        // Sends the app key and advertId; the callbacks below handle either the live reply or the
        // cached one.
        AdReporter.post(activity, "https://api.adservice.example/ad/map", map, new HttpCallback() {

            @Override
            public void onSuccess(String json) {

                // An empty request id makes handleAdResponse use the "rId" from the reply.
                handleAdResponse(json, "");
                // The reply is cached under "ad" plus advertId for use when a later request fails.
                CacheUtil.putString(activity, CjUtils.newBuilder("ad").append(advertId).toString(), json);
            }

            @Override
            public void onFailure(IOException e) {

                // With no network reply, the last cached configuration for this placement is used
                // with a newly created request id.
                String adString = CacheUtil.getString(activity, CjUtils.newBuilder("ad").append(advertId).toString());
                if (adString.equals("")) { //没缓存
                    errorCode = "CJ-10001";
                    errorMessage = "网络状态较差，请稍后重试~";
                    // Both lists are marked failed, so CJ-10001 reaches the caller when the second
                    // message is handled.
                    primaryHandler.sendEmptyMessage(1);
                    bidHandler.sendEmptyMessage(1);
                    return;
                }
                handleAdResponse(adString, AdConfig.createRequestId());
            }
        });
    }

    /**
     * 处理广告请求
     */
    public final void handleAdResponse(String adJson, String reqId) {
        AdLogger.log("banner-http", adJson);
        try {
            JSONObject json = new JSONObject(adJson);
            int code = json.optInt("code");
            String message = json.optString("message");
            // Code 1 means success; "data" holds the primary list and "bid" the bid list, and
            // either may be absent, giving a count of 0.
            if (code == 1) {
                primaryList = json.optJSONArray("data");
                bidList = json.optJSONArray("bid");

                if (reqId.equals("")) {
                    requestId = json.optString("rId");
                } else {
                    requestId = reqId;
                }
                int c = json.optInt("con");
                if (c < 1) {
                    c = 6;
                }
                batchSize = c;
                mediaId = json.optInt("mId");
                primaryCount = primaryList == null ? 0 : primaryList.length();
                bidCount = bidList == null ? 0 : bidList.length();
                AdLogger.log("banner-http", requestId + "-" + batchSize);
                primaryHandler.sendEmptyMessage(2); //执行第一次批次
                bidHandler.sendEmptyMessage(2); //执行第一次批次
            } else {
                // The server code is turned into the error code, so a code of 0 becomes "CJ-0"
                // with the server's message.
                errorCode = "CJ-" + code;
                errorMessage = message;
                primaryHandler.sendEmptyMessage(1);
                bidHandler.sendEmptyMessage(1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Malformed JSON fails both lists with CJ-10002.
            errorCode = "CJ-10002";
            errorMessage = "数据解析失败";
            primaryHandler.sendEmptyMessage(1);
            bidHandler.sendEmptyMessage(1);
        }
    }

    /**
     * 竞价上报
     */
    public void biddingResult() {

        // Runs at most once per load: it is called from onLoad, from the error path and from
        // showAd, and this flag stops the repeats.
        if (biddingReported) { //已上报
            return;
        }
        // Prices are compared in scaled units; they are turned back here by dividing by (10000 -
        // mediaId) / 10000, so with mediaId 2000 an ecpm of 400 is reported as 500.
        int auctionPrice = ecpm;
        int failOnePrice = previousPrice;
        if (mediaId != 0) {
            double t = (10000 - mediaId) * 1.0d / 10000;
            auctionPrice = (int) (auctionPrice / t);
            failOnePrice = (int) (failOnePrice / t);
        }
        AdReporter.reportBidding(activity, advertId, mediaId, requestId);
        biddingReported = true;
        // Only gdt holders get notices: the one whose id equals currentAdId gets notifyWin with
        // the previous best price, and all others get notifyLoss with the winning price.
        Iterator gdtAdIterator = gdtAds.entrySet().iterator();
        while (gdtAdIterator.hasNext()) { //上报gdt
            Map.Entry<String, GdtAdHolder> entry = (Map.Entry<String, GdtAdHolder>) gdtAdIterator.next();
            GdtAdHolder v = entry.getValue();
            if (!entry.getKey().equals(currentAdId)) {
                v.notifyLoss(auctionPrice, priceUpdated, currentPlatform);
            } else {
                v.notifyWin(failOnePrice);
            }
        }
    }

    /**
     * 开放当前广告类型
     */
    public String getAdType() {
        // adType starts empty and is not set anywhere in this class.
        return adType;
    }

    /**
     * 当前价格 保价返回0
     */
    public int getEcpm() {
        // With mediaId 0 the price is hidden and 0 is returned; otherwise the scaled ecpm, or -1
        // when nothing loaded.
        return mediaId == 0 ? 0 : ecpm;
    }

    public boolean isValid() {
        // True only between a load that picked a winner and the next showAd or destroy.
        return currentPlatform != null && !currentPlatform.equals("") && !currentPlatform.equals("destroy");
    }

}
