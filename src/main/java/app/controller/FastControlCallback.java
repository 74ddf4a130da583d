/*
 * A Retrofit callback for requests that return a BaseModel. The constructor keeps no reference to
 * its setting argument, and neither callback acts on the result.
 */
package app.controller;

import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.gameplay.FastControlSetting;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 仅用来监听服务器的返回事件
 */
public class FastControlCallback implements Callback<BaseModel> {
    public FastControlCallback(FastControlSetting fastControlSetting) {
    }

    @Override
    public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
    }

    /**
     * A network or conversion failure ends here with no logging, retry or user feedback.
     */
    @Override
    public void onFailure(Call<BaseModel> call, Throwable t) {
    }
}
