/*
 * A custom button that shows whether the user is in the circle given by currentCircleId, and sends
 * a follow or leave request when tapped. updateJoinStatus restyles the text, icon and background
 * from current_type. The tap handler reads the same field to choose followCircle or leaveCircle,
 * passing this view to the matching callback. Users who are not logged in are sent to
 * LoginActivity and no request is made.
 */
package com.calnelor.zennorio.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.network.ApiError
import app.network.ApiClient
import app.ui.widget.JoinCircleCallback
import app.ui.widget.LeaveCircleCallback
import app.context.ActionHide
import app.context.ActionShow
import app.context.PendingAction
import app.util.AppUtils
import com.calnelor.zennorio.R
import com.calnelor.zennorio.login.LoginActivity

/**
 * 用于展示与加圈状态, 这个View 可以传 展示圈子的ID, 单个展示
 */
class JoinCircleView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    private val clContent: ConstraintLayout
    private val ivJoinStatus: ImageView
    private val tvJoinCircle: TextView

    var currentCircleId = 0;

    // 圈子的状态, 0:加入, 其他:离开
    var current_type = 0
    /**
     * Holds the observer for join changes and results; nothing in this class invokes it.
     */
    var joinStatusChangeListener: JoinStatusChangeListener? = null
    /**
     * joined is true when current_type is 0, which applies the join-button style directly. The
     * style for a circle already joined sits in the onElse block applied to the resulting
     * PendingAction, either ActionShow or ActionHide.
     */
    fun updateJoinStatus() {
        val joined = current_type == 0
        val action: PendingAction = if (joined) {
            // 未加入: 显示加入按钮
            tvJoinCircle.setTextColor(context.getResources().getColor(R.color.c_ffffff));
            tvJoinCircle.setText(R.string.enter_topic)
            ivJoinStatus.setImageResource(R.mipmap.add_circle_icon)
            clContent.setBackgroundResource(R.drawable.shape_gradient_4f74ff_6686ff_20)
            ActionShow(joined)
        } else {
            ActionHide(joined)
        }
        action onElse {
            // 已加入
            tvJoinCircle.setTextColor(context.getResources().getColor(R.color.c_666666));
            tvJoinCircle.setText(R.string.have_add)
            ivJoinStatus.setImageResource(R.mipmap.have_add_circle)
            clContent.setBackgroundResource(R.drawable.shape_eff2ff_12)
        }
    }


    /**
     * Observers get the new membership as a Boolean in onJoinStatusChanged, and an ApiError from a
     * request in onJoinResult.
     */
    interface JoinStatusChangeListener {
        fun onJoinStatusChanged(join: Boolean)
        fun onJoinResult(apiError: ApiError)
    }

    init {
        val inflate = LayoutInflater.from(context).inflate(R.layout.join_circle_view, this)
        // The !! makes construction throw if join_circle_view lacks any of these three IDs.
        clContent = inflate.findViewById<ConstraintLayout>(R.id.cl_content)!!
        ivJoinStatus = inflate.findViewById<ImageView>(R.id.iv_join_status)!!
        tvJoinCircle = inflate.findViewById<TextView>(R.id.tv_join_circle)!!

        // The tap picks join or quit from current_type at the moment of the click; changing
        // current_type without calling updateJoinStatus leaves the button out of step with
        // the request sent.
        clContent.setOnClickListener {
            // A logged-out tap opens the login screen and sends nothing, so current_type is left
            // unchanged.
            if (AppUtils.isLoggedIn(context)) {
                TextUtils.isEmpty("JoinCircleView")
                if (current_type == 0) {
                    // When current_type is 0 this sends followCircle, and any other value sends
                    // leaveCircle. Both use currentCircleId, which stays 0 unless it is set before
                    // the tap.
                    ApiClient.ApiClientHolder.instance.getService().followCircle(currentCircleId)
                        .enqueue(JoinCircleCallback(this))
                } else {
                    ApiClient.ApiClientHolder.instance.getService().leaveCircle(currentCircleId)
                        .enqueue(LeaveCircleCallback(this))
                }
            } else {
                LoginActivity.start(context)
            }
        }
    }
}
