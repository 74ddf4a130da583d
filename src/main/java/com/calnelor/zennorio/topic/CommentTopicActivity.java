/*
 * Screen where a user rates a topic with stars, writes a text comment and attaches up to six
 * photos, then submits them. onCreate fills the header from the topic passed in the intent and
 * wires up the rating bar, text watcher and buttons, and onClick routes the back, add-image and
 * submit taps. Picked photos come back through onActivityResult, which appends them to
 * selectedImages and inserts them into imageGrid as tiles. Submitting uploads each image on a
 * worker thread and then posts the topic id, content, star count and image URLs. showContent and
 * showError are the view callbacks that end the progress dialog, and showContent records the
 * comment time and finishes with RESULT_OK.
 */
package com.calnelor.zennorio.topic;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.setting.Setting;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.calnelor.zennorio.BusinessHelper;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.http.model.TopicInfoModel;
import com.calnelor.zennorio.mvp.BaseMvpActivity;
import com.calnelor.zennorio.util.imageloader.PicSizeType;
import com.calnelor.zennorio.widget.SimpleRatingBar;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import app.network.ApiClient;
import app.network.ApiError;
import app.topic.CommentRemoveListener;
import app.topic.TopicRefreshCallback;
import app.topic.TopicBasePresenter;
import app.topic.TopicBaseView;
import app.util.DialogFactory;
import app.util.DisplayUtils;
import app.imageloader.ImageLoader2;
import app.imageloader.ImageRequest;
import app.util.AppUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CommentTopicActivity extends BaseMvpActivity
        implements TopicBaseView, View.OnClickListener {

    public ImageView circleImage;
    public TextView circleName;
    public TextView suggestScoreText;
    public TextView attachCountText;
    public TextView commentCountText;

    public SimpleRatingBar ratingBar;
    public TextView ratingText;
    public EditText commentEdit;
    public TextView wordCountText;

    public GridLayout imageGrid;
    /**
     * Local paths of the attached photos in pick order; its size limits later picks to six in
     * total, and the upload thread reads it on submit.
     */
    public final List<String> selectedImages = new ArrayList<>();
    public TextView addImageButton;
    /**
     * Labels from R.array.rating_text, indexed directly by the integer star score.
     */
    public String[] ratingTexts;

    public TopicInfoModel.TopicInfoBean topicInfo;
    /**
     * Set by any rating change, by a non-empty text edit, or by attached images when back is
     * pressed; decides whether leaving asks for confirmation.
     */
    public boolean hasChanges = false;

    /**
     * The topic goes into the "topic_info" extra, which onCreate reads back with
     * getSerializableExtra.
     */
    public static void startForResult(Activity activity, TopicInfoModel.TopicInfoBean topic, int requestCode) {
        Intent intent = new Intent(activity, CommentTopicActivity.class);
        intent.putExtra("topic_info", topic);
        activity.startActivityForResult(intent, requestCode);
    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        // submitCommentContent casts the presenter back to TopicBasePresenter, so this type must
        // stay.
        return new TopicBasePresenter();
    }

    @Override
    public void showError(final ApiError apiError) {
        dismissProgress();
        // Posted to the UI thread because the upload thread in submitCommentContent also calls
        // this, and a Toast cannot be shown from there directly.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(CommentTopicActivity.this, apiError.message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void showContent() {
        dismissProgress();

        // The submit time is stored against the user code from the private preferences file,
        // before RESULT_OK is returned to the caller.
        SharedPreferences preferences = getSharedPreferences("cloud_game_pref", MODE_PRIVATE);
        String userCode = preferences.getString("user_code", "");
        AppUtils.saveCommentTime(this, userCode, System.currentTimeMillis());

        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code passed to builder.start in addCommentImage.
        if (requestCode == 100 && data != null) {
            ArrayList<Photo> photos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
            if (photos == null) {
                return;
            }
            // Free slots out of six; e.g. with 4 images already chosen and 5 picked, only the
            // first 2 picks are added and the rest are dropped.
            int appendImageCount = 6 - selectedImages.size();

            for (int i = 0, count = Math.min(appendImageCount, photos.size()); i < count; i++) {
                final String path = photos.get(i).path;
                // Glide's memory cache is skipped for these thumbnails, while all variants are
                // cached on disk.
                RequestOptions imageRequestOptions = new RequestOptions().skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                View view = LayoutInflater.from(this).inflate(R.layout.item_comment_image, imageGrid, false);
                ImageView imageView = view.findViewById(R.id.id_select_image);
                view.findViewById(R.id.id_remove_image).setOnClickListener(new CommentRemoveListener(this, view, path));
                selectedImages.add(path);

                // New tiles are inserted before the grid's last child, so that child stays at the
                // end; an insert index of 5 means five tiles already precede it, so this is the
                // sixth image and the add button is hidden.
                int index = imageGrid.getChildCount() - 1;
                if (index == 5) {
                    // 隐藏添加按钮
                    addImageButton.setVisibility(View.GONE);
                }
                imageGrid.addView(view, index);
                // Thumbnail with 2dp rounded corners; the second apply adds the cache options to
                // the transform.
                Glide.with(this)
                        .load(path)
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(DisplayUtils.dp2px(this, 2.0F))))
                        .apply(imageRequestOptions)
                        .into(imageView);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Back may ask for confirmation, add opens the photo picker, and submit validates the form
        // and posts it.
        switch (view.getId()) {
            case R.id.id_back:
            profileLeave();
            break;
            case R.id.id_add_comment_image:
            addCommentImage();
            break;
            case R.id.id_submit_comment:
            submitCommentContent();
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Null when the extra is missing, in which case the header block below is skipped.
        topicInfo = (TopicInfoModel.TopicInfoBean) getIntent().getSerializableExtra("topic_info");

        setContentView(R.layout.activity_comment_topic);

        findViewById(R.id.id_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.id_page_text)).setText(R.string.comment);

        circleImage = findViewById(R.id.iv_circle_pic);
        circleName = findViewById(R.id.tv_circle_name);
        suggestScoreText = findViewById(R.id.id_suggest_score);
        attachCountText = findViewById(R.id.id_attach_count);
        commentCountText = findViewById(R.id.id_comment_count);

        if (topicInfo != null) {
            // Cover image loaded at the small size with 7dp rounded corners.
            ImageRequest.Builder builder = new ImageRequest.Builder(topicInfo.coverImage, circleImage);
            builder.sizeType = PicSizeType.SMALL;
            builder.options = RequestOptions.bitmapTransform(new RoundedCorners(DisplayUtils.dp2px(this, 7.0F)));
            ImageRequest request = builder.build();
            ImageLoader2.InstanceHolder.instance.load(this, request);
            circleName.setText(topicInfo.topicName);
            suggestScoreText.setText("" + topicInfo.suggestScore + "");

            // Follow and comment counts are shown as formatted by getFixValue.
            attachCountText.setText(BusinessHelper.INSTANCE.getFixValue(topicInfo.followCount));

            commentCountText.setText(BusinessHelper.INSTANCE.getFixValue(topicInfo.commentCount) + "");
        }

        ratingBar = findViewById(R.id.id_rating_bar);
        ratingText = findViewById(R.id.id_rating_text);

        ratingTexts = getResources().getStringArray(R.array.rating_text);

        // Any change marks the form dirty; the rating is truncated to an int, so 3.0 shows
        // ratingTexts[3], and 0 (cleared) is reset to 1 star with label index 1.
        ratingBar.setOnRatingBarChangeListener(
                (bar, rating, fromUser) -> {
            hasChanges = true;
            int score = (int) rating;
            if (score <= 0) {
                // 评分最低为1
                ratingBar.setRating(1.0F);
                score = 1;
            }

            ratingText.setText(ratingTexts[score]);
                });

        commentEdit = findViewById(R.id.id_comment_text);
        // textWatcher is a field initialized at construction, so it already exists when it is
        // registered here.
        commentEdit.addTextChangedListener(textWatcher);

        wordCountText = findViewById(R.id.id_comment_number);
        imageGrid = findViewById(R.id.id_comment_image);
        addImageButton = findViewById(R.id.id_add_comment_image);
        addImageButton.setOnClickListener(this);

        findViewById(R.id.id_submit_comment).setOnClickListener(this);
    }

    /**
     * 有改动时确认后再退出
     */
    private void profileLeave() {
        // Attached images count as a change even if nothing else was touched.
        if (selectedImages.size() > 0) {
            hasChanges = true;
        }
        if (hasChanges) {
            // Only the confirm action finishes the activity; the cancel action is passed as null.
            DialogFactory.createDialog(this, getString(R.string.comment_leave_tip), getString(R.string.confirm),
                    getString(R.string.cancel), null,
                    v -> this.finish(), null).show();
        } else {
            finish();
        }
    }

    /**
     * 添加图片
     */
    private void addCommentImage() {
        // Setting fields are static, so they are set between createAlbum and start to apply to
        // this launch; the picker allows six regardless of images already attached, and
        // onActivityResult trims the excess.
        AlbumBuilder builder = EasyPhotos.createAlbum(this, false, app.topic.ImageLoader2.getInstance());
        Setting.count = 6;
        Setting.showPuzzleMenu = false;
        Setting.showCleanMenu = false;
        // Request code 100 is matched in onActivityResult.
        builder.start(100);
    }

    /**
     * 提交评论
     */
    private void submitCommentContent() {
        // 取评分
        int rating = (int) ratingBar.getRating();
        // An integer rating below 1 blocks submission with a prompt.
        if (rating <= 0) {
            // 提示评分
            Toast.makeText(this, R.string.comment_game_score, Toast.LENGTH_SHORT).show();
            return;
        }
        // 取评论内容
        String content = commentEdit.getEditableText().toString().trim();
        // Length is counted in code points after trimming, so an emoji counts as one; e.g. seven
        // letters plus an emoji make 8 and pass, while seven letters alone are rejected.
        if (TextUtils.isEmpty(content) || content.codePointCount(0, content.length()) < 8) {
            Toast.makeText(this, R.string.comment_content_less, Toast.LENGTH_SHORT).show();
            return;
        }
        showProgress(getString(R.string.comment_ing));
        // uploadImage returns each URL directly, so the whole submit runs off the UI thread.
        new Thread(() -> {
            TopicBasePresenter topicPresenter = (TopicBasePresenter) presenter;
            int topicId = topicInfo.topicID;
            List<String> images = selectedImages;
            // 逐张上传图片，任一失败则不提交评论
            List<String> imageUrls = new ArrayList<>();
            boolean uploaded = true;
            // Empty paths are skipped; the first empty URL stops the loop and no comment is sent,
            // so either every image uploads or the submission is abandoned.
            for (int i = 0; i < images.size(); i++) {
                String path = images.get(i);
                if (!TextUtils.isEmpty(path)) {
                    String url = AppUtils.INSTANCE.uploadImage("", path);
                    if (TextUtils.isEmpty(url)) {
                        uploaded = false;
                        break;
                    }
                    imageUrls.add(url);
                }
            }
            if (uploaded) {
                JsonArray imageArray = new JsonArray();
                for (int i = 0; i < imageUrls.size(); i++) {
                    String url = imageUrls.get(i);
                    imageArray.add(url == null ? JsonNull.INSTANCE : new JsonPrimitive(url));
                }
                // Request body: circle_id carries the topic id, star the integer rating, and
                // images the uploaded URLs in selection order (an empty array when none).
                JsonObject params = new JsonObject();
                params.addProperty("circle_id", Integer.valueOf(topicId));
                params.addProperty("content", content);
                params.addProperty("star", Integer.valueOf(rating));
                params.add("images", imageArray);
                ApiClient.ApiClientHolder.instance.getService().submitRemark(params)
                        .enqueue(new TopicRefreshCallback(topicPresenter));
            } else {
                // The view is reached through the presenter's weak reference, so nothing is shown
                // once it has been cleared; 12 is the error code this path reports.
                WeakReference<TopicBaseView> viewReference = topicPresenter.viewRef;
                TopicBaseView topicView = null;
                if (viewReference != null) {
                    topicView = viewReference.get();
                }
                if (topicView != null) {
                    topicView.showError(new ApiError(12, "\u56fe\u7247\u4e0a\u4f20\u51fa\u9519"));
                }
            }
        }).start();
    }

    /**
     * 评论内容监听
     */
    public final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Empty text returns early, so clearing the box neither marks a change nor updates the
            // counter.
            if (TextUtils.isEmpty(s)) {
                return;
            }
            hasChanges = true;
            // 显示字数
            int wordCount = s.toString().codePointCount(0, s.length());
            wordCountText.setText(wordCount + "/999");
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

}
