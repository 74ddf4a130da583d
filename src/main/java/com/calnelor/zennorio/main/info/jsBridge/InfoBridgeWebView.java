/*
 * A BridgeWebView subclass that adds no behaviour, with constructors for use in code and in
 * layouts.
 */
package com.calnelor.zennorio.main.info.jsBridge;

import android.content.Context;
import android.util.AttributeSet;

import com.github.lzyzsd.jsbridge.BridgeWebView;

/**
 * The web view of the info and mini-game pages: a bridge web view whose pages call the app's
 * registered handlers.
 */
public class InfoBridgeWebView extends BridgeWebView {

    public InfoBridgeWebView(Context context) {
        super(context);
    }

    /**
     * This two-argument form is the one used when the view is inflated from XML.
     */
    public InfoBridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
