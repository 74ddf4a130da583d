/*
 * Receives the week-latest game list for FindFragment2, appends its non-null data payload to
 * dataList as a single entry, then calls loadCircleList on success and error alike, so a failed
 * request only costs a toast.
 */
package app.find.callback

import com.calnelor.zennorio.bean.BaseModel
import com.calnelor.zennorio.http.model.WeekLatestGameListModel
import com.calnelor.zennorio.main.find.FindFragment2

import app.network.ApiCallback
import app.network.ApiError

internal class WeekLatestCallback(private val fragment: FindFragment2) : ApiCallback<WeekLatestGameListModel>() {
    override fun onSuccess(data: WeekLatestGameListModel) {
        (data as WeekLatestGameListModel?)?.data?.let {
            fragment.dataList.add(it)
        }
        FindFragment2.loadCircleList(fragment)
    }

    override fun onError(error: ApiError?) {
        fragment.showToast(error?.message)
        FindFragment2.loadCircleList(fragment)
    }

}
