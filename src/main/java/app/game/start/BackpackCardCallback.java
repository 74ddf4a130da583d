/*
 * Handles the reply to a backpack card lookup made from the game info dialog. When a usable card
 * comes back, it offers to use it; otherwise it offers to open the shop. A failed request becomes
 * a short toast with the error message.
 */
package app.game.start;

import android.widget.Toast;

import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.bean.BackpackCardBean;
import com.calnelor.zennorio.http.model.BackpackCardModel;
import com.calnelor.zennorio.window.GameInfoDialog;
import com.calnelor.cloudpc.R;

import app.network.ApiCallback;
import app.network.ApiError;
import app.util.AppUtils;

public class BackpackCardCallback extends ApiCallback {
    public final GameInfoDialog dialog;

    public BackpackCardCallback(GameInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(BaseModel baseModel) {
        BackpackCardBean backpackCardBean = ((BackpackCardModel) baseModel).backpackCardBean;
        // A missing bean and a backpackID of 0 both count as having no card. A non-zero id goes to
        // UseCardListener, which requests the accelerate action with it. Both dialogs get the same
        // four-value int array.
        if (backpackCardBean != null
                && backpackCardBean.backpackID != 0) {
            AppUtils.createDefaultOperateDialog(dialog.context, R.layout.dialog_use_card,
                    dialog.context.getString(R.string.not_use),
                    dialog.context.getString(R.string.use_accelerate_card),
                    new int[]{39, 0, 39, 0},
                    new UseCardListener(dialog, backpackCardBean.backpackID)).show();
        } else {
            AppUtils.createDefaultOperateDialog(dialog.context, R.layout.dialog_no_card,
                    dialog.context.getString(R.string.drop_it),
                    dialog.context.getString(R.string.goto_buy),
                    new int[]{39, 0, 39, 0},
                    new GoShopListener(dialog)).show();
        }
    }

    @Override
    public void onError(ApiError error) {
        Toast.makeText(dialog.context, error.message, Toast.LENGTH_SHORT).show();
    }
}
