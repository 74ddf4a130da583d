/*
 * Scroll listener for the classify list on TopicClassifyActivity. While the user scrolls, it finds
 * the first visible item in the linear layout. If that item's position is a header recorded in the
 * presenter's itemPositions, it selects the matching tab in the category adapter.
 */
package app.find.callback;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calnelor.zennorio.http.model.TopicCategoryModel;
import com.calnelor.zennorio.main.find.TopicClassifyActivity;

import java.util.Map;

public class TopicClassifyScrollListener extends RecyclerView.OnScrollListener {
    public final TopicClassifyActivity activity;

   public TopicClassifyScrollListener(TopicClassifyActivity activity) {
        this.activity = activity;

    }
    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // Ignore scroll triggered by selection changes
        if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        // find current selected category
        int pos = activity.linearLayoutManager.findFirstVisibleItemPosition();


        Map<TopicCategoryModel.TopicCategoryItem, Integer> positions = ((TopicCategoryLoader) activity.presenter).itemPositions;
        TopicCategoryModel.TopicCategoryItem curCategory = null;
        // A linear scan of the headers. Only a header sitting exactly at the first visible
        // position matches. With headers at 0 and 5 and item 3 at the top, nothing matches, so the
        // selected tab stays as it was.
        for (TopicCategoryModel.TopicCategoryItem category : positions.keySet()) {
            int position = positions.get(category);
            if (position == pos) {
                curCategory = category;
                break;
            }
        }
        // find position in category adapter
        int index = ((TopicCategoryLoader) activity.presenter).categories.indexOf(curCategory);
        if (index < 0) {
            return;
        }
        // update category adapter
        activity.categoryAdapter.select(index);
    }
}
