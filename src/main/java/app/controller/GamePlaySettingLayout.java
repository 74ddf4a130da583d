/*
 * Drives the in-game floating settings panel and its settings dialog. A toggle shows or hides the
 * panel, and each left-hand entry of the dialog swaps its own content into a right-hand frame:
 * hang-up time, reset, archive management, screen/quality/frame-rate choice, and more settings
 * such as sensitivity, vibration, mouse mode and lag switch. Choices are stored in preferences and
 * forwarded to the hosting context through ControllerCallbacks, which several handlers cast the
 * context to without checking. Buying time fetches a goods detail, shows a purchase dialog, checks
 * the balance in confirmBuyTime and enqueues a buy request answered by BuySuccessCallback.
 * startStreaming turns the quality flag and stored frame-rate string into bit rate, resolution and
 * fps.
 */
package app.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.ViewDataBinding;

import app.activity.GlobalConfig;
import app.analytics.EventTracker;
import app.gameplay.ui.storage.QualityPrefs;
import app.game.start.GameWindowManager;
import app.model.OffsetHolder;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.network.ApiError;
import app.util.DialogFactory;
import app.util.DisplayUtils;
import app.imageloader.ImageLoader2;
import app.imageloader.ImageRequest;

import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.charger.ChargerActivity;
import com.calnelor.zennorio.gameplay.settings.GameStorageManageLayout;
import com.calnelor.zennorio.http.bean.GoodsDetailBean;
import com.calnelor.zennorio.http.model.GoodsDetailModel;
import com.calnelor.zennorio.http.model.SystemConfigModel;
import com.calnelor.zennorio.socket.response.SocketGameLaunchStateModel;
import com.calnelor.zennorio.vip.OpenVipActivity;
import com.calnelor.zennorio.window.GameStartPresenter;
import com.calnelor.cloudpc.R;
import com.calnelor.yokaplayer.view.MouseMode;

import app.util.AppUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

/**
 * @Describe 游戏内设置浮窗布局
 */
public class GamePlaySettingLayout {
    /**
     * onExitClick casts this to Activity, and several click handlers cast it to
     * ControllerCallbacks without a check, so the context must be both for those paths.
     */
    public final Context context;
    public final FrameLayout container;
    /**
     * onToggleClick, hidePanel and onSettingClick use this without a null check, so it must be
     * assigned before any of them runs.
     */
    public View settingsPanel;
    public GameSyncDialog settingsHelper;
    /**
     * isGameIdZero on this value picks the PC or the game wording for quit and reset, the
     * analytics event, and the vibration preference key.
     */
    public int launchType;
    public TextView remainTimeText;//剩余时间
    public TextView remainTimeLabel;//菜单中的剩余时间
    public TextView delayView;//网络延迟
    /**
     * The hang-up confirm step compares this with the chosen minutes times 60. The reset confirm
     * passes it to onTimeChanged.
     */
    public long remainingTime = 0;//用户剩余时间（秒）
    public SocketGameLaunchStateModel.GameLaunchStateBean launchState;//游戏启动状态
    public View selectedHookView = null;//选中的设置
    /**
     * cancelHookTimer cancels and nulls it when the panel hides, when the settings entry opens,
     * and whenever the settings dialog is dismissed.
     */
    public CountDownTimer hookTimer;
    public View settingDialogView;
    public View simpleResetView;//重置界面
    public GameStorageManageLayout storageLayout;//存档管理 界面
    public View screenSelectView;//屏幕切换界面
    public View moreSettingView;//更多界面
    public View selectedScreenView = null;//选中的屏幕项
    /**
     * 0 means tile and 1 means stretch. It is persisted under "display_int" on each screen-mode
     * click.
     */
    public int displayMode = 0;//屏幕切换模式
    public TextView infoText;
    public String message;
    public View selectedQualityView = null;//选中的画质选项
    public View selectedFpsView = null;//选中的屏幕帧率
    /**
     * Holds a query fragment such as "&r=60" or "&r=30". startStreaming parses the digits after
     * its last '='.
     */
    public String fpsParam = "";
    public int mode;
    public TextView tipText;
    public boolean vibratorOn = false;
    public boolean lagSwitchOn = false;
    public final HashMap<Integer, Long> timeById = new HashMap<>();
    public GamePlaySettingLayout(Context context, FrameLayout frameLayout) {
        this.context = context;
        this.container = frameLayout;
    }

