package com.calnelor.widget.base

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding

/**
 * Base of the data-binding custom views; only usable as a base for its subclasses.
 */
open class BaseBindingCustomView<T : ViewDataBinding> protected constructor(context: Context) : ConstraintLayout(context) {
    lateinit var customViewBinding: T

    /**
     * A value of 0 means no custom layout id is supplied.
     */
    open fun getCustomLayoutId(): Int {
        return 0
    }
}
