/*
 * Shows the user's personal screen: login state, profile figures, VIP state, an accelerate-card
 * countdown and red-dot reminders for tasks and the bag. initView registers with EventBus, reads
 * the model type from the arguments and calls checkStatus. When logged in, checkStatus fires
 * requestUserInfo and the bag-overdue request; otherwise it resets every panel to its logged-out
 * look. Network callbacks and main-thread EventBus subscribers write figures into the data views
 * and into the shared UserGlobalConfig singleton. The task and bag dot flags feed
 * postTabRemindShowOrHide, whose latches limit TAB events, and onDestroyView stops the countdown
 * timer and unregisters from EventBus.
 */
package com.calnelor.zennorio.main.my

import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.os.bundleOf

import com.calnelor.zennorio.BaseWebViewActivity
import com.calnelor.zennorio.FragmentContainerActivity
import com.calnelor.zennorio.R
import com.calnelor.zennorio.application.ZennoRioApplication
import com.calnelor.zennorio.charger.ChargerActivity
import com.calnelor.zennorio.databinding.FragmentMineBinding
import com.calnelor.zennorio.event.RedRemindEvent
import com.calnelor.zennorio.exchangetime.ExchangeTimeActivity
import com.calnelor.zennorio.feedback.FeedBackActivity
import com.calnelor.zennorio.http.bean.UserAllBean
import com.calnelor.zennorio.http.model.BagOverdueModel
import com.calnelor.zennorio.http.model.UserAllModel
import com.calnelor.zennorio.invite.InviteFragment
import com.calnelor.zennorio.juvenile.JuvenileStateActivity
import com.calnelor.zennorio.login.LoginActivity
import com.calnelor.zennorio.main.MainActivity
import com.calnelor.zennorio.main.find.MyTopicFragment
import com.calnelor.zennorio.minigame.MiniGameFragment
import com.calnelor.zennorio.minigame.MiniGameMapUtils
import com.calnelor.zennorio.network.R as NetworkR
import com.calnelor.zennorio.setting.SettingActivity
import com.calnelor.zennorio.shop.BackpackFragment
import com.calnelor.zennorio.shop.ShopFragment
import com.calnelor.zennorio.socket.response.SocketChargerStatusModel
import com.calnelor.zennorio.socket.response.SocketRemainTimeModel
import com.calnelor.zennorio.task.TaskFragment
import com.calnelor.zennorio.vip.OpenVipActivity
import com.calnelor.zennorio.widget.CountDownView
import com.calnelor.core.base.BaseBindingFragment

import app.activity.GlobalConfig as UserGlobalConfig
import app.model.IndexHolder
import app.model.EmptyMarker
import app.model.CountHolder
import app.model.VisibilityState
import app.model.BasicMarker
import app.model.CodeHolder
import app.model.TimingState
import app.model.LabelHolder
import app.model.TotalHolder
import app.personal.comment.UserConfigCallback
import app.personal.comment.MineRefreshListener
import app.personal.comment.ChangeDialogClickListener
import app.network.ApiError
import app.network.ApiCallback
import app.network.ApiClient
import app.util.DialogFactory
import app.util.DisplayUtils
import app.ui.widget.CountDownTask
import app.util.AppUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.util.Timer

/**
 * Describe:我的界面
 */
class MineFragment : BaseBindingFragment<FragmentMineBinding>() {

    /**
     * Model type read from the "current_model_type" argument, staying 0 when there are no
     * arguments; 0 and 1 pick different labels, edit destinations and order-layout visibility, and
     * the switch button flips between them.
     */
    private var modelType = 0

    //云游戏的信息
    private var mUserAllBean: UserAllBean? = null

    /**
     * Mirror the dots now shown on the task and bag data views; postTabRemindShowOrHide posts a
     * TAB hide only when both are false.
     */
    private var taskRemind = false
    private var bagRemind = false
    /**
     * Latches that let at most one TAB show and one TAB hide be posted; only onLoginSuccess and
     * onNewDayCome clear them.
     */
    private var tabRemindShown = false
    private var tabRemindDone = false

    override fun getLayoutId(): Int {
        return R.layout.fragment_mine
    }

    override fun isTitleVisible(): Boolean {
        return false
    }

