package com.calnelor.zennorio.gameplay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Vibrator;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calnelor.zennorio.R;
import com.calnelor.zennorio.application.ZennoRioApplication;
import com.calnelor.zennorio.databinding.LayoutGameLoadingStatusBinding;
import com.calnelor.zennorio.gameplay.settings.GameStorageManageLayout;
import com.calnelor.zennorio.http.bean.HandleKeyboardControllerBean;
import com.calnelor.zennorio.http.model.HandleModel;
import com.calnelor.zennorio.http.model.KeyBoardModel;
import com.calnelor.zennorio.http.model.PostKeyboardModel;
import com.calnelor.zennorio.http.model.PostPCHandleModel;
import com.calnelor.zennorio.http.model.PostPCKeyboardModel;
import com.calnelor.zennorio.http.model.SystemConfigModel;
import com.calnelor.zennorio.mvp.BaseMvpActivity;
import com.calnelor.zennorio.socket.response.SocketGameAndArchiveInfoModel;
import com.calnelor.zennorio.socket.response.SocketGameArchiveSyncModel;
import com.calnelor.zennorio.socket.response.SocketGameDurationModel;
import com.calnelor.zennorio.socket.response.SocketGameFailModel;
import com.calnelor.zennorio.socket.response.SocketGameLaunchStateModel;
import com.calnelor.zennorio.socket.response.SocketHangUpModel;
import com.calnelor.zennorio.socket.response.SocketRechargerRemindModel;
import com.calnelor.zennorio.socket.response.SocketRemainTimeModel;
import com.calnelor.zennorio.socket.response.SocketStartGameResponse;
import com.calnelor.zennorio.socket.response.SocketStateRefreshModel;
import com.calnelor.zennorio.widget.KeyBoardTextView;
import com.calnelor.zennorio.widget.RemindView;
import com.calnelor.zennorio.widget.handlerocker.VirtualHandleController;
import com.calnelor.zennorio.window.GameStartPresenter;
import com.calnelor.core.utils.ReportInfoHelper;
import com.calnelor.widget.customview.ToastView;
import com.calnelor.yokaplayer.CaptorKeyBoardType;
import com.calnelor.yokaplayer.PlayerStatus;
import com.calnelor.yokaplayer.PlayerUserInfo;
import com.calnelor.yokaplayer.RenderData;
import com.calnelor.yokaplayer.YokaCapturePlayer;
import com.calnelor.yokaplayer.input.GameControllerType;
import com.calnelor.yokaplayer.video.VideoStats;
import com.calnelor.yokaplayer.view.MouseMode;
import com.calnelor.yokaplayer.view.OperationMode;
import com.calnelor.yokaplayer.view.YokaCaptureGLSurfaceView;

import app.util.AppUtils;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import app.gamepad.ControllerListener;
import app.gamepad.GamepadHandler;
import app.gamepad.ReportManager;
import app.gamepad.Vector2;
import app.analytics.EventTracker;
import app.util.DialogFactory;
import app.util.DisplayUtils;
import app.imageloader.ImageLoader2;
import app.imageloader.ImageRequest;
import app.ui.widget.LifecycleListener;
import app.game.start.GameWindowManager;
import app.model.LengthHolder;
import app.model.BareMarker;
import app.model.OffsetHolder;
import app.model.TextHolder;
import app.controller.LoadingStatusPresenter;
import app.controller.CloneStateCallback;
import app.controller.ConfigBarClickListener;
import app.controller.ConfigContainer;
import app.controller.ConfigState;
import app.controller.ControllerCallbacks;
import app.controller.ControllerPostCallback;
import app.controller.ControllerState;
import app.controller.GamePlayGuideView;
import app.controller.GamePlayRequestCallback;
import app.controller.GamePlaySettingLayout;
import app.controller.GameTimer;
import app.controller.HandleCallback;
import app.controller.HandleControllerListener;
import app.controller.HandleInputListener;
import app.controller.HandleLayoutBuilder;
import app.controller.InputModeLabel;
import app.controller.KeyBoardFallbackLoader;
import app.controller.KeyBoardViewBuilder;
import app.controller.KeyboardLayout;
import app.controller.KeyboardPanel;
import app.controller.KeyboardPanelConfig;
import app.controller.KeyboardPanelController;
import app.controller.KeyboardRightLayout;
import app.controller.KeymapDialogManager;
import app.controller.KeymapPopupClickListener;
import app.controller.KeymapPresenter;
import app.controller.KeymapState;
import app.controller.LoadingExitCallback;
import app.controller.PostControllerCallback;
import app.controller.ResetKeyboardCallback;
import app.controller.SaveKeyboardCallback;
import app.controller.StopGameDialog;
import app.controller.GameSyncDialog;
import app.controller.ToggleVisibilityHelper;
import app.controller.TriggerListener;
import app.gameplay.ui.storage.QualityPrefs;
import app.gameplay.ui.misc.EmptyPlaceholder;
import app.network.ApiClient;
import app.network.ApiError;
import app.activity.ActivityStack;
import app.activity.GlobalConfig;
import app.context.AppContextHolder;
import shared.app.player.CapturePlayerListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 玩游戏界面
 */
