/*
 * Builds one mixed list of category headers and their classify entries, one category at a time.
 * Each loadCategories step appends the header at the given position, records its index in
 * itemPositions, and requests that category's classify entries. It appends them on success and
 * moves on to the next position in onComplete. Once position passes the end of categories, a
 * dispatched action may put an ad item at the front and then calls showItems. Precondition:
 * categories must already be set by TopicCategoryLoadCallback, and the first call uses position 0
 * with an empty items list.
 */
package app.find.callback;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.model.MiniGameModel;
import com.calnelor.zennorio.http.model.TopicCategoryModel;
import com.calnelor.zennorio.http.model.TopicClassifyModel;
import com.calnelor.zennorio.minigame.MiniGameMapUtils;

import app.network.ApiCallback;
import app.network.ApiClient;
import app.network.ApiError;
import app.mvp.Dispatcher;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopicCategoryLoader extends Dispatcher<TopicCategoryView> {

    /**
     * Filled by TopicCategoryLoadCallback, with the "all" entry at index 0. Its index order
     * matches the category adapter that TopicClassifyScrollListener selects in.
     */
    public List<TopicCategoryModel.TopicCategoryItem> categories;

    /**
     * Maps each header to its index in the combined items list. TopicClassifyScrollListener reads
     * it to find which header is at the top of the screen.
     */
    public final Map<TopicCategoryModel.TopicCategoryItem, Integer> itemPositions = new HashMap<>();


    public final void loadCategories(List<BaseBean> items, int position) {
        // End of the walk: with 3 categories, the calls at positions 0, 1 and 2 load data, and the
        // call at position 3 arrives here and shows the list.
        if (position >= categories.size()) {
            Dispatcher.Action<TopicCategoryView> action = view -> {
             MiniGameModel.MiniGameBean miniGame = MiniGameMapUtils.INSTANCE.getMiniGameMap().get("2");
                if (miniGame != null) {
                    TopicCategoryModel.TopicCategoryItem advItem = new TopicCategoryModel.TopicCategoryItem();
                    // categoryID -1 marks the ad entry and keeps it apart from the "all" entry,
                    // which uses 0.
                    advItem.categoryID = -1;
                    advItem.picUrl = miniGame.advImage;
                    items.add(0, advItem);
                }
                view.showItems(items);
            };
            dispatch(action);
            return;
        }
        TopicCategoryModel.TopicCategoryItem category = categories.get(position);
        items.add(category);
        // indexOf uses equals and returns the first match, which is the header just appended
        // unless an equal item already sits earlier in items.
        itemPositions.put(category, items.indexOf(category));

        int newPos = position + 1;

        int topicCategoryID = category.categoryID == 0 ? 0 : category.categoryID;
        ApiClient.ApiClientHolder.instance.getService().getCircleClassify(topicCategoryID).enqueue(new ApiCallback() {
            @Override
            public void onSuccess(BaseModel model) {
                TopicClassifyModel topicClassifyModel = (TopicClassifyModel) model;
                TopicClassifyModel.TopicClassifyListBean data = topicClassifyModel.mData;
                if(null==data)
                {
                    return;
                }
                List<TopicClassifyModel.TopicClassifyBean> topicClassifyList = data.topicClassifyList;
                if(null==topicClassifyList)
                {
                    return;
                }

                    // These rows follow their own header, because the next header is appended only
                    // after this request ends.
                    items.addAll(topicClassifyList);

                }
            @Override
            public void onComplete() {
                // load next
                loadCategories(items, newPos);
            }

            @Override
            public void onError(ApiError error) {

            }
        });
    }


}
