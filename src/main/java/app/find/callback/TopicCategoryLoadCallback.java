/*
 * Handles the topic-category reply for TopicCategoryLoader. On success it queues a Dispatcher
 * action that stores the category list on the presenter, puts an "all circles" entry at the front,
 * and passes the list to the view's showCategories. Errors are ignored.
 */
package app.find.callback;

import android.content.Context;

import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.model.TopicCategoryModel;
import com.calnelor.cloudpc.R;

import app.network.ApiCallback;
import app.network.ApiError;
import app.mvp.Dispatcher;

import java.util.List;

public class  TopicCategoryLoadCallback extends ApiCallback {
    public final TopicCategoryLoader presenter;
    public final Context context;


    public TopicCategoryLoadCallback(TopicCategoryLoader presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void onSuccess(BaseModel model) {
        TopicCategoryModel topicCategoryModel = (TopicCategoryModel) model;
       // The work is wrapped in an action and handed to the presenter, so it runs against
       // whichever TopicCategoryView the Dispatcher supplies.
       Dispatcher.Action<TopicCategoryView> action = view -> {
            TopicCategoryModel.TopicCategoryBean data = topicCategoryModel.mData;
            // When the reply has no data or no list, the action returns early:
            // presenter.categories keeps its old value and showCategories is not called.
            if (data == null) {
                return;
            }
            List<TopicCategoryModel.TopicCategoryItem> topicCategoryList = data.topicCategoryList;
            if (topicCategoryList == null) {
                return;
            }
            // 全部分类
            presenter.categories = topicCategoryList;
            // categories and topicCategoryList are the same list object, so this entry inserted
            // after the assignment also appears in presenter.categories at index 0.
            TopicCategoryModel.TopicCategoryItem item = new TopicCategoryModel.TopicCategoryItem();
            // ID 0 marks the "all" entry. TopicCategoryLoader later requests classify data for it
            // with ID 0.
            item.categoryID = 0;
            item.categoryName = context.getString(R.string.all_circle);

            topicCategoryList.add(0, item);

            view.showCategories(presenter.categories);
        };
        presenter.dispatch(action);
    }

    @Override
    public void onError(ApiError error) {

    }
}
