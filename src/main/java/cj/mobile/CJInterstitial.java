/*
 * Runs one interstitial ad request across several ad networks for a placement and keeps whichever
 * loaded ad reports the highest eCPM. loadAd resets state and fetches a config from the server, or
 * uses a cached copy if the request fails. The config holds a waterfall list and a bid list, and
 * each list is walked by its own main-looper handler in batches of up to maxConcurrent entries
 * through the per-network load methods. Each adapter's result comes back through waterfallCallback
 * or bidCallback, which count finished entries, track the best eCPM and start the next batch.
 * innerListener then forwards one onLoad once every counted entry has reported and an eCPM is
 * held, or onError once both lists are marked done without one. showAd sends win and loss prices,
 * displays the winner and clears it; destroy releases the cached ad objects.
 */
package cj.mobile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cj.mobile.adapter.BdInterstitial;
import cj.mobile.adapter.BdLoadListener;
import cj.mobile.adapter.CsjInterstitial;
import cj.mobile.adapter.CsjLoadListener;
import cj.mobile.adapter.GdtInterstitial;
import cj.mobile.adapter.GdtLoadListener;
import cj.mobile.adapter.GdtShowTask;
import cj.mobile.adapter.KsInterstitial;
import cj.mobile.adapter.KsLoadListener;
import cj.mobile.adapter.QmInterstitial;
import cj.mobile.adapter.QmLoadListener;
import cj.mobile.adapter.QmShowListener;
import cj.mobile.adapter.SigInterstitial;
import cj.mobile.adapter.SigLoadListener;
import cj.mobile.adapter.SupplyInterstitial;
import cj.mobile.adapter.TkInterstitial;
import cj.mobile.adapter.TkLoadListener;
import cj.mobile.adapter.YtInterstitial;
import cj.mobile.adapter.YtLoadListener;
import cj.mobile.adapter.ZyInterstitial;
import cj.mobile.adapter.ZyLoadListener;
import cj.mobile.cache.AdCache;
import cj.mobile.common.Outline;
import cj.mobile.listener.CJInterstitialListener;
import cj.mobile.supply.SupplyAd;
import cj.mobile.util.HttpCallback;
import cj.mobile.util.LoadCallback;
import cj.mobile.util.LogUtil;
import cj.mobile.util.NetUtil;
import cj.mobile.util.SdkState;

import com.alliance.ssp.ad.api.SAAllianceAd;
import com.alliance.ssp.ad.api.SAAllianceAdParams;
import com.alliance.ssp.ad.api.SAAllianceAdSdk;
import com.anythink.interstitial.api.ATInterstitial;
import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.hailiang.advlib.api.AiClkAdManager;
import com.hailiang.advlib.core.AdRequestParam;
import com.hailiang.advlib.core.IMultiAdRequest;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAd;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAdRequest;

import zy.sdk.core.ZyAdRequest;
import zy.sdk.core.ZyInterstitialAd;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance is meant to be reused: each loadAd call resets the counters and flags below before
 * a new run, so fields from a previous run are only partly kept.
 */
public class CJInterstitial {

    /**
     * networkType comes from "lns" and, when 0 while SdkState.simCheck is 0, makes both handlers
     * skip gdt entries. maxConcurrent comes from "con" and falls back to 6 when below 1. mediaId
     * comes from "mId"; when non-zero, waterfall prices are scaled before the cutoff check,
     * reported prices are grossed up in biddingResult, and getEcpm returns topEcpm instead of 0.
     */
    public int networkType = 1, maxConcurrent = 6, mediaId;
    public Context context;
    public String placementId;
    public CJInterstitialListener listener;

    /**
     * Created lazily by requestSupply; showAd reads its supplyAd when the winning plat is "sup".
     */
    public SupplyInterstitial supplyManager;
    /**
     * waterfallArray is taken from "data" and bidArray from "bid"; either may be null, which makes
     * its total 0 so its handler goes straight to the end-of-list branch.
     */
    public JSONArray waterfallArray;
    public JSONArray bidArray;
    /**
     * Taken from "rId" for a live response, or set to SdkState.getChannel() when a cached response
     * is replayed; load methods copy it into each adapter, so it must be set before any message 2
     * is handled.
     */
    public String requestId;
    /**
     * When fp is at least 1, a waterfall pass that finds no entries left and no eCPM starts the
     * supply fallback once instead of raising an error.
     */
    public int fp;
    public boolean supplyStarted;
    /**
     * waterfallTotal is how many waterfall entries take part. It starts as the list length and is
     * cut short by the price cutoff, so the onLoad gate stops waiting for entries that never
     * started.
     */
    public int waterfallTotal;
    public int bidTotal;
    /**
     * The counts include skipped entries as well as loads that succeeded or failed. A pass may
     * start the next batch only when a count reaches its index, meaning every entry started so far
     * has finished.
     */
    public int waterfallCount;
    public int bidCount;
    /**
     * Next waterfall entry to start; kept in a field so the following message 2 resumes where the
     * last pass stopped.
     */
    public int waterfallIndex;
    /**
     * Keeps onLoad from reaching the caller more than once per run.
     */
    public boolean loaded;
    public int bidIndex;
    /**
     * Set by message 1 on each handler; the run fails only when both are set and topEcpm is still
     * below 0.
     */
    public boolean waterfallDone;
    public boolean allBidsDone;
    public boolean bidListDone;

    /**
     * Adapter objects keyed by trimmed ad id. An entry is created once and reused, so its bidding
     * flag is fixed by whichever list created it first. destroy clears these maps, and showAd and
     * biddingResult look the winner up by currentAdId.
     */
    public Map<String, GdtInterstitial> gdtAds = new HashMap<>();
    public Map<String, CsjInterstitial> csjAds = new HashMap<>();
    public Map<String, KsInterstitial> ksAds = new HashMap<>();
    public Map<String, BdInterstitial> bdAds = new HashMap<>();
    public Map<String, QmInterstitial> qmAds = new HashMap<>();
    public Map<String, SigInterstitial> sigAds = new HashMap<>();
    public Map<String, YtInterstitial> ytAds = new HashMap<>();
    public Map<String, TkInterstitial> tkAds = new HashMap<>();
    public Map<String, ZyInterstitial> zyAds = new HashMap<>();