    /**
     * Opening the panel sends a sync command first. Closing it goes through hidePanel, which also
     * cancels the hook timer.
     */
    public void onToggleClick(View view) {
        if (settingsPanel.getVisibility() == View.GONE) {
            AppUtils.INSTANCE.sendSyncCommand();
            settingsPanel.setVisibility(View.VISIBLE);
        } else {
            hidePanel();
        }
    }

    public void onBuyClick(View view) {
        showBuyDialog();
    }

    /**
     * Fetches goods 100001 asynchronously. If the response carries no bean, nothing is shown. A
     * bean with available == 0 only shows a toast. Otherwise the purchase dialog appears with the
     * goods image and original price, and its buy button hands off to confirmBuyTime.
     */
    public void showBuyDialog() {
        int goodId = 100001;//云游戏挂机时间
        ApiClient.ApiClientHolder.instance.getService().getGoodsDetail(goodId).enqueue(new ApiCallback() {
            @Override
            public void onSuccess(BaseModel data) {
                GoodsDetailModel goodsDetailModel = (GoodsDetailModel) data;
                GoodsDetailBean bean = goodsDetailModel.mData;

                if (bean != null) {
                    //商品上下架
                    if (bean.available == 0) {
                        Toast.makeText(context, "商品已下架，请到商城购买", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    //显示购买弹窗
                    final int goodsId = bean.goodsId;
                    String goodsUrl = bean.goodsPic;
                    int price = bean.originalPrice;
                    View view = LayoutInflater.from(context).inflate(R.layout.dialog_buy_time, null);
                    final AlertDialog dialog = new AlertDialog.Builder(context).create();
                    dialog.setView(view);
                    dialog.show();
                    dialog.setCancelable(false);
                    ImageView buyIcon = view.findViewById(R.id.id_product_icon);
                    TextView buyPrice = view.findViewById(R.id.id_product_price);
                    ImageRequest imageRequest = new ImageRequest.Builder(goodsUrl, buyIcon).build();
                    ImageLoader2.InstanceHolder.instance.load(context, imageRequest);
                    buyPrice.setText(String.valueOf(price));
                    view.findViewById(R.id.id_wait).setOnClickListener(new DialogDismissListener(dialog));
                    // The lambda captures this bean's price and goodsId, so the confirm step
                    // charges exactly what the dialog displays.
                    view.findViewById(R.id.id_buy).setOnClickListener((view1) -> confirmBuyTime(price, dialog, goodsId, view1));

                    // The window is sized after show(), once the dialog exists: 270dp wide,
                    // wrapping height, with a transparent background so only the inflated layout's
                    // own shape is visible.
                    Window window = dialog.getWindow();
                    if (null != window) {
                        WindowManager.LayoutParams params = window.getAttributes();
                        params.width = DisplayUtils.dp2px(context, 270);
                        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        window.setAttributes(params);
                        window.setBackgroundDrawableResource(android.R.color.transparent);
                    }
                }
            }

            @Override
            public void onError(ApiError error) {
                Toast.makeText(context, "获取商品失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The confirm text depends on launchType. On confirm, onRefresh runs only if the context
     * implements ControllerCallbacks, while the status holder reset runs in every case.
     */
    public void onQuitClick(View view) {
        String msg;
        if (GameStartPresenter.isGameIdZero(launchType)) {
            msg = context.getString(R.string.confirm_quit_pc);
        } else {
            msg = context.getString(R.string.confirm_quit_game);
        }

        DialogFactory.create(context, msg, context.getString(R.string.confirm), context.getString(com.example.core.R.string.cancel), null, (v) -> {
            if (context instanceof ControllerCallbacks) {
                ((ControllerCallbacks) context).onRefresh();
            }
            GameWindowManager.getInstance().statusHolder.reset();
        }, null).show();
    }

    /**
     * The OffsetHolder event is posted before the activity finishes, so subscribers receive it
     * while the activity is still alive.
     */
    public void onExitClick(View view) {
        EventBus.getDefault().post(new OffsetHolder(10));
        ((Activity) context).finish();
    }

    public void onHidePanelClick(View view) {
        hidePanel();
    }

    /**
     * Clears the background of the previously highlighted entry before marking the new one, so
     * only one entry of the dialog is highlighted at a time.
     */
    public final void highlightView(View view) {
        if (selectedHookView != null) {
            selectedHookView.setBackground(null);
        }
        view.setBackgroundResource(R.drawable.shape_gradient_4f74ff_6686ff);
        this.selectedHookView = view;
    }

    public final void hidePanel() {
        settingsPanel.setVisibility(View.GONE);
        cancelHookTimer();
    }

    /**
     * Performs the same steps as hidePanel and then opens the settings dialog, so the panel and
     * the dialog are never visible together.
     */
    public void onSettingClick(View view) {
        settingsPanel.setVisibility(View.GONE);
        cancelHookTimer();
        showGameSettingDialog();
    }

    public final void cancelHookTimer() {
        if (hookTimer != null) {
            hookTimer.cancel();
            hookTimer = null;
        }
    }

    /**
     * Builds the settings dialog and registers a listener on each left entry. Each listener
     * highlights its entry, builds its content, clears the right frame and adds that content.
     * Opening finishes by simulating a click on the more-settings entry, so that section is shown
     * first, and then sending a sync command.
     */
    public final void showGameSettingDialog() {
        if (GameStartPresenter.isGameIdZero(launchType)) {
            EventTracker.Analytics.INSTANCE.track((short) 115, "");
        }

        settingDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_game_setting, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setCancelable(false);
        alertDialog.setView(settingDialogView);
        alertDialog.show();

        Window window = alertDialog.getWindow();
        // If the dialog has no window, the method returns with the dialog already shown, and none
        // of the entries below receive listeners.
        if (null == window) {
            return;
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = DisplayUtils.dp2px(context, 570);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Runs however the dialog closes (close button, buy, confirm actions). It drops the
        // highlighted entry and the remaining-time view and stops the hook timer.
        alertDialog.setOnDismissListener((dialogInterface) -> {
            selectedHookView = null;
            remainTimeText = null;
            cancelHookTimer();
        });
        remainTimeText = settingDialogView.findViewById(R.id.id_remain_time);
        // The settings dialog is dismissed before the purchase dialog opens, so only one dialog is
        // on screen.
        settingDialogView.findViewById(R.id.id_buy_time).setOnClickListener((v) -> {
            alertDialog.dismiss();
            showBuyDialog();
        });
        View view = settingDialogView.findViewById(R.id.id_close);
        view.setOnClickListener(new DialogDismissListener(alertDialog));
        FrameLayout frameLayout = settingDialogView.findViewById(R.id.id_right_layout);
        View onHookView = settingDialogView.findViewById(R.id.id_on_hook);
        // Confirming a hang-up time is only wired when audioMode is 1. Any other value turns the
        // button into an open-membership action that closes the dialog and starts OpenVipActivity.
        onHookView.setOnClickListener((v) -> {
            highlightView(onHookView);

            TimeSelectListener ohsl = new TimeSelectListener() {
                @Override
                public void onTimeSelected(long time) {
                    alertDialog.dismiss();
                    if (context instanceof ControllerCallbacks) {
                        ((ControllerCallbacks) context).onDuration(time);
                    }
                }
            };

            View.OnClickListener ocl = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                    OpenVipActivity.start(context);
                }
            };
            View onHookLayout = LayoutInflater.from(context).inflate(R.layout.layout_game_setting_onhook, frameLayout, false);
            TextView customAdjustView = onHookLayout.findViewById(R.id.tv_custom_adjust);
            if (GlobalConfig.getInstance().audioMode == 1) {
                customAdjustView.setText(context.getString(com.example.core.R.string.confirm_hook));
                customAdjustView.setOnClickListener((l) -> {
                    RadioGroup radioGroup = onHookLayout.findViewById(R.id.rg_time_group);
                    long hookTime = 0L;
                    try {
                        // The checked radio button's tag is read as minutes. If no button is
                        // checked, or the tag is not a number, the exception is caught and 30
                        // minutes is used.
                        hookTime = Long.parseLong(String.valueOf(onHookLayout.findViewById(radioGroup.getCheckedRadioButtonId()).getTag()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        hookTime = 30L;
                    }

                    // Minutes are converted to seconds before comparing. For example, a tag of 60
                    // gives 3600 seconds; with remainingTime at 1800, a toast is shown and nothing
                    // else happens.
                    if (hookTime * 60 > remainingTime) {
                        AppUtils.showToastRes(R.string.game_hook_available_time_not_enough);
                        return;
                    }

                    // Passes minutes, not seconds. The listener closes the dialog and forwards the
                    // value to onDuration when the context implements ControllerCallbacks.
                    ohsl.onTimeSelected(hookTime);
                });
            } else {
                customAdjustView.setText(context.getString(R.string.open_membership));
                customAdjustView.setOnClickListener(ocl);
            }
            frameLayout.removeAllViews();
            frameLayout.addView(onHookLayout);
        });
        TextView resetTextView = settingDialogView.findViewById(R.id.id_reset_text);
        if (GameStartPresenter.isGameIdZero(launchType)) {
            resetTextView.setText(com.example.core.R.string.reset_computer);
        } else {
            resetTextView.setText(com.example.core.R.string.reset_game);
        }
        View resetView = settingDialogView.findViewById(R.id.id_reset);
        resetView.setOnClickListener((v) -> {
            highlightView(resetView);

            // Confirming a reset closes the dialog and reports the current remainingTime through
            // onTimeChanged.
            View.OnClickListener ocll = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                    if (context instanceof ControllerCallbacks) {
                        ((ControllerCallbacks) context).onTimeChanged(remainingTime);
                    }
                }
            };

            simpleResetView = LayoutInflater.from(context).inflate(R.layout.layout_game_setting_simple, frameLayout, false);
            TextView tvTip = simpleResetView.findViewById(R.id.id_simple_tip);
            tvTip.setText(com.example.core.R.string.reset_tip);
            TextView tvConfirm = simpleResetView.findViewById(R.id.id_simple_confirm);
            tvConfirm.setText(com.example.core.R.string.confirm_reset);
            tvConfirm.setOnClickListener(ocll);

            frameLayout.removeAllViews();
            frameLayout.addView(simpleResetView);
        });
        View storageManageView = settingDialogView.findViewById(R.id.ll_storage_manage);
        storageManageView.setOnClickListener((v) -> {
            highlightView(storageManageView);
            // A new archive layout is created on every click. It receives a provider holding this
            // layout and the dialog. Archives start loading before the view is attached.
            storageLayout = new GameStorageManageLayout(this.context, frameLayout, launchType, new GameStartStateProvider(GamePlaySettingLayout.this, alertDialog));
            storageLayout.loadArchives();
            frameLayout.removeAllViews();
            // The archive view is added only when the layout has a binding; otherwise the right
            // frame stays empty after removeAllViews.
            View root = storageLayout.binding != null ? storageLayout.binding.getRoot() : null;
            if (root != null) {
                frameLayout.addView(storageLayout.binding != null ? storageLayout.binding.getRoot() : null);
            }
        });
        View changeScreenView = settingDialogView.findViewById(R.id.id_change_screen);
        changeScreenView.setOnClickListener((v) -> {
            highlightView(changeScreenView);
            // Attached to the custom-adjust button of the screen section. It closes the dialog and
            // calls onGameStarted.
            View.OnClickListener ocl = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                    if (context instanceof ControllerCallbacks) {
                        ((ControllerCallbacks) context).onGameStarted();
                    }
                }
            };
            screenSelectView = LayoutInflater.from(context).inflate(R.layout.layout_game_setting_screen_select, frameLayout, false);
            //平铺模式
            TextView tileView = screenSelectView.findViewById(R.id.tv_tile);
            //拉伸模式
            TextView stretchView = screenSelectView.findViewById(R.id.tv_stretch);
            // A stored value of 1 selects stretch. Any other value, including the default 0,
            // selects tile.
            displayMode = AppUtils.getIntPref(context, "display_int", 0);
            if (displayMode == 1) {//记录和选中的界面关联
                selectedScreenView = stretchView;
            } else {
                selectedScreenView = tileView;
            }
            selectedScreenView.setBackgroundResource(R.drawable.shape_4f74ff_17);

            // Resets the old entry's background, records the new mode, reports it through onLevel,
            // then highlights the new entry and persists the mode.
            View.OnClickListener onClickScreen = v1 -> {
                selectedScreenView.setBackgroundResource(R.drawable.shape_0dffffff_stroke_75758a_20);
                switch (v1.getId()) {
                    case R.id.tv_tile:
                        selectedScreenView = tileView;
                        displayMode = 0;
                        break;
                    case R.id.tv_stretch:
                        selectedScreenView = stretchView;
                        displayMode = 1;
                        break;
                }
                ((ControllerCallbacks) context).onLevel(displayMode);
                selectedScreenView.setBackgroundResource(R.drawable.shape_4f74ff_17);
                AppUtils.putIntPref(context, "display_int", displayMode);
            };

            tileView.setOnClickListener(onClickScreen);
            stretchView.setOnClickListener(onClickScreen);
            //自动画质
            TextView autoQuality = screenSelectView.findViewById(R.id.tv_auto_quality);
            //高清画质
            TextView hdQuality = screenSelectView.findViewById(R.id.tv_hd_quality);
            //超清画质
            TextView superQuality = screenSelectView.findViewById(R.id.tv_super_quality);
            //蓝光画质
            View bdQualityView = screenSelectView.findViewById(R.id.v_bd_quality);
            //蓝光画质文本
            TextView bdQualityView2 = screenSelectView.findViewById(R.id.tv_bd_quality);

            // Without audioMode 1, the BD entry is only greyed out. It keeps its click listener,
            // which then opens the VIP dialog instead of switching quality.
            if (GlobalConfig.getInstance().audioMode != 1) {
                //改为灰色
                bdQualityView.setBackgroundResource(R.drawable.shape_0dffffff_20);
                //画质文字颜色
                bdQualityView2.setTextColor(context.getResources().getColor(R.color.c_5D5D6A));
            } else {
                bdQualityView.setBackgroundResource(R.drawable.shape_0dffffff_stroke_75758a_20);
                bdQualityView2.setTextColor(Color.WHITE);
            }

            //默认为自动画质
            selectedQualityView = autoQuality;
            //当前画质
            qualityFlag = QualityPrefs.migrateLegacyQuality();
            // Maps the migrated flag to an entry. Flag 4 is kept only when audioMode is 1; with
            // audioMode 0 or 2 it falls back to auto and 0. Any other flag, or flag 4 with another
            // audioMode, leaves auto highlighted while qualityFlag keeps its value.
            switch (qualityFlag) {
                case 0:
                    selectedQualityView = autoQuality;
                    break;
                case 2:
                    selectedQualityView = hdQuality;
                    break;
                case 3:
                    selectedQualityView = superQuality;
                    break;
                case 4://蓝光画质
                    if (GlobalConfig.getInstance().audioMode != 0) {
                        if (GlobalConfig.getInstance().audioMode == 1) {
                            selectedQualityView = bdQualityView;
                        } else if (GlobalConfig.getInstance().audioMode == 2) {
                            selectedQualityView = autoQuality;
                            qualityFlag = 0;
                        }
                    } else {
                        selectedQualityView = autoQuality;
                        qualityFlag = 0;
                    }
                    break;
            }

            selectedQualityView.setBackgroundResource(R.drawable.shape_4f74ff_17);

            //点击画质选项的id
            View.OnClickListener onClickQuality = v12 -> {
                // Handles every quality click. The steps after the switch always run: they
                // highlight the current entry, persist qualityFlag under "quality_flag" and
                // restart streaming.
                selectedQualityView.setBackgroundResource(R.drawable.shape_0dffffff_stroke_75758a_20);
                switch (v12.getId()) {
                    case R.id.tv_auto_quality:
                        qualityFlag = 0;
                        selectedQualityView = autoQuality;
                        break;
                    case R.id.tv_hd_quality:
                        qualityFlag = 2;
                        selectedQualityView = hdQuality;
                        break;
                    case R.id.tv_super_quality:
                        qualityFlag = 3;
                        selectedQualityView = superQuality;
                        break;
                    case R.id.v_bd_quality:

                        // Without audioMode 1, tapping BD only opens the VIP dialog. qualityFlag
                        // and the selected entry stay unchanged, so the previous choice is
                        // re-highlighted, stored again and streamed again.
                        if (GlobalConfig.getInstance().audioMode != 1) {
                            //没有蓝光权限，点击蓝光画质，弹出开通蓝光会员对话框
                            Context currentContext = context;
                            VipDialogListener vipDialogListener = new VipDialogListener(GamePlaySettingLayout.this, alertDialog);
                            AppUtils.createOperateDialog(currentContext, R.layout.dialog_vip_bd, context.getString(com.example.core.R.string.cancel),
                                    0, context.getString(R.string.immediately_start_vip),
                                    3, new int[]{28, 0, 28, 0}, 0,
                                    vipDialogListener).show();

                        } else {
                            qualityFlag = 4;
                            selectedQualityView = bdQualityView;
                        }
                        break;
                }
                selectedQualityView.setBackgroundResource(R.drawable.shape_4f74ff_17);
                AppUtils.putIntPref(context, "quality_flag", qualityFlag);
                startStreaming(qualityFlag);
            };

            autoQuality.setOnClickListener(onClickQuality);
            bdQualityView.setOnClickListener(onClickQuality);
            hdQuality.setOnClickListener(onClickQuality);
            superQuality.setOnClickListener(onClickQuality);
            //高帧率=>fps=60 高帧率
            TextView highFpsView = screenSelectView.findViewById(R.id.tv_high_fps);
            //低帧率=>fps=30 低帧率 默认是60帧
            TextView lowFpsView = screenSelectView.findViewById(R.id.tv_low_fps);
            //帧率字符串
            fpsParam = AppUtils.getStringPref(context, "fps_str", "&r=60");
            // Only the exact string "&r=60" selects high frame rate. Any other stored value
            // highlights the low entry.
            if (fpsParam.equals("&r=60")) {
                selectedFpsView = highFpsView;
            } else {
                selectedFpsView = lowFpsView;
            }
            selectedFpsView.setBackgroundResource(R.drawable.shape_4f74ff_17);
            // The new fragment is persisted before streaming restarts with the current
            // qualityFlag. Frame-rate changes therefore never alter the quality.
            View.OnClickListener onClickFps = v13 -> {
                selectedFpsView.setBackgroundResource(R.drawable.shape_0dffffff_stroke_75758a_20);
                switch (v13.getId()) {
                    case R.id.tv_high_fps:
                        fpsParam = "&r=60";
                        selectedFpsView = highFpsView;
                        break;
                    case R.id.tv_low_fps:
                        fpsParam = "&r=30";
                        selectedFpsView = lowFpsView;
                        break;
                }
                selectedFpsView.setBackgroundResource(R.drawable.shape_4f74ff_17);
                AppUtils.putStringPref(context, "fps_str", fpsParam);
                startStreaming(qualityFlag);
            };
            highFpsView.setOnClickListener(onClickFps);
            lowFpsView.setOnClickListener(onClickFps);

            //自定义调整点击
            TextView customAdjust = screenSelectView.findViewById(R.id.tv_custom_adjust);
            customAdjust.setOnClickListener(ocl);
            frameLayout.removeAllViews();
            frameLayout.addView(screenSelectView);
        });
        View moreSettingViewU = settingDialogView.findViewById(R.id.id_more_setting);
        moreSettingViewU.setOnClickListener((v) -> {
            highlightView(moreSettingViewU);

            // The more-settings view is inflated once per layout instance and reused each time the
            // entry is clicked, including in later dialogs.
            if (moreSettingView == null) {
                moreSettingView = LayoutInflater.from(context)
                        .inflate(R.layout.layout_more_setting, frameLayout, false);
            }
            //设置滑动条容器
            ViewGroup rlSeekbarContainer = moreSettingView.findViewById(R.id.rl_seekbar_container);
            //用于文本显示的偏移量 滑动条的默认移动点是左侧 所以向左移动文本框宽度的 一半
            int translateX = DisplayUtils.dp2px(context, 18) / 2;
            //获取缓存的灵敏度
            float[] values = new float[]{
                    context.getSharedPreferences("cloud_game_pref", context.MODE_PRIVATE)
                            .getFloat("mouse_sensitivity", 1.7f)
            };
            // The stored sensitivity is turned into progress by multiplying by 20; the default 1.7
            // gives 34.
            TextView tvSeekValue = moreSettingView.findViewById(R.id.tv_seek_value);
            SeekBar seekBar = moreSettingView.findViewById(R.id.id_seekbar);
            // The posted block runs after layout, once the seek bar has a width, and after the
            // setProgress call below, so it reads the new progress. Example: x 40, progress 34,
            // width 500 and translateX 9 place the label at 40 + 170 - 9 = 201.
            if (values[0] >= 0 && values[0] <= 100) {
                rlSeekbarContainer.post(() -> {
                    //获取默认点
                    float beginX = seekBar.getX();
                    //计算当前移动位置 文本框偏移
                    int offset = (int) (beginX + seekBar.getProgress() / 100f * seekBar.getWidth() - translateX);
                    tvSeekValue.setText(String.valueOf(seekBar.getProgress()));
                    tvSeekValue.setX(offset);
                });
            }
            //根据灵敏度设置滑动条默认位置
            seekBar.setProgress((int) (values[0] * 20));
            //滑动事件
            seekBar.setOnSeekBarChangeListener(new MouseSensitivityListener(this, values, tvSeekValue, translateX));

            //震动开关
            if (GameStartPresenter.isGameIdZero(launchType)) {
                // PC and game sessions keep separate vibration preferences, both defaulting to on.
                vibratorOn = AppUtils.getBooleanPref(context, "keyboard_pc_vibrator_switch", true);
            } else {
                vibratorOn = AppUtils.getBooleanPref(context, "keyboard_vibrator_switch", true);
            }
            Switch vibratorSwitch = moreSettingView.findViewById(R.id.switch_vibrator);
            vibratorSwitch.setChecked(vibratorOn);
            vibratorSwitch.setOnCheckedChangeListener(new VibratorSwitchListener(this));

            TextView operationModeMouseTextView = moreSettingView.findViewById(R.id.tv_operation_mode_mouse);
            TextView operationModeTouchTextView = moreSettingView.findViewById(R.id.tv_operation_mode_touch);

            // One-element arrays let the lambdas below reassign the mode and the selected view,
            // since captured locals must be effectively final. Stored 0 maps to RELATIVE and 2 to
            // ABSOLUTE. Any other value leaves the mode null and highlights the touch entry.
            int mouse_mode_current = AppUtils.getIntPref(context, "mouse_mode", 0);
            MouseMode[] selectedMode = new MouseMode[]{null};
            if (mouse_mode_current == 0) {
                selectedMode[0] = MouseMode.RELATIVE;
            } else if (mouse_mode_current == 2) {
                selectedMode[0] = MouseMode.ABSOLUTE;
            }

            TextView[] selectedTextView = new TextView[]{null};
            if (selectedMode[0] == MouseMode.RELATIVE) {
                selectedTextView[0] = operationModeMouseTextView;
            } else {
                selectedTextView[0] = operationModeTouchTextView;
            }

            selectedTextView[0].setBackgroundResource(R.drawable.shape_4f74ff_17);
            View.OnClickListener selectedMouseModeListener = v14 -> {
                selectedTextView[0].setBackgroundResource(R.drawable.shape_0dffffff_stroke_75758a_20);
                switch (v14.getId()) {
                    case R.id.tv_operation_mode_mouse:
                        selectedMode[0] = MouseMode.RELATIVE;
                        selectedTextView[0] = operationModeMouseTextView;
                        break;
                    case R.id.tv_operation_mode_touch:
                        selectedMode[0] = MouseMode.ABSOLUTE;
                        selectedTextView[0] = operationModeTouchTextView;
                        break;
                }
                selectedTextView[0].setBackgroundResource(R.drawable.shape_4f74ff_17);

                // The highlight moves on every click, but "mouse_mode" is written only when
                // onMouseModeChanged returns true.
                if (((ControllerCallbacks) context).onMouseModeChanged(selectedMode[0])) {
                    if (selectedMode[0] == MouseMode.RELATIVE) {
                        AppUtils.putIntPref(context, "mouse_mode", 0);
                    }
                    if (selectedMode[0] == MouseMode.ABSOLUTE) {
                        AppUtils.putIntPref(context, "mouse_mode", 2);
                    }
                }
            };
            operationModeMouseTextView.setOnClickListener(selectedMouseModeListener);
            operationModeTouchTextView.setOnClickListener(selectedMouseModeListener);

            //切换说明
            View ivChangeTips = moreSettingView.findViewById(R.id.iv_change_mode);
            // Shows a full-screen tips image matching the current mode; a null mode gets no image.
            // Tapping the image dismisses it. Decor padding is zeroed and match-parent size is
            // applied after show() so the image fills the screen.
            ivChangeTips.setOnClickListener(v2 -> {
                ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.dialog_mouse_mode_tips, null);
                if (selectedMode[0] == MouseMode.RELATIVE) {
                    imageView.setBackgroundResource(R.mipmap.mouse_mode_desc);
                } else if (selectedMode[0] == MouseMode.ABSOLUTE) {
                    imageView.setBackgroundResource(R.mipmap.touch_mode_desc);
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setView(imageView);
                AlertDialog alertDialog11 = builder.create();
                alertDialog11.show();

                imageView.setOnClickListener(new DialogDismissListener2(alertDialog11));

                Window window1 = alertDialog11.getWindow();
                window1.setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);

                View decorView = window1.getDecorView();
                decorView.setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams tipsParams = window1.getAttributes();
                tipsParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                tipsParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                window1.setAttributes(tipsParams);
                window1.setBackgroundDrawableResource(android.R.color.transparent);
            });


            //卡顿开关
            Switch lagSwitch = moreSettingView.findViewById(R.id.switch_lag);
            // The lag switch defaults to off when the "kartun_switch" preference is absent.
            lagSwitchOn = AppUtils.getBooleanPref(context, "kartun_switch", false);
            lagSwitch.setChecked(lagSwitchOn);
            lagSwitch.setOnCheckedChangeListener(new LagSwitchListener(this));
            frameLayout.removeAllViews();
            // A reused view may still be attached to the frame of an earlier dialog. Clearing that
            // parent detaches it; without this, addView would throw because the child already has
            // a parent.
            if (moreSettingView.getParent() != null) {
                if (moreSettingView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) moreSettingView.getParent()).removeAllViews();
                }
            }
            frameLayout.addView(moreSettingView);
        });

        // Opens the dialog on the more-settings section through the same listener a user tap would
        // trigger.
        moreSettingViewU.callOnClick();
        AppUtils.INSTANCE.sendSyncCommand();
    }

    /**
     * Set from QualityPrefs when the screen section opens and updated by quality clicks. The
     * branches above handle 0, 2, 3 and 4.
     */
    public int qualityFlag;

    /**
     * 按画质和帧率计算码率、分辨率并交给当前页面
     */
    public void startStreaming(int quality) {
        // An empty fragment is reloaded from preferences. Example: "&r=30" gives lastIndexOf('=')
        // 2, substring "30" and fps 30. A value without '=' parses the whole string.
        if (TextUtils.isEmpty(fpsParam)) {
            fpsParam = AppUtils.getStringPref(context, "fps_str", "&r=60");
        }
        int lastFpsIndex = fpsParam.lastIndexOf("=");
        float bitRate = 0;

        // Bit rate comes from the matching video config when one exists; otherwise QualityPrefs
        // converts the flag directly.
        SystemConfigModel.GameVideoConfigBean configBean = QualityPrefs.findVideoConfig(quality);
        if (configBean != null) {
            bitRate = configBean.bitRates;
        } else {
            bitRate = QualityPrefs.toQualityValue(quality);
        }

        int fps = Integer.parseInt(fpsParam.substring(lastFpsIndex + 1));


        int[] scene = {1920, 1080};
        configBean = QualityPrefs.findVideoConfig(quality);
        // Resolution stays 1920x1080 unless the config gives a positive width and height.
        if (configBean != null && configBean.width > 0 && configBean.height > 0) {
            scene[0] = configBean.width;
            scene[1] = configBean.height;
        }


        ((ControllerCallbacks) context).onJoystickMoved(bitRate, scene[0], scene[1], fps);
    }

    /**
     * If the balance in retryCount is below the price, only a toast is shown, ChargerActivity is
     * opened when enabled is set, and the purchase dialog stays open. Otherwise the dialog closes
     * and the buy request is enqueued, with its outcome reported by BuySuccessCallback.
     */
    public void confirmBuyTime(int price, AlertDialog alertDialog, int goodsId, View view1) {
        //如果金额不足
        if (GlobalConfig.getInstance().retryCount < price) {
            Toast.makeText(context, R.string.coins_not_enough, Toast.LENGTH_SHORT).show();
            if (GlobalConfig.getInstance().enabled) {
                context.startActivity(new Intent(context, ChargerActivity.class));
            }
            return;
        }

        alertDialog.dismiss();
        //购买云挂机时间
        ApiClient.ApiClientHolder.instance.getService().buyGoods(goodsId, 1, 1, price)
                .enqueue(new BuySuccessCallback(this));
    }


    /**
     * The hang-up confirm calls this with the chosen minutes after it has checked them against
     * remainingTime.
     */
    public interface TimeSelectListener {
        void onTimeSelected(long minutes);
    }
}
