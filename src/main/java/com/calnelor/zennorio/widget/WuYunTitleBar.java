package com.calnelor.zennorio.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.calnelor.zennorio.BusinessHelper;
import com.calnelor.zennorio.FragmentContainerActivity;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.application.ZennoRioApplication;
import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.event.RedRemindEvent;
import com.calnelor.zennorio.http.model.MessageCenterModel;
import com.calnelor.zennorio.http.model.MiniGameModel;
import com.calnelor.zennorio.login.LoginActivity;
import com.calnelor.zennorio.message.MessageCenterActivity;
import com.calnelor.zennorio.minigame.MiniGameFragment;
import com.calnelor.zennorio.minigame.MiniGameMapUtils;
import com.calnelor.zennorio.search.SearchFragment;
import com.calnelor.zennorio.task.TaskFragment;

import app.util.AppUtils;
import app.imageloader.ImageRequest;
import app.imageloader.ImageLoader2;
import app.model.PointHolder;
import app.model.VisibilityState;
import app.network.ApiError;
import app.network.ApiCallback;
import app.network.ApiClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 最上方的title
 */
public class WuYunTitleBar extends ConstraintLayout implements View.OnClickListener {
    public Context context;
    /**
     * 我的页面 0
     * 云电脑页面 1
     */
    public int titleMode = 0;

    public Group groupSearch;
    public TextView tvCloudPc, tvMessage, tvRemind, tvTask;
    public ImageView ivMiniGame;
    public MessageCenterModel.MessageCenterBean messageBean;
    public MiniGameModel.MiniGameBean miniGameBean;

    /**
     * 凌驾于 服务提醒，攻略与资讯提醒，社区互动提醒之上的提醒
     */
    public int remindCount;

