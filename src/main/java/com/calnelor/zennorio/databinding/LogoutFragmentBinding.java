/*
 * Abstract binding of the account cancellation page. It holds the confirm text view and a bindable
 * click listener, which the subclass applies to that view.
 */
package com.calnelor.zennorio.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the account cancellation page (fragment_logout): the click variable handles the
 * confirm button.
 */
public abstract class LogoutFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvConfirmLogout;

  @Bindable
  public View.OnClickListener mClick;

  public LogoutFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvConfirmLogout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvConfirmLogout = tvConfirmLogout;
  }

  public abstract void setClick(@Nullable View.OnClickListener click);

  /**
   * Returns the stored listener, or null if none was set.
   */
  @Nullable
  public View.OnClickListener getClick() {
    return mClick;
  }
}
