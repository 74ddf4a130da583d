/*
 * Takes the recent-play response for FindFragment2, adds at most one entry to dataList, then calls
 * loadContentList whether or not the request succeeded.
 */
package app.find.callback

import com.calnelor.zennorio.bean.BaseModel
import com.calnelor.zennorio.http.model.RecentPlayModel
import com.calnelor.zennorio.main.find.FindFragment2

import app.network.ApiCallback
import app.network.ApiError

internal class RecentPlayCallback(private val fragment: FindFragment2) : ApiCallback<RecentPlayModel>() {
    override fun onSuccess(data: RecentPlayModel) {
        (data as RecentPlayModel?)?.data?.list?.let {
            // For a list of three games only the first is added; an empty or null list adds
            // nothing.
            if (it.isNotEmpty()) {
                fragment.dataList.add(it.first())
            }
        }
        FindFragment2.loadContentList(fragment)
    }

    override fun onError(error: ApiError?) {
        fragment.showToast(error?.message)
        FindFragment2.loadContentList(fragment)
    }

}