    /**
     * greenrobot EventBus rejects registering the same object twice, so this registration must
     * stay paired with the unregister in onDestroyView.
     */
    override fun initView() {
        EventBus.getDefault().register(this)
        binding.clickListener = this
        arguments?.let { modelType = it.getInt("current_model_type") }
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setOnRefreshListener(MineRefreshListener(this))
        checkStatus()
        setCertInfo()

        // The map entry under key "4" may be missing; the mini-game click checks for null before
        // using it.
        binding.miniGame = MiniGameMapUtils.INSTANCE.getMiniGameMap()["4"]

        // The charger flag only toggles the coin view here; socket SocketChargerStatusModel events
        // update both the view and the flag later.
        val chargerEnable = UserGlobalConfig.getInstance().enabled
        setChargeEnable(chargerEnable)

        // Fire-and-forget config fetch; onLoginSuccess repeats the same call when its event is
        // visible.
        ApiClient.ApiClientHolder.instance.getService().getUserConfig().enqueue(UserConfigCallback(null))
        binding.layoutOrder.visibility = if (modelType != 0) View.GONE else View.VISIBLE
    }

    override fun initData() {

    }

    /**
     * Branches that need a login send a logged-out user to LoginActivity and return, so the tapped
     * action is not carried out after logging in.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.iv_avatar, R.id.tv_login1 -> {//登录
                // Logged-in users tapping the avatar or login text get no action here.
                if (!AppUtils.isLoggedIn(activity)) {
                    LoginActivity.start(activity)
                }
            }
            R.id.iv_copy -> {//复制用户编号
                // The user code only exists after a successful requestUserInfo, so before that the
                // copy tap does nothing.
                if (mUserAllBean != null && mUserAllBean!!.userInfoBean != null) {
                    val userCode: String = mUserAllBean!!.userInfoBean.userCode
                    val clipboardManager =
                        requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("USER_CODE", userCode))
                    AppUtils.showToastRes(R.string.user_code_copy_msg)
                }
            }
            R.id.iv_mini_game -> {//迷你游戏
                if (!AppUtils.isLoggedIn(activity)) {
                    LoginActivity.start(activity)
                    return
                }
                // A missing map entry or an empty game URL shows a toast instead of opening the
                // game.
                if (binding.miniGame == null || TextUtils.isEmpty(binding.miniGame!!.miniGameUrl)) {
                    showToast("进入小游戏错误。")
                } else {
                    // Uses the same key "4" that initView used to pick binding.miniGame.
                    MiniGameMapUtils.CURRENT_ADV_TYPE = "4"
                    val bundle = Bundle()
                    bundle.putSerializable("mini_game", binding.miniGame)
                    FragmentContainerActivity.start(activity, MiniGameFragment::class.java.name, bundle)
                }
            }
            R.id.tv_start_vip, R.id.tv_renew -> {//start vip
                OpenVipActivity.start(activity)
            }
            R.id.tv_switch1, R.id.tv_switch2 -> {//切换
                // Until the "already_show_change_dialog" preference is true, a tap shows the
                // model-select dialog; only after that does it switch directly.
                if (AppUtils.getBooleanPref(activity, "already_show_change_dialog", false)) {
                    if (activity is MainActivity) {
                        // Flips this fragment's type, 0 to 1 or anything else to 0, and writes it
                        // to AppUtils.modelType before asking MainActivity to switch tabs.
                        AppUtils.modelType = if (modelType == 0) 1 else 0
                        val mainActivity = activity as MainActivity
                        mainActivity.switchTab(true)
                    } else {
                        var env = ""
                        // With a host other than MainActivity no switch happens; a toast shows
                        // either a detached-state message or the host's class name.
                        if (activity == null) {
                            showToast("切换错误！current Activity is null")
                        } else {
                            showToast(env + activity?.localClassName)
                        }
                    }
                    return
                }
                // The select layout is nested into the fl_content frame of the shared
                // operate-dialog layout; cancelling is turned off, so the dialog can only be left
                // through its own controls.
                val contentView = View.inflate(activity, R.layout.dialog_model_select, null)
                val builder = AlertDialog.Builder(activity)
                val alertDialog = builder.create()
                val bottomView = View.inflate(
                    activity,
                    R.layout.dialog_base_operate,
                    null
                )
                val container = bottomView.findViewById<FrameLayout>(R.id.fl_content)!!
                container.addView(contentView)
                alertDialog.setView(bottomView)
                alertDialog.setCanceledOnTouchOutside(false)
                alertDialog.setCancelable(false)
                contentView.findViewById<View>(R.id.tv_know)!!
                    .setOnClickListener(ChangeDialogClickListener(this, alertDialog))
                alertDialog.show()
                AppUtils.setDialogWindow(requireActivity(), alertDialog, 0)
            }
            R.id.mv_recharge -> {//充值
                if (!AppUtils.isLoggedIn(activity)) {
                    LoginActivity.start(activity)
                    return
                }
                // When the charger flag is off, the tap is ignored without a message.
                if (!UserGlobalConfig.getInstance().enabled) return
                startActivity(Intent(activity, ChargerActivity::class.java))
            }
            R.id.mv_shop -> {//商店
                FragmentContainerActivity.start(activity, ShopFragment::class.java.name, null)
            }
            R.id.mv_task -> {//任务
                if (!AppUtils.isLoggedIn(activity)) {
                    LoginActivity.start(activity)
                    return
                }
                // This fragment also subscribes to RedRemindEvent, so onRedRemindCome receives
                // this post, records the click in preferences and clears the task dot.
                EventBus.getDefault().post(RedRemindEvent(RedRemindEvent.RedLocationType.TASK, false))
                FragmentContainerActivity.start(activity, TaskFragment::class.java.name, null)
            }
            R.id.mv_bag -> {//背包
                if (!AppUtils.isLoggedIn(activity)) {
                    LoginActivity.start(activity)
                    return
                }
                EventBus.getDefault().post(RedRemindEvent(RedRemindEvent.RedLocationType.BAG, false))
                FragmentContainerActivity.start(activity, BackpackFragment::class.java.name, null)
            }
            // Does the same as the bag entry: it clears the bag dot through the same event and
            // opens BackpackFragment.
            R.id.tv_accelerate_explain ->{//加速说明
                if (!AppUtils.isLoggedIn(activity)) {
                    LoginActivity.start(activity)
                    return
                }
                EventBus.getDefault().post(RedRemindEvent(RedRemindEvent.RedLocationType.BAG, false))
                FragmentContainerActivity.start(activity, BackpackFragment::class.java.name, null)
            }
            R.id.rl_setting -> {//设置
                if (!AppUtils.isLoggedIn(activity)) {
                    LoginActivity.start(activity)
                    return
                }
                startActivity(Intent(activity, SettingActivity::class.java))
            }
            R.id.rl_my_circle -> {//我的话题
                if (!AppUtils.isLoggedIn(activity)) {
                    LoginActivity.start(activity)
                    return
                }
                FragmentContainerActivity.start(activity, MyTopicFragment::class.java.name, null)
            }
            R.id.tv_mine_edit -> {//编辑我的信息
                // Type 1 opens EditMyInfoActivity and type 0 opens PersonalHomePageFragment; any
                // other value does nothing.
                if (modelType == 1) {
                    startActivity(Intent(activity, EditMyInfoActivity::class.java))
                } else if (modelType == 0) {
                    FragmentContainerActivity.start(
                        activity,
                        PersonalHomePageFragment::class.java.name,
                        null
                    )
                }
            }
            R.id.v_invite_gifts_click -> {//邀请有礼
                if (!AppUtils.isLoggedIn(activity)) {
                    LoginActivity.start(activity)
                    return
                }
                FragmentContainerActivity.start(activity, InviteFragment::class.java.name, null)
            }
            R.id.v_exchange_code_click -> {//兑换码
                if (!AppUtils.isLoggedIn(activity)) {
                    LoginActivity.start(activity)
                    return
                }
                val intent = Intent(activity, ExchangeTimeActivity::class.java)
                startActivity(intent)
            }
            R.id.v_feedback_click -> {//意见反馈
                if (!AppUtils.isLoggedIn(activity)) {
                    LoginActivity.start(activity)
                    return
                }
                val intent = Intent(activity, FeedBackActivity::class.java)
                startActivity(intent)
            }
            R.id.v_help_center_click -> {//帮助与客服
                // Reads the stored user id, turning a missing preference into "0", and passes it
                // to AppUtils.setUserId before opening the help page; unlike most entries, no
                // login is needed.
                val uid = AppUtils.getLongPref(ZennoRioApplication.getInstance(), "user_id", 0L).toString() + ""
                AppUtils.setUserId(uid)
                BaseWebViewActivity.launch(
                    activity,
                    getString(R.string.help_center),
                    "https://help.example/client?k=YOUR_APP_KEY&wp=1&shuntId=0&templateId=6617318",
                    null
                )
            }
            // Opens LoginActivity directly, without the logged-in check used by tv_login1.
            R.id.tv_login -> {//登陆
                startActivity(Intent(activity, LoginActivity::class.java))
            }
            else -> {
            }
        }
    }

    /**
     * 查询背包过期物品，决定背包红点
     */
    private fun requestBagOverdue() {
        // Sends the stored user code, empty when absent; any positive overdueSum lights the bag
        // dot, while zero, a negative count or a failed call clears it (e.g. overdueSum 3 gives
        // true).
        ApiClient.ApiClientHolder.instance.getService().getPackExp(
            AppUtils.getStringPref(
                activity,
                "user_code",
                ""
            )
        ).enqueue(object : ApiCallback<BagOverdueModel>() {
            override fun onSuccess(data: BagOverdueModel) {
                if (data.mData.overdueSum > 0) {
                    setBagRemind(true)
                } else {
                    setBagRemind(false)
                }
            }

            override fun onError(errorInfo: ApiError) {
                setBagRemind(false)
            }
        })
    }

