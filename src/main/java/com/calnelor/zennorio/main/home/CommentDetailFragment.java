/*
 * Shows one user comment about a game circle and lets the reader act on it. onCreateView looks up
 * and wires the views, and the static bindComment then copies a CommentDetailBean into them and
 * keeps it in commentDetail, which the click handler and the follow and like helpers read and
 * change afterward. Taps on follow, like and the more button start ApiClient requests or
 * ReplyNavigator with callbacks built around this fragment. The static helpers such as
 * markFollowed, resetFollowState and applyLiked take the fragment as an argument and update its
 * views. The fragment is registered with EventBus from onCreate to onDestroy and rechecks its
 * button state when a VisibilityState event arrives.
 */
package com.calnelor.zennorio.main.home;

import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.calnelor.zennorio.FragmentContainerActivity;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.http.bean.CommentCircleBean;
import com.calnelor.zennorio.http.bean.CommentDetailBean;
import com.calnelor.zennorio.http.bean.FollowUserBean;
import com.calnelor.zennorio.http.bean.GameBean;
import com.calnelor.zennorio.login.LoginActivity;
import com.calnelor.zennorio.main.my.PersonalHomePageFragment;
import com.calnelor.zennorio.topic.TopicHomeActivity;
import com.calnelor.zennorio.util.imageloader.PicSizeType;
import com.calnelor.zennorio.widget.SimpleRatingBar;
import com.calnelor.zennorio.window.GameStartPresenter;
import com.calnelor.zennorio.BaseFragment;

import app.util.MessageBuilder;
import app.util.AppUtils;
import lib.app.common.comment.ReplyNavigator;
import app.util.DisplayUtils;

import app.activity.GlobalConfig;
import app.comment.listener.ImageTargetFactory;
import app.comment.listener.LikeCountCallback;
import app.comment.listener.PicItemListener;
import app.comment.listener.RefreshCallback;
import app.comment.listener.ReloadCallback;
import app.imageloader.ImageLoader2;
import app.imageloader.ImageRequest;
import app.model.VisibilityState;
import app.network.ApiClient;

import indi.liyi.viewer.ImageSource;

