package com.calnelor.zennorio.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calnelor.zennorio.FragmentContainerActivity;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.application.ZennoRioApplication;
import com.calnelor.zennorio.http.model.MessageCenterModel;
import com.calnelor.zennorio.mvp.BaseMvpActivity;

import app.model.PointHolder;
import app.message.MessageCenterPresenter;
import app.message.MessageCenterLoader;
import app.message.MessageCenterView;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import app.network.ApiClient;
import app.network.ApiError;
import app.util.AppUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息中心
 */
public class MessageCenterActivity extends BaseMvpActivity implements MessageCenterView, View.OnClickListener {

    /**
     * Latest counts and previews from the server; stays null until showMessage receives a non-null
     * bean, so click handlers check it before reading counts.
     */
    public MessageCenterModel.MessageCenterBean messageCenterBean;

    public TextView serviceMessageText;
    public TextView serviceTimeText;
    public TextView serviceCountText;
    public TextView platformMessageText;
    public TextView platformTimeText;
    public TextView platformCountText;

    public TextView socialMessageText;
    public TextView socialTimeText;
    public TextView socialCountText;

    public TextView miniGameMessageText;
    public TextView miniGameTimeText;
    public TextView miniGameCountText;

    /**
     * Builds the four category rows, then requests the summary; the response reaches showMessage
     * through the presenter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);

        findViewById(R.id.id_back).setOnClickListener(this);

        ((TextView) findViewById(R.id.id_page_text)).setText(R.string.message_notify);

        serviceMessageText = (TextView) findViewById(R.id.id_service_message);
        serviceTimeText = (TextView) findViewById(R.id.id_service_time);
        serviceCountText = (TextView) findViewById(R.id.id_service_count);
        View serviceLayout = findViewById(R.id.id_service_layout);
        serviceLayout.setOnClickListener(this);

        platformMessageText = (TextView) findViewById(R.id.id_platform_message);
        platformTimeText = (TextView) findViewById(R.id.id_platform_time);
        platformCountText = (TextView) findViewById(R.id.id_platform_count);
        View platformLayout = findViewById(R.id.id_platform_layout);
        platformLayout.setOnClickListener(this);

        View socialLayout;
        socialMessageText = findViewById(R.id.id_like_message);
        socialTimeText = findViewById(R.id.id_like_time);
        socialCountText = findViewById(R.id.id_like_count);
        socialLayout = findViewById(R.id.id_social_layout);
        socialLayout.setOnClickListener(this);

        miniGameMessageText = findViewById(R.id.tv_game_message);
        miniGameTimeText = findViewById(R.id.tv_game_time);
        miniGameCountText = findViewById(R.id.tv_game_count);
        findViewById(R.id.id_mini_game_layout).setOnClickListener(this);

        // 该设备类型下隐藏服务和社交入口
        if (AppUtils.mDeviceType == 1) {
            serviceLayout.setVisibility(View.GONE);
            socialLayout.setVisibility(View.GONE);
        }

        // The presenter is always a MessageCenterLoader because createPresenter returns one.
        MessageCenterLoader loader = (MessageCenterLoader) presenter;
        // An empty user code is still sent when no user code has been saved.
        String userCode = AppUtils.getStringPref(ZennoRioApplication.appContext, "user_code", "");
        ApiClient.ApiClientHolder.instance.getService().getUnreadMessages(userCode).enqueue(new MessageCenterPresenter(loader));
    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new MessageCenterLoader();
    }

    @Override
    public void showError(ApiError error) {

    }

    /**
     * A null bean is ignored and the previous display is kept. Times are in seconds and converted
     * to milliseconds, so 1700000000 becomes 1700000000000; zero or negative times show an empty
     * label.
     */
    @Override
    public void showMessage(MessageCenterModel.MessageCenterBean data) {
        if (data == null) {
            return;
        }

        this.messageCenterBean = data;

        if (TextUtils.isEmpty(data.serviceMessage)) {
            serviceMessageText.setText(getString(R.string.no_message));
        } else {
            serviceMessageText.setText(data.serviceMessage);
        }

        // The long cast comes before the multiply so second values above about 2.1 million do not
        // overflow int.
        int serviceTime = data.serviceTime;
        if (serviceTime <= 0) {
            serviceTimeText.setText("");
        } else {
            serviceTimeText.setText(AppUtils.formatTime((long)serviceTime * 1000));
        }
        setCountText(data.serviceCount, serviceCountText);

        if (TextUtils.isEmpty(data.platformMessage)) {
            platformMessageText.setText(getString(R.string.no_message));
        } else {
            platformMessageText.setText(data.platformMessage);
        }

        int platformTime = data.platformTime;
        if (platformTime <= 0) {
            platformTimeText.setText("");
        } else {
            platformTimeText.setText(AppUtils.formatTime((long)platformTime * 1000));
        }
        setCountText(data.platformCount, platformCountText);

        int socialTime = data.socialTime;
        if (socialTime <= 0) {
            socialTimeText.setText("");
        } else {
            socialTimeText.setText(AppUtils.formatTime((long)socialTime * 1000));
        }
        // The social row has no preview text, so its label is chosen by count alone.
        if (data.socialCount <= 0) {
            socialMessageText.setText(getString(R.string.no_message));
        } else {
            socialMessageText.setText(getString(R.string.social_message));
        }
        setCountText(data.socialCount, socialCountText);

        if (TextUtils.isEmpty(data.miniGameMessage)) {
            miniGameMessageText.setText(getString(R.string.no_message));
        } else {
            miniGameMessageText.setText(data.miniGameMessage);
        }

        int miniGameTime = data.miniGameTime;
        if (miniGameTime <= 0) {
            miniGameTimeText.setText("");
        } else {
            miniGameTimeText.setText(AppUtils.formatTime((long)miniGameTime * 1000));
        }
        setCountText(data.miniGameCount, miniGameCountText);
    }

