/*
 * Abstract base binding for an unused card row. It only stores the card face, value, unit, name,
 * tips, expiry and use views, plus the two dividers, for the adapter to fill and wire. It declares
 * no bindable variables.
 */
package com.calnelor.zennorio.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of an unused card row (item_backpack_list): the card face with its value and unit, the
 * name, the tips, the expiry time and the use button.
 */
public abstract class ItemBackpackListBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvInvalidateTime;
  /**
   * Typed as a plain View, so callers can attach a click listener but cannot set text without a
   * cast.
   */
  @NonNull
  public final View tvUse;
  @NonNull
  public final RelativeLayout layoutCard;
  @NonNull
  public final TextView tvTips;
  @NonNull
  public final TextView tvValue;
  @NonNull
  public final TextView tvUnit;
  @NonNull
  public final TextView tvName;
  @NonNull
  public final View vHorizontalDivider;
  @NonNull
  public final View vVerticalDivider;

  public ItemBackpackListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvInvalidateTime, View tvUse, RelativeLayout layoutCard, TextView tvTips,
      TextView tvValue, TextView tvUnit, TextView tvName, View vHorizontalDivider,
      View vVerticalDivider) {
    // The views are kept exactly as passed, with no tag handling or child bindings.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvInvalidateTime = tvInvalidateTime;
    this.tvUse = tvUse;
    this.layoutCard = layoutCard;
    this.tvTips = tvTips;
    this.tvValue = tvValue;
    this.tvUnit = tvUnit;
    this.tvName = tvName;
    this.vHorizontalDivider = vHorizontalDivider;
    this.vVerticalDivider = vVerticalDivider;
  }
}
