/*
 * Holds the views for the VIP opening screen: the included header binding, a status text, a tip
 * layout, a price container and a privilege list, with no bindable variables of its own.
 */
package com.calnelor.zennorio.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityOpenVipBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final LayoutHeaderBinding header;
  @NonNull
  public final TextView openStatus;
  @NonNull
  public final LinearLayout openTipLayout;
  @NonNull
  public final FrameLayout priceParent;
  @NonNull
  public final RecyclerView privilegeList;

  public ActivityOpenVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutHeaderBinding header, TextView openStatus, LinearLayout openTipLayout,
      FrameLayout priceParent, RecyclerView privilegeList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    // Registering the header as a contained binding ties its lifecycle and binding passes to this
    // one.
    setContainedBinding(this.header);
    this.openStatus = openStatus;
    this.openTipLayout = openTipLayout;
    this.priceParent = priceParent;
    this.privilegeList = privilegeList;
  }
}
