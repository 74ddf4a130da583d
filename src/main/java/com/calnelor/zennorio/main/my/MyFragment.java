/*
 * Drives the account screen. It binds its views in onCreateView, then refreshViewState picks
 * background colors from currentModel and shows either the logged-in or the logged-out layout;
 * when logged in, loadUserInfo fills name, user code, coins, remaining minutes, avatar, speed
 * countdown and member card from one server response and also copies those values into UserCache.
 * EventBus handlers, registered in onCreate and unregistered in onDestroy, keep the screen
 * current: login, certification, new-day, VIP and profile events re-run parts of that refresh,
 * while socket and count events patch single fields. The task and bag red dots are tracked by two
 * flags plus preferences, and sendTabRemind folds them into one tab-level RedRemindEvent. onClick
 * routes taps and sends logged-out users to login for most targets.
 */
package com.calnelor.zennorio.main.my;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.request.RequestOptions;
import app.util.AppUtils;
import app.network.ApiClient;
import c.n.a.a0.ErrorInfo;
import c.n.a.a0.ResponseCallback;
import c.n.a.d0.v.BagColorListener;
import c.n.a.d0.v.CoinColorListener;
import c.n.a.d0.v.RefreshListener;
import c.n.a.d0.v.RefreshUserRequest;
import app.model.LabelHolder;
import c.n.a.q.UserCache;
import app.util.DisplayUtils;
import app.imageloader.ImageLoader2;
import app.imageloader.ImageRequest;
import c.n.a.s.BaseResponse;
import c.n.a.s0.CountDownTask;
import c.n.a.s0.SwitchDialog;
import c.n.a.v.SwitchState;
import app.model.EmptyMarker;
import app.model.CountHolder;
import app.model.VisibilityState;
import app.model.BasicMarker;
import com.calnelor.zennorio.event.RedRemindEvent;
import app.model.TimingState;
import app.model.TotalHolder;
import app.util.MessageBuilder;

import com.calnelor.zennorio.BaseFragment;
import com.calnelor.zennorio.BaseWebViewActivity;
import com.calnelor.zennorio.FragmentContainerActivity;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.application.ZennoRioApplication;
import com.calnelor.zennorio.charger.ChargerActivity;
import com.calnelor.zennorio.exchangetime.ExchangeTimeActivity;
import com.calnelor.zennorio.feedback.FeedBackActivity;
import com.calnelor.zennorio.http.bean.UserAllBean;
import com.calnelor.zennorio.http.bean.UserDurationBean;
import com.calnelor.zennorio.http.bean.UserInfoBean;
import com.calnelor.zennorio.http.bean.UserSpeedBean;
import com.calnelor.zennorio.http.bean.UserVipBean;
import com.calnelor.zennorio.http.model.BagOverdueModel;
import com.calnelor.zennorio.http.model.UserAllModel;
import com.calnelor.zennorio.invite.InviteFragment;
import com.calnelor.zennorio.login.LoginActivity;
import com.calnelor.zennorio.main.MainActivity;
import com.calnelor.zennorio.refresh.TwinklingRefreshLayout;
import com.calnelor.zennorio.setting.SettingActivity;
import com.calnelor.zennorio.shop.BackpackFragment;
import com.calnelor.zennorio.shop.ShopFragment;
import com.calnelor.zennorio.socket.response.SocketChargerStatusModel;
import com.calnelor.zennorio.socket.response.SocketRemainTimeModel;
import com.calnelor.zennorio.task.TaskFragment;
import com.calnelor.zennorio.vip.OpenVipActivity;
import com.calnelor.zennorio.widget.CountDownView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Timer;

/**
 * 我的Fragment, 负责对应Fragment的业务逻辑、网络请求处理和UI显示
 */
