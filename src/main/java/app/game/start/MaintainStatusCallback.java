/*
 * Handles a maintenance-status reply before a game flow goes on. Status 1 shows a maintenance
 * notice and stops there, while any other status, a reply without data or a request error runs the
 * listener so the flow continues. When the floating window's status is 3, the notice is delayed
 * and is preceded by a close-game request.
 */
package app.game.start;

import android.app.Activity;
import android.os.Handler;
import android.widget.Toast;

import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.model.MaintainStatusModel;
import com.calnelor.cloudpc.R;

import app.activity.ActivityStack;
import app.util.DialogFactory;
import app.network.ApiCallback;
import app.network.ApiError;

import app.util.AppUtils;

public final class MaintainStatusCallback extends ApiCallback {

    /**
     * Continuation run when no maintenance blocks; it may be null, in which case nothing follows.
     */
    public final VoidCallback listener;

    public MaintainStatusCallback(VoidCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(BaseModel baseModel) {
        MaintainStatusModel.MaintainStatusBean dataBean = ((MaintainStatusModel) baseModel).data;
        if (dataBean != null) {
            int status = dataBean.status;
            String content = dataBean.content;

            if (status == 1) { // 告诉用户维护
                Activity topActivity = ActivityStack.getInstance().getTopActivity();
                // In status 3 the user gets a toast now. After 302000 ms (5 min 2 s) the game is
                // closed and the notice is shown on the activity that was on top when the reply
                // came.
                if (GameWindowManager.getInstance().status == 3) {
                    //稍后维护
                    Toast.makeText(topActivity, R.string.maintain_tip, Toast.LENGTH_LONG).show();
                    // new Handler() binds to the calling thread's looper, so this needs a thread
                    // that has one.
                    new Handler().postDelayed(() -> {
                        AppUtils.sendCloseGame();
                        DialogFactory.createNoticeDialog(topActivity,
                                topActivity.getString(com.example.core.R.string.maintain_notification),
                                content, NoOpClickListener.INSTANCE)
                                .show();
                    }, 302000L);

                } else {
                    // Otherwise the notice shows immediately; in neither maintenance case is the
                    // listener run.
                    DialogFactory.createNoticeDialog(topActivity,
                            topActivity.getString(com.example.core.R.string.maintain_notification),
                            content, null)
                            .show();
                }
            } else {
                if (listener != null) {
                    listener.run();
                }
            }
        } else if (listener != null) {
            listener.run();
        }
    }

    @Override
    public void onError(ApiError apiError) {
        // A failed check does not block the caller.
        if (listener != null) {
            listener.run();
        }
    }
}
