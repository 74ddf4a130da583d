/*
 * Click handler that starts SetPasswordActivity with the stored context and the argument 4;
 * YouthInterceptor uses it for its confirm button.
 */
package app.game.start;

import android.content.Context;
import android.view.View;

import com.calnelor.zennorio.juvenile.SetPasswordActivity;

public final class SetPasswordClickListener implements View.OnClickListener {
    private final Context context;

    public SetPasswordClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        SetPasswordActivity.start(context, 4);
    }
}
