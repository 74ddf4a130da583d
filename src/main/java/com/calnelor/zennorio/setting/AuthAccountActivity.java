/*
 * Shows the account binding page. On every resume it reads the stored real-name state and requests
 * the bind list. The BindingPresenter callback passes the result to BindingObservers, which
 * reaches this activity through onBindingModel, or onItemUpdate on error. The phone comes from
 * stored preferences and is masked; WeChat and QQ come from the list. Clicks open real-name
 * certification with the current state, or the logout page.
 */
package com.calnelor.zennorio.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.calnelor.zennorio.FragmentContainerActivity;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.databinding.ActivityAuthAccountBinding;
import com.calnelor.zennorio.http.model.BindingModel;
import com.calnelor.zennorio.login.LogoutFragment;
import com.calnelor.zennorio.login.RealCertActivity;
import com.calnelor.zennorio.mvp.BaseMvpActivity;

import app.network.ApiClient;
import app.network.ApiError;
import app.util.AppUtils;
import app.zennorio.binding.BindingObserver;
import app.zennorio.binding.BindingObservers;
import app.zennorio.binding.BindingPresenter;

/**
 * 账号绑定: the real-name state, the bound phone, WeChat and QQ (from the bind list), and the way
 * to cancel the account.
 */
public class AuthAccountActivity extends BaseMvpActivity<BindingObserver, BindingObservers>
        implements BindingObserver, View.OnClickListener {

    public ActivityAuthAccountBinding binding;
    public boolean certified;

    @NonNull
    @Override
    public BindingObservers createPresenter() {
        return new BindingObservers();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_auth_account);
        binding.setActivity(this);
        binding.layoutHeader.title.setText(R.string.setting_account);
        binding.layoutHeader.back.setOnClickListener(this);
    }

    /** The states may have changed on the screens opened from here. */
    @Override
    public void onResume() {
        super.onResume();
        // Read here rather than in onCreate, so a certification finished on RealCertActivity shows
        // on return.
        certified = AppUtils.getBooleanPref(this, "user_cert", false);
        binding.tvAuthStatus.setText(certified ? R.string.already_cert : R.string.no_cert);
        // Sent on every resume, so bindings changed on screens opened from here are reloaded.
        ApiClient.ApiClientHolder.instance.getService().getBindList().enqueue(new BindingPresenter(presenter));
    }

    @Override
    public void onBindingModel(BindingModel model) {
        // 13812345678 shows as 138****5678
        String phone = AppUtils.getStringPref(this, "user_phone", "");
        // Only an 11-character value is masked: the first 3 and the last 4 (substring from index
        // 7) are kept. A value of any other length, such as 10 digits, is shown in full.
        binding.setBindingName(phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone);
        showBinding(binding.tvWechatBindingStatus, model, BindingModel.WECHAT);
        showBinding(binding.tvQqBindingStatus, model, BindingModel.QQ);
    }

    /** The bound account's name, or "not bound". */
    public final void showBinding(TextView statusText, BindingModel model, int bindType) {
        // Reset to "not bound" first, so a missing mData or a missing entry of this type never
        // leaves an older name showing.
        statusText.setText(R.string.not_bound);
        if (model.mData == null) {
            return;
        }
        for (BindingModel.BindingBean bean : model.mData.bindingBeanList) {
            // When several entries share a type, the last one in the list wins.
            if (bean.getBindType() == bindType) {
                statusText.setText(bean.getBindName());
            }
        }
    }

    @Override
    public void onItemUpdate(ApiError error) {
        // Errors are only shown as a toast; the texts already shown stay as they are.
        Toast.makeText(this, error.message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.id_back) {
            finish();
        } else if (v == binding.authView) {
            // Passes the state read in onResume, so the certification screen opens matching what
            // this page shows.
            RealCertActivity.start(this, certified);
        } else if (v == binding.lastItemView) {
            FragmentContainerActivity.start(this, LogoutFragment.class.getName(), null);
        }
    }
}
