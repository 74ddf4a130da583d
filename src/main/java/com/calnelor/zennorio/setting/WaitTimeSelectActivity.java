/*
 * Lets the user pick the idle wait. A tap on one of three options sends it to the server together
 * with the current quality level and poll interval, and only once the server accepts it are
 * GlobalConfig and the bound value changed. On failure the server's message is toasted and nothing
 * local changes.
 */
package com.calnelor.zennorio.setting;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.calnelor.core.base.BaseActivity;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.databinding.ActivityMessageNotifyBinding;

import app.activity.GlobalConfig;
import app.network.ApiCallback;
import app.network.ApiError;
import app.util.AppUtils;

/**
 * 挂机等待时长: 5, 10 or 15 minutes, saved with the user's settings (profile upload); the game's idle
 * countdown reads it from GlobalConfig.
 */
public class WaitTimeSelectActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created in onCreate; the network callback in saveWaitTime writes to it later.
     */
    public ActivityMessageNotifyBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_message_notify);
        binding.setWaitTimeActivity(this);
        // Starts from the stored value so the current choice shows before any tap.
        binding.setWaitTime(GlobalConfig.getInstance().timeoutMillis);
        binding.header.title.setText(R.string.setting_wait_time);
        binding.header.back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.id_back) {
            finish();
        } else if (v == binding.firstOption) {
            // Values are seconds, the unit SettingActivity divides by 60 to show minutes.
            saveWaitTime(900);
        } else if (v == binding.secondOption) {
            saveWaitTime(300);
        } else if (v == binding.thirdOption) {
            saveWaitTime(600);
        }
    }

    /** Seconds; the other settings go along as they are. */
    public final void saveWaitTime(int waitTime) {
        GlobalConfig config = GlobalConfig.getInstance();
        AppUtils.INSTANCE.sendSettings(config.qualityLevel, config.pollInterval, waitTime, new ApiCallback<BaseModel>() {
            @Override
            public void onSuccess(BaseModel response) {
                // Config and binding change only here, so a failed upload leaves the previous wait
                // time in both.
                config.timeoutMillis = waitTime;
                binding.setWaitTime(waitTime);
            }

            @Override
            public void onError(ApiError error) {
                AppUtils.showToast(error.message);
            }
        });
    }
}
