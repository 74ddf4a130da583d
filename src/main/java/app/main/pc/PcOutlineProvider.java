/*
 * Outline provider that gives a view a rounded rectangle over its full current size, with a 10 dp
 * radius.
 */
package app.main.pc;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.calnelor.zennorio.main.pc.PCFragment;

import app.util.DisplayUtils;

/** Rounds the corners of the PC page's banner (clipToOutline). */
public class PcOutlineProvider extends ViewOutlineProvider {

    public final PCFragment pcFragment;

    public PcOutlineProvider(PCFragment pcFragment) {
        this.pcFragment = pcFragment;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        // requireContext() throws when the fragment is not attached, so the outline must only be
        // asked for while it is.
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DisplayUtils.dp2px(pcFragment.requireContext(), 10f));
    }
}
