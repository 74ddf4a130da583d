/*
 * Paged list controller for the task list, where each TaskBean is shown as a title row or a
 * content row depending on isTaskTitle. A single request fetches the list for the stored user code
 * and ignores offset and limit.
 */
package app.task;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnelor.zennorio.http.model.TaskListModel;
import com.calnelor.zennorio.refresh.BaseViewHolder;
import com.calnelor.zennorio.task.TaskContentHolder;
import com.calnelor.zennorio.task.TaskTitleHolder;
import com.calnelor.zennorio.util.StampHelper;
import com.calnelor.cloudpc.R;
import com.calnelor.zennorio.BaseFragment;

import app.network.ApiClient;
import app.refresh.PagedListController;
import app.util.AppUtils;

import java.io.Serializable;

public class TaskAdapter extends PagedListController {
    public Fragment hostFragment;
    public LayoutInflater inflater;

    public TaskAdapter(BaseFragment fragment) {
        super(fragment, false, false);
        this.hostFragment = fragment;
        // Built from the host activity at construction, so the fragment must already be attached;
        // LayoutInflater.from fails on a null context.
        this.inflater = LayoutInflater.from(fragment.getActivity());
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(fragment.getContext());
    }

    @Override
    public int getItemType(Serializable model) {
        TaskListModel.TaskBean bean = (TaskListModel.TaskBean) model;
        // Types 1 and 2 are the only values produced, matching the two cases in createViewHolder;
        // any other type would leave the holder null.
        int type = bean.isTaskTitle ? 1 : 2;
        return type;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        View itemView = null;
        switch (viewType) {
            case 1:
                itemView = inflater.inflate(R.layout.item_task_title, parent, false);
                viewHolder = new TaskTitleHolder(itemView);
                break;
            case 2:
                itemView = inflater.inflate(R.layout.item_task_content, parent, false);
                // The content holder receives this controller as well as the row view.
                viewHolder = new TaskContentHolder(itemView, this);
                break;
            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public retrofit2.Call<TaskListModel> createRequest(boolean isPreview, int offset, int limit) {
        // requireActivity throws IllegalStateException when the fragment is detached, and a
        // missing user code is sent as the empty default.
        String userCode = AppUtils.getStringPref(hostFragment.requireActivity(), "user_code", "");
        StampHelper.INSTANCE.getStamp("sign_up");
        // Integer division gives whole seconds, so 12,345 ms becomes 12.
        long timeInSeconds = System.currentTimeMillis() / 1000;
        return ApiClient.ApiClientHolder.instance.getService().getTaskList(userCode, timeInSeconds);
    }

    @Override
    public View getCustomView() {
        return null;
    }
}
