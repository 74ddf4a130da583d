/*
 * Binds one CommentDetailBean to its row views and wires each part to its own listener object:
 * like, author (delete or more), start game and circle. A click elsewhere opens the comment's
 * detail. The listeners come from the owning PersonalCommentList at construction. updateLikeState
 * and onDeleteClick are the entry points those listeners call back into after a like change or a
 * delete choice.
 */
package com.calnelor.zennorio.main.my;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.http.bean.CommentDetailBean;
import com.calnelor.zennorio.main.home.CommentDetailActivity;
import com.calnelor.zennorio.refresh.BaseViewHolder;
import com.calnelor.zennorio.widget.SimpleRatingBar;

import app.activity.GlobalConfig;
import app.imageloader.ImageLoader2;
import app.imageloader.ImageRequest;
import app.network.ApiClient;
import app.personal.comment.CommentAuthorClickListener;
import app.personal.comment.CommentCircleClickListener;
import app.personal.comment.CommentDeleteCallback;
import app.personal.comment.CommentGameClickListener;
import app.personal.comment.CommentLikeClickListener;
import app.personal.comment.PersonalCommentList;
import app.util.AppUtils;
import app.util.DisplayUtils;

/**
 * A row of a user's comments (item_personal_comment): author, stars, text, circle and likes. The
 * author's own rows offer delete, others' rows "more"; the row opens the comment's detail.
 */
public class PersonalCommentHolder extends BaseViewHolder<CommentDetailBean> {
    /**
     * The two listeners are copied from commentList once, so later changes to its fields are not
     * seen by this holder.
     */
    public final PersonalCommentList commentList;
    public final PersonalCommentList.OnCommentActionListener commentListener;
    public final PersonalCommentList.OnGameActionListener gameListener;
    public final View contentView;
    public final ImageView avatarView;
    public final TextView nameView;
    public final TextView timeView;
    public final SimpleRatingBar ratingBar;
    public final TextView simpleCommentView;
    public final TextView detailedCommentView;
    public final View circleView;
    public final ImageView gamePicView;
    public final TextView gameNameView;
    public final TextView recommendValueView;
    public final TextView startGameView;
    public final TextView likeView;
    public final TextView deleteOrMoreView;
    /**
     * Indexed directly by starNumber, so the array must have an entry for every possible star
     * count; for example, 5 stars needs at least 6 entries.
     */
    public final String[] ratingTexts;

    public PersonalCommentHolder(View itemView, PersonalCommentList commentList) {
        super(itemView);
        this.commentList = commentList;
        commentListener = commentList.commentListener;
        gameListener = commentList.gameListener;
        contentView = itemView;
        avatarView = itemView.findViewById(R.id.iv_avatar);
        nameView = itemView.findViewById(R.id.tv_name);
        timeView = itemView.findViewById(R.id.tv_time);
        ratingBar = itemView.findViewById(R.id.srb_score);
        // The indicator mode makes the bar display-only, so users cannot change a comment's stars
        // from the row.
        ratingBar.setIndicator(true);
        simpleCommentView = itemView.findViewById(R.id.tv_simple_comment);
        detailedCommentView = itemView.findViewById(R.id.tv_detailed_comment);
        circleView = itemView.findViewById(R.id.v_game);
        gamePicView = itemView.findViewById(R.id.iv_game_pic);
        gameNameView = itemView.findViewById(R.id.tv_game_name);
        recommendValueView = itemView.findViewById(R.id.tv_recommend_value);
        startGameView = itemView.findViewById(R.id.tv_start_game);
        likeView = itemView.findViewById(R.id.tv_likes);
        deleteOrMoreView = itemView.findViewById(R.id.tv_delete_or_more);
        ratingTexts = itemView.getResources().getStringArray(R.array.rating_text);
    }

