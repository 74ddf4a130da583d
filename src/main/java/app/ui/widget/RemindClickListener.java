package app.ui.widget;

import android.view.View;

import com.calnelor.zennorio.gameplay.GamePlayActivity;
import com.calnelor.zennorio.widget.RemindView;

/**
 * Forwards a click on the remind view to the activity's remind handler, and does nothing when no
 * action listener is set.
 */
public class RemindClickListener implements View.OnClickListener {

    public final RemindView remindView;


    public RemindClickListener(RemindView remindView) {
        this.remindView = remindView;
    }


    @Override
    public void onClick(View v) {

        if (remindView.actionListener != null) {
            // The cast throws ClassCastException if actionListener is set to anything other than a
            // GamePlayActivity.RemindCallback.
            GamePlayActivity.RemindCallback callback = (GamePlayActivity.RemindCallback) remindView.actionListener;
            callback.activity.remindHandler.handleRemind();
        }
    }
}
