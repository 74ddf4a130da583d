/*
 * Loads one rewarded video for a placement by starting loads on many ad platforms and keeping the
 * highest price. loadAd posts the placement id, and handleResponse splits the reply into a
 * waterfall list that supplyHandler runs and a bid list that bidHandler runs. Both handlers run on
 * the main looper and start loads in batches of probeWindow entries, and each next batch starts
 * once every request already begun has answered. adCallback and bidCallback keep the best price in
 * ecpm, platform and winnerId and the runner-up in the second* fields, and internalListener.onLoad
 * reports success only when both lists have finished and a price exists. biddingResult then sends
 * win and loss prices to the holders, and showAd shows the winner through its per-pid holder, so
 * loadAd must run before showAd.
 */
package cj.mobile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cj.mobile.ad.supply.reward.SupplyVideoActivity;
import cj.mobile.core.AdConfig;
import cj.mobile.core.AdConfigTask;
import cj.mobile.core.AdLoadCallback;
import cj.mobile.core.AdLogger;
import cj.mobile.core.AdReporter;
import cj.mobile.core.HttpCallback;
import cj.mobile.core.TaskRunnable;
import cj.mobile.download.DownloadConfirmHelper;
import cj.mobile.listener.CJRewardListener;
import cj.mobile.platform.AnythinkRewardListener;
import cj.mobile.platform.BaiduAdHolder;
import cj.mobile.platform.BaiduRewardListener;
import cj.mobile.platform.CsjAdHolder;
import cj.mobile.platform.CsjRewardListener;
import cj.mobile.platform.GdtAdHolder;
import cj.mobile.platform.GdtRewardListener;
import cj.mobile.platform.JajepayRewardHolder;
import cj.mobile.platform.JajepayRewardListener;
import cj.mobile.platform.KsAdHolder;
import cj.mobile.platform.KsRewardListener;
import cj.mobile.platform.QmAdHolder;
import cj.mobile.platform.QmLoadListener;
import cj.mobile.platform.QmShowListener2;
import cj.mobile.platform.SigAdHolder;
import cj.mobile.platform.SigmobRewardListener;
import cj.mobile.platform.SupplyAd;
import cj.mobile.platform.SupplyListener;
import cj.mobile.platform.TkAdHolder;
import cj.mobile.platform.YmRewardHolder;
import cj.mobile.platform.YmRewardListener;
import cj.mobile.platform.YtAdHolder;
import cj.mobile.platform.YtLoadListener;
import cj.mobile.platform.ZyAdHolder;
import cj.mobile.platform.ZyRewardListener;
import cj.mobile.storage.CacheUtil;
import cj.mobile.supply.SupplyAdLoader;
import cj.mobile.util.CjUtils;

import com.alliance.ssp.ad.api.SAAllianceAd;
import com.alliance.ssp.ad.api.SAAllianceAdParams;
import com.alliance.ssp.ad.api.SAAllianceAdSdk;
import com.alliance.ssp.ad.api.reward.SARewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.hailiang.advlib.api.AiClkAdManager;
import com.hailiang.advlib.core.AdRequestParam;
import com.hailiang.advlib.core.IMultiAdObject;
import com.hailiang.advlib.core.IMultiAdRequest;
import com.jajepay.open.IncentiveAd;
import com.jajepay.views.JjSdk;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.octopus.ad.internal.view.InterstitialAdViewImpl;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.sigmob.windad.rewardVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;
import com.wxcjym.YmRewardAd;
import com.wxcjym.YmScene;
import com.wxcjym.views.YmConfig;

import d.m.a.o;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state lives in public instance fields that loadAd resets, so one instance handles one
 * load-and-show cycle at a time; calling loadAd again while a load is still running reuses the
 * same counters and holder maps.
 */
public class CJRewardVideo {
    /**
     * Number of waterfall entries still in play: set from the data array's length and lowered when
     * an entry's price cannot beat the best one already loaded, so adCallback compares
     * completedCount with it to know the phase is over.
     */
    public int adCount;
    /**
     * Index of the next waterfall entry to start; once completedCount reaches it, every request
     * begun so far has answered and adCallback starts the next batch.
     */
    public int adIndex;
    public JSONArray adArray;
    public JSONArray bidArray;
    /**
     * Bid-list counterparts of adCount and adIndex, advanced by bidHandler and compared with
     * bidCompletedCount by bidCallback.
     */
    public int bidCount;
    public int bidIndex;
    public Context context;
    public CJRewardListener listener;
    public String platform;
    /**
     * Pid of the best loaded ad; showAd and biddingResult use it as the key into the holder map
     * for the platform stored in platform.
     */
    public String winnerId;
    /**
     * Copied into the winner's holder as its service flag in showAd, so setting it after the load
     * still affects the show.
     */
    public boolean serviceShow;
    public String posId;
    public boolean preLoad = true;
    /**
     * Batch size, meaning how many real load requests one pass of a handler starts before it
     * waits. handleResponse replaces it with the reply's con value, and any value below 1 falls
     * back to 6.
     */
    public int probeWindow = 6;
    public String userId;
    public String extend;
    public String requestId;
    public boolean videoSound = true;
    /**
     * Taken from the reply's lns value; 0 makes both handlers skip gdt entries unless
     * AdConfig.allowNoSim is nonzero.
     */
    public int simStatus = 1;
    /**
     * Rate taken from the reply's mId. When it is nonzero it adjusts waterfall prices before the
     * floor check and scales prices in biddingResult, and when it is zero getEcpm reports 0.
     */
    public int mediaId;
    /**
     * Last error stored by any step; case 1 of either handler reports whichever code and message
     * were written last.
     */
    public String errorCode;
    public String errorMessage;
    /**
     * Set once internalListener.onLoad has forwarded success, so any later onLoad call in the same
     * cycle returns at once.
     */
    public boolean loaded;
    public boolean loading;
    /**
     * Waterfall phase finished: every entry answered, the floor check ended it early, or it
     * failed.
     */
    public boolean loadDone;
    /**
     * Bid phase finished: every bid entry answered or was skipped, or the bid list was empty.
     */
    public boolean allLoaded;
    /**
     * Guards biddingResult so win and loss notices go out once per load.
     */
    public boolean biddingDone;
    /**
     * Whether the current winner came from the bid list; biddingResult passes it to gdt loss
     * notices.
     */
    public boolean winnerBidding;
    /**
     * Waterfall entries that have finished, counting both load callbacks and the entries the
     * handler skipped without starting a load.
     */
    public int completedCount;
    public int bidCompletedCount;
    /**
     * Floor price from the reply's fp value; a value of 1 or more allows the supply fallback once
     * the waterfall ends with no price.
     */
    public int supplyThreshold;
    /**
     * Limits the supply fallback to one start per load.
     */
    public boolean supplyStarted;
    /**
     * Set by case 1 of supplyHandler and bidHandler respectively; the final error is raised only
     * when both are set and no price was loaded.
     */
    public boolean phaseOneDone;
    public boolean phaseTwoDone;
    /**
     * Runner-up price and source. Whenever a higher price arrives the old winner moves into these
     * fields, and biddingResult passes the runner-up price to the winning holder.
     */
    public int secondEcpm;
    public String secondPlatform;
    public String secondWinnerId;
    public boolean secondBidding;
    /**
     * Shared instance that getInstance creates on first use; loadAd and showAd called on it act on
     * the same state.
     */
    public static CJRewardVideo instance;
    /**
     * Created on the first supply fallback and reused afterwards; showAd reads its loader's bean
     * for the sup case.
     */
    public SupplyAd supplyHolder;

    /**
     * Returns the shared instance and creates it on the first call; an object built with new has
     * its own separate state.
     */
    public static CJRewardVideo getInstance() {
        if (instance == null) instance = new CJRewardVideo();
        return instance;
    }

    /**
     * Every platform load, cache read and report uses this context. If it is null, either handler
     * fails the load with CJ-10006, and loadSa only loads when it is an Activity.
     */
    public CJRewardVideo setMainActivity(Context context) {
        this.context = context;
        return this;
    }

    /**
     * loadAd overwrites this with its own argument, and a changed id there runs destroy first.
     */
    public CJRewardVideo setCjPosId(String cjPosId) {
        this.posId = cjPosId;
        return this;
    }

    /**
     * userId and extend are only copied into the winning holder inside showAd, so values set after
     * the load still apply.
     */
    public CJRewardVideo setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public CJRewardVideo setExtend(String extend) {
        this.extend = extend;
        return this;
    }

