/*
 * Declares the binding shape of a sync dialog: an icon view, a message view and a bindable sync
 * status, with the status setter left to a generated subclass.
 */
package com.calnelor.zennorio.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class DialogGameSyncBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView message;
    @Bindable
    public Integer mSyncStatus;

    public DialogGameSyncBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, TextView message, View itemCloud) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.message = message;
    }

    /**
     * The implementation stores the status and refreshes the bound views.
     */
    public abstract void setSyncStatus(@Nullable Integer syncStatus);
}
