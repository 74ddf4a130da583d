/*
 * API callback for the VIP privilege config request. When data and its list are present, it
 * dispatches a PrivilegeConfigCallback through OpenVipPresenter.
 */
package app.vip;

import androidx.annotation.NonNull;

import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.model.PrivilegeConfigModel;

import app.mvp.Dispatcher;
import app.network.ApiCallback;
import app.network.ApiError;

public class PrivilegeConfigListener extends ApiCallback {

    private final OpenVipPresenter presenter;

    public PrivilegeConfigListener(OpenVipPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseModel baseModel) {
        PrivilegeConfigModel model = (PrivilegeConfigModel) baseModel;
        // A missing data object or list dispatches nothing, so showPrivileges is never called with
        // null.
        if (model.data != null && model.data.configBeanList != null) {
            presenter.dispatch(new PrivilegeConfigCallback(this, model));
        }
    }

    @Override
    public void onError(ApiError error) {
        // An action is still dispatched on failure, but its run does nothing, so the view is
        // unchanged.
        presenter.dispatch(new Dispatcher.Action() {
            @Override
            public void run(@NonNull Object obj) {
                // 失败时界面不做处理
            }
        });
    }
}
