/*
 * Reports the result of a card-use request with a short toast against the info dialog's context.
 * On success it shows a fixed success string, and on failure it shows the error's own message.
 */
package app.game.start;

import android.widget.Toast;

import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.window.GameInfoDialog;
import com.calnelor.cloudpc.R;

import app.network.ApiCallback;
import app.network.ApiError;

public class CardUseCallback extends ApiCallback<BaseModel> {
    public final GameInfoDialog dialog;

    public CardUseCallback(GameInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(BaseModel baseModel) {
        Toast.makeText(dialog.context, R.string.card_use_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(ApiError error) {
        Toast.makeText(dialog.context, error.message, Toast.LENGTH_SHORT).show();
    }
}
