/*
 * Shows one of three comment feeds (follow, recommend or circle), chosen by an int argument that
 * onCreate reads back from the bundle. onCreateView builds the views, reads the user code and
 * starts the first load. Pull-to-refresh and load-more then go through loadCommentPage into
 * fetchComments, which resets the paging cursor and list on a refresh and enqueues the request for
 * the page type. The callbacks hand off to the static handleCommentResult or showNetworkError,
 * which stop the spinner and update the list, the adapter and the empty or error views. Follow and
 * circle pages need a login, and a VisibilityState event on the default EventBus reloads or clears
 * the page when the login state changes.
 */
package com.calnelor.zennorio.main.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calnelor.zennorio.BusinessHelper;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.bean.CommentDetailBean;
import com.calnelor.zennorio.http.bean.GameBean;
import com.calnelor.zennorio.http.model.CommentListModel;
import com.calnelor.zennorio.login.LoginActivity;
import com.calnelor.zennorio.window.GameStartPresenter;
import com.calnelor.collection.SetList;
import com.calnelor.zennorio.BaseFragment;


import app.comment.listener.InsideHeaderCreator;
import app.model.VisibilityState;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.network.ApiError;
import app.util.AppUtils;
import lib.app.common.comment.ReplyNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 评论页面（用于显示关注评论、推荐评论、圈子评论）
 */
public class CommentPageFragment extends BaseFragment {
	private static final String TAG = "CommentPageFragment";

	/**
	 * 关注子页面类型
	 */
	public static final int COMMENT_PAGE_TYPE_FOLLOW = 0;
	/**
	 * 推荐子页面类型
	 */
	public static final int COMMENT_PAGE_TYPE_RECOMMEND = 1;
	/**
	 * 圈子子页面类型
	 */
	public static final int COMMENT_PAGE_TYPE_CIRCLE = 2;

	/**
	 * 子页面类型
	 */
	public int pageType;
	public RecyclerView recyclerView;
	/**
	 * One adapter per page type, each created the first time a result with data arrives.
	 * handleCommentResult switches on pageType, so an instance only ever builds the adapter that
	 * matches its own type.
	 */
	public CommentDetailAdapter followAdapter;
	public CommentDetailAdapter recommendAdapter;
	public CommentDetailAdapter circleAdapter;
	/**
	 * Each list is the live backing data of its adapter: the adapter is given this same object, so
	 * rows change by editing the list and then notifying.
	 */
	public SetList<CommentDetailBean> followComments;
	public SetList<CommentDetailBean> recommendComments;
	public SetList<CommentDetailBean> circleComments;

	public ConstraintLayout rootLayout;
	public ImageView emptyImage;
	public TextView remindText;
	public TextView loginText;
	public SmartRefreshLayout refreshLayout;
	/**
	 * Rebuilt from the current layout each time the login prompt or the network error view is
	 * shown.
	 */
	public ConstraintSet constraintSet;

	/**
	 * The empty string when logged out; it is sent as the first argument of every list request.
	 */
	public String userCode;
	/**
	 * 关注评论的时间戳
	 */
	public long followTimeStamp = 0;
	/**
	 * 圈子评论的时间戳
	 */
	public long circleTimeStamp = 0;
	/**
	 * 推荐评论的页数
	 */
	public int recommendPage = 1;


	/**
	 * 获取实例
	 *
	 * @param commentType 评论类型:0-关注 1-推荐 2-圈子
	 */
	public static CommentPageFragment newInstance(int commentType) {
		// The type is stored under "comment_type", which onCreate reads back, so the value
		// survives fragment recreation through the arguments bundle.
		CommentPageFragment fragment = new CommentPageFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("comment_type", commentType);

		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	@Nullable
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_home_comment, container, false);
		refreshLayout = view.findViewById(R.id.srl_refresh);
		// The same setting as in HomeFragment.
		refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
		// This is a static setter on SmartRefreshLayout, so it sets the default header for layouts
		// created afterwards, not for refreshLayout alone.
		SmartRefreshLayout.setDefaultRefreshHeaderCreator(new InsideHeaderCreator(this));

		// Both listeners pass this fragment's own layout, so the result or error callbacks can
		// stop this layout's spinner.
		refreshLayout.setOnRefreshListener(f -> loadCommentPage(refreshLayout, false));
		refreshLayout.setOnLoadMoreListener(layout -> loadCommentPage(refreshLayout, true));
		rootLayout = view.findViewById(R.id.layout);
		recyclerView = view.findViewById(R.id.recycler);
		LinearLayoutManager manager = new LinearLayoutManager(requireActivity());
		recyclerView.setLayoutManager(manager);
		emptyImage = view.findViewById(R.id.iv_empty_or_error_bg);
		remindText = view.findViewById(R.id.tv_remind);
		loginText = view.findViewById(R.id.tv_login);


