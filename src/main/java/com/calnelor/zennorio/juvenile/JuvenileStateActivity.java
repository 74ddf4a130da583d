/*
 * Shows whether youth mode is on, read from GlobalConfig's frameRate, where 1 means on. The screen
 * refreshes that value on resume and on each VisibilityState event. Any tap other than back opens
 * SetPasswordActivity in the mode that switches the state the other way.
 */
package com.calnelor.zennorio.juvenile;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.calnelor.core.base.BaseBindingActivity;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.databinding.ActivityJuvenileStateBinding;

import app.activity.GlobalConfig;
import app.model.VisibilityState;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Youth mode state; its screen is set up by BaseBindingActivity.onCreate. The toggle opens
 * SetPasswordActivity: set a password to start the mode, enter it to close the mode.
 */
public class JuvenileStateActivity extends BaseBindingActivity<ActivityJuvenileStateBinding> implements View.OnClickListener {

    public static void start(Context context) {
        context.startActivity(new Intent(context, JuvenileStateActivity.class));
    }

    /** The mode may have changed on the password screen. */
    @Override
    public void onResume() {
        super.onResume();
        // The password screen changes frameRate, so reading it here shows the new state when the
        // user comes back.
        binding.setJuvenileMode(GlobalConfig.getInstance().frameRate);
    }

    /** Signing in or out changes the state shown. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginChanged(VisibilityState state) {
        binding.setJuvenileMode(GlobalConfig.getInstance().frameRate);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops event delivery once the screen is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.id_back) {
            finish();
        } else {
            // For example, frameRate 1 opens MODE_CLOSE to enter the password, and any other value
            // opens MODE_OPEN to set one.
            SetPasswordActivity.start(this, GlobalConfig.getInstance().frameRate == 1 ? SetPasswordActivity.MODE_CLOSE : SetPasswordActivity.MODE_OPEN);
        }
    }
}
