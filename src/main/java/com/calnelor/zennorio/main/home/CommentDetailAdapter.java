/*
 * Binds a list of comment beans to item_home_comment rows. Each row shows the author, time, star
 * rating with a text label, content, like count and state, and an optional game card. Clicks on
 * the time, rating, label or content open CommentDetailActivity for that comment, and clicks on
 * the avatar or name open the author's personal home page. Like, more, start-game and game-card
 * clicks go to listener classes that receive this adapter. The user code read from shared
 * preferences at construction decides whether a row shows the more button. updateLikeState is
 * shared: bind passes a null bean to style the view only, while a non-null bean also flips its
 * flag and changes the shown count.
 */
package com.calnelor.zennorio.main.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.calnelor.zennorio.FragmentContainerActivity;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.http.bean.CommentDetailBean;
import com.calnelor.zennorio.main.my.PersonalHomePageFragment;
import com.calnelor.zennorio.util.imageloader.PicSizeType;
import com.calnelor.zennorio.widget.SimpleRatingBar;
import com.calnelor.collection.SetList;

import app.activity.GlobalConfig;
import app.comment.listener.AuthorClickListener;
import app.comment.listener.CircleClickListener;
import app.comment.listener.ItemActionClickListener;
import app.comment.listener.LikeClickListener;
import app.util.DisplayUtils;
import app.imageloader.ImageLoader2;
import app.imageloader.ImageRequest;

public class CommentDetailAdapter extends RecyclerView.Adapter {
	public Context context;
	/**
	 * Row positions index this list directly, and bind skips entries that are null.
	 */
	public SetList<CommentDetailBean> comments;
	/**
	 * Indexed by each bean's starNumber to get the label shown beside the stars.
	 */
	public String[] ratingTexts;
	/**
	 * Compared with each author's code to tell the current user's own comments apart.
	 */
	public String userCode;
	public CommentItemListener itemListener;
	public CommentActionListener actionListener;
	//界面模式
	public int mode;

	public CommentDetailAdapter(Context context, int mode, SetList<CommentDetailBean> comments) {
		this.context = context;
		// Only mode 1 lets the pinned marker appear.
		this.mode = mode;
		this.comments = comments;
		// The rating_text array needs an entry for every starNumber a bean can carry, because bind
		// indexes it without a bounds check.
		this.ratingTexts = context.getResources().getStringArray(R.array.rating_text);
		//初始化userCode
		SharedPreferences preferences = context.getSharedPreferences("cloud_game_pref", Context.MODE_PRIVATE);
		// An empty string is the default when nothing is stored, so the equals call in bind always
		// has a non-null receiver.
		userCode = preferences.getString("user_code", "");
	}

