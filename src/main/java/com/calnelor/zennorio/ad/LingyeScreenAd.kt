/*
 * Loads a splash ad into a view group through CJSplash and reports its show, close and failure to
 * a ScreenAdListener. loadAd waits, one second at a time, until splashEnabled is set and the
 * container has a width. Once the SDK reports a load, SplashListener shows the ad in that same
 * container. destroy cancels pending retries and releases the SDK object.
 */
package com.calnelor.zennorio.ad

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import cj.mobile.CJSplash
import cj.mobile.listener.CJSplashListener
import com.calnelor.zennorio.R
import d.s.a.w.RetryLoadRunnable
import d.s.a.w.ScreenAd
import d.s.a.w.ScreenAdListener

class LingyeScreenAd : ScreenAd(), DefaultLifecycleObserver {
    companion object {
        @JvmField
        var splashEnabled = false
    }

    /**
     * It is created on the first load that passes the checks and reused by later loads.
     * SplashListener reads it to show the ad.
     */
    var splashAd: CJSplash? = null

    private val retryHandler = Handler(Looper.getMainLooper())

    override fun loadAd(
        context: Context,
        viewGroup: ViewGroup,
        screenAdListener: ScreenAdListener
    ) {
        // A width of 0 means the container is not laid out yet, so the SDK would get no size. For
        // example, a 1080-wide container loads now, while a 0-wide one waits 1000 ms.
        if (splashEnabled && viewGroup.width > 0) {
            if (splashAd == null) {
                splashAd = CJSplash()
            }
            splashAd?.loadAd(
                context,
                context.getString(R.string.lingye_screen_ad_id),
                viewGroup.width,
                viewGroup.height,
                SplashListener(screenAdListener, this, context, viewGroup),
            )
        } else {
            // Not ready yet (disabled or not laid out): try again in a second
            retryHandler.postDelayed(
                RetryLoadRunnable(
                    this,
                    context,
                    viewGroup,
                    screenAdListener,
                ), 1000
            )
        }
    }

    override fun destroy() {
        // The null token removes every pending retry posted on this handler, so no queued attempt
        // runs after destroy.
        retryHandler.removeCallbacksAndMessages(null)
        splashAd?.destroy()
    }

    class SplashListener(
        private val screenAdListener: ScreenAdListener,
        private val lingyeAd: LingyeScreenAd,
        private val context: Context,
        private val viewGroup: ViewGroup
    ) : CJSplashListener {
        override fun onLoad() {
            // The context given to loadAd must be an Activity here, or this cast throws.
            lingyeAd.splashAd?.showAd(context as Activity, viewGroup)
        }

        override fun onShow() {
            // 开屏曝光
            screenAdListener.onShow()
        }

        /**
         * Clicks are not passed on to the ScreenAdListener.
         */
        override fun onClick() {
            // 开屏点击
        }

        override fun onClose() {
            // 开屏关闭
            screenAdListener.onClose()
        }

        override fun onError(code: String?, message: String?) {
            // 开屏失败
            screenAdListener.onFail()
        }
    }
}
