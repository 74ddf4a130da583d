/*
 * Holds the views of a banner item layout (a banner, its title text and an indicator) and has no
 * bindable variables. The constructor parameter names differ from the field names: bannerView is
 * stored as bannerGame and titleText as tvBannerTitle.
 */
package com.calnelor.zennorio.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.calnelor.widget.BannerIndicator;
import com.youth.banner.Banner;

public abstract class ItemFindBannerBinding extends ViewDataBinding {
  @NonNull
  public final Banner bannerGame;

  @NonNull
  public final TextView tvBannerTitle;

  @NonNull
  public final BannerIndicator indicator;

  public ItemFindBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner bannerView, TextView titleText, BannerIndicator indicator, View shadowBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerGame = bannerView;
    this.tvBannerTitle = titleText;
    this.indicator = indicator;
  }
}
