/*
 * Fills the personal home page header from a user info reply. A non-null UserAllBean is stored on
 * the fragment, its avatar URL goes to loadAvatar and its nickname to the binding's name text. A
 * null bean only shows a toast.
 */
package app.personal.comment;

import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.databinding.FragmentPersonalHomepageBinding;
import com.calnelor.zennorio.http.bean.UserAllBean;
import com.calnelor.zennorio.http.model.UserAllModel;
import com.calnelor.zennorio.main.my.PersonalHomePageFragment;

import app.util.AppUtils;
import app.network.ApiCallback;
import app.network.ApiError;

public class UserInfoCallback extends ApiCallback {
    public final PersonalHomePageFragment fragment;

    public UserInfoCallback(PersonalHomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseModel data) {
        // The cast requires the reply to be a UserAllModel, because the raw ApiCallback type gives
        // no compile-time check.
        final UserAllBean bean = ((UserAllModel)data).mData;
        if (bean != null) {
            fragment.userAllBean = bean;
            // userInfoBean must be non-null here, since both the avatar line and the name line
            // read through it.
            fragment.loadAvatar(bean.userInfoBean.avatarURL);
            ((FragmentPersonalHomepageBinding) fragment.binding).nameText.setText(fragment.userAllBean.userInfoBean.nickName);
        } else AppUtils.showToast("后台数据返回为空");
    }

    @Override
    public void onError(ApiError error) {

    }
}
