/*
 * Ends the second request started by FindTopicListAdapter.shouldSaveCache: it shows the first
 * response's list and then saves that model to the cache. Followed topics are merged in only on
 * success.
 */
package app.find.callback;

import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.model.FindTopicListModel;
import com.calnelor.zennorio.http.model.MyTopicListModel;

import app.network.ApiCallback;
import app.network.ApiError;

public class FindTopicLoadCallback extends ApiCallback {

  public final FindTopicListAdapter adapter;
    public final FindTopicListModel model;

    public FindTopicLoadCallback(FindTopicListAdapter findTopicListAdapter, FindTopicListModel model) {
        this.adapter = findTopicListAdapter;
        this.model = model;
    }


    @Override
    public void onSuccess(BaseModel model) {
         MyTopicListModel myTopicListModel= (MyTopicListModel) model;
         // Replaces the model's myTopicList in place, so the saved cache holds the merged data
         // too.
         this.model.mData.myTopicList= myTopicListModel.mData;
        adapter.showData(this.model.getListData(true), null);
        adapter.saveCache(this.model);

    }

    @Override
    public void onError(ApiError error) {
        // On failure the list is still shown, with the error and with myTopicList as the first
        // response left it, and that model is cached all the same.
        adapter.showData(this.model.getListData(true), error);
        adapter.saveCache(this.model);
    }
}
