/*
 * Handles the reply to a request whose outcome moves the profile page to the unfollowed state. A
 * success, or error code 3202, calls PersonalHomePageFragment.onUnfollowed on the fragment. Any
 * other error only shows its message as a toast.
 */
package app.personal.comment;

import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.main.my.PersonalHomePageFragment;

import app.util.AppUtils;
import app.network.ApiCallback;
import app.network.ApiError;

public class PersonalHomeBackgroundCallback extends ApiCallback<BaseModel> {
    public final PersonalHomePageFragment fragment;

    public PersonalHomeBackgroundCallback(PersonalHomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseModel data) {
        PersonalHomePageFragment.onUnfollowed(fragment);
    }

    @Override
    public void onError(ApiError error) {
        if (error.code == 3202) {
            PersonalHomePageFragment.onUnfollowed(fragment);
        } else {
            AppUtils.showToast(error.message);
        }
    }
}
