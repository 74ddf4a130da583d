package com.calnelor.zennorio;

import a.a.a.b.g.i_2;

import android.content.Context;

import androidx.annotation.NonNull;

import c.d.a.d_2;
import c.d.a.e_2;
import c.d.a.o.b_2;
import c.d.a.q.a_2;
import c.d.a.s.g_2;

import com.zennorio.core.app.AppHolder;

/**
 * ApplicationGlideModule 实现Glide的配置
 */
public class ApplicationGlideModule extends a_2 {
    @Override
    public void a(@NonNull Context context, @NonNull d_2 builder) {
        // 1024 * 1024 * 256 = 268,435,456 bytes. The cache is built on AppHolder.context, not on
        // the context argument.
        int diskCacheSizeBytes = 1024 * 1024 * 256;  //256MB
        builder.h = new c.d.a.o.o.d0.d_2(AppHolder.context, "glide", diskCacheSizeBytes);  //配置磁盘缓存
        //设置PREFER_RGB_565 为 默认解码模式，此格式每个像素占两字节，相对于默认解码模式ARGB_8888减少一半内存开销
        b_2 defaultFormat = b_2.PREFER_RGB_565;
        g_2 requestOptions = new g_2().a(defaultFormat);
        e_2 build = new e_2(builder,requestOptions);
        i_2.a(build, "Argument must not be null");
        builder.l = build;
    }
}
