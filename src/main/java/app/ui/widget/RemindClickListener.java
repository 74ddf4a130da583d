package app.ui.widget;

import android.view.View;

import com.calnelor.zennorio.widget.RemindView;

/**
 * Forwards a click on the remind view to its action listener, and does nothing when no action
 * listener is set.
 */
public class RemindClickListener implements View.OnClickListener {

    public final RemindView remindView;


    public RemindClickListener(RemindView remindView) {
        this.remindView = remindView;
    }


    @Override
    public void onClick(View v) {

        if (remindView.actionListener != null) {
            remindView.actionListener.onAction();
        }
    }
}
