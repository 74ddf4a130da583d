/*
 * Sets up the juvenile mode screen. onCreate inflates activity_juvenile_state through data
 * binding, then treats the instance as a JuvenileStateActivity. It registers that activity on the
 * default EventBus, wires the header back button and title, and seeds juvenileMode from the global
 * config's frameRate.
 */
package com.calnelor.core.base

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.activity.GlobalConfig as UserGlobalConfig
import com.calnelor.zennorio.juvenile.JuvenileStateActivity
import com.calnelor.cloudpc.R
import org.greenrobot.eventbus.EventBus

abstract class BaseBindingActivity<T : ViewDataBinding> : BaseActivity() {

    lateinit var binding: T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_juvenile_state)
        // Screen setup for JuvenileStateActivity
        val activity = this as JuvenileStateActivity
        // The cast above throws ClassCastException for any subclass that is not a
        // JuvenileStateActivity, so this setup only completes for that screen.
        EventBus.getDefault().register(activity)
        activity.binding.activity = activity
        activity.binding.layoutHeader.back.setOnClickListener(activity)
        activity.binding.layoutHeader.title.setText(R.string.juvenile_mode)
        activity.binding.juvenileMode = UserGlobalConfig.getInstance().frameRate
    }
}
