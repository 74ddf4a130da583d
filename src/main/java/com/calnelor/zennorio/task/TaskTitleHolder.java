/*
 * Section-header row for the task list: binding puts the task's name into the title text and reads
 * no other field.
 */
package com.calnelor.zennorio.task;

import android.view.View;
import android.widget.TextView;

import com.calnelor.zennorio.R;
import com.calnelor.zennorio.http.model.TaskListModel;

public class TaskTitleHolder extends TaskHolder {
    public TextView titleText;

    public TaskTitleHolder(View itemView) {
        super(itemView);
        titleText = itemView.findViewById(R.id.tv_task_title);
    }

    @Override
    public void bind(TaskListModel.TaskBean item) {
        titleText.setText(item.taskName);
    }
}
