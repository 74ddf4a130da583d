/*
 * Stand-in for the EasyPhotos album library (not served on Maven Central): createAlbum gives an
 * AlbumBuilder that opens the album screen (ui.EasyPhotosActivity); the pictures picked come back
 * to the caller's onActivityResult as an ArrayList<Photo> under RESULT_PHOTOS. Only the members
 * the app calls.
 */
package com.huantansheng.easyphotos;

import android.app.Activity;

import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.engine.ImageEngine;

public final class EasyPhotos {
    /** Intent extra of the result: the photos picked. */
    public static final String RESULT_PHOTOS = "keyOfEasyPhotosResult";

    private EasyPhotos() {
    }

    public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera, ImageEngine imageEngine) {
        return new AlbumBuilder(activity, isShowCamera, imageEngine);
    }
}
