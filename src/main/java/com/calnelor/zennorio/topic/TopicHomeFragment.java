/*
 * Fragment that lists one topic's comments in a RecyclerView, paged by a time point returned from
 * the server. onCreate reads the topic id from the arguments and takes a TopicHomeActivity host as
 * its LoadStateListener, and onCreateView builds the list and starts the first load. loadComments
 * either resets paging and replaces the list, or appends the next page of up to 20, filters each
 * page through removeOthersComments and reports completion to the listener. loadTime is sent with
 * each request and cleared after any successful response, and setLoadTime(true) sets it to the
 * current time.
 */
package com.calnelor.zennorio.topic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.ApiCallback;
import app.network.ApiClient;
import app.network.ApiError;

import com.calnelor.zennorio.R;
import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.model.TopicCommentListModel;
import com.calnelor.zennorio.BaseFragment;

import app.util.AppUtils;

import java.util.List;

public class TopicHomeFragment extends BaseFragment {
    /**
     * Paging cursor taken from the last response; 0 requests from the start.
     */
    public long timePoint = 0L;
    /**
     * Sent with the next request; nonzero only between setLoadTime(true) and the next successful
     * response.
     */
    public long loadTime = 0L;

    public RecyclerView recyclerView;
    public View emptyView;
    public int topicId;
    public LoadStateListener loadStateListener;
    public TopicHomeItemAdapter adapter;

    /**
     * Told when a load ends: true after a first load and false after a page append, on success or
     * failure alike.
     */
    public interface LoadStateListener {
        void setLoadingState(boolean hasData);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle bundle = getArguments();
        if (bundle != null) {
            topicId = bundle.getInt("topic_id");
        }

        // Only a TopicHomeActivity host becomes the listener; with any other host it stays null.
        if (activity instanceof TopicHomeActivity) {
            loadStateListener = (LoadStateListener) activity;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_topic_home, container, false);

        emptyView = view.findViewById(R.id.id_empty_layout);

        recyclerView = view.findViewById(R.id.id_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new TopicHomeItemAdapter(this);
        recyclerView.setAdapter(adapter);

        // Initial load, which resets timePoint.
        loadComments(true);

        return view;
    }

    /**
     * Walks backwards so that removals do not shift indices still to be visited. The current
     * user's own comments stay; other users' comments stay only with status 0. E.g. [mine status
     * 1, other status 0, other status 2] keeps the first two.
     */
    public static void removeOthersComments(TopicHomeFragment fragment, final List<TopicCommentListModel.TopicCommentBean> comments) {
        if (comments == null || comments.size() <= 0) {
            return;
        }
        String userCode = AppUtils.getStringPref(fragment.activity, "user_code", "");
        for (int i = comments.size() - 1; i >= 0; i--) {
            TopicCommentListModel.TopicCommentBean commentBean = comments.get(i);
            if (!commentBean.userBean.userCode.equals(userCode)) {
                if (commentBean.status == 0) {
                    continue;
                }
                // 删除不可以展示的评论
                comments.remove(commentBean);
            }
        }
    }

    /**
     * 加载评论列表
     */
    public void loadComments(final boolean isCreate) {
        // A fresh load restarts paging from the beginning.
        if (isCreate) {
            timePoint = 0;
        }
        String userCode = AppUtils.getStringPref(activity, "user_code", "");
        // Asks for up to 20 comments after timePoint for this topic and user, passing loadTime.
        ApiClient.ApiClientHolder.instance
                .getService().getCircleRemarks(userCode, topicId, timePoint, 20, loadTime)
                .enqueue(new ApiCallback() {
                    @Override
                    public void onSuccess(BaseModel model) {
                        TopicCommentListModel topicCommentListModel = (TopicCommentListModel) model;
                        // A response without data changes nothing and does not notify the
                        // listener.
                        if (topicCommentListModel.mData == null) {
                            return;
                        }
                        // loadTime is used once: it is cleared after each successful response, and
                        // the cursor then advances.
                        setLoadTime(false);
                        timePoint = topicCommentListModel.mData.timePoint;
                        if (isCreate) {
                            List<TopicCommentListModel.TopicCommentBean> comments = topicCommentListModel.mData.topicCommentList;
                            // Whether the empty view shows is decided before filtering, so a page
                            // whose comments are all filtered out still shows the list.
                            if (comments == null || comments.size() <= 0) {
                                recyclerView.setVisibility(View.GONE);
                                emptyView.setVisibility(View.VISIBLE);
                            } else {
                                recyclerView.setVisibility(View.VISIBLE);
                                emptyView.setVisibility(View.GONE);
                                removeOthersComments(TopicHomeFragment.this, topicCommentListModel.mData.topicCommentList);
                                // The adapter's list is cleared and refilled in place rather than
                                // replaced.
                                adapter.commentList.clear();
                                adapter.commentList.addAll(topicCommentListModel.mData.topicCommentList);
                                adapter.notifyDataSetChanged();
                            }
                            loadStateListener.setLoadingState(true);
                        } else {
                            List<TopicCommentListModel.TopicCommentBean> comments = topicCommentListModel.mData.topicCommentList;
                            // A later page is appended; a null page adds nothing but still reports
                            // completion.
                            if (comments != null) {
                                removeOthersComments(TopicHomeFragment.this, comments);
                                adapter.commentList.addAll(topicCommentListModel.mData.topicCommentList);
                                adapter.notifyDataSetChanged();
                            }
                            loadStateListener.setLoadingState(false);
                        }
                    }

                    @Override
                    public void onError(ApiError apiError) {
                        // A failure reports the same flag that a success of this kind of load
                        // would.
                        loadStateListener.setLoadingState(isCreate);
                    }
                });
    }

    /**
     * true stamps the current time to send with the next load; false clears it.
     */
    public void setLoadTime(boolean isRefresh) {
        if (isRefresh) {
            loadTime = System.currentTimeMillis();
        } else {
            loadTime = 0;
        }
    }
}
