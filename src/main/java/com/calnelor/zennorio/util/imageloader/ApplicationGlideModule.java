package com.calnelor.zennorio.util.imageloader;

import android.content.Context;

import androidx.annotation.NonNull;

import app.cloud.game.cache.CacheSizeUtil;

import c.a.a.b.g.i_2;

import com.bumptech.glide.load.DecodeFormat;

import e.c.a.d_2;
import e.c.a.e_2;
import e.c.a.n.a;
import e.c.a.p.f_2;

public class ApplicationGlideModule extends a {
    @Override
    public void a(@NonNull Context context, @NonNull d_2 builder) {
        // Disk cache of 268435456 bytes (256 MiB) in a "glide" folder under the shared cache
        // directory.
        builder.h = new e.c.a.l.j.a0.d_2(CacheSizeUtil.cacheDir, "glide", 268435456L);
        // RGB_565 uses 2 bytes per pixel instead of 4, roughly halving bitmap memory at the cost
        // of alpha and colour depth.
        f_2 requestOptions = new f_2().a(DecodeFormat.PREFER_RGB_565);
        e_2 requestManagerFactory = new e_2(builder, requestOptions);
        i_2.a(requestManagerFactory, "Argument must not be null");
        builder.l = requestManagerFactory;
    }
}
