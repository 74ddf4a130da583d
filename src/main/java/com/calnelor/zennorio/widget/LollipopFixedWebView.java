/*
 * A WebView whose every constructor passes its superclass a context from
 * createConfigurationContext built on a new, empty Configuration, instead of the caller's context.
 * The style-resource constructor is marked for API 21. The last constructor also forwards the
 * privateBrowsing flag.
 */
package com.calnelor.zennorio.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.webkit.WebView;

public class LollipopFixedWebView extends WebView {

    public LollipopFixedWebView(Context context) {
        super(createConfigContext(context));
    }

    // 使用空的配置覆盖创建新的 Context
    public static Context createConfigContext(Context context) {
        // Each call builds a new Context from the given one.
        return context.createConfigurationContext(new Configuration());
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs) {
        super(createConfigContext(context), attrs);
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(createConfigContext(context), attrs, defStyleAttr);
    }

    @TargetApi(21)
    public LollipopFixedWebView(
            Context context,
            AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes) {
        super(createConfigContext(context), attrs, defStyleAttr, defStyleRes);
    }

    public LollipopFixedWebView(
            Context context,
            AttributeSet attrs,
            int defStyleAttr,
            boolean privateBrowsing) {
        super(createConfigContext(context), attrs, defStyleAttr, privateBrowsing);
    }
}