		// The lists are created only when null, so a recreated view keeps the lists and objects
		// that existing adapters already hold.
		if (followComments == null) {
			followComments = new SetList<>();
		}
		if (recommendComments == null) {
			recommendComments = new SetList<>();
		}
		if (circleComments == null) {
			circleComments = new SetList<>();
		}

		// The user code must be set before the first fetch below, because every request sends it.
		if (AppUtils.isLoggedIn(getActivity())) {
			userCode = AppUtils.getStringPref(requireActivity(), "user_code", "");
		} else {
			userCode = "";
		}

		// Follow and circle pages load only when logged in; otherwise refresh and load-more are
		// turned off and the login prompt is shown. The recommend page hides the empty, reminder
		// and login views and loads in every case.
		switch (pageType) {
			case COMMENT_PAGE_TYPE_FOLLOW:
			case COMMENT_PAGE_TYPE_CIRCLE:
				if (AppUtils.isLoggedIn(getActivity())) {
					setRefreshEnabled(true);
					loginText.setVisibility(View.GONE);
					fetchComments(null, false);
				} else {
					setRefreshEnabled(false);
					showEmptyLoginView();
				}
				break;
			case COMMENT_PAGE_TYPE_RECOMMEND:
				emptyImage.setVisibility(View.GONE);
				remindText.setVisibility(View.GONE);
				loginText.setVisibility(View.GONE);
				fetchComments(null, false);
				break;
			default:
				break;
		}

