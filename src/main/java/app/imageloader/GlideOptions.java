package app.imageloader;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import e.c.a.l.j.i_2;

/**
 * 自定义的RequestOptions，各方法的结果都转换为GlideOptions。
 */
public final class GlideOptions extends e.c.a.p.f_2
        implements Cloneable {

    @Override
    @CheckResult
    @NonNull
    public e.c.a.p.a b(boolean enabled) {
        return (GlideOptions) super.b(enabled);
    }

    @Override
    @CheckResult
    @NonNull
    public e.c.a.p.a c() {
        return (GlideOptions) super.c();
    }

    @Override
    @CheckResult
    public e.c.a.p.a clone() {
        return (GlideOptions) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public e.c.a.p.a d() {
        return (GlideOptions) super.d();
    }

    @Override
    @CheckResult
    @NonNull
    public e.c.a.p.a e() {
        return (GlideOptions) super.e();
    }

    @Override
    @CheckResult
    @NonNull
    public e.c.a.p.a a(
            @NonNull i_2 diskCacheStrategy) {
        return (GlideOptions) super.a(diskCacheStrategy);
    }

    @Override
    @NonNull
    public e.c.a.p.a b() {
        t = true;
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public e.c.a.p.a a(@NonNull Priority priority) {
        return (GlideOptions) super.a(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public e.c.a.p.a a(@DrawableRes int resourceId) {
        return (GlideOptions) super.a(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public e.c.a.p.a a(boolean enabled) {
        return (GlideOptions) super.a(enabled);
    }

    @Override
    @CheckResult
    @NonNull
    public e.c.a.p.a a(int width, int height) {
        return (GlideOptions) super.a(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public e.c.a.p.a a(@NonNull e.c.a.l.b_2 key) {
        return (GlideOptions) super.a(key);
    }

    @Override
    @CheckResult
    @NonNull
    public e.c.a.p.a a(@NonNull e.c.a.l.d_2 option, @NonNull Object value) {
        return (GlideOptions) super.a(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public e.c.a.p.a a(@NonNull Class resourceClass) {
        return (GlideOptions) super.a(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public e.c.a.p.a a(
            @NonNull DecodeFormat decodeFormat) {
        return (GlideOptions) super.a(decodeFormat);
    }

    @Override
    @CheckResult
    @NonNull
    public e.c.a.p.a a(
            @NonNull DownsampleStrategy downsampleStrategy) {
        return (GlideOptions) super.a(downsampleStrategy);
    }

    @Override
    @SafeVarargs
    @CheckResult
    @NonNull
    public final e.c.a.p.a a(@NonNull e.c.a.l.h_2... transformations) {
        return (GlideOptions) super.a(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions a(@NonNull e.c.a.p.a<?> options) {
        return (GlideOptions) super.a(options);
    }

    @Override
    @NonNull
    public e.c.a.p.a a() {
        return (GlideOptions) super.a();
    }

    /**
     * 用transform()方法达到变换bitmap的目的。
     *
     * @param transformation the transformation
     * @return the {@link GlideOptions}
     */
    @Override
    @CheckResult
    @NonNull
    public e.c.a.p.a a(
            @NonNull e.c.a.l.h_2 transformation) {
        return (GlideOptions) a(transformation, true);
    }
}
