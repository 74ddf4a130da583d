/*
 * Loads one native express ad for an advert id by running two lists of ad sources side by side and
 * handing the highest-priced loaded view to the caller's listener. loadAd posts the request, and
 * parseResponse, fed by the live reply or a cached copy, stores a priced waterfall list and a
 * bidding list. It then sends message 2 to dataHandler and bidHandler, which launch platform loads
 * in batches through the load* methods. Each load reports to dataCallback or bidCallback, which
 * keep the best and second price, count finished entries and ask for the next batch. All results
 * converge on dispatchListener.loadSuccess, which acts once both sides are ready; message 1 closes
 * a side that ended without a result, and destroy sets platform to a sentinel that makes late
 * callbacks return early.
 */
package cj.mobile;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import cj.mobile.adapter.BaiduAdHolder;
import cj.mobile.adapter.BdExpressListener;
import cj.mobile.adapter.CsjAdHolder;
import cj.mobile.adapter.CsjExpressListener;
import cj.mobile.adapter.GdtAdHolder;
import cj.mobile.adapter.GdtExpressListener;
import cj.mobile.adapter.JdAdHolder;
import cj.mobile.adapter.JdExpressListener;
import cj.mobile.adapter.KsAdHolder;
import cj.mobile.adapter.KsExpressListener;
import cj.mobile.adapter.SaExpressListener;
import cj.mobile.adapter.TkAdHolder;
import cj.mobile.adapter.TopOnExpressListener;
import cj.mobile.adapter.YtAdHolder;
import cj.mobile.core.AdConfig;
import cj.mobile.core.AdLoadCallback;
import cj.mobile.core.AdLogger;
import cj.mobile.core.AdReporter;
import cj.mobile.core.HttpCallback;
import cj.mobile.helper.CacheUtil;
import cj.mobile.listener.CJNativeExpressListener;
import cj.mobile.util.CjUtils;

import com.alliance.ssp.ad.api.SAAllianceAdParams;
import com.alliance.ssp.ad.api.SAAllianceAdSdk;
import com.anythink.nativead.api.ATNative;
import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.jd.ad.sdk.dl.error.JADError;
import com.jd.ad.sdk.dl.model.JADSlot;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;

import thirdparty.ads.sdk.core.feed.ErrorTask;
import thirdparty.ads.sdk.core.feed.JdNativeLoader;
import thirdparty.ads.sdk.core.report.ReportLogger;
import thirdparty.ads.sdk.core.request.timeout.TimeoutWatcher;
import thirdparty.ads.sdk.core.service.registry.ServiceRegistry;
import thirdparty.support.common.util.SdkUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every field is public and shared by the two handlers, the two callbacks and dispatchListener;
 * both handlers run on the main looper. One instance serves one request at a time, because loadAd
 * resets the counters and flags that a request in flight still reads.
 */
public class CJNativeExpress {
    /**
     * Platform key of the current winner. It is empty until a load succeeds and becomes "destroy"
     * after destroy, and every callback checks for that value before touching any state.
     */
    public String platform = "";
    public String adType = "";
    /**
     * Position id of the winning load, used as the key into whichever holder map platform selects.
     */
    public String winnerId;
    /**
     * -1 means no load has succeeded yet; both message 1 handlers and the bid side's end test
     * check for it. It only moves when a callback reports a strictly higher price.
     */
    public int bestPrice = -1;//当前最高竞价
    /**
     * Takes the old bestPrice whenever a higher one arrives. loadAd sets it to 0 and bestPrice to
     * -1, so after one success it holds -1, and after prices 300 then 500 it holds 300.
     */
    public int lastPrice;//次价
    /**
     * Number of real loads launched per batch. It is replaced by the reply's "con" value, with 6
     * used when that value is below 1.
     */
    public int concurrency = 6;
    public String advertId;//广告id
    public Context context;
    public CJNativeExpressListener listener;
    /**
     * Read from "mId". When it is non-zero, prices are converted in the data-side floor check and
     * in biddingResult, and getEcpm returns bestPrice instead of 0.
     */
    public int mediaId;
    /**
     * Size as given to loadAd. Most loaders convert it with dpToPx, but loadTopOn passes it on
     * unchanged.
     */
    public int expressWidth;
    public int expressHeight;
    /**
     * False when the current winner came through dataCallback and true when it came through
     * bidCallback; gdt holders receive it in notifyLoss.
     */
    public boolean priceChanged;
    /**
     * The reply's "rId" for a live response, or the local id when the cached response is parsed.
     */
    public String requestId;
    public int loadState;
    /**
     * Read from "lns". A value of 0, together with AdConfig.simCheck at 0, makes both handlers
     * skip gdt entries.
     */
    public int simStatus = 1;
    public int bidCount;
    /**
     * Starts as the data list length. The floor check in dataHandler lowers it, so the completion
     * tests stop at the last entry that was actually considered.
     */
    public int dataCount;
    /**
     * Counts bid entries that have finished, whether they loaded, failed or were skipped. A batch
     * is complete once this count reaches bidIndex.
     */
    public int bidLoadedCount;
    /**
     * Same count for the data list, compared with dataIndex for batching and with dataCount for
     * readiness.
     */
    public int loadedCount;
    /**
     * Next data entry to read. dataHandler advances it before dispatching the entry, so during a
     * load it sits one past that entry.
     */
    public int dataIndex;
    /**
     * Makes loadSuccess deliver at most once per request.
     */
    public boolean successNotified;
    /**
     * True when the bid side has nothing pending; loadSuccess needs this flag and dataReady both
     * set.
     */
    public boolean bidReady;
    public boolean dataReady;
    /**
     * Set only by message 1. When both loaded flags are true and there is no price, the stored
     * error is reported.
     */
    public boolean dataLoaded;
    public boolean bidLoaded;
    /**
     * Lets biddingResult run only once per request.
     */
    public boolean biddingDone;
    /**
     * Last error stored; the message 1 path reports it once both sides have closed.
     */
    public String errorCode;
    public String errorMessage;
    /**
     * Next bid entry to read, advanced as each entry is dispatched.
     */
    public int bidIndex;
    //-----------------------------Adapter---------------------------------
    public Map<String, GdtAdHolder> gdtAds = new HashMap<>();
    public Map<String, CsjAdHolder> csjAds = new HashMap<>();
    public Map<String, KsAdHolder> ksAds = new HashMap<>();
    public Map<String, BaiduAdHolder> bdAds = new HashMap<>();
    public Map<String, YtAdHolder> ytAds = new HashMap<>();
    public Map<String, JdAdHolder> jdAds = new HashMap<>();
    public Map<String, TkAdHolder> topOnAds = new HashMap<>();
    /**
     * Taken from "bid". Each entry is read for plat, sort, id and token.
     */
    public JSONArray bidList;
    /**
     * Taken from "data", with the same entry fields as bidList.
     */
    public JSONArray dataList;
    //-----------------------------Adapter---------------------------------
    public CJNativeExpressListener dispatchListener = new CJNativeExpressListener() {

        @Override
        public void loadSuccess(View mView) {
            // Nothing happens until both sides are ready, and only the first call that passes goes
            // on. For example, a data load that finishes while bids are still pending only updates
            // the prices.
            if (!(bidReady && dataReady && !successNotified)) return;
            successNotified = true;
            // Records the unconverted bestPrice; biddingResult then records the converted price
            // for the same advert.
            AdConfig.recordBestPrice(context, advertId, platform, bestPrice);
            AdLogger.logEvent("nativeExpress-finish", platform + "-" + winnerId + "-" + bestPrice);
            // Win and loss notices go out before the view is read, so they are sent even when the
            // lookup below finds no view.
            biddingResult();
            View view = null;
            // The winner's view is taken from the map chosen by platform. An unmatched key, such
            // as the empty platform left when no load succeeded, leaves view null.
            switch (platform) {
                case "csj":
                    view = csjAds.get(winnerId).view;
                    break;
                case "gdt":
                    view = gdtAds.get(winnerId).view;
                    break;
                case "ks":
                    view = ksAds.get(winnerId).view;
                    break;
                case "bd":
                    view = bdAds.get(winnerId).view;
                    break;
                case "yt":
                    view = ytAds.get(winnerId).view;
                    break;
                case "jd":
                    view = jdAds.get(winnerId).view;
                    break;
                case "tk":
                    view = topOnAds.get(winnerId).view;
                    break;
            }
            // A missing view turns the success into CJ-10004 through onError instead of reaching
            // loadSuccess on the caller.
            if (view == null) {
                errorCode = "CJ-10004";
                errorMessage = "广告填充失败，请稍后尝试~";
                dispatchListener.onError(errorCode, errorMessage);
            } else {
                if (listener != null) listener.loadSuccess(view);
            }
        }

        @Override
        public void onError(String errorCode, String errorMessage) {
            // Errors reach the caller only when a listener was supplied.
            if (listener != null) listener.onError(errorCode, errorMessage);
        }

        @Override
        public void onClose(View mView) {
            // Reads listener once, so the null check and the call use the same reference; onClick
            // and onShow do the same.
            CJNativeExpressListener next = listener;
            if (next != null) next.onClose(mView);
        }

        @Override
        public void onClick(View mView) {
            CJNativeExpressListener next = listener;
            if (next != null) next.onClick(mView);
        }

        @Override
        public void onShow(View mView) {
            CJNativeExpressListener next = listener;
            if (next != null) next.onShow(mView);
        }

    };

