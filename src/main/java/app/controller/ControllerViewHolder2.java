/*
 * Binds one list row describing a keyboard or handle controller. The constructor looks up the type
 * label, name and more-icon views once, and bind fills them from a HandleKeyboardControllerBean
 * each time the row is shown. The background depends on whether the row's adapterPosition equals
 * the adapter's selectedPosition, so both the old and the new selected rows must be rebound when
 * the selection moves.
 */
package app.controller;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnelor.zennorio.http.bean.HandleKeyboardControllerBean;
import com.calnelor.zennorio.refresh.BaseViewHolder;
import com.calnelor.cloudpc.R;

public class ControllerViewHolder2  extends BaseViewHolder {
    public ImageView moreIcon;

    public SearchHandleKeyboardAdapter presenter;

    public TextView typeText, nameText;

    public ControllerViewHolder2(View itemView, SearchHandleKeyboardAdapter presenter) {
        super(itemView);
        this.presenter = presenter;
        typeText = itemView.findViewById(R.id.id_controller);
        nameText = itemView.findViewById(R.id.id_name);
        moreIcon = itemView.findViewById(R.id.id_more);
    }

    @Override
    public void bind(Object model) {
        HandleKeyboardControllerBean bean = (HandleKeyboardControllerBean) model;
        // A null model leaves the views exactly as a previous bind left them.
        if (bean != null) {
            // Type 0 shows the keyboard label and 1 the handle label; any other value keeps
            // whatever text the row already had.
            if (bean.controllerType == 0) {
                typeText.setText(itemView.getContext().getString(R.string.color_keyboard));
            } else if (bean.controllerType == 1) {
                typeText.setText(itemView.getContext().getString(R.string.color_handle));
            }

            nameText.setText(bean.controllerName);
            // The more icon is hidden on every bound row.
            moreIcon.setVisibility(View.GONE);

            if (adapterPosition == presenter.selectedPosition) {
                setItemBackgroundColor(R.color.c_E5101010);
            } else {
                setItemBackgroundColor(R.color.c_E5303030);
            }
        }
    }

    public void setItemBackgroundColor(int color) {
        // The argument is a color resource id, so it is resolved through the context's resources
        // before setBackgroundColor, which expects a color value.
        itemView.setBackgroundColor(itemView.getContext().getResources().getColor(color));
    }
}
