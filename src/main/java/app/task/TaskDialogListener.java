/*
 * Listener for TaskSuccessDialog that keeps only the content holder it was built for.
 */
package app.task;

import com.calnelor.zennorio.task.TaskContentHolder;

import app.ui.widget.TaskSuccessDialog;

public class TaskDialogListener implements TaskSuccessDialog.TaskSuccessListener {
    public final TaskContentHolder holder;

    public TaskDialogListener(TaskContentHolder holder) {
        this.holder = holder;
    }
}
