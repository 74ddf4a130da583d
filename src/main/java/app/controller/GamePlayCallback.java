/*
 * A Retrofit BaseModel callback for the play screen. The constructor keeps nothing from the
 * activity, and neither callback does any work.
 */
package app.controller;

import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.gameplay.GamePlayActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GamePlayCallback implements Callback<BaseModel> {
    public GamePlayCallback(GamePlayActivity gamePlayActivity) {
    }

    @Override
    public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {

    }

    /**
     * Failures return silently, so the activity never learns that the request failed.
     */
    @Override
    public void onFailure(Call<BaseModel> call, Throwable t) {

    }
}
