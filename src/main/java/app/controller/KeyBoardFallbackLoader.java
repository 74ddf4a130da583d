/*
 * Handles the server reply to a keyboard layout request made by KeyBoardViewBuilder. A usable
 * layout replaces the drawn keys, while a reply with no layout can switch the controller to
 * selection 2 when showFallback is set. Request errors are ignored.
 */
package app.controller;

import com.calnelor.zennorio.BusinessHelper;
import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.model.KeyBoardModel;

import app.network.ApiCallback;
import app.network.ApiError;

public class KeyBoardFallbackLoader extends ApiCallback {
    public final KeyBoardViewBuilder host;
    public final boolean showFallback;

    public KeyBoardFallbackLoader(KeyBoardViewBuilder keyboardViewBuilder, boolean showFallback) {
        this.host = keyboardViewBuilder;
        this.showFallback = showFallback;
    }

    @Override
    public void onSuccess(BaseModel baseModel) {
        KeyBoardModel keyBoardModel = (KeyBoardModel) baseModel;
        // The reply counts as empty when data or its list bean is null, or when all three key
        // lists are null; one non-null list is enough to draw.
        if (keyBoardModel.data == null || keyBoardModel.data.keyBoardListBean == null || (keyBoardModel.data.keyBoardListBean.textKeyList == null && keyBoardModel.data.keyBoardListBean.mouseKeyList == null && keyBoardModel.data.keyBoardListBean.rockerKeyList == null)) {
            if (this.showFallback) {
                KeymapPresenter keyboardController = this.host.keyboardController;
                // Both the presenter state and the activity are set to 2; host.context must
                // implement ControllerCallbacks for the cast to succeed.
                keyboardController.keymapState.selectedIndex = 2;
                ((ControllerCallbacks) this.host.context).onSelect(2);
            }
        } else {
            // selectedKeyBean keeps the server bean and the cloneObj result is what gets drawn,
            // after the old overlay views are cleared.
            this.host.selectedKeyBean = keyBoardModel.data.keyBoardListBean;
            this.host.keyBoardListBean = BusinessHelper.INSTANCE.cloneObj(this.host.selectedKeyBean);
            this.host.keyboardController.removeOverlayViews();

            this.host.addAllKeys(this.host.keyBoardListBean);
        }
    }

    @Override
    public void onError(ApiError error) {
    }
}
