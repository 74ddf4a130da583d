package app.find.callback

import com.calnelor.zennorio.bean.BaseModel
import com.calnelor.zennorio.http.model.WeekLatestGameListModel
import com.calnelor.zennorio.main.find.FindFragment2

import app.network.ApiCallback
import app.network.ApiError

internal class WeekLatestCallback(private val fragment: FindFragment2) : ApiCallback<BaseModel>() {
    override fun onSuccess(data: BaseModel) {
        (data as WeekLatestGameListModel?)?.data?.let {
            fragment.dataList.add(it)
        }
        // The chain goes on to loadCircleList on both success and error.
        fragment.loadCircleList()
    }

    override fun onError(error: ApiError?) {
        fragment.showToast(error?.message)
        fragment.loadCircleList()
    }

}