    /*请求回调函数*/
    public Handler dataHandler = new Handler(Looper.getMainLooper()) {
        // Message 1 closes the data side; message 2 launches the next batch of data entries,
        // starting at dataIndex.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // The stored error is reported only when both sides have been closed this way and
                // bestPrice is still -1. If any price exists, the message only marks the side as
                // closed.
                case 1:
                    setDataLoaded(CJNativeExpress.this, true);
                    if (bidLoaded && dataLoaded && bestPrice < 0) {
                        biddingResult();
                        dispatchListener.onError(errorCode, errorMessage);
                    }
                    break;
                // Entries are taken in list order. The floor check below stops at the first entry
                // priced under the current best, so entries after it are never loaded.
                case 2:
                    int load = 0;
                    JSONArray data = dataList;
                    int i = dataIndex;
                    for (int j = i; j < dataCount; j++) {
                        JSONObject json = data.optJSONObject(j);
                        dataIndex++;
                        String plat = json.optString("plat");
                        int price = json.optInt("sort");
                        String id = json.optString("id");
                        // A plat such as "gdt-2" is cut to "gdt". A dash at position 0 is left as
                        // it is, and that entry falls to default.
                        if (plat.indexOf("-") > 0)
                            plat = plat.substring(0, plat.indexOf("-"));
                        // With mediaId 0 the raw sort value is compared; otherwise the value from
                        // calcPrice is compared, while the loader still receives the raw price.
                        int ecpm = price;
                        if (mediaId != 0) {
                            ecpm = (int) CjUtils.calcPrice(10000.0, mediaId, price, 10000.0);
                        }
                        // Floor check: an entry below a price already won is not loaded. dataCount
                        // becomes this entry's index; for j = 4, dataIndex becomes 5 and dataCount
                        // 4, so loadedCount reaching 4 marks the side ready.
                        if (ecpm < bestPrice) {
                            CjUtils.logWarn(id, "-已出最高价格高于当前保价", CjUtils.concat("native----", plat));
                            dataCount = dataIndex - 1;
                            // When this is the batch's first entry, nothing from this batch is
                            // pending, so the side is marked ready here. Otherwise the callbacks
                            // for the earlier entries mark it ready once loadedCount reaches the
                            // lowered dataCount.
                            if (j == i) {
                                dataReady = true;
                                dispatchListener.loadSuccess(null);
                            }
                            return;
                        }
                        // Only the ks loader uses the token.
                        String token = json.optString("token");
                        switch (plat) {
                            case "gdt":
                                // A skipped entry raises loadedCount at once and counts in load.
                                // It therefore never waits for a callback and does not use up a
                                // concurrency slot.
                                if (simStatus == 0 && AdConfig.simCheck == 0) {
                                    loadedCount++;
                                    load++;
                                    CjUtils.log("nativeExpress----", plat, "无手机卡，跳过");
                                } else {
                                    if (!TextUtils.isEmpty(id) && AdConfig.gdtEnabled) {
                                        loadGdt(id.trim(), price, false, dataCallback);
                                    } else {
                                        loadedCount++;
                                        load++;
                                        CjUtils.log("native----", plat, "未初始化，跳过");
                                    }
                                }
                                break;
                            // csj and gm entries both load through loadCsj on this side. The bid
                            // side has no such case, so there they count as unknown and are
                            // skipped.
                            case "csj":
                            case "gm":
                                if (!TextUtils.isEmpty(id) && AdConfig.csjEnabled) {
                                    loadCsj(id.trim(), price, dataCallback);
                                } else {
                                    loadedCount++;
                                    load++;
                                    CjUtils.log("native----", plat, "未初始化，跳过");
                                }
                                break;
                            case "ks":
                                if (!TextUtils.isEmpty(id) && AdConfig.ksEnabled) {
                                    loadKs(id.trim(), price, token, false, dataCallback);
                                } else {
                                    loadedCount++;
                                    load++;
                                    CjUtils.log("native----", plat, "未初始化，跳过");
                                }
                                break;
                            case "yt":
                                if (!TextUtils.isEmpty(id) && AdConfig.ytEnabled) {
                                    loadYt(id.trim(), price, false, dataCallback);
                                } else {
                                    loadedCount++;
                                    load++;
                                    CjUtils.log("native----", plat, "未初始化，跳过");
                                }
                                break;
                            case "bd":
                                if (!TextUtils.isEmpty(id) && AdConfig.baiduEnabled) {
                                    loadBaidu(id.trim(), price, false, dataCallback);
                                } else {
                                    loadedCount++;
                                    load++;
                                    CjUtils.log("native----", plat, "未初始化，跳过");
                                }
                                break;
                            case "jd":
                                if (!TextUtils.isEmpty(id) && AdConfig.jdEnabled) {
                                    loadJd(id.trim(), price, false, dataCallback);
                                } else {
                                    loadedCount++;
                                    load++;
                                    CjUtils.log("native----", plat, "未初始化，跳过");
                                }
                                break;
                            case "tk":
                                if (!TextUtils.isEmpty(id) && AdConfig.tkEnabled) {
                                    loadTopOn(id.trim(), price, false, dataCallback);
                                } else {
                                    loadedCount++;
                                    load++;
                                    CjUtils.log("native----", plat, "未初始化，跳过");
                                }
                                break;
                            // Unknown platforms are counted as finished so the batch arithmetic
                            // still adds up.
                            default:
                                loadedCount++;
                                load++;
                                CjUtils.log("native----", plat, "不在正规渠道内，请联系广告商且提供log日志");
                                break;
                        }
                        // A batch ends after concurrency real loads plus any skips, or at the end
                        // of the list. With concurrency 2 and entries [unknown, gdt, csj, ks],
                        // after csj dataIndex - i is 3 and load is 1, so 3 >= 3 ends the batch.
                        // Since 1 < 3 a load is pending and the method returns, and ks waits for
                        // the message 2 the callbacks send when loadedCount reaches 3.
                        if ((dataIndex - i) >= (concurrency + load) || dataIndex == dataCount) {
                            // Getting past this test means every entry in the batch was skipped.
                            // That can only happen at the end of the list, because each skip also
                            // raises the limit.
                            if (load < dataIndex - i) return;
                            dataReady = true;
                            dispatchListener.loadSuccess(null);
                            break;
                        }
                    }
                    // Reached when the loop ran past dataCount without returning, or when the last
                    // batch held only skipped entries. The side is closed through message 1.
                    dataReady = true;
                    errorCode = "CJ-10004";
                    errorMessage = "广告填充失败，请稍后尝试~";
                    dataHandler.sendEmptyMessage(1);
                    break;
            }
        }
    };

    /**
     * Handles the same two messages as dataHandler, but for the bid list and without a floor
     * check, so every bid entry is launched whatever the current best price.
     */
    public Handler bidHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Marks the bid side closed; the error test is the same as in dataHandler's
                    // message 1.
                    setBidLoaded(CJNativeExpress.this, true);
                    if (bidLoaded && dataLoaded && bestPrice < 0) {
                        biddingResult();
                        dispatchListener.onError(errorCode, errorMessage);
                    }
                    break;
                case 2:
                    int load = 0;
                    JSONArray data = bidList;
                    int i = bidIndex;
                    for (int j = i; j < bidCount; j++) {
                        JSONObject json = data.optJSONObject(j);
                        String plat = json.optString("plat");
                        int price = json.optInt("sort");
                        String id = json.optString("id");
                        if (plat.indexOf("-") > 0)
                            plat = plat.substring(0, plat.indexOf("-"));
                        String token = json.optString("token");
                        // Advanced after the entry's fields are read, where dataHandler advances
                        // first; either way it is one past the current entry when the entry is
                        // dispatched.
                        bidIndex++;
                        // There is no csj or gm case, so such bid entries go to default and count
                        // as skipped.
                        switch (plat) {
                            case "gdt":
                                if (simStatus == 0 && AdConfig.simCheck == 0) {
                                    bidLoadedCount++;
                                    load++;
                                    CjUtils.log("nativeExpress----", plat, "无手机卡，跳过");
                                } else {
                                    if (!TextUtils.isEmpty(id) && AdConfig.gdtEnabled) {
                                        loadGdt(id.trim(), price, true, bidCallback);
                                    } else {
                                        bidLoadedCount++;
                                        load++;
                                        CjUtils.log("native----", plat, "未初始化，跳过");
                                    }
                                }
                                break;
                            case "ks":
                                if (!TextUtils.isEmpty(id) && AdConfig.ksEnabled) {
                                    loadKs(id.trim(), price, token, true, bidCallback);
                                } else {
                                    bidLoadedCount++;
                                    load++;
                                    CjUtils.log("native----", plat, "未初始化，跳过");
                                }
                                break;
                            case "bd":
                                if (!TextUtils.isEmpty(id) && AdConfig.baiduEnabled) {
                                    loadBaidu(id.trim(), price, true, bidCallback);
                                } else {
                                    bidLoadedCount++;
                                    load++;
                                    CjUtils.log("native----", plat, "未初始化，跳过");
                                }
                                break;
                            case "jd":
                                if (!TextUtils.isEmpty(id) && AdConfig.jdEnabled) {
                                    loadJd(id.trim(), price, true, bidCallback);
                                } else {
                                    bidLoadedCount++;
                                    load++;
                                    CjUtils.log("native----", plat, "未初始化，跳过");
                                }
                                break;
                            case "tk":
                                if (!TextUtils.isEmpty(id) && AdConfig.tkEnabled) {
                                    loadTopOn(id.trim(), price, true, bidCallback);
                                } else {
                                    bidLoadedCount++;
                                    load++;
                                    CjUtils.log("native----", plat, "未初始化，跳过");
                                }
                                break;
                            case "yt":
                                if (!TextUtils.isEmpty(id) && AdConfig.ytEnabled) {
                                    loadYt(id.trim(), price, true, bidCallback);
                                } else {
                                    bidLoadedCount++;
                                    load++;
                                    CjUtils.log("native----", plat, "未初始化，跳过");
                                }
                                break;
                            default:
                                bidLoadedCount++;
                                load++;
                                CjUtils.log("native----", plat, "不在正规渠道内，请联系广告商且提供log日志");
                                break;
                        }
                        // Same batch rule as the data side. Here an all-skipped final batch leaves
                        // the loop through break and closes the side below.
                        if ((bidIndex - i) >= (concurrency + load) || bidIndex == bidCount) {
                            if (load < bidIndex - i) return;
                            break;
                        }
                    }
                    // Reached when the bid list is empty, used up, or ends with skips only. This
                    // includes the message 2 sent by the last callback after the list runs out. If
                    // any price exists, loadSuccess may deliver it; otherwise message 1 closes
                    // this side with CJ-10004.
                    bidReady = true;
                    if (bestPrice > -1) {
                        dispatchListener.loadSuccess(null);
                        return;
                    }
                    errorCode = "CJ-10004";
                    errorMessage = "广告填充失败，请稍后尝试~";
                    bidHandler.sendEmptyMessage(1);
                    break;
            }
        }
    };

    /**
     * Results for data-side loads. Every call, success or error, counts one finished entry unless
     * the instance was destroyed.
     */
    public AdLoadCallback dataCallback = new AdLoadCallback() {
        @Override
        public void onSuccess(String platformStr, String id, int price) {
            // After destroy the result is dropped without being counted.
            if (platform.equals("destroy")) return;
            // When every entry launched so far has finished, the next batch is requested;
            // dataHandler then either launches more entries or, past the end, closes the side.
            if (++loadedCount >= dataIndex) {
                dataHandler.sendEmptyMessage(2);
            }
            AdLogger.logEvent("load-success", platformStr + "-" + id + "-" + price);
            // Only a strictly higher price takes over. With a best of 500, a new 500 leaves
            // winnerId, platform and lastPrice unchanged, so the earlier result wins ties.
            if (price > bestPrice) {
                lastPrice = bestPrice;
                priceChanged = false;
                bestPrice = price;
                platform = platformStr;
                winnerId = id;
            }
            // The side is ready once the finished count reaches dataCount, which the floor check
            // may have lowered.
            if (loadedCount >= dataCount) dataReady = true;
            // Called on every result; loadSuccess only goes on once both sides are ready.
            dispatchListener.loadSuccess(null);

        }

        @Override
        public void onError(String platform, String id) {
            // The parameter named platform hides the field, so the sentinel check reads the field
            // through CJNativeExpress.this.
            if (CJNativeExpress.this.platform.equals("destroy")) return;
            if (++loadedCount >= dataIndex) {
                dataHandler.sendEmptyMessage(2);
            }
            if (loadedCount >= dataCount) dataReady = true;
            dispatchListener.loadSuccess(null);
        }
    };

    /**
     * Counts bid loads like dataCallback does, but sets readiness before asking for the next
     * batch, and a winner found here sets priceChanged to true.
     */
    public final AdLoadCallback bidCallback = new AdLoadCallback() {
        @Override
        public void onSuccess(String platformStr, String id, int price) {
            if (platform.equals("destroy")) return;
            AdLogger.logEvent("load-success", platformStr + "-" + id + "-" + price);
            // Readiness depends on the full bid list length, because bidCount is never lowered on
            // this side.
            if (++bidLoadedCount >= bidCount) {
                bidReady = true;
            }
            // The next batch is requested once every bid launched so far has finished.
            if (bidLoadedCount >= bidIndex) {
                bidHandler.sendEmptyMessage(2);
            }
            if (price > bestPrice) {
                lastPrice = bestPrice;
                priceChanged = true;
                bestPrice = price;
                platform = platformStr;
                winnerId = id;
            }
            dispatchListener.loadSuccess(null);
        }

        @Override
        public void onError(String platform, String id) {
            if (CJNativeExpress.this.platform.equals("destroy")) return;
            // On failure the entry is counted, and the same batch and readiness tests run as on
            // success.
            if (++bidLoadedCount >= bidIndex) {
                bidHandler.sendEmptyMessage(2);
            }
            if (bidLoadedCount >= bidCount) {
                bidReady = true;
            }
            dispatchListener.loadSuccess(null);

        }
    };

    public String getAdType() {
        return adType;
    }

    /**
     * Starts a request. It resets the per-request counters and flags, stores the caller's context,
     * size, advert id and listener, and posts the app key and advert id; the holder maps and the
     * last error code are not cleared here. parseResponse then starts both lists.
     */
    public void loadAd(Context context, int width, int height, String advertId, CJNativeExpressListener listener) {
        // Fails before any state changes. The listener is called directly rather than through
        // dispatchListener, so it must be non-null for this path.
        if (!AdConfig.initialized) {
            listener.onError("CJ-10005", "请检查初始化是否成功");
            return;
        }
        platform = "";
        bidCount = 0;
        dataCount = 0;
        bidLoadedCount = 0;
        loadedCount = 0;
        dataIndex = 0;
        successNotified = false;
        biddingDone = false;
        lastPrice = 0;
        bidReady = false;
        dataReady = false;
        dataLoaded = false;
        bidLoaded = false;
        bidIndex = 0;
        // bestPrice -1 marks that there is no winner; lastPrice at 0 becomes -1 when the first
        // price arrives.
        bestPrice = -1;
        winnerId = "";
        this.context = context;
        this.advertId = advertId;
        this.listener = listener;
        expressWidth = width;
        expressHeight = height;
        loadState = 1;
        AdLogger.log("开始调用NativeExpress", advertId);
        HashMap<String, Object> map = new HashMap<>();
        map.put("app\u212aey", AdConfig.appKey);
        map.put("advertId", advertId);
        AdReporter.postRequest(context, "https://api.ads.example/ad/map", map, new HttpCallback() {
            @Override
            public void onFailure(IOException e) {
                // On network failure, the last reply stored for this advert is parsed with a local
                // request id. With no stored copy, both sides are closed with CJ-10001, and the
                // second message 1 reports a single error.
                String cache = CacheUtil.getCache(context, CjUtils.builder("ad").append(CJNativeExpress.this.advertId).toString());
                if (cache.equals("")) {
                    errorCode = "CJ-10001";
                    errorMessage = "网络状态较差，请稍后重试~";
                    dataHandler.sendEmptyMessage(1);
                    bidHandler.sendEmptyMessage(1);
                } else {
                    parseResponse(CacheUtil.getCache(context, CjUtils.builder("ad").append(CJNativeExpress.this.advertId).toString()), AdConfig.getLocalRequestId());
                }
            }

            @Override
            public void onSuccess(String s) {
                // The reply is parsed first and then stored under "ad" plus the advert id for use
                // after later network failures; the body is stored whatever its code.
                parseResponse(s, "");
                CacheUtil.putCache(context, CjUtils.builder("ad").append(CJNativeExpress.this.advertId).toString(), s);
            }
        });

    }


    /**
     * Registers a ks holder and loads one feed ad for the position id. It arms the holder's
     * timeoutHandler with a message carrying the id, due 1500 ms later, and wires results back
     * through the given callback.
     */
    public final void loadKs(String id, int price, String token, boolean biding, AdLoadCallback callback) {
        KsAdHolder newHolder = new KsAdHolder();
        newHolder.bidding = biding;
        // The put followed by get returns the holder just created, which replaces any earlier
        // holder for this id.
        ksAds.put(id, newHolder);
        KsAdHolder adHolder = ksAds.get(id);
        adHolder.mediaId = mediaId;
        adHolder.sort = price;
        adHolder.token = token;
        Context context1 = context;
        String id1 = advertId;
        String id2 = requestId;
        int width = expressWidth;
        int height = expressHeight;
        CJNativeExpressListener expressListener = dispatchListener;
        // The holder is initialised with the context and AdConfig.ksInit before its fields are
        // filled in.
        adHolder.init(context1, AdConfig.ksInit);
        adHolder.callback = callback;
        adHolder.posId = id;
        adHolder.requestId = id2;
        adHolder.platformType = 7;
        adHolder.adType = "nativeExpress";
        CjUtils.logLoad("ks-", id, adHolder.bidding ? CjUtils.concat(adHolder.adType + "-load", "-bidding") : adHolder.adType + "-load");
        // The notified flag for this id starts as false for each new load.
        adHolder.notified.put(id, false);
        AdReporter.reportRequest("ks", id, id2);
        Message obtainMessage2 = new Message();
        obtainMessage2.obj = id;
        adHolder.timeoutHandler.sendMessageDelayed(obtainMessage2, 1500L);
        // Long.valueOf requires a numeric id here; a non-numeric one throws NumberFormatException.
        KsScene.Builder adNum = new KsScene.Builder(Long.valueOf(id));
        // A zero width or height is left unset on the scene builder rather than being sent as 0.
        if (width != 0) {
            adNum.width(width);
        }
        if (height != 0) {
            adNum.height(height);
        }
        KsScene build = adNum.adNum(1).build();
        AdReporter.reportRequest("ks", id, id2);
        // The listener receives the holder, the callback and dispatchListener, which links the SDK
        // result back to the data or bid counting.
        KsAdSDK.getLoadManager().loadConfigFeedAd(build, new KsExpressListener(adHolder, id, id2, callback, context1, id1, expressListener));
    }

    /**
     * Loads one yt express feed ad, which needs an Activity context. Any other context is reported
     * and counted as a failed load through callback.onError, so the batch still completes.
     */
    public final void loadYt(String posId, int price, boolean bidding, AdLoadCallback callback) {
        Map<String, YtAdHolder> map = this.ytAds;
        YtAdHolder ytAdHolder = new YtAdHolder();
        ytAdHolder.bidding = bidding;
        map.put(posId, ytAdHolder);
        YtAdHolder ytAdHolder2 = this.ytAds.get(posId);
        ytAdHolder2.mediaId = this.mediaId;
        ytAdHolder2.sort = price;
        Context context1 = this.context;
        String str = this.advertId;
        String str2 = this.requestId;
        int i = this.expressWidth;
        CJNativeExpressListener expressListener = this.dispatchListener;
        ytAdHolder2.callback = callback;
        ytAdHolder2.requestId = str2;
        ytAdHolder2.adType = "nativeExpress";
        if (context1 instanceof Activity) {
            Activity activity = (Activity) context1;
            ytAdHolder2.reportKey = CjUtils.buildKey("yt-", posId, ytAdHolder2.bidding ? CjUtils.concat(ytAdHolder2.adType + "-load", "-bidding") : ytAdHolder2.adType + "-load", false);
            Message obtainMessage = new Message();
            obtainMessage.obj = posId;
            // The timeout message carries the position id and is due 1500 ms after launch.
            ytAdHolder2.timeoutHandler.sendMessageDelayed(obtainMessage, 1500L);
            AdReporter.reportRequest("yt", posId, str2);
            SAAllianceAdParams sAAllianceAdParams = new SAAllianceAdParams();
            sAAllianceAdParams.setPosId(posId);
            // Only the width is passed to the ad parameters; expressHeight is not read here.
            sAAllianceAdParams.setImageAcceptedWidth(i);
            ytAdHolder2.ad = SAAllianceAdSdk.getSAAllianceAdManager().createSAAllianceAd(activity);
            ytAdHolder2.ad.loadSAExpressFeedAd(sAAllianceAdParams, null, new SaExpressListener(ytAdHolder2, posId, str2, callback, expressListener, activity, str));
        } else {
            AdReporter.reportError("yt", posId, str2, "context不属于Activity");
            CjUtils.logError("yt-", posId, "-context不属于Activity", ytAdHolder2.adType);
            if (callback != null) {
                callback.onError("yt", posId);
            }
        }
    }

    /**
     * Builds a slot from the position id and the size converted to pixels, and attaches a
     * JdExpressListener to a JdNativeLoader kept on the holder. It then starts the request through
     * the service registry, or reports an error when the loader has no slot.
     */
    public final void loadJd(String posId, int price, boolean bidding, AdLoadCallback callback) {
        Map<String, JdAdHolder> map = this.jdAds;
        JdAdHolder jdAdHolder = new JdAdHolder();
        jdAdHolder.bidding = bidding;
        map.put(posId, jdAdHolder);
        JdAdHolder jdAdHolder2 = this.jdAds.get(posId);
        jdAdHolder2.mediaId = this.mediaId;
        jdAdHolder2.sort = price;
        Context context1 = this.context;
        String str = this.advertId;
        String str2 = this.requestId;
        int i = this.expressWidth;
        int i2 = this.expressHeight;
        CJNativeExpressListener expressListener = this.dispatchListener;
        jdAdHolder2.callback = callback;
        jdAdHolder2.advertId = str;
        jdAdHolder2.adType = "nativeExpress";
        jdAdHolder2.reportKey = CjUtils.buildKey("jd-", posId, jdAdHolder2.bidding ? CjUtils.concat(jdAdHolder2.adType + "-load", "-bidding") : jdAdHolder2.adType + "-load", false);
        Message obtainMessage = new Message();
        obtainMessage.obj = posId;
        // The holder's handler gets a message carrying the position id, due 1500 ms later.
        jdAdHolder2.handler.sendMessageDelayed(obtainMessage, 1500L);
        AdReporter.reportRequest("jd", posId, str);
        JADSlot.a_2 builder = new JADSlot.a_2();
        builder.a = posId;
        builder.b = CacheUtil.dpToPx(context1, i);
        builder.c = CacheUtil.dpToPx(context1, i2);
        builder.e = false;
        JADSlot slot = new JADSlot(builder);
        JdNativeLoader loader = new JdNativeLoader(context1, slot);
        jdAdHolder2.loader = loader;
        loader.listener = new JdExpressListener(jdAdHolder2, posId, str, callback, context1, str2, expressListener);
        // A fresh SDK request id for each load, used both in the error report and on the slot.
        String loadRequestId = SdkUtil.newRequestId();
        // With no slot, the error is logged with the slot id (empty here), ad type 2 and the
        // message. It is then delivered to the loader on the main thread through ErrorTask.
        if (loader.slot == null) {
            // no slot: report the error and notify the loader's listener
            ReportLogger reportLogger = ServiceRegistry.Holder.INSTANCE.getReportLogger();
            JADError error = JADError.GW_REQUEST_SLOT_IS_NULL_ERROR;
            int code = error.getCode();
            String errorMsg = error.getMessage();
            JSONObject object = new JSONObject();
            JADSlot loaderSlot = loader.slot;
            SdkUtil.putJson(object, "pid", loaderSlot != null ? loaderSlot.getSlotID() : "");
            SdkUtil.putJson(object, "adt", 2);
            SdkUtil.putJson(object, "error", errorMsg);
            reportLogger.logError(loadRequestId, code, object.toString());
            int code1 = error.getCode();
            String errorMsg1 = error.getMessage();
            SdkUtil.runOnMainThread(new ErrorTask(loader, code1, errorMsg1));
        } else {
            // The watcher waits timeoutSeconds * 1000 ms, but is armed only when it has a handler;
            // it runs alongside the holder's own 1500 ms message.
            TimeoutWatcher watcher = new TimeoutWatcher();
            watcher.loader = loader;
            Handler timeoutHandler = watcher.handler;
            if (timeoutHandler != null) {
                timeoutHandler.sendEmptyMessageDelayed(1, watcher.timeoutSeconds * 1000);
            }
            // The request id and load time are set on the slot before the request is issued.
            loader.slot.setRequestId(loadRequestId);
            loader.slot.setLoadTime(System.currentTimeMillis());
            loader.slot.setAdType(2);
            loader.slot.setDisplayScene(64);
            loader.slot.setFromNativeAd(false);
            loader.slot.setAdDataRequestSourceType(0);
            ServiceRegistry.Holder.INSTANCE.getRequestManager().request(loader.context, loader.slot, loader);
        }
    }


    /**
     * Returns 0 when mediaId is 0. Otherwise it returns the unconverted bestPrice, which is -1
     * before any success.
     */
    public int getEcpm() {
        if (mediaId == 0) return 0;
        return bestPrice;
    }

    /**
     * Marks the instance destroyed so callbacks return early, releases the SDK objects it can
     * reach and clears every holder map. The listener is kept, so dispatchListener's forwarding
     * methods still reach it.
     */
    public void destroy() {
        platform = "destroy";
        winnerId = "";
        AdLogger.log(CjUtils.builder("NativeExpress:").append(advertId).toString(), "destroy");
        // csj holders release their ad object and gdt holders their view; ks, bd, yt and tk
        // holders are only removed from their maps.
        for (Map.Entry<String, CsjAdHolder> entry : csjAds.entrySet()) {
            TTNativeExpressAd ad = entry.getValue().ad;
            if (ad != null) {
                ad.destroy();
            }
        }
        csjAds.clear();
        for (Map.Entry<String, GdtAdHolder> entry : gdtAds.entrySet()) {
            NativeExpressADView ad = entry.getValue().view;
            if (ad != null) {
                ad.destroy();
            }
        }
        gdtAds.clear();
        // A JD ad is destroyed only when its holder still has a loader and a loaded ad. The loader
        // and view are dropped in either case.
        for (Map.Entry<String, JdAdHolder> entry : jdAds.entrySet()) {
            JdAdHolder adHolder = entry.getValue();
            if (adHolder.loader != null && adHolder.ad != null) {
                adHolder.ad.destroy();
            }
            adHolder.loader = null;
            if (adHolder.view != null) {
                adHolder.view = null;
            }
        }
        jdAds.clear();
        topOnAds.clear();
        bdAds.clear();
        ksAds.clear();
        ytAds.clear();
    }

    /**
     * Each static setter writes one flag on parent and returns the value written; the handlers
     * call setDataLoaded and setBidLoaded.
     */
    public static boolean setBidReady(CJNativeExpress parent, boolean ready) {
        parent.bidReady = ready;
        return ready;
    }

    public static boolean setDataReady(CJNativeExpress parent, boolean ready) {
        parent.dataReady = ready;
        return ready;
    }

    public static boolean setDataLoaded(CJNativeExpress parent, boolean loaded) {
        parent.dataLoaded = loaded;
        return loaded;
    }

    public static boolean setBidLoaded(CJNativeExpress parent, boolean loaded) {
        parent.bidLoaded = loaded;
        return loaded;
    }

    public static boolean setSuccessNotified(CJNativeExpress parent, boolean notified) {
        parent.successNotified = notified;
        return notified;
    }

    public static boolean setPriceChanged(CJNativeExpress parent, boolean changed) {
        parent.priceChanged = changed;
        return changed;
    }

    /**
     * Reads the server reply or its cached copy. Code 1 stores both lists and the settings, then
     * sends message 2 to both handlers. Any other code, or a JSON error, sends message 1 to both
     * handlers so that one error reaches the listener.
     */
    public final void parseResponse(String response, String localRequestId) {
        try {
            JSONObject object = new JSONObject(response);
            int code = object.optInt("code");
            String message = object.optString("message");
            if (code == 1) {
                dataList = object.optJSONArray("data");
                bidList = object.optJSONArray("bid");
                // localRequestId is empty for a live reply and set for a cached one, and a
                // non-empty value takes the place of "rId".
                requestId = localRequestId.equals("") ? object.optString("rId")
                        : localRequestId;
                // A missing key or "con": 0 gives 6, and "con": 3 gives batches of three real
                // loads.
                concurrency = object.optInt("con");
                if (concurrency < 1) concurrency = 6;
                simStatus = object.optInt("lns");
                mediaId = object.optInt("mId");
                // A missing array counts as empty, and its handler then closes that side at once
                // through its after-loop path.
                dataCount = dataList == null ? 0 : dataList.length();
                bidCount = bidList == null ? 0 : bidList.length();
                AdLogger.logEvent("native-http", requestId + "-" + concurrency);
                dataHandler.sendEmptyMessage(2);
                bidHandler.sendEmptyMessage(2);
            } else {
                AdLogger.logEvent("http-code", code + "--" + message);
                // Code 3, for example, yields errorCode "CJ-3" together with the server's message.
                errorCode = "CJ-" + code;
                errorMessage = message;
                dataHandler.sendEmptyMessage(1);
                bidHandler.sendEmptyMessage(1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // An unparsable body is reported as CJ-10002 through both handlers.
            errorCode = "CJ-10002";
            errorMessage = "数据解析失败";
            dataHandler.sendEmptyMessage(1);
            bidHandler.sendEmptyMessage(1);
        }
    }

    /**
     * Runs once per request because of the biddingDone guard. It is called from loadSuccess and
     * from message 1 when both sides closed without a price.
     */
    public void biddingResult() {
        if (biddingDone) return;
        int downResult = bestPrice;
        int downNext = lastPrice;
        // Divides prices by (10000 - mediaId) / 10000. With mediaId 2000 the rate is 0.8, so a
        // best price of 400 becomes 500 and a second price of 300 becomes 375; the integer casts
        // drop fractions.
        if (mediaId != 0) {
            double rate = (10000.0 - mediaId) / 10000.0;
            downResult = (int) (downResult / rate);
            downNext = (int) (downNext / rate);
        }
        // The result is reported with the advert id, mediaId and requestId before biddingDone is
        // set.
        AdReporter.reportBidResult(context, advertId, mediaId, requestId);
        biddingDone = true;
        // Records the converted price, after loadSuccess has already recorded the raw one.
        AdConfig.recordBestPrice(context, advertId, platform, downResult);
        // gdt and ks losers get the converted winning price, and the winner gets the converted
        // second price; bd losers get a notice with no price. csj, yt, jd and tk holders get no
        // notice here.
        for (Map.Entry<String, GdtAdHolder> entry : gdtAds.entrySet()) {
            GdtAdHolder adHolder = entry.getValue();
            if (!entry.getKey().equals(winnerId)) {
                adHolder.notifyLoss(downResult, priceChanged, platform);
            } else {
                adHolder.notifyWin(downNext);
            }
        }
        for (Map.Entry<String, KsAdHolder> entry : ksAds.entrySet()) {
            KsAdHolder ksAdHolder = entry.getValue();
            if (!entry.getKey().equals(winnerId)) {
                ksAdHolder.notifyLoss(downResult, platform);
            } else {
                ksAdHolder.notifyWin(downNext);
            }
        }
        for (Map.Entry<String, BaiduAdHolder> entry : bdAds.entrySet()) {
            BaiduAdHolder baiduAdHolder = entry.getValue();
            if (!entry.getKey().equals(winnerId)) {
                baiduAdHolder.notifyLoss();
            } else {
                baiduAdHolder.notifyWin(downNext);
            }
        }
    }

    /**
     * Registers a bd holder and loads one express ad. In bidding mode, the holder's sort price
     * becomes the bid floor. If AdConfig has a platform name recorded for this advert, a code for
     * that name and its parameter are added as custom extensions.
     */
    public final void loadBaidu(String posId, int price, boolean bidding, AdLoadCallback callback) {
        Map<String, BaiduAdHolder> map = this.bdAds;
        BaiduAdHolder baiduAdHolder = new BaiduAdHolder();
        baiduAdHolder.bidding = bidding;
        map.put(posId, baiduAdHolder);
        BaiduAdHolder baiduAdHolder2 = this.bdAds.get(posId);
        baiduAdHolder2.mediaId = this.mediaId;
        baiduAdHolder2.sort = price;
        Context context1 = this.context;
        String str = this.advertId;
        String str2 = this.requestId;
        CJNativeExpressListener expressListener = this.dispatchListener;
        // The holder is initialised with AdConfig.baiduInit before its fields are filled in.
        baiduAdHolder2.init(context1, AdConfig.baiduInit);
        baiduAdHolder2.callback = callback;
        baiduAdHolder2.requestId = str2;
        baiduAdHolder2.posId = posId;
        baiduAdHolder2.context = context1;
        baiduAdHolder2.platformType = 3;
        baiduAdHolder2.adType = "nativeExpress";
        baiduAdHolder2.reportKey = CjUtils.buildKey("bd-", posId, baiduAdHolder2.bidding ? CjUtils.concat(baiduAdHolder2.adType + "-load", "-bidding") : baiduAdHolder2.adType + "-load", false);
        Message obtainMessage = new Message();
        obtainMessage.obj = posId;
        // The timeout message carries the position id and is due 1500 ms after launch.
        baiduAdHolder2.timeoutHandler.sendMessageDelayed(obtainMessage, 1500L);
        baiduAdHolder2.version = "203";
        BaiduNativeManager baiduNativeManager = new BaiduNativeManager(context1, posId);
        // Default parameters, used as they are outside bidding mode or when no platform name is
        // recorded.
        RequestParameters build = new RequestParameters.Builder().downloadAppConfirmPolicy(1).build();
        if (baiduAdHolder2.bidding) {
            baiduNativeManager.setBidFloor(baiduAdHolder2.sort);
            if (!AdConfig.getPlatformName(baiduAdHolder2.context, str).equals("")) {
                // The recorded name maps to csj 1, bd 2, gdt 3, ks 4 and anything else 5, so a
                // recorded "ks" sends "4" under key A.
                int platformType = 5;
                String platformName = AdConfig.getPlatformName(baiduAdHolder2.context, str);
                if (platformName.equals("csj")) {
                    platformType = 1;
                } else if (platformName.equals("bd")) {
                    platformType = 2;
                } else if (platformName.equals("gdt")) {
                    platformType = 3;
                } else if (platformName.equals("ks")) {
                    platformType = 4;
                }
                // Key B carries the recorded platform parameter as a string.
                build = new RequestParameters.Builder().downloadAppConfirmPolicy(1)
                        .addCustExt("A", "" + platformType)
                        .addCustExt("B", CjUtils.builder("").append(AdConfig.getPlatformParam(baiduAdHolder2.context,
                                str)).toString()).build();
            }
        }
        AdReporter.reportRequest("bd", posId, str2);
        baiduNativeManager.loadExpressAd(build, new BdExpressListener(baiduAdHolder2, posId, str2, callback, context1,
                str, expressListener));
    }

    /**
     * Registers a gdt holder and requests one express ad sized in pixels, with video set to play
     * muted.
     */
    public final void loadGdt(String posId, int price, boolean bidding, AdLoadCallback callback) {
        Map<String, GdtAdHolder> map = this.gdtAds;
        GdtAdHolder gdtAdHolder = new GdtAdHolder();
        gdtAdHolder.bidding = bidding;
        map.put(posId, gdtAdHolder);
        GdtAdHolder gdtAdHolder2 = this.gdtAds.get(posId);
        gdtAdHolder2.mediaId = this.mediaId;
        gdtAdHolder2.sort = price;
        Context context1 = this.context;
        String str = this.advertId;
        String str2 = this.requestId;
        int i = this.expressWidth;
        int i2 = this.expressHeight;
        CJNativeExpressListener expressListener = this.dispatchListener;
        gdtAdHolder2.posId = posId;
        CjUtils.logLoad("gdt-", posId, gdtAdHolder2.bidding ? CjUtils.concat("nativeExpress-load", "-bidding") : "nativeExpress-load");
        gdtAdHolder2.callback = callback;
        gdtAdHolder2.requestId = str2;
        gdtAdHolder2.platform = 6;
        gdtAdHolder2.adType = "nativeExpress";
        // The timeout message is built from the holder's tag and then given the position id as
        // obj.
        Message newLoadMessage = CjUtils.newLoadMessage(false, gdtAdHolder2.tag, posId);
        newLoadMessage.obj = posId;
        gdtAdHolder2.timeoutHandler.sendMessageDelayed(newLoadMessage, 1500L);
        int dpToPx = CacheUtil.dpToPx(context1, i);
        int dpToPx2 = CacheUtil.dpToPx(context1, i2);
        // A zero dp size is sent as -2 rather than 0 pixels, which discards the conversion above
        // for that side.
        if (i == 0) dpToPx = -2;
        if (i2 == 0) dpToPx2 = -2;
        AdReporter.reportRequest("gdt", posId, str2);
        NativeExpressAD nativeExpressAD = new NativeExpressAD(context1, new ADSize(dpToPx, dpToPx2), posId,
                new GdtExpressListener(gdtAdHolder2, posId, callback, str2, context1, str, expressListener));
        nativeExpressAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(0)
                .setAutoPlayMuted(true) // 自动播放时为静音
                .build());
        // Asks for a single ad.
        nativeExpressAD.loadAD(1);
    }

    /**
     * Used only by the data side. It creates the holder through CjUtils.putCsjHolder and calls
     * reset on it before setting the fields for this load.
     */
    private void loadCsj(String posId, int price, AdLoadCallback callback) {
        CjUtils.putCsjHolder(this.csjAds, posId);
        CsjAdHolder csjAdHolder2 = this.csjAds.get(posId);
        csjAdHolder2.mediaId = this.mediaId;
        csjAdHolder2.sort = price;
        Context context1 = this.context;
        String str = this.advertId;
        String str2 = this.requestId;
        int i = this.expressWidth;
        int i2 = this.expressHeight;
        CJNativeExpressListener expressListener = this.dispatchListener;
        csjAdHolder2.reset();
        AdLogger.logEvent("reward-load", "csj-" + posId);
        csjAdHolder2.posId = posId;
        csjAdHolder2.callback = callback;
        csjAdHolder2.requestId = str2;
        csjAdHolder2.adType = "nativeExpress";
        Message newLoadMessage = CjUtils.newLoadMessage(false, csjAdHolder2.tag, posId);
        newLoadMessage.obj = posId;
        // The timeout message is built from the holder's tag, carries the position id, and is due
        // 1500 ms later.
        csjAdHolder2.timeoutHandler.sendMessageDelayed(newLoadMessage, 1500L);
        csjAdHolder2.posId = posId;
        // The express size is converted to pixels, the image size is fixed at 640 by 320, and one
        // ad is requested.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(posId).setSupportDeepLink(true)
                .setExpressViewAcceptedSize(CacheUtil.dpToPx(context1, i), CacheUtil.dpToPx(context1, i2))
                .setImageAcceptedSize(640, 320).setAdCount(1).build();
        AdReporter.reportRequest("csj", posId, str2);
        TTAdSdk.getAdManager().createAdNative(context1).loadNativeExpressAd(adSlot,
                new CsjExpressListener(csjAdHolder2, posId, str2, callback, context1, str, expressListener));
    }

    /**
     * Registers a tk holder, creates the native loader with its listener, and passes the width and
     * height as local extras in the units given to loadAd, without pixel conversion, before making
     * the request.
     */
    public final void loadTopOn(String id, int price, boolean bidding, AdLoadCallback callback) {
        Map<String, TkAdHolder> map = this.topOnAds;
        TkAdHolder tkAdHolder = new TkAdHolder();
        tkAdHolder.bidding = bidding;
        map.put(id, tkAdHolder);
        TkAdHolder tkAdHolder2 = this.topOnAds.get(id);
        tkAdHolder2.mediaId = this.mediaId;
        tkAdHolder2.sort = price;
        Context context1 = this.context;
        String str = this.advertId;
        String str2 = this.requestId;
        int width = this.expressWidth;
        int height = this.expressHeight;
        CJNativeExpressListener expressListener = this.dispatchListener;
        tkAdHolder2.callback = callback;
        tkAdHolder2.requestId = str2;
        tkAdHolder2.adType = "nativeExpress";
        tkAdHolder2.reportKey = CjUtils.buildKey("tk-", id, tkAdHolder2.bidding ? CjUtils.concat(tkAdHolder2.adType + "-load", "-bidding") : tkAdHolder2.adType + "-load", false);
        Message obtainMessage = new Message();
        obtainMessage.obj = id;
        // The timeout message carries the position id and is due 1500 ms after launch.
        tkAdHolder2.timeoutHandler.sendMessageDelayed(obtainMessage, 1500L);
        AdReporter.reportRequest("tk", id, str2);
        tkAdHolder2.nativeAd = new ATNative(context1, id, new TopOnExpressListener(tkAdHolder2, id, str2, callback, expressListener, context1, str));
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("key_width", width);
        hashMap.put("key_height", height);
        // The extras must be set on the loader before makeAdRequest, which reads them for this
        // request.
        tkAdHolder2.nativeAd.setLocalExtra(hashMap);
        tkAdHolder2.nativeAd.makeAdRequest();
    }

}
