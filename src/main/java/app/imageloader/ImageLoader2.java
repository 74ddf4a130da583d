/*
 * Loads the image of an ImageRequest into its ImageView or Glide Target, starting from a shared
 * instance kept in InstanceHolder. Each call picks the model and decode type from the request's
 * url, fallbackUrl, resId and preferLocal flag, runs the url through GlideStrategy.buildUrl, then
 * layers the size, the caller's options, a decoder option and the placeholder onto one
 * GlideRequestBuilder before starting it.
 */
package app.imageloader;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.github.penfeizhou.animation.glide.AnimationDecoderOption;

/**
 * Image loader. 图片加载器
 * 默认使用 {@link GlideStrategy} 处理图片地址，通过Glide加载。
 */
public class ImageLoader2<T extends ImageSource> {

    /** Static inner class, for creating single instance{@link ImageLoader2}. */
    public static class InstanceHolder {
        /** 全局使用的ImageLoader2实例 */
        public static ImageLoader2<ImageSource> instance = new ImageLoader2<>();
    }

    /** 图片加载策略 {@link GlideStrategy} */
    public ImageStrategy<T> strategy;

    private ImageLoader2() {
    }

    /** 图片加载 */
    public void load(Context context, T source) {

        // The strategy is created lazily on the first load and kept for later calls; the field is
        // public and not synchronized.
        if (strategy == null) {
            // Glide 图片加载策略实例 GlideStrategy
            strategy = (ImageStrategy<T>) new GlideStrategy();
        }

        GlideStrategy that = (GlideStrategy) strategy;

        // Sources that are not an ImageRequest are ignored and nothing is loaded.
        if (source instanceof ImageRequest) {

            //页面已结束或已销毁时不加载
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
            }

            // The cast succeeds only if Glide is set up to hand out GlideRequestManager instances;
            // otherwise it throws ClassCastException.
            GlideRequestManager manager = (GlideRequestManager)
                    Glide.with(context);

            ImageRequest imgReqSrc = (ImageRequest) source;

            GlideRequestBuilder requestBuilder;

            // With an empty url both branches load fallbackUrl if it is set, else resId, as a
            // Bitmap; with a url, preferLocal forces Bitmap decoding even for gif urls.
            if (imgReqSrc.preferLocal) {
                //本地优先
                if (TextUtils.isEmpty(imgReqSrc.url)) {
                    //url为空，使用本地图片
                    requestBuilder = manager.asBitmap().loadModel(TextUtils.isEmpty(imgReqSrc.fallbackUrl)? imgReqSrc.resId : imgReqSrc.fallbackUrl);
                } else {
                    //url不为空，使用网络图片
                    requestBuilder = manager.asBitmap().loadUrl(that.buildUrl(imgReqSrc));
                }
            } else {
                //网络优先
                if (TextUtils.isEmpty(imgReqSrc.url)) {
                    //url为空，使用本地图片
                    requestBuilder = manager.asBitmap().loadModel(TextUtils.isEmpty(imgReqSrc.fallbackUrl)? imgReqSrc.resId : imgReqSrc.fallbackUrl);
                } else {
                    //url不为空，使用网络图片
                    if (((ImageRequest) source).url.endsWith(".gif")) {
                        //gif动图，按gif加载
                        GlideRequestBuilder<GifDrawable> gifRequest = manager.asGif();
                        // The .gif test runs on the raw url, so "a/b.gif?x=1" does not end with
                        // .gif and goes to the Drawable branch.
                        requestBuilder = gifRequest.loadUrl(that.buildUrl(imgReqSrc));
                    } else {
                        //不是gif动图
                        requestBuilder = (GlideRequestBuilder) manager.asDrawable()
                                .load(that.buildUrl(imgReqSrc));
                    }
                }
            }

            if (null != imgReqSrc.size) {
                // size must hold at least one element: [200] gives override(200, 200), and [200,
                // 100] gives override(200, 100).
                requestBuilder = requestBuilder.override(imgReqSrc.size[0],
                        imgReqSrc.size.length >= 2 ? imgReqSrc.size[1] : imgReqSrc.size[0]);
            }

            requestBuilder = (imgReqSrc.options != null) ? requestBuilder.applyOptions(imgReqSrc.options) : requestBuilder;
            // Set after applyOptions, so this value overrides the same option in
            // imgReqSrc.options.
            requestBuilder = requestBuilder.setOption(AnimationDecoderOption.DISABLE_ANIMATION_GIF_DECODER, false);
            requestBuilder = requestBuilder.dontAnimate(imgReqSrc.dontAnimate);

            // The default of 0 means no placeholder; set after applyOptions, it replaces any
            // placeholder from the caller's options.
            if (imgReqSrc.placeholderRes > 0) {
                requestBuilder = requestBuilder.placeholder(imgReqSrc.placeholderRes);
            }

            // The ImageView takes precedence; target is used only when no view is set.
            if (null != source.view) {
                requestBuilder.into(source.view);
            } else {
                requestBuilder.into(((ImageRequest) source).target);
            }
        }
    }

    /** TAG */
    private final static String TAG = "GlideImageLoaderStrategy";
}
