/*
 * Holds the views and the two bindable values of the real-name certification screen: an input-lock
 * flag and the activity that handles clicks. The subclass setters write these values and schedule
 * a rebind, which enables or disables the name and id inputs and wires the click targets.
 */
package com.calnelor.zennorio.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.calnelor.zennorio.login.RealCertActivity;

public abstract class ActivityRealCertBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final EditText nameInput;
  @NonNull
  public final EditText idInput;
  @NonNull
  public final LayoutHeaderBinding header;
  @NonNull
  public final TextView idTypeButton;
  @NonNull
  public final TextView tipText;
  @Bindable
  public Boolean mInputLocked;
  @Bindable
  public RealCertActivity mActivity;

  /**
   * Of the views passed in, only the two inputs, the header, the id type button and the tip text
   * are kept as fields.
   */
  public ActivityRealCertBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText nameInput, EditText idInput, ImageView realCertImage, LayoutHeaderBinding header,
      TextView certInfoText, TextView idNameText, TextView idTypeButton, TextView nameNameText,
      TextView tipText, View vInputBg, View vPlaceholder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameInput = nameInput;
    this.idInput = idInput;
    this.header = header;
    // Registering the header as a contained binding ties its binding passes to this one.
    setContainedBinding(this.header);
    this.idTypeButton = idTypeButton;
    this.tipText = tipText;
  }

  /**
   * A null value reads as false when bound, so the inputs stay enabled.
   */
  public abstract void setInputLocked(@Nullable Boolean inputLocked);

  public abstract void setActivity(@Nullable RealCertActivity activity);
}
