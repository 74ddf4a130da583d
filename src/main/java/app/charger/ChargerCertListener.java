/*
 * Handles the real-name certification status response for the charger screen. It first stores
 * whether the user is certified, then takes one of three paths. When certSwitch is 1 and the user
 * is uncertified, it shows a dialog driven by CertDialogConfirmCallback. When certSwitch is 2, it
 * shows a dialog with CertDialogSkipCallback at most once per day, tracked by a stored yyyyMMdd
 * string. In every other case it calls ChargerActivity.onCertChecked.
 */
package app.charger;

import android.widget.Toast;

import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.charger.ChargerActivity;
import com.calnelor.zennorio.http.bean.RealInfoBean;
import com.calnelor.zennorio.http.model.RealCertStatusModel;
import com.calnelor.cloudpc.R;

import app.network.ApiCallback;
import app.network.ApiError;
import app.util.AppUtils;

public class ChargerCertListener extends ApiCallback {

    private final ChargerActivity activity;

    public ChargerCertListener(ChargerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseModel baseModel) {
        // The cast assumes the request returned a RealCertStatusModel; any other model type throws
        // ClassCastException. When mData is null nothing happens at all, not even onCertChecked.
        RealInfoBean mRealInfoBean = ((RealCertStatusModel) baseModel).mData;
        if (mRealInfoBean != null) {
            // Any nonzero certUserStatus counts as certified, so values 1 and 2 both store true.
            AppUtils.putBooleanPref(activity, "user_cert", mRealInfoBean.certUserStatus != 0);
            // On this path onCertChecked is not called; the flow continues only through the
            // dialog's listener.
            if (mRealInfoBean.certSwitch == 1 && mRealInfoBean.certUserStatus == 0) {
                AppUtils.createDefaultOperateDialog(activity.context, R.layout.dialog_name_auth, activity.context.getString(com.example.core.R.string.know),
                        activity.context.getString(R.string.go_cert),new int[]{39, 0, 39, 0}, new CertDialogConfirmCallback(activity)).show();
            } else {
                if (mRealInfoBean.certSwitch == 2 && mRealInfoBean.certUserStatus == 0) {
                    // 获取上次弹出实名认证提示的日期
                    String mPreTime = AppUtils.getStringPref(activity.context, "jump_cert_time", "");
                    String mNowTime = AppUtils.formatNow("yyyyMMdd");
                    // The check compares day strings, so a date stored earlier today suppresses
                    // the dialog, and it shows again once the formatted day changes.
                    if (mNowTime.equals(mPreTime)) {
                        // 当天已经提示过，就不再显示了
                        ChargerActivity.onCertChecked(activity);
                    } else {
                        // 记录提示日期
                        AppUtils.putStringPref(activity.context, "jump_cert_time" , AppUtils.formatNow("yyyyMMdd"));
                        // The date is saved before the dialog is shown, so today counts as
                        // prompted even if the dialog never finishes.
                        AppUtils.createDefaultOperateDialog(activity.context, R.layout.dialog_name_auth, activity.context.getString(R.string.next_do),
                                activity.context.getString(R.string.go_cert),new int[]{39, 0, 39, 0}, new CertDialogSkipCallback(activity)).show();
                    }
                } else {
                    // Reached for certified users and for any certSwitch other than 1 or 2.
                    ChargerActivity.onCertChecked(activity);
                }
            }
        }
    }

    @Override
    public void onError(ApiError error) {
        // An error only shows a toast; onCertChecked is not called.
        Toast.makeText(activity, error.message, Toast.LENGTH_SHORT).show();
    }
}
