/*
 * Wraps each subclass's data-binding layout in a shared frame that carries an optional title bar,
 * and runs the subclass's setup once per fragment instance. onCreateView inflates the frame and
 * the getLayoutId layout only on its first call, then returns the same root every time.
 * onViewCreated likewise calls initView then initData only once, while releaseResources runs on
 * every onDestroyView. Header clicks from the frame reach onClick through its listener binding
 * variable.
 */
package com.calnelor.core.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.calnelor.zennorio.BaseFragment
import app.util.AppUtils
import com.example.core.R
import com.example.core.databinding.BaseBindingFragmentBinding

abstract class BaseBindingFragment<T : ViewDataBinding> : BaseFragment(), View.OnClickListener {
    lateinit var baseBindingFragmentBinding: BaseBindingFragmentBinding

    lateinit var binding: T

    /**
     * Stays true after the first inflation, so a view re-created after onDestroyView reuses the
     * earlier binding and root instead of inflating new ones.
     */
    var viewInflated = false

    protected var viewCreated = false

    open fun isTitleVisible(): Boolean {
        return true
    }

    open fun getTitle(): String {
        return ""
    }

    /**
     * Release resources
     */
    open fun releaseResources() {}

    /**
     * Layout ID.
     *
     * @return resource id of layout to be inflated
     */
    @LayoutRes
    abstract fun getLayoutId(): Int

    /**
     * Initialize the views
     */
    protected abstract fun initView()

    /**
     * Load the data, after initView
     */
    open fun initData() {}

    /**
     * Returns null without showing anything when msg is null; otherwise returns whatever
     * AppUtils.showToast gives back.
     */
    fun showToast(msg: String?): Unit? {
        return if (msg != null) AppUtils.showToast(msg) else null
    }


    lateinit var fragment: Fragment

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragment = this
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        if (!viewInflated) {
            baseBindingFragmentBinding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_base_binding, container, false
            )
            baseBindingFragmentBinding.listener = this
            // The container is passed only for layout params, with attach set to false; the root
            // is then added under the frame's container view.
            binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
            baseBindingFragmentBinding.container.addView(binding.root)
            baseBindingFragmentBinding.flCustomTitle.visibility = View.GONE
            // With a title, the header group is shown, its text comes from getTitle and the
            // right-hand text is cleared; without one, the whole clTitle block is hidden. The
            // custom title slot is hidden in both cases.
            if (isTitleVisible()) {
                baseBindingFragmentBinding.groupTitle.visibility = View.VISIBLE
                baseBindingFragmentBinding.tvHeaderTitle.text=getTitle()
                baseBindingFragmentBinding.tvRight.text=""
            } else {
                baseBindingFragmentBinding.clTitle.visibility = View.GONE
            }

            viewInflated = true
        }
        return baseBindingFragmentBinding.root
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (!viewCreated) {
            // super.onViewCreated is also skipped on later calls, so the whole block runs once per
            // fragment instance even when the view is destroyed and recreated.
            super.onViewCreated(view, savedInstanceState)
            initView()
            initData()
            viewCreated = true
        }
    }

    public override fun onDestroyView() {
        super.onDestroyView()
        // Called on every view destruction, while both bindings stay held by this fragment for
        // reuse.
        releaseResources()
    }

    /**
     * tv_left finishes the host activity, if there is one; tv_right has no action.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_left -> {
                activity?.finish()
            }
            R.id.tv_right -> {

            }
        }
    }
}
