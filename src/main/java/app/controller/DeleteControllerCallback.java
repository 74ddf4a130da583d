/*
 * Handles the result of a delete request for one controller configuration. On success it clears
 * the adapter's selection, calls previewController(null) on the fragment's configController,
 * removes the item from the list and shows a toast. On error it only shows a toast.
 */
package app.controller;

import android.widget.Toast;

import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.gameplay.MyControllerFragment;
import com.calnelor.zennorio.http.bean.HandleKeyboardControllerBean;

import app.network.ApiCallback;
import app.network.ApiError;

/**
 * 删除配置回调
 */
public class DeleteControllerCallback extends ApiCallback<BaseModel> {
    public final MyControllerListAdapter presenter;

    public final HandleKeyboardControllerBean controller;

    public DeleteControllerCallback(MyControllerListAdapter presenter, HandleKeyboardControllerBean controller) {
        this.presenter = presenter;
        this.controller = controller;
    }

    @Override
    public void onSuccess(BaseModel model) {
        // The selection is cleared (holder null, position -1) before the row is removed, so none
        // is kept for the deleted item.
        presenter.selectedHolder = null;
        presenter.selectedPosition = -1;
        //清除脏数据
        ((MyControllerFragment) presenter.fragment).configController.previewController(null);
        //删除列表中数据
        presenter.removeItem(controller);
        //提示删除成功
        Toast.makeText(presenter.fragment.getContext(), "删除成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(ApiError error) {
        Toast.makeText(presenter.fragment.getContext(), "删除失败", Toast.LENGTH_SHORT).show();
    }
}