    /**
     * Zero or negative hides the badge, 1 to 99 shows the number, 100 and above shows "99+".
     */
    public final void setCountText(int count, TextView textView) {
        if (count <= 0) {
            textView.setVisibility(View.GONE);
        } else if (count <= 99) {
            textView.setVisibility(View.VISIBLE);
            textView.setText("" + count);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText("99+");
        }
    }

    /**
     * Zeroes the local count for the acknowledged category, redraws, and posts the negative of the
     * old count with the category type so other listeners can subtract it. An unknown code posts
     * zero with type 0. messageCenterBean must be non-null; onClick only submits a code after
     * checking that.
     */
    @Override
    public void showCode(String code) {
        int type = 0;
        int count = 0;
        switch (code) {
            case "tinygame":
                type = 103;
                count = messageCenterBean.miniGameCount;
                messageCenterBean.miniGameCount = 0;
                break;
            case "system":
                type = 102;
                count = messageCenterBean.platformCount;
                messageCenterBean.platformCount = 0;
                break;
            case "social":
                type = 100;
                count = messageCenterBean.socialCount;
                messageCenterBean.socialCount = 0;
                break;
            case "svr":
                type = 101;
                count = messageCenterBean.serviceCount;
                messageCenterBean.serviceCount = 0;
                break;
            default:
                break;
        }

        // The redraw runs before the post so this screen's badge is already cleared when listeners
        // react.
        showMessage(messageCenterBean);
        EventBus.getDefault().post(new PointHolder(-count, type));
    }

    /**
     * The bean is put in the extras under "message_bean", but onCreate never reads it; the screen
     * loads from the network instead.
     */
    public static void start(Context context, MessageCenterModel.MessageCenterBean data) {
        Intent intent = new Intent(context, MessageCenterActivity.class);
        intent.putExtra("message_bean", data);
        context.startActivity(intent);
    }

    /**
     * Each row opens its list first and reports the category as read only when it has unread
     * items, so a zero count sends no request.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_back:
                finish();
                break;
            case R.id.id_service_layout:
                FragmentContainerActivity.start(this, ServiceMessageFragment.class.getName(), null);
                if (messageCenterBean != null && messageCenterBean.serviceCount > 0) {
                    ((MessageCenterLoader) presenter).submitCode("svr");
                }
                break;
            case R.id.id_platform_layout:
                FragmentContainerActivity.start(this, PlatformMessageFragment.class.getName(), null);
                if (messageCenterBean != null && messageCenterBean.platformCount > 0) {
                    ((MessageCenterLoader) presenter).submitCode("system");
                }
                break;
            case R.id.id_social_layout:
                FragmentContainerActivity.start(this, SocialMessageFragment.class.getName(), null);
                if (messageCenterBean != null && messageCenterBean.socialCount > 0) {
                    ((MessageCenterLoader) presenter).submitCode("social");
                }
                break;
            case R.id.id_mini_game_layout:
                FragmentContainerActivity.start(this, MiniGameMessageFragment.class.getName(), null);
                if (messageCenterBean != null && messageCenterBean.miniGameCount > 0) {
                    ((MessageCenterLoader) presenter).submitCode("tinygame");
                }
                break;
            default:
                break;
        }
    }
}
