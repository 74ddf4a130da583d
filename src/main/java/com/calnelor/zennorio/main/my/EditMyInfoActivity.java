/*
 * Lets the user change avatar, nickname, gender and birthday, pre-filled from GlobalConfig fields,
 * and sends the result to the server on save. Each confirmed edit sets edited and calls
 * enableSaveButton, and edited both guards the save click and makes back or the back arrow ask
 * before leaving. A new avatar comes from the camera (request code 1) or the gallery (request code
 * 2) and is kept as a local path in avatarPath. On save, a non-empty avatarPath is uploaded
 * through SessionRequest and ImageUploadCallback; otherwise editUserInfo is called directly with
 * ModelCallback. The ResultListener callbacks onSuccess and onError both act 1500 ms later on the
 * handler.
 */
package com.calnelor.zennorio.main.my;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.google.android.material.imageview.ShapeableImageView;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.mvp.BaseMvpActivity;
import com.calnelor.widget.datepicker.data.Type;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.tbruyelle.rxpermissions.RxPermissions;
import app.util.AppUtils;
import app.personal.comment.SessionRequest;
import app.personal.comment.BirthdayPickerDialog;
import app.personal.comment.CallbackDispatcher;
import app.personal.comment.MyInfoDateListener;
import app.personal.comment.ResultListener;
import app.personal.comment.ModelCallback;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import app.activity.GlobalConfig;
import app.util.DialogFactory;
import app.imageloader.ImageLoader2;
import app.imageloader.ImageRequest;
import app.model.LabelHolder;
import app.network.ApiClient;
import app.network.ApiError;
import app.network.ImageUploadCallback;
import e.n.e.b.b.PickerConfig;
import e.n.e.b.c.PickerDate;
import rx.functions.Action1;

import java.io.File;

/**
 * 编辑个人资料
 */

public class EditMyInfoActivity extends BaseMvpActivity implements ResultListener, View.OnClickListener {

    public ShapeableImageView avatarView;
    public TextView nickNameView;
    public TextView genderView;
    public TextView birthdayView;
    public TextView saveButton;
    /**
     * Gender code: 1 shows man, 2 shows woman, and any other value shows "未知". A tap in the gender
     * dialog changes it at once, but the label and edited only follow on that dialog's confirm
     * button.
     */
    public int gender;
    /**
     * Local file path of the newly chosen avatar, null until one is picked; a non-empty value
     * makes save upload it before anything else.
     */
    public String avatarPath;
    /**
     * Path of the file the camera was told to write; it becomes avatarPath only when request 1
     * returns RESULT_OK.
     */
    public String cameraPath;

    //是否编辑过
    public boolean edited = false;

