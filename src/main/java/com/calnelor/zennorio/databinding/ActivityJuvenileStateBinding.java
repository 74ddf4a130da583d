/*
 * Declares the bound fields and variables of the juvenile-mode screen: the status text, toggle
 * button and included header, plus the activity and mode integer that a subclass applies in its
 * setters.
 */
package com.calnelor.zennorio.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.calnelor.zennorio.juvenile.JuvenileStateActivity;

public abstract class ActivityJuvenileStateBinding extends ViewDataBinding {
  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView toggleButton;

  @Bindable
  public JuvenileStateActivity mActivity;

  /**
   * In the subclass's bindings, only the value 1 counts as on; other values and null count as off.
   */
  @Bindable
  public Integer mJuvenileMode;

  @NonNull
  public final LayoutHeaderBinding layoutHeader;

  public ActivityJuvenileStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView statusText, TextView toggleButton, ImageView ivImg,
      LayoutHeaderBinding layoutHeader, TextView tvDesc1, TextView tvDesc2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusText = statusText;
    this.toggleButton = toggleButton;
    this.layoutHeader = layoutHeader;
    // Registers the header as a child binding of this one, so it is handled together with this
    // binding.
    setContainedBinding(this.layoutHeader);
  }

  public abstract void setActivity(@Nullable JuvenileStateActivity activity);

  @Nullable
  public JuvenileStateActivity getActivity() {
    return mActivity;
  }

  public abstract void setJuvenileMode(@Nullable Integer juvenileMode);

  @Nullable
  public Integer getJuvenileMode() {
    return mJuvenileMode;
  }
}
