/*
 * Handles the keyboard layout reply for KeyBoardViewBuilder. It reports the controller ID through
 * IndexCallback, stores the server layout and its cloneObj result on the builder, registers a
 * further clone with the keyboard presenter in mode 0, and redraws the keys. On error it reports
 * index 0.
 */
package app.controller;

import com.calnelor.zennorio.BusinessHelper;
import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.bean.HandleKeyboardControllerBean;
import com.calnelor.zennorio.http.model.KeyBoardModel;

import app.network.ApiCallback;
import app.network.ApiError;

public class KeyBoardLoader extends ApiCallback {
    public final KeyBoardViewBuilder host;
    public final IndexCallback controllerListener;
    public final int mode;

    public KeyBoardLoader(KeyBoardViewBuilder keyboardViewBuilder, IndexCallback controllerListener, int mode) {
        this.host = keyboardViewBuilder;
        this.controllerListener = controllerListener;
        this.mode = mode;
    }

    @Override
    public void onSuccess(BaseModel baseModel) {
        KeyBoardModel keyBoardModel = (KeyBoardModel) baseModel;

        // The index is reported before the data checks, so the listener hears back even when no
        // layout arrives, getting 0 when data is null.
        if (this.controllerListener != null) {
            this.controllerListener.onIndex(keyBoardModel.data == null ? 0 : keyBoardModel.data.controllerID);
        }
        if (keyBoardModel.data == null || keyBoardModel.data.keyBoardListBean == null) {
            return;
        }

        this.host.selectedKeyBean = keyBoardModel.data.keyBoardListBean;
        this.host.keyBoardListBean = BusinessHelper.INSTANCE.cloneObj(this.host.selectedKeyBean);

        // Mode 0 also passes a separate cloneObj result to selectModel with the reply's controller
        // ID and an empty name; other modes only redraw.
        if (this.mode == 0) {
            HandleKeyboardControllerBean bean = new HandleKeyboardControllerBean();
            bean.controllerID = keyBoardModel.data.controllerID;
            bean.controllerName = "";

            KeyBoardModel.KeyBoardListBean bean2 = BusinessHelper.INSTANCE.cloneObj(this.host.selectedKeyBean);
            this.host.keyboardController.selectModel(bean2, bean.controllerID, bean.controllerName);
        }
        // Existing overlay views are removed before the new keys are added.
        this.host.keyboardController.removeOverlayViews();
        this.host.addAllKeys(this.host.keyBoardListBean);
    }

    @Override
    public void onError(ApiError error) {
        // A failed request reports 0, the same value a reply without data gives.
        if (this.controllerListener != null) {
            this.controllerListener.onIndex(0);
        }
    }
}
