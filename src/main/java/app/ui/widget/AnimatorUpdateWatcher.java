/*
 * Receives each frame update from a ValueAnimator and does nothing with it.
 */
package app.ui.widget;

import android.animation.ValueAnimator;

public class AnimatorUpdateWatcher implements ValueAnimator.AnimatorUpdateListener {

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
    }
}
