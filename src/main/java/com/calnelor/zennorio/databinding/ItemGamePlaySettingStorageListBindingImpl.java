/*
 * Binds one storage archive entry in the game settings panel, turning an archive item, a selection
 * flag and a status string into click handlers, visibility, title colour and title text on five
 * text views. Each setter stores its value, sets its own dirty bit and requests a rebind.
 * executeBindings then copies and clears the bits under the lock and updates only the views whose
 * masks match. The load and sync listeners are cached nested objects whose value field is
 * repointed at the current item on each rebind. A sync click is throttled per archive id through a
 * time map on the presenter, and a load click opens a confirm dialog whose result goes back to the
 * item.
 */
package com.calnelor.zennorio.databinding;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calnelor.zennorio.R;
import com.calnelor.zennorio.gameplay.settings.GameStorageManageLayout;
import com.calnelor.zennorio.http.model.GameArchiveBean;

import com.google.gson.JsonObject;
import app.util.AppUtils;
import app.analytics.EventTracker;
import app.util.DialogFactory;
import app.controller.GameStartStateProvider;
import app.gameplay.ui.storage.GameStorageListener;
import app.controller.GamePlaySettingLayout;
import app.controller.GameSyncDialog;

public class ItemGamePlaySettingStorageListBindingImpl extends ItemGamePlaySettingStorageListBinding {

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    public OnArchiveClickListenerImpl mArchiveItemOnArchiveClickAndroidViewViewOnClickListener;
    /**
     * Follows the same caching rule as the load listener, for the sync button.
     */
    public OnArchiveSyncClickListenerImpl mArchiveItemOnArchiveSyncClickAndroidViewViewOnClickListener;

    public ItemGamePlaySettingStorageListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are six slots: the root at 0 and the five text views at 1 to 5. No id table is
        // passed, so no slot is filled by view id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }
    private ItemGamePlaySettingStorageListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: loadButton is slot 3, loadLabel 4, syncButton
        // 5, statusLabel 2 and titleText 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.loadButton.setTag(null);
        this.loadLabel.setTag(null);
        this.syncButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.statusLabel.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit. It lies inside all three masks that executeBindings
                // tests (0x9, 0xa, 0xc), so every view is rewritten on the next pass.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 10, 12 and 23 map to the archive item, the selection flag and the status text. An
        // unmatched id stores nothing and returns false.
        if (10 == variableId) {
            setArchiveItem((com.calnelor.zennorio.gameplay.settings.GameStorageManageLayout.VH) variable);
        }
        else if (12 == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else if (23 == variableId) {
            setStatusText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setArchiveItem(@Nullable com.calnelor.zennorio.gameplay.settings.GameStorageManageLayout.VH ArchiveItem) {
        this.mArchiveItem = ArchiveItem;
        synchronized(this) {
            // Bit 0x1 falls only in mask 0x9, so a new item rebinds the click listeners and leaves
            // colour, visibility and text alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setSelected(@Nullable java.lang.Boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            // Bit 0x2 falls only in mask 0xa, so only visibility and title colour are recomputed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setStatusText(@Nullable java.lang.String StatusText) {
        this.mStatusText = StatusText;
        synchronized(this) {
            // Bit 0x4 falls only in mask 0xc, which rewrites just the title text.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and then zeroed under the lock. A bit that a setter sets while
            // this pass runs therefore stays in mDirtyFlags for a later pass instead of being
            // cleared here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.calnelor.zennorio.gameplay.settings.GameStorageManageLayout.VH archiveItem = mArchiveItem;
        java.lang.Boolean selected = mSelected;
        java.lang.String statusText = mStatusText;
        int androidxDatabindingViewDataBindingSafeUnboxSelected = 0;
        android.view.View.OnClickListener archiveItemOnArchiveSyncClickAndroidViewViewOnClickListener = null;
        int androidxDatabindingViewDataBindingSafeUnboxSelectedViewVISIBLEViewGONE = 0;
        android.view.View.OnClickListener archiveItemOnArchiveClickAndroidViewViewOnClickListener = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxSelect = false;
        int titleTextAndroidAndroidColorColorTitleTextAndCommonColor0L_00ff18TitleTextAndCommonColor0Xffffff = 0;

        if ((dirtyFlags & 0x9L) != 0) {

                // With a null item both local listeners stay null, and the setOnClickListener
                // calls below remove the click handlers from all three buttons.
                if (archiveItem != null) {
                    // read archiveItem::onArchiveClick
                    if (mArchiveItemOnArchiveClickAndroidViewViewOnClickListener == null) {
                        mArchiveItemOnArchiveClickAndroidViewViewOnClickListener = new OnArchiveClickListenerImpl();
                    }
                    // The cached listener is repointed rather than replaced, so the same listener
                    // object stays attached across rebinds.
                    mArchiveItemOnArchiveClickAndroidViewViewOnClickListener.value = archiveItem;
                    archiveItemOnArchiveClickAndroidViewViewOnClickListener = mArchiveItemOnArchiveClickAndroidViewViewOnClickListener;
                    // read archiveItem::onArchiveSyncClick
                    if (mArchiveItemOnArchiveSyncClickAndroidViewViewOnClickListener == null) {
                        mArchiveItemOnArchiveSyncClickAndroidViewViewOnClickListener = new OnArchiveSyncClickListenerImpl();
                    }
                    mArchiveItemOnArchiveSyncClickAndroidViewViewOnClickListener.value = archiveItem;
                    archiveItemOnArchiveSyncClickAndroidViewViewOnClickListener = mArchiveItemOnArchiveSyncClickAndroidViewViewOnClickListener;
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // safeUnbox turns a null Boolean into false, so an unset selection is handled as not
            // selected.
            androidxDatabindingViewDataBindingSafeUnboxSelect = androidx.databinding.ViewDataBinding.safeUnbox(selected);
            if((dirtyFlags & 0xaL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxSelect) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                if(androidxDatabindingViewDataBindingSafeUnboxSelect) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                // For example, selected true makes loadButton GONE and makes loadLabel, syncButton
                // and statusLabel VISIBLE, with the title in c_00ff18. False or null gives the
                // reverse, with the title in c_ffffff.
                if (androidxDatabindingViewDataBindingSafeUnboxSelect) {
                    androidxDatabindingViewDataBindingSafeUnboxSelected = View.GONE;
                } else {
                    androidxDatabindingViewDataBindingSafeUnboxSelected = View.VISIBLE;
                }
                if (androidxDatabindingViewDataBindingSafeUnboxSelect) {
                    androidxDatabindingViewDataBindingSafeUnboxSelectedViewVISIBLEViewGONE = View.VISIBLE;
                } else {
                    androidxDatabindingViewDataBindingSafeUnboxSelectedViewVISIBLEViewGONE = View.GONE;
                }

                titleTextAndroidAndroidColorColorTitleTextAndCommonColor0L_00ff18TitleTextAndCommonColor0Xffffff = androidxDatabindingViewDataBindingSafeUnboxSelect ? getColorFromResource(titleText, R.color.c_00ff18) : getColorFromResource(titleText, R.color.c_ffffff);
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {

            // loadButton and loadLabel share one listener instance, so a click on either opens the
            // same load dialog.
            this.loadButton.setOnClickListener(archiveItemOnArchiveClickAndroidViewViewOnClickListener);
            this.loadLabel.setOnClickListener(archiveItemOnArchiveClickAndroidViewViewOnClickListener);
            this.syncButton.setOnClickListener(archiveItemOnArchiveSyncClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.loadButton.setVisibility(androidxDatabindingViewDataBindingSafeUnboxSelected);
            this.loadLabel.setVisibility(androidxDatabindingViewDataBindingSafeUnboxSelectedViewVISIBLEViewGONE);
            this.syncButton.setVisibility(androidxDatabindingViewDataBindingSafeUnboxSelectedViewVISIBLEViewGONE);
            this.statusLabel.setVisibility(androidxDatabindingViewDataBindingSafeUnboxSelectedViewVISIBLEViewGONE);
            this.titleText.setTextColor(titleTextAndroidAndroidColorColorTitleTextAndCommonColor0L_00ff18TitleTextAndCommonColor0Xffffff);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The title view shows the status string. A null statusText clears it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, statusText);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): archiveItem
        flag 1 (0x2L): selected
        flag 2 (0x4L): statusText
        flag 3 (0x8L): null
    flag mapping end*/

    public static class OnArchiveSyncClickListenerImpl implements View.OnClickListener {
        /**
         * The archive item this click acts on. executeBindings assigns it before the listener is
         * attached to any button.
         */
        public GameStorageManageLayout.VH value;

        /**
         * If this archive id was stamped recently, the sync is refused with a toast. Otherwise it
         * shows sync state 1 on the presenter's GameSyncDialog, sends an analytics event with the
         * archive id and stamps the current time. Nothing happens when the layout has no gameInfo
         * listener. The listener must be a GameStartStateProvider, or the cast throws
         * ClassCastException.
         */
        @Override
        public void onClick(View view) {
            GameStorageManageLayout.VH value = this.value;
            GameStorageListener listener = value.layout.gameInfo;
            if (listener != null) {
                // An item without an archive uses -1 as its key, so all such items share one
                // timestamp entry.
                int id = value.archive != null ? value.archive.id : -1;
                GameStartStateProvider provider = (GameStartStateProvider) listener;
                Long lastSyncTime = provider.presenter.timeById.get(id);
                // a sync is refused while a recorded sync time for this archive is not positive or under 15 minutes old
                boolean syncedRecently = provider.presenter.timeById.containsKey(Integer.valueOf(id)) && lastSyncTime != null
                        && (lastSyncTime.longValue() <= 0L || System.currentTimeMillis() - lastSyncTime.longValue() <= 900000L);
                // For example, a stamp 10 minutes old is within 900000 ms and brings up the toast.
                // A stamp 20 minutes old passes the check and is then overwritten with the current
                // time.
                if (!syncedRecently) {
                    GameStorageListener currentListener = value.layout.gameInfo;
                    GameArchiveBean archive = value.archive;
                    int archiveId;
                    if (archive != null) {
                        archiveId = archive.id;
                    } else {
                        archiveId = -1;
                    }
                    GameStartStateProvider currentProvider = (GameStartStateProvider) currentListener;
                    GamePlaySettingLayout settingLayout = currentProvider.presenter;
                    // The sync dialog is built on first use from the presenter's context and is
                    // kept on the presenter for later clicks.
                    if (settingLayout.settingsHelper == null) {
                        settingLayout.settingsHelper = new GameSyncDialog(settingLayout.context);
                    }
                    currentProvider.presenter.settingsHelper.showSyncState(1);
                    int gameId = currentProvider.presenter.launchType;
                    JsonObject params = new JsonObject();
                    params.addProperty("ArchiveId", Integer.valueOf(archiveId));
                    EventTracker.Analytics.INSTANCE.send((short) 114, params.toString());
                    // This stamp is the entry that the check above reads on the next sync click
                    // for the same id.
                    currentProvider.presenter.timeById.put(archiveId, System.currentTimeMillis());
                } else {
                    AppUtils.showToastRes(R.string.game_sync_frequent_alert);
                }
            }
        }
    }

    /**
     * Opens a confirm/cancel dialog built from the item's layout context and string resources. The
     * result the dialog reports is forwarded, together with the clicked view, to onArchiveClick on
     * the item.
     */
    public static class OnArchiveClickListenerImpl implements View.OnClickListener {
        public GameStorageManageLayout.VH value;

        @Override
        public void onClick(View view) {
            GameStorageManageLayout.VH value = this.value;
            Context context = value.layout.context;
            DialogFactory.createDialog(context, context.getString(R.string.game_load_archive_dialog_title),
                    value.layout.context.getString(R.string.confirm), value.layout.context.getString(R.string.cancel),
                    value.layout.context.getString(R.string.game_load_archive_dialog_desc), result -> value.onArchiveClick(view, result), null)
                    .show();
        }
    }
}
