/*
 * Abstract base of the storage page in the in-game settings. It holds the archive list, the game
 * name text and the empty text, plus five bindable values. A subclass implements the five setters
 * and decides which of them cause a rebind. The values are boxed, so each can be null.
 */
package com.calnelor.zennorio.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calnelor.zennorio.gameplay.settings.GameStorageManageLayout;

/**
 * Base for the storage page binding of the in-game settings; the subclass supplies the variable
 * handling.
 */
public abstract class LayoutGameSettingStorageManageBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView gameNameText;
    @NonNull
    public final TextView emptyText;
    @Bindable
    public GameStorageManageLayout mHandler;
    @Bindable
    public Boolean mEditable;
    @Bindable
    public Integer mGameId;
    @Bindable
    public String mGameName;
    /**
     * The implementation uses this boxed Boolean to choose between showing the list and showing
     * the empty text.
     */
    @Bindable
    public Boolean mHasArchives;

    public LayoutGameSettingStorageManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView, TextView gameNameText, TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.gameNameText = gameNameText;
        this.emptyText = emptyText;
    }

    /**
     * Each setter accepts null, matching the boxed field types.
     */
    public abstract void setHandler(@Nullable GameStorageManageLayout handler);

    public abstract void setEditable(@Nullable Boolean editable);

    public abstract void setGameId(@Nullable Integer gameId);

    public abstract void setGameName(@Nullable String gameName);

    public abstract void setHasArchives(@Nullable Boolean hasArchives);
}
