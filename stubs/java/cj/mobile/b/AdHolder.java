/*
 * Replacement for the cj.mobile ad SDK's per-source state (not served): what every ad source's
 * holder shares. An ad source that has not answered when its timeout message (obj = ad id) comes
 * is marked timed out and reported as not filled; a later answer is then dropped.
 */
package cj.mobile.b;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import cj.mobile.t.AdLoadCallback;
import cj.mobile.t.AdLogger;

public abstract class AdHolder {
    public final String plat;
    public boolean bidding;
    public int mediaId, price, loadType;
    public AdLoadCallback callback;
    public String requestId, adType, adId, loadTag, statusCode;
    public Boolean finished = false;
    public Map<String, Boolean> timeoutFlags = new HashMap<>();
    public final Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            String id = (String) msg.obj;
            if (Boolean.TRUE.equals(finished) || Boolean.TRUE.equals(timeoutFlags.get(id))) {
                return;
            }
            timeoutFlags.put(id, true);
            finished = true;
            AdLogger.debug(adType + "-timeout", plat + "-" + id);
            if (callback != null) {
                callback.onError(plat, id);
            }
        }
    };

    protected AdHolder(String plat) {
        this.plat = plat;
    }

    /** True when the answer for this ad id may still be taken (it has not timed out); marks it answered. */
    public boolean answer(String id) {
        if (Boolean.TRUE.equals(timeoutFlags.get(id))) {
            return false;
        }
        finished = true;
        timeoutHandler.removeCallbacksAndMessages(null);
        return true;
    }

    public void reset() {
        finished = false;
    }

    public void sendWin(int secondPrice) {
        AdLogger.debug("bidding-win", plat + "-" + adId + "-" + secondPrice);
    }

    public void sendLoss(int winnerPrice, String winnerPlat) {
        AdLogger.debug("bidding-loss", plat + "-" + adId + "-" + winnerPlat + "-" + winnerPrice);
    }
}
