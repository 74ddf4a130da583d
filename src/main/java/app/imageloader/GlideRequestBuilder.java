package app.imageloader;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import e.c.a.l.j.i_2;

import java.util.ArrayList;

/**
 * 自定义的RequestBuilder，各方法的结果都转换为GlideRequestBuilder。
 */
public class GlideRequestBuilder<TranscodeType>
        extends e.c.a.g_2<TranscodeType>
        implements Cloneable {

    public GlideRequestBuilder(
            @NonNull e.c.a.c_2 glide,
            @NonNull e.c.a.h_2 requestManager,
            @NonNull Class<TranscodeType> transcodeClass,
            @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    @CheckResult
    @NonNull
    public e.c.a.p.a b(boolean enabled) {
        return (GlideRequestBuilder<TranscodeType>) super.b(enabled);
    }

    @Override
    @CheckResult
    @NonNull
    public e.c.a.p.a c() {
        return (GlideRequestBuilder<TranscodeType>) super.c();
    }

    @Override
    @CheckResult
    @NonNull
    public e.c.a.p.a d() {
        return (GlideRequestBuilder<TranscodeType>) super.d();
    }

    @Override
    @CheckResult
    @NonNull
    public e.c.a.p.a e() {
        return (GlideRequestBuilder<TranscodeType>) super.e();
    }

    @Override
    @CheckResult
    @NonNull
    public e.c.a.p.a a(
            @NonNull i_2 diskCacheStrategy) {
        return (GlideRequestBuilder<TranscodeType>) super.a(diskCacheStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public e.c.a.p.a a(@NonNull Priority priority) {
        return (GlideRequestBuilder<TranscodeType>) super.a(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public e.c.a.p.a a(@DrawableRes int res) {
        return (GlideRequestBuilder<TranscodeType>) super.a(res);
    }

    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> placeholder(@DrawableRes int res) {
        return (GlideRequestBuilder<TranscodeType>) super.a(res);
    }

    @Override
    @CheckResult
    @NonNull
    public e.c.a.p.a a(boolean isCacheable) {
        return (GlideRequestBuilder<TranscodeType>) super.a(isCacheable);
    }

    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> dontAnimate(boolean isCacheable) {
        return (GlideRequestBuilder<TranscodeType>) super.a(isCacheable);
    }

    @Override
    @CheckResult
    @NonNull
    public e.c.a.g_2 a(@Nullable e.c.a.p.e_2 listener) {
        if (listener != null) {
            if (G == null) {
                G = new ArrayList<>();
            }
            G.add(listener);
        }
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> a(int width, int height) {
        return (GlideRequestBuilder<TranscodeType>) super.a(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public e.c.a.p.a a(@NonNull e.c.a.l.b_2 key) {
        return (GlideRequestBuilder<TranscodeType>) super.a(key);
    }

    @Override
    @CheckResult
    @NonNull
    public e.c.a.p.a a(@NonNull e.c.a.l.d_2 option, @NonNull Object value) {
        return (GlideRequestBuilder<TranscodeType>) super.a(option, value);
    }

    @NonNull
    @CheckResult
    public <Y> GlideRequestBuilder<TranscodeType> setOption(
            @NonNull e.c.a.l.d_2<Y> option,
            @NonNull Y y) {
        return (GlideRequestBuilder<TranscodeType>) super.a(option, y);
    }

    @Override
    @CheckResult
    @NonNull
    public e.c.a.p.a a(@NonNull Class resourceClass) {
        return (GlideRequestBuilder<TranscodeType>) super.a(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public e.c.a.p.a a(
            @NonNull DecodeFormat decodeFormat) {
        return (GlideRequestBuilder<TranscodeType>) super.a(decodeFormat);
    }

    @Override
    @CheckResult
    @NonNull
    public e.c.a.p.a a(
            @NonNull DownsampleStrategy downsampleStrategy) {
        return (GlideRequestBuilder<TranscodeType>) super.a(downsampleStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public e.c.a.g_2 a(@Nullable Uri uri) {
        F = uri;
        I = true;
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public e.c.a.g_2 a(@Nullable Object obtain) {
        F = obtain;
        I = true;
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public e.c.a.g_2 a(
            @Nullable String url) {
        F = url;
        I = true;
        return this;
    }

    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> loadModel(@Nullable Object obtain) {
        F = obtain;
        I = true;
        return this;
    }

    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> loadUrl(@Nullable String url) {
        F = url;
        I = true;
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public e.c.a.p.a a(
            @NonNull e.c.a.l.h_2... transformations) {
        return (GlideRequestBuilder<TranscodeType>) super.a(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public e.c.a.g_2 a_5(@NonNull e.c.a.p.a requestOptions) {
        return (GlideRequestBuilder<TranscodeType>) super.a_5(requestOptions);
    }

    @Override
    @CheckResult
    @NonNull
    public e.c.a.p.a a(@NonNull e.c.a.p.a requestOptions) {
        return (GlideRequestBuilder<TranscodeType>) super.a_5(requestOptions);
    }

    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> applyOptions(@NonNull e.c.a.p.a<?> requestOptions) {
        return (GlideRequestBuilder<TranscodeType>) super.a_5(requestOptions);
    }

    @Override
    @CheckResult
    @NonNull
    public e.c.a.g_2 a(@NonNull e.c.a.i_2 transitionOptions) {
        super.a(transitionOptions);
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public e.c.a.g_2 a(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.a(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public e.c.a.p.a a(@NonNull e.c.a.l.h_2 transformation) {
        return (GlideRequestBuilder<TranscodeType>) a(transformation, true);
    }

}
