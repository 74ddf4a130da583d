/*
 * Configures the app-wide Glide image loader with a disk cache under the app's cache directory and
 * default request options that apply to every load.
 */
package com.calnelor.zennorio.util.imageloader;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

@GlideModule
public class ApplicationGlideModule extends AppGlideModule {
    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        // Disk cache of 268435456 bytes (256 MiB) in a "glide" folder under the app's cache
        // directory.
        builder.setDiskCache(new DiskLruCacheFactory(context.getCacheDir().getPath(), "glide", 268435456L));
        // RGB_565 uses two bytes per pixel instead of the four used by ARGB_8888, which halves
        // bitmap memory but drops alpha and colour depth. It is only a preference, so Glide may
        // still decode into another format.
        RequestOptions requestOptions = new RequestOptions().format(DecodeFormat.PREFER_RGB_565);
        builder.setDefaultRequestOptions(requestOptions);
    }
}
