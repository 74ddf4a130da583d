/*
 * Callback for a BaseModel API request. It takes a mini-game fragment but keeps nothing, and does
 * nothing on success or error.
 */
package app.minigame;

import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.minigame.MiniGameFragment;

import app.network.ApiError;
import app.network.ApiCallback;

public class MiniGameLoadCallback extends ApiCallback<BaseModel> {
    public MiniGameLoadCallback (MiniGameFragment fragment) {
    }
    @Override
    public void onSuccess(BaseModel baseModel) {
    }

    @Override
    public void onError(ApiError error) {
    }
}
