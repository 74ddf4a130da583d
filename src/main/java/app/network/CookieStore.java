/*
 * In-memory CookieJar for the shared OkHttpClient: saveFromResponse merges new cookies into the
 * held list, replacing any old cookie with the same name, domain and path, and loadForRequest
 * returns those that match the request URL. The first non-empty cookie for the web host is also
 * saved to prefs as a domain and a "name=value" string, but only while no such pair is stored yet.
 * Cookies live as long as this object.
 */
package app.network;

import android.text.TextUtils;

import com.calnelor.zennorio.application.ZennoRioApplication;

import app.util.AppUtils;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

import java.util.ArrayList;
import java.util.List;

public class CookieStore implements CookieJar {

    /**
     * Null until the first response with cookies arrives; both methods handle that case.
     */
    public List<Cookie> cookies;

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        // Surviving old cookies come first and new ones are appended: old [a, b] with new [b', c]
        // gives [a, b', c].
        List<Cookie> merged = new ArrayList<Cookie>();
        if (this.cookies != null) {
            for (Cookie old : this.cookies) {
                boolean replaced = false;
                for (Cookie c : cookies) {
                    if (c.name().equals(old.name()) && c.domain().equals(old.domain()) && c.path().equals(old.path())) {
                        replaced = true;
                        break;
                    }
                }
                if (!replaced) {
                    merged.add(old);
                }
            }
        }
        merged.addAll(cookies);
        this.cookies = merged;

        if (cookies.size() > 0) {
            for (Cookie cookie : cookies) {
                // a cookie that goes to the web pages' host (ApiClient.webHost), which AppUtils.syncCookie hands them
                if ((ApiClient.webHost.equals(cookie.domain()) || ApiClient.webHost.endsWith("." + cookie.domain())) && !TextUtils.isEmpty(cookie.value())) {
                    String domain = AppUtils.getStringPref(ZennoRioApplication.instance, "cookie_domain", "");
                    String value = AppUtils.getStringPref(ZennoRioApplication.instance, "cookie_value", "");
                    // Write-once: an existing stored pair is never overwritten, so later values of
                    // that cookie are not saved; the loop stops at the first matching cookie
                    // either way.
                    if (TextUtils.isEmpty(domain) || TextUtils.isEmpty(value)) {
                        AppUtils.putStringPref(ZennoRioApplication.instance, "cookie_domain", cookie.domain());
                        AppUtils.putStringPref(ZennoRioApplication.instance, "cookie_value", cookie.name() + "=" + cookie.value());
                    }
                    AppUtils.logTagged("SaveCookieJar", "setObjectValue");
                    break;
                }
            }
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        // A new list each call, holding only cookies whose domain, path and scheme rules match the
        // URL.
        List<Cookie> result = new ArrayList<Cookie>();
        if (cookies != null) {
            for (Cookie cookie : cookies) {
                if (cookie.matches(url)) {
                    result.add(cookie);
                }
            }
        }
        return result;
    }
}
