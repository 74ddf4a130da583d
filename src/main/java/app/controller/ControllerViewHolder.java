/*
 * Binds one row of the controller list and wires its "more" menu. Row 0 is a built-in default
 * whose labels depend on mode; other rows show the bean's controller type and name. In mode 1 the
 * more icon opens a popup with edit, rename and delete. Each choice calls back into
 * MyControllerListAdapter: selectController, renameController or deleteController. The row
 * background shows whether adapterPosition matches the adapter's selectedPosition.
 */
package app.controller;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calnelor.zennorio.http.bean.HandleKeyboardControllerBean;
import com.calnelor.zennorio.refresh.BaseViewHolder;
import com.calnelor.cloudpc.R;

import app.util.DialogFactory;
import app.util.DisplayUtils;

public class ControllerViewHolder extends BaseViewHolder {

    public TextView controllerText;
    public TextView nameText;
    public ImageView moreIcon;
    public MyControllerListAdapter adapter;
    /**
     * Mode 0 hides the more icon; mode 1 shows it and enables the popup actions. Any other value
     * sets no icon visibility and no row-0 labels.
     */
    public int mode;

    public ControllerViewHolder(View itemView, int mode, MyControllerListAdapter adapter) {
        super(itemView);
        this.mode = mode;
        this.adapter = adapter;
        this.controllerText = (TextView) itemView.findViewById(R.id.id_controller);
        this.nameText = (TextView) itemView.findViewById(R.id.id_name);
        this.moreIcon = (ImageView) itemView.findViewById(R.id.id_more);
    }

    @Override
    public void bind(Object object) {
        HandleKeyboardControllerBean bean = (HandleKeyboardControllerBean) object;
        // A null item binds nothing, so the recycled row keeps the text and background from its
        // previous item.
        if (bean != null) {
            // The first row is the built-in default entry
            if (adapterPosition == 0) {
                if (mode == 1) {
                    controllerText.setText(itemView.getContext().getString(R.string.color_open_when_start));
                    nameText.setText(itemView.getContext().getString(R.string.default_config_name));
                } else if (mode == 0) {
                    controllerText.setText(itemView.getContext().getString(R.string.color_handle));
                    nameText.setText(itemView.getContext().getString(R.string.default_base_handle));
                }
            } else {
                int type = bean.controllerType;
                // A controllerType other than 0 or 1 leaves the type label unchanged from the
                // row's previous binding.
                if (type == 0) {
                    controllerText.setText(itemView.getContext().getString(R.string.color_keyboard));
                } else if (type == 1) {
                    controllerText.setText(itemView.getContext().getString(R.string.color_handle));
                }
                nameText.setText(bean.controllerName);
            }
            if (mode == 0) {
                moreIcon.setVisibility(View.GONE);
            } else if (mode == 1) {
                moreIcon.setVisibility(View.VISIBLE);
                // The listener is replaced on each bind. Its closures capture this bind's bean, so
                // the popup acts on the current item.
                moreIcon.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The default row in mode 1 gets no popup; tapping more selects it at
                        // once, with true as the second argument, unlike the edit action's false.
                        if (adapterPosition == 0 && mode == 1) {
                            adapter.selectController(bean, true);
                        } else {
                            View view = LayoutInflater.from(itemView.getContext()).inflate(R.layout.popup_window_pc_controller_item, null);
                            // The popup is sized as 67 by 90 dp converted to pixels. Outside
                            // touches dismiss it, and it is anchored below the icon.
                            PopupWindow window = new PopupWindow(view, DisplayUtils.dp2px(itemView.getContext(), 67f), DisplayUtils.dp2px(itemView.getContext(), 90f));
                            window.setOutsideTouchable(true);
                            window.showAsDropDown(moreIcon);
                            view.findViewById(R.id.id_edit).setOnClickListener(new android.view.View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    adapter.selectController(bean, false);
                                    window.dismiss();
                                }
                            });

                            view.findViewById(R.id.id_reset_name).setOnClickListener(new android.view.View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The rename dialog uses the fragment's context, hides its
                                    // close button and is pre-filled with the current name.
                                    // Validation and saving are left to renameController.
                                    View dialogView = LayoutInflater.from(adapter.fragment.getContext()).inflate(R.layout.dialog_config_name, null);
                                    EditText nameInput = (EditText) dialogView.findViewById(R.id.id_input_keyboard_name);
                                    dialogView.findViewById(R.id.id_close_dialog).setVisibility(View.GONE);
                                    nameInput.setText(bean.controllerName);
                                    TextView cancelView = (TextView) dialogView.findViewById(com.example.core.R.id.tv_cancel);
                                    cancelView.setText(com.example.core.R.string.cancel);
                                    TextView saveView = (TextView) dialogView.findViewById(R.id.id_save);
                                    saveView.setText(R.string.confirm);
                                    // The dialog is shown before the button listeners are
                                    // attached; both buttons use the captured dialog so the
                                    // adapter can dismiss it.
                                    AlertDialog dialog = new AlertDialog.Builder(adapter.fragment.getContext()).create();
                                    dialog.setView(dialogView);
                                    dialog.show();
                                    cancelView.setOnClickListener(new android.view.View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            MyControllerListAdapter.dismissDialog(dialog, v);
                                        }
                                    });
                                    saveView.setOnClickListener(new android.view.View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            adapter.renameController(nameInput, dialog, bean, v);
                                        }
                                    });
                                    // The popup is dismissed once the rename dialog is up, so the
                                    // two never stay open together.
                                    window.dismiss();
                                }
                            });

                            view.findViewById(R.id.id_delete).setOnClickListener(new android.view.View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Deletion needs confirmation: only the first handler calls
                                    // deleteController, and the cancel side gets a null listener.
                                    DialogFactory.createConfirmDialog(
                                            adapter.fragment.getContext(),
                                            adapter.fragment.getString(R.string.confirm_delete),
                                            adapter.fragment.getString(R.string.confirm),
                                            adapter.fragment.getString(com.example.core.R.string.cancel),
                                            adapter.fragment.getString(R.string.confirm_delete_controller),
                                            new android.view.View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    adapter.deleteController(bean, v);
                                                }
                                            },
                                            null).show();
                                    window.dismiss();
                                }
                            });

                        }

                    }
                });
            }
            // The selected row uses the darker colour; the other rows are reset to the lighter
            // one, so recycled rows do not keep a stale highlight.
            if (adapterPosition == adapter.selectedPosition) {
                setItemBackground(R.color.c_E5101010);
            } else {
                setItemBackground(R.color.c_E5303030);
            }
        }
    }

    /**
     * Takes a colour resource id, not a colour value, and resolves it through the item view's
     * resources.
     */
    public void setItemBackground(int colorRes) {
        this.itemView.setBackgroundColor(super.itemView.getContext().getResources().getColor(colorRes));
    }
}