    @Override
    public void bind(CommentDetailBean comment) {
        // A null item leaves the views as they were last bound.
        if (comment == null) {
            return;
        }
        timeView.setText(comment.commentTimeStr);
        ratingBar.setRating(comment.starNumber);
        simpleCommentView.setText(ratingTexts[comment.starNumber]);
        detailedCommentView.setText(comment.content);
        likeView.setText(String.valueOf(comment.likesNumber));
        // Any nonzero likesFlag counts as liked.
        applyLikeState(likeView, comment.likesFlag != 0);
        likeView.setOnClickListener(new CommentLikeClickListener(this, comment));
        // Avatar, name and the delete/more control are set only when the author is present;
        // otherwise a recycled row keeps its earlier values.
        if (comment.commentUserBean != null) {
            ImageRequest.Builder avatarBuilder = new ImageRequest.Builder(comment.commentUserBean.avatarURL, avatarView);
            avatarBuilder.placeholderRes = R.mipmap.avatar_placeholder;
            avatarBuilder.options = RequestOptions.bitmapTransform(new CircleCrop());
            ImageLoader2.InstanceHolder.instance.load(avatarView.getContext(), avatarBuilder.build());
            nameView.setText(comment.commentUserBean.nickName);
            String userCode = AppUtils.getStringPref(itemView.getContext(), "user_code", "");
            // The comment is the signed-in user's own when the stored user_code equals the
            // author's. Own rows show the delete text with no icon; others show only the more
            // icon. The same listener class handles both cases.
            if (userCode.equals(comment.commentUserBean.userCode)) {
                deleteOrMoreView.setText(R.string.delete);
                deleteOrMoreView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                deleteOrMoreView.setText("");
                deleteOrMoreView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_more_horizontal, 0, 0, 0);
            }
            deleteOrMoreView.setOnClickListener(new CommentAuthorClickListener(this, comment));
        }
        // The circle block is filled only when the comment has a circle, so a recycled row may
        // keep its earlier circle.
        if (comment.commentCircleBean != null) {
            ImageRequest.Builder gameBuilder = new ImageRequest.Builder(comment.commentCircleBean.circleCover, gamePicView);
            gameBuilder.options = RequestOptions.bitmapTransform(new RoundedCorners(DisplayUtils.dpToPx(gamePicView.getContext(), 3.0F)));
            ImageLoader2.InstanceHolder.instance.load(gamePicView.getContext(), gameBuilder.build());
            gameNameView.setText(comment.commentCircleBean.circleName);
            recommendValueView.setText(TextUtils.isEmpty(comment.commentCircleBean.circleScore) ? "" : comment.commentCircleBean.circleScore);
            // The start button shows only when touchEnabled is 0 and circleSwitch is 1.
            boolean canStart = GlobalConfig.getInstance().touchEnabled == 0 && comment.commentCircleBean.circleSwitch == 1;
            startGameView.setVisibility(canStart ? View.VISIBLE : View.GONE);
            startGameView.setOnClickListener(new CommentGameClickListener(this, comment));
            circleView.setOnClickListener(new CommentCircleClickListener(this, comment));
        }
        // Set on the whole item, so taps outside the inner controls open the detail page for
        // commentId.
        contentView.setOnClickListener(v -> CommentDetailActivity.launch(v.getContext(), comment.commentId));
    }

    /** Delete chosen in the delete dialog: asks the server to delete the comment. */
    public void onDeleteClick(CommentDetailBean comment, View view) {
        // The callback gets this holder and the comment, so the outcome of the delete can update
        // this row.
        ApiClient.ApiClientHolder.instance.getService().deleteRemark(comment.commentId)
                .enqueue(new CommentDeleteCallback(this, comment));
    }

    /**
     * Closes the dialog and does nothing else.
     */
    public static void onCancelClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /** The like state after a like request: the flag, the count one up or down, the colours. */
    public static void updateLikeState(PersonalCommentHolder holder, CommentDetailBean comment, TextView likeView, boolean liked) {
        comment.likesFlag = liked ? 1 : 0;
        // Clamped at zero. Liking a count of 3 gives 4, and unliking a count of 0 stays 0 instead
        // of going to -1.
        comment.likesNumber = Math.max(0, comment.likesNumber + (liked ? 1 : -1));
        likeView.setText(String.valueOf(comment.likesNumber));
        holder.applyLikeState(likeView, liked);
    }

    /**
     * Colour and icon depend only on the flag passed in, so bind and updateLikeState draw the same
     * state the same way.
     */
    public final void applyLikeState(TextView likeView, boolean liked) {
        likeView.setTextColor(likeView.getResources().getColor(liked ? R.color.c_4F74FF : R.color.c_666666));
        likeView.setCompoundDrawablesWithIntrinsicBounds(0, 0, liked ? R.mipmap.icon_likes_blue : R.mipmap.icon_likes_gray, 0);
    }
}
