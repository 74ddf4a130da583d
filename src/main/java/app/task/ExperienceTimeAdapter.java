/*
 * Paged list controller that fetches 20 records per page from getDurationStat and shows each in
 * one row layout under a linear layout manager. It keeps no cache, so loadCache and onCacheLoaded
 * change nothing.
 */
package app.task;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnelor.zennorio.http.bean.ExperienceTimeBean;
import com.calnelor.zennorio.http.model.BaseListModel;
import com.calnelor.zennorio.http.model.ExperienceTimeListModel;
import com.calnelor.zennorio.refresh.BaseViewHolder;
import com.calnelor.zennorio.task.ExperienceTimeHolder;
import com.calnelor.cloudpc.R;
import com.calnelor.zennorio.BaseFragment;

import app.network.ApiClient;
import app.refresh.PagedListController;
import app.util.MessageBuilder;

import java.io.Serializable;

public class ExperienceTimeAdapter extends PagedListController {

    public ExperienceTimeAdapter(BaseFragment fragment) {
        super(fragment, false, true, 20);
    }

    @Override
    public void onCacheLoaded(BaseListModel list) {
        ExperienceTimeListModel temp = (ExperienceTimeListModel) list;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(fragment.getContext());
    }

    @Override
    public void loadCache() {
    }

    @Override
    public int getItemType(Serializable model) {
        ExperienceTimeBean bean = (ExperienceTimeBean) model;
        // Always 0, so every item uses the single holder type built in createViewHolder.
        return 0;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;

        View itemView = MessageBuilder.inflate(parent, R.layout.item_experience_time, parent, false);
        viewHolder = new ExperienceTimeHolder(itemView);

        return viewHolder;
    }

    /**
     * Integer division turns the offset into a page: offset 40 with limit 20 gives 40/20+1 = page
     * 3, and offset 30 gives page 2. isPreview is ignored, and a zero limit would throw
     * ArithmeticException.
     */
    @Override
    public retrofit2.Call<ExperienceTimeListModel> createRequest(boolean isPreview, int offset, int limit) {
        // 按偏移量计算页码（从 1 开始）
        return ApiClient.ApiClientHolder.instance.getService().getDurationStat(offset / limit + 1, limit);
    }

    @Override
    public View getCustomView() {
        return null;
    }
}
