/*
 * Applies the result of a like toggle on the comment detail screen by flipping the fragment's
 * liked state and moving the number on its likes button by one. A liked value of 1 leads to the
 * unliked state, and any other value leads to the liked state.
 */
package app.comment.listener;

import android.widget.Toast;

import androidx.annotation.NonNull;

import app.network.ApiCallback;
import app.network.ApiError;

import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.main.home.CommentDetailFragment;

public class LikeCountCallback extends ApiCallback<BaseModel> {

    public final CommentDetailFragment fragment;
    public final int liked;

    public LikeCountCallback(CommentDetailFragment fragment, int liked) {
        this.fragment = fragment;
        this.liked = liked;
    }

    @Override
    public void onSuccess(BaseModel result) {
        if (liked == 1) {
            CommentDetailFragment.applyLiked(fragment, false);
            // The count exists only in the button text, which must parse as an int. For example, a
            // text of 12 becomes 11 here and 13 in the else branch.
            fragment.likesButton.setText(String.valueOf(Integer.parseInt(fragment.likesButton.getText().toString()) - 1));
        } else {
            CommentDetailFragment.applyLiked(fragment, true);
            fragment.likesButton.setText(String.valueOf(Integer.parseInt(fragment.likesButton.getText().toString()) + 1));
        }
    }

    @Override
    public void onError(@NonNull ApiError error) {
        // Codes 3105 and 3106 are handled like a success ending in the liked and the unliked
        // state, whatever liked held. Other codes only show a toast.
        if (error.code == 3105) {
            CommentDetailFragment.applyLiked(fragment, true);
            fragment.likesButton.setText(String.valueOf(Integer.parseInt(fragment.likesButton.getText().toString()) + 1));
        } else if (error.code == 3106) {
            CommentDetailFragment.applyLiked(fragment, false);
            fragment.likesButton.setText(String.valueOf(Integer.parseInt(fragment.likesButton.getText().toString()) - 1));
        } else {
            Toast.makeText(CommentDetailFragment.activityOf(fragment), error.message, Toast.LENGTH_SHORT).show();
        }
    }
}