public class GamePlayActivity extends BaseMvpActivity
        implements View.OnClickListener,
        CapturePlayerListener,
        TriggerListener,
        HandleControllerListener,
        HandleCallback,
        ControllerCallbacks,
        HandleInputListener,
        ControllerListener
{
    public ConfigPCController configPCController; // 电脑桌面配置面板
    public RemindView remindView;
    public SocketGameLaunchStateModel.GameLaunchStateBean gameLaunchState;
    public GamePlayLoadingStatusLayout loadingLayout;
    public GamePlayGuideView guideLayout; // 游戏页面新手引导
    public int qualityMode;
    // 视频卡顿提示
    public ToastView blockedToast;
    public ToastView qualityToast;
    public int gameId; // 游戏ID
    public String gameName; // 游戏名
    public String gameIcon;
    public String videoUrl; // 游戏视频流地址
    public String serverIp; // 游戏服务器地址
    public int serverPort; // 游戏服务器端口
    public FrameLayout rootView; // 根布局
    public KeymapState renderState; // 存储视频渲染的数据
    public FastControlSetting fastControl;
    public YokaCapturePlayer player; // 视频播放和输入事件传递
    public YokaCaptureGLSurfaceView glSurfaceView;
    public RelativeLayout keyboardRoot;
    public GamePlaySettingLayout menuController; // 控制菜单面板
    public TextView adjustTipView;
    public RelativeLayout adjustLayout;
    public KeyboardPanelController virtualKeyboard;
    public KeymapDialogManager configPanel; // 键盘模式配置悬浮窗
    public KeyboardPanel handleConfigPanel; // 手柄模式配置悬浮窗
    public GamepadHandler keyEventHandler;
    public ControllerState inputState;
    public boolean keyboardVisible = false;
    public final Handler uiHandler = new Handler();
    public boolean remindedLowTime = false; // 游戏时间提醒标记
    public boolean remindedPayTime = false;
    public boolean forcedReturnDone = false; // 防沉迷
    public boolean forcedReturnPending = false;
    public boolean switchGameTip = false;
    public boolean toastShowing = false;
    public long lastToastTime = 0L;
    public boolean idleExited = false; // 长时间无操作已退出

    public final void updateVideoUrl() {
        String protocol;
        if (getSharedPreferences("cloud_game_pref", 0).getBoolean("kartun_switch", false)) {
            protocol = "tcp";
        } else {
            protocol = GlobalConfig.getInstance().protocol;
        }
        String ip = this.serverIp;
        int port = serverPort;
        String baseUrl;
        if (TextUtils.isEmpty(protocol)) {
            baseUrl = "";
        } else {
            StringBuilder sb = new StringBuilder();
            String hostPart = "://" + ip + ":";
            int type = -1;
            switch (protocol) {
                case "webrtc":
                    type = 2;
                    break;
                case "tcp":
                    type = 1;
                    break;
                case "udp":
                    type = 0;
                    break;
                case "auto":
                    type = 3;
                    break;
                default:
                    break;
            }
            // 保存当前链接获取视频流的协议和端口号
            if (type == 0) {
                sb.append("udp");
                sb.append(hostPart);
                sb.append(port + 8);
                ConfigState.pendingName = "udp";
                ConfigState.pendingIndex = port + 8;
            } else if (type == 1) {
                sb.append("tcp");
                sb.append(hostPart);
                sb.append(port + 8);
                ConfigState.pendingName = "tcp";
                ConfigState.pendingIndex = port + 8;
            } else if (type == 2 || type == 3) {
                sb.append("webrtc");
                sb.append(hostPart);
                sb.append(port + 5);
                ConfigState.pendingName = "webrtc";
                ConfigState.pendingIndex = port + 5;
            }
            baseUrl = sb.toString();
        }
        String token = AppUtils.getStringPref(AppContextHolder.getAppContext(), "user_token", "");
        int quality = QualityPrefs.migrateLegacyQuality();
        SystemConfigModel.GameVideoConfigBean manualConfig = QualityPrefs.findVideoConfig(quality);
        int width = 1920;
        int height = 1080;
        int bitRate = QualityPrefs.toQualityValue(quality);
        if (manualConfig != null) {
            int configWidth = manualConfig.width;
            if (configWidth > 0) {
                int configHeight = manualConfig.height;
                if (configHeight > 0) {
                    width = configWidth;
                    height = configHeight;
                }
            }
            int bitRates = manualConfig.bitRates;
            if (bitRates >= 0) {
                bitRate = bitRates;
            }
        }
        String fps = AppUtils.getStringPref(AppContextHolder.getAppContext(), "fps_str", "&r=60");
        String url = String.format(Locale.getDefault(), "%s?c=h264&token=%s&s=%dx%d&vb=%d%s", baseUrl, token,
                Integer.valueOf(width), Integer.valueOf(height), Integer.valueOf(bitRate), fps);
        // 日志中不输出用户 token
        String logUrl = TextUtils.isEmpty(token) ? url : url.replace(token, "***");
        AppUtils.logTagged(QualityPrefs.class.getSimpleName(), "generateVideoUrl -> " + logUrl);
        this.videoUrl = url;
        ReportInfoHelper.INSTANCE.protocol = ConfigState.pendingName;
        ReportInfoHelper.INSTANCE.serverPort = ConfigState.pendingIndex;
    }

    public final void showVideoBlockedRemind() {
        if (toastShowing) {
            return;
        }
        if (System.currentTimeMillis() - lastToastTime <= 600000L) {
            return;
        }
        if ((qualityMode = QualityPrefs.migrateLegacyQuality()) == 0) {
            rootView.post(() -> {
                if (blockedToast == null) {
                    View view = LayoutInflater.from(this).inflate(R.layout.toast_video_blocked_remind_view, null);
                    ((TextView) view.findViewById(R.id.tv_toast)).setText(getString(R.string.video_blocked_remind_1));
                    blockedToast = new ToastView(this, view, 3000L);
                    blockedToast.setRemindTimeOverListener(() -> toastShowing = false);
                    showFloatingView(true, blockedToast);
                }
                blockedToast.show();
                toastShowing = true;
                lastToastTime = System.currentTimeMillis();
            });
        } else {
            qualityMode = 0;
            rootView.post(() -> {
                if (qualityToast == null) {
                    View view = LayoutInflater.from(this).inflate(R.layout.toast_video_blocked_remind_view, null);
                    ((TextView) view.findViewById(R.id.tv_toast)).setText(getString(R.string.video_blocked_remind_2));
                    TextView tvAction = (TextView) view.findViewById(R.id.tv_action);
                    tvAction.setVisibility(View.VISIBLE);
                    tvAction.setOnClickListener(v -> {
                        AppUtils.putIntPref(this, "quality_flag", qualityMode);
                        menuController.startStreaming(qualityMode);
                        ToastView toast = qualityToast;
                        toast.setVisibility(View.GONE);
                        toast.setRemindTimeOverListener(null);
                        toastShowing = false;
                    });
                    qualityToast = new ToastView(this, view, 3000L);
                    qualityToast.setRemindTimeOverListener(() -> toastShowing = false);
                    showFloatingView(true, qualityToast);
                }
                qualityToast.show();
                toastShowing = true;
                lastToastTime = System.currentTimeMillis();
            });
        }
    }

    public final void reportClientInfo() {
        if (GlobalConfig.getInstance().keyboardEnabled == 0) {
            ReportInfoHelper.INSTANCE.reportClientInfo();
        }
    }

    public final void sendControllerState() {
        ControllerState state = this.inputState;
        player.sendControllerInput(true, state.buttonsA, state.buttonsB, state.buttonsC,
                state.triggerLeft, state.triggerRight, state.axisLeftX, state.axisLeftY,
                state.axisRightX, state.axisRightY, GameControllerType.X360);
    }

    @Override
    public boolean onMouseModeChanged(MouseMode mode) {
        if (glSurfaceView.getMouseMode() == mode) {
            return false;
        }
        boolean hasMouseDevice = false;
        for (ReportManager.OtgDevice info : ReportManager.instance.devicesByVendor.values()) {
            if (info.type == 8194) {
                hasMouseDevice = true;
                break;
            }
        }
        if (hasMouseDevice && mode == MouseMode.ABSOLUTE) {
            Toast.makeText(this, R.string.absolute_not_change, Toast.LENGTH_SHORT).show();
            return false;
        }
        glSurfaceView.setMouseMode(mode);
        return true;
    }

    @Override
    @NonNull
    public MvpPresenter createPresenter() {
        return new KeymapPresenter();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_DEL) {
            ConfigPCController configPCController = this.configPCController;
            EditText editText = configPCController != null ? configPCController.searchInput : null;
            if (editText != null && !TextUtils.isEmpty(editText.getText().toString())) {
                int selectionStart = configPCController.searchInput.getSelectionStart();
                if (selectionStart > 0) {
                    configPCController.searchInput.getText().delete(selectionStart - 1, selectionStart);
                }
            }
        }
        AppUtils.logTagged("GamePlayActivity", "dispatchKeyEvent:" + keyEvent.toString());
        InputDevice device = InputDevice.getDevice(keyEvent.getDeviceId());
        // 软键盘等虚拟按键没有 InputDevice
        int sources = device != null ? device.getSources() : 0;
        // 是鼠标
        boolean isMouse = device != null && device.getName().toLowerCase().contains("Mouse".toLowerCase())
                || (sources & 0x2000) == 0x2000;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            isMouse = isMouse || (sources & 0x20000) == 0x20000;
        }
        if (isMouse && keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                player.sendMouseButton(true, (byte) 3);
            } else if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                player.sendMouseButton(false, (byte) 3);
            }
            return true;
        }
        if (isMouse && keyEvent.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                player.sendMouseButton(true, (byte) 2);
            } else if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                player.sendMouseButton(false, (byte) 2);
            }
            return true;
        }
        if ((keyEvent.getFlags() & KeyEvent.FLAG_VIRTUAL_HARD_KEY) != 0) {
            return super.dispatchKeyEvent(keyEvent);
        }
        int keyCode = keyEvent.getKeyCode();
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            return super.dispatchKeyEvent(keyEvent);
        }
        // Android 键码转换为 USB HID 扫描码
        int scanCode;
        if (keyCode >= KeyEvent.KEYCODE_A && keyCode <= KeyEvent.KEYCODE_Z) {
            scanCode = keyCode - 25;
        } else if (keyCode >= KeyEvent.KEYCODE_1 && keyCode <= KeyEvent.KEYCODE_9) {
            scanCode = keyCode + 22;
        } else if (keyCode >= KeyEvent.KEYCODE_F1 && keyCode <= KeyEvent.KEYCODE_F12) {
            scanCode = keyCode + 58 - 131;
        } else {
            switch (keyCode) {
                case KeyEvent.KEYCODE_0:
                    scanCode = 39;
                    break;
                case KeyEvent.KEYCODE_NUM_LOCK:
                    scanCode = 83;
                    break;
                case KeyEvent.KEYCODE_NUMPAD_ENTER:
                    scanCode = 88;
                    break;
                case KeyEvent.KEYCODE_ENTER:
                    scanCode = 40;
                    break;
                case KeyEvent.KEYCODE_PAGE_UP:
                    scanCode = 75;
                    break;
                case KeyEvent.KEYCODE_PAGE_DOWN:
                    scanCode = 78;
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    scanCode = 82;
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    scanCode = 81;
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    scanCode = 80;
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    scanCode = 79;
                    break;
                case KeyEvent.KEYCODE_COMMA:
                    scanCode = 54;
                    break;
                case KeyEvent.KEYCODE_PERIOD:
                    scanCode = 55;
                    break;
                case KeyEvent.KEYCODE_ALT_LEFT:
                    scanCode = 226;
                    break;
                case KeyEvent.KEYCODE_ALT_RIGHT:
                    scanCode = 230;
                    break;
                case KeyEvent.KEYCODE_SHIFT_LEFT:
                    scanCode = 225;
                    break;
                case KeyEvent.KEYCODE_SHIFT_RIGHT:
                    scanCode = 229;
                    break;
                case KeyEvent.KEYCODE_TAB:
                    scanCode = 43;
                    break;
                case KeyEvent.KEYCODE_SPACE:
                    scanCode = 44;
                    break;
                case KeyEvent.KEYCODE_DEL:
                    scanCode = 42;
                    break;
                case KeyEvent.KEYCODE_GRAVE:
                    scanCode = 53;
                    break;
                case KeyEvent.KEYCODE_MINUS:
                    scanCode = 45;
                    break;
                case KeyEvent.KEYCODE_EQUALS:
                    scanCode = 46;
                    break;
                case KeyEvent.KEYCODE_LEFT_BRACKET:
                    scanCode = 47;
                    break;
                case KeyEvent.KEYCODE_RIGHT_BRACKET:
                    scanCode = 48;
                    break;
                case KeyEvent.KEYCODE_BACKSLASH:
                    scanCode = 49;
                    break;
                case KeyEvent.KEYCODE_SEMICOLON:
                    scanCode = 51;
                    break;
                case KeyEvent.KEYCODE_APOSTROPHE:
                    scanCode = 52;
                    break;
                case KeyEvent.KEYCODE_SLASH:
                    scanCode = 56;
                    break;
                case KeyEvent.KEYCODE_AT:
                    scanCode = 206;
                    break;
                case KeyEvent.KEYCODE_ESCAPE:
                    scanCode = 41;
                    break;
                case KeyEvent.KEYCODE_FORWARD_DEL:
                    scanCode = 76;
                    break;
                case KeyEvent.KEYCODE_CTRL_LEFT:
                    scanCode = 224;
                    break;
                case KeyEvent.KEYCODE_CTRL_RIGHT:
                    scanCode = 228;
                    break;
                case KeyEvent.KEYCODE_CAPS_LOCK:
                    scanCode = 57;
                    break;
                case KeyEvent.KEYCODE_SCROLL_LOCK:
                    scanCode = 71;
                    break;
                case KeyEvent.KEYCODE_BREAK:
                    scanCode = 72;
                    break;
                case KeyEvent.KEYCODE_MOVE_HOME:
                    scanCode = 74;
                    break;
                case KeyEvent.KEYCODE_MOVE_END:
                    scanCode = 77;
                    break;
                case KeyEvent.KEYCODE_INSERT:
                    scanCode = 73;
                    break;
                case KeyEvent.KEYCODE_NUMPAD_DIVIDE:
                    scanCode = 84;
                    break;
                case KeyEvent.KEYCODE_NUMPAD_MULTIPLY:
                    scanCode = 85;
                    break;
                case KeyEvent.KEYCODE_NUMPAD_SUBTRACT:
                    scanCode = 86;
                    break;
                case KeyEvent.KEYCODE_NUMPAD_ADD:
                    scanCode = 87;
                    break;
                default:
                    scanCode = 0;
                    break;
            }
        }
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && scanCode != 0) {
            this.player.sendKeyboardEvent(scanCode, true);
        } else if (keyEvent.getAction() == KeyEvent.ACTION_UP && scanCode != 0) {
            this.player.sendKeyboardEvent(scanCode, false);
        }

        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            GamepadHandler handler = this.keyEventHandler;
            GamepadHandler.ControllerDevice state = handler.getOrCreateDevice(keyEvent);
            if (state != null) {
                int padKey = handler.mapKeyCode(state, keyEvent);
                if (padKey != 0) {
                    // 手柄按键对应的按钮位
                    switch (padKey) {
                        case KeyEvent.KEYCODE_BACK:
                        case KeyEvent.KEYCODE_BUTTON_SELECT:
                            state.buttons |= 0x20;
                            break;
                        case KeyEvent.KEYCODE_MENU:
                        case KeyEvent.KEYCODE_BUTTON_START:
                            if (keyEvent.getRepeatCount() == 0) {
                                state.startPressTime = SystemClock.uptimeMillis();
                            }
                            state.buttons |= 0x10;
                            break;
                        case KeyEvent.KEYCODE_BUTTON_A:
                        case KeyEvent.KEYCODE_DPAD_CENTER:
                            state.buttons |= 0x1000;
                            break;
                        case KeyEvent.KEYCODE_BUTTON_B:
                            state.buttons |= 0x2000;
                            break;
                        case KeyEvent.KEYCODE_BUTTON_X:
                            state.buttons |= 0x4000;
                            break;
                        case KeyEvent.KEYCODE_BUTTON_Y:
                            state.buttons |= 0xffff8000;
                            break;
                        case KeyEvent.KEYCODE_DPAD_UP:
                            state.buttons |= 1;
                            break;
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            state.buttons |= 2;
                            break;
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            state.buttons |= 4;
                            break;
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            state.buttons |= 8;
                            break;
                        case KeyEvent.KEYCODE_BUTTON_L1:
                            state.buttons |= 0x100;
                            break;
                        case KeyEvent.KEYCODE_BUTTON_R1:
                            state.buttons |= 0x200;
                            break;
                        case KeyEvent.KEYCODE_BUTTON_L2:
                            if (state.leftTriggerPressed) {
                                return true;
                            }
                            state.leftTrigger = -1;
                            break;
                        case KeyEvent.KEYCODE_BUTTON_R2:
                            if (state.rightTriggerPressed) {
                                return true;
                            }
                            state.rightTrigger = -1;
                            break;
                        case KeyEvent.KEYCODE_BUTTON_THUMBL:
                            state.buttons |= 0x40;
                            break;
                        case KeyEvent.KEYCODE_BUTTON_THUMBR:
                            state.buttons |= 0x80;
                            break;
                        case KeyEvent.KEYCODE_BUTTON_MODE:
                            state.buttons |= 0x400;
                            break;
                        default:
                            return true;
                    }
                    short buttons = state.buttons;
                    if ((buttons & 0x10) != 0 && ((buttons & 0x100) != 0 || SystemClock.uptimeMillis() - state.lastLeftBumperTime <= 100L)) {
                        state.buttons = (short) ((state.buttons & ~0x110) | 0x20);
                        state.pendingFlags |= 2;
                    }
                    if ((state.buttons & 0x200) != 0 || SystemClock.uptimeMillis() - state.lastRightBumperTime <= 100L || (state.buttons & 0x20) != 0) {
                        short current = state.buttons;
                        if ((current & 0x10) != 0) {
                            state.buttons = (short) ((current & ~0x230) | 0x400);
                            state.pendingFlags |= 1;
                        }
                    }
                    handler.sendDeviceState(state);
                }
            }
        } else if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
            GamepadHandler handler = this.keyEventHandler;
            GamepadHandler.ControllerDevice state = handler.getOrCreateDevice(keyEvent);
            if (state != null) {
                int padKey = handler.mapKeyCode(state, keyEvent);
                if (padKey != 0) {
                    if (SystemClock.uptimeMillis() - keyEvent.getDownTime() < 25L) {
                        try {
                            Thread.sleep(25L);
                        } catch (InterruptedException ex) {
                        }
                    }
                    switch (padKey) {
                        case KeyEvent.KEYCODE_BACK:
                        case KeyEvent.KEYCODE_BUTTON_SELECT:
                            state.buttons &= ~0x20;
                            break;
                        case KeyEvent.KEYCODE_MENU:
                        case KeyEvent.KEYCODE_BUTTON_START:
                            if ((state.buttons & 0x10) != 0) {
                                SystemClock.uptimeMillis();
                            }
                            state.buttons &= ~0x10;
                            break;
                        case KeyEvent.KEYCODE_BUTTON_A:
                        case KeyEvent.KEYCODE_DPAD_CENTER:
                            state.buttons &= ~0x1000;
                            break;
                        case KeyEvent.KEYCODE_BUTTON_B:
                            state.buttons &= ~0x2000;
                            break;
                        case KeyEvent.KEYCODE_BUTTON_X:
                            state.buttons &= ~0x4000;
                            break;
                        case KeyEvent.KEYCODE_BUTTON_Y:
                            state.buttons &= 0x7fff;
                            break;
                        case KeyEvent.KEYCODE_DPAD_UP:
                            state.buttons &= ~1;
                            break;
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            state.buttons &= ~2;
                            break;
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            state.buttons &= ~4;
                            break;
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            state.buttons &= ~8;
                            break;
                        case KeyEvent.KEYCODE_BUTTON_L1:
                            state.buttons &= ~0x100;
                            state.lastLeftBumperTime = SystemClock.uptimeMillis();
                            break;
                        case KeyEvent.KEYCODE_BUTTON_R1:
                            state.buttons &= ~0x200;
                            state.lastRightBumperTime = SystemClock.uptimeMillis();
                            break;
                        case KeyEvent.KEYCODE_BUTTON_L2:
                            if (state.leftTriggerPressed) {
                                return true;
                            }
                            state.leftTrigger = 0;
                            break;
                        case KeyEvent.KEYCODE_BUTTON_R2:
                            if (state.rightTriggerPressed) {
                                return true;
                            }
                            state.rightTrigger = 0;
                            break;
                        case KeyEvent.KEYCODE_BUTTON_THUMBL:
                            state.buttons &= ~0x40;
                            break;
                        case KeyEvent.KEYCODE_BUTTON_THUMBR:
                            state.buttons &= ~0x80;
                            break;
                        case KeyEvent.KEYCODE_BUTTON_MODE:
                            state.buttons &= ~0x400;
                            break;
                        default:
                            return true;
                    }
                    if ((state.pendingFlags & 2) != 0) {
                        short buttons = state.buttons;
                        if ((buttons & 0x10) == 0 || (buttons & 0x100) == 0) {
                            state.buttons &= ~0x20;
                            state.pendingFlags &= ~2;
                            try {
                                Thread.sleep(30L);
                            } catch (InterruptedException ex) {
                            }
                        }
                    }
                    if ((state.pendingFlags & 1) != 0) {
                        short buttons = state.buttons;
                        if ((buttons & 0x10) == 0 || (buttons & 0x20) == 0 && (buttons & 0x200) == 0) {
                            state.buttons &= ~0x400;
                            state.pendingFlags &= ~1;
                            try {
                                Thread.sleep(100L);
                            } catch (InterruptedException ex) {
                            }
                        }
                    }
                    handler.sendDeviceState(state);
                }
            }
        }
        return true;
    }

    @Override
    public void onGameStarted() {
        adjustTipView.setVisibility(View.VISIBLE);
        adjustLayout.setVisibility(View.VISIBLE);
        KeymapState state = this.renderState;
        if (state.firstAdjust) {
            state.firstAdjust = false;
            state.rightRenderData = player.getRenderData();
        }
        this.renderState.leftRenderData = player.getRenderData();
        glSurfaceView.setOperationMode(OperationMode.ADJUST);
        setChildrenVisible(View.GONE);
    }

    @Override
    public void updateDelay(int i) {
        uiHandler.post(() -> {
            GamePlaySettingLayout menuController = this.menuController;
            menuController.delayView.setText(i + "ms");
            if (i <= 50) {
                menuController.delayView.setBackgroundResource(R.mipmap.icon_game_delay_green);
            } else if (i <= 100) {
                menuController.delayView.setBackgroundResource(R.mipmap.icon_game_delay_yellow);
            } else {
                menuController.delayView.setBackgroundResource(R.mipmap.icon_game_delay_red);
            }
        });
    }

    @Override
    public void onDisconnect() {
        stopGame();
    }

    public void handleRemindAction(int i) {
        if (i != 1) {
            if (i != 2) {
                if (i == 3) {
                    ((KeymapPresenter) presenter).saveCurrentModel();
                    configPCController.show();
                }
            } else {
                ((KeymapPresenter) presenter).removeOverlayViews();
            }
        } else {
            showConfigNameDialog(1, 0, "");
        }
    }

    public void handleMenuAction(int i) {
        switch (i) {
            case 10:
                showConfigNameDialog(0, 0, "");
                break;
            case 11:
                ((KeymapPresenter) presenter).removeOverlayViews();
                break;
            case 12:
                ((KeymapPresenter) presenter).saveCurrentModel();
                configPCController.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onReconnect() {
        updateVideoUrl();
        player.start(videoUrl, null);
        reportClientInfo();
        if (GlobalConfig.getInstance().keyboardEnabled == 0 && GlobalConfig.getInstance().clipboardEnabled == 0) {
            ReportInfoHelper.INSTANCE.clearVideoReceiveBitrateList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAntiAddictionCome(TextHolder textHolder) {
        this.forcedReturnPending = true;
        if (remindedLowTime) {
            return;
        }
        if (remindedPayTime) {
            return;
        }
        if (forcedReturnDone) {
            return;
        }
        showRemindView(1, false, getString(R.string.forced_return));
        this.forcedReturnDone = true;
    }

    @Override
    public void onBackPressed() {
        DialogFactory.showConfirmDialog(this,
                GameStartPresenter.isGameIdZero(gameId) ? getString(R.string.confirm_quit_pc)
                        : getString(R.string.confirm_quit_game),
                getString(R.string.confirm),
                getString(R.string.cancel),
                null,
                v -> {
                    stopGame();
                    GameWindowManager.getInstance().statusHolder.reset();
                },
                null)
                .show();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.id_adjust_screen_delete) {
            player.setRenderData(this.renderState.leftRenderData);
            exitAdjustMode();
        } else if (id == R.id.id_adjust_screen_reset) {
            player.setRenderData(this.renderState.rightRenderData);
            KeymapState state = this.renderState;
            state.leftRenderData = state.rightRenderData;
        } else if (id == R.id.id_adjust_screen_select) {
            exitAdjustMode();
            this.renderState.leftRenderData = player.getRenderData();
        } else if (id == R.id.id_keyboard) {
            if (keyboardVisible) {
                keyboardVisible = false;
                virtualKeyboard.collapsePanels();
            } else {
                keyboardVisible = true;
                virtualKeyboard.expandPanels();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
        renderState = GameWindowManager.getInstance().statusHolder;
        gameId = getIntent().getIntExtra("game_id", 0);
        gameName = getIntent().getStringExtra("game_name");
        gameIcon = getIntent().getStringExtra("game_icon");
        SocketStartGameResponse.SocketStartGameIp ip = (SocketStartGameResponse.SocketStartGameIp) getIntent()
                .getSerializableExtra("select_ip");
        if (ip == null) {
            finish();
        } else {
            serverIp = AppUtils.longToIp(Long.valueOf(ip.ip));
            serverPort = ip.port;
            ReportInfoHelper.INSTANCE.serverIp = serverIp;
            updateVideoUrl();
        }
        setContentView(R.layout.activity_game_play);
        glSurfaceView = (YokaCaptureGLSurfaceView) findViewById(R.id.surface_view);
        player = new YokaCapturePlayer();
        player.setYokaPlayerListener(this);
        ReportInfoHelper.INSTANCE.sdkVersion = YokaCapturePlayer.getSDKVersion();
        keyEventHandler = new GamepadHandler(this, player);
        int limitMinute = GlobalConfig.getInstance().timeoutMillis / 60;
        int freeMinute = GlobalConfig.getInstance().audioMode != 1 ? 5 : limitMinute;
        player.setUserOperationListener(60000, new StopGameDialog(this, freeMinute));
        glSurfaceView.setRender(player);
        // 设置鼠标灵敏度
        float sensitivity = getSharedPreferences("cloud_game_pref", 0).getFloat("mouse_sensitivity", 1.7F);
        glSurfaceView.setMouseSensitivity(sensitivity);
        // 设置鼠标模式
        int mouseMode = getSharedPreferences("cloud_game_pref", 0).getInt("mouse_mode", 0);
        MouseMode mode = mouseMode == 0 ? MouseMode.RELATIVE : mouseMode == 2 ? MouseMode.ABSOLUTE : null;
        glSurfaceView.setMouseMode(mode);
        ReportManager.instance.listeners.add(this);
        player.setEnabledStats(true);
        rootView = (FrameLayout) findViewById(R.id.id_root_view);
        adjustTipView = (TextView) findViewById(R.id.id_adjust_screen_tip);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.c_00f6ff));
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.c_00f6ff));
        SpannableString spannableString = new SpannableString(getString(R.string.adjust_screen_tip));
        spannableString.setSpan(foregroundColorSpan, 10, 16, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(foregroundColorSpan2, 20, 25, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        adjustTipView.setText(spannableString);
        adjustLayout = (RelativeLayout) findViewById(R.id.id_adjust_screen_layout);
        adjustLayout.setOnClickListener(this);
        findViewById(R.id.id_adjust_screen_delete).setOnClickListener(this);
        findViewById(R.id.id_adjust_screen_reset).setOnClickListener(this);
        findViewById(R.id.id_adjust_screen_select).setOnClickListener(this);
        VirtualHandleController controller = new VirtualHandleController(rootView, this);
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.id_keyboard_root);
        keyboardRoot = layout;
        KeymapPresenter presenter = (KeymapPresenter) GamePlayActivity.this.presenter;
        KeymapState state = renderState;
        presenter.overlayLayout = layout;
        presenter.keymapState = state;
        presenter.keyboardPresenter = new KeyBoardViewBuilder(this, this, layout, presenter);
        presenter.handlePresenter = new HandleLayoutBuilder(this, this, controller, presenter.overlayLayout, presenter);
        GamePlaySettingLayout menuController = new GamePlaySettingLayout(this, rootView);
        this.menuController = menuController;
        menuController.launchType = this.gameId;
        View inflate = LayoutInflater.from(menuController.context).inflate(R.layout.game_play_setting_layout, menuController.container);
        menuController.delayView = (TextView) inflate.findViewById(R.id.id_play_logo);
        menuController.settingsPanel = inflate.findViewById(R.id.id_menu_layout);
        menuController.remainTimeLabel = (TextView) inflate.findViewById(R.id.id_left_time);
        menuController.delayView.setOnClickListener(menuController::onToggleClick);
        menuController.delayView.callOnClick();
        inflate.findViewById(R.id.id_pay_time).setOnClickListener(menuController::onBuyClick);
        inflate.findViewById(R.id.id_more_setting).setOnClickListener(menuController::onSettingClick);
        inflate.findViewById(R.id.id_stop_connect).setOnClickListener(menuController::onQuitClick);
        inflate.findViewById(R.id.id_back_app).setOnClickListener(menuController::onExitClick);
        inflate.findViewById(R.id.id_close_menu).setOnClickListener(menuController::onHidePanelClick);
        FastControlSetting settingButton = (FastControlSetting) findViewById(R.id.btn_fast_ctrl_setting);
        this.fastControl = settingButton;
        settingButton.activity = this;
        settingButton.gameType = this.gameId;
        settingButton.keyboardState = this.renderState;
        settingButton.setOnClickListener(view -> settingButton.showControlDialog(view));
        settingButton.post(() -> settingButton.restorePosition());
        ToggleVisibilityHelper toggleHelper = new ToggleVisibilityHelper(
                (ImageView) findViewById(R.id.iv_visible_switch),
                z -> {
                    setChildrenVisible(z ? View.VISIBLE : View.GONE);
                    fastControl.setVisible(z);
                }
        );
        toggleHelper.imageView.setOnClickListener(toggleHelper::toggleVisibility);
        toggleHelper.imageView.setVisibility(View.VISIBLE);
        // 键盘模式的配置面板
        KeymapDialogManager configPanel = new KeymapDialogManager(this, rootView, this);
        this.configPanel = configPanel;
        KeymapPopupClickListener popupListener = new KeymapPopupClickListener(configPanel.context, configPanel);
        configPanel.composePanel = popupListener;
        FrameLayout overlay = configPanel.overlayLayout;
        popupListener.anchorView = LayoutInflater.from(popupListener.context).inflate(R.layout.layout_config_keyboard_or_handle_top, overlay, false);
        popupListener.anchorView.findViewById(R.id.id_close_config).setOnClickListener(popupListener);
        TextView keyboardTipView = (TextView) popupListener.anchorView.findViewById(R.id.id_config_tip);
        ForegroundColorSpan keyboardForegroundColorSpan = new ForegroundColorSpan(popupListener.context.getResources().getColor(R.color.c_00f6ff));
        ForegroundColorSpan keyboardForegroundColorSpan2 = new ForegroundColorSpan(popupListener.context.getResources().getColor(R.color.c_00f6ff));
        SpannableString keyboardSpannableString = new SpannableString(popupListener.context.getString(R.string.config_keyboard_tip));
        keyboardSpannableString.setSpan(keyboardForegroundColorSpan, 4, 9, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        keyboardSpannableString.setSpan(keyboardForegroundColorSpan2, 14, 19, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        keyboardTipView.setText(keyboardSpannableString);
        popupListener.anchorView.findViewById(R.id.id_add_key).setOnClickListener(popupListener);
        popupListener.anchorView.findViewById(R.id.id_reset).setOnClickListener(popupListener);
        popupListener.anchorView.findViewById(R.id.id_save).setOnClickListener(popupListener);
        configPanel.presenterContext = new ConfigContainer(configPanel.context,
                configPanel.overlayLayout,
                configPanel,
                configPanel.keymapView
        );
        // 手柄配置的悬浮窗
        KeyboardPanel handleConfigPanel = new KeyboardPanel(this, rootView, this);
        this.handleConfigPanel = handleConfigPanel;
        ConfigBarClickListener barListener = new ConfigBarClickListener(handleConfigPanel.context, handleConfigPanel);
        handleConfigPanel.presenter = barListener;
        FrameLayout handleContainer = handleConfigPanel.container;
        barListener.rootView = LayoutInflater.from(barListener.context).inflate(R.layout.layout_config_keyboard_or_handle_top, handleContainer, false);
        barListener.rootView.findViewById(R.id.id_close_config).setOnClickListener(barListener);
        TextView handleTipView = (TextView) barListener.rootView.findViewById(R.id.id_config_tip);
        ForegroundColorSpan handleForegroundColorSpan = new ForegroundColorSpan(barListener.context.getResources().getColor(R.color.c_00f6ff));
        ForegroundColorSpan handleForegroundColorSpan2 = new ForegroundColorSpan(barListener.context.getResources().getColor(R.color.c_00f6ff));
        SpannableString handleSpannableString = new SpannableString(barListener.context.getString(R.string.config_keyboard_tip));
        handleSpannableString.setSpan(handleForegroundColorSpan, 4, 9, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        handleSpannableString.setSpan(handleForegroundColorSpan2, 14, 19, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        handleTipView.setText(handleSpannableString);
        barListener.rootView.findViewById(R.id.id_add_key).setOnClickListener(barListener);
        barListener.rootView.findViewById(R.id.id_reset).setOnClickListener(barListener);
        barListener.rootView.findViewById(R.id.id_save).setOnClickListener(barListener);
        handleConfigPanel.presenter.saveListener = () -> handleConfigPanel.dispatchAction(1);
        handleConfigPanel.presenter.actionListener = handleConfigPanel::dispatchAction;
        handleConfigPanel.config = new KeyboardPanelConfig(handleConfigPanel.context, handleConfigPanel, handleConfigPanel.container, handleConfigPanel.callback);
        loadingLayout = (GamePlayLoadingStatusLayout) findViewById(R.id.v_game_loading);
        if (!GameStartPresenter.isGameIdZero(this.gameId)) {
            loadingLayout.setLoadOperationListener(new LoadOperation(this));
        }
        if (GameStartPresenter.isGameIdZero(this.gameId)) {
            configPCController = new ConfigPCController(this, rootView);
            ControllerState controllerState = new ControllerState();
            inputState = controllerState;
            controllerState.buttonsA = 1;
            controllerState.buttonsB = 0;
            KeymapState keymapState = this.renderState;
            HandleKeyboardControllerBean controllerBean = keymapState.controllerBean;
            if (controllerBean == null) {
                presenter.loadUserKeymap(0, null);
            } else {
                applyControllerState(controllerBean, keymapState.enabled);
            }
        } else {
            EventTracker.Holder.instance.postEvent((short) 112, "");
            this.configPanel.dismissListener = i -> {
                switch (i) {
                    case 10: {
                        KeyBoardViewBuilder builder = presenter.keyboardPresenter;
                        PostKeyboardModel model = new PostKeyboardModel();
                        model.gameId = gameId;
                        model.listBean = builder.keyBoardListBean;
                        ApiClient.ApiClientHolder.instance.getService().saveKeyboard(model).enqueue(new SaveKeyboardCallback(builder));
                        break;
                    }
                    case 11: {
                        KeyBoardViewBuilder builder = presenter.keyboardPresenter;
                        ApiClient.ApiClientHolder.instance.getService().getKeyboardDetailByGame(gameId, 1).enqueue(new KeyBoardFallbackLoader(builder, false));
                        break;
                    }
                    case 12:
                        presenter.saveKeymap();
                        break;
                    default:
                        break;
                }
            };
            this.handleConfigPanel.listener = i -> {
                if (i != 1) {
                    if (i != 2) {
                        if (i == 3) {
                            presenter.switchKeymapMode(gameId, 3);
                        }
                    } else {
                        presenter.switchKeymapMode(gameId, 2);
                    }
                } else {
                    HandleLayoutBuilder handleBuilder = presenter.handlePresenter;
                    ApiClient.ApiClientHolder.instance.getService().saveHandpad(handleBuilder.mainHandle).enqueue(new CloneStateCallback(handleBuilder));
                }
            };
            int selectedIndex = this.renderState.selectedIndex;
            if (selectedIndex == -1) {
                int defaultSelect = getSharedPreferences("cloud_game_pref", 0).getInt("default_game_type", -1);
                if (defaultSelect == -1) {
                    presenter.loadKeyboardKeymap(this.gameId, true);
                    this.renderState.selectedIndex = 1;
                } else {
                    switchControllerType(defaultSelect, false);
                    this.renderState.selectedIndex = defaultSelect;
                }
            } else {
                switchControllerType(selectedIndex, false);
            }
        }
        TextView keyboardView = (TextView) findViewById(R.id.id_keyboard);
        keyboardView.setOnClickListener(this);
        KeyboardPanelController keyboardController = new KeyboardPanelController(this, rootView, keyboardView);
        virtualKeyboard = keyboardController;
        InputModeLabel functionRowController = new InputModeLabel(keyboardController.context);
        keyboardController.functionRow = functionRowController;
        FrameLayout frameLayout = keyboardController.container;
        functionRowController.rootView = LayoutInflater.from(functionRowController.context).inflate(R.layout.virtual_keyboard_bottom, frameLayout, false);
        functionRowController.titleView = (TextView) functionRowController.rootView.findViewById(R.id.id_keyboard_character);
        functionRowController.titleView.setOnClickListener(keyboardController);
        functionRowController.modeView = (TextView) functionRowController.rootView.findViewById(R.id.id_language_switch);
        functionRowController.modeView.setOnClickListener(keyboardController);
        functionRowController.highlightRange(2, 3);
        KeyBoardTextView leftMoveKey = (KeyBoardTextView) functionRowController.rootView.findViewById(R.id.id_left_move);
        leftMoveKey.setScanCode(80);
        KeyBoardTextView rightMoveKey = (KeyBoardTextView) functionRowController.rootView.findViewById(R.id.id_right_move);
        rightMoveKey.setScanCode(79);
        KeyBoardTextView spaceKey = (KeyBoardTextView) functionRowController.rootView.findViewById(R.id.v_space);
        spaceKey.setScanCode(44);
        KeyBoardTextView enterKey = (KeyBoardTextView) functionRowController.rootView.findViewById(R.id.id_enter);
        enterKey.setScanCode(88);
        Context context = functionRowController.context;
        if (context instanceof TriggerListener) {
            TriggerListener controllerListener = (TriggerListener) context;
            leftMoveKey.setControllerListener(controllerListener);
            rightMoveKey.setControllerListener(controllerListener);
            spaceKey.setControllerListener(controllerListener);
            enterKey.setControllerListener(controllerListener);
        }
        KeyboardLayout numberRowController = new KeyboardLayout(keyboardController.context);
        keyboardController.numberRow = numberRowController;
        FrameLayout frameLayout2 = keyboardController.container;
        numberRowController.rootView = LayoutInflater.from(numberRowController.context).inflate(R.layout.virtual_keyboard_left, frameLayout2, false);
        numberRowController.key1 = (KeyBoardTextView) numberRowController.rootView.findViewById(R.id.id_number_1);
        numberRowController.key2 = (KeyBoardTextView) numberRowController.rootView.findViewById(R.id.id_number_2);
        numberRowController.key3 = (KeyBoardTextView) numberRowController.rootView.findViewById(R.id.id_number_3);
        numberRowController.key4 = (KeyBoardTextView) numberRowController.rootView.findViewById(R.id.id_number_4);
        numberRowController.key5 = (KeyBoardTextView) numberRowController.rootView.findViewById(R.id.id_number_5);
        numberRowController.keyQ = (KeyBoardTextView) numberRowController.rootView.findViewById(R.id.id_q);
        numberRowController.keyW = (KeyBoardTextView) numberRowController.rootView.findViewById(R.id.id_w);
        numberRowController.keyE = (KeyBoardTextView) numberRowController.rootView.findViewById(R.id.id_e);
        numberRowController.keyR = (KeyBoardTextView) numberRowController.rootView.findViewById(R.id.id_r);
        numberRowController.keyT = (KeyBoardTextView) numberRowController.rootView.findViewById(R.id.id_t);
        numberRowController.keyA = (KeyBoardTextView) numberRowController.rootView.findViewById(R.id.id_a);
        numberRowController.keyS = (KeyBoardTextView) numberRowController.rootView.findViewById(R.id.id_s);
        numberRowController.keyD = (KeyBoardTextView) numberRowController.rootView.findViewById(R.id.id_d);
        numberRowController.keyF = (KeyBoardTextView) numberRowController.rootView.findViewById(R.id.id_f);
        numberRowController.keyZ = (KeyBoardTextView) numberRowController.rootView.findViewById(R.id.id_z);
        numberRowController.keyX = (KeyBoardTextView) numberRowController.rootView.findViewById(R.id.id_x);
        numberRowController.keyC = (KeyBoardTextView) numberRowController.rootView.findViewById(R.id.id_c);
        numberRowController.keyV = (KeyBoardTextView) numberRowController.rootView.findViewById(R.id.id_v);
        numberRowController.enterKey = (KeyBoardTextView) numberRowController.rootView.findViewById(R.id.id_enter);
        numberRowController.enterKey.setScanCode(88);
        numberRowController.altIconView = (KeyBoardTextView) numberRowController.rootView.findViewById(R.id.id_chinese_shift);
        numberRowController.altIconView.setScanCode(225);
        numberRowController.iconView = (ImageView) numberRowController.rootView.findViewById(R.id.id_switch_caps);
        numberRowController.iconView.setOnClickListener(keyboardController);
        Context context2 = numberRowController.context;
        if (context2 instanceof TriggerListener) {
            TriggerListener controllerListener2 = (TriggerListener) context2;
            numberRowController.key1.setControllerListener(controllerListener2);
            numberRowController.key2.setControllerListener(controllerListener2);
            numberRowController.key3.setControllerListener(controllerListener2);
            numberRowController.key4.setControllerListener(controllerListener2);
            numberRowController.key5.setControllerListener(controllerListener2);
            numberRowController.keyQ.setControllerListener(controllerListener2);
            numberRowController.keyW.setControllerListener(controllerListener2);
            numberRowController.keyE.setControllerListener(controllerListener2);
            numberRowController.keyR.setControllerListener(controllerListener2);
            numberRowController.keyT.setControllerListener(controllerListener2);
            numberRowController.keyA.setControllerListener(controllerListener2);
            numberRowController.keyS.setControllerListener(controllerListener2);
            numberRowController.keyD.setControllerListener(controllerListener2);
            numberRowController.keyF.setControllerListener(controllerListener2);
            numberRowController.keyZ.setControllerListener(controllerListener2);
            numberRowController.keyX.setControllerListener(controllerListener2);
            numberRowController.keyC.setControllerListener(controllerListener2);
            numberRowController.keyV.setControllerListener(controllerListener2);
            numberRowController.enterKey.setControllerListener(controllerListener2);
            numberRowController.altIconView.setControllerListener(controllerListener2);
        }
        numberRowController.showDigits();
        numberRowController.showLowerCase(true);
        KeyboardRightLayout symbolRowController = new KeyboardRightLayout(keyboardController.context);
        keyboardController.symbolRow = symbolRowController;
        FrameLayout frameLayout3 = keyboardController.container;
        symbolRowController.rootView = LayoutInflater.from(symbolRowController.context).inflate(R.layout.virtual_keyboard_right, frameLayout3, false);
        symbolRowController.key6 = (KeyBoardTextView) symbolRowController.rootView.findViewById(R.id.id_number_6);
        symbolRowController.key7 = (KeyBoardTextView) symbolRowController.rootView.findViewById(R.id.id_number_7);
        symbolRowController.key8 = (KeyBoardTextView) symbolRowController.rootView.findViewById(R.id.id_number_8);
        symbolRowController.key9 = (KeyBoardTextView) symbolRowController.rootView.findViewById(R.id.id_number_9);
        symbolRowController.key0 = (KeyBoardTextView) symbolRowController.rootView.findViewById(R.id.id_number_0);
        symbolRowController.keyY = (KeyBoardTextView) symbolRowController.rootView.findViewById(R.id.id_y);
        symbolRowController.keyU = (KeyBoardTextView) symbolRowController.rootView.findViewById(R.id.id_u);
        symbolRowController.keyI = (KeyBoardTextView) symbolRowController.rootView.findViewById(R.id.id_i);
        symbolRowController.keyO = (KeyBoardTextView) symbolRowController.rootView.findViewById(R.id.id_o);
        symbolRowController.keyP = (KeyBoardTextView) symbolRowController.rootView.findViewById(R.id.id_p);
        symbolRowController.keyG = (KeyBoardTextView) symbolRowController.rootView.findViewById(R.id.id_g);
        symbolRowController.keyH = (KeyBoardTextView) symbolRowController.rootView.findViewById(R.id.id_h);
        symbolRowController.keyJ = (KeyBoardTextView) symbolRowController.rootView.findViewById(R.id.id_j);
        symbolRowController.keyK = (KeyBoardTextView) symbolRowController.rootView.findViewById(R.id.id_k);
        symbolRowController.keyL = (KeyBoardTextView) symbolRowController.rootView.findViewById(R.id.id_l);
        symbolRowController.keyB = (KeyBoardTextView) symbolRowController.rootView.findViewById(R.id.id_b);
        symbolRowController.keyN = (KeyBoardTextView) symbolRowController.rootView.findViewById(R.id.id_n);
        symbolRowController.keyM = (KeyBoardTextView) symbolRowController.rootView.findViewById(R.id.id_m);
        symbolRowController.spareKey = (KeyBoardTextView) symbolRowController.rootView.findViewById(R.id.id_backspace);
        symbolRowController.spareKey.setScanCode(42);
        Context context3 = symbolRowController.context;
        if (context3 instanceof TriggerListener) {
            TriggerListener controllerListener3 = (TriggerListener) context3;
            symbolRowController.key6.setControllerListener(controllerListener3);
            symbolRowController.key7.setControllerListener(controllerListener3);
            symbolRowController.key8.setControllerListener(controllerListener3);
            symbolRowController.key9.setControllerListener(controllerListener3);
            symbolRowController.key0.setControllerListener(controllerListener3);
            symbolRowController.keyY.setControllerListener(controllerListener3);
            symbolRowController.keyU.setControllerListener(controllerListener3);
            symbolRowController.keyI.setControllerListener(controllerListener3);
            symbolRowController.keyO.setControllerListener(controllerListener3);
            symbolRowController.keyP.setControllerListener(controllerListener3);
            symbolRowController.keyG.setControllerListener(controllerListener3);
            symbolRowController.keyH.setControllerListener(controllerListener3);
            symbolRowController.keyJ.setControllerListener(controllerListener3);
            symbolRowController.keyK.setControllerListener(controllerListener3);
            symbolRowController.keyL.setControllerListener(controllerListener3);
            symbolRowController.keyB.setControllerListener(controllerListener3);
            symbolRowController.keyN.setControllerListener(controllerListener3);
            symbolRowController.keyM.setControllerListener(controllerListener3);
            symbolRowController.spareKey.setControllerListener(controllerListener3);
        }
        symbolRowController.showDigits();
        symbolRowController.showLowerCase();
        keyboardController.container.addView(keyboardController.functionRow.rootView);
        keyboardController.container.addView(keyboardController.numberRow.rootView);
        keyboardController.container.addView(keyboardController.symbolRow.rootView);
        keyboardController.collapsePanels();
        EventBus.getDefault().register(this);
        EventBus.getDefault().post(new OffsetHolder(3));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            glSurfaceView.setFocusable(true);
            glSurfaceView.setDefaultFocusHighlightEnabled(false);
        }
        uiHandler.postDelayed(() -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                glSurfaceView.requestPointerCapture();
            }
            if (GameStartPresenter.isGameIdZero(gameId)) {
                showGuideIfNeeded();
            }
        }, 500L);
        EventTracker.Holder.instance.postEvent((short) 30, "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        uiHandler.removeCallbacksAndMessages(null);
        player.stop();
        EventBus.getDefault().unregister(this);
        ReportManager.instance.listeners.remove(this);
        menuController.cancelHookTimer();
        GamepadHandler handler = keyEventHandler;
        for (int i = 0; i < handler.devices.size(); i++) {
            Vibrator vibrator = handler.devices.valueAt(i).vibrator;
            if (vibrator != null) {
                vibrator.cancel();
            }
        }
        handler.timer.cancel();
        handler.context.unregisterReceiver(handler.usbReceiver);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SocketRechargerRemindModel messageEvent) {
        SocketRechargerRemindModel.SocketRechargerRemindBean data = messageEvent.mData;
        if (data.remindType == 1) {
            Toast toast = Toast.makeText(this, R.string.section_time_tips, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.TOP, 0, 0);
            toast.show();
            return;
        }
        long remainTime = data.remainTime;
        long minutes = remainTime / 60L;
        if (remainTime == 0L) {
            stopGame();
            return;
        }
        if (remainTime != 900L && remainTime != 600L) {
            if (remainTime == 300L) {
                remindedPayTime = false;
                if (forcedReturnDone) {
                    return;
                }
                if (remindedLowTime) {
                    return;
                }
                showRemindView(2, false, getString(R.string.remain_time_tip, Long.valueOf(minutes)));
                remindedLowTime = true;
            }
            return;
        }
        remindedLowTime = false;
        if (forcedReturnDone) {
            return;
        }
        if (remindedPayTime) {
            return;
        }
        showRemindView(2, true, getString(R.string.remain_time_tip, Long.valueOf(minutes)));
        remindedPayTime = true;
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent motionEvent) {
        GamepadHandler handler = this.keyEventHandler;
        GamepadHandler.ControllerDevice state = handler.getOrCreateDevice(motionEvent);
        if (state != null) {
            float x;
            float y;
            if (state.leftStickXAxis != -1 && state.leftStickYAxis != -1) {
                x = motionEvent.getAxisValue(state.leftStickXAxis);
                y = motionEvent.getAxisValue(state.leftStickYAxis);
            } else {
                x = 0.0F;
                y = 0.0F;
            }
            float rx;
            float ry;
            if (state.rightStickXAxis != -1 && state.rightStickYAxis != -1) {
                rx = motionEvent.getAxisValue(state.rightStickXAxis);
                ry = motionEvent.getAxisValue(state.rightStickYAxis);
            } else {
                rx = 0.0F;
                ry = 0.0F;
            }
            float lt;
            float rt;
            if (state.leftTriggerAxis != -1 && state.rightTriggerAxis != -1) {
                lt = motionEvent.getAxisValue(state.leftTriggerAxis);
                rt = motionEvent.getAxisValue(state.rightTriggerAxis);
            } else {
                lt = 0.0F;
                rt = 0.0F;
            }
            float hatX;
            float hatY;
            if (state.hatXAxis != -1 && state.hatYAxis != -1) {
                hatX = motionEvent.getAxisValue(MotionEvent.AXIS_HAT_X);
                hatY = motionEvent.getAxisValue(MotionEvent.AXIS_HAT_Y);
            } else {
                hatY = 0.0F;
                hatX = 0.0F;
            }
            if (state.leftStickXAxis != -1 && state.leftStickYAxis != -1) {
                handler.vector.set(x, y);
                Vector2 stick = handler.vector;
                if (stick.length <= state.leftDeadzone) {
                    stick.set(0.0F, 0.0F);
                }
                state.leftStickX = (short) (int) (stick.x * 32766.0F);
                state.leftStickY = (short) (int) (-stick.y * 32766.0F);
            }
            if (state.rightStickXAxis != -1 && state.rightStickYAxis != -1) {
                handler.vector.set(rx, ry);
                Vector2 stick = handler.vector;
                if (stick.length <= state.rightDeadzone) {
                    stick.set(0.0F, 0.0F);
                }
                state.rightStickX = (short) (int) (stick.x * 32766.0F);
                state.rightStickY = (short) (int) (-stick.y * 32766.0F);
            }
            if (state.leftTriggerAxis != -1 && state.rightTriggerAxis != -1) {
                if (lt != 0.0F) {
                    state.leftTriggerPressed = true;
                }
                if (rt != 0.0F) {
                    state.rightTriggerPressed = true;
                }
                if (state.triggerAsButton) {
                    if (state.leftTriggerPressed) {
                        lt = (lt + 1.0F) / 2.0F;
                    }
                    if (state.rightTriggerPressed) {
                        rt = (rt + 1.0F) / 2.0F;
                    }
                }
                float left = lt <= state.triggerDeadzone ? 0.0F : lt;
                float right = rt <= state.triggerDeadzone ? 0.0F : rt;
                state.leftTrigger = (byte) (int) (left * 255.0F);
                state.rightTrigger = (byte) (int) (right * 255.0F);
            }
            // 方向键帽轴转换为十字键按钮位
            if (state.hatXAxis != -1 && state.hatYAxis != -1) {
                short horizontal = (short) (state.buttons & ~0xc);
                state.buttons = horizontal;
                if ((double) hatX < -0.5) {
                    state.buttons = (short) (horizontal | 4);
                } else if ((double) hatX > 0.5) {
                    state.buttons = (short) (horizontal | 8);
                }
                short vertical = (short) (state.buttons & ~3);
                state.buttons = vertical;
                if ((double) hatY < -0.5) {
                    state.buttons = (short) (vertical | 1);
                } else if ((double) hatY > 0.5) {
                    state.buttons = (short) (vertical | 2);
                }
            }
            handler.sendDeviceState(state);
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        FastControlSetting setting = this.fastControl;
        if (setting != null) {
            AppUtils.putStringPref(setting.activity, "game_fast_setting_position", setting.getX() + "&&" + setting.getY());
            AppUtils.logTagged("FastControlSetting", "onSave, getX()=" + setting.getX() + ", getY()=" + setting.getY());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        player.start(this.videoUrl, null);
        reportClientInfo();
        if (GlobalConfig.getInstance().keyboardEnabled == 0 && GlobalConfig.getInstance().clipboardEnabled == 0) {
            ReportInfoHelper.INSTANCE.clearVideoReceiveBitrateList();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            uiHandler.postDelayed(() -> glSurfaceView.requestPointerCapture(), 500L);
        }
    }

    public void setChildrenVisible(int visibility) {
        for (int i = 0; i < keyboardRoot.getChildCount(); i++) {
            View child = keyboardRoot.getChildAt(i);
            if (!(child instanceof YokaCaptureGLSurfaceView)) {
                child.setVisibility(visibility);
            }
        }
        renderState.enabled = View.GONE != visibility;
    }

    public final void exitAdjustMode() {
        adjustTipView.setVisibility(View.GONE);
        adjustLayout.setVisibility(View.GONE);
        glSurfaceView.setOperationMode(OperationMode.COMMOMN);
        setChildrenVisible(View.VISIBLE);
    }

    public final void showGuideIfNeeded() {
        if (getSharedPreferences("cloud_game_pref", 0).getBoolean("game_play_guide", true) && guideLayout == null) {
            GamePlayGuideView guide = new GamePlayGuideView(this, rootView);
            guideLayout = guide;
            if (guide.context.getSharedPreferences("cloud_game_pref", 0).getBoolean("game_play_guide", true)) {
                ViewGroup container = guide.parent;
                if (container != null) {
                    container.addView(guide.binding.getRoot(), new FrameLayout.LayoutParams(-1, -1));
                }
            }
        }
    }

    public final void stopGame() {
        AppUtils.sendCloseGame();
        player.stop();
    }

    public void onControllerSaved(boolean z, int i) {
        renderState.enabled = true;
        configPanel.showComposePanel();
        configPanel.dismissListener = action -> {
            switch (action) {
                case 10: {
                    View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_save_default_config, null);
                    AlertDialog create = new AlertDialog.Builder(this).create();
                    create.setView(inflate);
                    create.setCancelable(false);
                    create.setCanceledOnTouchOutside(false);
                    create.show();
                    boolean isCurrent = GameWindowManager.getInstance().statusHolder.controllerBean == null
                            || GameWindowManager.getInstance().statusHolder.controllerBean.controllerID == i;
                    inflate.findViewById(R.id.id_close_dialog).setOnClickListener(view -> {
                        create.dismiss();
                        configPanel.showComposePanel();
                    });
                    inflate.findViewById(R.id.tv_cancel)
                            .setOnClickListener(view -> saveConfig(create,
                                    getResources().getString(R.string.default_control), 0, i, true, 1,
                                    isCurrent ? null : savedId -> configPCController.show()));
                    inflate.findViewById(R.id.id_save)
                            .setOnClickListener(view -> saveConfig(create,
                                    getResources().getString(R.string.default_control), 0, i, true, 2, savedId -> {
                                if (savedId > 0) {
                                    String code = AppUtils.getStringPref(ZennoRioApplication.appContext, "user_code", "");
                                    ApiClient.ApiClientHolder.instance.getService().useKeyHandFile(code, savedId).enqueue(new GamePlayRequestCallback(this));
                                }
                            }));
                    break;
                }
                case 11: {
                    KeyBoardViewBuilder builder = ((KeymapPresenter) presenter).keyboardPresenter;
                    ApiClient.ApiClientHolder.instance.getService().getDefaultKeyboard().enqueue(new ResetKeyboardCallback(builder));
                    break;
                }
                case 12:
                    ((KeymapPresenter) presenter).saveCurrentModel();
                    if (!z) {
                        configPCController.show();
                    }
                    break;
                default:
                    break;
            }
        };
    }

    @Override
    public void onLevel(int scaleType) {
        if (scaleType == 1) {
            glSurfaceView.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            glSurfaceView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }
    }

    @Override
    public void onComplete() {
        Toast.makeText(this, "自定义手柄保存成功！", Toast.LENGTH_SHORT).show();
        if (GameWindowManager.getInstance().statusHolder.lastIndex != -1) {
            EventBus.getDefault().post(new EmptyPlaceholder());
        }
    }

    @Override
    public void onHandleInput(HandleModel.HandleBaseBean bean) {
        KeymapPresenter presenter = (KeymapPresenter) GamePlayActivity.this.presenter;
        int gameId = this.gameId;
        HandleLayoutBuilder builder = presenter.handlePresenter;
        if (bean != null) {
            if (builder.mainHandle == null) {
                builder.mainHandle = new HandleModel.HandleBean();
                HandleModel.HandleListBean listBean = new HandleModel.HandleListBean();
                ArrayList<HandleModel.KeyBean> keyList = new ArrayList<>();
                ArrayList<HandleModel.DirectionBean> directionList = new ArrayList<>();
                ArrayList<HandleModel.RockerBean> rockerList = new ArrayList<>();
                listBean.keyList = keyList;
                listBean.directionList = directionList;
                listBean.rockerList = rockerList;
                HandleModel.HandleBean handleBean = builder.mainHandle;
                handleBean.gameId = gameId;
                handleBean.handleListBean = listBean;
            }
            if (bean instanceof HandleModel.KeyBean) {
                HandleModel.HandleListBean handleListBean = builder.mainHandle.handleListBean;
                if (handleListBean.keyList == null) {
                    handleListBean.keyList = new ArrayList<>();
                }
                List<HandleModel.KeyBean> keyList = builder.mainHandle.handleListBean.keyList;
                HandleModel.KeyBean keyBean = (HandleModel.KeyBean) bean;
                keyList.add(keyBean);
                builder.addKeyButton(keyBean, builder.mainHandle.handleListBean.keyList);
            } else if (bean instanceof HandleModel.RockerBean) {
                HandleModel.HandleListBean handleListBean = builder.mainHandle.handleListBean;
                if (handleListBean.rockerList == null) {
                    handleListBean.rockerList = new ArrayList<>();
                }
                List<HandleModel.RockerBean> rockerList = builder.mainHandle.handleListBean.rockerList;
                HandleModel.RockerBean rockerBean = (HandleModel.RockerBean) bean;
                rockerList.add(rockerBean);
                builder.addRockerStick(rockerBean, builder.mainHandle.handleListBean.rockerList);
            } else if (bean instanceof HandleModel.DirectionBean) {
                HandleModel.HandleListBean handleListBean = builder.mainHandle.handleListBean;
                if (handleListBean.directionList == null) {
                    handleListBean.directionList = new ArrayList<>();
                }
                List<HandleModel.DirectionBean> directionList = builder.mainHandle.handleListBean.directionList;
                HandleModel.DirectionBean directionBean = (HandleModel.DirectionBean) bean;
                directionList.add(directionBean);
                builder.addDirectionPad(directionBean, builder.mainHandle.handleListBean.directionList);
            }
        }
    }

    public static void stopGameStatic(GamePlayActivity activity) {
        activity.stopGame();
    }

    @Override
    public void onRefresh() {
        stopGame();
    }

    @Override
    public void onNotify() {
        onReconnect();
    }

    @Override
    public void onDeviceInvalid(int deviceType) {
    }

    /**
     * 重新启动游戏加载
     */
    public void startLoading(long delay) {
        uiHandler.postDelayed(() -> AppUtils.sendSwitchGame(gameId, GameStartPresenter.instance.poolId), delay);
    }

    /**
     * 放弃本次启动，换个游戏
     */
    public void resetLoading() {
        stopGame();
        finish();
    }

    /**
     * 加载进度的操作回调，持有当前页面
     */
    public static class LoadOperation implements GamePlayLoadingStatusLayout.LoadOperationListener {
        public final GamePlayActivity activity;

        public LoadOperation(GamePlayActivity activity) {
            this.activity = activity;
        }
    }

    @Override
    public void onDeviceConnected(int deviceType) {
        if (glSurfaceView.getMouseMode() == MouseMode.ABSOLUTE && deviceType == 8194) {
            Toast.makeText(this, R.string.not_use_absolute, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onTriggerChanged(boolean result, int keyCode) {
        AppUtils.logTagged("GamePlayActivity", keyCode + ":" + result);
        if (keyCode == 10000) {
            player.sendMouseButton(result, (byte) 1);
        } else if (keyCode == 10001) {
            player.sendMouseButton(result, (byte) 3);
        } else if (keyCode == 10004) {
            player.sendMouseButton(result, (byte) 2);
        } else if (keyCode == 10002) {
            player.sendMouseScroll('\u0001');
        } else if (keyCode == 10003) {
            player.sendMouseScroll('\uffff');
        } else {
            player.sendKeyboardEvent(keyCode, result);
        }
    }

    @Override
    public void showHandleConfig() {
        handleConfigPanel.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SocketRemainTimeModel messageEvent) {
        long remainTime = messageEvent.mData.remainTime;
        GamePlaySettingLayout menuController = this.menuController;
        CountDownTimer timer = menuController.hookTimer;
        if (timer != null) {
            timer.cancel();
            menuController.hookTimer = null;
        }
        menuController.remainingTime = remainTime;
        menuController.hookTimer = new GameTimer(menuController, remainTime * 1000L, 1000L);
        menuController.hookTimer.start();
        RemindView view = remindView;
        if (view != null && remainTime > 300L) {
            view.timeOverListener = null;
            rootView.removeView(view);
            remindedLowTime = false;
            remindedPayTime = false;
            if (forcedReturnPending && !forcedReturnDone) {
                showRemindView(1, false, getString(R.string.forced_return));
                forcedReturnDone = true;
            }
        }
    }

    @Override
    public void showKeyboardConfig() {
        configPanel.showComposePanel();
    }

    @Override
    public void onSelect(int i) {
        if (GameStartPresenter.isGameIdZero(this.gameId)) {
            configPCController.show();
            return;
        }
        if (i != 1) {
            if (i == 2) {
                ControllerState state = new ControllerState();
                inputState = state;
                state.buttonsA = 1;
                state.buttonsB = 0;
                ((KeymapPresenter) presenter).loadHandleKeymap(gameId);
            }
        } else {
            ((KeymapPresenter) presenter).loadKeyboardKeymap(this.gameId, false);
        }
    }

    @Override
    public void onDuration(long duration) {
        AppUtils.sendTimeoutAction(1, duration);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SocketGameArchiveSyncModel socketGameArchiveSyncModel) {
        AppUtils.logTagged("GamePlayActivity", "SocketGameArchiveSyncModel:event.isSuccess() = " + socketGameArchiveSyncModel.isSuccess());
        GamePlaySettingLayout menuController = this.menuController;
        if (menuController != null) {
            GameSyncDialog storageLayout = menuController.settingsHelper;
            if (storageLayout != null) {
                storageLayout.showSyncState(socketGameArchiveSyncModel.isSuccess() ? 2 : 3);
            }
            GamePlaySettingLayout current = this.menuController;
            View selected = current.selectedHookView;
            if (selected != null && selected.getId() == R.id.ll_storage_manage) {
                GameStorageManageLayout settingDialogView = current.storageLayout;
                if (settingDialogView != null) {
                    settingDialogView.loadArchives();
                }
            }
        }
    }

    @Override
    public void onKeyboardInput(KeyBoardModel.KeyBoardBaseBean keyBoardBaseBean) {
        KeyBoardViewBuilder builder = ((KeymapPresenter) presenter).keyboardPresenter;
        if (keyBoardBaseBean != null) {
            if (builder.keyBoardListBean == null) {
                builder.keyBoardListBean = new KeyBoardModel.KeyBoardListBean();
            }
            if (keyBoardBaseBean instanceof KeyBoardModel.KeyBoardTextBean) {
                KeyBoardModel.KeyBoardTextBean textBean = (KeyBoardModel.KeyBoardTextBean) keyBoardBaseBean;
                builder.addTextKey(textBean);
                KeyBoardModel.KeyBoardListBean keyBoardListBean = builder.keyBoardListBean;
                if (keyBoardListBean.textKeyList == null) {
                    keyBoardListBean.textKeyList = new ArrayList<>();
                }
                builder.keyBoardListBean.textKeyList.add(textBean);
            } else if (keyBoardBaseBean instanceof KeyBoardModel.KeyBoardMouseBean) {
                KeyBoardModel.KeyBoardMouseBean mouseBean = (KeyBoardModel.KeyBoardMouseBean) keyBoardBaseBean;
                builder.addMouseKey(mouseBean);
                KeyBoardModel.KeyBoardListBean keyBoardListBean = builder.keyBoardListBean;
                if (keyBoardListBean.mouseKeyList == null) {
                    keyBoardListBean.mouseKeyList = new ArrayList<>();
                }
                builder.keyBoardListBean.mouseKeyList.add(mouseBean);
            } else if (keyBoardBaseBean instanceof KeyBoardModel.KeyBoardRockerBean) {
                KeyBoardModel.KeyBoardRockerBean rockerBean = (KeyBoardModel.KeyBoardRockerBean) keyBoardBaseBean;
                builder.addRockerKey(rockerBean);
                KeyBoardModel.KeyBoardListBean keyBoardListBean = builder.keyBoardListBean;
                if (keyBoardListBean.rockerKeyList == null) {
                    keyBoardListBean.rockerKeyList = new ArrayList<>();
                }
                builder.keyBoardListBean.rockerKeyList.add(rockerBean);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SocketStateRefreshModel socketStateRefreshModel) {
        if (socketStateRefreshModel == null || socketStateRefreshModel.mData == null || socketStateRefreshModel.mData.notifyType != 14 || this.menuController == null || this.menuController.selectedHookView == null || this.menuController.selectedHookView.getId() != R.id.ll_storage_manage || this.menuController.storageLayout == null) {
            return;
        }
        this.menuController.storageLayout.loadArchives();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SocketGameLaunchStateModel messageEvent) {
        AppUtils.logTagged("GamePlayActivity", "SocketGameLaunchStateModel:event.getState() = " + messageEvent.getState());
        GamePlaySettingLayout menuController = this.menuController;
        if (menuController != null) {
            SocketGameLaunchStateModel.GameLaunchStateBean gameLaunchStateBean = messageEvent.mData;
            if (gameLaunchStateBean != null) {
                menuController.launchState = gameLaunchStateBean;
            }
        }
        if (GameStartPresenter.isGameIdZero(this.gameId) || this.gameId > 0 && messageEvent.mData != null && messageEvent.mData.gameId != this.gameId) {
            return;
        }
        if (messageEvent.getState() == 258 && loadingLayout.getVisibility() != View.VISIBLE) {
            showGuideIfNeeded();
            return;
        }
        if (loadingLayout.getVisibility() != View.VISIBLE) {
            loadingLayout.setVisibility(View.VISIBLE);
            GamePlayLoadingStatusLayout loadingStatusLayout = this.loadingLayout;
            String name = this.gameName;
            String icon = gameIcon;
            LayoutGameLoadingStatusBinding binding = loadingStatusLayout.binding;
            if (binding != null) {
                binding.setMessage(name);
            }
            ImageRequest.Builder builder = new ImageRequest.Builder(icon, loadingStatusLayout.binding.icon);
            builder.placeholderRes = R.mipmap.avatar_placeholder;
            builder.options = com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop());
            ImageRequest request = builder.build();
            ImageLoader2.InstanceHolder.instance.load(loadingStatusLayout.context, request);
            loadingStatusLayout.stopAnimations();
            loadingStatusLayout.binding.scaleView.startAnimation(loadingStatusLayout.createAnimationSet(1.0F, 1.15F, 1.0F, 0.1F));
            loadingStatusLayout.binding.alphaView.startAnimation(loadingStatusLayout.createAnimationSet(1.0F, 1.3F, 1.0F, 0.05F));
        }
        GamePlayLoadingStatusLayout layout = loadingLayout;
        int state = messageEvent.getState();
        if (layout.loadStatus == 0) {
            layout.cancelTimer();
            layout.binding.progressBar.setProgress(0);
            layout.baseProgress = 0;
            layout.binding.progressBar.setProgress(0);
            layout.binding.setPercent(Integer.valueOf(0));
        }
        layout.loadStatus = state;
        if (state == 17) {
            layout.cancelTimer();
            layout.binding.progressBar.setProgress(0);
            layout.baseProgress = 0;
            layout.startProgressAnimation(20, 10000L);
        } else if (state != 19 && state != 20) {
            if (state == 257) {
                layout.startProgressAnimation(99, 10000L);
            } else if (state == 258) {
                layout.startProgressAnimation(100, 1000L);
            } else if (state == 259 || state == 260) {
                // 游戏启动失败，提供重试、换游戏、断开三个选项
                layout.cancelTimer();
                Context context = layout.context;
                String retryText = context.getString(R.string.try_again);
                String switchText = layout.context.getString(R.string.switch_another_game);
                String disconnectText = layout.context.getString(R.string.disconnect);
                int width = DisplayUtils.dp(layout.context, 290.0F);
                LifecycleListener listener = new LoadingExitCallback(layout);
                AlertDialog dialog = new AlertDialog.Builder(context).create();
                View view = View.inflate(context, R.layout.dialog_base_operate_3_btn, null);
                TextView firstButton = (TextView) view.findViewById(R.id.tv_first);
                firstButton.setText(retryText);
                firstButton.setOnClickListener(v -> AppUtils.onFirstClick(dialog, listener, v));
                TextView secondButton = (TextView) view.findViewById(R.id.tv_second);
                secondButton.setText(switchText);
                secondButton.setOnClickListener(v -> AppUtils.onSecondClick(dialog, listener, v));
                TextView thirdButton = (TextView) view.findViewById(R.id.tv_third);
                thirdButton.setText(disconnectText);
                thirdButton.setOnClickListener(v -> AppUtils.onThirdClick(dialog, listener, v));
                FrameLayout content = (FrameLayout) view.findViewById(R.id.fl_content);
                AppUtils.setPaddingValues(content, new int[]{0, 0, 0, 0});
                content.addView(View.inflate(context, R.layout.dialog_biz_game_launch_fail, null));
                dialog.setView(view);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.show();
                AppUtils.setDialogWindow(context, dialog, width);
            }
        } else {
            layout.cancelTimer();
            Context context = layout.context;
            AppUtils.createDefaultOperateDialog(context, R.layout.dialog_biz_game_load_archive_fail, context.getString(R.string.disconnect),
                    layout.context.getString(R.string.choose_archive_to_reload), new int[]{28, 0, 28, 0},
                    DisplayUtils.dp(layout.context, 290.0F), new LoadingStatusPresenter(layout)).show();
        }
    }

    public final void switchControllerType(int type, boolean isMenuMode) {
        if (type == 1) {
            ((KeymapPresenter) presenter).loadKeyboardKeymap(this.gameId, isMenuMode);
        } else if (type == 2) {
            ControllerState state = new ControllerState();
            this.inputState = state;
            state.buttonsA = 1;
            state.buttonsB = 0;
            ((KeymapPresenter) presenter).loadHandleKeymap(gameId);
        }
    }

    @Override
    public void onStatusChanged(int i, ApiError error) {
        if (i != 1) {
            if (i == 2) {
                ((KeymapPresenter) presenter).loadDefaultHandleLayout(this.gameId);
            }
        } else {
            Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
        }
    }

    public static void showGuideStatic(GamePlayActivity activity) {
        activity.showGuideIfNeeded();
    }

    public static void launchActivity(Context context, int gameId, String name, String icon,
                                      SocketStartGameResponse.SocketStartGameIp target) {
        Intent intent = new Intent(context, GamePlayActivity.class);
        intent.putExtra("game_id", gameId);
        intent.putExtra("game_name", name);
        intent.putExtra("game_icon", icon);
        intent.putExtra("select_ip", target);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (context != null) {
            context.startActivity(intent);
        }
    }

    public final void showRemindView(int type, boolean isOverdue, String str) {
        RemindView remindView = new RemindView(this, type);
        if (isOverdue) {
            remindView.setDismissSec(5000L);
            remindView.setRemindTimeOverListener(new RemindView.OnRemindTimeOverListener() {
                @Override
                public void onTimeOver() {
                    rootView.removeView(remindView);
                }
            });
        } else {
            remindView.setDismissSec(0L);
        }
        remindView.setToast(str);
        if (type == 2) {
            this.remindView = remindView;
            remindView.setAction(getString(R.string.pay_time));
            remindView.setRemindActionListener(new RemindView.OnRemindActionListener() {
                @Override
                public void onAction() {
                    remindView.timeOverListener = null;
                    rootView.removeView(remindView);
                }
            });
        }
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(-2, DisplayUtils.dp(this, 40.0F));
        frameLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        rootView.addView(remindView, frameLayoutParams);
    }

    @Override
    public void onPlayerStatusChanged(PlayerStatus status, PlayerUserInfo info) {
        new StringBuilder("onYokaPlayerStatusChanged:").append(status.statusCode).append("--(curThread=")
                .append(Thread.currentThread()).append(", mainThread=").append(getMainLooper().getThread()).append(")")
                .toString();
        switch (status.ordinal()) {
            case 0:
            case 5: {
                uiHandler.postDelayed(() -> {
                    player.start(this.videoUrl, null);
                    reportClientInfo();
                }, 2000L);
                break;
            }
            case 1: {
                int linkId = Integer.parseInt(ReportInfoHelper.INSTANCE.linkId) + 1;
                ReportInfoHelper.INSTANCE.linkId = String.valueOf(linkId);
                String desc = info.desc;
                break;
            }
            case 2: {
                String desc = info.desc;
                break;
            }
            case 3: {
                RenderData renderData = renderState.leftRenderData;
                if (renderData != null) {
                    player.setRenderData(renderData);
                }
                break;
            }
            case 4:
                if (GlobalConfig.getInstance().keyboardEnabled == 0) {
                    ReportInfoHelper.INSTANCE.reportException(3, info.code, info.desc);
                }
                break;
            case 6: {
                uiHandler.postDelayed(() -> {
                    player.start(this.videoUrl, null);
                    reportClientInfo();
                }, 2000L);
                if (GlobalConfig.getInstance().keyboardEnabled == 0) {
                    ReportInfoHelper.INSTANCE.reportException(2, info.code, info.desc);
                }
                break;
            }
            case 7: {
                String desc = info.desc;
                if (GlobalConfig.getInstance().keyboardEnabled == 0) {
                    ReportInfoHelper.INSTANCE.reportException(1, info.code, info.desc);
                }
                break;
            }
            case 8: {
                if (GlobalConfig.getInstance().keyboardEnabled == 0) {
                    ReportInfoHelper.INSTANCE.reportVideoBlockedIfNeed(info.timestamp / 1000L, info.duration,
                            GameStartPresenter.instance.poolId, this::showVideoBlockedRemind);
                }
                long timestamp = info.timestamp;
                break;
            }
            case 9: {
                if (GlobalConfig.getInstance().keyboardEnabled == 0) {
                    ReportInfoHelper.INSTANCE.reportFirstIDR(info.duration);
                }
                long timestamp = info.timestamp;
                break;
            }
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SocketGameAndArchiveInfoModel messageEvent) {
        if (GameStartPresenter.isGameIdZero(this.gameId)) {
            SocketGameLaunchStateModel.GameLaunchStateBean bean = this.gameLaunchState = messageEvent.mData;
            GamePlaySettingLayout menuController = this.menuController;
            if (menuController != null) {
                menuController.launchState = bean;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BareMarker messageEvent) {
        Activity top = ActivityStack.getInstance().getTopActivity();
        AlertDialog showConfirmDialog = DialogFactory.showTipDialog(top, top.getString(R.string.game_switch_client),
                top.getString(R.string.know), view -> {
                    EventBus.getDefault().post(new OffsetHolder(10));
                    finish();
                });
        showConfirmDialog.setCanceledOnTouchOutside(false);
        showConfirmDialog.setCancelable(false);
        showConfirmDialog.show();
        player.stop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SocketGameFailModel messageEvent) {
        SocketGameFailModel.SocketGameFailBean data = messageEvent.mData;
        if (data == null) {
            return;
        }
        if (data.gameState == 1) {
            Toast.makeText(this, "启动游戏失败，请稍后再试", Toast.LENGTH_SHORT).show();
            uiHandler.postDelayed(() -> {
                EventBus.getDefault().post(new OffsetHolder(10));
                finish();
            }, 2000L);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SocketGameDurationModel socketGameDurationModel) {
        int stopReason = socketGameDurationModel.data.stopReason;
        if (stopReason != 4 && stopReason != 3 && stopReason != 2) {
            StringBuilder sb = new StringBuilder();
            if (this.switchGameTip) {
                sb.append(getString(R.string.switch_game_tip));
            }
            AlertDialog showConfirmDialog = DialogFactory.showConfirmDialog(this,
                    sb.append("\n你本次玩了 " + AppUtils.formatSeconds(socketGameDurationModel.data.gameDuration)).toString(),
                    getString(R.string.know),
                    getString(R.string.feedback_when_exit),
                    null,
                    view -> finish(),
                    view -> {
                        finish();
                        EventBus.getDefault().post(new LengthHolder(GameStartPresenter.isGameIdZero(this.gameId) ? 2 : 1));
                    });
            showConfirmDialog.setCanceledOnTouchOutside(false);
            showConfirmDialog.setCancelable(false);
            showConfirmDialog.show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SocketHangUpModel messageEvent) {
        if (messageEvent == null) {
            return;
        }
        if (messageEvent.mCode == AppUtils.mapActionCode(12)) {
            Toast.makeText(this, "仅限会员可挂机", Toast.LENGTH_SHORT).show();
            return;
        }
        if (messageEvent.mCode != 0) {
            Toast.makeText(this, "挂机失败", Toast.LENGTH_SHORT).show();
            return;
        }
        SocketHangUpModel.SocketHangUpBean socketHangUpBean = messageEvent.mData;
        if (socketHangUpBean != null && socketHangUpBean.action != 1) {
            return;
        }
        GameStartPresenter.instance.hangUpStatus = 1;
        player.stop();
        AlertDialog showConfirmDialog = DialogFactory.showTipDialog(this, "当前处于挂机中,点击“回到游戏”，可取消挂机", "知道了", view -> {
            EventBus.getDefault().post(new OffsetHolder(10));
            finish();
        });
        showConfirmDialog.setCancelable(false);
        showConfirmDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EmptyPlaceholder messageEvent) {
        int lastIndex = this.renderState.lastIndex;
        if (lastIndex == -1) {
            return;
        }
        if (lastIndex == 2) {
            onSelect(2);
        } else if (lastIndex == 1) {
            onSelect(1);
        }
        this.renderState.lastIndex = -1;
    }

    public final void showFloatingView(boolean isAdded, View view) {
        if (isAdded) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, DisplayUtils.dp(this, 36.0F));
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            params.bottomMargin = DisplayUtils.dp(this, 12.0F);
            if (view != null && view.getParent() != null) {
                rootView.removeView(view);
            }
            rootView.addView(view, params);
        } else if (view != null) {
            rootView.removeView(view);
        }
    }

    @Override
    public void onKeyboardTypeChanged(CaptorKeyBoardType type, boolean isConnected) {
        uiHandler.post(() -> {
            int count = 0;
            for (ReportManager.OtgDevice info : ReportManager.instance.devicesByVendor.values()) {
                if (info.type == 257) {
                    count++;
                }
            }
            if (count == 1) {
                return;
            }
            keyboardVisible = true;
            virtualKeyboard.expandPanels();
        });
    }

    @Override
    public void onVideoStats(VideoStats videoStats) {
        float videoBitrate = videoStats.videoBitrate;
        if (GlobalConfig.getInstance().keyboardEnabled == 0
                && GlobalConfig.getInstance().clipboardEnabled == 0) {
            ReportInfoHelper.INSTANCE.reportVideoReceiveBitrateIfNeed(
                    videoStats.videoBitrate / 1000.0F,
                    System.currentTimeMillis() / 1000L);
        }
    }

    @Override
    public void onButtonState(boolean isDown, int keyCode) {
        AppUtils.logTagged("GamePlayActivity", "keyCode:" + keyCode + ";isDownEvent:" + isDown);
        int pressed = 255;
        // 4369、8738 为左右扳机，其余为按钮位
        if (keyCode != 4369) {
            if (keyCode != 8738) {
                if (isDown) {
                    ControllerState state = this.inputState;
                    state.buttonsC = (short) ((short) keyCode | state.buttonsC);
                } else {
                    ControllerState state = this.inputState;
                    state.buttonsC = (short) (~(short) keyCode & state.buttonsC);
                }
            } else {
                this.inputState.triggerRight = (byte) (!isDown ? 0 : pressed);
            }
        } else {
            this.inputState.triggerLeft = (byte) (!isDown ? 0 : pressed);
        }
        sendControllerState();
    }

    @Override
    public void onJoystickPosition(float x, float y, int type) {
        AppUtils.logTagged("GamePlayActivity", "keyCode:" + type + ";x:" + x + ";y" + y);
        if (type != 13107) {
            if (type == 17476) {
                ControllerState state = this.inputState;
                state.axisRightX = (short) (int) (x * 32766.0F);
                state.axisRightY = (short) (int) (y * 32766.0F);
            }
        } else {
            ControllerState state = this.inputState;
            state.axisLeftX = (short) (int) (x * 32766.0F);
            state.axisLeftY = (short) (int) (y * 32766.0F);
        }
        sendControllerState();
    }

    @Override
    public void onTimeChanged(long playTime) {
        if (GameStartPresenter.isGameIdZero(this.gameId)) {
            if (playTime > 480L) {
                EventTracker.Holder.instance.postEvent((short) 37, "");
                finish();
            } else {
                Toast.makeText(this, R.string.no_support_restart, Toast.LENGTH_SHORT).show();
            }
        } else {
            AppUtils.sendSwitchGame(gameId, GameStartPresenter.instance.poolId);
            RenderData renderData = this.renderState.rightRenderData;
            if (renderData != null) {
                player.setRenderData(renderData);
                KeymapState state = this.renderState;
                state.leftRenderData = state.rightRenderData;
            }
        }
    }

    @Override
    public void onJoystickMoved(float f, int i, int i1, int i2) {
        player.sendUpdateVideoProp(f, i, i1, i2);
    }

    @Override
    public void onScaleChanged(float sensitivity) {
        this.glSurfaceView.setMouseSensitivity(sensitivity);
    }

    @Override
    public void onHandleReceived(HandleModel.HandleBean bean) {
        if (bean != null && bean.handleListBean != null
                && bean.handleListBean.directionList != null
                && bean.handleListBean.directionList.size() > 0) {
            KeymapPresenter presenter = (KeymapPresenter) GamePlayActivity.this.presenter;
            int gameId = this.gameId;
            presenter.handlePresenter.setHandleData(gameId, bean);
        } else if (bean != null && bean.handleListBean != null
                && bean.handleListBean.rockerList != null
                && bean.handleListBean.rockerList.size() > 0) {
            KeymapPresenter presenter = (KeymapPresenter) GamePlayActivity.this.presenter;
            int gameId = this.gameId;
            presenter.handlePresenter.setHandleData(gameId, bean);
        } else if (bean != null && bean.handleListBean != null && bean.handleListBean.keyList != null
                && bean.handleListBean.keyList.size() > 0) {
            KeymapPresenter presenter = (KeymapPresenter) GamePlayActivity.this.presenter;
            int gameId = this.gameId;
            presenter.handlePresenter.setHandleData(gameId, bean);
        } else {
            ((KeymapPresenter) presenter).loadDefaultHandleLayout(gameId);
        }
    }

    public void applyControllerState(HandleKeyboardControllerBean bean, boolean enabled) {
        if (bean == null) {
            return;
        }
        if (bean.controllerID < 0) {
            return;
        }
        renderState.enabled = enabled;
        int controllerType = bean.controllerType;
        if (controllerType == 0) {
            ((KeymapPresenter) presenter).saveKeyboardController(bean, 1, 0);
        } else if (controllerType == 1) {
            ((KeymapPresenter) presenter).saveHandleController(bean, 1, 0);
        }
    }

    public void showControllerConfig(HandleKeyboardControllerBean bean, int dismissMode) {
        if (bean == null) {
            return;
        }
        renderState.enabled = true;
        int controllerType = bean.controllerType;
        if (controllerType == 0) {
            ((KeymapPresenter) presenter).saveKeyboardController(bean, dismissMode, 1);
            configPanel.showComposePanel();
            configPanel.dismissListener = i -> {
                switch (i) {
                    case 10:
                        if (dismissMode == 0) {
                            showConfigNameDialog(0, 0, bean.controllerName);
                            break;
                        }
                        if (dismissMode == 1) {
                            showConfigNameDialog(0, bean.controllerID, bean.controllerName);
                        }
                        break;
                    case 11:
                        ((KeymapPresenter) presenter).saveKeymap();
                        break;
                    case 12:
                        ((KeymapPresenter) presenter).saveCurrentModel();
                        configPCController.show();
                        break;
                    default:
                        break;
                }
            };
        } else if (controllerType == 1) {
            ((KeymapPresenter) presenter).saveHandleController(bean, dismissMode, 1);
            handleConfigPanel.show();
            handleConfigPanel.listener = i -> {
                if (i != 1) {
                    if (i != 2) {
                        if (i == 3) {
                            ((KeymapPresenter) presenter).switchKeymapMode(gameId, 3);
                            ((KeymapPresenter) presenter).saveCurrentModel();
                            configPCController.show();
                        }
                    } else {
                        ((KeymapPresenter) presenter).removeOverlayViews();
                        ((KeymapPresenter) presenter).switchKeymapMode(gameId, 2);
                    }
                } else if (dismissMode == 0) {
                    showConfigNameDialog(1, 0, bean.controllerName);
                } else if (dismissMode == 1) {
                    showConfigNameDialog(1, bean.controllerID, bean.controllerName);
                }
            };
        }
    }

    public final void showConfigNameDialog(int type, int controllerId, String name) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_config_name, null);
        EditText editText = (EditText) inflate.findViewById(R.id.id_input_keyboard_name);
        editText.setText(name);
        AlertDialog create = new AlertDialog.Builder(this).create();
        create.setView(inflate);
        create.setCancelable(false);
        create.setCanceledOnTouchOutside(false);
        create.show();
        boolean isCurrent = GameWindowManager.getInstance().statusHolder.controllerBean != null
                && GameWindowManager.getInstance().statusHolder.controllerBean.controllerID == controllerId;
        inflate.findViewById(R.id.id_close_dialog).setOnClickListener(view -> {
            create.dismiss();
            if (type == 0) {
                configPanel.showComposePanel();
            } else if (type == 1) {
                handleConfigPanel.show();
            }
        });
        inflate.findViewById(R.id.tv_cancel).setOnClickListener(view -> saveConfig(create,
                editText.getText().toString().trim(), type, controllerId, false, 1,
                isCurrent ? null : savedId -> configPCController.show()));
        inflate.findViewById(R.id.id_save).setOnClickListener(view -> saveConfig(create,
                editText.getText().toString().trim(), type, controllerId, false, 2, savedId -> {
            if (savedId > 0) {
                String code = AppUtils.getStringPref(ZennoRioApplication.appContext, "user_code", "");
                ApiClient.ApiClientHolder.instance.getService().useKeyHandFile(code, savedId).enqueue(new GamePlayRequestCallback(this));
            }
        }));
    }

    public final void saveConfig(AlertDialog create, String name, int type, int controllerID, boolean start, int action,
                                 KeymapPresenter.OnKeymapSelectListener listener) {
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, R.string.edit_name_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        create.dismiss();
        if (type == 0) {
            KeyBoardViewBuilder builder = ((KeymapPresenter) presenter).keyboardPresenter;
            PostPCKeyboardModel keyBoardConfirmModel = new PostPCKeyboardModel();
            keyBoardConfirmModel.keyBoardID = controllerID == -1 ? 0 : controllerID;
            keyBoardConfirmModel.name = name;
            keyBoardConfirmModel.listBean = builder.keyBoardListBean;
            keyBoardConfirmModel.start = start ? 1 : 0;
            ApiClient.ApiClientHolder.instance.getService().savePcKeyboard(keyBoardConfirmModel)
                    .enqueue(new PostControllerCallback(builder, action, listener, name));
        } else if (type == 1) {
            HandleLayoutBuilder handleBuilder = ((KeymapPresenter) presenter).handlePresenter;
            PostPCHandleModel handleConfirmModel = new PostPCHandleModel();
            handleConfirmModel.controllerID = controllerID;
            handleConfirmModel.name = name;
            HandleModel.HandleBean handleModel = handleBuilder.mainHandle;
            if (handleModel != null) {
                handleConfirmModel.handleList = handleModel.handleListBean;
            }
            ApiClient.ApiClientHolder.instance.getService().savePcHandpad(handleConfirmModel)
                    .enqueue(new ControllerPostCallback(handleBuilder, action, listener, name));
        }
    }

    @Override
    public void onPlayEvent(int code) {}
}