    /**
     * 获取用户全部信息并刷新界面
     */
    private fun requestUserInfo() {
        // Main refresh path, used by checkStatus, the update and VIP events and the companion
        // helper; it also ends the pull-to-refresh on both success and error.
        ApiClient.ApiClientHolder.instance.getService().getUnionUserInfo(
            AppUtils.getStringPref(
                activity,
                "user_code",
                ""
            )
        ).enqueue(object : ApiCallback<UserAllModel>() {
            override fun onSuccess(data: UserAllModel) {
                mUserAllBean = data.mData
                if (null != mUserAllBean) {
                    // Stores "user_cert" as true for any nonzero certUserStatus; setCertInfo is
                    // not called here, so the label follows on its next call.
                    mUserAllBean!!.userInfoBean.realInfoBean?.let {
                        AppUtils.putBooleanPref(
                            activity,
                            "user_cert",
                            it.certUserStatus != 0
                        )
                    }

                    mUserAllBean?.apply {
                        // Copies response fields into the shared config under the names used
                        // there; frameRate receives youthStatus, which showYouthTipsDialog checks,
                        // and regionCode receives packCount as text, which is later shown in
                        // dataCoin.
                        val config: UserGlobalConfig = UserGlobalConfig.getInstance()
                        config.retryCount = userCoinBean.currentCoin
                        config.serverHost = userInfoBean.nickName
                        config.serverToken = userInfoBean.avatarURL
                        config.userId = userInfoBean.birthday
                        config.channelId = userInfoBean.gender
                        config.frameRate = userInfoBean.mYouthStatus.youthStatus
                        config.regionCode = packCount.toString()

                        // lastUpdateTime is written only when the remaining time differs from the
                        // stored value.
                        val remainTime = userDurationBean.remainTime.toLong()
                        if (remainTime != UserGlobalConfig.getInstance().lastUpdateTime) {
                            config.lastUpdateTime = userDurationBean.remainTime.toLong()
                        }

                        // VIP fields in the config are left untouched when the response has no VIP
                        // bean.
                        if (userVipBean != null) {
                            config.audioMode = userVipBean.getVipStatus()
                            config.maxBitrate = userVipBean.expirationTime
                        }
                    }

                    mUserAllBean?.let {
                        //昵称 VIPCode ID
                        binding.userInfo = it.userInfoBean
                        // Keeps the "user_code" preference in step with the server, so later
                        // requests send this code.
                        AppUtils.putStringPref(
                            activity,
                            "user_code",
                            it.userInfoBean.userCode
                        )
                        // Integer division turns the remaining time into whole units before
                        // capping; e.g. 150 gives "2", and 7,200,000 gives 120000, which is shown
                        // as "99999+".
                        binding.dataFans.setDataValue(getUserTime((it.userDurationBean.remainTime / 60).toLong()))
                        // A yellow ring is drawn only when an avatar URL exists; otherwise the
                        // ring is transparent.
                        if (!TextUtils.isEmpty(it.userInfoBean.avatarURL))
                            binding.avatarImage.setStrokeColorResource(R.color.c_FFC600)
                        else
                            binding.avatarImage.setStrokeColorResource(android.R.color.transparent)
                        binding.dataFollow.setDataValue(it.userCoinBean.currentCoin.toString())
                        // Shows the incomplete task count, or "-" when the response has no task
                        // bean.
                        if (it.userTaskBean != null) {
                            binding.dataPlayTime.setDataValue(it.userTaskBean.incompleteCnt.toString())
                        } else {
                            binding.dataPlayTime.setDataValue("-")
                        }
                        binding.dataCoin.setDataValue(UserGlobalConfig.getInstance().regionCode)
                    }

                    // Runs after frameRate has been copied into the config above, so the youth
                    // check sees the fresh status.
                    showYouthTipsDialog()

                    setAccelerateCardView(true)
                    // Maps the server VIP status to a layout state: 1 becomes 2 (active, with
                    // expiry date), 2 becomes 3 (expired) and anything else becomes 1 (not
                    // opened); a missing VIP bean leaves the VIP layout as it was.
                    mUserAllBean!!.userVipBean?.let {
                        when (it.getVipStatus()) {
                            1 -> applyVipStatus(2)
                            2 -> applyVipStatus(3)
                            else -> applyVipStatus(1)
                        }
                    }
                }
                binding.refreshLayout.finishRefresh()
            }

            // On failure the VIP views are hidden through state 0 and the error message is shown
            // as a toast.
            override fun onError(errorInfo: ApiError) {
                binding.refreshLayout.finishRefresh()
                applyVipStatus(0)
                showToast(errorInfo.message)
            }
        })
    }

