/*
 * Abstract holder of the single title text view of layout_title_operate; it declares no variables.
 */
package com.calnelor.zennorio.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the page title included in the personal home page (layout_title_operate).
 */
public abstract class LayoutTitleOperateBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  /**
   * Stores the one view passed by the subclass.
   */
  public LayoutTitleOperateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }
}
