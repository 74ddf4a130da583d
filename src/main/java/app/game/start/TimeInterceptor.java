/*
 * Game entry check that returns true, blocking entry, whenever AppUtils.isIntervalPassed(1000L) is
 * false.
 */
package app.game.start;

import android.content.Context;

import com.calnelor.zennorio.http.bean.GameBean;

import app.util.AppUtils;

/**
 * Blocks a second start tapped within a second of the last one.
 */
public class TimeInterceptor implements GameEntryInterceptor {
    @Override
    public boolean intercept(Context context, GameBean gameBean) {
        return !AppUtils.isIntervalPassed(1000L);
    }
}