    /**
     * Built without a Looper argument while the activity is constructed, so it posts to the main
     * thread; onSuccess and onError use it for their delay.
     */
    public Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_my_info);
        findViewById(R.id.id_back).setOnClickListener(this);
        findViewById(R.id.id_layout_avatar).setOnClickListener(this);
        findViewById(R.id.id_layout_nick_name).setOnClickListener(this);
        findViewById(R.id.id_layout_gender).setOnClickListener(this);
        findViewById(R.id.id_layout_age).setOnClickListener(this);
        avatarView = findViewById(R.id.iv_avatar);
        nickNameView = findViewById(R.id.id_nick_name);
        genderView = findViewById(R.id.id_gender);
        birthdayView = findViewById(R.id.id_birthday);
        TextView tvPageText = findViewById(R.id.id_page_text);
        tvPageText.setText(R.string.my_data_edit);
        saveButton = findViewById(R.id.tv_sure);
        saveButton.setOnClickListener(this);
        // GlobalConfig.serverToken is loaded as the avatar URL, and the stroke colour below marks
        // whether that value is empty.
        String avatarUrl = GlobalConfig.getInstance().serverToken;
        ImageRequest.Builder builder = new ImageRequest.Builder(avatarUrl, avatarView);
        builder.placeholderRes = R.mipmap.avatar_placeholder;
        builder.dontAnimate = true;
        ImageRequest request = builder.build();
        ImageLoader2.InstanceHolder.instance.load(this, request);
        if (!TextUtils.isEmpty(avatarUrl)) {
            avatarView.setStrokeColorResource(R.color.c_FFC600);
        } else {
            avatarView.setStrokeColorResource(android.R.color.transparent);
        }
        // Nickname comes from serverHost and gender from channelId; updateGenderView must run
        // after gender is set, since it reads the field.
        nickNameView.setText(GlobalConfig.getInstance().serverHost);
        gender = GlobalConfig.getInstance().channelId;
        updateGenderView();
        // Birthday (from userId) is only written when non-empty, so otherwise the view keeps its
        // layout text.
        if (!TextUtils.isEmpty(GlobalConfig.getInstance().userId)) {
            birthdayView.setText(GlobalConfig.getInstance().userId);
        }
    }

    /**
     * onClick casts presenter to CallbackDispatcher, so this must keep returning that type.
     */
    @Override
    @NonNull
    public MvpPresenter createPresenter() {
        return new CallbackDispatcher();
    }

    /**
     * Request codes 1 and 2 match the startActivityForResult calls in the avatar dialog; other
     * codes and non-OK results change nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the camera branch uses these options: memory cache skipped, disk cache ALL, on top
        // of a circle crop.
        RequestOptions requestOptions = new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL);
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // For the camera, cameraPath was set to the output file before launching, so it
                // becomes avatarPath now and only the preview needs loading here.
                avatarPath = cameraPath;
                edited = true;
                enableSaveButton();
                Glide.with(this).load(avatarPath)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .apply(requestOptions)
                        .into(avatarView);
            }
        } else if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                // A gallery result without an Intent returns early, leaving avatarPath and edited
                // untouched.
                if (null == data) {
                    return;
                }
                // The picked content URI is turned into a file path, and that path is what save
                // later uploads.
                avatarPath = AppUtils.getPathFromUri(this, data.getData());
                edited = true;
                enableSaveButton();
                ImageRequest.Builder builder = new ImageRequest.Builder(avatarView);
                builder.url = avatarPath;
                builder.placeholderRes = R.mipmap.avatar_placeholder;
                builder.dontAnimate = true;
                ImageRequest request = builder.build();
                ImageLoader2.InstanceHolder.instance.load(this, request);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (edited) {
            showLeaveDialog();
        } else {
            finish();
        }
    }

    /**
     * R.id.tv_sure also exists inside the nickname and gender dialogs, but those buttons get their
     * own lambdas, so the tv_sure case here is reached only from saveButton.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_back:
                if (edited) {
                    showLeaveDialog();
                } else {
                    finish();
                }
                break;
            case R.id.id_layout_avatar:
                // This local avatarView shadows the field and refers to the dialog layout inside
                // this case.
                View avatarView = LayoutInflater.from(this).inflate(R.layout.dialog_select_avatar, null);
                AlertDialog avatarDialog = DialogFactory.createViewDialog(avatarView);
                avatarView.findViewById(R.id.id_take_photo).setOnClickListener(it -> {
                    // Permission is requested on every tap; on denial a toast shows and the dialog
                    // stays open.
                    RxPermissions permissionRequester = new RxPermissions(this);
                    permissionRequester.request(Manifest.permission.CAMERA)
                            .subscribe((Action1<Boolean>) granted -> {
                                if (granted) {
                                    avatarDialog.dismiss();
                                    // File is named after the current time in milliseconds, inside
                                    // the app-specific external "photo" directory.
                                    File file = new File(getExternalFilesDir("photo"), System.currentTimeMillis() + ".jpg");
                                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    Uri uri;
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        uri = FileProvider.getUriForFile(this,
                                                "com.calnelor.cloudpc.fileProvider",
                                                file);
                                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    } else {
                                        uri = Uri.fromFile(file);
                                    }
                                    // cameraPath is set before the camera starts because the
                                    // result intent for EXTRA_OUTPUT usually carries no data to
                                    // read the path from.
                                    cameraPath = file.getAbsolutePath();
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                                    startActivityForResult(intent, 1);
                                    return;
                                }
                                Toast.makeText(this, R.string.open_camera_permission, Toast.LENGTH_SHORT).show();
                            });
                });
                avatarView.findViewById(R.id.id_select_photo).setOnClickListener(it -> {
                    RxPermissions permissionRequester = new RxPermissions(this);
                    // RxPermissions emits true here only when both storage permissions are
                    // granted.
                    permissionRequester.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .subscribe((Action1<Boolean>) granted -> {
                                    if (granted) {
                                        avatarDialog.dismiss();
                                        Intent intent = new Intent();
                                        intent.setAction(Intent.ACTION_PICK);
                                        intent.setType("image/*");
                                        startActivityForResult(intent, 2);
                                        return;
                                    }
                                    Toast.makeText(this, R.string.open_storage_permission, Toast.LENGTH_SHORT).show();
                                });
                });
                avatarView.findViewById(R.id.tv_cancel).setOnClickListener(it -> avatarDialog.dismiss());
                break;
            case R.id.id_layout_nick_name:
                // Local nickNameView shadows the field, which is why the screen's label is reached
                // as this.nickNameView.
                View nickNameView = LayoutInflater.from(this).inflate(R.layout.dialog_nick_name, null);
                AlertDialog alertDialog = DialogFactory.createViewDialog(nickNameView);
                EditText editText = nickNameView.findViewById(R.id.et_input_name);
                editText.setText(this.nickNameView.getText());
                nickNameView.findViewById(R.id.tv_sure).setOnClickListener(it -> {
                    // Input is trimmed, so whitespace-only text counts as empty and keeps the
                    // dialog open. A valid name only changes the label; nothing is sent until
                    // save.
                    String content = editText.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        Toast.makeText(this, R.string.input_nick_name_error, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    edited = true;
                    enableSaveButton();
                    this.nickNameView.setText(content);
                    alertDialog.dismiss();
                });
                break;
            case R.id.id_layout_gender:
                View genderView = LayoutInflater.from(this).inflate(R.layout.dialog_select_gender, null);
                AlertDialog dialog = DialogFactory.createViewDialog(genderView);
                FrameLayout flMan = genderView.findViewById(R.id.fl_man);
                FrameLayout flWoman = genderView.findViewById(R.id.fl_woman);
                // Highlights the current gender before any tap.
                updateGenderSelection(flMan, flWoman);
                flMan.setOnClickListener(it -> {
                    gender = 1;
                    updateGenderSelection(flMan, flWoman);
                });
                flWoman.setOnClickListener(it -> {
                    gender = 2;
                    updateGenderSelection(flMan, flWoman);
                });
                // Confirm marks the screen edited even when the selection did not change.
                genderView.findViewById(R.id.tv_sure).setOnClickListener(it -> {
                    dialog.dismiss();
                    edited = true;
                    enableSaveButton();
                    updateGenderView();
                });
                break;
            case R.id.id_layout_age:
                // The picked date goes to MyInfoDateListener. The range ends at the current time,
                // and the wheel starts on today rather than on the shown birthday.
                PickerConfig pickerConfig = new PickerConfig();
                pickerConfig.dateListener = new MyInfoDateListener(this);
                pickerConfig.yearLabel = "年";
                pickerConfig.monthLabel = "月";
                pickerConfig.dayLabel = "日";
                pickerConfig.cyclic = false;
                // 1900-01-01 00:00 (UTC+8)
                pickerConfig.minDate = new PickerDate(-2209017600000L);
                pickerConfig.maxDate = new PickerDate(System.currentTimeMillis());
                pickerConfig.selectedDate = new PickerDate(System.currentTimeMillis());
                pickerConfig.type = Type.YEAR_MONTH_DAY;
                pickerConfig.normalColor = getResources().getColor(R.color.c_999999);
                pickerConfig.selectedColor = getResources().getColor(R.color.c_4F74FF);
                pickerConfig.textSize = 15;
                BirthdayPickerDialog pickerDialog = new BirthdayPickerDialog(this, pickerConfig);
                pickerDialog.show();
                break;
            // saveButton always stays clickable; before any edit this check only shows a toast.
            case R.id.tv_sure:
                if (!edited) {
                    Toast.makeText(this, R.string.no_update_user, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Values are read here at tap time and passed on, so the requests carry the
                // screen's state at this moment.
                String nickName = this.nickNameView.getText().toString().trim();
                String birthday = birthdayView.getText().toString().trim();
                showProgress(getString(R.string.saving));
                CallbackDispatcher dispatcher = (CallbackDispatcher) presenter;
                String path = avatarPath;
                int genderValue = gender;
                if (!TextUtils.isEmpty(path)) {
                    // upload the new avatar first, then save the profile
                    SessionRequest uploadListener = new SessionRequest(dispatcher, nickName, genderValue, birthday);
                    if (TextUtils.isEmpty(path)) {
                        break;
                    }
                    // Multipart body with the part name "avatar" for the file at path; only its
                    // parts are passed to uploadFile.
                    okhttp3.MultipartBody.Builder bodyBuilder = AppUtils.buildUploadRequest("avatar", path);
                    ApiClient.ApiClientHolder.instance.getService().uploadFile(bodyBuilder.build().parts()).enqueue(new ImageUploadCallback(uploadListener));
                    break;
                }
                // Without a new avatar, the first argument is an empty string, and birthday may
                // also be empty if none was ever set.
                ApiClient.ApiClientHolder.instance.getService().editUserInfo("", nickName, genderValue, birthday).enqueue(new ModelCallback(dispatcher));
                break;
        }
    }

    /**
     * The chosen frame gets the shape_eff3ff_20 background and the other turns transparent; any
     * gender other than 1 or 2 clears both.
     */
    public final void updateGenderSelection(FrameLayout flMan, FrameLayout flWoman) {
        if (gender == 1) {
            flMan.setBackgroundResource(R.drawable.shape_eff3ff_20);
            flWoman.setBackgroundColor(Color.TRANSPARENT);
        } else if (gender == 2) {
            flMan.setBackgroundColor(Color.TRANSPARENT);
            flWoman.setBackgroundResource(R.drawable.shape_eff3ff_20);
        } else {
            flMan.setBackgroundColor(Color.TRANSPARENT);
            flWoman.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * The only non-null click handler finishes the activity, dropping edits that were never saved.
     */
    public final void showLeaveDialog() {
        DialogFactory.createConfirmDialog(this,
                getString(R.string.tip_leave_dismiss_info),
                getString(R.string.confirm),
                getString(R.string.cancel),
                null, v -> finish(), null).show();
    }

    /**
     * Each branch clears the hint and sets text plus a left drawable; for example, a stored
     * channelId of 0 lands in default and shows "未知" with no icon.
     */
    public final void updateGenderView() {
        switch (gender) {
            case 1:
                genderView.setText(R.string.man);
                genderView.setHint("");
                genderView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_boy, 0, 0, 0);
                break;
            case 2:
                genderView.setText(R.string.woman);
                genderView.setHint("");
                genderView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_girl, 0, 0, 0);
                break;
            default:
                genderView.setText("未知");
                genderView.setHint("");
                genderView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                break;
        }
    }

    /**
     * Only the background changes; nothing in the activity sets it back or toggles the button's
     * enabled state.
     */
    public final void enableSaveButton() {
        saveButton.setBackgroundResource(R.drawable.shape_gradient_4f74ff_6686ff_20);
    }

    /**
     * After the 1500 ms delay it hides progress, toasts, finishes, then posts a LabelHolder on the
     * default EventBus.
     */
    @Override
    public void onSuccess() {
        handler.postDelayed(()-> {
            dismissProgress();
            Toast.makeText(this, R.string.save_success, Toast.LENGTH_SHORT).show();
            finish();
            org.greenrobot.eventbus.EventBus.getDefault().post(new LabelHolder());
        }, 1500);
    }

    /**
     * The activity stays open and edited stays true, so the same edits can be saved again after
     * the error message.
     */
    @Override
    public void onError(ApiError error) {
        handler.postDelayed(()->{
            dismissProgress();
            Toast.makeText(this, error.message, Toast.LENGTH_SHORT).show();
        }, 1500);
    }
}
