/*
 * Loads one full-screen video ad for an ad slot from several ad platforms and shows the best one.
 * The server answer gives two lists: a waterfall list with fixed prices and a bid list. Each list
 * is walked in batches on its own main-looper handler. Every platform load reports through a
 * RoundCallback to waterfallResults or bidResults. These count finished entries, keep the highest
 * price in bestEcpm, bestPlat and bestId, and call forwardListener.onLoad, which tells the caller
 * once both lists are done with a fill. loadAd must run before showAd, and showAd clears bestPlat,
 * so each load can be shown once.
 */
package cj.mobile;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cj.mobile.cache.CacheUtil;
import cj.mobile.core.AdConfig;
import cj.mobile.core.AdLoadCallback;
import cj.mobile.core.AdLogger;
import cj.mobile.core.AdReporter;
import cj.mobile.core.HttpCallback;
import cj.mobile.helper.CjUtils;
import cj.mobile.listener.CJFullListener;
import cj.mobile.platform.BaiduAdHolder;
import cj.mobile.platform.BaiduFullScreenListener;
import cj.mobile.platform.CsjAdHolder;
import cj.mobile.platform.CsjFullScreenLoadListener;
import cj.mobile.platform.GdtAdHolder;
import cj.mobile.platform.GdtInterstitialListener;
import cj.mobile.platform.GdtMediaListener;
import cj.mobile.platform.KsAdHolder;
import cj.mobile.platform.KsFullScreenLoadListener;
import cj.mobile.platform.SigAdHolder;
import cj.mobile.platform.SigInterstitialListener;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAd;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAdRequest;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves one load at a time. A new loadAd call throws away the previous load's
 * holders, counters and winner.
 */
public class CJFullScreenVideo {

    /**
     * Set from "lns" in the response. A value of 0, together with AdConfig.gdtSimMode 0, makes
     * both handlers skip gdt entries.
     */
    public int simStatus = 1;//是否有卡【1有，0无】
    /**
     * Replaced by the "con" field of each successful response.
     */
    public int concurrency = 6;//并发数量，默认6

    /**
     * Also works as a state flag. "" means nothing is loaded or the ad was already shown.
     * "destroy" makes every result callback and showAd return at once.
     */
    public String bestPlat = "";//平台
    public String bestId;//广告id
    public Activity activity;//主页面
    public boolean bidding;//当前最高价是否来自竞价
    public String adId;//广告位id
    /**
     * Holders are keyed by slot id, with one map per platform. A holder is reused when the same id
     * loads again, and biddingResult compares these keys with bestId.
     */
    public Map<String, GdtAdHolder> gdtAds = new HashMap<>();
    public Map<String, CsjAdHolder> csjAds = new HashMap<>();
    public Map<String, KsAdHolder> ksAds = new HashMap<>();
    public Map<String, BaiduAdHolder> bdAds = new HashMap<>();
    public Map<String, SigAdHolder> sigAds = new HashMap<>();
    /**
     * Each entry is read for "plat", "sort" (price), "id" and "token".
     */
    public JSONArray adList;//瀑布流集合
    public JSONArray bidList;//竞价集合
    public CJFullListener listener;//调用方监听器
    public String adType = "";//广告类型
    /**
     * Stays -1 until the first success. Any strictly higher price replaces the winner, and
     * forwardListener.onLoad treats the load as filled only once this is 0 or more.
     */
    public int bestEcpm = -1;//已出最高ECPM
    public String requestId;//请求id
    public String errorCode;//错误代码
    public String errorMessage;//错误日志
    /**
     * Starts as the adList length, and is cut short when the price floor stops the waterfall.
     */
    public int waterfallCount;//瀑布流叠加数量
    /**
     * waterfallIndex is the next entry to start. waterfallFinished counts loads that have reported
     * plus skipped entries, so finished >= index means no waterfall load is in flight.
     */
    public int waterfallIndex;//瀑布流指标
    public int waterfallFinished;//瀑布流已完成的
    public boolean waterfallExhausted;//瀑布流是否完成
    public int bidCount;//竞价叠加数量
    /**
     * From "mId". A value of 0 turns off the price share, and getEcpm then returns 0.
     */
    public int mediaId;//后台媒体分得的比例
    /**
     * The previous* fields take the old winner's values just before a new winner replaces it.
     * biddingResult sends previousEcpm to the winning holder.
     */
    public String previousBestId;//重复使用-历史广告id
    public String previousAdType;//重复使用-历史平台id
    public int previousEcpm;//重复使用-上次最高价格
    public boolean previousBidding;//重复使用-历史是否竞价
    public int bidIndex;//竞价指标
    public int bidFinished;//竞价已完成的
    public boolean bidExhausted;//竞价是否完成
    public boolean finished;//是否全部请求完成
    public boolean loadNotified;//是否已回调onLoad
    /**
     * Reset only by loadAd, so showAd after onLoad does not report twice.
     */
    public boolean biddingDone;//重复使用-是否已上报竞价结果，防止重复上报


