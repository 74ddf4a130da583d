/*
 * Declares the bound views and bindable values for a storage archive entry. The five text views
 * are fixed at construction. The three values (a selection flag, an archive item and a status
 * text) each have an abstract setter that a concrete binding turns into view updates.
 */
package com.calnelor.zennorio.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.calnelor.zennorio.gameplay.settings.GameStorageManageLayout;

public abstract class ItemGamePlaySettingStorageListBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final TextView loadButton;

  @NonNull
  public final TextView loadLabel;

  @NonNull
  public final TextView syncButton;

  @NonNull
  public final TextView statusLabel;

  @NonNull
  public final TextView titleText;

  @Bindable
  public Boolean mSelected;

  @Bindable
  public GameStorageManageLayout.VH mArchiveItem;

  @Bindable
  public String mStatusText;

  /**
   * _localFieldCount goes to the base binding unchanged. The five views are stored as final
   * fields, so a subclass must pass them in this parameter order.
   */
  public ItemGamePlaySettingStorageListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView loadButton, TextView loadLabel, TextView syncButton,
      TextView statusLabel, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadButton = loadButton;
    this.loadLabel = loadLabel;
    this.syncButton = syncButton;
    this.statusLabel = statusLabel;
    this.titleText = titleText;
  }

  public abstract void setSelected(@Nullable Boolean Selected);

  public abstract void setArchiveItem(@Nullable GameStorageManageLayout.VH ArchiveItem);

  public abstract void setStatusText(@Nullable String StatusText);
}
