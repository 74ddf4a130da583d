/*
 * Dialog callback that opens the shop fragment inside the fragment container activity from its
 * onDestroy method. Its onStart and onStop only hand this listener to CallbackUtils.
 * BackpackCardCallback attaches it to the no-card dialog.
 */
package app.game.start;

import com.calnelor.zennorio.FragmentContainerActivity;
import com.calnelor.zennorio.shop.ShopFragment;
import com.calnelor.zennorio.window.GameInfoDialog;

import app.ui.widget.CallbackUtils;
import app.ui.widget.LifecycleListener;

public class GoShopListener implements LifecycleListener {
    public final GameInfoDialog dialog;

    public GoShopListener(GameInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDestroy() {
        FragmentContainerActivity.start(dialog.context, ShopFragment.class.getName(), null);
    }

    @Override
    public void onStart() {
        CallbackUtils.onStart(this);
    }

    @Override
    public void onStop() {
        CallbackUtils.onDestroy(this);
    }
}
