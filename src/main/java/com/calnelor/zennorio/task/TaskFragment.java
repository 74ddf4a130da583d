/*
 * Task center screen: a header with back and time-record links, a remaining-time summary, an
 * optional mini-game banner and a task list built by TaskAdapter inside fl_task. The fragment
 * registers with EventBus in onCreate and unregisters in onDestroy. A SocketRemainTimeModel event
 * carrying data triggers refreshTime, which also runs once when the view is created. The task list
 * reloads on every onResume, and clicks on back, record and banner all go through onClick.
 */
package com.calnelor.zennorio.task;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.calnelor.zennorio.FragmentContainerActivity;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.model.MiniGameModel;
import com.calnelor.zennorio.http.model.UserTimeModel;
import com.calnelor.zennorio.login.LoginActivity;
import com.calnelor.zennorio.minigame.MiniGameFragment;
import com.calnelor.zennorio.minigame.MiniGameMapUtils;
import com.calnelor.zennorio.socket.response.SocketRemainTimeModel;
import com.calnelor.zennorio.BaseFragment;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import app.model.VoidMarker;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.network.ApiError;
import app.task.TaskAdapter;
import app.util.DisplayUtils;
import app.imageloader.ImageLoader2;
import app.imageloader.ImageRequest;
import app.util.AppUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class TaskFragment extends BaseFragment implements View.OnClickListener {
    public TextView titleText;
    public TextView overdueTimeText;
    public FrameLayout taskContainer;
    public TextView minuteText;
    public TextView recordTimeText;
    public MiniGameModel.MiniGameBean miniGameBean;
    public ImageView miniGameIcon;
    /**
     * Created in onCreate, before onCreateView calls createView on it.
     */
    public TaskAdapter contentProvider;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration spans onCreate to onDestroy; the subscriber methods below run on the main
        // thread.
        EventBus.getDefault().register(this);
        contentProvider = new TaskAdapter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_task, container, false);
        contentView.findViewById(R.id.tv_left).setOnClickListener(this);
        titleText = contentView.findViewById(R.id.tv_middle);
        titleText.setText(getString(R.string.task_center));
        recordTimeText = contentView.findViewById(R.id.tv_right);
        recordTimeText.setText(R.string.time_record);
        recordTimeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_arrow_right_white, 0);
        recordTimeText.setOnClickListener(this);
        overdueTimeText = contentView.findViewById(R.id.tv_overdue_time);
        minuteText = contentView.findViewById(R.id.tv_time_minute);
        miniGameIcon = contentView.findViewById(R.id.iv_mini_game);
        MiniGameMapUtils instance = MiniGameMapUtils.INSTANCE;
        // The banner is the mini-game map entry under key "8"; with no entry the icon is hidden
        // and gets no click listener.
        miniGameBean = instance.getMiniGameMap().get("8");
        if (miniGameBean == null) {
            miniGameIcon.setVisibility(View.GONE);
        } else {
            miniGameIcon.setVisibility(View.VISIBLE);
            miniGameIcon.setOnClickListener(this);
            ImageRequest.Builder builder = new ImageRequest.Builder(miniGameBean.advImage, miniGameIcon);
            // Center-crops the banner and rounds only its two top corners by 10 dp, since
            // GranularRoundedCorners takes top-left, top-right, bottom-right and bottom-left in
            // that order.
            builder.options = new RequestOptions()
                    .transform(new Transformation[]{new CenterCrop(),
                            new GranularRoundedCorners(DisplayUtils.dip2px(activity, 10.0F), DisplayUtils.dip2px(activity, 10.0F), 0.0F, 0.0F)});
            ImageRequest request = builder.build();
            ImageLoader2.InstanceHolder.instance.load(activity, request);
        }

        taskContainer = contentView.findViewById(R.id.fl_task);
        View listPanel = contentProvider.createView(inflater, container);
        taskContainer.addView(listPanel);

        // First fetch of remaining time; later fetches come from socket events.
        refreshTime();
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left:
                activity.finish();
                break;
            case R.id.tv_right:
                FragmentContainerActivity.start(getActivity(), RecordTimeFragment.class.getName(), null);
                break;
            case R.id.iv_mini_game:
                // Logged-out users are sent to login, and the game is not opened.
                if (!AppUtils.isLoggedIn(getActivity())) {
                    LoginActivity.start(getActivity());
                    return;
                }
                if (miniGameBean != null && !TextUtils.isEmpty(miniGameBean.miniGameUrl)) {
                    // The ad-type marker is set to the same key used for the map lookup before the
                    // game fragment starts, and the bean travels as a Serializable extra under
                    // mini_game. A missing bean or an empty URL only shows a toast.
                    MiniGameMapUtils.CURRENT_ADV_TYPE = "8";
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("mini_game", miniGameBean);
                    FragmentContainerActivity.start(getActivity(), MiniGameFragment.class.getName(), bundle);
                } else {
                    Toast.makeText(activity, "进入小游戏错误。", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VoidMarker message) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SocketRemainTimeModel model) {
        // Events without data are ignored; an event with data triggers a full refetch, and the
        // pushed values themselves are not read.
        if (model.mData != null) {
            refreshTime();
        }
    }

    /**
     * Fetches expiration data for the stored user_code (empty when none is saved) and updates the
     * header texts when the response arrives.
     */
    public final void refreshTime() {
        ApiClient.ApiClientHolder.instance.getService().getExpiration(
                AppUtils.getStringPref(activity, "user_code", "")
        ).enqueue(new ApiCallback() {
            @Override
            public void onSuccess(BaseModel model) {
                UserTimeModel result = (UserTimeModel) model;
                // Both time fields are divided by 60 before display; the overdue text fills
                // today_overdue_time with that value first and today's month-day second.
                minuteText.setText(result.data.allTime / 60 + "min");
                String todayStr = AppUtils.formatNow("MM-dd");
                overdueTimeText.setText(String.format(activity.getString(R.string.today_overdue_time), result.data.overdueTime / 60, todayStr));
            }

            @Override
            public void onError(ApiError error) {
                // Failures only show the error message, and the previous texts stay as they were.
                Toast.makeText(getHostActivity(TaskFragment.this), error.message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Static accessor the anonymous callback uses to reach the fragment's activity field.
     */
    public static FragmentActivity getHostActivity(TaskFragment fragment) {
        return fragment.activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list on every resume, including the first one right after the view is
        // created, so each return from the claim, shop or invite screens refetches the tasks.
        if (contentProvider != null) {
            contentProvider.reload();
        }
    }
}
