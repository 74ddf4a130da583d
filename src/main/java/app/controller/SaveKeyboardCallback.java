/*
 * Handles the reply to saving the edited keyboard layout. Success shows a toast, makes
 * selectedKeyBean a deep copy of the edited keyBoardListBean and posts an EmptyPlaceholder event
 * on the default EventBus. Failure shows only a toast.
 */
package app.controller;

import android.widget.Toast;

import com.calnelor.zennorio.BusinessHelper;
import com.calnelor.zennorio.bean.BaseModel;

import app.gameplay.ui.misc.EmptyPlaceholder;
import app.network.ApiCallback;
import app.network.ApiError;

import org.greenrobot.eventbus.EventBus;

/**
 * 保存键盘配置接口
 */
public class SaveKeyboardCallback extends ApiCallback<BaseModel> {
    public final KeyBoardViewBuilder presenter;

    public SaveKeyboardCallback(KeyBoardViewBuilder presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseModel model) {
        Toast.makeText(presenter.context, "保存成功", Toast.LENGTH_LONG).show();
        //保存成功，发送事件通知更新列表
        presenter.selectedKeyBean = BusinessHelper.INSTANCE.cloneObj(presenter.keyBoardListBean);
        EventBus.getDefault().post(new EmptyPlaceholder());
    }

    @Override
    public void onError(ApiError error) {
        // On failure the edits stay in keyBoardListBean, and selectedKeyBean keeps its previous
        // value.
        Toast.makeText(presenter.context, "保存失败", Toast.LENGTH_LONG).show();
    }
}
