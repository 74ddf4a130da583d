/*
 * Coordinates starting a cloud game or cloud PC session from user taps and socket replies. One
 * shared instance registers on EventBus when it is built. Its socket-event handlers fill the
 * fields userStateBean, game, poolId, authorized, pendingEnter, switchPending and hangUpStatus,
 * and startGame reads those fields before sending queue or switch requests. startGame runs the
 * entry interceptors in turn, then checks the connection, the pool, the remaining time and the
 * user state before it shows a switch dialog or asks for the real-name certification status. The
 * replies to queue, start, switch and duration requests arrive as events. They update
 * GameWindowManager's floating window and dialogs, post notifications or launch GamePlayActivity.
 * Pool-list events are handled off the main thread, where each pool's IPs are pinged to choose the
 * pool with the lowest latency.
 */
package com.calnelor.zennorio.window;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.calnelor.zennorio.BaseWebViewActivity;
import com.calnelor.zennorio.FragmentContainerActivity;
import com.calnelor.zennorio.ISPCodeHelper;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.application.ZennoRioApplication;
import com.calnelor.zennorio.gameplay.GamePlayActivity;
import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.bean.GameBean;
import com.calnelor.zennorio.http.model.GameBeanModel;
import com.calnelor.zennorio.shop.ShopFragment;
import com.calnelor.zennorio.socket.response.SocketAuthModel;
import com.calnelor.zennorio.socket.response.SocketCloseModel;
import com.calnelor.zennorio.socket.response.SocketGameDurationModel;
import com.calnelor.zennorio.socket.response.SocketMaintainModel;
import com.calnelor.zennorio.socket.response.SocketPoolListModel;
import com.calnelor.zennorio.socket.response.SocketQueueModel;
import com.calnelor.zennorio.socket.response.SocketQueueResponse;
import com.calnelor.zennorio.socket.response.SocketRemainTimeModel;
import com.calnelor.zennorio.socket.response.SocketRestartComputerModel;
import com.calnelor.zennorio.socket.response.SocketStartGameModel;
import com.calnelor.zennorio.socket.response.SocketStartGameResponse;
import com.calnelor.zennorio.socket.response.SocketStateRefreshModel;
import com.calnelor.zennorio.socket.response.SocketSwitchClientModel;
import com.calnelor.zennorio.socket.response.SocketSwitchGameModel;
import com.calnelor.zennorio.socket.response.SocketUserStateModel;
import com.calnelor.core.base.BaseActivity;
import com.calnelor.core.utils.ReportInfoHelper;

import app.util.AppUtils;
import app.analytics.StateChecker;
import app.analytics.StateHolder;
import app.analytics.EventTracker;
import app.activity.ActivityStack;
import app.activity.GlobalConfig;
import app.aspect.NeedLogin;
import app.util.DialogFactory;
import app.util.DisplayUtils;
import app.game.start.CertStatusCallback;
import app.game.start.StartCertCallback;
import app.game.start.QueueCallback;
import app.game.start.PcIconCallback;
import app.game.start.GameIconCallback;
import app.game.start.GameWindowManager;
import app.game.start.VoidCallback;
import app.game.start.GameEntryInterceptor;
import app.game.start.FloatingWindowTouchListener;
import app.game.start.TimeInterceptor;
import app.game.start.DeviceInterceptor;
import app.game.start.LoginChecker;
import app.game.start.YouthInterceptor;
import app.model.CountHolder;
import app.model.OffsetHolder;
import app.model.LengthHolder;
import app.model.TimingState;
import app.model.CodeHolder;
import app.model.TotalHolder;
import app.model.IndexHolder;
import app.model.TextHolder;
import app.model.SizeSpec;
import app.model.BareMarker;
import app.model.BasicMarker;
import app.model.EnabledState;
import app.model.VisibilityState;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.network.ApiError;
import app.context.AppContextHolder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds state that the socket handlers write and that startGame, refreshUserState and the window
 * code read. Because of this, the order in which server events arrive decides which path startGame
 * takes.
 */
public class GameStartPresenter {
    public static final GameStartPresenter instance = new GameStartPresenter();

    /**
     * Latest user state from the server. It stays null until a SocketUserStateModel with code 0
     * and data arrives while touchEnabled is not 1. isRunTypeOne, refreshUserState and the
     * switch-game reply read it directly, so they need it set before they run.
     */
    public SocketUserStateModel.SocketUserStateBean userStateBean;
    /**
     * The session's current game, where gameID 0 means a cloud PC pool. startGame stores it only
     * when the user state is 0 or 4. The busy branches of startGame compare the newly tapped game
     * against it.
     */
    public GameBean game;
    /**
     * Pool used for queue and switch requests. It is either the lowest-ping pool chosen in the
     * pool-list handler or a copy of a game's own poolId; poolIdFromGame records which of the two
     * it is.
     */
    public String poolId;
    /**
     * Checked in list order by startGame. The first interceptor whose intercept returns true stops
     * the start, and the later ones are not asked.
     */
    public final List<GameEntryInterceptor> startChecks = new ArrayList<>();


    /**
     * 挂机状态，由开始游戏的回包下发；为1时不弹出进入游戏的弹窗
     */
    public int hangUpStatus = 2;

    /**
     * Registers the interceptors in the order login, youth, time and device, which is the order
     * startGame consults them.
     */
    public GameStartPresenter() {
        Handler mHandler = new Handler(Looper.getMainLooper());
        // From this call on, the event handlers in this class can run on their declared threads,
        // even before any other caller touches the instance.
        EventBus.getDefault().register(this);
        startChecks.add(new LoginChecker());
        startChecks.add(new YouthInterceptor());
        startChecks.add(new TimeInterceptor());
        startChecks.add(new DeviceInterceptor());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SocketUserStateModel socketUserStateModel) {
        // A failed or empty state reply returns early, so the last known userStateBean and window
        // status stay as they were.
        if (socketUserStateModel.data == null || socketUserStateModel.mCode != 0) {
            return;
        }
        // With touchEnabled equal to 1 the update is dropped completely, and userStateBean keeps
        // its older value.
        if (GlobalConfig.getInstance().touchEnabled == 1) {
            return;
        }
        userStateBean = socketUserStateModel.data;
        // States 0 and 4 take the same path as the idle branch of startGame. The window status
        // goes back to 0, pendingEnter is cleared and hangUpStatus returns to its default of 2.
        // Only state 4 also clears the report session id.
        if (userStateBean.userState == 0 || userStateBean.userState==4) {
            GameWindowManager.getInstance().updateStatus(0, userStateBean.poolId, userStateBean.speedState);
            pendingEnter = false;
            hangUpStatus = 2;
            if (userStateBean.userState==4){
                ReportInfoHelper.INSTANCE.sessionId = "";
            }
            return;
        }
        // userStateBean is assigned before either request is sent, so the icon callbacks, which
        // receive this presenter, see the new state.
        int gameId = userStateBean.gameID;
        String poolId = userStateBean.poolId;
        // A gameID of 0 marks a cloud PC session, so the pool summary is fetched by poolId. For
        // any other ID the game name and logo are fetched by gameID.
        if (isGameIdZero(gameId)) {
            ApiClient.ApiClientHolder.instance.getService().getHostPoolSummary(poolId).enqueue(new PcIconCallback(this));
        } else {
            ApiClient.ApiClientHolder.instance.getService().getGameNameLogo(gameId).enqueue(new GameIconCallback(this));
        }
    }

