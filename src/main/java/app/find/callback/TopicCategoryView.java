/*
 * View contract for the topic-category screen: one call receives the category tabs, and another
 * receives the combined list of headers and classify entries built by TopicCategoryLoader.
 */
package app.find.callback;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.http.model.TopicCategoryModel;

import app.mvp.FeedbackView;

import java.util.List;

public interface TopicCategoryView extends FeedbackView {
    void showCategories(List<TopicCategoryModel.TopicCategoryItem> categories);
    void showItems(List<BaseBean> items);
}
