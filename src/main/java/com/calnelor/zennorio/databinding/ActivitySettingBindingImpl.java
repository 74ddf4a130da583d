/*
 * Binds the settings screen to four variables: a notify flag, a selected index, the activity and a
 * tip index. Each setter stores its value, ORs in a dirty bit and requests a rebind.
 * executeBindings later takes and clears those bits and refreshes only the views whose inputs
 * changed. The notify flag drives the cert text and color, selectedIndex drives the juvenile text
 * and color, and tipIndex drives the remaining-time text. The activity becomes the click target of
 * seven layouts through one shared ClickHandler, and the included header binding is invalidated,
 * checked, given the lifecycle owner and executed along with this one.
 */
package com.calnelor.zennorio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.cache.CacheSizeUtil;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.setting.SettingActivity;

public class ActivitySettingBindingImpl extends ActivitySettingBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The layout has 24 bound slots, and slot 13 is filled by the layout_header include placed
        // inside the root view at slot 0; mapBindings uses this to build that child binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(0, 
            new String[] {"layout_header"},
            new int[] {13},
            new int[] {R.layout.layout_header});
        // Maps the ids of views that carry no binding expressions to slots 14–23, so mapBindings
        // can still find them by id; slots 1–12 are the views this class writes to.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_account_icon, 14);
        sViewsWithIds.put(R.id.id_cert_icon, 15);
        sViewsWithIds.put(R.id.id_juvenile_icon, 16);
        sViewsWithIds.put(R.id.id_miss_text_layout, 17);
        sViewsWithIds.put(R.id.id_miss_switch, 18);
        sViewsWithIds.put(R.id.id_wait_icon, 19);
        sViewsWithIds.put(R.id.id_wait_text, 20);
        sViewsWithIds.put(R.id.id_wait_vip_icon, 21);
        sViewsWithIds.put(R.id.id_clear_icon, 22);
        sViewsWithIds.put(R.id.id_about_icon, 23);
    }
    @NonNull
    public final LinearLayout mboundView0;
    /**
     * Created on the first pass with a non-null activity and reused afterwards; only its value is
     * swapped when the activity changes.
     */
    public ClickHandler mActivityClickHandler;
    // Dirty bits: 0x1 header, 0x2 notifyEnabled, 0x4 selectedIndex, 0x8 activity, 0x10 tipIndex, 0x20 static texts
    public long dirtyFlags = -1L;

    public ActivitySettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivitySettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: the header is the single observed child, reported to
        // onFieldChange as field 0.
        super(bindingComponent, root, 1
            , (LayoutHeaderBinding) bindings[13], (ImageView) bindings[23], (RelativeLayout) bindings[10]
            , (ImageView) bindings[14], (RelativeLayout) bindings[1], (TextView) bindings[9]
            , (ImageView) bindings[15], (ImageView) bindings[22], (RelativeLayout) bindings[8]
            , (ImageView) bindings[16], (RelativeLayout) bindings[4], (TextView) bindings[5]
            , (LinearLayout) bindings[12], (Switch) bindings[18], (LinearLayout) bindings[17]
            , (TextView) bindings[3], (RelativeLayout) bindings[2], (TextView) bindings[11]
            , (ImageView) bindings[19], (RelativeLayout) bindings[6], (TextView) bindings[20]
            , (TextView) bindings[7], (ImageView) bindings[21]
            );
        // Clears the binding tags mapBindings used to locate slots 0–12, once the views are
        // captured in fields.
        this.aboutLayout.setTag(null);
        this.accountLayout.setTag(null);
        this.cacheSizeText.setTag(null);
        this.clearCacheLayout.setTag(null);
        this.juvenileLayout.setTag(null);
        this.juvenileText.setTag(null);
        this.bottomLayout.setTag(null);
        this.certStateText.setTag(null);
        this.certLayout.setTag(null);
        this.versionText.setTag(null);
        this.waitLayout.setTag(null);
        this.waitTimeText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Setting only 0x20 is enough to redo everything: each mask tested in executeBindings (0x22,
     * 0x24, 0x28, 0x30) includes 0x20, so every block runs on the next pass. The click block also
     * needs a non-null activity.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x20L;
        }
        header.invalidateAll();
        requestRebind();
    }

    /**
     * Reports true while either this binding or the included header still has unapplied changes.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches on the generated variable id (11, 14, 1, 26). A value of the wrong type throws
     * ClassCastException; an unknown id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (11 == variableId) {
            setNotifyEnabled((Boolean) variable);
        }
        else if (14 == variableId) {
            setSelectedIndex((Integer) variable);
        }
        else if (1 == variableId) {
            setActivity((SettingActivity) variable);
        }
        else if (26 == variableId) {
            setTipIndex((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Setting the same value again still marks it dirty, so it always triggers a rebind.
     */
    @Override
    public void setNotifyEnabled(@Nullable Boolean NotifyEnabled) {
        this.mNotifyEnabled = NotifyEnabled;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setTipIndex(@Nullable Integer TipIndex) {
        this.mTipIndex = TipIndex;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setSelectedIndex(@Nullable Integer SelectedIndex) {
        this.mSelectedIndex = SelectedIndex;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable SettingActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only local field 0, the header, is observed; any other id yields false, so no rebind is
     * requested.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onHeaderChanged(fieldId);
        }
        return false;
    }
    /**
     * Field id 0 means the whole header object changed; setting 0x1 and returning true makes the
     * library schedule a rebind, which then runs executeBindingsOn(header).
     */
    public final boolean onHeaderChanged(int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and reset under the lock, so a setter called during this pass sets
        // fresh bits that survive for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean notifyEnabled = mNotifyEnabled;
        Integer selectedIndex = mSelectedIndex;
        SettingActivity activity = mActivity;
        Integer tipIndex = mTipIndex;

        String certText = null;
        int certColor = 0;
        String juvenileStateText = null;
        int juvenileColor = 0;
        ClickHandler clickHandler = null;
        String remainTimeText = null;

        // For example, setNotifyEnabled(true) sets 0x2, and 0x2 & 0x22 is non-zero, so the cert
        // text becomes already_cert in c_00bd1f. A null flag unboxes to false and gives no_cert in
        // c_999999.
        if ((dirtyFlags & 0x22L) != 0) {
            boolean notifyEnabledValue = ViewDataBinding.safeUnbox(notifyEnabled);
            if ((dirtyFlags & 0x22L) != 0) {
                if (notifyEnabledValue) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
            }
            certText = certStateText.getResources().getString(notifyEnabledValue ? R.string.already_cert : R.string.no_cert);
            certColor = notifyEnabledValue ? getColorFromResource(certStateText, R.color.c_00bd1f) : getColorFromResource(certStateText, R.color.c_999999);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // Only the value 1 counts as started; a null index unboxes to 0 and shows no_start in
            // grey.
            boolean started = ViewDataBinding.safeUnbox(selectedIndex) == 1;
            if ((dirtyFlags & 0x24L) != 0) {
                if (started) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x1000L;
                }
            }
            juvenileColor = started ? getColorFromResource(juvenileText, R.color.c_00bd1f) : getColorFromResource(juvenileText, R.color.c_999999);
            juvenileStateText = juvenileText.getResources().getString(started ? R.string.have_start : R.string.no_start);
        }
        // If the activity is null, clickHandler stays null, so the block below sets a null
        // listener on all seven layouts.
        if ((dirtyFlags & 0x28L) != 0 && activity != null) {
            if (mActivityClickHandler == null) {
                mActivityClickHandler = new ClickHandler();
            }
            clickHandler = mActivityClickHandler;
            clickHandler.value = activity;
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // tipIndex is passed as the format argument of remain_time_minute.
            remainTimeText = waitTimeText.getResources().getString(R.string.remain_time_minute, tipIndex);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.aboutLayout.setOnClickListener(clickHandler);
            this.accountLayout.setOnClickListener(clickHandler);
            this.clearCacheLayout.setOnClickListener(clickHandler);
            this.juvenileLayout.setOnClickListener(clickHandler);
            this.bottomLayout.setOnClickListener(clickHandler);
            this.certLayout.setOnClickListener(clickHandler);
            this.waitLayout.setOnClickListener(clickHandler);
        }
        // These run only when 0x20 is set, which happens in invalidateAll, so the cache size is
        // read from CacheSizeUtil then and not on later variable changes.
        if ((dirtyFlags & 0x20L) != 0) {
            TextViewBindingAdapter.setText(this.cacheSizeText, cacheSizeText.getResources().getString(R.string.cache_size_M, CacheSizeUtil.getCacheSize()));
            TextViewBindingAdapter.setText(this.versionText, "2.2.1");
        }
        if ((dirtyFlags & 0x24L) != 0) {
            TextViewBindingAdapter.setText(this.juvenileText, juvenileStateText);
            this.juvenileText.setTextColor(juvenileColor);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            TextViewBindingAdapter.setText(this.certStateText, certText);
            this.certStateText.setTextColor(certColor);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            TextViewBindingAdapter.setText(this.waitTimeText, remainTimeText);
        }
        // Runs the header's own pending bindings last, after this layout's views are updated.
        executeBindingsOn(header);
    }

    // Forwards clicks to the bound SettingActivity.
    public static class ClickHandler implements View.OnClickListener {
        /**
         * Set only in passes with a non-null activity, and the handler is attached only in those
         * passes, so it is non-null whenever it can receive a click.
         */
        public SettingActivity value;

        @Override
        public void onClick(View arg0) {
            this.value.onClick(arg0); 
        }
    }
}
