/*
 * A RecyclerView that claims a touch gesture once it has moved further sideways than up or down,
 * and asks its ancestors not to intercept it, so the horizontal drag stays with this list.
 */
package com.calnelor.widget.customview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

import kotlin.math.abs

class HorizontalRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    private var downX = 0f
    private var downY = 0f
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        var intercept = super.onInterceptTouchEvent(ev)
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
            }
            MotionEvent.ACTION_MOVE -> {
                val moveX = abs(ev.x - downX)
                val moveY = abs(ev.y - downY)
                // For a move of dx 12 and dy 5 the gesture is claimed; for dx 5 and dy 12 the
                // result is left to RecyclerView's own decision.
                if (moveX > 0 || moveY > 0) {
                    if (moveX > moveY) {
                        requestDisallowInterceptTouchEvent(true)
                        intercept = true
                    }
                }
            }
            MotionEvent.ACTION_UP -> intercept = false
            else -> {
            }
        }
        return intercept
    }
}
