/*
 * RequestManager subclass that makes every request it starts a GlideRequestBuilder and keeps its
 * default options typed as GlideOptions. The base asBitmap, asDrawable and asGif create their
 * builders through as(), which is overridden here, so the casts in those overrides hold; each load
 * overload starts a Drawable request and forwards the model.
 */
package app.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * 继承自RequestManager，用于构建 {@link GlideRequestBuilder} 请求。
 */
public class GlideRequestManager extends RequestManager {

    public GlideRequestManager(
            @NonNull Glide glide,
            @NonNull Lifecycle lifecycle,
            @NonNull RequestManagerTreeNode treeNode,
            @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    @CheckResult
    @NonNull
    public <ResourceType> GlideRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Building the builder directly with this manager and its context is the only place in
        // this code where GlideRequestBuilder instances are made; glide and context are fields
        // inherited from RequestManager.
        return new GlideRequestBuilder<>(glide, /*requestManager=*/ this, resourceClass, context);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder<Drawable>) super.asDrawable();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<GifDrawable> asGif() {
        return (GlideRequestBuilder<GifDrawable>) super.asGif();
    }

    /**
     * 不是GlideOptions的配置先包装为GlideOptions再设置。
     *
     * @param requestOptions the request options
     */
    @Override
    protected void setRequestOptions(
            @NonNull RequestOptions requestOptions) {
        if (requestOptions instanceof GlideOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            // Wrapping copies the given settings onto a fresh GlideOptions through apply, so the
            // stored options are always of that subclass; for example a plain RequestOptions with
            // a placeholder becomes a GlideOptions with the same placeholder.
            super.setRequestOptions(new GlideOptions().apply(requestOptions));
        }
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<Bitmap> asBitmap() {
        return (GlideRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<Drawable> load(@Nullable String url) {
        // Routes through the builder's loadUrl, so the builder's String overload runs rather than
        // this method again.
        return asDrawable().loadUrl(url);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<Drawable> load(@Nullable Uri uri) {
        return asDrawable().load(uri);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<Drawable> load(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return asDrawable().load(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<Drawable> load(@Nullable Object model) {
        return asDrawable().load(model);
    }
}
