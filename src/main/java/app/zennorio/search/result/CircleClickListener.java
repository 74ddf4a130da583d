/*
 * Opens the topic home screen for the circle shown in a search result row when that row is
 * clicked.
 */
package app.zennorio.search.result;

import android.view.View;

import com.calnelor.zennorio.http.bean.CircleBean;
import com.calnelor.zennorio.search.SearchHolder;
import com.calnelor.zennorio.topic.TopicHomeActivity;

public class CircleClickListener implements View.OnClickListener {

    public final SearchHolder holder;
    public final CircleBean bean;

    public CircleClickListener(SearchHolder holder, CircleBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // The context comes from the holder's item view, and the screen to open is chosen by the
        // bean's circleId captured when the listener was made.
        TopicHomeActivity.startTopicHome(holder.itemView.getContext(), bean.circleId);
    }

}
