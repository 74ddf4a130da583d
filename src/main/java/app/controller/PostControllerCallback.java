/*
 * Handles the reply to saving a new keyboard configuration. A reply with data shows a success
 * toast and then acts by mode. Mode 1 reports the new controller ID to callback and saves the
 * current model. Mode 2 selects a copy of the edited layout under the new ID and name, refreshes
 * selectedKeyBean and reports the ID. Any other mode only shows the toast.
 */
package app.controller;

import android.widget.Toast;

import com.calnelor.zennorio.BusinessHelper;
import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.model.PostPCControllerResponse;

import app.network.ApiCallback;
import app.network.ApiError;

/**
 * 保存新增键盘配置结果回调
 */
public class PostControllerCallback extends ApiCallback {

    public final KeyBoardViewBuilder presenter;

    public final int mode;
    public final KeymapPresenter.OnKeymapSelectListener callback;
    public final String name;
    public PostControllerCallback(KeyBoardViewBuilder presenter, int mode, KeymapPresenter.OnKeymapSelectListener callback, String name) {
        this.presenter = presenter;
        this.mode = mode;
        this.callback = callback;
        this.name = name;
    }

    @Override
    public void onSuccess(BaseModel model) {
        PostPCControllerResponse response = (PostPCControllerResponse) model;
        // A null reply or missing data shows no toast at all.
        if (response != null && response.data != null) {
            Toast.makeText(presenter.context, "保存成功", Toast.LENGTH_LONG).show();

            if (mode == 1) {
                //回调选中键位
                if(callback != null) {
                    callback.onSelect(response.data != null ? response.data.controllerID : 0);
                    presenter.keyboardController.saveCurrentModel();
                }
            }  else if(mode == 2) {
                //设置选中键位
                presenter.keyboardController.selectModel(BusinessHelper.INSTANCE.cloneObj(presenter.keyBoardListBean), response.data.controllerID, name);
                // Separate clones keep the selected model, selectedKeyBean and the edited
                // keyBoardListBean from sharing one object.
                presenter.selectedKeyBean = BusinessHelper.INSTANCE.cloneObj(presenter.keyBoardListBean);
                //回调新配置的ID
                if(callback != null)
                    callback.onSelect(response.data != null ? response.data.controllerID : 0);
            }
        }
    }

    /**
     * 请求接口出错
     *
     * @param error 错误信息
     */
    @Override
    public void onError(ApiError error) {
        Toast.makeText(presenter.context, "保存失败", Toast.LENGTH_LONG).show();
    }
}