    /**
     * A topEcpm of -1 means nothing has loaded yet. When a better result replaces the current
     * best, the old best moves into the prev fields. For loads of 500, 900, then 700, prevEcpm
     * ends at 500, not 700.
     */
    public int topEcpm = -1, prevEcpm;
    public String currentAdId, currentPlat, prevAdId, prevPlat;
    /**
     * hasBidding tells whether the current best came from the bid list and is passed to gdt loss
     * notices. biddingResulted makes biddingResult run once per load.
     */
    public boolean hasBidding, prevBidding, biddingResulted;
    /**
     * Filled in just before a message 1 is posted so the final onError can carry it.
     */
    public String errorCode, errorMsg;

    /**
     * Passed to every adapter and to the supply loader, so all their callbacks funnel through this
     * gate before reaching the caller's listener.
     */
    public CJInterstitialListener innerListener = new CJInterstitialListener() {
        @Override
        public void onLoad() {
            // Waits until every bid and waterfall entry is counted and some eCPM is held. For
            // example, bidTotal 2, bidCount 2, waterfallTotal 3 and waterfallCount 2 still
            // returns, because one waterfall entry has not finished.
            if (bidCount < bidTotal || waterfallCount < waterfallTotal || topEcpm < 0) {
                return;
            }
            if (loaded) {
                return;
            }
            // Runs before the caller hears onLoad, so the winner and losers are told their prices
            // first.
            biddingResult();
            LogUtil.log("interstitial", "onLoad");
            if (listener != null) {
                listener.onLoad();
                // loaded is only set when a listener exists, so a later callback can still forward
                // onLoad to a listener installed through setListener.
                loaded = true;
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

        // Used by this class for the final failure once both lists are done, and by adapters, so
        // the caller may receive it from either side.
        @Override
        public void onError(String error, String msg) {
            if (listener != null) {
                listener.onError(error, msg);
            }
        }

        @Override
        public void onClose() {
            if (listener != null) {
                listener.onClose();
            }
        }
    };

    /**
     * Returned by getAdType and only ever given its empty starting value here.
     */
    public String adType = "";

    public String getAdType() {
        return adType;
    }

    /**
     * Before any load succeeds this returns -1 when mediaId is non-zero, and 0 when it is zero
     * whatever was loaded.
     */
    public int getEcpm() {
        if (mediaId == 0) {
            return 0;
        }
        return topEcpm;
    }

    /**
     * True only between a winning load and the next showAd, which sets currentPlat to "", or
     * destroy, which sets it to "destroy".
     */
    public boolean isValid() {
        return currentPlat != null && !currentPlat.equals("") && !currentPlat.equals("destroy");
    }

    @SuppressLint("HandlerLeak")
    public Handler waterfallHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    waterfallDone = true;
                    // Only the second of the two done flags to arrive raises the error; the first
                    // one just records itself.
                    if (bidListDone && waterfallDone && topEcpm < 0) {
                        biddingResult();
                        innerListener.onError(errorCode, errorMsg);
                    }
                    break;
                case 2:
                    JSONArray data = waterfallArray;
                    int start = waterfallIndex;
                    int increment = 0;
                    // i is re-read from waterfallIndex after each entry rather than incremented,
                    // so the field always holds the index of the next entry to start.
                    for (int i = start; i < waterfallTotal; i = waterfallIndex) {
                        JSONObject object = data.optJSONObject(i);
                        waterfallIndex = i + 1;
                        String plat = object.optString("plat");
                        int sort = object.optInt("sort");
                        String adId = object.optString("id");
                        // Drops any suffix after the first dash, so "csj-2" is dispatched as
                        // "csj"; a dash at position 0 is left in place.
                        if (plat.indexOf("-") > 0) {
                            plat = plat.substring(0, plat.indexOf("-"));
                        }
                        // compare with the price left after the media share
                        int price = sort;
                        // Only the comparison uses the scaled value; adapters still receive the
                        // raw sort as their price.
                        if (mediaId != 0) {
                            price = (int) Outline.scale(10000.0, mediaId, sort, 10000.0);
                        }
                        // Once an entry's price is below the best eCPM held, this entry and all
                        // later ones are dropped by shrinking waterfallTotal to i. With 5 entries,
                        // a best of 700 and entry 2 priced 600, waterfallTotal becomes 2.
                        if (price < topEcpm) {
                            Outline.logWithTag(adId, "-已出最高价格高于当前保价", Outline.concat("interstitial----", plat));
                            waterfallTotal = waterfallIndex - 1;
                            // When the cutoff hits the first entry of a pass, this pass started
                            // nothing, so no adapter callback will follow; onLoad is called here
                            // so the gate is checked against the new total.
                            if (i == start) {
                                innerListener.onLoad();
                            }
                            return;
                        }
                        // Only the ks loader uses the token.
                        String bidToken = object.optString("token");
                        switch (plat) {
                            // "csj" and "gm" entries share the csj adapter map and are loaded
                            // inline rather than through a helper.
                            case "csj":
                            case "gm": {
                                // A skipped entry bumps both the count, so the onLoad gate can be
                                // met, and increment, so it does not use up a concurrency slot.
                                if (TextUtils.isEmpty(adId) || !SdkState.csjEnabled) {
                                    waterfallCount++;
                                    increment++;
                                    Outline.logSkip("interstitial----", plat, "未初始化，跳过");
                                    break;
                                }
                                String csjId = adId.trim();
                                if (csjAds.get(csjId) == null) {
                                    Outline.putNewAd(csjAds, csjId);
                                }
                                CsjInterstitial ad = csjAds.get(csjId);
                                ad.mediaId = mediaId;
                                ad.price = sort;
                                ad.reset();
                                ad.adId = csjId;
                                ad.adId = csjId;
                                ad.callback = waterfallCallback;
                                ad.requestId = requestId;
                                ad.adType = "interstitial";
                                // Posts a 1500 ms timeout message tagged with the ad id to the
                                // adapter's own handler before the load begins.
                                Message message = Outline.flagMessage(false, ad.timeoutFlags, csjId);
                                message.obj = csjId;
                                ad.timeoutHandler.sendMessageDelayed(message, 1500L);
                                ad.reset();
                                LogUtil.log("interstitial-load", "csj-" + csjId);
                                NetUtil.reportLoad("csj", csjId, requestId);
                                AdSlot slot = new AdSlot.Builder().setCodeId(csjId)
                                        .setAdLoadType(TTAdLoadType.LOAD).build();
                                NetUtil.reportLoad("csj", csjId, requestId);
                                // The network result reaches waterfallCallback and innerListener
                                // through the CsjLoadListener.
                                TTAdSdk.getAdManager().createAdNative(context).loadFullScreenVideoAd(slot,
                                        new CsjLoadListener(ad, csjId, waterfallCallback, requestId, context, placementId, innerListener));
                                break;
                            }
                            case "gdt":
                                // Skips gdt when the config's "lns" is 0 and SdkState.simCheck is
                                // also 0.
                                if (networkType == 0 && SdkState.simCheck == 0) {
                                    waterfallCount++;
                                    increment++;
                                    Outline.logSkip("interstitial----", plat, "无手机卡，跳过");
                                    break;
                                }
                                if (TextUtils.isEmpty(adId) || !SdkState.gdtEnabled) {
                                    waterfallCount++;
                                    increment++;
                                    Outline.logSkip("interstitial----", plat, "未初始化，跳过");
                                    break;
                                }
                                loadGdt(adId.trim(), sort, false, waterfallCallback);
                                break;
                            case "ks":
                                if (TextUtils.isEmpty(adId) || !SdkState.ksEnabled) {
                                    waterfallCount++;
                                    increment++;
                                    Outline.logSkip("interstitial----", plat, "未初始化，跳过");
                                    break;
                                }
                                loadKs(adId.trim(), bidToken, sort, false, waterfallCallback);
                                break;
                            case "bd":
                                if (TextUtils.isEmpty(adId) || !SdkState.bdEnabled) {
                                    waterfallCount++;
                                    increment++;
                                    Outline.logSkip("interstitial----", plat, "未初始化，跳过");
                                    break;
                                }
                                loadBaidu(adId.trim(), sort, false, waterfallCallback);
                                break;
                            case "qm":
                                if (TextUtils.isEmpty(adId) || !SdkState.qmEnabled) {
                                    waterfallCount++;
                                    increment++;
                                    Outline.logSkip("interstitial----", plat, "未初始化，跳过");
                                    break;
                                }
                                loadQm(adId.trim(), sort, false, waterfallCallback);
                                break;
                            case "sig":
                                if (TextUtils.isEmpty(adId) || !SdkState.sigEnabled) {
                                    waterfallCount++;
                                    increment++;
                                    Outline.logSkip("interstitial----", plat, "未初始化，跳过");
                                    break;
                                }
                                loadSig(adId.trim(), sort, false, waterfallCallback);
                                break;
                            case "yt":
                                if (TextUtils.isEmpty(adId) || !SdkState.ytEnabled) {
                                    waterfallCount++;
                                    increment++;
                                    Outline.logSkip("interstitial----", plat, "未初始化，跳过");
                                    break;
                                }
                                loadYt(adId.trim(), sort, false, waterfallCallback);
                                break;
                            case "tk":
                                if (TextUtils.isEmpty(adId) || !SdkState.tkEnabled) {
                                    waterfallCount++;
                                    increment++;
                                    Outline.logSkip("interstitial----", plat, "未初始化，跳过");
                                    break;
                                }
                                loadTk(adId.trim(), sort, false, waterfallCallback);
                                break;
                            case "zy":
                                if (TextUtils.isEmpty(adId) || !SdkState.zyEnabled) {
                                    waterfallCount++;
                                    increment++;
                                    Outline.logSkip("interstitial----", plat, "未初始化，跳过");
                                    break;
                                }
                                loadZy(adId.trim(), sort, false, waterfallCallback);
                                break;
                            default:
                                waterfallCount++;
                                increment++;
                                Outline.logSkip("interstitial----", plat, "不在正规渠道内，请联系广告商且提供log日志");
                                break;
                        }
                        // Ends the pass once maxConcurrent entries have actually started. With
                        // maxConcurrent 2 and entries skip, load, load from index 0,
                        // waterfallIndex is 3 and increment 1, so 3 >= 1 + 2 stops the pass. The
                        // callbacks post the next message 2.
                        if (waterfallIndex - start >= increment + maxConcurrent) {
                            return;
                        } else if (waterfallIndex == waterfallTotal) {
                            return;
                        }
                    }
                    // Reached only when a pass starts with nothing left to start, such as an empty
                    // list or the message 2 a callback posts after the last entry finished. A held
                    // eCPM means onLoad will handle completion.
                    if (topEcpm >= 0) {
                        return;
                    }
                    // The supply fallback runs at most once per load; its result is reported
                    // through waterfallCallback and innerListener like any other waterfall entry.
                    if (fp >= 1 && !supplyStarted) {
                        supplyStarted = true;
                        LogUtil.log("interstitial-Supply", "Supply");
                        requestSupply();
                    } else {
                        errorCode = "CJ-10004";
                        errorMsg = "广告填充失败，请稍后尝试~";
                        waterfallHandler.sendEmptyMessage(1);
                    }
                    break;
            }
        }
    };

    @SuppressLint("HandlerLeak")
    public Handler bidHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    bidListDone = true;
                    if (bidListDone && waterfallDone && topEcpm < 0) {
                        biddingResult();
                        innerListener.onError(errorCode, errorMsg);
                    }
                    break;
                case 2:
                    JSONArray data = bidArray;
                    int start = bidIndex;
                    int increment = 0;
                    for (int i = start; i < bidTotal; i = bidIndex) {
                        JSONObject object = data.optJSONObject(i);
                        bidIndex = i + 1;
                        String plat = object.optString("plat");
                        int sort = object.optInt("sort");
                        String adId = object.optString("id");
                        // Same dash-stripping as the waterfall list, so "gdt-1" is dispatched as
                        // "gdt".
                        if (plat.indexOf("-") > 0) {
                            plat = plat.substring(0, plat.indexOf("-"));
                        }
                        String bidToken = object.optString("token");
                        switch (plat) {
                            case "gdt":
                                if (networkType == 0 && SdkState.simCheck == 0) {
                                    bidCount++;
                                    increment++;
                                    Outline.logSkip("interstitial----", plat, "无手机卡，跳过");
                                    break;
                                }
                                if (TextUtils.isEmpty(adId) || !SdkState.gdtEnabled) {
                                    bidCount++;
                                    increment++;
                                    Outline.logSkip("interstitial----", plat, "未初始化，跳过");
                                    break;
                                }
                                loadGdt(adId.trim(), sort, true, bidCallback);
                                break;
                            case "ks":
                                if (TextUtils.isEmpty(adId) || !SdkState.ksEnabled) {
                                    bidCount++;
                                    increment++;
                                    Outline.logSkip("interstitial----", plat, "未初始化，跳过");
                                    break;
                                }
                                loadKs(adId.trim(), bidToken, sort, true, bidCallback);
                                break;
                            case "bd":
                                if (TextUtils.isEmpty(adId) || !SdkState.bdEnabled) {
                                    bidCount++;
                                    increment++;
                                    Outline.logSkip("interstitial----", plat, "未初始化，跳过");
                                    break;
                                }
                                loadBaidu(adId.trim(), sort, true, bidCallback);
                                break;
                            case "qm":
                                if (TextUtils.isEmpty(adId) || !SdkState.qmEnabled) {
                                    bidCount++;
                                    increment++;
                                    Outline.logSkip("interstitial----", plat, "未初始化，跳过");
                                    break;
                                }
                                loadQm(adId.trim(), sort, true, bidCallback);
                                break;
                            case "sig":
                                if (TextUtils.isEmpty(adId) || !SdkState.sigEnabled) {
                                    bidCount++;
                                    increment++;
                                    Outline.logSkip("interstitial----", plat, "未初始化，跳过");
                                    break;
                                }
                                loadSig(adId.trim(), sort, true, bidCallback);
                                break;
                            case "yt":
                                if (TextUtils.isEmpty(adId) || !SdkState.ytEnabled) {
                                    bidCount++;
                                    increment++;
                                    Outline.logSkip("interstitial----", plat, "未初始化，跳过");
                                    break;
                                }
                                loadYt(adId.trim(), sort, true, bidCallback);
                                break;
                            case "tk":
                                if (TextUtils.isEmpty(adId) || !SdkState.tkEnabled) {
                                    bidCount++;
                                    increment++;
                                    Outline.logSkip("interstitial----", plat, "未初始化，跳过");
                                    break;
                                }
                                loadTk(adId.trim(), sort, true, bidCallback);
                                break;
                            case "zy":
                                if (TextUtils.isEmpty(adId) || !SdkState.zyEnabled) {
                                    bidCount++;
                                    increment++;
                                    Outline.logSkip("interstitial----", plat, "未初始化，跳过");
                                    break;
                                }
                                loadZy(adId.trim(), sort, true, bidCallback);
                                break;
                            default:
                                bidCount++;
                                increment++;
                                Outline.logSkip("interstitial----", plat, "不在正规渠道内，请联系广告商且提供log日志");
                                break;
                        }
                        // Same batch limit as the waterfall: a pass stops after maxConcurrent
                        // entries have started, with skips not counted.
                        if (bidIndex - start >= increment + maxConcurrent) {
                            return;
                        } else if (bidIndex == bidTotal) {
                            return;
                        }
                    }
                    // Reached when no bid entries are left to start. Message 1 is posted even if a
                    // bid won, and it only raises the error when topEcpm is still below 0 and the
                    // waterfall is also done.
                    errorCode = "CJ-10004";
                    errorMsg = "广告填充失败，请稍后尝试~";
                    bidHandler.sendEmptyMessage(1);
                    break;
            }
        }
    };

    /**
     * Results for waterfall loads, and for the supply fallback, which is handed this same
     * callback.
     */
    public final LoadCallback waterfallCallback = new LoadCallback() {
        @Override
        public void onLoadSuccess(String plat, String adId, int ecpm) {
            // Once destroy has run, results from loads still in flight are dropped without being
            // counted.
            if (currentPlat.equals("destroy")) {
                return;
            }
            waterfallCount++;
            // A count reaching the index means every waterfall entry started so far has finished,
            // so the next batch may start.
            if (waterfallCount >= waterfallIndex) {
                waterfallHandler.sendEmptyMessage(2);
            }
            //打印每个广告位缓存成功日志
            LogUtil.log("load-success", plat + "-" + adId + "-" + ecpm);
            // Only a strictly higher eCPM takes over, so on a tie the earlier result stays the
            // winner. With a best of 500 and a new 800, prevEcpm becomes 500 and topEcpm 800.
            if (ecpm > topEcpm) {
                prevPlat = currentPlat;
                prevEcpm = topEcpm;
                prevBidding = hasBidding;
                hasBidding = false;
                prevAdId = currentAdId;
                topEcpm = ecpm;
                currentPlat = plat;
                currentAdId = adId;
            }
            // Every result, even a failure, rechecks the gate, because the last entry to finish
            // may come after the winner.
            innerListener.onLoad();
        }

        @Override
        public void onError(String plat, String adId) {
            if (currentPlat.equals("destroy")) {
                return;
            }
            waterfallCount++;
            if (waterfallCount >= waterfallIndex) {
                waterfallHandler.sendEmptyMessage(2);
            }
            if (waterfallCount >= waterfallTotal) {
                allBidsDone = true;
            }
            innerListener.onLoad();
        }
    };

    /**
     * Mirrors waterfallCallback for bid-list loads, except that a winner taken here marks
     * hasBidding true.
     */
    public final LoadCallback bidCallback = new LoadCallback() {
        @Override
        public void onLoadSuccess(String plat, String adId, int ecpm) {
            if (currentPlat.equals("destroy")) {
                return;
            }
            //打印每个广告位缓存成功日志
            LogUtil.log("load-success", plat + "-" + adId + "-" + ecpm);
            bidCount++;
            if (bidCount >= bidTotal) {
                allBidsDone = true;
            }
            // Starts the next bid batch only when every bid entry started so far has reported.
            if (bidCount >= bidIndex) {
                bidHandler.sendEmptyMessage(2);
            }
            if (ecpm > topEcpm) {
                prevPlat = currentPlat;
                prevEcpm = topEcpm;
                prevBidding = hasBidding;
                hasBidding = true;
                prevAdId = currentAdId;
                topEcpm = ecpm;
                currentPlat = plat;
                currentAdId = adId;
            }
            innerListener.onLoad();
        }

        @Override
        public void onError(String plat, String adId) {
            if (currentPlat.equals("destroy")) {
                return;
            }
            bidCount++;
            if (bidCount >= bidIndex) {
                bidHandler.sendEmptyMessage(2);
            }
            if (bidCount >= bidTotal) {
                allBidsDone = true;
            }
            innerListener.onLoad();
        }
    };

    public CJInterstitial() {
    }

    /**
     * Fails at once through the listener passed in, without touching any state, when SDK
     * initialization has not completed.
     */
    public void loadAd(Context activity, String advertId, CJInterstitialListener listener) {
        if (!SdkState.initialized) {
            listener.onError("CJ-10005", "请检查初始化是否成功");
            return;
        }
        this.context = activity;
        this.placementId = advertId;
        this.listener = listener;
        // destroy runs before the resets because it sets currentPlat to "destroy" and clears the
        // adapter maps; currentPlat is then set back to "" so this run's callbacks are accepted.
        destroy();
        supplyStarted = false;
        waterfallDone = bidListDone = false;
        biddingResulted = false;
        currentPlat = "";
        bidTotal = waterfallTotal = bidCount = waterfallCount = waterfallIndex = bidIndex = 0;
        loaded = false;
        topEcpm = -1;
        currentAdId = "";
        LogUtil.info("开始调用Interstitial", advertId);
        HashMap<String, Object> map = new HashMap<>();
        map.put("app\u212aey", SdkState.appKey);
        map.put("advertId", advertId);
        // The request body carries the app key from SdkState and the placement id. The reply
        // decides which networks, ids and floor prices are tried.
        NetUtil.post(activity, "https://api.adserver.example/ad/map", map, new HttpCallback() {
            @Override
            public void onSuccess(String json) {
                // The raw response is cached under a key built from "ad" and the placement id
                // whatever its code, so a later network failure can replay it.
                handleHttpResponse(json, "");
                AdCache.putCache(activity, Outline.builder("ad").append(placementId).toString(), json);
            }

            @Override
            public void onFailure(IOException e) {
                // Without a cached copy, both handlers get message 1 so both lists end up marked
                // done and the second of them raises the error.
                if (AdCache.getCache(activity, Outline.builder("ad").append(placementId).toString()).equals("")) {
                    errorCode = "CJ-10001";
                    errorMsg = "网络状态较差，请稍后重试~";
                    waterfallHandler.sendEmptyMessage(1);
                    bidHandler.sendEmptyMessage(1);
                } else {
                    // The replayed response is given the channel string, so requestId is set from
                    // SdkState.getChannel() instead of the cached "rId".
                    handleHttpResponse(AdCache.getCache(activity, Outline.builder("ad").append(placementId).toString()),
                            SdkState.getChannel());
                }
            }
        });
    }

    /**
     * Reuses one SupplyInterstitial per instance. Results come back through innerListener and
     * waterfallCallback, so a supply success is counted and ranked like a waterfall load.
     */
    public final void requestSupply() {
        if (supplyManager == null) {
            supplyManager = new SupplyInterstitial();
        }
        supplyManager.load(context, requestId, placementId, innerListener, waterfallCallback);
    }

    /**
     * A code of 1 means success. Any other code becomes "CJ-" plus the code with the server
     * message, so code 3 reports "CJ-3"; unparsable JSON reports "CJ-10002". Every outcome ends
     * both lists, either by starting them or by marking them done.
     */
    public final void handleHttpResponse(String json, String channel) {
        try {
            JSONObject object = new JSONObject(json);
            int code = object.optInt("code");
            String msg = object.optString("message");
            if (code == 1) {
                waterfallArray = object.optJSONArray("data");
                bidArray = object.optJSONArray("bid");
                if (!channel.equals("")) {
                    requestId = channel;
                } else {
                    requestId = object.optString("rId");
                }
                // Fields are stored before the two message 2 posts because the handlers and load
                // methods read them.
                fp = object.optInt("fp");
                maxConcurrent = object.optInt("con");
                if (maxConcurrent < 1) {
                    maxConcurrent = 6;
                }
                networkType = object.optInt("lns");
                mediaId = object.optInt("mId");
                waterfallTotal = waterfallArray == null ? 0 : waterfallArray.length();
                bidTotal = bidArray == null ? 0 : bidArray.length();
                LogUtil.log("interstitial-http", requestId + "-" + maxConcurrent);
                waterfallHandler.sendEmptyMessage(2);
                bidHandler.sendEmptyMessage(2);
            } else {
                errorCode = "CJ-" + code;
                errorMsg = msg;
                waterfallHandler.sendEmptyMessage(1);
                bidHandler.sendEmptyMessage(1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            errorCode = "CJ-10002";
            errorMsg = "数据解析失败";
            waterfallHandler.sendEmptyMessage(1);
            bidHandler.sendEmptyMessage(1);
        }
    }

    /**
     * Runs once per load. It reports the winning price and plat to SdkState, which loadBaidu later
     * reads back, then tells each cached gdt, ks, sig, bd and zy adapter whether it won or lost.
     */
    public void biddingResult() {
        if (biddingResulted) {
            return;
        }
        int winEcpm = topEcpm;
        int loseEcpm = prevEcpm;
        // restore the gross price before the media share
        if (mediaId != 0) {
            // Divides by the share left to the media. With mediaId 2000 and topEcpm 800, 800 / 0.8
            // gives 1000; a prevEcpm of 500 gives 625, and the int cast truncates any fraction.
            winEcpm = (int) (topEcpm / ((10000 - mediaId) / 10000.0));
            loseEcpm = (int) (prevEcpm / ((10000 - mediaId) / 10000.0));
        }
        NetUtil.report(context, placementId, mediaId, requestId);
        biddingResulted = true;
        SdkState.reportWinPrice(context, placementId, currentPlat, winEcpm);
        Iterator<Map.Entry<String, GdtInterstitial>> gdtItem = gdtAds.entrySet().iterator();
        while (gdtItem.hasNext()) {
            Map.Entry<String, GdtInterstitial> item = gdtItem.next();
            GdtInterstitial ad = item.getValue();
            // The winner is matched by ad id alone; every other adapter in the map gets a loss
            // notice carrying the winning price and plat.
            if (!item.getKey().equals(currentAdId)) {
                ad.sendLoss(winEcpm, hasBidding, currentPlat);
            } else {
                // The winner is told the previous best from prevEcpm, grossed up the same way.
                ad.sendWin(loseEcpm);
            }
        }
        Iterator<Map.Entry<String, KsInterstitial>> ksItem = ksAds.entrySet().iterator();
        while (ksItem.hasNext()) {
            Map.Entry<String, KsInterstitial> item = ksItem.next();
            KsInterstitial ad = item.getValue();
            if (!item.getKey().equals(currentAdId)) {
                ad.sendLoss(winEcpm, currentPlat);
            } else {
                ad.sendWin(loseEcpm);
            }
        }
        Iterator<Map.Entry<String, SigInterstitial>> sigItem = sigAds.entrySet().iterator();
        while (sigItem.hasNext()) {
            Map.Entry<String, SigInterstitial> item = sigItem.next();
            SigInterstitial ad = item.getValue();
            if (!item.getKey().equals(currentAdId)) {
                ad.sendLoss(winEcpm, currentPlat);
            } else {
                ad.sendWin(loseEcpm);
            }
        }
        Iterator<Map.Entry<String, BdInterstitial>> bdItem = bdAds.entrySet().iterator();
        while (bdItem.hasNext()) {
            Map.Entry<String, BdInterstitial> item = bdItem.next();
            BdInterstitial ad = item.getValue();
            if (!item.getKey().equals(currentAdId)) {
                // The bd loss notice takes no price or plat.
                ad.sendLoss();
            } else {
                ad.sendWin(loseEcpm);
            }
        }
        Iterator<Map.Entry<String, ZyInterstitial>> zyItem = zyAds.entrySet().iterator();
        while (zyItem.hasNext()) {
            Map.Entry<String, ZyInterstitial> item = zyItem.next();
            ZyInterstitial ad = item.getValue();
            if (!item.getKey().equals(currentAdId)) {
                ad.sendLoss(winEcpm, currentPlat);
            } else {
                ad.sendWin(loseEcpm);
            }
        }

    }

    /**
     * Does nothing after destroy. It calls biddingResult, which is a no-op if onLoad already ran,
     * then shows the winner through the adapter map for currentPlat.
     */
    public void showAd(Activity activity) {
        if ("destroy".equals(currentPlat)) {
            return;
        }
        biddingResult();
        LogUtil.log("interstitial-show", currentPlat + "-" + currentAdId + "-" + topEcpm);
        // An empty plat means nothing loaded or the ad was already shown, and it is reported as
        // error CJ-10007.
        if (currentPlat == null || currentPlat.equals("")) {
            innerListener.onError("CJ-10007", "请先确认load成功，再进行展示");
            return;
        }
        switch (currentPlat) {
            case "csj":
                TTFullScreenVideoAd csj = csjAds.get(currentAdId).fullScreenAd;
                if (csj != null) {
                    csj.showFullScreenVideoAd(activity);
                }
                break;
            case "gdt":
                GdtInterstitial gdt = gdtAds.get(currentAdId);
                if (gdt.interstitialAd != null) {
                    // The gdt ad is shown through a task on SdkState.executor rather than directly
                    // on the calling thread.
                    SdkState.executor.execute(new GdtShowTask(gdt, activity));
                }
                break;
            case "bd":
                ExpressInterstitialAd bd = bdAds.get(currentAdId).interstitialAd;
                if (bd != null) {
                    bd.show(activity);
                }
                break;
            case "ks":
                KsInterstitial ks = ksAds.get(currentAdId);
                if (ks.interstitialAd != null) {
                    // Plays the ks interstitial with sound enabled.
                    KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder().videoSoundEnable(true).build();
                    ks.interstitialAd.showInterstitialAd(activity, videoPlayConfig);
                }
                break;
            case "qm":
                QmInterstitial qm = qmAds.get(currentAdId);
                if (qm.adObject != null) {
                    qm.adObject.showInteractionAd(activity, new QmShowListener(qm, activity));
                }
                break;
            case "sig":
                WindNewInterstitialAd sig = sigAds.get(currentAdId).interstitialAd;
                if (sig != null) {
                    sig.show(null);
                }
                break;
            case "yt":
                SAAllianceAd yt = ytAds.get(currentAdId).allianceAd;
                if (yt != null) {
                    yt.showInterstitial(activity);
                }
                break;
            case "tk":
                ATInterstitial tk = tkAds.get(currentAdId).interstitialAd;
                if (tk != null) {
                    tk.show(activity);
                }
                break;
            case "zy":
                ZyInterstitialAd zy = zyAds.get(currentAdId).interstitialAd;
                if (zy != null) {
                    zy.controller.show(activity);
                }
                break;
            case "sup":
                SupplyAd supply = supplyManager.supplyAd;
                if (supply != null) {
                    // The supply ad is shown through its dialog, and only when both the ad and the
                    // dialog exist.
                    if (supply.dialog != null) {
                        supply.dialog.show();
                    }
                }
                break;
        }
        // Clearing the plat makes each loaded ad show at most once; another showAd without a new
        // load reports CJ-10007, and isValid turns false.
        currentPlat = "";
    }

    /**
     * Marking currentPlat "destroy" makes both load callbacks ignore late results and makes showAd
     * return at once. It releases the SDK objects held by the adapters and empties their maps.
     */
    public void destroy() {
        currentPlat = "destroy";
        currentAdId = "";
        for (Map.Entry<String, CsjInterstitial> item : csjAds.entrySet()) {
            CsjInterstitial ad = item.getValue();
            // For csj and ks the loaded object is only dropped, since no destroy call is made on
            // it.
            if (ad.fullScreenAd != null) {
                ad.fullScreenAd = null;
            }
        }
        csjAds.clear();
        for (Map.Entry<String, GdtInterstitial> item : gdtAds.entrySet()) {
            GdtInterstitial ad = item.getValue();
            if (ad.interstitialAd != null) {
                ad.interstitialAd.destroy();
                ad.interstitialAd = null;
            }
        }
        gdtAds.clear();
        for (Map.Entry<String, KsInterstitial> item : ksAds.entrySet()) {
            KsInterstitial ad = item.getValue();
            if (ad.interstitialAd != null) {
                ad.interstitialAd = null;
            }
        }
        ksAds.clear();
        for (Map.Entry<String, BdInterstitial> item : bdAds.entrySet()) {
            BdInterstitial ad = item.getValue();
            if (ad.interstitialAd != null) {
                ad.interstitialAd.destroy();
                ad.interstitialAd = null;
            }
        }
        bdAds.clear();
        for (Map.Entry<String, SigInterstitial> item : sigAds.entrySet()) {
            SigInterstitial ad = item.getValue();
            if (ad.interstitialAd != null) {
                ad.interstitialAd.destroy();
                ad.interstitialAd = null;
            }
        }
        sigAds.clear();
        for (Map.Entry<String, YtInterstitial> item : ytAds.entrySet()) {
            YtInterstitial ad = item.getValue();
            if (ad.interstitialAd != null) {
                ad.interstitialAd.destroy();
            }
        }
        ytAds.clear();
        for (Map.Entry<String, ZyInterstitial> item : zyAds.entrySet()) {
            ZyInterstitial ad = item.getValue();
            if (ad.interstitialAd != null) {
                ad.interstitialAd.destroy();
                ad.interstitialAd = null;
            }
        }
        zyAds.clear();
    }

    /**
     * Replaces the caller's listener; innerListener reads the field on every event, so later
     * events go to the new one.
     */
    public void setListener(CJInterstitialListener listener) {
        this.listener = listener;
    }

    /**
     * Bidding entries pass their price as the bid floor and, when SdkState has a previous win for
     * this placement, the last winning plat and price as custom fields "A" and "B". Plats are
     * coded csj 1, bd 2, gdt 3, ks 4 and any other 5, so a last winner of "sig" sends "5".
     */
    public final void loadBaidu(String adId, int price, boolean bidding, LoadCallback callback) {
        if (bdAds.get(adId) == null) {
            BdInterstitial newAd = new BdInterstitial();
            newAd.bidding = bidding;
            bdAds.put(adId, newAd);
        }
        BdInterstitial ad = bdAds.get(adId);
        ad.mediaId = mediaId;
        ad.price = price;
        ad.callback = callback;
        ad.requestId = requestId;
        ad.adId = adId;
        ad.context = context;
        int lastPlatCode = 3;
        ad.adTypeCode = 3;
        ad.adType = "interstitial";
        String tag = Outline.append(new StringBuilder(), ad.adType, "-load");
        ad.loadTag = Outline.loadTag("bd-", adId, ad.bidding ? Outline.concat(tag, "-bidding") : tag, false);
        // Plain timeout message carrying only the ad id, posted to the adapter's handler 1500 ms
        // ahead.
        Message message = new Message();
        message.obj = adId;
        ad.timeoutHandler.sendMessageDelayed(message, 1500L);
        ad.sdkCode = "203";
        ad.interstitialAd = new ExpressInterstitialAd(context, adId);
        NetUtil.reportLoad("bd", adId, requestId);
        ad.interstitialAd.setLoadListener(new BdLoadListener(ad, adId, requestId, callback, innerListener, context, placementId));
        if (ad.bidding) {
            ad.interstitialAd.setBidFloor(ad.price);
            if (!SdkState.getLastWinPlat(ad.context, placementId).equals("")) {
                String lastPlat = SdkState.getLastWinPlat(ad.context, placementId);
                if (lastPlat.equals("csj")) {
                    lastPlatCode = 1;
                } else if (lastPlat.equals("bd")) {
                    lastPlatCode = 2;
                } else if (!lastPlat.equals("gdt")) {
                    lastPlatCode = lastPlat.equals("ks") ? 4 : 5;
                }
                RequestParameters parameters = new RequestParameters.Builder().addCustExt("A", "" + lastPlatCode)
                        .addCustExt("B", Outline.builder("").append(SdkState.getLastWinPrice(ad.context, placementId)).toString())
                        .build();
                ad.interstitialAd.setRequestParameters(parameters);
            }
        }
        // The app sid from SdkState is set before load starts.
        ad.interstitialAd.setAppSid(SdkState.bdAppSid);
        ad.interstitialAd.load();
    }

    /**
     * A gdt load needs an Activity context. With any other context it reports a load error and
     * calls the callback's onError at once, so the entry is counted as failed within the same
     * handler pass.
     */
    public final void loadGdt(String adId, int price, boolean bidding, LoadCallback callback) {
        if (gdtAds.get(adId) == null) {
            GdtInterstitial newAd = new GdtInterstitial();
            newAd.bidding = bidding;
            gdtAds.put(adId, newAd);
        }
        GdtInterstitial ad = gdtAds.get(adId);
        ad.mediaId = mediaId;
        ad.price = price;
        ad.adId = adId;
        ad.callback = callback;
        ad.requestId = requestId;
        ad.adTypeCode = 3;
        ad.adType = "interstitial";
        String tag = Outline.append(new StringBuilder(), ad.adType, "-load");
        Outline.logLoad("gdt-", adId, ad.bidding ? Outline.concat(tag, "-bidding") : tag);
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            Message message = Outline.flagMessage(false, ad.timeoutFlags, adId);
            message.obj = adId;
            ad.timeoutHandler.sendMessageDelayed(message, 1500L);
            NetUtil.reportLoad("gdt", adId, requestId);
            ad.interstitialAd = new UnifiedInterstitialAD(activity, adId,
                    new GdtLoadListener(ad, adId, requestId, callback, context, placementId, innerListener));
            ad.interstitialAd.loadAD();
        } else {
            NetUtil.reportLoadError("gdt", adId, requestId, "context不属于Activity");
            Outline.logError("gdt-", adId, "-context不属于Activity", ad.adType);
            if (callback != null) {
                callback.onError("gdt", adId);
            }
        }
    }

    /**
     * The scene is built from Long.valueOf of the ad id, so a non-numeric id throws
     * NumberFormatException here rather than reaching the callback. The bid token and
     * SdkState.ksConfig are handed to the adapter first.
     */
    public final void loadKs(String adId, String bidToken, int price, boolean bidding, LoadCallback callback) {
        if (ksAds.get(adId) == null) {
            KsInterstitial newAd = new KsInterstitial();
            newAd.bidding = bidding;
            ksAds.put(adId, newAd);
        }
        KsInterstitial ad = ksAds.get(adId);
        ad.mediaId = mediaId;
        ad.bidToken = bidToken;
        ad.price = price;
        ad.init(context, SdkState.ksConfig);
        ad.callback = callback;
        ad.requestId = requestId;
        ad.adTypeCode = 3;
        ad.adId = adId;
        ad.adType = "interstitial";
        String tag = Outline.append(new StringBuilder(), ad.adType, "-load");
        Outline.logLoad("ks-", adId, ad.bidding ? Outline.concat(tag, "-bidding") : tag);
        Message message = Outline.flagMessage(false, ad.timeoutFlags, adId);
        message.obj = adId;
        ad.timeoutHandler.sendMessageDelayed(message, 1500L);
        // The scene requests a single ad.
        KsScene scene = new KsScene.Builder(Long.valueOf(adId)).adNum(1).build();
        NetUtil.reportLoad("ks", adId, requestId);
        KsAdSDK.getLoadManager().loadInterstitialAd(scene,
                new KsLoadListener(ad, adId, requestId, callback, innerListener, context, placementId));
    }

    /**
     * Requests ad type 2 through the shared request manager. If no request object is available,
     * the id is flagged in timeoutFlags and the failure goes to the callback right away.
     */
    public final void loadQm(String adId, int price, boolean bidding, LoadCallback callback) {
        if (qmAds.get(adId) == null) {
            QmInterstitial newAd = new QmInterstitial();
            newAd.bidding = bidding;
            qmAds.put(adId, newAd);
        }
        QmInterstitial ad = qmAds.get(adId);
        ad.mediaId = mediaId;
        ad.price = price;
        ad.adId = adId;
        ad.listener = innerListener;
        ad.callback = callback;
        ad.placementId = placementId;
        ad.requestId = requestId;
        ad.adType = "interstitial";
        String tag = Outline.append(new StringBuilder(), ad.adType, "-load");
        Outline.logLoad("qm-", adId, ad.bidding ? Outline.concat(tag, "-bidding") : tag);
        Message message = Outline.flagMessage(false, ad.timeoutFlags, adId);
        message.obj = adId;
        ad.timeoutHandler.sendMessageDelayed(message, 1500L);
        NetUtil.reportLoad("qm", adId, requestId);
        ad.sdkCode = "101";
        IMultiAdRequest request = AiClkAdManager.getInstance().createAdRequest();
        AdRequestParam param = new AdRequestParam.Builder().adslotID(adId).adType(2)
                .adLoadListener(new QmLoadListener(ad, adId, requestId, callback, innerListener)).build();
        if (request != null) {
            request.invokeADV(param);
        } else {
            ad.timeoutFlags.put(adId, Boolean.TRUE);
            NetUtil.reportLoadError("qm", adId, requestId, "IMultiAdRequest=null");
            Outline.logError("qm-", adId, "-IMultiAdRequest=null", ad.adType);
            callback.onError("qm", adId);
        }
    }

    /**
     * The adapter is reset on every load before fields are set. The price becomes the bid floor
     * only for bidding entries.
     */
    public final void loadSig(String adId, int price, boolean bidding, LoadCallback callback) {
        if (sigAds.get(adId) == null) {
            SigInterstitial newAd = new SigInterstitial();
            newAd.bidding = bidding;
            sigAds.put(adId, newAd);
        }
        SigInterstitial ad = sigAds.get(adId);
        ad.mediaId = mediaId;
        ad.price = price;
        ad.reset();
        ad.callback = callback;
        ad.requestId = requestId;
        ad.adId = adId;
        ad.adTypeCode = 3;
        ad.adType = "interstitial";
        String tag = Outline.append(new StringBuilder(), ad.adType, "-load");
        Outline.logLoad("sig-", adId, ad.bidding ? Outline.concat(tag, "-bidding") : tag);
        Message message = Outline.flagMessage(false, ad.timeoutFlags, adId);
        message.obj = adId;
        ad.timeoutHandler.sendMessageDelayed(message, 1500L);
        NetUtil.reportLoad("sig", adId, requestId);
        WindNewInterstitialAdRequest request = new WindNewInterstitialAdRequest(adId, "", null);
        ad.interstitialAd = new WindNewInterstitialAd(request);
        ad.interstitialAd.setWindNewInterstitialAdListener(
                new SigLoadListener(ad, adId, requestId, callback, innerListener, context, placementId));
        if (ad.bidding) {
            ad.interstitialAd.setBidFloor(ad.price);
        }
        ad.interstitialAd.loadAd();
    }

    /**
     * Reports the load before checking the context, so a non-Activity context yields both a load
     * report and a load error. Video plays muted.
     */
    public final void loadYt(String adId, int price, boolean bidding, LoadCallback callback) {
        if (ytAds.get(adId) == null) {
            YtInterstitial newAd = new YtInterstitial();
            newAd.bidding = bidding;
            ytAds.put(adId, newAd);
        }
        YtInterstitial ad = ytAds.get(adId);
        ad.mediaId = mediaId;
        ad.price = price;
        ad.callback = callback;
        ad.requestId = requestId;
        ad.adType = "interstitial";
        NetUtil.reportLoad("yt", adId, requestId);
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            String tag = Outline.append(new StringBuilder(), ad.adType, "-load");
            ad.loadTag = Outline.loadTag("yt-", adId, ad.bidding ? Outline.concat(tag, "-bidding") : tag, false);
            Message message = new Message();
            message.obj = adId;
            ad.timeoutHandler.sendMessageDelayed(message, 1500L);
            SAAllianceAdParams params = new SAAllianceAdParams();
            params.setPosId(adId);
            params.setVideoMuted(true);
            ad.allianceAd = SAAllianceAdSdk.getSAAllianceAdManager().createSAAllianceAd(activity);
            ad.allianceAd.loadSAInterstitialAd(params,
                    new YtLoadListener(ad, adId, requestId, callback, context, placementId, innerListener));
        } else {
            NetUtil.reportLoadError("yt", adId, requestId, "context不属于Activity");
            Outline.logError("yt-", adId, "-context不属于Activity", ad.adType);
            if (callback != null) {
                callback.onError("yt", adId);
            }
        }
    }

    /**
     * Uses any Context, unlike gdt and yt; the result comes through TkLoadListener.
     */
    public final void loadTk(String adId, int price, boolean bidding, LoadCallback callback) {
        if (tkAds.get(adId) == null) {
            TkInterstitial newAd = new TkInterstitial();
            newAd.bidding = bidding;
            tkAds.put(adId, newAd);
        }
        TkInterstitial ad = tkAds.get(adId);
        ad.mediaId = mediaId;
        ad.price = price;
        ad.callback = callback;
        ad.requestId = requestId;
        ad.adType = "interstitial";
        String tag = Outline.append(new StringBuilder(), ad.adType, "-load");
        ad.loadTag = Outline.loadTag("tk-", adId, ad.bidding ? Outline.concat(tag, "-bidding") : tag, false);
        Message message = new Message();
        message.obj = adId;
        ad.timeoutHandler.sendMessageDelayed(message, 1500L);
        NetUtil.reportLoad("tk", adId, requestId);
        ad.interstitialAd = new ATInterstitial(context, adId);
        ad.interstitialAd.setAdListener(new TkLoadListener(ad, adId, requestId, callback, innerListener, context, placementId));
        ad.interstitialAd.load();
    }

    /**
     * finished is cleared before the timeout is posted so this load's outcome can be recorded
     * afresh when the adapter is reused. Clicks are set to open in the native browser.
     */
    public final void loadZy(String adId, int price, boolean bidding, LoadCallback callback) {
        if (zyAds.get(adId) == null) {
            ZyInterstitial newAd = new ZyInterstitial();
            newAd.bidding = bidding;
            zyAds.put(adId, newAd);
        }
        ZyInterstitial ad = zyAds.get(adId);
        ad.mediaId = mediaId;
        ad.price = price;
        ad.callback = callback;
        ad.requestId = requestId;
        ad.adTypeCode = 3;
        ad.adType = "interstitial";
        String tag = Outline.append(new StringBuilder(), ad.adType, "-load");
        Outline.logLoad("zy-", adId, ad.bidding ? Outline.concat(tag, "-bidding") : tag);
        ad.finished = false;
        Message message = new Message();
        message.obj = adId;
        ad.timeoutHandler.sendMessageDelayed(message, 1500L);
        NetUtil.reportLoad("zy", adId, requestId);
        ad.interstitialAd = new ZyInterstitialAd(context, adId,
                new ZyLoadListener(ad, adId, requestId, callback, context, placementId, innerListener));
        ad.interstitialAd.controller.setOpensNativeBrowser(true);
        ZyAdRequest request = new ZyAdRequest.Builder().build();
        ad.interstitialAd.controller.load(request.params);
    }
}
