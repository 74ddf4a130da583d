/*
 * Loads one draw-style video-feed ad for a placement by running two ad lists side by side, a
 * primary waterfall and a secondary bidding list, and hands the highest-priced ad's view to the
 * caller's listener. loadAd resets the shared state and fetches the list config, falling back to a
 * cached copy. handleAdResponse then posts message 2 to both main-thread handlers, which start
 * loadPrimaryAds and loadSecondaryAds. Each list requests entries in batches through the
 * per-platform holder maps, and its callback counts every answer, keeps the best price and resumes
 * the next batch. innerListener.onLoad delivers the winner and sends win/loss notices through
 * biddingResult only once both lists are done; an error is reported only when both lists have
 * failed.
 */
package cj.mobile;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import cj.mobile.b.GdtNativeAdListener;
import cj.mobile.b.KsAdHolder;
import cj.mobile.b.KsDrawAdListener;
import cj.mobile.b.CsjAdHolder;
import cj.mobile.b.GdtAdHolder;
import cj.mobile.b.CsjDrawAdListener;
import cj.mobile.listener.CJVideoFlowListener;
import cj.mobile.t.AdConfig;
import cj.mobile.t.HttpCallback;
import cj.mobile.t.AdReporter;
import cj.mobile.t.AdLogger;
import cj.mobile.t.AdLoadCallback;
import cj.mobile.i.CacheUtil;
import cj.mobile.y.CjUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.NativeUnifiedAD;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CJVideoFlow {
    /**
     * Read from the "lns" field of the config; when it is 0 and AdConfig.simCardState is also 0,
     * gdt entries are skipped in both lists.
     */
    public int simCardFlag = 1;
    /**
     * Batch size: how many real requests one pass of loadPrimaryAds or loadSecondaryAds may start
     * before it waits for answers. Read from "con", with values below 1 replaced by 6.
     */
    public int fallbackLimit = 6;

    public Activity activity;
    public CJVideoFlowListener listener;
    public String placementId;
    public String requestId;
    public String platform;
    /**
     * Read from "mId". Zero means no discount. Otherwise it is used to discount waterfall prices
     * before comparison and to convert prices back in biddingResult.
     */
    public int discountRate;
    public int expressWidth;
    public int expressHeight;

    public boolean biddingDone;
    /**
     * Set by message 1 on each handler, meaning that list ended without a winner or the config
     * failed; the error is raised only when both are set.
     */
    public boolean primaryTimedOut;
    public boolean secondaryTimedOut;
    public String adType = "";
    /**
     * Set once every entry of the list has answered or been skipped; innerListener.onLoad acts
     * only when both flags are true.
     */
    public boolean secondaryDone;
    public boolean primaryDone;
    public boolean loadReported;
    public JSONArray primaryArray;
    public JSONArray secondaryArray;
    /**
     * Number of entries a list counts as in play. The waterfall may shrink it when an entry's
     * price can no longer win.
     */
    public int primaryTotal;
    public int secondaryTotal;
    /**
     * Answers received, including skipped entries counted at once. A batch is finished when this
     * reaches the matching index.
     */
    public int primaryLoaded;
    public int secondaryLoaded;
    /**
     * One past the last entry already handled, so message 2 resumes the list from here.
     */
    public int primaryIndex;
    public int secondaryIndex;
    /**
     * Highest price seen so far across both lists. -1 means nothing has loaded yet, which the
     * failure checks rely on.
     */
    public int bestPrice = -1;
    /**
     * True when the current winner came from the secondary list. Passed on to gdt loss notices.
     */
    public boolean currentFromSecondary;
    public String currentAdId;
    /**
     * The winner displaced by the current one. prevPrice becomes the second price sent with the
     * win notice; it is -1 when the winner was the first ad to load.
     */
    public boolean prevBidding;
    public String prevPlatform;
    public int prevPrice;
    public String prevAdId;
    /**
     * The last error, delivered by the handlers once both lists have failed.
     */
    public String errorCode;
    public String errorMessage;

    /**
     * Returns 0 whenever discountRate is 0; otherwise returns bestPrice as held, which is -1
     * before any ad has loaded.
     */
    public int getEcpm() {
        if (discountRate == 0) {
            return 0;
        }
        return bestPrice;
    }

    /**
     * Drops every ad held from a previous load. The gdt interstitial objects are destroyed, the
     * csj and ks ad references are nulled, and all three maps are cleared. loadAd calls this
     * first, so a reused instance starts empty.
     */
    public void destroy() {
        // Marker value; loadAd overwrites it with an empty string right after calling destroy.
        platform = "destory";
        Iterator<Map.Entry<String, CsjAdHolder>> cit = csjAds.entrySet().iterator();
        while (cit.hasNext()) {
            Map.Entry<String, CsjAdHolder> item = cit.next();
            CsjAdHolder holder = item.getValue();
            if (holder.expressAd != null) {
                holder.expressAd = null;
            }
        }
        csjAds.clear();
        Iterator<Map.Entry<String, GdtAdHolder>> git = gdtAds.entrySet().iterator();
        while (git.hasNext()) {
            Map.Entry<String, GdtAdHolder> item = git.next();
            GdtAdHolder holder = item.getValue();
            UnifiedInterstitialAD u = holder.interstitialAd;
            if (u != null) {
                u.destroy();
                holder.interstitialAd = null;
            }
        }
        gdtAds.clear();
        Iterator<Map.Entry<String, KsAdHolder>> kit = ksAds.entrySet().iterator();
        while (kit.hasNext()) {
            Map.Entry<String, KsAdHolder> item = kit.next();
            KsAdHolder holder = item.getValue();
            if (holder.drawAd != null) {
                holder.drawAd = null;
            }
        }
        ksAds.clear();
    }

    /**
     * Internal listener handed to every platform listener. Most methods pass straight through to
     * the caller's listener; onLoad is the gate that picks and delivers the winner.
     */
    public CJVideoFlowListener innerListener = new CJVideoFlowListener() {
        @Override
        public void onClick(View v) {
            // Reads the field into a local once, so the null check and the call see the same
            // listener.
            CJVideoFlowListener temp = listener;
            if (temp != null) {
                temp.onClick(v);
            }
        }

        @Override
        public void onError(String errorCode, String errorMsg) {
            CJVideoFlowListener temp = listener;
            if (temp != null) {
                temp.onError(errorCode, errorMsg);
            }
        }

        @Override
        public void onLoad(View v) {
            // report only once, after both the waterfall and the bidding list have finished
            if (secondaryDone && primaryDone && !loadReported)
            {
                int plat = -1;

                // Set before any other work, so the onLoad(null) calls made by later answers
                // become no-ops.
                loadReported = true;
                AdConfig.recordBestPrice(activity, placementId, platform, bestPrice);
                // Sends the win/loss notices before the view is handed out; biddingResult guards
                // itself against a second run.
                biddingResult();
                AdLogger.debug("videoFlow-success", platform + "-" + currentAdId + "-" + bestPrice);
                View view = null;
                // This numbering differs from the one in loadPrimaryAds. A platform not listed,
                // such as the empty string when nothing won, leaves plat at -1 and view null.
                switch (platform){
                    case "csj":
                        plat = 1;
                        break;
                    case "ks":
                        plat = 0;
                        break;
                    case "gdt":
                        plat = 2;
                        break;
                }
                switch (plat) {
                    case 0:
                    {
                        view = ksAds.get(currentAdId).adView;
                    }
                    break;
                    case 1:
                    {
                        view = csjAds.get(currentAdId).adView;
                    }
                    break;
                    case 2:
                    {
                        view = gdtAds.get(currentAdId).adView;
                    }
                    break;
                }
                // Reached when no ad won, or when the winning holder has no view. Routes to the
                // caller's onError.
                if (view == null) {
                    errorCode = "CJ-10004";
                    errorMessage = "广告填充失败，请稍后尝试~";
                    innerListener.onError("CJ-10004", "广告填充失败，请稍后尝试~");
                } else {
                    CJVideoFlowListener temp = listener;
                    if (temp != null) {
                        temp.onLoad(view);
                    }
                }
            }
        }

        @Override
        public void onShow(View v) {
            CJVideoFlowListener temp = listener;
            if (temp != null) {
                temp.onShow(v);
            }
        }

        @Override
        public void onVideoCompleted(View v) {
            CJVideoFlowListener temp = listener;
            if (temp != null) {
                temp.onVideoCompleted(v);
            }
        }

        @Override
        public void onVideoPaused(View v) {
            CJVideoFlowListener temp = listener;
            if (temp != null) {
                temp.onVideoPaused(v);
            }
        }

        @Override
        public void onVideoResume(View v) {
            CJVideoFlowListener temp = listener;
            if (temp != null) {
                temp.onVideoResume(v);
            }
        }

        @Override
        public void onVideoStart(View v) {
            CJVideoFlowListener temp = listener;
            if (temp != null) {
                temp.onVideoStart(v);
            }
        }
    };
    /**
     * Holders keyed by the trimmed ad id. The same id reuses its holder, and biddingResult
     * compares these keys with currentAdId.
     */
    public Map<String, GdtAdHolder> gdtAds = new HashMap<>();
    public Map<String, CsjAdHolder> csjAds = new HashMap<>();
    public Map<String, KsAdHolder> ksAds = new HashMap<>();
    /**
     * Runs on the main looper. Message 1 marks the waterfall as failed; message 2 continues the
     * waterfall from primaryIndex.
     */
    public Handler primaryHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: {
                    primaryTimedOut = true;
                    // Both lists must have failed and no price must exist. If the secondary list
                    // already holds a winner, the waterfall's failure stays silent.
                    if (secondaryTimedOut && primaryTimedOut && bestPrice < 0) {
                        biddingResult();
                        innerListener.onError(errorCode, errorMessage);
                    }
                }
                break;
                case 2: {
                    loadPrimaryAds(primaryArray, primaryIndex);
                }
                break;
            }
        }
    };
    /**
     * Mirror of primaryHandler for the bidding list, sharing the same failure check.
     */
    public Handler secondaryHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: {
                    secondaryTimedOut = true;
                    if (secondaryTimedOut && primaryTimedOut && bestPrice < 0) {
                        biddingResult();
                        innerListener.onError(errorCode, errorMessage);
                    }
                }
                break;
                case 2: {
                    loadSecondaryAds(secondaryArray, secondaryIndex);
                }
                break;
            }
        }
    };

    /**
     * Passed to the waterfall's holders and platform listeners. Every answer, success or error,
     * counts once toward both the batch and the list total.
     */
    public final AdLoadCallback primaryCallback = new AdLoadCallback() {
        @Override
        public void onLoaded(String plat, String adId, int ecpm) {
            primaryLoaded++;
            // Example: a batch of entries 0 to 5 sets primaryIndex to 6, so the sixth answer posts
            // message 2 and the next batch starts at entry 6.
            if (primaryLoaded >= primaryIndex) {
                primaryHandler.sendEmptyMessage(2);
            }
            AdLogger.debug("load-success", plat + "-" + adId + "-" + ecpm);
            // Strictly greater, so an equal price does not replace the ad that answered first.
            if (ecpm > bestPrice) {
                prevPlatform = platform;
                prevPrice = bestPrice;
                prevBidding = currentFromSecondary;
                currentFromSecondary = false;
                prevAdId = currentAdId;
                bestPrice = ecpm;
                platform = plat;
                currentAdId = adId;
            }
            // After this, innerListener.onLoad can fire once the bidding list is also done.
            if (primaryLoaded >= primaryTotal) {
                primaryDone = true;
            }
            innerListener.onLoad(null);
        }

        @Override
        public void onError(String errorCode, String errorMsg) {
            primaryLoaded++;
            if (primaryLoaded >= primaryIndex) {
                primaryHandler.sendEmptyMessage(2);
            }
            if (primaryLoaded >= primaryTotal) {
                primaryDone = true;
            }
            innerListener.onLoad(null);
        }
    };
    /**
     * Same counting as primaryCallback for the bidding list, except a win sets
     * currentFromSecondary to true.
     */
    public final AdLoadCallback secondaryCallback = new AdLoadCallback() {
        @Override
        public void onLoaded(String plat, String adId, int ecpm) {
            AdLogger.debug("load-success", plat + "-" + adId + "-" + ecpm);
            secondaryLoaded++;
            if (secondaryLoaded >= secondaryTotal) {
                secondaryDone = true;
            }
            if (secondaryLoaded >= secondaryIndex) {
                secondaryHandler.sendEmptyMessage(2);
            }
            if (ecpm > bestPrice) {
                prevPlatform = platform;
                prevPrice = bestPrice;
                prevBidding = currentFromSecondary;
                currentFromSecondary = true;
                prevAdId = currentAdId;
                bestPrice = ecpm;
                platform = plat;
                currentAdId = adId;
            }
            innerListener.onLoad(null);
        }

        @Override
        public void onError(String errorCode, String errorMsg) {
            secondaryLoaded++;
            if (secondaryLoaded >= secondaryIndex) {
                secondaryHandler.sendEmptyMessage(2);
            }
            if (secondaryLoaded >= secondaryTotal) {
                secondaryDone = true;
            }
            innerListener.onLoad(null);
        }
    };

    /**
     * Starts one gdt native video request and fills the holder with the shared request data, the
     * price and the callback before the SDK can answer.
     */
    public final void loadGdtAd(final String id, int ecpm, final boolean fromBidding, final AdLoadCallback callback) {
        // Creates a holder only for a new id, so isBidding keeps the value from the first request
        // for that id.
        if (gdtAds.get(id) == null) {
            GdtAdHolder holder = new GdtAdHolder();
            holder.isBidding = fromBidding;
            gdtAds.put(id, holder);
        }
        GdtAdHolder holder = gdtAds.get(id);
        holder.discountRate = discountRate;
        holder.ecpm = ecpm;
        Activity mAct = activity;
        String mRid = requestId;
        String placementId = this.placementId;
        CJVideoFlowListener mVidflowList = innerListener;
        holder.adId = id;
        CjUtils.logLoad("gdt-", id, fromBidding ? CjUtils.concat("videoFlow-load", "-bidding") : "videoFlow-load");
        holder.callback = callback;
        holder.requestId = mRid;
        holder.typeCode = 7;
        holder.typeName = "videoFlow";
        // A delayed message on the holder's own handler fires 1500 ms later, keyed by the ad id.
        Message msg = CjUtils.obtainTimeoutMessage(false, holder.loadingMap, id);
        msg.obj = id;
        holder.timeoutHandler.sendMessageDelayed(msg, 1500L);
        AdReporter.reportRequest("gdt", id, mRid);
        final NativeUnifiedAD nativeUnifiedAD = new NativeUnifiedAD(mAct, id, new GdtNativeAdListener(holder, id, mRid, callback, mAct, mVidflowList, placementId));
        // Asks for videos between 15 and 60 seconds, and loadData(1) requests a single ad.
        nativeUnifiedAD.setMaxVideoDuration(60);
        nativeUnifiedAD.setMinVideoDuration(15);
        nativeUnifiedAD.loadData(1);
    }

    /**
     * Starts one ks draw-ad request in the same way as loadGdtAd, also storing the token and
     * initialising the holder with the ks app id.
     */
    public final void loadKsAd(final String id, final String token, int ecpm, final boolean fromBidding, final AdLoadCallback callback) {
        if (ksAds.get(id) == null) {
            KsAdHolder holder = new KsAdHolder();
            holder.isBidding = fromBidding;
            ksAds.put(id, holder);
        }
        KsAdHolder holder = ksAds.get(id);
        holder.discountRate = discountRate;
        holder.ecpm = ecpm;
        holder.token = token;
        Activity mAct = activity;
        String mRid = requestId;
        String placementId = this.placementId;
        CJVideoFlowListener mVidflowList = innerListener;
        holder.init(mAct, AdConfig.ksAppId);
        holder.callback = callback;
        holder.adId = id;
        holder.requestId = mRid;
        holder.typeCode = 7;
        holder.typeName = "videoFlow";
        CjUtils.logLoad("ks-", id, fromBidding ? CjUtils.concat("videoFlow-load", "-bidding") : "videoFlow-load");
        // Marks the id as still loading before the 1500 ms timeout message is queued.
        holder.loadingMap.put(id, false);
        AdReporter.reportRequest("ks", id, mRid);
        Message msg = new Message();
        msg.obj = id;
        holder.timeoutHandler.sendMessageDelayed(msg, 1500L);
        // The id must parse as a long; a non-numeric id throws NumberFormatException here.
        KsScene scene = new KsScene.Builder(Long.valueOf(id))
                .adNum(1)
                .build();
        AdReporter.reportRequest("ks", id, mRid);
        KsAdSDK.getLoadManager().loadDrawAd(scene, (new KsDrawAdListener(holder, id, mRid, callback, mVidflowList, mAct, placementId)));
    }

    /**
     * Walks the waterfall from index, starting at most fallbackLimit real requests per pass and
     * then returning to wait for answers. A null array gives a total of 0, so the loop is skipped
     * and the list ends at once.
     */
    public final void loadPrimaryAds(JSONArray adArray, int index) {
        int count = 0;
        primaryTotal = adArray == null ? 0 : adArray.length();
        for (int i = index; i < primaryTotal; i++) {
            JSONObject adObj = adArray.optJSONObject(i);
            // Saved before any early return, so the next message 2 resumes after this entry.
            primaryIndex = i + 1;
            String platform = adObj.optString("plat");
            int ecpm = adObj.optInt("sort");
            String id = adObj.optString("id");
            // Keeps only the text before the first dash, e.g. "gdt-2" becomes "gdt". A dash at
            // position 0 is left in place.
            if (platform.indexOf("-") > 0) {
                platform = platform.substring(0, platform.indexOf("-"));
            }
            // the discounted price is only used to decide whether this entry can still win
            int comparePrice = ecpm;
            if (discountRate != 0) {
                comparePrice = (int) CjUtils.applyRate(10000.0, discountRate, ecpm, 10000.0);
            }
            // This entry cannot beat the current best. Setting primaryTotal to primaryIndex - 1
            // drops it and everything after it from the count, so the list finishes once the
            // already-started entries have answered.
            if (comparePrice < bestPrice) {
                CjUtils.logPriceSkip(id, "-已出最高价格高于当前保价", CjUtils.concat("videoFlow----", platform));
                primaryTotal = primaryIndex - 1;
                // If this is the first entry of the pass, no request was started in this pass and
                // no answer will arrive, so the list is marked done here.
                if (i == index) {
                    primaryDone = true;
                    innerListener.onLoad(null);
                }
                return;
            }
            String token = adObj.optString("token");
            int plat = -1;
            // "gm" shares the csj loading path below. Any other name falls to the default branch
            // and is skipped.
            switch (platform) {
                case "csj":
                    plat = 0;
                    break;
                case "ks":
                    plat = 1;
                    break;
                case "gdt":
                    plat = 2;
                    break;
                case "gm":
                    plat = 3;
                    break;
            }
            switch (plat) {
                case 0:
                case 3: {
                    // A skipped entry is counted as answered at once and also adds to count, so it
                    // does not use up a slot in the batch.
                    if (TextUtils.isEmpty(id) || !AdConfig.csjInitialized) {
                        primaryLoaded++;
                        CjUtils.logSkip("videoFlow----", platform, "未初始化，跳过");
                        count++;
                    } else {
                        String id2 = id.trim();
                        if (csjAds.get(id2) == null) {
                            CjUtils.putCsjHolder(csjAds, id2);
                        }
                        CsjAdHolder holder = csjAds.get(id2);
                        holder.discountRate = discountRate;
                        holder.ecpm = ecpm;
                        Activity mAct = activity;
                        String mRid = requestId;
                        String placementId = this.placementId;
                        int expWidth = expressWidth;
                        int expHeight = expressHeight;
                        CJVideoFlowListener mVidflowList = innerListener;
                        AdLoadCallback csjCallback = primaryCallback;
                        holder.init();
                        holder.adId = id2;
                        holder.callback = csjCallback;
                        holder.requestId = mRid;
                        holder.typeName = "videoFlow";
                        Message msg = CjUtils.obtainTimeoutMessage(false, holder.loadingMap, id2);
                        msg.obj = id2;
                        holder.timeoutHandler.sendMessageDelayed(msg, 1500L);
                        // The express size is given in dp by the caller and converted to pixels
                        // for the slot.
                        AdSlot slot = new AdSlot.Builder()
                                .setCodeId(id2)
                                .setExpressViewAcceptedSize(CacheUtil.dpToPx(mAct, expWidth), CacheUtil.dpToPx(mAct, expHeight))
                                .setAdCount(1)
                                .build();
                        AdReporter.reportRequest("csj", id2, mRid);
                        TTAdSdk.getAdManager().createAdNative(mAct).loadExpressDrawFeedAd(slot, (new CsjDrawAdListener(holder, id2, mRid, csjCallback, mVidflowList, mAct, placementId)));
                    }
                }
                break;
                case 1: {
                    if (TextUtils.isEmpty(id) || !AdConfig.ksInitialized) {
                        primaryLoaded++;
                        CjUtils.logSkip("videoFlow----", platform, "未初始化，跳过");
                        count++;
                    } else {
                        loadKsAd(id.trim(), token, ecpm, false, primaryCallback);
                    }
                }
                break;
                case 2: {
                    // The sim-card check comes before the id check, so a gdt entry without an id
                    // is logged as a sim skip when both apply.
                    if (simCardFlag == 0 && AdConfig.simCardState == 0) {
                        primaryLoaded++;
                        CjUtils.logSkip("videoFlow----", platform, "无手机卡，跳过");
                        count++;
                    } else {
                        if (TextUtils.isEmpty(id) || !AdConfig.gdtInitialized) {
                            primaryLoaded++;
                            CjUtils.logSkip("videoFlow----", platform, "未初始化，跳过");
                            count++;
                        } else {
                            loadGdtAd(id.trim(), ecpm, false, primaryCallback);
                        }
                    }
                }
                break;
                default: {
                    primaryLoaded++;
                    CjUtils.logSkip("videoFlow----", platform, "不在正规渠道内，请联系广告商且提供log日志");
                    count++;
                }
                break;
            }
            // stop once the concurrent limit (not counting skipped entries) is reached
            if (primaryIndex - index >= fallbackLimit + count) {
                // Example: index 0, fallbackLimit 6 and one skipped entry means the pass stops
                // after 7 entries, which is 6 real requests.
                return;
            }
            // On the last entry: if every entry has already answered, for example because the tail
            // was skipped, no callback will follow, so the list is finished below; otherwise
            // answers will finish it.
            if (primaryIndex == primaryTotal) {
                if (primaryLoaded >= primaryTotal) {
                    break;
                }
                return;
            }
        }
        // This is reached when the loop never ran (index already at or past primaryTotal, or
        // a null or empty array), or when every entry up to the last one has already been
        // counted as answered, for example because the remaining entries were skipped.
        primaryDone = true;
        // With a price from either list, onLoad checks whether both lists are done. Without one,
        // message 1 marks this list as failed.
        if (bestPrice > -1) {
            innerListener.onLoad(null);
        } else {
            errorCode = "CJ-10004";
            errorMessage = "广告填充失败，请稍后尝试~";
            primaryHandler.sendEmptyMessage(1);
        }
    }

    /**
     * Bidding counterpart of loadPrimaryAds. It has no price cut-off, marks requests as bidding,
     * and handles only ks and gdt, so any other platform is skipped.
     */
    public final void loadSecondaryAds(JSONArray bidArray, int index) {
        int count = 0;
        secondaryTotal = bidArray == null ? 0 : bidArray.length();
        for (int i = index; i < secondaryTotal; i++) {
            JSONObject bidObj = bidArray.optJSONObject(i);
            secondaryIndex = i + 1;
            String platform = bidObj.optString("plat");
            int ecpm = bidObj.optInt("sort");
            String id = bidObj.optString("id");
            if (platform.indexOf("-") > 0) {
                platform = platform.substring(0, platform.indexOf("-"));
            }
            String token = bidObj.optString("token");
            int plat = -1;
            switch (platform) {
                case "ks":
                    plat = 0;
                    break;
                case "gdt":
                    plat = 1;
                    break;
            }
            switch (plat) {
                case 0: {
                    if (TextUtils.isEmpty(id) || !AdConfig.ksInitialized) {
                        secondaryLoaded++;
                        CjUtils.logSkip("videoFlow----", platform, "未初始化，跳过");
                        count++;
                    } else {
                        loadKsAd(id.trim(), token, ecpm, true, secondaryCallback);
                    }
                }
                break;
                case 1: {
                    if (simCardFlag == 0 && AdConfig.simCardState == 0) {
                        secondaryLoaded++;
                        CjUtils.logSkip("videoFlow----", platform, "无手机卡，跳过");
                        count++;
                    } else {
                        if (TextUtils.isEmpty(id) || !AdConfig.gdtInitialized) {
                            secondaryLoaded++;
                            CjUtils.logSkip("videoFlow----", platform, "未初始化，跳过");
                            count++;
                        } else {
                            loadGdtAd(id.trim(), ecpm, true, secondaryCallback);
                        }
                    }
                }
                break;
                default: {
                    secondaryLoaded++;
                    CjUtils.logSkip("videoFlow----", platform, "不在正规渠道内，请联系广告商且提供log日志");
                    count++;
                }
                break;
            }
            // Same batch limit as the waterfall, counted from this pass's starting index.
            if (secondaryIndex - index >= fallbackLimit + count) {
                return;
            }
            if (secondaryIndex == secondaryTotal) {
                if (secondaryLoaded >= secondaryTotal) {
                    break;
                }
                return;
            }
        }
        // Reached when the list was empty, already exhausted, or fully answered at its last entry.
        secondaryDone = true;
        if (bestPrice > -1) {
            innerListener.onLoad(null);
        } else {
            errorCode = "CJ-10004";
            errorMessage = "广告填充失败，请稍后尝试~";
            secondaryHandler.sendEmptyMessage(1);
        }
    }

    /**
     * Runs once per load. It reports the bidding, records the winning price and sends win or loss
     * notices to the gdt and ks holders. csj holders get no notice here.
     */
    public void biddingResult() {
        if (biddingDone) return;
        int params1 = bestPrice;
        int params2 = prevPrice;
        // convert the discounted prices back to the original ones
        if (discountRate != 0) {
            // Example: discountRate 2000 gives rate 0.8, so a best price of 80 becomes 100 and a
            // second price of 40 becomes 50. The int cast truncates.
            double rate = (10000.0 - discountRate) / 10000.0;
            params1 = (int) (params1 / rate);
            params2 = (int) (params2 / rate);
        }
        AdReporter.reportBidding(activity, placementId, discountRate, requestId);
        biddingDone = true;
        // Records the converted price; innerListener.onLoad has already recorded the unconverted
        // bestPrice for the same placement.
        AdConfig.recordBestPrice(activity, placementId, platform, params1);
        // the winner gets the second price, every other ad gets the winning price
        Iterator<Map.Entry<String, GdtAdHolder>> git = gdtAds.entrySet().iterator();
        while (git.hasNext()) {
            Map.Entry<String, GdtAdHolder> item = git.next();
            GdtAdHolder holder = item.getValue();
            if (!item.getKey().equals(currentAdId)) {
                holder.sendLossNotice(params1, currentFromSecondary, platform);
            } else {
                holder.sendWinNotice(params2);
            }
        }
        Iterator<Map.Entry<String, KsAdHolder>> kit = ksAds.entrySet().iterator();
        while (kit.hasNext()) {
            Map.Entry<String, KsAdHolder> item = kit.next();
            KsAdHolder holder = item.getValue();
            if (!item.getKey().equals(currentAdId)) {
                holder.sendLossNotice(params1, platform);
            } else {
                holder.sendWinNotice(params2);
            }
        }
    }

    /**
     * Parses the list config. On code 1 it stores both lists and the tuning values, then starts
     * both lists. Any other code, or a parse failure, fails both lists through message 1, which
     * raises one error.
     */
    public final void handleAdResponse(String json, String mRid) {
        try {
            JSONObject object = new JSONObject(json);
            int code = object.optInt("code");
            String codeMsg = object.optString("message");
            if (code == 1) {
                primaryArray = object.optJSONArray("data");
                secondaryArray = object.optJSONArray("bid");
                // An empty mRid means a live response, whose own "rId" is used; a cached response
                // is given a fresh id from AdConfig.
                if (!mRid.equals("")) {
                    requestId = mRid;
                } else {
                    requestId = object.optString("rId");
                }
                fallbackLimit = object.optInt("con");
                // A missing or non-positive "con" falls back to a batch size of 6.
                if (fallbackLimit < 1) {
                    fallbackLimit = 6;
                }
                simCardFlag = object.optInt("lns");
                discountRate = object.optInt("mId");
                AdLogger.debug("videoFlow-http", requestId + "-" + fallbackLimit);
                // Posted rather than called directly, so loading runs on the main looper, where
                // the SDK callbacks also arrive.
                primaryHandler.sendEmptyMessage(2);
                secondaryHandler.sendEmptyMessage(2);
            } else {
                AdLogger.debug("http-code", code + "--" + codeMsg);
                errorCode = "CJ-" + code;
                errorMessage = codeMsg;
                primaryHandler.sendEmptyMessage(1);
                secondaryHandler.sendEmptyMessage(1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            errorCode = "CJ-10002";
            errorMessage = "数据解析失败";
            primaryHandler.sendEmptyMessage(1);
            secondaryHandler.sendEmptyMessage(1);
        }
    }

    /**
     * Entry point. Without SDK initialisation the caller's listener gets CJ-10005 directly, and no
     * state is touched.
     */
    public void loadAd(Activity activity, String placementId, int width, int height, CJVideoFlowListener listener) {
        if (!AdConfig.initialized) {
            listener.onError("CJ-10005", "请检查初始化是否成功");
            return;
        }
        this.activity = activity;
        this.placementId = placementId;
        this.listener = listener;
        this.expressWidth = width;
        this.expressHeight = height;
        // Must run before the resets below. It also overwrites platform, which the next line sets
        // back to an empty string.
        destroy();
        platform = "";
        primaryTotal = 0;
        secondaryTotal = 0;
        primaryLoaded = 0;
        secondaryLoaded = 0;
        primaryIndex = 0;
        secondaryIndex = 0;
        loadReported = false;
        biddingDone = false;
        primaryTimedOut = false;
        secondaryTimedOut = false;
        secondaryDone = false;
        primaryDone = false;
        // -1 and an empty currentAdId mean no winner yet. prevPrice and the other prev fields are
        // not reset here.
        bestPrice = -1;
        currentAdId = "";
        AdLogger.info("开始调用VideoFlow", placementId);
        HashMap<String, Object> map = new HashMap<>();
        map.put("app\u212aey", AdConfig.appKey);
        map.put("advertId", placementId);
        // The config comes from the server, and each successful response is cached per placement
        // under "ad" followed by the placement id.
        AdReporter.post(activity, "https://api.adserver.example/ad/map", map, new HttpCallback() {
            @Override
            public void onFailure(IOException e) {
                // fall back to the last cached response
                String cachedJson = CacheUtil.getString(activity, CjUtils.newBuilder("ad").append(CJVideoFlow.this.placementId).toString());
                // With no cached copy, both lists are failed at once, so the network error reaches
                // the caller.
                if (cachedJson.equals("")) {
                    errorCode = "CJ-10001";
                    errorMessage = "网络状态较差，请稍后重试~";
                    primaryHandler.sendEmptyMessage(1);
                    secondaryHandler.sendEmptyMessage(1);
                } else {
                    handleAdResponse(CacheUtil.getString(activity, CjUtils.newBuilder("ad").append(CJVideoFlow.this.placementId).toString()), AdConfig.getRequestId());
                }
            }

            @Override
            public void onSuccess(String dataJson) {
                handleAdResponse(dataJson, "");
                // Cached after handling, so the response of a load is stored even if handling it
                // failed.
                CacheUtil.putString(activity, CjUtils.newBuilder("ad").append(CJVideoFlow.this.placementId).toString(), dataJson);
            }
        });
    }

    /**
     * The shown code only ever sets adType to the empty string.
     */
    public String getAdType() {
        return adType;
    }
}
