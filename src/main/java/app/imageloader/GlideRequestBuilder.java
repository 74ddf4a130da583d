/*
 * RequestBuilder subclass whose overrides call the base method and cast the result to
 * GlideRequestBuilder, so option and load calls can be chained without losing the subtype.
 * GlideRequestManager.as creates every instance through the constructor here, and the base methods
 * return this builder or a copy of it, which is what makes the casts hold. A few non-overriding
 * aliases (setOption, loadModel, loadUrl, applyOptions) forward to the overrides and fix the
 * overload by their parameter type; ImageLoader2 builds its requests through them on a raw-typed
 * builder.
 */
package app.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * 自定义的RequestBuilder，各方法的结果都转换为GlideRequestBuilder。
 */
public class GlideRequestBuilder<TranscodeType>
        extends RequestBuilder<TranscodeType>
        implements Cloneable {

    public GlideRequestBuilder(
            @NonNull Glide glide,
            @NonNull RequestManager requestManager,
            @NonNull Class<TranscodeType> transcodeClass,
            @NonNull Context context) {
        // Only forwards to the base constructor; the transcode class decides the resource type,
        // such as Bitmap, Drawable or GifDrawable, that reaches the target.
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> diskCacheStrategy(
            @NonNull DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequestBuilder<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> priority(@NonNull Priority priority) {
        return (GlideRequestBuilder<TranscodeType>) super.priority(priority);
    }

    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> clone() {
        // The base clone copies through Object cloning, so the copy keeps this runtime class and
        // the cast cannot fail.
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> placeholder(@DrawableRes int res) {
        return (GlideRequestBuilder<TranscodeType>) super.placeholder(res);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> skipMemoryCache(boolean isCacheable) {
        return (GlideRequestBuilder<TranscodeType>) super.skipMemoryCache(isCacheable);
    }

    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> dontAnimate(boolean isCacheable) {
        return (GlideRequestBuilder<TranscodeType>) super.skipMemoryCache(isCacheable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> listener) {
        // The listener is added next to any already registered instead of replacing them; the
        // signature accepts null.
        return (GlideRequestBuilder<TranscodeType>) super.addListener(listener);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> override(int width, int height) {
        // Fixes the decode size in pixels; ImageLoader2 passes its request's size array here, with
        // a single value used for both sides.
        return (GlideRequestBuilder<TranscodeType>) super.override(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> signature(@NonNull Key key) {
        return (GlideRequestBuilder<TranscodeType>) super.signature(key);
    }

    @Override
    @NonNull
    @CheckResult
    public <Y> GlideRequestBuilder<TranscodeType> set(
            @NonNull Option<Y> option,
            @NonNull Y y) {
        return (GlideRequestBuilder<TranscodeType>) super.set(option, y);
    }

    @NonNull
    @CheckResult
    public <Y> GlideRequestBuilder<TranscodeType> setOption(
            @NonNull Option<Y> option,
            @NonNull Y y) {
        // Same effect as set; ImageLoader2 calls it after the caller's options are applied, so the
        // value set here wins over the same option in those options.
        return set(option, y);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> decode(@NonNull Class<?> resourceClass) {
        return (GlideRequestBuilder<TranscodeType>) super.decode(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> format(
            @NonNull DecodeFormat decodeFormat) {
        return (GlideRequestBuilder<TranscodeType>) super.format(decodeFormat);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> downsample(
            @NonNull DownsampleStrategy downsampleStrategy) {
        return (GlideRequestBuilder<TranscodeType>) super.downsample(downsampleStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> load(@Nullable Uri uri) {
        return (GlideRequestBuilder<TranscodeType>) super.load(uri);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> load(@Nullable Object obtain) {
        // Catch-all model overload: the base class decides how to load the object by its runtime
        // type, for example a boxed resource id or a String url.
        return (GlideRequestBuilder<TranscodeType>) super.load(obtain);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> load(
            @Nullable String url) {
        return (GlideRequestBuilder<TranscodeType>) super.load(url);
    }

    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> loadModel(@Nullable Object obtain) {
        // With an Object parameter, the call below always binds to load(Object) whatever the
        // caller's argument type; ImageLoader2 passes either a fallback url String or a boxed
        // resource id here.
        return load(obtain);
    }

    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> loadUrl(@Nullable String url) {
        // Binds to the String overload; GlideRequestManager.load(String) and ImageLoader2 route
        // url loads through it, and a null url is allowed by the annotation.
        return load(url);
    }

    @Override
    @SafeVarargs
    @CheckResult
    @NonNull
    public final GlideRequestBuilder<TranscodeType> transform(
            @NonNull Transformation<Bitmap>... transformations) {
        // @SafeVarargs is only allowed on final, static or private methods, so this overload is
        // final.
        return (GlideRequestBuilder<TranscodeType>) super.transform(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> apply(@NonNull BaseRequestOptions<?> requestOptions) {
        return (GlideRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> applyOptions(@NonNull BaseRequestOptions<?> requestOptions) {
        // Forwards to apply: merged options overwrite matching settings already on the builder,
        // and settings made afterwards overwrite them in turn, which is why ImageLoader2 sets its
        // decoder option and placeholder after this call.
        return apply(requestOptions);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> transition(
            @NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        // The wildcard bound lets transition options written for a supertype of TranscodeType be
        // used for this request.
        return (GlideRequestBuilder<TranscodeType>) super.transition(transitionOptions);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> load(@DrawableRes @Nullable @RawRes Integer resourceId) {
        // Loads an Android resource id; the annotations allow drawable or raw ids as well as null.
        return (GlideRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequestBuilder<TranscodeType>) super.transform(transformation);
    }

}
