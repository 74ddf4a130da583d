/*
 * Retrofit callback base that turns every HTTP outcome into one onSuccess or onError call on the
 * subclass, followed by onComplete. onResponse treats only status 200 with a non-null body whose
 * mCode is 0 as success; every other body, a 401 and every other status become an ApiError.
 * onFailure maps transport exceptions to local error codes. A 401 while logged in also clears the
 * stored user prefs and posts a VisibilityState(false) event before the error is reported.
 */
package app.network;


import androidx.annotation.NonNull;

import com.calnelor.zennorio.application.ZennoRioApplication;
import com.calnelor.zennorio.bean.BaseModel;

import app.model.VisibilityState;
import app.util.AppUtils;

import org.greenrobot.eventbus.EventBus;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ApiCallback<T extends BaseModel> implements Callback<T> {

    public abstract void onSuccess(T response);

    public abstract void onError(ApiError error);

    @Override
    public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
        // Only exactly 200 counts here; another 2xx such as 204 falls to the last branch and is
        // reported as 504.
        if (response.code() == 200) {
            if (response.body() != null) {
                if (response.body().mCode == 0) {
                    onSuccess(response.body());
                } else {
                    onError(new ApiError(response.body().mCode, response.body().mErrorMsg));
                }
            } else {
                onError(new ApiError(1, "服务器出错，请稍后访问"));
            }
        } else if (response.code() == 401) {
            // Prefs are cleared and the event posted only while still logged in, so a burst of
            // 401s does this once and then just reports errors.
            if (AppUtils.isLoggedIn(ZennoRioApplication.instance)) {
                AppUtils.clearUserPrefs();
                EventBus.getDefault().post(new VisibilityState(false));
            }
            onError(new ApiError(401, "Token已经过期"));
        } else {
            onError(new ApiError(504, "服务器出错，请稍后访问"));
        }
        // Reached on every path after the single onSuccess or onError, so subclasses can put
        // cleanup that must always run into onComplete.
        onComplete();
    }

    @Override
    public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
        if (t instanceof SocketTimeoutException) {
            onError(new ApiError(30, "连接超时"));
        } else if (t instanceof ConnectException) {
            onError(new ApiError(31, "网络不给力，请重试"));
        } else if (t instanceof UnknownHostException) {
            onError(new ApiError(32, "未找到服务器"));
        } else {
            // Any other throwable shares code 31 with ConnectException.
            onError(new ApiError(31, "网络不给力，请重试"));
        }

        t.getMessage();
        onComplete();
    }

    /**
     * No-op hook; override it for work needed after both success and error.
     */
    public void onComplete() {
    }

}
