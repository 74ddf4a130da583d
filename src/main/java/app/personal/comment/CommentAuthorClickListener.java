/*
 * Handles a tap on a comment's author area in the personal comment list, sending a signed-out user
 * to login first. When the stored user code matches the comment author's code, a delete dialog is
 * shown, and its delete button dismisses it and hands the comment to the holder's onDeleteClick.
 * Any other author's tap is forwarded to the list's comment listener, if one is set.
 */
package app.personal.comment;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.calnelor.zennorio.http.bean.CommentDetailBean;
import com.calnelor.zennorio.login.LoginActivity;
import com.calnelor.zennorio.main.my.PersonalCommentHolder;
import com.calnelor.cloudpc.R;

import app.util.AppUtils;
import app.util.DialogFactory;

public class CommentAuthorClickListener implements View.OnClickListener {
    public final PersonalCommentHolder holder;
    public final CommentDetailBean comment;

    public CommentAuthorClickListener(PersonalCommentHolder holder, CommentDetailBean comment) {
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public void onClick(View view) {
        if (!AppUtils.isLoggedIn(holder.contentView.getContext())) {
            LoginActivity.start(holder.contentView.getContext());
            return;
        }

        final String userCode = AppUtils.getStringPref(holder.contentView.getContext(), "user_code", "");
        // The stored code is compared with the comment's author, so only the person who wrote the
        // comment gets the delete option.
        if (userCode.equals(comment.commentUserBean.userCode)) {
            // own comment: offer to delete it
            View dialogView = LayoutInflater.from(holder.contentView.getContext()).inflate(R.layout.dialog_detele_comment, null);
            AlertDialog dialog = DialogFactory.createDialog(dialogView);
            ((FrameLayout) dialogView.findViewById(R.id.fl_delete)).setOnClickListener(v -> {
                // The dialog is dismissed before onDeleteClick, so it is gone whatever the delete
                // request then does.
                dialog.dismiss();
                holder.onDeleteClick(comment, v);
            });
            dialogView.findViewById(com.example.core.R.id.tv_cancel)
                    .setOnClickListener(v -> PersonalCommentHolder.onCancelClick(dialog, v));
            dialog.show();
        } else {
            // The listener is read from the holder at click time, and a null listener makes the
            // tap do nothing.
            final PersonalCommentList.OnCommentActionListener commentListener = holder.commentListener;
            if (commentListener != null) {
                commentListener.onUserClick(comment);
            }
        }
    }
}
