package app.network;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.calnelor.zennorio.application.ZennoRioApplication;
import com.calnelor.zennorio.bean.BaseModel;

import app.model.VisibilityState;

import common.util.AppUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import k.y;

public abstract class ApiCallback<T extends BaseModel> implements k.d_2<T> {

    public abstract void onSuccess(T response);

    public abstract void onError(ApiError error);

    @Override
    public void onResponse(@NonNull k.b_2<T> call, @NonNull y<T> response) {
        if (response.a.c == 200) {
            if (response.b != null) {
                if (response.b.mCode == 0) {
                    onSuccess(response.b);
                } else {
                    onError(new ApiError(response.b.mCode, response.b.mErrorMsg));
                }
            } else {
                onError(new ApiError(1, "服务器出错，请稍后访问"));
            }
        } else if (response.a.c == 401) {
            if (AppUtils.isLoggedIn(ZennoRioApplication.instance)) {
                AppUtils.clearLoginInfo();
                org.greenrobot.eventbus.EventBus.getDefault().post(new VisibilityState(false));
            }
            onError(new ApiError(401, "Token已经过期"));
        } else {
            onError(new ApiError(504, "服务器出错，请稍后访问"));
        }
        onComplete();
    }

    @Override
    public void onFailure(@NonNull k.b_2<T> call, @NonNull Throwable t) {
        if (t instanceof SocketTimeoutException) {
            onError(new ApiError(30, "连接超时"));
        } else if (t instanceof ConnectException) {
            onError(new ApiError(31, "网络不给力，请重试"));
        } else if (t instanceof UnknownError) {
            onError(new ApiError(32, "未找到服务器"));
        } else {
            onError(new ApiError(31, "网络不给力，请重试"));
        }

        t.getMessage();
        TextUtils.isEmpty("RetroFitCallback");
        onComplete();
    }

    public void onComplete() {
    }

}
