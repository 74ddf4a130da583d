/*
 * Retrofit callback typed to BaseModel and built from a GamePlayActivity. The constructor keeps no
 * reference to the activity, and both the response and failure handlers return without doing
 * anything.
 */
package app.controller;

import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.gameplay.GamePlayActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GamePlayRequestCallback implements Callback<BaseModel> {
    public GamePlayRequestCallback(GamePlayActivity activity) {
    }

    @Override
    public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
    }

    @Override
    public void onFailure(Call<BaseModel> call, Throwable t) {
    }
}