    /**
     * true picks the card look from userSpeedBean: a missing bean or speedType 0 shows "not used",
     * 1 starts the countdown, and other values leave the card unchanged; false shows the
     * logged-out prompt.
     */
    private fun setAccelerateCardView(bSuccess: Boolean) {
        if (bSuccess) {
            if (mUserAllBean?.userSpeedBean == null) {
                showAccelerateNotUsed()
                return
            }
            mUserAllBean?.userSpeedBean?.apply {
                when (speedType) {
                    0 -> showAccelerateNotUsed()
                    1 -> showAccelerateCountdown(overdueTime, currentTime)
                }
            }
        } else {
            binding.nicknameText.text = getString(R.string.accelerate_card_not_used)
            binding.vipText.visibility = View.VISIBLE
            binding.vipText.text = getString(R.string.view_after_login)
            binding.countDownView.visibility = View.GONE
        }
    }

    private fun showAccelerateNotUsed() {
        binding.nicknameText.text = getString(R.string.accelerate_card_not_used)
        binding.vipText.visibility = View.VISIBLE
        binding.vipText.text = getString(R.string.go_bag_for_use)
        binding.countDownView.visibility = View.GONE
    }

    /**
     * Duration is overdueTime minus currentTime in seconds. Above one day it shows days and hours,
     * e.g. 90000 s gives 1.04, so day 1 and hour 25 % 24 = 1; exactly 86400 gives 1.0 and takes
     * the H:M:S branch. CountDownView.type is set through the class, not the instance. A
     * one-second CountDownTask timer is started only in the H:M:S branch, when no timer exists and
     * the duration is not negative.
     */
    private fun showAccelerateCountdown(overdueTime: Long, currentTime: Long) {
        binding.nicknameText.text = getString(R.string.accelerate_card_in_effect)
        binding.vipText.visibility = View.GONE
        binding.countDownView.apply {
            visibility = View.VISIBLE
            setCurTimeDuration(overdueTime - currentTime)
            // 加速卡 返回的都是 秒数 现在需要以天为单位
            val ret = duration / (24 * 60 * 60.0)
            if (ret > 1.0) {
                CountDownView.type = CountDownView.COUNT_DOWN_TYPE.DAY_HOUR
                dayText.visibility = View.VISIBLE
                setDay((duration / (24 * 60 * 60L)).toInt())
                symbol1.visibility = View.VISIBLE
                symbol1.text = ""
                setHour((duration / (60L * 60L)).toInt() % 24)
                symbol2.text = ""
                minuteText.visibility = View.GONE
                symbol3.visibility = View.GONE
                secondText.visibility = View.GONE
            } else {
                CountDownView.type = CountDownView.COUNT_DOWN_TYPE.HOUR_MIN_SEC
                dayText.visibility = View.GONE
                symbol1.visibility = View.GONE
                symbol2.text = ":"
                minuteText.visibility = View.VISIBLE
                symbol3.visibility = View.VISIBLE
                symbol3.text = ":"
                secondText.visibility = View.VISIBLE
                if (null == timer && duration >= 0) {
                    timer = Timer()
                    timer!!.schedule(CountDownTask(this), 1000L, 1000L)
                }
            }
        }
    }


