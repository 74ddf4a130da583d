/*
 * Handles clicks on the share popup's cancel button by dismissing the SharePopupWindow it was
 * built with.
 */
package app.zennorio.share;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {

    // the popup to close
    public final SharePopupWindow popup;

    // initialize
    public DismissClickListener(SharePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }

}
