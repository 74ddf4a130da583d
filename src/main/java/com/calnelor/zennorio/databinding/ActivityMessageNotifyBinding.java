/*
 * Abstract base binding for the idle wait time screen. It keeps the three options' views and the
 * header, and it declares two bindable variables, the activity and the wait time. The layout
 * expressions read these variables to mark an option, and a subclass implements their setters.
 */
package com.calnelor.zennorio.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.calnelor.zennorio.setting.WaitTimeSelectActivity;

/**
 * Base binding for the idle wait time screen (activity_message_notify): three options, each a
 * background view with an icon and a text; waitTime (seconds) marks the chosen one: 900 the
 * first, 300 the second, 600 the third.
 */
public abstract class ActivityMessageNotifyBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final View firstOption;
  @NonNull
  public final ImageView firstIcon;
  @NonNull
  public final TextView firstText;
  @NonNull
  public final View secondOption;
  @NonNull
  public final ImageView secondIcon;
  @NonNull
  public final TextView secondText;
  @NonNull
  public final View thirdOption;
  @NonNull
  public final ImageView thirdIcon;
  @NonNull
  public final TextView thirdText;
  @NonNull
  public final LayoutHeaderBinding header;
  @Bindable
  public WaitTimeSelectActivity mWaitTimeActivity;
  /**
   * Kept as an Integer, so it can be null before a value is set, in which case none of the listed
   * second values matches.
   */
  @Bindable
  public Integer mWaitTime;

  /**
   * Background, divider, the selection views and the two texts are passed in but not kept in
   * fields.
   */
  public ActivityMessageNotifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View background, View divider, View firstOption, ImageView firstIcon, TextView firstText,
      View secondOption, ImageView secondIcon, TextView secondText, LayoutHeaderBinding header,
      View selectBackground, View selectBottom, View thirdOption, ImageView thirdIcon,
      TextView thirdText, TextView waitTimeSetText, TextView waitTimeTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstOption = firstOption;
    this.firstIcon = firstIcon;
    this.firstText = firstText;
    this.secondOption = secondOption;
    this.secondIcon = secondIcon;
    this.secondText = secondText;
    this.thirdOption = thirdOption;
    this.thirdIcon = thirdIcon;
    this.thirdText = thirdText;
    this.header = header;
    // Registers the included header as a child binding, so header changes are rebound with this
    // one.
    setContainedBinding(this.header);
  }

  public abstract void setWaitTimeActivity(@Nullable WaitTimeSelectActivity waitTimeActivity);

  public abstract void setWaitTime(@Nullable Integer waitTime);
}
