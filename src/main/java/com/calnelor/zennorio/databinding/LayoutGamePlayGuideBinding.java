/*
 * Declares the eight views of the gameplay guide overlay (three containers, a keyboard container
 * and four image buttons) and the bindable mGuide. The views are fixed at construction, and a
 * concrete binding fills mGuide through the abstract setGuide.
 */
package com.calnelor.zennorio.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import app.controller.GamePlayGuideView;

public abstract class LayoutGamePlayGuideBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final LinearLayout settingLayout;

  @NonNull
  public final FrameLayout visibleLayout;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView nextButton;

  @NonNull
  public final FrameLayout switchLayout;

  @NonNull
  public final ImageView skipButton;

  @NonNull
  public final ImageView confirmButton;

  @NonNull
  public final FrameLayout keyboardLayout;

  @Bindable
  public GamePlayGuideView mGuide;

  /**
   * The binding component, root and local field count go to the base class. The eight views are
   * stored as final fields in the order given, so callers must pass them in this parameter order.
   */
  public LayoutGamePlayGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout settingLayout, FrameLayout visibleLayout, ImageView closeButton,
      ImageView nextButton, FrameLayout switchLayout, ImageView skipButton,
      ImageView confirmButton, FrameLayout keyboardLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingLayout = settingLayout;
    this.visibleLayout = visibleLayout;
    this.closeButton = closeButton;
    this.nextButton = nextButton;
    this.switchLayout = switchLayout;
    this.skipButton = skipButton;
    this.confirmButton = confirmButton;
    this.keyboardLayout = keyboardLayout;
  }

  public abstract void setGuide(@Nullable GamePlayGuideView Guide);
}