    @NeedLogin
    public void startGame(final Context context, GameBean game) {
        // A null game returns silently, with no toast or dialog.
        if (game == null) {
            return;
        }
        // Indexed loop over startChecks. An interceptor may show its own UI before it returns true
        // to stop the start.
        for (int i = 0; i < startChecks.size(); i++) {
            GameEntryInterceptor check = startChecks.get(i);
            if (check.intercept(context, game)) {
                return;
            }
        }
        StateHolder stateHolder = EventTracker.Analytics.INSTANCE.stateHolder;
        // Needs two things: an analytics state holder that reports ready, and authorized set true
        // by a successful SocketAuthModel. If either is missing, the user gets a no-connection
        // toast and no request is sent.
        if (!(stateHolder != null && ((StateChecker) stateHolder).isReady()) || !authorized) {
            Toast.makeText(AppContextHolder.getAppContext(), R.string.socket_no_connect, Toast.LENGTH_SHORT).show();
            return;
        }
        // A poolId from the ping-based pool selection takes priority; the game's own poolId is
        // used while the selection has chosen none, also when an earlier game's poolId is held.
        if (TextUtils.isEmpty(poolId) || poolIdFromGame) {
            poolId = game.poolId;
            // Marking the value as copied lets the next startGame overwrite it with that game's
            // pool. Only the pool-list handler clears the flag again. For example, with pool
            // selection holding "A" and the flag false, "A" is kept; with a copied "B" and the
            // flag true, the new game's pool replaces "B".
            poolIdFromGame = true;
        }
        // Reached when both the ping selection and the game itself supply an empty poolId.
        if (TextUtils.isEmpty(poolId)) {
            Toast.makeText(AppContextHolder.getAppContext(), "poolId为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // lastUpdateTime is filled from remainTime in the SocketRemainTimeModel handler. A value
        // of 300 or less blocks the start and offers a button that opens the shop fragment. For
        // example, 300 blocks and 301 goes on.
        if (GlobalConfig.getInstance().lastUpdateTime <= 300) {
            AlertDialog dialog = DialogFactory.createDialog(context, context.getString(R.string.no_remain_time),
                    "购买时长", "取消", "", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            FragmentContainerActivity.start(context, ShopFragment.class.getName(), null);
                        }
                    }, null);
            dialog.show();
            return;
        }
        // No user state has been received yet, so it cannot be decided whether to start fresh or
        // to switch.
        if (userStateBean == null) {
            Toast.makeText(AppContextHolder.getAppContext(), "用户状态获取失败！", Toast.LENGTH_SHORT).show();
            return;
        }
        // States 0 and 4 are treated as idle. The game is remembered first, so CertStatusCallback,
        // which receives this presenter, works on it when the certification status comes back.
        if (userStateBean.userState == 0 || userStateBean.userState==4) {
            this.game = game;
            ApiClient.ApiClientHolder.instance.getService().getRealCertStatus().enqueue(new CertStatusCallback(this, context, game));
        } else {
            // The user is busy but no current game has been stored, so there is nothing to compare
            // against and the tap is ignored.
            if (this.game == null) {
                return;
            }
            // Cleared on every busy-state tap. Only the same-client branch that switches between
            // two different games sets it again, and the switch-game reply handler launches a new
            // game only while it is true.
            switchPending = false;
            // The outer split is whether the current session is a cloud PC. Inside it, runType 1
            // uses sendSwitchGame, while other run types use sendQueueRequest; their dialog texts
            // say another client holds the session. The innermost split uses userState 1 for the
            // queuing wording and any other state for the playing wording.
            if (isGameIdZero(this.game.gameID)) {
                if (isRunTypeOne()) {
                    //在pc切换游戏
                    if (isGameIdZero(game.gameID)) {
                        if (userStateBean.userState == 1) {
                            DialogFactory.createDialog(context, "是否切换", "确定", "取消", "当前你正在排队" + this.game.gameName + "云电脑，切换需要重新排队", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The listener captures the tapped game parameter, not the
                                    // field this.game, so the switch targets the newly chosen
                                    // entry.
                                    AppUtils.sendSwitchGame(game.gameID, game.poolId);
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    EventBus.getDefault().post(new SizeSpec(0));
                                }
                            }).show();
                        } else {
                            DialogFactory.createDialog(context, "是否切换", "确定", "取消", "当前你正在玩" + this.game.gameName + "云电脑，切换需要重新排队", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AppUtils.sendSwitchGame(game.gameID, game.poolId);
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    EventBus.getDefault().post(new SizeSpec(1));
                                }
                            }).show();
                        }
                    } else {
                        // When the target is a regular game, these listeners read the presenter's
                        // poolId field at click time. A pool-list event that arrives while the
                        // dialog is open changes which pool is sent.
                        if (userStateBean.userState == 1) {
                            DialogFactory.createDialog(context, "是否切换", "确定", "取消", "当前你正在排队" + this.game.gameName + "云电脑，切换需要重新排队", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AppUtils.sendSwitchGame(game.gameID, poolId);
                                }
                            }, null).show();
                        } else {
                            DialogFactory.createDialog(context, "是否切换", "确定", "取消", "当前你正在玩" + this.game.gameName + "云电脑，切换需要重新排队", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AppUtils.sendSwitchGame(game.gameID, poolId);

                                }
                            }, null).show();
                        }
                    }
                } else {
                    // Another client holds the session, so a new queue request is sent instead of
                    // a switch, and the Cancel buttons here post nothing.
                    if (isGameIdZero(game.gameID)) {
                        if (userStateBean.userState == 1) {
                            DialogFactory.createDialog(context, "是否切换", "确定", "取消", "检测到你的另一端正在排队" + this.game.gameName + "云电脑，需要重新排队", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AppUtils.sendQueueRequest(game.gameID, game.poolId);
                                }
                            }, null).show();
                        } else {
                            DialogFactory.createDialog(context, "是否切换", "确定", "取消", "检测到你的另一端正在玩" + this.game.gameName + "云电脑，切换需要重新排队", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AppUtils.sendQueueRequest(game.gameID, game.poolId);
                                }
                            }, null).show();
                        }
                    } else {
                        if (userStateBean.userState == 1) {
                            DialogFactory.createDialog(context, "是否切换", "确定", "取消", "检测到你的另一端正在排队" + this.game.gameName + "云电脑，需要重新排队", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AppUtils.sendQueueRequest(game.gameID, poolId);
                                }
                            }, null).show();
                        } else {
                            DialogFactory.createDialog(context, "是否切换", "确定", "取消", "检测到你的另一端正在玩" + this.game.gameName + "云电脑，切换需要重新排队", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AppUtils.sendQueueRequest(game.gameID, poolId);
                                }
                            }, null).show();
                        }
                    }
                }
            } else {
                // The current session is a regular game. The same runType split applies: switch
                // requests for runType 1 and queue requests otherwise.
                if (isRunTypeOne()) {
                    if (isGameIdZero(game.gameID)) {
                        if (userStateBean.userState == 1) {
                            DialogFactory.createDialog(context, "是否切换", "确定", "取消", "当前你正在排队" + this.game.gameName + "游戏，切换需要重新排队", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AppUtils.sendSwitchGame(game.gameID, game.poolId);
                                }
                            }, null).show();
                        } else {
                            DialogFactory.createDialog(context, "是否切换", "确定", "取消", "当前你正在玩" + this.game.gameName + "游戏，切换需要重新排队", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AppUtils.sendSwitchGame(game.gameID, game.poolId);
                                }
                            }, null).show();
                        }
                    } else {
                        if (userStateBean.userState == 1) {
                            // While queuing, tapping the game already queued only shows a toast. A
                            // different game is switched immediately, with no confirmation.
                            if (game.gameID == this.game.gameID) {
                                Toast.makeText(context, "当前游戏已在排队中", Toast.LENGTH_SHORT).show();
                            } else {
                                AppUtils.sendSwitchGame(game.gameID, poolId);
                            }
                        } else {
                            //根据本地ID和游戏id的区别来判断
                            if (game.gameID == this.game.gameID) {
                                // Tapping the game already running opens its play screen directly,
                                // unless the state is 2; in that case nothing happens.
                                if (userStateBean.userState != 2) {
                                    GameWindowManager.getInstance().launchGame(this.game.gameID, this.game.gameName, this.game.iconUrl);
                                }
                            } else {
                                // Set before the dialog appears, so that when the user confirms,
                                // the switch reply can launch the new game; that reply also needs
                                // userState 3.
                                switchPending = true;
                                DialogFactory.createDialog(context, "是否关闭而切换到新游戏", "确定", "取消", "当前你正在玩" + this.game.gameName + "游戏", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        AppUtils.sendSwitchGame(game.gameID, poolId);
                                    }
                                }, null).show();
                            }
                        }
                    }
                } else {
                    if (isGameIdZero(game.gameID)) {
                        if (userStateBean.userState == 1) {
                            DialogFactory.createDialog(context, "是否切换", "确定", "取消", "检测到你的另一端正在排队" + this.game.gameName + "游戏，需要重新排队", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AppUtils.sendQueueRequest(game.gameID, game.poolId);
                                }
                            }, null).show();
                        } else {
                            DialogFactory.createDialog(context, "是否切换", "确定", "取消", "检测到你的另一端正在玩" + this.game.gameName + "游戏，切换需要重新排队", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AppUtils.sendQueueRequest(game.gameID, game.poolId);
                                }
                            }, null).show();
                        }
                    } else {
                        if (userStateBean.userState == 1) {
                            // Confirming re-queues this client for the tapped game in the
                            // presenter's current pool, read when the button is pressed.
                            DialogFactory.createDialog(context, "队列不变", "确定", "取消", "检测到你的另一端正在排队" + this.game.gameName + "游戏，是否切换至此排队", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AppUtils.sendQueueRequest(game.gameID, poolId);
                                }
                            }, null).show();
                        } else {
                            // Force-enter over another client's session. pendingEnter is set only
                            // when Confirm is pressed, and it makes the next start-game reply
                            // launch GamePlayActivity directly instead of showing the enter
                            // dialog.
                            DialogFactory.createDialog(context, "是否强制进入", "确定", "取消", "检测到你的另一端正在玩" + this.game.gameName + "游戏", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AppUtils.sendQueueRequest(game.gameID, poolId);
                                    pendingEnter = true;
                                }
                            }, null).show();
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads userStateBean without checking it, so callers must only use it after a state reply has
     * been stored.
     */
    public boolean isRunTypeOne() {
        return userStateBean.runType == 1;
    }

    /**
     * A null game counts the same as gameID 0, so this returns true in both cases.
     */
    public boolean isNoGame() {
        int gameID = game == null ? 0 : game.gameID;
        return gameID == 0;
    }

    public static boolean isGameIdZero(int gameID) {
        return gameID == 0;
    }

    /**
     * Static helper that takes the presenter. It does nothing while no game is stored. It maps
     * user states 1, 5, 2 and 3 to window status codes 1, 5, 2 and 10 and shows the floating
     * window for each; any other state changes nothing.
     */
    public static void refreshUserState(GameStartPresenter instance) {
        if (instance.game == null) {
            return;
        }
        if (instance.userStateBean.userState == 1) {
            // Only the queuing state, 1, asks showFloatWindow to animate the icon load; states 5,
            // 2 and 3 pass false.
            instance.showFloatWindow(true);
            GameWindowManager.getInstance().updateStatus(1, instance.userStateBean.poolId, instance.userStateBean.speedState);
            if (!instance.isRunTypeOne()) {
                // For sessions whose run type is not 1, any pending enter dialog is closed and its
                // countdown stopped.
                dismissStartGameDialog();
            }
        } else if (instance.userStateBean.userState == 5) {
            instance.showFloatWindow(false);
            GameWindowManager.getInstance().updateStatus(5, instance.userStateBean.poolId, instance.userStateBean.speedState);
        } else if (instance.userStateBean.userState == 2) {
            instance.showFloatWindow(false);
            GameWindowManager.getInstance().updateStatus(2, instance.userStateBean.poolId, instance.userStateBean.speedState);
        } else if (instance.userStateBean.userState == 3) {
            instance.showFloatWindow(false);
            Activity activity = ActivityStack.getInstance().getTopActivity();
            // While the play screen is showing, no window status is set; a BareMarker event goes out
            // instead, and only when another client holds the session.
            if (activity instanceof GamePlayActivity) {
                if (!instance.isRunTypeOne()) {
                    EventBus.getDefault().post(new BareMarker());
                }
            } else {
                // Outside the play screen, state 3 gets status 10, and the enter dialog is closed
                // when the run type is not 1.
                GameWindowManager.getInstance().updateStatus(10, instance.userStateBean.poolId, instance.userStateBean.speedState);
                if (!instance.isRunTypeOne()) {
                    dismissStartGameDialog();
                }
            }
        }
    }

    // 关闭进入游戏的弹窗并停止倒计时
    private static void dismissStartGameDialog() {
        // Removing the countdown callback keeps the runnable posted by showStartGameDialog from
        // ticking after its dialog has been dismissed. When no dialog was ever created, nothing is
        // touched.
        GameWindowManager windowManager = GameWindowManager.getInstance();
        AlertDialog dialog = windowManager.dialog;
        if (dialog != null) {
            dialog.dismiss();
            windowManager.handler.removeCallbacks(windowManager.countdownRunnable);
            windowManager.countdownRunnable = null;
        }
    }

    /**
     * Works in two steps. It first attaches the floating view, but only if it is not showing yet,
     * a root view exists and overlay permission is granted. It then syncs
     * GameWindowManager.gameBean with this presenter's game and reloads the icon when needed.
     */
    public final void showFloatWindow(boolean anim) {
        GameWindowManager windowManager = GameWindowManager.getInstance();
        if (!FloatingWindowTouchListener.getInstance().showing) {
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            // The floating window is 54 dp wide and 60 dp tall, converted to pixels for the
            // current screen density.
            params.width = DisplayUtils.dp2px(AppContextHolder.getAppContext(), 54.0F);
            params.height = DisplayUtils.dp2px(AppContextHolder.getAppContext(), 60.0F);
            FloatingWindowTouchListener touchListener = FloatingWindowTouchListener.getInstance();
            View floatView = windowManager.rootView;
            boolean added = false;
            // 有悬浮窗权限时才添加悬浮窗
            if (floatView != null && DisplayUtils.canDrawOverlays(floatView.getContext())) {
                touchListener.layoutParams = params;
                floatView.setOnTouchListener(touchListener);
                // From Android O, app overlays must use TYPE_APPLICATION_OVERLAY; older releases
                // use TYPE_PHONE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    touchListener.layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else {
                    touchListener.layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                }
                WindowManager.LayoutParams layoutParams = touchListener.layoutParams;
                // Not focusable, so the overlay never takes key input. Not touch-modal, so touches
                // outside the small window reach the app underneath.
                layoutParams.flags = WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                layoutParams.gravity = Gravity.START | Gravity.TOP;
                layoutParams.format = PixelFormat.TRANSPARENT;
                layoutParams.x = touchListener.initialX;
                int screenHeight = touchListener.screenHeight;
                // Places the window three quarters of the way down the screen. For example, a
                // screenHeight of 2000 gives 2000 - 500 = 1500. Integer division means 2001 gives
                // 2001 - 500 = 1501.
                layoutParams.y = screenHeight - screenHeight / 4;
                touchListener.windowManager.addView(floatView, layoutParams);
                // The showing flag stops a later call from adding the same view a second time.
                touchListener.showing = true;
                added = true;
            }
            // displayMode becomes 1 only when the view was really attached. Without overlay
            // permission, both the manager and its dialog model keep their earlier mode.
            if (added) {
                windowManager.displayMode = 1;
                windowManager.dialogModel.displayMode = 1;
            }
        }
        GameWindowManager manager = GameWindowManager.getInstance();
        GameBean current = game;
        if (current != null) {
            GameBean shownGame = manager.gameBean;
            if (shownGame != null) {
                int gameID = shownGame.gameID;
                // For the same game ID, only cloud PCs whose pool changed get a reload; for
                // example, ID 0 moving from pool "A" to "B". Otherwise the method returns and
                // leaves the icon as it is.
                if (gameID == current.gameID) {
                    if (gameID == 0 && !shownGame.poolId.equals(current.poolId)) {
                        manager.gameBean = current;
                        manager.loadIcon(anim);
                        manager.tv_game_status.invalidate();
                    }
                    return;
                }
            }
            // No game shown yet, or a different game: replace it, reload the icon and redraw the
            // status text.
            manager.gameBean = current;
            manager.loadIcon(anim);
            manager.tv_game_status.invalidate();
        }
    }

    //保存跳转认证的时间
    public static void showCertDialog(GameStartPresenter instance, String poolId) {

        // Stores today's date, formatted as yyyyMMdd, under "jump_cert_time" before the
        // certification dialog appears.
        AppUtils.putStringPref(AppContextHolder.getAppContext(), "jump_cert_time", AppUtils.formatNow("yyyyMMdd"));
        // The top activity is used to build the dialog, so it must be non-null when this is
        // called.
        Activity activity = ActivityStack.getInstance().getTopActivity();
        //实名认证弹框
        AppUtils.createDefaultOperateDialog(activity, R.layout.dialog_name_auth, activity.getString(R.string.next_do), activity.getString(R.string.go_cert), new int[]{39, 0, 39, 0}, new QueueCallback(instance, activity, poolId)).show();
    }

    /**
     * The context must be a BaseActivity, because of the cast. The game ID always comes from the
     * stored instance.game. A cloud PC queues in the passed game's pool, and a regular game queues
     * in the presenter's poolId.
     */
    public static void queueGame(GameStartPresenter instance, Context context, GameBean game) {
        BaseActivity baseActivity = (BaseActivity) context;
        // The progress shown here is dismissed by the SocketQueueModel handler whenever any queue
        // reply arrives.
        baseActivity.showProgress("正在排队...");
        if (isGameIdZero(instance.game.gameID)) {
            AppUtils.sendQueueRequest(instance.game.gameID, game.poolId);
        } else {
            AppUtils.sendQueueRequest(instance.game.gameID, instance.poolId);
        }
    }

    /**
     * 收到当前排队信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SocketQueueModel socketQueueModel) {
        // The top activity must be a BaseActivity: the progress from queueGame is dismissed first,
        // for every reply code.
        Activity activity = ActivityStack.getInstance().getTopActivity();
        //关闭排队的弹窗
        ((BaseActivity) activity).dismissProgress();
        // Reply codes are compared with values from mapActionCode. The first match shows the
        // sold-out toast and nothing else.
        if (socketQueueModel.mCode == AppUtils.mapActionCode(5)) {
            Toast.makeText(ZennoRioApplication.instance, R.string.game_sold_out, Toast.LENGTH_SHORT).show();
        } else {
            String title = "";
            String msg = "";
            // This code logs the user out locally: preferences are cleared and
            // VisibilityState(false) is posted, which makes onLoginSuccess disconnect the window
            // manager.
            if (socketQueueModel.mCode == AppUtils.mapActionCode(10)) {
                title = activity.getString(R.string.user_have_logout);
                msg = activity.getString(R.string.user_logout_tips);
                AppUtils.clearUserPrefs();
                EventBus.getDefault().post(new VisibilityState(false));
            }
            if (socketQueueModel.mCode == AppUtils.mapActionCode(4)) {
                title = activity.getString(R.string.user_have_back);
                msg = activity.getString(R.string.user_no_use);
            }
            // The two codes share one notice dialog, which is shown only while the activity is
            // neither destroyed nor finishing.
            if (socketQueueModel.mCode == AppUtils.mapActionCode(4)
                    || socketQueueModel.mCode == AppUtils.mapActionCode(10)) {
                if (!activity.isDestroyed() && !activity.isFinishing()) {
                    AlertDialog alertDialog = DialogFactory.createNoticeDialog(activity, title, msg, null);
                    alertDialog.show();
                }
            } else if (socketQueueModel.mCode == AppUtils.mapActionCode(13)) {
                // The confirm button opens the underage policy page in a web view with the title
                // "说明".
                AlertDialog dialog = DialogFactory.createConfirmDialog(activity, activity.getString(R.string.anti_addiction_title), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaseWebViewActivity.launch(activity, "说明", ApiClient.webBaseUrl + "underagepolicy", null);
                    }
                }, null);
                dialog.show();
            } else if (socketQueueModel.mCode == AppUtils.mapActionCode(11)) {
                //当前认证弹框弹出
                Activity topActivity = ActivityStack.getInstance().getTopActivity();
                // Shows the real-name dialog, and StartCertCallback receives this presenter and
                // the activity for the follow-up.
                AppUtils.createDefaultOperateDialog(topActivity, R.layout.dialog_name_auth, topActivity.getString(R.string.know), topActivity.getString(R.string.go_cert), new int[]{39, 0, 39, 0}, new StartCertCallback(this, topActivity)).show();
            } else if (socketQueueModel.mCode == AppUtils.mapActionCode(9)) {
                // Same call the maintenance handler makes, with no callback.
                AppUtils.subscribeUpdates((VoidCallback) null);
            } else {
                // Success with queue data updates the count and returns. Success with null data,
                // or any code not matched above, ends in the queue-error toast.
                if (socketQueueModel.mCode == 0) {
                    SocketQueueResponse response = socketQueueModel.mData;
                    if (response != null) {
                        int num = response.queueNumber;
                        //当前排队人数
                        GameWindowManager windowManager = GameWindowManager.getInstance();
                        // The queue position is shown in the window view and also kept in
                        // dialogModel, both as a string.
                        windowManager.tv_queue.setText(String.valueOf(num));
                        windowManager.dialogModel.queueInfo = String.valueOf(num);
                        // The notification fires only when the position is exactly 10. A jump from
                        // 11 to 9 sends none. Notification id 1 means a repeat replaces the
                        // earlier one.
                        if (num == 10) {
                            ZennoRioApplication context = ZennoRioApplication.instance;
                            String titleNotify = context.getString(R.string.enter_game_notification);
                            String msgNotify = ZennoRioApplication.instance.getString(R.string.enter_game_notify_tip);
                            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                            boolean createSuccess = true;
                            // Android 8.0 以上需要渠道
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                NotificationChannel channel = null;
                                if (notificationManager != null) {
                                    channel = new NotificationChannel("default_id", "default_channel_name", NotificationManager.IMPORTANCE_DEFAULT);
                                    channel.setDescription("");
                                    notificationManager.createNotificationChannel(channel);
                                } else {
                                    createSuccess = false;
                                }
                                if (!createSuccess) {
                                    notificationManager = null;
                                }
                            }
                            // Without a NotificationManager the method returns here, which also
                            // skips the queue-error toast further down.
                            if (notificationManager == null) {
                                return;
                            }
                            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "default_id")
                                    .setContentTitle(titleNotify)
                                    .setContentText(msgNotify)
                                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.push))
                                    .setDefaults(Notification.DEFAULT_ALL)
                                    .setAutoCancel(true)
                                    .setSmallIcon(R.mipmap.push_small);
                            Notification notification = notificationBuilder.build();
                            notificationManager.notify(1, notification);
                        }
                        // Leaves before the error toast, whether or not a notification was posted.
                        return;
                    }

                }
                Toast.makeText(ZennoRioApplication.instance, R.string.game_queue_error, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SocketStartGameModel socketStartGameModel) {
        // A non-zero code or missing data shows a failure toast, and hangUpStatus is left
        // unchanged.
        if (socketStartGameModel.mCode != 0 || socketStartGameModel.mData == null) {
            Toast.makeText(ZennoRioApplication.instance, "游戏开始失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // Stored before the IP check, so a reply without IPs still updates the hang-up status.
        hangUpStatus = socketStartGameModel.mData.hangUpStatus;
        List<SocketStartGameResponse.SocketStartGameIp> ipList = socketStartGameModel.mData.ipList;
        // With no IPs there is nothing to connect to, so neither the dialog nor the play screen
        // appears.
        if (ipList == null || ipList.size() <= 0) {
            return;

        }
        String valueOf = socketStartGameModel.mData.ipList.toString();
        // Defaults to the first IP, then takes the first entry whose type matches the current ISP
        // code. For example, types [1, 2, 3] with ISP code 2 pick the second entry, and ISP code 5
        // keeps the first.
        SocketStartGameResponse.SocketStartGameIp startGameIp = ipList.get(0);
        int ispCode = ISPCodeHelper.INSTANCE.currentISPBean.getIspCode();
        for (SocketStartGameResponse.SocketStartGameIp bean : ipList) {
            if (bean.type == ispCode) {
                startGameIp = bean;
                break;
            }
        }
        long ip = startGameIp.ip;

        GameWindowManager windowManager = GameWindowManager.getInstance();
        // Kept on both the manager and its dialog model, so whichever path enters the game later
        // can use it.
        windowManager.startGameIp = startGameIp;
        windowManager.dialogModel.startGameIp = startGameIp;
        //记录该次游戏的seesionId
        ReportInfoHelper.INSTANCE.sessionId = socketStartGameModel.mData.sessionId;
        // pendingEnter comes from the force-enter confirmation in startGame. In that case the play
        // screen opens directly, skipping the enter dialog.
        if (pendingEnter) {
            //在其它页面点击Dialog中进入
            if (socketStartGameModel.mData.gameId != game.gameID) {
                //进入其他游戏
                final SocketStartGameResponse.SocketStartGameIp selectedIp = startGameIp;
                // Fetches the name and logo of the game the server actually started. pendingEnter
                // is cleared only on success; on error it stays true, and only a log line is
                // written.
                ApiClient.ApiClientHolder.instance.getService().getGameNameLogo(socketStartGameModel.mData.gameId).enqueue(new ApiCallback() {
                    @Override
                    public void onSuccess(BaseModel model) {
                        GameBeanModel gameBeanModel = (GameBeanModel) model;
                        GamePlayActivity.launchActivity(ZennoRioApplication.instance, socketStartGameModel.mData.gameId, gameBeanModel.getGameName(), gameBeanModel.getGameLogo(), selectedIp);
                        pendingEnter = false;
                    }

                    @Override
                    public void onError(ApiError error) {
                        AppUtils.logTagged(GameStartPresenter.class.getSimpleName(), "get game icon error");
                    }
                });
            } else {
                //进入原来游戏
                GamePlayActivity.launchActivity(ZennoRioApplication.instance, game.gameID,
                        game.gameName, game.iconUrl, startGameIp);
            }
        } else {
            // Otherwise the enter dialog with its countdown is shown.
            if (hangUpStatus == 1) return;
            showStartGameDialog();
        }
    }

    // 弹出进入游戏的弹窗并开始倒计时
    private void showStartGameDialog() {
        // Returns without a dialog when there is no live top activity, when the play screen is on
        // top, or when the manager has no gameBean yet.
        final GameWindowManager windowManager = GameWindowManager.getInstance();
        final Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity == null || activity.isDestroyed() || activity.isFinishing()
                || activity instanceof GamePlayActivity || windowManager.gameBean == null) {
            return;
        }
        // The floating window is removed while the modal enter dialog is up.
        if (FloatingWindowTouchListener.getInstance().showing) {
            windowManager.removeFloatWindow(false);
        }
        // The countdown starts at 60, and the first tick is posted 1000 ms after the dialog is
        // shown.
        windowManager.countdownSeconds = 60;
        // Auto-enter needs qualityLevel 1 and audioMode 1; audioMode is set from notify type 6.
        // With auto-enter the countdown text is on the enter button, and otherwise it is on the
        // cancel button.
        final boolean autoEnter = GlobalConfig.getInstance().qualityLevel == 1 && GlobalConfig.getInstance().audioMode == 1;
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_start_game, null);
        final TextView confirmView = (TextView) view.findViewById(R.id.id_confirm);
        final TextView cancelView = (TextView) view.findViewById(R.id.tv_cancel);
        if (autoEnter) {
            confirmView.setText(activity.getString(R.string.enter_delay, windowManager.countdownSeconds));
            cancelView.setText(activity.getString(R.string.cancel));
        } else {
            confirmView.setText(activity.getString(R.string.enter));
            cancelView.setText(activity.getString(R.string.cancel_delay, windowManager.countdownSeconds));
        }
        // Stored on the manager so dismissStartGameDialog can close it. It cannot be cancelled by
        // Back or by touching outside, so only its buttons or the countdown close it.
        windowManager.dialog = new AlertDialog.Builder(activity).create();
        windowManager.dialog.setView(view);
        windowManager.dialog.setCancelable(false);
        windowManager.dialog.setCanceledOnTouchOutside(false);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                windowManager.onCancelClick(v);
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                windowManager.onEnterClick(v);
            }
        });
        windowManager.dialog.show();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                windowManager.onCountdownTick(autoEnter, confirmView, activity, cancelView);
            }
        };
        // Stored so that dismissStartGameDialog can remove exactly this runnable from the handler.
        windowManager.countdownRunnable = runnable;
        windowManager.handler.postDelayed(runnable, 1000L);
    }

    /**
     * Returns an empty string until a user state has been stored; otherwise it returns the pool
     * the server reports, not the presenter's poolId field.
     */
    public String getPoolId() {
        if (userStateBean == null) {
            return "";
        }
        return userStateBean.poolId;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SocketRemainTimeModel socketRemainTimeModel) {
        // Replies without data are ignored. The remainTime value becomes the figure that startGame
        // compares with 300.
        if (socketRemainTimeModel.mData != null) {
            GlobalConfig.getInstance().lastUpdateTime = socketRemainTimeModel.mData.remainTime;
        }
    }

    /**
     * Set only by the force-enter confirmation; cleared on idle user states and after a successful
     * launch of a different game.
     */
    public boolean pendingEnter = false;
    /**
     * True only after a SocketAuthModel with code 0; cleared by other auth codes and when the
     * socket closes.
     */
    public boolean authorized = false;
    /**
     * Makes the switch-game reply launch the new game; set only in the same-client branch of
     * startGame that switches between two different games.
     */
    public boolean switchPending = false;
    /**
     * True while poolId holds a copy of a game's own pool rather than a ping-selected pool.
     */
    private boolean poolIdFromGame = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OffsetHolder offsetModel) {
        // Uses the event's offset as the window status code, with speedState 0 and the stored
        // pool, or an empty string when there is no state yet.
        String poolId = userStateBean != null ? userStateBean.poolId : "";
        GameWindowManager.getInstance().updateStatus(offsetModel.offset, poolId, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(VisibilityState visibilityState) {
        // Only a false value acts. It is posted with false by the logout paths in this class, and
        // a true value is ignored.
        if (!visibilityState.visible) {
            GameWindowManager.getInstance().disconnect();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EnabledState enabledState) {
        GameWindowManager windowManager = GameWindowManager.getInstance();
        // The floating window is removed only when the event disables it, the root view exists and
        // the window is currently showing.
        if (!enabledState.enabled && windowManager.rootView != null && FloatingWindowTouchListener.getInstance().showing) {
            windowManager.removeFloatWindow(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SocketCloseModel socketCloseModel) {
        // On socket close, analytics disconnects, the window status resets to 0, and authorized is
        // cleared, so startGame refuses until a new successful auth.
        EventTracker.disconnect();
        GameWindowManager.getInstance().updateStatus(0, "", 0);
        authorized = false;
        // This close code clears preferences, posts a logout and shows a notice whose button calls
        // closeGamePlay with that activity.
        if (socketCloseModel.mCode == AppUtils.mapActionCode(2)) {
            //下线了，需要重新登陆
            AppUtils.clearUserPrefs();
            EventBus.getDefault().post(new VisibilityState(false));
            final Activity activity = ActivityStack.getInstance().getTopActivity();
            DialogFactory.createNoticeDialog(activity, activity.getString(R.string.get_kicked_off_line),
                    activity.getString(R.string.account_reset_login), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GameWindowManager.closeGamePlay(activity, v);
                        }
                    }).show();
        }
    }

    /**
     * Runs on a background thread because each ping blocks while it waits for the process output.
     * Doing this on the main thread would freeze the UI for up to about two seconds per IP.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(SocketPoolListModel socketPoolListModel) {
        if (socketPoolListModel.mCode != 0) {
            return;
        }
        if (socketPoolListModel.mData == null) {
            return;
        }
        List<SocketPoolListModel.SocketPoolBean> poolList = socketPoolListModel.mData.
                mPoolList;
        if (poolList == null || poolList.size() <= 0) {
            return;
        }
        // 选出ping值最小的节点所在的池
        String res_poolId = "";
        List<SocketPoolListModel.SocketPoolBean> poolBeans = socketPoolListModel.mData.mPoolList;
        if (poolBeans != null && poolBeans.size() > 0) {
            res_poolId = poolBeans.get(0).poolId;
            // max holds the smallest ping time seen so far; null means no reply has been parsed
            // yet.
            BigDecimal max = null;
            for (int i = 0; i < poolBeans.size(); i++) {
                SocketPoolListModel.SocketPoolBean bean = poolBeans.get(i);
                List<SocketPoolListModel.SocketPoolIpBean> ipList = bean.ipList;
                if (ipList == null || ipList.size() <= 0) {
                    continue;
                }
                for (int k = 0; k < ipList.size(); k++) {
                    String address = AppUtils.longToIp(ipList.get(k).ip);
                    // -c 1 sends a single packet, and -w 2 caps the wait at two seconds.
                    String command = "ping -c 1 -w 2 " + address;
                    try {
                        Process p = Runtime.getRuntime().exec(command);
                        if (p == null) {
                            continue;
                        }
                        BufferedReader br = new BufferedReader(new InputStreamReader(p.getInputStream()));
                        String line;
                        BigDecimal pingTime = null;
                        // Each output line is logged and parsed. The first line that yields a time
                        // ends the read, and if no line does, this IP is skipped.
                        while ((line = br.readLine()) != null) {
                            AppUtils.logTagged("EncodeUtil", "line:" + line);
                            pingTime = AppUtils.parsePingTime(line);
                            if (pingTime != null) {
                                break;
                            }
                        }
                        if (pingTime == null) {
                            continue;
                        }
                        // A strictly smaller time wins, so ties keep the earlier pool. For
                        // example, pool A at 30 ms and pool B at 12 ms selects B.
                        if (max == null || max.compareTo(pingTime) > 0) {
                            max = pingTime;
                            res_poolId = poolBeans.get(i).poolId;
                        }

                    } catch (IOException e) {
                        // An IOException from starting the process or reading its output only
                        // skips that IP.
                        e.printStackTrace();
                    }
                }

            }

        }

        // Clearing the flag before storing the result means startGame keeps this pool instead of
        // replacing it with a game's own poolId.
        poolIdFromGame = false;
        poolId = res_poolId;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SocketAuthModel socketAuthModel) {
        // On success, the tracking event is sent, the report session id is cleared and starts are
        // allowed again.
        if (socketAuthModel.mCode == 0) {
            //认证成功
            EventTracker.Analytics.INSTANCE.track((short) 57, "");
            ReportInfoHelper.INSTANCE.sessionId = "";
            authorized = true;
            if (socketAuthModel.mData != null) {
                int version = socketAuthModel.mData.poolVersion;
            }
        } else if (socketAuthModel.mCode == AppUtils.mapActionCode(7)) {
            // For this code the analytics connection is started and then stopped, and the user
            // stays unauthorized without being logged out.
            authorized = false;
            EventTracker.Analytics.INSTANCE.start();
            EventTracker.Analytics.INSTANCE.stop();
        } else {
            // Any other code logs the user out locally, the same way as the queue and close
            // handlers.
            authorized = false;
            AppUtils.clearUserPrefs();
            EventBus.getDefault().post(new VisibilityState(false));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SocketSwitchClientModel socketSwitchClientModel) {
        // The success code returns silently. Other codes get a long toast, whose text depends on
        // whether the code matches mapActionCode(5).
        if (socketSwitchClientModel.mCode == AppUtils.mapActionCode(5)) {
            Toast.makeText(ZennoRioApplication.instance, R.string.game_have_out, Toast.LENGTH_LONG).show();
        } else if (socketSwitchClientModel.mCode == 0) {
            return;
        } else {
            Toast.makeText(ZennoRioApplication.instance, R.string.switch_current_client, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 切换游戏的返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SocketSwitchGameModel socketSwitchGameModel) {
        // Sold-out replies stop here with a toast.
        if (socketSwitchGameModel.mCode == AppUtils.mapActionCode(5)) {
            Toast.makeText(ZennoRioApplication.instance, R.string.game_sold_out, Toast.LENGTH_LONG).show();
            return;
        }
        String title = "";
        String msg = "";
        Activity activity = ActivityStack.getInstance().getTopActivity();
        // This code clears preferences and posts a logout, in the same way as the queue reply
        // handler.
        if (socketSwitchGameModel.mCode == AppUtils.mapActionCode(10)) {
            msg = activity.getString(R.string.user_have_logout);
            title = activity.getString(R.string.user_logout_tips);
            AppUtils.clearUserPrefs();
            EventBus.getDefault().post(new VisibilityState(false));
        }
        if (socketSwitchGameModel.mCode == AppUtils.mapActionCode(4)) {
            msg = activity.getString(R.string.user_have_back);
            title = activity.getString(R.string.user_no_use);
        }
        // Both codes show a notice if the activity is alive and then stop the handler.
        if (socketSwitchGameModel.mCode == AppUtils.mapActionCode(4)
                || socketSwitchGameModel.mCode == AppUtils.mapActionCode(10)) {
            if (!activity.isDestroyed() && !activity.isFinishing()) {
                AlertDialog alertDialog = DialogFactory.createNoticeDialog(activity, msg, title, null);
                alertDialog.show();
            }
            return;
        }
        // A failure toast is shown, but the checks below still run.
        if (socketSwitchGameModel.mCode != 0) {
            Toast.makeText(ZennoRioApplication.instance, R.string.switch_game_error, Toast.LENGTH_LONG).show();
        }
        // The new game is launched only when the user state is 3, switchPending is set, and reply
        // data is present. userStateBean must already be stored.
        if (userStateBean.userState != 3) {
            return;
        }
        if (!switchPending) {
            return;
        }
        if (socketSwitchGameModel.mData == null) {
            return;
        }
        int gameId = socketSwitchGameModel.mData.mGameID;
        // Only positive game IDs launch. A hang-up status of 1 first sends the timeout action and
        // resets the status to 2, on the shared instance.
        if (gameId > 0) {
            if (instance.hangUpStatus == 1) {
                AppUtils.sendTimeoutAction(2, 0L);
                instance.hangUpStatus = 2;
            }
            // On error the game still launches, with an empty name and icon, so the switch is not
            // lost.
            ApiClient.ApiClientHolder.instance.getService().getGameNameLogo(gameId).enqueue(new ApiCallback() {
                @Override
                public void onSuccess(BaseModel model) {
                    GameBeanModel gameBeanModel = (GameBeanModel) model;
                    GameWindowManager.getInstance().launchGame(gameId, gameBeanModel.data.gameName, gameBeanModel.data.iconUrl);
                }

                @Override
                public void onError(ApiError error) {
                    AppUtils.logTagged("GameStartPresenter", "get game info error");
                    GameWindowManager.getInstance().launchGame(gameId, "", "");
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SocketGameDurationModel socketGameDurationModel) {
        // The stop reason picks the dialog: 4, 3 and 2 each get their own, and any other value
        // shows the played-time dialog unless the play screen is on top. data must be non-null.
        Activity activity = ActivityStack.getInstance().getTopActivity();
        int who = socketGameDurationModel.data.stopReason;
        AlertDialog dialog;
        //防沉迷下线
        if (who == 4){
            dialog=DialogFactory.createConfirmDialog(activity, activity.getString(R.string.anti_addiction_title2) + AppUtils.formatSeconds(socketGameDurationModel.data.gameDuration), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseWebViewActivity.launch(activity,"说明",ApiClient.webBaseUrl+"underagepolicy",null);
                    // The play screen is finished only when it is the top activity; elsewhere the
                    // buttons leave the current screen in place.
                    if (activity instanceof GamePlayActivity){
                        activity.finish();
                    }
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activity instanceof GamePlayActivity){
                        activity.finish();
                    }
                }
            });
            dialog.show();
        }
        else if (who == 3) {
            AlertDialog d = DialogFactory.createNoticeDialog(activity, activity.getString(R.string.user_have_back), activity.getString(R.string.user_no_use) + "，你本次玩了" + AppUtils.formatSeconds(socketGameDurationModel.data.gameDuration), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activity instanceof GamePlayActivity) {
                        activity.finish();
                    }
                }
            });
            d.show();
        }
        //到点下线
        else if (who == 2) {
            // Not cancelable, so the user has to choose. The feedback button finishes the play
            // screen and posts LengthHolder 2 for a cloud PC or 1 for a game, which needs game to
            // be non-null. Off the play screen it shows the played-time dialog instead.
            dialog = DialogFactory.createDialog(activity, activity.getString(R.string.remain_time_over) + "\n你本次玩了 " + AppUtils.formatSeconds(socketGameDurationModel.data.gameDuration), activity.getString(R.string.know), activity.getString(R.string.feedback_when_exit), null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activity instanceof GamePlayActivity) {
                        activity.finish();
                    }
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转反馈
                    if (activity instanceof GamePlayActivity) {
                        activity.finish();
                        EventBus.getDefault().post(new LengthHolder(isGameIdZero(game.gameID) ? 2 : 1));
                    } else {
                        GameWindowManager.getInstance().showPlayedTimeDialog(socketGameDurationModel.data.gameDuration);
                    }
                }
            });
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
        }
        else {
            // For any other reason, nothing appears on the play screen.
            if (activity instanceof GamePlayActivity) {
                return;
            }
            GameWindowManager.getInstance().showPlayedTimeDialog(socketGameDurationModel.data.gameDuration);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SocketRestartComputerModel socketRestartComputerModel) {
        Activity activity = ActivityStack.getInstance().getTopActivity();
        // Failed restarts show a toast on the top activity.
        if (socketRestartComputerModel.mCode != 0) {
            Toast.makeText(activity, "无法重启", Toast.LENGTH_SHORT).show();
            return;
        }
        if (activity instanceof GamePlayActivity) {
            return;
        }
        final GameWindowManager windowManager = GameWindowManager.getInstance();
        // The floating window is hidden now and restored by the manager 8000 ms later. The play
        // screen returns earlier and does neither.
        windowManager.removeFloatWindow(false);
        windowManager.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                windowManager.restoreFloatWindow();
            }
        }, 8000L);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SocketMaintainModel socketMaintainModel) {
        // Messages without data are ignored; otherwise the same update subscription as queue code
        // 9 is triggered.
        if (socketMaintainModel.data == null) {
            return;
        }
        AppUtils.subscribeUpdates((VoidCallback) null);
    }

    /**
     * POSTING runs on whichever thread posted the event, so the GlobalConfig writes and the
     * re-posts below happen on that thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(SocketStateRefreshModel refreshStateModel) {
        if (refreshStateModel == null || refreshStateModel.mData == null) {
            return;
        }
        JSONObject jsonObject;
        try {
            // notifyInfo is parsed for every type, so malformed JSON drops the event even for
            // types that do not read it, such as 7. Type 1 and unlisted types do nothing.
            jsonObject = new JSONObject(refreshStateModel.mData.notifyInfo);
            if (refreshStateModel.mData.notifyType == 1) {

            } else if (refreshStateModel.mData.notifyType == 2) {
                //刷新鱼币
                CountHolder countHolder = new CountHolder();
                // The coins value is stored in GlobalConfig.retryCount and posted in a
                // CountHolder.
                int count = jsonObject.getInt("coins");
                countHolder.count = count;
                // 存入全局变量中
                GlobalConfig.getInstance().retryCount = count;
                EventBus.getDefault().post(countHolder);
            } else if (refreshStateModel.mData.notifyType == 3) {
                //刷新角标
                IndexHolder textHolder = new IndexHolder();
                // The pack_count value is stored as text in regionCode and posted as an
                // IndexHolder.
                int packCount = jsonObject.getInt("pack_count");
                textHolder.index = packCount;
                // 存入全局变量中
                GlobalConfig.getInstance().regionCode = String.valueOf(textHolder.index);
                EventBus.getDefault().post(textHolder);
            } else if (refreshStateModel.mData.notifyType == 4) {
                TimingState timingState = new TimingState();
                // The JSON keys map onto TimingState as state to active, type to frames, expire_at
                // to startTime and timestamp to endTime.
                boolean state = jsonObject.getBoolean("state");
                timingState.active = state;
                int type = jsonObject.getInt("type");
                timingState.frames = type;
                timingState.startTime = jsonObject.getInt("expire_at");
                timingState.endTime = jsonObject.getInt("timestamp");
                EventBus.getDefault().post(timingState);
            } else if (refreshStateModel.mData.notifyType == 6) {
                TotalHolder marker = new TotalHolder();
                int cycling = jsonObject.getInt("state");
                // A state of 0 becomes 2 and anything else becomes 1; the result becomes
                // audioMode. For example, state 1 gives audioMode 1, which allows auto-enter when
                // qualityLevel is also 1.
                marker.total = cycling == 0 ? 2 : 1;
                GlobalConfig.getInstance().audioMode = marker.total;
                EventBus.getDefault().post(marker);
            } else if (refreshStateModel.mData.notifyType == 7) {
                // Clears the report session id and posts a BasicMarker without reading the JSON.
                ReportInfoHelper.INSTANCE.sessionId = "";
                EventBus.getDefault().post(new BasicMarker());
            } else if (refreshStateModel.mData.notifyType == 11) {
                String count = jsonObject.getString("toast");
                EventBus.getDefault().post(new TextHolder(count));
            } else if (refreshStateModel.mData.notifyType == 13) {
                CodeHolder localHolder = new CodeHolder();
                // The integer task_count is converted to a string for CodeHolder.code.
                localHolder.code = String.valueOf(jsonObject.getInt("task_count"));
                EventBus.getDefault().post(localHolder);
            }
        } catch (JSONException e) {
            // A missing key or a wrong value type throws JSONException from the org.json getters.
            // It is caught here, and nothing is posted for that event.
            e.printStackTrace();
        }
    }

}
