/*
 * On a successful reply it casts the model to GameBeanModel and shows its game name on the storage
 * layout's binding; on failure it only logs a tagged message.
 */
package app.gameplay.ui.storage;

import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.gameplay.settings.GameStorageManageLayout;
import com.calnelor.zennorio.http.model.GameBeanModel;

import app.util.AppUtils;
import app.network.ApiCallback;
import app.network.ApiError;

public class GameIconCallback extends ApiCallback {
    public final GameStorageManageLayout layout;

    public GameIconCallback(GameStorageManageLayout layout) {
        this.layout = layout;
    }
    @Override
    public void onSuccess(BaseModel model) {
        GameBeanModel baseModel = (GameBeanModel) model;
        // Skipped when the layout has no binding; baseModel.data is not checked, so the reply must
        // carry data.
        if (layout.binding != null) {
            layout.binding.setGameName(baseModel.data.gameName);
        }
    }

    @Override
    public void onError(ApiError error) {
        AppUtils.logTagged("GameStorageManageLayout","get game icon error");
    }
}
