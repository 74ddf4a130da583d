/*
 * Collects a feedback message with optional type tags and images, then submits it. On create, the
 * feedback types are fetched through FeedbackPresenter and arrive at showBeanList, where tapping a
 * type toggles its id in selectedIds. Picked images are added to imagePaths and shown as
 * thumbnails. Submit copies both lists and hands them, with the trimmed text, to the presenter on
 * a new thread, and the results come back through the FeedbackView methods. The presenter is
 * attached in onCreate and detached in onDestroy.
 */
package com.calnelor.zennorio.feedback;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.calnelor.core.base.BaseActivity;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.databinding.ActivityFeedbackBinding;
import com.calnelor.zennorio.databinding.ItemFeedbackListTypeBinding;
import com.calnelor.zennorio.http.model.FeedBackModel;

import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions.RxPermissions;

import app.feedback.ConfigLoadCallback;
import app.feedback.FeedbackPresenter;
import app.feedback.FeedbackView;
import app.network.ApiClient;
import app.network.ApiError;
import app.util.AppUtils;
import app.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈: feedback types from the server, the text, up to three images, submit.
 */
public class FeedBackActivity extends BaseActivity implements FeedbackView {
    /**
     * Once this many images have been added, the add button is hidden.
     */
    public static final int MAX_IMAGES = 3;
    /**
     * Only shown in the counter; nothing here cuts the text at this length.
     */
    public static final int MAX_TEXT = 200;
    public ActivityFeedbackBinding binding;
    public FeedbackPresenter presenter;
    /**
     * Ids of the selected feedback types, in tap order; cleared whenever the type list is redrawn.
     */
    public final List<Integer> selectedIds = new ArrayList<>();
    public final List<String> imagePaths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_feedback);
        binding.setActivity(this);
        binding.layoutHeader.back.setOnClickListener(v -> finish());
        binding.layoutHeader.title.setText(R.string.feedback_title);
        // The counter starts at zero, with 0 and 200 filled into the feedback_input_number string.
        binding.idInputNumber.setText(getString(R.string.feedback_input_number, 0, MAX_TEXT));
        binding.idEditFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the raw length, spaces included, while submit trims; a text of 12
                // characters shows 12 of 200.
                binding.idInputNumber.setText(getString(R.string.feedback_input_number, s.length(), MAX_TEXT));
            }
        });
        presenter = new FeedbackPresenter();
        presenter.attachView(this);
        // The config reply goes to ConfigLoadCallback, which holds the presenter rather than this
        // activity.
        ApiClient.ApiClientHolder.instance.getService().getFeedbackConfig().enqueue(new ConfigLoadCallback(presenter));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    public void onClick(View v) {
        if (v == binding.addImageText) {
            // Gallery access needs the storage permission; a refusal only shows a toast.
            new RxPermissions(this).request(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        if (!granted) {
                            Toast.makeText(this, R.string.open_storage_permission, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Intent intent = new Intent(Intent.ACTION_PICK);
                        intent.setType("image/*");
                        // Request code 2 is the one onActivityResult checks for.
                        startActivityForResult(intent, 2);
                    });
        } else if (v == binding.submitText) {
            String text = binding.idEditFeedback.getText().toString().trim();
            // Text made only of spaces is empty after trim, so nothing is sent.
            if (TextUtils.isEmpty(text)) {
                Toast.makeText(this, R.string.feedback_empty, Toast.LENGTH_SHORT).show();
                return;
            }
            showProgress(getString(R.string.feedback_ing));
            // Copies are passed, so later taps on the screen can't change the lists the background
            // thread reads.
            List<String> paths = new ArrayList<>(imagePaths);
            List<Integer> ids = new ArrayList<>(selectedIds);
            // the images are uploaded one by one before the feedback is sent
            new Thread(() -> presenter.submitFeedback(text, paths, ids, 0)).start();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result with no data is ignored.
        if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
            String path = AppUtils.getPathFromUri(this, data.getData());
            // A uri that gives no path is dropped, so imagePaths holds only non-empty paths.
            if (!TextUtils.isEmpty(path)) {
                addImage(path);
            }
        }
    }

    public void addImage(String path) {
        imagePaths.add(path);
        ImageView imageView = new ImageView(this);
        // Thumbnails are 72 dp square, with an 8 dp gap on the right of each.
        int size = DisplayUtils.dp2px(this, 72);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.rightMargin = DisplayUtils.dp2px(this, 8);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(this).load(path).into(imageView);
        binding.idLayoutImage.addView(imageView, params);
        // For example, the third image brings the size to 3 and hides the add button, which
        // nothing here shows again.
        if (imagePaths.size() >= MAX_IMAGES) {
            binding.addImageText.setVisibility(View.GONE);
        }
    }

    @Override
    public void showBeanList(List<FeedBackModel.FeedBackBean> beans) {
        // Old rows and old choices are dropped together, so selectedIds never holds an id whose
        // row is gone.
        binding.idFeedbackLayout.removeAllViews();
        selectedIds.clear();
        for (FeedBackModel.FeedBackBean bean : beans) {
            ItemFeedbackListTypeBinding item = DataBindingUtil.inflate(getLayoutInflater(),
                    R.layout.item_feedback_list_type, binding.idFeedbackLayout, false);
            item.setText(bean.name);
            item.executePendingBindings();
            item.getRoot().setOnClickListener(v -> {
                // The row's selected state decides the change, and the id list follows it.
                v.setSelected(!v.isSelected());
                if (v.isSelected()) {
                    selectedIds.add(bean.id);
                } else {
                    // Integer.valueOf makes this remove the value rather than the element at that
                    // index.
                    selectedIds.remove(Integer.valueOf(bean.id));
                }
            });
            binding.idFeedbackLayout.addView(item.getRoot());
        }
    }

    @Override
    public void showError(String message) {
        // Posted to the main thread because submit errors come from the background thread.
        runOnUiThread(() -> {
            dismissProgress();
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    public void showLoadFailure(ApiError error) {
        dismissProgress();
        Toast.makeText(this, error.message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSubmitSuccess() {
        dismissProgress();
        Toast.makeText(this, R.string.feedback_success, Toast.LENGTH_SHORT).show();
        finish();
    }
}
