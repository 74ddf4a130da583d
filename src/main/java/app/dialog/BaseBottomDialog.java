/*
 * PopupWindow that inflates the subclass layout in its constructor and hands the root view to
 * bindView before any show call.
 */
package app.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Full-width popup shown at the bottom of the screen; subclasses give the layout and bind its views.
 */
public abstract class BaseBottomDialog extends PopupWindow {

    public BaseBottomDialog(Activity activity) {
        super(activity);
        // getLayoutId and bindView run inside this constructor, before the subclass's own field
        // initializers run. A subclass field that has an initializer is reset after bindView
        // assigns it.
        View view = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        bindView(view);
    }

    public abstract int getLayoutId();

    public abstract void bindView(View view);
}
