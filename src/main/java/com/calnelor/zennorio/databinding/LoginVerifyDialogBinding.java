/*
 * Abstract holder of the BridgeWebView that shows the slide check in the login verify dialog; it
 * declares no variables.
 */
package com.calnelor.zennorio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.github.lzyzsd.jsbridge.BridgeWebView;

/**
 * Binding of the slide-captcha dialog (dialog_login_verify): the web view that shows the check.
 */
public abstract class LoginVerifyDialogBinding extends ViewDataBinding {
  @NonNull
  public final BridgeWebView webView;

  /**
   * Stores the web view passed by the subclass.
   */
  public LoginVerifyDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BridgeWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }
}
