/*
 * Stand-in for the EasyPhotos album library: builds the album request and starts the album screen
 * for a result.
 */
package com.huantansheng.easyphotos.Builder;

import android.app.Activity;
import android.content.Intent;

import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.setting.Setting;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

public final class AlbumBuilder {
    private final Activity activity;

    public AlbumBuilder(Activity activity, boolean isShowCamera, ImageEngine imageEngine) {
        this.activity = activity;
        Setting.isShowCamera = isShowCamera;
        Setting.imageEngine = imageEngine;
    }

    /** Opens the album; the result comes to the activity's onActivityResult with requestCode. */
    public void start(int requestCode) {
        activity.startActivityForResult(new Intent(activity, EasyPhotosActivity.class), requestCode);
    }
}
