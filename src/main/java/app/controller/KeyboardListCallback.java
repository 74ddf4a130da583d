/*
 * Loads a keyboard layout from the server into the builder. On a reply with a non-null layout, it
 * stores the server object as selectedKeyBean and a deep copy as keyBoardListBean, which is what
 * gets drawn and edited. In mode 0 it also selects a third copy under the controller's ID and
 * name. It then clears the overlay and draws every key. Errors and empty replies leave the current
 * state untouched.
 */
package app.controller;

import com.calnelor.zennorio.BusinessHelper;
import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.bean.HandleKeyboardControllerBean;
import com.calnelor.zennorio.http.model.KeyBoardModel;

import app.network.ApiCallback;
import app.network.ApiError;

/**
 * 键盘配置相关回调
 */
public class KeyboardListCallback extends ApiCallback {
    public final KeyBoardViewBuilder presenter;

    public final int mode;

    //记录当前选中键位和更新的时候用
    public final HandleKeyboardControllerBean controller;

    public KeyboardListCallback(KeyBoardViewBuilder presenter, int mode, HandleKeyboardControllerBean controller) {
        this.presenter = presenter;
        this.mode = mode;
        this.controller = controller;
    }

    @Override
    public void onSuccess(BaseModel model) {
        // The model is cast to KeyBoardModel; missing data or a missing layout skips every step
        // below.
        if (((KeyBoardModel) model).data != null && ((KeyBoardModel) model).data.keyBoardListBean != null) {

            presenter.selectedKeyBean = ((KeyBoardModel) model).data.keyBoardListBean;
            //这里把请求回来的bean对象深度复制一份
            presenter.keyBoardListBean = BusinessHelper.INSTANCE.cloneObj(presenter.selectedKeyBean);

            //初始化设置选中键位
            if (mode == 0) {
                //选中的键位用单独复制的一份，避免选中和编辑用同一份
                presenter.keyboardController.selectModel(BusinessHelper.INSTANCE.cloneObj(presenter.selectedKeyBean), controller.controllerID, controller.controllerName);
            }

            //初始化键位界面
            presenter.keyboardController.removeOverlayViews();
            presenter.addAllKeys(presenter.keyBoardListBean);
        }
    }

    /**
     * 请求接口出错
     *
     * @param error 错误信息
     */
    @Override
    public void onError(ApiError error) {

    }
}
