/*
 * Runs one splash-ad load as a waterfall over a server-ordered primary list plus a bidding list in
 * parallel, keeps the best-priced fill and shows it in the caller's container. loadAd asks the
 * ad/map endpoint for the slot's setup, falling back to a saved copy on network failure.
 * handleAdResponse parses the answer and posts message 2 to two main-looper handlers, one per
 * list. Each handler then starts entries in batches of tryLimit real loads through the
 * per-platform load methods. Every source answers through a RoundCallback into primaryResults or
 * bidResults, which update the shared bestPrice, platform and adId and drive the next batch. Once
 * both lists have fully answered, innerListener.onLoad sends win and loss notices via
 * biddingResult and tells the caller; showAd must follow that, while destroy or a new loadAd cuts
 * the earlier round off.
 */
package cj.mobile;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cj.mobile.b.AsAdHolder;
import cj.mobile.b.AsAdListener;
import cj.mobile.b.BaiduAdHolder;
import cj.mobile.b.BaiduAdListener;
import cj.mobile.b.CsjAdHolder;
import cj.mobile.b.CsjLoadListener;
import cj.mobile.b.GdtAdHolder;
import cj.mobile.b.GdtAdListener;
import cj.mobile.b.JdAdHolder;
import cj.mobile.b.JdAdListener;
import cj.mobile.b.KsAdHolder;
import cj.mobile.b.KsAdListener;
import cj.mobile.b.QmAdHolder;
import cj.mobile.b.QmAdListener;
import cj.mobile.b.QmShowListener;
import cj.mobile.b.SigAdHolder;
import cj.mobile.b.SigAdListener;
import cj.mobile.b.SupplyAd;
import cj.mobile.b.TkAdHolder;
import cj.mobile.b.TkAdListener;
import cj.mobile.b.YtAdHolder;
import cj.mobile.b.YtAdListener;
import cj.mobile.b.ZyAdHolder;
import cj.mobile.b.ZyAdListener;
import cj.mobile.f.SupplyLayoutListener;
import cj.mobile.f.SupplyView;
import cj.mobile.i.CacheUtil;
import cj.mobile.listener.CJSplashListener;
import cj.mobile.t.AdConfig;
import cj.mobile.t.AdLoadCallback;
import cj.mobile.t.AdLogger;
import cj.mobile.t.AdReporter;
import cj.mobile.t.HttpCallback;
import cj.mobile.y.CjUtils;

import com.alliance.ssp.ad.api.SAAllianceAd;
import com.alliance.ssp.ad.api.SAAllianceAdParams;
import com.alliance.ssp.ad.api.SAAllianceAdSdk;
import com.alliance.ssp.ad.api.splash.SASplashAd;
import com.anythink.splashad.api.ATSplashAd;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.beizi.fusion.d.b_2;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.hailiang.advlib.api.AiClkAdManager;
import com.hailiang.advlib.core.AdRequestParam;
import com.hailiang.advlib.core.IMultiAdObject;
import com.hailiang.advlib.core.IMultiAdRequest;
import com.jd.ad.sdk.dl.error.JADError;
import com.jd.ad.sdk.dl.model.JADSlot;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.octopus.ad.internal.view.AdViewImpl;
import com.qq.e.ads.splash.SplashAD;
import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashAdRequest;

import d.i.a.a.a2.k_2;
import d.i.a.a.a2.o;
import d.i.a.a.r1.e_2;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the state of one load round at a time in public fields, which loadAd resets; the two
 * handlers run on the main looper and share every counter below.
 */
public class CJSplash {
    /**
     * Kept from loadAd. A null context makes both handlers fail with CJ-10006 instead of starting
     * sources, and loadYt needs it to be an Activity.
     */
    public Context context;
    public String advertId;
    /**
     * listener is the caller's and may be null or swapped by setListener. innerListener is built
     * once in the constructor and is what every source and the supply ad report to; it forwards to
     * whichever listener is set when each event arrives.
     */
    public CJSplashListener listener, innerListener;
    /**
     * Holders per platform, keyed by slot id, so an id loaded again reuses its holder.
     * biddingResult walks six of these maps to send win and loss notices, and destroy releases and
     * clears most of them.
     */
    public Map<String, CsjAdHolder> csjAds = new HashMap<>();
    public Map<String, GdtAdHolder> gdtAds = new HashMap<>();
    public Map<String, KsAdHolder> ksAds = new HashMap<>();
    public Map<String, SigAdHolder> sigAds = new HashMap<>();
    public Map<String, BaiduAdHolder> bdAds = new HashMap<>();
    public Map<String, QmAdHolder> qmAds = new HashMap<>();
    public Map<String, AsAdHolder> asAds = new HashMap<>();
    public Map<String, YtAdHolder> ytAds = new HashMap<>();
    public Map<String, JdAdHolder> jdAds = new HashMap<>();
    public Map<String, TkAdHolder> tkAds = new HashMap<>();
    public Map<String, ZyAdHolder> zyAds = new HashMap<>();
    /**
     * Created lazily by loadSupply and kept across rounds; showAd reads its supplyView when the
     * winning key is sup.
     */
    public SupplyAd supplyAd;
    /**
     * winnerBidding tells whether the current best came from the bid list, and prevBidding keeps
     * that flag for the best it replaced. primaryDone and secondaryDone are set by message 1 of
     * each handler, and an error reaches the caller only when both are true. loaded stops a second
     * onLoad to the caller within one round.
     */
    public boolean winnerBidding, prevBidding, primaryDone, secondaryDone, loaded;
    /**
     * One handler per list. Message 2 starts the next batch of that list or finishes it, and
     * message 1 marks the list as done after a failure, reading errorCode and errorMessage.
     */
    public Handler primaryHandler, bidHandler;
    /**
     * Index fields hold how many entries of a list have been taken, Total fields how many must
     * answer before the list counts as complete, and Loaded fields count answers with skipped
     * entries included. tryLimit is the number of real loads per batch. bestPrice stays -1 until
     * some source fills, lastPrice is the best that the current winner replaced, and a non-zero
     * mediaId changes how prices are converted.
     */
    public int width, height, bidIndex, bidTotal, primaryIndex, primaryTotal, bidLoaded, primaryLoaded, supplyCount, tryLimit = 6, bestPrice = -1, lastPrice, mediaId;
    /**
     * platform and adId name the current winner. platform also acts as a state flag: empty after
     * loadAd or after a show, and destroy after destroy(). lastPlatform and lastAdId keep the
     * winner it replaced, and errorCode and errorMessage are filled just before a message 1 is
     * posted.
     */
    public String requestId, platform, adId, adType = "", errorCode, errorMessage, lastPlatform, lastAdId;
    /**
     * Parsed from the ad/map answer: data becomes the waterfall list and bid the bidding list.
     * Each entry is read for plat, sort (its price), id and token.
     */
    public JSONArray adList, bidList;
    /**
     * Overwritten from the lns field of each answer. When it is 0, gdt entries are skipped on
     * devices where AdConfig.simCardState is also 0.
     */
    public int networkState = 1;
    /**
     * biddingResultSent keeps biddingResult to one run per round. supplyStarted keeps the supply
     * load to one start per round, because message 2 reaches the list's tail again with every
     * later answer.
     */
    public boolean biddingResultSent = false, supplyStarted = false;

    /**
     * Receives the waterfall sources' answers through primaryCallback. A price above bestPrice
     * makes that source the winner and moves the old winner into the last fields. For example,
     * answers of 300, 500 and then 400 leave bestPrice 500 and lastPrice 300, because the later
     * 400 changes nothing. Once the answers catch up with primaryIndex, message 2 starts the next
     * batch or ends the list.
     */
    public final AdLoadCallback primaryResults = new AdLoadCallback() {
        @Override
        public void onSuccess(String plat, String id, int price) {
            // destroy() sets platform to "destroy", so results that arrive after a destroy are
            // dropped here. Those of an earlier loadAd are dropped by its RoundCallback.
            if (platform.equals("destroy")) {
                return;
            }
            primaryLoaded++;
            AdLogger.debug("load-success", plat + "-" + id);
            // previous is -1 while nothing has filled, so any price of 0 or more wins; an equal
            // price keeps the earlier winner.
            int previous = bestPrice;
            if (price > previous) {
                // The replaced winner's price is what biddingResult later converts and passes to
                // the winner's sendWin.
                lastPlatform = platform;
                lastPrice = previous;
                prevBidding = winnerBidding;
                winnerBidding = false;
                lastAdId = adId;
                bestPrice = price;
                platform = plat;
                adId = id;
            }
            // primaryIndex is the number of entries taken so far, so once answers and skips reach
            // it, the whole batch has answered. Example: with tryLimit 6 and no skips,
            // primaryIndex is 6 and the sixth answer posts message 2.
            if (primaryLoaded >= primaryIndex) {
                primaryHandler.sendEmptyMessage(2);
            }
            // Checked on every answer. innerListener.onLoad returns without effect until the bid
            // list is complete too and some price is set.
            if (primaryLoaded >= primaryTotal) {
                innerListener.onLoad();
            }
        }

        @Override
        public void onError(String plat, String id) {
            if (platform.equals("destroy")) {
                return;
            }
            // A failed source still counts as answered, so the batch and the round can complete
            // without it.
            if (++primaryLoaded >= primaryIndex) {
                primaryHandler.sendEmptyMessage(2);
            }
            if (primaryLoaded >= primaryTotal) {
                innerListener.onLoad();
            }
        }
    };

