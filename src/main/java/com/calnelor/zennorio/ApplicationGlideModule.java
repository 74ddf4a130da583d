/*
 * Configures Glide once for the whole app: a disk cache in internal storage and a default decode
 * format applied to every image request. Glide's annotation processor picks up the @GlideModule
 * class and calls applyOptions while building its singleton, before any load runs.
 */
package com.calnelor.zennorio;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

import com.zennorio.core.app.AppHolder;

/**
 * ApplicationGlideModule 实现Glide的配置
 */
@GlideModule
public class ApplicationGlideModule extends AppGlideModule {
    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        // 1024 * 1024 * 256 = 268,435,456 bytes, the size past which Glide evicts older cache
        // entries.
        int diskCacheSizeBytes = 1024 * 1024 * 256;  //256MB
        builder.setDiskCache(new InternalCacheDiskCacheFactory(AppHolder.context, "glide", diskCacheSizeBytes));  //配置磁盘缓存
        //设置PREFER_RGB_565 为 默认解码模式，此格式每个像素占两字节，相对于默认解码模式ARGB_8888减少一半内存开销
        DecodeFormat defaultFormat = DecodeFormat.PREFER_RGB_565;
        RequestOptions requestOptions = new RequestOptions().format(defaultFormat);
        builder.setDefaultRequestOptions(requestOptions);
    }
}
