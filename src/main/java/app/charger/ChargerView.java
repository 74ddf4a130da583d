/*
 * View contract that the charger actions call through the ChargerPresenter: one method for the
 * page bean, one for the description text, and one for the empty state.
 */
package app.charger;

import com.calnelor.zennorio.http.model.ChargerPageModel;

import app.mvp.FeedbackView;

public interface ChargerView extends FeedbackView {

        void showChargerPage(ChargerPageModel.ChargerPageBean pageListBean);
        void showChargerDesc(String desc);

        void showEmpty();
}
