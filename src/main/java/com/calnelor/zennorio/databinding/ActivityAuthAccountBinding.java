/*
 * Abstract base binding for the account screen. It keeps the header binding, the status texts and
 * the clickable rows, and it declares the bindable bindingName and activity variables, whose
 * setters a subclass implements. The constructor is passed more views than it keeps; the extra
 * text views are not stored in any field.
 */
package com.calnelor.zennorio.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.calnelor.zennorio.setting.AuthAccountActivity;

/**
 * Base binding for the account screen (activity_auth_account): the real-name row, the phone,
 * WeChat and QQ binding rows and the last row; bindingName is the bound phone shown.
 */
public abstract class ActivityAuthAccountBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final LayoutHeaderBinding layoutHeader;
  @NonNull
  public final TextView tvAuthStatus;
  @NonNull
  public final TextView bindingNameText;
  @NonNull
  public final TextView tvWechatBindingStatus;
  @NonNull
  public final TextView tvQqBindingStatus;
  @NonNull
  public final View authView;
  @NonNull
  public final View lastItemView;
  @NonNull
  public final View phoneBindingView;
  @NonNull
  public final View qqBindingView;
  @NonNull
  public final View wechatBindingView;
  /**
   * Read by the layout's expressions; a subclass setter writes it.
   */
  @Bindable
  public String bindingName;
  /**
   * The activity the layout's expressions call into; set through setActivity.
   */
  @Bindable
  public AuthAccountActivity mActivity;

  public ActivityAuthAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutHeaderBinding layoutHeader, TextView tvAuthInfo, TextView tvAuthName, TextView tvAuthStatus,
      TextView tvBindingName, TextView bindingNameText, TextView tvPhoneBindingStatus, TextView tvQqBinding,
      TextView tvQqBindingStatus, TextView tvWechatBinding, TextView tvWechatBindingStatus, View authView,
      View lastItemView, View phoneBindingView, View qqBindingView, View wechatBindingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutHeader = layoutHeader;
    // Registers the included header binding as a child, so it is rebound along with this one.
    setContainedBinding(this.layoutHeader);
    this.tvAuthStatus = tvAuthStatus;
    this.bindingNameText = bindingNameText;
    this.tvWechatBindingStatus = tvWechatBindingStatus;
    this.tvQqBindingStatus = tvQqBindingStatus;
    this.authView = authView;
    this.lastItemView = lastItemView;
    this.phoneBindingView = phoneBindingView;
    this.qqBindingView = qqBindingView;
    this.wechatBindingView = wechatBindingView;
  }

  /**
   * Implemented by a subclass, which stores the value and schedules a rebind.
   */
  public abstract void setBindingName(@Nullable String bindingName);

  public abstract void setActivity(@Nullable AuthAccountActivity activity);
}
