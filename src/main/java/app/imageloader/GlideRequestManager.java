package app.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import e.c.a.m.m;

/**
 * 继承自RequestManager，用于构建 {@link GlideRequestBuilder} 请求。
 */
public class GlideRequestManager extends e.c.a.h_2 {

    public GlideRequestManager(
            @NonNull e.c.a.c_2 glide,
            @NonNull e.c.a.m.h_2 lifecycle,
            @NonNull m treeNode,
            @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    @CheckResult
    @NonNull
    public e.c.a.g_2 a(@NonNull Class resourceClass) {
        return new GlideRequestBuilder<>(a, /*requestManager=*/ this, resourceClass, b);
    }

    @Override
    @CheckResult
    @NonNull
    public e.c.a.g_2 c() {
        return (GlideRequestBuilder) super.c();
    }

    @Override
    @CheckResult
    @NonNull
    public e.c.a.g_2 d() {
        return (GlideRequestBuilder) a(GifDrawable.class)
                .a_5(e.c.a.h_2.m);
    }

    /**
     * 不是GlideOptions的配置先包装为GlideOptions再设置。
     *
     * @param requestOptions the request options
     */
    @Override
    public void a(
            @NonNull e.c.a.p.f_2 requestOptions) {
        if (requestOptions instanceof GlideOptions) {
            super.a(requestOptions);
        } else {
            super.a(new GlideOptions().a(requestOptions));
        }
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<Bitmap> b() {
        return (GlideRequestBuilder<Bitmap>) super.b();
    }

    @Override
    @CheckResult
    @NonNull
    public e.c.a.g_2 a(@Nullable String url) {
        e.c.a.g_2 requestBuilder = (GlideRequestBuilder) c();
        requestBuilder.F = url;
        requestBuilder.I = true;
        return requestBuilder;
    }

    @Override
    @CheckResult
    @NonNull
    public e.c.a.g_2 a(@Nullable Uri uri) {
        return (GlideRequestBuilder) c().a(uri);
    }

    @Override
    @CheckResult
    @NonNull
    public e.c.a.g_2 a(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (GlideRequestBuilder) c().a(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public e.c.a.g_2 a(@Nullable Object model) {
        return (GlideRequestBuilder) c().a(model);
    }
}
