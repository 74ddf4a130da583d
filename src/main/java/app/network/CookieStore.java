package app.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.calnelor.zennorio.application.ZennoRioApplication;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

import java.util.ArrayList;
import java.util.List;

public class CookieStore implements CookieJar {

    public List<Cookie> cookies;

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        this.cookies = cookies;

        if (cookies.size() > 0) {
            for (Cookie cookie : cookies) {
                if (cookie.domain().equals("sample-host.example") && !TextUtils.isEmpty(cookie.value())) {
                    // AppUtils' prefs "cloud_game_pref"; AppUtils.syncCookie hands the pair to the WebView.
                    SharedPreferences prefs = ZennoRioApplication.instance.getSharedPreferences("cloud_game_pref", Context.MODE_PRIVATE);
                    String domain = prefs.getString("cookie_domain", "");
                    String value = prefs.getString("cookie_value", "");
                    if (TextUtils.isEmpty(domain) || TextUtils.isEmpty(value)) {
                        prefs.edit().putString("cookie_domain", cookie.domain()).apply();
                        prefs.edit().putString("cookie_value", cookie.name() + "=" + cookie.value()).apply();
                    }
                    break;
                }
            }
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return cookies != null ? cookies : new ArrayList<Cookie>();
    }
}
