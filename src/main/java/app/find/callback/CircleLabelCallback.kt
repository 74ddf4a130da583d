/*
 * Receives the circle-label list for FindFragment2: on success a non-null data payload is appended
 * to dataList as one entry, and loadUserCircles then runs next.
 */
package app.find.callback

import com.calnelor.zennorio.bean.BaseModel
import com.calnelor.zennorio.http.model.CircleLabelListModel
import com.calnelor.zennorio.main.find.FindFragment2

import app.network.ApiCallback
import app.network.ApiError

internal class CircleLabelCallback(private val fragment: FindFragment2) : ApiCallback<CircleLabelListModel>() {
    override fun onSuccess(data: CircleLabelListModel) {
        val model = data as CircleLabelListModel?
        model?.data?.let {
            fragment.dataList.add(it)
        }
        FindFragment2.loadUserCircles(fragment)
    }

    /**
     * An error shows a toast but still calls loadUserCircles, so the load chain goes on.
     */
    override fun onError(error: ApiError) {
        fragment.showToast(error.message)
        FindFragment2.loadUserCircles(fragment)
    }
}
