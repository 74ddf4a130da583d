/*
 * Bottom sheet for a running game: queue status with an accelerate offer, a play timer, links to
 * the shop and a mini game, and a disconnect prompt. The constructor inflates the layout, binds
 * views, loads the mini-game image if one is mapped, and registers with EventBus. dismiss()
 * unregisters and closes any disconnect dialog, so every instance must be dismissed. Timer updates
 * arrive as SocketRemainTimeModel events on the main thread. The static helpers and the accelerate
 * link send network requests whose callbacks are handed this dialog.
 */
package com.calnelor.zennorio.window;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.calnelor.zennorio.FragmentContainerActivity;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.http.model.MiniGameModel;
import com.calnelor.zennorio.login.LoginActivity;
import com.calnelor.zennorio.minigame.MiniGameFragment;
import com.calnelor.zennorio.minigame.MiniGameMapUtils;
import com.calnelor.zennorio.shop.ShopFragment;
import com.calnelor.zennorio.socket.response.SocketRemainTimeModel;
import com.calnelor.zennorio.socket.response.SocketStartGameResponse;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import app.util.AppUtils;
import app.util.DisplayUtils;
import app.imageloader.ImageRequest;
import app.imageloader.ImageLoader2;
import app.ui.widget.DialogHolder;
import app.game.start.CardUseCallback;
import app.game.start.BackpackCardCallback;
import app.game.start.ChronometerFormatListener;
import app.game.start.ActionLifecycleListener;
import app.network.ApiClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameInfoDialog extends BottomSheetDialog implements View.OnClickListener {

    public Context context;
    public Group lineGroup;
    public Group gameGroup;
    public ImageView gamePic;
    public TextView gameName;
    public TextView remainTimeView;
    public TextView lineStatus;
    public TextView lineNum;
    public ImageView connectIcon;
    public Chronometer gameTimer;
    public TextView gameStatus;
    public TextView pcRestart;
    public TextView firstText;
    public TextView secondText;
    public long durationMillis = 0L; // 运行计时的时间
    public ImageView miniGameIcon;
    /**
     * Looked up once under key "16"; null hides the icon and leaves it without a click listener.
     */
    public MiniGameModel.MiniGameBean miniGame;

    /**
     * Set by showDisconnectDialog and closed by dismiss(); a second call replaces the reference.
     */
    public DialogHolder disconnectDialog;

    public GameInfoDialog(@NonNull Context context, int theme) {
        super(context, theme);
        this.context = context;
        // Paired with the unregister in dismiss(); until then the bus holds a reference to this
        // dialog.
        EventBus.getDefault().register(this);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_game_info, null);
        lineGroup = view.findViewById(R.id.group_line);
        gameGroup = view.findViewById(R.id.group_game);
        gamePic = view.findViewById(R.id.iv_game_pic);
        gameName = view.findViewById(R.id.tv_game_name);
        remainTimeView = view.findViewById(R.id.tv_remain_time);
        lineStatus = view.findViewById(R.id.tv_line_status);
        lineNum = view.findViewById(R.id.tv_line_num);
        connectIcon = view.findViewById(R.id.iv_connect);
        gameTimer = view.findViewById(R.id.tv_game_time);
        gameStatus = view.findViewById(R.id.tv_game_status);
        view.findViewById(R.id.tv_buy_time).setOnClickListener(this);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        pcRestart = view.findViewById(R.id.tv_pc_restart);
        firstText = view.findViewById(R.id.tv_first);
        secondText = view.findViewById(R.id.tv_second);

        miniGameIcon = view.findViewById(R.id.iv_mini_game);
        miniGame = MiniGameMapUtils.INSTANCE.getMiniGameMap().get("16");
        if (miniGame == null) {
            miniGameIcon.setVisibility(View.GONE);
        } else {
            miniGameIcon.setVisibility(View.VISIBLE);
            ImageRequest.Builder builder = new ImageRequest.Builder(miniGame.advImage, miniGameIcon);
            // Corner radius is 10 dp converted to pixels.
            builder.options = RequestOptions.bitmapTransform(new RoundedCorners(DisplayUtils.dp2px(context, 10.0f)));
            ImageRequest request = builder.build();
            ImageLoader2.InstanceHolder.instance.load(context, request);
            miniGameIcon.setOnClickListener(this);
        }
        setContentView(view);
    }

    /**
     * 请求加速
     */
    public static void requestAccelerate(GameInfoDialog infoDialog, int id) {
        // id is passed straight to usePropCard; the response goes to CardUseCallback, which is
        // given the dialog.
        ApiClient.ApiClientHolder.instance.getService().usePropCard(id).enqueue(new CardUseCallback(infoDialog));
    }

    /**
     * 显示排队状态
     * @param isFast 是否在加速排队
     */
    public final void updateLineState(boolean isFast) {
        // A fast queue shows the accelerate icon and hides the offer; a normal queue clears the
        // icon and shows a use-accelerate link.
        if (isFast) {
            lineStatus.setText(context.getString(R.string.fast_in_line) + "…");
            lineStatus.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_accelerate_small, 0, 0, 0);
            secondText.setVisibility(View.GONE);
        }else {
            lineStatus.setText(context.getString(R.string.in_line) + "…");
            lineStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            secondText.setVisibility(View.VISIBLE);
            secondText.setText(R.string.use_accelerate);
            // A new listener replaces the old one on each call; a click fetches a speed card for
            // the stored user code, handled by BackpackCardCallback.
            secondText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String userCode = AppUtils.getStringPref(context, "user_code", "");
                    ApiClient.ApiClientHolder.instance.getService().getDyingSpeedCard(userCode, 1).enqueue(new BackpackCardCallback(GameInfoDialog.this));
                }
            });
        }
    }

    /**
     * Plain data holder with no behaviour of its own.
     */
    public static class GameStartInfo {
        public int type;
        public SocketStartGameResponse.SocketStartGameIp gameIp;
        public String imageUrl;
        public String name;
        public int width;
        public int height;
        public String description;
    }

    /** The sheet's state as GameWindowManager shows it: window status, game, queue, address. */
    public static class StatusModel {
        public int status;
        public int statusDetail;
        public String iconUrl;
        public String gameName;
        public int gameId;
        public String queueInfo;
        public int displayMode;
        public SocketStartGameResponse.SocketStartGameIp startGameIp;
    }

    @Override
    public void dismiss() {
        EventBus.getDefault().unregister(this);
        // Each link is checked so a never-created or already-closed disconnect dialog is skipped.
        if (disconnectDialog != null && disconnectDialog.dialog != null && disconnectDialog.dialog.isShowing()) {
            disconnectDialog.dialog.dismiss();
        }
        super.dismiss();
    }

    /**
     * 游戏运行计时
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SocketRemainTimeModel timeModel) {
        // The server duration is in seconds: 125 gives 125000 ms.
        durationMillis = timeModel.mData.durationTime * 1000L;
        // The base is set back by the elapsed time so the chronometer continues from the server's
        // count; each event resyncs it.
        gameTimer.setBase(SystemClock.elapsedRealtime() - durationMillis);
        // Chronometer prints MM:SS under an hour and H:MM:SS above, so the padding keeps HH:MM:SS:
        // 5 min shows 00:05:00, 2 h shows 02:00:00.
        if (durationMillis < 3600000) {
            gameTimer.setFormat("00:%s");
        } else if (durationMillis < 36000000) {
            gameTimer.setFormat("0%s");
        } else {
            gameTimer.setFormat("%s");
        }
        // The tick listener is given this dialog, and start() follows setting the base and format.
        gameTimer.setOnChronometerTickListener(new ChronometerFormatListener(this));
        gameTimer.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_buy_time:
                FragmentContainerActivity.start(context, ShopFragment.class.getName(), null);
                break;
            case R.id.iv_mini_game:
                // Without login this opens the login screen and stops; a missing mini game or
                // empty URL then shows a toast instead of launching.
                if (!AppUtils.isLoggedIn(context)) {
                    LoginActivity.start(context);
                    return;
                }
                if (miniGame == null || TextUtils.isEmpty(miniGame.miniGameUrl)) {
                    Toast.makeText(context, "进入小游戏错误。", Toast.LENGTH_SHORT).show();
                    return;
                }
                // This static type is set before launch, so anything reading it sees "16".
                MiniGameMapUtils.CURRENT_ADV_TYPE = "16";
                Bundle bundle = new Bundle();
                bundle.putSerializable("mini_game", miniGame);
                FragmentContainerActivity.start(context, MiniGameFragment.class.getName(), bundle);
                break;
        }
    }

    /**
     * 断开连接对话框
     */
    public static void showDisconnectDialog(GameInfoDialog infoDialog, int lineId, String main, String sub, String first, String second) {
        View view = View.inflate(infoDialog.context, R.layout.dialog_disconnect, null);
        TextView tv_main = view.findViewById(R.id.tv_main);
        TextView tv_sub = view.findViewById(R.id.tv_sub);
        tv_main.setText(main);
        tv_sub.setText(sub);
        // Stored on the sheet so dismiss() can close it; lineId goes to ActionLifecycleListener,
        // and first and second are passed as given.
        infoDialog.disconnectDialog = AppUtils.createViewOperateDialog(infoDialog.context, view, first, second, new int[]{39, 0,
                39, 0}, new ActionLifecycleListener(infoDialog, lineId));
        infoDialog.disconnectDialog.show();
    }

}
