/*
 * Dispatcher action that passes the privilege config list to VipView.showPrivileges. The model's
 * data must be non-null, as PrivilegeConfigListener checks.
 */
package app.vip;

import androidx.annotation.NonNull;

import com.calnelor.zennorio.http.model.PrivilegeConfigModel;

import app.mvp.Dispatcher;

public class PrivilegeConfigCallback implements Dispatcher.Action {

    private final PrivilegeConfigModel model;

    public PrivilegeConfigCallback(PrivilegeConfigListener privilegeConfigListener, PrivilegeConfigModel model) {
        this.model = model;
    }

    @Override
    public void run(@NonNull Object object) {
        ((VipView) object).showPrivileges(model.data.configBeanList);
    }
}