    /**
     * Registers with EventBus at construction, so the owner must call unregisterEventBus when the
     * bar goes away, or the bus keeps this view alive and keeps delivering events to it.
     */
    public WuYunTitleBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        EventBus.getDefault().register(this);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_wuyun_title_bar, this);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.WunYunTitleBar);
        // Reads styleable index 0 as the title mode, defaulting to 0. Only 0 and 1 change
        // visibility below; any other value leaves the layout's own defaults.
        titleMode = typedArray.getInt(0, 0);
        typedArray.recycle();

        groupSearch = view.findViewById(R.id.group_search);
        tvCloudPc = view.findViewById(R.id.tv_cloud_pc);
        tvRemind = view.findViewById(R.id.tv_remind);
        ivMiniGame = view.findViewById(R.id.iv_mini_game);
        tvTask = view.findViewById(R.id.tv_task);

        // The mini-game entry under key "1" decides which control shows. Without it the task
        // button takes its place, and only the visible control gets a click listener.
        MiniGameModel.MiniGameBean miniGameBean = MiniGameMapUtils.INSTANCE.getMiniGameMap().get("1");
        this.miniGameBean = miniGameBean;
        if (miniGameBean == null) {
            ivMiniGame.setVisibility(GONE);
            tvTask.setVisibility(VISIBLE);
            tvTask.setOnClickListener(this);
        } else {
            ivMiniGame.setVisibility(VISIBLE);
            ImageRequest.Builder imageRequesBuilder = new ImageRequest.Builder(miniGameBean.advImage, ivMiniGame);
            imageRequesBuilder.placeholderRes = R.mipmap.avatar_placeholder;
            imageRequesBuilder.dontAnimate = true;
            ImageRequest imageRequest = imageRequesBuilder.build();
            ImageLoader2.InstanceHolder.instance.load(this.context, imageRequest);
            ivMiniGame.setOnClickListener(this);
            tvTask.setVisibility(GONE);
        }

        tvMessage = view.findViewById(R.id.tv_message);
        tvMessage.setOnClickListener(this);
        // tvRemind was already looked up earlier; the repeated lookup leaves it pointing at the
        // same view.
        tvRemind = view.findViewById(R.id.tv_remind);

        if (titleMode == 0) {
            groupSearch.setVisibility(VISIBLE);
            tvCloudPc.setVisibility(INVISIBLE);
            // The search background is only clickable in mode 0, because mode 1 hides the search
            // group.
            view.findViewById(R.id.v_search_gray_bg).setOnClickListener(this);
        } else if (titleMode == 1) {
            groupSearch.setVisibility(INVISIBLE);
            tvCloudPc.setVisibility(VISIBLE);
        }
        // Counts are fetched only when logged in. Otherwise the badge waits for a VisibilityState
        // event.
        if (AppUtils.isLoggedIn(context)) {
            getMessageCount();
        }
    }

    /**
     * Fetches message counts for the stored user code, which defaults to an empty string. The
     * badge total depends on the mode: mode 0 adds service, platform and social counts, so 2+3+1
     * gives 6, while mode 1 uses only the platform count.
     */
    private void getMessageCount(){
        String user_code = AppUtils.getStringPref(ZennoRioApplication.instance, "user_code", "");
        ApiClient.ApiClientHolder.instance.getService().getUnreadMessages(user_code).enqueue(new ApiCallback() {
            @Override
            public void onSuccess(BaseModel model) {
                MessageCenterModel.MessageCenterBean messageCenterBean = ((MessageCenterModel) model).mData;
                // A null payload leaves the previous messageBean and count untouched.
                if (messageCenterBean != null) {
                    messageBean = messageCenterBean;
                    if (titleMode == 0) {
                        remindCount = messageCenterBean.serviceCount
                                + messageCenterBean.platformCount
                                + messageCenterBean.socialCount;
                    } else if (titleMode == 1) {
                        remindCount = messageCenterBean.platformCount;
                    }
                    updateRemindView();
                }
            }

            @Override
            public void onError(ApiError error) {
                Toast.makeText(context, error.message, Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Hides the badge at zero or below. Negative totals can happen because event deltas are added
     * without a floor. The displayed text comes from BusinessHelper rather than the raw number.
     */
    public final void updateRemindView() {
        if (remindCount <= 0) {
            tvRemind.setVisibility(View.GONE);
        } else {
            tvRemind.setVisibility(View.VISIBLE);
            tvRemind.setText(BusinessHelper.INSTANCE.getRemindValue(remindCount));
        }
    }

    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // Every entry except search requires login first; when logged out, the login screen opens
        // instead.
        switch (v.getId()) {
            case R.id.iv_mini_game:
                if (!AppUtils.isLoggedIn(context)) {
                    LoginActivity.start(context);
                    return;
                }
                if (miniGameBean == null || TextUtils.isEmpty(miniGameBean.miniGameUrl)) {
                    Toast.makeText(context, "进入小游戏错误。", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Sets the current ad type before opening, matching the "1" key used to look up
                // miniGameBean.
                MiniGameMapUtils.CURRENT_ADV_TYPE = "1";
                Bundle bundle = new Bundle();
                bundle.putSerializable("mini_game", miniGameBean);
                FragmentContainerActivity.start(context, MiniGameFragment.class.getName(), bundle);
                break;
            case R.id.tv_task:
                if (!AppUtils.isLoggedIn(context)) {
                    LoginActivity.start(context);
                    return;
                }
                // Marks the task remind as seen and tells listeners to clear the task red dot
                // before the task page opens.
                AppUtils.putBooleanPref(context, "is_click_task_remind", true);
                EventBus.getDefault().post(new RedRemindEvent(RedRemindEvent.RedLocationType.TASK, false));
                FragmentContainerActivity.start(context, TaskFragment.class.getName(), null);
                break;
            case R.id.tv_message:
                if (!AppUtils.isLoggedIn(context)) {
                    LoginActivity.start(context);
                    return;
                }
                // messageBean may still be null if the count request has not succeeded yet.
                MessageCenterActivity.start(context, messageBean);
                break;
            case R.id.v_search_gray_bg:
                FragmentContainerActivity.start(context, SearchFragment.class.getName(), null);
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the main thread because it touches views. A visible state refetches the counts;
     * otherwise only the badge is hidden, and remindCount keeps its old value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(VisibilityState state) {
        if (state.visible) {
            getMessageCount();
        } else {
            tvRemind.setVisibility(View.GONE);
        }
    }

    /**
     * event.x is a delta added to the running count. In mode 1 only event.y of 102 or 103 counts;
     * other values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageChanged(PointHolder event) {
        if (titleMode == 0) {
            remindCount += event.x;
            updateRemindView();
        } else if (titleMode == 1) {
            if (event.y == 102 || event.y == 103) {
                remindCount += event.x;
                updateRemindView();
            }
        }
    }
}
