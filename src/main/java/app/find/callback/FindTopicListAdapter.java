/*
 * Shows a topic list for a fragment on top of PagedListController, fetching the found-topics list
 * for the user code kept in preferences. Each loaded result passes through shouldSaveCache, which
 * first hands the result's category list to the FindTypeCallback. For a guest it returns true. For
 * a signed-in user it starts a followed-topics request (page 1, size 10) and returns false,
 * leaving showing and caching to FindTopicLoadCallback. getItemType and createViewHolder share the
 * view-type codes 2 (my topics) and 3 (recommended topics).
 */
package app.find.callback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.http.model.BaseListModel;
import com.calnelor.zennorio.http.model.FindTopicListModel;
import com.calnelor.zennorio.http.model.MyTopicListModel;
import com.calnelor.zennorio.main.find.FindMyTopicHolder;
import com.calnelor.zennorio.main.find.FindRecomTopicHolder;
import com.calnelor.zennorio.main.find.FindViewHolder;
import com.calnelor.zennorio.refresh.BaseViewHolder;
import com.calnelor.cloudpc.R;
import com.calnelor.zennorio.BaseFragment;

import app.network.ApiClient;
import app.refresh.PagedListController;
import app.util.DisplayUtils;
import app.util.AppUtils;

import java.io.Serializable;

import k.b_2;

public class FindTopicListAdapter extends PagedListController {

    /**
     * Same object as the base class's fragment, kept as a Fragment so createLayoutManager can call
     * requireContext on it.
     */
    public Fragment hostFragment;
    public FindTypeCallback listener;


    public FindTopicListAdapter(BaseFragment fragment, FindTypeCallback callback) {
        super(fragment, true, false);
        this.hostFragment = fragment;
        this.listener = callback;
    }

    @Override
    public int getItemType(Serializable data) {
        // Precondition: every list item must be a BaseBean, or this cast throws
        // ClassCastException.
        BaseBean findTopicListBean = (BaseBean) data;
        if (findTopicListBean instanceof MyTopicListModel.MyTopicListBean) {
            // 我的圈子
            return 2;
        } else if (findTopicListBean instanceof FindTopicListModel.FindRecomTopicListBean) {
            // 推荐圈子
            return 3;
        }

        // A bean of any other type falls back to 2 and is drawn with the my-topic holder.
        return 2;
    }


    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        this.recyclerView.setClipToPadding(false);
        // The 40dp bottom padding, together with clipToPadding false, lets the last row scroll up
        // out of the padded strip while rows still draw inside it.
        recyclerView.setPadding(0, 0, 0, DisplayUtils.dpToPx(hostFragment.requireContext(), 40.0F));
        return new LinearLayoutManager(fragment.activity);
    }


    @Override
    public boolean shouldSaveCache(BaseListModel list) {
        // The cast relies on createRequest returning the found-topics model.
        FindTopicListModel findTopicListModel = (FindTopicListModel) list;
        if (listener != null) {
            FindTopicListModel.FindTypeListBean categoryList = findTopicListModel.mData.categoryList;
            // Tabs are reported before the login check, so guests and signed-in users both receive
            // the category list.
            listener.FindType(categoryList);
        }
       if (!AppUtils.isLoggedIn(fragment.activity)) {
            return true;

        }
        // logged in: load my topics before showing the list
        b_2<MyTopicListModel> call = ApiClient.ApiClientHolder.instance.getService()
                .getFollowCircleList(true, 1, 10);
        // The callback gets this adapter and the loaded model so it can add the followed topics to
        // the model before showing it.
        call.a(new FindTopicLoadCallback(this, findTopicListModel));
        // False because the callback above shows and caches the merged model once the second
        // request finishes.
        return false;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // A viewType other than 2 or 3 leaves holder null, and null is what is returned.
        FindViewHolder holder = null;
        switch (viewType) {
            case 2:
                View myTopicView = LayoutInflater.from(fragment.activity).inflate(R.layout.item_my_topic, parent, false);
                holder = new FindMyTopicHolder(myTopicView);
                break;
            case 3:
                View recomView = LayoutInflater.from(fragment.activity).inflate(R.layout.item_recom_topic, parent, false);
                holder = new FindRecomTopicHolder(recomView);
                break;
        }
        return holder;

    }


    @Override
    public b_2<FindTopicListModel> createRequest(boolean refresh, int offset, int limit) {
        // An empty string is sent when no user code is stored. The refresh, offset and limit
        // arguments are ignored, so every page asks for the same list.
        String userCode = AppUtils.getStringPref(fragment.activity, "user_code", "");
        return ApiClient.ApiClientHolder.instance.getService().getFoundTopics(userCode);
    }

    @Override
    public View getCustomView() {
        return null;
    }

    /**
     * Implemented by the screen that owns the category tabs.
     */
    public interface FindTypeCallback {
        // receives the category tabs of the loaded list
        void FindType(FindTopicListModel.FindTypeListBean categoryList);
    }
}
