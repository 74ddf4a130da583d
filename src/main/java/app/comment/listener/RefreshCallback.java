/*
 * Handles the reply to a request whose success marks the detail fragment as followed. Any error
 * other than 3201 shows its message in a toast.
 */
package app.comment.listener;

import android.widget.Toast;

import androidx.annotation.NonNull;

import app.network.ApiCallback;
import app.network.ApiError;

import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.main.home.CommentDetailFragment;

public class RefreshCallback extends ApiCallback<BaseModel> {

    public final CommentDetailFragment fragment;

    public RefreshCallback(CommentDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseModel result) {
        CommentDetailFragment.markFollowed(fragment);
    }

    @Override
    public void onError(@NonNull ApiError error) {
        // Code 3201 ends in the same followed state as a success. requireContext below throws if
        // the fragment is detached when the reply arrives.
        if (error.code == 3201) {
            CommentDetailFragment.markFollowed(fragment);
        } else {
            Toast.makeText(fragment.requireContext(), error.message, Toast.LENGTH_SHORT).show();
        }
    }
}
