/*
 * Hub screen of settings: each row either opens another screen or acts in place, and onResume
 * refills the bound state from the stored user_cert flag and GlobalConfig, so changes made on
 * those screens show on return. Logging out clears the user prefs, posts VisibilityState(false) on
 * the default EventBus for whatever subscribes, and closes the page.
 */
package com.calnelor.zennorio.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.calnelor.core.base.BaseActivity;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.databinding.ActivitySettingBinding;
import com.calnelor.zennorio.juvenile.JuvenileStateActivity;
import com.calnelor.zennorio.login.RealCertActivity;

import app.activity.GlobalConfig;
import app.model.VisibilityState;
import app.util.AppUtils;
import app.cache.CacheSizeUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Settings: account binding, real-name state, youth mode, idle wait time, clear cache, about, and
 * logging out of the session.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set in onCreate; onResume and onClick both read it, so they rely on onCreate having run
     * first.
     */
    public ActivitySettingBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
        // The rows reach onClick through the layout's activity variable, while the header's back
        // button is wired by hand on the next line.
        binding.setActivity(this);
        binding.header.title.setText(R.string.setting_title);
        binding.header.back.setOnClickListener(this);
    }

    /** The states shown may have changed on the screens opened from here. */
    @Override
    public void onResume() {
        super.onResume();
        binding.setNotifyEnabled(AppUtils.getBooleanPref(this, "user_cert", false));
        // the youth mode state and the idle wait (seconds) as the start flow keeps them
        binding.setSelectedIndex(GlobalConfig.getInstance().frameRate);
        // timeoutMillis holds seconds here (WaitTimeSelectActivity stores 300, 600 or 900), so
        // integer division by 60 gives minutes: 600 becomes 10.
        binding.setTipIndex(GlobalConfig.getInstance().timeoutMillis / 60);
        // Forces every binding expression to be re-evaluated now, not only those tied to the three
        // setters above.
        binding.invalidateAll();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.id_back) {
            finish();
        } else if (id == R.id.id_account_layout) {
            startActivity(new Intent(this, AuthAccountActivity.class));
        } else if (id == R.id.id_wait_layout) {
            startActivity(new Intent(this, WaitTimeSelectActivity.class));
        } else if (id == R.id.id_cert_layout) {
            // The flag is read fresh at click time and passed on, so the cert screen starts from
            // the stored state.
            RealCertActivity.start(this, AppUtils.getBooleanPref(this, "user_cert", false));
        } else if (id == R.id.id_juvenile_layout) {
            JuvenileStateActivity.start(this);
        } else if (id == R.id.id_clear_layout) {
            CacheSizeUtil.clearCache();
            // Rebinds right after the clear so the layout is redrawn against the emptied cache.
            binding.invalidateAll();
            AppUtils.showToastRes(R.string.setting_cache_cleared);
        } else if (id == R.id.id_about_layout) {
            // The version in the about text is whatever versionText shows at that moment.
            new AlertDialog.Builder(this).setTitle(R.string.app_name)
                    .setMessage(getString(R.string.setting_about_text, binding.versionText.getText()))
                    .setPositiveButton(android.R.string.ok, null).show();
        } else if (id == R.id.id_logout_layout) {
            // Prefs are cleared before the event is posted, so a subscriber that reads them while
            // handling it already finds the user logged out.
            AppUtils.clearUserPrefs();
            EventBus.getDefault().post(new VisibilityState(false));
            finish();
        }
    }
}
