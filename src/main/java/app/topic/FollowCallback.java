/*
 * Completes a follow request started by FollowClickListener. Success sets followFlag to 1, calls
 * setLoadTime(true) on the fragment and dismisses the dialog. An error with code 3201 only sets
 * the flag and dismisses the dialog, and any other error toasts its message.
 */
package app.topic;

import android.widget.Toast;

import com.calnelor.zennorio.bean.BaseModel;

import app.network.ApiCallback;
import app.network.ApiError;

public class FollowCallback extends ApiCallback<BaseModel> {
    public final FollowClickListener wrapper;

    public FollowCallback(FollowClickListener wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onSuccess(BaseModel model) {
        wrapper.fragment.setLoadTime(true);
        wrapper.user.followFlag = 1;
        wrapper.dialog.dismiss();
    }

    @Override
    public void onError(ApiError error) {
        // 3201：已关注，按成功处理
        if (error.code == 3201) {
            wrapper.user.followFlag = 1;
            wrapper.dialog.dismiss();
        } else {
            Toast.makeText(wrapper.fragment.getContext(), error.message, Toast.LENGTH_SHORT).show();
        }
    }
}
