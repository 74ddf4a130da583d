/*
 * Inflates the comment-author dialog, labels its follow button from the user's current followFlag
 * and wires two buttons. Tapping follow dismisses the dialog and enqueues either an unfollow or a
 * follow request for the user's code. The request's ApiCallback writes the new flag back onto the
 * same CommentUserBean and then calls the caller's Callback. Any other error is shown as a toast.
 * Cancel only dismisses the dialog.
 */
package lib.app.common.comment;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.calnelor.zennorio.R;
import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.bean.CommentUserBean;

import app.network.ApiCallback;
import app.network.ApiClient;
import app.network.ApiError;
import app.util.DialogFactory;

/**
 * The "more" dialog of a comment's author: follow or unfollow the author (after followFlag), or
 * cancel. The result reaches the callback as (true, new followFlag); 3201/3202 (already so) count
 * as done.
 */
public class ReplyNavigator {

    public interface Callback {
        /**
         * In the shown code the first argument is always true, because failures are never passed
         * here. likesType receives the flag just stored: 1 after a follow and 0 after an unfollow.
         */
        void onResult(boolean followed, int likesType);
    }

    public static void show(Fragment fragment, View anchor, CommentUserBean user, Callback callback) {
        View dialogView = LayoutInflater.from(anchor.getContext()).inflate(R.layout.dialog_comment_more, null);
        AlertDialog dialog = DialogFactory.createDialog(dialogView);
        // Any nonzero flag counts as following. The value is captured when the dialog is built, so
        // a tap always acts on the state the label showed, even if the bean changes before the
        // tap.
        final boolean following = user.followFlag != 0;
        TextView followView = dialogView.findViewById(R.id.v_follow);
        followView.setText(following ? R.string.cancel_follow : R.string.follow);
        followView.setOnClickListener(v -> {
            // Dismissing before the request is sent means the dialog cannot be tapped twice for
            // the same action.
            dialog.dismiss();
            String code = user.userCode;
            // The flag to store on success: 0 when unfollowing and 1 when following.
            int target = following ? 0 : 1;
            ApiCallback<BaseModel> result = new ApiCallback<BaseModel>() {
                @Override
                public void onSuccess(@NonNull BaseModel model) {
                    // Updating the shared bean makes the next show() for this user offer the
                    // opposite action.
                    user.followFlag = target;
                    callback.onResult(true, target);
                }

                @Override
                public void onError(@NonNull ApiError error) {
                    // Only the code for the requested direction counts as done. For example, a
                    // follow that fails with 3201 stores 1 and calls back (true, 1), while a
                    // follow that fails with 3202 shows a toast.
                    if (error.code == (following ? 3202 : 3201)) {
                        onSuccess(new BaseModel());
                    } else if (fragment.getContext() != null) {
                        Toast.makeText(fragment.getContext(), error.message, Toast.LENGTH_SHORT).show();
                    }
                }
            };
            if (following) {
                ApiClient.ApiClientHolder.instance.getService().unfollowUser(code).enqueue(result);
            } else {
                ApiClient.ApiClientHolder.instance.getService().followUser(code).enqueue(result);
            }
        });
        dialogView.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
}
