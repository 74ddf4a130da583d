/*
 * Shared do-nothing click listener; the private constructor keeps INSTANCE as its only object.
 */
package app.game.start;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    private NoOpClickListener() {
    }

    @Override
    public final void onClick(View v) {
    }
}
