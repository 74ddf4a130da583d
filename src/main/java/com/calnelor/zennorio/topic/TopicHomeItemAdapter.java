/*
 * Binds a topic's comment rows from commentList, which is public and only read here, so whatever
 * fills it must also notify the adapter. Each row shows the author, time, star rating, text, image
 * count and like state. The row and its text open the comment's detail, the avatar opens a follow
 * dialog, and the like count sends a like request whose result CommentLikeCallback handles with
 * the adapter, comment and holder. A logged-out user tapping like is sent to login instead.
 */
package com.calnelor.zennorio.topic;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calnelor.zennorio.R;
import com.calnelor.zennorio.http.model.TopicCommentListModel;
import com.calnelor.zennorio.login.LoginActivity;
import com.calnelor.zennorio.widget.SimpleRatingBar;

import app.binding.ImageLoadHelper;
import app.network.ApiClient;
import app.topic.CommentDetailClickListener;
import app.topic.CommentDetailOpenListener;
import app.topic.CommentLikeCallback;
import app.topic.FollowClickListener;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子首页的评论列表
 */
public class TopicHomeItemAdapter extends RecyclerView.Adapter<TopicHomeItemAdapter.TopicHomeItemHolder> {
    /**
     * Gives the string lookup, the dialog's context (its activity), and the owner handed to
     * FollowClickListener.
     */
    public final TopicHomeFragment fragment;
    /**
     * Final, so callers change its contents, never the reference.
     */
    public final List<TopicCommentListModel.TopicCommentBean> commentList = new ArrayList<>();

    public TopicHomeItemAdapter(TopicHomeFragment fragment) {
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public TopicHomeItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topic_home_comment, parent, false);
        return new TopicHomeItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TopicHomeItemHolder holder, int position) {
        TopicCommentListModel.TopicCommentBean comment = commentList.get(position);
        // Author avatar, name and avatar click are set only when userBean is present.
        if (comment.userBean != null) {
            ImageLoadHelper.loadCircleImage(holder.avatarView, comment.userBean.avatarUrl, 0, false);
            holder.nameView.setText(comment.userBean.nickName);
            holder.avatarView.setOnClickListener(v -> showAuthorDialog(comment.userBean));
        }
        holder.timeView.setText(comment.humanTime);
        holder.ratingBar.setRating(comment.star);
        holder.contentView.setText(comment.content);
        // the row and its text open the comment's detail page
        holder.itemView.setOnClickListener(new CommentDetailClickListener(holder.itemView.getContext(), comment));
        holder.contentView.setOnClickListener(new CommentDetailOpenListener(holder.itemView.getContext(), comment));
        // Hidden when the image list is null or empty; with three images the text is
        // comment_image_count formatted with 3.
        holder.imageCountView.setVisibility(comment.imageUrl == null || comment.imageUrl.isEmpty() ? View.GONE : View.VISIBLE);
        // The text is set even when hidden, with 0 standing in for a null list.
        holder.imageCountView.setText(fragment.getString(R.string.comment_image_count, comment.imageUrl == null ? 0 : comment.imageUrl.size()));
        // thumbFlag 1 draws the liked style in blue; any other value draws it grey.
        if (comment.thumbFlag == 1) {
            holder.updateLikeStyle(R.color.c_4F74FF, R.mipmap.icon_likes_blue);
        } else {
            holder.updateLikeStyle(R.color.c_666666, R.mipmap.icon_likes_gray);
        }
        holder.likeCountView.setText(String.valueOf(comment.likeCount));
        holder.likeCountView.setOnClickListener(v -> {
            if (!AppUtils.isLoggedIn(v.getContext())) {
                LoginActivity.start(v.getContext());
                return;
            }
            // The current flag goes as the second argument, 1 when thumbFlag is 1 and 0 otherwise;
            // the callback receives the adapter, comment and holder so it can reach this row when
            // the answer arrives.
            ApiClient.ApiClientHolder.instance.getService().thumbRemark(comment.commentID, comment.thumbFlag == 1 ? 1 : 0)
                    .enqueue(new CommentLikeCallback(this, comment, holder, v.getContext()));
        });
    }

    /**
     * 点击作者: 关注/取消关注
     */
    public void showAuthorDialog(TopicCommentListModel.CommentUserBean user) {
        // Inflated with no parent because the dialog supplies one through setView.
        View content = LayoutInflater.from(fragment.activity).inflate(R.layout.dialog_comment_author, null);
        FollowClickListener listener = new FollowClickListener(fragment, user);
        // followFlag 1 counts as following, and the button label is picked from that same field:
        // cancel_follow when following, follow otherwise.
        listener.following = user.followFlag == 1;
        ((TextView) content.findViewById(R.id.v_follow)).setText(listener.following ? R.string.cancel_follow : R.string.follow);
        content.findViewById(R.id.v_follow).setOnClickListener(listener);
        // Follow and cancel share one listener, which gets the dialog after create and before
        // show, so it already holds it by the time either button can be tapped.
        content.findViewById(R.id.tv_cancel).setOnClickListener(listener);
        listener.dialog = new AlertDialog.Builder(fragment.activity).setView(content).create();
        listener.dialog.show();
    }

    @Override
    public int getItemCount() {
        return commentList.size();
    }

    public static class TopicHomeItemHolder extends RecyclerView.ViewHolder {
        public final ImageView avatarView;
        public final TextView nameView;
        public final TextView timeView;
        public final SimpleRatingBar ratingBar;
        public final TextView contentView;
        public final TextView imageCountView;
        public final TextView likeCountView;

        public TopicHomeItemHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_avatar);
            nameView = itemView.findViewById(R.id.tv_name);
            timeView = itemView.findViewById(R.id.tv_time);
            ratingBar = itemView.findViewById(R.id.srb_score);
            // Ratings in the list are display-only.
            ratingBar.setIndicator(true);
            contentView = itemView.findViewById(R.id.tv_detailed_comment);
            imageCountView = itemView.findViewById(R.id.tv_image_count);
            likeCountView = itemView.findViewById(R.id.tv_likes);
        }

        /**
         * Colour and left icon are changed together so they always match; both arguments are
         * resource ids resolved against the row's context.
         */
        public void updateLikeStyle(int colorRes, int iconRes) {
            likeCountView.setTextColor(ContextCompat.getColor(itemView.getContext(), colorRes));
            likeCountView.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        }
    }
}
