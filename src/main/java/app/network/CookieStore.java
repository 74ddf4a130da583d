package app.network;

import android.text.TextUtils;

import com.calnelor.zennorio.application.ZennoRioApplication;

import common.util.AppUtils;

import h.t;

import java.util.ArrayList;
import java.util.List;

public class CookieStore implements h.l_2 {

    public List<h.k_2> cookies;

    @Override
    public void a(t url, List<h.k_2> cookies) {
        this.cookies = cookies;

        if (cookies.size() > 0) {
            for (h.k_2 cookie : cookies) {
                if (cookie.d.equals("sample-host.example") && !TextUtils.isEmpty(cookie.b)) {
                    String domain = AppUtils.getString(ZennoRioApplication.instance, "cookie_domain", "");
                    String value = AppUtils.getString(ZennoRioApplication.instance, "cookie_value", "");
                    if (TextUtils.isEmpty(domain) || TextUtils.isEmpty(value)) {
                        AppUtils.putString(ZennoRioApplication.instance, "cookie_domain", cookie.d);
                        AppUtils.putString(ZennoRioApplication.instance, "cookie_value", cookie.a + "=" + cookie.b);
                    }
                    AppUtils.log("SaveCookieJar", "setObjectValue");
                    break;
                }
            }
        }
    }

    @Override
    public List<h.k_2> a(t url) {
        return cookies != null ? cookies : new ArrayList<h.k_2>();
    }
}