    // 分钟数超过 99999 时显示 "99999+"
    private val getUserTime: (Long) -> String = { time ->
        if (time > 99999)
            "99999+"
        else
            time.toString()
    }

    /**
     * showSwitch runs first for both states; the logged-in branch starts the network requests,
     * while the logged-out branch clears every figure, dot and VIP view.
     */
    private fun checkStatus() {
        showSwitch()
        if (AppUtils.isLoggedIn(activity)) {
            binding.groupGame.visibility = View.VISIBLE
            binding.groupLogin.visibility = View.GONE
            requestUserInfo()
            // The task dot needs no server check: it is lit whenever "is_click_task_remind" is
            // false.
            setTaskRemind(if (AppUtils.getBooleanPref(requireContext(), "is_click_task_remind", false)) false else true)
            // The bag dot asks the server only if the user has not already opened the bag;
            // otherwise it is cleared at once.
            if (AppUtils.getBooleanPref(requireContext(), "is_click_bag_remind", false)) {
                setBagRemind(false)
            } else {
                requestBagOverdue()
            }
            if (modelType == 1) {
                binding.signText.text = getString(R.string.my_data_edit)
                binding.fansText.text = getString(R.string.switch_game)
            } else if (modelType == 0) {
                binding.signText.text = getString(R.string.my_home_page)
                binding.fansText.text = getString(R.string.switch_pc)
            }
        } else {
            // Removes the ring background and shows the placeholder avatar.
            binding.avatarImage.setBackgroundResource(0)
            binding.avatarImage.setImageResource(R.mipmap.avatar_placeholder)
            binding.groupGame.visibility = View.GONE
            binding.groupLogin.visibility = View.VISIBLE
            if (modelType == 1) {
                binding.loginText.text = getString(R.string.switch_game)
            } else if (modelType == 0) {
                binding.loginText.text = getString(R.string.switch_pc)
            }

            //重置界面
            setAccelerateCardView(false)

            binding.dataFollow.setDataValue("")
            binding.dataFans.setDataValue("")
            binding.dataPlayTime.setDataValue("")
            binding.dataCoin.setDataValue("")

            setTaskRemind(false)
            setBagRemind(false)

            applyVipStatus(0)

            // The youth dialog is also checked while logged out, using whatever values the shared
            // config holds.
            showYouthTipsDialog()
        }
        binding.groupGame.requestLayout()
        binding.groupLogin.requestLayout()
    }

