/*
 * A Dialog base that inflates one fixed layout in its constructor and sets it as the content,
 * keeping the root in contentView so subclasses can find their views in it.
 */
package app.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.calnelor.zennorio.R;

/**
 * Dialog whose content view (dialog_pay_confirm) is inflated on construction for the subclass to bind.
 */
public class BaseDialog extends Dialog {

    public View contentView;

    public BaseDialog(@NonNull Context context) {
        super(context);
        // Inflated with a null parent, so the root gets no layout params from a container.
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_pay_confirm, null);
        setContentView(contentView);
    }
}
