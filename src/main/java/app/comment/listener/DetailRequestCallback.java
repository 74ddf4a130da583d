/*
 * Handles the reply to a comment detail request for a CommentDetailFragment by choosing between
 * showing the comment and showing the fragment's error group. A comment is shown only when its
 * state is 0 or its author's userCode matches the fragment's. A missing bean, a hidden comment or
 * any API error hides the scroll view and the right button and shows the error group.
 */
package app.comment.listener;

import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.network.ApiCallback;
import app.network.ApiError;
import app.util.AppUtils;

import com.calnelor.zennorio.http.model.CommentDetailModel;
import com.calnelor.zennorio.main.home.CommentDetailFragment;

public class DetailRequestCallback extends ApiCallback<CommentDetailModel> {

    public final CommentDetailFragment fragment;

    public DetailRequestCallback(CommentDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(@NonNull CommentDetailModel result) {
        // A successful reply with no comment bean is laid out the same way as a hidden comment.
        if (result.commentDetailBean == null) {
            fragment.scrollView.setVisibility(View.GONE);
            fragment.errorGroup.setVisibility(View.VISIBLE);
            fragment.rightButton.setVisibility(View.GONE);
            return;
        }
        // 评论状态为0或 评论为当前用户发表的，可见
        if (result.commentDetailBean.state == 0 || result.commentDetailBean.commentUserBean.userCode.equals(fragment.userCode)) {
            fragment.scrollView.setVisibility(View.VISIBLE);
            fragment.errorGroup.setVisibility(View.GONE);

            // Visibility is switched before binding, and the right button keeps whatever
            // visibility it already had.
            CommentDetailFragment.bindComment(fragment, result.commentDetailBean);
        } else {
            fragment.scrollView.setVisibility(View.GONE);
            fragment.errorGroup.setVisibility(View.VISIBLE);
            fragment.rightButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(@NonNull ApiError error) {
        // For 3111 the error is only logged and no toast appears, while every error path reaches
        // the same error layout below.
        if (error.code == 3111) {
            // 评论不存在
            AppUtils.logTagged("CommentDetailFragment", "评论不存在");
        } else {
            Toast.makeText(CommentDetailFragment.hostActivityOf(fragment), error.message, Toast.LENGTH_SHORT).show();
        }

        fragment.scrollView.setVisibility(View.GONE);
        fragment.errorGroup.setVisibility(View.VISIBLE);
        fragment.rightButton.setVisibility(View.GONE);
    }
}