    /**
     * Given to every platform listener, so show, click, close and video events reach the caller's
     * listener. onLoad is also called by both result callbacks and by the waterfall handler.
     */
    public CJFullListener forwardListener = new CJFullListener() {
        @Override
        public void onLoad() {//瀑布流与竞价全部结束且有填充时，只回调一次
            // Passes only when every entry of both lists has finished or been skipped and a price
            // has been recorded. With an empty bid list, bidCount is 0, so only the waterfall
            // matters.
            if (bidFinished >= bidCount && waterfallFinished >= waterfallCount && bestEcpm >= 0) {
                if (loadNotified) {
                    return;
                }
                // Runs before the caller hears onLoad, so win and loss reports go out even if
                // showAd is never called.
                biddingResult();
                AdLogger.debug("fullScreen", "onLoad");
                if (listener != null) {
                    listener.onLoad();
                    loadNotified = true;
                }
            }
        }

        @Override
        public void onClick() {
            if (listener != null) {
                listener.onClick();
            }
        }

        @Override
        public void onShow() {
            if (listener != null) {
                listener.onShow();
            }
        }

        @Override
        public void onError(String code, String message) {
            if (listener != null) {
                listener.onError(code, message);
            }
        }

        @Override
        public void onClose() {
            if (listener != null) {
                listener.onClose();
            }
        }

        @Override
        public void onVideoStart() {
            if (listener != null) {
                listener.onVideoStart();
            }
        }

        @Override
        public void onVideoEnd() {
            if (listener != null) {
                listener.onVideoEnd();
            }
        }
    };


