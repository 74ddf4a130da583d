/*
 * Check applied to a game before it opens; the implementations here return true when they stop
 * entry.
 */
package app.game.start;

import android.content.Context;

import com.calnelor.zennorio.http.bean.GameBean;

public interface GameEntryInterceptor {
    /**
     * 判断能否点击游戏
     */
    boolean intercept(Context context, GameBean gameBean);
}