    public CJRewardVideo setListener(CJRewardListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * When true, which is the default, each onShow schedules a new loadAd for the same placement
     * two seconds later, provided a listener is set.
     */
    public CJRewardVideo setIsPreLoad(boolean preLoad) {
        this.preLoad = preLoad;
        return this;
    }

    public CJRewardVideo setIsServiceShow(boolean serviceShow) {
        this.serviceShow = serviceShow;
        return this;
    }

    /**
     * Read only by the ks case of showAd, which copies it into the holder's isVideoSound.
     */
    public CJRewardVideo setVideoSound(boolean videoSound) {
        this.videoSound = videoSound;
        return this;
    }

    /**
     * Parses the placement reply and starts both phases. Every failure path sends message 1 to
     * both handlers, so each phase counts as finished and the error is raised once. A non-empty
     * requestId comes only from the cached-reply path; otherwise the reply's rId is used.
     */
    public final void handleResponse(String response, String requestId) {
        // Without a successful SDK init no platform load is attempted and both phases end at once
        // with CJ-10005.
        if (!AdConfig.initSuccess) {
            errorCode = "CJ-10005";
            errorMessage = "请检查初始化是否成功";
            supplyHandler.sendEmptyMessage(1);
            bidHandler.sendEmptyMessage(1);
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            int code = jsonObject.optInt("code");
            String message = jsonObject.optString("message");
            // Only code 1 is success; any other code becomes CJ- followed by the code, for example
            // 3 gives CJ-3, together with the reply's message.
            if (code == 1) {
                adArray = jsonObject.optJSONArray("data");
                bidArray = jsonObject.optJSONArray("bid");
                if (!requestId.equals("")) this.requestId = requestId;
                else this.requestId = jsonObject.optString("rId");
                // Example: a missing or zero con reads as 0 through optInt, so the batch size
                // falls back to 6.
                probeWindow = jsonObject.optInt("con");
                if (probeWindow < 1) probeWindow = 6;
                // Missing fp, lns or mId values read as 0. That means no supply fallback, gdt
                // entries skipped unless AdConfig.allowNoSim is set, and no rate adjustment.
                supplyThreshold = jsonObject.optInt("fp");
                simStatus = jsonObject.optInt("lns");
                mediaId = jsonObject.optInt("mId");
                AdLogger.debug("reward-http", this.requestId + "-" + probeWindow + "-" + simStatus);
                // Both phases start as queued messages on the main looper rather than inline, so
                // they run one after the other on that thread.
                supplyHandler.sendEmptyMessage(2);
                bidHandler.sendEmptyMessage(2);
            } else {
                errorCode = "CJ-" + code;
                errorMessage = message;
                supplyHandler.sendEmptyMessage(1);
                bidHandler.sendEmptyMessage(1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            errorCode = "CJ-10002";
            errorMessage = "数据解析失败";
            supplyHandler.sendEmptyMessage(1);
            bidHandler.sendEmptyMessage(1);
        }
    }

    /**
     * Drives the waterfall list. Message 2 starts the next batch or, when nothing is left, settles
     * the phase; message 1 marks the phase finished and raises the stored error if the bid phase
     * has also finished and no price was loaded.
     */
    public Handler supplyHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2: {
                    JSONArray jsonArray = adArray;
                    // Each pass resumes at adIndex, which earlier passes have advanced.
                    int startIndex = adIndex;
                    if (context == null) {
                        errorCode = "CJ-10006";
                        errorMessage = "上下文为null";
                        supplyHandler.sendEmptyMessage(1);
                        break;
                    }
                    int index = startIndex;
                    // A missing data array gives zero entries, so the loop is skipped and the
                    // phase settles at once.
                    if (jsonArray == null) adCount = 0;
                    else adCount = jsonArray.length();
                    int completeUnits = 0;//跳过的单元数
                    while (index < adCount) {
                        JSONObject jsonObject = jsonArray.optJSONObject(index);
                        // adIndex moves before the load starts, so a callback that fires before
                        // the loader returns, as loadYm's cap check and loadSa's non-Activity path
                        // do, already sees the new index.
                        adIndex = index + 1;
                        String plat = jsonObject.optString("plat");
                        int ecpm = jsonObject.optInt("sort");
                        String pid = jsonObject.optString("id");
                        // Only the part before the first dash names the platform, so gdt-2 becomes
                        // gdt. A name that starts with a dash stays whole because indexOf returns
                        // 0.
                        if (plat.indexOf("-") > 0)
                            plat = plat.substring(0, plat.indexOf("-"));
                        String keyStr = jsonObject.optString("token");
                        // The rate only changes the price used for this floor check; the loaders
                        // receive the unadjusted sort value.
                        int mEcpm = ecpm;
                        if (mediaId != 0)
                            mEcpm = (int) CjUtils.applyRate(10000.0, mediaId, ecpm, 10000.0);
                        // Once an entry's price is below the best already loaded, the waterfall
                        // stops here. adCount is cut to index, so requests started earlier in this
                        // pass still finish the phase through adCallback. Example: startIndex 6
                        // and index 8 leave adCount at 8 with entries 6 and 7 still outstanding.
                        if (mEcpm < CJRewardVideo.this.ecpm) {
                            CjUtils.logWithTag(pid, "-已出最高价格高于当前保价", CjUtils.concat("reward----", plat));
                            adCount = adIndex - 1;
                            // On the pass's first entry nothing from this pass is pending and
                            // earlier passes have all answered, so the phase is closed here
                            // directly.
                            if (index == startIndex) {
                                loadDone = true;
                                internalListener.onLoad();//保价失败
                            }
                            return;
                        }
                        // Each case starts a load only when the pid is present and that platform's
                        // SDK reported a successful init. Otherwise the entry counts as finished
                        // and as skipped, which keeps the batch size and the completion count in
                        // step. Unknown platform codes fall to default and are handled the same
                        // way.
                        switch (plat) {
                            case "gdt":
                                // gdt is also skipped when the reply reported no SIM card and
                                // AdConfig.allowNoSim is 0.
                                if (simStatus == 0 && AdConfig.allowNoSim == 0) {
                                    completedCount++;
                                    completeUnits++;
                                    CjUtils.log("reward----", plat, "无手机卡，跳过");
                                    break;
                                }
                                if (!TextUtils.isEmpty(pid) && AdConfig.gdtInit) {
                                    loadGdt(pid.trim(), ecpm, false, adCallback);
                                } else {
                                    completedCount++;
                                    completeUnits++;
                                    CjUtils.log("reward----", plat, "未初始化，跳过");
                                }
                                break;
                            // csj and gm entries share the csj loader.
                            case "csj":
                            case "gm":
                                if (!TextUtils.isEmpty(pid) && AdConfig.csjInit) {
                                    loadCsj(pid.trim(), ecpm, adCallback);
                                } else {
                                    completedCount++;
                                    completeUnits++;
                                    CjUtils.log("reward----", plat, "未初始化，跳过");
                                }
                                break;
                            case "ks":
                                if (!TextUtils.isEmpty(pid) && AdConfig.ksInit) {
                                    loadKs(pid.trim(), ecpm, keyStr, false, adCallback);
                                } else {
                                    completedCount++;
                                    completeUnits++;
                                    CjUtils.log("reward----", plat, "未初始化，跳过");
                                }
                                break;
                            case "bd":
                                if (!TextUtils.isEmpty(pid) && AdConfig.baiduInit) {
                                    loadBaidu(pid.trim(), ecpm, false, adCallback);
                                } else {
                                    completedCount++;
                                    completeUnits++;
                                    CjUtils.log("reward----", plat, "未初始化，跳过");
                                }
                                break;
                            case "sig":
                                if (!TextUtils.isEmpty(pid) && AdConfig.sigInit) {
                                    loadSigmob(pid.trim(), ecpm, false, adCallback);
                                } else {
                                    completedCount++;
                                    completeUnits++;
                                    CjUtils.log("reward----", plat, "未初始化，跳过");
                                }
                                break;
                            case "ym":
                                if (!TextUtils.isEmpty(pid) && AdConfig.ymInit) {
                                    loadYm(pid.trim(), ecpm, adCallback);
                                } else {
                                    completedCount++;
                                    completeUnits++;
                                    CjUtils.log("reward----", plat, "未初始化，跳过");
                                }
                                break;
                            case "qm":
                                if (!TextUtils.isEmpty(pid) && AdConfig.qmInit) {
                                    loadQm(pid.trim(), ecpm, false, adCallback);
                                } else {
                                    completedCount++;
                                    completeUnits++;
                                    CjUtils.log("reward----", plat, "未初始化，跳过");
                                }
                                break;
                            case "tk":
                                if (!TextUtils.isEmpty(pid) && AdConfig.tkInit) {
                                    loadAnythink(pid.trim(), ecpm, false, adCallback);
                                } else {
                                    completedCount++;
                                    completeUnits++;
                                    CjUtils.log("reward----", plat, "未初始化，跳过");
                                }
                                break;
                            case "jj":
                                if (!TextUtils.isEmpty(pid) && AdConfig.jjInit) {
                                    loadJajepay(pid.trim(), ecpm, adCallback);
                                } else {
                                    completedCount++;
                                    completeUnits++;
                                    CjUtils.log("reward----", plat, "未初始化，跳过");
                                }
                                break;
                            case "zy":
                                if (!TextUtils.isEmpty(pid) && AdConfig.zyInit) {
                                    loadZy(pid.trim(), ecpm, false, adCallback);
                                } else {
                                    completedCount++;
                                    completeUnits++;
                                    CjUtils.log("reward----", plat, "未初始化，跳过");
                                }
                                break;
                            case "yt":
                                if (!TextUtils.isEmpty(pid) && AdConfig.ytInit) {
                                    loadSa(pid.trim(), ecpm, false, adCallback);
                                } else {
                                    completedCount++;
                                    completeUnits++;
                                    CjUtils.log("reward----", plat, "未初始化，跳过");
                                }
                                break;
                            default:
                                completedCount++;
                                completeUnits++;
                                CjUtils.log("reward----", plat, "不在正规渠道内，请联系广告商且提供log日志");
                                break;
                        }
                        // A pass stops after probeWindow real requests, because each skipped entry
                        // widens the limit by one, or at the end of the list. Example: probeWindow
                        // 6 with one skipped entry stops once seven entries have been taken.
                        if (adIndex - startIndex >= probeWindow + completeUnits || adIndex == adCount) {
                            // When every entry of this pass was skipped, no callback is left to
                            // continue the phase, so the handler is run again here.
                            if (completeUnits == adIndex - startIndex)
                                supplyHandler.sendEmptyMessage(2);
                            // Later passes are started by adCallback once completedCount catches
                            // up with adIndex.
                            return;
                        }
                        index = adIndex;
                    }
                    // Reached only when a pass begins with no entries left. A loaded price ends
                    // the phase with success.
                    if (CJRewardVideo.this.ecpm >= 0) {
                        loadDone = true;
                        internalListener.onLoad();
                    } else if (supplyThreshold >= 1 && !supplyStarted) {
                        supplyStarted = true;
                        AdLogger.debug("rewardvideo-Supply", "Supply");
                        int threshold2 = supplyThreshold;
                        if (supplyHolder == null) supplyHolder = new SupplyAd();
                        SupplyAd holder = supplyHolder;
                        holder.floorPrice = threshold2;
                        AdReporter.reportLoad("sup", "sup", requestId);
                        (holder.loader = new SupplyAdLoader()).setFloorPrice(holder.floorPrice);
                        holder.loader.load(context, posId, requestId,
                                new SupplyListener(holder, context, posId, requestId, internalListener, adCallback));
                    } else {
                        // With no price and no fallback left, the phase ends with CJ-10004 through
                        // message 1.
                        loadDone = true;
                        errorCode = "CJ-10004";
                        errorMessage = "广告填充失败，请稍后尝试~";
                        supplyHandler.sendEmptyMessage(1);
                    }
                    break;
                }
                case 1:
                    phaseOneDone = true;
                    // Whichever phase finishes second raises the error. If a price exists nothing
                    // happens here and onLoad handles the result, and loading is cleared before
                    // the listener hears of the error.
                    if (phaseOneDone && phaseTwoDone && ecpm < 0) {
                        loading = false;
                        biddingResult();
                        internalListener.onError(errorCode, errorMessage);
                    }
                    break;
            }
        }
    };

