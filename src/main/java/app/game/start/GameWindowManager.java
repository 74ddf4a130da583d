/*
 * Keeps one shared controller for the floating cloud-session window. It inflates the window view
 * once, tracks the session status and the current game, and turns updateStatus calls into window
 * labels, icons, an optional bottom info sheet and an idle countdown. Taps on the floating view
 * lead either to the info sheet or, for other run types, to a dialog that offers to switch to or
 * force-enter a session held on another end. The countdown timer, the per-second countdownRunnable
 * on the main-looper handler and the dialogs all share countdownSeconds and other fields.
 * removeWindow and status 0 tear the window down, and every launch goes through GamePlayActivity
 * with the stored startGameIp.
 */
package app.game.start;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.calnelor.zennorio.application.ZennoRioApplication;
import com.calnelor.zennorio.gameplay.GamePlayActivity;
import com.calnelor.zennorio.gameplay.GamePlayFeedbackDialog;
import com.calnelor.zennorio.http.bean.GameBean;
import com.calnelor.zennorio.main.MainActivity;
import com.calnelor.zennorio.socket.response.SocketStartGameResponse;
import com.calnelor.zennorio.window.GameInfoDialog;
import com.calnelor.zennorio.window.GameStartPresenter;
import com.calnelor.cloudpc.R;

import app.activity.ActivityStack;
import app.activity.GlobalConfig;
import app.util.DialogFactory;
import app.imageloader.ImageLoader2;
import app.imageloader.ImageRequest;
import app.controller.KeymapState;
import app.model.SimpleMarker;
import app.ui.widget.LifecycleListener;
import app.binding.ImageLoadHelper;

import app.util.AppUtils;

import org.greenrobot.eventbus.EventBus;

public class GameWindowManager {

    /**
     * Volatile so that the double-checked null test in getInstance sees a fully built manager from
     * any thread.
     */
    public static volatile GameWindowManager instance;

    /**
     * Builds the single manager lazily; the second null check inside the lock stops two threads
     * that both saw null from each building one.
     */
    public static GameWindowManager getInstance() {
        if (instance == null) {
            synchronized (GameWindowManager.class) {
                if (instance == null) {
                    instance = new GameWindowManager();
                }
                return instance;
            }
        }
        return instance;
    }

    //正在玩游戏的内容。
    public GameBean gameBean;

    /**
     * Connection data passed along to every GamePlayActivity launch made here.
     */
    public SocketStartGameResponse.SocketStartGameIp startGameIp;

    public final KeymapState statusHolder = new KeymapState();

    //云电脑状态。
    public int status = 0;

    /**
     * Views of the floating window, written by updateStatus and loadIcon.
     */
    public ImageView iv_circle_pic;

    public TextView tv_game_status;

    /**
     * Shown under the status label; every branch of updateStatus that touches it clears it.
     */
    public TextView tv_queue;

    /**
     * Bottom sheet opened by showGameInfoDialog(true); it is set back to null when closed through
     * showGameInfoDialog(false).
     */
    public GameInfoDialog gameInfoDialog;

    /**
     * Idle timer from createCountdownTimer; the old one is cancelled before a new one starts, so
     * only one ticks at a time.
     */
    public CountDownTimer countDownTimer;

    /**
     * True from showGameInfoDialog(true) until showGameInfoDialog(false); several paths test it to
     * close the sheet before showing something else.
     */
    public boolean gameInfoShowing = false;

    /**
     * While true, taps on the floating view are ignored, so a second switch dialog cannot stack;
     * either button of that dialog clears it.
     */
    public boolean exchangeDialogShowing = false;

    /**
     * Main-looper handler for the per-second countdown runnables, so their view updates run on the
     * UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Sheet state shared with GameInfoDialog; updateStatus mirrors status and statusDetail into
     * it, and the sheet's show listener reads them to pick its layout.
     */
    public GameInfoDialog.StatusModel dialogModel;

