/*
 * Handles the reply to a request whose success resets the detail fragment's follow state. Any
 * error other than 3202 shows its message in a toast.
 */
package app.comment.listener;

import android.widget.Toast;

import androidx.annotation.NonNull;

import app.network.ApiCallback;
import app.network.ApiError;

import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.main.home.CommentDetailFragment;

public class ReloadCallback extends ApiCallback<BaseModel> {

    public final CommentDetailFragment fragment;

    public ReloadCallback(CommentDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseModel result) {
        CommentDetailFragment.resetFollowState(fragment);
    }

    @Override
    public void onError(@NonNull ApiError error) {
        // Code 3202 leads to the same reset as a success, so the screen ends in the reset state
        // either way.
        if (error.code == 3202) {
            CommentDetailFragment.resetFollowState(fragment);
        } else {
            Toast.makeText(fragment.requireContext(), error.message, Toast.LENGTH_SHORT).show();
        }
    }
}