    /**
     * Same as primaryResults but for the bidding list. The winner is marked winnerBidding = true,
     * which biddingResult passes to gdt loss notices.
     */
    public final AdLoadCallback bidResults = new AdLoadCallback() {
        @Override
        public void onSuccess(String plat, String id, int price) {
            if (platform.equals("destroy")) {
                return;
            }
            AdLogger.debug("load-success", plat + "-" + id);
            bidLoaded++;
            int previous = bestPrice;
            if (price > previous) {
                lastPlatform = platform;
                lastPrice = previous;
                prevBidding = winnerBidding;
                winnerBidding = true;
                lastAdId = adId;
                bestPrice = price;
                platform = plat;
                adId = id;
            }
            // Counted against bidIndex and bidTotal instead of the waterfall counters; as in
            // primaryResults, an equal price keeps the earlier winner.
            if (bidLoaded >= bidIndex) {
                bidHandler.sendEmptyMessage(2);
            }
            // The bid list is complete only when every entry has answered or been skipped; onLoad
            // also waits for the waterfall list.
            if (bidLoaded >= bidTotal) {
                innerListener.onLoad();
            }
        }

        @Override
        public void onError(String plat, String id) {
            if (platform.equals("destroy")) {
                return;
            }
            if (++bidLoaded >= bidIndex) {
                bidHandler.sendEmptyMessage(2);
            }
            if (bidLoaded >= bidTotal) {
                innerListener.onLoad();
            }
        }
    };

    /** What the sources of the current loadAd report to; each loadAd makes new ones. */
    public AdLoadCallback primaryCallback, bidCallback;

    /**
     * Passes one loadAd's source results on to primaryResults or bidResults while that loadAd is
     * the current one, and drops those of an earlier one.
     */
    public class RoundCallback implements AdLoadCallback {
        /**
         * The shared results object that this round's answers are passed to.
         */
        public final AdLoadCallback results;

        public RoundCallback(AdLoadCallback results) {
            this.results = results;
        }

        @Override
        public void onSuccess(String plat, String id, int price) {
            // An identity check against the current round's two callbacks. After a new loadAd
            // replaces them, sources of an earlier round still hold the old RoundCallback, fail
            // this test, and their late answers change no counter.
            if (this == primaryCallback || this == bidCallback) {
                results.onSuccess(plat, id, price);
            }
        }

        @Override
        public void onError(String plat, String id) {
            if (this == primaryCallback || this == bidCallback) {
                results.onError(plat, id);
            }
        }
    }