    /**
     * Inflated with the application context and no parent, so the view is not on screen until it
     * is added through FloatingWindowTouchListener's window manager.
     */
    public GameWindowManager() {
        View rootView = LayoutInflater.from(ZennoRioApplication.instance).inflate(R.layout.window_game_info, null);
        iv_circle_pic = rootView.findViewById(R.id.iv_circle_pic);
        tv_game_status = rootView.findViewById(R.id.tv_game_status);
        tv_queue = rootView.findViewById(R.id.tv_queue);
        // The tap handler reads fields at tap time, so it follows whatever status and gameBean
        // later updates set.
        rootView.setOnClickListener(v -> {
            // Taps less than 1000 ms apart are dropped, as are taps while a dialog or switch
            // prompt is up or while no game is loaded.
            if (!AppUtils.isIntervalPassed(1000L)) {
                return;
            }
            if (dialog != null && dialog.isShowing()) {
                return;
            }
            if (exchangeDialogShowing) {
                return;
            }
            if (gameBean == null) {
                return;
            }
            // A finishing or destroyed top activity cannot host dialogs or toasts, so the tap is
            // ignored.
            Activity top = ActivityStack.getInstance().getTopActivity();
            if (top == null || top.isFinishing() || top.isDestroyed()) {
                return;
            }

            // With no activities counted, MainActivity is started through a PendingIntent with
            // NEW_TASK and CLEAR_TOP; a send failure is only printed, and the tap handling goes
            // on.
            if (ActivityStack.getInstance().activityCount == 0) {
                Intent i = new Intent(top, MainActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                try {
                    PendingIntent pi = PendingIntent.getActivity(top, 0, i, 0);
                    pi.send();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // For run type one the tap opens the info sheet, except while waiting to enter (status
            // 2).
            if (GameStartPresenter.instance.isRunTypeOne()) {
                if (status == 2) {
                    return;
                }
                showGameInfoDialog(true);
            } else {
                // Other run types cannot act during a restart (5) or while the other end waits to
                // enter (2); both cases only show a toast.
                if (this.status == 5) {
                    Toast.makeText(top, "正在重启中，请稍后再试", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (this.status == 2) {
                    Toast.makeText(top, "另一端处于待进入状态，切换失败。", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The prompt wording depends on whether the game id counts as zero and on queueing
                // (status 1). Queueing offers a plain switch (force false), and any other status
                // offers a forced entry (force true).
                if (GameStartPresenter.isGameIdZero(gameBean.gameID)) {
                    if (status == 1) {
                        showExchangeDialog(top,
                                "检测到你的另一端正在排队" + gameBean.gameName + "云电脑，是否切换至此排队？", gameBean.gameID, gameBean.poolId, false);
                    } else {
                        showExchangeDialog(top, "检测到你的另一端正在玩" + gameBean.gameName + "云电脑，是否强制进入？", gameBean.gameID, gameBean.poolId, true);
                    }
                } else {
                    if (status == 1) {
                        // This queue-switch branch takes the pool id from GameStartPresenter
                        // rather than from gameBean.
                        showExchangeDialog(top,
                                "检测到你的另一端正在排队" + gameBean.gameName + "游戏，是否切换至此排队？", gameBean.gameID, GameStartPresenter.instance.poolId, false);
                    } else {
                        showExchangeDialog(top, "检测到你的另一端正在玩" + gameBean.gameName + "游戏，是否强制进入？", gameBean.gameID, gameBean.poolId, true);
                    }
                }
            }
        });
        this.rootView = rootView;
        this.dialogModel = new GameInfoDialog.StatusModel();
    }

    /**
     * The floating view inflated in the constructor; removeWindow detaches it, and the sheet
     * listeners hide and reshow it.
     */
    public View rootView;

    /**
     * Enter/cancel countdown dialog that onEnterClick, onCancelClick and onCountdownTick dismiss;
     * it must be non-null before any of them runs.
     */
    public AlertDialog dialog;

    /**
     * Launches with the given values instead of gameBean's, still using the stored startGameIp.
     */
    public void launchGame(int gameID, String gameName, String iconUrl) {
        GamePlayActivity.launchActivity(ZennoRioApplication.instance, gameID, gameName, iconUrl, startGameIp);
    }

    /**
     * Needs gameBean to be set. Only an empty icon URL uses canEdit: true picks the transparent PC
     * icon and false the opaque one. A real URL loads as a circle with the transparent icon as
     * placeholder. updateStatus passes true only when queueing.
     */
    public final void loadIcon(boolean canEdit) {
        if (TextUtils.isEmpty(gameBean.iconUrl)) {
            ImageRequest request;
            if (canEdit) {
                request = new ImageRequest.Builder(R.mipmap.icon_pc_transparent, iv_circle_pic)
                        .build();
            } else {
                request = new ImageRequest.Builder(R.mipmap.icon_pc_opaque, iv_circle_pic)
                        .build();
            }
            ImageLoader2.InstanceHolder.instance.load(iv_circle_pic.getContext(), request);
        } else {
            ImageLoadHelper.loadCircleImage(iv_circle_pic, gameBean.iconUrl, R.mipmap.icon_pc_transparent, false);
        }
    }

    /**
     * Finishes the activity only when it is a GamePlayActivity; any other activity is left open.
     */
    public static void closeGamePlay(Activity activity, View view) {
        if (activity instanceof GamePlayActivity) {
            activity.finish();
        }
    }

    /**
     * Closes the info sheet first so it does not cover the played-time tip.
     */
    public void showPlayedTimeDialog(int playedTime) {
        if (gameInfoShowing) {
            showGameInfoDialog(false);
        }
        Activity top = ActivityStack.getInstance().getTopActivity();
        // This local dialog is separate from the dialog field, so onEnterClick and the other users
        // of that field never dismiss it; it cannot be closed by back or outside taps.
        AlertDialog dialog = DialogFactory.createTipDialog(
                top,
                "你本次玩了 " + AppUtils.formatSeconds(playedTime),
                top.getString(com.example.core.R.string.know),
                top.getString(R.string.feedback_when_exit),
                null,
                null, v -> {
                    // The feedback sheet gets type 2 for a zero game id and 1 for any other id.
                    GamePlayFeedbackDialog feedbackDialog = new GamePlayFeedbackDialog(top, R.style.BottomSheetDialog, GameStartPresenter.isGameIdZero(gameBean.gameID) ? 2 : 1);
                    feedbackDialog.show();
                });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Seconds left in whichever countdown is running; both the reminder runnable and
     * onCountdownTick decrement it.
     */
    public int countdownSeconds;
    /**
     * Runnable reposted every second by a countdown; clicks and a count of zero remove it and set
     * it to null.
     */
    public Runnable countdownRunnable;

    /**
     * Stops the countdown before launching so the runnable cannot fire after the user chose to
     * enter; the info sheet is closed once the game activity has been started.
     */
    public void onEnterClick(View v) {
        dialog.dismiss();
        handler.removeCallbacks(countdownRunnable);
        countdownRunnable = null;

        ZennoRioApplication cApplication = ZennoRioApplication.instance;
        GameBean gameBean = this.gameBean;
        GamePlayActivity.launchActivity(cApplication, gameBean.gameID, gameBean.gameName, gameBean.iconUrl, startGameIp);
        if (this.gameInfoDialog != null && gameInfoShowing) {
            showGameInfoDialog(false);
        }
    }

    /**
     * Cancel ends the session: it asks to close the game, stops the countdown and tears the window
     * down, which also resets status to 0.
     */
    public void onCancelClick(View v) {
        dialog.dismiss();
        AppUtils.sendCloseGame();
        handler.removeCallbacks(countdownRunnable);
        countdownRunnable = null;
        removeWindow();
    }

    /**
     * Resets status and the sheet model to 0. It detaches the view only if it is attached, because
     * WindowManager.removeView throws for a view it does not hold. hasMoved is cleared together
     * with the detach, and showing is cleared in every case.
     */
    public void removeWindow() {
        status = 0;
        dialogModel.status = 0;
        FloatingWindowTouchListener floatingWindowTouchListener = FloatingWindowTouchListener.getInstance();
        View rootView = this.rootView;
        if (rootView.isAttachedToWindow()) {
            floatingWindowTouchListener.hasMoved = false;
            floatingWindowTouchListener.windowManager.removeView(rootView);
        }
        floatingWindowTouchListener.showing = false;
    }

    /** 1 while the floating window is added (GameStartPresenter.showFloatWindow). */
    public int displayMode;

    /** Takes the floating window off the screen; with reset the session status goes back to 0 too. */
    public void removeFloatWindow(boolean reset) {
        // Reset delegates to removeWindow, which zeroes status but leaves displayMode alone.
        if (reset) {
            removeWindow();
            return;
        }
        // Without reset, status is kept, so restoreFloatWindow can put the window back later.
        FloatingWindowTouchListener touchListener = FloatingWindowTouchListener.getInstance();
        if (rootView.isAttachedToWindow()) {
            touchListener.windowManager.removeView(rootView);
        }
        touchListener.showing = false;
        displayMode = 0;
    }

    /** Puts the floating window back for the current session. */
    public void restoreFloatWindow() {
        // Only a live session (status not 0) gets the window back; after removeWindow this does
        // nothing.
        if (status != 0) {
            GameStartPresenter.instance.showFloatWindow(false);
        }
    }

    /** Logged out: the session's window and timers go. */
    public void disconnect() {
        // Status 0 goes through removeWindow, cancels the idle timer and still posts the
        // SimpleMarker event.
        updateStatus(0, "", 0);
    }

    /**
     * Needs gameBean. Unlike onEnterClick, it leaves dialogs, the sheet and the countdown
     * untouched.
     */
    public void launchCurrentGame() {
        ZennoRioApplication cApplication = ZennoRioApplication.instance;
        GameBean gameBean = this.gameBean;
        GamePlayActivity.launchActivity(cApplication, gameBean.gameID, gameBean.gameName, gameBean.iconUrl, startGameIp);
    }

    public final void showExchangeDialog(final Context context,
                                         String message,
                                         final int gameId,
                                         final String poolId,
                                         final boolean force) {
        // The caller builds the full message; the layout only supplies its frame.
        View v = View.inflate(context, R.layout.dialog_exchange, null);
        TextView tv_info = v.findViewById(R.id.tv_info);
        tv_info.setText(message);
        LifecycleListener lifecycleListener = new LifecycleListener() {
            @Override
            public void onStart() {
                // The first button only clears the flag and sends nothing.
                exchangeDialogShowing = false;
            }

            @Override
            public void onStop() {
                // The operate dialogs call only onStart (first button) and onDestroy (second).
            }

            @Override
            public void onDestroy() {
                // Confirm sets pendingEnter only for a forced entry, then sends the switch for the
                // given game and pool in both cases.
                if (force) {
                    GameStartPresenter.instance.pendingEnter = true;
                }
                AppUtils.sendSwitchGame(gameId, poolId);
                exchangeDialogShowing = false;
            }
        };
        AppUtils.createViewOperateDialog(context,
                v,
                context.getString(com.example.core.R.string.cancel),
                context.getString(R.string.sure),
                new int[]{39, 0, 39, 20},
                lifecycleListener)
                .show();
        // Set after show, so taps on the floating view are ignored until either button clears it.
        exchangeDialogShowing = true;
    }


    /**
     * Passing true builds a new sheet on the top activity each time. Passing false clears the flag
     * and dismisses the sheet if one exists.
     */
    public final void showGameInfoDialog(boolean show) {
        if (show) {
            gameInfoShowing = true;
            gameInfoDialog = new GameInfoDialog(ActivityStack.getInstance().getTopActivity(), R.style.BottomSheetDialog);
            gameInfoDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    AppUtils.logTagged("GameWindowManager", "gameInfoDialog is shown.");
                    // The floating view hides while the sheet is up and comes back in the dismiss
                    // listener.
                    rootView.setVisibility(View.GONE);
                    GameInfoDialog.StatusModel dialogModel = GameWindowManager.this.dialogModel;
                    GameWindowManager game = GameWindowManager.this;
                    // The model takes the current game's icon, name and id each time the sheet
                    // appears.
                    dialogModel.iconUrl = game.gameBean.iconUrl;
                    dialogModel.gameName = game.gameBean.gameName;
                    dialogModel.gameId = game.gameBean.gameID;
                    GameInfoDialog infoDialog = game.gameInfoDialog;
                    ImageLoadHelper.loadCircleImage(infoDialog.gamePic, dialogModel.iconUrl, 0, false);
                    infoDialog.gameName.setText(dialogModel.gameName);
                    // Shown in minutes after dividing lastUpdateTime by 60; for example, 5400
                    // gives 90.
                    infoDialog.remainTimeView.setText("可用时长：" + GlobalConfig.getInstance().lastUpdateTime / 60L + "分钟");
                    // Only statuses 10, 1 and 5 rearrange the sheet; any other status leaves the
                    // layout as inflated.
                    int modelStatus = dialogModel.status;
                    if (modelStatus == 10) {//游戏中
                        // While in game, a sync command is sent each time the sheet opens.
                        AppUtils.INSTANCE.sendSyncCommand();
                        infoDialog.gameGroup.setVisibility(View.VISIBLE);
                        infoDialog.lineGroup.setVisibility(View.GONE);
                        infoDialog.pcRestart.setVisibility(View.GONE);
                        if (GameStartPresenter.isGameIdZero(gameBean.gameID)) {
                            infoDialog.connectIcon.setImageResource(R.mipmap.icon_pc_connect);
                        } else {
                            infoDialog.connectIcon.setImageResource(R.mipmap.icon_game_connect);
                        }
                        infoDialog.firstText.setText(R.string.disconnect);
                        infoDialog.firstText.setOnClickListener(new DisconnectClickListener(infoDialog));
                        infoDialog.secondText.setVisibility(View.VISIBLE);
                        // hangUpStatus 1 labels the session as on hook. Both cases offer going
                        // back to the game, but through different click listeners.
                        if (GameStartPresenter.instance.hangUpStatus == 1) {
                            infoDialog.gameStatus.setText(infoDialog.context.getString(R.string.on_hook));
                            infoDialog.secondText.setText(R.string.back_game);
                            infoDialog.secondText.setOnClickListener(new StartGameClickListener(infoDialog, dialogModel));
                        } else {
                            infoDialog.gameStatus.setText(infoDialog.context.getString(R.string.playing_game));
                            infoDialog.secondText.setText(R.string.back_game);
                            infoDialog.secondText.setOnClickListener(new GameStartClickListener(infoDialog, dialogModel));
                        }
                    } else if (modelStatus == 1) {//排队中
                        infoDialog.gameGroup.setVisibility(View.GONE);
                        infoDialog.pcRestart.setVisibility(View.GONE);
                        infoDialog.lineGroup.setVisibility(View.VISIBLE);
                        infoDialog.firstText.setText(R.string.cancel_queue);
                        infoDialog.firstText.setOnClickListener(new CancelLineClickListener(infoDialog));
                        // A statusDetail of 1 sets the line state to true; any other value sets it
                        // to false.
                        if (dialogModel.statusDetail != 1) {
                            infoDialog.updateLineState(false);
                        } else {
                            infoDialog.updateLineState(true);
                        }
                        infoDialog.lineNum.setText(dialogModel.queueInfo);
                    } else if (modelStatus == 5) {//重启中
                        // During a restart only the restart group shows, the second button is
                        // hidden, and disconnecting goes through DisconnectConfirmClickListener
                        // instead of DisconnectClickListener.
                        infoDialog.pcRestart.setVisibility(View.VISIBLE);
                        infoDialog.gameGroup.setVisibility(View.GONE);
                        infoDialog.lineGroup.setVisibility(View.GONE);
                        infoDialog.firstText.setText(R.string.disconnect);
                        infoDialog.firstText.setOnClickListener(new DisconnectConfirmClickListener(infoDialog));
                        infoDialog.secondText.setVisibility(View.GONE);
                    }
                }
            });
            gameInfoDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    AppUtils.logTagged("GameWindowManager", "gameInfoDialog is dismiss.");
                    // Shows the floating view again however the sheet was closed.
                    rootView.setVisibility(View.VISIBLE);
                }
            });
            gameInfoDialog.show();
        } else {
            gameInfoShowing = false;
            if (gameInfoDialog != null) {
                gameInfoDialog.dismiss();
                gameInfoDialog = null;
            }
        }
    }

    /**
     * Updates the floating window and the sheet model together; every call ends by posting a
     * SimpleMarker event, even for unknown status values.
     */
    public void updateStatus(int status, String message, int statusDetail) {
        // status is written before any branch, so the tap handler and restoreFloatWindow see the
        // new value even when no branch matches.
        this.status = status;
        GameInfoDialog.StatusModel dialogModel = this.dialogModel;
        dialogModel.status = status;
        dialogModel.statusDetail = statusDetail;
        // Status 3 hides the view but keeps it attached, and it stops the idle timer.
        if (status == 3) {
            rootView.setVisibility(View.GONE);
            if (this.countDownTimer != null) {
                this.countDownTimer.cancel();
                this.countDownTimer = null;
            }
        } else if (status == 10) {//游戏中
            rootView.setVisibility(View.VISIBLE);
            loadIcon(false);
            // While hung up, no countdown is started or cancelled here; only the label depends on
            // the run type.
            if (GameStartPresenter.instance.hangUpStatus == 1) {
                tv_queue.setText("");
                if (GameStartPresenter.instance.isRunTypeOne()) {
                    tv_game_status.setText(R.string.on_hook);
                } else {
                    tv_game_status.setText(R.string.enter);
                }
            } else {
                if (GameStartPresenter.isGameIdZero(gameBean.gameID)) {
                    tv_queue.setText("");
                    tv_game_status.setText(R.string.have_connect);
                } else {
                    tv_queue.setText("");
                    tv_game_status.setText(R.string.playing_game);
                }

                // Only run type one gets the idle countdown. Other run types drop any timer and
                // overwrite the label just set with the enter text.
                if (GameStartPresenter.instance.isRunTypeOne()) {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();// 如果有 先停止 避免重复计时
                    }
                    countDownTimer = createCountdownTimer();
                    countDownTimer.start();
                } else {
                    if (this.countDownTimer != null) {
                        this.countDownTimer.cancel();
                        this.countDownTimer = null;
                    }
                    tv_game_status.setText(R.string.enter);
                }
            }
        } else if (status == 2) {//待进入
            // Waiting to enter closes the info sheet; for run types other than one, the label is
            // replaced by the enter text.
            loadIcon(false);
            rootView.setVisibility(View.VISIBLE);
            if (GameStartPresenter.isGameIdZero(gameBean.gameID)) {
                tv_queue.setText("");
                tv_game_status.setText(R.string.wait_enter);
            } else {
                tv_queue.setText("");
                tv_game_status.setText(R.string.wait_game);
            }
            if (!GameStartPresenter.instance.isRunTypeOne()) {
                tv_game_status.setText(R.string.enter);
            }
            if (gameInfoShowing) {
                showGameInfoDialog(false);
            }
        } else if (status == 1) {//排队中
            // Queueing uses the transparent icon and, for run type one, opens the info sheet at
            // once; status 1 leaves tv_queue as it was.
            loadIcon(true);
            rootView.setVisibility(View.VISIBLE);
            if (GameStartPresenter.instance.isRunTypeOne()) {
                tv_game_status.setText(R.string.in_line);
                showGameInfoDialog(true);
            } else {
                tv_game_status.setText(R.string.update_client);
            }
        } else if (status == 5) {//初始化中（重启）
            loadIcon(false);
            rootView.setVisibility(View.VISIBLE);
            tv_queue.setText("");
            tv_game_status.setText(R.string.restart_ing);
            // A restart starts the idle countdown afresh for run type one, the same way status 10
            // does.
            if (GameStartPresenter.instance.isRunTypeOne()) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();// 如果有 先停止 避免重复计时
                }
                countDownTimer = createCountdownTimer();
                countDownTimer.start();
                tv_game_status.setText(R.string.restart_ing);
            } else {
                if (this.countDownTimer != null) {
                    this.countDownTimer.cancel();
                    this.countDownTimer = null;
                }
                tv_game_status.setText(R.string.enter);
            }
        } else if (status == 0) {//关闭
            // removeWindow already zeroes status; the timer is cancelled afterwards so that no
            // onFinish follows the teardown.
            removeWindow();
            if (this.countDownTimer != null) {
                this.countDownTimer.cancel();
                this.countDownTimer = null;
            }
        }
        EventBus.getDefault().post(new SimpleMarker());
    }

    /**
     * Each call takes one second off countdownSeconds and writes the new value into the enter
     * label when isEnter is true, otherwise into the cancel label. Starting from 3, the labels
     * show 2, then 1, then 0, and at 0 the dialog acts.
     */
    public void onCountdownTick(boolean isEnter,
                                TextView cb,
                                Activity activity,
                                TextView cb2) {
        int countdown = countdownSeconds - 1;
        countdownSeconds = countdown;
        if (isEnter) {
            cb.setText(activity.getString(R.string.enter_delay, countdown));
        } else {
            cb2.setText(activity.getString(R.string.cancel_delay, countdown));
        }
        // At zero the dialog closes and the runnable is dropped; otherwise countdownRunnable is
        // reposted for one second later.
        if (countdownSeconds == 0) {
            dialog.dismiss();
            handler.removeCallbacks(countdownRunnable);
            countdownRunnable = null;
            Activity top;
            // Running out with enter selected launches the game the same way onEnterClick does.
            if (isEnter) {
                ZennoRioApplication cApplication = ZennoRioApplication.instance;
                GameBean gameBean = this.gameBean;
                GamePlayActivity.launchActivity(cApplication, gameBean.gameID, gameBean.gameName, gameBean.iconUrl, startGameIp);
                if (this.gameInfoDialog != null && gameInfoShowing) {
                    showGameInfoDialog(false);
                }
            } else {
                // Running out on cancel shows a non-cancelable dialog stamped with the current
                // time and closes the session at once. gb keeps the bean for the dialog's enter
                // button, which starts the same game again via startGame after the window is gone.
                GameBean gb = gameBean;
                top = ActivityStack.getInstance().getTopActivity();
                View v = LayoutInflater.from(top).inflate(R.layout.dialog_miss_queue, null);
                TextView timeTextView = v.findViewById(com.calnelor.utils.R.id.content);
                timeTextView.setText(top.getString(R.string.miss_queue_content, AppUtils.formatNow("HH:mm:ss")));
                TextView cancelTextView = v.findViewById(com.example.core.R.id.tv_cancel);
                TextView enterTextView = v.findViewById(com.example.core.R.id.id_confirm);
                AlertDialog missQueueDialog = new AlertDialog.Builder(top).create();
                missQueueDialog.setView(v);
                missQueueDialog.setCancelable(false);
                missQueueDialog.setCanceledOnTouchOutside(false);
                cancelTextView.setOnClickListener(new DismissClickListener(missQueueDialog));
                enterTextView.setOnClickListener(
                        clicked -> {
                            missQueueDialog.dismiss();
                            GameStartPresenter.instance.startGame(top, gb);
                        }
                );
                missQueueDialog.show();
                AppUtils.sendCloseGame();
                removeWindow();
            }

        } else {
            handler.postDelayed(countdownRunnable, 1000);
        }
    }

    /**
     * The total length is 300 seconds unless audioMode is 1, in which case timeoutMillis is used,
     * also as seconds, since it is multiplied by 1000. Ticks come once a minute, so a 300 s timer
     * ticks at about 300, 240, 180, 120 and 60 s left.
     */
    public CountDownTimer createCountdownTimer() {
        int timeout = GlobalConfig.getInstance().timeoutMillis;
        int audio = GlobalConfig.getInstance().audioMode != 1 ? 300 : timeout;
        return new CountDownTimer(audio * 1000, 1000 * 60) {
            @Override
            public void onTick(final long millisUntilFinished) {
                // Only a tick inside the last minute acts. It shows a non-cancelable reminder and
                // starts a 60-second per-second countdown on its confirm label.
                if (millisUntilFinished <= 60 * 1000 && millisUntilFinished > 0) {
                    final Activity activity = ActivityStack.getInstance().getTopActivity();
                    countdownSeconds = 60;
                    View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_game_background, null);
                    AlertDialog dialog_background_reminder = new AlertDialog.Builder(activity).create();
                    dialog_background_reminder.setView(dialogView);
                    dialog_background_reminder.setCancelable(false);
                    dialog_background_reminder.setCanceledOnTouchOutside(false);
                    TextView tv_cancel = dialogView.findViewById(com.example.core.R.id.tv_cancel);
                    TextView tv_confirm = dialogView.findViewById(com.example.core.R.id.id_confirm);
                    // The cancel button returns to the game: it stops the per-second countdown and
                    // relaunches GamePlayActivity, while the CountDownTimer itself keeps running.
                    tv_cancel.setOnClickListener(
                            v -> {
                                dialog_background_reminder.dismiss();
                                handler.removeCallbacks(countdownRunnable);
                                countdownRunnable = null;
                                ZennoRioApplication cApplication = ZennoRioApplication.instance;
                                GameBean gameBean = GameWindowManager.this.gameBean;
                                GamePlayActivity.launchActivity(cApplication, gameBean.gameID, gameBean.gameName, gameBean.iconUrl, startGameIp);
                            }
                    );
                    tv_confirm.setText(activity.getString(R.string.stop_game, countdownSeconds));
                    // Confirm ends the session right away instead of waiting for onFinish.
                    tv_confirm.setOnClickListener(v -> {
                        dialog_background_reminder.dismiss();
                        AppUtils.sendCloseGame();
                        removeWindow();
                        handler.removeCallbacks(countdownRunnable);
                        countdownRunnable = null;
                    });
                    dialog_background_reminder.show();

                    // Counts down from 60 and updates the label every second; at 0 it only closes
                    // the reminder, and closing the game is left to onFinish.
                    countdownRunnable = () -> {
                        int countdown = --countdownSeconds;//剩余0秒时关闭对话框并移除回调
                        tv_confirm.setText(activity.getString(R.string.stop_game, countdown));
                        if (countdownSeconds == 0) {
                            dialog_background_reminder.dismiss();
                            handler.removeCallbacks(countdownRunnable);
                            countdownRunnable = null;
                        } else {
                            handler.postDelayed(countdownRunnable, 1000);
                        }
                    };
                    handler.postDelayed(countdownRunnable, 1000);
                }
            }

            @Override
            public void onFinish() {
                AppUtils.sendCloseGame();
                removeWindow();
            }
        };
    }
}
