/*
 * Handles the reply to a follow request on the profile page. A success, or error code 3201, calls
 * PersonalHomePageFragment.onFollowed on the fragment. Any other error only shows its message as a
 * toast and leaves the page state unchanged.
 */
package app.personal.comment;

import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.main.my.PersonalHomePageFragment;

import app.util.AppUtils;
import app.network.ApiCallback;
import app.network.ApiError;

public class PersonalHomeInfoCallback extends ApiCallback<BaseModel> {
    public final PersonalHomePageFragment fragment;

    public PersonalHomeInfoCallback(PersonalHomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseModel data) {
        PersonalHomePageFragment.onFollowed(fragment);
    }

    @Override
    public void onError(ApiError error) {
        if (error.code == 3201) {
            PersonalHomePageFragment.onFollowed(fragment);
        } else {
            AppUtils.showToast(error.message);
        }
    }
}