public class MyFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Shows remaining time in whole minutes; both loadUserInfo and the socket remaining-time event
     * write it, so whichever runs last decides the text.
     */
    public TextView remainTimeText;
    public ImageView taskIcon;
    public ImageView bagIcon;
    public TwinklingRefreshLayout refreshLayout;
    // 任务/背包小红点
    public View taskRedDot;
    /**
     * The two dots are toggled only through setTaskVisible and setBagVisible, which keep
     * taskRemindShown and bagRemindShown in step and feed the tab-level indicator.
     */
    public View bagRedDot;
    // 当前模式
    public int currentModel;
    // 模式切换时动画
    public ValueAnimator coinAnimator;
    /**
     * Both animators are built on the first switch tap that needs them and reused afterwards.
     * coinAnimator fades from the mode-0 background color to white, and bagAnimator fades from the
     * mode-1 color to white.
     */
    public ValueAnimator bagAnimator;
    // 切换提示弹窗
    public SwitchDialog switchDialog;
    public ImageView avatarView;
    public TextView nameText;
    public TextView userIdText;
    public ImageView certifyIcon;
    public ImageView memberLogo;
    public CountDownView countDownView;
    public Group loginGroup;
    public Group logoutGroup;
    public Group rechargeGroup;
    public Group accelerateGroup;
    public Group nonMemberGroup;
    public Group memberGroup;
    /**
     * Holds the last non-null payload from loadUserInfo and stays null until a call succeeds. The
     * copy button, the socket time update and member card state 2 all read it.
     */
    public UserAllBean userAllBean;
    public ConstraintLayout backgroundLayout;
    public ConstraintLayout memberCardLayout;
    public View nonMemberBg;
    public View memberBg;
    public TextView wuyunMemberText;
    public TextView memberTermText;
    public TextView switch1Text;
    public TextView switch2Text;
    public TextView editText;
    public TextView login2Text;
    public TextView coinText;
    // 任务/背包是否显示小红点
    public boolean taskRemindShown = false;
    public boolean bagRemindShown = false;
    // Tab 小红点状态
    public boolean tabRemindSent = false;
    /**
     * tabRemindSent and tabRemindCleared make the tab-level show and hide events one-shot. Each
     * event is posted at most once until onLoginSuccess or onNewDayCome resets both flags to
     * false.
     */
    public boolean tabRemindCleared = false;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    // 登录成功通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(VisibilityState event) {
        // Resetting both tab flags lets sendTabRemind post a fresh show or hide event for the
        // newly logged-in account during the refresh below.
        tabRemindSent = false;
        tabRemindCleared = false;
        // 刷新页面
        refreshViewState();
        refreshCertStatus();
        // An extra RefreshUserRequest is queued only when the event's visible flag is set; the
        // page itself has already been redrawn above.
        if (event.visible) {
            RefreshUserRequest refreshRequest = new RefreshUserRequest(null);
            ApiClient.Holder.INSTANCE.get().service().enqueue(refreshRequest);
        }
    }

    // 实名认证通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCertSuccess(EmptyMarker event) {
        // Re-reads only the user_cert preference; no network call is made.
        refreshCertStatus();
    }

    // 新的一天
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewDayCome(BasicMarker event) {
        // Clearing both clicked flags makes the next refreshViewState treat the dots as unseen.
        // This happens even when logged out, while the dot updates below need a login.
        AppUtils.putBooleanPref(requireContext(), "is_click_task_remind", false);
        AppUtils.putBooleanPref(requireContext(), "is_click_bag_remind", false);
        if (AppUtils.isLoggedIn(getActivity())) {
            tabRemindSent = false;
            tabRemindCleared = false;
            // The task dot is shown unconditionally, but the bag dot comes back only if
            // checkBagOverdue finds expired items on the server.
            setTaskVisible(true);
            checkBagOverdue();
        }
    }

    // 红色小圆点通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRedRemindCome(RedRemindEvent event) {
        // Ordinal 1 hides the task dot and ordinal 2 the bag dot, each only if it is currently
        // shown. The click is recorded in preferences so refreshViewState keeps the dot hidden
        // until the next new-day event. Any other ordinal is ignored.
        switch (event.location.ordinal()) {
            case 1:
                if (taskRemindShown) {
                    AppUtils.putBooleanPref(requireContext(), "is_click_task_remind", true);
                    setTaskVisible(false);
                }
                break;
            case 2:
                if (bagRemindShown) {
                    AppUtils.putBooleanPref(requireContext(), "is_click_bag_remind", true);
                    setBagVisible(false);
                }
                break;
            default:
                break;
        }
    }

    // VIP信息变更通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVipSuccess(TotalHolder event) {
        // 刷新页面
        loadUserInfo();
    }

    // 用户信息变动通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateSuccess(LabelHolder event) {
        // 刷新页面
        loadUserInfo();
    }

    /**
     * EventBus registration is done here rather than with the view, so events keep arriving until
     * onDestroy unregisters.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注册EventBus；获取当前模式
        EventBus.getDefault().register(this);
        // getInt returns 0 when the key is absent, so missing arguments or a missing current_model
        // key both give the mode-0 look.
        Bundle onArguments = getArguments();
        if (onArguments != null) {
            currentModel = onArguments.getInt("current_model");
        }
    }

    @androidx.annotation.Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        // Every field that refreshViewState and the event handlers use is bound below before
        // refreshViewState runs at the end; calling it earlier would dereference unbound views.
        View root = inflater.inflate(R.layout.fragment_my, container, false);
        // 初始化UI
        loginGroup = (Group) root.findViewById(R.id.login_show_group);
        logoutGroup = (Group) root.findViewById(R.id.logout_show_group);
        rechargeGroup = (Group) root.findViewById(R.id.recharge_show_group);
        accelerateGroup = (Group) root.findViewById(R.id.accelerate_show_group);
        nonMemberGroup = (Group) root.findViewById(R.id.non_member_group);
        memberGroup = (Group) root.findViewById(R.id.member_group);
        avatarView = (ImageView) root.findViewById(R.id.id_avatar);
        // Only views that react to taps get this fragment as listener; onClick then dispatches on
        // the view id.
        avatarView.setOnClickListener(this);
        countDownView = (CountDownView) root.findViewById(R.id.cdv_timer);
        nameText = (TextView) root.findViewById(R.id.tv_name);
        userIdText = (TextView) root.findViewById(R.id.tv_user_id);
        certifyIcon = (ImageView) root.findViewById(R.id.id_my_certify);
        memberLogo = (ImageView) root.findViewById(R.id.iv_member_logo);
        wuyunMemberText = (TextView) root.findViewById(R.id.tv_wuyun_member1);
        backgroundLayout = (ConstraintLayout) root.findViewById(R.id.cl_my_bg);
        memberCardLayout = (ConstraintLayout) root.findViewById(R.id.cl_member_card);
        nonMemberBg = root.findViewById(R.id.v_non_member_bg);
        memberBg = root.findViewById(R.id.v_member_bg);
        editText = (TextView) root.findViewById(R.id.tv_mine_edit);
        editText.setOnClickListener(this);
        memberTermText = (TextView) root.findViewById(R.id.tv_term);
        switch1Text = (TextView) root.findViewById(R.id.tv_switch1);
        switch1Text.setOnClickListener(this);
        switch2Text = (TextView) root.findViewById(R.id.tv_switch2);
        switch2Text.setOnClickListener(this);
        login2Text = (TextView) root.findViewById(R.id.tv_login2);
        login2Text.setOnClickListener(this);
        coinText = (TextView) root.findViewById(R.id.id_my_coin);
        coinText.setOnClickListener(this);
        remainTimeText = (TextView) root.findViewById(R.id.id_my_play_time);
        remainTimeText.setOnClickListener(this);
        root.findViewById(R.id.tv_login1).setOnClickListener(this);
        root.findViewById(R.id.iv_copy).setOnClickListener(this);
        root.findViewById(R.id.iv_my_recharge).setOnClickListener(this);
        root.findViewById(R.id.tv_my_recharge).setOnClickListener(this);
        root.findViewById(R.id.iv_my_shop).setOnClickListener(this);
        root.findViewById(R.id.tv_my_shop).setOnClickListener(this);
        taskIcon = (ImageView) root.findViewById(R.id.iv_my_task);
        taskIcon.setOnClickListener(this);
        root.findViewById(R.id.tv_my_task).setOnClickListener(this);
        bagIcon = (ImageView) root.findViewById(R.id.iv_my_bag);
        bagIcon.setOnClickListener(this);
        // taskRedDot and bagRedDot must be bound before refreshViewState, which toggles them
        // through setTaskVisible and setBagVisible.
        taskRedDot = root.findViewById(R.id.v_task);
        bagRedDot = root.findViewById(R.id.v_bag);
        root.findViewById(R.id.tv_my_bag).setOnClickListener(this);
        root.findViewById(R.id.id_feedback_layout).setOnClickListener(this);
        root.findViewById(R.id.id_exchange_time_layout).setOnClickListener(this);
        root.findViewById(R.id.id_help).setOnClickListener(this);
        root.findViewById(R.id.id_setting_layout).setOnClickListener(this);
        root.findViewById(R.id.id_invite_friends_layout).setOnClickListener(this);
        root.findViewById(R.id.iv_non_member_card_bg).setOnClickListener(this);
        root.findViewById(R.id.iv_member_card_bg).setOnClickListener(this);
        refreshLayout = (TwinklingRefreshLayout) root.findViewById(R.id.id_refresh_layout);
        // Only pull-to-refresh is enabled; loading more at the bottom is turned off.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableRefresh(true);
        // 下拉刷新监听
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        // 刷新页面
        refreshViewState();
        refreshCertStatus();
        // 向后台请求刷新
        RefreshUserRequest refreshUserRequest = new RefreshUserRequest(null);
        // A RefreshUserRequest with a null argument is queued on every view creation, separate
        // from the loadUserInfo call that refreshViewState makes when logged in.
        ApiClient.Holder.INSTANCE.get().service().enqueue(refreshUserRequest);
        return root;
    }

    // 刷新页面
    public final void refreshViewState() {
        // 根据模式改变背景
        if (currentModel == 0) {
            // Mode 0 uses c_F1F8FF and mode 1 uses c_FFF3F1 on all three backgrounds; any other
            // currentModel value leaves the colors unchanged.
            backgroundLayout.setBackgroundColor(getResources().getColor(R.color.c_F1F8FF));
            nonMemberBg.setBackgroundColor(getResources().getColor(R.color.c_F1F8FF));
            memberBg.setBackgroundColor(getResources().getColor(R.color.c_F1F8FF));
        } else if (currentModel == 1) {
            backgroundLayout.setBackgroundColor(getResources().getColor(R.color.c_FFF3F1));
            nonMemberBg.setBackgroundColor(getResources().getColor(R.color.c_FFF3F1));
            memberBg.setBackgroundColor(getResources().getColor(R.color.c_FFF3F1));
        }
        // Switch button visibility depends on both UserCache.switchMode and login state, so it is
        // recomputed on every refresh.
        this.updateSwitchVisibility();
        // 根据登录状态改变UI显示情况
        if (AppUtils.isLoggedIn(getActivity())) {
            // 初始化UI显示
            avatarView.setBackgroundResource(R.mipmap.avatar_background);
            loginGroup.setVisibility(View.VISIBLE);
            logoutGroup.setVisibility(View.GONE);
            // 对登录进行UI增量初始化
            loadUserInfo();
            setCoinAreaVisible(true);
            // The task dot appears unless it was clicked since the last new-day event. For
            // example, once a click sets is_click_task_remind to true, the dot stays hidden until
            // onNewDayCome clears the preference.
            if (AppUtils.getBooleanPref(requireContext(), "is_click_task_remind", false)) {
                setTaskVisible(false);
            } else {
                setTaskVisible(true);
            }

            // Unlike the task dot, the bag dot is never switched on directly here: if it has not
            // been clicked, it waits for the server answer in checkBagOverdue, which may show or
            // hide it.
            if (AppUtils.getBooleanPref(requireContext(), "is_click_bag_remind", false)) {
                setBagVisible(false);
            } else {
                checkBagOverdue();
            }

            // Mode 1 labels the edit button for profile editing and mode 0 for the personal home
            // page, matching the two targets onClick opens for tv_mine_edit.
            if (currentModel == 1) {
                editText.setText(getString(R.string.my_data_edit));
                switch2Text.setText(getString(R.string.switch_game));
            } else if (currentModel == 0) {
                editText.setText(getString(R.string.my_home_page));
                switch2Text.setText(getString(R.string.switch_pc));
            }
        } else {
            // 初始化UI隐藏
            avatarView.setBackgroundResource(0);
            // When logged out, the avatar background is cleared and the placeholder is shown,
            // since no loadUserInfo call will replace it.
            avatarView.setImageResource(R.mipmap.avatar_placeholder);
            accelerateGroup.setVisibility(View.GONE);
            loginGroup.setVisibility(View.GONE);
            logoutGroup.setVisibility(View.VISIBLE);
            // 对未登录进行UI增量添加
            if (currentModel == 1) {
                switch1Text.setText(getString(R.string.switch_game));
            } else if (currentModel == 0) {
                switch1Text.setText(getString(R.string.switch_pc));
            }
            setCoinAreaVisible(false);
            rechargeGroup.setVisibility(View.GONE);
            // Hiding both dots here also lets sendTabRemind post the tab hide event once, if it
            // has not been posted since the last reset.
            setTaskVisible(false);
            setBagVisible(false);
            // State 0 hides both the member and the non-member card.
            this.updateMemberCard(0);
        }
        // Visibility set on a ConstraintLayout Group is pushed to its member views during layout,
        // so each touched group requests one.
        accelerateGroup.requestLayout();
        rechargeGroup.requestLayout();
        loginGroup.requestLayout();
        logoutGroup.requestLayout();
    }

    /**
     * The flag is set before sendTabRemind runs, because the hide path reads both flags to decide
     * whether the tab dot may go away.
     */
    public final void setBagVisible(boolean bagState) {
        bagRemindShown = bagState;
        if (bagState) {
            bagRedDot.setVisibility(View.VISIBLE);
            sendTabRemind(true);
        } else {
            bagRedDot.setVisibility(View.GONE);
            sendTabRemind(false);
        }
    }

    /**
     * Mirrors setBagVisible for the task dot: flag first, then the tab update.
     */
    public final void setTaskVisible(boolean taskState) {
        taskRemindShown = taskState;
        if (taskState) {
            taskRedDot.setVisibility(View.VISIBLE);
            sendTabRemind(true);
        } else {
            taskRedDot.setVisibility(View.GONE);
            sendTabRemind(false);
        }
    }

    /**
     * Tab 小红点状态发送
     *
     * @param remindState - 小红点状态
     */
    public final void sendTabRemind(boolean remindState) {
        // Show and hide are each posted at most once until the flags are reset. Trace:
        // setTaskVisible(true) posts TAB true and sets tabRemindSent. A later setBagVisible(false)
        // posts nothing because the task dot is still shown. setTaskVisible(false) then finds both
        // flags false and posts TAB false, setting tabRemindCleared. Further calls post nothing
        // until onLoginSuccess or onNewDayCome clear both flags.
        if (remindState) {
            if (!tabRemindSent) {
                EventBus.getDefault().post(new RedRemindEvent(RedRemindEvent.RedLocationType.TAB, true));
                tabRemindSent = true;
            }
        } else {
            if (!taskRemindShown && !bagRemindShown && !tabRemindCleared) {
                EventBus.getDefault().post(new RedRemindEvent(RedRemindEvent.RedLocationType.TAB, false));
                tabRemindCleared = true;
            }
        }
    }

    // 刷新时间
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SocketRemainTimeModel remainModel) {
        // A socket update shows the remaining time as whole minutes and also writes it into the
        // cached bean, so later reads see the fresh value.
        SocketRemainTimeModel.SocketRemainTimeResponse mData = remainModel.mData;
        if (mData != null) {
            long remainCount = mData.remainTime;
            // Integer division truncates, so 3599 shows as 59 and 60 shows as 1.
            remainTimeText.setText(String.format(getResources().getString(R.string.remain_time2), remainCount / 60L));
            UserAllBean userAllBean = this.userAllBean;
            if (userAllBean != null) {
                UserDurationBean userDurationBean = userAllBean.userDurationBean;
                if (userDurationBean != null) {
                    // The long is narrowed to int for the bean field. Nothing is stored when no
                    // user data has loaded yet.
                    userDurationBean.remainTime = (int) remainCount;
                }
            }
        }
    }

    /**
     * Replaces the coin text straight from the event count without touching UserCache.coin.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CountHolder event) {
        if (null != event) {
            coinText.setText(String.valueOf(event.count));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TimingState event) {
        if (event != null) {
            // 如果是加速状态通知
            if (event.active) {
                // Only active events whose frames value is 1 update the countdown. startTime is
                // passed as the first argument and endTime as the second, so the duration shown is
                // startTime minus endTime.
                if (event.frames == 1) {
                    updateSpeedCountdown(event.startTime, event.endTime);
                }
            }
        }
    }

    // 超过一天时显示天和小时，否则按时分秒每秒倒计时
    public final void updateSpeedCountdown(long overdueTime, long currentTime) {
        // The duration is the first argument minus the second and is treated as seconds by the
        // divisions below.
        accelerateGroup.setVisibility(View.VISIBLE);
        countDownView.setCurTimeDuration(overdueTime - currentTime);
        CountDownView countDown = this.countDownView;
        // A duration strictly above one day uses the days-and-hours display without a timer. For
        // example, 200000 gives 200000/86400 = 2 days and (200000/3600) % 24 = 55 % 24 = 7 hours.
        // Exactly 86400 is not above 1.0 and takes the second branch.
        if (countDown.duration / 86400.0 > 1.0) {
            CountDownView.Mode mode = CountDownView.Mode.DAY_HOUR;
            countDown.dayText.setVisibility(View.VISIBLE);
            countDown.setDays((int) (countDown.duration / 86400L));
            countDown.dayUnitText.setVisibility(View.VISIBLE);
            countDown.dayUnitText.setText("");
            countDown.setHours((int) (countDown.duration / 3600L) % 24);
            countDown.hourSeparator.setText("");
            countDown.minuteText.setVisibility(View.GONE);
            countDown.minuteSeparator.setVisibility(View.GONE);
            countDown.secondText.setVisibility(View.GONE);
        } else {
            // At or below one day, the view shows hours, minutes and seconds separated by colons
            // and ticks through CountDownTask.
            CountDownView.Mode mode = CountDownView.Mode.HOUR_MIN_SEC;
            countDown.dayText.setVisibility(View.GONE);
            countDown.dayUnitText.setVisibility(View.GONE);
            countDown.hourSeparator.setText(":");
            countDown.minuteText.setVisibility(View.VISIBLE);
            countDown.minuteSeparator.setVisibility(View.VISIBLE);
            countDown.minuteSeparator.setText(":");
            countDown.secondText.setVisibility(View.VISIBLE);
            // A timer is created only if none is running and the duration is not negative; it
            // fires first after one second and then every second. A later call while it runs
            // resets the duration but starts no second timer.
            if (countDown.timer == null && countDown.duration >= 0L) {
                countDown.timer = new Timer();
                countDown.timer.schedule(new CountDownTask(countDown), 1000L, 1000L);
            }
        }
        accelerateGroup.requestLayout();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SocketChargerStatusModel event) {
        if (null != event) {
            if (event.mData != null) {
                // The recharge group is shown only when enable is exactly 1, while the cached
                // chargeEnabled flag becomes true for any nonzero value. onClick checks that
                // cached flag before opening the charger screen.
                if (event.mData.enable != 1) {
                    rechargeGroup.setVisibility(View.GONE);
                } else {
                    rechargeGroup.setVisibility(View.VISIBLE);
                }
                UserCache.get().chargeEnabled = event.mData.enable != 0;
                rechargeGroup.requestLayout();
            }
        }
    }

    // 请求用户信息
    public final void loadUserInfo() {
        // The stored user_code, empty when none was saved, selects the account; a successful
        // response writes the code back.
        String code = AppUtils.getStringPref(activity, "user_code", "");
        // Both callback paths end the pull-to-refresh animation, so a refresh started by the user
        // stops whether the call succeeds or fails.
        ApiClient.ApiClientHolder.instance.getService().getUnionUserInfo(code).enqueue(new ResponseCallback() {
            @Override
            public void onSuccess(BaseResponse datum) {
                // The response is cast to UserAllModel. A null payload skips all updates, shows a
                // toast and hides the member card through state 0.
                UserAllBean allBean = ((UserAllModel) datum).mData;
                if (allBean != null) {
                    userAllBean = allBean;
                    // UserCache receives the same values the views show, so other screens and the
                    // charge check in onClick see this response. The coin, info, charge and
                    // duration beans are read directly, so the response must carry all four; the
                    // speed and VIP beans are checked below.
                    UserCache.get().coin = userAllBean.userCoinBean.currentCoin;
                    UserCache.get().nickName = userAllBean.userInfoBean.nickName;
                    UserCache.get().chargeEnabled = userAllBean.userChargeBean.chargerEnable != 0;
                    UserCache.get().avatarUrl = userAllBean.userInfoBean.avatarURL;
                    UserCache.get().birthday = userAllBean.userInfoBean.birthday;
                    UserCache.get().gender = userAllBean.userInfoBean.gender;
                    if (userAllBean.userDurationBean.remainTime != UserCache.get().remainTime) {
                        UserCache.get().remainTime = userAllBean.userDurationBean.remainTime;
                    }
                    nameText.setText(userAllBean.userInfoBean.nickName);
                    userIdText.setText(MessageBuilder.create("").append(userAllBean.userInfoBean.userCode).toString());
                    AppUtils.putStringPref(activity, "user_code", userAllBean.userInfoBean.userCode);

                    // Remaining time is shown in whole minutes by integer division; for example,
                    // 125 becomes 2.
                    remainTimeText.setText(String.format(activity.getString(R.string.remain_time2), userAllBean.userDurationBean.remainTime / 60));
                    // The avatar loads through ImageLoader2 with a circular crop, showing the
                    // placeholder until the image arrives.
                    ImageRequest.Builder builder = new ImageRequest.Builder(userAllBean.userInfoBean.avatarURL, avatarView);
                    builder.placeholderRes = R.mipmap.avatar_placeholder;
                    builder.options = RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop());
                    ImageRequest request = builder.build();
                    ImageLoader2.InstanceHolder.instance.load(activity, request);

                    coinText.setText(String.valueOf(userAllBean.userCoinBean.currentCoin));
                    // As with the socket charger event, the recharge entry is shown only when
                    // chargerEnable equals 1.
                    if (userAllBean.userChargeBean.chargerEnable != 1) {
                        rechargeGroup.setVisibility(View.GONE);
                    } else {
                        rechargeGroup.setVisibility(View.VISIBLE);
                    }
                    rechargeGroup.requestLayout();

                    // A missing speed bean hides the countdown. A present one starts it only for
                    // speedType 1; otherwise the group keeps its previous visibility.
                    UserSpeedBean userSpeedBean = userAllBean.userSpeedBean;
                    if (userSpeedBean == null) {
                        accelerateGroup.setVisibility(View.GONE);
                    } else {
                        if (userSpeedBean.speedType == 1) {
                            updateSpeedCountdown(userSpeedBean.overdueTime, userSpeedBean.currentTime);
                        }
                        accelerateGroup.requestLayout();
                    }

                    // vipStatus 1 maps to card state 2 (member with expiry date), 2 to state 3
                    // (lapsed text), and any other value to state 1 (non-member). State 2 formats
                    // userAllBean's expirationTime, which is why userAllBean is assigned earlier
                    // in this callback.
                    UserVipBean userVipBean = userAllBean.userVipBean;
                    if (null != userVipBean) {
                        UserCache.get().vipStatus = userVipBean.vipStatus;
                        UserCache.get().expirationTime = userVipBean.expirationTime;
                        if (userVipBean.vipStatus == 1) {
                            updateMemberCard(2);
                        } else if (userVipBean.vipStatus == 2) {
                            updateMemberCard(3);
                        } else {
                            updateMemberCard(1);
                        }
                    } else {
                        // When the payload is present but has no VIP bean, a toast reports it and
                        // the card is hidden.
                        Toast.makeText(activity, "后台会员信息返回为空", Toast.LENGTH_SHORT).show();
                        updateMemberCard(0);
                    }
                } else {
                    Toast.makeText(activity, "后台数据返回为空", Toast.LENGTH_SHORT).show();
                    updateMemberCard(0);
                }
                if (null != refreshLayout) {
                    refreshLayout.finishRefreshing();
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                // 完成刷新
                if (null != refreshLayout) {
                    // On failure, only the refresh animation and the member card change; the other
                    // views keep their last values.
                    refreshLayout.finishRefreshing();
                }
                updateMemberCard(0);
            }
        });
    }

    // 请求背包状态
    public final void checkBagOverdue() {
        // Asks the server about expired bag items for the stored user_code. An overdueSum above 0
        // shows the bag dot, and 0 or less hides it.
        String code = AppUtils.getStringPref(activity, "user_code", "");
        ApiClient.ApiClientHolder.instance.getService().getPackExp(code).enqueue(new ResponseCallback() {
            @Override
            public void onSuccess(BaseResponse datum) {
                BagOverdueModel bagOverdueModel = (BagOverdueModel) datum;
                if (bagOverdueModel.mData.overdueSum > 0) {
                    setBagVisible(true);
                } else {
                    setBagVisible(false);
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                // A failed request hides the bag dot, which may also let the tab-level hide event
                // fire.
                setBagVisible(false);
            }
        });
    }

    // 刷新实名认证状态
    public final void refreshCertStatus() {
        // The user_cert preference defaults to false, so an account with no stored value shows the
        // uncertified icon.
        if (AppUtils.getBooleanPref(activity, "user_cert", false)) {
            certifyIcon.setImageResource(R.mipmap.my_certified);
        } else {
            certifyIcon.setImageResource(R.mipmap.my_uncertified);
        }
    }

    // 根据会员状态更新展示UI
    public final void updateMemberCard(int cardState) {
        // State 0 hides both card groups and the logo. State 1 shows the non-member card with the
        // wuyun_member text, state 2 the member card with logo and expiry date, and state 3 the
        // non-member card with the wuyun_member_invalid text. Other values only request layout.
        switch (cardState) {
            case 0:
                memberCardLayout.setPadding(0, 0, 0, DisplayUtils.dpToPx(activity, 7f));
                nonMemberGroup.setVisibility(View.GONE);
                memberGroup.setVisibility(View.GONE);
                memberLogo.setVisibility(View.GONE);
                break;
            case 1:
                memberCardLayout.setPadding(0, 0, 0, DisplayUtils.dpToPx(activity, 7f));
                nonMemberGroup.setVisibility(View.VISIBLE);
                memberGroup.setVisibility(View.GONE);
                memberLogo.setVisibility(View.GONE);
                wuyunMemberText.setText(activity.getString(R.string.wuyun_member));
                break;
            // expirationTime is multiplied by 1000 before formatting as yyyy-MM-dd, so it is held
            // in seconds: 86400 becomes 86400000 milliseconds.
            case 2:
                // 显示会员到期日期
                memberTermText.setText(MessageBuilder.create("").
                        append(AppUtils.formatDate(userAllBean.userVipBean.expirationTime * 1000L, "yyyy-MM-dd")).toString());
                // Only the member card drops the bottom padding to 0 dp; every other state uses 7
                // dp.
                memberCardLayout.setPadding(0, 0, 0, DisplayUtils.dpToPx(activity, 0f));
                nonMemberGroup.setVisibility(View.GONE);
                memberGroup.setVisibility(View.VISIBLE);
                memberLogo.setVisibility(View.VISIBLE);
                break;
            case 3:
                memberCardLayout.setPadding(0, 0, 0, DisplayUtils.dpToPx(activity, 7f));
                nonMemberGroup.setVisibility(View.VISIBLE);
                memberGroup.setVisibility(View.GONE);
                memberLogo.setVisibility(View.GONE);
                wuyunMemberText.setText(activity.getString(R.string.wuyun_member_invalid));
                break;
            default:
                break;
        }
        nonMemberGroup.requestLayout();
        memberGroup.requestLayout();
    }

    // 更新币余额及剩余时长显示
    public final void setCoinAreaVisible(boolean visible) {
        // The login prompt and the coin and time pair exclude each other: after each call exactly
        // one side is visible.
        if (visible) {
            login2Text.setVisibility(View.GONE);
            coinText.setVisibility(View.VISIBLE);
            remainTimeText.setVisibility(View.VISIBLE);
        } else {
            login2Text.setVisibility(View.VISIBLE);
            coinText.setVisibility(View.GONE);
            remainTimeText.setVisibility(View.GONE);
        }
    }

    // 切换状态后更新UI显示
    public void updateSwitchVisibility() {
        // Any switchMode other than 0 hides both switch buttons. With 0, logged-in users see
        // switch2 and logged-out users see switch1, whose label refreshViewState sets for the
        // current mode.
        if (UserCache.get().switchMode == 0) {
            if (AppUtils.isLoggedIn(getActivity())) {
                switch1Text.setVisibility(View.GONE);
                switch2Text.setVisibility(View.VISIBLE);
            } else {
                switch1Text.setVisibility(View.VISIBLE);
                switch2Text.setVisibility(View.GONE);
            }
        } else {
            switch1Text.setVisibility(View.GONE);
            switch2Text.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 停止倒计时
        CountDownView countDown = this.countDownView;
        // A java.util.Timer runs on its own thread, so the countdown timer is cancelled and
        // cleared here; clearing it lets updateSpeedCountdown create a new one later.
        Timer timer = countDown.timer;
        if (timer != null) {
            timer.cancel();
            countDown.timer = null;
        }
        countDown.duration = 0L;
        // Pairs with the registration in onCreate and stops event delivery to this fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 点击不同控件跳转
     */
    @Override
    public void onClick(View v) {
        // Most targets first send a logged-out user to LoginActivity and return. Help, the member
        // cards, shop, id_login and tv_login2 open without that check, and task or remaining-time
        // taps check inside openTaskPage.
        int id = v.getId();
        // When logged in, tapping the avatar or tv_login1 does nothing.
        if (id == R.id.id_avatar || id == R.id.tv_login1) {
            if (!AppUtils.isLoggedIn(getActivity())) {
                LoginActivity.start(getActivity());
                return;
            }
        } else if (id == R.id.id_exchange_time_layout) {
            if (!AppUtils.isLoggedIn(getActivity())) {
                LoginActivity.start(getActivity());
                return;
            }
            Intent intent = new Intent(getActivity(), ExchangeTimeActivity.class);
            startActivity(intent);
        } else if (id == R.id.id_feedback_layout) {
            if (!AppUtils.isLoggedIn(getActivity())) {
                LoginActivity.start(getActivity());
                return;
            }
            Intent intent = new Intent(getActivity(), FeedBackActivity.class);
            startActivity(intent);
        } else if (id == R.id.id_help) {
            // The help page URL carries the stored user_id, 0 when absent, and a token that
            // AppUtils.getToken derives from that id.
            long userId = AppUtils.getLongPref(ZennoRioApplication.instance, "user_id", 0L);
            //参数
            StringBuilder builder = new StringBuilder();
            builder.append("https://help.site.example/front/index/templet-show?id=58");
            //用户id
            builder.append("&uid=").append(userId);
            //token
            builder.append("&token=").append(AppUtils.getToken(userId + ""));

            String urlStr = builder.toString();
            BaseWebViewActivity.start(activity, getString(R.string.help), urlStr);
        } else if (id == R.id.id_setting_layout) {
            if (!AppUtils.isLoggedIn(getActivity())) {
                LoginActivity.start(getActivity());
                return;
            }

            Intent intent = new Intent(getActivity(), SettingActivity.class);
            startActivity(intent);
        } else if (id == R.id.id_login) {
            // Opens login through a plain intent, without the logged-in check used by the other
            // branches.
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
        } else if (id == R.id.id_invite_friends_layout) {
            // 邀请好友
            if (!AppUtils.isLoggedIn(getActivity())) {
                LoginActivity.start(getActivity());
                return;
            }

            FragmentContainerActivity.start(getActivity(), InviteFragment.class.getName(), null);
        } else if (id == R.id.iv_non_member_card_bg || id == R.id.iv_member_card_bg) {
            // 开通会员
            OpenVipActivity.start(activity);
        } else if (id == R.id.iv_my_task || id == R.id.tv_my_task) {
            // 打开我的任务页面
            openTaskPage(true);
        } else if (id == R.id.iv_my_bag || id == R.id.tv_my_bag) {
            // 打开我的背包页面
            if (!AppUtils.isLoggedIn(getActivity())) {
                LoginActivity.start(getActivity());
                return;
            }

            // A BAG event carrying false is posted to all subscribers before the backpack opens.
            EventBus.getDefault().post(new RedRemindEvent(RedRemindEvent.RedLocationType.BAG, false));
            FragmentContainerActivity.start(getActivity(), BackpackFragment.class.getName(), null);
        } else if (id == R.id.iv_my_shop || id == R.id.tv_my_shop) {
            // 打开我的商城页面
            FragmentContainerActivity.start(getActivity(), ShopFragment.class.getName(), null);
        } else if (id == R.id.id_my_play_time) {
            // 剩余分钟数
            openTaskPage(false);
        } else if (id == R.id.id_my_coin) {
            // 币界面
            if (!AppUtils.isLoggedIn(getActivity())) {
                LoginActivity.start(getActivity());
                return;
            }
            // Coin and recharge taps open ChargerActivity only when the user is logged in and
            // UserCache.chargeEnabled is true; otherwise the tap ends silently after the login
            // check.
            if (!UserCache.get().chargeEnabled) {
                return;
            }
            startActivity(new Intent(getActivity(), ChargerActivity.class));
        } else if (id == R.id.iv_my_recharge || id == R.id.tv_my_recharge) {
            // 充值
            if (!AppUtils.isLoggedIn(getActivity())) {
                LoginActivity.start(getActivity());
                return;
            }
            if (!UserCache.get().chargeEnabled) {
                return;
            }
            startActivity(new Intent(getActivity(), ChargerActivity.class));
        } else if (id == R.id.tv_login2) {
            // 登录
            LoginActivity.start(getActivity());
        } else if (id == R.id.tv_mine_edit) {
            if (currentModel == 1) {
                // 编辑资料
                startActivity(new Intent(getActivity(), EditMyInfoActivity.class));
            } else if (currentModel == 0) {
                // 个人主页
                FragmentContainerActivity.start(getActivity(), PersonalHomePageFragment.class.getName(), null);
            }
        } else if (id == R.id.iv_copy) {
            // 复制用户码
            UserAllBean userAllBean = this.userAllBean;
            // Copying needs loaded user data: before loadUserInfo succeeds, or when the info bean
            // is missing, the tap is ignored.
            if (userAllBean == null) {
                return;
            }

            UserInfoBean userInfoBean = userAllBean.userInfoBean;
            if (userInfoBean == null) {
                return;
            }

            String userCode = userInfoBean.userCode;
            // The user code goes to the system clipboard under the label USER_CODE, and a toast
            // follows in both branches.
            ClipboardManager clipboard = (ClipboardManager) requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("USER_CODE", userCode);
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip);
                Toast.makeText(requireContext(), "", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(requireContext(), "", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.tv_switch1) {
            // The first tap on either switch button only shows SwitchDialog, sets
            // already_show_change_dialog and returns. The actual switch happens on later taps
            // while that preference stays set.
            if (!AppUtils.getBooleanPref(requireActivity(), "already_show_change_dialog", false)) {
                if (switchDialog == null) {
                    switchDialog = new SwitchDialog(requireActivity());
                }
                // 如果没显示过，弹框
                switchDialog.show();
                // 标记一下
                AppUtils.putBooleanPref(requireActivity(), "already_show_change_dialog", true);
                return;
            }
            // 首先判断宿主Activity
            FragmentActivity activity = getActivity();
            // Switching runs only when the host is MainActivity; under any other host, the tap has
            // no effect after the dialog check.
            if (activity instanceof MainActivity) {
                // 判断当前模式
                if (currentModel == 0) {
                    // From mode 0, the global SwitchState.state becomes 1 and the coin animator
                    // fades the mode-0 color to white. From any other mode, state becomes 0 and
                    // the bag animator fades the mode-1 color. Both listeners receive this
                    // fragment.
                    SwitchState.state = 1;
                    if (coinAnimator == null) {
                        ValueAnimator coinAnimator = ValueAnimator.ofInt(getResources().getColor(R.color.c_F1F8FF), getResources().getColor(android.R.color.white));
                        coinAnimator.setEvaluator(new ArgbEvaluator());
                        // The duration is twice the model_switch_anim integer resource.
                        coinAnimator.setDuration(getResources().getInteger(R.integer.model_switch_anim) * 2);
                        coinAnimator.addUpdateListener(new CoinColorListener(this));
                        this.coinAnimator = coinAnimator;
                    }
                    coinAnimator.start();
                } else {
                    SwitchState.state = 0;
                    if (bagAnimator == null) {
                        ValueAnimator bagAnimator = ValueAnimator.ofInt(getResources().getColor(R.color.c_FFF3F1), getResources().getColor(android.R.color.white));
                        bagAnimator.setEvaluator(new ArgbEvaluator());
                        bagAnimator.setDuration(getResources().getInteger(R.integer.model_switch_anim) * 2);
                        bagAnimator.addUpdateListener(new BagColorListener(this));
                        this.bagAnimator = bagAnimator;
                    }
                    bagAnimator.start();
                }
                // 通知MainActivity
                ((MainActivity) activity).setBottomVisible(true);
            }
        } else if (id == R.id.tv_switch2) {
            // Same flow as tv_switch1: dialog on the first tap, then the mode switch, color
            // animation and bottom-bar call.
            if (!AppUtils.getBooleanPref(requireActivity(), "already_show_change_dialog", false)) {
                if (switchDialog == null) {
                    switchDialog = new SwitchDialog(requireActivity());
                }
                // 如果没显示过，弹框
                switchDialog.show();
                // 标记一下
                AppUtils.putBooleanPref(requireActivity(), "already_show_change_dialog", true);
                return;
            }
            // 首先判断宿主Activity
            FragmentActivity activity = getActivity();
            if (activity instanceof MainActivity) {
                // 判断当前模式
                if (currentModel == 0) {
                    SwitchState.state = 1;
                    if (coinAnimator == null) {
                        ValueAnimator coinAnimator = ValueAnimator.ofInt(getResources().getColor(R.color.c_F1F8FF), getResources().getColor(android.R.color.white));
                        coinAnimator.setEvaluator(new ArgbEvaluator());
                        coinAnimator.setDuration(getResources().getInteger(R.integer.model_switch_anim) * 2);
                        coinAnimator.addUpdateListener(new CoinColorListener(this));
                        this.coinAnimator = coinAnimator;
                    }
                    coinAnimator.start();
                } else {
                    SwitchState.state = 0;
                    if (bagAnimator == null) {
                        ValueAnimator bagAnimator = ValueAnimator.ofInt(getResources().getColor(R.color.c_FFF3F1), getResources().getColor(android.R.color.white));
                        bagAnimator.setEvaluator(new ArgbEvaluator());
                        bagAnimator.setDuration(getResources().getInteger(R.integer.model_switch_anim) * 2);
                        bagAnimator.addUpdateListener(new BagColorListener(this));
                        this.bagAnimator = bagAnimator;
                    }
                    bagAnimator.start();
                }
                // 通知MainActivity
                ((MainActivity) activity).setBottomVisible(true);
            }
        }
    }

    /**
     * Shared by task and remaining-time taps. Both require login and open TaskFragment, but only a
     * task tap (taskClicked true) first posts the TASK event with false.
     */
    public final void openTaskPage(boolean taskClicked) {
        if (!AppUtils.isLoggedIn(getActivity())) {
            LoginActivity.start(getActivity());
            return;
        }

        if (taskClicked) {
            EventBus.getDefault().post(new RedRemindEvent(RedRemindEvent.RedLocationType.TASK, false));
        }
        FragmentContainerActivity.start(getActivity(), TaskFragment.class.getName(), null);
    }
}
