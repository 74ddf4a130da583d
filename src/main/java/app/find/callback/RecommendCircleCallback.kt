/*
 * Ends the Find feed load with recommended circles: entries go into dataList, then initAdapter
 * builds the list and the pull-to-refresh indicator is stopped, on success and on error alike.
 */
package app.find.callback

import com.calnelor.zennorio.bean.BaseModel
import com.calnelor.zennorio.http.model.RecommendCircleLargeBean
import com.calnelor.zennorio.http.model.RecommendCircleListModel
import com.calnelor.zennorio.main.find.FindFragment2

import app.network.ApiCallback
import app.network.ApiError

internal class RecommendCircleCallback(private val fragment: FindFragment2) : ApiCallback<RecommendCircleListModel>() {
    override fun onSuccess(data: RecommendCircleListModel) {
        (data as RecommendCircleListModel?)?.data?.list?.let {
            if (it.isNotEmpty()) {
                with(fragment.dataList) {
                    // The first circle is wrapped in RecommendCircleLargeBean and the rest are
                    // added as they are; for [a, b, c] dataList gets Large(a), b, c.
                    add(RecommendCircleLargeBean(it.first()))
                    it.drop(1).forEach {
                        add(it)
                    }
                }
            }
        }
        FindFragment2.initAdapter(fragment)
        fragment.binding.refreshLayout.finishRefresh()
    }

    override fun onError(error: ApiError?) {
        fragment.showToast(error?.message)
        FindFragment2.initAdapter(fragment)
        fragment.binding.refreshLayout.finishRefresh()
    }
}
