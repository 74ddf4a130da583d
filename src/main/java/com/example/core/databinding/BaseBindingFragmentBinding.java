/*
 * Abstract data binding for the frame a base fragment sits in. It keeps non-null references to the
 * title bar views and the page container, set once in the constructor, plus a bindable click
 * listener. Setting the listener is left to the concrete subclass, and getListener returns
 * mListener as last stored there.
 */
package com.example.core.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the frame every BaseBindingFragment sits in (fragment_base_binding): a title bar
 * (left and right buttons, title, custom title slot) above the container for the page.
 */
public abstract class BaseBindingFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTitle;
  @NonNull
  public final ViewGroup container;
  @NonNull
  public final FrameLayout flCustomTitle;
  @NonNull
  public final Group groupTitle;
  @NonNull
  public final TextView tvHeaderTitle;
  @NonNull
  public final TextView tvLeft;
  @NonNull
  public final TextView tvRight;

  @Bindable
  public View.OnClickListener mListener;

  public BaseBindingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTitle, ViewGroup container, FrameLayout flCustomTitle, Group groupTitle,
      TextView tvHeaderTitle, TextView tvLeft, TextView tvRight) {
    // _localFieldCount tells ViewDataBinding how many observable local fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.clTitle = clTitle;
    this.container = container;
    this.flCustomTitle = flCustomTitle;
    this.groupTitle = groupTitle;
    this.tvHeaderTitle = tvHeaderTitle;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  /**
   * The subclass stores the listener in mListener and updates the views bound to it.
   */
  public abstract void setListener(@Nullable View.OnClickListener listener);

  @Nullable
  public View.OnClickListener getListener() {
    return mListener;
  }
}
