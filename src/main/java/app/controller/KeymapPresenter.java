/*
 * Drives the on-screen keymap overlay for keyboard and handle layouts. Each load, save or switch
 * method clears the overlay, then either redraws a layout already held by the keyboard or handle
 * builder or requests one through ApiClient with a callback class that feeds that builder. Results
 * reach the view through dispatch, and onRequestResult turns request types 1 to 3 into success or
 * error actions. statusHolder.lastIndex from GameWindowManager decides whether a layout is drawn
 * here or an EmptyPlaceholder event is posted instead. keyboardPresenter, handlePresenter,
 * keymapState and overlayLayout are never assigned here and must be set first.
 */
package app.controller;

import android.opengl.GLSurfaceView;
import android.view.View;
import android.widget.RelativeLayout;

import com.calnelor.zennorio.BusinessHelper;
import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.bean.HandleKeyboardControllerBean;
import com.calnelor.zennorio.http.model.HandleModel;
import com.calnelor.zennorio.http.model.KeyBoardModel;

import app.util.AppUtils;
import app.mvp.Dispatcher;
import app.mvp.FeedbackView;
import app.game.start.GameWindowManager;
import app.network.ApiClient;
import app.network.ApiError;
import app.gameplay.ui.misc.EmptyPlaceholder;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Actions passed to dispatch receive the attached view as a HandleCallback, as the lambdas below
 * show.
 */
public class KeymapPresenter extends Dispatcher<HandleCallback> {
    /**
     * Stays -1 until selectModel runs; after that it holds the id passed there (its callers pass
     * the config's file id from the server).
     */
    public int controllerId = -1;
    // 当前模型
    public BaseBean currentModel;
    // 键盘键位代理
    public KeyBoardViewBuilder keyboardPresenter ;
    // 手柄键位代理
    public HandleLayoutBuilder handlePresenter ;
    // 状态容器
    public KeymapState keymapState;

    /**
     * Must be set before any load, save or switch method runs, since most of them begin by
     * clearing its children.
     */
    public RelativeLayout overlayLayout;

