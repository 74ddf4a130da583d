/*
 * View contract for the VIP screen, called by the price, privilege and error actions that
 * OpenVipPresenter dispatches.
 */
package app.vip;

import com.calnelor.zennorio.http.model.OpenVipPriceModel;
import com.calnelor.zennorio.http.model.PrivilegeConfigModel;

import app.mvp.FeedbackView;
import app.network.ApiError;

import java.util.List;

public interface VipView extends FeedbackView {

    void showPrices(List<OpenVipPriceModel.OpenVipPriceBean> priceBeanList, int type);

    void showPrivileges(List<PrivilegeConfigModel.PrivilegeConfigBean> configBeanList);

    void showError(ApiError error);
}
