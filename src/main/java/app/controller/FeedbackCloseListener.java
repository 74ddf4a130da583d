package app.controller;

import android.view.View;

import com.calnelor.zennorio.gameplay.GamePlayFeedbackDialog;

/**
 * View.OnClickListener implementation that removes an item view
 * from the host dialog's image layout and drops its key.
 *
 * <p>Each listener instance is bound to a specific {@code itemView} and the
 * {@code key} associated with it; clicking detaches the view, removes the
 * key from the dialog and shows the add button again.</p>
 */
public class FeedbackCloseListener implements View.OnClickListener {

    public final GamePlayFeedbackDialog dialog;
    public final View itemView;
    public final String itemKey;

    /**
     * The key must be the one stored in the dialog's imagePaths for this itemView, or the wrong
     * entry is removed.
     */
    public FeedbackCloseListener(GamePlayFeedbackDialog dialog, View itemView, String key) {
        this.dialog = dialog;
        this.itemView = itemView;
        this.itemKey = key;
    }

    @Override
    public void onClick(View v) {
        // The view is detached before the key is dropped, and the add button is shown again
        // because removing any item frees a slot.
        dialog.imageLayout.removeView(itemView);
        dialog.imagePaths.remove(itemKey);
        dialog.addImageButton.setVisibility(View.VISIBLE);
    }
}
