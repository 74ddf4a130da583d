/*
 * A bottom-sheet dialog that collects feedback after a game. The user picks satisfied or not
 * satisfied, chooses at least one tag, and can add text and photos from the camera or the gallery.
 * Picking a satisfaction choice starts a feedback-config request, and the tag views are rebuilt in
 * showBeanList. A photo reaches the dialog through activityCallback, which the constructor
 * installs as the owner activity's resultListener; addImage then lays the photo out. On submit,
 * the presenter runs on a worker thread and reports back through onSubmitSuccess, showError or
 * showLoadFailure. The presenter reaches the dialog only through a weak reference that dismiss
 * clears.
 */
package com.calnelor.zennorio.gameplay;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.databinding.ItemFeedbackListTypeBinding;
import com.calnelor.zennorio.http.model.FeedBackModel;
import com.calnelor.zennorio.widget.AutoWrapLayout;
import com.calnelor.core.base.BaseActivity;

import lib.cloudgame.core.ActivityCallback;
import app.controller.FeedbackCloseListener;
import com.hannesdorfmann.mosby3.mvp.MvpView;
import app.feedback.ConfigFetchCallback;
import app.feedback.FeedbackPresenter;
import app.feedback.FeedbackView;
import app.network.ApiClient;
import app.network.ApiError;
import app.util.AppUtils;
import app.util.DialogFactory;
import app.util.DisplayUtils;
import app.imageloader.ImageLoader2;
import app.imageloader.ImageRequest;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.tbruyelle.rxpermissions.RxPermissions;
import rx.functions.Action1;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class GamePlayFeedbackDialog extends BottomSheetDialog implements MvpView, FeedbackView, View.OnClickListener {
    public Context context;
    public ViewGroup contentView;
    public TextView addImageButton;
    public EditText feedbackEdit;
    public LinearLayout imageLayout;
    public View satisfyView;
    public View noSatisfyView;
    public ImageView satisfyIcon;
    public ImageView noSatisfyIcon;
    /**
     * Ids of the tag views that are currently highlighted. Tag clicks add and remove them, and
     * they are cleared when the satisfaction choice changes.
     */
    public final List<Integer> selectedTagIds = new LinkedList<>();
    /**
     * Paths of every photo added so far, in the order they were added. They are passed unchanged
     * to submitFeedback.
     */
    public final List<String> imagePaths = new ArrayList<>();
    /**
     * Path of the most recent photo. It is set before the camera opens, or from the gallery
     * result, and addImage reads it.
     */
    public String imagePath;
    public int feedbackType = 0;

    public FeedbackPresenter presenter;

    public GamePlayFeedbackDialog(@NonNull Context context, int themeResId, int feedbackType) {
        super(context, themeResId);
        this.context = context;
        this.feedbackType = feedbackType;
        this.presenter = new FeedbackPresenter();
        // The presenter reaches this dialog only through a weak reference, so it does not keep the
        // dialog alive. detached is set to false so the presenter treats the view as live until
        // dismiss.
        this.presenter.viewRef = new WeakReference<>(this);
        this.presenter.detached = false;

        // The context must be a BaseActivity or these casts throw. Taking over its resultListener
        // routes the camera and gallery results into activityCallback.
        setOwnerActivity((BaseActivity) context);
        ((BaseActivity) context).resultListener = activityCallback;

        // 创建布局
        contentView = (ViewGroup) LayoutInflater.from(context)
                .inflate(R.layout.dialog_game_exit_feedback, null);
        // 查找控件
        contentView.findViewById(R.id.v_close).setOnClickListener(this);
        satisfyView = contentView.findViewById(R.id.ll_satisfy);
        noSatisfyView = contentView.findViewById(R.id.ll_no_satisfy);
        satisfyIcon = contentView.findViewById(R.id.iv_satisfy);
        noSatisfyIcon = contentView.findViewById(R.id.iv_no_satisfy);
        feedbackEdit = contentView.findViewById(R.id.id_edit_feedback);
        feedbackEdit.addTextChangedListener(textWatcher);
        addImageButton = contentView.findViewById(R.id.id_add_feedback_image);
        addImageButton.setOnClickListener(this);
        imageLayout = contentView.findViewById(R.id.id_layout_image);
        contentView.findViewById(R.id.id_submit_feedback).setOnClickListener(this);

        // 控件设置
        noSatisfyView.setOnClickListener(this);
        satisfyView.setOnClickListener(this);

        setContentView(contentView);
        // Back presses and outside taps cannot close the sheet. It closes only through the v_close
        // button or after a successful submit.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void dismiss() {
        // The presenter is detached after the window is gone, so its later callbacks no longer
        // find this dialog.
        super.dismiss();
        if (presenter != null) {
            if (presenter.viewRef != null) {
                presenter.viewRef.clear();
                presenter.viewRef = null;
            }
            presenter.detached = true;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_add_feedback_image: {
                View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_select_avatar, null);
                AlertDialog dialog = DialogFactory.createDialog(dialogView);
                // 拍照
                dialogView.findViewById(R.id.id_take_photo).setOnClickListener(v -> {
                    // The camera starts only after the CAMERA permission is granted. A refusal
                    // just shows a toast and leaves the chooser open.
                    new RxPermissions((Activity) context)
                            .request(Manifest.permission.CAMERA)
                            .subscribe((Action1<Boolean>) result -> {
                                if (result) {
                                    dialog.dismiss();

                                    // The file name comes from the current time in milliseconds,
                                    // so each capture gets a new file in the app's external
                                    // "photo" directory.
                                    File saveFile = new File(context.getExternalFilesDir("photo"),
                                            System.currentTimeMillis() + ".jpg");

                                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    Uri uri;
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        uri = FileProvider.getUriForFile(
                                                getOwnerActivity(),
                                                "com.calnelor.cloudpc.fileProvider",
                                                saveFile
                                        );
                                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    } else {
                                        uri = Uri.fromFile(saveFile);
                                    }
                                    // The path is kept before launch because, when EXTRA_OUTPUT is
                                    // set, the capture result carries no image, and
                                    // activityCallback relies on imagePath instead.
                                    imagePath = saveFile.getAbsolutePath();
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                                    // Request code 1 marks a camera capture in activityCallback.
                                    getOwnerActivity().startActivityForResult(intent, 1);
                                } else {
                                    Toast.makeText(context, R.string.open_camera_permission, Toast.LENGTH_SHORT).show();
                                }
                            });
                });

                // 选择图片
                dialogView.findViewById(R.id.id_select_photo).setOnClickListener(v -> {
                    new RxPermissions((Activity) context)
                            .request(
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe((Action1<Boolean>) result -> {
                                if (result) {
                                    dialog.dismiss();

                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_PICK);
                                    intent.setType("image/*");
                                    // Request code 2 marks a gallery pick. activityCallback
                                    // resolves the returned Uri to a file path.
                                    getOwnerActivity().startActivityForResult(intent, 2);

                                } else {
                                    Toast.makeText(context, R.string.open_storage_permission, Toast.LENGTH_SHORT).show();
                                }
                            });
                });

                // 取消
                dialogView.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
            }
            break;

            case R.id.id_submit_feedback:
                // A satisfaction choice is required first, and only then a tag. Neither view's tag
                // is set until one of them is clicked.
                if (satisfyView.getTag() == null && noSatisfyView.getTag() == null) {
                    Toast.makeText(context, R.string.game_exit_feedback_no_type, Toast.LENGTH_SHORT).show();
                } else if (selectedTagIds.size() == 0) {
                    Toast.makeText(context, R.string.game_exit_feedback_no_tag, Toast.LENGTH_SHORT).show();
                } else {
                    // The text is trimmed and may be empty. The progress indicator is shown, then
                    // submitFeedback runs on a new thread so the network call stays off the UI
                    // thread.
                    String feedback = feedbackEdit.getEditableText().toString().trim();
                    // 显示进度条
                    ((BaseActivity) getOwnerActivity()).showProgress(context.getString(R.string.feedback_ing));
                    // 提交
                    new Thread(() -> presenter.submitFeedback(
                            feedback,
                            imagePaths,
                            selectedTagIds,
                            feedbackType)).start();
                }
                break;

            case R.id.ll_no_satisfy:
            case R.id.ll_satisfy:
                // 选择
                boolean isSatisfy = view.getId() == R.id.ll_satisfy;
                // Tapping the choice that is already selected does nothing. Only a new or changed
                // choice restyles the views and fetches config again.
                if (view.getTag() == null || !((Boolean) view.getTag())) {
                    if (presenter != null) {
                        // The config callback gets 1 for satisfied and 0 for not satisfied, so the
                        // tags can differ per choice.
                        ApiClient.ApiClientHolder.instance.getService().getFeedbackConfig()
                                .enqueue(new ConfigFetchCallback(presenter, isSatisfy ? 1 : 0));
                    }

                    // 图标
                    if (isSatisfy) {
                        // 背景和表情按钮
                        satisfyView.setBackground(context.getResources().getDrawable(R.drawable.shape_fff3c6_stroke_ffd330_r18));
                        satisfyIcon.setImageResource(R.mipmap.icon_game_exit_feedback_satisfy);

                        noSatisfyView.setBackground(context.getResources().getDrawable(R.drawable.shape_fff_stroke_ccc_r18));
                        noSatisfyIcon.setImageResource(R.mipmap.icon_game_exit_feedback_no_satisfy_default);
                    } else {
                        satisfyView.setBackground(context.getResources().getDrawable(R.drawable.shape_fff_stroke_ccc_r18));
                        satisfyIcon.setImageResource(R.mipmap.icon_game_exit_feedback_satisfy_default);

                        noSatisfyView.setBackground(context.getResources().getDrawable(R.drawable.shape_fff3c6_stroke_ffd330_r18));
                        noSatisfyIcon.setImageResource(R.mipmap.icon_game_exit_feedback_no_satisfy);
                    }
                    // tag
                    satisfyView.setTag(isSatisfy);
                    // Both views always carry opposite Booleans after a choice, which the submit
                    // check relies on. The chosen ids are cleared so tags from the previous choice
                    // are not submitted.
                    noSatisfyView.setTag(!isSatisfy);
                    selectedTagIds.clear();
                }
                break;
            case R.id.v_close:
                dismiss();
                break;
        }
    }

    public final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (TextUtils.isEmpty(s)) {
                return;
            } else {
                int length = s.length();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Adds the photo the camera took (request 1) or the one picked in the gallery (request 2).
     */
    public final ActivityCallback activityCallback = new ActivityCallback() {
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Cancelled captures and picks are ignored.
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            // For a gallery pick the path is resolved from the returned Uri. For the camera,
            // imagePath already holds the save path.
            if (requestCode == 2 && data != null) {
                imagePath = AppUtils.getPathFromUri(context, data.getData());
            }
            // An empty path, for example a Uri that AppUtils cannot resolve, adds nothing.
            if ((requestCode == 1 || requestCode == 2) && !TextUtils.isEmpty(imagePath)) {
                addImage(GamePlayFeedbackDialog.this);
            }
        }
    };

    /**
     * This inflates a thumbnail whose remove button gets a FeedbackCloseListener bound to this
     * view and path. It records the path and loads the image with 2dp rounded corners.
     */
    public static void addImage(GamePlayFeedbackDialog dialog) {
        String path = dialog.imagePath;
        View view = LayoutInflater.from(dialog.context)
                .inflate(R.layout.item_feedback_image, dialog.imageLayout, false);
        ImageView imageView = view.findViewById(R.id.id_select_image);
        view.findViewById(R.id.id_remove_image).setOnClickListener(new FeedbackCloseListener(dialog, view, path));
        dialog.imagePaths.add(path);

        ImageRequest.Builder builder = new ImageRequest.Builder(dialog.imagePath, imageView);
        builder.options = RequestOptions.bitmapTransform(new RoundedCorners(DisplayUtils.dpToPx(dialog.context, 2f)));
        ImageRequest request = builder.build();
        ImageLoader2.InstanceHolder.instance.load(dialog.context, request);
        // Each thumbnail is inserted just before the last child of imageLayout. When the insert
        // position is 2 (for example a child count of 3), the add button is hidden as that image
        // goes in.
        int index = dialog.imageLayout.getChildCount() - 1;
        if (index == 2) {
            dialog.addImageButton.setVisibility(View.GONE);
        }
        dialog.imageLayout.addView(view, index);
    }

    @Override
    public void show() {
        super.show();
        // Both the content height and the peek height are set to 500dp, so the sheet opens fully
        // expanded. The parent container exists only after super.show(), so this must come after
        // it.
        int peekHeight = DisplayUtils.dpToPx(context, 500f);
        contentView.getLayoutParams().height = peekHeight;
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) contentView.getParent());
        behavior.setPeekHeight(peekHeight);
    }

    /// 反馈回调

    @Override
    public void showLoadFailure(ApiError error) {
        // 关闭进度条
        ((BaseActivity) getOwnerActivity()).dismissProgress();
        // 显示吐司
        Toast.makeText(getOwnerActivity(), error.message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showBeanList(List<FeedBackModel.FeedBackBean> feedBackBeans) {
        // The tag area is cleared and rebuilt from the server list. Nothing happens if the sheet
        // does not contain that layout.
        ViewGroup mViewGroup = (AutoWrapLayout) findViewById(R.id.id_feedback_layout);
        if (mViewGroup == null) {
            return;
        }
        mViewGroup.removeAllViews();
        for (FeedBackModel.FeedBackBean feedBackBean : feedBackBeans) {
            ItemFeedbackListTypeBinding itemFeedbackTypeBinding = DataBindingUtil.bind(LayoutInflater.from(context).inflate(R.layout.item_feedback_list_type, mViewGroup, false));
            if (itemFeedbackTypeBinding == null) {
                continue;
            }
            itemFeedbackTypeBinding.setText(feedBackBean.name);
            // Each tag view starts unselected, with a plain Boolean tag, and carries its server id
            // under the feedback_id key for the click listener.
            itemFeedbackTypeBinding.textView.setTag(false);
            itemFeedbackTypeBinding.textView.setTag(R.id.feedback_id, feedBackBean.id);
            itemFeedbackTypeBinding.textView.setOnClickListener(mOnClickListener);
            mViewGroup.addView(itemFeedbackTypeBinding.textView);
        }
    }

    public final View.OnClickListener mOnClickListener = v -> {
        if (!(v instanceof TextView)) {
            return;
        }
        TextView textView = (TextView) v;
        // The plain tag holds the selected state, and each click flips it along with the colours
        // and selectedTagIds.
        if ((boolean) textView.getTag()) {
            textView.setTag(false);
            textView.setTextColor(getOwnerActivity().getResources().getColor(R.color.c_999999));
            textView.setBackgroundResource(R.drawable.shape_f7f7f7_17);
            // The cast to Integer picks List.remove(Object), so the id value is removed rather
            // than the element at that index.
            selectedTagIds.remove((Integer) textView.getTag(R.id.feedback_id));
        } else {
            textView.setTag(true);
            textView.setTextColor(getOwnerActivity().getResources().getColor(R.color.c_ffffff));
            textView.setBackgroundResource(R.drawable.shape_4f74ff_17);
            selectedTagIds.add((Integer) textView.getTag(R.id.feedback_id));
        }
    };

    @Override
    public void onSubmitSuccess() {
        // The dialog is dismissed first, which detaches the presenter, and then the progress
        // indicator is closed.
        this.dismiss();
        ((BaseActivity) getOwnerActivity()).dismissProgress();
        Toast.makeText(getOwnerActivity(), R.string.game_exit_feedback_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showError(String error) {
        ((BaseActivity) getOwnerActivity()).dismissProgress();
        // The toast is posted to the UI thread because this callback can arrive from the submit
        // worker thread.
        getOwnerActivity().runOnUiThread(() -> Toast.makeText(getOwnerActivity(), error, Toast.LENGTH_SHORT).show());
    }
}
