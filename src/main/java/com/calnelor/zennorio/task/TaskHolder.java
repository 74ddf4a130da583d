/*
 * Base row holder for task-list items, typed to TaskBean; its bind does nothing, so the content
 * and title subclasses supply all rendering.
 */
package com.calnelor.zennorio.task;

import android.view.View;

import com.calnelor.zennorio.http.model.TaskListModel;
import com.calnelor.zennorio.refresh.BaseViewHolder;

public class TaskHolder extends BaseViewHolder<TaskListModel.TaskBean>{
    public TaskHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(TaskListModel.TaskBean item) {

    }
}
