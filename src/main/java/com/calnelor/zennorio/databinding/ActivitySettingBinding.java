/*
 * Declares the views and the bindable values of the settings screen: a notify flag, a selected
 * index, a tip index and the owning activity, each written through an abstract setter that a
 * subclass implements. The stored views are rows the user can tap, the texts showing cache size,
 * version, certification state, juvenile state and wait time, a notification switch, and the
 * included header binding. The constructor receives more views than it keeps as fields, and it
 * registers the header as a contained binding so the header's binding passes follow this one.
 */
package com.calnelor.zennorio.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.calnelor.zennorio.setting.SettingActivity;

public abstract class ActivitySettingBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Like the other three bindable fields, it is written only through its matching abstract setter
   * below and may be null.
   */
  @Bindable
  public Boolean mNotifyEnabled;
  @Bindable
  public Integer mSelectedIndex;
  @Bindable
  public SettingActivity mActivity;
  @Bindable
  public Integer mTipIndex;
  @NonNull
  public final LayoutHeaderBinding header;
  @NonNull
  public final RelativeLayout aboutLayout;
  @NonNull
  public final RelativeLayout accountLayout;
  @NonNull
  public final TextView cacheSizeText;
  @NonNull
  public final RelativeLayout clearCacheLayout;
  @NonNull
  public final RelativeLayout juvenileLayout;
  @NonNull
  public final TextView juvenileText;
  @NonNull
  public final LinearLayout bottomLayout;
  @NonNull
  public final Switch notifySwitch;
  @NonNull
  public final TextView certStateText;
  @NonNull
  public final RelativeLayout certLayout;
  @NonNull
  public final TextView versionText;
  @NonNull
  public final RelativeLayout waitLayout;
  @NonNull
  public final TextView waitTimeText;

  /**
   * The arguments arrive in the order the subclass passes them from its mapped slots, so their
   * order here has to match that call exactly.
   */
  public ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutHeaderBinding header, ImageView firstArrow, RelativeLayout aboutLayout,
      ImageView secondArrow, RelativeLayout accountLayout, TextView cacheSizeText, ImageView firstOptionIc,
      ImageView secondOptionIc, RelativeLayout clearCacheLayout, ImageView thirdOptionIc,
      RelativeLayout juvenileLayout, TextView juvenileText, LinearLayout bottomLayout,
      Switch notifySwitch, LinearLayout switchContainer, TextView certStateText,
      RelativeLayout certLayout, TextView versionText, ImageView fifthArrow, RelativeLayout waitLayout,
      TextView sixthTitle, TextView waitTimeText, ImageView sixthArrow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    // The header is registered as contained so it is invalidated and rebound along with this
    // binding.
    setContainedBinding(this.header);
    this.aboutLayout = aboutLayout;
    this.accountLayout = accountLayout;
    this.cacheSizeText = cacheSizeText;
    this.clearCacheLayout = clearCacheLayout;
    this.juvenileLayout = juvenileLayout;
    this.juvenileText = juvenileText;
    this.bottomLayout = bottomLayout;
    this.notifySwitch = notifySwitch;
    this.certStateText = certStateText;
    this.certLayout = certLayout;
    this.versionText = versionText;
    this.waitLayout = waitLayout;
    this.waitTimeText = waitTimeText;
  }

  public abstract void setNotifyEnabled(@Nullable Boolean notifyEnabled);

  /**
   * The selected index is nullable, like the tip index.
   */
  public abstract void setSelectedIndex(@Nullable Integer selectedIndex);

  public abstract void setActivity(@Nullable SettingActivity activity);

  public abstract void setTipIndex(@Nullable Integer tipIndex);
}
