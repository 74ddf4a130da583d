/*
 * Abstract holder for the views of one used or expired card row. It declares no variables, so a
 * subclass only supplies the binding logic. The constructor stores the ten views passed in, among
 * them tvUseState for the card's use state, the two dividers, and cardUseView as a plain View.
 */
package com.calnelor.zennorio.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of a used or expired card row (item_used_backpack_list): as the unused row, with the
 * use state in place of the use button.
 */
public abstract class ItemUsedBackpackListBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvInvalidateTime;
  @NonNull
  public final View cardUseView;
  @NonNull
  public final RelativeLayout layoutCard;
  @NonNull
  public final TextView tvTips;
  @NonNull
  public final TextView tvDuration;
  @NonNull
  public final TextView tvDurationUnit;
  @NonNull
  public final TextView tvName;
  @NonNull
  public final TextView tvUseState;
  @NonNull
  public final View vHorizontalDivider;
  @NonNull
  public final View vVerticalDivider;

  /**
   * Arguments are stored in the order given. A subclass that passed two TextViews in a different
   * order would swap those fields without raising any error.
   */
  public ItemUsedBackpackListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvInvalidateTime, View cardUseView, RelativeLayout layoutCard, TextView tvTips,
      TextView tvDuration, TextView tvDurationUnit, TextView tvName, TextView tvUseState,
      View vHorizontalDivider, View vVerticalDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvInvalidateTime = tvInvalidateTime;
    this.cardUseView = cardUseView;
    this.layoutCard = layoutCard;
    this.tvTips = tvTips;
    this.tvDuration = tvDuration;
    this.tvDurationUnit = tvDurationUnit;
    this.tvName = tvName;
    this.tvUseState = tvUseState;
    this.vHorizontalDivider = vHorizontalDivider;
    this.vVerticalDivider = vVerticalDivider;
  }
}
