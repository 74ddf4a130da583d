/*
 * Image engine for the EasyPhotos picker, built on Glide. One lazily created instance loads picked
 * images into ImageViews, either as drawables with a transition or as plain bitmaps.
 */
package app.topic;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * Image loader singleton. loadPhoto() loads with a 300 ms cross-fade and loadGifAsBitmap() loads without one.
 */
public class ImageLoader2 implements ImageEngine {
    public static ImageLoader2 instance = null;

    /**
     * Double-checked locking: the outer check avoids locking once the instance exists, and the
     * inner check stops two threads from both creating one.
     */
    public static ImageLoader2 getInstance() {
        if (instance == null) {
            synchronized (ImageLoader2.class) {
                if (instance == null) {
                    instance = new ImageLoader2();
                }
            }
        }
        return instance;
    }

    @Override
    public void loadPhoto(@NonNull Context context, @NonNull Uri imagePath, @NonNull ImageView imageView) {
        RequestBuilder<Drawable> request = Glide.with(context).load(imagePath);
        com.bumptech.glide.TransitionOptions transitionOptions = new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions();
        // Cross-fade off (the builder's default).
        com.bumptech.glide.request.transition.DrawableCrossFadeFactory crossFadeFactory = new com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder(300).build(); // 渐变动画持续时间为300ms
        // checkNotNull throws NullPointerException with that message if the factory is null.
        com.bumptech.glide.util.Preconditions.checkNotNull(crossFadeFactory, "Argument must not be null");
        transitionOptions.transition(crossFadeFactory);
        // into starts the load and binds it to imageView, so a later load into the same view
        // replaces this one.
        request.transition(transitionOptions).into(imageView);
    }

    /**
     * asBitmap decodes a single still image, so an animated GIF shows one frame instead of
     * animating.
     */
    @Override
    public void loadGifAsBitmap(@NonNull Context context, @NonNull Uri imagePath, @NonNull ImageView imageView) {
        // Same load as loadPhoto() but as a bitmap, with no transition options.
        Glide.with(context)
                .asBitmap()
                .load(imagePath)
                .into(imageView);
    }

}
