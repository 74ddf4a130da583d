/*
 * Dispatcher action that delivers a stored ApiError by casting the listener it is run with to
 * ResultListener and calling onError.
 */
package app.personal.comment;

import androidx.annotation.NonNull;

import app.network.ApiError;
import app.mvp.Dispatcher;

public class FollowResultRunner implements Dispatcher.Action {
    /**
     * 错误信息
     */
    public final ApiError result;

    public FollowResultRunner(SessionRequest cookie, ApiError result) {
        this.result = result;
    }

    @Override
    public void run(@NonNull Object listener) {
        ((ResultListener) listener).onError(result);
    }
}