    /**
     * Set when the dialog's enter button is tapped while logged out; the next showYouthTipsDialog
     * call then opens JuvenileStateActivity instead of the dialog and clears the flag.
     */
    private var juvenileJumpPending = false

    // 显示 防沉迷 弹窗
    private fun showYouthTipsDialog() {
        if (juvenileJumpPending) {
            JuvenileStateActivity.start(activity)
            juvenileJumpPending = false
            return
        }
        val current = UserGlobalConfig.getInstance()
        // Skipped when resolutionLevel is 0 or frameRate is 1 (frameRate holds the youth status
        // copied in requestUserInfo).
        if (current.resolutionLevel == 0 || current.frameRate == 1) return
        val lastTime = AppUtils.getLongPref(activity, "everyday_youth", 0L)
        val currentTime = System.currentTimeMillis()
        // Shown at most once per calendar day by comparing yyyy-MM-dd strings; a missing
        // preference of 0 formats to a different day, so the first call shows it.
        if (AppUtils.formatDate(lastTime, "yyyy-MM-dd") == AppUtils.formatDate(currentTime, "yyyy-MM-dd")) return

        val enterListener = View.OnClickListener {
            if (AppUtils.isLoggedIn(activity)) {
                JuvenileStateActivity.start(activity)
            } else {
                LoginActivity.start(activity)
                juvenileJumpPending = true
            }
        }

        // The layout and ids come from the network module's R, imported as NetworkR.
        val contentView = LayoutInflater.from(activity).inflate(NetworkR.layout.dialog_youth_everyday, null)
        contentView.findViewById<ImageView>(NetworkR.id.id_icon)!!.setBackgroundResource(R.mipmap.youth_open_intercept)

        val alertDialog = AlertDialog.Builder(activity).create()
        alertDialog.setView(contentView)
        contentView.findViewById<View>(NetworkR.id.id_enter)!!.setOnClickListener { DialogFactory.onEnterClick(alertDialog, enterListener, it) }
        contentView.findViewById<View>(NetworkR.id.id_know)!!.setOnClickListener { DialogFactory.onKnowClick(alertDialog, null, it) }
        alertDialog.show()
        // The timestamp is saved as soon as the dialog shows, whichever button is tapped later.
        AppUtils.putLongPref(activity, "everyday_youth", currentTime)
    }

