/*
 * Abstract base binding for the feedback screen. It holds the views the activity reads and writes
 * directly, and the bindable activity that the layout's click expressions use. A subclass
 * implements setActivity and performs the binding.
 */
package com.calnelor.zennorio.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.calnelor.zennorio.feedback.FeedBackActivity;
import com.calnelor.zennorio.widget.AutoWrapLayout;

/**
 * Binding of the feedback screen (activity_feedback): the included header, the type tags, the
 * text with its counter, the images, and the add-image and submit buttons bound to the activity.
 */
public abstract class ActivityFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final TextView addImageText;
  @NonNull
  public final LayoutHeaderBinding layoutHeader;
  /**
   * The activity reads the feedback text from here; idInputNumber shows its counter.
   */
  @NonNull
  public final EditText idEditFeedback;
  @NonNull
  public final AutoWrapLayout idFeedbackLayout;
  @NonNull
  public final TextView idInputNumber;
  /**
   * Container the chosen images are added to.
   */
  @NonNull
  public final LinearLayout idLayoutImage;
  @NonNull
  public final TextView idStar;
  @NonNull
  public final TextView submitText;

  @Bindable
  public FeedBackActivity mActivity;

  public ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addImageText, LayoutHeaderBinding layoutHeader, EditText idEditFeedback,
      AutoWrapLayout idFeedbackLayout, TextView idInputNumber, LinearLayout idLayoutImage,
      TextView idStar, TextView submitText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addImageText = addImageText;
    this.layoutHeader = layoutHeader;
    // The included header is registered as a child binding, so it is bound together with this one.
    setContainedBinding(this.layoutHeader);
    this.idEditFeedback = idEditFeedback;
    this.idFeedbackLayout = idFeedbackLayout;
    this.idInputNumber = idInputNumber;
    this.idLayoutImage = idLayoutImage;
    this.idStar = idStar;
    this.submitText = submitText;
  }

  /**
   * Implemented by a subclass; the add-image and submit expressions need the activity set before
   * they can act.
   */
  public abstract void setActivity(@Nullable FeedBackActivity activity);
}
