package app.controller;

import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.gameplay.GamePlayActivity;

import k.b_2;
import k.d_2;
import k.y;

/**
 * Every callback body is empty, so responses and failures are ignored and the activity is not
 * kept.
 */
public class GamePlayRequestCallback implements d_2<BaseModel> {
    public GamePlayRequestCallback(GamePlayActivity activity) {
    }

    @Override
    public void onResponse(b_2<BaseModel> call, y<BaseModel> response) {
    }

    @Override
    public void onFailure(b_2<BaseModel> call, Throwable t) {
    }
}
