/*
 * Abstract holder of the common header's three text views: back, title and record. It declares no
 * variables, so its subclass only maps the views.
 */
package com.calnelor.zennorio.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the common page header (layout_header): back button, page title and the optional
 * action text on the right.
 */
public abstract class LayoutHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView back;
  @NonNull
  public final TextView title;
  @NonNull
  public final TextView record;

  /**
   * Stores the views in the order the subclass passes them.
   */
  public LayoutHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView back, TextView title, TextView record) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.title = title;
    this.record = record;
  }
}
