/*
 * Registers with EventBus for the fragment's whole life, from onCreate to onDestroy, and handles
 * VisibilityState events on the main thread by binding or unbinding the push alias for the stored
 * user id. It also holds currentTab, which subclasses update when the shown tab changes.
 */
package com.calnelor.zennorio.main;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.igexin.sdk.PushManager;
import com.calnelor.zennorio.BaseFragment;

import app.model.VisibilityState;

import app.util.AppUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseModelFragment extends BaseFragment {

    public int currentTab = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The alias is the user_id preference as text, or "0" when none is stored. A visible state
     * binds it with this device's client id, and any other state unbinds it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(VisibilityState loginState) {
        String userId = "" + AppUtils.getLongPref(requireActivity(), "user_id", 0L);
        if (loginState.visible) {
            String clientId = PushManager.getInstance().getClientid(requireActivity());
            PushManager.getInstance().bindAlias(requireActivity(), userId, clientId);
        } else {
            PushManager.getInstance().unBindAlias(requireActivity(), userId, true);
        }
    }
}
