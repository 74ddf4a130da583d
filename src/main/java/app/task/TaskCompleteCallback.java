/*
 * Handles the reply to a task request from a content row. On success it marks the task with status
 * 2, refreshes the whole list and opens a success dialog wired back to the holder. On failure it
 * toasts the server message.
 */
package app.task;

import android.widget.Toast;

import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.model.TaskListModel;
import com.calnelor.zennorio.task.TaskContentHolder;

import app.network.ApiCallback;
import app.network.ApiError;
import app.ui.widget.TaskSuccessDialog;

public class TaskCompleteCallback extends ApiCallback<BaseModel> {
    public final TaskContentHolder holder;
    public final TaskListModel.TaskBean task;

    public TaskCompleteCallback(TaskContentHolder holder, TaskListModel.TaskBean task) {
        this.holder = holder;
        this.task = task;
    }

    @Override
    public void onSuccess(BaseModel object) {
        // The status is set before the refresh so the rebound rows show the new state.
        task.taskStatus = 2;
        holder.contentProvider.adapter.notifyDataSetChanged();
        TaskSuccessDialog dialog = new TaskSuccessDialog(holder.itemView.getContext(), task); // 创建自定义对话框
        dialog.listener = new TaskDialogListener(holder); // 设置监听器
        dialog.show(); // 显示对话框
    }

    @Override
    public void onError(ApiError error) {
        Toast.makeText(holder.itemView.getContext(), error.message,
                Toast.LENGTH_SHORT).show();
    }
}
