/*
 * Handles the reply to a real-name certification status check made before a game launch. On
 * success it stores whether the user is certified in the user_cert preference. It then either
 * queues the game through the presenter or shows the certification dialog. The dialog appears only
 * when the server's switch is 2, the user is uncertified, and no skip was recorded for today. On
 * error it only shows the message as a toast.
 */
package app.game.start;

import android.content.Context;
import android.widget.Toast;

import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.bean.GameBean;
import com.calnelor.zennorio.http.bean.RealInfoBean;
import com.calnelor.zennorio.http.model.RealCertStatusModel;
import com.calnelor.zennorio.window.GameStartPresenter;

import app.util.AppUtils;
import app.network.ApiCallback;
import app.network.ApiError;
import app.context.AppContextHolder;

public class CertStatusCallback extends ApiCallback {
    public final GameStartPresenter presenter;
    public final Context context;

    public final GameBean gameBean;

    public CertStatusCallback(GameStartPresenter presenter, Context context, GameBean gameBean) {
        this.presenter = presenter;
        this.context = context;
        this.gameBean = gameBean;
    }

    @Override
    public void onSuccess(BaseModel model) {
        RealCertStatusModel m = (RealCertStatusModel) model;
        if (m.mData != null) {
            RealInfoBean infoBean = m.mData;
            // Any nonzero certUserStatus stores true; 0 stores false.
            AppUtils.putBooleanPref(AppContextHolder.getAppContext(), "user_cert", infoBean.certUserStatus != 0);
            // Switch 1 with status 0 queues the game at once without prompting.
            if (infoBean.certSwitch == 1 && infoBean.certUserStatus == 0) {
                GameStartPresenter.queueGame(presenter, context, gameBean);
            } else if (infoBean.certSwitch == 2 && infoBean.certUserStatus == 0) {
                String jumpCertTime = AppUtils.getStringPref(context, "jump_cert_time", "");
                // The skip marker is compared with today's date as yyyyMMdd, so a marker from
                // another day or the empty default leads to the dialog.
                if (AppUtils.formatNow("yyyyMMdd").equals(jumpCertTime)) {
                    // 当天已经跳过一次
                    GameStartPresenter.queueGame(presenter, context, gameBean);
                } else {
                    // 提示实名认证
                    if (GameStartPresenter.isGameIdZero(presenter.game.gameID)) {
                        // When the presenter's game id counts as zero, the pool id comes from the
                        // game bean instead of the presenter.
                        GameStartPresenter.showCertDialog(presenter, gameBean.poolId);
                    } else {
                        GameStartPresenter.showCertDialog(presenter, presenter.poolId);
                    }
                }
            } else {
                // Any other switch value, or a certified user, goes straight to the queue.
                GameStartPresenter.queueGame(presenter, context, gameBean);
            }
        } else {
            // A reply with no data also queues the game.
            GameStartPresenter.queueGame(presenter, context, gameBean);
        }
    }

    @Override
    public void onError(ApiError error) {
        // Errors only show a toast; the game is not queued.
        Toast.makeText(context, error.message, Toast.LENGTH_SHORT).show();
    }
}
