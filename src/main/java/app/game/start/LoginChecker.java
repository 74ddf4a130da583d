/*
 * Game entry check: while AppUtils reports no login, it opens LoginActivity and returns true so
 * entry stops. A logged-in user passes with false.
 */
package app.game.start;

import android.content.Context;

import com.calnelor.zennorio.http.bean.GameBean;
import com.calnelor.zennorio.login.LoginActivity;

import app.util.AppUtils;

/**
 * Blocks entry for a user who is not logged in and opens the login screen.
 */
public class LoginChecker implements GameEntryInterceptor {
    @Override
    public boolean intercept(Context context, GameBean gameBean) {
        if (!AppUtils.isLoggedIn(context)) {
            LoginActivity.start(context);
            return true;
        }
        return false;
    }
}
