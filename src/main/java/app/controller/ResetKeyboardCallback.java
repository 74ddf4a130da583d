/*
 * Applies a reset keyboard layout returned by the server. When the reply holds a layout with at
 * least one of its text, mouse or rocker lists, the server object becomes selectedKeyBean and a
 * deep copy becomes the editable keyBoardListBean. The overlay is then cleared and redrawn from
 * the copy. Other replies change nothing, and errors show a failure toast.
 */
package app.controller;

import com.calnelor.zennorio.BusinessHelper;
import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.model.KeyBoardModel;
import com.calnelor.cloudpc.R;

import app.util.AppUtils;
import app.network.ApiCallback;
import app.network.ApiError;

/**
 * 重置键盘配置回调
 */
public class ResetKeyboardCallback extends ApiCallback {
    public final KeyBoardViewBuilder presenter;

    public ResetKeyboardCallback(KeyBoardViewBuilder presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseModel model) {
        // For example, a layout whose three lists are all null is ignored without any message.
        if (((KeyBoardModel) model).data != null
                && ((KeyBoardModel) model).data.keyBoardListBean != null
                && (((KeyBoardModel) model).data.keyBoardListBean.textKeyList != null
                ||((KeyBoardModel) model).data.keyBoardListBean.mouseKeyList != null
                ||((KeyBoardModel) model).data.keyBoardListBean.rockerKeyList != null)) {
            presenter.selectedKeyBean = ((KeyBoardModel) model).data.keyBoardListBean;
            //这里把请求回来的bean对象深度复制一份
            presenter.keyBoardListBean = BusinessHelper.INSTANCE.cloneObj(presenter.selectedKeyBean);

            //初始化键位界面
            presenter.keyboardController.removeOverlayViews();
            presenter.addAllKeys(presenter.keyBoardListBean);
        }
    }

    @Override
    public void onError(ApiError error) {
        AppUtils.showToastRes(R.string.config_keyboard_reset_failure);
    }
}