		return view;
	}

	/**
	 * 加载评论
	 */
	public final void loadCommentPage(SmartRefreshLayout refreshLayout, boolean loadMore) {
		AppUtils.logTagged(TAG, "currentPage:" + pageType);

		// Logged-out follow and circle pages skip the request entirely, while the recommend page
		// always fetches.
		switch (pageType) {
			case COMMENT_PAGE_TYPE_FOLLOW:
			case COMMENT_PAGE_TYPE_CIRCLE:
				//关注和圈子页面需要先登录，然后才可以加载评论
				if (AppUtils.isLoggedIn(getActivity())){
					fetchComments(refreshLayout, loadMore);
				}
				break;

			case COMMENT_PAGE_TYPE_RECOMMEND:
				fetchComments(refreshLayout, loadMore);
				break;
			default:
				break;
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration here is paired with unregister in onDestroy, so events reach this fragment
		// for its whole lifetime, including while its view does not exist.
		EventBus.getDefault().register(this);
		Bundle arguments = getArguments();
		if (arguments != null) {
			// A missing key gives the recommend type. With no arguments at all, pageType keeps its
			// default of 0, which is the follow type.
			pageType = arguments.getInt("comment_type", COMMENT_PAGE_TYPE_RECOMMEND);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Delivered on the main thread. A true visible flag re-reads the user code, turns refresh back
	 * on and reloads from the first page for every type.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onLoginSuccess(VisibilityState state) {
		if (state.visible) {
			setRefreshEnabled(true);
			userCode = AppUtils.getStringPref(requireActivity(), "user_code", "");

			if (pageType == COMMENT_PAGE_TYPE_FOLLOW || pageType == COMMENT_PAGE_TYPE_CIRCLE) {
				loginText.setVisibility(View.GONE);
			}
			fetchComments(null, false);
		} else {
			// On logout the user code is cleared before any reload, so the recommend page is
			// requested with an empty code.
			userCode = "";
			switch (pageType) {
				case COMMENT_PAGE_TYPE_FOLLOW:
				case COMMENT_PAGE_TYPE_CIRCLE:
					setRefreshEnabled(false);
					showEmptyLoginView();

					// Both the follow and circle lists are cleared whatever this page's type is,
					// and the attached adapter is notified so old rows vanish from screen.
					if (followComments != null && followComments.size() > 0) {
						followComments.clear();
					}
					if (circleComments != null && circleComments.size() > 0) {
						circleComments.clear();
					}
					if (recyclerView.getAdapter() != null) recyclerView.getAdapter().notifyDataSetChanged();
					break;
				case COMMENT_PAGE_TYPE_RECOMMEND:
					setRefreshEnabled(true);
					fetchComments(null, false);
					break;
				default:
					break;
			}
		}
	}

	/**
	 * 设置刷新和加载更多是否可用
	 *
	 * @param enabled true-启动 ; false-禁止
	 */
	public final void setRefreshEnabled(boolean enabled) {
		refreshLayout.setEnableRefresh(enabled);
		refreshLayout.setEnableLoadMore(enabled);
	}


	/**
	 * 按页面类型请求评论列表，非加载更多时先重置分页和列表
	 */
	public void fetchComments(SmartRefreshLayout refreshLayout, boolean loadMore) {
		// On a refresh the cursor is reset before the request: the follow and circle timestamps go
		// back to 0 and the recommend page goes back to 1. For example, after three recommend
		// pages recommendPage is 4; a refresh sets it to 1, empties the list and requests page 1.
		if (!loadMore) {
			switch (pageType) {
				case COMMENT_PAGE_TYPE_FOLLOW:
					followTimeStamp = 0;
					break;
				case COMMENT_PAGE_TYPE_CIRCLE:
					circleTimeStamp = 0;
					break;
				default:
					break;
			}
			switch (pageType) {
				case COMMENT_PAGE_TYPE_FOLLOW:
					followComments.clear();
					break;
				case COMMENT_PAGE_TYPE_RECOMMEND:
					recommendPage = 1;
					recommendComments.clear();
					break;
				case COMMENT_PAGE_TYPE_CIRCLE:
					circleComments.clear();
					break;
				default:
					break;
			}
			// Notifying now removes the old rows from screen while the new request is still
			// running.
			if (recyclerView.getAdapter() != null) recyclerView.getAdapter().notifyDataSetChanged();
		}
		// Each request asks for 20 items, starting at the page's cursor, and also sends the home
		// refresh timestamp from BusinessHelper. The follow and circle pages send a timestamp as
		// their cursor, while the recommend page sends a page number.
		switch (pageType) {
			case COMMENT_PAGE_TYPE_FOLLOW:
				ApiClient.ApiClientHolder.instance.getService().getFollowRemarkList(userCode, followTimeStamp,
						20, BusinessHelper.INSTANCE.getTimeStampForHomeRefresh()).enqueue(new ApiCallback() {
					@Override
					public void onError(ApiError error) {
						showNetworkError(CommentPageFragment.this, refreshLayout, loadMore, error);
					}

					@Override
					public void onSuccess(BaseModel model) {
						// The success model is cast straight to CommentListModel, so the service
						// must return that type for these three calls.
						CommentListModel commentListModel = (CommentListModel) model;
						handleCommentResult(CommentPageFragment.this, commentListModel, refreshLayout, loadMore);
					}
				});
				break;
			case COMMENT_PAGE_TYPE_RECOMMEND:
				ApiClient.ApiClientHolder.instance.getService().getSuggestRemarks(userCode, recommendPage,
						20, BusinessHelper.INSTANCE.getTimeStampForHomeRefresh()).enqueue(new ApiCallback() {
					@Override
					public void onError(ApiError error) {
						showNetworkError(CommentPageFragment.this, refreshLayout, loadMore, error);
					}

					@Override
					public void onSuccess(BaseModel model) {
						CommentListModel commentListModel = (CommentListModel) model;
						handleCommentResult(CommentPageFragment.this, commentListModel, refreshLayout, loadMore);
					}
				});
				break;
			case COMMENT_PAGE_TYPE_CIRCLE:
				ApiClient.ApiClientHolder.instance.getService().getFollowCircleRemarks(userCode, circleTimeStamp,
						20, BusinessHelper.INSTANCE.getTimeStampForHomeRefresh()).enqueue(new ApiCallback() {
					@Override
					public void onError(ApiError error) {
						showNetworkError(CommentPageFragment.this, refreshLayout, loadMore, error);
					}

					@Override
					public void onSuccess(BaseModel model) {
						CommentListModel commentListModel = (CommentListModel) model;
						handleCommentResult(CommentPageFragment.this, commentListModel, refreshLayout, loadMore);
					}
				});
				break;
			default:
				// An unknown type stops any spinner before throwing, so the layout is not left
				// spinning.
				finishLoading(refreshLayout, loadMore);
				throw new IllegalStateException("Unexpected value: " + pageType);
		}
	}

	/**
	 * 处理评论结果
	 */
	public static void handleCommentResult(CommentPageFragment t, CommentListModel commentListModel, SmartRefreshLayout refreshLayout, boolean loadMore) {
		// The spinner is stopped first, so it also ends when the model or its data is null and
		// nothing else changes.
		t.finishLoading(refreshLayout, loadMore);

		if (commentListModel != null) {
			CommentListModel.CommentListBeans mData = commentListModel.mData;
			if (mData != null) {
				switch (t.pageType) {
					case COMMENT_PAGE_TYPE_FOLLOW:
						// The timestamp returned by the server becomes the cursor sent with the
						// next load-more request.
						t.followTimeStamp = mData.timeStamp;
						SetList<CommentDetailBean> followInfos = BusinessHelper.INSTANCE.removeErrorComment(commentListModel.getListData(loadMore));
						SetList<CommentDetailBean> comments = t.followComments;
						// For the first result the list is filled in replace mode even when
						// loadMore is true, and only then is the adapter created over that same
						// list and attached with both click listeners.
						if (t.followAdapter == null) {
							t.updateCommentList(false, followInfos, comments);

							t.followAdapter = new CommentDetailAdapter(t.requireActivity(), t.pageType, comments);
							t.followAdapter.itemListener = t.itemListener;
							t.followAdapter.actionListener = t.gameEnterListener;
							t.recyclerView.setAdapter(t.followAdapter);
						} else {
							t.updateCommentList(loadMore, followInfos, comments);
							// The adapter is reattached if the recycler currently shows a
							// different one, and is then notified of the changed list.
							if (t.recyclerView.getAdapter() != t.followAdapter) t.recyclerView.setAdapter(t.followAdapter);
							t.followAdapter.notifyDataSetChanged();
						}

						break;
					case COMMENT_PAGE_TYPE_RECOMMEND:
						// The page number advances on every result with data, refreshes included.
						// For example, a refresh requests page 1, success sets recommendPage to 2,
						// and the next load-more requests page 2.
						t.recommendPage++;
						SetList<CommentDetailBean> recommendInfos = BusinessHelper.INSTANCE.removeErrorComment(commentListModel.getListData(loadMore));
						SetList<CommentDetailBean> recommend = t.recommendComments;
						if (t.recommendAdapter == null) {
							t.updateCommentList(false, recommendInfos, recommend);

							t.recommendAdapter = new CommentDetailAdapter(t.requireActivity(), t.pageType, recommend);
							t.recommendAdapter.itemListener = t.itemListener;
							t.recommendAdapter.actionListener = t.gameEnterListener;
							t.recyclerView.setAdapter(t.recommendAdapter);
						} else {
							t.updateCommentList(loadMore, recommendInfos, recommend);
							if (t.recyclerView.getAdapter() != t.recommendAdapter) t.recyclerView.setAdapter(t.recommendAdapter);
							t.recommendAdapter.notifyDataSetChanged();
						}
						break;
					case COMMENT_PAGE_TYPE_CIRCLE:
						// As with the follow page, the returned timestamp becomes the next cursor
						// for the circle page.
						t.circleTimeStamp = mData.timeStamp;
						SetList<CommentDetailBean> circleInfos = BusinessHelper.INSTANCE.removeErrorComment(commentListModel.getListData(loadMore));
						SetList<CommentDetailBean> circle = t.circleComments;
						if (t.circleAdapter == null) {
							t.updateCommentList(false, circleInfos, circle);

							t.circleAdapter = new CommentDetailAdapter(t.requireActivity(), t.pageType, circle);
							t.circleAdapter.itemListener = t.itemListener;
							t.circleAdapter.actionListener = t.gameEnterListener;
							t.recyclerView.setAdapter(t.circleAdapter);
						} else {
							t.updateCommentList(loadMore, circleInfos, circle);
							if (t.recyclerView.getAdapter() != t.circleAdapter) t.recyclerView.setAdapter(t.circleAdapter);
							t.circleAdapter.notifyDataSetChanged();
						}
						break;
					default:
						break;
				}

			}
		}
	}

	/**
	 * 结束上拉加载或下拉刷新
	 *
	 * @param loadMore      true-加载更多 ; false-加载刷新
	 */
	public final void finishLoading(SmartRefreshLayout refreshLayout, boolean loadMore) {
		// The layout is null when the fetch came from onCreateView or a login event, and then
		// there is no spinner to stop.
		if (loadMore) {
			if (refreshLayout != null) {
				refreshLayout.finishLoadMore();
			}
		} else {
			if (refreshLayout != null) {
				refreshLayout.finishRefresh();
			}
		}
	}


	/**
	 * 更新评论列表，并增加空布局或非空布局的展示
	 *
	 * @param beans            评论列表数据
	 * @param listDestinations 被更新的列表
	 */
	public final void updateCommentList(boolean loadMore, SetList<CommentDetailBean> beans, SetList<CommentDetailBean> listDestinations) {
		// Load-more appends to the list; any other call replaces the whole contents.
		if (!loadMore) {
			listDestinations.clear();
		}
		listDestinations.addAll(beans);
		listDestinations.size();
		// Emptiness is judged on the whole list after the merge, not on the new batch, so an empty
		// load-more page keeps the existing rows showing.
		boolean isEmpty = listDestinations.size() <= 0;

		if (isEmpty) {
			emptyImage.setVisibility(View.VISIBLE);
			emptyImage.setImageResource(R.mipmap.bg_data_empty);
			remindText.setVisibility(View.VISIBLE);
			// The recommend page only gets the empty image; its reminder text keeps whatever it
			// held before.
			switch (pageType) {
				case COMMENT_PAGE_TYPE_FOLLOW:
					remindText.setText(getString(R.string.home_comment_no_data_for_person));
					break;
				case COMMENT_PAGE_TYPE_CIRCLE:
					remindText.setText(getString(R.string.home_comment_no_data_for_circle));
					break;
				default:
					break;
			}
		} else {
			emptyImage.setVisibility(View.GONE);
			remindText.setVisibility(View.GONE);
		}
	}

	/**
	 * "More" on another user's comment: follow or unfollow its author, after a login.
	 */
	public CommentDetailAdapter.CommentItemListener itemListener = new CommentDetailAdapter.CommentItemListener() {
		@Override
		public void onAuthorClick(CommentDetailBean bean) {
			if (AppUtils.isLoggedIn(getActivity())) {
				ReplyNavigator.show(CommentPageFragment.this, recyclerView, bean.commentUserBean, (followed, followFlag) -> {
				});
			} else {
				LoginActivity.start(getActivity());
			}
		}
	};
	/**
	 * 游戏进入监听
	 */
	public CommentDetailAdapter.CommentActionListener gameEnterListener = bean -> {
		if (AppUtils.isLoggedIn(getActivity())) {
			if (bean.commentCircleBean != null) {
				GameBean gameBean = new GameBean();
				gameBean.gameID = bean.commentCircleBean.gameId;
				gameBean.vipLevel = bean.vipLevel;
				GameStartPresenter.instance.startGame(requireActivity(), gameBean);
			}
		} else {
			LoginActivity.start(getActivity());
		}
	};

	/**
	 * 显示登录空布局
	 */
	public void showEmptyLoginView() {
		// The reminder's bottom is aligned to the empty image's bottom, so the text sits over the
		// image. The network error view instead places the text below the image, and each call
		// reconnects from the layout's current state.
		constraintSet = new ConstraintSet();
		constraintSet.clone(rootLayout);
		constraintSet.connect(remindText.getId(), ConstraintSet.BOTTOM, emptyImage.getId(), ConstraintSet.BOTTOM);
		constraintSet.applyTo(rootLayout);
		emptyImage.setVisibility(View.VISIBLE);
		emptyImage.setImageResource(R.mipmap.bg_data_empty);
		remindText.setVisibility(View.VISIBLE);
		switch (pageType) {
			case COMMENT_PAGE_TYPE_FOLLOW:
				remindText.setText(getString(R.string.home_comment_without_login_for_follow));
				break;
			case COMMENT_PAGE_TYPE_CIRCLE:
				remindText.setText(getString(R.string.home_comment_without_login_for_circle));
				break;
			default:
				break;
		}
		loginText.setVisibility(View.VISIBLE);
		// A new listener replaces the old one each time the prompt is shown.
		loginText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LoginActivity.start(getActivity());
			}
		});
	}


	/**
	 * 展示网络异常页面
	 */
	public static void showNetworkError(CommentPageFragment fragment, SmartRefreshLayout refreshLayout, boolean loadMore, ApiError error) {
		// The spinner is stopped before the isAdded check, so it ends even when the fragment has
		// already been detached; after detaching, no view is touched and no toast is shown.
		fragment.finishLoading(refreshLayout, loadMore);
		if (!fragment.isAdded()) return;
		// Only a failed refresh swaps in the network error image and text; a failed load-more
		// keeps the loaded rows and only shows the toast.
		if (!loadMore) {
			fragment.constraintSet = new ConstraintSet();
			fragment.constraintSet.clone(fragment.rootLayout);
			fragment.constraintSet.connect(fragment.remindText.getId(), ConstraintSet.TOP, fragment.emptyImage.getId(), ConstraintSet.BOTTOM);
			fragment.constraintSet.applyTo(fragment.rootLayout);
			fragment.emptyImage.setVisibility(View.VISIBLE);
			fragment.emptyImage.setImageResource(R.mipmap.bg_network_error);
			fragment.remindText.setVisibility(View.VISIBLE);
			fragment.remindText.setText(fragment.getString(R.string.network_error2));
		}
		Toast.makeText(fragment.activity, error.message, Toast.LENGTH_SHORT).show();
	}


}
