/*
 * Shows one topic's header (cover, name, score, counts) above a TopicHomeFragment that lists its
 * comments, with pull-to-refresh and load-more on one SmartRefreshLayout. The topic id from the
 * intent goes to the presenter for the header and to the fragment as an argument; reload() asks
 * both again. Writing a comment first needs a login, then a server check of play duration handed
 * to the presenter, whose answer is acted on in setDurationFlag. A comment screen returning
 * RESULT_OK reloads the page, and load results come back through setLoadingState and the error
 * callbacks.
 */
package com.calnelor.zennorio.topic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calnelor.zennorio.BusinessHelper;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.http.model.TopicInfoModel;
import com.calnelor.zennorio.login.LoginActivity;
import com.calnelor.zennorio.mvp.BaseMvpActivity;
import com.calnelor.zennorio.util.imageloader.PicSizeType;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.imageloader.ImageLoader2;
import app.imageloader.ImageRequest;
import app.network.ApiClient;
import app.network.ApiError;
import app.topic.GameDurationCallback;
import app.topic.TopicInfoPresenter;
import app.topic.TopicView;
import app.util.AppUtils;
import app.util.DisplayUtils;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * 圈子首页: 圈子信息 + 评论列表, 可写评论
 */
public class TopicHomeActivity extends BaseMvpActivity
        implements TopicView, TopicHomeFragment.LoadStateListener, View.OnClickListener {
    /**
     * Request code for CommentTopicActivity; onActivityResult reloads only when this code returns
     * RESULT_OK.
     */
    public static final int REQUEST_COMMENT = 101;

    /**
     * 0 when the intent carries no "topic_id"; the same value goes to the presenter and to the
     * fragment's arguments.
     */
    public int topicId;
    /**
     * Null until showTopicInfo receives non-null data; while null, the write-comment tap does
     * nothing, and its value is what the comment screen is given.
     */
    public TopicInfoModel.TopicInfoBean topicInfo;
    public ImageView circleImage;
    public TextView circleName;
    public TextView suggestScoreText;
    public TextView attachCountText;
    public TextView commentCountText;
    public SmartRefreshLayout refreshLayout;
    public TopicHomeFragment commentFragment;

    /**
     * Same as start, under a second name.
     */
    public static void startTopicHome(Context context, int topicId) {
        start(context, topicId);
    }

    public static void start(Context context, int topicId) {
        Intent intent = new Intent(context, TopicHomeActivity.class);
        intent.putExtra("topic_id", topicId);
        // Starting an activity from a context that isn't an Activity, such as the application
        // context, requires FLAG_ACTIVITY_NEW_TASK; an Activity context keeps the new page in the
        // current task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new TopicInfoPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        topicId = getIntent().getIntExtra("topic_id", 0);
        setContentView(R.layout.activity_topic_home);
        findViewById(R.id.id_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.id_page_text)).setText(R.string.topic_home);
        circleImage = findViewById(R.id.iv_circle_pic);
        circleName = findViewById(R.id.tv_circle_name);
        suggestScoreText = findViewById(R.id.id_suggest_score);
        attachCountText = findViewById(R.id.id_attach_count);
        commentCountText = findViewById(R.id.id_comment_count);
        findViewById(R.id.id_write_comment).setOnClickListener(this);

        refreshLayout = findViewById(R.id.srl_refresh);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(layout -> reload());
        // Load-more only asks the fragment for the next comment page (false) and leaves the header
        // alone; pull-to-refresh goes through reload instead.
        refreshLayout.setOnLoadMoreListener(layout -> commentFragment.loadComments(false));

        Bundle args = new Bundle();
        args.putInt("topic_id", topicId);
        commentFragment = new TopicHomeFragment();
        commentFragment.setArguments(args);
        // commitNow adds the fragment synchronously, so it is in place before onCreate returns and
        // before any refresh or load-more listener can reach it.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_comment_list, commentFragment).commitNow();

        ((TopicInfoPresenter) presenter).loadTopicInfo(topicId);
    }

    /**
     * 重新加载圈子信息和评论
     */
    public void reload() {
        ((TopicInfoPresenter) presenter).loadTopicInfo(topicId);
        // The fragment is flagged with setLoadTime(true) and then asked for the first page again
        // (true), matching a full refresh of the header above.
        commentFragment.setLoadTime(true);
        commentFragment.loadComments(true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.id_back) {
            finish();
        } else if (id == R.id.id_write_comment) {
            // The login check comes first, so a logged-out user is sent to login whether or not
            // topicInfo has loaded.
            if (!AppUtils.isLoggedIn(this)) {
                LoginActivity.start(this);
            } else if (topicInfo != null) {
                // 先检查是否满足评论条件 (游戏时长)
                ApiClient.ApiClientHolder.instance.getService().getSubmitCondition()
                        .enqueue(new GameDurationCallback((TopicInfoPresenter) presenter));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the comment screen, or any other request code, leaves the page as it is.
        if (requestCode == REQUEST_COMMENT && resultCode == RESULT_OK) {
            reload();
        }
    }

    @Override
    public void showTopicInfo(TopicInfoModel.TopicInfoBean mData) {
        // Null data is ignored, so topicInfo keeps whatever it held before.
        if (mData == null) {
            return;
        }
        topicInfo = mData;
        ImageRequest.Builder builder = new ImageRequest.Builder(mData.coverImage, circleImage);
        builder.sizeType = PicSizeType.SMALL;
        // The 7 dp corner radius is converted to pixels for the current screen density.
        builder.options = RequestOptions.bitmapTransform(new RoundedCorners(DisplayUtils.dp2px(this, 7.0F)));
        ImageLoader2.InstanceHolder.instance.load(this, builder.build());
        circleName.setText(mData.topicName);
        suggestScoreText.setText(mData.suggestScore);
        attachCountText.setText(BusinessHelper.INSTANCE.getFixValue(mData.followCount));
        commentCountText.setText(BusinessHelper.INSTANCE.getFixValue(mData.commentCount));
    }

    @Override
    public void setDurationFlag(int durationFlag) {
        // 1 means the user may comment and opens the comment screen for result; any other value
        // only shows the need-to-play toast.
        if (durationFlag == 1) {
            CommentTopicActivity.startForResult(this, topicInfo, REQUEST_COMMENT);
        } else {
            Toast.makeText(this, R.string.comment_need_play, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setLoadingState(boolean hasData) {
        // true ends the pull-to-refresh spinner, false ends the load-more spinner.
        if (hasData) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onLoadError(ApiError error) {
        Toast.makeText(this, error.message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(ApiError error) {
        Toast.makeText(this, error.message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Toggle and favourite results change nothing on this page; only their errors are toasted.
     */
    @Override
    public void setToggleState(boolean enabled) {
    }

    @Override
    public void onToggleError(boolean enabled, ApiError error) {
        Toast.makeText(this, error.message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setFavorite(boolean favorite) {
    }

    @Override
    public void onFavoriteError(boolean favorite, ApiError error) {
        Toast.makeText(this, error.message, Toast.LENGTH_SHORT).show();
    }
}