    /**
     * GONE rather than INVISIBLE, so a disabled view also gives up its layout space.
     */
    public void applyViewVisibility(View view) {
        if (keymapState.enabled) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike saveHandleController, this does not clear the overlay first; KeyboardListCallback
     * gets the builder captured here, gameID and bean to handle the reply for bean.controllerID
     * and modelId.
     */
    public void saveKeyboardController(HandleKeyboardControllerBean bean, int modelId, int gameID) {
        KeyBoardViewBuilder keyboardPresenter = this.keyboardPresenter;
        ApiClient.ApiClientHolder.instance.getService().getKeyboardDetail(bean.controllerID, modelId)
                .enqueue(new KeyboardListCallback(keyboardPresenter, gameID, bean));
    }

    /**
     * Walks backwards so removing a child does not shift the indices still to be visited. The loop
     * stops at i > 0, so child 0 is always kept, and any YokaCaptureGLSurfaceView at any index is
     * also kept (the video view, a GLSurfaceView).
     */
    public void removeOverlayViews() {
        for (int i = overlayLayout.getChildCount() - 1; i > 0; i--) {
            View child = overlayLayout.getChildAt(i);
            if (!(child instanceof GLSurfaceView)) overlayLayout.removeView(child);
        }
    }

    /**
     * Redraws whichever model selectModel stored. Clearing happens inside each branch, so a null
     * or other model type leaves the overlay as it is. A handle bean is drawn with its own gameId.
     */
    public void saveCurrentModel() {
        if (currentModel instanceof HandleModel.HandleBean) {
            HandleModel.HandleBean handleBean = (HandleModel.HandleBean) currentModel;
            removeOverlayViews();
            handlePresenter.setHandleData(handleBean.gameId,handleBean);
        } else if (currentModel instanceof KeyBoardModel.KeyBoardListBean) {
            KeyBoardModel.KeyBoardListBean listBean = (KeyBoardModel.KeyBoardListBean) currentModel;
            removeOverlayViews();
            // Both fields get separate clones, so edits to keyBoardListBean do not change
            // selectedKeyBean or the stored model.
            keyboardPresenter.keyBoardListBean = BusinessHelper.INSTANCE.cloneObj(listBean);
            keyboardPresenter.selectedKeyBean = BusinessHelper.INSTANCE.cloneObj(listBean);
            keyboardPresenter.addAllKeys(keyboardPresenter.keyBoardListBean);
        }
    }

    /**
     * Keeps the model for saveCurrentModel and puts a new controller bean on keymapState.
     * controllerType is 1 for a handle bean and 0 for a keyboard list bean, the codes
     * ControllerViewHolder2 turns into labels; any other model leaves it unset here.
     */
    public void selectModel(BaseBean model, int gameID,String controllerName) {
        currentModel = model;
        controllerId = gameID;
        HandleKeyboardControllerBean controllerBean = new HandleKeyboardControllerBean();
        controllerBean.controllerID = controllerId;
        controllerBean.controllerName = controllerName;
        if (currentModel instanceof HandleModel.HandleBean) {
            controllerBean.controllerType = 1;
        } else if (currentModel instanceof KeyBoardModel.KeyBoardListBean) {
            controllerBean.controllerType = 0;
        }
        keymapState.controllerBean = controllerBean;
    }

    /**
     * Discards edits in keyBoardListBean by cloning selectedKeyBean over it, then redraws only
     * when lastIndex is -1; for any other index an EmptyPlaceholder event is posted and the
     * cleared overlay is not redrawn here.
     */
    public void saveKeymap() {
        KeyBoardViewBuilder keyboardPresenter = this.keyboardPresenter;
        removeOverlayViews();
        keyboardPresenter.keyBoardListBean = BusinessHelper.INSTANCE.cloneObj(keyboardPresenter.selectedKeyBean);
        if (GameWindowManager.getInstance().statusHolder.lastIndex == -1) {
            keyboardPresenter.addAllKeys(keyboardPresenter.keyBoardListBean);
        } else {
            EventBus.getDefault().post(new EmptyPlaceholder());
        }
    }

    /**
     * Requests the user's default keyboard by the stored user_code; when that preference is
     * missing the empty default is still sent. KeyBoardLoader gets the builder, cb and gameID to
     * handle the reply.
     */
    public void loadUserKeymap(int gameID, IndexCallback cb) {
        KeyBoardViewBuilder keyboardPresenter = this.keyboardPresenter;
        String userCode = AppUtils.getStringPref(keyboardPresenter.context, "user_code", "");
        ApiClient.ApiClientHolder.instance.getService().getDefaultKeyboardByCode(userCode)
                .enqueue(new KeyBoardLoader(keyboardPresenter, cb, gameID));
    }

    public interface OnKeymapSelectListener {
        void onSelect(int count);
    }

    /**
     * Only modes 2 and 3 do anything. Mode 2 is ignored while KeyboardPanel.isLocked; otherwise it
     * clears the overlay and shows activeHandle, fetching the game's handle with type 1 when none
     * is cached. Mode 3 clears the overlay, then posts EmptyPlaceholder if lastIndex is set or
     * else dispatches activeHandle.
     */
    public void switchKeymapMode(int gameID, int currentmode) {
        if (currentmode != 2) {
            if (currentmode == 3) {
                removeOverlayViews();
                if (GameWindowManager.getInstance().statusHolder.lastIndex != -1) {
                    EventBus.getDefault().post(new EmptyPlaceholder());
                } else {
                    dispatch(callback -> callback.onHandleReceived(handlePresenter.activeHandle));
                }
            }
        } else if (!KeyboardPanel.isLocked) {
            removeOverlayViews();
            if (handlePresenter.activeHandle != null) {
                dispatch(callback -> callback.onHandleReceived(handlePresenter.activeHandle));
            } else {
                // HandleModeCallback gets mode 1 here, while loadHandleKeymap uses mode 0 for
                // mainHandle.
                ApiClient.ApiClientHolder.instance.getService().getHandpadDetailByGame(gameID, 1).enqueue(new HandleModeCallback(handlePresenter, 1));
            }
        }
    }

    /**
     * The overlay is cleared before the request, so it stays empty until HandleControllerCallback
     * handles the reply; the bean's controllerID and the controllerID argument are the two ids
     * sent.
     */
    public void saveHandleController(HandleKeyboardControllerBean controllerBean, int controllerID, int gameID) {
        removeOverlayViews();
        HandleLayoutBuilder handlePresenter = this.handlePresenter;
        ApiClient.ApiClientHolder.instance.getService().getHandpadDetail(controllerBean.controllerID, controllerID)
                .enqueue(new HandleControllerCallback(handlePresenter, gameID, controllerBean));
    }

    /**
     * result 0 is success. Type 1 reports completion or sends the error to ActionForwarder1. Types
     * 2 and 3 also need a non-null model, else the error goes to ControllerCallback or
     * ActionForwarder3; on success the HandleModel goes to HandleDataTask2 or HandleDataTask.
     * Other types are ignored.
     */
    public void onRequestResult(int result, int type, BaseModel requestModel, ApiError error) {
        switch (type) {
            case 1:
                if (result == 0) {
                    // Completion goes straight to the view held in viewRef rather than through
                    // dispatch; a null or cleared reference drops it.
                    WeakReference<HandleCallback> callbackRef = this.viewRef;
                    FeedbackView handleCallback = callbackRef == null ? null : callbackRef.get();
                    if (handleCallback != null)
                        ((HandleCallback) handleCallback).onComplete();
                } else {
                    dispatch(new ActionForwarder1(error));
                }
                return;
            case 2:
                if (result != 0 || requestModel == null) {
                    dispatch(new ControllerCallback(error));
                    return;
                }
                // The cast requires a HandleModel for type 2 and 3 replies; any other BaseModel
                // subtype throws ClassCastException.
                HandleModel handleModel = (HandleModel) requestModel;
                dispatch(new HandleDataTask2(handleModel));
                return;
            case 3:
                if (result != 0 || requestModel == null) {
                    dispatch(new ActionForwarder3(error));
                    return;
                }
                HandleModel gameConfigModel = (HandleModel) requestModel;
                dispatch(new HandleDataTask(gameConfigModel));
                return;
        }
    }

    /**
     * 按默认键名列表构建手柄布局（按键、摇杆、方向键），并交给手柄键位代理
     */
    public void loadDefaultHandleLayout(int gameID) {
        HandleLayoutBuilder handlePresenter = this.handlePresenter;
        HandleModel.HandleBean handleBean = new HandleModel.HandleBean();
        HandleModel.HandleListBean listBean = new HandleModel.HandleListBean();
        ArrayList<HandleModel.KeyBean> keyList = new ArrayList<>();
        // Declared raw so RockerBean and DirectionBean instances typed as HandleBaseBean can be
        // added; they reach listBean unchecked.
        ArrayList directionList = new ArrayList<>();
        ArrayList rockerList = new ArrayList<>();
        // keyLabels decides which controls exist: each name matching a case adds one entry, a
        // repeated name adds it again, and an unknown name is skipped by default. New key, rocker
        // and direction beans are built on every pass, and only the one matching the name is kept.
        for (String keyName : handlePresenter.keyLabels) {
            HandleModel.KeyBean keyBean = new HandleModel.KeyBean();
            HandleModel.HandleBaseBean rockerBean = new HandleModel.RockerBean();
            HandleModel.HandleBaseBean directionBean = new HandleModel.DirectionBean();
            switch (keyName) {
                case "LT":
                    // Every key copies its name into text and propertyArray and has one scan code;
                    // e.g. LT is 57 by 57 at x 34, y 60, and RT uses the same size and y at x 548.
                    keyBean.text = keyName;
                    keyBean.propertyArray = new String[]{"LT"};
                    keyBean.textSize = "12f";
                    keyBean.scanCodeArray = new int[]{4369};
                    keyBean.height = 57;
                    keyBean.width = 57;
                    keyBean.x = 34;
                    keyBean.y = 60;
                    keyList.add(keyBean);
                    break;
                case "LB":
                    keyBean.text = keyName;
                    keyBean.propertyArray = new String[]{"LB"};
                    keyBean.textSize = "12f";
                    keyBean.scanCodeArray = new int[]{256};
                    keyBean.height = 57;
                    keyBean.width = 57;
                    keyBean.x = 92;
                    keyBean.y = 107;
                    keyList.add(keyBean);
                    break;
                case "RT":
                    keyBean.text = keyName;
                    keyBean.propertyArray = new String[]{"RT"};
                    keyBean.textSize = "12f";
                    keyBean.scanCodeArray = new int[]{8738};
                    keyBean.height = 57;
                    keyBean.width = 57;
                    keyBean.x = 548;
                    keyBean.y = 60;
                    keyList.add(keyBean);
                    break;
                case "RB":
                    keyBean.text = keyName;
                    keyBean.propertyArray = new String[]{"RB"};
                    keyBean.textSize = "12f";
                    keyBean.scanCodeArray = new int[]{512};
                    keyBean.height = 57;
                    keyBean.width = 57;
                    keyBean.x = 490;
                    keyBean.y = 107;
                    keyList.add(keyBean);
                    break;
                case "LS":
                    keyBean.text = keyName;
                    keyBean.propertyArray = new String[]{"LS"};
                    keyBean.textSize = "12f";
                    keyBean.scanCodeArray = new int[]{64};
                    keyBean.height = 43;
                    keyBean.width = 43;
                    keyBean.x = 34;
                    keyBean.y = 162;
                    keyList.add(keyBean);
                    break;
                case "RS":
                    keyBean.text = keyName;
                    keyBean.propertyArray = new String[]{"RS"};
                    keyBean.textSize = "12f";
                    keyBean.scanCodeArray = new int[]{128};
                    keyBean.height = 43;
                    keyBean.width = 43;
                    keyBean.x = 563;
                    keyBean.y = 162;
                    keyList.add(keyBean);
                    break;
                case "Pause":
                    keyBean.text = keyName;
                    keyBean.propertyArray = new String[]{"Pause"};
                    keyBean.textSize = "12f";
                    keyBean.scanCodeArray = new int[]{32};
                    keyBean.height = 43;
                    keyBean.width = 43;
                    keyBean.x = 167;
                    keyBean.y = 34;
                    keyList.add(keyBean);
                    break;
                case "Start":
                    keyBean.text = keyName;
                    keyBean.propertyArray = new String[]{"Start"};
                    keyBean.textSize = "12f";
                    keyBean.scanCodeArray = new int[]{16};
                    keyBean.height = 43;
                    keyBean.width = 43;
                    keyBean.x = 429;
                    keyBean.y = 34;
                    keyList.add(keyBean);
                    break;
                case "A":
                    keyBean.text = keyName;
                    keyBean.propertyArray = new String[]{"A"};
                    // A, B, X and Y use text size 20f; every other key here uses 12f.
                    keyBean.textSize = "20f";
                    keyBean.scanCodeArray = new int[]{4096};
                    keyBean.height = 57;
                    keyBean.width = 57;
                    keyBean.x = 487;
                    keyBean.y = 285;
                    keyList.add(keyBean);
                    break;
                case "B":
                    keyBean.text = keyName;
                    keyBean.propertyArray = new String[]{"B"};
                    keyBean.textSize = "20f";
                    keyBean.scanCodeArray = new int[]{8192};
                    keyBean.height = 57;
                    keyBean.width = 57;
                    keyBean.x = 536;
                    keyBean.y = 237;
                    keyList.add(keyBean);
                    break;
                case "X":
                    keyBean.text = keyName;
                    keyBean.propertyArray = new String[]{"X"};
                    keyBean.textSize = "20f";
                    keyBean.scanCodeArray = new int[]{16384};
                    keyBean.height = 57;
                    keyBean.width = 57;
                    keyBean.x = 439;
                    keyBean.y = 237;
                    keyList.add(keyBean);
                    break;
                case "Y":
                    keyBean.text = keyName;
                    keyBean.propertyArray = new String[]{"Y"};
                    keyBean.textSize = "20f";
                    keyBean.scanCodeArray = new int[]{-32768};
                    keyBean.height = 57;
                    keyBean.width = 57;
                    keyBean.x = 487;
                    keyBean.y = 188;
                    keyList.add(keyBean);
                    break;
                case "rocker_l":
                    // Rocker and direction entries set no text or scan code, only property, size
                    // and position; the left rocker is 112 square at (33, 224).
                    rockerBean.propertyArray = new String[]{"rocker_l"};
                    rockerBean.height = 112;
                    rockerBean.width = 112;
                    rockerBean.x = 33;
                    rockerBean.y = 224;
                    rockerList.add(rockerBean);
                    break;
                case "Direction":
                    directionBean.propertyArray = new String[]{"Direction"};
                    directionBean.height = 100;
                    directionBean.width = 100;
                    directionBean.x = 168;
                    directionBean.y = 241;
                    directionList.add(directionBean);
                    break;
                default:
                    break;
            }
        }
        listBean.keyList = keyList;
        listBean.rockerList = rockerList;
        listBean.directionList = directionList;
        handleBean.handleListBean = listBean;
        // The default layout is drawn locally through the handle builder; no request is made.
        handlePresenter.setHandleData(gameID, handleBean);
    }

    /**
     * 从后台获取键盘列表
     * @param gameID 游戏ID
     */
    public void loadKeyboardKeymap(int gameID, boolean isEditing) {
        removeOverlayViews();
        // Only a null selectedKeyBean triggers a server request (type 0). Otherwise keyBoardListBean
        // is drawn as it is, so it must not be null.
        if (keyboardPresenter.selectedKeyBean == null) {
            // Type 0 asks for the game's keyboard layout; KeyBoardFallbackLoader receives
            // isEditing to use when the reply arrives.
            ApiClient.ApiClientHolder.instance.getService().getKeyboardDetailByGame(gameID, 0).enqueue(
                    new KeyBoardFallbackLoader(keyboardPresenter,isEditing));
        } else { //已有布局直接加载
            keyboardPresenter.addAllKeys(keyboardPresenter.keyBoardListBean);
        }
    }

    /**
     * 从后台获取手柄列表
     * @param gameID 游戏ID
     */
    public void loadHandleKeymap(int gameID) {
        removeOverlayViews();
        // mainHandle serves as the cache: when present it is dispatched to the view without a
        // request, otherwise the game's handle is fetched with type 0 and HandleModeCallback mode
        // 0.
        if (handlePresenter.mainHandle == null) {
            ApiClient.ApiClientHolder.instance.getService().getHandpadDetailByGame(gameID,0).enqueue(new HandleModeCallback(handlePresenter,0));
        } else {
            dispatch(callback -> callback.onHandleReceived(handlePresenter.mainHandle));
        }
    }


}
