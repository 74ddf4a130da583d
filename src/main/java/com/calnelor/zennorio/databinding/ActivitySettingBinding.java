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

/**
 * Base binding for the settings screen with four bindable variables; the implementation decides
 * how they map to the rows and values.
 */
public abstract class ActivitySettingBinding extends androidx.databinding.ViewDataBinding {
  @Bindable
  public Boolean mNotifyEnabled;
  /**
   * A boxed Integer, so it may be null until set.
   */
  @Bindable
  public Integer mSelectedIndex;
  @Bindable
  public SettingActivity mActivity;
  @Bindable
  public Integer mTipIndex;
  @NonNull
  public final LayoutHeaderBinding header;
  @NonNull
  public final RelativeLayout firstRow;
  @NonNull
  public final RelativeLayout secondRow;
  @NonNull
  public final TextView firstValue;
  @NonNull
  public final RelativeLayout thirdRow;
  @NonNull
  public final RelativeLayout fourthRow;
  @NonNull
  public final TextView secondValue;
  @NonNull
  public final LinearLayout optionsContainer;
  @NonNull
  public final Switch notifySwitch;
  @NonNull
  public final TextView thirdValue;
  @NonNull
  public final RelativeLayout fifthRow;
  @NonNull
  public final TextView fifthValue;
  @NonNull
  public final RelativeLayout sixthRow;
  @NonNull
  public final TextView sixthValue;

  public ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutHeaderBinding header, ImageView firstArrow, RelativeLayout firstRow,
      ImageView secondArrow, RelativeLayout secondRow, TextView firstValue, ImageView firstOptionIc,
      ImageView secondOptionIc, RelativeLayout thirdRow, ImageView thirdOptionIc,
      RelativeLayout fourthRow, TextView secondValue, LinearLayout optionsContainer,
      Switch notifySwitch, LinearLayout switchContainer, TextView thirdValue,
      RelativeLayout fifthRow, TextView fifthValue, ImageView fifthArrow, RelativeLayout sixthRow,
      TextView sixthTitle, TextView sixthValue, ImageView sixthArrow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    // Registering the header as a contained binding lets it be rebound together with this binding.
    setContainedBinding(this.header);
    // Arrows, option icons, the switch container and the sixth title are constructor parameters
    // but are not stored as fields.
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.firstValue = firstValue;
    this.thirdRow = thirdRow;
    this.fourthRow = fourthRow;
    this.secondValue = secondValue;
    this.optionsContainer = optionsContainer;
    this.notifySwitch = notifySwitch;
    this.thirdValue = thirdValue;
    this.fifthRow = fifthRow;
    this.fifthValue = fifthValue;
    this.sixthRow = sixthRow;
    this.sixthValue = sixthValue;
  }

  public abstract void setNotifyEnabled(@Nullable Boolean notifyEnabled);

  public abstract void setSelectedIndex(@Nullable Integer selectedIndex);

  public abstract void setActivity(@Nullable SettingActivity activity);

  public abstract void setTipIndex(@Nullable Integer tipIndex);
}
