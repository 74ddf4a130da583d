/*
 * Subclass of Glide's RequestOptions in which every overridden setter calls the base
 * implementation and casts its result back to GlideOptions, so chained calls keep the subtype and
 * its overloads. The casts hold because these base methods hand back the same object or a clone of
 * it, whose runtime class stays GlideOptions. GlideRequestManager wraps any plain RequestOptions
 * it receives into an instance of this class, so the manager's stored options are of this type.
 */
package app.imageloader;

import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * 自定义的RequestOptions，各方法的结果都转换为GlideOptions。
 */
public final class GlideOptions extends RequestOptions
        implements Cloneable {

    @Override
    @CheckResult
    public GlideOptions clone() {
        // The base clone copies through Object cloning, so the copy's runtime class is still
        // GlideOptions and the cast cannot fail.
        return (GlideOptions) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions diskCacheStrategy(
            @NonNull DiskCacheStrategy diskCacheStrategy) {
        return (GlideOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    @NonNull
    public GlideOptions lock() {
        // Once locked, setters on an instance that is not auto-cloning throw in the base class;
        // copy with clone() before changing it.
        return (GlideOptions) super.lock();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions priority(@NonNull Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions placeholder(@DrawableRes int resourceId) {
        return (GlideOptions) super.placeholder(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions skipMemoryCache(boolean enabled) {
        return (GlideOptions) super.skipMemoryCache(enabled);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions override(int width, int height) {
        return (GlideOptions) super.override(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions signature(@NonNull Key key) {
        return (GlideOptions) super.signature(key);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> GlideOptions set(@NonNull Option<Y> option, @NonNull Y value) {
        return (GlideOptions) super.set(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions decode(@NonNull Class<?> resourceClass) {
        return (GlideOptions) super.decode(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions format(
            @NonNull DecodeFormat decodeFormat) {
        return (GlideOptions) super.format(decodeFormat);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions downsample(
            @NonNull DownsampleStrategy downsampleStrategy) {
        return (GlideOptions) super.downsample(downsampleStrategy);
    }

    @Override
    @SafeVarargs
    @CheckResult
    @NonNull
    public final GlideOptions transform(@NonNull Transformation<Bitmap>... transformations) {
        return (GlideOptions) super.transform(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions apply(@NonNull BaseRequestOptions<?> options) {
        // Copies the settings of the given options onto this instance; GlideRequestManager uses it
        // to turn a plain RequestOptions into a GlideOptions.
        return (GlideOptions) super.apply(options);
    }

    @Override
    @NonNull
    public GlideOptions autoClone() {
        // Locks the instance and switches it to auto-clone mode, where each later setter works on
        // a copy, still of this class, instead of throwing.
        return (GlideOptions) super.autoClone();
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
    public GlideOptions transform(
            @NonNull Transformation<Bitmap> transformation) {
        return (GlideOptions) super.transform(transformation);
    }
}
