package app.comment.listener;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.ImageViewTarget;

/**
 * Hands a loaded drawable to an image viewer item and records its size.
 */
public class ImageLoadTarget extends ImageViewTarget<Drawable> {

    public final f.a.a.a.a_2 target;

    public ImageLoadTarget(ImageTargetFactory imageTargetFactory, ImageView image, f.a.a.a.a_2 target) {
        super(image);
        this.target = target;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
        Drawable drawable = (Drawable) resource;
        // A null target drops the loaded image.
        if (target != null) {
            f.a.a.f_2 callback = (f.a.a.f_2) target;
            callback.a.a();
            callback.a.setImage(drawable);
            // Stores the shown image's size when the viewer item has none yet
            if (callback.c.n.get(callback.b).b == 0 || callback.c.n.get(callback.b).c == 0) {
                Drawable shown = callback.a.getImageView().getDrawable();
                if (shown != null) {
                    callback.c.n.get(callback.b).b = shown.getIntrinsicWidth();
                    callback.c.n.get(callback.b).c = shown.getIntrinsicHeight();
                }
            }
        }
    }

    @Override
    protected void setResource(@Nullable Drawable resource) {
        // The drawable may be null here and is passed through as is.
        if (target != null) {
            f.a.a.f_2 callback = (f.a.a.f_2) target;
            callback.a.a();
            callback.a.setImage(resource);
        }
    }
}
