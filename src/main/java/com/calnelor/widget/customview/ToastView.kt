/*
 * An overlay, hidden at first, that places a given view inside the toast_base_view layout; show
 * makes it visible and, when duration is positive, schedules the stored runnable to hide it again
 * and notify the listener after duration milliseconds.
 */
package com.calnelor.widget.customview

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.calnelor.widget.R

class ToastView(context: Context, view: View, duration: Long) : ConstraintLayout(context) {
    private var duration: Long
    interface RemindTimeOverListener{
        fun onRemindTimeOver()
    }
    private var remindTimeOverListener: RemindTimeOverListener? = null

    /**
     * Built in init to hide the view and call the listener; set to null on detach, after which
     * show no longer schedules a hide.
     */
    var runnable: Runnable?

    private val handler = Handler()

    fun setRemindTimeOverListener(_remindTimeOverListener: RemindTimeOverListener?) {
        remindTimeOverListener = _remindTimeOverListener
    }

    fun show() {
        visibility = View.VISIBLE
        // A duration of zero or less leaves the view shown until something else hides it.
        if (duration > 0) {
            // One Handler is shared, and a post made earlier is cancelled before a new one, so
            // only the latest call fires.
            runnable?.let {
                handler.removeCallbacks(it)
                handler.postDelayed(it, duration)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        runnable = null
    }

    init {
        visibility = View.GONE
        val baseView = LayoutInflater.from(context).inflate(R.layout.toast_base_view, this)
        val llContent = baseView.findViewById<LinearLayout>(R.id.ll_content)!!
        llContent!!.addView(view)
        runnable = Runnable {
            visibility = View.GONE
            remindTimeOverListener?.onRemindTimeOver()
        }
        this.duration = duration
    }
}