    /**
     * Clearing the TAB latches lets the new session's dots post TAB events again; the config is
     * fetched again only when event.visible is true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccess(event: VisibilityState) {
        tabRemindShown = false
        tabRemindDone = false
        checkStatus()
        setCertInfo()
        if (event.visible) {
            ApiClient.ApiClientHolder.instance.getService().getUserConfig().enqueue(UserConfigCallback(null))
        }
    }

    /**
     * 判断实名认证
     */
    private fun setCertInfo() {
        // Reads the "user_cert" flag that requestUserInfo stores.
        if (AppUtils.getBooleanPref(activity, "user_cert", false)) {
            binding.idText.text = getString(R.string.already_cert)
            binding.idText.setCompoundDrawablesWithIntrinsicBounds(
                R.mipmap.icon_certified,
                0,
                0,
                0
            )
        } else {
            binding.idText.text = getString(R.string.no_cert)
            binding.idText.setCompoundDrawablesWithIntrinsicBounds(
                R.mipmap.icon_not_certified,
                0,
                0,
                0
            )
        }
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCertSuccess(event: EmptyMarker?) {
        setCertInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateSuccess(event: LabelHolder?) {//更新使用情况
        requestUserInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipSuccess(event: TotalHolder?) {//开通vip成功
        requestUserInfo()
    }

    /**
     * Overwrites the task figure that requestUserInfo fills from incompleteCnt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(taskCountEvent: CodeHolder) {
        binding.dataPlayTime.setDataValue(taskCountEvent.code.toString())
    }

    /**
     * Overwrites the bag figure that requestUserInfo fills from regionCode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(backpackCountEvent: IndexHolder) {
        binding.dataCoin.setDataValue(backpackCountEvent.index.toString())
    }

    // 用户剩余时长
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(response: SocketRemainTimeModel): Unit? {
        // A null payload returns null and changes nothing; e.g. remainTime 3661 shows "61", and
        // the value is written back into the cached bean as an Int.
        val data: SocketRemainTimeModel.SocketRemainTimeResponse = response.mData ?: return null
        val fans = data.remainTime
        binding.dataFans.setDataValue(getUserTime(fans / (60)))
        return mUserAllBean?.let { it.userDurationBean?.remainTime = fans.toInt() }
    }

    // 金币数
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CountHolder?): Unit? {
        // A null event leaves the coin figure unchanged.
        return event?.let { binding.dataFollow.setDataValue(it.count.toString()) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(state: TimingState?): Unit? {
        // Only active states with frames == 1 restart the countdown; startTime is passed as
        // overdueTime and endTime as currentTime, so the shown duration is startTime minus
        // endTime.
        return state?.let {
            if (it.active) {
                if (it.frames == 1) {
                    showAccelerateCountdown(it.startTime, it.endTime)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(socketChargerStatusModel: SocketChargerStatusModel?): Unit? {
        // The view shows only for enable == 1, but the global flag is true for any nonzero value;
        // e.g. enable 2 hides the coin view while recharge taps still go through.
        val data = socketChargerStatusModel?.mData ?: return null
        setChargeEnable(data.enable == 1)
        UserGlobalConfig.getInstance().enabled = data.enable != 0
        return Unit
    }

    private fun setChargeEnable(chargerEnable: Boolean) {
        if (chargerEnable) {
            binding.dataFollow.visibility = View.VISIBLE
        } else {
            binding.dataFollow.visibility = View.GONE
        }
    }

    /**
     * The flag is set before postTabRemindShowOrHide because its hide check reads both flags;
     * setBagRemind follows the same order.
     */
    private fun setTaskRemind(isVisible: Boolean) {
        taskRemind = isVisible
        binding.dataPlayTime.setRemind(isVisible)
        postTabRemindShowOrHide(isVisible)
    }

    private fun setBagRemind(isVisible: Boolean) {
        bagRemind = isVisible
        binding.dataCoin.setRemind(isVisible)
        postTabRemindShowOrHide(isVisible)
    }

    /**
     * Example: task on posts show and sets tabRemindShown; bag on posts nothing; task off with bag
     * still on posts nothing; bag off posts hide and sets tabRemindDone. Later shows or hides are
     * suppressed until the latches are reset.
     */
    private fun postTabRemindShowOrHide(isVisible: Boolean) {
        if (isVisible) {
            if (!tabRemindShown) {
                EventBus.getDefault().post(RedRemindEvent(RedRemindEvent.RedLocationType.TAB, true))
                tabRemindShown = true
            }
        } else {
            if (!taskRemind && !bagRemind && !tabRemindDone) {
                EventBus.getDefault().post(RedRemindEvent(RedRemindEvent.RedLocationType.TAB, false))
                tabRemindDone = true
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRedRemindCome(event: RedRemindEvent) {
        when (event.location) {
            RedRemindEvent.RedLocationType.TASK -> {
                if (taskRemind) {
                    AppUtils.putBooleanPref(requireContext(), "is_click_task_remind", true)
                    setTaskRemind(false)
                }
            }
            RedRemindEvent.RedLocationType.BAG -> {
                if (bagRemind) {
                    AppUtils.putBooleanPref(requireContext(), "is_click_bag_remind", true)
                    setBagRemind(false)
                }
            }
            else -> {
            }
        }
    }

    // 新的一天：清除已点击的红点记录
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNewDayCome(event: BasicMarker?) {
        // Clears the stored clicks; when logged in, it resets the latches, lights the task dot
        // unconditionally and asks the server about the bag.
        AppUtils.putBooleanPref(requireContext(), "is_click_task_remind", false)
        AppUtils.putBooleanPref(requireContext(), "is_click_bag_remind", false)
        if (AppUtils.isLoggedIn(activity)) {
            tabRemindShown = false
            tabRemindDone = false
            setTaskRemind(true)
            requestBagOverdue()
        }
    }

    /**
     * Nulling the timer lets showAccelerateCountdown start a new one later; unregistering pairs
     * with the registration in initView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.countDownView.apply {
            timer?.let {
                it.cancel()
                timer = null
            }
            duration = 0L
        }
        EventBus.getDefault().unregister(this)
    }

    /**
     * A nonzero touchEnabled hides both switch labels; otherwise loginText shows when logged out
     * and fansText when logged in.
     */
    fun showSwitch() {
        if (UserGlobalConfig.getInstance().touchEnabled != 0) {
            binding.loginText.visibility = View.GONE
            binding.fansText.visibility = View.GONE
            return
        }
        AppUtils.isLoggedIn(activity).apply {
            if (this) {
                binding.loginText.visibility = View.GONE
                binding.fansText.visibility = View.VISIBLE
            } else {
                binding.loginText.visibility = View.VISIBLE
                binding.fansText.visibility = View.GONE
            }
        }
    }

    /**
     * State 0 hides all VIP views with no top margin; 1 (not opened), 2 (active) and 3 (expired)
     * use an 8dp margin. State 2 formats expirationTime seconds times 1000 as a date and
     * dereferences mUserAllBean, which only requestUserInfo's success path sets before calling it.
     */
    private fun applyVipStatus(vipStatus: Int) {
        val layoutMenu = binding.layoutUserInfo
        val menuParams = layoutMenu.layoutParams as LinearLayout.LayoutParams
        if (vipStatus == 0) {
            menuParams.topMargin = DisplayUtils.dp2px(activity, 0f)
        } else {
            menuParams.topMargin = DisplayUtils.dp2px(activity, 8f)
        }
        layoutMenu.layoutParams = menuParams
        
        when (vipStatus) {
            1 -> {
                binding.vipAvatar.setPadding(0, 0, 0, DisplayUtils.dp2px(requireContext(), 7f))
                binding.groupGuest.visibility = View.VISIBLE
                binding.groupVip.visibility = View.GONE
                binding.messageIcon.visibility = View.VISIBLE
                binding.messageIcon.setImageResource(R.mipmap.icon_vip_dark)
                
                binding.timeText.text = getString(R.string.no_open_vip)
            }
            2 -> {
                binding.ruleText.text = StringBuilder()
                    .append(AppUtils.formatDate(mUserAllBean!!.userVipBean.expirationTime * 1000L, "yyyy-MM-dd"))
                    .append("")
                    .toString()
                binding.vipAvatar.setPadding(0, 0, 0, DisplayUtils.dp2px(requireContext(), 0f))
                binding.groupGuest.visibility = View.GONE
                binding.groupVip.visibility = View.VISIBLE
                binding.messageIcon.visibility = View.VISIBLE
                
                binding.messageIcon.setImageResource(R.mipmap.icon_vip_light)
            }
            3 -> {
                binding.vipAvatar.setPadding(0, 0, 0, DisplayUtils.dp2px(requireContext(), 7f))
                binding.groupGuest.visibility = View.VISIBLE
                binding.groupVip.visibility = View.GONE
                binding.messageIcon.visibility = View.VISIBLE
                binding.messageIcon.setImageResource(R.mipmap.icon_vip_dark)
                
                binding.timeText.text = getString(R.string.have_expired)
            }
            0 -> {
                binding.vipAvatar.setPadding(0, 0, 0, DisplayUtils.dp2px(requireContext(), 7f))
                binding.groupGuest.visibility = View.GONE
                binding.groupVip.visibility = View.GONE
                binding.messageIcon.visibility = View.GONE
            }
        }
        binding.groupGuest.requestLayout()
        binding.groupVip.requestLayout()
    }

    /**
     * Lets code outside the class trigger the private requestUserInfo and reach the host activity;
     * requireActivity throws IllegalStateException when the fragment is not attached.
     */
    companion object {

        fun refreshUserInfoOf(fragment: MineFragment) {
            fragment.requestUserInfo()
        }

        fun activityOf(fragment: MineFragment): Context {
            return fragment.requireActivity()
        }

        @JvmStatic
        fun newInstance(modelType: Int): MineFragment {
            val fragment = MineFragment()
            val bundle = bundleOf("current_model_type" to modelType)
            fragment.arguments = bundle
            return fragment
        }
    }
}