    /**
     * Builds innerListener and the two handlers once; loadAd reuses them for every round.
     */
    public CJSplash() {
        // Every event except onLoad is passed straight to the caller's listener when one is set.
        innerListener = new CJSplashListener() {
            @Override
            public void onLoad() {
                // Acts only when both lists have fully answered. A round with no fill stays silent
                // here and is reported through message 1 of the handlers instead; after the first
                // delivered call, loaded blocks repeats.
                if(bidLoaded>=bidTotal&&primaryLoaded>=primaryTotal) {
                    if (loaded) return;
                    if (bestPrice < 0) return;
                    // Win and loss notices go out before the caller hears of the load, and
                    // biddingResult runs at most once per round.
                    biddingResult();
                    AdLogger.debug("splash", "onLoad");
                    if (listener != null) {
                        listener.onLoad();
                        // loaded is set only when a listener took the call.
                        loaded = true;
                    }
                }
            }

            @Override
            public void onShow() {
                if (listener != null) {
                    listener.onShow();
                }
            }

            @Override
            public void onClick() {
                if (listener != null) {
                    listener.onClick();
                }
            }

            @Override
            public void onClose() {
                if (listener != null) {
                    listener.onClose();
                }
            }

            @Override
            public void onError(String code, String message) {
                if (listener != null) {
                    listener.onError(code,message);
                }
            }
        };
        primaryHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1://错误
                        // A list that fails alone only marks itself done. The error reaches the
                        // caller only when both lists are done and no onLoad has been delivered.
                        primaryDone = true;
                        if (secondaryDone && primaryDone && !loaded) {
                            biddingResult();
                            innerListener.onError(errorCode, errorMessage);
                        }
                        break;
                    case 2:
                        // Without a context no source can be built, so the whole list fails with
                        // CJ-10006.
                        if (context == null) {
                            errorCode = "CJ-10006";
                            errorMessage = "Context为null";
                            primaryHandler.sendEmptyMessage(1);
                            break;
                        }
                        // num counts entries skipped in this batch. Skipped entries are counted as
                        // answered at once and do not use up the tryLimit budget.
                        int num = 0;
                        // start is where this batch begins. primaryIndex is advanced before each
                        // entry is handled, so it always equals the number of entries taken.
                        int start = primaryIndex;
                        int index = start;
                        // The loop leaves through return at the end of each batch. Falling out of
                        // it means every entry has already been taken, and the tail below runs.
                        while (index < primaryTotal) {
                            JSONObject item = adList.optJSONObject(index);
                            primaryIndex = index + 1;
                            String platform = item.optString("plat");
                            int price = item.optInt("sort");
                            String adId = item.optString("id");
                            String plat = platform;
                            // The key is the part before the first dash, so csj-2 becomes csj. A
                            // value with no dash, or with a dash at position 0, is used as it is.
                            if (platform.indexOf("-") > 0) {
                                plat = platform.substring(0, platform.indexOf("-"));
                            }
                            int ecpm;
                            // With a mediaId, the listed price is passed through
                            // CjUtils.deductRate before the comparison below; the sources are
                            // still given the unconverted price.
                            if (mediaId != 0) {
                                ecpm = (int) CjUtils.deductRate(10000.0, mediaId, price, 10000.0);
                            } else {
                                ecpm = price;
                            }
                            // An entry priced below the current best ends the waterfall:
                            // primaryTotal shrinks to the entries already taken, so the rest are
                            // never loaded. Example: bestPrice 500 and a 300 entry at index 4 set
                            // primaryTotal to 4. If nothing was started in this batch, no answer
                            // will come to finish the list, so onLoad is called here.
                            if (ecpm < bestPrice) {
                                CjUtils.logNotice(adId, "-已出最高价格高于当前保价", CjUtils.concat("splash----", plat));
                                primaryTotal = primaryIndex - 1;
                                AdLogger.debug("splash", "i:" + index + "-num:" + start);
                                if (index == start) {
                                    AdLogger.debug("splash", "i==num");
                                    innerListener.onLoad();
                                }
                                return;
                            }
                            // token is read for every entry, but only the ks loader receives it.
                            String token = item.optString("token");
                            switch (plat) {
                                // csj and gm both go to loadCsj, which takes no bidding flag. A
                                // missing id or an SDK whose AdConfig init flag is false counts as
                                // a skip.
                                case "csj":
                                case "gm":
                                    if (!TextUtils.isEmpty(adId) && AdConfig.csjInit) {
                                        loadCsj(adId.trim(), price, primaryCallback);
                                    } else {
                                        primaryLoaded++;
                                        num++;
                                        CjUtils.logMessage("splash----", plat, "未初始化，跳过");
                                    }
                                    break;
                                case "gdt":
                                    // With lns 0 and AdConfig.simCardState 0, a gdt entry is
                                    // skipped before its init flag is even checked.
                                    if (networkState == 0) {
                                        if (AdConfig.simCardState == 0) {
                                            primaryLoaded++;
                                            num++;
                                            CjUtils.logMessage("splash----", plat, "无手机卡，跳过");
                                            break;
                                        }
                                    }
                                    if (!TextUtils.isEmpty(adId) && AdConfig.gdtInit) {
                                        loadGdt(adId.trim(), price, false, primaryCallback);
                                    } else {
                                        primaryLoaded++;
                                        num++;
                                        CjUtils.logMessage("splash----", plat, "未初始化，跳过");
                                    }
                                    break;
                                case "ks":
                                    if (!TextUtils.isEmpty(adId) && AdConfig.ksInit) {
                                        loadKuaishou(adId.trim(), token, price, false, primaryCallback);
                                    } else {
                                        primaryLoaded++;
                                        num++;
                                        CjUtils.logMessage("splash----", plat, "未初始化，跳过");
                                    }
                                    break;
                                case "sig":
                                    if (!TextUtils.isEmpty(adId) && AdConfig.sigInit) {
                                        loadSigmob(adId.trim(), price, false, primaryCallback);
                                    } else {
                                        primaryLoaded++;
                                        num++;
                                        CjUtils.logMessage("splash----", plat, "未初始化，跳过");
                                    }
                                    break;
                                case "bd":
                                    if (!TextUtils.isEmpty(adId) && AdConfig.bdInit) {
                                        loadBaidu(adId.trim(), price, false, primaryCallback);
                                    } else {
                                        primaryLoaded++;
                                        num++;
                                        CjUtils.logMessage("splash----", plat, "未初始化，跳过");
                                    }
                                    break;
                                case "qm":
                                    if (!TextUtils.isEmpty(adId) && AdConfig.qmInit) {
                                        loadQm(adId.trim(), price, false, primaryCallback);
                                    } else {
                                        primaryLoaded++;
                                        num++;
                                        CjUtils.logMessage("splash----", plat, "未初始化，跳过");
                                    }
                                    break;
                                case "as":
                                    if (!TextUtils.isEmpty(adId) && AdConfig.asInit) {
                                        loadBeizi(adId.trim(), price, false, primaryCallback);
                                    } else {
                                        primaryLoaded++;
                                        num++;
                                        CjUtils.logMessage("splash----", plat, "未初始化，跳过");
                                    }
                                    break;
                                case "yt":
                                    if (!TextUtils.isEmpty(adId) && AdConfig.ytInit) {
                                        loadYt(adId.trim(), price, false, primaryCallback);
                                    } else {
                                        primaryLoaded++;
                                        num++;
                                        CjUtils.logMessage("splash----", plat, "未初始化，跳过");
                                    }
                                    break;
                                case "jd":
                                    if (!TextUtils.isEmpty(adId) && AdConfig.jdInit) {
                                        loadJd(adId.trim(), price, false, primaryCallback);
                                    } else {
                                        primaryLoaded++;
                                        num++;
                                        CjUtils.logMessage("splash----", plat, "未初始化，跳过");
                                    }
                                    break;
                                case "tk":
                                    if (!TextUtils.isEmpty(adId) && AdConfig.tkInit) {
                                        loadTopon(adId.trim(), price, false, primaryCallback);
                                    } else {
                                        primaryLoaded++;
                                        num++;
                                        CjUtils.logMessage("splash----", plat, "未初始化，跳过");
                                    }
                                    break;
                                case "zy":
                                    if (!TextUtils.isEmpty(adId) && AdConfig.zyInit) {
                                        loadZy(adId.trim(), price, false, primaryCallback);
                                    } else {
                                        primaryLoaded++;
                                        num++;
                                        CjUtils.logMessage("splash----", plat, "未初始化，跳过");
                                    }
                                    break;
                                // Unknown keys are counted as skips so the batch can still
                                // complete.
                                default:
                                    primaryLoaded++;
                                    num++;
                                    CjUtils.logMessage("splash----", plat, "未匹配的广告源类型");
                                    break;
                            }
                            // A batch ends after tryLimit real loads or at the list end. Example:
                            // tryLimit 6 with 2 skips ends the batch after 8 entries, and the
                            // sixth real answer starts the next batch.
                            if (primaryIndex - start >= tryLimit + num || primaryIndex == primaryTotal) {
                                // If every entry of the batch was skipped, no callback will
                                // follow, so this step calls onLoad and posts message 2 itself to
                                // reach the tail. Because tryLimit is at least 1, this can only
                                // happen on the last batch.
                                if (primaryLoaded >= primaryTotal && num == primaryIndex - start) {
                                    innerListener.onLoad();
                                    primaryHandler.sendEmptyMessage(2);
                                }
                                return;
                            }
                            index = primaryIndex;
                        }
                        // Reached when every entry has been taken and answered, or when the list
                        // is empty. The supply ad starts at most once per round and answers
                        // through primaryCallback. With no supply configured and no fill, the
                        // waterfall fails with CJ-10004.
                        if (supplyCount >= 1 && !supplyStarted) {
                            supplyStarted = true;
                            AdLogger.debug("splash-Supply", "Supply");
                            loadSupply(primaryCallback);
                        } else if (bestPrice < 0 && supplyCount < 1) {
                            errorCode = "CJ-10004";
                            errorMessage = "广告填充失败，请稍后尝试~";
                            primaryHandler.sendEmptyMessage(1);
                        }
                        break;
                }
            }
        };
        // Batches the bidding list as primaryHandler does the waterfall, with three differences:
        // csj and gm are not recognised, entries are not cut off by price, and the tail fails only
        // when nothing has filled.
        bidHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1://错误
                        secondaryDone = true;
                        // Unlike message 1 of primaryHandler, this one tests bestPrice < 0 instead
                        // of loaded.
                        if (secondaryDone && primaryDone && bestPrice < 0) {
                            biddingResult();
                            innerListener.onError(errorCode, errorMessage);
                        }
                        break;
                    case 2:
                        if (context == null) {
                            errorCode = "CJ-10006";
                            errorMessage = "Context为null";
                            bidHandler.sendEmptyMessage(1);
                            break;
                        }
                        int num = 0;
                        int start = bidIndex;
                        int index = start;
                        while (index < bidTotal) {
                            JSONObject item = bidList.optJSONObject(index);
                            bidIndex = index + 1;
                            String platform = item.optString("plat");
                            int price = item.optInt("sort");
                            String adId = item.optString("id");
                            String plat = platform;
                            if (platform.indexOf("-") > 0) {
                                plat = platform.substring(0, platform.indexOf("-"));
                            }
                            String token = item.optString("token");
                            switch (plat) {
                                case "gdt":
                                    if (networkState == 0) {
                                        if (AdConfig.simCardState == 0) {
                                            bidLoaded++;
                                            num++;
                                            CjUtils.logMessage("splash----", plat, "无手机卡，跳过");
                                            break;
                                        }
                                    }
                                    if (!TextUtils.isEmpty(adId) && AdConfig.gdtInit) {
                                        // Bidding entries pass true; the holder keeps that as its
                                        // bidding flag when it is first created.
                                        loadGdt(adId.trim(), price, true, bidCallback);
                                    } else {
                                        bidLoaded++;
                                        num++;
                                        CjUtils.logMessage("splash----", plat, "未初始化，跳过");
                                    }
                                    break;
                                case "ks":
                                    if (!TextUtils.isEmpty(adId) && AdConfig.ksInit) {
                                        loadKuaishou(adId.trim(), token, price, true, bidCallback);
                                    } else {
                                        bidLoaded++;
                                        num++;
                                        CjUtils.logMessage("splash----", plat, "未初始化，跳过");
                                    }
                                    break;
                                case "sig":
                                    if (!TextUtils.isEmpty(adId) && AdConfig.sigInit) {
                                        loadSigmob(adId.trim(), price, true, bidCallback);
                                    } else {
                                        bidLoaded++;
                                        num++;
                                        CjUtils.logMessage("splash----", plat, "未初始化，跳过");
                                    }
                                    break;
                                case "bd":
                                    if (!TextUtils.isEmpty(adId) && AdConfig.bdInit) {
                                        loadBaidu(adId.trim(), price, true, bidCallback);
                                    } else {
                                        bidLoaded++;
                                        num++;
                                        CjUtils.logMessage("splash----", plat, "未初始化，跳过");
                                    }
                                    break;
                                case "qm":
                                    if (!TextUtils.isEmpty(adId) && AdConfig.qmInit) {
                                        loadQm(adId.trim(), price, true, bidCallback);
                                    } else {
                                        bidLoaded++;
                                        num++;
                                        CjUtils.logMessage("splash----", plat, "未初始化，跳过");
                                    }
                                    break;
                                case "as":
                                    if (!TextUtils.isEmpty(adId) && AdConfig.asInit) {
                                        loadBeizi(adId.trim(), price, true, bidCallback);
                                    } else {
                                        bidLoaded++;
                                        num++;
                                        CjUtils.logMessage("splash----", plat, "未初始化，跳过");
                                    }
                                    break;
                                case "yt":
                                    if (!TextUtils.isEmpty(adId) && AdConfig.ytInit) {
                                        loadYt(adId.trim(), price, true, bidCallback);
                                    } else {
                                        bidLoaded++;
                                        num++;
                                        CjUtils.logMessage("splash----", plat, "未初始化，跳过");
                                    }
                                    break;
                                case "jd":
                                    if (!TextUtils.isEmpty(adId) && AdConfig.jdInit) {
                                        loadJd(adId.trim(), price, true, bidCallback);
                                    } else {
                                        bidLoaded++;
                                        num++;
                                        CjUtils.logMessage("splash----", plat, "未初始化，跳过");
                                    }
                                    break;
                                case "tk":
                                    if (!TextUtils.isEmpty(adId) && AdConfig.tkInit) {
                                        loadTopon(adId.trim(), price, true, bidCallback);
                                    } else {
                                        bidLoaded++;
                                        num++;
                                        CjUtils.logMessage("splash----", plat, "未初始化，跳过");
                                    }
                                    break;
                                case "zy":
                                    if (!TextUtils.isEmpty(adId) && AdConfig.zyInit) {
                                        loadZy(adId.trim(), price, true, bidCallback);
                                    } else {
                                        bidLoaded++;
                                        num++;
                                        CjUtils.logMessage("splash----", plat, "未初始化，跳过");
                                    }
                                    break;
                                default:
                                    bidLoaded++;
                                    num++;
                                    CjUtils.logMessage("splash----", plat, "不在正规渠道内，请联系广告商且提供log日志");
                                    break;
                            }
                            if (bidIndex - start >= tryLimit + num || bidIndex == bidTotal) {
                                if (bidLoaded >= bidTotal && num == bidIndex - start) {
                                    innerListener.onLoad();
                                    bidHandler.sendEmptyMessage(2);
                                }
                                return;
                            }
                            index = bidIndex;
                        }
                        // A round that already has a fill does not fail here even if the bid list
                        // loaded nothing; onLoad then comes from the answers.
                        if (bestPrice >= 0) {
                            return;
                        }
                        errorCode = "CJ-10004";
                        errorMessage = "广告填充失败，请稍后尝试~";
                        bidHandler.sendEmptyMessage(1);
                        break;
                }
            }
        };
    }

    /**
     * Reuses one SupplyAd for the object's whole life and hands it innerListener and the current
     * round's callback.
     */
    public final void loadSupply(AdLoadCallback loadCallback) {
        if (supplyAd == null) {
            supplyAd = new SupplyAd();
        }
        supplyAd.load(context, advertId, requestId, innerListener, loadCallback);
    }

    /**
     * Parses an ad/map answer, live or saved, and starts both lists. A code other than 1 becomes
     * errorCode CJ-<code> with the server message. Every failure posts message 1 to both handlers,
     * so both Done flags get set and the error is reported once.
     */
    public final void handleAdResponse(String result, String requestId) {
        if (AdConfig.initialized) {
            try {
                JSONObject object = new JSONObject(result);
                int code = object.optInt("code");
                String message = object.optString("message");
                if (code == 1) {
                    adList = object.optJSONArray("data");
                    bidList = object.optJSONArray("bid");
                    // A live answer passes an empty requestId and takes rId from the body; a saved
                    // answer comes with a fresh id from AdConfig.createRequestId.
                    if (requestId.equals("")) {
                        this.requestId = object.optString("rId");
                    } else {
                        this.requestId = requestId;
                    }
                    // con sets how many real loads each batch starts. A missing key gives 0
                    // through optInt, so any value below 1 falls back to 6.
                    tryLimit = object.optInt("con");
                    if (tryLimit < 1) {
                        tryLimit = 6;
                    }
                    supplyCount = object.optInt("fp");
                    // Missing keys give 0 here, so networkState becomes 0 and the mediaId price
                    // conversion is turned off.
                    networkState = object.optInt("lns");
                    mediaId = object.optInt("mId");
                    // A missing array counts as empty, so that list goes straight to its tail when
                    // message 2 arrives.
                    primaryTotal = adList == null ? 0 : adList.length();
                    bidTotal = bidList == null ? 0 : bidList.length();
                    AdLogger.debug("splash-http", this.requestId + "-" + tryLimit);
                    primaryHandler.sendEmptyMessage(2);
                    bidHandler.sendEmptyMessage(2);
                } else {
                    AdLogger.debug("http-code", "" + code + "--" + message);
                    errorCode = "CJ-" + code;
                    errorMessage = message;
                    primaryHandler.sendEmptyMessage(1);
                    bidHandler.sendEmptyMessage(1);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                errorCode = "CJ-10002";
                errorMessage = "数据解析失败";
                primaryHandler.sendEmptyMessage(1);
                bidHandler.sendEmptyMessage(1);
            }
        } else {
            errorCode = "CJ-10005";
            errorMessage = "请检查初始化是否成功";
            primaryHandler.sendEmptyMessage(1);
            bidHandler.sendEmptyMessage(1);
        }
    }

    /**
     * Starts a new load. Caller fields are set first. destroy() then drops the previous round's
     * holders. That round's pending handler messages, its ad/map answer and its sources' late
     * results are dropped as well, since this round gets callbacks of its own.
     */
    public void loadAd(final Context context, String advertId, int width, int height, final CJSplashListener listener) {
        this.context = context;
        this.advertId = advertId;
        this.listener = listener;
        this.width = width;
        this.height = height;
        // destroy() sets platform to destroy, which blocks late answers until platform is reset to
        // empty below; the maps it clears are refilled by this round.
        destroy();
        primaryHandler.removeCallbacksAndMessages(null);
        bidHandler.removeCallbacksAndMessages(null);
        primaryCallback = new RoundCallback(primaryResults);
        bidCallback = new RoundCallback(bidResults);
        // round captures this load's callback, so the HTTP answer can tell whether a newer loadAd
        // has started in the meantime.
        final AdLoadCallback round = primaryCallback;
        supplyStarted = false;
        platform = "";
        // Counters restart at 0 and bestPrice at -1; primaryTotal and bidTotal are set only when
        // the answer is parsed.
        primaryIndex = 0;
        primaryLoaded = 0;
        bidLoaded = 0;
        biddingResultSent = false;
        secondaryDone = false;
        primaryDone = false;
        bestPrice = -1;
        bidIndex = 0;
        loaded = false;
        AdLogger.info("开始调用Splash", advertId);
        HashMap<String, Object> paramsMap = new HashMap<>();
        //添加客户端参数
        paramsMap.put("app\u212aey", AdConfig.appKey);
        paramsMap.put("advertId", advertId);
        // The request goes to the ad/map path on AdConfig.host with the app key and advertId.
        AdReporter.request(context, AdConfig.host + "ad/map", paramsMap, new HttpCallback() {
            @Override
            public void onFailure(IOException e) {
                // An answer for a round that a newer loadAd has replaced is ignored.
                if (round != primaryCallback) {
                    return;
                }
                // On network failure, the last saved answer for this advertId is replayed. Only
                // when the saved value is the empty string does the round fail with CJ-10001 on
                // both lists.
                if (CacheUtil.getString(context, CjUtils.newBuilder("ad").append(CJSplash.this.advertId).toString()).equals("")) {
                    errorCode = "CJ-10001";
                    errorMessage = "网络状态较差，请稍后重试~";
                    primaryHandler.sendEmptyMessage(1);
                    bidHandler.sendEmptyMessage(1);
                } else {
                    handleAdResponse(CacheUtil.getString(context, CjUtils.newBuilder("ad").append(CJSplash.this.advertId).toString()), AdConfig.createRequestId());
                }
            }

            @Override
            public void onSuccess(String s) {
                if (round != primaryCallback) {
                    return;
                }
                handleAdResponse(s, "");
                // Saved after parsing and whatever its code, so a later network failure replays
                // this body.
                CacheUtil.putString(context, CjUtils.newBuilder("ad").append(CJSplash.this.advertId).toString(), s);
            }
        });
    }

    /**
     * Prepares or reuses the zy holder for this id, stores this round's price, callback and
     * request id on it, and arms a 1500 ms message carrying the id on its timeoutHandler. It then
     * reports the load and builds the zy ad object with a ZyAdListener given the round's callback
     * and innerListener.
     */
    public final void loadZy(String id, int sort, final boolean bidding, AdLoadCallback loadCallback) {
        // The bidding flag is set only when the holder is created, so a holder for the same id
        // keeps its first flag.
        if (zyAds.get(id) == null) {
            ZyAdHolder zyAdHolder = new ZyAdHolder();
            zyAdHolder.bidding = bidding;
            zyAds.put(id, zyAdHolder);
        }
        ZyAdHolder holder = zyAds.get(id);
        holder.mediaId = mediaId;
        holder.price = sort;
        ZyAdHolder zyAdHolder = zyAds.get(id);
        Context context1 = context;
        String advertId1 = advertId;
        String IRequestId = requestId;
        CJSplashListener listener1 = innerListener;
        // callback and requestId are overwritten on every load, so the holder answers to the
        // latest round.
        zyAdHolder.callback = loadCallback;
        zyAdHolder.requestId = IRequestId;
        zyAdHolder.loadType = 1;
        zyAdHolder.adType = "splash";
        String load = CjUtils.append(new StringBuilder(), zyAdHolder.adType, "-load");
        CjUtils.logLoad("zy-", id, zyAdHolder.bidding ? CjUtils.concat(load, "-bidding") : load);
        // finished is cleared before the timeout message is armed.
        zyAdHolder.finished = false;
        Message msg = new Message();
        msg.obj = id;
        zyAdHolder.timeoutHandler.sendMessageDelayed(msg, 1500);
        AdReporter.reportLoad("zy", id, IRequestId);
        zyAdHolder.splashAd = new d.m.a.q(context1, id, new ZyAdListener(zyAdHolder, id, IRequestId, loadCallback, context1, advertId1, listener1));
    }


    /**
     * Settles the round once: it records the winner with AdConfig, reports the result, and tells
     * each gdt, ks, sig, bd, qm and zy holder whether its id won. It is called from onLoad, from
     * both error paths and from showAd, and only the first call has any effect.
     */
    public void biddingResult() {
        if (biddingResultSent) {
            return;
        }
        int ecpm = bestPrice;
        int lastEcpm = lastPrice;
        // With a mediaId, the stored prices are scaled back up by 10000 / (10000 - mediaId).
        // Example: mediaId 3000 and bestPrice 500 give 500 / 0.7, which truncates to 714.
        if (mediaId != 0) {
            ecpm = (int) (bestPrice / ((10000D - (double) mediaId) / 10000D));
            lastEcpm = (int) (lastPrice / ((10000D - (double) mediaId) / 10000D));
        }
        AdConfig.recordWinner(context, advertId, platform, ecpm);
        AdReporter.reportResult(context, advertId, mediaId, requestId);
        biddingResultSent = true;
        // A holder whose id differs from adId gets a loss notice with the winning ecpm and
        // platform; the holder with the winning id gets a win notice with lastEcpm. Holders are
        // matched by id alone.
        for (Map.Entry<String, GdtAdHolder> entry : gdtAds.entrySet()) {
            GdtAdHolder holder = entry.getValue();
            if (!entry.getKey().equals(adId)) {
                holder.sendLoss(ecpm, winnerBidding, platform);
            } else {
                holder.sendWin(lastEcpm);
            }
        }
        for (Map.Entry<String, KsAdHolder> entry : ksAds.entrySet()) {
            KsAdHolder holder = entry.getValue();
            if (!entry.getKey().equals(adId)) {
                holder.sendLoss(ecpm, platform);
            } else {
                holder.sendWin(lastEcpm);
            }
        }
        for (Map.Entry<String, SigAdHolder> entry : sigAds.entrySet()) {
            SigAdHolder holder = entry.getValue();
            if (!entry.getKey().equals(adId)) {
                holder.sendLoss(ecpm, platform);
            } else {
                holder.sendWin(lastEcpm);
            }
        }
        // bd loss notices carry no price or platform.
        for (Map.Entry<String, BaiduAdHolder> entry : bdAds.entrySet()) {
            BaiduAdHolder holder = entry.getValue();
            if (!entry.getKey().equals(adId)) {
                holder.sendLoss();
            } else {
                holder.sendWin(lastEcpm);
            }
        }
        for (Map.Entry<String, QmAdHolder> entry : qmAds.entrySet()) {
            QmAdHolder holder = entry.getValue();
            if (!entry.getKey().equals(adId)) {
                holder.sendLoss(ecpm, platform);
            } else {
                holder.sendWin(lastEcpm);
            }
        }
        for (Map.Entry<String, ZyAdHolder> entry : zyAds.entrySet()) {
            ZyAdHolder holder = entry.getValue();
            if (!entry.getKey().equals(adId)) {
                holder.sendLoss(ecpm, platform);
            } else {
                holder.sendWin(lastEcpm);
            }
        }
    }

    public String getAdType() {
        return adType;
    }

    /**
     * Returns 0 unless a mediaId is set; otherwise it returns the stored best price, which is -1
     * before any fill.
     */
    public int getEcpm() {
        if (mediaId == 0) {
            return 0;
        }
        return bestPrice;
    }

    /**
     * True only between a fill and its show or destroy. platform is null before the first load,
     * empty after loadAd or showAd, and destroy after destroy().
     */
    public boolean isValid() {
        if (platform != null && !platform.equals("") && !platform.equals("destroy")) {
            return true;
        }
        return false;
    }

    /**
     * Marks the object as destroyed, drops or releases each platform's ad objects, and clears the
     * gdt, csj, ks, sig, bd, qm, jd and zy maps. asAds, ytAds and tkAds are not cleared, so their
     * holders carry over to the next round. Pending handler messages are left for loadAd to
     * remove.
     */
    public void destroy() {
        platform = "destroy";
        adId = "";
        for (Map.Entry<String, GdtAdHolder> entry : gdtAds.entrySet()) {
            GdtAdHolder holder = entry.getValue();
            if (holder.splashAd != null) {
                holder.splashAd = null;
            }
        }
        for (Map.Entry<String, CsjAdHolder> entry : csjAds.entrySet()) {
            CsjAdHolder holder = entry.getValue();
            if (holder.splashAd != null) {
                holder.splashAd = null;
            }
        }
        // ks objects are dropped only when a splashView exists.
        for (Map.Entry<String, KsAdHolder> entry : ksAds.entrySet()) {
            KsAdHolder holder = entry.getValue();
            if (holder.splashView != null) {
                holder.screenAd = null;
                holder.splashView = null;
            }
        }
        for (Map.Entry<String, SigAdHolder> entry : sigAds.entrySet()) {
            SigAdHolder holder = entry.getValue();
            WindSplashAD splashAd = holder.splashAd;
            if (splashAd != null) {
                splashAd.destroy();
                holder.splashAd = null;
            }
        }
        for (Map.Entry<String, BaiduAdHolder> entry : bdAds.entrySet()) {
            BaiduAdHolder holder = entry.getValue();
            SplashAd splashAd = holder.splashAd;
            if (splashAd != null) {
                splashAd.destroy();
                holder.splashAd = null;
            }
        }
        // qm and yt ad objects are destroyed but stay referenced in their holders; the qm map is
        // cleared below, while ytAds keeps its holders.
        for (Map.Entry<String, QmAdHolder> entry : qmAds.entrySet()) {
            IMultiAdObject adObject = entry.getValue().adObject;
            if (adObject != null) {
                adObject.destroy();
            }
        }
        for (Map.Entry<String, YtAdHolder> entry : ytAds.entrySet()) {
            SASplashAd splashAd = entry.getValue().splashAd;
            if (splashAd != null) {
                splashAd.destroy();
            }
        }
        // The jd holder's references are dropped after d() is called on its ad object.
        for (Map.Entry<String, JdAdHolder> entry : jdAds.entrySet()) {
            JdAdHolder holder = entry.getValue();
            k_2 splashAd = holder.splashAd;
            if (splashAd != null) {
                splashAd.d();
            }
            holder.splashAd = null;
            if (holder.splashView != null) {
                holder.splashView = null;
            }
        }
        // For zy, C() is called on the ad view and a() on its R_2 field when they are present, and
        // then the ad object is dropped.
        for (Map.Entry<String, ZyAdHolder> entry : zyAds.entrySet()) {
            ZyAdHolder holder = entry.getValue();
            d.m.a.q splashAd = holder.splashAd;
            if (splashAd != null) {
                AdViewImpl adView = splashAd.n;
                if (adView != null) {
                    adView.C();
                }
                AdViewImpl adView1 = splashAd.n;
                if (adView1 != null) {
                    com.octopus.ad.internal.c_2 controller = adView1.R_2;
                    if (controller != null) {
                        controller.a();
                    }
                }
                holder.splashAd = null;
            }
        }
        gdtAds.clear();
        csjAds.clear();
        ksAds.clear();
        sigAds.clear();
        bdAds.clear();
        qmAds.clear();
        jdAds.clear();
        zyAds.clear();
    }

    /**
     * Shows the current winner in viewGroup, first sending win and loss notices if onLoad has not
     * already done so. After a show platform is empty, so each load yields one ad: a second call
     * reports CJ-10007 through innerListener.onError, and a call after destroy() returns silently.
     */
    public void showAd(Activity activity, ViewGroup viewGroup) {
        if ("destroy".equals(platform)) {
            return;
        }
        biddingResult();
        AdLogger.debug("splash-show", platform + "-" + adId);
        if (platform != null && !platform.equals("")) {
            switch (platform) {
                case "csj":
                    // Each case looks up the holder by adId in the winning platform's map. csj, ks
                    // and sup clear viewGroup and add their view, jd adds its view, and the others
                    // pass viewGroup to their ad object.
                    CsjAdHolder csjHolder = csjAds.get(adId);
                    if (csjHolder.splashAd != null) {
                        viewGroup.removeAllViews();
                        viewGroup.addView(csjHolder.splashAd.getSplashView());
                    }
                    break;
                case "ks":
                    KsAdHolder holder = ksAds.get(adId);
                    if (holder.splashView != null) {
                        viewGroup.removeAllViews();
                        viewGroup.addView(holder.splashView);
                    }
                    break;
                case "gdt":
                    SplashAD gdtAd = gdtAds.get(adId).splashAd;
                    if (gdtAd != null) {
                        gdtAd.showAd(viewGroup);
                    }
                    break;
                case "sig":
                    WindSplashAD sigAd = sigAds.get(adId).splashAd;
                    if (sigAd != null) {
                        sigAd.show(viewGroup);
                    }
                    break;
                case "bd":
                    SplashAd bdAd = bdAds.get(adId).splashAd;
                    if (bdAd != null) {
                        bdAd.show(viewGroup);
                    }
                    break;
                case "qm":
                    QmAdHolder holder1 = qmAds.get(adId);
                    IMultiAdObject adObject = holder1.adObject;
                    if (adObject != null) {
                        adObject.showSplashView(viewGroup, new QmShowListener(holder1, viewGroup));
                    }
                    break;
                case "as":
                    com.beizi.fusion.SplashAd asAd = asAds.get(adId).splashAd;
                    if (asAd != null) {
                        asAd.show(viewGroup);
                    }
                    break;
                case "jd":
                    View jdView = jdAds.get(adId).splashView;
                    if (jdView != null) {
                        viewGroup.addView(jdView);
                    }
                    break;
                case "tk":
                    ATSplashAd tkAd = tkAds.get(adId).splashAd;
                    if (tkAd != null) {
                        // tk also needs the Activity passed to showAd.
                        tkAd.show(activity, viewGroup);
                    }
                    break;
                case "yt":
                    SAAllianceAd ytAd = ytAds.get(adId).allianceAd;
                    if (ytAd != null) {
                        ytAd.showSplash(viewGroup);
                    }
                    break;
                case "zy":
                    d.m.a.q zyAd = zyAds.get(adId).splashAd;
                    if (zyAd != null) {
                        zyAd.n.G(viewGroup);
                    }
                    break;
                case "sup":
                    SupplyView sv = supplyAd.supplyView;
                    if (sv != null) {
                        View view = sv.view;
                        if (view != null) {
                            // The layout listener is registered before the view is attached.
                            view.getViewTreeObserver().addOnGlobalLayoutListener(new SupplyLayoutListener(sv));
                            viewGroup.removeAllViews();
                            viewGroup.addView(sv.view);
                        }
                    }
                    break;
                default:
                    break;
            }
            // Clearing platform makes isValid false and makes the next showAd fail until a new
            // load fills.
            platform = "";
        } else {
            // A show without a fill, or a second show after a fill, ends here.
            innerListener.onError("CJ-10007", "请先确认load成功，再进行展示");
        }
    }

    /**
     * Loads a yt splash only when the context is an Activity. It asks for a 1080 by 1920 image,
     * sizes the view to the caller's width and height, sets a 1500 ms limit, and keeps the created
     * ad object for showAd.
     */
    public final void loadYt(String id, int sort, boolean bidding, AdLoadCallback loadCallback) {
        if (ytAds.get(id) == null) {
            YtAdHolder ytAdHolder = new YtAdHolder();
            ytAdHolder.bidding = bidding;
            ytAds.put(id, ytAdHolder);
        }
        YtAdHolder holder = ytAds.get(id);
        holder.mediaId = mediaId;
        holder.price = sort;
        YtAdHolder ytAdHolder = ytAds.get(id);
        Context context1 = context;
        String advertId1 = advertId;
        String IRequestId = requestId;
        int width1 = width;
        int height1 = height;
        CJSplashListener listener1 = innerListener;
        ytAdHolder.callback = loadCallback;
        ytAdHolder.requestId = IRequestId;
        ytAdHolder.adType = "splash";
        String load = CjUtils.append(new StringBuilder(), ytAdHolder.adType, "-load");
        CjUtils.logLoad("yt-", id, ytAdHolder.bidding ? CjUtils.concat(load, "-bidding") : load);
        // Without an Activity the load fails at once: the error is reported and
        // loadCallback.onError runs synchronously inside the handler's batch loop, so any message
        // 2 it posts is handled after that loop returns.
        if (context1 instanceof Activity) {
            Activity activity = (Activity) context1;
            ytAdHolder.finished = false;
            Message msg = new Message();
            msg.obj = id;
            ytAdHolder.timeoutHandler.sendMessageDelayed(msg, 1500);
            AdReporter.reportLoad("yt", id, IRequestId);

            SAAllianceAdParams params = new SAAllianceAdParams();
            params.setImageAcceptedWidth(1080);
            params.setImageAcceptedHeight(1920);
            params.setExpressViewAcceptedWidth(width1);
            params.setExpressViewAcceptedHeight(height1);
            params.setPosId(id);
            SAAllianceAd saAllianceAd = SAAllianceAdSdk.getSAAllianceAdManager().createSAAllianceAd(activity);
            ytAdHolder.allianceAd = saAllianceAd;
            saAllianceAd.loadSASplashAd(params, null, 1500, new YtAdListener(ytAdHolder, id, IRequestId, loadCallback, listener1, context1, advertId1));
        } else {
            AdReporter.reportError("yt", id, IRequestId, "context不属于Activity");
            CjUtils.logError("yt-", id, "-context不属于Activity", ytAdHolder.adType);
            if (loadCallback != null) {
                loadCallback.onError("yt", id);
            }
        }
    }

    /**
     * Loads a csj splash for the waterfall only, so it has no bidding flag. CsjLoadListener is not
     * passed loadCallback as an argument; the callback is stored on holder.callback beforehand.
     */
    private void loadCsj(String adId, int ecpm, final AdLoadCallback loadCallback) {
        if (csjAds.get(adId) == null) {
            CjUtils.putCsjHolder(csjAds, adId);
        }
        CsjAdHolder holder = csjAds.get(adId);
        holder.mediaId = mediaId;
        holder.price = ecpm;
        Context context1 = context;
        String advertId1 = advertId;
        String requestId1 = requestId;
        int width1 = width;
        int height1 = height;
        CJSplashListener listener1 = innerListener;
        holder.adId = adId;
        holder.callback = loadCallback;
        holder.requestId = requestId1;
        holder.adType = "splash";
        // The timeout message is built by CjUtils.newTimeoutMessage with the holder's timeoutFlags
        // and armed for 1500 ms before holder.reset() runs.
        Message msg = CjUtils.newTimeoutMessage(false, holder.timeoutFlags, adId);
        msg.obj = adId;
        holder.timeoutHandler.sendMessageDelayed(msg, 1500);
        holder.reset();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(width1, height1)
                .build();
        AdLogger.debug("splash-load", "csj-" + adId);
        AdReporter.reportLoad("csj", adId, requestId1);
        // The SDK call gets a 1000 ms fetch timeout, shorter than the 1500 ms timeout message.
        TTAdSdk.getAdManager().createAdNative(context1).loadSplashAd(adSlot, new CsjLoadListener(holder, adId, requestId1, context1, advertId1, listener1), 1000);
    }

    /**
     * Fetches a gdt splash without showing it and keeps the SplashAD on the holder; showAd later
     * shows it in the container. The fetch limit of 1500 ms matches the timeout message.
     */
    public final void loadGdt(String id,int ecpm,boolean bidding,AdLoadCallback loadCallback){
        if (gdtAds.get(id) == null) {
            GdtAdHolder holder = new GdtAdHolder();
            holder.bidding=bidding;
            gdtAds.put(id, holder);
        }
        GdtAdHolder holder=gdtAds.get(id);
        holder.mediaId = mediaId;
        holder.price =ecpm;
        Context context1 = context;
        String advertId1 = advertId;
        String requestId1 = requestId;
        CJSplashListener listener1 = innerListener;
        AdReporter.reportLoad("gdt", id, requestId1);
        holder.callback = loadCallback;
        holder.requestId = requestId1;
        holder.adId = id;
        holder.loadType = 1;
        holder.adType = "splash";
        String load = CjUtils.append(new StringBuilder(), holder.adType, "-load");
        CjUtils.logLoad("gdt-", id, holder.bidding ? CjUtils.concat(load, "-bidding") : load);
        Message msg = CjUtils.newTimeoutMessage(false, holder.timeoutFlags, id);
        msg.obj = id;
        holder.timeoutHandler.sendMessageDelayed(msg, 1500);
        SplashAD splashAD=new SplashAD(context1, id, new GdtAdListener(holder, listener1, id, requestId1, loadCallback, context1, advertId1), 1500);
        holder.splashAd=splashAD;
        splashAD.fetchAdOnly();
    }

    /**
     * Stores the list entry's token on the holder and initialises the holder with
     * AdConfig.ksConfig before loading. The slot id must parse as a long, because KsScene is built
     * from Long.valueOf(id), which throws NumberFormatException otherwise.
     */
    public final void loadKuaishou(String id, String ksToken, int ecpm, boolean bidding, AdLoadCallback loadCallback) {
        if (ksAds.get(id) == null) {
            KsAdHolder holder = new KsAdHolder();
            holder.bidding=bidding;
            ksAds.put(id, holder);
        }
        KsAdHolder holder=ksAds.get(id);
        holder.mediaId = mediaId;
        holder.token = ksToken;
        holder.price = ecpm;
        Context context1 = context;
        String advertId1 = advertId;
        String requestId1 = requestId;
        CJSplashListener listener1 = innerListener;
        holder.init(context1,AdConfig.ksConfig);
        holder.callback = loadCallback;
        holder.requestId = requestId1;
        holder.loadType = 1;
        holder.adId = id;
        holder.adType = "splash";
        String load = CjUtils.append(new StringBuilder(), holder.adType, "-load");
        CjUtils.logLoad("ks-", id, holder.bidding ? CjUtils.concat(load, "-bidding") : load);
        Message msg = CjUtils.newTimeoutMessage(false, holder.timeoutFlags, id);
        msg.obj = id;
        holder.timeoutHandler.sendMessageDelayed(msg, 1500);
        KsScene scene = new KsScene.Builder(Long.valueOf(id)).build();
        AdReporter.reportLoad("ks", id, requestId1);
        KsAdSDK.getLoadManager().loadSplashScreenAd(scene,new KsAdListener(holder,id,requestId1,loadCallback,context1,listener1,advertId1));
    }

    /**
     * Requests a qm splash through a request object from AiClkAdManager. The holder also keeps
     * innerListener, advertId and adId, and its statusCode starts at 101 for this load.
     */
    public final void loadQm(String id, int sort, boolean bidding, AdLoadCallback loadCallback) {
        if (qmAds.get(id) == null) {
            QmAdHolder holder=new QmAdHolder();
            holder.bidding=bidding;
            qmAds.put(id, holder);
        }
        QmAdHolder holder=qmAds.get(id);
        holder.mediaId = mediaId;
        QmAdHolder qmAdHolder = qmAds.get(id);
        String advertId1 = advertId;
        String requestId1 = requestId;
        CJSplashListener listener1 = qmAdHolder.listener = innerListener;
        qmAdHolder.callback = loadCallback;
        qmAdHolder.advertId = advertId1;
        qmAdHolder.adId = id;
        qmAdHolder.requestId = requestId1;
        qmAdHolder.adType = "splash";
        qmAdHolder.price = sort;
        String load = CjUtils.append(new StringBuilder(), qmAdHolder.adType, "-load");
        CjUtils.logLoad("qm-", id, qmAdHolder.bidding ? CjUtils.concat(load, "-bidding") : load);
        final Message msg = CjUtils.newTimeoutMessage(false, qmAdHolder.timeoutFlags, id);
        msg.obj = id;
        qmAdHolder.statusCode = "101";
        qmAdHolder.timeoutHandler.sendMessageDelayed(msg, 1500);
        AdReporter.reportLoad("qm", id, requestId1);
        IMultiAdRequest multiAdRequest = AiClkAdManager.getInstance().createAdRequest();
        AdRequestParam qmAdParam = null;
        AdRequestParam.Builder publisherid = new AdRequestParam.Builder()
                .adslotID(id)
                .adType(6)
                .adLoadListener(new QmAdListener(qmAdHolder, id, requestId1, loadCallback, listener1));
        qmAdParam = publisherid.build();
        // If no request object is available, the id's timeoutFlags entry is set to TRUE, the error
        // is reported, and loadCallback.onError runs synchronously.
        if (multiAdRequest != null) {
            multiAdRequest.invokeADV(qmAdParam);
        } else {
            qmAdHolder.timeoutFlags.put(id, Boolean.TRUE);
            AdReporter.reportError("qm", id, requestId1, "IMultiAdRequest=null");
            CjUtils.logError("qm-", id, "-IMultiAdRequest=null", qmAdHolder.adType);
            loadCallback.onError("qm", id);
        }
    }

    /**
     * Loads an as splash with a 1500 ms limit after assigning AdConfig.asConfig to b_2.a, and
     * keeps the SplashAd on the holder so showAd can call show on it.
     */
    public final void loadBeizi(String id, int sort, boolean bidding, AdLoadCallback loadCallback) {
        if (asAds.get(id) == null) {
            AsAdHolder holder=new AsAdHolder();
            holder.bidding=bidding;
            asAds.put(id, holder);
        }
        AsAdHolder holder=asAds.get(id);
        holder.mediaId = mediaId;
        holder.price = sort;
        AsAdHolder asAdHolder = asAds.get(id);
        Context context1 = context;
        String advertId1 = advertId;
        String requestId1 = requestId;
        CJSplashListener listener1 = innerListener;
        b_2.a();
        b_2.a = AdConfig.asConfig;
        asAdHolder.callback = loadCallback;
        asAdHolder.requestId = requestId1;
        asAdHolder.adType = "splash";
        String load = CjUtils.append(new StringBuilder(), asAdHolder.adType, "-load");
        AdLogger.debug(asAdHolder.bidding ? CjUtils.concat(load, "-bidding") : load, "as-" + id);
        AdReporter.reportLoad("as", id, requestId1);
        asAdHolder.finished = Boolean.FALSE;
        Message msg = new Message();
        msg.obj = id;
        asAdHolder.timeoutHandler.sendMessageDelayed(msg, 1500);
        com.beizi.fusion.SplashAd splashAd=new com.beizi.fusion.SplashAd(context1, null, id, new AsAdListener(asAdHolder, id, requestId1, loadCallback, listener1, context1, advertId1), 1500L);
        asAdHolder.splashAd = splashAd;
        splashAd.loadAd();
    }

    /**
     * Builds a JADSlot from the id and the caller's size converted by CacheUtil.convertSize, then
     * creates the jd ad object and sets its JdAdListener. Depending on whether the slot is
     * present, it either reports the slot error or arms its timers and submits the request. The
     * same jdRequestId is used for the error report and for the slot.
     */
    public final void loadJd(String id, int sort, boolean bidding, AdLoadCallback loadCallback) {
        if (jdAds.get(id) == null) {
            JdAdHolder holder=new JdAdHolder();
            holder.bidding=bidding;
            jdAds.put(id, holder);
        }
        JdAdHolder holder=jdAds.get(id);
        holder.mediaId = mediaId;
        holder.price = sort;
        JdAdHolder jdAdHolder = jdAds.get(id);
        Context context1 = context;
        String advertId1 = advertId;
        String requestId1 = requestId;
        int width1 = width;
        int height1 = height;
        CJSplashListener listener1 = innerListener;
        jdAdHolder.callback = loadCallback;
        jdAdHolder.requestId = requestId1;
        jdAdHolder.adType = "splash";
        String load = CjUtils.append(new StringBuilder(), jdAdHolder.adType, "-load");
        jdAdHolder.loadTag = CjUtils.buildLoadTag("jd-", id, jdAdHolder.bidding ? CjUtils.concat(load, "-bidding") : load, false);
        Message msg = new Message();
        msg.obj = id;
        jdAdHolder.timeoutHandler.sendMessageDelayed(msg, 1500);
        AdReporter.reportLoad("jd", id, requestId1);
        JADSlot.a_2 builder = new JADSlot.a_2();//构建JADSlot对象
        builder.a = id;
        float floatWidth = CacheUtil.convertSize(context1, width1);
        float floatHeight = CacheUtil.convertSize(context1, height1);
        builder.b = floatWidth;
        builder.c = floatHeight;
        // Math.max of these two constants always gives 3.0.
        float minFetchTime = Math.max(1.5f, 3.0f);
        builder.f = minFetchTime;
        builder.d = 5;
        builder.g = false;
        JADSlot slot = new JADSlot(builder);
        k_2 jadSplash = new k_2(context1, slot);
        jdAdHolder.splashAd = jadSplash;
        jadSplash.d_4 = new JdAdListener(jdAdHolder, id, requestId1, loadCallback, listener1, context1, advertId1);
        String jdRequestId = d.d.a.l.b_2.f2();
        if (jadSplash.a == null) {
            // the slot is missing: report the error and notify the listener
            e_2 errorReporter = d.i.a.a.z1.b.a_2.b_2.a.b();
            JADError error = JADError.GW_REQUEST_SLOT_IS_NULL_ERROR;
            int code = error.getCode();
            String message = error.getMessage();
            JSONObject object = new JSONObject();
            JADSlot jadSlot = jadSplash.a;
            d.d.a.l.b_2.D1(object, "pid", jadSlot != null ? jadSlot.getSlotID() : "");
            d.d.a.l.b_2.D1(object, "adt", 1);
            d.d.a.l.b_2.D1(object, "error", message);
            errorReporter.i(jdRequestId, code, object.toString());
            int errorCode1 = error.getCode();
            String errorMessage1 = error.getMessage();
            d.d.a.l.b_2.K1(new d.i.a.a.a2.e_2(jadSplash, errorCode1, errorMessage1));
        } else {
            o countdown = jadSplash.k;
            if (countdown != null) {
                Handler countdownHandler = countdown.u;
                if (countdownHandler != null) {
                    // t is multiplied by 1000 because sendEmptyMessageDelayed takes milliseconds;
                    // the watcher below uses the same conversion.
                    countdownHandler.sendEmptyMessageDelayed(1, (long) (countdown.t * 1000.0F));
                }
            }
            d.i.a.a.a.e.a_2 timeoutWatcher = new d.i.a.a.a.e.a_2();
            timeoutWatcher.u = jadSplash;
            Handler watcherHandler = timeoutWatcher.n;
            if (watcherHandler != null) {
                watcherHandler.sendEmptyMessageDelayed(1, timeoutWatcher.t * 1000);
            }
            jadSplash.a.setRequestId(jdRequestId);
            jadSplash.a.setLoadTime(System.currentTimeMillis());
            jadSplash.a.setAdType(1);
            jadSplash.a.setDisplayScene(4);
            jadSplash.a.setFromNativeAd(false);
            jadSplash.a.setAdDataRequestSourceType(0);
            d.i.a.a.z1.b.a_2.b_2.a.a().b(jadSplash.i, jadSplash.a, jadSplash);
        }
    }

    /**
     * Loads a sig splash with a fetch delay of 2000 and auto hide left on. reset() runs before
     * this load's callback, request id and ad id are written to the holder.
     */
    public final void loadSigmob(String id, int sort, boolean bidding, AdLoadCallback loadCallback) {
        if (sigAds.get(id) == null) {
            SigAdHolder holder=new SigAdHolder();
            holder.bidding=bidding;
            sigAds.put(id, holder);
        }
        SigAdHolder holder=sigAds.get(id);
        holder.mediaId = mediaId;
        holder.price = sort;
        SigAdHolder sigAdHolder = sigAds.get(id);
        Context context1 = context;
        String advertId1 = advertId;
        String requestId1 = requestId;
        CJSplashListener listener1 = innerListener;
        sigAdHolder.reset();
        sigAdHolder.callback = loadCallback;
        sigAdHolder.requestId = requestId1;
        sigAdHolder.adId = id;
        sigAdHolder.loadType = 1;
        sigAdHolder.adType = "splash";
        String load = CjUtils.append(new StringBuilder(), sigAdHolder.adType, "-load");
        CjUtils.logLoad("sig-", id, sigAdHolder.bidding ? CjUtils.concat(load, "-bidding") : load);
        Message msg = CjUtils.newTimeoutMessage(false, sigAdHolder.timeoutFlags, id);
        msg.obj = id;
        sigAdHolder.timeoutHandler.sendMessageDelayed(msg, 1500);
        final WindSplashAdRequest windSplashAdRequest = new WindSplashAdRequest(id, "", null);
        windSplashAdRequest.setDisableAutoHideAd(false);
        windSplashAdRequest.setFetchDelay(2000);
        AdReporter.reportLoad("sig", id, requestId1);
        WindSplashAD windSplashAD = new WindSplashAD(windSplashAdRequest, new SigAdListener(sigAdHolder, context1, advertId1, id, requestId1, listener1, loadCallback));
        sigAdHolder.splashAd = windSplashAD;
        // Only bidding entries get a floor, which is the list price stored on the holder just
        // above.
        if (sigAdHolder.bidding) {
            windSplashAD.setBidFloor(sigAdHolder.price);
        }
        sigAdHolder.splashAd.loadAd();
    }

    /**
     * Loads a bd splash sized from the caller's width and height, passing a 1500 ms timeout and
     * fetchAd false as extras. The SplashAd is built on the application context with the app sid
     * from AdConfig, and the holder's statusCode starts at 203 for this load.
     */
    public final void loadBaidu(String id, int sort, boolean bidding, AdLoadCallback loadCallback) {
        if (bdAds.get(id) == null) {
            BaiduAdHolder holder=new BaiduAdHolder();
            holder.bidding=bidding;
            bdAds.put(id, holder);
        }
        BaiduAdHolder holder=bdAds.get(id);
        holder.mediaId = mediaId;
        holder.price = sort;
        BaiduAdHolder bdAdHolder = bdAds.get(id);
        Context context1 = context;
        String advertId1 = advertId;
        String requestId1 = requestId;
        int width1 = width;
        int height1 = height;
        CJSplashListener listener1 = innerListener;
        bdAdHolder.callback = loadCallback;
        bdAdHolder.requestId = requestId1;
        bdAdHolder.adId = id;
        bdAdHolder.context = context1;
        bdAdHolder.loadType = 1;
        bdAdHolder.adType = "splash";
        String loadTag = CjUtils.append(new StringBuilder(), bdAdHolder.adType, "-load");
        String adLog = bdAdHolder.bidding ? CjUtils.concat(loadTag, "-bidding") : loadTag;
        bdAdHolder.loadTag = CjUtils.buildLoadTag("bd-", id, adLog, false);
        Message msg = new Message();
        msg.obj = id;
        bdAdHolder.timeoutHandler.sendMessageDelayed(msg, 1500);
        bdAdHolder.statusCode = "203";
        AdReporter.reportLoad("bd", id, requestId1);
        com.baidu.mobads.sdk.api.RequestParameters.Builder builder = new com.baidu.mobads.sdk.api.RequestParameters.Builder()
                .setHeight(CacheUtil.convertSize(context1, height1))
                .setWidth(CacheUtil.convertSize(context1, width1))
                .addExtra("timeout", "1500")
                .addExtra("fetchAd", "false")
                .addExtra("use_dialog_frame", "true");
        RequestParameters requestParameters = builder.build();
        SplashAd splashAd = new SplashAd(context1.getApplicationContext(), id, requestParameters, new BaiduAdListener(bdAdHolder, id, requestId1, loadCallback, listener1, context1, advertId1));
        bdAdHolder.splashAd = splashAd;
        splashAd.setAppSid(AdConfig.bdAppSid);
        // Bidding entries get their list price as the floor.
        if (bdAdHolder.bidding) {
            bdAdHolder.splashAd.setBidFloor(bdAdHolder.price);
        }
        bdAdHolder.splashAd.load();
    }

    /**
     * Replaces the caller's listener. innerListener reads this field at each event, so events
     * after the swap reach the new listener.
     */
    public void setListener(CJSplashListener listener) {
        this.listener = listener;
    }

    /**
     * Loads a tk splash with a 1500 ms limit and keeps it on the holder; showAd later shows it
     * with the Activity it is given.
     */
    public final void loadTopon(String id, int sort, boolean bidding, AdLoadCallback loadCallback) {
        if (tkAds.get(id) == null) {
            TkAdHolder holder=new TkAdHolder();
            holder.bidding=bidding;
            tkAds.put(id, holder);
        }
        TkAdHolder holder=tkAds.get(id);
        holder.mediaId = mediaId;
        holder.price = sort;
        TkAdHolder tkAdHolder = tkAds.get(id);
        Context context1 = context;
        String advertId1 = advertId;
        String requestId1 = requestId;
        CJSplashListener listener1 = innerListener;
        tkAdHolder.callback = loadCallback;
        tkAdHolder.requestId = requestId1;
        tkAdHolder.adType = "splash";
        String load = CjUtils.append(new StringBuilder(), tkAdHolder.adType, "-load");
        tkAdHolder.loadTag = CjUtils.buildLoadTag("tk-", id, tkAdHolder.bidding ? CjUtils.concat(load, "-bidding") : load, false);
        Message msg = new Message();
        msg.obj = id;
        tkAdHolder.timeoutHandler.sendMessageDelayed(msg, 1500);
        AdReporter.reportLoad("tk", id, requestId1);
        ATSplashAd splashAd=new ATSplashAd(context1, id, new TkAdListener(tkAdHolder, id, requestId1, loadCallback, listener1, context1, advertId1), 1500);
        tkAdHolder.splashAd=splashAd;
        splashAd.loadAd();
    }
}
