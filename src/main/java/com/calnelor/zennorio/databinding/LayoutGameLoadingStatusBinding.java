/*
 * Abstract binding of the game launch overlay. It stores nine views and two bindable values,
 * mPercent and mMessage, which a subclass writes into the views through setPercent and setMessage.
 * Both values are boxed and may be null.
 */
package com.calnelor.zennorio.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the game launch overlay (layout_game_loading_status): the game logo over two
 * animated rings, the launch message, the percent text and the progress bar.
 */
public abstract class LayoutGameLoadingStatusBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;
  @NonNull
  public final View logoBgView;
  @NonNull
  public final ImageView scaleView;
  @NonNull
  public final ImageView alphaView;
  @NonNull
  public final TextView messageView;
  @NonNull
  public final TextView loadingDescView;
  @NonNull
  public final TextView percentView;
  @NonNull
  public final View bgView;
  @NonNull
  public final ProgressBar progressBar;

  /**
   * This is a boxed Integer, so null is a legal value distinct from 0.
   */
  @Bindable
  public Integer mPercent;

  /**
   * Holds the launch message text; setMessage accepts null.
   */
  @Bindable
  public String mMessage;

  public LayoutGameLoadingStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, View logoBgView, ImageView scaleView, ImageView alphaView,
      TextView messageView, TextView loadingDescView, TextView percentView, View bgView,
      ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.logoBgView = logoBgView;
    this.scaleView = scaleView;
    this.alphaView = alphaView;
    this.messageView = messageView;
    this.loadingDescView = loadingDescView;
    this.percentView = percentView;
    this.bgView = bgView;
    this.progressBar = progressBar;
  }

  /**
   * Declared abstract here; how the value reaches percentView and progressBar is left to the
   * subclass.
   */
  public abstract void setPercent(@Nullable Integer percent);

  public abstract void setMessage(@Nullable String message);
}
