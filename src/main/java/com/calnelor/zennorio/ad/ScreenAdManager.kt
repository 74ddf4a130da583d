/*
 * Calls closeListener's onClose on the second of two signals, each either onResume or notifyClose,
 * with no pause between them. It also destroys the held ad when the lifecycle owner is destroyed.
 */
package com.calnelor.zennorio.ad

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import d.s.a.w.ScreenAd
import d.s.a.w.ScreenAdListener

class ScreenAdManager : DefaultLifecycleObserver {
    var screenAd: ScreenAd? = null
    /**
     * The first signal sets this and onPause clears it. For example, notifyClose then onResume
     * fires onClose, but notifyClose, onPause, onResume does not.
     */
    var resumed = false
    var closeListener: ScreenAdListener? = null

    override fun onResume(owner: LifecycleOwner) {
        if (resumed) {
            closeListener?.onClose()
        } else {
            resumed = true
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        resumed = false
    }

    override fun onDestroy(owner: LifecycleOwner) {
        screenAd?.destroy()
    }

    fun notifyClose() {
        if (resumed) {
            closeListener?.onClose()
        } else {
            resumed = true
        }
    }
}
