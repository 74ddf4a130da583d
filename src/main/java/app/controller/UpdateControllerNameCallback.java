/*
 * Handles the reply to renaming a controller configuration. On success it shows a toast, writes
 * the new name into the controller bean and refreshes the whole list. On error it only shows a
 * toast, so the displayed name stays the old one.
 */
package app.controller;

import android.widget.Toast;

import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.bean.HandleKeyboardControllerBean;

import app.network.ApiCallback;
import app.network.ApiError;

/**
 * 更新配置名称回调
 */
public class UpdateControllerNameCallback extends ApiCallback<BaseModel> {
    public final MyControllerListAdapter presenter;

    //记录当前选中配置和新的名称
    public final HandleKeyboardControllerBean controller;
    public final String name;

    public UpdateControllerNameCallback(MyControllerListAdapter presenter, HandleKeyboardControllerBean controller, String name) {
        this.presenter = presenter;
        this.controller = controller;
        this.name = name;
    }

    @Override
    public void onSuccess(BaseModel model) {
        //刷新界面显示
        Toast.makeText(presenter.fragment.getContext(), "更新名称成功", Toast.LENGTH_SHORT).show();
        // The bean is changed only after the server accepts the new name.
        controller.controllerName = name;
        presenter.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(ApiError error) {
        Toast.makeText(presenter.fragment.getContext(), "更新名称失败", Toast.LENGTH_SHORT).show();
    }
}
