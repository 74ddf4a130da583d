/*
 * Collects a real name and an 18-character ID and sends them through the RealInfoPresenter made by
 * createPresenter. tipText is enabled only when both values pass local checks. The binding's
 * idInput holds the name text and nameInput holds the ID text, and the watcher, the submit handler
 * and showRealInfo all use them that way. When opened with isCertified true, the inputs are locked
 * and the stored status is fetched; showRealInfo fills both fields from a RealInfoModel. A
 * successful certification saves the user_cert flag, posts an EmptyMarker event and closes the
 * screen.
 */
package com.calnelor.zennorio.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.calnelor.zennorio.BaseWebViewActivity;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.databinding.ActivityRealCertBinding;
import com.calnelor.zennorio.http.model.RealCertModel;
import com.calnelor.zennorio.http.model.RealInfoModel;
import com.calnelor.zennorio.mvp.BaseMvpActivity;

import app.account.verify.RealCertRequest;
import app.account.verify.RealInfoPresenter;
import app.account.verify.RealInfoRequest;
import app.account.verify.RealInfoView;
import app.model.EmptyMarker;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import app.network.ApiClient;
import app.network.ApiError;
import app.util.AppUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.regex.Pattern;

public class RealCertActivity extends BaseMvpActivity implements RealInfoView, View.OnClickListener {

    public ActivityRealCertBinding binding;

    /**
     * Read from the isCertified extra in onCreate; it stays false unless start passed true.
     */
    public boolean isCertified = false;

    /**
     * Puts the certified flag into the extra that onCreate reads back.
     */
    public static void start(Context context, boolean certified) {
        Intent intent = new Intent(context, RealCertActivity.class);
        intent.putExtra("isCertified", certified);
        context.startActivity(intent);
    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        // The presenter field is later cast to RealInfoPresenter, so this must keep returning that
        // type.
        return new RealInfoPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_real_cert);
        binding.setActivity(this);
        binding.header.title.setText(R.string.real_name_auth);
        binding.header.back.setOnClickListener(this);
        binding.idInput.addTextChangedListener(inputWatcher);
        binding.nameInput.addTextChangedListener(inputWatcher);
        isCertified = getIntent().getBooleanExtra("isCertified", false);
        binding.setInputLocked(isCertified);
        // Only an already certified user triggers the status lookup; otherwise the form starts
        // empty and editable.
        if (isCertified) {
            RealInfoPresenter realInfoPresenter = (RealInfoPresenter) presenter;
            ApiClient.ApiClientHolder.instance.getService().getRealNameStatus().enqueue(new RealInfoRequest(realInfoPresenter));
        }
    }

    public TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Re-checks both fields after any edit of either input. The idInput text must be non-empty
        // with every character in U+4E00 to U+9FA5, and the nameInput text must be exactly 18
        // characters long. For example, "AB" fails, while a two-character Chinese name with an
        // 18-character ID enables tipText.
        @Override
        public void afterTextChanged(Editable s) {
            String realId = binding.idInput.getText().toString().trim();
            String realName = binding.nameInput.getText().toString().trim();
            boolean validName = !TextUtils.isEmpty(realId);
            // every character has to be a Chinese character
            Pattern pattern = Pattern.compile("[\u4e00-\u9fa5]");
            boolean validId = true;
            // An empty string skips the loop and leaves validId true, so the separate emptiness
            // check is what rejects it.
            for (int i = 0; i < realId.length(); i++) {
                if (!pattern.matcher(realId.substring(i, i + 1)).matches()) {
                    validId = false;
                    break;
                }
            }
            boolean validSum = !TextUtils.isEmpty(realName);
            boolean validSumLength = realName.length() == 18;
            if (validName && validId && validSum && validSumLength) {
                binding.tipText.setBackground(getResources().getDrawable(R.drawable.shape_gradient_4f74ff_6686ff_20));
                binding.tipText.setEnabled(true);
            } else {
                binding.tipText.setBackground(getResources().getDrawable(R.drawable.no_enable_background));
                binding.tipText.setEnabled(false);
            }
        }
    };

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.id_back) {
            finish();
        } else if (v.getId() == R.id.tv_submit) {
            String realName = binding.idInput.getText().toString().trim();
            String realId = binding.nameInput.getText().toString().trim();
            // Only a minimum length of two is checked here, and the ID text is sent as entered.
            if (realName.length() < 2) {
                AppUtils.showToast("姓名至少输入两个字符");
            } else {
                RealInfoPresenter realInfoPresenter = (RealInfoPresenter) presenter;
                ApiClient.ApiClientHolder.instance.getService().setRealName(realName, realId).enqueue(new RealCertRequest(realInfoPresenter));
            }
        } else if (v.getId() == R.id.tv_juvenile_explain) {
            BaseWebViewActivity.launch(RealCertActivity.this, "说明", ApiClient.webBaseUrl + "underagepolicy", null);
        }
    }

    @Override
    public void showRealCert(RealCertModel certModel) {
        // Status 1 counts as certified; any other status shows the failure message and keeps the
        // screen open.
        if (certModel.mData.status == 1) {
            // Stored before the event is posted and the screen closes.
            AppUtils.putBooleanPref(this, "user_cert", true);
            EventBus.getDefault().post(new EmptyMarker());
            finish();
            AppUtils.showToastRes(R.string.cert_success);
        } else {
            AppUtils.showToastRes(R.string.cert_fail);
        }
    }

    @Override
    public void onRealCertError(ApiError apiError) {
        // Falls back to the generic failure string when the server sent no message.
        if (TextUtils.isEmpty(apiError.message)) {
            AppUtils.showToastRes(R.string.cert_fail);
        } else {
            AppUtils.showToast(apiError.message);
        }
    }

    @Override
    public void showRealInfo(RealInfoModel realInfoModel) {
        // Fills idInput with the name and nameInput with the ID, matching how the watcher and
        // submit handler read them.
        binding.idInput.setText(realInfoModel.mData.realName);
        binding.nameInput.setText(realInfoModel.mData.realId);
    }

    @Override
    public void onRealInfoError(ApiError apiError) {

    }
}