	@Override
	public int getItemCount() {
		return comments.size();
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		CommentDetailHolder itemHolder = (CommentDetailHolder) holder;
		CommentDetailBean commentDetailBean = comments.get(position);
		// A null entry returns before any view is touched.
		if (commentDetailBean == null) {
			return;
		}
		itemHolder.time.setText(commentDetailBean.commentTimeStr);
		// The time, rating bar, label and content each get their own CommentOpenListener, so a
		// click on any of them opens the same comment.
		itemHolder.time.setOnClickListener(new CommentOpenListener(itemHolder.time, commentDetailBean));
		itemHolder.ratingBar.setRating(commentDetailBean.starNumber);
		// For example, a starNumber of 3 shows ratingTexts[3].
		itemHolder.simpleComment.setText(ratingTexts[commentDetailBean.starNumber]);
		itemHolder.ratingBar.setOnClickListener(new CommentOpenListener(itemHolder.ratingBar, commentDetailBean));
		itemHolder.simpleComment.setOnClickListener(new CommentOpenListener(itemHolder.simpleComment, commentDetailBean));
		itemHolder.detailedComment.setText(commentDetailBean.content);
		itemHolder.detailedComment.setOnClickListener(new CommentOpenListener(itemHolder.detailedComment, commentDetailBean));
		// Every branch sets the visibility explicitly, so a recycled row never keeps the pinned
		// marker from an earlier comment.
		if (mode == 1) {
			if (commentDetailBean.topFlag == 1) {
				itemHolder.topping.setVisibility(View.VISIBLE);

			} else {
				itemHolder.topping.setVisibility(View.GONE);
			}
		} else {
			itemHolder.topping.setVisibility(View.GONE);
		}
		itemHolder.likes.setText(String.valueOf(commentDetailBean.likesNumber));
		//判断点赞状态
		if (commentDetailBean.likesFlag == 0) {
			updateLikeState(null, itemHolder.likes, false);
		} else {
			updateLikeState(null, itemHolder.likes, true);
		}
		itemHolder.likes.setOnClickListener(new LikeClickListener(this, commentDetailBean, itemHolder));
		if (commentDetailBean.commentUserBean != null) {
			ImageRequest.Builder avatarBuilder = new ImageRequest.Builder(
					commentDetailBean.commentUserBean.avatarURL, itemHolder.avatar);
			avatarBuilder.placeholderRes = R.mipmap.avatar_placeholder;
			avatarBuilder.sizeType = PicSizeType.SMALL;
			avatarBuilder.options = RequestOptions.bitmapTransform(new CircleCrop());
			ImageRequest imageRequest = avatarBuilder.build();
			ImageLoader2.InstanceHolder.instance.load(itemHolder.avatar.getContext(), imageRequest);
			// The circular background is drawn only behind a real avatar URL. Color 0 is fully
			// transparent, which clears any background left from a recycled row.
			if (!TextUtils.isEmpty(commentDetailBean.commentUserBean.avatarURL)) {
				itemHolder.avatar.setBackgroundResource(R.drawable.shape_d6dfff_circle);
			} else {
				itemHolder.avatar.setBackgroundColor(0);
			}
			itemHolder.name.setText(commentDetailBean.commentUserBean.nickName);
			// Hides the more button on the current user's own comments.
			if (userCode.equals(commentDetailBean.commentUserBean.userCode)) {
				//与自己相等
				itemHolder.deleteOrMore.setVisibility(View.GONE);
			} else {
				itemHolder.deleteOrMore.setVisibility(View.VISIBLE);
				// Clearing the text leaves only the left icon visible.
				itemHolder.deleteOrMore.setText("");
				itemHolder.deleteOrMore.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_more_horizontal, 0, 0, 0);
				itemHolder.deleteOrMore.setOnClickListener(new AuthorClickListener(this, commentDetailBean));
			}
			itemHolder.avatar.setOnClickListener(new UserHomeClickListener(itemHolder.avatar, commentDetailBean));
			itemHolder.name.setOnClickListener(new UserHomeClickListener(itemHolder.name, commentDetailBean));
		}
		// 游戏信息
		if (commentDetailBean.commentCircleBean != null) {
			itemHolder.gameView.setVisibility(View.VISIBLE);
			ImageRequest.Builder gameBuilder = new ImageRequest.Builder(
					commentDetailBean.commentCircleBean.circleCover, itemHolder.gamePic);
			gameBuilder.sizeType = PicSizeType.SMALL;
			// Converts 3 dp to pixels for the corner radius, so the rounding looks the same on
			// every screen density.
			gameBuilder.options = RequestOptions.bitmapTransform(new RoundedCorners(DisplayUtils.dpToPx(itemHolder.gamePic.getContext(), 3.0F)));
			ImageRequest imageRequest = gameBuilder.build();
			ImageLoader2.InstanceHolder.instance.load(itemHolder.gamePic.getContext(), imageRequest);
			itemHolder.gameName.setText(commentDetailBean.commentCircleBean.circleName);
			// The empty appends add nothing, so the shown text is just the score converted to a
			// string.
			itemHolder.recommendValue.setText(new StringBuilder("")
					.append(commentDetailBean.commentCircleBean.circleScore)
					.append("").toString());
			// The start button appears only when the global touchEnabled value is 0 and the game's
			// circleSwitch is 1. Otherwise it is hidden.
			if (GlobalConfig.getInstance().touchEnabled == 0 && commentDetailBean.commentCircleBean.circleSwitch == 1) {
				itemHolder.startGame.setVisibility(View.VISIBLE);
				itemHolder.startGame.setOnClickListener(new ItemActionClickListener(this, commentDetailBean));
				// A vipLevel of 0 or less gets white text on the blue gradient. A positive level
				// gets dark text, the VIP icon and the gold gradient.
				if (commentDetailBean.vipLevel <= 0) {
					itemHolder.startGame.setTextColor(Color.WHITE);
					itemHolder.startGame.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_game_handle, 0, 0, 0);
					itemHolder.startGame.setBackgroundResource(R.drawable.shape_gradient_4f74ff_6686ff_20);
				} else {
					itemHolder.startGame.setTextColor(context.getResources().getColor(R.color.c_333333));
					itemHolder.startGame.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_vip_black, 0, 0, 0);
					itemHolder.startGame.setBackgroundResource(R.drawable.shape_gradient_eab87b_f8d9ad_20);
				}
			} else {
				itemHolder.startGame.setVisibility(View.GONE);
			}
		} else {
			// a recycled row would still show the game of the comment it held before
			itemHolder.gameView.setVisibility(View.GONE);
		}
		//游戏区域点击事件
		itemHolder.gameView.setOnClickListener(new CircleClickListener(this, itemHolder, commentDetailBean));
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView attaches the row itself. The parent is still
		// passed so the layout params resolve.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_comment, parent, false);
		return new CommentDetailHolder(view);
	}

	/**
	 * Looks up each child view once per inflated row, so binding never has to search the view
	 * tree.
	 */
	public static class CommentDetailHolder extends RecyclerView.ViewHolder {

		public ImageView avatar;
		public TextView name;
		public TextView time;
		public SimpleRatingBar ratingBar;
		public TextView simpleComment;
		public TextView detailedComment;
		public ImageView gamePic;
		public TextView gameName;
		public TextView recommendValue;
		public TextView likes;
		public TextView topping;
		public TextView deleteOrMore;
		public View gameView;
		public TextView startGame;

		public CommentDetailHolder(View itemView) {
			super(itemView);

			avatar = itemView.findViewById(R.id.iv_avatar);
			name = itemView.findViewById(R.id.tv_name);
			time = itemView.findViewById(R.id.tv_time);
			ratingBar = itemView.findViewById(R.id.srb_score);
			simpleComment = itemView.findViewById(R.id.tv_simple_comment);
			detailedComment = itemView.findViewById(R.id.tv_detailed_comment);
			gamePic = itemView.findViewById(R.id.iv_game_pic);
			gameName = itemView.findViewById(R.id.tv_game_name);
			recommendValue = itemView.findViewById(R.id.tv_recommend_value);
			likes = itemView.findViewById(R.id.tv_likes);
			topping = itemView.findViewById(R.id.tv_topping);
			deleteOrMore = itemView.findViewById(R.id.tv_delete_or_more);
			gameView = itemView.findViewById(R.id.v_game);
			startGame = itemView.findViewById(R.id.tv_start_game);
		}
	}


	/**
	 * onClick reads bean.commentUserBean without a null check. bind attaches this listener only
	 * when commentUserBean is present.
	 */
	public static class UserHomeClickListener implements View.OnClickListener {

		public View view;
		public CommentDetailBean bean;

		public UserHomeClickListener(View view, CommentDetailBean bean) {
			this.view = view;
			this.bean = bean;
		}

		@Override
		public void onClick(View v) {
			Bundle args = new Bundle();
			// Passes the author's code under "user_code" in the arguments that
			// FragmentContainerActivity forwards to PersonalHomePageFragment.
			args.putString("user_code", bean.commentUserBean.userCode);
			FragmentContainerActivity.start(view.getContext(), PersonalHomePageFragment.class.getName(), args);
		}
	}

	/**
	 * Starts the detail screen from the context of the view it was built with, not the clicked
	 * view v.
	 */
	public static class CommentOpenListener implements View.OnClickListener {

		public View view;
		public CommentDetailBean bean;

		public CommentOpenListener(View view, CommentDetailBean bean) {
			this.view = view;
			this.bean = bean;
		}

		@Override
		public void onClick(View v) {
			CommentDetailActivity.launch(view.getContext(), bean.commentId);
		}
	}

	/**
	 * Sets the like colour and icon, blue when liked and gray otherwise. The bean and the count
	 * change only when commentDetailBean is non-null.
	 */
	public final void updateLikeState(CommentDetailBean commentDetailBean, TextView tvLike, boolean isLike) {
		if (isLike) {
			if (commentDetailBean != null) {
				commentDetailBean.likesFlag = 1;
				// Parses the current text and adds one, so "12" becomes "13". The text must hold a
				// plain integer, as bind sets it from likesNumber.
				tvLike.setText(String.valueOf(Integer.parseInt(tvLike.getText().toString()) + 1));
			}
			tvLike.setTextColor(context.getResources().getColor(R.color.c_4F74FF));
			tvLike.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_likes_blue, 0);
		} else {
			if (commentDetailBean != null) {
				commentDetailBean.likesFlag = 0;
				// Subtracts one from the shown count, so "13" becomes "12".
				tvLike.setText(String.valueOf(Integer.parseInt(tvLike.getText().toString()) - 1));
			}
			tvLike.setTextColor(context.getResources().getColor(R.color.c_666666));
			tvLike.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_likes_gray, 0);
		}
	}


	/**
	 * Takes the comment a row action was triggered for.
	 */
	public interface CommentActionListener {

		void onAction(CommentDetailBean commentDetailBean);
	}

	public interface CommentItemListener {

		/**
		 * An empty default body lets implementers leave this callback out.
		 */
		default void onAuthorClick(CommentDetailBean commentDetailBean) {
		}
	}
}