import indi.liyi.viewer.ImageViewer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class CommentDetailFragment extends BaseFragment implements View.OnClickListener {
    public ConstraintLayout layoutView;
    /**
     * Like state as last set by setLiked; the like tap sends 1 as the like type when this is true
     * and 0 when it is false.
     */
    public boolean liked = false;
    public ImageView gamePicView;
    public TextView gameNameView;
    public TextView recommendValueView;
    public TextView startGameButton;
    public ImageView avatarView;
    public TextView nameView;
    public SimpleRatingBar ratingBar;
    public TextView simpleCommentView;
    public TextView followButton;
    public RecyclerView picList;
    public TextView detailedCommentView;
    public TextView timeView;
    public TextView likesButton;
    public TextView violationsView;
    /**
     * bindComment replaces this with a new adapter whenever the bean has images; a bind without
     * images leaves the previous adapter on the list.
     */
    public CommentPicAdapter picAdapter;
    public ImageViewer imageViewer;
    /**
     * Viewer geometry with one entry per comment image, rebuilt in place by bindComment.
     */
    public List<ImageSource> viewerItems;
    /**
     * Screen size read in onCreateView; only x is used, as the screen width when sizing viewer
     * items.
     */
    public Point startPoint;
    /**
     * Labels indexed directly by the comment's star count, so the resource array must cover every
     * star value that can arrive.
     */
    public String[] ratingTexts;
    /**
     * Null until bindComment receives a bean; most click branches check it, but
     * updateActionButtons and showFollowButton assume both it and its author are present.
     */
    public CommentDetailBean commentDetail;
    public Group errorGroup;
    public TextView rightButton;
    public TextView titleView;
    public NestedScrollView scrollView;
    /**
     * Signed-in user's code from preferences, compared with the author's code to decide whether
     * the comment is the reader's own.
     */
    public String userCode;
    /**
     * Set by updateActionButtons when the author is already followed at bind time; nothing in this
     * class clears it, and while it is true the more-menu result is ignored.
     */
    public boolean followPending = false;

    /**
     * Delegates to showFollowButton, which also resets the author's followFlag to 0.
     */
    public static void resetFollowState(CommentDetailFragment fragment) {
        fragment.showFollowButton();
    }

    /**
     * activityOf and hostActivityOf both return the same activity field from BaseFragment.
     */
    public static FragmentActivity activityOf(CommentDetailFragment fragment) {
        return fragment.activity;
    }

    public static FragmentActivity hostActivityOf(CommentDetailFragment fragment) {
        return fragment.activity;
    }

    // Marks the comment author as followed and shows the "already followed" state.
    public static void markFollowed(CommentDetailFragment fragment) {
        // Setting followFlag to 1 makes the next follow tap send unfollowUser instead of
        // followUser; the button turns gray and loses its icon.
        fragment.commentDetail.commentUserBean.followFlag = 1;
        fragment.followButton.setVisibility(View.VISIBLE);
        fragment.followButton.setText(fragment.getString(R.string.already_follow));
        fragment.followButton.setBackgroundResource(R.drawable.shape_e6e6e6_8);
        fragment.followButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    /**
     * Static entry to setLiked, which updates both the liked flag and the button style.
     */
    public static void applyLiked(CommentDetailFragment fragment, boolean isLiked) {
        fragment.setLiked(isLiked);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with the unregister in onDestroy; without it onLoginSuccess
        // would receive no events.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.getInt("comment_id", 0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_comment_detail, container, false);
        // Stored for bindComment, which sizes each viewer item from the screen width.
        startPoint = DisplayUtils.getScreenSize(requireContext());
        rootView.findViewById(R.id.tv_left).setOnClickListener(this);
        rootView.findViewById(R.id.v_game).setOnClickListener(this);
        titleView = rootView.findViewById(R.id.tv_middle);
        titleView.setText(getString(R.string.comment_details));
        rightButton = rootView.findViewById(R.id.tv_right);
        rightButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_more_blue, 0);
        rightButton.setOnClickListener(this);
        scrollView = rootView.findViewById(R.id.nsl_refresh);
        ratingTexts = requireContext().getResources().getStringArray(R.array.rating_text);
        // Read here and again in onLoginSuccess, so a sign-in while this screen is open updates
        // the comparison.
        userCode = AppUtils.getStringPref(requireContext(), "user_code", "");
        errorGroup = rootView.findViewById(R.id.group_error);
        layoutView = rootView.findViewById(R.id.layout);
        gamePicView = rootView.findViewById(R.id.iv_game_pic);
        gameNameView = rootView.findViewById(R.id.tv_game_name);
        recommendValueView = rootView.findViewById(R.id.tv_recommend_value);
        startGameButton = rootView.findViewById(R.id.tv_start_game);
        startGameButton.setOnClickListener(this);
        avatarView = rootView.findViewById(R.id.iv_avatar);
        avatarView.setOnClickListener(this);
        nameView = rootView.findViewById(R.id.tv_name);
        nameView.setOnClickListener(this);
        ratingBar = rootView.findViewById(R.id.srb_score);
        ratingBar.setIndicator(true);
        simpleCommentView = rootView.findViewById(R.id.tv_simple_comment);
        followButton = rootView.findViewById(R.id.tv_do_follow);
        followButton.setOnClickListener(this);
        picList = rootView.findViewById(R.id.rv_comment_pic);
        detailedCommentView = rootView.findViewById(R.id.tv_detailed_comment);
        timeView = rootView.findViewById(R.id.tv_time);
        likesButton = rootView.findViewById(R.id.tv_likes);
        likesButton.setOnClickListener(this);
        violationsView = rootView.findViewById(R.id.tv_violations);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        picList.setLayoutManager(layoutManager);
        imageViewer = rootView.findViewById(R.id.imageViewer);
        // The viewer loads pictures through ImageTargetFactory, hides its index, and enables enter
        // and exit animations and drag.
        imageViewer.showIndex = false;
        imageViewer.imageLoader = new ImageTargetFactory();
        imageViewer.enterAnim = true;
        imageViewer.exitAnim = true;
        imageViewer.dragEnabled = true;
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(VisibilityState visibilityState) {
        // Only a visible state triggers work, and the buttons are refreshed only if the newly read
        // user is the comment's author; if another user signs in, they stay as they were.
        if (visibilityState.visible) {
            userCode = AppUtils.getStringPref(requireActivity(), "user_code", "");
            if (commentDetail != null && commentDetail.commentUserBean != null && commentDetail.commentUserBean.userCode.equals(userCode)) {
                updateActionButtons();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left:
                // Back closes the whole host activity, not just this fragment.
                activity.finish();
                break;
            case R.id.v_game:
                if (commentDetail != null && commentDetail.commentCircleBean != null) {
                    TopicHomeActivity.startTopicHome(activity, commentDetail.commentCircleBean.circleId);
                }
                break;
            case R.id.tv_start_game:
                // Signed-out users are sent to login instead; the same gate guards follow, like
                // and the more menu.
                if (AppUtils.isLoggedIn(getActivity())) {
                    if (commentDetail != null && commentDetail.commentCircleBean != null) {
                        GameBean gameBean = new GameBean();
                        // The game is identified by the circle's gameId, and the comment's
                        // vipLevel goes into the bean handed to GameStartPresenter.
                        gameBean.gameID = commentDetail.commentCircleBean.gameId;
                        gameBean.vipLevel = commentDetail.vipLevel;
                        GameStartPresenter.instance.startGame(requireActivity(), gameBean);
                    }
                } else {
                    LoginActivity.start(getActivity());
                }
                break;
            case R.id.iv_avatar:
            case R.id.tv_name:
                Bundle bundle = new Bundle();
                // Avatar and name both open the author's home page, passing the author's code
                // under the "user_code" key.
                bundle.putString("user_code", commentDetail.commentUserBean.userCode);
                FragmentContainerActivity.start(requireActivity(), PersonalHomePageFragment.class.getName(), bundle);
                break;
            case R.id.tv_do_follow:
                if (AppUtils.isLoggedIn(getActivity())) {
                    if (commentDetail != null && commentDetail.commentUserBean != null) {
                        // followFlag 0 means not followed, so the tap follows; any other value
                        // unfollows. Both callbacks are built with this fragment.
                        if (commentDetail.commentUserBean.followFlag == 0) {
                            ApiClient.ApiClientHolder.instance.getService().followUser(commentDetail.commentUserBean.userCode)
                                    .enqueue(new RefreshCallback(this));
                        } else {
                            ApiClient.ApiClientHolder.instance.getService().unfollowUser(commentDetail.commentUserBean.userCode)
                                    .enqueue(new ReloadCallback(this));
                        }
                    }
                } else {
                    LoginActivity.start(getActivity());
                }
                break;
            case R.id.tv_likes:
                if (AppUtils.isLoggedIn(getActivity())) {
                    if (commentDetail != null) {
                        // The current state is sent as the type: with liked true the request sends
                        // 1, and the same value is handed to LikeCountCallback.
                        int likesType = liked ? 1 : 0;
                        ApiClient.ApiClientHolder.instance.getService().thumbRemark(commentDetail.commentId, likesType)
                                .enqueue(new LikeCountCallback(this, likesType));
                    }
                } else {
                    LoginActivity.start(getActivity());
                }
                break;
            case R.id.tv_right:
                if (AppUtils.isLoggedIn(getActivity())) {
                    if (commentDetail != null) {
                        // ReplyNavigator gets the root layout and the author bean, and its
                        // callback reports a followed flag and a likesType.
                        ReplyNavigator.show(this, layoutView, commentDetail.commentUserBean, new ReplyNavigator.Callback() {
                            @Override
                            public void onResult(boolean followed, int likesType) {
                                // Ignored while followPending is set. When followed is true,
                                // likesType 1 shows the followed state through markFollowed and
                                // any other value shows the follow button; followed false changes
                                // nothing.
                                if (!followPending) {
                                    if (followed) {
                                        if (likesType == 1) {
                                            markFollowed(CommentDetailFragment.this);
                                        } else {
                                            CommentDetailFragment.this.showFollowButton();
                                        }
                                    }
                                }
                            }
                        });
                    }
                } else {
                    LoginActivity.start(getActivity());
                }
                break;
            default:
                break;
        }
    }

    public final void updateActionButtons() {
        // Requires commentDetail and its author to be non-null. For the reader's own comment,
        // follow becomes INVISIBLE and keeps its layout space, while the more button becomes GONE.
        if (userCode.equals(commentDetail.commentUserBean.userCode)) {
            followButton.setVisibility(View.INVISIBLE);
            rightButton.setVisibility(View.GONE);
            // State 0 hides the notice. Otherwise a non-empty deleteReason is shown as it is;
            // without one, state 1 shows the under-review text and any other non-zero state shows
            // the violation text. Example: state 2 with no reason shows comment_violations.
            if (commentDetail.state != 0) {
                violationsView.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(commentDetail.deleteReason)) {
                    violationsView.setText(commentDetail.deleteReason);
                } else {
                    if (commentDetail.state == 1) {
                        violationsView.setText(activity.getResources().getString(R.string.under_review));
                    } else {
                        violationsView.setText(activity.getResources().getString(R.string.comment_violations));
                    }
                }
            } else {
                violationsView.setVisibility(View.GONE);
            }
        } else {
            rightButton.setVisibility(View.VISIBLE);
            // For another user's comment, a followed author hides the button and sets
            // followPending, and an unfollowed one gets the follow button through
            // showFollowButton.
            if (commentDetail.commentUserBean.followFlag != 0) {
                followPending = true;
                followButton.setVisibility(View.INVISIBLE);
            } else {
                showFollowButton();
            }
        }
    }

    /**
     * Must run after onCreateView, because every view field it writes is assigned there. A null
     * bean leaves the screen unchanged.
     */
    public static void bindComment(CommentDetailFragment commentDetailFragment, CommentDetailBean commentDetailBean) {
        if (commentDetailFragment == null) {
            // Throwing null raises a NullPointerException, so a null fragment fails at once.
            throw null;
        } else if (commentDetailBean != null) {
            commentDetailFragment.commentDetail = commentDetailBean;
            if (commentDetailBean.commentCircleBean != null) {
                // The circle score is turned into text through MessageBuilder.
                commentDetailFragment.recommendValueView.setText(MessageBuilder.create("").append(commentDetailBean.commentCircleBean.circleScore).append("").toString());
            }
            // The start button shows only when touchEnabled is 0, the circle exists and
            // circleSwitch is 1; any other combination hides it.
            if (GlobalConfig.getInstance().touchEnabled != 0 || null == commentDetailBean.commentCircleBean || commentDetailBean.commentCircleBean.circleSwitch != 1) {
                commentDetailFragment.startGameButton.setVisibility(View.GONE);
            } else {
                commentDetailFragment.startGameButton.setVisibility(View.VISIBLE);
                // vipLevel above 0 gets dark text on the gold gradient with the VIP icon; 0 or
                // below gets white text on the blue gradient with the handle icon.
                boolean isVip = commentDetailFragment.commentDetail.vipLevel > 0;
                if (isVip) {
                    commentDetailFragment.startGameButton.setTextColor(commentDetailFragment.activity.getResources().getColor(R.color.c_333333));
                    commentDetailFragment.startGameButton.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_vip_black, 0, 0, 0);
                    commentDetailFragment.startGameButton.setBackgroundResource(R.drawable.shape_gradient_eab87b_f8d9ad_20);
                } else {
                    commentDetailFragment.startGameButton.setTextColor(Color.WHITE);
                    commentDetailFragment.startGameButton.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_game_handle, 0, 0, 0);
                    commentDetailFragment.startGameButton.setBackgroundResource(R.drawable.shape_gradient_4f74ff_6686ff_20);
                }
            }

            commentDetailFragment.timeView.setText(commentDetailBean.commentTimeStr);
            commentDetailFragment.detailedCommentView.setText(commentDetailBean.content);
            commentDetailFragment.ratingBar.setRating(commentDetailBean.starNumber);
            // starNumber indexes ratingTexts directly; a value outside the array throws
            // ArrayIndexOutOfBoundsException.
            commentDetailFragment.simpleCommentView.setText(commentDetailFragment.ratingTexts[commentDetailBean.starNumber]);
            commentDetailFragment.likesButton.setText(String.valueOf(commentDetailBean.likesNumber));
            // likesFlag 0 means not liked; any other value counts as liked.
            if (commentDetailBean.likesFlag == 0) {
                commentDetailFragment.setLiked(false);
            } else {
                commentDetailFragment.setLiked(true);
            }
            List<String> commentImages = commentDetailBean.commentImages;
            // With null or empty images nothing here runs, so the list keeps any adapter and
            // viewerItems from an earlier bind.
            if (commentImages != null && commentImages.size() > 0) {
                List<ImageSource> viewerImages = commentDetailFragment.viewerItems;
                if (viewerImages == null) {
                    commentDetailFragment.viewerItems = new ArrayList<>();
                } else {
                    // Clearing the reused list keeps a second bind from appending duplicates.
                    viewerImages.clear();
                }

                for (String picUrl : commentImages) {
                    ImageSource viewerItem = new ImageSource();
                    viewerItem.url = picUrl;
                    // Each item spans the screen width minus 10dp on each side and is 200dp tall.
                    // Example: if dpToPx scales by density 3, a 1080px screen gives left 30, width
                    // 1080 minus 60, which is 1020, and height 600.
                    viewerItem.left = DisplayUtils.dpToPx(commentDetailFragment.requireContext(), (float) 10);
                    viewerItem.width = commentDetailFragment.startPoint.x - DisplayUtils.dpToPx(commentDetailFragment.requireContext(), (float) 20);
                    viewerItem.height = DisplayUtils.dpToPx(commentDetailFragment.requireContext(), (float) 200);
                    commentDetailFragment.viewerItems.add(viewerItem);
                }
                commentDetailFragment.picAdapter = new CommentPicAdapter(commentImages);
                // Each new adapter gets a PicItemListener built with this fragment.
                commentDetailFragment.picAdapter.clickListener = new PicItemListener(commentDetailFragment);
                commentDetailFragment.picList.setAdapter(commentDetailFragment.picAdapter);
            }
            if (commentDetailBean.commentCircleBean != null) {
                // The circle cover loads at SMALL size with 3dp rounded corners through
                // ImageLoader2.
                ImageRequest.Builder requestBuilder = new ImageRequest.Builder(commentDetailBean.commentCircleBean.circleCover, commentDetailFragment.gamePicView);
                requestBuilder.sizeType = PicSizeType.SMALL;
                requestBuilder.options = RequestOptions.bitmapTransform(new RoundedCorners(DisplayUtils.dpToPx(commentDetailFragment.activity, 3.0f)));
                ImageRequest imageRequest = requestBuilder.build();
                ImageLoader2.InstanceHolder.instance.load(commentDetailFragment.activity, imageRequest);
                commentDetailFragment.gameNameView.setText(commentDetailBean.commentCircleBean.circleName);
            }

            if (commentDetailBean.commentUserBean != null) {
                // The avatar is circle-cropped with a placeholder. updateActionButtons runs only
                // inside this null check, which meets its need for a non-null author.
                Glide.with(commentDetailFragment)
                        .load(commentDetailBean.commentUserBean.avatarURL)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .placeholder(R.mipmap.avatar_placeholder)
                        .into(commentDetailFragment.avatarView);
                commentDetailFragment.nameView.setText(commentDetailBean.commentUserBean.nickName);
                commentDetailFragment.updateActionButtons();
            }
        }
    }

    public final void setLiked(boolean isLiked) {
        // The flag is stored before the style changes, so the next like tap uses the new value.
        // Liked shows blue text and icon, otherwise gray.
        liked = isLiked;
        if (isLiked) {
            likesButton.setTextColor(activity.getResources().getColor(R.color.c_4F74FF));
            likesButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_likes_blue, 0);
        } else {
            likesButton.setTextColor(activity.getResources().getColor(R.color.c_666666));
            likesButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_likes_gray, 0);
        }
    }

    public final void showFollowButton() {
        // Resetting followFlag to 0 makes the next follow tap send followUser; the button gets the
        // blue gradient and the follow icon.
        commentDetail.commentUserBean.followFlag = 0;
        followButton.setVisibility(View.VISIBLE);
        followButton.setText(getString(R.string.follow));
        followButton.setBackgroundResource(R.drawable.shape_gradient_4f74ff_6686ff_8);
        followButton.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_follow_white_small, 0, 0, 0);
    }
}
