/*
 * Discovery screen that builds one mixed list of BaseBean items from a chain of network calls.
 * loadHomeData fetches the content index and adds the loop-image block when it has top images.
 * Then, on success or error, getRecentData requests recently played games for a logged-in user, or
 * circle categories through its onElse block. The other loaders and initAdapter are companion
 * helpers that take the fragment. A visible VisibilityState event clears the list and restarts the
 * chain.
 */
package com.calnelor.zennorio.main.find

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.calnelor.zennorio.R
import com.calnelor.zennorio.bean.BaseBean
import com.calnelor.zennorio.databinding.FragmentFind2Binding
import com.calnelor.zennorio.http.model.ContentServiceListModel
import com.calnelor.core.base.BaseBindingFragment

import app.util.AppUtils
import app.model.VisibilityState
import app.find.callback.CircleLabelCallback
import app.find.callback.FindRefreshListener
import app.find.callback.RecentPlayCallback
import app.find.callback.RecommendCircleCallback
import app.find.callback.WeekLatestCallback
import app.network.ApiCallback
import app.network.ApiError
import app.network.ApiClient
import app.context.ActionHide
import app.context.ActionShow
import app.context.PendingAction

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FindFragment2 : BaseBindingFragment<FragmentFind2Binding>() {
    /**
     * Assigned only in initAdapter; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var findListAdapter: FindListAdapter
    /**
     * Shared list behind the adapter: loaders append to it, and a visible VisibilityState clears
     * it before reloading.
     */
    val dataList: MutableList<BaseBean> = ArrayList()


    override fun getLayoutId(): Int {
        return R.layout.fragment_find2
    }

    override fun isTitleVisible(): Boolean {
        return false
    }

    override fun initView() {
        // Paired with the unregister in onDestroy, not onDestroyView, so events can still arrive
        // while the view is destroyed.
        EventBus.getDefault().register(this)

        binding!!.apply {
            // Pull-to-refresh only, with no load-more paging; the refresh listener receives this
            // fragment.
            refreshLayout.setEnableLoadMore(false)
            refreshLayout.setEnableRefresh(true)
            refreshLayout.setOnRefreshListener(FindRefreshListener(this@FindFragment2))
            cvList.layoutManager = LinearLayoutManager(fragment.requireContext())

        }
        loadHomeData()
    }

    fun loadHomeData() {
        ApiClient.ApiClientHolder.instance.getService().getContentIndex(1, 2).enqueue(object : ApiCallback<ContentServiceListModel>() {
            override fun onSuccess(data: ContentServiceListModel) {
                data.mData?.let {
                    val loopImages = it.loopImages
                    loopImages?.let {
                        // The loop-image block is added only when topLoopImage has items; when it
                        // is null or empty nothing takes its place.
                        if (!it.topLoopImage.isNullOrEmpty()) {
                            dataList.add(it)
                        }
                    }
                }
                // Recent data is requested after the index whether it succeeds or fails, so a
                // failed index still lets the rest of the list load.
                getRecentData(this@FindFragment2)
            }

            override fun onError(error: ApiError?) {
                showToast(error?.message)
                getRecentData(this@FindFragment2)
            }
        })
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the title bar's own bus registration as well as this fragment's.
        binding.titleBar.unregisterEventBus()
        EventBus.getDefault().unregister(this)
    }

    override fun releaseResources() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    companion object {

        fun loadContentList(findFragment2: FindFragment2) {
            // The 8 here equals CircleLabelAdapter's cap of eight rows.
            ApiClient.ApiClientHolder.instance.getService().getCircleCategoriesPaged(1, 8)
                    .enqueue(CircleLabelCallback(findFragment2))
        }

        private fun getRecentData(findFragment: FindFragment2) {
            // A detached fragment has no context, so the chain stops here without further
            // requests.
            val context = findFragment.fragment.context ?: return
            val isLogin = AppUtils.isLoggedIn(context)
            // A logged-in user's recent plays are requested with the stored user_code and handled
            // by RecentPlayCallback; a guest yields ActionHide, and the onElse block holds the
            // circle-category load.
            val action: PendingAction = if (isLogin) {
                ApiClient.ApiClientHolder.instance.getService().getRecentPlayed(
                        AppUtils.getStringPref(
                                context,
                                "user_code",
                                ""
                        )
                ).enqueue(RecentPlayCallback(findFragment))
                ActionShow(isLogin)
            } else {
                ActionHide(isLogin)
            }
            action onElse {
                loadContentList(findFragment)
            }
        }

        fun loadCircleList(findFragment2: FindFragment2) {
            // The last argument is the current time in seconds, recomputed on each call.
            ApiClient.ApiClientHolder.instance.getService().getSuggestCircles(
                    AppUtils.getStringPref(findFragment2.fragment.requireContext(), "user_code", ""),
                    1,
                    1,
                    System.currentTimeMillis() / 1000
            ).enqueue(RecommendCircleCallback(findFragment2))
        }

        fun loadUserCircles(findFragment2: FindFragment2) {
            ApiClient.ApiClientHolder.instance.getService().getResentGames(
                    AppUtils.getStringPref(findFragment2.fragment.requireContext(), "user_code", "")
            ).enqueue(WeekLatestCallback(findFragment2))
        }

        fun initAdapter(findFragment2: FindFragment2) {
            // The adapter wraps the fragment's shared dataList, so items added later appear only
            // after the adapter is notified.
            findFragment2.findListAdapter = FindListAdapter(findFragment2.fragment.requireContext(), findFragment2.dataList)
            findFragment2.binding.cvList.adapter = findFragment2.findListAdapter
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccess(event: VisibilityState): PendingAction {
        val visible = event.visible
        // Clearing before loadHomeData keeps the restarted chain from appending duplicates to the
        // earlier items; the returned PendingAction reflects the event's visibility.
        return if (visible) {
            dataList.clear()
            loadHomeData()
            ActionShow(visible)
        } else {
            ActionHide(visible)
        }
    }

}