    //瀑布流handler
    public Handler wfHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://load失败->结束
                    // The caller gets the error only when both sides have ended with no price. So
                    // whichever handler takes message 1 second reports it, once.
                    waterfallExhausted = true;
                    if (bidExhausted && waterfallExhausted && bestEcpm < 0) {
                        biddingResult();
                        forwardListener.onError(errorCode, errorMessage);
                    }
                    break;
                case 2:
                    // begin marks where this batch starts. skip counts entries in this batch that
                    // started no load.
                    int begin = waterfallIndex;
                    int skip = 0;
                    JSONArray ecpm = adList;
                    for (int i = begin; i < waterfallCount; i = waterfallIndex) {
                        JSONObject jsonObject = ecpm.optJSONObject(i);
                        // Advanced before the load starts, so a callback that posts message 2
                        // resumes at the next entry. The loop's i follows this field instead of
                        // i++.
                        waterfallIndex++;
                        String platform = jsonObject.optString("plat");
                        int price = jsonObject.optInt("sort");
                        String id = jsonObject.optString("id");
                        // A plat such as "ks-2" is cut to "ks". A dash at position 0 is not cut,
                        // and such a name falls to the default case.
                        if (platform.indexOf("-") > 0) {
                            platform = platform.substring(0, platform.indexOf("-"));
                        }
                        // With a share set, the listed price is scaled by CjUtils.applyShare only
                        // for the floor check below. The load itself still gets the raw price.
                        int netPrice = price;
                        if (mediaId != 0) {
                            netPrice = (int) CjUtils.applyShare(10000.0, mediaId, price, 10000.0);
                        }
                        // Once a loaded price beats this entry's net price, no later waterfall
                        // entry starts.
                        if (netPrice < bestEcpm) {//已有更高价格，停止后续瀑布流
                            CjUtils.logWithPrefix(id, "-已出最高价格高于当前保价", "reward----" + platform);
                            // Example: the entry at position 4 is stopped, so waterfallIndex is
                            // now 5 and waterfallCount becomes 4. The finished count is then
                            // measured against the 4 entries actually started.
                            waterfallCount = waterfallIndex - 1;//本次填充的实际数量
                            // When the very first entry of a batch is stopped, this batch started
                            // no loads, so nothing else would call onLoad. In later positions, the
                            // pending callbacks call it.
                            if (i == begin) {
                                forwardListener.onLoad();
                            }
                            return;
                        }
                        // Only the ks loader uses the token.
                        String code = jsonObject.optString("token");
                        switch (platform) {
                            case "gdt":
                                if (simStatus == 0 && AdConfig.gdtSimMode == 0) {//无sim卡时直接跳过
                                    waterfallFinished++;
                                    skip++;
                                    CjUtils.logSkip("fullScreen----", platform, "无手机卡，跳过");
                                } else {
                                    // An entry with an empty id or an uninitialised platform
                                    // counts as finished at once and takes no concurrency slot.
                                    if (!TextUtils.isEmpty(id) && AdConfig.gdtInit) {
                                        loadGdt(id.trim(), price, false, waterfallCallback);
                                    } else {
                                        waterfallFinished++;
                                        skip++;
                                        CjUtils.logSkip("fullScreen----", platform, "未初始化，跳过");
                                    }
                                }
                                break;
                            // csj and gm entries share one loader and have no case in the bid
                            // handler, so they load only from the waterfall.
                            case "csj":
                            case "gm":
                                if (!TextUtils.isEmpty(id) && AdConfig.csjInit) {
                                    loadCsj(id.trim(), price, waterfallCallback);
                                } else {
                                    waterfallFinished++;
                                    skip++;
                                    CjUtils.logSkip("fullScreen----", platform, "未初始化，跳过");
                                }
                                break;
                            case "ks":
                                if (!TextUtils.isEmpty(id) && AdConfig.ksInit) {
                                    loadKs(id.trim(), code, price, false, waterfallCallback);
                                } else {
                                    waterfallFinished++;
                                    skip++;
                                    CjUtils.logSkip("fullScreen----", platform, "未初始化，跳过");
                                }
                                break;
                            case "sig":
                                if (!TextUtils.isEmpty(id) && AdConfig.sigInit) {
                                    loadSig(id.trim(), price, false, waterfallCallback);
                                } else {
                                    waterfallFinished++;
                                    skip++;
                                    CjUtils.logSkip("fullScreen----", platform, "未初始化，跳过");
                                }
                                break;
                            case "bd":
                                if (!TextUtils.isEmpty(id) && AdConfig.bdInit) {
                                    loadBd(id.trim(), price, false, waterfallCallback);
                                } else {
                                    waterfallFinished++;
                                    skip++;
                                    CjUtils.logSkip("fullScreen----", platform, "未初始化，跳过");
                                }
                                break;
                            default:
                                waterfallFinished++;
                                skip++;
                                CjUtils.logSkip("fullScreen----", platform, "不在正规渠道内，请联系广告商且提供log日志");
                                break;
                        }
                        // Ends this batch once concurrency real loads are in flight. Skipped
                        // entries don't count toward the limit. Example: concurrency 6, begin 0,
                        // two entries skipped, so the batch stops when waterfallIndex reaches 8.
                        // The rest waits for the callbacks to post message 2 again, or it is posted
                        // here when no load is in flight.
                        if (waterfallIndex - begin >= concurrency + skip || waterfallIndex == waterfallCount) {
                            if (waterfallFinished >= waterfallIndex) {
                                wfHandler.sendEmptyMessage(2);
                                // onLoad is also tried here, because no callback of this batch is
                                // left to call it.
                                forwardListener.onLoad();
                            }
                            return;
                        }
                    }
                    // Reached only when begin already equals waterfallCount, because any pass over
                    // the last entry returns. This happens when the final callbacks post message
                    // 2, or when the list is empty; with no price, that is the fill failure.
                    if (bestEcpm < 0) {
                        errorCode = "CJ-10004";
                        errorMessage = "广告填充失败，请稍后尝试~";
                        wfHandler.sendEmptyMessage(1);
                    }
                    break;
            }

        }
    };


    /**
     * Parses the server answer, stores both lists and the settings, then starts both handlers with
     * message 2. A non-success code or a parse error sends message 1 to both, so the caller gets
     * one error after both sides end. overTimeRequestId is "" for a fresh answer and a new id for
     * a cached one.
     */
    public final void handleResponse(String activityResponseStr, String overTimeRequestId) {
        try {
            JSONObject result = new JSONObject(activityResponseStr);
            int status = result.optInt("code");
            String message = result.optString("message");
            // Only code 1 is success. Any other code becomes "CJ-" plus that code; for example, 3
            // gives "CJ-3".
            if (status == 1) {
                adList = result.optJSONArray("data");
                bidList = result.optJSONArray("bid");
                if (!overTimeRequestId.equals("")) {//读取缓存时使用新生成的请求id
                    requestId = overTimeRequestId;
                } else {
                    requestId = result.optString("rId");
                }
                concurrency = result.optInt("con");
                // A missing "con" reads as 0, so it falls back to 6.
                if (concurrency < 1) {
                    concurrency = 6;
                }
                simStatus = result.optInt("lns");
                mediaId = result.optInt("mId");
                // With no bid list, bidCount is 0. The bid handler's first message 2 then finds
                // nothing to load and, with no price yet, marks the bid side exhausted.
                waterfallCount = adList == null ? 0 : adList.length();
                bidCount = bidList == null ? 0 : bidList.length();
                AdLogger.debug("fullScreen-http", requestId + "-" + concurrency);
                wfHandler.sendEmptyMessage(2);
                bidHandler.sendEmptyMessage(2);
            } else {
                errorCode = "CJ-" + status;
                errorMessage = message;
                wfHandler.sendEmptyMessage(1);
                bidHandler.sendEmptyMessage(1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            errorCode = "CJ-10002";
            errorMessage = "数据解析失败";
            wfHandler.sendEmptyMessage(1);
            bidHandler.sendEmptyMessage(1);
        }
    }

    /**
     * Receives each waterfall load's outcome through the current RoundCallback. Success and
     * failure both count the entry as finished and then re-check onLoad.
     */
    public AdLoadCallback waterfallResults = new AdLoadCallback() {
        @Override
        public void onSuccess(String type, String id, int price) {
            // After destroy, nothing here may change the counters or the winner.
            if (bestPlat.equals("destroy")) {
                return;
            }
            waterfallFinished++;
            // Example: with 6 loads started and this being the sixth report, finished reaches
            // index and the next batch starts.
            if (waterfallFinished >= waterfallIndex) {
                wfHandler.sendEmptyMessage(2);
            }
            AdLogger.debug("load-success", type + "-" + id + "-" + price);
            // A tie keeps the earlier winner. The replaced winner's platform, price, id and
            // bidding flag move into the previous* fields.
            if (price > bestEcpm) {
                previousAdType = bestPlat;
                previousEcpm = bestEcpm;
                previousBidding = bidding;
                bidding = false;
                previousBestId = bestId;
                bestEcpm = price;
                bestPlat = type;
                bestId = id;
            }
            forwardListener.onLoad();
        }

        @Override
        public void onError(String code, String message) {
            if (bestPlat.equals("destroy")) {
                return;
            }
            waterfallFinished++;
            if (waterfallFinished >= waterfallIndex) {
                wfHandler.sendEmptyMessage(2);
            }
            if (waterfallFinished >= waterfallCount) {
                finished = true;
            }
            forwardListener.onLoad();
        }
    };

    public String getAdType() {
        return adType;
    }

    /**
     * Returns 0 when no share is configured. Otherwise it returns the best price, which is -1
     * before any fill.
     */
    public int getEcpm() {
        if (mediaId == 0) {
            return 0;
        }
        return bestEcpm;
    }

    /**
     * True once any load has succeeded, until showAd resets bestPlat to "" or destroy marks the
     * instance.
     */
    public boolean isValid() {
        return bestPlat != null && !bestPlat.equals("") && !bestPlat.equals("destroy");
    }


    //竞价handler
    public Handler bidHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://load失败->结束
                    bidExhausted = true;
                    if (bidExhausted && waterfallExhausted && bestEcpm < 0) {
                        biddingResult();
                        forwardListener.onError(errorCode, errorMessage);
                    }
                    break;
                case 2:
                    int begin = bidIndex;
                    int skip = 0;
                    JSONArray ecpm = bidList;
                    for (int i = begin; i < bidCount; i = bidIndex) {
                        JSONObject jsonObject = ecpm.optJSONObject(i);
                        bidIndex++;
                        String platform = jsonObject.optString("plat");
                        int price = jsonObject.optInt("sort");
                        String id = jsonObject.optString("id");
                        if (platform.indexOf("-") > 0) {
                            platform = platform.substring(0, platform.indexOf("-"));
                        }
                        String code = jsonObject.optString("token");
                        switch (platform) {
                            case "gdt":
                                if (simStatus == 0 && AdConfig.gdtSimMode == 0) {//无sim卡时直接跳过
                                    bidFinished++;
                                    skip++;
                                    CjUtils.logSkip("fullScreen----", platform, "无手机卡，跳过");
                                } else {
                                    if (!TextUtils.isEmpty(id) && AdConfig.gdtInit) {
                                        loadGdt(id.trim(), price, true, bidCallback);
                                    } else {
                                        bidFinished++;
                                        skip++;
                                        CjUtils.logSkip("fullScreen----", platform, "未初始化，跳过");
                                    }
                                }
                                break;
                            case "ks":
                                if (!TextUtils.isEmpty(id) && AdConfig.ksInit) {
                                    loadKs(id.trim(), code, price, true, bidCallback);
                                } else {
                                    bidFinished++;
                                    skip++;
                                    CjUtils.logSkip("fullScreen----", platform, "未初始化，跳过");
                                }
                                break;
                            case "sig":
                                if (!TextUtils.isEmpty(id) && AdConfig.sigInit) {
                                    loadSig(id.trim(), price, true, bidCallback);
                                } else {
                                    bidFinished++;
                                    skip++;
                                    CjUtils.logSkip("fullScreen----", platform, "未初始化，跳过");
                                }
                                break;
                            case "bd":
                                if (!TextUtils.isEmpty(id) && AdConfig.bdInit) {
                                    loadBd(id.trim(), price, true, bidCallback);
                                } else {
                                    bidFinished++;
                                    skip++;
                                    CjUtils.logSkip("fullScreen----", platform, "未初始化，跳过");
                                }
                                break;
                            default:
                                bidFinished++;
                                skip++;
                                CjUtils.logSkip("fullScreen----", platform, "不在正规渠道内，请联系广告商且提供log日志");
                                break;
                        }
                        // Same batch limit as the waterfall: concurrency real loads, with skipped
                        // entries not counted.
                        if (bidIndex - begin >= concurrency + skip || bidIndex == bidCount) {
                            return;
                        }
                    }
                    // As on the waterfall side, reached only when begin already equals bidCount.
                    // With no price, the bid side ends.
                    if (bestEcpm < 0) {
                        errorCode = "CJ-10004";
                        errorMessage = "广告填充失败，请稍后尝试~";
                        bidHandler.sendEmptyMessage(1);
                    }
                    break;
            }

        }
    };

    /**
     * Mirrors waterfallResults for the bid list, except that a new winner is marked as coming from
     * bidding.
     */
    public final AdLoadCallback bidResults = new AdLoadCallback() {
        @Override
        public void onSuccess(String type, String id, int price) {
            if (bestPlat.equals("destroy")) {
                return;
            }
            AdLogger.debug("load-success", type + "-" + id + "-" + price);
            bidFinished++;
            if (bidFinished >= bidCount) {
                finished = true;
            }
            // Posts message 2 once every started bid load has reported, which lets the next batch
            // start.
            if (bidFinished >= bidIndex) {
                bidHandler.sendEmptyMessage(2);
            }
            if (price > bestEcpm) {
                previousAdType = bestPlat;
                previousEcpm = bestEcpm;
                previousBidding = bidding;
                bidding = true;
                previousBestId = bestId;
                bestEcpm = price;
                bestPlat = type;
                bestId = id;
            }
            forwardListener.onLoad();
        }

        @Override
        public void onError(String code, String message) {
            if (bestPlat.equals("destroy")) {
                return;
            }
            bidFinished++;
            if (bidFinished >= bidIndex) {
                bidHandler.sendEmptyMessage(2);
            }
            if (bidFinished >= bidCount) {
                finished = true;
            }
            forwardListener.onLoad();
        }
    };

    /** What the sources of the current loadAd report to; each loadAd makes new ones. */
    public AdLoadCallback waterfallCallback, bidCallback;

    /**
     * Passes one loadAd's source results on to waterfallResults or bidResults while that loadAd
     * is the current one, and drops those of an earlier one.
     */
    public class RoundCallback implements AdLoadCallback {
        public final AdLoadCallback results;

        public RoundCallback(AdLoadCallback results) {
            this.results = results;
        }

        @Override
        public void onSuccess(String type, String id, int price) {
            // Compares by identity with the two fields, which loadAd replaces. A callback made for
            // an earlier load matches neither, so its results go nowhere.
            if (this == waterfallCallback || this == bidCallback) {
                results.onSuccess(type, id, price);
            }
        }

        @Override
        public void onError(String code, String message) {
            if (this == waterfallCallback || this == bidCallback) {
                results.onError(code, message);
            }
        }
    }


    //结果上报
    public void biddingResult() {
        if (biddingDone) {
            return;
        }
        int now = bestEcpm;
        int previous = previousEcpm;
        // With a share, both prices are scaled up by 10000 / (10000 - mediaId). For example,
        // bestEcpm 800 with mediaId 2000 gives 800 / 0.8 = 1000.
        if (mediaId != 0) {
            now = (int) (1d * now / ((10000.0 - mediaId) / 10000.0));
            previous = (int) (1d * previous / ((10000.0 - mediaId) / 10000.0));
        }
        AdConfig.saveLastWin(activity, adId, bestPlat, now);
        AdReporter.reportResult(activity, adId, mediaId, requestId);
        biddingDone = true;
        for (Map.Entry<String, GdtAdHolder> entry : gdtAds.entrySet()) {
            GdtAdHolder value = entry.getValue();
            String key = entry.getKey();
            // Losers get the winning price, and for gdt and ks, sig the winning platform as well.
            // The winner gets the price it replaced when it took the lead, which is -1 if it led
            // from its first report.
            if (!key.equals(bestId)) {//竞败-上报ecpm
                value.sendLoss(now, bidding, bestPlat);
            } else { //历史最高价
                value.sendWin(previous);
            }
        }
        for (Map.Entry<String, KsAdHolder> entry : ksAds.entrySet()) {
            KsAdHolder value = entry.getValue();
            String key = entry.getKey();
            if (!key.equals(bestId)) {//竞败-上报ecpm
                value.sendLoss(now, bestPlat);
            } else { //历史最高价
                value.sendWin(previous);
            }
        }

        for (Map.Entry<String, SigAdHolder> entry : sigAds.entrySet()) {
            SigAdHolder value = entry.getValue();
            String key = entry.getKey();
            if (!key.equals(bestId)) {//竞败-上报ecpm
                value.sendLoss(now, bestPlat);
            } else { //历史最高价
                value.sendWin(previous);
            }
        }

        for (Map.Entry<String, BaiduAdHolder> entry : bdAds.entrySet()) {
            BaiduAdHolder value = entry.getValue();
            String key = entry.getKey();
            if (!key.equals(bestId)) {//竞败-上报ecpm
                value.sendLoss();
            } else { //历史最高价
                value.sendWin(previous);
            }
        }
    }


    /**
     * Marks the instance "destroy", which stops the result callbacks and showAd. It drops each
     * held ad, calling destroy() on gdt and sig ads only, and empties all holder maps. loadAd
     * calls it first and then resets bestPlat, so the instance can load again.
     */
    public void destroy() {
        bestPlat = "destroy";
        bestId = "";
        for (Map.Entry<String, CsjAdHolder> entry : csjAds.entrySet()) {
            CsjAdHolder value = entry.getValue();
            if (null != value.ad) {
                value.ad = null;
            }
        }
        csjAds.clear();

        for (Map.Entry<String, GdtAdHolder> entry : gdtAds.entrySet()) {
            GdtAdHolder value = entry.getValue();
            if (null != value.ad) {
                value.ad.destroy();
                value.ad = null;
            }
        }
        gdtAds.clear();

        for (Map.Entry<String, KsAdHolder> entry : ksAds.entrySet()) {
            KsAdHolder value = entry.getValue();
            if (null != value.ad) {
                value.ad = null;
            }
        }
        ksAds.clear();

        for (Map.Entry<String, SigAdHolder> entry : sigAds.entrySet()) {
            SigAdHolder value = entry.getValue();
            if (null != value.ad) {
                value.ad.destroy();
                value.ad = null;
            }
        }
        sigAds.clear();


        for (Map.Entry<String, BaiduAdHolder> entry : bdAds.entrySet()) {
            BaiduAdHolder value = entry.getValue();
            if (null != value.ad) {
                value.ad = null;
            }
        }
        bdAds.clear();
    }

    /**
     * Needs AdConfig.initialized. Without it, CJ-10005 goes straight to fullListener and the
     * earlier load's state is left as it was.
     */
    public void loadAd(final Activity activity_, final String adId_, final CJFullListener fullListener) {

        if (!AdConfig.initialized) {
            fullListener.onError("CJ-10005", "请检查初始化是否成功");
            return;
        }
        activity = activity_;
        adId = adId_;
        listener = fullListener;
        // destroy marks the instance with "destroy" and drops the old holders. bestPlat is reset
        // right after, and the new request gets callbacks of its own, so the old request's pending
        // messages, answer and late results are dropped.
        destroy();//每次重试先销毁上一次的
        wfHandler.removeCallbacksAndMessages(null);
        bidHandler.removeCallbacksAndMessages(null);
        waterfallCallback = new RoundCallback(waterfallResults);
        bidCallback = new RoundCallback(bidResults);
        // round holds this load's waterfall callback. The HTTP answer below is handled only while
        // waterfallCallback is still that same object.
        final AdLoadCallback round = waterfallCallback;
        bestPlat = "";
        biddingDone = false;
        waterfallExhausted = false;
        bidExhausted = false;
        // Counts stay 0 until handleResponse sets them. bestEcpm stays -1 until then, so onLoad
        // cannot pass early.
        bidCount = 0;
        waterfallCount = 0;
        bidFinished = 0;
        waterfallFinished = 0;
        waterfallIndex = 0;
        loadNotified = false;
        bidIndex = 0;
        bestEcpm = -1;
        bestId = "";
        AdLogger.info("开始调用fullScreen", adId_);

        HashMap<String, Object> map = new HashMap<>();
        map.put("app\u212aey", AdConfig.appKey);
        map.put("advertId", adId);
        // A successful answer is cached under "ad" plus the slot id. On network failure, that
        // cached answer is replayed with a fresh request id. Only when nothing is cached does the
        // load fail with CJ-10001.
        AdReporter.request(activity_, "https://api.adserver.example/ad/map", map, new HttpCallback() {
            @Override
            public void onResponse(String json) {
                if (round != waterfallCallback) {
                    return;
                }
                handleResponse(json, "");
                // Stored after handling, whatever code the answer carries.
                CacheUtil.putString(activity_, "ad" + adId, json);
            }

            @Override
            public void onFailure(IOException e) {
                if (round != waterfallCallback) {
                    return;
                }
                String data = CacheUtil.getString(activity_, "ad" + adId);
                if (data.equals("")) {
                    errorCode = "CJ-10001";
                    errorMessage = "网络状态较差，请稍后重试~";
                    wfHandler.sendEmptyMessage(1);
                    bidHandler.sendEmptyMessage(1);
                } else {
                    handleResponse(data, AdConfig.newRequestId());
                }
            }
        });
    }

    /**
     * Reports bidding results if onLoad has not already done so, then shows the winner with the
     * activity passed here and clears bestPlat. A second call skips the report, because
     * biddingDone is set, and reaches the CJ-10007 branch.
     */
    public void showAd(Activity activity) {
        if (bestPlat.equals("destroy")) { //说明进行了销毁操作
            return;
        }
        biddingResult();
        AdLogger.debug("fullScreen-show", bestPlat + "-" + bestId + "-" + bestEcpm);
        if (bestPlat != null && !bestPlat.equals("")) {
            switch (bestPlat) {
                case "csj":
                    // bestId is a key that the winning platform's loader put into that platform's
                    // map.
                    if (csjAds.get(bestId).ad != null) {
                        csjAds.get(bestId).ad.showFullScreenVideoAd(activity);
                    }
                    break;
                case "gdt":
                    if (gdtAds.get(bestId).ad != null) {
                        gdtAds.get(bestId).ad.showFullScreenAD(activity);
                    }
                    break;
                case "ks":
                    if (ksAds.get(bestId).ad != null) {
                        ksAds.get(bestId).ad.showFullScreenVideoAd(activity, new KsVideoPlayConfig.Builder().build());
                    }
                    break;
                case "sig":
                    if (sigAds.get(bestId).ad != null) {
                        sigAds.get(bestId).ad.show(null);
                    }
                    break;
                case "bd":
                    if (bdAds.get(bestId).ad != null) {
                        bdAds.get(bestId).ad.show();
                    }
                    break;
            }
            bestPlat = "";
        } else {
            listener.onError("CJ-10007", "请先确认load成功，再进行展示");
        }
    }


    //穿山甲
    private void loadCsj(String id, int price, AdLoadCallback adLoadCallback) {
        if (csjAds.get(id) == null) {
            CjUtils.putNewHolder(csjAds, id);
        }
        CsjAdHolder csjAdHolder = csjAds.get(id);
        csjAdHolder.mediaId = mediaId;
        csjAdHolder.price = price;
        csjAdHolder.codeId = id;
        csjAdHolder.codeId = id;
        csjAdHolder.callback = adLoadCallback;
        csjAdHolder.requestId = requestId;
        csjAdHolder.adType = "fullScreen";
        // Delivered to the holder's own handler 1500 ms after the request, with the id as obj.
        Message message = CjUtils.timeoutMessage(false, csjAdHolder.timeoutFlag, id);
        message.obj = id;
        csjAdHolder.handler.sendMessageDelayed(message, 1500L);
        csjAdHolder.reset();
        AdLogger.debug(csjAdHolder.adType + "-load", "csj-" + id);
        AdSlot slot = new AdSlot.Builder().setCodeId(id)
                .setAdLoadType(TTAdLoadType.LOAD).build();
        AdReporter.reportRequest("csj", id, requestId);
        TTAdSdk.getAdManager().createAdNative(activity)
                .loadFullScreenVideoAd(slot, new CsjFullScreenLoadListener(csjAdHolder, id, requestId, adLoadCallback, forwardListener, activity, adId));
    }

    //广点通
    public final void loadGdt(String id, int price, boolean bidding_, AdLoadCallback adLoadCallback) {
        if (gdtAds.get(id) == null) {
            GdtAdHolder gdtAdHolder = new GdtAdHolder();
            gdtAdHolder.isBidding = bidding_;
            gdtAds.put(id, gdtAdHolder);
        }
        GdtAdHolder gdtAdHolder = gdtAds.get(id);
        gdtAdHolder.mediaId = mediaId;
        gdtAdHolder.price = price;
        gdtAdHolder.codeId = id;
        gdtAdHolder.callback = adLoadCallback;
        gdtAdHolder.requestId = requestId;
        gdtAdHolder.adTypeCode = 4;
        gdtAdHolder.adType = "fullScreen";
        String tag = gdtAdHolder.adType + "-load";
        CjUtils.logLoad("gdt-", id, gdtAdHolder.isBidding ? tag + "-bidding" : tag);
        Message message = CjUtils.timeoutMessage(false, gdtAdHolder.timeoutFlag, id);
        message.obj = id;
        gdtAdHolder.handler.sendMessageDelayed(message, 1500L);
        AdReporter.reportRequest("gdt", id, requestId);
        // A new ad object replaces any earlier one on a reused holder. Its listener reports the
        // load result to adLoadCallback and the ad events to forwardListener.
        gdtAdHolder.ad = new UnifiedInterstitialAD(activity, id,
                new GdtInterstitialListener(gdtAdHolder, id, requestId, adLoadCallback, activity, adId, forwardListener));
        GdtMediaListener mediaListener = new GdtMediaListener(gdtAdHolder, forwardListener);
        gdtAdHolder.ad.setMediaListener(mediaListener);
        gdtAdHolder.ad.setVideoOption(new VideoOption.Builder().setAutoPlayMuted(false).build());
        gdtAdHolder.ad.loadFullScreenAD();
    }

    //快手
    public final void loadKs(String id, String code, int price, boolean bidding_, AdLoadCallback adLoadCallback) {
        if (ksAds.get(id) == null) {
            KsAdHolder ksAdHolder = new KsAdHolder();
            ksAdHolder.isBidding = bidding_;
            ksAds.put(id, ksAdHolder);
        }
        KsAdHolder ksAdHolder = ksAds.get(id);
        ksAdHolder.mediaId = mediaId;
        ksAdHolder.token = code;
        ksAdHolder.price = price;
        ksAdHolder.init(activity, AdConfig.ksAppId);
        // 0 is ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE.
        ksAdHolder.landscape = activity.getRequestedOrientation() == 0;
        ksAdHolder.callback = adLoadCallback;
        ksAdHolder.requestId = requestId;
        ksAdHolder.adTypeCode = 4;
        ksAdHolder.codeId = id;
        ksAdHolder.adType = "fullScreen";
        String tag = ksAdHolder.adType + "-load";
        CjUtils.logLoad("ks-", id, ksAdHolder.isBidding ? tag + "-bidding" : tag);
        Message message = CjUtils.timeoutMessage(false, ksAdHolder.timeoutFlag, id);
        message.obj = id;
        ksAdHolder.handler.sendMessageDelayed(message, 1500L);
        KsScene scene = new KsScene.Builder(Long.valueOf(id)).build();
        AdReporter.reportRequest("ks", id, requestId);
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene,
                new KsFullScreenLoadListener(ksAdHolder, id, requestId, adLoadCallback, forwardListener, activity, adId));
    }

    //Sigmob
    public final void loadSig(String id, int price, boolean bidding_, AdLoadCallback adLoadCallback) {
        if (sigAds.get(id) == null) {
            SigAdHolder sigAdHolder = new SigAdHolder();
            sigAdHolder.isBidding = bidding_;
            sigAds.put(id, sigAdHolder);
        }
        SigAdHolder sigAdHolder = sigAds.get(id);
        sigAdHolder.mediaId = mediaId;
        sigAdHolder.price = price;
        sigAdHolder.reset();
        sigAdHolder.callback = adLoadCallback;
        sigAdHolder.requestId = requestId;
        sigAdHolder.codeId = id;
        sigAdHolder.adTypeCode = 4;
        sigAdHolder.adType = "fullScreen";
        String tag = sigAdHolder.adType + "-load";
        CjUtils.logLoad("sig-", id, sigAdHolder.isBidding ? tag + "-bidding" : tag);
        Message message = CjUtils.timeoutMessage(false, sigAdHolder.timeoutFlag, id);
        message.obj = id;
        sigAdHolder.handler.sendMessageDelayed(message, 1500L);
        WindNewInterstitialAdRequest request = new WindNewInterstitialAdRequest(id, "", null);
        // A fresh ad object is built on each call. Its listener is attached before loadAd is
        // called.
        sigAdHolder.ad = new WindNewInterstitialAd(request);
        AdReporter.reportRequest("sig", id, requestId);
        sigAdHolder.ad.setWindNewInterstitialAdListener(
                new SigInterstitialListener(sigAdHolder, id, requestId, adLoadCallback, activity, adId, forwardListener));
        sigAdHolder.ad.loadAd();
    }

    //百度
    public final void loadBd(final String id, int price, boolean bidding_, AdLoadCallback adLoadCallback) {
        if (bdAds.get(id) == null) {
            BaiduAdHolder baiduAdHolder = new BaiduAdHolder();
            baiduAdHolder.isBidding = bidding_;
            bdAds.put(id, baiduAdHolder);
        }
        BaiduAdHolder baiduAdHolder = bdAds.get(id);
        baiduAdHolder.mediaId = mediaId;
        baiduAdHolder.price = price;
        baiduAdHolder.init(activity, AdConfig.bdAppId);
        baiduAdHolder.callback = adLoadCallback;
        baiduAdHolder.requestId = requestId;
        baiduAdHolder.codeId = id;
        baiduAdHolder.activity = activity;
        baiduAdHolder.adTypeCode = 3;
        baiduAdHolder.adType = "fullScreen";
        String tag = baiduAdHolder.adType + "-load";
        baiduAdHolder.loadTag = CjUtils.buildLoadTag("bd-", id, baiduAdHolder.isBidding ? tag + "-bidding" : tag, false);
        // Unlike the other loaders, the timeout is a plain Message with only obj set, so its what
        // is 0.
        Message message = new Message();
        message.obj = id;
        baiduAdHolder.handler.sendMessageDelayed(message, 1500L);
        baiduAdHolder.statusCode = "203";
        AdReporter.reportRequest("bd", id, requestId);
        BaiduFullScreenListener bdListener = new BaiduFullScreenListener(baiduAdHolder, activity, adId, id, requestId, forwardListener, adLoadCallback);
        FullScreenVideoAd ad = baiduAdHolder.ad = new FullScreenVideoAd(activity, id, bdListener);
        // For a bid entry, the listed price becomes the bid floor. If biddingResult saved a last
        // winner for this slot, its platform code and price go out as extras A and B. The codes
        // are csj 1, bd 2, gdt 3, ks 4 and anything else 5; for example, a last win by "gdt" at
        // 900 sends A=3 and B=900.
        if (baiduAdHolder.isBidding) {
            ad.setBidFloor(baiduAdHolder.price);
            if (!AdConfig.getLastWinPlat(baiduAdHolder.activity, adId).equals("")) {
                String lastPlat = AdConfig.getLastWinPlat(baiduAdHolder.activity, adId);
                int platCode = lastPlat.equals("csj") ? 1 : lastPlat.equals("bd") ? 2 : lastPlat.equals("gdt") ? 3 : lastPlat.equals("ks") ? 4 : 5;
                RequestParameters parameters = new RequestParameters.Builder().addCustExt("A", "" + platCode)
                        .addCustExt("B", "" + AdConfig.getLastWinPrice(baiduAdHolder.activity, adId)).build();
                baiduAdHolder.ad.setRequestParameters(parameters);
            }
        }
        baiduAdHolder.ad.load();
    }

}
