package com.calnelor.widget.base

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding

/**
 * The layout is built with a null context, so this class is only usable as a base for its
 * subclasses.
 */
open class BaseBindingCustomView<T : ViewDataBinding> protected constructor() : ConstraintLayout(null) {
    lateinit var customViewBinding: T

    /**
     * A value of 0 means no custom layout id is supplied.
     */
    open fun getCustomLayoutId(): Int {
        return 0
    }
}