    /**
     * Drives the bid list like supplyHandler, using bidIndex, bidCount and bidCompletedCount. It
     * has no price floor check and no supply fallback, and csj, gm, ym and jj entries fall to
     * default and are skipped.
     */
    public Handler bidHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2: {
                    JSONArray jsonArray = bidArray;
                    int startIndex = bidIndex;
                    // A null context fails the bid phase in the same way as the waterfall, with
                    // its own message.
                    if (context == null) {
                        errorCode = "CJ-10006";
                        errorMessage = "activity已被销毁，请确保activity保持活跃状态";
                        bidHandler.sendEmptyMessage(1);
                        break;
                    }
                    int index = startIndex;
                    int completeUnits = 0;//跳过的单元数
                    // A missing bid array gives zero entries and leads straight to the empty-list
                    // case below.
                    if (jsonArray == null) bidCount = 0;
                    else bidCount = jsonArray.length();
                    while (index < bidCount) {
                        JSONObject jsonObject = jsonArray.optJSONObject(index);
                        bidIndex = index + 1;
                        String plat = jsonObject.optString("plat");
                        int ecpm = jsonObject.optInt("sort");
                        String pid = jsonObject.optString("id");
                        if (plat.indexOf("-") > 0)
                            plat = plat.substring(0, plat.indexOf("-"));
                        String keyStr = jsonObject.optString("token");
                        // Bid loads pass true as the bidding flag. The loaders use it for a new
                        // holder's isBidding, and bd and sig also use it to set the entry's price
                        // as their bid floor.
                        switch (plat) {
                            case "gdt":
                                if (simStatus == 0 && AdConfig.allowNoSim == 0) {
                                    bidCompletedCount++;
                                    completeUnits++;
                                    CjUtils.log("reward----", plat, "无手机卡，跳过");
                                    break;
                                }
                                if (!TextUtils.isEmpty(pid) && AdConfig.gdtInit) {
                                    loadGdt(pid.trim(), ecpm, true, bidCallback);
                                } else {
                                    bidCompletedCount++;
                                    completeUnits++;
                                    CjUtils.log("reward----", plat, "未初始化，跳过");
                                }
                                break;
                            case "ks":
                                if (!TextUtils.isEmpty(pid) && AdConfig.ksInit) {
                                    loadKs(pid.trim(), ecpm, keyStr, true, bidCallback);
                                } else {
                                    bidCompletedCount++;
                                    completeUnits++;
                                    CjUtils.log("reward----", plat, "未初始化，跳过");
                                }
                                break;
                            case "bd":
                                if (!TextUtils.isEmpty(pid) && AdConfig.baiduInit) {
                                    loadBaidu(pid.trim(), ecpm, true, bidCallback);
                                } else {
                                    bidCompletedCount++;
                                    completeUnits++;
                                    CjUtils.log("reward----", plat, "未初始化，跳过");
                                }
                                break;
                            case "sig":
                                if (!TextUtils.isEmpty(pid) && AdConfig.sigInit) {
                                    loadSigmob(pid.trim(), ecpm, true, bidCallback);
                                } else {
                                    bidCompletedCount++;
                                    completeUnits++;
                                    CjUtils.log("reward----", plat, "未初始化，跳过");
                                }
                                break;
                            case "qm":
                                if (!TextUtils.isEmpty(pid) && AdConfig.qmInit) {
                                    loadQm(pid.trim(), ecpm, true, bidCallback);
                                } else {
                                    bidCompletedCount++;
                                    completeUnits++;
                                    CjUtils.log("reward----", plat, "未初始化，跳过");
                                }
                                break;
                            case "tk":
                                if (!TextUtils.isEmpty(pid) && AdConfig.tkInit) {
                                    loadAnythink(pid.trim(), ecpm, true, bidCallback);
                                } else {
                                    bidCompletedCount++;
                                    completeUnits++;
                                    CjUtils.log("reward----", plat, "未初始化，跳过");
                                }
                                break;
                            case "zy":
                                if (!TextUtils.isEmpty(pid) && AdConfig.zyInit) {
                                    loadZy(pid.trim(), ecpm, true, bidCallback);
                                } else {
                                    bidCompletedCount++;
                                    completeUnits++;
                                    CjUtils.log("reward----", plat, "未初始化，跳过");
                                }
                                break;
                            case "yt":
                                if (!TextUtils.isEmpty(pid) && AdConfig.ytInit) {
                                    loadSa(pid.trim(), ecpm, true, bidCallback);
                                } else {
                                    bidCompletedCount++;
                                    completeUnits++;
                                    CjUtils.log("reward----", plat, "未初始化，跳过");
                                }
                                break;
                            default:
                                bidCompletedCount++;
                                completeUnits++;
                                CjUtils.log("reward----", plat, "不在正规渠道内，请联系广告商且提供log日志");
                                break;
                        }
                        // A pass ends after probeWindow real requests or at the end of the list.
                        // If every entry is already accounted for at that point, the bid phase is
                        // marked finished here, because no callback is left to do it.
                        if (bidIndex - startIndex >= probeWindow + completeUnits || bidIndex == bidCount) {
                            if (bidCompletedCount >= bidCount) allLoaded = true;
                            return;
                        }
                        index = bidIndex;
                    }
                    // Reached when a pass starts with nothing left, and an empty bid list counts
                    // as finished so onLoad is not held back. The phase then always ends through
                    // message 1 with CJ-10004, which only reaches the app if the waterfall also
                    // ended without a price.
                    if (bidCount == 0) allLoaded = true;
                    errorCode = "CJ-10004";
                    errorMessage = "广告填充失败，请稍后尝试~";
                    bidHandler.sendEmptyMessage(1);
                    break;
                }
                case 1:
                    phaseTwoDone = true;
                    if (phaseOneDone && phaseTwoDone && ecpm < 0) {
                        loading = false;
                        biddingResult();
                        internalListener.onError(errorCode, errorMessage);
                    }
                    break;
            }
        }
    };

    /**
     * Receives each bid load's result. Each result counts once toward bidCompletedCount; reaching
     * bidIndex starts the next batch, and reaching bidCount finishes the phase and tries onLoad.
     */
    public final AdLoadCallback bidCallback = new AdLoadCallback() {

        @Override
        public void onSuccess(String plat, String pid, int ecpm) {
            AdLogger.debug("load-success", plat + "-" + pid + "-" + ecpm);
            bidCompletedCount++;
            // The next pass is only queued here and runs later, after this callback has recorded
            // its price.
            if (bidCompletedCount >= bidIndex) {
                bidHandler.sendEmptyMessage(2);
            }
            // Only a strictly higher price takes over, and the old winner becomes the runner-up.
            // Example: best 300 from the waterfall, then a bid of 500 leaves secondEcpm 300,
            // secondBidding false and winnerBidding true. An equal price keeps the earlier winner.
            if (ecpm > CJRewardVideo.this.ecpm) {
                secondPlatform = CJRewardVideo.this.platform;
                secondEcpm = CJRewardVideo.this.ecpm;
                secondBidding = winnerBidding;
                winnerBidding = true;
                secondWinnerId = winnerId;
                CJRewardVideo.this.ecpm = ecpm;
                CJRewardVideo.this.platform = plat;
                winnerId = pid;
            }
            // onLoad is called after this unit's price has been compared above, so a bid that
            // arrives last already takes part when onLoad checks ecpm.
            if (bidCompletedCount >= bidCount) {
                allLoaded = true;
                internalListener.onLoad();
            }
        }

        // A failed bid still counts as finished, so the batch and the phase can complete.
        @Override
        public void onError(String plat, String pid) {
            bidCompletedCount++;
            if (bidCompletedCount >= bidIndex) {
                bidHandler.sendEmptyMessage(2);
            }
            if (bidCompletedCount >= bidCount) {
                allLoaded = true;
                internalListener.onLoad();
            }
        }
    };

    /**
     * Waterfall counterpart of bidCallback: completedCount drives the next batch and the end of
     * the phase, and a winner taken from here has winnerBidding false.
     */
    public final AdLoadCallback adCallback = new AdLoadCallback() {

        @Override
        public void onSuccess(String plat, String pid, int ecpm) {
            completedCount++;
            AdLogger.debug("load-success", plat + "-" + pid + "-" + ecpm);
            // The price is compared before both checks below, so the next pass's floor check and
            // onLoad already see it.
            if (ecpm > CJRewardVideo.this.ecpm) {
                secondPlatform = CJRewardVideo.this.platform;
                secondEcpm = CJRewardVideo.this.ecpm;
                secondBidding = winnerBidding;
                winnerBidding = false;
                secondWinnerId = winnerId;
                CJRewardVideo.this.ecpm = ecpm;
                CJRewardVideo.this.platform = plat;
                winnerId = pid;
            }
            if (completedCount >= adIndex) {
                supplyHandler.sendEmptyMessage(2);
            }
            // Completion is measured against adCount, which the floor check may have lowered, so a
            // cut waterfall ends as soon as the requests it started have answered.
            if (completedCount >= adCount) {
                loadDone = true;
                internalListener.onLoad();
            }
        }

        // A failed load still counts as finished, so the batch and the phase advance.
        @Override
        public void onError(String plat, String pid) {
            completedCount++;
            if (completedCount >= adIndex) {
                supplyHandler.sendEmptyMessage(2);
            }
            if (completedCount >= adCount) {
                loadDone = true;
                internalListener.onLoad();
            }
        }
    };


    /**
     * Starts one gdt load, keeping one holder per pid in gdtAds. A holder's isBidding is fixed
     * when it is first created, so a pid seen again later keeps its first mode. The holder
     * receives the price, request id and callback its listener reports through, and a message
     * carrying the pid is posted to the holder's timeoutHandler with a 1500 ms delay.
     */
    public final void loadGdt(String pid, int ecpm, boolean bidding, AdLoadCallback adLoadCallback) {
        if (gdtAds.get(pid) == null) {
            GdtAdHolder newHolder = new GdtAdHolder();
            newHolder.isBidding = bidding;
            gdtAds.put(pid, newHolder);
        }
        GdtAdHolder holder = gdtAds.get(pid);
        holder.mediaId = mediaId;
        holder.ecpm = ecpm;
        holder.pid = pid;
        CjUtils.logStart("gdt-", pid, holder.isBidding ? CjUtils.concat("reward-load", "-bidding") : "reward-load");
        holder.loadCallback = adLoadCallback;
        holder.requestId = requestId;
        holder.adTypeCode = 5;
        holder.adTypeName = "reward";
        // The pid's timeout entry is reset to false before the delayed message is posted, so a
        // reused holder starts each load with a fresh entry.
        holder.timeoutMap.put(pid, Boolean.FALSE);
        AdReporter.reportLoad("gdt", pid, requestId);
        (holder.rewardVideoAD = new RewardVideoAD(context, pid,
                new GdtRewardListener(holder, pid, requestId, adLoadCallback, internalListener, context, posId)))
                .setDownloadConfirmListener(DownloadConfirmHelper.confirmListener);
        Message message = new Message();
        message.obj = pid;
        holder.timeoutHandler.sendMessageDelayed(message, 1500L);
        holder.rewardVideoAD.loadAD();
    }

    /**
     * Holders keyed by pid. showAd finds the winner here by winnerId, and biddingResult sends win
     * or loss notices to every entry.
     */
    public HashMap<String, GdtAdHolder> gdtAds = new HashMap<>();

    /**
     * Same holder pattern as loadGdt, and the holder also keeps the context. For bidding holders
     * the entry price becomes the bid floor, and the last winner recorded for this placement is
     * passed along as two custom values.
     */
    public final void loadBaidu(String pid, int ecpm, boolean bidding, AdLoadCallback adLoadCallback) {
        if (baiduAds.get(pid) == null) {
            BaiduAdHolder newHolder = new BaiduAdHolder();
            newHolder.isBidding = bidding;
            baiduAds.put(pid, newHolder);
        }
        BaiduAdHolder holder = baiduAds.get(pid);
        holder.mediaId = mediaId;
        holder.ecpm = ecpm;
        AdReporter.reportLoad("bd", pid, requestId);
        holder.loadCallback = adLoadCallback;
        holder.requestId = requestId;
        holder.pid = pid;
        holder.context = context;
        holder.adTypeCode = 5;
        holder.adTypeName = "reward";
        holder.loadTag = CjUtils.logLoad("bd-", pid,
                holder.isBidding ? CjUtils.concat("reward-load", "-bidding") : "reward-load", false);
        Message message = new Message();
        message.obj = pid;
        holder.timeoutHandler.sendMessageDelayed(message, 1500L);
        holder.statusCode = "203";
        BaiduRewardListener rewardListener = new BaiduRewardListener(holder, context, posId, pid, requestId,
                internalListener, adLoadCallback);
        (holder.rewardAd = new RewardVideoAd(context, pid, rewardListener)).setDownloadAppConfirmPolicy(3);
        if (holder.isBidding) {
            holder.rewardAd.setBidFloor(holder.ecpm);
            // The last winner comes from AdConfig, which biddingResult updates through
            // setLastWinner. Platform codes are csj 1, bd 2, gdt 3, ks 4 and anything else 5, so a
            // last winner of ks sends A as 4, and B is getLastPrice for the placement.
            if (!AdConfig.getLastPlatform(context, posId).equals("")) {
                String lastPlatform = AdConfig.getLastPlatform(context, posId);
                int platformCode = lastPlatform.equals("csj") ? 1 : lastPlatform.equals("bd") ? 2
                        : lastPlatform.equals("gdt") ? 3 : lastPlatform.equals("ks") ? 4 : 5;
                RequestParameters parameters = new RequestParameters.Builder().addCustExt("A", "" + platformCode)
                        .addCustExt("B", "" + AdConfig.getLastPrice(context, posId)).build();
                holder.rewardAd.setRequestParameters(parameters);
            }
        }
        holder.rewardAd.setAppSid(AdConfig.baiduAppSid);
        holder.rewardAd.load();
    }

    public HashMap<String, BaiduAdHolder> baiduAds = new HashMap<>();

    /**
     * Takes no bidding flag, since only the waterfall loads csj. The holder is reset before every
     * load, including a reused pid, and its timeout message comes from CjUtils.timeoutMessage with
     * the holder's timeoutMap.
     */
    public final void loadCsj(String csjPid, int ecpm, AdLoadCallback adLoadCallback) {
        if (csjAds.get(csjPid) == null)
            csjAds.put(csjPid, new CsjAdHolder());
        CsjAdHolder holder = csjAds.get(csjPid);
        holder.mediaId = mediaId;
        holder.ecpm = ecpm;
        holder.reset();
        AdLogger.debug("reward-load", "csj-" + csjPid);
        holder.pid = csjPid;
        holder.loadCallback = adLoadCallback;
        holder.requestId = requestId;
        holder.adTypeName = "reward";
        Message message = CjUtils.timeoutMessage(false, holder.timeoutMap, csjPid);
        message.obj = csjPid;
        holder.timeoutHandler.sendMessageDelayed(message, 1500L);
        // The accepted express size is AdConfig.imageWidth and imageHeight converted from pixels
        // to dp.
        AdSlot slot = new AdSlot.Builder().setCodeId(csjPid)
                .setExpressViewAcceptedSize(CacheUtil.px2dp(context, AdConfig.imageWidth),
                        CacheUtil.px2dp(context, AdConfig.imageHeight)).setOrientation(1).build();
        AdReporter.reportLoad("csj", csjPid, requestId);
        TTAdSdk.getAdManager().createAdNative(context).loadRewardVideoAd(slot,
                new CsjRewardListener(holder, csjPid, requestId, adLoadCallback, context, posId, internalListener));
    }

    public HashMap<String, CsjAdHolder> csjAds = new HashMap<>();

    /**
     * The pid must parse as a long for KsScene; a non-numeric pid throws NumberFormatException
     * before the timeout message is posted. The holder is initialised with AdConfig.ksAppId and
     * stores the entry's token on every load.
     */
    public final void loadKs(String ksPid, int ecpm, String token, boolean bidding, AdLoadCallback adLoadCallback) {
        if (ksAds.get(ksPid) == null) {
            KsAdHolder newHolder = new KsAdHolder();
            newHolder.isBidding = bidding;
            ksAds.put(ksPid, newHolder);
        }
        KsAdHolder holder = ksAds.get(ksPid);
        holder.mediaId = mediaId;
        holder.token = token;
        holder.ecpm = ecpm;
        holder.init(context, AdConfig.ksAppId);
        holder.loadCallback = adLoadCallback;
        holder.pid = ksPid;
        holder.requestId = requestId;
        holder.adTypeCode = 5;
        holder.adTypeName = "reward";
        CjUtils.logStart("ks-", ksPid, holder.isBidding ? CjUtils.concat("reward-load", "-bidding") : "reward-load");
        holder.timeoutMap.put(ksPid, Boolean.FALSE);
        KsScene scene = new KsScene.Builder(Long.valueOf(ksPid)).build();
        AdReporter.reportLoad("ks", ksPid, requestId);
        Message message = new Message();
        message.obj = ksPid;
        holder.timeoutHandler.sendMessageDelayed(message, 1500L);
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene,
                new KsRewardListener(holder, ksPid, requestId, adLoadCallback, internalListener, context, posId));
    }

    public HashMap<String, KsAdHolder> ksAds = new HashMap<>();

    /**
     * Builds a fresh reward request for the pid on every load; a bidding holder also gets the
     * entry price as its bid floor before loading.
     */
    public final void loadSigmob(String sigPid, int ecpm, boolean bidding, AdLoadCallback adLoadCallback) {
        if (sigmobAds.get(sigPid) == null) {
            SigAdHolder newHolder = new SigAdHolder();
            newHolder.isBidding = bidding;
            sigmobAds.put(sigPid, newHolder);
        }
        SigAdHolder holder = sigmobAds.get(sigPid);
        holder.mediaId = mediaId;
        holder.ecpm = ecpm;
        holder.reset();
        holder.loadCallback = adLoadCallback;
        holder.requestId = requestId;
        holder.adTypeCode = 5;
        holder.adTypeName = "reward";
        holder.pid = sigPid;
        CjUtils.logStart("sig-", sigPid, holder.isBidding ? CjUtils.concat("reward-load", "-bidding") : "reward-load");
        holder.timeoutMap.put(sigPid, Boolean.FALSE);
        WindRewardAdRequest request = new WindRewardAdRequest(sigPid, "", null);
        holder.rewardAd = new WindRewardVideoAd(request);
        AdReporter.reportLoad("sig", sigPid, requestId);
        holder.rewardAd.setWindRewardVideoAdListener(
                new SigmobRewardListener(holder, sigPid, requestId, adLoadCallback, internalListener, context, posId));
        if (holder.isBidding) {
            holder.rewardAd.setBidFloor(holder.ecpm);
        }
        Message message = new Message();
        message.obj = sigPid;
        holder.timeoutHandler.sendMessageDelayed(message, 1500L);
        holder.rewardAd.loadAd();
    }

    public HashMap<String, SigAdHolder> sigmobAds = new HashMap<>();

    /**
     * Checks the daily ym count first: once CacheUtil.getYmCount reaches AdConfig.ymMaxCount, the
     * callback's onError runs at once so the entry still counts as finished. The load is reported
     * before this check, so a capped attempt is reported both as a load and as an error.
     */
    public final void loadYm(String ymPid, int ecpm, AdLoadCallback adLoadCallback) {
        if (ymAds.get(ymPid) == null)
            ymAds.put(ymPid, new YmRewardHolder());
        YmRewardHolder holder = ymAds.get(ymPid);
        holder.mediaId = mediaId;
        holder.ecpm = ecpm;
        AdReporter.reportLoad("ym", ymPid, requestId);
        AdLogger.debug("reward-load", "ym-" + ymPid);
        if (CacheUtil.getYmCount(context) >= AdConfig.ymMaxCount) {
            AdLogger.info("reward", "ym每日最多调用" + AdConfig.ymMaxCount + "次该上游广告");
            AdReporter.reportError("ym", ymPid, requestId, "maxCount=" + AdConfig.ymMaxCount);
            adLoadCallback.onError("ym", ymPid);
        } else {
            holder.loadCallback = adLoadCallback;
            holder.requestId = requestId;
            holder.adTypeName = "reward";
            Message message = CjUtils.timeoutMessage(false, holder.timeoutMap, ymPid);
            message.obj = ymPid;
            holder.timeoutHandler.sendMessageDelayed(message, 1500L);
            YmScene scene = new YmScene.Builder().setPosId(ymPid).build();
            YmConfig.getLoadManager().loadRewardAd(scene,
                    new YmRewardListener(holder, ymPid, requestId, adLoadCallback, context, posId, internalListener));
        }
    }

    public HashMap<String, YmRewardHolder> ymAds = new HashMap<>();

    /**
     * Stores the placement id, internalListener and callback on the holder itself, since
     * QmLoadListener is given only the holder, pid, request id and callback.
     */
    public final void loadQm(String pid, int ecpm, boolean bidding, AdLoadCallback adLoadCallback) {
        if (qmAds.get(pid) == null) {
            QmAdHolder newHolder = new QmAdHolder();
            newHolder.isBidding = bidding;
            qmAds.put(pid, newHolder);
        }
        QmAdHolder qmAdHolder = qmAds.get(pid);
        qmAdHolder.mediaId = mediaId;
        qmAdHolder.ecpm = ecpm;
        qmAdHolder.posId = posId;
        qmAdHolder.pid = pid;
        qmAdHolder.requestId = requestId;
        qmAdHolder.listener = internalListener;
        qmAdHolder.loadCallback = adLoadCallback;
        qmAdHolder.adTypeName = "reward";
        CjUtils.logStart("qm-", pid, qmAdHolder.isBidding ? CjUtils.concat("reward-load", "-bidding") : "reward-load");
        qmAdHolder.statusCode = "101";
        Message message = CjUtils.timeoutMessage(false, qmAdHolder.timeoutMap, pid);
        message.obj = pid;
        qmAdHolder.timeoutHandler.sendMessageDelayed(message, 1500L);
        AdReporter.reportLoad("qm", pid, requestId);
        IMultiAdRequest adRequest = AiClkAdManager.getInstance().createAdRequest();
        AdRequestParam adRequestParam = new AdRequestParam.Builder()
                .adslotID(pid)
                .adType(4)
                .adLoadListener(new QmLoadListener(qmAdHolder, pid, requestId, adLoadCallback))
                .build();
        // If createAdRequest returned null, the pid's timeout entry is set to true and onError
        // runs at once so the entry counts as finished.
        if (adRequest != null) {
            adRequest.invokeADV(adRequestParam);
        } else {
            qmAdHolder.timeoutMap.put(pid, Boolean.TRUE);
            AdReporter.reportError("qm", pid, requestId, "IMultiAdRequest=null");
            CjUtils.logError("qm-", pid, "-IMultiAdRequest=null", qmAdHolder.adTypeName);
            adLoadCallback.onError("qm", pid);
        }
    }

    public HashMap<String, QmAdHolder> qmAds = new HashMap<>();

    /**
     * Applies a daily cap like loadYm, and reports and logs under the holder's platName rather
     * than a fixed code.
     */
    public final void loadJajepay(String pid, int ecpm, AdLoadCallback adLoadCallback) {
        if (jajepayAds.get(pid) == null)
            jajepayAds.put(pid, new JajepayRewardHolder());
        JajepayRewardHolder holder = jajepayAds.get(pid);
        holder.mediaId = mediaId;
        holder.ecpm = ecpm;
        AdReporter.reportLoad(holder.platName, pid, requestId);
        AdLogger.debug("reward-load", holder.platName + "-" + pid);
        int count;
        if (context == null) {
            count = 0;
        } else {
            // The count is read from the shared preferences file cj_sp plus the package name,
            // under jj plus today's date as yyyy-MM-dd, so each day starts from a new key that
            // reads 0. A null context also counts as 0.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            String key = "jj" + format.format(new Date());
            count = context.getSharedPreferences("cj_sp" + context.getPackageName(), 0).getInt(key, 0);
        }
        if (count >= AdConfig.jjMaxCount) {
            AdLogger.info("reward", holder.platName + "每日最多调用" + AdConfig.jjMaxCount + "次该上游广告");
            AdReporter.reportError(holder.platName, pid, requestId, "maxCount=" + AdConfig.jjMaxCount);
            adLoadCallback.onError(holder.platName, pid);
        } else {
            holder.loadCallback = adLoadCallback;
            holder.requestId = requestId;
            holder.adTypeName = "reward";
            Message message = CjUtils.timeoutMessage(false, holder.timeoutMap, pid);
            message.obj = pid;
            holder.timeoutHandler.sendMessageDelayed(message, 1500L);
            JjSdk.requestIncentiveAd(pid,
                    new JajepayRewardListener(holder, pid, requestId, adLoadCallback, context, posId, internalListener));
        }
    }

    public HashMap<String, JajepayRewardHolder> jajepayAds = new HashMap<>();

    /**
     * Same holder pattern, but the timeout message is delayed 3500 ms instead of 1500 ms. In this
     * method the bidding flag only sets a new holder's isBidding and the log tag.
     */
    public final void loadAnythink(String tkPid, int ecpm, boolean bidding, AdLoadCallback adLoadCallback) {
        if (anythinkAds.get(tkPid) == null) {
            TkAdHolder newHolder = new TkAdHolder();
            newHolder.isBidding = bidding;
            anythinkAds.put(tkPid, newHolder);
        }
        TkAdHolder holder = anythinkAds.get(tkPid);
        holder.ecpm = ecpm;
        holder.mediaId = mediaId;
        holder.loadCallback = adLoadCallback;
        holder.requestId = requestId;
        holder.adTypeName = "reward";
        String loadName = CjUtils.join(new StringBuilder(), holder.adTypeName, "-load");
        holder.loadTag = CjUtils.logLoad("tk-", tkPid,
                holder.isBidding ? CjUtils.concat(loadName, "-bidding") : loadName, false);
        Message message = new Message();
        message.obj = tkPid;
        holder.timeoutHandler.sendMessageDelayed(message, 3500L);
        AdReporter.reportLoad("tk", tkPid, requestId);
        (holder.rewardAd = new ATRewardVideoAd(context, tkPid)).setAdListener(
                new AnythinkRewardListener(holder, tkPid, requestId, adLoadCallback, context, posId, internalListener));
        holder.rewardAd.load();
    }

    public HashMap<String, TkAdHolder> anythinkAds = new HashMap<>();

    /**
     * Loads only with an Activity context. Any other context skips the timeout message and reports
     * failure through the callback's onError when a callback is given.
     */
    public final void loadSa(String saPid, int ecpm, boolean bidding, AdLoadCallback adLoadCallback) {
        if (saAds.get(saPid) == null) {
            YtAdHolder newHolder = new YtAdHolder();
            newHolder.isBidding = bidding;
            saAds.put(saPid, newHolder);
        }
        YtAdHolder holder = saAds.get(saPid);
        holder.mediaId = mediaId;
        holder.ecpm = ecpm;
        AdReporter.reportLoad("yt", saPid, requestId);
        holder.loadCallback = adLoadCallback;
        holder.requestId = requestId;
        holder.adTypeName = "reward";
        CjUtils.logStart("yt-", saPid, holder.isBidding ? CjUtils.concat("reward-load", "-bidding") : "reward-load");
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            holder.isTimeout = Boolean.FALSE;
            Message message = new Message();
            message.obj = saPid;
            holder.timeoutHandler.sendMessageDelayed(message, 1500L);
            SAAllianceAdParams params = new SAAllianceAdParams();
            params.setPosId(saPid);
            params.setImageAcceptedWidth(AdConfig.imageWidth);
            params.setImageAcceptedHeight(AdConfig.imageHeight);
            (holder.allianceAd = SAAllianceAdSdk.getSAAllianceAdManager().createSAAllianceAd(activity))
                    .loadSARewardAd(params,
                            new YtLoadListener(holder, saPid, requestId, adLoadCallback, context, posId, internalListener));
        } else {
            AdReporter.reportError("yt", saPid, requestId, "context不属于Activity");
            CjUtils.logError("yt-", saPid, "-context不属于Activity", holder.adTypeName);
            if (adLoadCallback != null) {
                adLoadCallback.onError("yt", saPid);
            }
        }
    }

    public HashMap<String, YtAdHolder> saAds = new HashMap<>();

    /**
     * Same holder pattern; adTypeName is rewardVideo here rather than reward, and isTimeout is
     * cleared before the 1500 ms timeout message is posted.
     */
    public final void loadZy(String pid, int ecpm, boolean bidding, AdLoadCallback adLoadCallback) {
        if (zyAds.get(pid) == null) {
            ZyAdHolder newHolder = new ZyAdHolder();
            newHolder.isBidding = bidding;
            zyAds.put(pid, newHolder);
        }
        ZyAdHolder holder = zyAds.get(pid);
        holder.ecpm = ecpm;
        holder.mediaId = mediaId;
        holder.loadCallback = adLoadCallback;
        holder.requestId = requestId;
        holder.adTypeCode = 5;
        holder.adTypeName = "rewardVideo";
        String loadName = CjUtils.join(new StringBuilder(), holder.adTypeName, "-load");
        CjUtils.logStart("zy-", pid, holder.isBidding ? CjUtils.concat(loadName, "-bidding") : loadName);
        holder.isTimeout = false;
        Message message = new Message();
        message.obj = pid;
        holder.timeoutHandler.sendMessageDelayed(message, 1500L);
        AdReporter.reportLoad("zy", pid, requestId);
        (holder.ad = new o(context, pid,
                new ZyRewardListener(holder, posId, requestId, context, internalListener, pid, adLoadCallback)))
                .n.setOpensNativeBrowser(true);
        d.m.a.a_2 adRequest = new d.m.a.a_2.b_2().a();
        holder.ad.n.K(adRequest.a);
    }

    public HashMap<String, ZyAdHolder> zyAds = new HashMap<>();


    /**
     * Sits between the platform listeners and the app's listener: onLoad waits for both phases and
     * a price, and the other events pass straight through when a listener is set.
     */
    public CJRewardListener internalListener = new CJRewardListener() {
        @Override
        public void onLoad() {
            // Example: the waterfall is done with a price of 400 while two bids are still loading,
            // so this returns; the last bid's callback calls onLoad again and gets through.
            if (loaded) return;
            if (!loadDone || !allLoaded || ecpm < 0) return;
            loading = false;
            loaded = true;
            AdLogger.debug("reward", "onLoad");
            // Win and loss notices go out before the app hears of the load.
            biddingResult();
            if (listener != null) {
                listener.onLoad();
            }
        }

        @Override
        public void onError(String error, String errorMsg) {
            // Errors reach the app only when a listener is set; nothing is stored or retried here.
            if (listener != null) {
                listener.onError(error, errorMsg);
            }
        }

        @Override
        public void onShow() {
            if (listener != null) {
                listener.onShow();
                // Preloading is scheduled only from a show with a listener set; 2000 ms later
                // reloadHandler calls loadAd for the current posId.
                if (preLoad) {
                    reloadHandler.sendEmptyMessageDelayed(1, 2000);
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
        public void onClose() {
            if (listener != null) {
                listener.onClose();
            }
        }

        @Override
        public void onReward(String msg) {
            if (listener != null) {
                listener.onReward(msg);
            }
        }

        @Override
        public void onVideoEnd() {
            if (listener != null) {
                listener.onVideoEnd();
            }
        }

        @Override
        public void onVideoStart() {
            if (listener != null) {
                listener.onVideoStart();
            }
        }
    };

    /**
     * Any message reloads the current placement; only onShow posts to this handler.
     */
    public Handler reloadHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            loadAd(posId);
        }
    };

    /**
     * Resets the per-load state and requests the placement's configuration, and a different
     * placement id destroys the previous holders first. ecpm -1 means no price yet, and an empty
     * platform means no winner.
     */
    public void loadAd(String cjPosId) {
        // The argument is compared with the stored posId before posId is overwritten, which is how
        // a placement change is detected.
        if (!cjPosId.equals(posId)) {
            destroy();
        }
        loading = true;
        allLoaded = false;
        loadDone = false;
        biddingDone = false;
        ecpm = -1;
        completedCount = 0;
        bidCompletedCount = 0;
        supplyStarted = false;
        posId = cjPosId;
        loaded = false;
        phaseOneDone = false;
        phaseTwoDone = false;
        platform = "";
        adIndex = 0;
        bidIndex = 0;
        // AdConfigTask runs on AdConfig.executor alongside the placement request.
        TaskRunnable taskRunnable = new TaskRunnable(new AdConfigTask());
        AdConfig.executor.execute(taskRunnable);
        AdLogger.info("开始调用RewardVideo", cjPosId);
        HashMap<String, Object> params = new HashMap<>();
        params.put("app\u212aey", AdConfig.appKey);
        params.put("advertId", cjPosId);
        AdReporter.post(context, "https://api.adservice.example/ad/map", params, new HttpCallback() {
            @Override
            public void onFailure(IOException e) {
                AdLogger.info("init-error", "code:" + e.hashCode() + "-msg:" + e.getMessage());
                // On network failure, the last good reply cached for this placement is replayed
                // with a fresh id from AdConfig.createRequestId; with no cache both phases end
                // with CJ-10001.
                String cache = CacheUtil.getString(context, "ad" + posId);
                if (cache.equals("")) {
                    errorCode = "CJ-10001";
                    errorMessage = "网络状态较差，请稍后重试~";
                    supplyHandler.sendEmptyMessage(1);
                    bidHandler.sendEmptyMessage(1);
                } else {
                    handleResponse(CacheUtil.getString(context, "ad" + posId), AdConfig.createRequestId());
                }
            }

            @Override
            public void onSuccess(String result) {
                // A fresh reply is parsed with an empty request id so the reply's rId is used,
                // then cached under ad plus posId for later failures.
                handleResponse(result, "");
                CacheUtil.putString(context, "ad" + posId, result);
            }
        });

    }

    public String adType = "";

    /**
     * True only while a winner is recorded. It is false before a load succeeds, after showAd, and
     * after destroy.
     */
    public boolean isValid() {
        return platform != null && !platform.equals("") && !platform.equals("destroy");
    }

    /**
     * Shows the recorded winner once. allLoaded and loadDone are forced true first, so
     * biddingResult sends win and loss notices even while some requests are still pending.
     */
    public void showAd(Activity activity) {
        if ("destroy".equals(platform)) {
            return;
        }
        allLoaded = true;
        loadDone = true;
        biddingResult();
        AdLogger.debug("reward-show", platform + "-" + winnerId + "-" + ecpm);
        // Nothing has loaded or the ad was already shown, so CJ-10007 goes to the app through
        // internalListener.
        if (platform == null || platform.equals("")) {
            internalListener.onError("CJ-10007", "请先确认load成功，再进行展示");
            return;
        }
        // Each case looks up the winner's holder by winnerId in that platform's map and copies
        // serviceShow, userId and extend into it before showing.
        switch (platform) {
            case "tk":
                TkAdHolder tkAdHolder = anythinkAds.get(winnerId);
                tkAdHolder.isService = serviceShow;
                tkAdHolder.innerUserId = userId;
                tkAdHolder.innerExtend = extend;
                ATRewardVideoAd tkAd = anythinkAds.get(winnerId).rewardAd;
                if (tkAd != null) {
                    tkAd.show(activity);
                }
                break;
            case "gdt":
                GdtAdHolder gdtAdHolder = gdtAds.get(winnerId);
                gdtAdHolder.innerIsService = serviceShow;
                gdtAdHolder.innerUserId = userId;
                gdtAdHolder.innerExtend = extend;
                RewardVideoAD gdtAd = gdtAds.get(winnerId).rewardVideoAD;
                if (gdtAd != null) {
                    gdtAd.showAD();
                }
                break;
            case "bd":
                BaiduAdHolder bdAdHolder = baiduAds.get(winnerId);
                bdAdHolder.innerIsService = serviceShow;
                bdAdHolder.innerUserId = userId;
                bdAdHolder.innerExtend = extend;
                RewardVideoAd bdAd = baiduAds.get(winnerId).rewardAd;
                if (bdAd != null) {
                    bdAd.show();
                }
                break;
            case "csj":
                CsjAdHolder csjAdHolder = csjAds.get(winnerId);
                csjAdHolder.innerIsService = serviceShow;
                csjAdHolder.innerUserId = userId;
                csjAdHolder.innerExtend = extend;
                TTRewardVideoAd csjAd = csjAds.get(winnerId).rewardAd;
                if (csjAd != null) {
                    csjAd.showRewardVideoAd(activity);
                }
                break;
            case "ym":
                YmRewardHolder ymAdHolder = ymAds.get(winnerId);
                ymAdHolder.innerIsService = serviceShow;
                ymAdHolder.innerUserId = userId;
                ymAdHolder.innerExtend = extend;
                YmRewardAd ymAd = ymAds.get(winnerId).rewardAd;
                if (ymAd != null) {
                    ymAd.showRewardAd(activity);
                }
                break;
            case "yt":
                YtAdHolder ytAdHolder = saAds.get(winnerId);
                ytAdHolder.innerIsService = serviceShow;
                ytAdHolder.innerUserId = userId;
                ytAdHolder.innerExtend = extend;
                SAAllianceAd ytAd = saAds.get(winnerId).allianceAd;
                if (ytAd != null) {
                    ytAd.showRewardAd(activity);
                }
                break;
            case "zy":
                ZyAdHolder zyAdHolder = zyAds.get(winnerId);
                zyAdHolder.innerIsService = serviceShow;
                zyAdHolder.innerUserId = userId;
                zyAdHolder.innerExtend = extend;
                o zyAd = zyAds.get(winnerId).ad;
                if (zyAd != null) {
                    InterstitialAdViewImpl adView = zyAd.n;
                    if (adView.z0) {
                        adView.L(activity);
                    }
                }
                break;
            case "qm":
                QmAdHolder qmAdHolder = qmAds.get(winnerId);
                qmAdHolder.innerIsService = serviceShow;
                qmAdHolder.innerUserId = userId;
                qmAdHolder.innerExtend = extend;
                QmAdHolder qmAdHolder1 = qmAds.get(winnerId);
                IMultiAdObject iMultiAdObject = qmAdHolder1.adObject;
                if (iMultiAdObject != null) {
                    iMultiAdObject.showRewardVideo(activity, new QmShowListener2(qmAdHolder1, activity));
                }
                break;
            case "ks":
                KsAdHolder ksAdHolder = ksAds.get(winnerId);
                ksAdHolder.innerIsService = serviceShow;
                ksAdHolder.innerUserId = userId;
                ksAdHolder.innerExtend = extend;
                // Only the ks holder also takes the sound setting.
                ksAdHolder.isVideoSound = videoSound;
                ksAds.get(winnerId).show(activity);
                break;
            case "sig":
                SigAdHolder sigAdHolder = sigmobAds.get(winnerId);
                sigAdHolder.innerIsService = serviceShow;
                sigAdHolder.innerUserId = userId;
                sigAdHolder.innerExtend = extend;
                WindRewardVideoAd sigAd = sigmobAds.get(winnerId).rewardAd;
                if (sigAd != null) {
                    sigAd.show(null);
                }
                break;
            case "jj":
                JajepayRewardHolder jjAdHolder = jajepayAds.get(winnerId);
                jjAdHolder.innerIsService = serviceShow;
                jjAdHolder.innerUserId = userId;
                jjAdHolder.innerExtend = extend;
                IncentiveAd jjAd = jajepayAds.get(winnerId).incentiveAd;
                if (jjAd != null) {
                    jjAd.showAd(activity);
                }
                break;
            // The supply ad is shown by starting SupplyVideoActivity with the loader's bean,
            // placement id and request id as extras; nothing starts when the loader or bean is
            // missing.
            case "sup"://自有广告填充
                SupplyAd supplyAd = supplyHolder;
                supplyAd.innerIsService = serviceShow;
                supplyAd.innerUserId = userId;
                supplyAd.innerExtend = extend;
                SupplyAdLoader loader = supplyAd.loader;
                if (loader != null && loader.bean != null) {
                    Intent intent = new Intent();
                    intent.setClass(activity, SupplyVideoActivity.class);
                    intent.putExtra("bean", loader.bean);
                    intent.putExtra("cjPosId", loader.cjPosId);
                    intent.putExtra("requestId", loader.requestId);
                    activity.startActivity(intent);
                }
                break;
            default:
                break;
        }
        // Clearing platform makes each load single-use: isValid turns false and another showAd
        // reports CJ-10007 until the next load finds a winner.
        platform = "";
    }

    /**
     * Marks the instance as destroyed, so showAd returns at once and isValid is false, then calls
     * destroy on some platforms' ad objects and drops the references of others. loadAd calls it
     * when the placement changes and sets platform back to empty afterwards.
     */
    public void destroy() {
        platform = "destroy";
        winnerId = "";
        bidCount = 0;
        adCount = 0;
        for (Map.Entry<String, GdtAdHolder> entry : gdtAds.entrySet()) {
            GdtAdHolder gdtAdHolder = entry.getValue();
            if (gdtAdHolder.rewardVideoAD != null) {
                gdtAdHolder.rewardVideoAD = null;
            }
        }
        for (Map.Entry<String, BaiduAdHolder> entry : baiduAds.entrySet()) {
            BaiduAdHolder baiduAdHolder = entry.getValue();
            if (baiduAdHolder.rewardAd != null) {
                baiduAdHolder.rewardAd = null;
            }
        }
        for (Map.Entry<String, JajepayRewardHolder> entry : jajepayAds.entrySet()) {
            IncentiveAd incentiveAd = entry.getValue().incentiveAd;
            if (incentiveAd != null) {
                incentiveAd.destroy();
            }
        }
        for (Map.Entry<String, YmRewardHolder> entry : ymAds.entrySet()) {
            YmRewardAd ymRewardAd = entry.getValue().rewardAd;
            if (ymRewardAd != null) {
                ymRewardAd.destroy();
            }
        }
        for (Map.Entry<String, CsjAdHolder> entry : csjAds.entrySet()) {
            CsjAdHolder csjAdHolder = entry.getValue();
            if (csjAdHolder.rewardAd != null) {
                csjAdHolder.rewardAd = null;
            }
        }
        for (Map.Entry<String, KsAdHolder> entry : ksAds.entrySet()) {
            KsAdHolder ksAdHolder = entry.getValue();
            if (ksAdHolder.rewardAd != null) {
                ksAdHolder.rewardAd = null;
            }
        }
        for (Map.Entry<String, SigAdHolder> entry : sigmobAds.entrySet()) {
            SigAdHolder sigAdHolder = entry.getValue();
            WindRewardVideoAd ad = sigAdHolder.rewardAd;
            if (ad != null) {
                ad.destroy();
                sigAdHolder.rewardAd = null;
            }
        }
        for (Map.Entry<String, QmAdHolder> entry : qmAds.entrySet()) {
            IMultiAdObject iMultiAdObject = entry.getValue().adObject;
            if (iMultiAdObject != null) {
                iMultiAdObject.destroy();
            }
        }
        for (Map.Entry<String, YtAdHolder> entry : saAds.entrySet()) {
            SARewardVideoAd ytAd = entry.getValue().rewardVideoAd;
            if (ytAd != null) {
                ytAd.destroy();
            }
        }
        for (Map.Entry<String, ZyAdHolder> entry : zyAds.entrySet()) {
            ZyAdHolder zyAdHolder = entry.getValue();
            o zyAd = zyAdHolder.ad;
            if (zyAd != null) {
                zyAd.c();
                zyAdHolder.ad = null;
            }
        }
        // Emptied maps get new holders, with a new isBidding flag, the next time each pid loads.
        saAds.clear();
        baiduAds.clear();
        gdtAds.clear();
        csjAds.clear();
        sigmobAds.clear();
        ymAds.clear();
        qmAds.clear();
        ksAds.clear();
        jajepayAds.clear();
    }

    /**
     * Returns 0 when mediaId is 0, otherwise the best price, which is -1 while nothing has loaded.
     */
    public int getEcpm() {
        if (mediaId == 0)
            return 0;
        return ecpm;
    }

    /**
     * Best price loaded in the current cycle, with -1 meaning none; both handlers and onLoad test
     * it against 0 to tell success from failure.
     */
    public int ecpm = -1;

    /**
     * True from loadAd until onLoad succeeds or the final error is raised.
     */
    public boolean isLoading() {
        return loading;
    }

    public String getAdType() {
        return adType;
    }

    /**
     * Runs once per load and only after both phases are marked finished; p is the winner's price
     * and pw the runner-up's.
     */
    public void biddingResult() {
        if (!biddingDone && allLoaded && loadDone) {
            int p = ecpm;
            int pw = secondEcpm;
            // With a nonzero mediaId both prices are divided by (10000 - mediaId) / 10000.
            // Example: mediaId 2000 gives 0.8, so an ecpm of 800 becomes 1000 and a runner-up of
            // 400 becomes 500.
            if (mediaId != 0) {
                double d = (10000.0 - mediaId) / 10000.0;
                p = (int) (p / d);
                pw = (int) (pw / d);
            }
            AdReporter.reportBidding(context, posId, mediaId, requestId);
            biddingDone = true;
            // The winner's platform and scaled price are stored for this placement, and loadBaidu
            // reads them back on later bidding loads.
            AdConfig.setLastWinner(context, posId, platform, p);
            // 竞价结果并向赢得者发送被广告源的出价，向输家发送赢得者的出价
            for (Map.Entry<String, GdtAdHolder> entry : gdtAds.entrySet()) {
                GdtAdHolder holder = entry.getValue();
                // A holder wins when its pid equals winnerId, and every other holder in these six
                // maps gets a loss notice, most of them with the scaled winning price and
                // platform. Holders in the csj, ym, jj, tk and yt maps get no notice here.
                if (entry.getKey().equals(winnerId))
                    holder.notifyWin(pw);
                else
                    holder.notifyLoss(p, winnerBidding, platform);
            }
            for (Map.Entry<String, BaiduAdHolder> entry : baiduAds.entrySet()) {
                BaiduAdHolder holder = entry.getValue();
                if (entry.getKey().equals(winnerId))
                    holder.notifyWin(pw);
                else
                    holder.notifyLoss();
            }
            for (Map.Entry<String, KsAdHolder> entry : ksAds.entrySet()) {
                KsAdHolder holder = entry.getValue();
                if (entry.getKey().equals(winnerId))
                    holder.notifyWin(pw);
                else
                    holder.notifyLoss(p, platform);
            }
            for (Map.Entry<String, SigAdHolder> entry : sigmobAds.entrySet()) {
                SigAdHolder holder = entry.getValue();
                if (entry.getKey().equals(winnerId))
                    holder.notifyWin(pw);
                else
                    holder.notifyLoss(p, platform);
            }
            for (Map.Entry<String, QmAdHolder> entry : qmAds.entrySet()) {
                QmAdHolder holder = entry.getValue();
                if (entry.getKey().equals(winnerId))
                    holder.notifyWin(pw);
                else
                    holder.notifyLoss(p, platform);
            }
            for (Map.Entry<String, ZyAdHolder> entry : zyAds.entrySet()) {
                ZyAdHolder holder = entry.getValue();
                if (entry.getKey().equals(winnerId))
                    holder.notifyWin(pw);
                else
                    holder.notifyLoss(p, platform);
            }
        }
    }

}
