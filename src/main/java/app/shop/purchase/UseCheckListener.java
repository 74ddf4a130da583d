/*
 * Keeps PayConfirmDialog's checked flag in step with the checkbox and swaps the box's drawable
 * between the checked and unchecked icons. The value later passed to onConfirm is therefore the
 * last state the user chose.
 */
package app.shop.purchase;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.calnelor.cloudpc.R;

/**
 * 是否立即使用选择框控制类
 */
public class UseCheckListener implements CompoundButton.OnCheckedChangeListener {

	public final PayConfirmDialog dialog;

	public final CheckBox checkBox;

	public UseCheckListener(PayConfirmDialog dialog, CheckBox checkBox) {
		this.dialog = dialog;
		this.checkBox = checkBox;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		dialog.checked = isChecked;
		if (isChecked) {
			checkBox.setButtonDrawable(R.mipmap.icon_buy_checked);
		} else {
			checkBox.setButtonDrawable(R.mipmap.icon_buy_no_check);
		}
	}
}
